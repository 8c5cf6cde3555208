/*
 * Connects a bottom sheet's two buttons to a suspended coroutine: each button resumes the
 * continuation with a fixed Boolean and then dismisses the sheet.
 */
package com.elronia.aos.ui.adapter

import com.elronia.aos.ui.RequestBottomSheetFragment

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class ConfirmPopupCallback(val continuation: CancellableContinuation<Boolean>) : RequestBottomSheetFragment.RequestCallBack {
    override fun onConfirm(bottomSheet: RequestBottomSheetFragment) {
        continuation.resume(false)
        bottomSheet.dismiss()
    }

    override fun onCancel(bottomSheet: RequestBottomSheetFragment) {
        continuation.resume(true)
        bottomSheet.dismiss()
    }
}
