/*
 * Turns encoded string constants into names at runtime and uses those names to make reflective
 * calls. decodeString runs a 16-round transform over pairs of chars, and decodeStream turns
 * entries of a char table into longs and then into chars. Both hand each arithmetic step to a
 * method that ReflectionCache looks up and keeps. createRandomState builds a four-slot state from
 * an int: with a Context it reads a list of entries through reflection, parses each one and
 * compares it with two expected objects, and the result picks the flag and the mixing call.
 * isScreenInteractive gets a system service by a decoded name. All methods read and write the same
 * unsynchronized static counters.
 */
package com.assaabloy.mobilekeys.common.closing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.runtime.state.CharCursor2;
import com.runtime.state.CounterState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Holds only static members and static state, so every caller shares the same counters, masks and
 * tables.
 */
public final class ReflectiveStringDecoder
{
    /**
     * Only buildString reads this table, and only when its count argument makes the result longer
     * than one byte; initByteTable replaces it with an empty array.
     */
    private static byte[] byteTable = null;
    /**
     * Ends up as 70 after class initialisation because initByteTable runs after the zero
     * assignment; decodeStream masks it with 0xb, which gives 2.
     */
    private static int byteSeed;
    /**
     * decodeString and decodeStream overwrite this with values derived from innerStep, so it
     * changes on every call.
     */
    private static int innerCounter;
    /**
     * Written only by decodeStream in the second phase; decodeStream reads innerStep + 7 to pick
     * which table-index formula it uses, so one call changes which branch the next call takes.
     */
    private static int innerStep;
    /**
     * Written by isScreenInteractive and read nowhere in the shown code.
     */
    private static int outerCounter;
    /**
     * Only set here to 1, so in isScreenInteractive outerStep + 33 is 34 and outerStep + 95 is 96,
     * and both are even.
     */
    private static int outerStep;
    /**
     * Mask for the second half-round of decodeString; its XOR with the constant's low 16 bits
     * gives 0x29e5 ^ 0xdd6f = 0xf48a.
     */
    private static char secondMask;
    /**
     * Passed as the last int argument to the round method when the left char is updated.
     */
    private static char secondKey;
    /**
     * Mask for the first half-round; (char) keeps the low 16 bits of the XOR, so the value used is
     * 0x115c ^ 0xdd6f = 0xcc33.
     */
    private static char firstMask;
    /**
     * Passed as the last int argument to the round method when the right char is updated.
     */
    private static char firstKey;
    /**
     * Source of decodeStream: each output char starts from an entry picked by offset and position.
     */
    private static char[] charTable;
    /**
     * Passed unchanged as the third argument of the per-char method in decodeStream.
     */
    private static long streamKey;

    static {
        // The order matters: initByteTable overwrites byteSeed, so the value that stays is 70, not
        // 0.
        byteSeed = 0;
        initByteTable();
        innerCounter = 0;
        innerStep = 1;
        outerCounter = 0;
        outerStep = 1;
        secondMask = '\u29e5';
        secondKey = '\uad86';
        firstMask = '\u115c';
        firstKey = '\uebb6';
        charTable = new char[]{};
        streamKey = 5145734273376248130L;
    }

