/*
 * Maps the JSON result of ScanQRCodeQuery onto ScanQRCodeQuery.Data and its nested ScanQrcode, and
 * writes them back out in the same shape. Data handles the top-level "scanQrcode" key and passes
 * the nested object to ScanQrcode through obj().nullable(), so a JSON null yields a null
 * scanQrcode. ScanQrcode collects its five fields into local variables while it scans the keys. It
 * builds the model once selectName stops matching.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.ScanQRCodeQuery
import zenvera.elronia.apollo.graphql.type.QrcodeActionType
import zenvera.elronia.apollo.graphql.type.adapter.QrcodeActionType_ResponseAdapter

class ScanQRCodeQuery_ResponseAdapter {
  object Data : Adapter<ScanQRCodeQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScanQRCodeQuery.Data {
      var _scanQrcode: ScanQRCodeQuery.ScanQrcode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _scanQrcode = ScanQrcode.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ScanQRCodeQuery.Data(scanQrcode = _scanQrcode)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScanQRCodeQuery.Data,
    ) {
      writer.name("scanQrcode")
      ScanQrcode.obj().nullable().toJson(writer, customScalarAdapters, value.scanQrcode)
    }

    val RESPONSE_NAMES: List<String> = listOf("scanQrcode")
  }

  object ScanQrcode : Adapter<ScanQRCodeQuery.ScanQrcode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ScanQRCodeQuery.ScanQrcode {
      var _type: QrcodeActionType? = null
      var _success: Boolean? = null
      var _deeplink: String? = null
      var _title: String? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The action type is decoded by the dedicated reader in
          // QrcodeActionType_ResponseAdapter, not by a generic adapter.
          0 -> _type = QrcodeActionType_ResponseAdapter.readQrcodeActionType(reader, customScalarAdapters)
          1 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The three text fields use NullableStringAdapter, so a JSON null leaves them null and
          // does not throw.
          2 -> _deeplink = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // type and success must be present, because a missing key leaves its local null and the !!
      // throws NullPointerException. For example, an object holding only type and success yields a
      // ScanQrcode whose three strings are null, while an object lacking success fails.
      return ScanQRCodeQuery.ScanQrcode(
        type = _type!!,
        success = _success!!,
        deeplink = _deeplink,
        title = _title,
        message = _message
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ScanQRCodeQuery.ScanQrcode,
    ) {
      writer.name("type")
      // The enum is written by putting its rawValue straight on the writer, not through an
      // adapter.
      writer.value(value.type.rawValue)
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("deeplink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplink)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    /**
     * Order matters here. selectName returns the position in this list, and the when branches 0 to
     * 4 depend on it, so inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "success", "deeplink", "title",
        "message")
  }
}
