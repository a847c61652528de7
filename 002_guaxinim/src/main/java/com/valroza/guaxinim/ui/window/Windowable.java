package com.valroza.guaxinim.ui.window;

import java.awt.Component;

/**
 * Something that can be shown in a {@link WindowContainer}: a tab, a dialog or an internal frame.
 */
public interface Windowable {

    String getWindowTitle();

    Component getWindowContent();

    /**
     * Called by the container that shows this windowable.
     */
    void setWindowContainer(WindowContainer windowContainer);

    /**
     * Called before the container shows it.
     */
    void windowOpen();

    /**
     * Called before the container closes it; false keeps it open.
     */
    boolean windowClose();

}
