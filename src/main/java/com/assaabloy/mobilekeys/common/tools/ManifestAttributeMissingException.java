/*
 * An unchecked exception type that also holds static routines which rebuild strings from encoded
 * input. decryptString turns each input char into a long through a reflectively loaded method,
 * XORs it with a masked seedD, and then narrows the longs back into chars. decryptChars reads
 * chars from charBuffer starting at an offset and combines them with charKey and a seed. Both
 * routines move through their input by a state object that is advanced only by reflective calls,
 * and they rethrow any failure unchecked. decodeBytes builds a string by walking cipherTable,
 * which stays null until initCipherTable runs.
 */
package com.assaabloy.mobilekeys.common.tools;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.CipherState2;
import com.guard.runtime.DecodeState;
import com.guard.runtime.reflect.ReflectionCache;
import java.lang.reflect.Method;

/**
 * Extends RuntimeException, so it can be thrown without a throws clause; with no constructor
 * declared, Java gives it only the default no-argument one.
 */
public class ManifestAttributeMissingException extends RuntimeException {

    /**
     * keyIndexA and keyIndexB start at 0, and each is only ever set to the other plus a positive
     * constant, modulo 128, so both stay within 0 to 127.
     */
    private static int keyIndexA;
    private static int keyIndexB;
    private static int auxCount;
    private static int auxIndex;
    /**
     * Combined with a fixed mask and XORed into every long that decryptString produces.
     */
    private static long seedD;
    /**
     * Source chars for decryptChars, which reads entries offset through offset + length - 1.
     */
    private static char[] charBuffer;
    /**
     * Passed unchanged as the third argument of the per-char decoding call in decryptChars.
     */
    private static long charKey;

    /**
     * Writes length * 2 + 1 bytes, each the running total accum, and subtracts the next
     * cipherTable entry between writes; the result goes to out[0].
     */
    private static void decodeBytes(byte b, int count, int length, Object[] out) {
        // Despite its name this is the last buffer index, not length - 1; for length 2 the buffer
        // holds 5 bytes at positions 0 to 4.
        int lenMinusOne = length * 2;
        int accum = count + 97;
        byte[] key = cipherTable;
        // The table index starts at 3 - 4b and is incremented before each read, so with b = 0 the
        // first entry read is key[4].
        int fixed = 3 - b * 4;
        byte[] buffer = new byte[lenMinusOne + 1];
        int pos = -1;
        if (key == null) {
            pos = -1;
            accum = -fixed + accum;
        }
        while (true) {
            pos++;
            fixed++;
            buffer[pos] = (byte) accum;
            if (pos == lenMinusOne) {
                // The String(byte[], int hibyte) constructor with hibyte 0 makes each char the
                // unsigned value of its byte, so each output char lies in 0 to 255.
                out[0] = new String(buffer, 0);
                return;
            }
            accum = -key[fixed] + accum;
        }
    }

