package com.valroza.guaxinim.ui.presentation;

/**
 * How a bean property is presented in a column of a bean table.
 */
public class PresentationProperties {

    private final String propertyName;

    public PresentationProperties(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * The name of the bean property shown in the column.
     */
    public String getPropertyName() {
        return propertyName;
    }
}
