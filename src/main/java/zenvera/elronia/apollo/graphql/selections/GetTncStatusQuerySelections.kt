/*
 * Describes the terms status query. It returns the same Tnc type with the same four fields as the
 * terms query, but through the tncStatus root field and an argument named input.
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

object GetTncStatusQuerySelections {
    /**
     * Matches the terms query field for field: only version is required, and id, content and
     * agreed may come back null.
     */
    val __tncStatus = listOf(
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
     * The argument named input is bound to the operation variable input, which is resolved each
     * time the query runs. The Tnc result may be null.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "tncStatus",
            type = Tnc.type
        )
            .arguments(listOf(
                CompiledArgument(
                    name = "input",
                    value = CompiledVariable(
                        name = "input"
                    )
                )
            ))
            .selections(__tncStatus)
            .build()
    )
}
