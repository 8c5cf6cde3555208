/*
 * Reads step, distance, exercise-time and sleep totals from Health Connect over a time window
 * supplied by a GraphQL query, and returns them as one keyed map. getActivityHealthData fetches
 * the window first and stops with a failure if that step throws, so Health Connect is only queried
 * once a valid window exists. It then calls the readers one after another with the same client,
 * start and end. The readers share no state beyond those arguments. The read permissions in
 * permissions cover the record types these readers use, and checkAllPermission reports whether all
 * of them are granted.
 */
package com.elronia.aos.ui.health

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.util.Logger
import java.time.LocalDateTime
import kotlin.math.roundToLong
import zenvera.elronia.apollo.graphql.GetHealthSystemTimeQuery

object HealthConnectHelper {
    var statusMessage: String? = null

    /**
     * Read-only permissions for the four record types queried below; checkAllPermission compares
     * the granted set against exactly this set.
     */
    val permissions = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(DistanceRecord::class),
        HealthPermission.getReadPermission(ExerciseSessionRecord::class),
        HealthPermission.getReadPermission(SleepSessionRecord::class),
    )

    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        // Any status other than SDK_AVAILABLE for the named provider package yields false after
        // logging, including statuses where the provider is installed but not usable.
        return when (val status = HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata")) {
            HealthConnectClient.SDK_AVAILABLE -> true
            else -> {
                Logger.info("HealthConnectClient not available, status: $status, redirect to health connect app page.")
                false
            }
        }
    }

    suspend fun checkAllPermission(context: Context): Boolean {
        val permissionController =
            HealthConnectClient.getOrCreate(context).permissionController

        // Set difference leaves the requested permissions that are not granted; extra granted
        // permissions are ignored, so an empty result means all four are present.
        val missingPermission = permissions - permissionController.getGrantedPermissions()
        return missingPermission.isEmpty()
    }

    suspend fun revokeAllPermission(context: Context) {
        // Exceptions are swallowed, so the caller cannot tell whether revocation took effect.
        try {
            HealthConnectClient.getOrCreate(context).permissionController.revokeAllPermissions()
        } catch (e: Exception) {
            // Revocation failures are ignored.
        }
    }

    private suspend fun fetchSystemTimeRange(): Pair<LocalDateTime, LocalDateTime> {
        val response = ElroNiaApolloClient.getInstance()
            .query(GetHealthSystemTimeQuery())
            .execute()

        // The value is stringified and parsed as whole seconds, so a non-numeric field gives null;
        // e.g. 1000 becomes 1,000,000 ms, 00:16:40 UTC, shown as 08:16:40 at the fixed UTC+8 zone
        // rather than the device zone.
        val startTime = response.data?.getHealthSystemTime?.startTime?.toString()
            ?.toLongOrNull()
            ?.let { seconds ->
                java.time.Instant.ofEpochMilli(seconds * 1000)
                    .atZone(java.time.ZoneId.of("UTC+8"))
                    .toLocalDateTime()
            }

        val serverTime = response.data?.getHealthSystemTime?.serverTime?.toString()
            ?.toLongOrNull()
            ?.let { seconds ->
                java.time.Instant.ofEpochMilli(seconds * 1000)
                    .atZone(java.time.ZoneId.of("UTC+8"))
                    .toLocalDateTime()
            }

        // A missing or unparsable start or server time throws here; getActivityHealthData catches
        // it and turns it into a failed Result.
        if (startTime == null || serverTime == null) {
            throw IllegalStateException("API Response invalid time data")
        }

        Logger.info("System time range: $startTime to $serverTime")
        return Pair(startTime, serverTime)
    }

    suspend fun getActivityHealthData(context: Context): Result<Map<String, Any>> {
        val healthConnectClient = HealthConnectClient.getOrCreate(context)

        // The return inside the catch exits the whole function, so no Health Connect reads happen
        // without a window.
        val timeRange = try {
            fetchSystemTimeRange()
        } catch (e: Exception) {
            Logger.error("Failed to fetch system time range: $e")
            return Result.failure(e)
        }

        val startTime = timeRange.first
        val endTime =timeRange.second

        // Keys produced are step, distance, hiking, yoga, intensiveExercises and sleep; the first
        // exception from any reader discards the partly filled map and returns a failure.
        return try {
            val data = mutableMapOf<String, Any>()
            data["step"] = getSteps(healthConnectClient, startTime, endTime)
            data["distance"] = getDistance(healthConnectClient, startTime, endTime)
            data.putAll(getExerciseDurations(healthConnectClient, startTime, endTime))
            data["sleep"] = getSleepDuration(healthConnectClient, startTime, endTime)

            Logger.info("Health data: $data")

            Result.success(data)
        } catch (e: Exception) {
            Logger.error("Error while getting health data: $e")
            Result.failure(e)
        }
    }

    private suspend fun getExerciseDurations(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): Map<String, Int> {
        val hiking = getExerciseDurationForType(
            healthConnectClient, startTime, endTime,
            ExerciseSessionRecord.EXERCISE_TYPE_HIKING
        )
        val yoga = getExerciseDurationForType(
            healthConnectClient, startTime, endTime,
            ExerciseSessionRecord.EXERCISE_TYPE_YOGA
        )
        val intensiveExercises = getExerciseDurationForType(
            healthConnectClient, startTime, endTime,
            ExerciseSessionRecord.EXERCISE_TYPE_HIGH_INTENSITY_INTERVAL_TRAINING
        )

        // Totals are seconds narrowed from Long to Int, e.g. 5400L becomes 5400.
        return mapOf(
            "hiking" to hiking.toInt(),
            "yoga" to yoga.toInt(),
            "intensiveExercises" to intensiveExercises.toInt()
        )
    }

    private suspend fun getSteps(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): Long {
        val response = healthConnectClient.aggregate(
            AggregateRequest(
                setOf(StepsRecord.COUNT_TOTAL),
                TimeRangeFilter.between(startTime, endTime)
            )
        )
        // A null aggregate, as when no step records exist in the window, is reported as 0.
        return response[StepsRecord.COUNT_TOTAL] ?: 0L
    }

    private suspend fun getDistance(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): Long {
        val response = healthConnectClient.aggregate(
            AggregateRequest(
                setOf(DistanceRecord.DISTANCE_TOTAL),
                TimeRangeFilter.between(startTime, endTime)
            )
        )
        // Distance is rounded to the nearest whole meter, halves rounding up, e.g. 1234.5 m
        // becomes 1235 and no data becomes 0.
        val distanceInMeters = response[DistanceRecord.DISTANCE_TOTAL]?.inMeters ?: 0.0
        return distanceInMeters.roundToLong()
    }

    private suspend fun getExerciseDurationForType(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        exerciseType: Int
    ): Long {
        // All exercise sessions in the window are read and then filtered locally by type, so each
        // of the three callers repeats this read.
        val response = healthConnectClient.readRecords(
            ReadRecordsRequest(
                ExerciseSessionRecord::class,
                TimeRangeFilter.between(startTime, endTime)
            )
        )

        val sessions = response.records.filter { it.exerciseType == exerciseType }
        if (sessions.isEmpty()) {
            return 0L
        }

        var totalDurationSeconds = 0L
        // Each matching session gets its own aggregate over its start and end, and the seconds are
        // summed, e.g. sessions of 1800 s and 2400 s give 4200.
        sessions.forEach { session ->
            val aggregateResponse = healthConnectClient.aggregate(
                AggregateRequest(
                    setOf(ExerciseSessionRecord.EXERCISE_DURATION_TOTAL),
                    TimeRangeFilter.between(session.startTime, session.endTime)
                )
            )
            totalDurationSeconds += aggregateResponse[ExerciseSessionRecord.EXERCISE_DURATION_TOTAL]?.seconds ?: 0L
        }

         return totalDurationSeconds
    }

    private suspend fun getSleepDuration(
        healthConnectClient: HealthConnectClient,
        startTime: LocalDateTime,
        endTime: LocalDateTime
    ): Long {
        val response = healthConnectClient.aggregate(
            AggregateRequest(
                setOf(SleepSessionRecord.SLEEP_DURATION_TOTAL),
                TimeRangeFilter.between(startTime, endTime)
            )
        )
        // Duration.seconds drops any fractional second; no sleep data yields 0.
        return response[SleepSessionRecord.SLEEP_DURATION_TOTAL]?.seconds ?: 0L
    }
}
