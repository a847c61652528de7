package com.valroza.guaxinim.ui.controls;

import com.valroza.guaxinim.entities.Entity;

import javax.swing.ComboBoxModel;

/**
 * A combo box whose items are entities.
 */
public class GEntityComboBox<E extends Entity> extends GComboBox<E> {

    public GEntityComboBox(ComboBoxModel<E> model) {
        super(model);
    }
}
