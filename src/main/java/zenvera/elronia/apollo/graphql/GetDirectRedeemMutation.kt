/*
 * Describes a GraphQL mutation that sends one DirectRedeemInput as $input and reads back a
 * directRedeem result. serializeVariables() hands the whole object to
 * GetDirectRedeemMutation_VariablesAdapter, and adapter() parses the reply into Data, whose
 * directRedeem may be null. DirectRedeem overrides hashCode() and toString() but keeps the
 * generated equals, which compares the same three fields, so equal results still hash alike.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.adapter.GetDirectRedeemMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.GetDirectRedeemMutation_VariablesAdapter
import zenvera.elronia.apollo.graphql.type.DirectRedeemInput
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.GetDirectRedeemMutationSelections

/**
 * Direct redeem mutation,
 * return transaction information
 */
data class GetDirectRedeemMutation(
  val input: DirectRedeemInput
) : Mutation<GetDirectRedeemMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = GetDirectRedeemMutationSelections.directRedeemFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> = GetDirectRedeemMutation_ResponseAdapter.Data.obj()

  override fun document(): String =
    "mutation GetDirectRedeem(${'$'}input: DirectRedeemInput!) { directRedeem(input: ${'$'}input) { success transactionTime shopName } }"

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetDirectRedeemMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  data class Data(
    val directRedeem: DirectRedeem?
  ) : Mutation.Data

  /**
   * transactionTime is typed Any, so callers must cast it to whatever the response adapter
   * produced.
   */
  data class DirectRedeem(
    val transactionTime: Any,
    val shopName: String,
    val success: Boolean
  ) {
    // Hashes and prints "success" first, in the order of the selection set
    override fun hashCode(): Int {
      // The seed is 1 for true and 0 for false; for example, false with field hashes 5 and 2 gives
      // 0*31+5 = 5, then 5*31+2 = 157.
      var result = if (success) 1 else 0
      result = result * 31 + transactionTime.hashCode()
      result = result * 31 + shopName.hashCode()
      return result
    }

    override fun toString(): String =
      "DirectRedeem(success=$success, transactionTime=$transactionTime, shopName=$shopName)"
  }

  companion object {
    const val OPERATION_ID: String = "2c62a52daeb3ae0904f573dc21170a9909d7647744b7545f8b9eca1f58aa38df"

    const val OPERATION_NAME: String = "GetDirectRedeem"
  }
}
