/*
 * Binds `key` into `holder`'s shared `stringKeyStatement` and runs it through `e0` inside a Room
 * transaction. The statement is returned to its pool once the transaction has ended.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteStringKeyCallable implements Callable<Unit> {
    public String key;
    public DatabaseHolder holder;

    public DeleteStringKeyCallable() {
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        SupportSQLiteStatement statement = this.holder.stringKeyStatement.acquire();
        String str = this.key;
        // A null `key` is bound as SQL NULL rather than passed to `bindString`.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        RoomDatabase roomDatabase = this.holder.database;
        SharedSQLiteStatement sharedSQLiteStatement = this.holder.stringKeyStatement;
        // An exception from `e0` skips `setTransactionSuccessful`, and the `finally` block still
        // ends the transaction and releases the statement.
        roomDatabase.beginTransaction();
        try {
            statement.e0();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }
}
