package com.valroza.guaxinim.ui.controls.tables.editors;

import com.valroza.guaxinim.entities.Entity;
import com.valroza.guaxinim.ui.controls.GCheckBox;
import com.valroza.guaxinim.ui.controls.GComboBox;
import com.valroza.guaxinim.ui.controls.GDateTimeChooser;
import com.valroza.guaxinim.ui.controls.GEntityChooser;
import com.valroza.guaxinim.ui.controls.GEntityComboBox;
import com.valroza.guaxinim.ui.controls.GMonthYearField;
import com.valroza.guaxinim.ui.controls.GNumberTextField;
import com.valroza.guaxinim.ui.controls.GTextField;
import com.valroza.guaxinim.ui.controls.tables.BeanTableEditor;
import com.valroza.guaxinim.ui.controls.tables.BeanTableHeart;
import com.valroza.guaxinim.ui.exceptionhandling.DefaultExceptionHandler;
import com.valroza.guaxinim.ui.presentation.PresentationProperties;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Cell editor for {@link BeanTable} component.
 * 
 * 
 * @param <B> the bean type
 * @see BeanTableEditor
 * @see TableCellEditor
 */
public class BeanTableCellEditor<B> extends AbstractCellEditor implements TableCellEditor {

	/**
	 * Supplies the data model and the per-column presentation properties used to look up the
	 * edited bean and property name.
	 */
	protected BeanTableHeart<B> heart;
	protected BeanTableEditor<B> tableEditor;
	protected JComponent editorComponent;
	/**
	 * Set once by the matching init method. All cell editor calls are forwarded to it.
	 */
	protected EditorDelegate delegate;
	/**
	 * Stays at 1 for check boxes and combo boxes. The text-like init methods raise it to 2.
	 */
	protected int clickCountToStart = 1;

	/**
	 * Creates a new {@code BeanTableCellEditor}.
	 * 
	 * @param heart the {@link BeanTableHeart}
	 * @param tableEditor bean table editor definition object
	 * @param editorComponent editor component that this {@code BeanTableCellEditor} can edit. Must
	 *            correspond to the type of editor that supports the bean table.
	 * @see BeanTableEditor
	 */
	public BeanTableCellEditor(BeanTableHeart<B> heart, BeanTableEditor<B> tableEditor,
			JComponent editorComponent) {
		this.heart = heart;
		this.tableEditor = tableEditor;
		// Sets editorComponent, delegate and clickCountToStart. An unsupported type throws, and so
		// does a null component, because getClass is reached in the else branch.
		initComponent(editorComponent);
	}

	protected void initComponent(JComponent editorComponent) {
		// Order matters where one control type may extend another: the more specific check must
		// come before the general one.
		if (editorComponent instanceof GNumberTextField) {
			initNumberTextField((GNumberTextField) editorComponent);
		} else if (editorComponent instanceof GTextField) {
			initTextField((GTextField) editorComponent);
		} else if (editorComponent instanceof GDateTimeChooser) {
			initDateTimeChooser((GDateTimeChooser) editorComponent);
		} else if (editorComponent instanceof GMonthYearField) {
			initMonthYearChooserField((GMonthYearField) editorComponent);
		} else if (editorComponent instanceof GEntityChooser) {
			initEntityChooser((GEntityChooser) editorComponent);
		} else if (editorComponent instanceof GEntityComboBox) {
			initEntityComboBox((GEntityComboBox) editorComponent);
		} else if (editorComponent instanceof GComboBox) {
			initComboBox((GComboBox) editorComponent);
		} else if (editorComponent instanceof GCheckBox) {
			initCheckBox((GCheckBox) editorComponent);
		} else {
			// Component not supported yet by BeanTableCellEditor
			throw new UnsupportedOperationException("Component type not supported yet: "
					+ editorComponent.getClass());
		}
	}

