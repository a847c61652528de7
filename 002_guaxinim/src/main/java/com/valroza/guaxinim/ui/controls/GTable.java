package com.valroza.guaxinim.ui.controls;

import java.applet.Applet;
import java.awt.AWTKeyStroke;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Tabla estandar.
 * <p>
 * En esta tabla la tecla tab se utiliza para la navegacion entre componentes
 * en lugar de la navegacion entre celdas.
 * </p>
 *
 * @see JTable
 */
public class GTable extends JTable {

    /**
     * Construct a GTable to display the values in the two dimensional array,
     * dataVector, with the column names, columnNames.
     * 
     * @param rowData
     *            the data for the new table
     * @param columnNames
     *            names of each column
     */
    public GTable(Object[][] rowData, Object columnNames[]) {
        super(rowData, columnNames);
        // Every constructor ends with customizeJTable, so the keyboard behaviour is the same
        // however the table is built.
        customizeJTable();
    }

    /**
     * Construct a GTable to display the values in the Vector of Vectors,
     * dataVector, with column names, columnNames.
     * 
     * @param dataVector
     *            the data for the new table
     * @param columnNames
     *            names of each column
     */
    public GTable(Vector dataVector, Vector columnNames) {
        super(dataVector, columnNames);
        customizeJTable();
    }

    /**
     * Constructs a GTable with numRow and numColumns of empty cells using
     * DefaultTableModel. The columns will have names of the form "A", "B", "C",
     * etc.
     * 
     * @param numRows
     *            the number of rows the table holds
     * @param numColumns
     *            the number of columns the table holds
     * 
     * @see javax.swing.table.DefaultTableModel
     */
    public GTable(int numRows, int numColumns) {
        super(numRows, numColumns);
        customizeJTable();
    }

    /**
     * Constructs a GTable that is initialized with dm as the data model, cm as
     * the column model, and sm as the row selection model. If any of the
     * parameters are null this method will initialize the table with the
     * corresponding default model. The autoCreateColumnsFromModel flag is set
     * to false if c is non-null, otherwise it is set to true and the column
     * model is populated with suitable TableColumns for the columns in dm.
     * 
     * @param dm
     *            the data model for the table
     * @param cm
     *            the column model for the table
     * @param sm
     *            the row selection model for the table
     */
    public GTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);
        customizeJTable();
    }

    /**
     * Constructs a GTable that is initialized with dm as the data model, cm as
     * the column model, and a default selection model.
     * 
     * @param dm
     *            the data model for the table
     * @param cm
     *            the column model for the table
     */
    public GTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        customizeJTable();
    }

    /**
     * Constructs a GTable from dm, a default DefaultTableColumnModel and a
     * default ListSelectionModel.
     * 
     * @param dm
     *            the data model for the table
     */
    public GTable(TableModel dm) {
        super(dm);
        customizeJTable();
    }

    /**
     * Constructs a default GTable that is initialized with a default data model, a default column model, and a
     * default selection model.
     * 
     * @see #createDefaultDataModel
     * @see #createDefaultColumnModel
     * @see #createDefaultSelectionModel
     */
    public GTable() {
        super();
        customizeJTable();
    }

    /**
     * Realiza la personalizacion de la tabla.
     */
    private void customizeJTable() {

        unregisterUnwantedKeyStrokes();

        setComponentTraversalKeys();
    }

    /**
     * Quita las combinaciones de teclas que no se necesitan.
     */
    private void unregisterUnwantedKeyStrokes() {
        // quitar combinacion de teclas
        Set<KeyStroke> unwantedKeys = new HashSet<KeyStroke>();
        // TAB and shift TAB are unbound here so they reach focus traversal. control SPACE is
        // dropped as well.
        unwantedKeys.add(KeyStroke.getKeyStroke("TAB"));
        unwantedKeys.add(KeyStroke.getKeyStroke("shift TAB"));
        unwantedKeys.add(KeyStroke.getKeyStroke("control SPACE"));

        // Walks the whole parent chain of the ancestor input map. Removing a keystroke only from
        // the first map would leave a binding inherited from a parent map still active.
        for (InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); inputMap != null; inputMap = inputMap.getParent()) {
            for (KeyStroke key : unwantedKeys) {
                if (inputMap.get(key) != null) {
                    inputMap.remove(key);
                }
            }
        }
    }

    /**
     * Configura esta tabla para que la tecla "Tab" sea tomada por la navegacion entre componentes.
     */
    private void setComponentTraversalKeys() {
        // do the same for focus traversal key
        Set<AWTKeyStroke> forwardKeys = new HashSet<AWTKeyStroke>(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        // Copies the current set because getFocusTraversalKeys returns an unmodifiable set. Adding
        // to it keeps the keys the table already had.
        forwardKeys.add(KeyStroke.getKeyStroke("TAB"));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);

        Set<AWTKeyStroke> backwardKeys = new HashSet<AWTKeyStroke>(getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        backwardKeys.add(KeyStroke.getKeyStroke("shift TAB"));
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);
    }

    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {

        // Only key pressed events, passed on to the bindings of the ancestors
        if (e.getID() == KeyEvent.KEY_PRESSED
                && condition == WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {

            Container parent = this;

            // Searches this table and then each JComponent ancestor up to the first Window or
            // Applet. The first ancestor-level binding found wins over any later one.
            while (parent != null && !(parent instanceof Window)
                    && !(parent instanceof Applet)) {

                if (parent instanceof JComponent) {

                    JComponent jParent = (JComponent) parent;
                    InputMap im = jParent.getInputMap(condition);
                    ActionMap am = jParent.getActionMap();
                    Object binding = im.get(ks);
                    Action action = (binding == null) ? null : am.get(binding);

                    if (action != null) {
                        // When action was disabled => pass key farther
                        return SwingUtilities.notifyAction(action, ks, e, this, e.getModifiers());
                    }
                }
                parent = parent.getParent();
            }
        }

        // Reached when no ancestor binding matched, or when the event was not a redirected press.
        return super.processKeyBinding(ks, e, condition, pressed);
    }
}
