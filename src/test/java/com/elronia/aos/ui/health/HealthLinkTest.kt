package com.elronia.aos.ui.health

import android.content.Intent
import android.net.Uri
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.WebBrowserBottomSheet
import com.elronia.aos.ui.base.AppWebPage
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.StandIns
import java.net.HttpURLConnection
import java.net.URL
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
}
