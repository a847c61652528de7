package com.valroza.guaxinim.ui.window;

import com.valroza.guaxinim.ui.containers.GPanel;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A panel that is its own window content. Its title changes are told to the containers through
 * the "windowTitle" property.
 */
public class GWindowPanel extends GPanel implements Windowable {

    private String windowTitle;

    private WindowContainer windowContainer;

    @Override
    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String value) {
        String oldValue = windowTitle;
        windowTitle = value;
        firePropertyChange("windowTitle", oldValue, value);
    }

    @Override
    public Component getWindowContent() {
        return this;
    }

    public WindowContainer getWindowContainer() {
        return windowContainer;
    }

    @Override
    public void setWindowContainer(WindowContainer windowContainer) {
        this.windowContainer = windowContainer;
    }

    /**
     * The window of its container, or else the window it is in.
     */
    public Window getWindow() {
        return windowContainer != null ? windowContainer.getWindow() : SwingUtilities.getWindowAncestor(this);
    }

    @Override
    public void windowOpen() {
    }

    @Override
    public boolean windowClose() {
        return true;
    }
}
