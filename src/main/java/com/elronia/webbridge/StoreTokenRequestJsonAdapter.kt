/*
 * Converts StoreTokenRequest to and from a JSON object through Moshi, using one String adapter for
 * both required tokens and a nullable one for biometricToken, both taken from the Moshi instance
 * at construction. toJson always writes the three keys in a fixed order. fromJson accepts keys in
 * any order and skips unknown ones. It fails unless accessToken and refreshToken are present and
 * non-null.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreTokenRequest>() {
    /**
     * fromJson's when branches depend on this index order (0 accessToken, 1 refreshToken, 2
     * biometricToken), so reorder the names and the branches together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken", "biometricToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "biometricToken"
    )

    override fun toJson(
        writer: JsonWriter,
        value_: StoreTokenRequest?,
    ) {
        // A null request is rejected here, so a caller that needs to write null must wrap this
        // adapter with nullSafe().
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer,
            value_.accessToken
        )
        writer.name("refreshToken")
        stringAdapter.toJson(writer,
            value_.refreshToken
        )
        // Whether a null biometricToken still appears as a key depends on the writer's
        // serializeNulls setting.
        writer.name("biometricToken")
        nullableStringAdapter.toJson(writer,
            value_.biometricToken
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StoreTokenRequest {
        var accessToken: String? = null
        var refreshToken: String? = null
        var biometricToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required token fails at once here rather than later at the
                // missing-property check. If a key repeats, the later value overwrites the earlier
                // one.
                0 -> accessToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accessToken",
                            "accessToken", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("refreshToken",
                            "refreshToken", reader)
                2 -> biometricToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so the name has to be
                    // skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"accessToken":"a"} leaves refreshToken null and throws missingProperty,
        // while an absent biometricToken simply becomes null.
        return StoreTokenRequest(
            accessToken = accessToken ?:
            throw Util.missingProperty("accessToken",
                "accessToken", reader),
            refreshToken = refreshToken ?:
            throw Util.missingProperty("refreshToken",
                "refreshToken", reader),
            biometricToken = biometricToken
        )
    }

    /**
     * The capacity is the exact length of the result: 21 for the prefix, 17 for the class name and
     * 1 for ')'.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("StoreTokenRequest").append(')')
        }
}
