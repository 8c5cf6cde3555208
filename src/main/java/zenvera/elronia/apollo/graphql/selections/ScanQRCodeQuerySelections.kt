/*
 * Defines the selections for a QR code scan query. The root field scanQrcode gets the operation
 * variable input as its input argument and selects an action type, a success flag and three
 * optional text fields.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLBoolean
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.QrcodeActionType
import zenvera.elronia.apollo.graphql.type.ScanQrcodeResp

object ScanQRCodeQuerySelections {
    /**
     * type and success are always present when the result is non-null; deeplink, title and message
     * may each be null, so any mix of them can be missing.
     */
    val qrCodeResultFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "type",
            type = QrcodeActionType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "success",
            type = GraphQLBoolean.scalarType.notNull()
        ).build(),
        CompiledField.Builder(
            name = "deeplink",
            type = GraphQLString.scalarType
        ).build(),
        CompiledField.Builder(
            name = "title",
            type = GraphQLString.scalarType
        ).build(),
        CompiledField.Builder(
            name = "message",
            type = GraphQLString.scalarType
        ).build()
    )

    /**
     * The server field is spelled scanQrcode, not the casing of the object name; its result type
     * has no notNull(), so the whole result may be null.
     */
    val scanQRCodeQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "scanQrcode",
            type = ScanQrcodeResp.type
        )
            .arguments(listOf(CompiledArgument(
                "input",
                CompiledVariable("input"))))
            .selections(qrCodeResultFields)
            .build()
    )
}
