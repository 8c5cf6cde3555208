/*
 * Decodes and encodes the response of the query that lists every receipt merchant. Data handles
 * the top-level receiptMerchantAll list, and each element goes to ReceiptMerchantAll, which pairs
 * a merchant id with a name. Both adapters read keys by their index in RESPONSE_NAMES and write
 * fields in that same order. Neither opens the surrounding object itself; obj() or the caller does
 * that.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetReceiptMerchantAllQuery

object GetReceiptMerchantAllQuery_ResponseAdapter {


    object Data : com.apollographql.apollo3.api.Adapter<GetReceiptMerchantAllQuery.Data> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetReceiptMerchantAllQuery.Data {
          var _receiptMerchantAll: List<GetReceiptMerchantAllQuery.ReceiptMerchantAll?>? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Both the list and each entry may be null. A null entry is kept as null in the
              // resulting list rather than dropped.
              0 -> _receiptMerchantAll = ReceiptMerchantAll.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // An absent receiptMerchantAll key leaves this null, the same result as an explicit
          // null.
          val receiptMerchantAll = _receiptMerchantAll

          return GetReceiptMerchantAllQuery.Data(
            receiptMerchantAll = receiptMerchantAll
          )
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetReceiptMerchantAllQuery.Data) {
          writer.name("receiptMerchantAll")
          ReceiptMerchantAll.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.receiptMerchantAll)
        }

        val RESPONSE_NAMES = listOf("receiptMerchantAll")
    }

    object ReceiptMerchantAll : com.apollographql.apollo3.api.Adapter<GetReceiptMerchantAllQuery.ReceiptMerchantAll> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetReceiptMerchantAllQuery.ReceiptMerchantAll {
          var _merchantId: String? = null
          var _name: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _merchantId = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // merchantId and name are required. If the server omits either one, !! throws and the
          // whole response fails to decode, even though the list entry itself was allowed to be
          // null.
          val merchantId = _merchantId!!
          val name = _name!!

          return GetReceiptMerchantAllQuery.ReceiptMerchantAll(
            merchantId = merchantId,
            name = name
          )
        }

        /**
         * Writes merchantId before name, the same order as RESPONSE_NAMES, with the braces
         * supplied by the obj() wrapper.
         */
        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetReceiptMerchantAllQuery.ReceiptMerchantAll) {
          writer.name("merchantId")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.merchantId)
          writer.name("name")
          com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        val RESPONSE_NAMES = listOf("merchantId", "name")
    }
}
