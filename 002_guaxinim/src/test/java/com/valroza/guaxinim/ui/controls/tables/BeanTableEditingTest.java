/*
 * Builds a JTable on a small bean model and checks that the library's bean editors choose an
 * editor component for each property type, start editing on the right number of clicks, and write
 * values back. One test edits a plain bean through its setters; the other edits a DTO through a
 * facade and takes the reloaded DTO into the row. The model's setValueAt stores whatever bean the
 * editor returns, which is how a reloaded object reaches the list.
 */
package com.valroza.guaxinim.ui.controls.tables;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valroza.guaxinim.entities.Entity;
import com.valroza.guaxinim.entities.EntityDTO;
import com.valroza.guaxinim.entities.EntityDTOFacade;
import com.valroza.guaxinim.permission.SessionTokenFactory;
import com.valroza.guaxinim.ui.Edt;
import com.valroza.guaxinim.ui.UIDefaults;
import com.valroza.guaxinim.ui.controls.GComboBox;
import com.valroza.guaxinim.ui.controls.GDateTimeChooser;
import com.valroza.guaxinim.ui.controls.GNumberTextField;
import com.valroza.guaxinim.ui.controls.GTextField;
import com.valroza.guaxinim.ui.controls.tables.editors.BasicBeanTableEditor;
import com.valroza.guaxinim.ui.controls.tables.editors.BeanTableCellEditor;
import com.valroza.guaxinim.ui.controls.tables.editors.EntityDTOFacadeBasedBeanTableEditor;
import com.valroza.guaxinim.ui.presentation.PresentationProperties;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.junit.Test;

public class BeanTableEditingTest {

    /**
     * A bean with one property of each kind the editors handle here: text, whole number, date and
     * boolean, with known starting values.
     */
    public static class Item {
        private String name = "a";
        private Integer quantity = 1;
        private Date when = new Date(0);
        private boolean active = true;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Integer getQuantity() { return quantity; }
        public void setQuantity(Integer quantity) { this.quantity = quantity; }
        public Date getWhen() { return when; }
        public void setWhen(Date when) { this.when = when; }
        public boolean isActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
    }

    /**
     * Its ID is always 7 and its setter fails the test, so every write must go through the facade.
     */
    public static class ItemDTO implements EntityDTO<Entity> {
        private final String name;

        ItemDTO(String name) { this.name = name; }

        @Override public long getID() { return 7; }
        public String getName() { return name; }
        public void setName(String name) { throw new AssertionError("edits go through the facade"); }
    }

    /** The application's part: a bean table model whose columns are edited by the library's editors. */
    static <B> JTable table(List<B> beans, BeanTableEditor<B> editor, String... properties) {
        // A local class so it can use the beans, editor and property names of the enclosing call;
        // it acts as its own data model.
        class Model extends AbstractTableModel implements BeanTableModel<B>, BeanTableHeart<B> {
            @Override public B getBean(int row) { return beans.get(row); }
            @Override public BeanTableModel<B> getDataModel() { return this; }
            @Override public PresentationProperties getPresentationProperties(int c) { return new PresentationProperties(properties[c]); }
            @Override public int getRowCount() { return beans.size(); }
            @Override public int getColumnCount() { return properties.length; }
            @Override public boolean isCellEditable(int r, int c) { return editor.isPropertyEditable(properties[c]); }
            @Override public Object getValueAt(int r, int c) {
                B bean = beans.get(r);
                // Reads the property through its JavaBeans read method; a name without a getter
                // surfaces as IllegalStateException.
                return get(() -> new PropertyDescriptor(properties[c], bean.getClass()).getReadMethod().invoke(bean));
            }
            @Override public void setValueAt(Object v, int r, int c) {
                // The editor returns the bean to keep, so an editor can hand back a new object
                // instead of changing the old one.
                beans.set(r, get(() -> editor.setPropertyValueFromEditor(beans.get(r), properties[c], v)));
            }
        }
        Model model = new Model();
        JTable table = new JTable(model);
        for (int c = 0; c < properties.length; c++) {
            // Each column gets its own cell editor around the component the bean editor picks for
            // that property.
            table.getColumnModel().getColumn(c).setCellEditor(
                    new BeanTableCellEditor<>(model, editor, editor.getEditorComponentForProperty(properties[c])));
        }
        return table;
    }

    /**
     * Wraps checked exceptions in IllegalStateException so reflection and editor calls can run
     * inside model methods that cannot throw them.
     */
    static <T> T get(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts editing the cell as a mouse press with that many clicks does; null when it does not start. */
    static Component edit(JTable table, int column, int clicks) {
        // Always row 0; the press carries the click count that decides whether editing starts.
        table.editCellAt(0, column, new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, clicks, false));
        return table.getEditorComponent();
    }

