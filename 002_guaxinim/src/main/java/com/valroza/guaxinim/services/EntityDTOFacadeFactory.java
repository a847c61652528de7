package com.valroza.guaxinim.services;

import com.valroza.guaxinim.entities.Entity;
import com.valroza.guaxinim.entities.EntityDTO;
import com.valroza.guaxinim.entities.EntityDTOFacade;

/**
 * Creates the facade through which entities of type {@code E} are edited.
 *
 * @param <E> the entity type
 * @param <DTO> the DTO type
 */
public interface EntityDTOFacadeFactory<E extends Entity, DTO extends EntityDTO<E>> {

    EntityDTOFacade<E, DTO> createFacade();

}
