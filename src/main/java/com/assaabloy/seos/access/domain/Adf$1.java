/*
 * Builds class, method and field names at run time with two table-driven string decoders, then
 * uses them with reflection to get from a Context to an array of entries, parse each entry's
 * bytes, and compare a value read from each parsed object with two expected objects. decodeName
 * produces the one-char names of the helper methods. decodeWithLongKey and decodeWithCharKey each
 * leave a decoded String in out[0], and verifySignature chains their results. For every char, both
 * string decoders call helper methods fetched through ReflectionCache by numeric id, and load a
 * helper only when that lookup returns null. The caller gets a four-slot array whose status slot
 * is the seed with its low bit flipped on a match, or the unchanged seed in every other case, plus
 * a hash mixed from the salt.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.decoding.state.CounterState;
import com.decoding.state.DecodeState2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Resolves classes and methods through decoded names, compares the entries it reads
 * against two expected values and derives the returned result codes from the seed.
 */
public class Adf$1 {
    /**
     * Byte table walked by decodeName, where each byte after the first is subtracted from a
     * running value. It is assigned by initEncodedNames, which the static initializer calls before
     * any decoder can run.
     */
    private static byte[] encodedNames = null;
    /**
     * Assigned only by initEncodedNames, together with the name table.
     */
    private static int tableSeed = 0;
    /**
     * One of a pair of counters the decoders update in turn, each set from the other plus a
     * constant and reduced mod 128. Starting from 0 and 1, both always stay within 0..127 and the
     * sums never overflow.
     */
    private static int cycleCount;
    private static int cycleOffset;
    /**
     * Character table read at offset + index by decodeWithLongKey; the offset and length a caller
     * passes select one run of it.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of the per-character mixing helper in
     * decodeWithLongKey.
     */
    private static long longKey;
    /**
     * Passed, boxed as an Integer, as the second argument of the keyed per-character helper in
     * decodeWithCharKey.
     */
    private static int charKey;

    static {
        // The field initializers above run first in textual order, so the values this call gives
        // encodedNames and tableSeed are the ones that remain; the counters then start at 0 and 1.
        initEncodedNames();
        cycleCount = 0;
        cycleOffset = 1;
        encodedChars = new char[]{};
        longKey = -737611212375621699L;
        charKey = 47215495;
    }

    // Rebuilds a short name from the packed byte table.
    private static String decodeName(int count, int start, short base) {
        byte[] data = encodedNames;
        // count is scaled by four and the output has 1 - 4 * count bytes, so count must be zero or
        // negative; a positive count makes the array size negative and the allocation throws.
        int i2 = count * 4;
        // Reading starts at table offset 4 + 2 * start and moves forward one byte for each output
        // byte after the first.
        int index = start * 2 + 4;
        // First output byte. Every later byte is the previous byte minus the table byte just read;
        // for example, base 2 gives 101 as the first byte.
        int value = 103 - base;
        byte[] result = new byte[1 - i2];
        // last is the index of the final output byte, -4 * count. Writing that index ends the
        // loop, so with count 0 only the first byte is written.
        int last = 0 - i2;
        decode: {
            int step;
            int next;
            // With no table, the first loop pass subtracts last itself, which is zero for count 0,
            // so the single byte is still 103 - base.
            if (data == null) {
                step = last;
                next = 0;
            } else {
                // With a table, the first byte is written before any table byte is read.
                int pos = 0;
                result[pos] = (byte) value;
                next = pos + 1;
                // For count 0 the first byte is also the last, so the table is never read and an
                // empty table is enough.
                if (pos == last) {
                    break decode;
                }
                step = data[index];
            }
            // Each pass consumes the table byte read at the end of the previous step and writes
            // one more output byte, until position last has been written.
            while (true) {
                index++;
                value += -step;
                int pos = next;
                result[pos] = (byte) value;
                next = pos + 1;
                if (pos == last) {
                    break;
                }
                step = data[index];
            }
        }
        // The hibyte constructor builds each char from the unsigned byte with a zero high byte, so
        // every char code falls in 0..255.
        return new String(result, 0);
    }

