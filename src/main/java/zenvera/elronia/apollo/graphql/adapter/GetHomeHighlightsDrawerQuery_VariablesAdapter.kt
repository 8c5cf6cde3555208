/*
 * Writes the highlights-drawer query's mallId variable into the request JSON, using the same
 * presence rule as the home-content variables. Any attempt to read variables back throws
 * IllegalStateException.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetHomeHighlightsDrawerQuery

public object GetHomeHighlightsDrawerQuery_VariablesAdapter :
    Adapter<GetHomeHighlightsDrawerQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHomeHighlightsDrawerQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHomeHighlightsDrawerQuery,
  ) {
    // The key is written only when mallId is Optional.Present. For example, Present(null) writes
    // "mallId": null, while Absent writes nothing.
    if (value.mallId is Optional.Present) {
      writer.name("mallId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.mallId)
    }
  }
}
