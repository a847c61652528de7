/*
 * Builds a panel with a header, a center area for content and a footer bar whose right cell holds
 * the OK, Cancel and Close buttons. initGUI creates the components, binds each button to a
 * keyboard-enabled action, and then switches between OK/Cancel mode and Close-only mode through
 * changeOkCancelAndCloseButtonsVisibility. showWindow asks the registered WindowFactory service
 * for a modal or non-modal container and opens it. The three click hooks only call closeWindow,
 * which the container may refuse. The inner refresh configuration hands this panel's layer, window
 * and action manager to a refreshable bean table.
 */
package com.valroza.guaxinim.ui.window;

import com.valroza.guaxinim.resources.GuaxinimResources;
import com.valroza.guaxinim.services.Services;
import com.valroza.guaxinim.ui.UIDefaults;
import com.valroza.guaxinim.ui.UIUtilities;
import com.valroza.guaxinim.ui.actions.ActionManager;
import com.valroza.guaxinim.ui.actions.BasicAction;
import com.valroza.guaxinim.ui.bean.BeanSupport;
import com.valroza.guaxinim.ui.containers.GGradientPanel;
import com.valroza.guaxinim.ui.containers.GPanel;
import com.valroza.guaxinim.ui.controls.GButton;
import com.valroza.guaxinim.ui.controls.SizeGroup;
import com.valroza.guaxinim.ui.entityhandling.GRefreshableBeanTable;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.UIManager;

import org.jdesktop.jxlayer.JXLayer;

/**
 * Default panel capable of putting the user in control of the operation, allowing
 * him to choose what he wants to do in the window.
 */

public class BasicOperationWindowPanel extends GWindowPanel implements BeanSupport
{
    // Actions:
    protected ActionManager actionManager;
    /**
     * All three actions are created in initGUI. Close is enabled exactly when OK and Cancel are
     * disabled, and the reverse.
     */
    protected BasicAction okAction;
    protected BasicAction cancelAction;
    protected BasicAction closeAction;

    // Resources and buttons:
    protected ResourceBundle resourceBundle;
    protected GButton buttonCancel;
    protected GButton buttonClose;
    protected GButton buttonOk;

    // Another components:
    protected JXLayer<JComponent> jXLayer;
    /**
     * The footer bar is split into three GridBag cells (left, middle, right), each with weightx
     * 1.0, so extra width is shared equally among them.
     */
    protected GPanel panelBottom;
    protected GPanel panelBottomLeft;
    protected GPanel panelBottomMiddle;
    protected GPanel panelBottomRight;
    protected GPanel panelCenter;
    protected GPanel panelFooter;
    protected GPanel panelHeader;
    /**
     * The root of the layout. It is not added to this panel directly; it is reached only through
     * jXLayer, which wraps it.
     */
    protected GPanel panelRoot;

    /**
     * Creates a new instance of BasicOperationWindowPanel.
     */
    public BasicOperationWindowPanel()
    {
        // Because this runs inside the constructor, an override of initGUI executes before the
        // subclass's own field initializers have run.
        initGUI();
    }

