/*
 * Writes the channels variable of UnlinkHealthAppsMutation as JSON. Reading variables back is
 * unsupported, and fromJson always throws.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import zenvera.elronia.apollo.graphql.UnlinkHealthAppsMutation
import zenvera.elronia.apollo.graphql.type.adapter.ActivityDataChannel_ResponseAdapter

class UnlinkHealthAppsMutation_VariablesAdapter : Adapter<UnlinkHealthAppsMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UnlinkHealthAppsMutation {
        throw UnsupportedOperationException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkHealthAppsMutation) {
        value.apply {
                // An Absent channels is skipped entirely, while Present(null) writes "channels":
                // null. A present list of two channels is written as a two-element array, with
                // each element encoded by ActivityDataChannel_ResponseAdapter.
                if (channels is Optional.Present) {
                        writer.name("channels")
                        // The wrappers apply from the outside in: present() unwraps the Optional,
                        // nullable() handles a null list, and list() writes each element.
                        ActivityDataChannel_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, channels)
                }

        }
    }
}
