/*
 * Turns the wallet reward detail query's JSON response into GetWalletRewardDetailQuery objects,
 * and writes those objects back out in the same shape. Data reads the one top-level field and
 * hands its nested object to WalletRewardDetail. WalletRewardDetail hands each merchants element
 * to Merchant, and Merchant hands its mall object to Mall. Each reader keeps one local per field
 * and fills it as keys arrive in any order, then checks required fields only after the object
 * ends. Each writer emits every field in the fixed order of its RESPONSE_NAMES list, using the
 * same adapters as the reader.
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

import zenvera.elronia.apollo.graphql.GetWalletRewardDetailQuery

class GetWalletRewardDetailQuery_ResponseAdapter {
  /**
   * walletRewardDetail is nullable, so a JSON null or a missing key both give Data with a null
   * walletRewardDetail instead of an error.
   */
  object Data : Adapter<GetWalletRewardDetailQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWalletRewardDetailQuery.Data {
      var _walletRewardDetail: GetWalletRewardDetailQuery.WalletRewardDetail? = null
      while (true) {
        // selectName maps the next key to its position in RESPONSE_NAMES, so the when branches
        // must match that list; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around WalletRewardDetail.fromJson, and
          // nullable() lets a JSON null through without calling it.
          0 -> _walletRewardDetail = WalletRewardDetail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetWalletRewardDetailQuery.Data(
        walletRewardDetail = _walletRewardDetail
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletRewardDetailQuery.Data,
    ) {
      writer.name("walletRewardDetail")
      WalletRewardDetail.obj().nullable().toJson(writer, customScalarAdapters,
          value.walletRewardDetail)
    }

    /**
     * The when branches above match on this index order, so reordering the list without changing
     * the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("walletRewardDetail")
  }

  object Mall : Adapter<GetWalletRewardDetailQuery.Mall> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWalletRewardDetailQuery.Mall {
      var _mallId: Any? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter keeps whatever JSON value arrived (string, number, map or list) without
          // converting it to a specific type.
          0 -> _mallId = AnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks run only after the loop. A response without mallId fails here with
      // NullPointerException, but a missing name just stays null. A repeated key keeps the later
      // value.
      return GetWalletRewardDetailQuery.Mall(
        mallId = _mallId!!,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletRewardDetailQuery.Mall,
    ) {
      writer.name("mallId")
      AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("mallId", "name")
  }

  object Merchant : Adapter<GetWalletRewardDetailQuery.Merchant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWalletRewardDetailQuery.Merchant {
      var _id: String? = null
      var _name: String? = null
      var _mall: GetWalletRewardDetailQuery.Mall? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Without nullable(), mall is read straight as an object, with no null check first.
          2 -> _mall = Mall.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, name and mall are all required; if any of them is absent, its !! throws.
      return GetWalletRewardDetailQuery.Merchant(
        id = _id!!,
        name = _name!!,
        mall = _mall!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletRewardDetailQuery.Merchant,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("mall")
      Mall.obj().toJson(writer, customScalarAdapters, value.mall)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name", "mall")
  }

  object WalletRewardDetail : Adapter<GetWalletRewardDetailQuery.WalletRewardDetail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetWalletRewardDetailQuery.WalletRewardDetail {
      var _title: String? = null
      var _startTime: Any? = null
      var _expiryTime: Any? = null
      // The outer list is required but its elements may be null, so [null, {...}] becomes a
      // two-element list whose first entry is null.
      var _merchants: List<GetWalletRewardDetailQuery.Merchant?>? = null
      var _description: String? = null
      var _termsAndConditions: String? = null
      var _remainingUsageCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _startTime = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _expiryTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // The adapters nest from the inside out: Merchant reads one object, obj() wraps it in
          // begin and end, nullable() admits null elements, and list() walks the array.
          3 -> _merchants = Merchant.obj().nullable().list().fromJson(reader,
              customScalarAdapters)
          4 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _termsAndConditions = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _remainingUsageCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Six of the seven fields are required. For example, a response missing only
      // termsAndConditions still throws here, even though every other field arrived.
      return GetWalletRewardDetailQuery.WalletRewardDetail(
        title = _title!!,
        startTime = _startTime!!,
        expiryTime = _expiryTime,
        merchants = _merchants!!,
        description = _description!!,
        termsAndConditions = _termsAndConditions!!,
        remainingUsageCount = _remainingUsageCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetWalletRewardDetailQuery.WalletRewardDetail,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("startTime")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("expiryTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expiryTime)
      writer.name("merchants")
      Merchant.obj().nullable().list().toJson(writer, customScalarAdapters, value.merchants)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("termsAndConditions")
      StringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
      writer.name("remainingUsageCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.remainingUsageCount)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "startTime", "expiryTime", "merchants",
        "description", "termsAndConditions", "remainingUsageCount")
  }
}
