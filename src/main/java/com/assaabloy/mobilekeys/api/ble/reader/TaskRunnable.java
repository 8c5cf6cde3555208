/*
 * Packs one of four deferred actions into a single Runnable: kind selects the action, and argument
 * is the object it operates on, cast to the type that action expects.
 */
package com.assaabloy.mobilekeys.api.ble.reader;

import com.assaabloy.mobilekeys.api.internal.threading.LooperExecutor;

import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object argument;

    public TaskRunnable(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        // Kinds 0 to 2 are matched explicitly and any other value runs the Bluetooth state
        // refresh; an argument of the wrong type for its kind throws ClassCastException only when
        // run.
        switch(kind) {
            case 0:
                CallbackRunner.invoke((Function0) argument);
                break;
            case 1:
                WorkThreadReleaser.release((LooperExecutor) argument);
                break;
            case 2:
                ConnectionHelper.execute((ConnectionHelper) argument);
                break;
            default:
                BluetoothModeController.refreshBluetoothState((BluetoothModeController) argument);
        }

    }
}
