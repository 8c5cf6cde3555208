/*
 * Serializes the variables of UnregisterUserDeviceMemberPushMutation. The apply block writes no
 * entries, so toJson adds nothing to the writer, and fromJson always throws because this adapter
 * supports writing only.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.UnregisterUserDeviceMemberPushMutation

class UnregisterUserDeviceMemberPushMutation_VariablesAdapter : Adapter<UnregisterUserDeviceMemberPushMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UnregisterUserDeviceMemberPushMutation {
        throw UnsupportedOperationException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnregisterUserDeviceMemberPushMutation) {
        value.apply {
        }
    }
}
