/*
 * Turns each create call into a POST of the given body and headers to the url, and returns the
 * requester's MetricTag.
 */
package com.assaabloy.mobilekeys.api.analytics.core.tracking

import com.assaabloy.mobilekeys.api.analytics.core.error.RequestException
import com.assaabloy.mobilekeys.api.analytics.http.HttpClient
import com.assaabloy.mobilekeys.api.analytics.http.MetricTag
import com.assaabloy.mobilekeys.api.analytics.http.OkHttpRequester

/**
 * Default [RequestFactory] that sends requests through an [OkHttpRequester].
 */
internal class DefaultTracker : RequestFactory {
    private var store = OkHttpRequester('\u0000')

    /**
     * A RequestException raised by send reaches the caller unchanged, because nothing here catches
     * it.
     */
    @Throws(RequestException::class)
    override fun create(
        url: String,
        content: String,
        headers: Map<String, String>
    ): MetricTag {
        return store.send(url, content, HttpClient.HttpMethod.POST, headers)
    }
}
