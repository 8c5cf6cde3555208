/*
 * Receives BLE reader events keyed by a source string through three callbacks. notifyEvent takes
 * an optional Intent, onReceive requires one, and onDisconnect takes none. The nested dispatcher
 * forwards an event string to notifyEvent with no Intent and keeps two static counters that every
 * call updates.
 */
package com.assaabloy.mobilekeys.api.ble.reader;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BleEventListener {
    void notifyEvent(@NotNull String source, @Nullable Intent intent);

    void onReceive(@NotNull String source, @NotNull Intent intent);

    void onDisconnect(@NotNull String source);

    final class EventDispatcher {
        private static int flagB;
        private static int hashSeed = 1;

        public static void dispatch(BleEventListener listener, String event) {
            // Both static fields stay within 0..127 because each update is reduced modulo 128.
            // From the initial hashSeed of 1, the first call sets flagB to 120.
            flagB = (hashSeed + 119) % 128;
            listener.notifyEvent(event, null);
            int burst = flagB + 49;
            // On that first call burst is 169, so hashSeed becomes 41 for the next dispatch.
            hashSeed = burst % 128;
            int flagC = burst % 2;
            if (flagC == 0) {
                throw null;
            }
        }
    }
}
