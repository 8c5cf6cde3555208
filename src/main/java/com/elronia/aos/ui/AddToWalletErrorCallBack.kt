package com.elronia.aos.ui

/**
 * Confirm and cancel behave identically: both call w0 with false, false.
 */
class AddToWalletErrorCallBack : RequestBottomSheetFragment.RequestCallBack {
    override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.w0(false, false)
    }

    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.w0(false, false)
    }
}
