package com.valroza.guaxinim.ui.window;

import com.valroza.guaxinim.ui.containers.GPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.FocusManager;

/**
 * Dialog podendo ser aberto e fechado sem precisar chamar os métodos <code>setVisible(boolean)</code>,
 * <code>show()</code> e <code>hide()</code>
 */
public class GWindowContainerDialog extends GDialog implements WindowContainer
{
    /**
     * A windowable that it is being shown in this dialog.
     */
    private Windowable containedWindowable;

    /**
     * Follows the title of a Component windowable; removed again when the dialog is disposed.
     */
    private PropertyChangeListener windowTitleListener;

    /**
     * Creates a new instance of GWindowContainerDialog choosing as owner the
     * default window defined by {@link GDialog#getDefaultOwnerWindow() }.
     * The dialog will be in modal mode.
     *
     * @param windowable
     */
    public GWindowContainerDialog(Windowable windowable)
    {
        this(windowable, true);
    }

    /**
     * Creates a new instance of GWindowContainerDialog choosing as owner the
     * default window defined by {@link GDialog#getDefaultOwnerWindow() }.
     *
     * @param windowable
     * @param modal
     */
    public GWindowContainerDialog(Windowable windowable, boolean modal)
    {
        this(GDialog.getDefaultOwnerWindow(), windowable, modal);
    }

    /**
     * Creates a new instance of GWindowContainerDialog.
     *
     * @param owner A dialog's owner.
     * @param windowable
     * @param modal
     */
    public GWindowContainerDialog(Window owner, Windowable windowable, boolean modal)
    {
        // Non-modal dialogs are MODELESS; modal ones use GDialog's default modality type.
        super(owner, modal ? GDialog.DEFAULT_MODALITY_TYPE : Dialog.ModalityType.MODELESS);

        initWindowable(windowable);
    }

    /**
     * Initializes the dialog with a {@link Windowable}
     *
     * @param value
     */
    protected void initWindowable(Windowable value)
    {
        // Checked first because every later step dereferences the windowable.
        if (value == null)
        {
            throw new NullPointerException("value must not be null");
        }

        containedWindowable = value;

        setLayout(new BorderLayout());
        Insets insets = new Insets(0, 0, 0, 0);
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0);

        GPanel panelWindowable = new GPanel(new GridBagLayout());
        panelWindowable.add(containedWindowable.getWindowContent(), gbc);

        add(panelWindowable, BorderLayout.CENTER);

        setTitle(containedWindowable.getWindowTitle());

        if (value instanceof Component)
        {
            // Listening to property changes in the title windows:
            Component component = (Component) value;
            // Only Component windowables can report title changes; any other keeps the title read
            // at construction.
            windowTitleListener = new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent evt)
                {
                    setTitle((String) evt.getNewValue());
                }
            };
            component.addPropertyChangeListener("windowTitle", windowTitleListener);
        }

        // The back-reference is set during construction, so the windowable can reach its container
        // before open.
        containedWindowable.setWindowContainer(this);

        pack();
        // The window manager's close button must go through close(), so windowClose can veto it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowOpened(WindowEvent e)
            {
                // The size at first showing becomes the minimum, so the dialog can't shrink below
                // its packed size.
                setMinimumSize(getSize());
            }

            @Override
            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });

        Window windowForRelativeLocation = FocusManager.getCurrentManager().getFocusedWindow();

        // A focused window that is not showing hands over to its owner. If the result is null, the
        // dialog is centered on the screen.
        if ((windowForRelativeLocation != null) && !windowForRelativeLocation.isShowing())
        {
            windowForRelativeLocation = windowForRelativeLocation.getOwner();
        }

        setLocationRelativeTo(windowForRelativeLocation);
    }

    /**
     * It invokes open() or close() from the {@link Windowable} only if the current visibility is
     * different from the one indicated by the parameter <code>b</code>.
     *
     * @param b
     */
    @Override
    public void setVisible(boolean b)
    {
        // Acts only on a real change. windowOpen runs before showing. A false windowClose leaves
        // the dialog open, and hiding disposes it.
        if (b != isVisible())
        {
            if (b)
            {
                containedWindowable.windowOpen();
            }
            else
            {
                if (!containedWindowable.windowClose())
                {
                    return;
                }
            }

            super.setVisible(b);

            if (!b)
            {
                dispose(); // If we want to see this window again, we must recreate it!
                if (containedWindowable instanceof Component)
                {
                    ((Component) containedWindowable).removePropertyChangeListener("windowTitle", windowTitleListener);
                }
            }

        }
    }

    @Override
    public void close()
    {
        setVisible(false);
    }

    @Override
    public void open()
    {
        setVisible(true);
    }

    @Override
    public boolean isOpened()
    {
        return isVisible();
    }

    @Override
    public Windowable getContainedWindowable()
    {
        return containedWindowable;
    }

    @Override
    public Window getWindow()
    {
        return this;
    }
}
