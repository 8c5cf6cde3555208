/*
 * Holds the schema object type name EnableBiometricAuthResp for use in selections.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class EnableBiometricAuthResp {
  companion object {
    val type: ObjectType = ObjectType("EnableBiometricAuthResp")
  }
}
