/*
 * Converts DismissResponse to and from a JSON object whose only key, isDismissed, must hold a
 * boolean. fromJson collects the value into a nullable local and builds the object only after the
 * whole JSON object has been read.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DismissResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DismissResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isDismissed")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isDismissed")

     override fun fromJson(reader: JsonReader): DismissResponse {
        var isDismissed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once with unexpectedNull instead of being stored.
                0 -> isDismissed = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isDismissed", "isDismissed", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, whatever their nesting.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // isDismissed is still null here only if the key never appeared; for example, {} fails as
        // missingProperty.
        return DismissResponse(
            isDismissed = isDismissed ?: throw Util.missingProperty("isDismissed", "isDismissed", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DismissResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isDismissed")
        booleanAdapter.toJson(writer, value.isDismissed)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the length of GeneratedJsonAdapter(DismissResponse).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DismissResponse").append(')')
    }
}
