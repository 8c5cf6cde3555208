/*
 * Provides the schema object type name FnbMerchantNode for field declarations.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class FnbMerchantNode {
  companion object {
    val type: ObjectType = ObjectType("FnbMerchantNode")
  }
}
