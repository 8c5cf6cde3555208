package com.elronia.aos.ui.health

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The periodic health upload: scheduled while Health Connect is linked and the user is logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthDataUpdateWorkerTest {

    private fun uniqueWork(context: Application, expectEnqueued: Boolean): List<WorkInfo> {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val infos = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("WORKER_NAME_HEALTH_DATA_UPDATE").get()
            val enqueued = infos.any { !it.state.isFinished }
            if (enqueued == expectEnqueued || System.currentTimeMillis() > end) return infos
            Thread.sleep(50)
        }
    }

    @Test
    fun startSchedulesTheUploadEveryHalfHourOnlyWhileLoggedIn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        WorkManager.initialize(context, Configuration.Builder().build())
        // The Application keeps the session tokens here.
        val session = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        EncryptedSharePreferenceUtil.sharedPreferences = session
        session.edit().putString("ACCESS_TOKEN", "at").putString("REFRESH_TOKEN", "rt").commit()
        HealthDataStore.clearHealthDataStore(context)
        HealthDataStore.addHealthChannel(context, HealthType.HealthConnect)

        HealthDataUpdateWorker.start(context)
        val scheduled = uniqueWork(context, expectEnqueued = true).single { !it.state.isFinished }
        assertEquals(TimeUnit.MINUTES.toMillis(30), scheduled.periodicityInfo?.repeatIntervalMillis)

        // Logged out: the previous work is cancelled and none is scheduled again.
        session.edit().remove("ACCESS_TOKEN").commit()
        HealthDataUpdateWorker.start(context)
        assertTrue(uniqueWork(context, expectEnqueued = false).all { it.state == WorkInfo.State.CANCELLED })
    }
}
