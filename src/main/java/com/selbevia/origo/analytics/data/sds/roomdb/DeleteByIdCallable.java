/*
 * Binds `id` into `holder`'s shared `idStatement` and runs it through `e0` inside a Room
 * transaction. The statement is released in `finally` after the transaction ends.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteByIdCallable implements Callable<Unit> {
    public long id;
    public DatabaseHolder holder;

    public DeleteByIdCallable() {
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        SupportSQLiteStatement statement = this.holder.idStatement.acquire();
        // Index 1 is the first and only placeholder; `id` must be set before `call()`.
        statement.bindLong(1, this.id);
        RoomDatabase roomDatabase = this.holder.database;
        SharedSQLiteStatement sharedSQLiteStatement = this.holder.idStatement;
        roomDatabase.beginTransaction();
        try {
            statement.e0();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            // Returning the statement here lets later calls acquire it again.
            sharedSQLiteStatement.release(statement);
        }
    }
}
