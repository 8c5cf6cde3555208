package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ToggleTabBarRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToggleTabBarRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isShow")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isShow")

    override fun fromJson(reader: JsonReader): ToggleTabBarRequest {
        var isShow: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShow",
                        "isShow", reader)
            }
        }
        reader.endObject()
        return ToggleTabBarRequest(
                isShow = isShow ?: throw Util.missingProperty("isShow", "isShow", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ToggleTabBarRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isShow")
        booleanAdapter.toJson(writer, value_.isShow)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ToggleTabBarRequest").append(')')
    }
}
