/*
 * Builds the JSON variables of SubmitNameCardForVerificationMutation for sending and rejects any
 * attempt to read them. toJson delegates to writeVariables, which emits a single "token" entry.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.SubmitNameCardForVerificationMutation

class SubmitNameCardForVerificationMutation_VariablesAdapter : Adapter<SubmitNameCardForVerificationMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitNameCardForVerificationMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitNameCardForVerificationMutation,
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  companion object {
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitNameCardForVerificationMutation,
    ) {
      writer.name("token")
      // StringAdapter is used here, not a nullable wrapper, so there is no branch that writes null
      // for token.
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
