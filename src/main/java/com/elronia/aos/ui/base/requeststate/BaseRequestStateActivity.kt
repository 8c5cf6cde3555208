/*
 * Base activity for screens that show request state: it registers logout and self-close broadcast
 * receivers in onCreate and unregisters them in onDestroy, and it drives a start-up chain of app
 * update check, app T&C, on-boarding and PICS/loyalty T&C. The caller's continuation is parked in
 * continueAction and run once, by runAndClearContinueAction, when a step passes or the on-boarding
 * broadcast arrives. It also turns request errors into a network-issue sheet with retry, toggles a
 * loading overlay that blocks the back key, and adjusts display density and font scale before the
 * base context is attached.
 */
package com.elronia.aos.ui.base.requeststate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Operation
import com.elronia.aos.MaintenanceActivity
import com.elronia.aos.R
import com.elronia.aos.common.ITargetSdkUpgradeCompatHandler
import com.elronia.aos.extension.createComponentIntent
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.manager.DeviceDensityManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.repository.AppUpdateRepository
import com.elronia.aos.repository.TncRepository
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.repository.base.Result
import com.elronia.aos.repository.base.SilentRequester
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.ui.SplashActivity
import com.elronia.aos.ui.base.WebJourneyEndPoint
import com.elronia.aos.ui.general.AppUpdateBottomSheet
import com.elronia.aos.ui.general.AppUpdateResultListener
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.ui.tnc.TncDataModel
import com.elronia.aos.ui.tnc.TncUpdateBottomSheet
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenvera.elronia.apollo.graphql.type.TncType

abstract class BaseRequestStateActivity : AppCompatActivity(), IRequestStateView, ITargetSdkUpgradeCompatHandler {

  // region properties

  private val appUpdateRepository = AppUpdateRepository(this.lifecycleScope, this)
  /**
   * tncRepository serves both the app T&C status check and the PICS/loyalty status check below.
   */
  private val tncRepository = TncRepository(this.lifecycleScope, this)

  /**
   * Logout and self-close receivers are registered in onCreate; the on-boarding receiver is
   * registered only when on-boarding starts. Each tracks isRegistered, so the unconditional
   * unregister calls in onDestroy do nothing for a receiver that was never registered.
   */
  private val logoutReceiver = LogoutBroadcastHandler()
  private val selfDestroyReceiver = SelfDestroyBroadcastHandler()
  private val onBoardingReceiver = OnBoardingSetupBroadcastHandler()

  /**
   * Set only when checkAppTermsConditions gets a non-null block, so a later call with null keeps
   * the earlier action. It is cleared by runAndClearContinueAction and by onDestroy.
   */
  private var continueAction: (() -> Unit)? = null

  /**
   * Written by setRequestInProgress; while true, onKeyDown swallows the back key.
   */
  protected var isLoadingShown: Boolean = false

