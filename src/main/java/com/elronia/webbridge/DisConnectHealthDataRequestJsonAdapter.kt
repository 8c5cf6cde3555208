/*
 * Reads and writes DisConnectHealthDataRequest as a JSON object with one key, passing the channel
 * value to a nullable String adapter from Moshi.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisConnectHealthDataRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisConnectHealthDataRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "channel")

    override fun fromJson(reader: JsonReader): DisConnectHealthDataRequest {
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing channel key and an explicit null both give a null channel; if the key
                // repeats, the last value wins.
                0 -> channel = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisConnectHealthDataRequest(channel)
    }

    /**
     * A null request object is rejected here; callers that want null output must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DisConnectHealthDataRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }

    /**
     * Capacity 49 equals the length of GeneratedJsonAdapter(DisConnectHealthDataRequest).
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DisConnectHealthDataRequest").append(')')
    }
}
