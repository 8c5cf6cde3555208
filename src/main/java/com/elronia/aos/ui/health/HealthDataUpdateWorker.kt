package com.elronia.aos.ui.health

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloHttpException
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.util.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenvera.elronia.apollo.graphql.SaveHealthDataMutation

/**
 * Periodic worker that reads activity data from Health Connect and uploads it to the backend; each
 * run reports its own success or failure.
 */
class HealthDataUpdateWorker(private val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    companion object {
        /**
         * Only network connectivity is required; charging, battery, idle and storage are
         * explicitly not required.
         */
        private val constraints = Constraints.Builder()
            .setRequiresCharging(false)
            .setRequiresBatteryNotLow(false)
            .setRequiresDeviceIdle(false)
            .setRequiresStorageNotLow(false)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        /**
         * Return whether should run updater
         * 1. The Health Connect channel is enabled
         * 2. User is login
         */
        suspend fun shouldRunUpdater(context: Context): Boolean {
            val shouldRunUpdater = HealthDataStore.checkHealthChannel(
                context, HealthType.HealthConnect
            )
            val loggedIn = UserDataManager.isLoggedIn()
            return shouldRunUpdater && loggedIn
        }


        fun cancelPreviousWorkers(context: Context) {
            // This name must match the unique work name used in enqueueUniquePeriodicWork, or the
            // cancel will not reach the scheduled work.
            WorkManager.getInstance(context).cancelUniqueWork("WORKER_NAME_HEALTH_DATA_UPDATE")
        }

        // Start a work to update health data.
        // Cancel any previous worker request even the worker should not start.
        fun start(context: Context) {
            HealthDataUpdateWorker.cancelPreviousWorkers(context)

            // shouldRunUpdater suspends, so the checks and the enqueue run in a coroutine; start
            // returns before scheduling finishes.
            GlobalScope.launch {
                // Conditions to start a new worker to update health data
                val shouldRun = HealthDataUpdateWorker.shouldRunUpdater(context)
                if (!shouldRun) {
                    // This worker should not run without a health channel or a logged-in user
                    return@launch
                }

                // Runs at most once every 30 minutes, above the 15-minute minimum WorkManager
                // allows for periodic work.
                val periodicWorkRequest = PeriodicWorkRequest.Builder(
                    HealthDataUpdateWorker::class.java,
                    30, TimeUnit.MINUTES
                )
                    .setConstraints(constraints)
                    .addTag("WORKER_NAME_HEALTH_DATA_UPDATE")
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                    .build()

                Logger.a("New worker created UUID is [${periodicWorkRequest.id}]")

                // REPLACE cancels any running or pending periodic work under this name before
                // enqueuing the new request.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "WORKER_NAME_HEALTH_DATA_UPDATE",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
                )
            }
        }
    }

    /**
     * Process and update health data.
     * Health data will be retrieved from Health Connect and uploaded to the backend.
     * This only happens if:
     * 1. User have allowed the Health Connect channel.
     * 2. Health Connect is available and all permissions are granted.
     */
    private suspend fun updateHealthData(): Result {
        // Ensure the worker should run
        Logger.a("Worker runs at [${System.currentTimeMillis()}]")

        // The channel and permissions are checked again on each run, because they can change after
        // scheduling.
        val shouldRunUpdater = HealthDataStore.checkHealthChannel(
            appContext, HealthType.HealthConnect
        )
        val healthConnectAvailable = HealthConnectHelper.isAvailable(appContext)
        val hasPermission = HealthConnectHelper.checkAllPermission(appContext)
        if (!shouldRunUpdater ||
            !healthConnectAvailable ||
            !hasPermission
        ) {
            // A failure from periodic work only ends this run; the next period is still scheduled.
            return Result.failure()
        }

        val healthData = HealthConnectHelper.getActivityHealthData(appContext)
        val error = healthData.exceptionOrNull()
        if (error != null) {
            // Stop the periodic work on unauthorized or server errors
            if (error is ApolloHttpException) {
                // 401 and 5xx responses cancel the unique work, so no more runs happen until start
                // is called again. Other errors only fail this run.
                if (error.statusCode == 401) {
                    cancelPreviousWorkers(appContext)
                } else if (error.statusCode in 500..599) {
                    cancelPreviousWorkers(appContext)
                }
            }
            return Result.failure()
        }
        val healthMap: Map<String, Any>? = healthData.getOrNull()
        // Health map not null, send to server
        return if (healthMap != null) {
            // saveHealthData takes a LinkedHashMap; the copy keeps the source map's iteration
            // order.
            try {
                saveHealthData(LinkedHashMap(healthMap))
            } catch (e: ApolloHttpException) {
                // 401 and 5xx responses from the upload also cancel the unique work.
                if (e.statusCode == 401 || e.statusCode in 500..599) {
                    cancelPreviousWorkers(appContext)
                }
                Result.failure()
            }
        } else {
            // No data to be sent
            Result.failure()
        }
    }

    override suspend fun doWork(): Result {
        // Health Connect reads and the network call run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            updateHealthData()
        }
    }

    /**
     * Supplies the notification WorkManager shows if this work runs in the foreground. The channel
     * is reused if it already exists.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val manager = NotificationManagerCompat.from(appContext)

        //Creating Notification Channel
        val channelId = manager.getNotificationChannelCompat("HEALTH_DATA_FOREGROUND_WORKER_NOTIFICATION")?.id ?: NotificationChannelCompat.Builder(
            "HEALTH_DATA_FOREGROUND_WORKER_NOTIFICATION", NotificationManagerCompat.IMPORTANCE_DEFAULT
        ).setShowBadge(
            false
        ).setLightsEnabled(
            false
        ).setVibrationEnabled(
            false
        ).setName(
            "HealthData Foreground worker"
        ).build().apply {
            manager.createNotificationChannel(this)
        }.id

        //Create Notification
        val notification = NotificationCompat.Builder(appContext, channelId)
            .setContentTitle("Updating your health data")
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .build()

        // Return notification wrapped  in ForegroundInfo
        return ForegroundInfo(Int.MAX_VALUE, notification)
    }

    /**
     * Returns success only when there are no GraphQL errors and saveActivitiesSummaryV2.success is
     * true. Exceptions thrown by execute are not caught here.
     */
    private suspend fun saveHealthData(healthMap: LinkedHashMap<String, Any>): Result {
        val client = ElroNiaApolloClient.getInstance()
        Logger.a("Requesting SaveHealthDataMutation: $healthMap")
        val response = client
            .mutation(SaveHealthDataMutation(Optional.presentIfNotNull(HealthDataHelper.toActivitiesSummaryInputs(healthMap, HealthType.HealthConnect))))
            .execute()
        if (response.errors.isNullOrEmpty()) {
            // success
            val success = response.data?.saveActivitiesSummaryV2?.success == true
            Logger.a("updateHealthDataToBackend result: $success")
            return if (success) {
                Result.success()
            } else {
                Result.failure()
            }
        } else {
            // error
            Logger.a("updateHealthDataToBackend error: ${response.errors?.first()}")
        }
        return Result.failure()
    }
}
