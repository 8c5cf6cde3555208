/*
 * Hosts the app's main screen: four tab fragments that already sit in the layout, of which only
 * one is attached at a time, switched by a custom bottom bar and unwound on back by a stack of tab
 * positions (tabHistory). Most setup runs in onAttachedToWindow rather than onCreate: the view
 * binding, three broadcast receivers on the application context, the bottom bar, the overlay menu,
 * the map from page ids to fragments and the first fragment transaction. Deeplinks from the launch
 * intent or onNewIntent are held in pendingDeeplinkAction and run on the next onResume. They flow
 * through executeComingDeeplink, which sends external or unknown links to a backend check, then
 * handleDeeplinkUri, and finally processDeeplinkEndPoint, which maps each endpoint to a tab
 * switch, bottom sheet, activity or web view. onDestroy removes the process observer, cancels the
 * F&B queue job and unregisters the three receivers.
 */
package com.elronia.aos.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.elronia.aos.R
import com.elronia.aos.databinding.ActivityHomeBinding
import com.elronia.aos.databinding.NfBottomBarMainItemLayoutBinding
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkCategoryType
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.deeplink.getDeeplinkPathSegments
import com.elronia.aos.extension.createActionIntent
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.isReadyToShow
import com.elronia.aos.extension.showBottomSheet
import com.elronia.aos.helper.CountryCodeHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.model.NFBottomBarItemModel
import com.elronia.aos.model.NFBottomBarItemType
import com.elronia.aos.repository.EngagementBoxRepository
import com.elronia.aos.repository.HomeActivityRepository
import com.elronia.aos.repository.MyResourceRepository
import com.elronia.aos.ui.adapter.SelectItemClickListener
import com.elronia.aos.ui.base.BaseFragmentActivity
import com.elronia.aos.ui.base.SnackBarType
import com.elronia.aos.ui.base.WebJourneyEndPoint
import com.elronia.aos.ui.base.WebViewContainerFragment
import com.elronia.aos.ui.health.FitbitHealthDataHelper
import com.elronia.aos.ui.health.GoogleFitHelper
import com.elronia.aos.ui.uploadreceipt.ReceiptType
import com.elronia.aos.ui.uploadreceipt.UploadReceiptActivity
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.language.Language
import com.elronia.aos.ui.getUserWorkspace as fetchUserWorkspace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Main tab container. Views, listeners and the fragment map are all set up late, in
 * onAttachedToWindow, so most readers first check isInitialized.
 */
class HomeActivity : BaseFragmentActivity() {

    companion object {
        /**
         * Bottom bar index selected at startup. It matches the initial transaction, which attaches
         * only tab 1, and the 0 that seeds tabHistory.
         */
        const val initialTabIndex = 0
    }

    /**
     * Assigned in onAttachedToWindow. onDestroy reads all three, so they must have been set by
     * then.
     */
    private lateinit var webBroadCastListener: WebBroadCastListener
    private lateinit var linkedTenantCornerListener: LinkedTenantCornerListener
    private lateinit var languageChangeListener: LanguageChangeListener

    /**
     * Inflated at most once by inflateViewBinding, from either onAttachedToWindow or
     * onRestoreInstanceState, whichever runs first.
     */
    internal lateinit var binding: ActivityHomeBinding

    /**
     * Keys are the bottom bar page ids (nfHomeViewPagerItemN) and values are the fragments in the
     * matching layout containers (nfHomeFragmentN). getCurrentFragment looks fragments up here
     * through the selected item's pageId.
     */
    internal lateinit var mapOfFragment: Map<Int, Fragment>

    /**
     * Cancelled before each relaunch and in onDestroy, so at most one collector started by
     * subscribeFnBQueuing is running.
     */
    internal var fnbQueueJob: Job? = null

    /**
     * While this is true, onResume neither runs nor clears pendingDeeplinkAction, so the action
     * stays queued for a later resume.
     */
    var pendingJobDone = false
    /**
     * Holds a single slot, so a newer deeplink replaces an older one that has not run yet.
     */
    internal var pendingDeeplinkAction: (() -> Unit)? = null
    /**
     * Set when a fragment asks for the notification permission while tab index 2 is not selected.
     * The next call with fromUserSwitchTab = true consumes it.
     */
    private var notificationPermissionPending = false

    /**
     * Makes sure the process observer is added only once per activity instance.
     */
    private var lifecycleObserverRegistered = false
    /**
     * Kept so onDestroy can remove it from the process-wide lifecycle, which outlives this
     * activity.
     */
    private var processLifecycleObserver: DefaultLifecycleObserver? = null

    /**
     * Wall-clock milliseconds taken when the instance is constructed.
     */
    internal val createdTime = System.currentTimeMillis()

    /**
     * Returns null until the binding has been inflated.
     */
    override fun getView(): View? = if (this::binding.isInitialized) binding.root else null

