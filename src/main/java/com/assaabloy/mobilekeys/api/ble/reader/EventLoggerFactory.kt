/*
 * Function object that builds a new EventLogger each time it is invoked.
 */
package com.assaabloy.mobilekeys.api.ble.reader

object EventLoggerFactory : () -> BleEventListener {
    override fun invoke(): BleEventListener {
        return EventLogger()
    }
}
