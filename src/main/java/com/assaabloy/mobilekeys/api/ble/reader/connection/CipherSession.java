package com.assaabloy.mobilekeys.api.ble.reader.connection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for a session that transforms non-null byte messages, reports validity and completion,
 * exposes a result that may be null, and is closed when done.
 */
public interface CipherSession {

    boolean isValid();

    @NotNull
    byte[] transform(@NotNull byte[] message);

    @Nullable
    byte[] getResult();

    void close();
    
    boolean isComplete();
}