    /**
     * Only adds lifecycle observers here; the views are built later, in onAttachedToWindow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(HomeActivityLifecycleObserver(this))

        if (!lifecycleObserverRegistered) {
            lifecycleObserverRegistered = true
            // ProcessLifecycleOwner reports ON_PAUSE when the whole app leaves the foreground, not
            // when this one activity pauses. So the workspace is refreshed each time the app goes
            // to the background.
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    getUserWorkspace()
                }
            }.also { processLifecycleObserver = it })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The process lifecycle would otherwise keep a reference to this activity and call
        // getUserWorkspace after it is destroyed.
        processLifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processLifecycleObserver = null
        fnbQueueJob?.cancel()

        // Each listener's unregister does nothing if its register never ran, because of its
        // isRegistered flag.
        languageChangeListener.unregister(applicationContext)
        webBroadCastListener.unregister(applicationContext)
        linkedTenantCornerListener.unregister(applicationContext)
    }

    /**
     * Setup order matters: the binding must exist before the receivers, bottom bar and fragment
     * map use it. The fragment map must be built before the initial transaction and before any
     * deeplink runs.
     */
    override fun onAttachedToWindow() {
        inflateViewBinding()

        // Captures the launch deeplink. Later deeplinks arrive through onNewIntent instead.
        val incomingDeeplink = intent?.data
        Logger.debug("From onAttachedToWindow: $incomingDeeplink")

        languageChangeListener =
            LanguageChangeListener().apply { register(applicationContext) }

        webBroadCastListener = WebBroadCastListener().apply { register(applicationContext) }

        linkedTenantCornerListener =
            LinkedTenantCornerListener().apply {
                register(applicationContext)
            }

        setContentView(binding.root)
        applyInsetsListener(this)

        initNFBottomBar(HomeActivity.initialTabIndex)
        initNFOverlayMenu()
        // Each of the four layout containers must already hold a fragment, or !! throws
        // NullPointerException.
        mapOfFragment = listOfNotNull(
            R.id.nfHomeViewPagerItem1 to supportFragmentManager.findFragmentById(R.id.nfHomeFragment1)!!,
            R.id.nfHomeViewPagerItem2 to supportFragmentManager.findFragmentById(R.id.nfHomeFragment2)!!,
            R.id.nfHomeViewPagerItem3 to supportFragmentManager.findFragmentById(R.id.nfHomeFragment3)!!,
            R.id.nfHomeViewPagerItem4 to supportFragmentManager.findFragmentById(R.id.nfHomeFragment4)!!
        ).toMap()

        // Leaves only tab 1 (Home) attached, which matches initialTabIndex 0. Tabs 2 to 4 stay in
        // the manager, detached, until replaceTabFragment attaches them.
        supportFragmentManager.beginTransaction().apply {
            detach(mapOfFragment[R.id.nfHomeViewPagerItem4] ?: error("missing tab4 fragment"))
            detach(mapOfFragment[R.id.nfHomeViewPagerItem3] ?: error("missing tab3 fragment"))
            detach(mapOfFragment[R.id.nfHomeViewPagerItem2] ?: error("missing tab2 fragment"))
            attach(mapOfFragment[R.id.nfHomeViewPagerItem1] ?: error("missing tab1 fragment"))
        }.commit()

        // the deeplink is executed on the next onResume
        incomingDeeplink?.also { pendingDeeplinkAction = AttachedWindowDeeplinkAction(this, it) }

        // The base class is called only after all of the setup above has run.
        super.onAttachedToWindow()
    }

    /**
     * An intent without data leaves any queued deeplink untouched. One with data replaces it, and
     * it runs on the next onResume.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.debug("From onNewIntent: ${intent?.data}")
        val uri = intent?.data
        if (uri != null) {
            pendingDeeplinkAction = NewIntentDeeplinkAction(this, uri, intent)
        }
    }

    /**
     * After process recreation, state may be restored before onAttachedToWindow has run, so the
     * binding is inflated here if it is still missing.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        if (!this::binding.isInitialized) {
            // ViewBinding of current activity is not initialized, reinflate it
            inflateViewBinding()
        }
    }

    /**
     * Returns true for the first down event of the back key, so super.onKeyDown does not handle
     * it. Repeat events from a held key still reach super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Checked in order: an open overlay menu closes first, then the last tab left is restored, and
     * only then does the default back action run.
     */
    override fun onBackPressed() {
        if (binding.nfHomeOverlayMenu.visibility == View.VISIBLE) {
            binding.nfHomeOverlayMenu.hideMenu()
        } else if (tabHistory.isNotEmpty()) {
            // Takes the head of the list, the tab left most recently (TabHistoryRecorder adds
            // each tab left at the head). initNFBottomBar seeds it with 0.
            val nearPositionIndex = tabHistory.removeAt(0)
            // Example: with tabHistory [3, 0], back selects tab 3 and leaves [0].
            binding.vNfBottomBar.selectItem(nearPositionIndex, false)
        } else if (tabHistory.isEmpty()) {
            // Puts the 0 seed back before the default back action, so tabHistory is not left empty
            // for a later back press if the activity stays alive.
            tabHistory.add(0)
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The queued deeplink runs at most once and is then cleared. Step data and unread status are
     * refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!pendingJobDone) {
            pendingDeeplinkAction?.let { pendingAction ->
                pendingAction.invoke()
                pendingDeeplinkAction = null
            }
        }
        GoogleFitHelper.updateUserSteps(this)

        updateUnreadMessageStatus()
    }

