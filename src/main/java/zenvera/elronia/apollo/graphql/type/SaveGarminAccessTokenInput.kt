/*
 * Wraps one Garmin access token string as a GraphQL input object.
 */
package zenvera.elronia.apollo.graphql.type

data class SaveGarminAccessTokenInput(
  val accessToken: String
)
