/*
 * Writes a DirectRedeemInput as four required JSON fields, in the order id, type, quantity and
 * merchantId, and reading one back throws. No field is optional, so every key is always present.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.DirectRedeemInput

object DirectRedeemInput_InputAdapter : Adapter<DirectRedeemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DirectRedeemInput {
    // Deserializing an input type is rejected as an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DirectRedeemInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    // type is written as its enum rawValue string without calling an adapter.
    writer.value(value.type.`rawValue`)
    writer.name("quantity")
    // quantity is written as a JSON integer through IntAdapter.
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("merchantId")
    StringAdapter.toJson(writer, customScalarAdapters, value.merchantId)
  }
}
