package com.elronia.aos.ui.home

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.elronia.aos.R
import com.elronia.aos.dataobject.DisplayableDrawerItem
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.databinding.BottomsheetEditMallServiceBinding
import com.elronia.aos.databinding.BottomsheetMallServiceBinding
import com.elronia.aos.databinding.FragmentBottomSheetMallSelectionBinding
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.helper.MallServiceHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.HomeFragment
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.ui.WebBrowserBottomSheet
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.ui.signInReturningMember
import com.elronia.aos.ui.adapter.HomepageEngagementBoxAdapter
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.MessagePortBridge
import com.elronia.aos.ui.base.WebViewContainerFragment
import com.elronia.aos.ui.mall.MallListBottomSheet
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.Mall
import com.elronia.standin.StandIns
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

/**
 * The Home tab's jobs, run from HomeActivity (as the splash leaves it: T&C accepted, interests
 * chosen) against the stand-in servers.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StandIns.start() }
    }

    @Before
    fun servers() {
        StandIns.start()
        MallsManager.mallList.clear()
        runCatching { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) }
        SharePreferenceUtil.getPreferences().edit { putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true); putString("interests", "[]") }
    }

    private fun settle(ms: Long = 4000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun start(): Pair<HomeActivity, HomeFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nfHomeFragment1) as HomeFragment
        settle { home.quickLinks != null && home.getFeaturedHighlightsAdapter().currentList.isNotEmpty() }
        return activity to home
    }

    private fun services(home: HomeFragment): List<MallService> = home.mallServiceAdapter!!.currentList

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickRow(list: RecyclerView, text: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
        row.performClick()
        settle(1500)
    }

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : androidx.viewbinding.ViewBinding> sheet(activity: HomeActivity): BaseBottomSheetFragment<T>? {
        return allFragments(activity.supportFragmentManager.fragments).filterIsInstance<BaseBottomSheetFragment<*>>()
            .lastOrNull { it.childBinding is T } as BaseBottomSheetFragment<T>?
    }

    @Test
    fun homeShowsTheMallsContentHighlightsMissionsAndPoints() {
        val m = signInReturningMember()
        m.points = 120.0
        m.seeds = 7.0
        val (activity, home) = start()
        settle { home.binding!!.vTvNfPoint.text == "7" }

        // The last mall by priority is the default one; its content fills the tab.
        assertEquals("Riverside Walk", MallsManager.getCurrentMall()!!.name)
        // Six services: the four last ones and "all services".
        assertEquals(listOf("Inbox", "What's On", "Rewards", "Car Park"), services(home).take(4).map { it.name })
        assertTrue(services(home)[4] is MallService.MoreItem)
        // Three stories, with a copy at each end for the endless pager.
        assertEquals(5, home.promotionAdapter!!.itemCount)
        val drawer = home.getFeaturedHighlightsAdapter().currentList
        assertEquals("Hi Alex", (drawer[1] as DisplayableDrawerItem.DisplayableMembershipSection).list.single().title)
        // Points: seeds and the point balance after today's check-in.
        assertEquals("7", home.binding!!.vTvNfPoint.text.toString())
        assertTrue(home.binding!!.vTvNfPointExpiry.text.startsWith("130 "))

        // A mission done since: the mission list is fetched again when the tab comes back.
        m.lastHealthUpdate = System.currentTimeMillis()
        activity.supportFragmentManager.beginTransaction().hide(home).commitNow()
        activity.supportFragmentManager.beginTransaction().show(home).commitNow()
        settle {
            home.getFeaturedHighlightsAdapter().currentList.filterIsInstance<DisplayableDrawerItem.DisplayableMissionList>()
                .single().list.all { it.missionStatus }
        }
        val missions = home.getFeaturedHighlightsAdapter().currentList.filterIsInstance<DisplayableDrawerItem.DisplayableMissionList>().single()
        assertEquals(listOf(true, true), missions.list.map { it.missionStatus })
    }

    private fun pickMall(activity: HomeActivity, home: HomeFragment, name: String) {
        home.binding!!.vLlMallSelector.performClick()
        settle(1500)
        clickRow(sheet<FragmentBottomSheetMallSelectionBinding>(activity)!!.childBinding!!.mallList, name)
    }

    @Test
    fun mallListSwitchesTheMallAndItsContent() {
        signInReturningMember()
        val (activity, home) = start()
        pickMall(activity, home, "Harbour Point")
        settle { services(home).size == 4 }

        assertEquals("Harbour Point", MallsManager.getCurrentMall()!!.name)
        assertEquals(listOf("Rewards", "Car Park", "Upload Receipt", "My QR Code"), services(home).map { it.name })
        val banners = home.getFeaturedHighlightsAdapter().currentList.filterIsInstance<DisplayableDrawerItem.DisplayableHighlightBanner>().single()
        assertEquals("Harbour Point", banners.list.first().mall!!.name)
        // The promotion pages are the new mall's stories, none kept from the mall before.
        fun pages() = home.childFragmentManager.fragments.mapNotNull { it.arguments?.getString("url") }
        settle { pages().isNotEmpty() && pages().all { "/promotions/1/" in it } }
        assertTrue(pages().toString(), pages().isNotEmpty() && pages().all { "/promotions/1/" in it })
    }

    @Test
    fun aMallWithoutServicesShowsItsContentAndNoServiceButtons() {
        signInReturningMember()
        StandIns.backend.malls = StandIns.backend.malls.map { if (it.name != "Garden Square") it else Mall(it.id, it.name, it.priority, it.colour, it.tenants, services = emptyList()) }
        val (activity, home) = start()
        pickMall(activity, home, "Garden Square")
        fun banners() = home.getFeaturedHighlightsAdapter().currentList.filterIsInstance<DisplayableDrawerItem.DisplayableHighlightBanner>().singleOrNull()
        settle { banners()?.list?.first()?.mall?.name == "Garden Square" && services(home).isEmpty() }

        assertEquals("Garden Square", MallsManager.getCurrentMall()!!.name)
        assertEquals("Garden Square", banners()!!.list.first().mall!!.name)
        assertEquals(emptyList<MallService>(), services(home))
    }

    @Test
    fun aMallWhoseContentCantBeReadLeavesTheNextMallsContentShown() {
        signInReturningMember()
        // Garden Square's button colour in the three-digit form, which the app can't read.
        StandIns.backend.malls = StandIns.backend.malls.map { if (it.name != "Garden Square") it else Mall(it.id, it.name, it.priority, "#2E8", it.tenants, it.services) }
        val (activity, home) = start()
        pickMall(activity, home, "Garden Square")
        settle(3000)
        pickMall(activity, home, "Harbour Point")
        settle { services(home).size == 4 }

        assertEquals(listOf("Rewards", "Car Park", "Upload Receipt", "My QR Code"), services(home).map { it.name })
    }

    @Test
    fun withNoMallsHomeHasNoMallAndItsMallListDoesNotOpen() {
        StandIns.backend.malls = emptyList()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nfHomeFragment1) as HomeFragment
        settle(3000)

        assertNull(MallsManager.getCurrentMall())
        assertEquals(0, home.promotionAdapter!!.itemCount)
        assertEquals(emptyList<MallService>(), home.mallServiceAdapter!!.currentList)
        // The mall's content can't be had: the query's error shows the network issue sheet.
        assertTrue(allFragments(activity.supportFragmentManager.fragments).any { it is NetworkIssueBottomSheet })
        home.binding!!.vLlMallSelector.performClick()
        settle(1000)
        assertTrue(allFragments(activity.supportFragmentManager.fragments).none { it is MallListBottomSheet })
    }


    @Test
    fun servicesEditStoresTheChosenServicesOfTheMall() {
        signInReturningMember()
        val (activity, home) = start()
        clickRow(home.binding!!.vRvMallServices, services(home)[4].name)
        val all = sheet<BottomsheetMallServiceBinding>(activity)!!.childBinding!!
        assertEquals(6, all.recycler.adapter!!.itemCount)
        all.vTvEditFunctions.performClick()
        settle(1500)

        val edit = sheet<BottomsheetEditMallServiceBinding>(activity)!!.childBinding!!
        fun tap(name: String) {
            edit.rvItems.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            edit.rvItems.layout(0, 0, 1080, edit.rvItems.measuredHeight)
            (0 until edit.rvItems.childCount).map { edit.rvItems.getChildAt(it) }.first { name in texts(it) }.findViewById<View>(R.id.click_area)!!.performClick()
            settle(1000)
        }
        // The first four were chosen; one is swapped for "Inbox".
        tap("My QR Code")
        assertTrue(!edit.vBtnSaveQuickLink.isEnabled)
        tap("Inbox")
        edit.vBtnSaveQuickLink.performClick()
        settle(1500)

        assertEquals(listOf(2, 3, 4, 6), MallServiceHelper.getMallServiceIds(activity, "3").sorted())
        assertEquals(emptyList<Int>(), MallServiceHelper.getMallServiceIds(activity, "1"))
        // Home shows the four saved, then the "more" entry; a new start keeps them.
        fun shown(home: HomeFragment) = services(home).map { if (it is MallService.MoreItem) "more" else it.name }
        val saved = listOf("Inbox", "Rewards", "Car Park", "Upload Receipt", "more")
        settle { shown(home) == saved }
        assertEquals(saved, shown(home))
        val again = start().second
        settle { shown(again) == saved }
        assertEquals(saved, shown(again))
    }

    @Test
    fun engagementBoxShowsTheMembersBookingsAndOpensTheirPages() {
        val m = signInReturningMember()
        m.reservations += mapOf("ticketId" to "R-77", "tableSize" to 4, "restId" to "T301", "reserveStatus" to "CONFIRMED",
            "reserveTimestamp" to System.currentTimeMillis() + 3600000, "fnbDetail" to mapOf("name" to "Copper Pot Noodles", "location" to listOf("L2"), "mall" to mapOf("name" to "Riverside Walk")))
        m.reservations += mapOf("ticketId" to "R-01", "tableSize" to 2, "reserveTimestamp" to System.currentTimeMillis() - 3600000)
        m.parkingTransactions += mapOf("traffic_id" to "P-1", "type" to "hourly", "plate_no" to "AB 1234", "payment_status" to "UNPAID")
        m.chargeTransactions += mapOf("transaction_id" to "C-1", "parking_place" to "B2-17", "plug_electric_current" to "dc")
        m.bicycleParkings += mapOf("transactionId" to "B-1", "warnings" to listOf("PARK_TOO_LONG"), "fee" to 0, "startTime" to 0)
        m.queueTickets += mutableMapOf("ticketId" to "Q-5", "ticketLabel" to "A012", "currentTicket" to "A009", "ticketStatus" to "WAITING",
            "fnbDetail" to mapOf("name" to "Bean Counter Cafe", "mall" to mapOf("mallId" to 1, "name" to "Harbour Point")))
        val (activity, home) = start()
        val box = home.binding!!.vRvEngagementBox
        settle { (box.adapter?.itemCount ?: 0) >= 5 }

        val kinds = (box.adapter as HomepageEngagementBoxAdapter).items.map { it::class.simpleName }.toSet()
        assertEquals(setOf("FnBReservation", "FnBQueuing", "ParkCar", "ChargeTransaction", "ParkBicycle"), kinds)
        assertEquals(5, box.adapter!!.itemCount)
        // A tap on the reservation opens its ticket page in the overlay web view.
        val position = (box.adapter as HomepageEngagementBoxAdapter).items.indexOfFirst { it is EngagementBoxModel.FnBReservation }
        val adapter = box.adapter as HomepageEngagementBoxAdapter
        val holder = adapter.createViewHolder(box, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        holder.itemView.performClick()
        settle(1500)
        val overlay = activity.supportFragmentManager.fragments.filterIsInstance<SingletonWebViewFragment>().single { it.isVisible }
        val url = overlay.currentUri.toString()
        assertTrue(url, url.contains("reservation") && url.contains("R-77"))
        // Each of the other boxes opens its own page there too.
        for ((kind, page) in listOf(EngagementBoxModel.FnBQueuing::class to "queuingticket&ticketid=Q-5", EngagementBoxModel.ParkCar::class to "carpark&type=carpark",
                EngagementBoxModel.ChargeTransaction::class to "carpark&type=ev", EngagementBoxModel.ParkBicycle::class to "to=/bicycle")) {
            val at = adapter.items.indexOfFirst { kind.isInstance(it) }
            adapter.createViewHolder(box, adapter.getItemViewType(at)).also { adapter.bindViewHolder(it, at) }.itemView.performClick()
            settle(1500)
            val opened = activity.supportFragmentManager.fragments.filterIsInstance<SingletonWebViewFragment>().single { it.isVisible }.currentUri.toString()
            assertTrue(opened, opened.contains(page))
        }
    }

    @Test
    fun aFailedBicycleQueryLeavesTheOtherBoxesShown() {
        val m = signInReturningMember()
        m.parkingTransactions += mapOf("traffic_id" to "P-1", "type" to "hourly", "plate_no" to "AB 1234", "payment_status" to "UNPAID")
        // A parking record without its transaction id: the app can't read the bicycle answer.
        m.bicycleParkings += mapOf("warnings" to listOf("PARK_TOO_LONG"), "fee" to 0, "startTime" to 0)
        val (_, home) = start()
        val box = home.binding!!.vRvEngagementBox
        settle { (box.adapter?.itemCount ?: 0) >= 1 }

        assertEquals(listOf("ParkCar"), (box.adapter as HomepageEngagementBoxAdapter).items.map { it::class.simpleName })
    }

    @Test
    fun homeComesBackWithItsContentAfterOtherTabs() {
        val (activity, home) = start()
        // Home -> Me -> Home -> Interest -> Home: each switch detaches one tab and attaches the other.
        for (tab in listOf(2, 0, 1, 0)) {
            activity.binding.vNfBottomBar.itemBindings[tab].root.performClick()
            settle(1500)
        }

        assertTrue(home.isVisible)
        assertEquals(listOf("Inbox", "What's On", "Rewards", "Car Park"), services(home).take(4).map { it.name })
        assertTrue(home.binding!!.vVpSpecificPromotion.adapter === home.promotionAdapter)
        assertEquals(5, home.promotionAdapter!!.itemCount)
        fun pages() = home.childFragmentManager.fragments.mapNotNull { it.arguments?.getString("url") }
        settle { pages().isNotEmpty() }
        assertTrue(pages().toString(), pages().isNotEmpty() && pages().all { "/promotions/" in it })
    }

    @Test
    fun theEngagementBoxComesBackWithHomeAfterAnotherTab() {
        val m = signInReturningMember()
        m.parkingTransactions += mapOf("traffic_id" to "P-1", "type" to "hourly", "plate_no" to "AB 1234", "payment_status" to "UNPAID")
        val (activity, home) = start()
        for (tab in listOf(2, 0)) {
            activity.binding.vNfBottomBar.itemBindings[tab].root.performClick()
            settle(1500)
        }
        val box = home.binding!!.vRvEngagementBox
        settle { (box.adapter?.itemCount ?: 0) >= 1 }

        assertEquals(listOf("ParkCar"), (box.adapter as HomepageEngagementBoxAdapter).items.map { it::class.simpleName })
    }

    @Test
    fun aCommunityLinkFromHomeShowsItsPageInTheInterestTab() {
        val (activity, home) = start()
        home.handleDeeplink("elronia://community/post/7")
        settle(300)
        // The tab's page opens its port; the app routes it to the linked page.
        val webView = (activity.mapOfFragment[R.id.nfHomeViewPagerItem2] as WebViewContainerFragment).binding!!.webView
        (shadowOf(webView).getJavascriptInterface("androidBridge") as MessagePortBridge).init()
        settle(300)
        val port = shadowOf(webView).createdPorts.last()[1]
        settle(8000) { port.receivedMessages.any { "PAGE_ROUTING" in it } }
        val routed = port.receivedMessages.map { JSONObject(it).getJSONObject("data") }.single { it.optString("topic") == "PAGE_ROUTING" }
        assertEquals("https://www.shopapp.example/app/?to=/community/post/7", routed.getString("url"))
    }

    @Test
    fun loginOpensTheLoginJourneyInTheOverlay() {
        val (activity, home) = start()
        assertEquals(View.VISIBLE, home.binding!!.vTvLoggedOut.visibility)
        home.binding!!.vTvLoggedOut.performClick()
        settle(1500)
        val overlay = activity.supportFragmentManager.fragments.filterIsInstance<SingletonWebViewFragment>().single { it.isVisible }
        assertEquals("FRAGMENT_TAG_LOGIN", overlay.internalTag)
        assertEquals("https://www.mall-app.example/app/login", overlay.currentUri.toString())
    }

}
