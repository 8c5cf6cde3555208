/*
 * Hosts a WebView whose page talks to the app through a JavaScript message bridge and answers each
 * bridge request on the native side. onViewCreated binds the layout, prepares a hidden error sheet
 * and calls setUpWebView. setUpWebView configures the WebView, installs a JSBridgeWebViewClient
 * that sends incoming messages to bridgeDelegate, loads the start URI and registers fragment
 * result listeners. Most delegate handlers reply to the page with the message's from_uid, either
 * at once or later from a listener, a lifecycle callback or a suspended continuation. Shared flags
 * tie the steps together: isWebPageFrameworkReady gates URL routing, pendingPushFromUid carries a
 * notification request across onResume, and isFullScreen drives inset padding.
 */
package com.elronia.aos.ui.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentWebviewContainerBinding
import com.elronia.aos.databinding.ItemviewWebviewBinding
import com.elronia.aos.dataobject.BiometricAuthenticationState
import com.elronia.aos.dataobject.BrightnessMode
import com.elronia.aos.dataobject.GetNativeStorageType
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.extension.replyFail
import com.elronia.aos.extension.replyFailWithMessage
import com.elronia.aos.extension.replySuccess
import com.elronia.aos.extension.replySuccessWithMessage
import com.elronia.aos.extension.replyWithStatus
import com.elronia.aos.extension.createActionIntent
import com.elronia.aos.extension.areNotificationsEnabled
import com.elronia.aos.extension.resumeIfActive
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.extension.setScreenBrightness
import com.elronia.aos.extension.applyInsetsPadding
import com.elronia.aos.extension.pxToDp
import com.elronia.aos.helper.BiometricEncryptionHelper
import com.elronia.aos.helper.PreferencesHelper
import com.elronia.aos.helper.WebviewHelper
import com.elronia.aos.login.biometric.BiometricLoginFragment
import com.elronia.aos.login.create.BiometricCreateMainFragment
import com.elronia.aos.login.entity.LoginDeeplinkData
import com.elronia.aos.manager.DeviceBiometricAuthenticationStateHelper
import com.elronia.aos.manager.DeviceDensityManager
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.PushTokenManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.repository.QRCodeScannerRepository
import com.elronia.aos.repository.health.HealthDataRepository
import com.elronia.aos.repository.health.HealthType
import com.elronia.aos.ui.HIDAccessCardActivity
import com.elronia.aos.ui.HomeActivity
import com.elronia.aos.ui.MemberProfileLandingFragment
import com.elronia.aos.ui.MyWalletFragment
import com.elronia.aos.ui.QRCodeScannerDialogFragment
import com.elronia.aos.ui.QrCodeScannerStartDestination
import com.elronia.aos.ui.WebHomePageFragment
import com.elronia.aos.ui.base.requeststate.BaseRequestStateFragment
import com.elronia.aos.ui.general.LoadingDialogFragment
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.ui.health.GoogleFitHelper
import com.elronia.aos.ui.health.HealthConnectHelper
import com.elronia.aos.ui.health.HealthDataStore
import com.elronia.aos.ui.mall.entity.ShoppingMall
import com.elronia.aos.ui.video.VideoPlayerFragment
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.aos.util.ShareUtil
import com.elronia.aos.util.language.Language
import com.elronia.webbridge.BackRequest
import com.elronia.webbridge.BackResponse
import com.elronia.webbridge.BalanceUpdateRequest
import com.elronia.webbridge.BiometricEnableRequest
import com.elronia.webbridge.BiometricIDLoginRequest
import com.elronia.webbridge.BiometricVerifyRequest
import com.elronia.webbridge.BridgeError
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.BrightControlRequest
import com.elronia.webbridge.BroadcastRequest
import com.elronia.webbridge.ClearBrowserHistoryRequest
import com.elronia.webbridge.ClearBrowserHistoryResponse
import com.elronia.webbridge.ClipBoardWriteRequest
import com.elronia.webbridge.ConnectHealthDataRequest
import com.elronia.webbridge.CountryCodeRequest
import com.elronia.webbridge.DatePickerRequest
import com.elronia.webbridge.DialogInputRequest
import com.elronia.webbridge.DialogInputResponse
import com.elronia.webbridge.DisConnectHealthDataRequest
import com.elronia.webbridge.DisableBiometricRequest
import com.elronia.webbridge.DismissRequest
import com.elronia.webbridge.ErrorAlertBoxRequest
import com.elronia.webbridge.ExternalBrowserRequest
import com.elronia.webbridge.GenderRequest
import com.elronia.webbridge.GeneralErrorRequest
import com.elronia.webbridge.InAppBrowserRequest
import com.elronia.webbridge.JSBridgeWebViewClient
import com.elronia.webbridge.LogoutRequest
import com.elronia.webbridge.NativeStorageRequest
import com.elronia.webbridge.OverlayWebViewCompletion
import com.elronia.webbridge.OverlayWebViewRequest
import com.elronia.webbridge.PageLoadingRequest
import com.elronia.webbridge.PingRequest
import com.elronia.webbridge.PongResponse
import com.elronia.webbridge.PushNotificationRequest
import com.elronia.webbridge.QRCodeScannerRequest
import com.elronia.webbridge.ScreenControlRequest
import com.elronia.webbridge.ShareDialogCompletion
import com.elronia.webbridge.ShareDialogRequest
import com.elronia.webbridge.ShareFuncRequest
import com.elronia.webbridge.SuccessAlertBoxRequest
import com.elronia.webbridge.TabBadgeUpdateRequest
import com.elronia.webbridge.TabBadgeUpdateResponse
import com.elronia.webbridge.TabRedirectRequest
import com.elronia.webbridge.TncAcceptRequest
import com.elronia.webbridge.ToastBoxRequest
import com.elronia.webbridge.ToggleTabBarRequest
import com.elronia.webbridge.UnreadIndicatorRequest
import com.elronia.webbridge.UpdateLanguageRequest
import com.elronia.webbridge.UploadNameCardRequest
import com.elronia.webbridge.UploadReceiptRequest
import com.elronia.webbridge.UserTokenUpdateRequest
import com.elronia.webbridge.VersionRequest
import com.elronia.webbridge.VersionResponse
import com.elronia.webbridge.VideoPlayerRequest
import com.elronia.webbridge.WebBridgeDelegate
import com.elronia.webbridge.WebDeeplinkHandlerRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.security.KeyStore
import javax.crypto.SecretKey
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Base fragment for web-backed screens. Subclasses pick the start page with getDefaultUri and fill
 * in the health hooks. The lifecycle overrides marked final keep the setup, teardown, brightness
 * and inset steps the same for every subclass.
 */
open class WebViewContainerFragment : BaseRequestStateFragment(R.layout.fragment_webview_container) {

    /**
     * Set in onViewCreated. Every access goes through ?., so a handler that runs while no view is
     * bound does nothing instead of throwing.
     */
    internal var binding: FragmentWebviewContainerBinding? = null
    /**
     * Assigned in setUpWebView to the client that owns the bridge. Methods outside bridgeDelegate
     * reply to the page through this field because they have no client parameter.
     */
    internal var webViewClient: JSBridgeWebViewClient? = null

    /**
     * Holds the uid of a push-notification request while the system settings screen is open;
     * notifyPushNotificationStatus answers it and clears it on the next onResume.
     */
    internal var pendingPushFromUid: String? = null
    internal var pendingBroadcastTopic: String? = null
    internal var pendingRequestId: String? = null
    /**
     * Replaced in onCreate by the runtime subclass name, so warnings are tagged with the concrete
     * screen.
     */
    private var logTag = "WebViewContainerFragment"

    /**
     * Maximum number of readiness polls in handleUrlToLoad; with reloadDelayMillis the routing
     * broadcast waits at most 20 × 250 ms = 5000 ms.
     */
    internal val retryLimit = 20
    /**
     * Pause between readiness polls in handleUrlToLoad.
     */
    internal val reloadDelayMillis = 250L
    private val defaultUri: Uri = Uri.parse("")

    /**
     * Holds the full URL last built by loadUri, including the appended safe-area and locale
     * parameters. Only this class can write it.
     */
    var currentUrl = ""
        private set

    /**
     * Set to true when the page sends a page-loading bridge message. handleUrlToLoad sets it to
     * false before a full reload and polls it before routing inside an already loaded page.
     */
    internal var isWebPageFrameworkReady: Boolean = false

    /**
     * Guards setUpWebView so settings, the bridge and the listeners are installed once per view.
     * onDestroyView resets it.
     */
    private var isWebViewSetUp: Boolean = false
    /**
     * Written by onScreenControl and read by the insets listener in handleFullScreen, so a change
     * applies at the next inset dispatch.
     */
    internal var isFullScreen: Boolean = false

