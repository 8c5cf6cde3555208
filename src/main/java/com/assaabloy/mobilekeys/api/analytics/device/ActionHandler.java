/*
 * Declares a callback interface and a nested static helper that, given a Context, looks up
 * classes, methods and a field by reflection under names decoded at runtime. The helper reads an
 * array of entries from an object reached through the context, turns each entry's bytes into a
 * parsed object through a factory, and compares a value taken from it with two expected objects.
 * It returns a four-slot array whose hash slot is mixed from the seed and salt in one of three
 * ways: null context, a match, or no match or any failure. The two name decoders share static
 * counters and keys, and they call per-character methods fetched through ReflectionCache. The
 * static initializer must fill the byte table before any decoder reads it.
 */
package com.assaabloy.mobilekeys.api.analytics.device;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.lorrivel.state.ShiftCipherState;
import com.lorrivel.state.StreamCipherState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Implementations receive an optional no-argument callback; the helper below always passes null.
 */
public interface ActionHandler {

    void handle(@Nullable Function0<Unit> callback);

    /**
     * Static-only helper; all its state sits in static fields that every decoder call reads and
     * rewrites, so concurrent callers share the same counters.
     */
    final class ReflectionHelper {
        /**
         * Table of byte deltas that decodeString walks; initStringData replaces it before any
         * decoder can run.
         */
        private static byte[] lookupBytes = null;
        private static int lookupSeed = 0;
        /**
         * stepCounter and roundCounter are only ever set to values taken modulo 128, so they stay
         * in 0..127 after the first update.
         */
        private static int stepCounter;
        private static int roundCounter;
        /**
         * invokeCounter is never written after the initializer, so runCallback always computes
         * from 0.
         */
        private static int invokeCounter;
        private static int invokeState;
        /**
         * Long key used twice by decodeName: XORed with a constant to seed
         * StreamCipherState.prepare, and passed unchanged as the third argument of the
         * per-character method.
         */
        private static long nameKey;
        /**
         * Int key passed as the second argument of decodeReversed's per-character method.
         */
        private static int charKey;

        static {
            // Must run before the counters and keys are set and before any decode call, because
            // decodeString reads lookupBytes.
            initStringData();
            stepCounter = 0;
            roundCounter = 1;
            invokeCounter = 0;
            invokeState = 1;
            nameKey = 8390645193969388139L;
            charKey = 47215430;
        }

        /**
         * With invokeCounter at 0, next is 21, so invokeState becomes 21 and parity is 1; the
         * handler is called with a null callback and the method returns normally.
         */
        public static void runCallback(ActionHandler handler) {
            int next = invokeCounter + 21;
            invokeState = next % 128;
            int parity = next % 2;
            handler.handle(null);
            if (parity == 0) {
                throw null;
            }
        }

