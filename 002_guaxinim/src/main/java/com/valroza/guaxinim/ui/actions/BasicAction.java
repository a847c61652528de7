package com.valroza.guaxinim.ui.actions;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/**
 * An action with a name and the key stroke that runs it, bound by an {@link ActionManager}.
 */
public abstract class BasicAction extends AbstractAction {

    private KeyStroke keyStroke;

    /**
     * @param keyStroke the key stroke as text, in the form read by
     *                  {@link KeyStroke#getKeyStroke(String)}, for example "ESCAPE" or
     *                  "control ENTER"
     */
    public BasicAction(String name, String keyStroke) {
        super(name);
        this.keyStroke = KeyStroke.getKeyStroke(keyStroke);
        if (this.keyStroke == null) {
            throw new IllegalArgumentException("Invalid key stroke: " + keyStroke);
        }
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    public String getName() {
        return (String) getValue(NAME);
    }
}
