package com.valroza.guaxinim.ui.actions;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.Action;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

/**
 * The main purpose of this wrapper is to solve a glitch when using the action
 * in a {@link JFormattedTextField}. The problem is that if the action is
 * triggered due to an Accelerator key, the action is invoked before the
 * {@link JFormattedTextField} property onCommit sets the value in it.
 *
 */
public class BasicActionWrapper implements Action {

    private BasicAction basicAction;

    public BasicActionWrapper(BasicAction basicAction) {
        this.basicAction = basicAction;
    }

    public BasicAction getBasicAction() {
        return basicAction;
    }
    /**
     * Minimum time in miliseconds between equals BasicActions executions for
     * avoiding two executions to occur at the same time due to the use of more
     * than one shortcut and/or mnemonics.
     */
    public static final int MINIMUM_TIME_BETWEEN_EXECUTIONS = 250;
    /**
     * Shared by every wrapper, so two wrappers of the same action throttle each other. Weak keys
     * let actions that are no longer referenced drop out. Access is synchronized because
     * WeakHashMap is not thread-safe.
     */
    private static final Map<BasicAction, Long> executionTimesWeakMap = new WeakHashMap<BasicAction, Long>();

    @Override
    public void actionPerformed(ActionEvent e) {
        Long lastExecutionTime;
        synchronized (executionTimesWeakMap) {
            lastExecutionTime = executionTimesWeakMap.get(basicAction);
            if (lastExecutionTime != null) {
                // Math.abs also blocks a run when the clock has moved back by less than the limit.
                // Example: last run at 1000 ms, now 1200 ms, so the call is skipped; at 1250 ms it
                // runs.
                if (Math.abs(System.currentTimeMillis() - lastExecutionTime) < MINIMUM_TIME_BETWEEN_EXECUTIONS) {
                    return;
                }
            }
        }
        // The time is stored in finally, so an action that throws still blocks repeats. The window
        // counts from when the previous run ended.
        try {
            formattedTextFieldWorkaround();
            basicAction.actionPerformed(e);
        } finally {
            synchronized (executionTimesWeakMap) {
                executionTimesWeakMap.put(basicAction, System.currentTimeMillis());
            }
        }
    }

    private void formattedTextFieldWorkaround() {
        // Focus owner and field are only touched on the EDT; off it, the action runs without
        // committing the pending edit.
        if (SwingUtilities.isEventDispatchThread()) {
            Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (focusOwner instanceof JFormattedTextField) {
                JFormattedTextField textField = (JFormattedTextField) focusOwner;
                // getValue alone does not commit: commitEdit takes the pending text, if it parses
                try {
                    textField.commitEdit();
                } catch (ParseException invalidEdit) {
                    // the value stays as it was
                }
            }
        }
    }

    /**
     * The remaining methods delegate, so wrapper and action share values, listeners and enabled
     * state.
     */
    @Override
    public Object getValue(String key) {
        return basicAction.getValue(key);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        basicAction.addPropertyChangeListener(listener);
    }

    @Override
    public boolean isEnabled() {
        return basicAction.isEnabled();
    }

    @Override
    public void putValue(String key, Object value) {
        basicAction.putValue(key, value);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        basicAction.removePropertyChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean b) {
        basicAction.setEnabled(b);
    }
}