    /**
     * Works in two passes over the input, both driven by state.index: first every char is decoded
     * to a long, then each long is narrowed to a char. The string lands in output[0].
     */
    private static void decryptString(String input, int count, Object[] output) {
        try {
            // A null input leaves chars null, so chars.length throws NullPointerException, which
            // the outer catch rethrows.
            char[] chars = (char[]) ((input != null) ? input.toCharArray() : input);
            CipherState2 state = new CipherState2();
            // The caller's count seeds the state that the reflective calls read and update.
            state.hashSeed = count;
            int n = chars.length;
            long[] decryptedLongs = new long[n];
            state.index = 0;
            Throwable error;
            // Neither loop increments state.index itself; each relies on the advancing call to
            // move it forward, and if that call did not advance it the loop would never end.
            while (true) {
                int pos = state.index;
                if (pos >= chars.length) {
                    char[] resultChars = new char[n];
                    state.index = 0;
                    while (true) {
                        int outPos = state.index;
                        if (outPos >= chars.length) {
                            output[0] = new String(resultChars);
                            return;
                        }
                        keyIndexB = (keyIndexA + 55) % 128;
                        // The cast keeps only the low 16 bits of the decoded long.
                        resultChars[outPos] = (char) (int) decryptedLongs[outPos];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Advances the state; the method is resolved once and cached
                            Object method = ReflectionCache.get(-890715054);
                            if (method == null) {
                                int mid = 1241 - MotionEvent.axisFromString("");
                                float complex = TypedValue.complexToFloat(0);
                                int key = 20 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
                                char letter = (char) (48 - AndroidCharacter.getMirror('0'));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = ReflectionCache.load(mid, key, letter, -63930994, decodeName(first, second, (byte) second),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            // This break leaves only the inner loop; the break after it then
                            // leaves the outer loop so the error is handled below.
                            break;
                        }
                        keyIndexA = (keyIndexB + 13) % 128;
                    }
                    break;
                }
                char current = chars[pos];
                long decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    // The lookup key is fixed for this method, so after the first load the branch
                    // below is skipped.
                    Object method = ReflectionCache.get(1170797338);
                    if (method == null) {
                        int mid = (ViewConfiguration.getLongPressTimeout() >> 16) + 301;
                        int key = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                        char letter = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        method = ReflectionCache.load(mid, key, letter, 1930447558, decodeName(first, second, (byte) (second | 0x33)),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // Unboxing throws NullPointerException if the method returns null, and that
                    // exception is caught just below.
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // The result is the decoded value XORed with seedD and then with a constant mask,
                // so seedD must be set before this runs.
                decryptedLongs[pos] = decoded ^ (ManifestAttributeMissingException.seedD ^ 0x76ef350f82177115L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.get(-890715054);
                    if (method == null) {
                        int mid = 1242 - TextUtils.getOffsetAfter("", 0);
                        int key = 20 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char letter = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        method = ReflectionCache.load(mid, key, letter, -63930994, decodeName(first, second, (byte) second),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Moves on to the next char only when the advance succeeded; any failure falls
                    // through to the break.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflective calls wrap the real failure in InvocationTargetException, so its cause is
            // rethrown when there is one.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Every failure leaves this method unchecked, so callers never have to declare checked
            // exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Follows the same two-pass shape as decryptString, but reads encoded chars from charBuffer
     * and uses state.scratchChars as the shared index. Each char goes through two reflective
     * calls: one maps it to a Long, and the other mixes that value with its position, charKey and
     * seed.
     */
    private static void decryptChars(int offset, int length, char seed, Object[] output) {
        try {
            DecodeState state = new DecodeState();
            long[] longs = new long[length];
            state.scratchChars = 0;
            Throwable error;
            while (true) {
                int pos = state.scratchChars;
                if (pos < length) {
                    keyIndexA = (keyIndexB + 103) % 128;
                    // Reading past the end of charBuffer throws ArrayIndexOutOfBoundsException,
                    // which is rethrown unchecked.
                    char encoded = ManifestAttributeMissingException.charBuffer[offset + pos];
                    Long key;
                    try {
                        Object[] args1 = {(int) encoded};
                        Object method1 = ReflectionCache.get(-1798077343);
                        if (method1 == null) {
                            int mid = android.os.Process.getGidForName("") + 962;
                            int keyLength = 18 - TextUtils.lastIndexOf("", '0');
                            char letter = (char) Color.argb(0, 0, 0, 0);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method1 = ReflectionCache.load(mid, keyLength, letter, -1576321603, decodeName(first, second, (byte) (second | 0x28)),
                                    new Class[]{int.class});
                        }
                        key = (Long) ((Method) method1).invoke(null, args1);
                        // Fails on a null result
                        key.getClass();
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    long position = pos;
                    long multiplier = ManifestAttributeMissingException.charKey;
                    long decoded;
                    try {
                        // The argument order must match the parameter types loaded below: the key,
                        // the position and charKey as longs, then the seed as an int.
                        Object[] args2 = new Object[4];
                        args2[3] = (int) seed;
                        args2[2] = multiplier;
                        args2[1] = position;
                        args2[0] = key;
                        Object method2 = ReflectionCache.get(-1963151086);
                        if (method2 == null) {
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            int mid = 35 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                            int keyLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 16;
                            char letter = (char) (5250 - (KeyEvent.getMaxKeyCode() >> 16));
                            Class[] types = new Class[4];
                            Class<Long> len = long.class;
                            types[0] = len;
                            types[1] = len;
                            types[2] = len;
                            types[3] = int.class;
                            method2 = ReflectionCache.load(mid, keyLength, letter, -1138489138, "", types);
                        }
                        decoded = (Long) ((Method) method2).invoke(null, args2);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    // Each decoded value is stored at its own position, so the second pass can
                    // read them back in order.
                    longs[pos] = decoded;
                    try {
                        Object[] args3 = new Object[2];
                        args3[1] = state;
                        args3[0] = state;
                        // Advances the state; the method is resolved once and cached
                        Object method3 = ReflectionCache.get(-1492614406);
                        if (method3 == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int mid = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 413;
                            int keyLength = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            char letter = (char) (KeyEvent.getDeadChar(0, 0) + 10211);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method3 = ReflectionCache.load(mid, keyLength, letter, -1848624346, decodeName(first, second, (byte) (second | 0x2a)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method3).invoke(null, args3);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    keyIndexA = (keyIndexB + 19) % 128;
                    continue;
                }
                // Second pass: state.scratchChars is reset to 0 and advanced by the same cached
                // method as in the first pass.
                char[] result = new char[length];
                state.scratchChars = 0;
                while (true) {
                    int outPos = state.scratchChars;
                    if (outPos >= length) {
                        String built = new String(result);
                        int next = keyIndexB + 57;
                        keyIndexA = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        // Reached only when keyIndexB + 57 is even.
                        output[0] = built;
                        return;
                    }
                    // Only the low 16 bits of each long survive the cast to char.
                    result[outPos] = (char) (int) longs[outPos];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.get(-1492614406);
                        if (method == null) {
                            int mid = 413 - (android.os.Process.myTid() >> 22);
                            int keyLength = 18 - TextUtils.lastIndexOf("", '0', 0);
                            char letter = (char) (ExpandableListView.getPackedPositionType(0L) + 10211);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = ReflectionCache.load(mid, keyLength, letter, -1848624346, decodeName(first, second, (byte) (second | 0x2a)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                }
                break;
            }
            // Same unwrapping as in decryptString: the cause of a reflective failure takes
            // priority over its wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Stays null until initCipherTable runs; decodeBytes reads from it.
     */
    private static byte[] cipherTable = null;
    private static int blockAOffset = 0;
    private static byte[] cipherTable2 = null;
    private static int blockBOffset = 0;


    /**
     * Replaces the null table with an empty array and sets blockAOffset; decodeBytes sees the
     * table only after this call.
     */
    public static void initCipherTable() {
        cipherTable = new byte[]{};
        blockAOffset = 50;
    }

    /**
     * Works like initCipherTable, but for the second table and blockBOffset.
     */
    public static void initCipherTable2() {
        cipherTable2 = new byte[]{};
        blockBOffset = 138;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrowUnchecked(t) so the
        // compiler treats the path as ending.
        throw (T) thrown;
    }

}
