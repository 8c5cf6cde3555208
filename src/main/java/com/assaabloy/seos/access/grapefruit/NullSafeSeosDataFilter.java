/*
 * Passes SeosDataFilter entries through unchanged, and separately computes a four-slot result
 * array from an int value and salt in the static routine filterAdfValue. filterAdfValue turns
 * encoded strings into class, method and field names with decryptString, decodeFromTableA and
 * decodeFromTableC. It then uses reflection, through ReflectionCache lookups, to call a method on
 * the Context, read an int field from the result and test membership in a Set. It also checks the
 * SDK level and compares the result of a lookup keyed by a decoded string. The outcome selects
 * which mixing formula fills slot 0 and what slot 3 holds. The static tables are filled by the
 * static initializer before any decoding runs. The counters cipherFlagA and cipherFlagB are shared
 * by all calls, and their parity steers a few branches.
 */
package com.assaabloy.seos.access.grapefruit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.domain.AdfDtoEntry;
import com.lorrivel.state.DecodeState2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Implements SeosDataFilter. Every other member is static, so the tables and counters below are
 * shared process-wide by all instances and by every call to filterAdfValue.
 */
public class NullSafeSeosDataFilter implements SeosDataFilter {
    /**
     * Read only by decodeFromTableA and, as a seed, through its element 0. initTableA assigns it
     * during class initialization, so it is non-null afterwards.
     */
    private static byte[] cipherTableA = null;
    /**
     * Ends at 163 once initTableA runs. Its low bits are masked to pick name seeds: 163 & 0xe is
     * 2, and 163 & 5 is 1.
     */
    private static int cipherOffsetB;
    /**
     * Read only by decodeFromTableC. initTableC assigns it from the static initializer.
     */
    private static byte[] cipherTableC;
    private static int cipherSeedD = 0;
    /**
     * decodeFlagA and decodeFlagB are rewritten inside decryptString as (other + k) % 128. For
     * non-negative inputs they stay in 0..127, and they never affect the decoded text.
     */
    private static int decodeFlagA;
    private static int decodeFlagB;
    /**
     * cipherFlagA and cipherFlagB are updated on most paths of filterAdfValue and filter as (other
     * + k) % 128. The parity of some of those sums chooses between branches, so the order in which
     * calls run changes which branch is taken.
     */
    private static int cipherFlagA;
    private static int cipherFlagB;
    /**
     * Passed as the second int argument of every per-character reflective call in decryptString.
     */
    private static int cipherKey;

    static {
        // This runs before initTableA is called below, so initTableA's 163 is the final value.
        // Moving this assignment after that call would leave the value at 0 and change every seed
        // masked from it.
        cipherOffsetB = 0;
        // Cleared before initTableC assigns the table, so the table is set by the time this block
        // finishes.
        cipherTableC = null;
        initTableC();
        // decodeFlagA and decodeFlagB are seeded here. decryptString reads them only to compute
        // each other.
        decodeFlagA = 0;
        decodeFlagB = 1;
        initTableA();
        // Seeds the counters that filterAdfValue and filter advance modulo 128. Their parity later
        // chooses among branches.
        cipherFlagA = 0;
        cipherFlagB = 1;
        // Every per-character call in decryptString receives this constant as its second argument,
        // so changing it changes every decoded name.
        cipherKey = 47215399;
    }

