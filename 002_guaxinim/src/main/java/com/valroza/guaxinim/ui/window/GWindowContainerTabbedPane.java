package com.valroza.guaxinim.ui.window;

import com.valroza.guaxinim.ui.controls.GTabComponent;

import java.awt.Window;

import javax.swing.FocusManager;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implementation of {@link WindowContainer} in order to hold
 * the contained component in a tabbed pane.
 */
public class GWindowContainerTabbedPane implements WindowContainer
{
    /** Tabbed pane where the contained component will be added.  */
    private JTabbedPane tabbedPane;
    /**
     * Shown in the tab header; built once in initComponents.
     */
    private com.valroza.guaxinim.ui.controls.GTabComponent tabComponent;
    /**
     * Created lazily on the first dettach and reused after that.
     */
    private GAttachableDialog attachableDialog;

    /** Component that this window is holding.  */
    private Windowable containedWindowable;

    /** Indicates whether the window is in the tabs tabbed pane or in a dialog. */
    private boolean attached = true;

    /**
     * This listener treats moving from one tab to the next, keeping the focus
     * in the next component, wherever it is.
     */
    private ChangeListener tabChangeListener;

    /**
     * Creates a new instance of GWindowContainerTabbedPane.
     *
     * @param tabbedPane Tabbed pane where the contained component will be added.
     * @param containedWindowable Component that this window is holding.
     */
    public GWindowContainerTabbedPane(JTabbedPane tabbedPane, Windowable containedWindowable)
    {
        if (tabbedPane == null)
        {
            throw new NullPointerException("tabbedPane must be not null");
        }

        if (containedWindowable == null)
        {
            throw new NullPointerException("containedWindowable must be not null");
        }

        this.tabbedPane = tabbedPane;
        this.containedWindowable = containedWindowable;

        // creating the listener:
        tabChangeListener = new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                // Deferred so focus moves only after the tab switch has finished.
                SwingUtilities.invokeLater(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        FocusManager.getCurrentManager().focusNextComponent();
                    }
                });
            }
        };
        // Registered on the shared tabbed pane and removed again when close succeeds.
        tabbedPane.addChangeListener(tabChangeListener);

        initComponents();
    }

    private void initComponents()
    {
        tabComponent = new com.valroza.guaxinim.ui.controls.GTabComponent(this);
    }


    /** Puts the contained component in a new tab of the tabbed pane and selects it. */
    public void attach()
    {
        attached = true;

        // adding the component:
        tabbedPane.addTab(containedWindowable.getWindowTitle(), containedWindowable.getWindowContent());
        // addTab appends, so the new tab is last. Example: with 3 tabs already present, it gets
        // index 3.
        int addedIndex = tabbedPane.getTabCount() - 1;
        tabbedPane.setTabComponentAt(addedIndex, tabComponent);

        // IMPORTANT: We must represent the selected tab AFTER we put the tab component on the tab. Otherwise, the
        // listener that is added to the tabbed pane will not be correctly treated. In the end, the focus remains on the
        // first component of the new tab, and not where it is in the tab itself.
        tabbedPane.setSelectedIndex(addedIndex);

        tabbedPane.validate();
    }

    /** Shows the contained component in a separate dialog. */
    public void dettach()
    {
        // The flag is set before showing, so getWindow and isOpened already answer for the dialog.
        attached = false;

        if (attachableDialog == null)
        {
            // Instantiate the dialog so that it is attached to the parent:
            attachableDialog = new GAttachableDialog(this);
        }

        attachableDialog.setVisible(true);
    }

    /** {@inheritDoc} */
    @Override
    public void close()
    {
        // The listener is removed only when the tab or dialog really closes, so a tab whose
        // windowClose returns false keeps it. When detached, windowClose is not called here; the
        // dialog is only hidden.
        // call the close method to perform these final operations:
        if (attached && containedWindowable.windowClose())
        {
            tabbedPane.removeChangeListener(tabChangeListener);
            // removing the tab from the JTabbedPane:
            tabbedPane.remove(containedWindowable.getWindowContent());
        }
        else if (attachableDialog != null && attachableDialog.isVisible())
        {
            tabbedPane.removeChangeListener(tabChangeListener);
            attachableDialog.setVisible(false);
        }
    }

    /** {@inheritDoc} */
    @Override
    public Window getWindow()
    {
        if (attached)
        {
            // When detached, the result is the dialog, which is null until the first dettach.
            return SwingUtilities.getWindowAncestor(tabbedPane);
        }
        else
        {
            return attachableDialog;
        }
    }

    /** {@inheritDoc} */
    @Override
    public Windowable getContainedWindowable()
    {
        return containedWindowable;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isOpened()
    {
        if (attached)
        {
            // verifying if the tab is on the tabbed reference.
            return tabbedPane.indexOfComponent(containedWindowable.getWindowContent()) != -1;
        }
        else
        {
            if (attachableDialog != null && attachableDialog.isVisible())
            {
                return true;
            }
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void open()
    {
        // we invoke the method of the windowable component that will receive the event.
        containedWindowable.windowOpen();

        // windowOpen runs before the container reference is set. attached starts true, so the
        // first open puts the content in a tab.
        containedWindowable.setWindowContainer(this);

        // adding the component:
        if (attached)
        {
            attach();
        }
        else
        {
            dettach();
        }
    }
}