    protected void initGUI()
    {
        // Initialize all your components
        initComponents();
        // The bundle must be loaded before the actions below are built, because each action's
        // label is read from it.
        resourceBundle = GuaxinimResources.getResourceBundle();
        // Init this singular component here:
        actionManager = new ActionManager("", this);

        // Actions:

        // Close Action:
        closeAction = new BasicAction(resourceBundle.getString("BasicEditor.close"),
                "ESCAPE")
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                closeClicked();
            }
        };
        buttonClose.setAction(closeAction);

        // Ok Action:
        okAction = new BasicAction(resourceBundle.getString("BasicEditor.ok"),
                "control ENTER")
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                okClicked();
            }
        };
        buttonOk.setAction(okAction);

        // Cancel Action:
        cancelAction = new BasicAction(resourceBundle.getString("BasicEditor.cancel"),
                "ESCAPE")
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                cancelClicked();
            }
        };
        buttonCancel.setAction(cancelAction);

        // This starts the panel in OK/Cancel mode. It can only run after all three actions exist,
        // since it registers them with actionManager.
        changeOkCancelAndCloseButtonsVisibility(true);

        // These components have separate references to be formatted on the same size so that they do not look
        // bizarre:
        SizeGroup panelBottomSizeGroup = new SizeGroup();
        // Both side cells are kept the same size, so panelBottomMiddle stays centered between
        // them.
        panelBottomSizeGroup.add(panelBottomRight, panelBottomLeft);

    }

    /**
     * Passing true shows and enables OK and Cancel; passing false leaves only Close. All three
     * actions are unregistered first so that no earlier registration survives. This matters
     * because Close and Cancel share the ESCAPE key, and only one of them may be bound at a time.
     */
    protected void changeOkCancelAndCloseButtonsVisibility(boolean okCancelVisible)
    {
        // We must get rid of all possible and potential ActionListeners:
        actionManager.removeComponentAction(closeAction);
        actionManager.removeComponentAction(okAction);
        actionManager.removeComponentAction(cancelAction);

        closeAction.setEnabled(!okCancelVisible);
        buttonClose.setVisible(!okCancelVisible);

        okAction.setEnabled(okCancelVisible);
        buttonOk.setVisible(okCancelVisible);

        cancelAction.setEnabled(okCancelVisible);
        buttonCancel.setVisible(okCancelVisible);

        if (okCancelVisible)
        {
            actionManager.addComponentAction(okAction);
            actionManager.addComponentAction(cancelAction);

            // The root pane is null until the panel sits inside a window. When this is called from
            // initGUI, no default button is set.
            if (buttonOk.getRootPane() != null)
            {
                buttonOk.getRootPane().setDefaultButton(buttonOk);
            }
        }
        else
        {
            actionManager.addComponentAction(closeAction);
            if (buttonClose.getRootPane() != null)
            {
                buttonClose.getRootPane().setDefaultButton(buttonClose);
            }
        }
    }

    /**
     * The {@link WindowFactory} used depends on what your program is using.
     *
     * @param modal
     */
    public void showWindow(boolean modal)
    {
        // A missing factory fails at once with IllegalStateException. Otherwise a modal request
        // goes to createModalWindow and any other request goes to createWindow, which
        // WindowFactoryTab turns into a tab.
        WindowFactory factory = Services.getService(WindowFactory.class);

        if (factory == null)
        {
            throw new IllegalStateException("there is no service " + WindowFactory.class.getSimpleName() + " registered to create a window");
        }

        WindowContainer window;

        if (modal)
        {
            window = factory.createModalWindow(this);
        }
        else
        {
            window = factory.createWindow(this);
        }

        // A factory that returns null is reported with IllegalStateException instead of failing
        // later with a NullPointerException.
        if (window != null)
        {
            window.open();
        }
        else
        {
            throw new IllegalStateException("the factory " + factory.getClass().getSimpleName() + " was not able to create a window");
        }
    }

    /**
     * Close the currently used window
     */
    public void closeWindow()
    {
        // Nothing happens if the panel has no container yet or is already closed. The container's
        // close can still be refused, for example when windowClose returns false in
        // GWindowContainerDialog.
        if (getWindowContainer() != null && getWindowContainer().isOpened())
        {
            getWindowContainer().close();
        }
    }

    /**
     * Reacts to action close.
     */
    protected void closeClicked()
    {
        closeWindow();
    }

    /**
     * Reacts to action ok.
     */
    protected void okClicked()
    {
        // By default OK just closes the window, the same as Cancel and Close. Overrides decide
        // whether and when to call closeWindow.
        closeWindow();
    }

    /**
     * Reacts to action cancel.
     */
    protected void cancelClicked()
    {
        closeWindow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Container getContainerDelegate()
    {
        // Reports panelCenter as the container that holds this panel's content, so content goes
        // into the middle of the layout rather than replacing it.
        return panelCenter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setWindowTitle(String value)
    {
        super.setWindowTitle(value);
        // actionManager is only created in initGUI, so a title set before that point skips the
        // rename.
        if (actionManager != null)
        {
            actionManager.setName(value);
        }
    }

    /**
     * RefreshConfiguration for {@link GRefreshableBeanTable}
     *
     */
    public abstract class BasicOperationWindowPanelRefreshConfiguration<B> extends GRefreshableBeanTable.RefreshConfiguration<B>
    {
        /**
         * This is a non-static inner class, so each instance needs an enclosing panel and reads
         * that panel's fields each time it is called.
         */
        @Override
        public JXLayer<? extends JComponent> getJXLayer()
        {
            return jXLayer;
        }


        @Override
        public Window getWindow()
        {
            return BasicOperationWindowPanel.this.getWindow();
        }

        /**
         * actionManager de BasicOperationPanel.
         *
         * @return
         */
        @Override
        public ActionManager getActionManager()
        {
            return actionManager;
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings(
        {
        "unchecked", "rawtypes"})
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        panelRoot = new GPanel();
        panelHeader = new GPanel();
        panelCenter = new GPanel();
        panelFooter = new GPanel();
        // The bottom bar is a vertical gradient that starts at the look-and-feel's panel
        // background and ends at a darker shade computed from it.
        panelBottom = new GGradientPanel(UIManager.getColor("Panel.background"), UIUtilities.darker(UIManager.getColor("Panel.background"), 0.95f), GGradientPanel.VERTICAL_ORIENTATION, 0.7f, GGradientPanel.RELATIVE_TO_FINAL);
        panelBottomLeft = new GPanel();
        panelBottomMiddle = new GPanel();
        panelBottomRight = new GPanel();
        buttonOk = new com.valroza.guaxinim.ui.controls.GButton();
        buttonCancel = new com.valroza.guaxinim.ui.controls.GButton();
        buttonClose = new com.valroza.guaxinim.ui.controls.GButton();
        // JXLayer is used as a raw type here, which is what the rawtypes and unchecked
        // suppressions cover. It wraps panelRoot so that a layer can be painted over the whole
        // layout.
        jXLayer = new JXLayer(panelRoot);

        panelRoot.setLayout(new BorderLayout());

        panelHeader.setLayout(new BorderLayout());
        panelRoot.add(panelHeader, BorderLayout.NORTH);

        panelCenter.setLayout(new BorderLayout());
        panelRoot.add(panelCenter, BorderLayout.CENTER);

        panelFooter.setLayout(new BorderLayout());

        panelBottom.setLayout(new GridBagLayout());

        panelBottomLeft.setOpaque(false);
        // The small preferred width lets the GridBag weights set the real width. The height of 25
        // fixes the bar's row height.
        panelBottomLeft.setPreferredSize(new Dimension(10, 25));
        panelBottomLeft.setLayout(new FlowLayout(FlowLayout.LEFT, UIDefaults.getGapBetweenComponents(), 0));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 5, 0);
        panelBottom.add(panelBottomLeft, gridBagConstraints);

        panelBottomMiddle.setOpaque(false);
        panelBottomMiddle.setPreferredSize(new Dimension(10, 25));
        panelBottomMiddle.setLayout(new FlowLayout(FlowLayout.CENTER, UIDefaults.getGapBetweenComponents(), 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 5, 0);
        panelBottom.add(panelBottomMiddle, gridBagConstraints);

        panelBottomRight.setOpaque(false);
        panelBottomRight.setLayout(new FlowLayout(FlowLayout.RIGHT, UIDefaults.getGapBetweenComponents(), 0));

        // These literal texts are replaced with the bundle labels when initGUI attaches the
        // actions.
        buttonOk.setText("OK");
        buttonOk.setName("buttonOk");
        panelBottomRight.add(buttonOk);

        buttonCancel.setText("Cancel");
        buttonCancel.setName("buttonCancel");
        panelBottomRight.add(buttonCancel);

        buttonClose.setText("Close");
        buttonClose.setName("buttonClose");
        panelBottomRight.add(buttonClose);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 0, 5, 0);
        panelBottom.add(panelBottomRight, gridBagConstraints);

        panelFooter.add(panelBottom, BorderLayout.CENTER);

        panelRoot.add(panelFooter, BorderLayout.SOUTH);

        setLayout(new BorderLayout());

        // jXLayer is the only child of this panel, so everything built above reaches the screen
        // through it.
        add(jXLayer, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

}
