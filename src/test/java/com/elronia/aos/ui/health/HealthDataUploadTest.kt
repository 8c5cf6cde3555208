package com.elronia.aos.ui.health

import android.health.connect.datatypes.DataOrigin
import android.health.connect.datatypes.DistanceRecord
import android.health.connect.datatypes.ExerciseSessionRecord
import android.health.connect.datatypes.ExerciseSessionType
import android.health.connect.datatypes.Metadata
import android.health.connect.datatypes.SleepSessionRecord
import android.health.connect.datatypes.StepsRecord
import android.health.connect.datatypes.units.Length
import android.os.Looper
import android.os.Process
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.standin.HealthConnectService
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.standin.StandIns
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The periodic upload: WorkManager runs the worker, which reads Health Connect and sends the totals. */
@RunWith(RobolectricTestRunner::class)
class HealthDataUploadTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandIns.start()
        }
    }

    @After
    fun dropWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun theWorkerSendsTheTotalsHealthConnectHoldsSinceTheLastUpload() {
        val context = RuntimeEnvironment.getApplication()
        val (access, refresh) = StandIns.signIn()
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).commit()
        runBlocking { HealthDataStore.addHealthChannel(context, HealthType.HealthConnect) }
        // The member allowed the reads on Health Connect's permission screen.
        HealthConnectHelper.permissions.forEach {
            context.packageManager.grantRuntimePermission(context.packageName, it, Process.myUserHandle())
        }
        shadowOf(context).grantPermissions(*HealthConnectHelper.permissions.toTypedArray())
        // What a tracker app wrote today.
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val tracker = Metadata.Builder().setDataOrigin(DataOrigin.Builder().setPackageName("com.example.tracker").build()).build()
        HealthConnectService.insert(StepsRecord.Builder(tracker, now.minusSeconds(7200), now.minusSeconds(3600), 4321).build())
        HealthConnectService.insert(DistanceRecord.Builder(tracker, now.minusSeconds(7200), now.minusSeconds(3600), Length.fromMeters(2999.6)).build())
        HealthConnectService.insert(ExerciseSessionRecord.Builder(tracker, now.minusSeconds(5400), now.minusSeconds(3600),
            ExerciseSessionType.EXERCISE_SESSION_TYPE_YOGA).build())
        HealthConnectService.insert(SleepSessionRecord.Builder(tracker, now.minusSeconds(12 * 3600), now.minusSeconds(5 * 3600)).build())

        // A WorkManager of this test's own (WorkManager keeps one per process).
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        HealthDataUpdateWorker.start(context)
        val workManager = WorkManager.getInstance(context) as WorkManagerImpl
        var scheduled: WorkInfo? = null
        val end = System.currentTimeMillis() + 20_000
        while (scheduled == null && System.currentTimeMillis() < end) {
            scheduled = workManager.getWorkInfosForUniqueWork("WORKER_NAME_HEALTH_DATA_UPDATE").get().firstOrNull()
            Thread.sleep(20)
        }
        // The period is due and the network is up: the system's job scheduler starts the work.
        WorkLauncherImpl(workManager.processor, workManager.workTaskExecutor)
            .startWork(StartStopToken(WorkGenerationalId(scheduled!!.id.toString(), scheduled.generation)))
        val member = StandIns.backend.members.values.single()
        while (member.activities.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val sent = member.activities.associate { it["activityType"] to (it["activityValue"] as Number).toDouble() }
        assertEquals(mapOf("STEP_COUNT" to 4321.0, "DISTANCE" to 3000.0, "HIKING" to 0.0, "YOGA" to 1800.0,
            "EXERCISE_TIME" to 0.0, "SLEEP_TIME" to 7 * 3600.0), sent)
    }
}
