/*
 * Retries an OkHttp call that throws or answers with a non-401 error status, pausing longer before
 * each attempt. melBuilder sets the attempt limit, and the last response or failure goes back to
 * the chain.
 */
package com.selbevia.origo.analytics.data.remote

import android.os.SystemClock
import com.selbevia.origo.analytics.presentation.MelBuilder
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RetryInterceptor(
    @JvmField val melBuilder: MelBuilder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var failure: Exception? = null
        var response: Response? = try {
            chain.proceed(request)
        } catch (e: Exception) {
            e.message
            failure = e
            null
        }

        // Retry on a failed call or an unsuccessful answer other than 401
        if (response == null || (!response.isSuccessful && response.code != 401)) {
            val retryCount = melBuilder.retryCount()

            // Delays in seconds grow along the Fibonacci sequence: 1, 2, 3, 5, ...
            val delays = ArrayList<Long>()
            var previous = 1L
            var current = 1L
            var index = 0
            // Builds one delay per retry, so a retryCount of zero or less leaves the list empty
            // and skips retrying; retryCount 3 gives 1, 2, 3.
            while (index < retryCount) {
                delays.add(current)
                index++
                val next = previous + current
                previous = current
                current = next
            }

            var attempt = -1
            // Any unsuccessful status here, 401 included, triggers another attempt until success
            // or until retryCount attempts are spent.
            do {
                attempt++
                if (attempt >= melBuilder.retryCount()) {
                    break
                }
                SystemClock.sleep(delays[attempt] * 1000L)
                // Closes the earlier response before proceeding again.
                response?.close()
                try {
                    response = chain.proceed(request)
                } catch (e: Exception) {
                    e.message
                    failure = e
                    response = null
                }
                request.url
            } while (response == null || !response.isSuccessful)
        }

        // An unsuccessful last response is returned as is; a thrown failure is rethrown, wrapped
        // when not already an IOException.
        if (response == null) {
            throw failure as? IOException ?: IOException(failure)
        }
        return response
    }
}
