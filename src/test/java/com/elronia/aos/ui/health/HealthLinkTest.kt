package com.elronia.aos.ui.health

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.health.connect.datatypes.DataOrigin
import android.health.connect.datatypes.Metadata
import android.health.connect.datatypes.StepsRecord
import android.net.Uri
import android.os.Process
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.standin.HealthConnectService
import com.elronia.aos.standin.PermissionControllerService
import com.elronia.aos.ui.RequestHealthConnectBottomSheetFragment
import com.elronia.aos.ui.WebBrowserBottomSheet
import com.elronia.aos.ui.all
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.AppWebPage
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.StandIns
import com.google.android.gms.fitness.DataType
import com.google.android.gms.fitness.Fitness
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Health apps linked, synced and unlinked from the wallet tab's page through the bridge. */
@RunWith(RobolectricTestRunner::class)
class HealthLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandIns.start()
        }
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var member: String
    private lateinit var page: AppWebPage

    @Before
    fun walletPage() {
        // The health store outlives the tests' Applications.
        runBlocking { HealthDataStore.clearHealthDataStore(context) }
        member = "M-H" + System.nanoTime()
        val (access, refresh) = StandIns.backend.signIn(member)
        // A member who accepted the terms before, so links wait for no T&C journey.
        SharePreferenceUtil.getPreferences().edit().putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true).putString("interests", "[]").commit()
        StandIns.backend.tncVersions.forEach { (type, version) -> StandIns.backend.members.getValue(member).tncAgreed[type] = version }
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).commit()
        page = AppWebPage { home ->
            home.performBottomMenuItemClicked(NFBottomBarItemType.SEED.position)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            home.getMyWalletFragment()!!
        }
    }

    private fun linked() = runBlocking { HealthDataStore.getHealthChannel(context) }

    private fun sheet() = page.until {
        page.activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<WebBrowserBottomSheet>().firstOrNull()?.bottomSheet?.childBinding
    }

    /** The member answers the provider's authorize page shown in the sheet; the app gets its redirect. */
    private fun authorize(refuse: Boolean): Uri {
        val url = Uri.parse(shadowOf(sheet().webView).lastLoadedUrl)
        val call = URL(System.getProperty(StandIns.PROPERTY) + "/" + url.host + url.path + "?" + url.encodedQuery)
            .openConnection() as HttpURLConnection
        call.instanceFollowRedirects = false
        val redirect = Uri.parse(call.getHeaderField("Location"))
        return if (refuse) Uri.parse("${redirect.scheme}://${redirect.host}?error=access_denied") else redirect
    }

    private fun deliver(uri: Uri) {
        // The browser hands the redirect to the running app, which comes back to the front.
        page.controller.newIntent(Intent(Intent.ACTION_VIEW, uri)).pause().resume()
        page.idle()
    }

    @Test
    fun fitbitLinksThroughItsRedirectAndSyncReportsIt() {
        val index = page.answers
        page.post("f1", "HEALTH_APP_CONNECT_V2", """{"channel":"FITBIT"}""")
        val redirect = authorize(refuse = false)
        assertEquals("elronia.fitbit.auth", redirect.scheme)
        deliver(redirect)
        val answer = page.answerFor("f1", index)
        assertTrue(answer.getJSONObject("data").getBoolean("success"))
        assertTrue("FITBIT" in linked())
        assertNotNull(StandIns.backend.members.getValue(member).healthTokens["FITBIT"])

        val sync = page.ask("f2", "HEALTH_APP_SYNC_V2", "{}")
        val channels = JSONObject(sync.getJSONObject("data").getString("healthLinkedChannel"))
        assertTrue(channels.getBoolean("GARMIN"))
    }

    @Test
    fun aRefusedFitbitCallbackLeavesTheChannelUnlinked() {
        val index = page.answers
        page.post("f3", "HEALTH_APP_CONNECT_V2", """{"channel":"FITBIT"}""")
        deliver(authorize(refuse = true))
        // The callback without a code is dropped: the app goes back home, no token is exchanged.
        Thread.sleep(500)
        page.idle()
        assertFalse("FITBIT" in linked())
        assertNull(StandIns.backend.members.getValue(member).healthTokens["FITBIT"])
        assertTrue((index until page.answers).none { page.answer(it).optString("uid") == "f3" })
    }

    @Test
    fun unlinkDropsTheChannelOnTheServerAndInTheApp() {
        // Garmin was linked before.
        StandIns.backend.members.getValue(member).healthTokens["GARMIN"] = mapOf("accessToken" to "g")
        runBlocking { HealthDataStore.addHealthChannel(context, HealthType.Garmin) }
        val answer = page.ask("u1", "UNLINK_HEALTH_CHANNEL", """{"channel":"GARMIN"}""")
        assertEquals("success", answer.getString("status"))
        assertFalse("GARMIN" in linked())
        assertNull(StandIns.backend.members.getValue(member).healthTokens["GARMIN"])
    }

    /** Health Connect's permission screen: the member allows the reads, or refuses them. */
    private fun answerPermissionScreen(allow: Boolean) {
        val request = page.until { shadowOf(page.activity).lastRequestedPermission?.takeIf { HealthConnectHelper.permissions.first() in it.requestedPermissions } }
        if (allow) {
            request.requestedPermissions.forEach { context.packageManager.grantRuntimePermission(context.packageName, it, Process.myUserHandle()) }
            shadowOf(context).grantPermissions(*request.requestedPermissions)
        }
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** No sheet of the Health Connect request (its own or its content) is left on screen. */
    private fun noSheetLeft() = all(page.activity.supportFragmentManager.fragments).none { it is RequestHealthConnectBottomSheetFragment || it is BaseBottomSheetFragment<*> }

    private fun uploaded(channel: String) = StandIns.backend.members.getValue(member).activities.filter { it["dataChannel"] == channel }

    @Test
    fun healthConnectLinksThroughItsPermissionScreenSyncsAndUnlinks() {
        val end = Instant.now().minusSeconds(600)
        val tracker = Metadata.Builder().setDataOrigin(DataOrigin.Builder().setPackageName("com.example.tracker").build()).build()
        HealthConnectService.insert(StepsRecord.Builder(tracker, end.minusSeconds(3600), end, 4321).build())
        val index = page.answers
        page.post("h1", "HEALTH_APP_CONNECT_V2", """{"channel":"HEALTH_CONNECT"}""")
        answerPermissionScreen(allow = true)
        assertTrue(page.answerFor("h1", index).getJSONObject("data").getBoolean("success"))
        assertTrue("HEALTH_CONNECT" in linked())
        page.until { true.takeIf { noSheetLeft() } }
        assertEquals(4321.0, (uploaded("HEALTH_CONNECT").single { it["activityType"] == "STEP_COUNT" }["activityValue"] as Number).toDouble(), 0.0)

        // The member syncs on a later visit: the read starts at the last upload, in whole seconds.
        Thread.sleep(1100)
        val sync = page.ask("h2", "HEALTH_APP_SYNC_V2", "{}")
        assertTrue(JSONObject(sync.getJSONObject("data").getString("healthLinkedChannel")).getBoolean("HEALTH_CONNECT"))
        assertEquals(2, uploaded("HEALTH_CONNECT").count { it["activityType"] == "STEP_COUNT" })

        // Unlinking gives the reads back through the phone's permission controller (Robolectric names its package).
        val controller = ComponentName("org.robolectric.permissioncontroller", "org.robolectric.permissioncontroller.PermissionControllerManagerService")
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            Intent("android.permission.PermissionControllerService").setComponent(controller), controller, PermissionControllerService().asBinder())
        assertEquals("success", page.ask("h3", "UNLINK_HEALTH_CHANNEL", """{"channel":"HEALTH_CONNECT"}""").getString("status"))
        assertFalse("HEALTH_CONNECT" in linked())
        assertFalse(page.until { runBlocking { HealthConnectHelper.checkAllPermission(context) }.takeIf { !it } })
    }

    @Test
    fun aRefusedHealthConnectPermissionLinksNothing() {
        val index = page.answers
        page.post("h4", "HEALTH_APP_CONNECT_V2", """{"channel":"HEALTH_CONNECT"}""")
        // The member reads the screen before refusing (a refusal within 400 ms shows the settings prompt instead).
        page.until { shadowOf(page.activity).lastRequestedPermission?.takeIf { HealthConnectHelper.permissions.first() in it.requestedPermissions } }
        Thread.sleep(500)
        answerPermissionScreen(allow = false)
        page.idle()
        assertFalse("HEALTH_CONNECT" in linked())
        assertTrue(noSheetLeft())
        assertTrue(uploaded("HEALTH_CONNECT").isEmpty())
        assertTrue((index until page.answers).none { page.answer(it).optString("uid") == "h4" })
    }

    @Test
    fun suuntoLinksThroughItsRedirectSyncsAndUnlinks() {
        val index = page.answers
        page.post("s1", "HEALTH_APP_CONNECT_V2", """{"channel":"SUUNTO"}""")
        deliver(authorize(refuse = false))
        assertTrue(page.answerFor("s1", index).getJSONObject("data").getBoolean("success"))
        assertTrue("SUUNTO" in linked())
        assertNotNull(StandIns.backend.members.getValue(member).healthTokens["SUUNTO"])

        val sync = page.ask("s2", "HEALTH_APP_SYNC_V2", "{}")
        assertTrue(JSONObject(sync.getJSONObject("data").getString("healthLinkedChannel")).getBoolean("GARMIN"))

        assertEquals("success", page.ask("s3", "UNLINK_HEALTH_CHANNEL", """{"channel":"SUUNTO"}""").getString("status"))
        assertFalse("SUUNTO" in linked())
        assertNull(StandIns.backend.members.getValue(member).healthTokens["SUUNTO"])
    }

    @Test
    fun googleFitLinksThroughGoogleSignInAndSyncs() {
        Fitness.insert(DataType.TYPE_STEP_COUNT_DELTA, 2500f)
        Fitness.insert(DataType.TYPE_STEP_COUNT_DELTA, 1200f)
        val index = page.answers
        page.post("g1", "HEALTH_APP_CONNECT_V2", """{"channel":"GOOGLE_FIT"}""")
        // The member picks an account on Google's sign-in screen and allows the reads.
        val signIn = page.until { shadowOf(page.activity).nextStartedActivityForResult }
        Fitness.grant()
        shadowOf(page.activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        assertTrue(page.answerFor("g1", index).getJSONObject("data").getBoolean("success"))
        assertTrue("GOOGLE_FIT" in linked())
        assertEquals(3700.0, (uploaded("GOOGLE_FIT").single { it["activityType"] == "STEP_COUNT" }["activityValue"] as Number).toDouble(), 0.0)

        val sync = page.ask("g2", "HEALTH_APP_SYNC_V2", "{}")
        assertTrue(JSONObject(sync.getJSONObject("data").getString("healthLinkedChannel")).getBoolean("GOOGLE_FIT"))
        // The day's totals go up again each time the app comes back to the front.
        page.controller.pause().resume()
        page.until { uploaded("GOOGLE_FIT").count { it["activityType"] == "STEP_COUNT" }.takeIf { it == 2 } }

        assertEquals("success", page.ask("g3", "UNLINK_HEALTH_CHANNEL", """{"channel":"GOOGLE_FIT"}""").getString("status"))
        assertFalse("GOOGLE_FIT" in linked())
        // The app gives back its access to Google Fit.
        assertTrue(runBlocking { GoogleFitHelper.fetchData(context) }.isFailure)
    }
}
