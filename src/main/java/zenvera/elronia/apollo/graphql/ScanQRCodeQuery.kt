/*
 * Describes one GraphQL query that sends a single ScanQrcodeInput and reads back a ScanQrcode
 * result: an action type, a success flag, and an optional deeplink, title and message. The Apollo
 * runtime calls serializeVariables to write the input, sends the document text or the id, and then
 * decodes the JSON reply into Data using the adapter from adapter() and the selection tree from
 * rootField(). An instance holds only the input, so equality and hashing depend on it alone.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.ScanQRCodeQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.ScanQRCodeQuery_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.QrcodeActionType
import zenvera.elronia.apollo.graphql.type.ScanQrcodeInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.ScanQRCodeQuerySelections

class ScanQRCodeQuery(
  val input: ScanQrcodeInput
) : Query<ScanQRCodeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ScanQRCodeQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * The root is named "data" and typed as the schema Query type. Its child selections must match
   * the fields listed in OPERATION_DOCUMENT, or parsed results will lack them.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = ScanQRCodeQuerySelections.scanQRCodeQuery)
  .build()

  override fun adapter(): ObjectAdapter<Data> = ScanQRCodeQuery_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScanQRCodeQuery) return false
    return input == other.input
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "ScanQRCodeQuery(input=$input)"

  data class Data(
    val scanQrcode: ScanQrcode?
  ) : Query.Data

  class ScanQrcode(
    val type: QrcodeActionType,
    val success: Boolean,
    val deeplink: String?,
    val title: String?,
    val message: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ScanQrcode) return false
      return type == other.type &&
        success == other.success &&
        deeplink == other.deeplink &&
        title == other.title &&
        message == other.message
    }

    /**
     * Folds all five fields with the 31 multiplier and counts null as 0. For example, with success
     * true and all three strings null, the result is 923521 * type.hashCode() + 29791, with Int
     * overflow wrapping.
     */
    override fun hashCode(): Int {
      var result = type.hashCode()
      result = 31 * result + (if (success) 1 else 0)
      result = 31 * result + (deeplink?.hashCode() ?: 0)
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + (message?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "ScanQrcode(type=$type, success=$success, deeplink=$deeplink, title=$title, message=$message)"
  }

  companion object {
    const val OPERATION_ID = "feee8effc4199e9007478e6feeb9f4dd16a3dc404420e08f776e41000959b665"

    /**
     * The backslash keeps $input as literal GraphQL variable text instead of a Kotlin string
     * template.
     */
    const val OPERATION_DOCUMENT = "query ScanQRCode(\$input: ScanQrcodeInput!) { scanQrcode(input: \$input) { type success deeplink title message } }"

    const val OPERATION_NAME = "ScanQRCode"
  }
}
