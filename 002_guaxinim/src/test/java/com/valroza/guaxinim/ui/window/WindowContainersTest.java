/*
 * Tests three containers that host a GWindowPanel: a tab made by WindowFactoryTab, a
 * GWindowContainerDialog (modal or floating) and a GWindowContainerInternalFrame on a
 * GDesktopPane. Screen's windowClose returns allowClose, so each test can veto a close and then
 * allow it. Every Swing call runs through Edt. tearDown clears the registered WindowFactory and
 * disposes windows so one test's state cannot leak into the next.
 */
package com.valroza.guaxinim.ui.window;

import static org.junit.Assert.*;

import com.valroza.guaxinim.services.Services;
import com.valroza.guaxinim.ui.Edt;
import com.valroza.guaxinim.ui.containers.GDesktopPane;
import com.valroza.guaxinim.ui.controls.GTabComponent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import org.junit.After;
import org.junit.Test;

public class WindowContainersTest {

    static class Screen extends GWindowPanel {
        /**
         * Returned by windowClose: false makes each container keep the window open.
         */
        boolean allowClose = true;

        Screen(String title) {
            setPreferredSize(new Dimension(300, 200));
            setWindowTitle(title);
        }

        @Override
        public boolean windowClose() {
            return allowClose;
        }
    }

    @After
    public void tearDown() throws Exception {
        // Registering null drops the factory the modal-dialog test registered.
        Services.registerService(WindowFactory.class, null);
        Edt.disposeAll();
    }

    private static void click(Component c) {
        // Synthetic left click at (1,1) with click count 1, dispatched straight to the component,
        // so the header buttons react without a real mouse.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    private static void closeByUser(java.awt.Window window) {
        // WINDOW_CLOSING reaches the window's listeners just as the title-bar close button would.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    }

    @Test
    public void tabHeaderFollowsTitleClosesUnlessVetoedAndDetachesIntoDialogAndBack() throws Exception {
        JTabbedPane tabs = Edt.call(JTabbedPane::new);
        Edt.show(tabs, null);
        Edt.run(() -> {
            Screen screen = new Screen("Clientes");
            WindowContainer container = new WindowFactoryTab(tabs).createWindow(screen);
            container.open();
            // As the assertions show, header component 0 is the title label, 1 detaches the tab
            // and 2 closes it.
            GTabComponent header = (GTabComponent) tabs.getTabComponentAt(0);
            screen.setWindowTitle("Clientes ativos");
            assertEquals("Clientes ativos", ((JLabel) header.getComponent(0)).getText());

            screen.allowClose = false;
            // With the close vetoed, clicking close leaves the container open.
            click(header.getComponent(2));
            assertTrue(container.isOpened());

            // Detaching moves the screen into a GAttachableDialog with the same title and removes
            // its tab.
            click(header.getComponent(1));
            GAttachableDialog dialog = (GAttachableDialog) screen.getWindow();
            assertTrue(dialog.isVisible());
            assertEquals("Clientes ativos", dialog.getTitle());
            assertEquals(0, tabs.getTabCount());

            // Closing the detached dialog reattaches it: the same screen and the same header
            // return at index 0.
            closeByUser(dialog);
            assertFalse(dialog.isVisible());
            assertSame(screen, tabs.getComponentAt(0));
            assertSame(header, tabs.getTabComponentAt(0));

            screen.allowClose = true;
            // With the veto lifted, the same close button removes the tab.
            click(header.getComponent(2));
            assertFalse(container.isOpened());
            assertEquals(0, tabs.getTabCount());
        });
    }

    @Test
    public void modalDialogFromShowWindowBlocksUntilClosedAndFloatingOneDoesNot() throws Exception {
        // showWindow and createFloatingWindow below take their WindowFactory from Services, so one
        // is registered first.
        Services.registerService(WindowFactory.class, new WindowFactoryTab(new JTabbedPane()));
        BasicOperationWindowPanelTest.Operation operation = Edt.call(
                () -> new BasicOperationWindowPanelTest.Operation("Pedido"));
        CountDownLatch returned = new CountDownLatch(1);
        // A modal dialog blocks its caller until closed, so showWindow(true) runs in a later event
        // and the latch drops only once it returns.
        SwingUtilities.invokeLater(() -> {
            operation.showWindow(true);
            returned.countDown();
        });
        // Polls until the dialog shows, because showWindow's event may still be queued.
        Edt.waitFor(operation::isShowing, "the modal dialog");
        GWindowContainerDialog dialog = Edt.call(() -> (GWindowContainerDialog) operation.getWindow());
        Edt.run(() -> {
            assertTrue(dialog.isModal());
            operation.setWindowTitle("Pedido 7");
            assertEquals("Pedido 7", dialog.getTitle());
            operation.allowClose = false;
            // ESCAPE on the field asks to close; with the veto it stays visible.
            Edt.press(operation.field, "ESCAPE");
            assertTrue(dialog.isVisible());
        });
        // Still 1: showWindow has not returned while the modal dialog is open.
        assertEquals(1, returned.getCount());
        Edt.run(() -> {
            operation.allowClose = true;
            closeByUser(dialog);
            // An allowed close disposes the dialog, and only then may showWindow return, within 5
            // s.
            assertFalse(dialog.isDisplayable());
        });
        assertTrue(returned.await(5, TimeUnit.SECONDS));

        Edt.run(() -> {
            WindowContainer floating = Services.getService(WindowFactory.class).createFloatingWindow(new Screen("Ajuda"));
            floating.open();
            assertTrue(floating.isOpened());
            // A floating window is hosted in a non-modal dialog.
            assertFalse(((GWindowContainerDialog) floating.getWindow()).isModal());
        });
    }

    @Test
    public void internalFrameOpensOnDesktopFollowsTitleAndHonoursVeto() throws Exception {
        GDesktopPane desktop = Edt.call(GDesktopPane::new);
        Edt.run(() -> desktop.setPreferredSize(new Dimension(800, 600)));
        Edt.show(desktop, null);
        Edt.run(() -> {
            Screen screen = new Screen("Estoque");
            GWindowContainerInternalFrame frame = new GWindowContainerInternalFrame(desktop, screen, true, true);
            frame.open();
            assertTrue(frame.isOpened());
            // Opening adds the frame to the desktop and links the screen back to it.
            assertSame(frame, desktop.getAllFrames()[0]);
            assertSame(frame, screen.getWindowContainer());
            screen.setWindowTitle("Estoque baixo");
            assertEquals("Estoque baixo", frame.getTitle());

            screen.allowClose = false;
            // Vetoed close: the frame stays open and on the desktop.
            frame.close();
            assertTrue(frame.isOpened());
            screen.allowClose = true;
            frame.close();
            assertFalse(frame.isOpened());
            assertEquals(0, desktop.getAllFrames().length);
        });
    }
}
