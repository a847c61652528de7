/*
 * Drives a BasicAction both through a key binding that an ActionManager installs on a panel and
 * through the button of a BasicActionItem, and checks how key strokes are turned into shortcut
 * text. Edt.type delivers its press through the focused component, so the field is shown and given
 * focus before any key is sent. Windows opened by a test are disposed after it.
 */
package com.valroza.guaxinim.ui.actions;

import static org.junit.Assert.*;

import com.valroza.guaxinim.ui.Edt;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class ActionKeysTest {

    @After
    public void tearDown() throws Exception {
        Edt.disposeAll();
    }

    @Test
    public void keyRunsActionOnceAfterCommittingEditAndItemClickRunsItAndHidesWindow() throws Exception {
        // The action adds on the event thread while the assertions read from the test thread.
        List<Object> seen = new CopyOnWriteArrayList<>();
        JFormattedTextField field = Edt.call(() -> new JFormattedTextField(NumberFormat.getIntegerInstance()));
        BasicAction save = new BasicAction("Salvar", "control S") {
            @Override
            public void actionPerformed(ActionEvent e) {
                seen.add(field.getValue());
            }
        };
        JPanel panel = Edt.call(() -> {
            JPanel p = new JPanel();
            p.add(field);
            field.setValue(1L);
            new ActionManager("pedido", p).addComponentAction(save);
            return p;
        });
        Edt.show(panel, field);

        Edt.run(() -> {
            // The text is typed but not committed; the action recording 42 rather than 1 shows the
            // edit is committed before the action runs.
            field.setText("42");
            Edt.type(field, "control S");
            // This second press comes right after the first and is swallowed, so only one value is
            // recorded.
            Edt.type(field, "control S");
        });
        assertEquals(Arrays.asList(42L), seen);
        // Waiting past the minimum interval, with a 50 ms margin, lets the next press run again.
        Thread.sleep(BasicActionWrapper.MINIMUM_TIME_BETWEEN_EXECUTIONS + 50);
        Edt.run(() -> Edt.type(field, "control S"));
        assertEquals(2, seen.size());

        Edt.run(() -> {
            JDialog shortcuts = new JDialog();
            BasicActionItem item = new BasicActionItem(save);
            shortcuts.add(item);
            shortcuts.pack();
            shortcuts.setVisible(true);
            // The item's first child holds the key button and its second holds the label with the
            // action's name.
            AbstractButton key = (AbstractButton) ((Container) item.getComponent(0)).getComponent(0);
            assertEquals("Ctrl+S", key.getText());
            assertTrue(((JLabel) ((Container) item.getComponent(1)).getComponent(0)).getText().contains("Salvar"));
            // Clicking the key button runs the action and hides the window that holds the item.
            key.doClick();
            assertEquals(3, seen.size());
            assertFalse(shortcuts.isVisible());
        });
    }

    @Test
    public void keyStrokesReadAsShortCuts() {
        BasicActionItem item = new BasicActionItem(new BasicAction("x", "F5") {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });
        // Modifiers read as Shift, then Alt or Ctrl, then the key; a typed stroke reads as its
        // character, and control COMMA reads as Ctrl+<.
        for (String pair : new String[] {"F5=F5", "ESCAPE=ESC", "shift alt DELETE=Shift+Alt+Delete",
                "control shift PAGE_DOWN=Shift+Ctrl+PageDown", "control ADD=Ctrl++", "typed a=a", "control COMMA=Ctrl+<"}) {
            // Each pair is a KeyStroke spec and its expected text, split on the equals sign, which
            // none of the texts contain.
            String[] strokeAndText = pair.split("=");
            assertEquals(strokeAndText[1], item.keyStrokeToHumanShortCut(KeyStroke.getKeyStroke(strokeAndText[0])));
        }
    }
}
