/*
 * Runs suspend API calls and reacts to their HTTP status. It also builds multipart file parts and
 * fallback error codes. callApi runs the call and routes any thrown exception, or the status of a
 * Response result, to handleError. A 5xx code shows the code on the request-state view on the main
 * thread. A 401 refreshes the token; if the refresh succeeds, the same call is run again and its
 * result is returned, and if it fails the request state is dismissed. Otherwise the original
 * exception is rethrown, or the result passes through unchanged.
 */
package com.elronia.aos.repository.base

import android.webkit.MimeTypeMap

import androidx.lifecycle.LifecycleCoroutineScope

import com.google.gson.Gson
import com.elronia.aos.dataobject.CustomErrorResult
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.ui.base.requeststate.IRequestStateView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.HttpException
import retrofit2.Response

open class BaseRestfulRepository(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        iRequestStateView: IRequestStateView,
): BaseStatusRepository(
        lifecycleCoroutineScope = lifecycleCoroutineScope,
        iRequestStateView = iRequestStateView
) {

    protected companion object {
        /**
         * The MIME type comes from the lowercased extension, so "scan.PDF" gives "pdf". A missing
         * file or an unknown extension falls back to multipart/form-data, and any exception yields
         * null.
         */
        fun File.createFilePart(fieldName: String): MultipartBody.Part? = try {
            var mimeType: String? = null
            if (this.exists()) {
                val fileExtension = this.name.substringAfterLast('.', "")
                        .lowercase()
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            }
            mimeType = mimeType ?: "multipart/form-data"

            val requestBody = this.asRequestBody(mimeType.toMediaTypeOrNull())

            MultipartBody.Part.createFormData(fieldName, this.name, requestBody)
        } catch (e: Exception) {
            null
        }

        @Suppress("SENSELESS_COMPARISON")
        fun Throwable.toFallbackErrorCode(): BaseErrorCode.FallbackErrorCode {
            val errorCode = BaseErrorCode.FallbackErrorCode()

            try {
                if (this is CustomErrorException && result != null) {
                    // string() consumes the body, so it can be parsed only once. Any parse failure
                    // leaves the default code.
                    val customErrorBody = Gson().fromJson(result.string(), CustomErrorResult::class.java)
                    return BaseErrorCode.FallbackErrorCode(descriptionLanguageKey = customErrorBody.error.msg)
                }
            } catch(e: Exception) {}

            return errorCode
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T> callApi(call: suspend () -> T): T {
        val apiResult  = try{
            call()
        }catch (e: Exception){
            // handleError either returns the retried result after a successful 401 refresh or
            // rethrows e.
            return handleError(call, null, e) as T
        }

        return try{
            if (apiResult is Response<*>) {
                val responseCode = apiResult.raw().code
                // After a 401 whose token refresh succeeds, the re-run call's result replaces
                // apiResult.
                handleError(call, responseCode, null)?.let { return it }
            }
            apiResult
        } catch (e: Exception) {
            handleError(call, null, e) as T
        }
    }

    private suspend fun <T> handleError(
        function: suspend () -> T,
        code: Int?,
        exception: Exception?
    ): T? {

        // An HttpException's own code takes precedence over the passed code. For example, an
        // HttpException with 503 shows "(503)" and is then rethrown.
        val responseCode = (exception as? HttpException)?.code() ?: code
        val isError = (exception != null)

        if( responseCode != null && responseCode in 500..599 ){
            withContext(Dispatchers.Main) {
                iRequestStateView.showErrorMessage("($responseCode)")
            }
        } else if ( responseCode == 401 ) {
            // 토큰재발급
            val refreshAccessTokenResult = refreshAccessToken()
            if(refreshAccessTokenResult is Result.Success){
                return function()
            } else {
                withContext(Dispatchers.Main) {
                    iRequestStateView.dismissRequestState()
                }
            }
        }

        if (isError) {
            throw exception!!
        }
        // Null tells callApi to keep its original result.
        return null
    }

}
