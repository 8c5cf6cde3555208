/*
 * Turns a map of activity totals, keyed by activity names, into GraphQL ActivitiesSummaryInput
 * objects, one per entry. Each object carries the current member number, the authorization header,
 * the Android OS value and the channel's query type. defaultActivityTotals supplies a zero-filled
 * map with the recognised names.
 */
package com.elronia.aos.ui.health

import com.apollographql.apollo3.api.Optional
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.repository.health.HealthType

import zenvera.elronia.apollo.graphql.type.ActivitiesSummaryInput
import zenvera.elronia.apollo.graphql.type.ActivityType
import zenvera.elronia.apollo.graphql.type.Os

object HealthDataHelper {
    fun toActivitiesSummaryInputs(
        summaryData: LinkedHashMap<String, Any>?,
        dataChannel: HealthType,
    ): List<ActivitiesSummaryInput>? {
        // Names that map to the same ActivityType collapse into one entry, and mapKeys keeps the
        // later value. A map holding both "step" and "steps" gives a single STEP_COUNT input, and
        // all unrecognised names merge into one UNKNOWN__ input.
        val activityData = summaryData?.mapKeys {
            when (it.key) {
                "distance" -> ActivityType.DISTANCE
                "step", "steps" -> ActivityType.STEP_COUNT
                "hiking" -> ActivityType.HIKING
                "yoga" -> ActivityType.YOGA
                "intensiveExercises" -> ActivityType.EXERCISE_TIME
                "sleep" -> ActivityType.SLEEP_TIME
                else -> ActivityType.UNKNOWN__
            }
        }
        val memberNumber = UserDataManager.getMemberNumber()
        val authorizationHeader = UserDataManager.getAuthorizationHeader()
        return activityData?.map {
            ActivitiesSummaryInput(
                Optional.presentIfNotNull(memberNumber),
                Optional.presentIfNotNull(authorizationHeader),
                Os.AOS,
                dataChannel.queryType,
                it.key,
                it.value.toString().toDouble()
            )
        }?.toList()
    }

    val defaultActivityTotals = linkedMapOf<String, Any>(
        "step" to 0,
        "distance" to 0,
        "hiking" to 0,
        "intensiveExercises" to 0,
        "yoga" to 0,
        "sleep" to 0,
    )
}
