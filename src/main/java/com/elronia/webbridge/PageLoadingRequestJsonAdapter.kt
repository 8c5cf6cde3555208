/*
 * Reads and writes PageLoadingRequest as a JSON object with one optional key, loading. The field
 * is nullable and has no default, so fromJson needs no required-field checks or constructor mask.
 * A missing key and a JSON null both leave loading null, and a repeated key keeps the last value.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageLoadingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PageLoadingRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("loading")

    /**
     * The boxed Boolean type lets the adapter read and write null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "loading"
    )

    override fun fromJson(reader: JsonReader): PageLoadingRequest {
        var loading: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> loading = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Other keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PageLoadingRequest(loading)
    }

    override fun toJson(writer: JsonWriter, value_: PageLoadingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loading")
        nullableBooleanAdapter.toJson(writer, value_.loading)
        writer.endObject()
    }

    /**
     * Capacity 40 matches the 21-character prefix, the 18-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PageLoadingRequest").append(')')
    }
}