    /**
     * Builds a string from a start value and successive byte deltas. The result length is 1 -
     * 2*count, so count 0 gives one byte and a negative count gives more. Every call in this file
     * passes count 0, so it reads no table entry.
     */
    private static String buildString(short base, int count, byte start) {
        // The first byte is 103 - base; for example base 29 gives 74 and base 2 gives 101.
        int current = 103 - base;
        byte[] table = byteTable;
        int doubled = count * 2;
        // Reads deltas from table[start*3 + 4] onwards; with start 0 the first read would be at
        // index 4.
        int index = start * 3 + 4;
        // With count -3, doubled is -6, so the array has 7 bytes and last is 6, which lets the
        // loop stop after the seventh write.
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int pos;
        if (table == null) {
            current += index;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        // Writes before checking, so even count 0 stores the first byte; each later byte is the
        // previous byte plus the next table delta.
        while (true) {
            result[pos] = (byte) current;
            if (pos == last) {
                // The hibyte constructor sets each char's high byte to 0, so a char equals its
                // byte taken as unsigned.
                return new String(result, 0);
            }
            pos++;
            current = table[index] + current;
            index++;
        }
    }

    // Slot 1 holds the value; slot 3 holds value ^ 1 when a parsed entry equals one of the two
    // expected objects, otherwise the value itself. Slot 0 holds a mixed and xorshifted value.
    public static Object[] createRandomState(Context context, int value, int modifier) {
        // Without a Context no lookup runs: the flag slot keeps the value unchanged and slot 0
        // gets the B-mixed, xorshifted value.
        if (context == null) {
            Object[] state = new Object[4];
            // Each slot is a one-element int array, so a caller can update it in place through the
            // returned Object[].
            int[] mixed = (int[]) (state[0] = new int[1]);
            int[] original = (int[]) (state[1] = new int[1]);
            int[] flag = (int[]) (state[3] = new int[1]);
            original[0] = value;
            flag[0] = value;
            state[2] = null;
            int inverted = ~value;
            // b_2.B gets bitwise combinations of value with fixed masks, the factor 168, an affine
            // term in those combinations, and modifier; only its result is used, and it is
            // xorshifted next.
            int mixedValue = b_2.B(~(value | 0x3df6fcfd) | (~(inverted | 0xc3098f02) | 0x1c0600c5), 168,
                    ~(0xdf0f8fc7 | value) * 168 + ((~(0x1d068cc5 | inverted) | 0x20f07038) * 168 + 713170975), modifier);
            int shifted = mixedValue ^ mixedValue << 13;
            int shuffled = shifted ^ shifted >>> 17;
            mixed[0] = shuffled ^ shuffled << 5;
            return state;
        }
        // Labelled blocks pick the exit: break matched runs the c-mixing path below the matched
        // block, while break noMatch and break failed both go to the default state after the outer
        // block.
        noMatch: {
            failed: {
                int[] mixed;
                Object[] state;
                Throwable failure;
                matched: {
                    try {
                        // Name lengths come from a constant plus a platform value shifted right,
                        // so the decoded length depends on what those calls return at run time.
                        int nameLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 38;
                        Object[] typeName = new Object[1];
                        // Each decode writes its result into a one-element holder array, which is
                        // then cast and interned before use.
                        decodeString("",
                                nameLength, typeName);
                        // Makes a two-slot array of the decoded class; it holds the two reference
                        // objects that each parsed entry is compared with.
                        Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) typeName[0]).intern()), 2);
                        int firstLength = 31 - ExpandableListView.getPackedPositionType(0L);
                        Object[] firstDecoded = new Object[1];
                        decodeString("",
                                firstLength, firstDecoded);
                        String firstValue = ((String) firstDecoded[0]).intern();
                        Object firstEntry;
                        try {
                            Object[] firstArgs = {firstValue};
                            int classLength = ExpandableListView.getPackedPositionChild(0L) + 39;
                            Object[] className = new Object[1];
                            decodeString("",
                                    classLength, className);
                            // Each expected object is created through the decoded class's
                            // single-String constructor, with its own decoded string.
                            firstEntry = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(firstArgs);
                        } catch (Throwable thrown) {
                            // Reflective calls wrap the callee's exception, so the cause is thrown
                            // when there is one; any throwable still ends at the outer catch and
                            // takes the failure path.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        expected[0] = firstEntry;
                        int secondLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 31;
                        Object[] secondDecoded = new Object[1];
                        decodeString("",
                                secondLength, secondDecoded);
                        String secondValue = ((String) secondDecoded[0]).intern();
                        Object secondEntry;
                        try {
                            Object[] secondArgs = {secondValue};
                            int classLength = 38 - View.MeasureSpec.getSize(0);
                            Object[] className = new Object[1];
                            decodeString("",
                                    classLength, className);
                            secondEntry = Class.forName(((String) className[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(secondArgs);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        expected[1] = secondEntry;
                        Object contextResult;
                        try {
                            // The seed is 11192 plus the sign of elapsedRealtime, so a positive
                            // uptime gives 11193, and the offset further down then becomes 0.
                            long uptime = SystemClock.elapsedRealtime();
                            char streamSeed = (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 11192);
                            int classLength = TextUtils.indexOf("", "", 0) + 23;
                            long uptimeAgain = SystemClock.elapsedRealtime();
                            int classOffset = 1 - (uptimeAgain < 0L ? -1 : uptimeAgain == 0L ? 0 : 1);
                            Object[] className = new Object[1];
                            decodeStream(streamSeed, classLength, classOffset, className);
                            Class<?> ownerClass = Class.forName(((String) className[0]).intern());
                            char methodSeed = (char) (ImageFormat.getBitsPerPixel(0) + 55832);
                            int methodLength = 17 - TextUtils.indexOf("", "");
                            int methodOffset = ExpandableListView.getPackedPositionChild(0L) + 24;
                            Object[] methodName = new Object[1];
                            decodeStream(methodSeed, methodLength, methodOffset, methodName);
                            // Calls a decoded no-arg method on the Context; its result is the
                            // receiver of the two-argument lookup further down.
                            contextResult = ownerClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        Object nameArgument;
                        try {
                            // Seed 11193 plus the platform value shifted right by 16, and the
                            // offset is the sign of AudioTrack's minimum volume.
                            char streamSeed = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 11193);
                            int classLength = Color.rgb(0, 0, 0) + 16777239;
                            float minVolume = AudioTrack.getMinVolume();
                            int classOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                            Object[] className = new Object[1];
                            decodeStream(streamSeed, classLength, classOffset, className);
                            Class<?> ownerClass = Class.forName(((String) className[0]).intern());
                            int methodLength = (ViewConfiguration.getScrollBarSize() >> 8) + 14;
                            Object[] methodName = new Object[1];
                            decodeString("",
                                    methodLength, methodName);
                            // Another no-arg method on the Context; its result becomes the first
                            // argument of the lookup.
                            nameArgument = ownerClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        Object lookupResult;
                        try {
                            // The arguments match the (String, int) parameter list used in
                            // getMethod: the second result above, then the int 64.
                            Object[] lookupArgs = new Object[2];
                            lookupArgs[1] = 64;
                            lookupArgs[0] = nameArgument;
                            char streamSeed = (char) (-1 - MotionEvent.axisFromString(""));
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            int classLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 34;
                            long uptimeNanos = SystemClock.elapsedRealtimeNanos();
                            int classOffset = (uptimeNanos < 0L ? -1 : uptimeNanos == 0L ? 0 : 1) + 39;
                            Object[] className = new Object[1];
                            decodeStream(streamSeed, classLength, classOffset, className);
                            Class<?> ownerClass = Class.forName(((String) className[0]).intern());
                            int methodLength = MotionEvent.axisFromString("") + 15;
                            Object[] methodName = new Object[1];
                            decodeString("",
                                    methodLength, methodName);
                            // Calls the decoded two-argument method on the first Context result;
                            // the value it returns is where the entry array is read from.
                            lookupResult = ownerClass.getMethod(((String) methodName[0]).intern(), String.class, int.class)
                                    .invoke(contextResult, lookupArgs);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        int resultClassLength = 30 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] resultClassName = new Object[1];
                        decodeString("",
                                resultClassLength, resultClassName);
                        Class<?> resultClass = Class.forName(((String) resultClassName[0]).intern());
                        int fieldLength = 10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        Object[] fieldName = new Object[1];
                        decodeString("", fieldLength, fieldName);
                        // Reads a public field of the decoded class by decoded name and casts it
                        // to Object[]; a null field value would throw when length is read and so
                        // take the failure path.
                        Object[] entries = (Object[]) resultClass.getField(((String) fieldName[0]).intern()).get(lookupResult);
                        int count = entries.length;
                        int index = 0;
                        // Checks the entries in order and stops at the first one that equals
                        // either expected object; index is advanced only after both candidates
                        // fail.
                        while (index < count) {
                            Object entry = entries[index];
                            // The seed comes from the thread id shifted right by 22, so it differs
                            // between threads and calls.
                            char streamSeed = (char) (android.os.Process.myTid() >> 22);
                            int typeLength = ImageFormat.getBitsPerPixel(0) + 6;
                            float complexValue = TypedValue.complexToFloat(0);
                            int typeOffset = 73 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                            Object[] typeDecoded = new Object[1];
                            decodeStream(streamSeed, typeLength, typeOffset, typeDecoded);
                            String typeValue = ((String) typeDecoded[0]).intern();
                            Object factory;
                            try {
                                Object[] factoryArgs = {typeValue};
                                long uptime = SystemClock.elapsedRealtime();
                                int classLength = 38 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                                Object[] className = new Object[1];
                                decodeString("",
                                        classLength, className);
                                Class<?> factoryClass = Class.forName(((String) className[0]).intern());
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int methodLength = 11 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1);
                                Object[] methodName = new Object[1];
                                decodeString("", methodLength, methodName);
                                // A static method taking one String, called with invoke(null, …),
                                // returns the factory object used to parse this entry's bytes.
                                factory = factoryClass.getMethod(((String) methodName[0]).intern(), String.class).invoke(null, factoryArgs);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            byte[] encoded;
                            try {
                                int classLength = 28 - Gravity.getAbsoluteGravity(0, 0);
                                Object[] className = new Object[1];
                                decodeString("",
                                        classLength, className);
                                Class<?> entryClass = Class.forName(((String) className[0]).intern());
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int methodLength = 11 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                Object[] methodName = new Object[1];
                                decodeString("", methodLength, methodName);
                                // Calls a no-arg method on the entry and casts the result to
                                // byte[], which is the input for the parse.
                                encoded = (byte[]) entryClass.getMethod(((String) methodName[0]).intern(), null).invoke(entry, null);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // The bytes are wrapped in a stream because the parse method further
                            // down is looked up with an InputStream parameter.
                            ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                            Object parsed;
                            int candidate;
                            try {
                                Object[] parseArgs = {stream};
                                int classLength = android.os.Process.getGidForName("") + 38;
                                Object[] className = new Object[1];
                                decodeString("",
                                        classLength, className);
                                Class<?> factoryClass = Class.forName(((String) className[0]).intern());
                                int methodLength = TextUtils.indexOf("", '0', 0) + 20;
                                Object[] methodName = new Object[1];
                                decodeString("",
                                        methodLength, methodName);
                                // Calls the factory's decoded parse method on the stream;
                                // candidate is reset to 0 here so the comparison loop starts at
                                // expected[0].
                                parsed = factoryClass.getMethod(((String) methodName[0]).intern(), InputStream.class).invoke(factory, parseArgs);
                                candidate = 0;
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            // Tries both expected objects against one parsed entry; when both
                            // fail, index moves on and the loop moves to the next entry.
                            while (true) {
                                if (candidate >= 2) {
                                    index++;
                                    break;
                                }
                                Object expectedEntry = expected[candidate];
                                Object actual;
                                try {
                                    int classLength = 34 - View.resolveSize(0, 0);
                                    Object[] className = new Object[1];
                                    decodeString("",
                                            classLength, className);
                                    Class<?> parsedClass = Class.forName(((String) className[0]).intern());
                                    char methodSeed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                    int methodLength = TextUtils.lastIndexOf("", '0') + 24;
                                    int methodOffset = KeyEvent.keyCodeFromString("") + 78;
                                    Object[] methodName = new Object[1];
                                    // The method name is decoded again for each candidate, so a
                                    // lookup failure can occur on either pass.
                                    decodeStream(methodSeed, methodLength, methodOffset, methodName);
                                    actual = parsedClass.getMethod(((String) methodName[0]).intern(), null).invoke(parsed, null);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                // equals is called on the expected object, which its constructor
                                // returned and so is not null; a null from the parsed entry just
                                // counts as no match.
                                if (expectedEntry.equals(actual)) {
                                    // On a match the flag slot gets value ^ 1, so the low bit of
                                    // the flag differs from the original value.
                                    state = new Object[4];
                                    mixed = (int[]) (state[0] = new int[1]);
                                    int[] original = (int[]) (state[1] = new int[1]);
                                    int[] flag = (int[]) (state[3] = new int[1]);
                                    original[0] = value;
                                    flag[0] = value ^ 1;
                                    state[2] = null;
                                    // Leaves both loops at once; slot 0 is still empty and is
                                    // filled by the c-mixing code after the matched block.
                                    break matched;
                                }
                                candidate++;
                            }
                        }
                        // Reached only after every entry was checked without a match; it skips the
                        // c-mixing path and builds the default state.
                        break noMatch;
                    } catch (Throwable thrown) {
                        // Any throwable from a lookup, decode, cast or invocation lands here and
                        // results in the default state rather than reaching the caller.
                        failure = thrown;
                        break failed;
                    }
                }
                int inverted = ~value;
                int masked = ~(0xe365eab9 | value);
                // The matched path uses b_2.c with factor 575, weights -575 and 1150, and an extra
                // argument 16, so slot 0 differs from the other paths for the same inputs.
                int mixedValue = b_2.c(~(inverted | 0x355cef1) | ~(0xfcaa310e | value), 575,
                        (masked | ~(0x1c9a1546 | inverted)) * -575 + ((~(0xfcaa310e | inverted) | masked) * 1150 + 1679707310), 16, modifier);
                try {
                    // xorshift of the mixed value
                    int shifted = mixedValue ^ mixedValue << 13;
                    int shuffled = shifted ^ shifted >>> 17;
                    mixed[0] = shuffled ^ shuffled << 5;
                    return state;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
            }
        }
        // The default state serves both no match and failure: the flag equals value, and slot 0
        // comes from b_2.B with factor 988 and its own masks.
        Object[] state = new Object[4];
        int[] mixed = (int[]) (state[0] = new int[1]);
        int[] original = (int[]) (state[1] = new int[1]);
        int[] flag = (int[]) (state[3] = new int[1]);
        original[0] = value;
        flag[0] = value;
        state[2] = null;
        int inverted = ~value;
        int mixedValue = b_2.B(~(value | 0x16daff17) | 0x16cae307 | ~(0xe92500e8 | inverted), 988,
                (~(0x36cae34f | inverted) | 0xc92500a0) * -1976 + ((value | 0x16cae307) * 988 - 55256625), modifier);
        // Same xorshift triple (13, 17, 5) as the other two paths, so only the mixing call differs
        // between outcomes.
        int shifted = mixedValue ^ mixedValue << 13;
        int shuffled = shifted ^ shifted >>> 17;
        mixed[0] = shuffled ^ shuffled << 5;
        return state;
    }
    
    /**
     * Returns whether the PowerManager found under a decoded service name reports the screen as
     * interactive; a null context throws from getSystemService.
     */
    public static boolean isScreenInteractive(Context context) {
        // outerStep is 1, so step is 34, outerCounter becomes 34, and the even branch below runs.
        int step = outerStep + 33;
        outerCounter = step % 128;
        Object serviceName;
        if (step % 2 != 0) {
            // Java masks an int shift count to five bits, so >>> 112 shifts by 16, the same as the
            // other branch.
            int nameLength = 3 - (ViewConfiguration.getTapTimeout() >>> 112);
            Object[] decoded = new Object[1];
            decodeString("", nameLength, decoded);
            serviceName = decoded[0];
        } else {
            int nameLength = 5 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] decoded = new Object[1];
            decodeString("", nameLength, decoded);
            serviceName = decoded[0];
        }
        // The decoded name must map to a PowerManager; any other service type would make the cast
        // throw ClassCastException.
        boolean interactive = ((PowerManager) context.getSystemService(((String) serviceName).intern())).isInteractive();
        // With outerStep at 1, nextStep is 96 and even, so the method returns the interactive
        // flag.
        int nextStep = outerStep + 95;
        outerCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return interactive;
    }
    
    // Decodes the input two chars at a time, running 16 rounds per pair through reflectively loaded helpers.
    private static void decodeString(String encoded, int length, Object[] out) {
        try {
            // Updates the shared counter on entry; the value depends only on innerStep, which
            // decodeStream writes.
            innerCounter = (innerStep + 35) % 128;
            // A null input stays null through the cast, and reading its length then throws; the
            // outer catch passes that on through rethrow.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharCursor2 cursor = new CharCursor2();
            char[] decoded = new char[source.length];
            // The cursor is the loop index; the reflective call after each block is what moves it
            // forward.
            cursor.position = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int pos = cursor.position;
                if (pos >= source.length) {
                    break;
                }
                // Reads two chars per block, so the input length must be even or source[pos + 1]
                // throws on the last char.
                block[0] = source[pos];
                pos++;
                block[1] = source[pos];
                // sum is a full int: it starts at 58224 and drops by 40503 per round, reaching
                // 17721, then -22782, and -589824 after 16 rounds.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        innerCounter = (innerStep + 93) % 128;
                        char right = block[1];
                        char left = block[0];
                        // By Java precedence this is (left + sum) XOR ((left << 4) + maskedValue),
                        // where maskedValue is 0xcc33 as derived at firstMask.
                        int leftMix = left + sum ^ (left << 4) + (char) (int) (ReflectiveStringDecoder.firstMask ^ 0xd06548e6dc7ddd6fL);
                        int leftShift = left >>> 5;
                        char leftKey = ReflectiveStringDecoder.firstKey;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) leftKey;
                            args[2] = leftShift;
                            args[1] = leftMix;
                            args[0] = (int) right;
                            // ReflectionCache.get returns the round method when it is already
                            // cached; only on a null result are the load parameters computed and
                            // load called.
                            Object method = ReflectionCache.get(-272792009);
                            if (method == null) {
                                int loadIndex = 2172 - MotionEvent.axisFromString("");
                                char loadKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                int loadLength = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                byte zero = (byte) 0;
                                // The method name comes from buildString with count 0, so it is a
                                // single char computed from 103 - 29.
                                String methodName = buildString((byte) 29, zero, (byte) zero);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = ReflectionCache.load(loadIndex, loadKey, loadLength, 353910247, false, methodName, parameterTypes);
                            }
                            // The round method returns a Character that becomes the new right
                            // char; its arguments are the old right char, the mix, the shift and
                            // the key.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[1] = newRight;
                        char currentLeft = block[0];
                        // The second half-round uses the updated right char, not the original one,
                        // so the two half-rounds must run in this order.
                        int rightMix = newRight + sum ^ (newRight << 4) + (char) (int) (ReflectiveStringDecoder.secondMask ^ 0xd06548e6dc7ddd6fL);
                        int rightShift = newRight >>> 5;
                        char rightKey = ReflectiveStringDecoder.secondKey;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) rightKey;
                            args[2] = rightShift;
                            args[1] = rightMix;
                            args[0] = (int) currentLeft;
                            Object method = ReflectionCache.get(-272792009);
                            if (method == null) {
                                int loadIndex = 2173 - View.resolveSizeAndState(0, 0, 0);
                                char loadKey = (char) View.resolveSize(0, 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int loadLength = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                String methodName = buildString((byte) 29, zero, (byte) zero);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = ReflectionCache.load(loadIndex, loadKey, loadLength, 353910247, false, methodName, parameterTypes);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // The left char is written only after the right char is updated, so one
                        // round changes both halves of the block in turn.
                        block[0] = newLeft;
                        // Each round lowers sum by 40503, so every round feeds a different sum
                        // into the mixes.
                        sum -= 40503;
                        round++;
                        innerCounter = (innerStep + 95) % 128;
                        continue;
                    }
                    // The finished pair is stored at the block's start position before the cursor
                    // moves; storing it after the advance would place it in the next block's
                    // slots.
                    int start = cursor.position;
                    decoded[start] = block[0];
                    decoded[start + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        // The same cursor object fills both parameters of the advance method,
                        // which is looked up with two Object parameters.
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.get(911182591);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int loadIndex = 1409 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            char loadKey = (char) TextUtils.getCapsMode("", 0, 0);
                            int loadLength = TextUtils.indexOf("", '0', 0, 0) + 20;
                            byte zero = (byte) 0;
                            method = ReflectionCache.load(loadIndex, loadKey, loadLength, -857067217, false,
                                    buildString((byte) 28, zero, (byte) zero), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Restarts the outer loop, which reads the cursor position again; if the
                        // position did not change, the same block would be processed again.
                        continue blocks;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Reached only through a break out of a failed reflective call; the cause is
                // thrown when there is one so the callee's exception is the one raised.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length chars are kept; new String throws if length is negative or
            // greater than the decoded array.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables pass out of a method that declares none.
            throw rethrow(thrown);
        }
    }
    
    /**
     * Resets the byte table and seed; the static initializer calls it, and calling it again leaves
     * byteSeed at 70.
     */
    public static void initByteTable() {
        byteTable = new byte[]{};
        byteSeed = 70;
    }
    
    /**
     * Fills values[0..length-1] first, each from a table char, a Long conversion and a
     * four-argument method with key, position and streamKey. It then casts each value to a char. A
     * counter object that reflective calls advance drives both passes, and length 0 returns an
     * empty string straight away.
     */
    private static void decodeStream(char key, int length, int offset, Object[] out) {
        try {
            CounterState counter = new CounterState();
            // Holds a full long per position; only the low 16 bits reach the output.
            long[] values = new long[length];
            counter.position = 0;
            Throwable failure;
            while (true) {
                int pos = counter.position;
                // The first pass is done once every position has a value; the counter is reset to
                // 0 for the char pass.
                if (pos >= length) {
                    char[] chars = new char[length];
                    counter.position = 0;
                    while (true) {
                        int charPos = counter.position;
                        if (charPos >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // Updates innerStep, which the next call of this method reads to pick its
                        // table-index branch.
                        innerStep = (innerCounter + 105) % 128;
                        // The narrowing cast keeps the low 16 bits of each decoded long.
                        chars[charPos] = (char) (int) values[charPos];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            // Both passes advance the counter with this same cached method (id
                            // 1407338989).
                            Object method = ReflectionCache.get(1407338989);
                            if (method == null) {
                                method = ReflectionCache.load(android.os.Process.getGidForName("")
                                        + 836, (char) (4650 - Color.argb(0, 0, 0, 0)),
                                        16 - TextUtils.lastIndexOf("", '0', 0), -1454902723, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // The branch depends on innerStep, which earlier calls set, so the formula used
                // for the table index can change between calls.
                int step = innerStep + 7;
                innerCounter = step % 128;
                if (step % 2 != 0) {
                    // This branch indexes the table by offset / pos, so at pos 0 the integer
                    // division throws ArithmeticException and the failure path runs.
                    char tableChar = ReflectiveStringDecoder.charTable[offset / pos];
                    Long tableValue;
                    try {
                        Object[] args = {(int) tableChar};
                        Object method = ReflectionCache.get(54395820);
                        if (method == null) {
                            float complexValue = TypedValue.complexToFloat(0);
                            int loadIndex = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 1734;
                            char loadKey = (char) (34815 - ExpandableListView.getPackedPositionGroup(0L));
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int loadLength = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 18;
                            // byteSeed 70 & 0xb is 2, so nameCount is 0 and buildString returns
                            // one char computed from 103 - 2.
                            byte nameBase = (byte) (byteSeed & 0xb);
                            byte nameCount = (byte) (nameBase - 2);
                            method = ReflectionCache.load(loadIndex, loadKey, loadLength, -107235204, false,
                                    buildString(nameBase, nameCount, (byte) nameCount), new Class[]{int.class});
                        }
                        // The cached method takes the table char as an int and returns a Long,
                        // which is the first argument of the next call.
                        tableValue = (Long) ((Method) method).invoke(null, args);
                        tableValue.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long index = pos;
                    long keyValue = ReflectiveStringDecoder.streamKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        // The arguments match the (long, long, long, int) signature loaded further
                        // down: table value, position, streamKey, then the key char as an int.
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = index;
                        args[0] = tableValue;
                        Object method = ReflectionCache.get(-1788821173);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            int loadIndex = 1130 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            char loadKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 38425);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int loadLength = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            byte zero = (byte) 0;
                            byte zeroCount = zero;
                            String methodName = buildString(zero, zeroCount, (byte) zeroCount);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = ReflectionCache.load(loadIndex, loadKey, loadLength, 1875212955, false, methodName, parameterTypes);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Stores the result at the current position before the counter moves, so
                    // values lines up with counter positions.
                    values[pos] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = ReflectionCache.get(1407338989);
                        if (method == null) {
                            int loadIndex = View.getDefaultSize(0, 0) + 835;
                            float complexValue = TypedValue.complexToFloat(0);
                            method = ReflectionCache.load(loadIndex,
                                    (char) ((complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 4650),
                                    TextUtils.lastIndexOf("", '0') + 18, -1454902723, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Goes back to the outer loop, which reads the counter again to choose the
                        // next position or finish the first pass.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    // The even branch uses offset + pos, so with offset 73 the entries start at
                    // charTable[73].
                    char tableChar = ReflectiveStringDecoder.charTable[offset + pos];
                    Long tableValue;
                    try {
                        Object[] args = {(int) tableChar};
                        Object method = ReflectionCache.get(54395820);
                        if (method == null) {
                            int loadIndex = 1734 - Color.argb(0, 0, 0, 0);
                            float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char loadKey = (char) (34815
                                    - (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1));
                            int loadLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19;
                            byte nameBase = (byte) (byteSeed & 0xb);
                            byte nameCount = (byte) (nameBase - 2);
                            method = ReflectionCache.load(loadIndex, loadKey, loadLength, -107235204, false,
                                    buildString(nameBase, nameCount, (byte) nameCount), new Class[]{int.class});
                        }
                        tableValue = (Long) ((Method) method).invoke(null, args);
                        tableValue.longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long index = pos;
                    long keyValue = ReflectiveStringDecoder.streamKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = index;
                        args[0] = tableValue;
                        Object method = ReflectionCache.get(-1788821173);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int loadIndex = 1132 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            char loadKey = (char) (38425 - (KeyEvent.getMaxKeyCode() >> 16));
                            int loadLength = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            byte zero = (byte) 0;
                            byte zeroCount = zero;
                            String methodName = buildString(zero, zeroCount, (byte) zeroCount);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method = ReflectionCache.load(loadIndex, loadKey, loadLength, 1875212955, false, methodName, parameterTypes);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    values[pos] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = ReflectionCache.get(1407338989);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ReflectionCache.load(836
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (4650 - ExpandableListView.getPackedPositionType(0L)),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17, -1454902723, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            // Every break lands here with failure set; the cause, if any, is thrown, and the outer
            // catch passes it through rethrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the compiler lets a checked throwable
        // through, and the cast is erased at run time; the method never returns, and its return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
