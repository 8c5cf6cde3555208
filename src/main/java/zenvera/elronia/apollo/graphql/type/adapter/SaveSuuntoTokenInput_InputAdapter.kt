/*
 * Writes a SaveSuuntoTokenInput as three required string fields, accessToken, refreshToken and
 * username, in that order.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.SaveSuuntoTokenInput

object SaveSuuntoTokenInput_InputAdapter : Adapter<SaveSuuntoTokenInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveSuuntoTokenInput,
  ) {
    // Each name is followed at once by its value through the non-null StringAdapter, and the
    // caller must have begun the JSON object.
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    writer.name("username")
    StringAdapter.toJson(writer, customScalarAdapters, value.username)
  }

  /**
   * Throws on every call, so only serialization works.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
