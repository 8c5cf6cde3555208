/*
 * Receives a connection's output through separate callbacks for read payloads, write payloads,
 * notification events and raw data.
 */
package com.assaabloy.mobilekeys.api.ble.reader.connection;

import com.assaabloy.mobilekeys.api.ble.session.NotificationData;

public interface DataSink {
    void onRead(final byte[] payload);

    void onWrite(final byte[] payload);

    void onNotification(final NotificationData event);

    void onData(final byte[] data);
}
