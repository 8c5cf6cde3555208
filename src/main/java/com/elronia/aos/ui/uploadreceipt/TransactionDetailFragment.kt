/*
 * Drives the transaction detail form of the receipt upload flow. It shows the receipt and payment
 * slip images passed in the arguments, starts OCR on the receipt once the view exists, and
 * collects mall, merchant, date and amount before submitting everything through
 * TransactionDetailRepository. Pickers, the amount field and the submit button are wired to action
 * and listener objects that receive this fragment, and the internal members are what those objects
 * can reach. Each field's text change runs validateForm, which recalculates whether submit is
 * enabled. Replaced photos arrive as fragment results, and a new receipt clears the previous OCR
 * result and starts OCR again.
 */
package com.elronia.aos.ui.uploadreceipt

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.datepicker.MaterialDatePicker
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentTransactionDetailBinding
import com.elronia.aos.dataobject.UploadOcrResultsV2
import com.elronia.aos.extension.createComponentIntent
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.extension.setInvisible
import com.elronia.aos.extension.setUpHideKeyboardListeners
import com.elronia.aos.helper.DateFormatHelper
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.repository.uploadreceipt.OCRRepository
import com.elronia.aos.repository.uploadreceipt.TransactionDetailRepository
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.RequestBottomSheetContent
import com.elronia.aos.ui.RequestBottomSheetFragment
import com.elronia.aos.ui.WebBrowserBottomSheet
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.ui.base.BaseFragmentBackPressedCallback
import com.elronia.aos.ui.scan.ScanActivity
import com.scanlibrary.ScanCopyData
import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel
import com.elronia.aos.ui.uploadreceipt.entity.UploadReceiptMallDisplayableModel
import com.elronia.aos.ui.widget.NFEditText
import com.elronia.aos.util.AmountTextWatcher
import com.elronia.aos.util.ImageFileUtils
import com.elronia.aos.util.ScreenUtil
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zenvera.elronia.apollo.graphql.type.TncType
import org.json.JSONArray
import java.io.File

/**
 * The arguments must be read in onCreate, before onViewCreated uses receiptFile, paymentImageFile
 * and the payment flag. Without arguments the fields keep their defaults, so no image is shown and
 * no OCR starts.
 */
class TransactionDetailFragment : BaseFragment(R.layout.fragment_transaction_detail) {

    /**
     * Assigned in onCreateView. Because it is lateinit, touching it earlier throws.
     */
    internal lateinit var binding: FragmentTransactionDetailBinding
    private var requestBottomSheet: RequestBottomSheetFragment? = null
    /**
     * doOCR resets this to null before each run. submitReceipt sends an empty receipt id while it
     * is null.
     */
    internal var ocrResults: UploadOcrResultsV2? = null

    /**
     * Both repositories are built during field initialization with the fragment's lifecycleScope,
     * so anything launched in that scope is cancelled when the fragment's lifecycle is destroyed.
     */
    internal val transactionDetailRepository = TransactionDetailRepository(lifecycleScope, this)
    internal val ocrRepository = OCRRepository(lifecycleScope, this)

    // Data passed from previous fragment
    internal var receiptFile: File? = null
    internal var paymentImageFile: File? = null
    /**
     * These three default to false, "0" and 0 when the bundle lacks the key. Only the int form is
     * passed to submitReceipt.
     */
    private var isOctopusPayment = false
    private var nfPaymentMethodForString = "0"
    private var nfPaymentMethodForInt = 0

    // Mall / Merchant data
    internal var mallList: List<UploadReceiptMallDisplayableModel> = emptyList()
    /**
     * Set by applyMall and applyMerchant. While either is null, submitReceipt sends an empty id
     * for it.
     */
    internal var selectedMall: UploadReceiptMallDisplayableModel? = null
    internal var selectedMerchant: MerchantDisplayableModel? = null
    /**
     * Stays zero until applyTransactionDate runs. validateForm judges the date by the field's
     * text, not by this value.
     */
    internal var transactionDate: Long = 0L

