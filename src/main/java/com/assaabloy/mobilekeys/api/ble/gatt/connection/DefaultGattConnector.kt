/*
 * Connects the same way as GattClientBase except for one step: it calls the four-argument
 * connectGatt, which passes the transport flags from settings along with the auto-connect choice
 * and the callback. MTU negotiation, priority requests and state forwarding are all inherited
 * unchanged.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.connection

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context

import com.assaabloy.mobilekeys.api.ble.gatt.core.GattClientBase
import com.assaabloy.mobilekeys.api.ble.gatt.callback.ConnectionRequest
import com.assaabloy.mobilekeys.api.ble.gatt.callback.GattCallback
import com.assaabloy.mobilekeys.api.ble.reader.connection.BleSettings
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import com.assaabloy.mobilekeys.api.internal.scheduling.BleScheduler

open class DefaultGattConnector(context: Context, scheduler: BleScheduler, serviceMap: Map<Int, UuidPair>, connectionRequest: ConnectionRequest, settings: BleSettings, dataClassToStringHelper: BleSettings.DataClassToStringHelper)
    : GattClientBase(context, scheduler, serviceMap, connectionRequest, settings, dataClassToStringHelper) {

    /**
     * The nullable connectGatt result is returned unchanged.
     */
    override fun connect(device: BluetoothDevice, callback: GattCallback): BluetoothGatt? =
            device.connectGatt(context, settings.autoConnect(), callback, settings.transportFlags())
}
