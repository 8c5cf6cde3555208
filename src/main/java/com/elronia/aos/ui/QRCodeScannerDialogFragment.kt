/*
 * Shows a full-screen camera dialog that reads QR codes and either opens a deep link the app
 * recognises or sends the code to the backend through QRCodeScannerRepository. The companion's
 * show puts every input into the arguments Bundle. onCreate reads the start destination and reward
 * detail back, and onViewCreated builds the scanner and fills the lower sheet with coupon details
 * for wallet and reward-catalogue entries. handleScanResult takes a decoded string and routes it
 * by destination. executeRequest turns request failures into the invalid-code drawer unless
 * shouldIgnoreScan reports that another fragment is on top or the detail sheet is expanded.
 */
package com.elronia.aos.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentQrCodeScannerBinding
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.entity.DeeplinkNavigationEndPoint
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.hasAllPermissions
import com.elronia.aos.extension.openDeeplink
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.repository.base.Result
import com.elronia.aos.model.ErrorEntity
import com.elronia.aos.repository.QRCodeScannerRepository
import com.elronia.aos.repository.base.BaseStatusRepository
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.ui.general.LoadingDialogFragment
import com.elronia.aos.ui.scan.MessageAlertBottomSheet
import com.elronia.aos.ui.scan.MessageAlertDataModel
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import java.text.SimpleDateFormat
import zenvera.elronia.apollo.graphql.type.QrcodeScannerType

@SuppressLint("SetTextI18n")
class QRCodeScannerDialogFragment : BaseDialogFragment(2131558502) {
    /**
     * Created while the fragment is constructed, so it is bound to this fragment's lifecycleScope
     * and receives the fragment itself.
     */
    val repository = QRCodeScannerRepository(lifecycleScope, this)
    /**
     * Lazy, so the arguments are read on first access, after show has attached them. A missing
     * Bundle or key gives an empty string.
     */
    val couponId: String by lazy {
        arguments?.getString("id") ?: ""
    }
    val fromUid: String by lazy {
        arguments?.getString("KEY_FROM_UID") ?: ""
    }
    /**
     * getInt already returns 0 for a missing key, and a missing Bundle also falls back to 0. This
     * makes 0 the value that onViewCreated treats as "no quantity".
     */
    val quantity: Int by lazy {
        arguments?.getInt("quantity") ?: 0
    }

    /**
     * binding and codeScanner are set in onCreateView and onViewCreated. onResume, onPause and
     * onDismiss read codeScanner, so they rely on the view having been created first.
     */
    lateinit var binding: FragmentQrCodeScannerBinding
    lateinit var codeScanner: CodeScanner
    lateinit var startDestination: QrCodeScannerStartDestination
    /**
     * Null unless the caller passed a DisplayWalletRewardDetail. In that case the wallet and
     * catalogue branches of onViewCreated bind nothing.
     */
    var bottomSheetDetail: DisplayWalletRewardDetail? = null

