package com.elronia.aos.ui

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.budiyev.android.codescanner.CameraFeed
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.StandIns
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the QR scanner does with a code it reads, on HomeActivity. */
@RunWith(RobolectricTestRunner::class)
class QRCodeScanTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandIns.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedInReturningUser() {
        // On a device WorkManager's own manifest entry (merged into the app's) sets it up; this
        // build doesn't merge library manifests.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        StandIns.backend.appMaxVersion = "1.3.22"
        StandIns.backend.deviceTnc[PushTokenManager.getAndroidId()] = StandIns.backend.tncVersions.getValue("APP_TNC")
        SharePreferenceUtil.getPreferences().edit()
            .putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true).putString("interests", "[]").commit()
        val (access, refresh) = StandIns.signIn()
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).commit()
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        .setup().also { settle() }.get()

    @Test
    fun aBrowserLinkScannedFromTheTabBarIsCheckedWithTheBackendAndOpened() {
        val activity = home()
        QRCodeScannerDialogFragment.showWithDefaults(activity.supportFragmentManager, QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR)
        settle()
        val offers = "https://www.content-host.example/offers"
        CameraFeed.show("elronia://externalappbrowser?url=$offers")
        settle()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals(offers, opened?.dataString)
        assertTrue(activity.supportFragmentManager.fragments.none { it is QRCodeScannerDialogFragment })
    }
}
