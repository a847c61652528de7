package com.valroza.guaxinim.ui.controls.tables.editors;

import com.valroza.guaxinim.entities.Entity;
import com.valroza.guaxinim.entities.EntityDTO;
import com.valroza.guaxinim.entities.EntityDTOFacade;
import com.valroza.guaxinim.permission.SessionTokenFactory;
import com.valroza.guaxinim.services.EntityDTOFacadeFactory;

/**
 * {@code BeanTableEditor} implementation that edits {@code EntityDTO} beans through an
 * {@code EntityDTOFacade}.
 * 
 *
 * @param <E> the entity type
 * @param <DTO> the DTO type
 * @see BeanTableEditor
 * @see EntityDTO
 * @see EntityDTOFacade
 */
public class EntityDTOFacadeBasedBeanTableEditor<E extends Entity, DTO extends EntityDTO<E>>
		extends BasicBeanTableEditor<DTO> {

	/**
	 * Null until the first edit, then created once from the factory and reused for all later
	 * edits.
	 */
	protected EntityDTOFacadeFactory<E, DTO> facadeFactory;
	protected EntityDTOFacade<E, DTO> facade;

	/**
	 * Creates an empty {@code EntityDTOFacadeBasedBeanTableEditor}.
	 * 
	 * <p>Use the {@link #registerEditorForProperty} method to register table editors for
	 * properties.
	 * 
	 * @param facadeFactory a {@code EntityDTOFacade} factory
	 */
	public EntityDTOFacadeBasedBeanTableEditor(EntityDTOFacadeFactory<E, DTO> facadeFactory) {
		this.facadeFactory = facadeFactory;
	}

	/**
	 * Creates a new {@code EntityDTOFacadeBasedBeanTableEditor} on the specified bean with the
	 * indicated property names.
	 * 
	 * @param beanClass the bean class
	 * @param propertyNames the property name of the bean class
	 * @param facadeFactory a {@code EntityDTOFacade} factory
	 */
	public EntityDTOFacadeBasedBeanTableEditor(Class<? extends DTO> beanClass, String[] propertyNames,
			EntityDTOFacadeFactory<E, DTO> facadeFactory) {
		// The superclass builds the default editors first. An invalid property name fails before
		// the factory is stored.
		super(beanClass, propertyNames);
		this.facadeFactory = facadeFactory;
	}

	/**
	 * Sets the property value through the {@code EntityDTOFacade} (created on first use) and returns
	 * the DTO reloaded from the facade.
	 * 
	 * @see BeanTableEditor#setPropertyValueFromEditor
	 */
	@Override
	public DTO setPropertyValueFromEditor(DTO bean, String propertyName, Object value)
			throws Exception {
		if (facade == null) {
			facade = facadeFactory.createFacade();
		}
		// The change is applied through the facade by ID, not through the bean's setter, so the
		// passed DTO is not modified here.
		facade.editProperty(SessionTokenFactory.getToken(), bean.getID(), propertyName, value);
		// Callers must use the DTO returned by the facade lookup, not the argument, to see the
		// stored state.
		return facade.findDTOByID(SessionTokenFactory.getToken(), bean.getID());
	}
}
