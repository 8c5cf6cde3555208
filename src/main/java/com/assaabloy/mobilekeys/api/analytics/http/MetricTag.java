/*
 * Pairs an integer code with an optional label, and nests static routines that build strings from
 * stored tables and use them to reach classes, methods and fields by reflection. evaluate is the
 * entry point. Given a Context, it gets names from decryptInto and decryptChars and calls a chain
 * of methods starting on that Context. It then walks an array of entries from the last result,
 * turns each entry's bytes into an object through an InputStream, and compares a value from it
 * with two objects it built first. The result is a four-slot array: slot 3 holds the input state,
 * with its lowest bit flipped on a match, and slot 0 holds a scrambled int. The decoders share the
 * static counters stateA and stateB, and read table, salt, the flags and the XOR constants fixed
 * in the static initializer, which calls initKeys first so encodedKey is set before decodeString
 * reads it.
 */
package com.assaabloy.mobilekeys.api.analytics.http;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.cursor.CharCursor;
import com.codec.cursor.CharCursor3;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one code and a nullable label; both fields are public and final, so an instance never
 * changes after construction.
 */
public final class MetricTag {
    /**
     * Built with the byte constructor, which ignores its argument; every member of StringDecoder
     * is static, so this instance carries no state of its own.
     */
    @NotNull
    public static final StringDecoder Companion = new StringDecoder((byte) 0);
    public final int code;
    @Nullable
    public final String label;

