/*
 * Reads and writes BrightControlRequest as a JSON object with the single required string "level".
 * fromJson skips unknown names. It fails both when "level" is present but null and when it never
 * appears. toJson writes just the one key.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrightControlRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrightControlRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("level")

    private val stringAdapter: JsonAdapter<String> = MoshiClassAdapters.adapterForClass(moshi,
        String::class.java, "level", "adapter(...)")

    /**
     * There is no default for level, so every JSON input must supply it as a non-null string.
     */
    public override fun fromJson(reader: JsonReader): BrightControlRequest {
        reader.beginObject()
        var level: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null such as {"level": null} fails here at once, raised through
                // Util.unexpectedNull.
                0 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                    reader)
            }
        }
        reader.endObject()
        // If level is still null at this point, the key never appeared, for example in {}. That
        // case fails through Util.missingProperty.
        return BrightControlRequest(
                level = level ?: throw Util.missingProperty("level", "level", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BrightControlRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.endObject()
    }

    /**
     * Capacity 42 is 21 for "GeneratedJsonAdapter(", 20 for the class name and 1 for ")".
     */
    public override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter(").append("BrightControlRequest").append(')')
    }
}
