/*
 * Inserts the callable's entity array through a Room insertion adapter inside one transaction and
 * returns Unit. call() wraps the instance in a one-element array and hands it to the static
 * dispatch with a selector triple and its identity hash. dispatch either performs the insert or
 * calls itself again with a different triple and returns what that nested call produced. The
 * static toggle and counter are shared by every instance and are rewritten on each pass, and
 * entities and holder must be set before call() runs. Checked throwables leave unwrapped through
 * rethrow.
 */
package com.selbevia.origo.api.sds.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class InsertEntityCallable implements Callable {
    /**
     * Static state shared by all instances; dispatch overwrites it from counter on each pass, so
     * concurrent calls race on it without affecting the insert itself.
     */
    public static int toggle = 1;
    public static int counter;
    /**
     * Rows handed as one array to the insertion adapter; set before call().
     */
    public OrigoSdsEntity[] entities;
    /**
     * Supplies the Room database and its insertion adapter; read once per dispatch pass.
     */
    public DatabaseHolder holder;

    // The selector arguments pick the path: one inserts the entities in a transaction, the other re-enters with the opposite selector.
    public static Unit dispatch(int selector, int selectorOffset, int hash, Object[] args) {
        try {
            // The complements feed the branch test below; a result other than 1 selects the insert
            // path, exactly 1 selects the re-entry path.
            int notOffset = ~selectorOffset;
            int excluded = ~(selectorOffset | (~hash | selector));
            Unit unit;
            if ((~(selector | notOffset | hash) | excluded) * 470
                    + ((~(~selector | notOffset) | ~(notOffset | hash) | excluded) * -470 + ((selector | selectorOffset) * -470 + (selectorOffset * 471 + selector * 471))) != 1) {
                // The callable always travels as args[0], so every path casts it back from there.
                InsertEntityCallable insertEntityCallable = (InsertEntityCallable) args[0];
                // Both insert branches run the same transaction steps; only this parity test on
                // counter + 89 chooses between them.
                int next = counter + 89;
                toggle = next % 128;
                Throwable error;
                if (next % 2 != 0) {
                    DatabaseHolder databaseHolder = insertEntityCallable.holder;
                    // The transaction opens before the adapter is fetched, so any failure after
                    // this point must end it explicitly, which each catch below does.
                    databaseHolder.database.beginTransaction();
                    EntityInsertionAdapter insertAdapter;
                    try {
                        insertAdapter = databaseHolder.insertAdapter;
                    } catch (Throwable caught) {
                        // Ends the transaction without marking it successful, so Room rolls it
                        // back, then throws the same throwable again.
                        error = caught;
                        insertEntityCallable.holder.database.endTransaction();
                        throw error;
                    }
                    RoomDatabase roomDatabase = databaseHolder.database;
                    try {
                        insertAdapter.insert(insertEntityCallable.entities);
                        // Marked successful only after insert returns, so a failure in the insert
                        // leaves the transaction unmarked and the catch rolls it back.
                        roomDatabase.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } catch (Throwable caught) {
                        error = caught;
                        insertEntityCallable.holder.database.endTransaction();
                        throw error;
                    }
                    // Ending a transaction that was marked successful commits the inserted rows.
                    roomDatabase.endTransaction();
                } else {
                    DatabaseHolder databaseHolder2 = insertEntityCallable.holder;
                    databaseHolder2.database.beginTransaction();
                    EntityInsertionAdapter insertAdapter;
                    try {
                        insertAdapter = databaseHolder2.insertAdapter;
                    } catch (Throwable caught) {
                        error = caught;
                        insertEntityCallable.holder.database.endTransaction();
                        throw error;
                    }
                    RoomDatabase roomDatabase2 = databaseHolder2.database;
                    try {
                        insertAdapter.insert(insertEntityCallable.entities);
                        roomDatabase2.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } catch (Throwable caught) {
                        error = caught;
                        insertEntityCallable.holder.database.endTransaction();
                        throw error;
                    }
                    roomDatabase2.endTransaction();
                    int trap = 56 / 0;
                }
                int after = counter + 119;
                toggle = after % 128;
                if (after % 2 == 0) {
                    throw null;
                }
            } else {
                // The re-entry path builds a fresh argument array that holds the same callable.
                Object[] nextArgs = new Object[1];
                InsertEntityCallable insertEntityCallable = (InsertEntityCallable) args[0];
                nextArgs[0] = insertEntityCallable;
                int state = toggle;
                // Folds toggle with 0x57 into counter, kept in 0..127 by the modulo, before the
                // nested call reads it.
                counter = (((state | 0x57) << 1) - (state ^ 0x57)) % 128;
                // Calls dispatch again with a new selector pair and the instance's identity hash;
                // the value returned here becomes this call's result.
                unit = dispatch(-1074853194, 1074853194, System.identityHashCode(insertEntityCallable), nextArgs);
                // Mixes the identity hash with fixed masks into two integers; if the comparison
                // below holds, a NullPointerException replaces the normal return.
                int identityHash = System.identityHashCode(insertEntityCallable);
                int notHash = ~identityHash;
                int cleared = ~(notHash & 0x6bf5ea34 | 0x6bf5ea34 ^ notHash);
                int scaledFirst = -(-((cleared & 0x10080102 | (0xeff7fefd & cleared | ~cleared & 0x10080102)) * -245));
                int firstSum = (0x4be95f2e & scaledFirst) + (scaledFirst | 0x4be95f2e);
                int hashMask = 0x6bf5ea34 & identityHash;
                int hashRest = ~hashMask & (0x6bf5ea34 | identityHash);
                int hashUnion = hashRest & hashMask | hashRest ^ hashMask;
                int notUnion = ~hashUnion;
                int scaledSecond = ((hashUnion | notUnion) & notUnion) * -245;
                int secondCarry = firstSum & scaledSecond;
                int secondUnion = -(-(scaledSecond | firstSum));
                int secondSum = (secondCarry ^ secondUnion) + ((secondUnion & secondCarry) << 1);
                int hashXor = identityHash ^ 0x6bf5ea34;
                int notXor = ~(hashXor & hashMask | hashXor ^ hashMask);
                int thirdXor = 0xa6c71ced ^ notXor;
                int thirdAnd = notXor & 0xa6c71ced;
                int scaledThird = -(-((thirdAnd & thirdXor | thirdXor ^ thirdAnd) * 245));
                int thirdCarry = secondSum & scaledThird;
                int thirdUnion = -(-(scaledThird ^ secondSum | thirdCarry));
                int left = (thirdCarry ^ thirdUnion) + ((thirdUnion & thirdCarry) << 1);
                int secondHash = System.identityHashCode(insertEntityCallable);
                int mixed = ~secondHash & 0x62a4e825 | 0x9d5b17da & secondHash;
                int maskedSecond = secondHash & 0x62a4e825;
                int merged = maskedSecond & mixed | mixed ^ maskedSecond;
                int notMerged = ~merged;
                int remixed = ~notMerged & 0xb14bb528 | 0x4eb44ad7 & notMerged;
                int remasked = 0xb14bb528 & notMerged;
                int scaledFourth = -(-((remixed & remasked | remixed ^ remasked) * -658));
                int fourthAnd = 0x533c8e2 & scaledFourth;
                int fourthUnion = -(-(scaledFourth | 0x533c8e2));
                int rest = (merged | notMerged) & notMerged;
                int fifthXor = 0x914b1508 ^ rest;
                int fifthAnd = rest & 0x914b1508;
                if (left <= ((fourthAnd | fourthUnion) << 1) - (fourthUnion ^ fourthAnd) + 1929121424 - ~((fifthAnd & fifthXor | fifthXor ^ fifthAnd) * 658) - 1) {
                    throw null;
                }
            }
            return unit;
        } catch (Throwable thrown) {
            // Passes every caught throwable up unchanged, so a database exception keeps its own
            // type.
            throw rethrow(thrown);
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object[] args = {this};
        // The identity hash ties the selector test to this instance; the result is Unit when
        // dispatch finishes normally.
        return dispatch(-183482391, 183482392, System.identityHashCode(this), args);
    }

    public InsertEntityCallable() {}

    /**
     * The cast to T is erased at runtime, so the original throwable escapes without being wrapped;
     * the RuntimeException return type only lets callers write throw rethrow(...) so the compiler
     * sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
