/*
 * Sends a mutation that carries a single token string and reads whether the nested
 * tenantCorner.submitNameCardForVerification call reported success. serializeVariables writes the
 * token through the variables adapter, and rootField() supplies the selection tree under the
 * schema Mutation type. adapter() decodes the reply into Data, where both nested levels are
 * nullable. Equality and hashing rest on the token only.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.SubmitNameCardForVerificationMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.SubmitNameCardForVerificationMutation_VariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.SubmitNameCardForVerificationMutationSelections

class SubmitNameCardForVerificationMutation(
  val token: String
) : Mutation<SubmitNameCardForVerificationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SubmitNameCardForVerificationMutation_VariablesAdapter.writeVariables(writer,
        customScalarAdapters, this)
  }

  /**
   * The selections come from the tenantCornerFields list, which has to mirror the nesting
   * tenantCorner { submitNameCardForVerification { isSuccess } } in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = SubmitNameCardForVerificationMutationSelections.tenantCornerFields)
  .build()

  override fun adapter(): ObjectAdapter<Data> =
      SubmitNameCardForVerificationMutation_ResponseAdapter.Data.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitNameCardForVerificationMutation) return false
    return token == other.token
  }

  override fun hashCode(): Int = token.hashCode()

  override fun toString(): String = "SubmitNameCardForVerificationMutation(token=$token)"

  /**
   * Reading the result needs two null checks, as in
   * data.tenantCorner?.submitNameCardForVerification?.isSuccess, because either level may be null
   * while isSuccess itself is not.
   */
  data class Data(
    val tenantCorner: TenantCorner?
  ) : Mutation.Data

  data class TenantCorner(
    val submitNameCardForVerification: SubmitNameCardForVerification?
  )

  class SubmitNameCardForVerification(
    val isSuccess: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubmitNameCardForVerification) return false
      return isSuccess == other.isSuccess
    }

    /**
     * Returns 1 for true and 0 for false, which agrees with equals, since equals compares only
     * isSuccess.
     */
    override fun hashCode(): Int = if (isSuccess) 1 else 0

    override fun toString(): String = "SubmitNameCardForVerification(isSuccess=$isSuccess)"
  }

  companion object {
    const val OPERATION_ID = "99f422efe6e418ab5ed49f3bb0c50d6f41b50c3425040028f714886a628c0dc3"

    /**
     * The token is declared String!, so the server requires it, and this matches the non-null
     * Kotlin property.
     */
    const val OPERATION_DOCUMENT = "mutation SubmitNameCardForVerification(\$token: String!) { tenantCorner { submitNameCardForVerification(token: \$token) { isSuccess } } }"

    const val OPERATION_NAME = "SubmitNameCardForVerification"
  }
}
