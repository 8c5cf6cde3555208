/*
 * Callbacks for a scan's lifecycle: start, each RssiSample result, stop and failure.
 */
package com.assaabloy.mobilekeys.api.ble.reader.scan;

public interface ScanListener {
    void onStart();
    void onResult(RssiSample scannedDevice);
    void onStop();
    void onFailure();
}
