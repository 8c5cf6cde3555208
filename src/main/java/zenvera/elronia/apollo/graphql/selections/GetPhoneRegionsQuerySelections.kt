/*
 * Gives Apollo the selection set for the phone regions query: a root phoneRegions list whose items
 * each carry region, name and value strings.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.PhoneRegion

object GetPhoneRegionsQuerySelections {
    val __phoneRegions_PhoneRegion = listOf(
        CompiledField.Builder(
            name = "region",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "name",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "value",
            type = GraphQLString.scalarType.notNull()
        )
            .build()
    )

    /**
     * phoneRegions uses list() without notNull(), so both the list and its items are nullable. The
     * three strings are required whenever an item is present.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "phoneRegions",
            type = PhoneRegion.phoneRegionType.list()
        )
            .selections(__phoneRegions_PhoneRegion)
            .build()
    )
}
