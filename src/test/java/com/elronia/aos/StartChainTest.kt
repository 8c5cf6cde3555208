package com.elronia.aos

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.elronia.aos.host.Start
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.ui.SplashActivity
import com.elronia.aos.ui.general.AppUpdateBottomSheet
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.ui.tnc.TncUpdateBottomSheet
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.Year
import kotlinx.coroutines.runBlocking

/**
 * The start chain from the launcher, driven by the start host (which plays the user on the T&C
 * and on-boarding pages) against the stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartChainTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.start()
        }
    }

    private val host = Start()
    private val launcher: Intent
        get() = RuntimeEnvironment.getApplication().let {
            it.packageManager.getLaunchIntentForPackage(it.packageName)!!
        }

    @Before
    fun freshProcess() {
        StandIns.start()
        // A new process starts without the malls an earlier start in this JVM loaded.
        MallsManager.mallList.clear()
    }

    /** Home shows the selected mall's home content (its membership drawer names the mall). */
    private fun homeWithContent(a: Activity) = Start.homeContentShown(a) && "Join Garden Square rewards" in Start.texts(a)

    private fun run(seconds: Long, done: (Activity) -> Boolean = { false }): Activity? =
        host.run(launcher, Duration.ofSeconds(seconds), done)

    private fun fragments(a: Activity?) = (a as FragmentActivity).supportFragmentManager.fragments

    @Test
    fun firstStartAgreesToTheTermsPicksAMallAndShowsItsHomeContent() {
        val home = run(120, ::homeWithContent)!!
        assertTrue(homeWithContent(home))
        assertEquals("Garden Square", MallsManager.getCurrentMall()!!.name)
        // The mall's service buttons, as its home content lists them.
        assertTrue(Start.texts(home).containsAll(listOf("Rewards", "Car Park", "Upload Receipt", "My QR Code")))
        assertTrue(SharePreferenceUtil.getPreferences().getBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", false))
        // The highlights event starts now: its date row begins with this year's date.
        assertTrue(Start.texts(home).any { Regex("\\d{2} \\w{3} ${Year.now()} \\d{2}:\\d{2} - .*").matches(it) })
    }

    @Test
    fun secondStartGoesStraightToHome() {
        run(120, ::homeWithContent)
        host.closeAll()
        val second = Start()
        val home = second.run(launcher, Duration.ofSeconds(120), ::homeWithContent)!!
        assertTrue(homeWithContent(home))
        assertEquals("Garden Square", MallsManager.getCurrentMall()!!.name)
        // Nothing waited for the user this time: the splash never showed a page.
        assertFalse(fragments(home).any { it is SingletonWebViewFragment && it.isVisible })
    }

    @Test
    fun backendMaintenanceOpensTheMaintenanceScreen() {
        StandIns.backend.maintenance = true
        val shown = run(15) { it is MaintenanceActivity }
        assertTrue(shown is MaintenanceActivity)
    }

    @Test
    fun forcedLogoutSignsOutAndRestartsTheOpenScreen() {
        val (access, refresh) = StandIns.signIn()
        run(30, ::homeWithContent)
        val before = host.current()
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).commit()
        // The backend ends the session: the token and its refresh are no longer taken.
        StandIns.backend.signOut("Bearer $access")
        StandIns.backend.refresh(refresh)
        // Coming back to the screen asks for the inbox badge with the ended session.
        host.open.last().pause().resume()
        val after = host.run(null, Duration.ofSeconds(15)) { it !== before }
        assertFalse(UserDataManager.isLoggedIn())
        assertTrue(before.isDestroyed)
        assertTrue(after is HomeActivity && after !== before)
        // The logout receiver restarted the screen that was open, not the splash.
        assertEquals(listOf(HomeActivity::class.java.name), host.started.drop(2).distinct())
        assertTrue(after!!.intent.getBooleanExtra("KEY_INTENT_IS_FROM_INTERNAL", false))
    }

    @Test
    fun termsNotAcceptedForThisVersionStopTheSplash() {
        SharePreferenceUtil.getPreferences().edit()
            .putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true).commit()
        val last = run(10)
        assertTrue(last is SplashActivity)
        assertTrue(fragments(last).any { it is TncUpdateBottomSheet })
    }

    @Test
    fun forcedAppUpdateStopsTheSplash() {
        StandIns.backend.appMaxVersion = "1.3.23"
        StandIns.backend.appUpdateType = "FORCE"
        val last = run(10)
        assertTrue(last is SplashActivity)
        val sheet = fragments(last).filterIsInstance<AppUpdateBottomSheet>().single()
        assertTrue(sheet.model.isForce)
        assertFalse(fragments(last).any { it is SingletonWebViewFragment && it.isVisible })
    }

    /** Terms agreed and on-boarding done before, so the splash goes on to the mall list. */
    private fun agreedAndOnBoarded() {
        StandIns.backend.deviceTnc[PushTokenManager.getAndroidId()] = StandIns.backend.tncVersions["APP_TNC"]!!
        SharePreferenceUtil.getPreferences().edit()
            .putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true).putString("interests", "[]").commit()
    }

    @Test
    fun anOptionalUpdatePutOffGoesOnAndIsNotAskedAgain() {
        StandIns.backend.appMaxVersion = "1.3.23"
        agreedAndOnBoarded()
        val splash = run(30) { fragments(it).any { f -> f is AppUpdateBottomSheet } }
        val sheet = fragments(splash).filterIsInstance<AppUpdateBottomSheet>().single()
        assertFalse(sheet.model.isForce)
        sheet.bottomSheetFragment.childBinding!!.vAppUpdateSecondaryButton.performClick()
        assertTrue(host.run(null, Duration.ofSeconds(30)) { it is HomeActivity } is HomeActivity)
        host.closeAll()
        // The next start does not ask again for the version put off: it goes on to Home.
        assertTrue(Start().run(launcher, Duration.ofSeconds(30)) { it is HomeActivity } is HomeActivity)
    }

    @Test
    fun aHealthChannelKeptByAnEarlierVersionMovesToTheHealthStoreAtStart() {
        agreedAndOnBoarded()
        SharePreferenceUtil.getPreferences().edit().putString("healthChannelType", "GARMIN").commit()
        assertTrue(run(30) { it is HomeActivity } is HomeActivity)
        assertEquals(listOf("GARMIN"), runBlocking { HealthDataStore.getHealthChannel(RuntimeEnvironment.getApplication()) })
        assertFalse(SharePreferenceUtil.getPreferences().contains("healthChannelType"))
    }

    @Test
    fun withNoMallsHomeOpensWithoutAMall() {
        StandIns.backend.malls = emptyList()
        agreedAndOnBoarded()
        val home = run(30) { it is HomeActivity }
        assertTrue(home is HomeActivity)
        assertTrue(MallsManager.mallList.isEmpty())
        assertEquals(null, MallsManager.getCurrentMall())
    }
}
