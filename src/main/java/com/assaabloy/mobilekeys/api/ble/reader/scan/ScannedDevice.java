/*
 * Tracks one device seen while scanning: its latest advertisement, a signal history that feeds
 * samples through a filter, and a coarse movement direction. Each update replaces the
 * advertisement and name, adds the RSSI sample to the history, then compares the value read back
 * from the history with the level at the last direction change. Equality and hashing use the
 * address alone, so two instances with the same address match in sets and maps even when their
 * names, advertisements or histories differ.
 */
package com.assaabloy.mobilekeys.api.ble.reader.scan;

import com.assaabloy.mobilekeys.api.ble.Device;
import com.assaabloy.mobilekeys.api.ble.Movement;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;
import com.assaabloy.mobilekeys.api.ble.packet.io.BleServiceInfo;
import com.assaabloy.mobilekeys.api.ble.signal.SignalHistory;

public class ScannedDevice extends Device {
    /**
     * A change of more than 15 from the reference level counts as movement; a change of exactly 15
     * either way stays STATIC.
     */
    private static final int MOVEMENT_THRESHOLD = 15;

    private final SignalHistory scanRssiHolder;
    private BleServiceInfo mAdvertisementPackage;
    private boolean servicesDiscovered = false;

    private Movement movement = Movement.STATIC;
    /**
     * Reference level for direction; starting at Integer.MIN_VALUE makes the first negative
     * reading differ by a large positive amount, so the first accepted sample reports TOWARDS.
     */
    private int lastMovementRssi = Integer.MIN_VALUE;

    public ScannedDevice(String address, String name, final BleServiceInfo advertisementPackage) {
        // Uses an AmnesiacArmaSignalFilter when the caller supplies no filter.
        this(address, name, advertisementPackage, new AmnesiacArmaSignalFilter(0.6, 2000L));
    }

    public ScannedDevice(String address, String name, final BleServiceInfo advertisementPackage,
                         SignalFilter signalFilter) {
        super(address, name);
        mAdvertisementPackage = advertisementPackage;
        this.scanRssiHolder = new SignalHistory(signalFilter);
    }

    /**
     * Only a direction change moves the reference, so slow drift adds up: from -80, readings of
     * -70 then -60 give STATIC (difference 10) then TOWARDS (difference 20), and the reference
     * becomes -60.
     */
    private void updateDirection(int rssi) {
        final int movementRssi = rssi - lastMovementRssi;

        if (movementRssi > MOVEMENT_THRESHOLD) {
            movement = Movement.TOWARDS;
            lastMovementRssi = rssi;
        } else if (movementRssi < -MOVEMENT_THRESHOLD) {
            movement = Movement.AWAY;
            lastMovementRssi = rssi;
        } else {
            movement = Movement.STATIC;
        }
    }

    private void updateRssi(int rssi, long rssiTimeMillis, RssiSensitivity rssiSensitivity) {
        // Zero or positive readings are dropped without touching the history, so the previous
        // movement stays in place.
        if (rssi < 0) {
            scanRssiHolder.addSample(rssi, rssiTimeMillis, rssiSensitivity);
            // filtered RSSI, resolved through the holder's dispatch
            Object[] args = new Object[1];
            // Direction is judged on the value read back from the holder after the sample is
            // added, not on the raw rssi argument.
            updateDirection(((Integer) SignalHistory.dispatch(args, -1331737121, 1331737121,
                    System.identityHashCode(args[0] = scanRssiHolder))).intValue());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScannedDevice)) {
            return false;
        }

        final Device device = (ScannedDevice) obj;
        return super.address().equals(device.address());
    }

    public BleServiceInfo getAdvertisementPackage() {
        return mAdvertisementPackage;
    }

    public Movement getPeripheralMovement() {
        return movement;
    }

    public SignalHistory getScanRssiHolder() {
        return scanRssiHolder;
    }

    @Override
    public int hashCode() {
        return address().hashCode();
    }

    public boolean isServicesDiscovered() {
        return servicesDiscovered;
    }

    /**
     * One-way flag; nothing in this class sets it back to false.
     */
    public void servicesDiscovered() {
        servicesDiscovered = true;
    }

    /**
     * advertisementPackage must be non-null because its label becomes the name; the sample's rssi
     * and timeMillis pass to updateRssi with the given sensitivity.
     */
    public void update(RssiSample rssiSample, BleServiceInfo advertisementPackage,
                       RssiSensitivity rssiSensitivity) {
        mAdvertisementPackage = advertisementPackage;
        setName(advertisementPackage.getLabel());
        updateRssi(rssiSample.rssi, rssiSample.timeMillis, rssiSensitivity);
    }
}
