package com.valroza.guaxinim.entities;

/**
 * A data transfer object carrying the state of an entity of type {@code E}.
 *
 * @param <E> the entity type
 */
public interface EntityDTO<E extends Entity> {

    long getID();

}
