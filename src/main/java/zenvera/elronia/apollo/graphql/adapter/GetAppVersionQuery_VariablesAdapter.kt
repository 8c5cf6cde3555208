/*
 * Writes the app-version query's os variable as JSON. Variables are only ever serialized, so
 * reading them back throws IllegalStateException.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetAppVersionQuery
import zenvera.elronia.apollo.graphql.type.adapter.Os_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName"
)
class GetAppVersionQuery_VariablesAdapter: Adapter<GetAppVersionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppVersionQuery =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetAppVersionQuery) {
    // Only the name and value are written here, so the caller must already have begun the
    // variables object that this entry goes into.
    writer.name("os")
    Os_ResponseAdapter.writeOs(writer, customScalarAdapters, value.os)  }
}
