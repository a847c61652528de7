package com.valroza.guaxinim.ui;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/** Runs test steps on the event dispatch thread and feeds key strokes to components. */
public final class Edt {

    public interface Step {
        void run() throws Exception;
    }

    public static <T> T call(Callable<T> callable) throws Exception {
        Object[] result = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = callable.call();
            } catch (Throwable t) {
                result[1] = t;
            }
        });
        if (result[1] instanceof Error) {
            throw (Error) result[1];
        } else if (result[1] != null) {
            throw (Exception) result[1];
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    public static void run(Step step) throws Exception {
        call(() -> {
            step.run();
            return null;
        });
    }

    public static void waitFor(Callable<Boolean> condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !call(condition); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
        }
    }

    /** Shows the content in a frame; waits until focus, when given, owns the focus. */
    public static void show(JComponent content, Component focus) throws Exception {
        run(() -> {
            JFrame frame = new JFrame();
            frame.add(content);
            frame.pack();
            frame.setVisible(true);
            if (focus != null) {
                focus.requestFocusInWindow();
            }
        });
        if (focus != null) {
            waitFor(focus::isFocusOwner, "focus");
        }
    }

    private static KeyEvent pressed(Component source, String stroke) {
        KeyStroke ks = KeyStroke.getKeyStroke(stroke);
        return new KeyEvent(source, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), ks.getModifiers(),
                ks.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
    }

    /** On the EDT: a key press that the focus manager delivers to the focused component. */
    public static void type(Component focused, String stroke) {
        focused.dispatchEvent(pressed(focused, stroke));
    }

    /** Off the EDT: a real press and release of the stroke's key (no modifiers) on the display. */
    public static void key(String stroke) throws Exception {
        Robot robot = new Robot();
        int code = KeyStroke.getKeyStroke(stroke).getKeyCode();
        robot.keyPress(code);
        robot.keyRelease(code);
        robot.waitForIdle();
    }

    /** On the EDT: runs the key bindings as if the source held the focus; true when one ran. */
    public static boolean press(Component source, String stroke) {
        return SwingUtilities.processKeyBindings(pressed(source, stroke));
    }

    /** The first component under root, depth first, that matches. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            T found = type.isInstance(c) && test.test(type.cast(c)) ? type.cast(c)
                    : c instanceof Container ? find((Container) c, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void disposeAll() throws Exception {
        run(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }
}
