/*
 * Runs a shared three-parameter update statement from the holder inside a transaction and returns
 * Unit. call() passes the instance and a selector triple to dispatch. When the selector test
 * differs from 1, dispatch calls itself with another triple and returns that result; otherwise it
 * acquires the statement, binds firstParam, secondParam and thirdParam to positions 1, 2 and 3,
 * executes it, commits and releases it. The static toggle and counter are shared by every instance
 * and are rewritten on both paths.
 */
package com.selbevia.origo.api.sds.internal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class UpdateFieldsCallable implements Callable {
    public static int toggle = 1;
    public static int counter;
    /**
     * Bound to placeholders 1 and 3 with bindString; the long is bound to placeholder 2.
     */
    public String firstParam;
    public String thirdParam;
    public long secondParam;
    public DatabaseHolder holder;

    // The selector arguments pick the path: one re-enters with the opposite selector, the other binds and runs the update.
    public static Unit dispatch(int selector, int selectorOffset, int hash, Object[] args) {
        int notSelector = ~selector;
        int notOffset = ~selectorOffset;
        int notHash = ~hash;
        int either = selector | selectorOffset;
        int neither = ~(selectorOffset | notHash);
        Unit unit;
        UpdateFieldsCallable updateFieldsCallable;
        // A result other than 1 re-enters dispatch, exactly 1 runs the update.
        if ((neither | ~either) * 84 + ((selector | ~(hash | notOffset) | neither) * -84
                + ((~(notSelector | notHash) | ~(notSelector | notOffset) | ~(notOffset | notHash) | ~(either | hash)) * -84 + (selectorOffset * 85 + selector * 85))) != 1) {
            Object[] nextArgs = new Object[1];
            updateFieldsCallable = (UpdateFieldsCallable) args[0];
            nextArgs[0] = updateFieldsCallable;
            int state = toggle;
            counter = (((state | 0x67) << 1) - (state ^ 0x67)) % 128;
            // The nested call uses a different selector pair, and its Unit becomes this call's
            // result.
            unit = dispatch(177028233, -177028232, System.identityHashCode(updateFieldsCallable), nextArgs);
            int latest = toggle;
            int next = (latest & ~0x13 | ~latest & 0x13) + ((latest & 0x13) << 1);
            counter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } else {
            updateFieldsCallable = (UpdateFieldsCallable) args[0];
            int state = counter;
            int common = state & 0x2b;
            // Updates toggle from counter plus 0x2b, kept in 0..127 by the modulo.
            toggle = (((state | 0x2b) & ~common) + (common << 1)) % 128;
            DatabaseHolder databaseHolder = updateFieldsCallable.holder;
            SharedSQLiteStatement sharedSQLiteStatement = databaseHolder.updateFieldsStatement;
            // Both locals read the same field; the statement has to be released to the shared
            // statement it came from.
            SharedSQLiteStatement sharedSQLiteStatement2 = databaseHolder.updateFieldsStatement;
            SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
            // The parameters are bound before the transaction opens, so a binding failure never
            // starts one.
            statement.bindString(1, updateFieldsCallable.firstParam);
            statement.bindLong(2, updateFieldsCallable.secondParam);
            statement.bindString(3, updateFieldsCallable.thirdParam);
            try {
                RoomDatabase database = databaseHolder.database;
                database.beginTransaction();
                try {
                    // The update runs on the acquired statement; setTransactionSuccessful is
                    // reached only if it returns normally.
                    statement.e0();
                    database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    // The inner finally ends the transaction, rolling back when it was not marked
                    // successful, and the outer finally then releases the statement, so both
                    // happen even on failure.
                    database.endTransaction();
                }
            } finally {
                sharedSQLiteStatement2.release(statement);
            }
            int latest = toggle;
            int next = ((latest ^ 0x6d | latest & 0x6d) << 1) - ~-(~latest & 0x6d | latest & ~0x6d) - 1;
            counter = next % 128;
            if (next % 2 != 0) {
                int trap = 42 / 0;
            }
        }
        return unit;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object[] args = {this};
        return dispatch(-1749101716, 1749101716, System.identityHashCode(this), args);
    }

    public UpdateFieldsCallable() {}
}
