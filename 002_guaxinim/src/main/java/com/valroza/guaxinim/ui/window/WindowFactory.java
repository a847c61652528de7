package com.valroza.guaxinim.ui.window;

/**
 * Creates the containers in which the application shows its windowables; registered in
 * {@link com.valroza.guaxinim.services.Services}.
 */
public interface WindowFactory {

    WindowContainer createWindow(Windowable windowable);

    WindowContainer createModalWindow(Windowable windowable);

    WindowContainer createFloatingWindow(Windowable windowable);

}
