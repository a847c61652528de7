/*
 * Exception for a merge conflict on one field. It keeps the entity, the field name and both
 * values, and puts all four into the message so that a log line alone identifies the conflict.
 */
package com.valroza.guaxinim.entities.persistence;

import com.valroza.guaxinim.entities.Entity;

import javax.persistence.PersistenceException;

/**
 * Thrown when a field of an entity being merged differs from the value already persisted for it.
 */
public class EntityChangedPersistenceException extends PersistenceException {

    /**
     * The detached instance being merged; the four getters return the constructor arguments
     * unchanged.
     */
    private Entity changedEntity;
    private String changedField;
    /**
     * currentValue comes from the detached entity and persistedValue from the session's copy;
     * either may be null, and the message then prints "null".
     */
    private Object currentValue;
    private Object persistedValue;

    public EntityChangedPersistenceException(Entity changedEntity, String changedField, Object currentValue, Object persistedValue) {
        super("The entity was previously changed (entity: '" + changedEntity
                + "', changed field: '" + changedField
                + "', current value: '" + currentValue
                + "', persisted value: '" + persistedValue + "')");
        this.changedEntity = changedEntity;
        this.changedField = changedField;
        this.currentValue = currentValue;
        this.persistedValue = persistedValue;
    }

    public Entity getChangedEntity() {
        return changedEntity;
    }

    public String getChangedField() {
        return changedField;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public Object getPersistedValue() {
        return persistedValue;
    }

}
