package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetHomeHighlightsDrawerQuery

/**
 * This adapter only writes variables. Its read path always throws IllegalStateException, the same
 * as GetHomeContentQuery_VariablesAdapter.
 */
public object GetHomeHighlightsDrawerQuery_VariablesAdapter :
    Adapter<GetHomeHighlightsDrawerQuery> {
  public override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHomeHighlightsDrawerQuery = throw IllegalStateException("Input type used in output position")

  public override fun a(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHomeHighlightsDrawerQuery,
  ) {
    // mallId is written only when Optional.Present. Otherwise the key is left out entirely instead
    // of being sent as null.
    if (value.mallId is Optional.Present) {
      writer.v2("mallId")
      Adapters.d(Adapters.j).a(writer, customScalarAdapters, value.mallId)
    }
  }
}