    /**
     * Behavior of the inline error page. It starts hidden, and onReceivedError collapses it to
     * show the error for the three screen types that handle errors inline.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Prefixes an action key with the runtime class name, so each container subclass gets its own
     * fragment-result keys on the shared activity FragmentManager. For example, a subclass named
     * WebHomePageFragment with the gender key yields "WebHomePageFragment#REQUEST_KEY_GENDER".
     */
    internal fun buildRequestKey(action: String): String {
        return "${this::class.java.simpleName}#$action"
    }

    /**
     * Start page for the screen. setUpWebView loads it first, and loadUri falls back to it when
     * given null; subclasses override it.
     */
    open fun getDefaultUri(): Uri {
        return defaultUri
    }

    /**
     * Runs once per fragment instance, before any view exists.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the concrete subclass name at runtime, so log output names the actual screen
        // rather than the base class.
        logTag = this::class.java.simpleName
    }

    /**
     * Binds the layout, wires the error sheet and its reload button, then sets up the WebView. The
     * binding has to be assigned first, because setUpWebView configures binding.webView and does
     * nothing without it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentWebviewContainerBinding.bind(view).also { b ->
            val sheet = BottomSheetBehavior.from(b.layoutDefaultErrorPage)
            // The error sheet is opened and closed only by code; the user cannot drag it away.
            sheet.isDraggable = false
            // Starts hidden; onReceivedError collapses it to reveal the error.
            sheet.state = BottomSheetBehavior.STATE_HIDDEN
            sheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            bottomSheetBehavior = sheet
            // The reload button's listener receives this fragment and the binding it acts on.
            b.actionReloadButton.setOnClickListener(WebViewClickListener(0, this@WebViewContainerFragment, b))
        }
        // Runs after the binding is set so the WebView exists. isWebViewSetUp turns a second call
        // for the same view into a no-op.
        setUpWebView()
    }

    /**
     * When the fragment is shown again after being hidden, screen brightness returns to the system
     * default. A page that raised brightness has to request it again.
     */
    final override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) setScreenBrightness(BrightnessMode.SYSTEM_DEFAULT)
    }

    /**
     * Coming back from the notification settings screen resumes the fragment, which is when a
     * pending push-notification request is answered.
     */
    final override fun onResume() {
        super.onResume()
        notifyPushNotificationStatus()
    }

    /**
     * Reapplies inset padding each time the fragment starts, using the current isFullScreen value.
     */
    final override fun onStart() {
        super.onStart()
        handleFullScreen()
    }

    /**
     * Tears down the WebView held by the bridge client and the one in the binding before the view
     * is released, and resets brightness on the way out.
     */
    final override fun onDestroyView() {
        webViewClient?.view?.removeAllViews()
        webViewClient?.view?.destroy()
        binding?.let { b ->
            b.webView.removeAllViews()
            b.webView.destroy()
        }
        // The next view (the tab attached again) gets a web view of its own to set up.
        isWebViewSetUp = false
        // Leaving the screen restores system brightness, whatever the page set through
        // onBrightControl.
        setScreenBrightness(BrightnessMode.SYSTEM_DEFAULT)
        super.onDestroyView()
    }

    /**
     * Receives every decoded bridge message from JSBridgeWebViewClient. Handlers that take a
     * from_uid answer by passing that uid back, so the page can match the reply to its request. UI
     * work is moved to Dispatchers.Main or to lifecycleScope's context, which also runs on the
     * main thread.
     */
    private val bridgeDelegate = object : WebBridgeDelegate {

        // The page sends this message when its script framework has started. Besides replying, the
        // handler marks the page ready, which ends the wait in handleUrlToLoad.
        override suspend fun onPageLoadingRequest(
            client: JSBridgeWebViewClient,
            request: PageLoadingRequest?,
            from_uid: String,
        ) {
            LoadingDialogFragment.show(requireActivity())
            client.replySuccess(BridgeMessageType.PAGE_LOADING, from_uid)
            isWebPageFrameworkReady = true
        }

        // Reports the current wall-clock time in milliseconds as the pong payload.
        override suspend fun onPing(
            client: JSBridgeWebViewClient,
            request: PingRequest,
        ): PongResponse {
            return PongResponse(System.currentTimeMillis())
        }

        // Replies success before anything is checked. A missing clipboard service or a null
        // request still leaves the page with a success reply, and nothing is copied.
        override suspend fun onClipboardWriteRequest(
            client: JSBridgeWebViewClient,
            request: ClipBoardWriteRequest?,
            from_uid: String
        ) {
            client.replySuccess(BridgeMessageType.CLIPBOARD_WRITETEXT, from_uid)
            val clipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            request ?: return

            withContext(Dispatchers.Main) {
                // Clipboard access is done on the main thread. The clip gets an empty label and
                // the request's text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", request.text))
            }
        }

        // Maps the page's locale tag to an app language. "zh-CN" becomes SC, "zh-TW" becomes TC,
        // and any other value, including a null language, becomes EN. Without a context no
        // language changes, but success is still sent. A null request returns with no reply.
        override suspend fun onUpdateLanguageRequest(
            client: JSBridgeWebViewClient,
            request: UpdateLanguageRequest?,
            from_uid: String,
        ) {
            request ?: return
            val c = context
            if (c != null) {
                val langType = when (request.language ?: "en") {
                    "zh-CN" -> Language.LanguageType.SC
                    "zh-TW" -> Language.LanguageType.TC
                    else -> Language.LanguageType.EN
                }
                Language.changeLanguage(c, langType, false)
            }
            client.replySuccess(BridgeMessageType.UPDATE_LANG, from_uid)
        }

        // Stores the requested full-screen state on the fragment before calling screenControl on
        // the main thread. A null fullScreen counts as false.
        override suspend fun onScreenControl(
            client: JSBridgeWebViewClient,
            request: ScreenControlRequest,
            from_uid: String,
        ) {
            val isFullScreen = request.fullScreen == true
            this@WebViewContainerFragment.isFullScreen = isFullScreen

            withContext(Dispatchers.Main) {
                screenControl(this@WebViewContainerFragment, client, from_uid)
            }
        }

        override suspend fun onVersionRequest(
            client: JSBridgeWebViewClient,
            request: VersionRequest,
        ): VersionResponse {
            return VersionRequestAction().run()!!
        }

        // The back press is launched on the lifecycle scope, so this handler returns before it
        // runs and sends no reply.
        override suspend fun onDismissRequest(
            client: JSBridgeWebViewClient,
            request: DismissRequest,
        ) {
            lifecycleScope.launch(Dispatchers.Main) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // Runs the selector on the lifecycle scope's context, so it is tied to the fragment's
        // lifecycle and runs on the main thread.
        override suspend fun onGenderRequest(
            client: JSBridgeWebViewClient,
            request: GenderRequest,
            from_uid: String,
        ) {
            return withContext(lifecycleScope.coroutineContext) {
                showGenderSelector(request, from_uid)
            }
        }

        // Goes back one step in the page's own history when it can. Otherwise it passes the back
        // press to the activity, which may close this screen. It answers with an empty
        // BackResponse either way.
        override suspend fun onBackRequest(client: JSBridgeWebViewClient, request: BackRequest): BackResponse {
            return withContext(lifecycleScope.coroutineContext) {
                val webView = binding?.webView
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                BackResponse("")
            }
        }

        override suspend fun onMaintenanceMode() {
            return withContext(lifecycleScope.coroutineContext) { showMaintenanceMode() }
        }

        override suspend fun onCountryCodeRequest(
            client: JSBridgeWebViewClient,
            request: CountryCodeRequest,
            from_uid: String,
        ) {
            return withContext(lifecycleScope.coroutineContext) {
                this@WebViewContainerFragment.onCountryCodeRequest(request, from_uid)
            }
        }

        // A null or empty selection string shows nothing and sends no reply.
        override suspend fun onGeneralSelectorRequest(
            client: JSBridgeWebViewClient,
            selections: String?,
            from_uid: String,
        ) {
            selections?.takeIf { it.isNotEmpty() }?.let {
                withContext(lifecycleScope.coroutineContext) {
                    showGeneralSelector(it, from_uid)
                }
            }
        }

        override suspend fun onDialogInputRequest(
            client: JSBridgeWebViewClient,
            request: DialogInputRequest,
        ): DialogInputResponse {
            // showInputDialog's result is cast to DialogInputResponse. Any other type makes the
            // cast throw ClassCastException.
            return withContext(lifecycleScope.coroutineContext) { showInputDialog(request) as DialogInputResponse }
        }

        // Makes sure a secret key exists under the alias "biometric_v2" in the Android keystore,
        // then shows the biometric login sheet. The result comes back through the listener
        // registered in registerFragmentResultListeners under the same request key, and the sheet
        // carries from_uid so that reply can reach the right request.
        override suspend fun onBiometricIDLoginRequest(
            client: JSBridgeWebViewClient,
            request: BiometricIDLoginRequest,
            from_uid: String,
        ) {
            // load(null) is required before an AndroidKeyStore instance can be read. getKey
            // returns null when the alias is absent.
            val key =
                KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("biometric_v2", null)
            // Creates the key only when the lookup returned nothing or something that is not a
            // SecretKey, so an existing key is reused.
            if (key as? SecretKey == null) BiometricEncryptionHelper.createBiometricKey()

            // Without an activity the sheet is not shown and no reply is sent.
            activity?.supportFragmentManager?.let { fm ->
                LoginDeeplinkData(
                    request.isDeepLink ?: false,
                    request.redirectUrl
                ).also { item ->
                    val requestKey = buildRequestKey(KEY_REQUEST_IS_BIOMETRIC_LOGIN)
                    BiometricLoginFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_FROM_UID", from_uid)
                            putString("KEY_REQUEST_KEY", requestKey)
                            putSerializable("KEY_BUNDLE_LOGIN_DEEPLINK", item)
                        }
                    }.show(fm, "BiometricLoginFragment")
                }
            }
        }

        // Reports whether a biometric token is stored (isTokenAVIL) and whether the device
        // supports biometrics (isDeviceAVIL). A device with hardware but no enrolled biometrics
        // still counts as available. For states other than the three matched below, isDeviceAVIL
        // is left out of the payload.
        override suspend fun onBiometricVerifyRequest(
            client: JSBridgeWebViewClient,
            request: BiometricVerifyRequest?,
            from_uid: String,
        ) {
            val biometricManager by lazy { BiometricManager.from(requireContext()) }
            val authState =
                DeviceBiometricAuthenticationStateHelper.resolveAuthenticationState(biometricManager)
            val biometricToken =
                EncryptedSharePreferenceUtil.sharedPreferences?.getString("BIOMETRIC_TOKEN", String())
            // isTokenAVIL is true only for a stored, non-empty token. A missing preferences store
            // gives null, which also counts as no token.
            var respDataMap =
                mutableMapOf("isTokenAVIL" to !biometricToken.isNullOrEmpty())
            when (authState) {
                BiometricAuthenticationState.BIOMETRIC_SUCCESS -> {
                    respDataMap["isDeviceAVIL"] = true
                }

                BiometricAuthenticationState.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    respDataMap["isDeviceAVIL"] = true
                }

                BiometricAuthenticationState.BIOMETRIC_FAILURE -> {
                    respDataMap["isDeviceAVIL"] = false
                }

                else -> {
                }
            }
            // The reply kind depends only on the token. With a token the map goes out as a status
            // reply; without one it goes out as a failure carrying the same map. Both replies go
            // through the webViewClient field, not the client parameter.
            if (respDataMap["isTokenAVIL"] == true) {
                webViewClient?.replyWithStatus(respDataMap, BridgeMessageType.BIOMETRIC_VERIFY, from_uid)
            } else {
                webViewClient?.replyFailWithMessage(respDataMap, BridgeMessageType.BIOMETRIC_VERIFY, from_uid)
            }
        }

        override suspend fun onConnectHealthDataRequest(
            client: JSBridgeWebViewClient,
            request: ConnectHealthDataRequest?,
            from_uid: String
        ) {
            connectHealthChannel(HealthType.fromRawValue(request?.channel), from_uid, BridgeMessageType.HEALTH_APP_CONNECT_V2)
        }

        override suspend fun onGetHealthDataRequest(
            client: JSBridgeWebViewClient,
            request: ConnectHealthDataRequest?,
            from_uid: String
        ) {
            syncHealthData(from_uid, BridgeMessageType.HEALTH_APP_SYNC_V2)
        }

        override suspend fun onDisConnectHealthDataRequest(
            client: JSBridgeWebViewClient,
            request: DisConnectHealthDataRequest?,
            from_uid: String
        ) {
            unlinkHealthChannel(HealthType.fromRawValue(request?.channel), from_uid, BridgeMessageType.UNLINK_HEALTH_CHANNEL)
        }

        // Removes the stored biometric token when encrypted preferences are available. Success is
        // replied even when they are not.
        override suspend fun onDisableBiometricRequest(
            client: JSBridgeWebViewClient,
            request: DisableBiometricRequest?,
            from_uid: String
        ) {
            EncryptedSharePreferenceUtil.sharedPreferences?.let { prefs ->
                val editor = prefs.edit()
                editor.remove("BIOMETRIC_TOKEN")
                editor.apply()
            }
            webViewClient?.replySuccess(BridgeMessageType.DISABLE_BIOMETRIC, from_uid)
        }

        // Stores the page's tokens, asks for the member profile, then opens the biometric setup
        // screen. That screen reports back under the enable-biometric request key that
        // registerFragmentResultListeners listens on.
        override suspend fun onBiometricEnableRequest(
            client: JSBridgeWebViewClient,
            request: BiometricEnableRequest,
            from_uid: String,
        ) {
            EncryptedSharePreferenceUtil.sharedPreferences?.edit()?.let { editor ->
                if (request.accessToken != null && request.refreshToken != null) {
                    editor.putString(
                        "ACCESS_TOKEN",
                        request.accessToken
                    )
                    editor.putString(
                        "REFRESH_TOKEN",
                        request.refreshToken
                    )
                    editor.apply()
                }
            }
            // The profile is asked for with the tokens this request brings.
            (activity as? BaseFragmentActivity)?.sharedRepository?.fetchMemberProfileData(BiometricEnableLambda.instance)

            val requestKey = buildRequestKey(KEY_REQUEST_ENABLE_BIOMETRIC)
            // The setup screen gets the snack bar state, the deeplink data, from_uid and the
            // request key, so its result can be routed back to this page's request.
            activity.replaceFragment(
                fragment = BiometricCreateMainFragment().apply {
                    arguments = Bundle().apply {
                        putString("KEY_SNACK_BAR_STATE", request.status)
                        putSerializable(
                            "KEY_BUNDLE_LOGIN_DEEPLINK", LoginDeeplinkData(
                                request.isDeepLink ?: false,
                                request.redirectUrl
                            )
                        )
                        putString("KEY_FROM_UID", from_uid)
                        putString("KEY_REQUEST_KEY", requestKey)
                    }
                }
            )
        }

        // The fragment's own onAppTncAccepted runs first, then this screen is popped from the back
        // stack, on the main thread in that order.
        override suspend fun onAppTncAccepted(request: TncAcceptRequest) {
            withContext(Dispatchers.Main) {
                this@WebViewContainerFragment.onAppTncAccepted(request)
                parentFragmentManager.popBackStack()
            }
        }

        // The page counts tabs from 1 and the activity counts from 0. Position 3 becomes index 2
        // and is accepted. Positions 0 and 6 fall outside 0..4 and are answered with a failure. A
        // null request returns with no reply.
        override suspend fun onTabRedirectRequest(
            client: JSBridgeWebViewClient,
            request: TabRedirectRequest?,
            from_uid: String
        ) {
            request ?: return
            val position = request.position - 1
            if (position in 0..4) {
                // Only HomeActivity has the bottom menu. Any other host activity gets a failure
                // reply even for a valid position.
                if(activity is HomeActivity) {
                    (activity as? HomeActivity)?.performBottomMenuItemClicked(position)
                    client.replySuccess(BridgeMessageType.TAB_REDIRECT, from_uid)
                } else {
                    client.replyFail(BridgeMessageType.TAB_REDIRECT, from_uid)
                }
            } else {
                client.replyFail(BridgeMessageType.TAB_REDIRECT, from_uid)
            }
        }

        override suspend fun onShareFunc(
            client: JSBridgeWebViewClient,
            request: ShareFuncRequest?,
            from_uid: String,
        ) {
            // Hands the request's Android share content to ShareUtil and sends no reply.
            ShareUtil.share(requireContext(), request?.aosContent)
        }

        override suspend fun onShareDialogRequest(
            client: JSBridgeWebViewClient,
            request: ShareDialogRequest
        ): ShareDialogCompletion {
            return withContext(lifecycleScope.coroutineContext) { shareDialogRequest(request) }
        }

        // Decides per navigation whether the WebView loads the URL itself. The checks run in
        // order, and only the last branch returns false to let the WebView load. Stripe checkout
        // pages open in an overlay, Stripe-scheme links are swallowed, links the deeplink helper
        // resolves go to in-app navigation, and tel and mailto links open the dialer or mail app.
        // Every branch but the last returns true.
        override fun shouldOverrideUrlLoading(
            client: WebViewClient,
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            // Scheme fragment for Stripe return links, read from resources. Without a context it
            // is null and that branch is skipped.
            val stripeStr = context?.getString(R.string.stripe)
            // Links that the app's deeplink helper cannot resolve are treated as external
            val isExternalUrl = DeeplinkHelper.processDeeplink(request.url) == DeeplinkNavigationEndPoint.Unknown()
            // Stripe checkout pages open in a full-screen overlay WebView with no continuation, so
            // no completion is reported back to the page.
            if (request.url?.host?.contains("checkout.stripe.com") == true) {
                showOverlayWebView(OverlayWebViewRequest(request.url.toString()), null)
            } else if (stripeStr != null && request.url != null && request.url.scheme?.contains(stripeStr) == true) {
                // Stripe-scheme URLs are consumed without being opened.
                return true
            } else if (!isExternalUrl) {
                // A resolvable deeplink is handled in-app instead of being loaded as a page.
                openDeeplink(request.url)
            } else if (request.url?.scheme?.contains("tel") == true) {
                try {
                    // Opens the dialer prefilled with the number. If no app can handle it, the
                    // exception is caught and the method still returns true below.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(request.url.toString())))
                    return true
                } catch (e: Exception) {

                }
            } else if (request.url?.scheme?.contains("mailto") == true) {
                try {
                    val data = Uri.parse(request.url.toString())
                    startActivity(Intent(Intent.ACTION_SENDTO, data))
                } catch (e: Exception) {

                }
            } else {
                // Only URLs that match no rule above reach this branch and are loaded by the
                // WebView.
                return false
            }
            // Every handled case ends here, including tel and mailto links whose activity failed
            // to start.
            return true
        }

        // Shows the loading dialog for every failed resource, but shows an error UI only when the
        // failed request's URL equals the URL the WebView currently shows. Failed images, scripts
        // and other subresources are only logged.
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            Logger.log("${request?.url}")
            Logger.log("${view?.url}")
            LoadingDialogFragment.show(requireActivity())
            if (request?.url?.toString() == view?.url) {
                Log.w(logTag, "showWebViewReloadDialog ${view?.url}")
                // The three screens named here show the inline error page filled with the
                // no-network texts and banner. Every other screen shows a NetworkIssueBottomSheet
                // instead.
                when (this@WebViewContainerFragment) {
                    is MemberProfileLandingFragment, is MyWalletFragment, is WebHomePageFragment -> {
                        binding?.let {
                            val data = BaseErrorCode.NoNetworkErrorCode()
                            it.titleTextview.text = Language.translate(null, data.titleLanguageKey)
                            it.descriptionTextview.text = Language.translate(null, data.descriptionLanguageKey)
                            it.actionReloadButton.text = Language.translate(null, data.primaryCTALanguageKey)
                            it.errorBannerImageview.setImageResource(data.bannerImageResId)
                        }
                        // Collapsing reveals the inline error sheet that onViewCreated left
                        // hidden.
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    else -> {
                        // Closing the sheet reloads the page; the retry callback does nothing.
                        NetworkIssueBottomSheet.showWithCode(
                            activity = requireActivity(),
                            owner = viewLifecycleOwner,
                            onDismissed = { view?.reload() },
                            onRetry = {}
                        )
                    }
                }
            }
        }

        // HTTP error responses are only logged; no error UI is shown.
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?
        ) {
            Logger.log("${request?.url}" + "")
            LoadingDialogFragment.show(requireActivity())
        }

        // Reports a version string written into this handler, not one read from the package.
        override suspend fun onReturnAppVersion(
            client: JSBridgeWebViewClient,
            from_uid: String
        ) {
            client.replyWithStatus(mapOf("version" to "1.3.23"), BridgeMessageType.APP_VERSION, from_uid)
        }

        override suspend fun onReturnXUserAgent(
            client: JSBridgeWebViewClient,
            from_uid: String
        ) {
            // Returns the user agent built by WebviewHelper, which need not match the string set
            // on the WebView in setUpWebView.
            client.replyWithStatus(mapOf("xUserAgent" to WebviewHelper.getDefaultUserAgent2(requireContext())), BridgeMessageType.X_USER_AGENT, from_uid)
        }

        override suspend fun onBicycleVersionCheckRequest(
            client: JSBridgeWebViewClient,
            from_uid: String
        ) {
            client.replyWithStatus(mapOf("version" to "1.0.1"), BridgeMessageType.BICYCLE_VERSION_CHECK, from_uid)
        }

        override suspend fun onEnterHidPage(
            client: JSBridgeWebViewClient,
            from_uid: String
        ) {
            // Opens the access card screen as its own activity and sends no reply.
            startActivity(Intent(activity, HIDAccessCardActivity::class.java))
        }

        // Without a context no reply is sent. Otherwise the page gets whether the app may post
        // notifications.
        override suspend fun onCheckNotificationStatus(
            client: JSBridgeWebViewClient,
            request: GeneralErrorRequest?,
            from_uid: String
        ) {
            context?.let {
                val enabled = it.areNotificationsEnabled()
                client.replyWithStatus(mapOf("enable" to enabled), BridgeMessageType.CHECK_NOTIFICATION_STATUS, from_uid)
            }
        }

        // A null request returns with no reply. A non-null one is shown on the main thread, and
        // showGeneralError gets the client so it can reply.
        override suspend fun onGeneralError(
            client: JSBridgeWebViewClient,
            request: GeneralErrorRequest?,
            from_uid: String
        ) {
            request ?: return
            withContext(Dispatchers.Main) { showGeneralError(request, from_uid, client) }
        }

        override suspend fun onSuccessAlertBoxRequest(
            client: JSBridgeWebViewClient,
            request: SuccessAlertBoxRequest?,
            from_uid: String
        ) {
            request ?: return
            // Runs the success alert on the main thread. The action gets the client and uid so it
            // can reply itself.
            withContext(Dispatchers.Main) { SuccessAlertBoxRequestAction(request, this@WebViewContainerFragment, from_uid, client).run() }
        }

        override suspend fun onErrorAlertBoxRequest(
            client: JSBridgeWebViewClient,
            request: ErrorAlertBoxRequest?,
            from_uid: String
        ) {
            withContext(Dispatchers.Main) { handleErrorAlertBoxRequest(request, from_uid, client) }
        }

        override suspend fun onToastBoxRequest(
            client: JSBridgeWebViewClient,
            request: ToastBoxRequest?,
            from_uid: String
        ) {
            // Success is sent before the toast is shown; a null message still shows a toast.
            client.replySuccess(BridgeMessageType.TRIGGER_TOASTBOX, from_uid)
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), request?.message, Toast.LENGTH_SHORT).show()
            }
        }

        override suspend fun onSetTabBadge(
            client: JSBridgeWebViewClient,
            request: TabBadgeUpdateRequest
        ): TabBadgeUpdateResponse {
            // Runs setTabBadge on the lifecycle scope's context and returns its result as the
            // bridge response.
            return withContext(lifecycleScope.coroutineContext) { setTabBadge() }
        }

        override suspend fun onToggleTabBarRequest(
            client: JSBridgeWebViewClient,
            request: ToggleTabBarRequest,
            from_uid: String
        ) {
            // The action gets the fragment, uid and request; any reply is left to it.
            return withContext(lifecycleScope.coroutineContext) { ToggleTabBarRequestAction(this@WebViewContainerFragment, from_uid, request).run() }
        }

        // Reads or writes one key in plain or encrypted preferences. SET stores the value, always
        // replies success, then runs side effects for some keys. GET serves language files, a set
        // of named values, or a plain stored string. Any other action sends no reply.
        override suspend fun onNativeStorageRequest(
            client: JSBridgeWebViewClient,
            request: NativeStorageRequest,
            from_uid: String
        ) {
            // Only the exact string "UNENCRYPTED" selects plain preferences; every other value,
            // including null, uses encrypted preferences.
            val pref = if (request.storageType == "UNENCRYPTED") {
                SharePreferenceUtil.getPreferences()
            } else {
                EncryptedSharePreferenceUtil.sharedPreferences
            }

            // A write is skipped when the preferences are unavailable, yet the success reply below
            // is still sent.
            if (request.action == "SET") {
                if (pref != null) {
                    PreferencesHelper.putPreference(pref, request.key, request.value)
                }

                // The reply is built by hand as raw JSON with uid, type, code 200, status
                // "success" and data true.
                client.tellRaw(JsonObject(). apply {
                    addProperty("uid", from_uid)
                    addProperty("type", BridgeMessageType.NATIVE_STORAGE.name)
                    addProperty("code", 200)
                    addProperty("status", "success")
                    add("data", JsonPrimitive(true))
                }.toString())

                // Keys are matched case-insensitively, so "Mall" or "MALL" also work. The value
                // must be a ShoppingMall JSON object; on a null result the current mall is kept,
                // but the home screen is still refreshed.
                if(request.key.lowercase() == "mall") {
                    val mall =
                        Gson().fromJson(
                            request.value,
                            ShoppingMall::class.java
                        )
                    mall?.let { MallsManager.setCurrentMall(it) }
                    (activity as? HomeActivity)?.getHomeFragment()?.switchMallAndRefresh(false)
                }
                // Case-insensitive match, as for "mall". Writing interests broadcasts that
                // onboarding setup has finished.
                if(request.key.lowercase() == "interests") {
                    context?.let {
                        it.sendBroadcast(it.createActionIntent("BROADCAST_ACTION_ON_BOARDING_SETUP_FINISHED"))
                    }
                }
                // Unlike the keys above, this key must match exactly.
                if(request.key == "linkedTenantCorner") {
                    context?.let {
                        it.sendBroadcast(it.createActionIntent("BROADCAST_KEY_LINKED_TENANT_CORNER"))
                    }
                }
            } else if (request.action == "GET") {
                // The text after the first hyphen is the locale tag. "language-zh-TW" splits into
                // "language" and "zh-TW" and selects TC; any unmatched tag selects EN.
                if (request.key.startsWith("language-")) {
                    context?.let {
                        val langTag = request.key.split("-", limit = 2).last()
                        val langType = when (langTag) {
                            "zh-CN" -> Language.LanguageType.SC
                            "zh-TW" -> Language.LanguageType.TC
                            else -> Language.LanguageType.EN
                        }
                        // The cached language file takes priority; the bundled asset is read only
                        // when there is no cache.
                        val json = Language.readCachedLanguageJson(it, langType)
                            ?: Language.readAssetLanguageJson(it, langType)
                        // Parsing and serializing again sends the JSON in compact form. Content
                        // that is not a JSON object makes Gson throw instead of replying.
                        val responseString = JsonParser.parseString(json).asJsonObject.toString()
                        client.replySuccessWithMessage(responseString, BridgeMessageType.NATIVE_STORAGE, from_uid)
                    }
                } else {
                    // Other GET keys are looked up by each enum entry's type string; no match
                    // falls through to a plain preference read.
                    when (GetNativeStorageType.values().find { it.type == request.key }) {
                        GetNativeStorageType.ONBOARDING -> {
                            // Answers with the current mall's id and name; both are null when no
                            // mall is set.
                            client.replyWithStatus(
                                mapOf(
                                    "mallId" to MallsManager.getCurrentMall()?.mallId,
                                    "mallName" to MallsManager.getCurrentMall()?.name
                                ), BridgeMessageType.NATIVE_STORAGE, from_uid)
                        }

                        GetNativeStorageType.PLATFORM -> {
                            val json = JsonObject()
                            json.addProperty("platform", "native")
                            client.replySuccessWithMessage(json.toString(), BridgeMessageType.NATIVE_STORAGE, from_uid)
                        }

                        GetNativeStorageType.PUSH_TOKEN -> {
                            // Uses the raw tell form with code 200 and status "success" instead of
                            // the reply helpers.
                            client.tellAsJsonString(
                                BridgeMessageType.NATIVE_STORAGE,
                                mapOf("pushToken" to PushTokenManager.getPushToken()),
                                200,
                                "success",
                                from_uid
                            )
                        }

                        GetNativeStorageType.DEVICE_ID -> {
                            client.tellAsJsonString(
                                BridgeMessageType.NATIVE_STORAGE,
                                mapOf("deviceId" to PushTokenManager.getAndroidId()),
                                200,
                                "success",
                                from_uid
                            )
                        }
                        // Reading linked channels suspends, so the reply is launched on the
                        // lifecycle scope and sent after this handler returns.
                        GetNativeStorageType.HEALTH_CHANNEL_LINKED -> {
                            lifecycleScope.launch {
                                val channels = HealthDataStore.getHealthChannel(requireContext())
                                client.replyWithStatus(
                                    mapOf(GetNativeStorageType.HEALTH_CHANNEL_LINKED.type to channels),
                                    BridgeMessageType.NATIVE_STORAGE,
                                    from_uid
                                )
                            }
                        }
                        GetNativeStorageType.CURRENT_LANGUAGE -> {
                            val localeString = when(Language.currentLanguage) {
                                Language.LanguageType.SC -> "zh-CN"
                                Language.LanguageType.TC -> "zh-TW"
                                else -> "en"
                            }
                            val json = JsonObject()
                            json.addProperty("preferLanguage", localeString)
                            client.replySuccessWithMessage(json.toString(), BridgeMessageType.NATIVE_STORAGE, from_uid)
                        }

                        // Tokens come from whichever store storageType selected. Only when both
                        // tokens are non-null and non-empty is a JSON pair sent. Anything else is
                        // answered with code 400 and status "fail".
                        GetNativeStorageType.USERTOKEN -> {
                            val accessToken =
                                pref?.getString("ACCESS_TOKEN", null)
                            val refreshToken =
                                pref?.getString("REFRESH_TOKEN", null)
                            if (accessToken != null && accessToken.isNotEmpty() && refreshToken != null && refreshToken.isNotEmpty()) {
                                val jsonObject = JsonObject().apply {
                                    addProperty("accessToken", accessToken)
                                    addProperty("refreshToken", refreshToken)
                                }
                                client.replySuccessWithMessage(
                                    jsonObject.toString(),
                                    BridgeMessageType.NATIVE_STORAGE,
                                    from_uid
                                )
                            } else {
                                client.tell(BridgeMessageType.NATIVE_STORAGE, "", 400, "fail", from_uid)
                            }
                        }

                        else -> {
                            // A key that is not stored gives the default value, which is still
                            // sent as a success. No reply is sent only when the preferences
                            // themselves are unavailable.
                            val value =pref?.getString(request.key, "")
                            if (value != null) {
                                client.replySuccessWithMessage(value, BridgeMessageType.NATIVE_STORAGE, from_uid)
                            }
                        }
                    }
                }
            }
        }

        // Replies success first, then needs both seed and point. If either is missing, the update
        // is dropped after the reply.
        override suspend fun onBalanceUpdateRequest(
            client: JSBridgeWebViewClient,
            request: BalanceUpdateRequest?,
            from_uid: String
        ) {
            client.replySuccess(BridgeMessageType.BALANCE_UPDATE, from_uid)
            val seed = request?.seed ?: return
            val point = request.point ?: return

            withContext(Dispatchers.Main) {
                // Passes the values to the fragment's own balance handler on the main thread, then
                // refreshes the home screen.
                this@WebViewContainerFragment.onBalanceUpdateRequest(seed, point)
                (activity as? HomeActivity)?.getHomeFragment()?.switchMallAndRefresh(false)
            }
        }

        // Maps the request's type string to a scanner destination. Tab bar, profile and tenant
        // corner open the camera scanner. Wallet and reward catalogue fetch sheet data directly
        // from the request's id. An unknown type is answered with a failure.
        override suspend fun onQRCodeScanner(
            client: JSBridgeWebViewClient,
            request: QRCodeScannerRequest,
            from_uid: String
        ) {
            val qrCodeRepository = QRCodeScannerRepository(lifecycleScope, this@WebViewContainerFragment)

            // Extract data from the request
            val code = request.data?.get("id")?.toString()
            // The qty value is read as text and then parsed, so "2" and "2.0" both give 2.0.
            // Non-numeric text gives null.
            val quantity = request.data?.get("qty")?.toString()?.toDoubleOrNull()

            when (when (request.type) {
                "QRCODE_SCANNER_TYPE_MY_PROFILE" -> QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_PROFILE
                "QRCODE_SCANNER_TYPE_TAB_BAR" -> QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR
                "QRCODE_SCANNER_TYPE_TENANT_CORNER" -> QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TENANT_CORNER
                "QRCODE_SCANNER_TYPE_MY_WALLET" -> QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET
                "QRCODE_SCANNER_TYPE_REWARD_CATALOGUE" -> QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE
                else -> null
            }) {
                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR -> {
                    showQRCodeScannerDialog(QrCodeScannerTabBarAction(this@WebViewContainerFragment))
                }

                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_PROFILE -> {
                    showQRCodeScannerDialog(QrCodeScannerMyProfileAction(this@WebViewContainerFragment))
                }

                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET -> {
                    // The wallet sheet needs a non-empty id and a numeric quantity. When either is
                    // missing, nothing happens and no reply is sent.
                    if (code != null && code.isNotEmpty() && quantity != null) {
                        // The sheet handler gets the quantity, code and uid; the result of the
                        // repository call reaches the page through it.
                        qrCodeRepository.getCouponBottomSheetData(id = code, onComplete = WalletRewardDetailSheetHandler(this@WebViewContainerFragment, quantity, code, from_uid))
                    }
                }

                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE -> {
                    // The reward sheet needs only a non-empty id; without one no reply is sent.
                    if (code != null && code.isNotEmpty()) {
                        qrCodeRepository.getOfferBottomSheetData(id = code, onComplete = RewardDetailSheetHandler(this@WebViewContainerFragment, from_uid))
                    }
                }

                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TENANT_CORNER -> {
                    showQRCodeScannerDialog(TenantCornerAction(this@WebViewContainerFragment))
                }

                else -> {
                    // send Fail
                    client.replyFail(BridgeMessageType.QRCODE_SCANNER, from_uid)
                }
            }
        }

        override suspend fun onLogoutRequest(client: JSBridgeWebViewClient, request: LogoutRequest?) {
            // Logout runs in a coroutine launched on the lifecycle scope, so this handler returns
            // at once and sends no reply.
            lifecycleScope.launch { logoutFromRequest() }
        }

        override suspend fun onCustomMessageRequest(client: JSBridgeWebViewClient, data: Map<String, Any>): Map<String, Any> {
            TODO("Not yet implemented")
        }

        // Passes the page's topic and uid to the rest of the app as an app-level broadcast.
        // Nothing is replied here; sendBroadcastToWeb can later answer with the same uid.
        override suspend fun onBroadcastRequest(
            client: JSBridgeWebViewClient,
            request: BroadcastRequest,
            from_uid: String
        ) {
            context?.let {
                it.sendBroadcast(
                    it.createActionIntent("BROADCAST_ACTION_WEB_BROADCAST")
                        .putExtra("BROADCAST_KEY_WEB_BROADCAST_TOPIC", request.topic)
                        .putExtra("BROADCAST_KEY_WEB_BROADCAST_FROM_UID", from_uid)
                )
            }
        }

        // Stores both tokens, replies success and then refreshes user-dependent parts of the home
        // screen. The engagement box is fetched only when UserDataManager reports a logged-in
        // user. When encrypted preferences are unavailable the tokens are not stored and a failure
        // is replied.
        override suspend fun onUserTokenUpdate(
            client: JSBridgeWebViewClient,
            request: UserTokenUpdateRequest,
            from_uid: String
        ) {
            val accessToken = request.accessToken
            val refreshToken = request.refreshToken
            // The tokens are written as given; null values are passed to putString unchanged.
            EncryptedSharePreferenceUtil.sharedPreferences?.edit()?.also { editable ->
                editable.putString("ACCESS_TOKEN", accessToken)
                editable.putString("REFRESH_TOKEN", refreshToken)
                editable.apply()
                client.replySuccess(BridgeMessageType.UPDATE_USERTOKEN, from_uid)

                (activity as? HomeActivity)?.run {
                    // These refresh calls run only when the host is HomeActivity, after the
                    // success reply has been sent.
                    getUserWorkspace()
                    subscribeFnBQueuing()
                    getHomeFragment()?.run {
                        if(UserDataManager.isLoggedIn()) {
                            viewModel.fetchEngagementBox()
                        }
                    }
                }
            } ?: run {
                client.replyFail(BridgeMessageType.UPDATE_USERTOKEN, from_uid)
            }
        }

        override suspend fun onDatePickerRequest(client: JSBridgeWebViewClient, request: DatePickerRequest?, from_uid: String) {
            return withContext(lifecycleScope.coroutineContext) { handleDatePickerRequest(request, from_uid) }
        }

        override suspend fun onMessageSerializationError(error: BridgeError) {
            TODO("Not yet implemented")
        }

        override suspend fun onDisConnectProfile(client: JSBridgeWebViewClient, from_uid: String) {
            lifecycleScope.launch { handleDisconnectProfile() }
        }

        // Replies success first, then turns the page's path into a Uri and opens it as a deeplink
        // on the main thread.
        override suspend fun onDeeplinkHandling(client: JSBridgeWebViewClient, request: WebDeeplinkHandlerRequest, from_uid: String) {
            client.replySuccess(BridgeMessageType.DEEPLINK_HANDLER, from_uid)

            val deeplinkString = request.path
            Logger.log("deeplink path from web handler = $deeplinkString")
            val deeplink = Uri.parse(deeplinkString)
            Logger.log("deeplink from web handler = $deeplink")
            if (deeplink != null) {
                withContext(Dispatchers.Main) {
                    openDeeplink(deeplink)
                }
            }
        }

        // Success is sent before the request is checked, so a null request is acknowledged and
        // nothing opens.
        override suspend fun onOpenInAppBrowserRequest(client: JSBridgeWebViewClient, request: InAppBrowserRequest?, from_uid: String) {
            client.replySuccess(BridgeMessageType.IN_APP_BROWSER, from_uid)
            request ?: return

            // The action gets the client and uid, so it can report back to the page on its own.
            withContext(lifecycleScope.coroutineContext) {
                OpenInAppBrowserAction(request, this@WebViewContainerFragment, client, from_uid).run()
            }
        }

        // Acknowledges first, then hands the URL to whatever activity handles ACTION_VIEW for it.
        override suspend fun onOpenExternalBrowserRequest(client: JSBridgeWebViewClient, request: ExternalBrowserRequest?, from_uid: String) {
            client.replySuccess(BridgeMessageType.EXTERNAL_BROWSER, from_uid)
            request ?: return

            withContext(lifecycleScope.coroutineContext) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url)))
            }
        }

        // Clears the cache and history on the lifecycle scope, then answers with an empty
        // response.
        override suspend fun onClearBrowserHistoryRequest(client: JSBridgeWebViewClient, request: ClearBrowserHistoryRequest): ClearBrowserHistoryResponse {
            return withContext(lifecycleScope.coroutineContext) {
                clearWebViewHistory()
                ClearBrowserHistoryResponse()
            }
        }

        override suspend fun onUploadReceiptRequest(client: JSBridgeWebViewClient, request: UploadReceiptRequest?) {
            withContext(lifecycleScope.coroutineContext) { UploadReceiptRequestAction(this@WebViewContainerFragment, request).run() }
        }

        // A null request or a null unread value clears the indicator; only an explicit true sets
        // it.
        override suspend fun onUnreadIndicatorRequest(client: JSBridgeWebViewClient, request: UnreadIndicatorRequest?, from_uid: String) {
            (activity as? HomeActivity)?.controlUnreadMessageStatus(request?.unread == true)
            client.replySuccess(BridgeMessageType.UNREAD_INDICATOR, from_uid)
        }

        // Runs the permission request on the main thread; requestNotificationPermissionFromRequest
        // receives the client and uid to answer with.
        override suspend fun onNotificationPermissionRequest(client: JSBridgeWebViewClient, from_uid: String) {
            return withContext(Dispatchers.Main) {
                requestNotificationPermissionFromRequest(client, from_uid)
            }
        }

        // No reply is sent now. The uid is saved, the settings screen opens, and onResume answers
        // with the resulting notification state when the user returns.
        override suspend fun onPushNotificationRequest(client: JSBridgeWebViewClient, request: PushNotificationRequest, from_uid: String) {
            withContext(Dispatchers.Main) {
                pendingPushFromUid = from_uid
                openNotificationSettings()
            }
        }

        override suspend fun onUploadNameCardRequest(client: JSBridgeWebViewClient, request: UploadNameCardRequest, from_uid: String) {
            return withContext(Dispatchers.Main) {
                UploadNameCardRequestAction(this@WebViewContainerFragment, request, from_uid).run()
            }
        }

        // The player receives the request key built here. Its result reaches the video listener in
        // registerFragmentResultListeners, which is bound to the fragment's lifecycle rather than
        // the view's. Without an activity no player is shown.
        override suspend fun onVideoPlayer(client: JSBridgeWebViewClient, request: VideoPlayerRequest, from_uid: String) {
            activity?.supportFragmentManager?.let { fm ->
                val resultKey = buildRequestKey(KEY_RESULT_VIDEO_PLAYER)
                VideoPlayerFragment().apply {
                    arguments = Bundle().apply {
                        // Skipping is allowed only when the request says true explicitly; null
                        // counts as false.
                        putBoolean("isSkipAllowed", request.skipAllowed == true)
                        putString("KEY_FROM_UID", from_uid)
                        putString("KEY_REQUEST_KEY", resultKey)
                    }
                }.show(fm, "VideoPlayerFragment")
            }
        }

        // Suspends the bridge call until the overlay ends. The continuation goes to
        // showOverlayWebView, and the call resumes when completeOverlayWebView is called with it.
        override suspend fun onOverlayWebViewRequest(
            client: JSBridgeWebViewClient,
            request: OverlayWebViewRequest
        ): OverlayWebViewCompletion {
            return withContext(lifecycleScope.coroutineContext) {
                suspendCancellableCoroutine<OverlayWebViewCompletion> { continuation ->
                    showOverlayWebView(request, continuation)
                }
            }
        }

        override suspend fun onBrightControl(
            client: JSBridgeWebViewClient,
            request: BrightControlRequest,
            from_uid: String
        ) {
            withContext(Dispatchers.Main) {
                // Brightness changes run on the main thread; the fragment's handler gets the
                // client and uid to reply.
                this@WebViewContainerFragment.onBrightControl(request, client, from_uid)
            }
        }
    }

    /**
     * Each result key is prefixed by buildRequestKey, so results only reach the subclass that
     * opened the dialog. Registering again under the same key replaces the earlier listener. Each
     * listener gets this fragment and a code of its own. Most listeners are bound to
     * viewLifecycleOwner and are dropped when the view is destroyed, so this must run only while a
     * view exists, as it does from setUpWebView.
     */
    open fun registerFragmentResultListeners() {
        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_REQUEST_IS_BIOMETRIC_LOGIN),
            viewLifecycleOwner,
            WebViewResultListener(this, 4)
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_REQUEST_GENDER),
            viewLifecycleOwner,
            WebViewResultListener(this, 7)
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_REQUEST_COUNTRY_CODE),
            viewLifecycleOwner,
            WebViewResultListener(this, 5)
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_REQUEST_GENERAL_SELECTOR),
            viewLifecycleOwner,
            WebViewResultListener(this, 8)
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_REQUEST_ENABLE_BIOMETRIC),
            viewLifecycleOwner,
            WebViewResultListener(this, 6)
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_REQUEST_GENERAL_DATE_PICKER),
            viewLifecycleOwner,
            WebViewResultListener(this, 2)
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_RESULT_CWB_COUPON_WEB_BRIDGE_ACTION),
            viewLifecycleOwner,
            WebViewResultListener(this, 1)
        )

        // This one is tied to the fragment's lifecycle instead of the view's, so it stays
        // registered until the fragment itself is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_RESULT_VIDEO_PLAYER),
            this,
            WebViewResultListener(this, 3)
        )

        activity?.supportFragmentManager?.setFragmentResultListener(
            buildRequestKey(KEY_REQUEST_UPLOAD_NAME_CARD),
            viewLifecycleOwner,
            WebViewResultListener(this, 0)
        )
    }

    /**
     * Installs everything the page needs, in this order: settings, JavaScript interfaces, the
     * bridge client, the file-chooser chrome client, the first load, and the result listeners. The
     * flag is set last, so an early return leaves the setup to be tried again. A null context
     * returns before anything is installed.
     */
    private fun setUpWebView() {
        if (isWebViewSetUp) return
        val context = context ?: return
        WebView.setWebContentsDebuggingEnabled(false)
        val cookieManager = CookieManager.getInstance()
        binding?.let {
            // The page may set and read third-party cookies within this WebView.
            cookieManager.setAcceptThirdPartyCookies(it.webView, true)
            val webSettings: WebSettings = it.webView.settings
            // Fixed user agent string; every page request sends it instead of the WebView's
            // default.
            webSettings.userAgentString = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/123.0.6312.40 Mobile Safari/537.36 ElroNia"
            webSettings.javaScriptEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.domStorageEnabled = true
            webSettings.loadsImagesAutomatically = true
            // HTTPS pages may not load HTTP subresources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // When density scaling is enabled, page text is drawn at 120 % of normal size.
            if (DeviceDensityManager.densityEnabled) webSettings.textZoom = 120

            // The page sees these objects as window.isAndroid and window.androidBridge.
            it.webView.addJavascriptInterface(PingBridge(), "isAndroid")
            it.webView.addJavascriptInterface(MessagePortBridge(this), "androidBridge")
            // The client is stored in webViewClient as it is created, so later replies use the
            // same bridge instance the WebView uses.
            it.webView.webViewClient = JSBridgeWebViewClient(context, it.webView, bridgeDelegate).also { client -> webViewClient = client }
        }

        // Handles only file chooser requests: it asks for storage permission when needed, opens an
        // image picker and returns the chosen URIs to the page.
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            // Callback from the page's current file input. Each path answers it once and then
            // clears it, because a callback left unanswered would keep the page waiting.
            private var filePath: ValueCallback<Array<Uri>>? = null

            // registerForActivityResult must run before the fragment reaches STARTED. That holds
            // when setUpWebView is called from onViewCreated.
            private val activityResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    handleActivityResult(result.resultCode, result.data)
                }

            // If permission is granted, the picker opens with single-item selection, since
            // EXTRA_ALLOW_MULTIPLE is not set. If it is denied, the page's callback gets null so
            // the file input is released.
            private val requestPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                    if (isGranted) {
                        val data = Intent(Intent.ACTION_GET_CONTENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "image/*"
                            putExtra(
                                Intent.EXTRA_MIME_TYPES,
                                arrayOf("image/jpeg", "image/png", "image/webp", "image/heic")
                            )
                        }
                        activityResultLauncher.launch(data)
                    } else {
                        filePath?.onReceiveValue(null)
                        filePath = null
                    }
                }

            // Turns a picker result into the URI array the page expects. With more than one item,
            // clipData holds all of them; otherwise intent.data holds the single pick. A cancelled
            // or failed pick gives null.
            private fun handleActivityResult(resultCode: Int, data: Intent?) {
                val uriList = if (resultCode == Activity.RESULT_OK) {
                    data?.let { intent ->
                        // Check for multiple files (clipData)
                        intent.clipData?.itemCount?.let { count ->
                            if(count > 1) {
                                // Three selected images give count 3 and an array of three URIs.
                                // Any item without a URI becomes null and is filtered out below.
                                Array(count) { index -> intent.clipData?.getItemAt(index)?.uri }
                            } else {
                                arrayOf(intent.data)
                            }
                        } ?: arrayOf(intent.data)
                    }
                } else {
                    null
                }

                // A successful pick whose URIs are all null sends an empty array rather than null.
                uriList?.let { uris ->
                    filePath?.onReceiveValue(uris.filterNotNull().toTypedArray())
                } ?: run {
                    filePath?.onReceiveValue(null)
                }

                filePath = null
            }

            // Always returns true, which tells the WebView the app will answer filePathCallback.
            override fun onShowFileChooser(webView: WebView?,filePathCallback: ValueCallback<Array<Uri>>?,fileChooserParams: FileChooserParams?): Boolean {
                filePath = filePathCallback

                // Holding the storage read permission decides whether the picker opens directly or
                // a permission request comes first.
                val hasPermission = ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED

                // Scenario 1: Permission is not granted
                if (!hasPermission) {
                    // Check if the permission rationale should be shown
                    val shouldShowPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )

                    if (shouldShowPermission) {
                         requestPermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                         requestPermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                }
                // Scenario 2: Permission is granted
                else {
                    // Open and open-multiple modes get the image picker with multi-select allowed.
                    // Save mode gets an immediate null answer.
                    if(fileChooserParams?.mode == FileChooserParams.MODE_OPEN || fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            addCategory(Intent.CATEGORY_OPENABLE)
                            type = "image/*"
                            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/webp", "image/heic"))
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                         activityResultLauncher.launch(intent)
                    } else {
                        filePath?.onReceiveValue(null)
                        filePath = null
                    }
                }
                // Returning true means the app now owns filePath and must answer it.
                return true
            }
        }

        Language.getLanguageTag()
        // The first page is the subclass's default URI, decorated by loadUri.
        loadUri(getDefaultUri())
        // Registered here so the listeners exist before any bridge message can open a dialog that
        // returns a result.
        registerFragmentResultListeners()
        isWebViewSetUp = true
    }

    open fun connectHealthChannel(type: HealthType, fromUid: String, bridgeType: BridgeMessageType) {}
    open fun syncHealthData(fromUid: String, bridgeType: BridgeMessageType) {}
    open fun unlinkHealthChannel(type: HealthType, fromUid: String, bridgeType: BridgeMessageType) {}

    /**
     * Unlinks every stored health channel through the repository, using the channel list in
     * HealthDataStore. Only when that succeeds is each channel also disconnected on the device.
     * The local store is cleared either way, and the repository's outcome is returned.
     */
    internal suspend fun deregisterAllHealthData(context: Context): Boolean {
        val repository = HealthDataRepository(lifecycleScope, this)
        val types = HealthDataStore.getHealthChannel(requireContext())
            .map { HealthType.fromRawValue(it) }
            .toList()
        val isUnlinked = repository.unLinkHealthChannel(types)
        if (isUnlinked) {
            // The stored list is read again here, before the store is cleared below.
            for (channel in HealthDataStore.getHealthChannel(context)) {
                disconnectHealthChannel(context, HealthType.fromRawValue(channel))
            }
        }
        // The local health data store is cleared even when unlinking failed
        HealthDataStore.clearHealthDataStore(context)
        return isUnlinked
    }

    /**
     * Removes the channel from the local store first, then runs the cleanup specific to that
     * source. Other types only lose their stored entry.
     */
    suspend fun disconnectHealthChannel(context: Context, type: HealthType) {
        HealthDataStore.removeHealthChannel(context, type)
        when (type) {
            HealthType.HealthConnect -> HealthConnectHelper.revokeAllPermission(context)
            HealthType.GoogleFit -> GoogleFitHelper.disconnect(context)
            HealthType.Fitbit -> HealthDataStore.clearLocalFitbitMessage(context)
            HealthType.Suunto -> HealthDataStore.clearLocalSuuntoMessage(context)
            else -> {}
        }
    }

    /**
     * Asks for camera permission and then opens the scanner dialog. It is shown in the child
     * fragment manager, and the action runs when a scan is done.
     */
    internal fun showQRCodeScannerDialog(action: () -> Unit) {
        QRCodeScannerDialogFragment.requestCameraAndOpen(requireContext(), childFragmentManager, action)
    }

    /**
     * Resumes a suspended overlay request with whether it was cancelled and the URLs it collected.
     * With a null continuation, as for overlays opened from shouldOverrideUrlLoading, nothing is
     * sent.
     */
    internal fun completeOverlayWebView(
        isCancelled: Boolean,
        urls: List<String>,
        continuation: Continuation<OverlayWebViewCompletion>?
    ) {
        val completion = OverlayWebViewCompletion(isCancelled, urls)
        if (continuation != null) {
            continuation.resumeIfActive(completion)
        }
    }

    /**
     * Clears the WebView cache, including disk files, and its history. It also tells the bridge
     * client to clear history again after the next request, so a page that is still loading cannot
     * stay reachable by going back.
     */
    internal fun clearWebViewHistory() {
        binding?.webView?.let { webView ->
            webView.clearCache(true)
            webView.clearHistory()
        }
        webViewClient?.clearHistoryAfterNextRequest()
    }

    /**
     * Answers a pending push-notification request once with the current notification setting, then
     * clears the pending uid so a later resume sends nothing.
     */
    fun notifyPushNotificationStatus() {
        pendingPushFromUid?.let { from_uid ->
            webViewClient?.replyWithStatus(
                mapOf("enable" to requireContext().areNotificationsEnabled()),
                BridgeMessageType.PUSH_NOTIFICATION,
                from_uid
            )
            pendingPushFromUid = null
        }
    }

    /**
     * Opens this app's notification settings by a package name written in the code; the result
     * comes back through onResume.
     */
    fun openNotificationSettings() {
        val notificationSettingsIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, "com.elronia.aos")
        startActivity(notificationSettingsIntent)
    }

    /**
     * Sends a topic to the page as a BROADCAST reply under the uid of the broadcast request that
     * produced it.
     */
    fun sendBroadcastToWeb(topic: String, from_uid: String) {
        webViewClient?.replyWithStatus(
            mapOf("topic" to topic),
            BridgeMessageType.BROADCAST,
            from_uid
        )
    }

    /**
     * Sends an unsolicited broadcast to the page with uid "0". The topic is put last, so it
     * replaces any "topic" pair in data. For example, ("PAGE_ROUTING", "url" to u) sends url and
     * topic.
     */
    fun sendBroadcastWithData(topic: String, vararg data: Pair<String, Any?>) {
        val dataMap = mutableMapOf<String, Any?>()
        dataMap.putAll(data.toList())
        dataMap["topic"] = topic
        webViewClient?.replyWithStatus(
            dataMap,
            BridgeMessageType.BROADCAST,
            "0"
        )
    }

    /**
     * Reports the name card upload result to the request identified by from_uid.
     */
    fun notifyUploadNameCard(from_uid: String, success: Boolean) {
        webViewClient?.replyWithStatus(
            mapOf("success" to success),
            BridgeMessageType.UPLOAD_NAME_CARD,
            from_uid
        )
    }

    /**
     * Routes to a URL. When a page is already loaded and no forced reload is asked for, it sends a
     * PAGE_ROUTING broadcast so the page can navigate by itself. Otherwise it reloads the WebView
     * with the new URL, or runs the full setup if the view has not been set up yet.
     */
    fun handleUrlToLoad(url: String, isForceReload: Boolean) {
        if (!isForceReload && binding?.webView?.url != null) {
            // The page is already loaded: route by web broadcast
            GlobalScope.launch {
                var attempts = 0
                // Waits at most retryLimit × reloadDelayMillis, 5000 ms, for the page to report
                // ready. When the wait runs out, the broadcast is sent anyway.
                while (!isWebPageFrameworkReady && attempts < retryLimit) {
                    delay(reloadDelayMillis)
                    attempts++
                }
                // Broadcasts go out on the main thread, where the WebView has to be called.
                withContext(Dispatchers.Main) {
                    sendBroadcastWithData("PAGE_ROUTING", "url" to url)
                }
            }
            return
        }
        // The new page must send its own page-loading message before routing broadcasts go out
        // without waiting.
        isWebPageFrameworkReady = false
        webViewClient?.view?.stopLoading()
        if (isWebViewSetUp) {
            loadUri(Uri.parse(url))
            // Runs after the new load starts, so the history from earlier pages is dropped and
            // going back cannot return to them.
            clearWebViewHistory()
        } else {
            setUpWebView()
        }
    }

    /**
     * Copies the URI's scheme, authority, path, query and fragment, keeping their encoding, then
     * appends safe-area values and the current locale before loading. A null uri uses
     * getDefaultUri. The result is stored in currentUrl.
     */
    internal fun loadUri(uri: Uri?) {
        val finalUri = uri ?: getDefaultUri()

        val language = Language.getLanguageTag()
        // Existing query parameters are kept, and the new ones are appended after them.
        val builder = Uri.Builder()
                .scheme(finalUri.scheme)
                .encodedAuthority(finalUri.encodedAuthority)
                .encodedPath(finalUri.encodedPath)
                .encodedQuery(finalUri.encodedQuery)
                .encodedFragment(finalUri.encodedFragment)
                .appendQueryParameter("safeAreaTop", "52")
                .appendQueryParameter("safeAreaBottom", pxToDp(0).toString())
        // With pxToDp(0) written as b, the tab bar height is b + 22, and safeAreaBottomWithTabBar
        // below becomes b + (b + 22) = 2b + 22.
        val tabBarHeight = pxToDp(0) + 22
        val url = builder
                .appendQueryParameter("safeAreaBottomWithTabBar", (pxToDp(0) + tabBarHeight).toString())
                .appendQueryParameter("locale", language)
                .build()
                .toString()

        Logger.log("load url: $url")
        currentUrl = url
        if (currentUrl.isNotEmpty()) {
            binding?.webView?.loadUrl(currentUrl)
        }
    }

    /**
     * Shows a full-screen bottom sheet with its own WebView. The sheet's listener gets a fresh URL
     * list, a shared boolean flag, this fragment and the optional continuation, so it can end a
     * suspended overlay request when the sheet finishes.
     */
    fun showOverlayWebView(request: OverlayWebViewRequest, continuation: Continuation<OverlayWebViewCompletion>? = null) {
        val bottomSheetFragment = BaseBottomSheetFragment<ItemviewWebviewBinding>()
        val binding = ItemviewWebviewBinding.inflate(layoutInflater, null, false)
        bottomSheetFragment.configure(binding, BaseBottomSheetFragment.HeightType.FULL_SCREEN)

        bottomSheetFragment.listener = WebViewContainerFragmentHandleOverlayWebView1(ArrayList(), request, Ref.BooleanRef(), this, continuation, bottomSheetFragment)
        // The tag is the host activity's local class name.
        bottomSheetFragment.show(childFragmentManager, activity?.localClassName)
    }

    /**
     * Pads the content container for system insets, depending on isFullScreen. It uses the current
     * insets at once when they are available, and then on every later inset dispatch.
     */
    fun handleFullScreen() {
        binding?.let {
            val windowInsetsCompat = ViewCompat.getRootWindowInsets(it.root)
            val contentContainer = it.contentContainer
            if (windowInsetsCompat != null) {
                contentContainer.applyInsetsPadding(windowInsetsCompat, isFullScreen)
            }
            // The listener reads isFullScreen at each dispatch, so a later screen-control request
            // changes the padding the next time insets are applied.
            ViewCompat.setOnApplyWindowInsetsListener(contentContainer) { _, insets ->
                it.contentContainer.applyInsetsPadding(insets, isFullScreen)
                insets
            }
        }
    }

    /**
     * Result keys are never used bare; buildRequestKey prefixes each with the runtime class name
     * before registering or passing it to a dialog.
     */
    companion object {
        private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        private const val KEY_REQUEST_UPLOAD_NAME_CARD = "tenantCornerUploadCardSuccess"
        private const val KEY_RESULT_CWB_COUPON_WEB_BRIDGE_ACTION = "successfulCoupon"
        private const val KEY_REQUEST_IS_BIOMETRIC_LOGIN = "REQUEST_KEY_IS_BIOMETRIC_LOGIN"
        private const val KEY_REQUEST_ENABLE_BIOMETRIC = "REQUEST_KEY_ENABLE_BIOMETRIC"
        private const val KEY_REQUEST_GENDER = "REQUEST_KEY_GENDER"
        private const val KEY_REQUEST_COUNTRY_CODE = "REQUEST_KEY_COUNTRY_CODE"
        private const val KEY_REQUEST_GENERAL_SELECTOR = "REQUEST_KEY_GENERAL_SELECTOR"
        private const val KEY_REQUEST_GENERAL_DATE_PICKER = "REQUEST_KEY_GENERAL_DATE_PICKER"
        private const val KEY_RESULT_VIDEO_PLAYER = "KEY_FRAGMENT_RESULT_CODE_VIDEO_PLAYER"
    }
}
