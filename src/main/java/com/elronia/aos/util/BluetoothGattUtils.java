package com.elronia.aos.util;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.content.Intent;

public abstract class BluetoothGattUtils {

    /**
     * Notifies the device of a characteristic change without requesting a confirmation.
     *  */
    public static int notifyCharacteristic(BluetoothGattServer server, BluetoothDevice device, BluetoothGattCharacteristic cha, byte[] out) {
        // false requests a notification rather than an indication. The int result is the status
        // returned by the server call.
        return server.notifyCharacteristicChanged(device, cha, false, out);
    }

    /**
     * Reads the exercise route extra from the intent as an instance of the given class.
     *  */
    public static Object getExerciseRoute(Intent i, Class type) {
        // The typed getParcelableExtra overload needs API 33 or later. It returns null when the
        // extra is absent.
        return i.getParcelableExtra("android.health.connect.extra.EXERCISE_ROUTE", type);
    }
}
