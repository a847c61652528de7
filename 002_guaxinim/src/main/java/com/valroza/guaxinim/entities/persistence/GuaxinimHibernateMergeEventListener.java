/*
 * Adds an optimistic conflict check to JPA merges. A transient entity that already has an ID is
 * reported as removed. A detached entity is compared field by field, by name, with the copy
 * currently loaded in the session, and any differing field that the caller did not change itself
 * raises EntityChangedPersistenceException. compareValues decides what counts as equal. Only after
 * these checks pass does the normal merge run.
 */
package com.valroza.guaxinim.entities.persistence;

import com.valroza.guaxinim.entities.Entity;
import com.valroza.guaxinim.entities.EntityWithPropertySupport;
import com.valroza.guaxinim.util.ObjectUtilities;

import java.beans.PropertyChangeSupport;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import javax.persistence.JoinColumns;
import javax.persistence.OneToOne;

import org.hibernate.event.spi.MergeEvent;
import org.hibernate.jpa.event.internal.core.JpaMergeEventListener;
import org.hibernate.proxy.HibernateProxy;

/**
 * Guaxinim hibernate implementation of {@link JpaMergeEventListener}.
 */
public class GuaxinimHibernateMergeEventListener extends JpaMergeEventListener {

    /**
     * A non-zero ID means the entity was stored before, so reaching the transient path means its
     * row no longer exists. A zero ID marks a new entity, which merges normally.
     */
    @Override
    protected void entityIsTransient(MergeEvent event, @SuppressWarnings("rawtypes") Map copyCache) {
        Object entity = event.getEntity();
        if (entity instanceof Entity) {
            long id = ((Entity) entity).getID();
            if (id != 0) {
                throw new EntityRemovedPersistenceException((Entity) entity);
            }
        }
        super.entityIsTransient(event, copyCache);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void entityIsDetached(MergeEvent event, @SuppressWarnings("rawtypes") Map copyCache) {
        Object entity = event.getEntity();
        if (entity instanceof EntityWithPropertySupport) {
            Long id = ((Entity) entity).getID();
            // Loads the current persistent state; a null result means the row was deleted.
            Object persistent = event.getSession().get(entity.getClass(), id);
            if (persistent == null) {
                throw new EntityRemovedPersistenceException((Entity) entity);
            }
            // Comparing is skipped when the session already holds this very instance, because a
            // field could not differ from itself.
            if (entity != persistent && !(entity instanceof HibernateProxy)) {
                if (persistent instanceof HibernateProxy) {
                    // Unwraps a proxy so that reflection reads real field values instead of proxy
                    // fields.
                    persistent = ((HibernateProxy) persistent).getHibernateLazyInitializer().getImplementation();
                }
                EntityWithPropertySupport entityWithPropSupport = (EntityWithPropertySupport) entity;
                Map<Field, Object> mapPersistent = ObjectUtilities.getFieldsAndValues(persistent);
                Map<Field, Object> mapEntity = ObjectUtilities.getFieldsAndValues(entity);
                // Fields are matched by name only. Once the matching name is found, the break
                // stops the inner scan whether or not the values differed.
                for (Map.Entry<Field, Object> entityEntry : mapEntity.entrySet()) {
                    for (Map.Entry<Field, Object> persistentEntry : mapPersistent.entrySet()) {
                        if (entityEntry.getKey().getName().equals(persistentEntry.getKey().getName())) {
                            Object entityVal = entityEntry.getValue();
                            Object persistentVal = persistentEntry.getValue();
                            if (!compareValues(entityVal, persistentVal)) {
                                boolean throwException = true;
                                // A difference is allowed when the caller changed this property
                                // and the old value it started from still equals the persisted
                                // value, meaning nobody else changed it.
                                if (entityWithPropSupport.isPropertyChanged(entityEntry.getKey().getName())) {
                                    Object entityOldVal = entityWithPropSupport.getOldValue(entityEntry.getKey().getName());
                                    if (compareValues(entityOldVal, persistentVal)) {
                                        throwException = false;
                                    }
                                }
                                if (throwException) {
                                    Field entityField = entityEntry.getKey();
                                    if (entityField.getAnnotation(OneToOne.class) != null && entityField.getAnnotation(JoinColumns.class) == null) {
                                        // One-to-one relations without join columns are not checked.
                                        throwException = false;
                                    }
                                } // if (throwException)
                                if (throwException) {
                                    throw new EntityChangedPersistenceException(entityWithPropSupport, entityEntry.getKey().getName(), entityVal, persistentVal);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Runs only when no conflict was found.
        super.entityIsDetached(event, copyCache);
    }

    /**
     * Compares the given two values.
     */
    protected boolean compareValues(Object entityVal, Object persistentVal) {
        // Returns true when the values count as equal. Identical references are equal, and
        // collections, maps and PropertyChangeSupport are never compared.
        if (entityVal == persistentVal) {
            return true;
        } else if ((entityVal instanceof Collection) || (persistentVal instanceof Collection)) {
            // Collections are not compared.
            return true;
        } else if ((entityVal instanceof Map) || (persistentVal instanceof Map)) {
            // Maps are not compared, like collections.
            return true;
        } else if ((entityVal instanceof PropertyChangeSupport) || (persistentVal instanceof PropertyChangeSupport)) {
            // PropertyChangeSupport instances are not compared.
            return true;
        } else if ((entityVal == null) ^ (persistentVal == null)) {
            // Exactly one side is null. Two nulls were already handled by the == check.
            return false;
        } else if ((entityVal instanceof Date) && (persistentVal instanceof Date)) {
            // Stored timestamps may lose precision, so dates differing by 900 ms count as equal,
            // while 1001 ms counts as different.
            Date entityDate = (Date) entityVal;
            Date persistentDate = (Date) persistentVal;
            // dates up to one second apart are considered equal
            return (Math.abs(entityDate.getTime() - persistentDate.getTime()) <= 1000);
        } else {
            // Entity references are compared by ID, so a proxy and a loaded entity for the same
            // row compare as equal without loading the proxy.
            entityVal = translateEntityRefToIDWhenNecessary(entityVal);
            persistentVal = translateEntityRefToIDWhenNecessary(persistentVal);
            // compareTo is tried before equals so that BigDecimal 1.0 and 1.00, which are not
            // equal by equals, still match.
            if (entityVal.getClass().isAssignableFrom(persistentVal.getClass()) //
                    && (entityVal instanceof Comparable)) {
                if (((Comparable) entityVal).compareTo(persistentVal) == 0) {
                    return true;
                }
            }
            // Arrays are compared by content, because equals on arrays only checks identity.
            if ((entityVal instanceof byte[]) && (persistentVal instanceof byte[])) {
                return Arrays.equals((byte[]) entityVal, (byte[]) persistentVal);
            }
            if (entityVal.equals(persistentVal)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns the identifier for a proxy or an Entity, and any other value unchanged.
     */
    protected Object translateEntityRefToIDWhenNecessary(Object entityVal) {
        if (entityVal instanceof HibernateProxy) {
            entityVal = ((HibernateProxy) entityVal).getHibernateLazyInitializer().getIdentifier();
        } else if (entityVal instanceof Entity) {
            entityVal = ((Entity) entityVal).getID();
        }
        return entityVal;
    }

}
