package com.valroza.guaxinim.ui.controls.tables;

import javax.swing.JComponent;

/**
 * Tells which properties of the beans of a table can be edited, with which component, and how the
 * edited value reaches the bean.
 *
 * @param <B> the bean type
 */
public interface BeanTableEditor<B> {

    boolean isPropertyEditable(String propertyName);

    JComponent getEditorComponentForProperty(String propertyName);

    /**
     * The value that the editor starts with, given the value that the table shows.
     */
    Object getPropertyValueForEditor(B bean, String propertyName, Object currentValue) throws Exception;

    /**
     * Sets the edited value in the bean and returns the bean that now holds it.
     */
    B setPropertyValueFromEditor(B bean, String propertyName, Object value) throws Exception;

}
