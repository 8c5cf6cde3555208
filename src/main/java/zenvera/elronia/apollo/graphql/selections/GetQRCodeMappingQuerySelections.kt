/*
 * Defines which fields the QR code mapping query asks for and how its single argument is passed.
 * The root qrcodeMapping field takes an input argument whose value is the operation's own input
 * variable, resolved when the query runs. It returns a response with a type, a success flag, a
 * message, a deeplink and a title.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.QrcodeMappingResp
import zenvera.elronia.apollo.graphql.type.QrcodeMappingType

object GetQRCodeMappingQuerySelections {
    /**
     * All five fields are non-null; only the enclosing qrcodeMapping object may be null.
     */
    val __qrcodeMapping = listOf(
        CompiledField.Builder(
            name = "type",
            type = QrcodeMappingType.type.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "success",
            type = GraphQLBoolean.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "message",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "deeplink",
            type = GraphQLString.scalarType.notNull()
        )
            .build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.scalarType.notNull()
        )
            .build()
    )

    /**
     * CompiledVariable holds a variable name, not a value. These selections stay fixed while each
     * execution supplies its own input.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "qrcodeMapping",
            type = QrcodeMappingResp.qrcodeMappingRespType
        )
            .arguments(listOf(
                CompiledArgument(
                    name = "input",
                    value = CompiledVariable(
                        name = "input"
                    )
                )
            ))
            .selections(__qrcodeMapping)
            .build()
    )
}
