package com.assaabloy.mobilekeys.common.closing;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.jetbrains.annotations.NotNull;

/**
 * Makes it possible to group closeables in a single class, useful when grouping closeables that acts together.
 */
public final class CloseableGroup implements Closeable {

    @NotNull
    public List<Closeable> closeables = new ArrayList<>();

    /**
     * Closes all the closables in this group in the opposite order by which they where added.
     * The first failure is rethrown once all of them have been closed.
     */
    @Override
    public final void close() {
        Throwable exception = null;
        ListIterator<Closeable> iterator = closeables.listIterator(closeables.size());
        while (iterator.hasPrevious()) {
            Closeable closeable = iterator.previous();
            try {
                closeable.close();
            } catch (Throwable t) {
                if (exception == null) {
                    exception = t;
                }
            }
        }
        if (exception != null) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
};
