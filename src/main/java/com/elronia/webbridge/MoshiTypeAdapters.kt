/*
 * Performs the same lookup for parameterized types such as List<Any>, since a bare Class cannot
 * carry type arguments.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType

object MoshiTypeAdapters {
    @JvmStatic
    fun <T> adapterForType(
        moshi: Moshi,
        type: ParameterizedType,
        fieldName: String,
        messageAction: String
    ): JsonAdapter<T> = moshi.adapter(type, emptySet(), fieldName)
}
