/*
 * Exercises an operation window panel through a tab-based WindowFactory registered in Services:
 * opening it, confirming with Ctrl+Enter, and closing or cancelling with Escape. The Operation
 * subclass records which button hook ran before delegating to the panel, and its windowClose
 * answer decides whether closing may go ahead. Key bindings are run with Edt.press, which needs no
 * focus, inside Edt.run on the event thread.
 */
package com.valroza.guaxinim.ui.window;

import static org.junit.Assert.*;

import com.valroza.guaxinim.services.Services;
import com.valroza.guaxinim.ui.Edt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class BasicOperationWindowPanelTest {

    /** An operation window as an application writes one: a field in the centre, hooks overridden. */
    static class Operation extends BasicOperationWindowPanel {
        final List<String> calls = new ArrayList<>();
        final JTextField field = new JTextField(10);
        /**
         * The answer windowClose gives; false vetoes closing.
         */
        boolean allowClose = true;

        Operation(String title) {
            panelCenter.add(field);
            setWindowTitle(title);
        }

        @Override
        protected void okClicked() {
            calls.add("ok");
            // Calling super keeps the panel's own handling, which the tab-count checks show
            // removes the tab.
            super.okClicked();
        }

        @Override
        protected void cancelClicked() {
            calls.add("cancel");
            super.cancelClicked();
        }

        @Override
        protected void closeClicked() {
            calls.add("close");
            super.closeClicked();
        }

        @Override
        public boolean windowClose() {
            return allowClose;
        }

        /**
         * Names the visible buttons; ok and cancel each leave a trailing space, so both together
         * read as "ok cancel ".
         */
        String buttons() {
            return (buttonOk.isVisible() ? "ok " : "") + (buttonCancel.isVisible() ? "cancel " : "")
                    + (buttonClose.isVisible() ? "close" : "");
        }
    }

    @After
    public void tearDown() throws Exception {
        // Registering null drops the factory, so the next test starts with none, as the first test
        // needs.
        Services.registerService(WindowFactory.class, null);
        Edt.disposeAll();
    }

    private static JTabbedPane registerTabs() throws Exception {
        JTabbedPane tabs = Edt.call(JTabbedPane::new);
        // Windows opened through this factory become tabs of the pane shown next.
        Services.registerService(WindowFactory.class, new WindowFactoryTab(tabs));
        Edt.show(tabs, null);
        return tabs;
    }

    @Test
    public void showWindowOpensThroughRegisteredFactoryAndCtrlEnterConfirms() throws Exception {
        Operation operation = Edt.call(() -> new Operation("Pedido"));
        try {
            Edt.run(() -> operation.showWindow(false));
            // showWindow with no registered factory must throw IllegalStateException; reaching
            // this line fails the test.
            fail("no factory registered");
        } catch (IllegalStateException expected) {
        }
        JTabbedPane tabs = registerTabs();
        Edt.run(() -> {
            operation.showWindow(false);
            assertSame(operation, tabs.getSelectedComponent());
            assertEquals("ok cancel ", operation.buttons());
            // Ctrl+Enter runs only the ok hook, and the panel leaves the tab pane.
            assertTrue(Edt.press(operation.field, "control ENTER"));
            assertEquals(Arrays.asList("ok"), operation.calls);
            assertEquals(0, tabs.getTabCount());
        });
    }

    @Test
    public void escapeRunsCloseOrCancelByModeAndWindowCloseCanVeto() throws Exception {
        JTabbedPane tabs = registerTabs();
        Operation operation = Edt.call(() -> new Operation("Consulta"));
        Edt.run(() -> {
            operation.showWindow(false);
            // false switches to the mode with only the close button.
            operation.changeOkCancelAndCloseButtonsVisibility(false);
            assertEquals("close", operation.buttons());
            operation.allowClose = false;
            // Escape runs close in this mode, but the veto keeps the tab open.
            assertTrue(Edt.press(operation.field, "ESCAPE"));
            assertEquals(1, tabs.getTabCount());

            operation.changeOkCancelAndCloseButtonsVisibility(true);
            operation.allowClose = true;
            assertEquals("ok cancel ", operation.buttons());
            // Back in ok and cancel mode, Escape runs cancel instead and the tab closes.
            assertTrue(Edt.press(operation.field, "ESCAPE"));
            assertEquals(Arrays.asList("close", "cancel"), operation.calls);
            assertEquals(0, tabs.getTabCount());
        });
    }
}
