/*
 * Builds and drives the home tab: a mall header with logo and background, login state, point
 * balances, a row of mall service shortcuts, a swipeable promotion pager, an engagement box
 * carousel and a bottom-sheet drawer of featured highlights. onCreate makes the HomeViewModel and
 * registers activity-level fragment result listeners; onViewCreated loads the mall list when
 * MallsManager has none, then runs setupView and collects the view model's flows into adapters and
 * views. Promotion, highlight and engagement box taps end in handleDeeplink, which asks
 * DeeplinkHelper for an endpoint, checks login and routes to the activity, a web view, a bottom
 * sheet or an external app. The promotion pager and engagement box each auto-scroll in a coroutine
 * job held in a field; pausing or hiding cancels both, and resuming or showing restarts them. The
 * current mall lives in MallsManager, and setupView, updateLoginStatus and switchMallAndRefresh
 * each fall back to a mall from its list when none is selected.
 */
package com.elronia.aos.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentHomeBinding
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.getCurrentFragment
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.showBottomSheet
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.helper.MallServiceHelper
import com.elronia.aos.helper.QuickLinkClickedComparator
import com.elronia.aos.helper.RecyclerViewScrollDisabler
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.repository.EngagementBoxRepository
import com.elronia.aos.repository.HomeRepository
import com.elronia.aos.repository.MallListRepository
import com.elronia.aos.ui.adapter.FeaturedHighlightsAdapter
import com.elronia.aos.ui.adapter.HomepageEngagementBoxAdapter
import com.elronia.aos.ui.adapter.MallServiceAdapter
import com.elronia.aos.ui.adapter.PromotionViewPagerAdapter
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.ui.base.BaseFragmentActivity
import com.elronia.aos.ui.base.WebJourneyEndPoint
import com.elronia.aos.ui.decoration.GeneralVerticalLinearItemDecorator
import com.elronia.aos.ui.engagementbox.RepeatLayoutManager
import com.elronia.aos.ui.mall.entity.ShoppingMall
import com.elronia.aos.ui.uploadreceipt.ReceiptType
import com.elronia.aos.ui.uploadreceipt.UploadReceiptActivity
import com.elronia.aos.util.GlideAutoWidthRequestListener
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import com.elronia.aos.viewmodel.HomeViewModel
import com.elronia.aos.viewmodel.factory.HomeViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds state that outlives a single view: the promotion, engagement box and highlights adapters
 * stay in fields across onDestroyView and onCreateView, while binding is cleared, so view access
 * goes through binding?. and does nothing when no view exists.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {

    /**
     * Told the URL of the promotion page the user tapped.
     */
    fun interface LandingWebViewLoadUrlListener {
        fun onMallTapped(url: String)
    }

    /**
     * Built at construction with the fragment's own lifecycleScope, not the view's; setupView and
     * switchMallAndRefresh both fetch the mall list through it and continue in its callback.
     */
    val mallListRepository = MallListRepository(lifecycleScope, this)
    lateinit var viewModel: HomeViewModel
    lateinit var viewPager: ViewPager2
    var promotionAdapter: PromotionViewPagerAdapter? = null
    /**
     * Keeps the full, unsorted list last passed to displayQuickLinks, including services beyond
     * the four shown.
     */
    var quickLinks: ArrayList<MallService>? = null

    val scrollingDisabler by lazy { RecyclerViewScrollDisabler() }

    /**
     * Milliseconds between automatic moves of the engagement box; each tick scrolls by one box
     * width.
     */
    val engagementBoxScrollDelay: Long = 5000L
    var engagementBoxAdapter: HomepageEngagementBoxAdapter? = null
    /**
     * The running engagement box auto-scroll loop, or null when stopped; every start cancels an
     * active one first so only one loop moves the box.
     */
    var engagementBoxScrollJob: Job? = null

    /**
     * Milliseconds between automatic page changes of the promotion pager.
     */
    val promotionScrollDelay: Long = 5000L
    var promotionScrollJob: Job? = null
    /**
     * Last callback added in updateDrawerBottomSheetHeight, kept so the next call can remove it
     * before adding another, as that method runs on each header layout change.
     */
    private var drawerSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    // Dimension of skeleton
    val dimensionLarge = 101.dpToPx()
    val dimensionMedium = 20.dpToPx()
    val dimensionSmall = 14.dpToPx()

    /**
     * Built lazily once per fragment instance and reused across views;
     * getFeaturedHighlightsAdapter reads it, and a tapped highlight goes to handleDeeplink.
     */
    val featuredHighlightsAdapterLazy = lazy {
        FeaturedHighlightsAdapter { handleDeeplink(it) }
    }

    var mallServiceAdapter: MallServiceAdapter? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentHomeBinding? = null

    var mallServices: List<Int>? = null

    /**
     * Runs once per fragment instance, before any view, so the view model and result listeners set
     * up here survive view recreation. The listeners sit on the activity's supportFragmentManager,
     * so results other screens set there reach this fragment while it is at least started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val homeRepository = HomeRepository(lifecycleScope, this)
        val engagementBoxRepository = EngagementBoxRepository(lifecycleScope, this)
        val factory = HomeViewModelFactory(homeRepository, engagementBoxRepository)

        // ViewModelProvider returns the HomeViewModel already stored for this fragment when there
        // is one, so the factory only builds a new one when none exists.
        viewModel = ViewModelProvider(this@HomeFragment, factory)[HomeViewModel::class.java]

        // Both login-related results only redraw the login state, which also reloads mall services
        // when the user is logged in.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "KEY_SCANNER_QRCODE_LOGIN_TENANT_PORTAL_SUCCESS",
            this@HomeFragment,
            { _, _ ->
                this@HomeFragment.updateLoginStatus()
            }
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_KEY_SHOW_LOGIN_VIEW_AND_DISMISS_WEB_VIEW_AND_SHOW_LOGIN_SNACK_BAR_VIEW",
            this@HomeFragment,
            { _, _ ->
                this@HomeFragment.updateLoginStatus()
            }
        )

        // The bundle key matches the request key. A missing mall leaves MallsManager unchanged,
        // but the refresh below still runs; a present one becomes current and the promotion pager
        // is emptied before the refresh.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_KEY_SHOPPING_MALL",
            this@HomeFragment,
            { _, result ->
                result.getParcelable<ShoppingMall>("REQUEST_KEY_SHOPPING_MALL")?.let { MallsManager.setCurrentMall(it); promotionAdapter?.setItems(ArrayList()) }
                this@HomeFragment.switchMallAndRefresh(false)
            }
        )

        // Passing null makes loadMallServices use the current mall id from MallsManager.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "REQUEST_KEY_UPDATE_MALL_SERVICE_LIST",
            this@HomeFragment,
            { _, _ ->
                this@HomeFragment.loadMallServices(null)
            }
        )
    }

    /**
     * Binds the view the base class inflated; when the base returns none, binding stays unset and
     * null is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        binding = FragmentHomeBinding.bind(view).also {
            with(Language) { it.vTvLoggedOut.setTranslatedText("homepage_login_btn", null) }
            // The kept promotion adapter leaves the pager of the view it had before.
            if (this::viewPager.isInitialized) viewPager.adapter = null
            // viewPager is a lateinit field that always points at the newest pager and is not
            // cleared in onDestroyView, so the auto-scroll code reads it without a null check.
            viewPager = it.vVpSpecificPromotion
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later binding?. calls do nothing until the next onCreateView; the adapters held in
        // fields are kept.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupView needs the mall list to pick a default mall and theme, so an empty list is
        // fetched first and setupView runs from the fetch callback; the flows are subscribed right
        // away in both cases.
        if (MallsManager.mallList.isEmpty()) {
            mallListRepository.fetchMallList(false) {
                setupView()
            }
        } else {
            setupView()
        }

        subscribeViewModel()

        // mall_id is sent as an empty string when no mall is selected yet.
        FirebaseAnalyticsTrackHelper.trackScreen(
            mapOf(
                "screen_name" to "homepage",
                "mall_id" to (MallsManager.getCurrentMall()?.mallId ?: ""),
                "member_id" to UserDataManager.getMemberNumber())
        )
    }

    /**
     * Each flow gets its own coroutine because collect suspends until the flow ends; the
     * viewLifecycleOwner scope stops them in onDestroyView, and the next view subscribes again.
     */
    private fun subscribeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch { observeHomeContent() }
        viewLifecycleOwner.lifecycleScope.launch { observeMissionList() }
        viewLifecycleOwner.lifecycleScope.launch { observeLoading() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mallServicesResponseFlow.collect {
                displayQuickLinks(it.services)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.featuredServicesHighlightsFlow.collect {
                getFeaturedHighlightsAdapter().submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.memberPointResponseFlow.collect {
                updateNFPoints(it.seedBalance, it.pointBalance)
            }
        }
    }

    /**
     * Wires the current binding's views and picks the default mall. It can run more than once per
     * fragment, directly or after a mall list fetch, so adapters are reused once created and the
     * engagement box listeners are added only while its RecyclerView has no adapter.
     */
    fun setupView() {
        val context = requireContext()

        // An empty string is passed as the mall id when no mall is selected.
        mallServices = MallServiceHelper.getMallServiceIds(context, MallsManager.getCurrentMall()?.mallId ?: "")
        binding?.let { binding ->
            // Feature highlight
            BottomSheetBehavior.from(binding.vInpageBottomSheetContainer).expandedOffset = 160.dpToPx()
            binding.vRvFeaturedHighlights.apply {
                layoutManager = LinearLayoutManager(this.context)
                addItemDecoration(
                    GeneralVerticalLinearItemDecorator(0, 35.dpToPx(), 20.dpToPx(), 20.dpToPx(), 20.dpToPx(), 99)
                )
                adapter = getFeaturedHighlightsAdapter()
                // scrollingDisabler is one lazy instance, so every view's highlights list gets the
                // same listener object.
                addOnItemTouchListener(scrollingDisabler)
            }

            // The drawer height follows the header's height
            binding.vLlHeader.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                updateDrawerBottomSheetHeight(v.height)
            }
        }

        // Keeps one page on each side of the current one built and attached.
        viewPager.offscreenPageLimit = 1
        // Built once per fragment and reused for later views.
        if (promotionAdapter == null) promotionAdapter =
            PromotionViewPagerAdapter(this) {
                handleDeeplink(it)
            }

        viewPager.adapter = promotionAdapter?.also {
            viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        // A drag by the user stops the timer. When the pager settles, after a drag
                        // or an automatic page change, the loop restarts, so the 5000 ms wait
                        // counts from the last settle.
                        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                            promotionScrollJob?.cancel()
                            promotionScrollJob = null
                        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            startPromotionAutoScroll()
                        }
                    }
                }
            )
        }

        binding?.let { binding ->
            var adapter = engagementBoxAdapter
            // The adapter is created only once and the listeners once per view, so repeated
            // setupView calls don't stack them.
            if (binding.vRvEngagementBox.adapter == null) {
                // Strings pass through as the target, the listed box kinds use their entity's
                // redirectPath, and any other kind maps to an empty string, which handleDeeplink
                // ignores.
                adapter = adapter ?: HomepageEngagementBoxAdapter { box ->
                    handleDeeplink(when (box) {
                        is String -> box
                        is EngagementBoxModel.FnBQueuing -> box.entity.redirectPath
                        is EngagementBoxModel.FnBReservation -> box.entity.redirectPath
                        is EngagementBoxModel.ParkBicycle -> box.entity.redirectPath
                        is EngagementBoxModel.ParkCar -> box.entity.redirectPath
                        is EngagementBoxModel.ChargeTransaction -> box.entity.redirectPath
                        else -> ""
                    })
                }
                binding.vRvEngagementBox.apply {
                    layoutManager = RepeatLayoutManager()
                    this.adapter = adapter
                    // Settles the box on a single item after each scroll, whether from a swipe or
                    // from the auto-scroll's smoothScrollBy.
                    PagerSnapHelper().attachToRecyclerView(this)
                    // Pause auto scrolling while the user touches the box
                    setOnTouchListener { _, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                engagementBoxScrollJob?.cancel()
                                engagementBoxScrollJob = null
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startEngagementBoxAutoScroll()
                        }
                        // Returning false leaves the event to the RecyclerView, so swiping still
                        // works while the timer is stopped.
                        false
                    }
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // Idle follows both user swipes and the timer's own scrolls;
                            // startEngagementBoxAutoScroll cancels any active loop first, so
                            // restarting here never stacks loops.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                startEngagementBoxAutoScroll()
                            }
                        }
                    })
                }
            }
            engagementBoxAdapter = adapter

            // A collector is launched on the view's scope for each setupView call; each emission
            // is copied into a new ArrayList before submitList.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.engagementBoxResponseFlow.collect {
                    engagementBoxAdapter?.submitList(ArrayList(it))
                }
            }
        }

        // With no current mall, the last mall in the list is used and stored back, so later
        // getCurrentMall calls return it; with an empty list nothing is stored and defaultMall
        // stays null.
        var defaultMall = MallsManager.getCurrentMall()
        if (defaultMall == null) defaultMall = MallsManager.mallList.lastOrNull()
        defaultMall?.let { MallsManager.setCurrentMall(it) }
        updateLoginStatus()
        binding?.vTvLoggedOut?.setOnClickListener(
            View.OnClickListener {
                (activity as? BaseFragmentActivity)?.openRegisterOrLogin(this, null)
            }.wrapWithBlockAction()
        )
        binding?.vLlUserInfo?.setOnClickListener(
            View.OnClickListener {
                (activity as? HomeActivity)?.let { MyQRCodeFragment.show(it) }
            }.wrapWithBlockAction()
        )

        val defaultMallId = defaultMall?.mallId
        val malls = MallsManager.mallList
        binding?.vLlMallSelector?.setOnClickListener(
            HomeClickListener(this, 2).wrapWithBlockAction()
        )

        // Fall back to the last mall when no mall is selected
        val mall = if (
            defaultMallId != null && defaultMallId.isNotEmpty()
        ) {
            // If defaultMallId is set but absent from the list, mall is null and updateMallTheme
            // hides the logo and clears the background.
            malls.firstOrNull { it.mallId == defaultMallId }
        } else {
            malls.lastOrNull()
        }
        updateMallTheme(mall)

        // Setup mall services
        mallServiceAdapter = MallServiceAdapter(MallServiceClickHandler(this))
        viewModel.fetchMallServices(defaultMall?.mallId ?: MallsManager.getCurrentMallId())
    }

    /**
     * Stores the full list, then orders it: sortedByDescending puts higher ids first, and the
     * stable sortedWith keeps that order among services that QuickLinkClickedComparator ranks
     * equal.
     */
    fun displayQuickLinks(quickLink: ArrayList<MallService>) {
        quickLinks = quickLink
        val context = requireContext()

        var items: List<MallService> = quickLink.sortedByDescending { it.id }.sortedWith(QuickLinkClickedComparator())
        // Show at most four services followed by a "more" entry
        if (items.size > 5) {
            items = ArrayList<MallService>().apply {
                addAll(items.subList(0, 4))
                this.add(
                    MallService.MoreItem(
                        Language.translate(context, "homepage_mall_services_all_btn", null),
                        99,
                        "",
                        "",
                        true
                    )
                )
            }
        }

        if (items.isNotEmpty()) {
            // The span count equals the item count, so all cells share one row; the isNotEmpty
            // check keeps a zero span count, which GridLayoutManager rejects, from being used.
            val gridManager = GridLayoutManager(context, items.size)
            binding?.vRvMallServices?.apply {
                layoutManager = gridManager
                adapter = mallServiceAdapter
            }
        }
        // An empty list is still submitted, so an adapter that is already attached drops its
        // earlier items.
        mallServiceAdapter?.submitList(items)
    }

    /**
     * Showing or hiding a fragment among tabs does not fire onPause or onResume, so the same stop
     * and start work is repeated here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // When the fragment is hidden (switching to another tab)
            engagementBoxScrollJob?.cancel()
            engagementBoxScrollJob = null
            promotionScrollJob?.cancel()
            promotionScrollJob = null
            binding?.let {
                // The current promotion page fragment gets its onPause called directly, as if its
                // host had paused.
                it.vVpSpecificPromotion.getCurrentFragment(childFragmentManager)?.onPause()
            }

        } else {
            // When the fragment is shown again (coming back to the tab)
            binding?.let {
                it.vVpSpecificPromotion.getCurrentFragment(childFragmentManager)?.onResume()
            }
            startPromotionAutoScroll()
            startEngagementBoxAutoScroll()

            refreshUserData()
            (activity as? HomeActivity)?.performBottomMenuItemClicked(NFBottomBarItemType.HOME.position)
        }
    }

    /**
     * Stops both loops before pausing; they run on the fragment's lifecycleScope, which would
     * otherwise keep them going until the fragment is destroyed.
     */
    override fun onPause() {
        promotionScrollJob?.cancel()
        promotionScrollJob = null
        engagementBoxScrollJob?.cancel()
        engagementBoxScrollJob = null
        binding?.let {
            it.vVpSpecificPromotion.getCurrentFragment(childFragmentManager)?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startPromotionAutoScroll()
        startEngagementBoxAutoScroll()
        binding?.let {
            it.vVpSpecificPromotion.getCurrentFragment(childFragmentManager)?.onResume()
        }

        // A hidden tab still gets onResume with its activity, so user data is refreshed only for a
        // visible one; onHiddenChanged covers the moment it becomes visible.
        if (isAdded && !isHidden) {
            refreshUserData()
        }
    }

    /**
     * Highlights refresh only when some are already shown, the user is logged in, the tab is
     * visible and UserDataManager is not mid-load. Points, missions and engagement boxes are
     * refetched whenever the user is logged in; a logged-out user triggers nothing.
     */
    fun refreshUserData() {
        if (getFeaturedHighlightsAdapter().currentList.size != 0 && UserDataManager.isLoggedIn() && !isHidden && !UserDataManager.isDataLoading) {
            viewModel.refreshFeaturedHighlights()
        }
        if (UserDataManager.isLoggedIn()) { viewModel.fetchMemberPoint(); viewModel.fetchMissionList(); viewModel.fetchEngagementBox() }
    }


    // Auto scrolling

    // Double tap on the Home tab brings the home content back to its first item.
    fun scrollToTop() {
        binding?.rvHomeContent?.smoothScrollToPosition(0)
    }

    /**
     * Needs at least two boxes; with zero or one it returns without touching an existing job. The
     * loop never ends by itself and stops only when cancelled from the touch listener, onPause or
     * onHiddenChanged, or when the fragment's scope ends.
     */
    fun startEngagementBoxAutoScroll() {
        val itemCount = binding?.vRvEngagementBox?.adapter?.itemCount ?: 0
        if (itemCount <= 1) return

        engagementBoxScrollJob?.takeIf { it.isActive }?.apply {
            cancel()
            engagementBoxScrollJob = null
        }
        binding?.let {
            val recyclerView = it.vRvEngagementBox
            engagementBoxScrollJob = this@HomeFragment.lifecycleScope.launch {
                while (true) {
                    delay(engagementBoxScrollDelay)
                    // Moves by one full RecyclerView width every engagementBoxScrollDelay ms, and
                    // the snap helper then settles on an item.
                    recyclerView.smoothScrollBy(recyclerView.width, 0)
                }
            }
        }
    }

    /**
     * Follows the same guard and restart rule as the engagement box: with fewer than two pages it
     * returns early.
     */
    fun startPromotionAutoScroll() {
        val itemCount = binding?.vVpSpecificPromotion?.adapter?.itemCount ?: 0
        if (itemCount <= 1) return

        promotionScrollJob?.takeIf { it.isActive }?.apply {
            cancel()
            promotionScrollJob = null
        }

        promotionScrollJob = lifecycleScope.launch {
            while (true) {
                delay(promotionScrollDelay)
                // The count is read again on each tick because setItems can change it while the
                // loop runs, and a count of zero skips the move. Example: with 3 pages while on
                // page 2, (2 + 1) % 3 wraps to page 0.
                val count = viewPager.adapter?.itemCount ?: 0
                if (count > 0) {
                    viewPager.currentItem = (viewPager.currentItem + 1) % count
                }
            }
        }
    }


    // Bottom sheet collapse <-> expanded
    fun updateDrawerBottomSheetHeight(scaledHeight: Int) {
        // Called with the header's height on every header layout change; returns early when there
        // is no view.
        val viewBinding = binding ?: return
        val sheetView = viewBinding.vInpageBottomSheetContainer

        val bottomSheetBehavior = BottomSheetBehavior.from(sheetView)
        // The expanded sheet's top sits expandedOffset pixels below the parent's top, so its
        // visible height matches the header's. Example: a root 2000 px tall and a 600 px header
        // give an offset of 1400, and the same 1400 becomes the sheet's bottom padding.
        bottomSheetBehavior.expandedOffset = viewBinding.root.height - scaledHeight
        bottomSheetBehavior.peekHeight = 44.dpToPx()

        val bottomPadding = bottomSheetBehavior.expandedOffset
        sheetView.setPadding(
            sheetView.paddingLeft,
            sheetView.paddingTop,
            sheetView.paddingRight,
            bottomPadding
        )

        // BottomSheetBehavior only applies expandedOffset when isFitToContents is false.
        bottomSheetBehavior.isFitToContents = false
        drawerSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset is 0 when collapsed and 1 when expanded, so the header fades as the
                // sheet opens: halfway open gives alpha 0.5.
                viewBinding.vLlHeader.alpha = 1f - slideOffset
            }
        }.also { drawerSheetCallback = it })
    }


    // NF Credits data-binding

    @SuppressLint("SetTextI18n")
    fun updateNFPoints(newValue: Int, expiryNum: Int) {
        // subscribeViewModel passes seedBalance as newValue and pointBalance as expiryNum.
        binding?.vTvNfPoint?.text = newValue.toString()
        binding?.vTvNfPointExpiry?.let {
            it.text = "$expiryNum ${context?.let { context -> Language.translate(context, "homepage_NFpoint_unit", null) }}"
        }
    }


    /**
     * Empty input is ignored. An endpoint that needs login sends a logged-out user to login and
     * stops there, and needBackToHome closes other pages before the route runs. Endpoint kinds not
     * matched below do nothing.
     */
    fun handleDeeplink(url: String) {
        if (url.isEmpty()) {
            return
        }

        Logger.debug("URL: $url")

        val uri = Uri.parse(url)
        val navigationEndPoint = DeeplinkHelper.processDeeplink(uri)
        if (navigationEndPoint.needLogin && !UserDataManager.isLoggedIn()) {
            // redirect user to login page
            (activity as? BaseFragmentActivity)?.openRegisterOrLogin(this, null)
            return
        }

        if (navigationEndPoint.needBackToHome) {
            (activity as? HomeActivity)?.closeAllPagesAndBackToHome()
        }

        when (navigationEndPoint) {
            is DeeplinkNavigationEndPoint.QRCodeScanner -> {
                (activity as? HomeActivity)?.processDeeplinkEndPoint(navigationEndPoint)
            }

            is DeeplinkNavigationEndPoint.Home -> {
                // back to home/shopping page
                (activity as? HomeActivity)?.performBottomMenuItemClicked(NFBottomBarItemType.HOME.position)
                // If the endpoint's mallId is null, loadMallServices falls back to the current
                // mall id.
                loadMallServices(navigationEndPoint.mallId)
            }

            is DeeplinkNavigationEndPoint.AccountManagement -> {
                (activity as? BaseFragmentActivity)?.openRegisterOrLogin(
                    this,
                    navigationEndPoint.deeplinkPath
                )
            }

            is DeeplinkNavigationEndPoint.InappBrowser -> {
                // back to home/shopping page
                (activity as? HomeActivity)?.performBottomMenuItemClicked(NFBottomBarItemType.HOME.position)
                handleThirdPartyUrl(
                    url = navigationEndPoint.url,
                    title = navigationEndPoint.title,
                    includeMemberId = navigationEndPoint.includeMemberId,
                    includeToken = navigationEndPoint.includeToken
                )
            }

            is DeeplinkNavigationEndPoint.ExternalAppBrowser -> {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(navigationEndPoint.url))
                startActivity(browserIntent)
            }

            is DeeplinkNavigationEndPoint.UploadReceipt -> {
                activity?.let {
                    UploadReceiptActivity.start(it, ReceiptType.Normal, null)
                }
            }

            is DeeplinkNavigationEndPoint.WebJourney -> {
                val webUrl = navigationEndPoint.webUrl
                Logger.debug("Deeplink web journey url = $webUrl")

                val bottomMenuType = navigationEndPoint.bottomMenuType
                bottomMenuType?.let {
                    lifecycleScope.launch(Dispatchers.Main) {
                        Logger.debug("Deeplink bottom menu = $it")
                    }
                }
                // With openWithOverlay the tab switch gets a null url and the page opens
                // afterwards as an overlay; otherwise the tab itself receives the url.
                val url = if (navigationEndPoint.openWithOverlay) null else webUrl
                when (bottomMenuType) {
                    NFBottomBarItemType.INTEREST -> {
                        (activity as? HomeActivity)?.replaceTabFragment(R.id.nfHomeViewPagerItem2, url)
                    }

                    NFBottomBarItemType.ME -> {
                        (activity as? HomeActivity)?.replaceTabFragment(R.id.nfHomeViewPagerItem3, url)
                    }

                    NFBottomBarItemType.SEED -> {
                        (activity as? HomeActivity)?.replaceTabFragment(R.id.nfHomeViewPagerItem4, url)
                    }

                    else -> {
                        // For other menu types, or none, a non-empty url opens a general web
                        // journey; with openWithOverlay the url is null here, so only the overlay
                        // below opens.
                        if (!url.isNullOrEmpty()) {
                            SingletonWebViewFragment.showFromFragment(
                                this,
                                WebJourneyEndPoint.GeneralEndPoint(webUrl),
                                "",
                                true
                            )
                        }
                    }
                }
                if (navigationEndPoint.openWithOverlay) {
                    SingletonWebViewFragment.showFromFragment(
                        this,
                        WebJourneyEndPoint.GeneralEndPoint(webUrl),
                        "",
                        true
                    )
                }
            }

            is DeeplinkNavigationEndPoint.MyQrCode -> {
                (activity as? HomeActivity)?.let {
                    MyQRCodeFragment.show(it)
                }
            }

            is DeeplinkNavigationEndPoint.WhatsAppSticker -> {
                // This endpoint is handled inside a coroutine on the fragment's lifecycleScope.
                lifecycleScope.launch {
                    addWhatsAppStickerPack(navigationEndPoint)
                }
            }

            else -> {
            }
        }
    }

    /**
     * With includeMemberId and a logged-in user, a third-party access token is fetched first and
     * HomeFragmentThirdPartyUrlHandler gets the result along with the title and this fragment;
     * otherwise the url opens at once in a WebBrowserBottomSheet. A null title becomes an empty
     * string.
     */
    fun handleThirdPartyUrl(url: String, title: String?, includeMemberId: Boolean, includeToken: Boolean) {
        if (includeMemberId && UserDataManager.isLoggedIn()) {
            (activity as? BaseFragmentActivity)?.sharedRepository?.fetchThirdPartyAccessToken(
                url, HomeFragmentThirdPartyUrlHandler(title ?: "", includeMemberId, this)
            )
        } else {
            activity?.showBottomSheet(
                bottomSheet = WebBrowserBottomSheet.newUrlSheet(url, title ?: "", includeMemberId = includeMemberId)
            )
        }
    }

    fun onMallServiceClicked(
        item: MallService
    ) {
        // The tap is logged with member, mall and service ids before routing. An empty
        // redirectPath does nothing; a path DeeplinkHelper resolves to anything other than
        // Unknown() goes to handleDeeplink, which parses it again, and any other path opens as a
        // general web journey.
        val containerMap = mapOf(
            "member_id" to UserDataManager.getMemberNumber(),
            "mall_id" to (MallsManager.getCurrentMall()?.mallId ?: ""),
            "service_button_id" to item.id.toString()
        )
        FirebaseAnalyticsTrackHelper.trackEvent(
            "homepage_service_button_click",
            containerMap
        )

        if (item.redirectPath.isNotEmpty()) {
            val uri = Uri.parse(item.redirectPath)
            val navigationEndPoint = DeeplinkHelper.processDeeplink(uri)

            if (navigationEndPoint != DeeplinkNavigationEndPoint.Unknown()) {
                handleDeeplink(item.redirectPath)
            } else {
                SingletonWebViewFragment.showFromFragment(
                    this,
                    WebJourneyEndPoint.GeneralEndPoint(item.redirectPath),
                    "",
                    true
                )
            }
        }
    }

    fun getFeaturedHighlightsAdapter() = featuredHighlightsAdapterLazy.value


    /**
     * Falls back to the last mall's id without storing it; if that is null too, loadMallServices
     * uses MallsManager.getCurrentMallId(). Both branches update the unread message state.
     */
    fun updateLoginStatus() {
        // Fall back to the last mall when no mall is selected
        val mall = MallsManager.getCurrentMall()
        var defaultMallId = mall?.mallId
        if (mall == null || defaultMallId == null) {
            defaultMallId = MallsManager.mallList.lastOrNull()?.mallId
        }

        if (UserDataManager.isLoggedIn()) {
            binding?.vTvLoggedOut?.setGone()
            binding?.vLlUserInfo?.setVisible()
            loadMallServices(mallId = defaultMallId)
            (activity as? HomeActivity)?.updateUnreadMessageStatus()
        } else {
            binding?.vLlUserInfo?.setGone()
            binding?.vTvLoggedOut?.setVisible()
            (activity as? HomeActivity)?.updateUnreadMessageStatus()
        }
    }


    /**
     * A null mall or empty image urls hide the logo and clear the background.
     */
    fun updateMallTheme(mall: ShoppingMall?) {
        Logger.debug("updating theme of mall: [${mall?.name}]")
        val logoUrl = mall?.logoImage ?: ""

        binding?.let { binding ->
            val logo = binding.vIvMallLogo
            if (logoUrl.isEmpty()) {
                logo.visibility = View.GONE
            } else {
                // 25 dp in pixels for this display, passed with the logo view to
                // GlideAutoWidthRequestListener; loading at SIZE_ORIGINAL keeps the image's own
                // pixel size.
                val logoHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, logo.context.resources.displayMetrics).toInt()
                Glide.with(this)
                    .load(logoUrl)
                    .dontAnimate()
                    .fitCenter()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(GlideAutoWidthRequestListener(logo, logoHeight))
                    .into(logo)
                // Made visible at once, before the load finishes.
                logo.visibility = View.VISIBLE
            }
        }

        val bgUrl = mall?.backgroundImageUrl ?: ""
        binding?.let { binding ->
            val background = binding.vIvMallBackground
            if (bgUrl.isEmpty()) {
                background.setImageDrawable(null)
            } else {
                Glide.with(this).load(bgUrl).into(background)
            }
        }
    }


    fun loadMallServices(mallId: String?) {
        // A null mallId falls back to the current mall id from MallsManager.
        viewModel.fetchMallServices(mallId ?: MallsManager.getCurrentMallId())
    }

    /**
     * The mall is chosen before the fetch and set current in its callback, so a refreshed list
     * does not change which mall is current. With no current mall and an empty list, nothing is
     * fetched and the loading state is not touched; the login button text is retranslated in every
     * case.
     */
    fun switchMallAndRefresh(forceRefresh: Boolean) {
        // Use the saved mall, otherwise the first one in the list
        (MallsManager.getCurrentMall() ?: MallsManager.mallList.firstOrNull())?.let { mall ->
            switchLoadingStatus(true)
            mallListRepository.fetchMallList(forceRefresh) {
                MallsManager.setCurrentMall(mall)
                updateMallTheme(mall)
                loadMallServices(mall.mallId)
                switchLoadingStatus(false)
            }
        }
        binding?.let {
            with(Language) { it.vTvLoggedOut.setTranslatedText("homepage_login_btn", null) }
        }
    }

    /**
     * Launched on Dispatchers.Main so the view change runs on the main thread whichever thread
     * calls this; the services list is disabled while loading and enabled afterwards.
     */
    internal fun switchLoadingStatus(isLoading: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.vRvMallServices?.isEnabled = !isLoading
        }
    }
}
