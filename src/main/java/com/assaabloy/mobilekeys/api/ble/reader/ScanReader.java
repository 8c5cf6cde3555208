package com.assaabloy.mobilekeys.api.ble.reader;

import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;
import com.assaabloy.mobilekeys.api.ble.signal.SignalHistory;

import java.util.Collection;

/**
 * Basic reader implementation as a result of a scan.
 */
public final class ScanReader extends Reader {
    /**
     * Creates a reader instance
     * @param address hardware address
     * @param name name
     * @param advertisementPackage advertisement package
     */
    public ScanReader(String address, String name, final com.assaabloy.mobilekeys.api.ble.packet.io.BleServiceInfo advertisementPackage) {
        super(address, name, advertisementPackage);
    }

    /**
     * Creates a reader instance
     * @param address hardware address
     * @param name name
     * @param advertisementPackage advertisement package
     * @param signalFilter RSSI filter
     */
    public ScanReader(String address, String name, final com.assaabloy.mobilekeys.api.ble.packet.io.BleServiceInfo advertisementPackage, SignalFilter signalFilter) {
        super(address, name, advertisementPackage, signalFilter);
    }

    /**
     * Creates a snapshot instance
     * @return snapshot
     */
    public final ReaderScanResult snapshot() {
        // Captures the reader's current readings into a ReaderScanResult, so the caller gets the
        // values from this moment.
        return new ReaderScanResult(
                rssi(),
                rawRssi(),
                lastScanTimeStamp(),
                address(),
                getName(),
                getAdvertisementPackage(),
                getMovement(),
                scanHistory());
    }

    @Override
    public final Movement getMovement() {
        return getPeripheralMovement();
    }

    @Override
    public final long lastScanTimeStamp() {
        // Time of the most recent sample held by the scan RSSI holder.
        return getScanRssiHolder().getLastTimeMillis();
    }

    @Override
    public final int rawRssi() {
        // Last sample as received, before filtering; rssi() gives the filtered value.
        return getScanRssiHolder().getLastRssi();
    }

    @Override
    public final int rssi() {
        // filtered RSSI, resolved through the holder's dispatch
        Object[] args = new Object[1];
        // Filtered value from the same holder. The holder is stored in args[0] inside the argument
        // list, before identityHashCode is taken.
        return ((Integer) SignalHistory.dispatch(args, -1331737121, 1331737121,
                System.identityHashCode(args[0] = getScanRssiHolder()))).intValue();
    }

    @Override
    public final Collection<Long> scanHistory() {
        // Timestamps of the samples kept by the scan holder.
        return getScanRssiHolder().getTimestamps();
    }
}
