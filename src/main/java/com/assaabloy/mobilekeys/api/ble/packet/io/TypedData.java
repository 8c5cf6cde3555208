/*
 * Holds a one-byte type tag with its payload, storing the result of ArrayUtils.copy on the given
 * array.
 */
package com.assaabloy.mobilekeys.api.ble.packet.io;

import com.assaabloy.mobilekeys.common.tools.ArrayUtils;

final class TypedData {
    final byte type;
    final byte[] data;

    public TypedData(final byte type, final byte[] data) {
        this.type = type;
        this.data = ArrayUtils.copy(data);
    }
}