    // Decodes a run of the shared character table with the long key, one reflective step per character.
    private static void decodeWithLongKey(int offset, char key, int length, Object[] out) {
        try {
            CounterState state = new CounterState();
            long[] decoded = new long[length];
            // state.index is the loop position for both passes. It starts at 0 and moves only
            // through the advance helper called below; nothing else in this method changes it.
            state.index = 0;
            Throwable failure;
            while (true) {
                // A length of zero skips both passes and yields an empty string; a negative length
                // has already failed at the long[] allocation.
                int index = state.index;
                if (index < length) {
                    // The source char is read from the shared table at offset + index, so offset +
                    // length must stay within encodedChars.
                    char encoded = encodedChars[offset + index];
                    Long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        // The helper is fetched by numeric id, and the method is loaded from the
                        // arguments built below only when that lookup returns null.
                        Object method = ReflectionCache.get(54395820);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            // These load arguments fold signum results (-1, 0 or 1) and high-bit
                            // shifts of platform readings into near-constants; this one always
                            // lands in 1732..1734.
                            int i2 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1733;
                            // Shifting a platform timeout right by 16 gives 0 for any value from 0
                            // to 65535, which leaves the char at 34815.
                            char c2 = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 34815);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int i3 = 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            // The one-char method name comes from decodeName with count 0 and base
                            // 2.
                            method = ReflectionCache.load(i2, c2, i3, -107235204, false,
                                    decodeName(zero, zeroCopy, (byte) (zeroCopy + 2)), new Class[]{int.class});
                        }
                        // The first helper turns the char code into a Long. Any throwable,
                        // including the InvocationTargetException wrapper, is caught and ends the
                        // pass.
                        mixed = (Long) ((Method) method).invoke(null, args);
                        // Unboxing here turns a null helper result into a NullPointerException
                        // inside the try, so it is handled like any other helper failure.
                        mixed.longValue();
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    // The position is widened to long to match the second parameter type of the
                    // mixing helper.
                    long indexValue = index;
                    long keyValue = Adf$1.longKey;
                    long longValue;
                    try {
                        // Argument order is the Long from the first helper, the position, longKey
                        // and the caller's key, matching the parameter types long, long, long, int
                        // declared below; reflection unboxes the Longs.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = indexValue;
                        args[0] = mixed;
                        Object method = ReflectionCache.get(-1788821173);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int i2 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1131;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char c2 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 38424);
                            // getThreadPriority(0) reads the calling thread. Adding 20 and
                            // shifting right by 6 gives 0 for any priority from -20 to 43, so the
                            // count is 19.
                            int i3 = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String name = decodeName(zero, zeroCopy, (byte) zeroCopy);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            // This helper's name is decodeName with base 0, whose single byte is
                            // 103.
                            method = ReflectionCache.load(i2, c2, i3, 1875212955, false, name, parameterTypes);
                        }
                        // The mixed long for this position. A null result fails the unboxing and
                        // is caught like the other failures.
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    decoded[index] = longValue;
                    // Advance helper, called with the state object as both arguments. The loop
                    // rereads state.index at the top, so this call must run after decoded[index]
                    // is stored.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.get(1407338989);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            float minVolume = AudioTrack.getMinVolume();
                            // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so adding 16777233
                            // makes this argument 17.
                            method = ReflectionCache.load(836 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (char) (4650 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                    Color.rgb(0, 0, 0) + 16777233, -1454902723, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    cycleCount = (cycleOffset + 111) % 128;
                    continue;
                }
                // Second pass: state.index is reset to 0 so the same advance helper can drive it
                // again over the stored longs.
                char[] chars = new char[length];
                state.index = 0;
                while (true) {
                    int slot = state.index;
                    if (slot >= length) {
                        // The result leaves through out[0] instead of a return value, and callers
                        // cast it back to String.
                        out[0] = new String(chars);
                        return;
                    }
                    // Counter bookkeeping only; the decoded values never read it.
                    cycleOffset = (cycleCount + 107) % 128;
                    // Narrowing keeps only the low 16 bits of each long, so the mixing result is
                    // effectively taken modulo 65536.
                    chars[slot] = (char) (int) decoded[slot];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.get(1407338989);
                        if (method == null) {
                            method = ReflectionCache.load(835 - TextUtils.getOffsetAfter("", 0),
                                    (char) (4650 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                    17 - View.getDefaultSize(0, 0), -1454902723, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                }
                break;
            }
            // A helper failure arrives here. When it is a reflective wrapper with a cause, the
            // cause is thrown in its place; otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through sneakyThrow, so the method declares
            // no exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes the given text with the char key, then optionally rotates and reverses the result.
    private static void decodeWithCharKey(int base, int length, String source, boolean reverse, int rotation,
            Object[] out) {
        // Maps each source char by adding base and passing the sum through a keyed helper. It then
        // rotates the result left by rotation and, when reverse is set, mirrors it, and writes the
        // String to out[0].
        try {
            Object chars;
            // A null source stays null, so any positive length then fails with a
            // NullPointerException at the first source read.
            if (source != null) {
                chars = source.toCharArray();
                cycleCount = (cycleOffset + 51) % 128;
            } else {
                chars = source;
            }
            char[] sourceChars = (char[]) chars;
            // state holds the loop index driven by the advance helper, the current source char
            // and, later, the rotation amount.
            DecodeState2 state = new DecodeState2();
            char[] result = new char[length];
            // result receives the mapped chars in place; rotation and reversal rearrange them only
            // after every slot is filled.
            state.index = 0;
            Throwable failure;
            decode: while (true) {
                int index = state.index;
                // Post-processing starts only after all length chars have been mapped.
                if (index >= length) {
                    // Left rotation moves the first rotation chars to the end: length 5 and
                    // rotation 2 turn abcde into cdeab. A rotation equal to length leaves the
                    // array unchanged, a rotation above length makes arraycopy throw, and zero or
                    // less skips the step.
                    if (rotation > 0) {
                        state.shift = rotation;
                        char[] copy = new char[length];
                        // The rotation copies from a snapshot, because both arraycopy calls write
                        // into result and would otherwise overwrite chars they still need.
                        System.arraycopy(result, 0, copy, 0, length);
                        int tailShift = state.shift;
                        System.arraycopy(copy, 0, result, length - tailShift, tailShift);
                        int headShift = state.shift;
                        System.arraycopy(copy, headShift, result, 0, length - headShift);
                    }
                    // Reversal runs after rotation, so rotation 2 followed by reversal turns abcde
                    // into baedc.
                    if (reverse) {
                        cycleOffset = (cycleCount + 35) % 128;
                        char[] reversed = new char[length];
                        // state.index is reset so the advance helper drives this loop from 0.
                        state.index = 0;
                        while (true) {
                            int slot = state.index;
                            if (slot >= length) {
                                result = reversed;
                                break;
                            }
                            cycleCount = (cycleOffset + 79) % 128;
                            // Mirror position: slot 0 takes the last char and slot length - 1
                            // takes the first.
                            reversed[slot] = result[length - slot - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The reversal loop uses the same advance helper id as the mapping
                                // loop.
                                Object method = ReflectionCache.get(794713868);
                                if (method == null) {
                                    int i2 = TextUtils.indexOf("", '0', 0) + 1970;
                                    char c = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int i3 = 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = ReflectionCache.load(i2, c, i3, -704912164, false,
                                            decodeName(zero, zeroCopy, (byte) (zeroCopy | 0x26)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                // A failing advance call leaves through the outer label, so the
                                // shared unwrap-and-rethrow code below handles it.
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                cycleCount = (cycleOffset + 123) % 128;
                // Each char is first shifted by base, and state.current keeps the unshifted source
                // char. Char arithmetic wraps at 65536, so base 1000 on char 65000 gives 464.
                char shifted = result[index] = (char) (base + (state.current = sourceChars[index]));
                int key = Adf$1.charKey;
                char charValue;
                try {
                    // The keyed helper is declared with two int parameters, so the shifted char
                    // code and charKey are passed boxed as Integers.
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    Object method = ReflectionCache.get(1043425371);
                    if (method == null) {
                        int i2 = TextUtils.lastIndexOf("", '0', 0) + 2076;
                        char c1 = (char) (56697 - View.resolveSizeAndState(0, 0, 0));
                        int i3 = 19 - TextUtils.indexOf("", '0');
                        byte zero = (byte) 0;
                        String name = decodeName(zero, (byte) zero, (byte) -encodedNames[1]);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = ReflectionCache.load(i2, c1, i3, -996879477, false, name, parameterTypes);
                    }
                    // The returned Character replaces the shifted value in the same slot. A null
                    // result fails the unboxing and is caught as a failure.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                result[index] = charValue;
                // Advance helper for the mapping loop. It runs after the slot is written, and the
                // continue repeats the loop only when the call succeeds.
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.get(794713868);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int i2 = 1970 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        char c1 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int i3 = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = ReflectionCache.load(i2, c1, i3, -704912164, false,
                                decodeName(zero, zeroCopy, (byte) (zeroCopy | 0x26)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                // Reached only after a caught failure, which the code below unwraps and rethrows.
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a four-slot array: slot 0 is an int[1] hash, slot 1 an int[1] copy of the seed i,
     * slot 2 null, and slot 3 an int[1] status. Status is i with its low bit flipped when any
     * parsed entry yields a value equal to one of two expected objects. It stays i for a null
     * context, an empty entry array, no match or any failure. Each hash is salt plus a term fixed
     * by i, passed through one xorshift step.
     */
    public static Object[] verifySignature(Context context, int i, int salt) {
        // A null context skips all reflection and builds a result of the same shape with its own
        // mixing constants.
        if (context == null) {
            Object[] result = new Object[4];
            // Each slot is created and cast in one expression, so the int[] holders can be filled
            // in the lines below.
            int[] hash = (int[]) (result[0] = new int[1]);
            int[] seedCopy = (int[]) (result[1] = new int[1]);
            int[] status = (int[]) (result[3] = new int[1]);
            seedCopy[0] = i;
            status[0] = i;
            result[2] = null;
            int i2 = ~i;
            int i3 = (~(i2 | 0xf28cee6d) | 0xe0802c48) * 564 + (~(i | 0xf2fcfeed) * 1128
                    + ((~(0xed832d5a | i2) | 0xf28cee6d | ~(0x127cd2a5 | i)) * -564 + 963461651));
            // (i3 << 1) - i3 is just i3. Sums in this method are written in rewritten forms: ((a |
            // b) << 1) - (a ^ b), (a ^ b) + ((a & b) << 1) and (a & b) + (a | b) all equal a + b,
            // and a - ~b - 1 also equals a + b.
            int i4 = (i3 << 1) - i3;
            // So i5 is salt + i3, wrapping on int overflow.
            int i5 = ((salt | i4) << 1) - (salt ^ i4);
            // From here the code applies the 13/17/5 xorshift: x ^= x << 13, x ^= x >>> 17, x ^= x
            // << 5. Both (a | b) & ~(a & b) and ~a & b | ~b & a mean a ^ b.
            int i6 = i5 << 13;
            int i7 = (i6 | i5) & ~(i5 & i6);
            int i8 = i7 >>> 17;
            int i9 = (i7 | i8) & ~(i7 & i8);
            int i10 = i9 << 5;
            hash[0] = ~i9 & i10 | ~i10 & i9;
            return result;
        }
        // All reflective work sits in one try. Any throwable, including those rethrown by the
        // nested blocks and the decoders, ends at the empty catch and produces the default result.
        try {
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // Signum of a clock reading, so i2 is -1, 0 or 1, and every term derived from it can
            // take only a few fixed values.
            int i2 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
            int i3 = i2 * -958;
            int i4 = ~i;
            int i5 = ~i2;
            int i6 = ~(i5 ^ i | i5 & i) | ~i4;
            int i7 = ~i;
            int i8 = ~(i7 ^ i2 | i7 & i2);
            int i9 = ~(i5 ^ i4 | i5 & i4);
            int i10 = ~i;
            int i11 = i9 & i10 | i9 ^ i10;
            int i12 = ~(i2 | i);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int i13 = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            int i14 = ~i13;
            // Built from i13, which is minus the signum of a timeout reading; with the masked
            // terms after it, this yields the key char of the next decode.
            int i15 = i13 * -520 - -1570176 - ~(~(i14 & 0xbc0 | i14 ^ 0xbc0 | i) * 521) - 1
                    - ~-(-(~(~0xbc0 & i13 | 0xfffff43f ^ i13) * -1042)) - 1;
            int i16 = ~(~0xbc0 & i13 | 0xfffff43f ^ i13);
            int i17 = ~i13;
            int i18 = i17 & i4 | i17 ^ i4;
            int i19 = ~(i18 & 0xbc0 | i18 ^ 0xbc0);
            int i20 = (i19 & i16 | i16 ^ i19) * 521;
            int i21 = -(ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] arrayTypeName = new Object[1];
            // Decodes the element type name for the expected array. When the long-press timeout is
            // below 65536, i21 is 0 and the length is (0 & 0x26) + (0 | 0x26) = 38.
            decodeWithLongKey((i11 & i12 | i11 ^ i12) * 959 + ((i3 ^ 0x3be) + ((i3 & 0x3be) << 1) - ~((i6 ^ i8 | i6 & i8) * 959) - 1),
                    (char) ((i15 ^ i20) + ((i20 & i15) << 1)), (i21 & 0x26) + (i21 | 0x26), arrayTypeName);
            // Holds the two values every entry is compared against.
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) arrayTypeName[0]), 2);
            // MeasureSpec.getMode(0) is 0, so i22 is 225 - ~0 = 226, the base added to every char
            // of the first value.
            int i22 = 225 - ~View.MeasureSpec.getMode(0);
            int i23 = -(ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int i24 = i23 * 765;
            int i25 = ~(i4 ^ i23 | i4 & i23);
            int i26 = ~i23;
            int i27 = ~(i26 ^ 0x1f | i26 & 0x1f);
            int i28 = ~(i7 | 0x1f);
            int i29 = (i25 & 0x1f | i25 ^ 0x1f) * 764 + ((i24 & ~0xb8e8) + (i24 | 0xffff4717))
                    - ~-(-((i27 ^ i28 | i28 & i27) * -1528)) - 1;
            int i30 = -(-((~(~i23 | 0x1f) | ~(0xffffffe0 ^ i23 | ~0x1f & i23) | ~(i23 & i7 | i7 ^ i23)) * 764));
            int i31 = 16 - ~(KeyEvent.getMaxKeyCode() >> 16);
            Object[] firstValueOut = new Object[1];
            // The text of the first expected object comes from the char-key decoder with no
            // reversal. For a max key code below 65536, the rotation i31 is 16 - ~0 = 17.
            decodeWithCharKey(i22, ((i29 | i30) << 1) - (i30 ^ i29),
                    "",
                    false, i31, firstValueOut);
            String firstValue = (String) firstValueOut[0];
            Object first;
            // Each expected object is built by decoding a class name and calling that class's
            // single-String constructor with the decoded text. A constructor failure arrives as an
            // InvocationTargetException, and its cause is rethrown.
            try {
                Object[] firstArgs = {firstValue};
                int indexOf = TextUtils.indexOf("", "", 0);
                int i32 = ViewConfiguration.getPressedStateDuration() >> 16;
                int i33 = (i32 ^ 0xbbf | i32 & 0xbbf) * -470 + (i32 * 471 + 1416297);
                int i34 = ~i32;
                int i35 = ~(i34 & ~0xbbf | i34 ^ 0xfffff440);
                int i36 = ~(0xfffff440 ^ i | ~0xbbf & i);
                int i37 = i35 ^ i36 | i35 & i36;
                int i38 = i7 | i32;
                int i39 = ~(i38 ^ 0xbbf | i38 & 0xbbf);
                int i40 = -(-((i39 & i37 | i37 ^ i39) * -470));
                int i41 = (i33 ^ i40) + ((i40 & i33) << 1);
                int i42 = ~(0xfffff440 ^ i32 | ~0xbbf & i32 | i);
                int i43 = ~(i32 | i4 | 0xbbf);
                int i44 = -(-((i43 & i42 | i42 ^ i43) * 470));
                int i45 = 37 - ~-(-TextUtils.getOffsetBefore("", 0));
                Object[] typeNameOut = new Object[1];
                decodeWithLongKey(indexOf, (char) ((i41 ^ i44) + ((i44 & i41) << 1)), i45, typeNameOut);
                first = Class.forName((String) typeNameOut[0]).getDeclaredConstructor(String.class).newInstance(firstArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Slot order only decides which object is compared first; a match on either slot
            // returns the same status.
            expected[0] = first;
            int i32 = -(ViewConfiguration.getTapTimeout() >> 16);
            int i33 = ((i32 | 0x26) << 1) - (i32 ^ 0x26);
            char c = (char) KeyEvent.normalizeMetaState(0);
            int i34 = -TextUtils.getCapsMode("", 0, 0);
            int i35 = i34 * -574;
            int i36 = ((i35 | 0xffffba7e) << 1) - (i35 ^ 0xffffba7e);
            int i37 = ~i34;
            int i38 = -(-((~(i37 ^ i4 | i37 & i4) | ~(~0x1f & i | 0xffffffe0 ^ i)) * 1150));
            int i39 = ((i36 | i38) << 1) - (i36 ^ i38);
            int i40 = ~(~0x1f & i | 0xffffffe0 ^ i);
            int i41 = ~(i4 ^ 0x1f | i4 & 0x1f);
            int i42 = -(-((i40 & i41 | i40 ^ i41) * -575));
            int i43 = (i39 & i42) + (i42 | i39);
            int i44 = ~(i37 & i | i37 ^ i);
            int i45 = ~(i34 & i4 | i4 ^ i34);
            int i46 = -(-((i45 & i44 | i44 ^ i45) * 575));
            Object[] secondValueOut = new Object[1];
            // Unlike the first value, the second value's text comes straight from the long-key
            // decoder.
            decodeWithLongKey(i33, c, (i43 ^ i46) + ((i46 & i43) << 1), secondValueOut);
            String secondValue = (String) secondValueOut[0];
            Object second;
            try {
                Object[] secondArgs = {secondValue};
                int i47 = -1 - TextUtils.indexOf("", '0', 0, 0);
                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                char c1 = (char) (((lastIndexOf | 0xbc0) << 1) - (lastIndexOf ^ 0xbc0));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int i48 = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                int i49 = i48 * 236 + 17427;
                int i50 = ~i48;
                int i51 = ~(i50 | i4);
                int i52 = (i51 ^ 0x25 | i51 & 0x25) * -235;
                int i53 = (i49 ^ i52) + ((i52 & i49) << 1);
                int i54 = ~(i50 | i);
                int i55 = -(-((i54 & 0x25 | i54 ^ 0x25) * -470));
                int i56 = (i53 ^ i55) + ((i53 & i55) << 1);
                int i57 = ~(0xffffffda ^ i48 | ~0x25 & i48);
                int i58 = i50 ^ 0x25 | i50 & 0x25;
                int i59 = ~(i58 & i | i58 ^ i);
                int i60 = (i57 & i59 | i57 ^ i59) * 235;
                Object[] typeNameOut = new Object[1];
                decodeWithLongKey(i47, c1, (i56 & i60) + (i60 | i56), typeNameOut);
                // Same constructor pattern as the first object, applied to the second decoded
                // text.
                second = Class.forName((String) typeNameOut[0]).getDeclaredConstructor(String.class).newInstance(secondArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = second;
            Object manager;
            // Two no-argument methods are found by decoded names on decoded types and invoked on
            // the context. Their results become the target and the String argument of the
            // two-argument call further down.
            try {
                int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                int i47 = absoluteGravity * 367 + 25323
                        - ~-(-((absoluteGravity ^ 0x45 | absoluteGravity & 0x45) * -366)) - 1;
                int i48 = ~(~0x45 & i | 0xffffffba ^ i);
                int i49 = -(-((i48 & absoluteGravity | absoluteGravity ^ i48) * -366));
                int i50 = ((i47 | i49) << 1) - (i47 ^ i49);
                int i51 = ~absoluteGravity;
                int i52 = absoluteGravity & ~0x45 | 0xffffffba ^ absoluteGravity;
                int i53 = (~(i51 & 0x45 | i51 ^ 0x45) | ~(i52 & i | i52 ^ i)) * 366;
                int i54 = (i50 & i53) + (i53 | i50);
                char c1 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                float length = PointF.length(0.0F, 0.0F);
                int i55 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                int i56 = i55 * 193 + 4439;
                int i57 = ~i55;
                int i58 = ~(i57 ^ 0x17 | i57 & 0x17);
                int i59 = (i58 & i4 | i4 ^ i58) * -192;
                int i60 = (i56 ^ i59) + ((i56 & i59) << 1);
                int i61 = -(-((~(i57 | 0xffffffe8) | ~(0xffffffe8 ^ i4 | ~0x17 & i4)) * -384));
                int i62 = (i60 & i61) + (i61 | i60);
                int i63 = i57 | 0xffffffe8;
                int i64 = ~(i63 & i | i63 ^ i);
                int i65 = ~(~0x17 & i4 | 0xffffffe8 ^ i4 | i55);
                int i66 = i64 & i65 | i64 ^ i65;
                int i67 = i55 & 0x17 | i55 ^ 0x17;
                int i68 = ~(i67 & i | i67 ^ i);
                int i69 = (i68 & i66 | i66 ^ i68) * 192;
                Object[] typeNameOut = new Object[1];
                decodeWithLongKey(i54, c1, (i62 ^ i69) + ((i69 & i62) << 1), typeNameOut);
                // The decoded type serves only to look up the method; invoke then runs it on
                // context, which must be an instance of that type.
                Class<?> contextType = Class.forName((String) typeNameOut[0]);
                int i70 = 91 - ~(android.os.Process.myPid() >> 22);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i71 = -(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                int i72 = -Color.green(0);
                Object[] methodNameOut = new Object[1];
                decodeWithLongKey(i70, (char) ((i71 & 0xbdec) + (i71 | 0xbdec)), (i72 ^ 0x11) + ((i72 & 0x11) << 1), methodNameOut);
                // getMethod with a null parameter list finds a public no-argument method, and
                // invoke with null arguments calls it with none.
                manager = contextType.getMethod((String) methodNameOut[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object name;
            try {
                int i47 = 68 - (byte) KeyEvent.getModifierMetaStateMask();
                long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                int i48 = -(globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1);
                char c1 = (char) ((i48 & 1) + (i48 | 1));
                int indexOf = TextUtils.indexOf("", '0', 0, 0);
                int i49 = indexOf * 450;
                int i50 = ~indexOf;
                int i51 = ~(i50 ^ 0x18 | i50 & 0x18);
                int i52 = 0xffffffe7 ^ indexOf | ~0x18 & indexOf;
                int i53 = ~(i52 ^ i | i52 & i);
                int i54 = (i51 ^ i53 | i53 & i51) * 449 + ((i49 & ~0x29ff) + (i49 | 0xffffd600));
                int i55 = -(-(~(~indexOf | 0x18) * -1347));
                int i56 = (i54 & i55) + (i54 | i55);
                int i57 = ~(i50 | 0x18);
                int i58 = 0xffffffe7 ^ i4 | ~0x18 & i4;
                int i59 = ~(i58 & indexOf | i58 ^ indexOf);
                int i60 = -(-((i57 & i59 | i57 ^ i59) * 449));
                Object[] typeNameOut = new Object[1];
                decodeWithLongKey(i47, c1, ((i56 | i60) << 1) - (i60 ^ i56), typeNameOut);
                Class<?> contextType = Class.forName((String) typeNameOut[0]);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i61 = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int i62 = packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1;
                int i63 = 13 - ~(android.os.Process.myPid() >> 22);
                Object[] methodNameOut = new Object[1];
                decodeWithLongKey((i61 & 0x6d) + (i61 | 0x6d), (char) (((i62 | 1) << 1) - (i62 ^ 1)), i63, methodNameOut);
                // This second context value becomes the String argument of the next call.
                name = contextType.getMethod((String) methodNameOut[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object info;
            try {
                // The arguments are the context value from the previous step and the boxed int 64,
                // matching a method declared with (String, int).
                Object[] infoArgs = new Object[2];
                infoArgs[1] = 64;
                infoArgs[0] = name;
                int i47 = -AndroidCharacter.getMirror('0');
                long uptimeMillis = SystemClock.uptimeMillis();
                int i48 = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int i49 = 5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                Object[] typeNameOut = new Object[1];
                // The manager type name is reversed after a left rotation of i49, which is 4, 5 or
                // 6 depending on the sign of the CPU time reading.
                decodeWithCharKey(((i47 | 0x11f) << 1) - (i47 ^ 0x11f), (i48 ^ 0x20) + ((i48 & 0x20) << 1),
                        "",
                        true, i49, typeNameOut);
                Class<?> managerType = Class.forName((String) typeNameOut[0]);
                int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                int i50 = (absoluteGravity & 0x7b) + (absoluteGravity | 0x7b);
                float minVolume = AudioTrack.getMinVolume();
                int i51 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int i52 = ~i51;
                int i53 = i52 ^ i4 | i52 & i4;
                int i54 = i51 * -432 + 4893784 - ~-(-(~(i53 & 0x2c0c | i53 ^ 0x2c0c) * 433)) - 1;
                int i55 = ~i51;
                int i56 = ~(0xffffd3f3 | i);
                int i57 = -(-((i55 & i56 | i55 ^ i56) * -433));
                int i58 = (i54 & i57) + (i54 | i57);
                int i59 = ~(i52 | i);
                int i60 = ~(i51 & 0x2c0c | i51 ^ 0x2c0c);
                int i61 = (i60 & i59 | i59 ^ i60) * 433;
                int i62 = -(-Drawable.resolveOpacity(0, 0));
                Object[] methodNameOut = new Object[1];
                decodeWithLongKey(i50, (char) ((i58 ^ i61) + ((i61 & i58) << 1)), (i62 & 0xe) + (i62 | 0xe), methodNameOut);
                // The method is looked up on the decoded type but invoked on manager, so manager
                // must be an instance of that type.
                info = managerType.getMethod((String) methodNameOut[0], String.class, int.class).invoke(manager, infoArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
            int i47 = -(-(globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1));
            int i48 = ((i47 | 0xed) << 1) - (i47 ^ 0xed);
            int i49 = -TextUtils.indexOf("", '0');
            int i50 = i49 * 980;
            int i51 = (i50 ^ 0xffff9136) + ((i50 & ~0x6ec9) << 1);
            int i52 = ~(~0x1d & i4 | 0xffffffe2 ^ i4) * 979;
            int i53 = (i51 ^ i52) + ((i52 & i51) << 1);
            int i54 = -(-((i49 ^ i | i49 & i) * -979));
            int i55 = (~(i49 & i7 | i7 ^ i49) | ~(~0x1d & i | 0xffffffe2 ^ i)) * 979
                    + (((i53 | i54) << 1) - (i54 ^ i53));
            int threadPriority = android.os.Process.getThreadPriority(0);
            int i56 = ~threadPriority;
            int i57 = ~(~0x14 & i56 | 0xffffffeb ^ i56);
            int i58 = ~(i56 & i | i56 ^ i);
            int i59 = i58 & i57 | i57 ^ i58;
            int i60 = i4 | 0x14;
            int i61 = ~(i60 & threadPriority | i60 ^ threadPriority);
            int i62 = ~(i7 ^ threadPriority | threadPriority & i7);
            int i63 = 35459 - ~-(-(threadPriority * -885)) - ~((i59 & i61 | i59 ^ i61) * 886) - 1
                    - ~-(-((i62 & 0x14 | i62 ^ 0x14) * -1772)) - 1;
            int i64 = -(-(~(i4 ^ 0x14 | i4 & 0x14) * 886));
            int i65 = -((i63 & i64) + (i64 | i63) >> 6);
            int i66 = i65 * 141 - 556;
            int i67 = ~i65;
            int i68 = ~(i67 ^ 4 | i67 & 4);
            int i69 = ~(i67 | i);
            int i70 = -(-((i68 & i69 | i68 ^ i69) * -280));
            int i71 = ((i66 | i70) << 1) - (i66 ^ i70);
            int i72 = -(-((~(i67 | i) | ~(~4 & i | 0xfffffffb ^ i)) * 140));
            int i73 = ((i71 | i72) << 1) - (i72 ^ i71);
            int i74 = ~i65;
            int i75 = i74 | 0xfffffffb;
            int i76 = i74 & i7 | i74 ^ i7;
            int i77 = ~(i76 & 4 | i76 ^ 4) | ~(i75 & i | i75 ^ i);
            int i78 = ~4 & i4 | 0xfffffffb ^ i4;
            int i79 = ~(i65 & i78 | i78 ^ i65);
            int i80 = -(-((i79 & i77 | i77 ^ i79) * 140));
            Object[] infoTypeOut = new Object[1];
            decodeWithCharKey(i48, i55,
                    "",
                    false, (i73 ^ i80) + ((i80 & i73) << 1), infoTypeOut);
            // Class.forName throws when a decoded name matches no loadable class, and the empty
            // catch then returns the default result.
            Class<?> infoType = Class.forName((String) infoTypeOut[0]);
            int i81 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int i82 = -(-KeyEvent.normalizeMetaState(0));
            int lastIndexOf = TextUtils.lastIndexOf("", '0');
            Object[] fieldNameOut = new Object[1];
            decodeWithCharKey((i81 & 0xfa) + (i81 | 0xfa), (i82 & 0xa) + (i82 | 0xa),
                    "", true,
                    (lastIndexOf & 3) + (lastIndexOf | 3), fieldNameOut);
            // A public field of info is read by decoded name and cast to Object[]. A null field
            // value makes the length read throw, which also leads to the default result.
            Object[] entries = (Object[]) infoType.getField((String) fieldNameOut[0]).get(info);
            int count = entries.length;
            // entryIndex advances by one per pass, since ((e | 1) << 1) - (e ^ 1) equals e + 1. An
            // empty array skips the loop and falls through to the default result.
            for (int entryIndex = 0; entryIndex < count; entryIndex = ((entryIndex | 1) << 1) - (entryIndex ^ 1)) {
                Object entry = entries[entryIndex];
                int lastIndexOf1 = TextUtils.lastIndexOf("", '0');
                int i84 = lastIndexOf1 * -755 - 151000;
                int i85 = ~lastIndexOf1;
                int i86 = -(-(~(i85 & ~0xc8 | i85 ^ 0xffffff37) * 1512));
                int i87 = (i84 & i86) + (i84 | i86);
                int i88 = ~(~lastIndexOf1 | 0xffffff37);
                int i89 = lastIndexOf1 & 0xc8 | lastIndexOf1 ^ 0xc8;
                int i90 = ~(i89 ^ i | i89 & i);
                int i91 = -(-((i88 & i90 | i88 ^ i90) * -756));
                int i92 = (i89 ^ i7 | i89 & i7) * 756 + ((i87 & i91) + (i91 | i87));
                int resolveSize = View.resolveSize(0, 0);
                int i93 = resolveSize * 1773;
                int i94 = (i93 & ~0x1148) + (i93 | 0xffffeeb7);
                int i95 = ~resolveSize;
                int i96 = ~(i95 & ~5 | i95 ^ 0xfffffffa);
                int i97 = ~(0xfffffffa ^ i | ~5 & i);
                int i98 = i96 & i97 | i96 ^ i97;
                int i99 = i7 ^ resolveSize | i7 & resolveSize;
                int i100 = ~(i99 & 5 | i99 ^ 5);
                int i101 = -(-((i98 & i100 | i98 ^ i100) * 886));
                int i102 = (i94 ^ i101) + ((i101 & i94) << 1);
                int i103 = ~(i7 ^ 5 | i7 & 5);
                int i104 = (i103 & resolveSize | resolveSize ^ i103) * -1772;
                int i105 = ((i102 | i104) << 1) - (i104 ^ i102);
                int i106 = -(-(~(i7 | resolveSize) * 886));
                int i107 = -(android.os.Process.myTid() >> 22);
                Object[] factoryArgOut = new Object[1];
                // The factory argument text is decoded again for every entry, although nothing in
                // it depends on the entry.
                decodeWithCharKey(i92, ((i105 | i106) << 1) - (i106 ^ i105), "", false,
                        (i107 & 3) + (i107 | 3), factoryArgOut);
                String factoryArg = (String) factoryArgOut[0];
                Object factory;
                try {
                    Object[] factoryArgs = {factoryArg};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i108 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 138;
                    int i109 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                    long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                    int i110 = (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1) + 36;
                    Object[] typeNameOut = new Object[1];
                    // Like the factory argument, the factory type and method names are rebuilt on
                    // every entry pass.
                    decodeWithLongKey(i108, (char) ((i109 & 0x69a9) + (i109 | 0x69a9)), i110, typeNameOut);
                    Class<?> factoryType = Class.forName((String) typeNameOut[0]);
                    int i111 = 243 - ~-(-Drawable.resolveOpacity(0, 0));
                    int i112 = Color.red(0) + 11;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i113 = 3 - ~(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    Object[] methodNameOut = new Object[1];
                    decodeWithCharKey(i111, i112, "", false, i113, methodNameOut);
                    // The factory method taking one String is invoked with a null target, so it
                    // must be static.
                    factory = factoryType.getMethod((String) methodNameOut[0], String.class).invoke(null, factoryArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] encoded;
                try {
                    int i108 = TextUtils.lastIndexOf("", '0', 0) + 175;
                    char c2 = (char) Color.blue(0);
                    int threadPriority1 = android.os.Process.getThreadPriority(0);
                    Object[] typeNameOut = new Object[1];
                    decodeWithLongKey(i108, c2, ((threadPriority1 & 0x14) + (threadPriority1 | 0x14) >> 6) + 28, typeNameOut);
                    Class<?> entryType = Class.forName((String) typeNameOut[0]);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int i109 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    int i110 = -Color.red(0);
                    int i111 = 2 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] methodNameOut = new Object[1];
                    decodeWithCharKey((i109 ^ 0xf5) + ((i109 & 0xf5) << 1), (i110 & 0xb) + (i110 | 0xb),
                            "", false, i111, methodNameOut);
                    // The entry's bytes come from a no-argument method of a decoded type, invoked
                    // on the entry. A null result makes the stream constructor throw.
                    encoded = (byte[]) entryType.getMethod((String) methodNameOut[0], null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Wrapping the bytes in a stream lets them go to a method declared with an
                // InputStream parameter.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                int expectedIndex;
                try {
                    Object[] parseArgs = {stream};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int i109 = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    int i110 = (i109 & 0x89) + (i109 | 0x89);
                    int i111 = -View.resolveSizeAndState(0, 0, 0);
                    char c2 = (char) ((i111 ^ 0x69a9) + ((i111 & 0x69a9) << 1));
                    float maxVolume = AudioTrack.getMaxVolume();
                    int i112 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    int i113 = i112 * -112;
                    int i114 = ~(0xffffffd9 ^ i4 | ~0x26 & i4);
                    int i115 = (i112 ^ i114 | i114 & i112) * 226 + ((i113 & ~0x109f) + (i113 | 0xffffef60));
                    int i116 = ~i112;
                    int i117 = ~(i116 ^ 0x26 | i116 & 0x26);
                    int i118 = ~(~i112 | i);
                    int i119 = i117 ^ i118 | i118 & i117;
                    int i120 = 0xffffffd9 | i4;
                    int i121 = ~(i120 ^ i112 | i112 & i120);
                    int i122 = -(-((i121 & i119 | i119 ^ i121) * -113));
                    int i123 = (i115 & i122) + (i122 | i115);
                    int i124 = ~(0xffffffd9 | i) * 113;
                    Object[] typeNameOut = new Object[1];
                    decodeWithLongKey(i110, c2, (i123 ^ i124) + ((i124 & i123) << 1), typeNameOut);
                    Class<?> factoryType = Class.forName((String) typeNameOut[0]);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int i125 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 201;
                    char c4 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int i126 = 19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    Object[] methodNameOut = new Object[1];
                    decodeWithLongKey(i125, c4, i126, methodNameOut);
                    // The parse method is found on a separately decoded type and invoked on the
                    // factory object, producing one parsed object per entry.
                    parsed = factoryType.getMethod((String) methodNameOut[0], InputStream.class).invoke(factory, parseArgs);
                    // expectedIndex is set inside the try, whose catch always throws, so the
                    // compiler sees it as definitely assigned before the inner loop.
                    expectedIndex = 0;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int nextIndex;
                // The step is expectedIndex + 1: nextIndex is expectedIndex + 43, and (n ^ ~0x29)
                // + ((n & ~0x29) << 1) equals n - 42. For example, 0 becomes 43 and then 1.
                for (; expectedIndex < 2; expectedIndex = (nextIndex ^ 0xffffffd6) + ((nextIndex & ~0x29) << 1)) {
                    // Both expected objects are tried against each entry before the next entry is
                    // parsed.
                    Object expectedItem = expected[expectedIndex];
                    Object actualItem;
                    try {
                        int indexOf = TextUtils.indexOf("", '0', 0);
                        int i110 = indexOf * 367;
                        int i111 = (i110 & 0x153c3) + (i110 | 0x153c3) - ~((indexOf ^ 0xed | indexOf & 0xed) * -366) - 1;
                        int i112 = ~(0xffffff12 ^ i | ~0xed & i);
                        int i113 = -(-((indexOf ^ i112 | i112 & indexOf) * -366));
                        int i114 = (i111 ^ i113) + ((i113 & i111) << 1);
                        int i115 = ~indexOf;
                        int i116 = ~(i115 & 0xed | i115 ^ 0xed);
                        int i117 = ~0xed & indexOf | 0xffffff12 ^ indexOf;
                        int i118 = ~(i117 & i | i117 ^ i);
                        int i119 = (i118 & i116 | i116 ^ i118) * 366;
                        float minVolume = AudioTrack.getMinVolume();
                        int i120 = -(-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        int i121 = View.combineMeasuredStates(0, 0) + 9;
                        Object[] typeNameOut = new Object[1];
                        decodeWithCharKey(((i114 | i119) << 1) - (i114 ^ i119), ((i120 | 0x22) << 1) - (i120 ^ 0x22),
                                "",
                                true, i121, typeNameOut);
                        // The getter's type and method names are decoded again on every inner
                        // pass, so each entry runs these decodes up to twice.
                        Class<?> parsedType = Class.forName((String) typeNameOut[0]);
                        int i122 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        int i123 = ~i122;
                        int i124 = ~i122;
                        int i125 = ~(i124 & i4 | i124 ^ i4);
                        int i126 = ~(i & 0xec | i ^ 0xec);
                        int i127 = (i126 & i125 | i125 ^ i126) * 333 + (i123 * -333 + (i122 * -665 + 78824));
                        int i128 = ~(i123 & i | i123 ^ i);
                        int i129 = ~(i7 ^ 0xec | i7 & 0xec);
                        int i130 = -(-((i128 & i129 | i128 ^ i129) * 333));
                        int i131 = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int i132 = -(KeyEvent.getMaxKeyCode() >> 16);
                        Object[] methodNameOut = new Object[1];
                        decodeWithCharKey((i127 & i130) + (i127 | i130), (i131 ^ 0x17) + ((i131 & 0x17) << 1),
                                "",
                                false, (i132 & 1) + (i132 | 1), methodNameOut);
                        // The compared value is read fresh from the parsed object on each inner
                        // pass.
                        actualItem = parsedType.getMethod((String) methodNameOut[0], null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The expected object's equals decides the match, and the first match ends the
                    // whole method.
                    if (expectedItem.equals(actualItem)) {
                        // Match found: flip the low bit of the seed in the status slot.
                        Object[] result = new Object[4];
                        // The match hash is salt plus a term fixed by i, then the same xorshift
                        // step used by the other results.
                        int[] hash = (int[]) (result[0] = new int[1]);
                        int[] seedCopy = (int[]) (result[1] = new int[1]);
                        int[] status = (int[]) (result[3] = new int[1]);
                        seedCopy[0] = i;
                        // i4 is ~i, so its low bit is the opposite of i's: seed 6 gives status 7,
                        // and seed 7 gives status 6.
                        status[0] = i & ~1 | i4 & 1;
                        result[2] = null;
                        int i110 = (~(0xdfcf9bbf | i4) | ~(0xfcfcecff | i) | ~(0x2373f748 | i)) * 920 + ((~(0xdccc88bf
                                | i4) | 0x20306440) * 920
                                + ((~(0xdfcf9bbf | i) | ~(0x2373f748 | i4)) * 920 + 1507049103));
                        int i111 = 8047 - ~(i110 * 503);
                        int i112 = i110 ^ 0x10 | i110 & 0x10;
                        int i113 = -(-(i112 * -502));
                        int i114 = ((i111 | i113) << 1) - (i111 ^ i113);
                        int i115 = ~i110;
                        int i116 = ~(i115 & ~0x10 | 0xffffffef ^ i115);
                        int i117 = ~(0xffffffef | i4);
                        int i118 = i116 & i117 | i116 ^ i117;
                        int i119 = ~(i112 & i | i112 ^ i);
                        int i120 = -(-((i118 & i119 | i118 ^ i119) * -502));
                        int i121 = ((i114 | i120) << 1) - (i120 ^ i114);
                        int i122 = 0xffffffef ^ i4 | ~0x10 & i4;
                        int i123 = ~(i110 & i122 | i122 ^ i110);
                        int i124 = -(-((i123 & i119 | i123 ^ i119) * 502));
                        // salt is added only after the seed-dependent term is complete, and the
                        // sum wraps like any int addition.
                        int i125 = (i121 ^ i124) + ((i124 & i121) << 1) + salt;
                        // Same 13/17/5 xorshift as in the null-context branch, with the xor
                        // written through and, or and not.
                        int i126 = i125 << 13;
                        int i127 = i126 & ~i125 | ~i126 & i125;
                        int i128 = i127 >>> 17;
                        int i129 = ~i127 & i128 | ~i128 & i127;
                        int i130 = i129 << 5;
                        hash[0] = ~i129 & i130 | ~i130 & i129;
                        // Returning here skips the remaining expected slots and any remaining
                        // entries.
                        return result;
                    }
                    nextIndex = (expectedIndex & 0x2b) + (expectedIndex | 0x2b);
                }
            }
        } catch (Throwable e) {
            // Any failure falls through to the default result below.
        }
        // Default result for an empty entry array, no match or any caught failure; the status
        // keeps the seed unchanged, as in the null-context branch.
        Object[] result = new Object[4];
        int[] hash = (int[]) (result[0] = new int[1]);
        int[] seedCopy = (int[]) (result[1] = new int[1]);
        int[] status = (int[]) (result[3] = new int[1]);
        seedCopy[0] = i;
        status[0] = i;
        result[2] = null;
        int i2 = ~i;
        int i3 = ~(0x129d3464 | i2);
        // salt - ~-(-x) - 1 is salt + x, where x mixes i with fixed masks.
        int i4 = salt - ~-(-((i3 | 0x1fcf9bb7) * 764
                + ((~(i2 | 0xd52afd3) | 0x128d1024) * -1528 + ((i3 | 0xd52afd3) * 764 + 663669567)))) - 1;
        int i5 = i4 << 13;
        int i6 = ~i4 & i5 | ~i5 & i4;
        int i7 = i6 >>> 17;
        int i8 = (i6 | i7) & ~(i6 & i7);
        // i8 ^ i8 << 5 parses as i8 ^ (i8 << 5), because shift binds tighter than xor; this is the
        // last xorshift step.
        hash[0] = i8 ^ i8 << 5;
        return result;
    }

    /**
     * Replaces the name table with an empty array and sets tableSeed to 160. Because it is public,
     * any later call resets both fields.
     */
    public static void initEncodedNames() {
        encodedNames = new byte[]{};
        tableSeed = 160;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable passes through without a
        // checked-exception declaration. The method never returns normally; its RuntimeException
        // return type only lets callers write throw sneakyThrow(x) so the compiler sees a throw.
        throw (T) thrown;
    }
}
