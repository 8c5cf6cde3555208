/*
 * Serializes the input variable of CreateReceiptMutation into the request's variables JSON;
 * parsing is unsupported and throws IllegalStateException.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import zenvera.elronia.apollo.graphql.CreateReceiptMutation
import zenvera.elronia.apollo.graphql.type.adapter.CreateReceiptInput_InputAdapter

class CreateReceiptMutation_VariablesAdapter : Adapter<CreateReceiptMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateReceiptMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateReceiptMutation
  ) {
    // toJson only delegates, so calling writeVariables directly gives the same output.
    writeVariables(writer, customScalarAdapters, value)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateReceiptMutation
  ) {
    // Only a present input is written; an absent one leaves no input key at all, which differs
    // from sending input as null.
    if (value.input is Optional.Present) {
      writer.name("input")
      // The adapter chain unwraps the Optional, accepts null, and writes a non-null value as a
      // JSON object through CreateReceiptInput_InputAdapter.
      CreateReceiptInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.input)
    }
  }
}
