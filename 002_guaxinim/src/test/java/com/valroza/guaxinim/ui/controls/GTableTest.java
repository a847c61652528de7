/*
 * Sends real key presses through Robot to a focused GTable inside a scroll pane and checks arrow
 * and Page Down navigation, an F5 action bound on the enclosing form, and Tab moving focus out of
 * the table. Robot presses go through the platform's focus handling, so the form is shown and
 * focus on the table is awaited before the first key.
 */
package com.valroza.guaxinim.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valroza.guaxinim.ui.Edt;
import com.valroza.guaxinim.ui.actions.ActionManager;
import com.valroza.guaxinim.ui.actions.BasicAction;

import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class GTableTest {

    @After
    public void tearDown() throws Exception {
        Edt.disposeAll();
    }

    @Test
    public void tableKeysWorkInScrollPaneAncestorKeyWinsOverEditAndTabLeavesTable() throws Exception {
        AtomicInteger refreshed = new AtomicInteger();
        GTable table = Edt.call(() -> new GTable(30, 2));
        JTextField next = Edt.call(JTextField::new);
        JPanel form = Edt.call(JPanel::new);
        Edt.run(() -> {
            form.add(new JScrollPane(table));
            form.add(next);
            new ActionManager("form", form).addComponentAction(new BasicAction("Atualizar", "F5") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    refreshed.incrementAndGet();
                }
            });
            table.changeSelection(0, 0, false, false);
        });
        Edt.show(form, table);
        // Edt.key runs off the event thread and waits for events to drain, so the selection read
        // next already reflects the key.
        Edt.key("DOWN");
        assertEquals(1, (int) Edt.call(table::getSelectedRow));
        Edt.key("PAGE_DOWN");
        // Thirty rows give Page Down room to move more than one row.
        assertTrue(Edt.call(table::getSelectedRow) > 1);
        // F5 is bound on the form; it must run that action once and must not start editing the
        // selected cell.
        Edt.key("F5");
        assertEquals(1, refreshed.get());
        assertFalse(Edt.call(table::isEditing));
        Edt.key("TAB");
        // The focus change finishes later on the event thread, so it is polled until it happens or
        // times out.
        Edt.waitFor(next::isFocusOwner, "focus to leave the table on Tab");
    }
}
