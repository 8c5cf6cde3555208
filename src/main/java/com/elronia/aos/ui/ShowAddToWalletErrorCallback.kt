/*
 * Closes the wallet-add error bottom sheet the same way, through dismiss, whether it is
 * cancelled or confirmed.
 */
package com.elronia.aos.ui

/**
 * 월렛 추가 실패 에러 바텀시트 콜백
 */
class ShowAddToWalletErrorCallback : RequestBottomSheetFragment.RequestCallBack{
    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {

        bottomSheet.dismiss()
    }

    override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {

        bottomSheet.dismiss()
    }

}