    /**
     * Returns early once the binding exists, so calling it from both onAttachedToWindow and
     * onRestoreInstanceState is harmless.
     */
    private fun inflateViewBinding() {
        if (this::binding.isInitialized) return

        // Inflated with a null parent, so the layout params of the XML root are dropped;
        // setContentView then gives the root its own params.
        val layoutInflater = layoutInflater.inflate(R.layout.activity_home, null, false)
        binding = ActivityHomeBinding.bind(layoutInflater)
        setContentView(binding.root)
        SingletonWebViewFragment.prepare(this, true)
    }

    /**
     * Built when the instance is constructed and given the activity's lifecycleScope, which is
     * cancelled when the activity is destroyed.
     */
    internal val homeRepository = HomeActivityRepository(lifecycleScope, this)
    internal val myResourceRepository = MyResourceRepository(lifecycleScope, this)

    internal val engagementBoxRepository = EngagementBoxRepository(lifecycleScope, this)

    /**
     * The head is the tab left most recently. onBackPressed pops from the head.
     */
    internal val tabHistory = LinkedList<Int>() // positions of visited tabs

    /**
     * Swaps the attached tab fragment in one transaction. It throws IllegalStateException before
     * onAttachedToWindow has built the map, or when tabId is not a key. When the next fragment is
     * a WebViewContainerFragment, it loads optionalUrlForMe, or its default uri if that is null;
     * the second argument is true exactly when no url was given.
     */
    fun replaceTabFragment(tabId: Int, optionalUrlForMe: String?) {
        // Tab1 => Home , Tab2 => Interest ; Tab3 => Me ; Tab4 => Seed
        val currentFragment = getCurrentFragment()
            ?: throw IllegalStateException("fragment not yet init")
        val nextFragment = mapOfFragment[tabId]
            ?: throw IllegalStateException("fragment not yet init")

        supportFragmentManager.beginTransaction().apply {

            this.detach(currentFragment)
            this.attach(nextFragment)

            // commit is asynchronous, so the url is loaded in runOnCommit, once the attach has
            // actually been applied.
            this.runOnCommit {
                when (nextFragment) {
                    is WebViewContainerFragment -> {
                        // optionalUrlForMe may be null
                        nextFragment.handleUrlToLoad(optionalUrlForMe ?: nextFragment.getDefaultUri().toString(), optionalUrlForMe == null)
                    }
                    else -> {
                        // pass
                    }
                }
            }
            // Like any commit, this throws IllegalStateException if it is called after the
            // activity has saved its state.
            this.commit()
        }
    }

    /**
     * Resets the app to the Home tab. It broadcasts close requests to two activities and removes
     * every fragment except the four tab fragments and any named SupportRequestManagerFragment.
     * The singleton web view is hidden rather than removed.
     */
    fun closeAllPagesAndBackToHome() {
        val keepFragmentIds = listOf(
            R.id.nfHomeFragment1, R.id.nfHomeFragment2, R.id.nfHomeFragment3, R.id.nfHomeFragment4
        )
        val keepFragmentNames = listOf(
            "SupportRequestManagerFragment"
        )

        // The extra carries the simple name of the activity that should close; one broadcast is
        // sent per activity.
        sendBroadcast(
            createActionIntent("BROADCAST_ACTION_ACTIVITY_CLOSE_SELF")
                .putExtra("BROADCAST_ACTION_ACTIVITY_CLOSE_SELF", "SplashActivity")
        )

        // Close Upload Receipt Activity
        sendBroadcast(
            createActionIntent("BROADCAST_ACTION_ACTIVITY_CLOSE_SELF")
                .putExtra("BROADCAST_ACTION_ACTIVITY_CLOSE_SELF", "UploadReceiptActivity")
        )

        // SingletonWebViewFragment is tested first, so it is never removed even if its id or name
        // does not match the keep lists.
        supportFragmentManager.fragments.forEach { fragment ->
            val id = fragment.id
            val name = fragment.javaClass.simpleName
            Logger.debug("Checking name: $name, id: $id")
            if (fragment is SingletonWebViewFragment) {
                fragment.apply {
                    if (this.isVisible) {
                        // Hide singleton web view fragment
                        this@apply.hideFragment()
                    }
                }
            } else if (!keepFragmentIds.contains(id) && !keepFragmentNames.contains(name)) {
                Logger.debug("Closing fragment: $name")
                fragment.removeFragment()
            }
        }

        // Dispatchers.Main (not immediate) queues this block, so it runs after the current call
        // returns and after the removals above are scheduled.
        lifecycleScope.launch(Dispatchers.Main) {
            val currentFragment = getCurrentFragment()

            // Selects Home only when another tab is showing, so the Home tab is not selected
            // again.
            if (currentFragment !is HomeFragment) {
                showBottomBar()
                performBottomMenuItemClicked(NFBottomBarItemType.HOME.position)
            }

            binding.nfHomeOverlayMenu.hideMenu()
        }
    }

    internal fun getHomeFragment(): HomeFragment? {
        // Returns null before onAttachedToWindow builds the map, when tab 1 is not a HomeFragment,
        // or when isReadyToShow(true) fails.
        if (!this::mapOfFragment.isInitialized) return null
        val fragment = mapOfFragment[R.id.nfHomeViewPagerItem1]
        return if (fragment != null && fragment is HomeFragment) {
            if (!fragment.isReadyToShow(true)) return null
            fragment
        } else {
            null
        }
    }

