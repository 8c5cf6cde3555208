/*
 * Inserts the held MelSdsEntity array through a Room insertion adapter inside one transaction and
 * returns Kotlin's Unit. call() wraps this instance in an argument array and passes it to
 * runInsert. runInsert's branch test first sends it back into runInsert with a second pair of
 * codes, and that pair selects the insert path. The public static stateIndex and stateCounter are
 * rewritten around each pass, and their parity picks the inner branch. Any Throwable is rethrown
 * unchanged through sneakyThrow.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class SdsInsertCallable implements Callable {
    /**
     * Holds (stateIndex + 55) % 128 from the last insert pass; the forwarding path reads it to set
     * the next stateIndex.
     */
    public static int stateCounter;
    public static int stateIndex = 1;
    public MelSdsEntity[] entities;
    public DatabaseHolder dao;

    // Inserts the entities inside a transaction; the arguments select the path taken.
    public static Unit runInsert(int opCode, int id, int time, Object[] args) {
        try {
            int notId = ~id;
            int notTime = ~time;
            Unit unit;
            // Bit by bit the expression reduces to opCode + id, so time plays no part: call()
            // passes 1918151845 and -1918151845, which sum to 0 and forward, while the forwarded
            // pair -1334904316 and 1334904317 sums to 1 and inserts.
            if ((~(opCode | notTime) | ~(notId | notTime)) * 865 + (~(time | opCode) * 865 + ((~(~opCode | notTime) | notId) * -865 + (id * -864 + opCode * 866)))
                    == 1) {
                SdsInsertCallable callable = (SdsInsertCallable) args[0];
                int index = SdsInsertCallable.stateIndex;
                // toggled is index XOR 0x37 and carry is twice their shared bits, so next equals
                // index + 55; for example, stateIndex 1 gives 56.
                int toggled = index & ~0x37 | ~index & 0x37;
                int carry = -(-((index & 0x37) << 1));
                int next = (toggled & carry) + (carry | toggled);
                stateCounter = next % 128;
                Throwable error;
                // From the initial state, call() sets stateIndex to 1, so next is 56 (even), this
                // returning branch runs, and stateCounter becomes 56.
                if (next % 2 == 0) {
                    DatabaseHolder holder = callable.dao;
                    // If reading the adapter or inserting throws, the transaction is ended without
                    // being marked successful, so it is rolled back before the error propagates.
                    holder.__db.beginTransaction();
                    EntityInsertionAdapter adapter;
                    try {
                        adapter = holder.__insertionAdapterOfMelSdsEntity;
                    } catch (Throwable thrown) {
                        error = thrown;
                        callable.dao.__db.endTransaction();
                        throw error;
                    }
                    RoomDatabase db = holder.__db;
                    try {
                        adapter.insert(callable.entities);
                        // Marking success before endTransaction is what makes endTransaction
                        // commit the inserted rows.
                        db.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } catch (Throwable thrown) {
                        error = thrown;
                        callable.dao.__db.endTransaction();
                        throw error;
                    }
                    db.endTransaction();
                    return unit;
                }
                DatabaseHolder holder = callable.dao;
                holder.__db.beginTransaction();
                EntityInsertionAdapter adapter;
                try {
                    adapter = holder.__insertionAdapterOfMelSdsEntity;
                } catch (Throwable thrown) {
                    error = thrown;
                    callable.dao.__db.endTransaction();
                    throw error;
                }
                RoomDatabase db = holder.__db;
                try {
                    adapter.insert(callable.entities);
                    db.setTransactionSuccessful();
                    Unit insertResult = Unit.INSTANCE;
                } catch (Throwable thrown) {
                    error = thrown;
                    callable.dao.__db.endTransaction();
                    throw error;
                }
                db.endTransaction();
                throw null;
            }
            Object[] forwarded = new Object[1];
            SdsInsertCallable callable = (SdsInsertCallable) (forwarded[0] = (SdsInsertCallable) args[0]);
            int counter = stateCounter;
            // (x & 1) + (x | 1) equals x + 1, so stateIndex becomes stateCounter + 1; for example,
            // 0 gives 1.
            SdsInsertCallable.stateIndex = ((counter & 1) + (counter | 1)) % 128;
            unit = runInsert(-1334904316, 1334904317, System.identityHashCode(callable), forwarded);
            // Afterwards stateIndex moves on by 101; for example, a stateCounter of 56 gives 29.
            SdsInsertCallable.stateIndex = (stateCounter + 101) % 128;
            return unit;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    @Override
    public final Object call() {
        Object[] args = {this};
        return runInsert(1918151845, -1918151845, System.identityHashCode(this), args);
    }

    public SdsInsertCallable() {}

    /**
     * Rethrows any Throwable, checked or not, without wrapping it, because the cast to T is
     * erased; callers write throw on the result only to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
