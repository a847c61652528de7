/*
 * Hibernate identifier generator that keeps an ID already set on the entity and otherwise takes
 * the next value from the shared GlobalIdentifierGenerator chosen by the mapping parameters.
 * configure must run before generate.
 */
package com.valroza.guaxinim.entities.persistence;

import com.valroza.guaxinim.entities.Entity;

import java.io.Serializable;
import java.util.Properties;

import org.hibernate.MappingException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;

/**
 * Guaxinim hibernate implementation of {@link IdentifierGenerator}.
 */
public class GuaxinimIdentifierGenerator implements IdentifierGenerator, Configurable {

    private GlobalIdentifierGenerator globalIdentifierGenerator;

    @Override
    public Serializable generate(SessionImplementor sessionImplementor, Object object) {
        // A non-zero ID was assigned beforehand and is kept, so no ID value is consumed for it.
        if (((Entity) object).getID() != 0) {
            return ((Entity) object).getID();
        }
        // Passes the session's connection along, since the shared generator uses it to reserve a
        // new range when its current one runs out.
        return globalIdentifierGenerator.generateNewID(sessionImplementor.connection());
    }

    @Override
    public void configure(Type type, Properties params, ServiceRegistry serviceRegistry) throws MappingException {
        // Generators configured with the same generator name share one instance and its ranges.
        globalIdentifierGenerator = GlobalIdentifierGenerator.getInstance(params, serviceRegistry);
    }

}
