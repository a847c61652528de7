/*
 * Tests a fingerprint login panel through a subclass that always reports a connected reader,
 * exposes its icon label and takes each reading from a queue the test fills. The test opens the
 * panel in a non-modal dialog on the event thread and records icon file names from property
 * changes. It then feeds readings and waits for the login count and icon changes. Closing the
 * dialog must end the reading thread with no further login.
 */
package com.valroza.guaxinim.ui.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valroza.guaxinim.ui.Edt;
import com.valroza.guaxinim.ui.controls.GLabel;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ImageIcon;

import org.junit.After;
import org.junit.Test;

public class LoginComDigitalWindowPanelTest {

    /** An application's login panel; its reader is a stand-in fed by the test. */
    static class Login extends LoginComDigitalWindowPanel {
        final GLabel icon = new GLabel();
        /**
         * Each array added is one reading; an empty queue makes a read return null after about 20
         * ms instead of blocking.
         */
        final BlockingQueue<byte[]> fingers = new LinkedBlockingQueue<>();
        final AtomicInteger logins = new AtomicInteger();
        /**
         * Set by whichever thread reads, so the test can join that thread after closing; volatile
         * because the test thread reads it.
         */
        volatile Thread reader;
        /**
         * Written by the test thread and read on the login call, hence volatile.
         */
        volatile boolean rejectNext;

        Login() {
            add(icon);
        }

        @Override protected boolean verificarLeitorImpressaoDigitalConectado() { return true; }
        @Override protected GLabel getLabelIconeImpressaoDigital() { return icon; }

        @Override
        protected byte[] obterLeituraISO() {
            reader = Thread.currentThread();
            try {
                return fingers.poll(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // An interrupt while waiting is reported like an empty poll.
                return null;
            }
        }

        @Override
        protected void efetuarLogin() {
            logins.incrementAndGet();
            // Copies the test's flag into the inherited error field; when it is true the test
            // expects the "invalido" icon to follow that login.
            erroUltimaLeitura = rejectNext;
        }
    }

    private GWindowContainerDialog dialog;

    @After
    public void dispose() throws Exception {
        Edt.disposeAll();
    }

    @Test
    public void readsAndLogsInOnEachReadUntilTheWindowCloses() throws Exception {
        Login login = Edt.call(Login::new);
        List<String> icons = new CopyOnWriteArrayList<>();
        login.icon.addPropertyChangeListener("icon", e -> {
            String path = ((ImageIcon) e.getNewValue()).getDescription();
            // Keeps only the text after the last '/', so a description ending in
            // "/fingerprint_cinza.png" is stored as "fingerprint_cinza.png".
            icons.add(path.substring(path.lastIndexOf('/') + 1));
        });
        Edt.run(() -> {
            dialog = new GWindowContainerDialog(login, false);
            dialog.open();
            // The grey icon is already the first one set by the time open() returns on the event
            // thread.
            assertEquals("fingerprint_cinza.png", icons.get(0));
        });
        Edt.waitFor(() -> icons.contains("fingerprint_preto.png") && icons.contains("fingerprint_lendo.png"), "ready icon");

        login.fingers.add(new byte[] {1});
        Edt.waitFor(() -> login.logins.get() == 1, "first login");
        // An accepted reading must not show the invalid icon.
        assertFalse(icons.contains("fingerprint_invalido.png"));
        login.rejectNext = true;
        login.fingers.add(new byte[] {2});
        Edt.waitFor(() -> login.logins.get() == 2, "second login");
        Edt.waitFor(() -> icons.contains("fingerprint_invalido.png"), "invalid icon");

        Edt.run(dialog::close);
        // This reading arrives after close, so it must not cause a third login.
        login.fingers.add(new byte[] {3});
        // Waits at most 5 s for the reading thread, which must end once the window is closed.
        login.reader.join(5000);
        assertFalse(login.reader.isAlive());
        assertEquals(2, login.logins.get());
    }
}
