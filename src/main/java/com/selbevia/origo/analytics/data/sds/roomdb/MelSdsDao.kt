/*
 * Declares the suspend data-access calls for stored MelSdsEntity rows: listing them, looking them
 * up by key, inserting one or many, and deleting by id, by age or all.
 */
package com.selbevia.origo.analytics.data.sds.roomdb

import androidx.room.Dao

@Dao
interface MelSdsDao {
    suspend fun queryAll(): List<MelSdsEntity>

    suspend fun findByKey(key: String): List<MelSdsEntity>

    suspend fun insertEntities(vararg objects: MelSdsEntity)

    suspend fun insertEntityList(objects: List<MelSdsEntity>)

    suspend fun deleteById(id: Int)

    suspend fun deleteAll()

    suspend fun deleteOlderThan(timestamp: Long)
}
