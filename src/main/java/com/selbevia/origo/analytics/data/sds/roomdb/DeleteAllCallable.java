/*
 * Runs `holder`'s shared `deleteAllStatement` through `e0` inside a Room transaction, with no
 * arguments bound.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteAllCallable implements Callable<Unit> {
    public DatabaseHolder holder;

    public DeleteAllCallable() {
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        // The statement is borrowed from a `SharedSQLiteStatement`, so it must be handed back
        // after use.
        SupportSQLiteStatement statement = this.holder.deleteAllStatement.acquire();
        RoomDatabase roomDatabase = this.holder.database;
        SharedSQLiteStatement sharedSQLiteStatement = this.holder.deleteAllStatement;
        roomDatabase.beginTransaction();
        try {
            statement.e0();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            // Release comes after `endTransaction` and runs even when `e0` throws, so the shared
            // statement is always returned.
            sharedSQLiteStatement.release(statement);
        }
    }
}
