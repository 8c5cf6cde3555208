/*
 * Reads and writes the LoginPlatformInput enum as a JSON string. Writing goes through the
 * companion function, so code that has no adapter instance, such as the refresh-token input
 * adapter, emits the same form.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.LoginPlatformInput

class LoginPlatformInput_ResponseAdapter : Adapter<LoginPlatformInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoginPlatformInput {
    // A JSON null makes the !! throw rather than return a constant.
    val rawValue = reader.nextString()!!
    // Each call scans values() in order, and an unmatched string becomes UNKNOWN__ instead of an
    // exception.
    return LoginPlatformInput.values().firstOrNull { it.rawValue == rawValue }
        ?: LoginPlatformInput.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoginPlatformInput
  ) {
    writeLoginPlatformInput(writer, customScalarAdapters, value)
  }

  companion object {
    /**
     * This can be called without an instance, and it writes rawValue, the exact string that
     * fromJson matches on.
     */
    fun writeLoginPlatformInput(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LoginPlatformInput
    ) {
      writer.value(value.rawValue)
    }
  }
}
