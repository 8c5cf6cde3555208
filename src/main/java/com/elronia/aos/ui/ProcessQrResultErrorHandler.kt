/*
 * Reports a QR-processing error code by showing the network-issue bottom sheet over the scanner
 * fragment, with an empty string and two callbacks that do nothing.
 */
package com.elronia.aos.ui

import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.ui.general.NetworkIssueBottomSheet

class ProcessQrResultErrorHandler(
    private val fragment: QRCodeScannerDialogFragment
) : (BaseErrorCode) -> Unit {
    override fun invoke(errorCode: BaseErrorCode) {
        NetworkIssueBottomSheet.showWithCode(
            fragment.requireActivity(),
            fragment,
            errorCode, "",
            ProcessQrResultIgnoreFirst, ProcessQrResultIgnoreSecond
        )
    }
}
