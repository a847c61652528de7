/*
 * Provides the default Swing wizard page: a header on top, and a content panel in the centre that
 * receives children through getContainerDelegate. Each page keeps its own ActionManager of page
 * actions. Once the page gets a parent, the hierarchy listener looks up the surrounding
 * ActionManager, and registerPageActions and unregisterPageActions copy page actions into or out
 * of it. The window and JXLayer are found by walking up the parents to the enclosing Wizard.
 * Subclasses must override getPageID and updateContext, which otherwise throw.
 */
package com.valroza.guaxinim.ui.wizard;

import com.valroza.guaxinim.ui.actions.ActionManager;
import com.valroza.guaxinim.ui.actions.BasicAction;
import com.valroza.guaxinim.ui.bean.BeanSupport;
import com.valroza.guaxinim.ui.containers.GPanel;
import com.valroza.guaxinim.ui.controls.GDefaultWindowHeader;
import com.valroza.guaxinim.ui.entityhandling.GRefreshableBeanTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.jdesktop.jxlayer.JXLayer;

public class BasicWizardPage<CTX> extends GPanel implements WizardPage<CTX>,
		BeanSupport {

	/**
	 * Lets refresh configurations declared inside a page reach that page's wizard window, JXLayer
	 * and ActionManager. Each call resolves them again through the enclosing page instance.
	 */
	public abstract class BasicWizardPageRefreshConfiguration<B> extends
			GRefreshableBeanTable.RefreshConfiguration<B> {
		@Override
		public JXLayer<? extends JComponent> getJXLayer() {
			return BasicWizardPage.this.getWizardJXLayer();
		}

		@Override
		public Window getWindow() {
			return BasicWizardPage.this.getWizardWindow();
		}

		@Override
		public ActionManager getActionManager() {
			return BasicWizardPage.this.getActionManager();
		}
	}

	/**
	 * Set only by the hierarchy listener and null until the page has a parent, so registering or
	 * unregistering earlier throws NullPointerException.
	 */
	private ActionManager wizardActionManager;

	/**
	 * Holds this page's own actions and is bound to a new JLabel rather than to the page. These
	 * are the actions copied into the wizard's manager.
	 */
	private ActionManager actionManager;

	protected GPanel panelContents;

	protected GDefaultWindowHeader windowHeader;

	/** Creates new form BasicWizardPage */
	public BasicWizardPage() {
		initComponents();
		actionManager = new ActionManager("BasicWizardPageDummyActionManager",
				new JLabel());
		this.addHierarchyListener(new HierarchyListener() {
			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				// Requires the flags to equal PARENT_CHANGED exactly and the page itself to be the
				// changed component. Ancestor moves or combined flags therefore do not refresh the
				// manager.
				if (e.getChangeFlags() == HierarchyEvent.PARENT_CHANGED
						&& e.getChanged() == BasicWizardPage.this) {
					wizardActionManager = ActionManager
							.getActionManagerForComponent(
									BasicWizardPage.this, true);
				}
			}
		});
	}

	/**
	 * searchs itself the parent Wizard component by iterating over its parents
	 * 
	 * @return the parent Wizard
	 */
	@SuppressWarnings("unchecked")
	protected Wizard<CTX> getWizard() {
		// Tests the parent rather than c itself, so the page itself is never returned. If no
		// ancestor is a Wizard, this yields null, and getWizardWindow and getWizardJXLayer then
		// throw NullPointerException.
		for (Component c = this; c != null; c = c.getParent()) {
			if (c.getParent() instanceof Wizard) {
				return (Wizard<CTX>) c.getParent();
			}
		}
		return null;
	}

	@Override
	public int getPageID() {
		// BasicWizardController.getPreviousPage calls this on the popped page, so going back fails
		// with this exception unless a subclass overrides it.
		throw new UnsupportedOperationException(
				"method getPageID() not implemented in class "
						+ this.getClass().getSimpleName());
	}

	@Override
	public void updateContext(CTX context) throws Exception {
		throw new UnsupportedOperationException(
				"method updateContext() not implemented in class "
						+ this.getClass().getSimpleName());
	}

	@Override
	public boolean preUpdateContext(CTX context) {
		return true;
	}

	@Override
	public boolean postUpdateContext(CTX context) {
		return true;
	}

	@Override
	public void loadFromContext(CTX context) {
	}

	@Override
	public void pageTransitionEvent(WizardPageTransitionEvent<CTX> e) {
	}

	@Override
	public void registerPageActions() {
		// Each page action is added to the wizard-level manager found by the hierarchy listener.
		for (BasicAction basicAction : actionManager.getComponentActions()) {
			this.wizardActionManager.addComponentAction(basicAction);
		}
	}

	@Override
	public void unregisterPageActions() {
		for (BasicAction basicAction : actionManager.getComponentActions()) {
			this.wizardActionManager.removeComponentAction(basicAction);
		}
	}

	@Override
	public JComponent getPageComponent() {
		return this;
	}

	@Override
	public Container getContainerDelegate() {
		return this.panelContents;
	}

	public GDefaultWindowHeader getWindowHeader() {
		return windowHeader;
	}

	protected ActionManager getWizardActionManager() {
		return wizardActionManager;
	}

	protected ActionManager getActionManager() {
		return actionManager;
	}

	protected Window getWizardWindow() {
		return getWizard().getWindow();
	}

	protected JXLayer<? extends JComponent> getWizardJXLayer() {
		return getWizard().getJXLayer();
	}

	private void initComponents() {
		windowHeader = new GDefaultWindowHeader();
		panelContents = new GPanel();

		setLayout(new java.awt.BorderLayout());

		// The default header text puts the title in bold and the description on an HTML line
		// break; subclasses replace it through getWindowHeader.
		windowHeader.setText("<b>Titulo</b><br />\nDescricao");
		add(windowHeader, java.awt.BorderLayout.NORTH);

		add(panelContents, java.awt.BorderLayout.CENTER);
	}
}
