/*
 * Declares the Apollo ObjectType descriptor for the GraphQL object type HighlightsDrawerItem, held
 * in a companion value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

// Object types
class HighlightsDrawerItem {
  companion object {
    val highlightsDrawerItemType = ObjectType(
        name = "HighlightsDrawerItem"
    )
  }
}
