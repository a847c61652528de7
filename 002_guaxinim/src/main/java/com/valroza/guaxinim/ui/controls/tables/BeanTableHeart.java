package com.valroza.guaxinim.ui.controls.tables;

import com.valroza.guaxinim.ui.presentation.PresentationProperties;

/**
 * The data of a bean table and how each of its columns presents a bean property.
 *
 * @param <B> the bean type
 */
public interface BeanTableHeart<B> {

    BeanTableModel<B> getDataModel();

    /**
     * @param modelColumn a column of the data model, not of the view
     */
    PresentationProperties getPresentationProperties(int modelColumn);

}
