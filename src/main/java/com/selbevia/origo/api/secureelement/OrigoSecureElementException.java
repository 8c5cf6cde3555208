/*
 * Base secure element exception whose constructor, after super(message), advances a counter kept
 * in a static field that ReflectionCache returns for id 86474412, resolving the field by a name
 * decoded from decodeTableC when the cache has no entry. When the array already stored there holds
 * a long greater than the value from MethodTable.methods[0], a new array is built around that
 * value with an xorshift-mixed time int. Otherwise a static method, named by strings decoded from
 * decodeTableD, builds the array. The long slot then becomes the current value plus 4870 and the
 * array is stored back.
 */
package com.selbevia.origo.api.secureelement;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.guard.core.reflect.MethodTable;
import com.guard.core.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses such as OrigoSecureElementConnectionException run this constructor first and then
 * repeat the same field update.
 */
public class OrigoSecureElementException extends SecureElementException {
    /**
     * Four-byte delta table for decodeStringC; the constructor also uses its element [1] as the
     * decoder seed.
     */
    public static byte[] decodeTableC = null;
    /**
     * Delta table for decodeStringD; the constructor uses its element [8] to seed both reflective
     * name decodes.
     */
    public static byte[] decodeTableD = null;

    static {
        // decodeTableC must be filled before the constructor reads table[1], so the static block
        // fills both tables first.
        OrigoSecureElementException.initDecodeTableD();
        OrigoSecureElementException.initDecodeTableC();
    }