    // ── Lifecycle ────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            receiptFile = bundle.getSerializable(KEY_BUNDLE_RECEIPT_FILE) as? File
            paymentImageFile = bundle.getSerializable(KEY_BUNDLE_PAYMENT_IMAGE_FILE) as? File
            isOctopusPayment = bundle.getBoolean(KEY_BUNDLE_IS_OCTOPUS_PAYMENT, false)
            nfPaymentMethodForString = bundle.getString(KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_STRING, "0")
            nfPaymentMethodForInt = bundle.getInt(KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_INT, 0)
        }

        // Track screen
        FirebaseAnalyticsTrackHelper.trackScreen(
            mapOf(
                "screen_name" to "transaction_detail_form"
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent container. The hide-keyboard listeners are attached to the
        // root before any child view is configured.
        binding = FragmentTransactionDetailBinding.inflate(layoutInflater)
        binding.root.setUpHideKeyboardListeners()
        return binding.root
    }

    override fun onDestroy() {
        // Transaction files are cleaned up only when the destroy is not part of a configuration
        // change such as rotation, because the recreated fragment would read the same files from
        // its arguments again.
        if (!requireActivity().isChangingConfigurations) ImageFileUtils.cleanupTransactionFiles(requireActivity(), null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setup status bar (scroll)
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
        // Both views get a top margin equal to the status bar height so they sit below it. The
        // casts assume each view's layout params are FrameLayout.LayoutParams; any other type
        // throws ClassCastException.
        var layoutParams = (binding.toolbar.layoutParams as FrameLayout.LayoutParams)
        layoutParams.topMargin = statusBarHeight
        binding.toolbar.layoutParams = layoutParams
        layoutParams = (binding.closeButton.layoutParams as FrameLayout.LayoutParams)
        layoutParams.topMargin = statusBarHeight
        binding.closeButton.layoutParams = layoutParams

        // setup title
        binding.toolbar.title = Language.translate(context, "upload_receipt_transaction_detail_title")

        // setup receipt mark
        binding.receipt.setTranslatedText("upload_receipt_transaction_detail_receipt", null)
        binding.paymentSlip.setTranslatedText("upload_receipt_transaction_detail_paymentslip", null)
        binding.adHocMessage.setTranslatedText("upload_receipt_transaction_detail_adhoc_msg", null)

        // setup agreement link
        val agreementTextRaw = Language.translateOrEmpty(context, "upload_receipt_transaction_detail_agreement_statement")
        val agreementPrivacy = Language.translateOrEmpty(context, "setting_privacy_policy")
        val agreementPipl = Language.translateOrEmpty(context, "registration_form_terms_pppipl")
        val agreementPiplTitle = Language.translateOrEmpty(context, "setting_pipl")
        val agreementPics = Language.translateOrEmpty(context, "setting_pics")
        // Each '%@' is located before it is replaced, in the text produced by the previous
        // replacement, so every index already includes the earlier insertions. Example: raw "Read
        // %@, %@ and %@." with privacy text "Privacy" gives linkPrivacy 5, and the second '%@' is
        // then found at 14 rather than 9.
        val linkPrivacy = agreementTextRaw.indexOf("%@")
        val agreementText1 = agreementTextRaw.replaceFirst("%@", agreementPrivacy)
        val linkPipl = agreementText1.indexOf("%@")
        val agreementText2 = agreementText1.replaceFirst("%@", agreementPipl)
        val linkPics = agreementText2.indexOf("%@")
        val agreementText3 = agreementText2.replaceFirst("%@", agreementPics)
        val agreementTextSpan = SpannableString(agreementText3)
        // A missing placeholder leaves its index at -1, so only that link is skipped while the
        // others still get spans. Each span covers exactly the length of the inserted text.
        if (linkPrivacy >= 0) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    showTncBottomSheet(TncType.PRIVACY_POLICY, agreementPiplTitle)
                }
            }
            agreementTextSpan.setSpan(clickableSpan, linkPrivacy, linkPrivacy+agreementPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (linkPipl >= 0) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    showTncBottomSheet(TncType.PIPL_TNC, agreementPiplTitle)
                }
            }
            agreementTextSpan.setSpan(clickableSpan, linkPipl, linkPipl+agreementPipl.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (linkPics >= 0) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    showTncBottomSheet(TncType.PICS, agreementPics)
                }
            }
            agreementTextSpan.setSpan(clickableSpan, linkPics, linkPics+agreementPics.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreementStatement.text = agreementTextSpan
        // LinkMovementMethod makes the ClickableSpans respond to taps. Without it the text still
        // renders, but the links do nothing.
        binding.tvAgreementStatement.movementMethod = LinkMovementMethod.getInstance()

        // setup submit button
        binding.submitButton.setText(Language.translate(context, "upload_receipt_transaction_detail_submit"))
        binding.submitButton.loadingView = binding.root.findViewById<View>(R.id.layoutTransactionDetailLoading)
        binding.submitButton.onStatusChangeCallback = StatusChangeListener(this)
        binding.submitButton.onClickCallback = StatusClickListener(this)

        // setup mall
        binding.mallInput.run {
            setHint(Language.translateOrEmpty(context,"upload_receipt_transaction_detail_select_mall_default"))
            errorHint = Language.translateOrEmpty(context,"upload_receipt_transaction_detail_select_mall_error")
            onClickEvent = {
                MallSelectionAction(this@TransactionDetailFragment)()
            }
            // Each field's afterTextChanged re-runs validateForm, so the submit button follows the
            // form on every edit.
            getInnerEditText().addTextChangedListener(afterTextChanged = { validateForm() })
        }

        // setup merchant
        binding.merchantInput.run {
            setHint(Language.translateOrEmpty(context,"upload_receipt_transaction_detail_select_merchant_default"))
            errorHint = Language.translateOrEmpty(context,"upload_receipt_transaction_detail_select_merchant_error")
            // The merchant field starts disabled, unlike the other fields.
            setStatus(NFEditText.Status.DISABLE, false)
            onClickEvent = {
                MerchantSelectionAction(this@TransactionDetailFragment)()
            }
            getInnerEditText().addTextChangedListener(afterTextChanged = { validateForm() })
        }

        // setup date
        binding.dateInput.run {
            setHint(Language.translateOrEmpty(context,"upload_receipt_transaction_detail_date_default"))
            errorHint = Language.translateOrEmpty(context,"upload_receipt_transaction_detail_date_error")
            // onClickEvent takes the action object directly here. Mall and merchant instead build
            // a fresh action inside a lambda on each click.
            onClickEvent = ReceiptDatePickerAction(this@TransactionDetailFragment)
            getInnerEditText().addTextChangedListener(afterTextChanged = { validateForm() })
        }

        // setup amount
        binding.amountInput.run {
            val amountHint = Language.translateOrEmpty(context,"upload_receipt_transaction_detail_amount_default")
            setHint(amountHint)
            errorHint = Language.translateOrEmpty(context,"upload_receipt_transaction_detail_amount_error")
            // The '$' prefix is shown only while the field does not have focus; losing focus also
            // checks the amount range.
            onEditTextFocusChangeEvent = AmountFocusChangeAction(this@TransactionDetailFragment, this)
            onClickImeActionEvent = AmountDoneAction(this@TransactionDetailFragment, this)
            getInnerEditText().addTextChangedListener(AmountTextWatcher(getInnerEditText()))
            getInnerEditText().addTextChangedListener(afterTextChanged = { validateForm() })
        }

        // Hide payment card for Octopus payment
        if (isOctopusPayment) {
            // With the payment flag set, the slip label and image area are made invisible and no
            // slip image is loaded. The slip's scan and retake handlers below are still
            // registered.
            binding.paymentSlip.setInvisible()
            binding.paymentSlipImageLayout.setInvisible()
        } else {
            // Show payment slip image
            paymentImageFile?.let { binding.paymentSlipImage.setImageURI(Uri.fromFile(it)) }
        }

        // Image click opens the scan editor
        binding.receiptImage.setOnClickListener { receiptFile?.let { file -> openScanActivity(file, true) } }
        // Tapping an image while its file is null does nothing.
        binding.paymentSlipImage.setOnClickListener { paymentImageFile?.let { file -> openScanActivity(file, false) } }
        binding.closeButton.setOnClickListener { showCloseRequestBottomSheet() }

        // Helper to convert dp to pixels
        fun Int.dpToPx(): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics)
        }
        1.dpToPx()
        2.dpToPx()

        // Set the receipt image from file
        receiptFile?.let { file ->
            binding.receiptImage.setImageURI(Uri.fromFile(file))
        }

        // Set up retake buttons
        binding.retakeReceiptButton.setOnClickListener { showRetakePhotoRequestDialog(binding.receiptImage, true) }
        binding.retakePaymentSlipButton.setOnClickListener(View.OnClickListener {
            showRetakePhotoRequestDialog(binding.paymentSlipImage, false)
        }.wrapWithBlockAction())

        // Submit starts disabled. The first validateForm call, from any field's text change,
        // decides its state from then on.
        binding.submitButton.isEnabled = false

        // Build mall list from MallsManager
        mallList = MallsManager.mallList.map { mall ->
            UploadReceiptMallDisplayableModel(mall.mallId, mall.name, false, null)
        }

        // Trigger OCR analysis
        receiptFile?.let { doOCR(it, paymentImageFile) }

        // Receive photo from scan
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_SCAN_LIBRARY_PHOTO_FILE", viewLifecycleOwner) { _, result ->
            val requestKey = (result.getSerializable(GetPhotoBottomSheet.KEY_SCAN_LIBRARY_PHOTO_FILE_TYPE) as? ReceiptPhotoType)?.name
            // The photo type is matched through its enum name, so a result applies only when that
            // name is RECEIPT or PAYMENT_SLIP. A missing type, any other name, or a missing file
            // drops the result with no change.
            val transactionCardType = requestKey?.let { TransactionCardType.fromString(it) } ?: return@setFragmentResultListener
            val photoFile = result.getSerializable(GetPhotoBottomSheet.KEY_SCAN_LIBRARY_PHOTO_FILE) as? File ?: return@setFragmentResultListener
            when (transactionCardType) {
                TransactionCardType.RECEIPT -> {
                    receiptFile = photoFile
                    binding.receiptImage.setImageURI(Uri.fromFile(photoFile))
                    // Only a new receipt restarts OCR, passing the current payment file. A new
                    // payment slip replaces the file and image but keeps the existing OCR result.
                    doOCR(receiptFile!!, paymentImageFile)
                }
                TransactionCardType.PAYMENT_SLIP -> {
                    paymentImageFile = photoFile
                    binding.paymentSlipImage.setImageURI(Uri.fromFile(photoFile))
                }
            }
        }

        // Receive Mall selection sheet data
        val mallBottomSheetKey = "KEY_REQUEST_MALL_BOTTOM_SHEET"
        // The mall and merchant results are read from the activity's fragment manager, not
        // parentFragmentManager. The sheets must set their results on that same manager to reach
        // these listeners. A sheet's close carries no value (the pick itself comes through
        // MallSelectedListener / MerchantSelectedListener), so it leaves the field as it is.
        activity?.supportFragmentManager?.setFragmentResultListener(mallBottomSheetKey, viewLifecycleOwner) { _, result ->
            val mallId = result.getString("mallId") ?: return@setFragmentResultListener
            // A result without mallId is ignored. A missing name still applies the mall, with an
            // empty label.
            val mallName = result.getString("mallName") ?: ""
            applyMall(UploadReceiptMallDisplayableModel(mallId, mallName, false, null))
        }
        // Here the name is required and the id falls back to an empty string, the reverse of the
        // mall listener.
        activity?.supportFragmentManager?.setFragmentResultListener("KEY_REQUEST_MERCHANT_BOTTOM_SHEET", viewLifecycleOwner) { _, result ->
            applyMerchant(MerchantDisplayableModel(
                result.getString("merchantName") ?: return@setFragmentResultListener,
                result.getString("merchantId") ?: ""
            ))
        }

        // Register back action
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BaseFragmentBackPressedCallback { showCloseRequestBottomSheet() })
    }

    // ── Terms ────────────────────────────────────────────────────────

    internal fun showTncBottomSheet(type: TncType, title: String) {
        // Privacy policy and PIPL both open one PIPL_TNC page with two tabs, and the requested
        // type only picks the tab: 0 for privacy policy, 1 for PIPL. Any other type, such as PICS,
        // keeps its own type, tab index 0 and an empty tab list, which JSONArray writes as "[]".
        var tncType = type
        var tabTitle = listOf<String>()
        var tabIndex = 0
        if (tncType == TncType.PRIVACY_POLICY || tncType == TncType.PIPL_TNC) {
            tabIndex = if (tncType == TncType.PIPL_TNC) 1 else 0
            tabTitle = listOf(Language.translateOrEmpty(context, "setting_privacy_policy_title"), Language.translateOrEmpty(context, "registration_form_terms_pipl"))
            tncType = TncType.PIPL_TNC
        }
        val languageCode = Language.getLanguageCode()
        val baseWebUrl = "https://www.receipt-app.example/app/"
        // Uri.Builder encodes each query value. The tab titles, tab index, language code and fixed
        // display flags all travel as query parameters.
        val buildWebUrl = Uri.parse(baseWebUrl).buildUpon().apply {
            appendPath("tnc")
            appendQueryParameter("type", tncType.rawValue)
            appendQueryParameter("tabTitle", JSONArray(tabTitle).toString())
            appendQueryParameter("tabIndex", tabIndex.toString())
            appendQueryParameter("langKey", languageCode)
            appendQueryParameter("withOutBanner", "true")
            appendQueryParameter("safeAreaTop", "40")
        }.build().toString()

        // When the fragment is not attached, activity is null and no sheet opens.
        activity?.let {
            it.replaceFragment(fragment = WebBrowserBottomSheet.newUrlSheet(buildWebUrl, title))
        }
    }

    // ── Form values ──────────────────────────────────────────────────

    internal fun applyTransactionDate(date: Long) {
        // The value is stored before formatting. The pattern comes from translated text, so the
        // displayed date follows the current language's pattern.
        transactionDate = date
        val dateFormat = Language.translateOrEmpty(context, "upload_receipt_transaction_detail_date_format")
        binding.dateInput.setHint(Language.translateOrEmpty(binding.root.context, "upload_receipt_transaction_detail_date_title2"))
        // The date is formatted with the first configured locale.
        val locale = resources.configuration.locales[0]
        binding.dateInput.content = DateFormatHelper.formatWithPattern(dateFormat, locale, date)
    }

    internal fun applyMall(mall: UploadReceiptMallDisplayableModel) {
        selectedMall = mall
        binding.mallInput.content = mall.mallName
        // Once a mall is set, the hint switches to a second text, the same pattern used for
        // merchant and date.
        binding.mallInput.setHint(Language.translate(requireContext(), "upload_receipt_transaction_detail_select_mall_title2", null))
    }

    internal fun applyMerchant(merchant: MerchantDisplayableModel) {
        selectedMerchant = merchant
        binding.merchantInput.content = merchant.merchantName
        binding.merchantInput.setHint(Language.translate(requireContext(), "upload_receipt_transaction_detail_select_merchant_title2", null))
    }

    // ── Submit ───────────────────────────────────────────────────────

    internal fun submitReceipt() {
        // When the user is not logged in or the form is invalid, the call does nothing and gives
        // no feedback here. validateForm also refreshes the button state as a side effect.
        if (UserDataManager.isLoggedIn() && validateForm()) {
            // A missing OCR result, mall or merchant each becomes an empty string rather than
            // blocking the submit.
            val receiptId = ocrResults?.receiptId ?: ""
            val mallId = selectedMall?.mallId ?: ""
            val merchantId = selectedMerchant?.merchantId ?: ""
            // The button shows loading, then completed (its status listener then swaps in the
            // success screen); a failure resets it and shows the error sheet.
            transactionDetailRepository.submitReceipt(
                receiptFile,
                paymentImageFile,
                receiptId,
                nfPaymentMethodForInt,
                mallId,
                merchantId,
                getAmount(),
                transactionDate,
                onBegin = SubmitLoadingAction(this),
                onSubmitted = SubmitCompletedAction(this),
                onFailed = SubmitErrorAction(this)
            )
        }
    }

    // Enables the submit button only when every field is valid and the amount is within 100..30000
    internal fun validateForm(): Boolean {
        val isMallValid = binding.mallInput.hasContent()
        val isMerchantValid = binding.merchantInput.hasContent()
        val isDateValid = binding.dateInput.hasContent()
        val amount = getAmount()
        // Both bounds are inclusive: "$100" gives 100.0 and passes, while "99.99" and "30000.01"
        // fail. Text that does not parse counts as 0.0 and also fails.
        val isAmountValid = binding.amountInput.hasContent() && amount >= 100.0 && amount <= 30000.0
        // The same enabled state is set on the button and returned, so callers get the answer the
        // UI shows.
        binding.submitButton.isEnabled = isMallValid && isMerchantValid && isDateValid && isAmountValid
        return binding.submitButton.isEnabled
    }

    // ── OCR ──────────────────────────────────────────────────────────

    private fun doOCR(receipt: File, payment: File?) {
        // The reset comes before the launch, so the old id is gone before the new upload begins.
        // handleOcrResult runs in the same coroutine after uploadForOcr returns, and a run still
        // pending when the lifecycle is destroyed is cancelled with lifecycleScope.
        ocrResults = null
        lifecycleScope.launch {
            handleOcrResult(ocrRepository.uploadForOcr(receipt, payment), receipt, payment)
        }
    }

    // ── Amount helpers ───────────────────────────────────────────────

    internal fun getAmount(): Double {
        val text = binding.amountInput.content
        // Empty text yields 0.0.
        if (text.isEmpty()) return 0.0
        val value = if (text[0] == '$') text.removePrefix("$") else text
        return value.toDoubleOrNull() ?: 0.0
    }

    internal fun toggleDollarPrefix(hasPrefix: Boolean) {
        val content = binding.amountInput.content
        // Turning the prefix on with empty content returns early, leaving the type and text
        // untouched, so an empty field never shows a lone '$'. Example: "250" becomes "$250" under
        // a text input type, and turning the prefix off restores "250" under a decimal number
        // type.
        val (prefix, inputType) = if (hasPrefix) {
            if (content.isEmpty()) return
            "$$content" to InputType.TYPE_CLASS_TEXT
        } else {
            content.removePrefix("$") to (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }
        // The input type is changed before the content is written, so the new text is set under
        // the type that matches it.
        binding.amountInput.setInputType(inputType)
        binding.amountInput.content = prefix
    }

    // ── Scan activity ────────────────────────────────────────────────

    internal fun openScanActivity(photoFile: File, isReceipt: Boolean) {

        // Receipt and payment slip build the same ScanCopyData shape and differ only in their
        // translation keys. The first value is the current language's enum name.
        val scanCopyData = if(isReceipt) ScanCopyData(
            Language.currentLanguage.name,
            Language.translateOrEmpty(context,"upload_receipt_scan_receipt_title"),
            Language.translateOrEmpty(context,"upload_receipt_edit_scan_receipt_title"),
            Language.translateOrEmpty(context,"upload_receipt_edit_scan_receipt_next"),
            Language.translateOrEmpty(context,"upload_receipt_review_scan_receipt_title"),
            Language.translateOrEmpty(context,"upload_receipt_review_scan_receipt_done")
        ) else {
            ScanCopyData(
                Language.currentLanguage.name,
                Language.translateOrEmpty(context,"upload_receipt_scan_paymentslip_title"),
                Language.translateOrEmpty(context,"upload_receipt_edit_scan_paymentslip_title"),
                Language.translateOrEmpty(context,"upload_receipt_edit_scan_paymentslip_next"),
                Language.translateOrEmpty(context,"upload_receipt_review_scan_paymentslip_title"),
                Language.translateOrEmpty(context,"upload_receipt_review_scan_paymentslip_done")
            )
        }

        // The file itself is passed under "imageUri", not a Uri. Because startActivity is used, no
        // activity result comes back to this method.
        context?.let { ctx ->
            val intent = ctx.createComponentIntent(ScanActivity::class.java)
            // Content mode passed to ScanActivity
            intent.putExtra("selectContent", 7)
            intent.putExtra("imageUri", photoFile)
            intent.putExtra("SCAN_COPY_DATA", scanCopyData)
            ctx.startActivity(intent)
        }
    }

    // ── Dialogs ──────────────────────────────────────────────────────

    internal fun showCloseRequestBottomSheet() {
        // The leave sheet is built once and kept, so repeated close or back presses show the same
        // instance with the same CloseRequestCallBack.
        if (requestBottomSheet == null) {
            requestBottomSheet = RequestBottomSheetFragment(
                RequestBottomSheetContent(
                    null,
                    "upload_receipt_transaction_detail_leave_title",
                    "upload_receipt_transaction_detail_leave_instruction",
                    "upload_receipt_transaction_detail_leave_yes",
                    "upload_receipt_transaction_detail_leave_no",
                ),
                CloseRequestCallBack(this)
            )
        }
        requestBottomSheet?.show(parentFragmentManager, "RequestBottomSheetFragment")
    }

    internal fun showRetakePhotoRequestDialog(ivSender: ImageView, isReceipt: Boolean) {
        // Unlike the leave sheet, a new retake sheet is made on each call. It carries the tapped
        // image view and whether that image is the receipt.
        RequestBottomSheetFragment(
            RequestBottomSheetContent(
                null,
                "upload_receipt_transaction_detail_retake_title",
                "upload_receipt_transaction_detail_retake_instruction",
                "upload_receipt_transaction_detail_retake_yes",
                "upload_receipt_transaction_detail_retake_no",
            ),
            RetakePhotoRequestCallBack(ivSender, this, isReceipt)
        ).show(parentFragmentManager, "RequestBottomSheetFragment")
    }

    companion object {
        /**
         * onCreate reads these keys with matching getters. A value of the wrong type falls back to
         * null or the default, just like a missing key.
         */
        const val KEY_BUNDLE_RECEIPT_FILE = "KEY_BUNDLE_RECEIPT_FILE"
        const val KEY_BUNDLE_PAYMENT_IMAGE_FILE = "KEY_BUNDLE_PAYMENT_IMAGE_FILE"
        const val KEY_BUNDLE_IS_OCTOPUS_PAYMENT = "KEY_BUNDLE_IS_OCTOPUS_PAYMENT"
        const val KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_STRING = "KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_STRING"
        const val KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_INT = "KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_INT"
    }

}

// ── Top-level helpers / extension members ────────────────────────────
private enum class TransactionCardType(val value: String) {
    RECEIPT("RECEIPT"),
    PAYMENT_SLIP("PAYMENT_SLIP");

    /**
     * Returns the raw value, which here equals the entry name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Matching is exact and case-sensitive. Any other string gives null, which the scan result
         * listener treats as a result to ignore.
         */
        fun fromString(value: String) = entries.firstOrNull { it.value == value }
    }
}
