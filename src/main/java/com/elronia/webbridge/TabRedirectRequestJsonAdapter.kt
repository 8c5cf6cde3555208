/*
 * Converts TabRedirectRequest to and from a JSON object that holds only position. Since position
 * has no default, fromJson calls the constructor directly and needs no mask or reflection. Unknown
 * keys are skipped.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TabRedirectRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TabRedirectRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("position")

    private val intAdapter: JsonAdapter<Int> = MoshiClassAdapters.adapterForClass(moshi, Int::class.javaPrimitiveType!!, "position", "adapter(...)")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("TabRedirectRequest").append(')') }

    override fun fromJson(reader: JsonReader): TabRedirectRequest {
        reader.beginObject()
        var position: Int? = null

        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    // A JSON null throws unexpectedNull, naming the field and the reader path. If
                    // the key is repeated, the last value wins.
                    0 ->
                        position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                }
            }
        reader.endObject()

        // If position is still null here, the key never appeared, and missingProperty is thrown.
        return TabRedirectRequest(position ?: throw Util.missingProperty("position", "position", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TabRedirectRequest?) {
        // A null value is refused rather than written; wrapping this adapter with nullSafe()
        // handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("position")
        intAdapter.toJson(writer, value_.position)

        writer.endObject()
    }
}
