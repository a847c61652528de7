/*
 * Builds the header of a tab for a GWindowContainerTabbedPane: a bold title label, followed by
 * detach and close labels, laid out in a GridBagLayout. The constructor rejects a null container,
 * creates and places the labels, then fills in the real title and wires mouse listeners that swap
 * hover icons and forward clicks to the container's close or dettach. When the contained
 * windowable is an AWT Component, a "windowTitle" property listener keeps the title label in sync.
 * getPreferredSize widens the tab to at least the width given by UIDefaults.
 */
package com.valroza.guaxinim.ui.controls;

import com.valroza.guaxinim.resources.GuaxinimResources;
import com.valroza.guaxinim.resources.ResourceLoader;
import com.valroza.guaxinim.ui.UIDefaults;
import com.valroza.guaxinim.ui.containers.GPanel;
import com.valroza.guaxinim.ui.window.GWindowContainerTabbedPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

/**
 * Muestra un componente de pestaña.
 */
public class GTabComponent extends GPanel {

	// constantes de iconos
	private final static Icon ICON_CLOSE_NORMAL = ResourceLoader
			.getIcon("/com/valroza/guaxinim/resources/images/icons/tabcomponent_close_normal.png");
	/**
	 * Each action has a normal icon shown at rest and an active icon swapped in on mouse enter.
	 * They are loaded once and shared by every instance.
	 */
	private final static Icon ICON_CLOSE_ACTIVE = ResourceLoader
			.getIcon("/com/valroza/guaxinim/resources/images/icons/tabcomponent_close_active.png");
	private final static Icon ICON_DETACH_NORMAL = ResourceLoader
			.getIcon("/com/valroza/guaxinim/resources/images/icons/tabcomponent_detach_normal.png");
	private final static Icon ICON_DETACH_ACTIVE = ResourceLoader
			.getIcon("/com/valroza/guaxinim/resources/images/icons/tabcomponent_detach_active.png");

	// referencia al contenedor de la ventana
	private GWindowContainerTabbedPane windowContainerTabbedPane;

	/**
	 * Construye y muestra el componente de pestaña.
	 * 
	 * @param windowContainerTabbedPane
	 *            GWindowContainerTabbedPane asociada a este componente
	 */
	public GTabComponent(
			GWindowContainerTabbedPane windowContainerTabbedPane) {
		super();

		// initGUI dereferences the container right away, so this check fails early with a clear
		// message.
		if (windowContainerTabbedPane == null) {
			throw new NullPointerException(
					"windowContainerTabbedPane must be not null");
		}

		this.windowContainerTabbedPane = windowContainerTabbedPane;

		// initComponents must run before initGUI, because initGUI uses the labels created here.
		this.initComponents();

		this.initGUI();
	}

	public GWindowContainerTabbedPane getWindowContainerTabbedPane() {
		return windowContainerTabbedPane;
	}

	/**
	 * Inicializa los componentes.
	 */
	private void initGUI() {
		// asignar el titulo
		labelTitle.setText(this.windowContainerTabbedPane
				.getContainedWindowable().getWindowTitle());

		// Clears the "^" and "x" placeholder text set in initComponents, so only the icons show.
		labelClose.setText(null);
		labelDetach.setText(null);

		// listener de la etiqueta para cerrar
		labelClose.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				labelClose.setIcon(ICON_CLOSE_ACTIVE);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				labelClose.setIcon(ICON_CLOSE_NORMAL);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// Closing is left wholly to the container; this component does not remove itself
				// from the tab.
				windowContainerTabbedPane.close();
			}
		});

		// listener de la etiqueta para desvincular
		labelDetach.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				labelDetach.setIcon(ICON_DETACH_ACTIVE);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				labelDetach.setIcon(ICON_DETACH_NORMAL);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				windowContainerTabbedPane.dettach();
			}
		});

		// listener del titulo de la ventana para mantener el titulo sincronizado
		if (windowContainerTabbedPane.getContainedWindowable() instanceof Component) {
			// Only a Component can fire property change events. Any other windowable keeps the
			// title read above.
			Component component = (Component) windowContainerTabbedPane
					.getContainedWindowable();
			component.addPropertyChangeListener(
					"windowTitle",
					new PropertyChangeListener() {

						@Override
						public void propertyChange(PropertyChangeEvent evt) {
							// Re-reads the title from the windowable instead of taking the event's
							// new value.
							labelTitle.setText(windowContainerTabbedPane
									.getContainedWindowable().getWindowTitle());
						}
					});
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.JComponent#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize() {
		// Works on a copy so that widening it cannot change the object returned by super. For
		// example, a natural width of 80 with a tab width of 150 gives 150, while a natural width
		// of 200 stays 200.
		Dimension preferredSize = new Dimension(super.getPreferredSize());
		if (preferredSize.width < UIDefaults.getTabWidth()) {
			preferredSize.width = UIDefaults.getTabWidth();
		}
		return preferredSize;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		labelTitle = new GLabel();
		labelDetach = new GLabel();
		labelClose = new GLabel();

		// Non-opaque so the tab's own background shows through.
		setOpaque(false);
		setLayout(new GridBagLayout());

		labelTitle.setText("Title"); // NOI18n
		labelTitle.setFont(labelTitle.getFont().deriveFont(
				labelTitle.getFont().getStyle() | Font.BOLD));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The title takes all extra space (weight 1) and keeps 10 pixels to its right, which
		// pushes the detach and close labels to the far edge.
		gridBagConstraints.insets = new Insets(0, 0, 0, 10);
		add(labelTitle, gridBagConstraints);

		labelDetach.setIcon(
				ICON_DETACH_NORMAL);
		labelDetach.setText("^"); // NOI18n
		// The key is built from the simple class name, as in "GTabComponent.deatach". getString
		// throws MissingResourceException if the bundle lacks it.
		labelDetach.setToolTipText(GuaxinimResources.getResourceBundle()
				.getString(GTabComponent.class.getSimpleName() + ".deatach"));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new Insets(3, 0, 1, 4);
		add(labelDetach, gridBagConstraints);

		labelClose.setIcon(
				ICON_CLOSE_NORMAL);
		labelClose.setText("x"); // NOI18n
		labelClose.setToolTipText(GuaxinimResources.getResourceBundle()
				.getString(GTabComponent.class.getSimpleName() + ".close"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(3, 0, 1, 0);
		add(labelClose, gridBagConstraints);

	}

	/**
	 * These fields stay null until initComponents assigns them in the constructor.
	 */
	protected GLabel labelClose;
	protected GLabel labelDetach;
	protected GLabel labelTitle;

}
