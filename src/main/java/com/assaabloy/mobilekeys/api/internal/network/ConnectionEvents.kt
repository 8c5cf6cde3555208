/*
 * Turns a session's lifecycle into network connection events, each tagged with the session id
 * given at construction. The SessionEventHandler caller pulls the broadcaster and logger through
 * the getters. The logger is obtained once, when the object is built, from a static method found
 * by reflection.
 */
package com.assaabloy.mobilekeys.api.internal.network

import android.text.TextUtils
import android.view.View

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.events.ApiSettings
import com.assaabloy.mobilekeys.api.internal.statistics.ConnectionEventType
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent
import com.assaabloy.mobilekeys.api.internal.SessionEventHandler
import com.assaabloy.mobilekeys.api.internal.util.StatisticsReporter
import com.assaabloy.mobilekeys.api.network.NetworkConnectionEvent
import com.assaabloy.seos.access.apdu.StatusWord

import java.lang.reflect.Method

internal class ConnectionEvents(
    private val sessionId: String,
    private val eventBroadcaster: ApiSettings
) : SessionEventHandler {
    /**
     * Uses the cached reflective Method when lookup finds it, otherwise resolves it, then invokes
     * it statically with this class to get the logger.
     */
    private val logger: Log4KeysLogger = try {
        val method = ReflectionCache.lookup(1473855045) ?: ReflectionCache.resolve(
            View.resolveSize(0, 0) + 750,
            TextUtils.getCapsMode("", 0, 0).toChar(),
            41 - TextUtils.lastIndexOf("", '0'),
            -1384348267, false, "",
            arrayOf<Class<*>>(Class::class.java)
        )
        (method as Method).invoke(null, ConnectionEvents::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Reflective invocation wraps failures, so the cause is rethrown to surface the original
        // error; construction fails if no logger can be obtained.
        throw e.cause ?: e
    }

    override fun onSessionOpenedEvent(): Any {
        return NetworkConnectionEvent.connectionOpened(sessionId)
    }

    override fun onSessionClosedEvent(): Any {
        return NetworkConnectionEvent.connectionClosed(sessionId)
    }

    override fun onSessionInfoEvent(statusWord: StatusWord): Any {
        // The status word is first mapped to a ReaderConnectionInfoType, so the event carries that
        // type rather than the raw word.
        return NetworkConnectionEvent.connectionInfo(sessionId, ReaderConnectionInfoType.fromStatusWord(statusWord))
    }

    override fun getEventBroadcaster(): ApiSettings {
        return eventBroadcaster
    }

    override fun getLogger(): Log4KeysLogger {
        return logger
    }

    override fun reportOnClosed(reporter: StatisticsReporter) {
        // On close a single NETWORK statistics event is reported, with zeros and empty strings in
        // every other field.
        reporter.collector.report(StatisticsEvent(ConnectionEventType.NETWORK, 0, 0L, "", 0L, 0L, 0L, ""))
    }
}
