/*
 * Wraps a login mutation that takes an optional redirect URL and returns an access token. Because
 * this is a data class, equals, hashCode and toString come from redirectUrl. serializeVariables
 * creates a fresh variables adapter on each call and writes through toJson, and adapter() decodes
 * the reply into Data.
 */
package zenvera.elronia.apollo.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.adapter.ThirdPartySvcLoginMutation_ResponseAdapter
import zenvera.elronia.apollo.graphql.adapter.ThirdPartySvcLoginMutation_VariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import zenvera.elronia.apollo.graphql.selections.ThirdPartySvcLoginMutationSelections

/**
 * Optional lets a caller tell an omitted redirectUrl (Optional.Absent) apart from one given as
 * null (Optional.Present(null)), and the two compare unequal.
 */
data class ThirdPartySvcLoginMutation(
  val redirectUrl: Optional<String?>
) : Mutation<ThirdPartySvcLoginMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ThirdPartySvcLoginMutation_VariablesAdapter().toJson(writer,
        customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = zenvera.elronia.apollo.graphql.type.Mutation.type
  )
  .selections(selections = ThirdPartySvcLoginMutationSelections.thirdPartySvcLoginMutation)
  .build()

  override fun adapter(): ObjectAdapter<Data> =
      ThirdPartySvcLoginMutation_ResponseAdapter.Data.obj()

  data class Data(
    val thirdPartySvcLogin: ThirdPartySvcLogin?
  ) : Mutation.Data

  /**
   * accessToken is non-null, so any ThirdPartySvcLogin that is present always carries a token,
   * although the whole object may still be null in Data.
   */
  data class ThirdPartySvcLogin(
    val accessToken: String
  )

  companion object {
    const val OPERATION_ID = "6d81d2e5c7242373ac5895b36d9f136205732ea50ca804e1f750cf6f35d854d4"

    const val OPERATION_DOCUMENT = "mutation ThirdPartySvcLogin(\$redirectUrl: String) { thirdPartySvcLogin(redirectUrl: \$redirectUrl) { accessToken } }"

    const val OPERATION_NAME = "ThirdPartySvcLogin"
  }
}
