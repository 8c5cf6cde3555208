/*
 * Shows a grid of payment methods for a receipt upload, remembers the picked method and passes it
 * on to a transaction detail screen. Arguments built by newInstance are read in onCreate, views
 * are laid out in onViewCreated, and every tap is routed to SelectPaymentClickHandler with a mode
 * number. Each item click stores the method's code and id, shows the submit button and swaps its
 * handler. When the fragment is destroyed, it may delete the receipt file and posts a come-back
 * result to its parent manager.
 */
package com.elronia.aos.ui.uploadreceipt

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentSelectPaymentBinding
import com.elronia.aos.dataobject.NFPaymentDisplayModel
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.UserDataManager
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.adapter.NFPaymentAdapter
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.ui.decoration.GridListBottomPaddingItemDecorator
import com.elronia.aos.util.ScreenUtil
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText
import java.io.File

class SelectPaymentFragment : BaseFragment(R.layout.fragment_select_payment) {

  /**
   * Set in onCreateView, so any use before then throws.
   */
  lateinit var binding: FragmentSelectPaymentBinding
  var receiptFile: File? = null
  var paymentImageFile: File? = null
  /**
   * Filled from arguments in onCreate and handed to the adapter in onViewCreated.
   */
  var paymentMethodList: List<NFPaymentDisplayModel> = listOf()
  /**
   * Stays null until an item is clicked, and is sent as-is by openTransactionDetail.
   */
  var paymentMethodCode: String? = null
  var paymentMethodId = 0
  var isRetakePaymentSlip: Boolean? = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These keys must match the ones written by newInstance.
    receiptFile = arguments?.getSerializable("KEY_BUNDLE_RECEIPT_FILE") as? File
    // Throws if the list key is absent, so the fragment must be built through newInstance or given
    // the same bundle.
    paymentMethodList = arguments?.getParcelableArrayList("KEY_BUNDLE_PAYMENT_METHOD_LIST")!!
    this.registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
      SelectPaymentResultHandler(this)
    )
    // getBoolean returns false for a missing key; the result is null only when arguments itself is
    // null.
    isRetakePaymentSlip = arguments?.getBoolean("KEY_ISRETAKEPAYMENTSLIP")
    FirebaseAnalyticsTrackHelper.trackScreen(mapOf("screen_name" to "select_payment_list"))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentSelectPaymentBinding.inflate(layoutInflater, null, false)
    return binding.root
  }

  override fun onDestroy() {
    try {
      // The file is kept during a configuration change, because the recreated fragment reads the
      // same path, and on a retake; otherwise it is deleted when it exists.
      if (activity?.isChangingConfigurations != true && isRetakePaymentSlip != true &&
        receiptFile != null && receiptFile?.exists() == true) {
        // Remove the receipt file
        receiptFile?.delete()
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }

    // Posted on every destroy, including configuration changes, so the parent's listener runs each
    // time.
    parentFragmentManager.setFragmentResult(
      "COME_BACK_FRAGMENT", bundleOf(
        Pair(
          "COME_BACK_FRAGMENT",
          "ON_SELECT_PAYMENT_COME_BACK"
        )
      )
    )
    super.onDestroy()
  }

  @Suppress("DEPRECATION")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    val statusBarHeight = ScreenUtil.getStatusBarHeight(context)

    val value = TypedValue()
    val isAttributeFound = requireActivity().theme.resolveAttribute(
      android.R.attr.actionBarSize, value, true
    )
    // If the theme has no action bar size, the header keeps its layout sizes.
    if (isAttributeFound) {
      val actionBarHeight = TypedValue.complexToDimensionPixelSize(
        value.data, resources.displayMetrics
      )
      // Place the back button below the status bar
      (binding.ivBack.layoutParams as FrameLayout.LayoutParams).apply {
        topMargin = statusBarHeight
        height = actionBarHeight
        binding.ivBack.layoutParams = this
      }

      // Place the toolbar below the status bar
      (binding.tvToolbar.layoutParams as FrameLayout.LayoutParams).apply {
        topMargin = statusBarHeight
        height = actionBarHeight
        binding.tvToolbar.layoutParams = this
      }

      // Header height includes the status bar
      (binding.appbar.layoutParams as CoordinatorLayout.LayoutParams).apply {
        // For example, if 110.dpToPx() returns 330 and the status bar is 72px, the header is
        // 402px.
        height = (110.dpToPx() + statusBarHeight)
        binding.appbar.layoutParams = this
      }
    }

    binding.tvToolbar.title =
      Language.translate(context, "upload_receipt_payment_title")

    binding.submitButton.setTranslatedText("upload_receipt_paymentslip_submit",
      null
    )

    // OCTOPUS credit cards get mode 2, other credit cards mode 3 and mobile payments mode 4. The
    // OCTOPUS branch logs its own event and returns early, so it skips the shared log below. Other
    // model types change nothing, yet the log still fires for any earlier selection.
    val adapter = NFPaymentAdapter(
      onItemClick@{ model ->
        when (model) {
          is NFPaymentDisplayModel.NFCreditCardDisplayModel -> {
            paymentMethodCode = model.nfPaymentValue
            paymentMethodId = model.nfPaymentId
            binding.submitButton.setVisible()
            if (model.nfPaymentValue == "OCTOPUS") {
              paymentMethodCode?.let { value ->
                val memberId = UserDataManager.getMemberNumber()
                val map = mapOf("member_id" to memberId, "payment" to value)
                FirebaseAnalyticsTrackHelper.trackEvent(
                  "select_payment",
                  map
                )
              }
              binding.submitButton.setOnClickListener(SelectPaymentClickHandler(this, 2))
              return@onItemClick
            } else {
              binding.submitButton.setOnClickListener(
                SelectPaymentClickHandler(
                  this,
                  3
                )
              )
            }
          }
          is NFPaymentDisplayModel.NFMobilePaymentDisplayModel -> {
            paymentMethodCode = model.nfPaymentValue
            paymentMethodId = model.nfPaymentId
            binding.submitButton.setVisible()
            binding.submitButton.setOnClickListener(SelectPaymentClickHandler(this, 4))
          }
          else -> {
          }
        }
        paymentMethodCode?.let { value ->
          val memberId = UserDataManager.getMemberNumber()
          val map = mapOf("member_id" to memberId, "payment" to value)
          FirebaseAnalyticsTrackHelper.trackEvent(
            "select_payment",
            map
          )
        }
      }
    )
    context?.let { fragmentContext ->
      val gridLayout = GridLayoutManager(fragmentContext, 4).apply {
        // The grid has four columns: view types 0 and 2 take a full row, and all other items take
        // one cell, so four of them share a row.
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
          override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
              0, 2 -> 4
              else -> 1
            }
          }
        }
      }
      binding.rvMethod.addItemDecoration(
        GridListBottomPaddingItemDecorator(85.dpToPx())
      )
      binding.rvMethod.layoutManager = gridLayout
      binding.rvMethod.adapter = adapter
      // The adapter is built only when a context exists, so without one the list stays empty.
      adapter.submitList(paymentMethodList)
    }
    // Mode 0 handles the back icon.
    binding.ivBack.setOnClickListener(SelectPaymentClickHandler(this, 0))
    binding.submitButton.setTranslatedText("upload_receipt_paymentslip_submit",
      null
    )
    // This mode-1 listener is a default only; item clicks replace it, and the button stays hidden
    // until then.
    binding.submitButton.setOnClickListener(SelectPaymentClickHandler(this, 1))
    binding.submitButton.setGone()
    // Set result listener to return the taken photo file to this fragment
    childFragmentManager.setFragmentResultListener(
      "REQUEST_KEY_SCAN_LIBRARY_PHOTO_FILE", viewLifecycleOwner,
      SelectPaymentResultHandler(this)
    )
  }

  /**
   * The chosen code and id are read from the fields at call time. The flag given to
   * replaceFragment is true.
   */
  fun openTransactionDetail(
    receiptPhotoFile: File?,
    paymentImageFile: File?,
    isOctopusPayment: Boolean
  ) {
    val nextFragment = TransactionDetailFragment()
    val bundle = Bundle().apply {
      putSerializable("KEY_BUNDLE_RECEIPT_FILE", receiptPhotoFile)
      putSerializable("KEY_BUNDLE_PAYMENT_IMAGE_FILE", paymentImageFile)
      putBoolean("KEY_BUNDLE_IS_OCTOPUS_PAYMENT", isOctopusPayment)
      putString("KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_STRING", paymentMethodCode)
      putInt("KEY_BUNDLE_NF_PAYMENT_METHOD_FOR_INT", paymentMethodId)
    }
    nextFragment.arguments = bundle

    activity?.let {
      it.replaceFragment(
        R.id.fl_step2, nextFragment, parentFragmentManager, true
      )
    }
  }

  /**
   * It is shown on the child manager, which is the manager whose result listener is set in
   * onViewCreated.
   */
  fun showGetPhotoBottomSheet() {
    GetPhotoBottomSheet.newInstance(
      ReceiptPhotoType.PAYMENT, GetPhotoBottomSheet.Type.PAYMENT_SLIP
    ).show(childFragmentManager, "GetPhotoBottomSheet")
  }

  companion object {

    /**
     * The list is copied into an ArrayList because Bundle stores parcelable lists only as
     * ArrayList.
     */
    fun newInstance(
      receiptPhotoFile: File?,
      paymentMethodList: List<NFPaymentDisplayModel>,
      isRetakePaymentSlip: Boolean
    ) =
      SelectPaymentFragment().apply {
        val bundle = Bundle().apply {
          putSerializable("KEY_BUNDLE_RECEIPT_FILE", receiptPhotoFile)
          putParcelableArrayList(
            "KEY_BUNDLE_PAYMENT_METHOD_LIST",
            ArrayList(paymentMethodList)
          )
          putBoolean("KEY_ISRETAKEPAYMENTSLIP", isRetakePaymentSlip)
        }
        arguments = bundle
      }
  }
}
