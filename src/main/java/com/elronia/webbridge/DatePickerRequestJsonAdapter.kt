/*
 * Reads and writes DatePickerRequest as a JSON object with one required key, default, which holds
 * a string-to-integer map. Unknown keys are skipped. An explicit null or an absent default raises
 * a JsonDataException through Moshi's Util helpers, so a successful parse always yields a non-null
 * map.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DatePickerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DatePickerRequest>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "default"
            )

    /**
     * Integer is boxed because the reflective map type cannot carry a primitive value type.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "default")

    override fun fromJson(reader: JsonReader): DatePickerRequest {
        var default: Map<String, Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If default appears twice, the later value replaces the earlier one.
                0 -> default = mapOfStringIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("default", "default", reader)
            }
        }
        reader.endObject()
        // The missing-key check runs only after the whole object has been read, so the position of
        // default among other keys does not matter.
        return DatePickerRequest(
                default = default ?: throw Util.missingProperty("default", "default", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DatePickerRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        mapOfStringIntAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {

        append("GeneratedJsonAdapter").append('(').append("DatePickerRequest").append(')')

    }
}
