/*
 * Describes the GetWalletRewardDetail query. Its optional input goes out through the variables
 * adapter together with the document() text. adapter() parses the reply into Data, which nests
 * WalletRewardDetail, then a list of Merchant, and one Mall per merchant. These nested classes
 * follow the document's selection set field for field.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetWalletRewardDetailQuery_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetWalletRewardDetailQuery_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.WalletRewardDetailInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetWalletRewardDetailQuerySelections

data class GetWalletRewardDetailQuery(
  val input: Optional<WalletRewardDetailInput?>,
) : Query<GetWalletRewardDetailQuery.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetWalletRewardDetailQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * The selection tree comes from walletRewardDetailQuery in the selections object. It roots at
   * the schema's Query type, so cache reads and writes start there.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Query.type
  )
  .selections(selections = GetWalletRewardDetailQuerySelections.walletRewardDetailQuery)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetWalletRewardDetailQuery_ResponseAdapter.Data.obj()

  override fun document(): String =
      "query GetWalletRewardDetail(\$input: WalletRewardDetailInput) { walletRewardDetail(input: \$input) { title startTime expiryTime merchants { id name mall { mallId name } } description termsAndConditions remainingUsageCount } }"

  override fun name(): String = "GetWalletRewardDetail"

  override fun id(): String = "90bca1938f39450bb1b538b18af00b7484f24aec43a902af868fcc44344ff3db"

  data class Data(
    val walletRewardDetail: WalletRewardDetail?,
  ) : Query.Data

  /**
   * Title, description, termsAndConditions and remainingUsageCount are non-null. startTime and
   * expiryTime are held as Any, and only expiryTime may be null.
   */
  data class WalletRewardDetail(
    val title: String,
    val startTime: Any,
    val expiryTime: Any?,
    val merchants: List<Merchant?>,
    val description: String,
    val termsAndConditions: String,
    val remainingUsageCount: Int,
  )

  data class Merchant(
    val id: String,
    val name: String,
    val mall: Mall,
  )

  /**
   * mallId is a non-null Any that callers must cast. The mall name may be null.
   */
  data class Mall(
    val mallId: Any,
    val name: String?,
  )

  companion object
}
