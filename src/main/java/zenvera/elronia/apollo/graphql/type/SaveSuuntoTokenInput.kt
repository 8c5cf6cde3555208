/*
 * Groups a Suunto access token, refresh token and username into one input.
 */
package zenvera.elronia.apollo.graphql.type

data class SaveSuuntoTokenInput(
  val accessToken: String,
  val refreshToken: String,
  val username: String
)
