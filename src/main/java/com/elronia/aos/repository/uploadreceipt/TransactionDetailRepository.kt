/*
 * Sends a mall receipt for review by one of two routes, and loads the mall's merchant list. The
 * REST route builds multipart form fields and posts them in one request. It keeps the running job
 * so that a second submit cannot overlap the first. The GraphQL route first uploads each photo on
 * its own to get a file URL, then passes those URLs in a create-receipt mutation. Both routes
 * report begin, failure and success through callbacks switched onto the main dispatcher, while
 * errors in merchant loading, file upload and draft cancelling are caught and turned into a
 * fallback code, an empty URL or nothing.
 */
package com.elronia.aos.repository.uploadreceipt

import androidx.lifecycle.LifecycleCoroutineScope
import com.apollographql.apollo3.api.Optional
import com.elronia.aos.dataobject.MallTenantsModel
import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel
import com.elronia.aos.helper.DateFormatHelper
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.repository.base.BaseRestfulRepository
import com.elronia.aos.repository.base.CustomErrorException
import com.elronia.aos.repository.base.ErrorCodeException
import com.elronia.aos.repository.base.Result
import com.elronia.aos.retrofit.RetrofitClient
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.ui.base.requeststate.IRequestStateView
import com.elronia.aos.util.Logger
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import zenvera.elronia.apollo.graphql.CreateReceiptMutation
import zenvera.elronia.apollo.graphql.type.CreateReceiptInput
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class TransactionDetailRepository constructor(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    requestStateView: IRequestStateView
) : BaseRestfulRepository(lifecycleCoroutineScope, requestStateView) {

    /**
     * Job of the latest REST submit; a new submit starts only when this is null or no longer
     * active.
     */
    private var submitJob: Job? = null

    /**
     * Lets callers map any throwable to a BaseErrorCode through the toFallbackErrorCode extension
     * in scope.
     */
    fun toFallbackErrorCode(error: Throwable) = error.toFallbackErrorCode()

    /**
     * Requests only page "1" of the mall's tenants and maps each entry to a display model. An
     * empty list and any exception both end in onFailed with the fallback code, so callers cannot
     * tell them apart.
     */
    suspend fun fetchMerchantList(
        mallId: String,
        onSuccess: (List<MerchantDisplayableModel>) -> Unit,
        onFailed: (BaseErrorCode) -> Unit
    ) {

        var merchantsResponse: MallTenantsModel? = null
        try {
            merchantsResponse = callApi {
                RetrofitClientV2.service.getMallTenants(
                    mallId = mallId,
                    page = "1"
                )
            }

            val data = merchantsResponse?.data

            // Only a non-null empty list counts as no merchants; a null list reaches the else
            // branch, where the !! throws and the catch below reports the fallback code.
            if (data != null && data.isEmpty()) {
                onFailed(BaseErrorCode.FallbackErrorCode())
            } else {
                val merchants = data!!.map { it!!.convertToMerchantDisplayableModel() }

                onSuccess(merchants.toList())
            }

        } catch (e: Exception) {
            onFailed(BaseErrorCode.FallbackErrorCode())
        }

    }

    /**
     * Returns at once; the network work runs in the job started by runOnWorker. A non-empty
     * receiptId sends that id in place of both photos, and an empty one sends the photo files.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun submitReceipt(
        receiptPhotoFile: File?,
        paymentPhotoFile: File?,

        receiptId: String,

        paymentMethod: Int,
        mallId: String,
        merchantId: String,
        receiptAmount: Double,
        receiptDate: Long,

        onBegin: () -> Unit,
        onFailed: (Exception) -> Unit,
        onSubmitted: () -> Unit
    ) {
        // 1 - check can begin
        val canBegin = submitJob?.isActive?.not() ?: true

        // 2 - extract data
        val receiptDateText = DateFormatHelper.formatWithPattern(
            pattern = "yyyy-MM-dd",
            locale = Locale.ENGLISH,
            dateInMillis = receiptDate
        ).orEmpty()

        // 3 - log
        Logger.info("Can begin submit: $canBegin")
        // The date is formatted and the flag logged before this check, so a rejected call still
        // leaves a log line.
        if (!canBegin) return

        Logger.debug("===============SUBMIT INFO===============")
        Logger.info("Receipt photo:    ${receiptPhotoFile?.absolutePath}")
        Logger.info("Payment photo:    ${paymentPhotoFile?.absolutePath}")

        Logger.info("Receipt ID:       $receiptId")
        Logger.info("Payment method:   $paymentMethod")
        Logger.info("Mall ID:          $mallId")
        Logger.info("Merchant ID:      $merchantId")
        Logger.info("Receipt amount:   $receiptAmount")
        Logger.info("Receipt date (s): $receiptDateText")
        Logger.debug("=========================================")

        // 4 - submit data
        submitJob = runOnWorker(
            onError = { exception ->
                withContext(Dispatchers.Main) {
                    // Errors that runOnWorker reports itself, rather than the inner catch, reach
                    // the caller here on the main thread.
                    onFailed(exception)
                }
            },
            requestName = "CreateReceipt",
            block = {
                // 4.a - notify start
                Logger.debug("Begin to submit")
                withContext(Dispatchers.Main) {
                    // The caller is told the submit has started before any part is built or sent.
                    onBegin()
                }

                Logger.debug("sending data")
                try {
                    // 4.b - create parts
                    val requestPartReceiptImage =
                        if (receiptId.isEmpty()) receiptPhotoFile?.let {
                            // With no receiptId the photo goes as a file part, or as null when
                            // there is no photo; listOfNotNull later drops that null.
                            it.createFilePart("receipt_image")
                        }
                        else createFormPart(receiptId, "receipt_id")

                    // The payslip image is attached only when there is no receiptId and a payment
                    // photo was given.
                    val requestPartPayslipImage = if ( receiptId.isEmpty() && paymentPhotoFile != null) paymentPhotoFile?.let {
                        it.createFilePart("payslip_image")
                    } else null

                    // createFormPart returns null on any exception, so a field that cannot be
                    // built is left out of the request rather than failing it.
                    val requestPartMallId = createFormPart(mallId, "mall_id")
                    val requestPartMerchantId = createFormPart(merchantId, "merchant_id")
                    val requestPartReceiptDate = createFormPart(receiptDateText, "receipt_date")
                    // The amount is sent as Double.toString text, e.g. 12.5 becomes "12.5" and
                    // 100.0 becomes "100.0".
                    val requestPartReceiptAmount = createFormPart(receiptAmount, "total_amount")
                    val requestPartPaymentMethodId = createFormPart(paymentMethod, "payment_method_id")

                    // 4.c - create body, skipping parts that could not be created
                    val requestParts = listOfNotNull(
                        requestPartReceiptImage,
                        requestPartPayslipImage,
                        requestPartMallId,
                        requestPartMerchantId,
                        requestPartReceiptDate,
                        requestPartReceiptAmount,
                        requestPartPaymentMethodId
                    )

                    // 4.d - submit
                    val response = callApi {
                        // execute() blocks the current thread, which is why this runs inside the
                        // worker block.
                        RetrofitClientV2.service.submitReceipt(requestParts).execute()
                    }

                    when {
                        // A non-2xx status is checked first, so an error response fails with its
                        // error body whatever its body holds.
                        response != null && !response.raw().isSuccessful -> {
                            withContext(Dispatchers.Main) {
                                onFailed(
                                    CustomErrorException(
                                        response.errorBody()
                                    )
                                )
                            }
                        }
                        // Success needs both a 2xx status and a receiptId in the parsed body.
                        response?.body()?.receiptId != null -> {
                            // 4.e - notify success
                            Logger.info("SUBMIT SUCCESS, body: ${response.body()}")
                            withContext(Dispatchers.Main) {
                                onSubmitted()
                            }
                        }
                        else -> {
                            // 4.f - unknown state
                            withContext(Dispatchers.Main) {
                                // A 2xx response with no receiptId, or a null response, also
                                // fails, carrying an error body that may be null.
                                onFailed(
                                    CustomErrorException(
                                        response?.errorBody()
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from building parts or from the call are reported here on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        onFailed(e)
                    }
                }
            }
        )
    }

    // ----- submit receipt to GT -----
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun submitReceiptToGt(
        receiptPhotoFile: File?,
        paymentPhotoFile: File?,
        merchantId: String,
        paymentMethod: String,
        invoiceNumber: String,
        payslipNumber: String,
        mallId: String,
        receiptDateInSecond: Long,
        receiptAmount: Double,

        onBegin: () -> Unit,
        onFailed: (String?) -> Unit,
        onSubmitted: () -> Unit
    ) {
        // 1 - notify start
        Logger.debug("Begin to submit!!")
        // The caller is told the submit has started before either upload.
        withContext(Dispatchers.Main) {
            onBegin()
        }

        // 2 - upload files
        val receiptUrl = receiptPhotoFile?.let {
            // uploadFile blocks and runs on the caller's dispatcher; a null file skips the upload
            // and leaves the URL null.
            uploadFile(it)
        }

        val payslipUrl = paymentPhotoFile?.let {
            uploadFile(it)
        }

        // 1.f - validate
        val isReceiptValid = receiptPhotoFile == null || receiptUrl.isNullOrEmpty().not()
        val isPayslipValid = paymentPhotoFile == null || payslipUrl.isNullOrEmpty().not()

        // 1.g - setup check
        Logger.info("URI of receipt photo [$receiptUrl]")
        Logger.info("URI of payment photo [$payslipUrl]")
        if (isReceiptValid.not() || isPayslipValid.not()) {
            Logger.debug("One of photo upload failed")
            withContext(Dispatchers.Main) {
                onFailed(null)
            }
            // After telling the caller through onFailed(null), this also throws, so the coroutine
            // that called this method sees the failure too.
            throw ErrorCodeException()
        }

        // 1.h - prepare inputs
        val requestMerchantId = Optional.present(merchantId)
        val requestPaymentMethod = Optional.present(paymentMethod)
        // A photo that was not given yields Optional.present(null), which sends an explicit null
        // rather than leaving the field out.
        val requestReceiptUrl = Optional.present(receiptUrl)
        val requestPayslipUrl = Optional.present(payslipUrl)
        val requestInvoiceNumber = Optional.present(invoiceNumber)
        val requestPayslipNumber = Optional.present(payslipNumber)

        // The arguments are positional, so their order must match the CreateReceiptInput
        // constructor.
        val uploadReceiptInput = Optional.present(
            CreateReceiptInput(
                mallId,
                requestMerchantId,
                requestPaymentMethod,
                requestPayslipNumber,
                receiptDateInSecond,
                receiptAmount,
                requestInvoiceNumber,
                requestReceiptUrl,
                requestPayslipUrl
            )
        )

        // 2 - submit to GT
        Logger.debug("sending data")
        // The mutation runs through the inherited get, and the Result it returns drives the
        // callbacks below.
        val response = get(
            CreateReceiptMutation(
                uploadReceiptInput
            ),
            true
        )

        // 3 - handle update
        when (response) {
            is Result.Success -> {
                Logger.debug("SUBMIT SUCCESS !!!")
                withContext(Dispatchers.Main) {
                    onSubmitted()
                }
            }
            else -> {
                // Any non-Success result is cast to Failure; a result of another kind gives a null
                // message, and errorCode becomes "".
                val failure = response as? Result.Failure
                Logger.error("query request failed [${failure?.message}]")

                // The message is used as the error code. "EU176" is passed to onFailed without
                // throwing, while every other code, the empty one included, also throws
                // ErrorCodeException.
                val errorCode = failure?.message.orEmpty()
                withContext(Dispatchers.Main) {
                    onFailed(errorCode)
                }

                // 3.a - throw exception
                if (errorCode != "EU176") throw ErrorCodeException()
            }
        }
    }

    /**
     * Posts the file as the multipart part "file" and returns its fileUri. The method blocks, and
     * it returns "" when the call throws, the body is null or the fileUri is null.
     */
    private fun uploadFile(file: File): String {
        var fileUrl = ""

        try {
            // 1 - init request
            Logger.info("Uploading file: ${ file.absolutePath }")

            // The file body is labelled multipart/form-data whatever the file's real type.
            val fileMediaType = "multipart/form-data".toMediaTypeOrNull()
            val fileBody = file.asRequestBody(fileMediaType)
            val requestBody = MultipartBody.Part.createFormData("file", file.name, fileBody)

            RetrofitClient.service.upload(requestBody).execute().body()?.let {
                fileUrl = it.fileUri.orEmpty()
            }
        } catch (e: Exception) {
            Logger.error("FILE UPLOAD FAILED: $e")
        }

        return fileUrl
    }

    // ----- public cancel receipt -----
    suspend fun cancelDraftReceipt(receiptId: String) {
        // An empty id has no draft to cancel, so no request is made.
        if (receiptId.isEmpty()) {
            Logger.debug("stop cancelDraftReceipt, because receiptId is empty")
            return
        }

        // Any error from the cancel call is swallowed, and the caller gets no result either way.
        try {
            callApi {
                RetrofitClientV2.service.cancelDraftReceipt(receiptId).execute()
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    /**
     * Any value is sent as its toString text, e.g. payment method 3 becomes "3"; a null return
     * lets the caller drop the field.
     */
    private fun createFormPart(value: Any, fieldName: String): MultipartBody.Part? = try {
        MultipartBody.Part.createFormData(fieldName, value.toString())
    } catch (e: Exception) {
        null
    }
}
