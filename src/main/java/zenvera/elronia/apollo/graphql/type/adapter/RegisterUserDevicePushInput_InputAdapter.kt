/*
 * Writes a RegisterUserDevicePushInput as the three GraphQL input fields uuid, pushDeviceType and
 * pushToken, in that order, and refuses to decode one.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.RegisterUserDevicePushInput

object RegisterUserDevicePushInput_InputAdapter : Adapter<RegisterUserDevicePushInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RegisterUserDevicePushInput,
  ) {
    // The caller must already have opened the JSON object, because toJson writes name and value
    // pairs but never begins or ends an object.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("pushDeviceType")
    PushDeviceType_ResponseAdapter.writePushDeviceType(writer, customScalarAdapters, value.pushDeviceType)
    writer.name("pushToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.pushToken)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
