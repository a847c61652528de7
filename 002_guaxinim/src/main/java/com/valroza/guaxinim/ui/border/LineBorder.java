package com.valroza.guaxinim.ui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A line of the given colour and thickness whose corners are rounded by semiArc pixels; a semiArc
 * of 1 or less draws square corners.
 */
public class LineBorder extends AbstractBorder {

    private Color color;
    private int thickness;
    private int semiArc;

    public LineBorder(Color color) {
        this(color, 1);
    }

    public LineBorder(Color color, int thickness) {
        this(color, thickness, 1);
    }

    public LineBorder(Color color, int thickness, int semiArc) {
        this.color = color;
        this.thickness = thickness;
        this.semiArc = semiArc;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color oldColor = g.getColor();
        g.setColor(color);
        // One outline per pixel of thickness, each inside the previous one.
        for (int i = 0; i < thickness; i++) {
            int w = width - 2 * i - 1;
            int h = height - 2 * i - 1;
            if (semiArc > 1) {
                g.drawRoundRect(x + i, y + i, w, h, 2 * semiArc, 2 * semiArc);
            } else {
                g.drawRect(x + i, y + i, w, h);
            }
        }
        g.setColor(oldColor);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(thickness, thickness, thickness, thickness);
        return insets;
    }

    @Override
    public boolean isBorderOpaque() {
        return semiArc <= 1;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
