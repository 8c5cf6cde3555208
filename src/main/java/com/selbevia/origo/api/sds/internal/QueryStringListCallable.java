/*
 * Runs the instance's Room query and collects column 0 of every row, in cursor order, into a new
 * list of strings. call() sends the instance to the static queryStringList, which either runs the
 * query or calls itself again with a fixed integer pair and the instance's identity hash. The
 * query path closes the cursor and releases the query in a finally block. Two static counters kept
 * modulo 128 are shared by all instances and rewritten as the method runs; their parity picks
 * between the self-call's two paths.
 */
package com.selbevia.origo.api.sds.internal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries a Room string cursor and returns all column-0 strings.
 */
final class QueryStringListCallable implements Callable {
    /**
     * Counters kept in 0..127 and shared across all instances; the loop and the self-call path
     * both rewrite them.
     */
    public static int lastValue = 0;
    public static int stateIndex = 1;

    public DatabaseHolder holder;
    public RoomSQLiteQuery query;

    /**
     * args[0] must be a QueryStringListCallable; the three ints decide only which path runs, and
     * the result is a List of strings.
     */
    public static Object queryStringList(Object[] args, int expectedLowBitMask, int expectedObfuscatedMask, int expectedObfuscatedMask2) {
        int notMask2 = ~expectedObfuscatedMask2;
        int notMask = ~expectedObfuscatedMask;
        // Opaque predicate choosing between the actual query and the self-call.
        if ((~(expectedLowBitMask | notMask) | ~(notMask | notMask2)) * 859
                + ((~(expectedObfuscatedMask2 | (~expectedLowBitMask | notMask)) | ~(notMask2 | expectedLowBitMask)) * 859
                + ((expectedLowBitMask | expectedObfuscatedMask2) * -859
                + (expectedObfuscatedMask * -858 + expectedLowBitMask * 860))) != 1) {
            QueryStringListCallable callable = (QueryStringListCallable) args[0];
            final RoomSQLiteQuery query = callable.query;
            Cursor cursor = DBUtil.query(callable.holder.database, query, false);
            List<String> results;
            try {
                // Sizing the list to the row count means adding never has to grow it.
                results = new ArrayList<>(cursor.getCount());
                int value = lastValue;
                // (v & 83) + (v | 83) equals v + 83, so lastValue 0 gives stateIndex 83.
                stateIndex = ((value & 83) + (value | 83)) % 128;
                // moveToNext starts before the first row, so an empty cursor skips the loop and
                // the method returns an empty list.
                while (cursor.moveToNext()) {
                    int current = lastValue;
                    int shared = current & 109;
                    int combined = current | 109;
                    // Reduces to (lastValue + 109) % 128, and the line after it overwrites the
                    // value with (lastValue + 19) % 128.
                    stateIndex = ((shared ^ combined) + ((combined & shared) << 1)) % 128;
                    results.add(cursor.getString(0));
                    stateIndex = (lastValue + 19) % 128;
                }
            } finally {
                // Running in finally, even when a read throws, hands the query back to Room's
                // pool, so the instance's query is good for one run.
                cursor.close();
                query.release();
            }

            int state = stateIndex;
            int shared = state & 113;
            int combined = state ^ 113 | shared;
            // The shift and subtract amount to stateIndex + 113, taken modulo 128.
            lastValue = (((shared | combined) << 1) - (combined ^ shared)) % 128;
            return results;
        }

        QueryStringListCallable callable = (QueryStringListCallable) args[0];
        int value = lastValue;
        int shared = value & 71;
        // The expression simplifies to lastValue + 71: with lastValue 0, mixed is 71, which is
        // odd, so the return below runs rather than the call that ends in throw null.
        int mixed = ((value ^ 71 | shared) << 1) - ~-((value | 71) & ~shared) - 1;
        stateIndex = mixed % 128;
        if (mixed % 2 == 0) {
            Object[] result = new Object[1];
            result[0] = callable;
            queryStringList(result, 1081560133, -1081560133, System.identityHashCode(callable));
            throw null;
        }

        Object[] result = new Object[1];
        result[0] = callable;
        return queryStringList(result, 1081560133, -1081560133, System.identityHashCode(callable));
    }

    @Override
    public final Object call() {
        Object[] args = new Object[1];
        args[0] = this;
        // Wraps the instance in a one-element array and passes its identity hash as the last int.
        return queryStringList(args, 1108812641, -1108812640, System.identityHashCode(this));
    }

    public QueryStringListCallable() {}
}
