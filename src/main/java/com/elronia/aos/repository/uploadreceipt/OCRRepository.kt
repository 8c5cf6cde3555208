/*
 * Uploads a receipt image and an optional payslip image for OCR and returns the outcome as a
 * Kotlin Result. The caller suspends while the work runs on the IO dispatcher, and each path
 * resumes the continuation once. A loading indicator keyed by requestName is shown first and
 * hidden on the lifecycle scope once the call ends or throws.
 */
package com.elronia.aos.repository.uploadreceipt

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.dataobject.UploadOcrResultsV2
import com.elronia.aos.repository.base.BaseRestfulRepository
import com.elronia.aos.repository.base.CustomErrorException
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.ui.uploadreceipt.TransactionDetailFragment
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OCRRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: TransactionDetailFragment
) : BaseRestfulRepository(lifecycleCoroutineScope, iRequestStateView) {

    val lifecycleScope = lifecycleCoroutineScope
    /**
     * Same key for the show and hide calls, so both refer to this request.
     */
    val requestName = "uploadForOcr"

    suspend fun uploadForOcr(
        receiptImageFile: File,
        payslipImageFile: File?
    ): Result<UploadOcrResultsV2> {
        controlLoadingVisibility(requestName, true)

        return suspendCoroutine { cont ->
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val receiptImagePart = receiptImageFile.createFilePart("receipt_image")
                    val payslipImagePart = payslipImageFile?.let { 
                        it.createFilePart("payslip_image") 
                    }

                    // A null payslip part is dropped, so the list holds one or two parts.
                    val images = listOfNotNull(receiptImagePart, payslipImagePart)

                    val apiResult = callApi {
                        val call = RetrofitClientV2.service.uploadForOcr(images)
                        // execute blocks its thread, which is why this runs on Dispatchers.IO.
                        call.execute()
                    }

                    // Hiding is posted to the lifecycle scope, whose default dispatcher is the
                    // main thread.
                    lifecycleScope.launch {
                        controlLoadingVisibility(requestName, false)
                    }

                    if (apiResult != null && apiResult.isSuccessful) {
                        val data = apiResult.body()
                        if (data != null) {
                            cont.resume(Result.success(data))
                        } else {
                            // A successful response with a null body is still reported as a
                            // failure.
                            cont.resume(Result.failure(CustomErrorException(apiResult.errorBody())))
                        }
                    } else {
                        // apiResult may be null here, giving the exception a null error body.
                        val exp = CustomErrorException(apiResult?.errorBody())
                        cont.resume(Result.failure(exp))
                    }
                } catch (ex: Exception) {
                    // Exceptions from building parts or calling also hide the indicator before
                    // failing.
                    lifecycleScope.launch {
                        controlLoadingVisibility(requestName, false)
                    }
                    cont.resume(Result.failure(ex))
                }
            }
        }
    }
}