    companion object {
        /**
         * Every parameter goes into the arguments Bundle, so the values survive the fragment being
         * recreated. putSerializable only accepts Serializable values, which means both the reward
         * detail and the destination enum must implement it.
         */
        fun show(
            fragmentManager: FragmentManager,
            dataId: String = "",
            fromUid: String = "",
            type: QrCodeScannerStartDestination,
            quantity: Int = 0,
            displayWalletDetailData: DisplayWalletRewardDetail? = null,
            requestKey: String = ""
        ) {
            val hostManager = fragmentManager
            val couponId = dataId
            val startDestination = type
            val participatingShops = displayWalletDetailData
            val resultRequestKey = requestKey
            // The tag is the destination name plus a fixed suffix. For example, MY_WALLET gives
            // "QRCODE_SCANNER_TYPE_MY_WALLET_QRCodeScannerDialogFragment", so each entry point
            // shows under its own tag.
            QRCodeScannerDialogFragment().also {
                it.arguments = Bundle().apply {
                    putString("id", couponId)
                    putString("KEY_FROM_UID", fromUid)
                    putString("KEY_SCAN_QR_CODE", resultRequestKey)
                    putInt("quantity", quantity)
                    putSerializable("bottomSheetData", participatingShops)
                    putSerializable("startDestination", startDestination)
                }
            }.show(
                hostManager,
                "${startDestination.name}_QRCodeScannerDialogFragment"
            )
        }

        fun showWithDefaults(
            fragmentManager: FragmentManager,
            type: QrCodeScannerStartDestination,
            requestKey: String = ""
        ) {
            // Empty couponId and fromUid, quantity 0 and no detail. Without a requestKey an empty
            // result key is stored.
            show(
                fragmentManager, "", "",
                type,
                0,
                null,
                requestKey
            )
        }

        /**
         * Calls onAllowed straight away when every permission in CAMERA_PERMISSIONS is already
         * granted. Otherwise it shows a permission sheet whose callback wraps onAllowed, so the
         * scanner opens only through that sheet.
         */
        fun requestCameraAndOpen(
            activity: Context,
            fragmentManager: FragmentManager,
            onAllowed: () -> Unit
        ) {
            val context = activity
            val openScannerCallback = onAllowed
            if (context.hasAllPermissions(*RequestPermissionsBottomSheetFragment.CAMERA_PERMISSIONS)) {
                openScannerCallback()
            } else {
                RequestPermissionsBottomSheetFragment(
                    contentText = RequestPermissionsBottomSheetContent(
                        requestTitleTextKey = "my_wallet_use_coupon_camera_access_title",
                        settingTitleTextKey = "my_wallet_use_coupon_camera_access_title",
                        requestContentTextKey = "my_wallet_use_coupon_camera_access_instruction",
                        settingContentTextKey = "my_wallet_use_coupon_camera_access_instruction",
                        requestAllowBtnTextKey = "my_wallet_use_coupon_camera_access_allow",
                        settingAllowBtnTextKey = "upload_receipt_submit_receipt_camera_access_allow2",
                        requestCancelBtnTextKey = "my_wallet_use_coupon_camera_access_cancel",
                        settingCancelBtnTextKey = "upload_receipt_submit_receipt_camera_access_cancel2"
                    ),
                    callback = OpenQrScannerPermissionCallback(openScannerCallback)
                ).apply {
                    // The sheet is built with wallet text keys, and then content is assigned a
                    // second set of upload-receipt keys on the same instance.
                    content = RequestPermissionsBottomSheetContent(
                        requestTitleTextKey = "upload_receipt_submit_receipt_camera_access_title1",
                        settingTitleTextKey = "upload_receipt_submit_receipt_camera_access_title2",
                        requestContentTextKey = "upload_receipt_submit_receipt_camera_access_instruction1",
                        settingContentTextKey = "upload_receipt_submit_receipt_camera_access_instruction2",
                        requestAllowBtnTextKey = "upload_receipt_submit_receipt_camera_access_allow1",
                        settingAllowBtnTextKey = "upload_receipt_submit_receipt_camera_access_allow2",
                        requestCancelBtnTextKey = "upload_receipt_submit_receipt_camera_access_cancel1",
                        settingCancelBtnTextKey = "upload_receipt_submit_receipt_camera_access_cancel2"
                    )
                    // The request is limited to the single CAMERA permission.
                    permissions = arrayOf(Manifest.permission.CAMERA)
                }.show(
                    fragmentManager,
                    "RequestPermissionsBottomSheetFragment"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The destination is read before super.onCreate. A missing or wrongly typed value falls
        // back to TAB_BAR, which hides the detail sheet and enables deep-link handling.
        startDestination =
            (
                arguments?.getSerializable("startDestination")
                    as? QrCodeScannerStartDestination
                ) ?: QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR

        // The as? cast yields null for a missing or mismatched value instead of throwing.
        bottomSheetDetail = arguments?.getSerializable("bottomSheetData") as? DisplayWalletRewardDetail

        super.onCreate(savedInstanceState)
        // The frameless full-screen style is set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NO_FRAME, R.style.Theme_NFS_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrCodeScannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        codeScanner.j()
    }

    override fun onPause() {
        super.onPause()
        codeScanner.b()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.vScanner.setFrameVerticalBias(0.35f)
        // The scanner is built only here. The existing first block guards on the current value so
        // that nothing restarts when the camera is already set.
        codeScanner = CodeScanner(requireContext(), binding.vScanner).apply {
            // select camera -1, reopening the preview if it was already running
            synchronized(a) {
                if (y != -1) {
                    y = -1
                    if (u) {
                        val wasPreviewActive = A
                        b()
                        if (wasPreviewActive) {
                            a(binding.vScanner.width, binding.vScanner.height)
                        }
                    }
                }
            }
            i()
            synchronized(a) {
                p = AutoFocusMode.SAFE
                if (u && w) {
                    f(true)
                }
            }
            g(QRCodeResultCallback(this@QRCodeScannerDialogFragment))
            r = QRCodeResultCallback(this@QRCodeScannerDialogFragment)
        }
        // Every listener in this file is a QRCodeScannerClickListener or
        // QRCodeScannerActionClickListener, each given this fragment and an index chosen at the
        // call site.
        binding.btnClose.setOnClickListener(QRCodeScannerClickListener(this, 0))
        val destination = startDestination
        val detail = bottomSheetDetail

        // The sheet cannot be dragged and does not size to its content. It peeks 100 dp by
        // default, and the detail toggle listener is the only other code that can move it.
        val behavior = BottomSheetBehavior.from(binding.vBottomSheetContainer).apply {
            isDraggable = false
            isFitToContents = false
            peekHeight = dpToPx(100)
        }
        // With fitToContents off, the expanded sheet sits expandedOffset below the parent's top.
        // Adding the same amount of bottom padding keeps its last rows above the screen edge.
        val bottomPadding = behavior.expandedOffset
        binding.vBottomSheetContainer.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }

        when (destination) {
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR,
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_PROFILE -> {
                // Tab bar and profile scans show no coupon detail, so the sheet is removed.
                binding.vBottomSheetContainer.setVisibility(View.GONE)
            }
            // Quantity picks the layout. For example, quantity 3 calls bindWalletDetail(detail,
            // true) and shows the quantity selector. Quantity 1 binds the full single-coupon
            // detail. Quantity 0, the default, binds nothing and leaves the layout's own defaults.
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET -> {
                detail?.let { wRewardDetail ->
                    when {
                        quantity > 1 -> bindWalletDetail(wRewardDetail, true)
                        quantity == 1 -> bindWalletDetail(wRewardDetail, false)
                    }
                }
            }
            // Catalogue rewards always show a count of "x1" and fill the same description,
            // location and terms sections as a single wallet coupon.
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE -> {
                detail?.let { wRewardDetail ->
                    binding.vCouponTitle.setText(wRewardDetail.title)
                    binding.vValidDate.setVisibility(View.VISIBLE)
                    // expiryTime is turned into a string and parsed as a Long. A value that is not
                    // a whole number makes toLong throw NumberFormatException here.
                    with(Language) { binding.vValidDate.setTranslatedText("my_wallet_detail_valid_expiry", formatExpiryDate(wRewardDetail.expiryTime.toString().toLong(), Language.getLanguageTag())) }
                    binding.vCount.setText("x1")

                    // An empty description hides both the label and the text. Their visibility
                    // later decides the spacer state and whether the detail toggle appears.
                    if (wRewardDetail.description.isEmpty()) {
                        binding.lblDescription.setVisibility(View.GONE)
                        binding.vDescription.setVisibility(View.GONE)
                        binding.vDescription.setText("")
                    } else {
                        with(Language) { binding.lblDescription.setTranslatedText("my_wallet_detail_description", null) }
                        binding.lblDescription.setVisibility(View.VISIBLE)
                        binding.vDescription.setVisibility(View.VISIBLE)
                        binding.vDescription.setText(wRewardDetail.description)
                    }

                    // The participating-shop listener is set after showMerchantLocations, so it
                    // replaces the one that call installed. The visibility chosen inside the call
                    // stands, so with exactly one merchant the button stays gone.
                    if (wRewardDetail.merchants.isEmpty()) {
                        binding.vLocationContainer.setVisibility(View.GONE)
                        binding.lblLocation.setVisibility(View.GONE)
                        binding.btnParticipatingShop.setVisibility(View.GONE)
                    } else {
                        binding.vLocationContainer.setVisibility(View.VISIBLE)
                        binding.lblLocation.setVisibility(View.VISIBLE)
                        binding.btnParticipatingShop.setVisibility(View.VISIBLE)
                        showMerchantLocations(wRewardDetail)
                        binding.btnParticipatingShop.setOnClickListener(
                            wrapWithBlockAction(
                                QRCodeScannerClickListener(
                                    this,
                                    3
                                )
                            )
                        )
                    }

                    if (wRewardDetail.tncUrl.isEmpty()) {
                        binding.btnTnc.setVisibility(View.GONE)
                        binding.btnTnc.setText("")
                    } else {
                        // The whole translated label is underlined, from index 0 to its length.
                        val text = SpannableString(Language.translate(null, "my_wallet_detail_tnc", null))
                        text.setSpan(UnderlineSpan(), 0, text.length, 0)
                        binding.btnTnc.setVisibility(View.VISIBLE)
                        binding.btnTnc.setText(text)
                        binding.btnTnc.setOnClickListener(
                            wrapWithBlockAction(
                                QRCodeScannerActionClickListener(
                                    wRewardDetail,
                                    this,
                                    1
                                )
                            )
                        )
                    }

                    // Order matters here: the spacers and divider copy the section visibilities
                    // set just above, and updateDetailToggle reads those same visibilities.
                    syncSectionVisibility()
                    updateDetailToggle()
                }
            }
            else -> {
                binding.vBottomSheetContainer.setVisibility(View.GONE)
            }
        }

        binding.root.getViewTreeObserver().addOnPreDrawListener(
            QRCodeScannerPreDrawListener(this)
        )
    }

    /**
     * None of the passed callbacks or the operation is called here. A request reaching this
     * override either returns quietly or ends in the invalid-code drawer, carrying the error's
     * request id.
     */
    override suspend fun executeRequest(
        errorEntity: ErrorEntity,
        repository: BaseStatusRepository,
        operation: Operation<out Operation.Data>?,
        shouldShowLoading: Boolean,
        onFinished: (() -> Unit)?,
        onSuccess: (suspend (data: Operation.Data?) -> Unit)?,
        onError: (suspend (result: Result.Failure) -> Boolean)?
    ) {
        // A scan that arrives while another fragment is on top, or while the detail sheet is
        // expanded, produces no drawer.
        if (shouldIgnoreScan()) return

        // When the fragment is detached there is no context, and showInvalidQrCode would throw
        // inside requireContext.
        if (context == null) return
        showInvalidQrCode(requestId = errorEntity.requestId)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        codeScanner.l()
        codeScanner.b()
        // The fragment is removed after the scanner calls so that a later show starts from a fresh
        // instance.
        removeFragment()
    }

    /**
     * On the tab bar, a scanned string that DeeplinkHelper resolves to any endpoint other than
     * Unknown is opened directly, and the dialog closes without contacting the backend.
     */
    fun handleScanResult(scanResult: String, destination: QrCodeScannerStartDestination) {
        if (destination == QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR) {
            val scannedUri = Uri.parse(scanResult)
            if (DeeplinkHelper.processDeeplink(scannedUri) !is DeeplinkNavigationEndPoint.Unknown) {
                openDeeplink(scannedUri)
                dismiss()
                return
            }
        }

        // This when is an expression, so it must cover every QrCodeScannerStartDestination. Adding
        // a destination means adding its GraphQL QrcodeScannerType here.
        val qRCodeScannerType = when (destination) {
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR ->
                QrcodeScannerType.QRCODE_SCANNER_TYPE_TAB_BAR
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE ->
                QrcodeScannerType.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET ->
                QrcodeScannerType.QRCODE_SCANNER_TYPE_MY_WALLET
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_PROFILE ->
                QrcodeScannerType.QRCODE_SCANNER_TYPE_MY_PROFILE
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TENANT_CORNER ->
                QrcodeScannerType.QRCODE_SCANNER_TYPE_TENANT_CORNER
        }

        // The backend's answer is handled by CheckWithQRCodeScanCallback, which holds this
        // fragment.
        repository.checkQRCodeWithBackend(
            qrCodeContent = scanResult,
            entryType = qRCodeScannerType,
            onNext = CheckWithQRCodeScanCallback(this)
        )
    }

    /**
     * isMore shows only the title and a quantity selector, hiding the count row. Otherwise it
     * binds expiry, count, description, locations and terms, as the reward-catalogue branch does.
     */
    fun bindWalletDetail(detail: DisplayWalletRewardDetail, isMore: Boolean) {
        binding.vCouponTitle.setText(detail.title)

        if (isMore) {
            // The quantity is passed as the text argument. For example, quantity 4 fills the
            // translated selector title with "4".
            with(Language) { binding.vCouponQuantity.setTranslatedText("my_wallet_detail_select_qty_title", "$quantity") }
            binding.vCouponQuantity.setVisibility(View.VISIBLE)
            binding.vCountContainer.setVisibility(View.GONE)
            binding.vCount.setVisibility(View.GONE)
            binding.vCouponQuantity.setOnClickListener(QRCodeScannerClickListener(this, 1))
        } else {
            with(Language) { binding.vValidDate.setTranslatedText("my_wallet_detail_valid_expiry", formatExpiryDate(detail.expiryTime.toString().toLong(), Language.getLanguageTag())) }
            binding.vValidDate.setVisibility(View.VISIBLE)
            // The count is built as "x" followed by the quantity, for example "x1", and is given
            // to setTranslatedText as the key.
            with(Language) { binding.vCount.setTranslatedText("x$quantity", null) }
            if (detail.description.isEmpty()) {
                binding.lblDescription.setVisibility(View.GONE)
                binding.vDescription.setVisibility(View.GONE)
                binding.vDescription.setText("")
            } else {
                with(Language) { binding.lblDescription.setTranslatedText("my_wallet_detail_description", null) }
                binding.lblDescription.setVisibility(View.VISIBLE)
                binding.vDescription.setVisibility(View.VISIBLE)
                binding.vDescription.setText(detail.description)
            }
            if (detail.merchants.isEmpty()) {
                binding.vLocationContainer.setVisibility(View.GONE)
                binding.lblLocation.setVisibility(View.GONE)
                binding.btnParticipatingShop.setVisibility(View.GONE)
            } else {
                binding.vLocationContainer.setVisibility(View.VISIBLE)
                binding.lblLocation.setVisibility(View.VISIBLE)
                binding.btnParticipatingShop.setVisibility(View.VISIBLE)
                showMerchantLocations(detail)
                // This wrapped listener replaces the one showMerchantLocations set, just as in the
                // catalogue branch.
                binding.btnParticipatingShop.setOnClickListener(wrapWithBlockAction(QRCodeScannerClickListener(this, 2)))
            }

            if (detail.tncUrl.isEmpty()) {
                binding.btnTnc.setVisibility(View.GONE)
                binding.btnTnc.setText("")
            } else {
                val text = SpannableString(Language.translate(null, "my_wallet_detail_tnc", null))
                text.setSpan(UnderlineSpan(), 0, text.length, 0)
                binding.btnTnc.setVisibility(View.VISIBLE)
                binding.btnTnc.setText(text)
                binding.btnTnc.setOnClickListener(wrapWithBlockAction(QRCodeScannerActionClickListener(detail, this, 0)))
            }

            with(Language) { binding.btnDetailToggle.setTranslatedText("my_wallet_detail_show", null) }
            syncSectionVisibility()
            updateDetailToggle()
        }
    }

    /**
     * The toggle appears when at least one of the description label, location label or terms
     * button is visible. When all three are hidden, the whole toggle container is removed instead.
     */
    fun updateDetailToggle() {
        if (
            binding.lblDescription.getVisibility() == View.VISIBLE ||
            binding.lblLocation.getVisibility() == View.VISIBLE ||
            binding.btnTnc.getVisibility() == View.VISIBLE
        ) {
            with(Language) { binding.btnDetailToggle.setTranslatedText("my_wallet_detail_show", null) }
            binding.btnDetailToggle.setOnClickListener(QRCodeScannerClickListener(this, 4))
        } else {
            binding.vDetailToggleContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Returns true when the last fragment in the activity's support manager is not a scanner
     * dialog, for example when a drawer is shown on top. It also returns true when the detail
     * sheet is visible and fully expanded. A hidden sheet never blocks.
     */
    fun shouldIgnoreScan(): Boolean {
        // A null activity makes currentFragment null, which fails the type check, so the scan is
        // ignored.
        val currentFragment = (activity?.supportFragmentManager?.fragments?.lastOrNull())
        if (currentFragment !is QRCodeScannerDialogFragment) {
            Logger.b("Last fragment is [$currentFragment], should ignore scan result")
            return true
        }
        return if (binding.vBottomSheetContainer.getVisibility() == View.VISIBLE) {
            BottomSheetBehavior.from(binding.vBottomSheetContainer).state == BottomSheetBehavior.STATE_EXPANDED
        } else {
            false
        }
    }

    /**
     * Each spacer or divider takes exactly the visibility of the section it belongs to, so this
     * must run after those sections are set.
     */
    fun syncSectionVisibility() {
        binding.vLocationSpace.setVisibility(binding.lblLocation.getVisibility())
        binding.vDescriptionSpace.setVisibility(binding.lblDescription.getVisibility())
        binding.vTncDivider.setVisibility(binding.btnTnc.getVisibility())
    }

    /**
     * The input is treated as seconds and multiplied by 1000 for Date. For example, 1700000000
     * becomes 1700000000000 ms. Chinese tags use a year-month-day pattern with Chinese month
     * markers, and every other tag uses "dd MMM yyyy" in English.
     */
    fun formatExpiryDate(expiryMillis: Long, languageCode: String): String {
        val date = java.util.Date(expiryMillis * 1000)

        val pattern = when (languageCode) {
            "zh-CN", "zh-TW" -> "yyyy年M月d日"
            else -> "dd MMM yyyy"
        }

        val locale = when (languageCode) {
            "zh-CN", "zh-TW" -> java.util.Locale.CHINESE
            else -> java.util.Locale.ENGLISH
        }

        return SimpleDateFormat(pattern, locale).format(date)
    }

    fun showMerchantLocations(detail: DisplayWalletRewardDetail) {
        with(Language) { binding.lblLocation.setTranslatedText("my_wallet_detail_location", null) }
        // The participating-shop button is shown, with its own listener, only when there is more
        // than one merchant. With one merchant the listener is cleared and the button hidden.
        val shouldButtonVisible = detail.merchants.size > 1
        binding.btnParticipatingShop.apply {
            if (!shouldButtonVisible) {
                setOnClickListener(null)
            } else {
                setOnClickListener(QRCodeScannerActionClickListener(this@QRCodeScannerDialogFragment, this))
                with(Language) { setTranslatedText("my_wallet_detail_participating_shop_btn", null) }
            }
            setVisibility(
                if (shouldButtonVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        }
        // One merchant shows its own name. Several merchants show distinct mall names in sorted
        // order, so merchants in malls B, A and B give two rows, A then B. Rows are appended to
        // whatever the container already holds.
        if (detail.merchants.size == 1) {
            binding.vLocationContainer.addView(
                TextView(context).apply {
                    setText(detail.merchants.first().name)
                }
            )
        } else {
            detail.merchants
                .map { it.mallName }
                .toSet()
                .sortedBy { it }
                .forEach { mallName ->
                    binding.vLocationContainer.addView(
                        TextView(context).apply {
                            setText(mallName)
                        }
                    )
                }
        }
    }

    /**
     * The drawer is shown on parentFragmentManager with a DisplayMessageDrawerAction. That action
     * carries the model and the auto-close flag, which decides what happens once the drawer
     * closes.
     */
    fun showMessageDrawer(model: MessageAlertDataModel, shouldAutoCloseAfterDismiss: Boolean?) {
        codeScanner.l()
        MessageAlertBottomSheet.show(
            parentFragmentManager,
            model,
            DisplayMessageDrawerAction(this, model, shouldAutoCloseAfterDismiss),
            null
        )
    }

    /**
     * Show invalid QR code Message Drawer
     *
     * @param [errorCode] If error code or its code is null, the generic invalid QR code texts are shown.
     */
    fun showInvalidQrCode(
        errorCode: BaseErrorCode? = null,
        requestId: String = ""
    ) = showMessageDrawer(
        MessageAlertDataModel(
            title = Language.translate(
                requireContext(),
                errorCode?.titleLanguageKey ?: "invalid_scan_qr_code_title",
                null
            ),
            message = if (errorCode != null && errorCode.code != null) {
                // The error's description is translated with its code as the argument, and the
                // request id is appended with no separator. For example, a request id of "abc" is
                // added straight after the translated text.
                Language.translate(
                    requireContext(),
                    errorCode.descriptionLanguageKey,
                    errorCode.code
                ) + requestId
            } else {
                // Used when there is no error code or its code is null, so the generic
                // invalid-code description is shown.
                Language.translate(
                    requireContext(),
                    "invalid_scan_qr_code_description",
                    null
                )
            },
            bannerImgRes = R.drawable.nf_icon_error,
            primaryButtonText = Language.translate(requireContext(), "invalid_scan_qr_code_cta_btn", null)
        ),
        false
    )

    /**
     * A loading dialog is shown on the activity while a request runs and dismissed when it
     * finishes. Nothing happens while detached, and requestName is not used.
     */
    override fun setRequestInProgress(requestName: String, inProgress: Boolean) {
        activity?.let {
            if (inProgress) {
                LoadingDialogFragment.show(it, LoadingDialogFragment::class.java.simpleName)
            } else {
                LoadingDialogFragment.dismiss(it)
            }
        }
    }
}
