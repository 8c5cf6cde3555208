/*
 * Lists the activity data sources known to the schema. Each constant carries in rawValue the exact
 * string used for it in GraphQL.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ActivityDataChannel(
  val rawValue: String,
) {
  APPLE_HEALTH("APPLE_HEALTH"),
  GOOGLE_FIT("GOOGLE_FIT"),
  GARMIN("GARMIN"),
  FITBIT("FITBIT"),
  SUUNTO("SUUNTO"),
  HEALTH_CONNECT("HEALTH_CONNECT"),

  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * This is the schema type name for this enum, used where a field of this type is declared.
     */
    val type: EnumType = EnumType("ActivityDataChannel")
  }
}
