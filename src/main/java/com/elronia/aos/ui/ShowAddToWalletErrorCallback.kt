/*
 * Closes the wallet-add error bottom sheet the same way, through dismissInternal with both flags
 * false, whether it is cancelled or dismissed.
 */
package com.elronia.aos.ui

/**
 * 월렛 추가 실패 에러 바텀시트 콜백
 */
class ShowAddToWalletErrorCallback : RequestBottomSheetFragment.RequestCallBack{
    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {

        bottomSheet.dismissInternal(false, false)
    }

    override fun onDismiss(bottomSheet: RequestBottomSheetFragment) {

        bottomSheet.dismissInternal(false, false)
    }

}
