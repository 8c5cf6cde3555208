/*
 * Maps the QR-code mapping query's response between JSON and GetQRCodeMappingQuery's model. Data
 * reads the optional qrcodeMapping object and delegates its contents to QrcodeMapping.
 * QrcodeMapping collects five fields by their index in RESPONSE_NAMES and then requires every one
 * of them. The type field is an enum: it is read through its own enum reader and written through
 * its rawValue. The other fields use the library's scalar adapters.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetQRCodeMappingQuery
import zenvera.elronia.apollo.graphql.type.QrcodeMappingType

object GetQRCodeMappingQuery_ResponseAdapter {


    object Data : com.apollographql.apollo3.api.Adapter<GetQRCodeMappingQuery.Data> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetQRCodeMappingQuery.Data {
          var _qrcodeMapping: GetQRCodeMappingQuery.QrcodeMapping? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // nullable() lets the server return null for qrcodeMapping. In that case Data is
              // built with a null mapping and QrcodeMapping.fromJson is never called.
              0 -> _qrcodeMapping = QrcodeMapping.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          val qrcodeMapping = _qrcodeMapping

          return GetQRCodeMappingQuery.Data(
            qrcodeMapping = qrcodeMapping
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetQRCodeMappingQuery.Data) {
          writer.name("qrcodeMapping")
          QrcodeMapping.obj().nullable().toJson(writer, customScalarAdapters, value.qrcodeMapping)
        }

        val RESPONSE_NAMES = listOf("qrcodeMapping")
    }

    object QrcodeMapping : com.apollographql.apollo3.api.Adapter<GetQRCodeMappingQuery.QrcodeMapping> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetQRCodeMappingQuery.QrcodeMapping {
          var _type: QrcodeMappingType? = null
          var _success: Boolean? = null
          var _message: String? = null
          var _deeplink: String? = null
          var _title: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // The enum is read through a function in the type adapter package, not through the
              // scalar adapters used for the other four fields.
              0 -> _type = zenvera.elronia.apollo.graphql.type.adapter.QrcodeMappingType_ResponseAdapter.readQrcodeMappingType(reader, customScalarAdapters)
              1 -> _success = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
              2 -> _message = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              3 -> _deeplink = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              4 -> _title = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // All five fields must be present. Any missing key leaves a null here and !! throws, so
          // one absent field such as title fails the whole response.
          val type = _type!!
          val success = _success!!
          val message = _message!!
          val deeplink = _deeplink!!
          val title = _title!!

          return GetQRCodeMappingQuery.QrcodeMapping(
            type = type,
            success = success,
            message = message,
            deeplink = deeplink,
            title = title
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetQRCodeMappingQuery.QrcodeMapping) {
          writer.name("type")
          // The enum is written as its rawValue string directly, with no adapter call, so the JSON
          // carries the type's plain string form.
          writer.value(value.type.rawValue)
          writer.name("success")
          com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
          writer.name("message")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.message)
          writer.name("deeplink")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.deeplink)
          writer.name("title")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.title)
        }

        /**
         * Each name's position is the branch number in fromJson, so adding or reordering names
         * here requires changing the when branches to match.
         */
        val RESPONSE_NAMES = listOf("type", "success", "message", "deeplink", "title")
    }
}