    /**
     * Stores both values unchanged; code has no range check and label may be null.
     */
    public MetricTag(int code, @Nullable String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * All fields here are static, so every caller, from any thread, reads and writes the same
     * counters and tables.
     */
    public static final class StringDecoder {
        /**
         * Key bytes that decodeString adds into its running value; set by initKeys.
         */
        private static byte[] encodedKey = null;
        private static int keyOffset = 0;
        /**
         * stateA and stateB are counters the decoders update as they run; each write reduces a
         * non-negative sum modulo 128, so from their initial 0 and 1 they stay within 0 to 127.
         */
        private static int stateA;
        private static int stateB;
        /**
         * seedH is read by isValidCode and never reassigned after the initializer; seedI receives
         * the counters isValidCode derives from it.
         */
        private static int seedH;
        private static int seedI;
        /**
         * Character table that decryptInto first remaps entry by entry and then indexes with
         * offset-shifted input values.
         */
        private static char[] table;
        /**
         * Passed through a resolved method in decryptInto to get the amount subtracted from every
         * looked-up table character.
         */
        private static int salt;
        /**
         * useFlagE and useFlagB pick decryptInto's input source: a true useFlagB selects the byte
         * path, otherwise a false useFlagE selects the int-code path, and otherwise the char path
         * runs.
         */
        private static boolean useFlagE;
        private static boolean useFlagB;
        /**
         * mask, mixKey and xorKey are each XORed with one fixed 64-bit constant in decryptChars,
         * giving terms that do not vary with position.
         */
        private static long mask;
        private static int mixKey;
        private static char xorKey;

        static {
            initKeys();
            stateA = 0;
            stateB = 1;
            seedH = 0;
            seedI = 1;
            table = new char[]{};
            salt = 1357866340;
            useFlagE = true;
            useFlagB = true;
            mask = -2053564941477159612L;
            mixKey = -468787900;
            xorKey = '\u410f';
        }

        /**
         * Private no-argument form; the public byte constructor delegates to it.
         */
        private StringDecoder() {
        }

        /**
         * The marker byte is ignored; this constructor only chains to the private one, which does
         * nothing.
         */
        public StringDecoder(byte marker) {
            this();
        }

        // Builds a string from running sums over the encoded key bytes.
        private static String decodeString(byte base, short start, int count) {
            // The result length is 1 - 3*count and the loop stops when position reaches -3*count,
            // so only a count of zero or below gives a usable array; a count of -n yields 3n+1
            // characters, and every caller passes zero.
            byte[] key = encodedKey;
            // The starting byte is 122 minus base; each later byte adds the next key byte to the
            // previous value, and each value is narrowed to a byte when stored.
            int value = 122 - base;
            int tripled = count * 3;
            // Key reading starts at index 4 - 4*start, because index is incremented before each
            // read.
            int index = 3 - start * 4;
            byte[] result = new byte[1 - tripled];
            int last = 0 - tripled;
            int position = -1;
            // With no key array, value is shifted by last, which is zero when count is zero.
            if (key == null) {
                value = last + value;
            }
            while (true) {
                position++;
                // Trace with count 0: position becomes 0, result[0] gets 122 - base, position
                // equals last, and the method returns a one-character string without reading the
                // key.
                result[position] = (byte) value;
                if (position == last) {
                    // The String(byte[], int) constructor places the given high byte, here 0,
                    // above each byte, so each char equals that byte's unsigned value.
                    return new String(result, 0);
                }
                index++;
                value += key[index];
            }
        }

        public static boolean isValidCode(int code) {
            // seedH stays 0, so next is 105, which is odd, and the first test is code != 200;
            // codes 200, 201, 202 and 204 reach the accepting tail, and every other code returns
            // false.
            int counter = seedH;
            int next = counter + 105;
            seedI = next % 128;
            if ((next % 2 == 0 ? code != 14751 : code != 200) && code != 201 && code != 202) {
                // Writes a second counter to seedI before the 204 check; that value takes no part
                // in the decision.
                seedI = (counter + 53) % 128;
                if (code != 204) {
                    return false;
                }
            }
            // With seedH at 0 the counter becomes 15, which is odd, so the method returns true
            // rather than reaching the throw.
            counter += 15;
            seedI = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return true;
        }

        /**
         * Returns {output int[1], copy of state int[1], null, flag int[1]}. flag is state ^ 1 when
         * some parsed entry yields a value equal to one of the two expected objects. Otherwise it
         * is state, including when the context is null or a reflective step throws.
         */
        public static Object[] evaluate(Context context, int state, int modifier) {
            // A null context skips every reflective step and returns the unflipped state, with
            // output mixed from constants that differ from the other two paths.
            if (context == null) {
                Object[] result = new Object[4];
                int[] output = (int[]) (result[0] = new int[1]);
                int[] inputCopy = (int[]) (result[1] = new int[1]);
                int[] flagged = (int[]) (result[3] = new int[1]);
                inputCopy[0] = state;
                flagged[0] = state;
                result[2] = null;
                // inverted feeds the bitwise combinations passed to b_2.B; its return value then
                // goes through three shift-xor steps.
                int inverted = ~state;
                int mixed = androidx.camera.core.impl.b_2.B(~(state | 0x20187cef) | (~(0xdfffcf7f | inverted) | ~(0xfff7ffd8 | state)),
                        920,
                        (~(0xdff7cf58 | inverted) | 0x20003080) * 920
                        + ((~(0xdfffcf7f | state) | ~(inverted | 0x20187cef)) * 920 + 1507049103), modifier);
                // Shift-xor by 13, then 17 unsigned, then 5. A mixed value of 1 gives 8193, stays
                // 8193 after the right shift, and ends as 8193 ^ 262176 = 270369.
                int shifted = mixed ^ mixed << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                output[0] = shifted2 ^ shifted2 << 5;
                return result;
            }
            // Control leaves these labelled blocks three ways. break matched goes to the b_2.c
            // mixing step with the flipped result. break mismatch skips to the default result
            // below. break failed also lands on the default result, so an error thrown inside the
            // checks is not passed to the caller.
            mismatch: {
                failed: {
                    int[] output;
                    Object[] result;
                    Throwable failure;
                    matched: {
                        try {
                            // TextUtils.lastIndexOf on an empty string yields -1, so offset is
                            // 127; the offsets and keys below likewise come from platform calls on
                            // empty or zero arguments, or from the sign of a system reading.
                            int offset = 126 - TextUtils.lastIndexOf("", '0');
                            Object[] decoded = new Object[1];
                            decryptInto(offset, null, null,
                                    "",
                                    decoded);
                            // A two-slot array, typed by the class the decoded string names, holds
                            // the two reference objects each entry is compared against.
                            Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) decoded[0]).intern()), 2);
                            int shift = -643853122 - MotionEvent.axisFromString("");
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            // keyChar is 9686 minus the sign of the scroll friction, so a positive
                            // friction gives 9685.
                            char keyChar = (char) (9686 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            Object[] decodedFirst = new Object[1];
                            decryptChars(shift, "",
                                    keyChar, "", "", decodedFirst);
                            String firstValue = ((String) decodedFirst[0]).intern();
                            Object firstExpected;
                            // The object is built through a one-String constructor of a class
                            // found by name; on failure, the cause (such as the target exception
                            // of a reflective call) is thrown in place of its wrapper.
                            try {
                                Object[] args = {firstValue};
                                int nameOffset = KeyEvent.getDeadChar(0, 0) + 127;
                                Object[] className = new Object[1];
                                decryptInto(nameOffset, null, null,
                                        "",
                                        className);
                                firstExpected = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                                        .newInstance(args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            expected[0] = firstExpected;
                            // TextUtils.indexOf on an empty string yields -1, giving 127 as for
                            // the first object.
                            int secondOffset = TextUtils.indexOf("", '0') + 128;
                            Object[] decodedSecond = new Object[1];
                            decryptInto(secondOffset, null, null,
                                    "",
                                    decodedSecond);
                            String secondValue = ((String) decodedSecond[0]).intern();
                            Object secondExpected;
                            try {
                                Object[] args = {secondValue};
                                int nameOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
                                Object[] className = new Object[1];
                                decryptInto(nameOffset, null, null,
                                        "",
                                        className);
                                secondExpected = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                                        .newInstance(args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            expected[1] = secondExpected;
                            // service comes from a no-argument method on the Context, resolved on
                            // a class named through decryptChars and invoked on the given context.
                            Object service;
                            try {
                                // MeasureSpec.getSize(0) is 0, so the shift is exactly 508907027.
                                int classShift = 508907027 - View.MeasureSpec.getSize(0);
                                char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                                Object[] className = new Object[1];
                                decryptChars(classShift, "",
                                        classKey, "", "", className);
                                Class<?> contextClass = Class.forName(((String) className[0]).intern());
                                int methodOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127;
                                Object[] methodName = new Object[1];
                                decryptInto(methodOffset, null, null,
                                        "",
                                        methodName);
                                service = contextClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // identifier is a second no-argument result from the Context, passed
                            // as the String argument to the lookup on service.
                            Object identifier;
                            try {
                                int classShift = KeyEvent.normalizeMetaState(0) + 508907027;
                                char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                Object[] className = new Object[1];
                                decryptChars(classShift, "",
                                        classKey, "", "", className);
                                Class<?> contextClass = Class.forName(((String) className[0]).intern());
                                int methodOffset = 126 - ExpandableListView.getPackedPositionChild(0L);
                                Object[] methodName = new Object[1];
                                decryptInto(methodOffset, null, null,
                                        "",
                                        methodName);
                                identifier = contextClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            Object info;
                            try {
                                // The arguments are the identifier and the int 64, matching the
                                // (String, int) signature requested from getMethod.
                                Object[] args = new Object[2];
                                args[1] = 64;
                                args[0] = identifier;
                                int classShift = 1246844636 - View.MeasureSpec.getSize(0);
                                char classKey = (char) KeyEvent.normalizeMetaState(0);
                                Object[] className = new Object[1];
                                decryptChars(classShift, "",
                                        classKey, "", "", className);
                                Class<?> serviceClass = Class.forName(((String) className[0]).intern());
                                int methodOffset = 127 - TextUtils.getOffsetBefore("", 0);
                                Object[] methodName = new Object[1];
                                decryptInto(methodOffset, null, null,
                                        "",
                                        methodName);
                                info = serviceClass.getMethod(((String) methodName[0]).intern(), String.class, int.class).invoke(service, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // info's class is found by name so that a public field can be read
                            // from info; the field's value is cast to Object[], and each element
                            // is an entry to check.
                            int infoOffset = KeyEvent.keyCodeFromString("") + 127;
                            Object[] infoClassName = new Object[1];
                            decryptInto(infoOffset, null, null,
                                    "",
                                    infoClassName);
                            Class<?> infoClass = Class.forName(((String) infoClassName[0]).intern());
                            int fieldShift = ViewConfiguration.getPressedStateDuration() >> 16;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char fieldKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                            Object[] fieldName = new Object[1];
                            decryptChars(fieldShift, "", fieldKey, "",
                                    "", fieldName);
                            Object[] entries = (Object[]) infoClass.getField(((String) fieldName[0]).intern()).get(info);
                            int length = entries.length;
                            int entryIndex = 0;
                            // Each entry is tested against both expected objects; the first equal
                            // pair breaks out to matched, so later entries are not examined.
                            while (entryIndex < length) {
                                Object entry = entries[entryIndex];
                                int typeShift = -1451580366 - (KeyEvent.getMaxKeyCode() >> 16);
                                char typeKey = (char) (KeyEvent.keyCodeFromString("") + 50503);
                                Object[] typeName = new Object[1];
                                decryptChars(typeShift, "", typeKey, "", "", typeName);
                                String type = ((String) typeName[0]).intern();
                                // factory comes from a static one-String method, invoked with a
                                // null receiver and fed the decoded type name, on a class named by
                                // decryptInto; it is rebuilt for every entry.
                                Object factory;
                                try {
                                    Object[] args = {type};
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    // currentThreadTimeMillis is not below -1, so this sign test
                                    // gives 1 and classOffset is 127.
                                    int classOffset = 128 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1);
                                    Object[] className = new Object[1];
                                    decryptInto(classOffset, null, null,
                                            "",
                                            className);
                                    Class<?> factoryClass = Class.forName(((String) className[0]).intern());
                                    int methodOffset = 127 - (KeyEvent.getMaxKeyCode() >> 16);
                                    Object[] methodName = new Object[1];
                                    decryptInto(methodOffset, null, null,
                                            "", methodName);
                                    factory = factoryClass.getMethod(((String) methodName[0]).intern(), String.class).invoke(null, args);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                                // The entry's bytes come from a no-argument method on the entry
                                // that returns byte[].
                                byte[] encoded;
                                try {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int classOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 126;
                                    Object[] className = new Object[1];
                                    decryptInto(classOffset, null, null,
                                            "",
                                            className);
                                    Class<?> entryClass = Class.forName(((String) className[0]).intern());
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int methodShift = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2132081012;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char methodKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                    Object[] methodName = new Object[1];
                                    decryptChars(methodShift, "", methodKey,
                                            "", "", methodName);
                                    encoded = (byte[]) entryClass.getMethod(((String) methodName[0]).intern(), null).invoke(entry, null);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                                // The bytes are wrapped in a stream and passed to the factory's
                                // InputStream method to produce the parsed object; expectedIndex
                                // is reset to 0 only once parsing succeeds.
                                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                                Object parsed;
                                int expectedIndex;
                                try {
                                    Object[] args = {stream};
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int classOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 127;
                                    Object[] className = new Object[1];
                                    decryptInto(classOffset, null, null,
                                            "",
                                            className);
                                    Class<?> factoryClass = Class.forName(((String) className[0]).intern());
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int methodShift = -1959312509 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    char methodKey = (char) (Color.blue(0) + 28853);
                                    Object[] methodName = new Object[1];
                                    decryptChars(methodShift, "",
                                            methodKey, "", "", methodName);
                                    parsed = factoryClass.getMethod(((String) methodName[0]).intern(), InputStream.class).invoke(factory, args);
                                    expectedIndex = 0;
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                                // Compares the value read from the parsed object with expected[0]
                                // and then expected[1]; when both fail, entryIndex advances and
                                // the outer loop moves on.
                                while (true) {
                                    if (expectedIndex >= 2) {
                                        entryIndex++;
                                        break;
                                    }
                                    Object expectedValue = expected[expectedIndex];
                                    Object actualValue;
                                    try {
                                        int classShift = ViewConfiguration.getTapTimeout() >> 16;
                                        char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                        Object[] className = new Object[1];
                                        decryptChars(classShift, "",
                                                classKey, "", "", className);
                                        Class<?> parsedClass = Class.forName(((String) className[0]).intern());
                                        int methodShift = -834050669 - AndroidCharacter.getMirror('0');
                                        char methodKey = (char) Color.alpha(0);
                                        Object[] methodName = new Object[1];
                                        decryptChars(methodShift, "",
                                                methodKey, "", "", methodName);
                                        actualValue = parsedClass.getMethod(((String) methodName[0]).intern(), null).invoke(parsed, null);
                                    } catch (Throwable error) {
                                        Throwable cause = error.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw error;
                                    }
                                    // equals is called on the expected object, so a null
                                    // actualValue fails the test rather than throwing.
                                    if (expectedValue.equals(actualValue)) {
                                        // On a match the result slots are built here with the
                                        // lowest bit of state flipped: state 6 gives flag 7, and
                                        // state 7 gives 6.
                                        result = new Object[4];
                                        output = (int[]) (result[0] = new int[1]);
                                        int[] inputCopy = (int[]) (result[1] = new int[1]);
                                        int[] flagged = (int[]) (result[3] = new int[1]);
                                        inputCopy[0] = state;
                                        flagged[0] = state ^ 1;
                                        result[2] = null;
                                        break matched;
                                    }
                                    expectedIndex++;
                                }
                            }
                            // Reached when every entry fails both comparisons or the array is
                            // empty; control falls through to the default result.
                            break mismatch;
                        } catch (Throwable error) {
                            // Any throwable from the reflective chain, including rethrown causes,
                            // lands here and leads to the default result.
                            failure = error;
                            break failed;
                        }
                    }
                    // The matched path mixes state with its own constants through b_2.c, then
                    // applies the same shift-xor steps as the other paths.
                    int mixed = androidx.camera.core.impl.b_2.c(~(0xf7bd2c36 | state) | 0x17ad106e, 376,
                            (~(~state | 0x842d3c9) | 0xe0102c10) * -376 + ((0xe0103c58 | state) * 376 + 932754287), 16, modifier);
                    try {
                        int shifted = mixed ^ mixed << 13;
                        int shifted2 = shifted ^ shifted >>> 17;
                        output[0] = shifted2 ^ shifted2 << 5;
                        return result;
                    } catch (Throwable error) {
                        failure = error;
                    }
                }
            }
            // Default result for no match or a caught failure: flag is state unchanged, and output
            // comes from b_2.B with a third set of constants.
            Object[] result = new Object[4];
            int[] output = (int[]) (result[0] = new int[1]);
            int[] inputCopy = (int[]) (result[1] = new int[1]);
            int[] flagged = (int[]) (result[3] = new int[1]);
            inputCopy[0] = state;
            flagged[0] = state;
            result[2] = null;
            int mixed = androidx.camera.core.impl.b_2.B(~(state | 0xc653ad4) | 0x1fef93b7, 70,
                    ~(0x1fefbbf7 | state) * 70 + ((~(0x138aa963 | state) | 0xc651294) * -140 + 733194525), modifier);
            int shifted = mixed ^ mixed << 13;
            int shifted2 = shifted ^ shifted >>> 17;
            output[0] = shifted2 ^ shifted2 << 5;
            return result;
        }

        // Decodes through the character table, reading indices from bytes, ints or chars.
        private static void decryptInto(int offset, int[] codes, String charData, String byteData, Object[] decodedObjects) {
            try {
                // byteData and charData become arrays, or stay null when null; every caller passes
                // null for codes and charData and a string for byteData.
                byte[] byteValues = (byte[]) (byteData != null ? byteData.getBytes("") : byteData);
                char[] charValues = (char[]) (charData != null ? charData.toCharArray() : charData);
                CharCursor cursor = new CharCursor();
                // shuffledKey starts as the shared table but is replaced by a remapped copy, so
                // table itself is not altered.
                char[] shuffledKey = table;
                Throwable failure;
                failed: {
                    if (shuffledKey != null) {
                        int length = shuffledKey.length;
                        char[] mapped = new char[length];
                        for (int index = 0; index < length; index++) {
                            // stateB is updated per character from stateA; the value plays no part
                            // in the mapping.
                            stateB = (stateA + 65) % 128;
                            char tableChar = shuffledKey[index];
                            char charValue;
                            try {
                                Object[] args = {(int) tableChar};
                                // Each table character goes through a static int-to-Character
                                // method. lookup fetches that method from ReflectionCache by id;
                                // when it yields null, resolve builds it from numbers, a name and
                                // the parameter types.
                                Object method = ReflectionCache.lookup(260993053);
                                if (method == null) {
                                    method = ReflectionCache.resolve(886
                                            - (android.os.Process.myPid() >> 22),
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                            View.combineMeasuredStates(0, 0) + 17, -181679155, false, "",
                                            new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            mapped[index] = charValue;
                        }
                        shuffledKey = mapped;
                    }
                    // saltValue goes through a second resolved method, and its Integer result is
                    // subtracted from every looked-up character below.
                    int saltValue = salt;
                    int saltOffset;
                    try {
                        Object[] args = {saltValue};
                        Object method = ReflectionCache.lookup(-541326406);
                        if (method == null) {
                            int methodIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2055;
                            char methodKey = (char) View.MeasureSpec.getMode(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int nameLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 19;
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            method = ReflectionCache.resolve(methodIndex, methodKey, nameLength, 622442602, false,
                                    decodeString(zero, start, (byte) start), new Class[]{int.class});
                        }
                        saltOffset = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    // useFlagB is only set true, in the initializer, so every call takes this byte
                    // branch and the later branches do not run.
                    if (useFlagB) {
                        stateB = (stateA + 89) % 128;
                        // cursor.limit and the output length are the byte count; an empty byte
                        // array returns an empty string at once.
                        char[] chars = new char[cursor.limit = byteValues.length];
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            int limit = cursor.limit;
                            if (position >= limit) {
                                decodedObjects[0] = new String(chars);
                                return;
                            }
                            limit--;
                            // Reads bytes from the end: with three bytes, position 0 reads index 2
                            // and position 1 reads index 1. Each byte plus offset indexes
                            // shuffledKey, and saltOffset is subtracted from the character found.
                            chars[position] = (char) (shuffledKey[byteValues[limit - position] + offset] - saltOffset);
                            try {
                                // The loop body never changes cursor.position itself; this
                                // resolved call, given the cursor twice, must move it forward or
                                // the loop does not end.
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.lookup(-1819948553);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    int methodIndex = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1316;
                                    char methodKey = (char) TextUtils.getOffsetBefore("", 0);
                                    int nameLength = View.getDefaultSize(0, 0) + 19;
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(methodIndex, methodKey, nameLength, 1763734055, false,
                                            decodeString((byte) 52, zero, (byte) zero), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                        }
                    }
                    // Int-code path: it uses the same reverse reading as the byte path but
                    // subtracts offset, and it advances the cursor directly.
                    if (!useFlagE) {
                        char[] chars = new char[cursor.limit = codes.length];
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            int limit = cursor.limit;
                            if (position >= limit) {
                                break;
                            }
                            limit--;
                            chars[position] = (char) (shuffledKey[codes[limit - position] - offset] - saltOffset);
                            position++;
                            cursor.position = position;
                        }
                        decodedObjects[0] = new String(chars);
                        return;
                    }
                    // Char path: the parity of stateB + 9 chooses between a shifted read and the
                    // reverse subtractive read; each step again depends on the resolved call to
                    // advance the cursor.
                    char[] chars = new char[cursor.limit = charValues.length];
                    cursor.position = 0;
                    stateB = (stateA + 117) % 128;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.limit;
                        if (position >= limit) {
                            decodedObjects[0] = new String(chars);
                            return;
                        }
                        int next = stateB + 9;
                        stateA = next % 128;
                        if (next % 2 != 0) {
                            chars[position] = (char) (shuffledKey[charValues[limit >>> position] >>> offset] - saltOffset);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.lookup(-1819948553);
                                if (method == null) {
                                    int methodIndex = Color.red(0) + 1316;
                                    char methodKey = (char) KeyEvent.getDeadChar(0, 0);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int nameLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18;
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(methodIndex, methodKey, nameLength, 1763734055, false,
                                            decodeString((byte) 52, zero, (byte) zero), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                // Here a failure leaves only the inner while loop, which reaches
                                // the shared rethrow below with failure set.
                                break;
                            }
                        } else {
                            limit--;
                            chars[position] = (char) (shuffledKey[charValues[limit - position] - offset] - saltOffset);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.lookup(-1819948553);
                                if (method == null) {
                                    int methodIndex = 1316 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    char methodKey = (char) TextUtils.getCapsMode("", 0, 0);
                                    int nameLength = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(methodIndex, methodKey, nameLength, 1763734055, false,
                                            decodeString((byte) 52, zero, (byte) zero), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                        }
                    }
                }
                // A failure inside a reflective call is thrown as its cause when there is one, so
                // the underlying exception surfaces rather than the reflection wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                // Throwables, checked or not, leave through rethrow without being wrapped.
                throw rethrow(thrown);
            }
        }

        /**
         * Sets encodedKey to an empty array and keyOffset to 84; the static initializer calls this
         * before it sets the other fields.
         */
        public static void initKeys() {
            encodedKey = new byte[]{};
            keyOffset = 84;
        }

        // Decodes the data characters with two rolling keys.
        private static void decryptChars(int shift, String data, char keyChar, String secondKey, String firstKey, Object[] decodedObjects) {
            try {
                // All three string arguments become char arrays; a null key leaves its array null.
                char[] firstKeyChars = (char[]) (firstKey != null ? firstKey.toCharArray() : firstKey);
                Object secondKeyValue;
                if (secondKey != null) {
                    // stateA is updated only when secondKey is non-null.
                    stateA = (stateB + 15) % 128;
                    secondKeyValue = secondKey.toCharArray();
                } else {
                    secondKeyValue = secondKey;
                }
                char[] secondKeyChars = (char[]) secondKeyValue;
                char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
                CharCursor3 cursor = new CharCursor3();
                int firstLength = firstKeyChars.length;
                char[] modFirstKey = new char[firstLength];
                int secondLength = secondKeyChars.length;
                char[] modSecondKey = new char[secondLength];
                // Working copies of both keys are edited in place during decoding, leaving the
                // arrays made from the strings untouched.
                System.arraycopy(firstKeyChars, 0, modFirstKey, 0, firstLength);
                System.arraycopy(secondKeyChars, 0, modSecondKey, 0, secondLength);
                // The first key's first char is XORed with keyChar, and the second key's third
                // char is raised by shift, cast to char so only its low 16 bits count. This needs
                // at least one char in firstKey and three in secondKey.
                modFirstKey[0] ^= keyChar;
                modSecondKey[2] += (char) shift;
                int dataLength = dataChars.length;
                char[] resultChars = new char[dataLength];
                cursor.position = 0;
                // Each pass produces one output char; cursor.position is the only loop counter and
                // advances at the end of a successful pass.
                while (cursor.position < dataLength) {
                    stateA = (stateB + 69) % 128;
                    Throwable failure;
                    failed: {
                        int keyIndex;
                        int swapIndex;
                        try {
                            Object[] args = {cursor};
                            Object method = ReflectionCache.lookup(873914129);
                            if (method == null) {
                                int methodIndex = 2173 - (ViewConfiguration.getTapTimeout() >> 16);
                                char methodKey = (char) View.resolveSize(0, 0);
                                int nameLength = KeyEvent.keyCodeFromString("") + 19;
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(methodIndex, methodKey, nameLength, -827104063, false,
                                        decodeString((byte) 6, zero, (byte) zero), new Class[]{Object.class});
                            }
                            // keyIndex and swapIndex come from two resolved methods that each take
                            // the cursor; they index modSecondKey and modFirstKey, so their values
                            // must fit those arrays.
                            keyIndex = (Integer) ((Method) method).invoke(null, args);
                            Object[] nextArgs = {cursor};
                            Object nextMethod = ReflectionCache.lookup(-1039370225);
                            if (nextMethod == null) {
                                int methodIndex = TextUtils.indexOf("", "") + 1335;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                char methodKey = (char) (13447
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                int nameLength = 19 - View.resolveSizeAndState(0, 0, 0);
                                byte zero = (byte) 0;
                                nextMethod = ReflectionCache.resolve(methodIndex, methodKey, nameLength, 950649823, false,
                                        decodeString((byte) 10, zero, (byte) zero), new Class[]{Object.class});
                            }
                            swapIndex = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        // The product is taken in int, and any char times 32718 fits without
                        // overflow: 65535 × 32718 = 2144174130.
                        int scaled = modFirstKey[cursor.position % 4] * 32718;
                        char secondKeyChar = modSecondKey[keyIndex];
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) secondKeyChar;
                            args[1] = scaled;
                            args[0] = cursor;
                            // The third resolved method receives the cursor, the scaled first-key
                            // char and the second-key char; cursor.current is read after these
                            // calls, and this method never assigns it directly.
                            Object method = ReflectionCache.lookup(-1601527265);
                            if (method == null) {
                                int methodIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1949;
                                char methodKey = (char) (48516 - ExpandableListView.getPackedPositionType(0L));
                                int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 20;
                                byte zero = (byte) 0;
                                String methodName = decodeString((byte) 8, zero, (byte) zero);
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object.class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                method = ReflectionCache.resolve(methodIndex, methodKey, nameLength, 1513036239, false, methodName, parameterTypes);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        // The fourth method folds the scaled char at swapIndex with the second-key
                        // char at keyIndex, and its result becomes the new second-key char at
                        // swapIndex.
                        int scaledSwap = modFirstKey[swapIndex] * 32718;
                        char nextKeyChar = modSecondKey[keyIndex];
                        char mixedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) nextKeyChar;
                            args[0] = scaledSwap;
                            Object method = ReflectionCache.lookup(-1818741584);
                            if (method == null) {
                                int methodIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1567;
                                char methodKey = (char) (57245 - View.getDefaultSize(0, 0));
                                int nameLength = (ViewConfiguration.getTouchSlop() >> 8) + 27;
                                byte zero = (byte) 0;
                                String methodName = decodeString((byte) 9, zero, (byte) zero);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = ReflectionCache.resolve(methodIndex, methodKey, nameLength, 1765642080, false, methodName, parameterTypes);
                            }
                            mixedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        modSecondKey[swapIndex] = mixedChar;
                        // The first key at swapIndex takes cursor.current, so later passes see
                        // keys changed by earlier ones.
                        char current = modFirstKey[swapIndex] = cursor.current;
                        int position = cursor.position;
                        // The output char is current XOR the data char XOR three fixed terms from
                        // mask, mixKey and xorKey; the long result is narrowed to int and then to
                        // char, so only its low 16 bits remain.
                        resultChars[position] = (char) (int) (current ^ dataChars[position] ^ (mask ^ 0xe3804590e40edd44L)
                                ^ (int) (mixKey ^ 0xe3804590e40edd44L) ^ (char) (int) (xorKey ^ 0xe3804590e40edd44L));
                        cursor.position = position + 1;
                        continue;
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Written only after every character succeeds; a failure throws before
                // decodedObjects[0] is set.
                decodedObjects[0] = new String(resultChars);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast is unchecked, and T is inferred as RuntimeException at each call, so
            // checked throwables pass through callers without a throws clause; the declared return
            // type lets callers write throw rethrow(x).
            throw (T) thrown;
        }
    }
}
