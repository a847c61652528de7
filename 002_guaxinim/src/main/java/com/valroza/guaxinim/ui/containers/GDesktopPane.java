package com.valroza.guaxinim.ui.containers;

import javax.swing.JDesktopPane;

/**
 * Layered Pane that default behavior emulate a desktop pane, where child
 * frames, dialogs, and internal frames can be placed.
 *
 */
public class GDesktopPane extends JDesktopPane {
}
