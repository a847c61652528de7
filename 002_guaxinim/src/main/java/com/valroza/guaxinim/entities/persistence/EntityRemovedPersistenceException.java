package com.valroza.guaxinim.entities.persistence;

import com.valroza.guaxinim.entities.Entity;

import javax.persistence.PersistenceException;

/**
 * Thrown when an entity being merged carries an ID whose row no longer exists.
 */
public class EntityRemovedPersistenceException extends PersistenceException {

    /**
     * The entity whose merge was refused.
     */
    private Entity removedEntity;

    public EntityRemovedPersistenceException(Entity removedEntity) {
        super("The entity was previously removed (entity: '" + removedEntity + "')");
        this.removedEntity = removedEntity;
    }

    public Entity getRemovedEntity() {
        return removedEntity;
    }

}
