/*
 * Gives the schema object type name DirectRedeemResp to field selections.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class DirectRedeemResp {
  companion object {
    val type: ObjectType = ObjectType("DirectRedeemResp")
  }
}
