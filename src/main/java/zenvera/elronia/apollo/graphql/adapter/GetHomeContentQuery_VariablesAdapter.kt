/*
 * Writes the home-content query's one variable, mallId, into the request variables. Reading is
 * refused with an IllegalStateException, so this adapter only writes.
 */
package zenvera.elronia.apollo.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import zenvera.elronia.apollo.graphql.GetHomeContentQuery

object GetHomeContentQuery_VariablesAdapter : Adapter<GetHomeContentQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHomeContentQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHomeContentQuery,
  ) {
    // Optional.Absent leaves the key out entirely, while Present(null) writes "mallId": null. This
    // lets the request tell an omitted variable apart from an explicit null.
    if (value.mallId is Optional.Present) {
      writer.name("mallId")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.mallId)
    }
  }
}
