/*
 * Converts a ShareFuncRequest to and from a JSON object with one nullable string field,
 * aosContent. When reading, it skips any other name. When writing, it always emits that single
 * field, null included.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareFuncRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareFuncRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "aosContent"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "aosContent")

    @Suppress("RedundantNullableReturnType", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShareFuncRequest {
        var aosContent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    aosContent = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No mask or reflection is needed because the only parameter has no default. An absent or
        // null aosContent yields null rather than an error.
        return ShareFuncRequest(
                aosContent = aosContent
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareFuncRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aosContent")
        nullableStringAdapter.toJson(writer, value_.aosContent)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 prefix characters, 16 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ShareFuncRequest").append(')')
    }
}