  // endregion


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered once per instance; the isRegistered guard keeps a second call from registering
    // the same receiver twice.
    selfDestroyReceiver.registerSelf(this)
    logoutReceiver.registerSelf(this)
  }

  @CallSuper
  final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
    // The window flag is applied only in this two-argument overload, which the framework calls
    // only for activities with a persistable mode; the usual start path uses onCreate(Bundle).
    super.onCreate(savedInstanceState, persistentState)
    // let the window extend outside the screen decorations
    this.window.setFlags(
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
  }

  @CallSuper
  final override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // Runs after the subclass's onCreate has set its content, so getView() can return the content
    // view here.
    applyInsetsListener(this)
  }

  /**
   * Only on API 35 and up, and only when getView() is non-null, the content view is padded by the
   * system bar insets. The insets are returned unconsumed, so child views still receive them.
   */
  protected fun applyInsetsListener(act: BaseRequestStateActivity) {
    val contentView = getView()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && contentView != null) {
      ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        insets
      }
    }
  }


  // region app update and tnc


  fun checkAppUpdateAndTnC(onNext: () -> Unit) {
    // Precondition: only a HomeActivity may call this; any other subclass fails this cast with a
    // ClassCastException.
    val homeActivity = this as HomeActivity
    // Order is fixed: update check first, then app T&C, and onNext only after both pass.
    this.checkAppUpdate {
      homeActivity.checkAppTermsConditions {
        onNext()
      }
    }
  }


  protected fun checkAppUpdate(onContinue: (() -> Unit)?) {

    // The daily check-in is sent on every update check, whatever the result.
    SilentRequester.sendDailyCheckIn()

    this.appUpdateRepository.checkAppUpdate { appRemoteVersion ->
      val activity = this@BaseRequestStateActivity

      // A null remote version means there is no update to offer, so the chain continues at once.
      if (appRemoteVersion == null) {
        onContinue?.invoke()
        return@checkAppUpdate
      }


      // onContinue is resumed only from onCancel, on the main thread; choosing update opens the
      // download URL in a viewer and leaves the chain waiting.
      val resultListener = AppUpdateResultListener(
        onUpdate = { downloadUrl: String ->
          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = Uri.parse(downloadUrl)
          startActivity(intent)
        },
        onCancel = {
          lifecycleScope.launch(Dispatchers.Main) {
            onContinue?.invoke()
          }
        },
        model = appRemoteVersion,
        activity = this
      )

      // show the update bottom sheet only once
      if (activity.supportFragmentManager.fragments.find { it is AppUpdateBottomSheet } == null) {
        // Reached only when no AppUpdateBottomSheet is attached. If one already is, this call
        // registers nothing and its onContinue is never invoked.
        val fragment = AppUpdateBottomSheet()
        fragment.arguments = Bundle().apply {
          putParcelable("KEY_MODEL", appRemoteVersion)
        }
        // Cleared before being set, so only the newest listener and its onContinue receive the
        // result for this key.
        activity.supportFragmentManager.clearFragmentResultListener("KEY_REQUEST_APP_UPDATE")
        activity.supportFragmentManager.setFragmentResultListener("KEY_REQUEST_APP_UPDATE", activity, resultListener)
        activity.replaceFragment(R.id.fragmentContainer, fragment, null, false)
      }
    }
  }


  /**
   * The app T&C acceptance result comes back through RequestResultListener with code 0. A user who
   * accepted an earlier version gets the update sheet with the new version; a first-time user gets
   * the full T&C web page, where the version string is not used.
   */
  private fun showAppTnc(version: String) {
    supportFragmentManager.clearFragmentResultListener("REQUEST_KEY_APP_TNC_ACCEPTED")
    supportFragmentManager.setFragmentResultListener("REQUEST_KEY_APP_TNC_ACCEPTED", this, RequestResultListener(this, 0))
    // an earlier version was accepted before, show the update bottom sheet
    if (SharePreferenceUtil.getPreferences().contains("KEY_TNC_APP_ACCEPTED_BEFORE")) {
      TncUpdateBottomSheet.show(
        host = this,
        model = TncDataModel(showApp = true, versionApp = version)
      )
    } else {
      SingletonWebViewFragment.showFromActivity(
        this,
        WebJourneyEndPoint.GeneralEndPoint("https://www.mall-app.example/app/tnc"),
        "FRAGMENT_TAG_TNC",
        cancellable = false
      )
    }

  }

  fun checkAppTermsConditions(onContinue: (() -> Unit)?) {
    // The job-running state is only read here and again for the log line below; it does not affect
    // the flow.
    this.tncRepository.isTncJobRunning()
    val singletonWebView =
      supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as? SingletonWebViewFragment
    // True when the singleton web view is visible with the T&C tag, or when a fragment tagged
    // FRAGMENT_TAG_TNC is attached. In that case the method returns before storing onContinue, so
    // that block is not kept.
    val isTncPagesOpened = (singletonWebView != null
        && singletonWebView.internalTag == "FRAGMENT_TAG_TNC"
        && singletonWebView.isVisible)
        || supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_TNC") != null

    Logger.log("T&C job running: ${this.tncRepository.isTncJobRunning()}  T&C pages opened: $isTncPagesOpened")

    if (isTncPagesOpened) {
      return
    }

    onContinue?.let { continueAction = it }
    Logger.log("begin to check all T&C, has continue block? -- ${onContinue != null}")

    // no APP T&C accepted before, start the APP T&C journey without checking the api
    if (!SharePreferenceUtil.getPreferences().contains("KEY_TNC_APP_ACCEPTED_BEFORE")) {
      // First-time path: the empty version is passed because showAppTnc takes the web-page branch
      // when the accepted-before key is missing.
      this.showAppTnc("")
      return
    }

    // check the remote APP T&C status
    this.lifecycleScope.launch(Dispatchers.IO) {
      // Fetched on IO; all UI work switches back to Main.
      val tncStatus = this@BaseRequestStateActivity.tncRepository.getTncStatus(TncType.APP_TNC)
      withContext(Dispatchers.Main) {
        val activity = this@BaseRequestStateActivity

        // if needs to update version
        if (!tncStatus.wasAgreed) {
          // The continuation stays parked until the acceptance result comes back through the
          // listener registered in showAppTnc.
          activity.showAppTnc(tncStatus.version)

          // user already has app tnc
        } else {
          // if user hasn't finished the on-boarding then the on-boarding flow is started instead
          if (activity.startOnBoardingIfNeeded()) {
            // On-boarding takes over here; its receiver later runs the continuation, and the
            // PICS/loyalty check is skipped on this path.
            return@withContext
          }
          activity.lifecycleScope.launch(Dispatchers.IO) {
            // Launched on IO because the status fetch blocks; the method switches to Main itself
            // for UI work.
            activity.checkPICEAndLoyaltyTermsConditions()
          }
        }
      }
    }

  }

  /** api request level error */
  final override suspend fun executeRequest(
    e: ErrorEntity,
    requester: BaseStatusRepository,
    request: Operation<out Operation.Data>?,
    showLoading: Boolean,
    overrideOnRetry: (() -> Unit)?,
    onComplete: (suspend (Operation.Data?) -> Unit)?,
    onError: (suspend (Result.Failure) -> Boolean)?
  ) {
    // On retry, overrideOnRetry wins; otherwise the same repository re-runs the original request
    // with its loading flag and callbacks. With neither, retry does nothing, and dismissing the
    // sheet does nothing either.
    NetworkIssueBottomSheet.showWithErrorCode(
      this@BaseRequestStateActivity,
      this@BaseRequestStateActivity,
      e.errorCode,
      e.requestId,
      onRetry = {
        if(overrideOnRetry != null){
          overrideOnRetry.invoke()
        }else if(request != null){
          requester.getInBackground(request, showLoading, onError, onComplete)
        }
      }
      ,
      onDismissed = {
      }
    )

  }

  final override fun dismissRequestState() {
    // Logout, push-token re-registration and clearing the health store run in this order in one
    // coroutine tied to the activity's lifecycle.
    this.lifecycleScope.launch {
      UserDataManager.logout(this@BaseRequestStateActivity)
      SilentRequester.reregisterPushToken()
      HealthDataStore.clearHealthDataStore(this@BaseRequestStateActivity)
    }
  }


  /**
   * Example: PICS necessary and agreed, loyalty not necessary, gives agreedPICS true and
   * agreedLoyalty true, so the chain continues. PICS necessary with a null status gives false, so
   * the sheet shows PICS with version "".
   */
  internal suspend fun checkPICEAndLoyaltyTermsConditions() {
    val (picsTncStatus, loyaltyTncStatus) = this.tncRepository.getPICSAndLoyaltyStatus()
    withContext(Dispatchers.Main) {
      // if both are un-necessary, then its user already agreed
      if (!picsTncStatus.isNecessary && !loyaltyTncStatus.isNecessary) {
        runAndClearContinueAction(this@BaseRequestStateActivity)
        return@withContext
      }
      // set to be all passed if its un-necessary
      val agreedPICS = if (picsTncStatus.isNecessary) picsTncStatus.status?.wasAgreed == true else true
      val agreedLoyalty = if (loyaltyTncStatus.isNecessary) loyaltyTncStatus.status?.wasAgreed == true else true
      if (agreedPICS && agreedLoyalty) {
        runAndClearContinueAction(this@BaseRequestStateActivity)
      } else {
        TncUpdateBottomSheet.show(
          this@BaseRequestStateActivity,
          TncDataModel(
            showPICS = !agreedPICS,
            showLoyalty = !agreedLoyalty,
            versionLoyalty = loyaltyTncStatus.status?.version ?: "",
            versionPICS = picsTncStatus.status?.version ?: ""
          ))
        // The result listener with code 1 is registered only when a continuation is pending;
        // otherwise the sheet is shown with no listener here.
        if (this@BaseRequestStateActivity.continueAction != null) {
          val activity = this@BaseRequestStateActivity
          activity.supportFragmentManager.clearFragmentResultListener("REQUEST_KEY_OTHER_TNC_ACCEPTED")
          activity.supportFragmentManager.setFragmentResultListener("REQUEST_KEY_OTHER_TNC_ACCEPTED", activity, RequestResultListener(activity, 1))
        }
      }
    }
  }

  /**
   * A missing "interests" key means on-boarding is not finished. The receiver is registered first
   * so the finish broadcast can close the page and resume the chain. Web view animation is turned
   * off until that receiver turns it back on. Dropping the app T&C result listener leaves the
   * on-boarding broadcast as the only way to resume.
   */
  internal fun startOnBoardingIfNeeded(): Boolean {
    // no interests selected yet, start the on-boarding flow
    return if (!SharePreferenceUtil.getPreferences().contains("interests")) {
      this.onBoardingReceiver.registerSelf(this)
      SharePreferenceUtil.getPreferences().edit {
        putBoolean("KEY_SP_SINGLETON_WEBVIEW_ANIMATION", false)
      }
      SingletonWebViewFragment.showFromActivity(
        this,
        WebJourneyEndPoint.GeneralEndPoint("https://www.mall-app.example/app/on-boarding/select-mall"),
        "FRAGMENT_TAG_ON_BOARDING",
        cancellable = false
      )
      supportFragmentManager.clearFragmentResultListener("REQUEST_KEY_APP_TNC_ACCEPTED")
      true
    } else {
      false
    }
  }

  // endregion


  // region activity support


  final override fun attachBaseContext(newBase: Context?) {
    var contextWrapper = newBase
    if (contextWrapper != null) {
      val displayMetrics: DisplayMetrics = contextWrapper.resources.displayMetrics
      val config = contextWrapper.resources.configuration
      // Example: stable density 440 and current 400, which means the user picked a smaller display
      // size; the configuration is forced back to 440 and DeviceDensityManager is flagged.
      if (displayMetrics.densityDpi < DisplayMetrics.DENSITY_DEVICE_STABLE) {
        DeviceDensityManager.densityEnabled = true
        config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
        contextWrapper = contextWrapper.createConfigurationContext(config)
      } else {
        DeviceDensityManager.densityEnabled = false
      }


      // Font scale below 1 is raised to 1
      val defaultConfiguration = Configuration(contextWrapper?.resources?.configuration)
      // Example: font scale 0.85 becomes 1.0, while 1.3 is left alone. A failure from
      // applyOverrideConfiguration is only logged, and attachment goes on with the adjusted
      // density context.
      if (defaultConfiguration.fontScale < 1) {
        defaultConfiguration.fontScale = 1f
        try {
          applyOverrideConfiguration(defaultConfiguration)
        } catch (e: Exception) {
          Logger.logError("Error on applyOverrideConfiguration: ${e.message}")
        }
      }
    }
    super.attachBaseContext(contextWrapper)
  }


  @CallSuper
  override fun onDestroy() {
    super.onDestroy()
    // Cleared so a parked continuation cannot run after the activity is gone. Each unregister is a
    // no-op when its receiver is not registered.
    continueAction = null
    logoutReceiver.unregisterSelf(this)
    selfDestroyReceiver.unregisterSelf(this)
    onBoardingReceiver.unregisterSelf(this)
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Back presses are consumed while the loading overlay is up.
    if (keyCode == KeyEvent.KEYCODE_BACK && isLoadingShown) {
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  @CallSuper
  final override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
  }

  final override fun showErrorMessage(errorMessage: String) {
    // Every error message from the request layer leads to the maintenance screen.
    MaintenanceActivity.startMaintenance(this, errorMessage)
  }

  final override fun setRequestInProgress(requestName: String, show: Boolean) {
    // Example: "GetTnc" on HomeActivity gives false, so no overlay is shown and isLoadingShown is
    // unchanged. Class names are compared as strings via simpleName.
    val shouldShowLoadingView =
      requestName !in listOf(
        "GetHomeContent",
        "GetTncStatus",
        "CreateReceipt",
        "GetInboxNewMessageStatus",
        "GetAppVersion",
        "GetTnc"
      ) && this.javaClass.simpleName !in listOf("SplashActivity", "MaintenanceActivity")

    if (shouldShowLoadingView) {
      // The flag is set at once, while the view change is posted to Main.
      this.isLoadingShown = show

      this.lifecycleScope.launch(Dispatchers.Main) {
        this@BaseRequestStateActivity.findViewById<View>(R.id.loadingView)?.visibility = if (show) View.VISIBLE else View.GONE
      }
    }
  }

  // endregion


  // onboarding is finished
  inner class OnBoardingSetupBroadcastHandler : BroadcastReceiver() {

    /**
     * Guards both directions, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    var isRegistered = false

    fun registerSelf(context: Context) {
      if (!isRegistered) {
        isRegistered = true
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        context.registerReceiver(
          this,
          IntentFilter("BROADCAST_ACTION_ON_BOARDING_SETUP_FINISHED"),
          Context.RECEIVER_NOT_EXPORTED
        )
      }
    }

    fun unregisterSelf(context: Context) {
      if (isRegistered) {
        isRegistered = false
        context.unregisterReceiver(this)
      }
    }

    /**
     * Closes the web view only when it hosts the on-boarding page, restores the animation and, on
     * HomeActivity, the bottom bar. It then runs the parked continuation and unregisters, so it
     * acts once per registration.
     */
    override fun onReceive(context: Context, intent: Intent?) {
      val activity = this@BaseRequestStateActivity

      // close the on-boarding web page
      (activity.supportFragmentManager.findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG") as? SingletonWebViewFragment)?.let { webView ->
        if (webView.internalTag == "FRAGMENT_TAG_ON_BOARDING") {
          webView.hideFragment()
        }
      }

      // re-enable the singleton web view animation
      SharePreferenceUtil.getPreferences().edit {
        putBoolean("KEY_SP_SINGLETON_WEBVIEW_ANIMATION", true)
      }

      if (activity is HomeActivity) {
        activity.showBottomBar()
      }

      // the continue action may be null if no continue block was given
      runAndClearContinueAction(activity)
      // Unregistered last, after the continuation has run.
      this.unregisterSelf(activity)
    }
  }

  inner class LogoutBroadcastHandler : BroadcastReceiver() {
    var isRegistered = false

    fun registerSelf(context: Context) {
      if (!isRegistered) {
        isRegistered = true
        context.registerReceiver(this, IntentFilter("BROADCAST_LOGOUT"), Context.RECEIVER_NOT_EXPORTED)
      }
    }

    fun unregisterSelf(context: Context) {
      if (isRegistered) {
        isRegistered = false
        context.unregisterReceiver(this)
      }
    }

    /**
     * The activity always finishes. Only HomeActivity, SplashActivity and MaintenanceActivity are
     * restarted in a new task; HomeActivity keeps its deep-link data, and its FnB queue job is
     * cancelled first.
     */
    override fun onReceive(context: Context, intent: Intent?) {
      val activity = this@BaseRequestStateActivity

      val activityClassName = activity.javaClass.simpleName
      val isHomeActivity = activity is HomeActivity
      (activity as? HomeActivity)?.fnbQueueJob?.cancel()
      activity.finish()

      val currentActivityClass = when (activityClassName) {
        "HomeActivity" -> HomeActivity::class.java
        "SplashActivity" -> SplashActivity::class.java
        "MaintenanceActivity" -> MaintenanceActivity::class.java
        else -> return
      }
      // Only HomeActivity carries its launch URI into the restart; the other screens restart with
      // no data.
      val uri = if (isHomeActivity) activity.intent?.data else null

      context.createComponentIntent(currentActivityClass).apply {
        // Assigning flags replaces any flags already set on the intent.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        data = uri
        // Marks the restart as coming from inside the app.
        putExtra("KEY_INTENT_IS_FROM_INTERNAL", true)

      }.let { restartIntent -> activity.startActivity(restartIntent) }
    }

  }

  // finish the activity if the activity name matches
  inner class SelfDestroyBroadcastHandler : BroadcastReceiver() {
    var isRegistered = false

    fun registerSelf(context: Context) {
      if (!isRegistered) {
        isRegistered = true
        context.registerReceiver(
          this,
          IntentFilter("BROADCAST_ACTION_ACTIVITY_CLOSE_SELF"),
          Context.RECEIVER_NOT_EXPORTED
        )
      }
    }

    fun unregisterSelf(context: Context) {
      if (isRegistered) {
        isRegistered = false
        context.unregisterReceiver(this)
      }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
      val activity = this@BaseRequestStateActivity

      // The target class name is read from an extra whose key equals the action name; a missing or
      // empty extra never matches.
      val activityName = intent?.getStringExtra("BROADCAST_ACTION_ACTIVITY_CLOSE_SELF") ?: ""
      if (activityName.isNotEmpty() && activityName == activity.javaClass.simpleName) {
        activity.finish()
      }
    }
  }


  companion object {

    /**
     * The action is invoked first and nulled afterwards, so each parked continuation runs at most
     * once per call.
     */
    fun runAndClearContinueAction(activity: BaseRequestStateActivity) {
      activity.continueAction?.invoke()
      activity.continueAction = null
      System.gc()
    }
  }

}
