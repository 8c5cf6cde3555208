/*
 * Opens a GATT client connection by passing the device, the caller's callback and the settings'
 * auto-connect, transport and PHY choices to the platform connect call, while the rest of the
 * connection handling comes from DefaultGattConnector.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.connector

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.reader.connection.BleSettings
import com.assaabloy.mobilekeys.api.ble.gatt.callback.ConnectionRequest
import com.assaabloy.mobilekeys.api.ble.gatt.callback.GattCallback
import com.assaabloy.mobilekeys.api.ble.gatt.connection.DefaultGattConnector
import com.assaabloy.mobilekeys.api.ble.util.UuidPair
import com.assaabloy.mobilekeys.api.internal.scheduling.BleScheduler

/**
 * The class responsible for connecting to a GATT server.
 */
class GattConnector(context: Context,
                    scheduler: BleScheduler,
                    gattResources: Map<Int, UuidPair>,
                    connectionRequest: ConnectionRequest,
                    bleSettings: BleSettings,
                    bleSettingsListener: BleSettings.DataClassToStringHelper) : DefaultGattConnector(context, scheduler, gattResources, connectionRequest, bleSettings, bleSettingsListener) {

    /**
     * Each option is read from bleSettings() at call time, so a settings change applies to the
     * next connect; the result is nullable because the platform call can return no BluetoothGatt.
     */
    override fun connect(device: BluetoothDevice, gattCallback: GattCallback): BluetoothGatt? {
        return device.connectGatt(context(), bleSettings().autoConnect(), gattCallback, bleSettings().transportFlags(), bleSettings().physicalFlags())
    }
}
