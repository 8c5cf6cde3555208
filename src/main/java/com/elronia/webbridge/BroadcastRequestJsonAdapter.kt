/*
 * Reads and writes BroadcastRequest as a JSON object with the single required string "topic".
 * Reading skips unrecognised names and assigns "topic" whenever it is seen, so a repeated key
 * keeps its last value. A null value fails at once, and a missing key fails after the object ends.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BroadcastRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BroadcastRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topic")

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapterForClass(moshi,
        String::class.java, "topic", "adapter(...)")

    public override fun fromJson(reader: JsonReader): BroadcastRequest {
        reader.beginObject()
        var topic: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // {"topic": null} fails here, through Util.unexpectedNull, rather than producing a
                // request with no topic.
                0 -> topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
                    reader)
            }
        }
        reader.endObject()
        // Example: {"other": 1} skips the unknown pair, leaves topic null and fails through
        // Util.missingProperty.
        return BroadcastRequest(
                topic = topic ?: throw Util.missingProperty("topic", "topic", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BroadcastRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        stringAdapter.toJson(writer, value_.topic)
        writer.endObject()
    }

    /**
     * 21 + 16 + 1 = 38 characters, the exact length of the result.
     */
    public override fun toString(): String = buildString(capacity = 38) {
        append("GeneratedJsonAdapter(").append("BroadcastRequest").append(')')
    }
}
