/*
 * Describes the merchant list query: receiptMerchantAll takes an input object and returns
 * merchants, each with a merchantId and a name.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.FnbMerchantNode
import zenvera.elronia.apollo.graphql.type.GraphQLString

object GetReceiptMerchantAllQuerySelections {
    val __receiptMerchantAll_FnbMerchantNode = listOf(
        CompiledField.Builder(
            name = "merchantId",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.scalarType.notNull()
        )
            .build()
    )

    /**
     * The input argument is an object literal built from a map whose mallId key is bound to the
     * operation variable mallId. Callers therefore pass mallId itself rather than a whole input
     * object. The returned list and its items are both nullable.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "receiptMerchantAll",
            type = FnbMerchantNode.type.list()
        )
            .arguments(listOf(
                CompiledArgument(
                    name = "input",
                    value = mapOf<String, CompiledVariable>(
                        "mallId" to CompiledVariable(
                            name = "mallId"
                        )
                    )
                )
            ))
            .selections(__receiptMerchantAll_FnbMerchantNode)
            .build()
    )
}
