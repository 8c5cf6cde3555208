/*
 * Exposes the schema object type name GetHealthSystemTimeResp for use in selections.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetHealthSystemTimeResp {
  companion object {
    val type: ObjectType = ObjectType("GetHealthSystemTimeResp")
  }
}
