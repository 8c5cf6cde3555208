/*
 * Serializes TermsAndConditionRequest as a JSON object with a data key and parses it back. The
 * map's contents go through an adapter built for a String-keyed map type. fromJson calls the
 * constructor directly because data has no default.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TermsAndConditionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TermsAndConditionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> = MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), "data", "adapter(...)")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("TermsAndConditionRequest").append(')') }

    override fun fromJson(reader: JsonReader): TermsAndConditionRequest {
        reader.beginObject()
        var data: Map<String, Any?>? = null

        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Keys other than data are skipped together with their values.
                        reader.skipName()
                        reader.skipValue()
                    }

                    // A JSON null and a missing key both leave data null, so parsing never fails
                    // for lack of this field. If the key is repeated, the last value wins.
                    0 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                }
            }
        reader.endObject()

        return TermsAndConditionRequest(data)
    }

    override fun toJson(writer: JsonWriter, value_: TermsAndConditionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // The data name is always written; a null map is kept or dropped according to the writer's
        // serializeNulls setting.
        writer.name("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
