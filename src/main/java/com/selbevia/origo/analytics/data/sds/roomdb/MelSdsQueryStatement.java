/*
 * Supplies the SQL text for a Room shared statement. createQuery picks a branch from branchSeed,
 * computes arguments from platform calls and passes them to decodeString, then interns the string
 * written into a one-slot array. decodeString maps each character through ShiftCharCipher state
 * and reflectively loaded methods, then optionally rotates and reverses the buffer; decodeBytes
 * assembles the method names for those lookups from the static table. The stateLow and stateHigh
 * counters are shared statics advanced modulo 128.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.guard.strings.ShiftCharCipher;
import com.guard.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;

final class MelSdsQueryStatement extends SharedSQLiteStatement {

    /**
     * Byte table read by decodeBytes and decodeString; initTable sets it to an empty array during
     * class initialisation.
     */
    public static byte[] table = null;
    /**
     * Both counters are only written with % 128, keeping them in 0..127; no returned value is
     * computed from them.
     */
    public static int stateLow;
    public static int stateHigh;
    /**
     * Fixed at 1, which selects the second branch of createQuery because (1 + 5) % 2 is 0.
     */
    public static final int branchSeed;
    /**
     * Passed as the second int argument of the per-character method in decodeString.
     */
    public static final int cipherKey;

    static {
        initTable();
        stateLow = 0;
        stateHigh = 1;
        branchSeed = 1;
        cipherKey = 1495356761;
    }

    // Builds a method name from the byte table.
    public static String decodeBytes(short offset, short count, byte base) {
        // The output holds count * 3 + 1 bytes, e.g. count 2 gives 7.
        int length = count * 3 + 1;
        // Each byte after the first is the previous value minus the next table byte, read upward
        // from index 4 - offset * 4.
        int value = base * 4 + 111;
        int tableIndex = 4 - offset * 4;
        byte[] bytes = new byte[length];
        byte[] tableBytes = MelSdsQueryStatement.table;
        done: {
            int step;
            int written;
            // A null table writes nothing up front and uses length as the first step; otherwise
            // the first byte is the start value itself, and count 0 returns that single byte.
            if (tableBytes == null) {
                step = length;
                written = 0;
            } else {
                int first = 0;
                written = first + 1;
                bytes[first] = (byte) value;
                if (written == length) {
                    break done;
                }
                step = tableBytes[tableIndex];
            }
            while (true) {
                tableIndex++;
                value += -step;
                int current = written;
                written = current + 1;
                bytes[current] = (byte) value;
                if (written == length) {
                    break;
                }
                step = tableBytes[tableIndex];
            }
        }
        // This String constructor widens each byte to a char with a high byte of zero.
        return new String(bytes, 0);
    }

    // Decodes an obfuscated string and stores the result in out[0].
    public static void decodeString(boolean reverse, int charOffset, int shift, int length, Object[] out) {
        try {
            stateHigh = (stateLow + 99) % 128;
            char[] source = ""
                    .toCharArray();
            int high = stateHigh;
            stateLow = (high + 103) % 128;
            char[] encoded = (char[]) source;
            ShiftCharCipher cipher = new ShiftCharCipher();
            // result has the requested length regardless of the source length; each slot is filled
            // in order before any rotation.
            char[] result = new char[length];
            cipher.position = 0;
            stateLow = (high + 117) % 128;
            Throwable error;
            failed: while (true) {
                // Like the reversal loop, this only advances through the reflected call that
                // receives cipher; the rotation and reversal block runs once position reaches
                // length.
                int position = cipher.position;
                byte[] tableBytes = MelSdsQueryStatement.table;
                if (position >= length) {
                    // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab, as
                    // copy[2..4] moves to the front and copy[0..1] to the end.
                    if (shift > 0) {
                        cipher.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int rotate = cipher.shift;
                        System.arraycopy(copy, 0, result, length - rotate, rotate);
                        int rest = cipher.shift;
                        System.arraycopy(copy, rest, result, 0, length - rest);
                    }
                    // Reversal runs after rotation, so cdeab becomes baedc; reversing first would
                    // give a different string.
                    if (reverse) {
                        char[] reversed = new char[length];
                        cipher.position = 0;
                        stateHigh = (stateLow + 81) % 128;
                        while (true) {
                            int index = cipher.position;
                            if (index >= length) {
                                result = reversed;
                                break;
                            }
                            // index 0 takes result[length - 1], so the last char comes first.
                            reversed[index] = result[length - index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipher;
                                args[0] = cipher;
                                Object method = ReflectionCache.getCached(-1303977496);
                                if (method == null) {
                                    // Uses the same cache id as the lookup in the main loop, so
                                    // whichever runs first fills the cache for both.
                                    int classIndex = (android.os.Process.myTid() >> 22) + 1124;
                                    int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 20;
                                    char seed = (char) (61669 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    // Here base is tableBytes[0] itself, not the decremented value
                                    // used for offset and count.
                                    byte first = tableBytes[0];
                                    byte offset = (byte) (first - 1);
                                    method = ReflectionCache.load(classIndex, nameLength, seed, -2069997516, decodeBytes(offset, (byte) offset, (byte) first),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                    }
                    // The output has exactly length chars.
                    out[0] = new String(result);
                    return;
                }
                stateLow = (stateHigh + 47) % 128;
                // Each slot first holds charOffset plus the source char, which is also stored in
                // cipher.sourceChar; that value and cipherKey go to the reflected method, whose
                // Character result replaces it.
                char shifted = result[position] = (char) (charOffset + (cipher.sourceChar = encoded[position]));
                int key = MelSdsQueryStatement.cipherKey;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    Object method = ReflectionCache.getCached(-1849096007);
                    if (method == null) {
                        int classIndex = ExpandableListView.getPackedPositionChild(0L) + 172;
                        int nameLength = 18 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        char seed = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        // The name comes from decodeBytes with offset, count and base all equal to
                        // tableBytes[0] - 1.
                        byte offset = (byte) (tableBytes[0] - 1);
                        byte offsetCopy = (byte) offset;
                        String name = decodeBytes(offset, offsetCopy, (byte) offsetCopy);
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = ReflectionCache.load(classIndex, nameLength, seed, -1492012699, name, paramTypes);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                result[position] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = cipher;
                    args[0] = cipher;
                    Object method = ReflectionCache.getCached(-1303977496);
                    if (method == null) {
                        int classIndex = ImageFormat.getBitsPerPixel(0) + 1125;
                        int nameLength = 20 - Color.blue(0);
                        char seed = (char) (61669 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        byte first = tableBytes[0];
                        byte offset = (byte) (first - 1);
                        method = ReflectionCache.load(classIndex, nameLength, seed, -2069997516, decodeBytes(offset, (byte) offset, (byte) first),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // On success the loop goes on to the next position; the catch falls through to
                    // the break below.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Method.invoke wraps thrown exceptions in InvocationTargetException, so the cause is
            // rethrown when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void initTable() {
        table = new byte[]{};
    }

    @Override
    public final String createQuery() {
        // branchSeed is 1, so (1 + 5) % 2 is 0 and the second branch runs.
        int seed = MelSdsQueryStatement.branchSeed;
        Object query;
        if ((seed + 5) % 2 != 0) {
            ViewConfiguration.getTapTimeout();
            ViewConfiguration.getGlobalActionKeyTimeout();
            KeyEvent.getModifierMetaStateMask();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int charOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) * 27513;
            int shift = 113 / TextUtils.indexOf("", "");
            int length = ViewConfiguration.getMaximumFlingVelocity() % 38 * 75;
            Object[] objectArray = new Object[1];
            decodeString(true, charOffset, shift, length, objectArray);
            query = objectArray[0];
        } else {
            ViewConfiguration.getTapTimeout();
            ViewConfiguration.getGlobalActionKeyTimeout();
            KeyEvent.getModifierMetaStateMask();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // charOffset is 168 plus the sign of elapsedRealtime, which is -1, 0 or 1.
            int charOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 168;
            int shift = TextUtils.indexOf("", "") + 11;
            // Shifting the fling velocity right by 16 yields 0 for any value below 65536, which
            // makes length 18.
            int length = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] objectArray2 = new Object[1];
            // No reversal on this branch; only the rotation by shift applies.
            decodeString(false, charOffset, shift, length, objectArray2);
            query = objectArray2[0];
        }
        // Interned, so equal query strings share one instance.
        String result = ((String) query).intern();
        // seed becomes 18, which is even, so the interned string is returned.
        seed += 17;
        if (seed % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * SharedSQLiteStatement compiles the SQL from createQuery against this database.
     */
    public MelSdsQueryStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    /**
     * The cast to T is erased, so checked Throwables pass through without a throws clause, and
     * callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
