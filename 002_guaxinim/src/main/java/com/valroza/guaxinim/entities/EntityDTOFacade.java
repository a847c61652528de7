package com.valroza.guaxinim.entities;

/**
 * Edits entities of type {@code E} and reads them back as {@code DTO}s, on behalf of the session
 * that the token names.
 *
 * @param <E> the entity type
 * @param <DTO> the DTO type
 */
public interface EntityDTOFacade<E extends Entity, DTO extends EntityDTO<E>> {

    void editProperty(Object token, long id, String property, Object value) throws Exception;

    DTO findDTOByID(Object token, long id) throws Exception;

}
