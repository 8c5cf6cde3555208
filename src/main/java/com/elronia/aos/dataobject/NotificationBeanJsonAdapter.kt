/*
 * Converts NotificationBean to and from a JSON object through Moshi, using one Int adapter and one
 * String adapter fetched at construction. Reading matches each key against the prebuilt options
 * and keeps the values in local nullables. The bean is built only once all three fields are
 * present. Writing emits the three keys in a fixed order.
 */
package com.elronia.aos.dataobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [NotificationBean]. Handles {"badge", "title", "body"} in that order.
 */
class NotificationBeanJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationBean>() {

    /**
     * Indices 0, 1 and 2 of these names are the cases in fromJson's when, so reordering them
     * changes which field each key fills.
     */
    val options = JsonReader.Options.of("badge", "title", "body")

    val badgeAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "badge")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): NotificationBean? {
        reader.beginObject()

        var badge: Int? = null
        var title: String? = null
        var body: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unknown key gives -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped, so the reader is left at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key is caught after the loop.
                0 -> badge = badgeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("badge", "badge", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
            }
        }

        reader.endObject()

        var result: NotificationBean? = null
        when {
            // For example, {"title":"a","body":"b"} fails here because badge was never set.
            badge == null ->
                throw Util.missingProperty("badge", "badge", reader)
            title == null ->
                throw Util.missingProperty("title", "title", reader)
            body == null ->
                throw Util.missingProperty("body", "body", reader)
            else -> result = NotificationBean(badge, title, body)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: NotificationBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationBean)"
    }
}