	protected void initTextField(final GTextField textField) {
		this.editorComponent = textField;
		clickCountToStart = 2; // Edit cells on double click

		delegate = new EditorDelegate() {

			@Override
			public void setCellEditorValue(Object value) {
				// Accepts null. A value of any other type than String throws ClassCastException.
				textField.setText((String) value);

				// Required for GTextField
				textField.selectAll();

				// Required for ensure that cell editor component will fire the proper focus events
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						// Runs after getTableCellEditorComponent has returned and JTable has added
						// this component, so the focus request reaches a component that is
						// displayed.
						textField.requestFocus();
					}

				});
			}

			@Override
			public Object getCellEditorValue() {
				return textField.getText();
			}

		};
		// An action event, such as pressing Enter, stops editing through actionPerformed and
		// commits the text.
		textField.addActionListener(delegate);
	}

	protected void initNumberTextField(final GNumberTextField numberTextField) {
		this.editorComponent = numberTextField;
		clickCountToStart = 2; // Edit cells on double click

		delegate = new EditorDelegate() {

			@Override
			public void setCellEditorValue(Object value) {
				// The value must be a Number or null.
				numberTextField.setValue((Number) value);

				// Required for GTextField
				numberTextField.selectAll();

				// Required for ensure that cell editor component will fire the proper focus events
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						numberTextField.requestFocus();
					}

				});
			}

			@Override
			public Object getCellEditorValue() {
				return numberTextField.getValue();
			}

		};
		numberTextField.addActionListener(delegate);
	}

	protected void initDateTimeChooser(final GDateTimeChooser dateTimeChooser) {
		this.editorComponent = dateTimeChooser;
		clickCountToStart = 2; // Edit cells on double click

		// No listener is added, so this control's own events never stop editing. The table has to
		// stop or cancel it.
		delegate = new EditorDelegate() {

			@Override
			public void setCellEditorValue(Object value) {
				dateTimeChooser.setDate((Date) value);

				// Required for GDateTimeChooser
				dateTimeChooser.selectAll();

				// Required for ensure that cell editor component will fire the proper focus events
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						dateTimeChooser.requestFocus();
					}

				});
			}

			@Override
			public Object getCellEditorValue() {
				return dateTimeChooser.getDate();
			}

		};
	}

	protected void initMonthYearChooserField(final GMonthYearField monthYearField) {
		this.editorComponent = monthYearField;
		clickCountToStart = 2; // Edit cells on double click

		delegate = new EditorDelegate() {

			@Override
			public void setCellEditorValue(Object value) {
				monthYearField.setValue(value);

				// Required for GTextField
				monthYearField.selectAll();

				// Required for ensure that cell editor component will fire the proper focus events
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						monthYearField.requestFocus();
					}

				});
			}

			@Override
			public Object getCellEditorValue() {
				return monthYearField.getValue();
			}

		};
	}

	protected void initEntityChooser(final GEntityChooser entityChooser) {
		this.editorComponent = entityChooser;
		clickCountToStart = 2; // Edit cells on double click

		delegate = new EditorDelegate() {

			@Override
			public void setCellEditorValue(Object value) {
				// The value must be an Entity or null.
				entityChooser.setEntity((Entity) value);

				// Required for GTextField
				entityChooser.selectText();

				// Required for ensure that cell editor component will fire the proper focus events
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						entityChooser.requestFocus();
					}

				});
			}

			@Override
			public Object getCellEditorValue() {
				return entityChooser.getEntity();
			}

		};
	}

	protected void initEntityComboBox(final GEntityComboBox entityComboBox) {
		throw new UnsupportedOperationException();
	}

	protected void initCheckBox(final GCheckBox checkBox) {
		// clickCountToStart keeps its initial 1, so a single click starts editing.
		this.editorComponent = checkBox;
		// Use a delegate to unify the way we handle values in editors
		// We'll use a GCheckBox internally to edit Boolean values
		delegate = new EditorDelegate() {
			@Override
			public void setCellEditorValue(Object value) {
				// Null and unknown types leave the box unchecked. The string match is
				// case-sensitive, so "TRUE" gives false.
				boolean selected = false;
				if (value instanceof Boolean) {
					selected = (Boolean) value;
				} else if (value instanceof String) {
					selected = value.equals("true"); //$NON-NLS-1$
				}
				checkBox.setSelected(selected);
			}

			@Override
			public Object getCellEditorValue() {
				// Always returns a Boolean, never null.
				return checkBox.isSelected();
			}

		};
		// A click fires an action that stops editing at once, committing the toggled state.
		checkBox.addActionListener(delegate);
		// Keeps a mouse click from moving focus to the check box, so the table keeps focus.
		checkBox.setRequestFocusEnabled(false);
	}

	protected void initComboBox(final GComboBox comboBox) {
		this.editorComponent = comboBox;
		// The marker is set by BasicBeanTableEditor.createEditorForProperty for Boolean
		// properties.
		final boolean isBoolean = editorComponent.getClientProperty("boolean") != null; //$NON-NLS-1$

		clickCountToStart = 1;

		// Swing's combo box UI reads this property and adjusts its key and popup handling for use
		// inside a table.
		comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE); //$NON-NLS-1$
		delegate = new EditorDelegate() {
			@Override
			public void setCellEditorValue(Object value) {
				if (isBoolean) {
					// The value must be a non-null Boolean. Unboxing null throws
					// NullPointerException. True selects index 0 and false selects index 1.
					boolean booleanValue = ((Boolean) value).booleanValue();
					comboBox.setSelectedIndex(booleanValue ? 0 : 1);
				} else {
					comboBox.setSelectedItem(value);
				}
			}

			@Override
			public Object getCellEditorValue() {
				if (isBoolean) {
					// Any index other than 0, including -1 when nothing is selected, reads as
					// FALSE.
					return comboBox.getSelectedIndex() == 0 ? Boolean.TRUE : Boolean.FALSE;
				} else {
					return comboBox.getSelectedItem();
				}
			}

			@Override
			public boolean shouldSelectCell(EventObject anEvent) {
				if (anEvent instanceof MouseEvent) {
					MouseEvent e = (MouseEvent) anEvent;
					// A drag does not select the cell, so dragging across cells does not change
					// the table selection.
					return e.getID() != MouseEvent.MOUSE_DRAGGED;
				}
				return true;
			}

			@Override
			public boolean stopCellEditing() {
				// Typed text in an editable combo box is not the selected item until
				// actionPerformed copies it in. Doing this before firing the stop lets
				// getCellEditorValue return the typed text.
				if (comboBox.isEditable()) {
					// Commit edited value.
					comboBox.actionPerformed(new ActionEvent(BeanTableCellEditor.this, 0, "")); //$NON-NLS-1$
				}
				return super.stopCellEditing();
			}
		};
		// Choosing an item fires an action that stops editing immediately.
		comboBox.addActionListener(delegate);
	}

	/**
	 * Returns the editor component of this {@code BeanTableCellEditor}.
	 * 
	 * @return the editor component of this {@code BeanTableCellEditor}.
	 */
	public JComponent getEditorComponent() {
		return editorComponent;
	}

	/**
	 * Set the number of mouse clicks needed to start editing. The default is {@code 1}.
	 * 
	 * @param count number of mouse clicks needed to start editing.
	 */
	public void setClickCountToStart(int count) {
		clickCountToStart = count;
	}

	/**
	 * Returns the number of clicks needed to start editing.
	 * 
	 * @return the number of clicks needed to start editing.
	 */
	public int getClickCountToStart() {
		return clickCountToStart;
	}

	/**
	 * Forwards the message from the CellEditor to the delegate.
	 * 
	 * @return the edited value.
	 * @see EditorDelegate#getCellEditorValue
	 */
	@Override
	public Object getCellEditorValue() {
		return delegate.getCellEditorValue();
	}

	/**
	 * Forwards the message from the CellEditor to the delegate.
	 * 
	 * @see EditorDelegate#isCellEditable(EventObject)
	 */
	@Override
	public boolean isCellEditable(EventObject anEvent) {
		return delegate.isCellEditable(anEvent);
	}

	/**
	 * Forwards the message from the CellEditor to the delegate.
	 * 
	 * @see EditorDelegate#shouldSelectCell(EventObject)
	 */
	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		return delegate.shouldSelectCell(anEvent);
	}

	/**
	 * Forwards the message from the CellEditor to the delegate.
	 * 
	 * @see EditorDelegate#stopCellEditing
	 */
	@Override
	public boolean stopCellEditing() {
		return delegate.stopCellEditing();
	}

	/**
	 * Forwards the message from the CellEditor to the delegate.
	 * 
	 * @see EditorDelegate#cancelCellEditing
	 */
	@Override
	public void cancelCellEditing() {
		delegate.cancelCellEditing();
	}

	/**
	 * Returns the editor component initialized with the value of the cell.
	 * 
	 * @param table the {@code JTable} that is asking the editor to edit
	 * @param value the value of the cell to be edited; it is up to the specific editor to interpret
	 *            and draw the value. For example, if value is the string "true", it could be drawn
	 *            as a string or as a checked check box
	 * @param isSelected true if the cell is to be rendered with highlighting
	 * @param row the row of the cell being edited
	 * @param column the column of the cell being edited
	 * @return the component for editing, or {@code null} if the value for the editor could not be
	 *         obtained
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {

		// Get the value for the editor
		B bean = heart.getDataModel().getBean(row);
		// Converts the view column to the model column, because columns may be reordered. For
		// example, view column 0 may be model column 2.
		int columnIndex = table.getColumnModel().getColumn(column).getModelIndex();
		PresentationProperties presentation = heart.getPresentationProperties(columnIndex);
		try {
			// The property name is null when the column has no presentation properties. The
			// returned value replaces the value the table supplied.
			value = tableEditor.getPropertyValueForEditor(bean,
					(presentation != null) ? presentation.getPropertyName() : null, value);
		} catch (Exception ex) {
			// Any failure is reported with the table's window as owner, and the cell is not
			// edited.
			DefaultExceptionHandler.handleUnknownException(ex, SwingUtilities.getWindowAncestor(table));

			// Return null, to indicate to the JTable class that the cell editor should not be used

			// Ensure that the JTable component gains focus
			table.requestFocusInWindow();

			table.repaint();

			return null;
		}

		// set the value to the delegate
		delegate.setCellEditorValue(value);

		// Only check boxes copy the renderer's background and border. Other editors keep their own
		// look.
		if (editorComponent instanceof JCheckBox) {
			TableCellRenderer renderer = table.getCellRenderer(row, column);
			// hasFocus is passed as true so the copied colors match a focused cell.
			Component rendererComponent = renderer.getTableCellRendererComponent(table, value, isSelected,
					true, row, column);
			if (rendererComponent != null) {
				// Use the color of the cell renderer
				editorComponent.setOpaque(true);
				editorComponent.setBackground(rendererComponent.getBackground());
				// If the renderer is a JComponent then use its border as well
				if (rendererComponent instanceof JComponent) {
					editorComponent.setBorder(((JComponent) rendererComponent).getBorder());
				}
			} else {
				// Empty renderer
				editorComponent.setOpaque(false);
			}
		}
		return editorComponent;
	}

	/**
	 * The protocol for the editor delegate for this component.
	 * 
	 * @see DefaultCellEditor
	 * @see JTable
	 * @see BeanTableEditor
	 */
	protected abstract class EditorDelegate implements ActionListener, ItemListener, Serializable {

		/**
		 * Returns the value of this cell editor.
		 * 
		 * @return the value of this cell editor
		 */
		public abstract Object getCellEditorValue();

		/**
		 * Sets the value of this cell editor.
		 * 
		 * @param value the value of this cell editor
		 */
		public abstract void setCellEditorValue(Object value);

		/**
		 * Returns true if {@code anEvent} is <b>not</b> a {@code MouseEvent}. Otherwise, it returns
		 * true if the number of clicks is at least
		 * {@code BeanTableCellEditor.this.clickCountToStart}.
		 * 
		 * @param anEvent the event
		 * @return true if 1) {@code anEvent} is <b>not</b> a {@code MouseEvent} or 2) if the number
		 *         of clicks is at least {@code BeanTableCellEditor.this.clickCountToStart}.
		 */
		public boolean isCellEditable(EventObject anEvent) {
			// With clickCountToStart 2, a single click returns false and a double click returns
			// true. Keyboard and other non-mouse events always start editing.
			if (anEvent instanceof MouseEvent) {
				return ((MouseEvent) anEvent).getClickCount() >= clickCountToStart;
			}
			return true;
		}

		/**
		 * Returns true.
		 * 
		 * @param anEvent the event
		 * @return true
		 */
		public boolean shouldSelectCell(EventObject anEvent) {
			return true;
		}

		/**
		 * Returns true
		 * 
		 * @param anEvent the event
		 * @return true
		 */
		public boolean startCellEditing(EventObject anEvent) {
			return true;
		}

		/**
		 * Informs the editor that it has been stopped.
		 * 
		 * @return true
		 */
		public boolean stopCellEditing() {
			// Listeners, normally the JTable, then read getCellEditorValue and remove the editor.
			// A stop is never refused.
			BeanTableCellEditor.this.fireEditingStopped();
			return true;
		}

		/**
		 * Informs the editor that editing is cancelled.
		 */
		public void cancelCellEditing() {
			BeanTableCellEditor.this.fireEditingCanceled();
		}

		/**
		 * When an action is performed, editing is ended.
		 * 
		 * @param e the action event
		 * @see #stopCellEditing
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Goes through the outer stopCellEditing so that delegate overrides, such as the combo
			// box commit, still run.
			BeanTableCellEditor.this.stopCellEditing();
		}

		/**
		 * When an item's state changes, editing is ended.
		 * 
		 * @param e the item event
		 * @see #stopCellEditing
		 */
		@Override
		public void itemStateChanged(ItemEvent e) {
			BeanTableCellEditor.this.stopCellEditing();
		}
	}

}
