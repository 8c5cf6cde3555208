/*
 * Serialises the merchant-list query's variables. fromJson always throws, so this adapter can only
 * write.
 */
package zenvera.elronia.apollo.graphql.adapter

import zenvera.elronia.apollo.graphql.GetReceiptMerchantAllQuery

object GetReceiptMerchantAllQuery_VariablesAdapter : com.apollographql.apollo3.api.Adapter<GetReceiptMerchantAllQuery> {
    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    ): GetReceiptMerchantAllQuery {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: GetReceiptMerchantAllQuery,
    ) {
        writer.name("mallId")
        // AnyAdapter writes mallId according to its runtime value rather than a fixed scalar type,
        // so the JSON shape under mallId follows whatever value the query holds.
        com.apollographql.apollo3.api.AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
    }
}
