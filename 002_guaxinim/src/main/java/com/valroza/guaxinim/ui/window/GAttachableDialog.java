/*
 * Hosts the content of a tabbed container's windowable in a modeless dialog. Showing the dialog
 * moves the content in, then sizes and centres it. Closing hides it and calls the container's
 * attach. The content's windowTitle changes keep the dialog title in step.
 */
package com.valroza.guaxinim.ui.window;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * The dialog in which a detached tab shows its content. Closing it puts the content back in its
 * tab.
 */
public class GAttachableDialog extends GDialog {

    private GWindowContainerTabbedPane windowContainer;

    public GAttachableDialog(GWindowContainerTabbedPane windowContainer) {
        // The owner is the window the content is in when the dialog is built, or null when it is
        // in none.
        super(SwingUtilities.getWindowAncestor(windowContainer.getContainedWindowable().getWindowContent()),
                ModalityType.MODELESS);
        this.windowContainer = windowContainer;
        getContentPane().setLayout(new BorderLayout());
        // The close button does nothing by itself; the listener below hides the dialog and hands
        // the content back through attach.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                setVisible(false);
                GAttachableDialog.this.windowContainer.attach();
            }
        });
        windowContainer.getContainedWindowable().getWindowContent().addPropertyChangeListener("windowTitle",
                evt -> setTitle(GAttachableDialog.this.windowContainer.getContainedWindowable().getWindowTitle()));
    }

    /**
     * Showing takes the content out of its tab and into this dialog.
     */
    @Override
    public void setVisible(boolean b) {
        // Only on going from hidden to shown, so a repeated setVisible(true) neither adds the
        // content again nor moves the dialog.
        if (b && !isVisible()) {
            Windowable windowable = windowContainer.getContainedWindowable();
            setTitle(windowable.getWindowTitle());
            // Adding the content here takes it out of its previous parent, the tab.
            getContentPane().add(windowable.getWindowContent(), BorderLayout.CENTER);
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(b);
    }
}
