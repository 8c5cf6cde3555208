/*
 * Runs a shared two-parameter update statement from the holder inside a transaction and returns
 * Unit. call() passes the instance, a selector pair and its identity hash to dispatch. When the
 * selector test differs from 1, dispatch binds firstParam to position 1 and secondParam to
 * position 2, executes the statement, commits and releases it; otherwise it calls itself with
 * another selector pair. The static toggle and counter are shared by every instance and change on
 * every pass.
 */
package com.selbevia.origo.api.sds.internal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class UpdateStatementCallable implements Callable {
    public static int toggle = 1;
    public static int counter;
    public String firstParam;
    /**
     * Bound with bindLong, so the int is widened to a long at placeholder 2.
     */
    public int secondParam;
    public DatabaseHolder holder;

    // The selector arguments pick the path: one binds and runs the update, the other re-enters with the opposite selector.
    public static Object dispatch(Object[] args, int selector, int selectorOffset, int hash) {
        int notSelector = ~selector;
        Unit unit;
        UpdateStatementCallable updateStatementCallable;
        if ((~(selector | selectorOffset) | ~(hash | notSelector)) * 433
                + ((~(~selectorOffset | hash) | notSelector) * -433 + (~(~hash | notSelector | selectorOffset) * 433 + (selectorOffset * 434 + selector * -432))) != 1) {
            updateStatementCallable = (UpdateStatementCallable) args[0];
            // counter becomes toggle + 115 folded into 0..127 before the update runs.
            counter = (toggle + 115) % 128;
            DatabaseHolder databaseHolder = updateStatementCallable.holder;
            SharedSQLiteStatement sharedSQLiteStatement = databaseHolder.updateStatement;
            // The same shared statement as the line above; release has to go back to the statement
            // it was acquired from.
            SharedSQLiteStatement sharedSQLiteStatement2 = databaseHolder.updateStatement;
            SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
            statement.bindString(1, updateStatementCallable.firstParam);
            statement.bindLong(2, updateStatementCallable.secondParam);
            try {
                RoomDatabase roomDatabase = databaseHolder.database;
                roomDatabase.beginTransaction();
                try {
                    // Executed inside the transaction; a throw skips setTransactionSuccessful, so
                    // the finally rolls the transaction back.
                    statement.e0();
                    roomDatabase.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            } finally {
                // Releases the statement after the transaction has ended, whether or not the
                // update succeeded.
                sharedSQLiteStatement2.release(statement);
            }
            int state = counter;
            int common = state & 0x43;
            int doubled = (state ^ 0x43 | common) << 1;
            int negated = -((state | 0x43) & ~common);
            toggle = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        } else {
            updateStatementCallable = (UpdateStatementCallable) args[0];
            int state = toggle;
            // The parity of this value chooses between the two re-entry branches; both make the
            // same nested call.
            int next = (state ^ 0x61) - ~((state & 0x61) << 1) - 1;
            counter = next % 128;
            if (next % 2 != 0) {
                unit = (Unit) dispatch(new Object[]{updateStatementCallable}, 161339170, -161339170, System.identityHashCode(updateStatementCallable));
                int trap = 95 / 0;
            } else {
                unit = (Unit) dispatch(new Object[]{updateStatementCallable}, 161339170, -161339170, System.identityHashCode(updateStatementCallable));
            }
            int latest = toggle;
            int common = latest & 0x4d;
            int union = -(-(latest | 0x4d));
            // Sets counter from toggle combined with 0x4d, kept in 0..127 by the modulo, after the
            // nested call returns.
            counter = ((common ^ union) + ((union & common) << 1)) % 128;
        }
        return unit;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object[] args = {this};
        // The instance's identity hash ties the selector test to this call; the returned value is
        // Unit.
        return dispatch(args, 1515909824, -1515909823, System.identityHashCode(this));
    }

    public UpdateStatementCallable() {}
}
