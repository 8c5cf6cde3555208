package com.elronia.aos.ui.base

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.webkit.WebMessage
import androidx.test.core.app.ApplicationProvider
import com.elronia.aos.MaintenanceActivity
import com.elronia.aos.ui.HomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebMessagePort
import org.robolectric.shadows.ShadowDialog

/**
 * Plays the page's side of the bridge: the overlay web view that HomeActivity prepares opens its
 * port through the "androidBridge" interface, and each test sends {uid,type,data} on the page's
 * end of that port and reads the answer posted back.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private lateinit var activity: HomeActivity
    private lateinit var page: RoboWebMessagePort

    @Before
    fun openPort() {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager
            .findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as WebViewContainerFragment
        val webView = fragment.binding!!.webView
        (shadowOf(webView).getJavascriptInterface("androidBridge") as MessagePortBridge).init()
        idle()
        page = shadowOf(webView).createdPorts.last()[1]
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun message(uid: String, type: String, data: String?): String =
        JSONObject().put("uid", uid).put("type", type).apply { if (data != null) put("data", data) }.toString()

    /** Posts [raw] as the page and waits for the next answer on the page's port. */
    private fun ask(raw: String): JSONObject? {
        val before = page.receivedMessages.size
        page.postMessage(WebMessage(raw))
        return nextAnswer(before)
    }

    private fun nextAnswer(index: Int): JSONObject? {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            idle()
            val received = page.receivedMessages
            if (received.size > index) return JSONObject(received[index])
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun pingIsAnsweredWithThePongTheHandlerReturns() {
        val answer = ask(message("1", "PING", """{"timestamp":1}"""))!!
        assertEquals("1", answer.getString("uid"))
        assertEquals("PING", answer.getString("type"))
        assertEquals(200, answer.getInt("code"))
        assertTrue(answer.getJSONObject("data").getLong("timestamp") > 1)
    }

    @Test
    fun appVersionIsRepliedByTheHandler() {
        val answer = ask(message("2", "APP_VERSION", "{}"))!!
        assertEquals("success", answer.getString("status"))
        assertEquals("1.3.23", answer.getJSONObject("data").getString("version"))
    }

    @Test
    fun clipboardWriteCopiesTheTextAndAnswersTrue() {
        val answer = ask(message("3", "CLIPBOARD_WRITETEXT", """{"text":"hello"}"""))!!
        assertTrue(answer.getBoolean("data"))
        val deadline = System.currentTimeMillis() + 5000
        val clipboard = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        while (!clipboard.hasPrimaryClip() && System.currentTimeMillis() < deadline) idle()
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun nativeStorageKeepsWhatThePageSets() {
        val set = ask(message("4", "NATIVE_STORAGE", """{"action":"SET","storageType":"UNENCRYPTED","key":"bridgeKey","value":"kept"}"""))!!
        assertTrue(set.getBoolean("data"))
        val get = ask(message("5", "NATIVE_STORAGE", """{"action":"GET","storageType":"UNENCRYPTED","key":"bridgeKey"}"""))!!
        assertEquals("5", get.getString("uid"))
        assertEquals("kept", get.getString("data"))
    }

    @Test
    fun dialogInputAnswersWithTheTypedText() {
        val before = page.receivedMessages.size
        page.postMessage(WebMessage(message("6", "DIALOG_INPUT", """{"title":"t","positiveText":"ok","cancelText":"no"}""")))
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowDialog.getLatestDialog() !is InputDialog && System.currentTimeMillis() < deadline) idle()
        val dialog = ShadowDialog.getLatestDialog() as InputDialog
        dialog.binding.inputEditText.setText("abc")
        dialog.binding.confirmButton.performClick()
        val answer = nextAnswer(before)!!
        assertEquals("DIALOG_INPUT", answer.getString("type"))
        assertFalse(answer.getJSONObject("data").getBoolean("isCancelled"))
        assertEquals("abc", answer.getJSONObject("data").getString("input"))
    }

    @Test
    fun datePickerAnswersWithTheDateTheSheetReturns() {
        val before = page.receivedMessages.size
        page.postMessage(WebMessage(message("7", "DATE_PICKER", """{"default":{"month":2,"day":3}}""")))
        val deadline = System.currentTimeMillis() + 5000
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<GeneralDateSpinnerBottomSheet>().firstOrNull()
        while (sheet() == null && System.currentTimeMillis() < deadline) idle()
        val args = sheet()!!.requireArguments()
        assertEquals(2, args.getInt("month"))
        activity.supportFragmentManager.setFragmentResult(
            args.getString("KEY_REQUEST_KEY")!!,
            android.os.Bundle().apply {
                putInt("month", 5)
                putInt("day", 6)
                putString("KEY_FROM_UID", args.getString("KEY_FROM_UID"))
            }
        )
        val answer = nextAnswer(before)!!
        assertEquals("7", answer.getString("uid"))
        assertEquals(5, answer.getJSONObject("data").getInt("month"))
        assertEquals(6, answer.getJSONObject("data").getInt("day"))
    }

    @Test
    fun maintenanceModeOpensTheMaintenanceScreen() {
        page.postMessage(WebMessage(message("8", "MAINTENACE_MODE", "{}")))
        val deadline = System.currentTimeMillis() + 5000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            idle()
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(MaintenanceActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun badJsonGetsTheErrorAnswer() {
        val answer = ask("{not json")!!
        assertEquals("ERROR", answer.getString("type"))
        assertFalse(answer.has("uid"))
    }

    @Test
    fun unknownTypeGetsTheFailAnswer() {
        val answer = ask(message("9", "NO_SUCH_TYPE", "{}"))!!
        assertEquals("9", answer.getString("uid"))
        assertEquals("NO_SUCH_TYPE", answer.getString("type"))
        assertEquals(400, answer.getInt("code"))
        assertEquals("fail", answer.getString("status"))
    }

    @Test
    fun missingDataGetsTheErrorAnswerForItsUid() {
        val answer = ask(message("10", "PING", null))!!
        assertEquals("ERROR", answer.getString("type"))
        assertEquals("10", answer.getString("uid"))
    }

    @Test
    fun dataThatDoesNotFitTheTypeGetsTheErrorAnswer() {
        val answer = ask(message("11", "TOGGLE_TAB_BAR", "{}"))!!
        assertEquals("ERROR", answer.getString("type"))
        assertEquals("11", answer.getString("uid"))
    }
}
