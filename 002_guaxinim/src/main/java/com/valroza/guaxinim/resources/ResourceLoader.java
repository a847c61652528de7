package com.valroza.guaxinim.resources;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads images from the classpath.
 */
public class ResourceLoader {

    private ResourceLoader() {
    }

    /**
     * @param path absolute classpath path, such as "/com/valroza/guaxinim/resources/images/x.png"
     * @throws IllegalArgumentException when there is no such resource
     */
    public static Icon getIcon(String path) {
        URL url = ResourceLoader.class.getResource(path);
        if (url == null) {
            throw new IllegalArgumentException("Resource not found: " + path);
        }
        return new ImageIcon(url);
    }
}
