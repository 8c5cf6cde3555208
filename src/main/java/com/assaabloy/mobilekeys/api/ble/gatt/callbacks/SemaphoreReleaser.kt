/*
 * Callback taking a status and a GATT service that ignores both and releases one permit on the
 * given semaphore.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callbacks

import android.bluetooth.BluetoothGattService

import java.util.concurrent.Semaphore

internal class SemaphoreReleaser(private val semaphore: Semaphore) : (Number, BluetoothGattService) -> Unit {

    override fun invoke(status: Number, service: BluetoothGattService) = semaphore.release()

}
