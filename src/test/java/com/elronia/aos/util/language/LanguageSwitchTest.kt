package com.elronia.aos.util.language

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.elronia.aos.host.Start
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.StandIns
import java.time.Duration
import java.util.Locale
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The language switch a page asks for (UPDATE_LANG): the app takes the translations the splash
 * fetched from the content host, and Home's texts follow (LANGUAGE_CHANGE_ACTION).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageSwitchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.start()
        }
    }

    @After
    fun english() = Locale.setDefault(Locale.ENGLISH)

    @Test
    fun aPageSwitchesTheAppToTraditionalChinese() {
        MallsManager.mallList.clear()
        WorkManagerImpl.setDelegate(null)
        // Terms agreed and on-boarding done before: the splash fetches the translations and goes on to Home.
        StandIns.backend.deviceTnc[PushTokenManager.getAndroidId()] = StandIns.backend.tncVersions["APP_TNC"]!!
        SharePreferenceUtil.getPreferences().edit()
            .putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true).putString("interests", "[]").commit()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val home = Start().run(launcher, Duration.ofSeconds(120), Start::homeContentShown) as HomeActivity
        assertTrue("Tabbar first button" in Start.texts(home))

        val page = home.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as SingletonWebViewFragment
        Start.post(page, "UPDATE_LANG", JSONObject().put("language", "zh-TW"))
        val end = System.currentTimeMillis() + 5000
        while ("（繁）Tabbar first button" !in Start.texts(home) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(Language.LanguageType.TC, Language.currentLanguage)
        assertTrue("（繁）Tabbar first button" in Start.texts(home))
    }
}
