/*
 * Writes a SaveGarminAccessTokenInput as its single accessToken string field.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.SaveGarminAccessTokenInput

object SaveGarminAccessTokenInput_InputAdapter : Adapter<SaveGarminAccessTokenInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaveGarminAccessTokenInput,
  ) {
    // The name must come before its value, and the enclosing JSON object is opened by the caller,
    // not here.
    writer.name("accessToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
  }

  /**
   * Throws IllegalStateException whenever it is called, so this adapter cannot decode the type.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
