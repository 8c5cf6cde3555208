package com.elronia.aos.ui

import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.google.zxing.Result
import com.elronia.aos.util.Logger

/** The scanner's decode and error callbacks: a decoded code goes to processScanResult on the main thread. */
class QRCodeResultCallback(private val fragment: QRCodeScannerDialogFragment) : DecodeCallback, ErrorCallback {
    override fun onDecoded(result: Result) {
        fragment.activity?.runOnUiThread { fragment.processScanResult(result) }
    }

    override fun onError(thrown: Throwable) {
        Logger.error("QR code scanner error: ${thrown.message}")
    }
}
