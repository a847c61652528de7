package com.valroza.guaxinim.ui;

import com.valroza.guaxinim.ui.actions.MenuAction;

import javax.swing.JFrame;

/**
 * Builds the menu bar of a frame from {@link MenuAction}s.
 */
public interface MenuBuilder {

    void addMenuAction(MenuAction menuAction);

    void addMenuActions(MenuAction... menuActions);

    void removeMenuAction(MenuAction menuAction);

    void removeAllMenuActions();

    /**
     * Builds the menu bar again from the current actions and sets it in the frame.
     */
    void updateMenu();

    JFrame getFrame();

    void setFrame(JFrame frame);

}
