package com.valroza.guaxinim.resources;

import java.util.ResourceBundle;

/**
 * The library's texts, from GuaxinimResources.properties beside this class.
 */
public class GuaxinimResources {

    private GuaxinimResources() {
    }

    public static ResourceBundle getResourceBundle() {
        return ResourceBundle.getBundle(GuaxinimResources.class.getName());
    }
}
