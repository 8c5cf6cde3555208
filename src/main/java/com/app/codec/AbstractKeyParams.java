/*
 * Holds a key size and a variant byte in public fields and returns them through final getters, so
 * subclasses cannot override the getters.
 */
package com.app.codec;

import app.bootstrap.CipherSpec;

public abstract class AbstractKeyParams
        implements KeyParamSource, CipherSpec {

    public short keySize;
    public byte variant;

    public AbstractKeyParams() {
    }

    @Override
    public final byte getVariant() {
        return variant;
    }

    @Override
    public final short getKeySize() {
        return keySize;
    }

    public AbstractKeyParams(final int ignored) {
    }
}
