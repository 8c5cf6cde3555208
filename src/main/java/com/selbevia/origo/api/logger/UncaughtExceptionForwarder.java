/*
 * As a thread's uncaught-exception handler, passes the reporter, thread and throwable to
 * EncryptedLogger.Invoker.invoke, together with fixed keys and the current time.
 */
package com.selbevia.origo.api.logger;

public final class UncaughtExceptionForwarder implements Thread.UncaughtExceptionHandler {
    public final EncryptedLogger reporter;

    public UncaughtExceptionForwarder(EncryptedLogger reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        char[] table = EncryptedLogger.Invoker.table;
        Object[] args = {reporter, thread, throwable};
        EncryptedLogger.Invoker.invoke(-1814907046, 1814907047, (int) System.currentTimeMillis(), args);
    }
}
