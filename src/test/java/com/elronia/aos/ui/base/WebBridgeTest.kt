package com.elronia.aos.ui.base

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebMessage
import android.webkit.WebView
import android.widget.TextView
import com.elronia.aos.MaintenanceActivity
import com.elronia.aos.databinding.BottomSheetDateSpinnerBinding
import com.elronia.aos.databinding.BottomSheetGeneralSelectorBinding
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.withBackendUnreachable
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.language.Language
import com.elronia.standin.Backend
import com.elronia.standin.StandIns
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/**
 * Bridge messages sent by the page in the overlay web view of HomeActivity, one per way the
 * dispatcher answers: the handler's return value, the handler's own reply, a dialog or a sheet
 * whose result is replied, an effect only, and the error answers.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIns() {
            StandIns.start()
        }
    }

    private lateinit var page: AppWebPage

    @Before
    fun openPort() {
        page = AppWebPage()
    }

    @Test
    fun pingIsAnsweredWithThePongTheHandlerReturns() {
        val answer = page.ask("1", "PING", """{"timestamp":1}""")
        assertEquals("1", answer.getString("uid"))
        assertEquals("PING", answer.getString("type"))
        assertEquals(200, answer.getInt("code"))
        assertTrue(answer.getJSONObject("data").getLong("timestamp") > 1)
    }

    @Test
    @Config(shadows = [ShadowPostingWebView::class])
    fun thePortIsPostedToTheOriginOfThePageShown() {
        val fragment = page.activity.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as WebViewContainerFragment
        val webView = fragment.binding!!.webView
        val (message, targetOrigin) = Shadow.extract<ShadowPostingWebView>(webView).posted.single()
        assertEquals("PING", JSONObject(message.data).getString("type"))
        assertSame(shadowOf(webView).createdPorts.last()[1], message.ports!!.single())
        val shown = Uri.parse(webView.url)
        assertEquals("${shown.scheme}://${shown.authority}", "${targetOrigin.scheme}://${targetOrigin.authority}")
    }

    @Test
    fun clipboardWriteCopiesTheTextAndAnswersTrue() {
        val answer = page.ask("3", "CLIPBOARD_WRITETEXT", """{"text":"hello"}""")
        assertTrue(answer.getBoolean("data"))
        val clipboard = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        page.until { clipboard.primaryClip }
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun nativeStorageKeepsWhatThePageSets() {
        val set = page.ask("4", "NATIVE_STORAGE", """{"action":"SET","storageType":"UNENCRYPTED","key":"bridgeKey","value":"kept"}""")
        assertTrue(set.getBoolean("data"))
        val get = page.ask("5", "NATIVE_STORAGE", """{"action":"GET","storageType":"UNENCRYPTED","key":"bridgeKey"}""")
        assertEquals("5", get.getString("uid"))
        assertEquals("kept", get.getString("data"))
    }

    @Test
    fun dialogInputAnswersWithTheTypedText() {
        val index = page.answers
        page.post("6", "DIALOG_INPUT", """{"title":"t","positiveText":"ok","cancelText":"no"}""")
        val dialog = page.until { ShadowDialog.getLatestDialog() as? InputDialog }
        dialog.binding.inputEditText.setText("abc")
        dialog.binding.confirmButton.performClick()
        val answer = page.answerFor("6", index)
        assertEquals("DIALOG_INPUT", answer.getString("type"))
        assertFalse(answer.getJSONObject("data").getBoolean("isCancelled"))
        assertEquals("abc", answer.getJSONObject("data").getString("input"))
    }

    @Test
    fun datePickerAnswersWithTheDateTheUserTurnsToAndClosesOnDone() {
        val index = page.answers
        page.post("7", "DATE_PICKER", """{"default":{"month":11,"day":30}}""")
        val fm = page.activity.supportFragmentManager
        val b = page.until { fm.fragments.firstNotNullOfOrNull { (it as? BaseBottomSheetFragment<*>)?.childBinding as? BottomSheetDateSpinnerBinding } }
        val (month, day) = listOf(b.picker1, b.picker2).partition { it.maxValue == 12 }.let { it.first.single() to it.second.single() }
        assertEquals(11 to 30, month.value to day.value)
        for ((picker, value) in listOf(month to 12, day to 24)) {
            val old = picker.value
            picker.value = value
            shadowOf(picker).onValueChangeListener.onValueChange(picker, old, value)
        }
        b.pickerDone.performClick()
        val answer = page.answerFor("7", index)
        assertEquals(12, answer.getJSONObject("data").getInt("month"))
        assertEquals(24, answer.getJSONObject("data").getInt("day"))
        page.until { true.takeIf { fm.fragments.none { it is BaseBottomSheetFragment<*> && it.childBinding === b } } }
    }

    @Test
    fun aSearchSelectorWithNoMatchShowsTheNoResultTitleThenItsDetail() {
        page.post("19", "DROPDOWN_SELECTION", """{"current":"","title":"Country","type":"search","list":[{"label":"Korea","value":"82"}]}""")
        val fm = page.activity.supportFragmentManager
        val b = page.until { fm.fragments.firstNotNullOfOrNull { (it as? BaseBottomSheetFragment<*>)?.childBinding as? BottomSheetGeneralSelectorBinding }?.takeIf { it.primaryList.adapter != null } }
        b.searchInput.setText("zz")
        page.idle()
        assertEquals(View.VISIBLE, b.footerLayout.visibility)
        val shown = (0 until b.footerLayout.childCount).map { (b.footerLayout.getChildAt(it) as TextView).text.toString() }
        val expected = listOf("login_registration_mobile_countrycode_noresult", "login_registration_mobile_countrycode_noresult_detail")
        assertEquals(expected.map { Language.translate(page.activity, it) }, shown)
    }

    @Test
    fun nameCardSheetClosedWithoutAPhotoAnswersItsRequest() {
        val index = page.answers
        page.post("14", "UPLOAD_NAME_CARD", """{"url":"https://www.webapp.example/card","token":"t"}""")
        page.until { page.activity.supportFragmentManager.fragments.filterIsInstance<GetPhotoBottomSheet>().firstOrNull() }.dismiss()
        val answer = page.answerFor("14", index)
        assertEquals("14", answer.getString("uid"))
        assertFalse(answer.getJSONObject("data").getBoolean("success"))
    }

    @Test
    fun nameCardUploadThatCannotReachTheServerAnswersItsRequest() {
        val index = page.answers
        page.post("18", "UPLOAD_NAME_CARD", """{"url":"https://www.webapp.example/card","token":"t"}""")
        val sheet = page.until { page.activity.supportFragmentManager.fragments.filterIsInstance<GetPhotoBottomSheet>().firstOrNull() }
        withBackendUnreachable {
            // What the scan leaves for the sheet to send: the photo taken and the page's upload url.
            sheet.resultBundle.putBoolean(GetPhotoBottomSheet.KEY_SCAN_LIBRARY_PHOTO_RESULTS, true)
            sheet.resultBundle.putSerializable(GetPhotoBottomSheet.KEY_SCAN_LIBRARY_PHOTO_FILE, File.createTempFile("card", ".jpg"))
            sheet.resultBundle.putString(GetPhotoBottomSheet.KEY_WEB_URL, "https://www.webapp.example/card")
            sheet.dismiss()
            val answer = page.answerFor("18", index)
            assertFalse(answer.getJSONObject("data").getBoolean("success"))
        }
    }

    @Test
    fun aPageUrlLoadsWithItsQueryAndFragmentAsGiven() {
        val fragment = page.activity.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as WebViewContainerFragment
        fragment.handleUrlToLoad("https://www.webapp.example/app/search?keyword=caf%C3%A9%20%26%20bar&sort=a+b#results", true)
        page.idle()
        val loaded = Uri.parse(shadowOf(fragment.binding!!.webView).lastLoadedUrl)
        assertEquals("/app/search", loaded.path)
        assertEquals("caf\u00e9 & bar", loaded.getQueryParameter("keyword"))
        assertEquals("sort=a+b", loaded.encodedQuery!!.split("&")[1])
        assertEquals("results", loaded.fragment)
        assertNotNull(loaded.getQueryParameter("locale"))
    }

    @Test
    fun aBroadcastGoesRoundTheAppBackToThePage() {
        val answer = page.ask("15", "BROADCAST", """{"topic":"cart"}""")
        assertEquals("15", answer.getString("uid"))
        assertEquals("cart", answer.getJSONObject("data").getString("topic"))
    }

    @Test
    fun aBroadcastReachesTheShownPageOnce() {
        val index = page.answers
        page.ask("18", "BROADCAST", """{"topic":"cart"}""")
        repeat(50) { page.idle(); Thread.sleep(10) }
        assertEquals(1, (index until page.answers).count { page.answer(it).optString("uid") == "18" })
    }

    @Test
    fun anOverlayPageClosedByTheUserCompletesAsCancelled() {
        val index = page.answers
        page.post("16", "OVERLAY_WEB_VIEW", """{"url":"https://www.webapp.example/payment"}""")
        val overlay = page.activity.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG")!!
        page.until { overlay.childFragmentManager.fragments.filterIsInstance<BaseBottomSheetFragment<*>>().firstOrNull() }.dismiss()
        val answer = page.answerFor("16", index)
        assertTrue(answer.getJSONObject("data").getBoolean("isManuallyDismiss"))
        assertEquals(0, answer.getJSONObject("data").getJSONArray("navigatedUrls").length())
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndInTheApp() {
        // A member with no health app linked (the health store outlives the tests' Applications).
        runBlocking { HealthDataStore.clearHealthDataStore(RuntimeEnvironment.getApplication()) }
        val (access, refresh) = StandIns.signIn()
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).commit()
        val header = UserDataManager.getAuthorizationHeader()
        assertNotNull(StandIns.backend.member(header))
        page.post("17", "LOGOUT", "{}")
        page.until { true.takeIf { !UserDataManager.isLoggedIn() } }
        assertThrows(Backend.Unauthorized::class.java) { StandIns.backend.member(header) }
    }

    @Test
    fun maintenanceModeOpensTheMaintenanceScreen() {
        page.post("8", "MAINTENACE_MODE", "{}")
        page.until {
            shadowOf(page.activity).nextStartedActivity
                ?.takeIf { it.component?.className == MaintenanceActivity::class.java.name }
        }
    }

    @Test
    fun badJsonGetsTheErrorAnswer() {
        val index = page.answers
        page.post("{not json")
        val answer = page.answer(index)
        assertEquals("ERROR", answer.getString("type"))
        assertFalse(answer.has("uid"))
    }

    @Test
    fun unknownTypeGetsTheFailAnswer() {
        val answer = page.ask("9", "NO_SUCH_TYPE", "{}")
        assertEquals("9", answer.getString("uid"))
        assertEquals("NO_SUCH_TYPE", answer.getString("type"))
        assertEquals(400, answer.getInt("code"))
        assertEquals("fail", answer.getString("status"))
    }

    @Test
    fun missingDataGetsTheErrorAnswerForItsUid() {
        val answer = page.ask("10", "PING", null)
        assertEquals("ERROR", answer.getString("type"))
        assertEquals("10", answer.getString("uid"))
    }

    @Test
    fun dataThatDoesNotFitTheTypeGetsTheErrorAnswer() {
        val answer = page.ask("11", "TOGGLE_TAB_BAR", "{}")
        assertEquals("ERROR", answer.getString("type"))
        assertEquals("11", answer.getString("uid"))
    }

    @Test
    fun aTokenUpdateOnAWebTabIsAnsweredOnce() {
        assertEquals("success", page.ask("13", "TAB_REDIRECT", """{"position":2}""").getString("status"))
        val answer = page.ask("12", "UPDATE_USERTOKEN", """{"accessToken":"a","refreshToken":"r"}""")
        assertEquals("success", answer.getString("status"))
        Thread.sleep(300)
        page.idle()
        assertEquals(1, (0 until page.answers).count { page.answer(it).optString("uid") == "12" })
    }
}

/** The web view as the page gets from it: each message posted to the page, with the origin it is for. */
@Implements(WebView::class)
class ShadowPostingWebView : ShadowWebView() {
    val posted = mutableListOf<Pair<WebMessage, Uri>>()

    @Implementation
    protected fun postWebMessage(message: WebMessage, targetOrigin: Uri) {
        posted += message to targetOrigin
    }
}
