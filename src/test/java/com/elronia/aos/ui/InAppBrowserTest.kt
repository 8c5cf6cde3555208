package com.elronia.aos.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.base.AppWebPage
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.standin.StandIns
import com.elronia.webbridge.BridgeMessageType
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** The in-app browser (WebBrowserBottomSheet) as the Home tab and the wallet tab open it. */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StandIns.start()
        }
    }

    /** On a phone, work-runtime's manifest initializer does this; this build merges no library manifest. */
    @Before
    fun workManager() {
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        } catch (alreadyDone: IllegalStateException) {
        }
    }

    private fun idle(seconds: Long = 2, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun signIn(memberNumber: String? = null) {
        val (access, refresh) = StandIns.backend.signIn(memberNumber)
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).commit()
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    private fun openFromHome(activity: HomeActivity, title: String, url: String) =
        activity.getHomeFragment()!!.handleDeeplink("elronia://inappbrowser?browsertitle=$title&url=$url")

    private fun sheetIn(fm: FragmentManager) = fm.fragments.filterIsInstance<WebBrowserBottomSheet>().firstOrNull()

    /** The browser sheet shown in [fm], with the binding of the sheet that holds its views. */
    private fun browser(fm: FragmentManager): Pair<WebBrowserBottomSheet, BottomSheetWebBrowserBinding> {
        idle(10) { sheetIn(fm)?.bottomSheet?.childBinding != null }
        val sheet = sheetIn(fm)!!
        assertTrue(fm.fragments.filterIsInstance<BaseBottomSheetFragment<*>>().any { it === sheet.bottomSheet })
        return sheet to sheet.bottomSheet!!.childBinding!!
    }

    /** What the web view asks its client when a page navigates to [url]; true when the app takes it over. */
    private fun visit(binding: BottomSheetWebBrowserBinding, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        return binding.webView.webViewClient.shouldOverrideUrlLoading(binding.webView, request)
    }

    @Test
    fun linkFromHomeShowsThePageUnderItsTitleAndEventPagesShareIt() {
        val activity = home()
        openFromHome(activity, "Summer%20Fair", "https://www.app-portal.example/app/event/7")
        val (_, b) = browser(activity.supportFragmentManager)
        assertEquals("Summer Fair", b.k.text.toString())
        assertEquals("https://www.app-portal.example/app/event/7", shadowOf(b.webView).lastLoadedUrl)
        assertEquals(View.GONE, b.c.visibility)

        assertFalse(visit(b, "https://www.app-portal.example/app/event/8"))
        assertEquals(View.VISIBLE, b.c.visibility)
        b.c.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Summer Fair\nhttps://www.app-portal.example/app/event/7", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun partnerLinkForAMemberLoadsWithTheServiceTokenTheBackendIssued() {
        signIn("M-PARTNER")
        val activity = home()
        activity.getHomeFragment()!!.handleDeeplink(
            "elronia://inappbrowser?includememberid=true&browsertitle=Partner&url=https://partner.example/app/wallet"
        )
        val (_, b) = browser(activity.supportFragmentManager)
        assertEquals("https://partner.example/app/wallet", shadowOf(b.webView).lastLoadedUrl)
        val token = shadowOf(b.webView).lastAdditionalHttpHeaders["Authorization"]!!.removePrefix("Bearer ")
        assertEquals("M-PARTNER https://partner.example/app/wallet", StandIns.backend.thirdPartyTokens[token])
    }

    @Test
    fun linkWithATokenThatTheAppIsOpenedWithLoadsWithTheServiceTokenTheBackendIssued() {
        val member = signInReturningMember()
        val link = "elronia://inappbrowser?includetoken=true&browsertitle=Offers&url=https://partner.example/app/offers"
        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).setData(Uri.parse(link))).setup().get()
        val (_, b) = browser(activity.supportFragmentManager)
        assertEquals("Offers", b.k.text.toString())
        assertEquals("https://partner.example/app/offers", shadowOf(b.webView).lastLoadedUrl)
        val token = shadowOf(b.webView).lastAdditionalHttpHeaders["Authorization"]!!.removePrefix("Bearer ")
        assertEquals("${member.memberNumber} https://partner.example/app/offers", StandIns.backend.thirdPartyTokens[token])
    }

    @Test
    fun pdfLinkIsDownloadedIntoThePdfViewAndBackReturnsToThePage() {
        val activity = home()
        openFromHome(activity, "Terms", "https://www.app-portal.example/app/terms")
        val (sheet, b) = browser(activity.supportFragmentManager)

        assertTrue(visit(b, "https://www.content-host.example/files/terms.pdf"))
        idle(10) { sheet.filePathManager.paths.isNotEmpty() }
        val file = File(sheet.filePathManager.paths.single())
        assertEquals("%PDF-", file.readBytes().copyOf(5).decodeToString())
        assertEquals(View.VISIBLE, b.clPdf.visibility)

        // On the first PDF of a web page, back leaves the PDF view for the page.
        b.ivBack.performClick()
        idle()
        assertEquals(View.GONE, b.clPdf.visibility)
        assertTrue(sheet.filePathManager.paths.isEmpty())
        assertEquals("https://www.app-portal.example/app/terms", shadowOf(b.webView).lastLoadedUrl)
    }

    @Test
    fun paymentSuccessAndFailPagesCloseTheBrowserWithTheirResultForAMember() {
        val activity = home()
        val results = mutableListOf<Boolean>()
        openFromHome(activity, "Car%20park", "https://www.app-portal.example/app/carpark/pay")
        var (sheet, b) = browser(activity.supportFragmentManager)
        sheet.resultCallback = { results += it }

        // Logged out, the result page just loads.
        assertFalse(visit(b, "https://pay.example.com/carpark/payment/eftpay/success?ref=1"))
        assertTrue(results.isEmpty())

        signIn()
        assertTrue(visit(b, "https://pay.example.com/carpark/payment/eftpay/success?ref=1"))
        idle { sheetIn(activity.supportFragmentManager) == null }
        assertNull(sheetIn(activity.supportFragmentManager))

        openFromHome(activity, "Car%20park", "https://www.app-portal.example/app/carpark/pay")
        browser(activity.supportFragmentManager).let { sheet = it.first; b = it.second }
        sheet.resultCallback = { results += it }
        assertTrue(visit(b, "https://pay.example.com/carpark/payment/eftpay/fail?ref=2"))
        idle { sheetIn(activity.supportFragmentManager) == null }
        assertNull(sheetIn(activity.supportFragmentManager))
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun carParkPaymentPageFromAWebPageOpensWithTheServiceTokenAndTellsThePageTheResult() {
        val member = signInReturningMember()
        val page = AppWebPage()
        page.post("ib", "IN_APP_BROWSER", """{"url":"https://partner.example/carpark/pay","title":"Car park","inject":true}""")
        val (_, b) = browser(page.activity.supportFragmentManager)
        assertEquals("Car park", b.k.text.toString())
        val token = shadowOf(b.webView).lastAdditionalHttpHeaders["Authorization"]!!.removePrefix("Bearer ")
        assertEquals("${member.memberNumber} https://partner.example/carpark/pay", StandIns.backend.thirdPartyTokens[token])
        val index = page.answers
        assertTrue(visit(b, "https://pay.example.com/carpark/payment/eftpay/success?ref=1"))
        val answer = page.answerFor("ib", index)
        assertEquals("BROADCAST_CARPARK_PAYMENT", answer.getString("type"))
        assertTrue(answer.getJSONObject("data").getBoolean("success"))
    }

    @Test
    fun garminCallbackSavesTheAccessTokenAndReportsItUnderTheCallersUid() {
        signIn("M-GARMIN")
        val activity = home()
        activity.performBottomMenuItemClicked(NFBottomBarItemType.SEED.position)
        idle()
        val wallet = activity.getMyWalletFragment()!!
        wallet.connectHealthChannel(HealthType.Garmin, "uid-garmin", BridgeMessageType.HEALTH_APP_CONNECT_V2)
        val (_, b) = browser(wallet.childFragmentManager)
        var reported: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("REQUEST_KEY_GARMIN_WEB_BROWSER", activity) { _, result -> reported = result }

        // The member allows access on Garmin's page, which sends the browser to the callback.
        val confirm = Uri.parse(shadowOf(b.webView).lastLoadedUrl)
        assertEquals("connect.garmin.com", confirm.host)
        val page = URL(System.getProperty(StandIns.PROPERTY) + "/connect.garmin.com" + confirm.path + "?" + confirm.encodedQuery)
            .openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val callback = page.getHeaderField("Location")
        assertTrue(callback.contains("oauth_verifier="))

        assertTrue(visit(b, callback))
        idle(10) { reported != null }
        assertEquals("uid-garmin", reported!!.getString("KEY_FROM_UID"))
        assertEquals(GarminError.AccessToken(true), reported!!.getSerializable("isGarminSaved"))
        assertNotNull(StandIns.backend.members.getValue("M-GARMIN").healthTokens["GARMIN"])
        assertNull(sheetIn(wallet.childFragmentManager))
    }
}
