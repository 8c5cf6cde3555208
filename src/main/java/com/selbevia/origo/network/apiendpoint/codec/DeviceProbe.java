/*
 * Holds static byte arrays, offsets and a character table that the class initializer sets up once,
 * and builds strings by subtracting key bytes one after another; any failure during setup goes
 * through rethrow.
 */
package com.selbevia.origo.network.apiendpoint.codec;

import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;
import java.nio.ByteBuffer;

public final class DeviceProbe extends OrigoApiEndpoint {
    public static byte[] buffer;
    public static byte[] secondBuffer;
    public static byte[] key;
    public static int offsetLow;
    public static int offsetHigh;
    public static int indexLow;
    public static int index;
    public static final char[] charTable;
    public static final long baseTime;

    static {
        try {
            resetKeyBytes();
            offsetLow = 0;
            offsetHigh = 1;
            resetSecondBuffer();
            resetFirstBuffer();
            indexLow = 0;
            index = 1;
            // 26 * 38 is 988, the count copied below; asCharBuffer reads two big-endian bytes per
            // char.
            char[] cs = new char[26 * 38];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 988);
            charTable = cs;
            baseTime = 2048851880232959736L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void resetFirstBuffer() {
        buffer = new byte[]{};
    }

    public static void resetSecondBuffer() {
        secondBuffer = new byte[]{};
    }

    public static void resetKeyBytes() {
        key = new byte[]{};
    }

    // Builds a string byte by byte, stepping through the key bytes from the given offset.
    public static String decodeString(int i, int i2, short s) {
        int value = 108 - s * 2;
        int keyIndex = i + 4;
        // Output length is 1 - 3*i2, so i2 must be zero or negative; i2 = -1 gives four bytes,
        // with last = 3.
        int scaled = i2 * 3;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] keyBytes = key;
        int pos;
        if (keyBytes == null) {
            pos = 0;
            value += -last;
        } else {
            pos = 0;
        }
        while (true) {
            // Incremented before use, so the first key byte read is key[i + 5].
            keyIndex++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                // A high byte of 0 maps each byte to its unsigned char value, 0 to 255.
                return new String(bytes, 0);
            }
            pos++;
            // Each next byte is the previous value minus a key byte, cut to eight bits by the
            // cast.
            value += -keyBytes[keyIndex];
        }
    }
}
