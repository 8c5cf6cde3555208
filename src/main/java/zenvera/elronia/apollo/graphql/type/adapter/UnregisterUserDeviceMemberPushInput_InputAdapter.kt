/*
 * Writes an UnregisterUserDeviceMemberPushInput as uuid, pushDeviceType and pushToken keys that
 * all carry JSON null, so the output is the same for any value passed. It refuses to decode one.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.UnregisterUserDeviceMemberPushInput

/**
 * Unlike the other input adapters here, this one is a class rather than an object, so callers need
 * an instance.
 */
class UnregisterUserDeviceMemberPushInput_InputAdapter : Adapter<UnregisterUserDeviceMemberPushInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnregisterUserDeviceMemberPushInput,
  ) {
    // Every field of this input is written as null
    writer.name("uuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, null)
    // For a null value, nullable() writes JSON null itself, so the wrapped adapter's toJson is
    // never reached.
    writer.name("pushDeviceType")
    // pushDeviceType is written through PushDeviceType_ResponseAdapter, the adapter the register
    // input uses.
    PushDeviceType_ResponseAdapter().nullable().toJson(writer, customScalarAdapters, null)
    writer.name("pushToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, null)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
