/*
 * Looks up a Moshi adapter for a plain class with no qualifier annotations; the caller's T must
 * match that class.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object MoshiClassAdapters {
    /**
     * fieldName is passed so Moshi can name the field if building the adapter fails.
     */
    @JvmStatic
    fun <T> adapterForClass(
        moshi: Moshi,
        type: Class<*>,
        fieldName: String,
        messageAction: String
    ): JsonAdapter<T> = moshi.adapter(type, emptySet(), fieldName)
}
