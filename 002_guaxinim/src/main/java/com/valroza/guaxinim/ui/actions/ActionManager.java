package com.valroza.guaxinim.ui.actions;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.InputMap;
import javax.swing.JComponent;

/**
 * Binds the key strokes of {@link BasicAction}s to a component, so that each runs while the focus
 * is anywhere inside it. The manager is kept in the component, where
 * {@link #getActionManagerForComponent} finds it again.
 */
public class ActionManager {

    private static final String CLIENT_PROPERTY = ActionManager.class.getName();

    private String name;

    private final JComponent component;

    /**
     * The registered actions in the order they were added, each with the wrapper bound for it.
     */
    private final Map<BasicAction, BasicActionWrapper> actions = new LinkedHashMap<>();

    public ActionManager(String name, JComponent component) {
        this.name = name;
        this.component = component;
        component.putClientProperty(CLIENT_PROPERTY, this);
    }

    /**
     * Binds the action's key stroke in the component's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT maps;
     * an action already registered is left as it is.
     */
    public void addComponentAction(BasicAction action) {
        if (!actions.containsKey(action)) {
            BasicActionWrapper wrapper = new BasicActionWrapper(action);
            actions.put(action, wrapper);
            component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(action.getKeyStroke(), wrapper);
            component.getActionMap().put(wrapper, wrapper);
        }
    }

    /**
     * Unbinds the action; the key stroke is freed only if it is still bound to this action.
     */
    public void removeComponentAction(BasicAction action) {
        BasicActionWrapper wrapper = actions.remove(action);
        if (wrapper != null) {
            InputMap inputMap = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            if (inputMap.get(action.getKeyStroke()) == wrapper) {
                inputMap.remove(action.getKeyStroke());
            }
            component.getActionMap().remove(wrapper);
        }
    }

    /**
     * A copy, so the caller may add or remove actions while going through it.
     */
    public List<BasicAction> getComponentActions() {
        return new ArrayList<>(actions.keySet());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The manager kept in the component, or, when searchParents is true, in its nearest ancestor
     * that has one; null when there is none.
     */
    public static ActionManager getActionManagerForComponent(Component component, boolean searchParents) {
        for (Component c = component; c != null; c = searchParents ? c.getParent() : null) {
            if (c instanceof JComponent) {
                Object actionManager = ((JComponent) c).getClientProperty(CLIENT_PROPERTY);
                if (actionManager != null) {
                    return (ActionManager) actionManager;
                }
            }
        }
        return null;
    }
}
