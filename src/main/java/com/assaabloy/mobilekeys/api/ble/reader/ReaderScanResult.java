/*
 * Immutable Reader for a single scan sighting that stores RSSI, raw RSSI, timestamp, movement and
 * a scan-time history as given. The constructor takes its own copy of the history, and every
 * accessor returns a stored field.
 */
package com.assaabloy.mobilekeys.api.ble.reader;

import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.packet.io.BleServiceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

final class ReaderScanResult extends Reader {

    private final int rawRssiValue;
    private final long timestamp;
    private final int rssiValue;
    private final Movement movement;
    private final Collection<Long> history;

    public ReaderScanResult(
            final int rssiValue,
            final int rawRssiValue,
            final long timestamp,
            final String deviceLogName,
            final String address,
            final BleServiceInfo bleServiceInfo,
            final Movement movement,
            final Collection<Long> scanResultHistory) {

        super(deviceLogName, address, bleServiceInfo);
        this.rssiValue = rssiValue;
        this.rawRssiValue = rawRssiValue;
        this.timestamp = timestamp;
        this.movement = movement;
        // The history is copied into a new list and wrapped unmodifiable, so later changes to the
        // caller's collection do not show; a null collection throws from the ArrayList
        // constructor.
        this.history = Collections.unmodifiableCollection(new ArrayList<>(scanResultHistory));
    }

    @Override
    public final long lastScanTimeStamp() {
        return timestamp;
    }

    @Override
    public final Collection<Long> scanHistory() {
        // The returned collection rejects modification.
        return history;
    }

    @Override
    public final int rawRssi() {
        // Returned exactly as passed to the constructor, separately from rssi.
        return rawRssiValue;
    }

    @Override
    public final int rssi() {
        return rssiValue;
    }

    @Override
    public final Movement getMovement() {
        return movement;
    }
}
