/*
 * Converts the direct-redeem mutation's JSON response to and from typed objects. Data holds an
 * optional directRedeem result, and that result carries a success flag, a transaction time and a
 * shop name. fromJson reads fields with a selectName loop until a non-matching result ends it.
 * toJson writes the three fields back in RESPONSE_NAMES order.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetDirectRedeemMutation

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName"
)
object GetDirectRedeemMutation_ResponseAdapter {
  object Data: Adapter<GetDirectRedeemMutation.Data> {
    val RESPONSE_NAMES = listOf("directRedeem")
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDirectRedeemMutation.Data {
      // Stays null when the response has no directRedeem key, giving Data with a null result
      // rather than an error.
      var directRedeem: GetDirectRedeemMutation.DirectRedeem? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            directRedeem = DirectRedeem.obj().nullable().fromJson(reader, customScalarAdapters) as GetDirectRedeemMutation.DirectRedeem?          }
          else -> break@loop
        }
      }

      return GetDirectRedeemMutation.Data(directRedeem = directRedeem)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDirectRedeemMutation.Data) {
      writer.name("directRedeem")
      DirectRedeem.obj().nullable().toJson(writer, customScalarAdapters, value.directRedeem)      }
  }

  object DirectRedeem: Adapter<GetDirectRedeemMutation.DirectRedeem> {
    /**
     * Branch numbers follow this list: "success" is 0, "transactionTime" is 1 and "shopName" is 2.
     */
    val RESPONSE_NAMES = listOf("success", "transactionTime", "shopName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDirectRedeemMutation.DirectRedeem {
      var success: Boolean? = null
      var transactionTime: Any? = null
      var shopName: String? = null
      loop@while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // transactionTime goes through AnyAdapter, so it holds whatever JSON value the server
          // sent, such as a string or a number, with no conversion.
          1 -> transactionTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> shopName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All three fields are required: a result missing any of them makes the matching !! throw
      // NullPointerException after the loop has finished.
      return GetDirectRedeemMutation.DirectRedeem(
        success = success!!,
        transactionTime = transactionTime!!,
        shopName = shopName!!
      )
    }

    /**
     * Writes name/value pairs only; the braces come from obj() in the Data adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDirectRedeemMutation.DirectRedeem) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("transactionTime")
      AnyAdapter.toJson(writer, customScalarAdapters, value.transactionTime)
      writer.name("shopName")
      StringAdapter.toJson(writer, customScalarAdapters, value.shopName)      }
  }
}
