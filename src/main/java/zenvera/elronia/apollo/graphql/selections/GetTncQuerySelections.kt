/*
 * Lists the fields fetched by the terms query: tnc, selected by a tncType variable, returning id,
 * content, version and agreed.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.Tnc

object GetTncQuerySelections {
    /**
     * Only version is non-null; id, content and agreed may all be null. agreed can therefore be
     * true, false or absent.
     */
    val __tnc = listOf(
        CompiledField.Builder(
            name = "id",
            type = Long.longType
        )
            .build(),
        CompiledField.Builder(
            name = "content",
            type = GraphQLString.scalarType
        )
            .build(),
        CompiledField.Builder(
            name = "version",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "agreed",
            type = GraphQLBoolean.scalarType
        )
            .build()
    )

    /**
     * Here the argument and the variable are both named tncType, and the field returns a nullable
     * Tnc object.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "tnc",
            type = Tnc.type
        )
            .arguments(listOf(
                CompiledArgument(
                    name = "tncType",
                    value = CompiledVariable(
                        name = "tncType"
                    )
                )
            ))
            .selections(__tnc)
            .build()
    )
}
