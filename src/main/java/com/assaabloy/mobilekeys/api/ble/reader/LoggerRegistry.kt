/*
 * Supplies one shared listener, created by EventLoggerFactory on the first getLogger call and
 * reused after that.
 */
package com.assaabloy.mobilekeys.api.ble.reader

internal object LoggerRegistry {
    private val lazyLogger: Lazy<BleEventListener> = lazy(EventLoggerFactory)

    @JvmStatic
    fun getLogger(): BleEventListener {
        return lazyLogger.value
    }
}
