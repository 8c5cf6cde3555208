/*
 * Packs four required Fitbit credential strings into one input object.
 */
package zenvera.elronia.apollo.graphql.type

data class SaveFitbitTokenInput(
  val accessToken: String,
  val refreshToken: String,
  val tokenType: String,
  val userId: String
)
