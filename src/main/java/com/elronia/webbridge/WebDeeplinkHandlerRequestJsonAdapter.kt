/*
 * Reads and writes WebDeeplinkHandlerRequest as a JSON object whose single key, path, must be
 * present and non-null. Unknown keys are skipped while reading. Writing fails on a null request
 * instead of emitting JSON null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebDeeplinkHandlerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WebDeeplinkHandlerRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("path")

    private val stringAdapter: JsonAdapter<String> =
        MoshiClassAdapters.adapterForClass(moshi, String::class.java, "path", "adapter(...)")

    override fun fromJson(reader: JsonReader): WebDeeplinkHandlerRequest {
        var path: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here at once. If path appears twice, the later value
                // wins: {"path":"a","path":"b"} yields path b.
                0 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "path", reader)
            }
        }
        reader.endObject()

        // path is still null here only when the key never appeared, so this failure is reported
        // only after the whole object has been consumed.
        return path?.let(::WebDeeplinkHandlerRequest)
            ?: throw Util.missingProperty("path", "path", reader)
    }

    override fun toJson(writer: JsonWriter, value: WebDeeplinkHandlerRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.buildWithCapacity(
        47,
        "GeneratedJsonAdapter(WebDeeplinkHandlerRequest)",
        "StringBuilder(capacity).…builderAction).toString()"
    )
}
