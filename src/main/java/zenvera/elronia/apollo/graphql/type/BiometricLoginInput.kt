/*
 * Carries a biometric token and a login platform as the input to a biometric login. Both values
 * are required. Equality, hash and string form are built from exactly these two values, so two
 * inputs built with the same token and platform are interchangeable as map keys.
 */
package zenvera.elronia.apollo.graphql.type

class BiometricLoginInput(
  val biometricToken: String,
  val platform: LoginPlatformInput,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other === null || this::class != other::class) return false

    other as BiometricLoginInput

    if (biometricToken != other.biometricToken) return false
    if (platform != other.platform) return false

    return true
  }

  /**
   * Combines the token hash with the platform hash using the usual multiplier of 31.
   */
  override fun hashCode(): Int {
    var result = biometricToken.hashCode()
    result = 31 * result + platform.hashCode()
    return result
  }

  override fun toString(): String {
    return "BiometricLoginInput(biometricToken=$biometricToken, platform=$platform)"
  }
}
