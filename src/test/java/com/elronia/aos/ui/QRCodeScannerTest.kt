package com.elronia.aos.ui

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.webkit.WebMessage
import android.widget.TextView
import com.budiyev.android.codescanner.CameraFeed
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetParticipatingShopBinding
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.MessagePortBridge
import com.elronia.aos.ui.base.WebViewContainerFragment
import com.elronia.aos.ui.scan.MessageAlertBottomSheet
import com.elronia.aos.ui.scan.MessageAlertDataModel
import com.elronia.aos.util.language.Language
import com.elronia.standin.Member
import com.elronia.standin.StandIns
import java.time.Year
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
import org.robolectric.fakes.RoboWebMessagePort

/**
 * The QR scanner, run from HomeActivity as the splash leaves it (T&C accepted, a member signed in)
 * against the stand-in servers; the camera stand-in decodes the code held in front of it.
 */
@RunWith(RobolectricTestRunner::class)
class QRCodeScannerTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StandIns.start() }
    }

    private lateinit var member: Member
    private lateinit var activity: HomeActivity

    @Before
    fun start() {
        member = signInReturningMember()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle(2000)
    }

    private fun scanner() = all(activity.supportFragmentManager.fragments).filterIsInstance<QRCodeScannerDialogFragment>().firstOrNull { it.isResumed }

    private fun alert() = all(activity.supportFragmentManager.fragments).filterIsInstance<MessageAlertBottomSheet>().lastOrNull()
        ?.requireArguments()?.getParcelable<MessageAlertDataModel>("KEY_MESSAGE_ALERT_DATA")

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Opens the scanner as the user does: the bottom bar's main logo, then "scan QR code" in the overlay menu. */
    private fun openFromOverlayMenu(): QRCodeScannerDialogFragment {
        activity.binding.vNfBottomBar.binding.vBottomMainLogo.performClick()
        settle(500)
        val label = Language.translate(activity, "tabbar_elronia_button4", null)
        var item: View? = views(activity.binding.nfHomeOverlayMenu).first { it is TextView && it.text.toString() == label && it.isShown }
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        settle { scanner() != null }
        return scanner()!!
    }

    /** The page in [fragment]'s web view opens the bridge port; returns the page's end of it. */
    private fun page(fragment: WebViewContainerFragment): RoboWebMessagePort {
        val webView = fragment.binding!!.webView
        (shadowOf(webView).getJavascriptInterface("androidBridge") as MessagePortBridge).init()
        settle(300)
        return shadowOf(webView).createdPorts.last()[1]
    }

    /** [fragment]'s page asks for the scanner over the bridge; returns the page's end of the port. */
    private fun askForScanner(fragment: WebViewContainerFragment, type: String, data: String): RoboWebMessagePort {
        val page = page(fragment)
        page.postMessage(WebMessage(JSONObject().put("uid", "w1").put("type", "QRCODE_SCANNER")
            .put("data", JSONObject().put("type", type).put("data", JSONObject(data)).toString()).toString()))
        settle { scanner() != null }
        return page
    }

    private fun reply(page: RoboWebMessagePort): JSONObject {
        settle { page.receivedMessages.any { JSONObject(it).optString("uid") == "w1" } }
        return JSONObject(page.receivedMessages.last { JSONObject(it).optString("uid") == "w1" })
    }

    @Test
    fun scanningAShopCodeFromTheOverlayMenuOpensTheShop() {
        val overlay = page(activity.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as SingletonWebViewFragment)
        val scanner = openFromOverlayMenu()
        CameraFeed.show("T102")
        // The overlay's page is routed to the shop once its framework is ready (at most 5 s).
        settle(8000) { overlay.receivedMessages.any { "PAGE_ROUTING" in it } }

        assertFalse(scanner.isAdded)
        val routing = JSONObject(overlay.receivedMessages.last { "PAGE_ROUTING" in it }).getJSONObject("data")
        assertTrue(routing.getString("url"), routing.getString("url").contains("shopid=T102"))
    }

    @Test
    fun anInvalidCodeShowsTheInvalidCodeMessageAndKeepsTheScannerOpen() {
        val scanner = openFromOverlayMenu()
        CameraFeed.show("not-a-code")
        settle { alert() != null }

        assertTrue(scanner.isAdded)
        assertEquals(R.drawable.nf_icon_error, alert()!!.bannerImgRes)
    }

    @Test
    fun aCouponFromTheWalletIsUsedAtTheScannedShop() {
        member.wallet["R101"] = 2
        // The texts the splash fetches (the coupon's expiry line is one of them).
        Language.initLanguage(RuntimeEnvironment.getApplication(), true)
        // The wallet tab (the bottom bar's fourth item) shows the coupon; its page asks for the scanner.
        activity.binding.vNfBottomBar.itemBindings[3].root.performClick()
        settle(1000)
        val wallet = activity.supportFragmentManager.findFragmentById(R.id.nfHomeFragment4) as MyWalletFragment
        val page = askForScanner(wallet, "QRCODE_SCANNER_TYPE_MY_WALLET", """{"id":"R101","qty":1}""")
        val scanner = scanner()!!
        assertEquals("Harbour Point dining voucher", scanner.binding.vCouponTitle.text.toString())
        // The voucher runs 90 days from now: a date this year or next.
        val expiry = Regex("\\d{2} \\w{3} (\\d{4})").find(scanner.binding.vValidDate.text)!!.groupValues[1].toInt()
        assertTrue(expiry - Year.now().value in 0..1)

        CameraFeed.show("T101")
        val answer = reply(page).getJSONObject("data")

        assertTrue(answer.getBoolean("success"))
        assertEquals("Bean Counter Cafe", answer.getString("shopName"))
        assertEquals(1, member.wallet["R101"])
    }

    @Test
    fun anOfferIsUsedOnceAndASecondUseIsInvalid() {
        // The reward catalogue is a web journey in the overlay web view; its page asks for the scanner.
        activity.handleDeeplinkUri(android.net.Uri.parse("https://www.deeplink-host.example/app/reward"))
        settle(1000)
        val catalogue = activity.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as SingletonWebViewFragment
        askForScanner(catalogue, "QRCODE_SCANNER_TYPE_REWARD_CATALOGUE", """{"id":"R101"}""").let { page ->
            CameraFeed.show("T103")
            assertEquals("Kettle & Rice", reply(page).getJSONObject("data").getString("shopName"))
        }
        settle { scanner() == null }

        askForScanner(catalogue, "QRCODE_SCANNER_TYPE_REWARD_CATALOGUE", """{"id":"R101"}""")
        CameraFeed.show("T103")
        settle { alert() != null }
        assertEquals(R.drawable.nf_icon_error, alert()!!.bannerImgRes)
    }

    @Test
    fun theCouponsParticipatingShopsAreListedByMallAndSearchedByName() {
        member.wallet["R101"] = 2
        activity.binding.vNfBottomBar.itemBindings[3].root.performClick()
        settle(1000)
        val wallet = activity.supportFragmentManager.findFragmentById(R.id.nfHomeFragment4) as MyWalletFragment
        askForScanner(wallet, "QRCODE_SCANNER_TYPE_MY_WALLET", """{"id":"R101","qty":1}""")
        val scanner = scanner()!!
        scanner.binding.btnParticipatingShop.performClick()
        settle(1500)
        val shops = all(activity.supportFragmentManager.fragments).filterIsInstance<BaseBottomSheetFragment<*>>()
            .last { it.childBinding is BottomSheetParticipatingShopBinding }.childBinding as BottomSheetParticipatingShopBinding
        fun rows(): List<String> {
            shops.vRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            shops.vRecyclerView.layout(0, 0, 1080, shops.vRecyclerView.measuredHeight)
            return (0 until shops.vRecyclerView.childCount).flatMap { views(shops.vRecyclerView.getChildAt(it)).filterIsInstance<TextView>().map { v -> v.text.toString() } }
        }
        assertEquals(listOf("Harbour Point", "Bean Counter Cafe", "Kettle & Rice", "Lumen Books"), rows())

        shops.vEtSearch.setText("Lumen")
        settle(300)
        assertEquals(listOf("Harbour Point", "Lumen Books"), rows())
        // No shop of that name: the no-result texts show.
        shops.vEtSearch.setText("lumen")
        settle(300)
        assertEquals(View.VISIBLE, shops.vNoResultContainer.visibility)
        shops.vIvRemoveEditText.performClick()
        settle(300)
        assertEquals(View.GONE, shops.vNoResultContainer.visibility)
        assertEquals(4, rows().size)
        // Closes the scanner and its camera, which outlive this test otherwise.
        scanner.dismiss()
        settle(500)
    }
}
