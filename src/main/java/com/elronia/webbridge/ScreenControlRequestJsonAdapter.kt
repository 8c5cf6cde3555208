/*
 * Converts a ScreenControlRequest to and from a JSON object whose only known field, fullScreen, is
 * a required boolean. fromJson matches each name against the options table and reads fullScreen
 * through the boolean adapter obtained from Moshi. It skips every other name along with its value.
 * toJson writes that one field back between beginObject and endObject.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenControlRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenControlRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "fullScreen"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "fullScreen")

    @Suppress("RedundantNullableReturnType", "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ScreenControlRequest {
        var fullScreen: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for fullScreen fails here at once, before the object is
                    // finished. A repeated key simply overwrites the earlier value.
                    fullScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullScreen",
                            "fullScreen", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached for {} or {"other":1}, where the key never appeared.
        if (fullScreen == null) {
            throw Util.missingProperty("fullScreen", "fullScreen", reader)
        }

        return ScreenControlRequest(
                fullScreen = fullScreen
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenControlRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fullScreen")
        booleanAdapter.toJson(writer, value_.fullScreen)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length: 21 characters of prefix, 20 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ScreenControlRequest").append(')')
    }
}
