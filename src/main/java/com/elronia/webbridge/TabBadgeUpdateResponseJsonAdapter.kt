/*
 * Reads and writes TabBadgeUpdateResponse as a JSON object with a single extra key. Because extra
 * has a default, fromJson records in mask0 whether the key appeared. When it did not, the object
 * is built through the synthetic defaults constructor, which is found by reflection once and then
 * kept in constructorRef.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TabBadgeUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TabBadgeUpdateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("extra")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), "extra", "adapter(...)")

    @Volatile
    private var constructorRef: Constructor<TabBadgeUpdateResponse>? = null

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("TabBadgeUpdateResponse").append(')') }

    override fun fromJson(reader: JsonReader): TabBadgeUpdateResponse {
        reader.beginObject()
        var extra: Map<String, Any>? = null
        // All bits set means every parameter that has a default takes it.
        var mask0 = -1

        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra input
                        // fields do not fail parsing.
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        extra = nullableMapOfStringAnyAdapter.fromJson(reader)

                        // Clears bit 0, the first parameter, so -1 becomes 0xFFFFFFFE (-2). An
                        // explicit JSON null counts as present.
                        mask0 = mask0 and 0XFFFFFFFE.toInt()
                    }
                }
            }
        reader.endObject()
        // If extra is absent, mask0 stays -1 and the defaults constructor sets extra to its
        // default of null.
        if (mask0 == 0XFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TabBadgeUpdateResponse(extra)
        } else {
            // Reflectively invoke the synthetic defaults constructor

            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TabBadgeUpdateResponse> = this.constructorRef ?: TabBadgeUpdateResponse::class.java.getDeclaredConstructor(MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the synthetic signature: first the map, then the mask, then a
            // null marker.
            return localConstructor.newInstance(extra, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TabBadgeUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // A null extra is written or dropped according to the writer's serializeNulls setting.
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)

        writer.endObject()
    }
}
