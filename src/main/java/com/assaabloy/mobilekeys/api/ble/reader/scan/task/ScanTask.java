/*
 * Defers handling of one Android ScanResult to a later run: kind 0 passes the result and
 * dispatcher to handleResult, and any other kind passes them to handleError.
 */
package com.assaabloy.mobilekeys.api.ble.reader.scan.task;

import android.bluetooth.le.ScanResult;

public final class ScanTask implements Runnable {
    public final int kind;
    public final ScanResult result;
    public final ScanDispatcher holder;

    /**
     * The parameter order differs from the field order, since kind comes last here.
     */
    public ScanTask(ScanResult result, ScanDispatcher holder, int kind) {
        this.kind = kind;
        this.result = result;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScanDispatcher.Handlers.handleResult(this.result, this.holder);
                break;
            default:
                ScanDispatcher.Handlers.handleError(this.result, this.holder);
        }

    }
}
