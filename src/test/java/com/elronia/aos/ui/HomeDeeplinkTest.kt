package com.elronia.aos.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.StandIns
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Deep links that reach HomeActivity by its intent: at launch and by onNewIntent. */
@RunWith(RobolectricTestRunner::class)
class HomeDeeplinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandIns.start()
        }

        const val OFFERS = "https://www.content-host.example/offers"
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun returningUser() {
        // On a device WorkManager's own manifest entry (merged into the app's) sets it up; this
        // build doesn't merge library manifests.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
        // A returning user on the current release: terms agreed on this device, on-boarding done.
        StandIns.backend.appMaxVersion = "1.3.22"
        StandIns.backend.deviceTnc[PushTokenManager.getAndroidId()] = StandIns.backend.tncVersions.getValue("APP_TNC")
        SharePreferenceUtil.getPreferences().edit()
            .putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true).putString("interests", "[]").commit()
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun home(link: String? = null): ActivityController<HomeActivity> {
        val intent = Intent(app, HomeActivity::class.java).setData(link?.let { Uri.parse(it) })
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { settle() }
    }

    /** Delivers a link to the open HomeActivity as the system does: paused, new intent, resumed. */
    private fun ActivityController<HomeActivity>.deliver(link: String, fromApp: Boolean) {
        pause().newIntent(
            Intent(app, HomeActivity::class.java).setData(Uri.parse(link))
                .putExtra("KEY_INTENT_IS_FROM_INTERNAL", fromApp)
        ).resume()
        settle()
    }

    private fun openedUrl(): String? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.dataString

    @Test
    fun aLinkTheAppIsLaunchedWithOpensItsTargetOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = home("elronia://qrcodescanner")
        val activity = home.get()
        assertTrue(activity.supportFragmentManager.fragments.any { it is QRCodeScannerDialogFragment })
        // Taken off the intent, so a recreated activity doesn't open it again.
        assertNull(activity.intent.data)
        // Closes the camera, which outlives this test otherwise.
        home.pause().stop().destroy()
    }

    @Test
    fun aLinkDeliveredToTheOpenHomeIsCheckedWithTheBackendAndOpened() {
        val home = home()
        home.deliver("elronia://externalappbrowser?url=$OFFERS", fromApp = false)
        assertEquals(OFFERS, openedUrl())
    }

    @Test
    fun onlyALinkFromTheAppItselfSkipsTheBackendCheck() {
        val home = home()
        withBackendUnreachable {
            home.deliver("elronia://externalappbrowser?url=$OFFERS", fromApp = false)
            assertNull(openedUrl())
            home.deliver("elronia://externalappbrowser?url=$OFFERS", fromApp = true)
            assertEquals(OFFERS, openedUrl())
        }
    }

    @Test
    fun anHttpsLinkToAPathTheAppDoesNotKnowShowsTheLinkErrorSheet() {
        val home = home()
        home.deliver("https://www.deeplink-host.example/app/me", fromApp = false)
        val sheet = home.get().supportFragmentManager.fragments.filterIsInstance<NetworkIssueBottomSheet>().single()
        val error = sheet.requireArguments().getParcelable<BaseErrorCode>(NetworkIssueBottomSheet.KEY_ERROR)!!
        assertEquals("deeplink_link_error_title", error.titleLanguageKey)
    }

    @Test
    fun aCarParkInstructionsLinkOpensTheInstructionsPageFromEitherScheme() {
        val home = home()
        for (link in listOf("elronia://carpark/instructions", "https://www.deeplink-host.example/app/carpark/instructions")) {
            home.deliver(link, fromApp = true)
            val shown = home.get().supportFragmentManager.fragments.filterIsInstance<SingletonWebViewFragment>()
                .single { it.isVisible }.currentUri.toString()
            assertTrue(shown, shown.endsWith("?to=/carparkinstructions"))
        }
    }
}
