package com.valroza.guaxinim.ui.containers;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * Holds one content component, which fills it.
 */
public class GOverlayPane extends GPanel {

    public GOverlayPane() {
        super(new BorderLayout());
        setOpaque(false);
    }

    /**
     * Replaces the current content.
     */
    public void setContent(Component content) {
        removeAll();
        add(content, BorderLayout.CENTER);
        revalidate();
    }
}
