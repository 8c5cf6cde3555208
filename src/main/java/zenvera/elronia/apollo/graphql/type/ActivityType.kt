/*
 * Lists the activity kinds that the schema accepts. Each constant keeps its GraphQL spelling in
 * rawValue, which here matches the constant name.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class ActivityType(
  val rawValue: String,
) {
  STEP_COUNT("STEP_COUNT"),
  DISTANCE("DISTANCE"),
  EXERCISE_TIME("EXERCISE_TIME"),
  SLEEP_TIME("SLEEP_TIME"),
  HIKING("HIKING"),
  YOGA("YOGA"),

  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * This is the schema enum name that field declarations refer to.
     */
    val type: EnumType = EnumType("ActivityType")
  }
}
