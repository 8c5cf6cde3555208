/*
 * Converts WebBridgeMessageWithList to and from a JSON object with five optional keys: uid, type,
 * code, data and status. Reading matches each key against a prebuilt options table and hands its
 * value to a nullable adapter. Missing keys and explicit nulls both leave the property null, and
 * unknown keys are skipped. Writing names all five keys in a fixed order, and one string adapter
 * serves both uid and status.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WebBridgeMessageWithListJsonAdapter(moshi: Moshi) : JsonAdapter<WebBridgeMessageWithList>() {
    /**
     * selectName returns positions in this list, so branch 0 is uid and branch 4 is status;
     * reordering the names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "type", "code", "data", "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        MoshiClassAdapters.adapterForClass(moshi, String::class.java, "uid", "adapter(...)")

    private val nullableBridgeMessageTypeAdapter: JsonAdapter<BridgeMessageType?> =
        MoshiClassAdapters.adapterForClass(moshi, BridgeMessageType::class.java, "type", "adapter(...)")

    /**
     * javaObjectType selects boxed Integer rather than primitive int, so a JSON null can become a
     * null code.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        MoshiClassAdapters.adapterForClass(moshi, Int::class.javaObjectType, "code", "adapter(...)")

    /**
     * Elements are read as generic values: maps, lists, strings, doubles, booleans or null.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> =
        MoshiTypeAdapters.adapterForType(
            moshi,
            Types.newParameterizedType(List::class.java, Any::class.java),
            "data",
            "adapter(...)"
        )

    override fun fromJson(reader: JsonReader): WebBridgeMessageWithList {
        var uid: String? = null
        var type: BridgeMessageType? = null
        var code: Int? = null
        var data: List<Any?>? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uid = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableBridgeMessageTypeAdapter.fromJson(reader)
                2 -> code = nullableIntAdapter.fromJson(reader)
                3 -> data = nullableListOfAnyAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No key is required, so an empty object {} yields a message with every property null.
        return WebBridgeMessageWithList(uid = uid, type = type, code = code, data = data, status = status)
    }

    override fun toJson(writer: JsonWriter, value: WebBridgeMessageWithList?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.uid)
        writer.name("type")
        nullableBridgeMessageTypeAdapter.toJson(writer, value.type)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("data")
        nullableListOfAnyAdapter.toJson(writer, value.data)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.buildWithCapacity(
        46,
        "GeneratedJsonAdapter(WebBridgeMessageWithList)",
        "StringBuilder(capacity).…builderAction).toString()"
    )
}
