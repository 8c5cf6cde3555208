/*
 * Converts CountryCodeResponse to and from a JSON object with Moshi, using the keys code, data,
 * msg and status. fromJson matches each key against a fixed option list and hands the value to a
 * delegate adapter for that type. The delegates are built once from the Moshi instance. Unknown
 * keys are skipped. Every field is nullable, so a missing or null key leaves that field null
 * instead of failing. toJson writes the four keys in a fixed order.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CountryCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountryCodeResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "code",
                    "data",
                    "msg",
                    "status",
            )

    /**
     * The boxed Integer type is looked up so this delegate also accepts a JSON null for code.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableMapOfStringNullableAnyAdapter:
            JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "msg")

    override fun fromJson(reader: JsonReader): CountryCodeResponse {
        var code: Int? = null
        var data: Map<String, Any?>? = null
        var msg: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the key is not listed, so
            // the branch numbers 0 to 3 must stay in the same order as the names.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableIntAdapter.fromJson(reader)
                1 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                2 -> msg = nullableStringAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()


        return CountryCodeResponse(
                code = code,
                data = data,
                msg = msg,
                status = status,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CountryCodeResponse?) {
        // Callers that need to write a null response must wrap this adapter with nullSafe().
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

    override fun toString(): String = buildString(41) {

        append("GeneratedJsonAdapter").append('(').append("CountryCodeResponse").append(')')

    }
}
