/*
 * Reads and writes PasswordLoginRequest as a JSON object with the keys accessToken, refreshToken
 * and action. fromJson collects each field in a local variable and, once the object closes, checks
 * that both tokens were present. The tokens reject a JSON null as soon as it is read, while action
 * accepts null or absence. toJson writes all three keys in the same order. No parameter has a
 * default, so the plain constructor is always used.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordLoginRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PasswordLoginRequest>() {
    /**
     * The order fixes the selectName indices 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accessToken", "refreshToken", "action")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * Same String type as stringAdapter but declared nullable and used only for action, whose null
     * values are kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): PasswordLoginRequest {
        var accessToken: String? = null
        var refreshToken: String? = null
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either token fails here with the property name, before the rest
                // of the object is read.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refreshToken", reader)
                2 -> action = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A token key that never appeared fails here instead; for example {"accessToken":"a"}
        // reports refreshToken as missing.
        return PasswordLoginRequest(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
                    reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refreshToken", reader),
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, value_: PasswordLoginRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        // Whether a null action is written as an explicit null depends on the writer's
        // serializeNulls setting.
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * 42 = 21-character prefix + 20-character class name + closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PasswordLoginRequest").append(')')
    }
}
