/*
 * Writes a RefreshTokenLoginInput as the fields of a JSON object, first a refresh token string and
 * then a platform string. The type is write-only, so any attempt to read one fails.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.RefreshTokenLoginInput

object RefreshTokenLoginInput_InputAdapter : Adapter<RefreshTokenLoginInput> {
  /**
   * Input types are only sent and never parsed here, so any call to read one throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTokenLoginInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefreshTokenLoginInput
  ) {
    // Only name/value pairs are written, with no beginObject or endObject, so the caller must
    // already have opened the enclosing object.
    writer.name("refreshToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.refreshToken)
    writer.name("platform")
    // Reuses the enum's companion writer, so the platform goes out as its rawValue string without
    // an adapter instance.
    LoginPlatformInput_ResponseAdapter.writeLoginPlatformInput(writer, customScalarAdapters, value.platform)
  }
}