    @Test
    public void cellsAreEditedIntoTheBeanThroughItsSetters() throws Exception {
        Edt.run(() -> {
            Item item = new Item();
            String[] properties = {"name", "quantity", "when", "active"};
            JTable table = table(new ArrayList<>(asList(item)), new BasicBeanTableEditor<>(Item.class, properties), properties);

            // One click does not open a text cell; two do.
            assertNull(edit(table, 0, 1));
            GTextField text = (GTextField) edit(table, 0, 2);
            assertEquals("a", text.getText());
            text.setText("b");
            // Stopping the edit commits the text into the bean through setValueAt.
            table.getCellEditor().stopCellEditing();

            GNumberTextField number = (GNumberTextField) edit(table, 1, 2);
            assertEquals(Integer.valueOf(1), number.getValue());
            number.setText(UIDefaults.getNumberFormat().format(12345.7)); // whole number classes drop the fraction
            table.getCellEditor().stopCellEditing();

            GDateTimeChooser chooser = (GDateTimeChooser) edit(table, 2, 2);
            assertEquals(new Date(0), chooser.getDate());
            chooser.setText("02/03/2024 10:20:30");
            table.getCellEditor().stopCellEditing();

            GComboBox<?> combo = (GComboBox<?>) edit(table, 3, 1); // one click for combo boxes and check boxes
            // Index 0 shows true, the bean's starting value; index 1 stands for false.
            assertEquals(0, combo.getSelectedIndex());
            combo.setSelectedIndex(1); // choosing ends the edit by itself
            assertFalse(table.isEditing());

            assertEquals("b", item.getName());
            // The fraction was dropped, not rounded: 12345.7 became 12345.
            assertEquals(Integer.valueOf(12345), item.getQuantity());
            // Compared through the shared date-time format, so the expected Date is read in the
            // same time zone as the edited text.
            assertEquals(UIDefaults.getDateTimeFormat().parseObject("02/03/2024 10:20:30"), item.getWhen());
            assertFalse(item.isActive());
            // Opening the cell again shows the stored false.
            assertEquals(1, ((GComboBox<?>) edit(table, 3, 1)).getSelectedIndex());
        });
    }

    @Test
    public void facadeEditorWritesThroughFacadeAndRowTakesReloadedDTO() throws Exception {
        // The session token is global, so the old one is saved here and restored whatever happens.
        Object token = SessionTokenFactory.getToken();
        try {
            Edt.run(() -> {
                Object session = new Object();
                SessionTokenFactory.setToken(session);
                List<Object> calls = new ArrayList<>();
                // A one-element array stands for the stored name, so the facade can change it and
                // each reload returns the latest value.
                String[] stored = {"x"};
                EntityDTOFacadeBasedBeanTableEditor<Entity, ItemDTO> editor = new EntityDTOFacadeBasedBeanTableEditor<>(
                        ItemDTO.class, new String[] {"name"}, () -> {
                            // Records each time the supplier is asked for a facade.
                            calls.add("facade");
                            return new EntityDTOFacade<Entity, ItemDTO>() {
                                @Override
                                public void editProperty(Object t, long id, String property, Object value) {
                                    calls.addAll(asList(t, id, property));
                                    stored[0] = (String) value;
                                }

                                @Override
                                public ItemDTO findDTOByID(Object t, long id) {
                                    calls.addAll(asList(t, id));
                                    return new ItemDTO(stored[0]);
                                }
                            };
                        });
                ItemDTO original = new ItemDTO("x");
                List<ItemDTO> rows = new ArrayList<>(asList(original));
                JTable table = table(rows, editor, "name");
                // Two edits in a row; the second starts from the row the first one replaced.
                for (String name : new String[] {"y", "z"}) {
                    ((GTextField) edit(table, 0, 2)).setText(name);
                    table.getCellEditor().stopCellEditing();
                }
                // The row now holds the DTO returned by findDTOByID, not the one it started with.
                assertNotSame(original, rows.get(0));
                assertEquals("z", rows.get(0).getName());
                // The facade is supplied once for both edits; each edit calls editProperty with
                // the session token, ID 7 and the property name, then findDTOByID with the token
                // and ID, and asList boxes the long ID as 7L.
                assertEquals(asList("facade", session, 7L, "name", session, 7L, session, 7L, "name", session, 7L), calls);
            });
        } finally {
            SessionTokenFactory.setToken(token);
        }
    }
}
