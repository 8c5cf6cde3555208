/*
 * Runs the prepared `query` against `holder`'s database and returns the first column of the first
 * row as an `Integer`.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class QueryIntegerCallable implements Callable<Integer> {
    public RoomSQLiteQuery query;
    public DatabaseHolder holder;

    public QueryIntegerCallable() {
    }

    @Override // java.util.concurrent.Callable
    public Integer call() {
        Integer value;
        Cursor cursor = DBUtil.query(this.holder.database, this.query, false);
        try {
            // No rows gives null.
            if (cursor.moveToFirst()) {
                // A NULL value in the first column also gives null.
                value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
            } else {
                value = null;
            }
            return value;
        } finally {
            cursor.close();
            // Runs after the cursor is closed, even when reading the cursor throws.
            this.query.d();
        }
    }
}