    /**
     * Follows the same rules as getHomeFragment, but for tab 4 and MyWalletFragment.
     */
    internal fun getMyWalletFragment(): MyWalletFragment? {
        if (!this::mapOfFragment.isInitialized) return null
        val fragment = mapOfFragment[R.id.nfHomeViewPagerItem4]
        return if (fragment != null && fragment is MyWalletFragment) {
            if (!fragment.isReadyToShow(true)) return null
            fragment
        } else {
            null
        }
    }

    /**
     * Resolved through the bottom bar's selected item pageId, so the result follows the bar's
     * selection. Returns null before the map exists.
     */
    fun getCurrentFragment(): Fragment? {
        if (!this::mapOfFragment.isInitialized) return null
        return mapOfFragment[binding.vNfBottomBar.selectedItemModel.pageId]
    }

    internal fun getUserWorkspace() {
        // Skipped when logged out. A failed request leaves the stored workspace profile as it
        // was.
        if (UserDataManager.isLoggedIn()) {
            // Runs off the main thread. fetchUserWorkspace is the package-level getUserWorkspace,
            // imported under another name because this member has the same name.
            lifecycleScope.launch(Dispatchers.IO) {
                fetchUserWorkspace()
            }
        }
    }

    /**
     * When logged out it does nothing, and any job that is already running keeps running. When
     * logged in, it cancels the old collector before starting a new one on IO.
     */
    fun subscribeFnBQueuing() {
        if (UserDataManager.isLoggedIn()) {
            fnbQueueJob?.cancel()
            fnbQueueJob = lifecycleScope.launch(Dispatchers.IO) {
                collectFnBQueuing(this)
            }
        }
    }

    /**
     * The repository callback may arrive on any thread; controlUnreadMessageStatus moves the UI
     * update onto Main.
     */
    internal fun updateUnreadMessageStatus() {
        homeRepository.getUnreadMessageStatus { hasUnread ->
            controlUnreadMessageStatus(hasUnread)
        }
    }

