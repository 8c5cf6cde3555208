package com.assaabloy.mobilekeys.api.analytics.storage

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

/**
 * Helper class for an SQLite database.
 *
 * @param context The context.
 * @param dbName The name of the database.
 */
internal abstract class DatabaseHelper(context: Context, dbName: String): SQLiteOpenHelper(context, dbName, null, 1) {

    abstract fun createTables()
}