    // Builds a member name from cipherTableC.
    private static String decodeFromTableC(int seed, int lengthSeed, short offsetSeed) {
        // Position is incremented before each read, so with offsetSeed 0 the first table byte used
        // is element 4. With offsetSeed 1 it is element 1.
        int position = 3 - offsetSeed * 3;
        byte[] table = cipherTableC;
        int doubled = lengthSeed * 2;
        int current = seed * 3 + 65;
        // The array length is 1 - 2 * lengthSeed. For example, lengthSeed -1 gives 3 bytes, last
        // becomes 2, and the loop below reads two table bytes.
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        // With no table, the start value is lowered by position. The loop can still finish without
        // touching the table only when last is 0.
        if (table == null) {
            current += -position;
            index = 0;
        } else {
            index = 0;
        }
        // Writes the current byte and stops once index equals last. Otherwise it advances both
        // cursors and subtracts the next table byte, so byte k equals the start value minus the
        // sum of k consecutive table bytes.
        while (true) {
            bytes[index] = (byte) current;
            if (index == last) {
                // The hibyte-0 String constructor maps each byte b to the char (b & 0xff), so
                // every char falls in 0..255.
                return new String(bytes, 0);
            }
            position++;
            index++;
            current += -table[position];
        }
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptString(int offset, int length, String encoded, boolean reverse, int rotation, Object[] out) {
        try {
            decodeFlagA = (decodeFlagB + 45) % 128;
            // A null encoded string gives a null input array. That array is read only while index
            // < length, so it works only with length 0.
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState2 state = new DecodeState2();
            // The output is sized by length, not by the encoded string. A length longer than the
            // input makes the read below throw ArrayIndexOutOfBoundsException, which reaches the
            // outer handler.
            char[] output = new char[length];
            state.hashState = 0;
            Throwable failure;
            decode: while (true) {
                int index = state.hashState;
                // Once every position is filled, post-processing runs in a fixed order: rotation
                // first, then reversal.
                if (index >= length) {
                    // This rotates left by rotation. Length 5 with rotation 2 turns abcde into
                    // cdeab: the last 2 slots receive buffer 0..1, and the first 3 receive buffer
                    // 2..4. A rotation larger than length makes arraycopy throw.
                    if (rotation > 0) {
                        decodeFlagB = (decodeFlagA + 3) % 128;
                        state.scratchChars = rotation;
                        char[] buffer = new char[length];
                        System.arraycopy(output, 0, buffer, 0, length);
                        int shift = state.scratchChars;
                        System.arraycopy(buffer, 0, output, length - shift, shift);
                        int shiftAgain = state.scratchChars;
                        System.arraycopy(buffer, shiftAgain, output, 0, length - shiftAgain);
                        decodeFlagB = (decodeFlagA + 81) % 128;
                    }
                    // Reversal writes buffer[i] = output[length - 1 - i], so cdeab becomes baedc.
                    // Each step again depends on the reflected call to advance state.hashState.
                    if (reverse) {
                        char[] buffer = new char[length];
                        state.hashState = 0;
                        while (true) {
                            int reverseIndex = state.hashState;
                            if (reverseIndex >= length) {
                                output = buffer;
                                break;
                            }
                            buffer[reverseIndex] = output[length - reverseIndex - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // When the cache returns null, the method is resolved from seeds
                                // built from Android utility calls and a name from
                                // decodeFromTableC, taking two Object parameters.
                                Object method = ReflectionCache.lookup(794713868);
                                if (method == null) {
                                    int classSeed = 1969 - (android.os.Process.myTid() >> 22);
                                    char charSeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                                    int lengthSeed = View.resolveSize(0, 0) + 19;
                                    byte nameSeed = (byte) 0;
                                    byte nameLength = (byte) nameSeed;
                                    method = ReflectionCache.resolve(classSeed, charSeed, lengthSeed, -704912164, false,
                                            decodeFromTableC(nameSeed, nameLength, (byte) nameLength),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Leaving through the labeled break skips the normal return and
                                // goes to the cause-unwrapping code after the loop.
                                failure = thrown;
                                break decode;
                            }
                        }
                    }
                    // Callers read the decoded text only from out[0]. Nothing is returned
                    // directly.
                    out[0] = new String(output);
                    return;
                }
                decodeFlagB = (decodeFlagA + 35) % 128;
                // The raw sum offset + input char is kept in state.charA and sent to the
                // per-character method. For example, offset 3 and input 'a' (97) give 100.
                char mixed = output[index] = (char) (offset + (state.charA = input[index]));
                int key = cipherKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) mixed;
                    // The per-character method takes two ints and is resolved on first use when
                    // the cache lookup misses.
                    Object method = ReflectionCache.lookup(1043425371);
                    if (method == null) {
                        int classSeed = Color.alpha(0) + 2075;
                        char charSeed = (char) (ExpandableListView.getPackedPositionGroup(0L) + 56697);
                        int lengthSeed = 20 - KeyEvent.getDeadChar(0, 0);
                        byte nameSeed = (byte) 1;
                        byte nameLength = (byte) (nameSeed - 1);
                        String name = decodeFromTableC(nameSeed, nameLength, (byte) nameLength);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(classSeed, charSeed, lengthSeed, -996879477, false, name, types);
                    }
                    // The reflected result must be a Character. Any other type throws
                    // ClassCastException, which is caught below like an invocation failure.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Replaces the raw sum written above with the char returned by the reflected
                // method.
                output[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // This is the same two-argument state call as in the reversal loop. It is
                    // looked up again by the same key and resolved with seeds from different
                    // Android calls.
                    Object method = ReflectionCache.lookup(794713868);
                    if (method == null) {
                        int classSeed = ExpandableListView.getPackedPositionGroup(0L) + 1969;
                        char charSeed = (char) (android.os.Process.getGidForName("") + 1);
                        int lengthSeed = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        byte nameSeed = (byte) 0;
                        byte nameLength = (byte) nameSeed;
                        method = ReflectionCache.resolve(classSeed, charSeed, lengthSeed, -704912164, false,
                                decodeFromTableC(nameSeed, nameLength, (byte) nameLength),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Moves to the next position only after both reflective calls succeed. Any
                    // failure falls through to the unwrapping code.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Method.invoke wraps the callee's exception in InvocationTargetException, so the
            // cause is rethrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            // Lets a checked Throwable escape a method that declares none, without wrapping it.
            throw rethrow$(throwable);
        }
    }

    // Builds a member name from cipherTableA and stores it in out[0].
    private static void decodeFromTableA(byte seed, byte lengthSeed, int offsetSeed, Object[] out) {
        byte[] table = cipherTableA;
        int position = 4 - offsetSeed * 4;
        int doubled = lengthSeed * 2;
        int current = 100 - seed;
        // The output length is 1 - 2 * lengthSeed. For example, lengthSeed -2 gives 5 bytes with
        // last 4, and 4 table bytes are read.
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        // With no table, the start value is shifted by last and position skips one element. The
        // table is still dereferenced unless last is 0.
        if (table == null) {
            index = 0;
            current = last + current;
            position++;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            if (index == last) {
                // Uses the same hibyte-0 conversion as decodeFromTableC, so every char is (byte &
                // 0xff).
                out[0] = new String(bytes, 0);
                return;
            }
            byte next = table[position];
            index++;
            current += next;
            position++;
        }
    }

    /**
     * Every return builds Object[4]: slot 0 an int[1] hash, slot 1 an int[1] holding value, slot 2
     * null, and slot 3 an int[1] check. Slot 3 equals value on most paths, value ^ 1 when the
     * Context-derived flag bit is set, and value ^ 0xa when the string or long probe matches. The
     * hash always ends with the xorshift32 steps on a mix of value and salt, so callers can tell
     * which path ran from slot 3 and slot 0.
     */
    public static Object[] filterAdfValue(Context context, int value, int flags, int salt) {
        try {
            // Without a Context every reflective check is skipped. The hash uses only value and
            // salt, and slot 3 equals value.
            if (context == null) {
                // This is the counter update for this path. It also feeds the parity test below.
                int t3 = (cipherFlagA + 113) % 128;
                cipherFlagB = t3;
                Object[] result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                ((int[]) valueSlot)[0] = value;
                ((int[]) checkSlot)[0] = value;
                result[2] = null;
                int t4 = ~value;
                // A fixed linear combination of masked value bits in 32-bit wrapping arithmetic.
                // Overflow is expected, so any constant change alters every hash.
                int t5 = ~(t4 | 0x13aa624) * 886 + ((0x13aa624 | ~(0x1eb53e13 | t4)) * -1772
                        + ((~(0xe14ac1ec | value) | 0x302600 | ~(0x1fbfbe37 | t4)) * 886 + 1520504741));
                int t6 = t5 * 517;
                int t7 = ~t5;
                int t8 = ~(t7 ^ value | t7 & value);
                int t9 = ~t4;
                int t10 = t7 | 0xffffffff ^ t7;
                int t11 = ~(t10 & value | t10 ^ value);
                int t12 = 0xffffffff ^ t4 | t4;
                int t13 = ~(t12 & t5 | t12 ^ t5);
                int t14 = ~(0xffffffff ^ t5 | t5);
                int t15 = ~(t5 | ~value);
                // Several sums here are written as identities. ((a | b) << 1) - (a ^ b) equals a +
                // b: for 5 and 3, 14 - 6 = 8. Likewise (a ^ b) + ((a & b) << 1) equals a + b: 6 +
                // 2 = 8. A rewrite must keep the exact wrapping result.
                int t16 = (t15 & t14 | t14 ^ t15) * 516 + ((t11 & t13 | t11 ^ t13) * 516
                        + ((t6 << 1) - t6 - ~((t8 & t9 | t8 ^ t9 | ~(t4 | t5)) * -516) - 1));
                int t17 = t16 * 595;
                int t18 = salt * -1187;
                int t19 = ~t16;
                int t20 = ~(t19 & salt | t19 ^ salt);
                int t21 = ~(t4 | salt);
                // Folds salt into the value-derived mix using the same sum identities.
                int t22 = ((t17 | t18) << 1) - (t17 ^ t18) - ~-(-((t20 & t21 | t20 ^ t21) * -1188)) - 1;
                int t23 = ~salt;
                int t24 = ~(value & t23 | t23 ^ value) | ~(~t16 | salt);
                int t25 = ~(t4 ^ t16 | t4 & t16);
                int t26 = -(-((t24 & t25 | t24 ^ t25) * 594));
                int t27 = ((t22 | t26) << 1) - (t26 ^ t22);
                int t28 = ~(t23 | t4) | ~(t23 & t16 | t23 ^ t16);
                int t29 = ~(t4 ^ t16 | t16 & t4);
                int t30 = (t28 & t29 | t28 ^ t29) * 594;
                int t31 = (t27 ^ t30) + ((t30 & t27) << 1);
                // From here these are the xorshift32 steps x ^= x << 13, x ^= x >>> 17, x ^= x <<
                // 5. The OR/AND forms (a | b) & ~(a & b) and ~a & b | ~b & a both equal a ^ b. The
                // >>> matters, because a signed shift would give a different hash for negative
                // values.
                int t32 = t31 << 13;
                int t33 = (t32 | t31) & ~(t31 & t32);
                int t34 = t33 >>> 17;
                int t35 = ~t33 & t34 | ~t34 & t33;
                int t36 = t35 << 5;
                ((int[]) hashSlot)[0] = ~t35 & t36 | ~t36 & t35;
                // Uses the same a + b identity, so this is t3 + 23. Its parity is tested next.
                int t37 = (t3 ^ 0x17) + ((t3 & 0x17) << 1);
                cipherFlagA = t37 % 128;
                if (t37 % 2 != 0) {
                    throw null;
                }
                return result;
            }
            // This counter update uses (x & 7) + (x | 7), which equals x + 7.
            int entryFlow = cipherFlagB;
            cipherFlagA = ((entryFlow & 7) + (entryFlow | 7)) % 128;
            int t3 = ~value;
            int t4;
            Object contextInfo;
            try {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // Reduces the clock reading to its sign (-1, 0 or 1), so only that sign enters the
                // arithmetic that builds the decryptString arguments.
                int t5 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                int t6 = ~t5;
                int t7 = ~(t6 | 0x91);
                int t8 = ~(0xffffff6e | t5);
                int t9 = t7 ^ t8 | t7 & t8;
                int t10 = ~(0xffffff6e | value);
                int t11 = t5 * -523 - -38135 - ~((t9 ^ t10 | t9 & t10) * 262) - 1;
                int t12 = 0xffffff6e ^ t5 | ~0x91 & t5;
                int t13 = ~t12 * -786;
                int t14 = (t11 & t13) + (t13 | t11);
                int t15 = ~(0xffffff6e ^ t3 | ~0x91 & t3) | ~(t6 ^ 0x91 | t6 & 0x91);
                int t16 = ~t12;
                int t17 = -(-((t16 & t15 | t15 ^ t16) * 262));
                int t18 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int t19 = 21 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] typeOut;
                Object[] typeHolder = typeOut = new Object[1];
                // The offset, length and rotation passed here are plain sums hidden behind the
                // identities above. The decoded text names the class loaded next.
                decryptString((t14 ^ t17) + ((t17 & t14) << 1), ((t18 | 0x17) << 1) - (t18 ^ 0x17),
                        "",
                        false, t19, typeOut);
                // Class.forName throws if the decoded name is not a loadable class. The handler
                // below rethrows that failure.
                Class<?> type = Class.forName((String) typeHolder[0]);
                int t20 = -(KeyEvent.getMaxKeyCode() >> 16);
                int t21 = t20 * 980 - 144744;
                int t22 = ~(~0x94 & t3 | 0xffffff6b ^ t3) * 979;
                int t23 = (t20 ^ value | t20 & value) * -979 + ((t21 ^ t22) + ((t21 & t22) << 1));
                int t24 = ~(0xffffff6b | value);
                t4 = ~value;
                int t25 = ~(t4 ^ t20 | t20 & t4);
                int t26 = (t24 ^ t25 | t25 & t24) * 979;
                int t27 = (t23 ^ t26) + ((t26 & t23) << 1);
                int t28 = -TextUtils.indexOf("", '0', 0, 0);
                int t29 = (t28 ^ 0x11) + ((t28 & 0x11) << 1);
                int t30 = -Drawable.resolveOpacity(0, 0);
                int t31 = t30 * -1975 + 10879;
                int t32 = ~t30;
                int t33 = t32 ^ 0xb | t32 & 0xb;
                int t34 = ~t33;
                int t35 = -(-((value ^ t34 | t34 & value) * 988));
                int t36 = ~(0xfffffff4 ^ t30 | ~0xb & t30);
                int t37 = ~(t4 ^ t30 | t30 & t4);
                int t38 = (t36 ^ t37 | t37 & t36) * -1976 + ((t31 & t35) + (t35 | t31));
                int t39 = ~t33;
                int t40 = ~(~0xb & value | 0xfffffff4 ^ value);
                int t41 = t40 & t39 | t39 ^ t40;
                int t42 = ~(t4 ^ 0xb | t4 & 0xb);
                int t43 = -(-((t41 & t42 | t41 ^ t42) * 988));
                Object[] methodOut;
                Object[] methodHolder = methodOut = new Object[1];
                decryptString(t27, t29, "", false,
                        (t38 ^ t43) + ((t43 & t38) << 1), methodOut);
                // getMethod treats null parameter types as an empty array, so this finds a public
                // no-argument method and invokes it on the Context. Its result is the object whose
                // int field is read later.
                contextInfo = type.getMethod((String) methodHolder[0], null).invoke(context, null);
            } catch (Throwable thrown) {
                // Unwraps InvocationTargetException so the callee's own exception propagates, and
                // it finally leaves through rethrow$.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // These lines derive the offset and length for decoding the next class name. The same
            // sum identities apply, so each result is an ordinary 32-bit sum.
            int t5 = -Color.alpha(0);
            int t6 = t5 * 483;
            int t7 = ~t5;
            int t8 = ~(t7 ^ 0xffffff6f | t7 & ~0x90);
            int t9 = ~(t7 | t4);
            int t10 = (t9 & t8 | t8 ^ t9) * -241 + ((t6 & 0x8820) + (t6 | 0x8820));
            int t11 = -(-((t5 | 0x90) * -482));
            int t12 = (t10 ^ t11) + ((t10 & t11) << 1);
            int t13 = ~(~0x90 & t5 | 0xffffff6f ^ t5);
            int t14 = ~t5;
            int t15 = t14 & t4 | t14 ^ t4;
            int t16 = ~(t15 & 0x90 | t15 ^ 0x90);
            int t17 = -(-((t16 & t13 | t13 ^ t16) * 241));
            int t18 = ((t12 | t17) << 1) - (t17 ^ t12);
            int t19 = ViewConfiguration.getPressedStateDuration() >> 16;
            int t20 = t19 * 829;
            int t21 = (t20 ^ 0x6e1a) + ((t20 & 0x6e1a) << 1);
            int t22 = ~t19;
            int t23 = ~(t22 & ~0x22 | t22 ^ 0xffffffdd);
            int t24 = ~(t4 | t19 | 0x22);
            int t25 = -(-((t23 & t24 | t23 ^ t24) * -828));
            int t26 = (t21 & t25) + (t25 | t21);
            int t27 = t19 & 0x22 | t19 ^ 0x22;
            int t28 = (t27 | t4) * -828;
            int t29 = (t26 & t28) + (t28 | t26);
            int t30 = ~t27 * 828;
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            Object[] classOut;
            Object[] classHolder = classOut = new Object[1];
            decryptString(t18, ((t29 | t30) << 1) - (t30 ^ t29),
                    "",
                    false, (packedPositionGroup ^ 0x1f) + ((packedPositionGroup & 0x1f) << 1), classOut);
            // A second decoded class, whose public int field is read from the object returned by
            // the Context call.
            Class<?> infoType = Class.forName((String) classHolder[0]);
            int t31 = -View.getDefaultSize(0, 0);
            int t32 = (t31 ^ 0x96) + ((t31 & 0x96) << 1);
            float maxVolume = AudioTrack.getMaxVolume();
            int t33 = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
            int t34 = t33 * -721 - 2884;
            int t35 = ~t33;
            int t36 = ~(t35 ^ 0xfffffffb | t35 & ~4);
            int t37 = t3 ^ t36 | t36 & t3;
            int t38 = ~(t33 ^ 4 | t33 & 4);
            int t39 = (t37 ^ t38 | t37 & t38) * 1444;
            int t40 = (t34 & t39) + (t34 | t39);
            int t41 = ~(t33 | value);
            int t42 = t38 & t41 | t38 ^ t41;
            int t43 = ~(value | 4);
            int t44 = (t42 & t43 | t42 ^ t43) * -1444;
            int t45 = ~t33;
            int t46 = -(android.os.Process.myPid() >> 22);
            int t47 = ((t46 | 2) << 1) - (t46 ^ 2);
            Object[] fieldOut;
            Object[] fieldHolder = fieldOut = new Object[1];
            // The length argument combines two products through the same a + b identities. The
            // rotation comes from the sum at t47, which is also the variable later overwritten
            // with ~value.
            decryptString(t32, (t40 & t44) + (t40 | t44) - ~-(-((~(0xfffffffb ^ t33 | t33 & ~4) | ~(t45 & 4 | t45 ^ 4)) * 722)) - 1,
                    "", false, t47, fieldOut);
            int flagBit;
            // Only bit value 2 of that int field is tested. Field.getInt throws if the field is
            // absent or not int-compatible, and such a failure leaves through rethrow$.
            if ((infoType.getField((String) fieldHolder[0]).getInt(contextInfo) & 2) != 0) {
                int flow = cipherFlagB;
                // This is flow + 0x51 by the sum identity, so the counter only advances and the
                // result is unaffected.
                cipherFlagA = (((flow | 0x51) << 1) - (flow ^ 0x51)) % 128;
                flagBit = 1;
            } else {
                flagBit = 0;
            }
            Object[] result;
            // With the bit clear, slot 3 equals value, so the test below lets the Set, SDK and
            // probe checks run.
            if (flagBit != 1) {
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                ((int[]) valueSlot)[0] = value;
                ((int[]) checkSlot)[0] = value;
                result[2] = null;
                // A fixed linear mix of value's masked bits plus salt terms. It is combined with
                // salt and passed through xorshift32 like the other paths.
                int t49 = (~(value | 0x6e83737) | 0x1907ad00) * 519 + ((~(0xe6f877ff | t3) | ~(0x1fefbf37 | value)) * -519
                        + ((~(0xe6f852ff | t3) | 0x6e83737) * 519 + 1620588726));
                int t50 = ~t49;
                int t51 = ~(t50 | salt);
                int t52 = ~(t50 | value);
                int t53 = (t51 & t52 | t51 ^ t52) * -566 + (salt * -565 + t49 * 567);
                int t54 = ~salt;
                int t55 = ~(t49 & t54 | t54 ^ t49) * 566;
                int t56 = (t53 ^ t55) + ((t55 & t53) << 1);
                int t57 = t50 ^ t54 | t50 & t54;
                int t58 = ~(t57 & value | t57 ^ value) * 566;
                int t59 = ((t56 | t58) << 1) - (t58 ^ t56);
                int t60 = t59 << 13 ^ t59;
                int t61 = t60 >>> 17;
                int t62 = (t60 | t61) & ~(t60 & t61);
                int t63 = t62 << 5;
                ((int[]) hashSlot)[0] = (t62 | t63) & ~(t62 & t63);
                int flow = cipherFlagA;
                // This is flow + 0x7b, kept in 0..127 for non-negative flow.
                cipherFlagB = (((flow | 0x7b) << 1) - (flow ^ 0x7b)) % 128;
            } else {
                int flow = cipherFlagB;
                cipherFlagA = ((flow & 0x17) + (flow | 0x17)) % 128;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                ((int[]) valueSlot)[0] = value;
                ((int[]) checkSlot)[0] = ~(value & 1) & (value | 1);
                result[2] = null;
                int t49 = 0x38fbd9a9 | t3;
                int t50 = (~t49 | 0x20f00888) * 495 + (t49 * 495 + 1875863342);
                int t51 = -(-(t50 * -215));
                int t52 = ((0xd90 | t51) << 1) - (t51 ^ 0xd90);
                int t53 = ~(value ^ 0x10 | value & 0x10) * 216;
                int t54 = (t52 ^ t53) + ((t53 & t52) << 1);
                int t55 = ~t50 | 0x10;
                int t56 = (t55 & t3 | t55 ^ t3) * -216;
                int t57 = ((t54 | t56) << 1) - (t56 ^ t54);
                int t58 = (t50 | ~(t4 | 0x10)) * 216;
                int t59 = (t57 ^ t58) + ((t58 & t57) << 1);
                int t60 = t59 * -1975;
                int t61 = -(-(salt * 989));
                int t62 = ~t59;
                int t63 = ~(t62 & salt | t62 ^ salt);
                int t64 = ~salt;
                int t65 = ~(t64 | t59);
                int t66 = ~(t4 ^ t59 | t4 & t59);
                int t67 = (t65 ^ t66 | t65 & t66) * -1976
                        + (((t60 | t61) << 1) - (t60 ^ t61) - ~-(-((t63 & value | value ^ t63) * 988)) - 1);
                int t68 = ~t59;
                int t69 = ~(t68 & salt | t68 ^ salt);
                int t70 = ~(t64 | value);
                int t71 = -(-((t70 & t69 | t69 ^ t70 | ~(t3 ^ salt | t3 & salt)) * 988));
                int t72 = ((t67 | t71) << 1) - (t71 ^ t67);
                int t73 = t72 << 13;
                int t74 = (t73 | t72) & ~(t72 & t73);
                int t75 = t74 >>> 17;
                int t76 = ~t74 & t75 | ~t75 & t74;
                int t77 = t76 << 5;
                ((int[]) hashSlot)[0] = (t76 | t77) & ~(t76 & t77);
                cipherFlagA = ((flow ^ 0x4d) + ((flow & 0x4d) << 1)) % 128;
            }
            // Only the bit-set branch stores value ^ 1, so this returns that result at once. The
            // Set, SDK and probe checks run only when the bit was clear.
            if (((int[]) result[3])[0] != value) {
                int t49 = cipherFlagB + 55;
                cipherFlagA = t49 % 128;
                if (t49 % 2 != 0) {
                    throw null;
                }
                return result;
            }
            Set set;
            try {
                // The Set comes from a reflected static no-argument method resolved on the first
                // cache miss. Its name comes from decodeFromTableA with seeds masked from
                // cipherOffsetB.
                Object setMethod = ReflectionCache.lookup(-368062102);
                if (setMethod == null) {
                    int t49 = TextUtils.lastIndexOf("", '0', 0, 0) + 1852;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    char charSeed = (char) (25162 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int t50 = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    byte nameSeed = (byte) (cipherOffsetB & 0xe);
                    byte nameLength = (byte) (nameSeed - 2);
                    Object[] nameOut = new Object[1];
                    decodeFromTableA(nameSeed, nameLength, (byte) nameLength, nameOut);
                    setMethod = ReflectionCache.resolve(t49, charSeed, t50, 279603898, false, (String) nameOut[0], new Class[0]);
                }
                // invoke with a null receiver and null arguments calls a static method with no
                // parameters. A non-Set result throws ClassCastException.
                set = (Set) ((Method) setMethod).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // A static field resolved by name. Its value is the first candidate looked up in the
            // Set.
            Object firstField = ReflectionCache.lookup(-1518845680);
            if (firstField == null) {
                int t49 = 1851 - (android.os.Process.myPid() >> 22);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char charSeed = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 25163);
                float maxVolumeAgain = AudioTrack.getMaxVolume();
                int t50 = (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1) + 18;
                byte nameSeed = (byte) (cipherOffsetB & 5);
                byte nameLength = (byte) (nameSeed - 1);
                Object[] nameOut = new Object[1];
                decodeFromTableA(nameSeed, nameLength, (byte) nameLength, nameOut);
                firstField = ReflectionCache.resolve(t49, charSeed, t50, 1608383168, false, (String) nameOut[0], null);
            }
            // The SDK 30 return is reached only when the Set holds the first field's value, or
            // else the second field's. If neither is present, break permissionCheck skips to the
            // flags test.
            permissionCheck: {
                if (!set.contains(((Field) firstField).get(null))) {
                    int flow = cipherFlagA;
                    int t49 = ((flow | 0xd) << 1) - (flow ^ 0xd);
                    cipherFlagB = t49 % 128;
                    // The parity of the counter sum picks between two near-identical resolutions
                    // of the second field. They differ only in the Android calls that build the
                    // seeds.
                    int t50 = t49 % 2;
                    Object secondField = ReflectionCache.lookup(-1517922159);
                    if (t50 == 0) {
                        if (secondField == null) {
                            int t51 = 1851 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char charSeed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25162);
                            int t52 = 19 - TextUtils.indexOf("", "", 0, 0);
                            byte nameSeed = (byte) 0;
                            byte nameLength = (byte) nameSeed;
                            Object[] nameOut = new Object[1];
                            decodeFromTableA(nameSeed, nameLength, (byte) nameLength, nameOut);
                            secondField = ReflectionCache.resolve(t51, charSeed, t52, 1596187457, false, (String) nameOut[0], null);
                        }
                        boolean contains = set.contains(((Field) secondField).get(null));
                        int t51 = 51 / 0;
                        if (!contains) {
                            break permissionCheck;
                        }
                    } else {
                        if (secondField == null) {
                            int t51 = KeyEvent.normalizeMetaState(0) + 1851;
                            char charSeed = (char) (Color.argb(0, 0, 0, 0) + 25163);
                            int t52 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                            byte nameSeed = (byte) 0;
                            byte nameLength = (byte) nameSeed;
                            Object[] nameOut = new Object[1];
                            decodeFromTableA(nameSeed, nameLength, (byte) nameLength, nameOut);
                            secondField = ReflectionCache.resolve(t51, charSeed, t52, 1596187457, false, (String) nameOut[0], null);
                        }
                        if (!set.contains(((Field) secondField).get(null))) {
                            break permissionCheck;
                        }
                    }
                }
                // This compares for exact equality, so only SDK level 30 takes this early return.
                // Its slot 3 equals value.
                if (Build.VERSION.SDK_INT == 30) {
                    int flow = cipherFlagB;
                    cipherFlagA = ((flow & 0x31) + (flow | 0x31)) % 128;
                    Object[] outcome = new Object[4];
                    int[] hashSlot = (int[]) (outcome[0] = new int[1]);
                    int[] valueSlot = (int[]) (outcome[1] = new int[1]);
                    int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                    ((int[]) valueSlot)[0] = value;
                    ((int[]) checkSlot)[0] = value;
                    outcome[2] = null;
                    // A fixed value mix plus salt, followed by xorshift32. On the last step, <<
                    // binds tighter than ^, so t54 ^ t54 << 5 is x ^ (x << 5).
                    int t49 = (~(value | 0x103d32c0) | (0xe0404c08 | ~(0xffcfcfbf | t3))) * 717
                            + ((~(t3 | 0x103d32c0) | 0xe0404c08 | ~(0xffcfcfbf | value)) * 717 + 4912412);
                    int t50 = (salt ^ t49) + ((t49 & salt) << 1);
                    int t51 = t50 << 13;
                    int t52 = (t51 | t50) & ~(t50 & t51);
                    int t53 = t52 >>> 17;
                    int t54 = ~t52 & t53 | ~t53 & t52;
                    ((int[]) hashSlot)[0] = t54 ^ t54 << 5;
                    return outcome;
                }
            }
            // Flag bit 0x20 skips the probe entirely and uses the final formula, with t47 set to
            // ~value.
            if ((flags & 0x20) == 0) {
                boolean matched;
                // The labels route the outcome. break decided carries a computed matched out.
                // break undecided and break failed both reach matched = false, and break failed
                // first sets t47 to ~value.
                decided: {
                    undecided: {
                        failed: {
                            int t49;
                            Exception failure;
                            try {
                                t49 = Build.VERSION.SDK_INT;
                            } catch (Exception thrown) {
                                failure = thrown;
                                break failed;
                            }
                            probeFailed: {
                                Exception error;
                                // Above SDK level 33 the probe reads a long through a reflected
                                // static String method. At or below it, the probe reads an object
                                // through another String method and compares it with a decoded
                                // string.
                                if (t49 > 33) {
                                    cipherFlagB = (cipherFlagA + 37) % 128;
                                    String key;
                                    try {
                                        int t50 = KeyEvent.getDeadChar(0, 0) + 139;
                                        int t51 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                        int t52 = ((t51 | 0x1c) << 1) - (t51 ^ 0x1c);
                                        int argb = Color.argb(0, 0, 0, 0);
                                        int t53 = argb * 624 - 7464;
                                        int t54 = 0xfffffff3 ^ argb | ~0xc & argb;
                                        int t55 = ~(t54 & value | t54 ^ value) * 623;
                                        int t56 = ~argb;
                                        int t57 = (~(t56 & 0xc | t56 ^ 0xc) | t3) * -623
                                                + (((t53 | t55) << 1) - (t53 ^ t55));
                                        int t58 = ~(~0xc & argb | 0xfffffff3 ^ argb);
                                        int t59 = ~(~0xc & value | 0xfffffff3 ^ value);
                                        int t60 = t59 & t58 | t58 ^ t59;
                                        int t61 = ~(argb & value | argb ^ value);
                                        int t62 = (t61 & t60 | t60 ^ t61) * 623;
                                        Object[] keyOut = new Object[1];
                                        // The key string's offset and rotation are sums derived
                                        // from value and constant Android calls, so a different
                                        // value decodes a different key.
                                        decryptString(t50, t52,
                                                "",
                                                false, (t57 & t62) + (t62 | t57), keyOut);
                                        key = (String) keyOut[0];
                                    } catch (Exception thrown) {
                                        failure = thrown;
                                        break failed;
                                    }
                                    long longValue;
                                    try {
                                        Object[] args = {key};
                                        Object longMethod = ReflectionCache.lookup(-906032258);
                                        if (longMethod == null) {
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            int t50 = 1831 - (packedPositionForGroup < 0L ? -1
                                                    : packedPositionForGroup == 0L ? 0 : 1);
                                            char charSeed = (char) TextUtils.getCapsMode("", 0, 0);
                                            int t51 = 19 - TextUtils.lastIndexOf("", '0', 0);
                                            byte nameSeed = (byte) cipherTableA[0];
                                            byte nameLength = (byte) (nameSeed - 3);
                                            Object[] nameOut = new Object[1];
                                            decodeFromTableA(nameSeed, nameLength, (byte) nameLength, nameOut);
                                            longMethod = ReflectionCache.resolve(t50, charSeed, t51, 861581486, false, (String) nameOut[0],
                                                    new Class[]{String.class});
                                        }
                                        // A null or non-Long result fails the unboxing cast inside
                                        // the try. That failure is then handled like an invocation
                                        // error.
                                        longValue = (Long) ((Method) longMethod).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        // Exceptions end in matched = false through probeFailed.
                                        // An Error from the callee is not caught by the Exception
                                        // handler and leaves the method through rethrow$.
                                        t47 = t3;
                                        try {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (Exception caught) {
                                            error = caught;
                                            break probeFailed;
                                        }
                                    }
                                    long mixBase = 393704503;
                                    long factor = -406;
                                    t47 = t3;
                                    long allOnes = -1;
                                    long notLongValue = longValue ^ allOnes;
                                    long valueLong = value;
                                    long notValueLong = valueLong ^ allOnes;
                                    // A 64-bit wrapping mix of the looked-up long and value. Its
                                    // high and low halves are masked separately below.
                                    long mixed = 406 * ((mixBase ^ allOnes | valueLong) ^ allOnes | (notValueLong | longValue) ^ allOnes) + (factor
                                            * ((notLongValue | notValueLong | mixBase) ^ allOnes) + (((notLongValue | valueLong) ^ allOnes | (notValueLong | mixBase | longValue) ^ allOnes) * factor
                                            + (407 * longValue + -405 * mixBase))) + 567941833;
                                    int t50 = (int) (mixed >> 32) & (~(t47 | 0xc20e931) | 0xb6769386) * 305
                                            + ((~(0xc20e931 | value) | 0xb2561286) * 305 + 1704617878);
                                    int t51 = (int) mixed & androidx.camera.core.impl.b_2.B(~(0x6fcc5e12 | t47)
                                            | 0x8011a185, 933, (~(0xe5ddf797 | t47) | 0x6fcc5e12) * -933 + 1546725532,
                                            28684186);
                                    // (a & b | a ^ b) equals a | b, so the probe matches only when
                                    // the OR of the two masked halves is exactly 1.
                                    if ((t50 & t51 | t50 ^ t51) == 1) {
                                        matched = true;
                                        break decided;
                                    }
                                    // On no match, the counter advances and control falls to
                                    // matched = false.
                                    int flow = cipherFlagA;
                                    cipherFlagB = ((flow & 0x11) + (flow | 0x11)) % 128;
                                } else {
                                    try {
                                        t47 = t3;
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        int t50 = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                        int t51 = (t50 & 0x90) + (t50 | 0x90);
                                        int indexOf = TextUtils.indexOf("", '0');
                                        int t52 = indexOf * -167;
                                        int t53 = (t52 & ~0x921) + (t52 | 0xfffff6de);
                                        int t54 = ~indexOf;
                                        int t55 = (~(t54 | 0xfffffff1) | ~(~0xe & t47 | 0xfffffff1 ^ t47)) * 168;
                                        int t56 = ((t53 | t55) << 1) - (t53 ^ t55);
                                        int t57 = ~indexOf;
                                        int t58 = t57 | 0xfffffff1;
                                        int t59 = -(-(~(t58 & value | t58 ^ value) * 168));
                                        int t60 = ((t56 | t59) << 1) - (t59 ^ t56);
                                        int t61 = ~(t57 & t4 | t57 ^ t4);
                                        int t62 = ~(t54 & 0xe | t54 ^ 0xe);
                                        int t63 = t62 & t61 | t61 ^ t62;
                                        int t64 = indexOf | 0xfffffff1;
                                        int t65 = ~(t64 & value | t64 ^ value);
                                        int t66 = -(-((t63 & t65 | t63 ^ t65) * 168));
                                        int t67 = (t60 ^ t66) + ((t66 & t60) << 1);
                                        int t68 = -Drawable.resolveOpacity(0, 0);
                                        int t69 = t68 * 319;
                                        int t70 = (t69 & ~0x13c) + (t69 | 0xfffffec3);
                                        int t71 = ~t68;
                                        int t72 = ~(t71 & value | t71 ^ value);
                                        int t73 = -(-((t72 & ~1 | 0xfffffffe ^ t72) * -318));
                                        int t74 = (t70 ^ t73) + ((t73 & t70) << 1);
                                        int t75 = ~(~1 & value | 0xfffffffe ^ value);
                                        int t76 = t47 ^ t68 | t47 & t68;
                                        int t77 = ~(t76 & 1 | t76 ^ 1);
                                        int t78 = (t75 & t77 | t75 ^ t77) * 318;
                                        int t79 = ((t74 | t78) << 1) - (t78 ^ t74);
                                        int t80 = ~1 & t4 | 0xfffffffe ^ t4;
                                        int t81 = ~(t80 & t68 | t80 ^ t68);
                                        int t82 = t68 & 1 | t68 ^ 1;
                                        int t83 = ~(t82 & value | t82 ^ value);
                                        int t84 = (t83 & t81 | t81 ^ t83) * 318;
                                        Object[] keyOut = new Object[1];
                                        // This is the only decode that passes reverse as true, so
                                        // the key here is rotated and then reversed.
                                        decryptString(t51, t67,
                                                "",
                                                true, ((t79 | t84) << 1) - (t84 ^ t79), keyOut);
                                        String key = (String) keyOut[0];
                                        Object propertyValue;
                                        try {
                                            Object[] args = {key};
                                            Object propertyMethod = ReflectionCache.lookup(1126506292);
                                            if (propertyMethod == null) {
                                                int t85 = AndroidCharacter.getMirror('0') + 2007;
                                                char charSeed = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                                                int t86 = AndroidCharacter.getMirror('0') - 28;
                                                byte nameSeed = (byte) cipherTableA[0];
                                                byte nameLength = (byte) (nameSeed - 3);
                                                Object[] nameOut = new Object[1];
                                                decodeFromTableA(nameSeed, nameLength, (byte) nameLength, nameOut);
                                                propertyMethod = ReflectionCache.resolve(t85, charSeed, t86, -1182751516, false, (String) nameOut[0],
                                                        new Class[]{String.class});
                                            }
                                            // Any object or null may come back. A null makes the
                                            // equals call below throw NullPointerException, which
                                            // the Exception handler turns into matched = false.
                                            propertyValue = ((Method) propertyMethod).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        int t85 = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                                        int t86 = ~t85;
                                        int t87 = (~(t86 ^ t4 | t86 & t4) | 0x5d) * -235 + (t85 * 236 - -43803);
                                        int t88 = -(-((~(t86 | value) | 0x5d) * -470));
                                        int t89 = (t87 & t88) + (t88 | t87);
                                        int t90 = ~t85;
                                        int t91 = t90 & 0x5d | t90 ^ 0x5d;
                                        int t92 = -(-((~(t91 & value | t91 ^ value) | ~(~0x5d & t85 | 0xffffffa2 ^ t85)) * 235));
                                        int t93 = (t89 & t92) + (t92 | t89);
                                        int t94 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                        int t95 = ~(0xfffffffe ^ value | ~1 & value);
                                        int t96 = ~(t47 ^ t94 | t47 & t94);
                                        int t97 = t95 & t96 | t95 ^ t96;
                                        int t98 = ~(t4 ^ 1 | t4 & 1);
                                        int t99 = ~t94;
                                        int t100 = ~(t99 ^ 0xfffffffe | t99 & ~1 | value);
                                        int t101 = ~t94 | t4;
                                        int t102 = ~(t101 & 1 | t101 ^ 1);
                                        int t103 = (t102 & t100 | t100 ^ t102) * 516
                                                + ((t97 & t98 | t97 ^ t98) * -516 + (t94 * -515 + 517));
                                        int t104 = ~(t99 & 1 | t99 ^ 1);
                                        int t105 = ~(t47 ^ 1 | t47 & 1);
                                        int t106 = (t104 & t105 | t104 ^ t105) * 516;
                                        int t107 = -TextUtils.getTrimmedLength("");
                                        Object[] expectedOut;
                                        Object[] expectedHolder = expectedOut = new Object[1];
                                        // The expected string is decoded the same way as the key,
                                        // with offset and length derived from the clock sign and
                                        // other Android values.
                                        decryptString(t93, ((t103 | t106) << 1) - (t103 ^ t106), "", false,
                                                ((t107 | 1) << 1) - (t107 ^ 1), expectedOut);
                                        // The match uses Object.equals of the returned object
                                        // against the decoded String, so only an equal object
                                        // yields true.
                                        matched = propertyValue.equals((String) expectedHolder[0]);
                                        break decided;
                                    } catch (Exception thrown) {
                                        error = thrown;
                                    }
                                }
                            }
                            break undecided;
                        }
                        t47 = t3;
                    }
                    matched = false;
                }
                // t47 holds ~value on both probe branches, so the check slot becomes value ^ 0xa.
                // For value 5 this gives 15.
                if (matched) {
                    Object[] outcome = new Object[4];
                    int[] hashSlot = (int[]) (outcome[0] = new int[1]);
                    int[] valueSlot = (int[]) (outcome[1] = new int[1]);
                    int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                    ((int[]) valueSlot)[0] = value;
                    ((int[]) checkSlot)[0] = value & ~0xa | t47 & 0xa;
                    outcome[2] = null;
                    // The mix here goes through a helper whose code is not part of this class. It
                    // is then folded with salt and passed through xorshift32.
                    int t49 = androidx.camera.core.impl.b_2.D(~(0xeaaa701e | t47) | 0x15458ba1 | ~(value | 0xf575afe9), 168,
                            ~(0xffeffbbf | value) * 168 + ((~(0xf565aba9 | t47) | 0x100440) * 168 + 713170975), -16);
                    int t50 = (salt & t49) + (t49 | salt);
                    int t51 = t50 << 13;
                    int t52 = (t51 | t50) & ~(t50 & t51);
                    int t53 = t52 ^ t52 >>> 17;
                    int t54 = t53 << 5;
                    ((int[]) hashSlot)[0] = ~t53 & t54 | ~t54 & t53;
                    return outcome;
                }
            } else {
                // Keeps t47 as ~value for the fallback formula, matching the state the probe
                // branches leave.
                t47 = t3;
            }
            // This is the fallback for every case not returned earlier, with slot 3 equal to
            // value.
            Object[] outcome = new Object[4];
            int[] hashSlot = (int[]) (outcome[0] = new int[1]);
            int[] valueSlot = (int[]) (outcome[1] = new int[1]);
            int[] checkSlot = (int[]) (outcome[3] = new int[1]);
            ((int[]) valueSlot)[0] = value;
            ((int[]) checkSlot)[0] = value;
            outcome[2] = null;
            int t49 = (~(value | 0xed3a50a1) | 0xf2d5cb26) * 301
                    + ((~(0xf2d5cb26 | value) | ~(t47 | 0x12c5af5e)) * -301 + (~(0x1fefbfdf | value) * -301 - 2011114026));
            // (x << 1) - x equals x, so t50 is t49 unchanged.
            int t50 = (t49 << 1) - t49;
            // (a & b) + (a | b) equals a + b, so this adds salt before the xorshift steps.
            int t51 = (salt & t50) + (salt | t50);
            int t52 = t51 << 13;
            int t53 = (t51 | t52) & ~(t51 & t52);
            int t54 = t53 ^ t53 >>> 17;
            int t55 = t54 << 5;
            ((int[]) hashSlot)[0] = ~t54 & t55 | ~t55 & t54;
            return outcome;
        } catch (Throwable throwable) {
            // Sends any Throwable, checked or not, out of the method unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs from the static initializer after cipherOffsetB has been cleared, so its 163 is the
     * value that remains.
     */
    public static void initTableA() {
        cipherTableA = new byte[]{};
        cipherOffsetB = 163;
    }

    /**
     * Runs from the static initializer before initTableA. cipherSeedD gets 156 here.
     */
    public static void initTableC() {
        cipherTableC = new byte[]{};
        cipherSeedD = 156;
    }

    /**
     * Returns the entry's own array, not a copy. A null value becomes a new empty array, so
     * callers never receive null. The entry itself must be non-null. The counter update does not
     * affect the result.
     */
    @Override
    public byte[] filter(AdfDtoEntry entry) {
        if (entry.getValue() != null) {
            cipherFlagA = (cipherFlagB + 99) % 128;
            return entry.getValue();
        }
        byte[] empty = new byte[0];
        cipherFlagB = (cipherFlagA + 77) % 128;
        return empty;
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown without wrapping.
     * The RuntimeException return type only lets callers write throw rethrow$(x). The method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
