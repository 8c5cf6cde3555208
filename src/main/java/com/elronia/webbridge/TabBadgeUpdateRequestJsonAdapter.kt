/*
 * Converts TabBadgeUpdateRequest to and from JSON objects with the keys tabIndex, badge and extra.
 * fromJson matches each key against options, hands the value to a per-field adapter built once
 * from the Moshi instance, and records in mask0 whether extra appeared. That mask decides between
 * the plain constructor and a defaults constructor found by reflection, which constructorRef keeps
 * for later calls.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TabBadgeUpdateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TabBadgeUpdateRequest>() {
    /**
     * selectName returns a key's position in this list (0 for tabIndex, 1 for badge, 2 for extra),
     * and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tabIndex", "badge", "extra")

    private val intAdapter: JsonAdapter<Int> = MoshiClassAdapters.adapterForClass(moshi, Int::class.javaPrimitiveType!!, "tabIndex", "adapter(...)")

    private val nullableIntAdapter: JsonAdapter<Int?> = MoshiClassAdapters.adapterForClass(moshi, Int::class.javaObjectType, "badge", "adapter(...)")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = MoshiTypeAdapters.adapterForType(moshi, Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), "extra", "adapter(...)")

    /**
     * Volatile so that a constructor stored by one thread is visible to the others; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<TabBadgeUpdateRequest>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("TabBadgeUpdateRequest").append(')') }

    override fun fromJson(reader: JsonReader): TabBadgeUpdateRequest {
        reader.beginObject()
        var tabIndex: Int? = null
        var badge: Int? = null
        var extra: Map<String, Any>? = null
        var mask0 = -1

        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }

                    // A JSON null throws unexpectedNull here. An absent key leaves tabIndex null,
                    // and missingProperty is thrown after the loop.
                    0 ->
                        tabIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabIndex", "tabIndex", reader)

                    1 -> badge = nullableIntAdapter.fromJson(reader)

                    2 -> {
                        extra = nullableMapOfStringAnyAdapter.fromJson(reader)

                        // Clears bit 2, the third constructor parameter: -1 and 0xFFFFFFFB gives
                        // 0xFFFFFFFB (-5). An explicit JSON null for extra still counts as
                        // present.
                        mask0 = mask0 and 0XFFFFFFFB.toInt()
                    }
                }
            }
        reader.endObject()
        // When extra never appeared, mask0 is still -1 with every bit set, so the defaults
        // constructor supplies the default for extra.
        if (mask0 == 0XFFFFFFFB.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TabBadgeUpdateRequest(tabIndex ?: throw Util.missingProperty("tabIndex", "tabIndex", reader), badge, extra)
        } else {
            // Reflectively invoke the synthetic defaults constructor

            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TabBadgeUpdateRequest> = this.constructorRef ?: TabBadgeUpdateRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaObjectType, MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                /* tabIndex (Int) = */ tabIndex ?: throw Util.missingProperty("tabIndex", "tabIndex", reader),
                /* badge (Int?) = */ badge,
                /* extra (Map<String, Any>?) = */ extra,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TabBadgeUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // All three names are written every time; a null badge or extra is kept or dropped
        // according to the writer's serializeNulls setting.
        writer.name("tabIndex")
        intAdapter.toJson(writer, value_.tabIndex)

        writer.name("badge")
        nullableIntAdapter.toJson(writer, value_.badge)

        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)

        writer.endObject()
    }
}
