package com.elronia.aos.ui

import android.os.Looper
import android.webkit.WebMessage
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.elronia.aos.R
import com.elronia.aos.ui.base.MessagePortBridge
import com.elronia.aos.ui.base.WebViewContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A web tab's page asks for the access-card page over the JS bridge (ENTER_HID_PAGE): the page
 * opens the message port through the "androidBridge" interface, then sends the message on it.
 */
@RunWith(RobolectricTestRunner::class)
class EnterHidPageTest {

    @Test
    fun enterHidPageFromTheWebTabStartsTheAccessCardPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WebViewContainerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)!!

        (shadowOf(webView).getJavascriptInterface("androidBridge") as MessagePortBridge).init()
        shadowOf(Looper.getMainLooper()).idle()
        val pagePort = shadowOf(webView).createdPorts.single()[1]
        pagePort.postMessage(WebMessage("""{"uid":"u1","type":"ENTER_HID_PAGE","data":"{}"}"""))

        val end = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(HIDAccessCardActivity::class.java.name, started!!.component!!.className)
    }
}