        // Builds a four-slot result; its hash depends on whether an entry read from the context
        // matches one of two expected values. Any failure during the check yields the default result.
        public static Object[] prepareHandles(Context context, int seed, int salt) {
            // A null context skips all lookups and returns the default-shaped result: slot 0 holds
            // the hash, slots 1 and 3 both hold the seed, and slot 2 is null.
            if (context == null) {
                Object[] result = new Object[4];
                int[] hash = (int[]) (result[0] = new int[1]);
                int[] seedHolder = (int[]) (result[1] = new int[1]);
                int[] stateHolder = (int[]) (result[3] = new int[1]);
                seedHolder[0] = seed;
                stateHolder[0] = seed;
                result[2] = null;
                // The value from b_2.B, built from seed-masked constants and the salt, is then
                // scrambled by three shift-xor steps.
                int mixed = androidx.camera.core.impl.b_2.B(~(seed | 0xdcebdd86) | 0x3243e41, 318,
                        (~(0x23142279 | seed) | 0xdccbc186) * -318
                        + ((~(0xdfefffc7 | seed) | ~(~seed | 0xffdfe3ff)) * -318 - 1511539731), salt);
                // Shift-xor by 13 left, 17 right (unsigned) and 5 left; for example mixed = 1
                // gives left 8193, right 8193 and hash 270369, while mixed = 0 stays 0.
                int left = mixed ^ mixed << 13;
                int right = left ^ left >>> 17;
                hash[0] = right ^ right << 5;
                return result;
            }
            // Both stay null unless a comparison succeeds; any throwable in the block below leaves
            // them null and leads to the default result.
            Object[] matched = null;
            int[] matchedHash = null;
            try {
                // For any key repeat timeout below 65536 the shift yields 0, so the decoded length
                // is 1.
                int elementTypeLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
                Object[] elementTypeName = new Object[1];
                decodeName("", elementTypeLength, elementTypeName);
                // Two-element array of the decoded type; each slot is filled below with an
                // instance built from a decoded string.
                Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) elementTypeName[0]).intern()), 2);
                int firstShift = (android.os.Process.myTid() >> 22) + 6;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // 32 minus the sign of the elapsed CPU time: 31 when positive, 32 when zero, 33
                // when negative.
                int firstLength = 32 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int firstOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 161;
                Object[] firstValueOut = new Object[1];
                decodeReversed(firstShift, "", firstLength, true, firstOffset, firstValueOut);
                String firstValue = ((String) firstValueOut[0]).intern();
                Object firstExpected;
                try {
                    Object[] arguments = {firstValue};
                    int typeLength = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] typeName = new Object[1];
                    decodeName("", typeLength, typeName);
                    // Built through the type's public-or-declared single-String constructor; a
                    // missing constructor or a failing constructor throws and ends the whole
                    // check.
                    firstExpected = Class.forName(((String) typeName[0]).intern()).getDeclaredConstructor(String.class)
                            .newInstance(arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[0] = firstExpected;
                long uptimeMillis = SystemClock.uptimeMillis();
                // The sign of the uptime, which is 1 whenever the uptime is positive.
                int secondLength = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                Object[] secondValueOut = new Object[1];
                decodeName("", secondLength, secondValueOut);
                String secondValue = ((String) secondValueOut[0]).intern();
                Object secondExpected;
                try {
                    Object[] arguments = {secondValue};
                    int typeLength = 1 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] typeName = new Object[1];
                    decodeName("", typeLength, typeName);
                    secondExpected = Class.forName(((String) typeName[0]).intern()).getDeclaredConstructor(String.class)
                            .newInstance(arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[1] = secondExpected;
                Object provider;
                try {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int typeLength = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                    Object[] typeName = new Object[1];
                    decodeName("", typeLength, typeName);
                    Class<?> type = Class.forName(((String) typeName[0]).intern());
                    int methodShift = 10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int methodLength = TextUtils.getOffsetBefore("", 0) + 17;
                    int methodOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 176;
                    Object[] methodName = new Object[1];
                    decodeReversed(methodShift, "", methodLength, false, methodOffset, methodName);
                    // A public no-argument method invoked on the context itself; its result is the
                    // receiver for the two-argument lookup further down.
                    provider = type.getMethod(((String) methodName[0]).intern(), (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object identifier;
                try {
                    int typeLength = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] typeName = new Object[1];
                    decodeName("", typeLength, typeName);
                    Class<?> type = Class.forName(((String) typeName[0]).intern());
                    int methodLength = Color.argb(0, 0, 0, 0) + 1;
                    Object[] methodName = new Object[1];
                    decodeName("", methodLength, methodName);
                    // A second public no-argument method on the context; its result becomes the
                    // first argument of the lookup below.
                    identifier = type.getMethod(((String) methodName[0]).intern(), (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object info;
                try {
                    Object[] arguments = new Object[2];
                    // Arguments are the identifier and the int 64; the identifier must be a String
                    // at run time, otherwise invoke throws and the default result is returned.
                    arguments[1] = 64;
                    arguments[0] = identifier;
                    int typeShift = 27 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int typeLength = TextUtils.getTrimmedLength("") + 33;
                    int typeOffset = 174 - KeyEvent.normalizeMetaState(0);
                    Object[] typeName = new Object[1];
                    decodeReversed(typeShift, "", typeLength, true, typeOffset, typeName);
                    Class<?> type = Class.forName(((String) typeName[0]).intern());
                    int methodLength = -(byte) KeyEvent.getModifierMetaStateMask();
                    Object[] methodName = new Object[1];
                    decodeName("", methodLength, methodName);
                    // Method resolved with parameter types (String, int) and invoked on the
                    // provider object obtained above.
                    info = type.getMethod(((String) methodName[0]).intern(), String.class, int.class)
                            .invoke(provider, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int infoTypeLength = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] infoTypeName = new Object[1];
                decodeName("", infoTypeLength, infoTypeName);
                Class<?> infoType = Class.forName(((String) infoTypeName[0]).intern());
                int fieldShift = Color.blue(0) + 6;
                int fieldLength = 9 - TextUtils.lastIndexOf("", '0', 0);
                int fieldOffset = TextUtils.indexOf("", '0') + 186;
                Object[] fieldName = new Object[1];
                decodeReversed(fieldShift, "", fieldLength, false, fieldOffset, fieldName);
                // The public field read from info must hold an Object array; a null value fails at
                // entries.length and yields the default result.
                Object[] entries = (Object[]) infoType.getField(((String) fieldName[0]).intern()).get(info);
                int count = entries.length;
                // Labelled so that a match in the inner candidate loop ends the whole search; with
                // zero entries nothing matches and the default result is returned.
                search:
                for (int index = 0; index < count; index++) {
                    Object entry = entries[index];
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int formatShift = 3 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int formatLength = TextUtils.getTrimmedLength("") + 5;
                    int formatOffset = 134 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] formatOut = new Object[1];
                    // The format string and its factory are decoded and looked up again for every
                    // entry, not once before the loop.
                    decodeReversed(formatShift, "", formatLength, true, formatOffset, formatOut);
                    String format = ((String) formatOut[0]).intern();
                    Object factory;
                    try {
                        Object[] arguments = {format};
                        int factoryTypeLength = Color.red(0) + 1;
                        Object[] factoryTypeName = new Object[1];
                        decodeName("", factoryTypeLength, factoryTypeName);
                        Class<?> factoryType = Class.forName(((String) factoryTypeName[0]).intern());
                        int methodShift = (ViewConfiguration.getWindowTouchSlop() >> 8) + 8;
                        int methodLength = 10 - TextUtils.lastIndexOf("", '0', 0);
                        int methodOffset = 179 - Color.green(0);
                        Object[] methodName = new Object[1];
                        decodeReversed(methodShift, "", methodLength, false, methodOffset, methodName);
                        // Static method taking one String (invoked with a null receiver); its
                        // result is the factory used to parse this entry's bytes.
                        factory = factoryType.getMethod(((String) methodName[0]).intern(), String.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte[] encoded;
                    try {
                        int entryTypeLength = -(byte) KeyEvent.getModifierMetaStateMask();
                        Object[] entryTypeName = new Object[1];
                        decodeName("", entryTypeLength, entryTypeName);
                        Class<?> entryType = Class.forName(((String) entryTypeName[0]).intern());
                        int methodShift = 1 - TextUtils.indexOf("", '0');
                        int methodLength = View.combineMeasuredStates(0, 0) + 11;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int methodOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 178;
                        Object[] methodName = new Object[1];
                        decodeReversed(methodShift, "", methodLength, true, methodOffset, methodName);
                        // No-argument method on the entry that must return a byte array; a
                        // different return type fails the cast.
                        encoded = (byte[]) entryType.getMethod(((String) methodName[0]).intern(), (Class<?>[]) null)
                                .invoke(entry, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The bytes are wrapped in a stream because the parse method below is resolved
                    // with an InputStream parameter.
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object parsed;
                    try {
                        Object[] arguments = {stream};
                        int factoryTypeLength = 1 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Object[] factoryTypeName = new Object[1];
                        decodeName("", factoryTypeLength, factoryTypeName);
                        Class<?> factoryType = Class.forName(((String) factoryTypeName[0]).intern());
                        int methodLength = 1 - (android.os.Process.myPid() >> 22);
                        Object[] methodName = new Object[1];
                        decodeName("", methodLength, methodName);
                        parsed = factoryType.getMethod(((String) methodName[0]).intern(), InputStream.class)
                                .invoke(factory, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Each parsed entry is compared against both expected objects in order, using
                    // the expected object's equals.
                    for (int candidate = 0; candidate < 2; candidate++) {
                        Object expectedValue = expected[candidate];
                        Object actual;
                        try {
                            int typeShift = (ViewConfiguration.getFadingEdgeLength() >> 16) + 24;
                            int typeLength = 34 - Color.argb(0, 0, 0, 0);
                            int typeOffset = KeyEvent.getDeadChar(0, 0) + 171;
                            Object[] parsedTypeName = new Object[1];
                            decodeReversed(typeShift, "", typeLength, true, typeOffset, parsedTypeName);
                            Class<?> parsedType = Class.forName(((String) parsedTypeName[0]).intern());
                            int methodShift = 8 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int methodLength = 23 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            int methodOffset = TextUtils.lastIndexOf("", '0', 0) + 172;
                            Object[] methodName = new Object[1];
                            decodeReversed(methodShift, "", methodLength, true, methodOffset, methodName);
                            actual = parsedType.getMethod(((String) methodName[0]).intern(), (Class<?>[]) null)
                                    .invoke(parsed, (Object[]) null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The first match produces a result that differs from the default only in
                        // slot 3, which holds seed ^ 1 (seed 6 gives 7, seed 7 gives 6), and in
                        // how the hash is mixed.
                        if (expectedValue.equals(actual)) {
                            matched = new Object[4];
                            matchedHash = (int[]) (matched[0] = new int[1]);
                            int[] seedHolder = (int[]) (matched[1] = new int[1]);
                            int[] stateHolder = (int[]) (matched[3] = new int[1]);
                            seedHolder[0] = seed;
                            stateHolder[0] = seed ^ 1;
                            matched[2] = null;
                            break search;
                        }
                    }
                }
            } catch (Throwable ignored) {
                // falls through to the default result below
            }
            // A match was found: the hash comes from b_2.c with its own constants, then goes
            // through the same three shift-xor steps.
            if (matched != null) {
                int mixed = androidx.camera.core.impl.b_2.c(~(0xfffffbbf | seed), 283,
                        (~(0xfd78e918 | seed) | 0x28712a7) * -283 - 348028204, 16, salt);
                int left = mixed ^ mixed << 13;
                int right = left ^ left >>> 17;
                matchedHash[0] = right ^ right << 5;
                return matched;
            }
            // Reached when the context was non-null but no entry matched or any step threw; the
            // layout matches the null-context case, but b_2.B gets different constants.
            Object[] result = new Object[4];
            int[] hash = (int[]) (result[0] = new int[1]);
            int[] seedHolder = (int[]) (result[1] = new int[1]);
            int[] stateHolder = (int[]) (result[3] = new int[1]);
            seedHolder[0] = seed;
            stateHolder[0] = seed;
            result[2] = null;
            int mixed = androidx.camera.core.impl.b_2.B(~(seed | 0xdfcffeff), 566,
                    (~(0xc0479eee | seed) | 0x1f886011) * -566 - 680244787, salt);
            int left = mixed ^ mixed << 13;
            int right = left ^ left >>> 17;
            hash[0] = right ^ right << 5;
            return result;
        }

        /**
         * Produces count * 4 + 1 bytes: the first is base + 65, and each later one adds the next
         * delta from lookupBytes, starting at index start * 3 + 4.
         */
        private static String decodeString(short base, byte start, byte count) {
            byte[] source = lookupBytes;
            // With count 0, last is 0, so the loop stores one byte and returns before reading the
            // table.
            int last = count * 4;
            int value = base + 65;
            int position = start * 3 + 4;
            byte[] out = new byte[last + 1];
            int index;
            if (source == null) {
                int saved = position;
                index = 0;
                position++;
                value = saved + last;
            } else {
                index = 0;
            }
            while (true) {
                // The running value is cast to byte, so sums wrap modulo 256.
                out[index] = (byte) value;
                if (index == last) {
                    // The hibyte constructor with 0 maps each byte to a char whose high byte is
                    // zero, so bytes above 127 become chars 128 to 255, not negative values.
                    return new String(out, 0);
                }
                byte delta = source[position];
                index++;
                position++;
                value += delta;
            }
        }

        // Decodes an obfuscated string into out[0].
        private static void decodeName(String value, int length, Object[] out) {
            // Every throwable, checked or not, is rethrown unchanged through sneakyThrow, so
            // callers see the original exception.
            try {
                // Only the counters change here; they do not feed into the decoded characters.
                int counter = (roundCounter + 23) % 128;
                stepCounter = counter;
                Object source;
                if (value != null) {
                    counter += 115;
                    roundCounter = counter % 128;
                    if (counter % 2 == 0) {
                        source = value.toCharArray();
                        int trap = 45 / 0;
                    } else {
                        source = value.toCharArray();
                    }
                } else {
                    source = value;
                }
                char[] chars = (char[]) source;
                StreamCipherState state = new StreamCipherState();
                // prepare returns an array whose first four chars form a header; the loop starts
                // at 4, and the final string drops those four.
                char[] decoded = StreamCipherState.prepare(nameKey ^ 0x2f67504ca03ab13aL, chars, length);
                state.index = 4;
                while (true) {
                    int position = state.index;
                    if (position >= decoded.length) {
                        break;
                    }
                    stepCounter = (roundCounter + 15) % 128;
                    int offset = state.offset = position - 4;
                    // Each payload char is XORed with one of the four header chars, chosen by
                    // position % 4; position 9 uses header char 1.
                    long mixed = decoded[position] ^ decoded[position % 4];
                    long offsetValue = offset;
                    long key = nameKey;
                    char charValue;
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = key;
                        arguments[1] = offsetValue;
                        arguments[0] = mixed;
                        // The per-character method is looked up by a fixed id, and only on a miss
                        // is it loaded with the decoded name and three long parameters.
                        Object method = ReflectionCache.getCached(195927721);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            // 2114 minus the sign of the zoom controls timeout, so 2113 for a
                            // positive timeout.
                            int start = 2114 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char marker = (char) (17871 - (android.os.Process.myTid() >> 22));
                            int size = 20 - TextUtils.indexOf("", "", 0);
                            byte zero = (byte) 0;
                            String methodName = decodeString((byte) 6, zero, (byte) zero);
                            Class<?>[] types = new Class<?>[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = ReflectionCache.loadMethod(start, marker, size, -251124359, false, methodName, types);
                        }
                        // Static method taking (mixed, offset, key) as longs; its Character result
                        // replaces the char at this position.
                        charValue = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[position] = charValue;
                    try {
                        Object[] arguments = new Object[2];
                        // The state object is passed as both arguments; the loop itself never
                        // changes state.index, so this call is what moves it forward, and without
                        // it the loop would not end.
                        arguments[1] = state;
                        arguments[0] = state;
                        Object method = ReflectionCache.getCached(356891299);
                        if (method == null) {
                            int start = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1714;
                            char marker = (char) (24383 - (ViewConfiguration.getTapTimeout() >> 16));
                            int size = 20 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            byte base = (byte) lookupBytes.length;
                            byte first = (byte) (base - 4);
                            method = ReflectionCache.loadMethod(start, marker, size, -270532237, false,
                                    decodeString(base, first, (byte) first), new Class<?>[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Header chars are skipped; a decoded array of exactly four chars yields an empty
                // string.
                out[0] = new String(decoded, 4, decoded.length - 4);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Decodes an obfuscated string into out[0], optionally rotated and reversed.
        private static void decodeReversed(int shift, String value, int length, boolean reverse, int offset, Object[] out) {
            try {
                Object source;
                if (value != null) {
                    // Only the counters change here; the source chars are the same in both paths.
                    roundCounter = (stepCounter + 29) % 128;
                    source = value.toCharArray();
                    roundCounter = (stepCounter + 49) % 128;
                } else {
                    source = value;
                }
                char[] chars = (char[]) source;
                ShiftCipherState state = new ShiftCipherState();
                // The source chars must hold at least length characters, since each position up to
                // length is read.
                char[] decoded = new char[length];
                state.index = 0;
                while (true) {
                    int position = state.index;
                    if (position >= length) {
                        break;
                    }
                    // Each output char starts as offset plus the source char (offset 161 and
                    // source 65 give 226), and is then replaced by the per-character method called
                    // with charKey.
                    char mixed = decoded[position] = (char) (offset + (state.current = chars[position]));
                    int key = charKey;
                    char charValue;
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = key;
                        arguments[0] = (int) mixed;
                        Object method = ReflectionCache.getCached(1043425371);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int start = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 2075;
                            char marker = (char) ((android.os.Process.myPid() >> 22) + 56697);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int size = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 20;
                            byte base = (byte) 3;
                            byte first = (byte) (base - 3);
                            String methodName = decodeString(base, first, (byte) first);
                            Class<?>[] types = new Class<?>[2];
                            types[1] = types[0] = int.class;
                            method = ReflectionCache.loadMethod(start, marker, size, -996879477, false, methodName, types);
                        }
                        // Static two-int method fetched by a fixed id; its Character result is
                        // written back at the same position.
                        charValue = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[position] = charValue;
                    // As in decodeName, this call on the state object is what advances
                    // state.index, so the loop relies on it to end.
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = state;
                        arguments[0] = state;
                        Object method = ReflectionCache.getCached(794713868);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int start = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1968;
                            char marker = (char) Color.alpha(0);
                            int size = 18 - TextUtils.indexOf("", '0', 0, 0);
                            byte base = (byte) 0;
                            byte first = (byte) base;
                            method = ReflectionCache.loadMethod(start, marker, size, -704912164, false,
                                    decodeString(base, first, (byte) first), new Class<?>[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Rotates left by shift: "abcde" with shift 2 becomes "cdeab". The shift must not
                // exceed length, and a zero or negative shift leaves the array as is.
                if (shift > 0) {
                    state.rotation = shift;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int moved = state.rotation;
                    System.arraycopy(copy, 0, decoded, length - moved, moved);
                    int skipped = state.rotation;
                    System.arraycopy(copy, skipped, decoded, 0, length - skipped);
                }
                // Reversal runs after the rotation, so "cdeab" becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= length) {
                            decoded = reversed;
                            break;
                        }
                        // Only the counter changes; it does not affect the reversed output.
                        stepCounter = (roundCounter + 19) % 128;
                        reversed[position] = decoded[length - position - 1];
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = state;
                            arguments[0] = state;
                            // Same advancing method and id as the decode loop; the reverse loop
                            // also depends on it to move state.index forward.
                            Object method = ReflectionCache.getCached(794713868);
                            if (method == null) {
                                int start = (ViewConfiguration.getPressedStateDuration() >> 16) + 1969;
                                char marker = (char) (TextUtils.lastIndexOf("", '0') + 1);
                                int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                                byte base = (byte) 0;
                                byte first = (byte) base;
                                method = ReflectionCache.loadMethod(start, marker, size, -704912164, false,
                                        decodeString(base, first, (byte) first), new Class<?>[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                // The rotated and optionally reversed chars become the result string.
                out[0] = new String(decoded);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Public, so it can be called again; it replaces the byte table and lookupSeed.
         */
        public static void initStringData() {
            lookupBytes = new byte[]{};
            lookupSeed = 136;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast lets checked throwables escape without a throws clause; the
            // RuntimeException return type lets callers write throw, so the compiler sees the path
            // end.
            throw (T) thrown;
        }
    }
}
