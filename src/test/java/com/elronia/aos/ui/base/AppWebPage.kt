package com.elronia.aos.ui.base

import android.os.Looper
import android.webkit.WebMessage
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.elronia.aos.ui.HomeActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboWebMessagePort

/**
 * Plays the page in the overlay web view that HomeActivity prepares (or in the web view of the
 * fragment [pick] gives): the page opens the port through the "androidBridge" interface, sends
 * {uid,type,data} on its end of the port and reads the answers posted back.
 */
class AppWebPage(pick: (HomeActivity) -> WebViewContainerFragment = {
    it.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as WebViewContainerFragment
}) {
    val controller: ActivityController<HomeActivity>
    val activity: HomeActivity
    private val port: RoboWebMessagePort

    init {
        // The start-up provider that sets WorkManager up on a device is not run here.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity = controller.get()
        idle()
        val fragment = pick(activity)
        idle()
        val webView = fragment.binding!!.webView
        (shadowOf(webView).getJavascriptInterface("androidBridge") as MessagePortBridge).init()
        idle()
        port = shadowOf(webView).createdPorts.last()[1]
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the app until [value] gives something (at most 5 s). */
    fun <T> until(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    val answers: Int get() = port.receivedMessages.size

    /** The answer at [index] of those the page received, once it has come. */
    fun answer(index: Int): JSONObject = until { port.receivedMessages.getOrNull(index)?.let(::JSONObject) }

    fun post(raw: String) = port.postMessage(WebMessage(raw))

    fun post(uid: String, type: String, data: String?) =
        post(JSONObject().put("uid", uid).put("type", type).apply { if (data != null) put("data", data) }.toString())

    /** The first answer from [index] on that carries [uid], once it has come. */
    fun answerFor(uid: String, index: Int = 0): JSONObject = until {
        port.receivedMessages.drop(index).map(::JSONObject).firstOrNull { it.optString("uid") == uid }
    }

    /** Posts the message and waits for its answer. */
    fun ask(uid: String, type: String, data: String?): JSONObject {
        val index = answers
        post(uid, type, data)
        return answerFor(uid, index)
    }
}
