/*
 * Writes a SaveFitbitTokenInput as four required string fields, accessToken, refreshToken,
 * tokenType and userId, in that order.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.SaveFitbitTokenInput

object SaveFitbitTokenInput_InputAdapter : Adapter<SaveFitbitTokenInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveFitbitTokenInput,
  ) {
    // Each field goes through the non-null StringAdapter, so all four keys are emitted as JSON
    // strings and none is skipped.
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    writer.name("tokenType")
    StringAdapter.toJson(writer, customScalarAdapters, value.tokenType)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }

  /**
   * Throws IllegalStateException on every call, so only the toJson direction works.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
