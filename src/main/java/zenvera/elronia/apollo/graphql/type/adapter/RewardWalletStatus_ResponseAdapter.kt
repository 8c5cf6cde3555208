/*
 * Converts RewardWalletStatus enum constants to and from their raw GraphQL string values.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.RewardWalletStatus

/**
 * A JSON null fails at the !! in fromJson rather than mapping to UNKNOWN__.
 */
class RewardWalletStatus_ResponseAdapter : Adapter<RewardWalletStatus> {
  // Raw values without a matching constant map to UNKNOWN__
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      reader.nextString()!!.let { rawValue ->
        RewardWalletStatus.values().firstOrNull { it.rawValue == rawValue } ?: RewardWalletStatus.UNKNOWN__
      }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RewardWalletStatus,
  ) {
    // Writes the constant's rawValue, the same string fromJson matches against, so a known
    // constant round-trips.
    writer.value(value.rawValue)
  }
}
