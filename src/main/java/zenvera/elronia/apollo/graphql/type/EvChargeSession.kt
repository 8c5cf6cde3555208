/*
 * Exposes the schema object type name EvChargeSession as a shared constant.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class EvChargeSession {
  companion object {
    val type: ObjectType = ObjectType("EvChargeSession")
  }
}
