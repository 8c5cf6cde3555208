/*
 * Converts BridgeMessage to and from a JSON object keyed "type", "uid" and "data". Reading walks
 * the object once, matches each name against a fixed options table and hands the value to one of
 * two field adapters. Writing emits the three keys in a fixed order through the same adapters.
 * Both field adapters are built once, in the constructor, and reused on every call.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BridgeMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BridgeMessage>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for "type", 1 for "uid" and 2
     * for "data".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "uid",
        "data"
    )

    private val nullableBridgeMessageTypeAdapter: JsonAdapter<BridgeMessageType> =
        MoshiClassAdapters.adapterForClass(
            moshi,
            BridgeMessageType::class.java,
            "type",
            "adapter(...)"
        )

    /**
     * One String adapter serves both uid and data.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        MoshiClassAdapters.adapterForClass(moshi, String::class.java, "uid", "adapter(...)")

    public override fun fromJson(reader: JsonReader): BridgeMessage {
        reader.beginObject()
        var type: BridgeMessageType? = null
        var uid: String? = null
        var data: String? = null
        while (reader.hasNext()) {
            // An unknown name gives -1, and its value is skipped. A repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = nullableBridgeMessageTypeAdapter.fromJson(reader)
                1 -> uid = nullableStringAdapter.fromJson(reader)
                2 -> data = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any key absent from the input leaves its field null, so {} yields BridgeMessage(null,
        // null, null).
        return BridgeMessage(
            type = type,
            uid = uid,
            data = data
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BridgeMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableBridgeMessageTypeAdapter.toJson(writer, value_.type)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value_.uid)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for "BridgeMessage" and
     * 1 for ")".
     */
    public override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("BridgeMessage").append(')')
    }
}
