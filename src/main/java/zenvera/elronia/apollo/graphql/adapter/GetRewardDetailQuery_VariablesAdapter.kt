/*
 * Writes the variables of GetRewardDetailQuery as JSON. It only serializes them, and an attempt to
 * read variables back is rejected with an exception.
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
import zenvera.elronia.apollo.graphql.GetRewardDetailQuery
import zenvera.elronia.apollo.graphql.type.adapter.RewardDetailInput_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")
public class GetRewardDetailQuery_VariablesAdapter : Adapter<GetRewardDetailQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetRewardDetailQuery {
    // Variables are only sent, never parsed, so any call to read them fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetRewardDetailQuery
  ) {
    // Gives the same output as writeVariables, which can also be called statically without an
    // adapter instance.
    writeVariables(writer, customScalarAdapters, value)
  }

  public companion object {
    @JvmStatic
    public fun writeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetRewardDetailQuery
    ) {
      // Only Optional.Present writes the key: Optional.Absent leaves "input" out of the variables
      // entirely, while Present(null) writes "input": null through nullable().
      if (value.input is Optional.Present) {
        writer.name("input")
        // present() takes the value out of the Optional, and obj() writes the braces around the
        // fields that RewardDetailInput_InputAdapter emits.
        RewardDetailInput_InputAdapter.obj().nullable().present().toJson(writer,
            customScalarAdapters, value.input)
      }
    }
  }
}
