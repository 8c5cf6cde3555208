/*
 * Defines the contract a host implements to handle messages coming through JSBridgeWebViewClient,
 * plus a few WebView loading callbacks. Most handlers are suspend functions that receive the
 * bridge, a typed request and a fromUid string. A handful return a typed response directly; the
 * rest return nothing. The three plain functions take WebViewClient-style parameters and can be
 * called without a coroutine.
 */
package com.elronia.webbridge

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

/**
 * Every method is abstract with no default body, so an implementing class must override all of
 * them.
 */
interface WebBridgeDelegate {
    /**
     * The request is nullable, so an implementation has to handle a call that carries only the
     * bridge and fromUid.
     */
    suspend fun onGeneralError(
        bridge: JSBridgeWebViewClient,
        request: GeneralErrorRequest?,
        fromUid: String
    )

    /**
     * Answers through its return value and, unlike most handlers here, receives no fromUid.
     */
    suspend fun onPing(
        bridge: JSBridgeWebViewClient,
        request: PingRequest
    ): PongResponse

    suspend fun onClearBrowserHistoryRequest(
        bridge: JSBridgeWebViewClient,
        request: ClearBrowserHistoryRequest
    ): ClearBrowserHistoryResponse

    suspend fun onDismissRequest(
        bridge: JSBridgeWebViewClient,
        request: DismissRequest
    )

    suspend fun onErrorAlertBoxRequest(
        bridge: JSBridgeWebViewClient,
        request: ErrorAlertBoxRequest?,
        fromUid: String
    )

    suspend fun onSuccessAlertBoxRequest(
        bridge: JSBridgeWebViewClient,
        request: SuccessAlertBoxRequest?,
        fromUid: String
    )

    suspend fun onToastBoxRequest(
        bridge: JSBridgeWebViewClient,
        request: ToastBoxRequest?,
        fromUid: String
    )

    /**
     * Takes no bridge, request or uid, so it can only act on state the implementation already
     * holds.
     */
    suspend fun onMaintenanceMode()

    suspend fun onOpenExternalBrowserRequest(
        bridge: JSBridgeWebViewClient,
        request: ExternalBrowserRequest?,
        fromUid: String
    )

    suspend fun onOpenInAppBrowserRequest(
        bridge: JSBridgeWebViewClient,
        request: InAppBrowserRequest?,
        fromUid: String
    )

    suspend fun onLogoutRequest(
        bridge: JSBridgeWebViewClient,
        request: LogoutRequest?
    )

    suspend fun onToggleTabBarRequest(
        bridge: JSBridgeWebViewClient,
        request: ToggleTabBarRequest,
        fromUid: String
    )

    suspend fun onTabRedirectRequest(
        bridge: JSBridgeWebViewClient,
        request: TabRedirectRequest?,
        fromUid: String
    )

    suspend fun onUnreadIndicatorRequest(
        bridge: JSBridgeWebViewClient,
        request: UnreadIndicatorRequest?,
        fromUid: String
    )

    /**
     * Unlike the other tab handlers, this one returns a response and takes no fromUid.
     */
    suspend fun onSetTabBadge(
        bridge: JSBridgeWebViewClient,
        request: TabBadgeUpdateRequest
    ): TabBadgeUpdateResponse

    suspend fun onShareFunc(
        bridge: JSBridgeWebViewClient,
        request: ShareFuncRequest?,
        fromUid: String
    )

    suspend fun onUploadNameCardRequest(
        bridge: JSBridgeWebViewClient,
        request: UploadNameCardRequest,
        fromUid: String
    )

    suspend fun onUpdateLanguageRequest(
        bridge: JSBridgeWebViewClient,
        request: UpdateLanguageRequest?,
        fromUid: String
    )

    suspend fun onUploadReceiptRequest(
        bridge: JSBridgeWebViewClient,
        request: UploadReceiptRequest?
    )

    suspend fun onPageLoadingRequest(
        bridge: JSBridgeWebViewClient,
        request: PageLoadingRequest?,
        fromUid: String
    )

    /**
     * Receives a BridgeError instead of a request, with no bridge or uid. Its arguments therefore
     * cannot tie it to a particular bridge instance.
     */
    suspend fun onMessageSerializationError(error: BridgeError)

