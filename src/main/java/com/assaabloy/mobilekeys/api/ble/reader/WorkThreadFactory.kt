/*
 * Function object whose every call returns LoggerRegistry's shared listener rather than a new
 * instance.
 */
package com.assaabloy.mobilekeys.api.ble.reader

internal object WorkThreadFactory : () -> BleEventListener{
    private val realFactory: () -> BleEventListener = { LoggerRegistry.getLogger() }

    override fun invoke(): BleEventListener {
        return realFactory()
    }
}
