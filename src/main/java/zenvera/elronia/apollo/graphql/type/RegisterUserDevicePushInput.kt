/*
 * Bundles a device uuid, push channel type and push token for registration.
 */
package zenvera.elronia.apollo.graphql.type

data class RegisterUserDevicePushInput(
  val uuid: String,
  val pushDeviceType: PushDeviceType,
  val pushToken: String
)
