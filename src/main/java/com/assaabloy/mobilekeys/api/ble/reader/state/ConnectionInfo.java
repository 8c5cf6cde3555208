/*
 * Read-only view of a connection target: address, names, UUID, opening types, timestamp, and RSSI
 * readings with their minimum, maximum, count and transmit power.
 */
package com.assaabloy.mobilekeys.api.ble.reader.state;

import com.assaabloy.mobilekeys.api.ble.OpeningType;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConnectionInfo {
    /**
     * The address is the only nullable value here, so callers must handle its absence.
     */
    @Nullable
    String getAddress();

    @NotNull
    String getName();

    @NotNull
    String getLocalName();

    long getTimestamp();

    @NotNull
    List<Integer> getRssiValues();

    @NotNull
    String getUuid();

    @NotNull
    Set<OpeningType> getOpeningTypes();

    int getMinRssi();

    int getMaxRssi();

    int getTxPower();

    int getCount();
}
