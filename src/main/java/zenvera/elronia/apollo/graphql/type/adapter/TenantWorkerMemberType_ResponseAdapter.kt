package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.TenantWorkerMemberType

class TenantWorkerMemberType_ResponseAdapter : Adapter<TenantWorkerMemberType> {
  /**
   * Unlike the sibling enum adapters, an unmatched string is handled by fromRawValue. A null string
   * fails at the !! before that call.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      TenantWorkerMemberType.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TenantWorkerMemberType,
  ) {
    writer.value(value.rawValue)
  }
}
