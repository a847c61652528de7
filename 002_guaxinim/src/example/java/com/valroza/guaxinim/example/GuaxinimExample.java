/*
 * Builds, on the event thread, a frame with a tabbed pane, registers a tab-based WindowFactory as
 * a service, and fills a menu with four actions through DefaultMenuBuilder. The two window actions
 * build the same labelled BasicOperationWindowPanel and differ only in the flag given to
 * showWindow. The login action looks up the registered factory at click time and opens a new
 * LoginComDigitalExemplo through it. Because of that lookup, the factory must be registered before
 * the frame is shown.
 */
package com.valroza.guaxinim.example;

import com.valroza.guaxinim.services.Services;
import com.valroza.guaxinim.ui.DefaultMenuBuilder;
import com.valroza.guaxinim.ui.actions.MenuAction;
import com.valroza.guaxinim.ui.controls.GLabel;
import com.valroza.guaxinim.ui.window.BasicOperationWindowPanel;
import com.valroza.guaxinim.ui.window.WindowFactory;
import com.valroza.guaxinim.ui.window.WindowFactoryTab;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Example of an application using the library: a frame whose menu opens a window in a tab, the
 * same window in a modal dialog, and a fingerprint login whose reader is a stand-in
 * ({@link LoginComDigitalExemplo}).
 */
public class GuaxinimExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Guaxinim");
            JTabbedPane tabbedPane = new JTabbedPane();
            frame.getContentPane().add(tabbedPane, BorderLayout.CENTER);
            // The factory wraps this frame's tabbed pane, so windows it creates open as tabs
            // there.
            Services.registerService(WindowFactory.class, new WindowFactoryTab(tabbedPane));

            DefaultMenuBuilder menuBuilder = new DefaultMenuBuilder();
            menuBuilder.setFrame(frame);
            menuBuilder.addMenuActions(
                    new MenuAction("Abrir em guia", new String[] {"Janelas", "Abrir em guia"}) {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // false shows the window in the tab pane, true in a modal dialog,
                            // going by the menu entries' own names.
                            criarJanela("Janela em guia").showWindow(false);
                        }
                    },
                    new MenuAction("Abrir em diálogo", new String[] {"Janelas", "Abrir em diálogo"}) {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            criarJanela("Janela em diálogo").showWindow(true);
                        }
                    },
                    new MenuAction("Login com digital", new String[] {"Janelas", "Login com digital"}) {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // A new panel per click, so each login tab has its own login count and
                            // its own reader thread.
                            Services.getService(WindowFactory.class).createWindow(new LoginComDigitalExemplo()).open();
                        }
                    },
                    new MenuAction("Sair", new String[] {"Arquivo", "Sair"}) {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // Ends the program even while a login tab's reader thread is reading.
                            System.exit(0);
                        }
                    });
            // Called once, after every action has been added and before the frame is shown.
            menuBuilder.updateMenu();

            // Closing the frame, like "Sair", ends the JVM regardless of any login reader still
            // running.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(800, 600);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }

    /**
     * A new panel on each call. The label goes into getContainerDelegate rather than onto the
     * panel itself.
     */
    private static BasicOperationWindowPanel criarJanela(String titulo) {
        BasicOperationWindowPanel janela = new BasicOperationWindowPanel();
        janela.setWindowTitle(titulo);
        GLabel label = new GLabel();
        label.setText(titulo + ": OK (Ctrl+Enter) ou Cancelar (Esc) fecham a janela.");
        label.setHorizontalAlignment(SwingConstants.CENTER);
        janela.getContainerDelegate().add(label, BorderLayout.CENTER);
        return janela;
    }
}
