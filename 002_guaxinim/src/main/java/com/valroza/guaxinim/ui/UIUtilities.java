package com.valroza.guaxinim.ui;

import java.awt.Color;

/**
 * Helpers for the library's components.
 */
public class UIUtilities {

    private UIUtilities() {
    }

    /**
     * Multiplies each of the red, green and blue components by the factor, keeping the alpha; 0.95
     * gives a colour 5% darker.
     */
    public static Color darker(Color color, float factor) {
        return new Color(Math.max((int) (color.getRed() * factor), 0),
                Math.max((int) (color.getGreen() * factor), 0),
                Math.max((int) (color.getBlue() * factor), 0),
                color.getAlpha());
    }
}
