/*
 * Extends JPanel, passing each constructor straight on; without a layout argument, JPanel's
 * default FlowLayout is used.
 */
package com.valroza.guaxinim.ui.containers;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The library's panel.
 */
public class GPanel extends JPanel {

    public GPanel() {
        super();
    }

    public GPanel(LayoutManager layout) {
        super(layout);
    }
}
