/*
 * Describes the enableBiometricAuth mutation's response as a nullable EnableBiometricAuthResp
 * object carrying one required string, biometricToken. No arguments are passed.
 */
package zenvera.elronia.apollo.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

import zenvera.elronia.apollo.graphql.type.EnableBiometricAuthResp
import zenvera.elronia.apollo.graphql.type.GraphQLString

object EnableBiometricAuthMutationSelections {
  /**
   * Kept above its parent so it is initialised before enableBiometricAuthFields reads it.
   */
  val biometricTokenFields = listOf(
    CompiledField.Builder(
          name = "biometricToken", type = GraphQLString.scalarType.notNull()
      ).build()
  )

  val enableBiometricAuthFields = listOf(
    CompiledField.Builder(
          name = "enableBiometricAuth", type = EnableBiometricAuthResp.type
      ).selections(biometricTokenFields).build()
  )
}
