/*
 * Serialises the mutation's required input variable to JSON; the read direction is not supported.
 * Both write methods produce the same output.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SaveGarminAccessTokenMutation
import zenvera.elronia.apollo.graphql.type.adapter.SaveGarminAccessTokenInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSuspendModifier", "UNCHECKED_CAST", "JoinDeclarationAndAssignment")
object SaveGarminAccessTokenMutation_VariablesAdapter :
    Adapter<SaveGarminAccessTokenMutation> {
  /**
   * Throws IllegalStateException on every call, because these variables are only ever written.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): SaveGarminAccessTokenMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveGarminAccessTokenMutation,
  ) {
    // The input key is written unconditionally because the variable is not Optional. obj() wraps
    // the input adapter's fields in braces.
    writer.name("input")
    SaveGarminAccessTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }

  /**
   * Duplicates toJson, so any change to one must be made to the other.
   */
  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveGarminAccessTokenMutation,
  ) {
    writer.name("input")
    SaveGarminAccessTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.input)
  }
}
