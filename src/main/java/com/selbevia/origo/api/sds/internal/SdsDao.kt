/*
 * Room DAO for SDS entries, which are looked up and removed by page and name or by key, updated
 * one at a time or in bulk, and inserted as an array; every method suspends and returns Any?.
 */
package com.selbevia.origo.api.sds.internal

import androidx.room.Dao
import java.util.ArrayList

@Dao
interface SdsDao {

    suspend fun getPage(page: Int, name: String): Any?

    suspend fun findByKey(key: String): Any?

    suspend fun updateEntry(id: Long, key: String, value: String): Any?

    suspend fun deleteByKey(key: String): Any?

    suspend fun deletePage(page: Int, name: String): Any?

    suspend fun updateAll(entries: ArrayList<OrigoSdsEntity>): Any?

    suspend fun findAllByName(name: String): Any?

    suspend fun insertAll(entities: Array<OrigoSdsEntity>): Any?
}
