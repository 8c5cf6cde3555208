/*
 * Holds the Apollo ObjectType descriptor for the GraphQL type MemberNumberQrCode in a companion
 * value.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MemberNumberQrCode {
  companion object {
    val memberNumberQrCodeType = ObjectType(
        name = "MemberNumberQrCode"
    )
  }
}
