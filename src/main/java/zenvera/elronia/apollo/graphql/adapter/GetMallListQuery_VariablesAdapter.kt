/*
 * Variables adapter for GetMallListQuery, which has no variables. toJson writes nothing, and
 * fromJson always throws IllegalStateException, so variables cannot be read back from JSON through
 * it.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.GetMallListQuery

class GetMallListQuery_VariablesAdapter : Adapter<GetMallListQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMallListQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMallListQuery
  ) {
    // The query has no variables to write.
  }
}
