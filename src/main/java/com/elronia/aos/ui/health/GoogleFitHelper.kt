package com.elronia.aos.ui.health

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.apollo.ElroNiaApolloClient
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.util.Logger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.DataType
import com.google.android.gms.fitness.Field
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import zenvera.elronia.apollo.graphql.SaveHealthDataMutation

object GoogleFitHelper {
    /** The bridge uid that the sign-in result (request code 10011) answers. */
    var pendingFromUid: String? = null

    val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .build()

    /** Today's step and distance totals of the signed-in account. */
    suspend fun fetchData(context: Context): Result<Map<String, Any>?> = runCatching {
        val account = GoogleSignIn.getAccountForExtension(context, fitnessOptions)
        val history = Fitness.getHistoryClient(context, account)
        val steps = history.readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA).await()
        val distance = history.readDailyTotal(DataType.TYPE_DISTANCE_DELTA).await()
        mapOf(
            "step" to (steps.dataPoints.firstOrNull()?.getValue(Field.FIELD_STEPS)?.asInt() ?: 0),
            "distance" to (distance.dataPoints.firstOrNull()?.getValue(Field.FIELD_DISTANCE)?.asFloat() ?: 0f)
        )
    }

    suspend fun disconnect(context: Context) {
        runCatching {
            Fitness.getConfigClient(context, GoogleSignIn.getAccountForExtension(context, fitnessOptions))
                .disableFit().await()
        }
    }

    /** Uploads today's totals when Google Fit is a linked channel. */
    fun updateUserSteps(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            if (!HealthDataStore.checkHealthChannel(activity, HealthType.GoogleFit)) return@launch
            val data = fetchData(activity).getOrNull() ?: return@launch
            runCatching {
                ElroNiaApolloClient.getInstance().mutation(
                    SaveHealthDataMutation(Optional.presentIfNotNull(
                        HealthDataHelper.toActivitiesSummaryInputs(LinkedHashMap(data), HealthType.GoogleFit)))
                ).execute()
            }.onFailure { Logger.a("updateUserSteps failed: $it") }
        }
    }
}
