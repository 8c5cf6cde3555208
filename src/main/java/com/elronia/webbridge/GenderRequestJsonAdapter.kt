/*
 * Maps GenderRequest to and from a JSON object with one gender key, ignoring any other keys when
 * reading.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenderRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gender")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "gender")

    public override fun fromJson(reader: JsonReader): GenderRequest {
        // Stays null when the key is absent or its value is JSON null.
        var gender: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If gender appears twice, the later value wins.
                0 -> gender = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenderRequest(gender)
    }

    public override fun toJson(writer: JsonWriter, value_: GenderRequest?) {
        // A null request throws here; callers that may pass null need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for the prefix, 13 for GenderRequest and 1 for the bracket.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GenderRequest").append(')')
    }
}
