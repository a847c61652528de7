package com.valroza.guaxinim.ui.controls;

import javax.swing.JCheckBox;

/**
 * The library's {@link JCheckBox}.
 */
public class GCheckBox extends JCheckBox {
}
