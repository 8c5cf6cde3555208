/*
 * Runs the instance's Room query against the holder's database and returns the first row's column
 * 0 as a string, or null when the cursor is empty or the checked column is NULL. call() passes the
 * instance, wrapped in an Object array, to the static queryFirstString. That method either calls
 * itself again with a fixed integer pair and the instance's identity hash, or runs the query. The
 * query path reads at most one row and always closes the cursor and releases the query. Two static
 * counters kept modulo 128 are shared by every instance and thread, and their parity picks which
 * inner branches run.
 */
package com.selbevia.origo.api.sds.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.assaabloy.mobilekeys.api.ReflectionHelper;

import java.util.concurrent.Callable;

/**
 * Runs a Room query and returns the string in column 0 of the first row, or null when there is none.
 */
final class QueryFirstStringCallable implements Callable {
    /**
     * Both counters stay in 0..127 and are rewritten on every pass by both methods of this class;
     * only their parity affects which branch is taken.
     */
    public static int lastValue = 0;
    public static int stateIndex = 1;

    /**
     * Supplies the database the query runs against; it and query must be set before call(), or the
     * query path throws NullPointerException.
     */
    public DatabaseHolder holder;
    public RoomSQLiteQuery query;

    /**
     * The first three ints only feed the arithmetic test below, and args[0] must be a
     * QueryFirstStringCallable; the result is null unless the query path finds a non-null column.
     */
    public static String queryFirstString(int bits, int inverseBase, int identityHash, Object[] args) {
        int notBits = ~bits;
        int notBase = ~inverseBase;
        int notHash = ~identityHash;
        int either = bits | inverseBase;
        int mask = ~(inverseBase | notHash);
        String value = null;
        // Opaque predicate choosing between the self-call and the actual query.
        if ((mask | ~either) * 84 + ((bits | ~(identityHash | notBase) | mask) * -84
                + ((~(notBits | notHash) | ~(notBits | notBase) | ~(notBase | notHash) | ~(either | identityHash)) * -84
                + (inverseBase * 85 + bits * 85))) != 1) {
            QueryFirstStringCallable callable = (QueryFirstStringCallable) args[0];
            int state = lastValue;
            // The expression equals lastValue + 89, so with lastValue 0, mixed is 89 and
            // stateIndex becomes 89.
            int mixed = ((state | 89) << 1) - (state ^ 89);
            stateIndex = mixed % 128;
            // An even sum re-enters the method and then throws NullPointerException without
            // returning; an odd sum, as in the 89 example, reaches the returning call below.
            if (mixed % 2 == 0) {
                Object[] callArgs = new Object[1];
                callArgs[0] = callable;
                queryFirstString(-289322657, 289322658, System.identityHashCode(callable), callArgs);
                throw null;
            }
            Object[] callArgs = new Object[1];
            callArgs[0] = callable;
            value = queryFirstString(-289322657, 289322658, System.identityHashCode(callable), callArgs);
        } else {
            QueryFirstStringCallable callable = (QueryFirstStringCallable) args[0];
            System.identityHashCode(callable);
            System.identityHashCode(callable);
            RoomSQLiteQuery query = callable.query;
            // The false argument asks DBUtil not to sort the cursor.
            Cursor cursor = DBUtil.query(callable.holder.database, query, false);
            try {
                boolean found = false;
                // An empty result leaves found false, so the method returns null without reading
                // any column.
                if (cursor.moveToFirst()) {
                    int state = stateIndex;
                    int shared = state & 21;
                    // The sum reduces to stateIndex + 21: with stateIndex 1 it is 22, which is
                    // even, so column 0 is the one checked for NULL.
                    int mixed = shared + (state ^ 21 | shared);
                    lastValue = mixed % 128;
                    if (mixed % 2 != 0) {
                        found = !cursor.isNull(1);
                    } else {
                        found = !cursor.isNull(0);
                    }
                }

                if (found) {
                    int value2 = lastValue;
                    // These three steps add 105 to lastValue without a plain plus, so lastValue 22
                    // gives stateIndex (22 + 105) % 128 = 127.
                    int toggled = value2 & ~105 | ~value2 & 105;
                    int carry = (value2 & 105) << 1;
                    stateIndex = (((toggled | carry) << 1) - (carry ^ toggled)) % 128;
                    // Column 0 is always the value returned, whichever column the NULL test looked
                    // at.
                    value = cursor.getString(0);
                    int state = stateIndex;
                    lastValue = ReflectionHelper.addModulo(state & 88, state | 88, 1, 128);
                } else {
                    int state = stateIndex;
                    int shared = state & 51;
                    int combined = state ^ 51 | shared;
                    // Reduces to (stateIndex + 51) % 128.
                    lastValue = ((shared ^ combined) + ((combined & shared) << 1)) % 128;
                }
            } finally {
                // Closing and releasing in finally returns the query to Room's shared pool even
                // when reading fails, so one instance's query serves a single run.
                cursor.close();
                query.release();
            }
            System.identityHashCode(callable);
            System.identityHashCode(callable);
        }
        return value;
    }

    @Override
    public final Object call() {
        Object[] callArgs = new Object[1];
        callArgs[0] = this;
        // The instance goes in as the single element of args, and its identity hash fills the
        // third int.
        return queryFirstString(-1002495263, 1002495263, System.identityHashCode(this), callArgs);
    }

    public QueryFirstStringCallable() {}
}
