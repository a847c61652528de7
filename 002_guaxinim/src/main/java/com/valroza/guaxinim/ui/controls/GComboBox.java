/*
 * Extends JComboBox with one constructor that hands the item model straight to JComboBox.
 */
package com.valroza.guaxinim.ui.controls;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The library's {@link JComboBox}.
 */
public class GComboBox<E> extends JComboBox<E> {

    public GComboBox(ComboBoxModel<E> model) {
        super(model);
    }
}
