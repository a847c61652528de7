/*
 * Extends JInternalFrame with one constructor that passes the title and the resizable, closable,
 * maximizable and iconifiable flags straight on.
 */
package com.valroza.guaxinim.ui.window;

import javax.swing.JInternalFrame;

/**
 * The library's internal frame.
 */
public class GInternalFrame extends JInternalFrame {

    public GInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);
    }
}
