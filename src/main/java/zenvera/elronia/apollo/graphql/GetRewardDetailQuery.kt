/*
 * Models the query for one reward's details: title, validity times, offer id, merchants with their
 * malls, descriptive texts and remaining usage count. Its single variable is an Optional wrapping
 * a nullable RewardDetailInput, so a caller can leave the variable out, send it as null or send a
 * value. The response adapter reads replies into the nested Data, RewardDetail, Merchant and Mall
 * classes, following the shape given in the operation text.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.ArrayList
import zenvera.elronia.apollo.graphql.adapter.GetRewardDetailQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetRewardDetailQuery_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.RewardDetailInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetRewardDetailQuerySelections

/**
 * Data-class equality compares input, so queries built with Optional.Absent and with
 * Optional.Present(null) are not equal.
 */
data class GetRewardDetailQuery(val input: Optional<RewardDetailInput?>) : Query<GetRewardDetailQuery.Data> {
  data class Data(val rewardDetail: RewardDetail?) : Query.Data

  /**
   * startTime must be present while expiryTime and offerId may be null; merchants is never null
   * but may hold null entries.
   */
  data class RewardDetail(
    val title: String,
    val startTime: Any,
    val expiryTime: Any?,
    val offerId: String?,
    val merchants: List<Merchant?>,
    val description: String,
    val termsAndConditions: String,
    val remainingUsageCount: Int
  )

  data class Merchant(
    val id: String,
    val name: String,
    val mall: Mall
  )

  /**
   * mallId is typed Any and always present, whereas the mall's name may be null.
   */
  data class Mall(val mallId: Any, val name: String?)

  override fun name(): String = "GetRewardDetail"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetRewardDetailQuerySelections.__root)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetRewardDetailQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    GetRewardDetailQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  companion object {
    const val OPERATION_ID: String =
        "d88c7cf4125822f34de66a6cecf0ede0ffe712618ed06205a2e97392624c7073"

    val OPERATION_DOCUMENT: String =
        "query GetRewardDetail(${'$'}input: RewardDetailInput) { rewardDetail(input: ${'$'}input) { title startTime expiryTime offerId merchants { id name mall { mallId name } } description termsAndConditions remainingUsageCount } }"
  }
}
