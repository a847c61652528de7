package com.valroza.guaxinim.ui.exceptionhandling;

import com.valroza.guaxinim.resources.GuaxinimResources;

import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Reports exceptions that the code could not deal with.
 */
public class DefaultExceptionHandler {

    private DefaultExceptionHandler() {
    }

    /**
     * Logs the exception and tells the user in a message owned by the window.
     */
    public static void handleUnknownException(Exception ex, Window window) {
        Logger.getLogger(DefaultExceptionHandler.class).error("Unknown exception", ex);
        ResourceBundle bundle = GuaxinimResources.getResourceBundle();
        JOptionPane.showMessageDialog(window,
                bundle.getString("DefaultExceptionHandler.message") + "\n" + ex,
                bundle.getString("DefaultExceptionHandler.title"),
                JOptionPane.ERROR_MESSAGE);
    }
}
