package com.valroza.guaxinim.ui.controls;

import javax.swing.JButton;

/**
 * The library's {@link JButton}.
 */
public class GButton extends JButton {
}
