/*
 * Forwards analytics events to FirebaseAnalytics, turning map data into a Bundle. Every call is
 * dropped while analytics is null. trackPage logs an event named after the view, with no
 * parameters.
 */
package com.elronia.aos.helper

import com.google.firebase.analytics.FirebaseAnalytics
import com.elronia.aos.extension.widget.mapToBundle

@Suppress("UNUSED_VARIABLE", "UNUSED")
object FirebaseAnalyticsTrackHelper {

    var analytics: FirebaseAnalytics? = null

    fun trackEvent(pageKey: String, data: Map<String, Any?>) {
        analytics?.run {
            val bundle = data.mapToBundle()
            logEvent(pageKey, bundle)
        }
    }

    fun trackPage(viewName: String) {
        trackEvent(viewName, emptyMap())
    }

    fun trackScreen(map: Map<String, Any?>) {
        analytics?.run {
            val bundle = map.mapToBundle()
            logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

}
