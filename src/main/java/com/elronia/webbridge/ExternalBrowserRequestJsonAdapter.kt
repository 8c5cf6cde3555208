/*
 * Reads and writes ExternalBrowserRequest as a JSON object with one url key; other keys are
 * skipped, and a missing or null url yields null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExternalBrowserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExternalBrowserRequest>() {
    /**
     * url is index 0, the only result selectName can give here besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "url")

    public override fun fromJson(reader: JsonReader): ExternalBrowserRequest {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExternalBrowserRequest(url)
    }

    public override fun toJson(writer: JsonWriter, value_: ExternalBrowserRequest?) {
        // A null request is rejected here; wrapping the adapter with nullSafe writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 44 is the output length: 21 prefix characters, 22 for the class name and 1 for the bracket.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ExternalBrowserRequest").append(')')
    }
}
