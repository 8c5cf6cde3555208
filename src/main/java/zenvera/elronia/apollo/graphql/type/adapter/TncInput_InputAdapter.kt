/*
 * Writes a TncInput with an optional deviceId and a required tncType, and refuses to decode one.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.type.TncInput

object TncInput_InputAdapter : Adapter<TncInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TncInput,
  ) {
    // An Absent deviceId omits the key entirely, Present(null) writes "deviceId": null, and
    // Present("abc") writes "deviceId": "abc".
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceId)
    }
    writer.name("tncType")
    // tncType is written as the enum's rawValue string directly, not through
    // TncType_ResponseAdapter.
    writer.value(value.tncType.rawValue)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")
}
