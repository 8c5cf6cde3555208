/*
 * Defines an API endpoint whose constructor hands path, HTTP method, name, type and parameter list
 * straight to OrigoApiEndpoint, plus static string helpers. Three byte tables filled in the static
 * block feed delta-based builders that write their string into out[0]. decryptTo first runs
 * CharCipher.transform over the input. It then replaces each character after a four-character
 * prefix through helpers fetched from ReflectionCache, stepping a shared CharCipher counter
 * between characters. Helper failures are rethrown unchecked, preferring the wrapped cause.
 */
package com.selbevia.origo.network.apiendpoint;

import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.runtime.CharCipher;
import com.shield.runtime.reflect.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class ParamApiEndpoint extends OrigoApiEndpoint {
    public static byte[] shortStringTable = null;
    public static byte[] longStringTable = null;
    public static byte[] methodNameTable = null;
    public static final long cipherKey;

    static {
        // The tables must exist before any builder runs, so they are filled here ahead of
        // cipherKey, when the class initializes.
        initMethodNameTable();
        initLongStringTable();
        initShortStringTable();
        cipherKey = -770749487916488332L;
    }

    public static void initShortStringTable() {
        shortStringTable = new byte[]{6, -94, -101, 61};
    }

    public static void initLongStringTable() {
        longStringTable = new byte[]{88, 77, -115, 50, -12, 2, 63, -58, -1, 5, 54, -65, -3, 9, 2, -8, 65, -59, -7, 66,
                -59, -5, -6, 15, -13, 4, 13, -11, 62, -55, 55, -55, 55, -53};
    }

    public static void initMethodNameTable() {
        methodNameTable = new byte[]{71, -100, 115, 79};
    }

    // Builds a string from the short string table and stores it in out[0].
    public static void decodePath(byte valueSeed, int lengthSeed, short indexSeed, Object[] out) {
        int value = 97 - valueSeed * 4;
        int size = lengthSeed * 2 + 1;
        int index = indexSeed * 3 + 4;
        byte[] result = new byte[size];
        byte[] table = ParamApiEndpoint.shortStringTable;
        int pos;
        if (table == null) {
            // With no table, the first byte becomes size minus the start value and the index
            // advances by one.
            value = -value + size;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == size) {
                out[0] = new String(result, 0);
                return;
            }
            value = -table[index] + value;
            index++;
            pos = next;
        }
    }

    // Builds a string from the long string table and stores it in out[0].
    public static void decodeLongStringTo(byte indexSeed, int valueSeed, short lengthSeed, Object[] out) {
        int index = indexSeed + 4;
        int lengthFactor = lengthSeed * 30;
        int value = valueSeed * 2 + 97;
        byte[] result = new byte[31 - lengthFactor];
        int last = 30 - lengthFactor;
        int pos = -1;
        byte[] table = ParamApiEndpoint.longStringTable;
        if (table == null) {
            pos = -1;
            // With no table, the first byte becomes last minus the start index.
            value = -index + last;
        }
        while (true) {
            pos++;
            result[pos] = (byte) value;
            index++;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = -table[index] + value;
        }
    }

    // Decrypts the characters after the 4-character key prefix and stores the result in out[0].
    public static void decryptTo(String encrypted, int seed, Object[] out) {
        try {
            char[] chars = encrypted.toCharArray();
            CharCipher cipher = new CharCipher();
            long key = ParamApiEndpoint.cipherKey;
            char[] decrypted = CharCipher.transform(0x31bb2edd57b8d1e1L ^ key, chars, seed);
            // charA is the loop position, starting past the prefix. It is advanced only by the
            // helper invoked with the cipher below.
            cipher.charA = 4;
            while (true) {
                int position = cipher.charA;
                if (position >= decrypted.length) {
                    break;
                }
                // flagB is kept in step with the offset on the shared cipher object that the
                // helper receives.
                int offset = cipher.flagB = position - 4;
                char current = decrypted[position];
                // position % 4 is below 4, so keys come only from the prefix, which the loop never
                // rewrites.
                char keyChar = decrypted[position % 4];
                Throwable failure;
                decrypt: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = (long) offset;
                        args[0] = (long) (current ^ keyChar);
                        Object method = ReflectionCache.lookup(77458398);
                        if (method == null) {
                            // indexOf on an empty string returns -1, giving 84, and converting 0
                            // quarter-seconds gives 0.0, so nameLength is 17.
                            int classId = 83 - TextUtils.indexOf("", '0', 0);
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int nameLength = (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1) + 17;
                            char seedChar = (char) (TextUtils.indexOf("", '0', 0) + 1);
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = ReflectionCache.resolve(classId, nameLength, seedChar, 843403778, "y", types);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decrypt;
                    }
                    // The replacement is stored before the counter advances, so a failure in the
                    // step below leaves this character already rewritten.
                    decrypted[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Object method = ReflectionCache.lookup(2090716693);
                        if (method == null) {
                            // indexOf("", "") is 0, so classId is 152. The scroll bar size shifted
                            // by 8 is 0 for sizes under 256.
                            int classId = 152 - TextUtils.indexOf("", "");
                            int nameLength = 18 - ExpandableListView.getPackedPositionChild(0L);
                            char seedChar = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 47166);
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            int nameValue = 118 - zero * 2;
                            // With the zero seeds nameSize is 1, so the loop writes one byte,
                            // resolves the helper and never reads the table.
                            int nameSize = 1 - (byte) same * 4;
                            int tableIndex = same * 2 + 4;
                            byte[] name = new byte[nameSize];
                            byte[] table = ParamApiEndpoint.methodNameTable;
                            int namePos = 0;
                            int savedIndex = 0;
                            int pending;
                            if (table == null) {
                                savedIndex = tableIndex;
                                nameValue = nameSize;
                                pending = 1;
                            } else {
                                pending = 0;
                            }
                            // Builds the helper's method name from the method name table.
                            while (true) {
                                // pending marks a half-finished step: tableIndex briefly holds the
                                // delta just read, which is added here before tableIndex is
                                // restored to the saved index plus one.
                                if (pending != 0) {
                                    nameValue += tableIndex;
                                    tableIndex = savedIndex + 1;
                                    pending = 0;
                                    continue;
                                }
                                int nextPos = namePos + 1;
                                name[namePos] = (byte) nameValue;
                                if (nextPos == nameSize) {
                                    method = ReflectionCache.resolve(classId, nameLength, seedChar, 1246066633,
                                            new String(name, 0), new Class[]{Object.class, Object.class});
                                    break;
                                }
                                byte delta = table[tableIndex];
                                namePos = nextPos;
                                savedIndex = tableIndex;
                                tableIndex = delta;
                                pending = 1;
                            }
                        }
                        ((Method) method).invoke(null, args);
                        // The counter has been advanced, so the loop moves on to the next
                        // character.
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // The InvocationTargetException from a helper is unwrapped so its cause is thrown
                // when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The prefix used as key characters is dropped from the result.
            out[0] = new String(decrypted, 4, decrypted.length - 4);
        } catch (Throwable undeclared) {
            // Rethrown unchecked so decryptTo declares no exceptions.
            throw rethrow(undeclared);
        }
    }

    public ParamApiEndpoint(String endpointPath, OrigoApiEndpoint.HttpMethod httpMethod, String name, String type,
                            List paramList) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super(endpointPath, httpMethod, name, type, paramList);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
