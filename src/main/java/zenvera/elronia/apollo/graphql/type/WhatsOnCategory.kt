/*
 * Holds an Apollo ObjectType carrying the WhatsOnCategory GraphQL type name.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class WhatsOnCategory {
  companion object {
    val type: ObjectType = ObjectType("WhatsOnCategory")
  }
}
