package com.valroza.guaxinim.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/** Runs test code on the event dispatch thread and waits for what other threads do. */
public final class Edt {

    public interface Call<T> {
        T call() throws Exception;
    }

    public interface Block {
        void run() throws Exception;
    }

    @SuppressWarnings("unchecked")
    public static <T> T call(Call<T> call) throws Exception {
        Object[] result = new Object[2];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Throwable t) {
                result[1] = t;
            }
        });
        if (result[1] instanceof Exception) {
            throw (Exception) result[1];
        } else if (result[1] != null) {
            throw (Error) result[1];
        }
        return (T) result[0];
    }

    public static void run(Block block) throws Exception {
        call(() -> {
            block.run();
            return null;
        });
    }

    /** Waits up to 5 s for the condition, checked on the event dispatch thread. */
    public static void await(String what, BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !call(condition::getAsBoolean); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
        }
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
}
