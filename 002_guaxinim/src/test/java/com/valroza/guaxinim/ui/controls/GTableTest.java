package com.valroza.guaxinim.ui.controls;

import static org.junit.Assert.assertEquals;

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
    public void ancestorBindingWinsOverTableOwnAndTabLeavesTable() throws Exception {
        AtomicInteger confirmed = new AtomicInteger();
        GTable table = Edt.call(() -> new GTable(3, 2));
        JTextField next = Edt.call(JTextField::new);
        // No cell is selected: a synthetic key event carries no extended key code, which would let
        // JTable start editing the lead cell.
        JPanel form = Edt.call(JPanel::new);
        Edt.run(() -> {
            form.add(table);
            form.add(next);
            new ActionManager("form", form).addComponentAction(new BasicAction("Confirmar", "ENTER") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    confirmed.incrementAndGet();
                }
            });
        });
        Edt.show(form, table);
        Edt.run(() -> {
            Edt.type(table, "ENTER");
            assertEquals(1, confirmed.get());
            assertEquals(-1, table.getSelectedRow());
            Edt.type(table, "TAB");
            assertEquals(-1, table.getSelectedColumn());
        });
        Edt.waitFor(next::isFocusOwner, "focus to leave the table on Tab");
    }
}
