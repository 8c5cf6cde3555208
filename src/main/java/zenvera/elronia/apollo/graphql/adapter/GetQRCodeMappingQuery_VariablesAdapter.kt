/*
 * Writes the QR-code query's variables as JSON. Reading them back is not supported, so fromJson
 * always throws.
 */
package zenvera.elronia.apollo.graphql.adapter

import zenvera.elronia.apollo.graphql.GetQRCodeMappingQuery

object GetQRCodeMappingQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<GetQRCodeMappingQuery> {
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    ): GetQRCodeMappingQuery {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: GetQRCodeMappingQuery,
    ) {
        writer.name("input")
        // StringAdapter takes a non-null String, so input is written as a JSON string under the
        // name input, with the enclosing object left to the caller.
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.input)
    }
}
