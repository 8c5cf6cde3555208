/*
 * Follows the same shape as the other drawer item types: one companion ObjectType named
 * HighlightsDrawerItemListItem.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class HighlightsDrawerItemListItem {
  companion object {
    val highlightsDrawerItemListItemType = ObjectType(
        name = "HighlightsDrawerItemListItem"
    )
  }
}
