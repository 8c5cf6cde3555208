/*
 * Fills the transaction form from an OCR result. On success it stores the results and applies the
 * amount, date, mall and merchant from the summary. On failure a network-issue sheet offers a
 * retry, which reruns doOCR with the same files.
 */
package com.elronia.aos.ui.uploadreceipt

import com.elronia.aos.dataobject.UploadOcrResultsV2
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.aos.util.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

fun TransactionDetailFragment.handleOcrResult(
    result: Result<UploadOcrResultsV2>,
    receiptImageFile: File,
    payslipImageFile: File?,
) {
    result
        .onSuccess { results ->
            ocrResults = results
            results.summary?.totalAmount?.let { binding.amountInput.content = it }
            results.summary?.receiptDate?.let { dateStr ->
                val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // A date that cannot be parsed throws, is logged, and leaves the form's date
                // unchanged.
                val millis = try { fmt.parse(dateStr)?.time } catch (e: Exception) { Logger.error("updateDateTypeFromStringToLong error: $e"); null }
                if (millis != null) applyTransactionDate(millis)
            }
            // If no loaded mall matches the id, the mall and merchant stay untouched. Otherwise
            // the merchant is picked once fetchMerchantList has loaded that mall's list.
            mallList.firstOrNull { it.mallId == results.summary?.mallId }?.let { mall ->
                applyMall(mall)
                fetchMerchantList(mall.mallId, results.summary?.merchantId)
            }
        }
        .onFailure { throwable ->
            NetworkIssueBottomSheet.showWithCode(
                activity, this,
                transactionDetailRepository.toFallbackErrorCode(throwable),
                onRetry = { doOCR(receiptImageFile, payslipImageFile) },
                onDismissed = {},
            )
        }
}
