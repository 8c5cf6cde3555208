package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UnreadIndicatorRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnreadIndicatorRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unread")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "unread")

    override fun fromJson(reader: JsonReader): UnreadIndicatorRequest {
        var unread: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unread = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnreadIndicatorRequest(
                unread = unread
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnreadIndicatorRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unread")
        nullableBooleanAdapter.toJson(writer, value_.unread)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UnreadIndicatorRequest").append(')')
    }
}
