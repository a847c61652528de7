package com.valroza.guaxinim.ui.window;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;

/**
 * Indica que o lançamento de janelas utilizará sempre o conceito de Guia.
 *
 * <p>
 * O Design Pattern utilizado é o Factory Pattern.
 *
 *
 */
public class WindowFactoryTab implements WindowFactory
{
    /** Guia associada a esta implementação de {@link WindowFactory}. */
    private JTabbedPane tabbedPane;

    /**
     * Instancia uma nova fábrica de janelas que criará sempre guias.
     *
     * @param tabbedPane Guia associada a esta implementação de {@link WindowFactory}.
     */
    public WindowFactoryTab(JTabbedPane tabbedPane)
    {
        // Null is rejected up front; every createWindow call depends on this pane.
        if (tabbedPane == null)
        {
            throw new NullPointerException("tabbedPane must be not null");
        }

        this.tabbedPane = tabbedPane;

        // A Ctrl+left click on the pane prints the class of the selected tab's content to standard
        // output.
        tabbedPane.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (e.getButton() == MouseEvent.BUTTON1 && e.isControlDown())
                {
                    if (WindowFactoryTab.this.tabbedPane.getSelectedComponent() != null)
                    {
                        System.out.println(WindowFactoryTab.this.tabbedPane.getSelectedComponent().getClass());
                    }
                }
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public WindowContainer createFloatingWindow(final Windowable windowable)
    {
        // Floating windows are modeless dialogs, not tabs.
        GWindowContainerDialog dialog = new GWindowContainerDialog(windowable, false);

        dialog.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (e.getButton() == MouseEvent.BUTTON1 && e.isControlDown())
                {
                    System.out.println(windowable.getClass());
                }
            }
        });

        return dialog;
    }

    /** {@inheritDoc} */
    @Override
    public WindowContainer createModalWindow(final Windowable windowable)
    {
        // The one-argument constructor makes the dialog modal, owned by GDialog's default owner
        // window.
        GWindowContainerDialog dialog = new GWindowContainerDialog(windowable);

        dialog.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (e.getButton() == MouseEvent.BUTTON1 && e.isControlDown())
                {
                    System.out.println(windowable.getClass());
                }
            }
        });

        return dialog;
    }

    /** {@inheritDoc} */
    @Override
    public WindowContainer createWindow(Windowable windowable)
    {
        // Each call builds a new container; the tab is only added when open() is called.
        return new GWindowContainerTabbedPane(tabbedPane, windowable);
    }
}
