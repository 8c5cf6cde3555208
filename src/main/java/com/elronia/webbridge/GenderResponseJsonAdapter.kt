/*
 * Converts GenderResponse to and from JSON, using three adapters chosen by field type and matching
 * keys by their index in options. Every field starts null and stays null when its key is missing.
 * Unknown keys are skipped, and toJson writes all four keys in order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GenderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msg", "status")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null becomes a null code; a
     * fractional number such as 1.5 is rejected by the reader.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "code")

    /**
     * Map values go through Moshi's Object adapter: numbers arrive as Double, so {"n":3} yields
     * data["n"] == 3.0, and nested objects become maps.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(), "data")

    /**
     * Shared by msg and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "msg")

    public override fun fromJson(reader: JsonReader): GenderResponse {
        var code: Int? = null
        var data: Map<String, Any>? = null
        var msg: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices follow options: 0 is code, 1 is data, 2 is msg and 3 is status.
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                2 -> msg = nullableStringAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenderResponse(code, data, msg, status)
    }

    public override fun toJson(writer: JsonWriter, value_: GenderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 36 is 21 prefix characters, plus 14 for GenderResponse, plus 1 for the bracket.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GenderResponse").append(')')
    }
}
