/*
 * Wraps a BleConnectionHandler and an integer action code as a Runnable, so running it calls
 * scheduleClose for code 0 and handleStart otherwise.
 */
package com.assaabloy.mobilekeys.api.ble.reader;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final BleConnectionHandler target;

    public ActionRunnable(BleConnectionHandler handler, int action) {
        this.action = action;
        this.target = handler;
    }

    @Override
    public final void run() {
        int action = this.action;
        BleConnectionHandler target = this.target;
        switch(action) {
            case 0:
                BleConnectionHandler.scheduleClose(target);
                break;
            // Only 0 is matched, so any other value, negatives included, starts the handler.
            default:
                BleConnectionHandler.handleStart(target);
        }

    }
}
