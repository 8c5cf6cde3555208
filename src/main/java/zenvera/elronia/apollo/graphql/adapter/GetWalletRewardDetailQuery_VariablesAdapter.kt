/*
 * Serializes the wallet reward detail query's variables into the outgoing JSON. toJson delegates
 * to writeVariables, and reading is not supported.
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

import zenvera.elronia.apollo.graphql.GetWalletRewardDetailQuery
import zenvera.elronia.apollo.graphql.type.adapter.WalletRewardDetailInput_InputAdapter

class GetWalletRewardDetailQuery_VariablesAdapter : Adapter<GetWalletRewardDetailQuery> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetWalletRewardDetailQuery,
  ) = writeVariables(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWalletRewardDetailQuery {
    // Variables only travel outward, so parsing them back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  companion object {
    // The input is only written when it has been set.
    @JvmStatic
    fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletRewardDetailQuery,
    ) {
      if (value.input is Optional.Present) {
        writer.name("input")
        // present() unwraps Optional.Present, and nullable() lets Present(null) write "input":
        // null. Optional.Absent leaves the key out entirely.
        WalletRewardDetailInput_InputAdapter.obj().nullable().present().toJson(writer,
            customScalarAdapters, value.input)
      }
    }
  }
}