    /**
     * Not suspend, and its parameters match WebViewClient.onReceivedHttpError; all three arguments
     * are nullable and must be null-checked before use.
     */
    fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    )

    suspend fun onVideoPlayer(
        bridge: JSBridgeWebViewClient,
        request: VideoPlayerRequest,
        fromUid: String
    )

    suspend fun onBiometricEnableRequest(
        bridge: JSBridgeWebViewClient,
        request: BiometricEnableRequest,
        fromUid: String
    )
    suspend fun onQRCodeScanner(
        bridge: JSBridgeWebViewClient,
        request: QRCodeScannerRequest,
        fromUid: String
    )

    /**
     * Lists the keystore, key and certificate exceptions an implementation may throw, so Java
     * callers see them as checked exceptions; Kotlin callers are not forced to catch them.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    suspend fun onBiometricIDLoginRequest(
        bridge: JSBridgeWebViewClient,
        request: BiometricIDLoginRequest,
        fromUid: String
    )

    /**
     * Carries no request object, only the bridge and fromUid.
     */
    suspend fun onBicycleVersionCheckRequest(
        bridge: JSBridgeWebViewClient,
        fromUid: String
    )

    suspend fun onConnectHealthDataRequest(
        bridge: JSBridgeWebViewClient,
        request: ConnectHealthDataRequest?,
        fromUid: String
    )

    suspend fun onDisConnectHealthDataRequest(
        bridge: JSBridgeWebViewClient,
        request: DisConnectHealthDataRequest?,
        fromUid: String
    )

    /**
     * Uses ConnectHealthDataRequest as its request type, the same type as
     * onConnectHealthDataRequest.
     */
    suspend fun onGetHealthDataRequest(
        bridge: JSBridgeWebViewClient,
        request: ConnectHealthDataRequest?,
        fromUid: String
    )

    suspend fun onGenderRequest(
        bridge: JSBridgeWebViewClient,
        request: GenderRequest,
        fromUid: String
    )

    suspend fun onCountryCodeRequest(
        bridge: JSBridgeWebViewClient,
        request: CountryCodeRequest,
        fromUid: String
    )

    suspend fun onDisConnectProfile(
        bridge: JSBridgeWebViewClient,
        fromUid: String
    )

    suspend fun onUserTokenUpdate(
        bridge: JSBridgeWebViewClient,
        request: UserTokenUpdateRequest,
        fromUid: String
    )

    suspend fun onBiometricVerifyRequest(
        bridge: JSBridgeWebViewClient,
        request: BiometricVerifyRequest?,
        fromUid: String
    )

    suspend fun onDisableBiometricRequest(
        bridge: JSBridgeWebViewClient,
        request: DisableBiometricRequest?,
        fromUid: String
    )

    /**
     * Gets its payload as a raw, nullable JSON string instead of a typed request, so parsing and
     * validation fall to the implementation.
     */
    suspend fun onGeneralSelectorRequest(
        bridge: JSBridgeWebViewClient,
        dataJson: String?,
        fromUid: String
    )

    suspend fun onDatePickerRequest(
        bridge: JSBridgeWebViewClient,
        request: DatePickerRequest?,
        fromUid: String
    )

    /**
     * Takes a nullable GeneralErrorRequest as its request type, the same type that onGeneralError
     * receives.
     */
    suspend fun onCheckNotificationStatus(
        bridge: JSBridgeWebViewClient,
        request: GeneralErrorRequest?,
        fromUid: String
    )

    suspend fun onPushNotificationRequest(
        bridge: JSBridgeWebViewClient,
        request: PushNotificationRequest,
        fromUid: String
    )

    /**
     * The version, back, dialog-input and share-dialog handlers all return their result directly
     * and take no fromUid.
     */
    suspend fun onVersionRequest(
        bridge: JSBridgeWebViewClient,
        request: VersionRequest
    ): VersionResponse

    suspend fun onBackRequest(
        bridge: JSBridgeWebViewClient,
        request: BackRequest
    ): BackResponse

    suspend fun onDialogInputRequest(
        bridge: JSBridgeWebViewClient,
        request: DialogInputRequest
    ): DialogInputResponse

    suspend fun onShareDialogRequest(
        bridge: JSBridgeWebViewClient,
        request: ShareDialogRequest
    ): ShareDialogCompletion

    /**
     * Same parameters as WebViewClient.onReceivedError for failed resource loads. It is not
     * suspend, so it runs synchronously on the caller's thread.
     */
    fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    )

    /**
     * Follows the WebViewClient convention: returning true means the host handles the URL and the
     * WebView does not load it, while false lets loading continue. The calling WebViewClient is
     * passed in as well.
     */
    fun shouldOverrideUrlLoading(
        client: WebViewClient,
        view: WebView?,
        request: WebResourceRequest
    ): Boolean

    /**
     * This handler and the next two take only the bridge and fromUid, with no request.
     */
    suspend fun onEnterHidPage(bridge: JSBridgeWebViewClient, fromUid: String)

    suspend fun onReturnAppVersion(bridge: JSBridgeWebViewClient, fromUid: String)

    suspend fun onReturnXUserAgent(bridge: JSBridgeWebViewClient, fromUid: String)

    suspend fun onNativeStorageRequest(
        bridge: JSBridgeWebViewClient,
        request: NativeStorageRequest,
        fromUid: String
    )

    suspend fun onScreenControl(
        bridge: JSBridgeWebViewClient,
        request: ScreenControlRequest,
        fromUid: String
    )

    suspend fun onNotificationPermissionRequest(
        bridge: JSBridgeWebViewClient,
        fromUid: String
    )

    suspend fun onDeeplinkHandling(
        bridge: JSBridgeWebViewClient,
        request: WebDeeplinkHandlerRequest,
        fromUid: String
    )

    suspend fun onBroadcastRequest(
        bridge: JSBridgeWebViewClient,
        request: BroadcastRequest,
        fromUid: String
    )

    suspend fun onClipboardWriteRequest(
        bridge: JSBridgeWebViewClient,
        request: ClipBoardWriteRequest?,
        fromUid: String
    )

    /**
     * Receives neither a bridge nor a fromUid, only the request.
     */
    suspend fun onAppTncAccepted(
        request: TncAcceptRequest
    )

    suspend fun onBalanceUpdateRequest(
        bridge: JSBridgeWebViewClient,
        request: BalanceUpdateRequest?,
        fromUid: String
    )

    suspend fun onBrightControl(
        bridge: JSBridgeWebViewClient,
        request: BrightControlRequest,
        fromUid: String
    )

    /**
     * Both the request and the reply are string-keyed maps with Any values, so no type checks
     * apply; the implementation must look up keys and cast values itself.
     */
    suspend fun onCustomMessageRequest(
        bridge: JSBridgeWebViewClient,
        request: Map<String, Any>
    ): Map<String, Any>

    /**
     * Returns a completion type rather than a response, as onShareDialogRequest does.
     */
    suspend fun onOverlayWebViewRequest(
        bridge: JSBridgeWebViewClient,
        request: OverlayWebViewRequest
    ): OverlayWebViewCompletion
}
