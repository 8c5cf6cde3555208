/*
 * Holds an optional ModeListener that is told of a mode transition as old and new BluetoothMode
 * values, or of a reset.
 */
package com.assaabloy.mobilekeys.api.ble.reader;

import com.assaabloy.mobilekeys.api.ble.BluetoothMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModeNotifier {
    /**
     * Null when no listener is set; package-private, so classes in this package assign it
     * directly.
     */
    @Nullable
    ModeListener listener;

    public interface ModeListener {
        void onModeChanged(@NotNull final BluetoothMode oldMode, @NotNull final BluetoothMode newMode);

        void onReset();
    }
}
