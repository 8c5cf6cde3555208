/*
 * Exposes the schema object type name AppVersion as a constant for field selections.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AppVersion {
  companion object {
    val type: ObjectType = ObjectType("AppVersion")
  }
}
