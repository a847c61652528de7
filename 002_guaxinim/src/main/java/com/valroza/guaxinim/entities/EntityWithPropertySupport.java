package com.valroza.guaxinim.entities;

import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Transient;

/**
 * Base of the entities whose setters report their changes. Besides telling the listeners, it
 * remembers the value each property had before this copy first changed it, so that a merge can
 * tell this copy's own changes from changes that another copy persisted meanwhile.
 */
public abstract class EntityWithPropertySupport implements Entity {

    /**
     * Neither field is persisted. The merge listener recognises both by their types
     * (PropertyChangeSupport and Map) and leaves them out of its comparison.
     */
    @Transient
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    @Transient
    private final Map<String, Object> oldValues = new HashMap<String, Object>();

    /**
     * Called by the setters of subclasses. The first real change of a property records the value
     * it had before; later changes keep that first value.
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        boolean changed = (oldValue == null) ? (newValue != null) : !oldValue.equals(newValue);
        if (changed && !oldValues.containsKey(propertyName)) {
            oldValues.put(propertyName, oldValue);
        }
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    public boolean isPropertyChanged(String propertyName) {
        return oldValues.containsKey(propertyName);
    }

    /**
     * Returns the value the property had before this copy first changed it, or null when it was
     * not changed.
     */
    public Object getOldValue(String propertyName) {
        return oldValues.get(propertyName);
    }

}
