/*
 * Holds the schema object type name GetGarminHealthDataResp for selections to refer to.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class GetGarminHealthDataResp {
  companion object {
    val type: ObjectType = ObjectType("GetGarminHealthDataResp")
  }
}
