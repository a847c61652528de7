package com.valroza.guaxinim.ui.controls;

import javax.swing.JLabel;

/**
 * The library's {@link JLabel}.
 */
public class GLabel extends JLabel {
}
