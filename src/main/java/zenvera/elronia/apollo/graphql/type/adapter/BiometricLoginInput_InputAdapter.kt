/*
 * Writes a BiometricLoginInput as two required JSON fields, biometricToken then platform, and
 * rejects reading it back. Neither field is optional, so both keys are always emitted.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.BiometricLoginInput

object BiometricLoginInput_InputAdapter : Adapter<BiometricLoginInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BiometricLoginInput {
    // This adapter is only meant for sending, so reading an input type throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BiometricLoginInput,
  ) {
    writer.name("biometricToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.biometricToken)
    writer.name("platform")
    // platform is encoded by the shared writeLoginPlatformInput helper on
    // LoginPlatformInput_ResponseAdapter.
    LoginPlatformInput_ResponseAdapter.writeLoginPlatformInput(writer, customScalarAdapters, value.platform)
  }
}
