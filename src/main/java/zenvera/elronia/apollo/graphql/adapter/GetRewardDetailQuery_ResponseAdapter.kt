/*
 * Turns the JSON response of GetRewardDetailQuery into its Kotlin data classes and writes them
 * back, with one adapter object per nesting level: Data holds an optional RewardDetail,
 * RewardDetail holds a list of Merchant entries, and each Merchant holds one Mall. Each fromJson
 * walks the field names of the current JSON object through selectName, keeps each matched value in
 * a local variable, and builds the result once the loop stops. Nested objects are read by handing
 * the same reader to the child adapter wrapped in obj(). Each toJson writes its fields in the
 * order of RESPONSE_NAMES and hands nested objects to the child adapter the same way.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetRewardDetailQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")
public class GetRewardDetailQuery_ResponseAdapter {
  public object Data : Adapter<GetRewardDetailQuery.Data> {
    /**
     * The position of a name in this list is the value selectName returns for it, so the when
     * branches below must keep the same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("rewardDetail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRewardDetailQuery.Data {
      var _rewardDetail: GetRewardDetailQuery.RewardDetail? = null

      while(true) {
        // selectName gives the position of the matched name in RESPONSE_NAMES, so fields are read
        // in whatever order the JSON has them; any other result falls to else and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null rewardDetail, and obj() makes the
          // RewardDetail adapter read the braces of the nested object.
          0 -> _rewardDetail = RewardDetail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing rewardDetail key leaves the local at null, so the result is the same as for an
      // explicit null.
      return GetRewardDetailQuery.Data(
        rewardDetail = _rewardDetail
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRewardDetailQuery.Data
    ) {
      writer.name("rewardDetail")
      // The key is written even when rewardDetail is null, so the output carries "rewardDetail":
      // null rather than leaving the key out.
      RewardDetail.obj().nullable().toJson(writer, customScalarAdapters, value.rewardDetail)
    }
  }

  public object RewardDetail : Adapter<GetRewardDetailQuery.RewardDetail> {
    public val RESPONSE_NAMES: List<String> = listOf("title", "startTime", "expiryTime", "offerId",
        "merchants", "description", "termsAndConditions", "remainingUsageCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRewardDetailQuery.RewardDetail {
      // Every local starts at null, so the constructor call below can tell which fields never
      // appeared in the JSON.
      var _title: String? = null
      var _startTime: Any? = null
      var _expiryTime: Any? = null
      var _offerId: String? = null
      var _merchants: List<GetRewardDetailQuery.Merchant?>? = null
      var _description: String? = null
      var _termsAndConditions: String? = null
      var _remainingUsageCount: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          // expiryTime and offerId use nullable adapters and reach the constructor without !!, so
          // they may be absent or null, while startTime goes through AnyAdapter and must be
          // present.
          2 -> _expiryTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _offerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array in which each element is a Merchant object or null, so [{...},
          // null] gives a list of two whose second entry is null; the list itself is not nullable.
          4 -> _merchants = Merchant.obj().nullable().list().fromJson(reader, customScalarAdapters)
          5 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _termsAndConditions = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _remainingUsageCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on title, startTime, merchants, description, termsAndConditions and
      // remainingUsageCount throws NullPointerException when that key never appeared, so a
      // response without "description" fails here instead of giving a partial RewardDetail.
      return GetRewardDetailQuery.RewardDetail(
        title = _title!!,
        startTime = _startTime!!,
        expiryTime = _expiryTime,
        offerId = _offerId,
        merchants = _merchants!!,
        description = _description!!,
        termsAndConditions = _termsAndConditions!!,
        remainingUsageCount = _remainingUsageCount!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRewardDetailQuery.RewardDetail
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("startTime")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startTime)

      writer.name("expiryTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expiryTime)

      writer.name("offerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.offerId)

      writer.name("merchants")
      // Uses the same element adapter as fromJson, so null entries are written back as JSON null.
      Merchant.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.merchants)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("termsAndConditions")
      StringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)

      writer.name("remainingUsageCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.remainingUsageCount)
    }
  }

  public object Merchant : Adapter<GetRewardDetailQuery.Merchant> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "mall")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRewardDetailQuery.Merchant {
      var _id: String? = null
      var _name: String? = null
      var _mall: GetRewardDetailQuery.Mall? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // mall has no nullable() wrapper, unlike rewardDetail and the merchant entries, so each
          // merchant is expected to carry a mall object.
          2 -> _mall = Mall.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three fields are required, and a merchant object missing id, name or mall throws
      // NullPointerException at the matching !!.
      return GetRewardDetailQuery.Merchant(
        id = _id!!,
        name = _name!!,
        mall = _mall!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRewardDetailQuery.Merchant
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("mall")
      Mall.obj().toJson(writer, customScalarAdapters, value.mall)
    }
  }

  public object Mall : Adapter<GetRewardDetailQuery.Mall> {
    public val RESPONSE_NAMES: List<String> = listOf("mallId", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRewardDetailQuery.Mall {
      var _mallId: Any? = null
      var _name: String? = null

      // The loop works like the ones in the other adapters; the label only names the while loop
      // that the else branch breaks out of.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // mallId must be present, while name may be missing or null and then stays null in the
      // result.
      return GetRewardDetailQuery.Mall(
        mallId = _mallId!!,
        name = _name
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRewardDetailQuery.Mall
    ) {
      writer.name("mallId")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
