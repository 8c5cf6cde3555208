/*
 * Writes a RewardDetailInput as its single rewardId field through the non-null StringAdapter.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.RewardDetailInput

object RewardDetailInput_InputAdapter : Adapter<RewardDetailInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RewardDetailInput,
  ) {
    // No object is begun here; the caller opens and closes it around this name and value pair.
    writer.name("rewardId")
    StringAdapter.toJson(writer, customScalarAdapters, value.rewardId)
  }

  /**
   * Throws IllegalStateException on every call, so this adapter can only write request variables.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