    /**
     * Calls the two-argument overload on Main with 2 and isShow.
     */
    fun controlUnreadMessageStatus(isShow: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            controlUnreadMessageStatus(2, isShow)
        }
    }

    /**
     * Shows a long snackbar whose background drawable and leading icon come from snackBarType. The
     * text is bold, 12sp, centred vertically and can wrap to 10 lines.
     */
    fun showSnackBar(displayableText: String, snackBarType: SnackBarType) {
        val snackbar = Snackbar.make(
            binding.rootCoordinatorLayout,
            displayableText,
            Snackbar.LENGTH_LONG
        )

        ContextCompat.getDrawable(
            snackbar.context,
            snackBarType.background
        ).also {
            snackbar.view.background = it
        }
        // If the text view is not found, the snackbar still shows, but with its default text style
        // and no icon.
        val snackbarText = snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.apply {
            typeface =
                ResourcesCompat.getFont(this.context, R.font.noto_sans_bold)
            textSize = 12f
            maxLines = 10
            setCompoundDrawablesWithIntrinsicBounds(snackBarType.icon, 0, 0, 0)
            compoundDrawablePadding = this.resources.getDimensionPixelOffset(R.dimen.size_8dp)
            gravity = Gravity.CENTER_VERTICAL
        }

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)

        snackbar.show()
    }

    /**
     * Launched on Main, so deeplink code may call it from any thread.
     */
    internal fun openQRCodeScannerFromTabBar() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Asks for the camera permission when needed, then opens the scanner.
            openQrScannerFromTabBar()
        }
    }

    /**
     * Also called again by LanguageChangeListener after the bottom bar has been rebuilt.
     */
    private fun initNFOverlayMenu() {
        binding.nfHomeOverlayMenu.itemsClickCallback = NFOverlayMenuItemHandler(this)
    }

    /**
     * fnbPosition is a bottom bar index, not a page id. The selection is queued on Main, so it
     * runs after the caller returns.
     */
    internal fun performBottomMenuItemClicked(fnbPosition: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.vNfBottomBar.selectItem(fnbPosition, true)
        }
    }

    /**
     * Rebuilds all bar items with translated labels, so LanguageChangeListener can call it again
     * with the current selectedIndex and keep the same tab. It also sets up the click,
     * double-click, position-change and main-logo callbacks, and appends 0 to tabHistory.
     */
    private fun initNFBottomBar(itemSelectedIndex: Int = 0) {
        val bottomBar = binding.vNfBottomBar
        // List order is the bar index used for panels, margins and selectedIndex. Each item's page
        // id is the mapOfFragment key of its tab.
        val source = listOf(
            NFBottomBarItemModel(
                R.drawable.ic_nfbottombar_btn1, R.drawable.ic_nfbottombar_btn1_active,
                Language.translate(applicationContext, "tabbar_first_button", null),
                NFBottomBarItemType.HOME, R.id.nfHomeViewPagerItem1
            ),
            NFBottomBarItemModel(
                R.drawable.ic_nfbottombar_btn2, R.drawable.ic_nfbottombar_btn2_active,
                Language.translate(applicationContext, "tabbar_second_button", null),
                NFBottomBarItemType.INTEREST, R.id.nfHomeViewPagerItem2
            ),
            NFBottomBarItemModel(
                R.drawable.ic_nfbottombar_btn3, R.drawable.ic_nfbottombar_btn3_active,
                Language.translate(applicationContext, "tabbar_third_button", null),
                NFBottomBarItemType.ME, R.id.nfHomeViewPagerItem3
            ),
            NFBottomBarItemModel(
                R.drawable.ic_nfbottombar_btn4, R.drawable.ic_nfbottombar_btn4_active,
                Language.translate(applicationContext, "tabbar_fourth_button", null),
                NFBottomBarItemType.SEED, R.id.nfHomeViewPagerItem4
            )
        )

        // rebuild the bottom bar items
        bottomBar.items.clear()
        // Items, bindings and panel views are cleared before they are rebuilt, so repeated calls
        // do not duplicate them.
        bottomBar.items.addAll(source)
        bottomBar.itemBindings.clear()
        bottomBar.binding.vBottomPanelLeft.removeAllViews()
        bottomBar.binding.vBottomPanelRight.removeAllViews()
        // Passes the logo's on-screen rectangle to mainLogoCallback, which OverlayMenuPositioner
        // uses to open the overlay menu.
        bottomBar.binding.vBottomMainLogo.setOnClickListener(
            View.OnClickListener {
                bottomBar.mainLogoCallback?.invoke(Rect().also { bottomBar.binding.vBottomMainLogo.getGlobalVisibleRect(it) })
            }.wrapWithBlockAction()
        )
        // Only indices 0 to 3 are drawn. The source list has exactly four items, so all of them
        // appear.
        bottomBar.items.forEachIndexed { index, model ->
            if (index <= 3) {
                // first two items on the left of the logo, the rest on the right
                val panel = if (index == 0 || index == 1) {
                    bottomBar.binding.vBottomPanelLeft
                } else {
                    bottomBar.binding.vBottomPanelRight
                }
                val itemBinding = NfBottomBarMainItemLayoutBinding.inflate(
                    LayoutInflater.from(bottomBar.context), panel, false
                )
                // Uses the selectedIndex from before the update further down, which then corrects
                // the states if itemSelectedIndex differs.
                val isSelected = index == bottomBar.selectedIndex
                (itemBinding.root.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    gravity = Gravity.TOP
                    // The outer items get 20dp toward the screen edges, and neighbouring items get
                    // 8dp. Example: index 0 gets left 20dp and right 8dp; index 3 gets left 8dp
                    // and right 20dp.
                    when (index) {
                        0 -> {
                            leftMargin = dpToPx(20)
                            rightMargin = dpToPx(8)
                        }
                        1 -> rightMargin = dpToPx(8)
                        2 -> leftMargin = dpToPx(8)
                        3 -> {
                            rightMargin = dpToPx(20)
                            leftMargin = dpToPx(8)
                        }
                    }
                }
                itemBinding.tvItemName.text = model.itemName
                itemBinding.tvItemName.setTextColor(
                    if (isSelected) ContextCompat.getColor(bottomBar.context, R.color.nf_bottom_bar_item_active)
                    else ContextCompat.getColor(bottomBar.context, R.color.nf_bottom_bar_item_inactive)
                )
                itemBinding.ivItemIcon.setImageResource(
                    if (isSelected) model.iconActiveRes else model.iconRes
                )
                itemBinding.root.setOnClickListener(SelectItemClickListener(index, 1, bottomBar, model))
                panel.addView(itemBinding.root)
                // Bindings are added in loop order, so itemBindings stays index-aligned with
                // items.
                bottomBar.itemBindings.add(itemBinding)
                panel.invalidate()
                panel.requestLayout()
            }
        }
        // A negative index leaves the selection alone. Example: a language rebuild passes the
        // current selectedIndex 2, so nothing changes, because the loop already styled index 2 as
        // active.
        if (itemSelectedIndex >= 0) {
            val previousIndex = bottomBar.selectedIndex
            if (itemSelectedIndex != previousIndex) {
                bottomBar.updateItemState(previousIndex, false)
                bottomBar.updateItemState(itemSelectedIndex, true)
                bottomBar.selectedIndex = itemSelectedIndex
            }
        }
        bottomBar.invalidate()
        bottomBar.requestLayout()

        binding.vNfBottomBar.itemsClickCallback = NFBottomBarItemClickHandler(this)
        // Double-tapping Home scrolls it to the top. Double-tapping Me or Seed sends that tab back
        // to its landing page unless it is already showing one.
        binding.vNfBottomBar.doubleClickCallback = doubleClick@{
            // Tab1 => Home , Tab2 => Interest ; Tab3 => Me ; Tab4 => Seed
            val currentFragment = getCurrentFragment() ?: return@doubleClick

            when (it.type) {
                NFBottomBarItemType.HOME -> {
                    (currentFragment as? HomeFragment)?.scrollToTop()
                }
                NFBottomBarItemType.ME, NFBottomBarItemType.SEED -> {
                    if (currentFragment is MemberProfileLandingFragment) {
                        // already at landing page, do nothing
                    } else if (currentFragment !is HomeFragment) {
                        // With a null url, a WebViewContainerFragment reloads its default uri.
                        replaceTabFragment(it.pageId, null) // back to landing page
                    }
                }
                else -> {
                    // pass
                }
            }
        }
        // Records each newly selected tab for onBackPressed.
        binding.vNfBottomBar.onPositionChangeCallback = TabHistoryRecorder(this)
        // Fills the overlay menu and opens it from the main logo.
        binding.vNfBottomBar.mainLogoCallback = OverlayMenuPositioner(this)
        // Adds 0 on every call, including the rebuilds from LanguageChangeListener.
        tabHistory.add(0)
    }

    /**
     * Chooses between handling the link directly and asking the backend first. An in-app browser
     * link whose path resolves to EventDetail counts as internal. Example: an external Home link
     * is handled directly, an external ExternalAppBrowser link goes to the backend, and an Unknown
     * endpoint always goes to the backend.
     */
    internal fun executeComingDeeplink(uri: Uri, isFromInternal: Boolean) {
        var fromInternal = isFromInternal
        val endPoint = DeeplinkHelper.processDeeplink(uri)
        val isInappBrowser = endPoint is DeeplinkNavigationEndPoint.InappBrowser
        if (isInappBrowser) {
            val pathSegments = getDeeplinkPathSegments(uri)
            if (DeeplinkCategoryType.fromPathSegments(pathSegments) == DeeplinkCategoryType.EventDetail) {
                fromInternal = true
            }
        }
        Logger.debug("URI-> $uri  isFromInternal->$fromInternal")
        val needBackendCheck = !fromInternal && (isInappBrowser ||
                endPoint is DeeplinkNavigationEndPoint.ExternalAppBrowser ||
                endPoint is DeeplinkNavigationEndPoint.AccountManagement)
        // Any endpoint other than Unknown that needs no backend check goes straight to
        // handleDeeplinkUri, which parses the uri again.
        if (!needBackendCheck && endPoint !is DeeplinkNavigationEndPoint.Unknown) {
            // valid deeplink / universal link
            handleDeeplinkUri(uri)
            return
        }
        // unknown or external links are checked with the backend first
        homeRepository.checkWithUnknownLinks(
            this,
            uri.toString(),
            ComingDeeplinkHandler(this),
            ComingDeeplinkErrorHandler(this)
        )
    }

    /**
     * A null uri resolves to Unknown. When login is required and the user is logged out, it only
     * opens register or login from the Home fragment and stops. Otherwise it closes pages first if
     * the endpoint asks for that, then processes it.
     */
    fun handleDeeplinkUri(uri: Uri?) {
        Logger.debug("deeplink uri = $uri")
        val navigateTo = uri?.let { DeeplinkHelper.processDeeplink(it) }
            ?: DeeplinkNavigationEndPoint.Unknown()
        Logger.debug("deeplink endpoint = $navigateTo")
        if (navigateTo.needLogin && !UserDataManager.isLoggedIn()) {
            // Reads mapOfFragment without an isInitialized check, so it must run after
            // onAttachedToWindow.
            val homeFragment = mapOfFragment.values.firstOrNull { it is HomeFragment }
            if (homeFragment != null) {
                openRegisterOrLogin(homeFragment, null)
            }
            return
        }
        if (navigateTo.needBackToHome) {
            closeAllPagesAndBackToHome()
        }
        processDeeplinkEndPoint(navigateTo)
    }

    /**
     * Routes each endpoint type to one action. Endpoints without a branch are only logged.
     */
    fun processDeeplinkEndPoint(endPoint: DeeplinkNavigationEndPoint) {
        when (endPoint) {
            is DeeplinkNavigationEndPoint.QRCodeScanner -> {
                openQRCodeScannerFromTabBar()
            }
            is DeeplinkNavigationEndPoint.DoGoodAction -> {
                // The bar selection is queued on Main while replaceTabFragment runs now, so
                // getCurrentFragment inside it still sees the previously selected tab and detaches
                // that fragment.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.vNfBottomBar.selectItem(NFBottomBarItemType.SEED.position, true)
                }
                replaceTabFragment(R.id.nfHomeViewPagerItem4, null)
            }
            is DeeplinkNavigationEndPoint.Home -> {
                if (getCurrentFragment() is HomeFragment) {
                    // pass
                } else {
                    showBottomBar()
                    performBottomMenuItemClicked(NFBottomBarItemType.HOME.position)
                }
                // The cast throws ClassCastException if container 1 does not hold a HomeFragment.
                // The mall switch runs before the queued tab selection.
                val homeFragment =
                    supportFragmentManager.findFragmentById(R.id.nfHomeFragment1) as HomeFragment
                MallsManager.selectMall(endPoint.mallId)
                homeFragment.switchMallAndRefresh(true)
            }
            is DeeplinkNavigationEndPoint.AccountManagement -> {
                // Leaves the tab alone when Me, Home or Wallet content is showing; otherwise Home
                // is selected.
                if (getCurrentFragment() is MemberProfileLandingFragment ||
                    getCurrentFragment() is HomeFragment ||
                    getCurrentFragment() is MyWalletFragment
                ) {
                    // pass
                } else {
                    performBottomMenuItemClicked(NFBottomBarItemType.HOME.position)
                }
                val homeFragment = getCurrentFragment()
                if (homeFragment != null) {
                    openRegisterOrLogin(homeFragment, endPoint.deeplinkPath)
                }
            }
            is DeeplinkNavigationEndPoint.InappBrowser -> {
                showBottomBar()
                // With includeToken and a logged-in user, the sheet opens only once
                // the third-party access token is fetched. When logged out, the plain url is used.
                if (endPoint.includeToken) {
                    val isLoggedIn = UserDataManager.isLoggedIn()
                    val title = endPoint.title
                    val includeMemberId = endPoint.includeMemberId
                    if (isLoggedIn) {
                        sharedRepository.fetchThirdPartyAccessToken(
                            endPoint.url,
                            ThirdPartyUrlHandler(title, includeMemberId, this@HomeActivity)
                        )
                    } else {
                        showBottomSheet(
                            bottomSheet = WebBrowserBottomSheet.newUrlSheet(
                                url = endPoint.url,
                                title = title,
                                includeMemberId = includeMemberId
                            )
                        )
                    }
                } else {
                    showBottomSheet(
                        bottomSheet = WebBrowserBottomSheet.newUrlSheet(
                            url = endPoint.url,
                            title = endPoint.title,
                            includeMemberId = endPoint.includeMemberId
                        )
                    )
                }
            }
            is DeeplinkNavigationEndPoint.ExternalAppBrowser -> {
                // startActivity throws ActivityNotFoundException if no installed app can view the
                // url.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(endPoint.url)
                )

                startActivity(intent)
            }
            is DeeplinkNavigationEndPoint.UploadReceipt -> {
                UploadReceiptActivity.start(
                    this,
                    ReceiptType.Normal,
                    null
                )
            }
            is DeeplinkNavigationEndPoint.WebJourney -> {
                // With openWithOverlay, the tab is switched with a null url, so it shows its
                // default page, and webUrl opens in the singleton web view on top. Without it, the
                // tab loads webUrl itself; if there is no tab type, webUrl opens in the singleton
                // web view when it is not empty.
                val displayableUrl = endPoint.webUrl
                Logger.debug("Deeplink web journey url = $displayableUrl")
                endPoint.bottomMenuType?.let {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.vNfBottomBar.selectItem(it.position, true)
                    }
                }
                // Null exactly when openWithOverlay is true.
                val forceIgnored = if (endPoint.openWithOverlay) {
                    null
                } else {
                    displayableUrl
                }
                when (endPoint.bottomMenuType) {
                    NFBottomBarItemType.INTEREST -> replaceTabFragment(
                        R.id.nfHomeViewPagerItem2,
                        forceIgnored
                    )
                    NFBottomBarItemType.ME -> replaceTabFragment(
                        R.id.nfHomeViewPagerItem3,
                        forceIgnored
                    )
                    NFBottomBarItemType.SEED -> replaceTabFragment(
                        R.id.nfHomeViewPagerItem4,
                        forceIgnored
                    )
                    else -> {
                        // When openWithOverlay is true, forceIgnored is null, so this is skipped
                        // and only the overlay below shows the url.
                        if (!forceIgnored.isNullOrEmpty()) {
                            SingletonWebViewFragment.showFromActivity(
                                this,
                                WebJourneyEndPoint.GeneralEndPoint(forceIgnored)
                            )
                        }
                    }
                }
                if (endPoint.openWithOverlay) {
                    SingletonWebViewFragment.showFromActivity(
                        this,
                        WebJourneyEndPoint.GeneralEndPoint(displayableUrl)
                    )
                }
            }
            is DeeplinkNavigationEndPoint.FitbitAuth -> {
                val authCode = endPoint.code
                if (authCode != null) {
                    lifecycleScope.launch {
                        // A missing verifier is passed as an empty string. If the wallet fragment
                        // is not ready, the code is dropped.
                        getMyWalletFragment()?.exchangeFitbitAuthCode(authCode, FitbitHealthDataHelper.codeVerifier ?: "")
                    }
                }
            }
            is DeeplinkNavigationEndPoint.SuuntoAuth -> {
                val authCode = endPoint.code
                if (authCode != null) {
                    // If the wallet fragment is not ready, the auth code is dropped.
                    lifecycleScope.launch { getMyWalletFragment()?.handleSuuntoAuthCode(authCode) }
                }
            }

            is DeeplinkNavigationEndPoint.MyQrCode -> {
                MyQRCodeFragment.show(this@HomeActivity)
            }
            is DeeplinkNavigationEndPoint.WhatsAppSticker -> {
                lifecycleScope.launch {
                    addWhatsAppStickerPack(endPoint)
                }
            }
            else -> {
                Logger.debug("no handle: $endPoint")
            }
        }
    }

    internal fun showBottomBar() {
        binding.vNfBottomBar.isVisible = true
    }

    internal fun hideBottomBar() {
        binding.vNfBottomBar.isVisible = false
    }

    /**
     * Examples: a fragment call while tab 0 is selected only marks the request pending. The next
     * tab switch call then continues. A fragment call while tab 2 is selected continues at once. A
     * tab switch call with nothing pending returns. Once it continues, the pending flag is cleared
     * and the checks below decide whether the sheet opens.
     */
    internal fun requestNotificationPermission(fromUserSwitchTab: Boolean) {
        if (!fromUserSwitchTab && binding.vNfBottomBar.selectedIndex != 2) {
            // Fragment requested permission dialog, wait for user switch tab
            notificationPermissionPending = true
            return
        } else if (fromUserSwitchTab && !notificationPermissionPending) {
            return
        }
        notificationPermissionPending = false

        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward.
        if (Build.VERSION.SDK_INT < 33 // Not support POST_NOTIFICATIONS
        ) {
            Logger.info("Current system API is [${Build.VERSION.SDK_INT}], no need to request permission")
            return
        }

        // Already made decision, should not request again
        if (SharePreferenceUtil.getPreferences().getBoolean(
                "KEY_IS_REQUESTED_NOTIFICATION_PERMISSION_API33",
                false
            )
        ) {
            return
        }

        // Already have permission
        if (PackageManager.PERMISSION_GRANTED ==
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            return
        }

        // User skipped
        if (SharePreferenceUtil.getPreferences()
                .getBoolean("KEY_SP_NOTIFICATION_PERMISSION_SKIP", false)
        ) {
            return
        }

        // Same dialog already shown
        if (supportFragmentManager.findFragmentByTag("NotificationPermissionBottomSheet") != null) {
            return
        }

        // The tag matches the lookup above, so a second call while the sheet is showing returns
        // early.
        NotificationPermissionBottomSheet().show(
            supportFragmentManager,
            "NotificationPermissionBottomSheet"
        )
    }

    /**
     * Rebuilds the language-dependent UI when the language broadcast arrives. The isRegistered
     * flag makes register and unregister safe to call twice.
     */
    inner class LanguageChangeListener : BroadcastReceiver() {
        private var isRegistered = false
        private val intentFilter = IntentFilter("LANGUAGE_CHANGE_ACTION")

        fun register(context: Context) {
            if (!isRegistered) {
                isRegistered = true
                // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast.
                context.applicationContext
                    .registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            }
        }

        fun unregister(context: Context) {
            if (isRegistered) {
                isRegistered = false
                context.applicationContext.unregisterReceiver(this)
            }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            // Passing the current selectedIndex keeps the same tab selected after the labels are
            // rebuilt.
            initNFBottomBar(binding.vNfBottomBar.selectedIndex)
            initNFOverlayMenu()

            // Clears the cached country codes so they can be loaded again.
            CountryCodeHelper.countryCodes.clear()
            mapOfFragment.forEach { (_, value) ->
                val fragment = value
                if (fragment != null &&
                    !fragment.isDetached && !fragment.isRemoving
                ) {
                    // Only fragments that are attached and not being removed are refreshed; the
                    // Home tab reloads its mall data.
                    when (fragment) {
                        is WebViewContainerFragment -> {
                            Language.getLanguageTag()
                        }
                        is HomeFragment -> fragment.switchMallAndRefresh(true)
                    }
                }
            }
        }
    }

    /**
     * Relays a web broadcast topic and its sender uid to every WebViewContainerFragment in the
     * manager. Missing extras become empty strings.
     */
    inner class WebBroadCastListener : BroadcastReceiver() {
        private var isRegistered = false
        private val intentFilter = IntentFilter("BROADCAST_ACTION_WEB_BROADCAST")

        fun register(context: Context) {
            if (!isRegistered) {
                isRegistered = true
                context.applicationContext
                    .registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            }
        }

        fun unregister(context: Context) {
            if (isRegistered) {
                isRegistered = false
                context.applicationContext.unregisterReceiver(this)
            }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val topic =
                intent.getStringExtra("BROADCAST_KEY_WEB_BROADCAST_TOPIC")
                    ?: ""
            val fromUid =
                intent.getStringExtra("BROADCAST_KEY_WEB_BROADCAST_FROM_UID")
                    ?: ""
            // The two visibility checks are complementary, so each WebViewContainerFragment, shown
            // or hidden, receives exactly one call.
            supportFragmentManager.fragments.forEach { fragment ->
                val tf = fragment
                if (tf is WebViewContainerFragment) {
                    if (!tf.isVisible) tf.sendBroadcastToWeb(topic, fromUid)
                    if (tf.isVisible) {
                        tf.sendBroadcastToWeb(
                            topic,
                            fromUid
                        )
                    }
                }
            }
        }
    }

    /**
     * Refreshes the user workspace whenever the linked tenant corner broadcast arrives. The filter
     * is built inline at registration.
     */
    inner class LinkedTenantCornerListener : BroadcastReceiver() {
        private var isRegistered = false

        fun register(context: Context) {
            if (!isRegistered) {
                isRegistered = true
                context.applicationContext
                    .registerReceiver(
                        this,
                        IntentFilter("BROADCAST_KEY_LINKED_TENANT_CORNER"),
                        Context.RECEIVER_NOT_EXPORTED
                    )
            }
        }

        fun unregister(context: Context) {
            if (isRegistered) {
                isRegistered = false
                // onDestroy passes applicationContext, the same context the receiver was
                // registered on.
                context.unregisterReceiver(this)
            }
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            getUserWorkspace()
        }
    }
}
