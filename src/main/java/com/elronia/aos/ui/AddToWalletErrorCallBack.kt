package com.elronia.aos.ui

/**
 * Confirm and cancel behave identically: both dismiss the sheet.
 */
class AddToWalletErrorCallBack : RequestBottomSheetFragment.RequestCallBack {
    override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.dismiss()
    }

    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {
        bottomSheet.dismiss()
    }
}
