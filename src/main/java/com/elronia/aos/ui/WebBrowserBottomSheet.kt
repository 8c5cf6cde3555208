/*
 * Shows web content in a full-screen bottom sheet hosted by this dialog fragment. Companion
 * factories pack the content type, source and flags into arguments. onCreate unpacks them, reads
 * static HTML back from a cache file and hands recognised deeplinks off. onViewCreated builds the
 * child sheet with SetupWebBrowserListener. loadFirstPage shows the source as a downloaded PDF,
 * static HTML or a URL with optional headers. BottomSheetWebBrowserClient intercepts navigations
 * for OAuth verifiers, payment results, PDFs, deeplinks and external apps. Web-page camera and
 * microphone requests are answered from runtime permission results, and filePathManager holds the
 * PDF history that PdfOperationsListener keeps.
 */
package com.elronia.aos.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.databinding.FragmentEmptyBinding
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.extension.isPaymentScheme
import com.elronia.aos.extension.isReadyToShow
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.extension.setVisible
import com.elronia.aos.manager.FilePathManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.repository.PdfRepository
import com.elronia.aos.repository.health.GarminRepository
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.ui.health.GarminHealthDataHelper
import com.elronia.aos.util.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This fragment's own view is only the empty layout; the browser UI lives in the child sheet kept
 * in bottomSheet.
 */
