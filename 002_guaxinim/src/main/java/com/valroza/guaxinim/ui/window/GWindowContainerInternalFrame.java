package com.valroza.guaxinim.ui.window;

import com.valroza.guaxinim.ui.containers.GPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

/**
 * Internal frame that holds a single windowable (no more). It is used this way:
 * <pre>
 *      GWindowContainerInternalFrame windowContainer =
 *          new GWindowContainerInternalFrame(desktopPane, windowable, false, true, false, false);
 *      windowContainer.open();
 * </pre>
 *
 *
 */
public class GWindowContainerInternalFrame extends GInternalFrame implements WindowContainer
{
    /** Desktop pane to which the internal frame refers and that opened it. */
    private JDesktopPane desktopPane;

    /**
     * Panel to which the windowable component will be added, filling all available space.
     */
    private GPanel panelContent;

    /** Component that this internal frame is holding. */
    private Windowable containedWindowable;

    /**
     * Follows the title of a Component windowable; removed again when the frame is closed.
     */
    private PropertyChangeListener windowTitleListener;

    /**
     * Initializes an internal frame containing a {@link Windowable}.
     * <p>
     * @param desktopPane
     * @param windowable
     */
    public GWindowContainerInternalFrame(JDesktopPane desktopPane, Windowable windowable)
    {
        // All frame options default to false.
        this(desktopPane, windowable, false, false, false, false);
    }

    /**
     * Initializes an internal frame containing a {@link Windowable}.
     * <p>
     * @param desktopPane
     * @param windowable
     * @param resizable
     */
    public GWindowContainerInternalFrame(JDesktopPane desktopPane, Windowable windowable,
            boolean resizable)
    {
        this(desktopPane, windowable, resizable, false, false, false);
    }

    /**
     * Initializes an internal frame containing a {@link Windowable}.
     * <p>
     * @param desktopPane
     * @param windowable
     * @param resizable
     * @param closable
     */
    public GWindowContainerInternalFrame(JDesktopPane desktopPane, Windowable windowable,
            boolean resizable, boolean closable)
    {
        this(desktopPane, windowable, resizable, closable, false, false);
    }

    /**
     * Initializes an internal frame containing a {@link Windowable}.
     * <p>
     * @param desktopPane
     * @param windowable
     * @param resizable
     * @param closable
     * @param maximizable
     */
    public GWindowContainerInternalFrame(JDesktopPane desktopPane, Windowable windowable,
            boolean resizable, boolean closable, boolean maximizable)
    {
        this(desktopPane, windowable, resizable, closable, maximizable, false);
    }

    /**
     * Initializes an internal frame containing a {@link Windowable}.
     *
     * @param desktopPane
     * @param windowable
     * @param resizable
     * @param closable
     * @param maximizable
     * @param iconifiable
     */
    public GWindowContainerInternalFrame(JDesktopPane desktopPane, Windowable windowable,
            boolean resizable, boolean closable, boolean maximizable, boolean iconifiable)
    {
        // A null windowable fails here with NullPointerException, since it is dereferenced before
        // anything else.
        super(windowable.getWindowTitle(), resizable, closable, maximizable, iconifiable);
        this.desktopPane = desktopPane;
        this.containedWindowable = windowable;

        // Disposal only happens once doDefaultCloseAction below has passed the windowClose veto.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // criamos o painel que conterá o componente.
        panelContent = new GPanel(new GridBagLayout());

        // agrupamos todo o seu conteúdo no centro em posse do painel.
        Insets insets = new Insets(0, 0, 0, 0);
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0);
        panelContent.add(windowable.getWindowContent(), gbc);

        add(panelContent);

        // Se o componente for do tipo Component, podemos atualizar seu windowTitle via essa propriedade também, uma
        // vez que a propriedade mudar.
        if (containedWindowable instanceof Component)
        {
            // Buscamos ouvir propriedades alteradas na janela:
            Component component = (Component) containedWindowable;

            windowTitleListener = new PropertyChangeListener()
            {
                @Override
                public void propertyChange(PropertyChangeEvent evt)
                {
                    // Rereads the title from the windowable rather than taking the event's new
                    // value.
                    setTitle(containedWindowable.getWindowTitle());
                }
            };
            component.addPropertyChangeListener("windowTitle", windowTitleListener);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void doDefaultCloseAction()
    {
        // windowClose returning false cancels the close and keeps the frame.
        if (containedWindowable.windowClose())
        {
            super.doDefaultCloseAction();
            if (containedWindowable instanceof Component)
            {
                ((Component) containedWindowable).removePropertyChangeListener("windowTitle", windowTitleListener);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void close()
    {
        doDefaultCloseAction();
    }

    /** {@inheritDoc} */
    @Override
    public Windowable getContainedWindowable()
    {
        return containedWindowable;
    }

    @Override
    public Window getWindow()
    {
        // Null until the frame is inside a desktop pane that is itself in a window.
        return SwingUtilities.getWindowAncestor(this);
    }

    @Override
    public boolean isOpened()
    {
        return this.isVisible();
    }

    @Override
    public void open()
    {
        // notifying the windowable that it has been opened.
        containedWindowable.windowOpen();

        // The container reference is set only after windowOpen, so during the first windowOpen the
        // windowable cannot reach this frame yet. The frame is centered on the desktop's current
        // size. Example: an 800x600 desktop and a 300x200 frame give location (250, 200).
        pack();

        if (isResizable())
        {
            setMinimumSize(getSize());
        }

        // centralizing the internal frame.
        setLocation((desktopPane.getWidth() / 2) - (getWidth() / 2), (desktopPane.getHeight() / 2) - (getHeight() / 2));

        // adding the internal frame to the desktop pane and displaying it:
        desktopPane.add(this);

        // set the reference back to this instance
        containedWindowable.setWindowContainer(this);

        setVisible(true);
    }
}
