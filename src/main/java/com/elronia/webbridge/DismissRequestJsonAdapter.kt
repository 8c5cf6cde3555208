/*
 * Maps DismissRequest to a JSON object with one action key and back again, using Moshi's nullable
 * String adapter for the value.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DismissRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DismissRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "action")

     override fun fromJson(reader: JsonReader): DismissRequest {
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent or null action both produce null; unknown keys fall through to the
                // skip branch below.
                0 -> action = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DismissRequest(action)
    }

    /**
     * A null DismissRequest throws; a null action is still handed to the child adapter after its
     * name is written.
     */
    override fun toJson(writer: JsonWriter, value: DismissRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of GeneratedJsonAdapter(DismissRequest).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DismissRequest").append(')')
    }
}
