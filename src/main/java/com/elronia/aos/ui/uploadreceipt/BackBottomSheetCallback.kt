/*
 * Closes a request bottom sheet on confirm; on cancel, closes it and also pops the given
 * fragment's parent back stack.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.ui.RequestBottomSheetFragment

class BackBottomSheetCallback(private val fragment: SelectPaymentFragment) :
  RequestBottomSheetFragment.RequestCallBack {
  override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {
    bottomSheet.dismiss()
  }

  override fun onCancel(bottomSheet: RequestBottomSheetFragment) {
    bottomSheet.dismiss()
    fragment.parentFragmentManager.popBackStack()
  }
}
