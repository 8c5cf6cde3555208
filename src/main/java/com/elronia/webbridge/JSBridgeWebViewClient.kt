/*
 * Bridges a WebView page and native code over a WebMessage channel. initWebMessagePort opens the
 * channel, hands one port to the page with a PING, and keeps the other port for receiving and
 * sending. Each incoming message is parsed into a BridgeMessage on an IO coroutine. It is checked
 * against the pending replies in ackMap and, if none matches, dispatched by type to a typed
 * request adapter and a WebBridgeDelegate method. Replies go back through the tell family, which
 * serializes one of several envelope shapes and posts it on webMessagePort; every send is skipped
 * while that port is unset. Failures are answered with an ERROR message carrying the request uid.
 */
package com.elronia.webbridge

import android.content.Context
import android.net.Uri
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val LOG_TAG = "JS_BRIDGE"
private const val LOG_MSG_SEND_TAG = "JS_BRIDGE_MSG_SEND"
private const val LOG_MSG_RECEIVE_TAG = "JS_BRIDGE_MSG_RECEIVE"

/**
 * The class is open so a subclass can override the WebViewClient callbacks. When view is null,
 * initWebMessagePort returns at once, so no port is ever set and every send is skipped.
 */
open class JSBridgeWebViewClient(
    val context: Context,
    val view: WebView?,
    val delegate: WebBridgeDelegate
) : WebViewClient() {

    companion object {
        /**
         * One Moshi instance is shared by all clients. The Kotlin reflection factory lets
         * tellResponse build an adapter for any response class, including one without a generated
         * adapter.
         */
        private val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * This is the native end of the channel, set by initWebMessagePort. All outgoing sends reach
     * it through safe calls, so they are dropped while it is null.
     */
    var webMessagePort: WebMessagePort? = null
    private var isLoading = false
    /**
     * Set by clearHistoryAfterNextRequest and consumed by the next onPageFinished.
     */
    private var shouldClearHistory: Boolean = false

    /**
     * Scope to handle webMessagePort messages
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds pending replies keyed by uid. An incoming message whose uid is a key here completes
     * that deferred instead of being dispatched as a new request, and the receive path never
     * removes the entry.
     */
    private val ackMap = mutableMapOf<String, CompletableDeferred<BridgeMessage>>()

    /**
     * Setup the web message port channel, set callback to listen to messages from frontend
     */
    fun initWebMessagePort() {
        // Does nothing when there is no view. channel[0] stays on the native side, and channel[1]
        // is handed to the page further down.
        val channel = view?.createWebMessageChannel() ?: return
        val main = channel[0]

        // The callback runs once for every message the page posts on its port.
        main.setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {

            override fun onMessage(port: WebMessagePort, message: WebMessage?) {
                log("JS_BRIDGE_MSG_RECEIVE", "RECEIVED RAW MESSAGE: ${message?.data}")

                // Each message gets its own coroutine on Dispatchers.IO, so handling can overlap
                // and finish out of arrival order. Every delegate method below is therefore called
                // off the main thread.
                scope.launch {
                    // Declared outside the try so the catch can echo it. If the uid check below
                    // throws, uid is still null and the error reply carries no uid.
                    var uid: String? = null
                    try {
                        // A null message, or one that toBridgeMessage cannot turn into a
                        // BridgeMessage, goes to responseUnknownBridge, which may still answer
                        // from the raw JSON; the coroutine then ends.
                        val bridgeMessage = message?.let { toBridgeMessage(it) }
                            ?: return@launch responseUnknownBridge(message)

                        // A parsed message without a uid is rejected, because replies and pending
                        // acknowledgements are matched by uid.
                        uid = bridgeMessage.uid ?: throw MissingUniqueIdException(message)
                        log("JS_BRIDGE_MSG_RECEIVE", "RECEIVED --- UID: ${uid}, TYPE: ${bridgeMessage.type}")
                        // Every message must carry data, even when its handler ignores the
                        // payload. This check runs before the ackMap lookup, so a reply without
                        // data is reported as an error instead of completing its deferred.
                        val data = bridgeMessage.data ?: throw BridgeMessageSerializationException(message)

                        // if found previous uid, just dispatch result
                        val entry = ackMap[uid]
                        if (entry != null) {
                            // The waiter receives the whole BridgeMessage, not only its data. The
                            // entry stays in ackMap, so a repeated uid still skips dispatch;
                            // completing an already completed deferred has no effect.
                            entry.complete(bridgeMessage)
                            return@launch
                        }

                        // Dispatches by type, following a few patterns. Some branches decode data
                        // and send the delegate's return value back at once through tellResponse.
                        // Others pass the uid so the delegate can answer later. Some skip
                        // decoding, and a few give the delegate no uid at all. Types without a
                        // branch fall to else and get no reply of any kind.
                        when (bridgeMessage.type) {
                            BridgeMessageType.BACK -> {

                                // Each branch builds a fresh generated adapter. An exception from
                                // fromJson and the null fallback both end in the catch below as an
                                // ERROR reply addressed to this uid.
                                val payload =
                                    BackRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                // Whatever onBackRequest returns is sent back right away as a 200
                                // success carrying this uid.
                                tellResponse(BridgeMessageType.BACK, delegate.onBackRequest(this@JSBridgeWebViewClient, payload), uid)
                            }

                            BridgeMessageType.PUSH_NOTIFICATION -> {

                                val payload =
                                    PushNotificationRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                // Here the delegate receives the uid and this branch sends no
                                // reply, so any answer must come from the delegate.
                                delegate.onPushNotificationRequest(
                                    this@JSBridgeWebViewClient,
                                    payload,
                                    uid
                                )
                            }

                            BridgeMessageType.GENERAL_ERROR -> {
                                val payload =
                                    GeneralErrorRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                // The delegate gets the decoded error code with the uid; the
                                // adapter rejects data that lacks an integer code.
                                delegate.onGeneralError(this@JSBridgeWebViewClient, payload, uid)
                            }

                            // Maintenance mode uses neither the payload nor the uid, although data
                            // was still required above.
                            BridgeMessageType.MAINTENACE_MODE -> {
                                delegate.onMaintenanceMode()
                            }

                            BridgeMessageType.BROADCAST -> {
                                val payload = BroadcastRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                    message
                                )
                                delegate.onBroadcastRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.VERSION -> {

                                val payload =
                                    VersionRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                tellResponse(BridgeMessageType.VERSION, delegate.onVersionRequest(this@JSBridgeWebViewClient, payload), uid)
                            }

                            BridgeMessageType.COUNTRY_CODE -> {

                                val payload =
                                    CountryCodeRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onCountryCodeRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.DISMISS -> {

                                val payload =
                                    DismissRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                // Dismiss passes no uid, so the delegate cannot address a reply to
                                // this particular request.
                                delegate.onDismissRequest(this@JSBridgeWebViewClient, payload)
                            }

                            BridgeMessageType.GENDER -> {

                                val payload =
                                    GenderRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onGenderRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.DIALOG_INPUT -> {
                                val payload =
                                    DialogInputRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                tellResponse(BridgeMessageType.DIALOG_INPUT, delegate.onDialogInputRequest(this@JSBridgeWebViewClient, payload), uid)
                            }

                            BridgeMessageType.TOGGLE_TAB_BAR -> {

                                val payload =
                                    ToggleTabBarRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )

                                delegate.onToggleTabBarRequest(
                                    this@JSBridgeWebViewClient,
                                    payload,
                                    uid
                                )
                            }

                            BridgeMessageType.OVERLAY_WEB_VIEW -> {

                                val payload =
                                    OverlayWebViewRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                tellResponse(BridgeMessageType.OVERLAY_WEB_VIEW, delegate.onOverlayWebViewRequest(this@JSBridgeWebViewClient, payload), uid)
                            }

                            BridgeMessageType.BADGE -> {

                                val payload =
                                    TabBadgeUpdateRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                tellResponse(BridgeMessageType.BADGE, delegate.onSetTabBadge(this@JSBridgeWebViewClient, payload), uid)
                            }

                            // NativeStorageRequest requires action, storageType and key, so data
                            // missing any of them fails to decode and produces an ERROR reply.
                            BridgeMessageType.NATIVE_STORAGE -> {

                                val payload =
                                    NativeStorageRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onNativeStorageRequest(
                                    this@JSBridgeWebViewClient,
                                    payload,
                                    uid
                                )
                            }

                            BridgeMessageType.BIOMETRIC_VERIFY -> {

                                // This branch ignores the decoded data and passes null where other
                                // branches pass a payload. CHECK_NOTIFICATION_STATUS and
                                // DISABLE_BIOMETRIC below do the same.
                                delegate.onBiometricVerifyRequest(
                                    this@JSBridgeWebViewClient,
                                    null,
                                    uid
                                )
                            }

                            BridgeMessageType.TAB_REDIRECT -> {

                                val payload =
                                    TabRedirectRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onTabRedirectRequest(
                                    this@JSBridgeWebViewClient,
                                    payload,
                                    uid
                                )
                            }

                            BridgeMessageType.CHECK_NOTIFICATION_STATUS -> {

                                delegate.onCheckNotificationStatus(
                                    this@JSBridgeWebViewClient,
                                    null,
                                    uid
                                )
                            }

                            BridgeMessageType.DEEPLINK_HANDLER -> {

                                val payload =
                                    WebDeeplinkHandlerRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onDeeplinkHandling(
                                    this@JSBridgeWebViewClient,
                                    payload,
                                    uid
                                )
                            }

                            // APP_VERSION, BICYCLE_VERSION_CHECK, ENTER_HID_PAGE,
                            // DISCONNECT_PROFILE, X_USER_AGENT and NOTIFICATION_PROMPT give the
                            // delegate only the client and the uid; their data is never decoded.
                            BridgeMessageType.APP_VERSION -> {

                                delegate.onReturnAppVersion(this@JSBridgeWebViewClient, uid)
                            }

                            BridgeMessageType.BICYCLE_VERSION_CHECK -> {

                                delegate.onBicycleVersionCheckRequest(
                                    this@JSBridgeWebViewClient,
                                    uid
                                )
                            }

                            BridgeMessageType.ENTER_HID_PAGE -> {

                                delegate.onEnterHidPage(this@JSBridgeWebViewClient, uid)
                            }

                            BridgeMessageType.DISCONNECT_PROFILE -> {

                                delegate.onDisConnectProfile(this@JSBridgeWebViewClient, uid)
                            }

                            BridgeMessageType.SHARE_FUNC -> {

                                val payload =
                                    ShareFuncRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onShareFunc(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.PAGE_LOADING -> {

                                val payload =
                                    PageLoadingRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onPageLoadingRequest(
                                    this@JSBridgeWebViewClient,
                                    payload,
                                    uid
                                )
                            }

                            BridgeMessageType.BIOMETRIC_LOGIN -> {

                                val payload =
                                    BiometricIDLoginRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onBiometricIDLoginRequest(
                                    this@JSBridgeWebViewClient,
                                    payload, uid
                                )
                            }

                            BridgeMessageType.BIOMETRIC_ENABLE -> {

                                val payload =
                                    BiometricEnableRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onBiometricEnableRequest(
                                    this@JSBridgeWebViewClient,
                                    payload,
                                    uid
                                )
                            }

                            BridgeMessageType.DISABLE_BIOMETRIC -> {

                                delegate.onDisableBiometricRequest(
                                    this@JSBridgeWebViewClient,
                                    null,
                                    uid
                                )
                            }

                            BridgeMessageType.UPLOAD_NAME_CARD -> {
                                val payload =
                                    UploadNameCardRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onUploadNameCardRequest(
                                    this@JSBridgeWebViewClient,
                                    payload, uid
                                )
                            }

                            BridgeMessageType.BRIGHT_CONTROL -> {

                                val payload =
                                    BrightControlRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onBrightControl(
                                    this@JSBridgeWebViewClient,
                                    payload, uid
                                )
                            }

                            BridgeMessageType.SCREEN_CONTROL -> {

                                val payload =
                                    ScreenControlRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onScreenControl(
                                    this@JSBridgeWebViewClient,
                                    payload, uid
                                )
                            }

                            BridgeMessageType.QRCODE_SCANNER -> {

                                val payload =
                                    QRCodeScannerRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onQRCodeScanner(
                                    this@JSBridgeWebViewClient,
                                    payload, uid
                                )
                            }

                            BridgeMessageType.VIDEO_PLAYER -> {

                                val payload =
                                    VideoPlayerRequestJsonAdapter(moshi).fromJson(
                                        data
                                    ) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onVideoPlayer(
                                    this@JSBridgeWebViewClient,
                                    payload, uid
                                )
                            }

                            BridgeMessageType.X_USER_AGENT -> {

                                delegate.onReturnXUserAgent(this@JSBridgeWebViewClient, uid)
                            }

                            BridgeMessageType.NOTIFICATION_PROMPT -> {

                                delegate.onNotificationPermissionRequest(this@JSBridgeWebViewClient, uid)
                            }

                            BridgeMessageType.TRIGGER_TOASTBOX -> {

                                val payload =
                                    ToastBoxRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onToastBoxRequest(this@JSBridgeWebViewClient, payload, uid)

                            }

                            BridgeMessageType.CLIPBOARD_WRITETEXT -> {
                                val payload =
                                    ClipBoardWriteRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onClipboardWriteRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.BALANCE_UPDATE -> {
                                val payload =
                                    BalanceUpdateRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onBalanceUpdateRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.SUCCESS_ALERT_BOX -> {
                                val payload =
                                    SuccessAlertBoxRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onSuccessAlertBoxRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.ERROR_ALERT_BOX -> {
                                val payload =
                                    ErrorAlertBoxRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onErrorAlertBoxRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.UPDATE_USERTOKEN -> {
                                val payload =
                                    UserTokenUpdateRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onUserTokenUpdate(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.TNC_HANDLING -> {
                                val payload =
                                    TncAcceptRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                // Only the payload reaches onAppTncAccepted; neither this client
                                // nor the uid is passed.
                                delegate.onAppTncAccepted(payload)
                            }

                            BridgeMessageType.DATE_PICKER -> {
                                val payload =
                                    DatePickerRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onDatePickerRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.UPLOAD_RECEIPT -> {
                                val payload =
                                    UploadReceiptRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                // The receipt upload gets the client and payload but no uid.
                                delegate.onUploadReceiptRequest(this@JSBridgeWebViewClient, payload)
                            }

                            BridgeMessageType.UNREAD_INDICATOR -> {
                                val payload =
                                    UnreadIndicatorRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onUnreadIndicatorRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            // Both connect types share one request shape and one handler, so the
                            // delegate cannot tell from its arguments which of the two arrived.
                            BridgeMessageType.CONNECT_HEALTH_DATA, BridgeMessageType.HEALTH_APP_CONNECT_V2 -> {
                                val payload =
                                    ConnectHealthDataRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onConnectHealthDataRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.UNLINK_HEALTH_CHANNEL -> {
                                val payload =
                                    DisConnectHealthDataRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onDisConnectHealthDataRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.HEALTH_APP_SYNC_V2 -> {
                                // HEALTH_APP_SYNC_V2 reuses the connect request adapter but routes
                                // to onGetHealthDataRequest.
                                val payload =
                                    ConnectHealthDataRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onGetHealthDataRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            // Every InAppBrowserRequest field is optional, so even {} decodes and
                            // reaches the delegate.
                            BridgeMessageType.IN_APP_BROWSER -> {
                                val payload =
                                    InAppBrowserRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onOpenInAppBrowserRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.EXTERNAL_BROWSER -> {
                                val payload =
                                    ExternalBrowserRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                delegate.onOpenExternalBrowserRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            BridgeMessageType.DROPDOWN_SELECTION -> {
                                // The dropdown request is not decoded here. The raw data string
                                // goes to the delegate, which must parse it itself.
                                delegate.onGeneralSelectorRequest(this@JSBridgeWebViewClient, data, uid)
                            }

                            BridgeMessageType.PING -> {
                                val payload =
                                    PingRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                        message
                                    )
                                // A PING from the page is answered at once with whatever onPing
                                // returns.
                                tellResponse(BridgeMessageType.PING, delegate.onPing(this@JSBridgeWebViewClient, payload), uid)
                            }

                            BridgeMessageType.LOGOUT -> {
                                // Logout passes null in place of a payload and passes no uid.
                                delegate.onLogoutRequest(this@JSBridgeWebViewClient, null)
                            }

                            BridgeMessageType.UPDATE_LANG -> {
                                val payload = UpdateLanguageRequestJsonAdapter(moshi).fromJson(data) ?: throw BridgeMessageSerializationException(
                                    message
                                )
                                delegate.onUpdateLanguageRequest(this@JSBridgeWebViewClient, payload, uid)
                            }

                            else -> Unit
                        }
                    } catch (e: Throwable) {
                        // Every failure in this coroutine ends here and is answered instead of
                        // rethrown. This covers adapter errors, the checks above and delegate
                        // calls. Catching it keeps a failing child from cancelling the shared
                        // scope's Job, which would stop later messages from being handled.
                        log("JS_BRIDGE", "exception during bridge: $e")
                        // The error reply is sent raw. It is a BridgeMessage of type ERROR whose
                        // data is the serialized BridgeError holding e.message, addressed to uid
                        // when known; for example, a message without a uid yields an error with a
                        // null uid.
                        tellRaw(BridgeMessageJsonAdapter(moshi).toJson(createErrorMsg(e.message, uid)))
                    }
                }
            }
        })

        // Starts the handshake. A PING envelope with every other field null is posted to the page
        // together with channel[1], targeted at the origin of the currently loaded URL.
        view?.postWebMessage(WebMessage(json(WebBridgeMessage(null, BridgeMessageType.PING, null, null, null, null)), arrayOf(channel[1])), Uri.parse(view.url))
        // Assigned only after the handshake post, so any send attempted before this point is
        // dropped by the null-safe calls.
        this.webMessagePort = main
    }

    /**
     * Serializes the envelope whose data is a pre-encoded string; the handshake PING also uses it.
     */
    private fun json(message: WebBridgeMessageDataString): String {
        return WebBridgeMessageDataStringJsonAdapter(moshi).toJson(
            message
        )
    }

    /**
     * Only sets a flag. History is cleared once the next page finishes loading, not immediately.
     */
    fun clearHistoryAfterNextRequest() {
        shouldClearHistory = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // The flag is reset before clearing, so history is cleared once per request, and a null
        // view still consumes the flag.
        if (shouldClearHistory) {
            shouldClearHistory = false
            view?.clearHistory()
        }
    }

    /**
     * Fallback for messages that did not decode as a BridgeMessage. If the raw data is a JSON
     * object with uid and type, the same uid and type are echoed with code 400, status fail and
     * message false; for example, {"uid":"7","type":"X"} gets
     * {"uid":"7","type":"X","code":400,"status":"fail","message":false}. Otherwise it only logs.
     * Any exception while parsing is swallowed, so the calling coroutine ends normally.
     */
    private fun responseUnknownBridge(unknownMessage: WebMessage?) {
        log("JS_BRIDGE_MSG_RECEIVE", "get an unknown message: $unknownMessage")
        unknownMessage ?: return
        try {
            // asJsonObject throws for input that is not a JSON object, and the catch below absorbs
            // that.
            val json = JsonParser.parseString(unknownMessage.data ?: "").asJsonObject

            // Both keys must be present; without them no reply can be addressed, and the message
            // is dropped after logging.
            if (json.has("uid") && json.has("type")) {
                // asString also accepts numbers, so a numeric uid is echoed back as a JSON string.
                val uid = json.get("uid").asString
                val type = json.get("type").asString

                // Construct response object
                val responseJson = JsonObject().apply {
                    addProperty("uid", uid)
                    addProperty("type", type)
                    addProperty("code", 400)
                    addProperty("status", "fail")
                    add("message", JsonPrimitive(false))
                }

                val responseString = responseJson.toString()
                // Sent raw because the typed tell methods take a BridgeMessageType, while type
                // here is an arbitrary string from the page.
                tellRaw(responseString)

                log("JS_BRIDGE", "response $responseString to unknown type of ${type}")

            } else {
                log("JS_BRIDGE_MSG_RECEIVE", "unknown message without UID or TYPE, can not handle")
            }
        } catch (_: Exception) {
            // just dont finish other handler
        }
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Load errors and HTTP errors are passed to the delegate after the default WebViewClient
        // handling.
        delegate.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        delegate.onReceivedHttpError(view, request, errorResponse)
    }

    /* ---------- HELPERS METHOD ---------- */

    /**
     * Send [message] as JSON string to the web content
     */
    fun tell(type: BridgeMessageType, message: String, code: Int, status: String, fromUid: String) {

        log("JS_BRIDGE_MSG_SEND", "SEND --- UID: ${fromUid}, TYPE: ${type.name}")
        // message is placed in the envelope as a string, not as nested JSON.
        this.webMessagePort?.send(WebBridgeMessageDataString(fromUid, type, code, message, status))
    }

    fun tell(type: BridgeMessageType, payload: Map<String, Any?>?, code: Int, status: String, fromUid: String) {

        log("JS_BRIDGE_MSG_SEND", "SEND --- UID: ${fromUid}, TYPE: ${type.name}")
        // payload becomes a nested JSON object in the envelope, and the envelope's last field is
        // always null from this overload.
        this.webMessagePort?.send(WebBridgeMessage(fromUid, type, code, payload, status, null))
    }

    fun tell(type: BridgeMessageType, payload: List<Any?>, code: Int, status: String, fromUid: String) {
        // List payloads use their own envelope type, and unlike the other overloads this one does
        // not log.
        this.webMessagePort?.send(WebBridgeMessageWithList(fromUid, type, code, payload, status))
    }


    /**
     * Uses the same envelope as the string overload, but Gson first turns the map into JSON text.
     * The page therefore receives data as a string holding an object; for example, mapOf("a" to 1)
     * becomes the string {"a":1}.
     */
    fun tellAsJsonString(type: BridgeMessageType, payload: Map<String, Any?>?, code: Int, status: String, fromUid: String) {

        log("JS_BRIDGE_MSG_SEND", "SEND --- UID: ${fromUid}, TYPE: ${type.name}")

        var gsonString = ""
        try {
            val gson = Gson()
            // A null payload serializes to JsonNull, whose asJsonObject throws, so the catch keeps
            // the initial value of gsonString.
            gsonString = gson.toJsonTree(payload).asJsonObject.toString()
        } catch (e: Exception) {
            // payload is not a JSON object, an empty string is sent instead
        }

        this.webMessagePort?.send(WebBridgeMessageDataString(fromUid, type, code, gsonString, status))
    }

    fun tellReturnAsBoolean(type: BridgeMessageType, message: Boolean, code: Int, status: String, fromUid: String) {

        log("JS_BRIDGE_MSG_SEND", "SEND --- UID: ${fromUid}, TYPE: ${type.name}")
        // A dedicated envelope makes the answer a JSON boolean rather than a string or a map.
        this.webMessagePort?.send(WebBridgeMessageWithBoolean(fromUid, type, code, message, status))
    }

    /**
     * Send the answer a handler returned as the data of a success message
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> tellResponse(type: BridgeMessageType, response: T, fromUid: String) {
        // Converts any response object to a JSON value with the shared Moshi and sends it through
        // the map overload with code 200 and status success. If the value does not come out as a
        // JSON object, for example a bare string, the cast yields null and the page receives null
        // data.
        tell(type, moshi.adapter(response.javaClass).toJsonValue(response) as? Map<String, Any?>, 200, "success", fromUid)
    }

    /**
     * Posts message as given, bypassing every envelope adapter; error replies and the
     * unknown-message fallback use it.
     */
    fun tellRaw(message: String) {

        log("JS_BRIDGE_MSG_SEND", "RAW: $message")
        this.webMessagePort?.postMessage(WebMessage(message))
    }

    /**
     * Parse [webMessage] into a [BridgeMessage], null if it has no data or is not a valid bridge message
     */
    private fun toBridgeMessage(webMessage: WebMessage): BridgeMessage? {
        // Starts as null so the early exit and every caught failure return null.
        var bridgeMessage: BridgeMessage? = null
        // Null data returns null, which sends the caller to responseUnknownBridge.
        if (webMessage.data == null) return bridgeMessage

        try {
            // Only JsonDataException, raised for shape and type mismatches, is caught and turned
            // into null. Other exceptions from fromJson, such as those for malformed JSON text,
            // propagate to the catch in the message callback, which answers with an ERROR message.
            bridgeMessage = BridgeMessageJsonAdapter(moshi).fromJson(
                webMessage.data
            )
        } catch (e: JsonDataException) {
            log("JS_BRIDGE", e.toString())
        }
        return bridgeMessage
    }

    /* ---------- LOGGER ---------- */

    private fun log(tag: String, message: String) {}

    /**
     * Each send overload pairs an envelope type with its own generated adapter and then posts the
     * JSON text on this port.
     */
    private fun WebMessagePort.send(message: WebBridgeMessageWithBoolean) {
        val messageString = json(message)
        log("JS_BRIDGE_MSG_SEND", "sending Boolean data to js $messageString")
        postMessage(WebMessage(messageString))
    }

    private fun WebMessagePort.send(message: WebBridgeMessageWithList) {
        val messageString = json(message)
        log("JS_BRIDGE_MSG_SEND", "sending List data to js $messageString")
        postMessage(WebMessage(messageString))
    }

    private fun WebMessagePort.send(message: WebBridgeMessageDataString) {
        val messageString = json(message)
        log("JS_BRIDGE_MSG_SEND", "sending String data to js $messageString")
        postMessage(WebMessage(messageString))
    }

    private fun WebMessagePort.send(message: WebBridgeMessage) {
        val messageString = json(message)
        log("JS_BRIDGE_MSG_SEND", "sending map data to js $messageString")
        postMessage(WebMessage(messageString))
    }

    /**
     * The json overloads are chosen by the envelope's static type, so each message kind always
     * uses its matching adapter.
     */
    private fun json(message: WebBridgeMessage): String {
        return WebBridgeMessageJsonAdapter(moshi).toJson(
            message
        )
    }

    private fun json(message: WebBridgeMessageWithBoolean): String {
        return WebBridgeMessageWithBooleanJsonAdapter(moshi).toJson(
            message
        )
    }

    private fun json(message: WebBridgeMessageWithList): String {
        return WebBridgeMessageWithListJsonAdapter(moshi).toJson(
            message
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        // The URL-loading decision is left entirely to the delegate, and its return value is
        // passed through unchanged.
        return delegate.shouldOverrideUrlLoading(this, view, request)
    }

    /**
     * Builds the ERROR envelope for failures. data is the BridgeError serialized to a JSON string,
     * and uid defaults to null for errors not tied to a request.
     */
    fun createErrorMsg(message: String?, uid: String? = null): BridgeMessage {
        return BridgeMessage(
            type = BridgeMessageType.ERROR,
            uid = uid,
            data = BridgeErrorJsonAdapter(moshi).toJson(BridgeError(message))
        )
    }
}
