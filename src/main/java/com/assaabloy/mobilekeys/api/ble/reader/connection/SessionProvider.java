package com.assaabloy.mobilekeys.api.ble.reader.connection;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies a non-null CipherSession on each getSession call.
 */
public interface SessionProvider {

    @NotNull
    CipherSession getSession();
}
