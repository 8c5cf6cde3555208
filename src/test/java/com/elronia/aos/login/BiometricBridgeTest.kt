package com.elronia.aos.login

import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import androidx.fragment.app.DialogFragment
import com.elronia.aos.R
import com.elronia.aos.login.create.BiometricCreateMainFragment
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.SplashActivity
import com.elronia.aos.ui.base.AppWebPage
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.StandIns
import java.security.KeyStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * Biometric login through the bridge, from the page in the overlay web view of HomeActivity,
 * against the stand-in GraphQL server. The phone has an enrolled fingerprint (Robolectric's
 * biometric manager); the member's finger on the sensor is played through Robolectric's prompt.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricBridgeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() {
            StandIns.start()
        }
    }

    @Before
    fun fingerprintEnrolled() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
    }

    private val prefs get() = EncryptedSharePreferenceUtil.sharedPreferences!!

    private fun data(vararg pairs: Pair<String, Any?>) = JSONObject(mapOf(*pairs)).toString()

    /** The member, signed in on the web, enables biometric login: taps "enable", then the sensor. */
    private fun enable(page: AppWebPage): JSONObject {
        val (access, refresh) = StandIns.signIn()
        val index = page.answers
        page.post("enable", "BIOMETRIC_ENABLE", data("accessToken" to access, "refreshToken" to refresh, "status" to "login"))
        val create = page.until {
            page.activity.supportFragmentManager.fragments.filterIsInstance<BiometricCreateMainFragment>().firstOrNull()
        }
        page.until {
            create.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.findViewById<View>(R.id.biometric_id_action_text) }
        }.performClick()
        page.until { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        return page.answerFor("enable", index)
    }

    /** The member leaves; on the next start the session is gone and the web page offers biometric login. */
    private fun nextStart(page: AppWebPage): AppWebPage {
        page.controller.pause().stop().destroy()
        prefs.edit().remove("ACCESS_TOKEN").remove("REFRESH_TOKEN").commit()
        assertFalse(UserDataManager.isLoggedIn())
        return AppWebPage()
    }

    @Test
    fun enablingStoresTheTokenTheServerIssuedAndTheKey() {
        val page = AppWebPage()
        val answer = enable(page)
        assertEquals("success", answer.getString("status"))
        assertTrue(answer.getJSONObject("data").getBoolean("biometric_enable"))
        val member = StandIns.backend.member(UserDataManager.getAuthorizationHeader())!!
        assertTrue(prefs.getString("BIOMETRIC_TOKEN", null) in member.biometricTokens)
        assertEquals(member.memberNumber, page.until {
            SharePreferenceUtil.getPreferences().getString("KEY_SP_MEMBER_NUMBER", null)?.takeIf { it.isNotEmpty() }
        })
        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("biometric_v2"))
    }

    @Test
    fun loggingInOnTheNextStartSignsTheSameMemberIn() {
        val first = AppWebPage()
        enable(first)
        val member = StandIns.backend.member(UserDataManager.getAuthorizationHeader())
        val page = nextStart(first)

        val index = page.answers
        page.post("login", "BIOMETRIC_LOGIN", data("isDeepLink" to false))
        page.until { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val answer = page.answerFor("login", index)
        assertEquals("success", answer.getString("status"))
        assertTrue(answer.getJSONObject("data").getBoolean("biometric_login"))
        assertTrue(UserDataManager.isLoggedIn())
        assertEquals(member, StandIns.backend.member(UserDataManager.getAuthorizationHeader()))
    }

    @Test
    fun aFailedAuthenticationLeavesTheUserLoggedOut() {
        val page = nextStart(AppWebPage().also { enable(it) })

        val index = page.answers
        page.post("login", "BIOMETRIC_LOGIN", data("isDeepLink" to false))
        page.until { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        val answer = page.answerFor("login", index)
        assertEquals("fail", answer.getString("status"))
        assertFalse(answer.getJSONObject("data").getBoolean("biometric_login"))
        assertFalse(UserDataManager.isLoggedIn())
    }

    @Test
    fun verifyReportsTheStoredTokenAndTheSensor() {
        val page = AppWebPage()
        enable(page)
        val answer = page.ask("verify", "BIOMETRIC_VERIFY", "{}")
        assertEquals("success", answer.getString("status"))
        assertTrue(answer.getJSONObject("data").getBoolean("isTokenAVIL"))
        assertTrue(answer.getJSONObject("data").getBoolean("isDeviceAVIL"))
    }

    @Test
    fun disablingDropsTheTokenSoVerifyFindsNone() {
        val page = AppWebPage()
        enable(page)
        assertEquals("success", page.ask("disable", "DISABLE_BIOMETRIC", "{}").getString("status"))
        val verify = page.ask("verify", "BIOMETRIC_VERIFY", "{}")
        assertEquals("fail", verify.getString("status"))
        assertFalse(verify.getJSONObject("data").getBoolean("isTokenAVIL"))
    }

    @Test
    fun theNextStartDropsTheTokenWhenTheKeyIsGone() {
        val page = AppWebPage()
        enable(page)
        page.controller.pause().stop().destroy()
        // A fingerprint enrolled since invalidates the key.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry("biometric_v2")

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        page.until { prefs.takeIf { !it.contains("BIOMETRIC_TOKEN") } }
    }
}
