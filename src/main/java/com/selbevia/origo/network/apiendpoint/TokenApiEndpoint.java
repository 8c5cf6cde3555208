/*
 * Defines an API endpoint built from a path and HTTP method, which go to OrigoApiEndpoint's
 * two-argument constructor, along with three static string builders over byte tables filled in the
 * static block. Each builder starts from a byte derived from its seeds and produces later bytes by
 * subtracting table entries. Two builders write the string into out[0] and one returns it.
 */
package com.selbevia.origo.network.apiendpoint;

import java.lang.reflect.InvocationTargetException;

public final class TokenApiEndpoint extends OrigoApiEndpoint {
    public static byte[] resultStringTable = null;
    public static byte[] longStringTable = null;
    public static byte[] shortStringTable = null;
    public static int cycleIndex;
    public static int cycleValue;
    public static final long cipherKey;
    public static final int cipherMask;
    public static final char cipherChar;

    static {
        // All three tables are filled when the class initializes, before any builder can be
        // called.
        initShortStringTable();
        cycleIndex = 0;
        cycleValue = 1;
        initLongStringTable();
        initResultStringTable();
        cipherKey = -7397424821247042432L;
        cipherMask = -481878903;
        cipherChar = '\u1c89';
    }

    public static void initResultStringTable() {
        resultStringTable = new byte[]{118, -75, -70, -126};
    }

    public static void initLongStringTable() {
        longStringTable = new byte[]{45, 70, -77, -22, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -75, 20,
                -13, -2, 5, -17, 68, -68, -4, 1, -9, 11, 3, -3, -15, 66, -35, -37, 7, 0, -10, 22, -12, -13, -2, 5, -17,
                46, -31, -21, 17, 15, -36, 1, -9, 11, 3, -3, -15, 76, -64};
    }

    public static void initShortStringTable() {
        shortStringTable = new byte[]{46, -46, 85, 116};
    }

    // Builds a string by subtracting deltas from the short string table.
    public static String decodeShortString(byte lengthSeed, short valueSeed, short indexSeed) {
        int index = 3 - indexSeed * 2;
        int size = 1 - lengthSeed * 4;
        int value = 116 - valueSeed;
        byte[] result = new byte[size];
        byte[] table = TokenApiEndpoint.shortStringTable;
        int pos;
        if (table == null) {
            // With no table, the first byte becomes size minus the start index.
            value = size + -index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == size) {
                return new String(result, 0);
            }
            index++;
            value += -table[index];
            pos = next;
        }
    }

    // Builds a string from the result string table and stores it in out[0].
    public static void decodeStringTo(byte valueSeed, short lengthSeed, short indexSeed, Object[] out) {
        int value = 97 - valueSeed * 3;
        int lengthFactor = lengthSeed * 3;
        int index = 3 - indexSeed * 4;
        byte[] result = new byte[1 - lengthFactor];
        int last = 0 - lengthFactor;
        byte[] table = TokenApiEndpoint.resultStringTable;
        int pos = -1;
        if (table == null) {
            value = last + -index;
            pos = -1;
        }
        while (true) {
            pos++;
            index++;
            result[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            value += -table[index];
        }
    }

    // Builds a string from the long string table and stores it in out[0].
    public static void decodeLongStringTo(byte valueSeed, int lengthSeed, short indexSeed, Object[] out) {
        int value = 100 - valueSeed;
        int last = lengthSeed * 54;
        int index = indexSeed + 4;
        byte[] result = new byte[last + 1];
        byte[] table = TokenApiEndpoint.longStringTable;
        int pos;
        if (table == null) {
            // With no table, the first byte becomes last minus the index, minus 2.
            value = last + -index - 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each byte is the previous one minus the table entry and a further 2.
            value = value + -table[index] - 2;
            pos = next;
        }
    }

    public TokenApiEndpoint(String path, OrigoApiEndpoint.HttpMethod httpMethod) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(path, httpMethod);
    }
}
