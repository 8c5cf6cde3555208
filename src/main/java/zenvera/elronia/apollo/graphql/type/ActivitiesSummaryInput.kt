/*
 * Holds the arguments for an activities summary request, with value equality over all six
 * properties. userId and userAccessToken are Optional, so an absent value and an explicit null
 * stay distinct and compare unequal, while the other four must always be given.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.Optional

class ActivitiesSummaryInput(
  val userId: Optional<Any?>,
  val userAccessToken: Optional<String?>,
  val os: Os,
  val dataChannel: ActivityDataChannel,
  val activityType: ActivityType,
  val activityValue: Double,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other === null || this::class != other::class) return false

    other as ActivitiesSummaryInput

    if (userId != other.userId) return false
    if (userAccessToken != other.userAccessToken) return false
    if (os != other.os) return false
    if (dataChannel != other.dataChannel) return false
    if (activityType != other.activityType) return false
    // compareTo is used instead of == for the Double. This makes NaN equal to itself and treats
    // 0.0 and -0.0 as different, which keeps equals consistent with Double.hashCode.
    if (activityValue.compareTo(other.activityValue) != 0) return false

    return true
  }

  /**
   * Folds each property into a running hash multiplied by 31, in the same order that equals checks
   * them.
   */
  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + userAccessToken.hashCode()
    result = 31 * result + os.hashCode()
    result = 31 * result + dataChannel.hashCode()
    result = 31 * result + activityType.hashCode()
    result = 31 * result + activityValue.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActivitiesSummaryInput(userId=$userId, userAccessToken=$userAccessToken, os=$os, dataChannel=$dataChannel, activityType=$activityType, activityValue=$activityValue)"
  }
}
