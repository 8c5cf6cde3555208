/*
 * Uploads a name-card file to the given URL with an OkHttp PUT. When the response succeeds, it
 * submits the pending request id through the shared repository, then reports the result on the
 * main thread. The HTTP call runs on the caller's dispatcher, because execute blocks; only the
 * final UI step switches to Main.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.retrofit.BackendRedirectInterceptor
import com.elronia.aos.util.Logger
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun WebViewContainerFragment.handleTenantCornerUploadNameCard1111(
    url: String,
    file: File,
    tagRequestUploadNameCard: String,
    uid: String,
) {
    // This stays false unless the submit runs, and a null submit result is also reported as false.
    var isSuccess: Boolean? = false

    // Upload the file with a PUT request; null when no shared repository is available
    val uploadSuccess: Boolean? = if (getSharedRepository() == null) {
        null
    } else {
        Logger.log(file.absolutePath)
        val requestBody = file.asRequestBody(
            "application/octet-stream".toMediaTypeOrNull(),
        )
        val request = Request.Builder().url(url).put(requestBody).build()

        try {
            // A new client with BackendRedirectInterceptor is built for each call. A non-2xx
            // status yields false through isSuccessful, and an IOException also yields false.
            val resp = OkHttpClient.Builder().addInterceptor(BackendRedirectInterceptor).build().newCall(request).execute()
            Logger.log("${resp.body?.string()}")
            resp.isSuccessful
        } catch (e: IOException) {
            Logger.log("${e.message}")
            false
        }
    }

    // Both a null result (no repository) and a failed upload skip the submit.
    if (uploadSuccess == true) {
        pendingRequestId?.let { requestId ->
            isSuccess = getSharedRepository()?.tenantCornerSubmitNameCard(requestId)
            // The id is cleared only after a submit, so a failed upload leaves it set for a later
            // attempt.
            pendingRequestId = null
        }
    }

    // Switch back to the Main dispatcher to update the UI
    withContext(Dispatchers.Main) {
        // The in-progress flag is cleared whatever the outcome.
        setRequestInProgress(tagRequestUploadNameCard, false)
        notifyUploadNameCard(uid, isSuccess ?: false)
    }
}
