/*
 * Serves as the variables adapter for GetTncQuery, which takes no variables, so writing emits no
 * keys and reading is not supported.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetTncQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "unused", "USELESS_CAST", "USELESS_IS_CHECK", "CAST_NEVER_SUCCEEDS")
public class GetTncQuery_VariablesAdapter : Adapter<GetTncQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTncQuery {
    // Variables are only sent, never parsed, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  // The query has no variables, so nothing is written.
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTncQuery
  ) {
  }
}
