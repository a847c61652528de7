package com.valroza.guaxinim.ui.window;

import java.awt.Window;

/**
 * Shows one {@link Windowable}.
 */
public interface WindowContainer {

    void open();

    void close();

    boolean isOpened();

    Windowable getContainedWindowable();

    /**
     * The window in which the windowable is shown.
     */
    Window getWindow();

}
