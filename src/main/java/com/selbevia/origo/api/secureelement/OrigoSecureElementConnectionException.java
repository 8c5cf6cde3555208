/*
 * Exception type for secure element connection failures. Its constructor, after super(message) has
 * run the parent's matching update, reads a two-slot array (a long[1] and an int[1]) from a static
 * field that ReflectionCache looks up under id 86474412, resolving it by a decoded name when the
 * cache returns null. If the stored long exceeds the value from MethodTable.methods[0], a new
 * array carries a time-mixed int; otherwise a reflectively named static method supplies the array.
 * Either way the long slot becomes the current value plus 4870, and the array is written back to
 * the same field.
 */
package com.selbevia.origo.api.secureelement;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.core.reflect.MethodTable;
import com.guard.core.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OrigoSecureElementConnectionException extends OrigoSecureElementException {
    /**
     * Delta table read only by decodeStringA; it is filled by initDecodeTableC.
     */
    public static byte[] decodeTableA = null;
    /**
     * Delta table read by decodeStringB, and read at index 5 by the constructor to seed its
     * decoder calls; it is filled by initDecodeTableD.
     */
    public static byte[] decodeTableB = null;

    static {
        // Both tables must be filled before any constructor runs, because the constructor and both
        // decoders index into them.
        OrigoSecureElementConnectionException.initDecodeTableD();
        OrigoSecureElementConnectionException.initDecodeTableC();
    }

    public OrigoSecureElementConnectionException(final String message) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(message);
        Object field = ReflectionCache.find(86474412);
        if (field == null) {
            // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, so index is
            // 961, the same index the second lookup below arrives at.
            int index = TextUtils.lastIndexOf("", '0') + 962;
            // A tap timeout below 65536 shifts to 0, so length is 19 in practice.
            int length = 19 - (ViewConfiguration.getTapTimeout() >> 16);
            // Packed position 0 has group 0, so key is the zero char.
            char key = (char) ExpandableListView.getPackedPositionGroup(0L);
            byte zero = (byte) 0;
            Object[] decoded = new Object[1];
            // All-zero seeds make last 0, so decodeStringA emits exactly one character and reads
            // no byte from decodeTableA.
            decodeStringA(zero, zero, zero, decoded);
            field = ReflectionCache.resolve(index, length, key, 872400752, (String) decoded[0], null);
        }
        // The field is static, hence the null receiver; its value is null until first set,
        // otherwise an Object[] with a long[1] at [0] and an int[1] at [1].
        final Object[] previous = (Object[]) ((Field) field).get(null);
        long currentValue;
        Object[] updated;
        // Advances the shared counter kept in the reflected field.
        update: {
            // A null array, meaning the field has never been set, skips the comparison and goes
            // straight to the reflective creation below.
            if (previous != null) {
                long storedValue = ((long[]) previous[0])[0];
                // methods[0] is invoked as a static method with no arguments and must return a
                // Long; this result also becomes currentValue on the branch below.
                currentValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                // Only a stored value strictly greater than the fetched one keeps the array built
                // here; an equal or smaller value falls through to the try block.
                if (storedValue > currentValue) {
                    updated = new Object[2];
                    long[] values = new long[1];
                    updated[0] = values;
                    updated[1] = new int[1];
                    // This copy does not last: after the block the long slot is overwritten with
                    // currentValue + 4870, and currentValue holds the fetched value, not the
                    // stored one.
                    values[0] = ((long[]) previous[0])[0];
                    // Time-derived mix, finished with an xorshift.
                    int now = (int) System.currentTimeMillis();
                    // Int arithmetic wraps silently on overflow, so the multiplications by 70 and
                    // -140 stay in 32 bits.
                    int seed = (~(now | 0x36db482d) | 0x1e8c79cd) * 70
                            + (~(0x3edf79ed | now) * 70 + ((~(0x285731e0 | now) | 0x1688480d) * -140 + 1464898331));
                    int seedDoubled = seed << 1;
                    int seedNegated = -seed;
                    // The form ((a | b) << 1) - (a ^ b) equals a + b, so base is 2*seed - seed,
                    // which is seed; for example, with seed 5 the terms are 10 and -5, giving 20 -
                    // 15 = 5.
                    int base = ((seedDoubled | seedNegated) << 1) - (seedNegated ^ seedDoubled);
                    int later = (int) System.currentTimeMillis();
                    int scaled = base * 69;
                    // (x & m) + (x | m) equals x + m, so offset is scaled plus the mask.
                    int offset = (scaled & 0xc38c3a64) + (scaled | 0xc38c3a64);
                    // Because ~x is -x - 1, ~x + 2x is x - 1; for example, offset 10 gives -11 +
                    // 20 = 9.
                    int offsetLess = ~offset + (offset << 1);
                    int notBase = ~base;
                    int notBaseMasked = notBase & 0x795dcb60;
                    int notBaseRest = ~notBaseMasked & (notBase | 0x795dcb60);
                    // (a ^ b) | (a & b) reduces to a | b.
                    int notBaseOrMask = notBaseRest ^ notBaseMasked | notBaseMasked & notBaseRest;
                    int notLater = ~later;
                    int notLaterCopy = notLater & (notLater | later);
                    int diffTerm = ~notBaseOrMask & notLaterCopy | ~notLaterCopy & notBaseOrMask;
                    int bothTerm = notLaterCopy & notBaseOrMask;
                    int commonBits = ~(bothTerm & diffTerm | diffTerm ^ bothTerm);
                    int baseOrInverse = base ^ 0x86a2349f | base & 0x86a2349f;
                    int notBaseOrInverse = ~baseOrInverse;
                    int maskedNotBase = (baseOrInverse | notBaseOrInverse) & notBaseOrInverse;
                    int combined = commonBits & maskedNotBase | commonBits ^ maskedNotBase;
                    int laterXorInverse = later ^ 0x86a2349f;
                    int laterAndInverse = later & 0x86a2349f;
                    int maskedNotLater = ~(laterAndInverse & laterXorInverse | laterXorInverse ^ laterAndInverse);
                    int partial = offsetLess - ~((combined & maskedNotLater | combined ^ maskedNotLater) * -68);
                    int partialLess = ~partial + (partial << 1);
                    int eitherNot = notBase ^ notLater | notBase & notLater;
                    int selected = eitherNot & 0x795dcb60 | ~eitherNot & 0x86a2349f;
                    int eitherNotInverse = eitherNot & 0x86a2349f;
                    int merged = eitherNotInverse & selected | selected ^ eitherNotInverse;
                    int notMerged = ~merged;
                    int correction = ((merged | notMerged) & notMerged) * -68;
                    int overlap = partialLess & correction;
                    int union = partialLess ^ correction | overlap;
                    int laterOutsideMask = ~(~notLater & 0x795dcb60 | notLater & 0x86a2349f | 0x795dcb60 & notLater);
                    int mixed = (laterOutsideMask & notBase | notBase ^ laterOutsideMask) * 68 + ((overlap & union) + (union | overlap));
                    int shifted13 = mixed << 13;
                    // Lines from here to the store build x ^ (x << 13) from and-not terms, because
                    // (h & l) | (l ^ h) equals l | h for these disjoint halves.
                    int xorLow13 = ~shifted13 & mixed;
                    int xorHigh13 = ~mixed & shifted13;
                    int afterShift13 = xorHigh13 & xorLow13 | xorLow13 ^ xorHigh13;
                    int shifted17 = afterShift13 >>> 17;
                    int overlap17 = afterShift13 & shifted17;
                    // (a ^ b | a & b) & ~(a & b) reduces to a ^ b, so this step is a ^ (a >>> 17).
                    int afterShift17 = (afterShift13 ^ shifted17 | overlap17) & ~overlap17;
                    int shifted5 = afterShift17 << 5;
                    int xorLow5 = ~shifted5 & afterShift17;
                    int xorHigh5 = ~afterShift17 & shifted5;
                    ((int[]) updated[1])[0] = xorHigh5 & xorLow5 | xorLow5 ^ xorHigh5;
                    // Leaving the labelled block skips the reflective creation, so the int slot
                    // set here survives into the write-back.
                    break update;
                }
            }
            try {
                Object[] arguments = {-2036190049};
                final byte[] table = OrigoSecureElementConnectionException.decodeTableB;
                byte first = table[5];
                byte firstLess = (byte) (first - 1);
                Object[] className = new Object[1];
                // Both decoder calls derive their seeds from decodeTableB[5], so they depend on
                // the static initializer having run.
                decodeStringB(firstLess, (byte) first, (byte) firstLess, className);
                Class<?> type = Class.forName((String) className[0]);
                byte second = (byte) table[5];
                Object[] methodName = new Object[1];
                decodeStringB(second, (byte) (second - 1), second, methodName);
                // The located method takes one int and returns an Object[] with the same long[1]
                // and int[1] layout.
                updated = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
            } catch (Throwable t) {
                // InvocationTargetException wraps the invoked method's own exception; unwrapping
                // it lets callers see the original, and any throwable without a cause is rethrown
                // as it is.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(t);
            }
            // On this path the freshly built array's long slot provides the base value.
            currentValue = ((long[]) updated[0])[0];
        }
        // Each construction raises the slot by 4870 here, after the parent constructor has already
        // done its own update on the same field.
        long nextValue = currentValue + 4870L;
        ((long[]) updated[0])[0] = nextValue;
        // The field is looked up again, so the write goes through the cache and falls back to
        // resolving it by name.
        Object updatedField = ReflectionCache.find(86474412);
        if (updatedField == null) {
            long threadTime = SystemClock.currentThreadTimeMillis();
            // Thread CPU time is never below 0, so the comparison yields 1 and index is 961,
            // matching the first lookup.
            int index = 962 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            // axisFromString returns -1 for an unknown name such as the empty string, so length is
            // 19.
            int length = 18 - MotionEvent.axisFromString("");
            char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            byte zero = (byte) 0;
            Object[] decoded = new Object[1];
            decodeStringA(zero, zero, zero, decoded);
            updatedField = ReflectionCache.resolve(index, length, key, 872400752, (String) decoded[0], null);
        }
        ((Field) updatedField).set(null, updated);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        // Erasure makes the cast unchecked, so checked exceptions pass through undeclared; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) throwable;
    }

    public static void initDecodeTableC() {
        // Fills decodeTableA, the table decodeStringA reads.
        OrigoSecureElementConnectionException.decodeTableA = new byte[] { 85, -120, -9, 23 };
    }

    public static void initDecodeTableD() {
        // Fills decodeTableB, the 30-byte table used by decodeStringB and the constructor.
        OrigoSecureElementConnectionException.decodeTableB = new byte[] { 43, -22, -97, -105, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -59, 2, -8, -5, 10, -14, 67, -52, 50, -54 };
    }

    // Decodes a string from decodeTableA into result[0].
    public static void decodeStringA(int charSeed, final short lengthSeed, byte indexSeed, final Object[] result) {
        // The output has 4*lengthSeed + 1 characters, starting from 97 + 4*charSeed; because index
        // is advanced before each read, the first delta comes from index 4 - 3*indexSeed.
        int index = 3 - indexSeed * 3;
        int current = charSeed * 4 + 97;
        int last = lengthSeed * 4;
        byte[] bytes = new byte[last + 1];
        final byte[] table = OrigoSecureElementConnectionException.decodeTableA;
        int position;
        // With no table, the starting character is replaced by index - last.
        if (table == null) {
            position = 0;
            current = index + -last;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) current;
            int nextPosition = position + 1;
            if (position == last) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to the
                // char (b & 0xff).
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            position = nextPosition;
            // Each later character is the previous one minus the next table byte.
            current += -delta;
        }
    }

    // Decodes a string from decodeTableB into result[0].
    public static void decodeStringB(int indexSeed, int lengthSeed, short charSeed, final Object[] result) {
        // The output has 26*lengthSeed + 1 characters, starting at 99 + charSeed; deltas are read
        // from index 26*indexSeed + 4 upward.
        int index = indexSeed * 26 + 4;
        int last = lengthSeed * 26;
        int current = charSeed + 99;
        byte[] bytes = new byte[last + 1];
        final byte[] table = OrigoSecureElementConnectionException.decodeTableB;
        int position;
        // With no table, the start is shifted, and position starts at -1 in both branches so the
        // first pass writes slot 0.
        if (table == null) {
            index++;
            current = last + -current - 1;
            position = -1;
        } else {
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) current;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            // Each step subtracts the delta plus one; for example, current 100 and delta 3 give
            // 96.
            current = current + -delta - 1;
        }
    }
}
