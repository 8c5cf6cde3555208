/*
 * Keeps one DefaultTracker, created on the first getTracker call through Kotlin's synchronized
 * lazy, and hands it out as the analytics RequestFactory.
 */
package com.assaabloy.mobilekeys.api.analytics.core.provider

import com.assaabloy.mobilekeys.api.analytics.core.tracking.DefaultTracker
import com.assaabloy.mobilekeys.api.analytics.core.tracking.RequestFactory

internal object AnalyticsHolder {
    private val lazyTracker = lazy { DefaultTracker() }

    @JvmStatic
    internal fun getTracker(): RequestFactory = lazyTracker.value
}
