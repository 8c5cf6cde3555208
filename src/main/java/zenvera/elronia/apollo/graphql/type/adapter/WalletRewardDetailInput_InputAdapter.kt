/*
 * Writes a WalletRewardDetailInput as an id string followed by a status enum.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.WalletRewardDetailInput

object WalletRewardDetailInput_InputAdapter : Adapter<WalletRewardDetailInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WalletRewardDetailInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    // status is written as its rawValue string directly, not through an enum adapter.
    writer.value(value.status.rawValue)
  }

  /**
   * Throws IllegalStateException on every call, so this adapter works only for writing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