class WebBrowserBottomSheet:BaseDialogFragment(R.layout.fragment_empty) {
    companion object {
        /**
         * Argument keys. KEY_FROM_UID is also written into the fragment results sent after an
         * OAuth verifier callback.
         */
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SOURCE = "KEY_SOURCE"
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_FROM_UID = "KEY_FROM_UID"
        private const val KEY_WITHOUT_USER_AGENT = "KEY_WITHOUT_USER_AGENT"
        private const val KEY_INCLUDE_MEMBER_ID = "KEY_INCLUDE_MEMBER_ID"
        private const val KEY_THIRD_PARTY_TOKEN = "KEY_THIRD_PARTY_TOKEN"
        /**
         * Both payment paths are matched with contains against each navigated URL, and a match
         * reports through resultCallback only for a logged-in user.
         */
        private const val EFT_SUCCESS_PAYMENT_URL = "/carpark/payment/eftpay/success"
        private const val EFT_FAILED_PAYMENT_URL = "carpark/payment/eftpay/fail"

        /**
         * Everything goes into arguments so it survives fragment re-creation. onCreate casts
         * KEY_TYPE to a non-null ViewType, so a sheet built without these factories would fail
         * there.
         */
        fun newInstance(
            type: ViewType, source: String, title: String, fromUid: String,
            withoutUserAgent: Boolean = false, includeMemberId: Boolean = false
        ) =
            WebBrowserBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_SOURCE, source)
                    putSerializable(KEY_TYPE, type)
                    putString(KEY_FROM_UID, fromUid)
                    putBoolean(KEY_WITHOUT_USER_AGENT, withoutUserAgent)
                    putBoolean(KEY_INCLUDE_MEMBER_ID, includeMemberId)
                }
            }

        /**
         * URL sheet whose title and fromUid default to empty.
         */
        fun newUrlSheet(
            url: String,
            title: String = "",
            fromUid: String = "",
            withoutUserAgent: Boolean = false,
            includeMemberId: Boolean = false,
        ) = newInstance(ViewType.URL, url, title, fromUid, withoutUserAgent, includeMemberId)

        /**
         * The HTML travels through a fixed cache file, not the arguments: the returned sheet has
         * an empty source and its onCreate reads the same file. The file must therefore still hold
         * this HTML when that onCreate runs.
         */
        fun createHtmlSheet(
            context: Context,
            html: String,
            title: String,
            withoutUserAgent: Boolean = false,
        ): WebBrowserBottomSheet? {
            // The replacements apply to html alone, because calls bind tighter than +. Replacing
            // "\r\n" first turns a Windows line break into one tag rather than two; e.g. "a\r\nb"
            // becomes "a<br>b".
            val tempHtml = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></head>" + html
                .replace("\r\n", "<br>") // 处理回车换行符
                .replace("\r", "<br>") // 处理回车符
                .replace("\n", "<br>") // 处理换行符

            val tempFolder = File(context.applicationContext.cacheDir.path + "/temp_html/")
            // mkdir returns false when the folder already exists, so its result is not checked;
            // createNewFile throws if the folder is still missing.
            tempFolder.mkdir()
            val tempFile = File(tempFolder.path + "/temp.html")
            with(tempFile) {
                // Deleting before creating guarantees an empty file, so no content from an earlier
                // sheet remains after the write.
                delete()
                createNewFile()
                FileOutputStream(this).use {
                    it.write(tempHtml.toByteArray(Charsets.UTF_8))
                }
                // A sheet is returned only when the file has content; otherwise the caller gets
                // null and nothing is shown.
                if (length() > 0)
                    return newInstance(ViewType.HTML, "", title, "", withoutUserAgent, false)
            }
            return null
        }

        /**
         * No KEY_FROM_UID is set, so fromUid falls back to empty. loadFirstPage sends the token as
         * a bearer Authorization header.
         */
        fun createThirdPartySheet(
            thirdPartyUrl: String, token: String, title: String,
            withoutUserAgent: Boolean = false, includeMemberId: Boolean = false,
        ) = WebBrowserBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_TYPE, ViewType.THIRD_PARTY)
                putString(KEY_TITLE, title)
                putString(KEY_SOURCE, thirdPartyUrl)
                putString(KEY_THIRD_PARTY_TOKEN, token)
                putBoolean(KEY_WITHOUT_USER_AGENT, withoutUserAgent)
                putBoolean(KEY_INCLUDE_MEMBER_ID, includeMemberId)
            }
        }

        /**
         * Case-sensitive suffix test on the whole string; e.g. "a.PDF" and "a.pdf?x=1" both give
         * false and load as ordinary pages.
         */
        fun isPdfUrl(url: String): Boolean {
            return url.endsWith(".pdf")
        }
    }

    /**
     * type, source and thirdPartyToken are assigned in onCreate. thirdPartyToken is set only in
     * its else branch, and loadFirstPage reads it only when type is THIRD_PARTY.
     */
    private lateinit var type: ViewType
    internal lateinit var source: String
    private lateinit var thirdPartyToken: String
    /**
     * Invoked with true or false when the WebView reaches the payment success or failure URL.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    private val fromUid: String by lazy { arguments?.getString(KEY_FROM_UID) ?: "" }
    internal val title: String by lazy { arguments?.getString(KEY_TITLE).orEmpty() }
    /**
     * Assigned in onViewCreated. While it is null, the permission handler and every client branch
     * that reaches the child sheet do nothing.
     */
    var bottomSheet: BaseBottomSheetFragment<BottomSheetWebBrowserBinding>? = null
    var withoutUserAgent: Boolean? = false
    var includeMemberId = false
    private val delayMillis = 1000L
    private var timestamp : Long = 0

    // PDF运行时变量
    internal var pdfRepository: PdfRepository? = null

    // PDF文件路径管理器
    val filePathManager = FilePathManager()

    internal var pendingUrl: String? = null


    var fromUidLazy: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 检索类型
        type = arguments?.getSerializable(KEY_TYPE) as ViewType
        // getBoolean gives false when the key is absent, and null only when there are no
        // arguments.
        withoutUserAgent = arguments?.getBoolean(KEY_WITHOUT_USER_AGENT)
        includeMemberId =
            arguments?.getBoolean(KEY_INCLUDE_MEMBER_ID) ?: false


        // 检索源
        when (type) {
            // HTML源直接从缓存读取临时.html文件内容
            ViewType.HTML -> {
                // 检索源
                source = context?.let { context ->
                    File(context.cacheDir.path + "/temp_html/temp.html").let { file ->
                        if (file.exists()) {
                            // Reads back the file written by createHtmlSheet. With a missing file
                            // or no context, source stays empty and the page is blank.
                            val html = FileInputStream(file).use { it.readBytes() }.run { String(this, Charsets.UTF_8) }
                            Logger.a("getTempHtmlString() -- cached html length: ${html.length}")
                            return@let html
                        }
                        return@let ""
                    }
                }.orEmpty()
                Logger.a("onCreate() -- source from argument loaded, static html text length: ${source.length}")
            }

            // URL源可以来自URL链接
            ViewType.URL -> {
                source = arguments?.getString(KEY_SOURCE).orEmpty()
                // A PDF URL returns early, skipping the deeplink check; loadFirstPage downloads it
                // later.
                if (isPdfUrl(source)) {
                    return
                }

                // A source that DeeplinkHelper maps to a known endpoint is opened as a deeplink,
                // and the sheet dismisses itself instead of showing a page.
                Uri.parse(source).let {
                    val endpoint = DeeplinkHelper.processDeeplink(it)
                    if (endpoint != DeeplinkNavigationEndPoint.Unknown()) {
                        openDeeplink(it)
                        dismissAllowingStateLoss()
                    }
                }
                Logger.a("onCreate() -- source from argument loaded, url is: $source")
            }

            else -> {
                source = arguments?.getString(KEY_SOURCE).orEmpty()
                thirdPartyToken = arguments?.getString(KEY_THIRD_PARTY_TOKEN).orEmpty()
                Logger.a("onCreate() -- source from argument loaded, third-party url is: $source")
                // Only whether a token is present goes to Logger.a, never the token itself.
                Logger.a("onCreate() -- third-party token loaded: ${thirdPartyToken.isNotEmpty()}")
            }
        }
        Logger.a("onCreate() -- all arguments loaded, type: $type")


    }

    /**
     * Inflates the empty layout without a parent, since the visible content belongs to the child
     * sheet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentEmptyBinding.bind(inflater.inflate(R.layout.fragment_empty, null, false)).rootLayout


    /**
     * 处理权限请求结果，主要是摄像头和麦克风权限。
     *
     * @param requestCode 请求代码，用于区分不同的权限请求。
     * @param permissions 请求的权限数组。
     * @param grantResults 权限请求的结果数组，与 permissions 数组一一对应。
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Acts only when the child WebView's chrome client is an NFWebViewClient holding a pending
        // web request with the same requestCode; any other result is ignored.
        bottomSheet?.childBinding?.webView?.webChromeClient?.let {
            if (it is NFWebViewClient) {
                if (requestCode == it.requestCode && it.pendingPermissionRequest != null) {
                    val grants = LinkedList<String>()
                    for ((index, permission) in permissions.withIndex()) {
                        // Only camera and microphone map to WebView resources. E.g. CAMERA granted
                        // and RECORD_AUDIO denied grants just RESOURCE_VIDEO_CAPTURE.
                        val grant = when (permission) {
                            Manifest.permission.CAMERA -> {
                                PermissionRequest.RESOURCE_VIDEO_CAPTURE
                            }
                            Manifest.permission.RECORD_AUDIO -> {
                                PermissionRequest.RESOURCE_AUDIO_CAPTURE
                            }
                            else -> {
                                null
                            }
                        }
                        // grantResults is read at the same index as permissions, since the two
                        // arrays correspond one to one.
                        val isGranted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                        Logger.a("Request result [$permission] is [$isGranted]")
                        if (isGranted && grant != null && grant.isNotEmpty()) {
                            grants.add(grant)
                        }
                    }
                    // Any granted resource means a grant of exactly those resources; none means a
                    // denial of the whole request. Both paths clear pendingPermissionRequest, so
                    // each web request is answered once.
                    if (grants.isNotEmpty()) {
                        Logger.a("Callback to website permission request [${it.pendingPermissionRequest}]")
                        it.pendingPermissionRequest?.grant(grants.toTypedArray())
                        it.pendingPermissionRequest = null
                    } else {
                        it.pendingPermissionRequest?.deny()
                        it.pendingPermissionRequest = null
                    }
                }
            }
        }
    }

    /**
     * The child sheet is built only when isReadyToShow(false) passes; otherwise bottomSheet stays
     * null and nothing is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isReadyToShow(false)) {
            BaseBottomSheetFragment<BottomSheetWebBrowserBinding>().apply {
                // Full screen, not cancelable and with the indicator always hidden; the child
                // binding is inflated with this fragment's inflater.
                configure(
                    childViewBinding = BottomSheetWebBrowserBinding.inflate(this@WebBrowserBottomSheet.layoutInflater),
                    heightType = BaseBottomSheetFragment.HeightType.FULL_SCREEN,
                    cancelable = false,
                    indicatorVisibility = BaseBottomSheetFragment.IndicatorVisibility.FORCE_INVISIBLE
                )
                // Stored before show, so the listener and the URL client can reach the child sheet
                // from their first callback.
                bottomSheet = this
            }.apply {
                // SetupWebBrowserListener gets this fragment, not the child sheet, so it can use
                // the fragment's internal state such as source and title.
                listener = SetupWebBrowserListener(this@WebBrowserBottomSheet)
            }.show(parentFragmentManager, activity?.localClassName)
        }
    }


    /**
     * Shows the source: a PDF url in the PDF view; anything else with the PDF view hidden, static
     * HTML as a page, a url with the member-id header and, for a third-party sheet, the service's
     * token as bearer authorization.
     */
    fun loadFirstPage(binding: BottomSheetWebBrowserBinding) {
        if (type == ViewType.URL && isPdfUrl(source)) {
            downloadPdf(source)
            return
        }
        // The reset runs for every non-PDF source, so a PDF from an earlier navigation stops
        // showing.
        binding.resetPdfView()
        if (type == ViewType.HTML) {
            // The null base URL means relative links in the static HTML resolve against
            // about:blank.
            binding.webView.loadDataWithBaseURL(null, source, "text/html", "utf-8", null)
            return
        }
        // The header map may stay empty; loadUrl is called with it either way.
        val header = LinkedHashMap<String, String>()
        addMemberIdHeader(header)
        if (type == ViewType.THIRD_PARTY) header["Authorization"] = "Bearer $thirdPartyToken"
        binding.webView.loadUrl(source, header)
    }

    /**
     * 下载PDF文件。
     *
     * @param url PDF文件的URL。
     */
    fun downloadPdf(url: String) {
        // Runs in the fragment's lifecycleScope. openPdfFile gets removeForwardFiles true, so the
        // download becomes the newest history entry. hideLoading in finally runs after a null
        // result or a thrown exception as well.
        lifecycleScope.launch {
            try {
                pdfRepository?.pdfJavascriptInterface?.callback?.showLoading()

                pdfRepository?.downloadNormalPdf(url)?.let {
                    pdfRepository?.pdfJavascriptInterface?.callback?.openPdfFile(it, true)
                }
            } catch (e: Exception) {
            } finally {
                pdfRepository?.pdfJavascriptInterface?.callback?.hideLoading()
            }
        }
    }

    /**
     * 尝试根据给定的URL打开一个意图（Intent）。
     *
     * @param url 要打开的意图URL。
     */
    private fun openIntentUrl(url: Uri) {
        if (url.toString().startsWith("intent://")) {
            try {
                // Parsing errors and launch failures are caught below, and the navigation is still
                // reported as handled.
                val intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
                intent?.let { intent ->
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With BROWSABLE added and component and selector cleared, the intent resolves
                    // only through its action and data to activities that accept browsable links.
                    intent.component = null
                    intent.selector = null
                    context?.packageManager?.let {
                        // Checking resolveActivity first means an intent no app can handle is
                        // dropped instead of started.
                        if (it.resolveActivity(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            ) != null
                        ) {
                            context?.startActivity(intent)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                Logger.a("can't open intent for url: $url")
            }
        }
    }

    /**
     * 尝试根据给定的URL打开一个外部应用。
     *
     * @param url 要打开的外部应用的URL。
     */
    private fun openExternalApp(url: Uri) {
        // If no app accepts the URL, the exception is caught; callers continue as though it
        // opened.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, url))
        } catch (e: java.lang.Exception) {
            Logger.a("can't open other app for url: $url")
        }
    }


    // 开启时为已登录用户添加member-id请求头
    private fun addMemberIdHeader(header: LinkedHashMap<String, String>) {
        // The header is added only when the flag is on, the user is logged in and the member
        // number is non-empty.
        if (includeMemberId && UserDataManager.isLoggedIn()) {
            if (UserDataManager.getMemberNumber().isNotEmpty()) {
                header["member-id"] = UserDataManager.getMemberNumber()
            }
        }
    }
    /**
     * Returning true from shouldOverrideUrlLoading cancels the WebView's own load; returning false
     * lets it load the URL.
     */
    inner class BottomSheetWebBrowserClient : WebViewClient() {


        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Logger.a("attempt to load url: [${request.url}]")

            // The sheet is read once so the null check and the listener setup below see the same
            // instance.
            val mSheet = bottomSheet

            // This step does not return. A /event/ URL still goes through the branches below, and
            // a plain event page ends at return false and loads. msg is taken from childBinding.k
            // at this moment.
            if (request.url.toString().contains("/event/")){
                val msg = mSheet?.childBinding?.k?.text.toString()
                if (mSheet != null) {
                    mSheet.childBinding?.c?.let {
                        it.setVisible()
                        it.setOnClickListener (
                            ShareOrPaymentClickListener(
                                bottomSheet = this@WebBrowserBottomSheet,
                                webView = view,
                                sharedPreferencesItem = it,
                                msg = msg
                            )
                        )
                    }
                }
            }

            // 权限申请
            if (request.url.toString().contains("oauth_verifier=")) {
                // Everything after "oauth_verifier=" becomes the verifier, later parameters
                // included; e.g. "?oauth_verifier=ab&x=1" gives "ab&x=1". contains has already
                // matched, so the fallback is never used.
                val repository = GarminRepository(lifecycleScope, this@WebBrowserBottomSheet)
                val str = request.url.toString()
                //用于从一个字符串中提取子字符串,如果找不到它将返回一个给定的fallback值
                val verifierCode = (str.substringAfter("oauth_verifier=", str))
                // The verifier is empty only when the URL ends right after "oauth_verifier=".
                if (verifierCode.isNotEmpty()) {
                    //存入数据使用
                    GarminHealthDataHelper.consumerSecret = verifierCode
                    // Fetches the access token, saves it, and then posts a result with
                    // haveVerifier true and the save outcome. The method returns true below, so
                    // the WebView never loads the callback URL.
                    repository.getUserAccessToken { token ->
                        repository.saveGarminAccessToken(token) { isGarminSaved ->
                            val resultBundle = Bundle().apply {
                                putString(KEY_FROM_UID, fromUid)
                                putSerializable(
                                    "haveVerifier", GarminError.Verifier(
                                        true
                                    )
                                )
                                putSerializable(
                                    "isGarminSaved", GarminError.AccessToken(
                                        isGarminSaved
                                    )
                                )
                            }
                            // Switching to Main keeps the fragment-manager call and dismiss on the
                            // main thread whatever thread the save callback uses. Here dismiss
                            // closes this fragment, whereas the payment branches dismiss
                            // bottomSheet.
                            lifecycleScope.launch(Dispatchers.Main) {
                                activity?.supportFragmentManager?.setFragmentResult(
                                    "REQUEST_KEY_GARMIN_WEB_BROWSER", resultBundle
                                )
                                dismiss()
                            }
                        }
                    }
                } else {
                    // Without a verifier, the result has haveVerifier false and no isGarminSaved
                    // entry, so receivers must cope with that key being absent.
                    val resultBundle = Bundle().apply {
                        putString(KEY_FROM_UID, fromUid)
                        putSerializable(
                            "haveVerifier", GarminError.Verifier(
                                false
                            )
                        )
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        activity?.supportFragmentManager?.setFragmentResult(
                            "REQUEST_KEY_GARMIN_WEB_BROWSER", resultBundle
                        )
                        dismiss()
                    }
                }
            } else if (request.url.toString().contains(EFT_SUCCESS_PAYMENT_URL)) {
                // Only logged-in users get the callback and a closed sheet; otherwise false lets
                // the page load normally.
                return if (UserDataManager.isLoggedIn()) {
                    resultCallback?.invoke(true)
                    bottomSheet?.dismiss()
                    true
                } else false
            } else if (request.url.toString().contains(EFT_FAILED_PAYMENT_URL)) {
                return if (UserDataManager.isLoggedIn()) {
                    resultCallback?.invoke(false)
                    bottomSheet?.dismiss()
                    true
                } else false
            } else if (request.url.toString().endsWith(".pdf")) {
                // Matches the same ".pdf" suffix test as isPdfUrl. The PDF is downloaded into the
                // PDF view and the WebView's own load is cancelled.
                downloadPdf(request.url.toString())
            } else if (request.url.toString()
                    .startsWith("https://portal.example/#/user/submitFinished")
            ) {
                // This fixed submit-finished address closes the sheet, and the WebView does not
                // load it.
                bottomSheet?.dismiss()

            } else if (request.url.let { DeeplinkHelper.processDeeplink(it) } != DeeplinkNavigationEndPoint.Unknown()) {
                // The branches above take priority, so a deeplink that also matches the verifier,
                // payment or PDF tests is handled there instead.
                Logger.a("this url is a valid deeplink, passing to activity to handle")
                bottomSheet?.dismiss()
                this@WebBrowserBottomSheet.openDeeplink(request.url)
                return true
            } else if (request.url.toString().contains("googlepay/pay")) {
                // Hands the URL to another app and then removes this fragment, even when
                // openExternalApp caught a failure.
                openExternalApp(request.url)
                //打开外部app后销毁自己
                this@WebBrowserBottomSheet.removeFragment()
            } else if (request.url.toString()
                    .startsWith("intent://play.google.com/store/apps/details")
            ) {
                openIntentUrl(request.url)
            } else if (request.url.isPaymentScheme()) {
                // Payment-scheme URLs open in another app, and this sheet stays open.
                openExternalApp(request.url)
                return true
            } else {
                // Any URL not matched above loads in the WebView.
                return false
            }
            return true
        }
    }


}
