package zenvera.elronia.apollo.graphql.type

class UnregisterUserDeviceMemberPushInput {
  /**
   * Two instances are always equal, since no state is compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnregisterUserDeviceMemberPushInput) return false
    return true
  }

  // This class holds no fields, so there is nothing to hash.
  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  /**
   * The text lists three fields as null even though the class stores none.
   */
  override fun toString():
      String = "UnregisterUserDeviceMemberPushInput(uuid=null, pushDeviceType=null, pushToken=null)"
}
