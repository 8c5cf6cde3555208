/*
 * Describes the payment content query as three nested layers: a response object, its
 * paymentMethodMap entries, and for each entry a paymentType plus a list of payment methods. The
 * outermost list here is __paymentMethodResp. It is declared last because it nests
 * __paymentMethodMap, which nests the entry fields, which in turn nest the method fields.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.PaymentMethodEntry
import zenvera.elronia.apollo.graphql.type.PaymentMethodLegacy
import zenvera.elronia.apollo.graphql.type.PaymentMethodListResponse
import zenvera.elronia.apollo.graphql.type.PaymentType

object GetPaymentContentQuerySelections {
    /**
     * Every method field is non-null, so each item in paymentMethods must carry id, value, icon
     * and all three label strings.
     */
    val __paymentMethods_PaymentMethodLegacy = listOf(
        CompiledField.Builder(
            name = "id",
            type = Long.longType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "labelEn",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "labelTc",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "labelSc",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "icon",
            type = GraphQLString.scalarType.notNull()
        )
            .build()
    )

    /**
     * Both fields are nullable: an entry may omit its paymentType. With list() and no notNull(),
     * paymentMethods is [PaymentMethodLegacy], so both the list and its items may be null.
     */
    val __paymentMethodMap_PaymentMethod = listOf(
        CompiledField.Builder(
            name = "paymentType",
            type = PaymentType.type
        )
            .build(),
        CompiledField.Builder(
            name = "paymentMethods",
            type = PaymentMethodLegacy.paymentMethodLegacyType.list()
        )
            .selections(__paymentMethods_PaymentMethodLegacy)
            .build()
    )

    val __paymentMethodMap = listOf(
        CompiledField.Builder(
            name = "paymentMethodMap",
            type = PaymentMethodEntry.paymentMethodEntryType.list()
        )
            .selections(__paymentMethodMap_PaymentMethod)
            .build()
    )

    /**
     * The response object is nullable, and paymentMethodMap inside it is a nullable list of
     * nullable entries. Every level above an individual method may therefore be absent.
     */
    val __paymentMethodResp = listOf(
        CompiledField.Builder(
            name = "paymentMethodResp",
            type = PaymentMethodListResponse.paymentMethodListResponseType
        )
            .selections(__paymentMethodMap)
            .build()
    )
}
