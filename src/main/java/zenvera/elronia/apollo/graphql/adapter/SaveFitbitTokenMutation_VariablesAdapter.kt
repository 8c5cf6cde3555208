/*
 * Writes the mutation's single required input variable as JSON; parsing variables is not
 * supported. toJson and writeVariables emit the same key and object.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import zenvera.elronia.apollo.graphql.SaveFitbitTokenMutation
import zenvera.elronia.apollo.graphql.type.adapter.SaveFitbitTokenInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType",
    "RemoveRedundantQualifierName", "RedundantSuspendModifier", "UNCHECKED_CAST", "JoinDeclarationAndAssignment")
object SaveFitbitTokenMutation_VariablesAdapter : Adapter<SaveFitbitTokenMutation> {
  /**
   * Always throws IllegalStateException, since this adapter only serialises.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): SaveFitbitTokenMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveFitbitTokenMutation,
  ) {
    // input is not an Optional here, so the key is written on every call. The obj() wrapper emits
    // the object braces around the fields written by the input adapter.
    writer.name("input")
    SaveFitbitTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }

  fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveFitbitTokenMutation,
  ) {
    writer.name("input")
    // Mirrors toJson line for line, so both must be edited together.
    SaveFitbitTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
