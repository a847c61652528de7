/*
 * Static shortcuts for this package's LineBorder, not Swing's BorderFactory. The colour defaults
 * to black and the thickness to 1, and the rounded variants pass a semiArc that defaults to 1. The
 * private constructor keeps the class from being instantiated.
 */
package com.valroza.guaxinim.ui.border;

import java.awt.Color;

public class BorderFactory {

    /* Classe utilitária */
    private BorderFactory() {
    }

    public static LineBorder createRoundedBorder() {
        return new LineBorder(Color.black, 1, 1);
    }

    public static LineBorder createRoundedBorder(int semiArc) {
        return new LineBorder(Color.black, 1, semiArc);
    }

    public static LineBorder createRoundedBorder(Color color) {
        return new LineBorder(color, 1, 1);
    }

    public static LineBorder createRoundedBorder(Color color, int semiArc) {
        return new LineBorder(color, 1, semiArc);
    }

    public static LineBorder createRoundedBorder(Color color, int thicknes, int semiArc) {
        return new LineBorder(color, thicknes, semiArc);
    }

    /**
     * The plain variants use LineBorder constructors that take no semiArc.
     */
    public static LineBorder createLineBorder() {
        return new LineBorder(Color.black);
    }

    public static LineBorder createLineBorder(int thicknes) {
        return new LineBorder(Color.black, thicknes);
    }

    public static LineBorder createLineBorder(Color color, int thicknes) {
        return new LineBorder(color, thicknes);
    }
}
