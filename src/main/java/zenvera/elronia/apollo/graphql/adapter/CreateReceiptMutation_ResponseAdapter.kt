/*
 * Maps the createReceipt field of the CreateReceipt mutation response to and from
 * CreateReceiptMutation.Data, where it is held as an optional Boolean.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.CreateReceiptMutation

object CreateReceiptMutation_ResponseAdapter {
  object Data : Adapter<CreateReceiptMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createReceipt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateReceiptMutation.Data {
      var _createReceipt: Boolean? = null
      while (true) {
        // Index 0 is the only known name, and the loop stops when selectName returns anything
        // else, so a response without createReceipt yields Data(createReceipt = null).
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createReceipt = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateReceiptMutation.Data(
        createReceipt = _createReceipt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateReceiptMutation.Data) {
      // createReceipt is written even when its value is null.
      writer.name("createReceipt")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.createReceipt)
    }
  }
}
