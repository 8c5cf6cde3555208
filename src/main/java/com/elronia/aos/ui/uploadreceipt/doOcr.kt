/*
 * Uploads the receipt and the optional payslip image for OCR in the fragment's lifecycle scope,
 * then passes the result to handleOcrResult on the main thread.
 */
package com.elronia.aos.ui.uploadreceipt

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

fun TransactionDetailFragment.doOCR(receiptImageFile: File, payslipImageFile: File?) {
    lifecycleScope.launch {
        // Failures come back inside the Result, so handleOcrResult deals with them instead of an
        // exception being thrown here.
        val result = ocrRepository.uploadForOcr(receiptImageFile, payslipImageFile)
        withContext(Dispatchers.Main) {
            handleOcrResult(result, receiptImageFile, payslipImageFile)
        }
    }
}
