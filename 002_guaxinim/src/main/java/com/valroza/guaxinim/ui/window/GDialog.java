package com.valroza.guaxinim.ui.window;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * The library's dialog.
 */
public class GDialog extends JDialog {

    public static final ModalityType DEFAULT_MODALITY_TYPE = ModalityType.APPLICATION_MODAL;

    public GDialog(Window owner, ModalityType modalityType) {
        super(owner, modalityType);
    }

    /**
     * The active window, which owns the dialogs opened from it; null when none is active.
     */
    public static Window getDefaultOwnerWindow() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
