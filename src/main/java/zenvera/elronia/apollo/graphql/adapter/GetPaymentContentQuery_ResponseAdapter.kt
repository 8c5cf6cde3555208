/*
 * Converts the JSON response of GetPaymentContentQuery into its Kotlin model and back: Data holds
 * an optional PaymentMethodResp, which holds an optional list of PaymentMethodMap entries, each
 * pairing an optional PaymentType with an optional list of PaymentMethod objects. Every level
 * above PaymentMethod uses nullable() wrappers and is assigned without !!, so a missing or null
 * key yields null instead of an exception, while PaymentMethod requires all six of its fields.
 * Each fromJson loops selectName over its RESPONSE_NAMES, and each toJson writes the same keys in
 * the same order.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetPaymentContentQuery
import zenvera.elronia.apollo.graphql.type.PaymentType
import zenvera.elronia.apollo.graphql.type.adapter.PaymentType_ResponseAdapter

/**
 * Response adapters used to map GraphQL responses into their deserialized versions.
 */
object GetPaymentContentQuery_ResponseAdapter {
  /**
   * @link [GetPaymentContentQuery.Data]
   */
  object Data : Adapter<GetPaymentContentQuery.Data> {
    val RESPONSE_NAMES = listOf(
      "paymentMethodResp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentContentQuery.Data {
      var paymentMethodResp: GetPaymentContentQuery.PaymentMethodResp? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for "paymentMethodResp": null, and a missing key leaves the
          // variable null as well, so Data is built either way.
          0 -> paymentMethodResp = PaymentMethodResp.obj().nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return GetPaymentContentQuery.Data(
        paymentMethodResp = paymentMethodResp
      )
    }

    /**
     * Only name/value pairs are written; the caller supplies the surrounding JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPaymentContentQuery.Data,
    ) {
      writer.name("paymentMethodResp")
      PaymentMethodResp.obj().nullable().toJson(
          writer,
          customScalarAdapters,
          value.paymentMethodResp
        )
    }
  }

  /**
   * @link [GetPaymentContentQuery.PaymentMethod]
   */
  object PaymentMethod : Adapter<GetPaymentContentQuery.PaymentMethod> {
    /**
     * A key's position here is the index matched by the when branches in fromJson, so the three
     * labels are read as indexes 2 to 4.
     */
    val RESPONSE_NAMES = listOf(
      "id",
      "value",
      "labelEn",
      "labelTc",
      "labelSc",
      "icon"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentContentQuery.PaymentMethod {
      var id: Any? = null 
      var value: String? = null 
      var labelEn: String? = null 
      var labelTc: String? = null 
      var labelSc: String? = null 
      var icon: String? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id goes through AnyAdapter, so it keeps whichever JSON type the server sends, such as
          // a number or a string, and is typed Any.
          0 -> id = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = StringAdapter.fromJson(reader, customScalarAdapters) 
          2 -> labelEn = StringAdapter.fromJson(reader, customScalarAdapters) 
          3 -> labelTc = StringAdapter.fromJson(reader, customScalarAdapters) 
          4 -> labelSc = StringAdapter.fromJson(reader, customScalarAdapters) 
          5 -> icon = StringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // Every field is required: one missing key, such as icon, makes its !! throw and aborts
      // parsing of the enclosing paymentMethods list.
      return GetPaymentContentQuery.PaymentMethod(
        id = id!!,
        value = value!!,
        labelEn = labelEn!!,
        labelTc = labelTc!!,
        labelSc = labelSc!!,
        icon = icon!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPaymentContentQuery.PaymentMethod,
    ) {
      writer.name("id")
      AnyAdapter.toJson(
          writer,
          customScalarAdapters,
          value.id
        )
      writer.name("value")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.value
        )
      writer.name("labelEn")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.labelEn
        )
      writer.name("labelTc")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.labelTc
        )
      writer.name("labelSc")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.labelSc
        )
      writer.name("icon")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.icon
        )
    }
  }

  /**
   * @link [GetPaymentContentQuery.PaymentMethodMap]
   */
  object PaymentMethodMap : Adapter<GetPaymentContentQuery.PaymentMethodMap> {
    val RESPONSE_NAMES = listOf(
      "paymentType",
      "paymentMethods"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentContentQuery.PaymentMethodMap {
      var paymentType: PaymentType? = null 
      var paymentMethods: List<GetPaymentContentQuery.PaymentMethod?>? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null gives a null paymentType; the enum is also written back through this same
          // nullable adapter.
          0 -> paymentType = PaymentType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters) 
          // Wrappers apply from the inside out: the first nullable() covers each array element and
          // the last covers the whole array, so [null, {...}] gives a two-entry list whose first
          // entry is null, while "paymentMethods": null gives a null list.
          1 -> paymentMethods = PaymentMethod.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      // Both fields may be null, so an empty object {} produces a PaymentMethodMap with
      // paymentType and paymentMethods both null.
      return GetPaymentContentQuery.PaymentMethodMap(
        paymentType = paymentType,
        paymentMethods = paymentMethods
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPaymentContentQuery.PaymentMethodMap,
    ) {
      writer.name("paymentType")
      PaymentType_ResponseAdapter.nullable().toJson(
          writer,
          customScalarAdapters,
          value.paymentType
        )
      writer.name("paymentMethods")
      PaymentMethod.obj().nullable().list().nullable().toJson(
          writer,
          customScalarAdapters,
          value.paymentMethods
        )
    }
  }

  /**
   * @link [GetPaymentContentQuery.PaymentMethodResp]
   */
  object PaymentMethodResp : Adapter<GetPaymentContentQuery.PaymentMethodResp> {
    val RESPONSE_NAMES = listOf(
      "paymentMethodMap"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentContentQuery.PaymentMethodResp {
      var paymentMethodMap: List<GetPaymentContentQuery.PaymentMethodMap?>? = null 

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same nested-nullable shape as paymentMethods: an empty array [] yields an empty list,
          // null yields null, and null entries stay in place as null.
          0 -> paymentMethodMap = PaymentMethodMap.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }

      return GetPaymentContentQuery.PaymentMethodResp(
        paymentMethodMap = paymentMethodMap
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPaymentContentQuery.PaymentMethodResp,
    ) {
      writer.name("paymentMethodMap")
      // The write side uses the identical wrapper chain, so null entries and a null list are
      // written back as JSON null.
      PaymentMethodMap.obj().nullable().list().nullable().toJson(
          writer,
          customScalarAdapters,
          value.paymentMethodMap
        )
    }
  }
}
