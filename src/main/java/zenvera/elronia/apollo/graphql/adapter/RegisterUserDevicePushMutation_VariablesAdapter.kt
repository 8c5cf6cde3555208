/*
 * Serialises the mutation's variables to JSON; reading them back is not supported. The single
 * variable, input, is an Optional that is written only when it is Present. The chain
 * obj().nullable().present() unwraps it and emits either JSON null or an object built by the input
 * adapter.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import zenvera.elronia.apollo.graphql.RegisterUserDevicePushMutation
import zenvera.elronia.apollo.graphql.type.adapter.RegisterUserDevicePushInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSuspendModifier", "UNCHECKED_CAST", "JoinDeclarationAndAssignment")
object RegisterUserDevicePushMutation_VariablesAdapter :
    Adapter<RegisterUserDevicePushMutation> {
  /**
   * Always throws IllegalStateException, because this adapter supports only the write direction.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RegisterUserDevicePushMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegisterUserDevicePushMutation,
  ) {
    // Optional.Absent writes nothing, so the input key is left out entirely. Present(null), by
    // contrast, writes "input": null.
    if(value.input is Optional.Present) {
      writer.name("input")
      RegisterUserDevicePushInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.input)
    }
  }

  /**
   * Produces exactly the same output as toJson, so both must change together if the variables
   * change.
   */
  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegisterUserDevicePushMutation,
  ) {
    if(value.input is Optional.Present) {
      writer.name("input")
      RegisterUserDevicePushInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.input)
    }
  }
}
