/*
 * Serializes the direct-redeem mutation's variables. toJson passes straight to writeVariables,
 * which emits a single "input" entry, and fromJson always throws IllegalStateException because
 * variables are never read back.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.GetDirectRedeemMutation
import zenvera.elronia.apollo.graphql.type.adapter.DirectRedeemInput_InputAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName"
)
class GetDirectRedeemMutation_VariablesAdapter: Adapter<GetDirectRedeemMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDirectRedeemMutation =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetDirectRedeemMutation) {
    writeVariables(writer, customScalarAdapters, value)  }

  companion object {
    // Writes the mutation's "input" variable.
    @JvmStatic
    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetDirectRedeemMutation) {
      writer.name("input")
      // obj() wraps the input in its own braces inside the caller's object, while
      // DirectRedeemInput_InputAdapter supplies its fields.
      DirectRedeemInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
