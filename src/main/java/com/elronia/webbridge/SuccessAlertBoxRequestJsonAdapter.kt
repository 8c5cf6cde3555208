/*
 * Converts SuccessAlertBoxRequest to and from a JSON object whose type, title and message values
 * are all optional strings. A single nullable String adapter serves all three fields. Because
 * nothing is required, fromJson throws only on malformed JSON or non-string values, and {} yields
 * a request with every field null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuccessAlertBoxRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuccessAlertBoxRequest>() {
    /**
     * Indexes 0 to 2 map to type, title and message in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun toJson(
        writer: JsonWriter,
        value_: SuccessAlertBoxRequest?,
    ) {
        // Only the request object itself must be non-null; its fields may each be null.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("type")
        // Each null field is written through the same adapter, and the writer's serializeNulls
        // setting decides whether its key appears.
        nullableStringAdapter.toJson(
            writer,
            value_.type
        )
        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value_.title
        )
        writer.name("message")
        nullableStringAdapter.toJson(
            writer,
            value_.message
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SuccessAlertBoxRequest {
        var type: String? = null
        var title: String? = null
        var `message`: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Missing keys and explicit nulls both leave the field null, so the two cases
                // cannot be told apart after parsing. A repeated key keeps its last value.
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> `message` = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first because selectName did not consume an unmatched
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SuccessAlertBoxRequest(
            type = type,
            title = title,
            message = `message`,
        )
    }

    /**
     * 44 equals the 21-character prefix, plus 22 for the class name, plus 1 for ')'.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("SuccessAlertBoxRequest").append(')')
        }
}
