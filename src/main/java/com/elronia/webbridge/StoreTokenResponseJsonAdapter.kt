/*
 * Converts StoreTokenResponse to and from a single-key JSON object {"storeToken": true|false}
 * using Moshi's Boolean adapter. Reading ignores unknown keys and requires storeToken to be
 * present and non-null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storeToken")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "storeToken"
    )

    override fun toJson(
        writer: JsonWriter,
        value_: StoreTokenResponse?,
    ) {
        // A null response cannot be written unless the adapter is wrapped with nullSafe().
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("storeToken")
        booleanAdapter.toJson(
            writer,
            value_.storeToken
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StoreTokenResponse {
        var storeToken: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once. A repeated key keeps its last
                // value.
                0 -> storeToken = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("storeToken",
                            "storeToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is still unread after selectName returns -1, so it is skipped first
                    // and then its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without storeToken, such as {}, leaves the local variable null and throws
        // missingProperty, so no default of false is ever assumed.
        return StoreTokenResponse(
            storeToken = storeToken ?:
            throw Util.missingProperty("storeToken",
                "storeToken", reader),
        )
    }

    /**
     * 40 equals 21 characters of prefix, plus 18 for the class name, plus 1 for ')'.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("StoreTokenResponse").append(')')
        }
}
