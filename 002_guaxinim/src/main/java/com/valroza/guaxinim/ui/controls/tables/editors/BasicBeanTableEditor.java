package com.valroza.guaxinim.ui.controls.tables.editors;

import com.valroza.guaxinim.resources.GuaxinimResources;
import com.valroza.guaxinim.ui.controls.GComboBox;
import com.valroza.guaxinim.ui.controls.GDateTimeChooser;
import com.valroza.guaxinim.ui.controls.GNumberTextField;
import com.valroza.guaxinim.ui.controls.GTextField;
import com.valroza.guaxinim.ui.controls.tables.BeanTableEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

/**
 * Default {@link BeanTableEditor} implementation.<br>
 * Supports editing of String, Number, Date and Boolean property types. <br>
 * 
 * 
 * @param <B> the bean type
 */
public class BasicBeanTableEditor<B> implements BeanTableEditor<B> {

	/**
	 * Holds registered editors for properties. Key=Property Name. Value=Editor Component.
	 */
	protected Map<String, JComponent> editors = new HashMap<>();

	/**
	 * Creates an empty {@code BasicBeanTableEditor}.
	 * 
	 * <p>Use {@link #registerEditorForProperty(String, JComponent)} to register table
	 * editors for properties.
	 */
	public BasicBeanTableEditor() {}

	/**
	 * Creates a new {@code BasicBeanTableEditor} on the specified bean with the indicated property
	 * names.
	 * 
	 * @param beanClass the bean class
	 * @param propertyNames the property name of the bean class
	 */
	public BasicBeanTableEditor(Class<? extends B> beanClass, String[] propertyNames) {
		// A null or empty array leaves the map empty, so no property is editable until an editor
		// is registered.
		if (propertyNames != null && propertyNames.length > 0) {
			for (String propertyName : propertyNames) {
				try {
					// This constructor needs both a getter (getX or isX) and a setX method.
					// Without them it throws IntrospectionException, so the first bad name aborts
					// the whole constructor.
					PropertyDescriptor propDescriptor = new PropertyDescriptor(propertyName, beanClass);
					// An unsupported property type throws IllegalArgumentException here, which
					// also aborts construction.
					editors.put(propertyName, createEditorForProperty(propertyName, propDescriptor
							.getPropertyType()));
				} catch (IntrospectionException ex) {
					// Cannot create editor because property was not found on bean
					throw new IllegalArgumentException(ex);
				}
			}
		}
	}

	/**
	 * Tries to create a default editor for the property of the specified type.
	 * 
	 * @param propertyName the property name
	 * @param propertyType the type of the property
	 * @return an editor of the right type for the property
	 * @throws IllegalArgumentException if no editor can be created for the property type
	 */
	protected JComponent createEditorForProperty(String propertyName, Class<?> propertyType) {
		// The first matching check wins. isAssignableFrom accepts subclasses, so any Date subclass
		// gets the date editor. Primitive numbers such as int.class are not assignable to Number,
		// so they fall through to the exception.
		if (String.class.isAssignableFrom(propertyType)) {
			return new GTextField();
		} else if (Number.class.isAssignableFrom(propertyType)) {
			GNumberTextField numberTextField = new GNumberTextField();
			// Passes the exact wrapper class, for example Integer, so the field produces values of
			// the property's own type.
			numberTextField.setValueClass((Class) propertyType);
			return numberTextField;
		} else if (Date.class.isAssignableFrom(propertyType)) {
			return new GDateTimeChooser();
		} else if (Boolean.class.isAssignableFrom(propertyType)
				|| boolean.class.isAssignableFrom(propertyType)) {
			// Index 0 is the "true" label and index 1 is the "false" label.
			// BeanTableCellEditor.initComboBox maps indexes to Boolean values by this order.
			DefaultComboBoxModel defaultComboBoxModel = new DefaultComboBoxModel(
					new String[] {
							GuaxinimResources.getResourceBundle().getString("GBeanTable.editor.boolean.true"),
							GuaxinimResources.getResourceBundle().getString("GBeanTable.editor.boolean.false") }); //$NON-NLS-1$
			GComboBox comboBox = new GComboBox(defaultComboBoxModel);
			// BeanTableCellEditor checks only that this marker is present, not its value, to treat
			// the combo box as a Boolean editor.
			comboBox.putClientProperty("boolean", Boolean.TRUE); //$NON-NLS-1$
			return comboBox;
		} else {
			throw new IllegalArgumentException("Can't create editor for property '" + propertyName
					+ "' (type: " + propertyType.getSimpleName() + ")");
		}
	}

	/**
	 * Register an editor for the specified property.
	 * 
	 * @param propertyName
	 * @param editor an editor component for editing the property value. It will replace the default
	 *            editor if it was already registered.
	 */
	public void registerEditorForProperty(String propertyName, JComponent editor) {
		// Replaces any editor already stored under the name, including a default one, and makes
		// the property editable.
		editors.put(propertyName, editor);
	}

	/**
	 * Unregister the editor for the specified property.<br>
	 * <p>After unregistration, no editor component will be available for the property.
	 * 
	 * @param propertyName
	 */
	public void unregisterEditorForProperty(String propertyName) {
		editors.remove(propertyName);
	}

	@Override
	public boolean isPropertyEditable(String propertyName) {
		// A property is editable exactly when an editor is registered for it.
		return editors.containsKey(propertyName);
	}

	@Override
	public JComponent getEditorComponentForProperty(String propertyName) {
		return editors.get(propertyName);
	}

	@Override
	public Object getPropertyValueForEditor(B bean, String propertyName, Object currentValue)
			throws Exception {
		// The current value is used as is
		return currentValue;
	}

	@Override
	public B setPropertyValueFromEditor(B bean, String propertyName, Object value) throws Exception {
		// Set the value from the editor component to the specified property of the bean (by calling
		// the setter through Java reflection)
		PropertyDescriptor propDescriptor = new PropertyDescriptor(propertyName, bean.getClass());
		// The descriptor is built from the bean's runtime class, so subclass properties resolve.
		// Exceptions from the setter propagate to the caller.
		propDescriptor.getWriteMethod().invoke(bean, value);
		// The same instance is returned, modified in place.
		return bean;
	}

}
