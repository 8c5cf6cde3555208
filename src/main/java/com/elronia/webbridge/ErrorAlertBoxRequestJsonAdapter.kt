/*
 * Converts ErrorAlertBoxRequest to and from a JSON object, reading each known key by its index in
 * options and writing all six keys in a fixed order. One shared string adapter handles every
 * field, so a JSON null and an absent key both leave the property null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorAlertBoxRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorAlertBoxRequest>() {
    /**
     * This order fixes the indices matched in fromJson, from 0 for status to 5 for code;
     * reordering these names without changing the when branches swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "customTitle", "customMessage",
        "customAgreeText", "customDisagreeText", "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    public override fun fromJson(reader: JsonReader): ErrorAlertBoxRequest {
        var status: String? = null
        var customTitle: String? = null
        var customMessage: String? = null
        var customAgreeText: String? = null
        var customDisagreeText: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options or -1 for an unknown key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> customTitle = nullableStringAdapter.fromJson(reader)
                2 -> customMessage = nullableStringAdapter.fromJson(reader)
                3 -> customAgreeText = nullableStringAdapter.fromJson(reader)
                4 -> customDisagreeText = nullableStringAdapter.fromJson(reader)
                5 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key needs both skips, the name and then its value, to leave the
                    // reader at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorAlertBoxRequest(status, customTitle, customMessage, customAgreeText, customDisagreeText, code)
    }

    public override fun toJson(writer: JsonWriter, value_: ErrorAlertBoxRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is followed by its value; a writer that does not serialize nulls drops any
        // name whose value is null.
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("customTitle")
        nullableStringAdapter.toJson(writer, value_.customTitle)
        writer.name("customMessage")
        nullableStringAdapter.toJson(writer, value_.customMessage)
        writer.name("customAgreeText")
        nullableStringAdapter.toJson(writer, value_.customAgreeText)
        writer.name("customDisagreeText")
        nullableStringAdapter.toJson(writer, value_.customDisagreeText)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact length of the result: 21 for the prefix, 20 for the class
     * name and 1 for the closing bracket.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ErrorAlertBoxRequest").append(')')
    }
}