    public OrigoSecureElementException(final String message) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(message);
        Object field = ReflectionCache.find(86474412);
        // The table is captured once and reused to seed both field lookups.
        final byte[] table = OrigoSecureElementException.decodeTableC;
        if (field == null) {
            long elapsedNanos = SystemClock.elapsedRealtimeNanos();
            // Elapsed realtime is positive after boot, so index is 961.
            int index = 962 - (elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1);
            // axisFromString("") returns -1, so length is 19, matching the other lookups.
            int length = MotionEvent.axisFromString("") + 20;
            // With no requested modes, getCapsMode returns 0, so key is the zero char.
            char key = (char) TextUtils.getCapsMode("", 0, 0);
            byte seed = (byte) table[1];
            Object[] decoded = new Object[1];
            // The same byte serves as all three seeds, so indexSeed, lengthSeed and charSeed are
            // equal.
            decodeStringC((byte) seed, seed, seed, decoded);
            field = ReflectionCache.resolve(index, length, key, 872400752, (String) decoded[0], null);
        }
        final Object[] previous = (Object[]) ((Field) field).get(null);
        long currentValue;
        Object[] updated;
        // Advances the shared counter kept in the reflected field.
        update: {
            if (previous != null) {
                long storedValue = ((long[]) previous[0])[0];
                // The fetched Long is both the comparison value and currentValue on this path.
                currentValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                // Only a strictly greater stored value keeps this branch; otherwise control falls
                // through to the reflective creation.
                if (storedValue > currentValue) {
                    updated = new Object[2];
                    long[] values = new long[1];
                    updated[0] = values;
                    updated[1] = new int[1];
                    // This copy is later replaced, since the long slot is set to currentValue +
                    // 4870 after the block.
                    values[0] = ((long[]) previous[0])[0];
                    // Time-derived mix, finished with an xorshift.
                    int now = (int) System.currentTimeMillis();
                    int notNow = ~now;
                    // Each product wraps in 32-bit int arithmetic.
                    int seed = (~(now | 0xe5f7cfb7) | (~(0xdf6bfbdf | notNow) | ~(0xfbfdbe7a | now))) * 920 + ((0x20940420
                            | ~(0xdb69ba5a | notNow)) * 920 + ((~(0xdf6bfbdf | now) | ~(notNow | 0xe5f7cfb7)) * 920 + 1103878997));
                    int later = (int) System.currentTimeMillis();
                    int scaled = seed * -494;
                    // (x & m) + (x | m) equals x + m.
                    int offset = (scaled & 0x533338b4) + (scaled | 0x533338b4);
                    int seedMasked = seed & 0xb10ff60a;
                    // -(-x) is x, and ((m | s) & ~(s & m)) | (s & m) is s | m, so maskTerm is
                    // ~(seed | mask) * -495.
                    int maskTerm = -(-(~((0xb10ff60a | seed) & ~seedMasked | seedMasked) * -495));
                    int xorTerm = ~maskTerm & offset | ~offset & maskTerm;
                    int carry = (maskTerm & offset) << 1;
                    // xorTerm plus the shifted carry reproduces offset + maskTerm.
                    int sum = (xorTerm & carry) + (carry | xorTerm);
                    int notLater = ~later;
                    int seedXorNotLater = seed ^ notLater;
                    int seedAndNotLater = seed & notLater;
                    // The bracketed term reduces to seed | notLater before being multiplied by
                    // 495.
                    int laterTerm = -(-((seedXorNotLater & seedAndNotLater | seedXorNotLater ^ seedAndNotLater) * 495));
                    int orDoubled = (sum ^ laterTerm | sum & laterTerm) << 1;
                    int xorNegated = -(laterTerm & ~sum | ~laterTerm & sum);
                    // With p = 2(a | b) and q = -(a ^ b), ((p | q) << 1) - (p ^ q) equals p + q,
                    // which is a + b; so total is sum + laterTerm. For example, a = 3 and b = 5
                    // give 14 - 6 = 8.
                    int total = ((orDoubled | xorNegated) << 1) - (xorNegated ^ orDoubled);
                    int notSeed = ~seed;
                    int notSeedCopy = notSeed & (notSeed | seed);
                    int maskedSeed = ~(notSeedCopy & 0x4ef009f5 | notSeedCopy ^ 0x4ef009f5);
                    int seedOrNotLaterRest = (seed | notLater) & ~seedAndNotLater;
                    int laterOnly = ~(seedOrNotLaterRest & seedAndNotLater | seedOrNotLaterRest ^ seedAndNotLater);
                    int termXor = maskedSeed ^ laterOnly;
                    int termAnd = laterOnly & maskedSeed;
                    int correction = (termAnd & termXor | termXor ^ termAnd) * 495;
                    int totalAndCorrection = total & correction;
                    int totalXorCorrection = (correction | total) & ~totalAndCorrection;
                    int carryDoubled = totalAndCorrection << 1;
                    // This carry-and-xor sum is total + correction.
                    int mixed = (totalXorCorrection & carryDoubled) + (totalXorCorrection | carryDoubled);
                    // This step and the next two apply a 13/17/5 xorshift; the last is spelled out
                    // through and-not terms.
                    int afterShift13 = mixed << 13 ^ mixed;
                    int afterShift17 = afterShift13 ^ afterShift13 >>> 17;
                    int shifted5 = afterShift17 << 5;
                    int xorLow5 = ~shifted5 & afterShift17;
                    int xorHigh5 = ~afterShift17 & shifted5;
                    ((int[]) updated[1])[0] = xorHigh5 & xorLow5 | xorLow5 ^ xorHigh5;
                    // Exiting the label skips the reflective creation and keeps this array.
                    break update;
                }
            }
            try {
                Object[] arguments = {-1324354038};
                final byte[] names = OrigoSecureElementException.decodeTableD;
                byte first = names[8];
                byte firstCopy = (byte) first;
                Object[] className = new Object[1];
                // Seeds come from decodeTableD[8] and its negation, so they need the static
                // initializer to have run.
                decodeStringD(firstCopy, (byte) (firstCopy + 1), (byte) -first, className);
                Class<?> type = Class.forName((String) className[0]);
                byte second = (byte) -names[8];
                Object[] methodName = new Object[1];
                decodeStringD((byte) 29, second, (byte) (second - 1), methodName);
                // The invoked static method takes one int and must return an Object[] laid out as
                // a long[1] followed by an int[1].
                updated = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
            } catch (Throwable t) {
                // The invoked method's own exception is unwrapped from InvocationTargetException;
                // other throwables propagate unchanged.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(t);
            }
            currentValue = ((long[]) updated[0])[0];
        }
        // The counter grows by 4870 on each construction.
        long nextValue = currentValue + 4870L;
        ((long[]) updated[0])[0] = nextValue;
        Object updatedField = ReflectionCache.find(86474412);
        if (updatedField == null) {
            // keyCodeFromString("") yields KEYCODE_UNKNOWN, which is 0, so index is 961.
            int index = 961 - KeyEvent.keyCodeFromString("");
            // A key repeat timeout below 65536 shifts to 0, giving length 19.
            int length = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            // makeMeasureSpec(0, 0) is 0, so key is the zero char, as in the first lookup.
            char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            byte seed = (byte) table[1];
            Object[] decoded = new Object[1];
            decodeStringC((byte) seed, seed, seed, decoded);
            updatedField = ReflectionCache.resolve(index, length, key, 872400752, (String) decoded[0], null);
        }
        ((Field) updatedField).set(null, updated);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        // The unchecked generic cast lets checked throwables escape without a throws clause.
        throw (T) throwable;
    }

    // Decodes a string from decodeTableC into result[0].
    public static void decodeStringC(final byte indexSeed, short lengthSeed, short charSeed, final Object[] result) {
        // The output is 3*lengthSeed + 1 characters from start 97 - 3*charSeed; deltas are read
        // from index 4 - 3*indexSeed upward.
        int index = 4 - indexSeed * 3;
        int current = 97 - charSeed * 3;
        int last = lengthSeed * 3;
        byte[] bytes = new byte[last + 1];
        final byte[] table = OrigoSecureElementException.decodeTableC;
        int position;
        // Without a table, index and the start character are shifted, and position starts at 0 in
        // both branches.
        if (table == null) {
            position = 0;
            index++;
            current += -last;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            position++;
            int delta = -table[index];
            index++;
            // Each next character is the previous one minus the table byte; for example, 100 and
            // delta 2 give 98.
            current += delta;
        }
    }

    // Decodes a string from decodeTableD into result[0].
    public static void decodeStringD(final byte indexSeed, final byte charSeed, final int lengthSeed, final Object[] result) {
        // The output is 30*lengthSeed + 1 characters from start 99 - 2*charSeed; index is advanced
        // before each read, so the first delta comes from indexSeed + 5.
        int index = indexSeed + 4;
        int last = lengthSeed * 30;
        int current = 99 - charSeed * 2;
        byte[] bytes = new byte[last + 1];
        final byte[] table = OrigoSecureElementException.decodeTableD;
        int position;
        // With no table, the start becomes last - current.
        if (table == null) {
            current = -current + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) current;
            int nextPosition = position + 1;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            // Subtracts the delta at the already advanced index.
            current = -table[index] + current;
            position = nextPosition;
        }
    }

    public static void initDecodeTableC() {
        // Fills decodeTableC for decodeStringC and for the constructor's seed.
        OrigoSecureElementException.decodeTableC = new byte[] { 23, 0, 65, 103 };
    }

    public static void initDecodeTableD() {
        // Fills decodeTableD, the 34-byte table for decodeStringD.
        OrigoSecureElementException.decodeTableD = new byte[] { 109, -76, -95, -33, -12, 2, 63, -58, -1, 5, 54, -65, -3, 9, 2, -8, 65, -59, -7, 66, -59, -5, -6, 15, -13, 4, 13, -11, 62, -55, 55, -55, 55, -53 };
    }
}
