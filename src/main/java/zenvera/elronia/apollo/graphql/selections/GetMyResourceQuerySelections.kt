/*
 * Describes, as runtime data for Apollo, the field tree of a query that reads my.workspace.qrCode
 * and my.workspace.profile.activationTime. The lists are declared from the leaves up because an
 * object initializes its properties top to bottom, so each parent can pass an already-built child
 * list to selections().
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import zenvera.elronia.apollo.graphql.type.GraphQLString
import zenvera.elronia.apollo.graphql.type.Long
import zenvera.elronia.apollo.graphql.type.MyResource
import zenvera.elronia.apollo.graphql.type.WorkerProfile
import zenvera.elronia.apollo.graphql.type.Workspace

object GetMyResourceQuerySelections {
    val __profile = listOf(
        CompiledField.Builder(
            name = "activationTime",
            type = Long.longType.notNull()
        )
            .build()
    )

    val __workspace = listOf(
        CompiledField.Builder(
            name = "qrCode",
            type = GraphQLString.scalarType
        )
            .build(),
        CompiledField.Builder(
            name = "profile",
            type = WorkerProfile.type
        )
            .selections(__profile)
            .build()
    )

    val __my = listOf(
        CompiledField.Builder(
            name = "workspace",
            type = Workspace.type
        )
            .selections(__workspace)
            .build()
    )

    /**
     * Only my is non-null at the root, so workspace, qrCode and profile may all come back null.
     * Once a profile is present, its activationTime is required.
     */
    val __root = listOf(
        CompiledField.Builder(
            name = "my",
            type = MyResource.myResourceType.notNull()
        )
            .selections(__my)
            .build()
    )
}
