/*
 * Builds a DefaultConnection from the caller's settings, data sink, scheduler and session
 * provider, creating a new FrameDecoder, FrameEncoder, RecordIterator and BleTimerController on
 * every call, so no two connections built here share those helpers.
 */
package com.assaabloy.mobilekeys.api.ble.reader.connection;

import com.assaabloy.mobilekeys.api.ble.reader.connection.impl.DefaultConnection;
import com.assaabloy.mobilekeys.api.ble.integrity.FrameDecoder;
import com.assaabloy.mobilekeys.api.ble.integrity.FrameEncoder;
import com.assaabloy.mobilekeys.api.ble.integrity.RecordIterator;
import com.assaabloy.mobilekeys.api.ble.session.BleTimerController;
import com.assaabloy.mobilekeys.api.internal.threading.BleScheduler;

public final class ConnectionFactory {
    private final boolean initialized = false;

    public final Connection createConnection(BleSettings settings,
                                             DataSink callback,
                                             BleScheduler scheduler,
                                             SessionProvider sessionProvider) {

        // The argument order differs from this method's parameter order, with callback first and
        // settings fifth, so keep it aligned with the DefaultConnection constructor when editing.
        return new DefaultConnection(
                callback,
                new FrameDecoder(),
                sessionProvider,
                scheduler,
                settings,
                new FrameEncoder(),
                new RecordIterator(),
                new BleTimerController());
    }
}
