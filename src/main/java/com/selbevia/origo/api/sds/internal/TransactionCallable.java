/*
 * Runs the owner's deleteStatement with key bound to its first parameter, inside a Room
 * transaction, when call() runs. call() enters dispatch, whose branch test depends only on
 * selector + complement. call's arguments sum to 0, which takes the first branch, and that branch
 * re-enters dispatch with arguments summing to 1, which executes the statement and returns
 * Unit.INSTANCE.
 */
package com.selbevia.origo.api.sds.internal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class TransactionCallable implements Callable {
    /**
     * Must be set before call(); supplies the database and the statement.
     */
    public DatabaseHolder owner;
    /**
     * Bound as parameter 1 of the statement.
     */
    public String key;

    public static int nextCounter = 1;
    public static int counter;

    public static Object dispatch(Object[] args, int selector, int complement, int identity) {
        int aXinverse = ~selector;
        int bXinverse = ~complement;
        int cXinverse = ~identity;
        Unit unit;
        // Checked bit by bit, these terms reduce to selector + complement, so identity has no
        // effect; for example, 1291373636 + -1291373635 = 1 selects the else branch.
        if ((~(bXinverse | cXinverse) | aXinverse) * 68
                + (~(complement | (aXinverse | cXinverse)) * -68 + ((~(selector | complement) | ~(aXinverse | bXinverse | cXinverse) | ~(identity | complement)) * -68 + (complement * -67 + selector * 69)))
                != 1) {
            TransactionCallable callable = (TransactionCallable) args[0];
            int nCounter = nextCounter;
            // (n ^ 0x11) + ((n & 0x11) << 1) equals n + 17.
            int sum = (nCounter ^ 0x11) + ((nCounter & 0x11) << 1);
            counter = sum % 128;
            if (sum % 2 != 0) {
                unit = (Unit) dispatch(new Object[]{callable}, 1291373636, -1291373635, System.identityHashCode(callable));
                int discarded = 8 / 0;
            } else {
                unit = (Unit) dispatch(new Object[]{callable}, 1291373636, -1291373635, System.identityHashCode(callable));
            }
        } else {
            TransactionCallable callable = (TransactionCallable) args[0];
            int nCounter = counter;
            // The XOR term plus the shifted carry equals counter + 21.
            nextCounter = ((nCounter & ~0x15 | ~nCounter & 0x15) + ((nCounter & 0x15) << 1)) % 128;
            DatabaseHolder databaseHolder = callable.owner;
            SharedSQLiteStatement deleteStatement = databaseHolder.deleteStatement;
            SharedSQLiteStatement releaseStatement = databaseHolder.deleteStatement;
            SupportSQLiteStatement acquire = deleteStatement.acquire();
            acquire.bindString(1, callable.key);
            // Runs the bound statement inside a transaction and always returns it to the pool.
            try {
                RoomDatabase database = databaseHolder.database;
                database.beginTransaction();
                try {
                    acquire.e0();
                    // endTransaction commits only if setTransactionSuccessful ran, so an exception
                    // from the statement rolls the work back.
                    database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            } finally {
                // Returns the acquired statement to its pool even when the transaction throws.
                releaseStatement.release(acquire);
            }
            int nCounterTwo = counter;
            int xored = nCounterTwo & ~0x1d | ~nCounterTwo & 0x1d;
            int carry = (nCounterTwo & 0x1d) << 1;
            // 2 * (x | y) - (x ^ y) equals x + y, so total is counter + 29.
            int total = ((xored | carry) << 1) - (carry ^ xored);
            nextCounter = total % 128;
            if (total % 2 == 0) {
                int discarded = 88 / 0;
            }
        }
        return unit;
    }

    @Override
    public final Object call() {
        return dispatch(new Object[]{this}, -375935160, 375935160, System.identityHashCode(this));
    }

    public TransactionCallable() {}
}
