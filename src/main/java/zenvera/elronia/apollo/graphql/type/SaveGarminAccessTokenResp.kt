/*
 * Exposes the SaveGarminAccessTokenResp schema object type by name through a companion value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SaveGarminAccessTokenResp {
    companion object {
        val type = ObjectType(
            name = "SaveGarminAccessTokenResp"
        )
    }
}
