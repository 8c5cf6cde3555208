/*
 * Carries a refresh token and the platform as one login input object.
 */
package zenvera.elronia.apollo.graphql.type

data class RefreshTokenLoginInput(
    val refreshToken: String,
    val platform: LoginPlatformInput
)
