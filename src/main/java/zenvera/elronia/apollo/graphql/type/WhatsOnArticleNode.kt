/*
 * Holds an Apollo ObjectType named after the WhatsOnArticleNode GraphQL type.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class WhatsOnArticleNode {
  companion object {
    val type: ObjectType = ObjectType("WhatsOnArticleNode")
  }
}
