package com.valroza.guaxinim.ui.controls;

import javax.swing.JTextField;

/**
 * The library's {@link JTextField}.
 */
public class GTextField extends JTextField {
}
