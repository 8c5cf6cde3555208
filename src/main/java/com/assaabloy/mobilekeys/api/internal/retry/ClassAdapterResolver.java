/*
 * Hands a provider's adapters to an executor once, as a Runnable, and offers a static
 * evaluate(input, key) that probes the runtime and returns a four-slot result. evaluate runs its
 * checks in a fixed order: two reflective boolean probes, then a reflectively fetched long tested
 * against input-derived masks, then first lines read from three files. The first check that fires
 * returns early, with slot 3 set to input XOR a constant for that branch. decodeString,
 * decodeMethodName and decodeByteString build the class, method, path, expected-text and message
 * strings, and the reflective helpers they call are cached through ReflectionCache. The static
 * counter pairs are rewritten mod 128 along most paths and are shared by every instance and
 * caller.
 */
package com.assaabloy.mobilekeys.api.internal.retry;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.lorrivel.state.CharDecodeState;

/**
 * On the first run takes the adapters from an {@link AdapterResolver} and hands them to the
 * executor; any later run throws an {@link IllegalStateException}.
 */
public class ClassAdapterResolver implements Runnable {

    /**
     * Delta table read by decodeByteString; it is replaced, together with decodeIndexA, by
     * initDecodeValuesA.
     */
    private static byte[] decodeValuesA = null;
    private static int decodeIndexA = 0;
    /**
     * Delta table read by decodeMethodName; it is replaced, together with decodeIndexB, by
     * initDecodeValuesB.
     */
    private static byte[] decodeValuesB = null;
    private static int decodeIndexB = 0;
    /**
     * decodeString rewrites this pair as (other + constant) % 128, so once touched each holds
     * 0..127; neither value feeds into the decoded text.
     */
    private static int decodeCounter;
    private static int decodeCounterStep;
    /**
     * evaluate and run rewrite this pair the same way. run reads flowCounter to decide whether it
     * throws after submitting its task, so these values do change behaviour.
     */
    private static int flowCounter;
    private static int flowCounterStep;
    /**
     * Grid alphabet for decodeString. Each entry goes through a reflective char mapping first, and
     * the result is indexed as row * width + column.
     */
    private static char[] decodeValuesC;
    /**
     * Raw grid width. decodeString maps it through the same reflective call to get keyValue, the
     * number of columns per row.
     */
    private static char decodeValuesD;
    /**
     * Run-once flag. It is set before the executor call, so a second run takes the throwing branch
     * even if execute itself failed.
     */
    private boolean started = false;
    /**
     * Not final, because run clears it after the single handoff.
     */
    private AdapterResolver provider;
    private final Executor executor;

    static {
        // Both counter pairs start at 0 and 1. So, with no other call in between, the first run
        // computes flowCounter = (1 + 53) % 128 = 54.
        initDecodeValuesB();
        decodeCounter = 0;
        decodeCounterStep = 1;
        initDecodeValuesA();
        flowCounter = 0;
        flowCounterStep = 1;
        // decodeString reads both of these on every call, so they must be assigned before any
        // decoding happens.
        decodeValuesC = new char[]{};
        decodeValuesD = '\u3bfd';
    }

    // Builds a method name from the deltas stored in decodeValuesB.
    private static String decodeMethodName(short lengthSeed, int offsetSeed, byte valueSeed) {
        // Each output byte is the previous one minus the next table delta. The first byte is 78 -
        // valueSeed and is written before any table read.
        byte[] data = decodeValuesB;
        int value = 78 - valueSeed;
        // Length shrinks as lengthSeed grows. lengthSeed 0 gives 1 byte, so the loop returns after
        // one write and never reads data; with valueSeed 6, as decodeString passes, that byte is
        // 78 - 6 = 72.
        int length = 1 - lengthSeed * 4;
        int position = offsetSeed * 3 + 4;
        byte[] out = new byte[length];
        int index;
        // With no table, the start value is lowered by the start position and the read position
        // moves one past it.
        if (data == null) {
            int next = position;
            next++;
            index = 0;
            value = -position + value;
            position = next;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (++index == length) {
                // The hibyte form of the String constructor puts 0 in each char's high byte, so
                // each char equals its byte & 0xff.
                return new String(out, 0);
            }
            byte delta = data[position];
            position++;
            // The delta is subtracted, so a negative delta raises the next byte.
            value = -delta + value;
        }
    }

    /**
     * @param provider The {@link AdapterResolver} whose adapters are handed on.
     * @param executor The executor that receives the follow-up task.
     */
    public ClassAdapterResolver(AdapterResolver provider, Executor executor) {
        // Neither argument is checked here; a null provider only surfaces on the first run, when
        // getAdapters is called on it.
        this.provider = provider;
        this.executor = executor;
    }

    /**
     * Returns four slots: a mixed hash, the input, an optional line read from a file and a result code.
     */
    public static Object[] evaluate(int input, int key) {
        // Any Throwable, including checked ones from reflection and file reads, is rethrown
        // unchanged through sneakyThrow at the end.
        try {
            Object[] result;
            // Labels route control. Breaking resolved skips the exception fallback with a result
            // already built; breaking fallback, or leaving the while loop with break, lands in the
            // input ^ 2 fallback below.
            resolved: {
                fallback: {
                    String[] methodNames;
                    int index;
                    Exception error;
                    try {
                        // Both method names are decoded and interned before any probe. If decoding
                        // throws, no probe runs and the result gets code input ^ 2.
                        int length = (android.os.Process.myPid() >> 22) + 19;
                        byte offset = (byte) (120 - TextUtils.indexOf("", '0', 0));
                        methodNames = new String[2];
                        Object[] decoded = new Object[1];
                        decodeString(length, offset, "",
                                decoded);
                        methodNames[0] = ((String) decoded[0]).intern();
                        int length1 = View.MeasureSpec.makeMeasureSpec(0, 0) + 18;
                        byte offset1 = (byte) (97 - TextUtils.indexOf("", '0', 0));
                        Object[] decoded1 = new Object[1];
                        decodeString(length1, offset1, "",
                                decoded1);
                        methodNames[1] = ((String) decoded1[0]).intern();
                        // index walks methodNames in order; a probe whose method returns false
                        // moves on to the next.
                        index = 0;
                    } catch (Exception e) {
                        error = e;
                        break fallback;
                    }
                    while (true) {
                        checkNext: {
                            int[] hashSlot;
                            try {
                                // Both probes returned false. A neutral result is built whose code
                                // equals input, so the later checks still run.
                                if (index < 2) {
                                    break checkNext;
                                }
                                result = new Object[4];
                                hashSlot = (int[]) (result[0] = new int[1]);
                                int[] inputSlot = (int[]) (result[1] = new int[1]);
                                int[] codeSlot = (int[]) (result[3] = new int[1]);
                                inputSlot[0] = input;
                                codeSlot[0] = input;
                                result[2] = null;
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                            // Slot 0 takes the 13/17/5 xorshift of a value mixed from input and
                            // key. The same three shift steps finish the hash in every branch.
                            int mixed = androidx.camera.core.impl.b_2.B(0x16064154 | ~(0x9e9a2e3 | ~input), 56,
                                    (~(input | 0x16064154) | 0x9e9a2e3) * 56 + 535811695, key);
                            int shifted = mixed ^ mixed << 13;
                            int shifted1 = shifted ^ shifted >>> 17;
                            int hash = shifted1 ^ shifted1 << 5;
                            try {
                                hashSlot[0] = hash;
                                // Leaving with the neutral result: the code check after the
                                // labelled blocks sees code == input and carries on.
                                break resolved;
                            } catch (Exception e) {
                                error = e;
                                break;
                            }
                        }
                        flowCounterStep = (flowCounter + 31) % 128;
                        try {
                            // The class name is decoded again for each probe. getMethod with a
                            // null parameter list finds a public no-argument method, and its
                            // result is unboxed to boolean, so a null return throws and ends in
                            // the input ^ 2 fallback.
                            String methodName = methodNames[index];
                            int length = 16 - View.getDefaultSize(0, 0);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            byte offset = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                    + 107);
                            Object[] decoded = new Object[1];
                            decodeString(length, offset, "",
                                    decoded);
                            Class target = Class.forName(((String) decoded[0]).intern());
                            if (!(Boolean) target.getMethod(methodName, null).invoke(target, null)) {
                                index++;
                                continue;
                            }
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                        // A probe returned true, so code becomes input ^ 1. That differs from
                        // input, so evaluate returns this result right after the labels.
                        int step = flowCounterStep = (flowCounter + 7) % 128;
                        int code = input ^ 1;
                        int[] hashSlot;
                        try {
                            result = new Object[4];
                            hashSlot = (int[]) (result[0] = new int[1]);
                            int[] inputSlot = (int[]) (result[1] = new int[1]);
                            int[] codeSlot = (int[]) (result[3] = new int[1]);
                            inputSlot[0] = input;
                            codeSlot[0] = code;
                            result[2] = null;
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                        int inverted = ~input;
                        int mixed = androidx.camera.core.impl.b_2.c(~(inverted | 0xd2da0a99) | 0xd241126, 983,
                                (~(0xd36112e | inverted) | 0xd2da0a99) * -983 + 1303428300, 16, key);
                        int shifted = mixed ^ mixed << 13;
                        int shifted1 = shifted ^ shifted >>> 17;
                        int hash = shifted1 ^ shifted1 << 5;
                        try {
                            hashSlot[0] = hash;
                        } catch (Exception e) {
                            error = e;
                            break;
                        }
                        flowCounter = (step + 55) % 128;
                        break resolved;
                    }
                }
                // Reached only after an exception in name decoding or in a probe. Code input ^ 2
                // marks that case, and the caught exception is not rethrown.
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] inputSlot = (int[]) (result[1] = new int[1]);
                int[] codeSlot = (int[]) (result[3] = new int[1]);
                inputSlot[0] = input;
                codeSlot[0] = input ^ 2;
                result[2] = null;
                int inverted = ~input;
                int mixed = androidx.camera.core.impl.b_2.c(~(inverted | 0xecfae839) | 0x13051386, 983,
                        (~(0xf315338e | inverted) | 0xecfae839) * -983 + 249798540, 16, key);
                int shifted = mixed ^ mixed << 13;
                int shifted1 = shifted ^ shifted >>> 17;
                hashSlot[0] = shifted1 ^ shifted1 << 5;
            }
            // Every code built above is input XOR a nonzero constant, except the neutral one. So
            // only the path where both probes returned false falls through to the time check.
            if (input != ((int[]) result[3])[0]) {
                return result;
            }
            long timestamp;
            try {
                // The no-argument method is looked up in ReflectionCache by id and resolved with a
                // decoded name only on a miss; its Long result is the value tested below.
                Object method = ReflectionCache.find(-1343707997);
                if (method == null) {
                    int id = ExpandableListView.getPackedPositionType(0L) + 2153;
                    char tag = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int length = TextUtils.indexOf("", '0', 0) + 21;
                    byte zero = (byte) 0;
                    byte zero1 = (byte) zero;
                    Object[] decoded = new Object[1];
                    decodeByteString(zero, zero1, (byte) zero1, decoded);
                    method = ReflectionCache.resolve(id, tag, length, 1431117683, false, (String) decoded[0],
                            new Class[0]);
                }
                // invoke with a null receiver treats the method as static, and the unboxing throws
                // if it returns null.
                timestamp = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps failures in InvocationTargetException, so the cause, when
                // present, is rethrown instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The longs below combine timestamp, input and a constant, with ^ -1 standing for NOT.
            // Their weighted sum is mixedTime, whose high and low 32-bit halves feed the test that
            // follows.
            long constant = 496019636;
            long allBits = -1;
            long notTimestamp = timestamp ^ allBits;
            long wideInput = input;
            long notConstantOrInput = (constant | wideInput) ^ allBits;
            long factor = 407;
            long notConstant = constant ^ allBits;
            long notEither = (notConstant | timestamp) ^ allBits;
            long mixedTime = factor * ((timestamp | wideInput) ^ allBits | (notEither | (notConstant | wideInput) ^ allBits))
                    + (((notTimestamp | wideInput ^ allBits) ^ allBits | notEither | notConstantOrInput) * factor
                    + (-814 * ((notTimestamp | constant) ^ allBits | notConstantOrInput) + (408 * timestamp + -813 * constant)))
                    + 318233389;
            int inverted = ~input;
            Object[] timeResult;
            // The high half is ANDed with one input-derived mask and the low half with another.
            // The branch fires only when the OR of the two is exactly 1, and it gives code input ^
            // 0xa.
            if (((int) (mixedTime >> 32) & (~(0xc2230693 | input) | 0x93874f17) * 519 + ((~(0xee7bb6fb | inverted)
                    | ~(0xd3a74f97 | input)) * -519 + ((~(0x6c78b0e8 | inverted) | 0xc2230693) * 519 - 1453938172))
                    | (int) mixedTime & (~(0xe949ef01 | input) | 0x12961056 | ~(0x97bf99ff | inverted)) * 521
                    + ((0x939f9957 | input) * 521 + ((~(inverted | 0x939f9957) | 0x16b610fe) * -1042 + 1930374452))) == 1) {
                flowCounterStep = (flowCounter + 9) % 128;
                timeResult = new Object[4];
                int[] hashSlot = (int[]) (timeResult[0] = new int[1]);
                int[] inputSlot = (int[]) (timeResult[1] = new int[1]);
                int[] codeSlot = (int[]) (timeResult[3] = new int[1]);
                inputSlot[0] = input;
                codeSlot[0] = input ^ 0xa;
                timeResult[2] = null;
                int masked = 0x2a00735b | inverted;
                int mixed = androidx.camera.core.impl.b_2.c(~masked | 0x20007058, 495, masked * 495 + 1058450430, 16, key);
                int shifted = mixed ^ mixed << 13;
                int shifted1 = shifted ^ shifted >>> 17;
                hashSlot[0] = shifted1 ^ shifted1 << 5;
            } else {
                // Test not met: code stays equal to input, so the file checks run next.
                timeResult = new Object[4];
                int[] hashSlot = (int[]) (timeResult[0] = new int[1]);
                int[] inputSlot = (int[]) (timeResult[1] = new int[1]);
                int[] codeSlot = (int[]) (timeResult[3] = new int[1]);
                inputSlot[0] = input;
                codeSlot[0] = input;
                timeResult[2] = null;
                int masked = ~(0x3857defc | input);
                int mixed = androidx.camera.core.impl.b_2.B(~(0x1857debc | inverted), 713,
                        masked * 1426 + ((~(0xc7b83d0b | inverted) | 0x1847c2b4 | masked) * -713 - 1400292816), key);
                int shifted = mixed ^ mixed << 13;
                int shifted1 = shifted ^ shifted >>> 17;
                hashSlot[0] = shifted1 ^ shifted1 << 5;
                flowCounterStep = (flowCounter + 77) % 128;
            }
            // Only the branch where code equals input continues; input ^ 0xa always differs from
            // input.
            if (input != ((int[]) timeResult[3])[0]) {
                return timeResult;
            }
            // firstLine survives only if the first file is readable, has a first line, and that
            // line differs from the decoded expected text. A match, an unreadable file or any
            // exception leaves it null.
            String firstLine;
            lineKept: {
                lineDropped: {
                    try {
                        int length = 40 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        byte offset = (byte) (24 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                        Object[] decoded = new Object[1];
                        decodeString(length, offset, "",
                                decoded);
                        String path = ((String) decoded[0]).intern();
                        File file = new File(path);
                        // When canRead is false the read is skipped and control falls through to
                        // the null assignment.
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            boolean matches;
                            try {
                                // readLine returns null for an empty file, and equals called on
                                // null throws. The catch closes both readers and rethrows, and the
                                // outer catch then treats that as no line.
                                firstLine = bufferedReader.readLine();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int expectedLength = 4 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                byte expectedOffset = (byte) (110 - (ViewConfiguration.getTouchSlop() >> 8));
                                Object[] expected = new Object[1];
                                decodeString(expectedLength, expectedOffset, "", expected);
                                matches = firstLine.equals(((String) expected[0]).intern());
                            } catch (Throwable e) {
                                reader.close();
                                bufferedReader.close();
                                throw e;
                            }
                            // Breaking lineKept skips the null assignment, so the non-matching
                            // line is the one kept.
                            if (!matches) {
                                reader.close();
                                bufferedReader.close();
                                break lineKept;
                            }
                            reader.close();
                            bufferedReader.close();
                            // A matching line is dropped: breaking lineDropped reaches firstLine =
                            // null.
                            break lineDropped;
                        }
                    } catch (Exception e) {
                        break lineDropped;
                    }
                    flowCounter = (flowCounterStep + 103) % 128;
                }
                firstLine = null;
            }
            // flagMatches is whether a second file's first line equals decoded text; an unreadable
            // file or any exception gives false.
            boolean flagMatches;
            flagRead: {
                flagMissing: {
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 31;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        byte offset = (byte) (110 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                        Object[] decoded = new Object[1];
                        decodeString(length, offset, "",
                                decoded);
                        String path = ((String) decoded[0]).intern();
                        File file = new File(path);
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                int expectedLength = View.resolveSizeAndState(0, 0, 0) + 1;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                byte expectedOffset = (byte) ((degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 89);
                                Object[] expected = new Object[1];
                                decodeString(expectedLength, expectedOffset, "", expected);
                                flagMatches = line.equals(((String) expected[0]).intern());
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                            break flagRead;
                        }
                    } catch (Exception e) {
                        break flagMissing;
                    }
                    flowCounter = (flowCounterStep + 31) % 128;
                }
                flagMatches = false;
            }
            // The third file is read only when the second one matched. Both must match, and
            // firstLine must be non-null, for the line result.
            if (flagMatches) {
                boolean secondMatches;
                secondRead: {
                    secondMissing: {
                        try {
                            int length = TextUtils.indexOf("", "", 0) + 36;
                            byte offset = (byte) (TextUtils.indexOf("", '0', 0, 0) + 87);
                            Object[] decoded = new Object[1];
                            decodeString(length, offset, "",
                                    decoded);
                            String path = ((String) decoded[0]).intern();
                            File file = new File(path);
                            // The 52/63 ternary reduces to file.canRead().
                            if ((!file.canRead() ? 52 : 63) != 52) {
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int expectedLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
                                    byte expectedOffset = (byte) (89 - ExpandableListView.getPackedPositionType(0L));
                                    Object[] expected = new Object[1];
                                    decodeString(expectedLength, expectedOffset, "", expected);
                                    secondMatches = line.equals(((String) expected[0]).intern());
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                                break secondRead;
                            }
                        } catch (Exception e) {
                            break secondMissing;
                        }
                        flowCounterStep = (flowCounter + 109) % 128;
                    }
                    secondMatches = false;
                }
                // Code input ^ 0x14 marks this branch, and slot 2 carries the kept first line.
                // This is the only branch that puts a non-null value in slot 2.
                if (secondMatches && firstLine != null) {
                    flowCounter = (flowCounterStep + 13) % 128;
                    Object[] lineResult = new Object[4];
                    int[] hashSlot = (int[]) (lineResult[0] = new int[1]);
                    int[] inputSlot = (int[]) (lineResult[1] = new int[1]);
                    int[] codeSlot = (int[]) (lineResult[3] = new int[1]);
                    inputSlot[0] = input;
                    codeSlot[0] = input ^ 0x14;
                    lineResult[2] = firstLine;
                    int mixed = androidx.camera.core.impl.b_2.c(~(input | 0xffffdbc7) | (~(inverted | 0x3e82e7d) | ~(0x1c07b5ba | inverted)),
                            568,
                            (~(0xe3f84a45 | input) | ~(0xfc17d182 | input) | ~(0x1fefbfff | inverted)) * -568
                            + ((~(0xe3f84a45 | inverted) | 0x2438 | ~(0xfc17d182 | inverted)) * -1136 - 63816129), 16, key);
                    int shifted = mixed ^ mixed << 13;
                    int shifted1 = shifted ^ shifted >>> 17;
                    hashSlot[0] = shifted1 ^ shifted1 << 5;
                    return lineResult;
                }
            }
            // No check fired: code equals input and slot 2 is null, so a caller comparing slot 3
            // with slot 1 sees that no branch was taken.
            Object[] defaultResult = new Object[4];
            int[] hashSlot = (int[]) (defaultResult[0] = new int[1]);
            int[] inputSlot = (int[]) (defaultResult[1] = new int[1]);
            int[] codeSlot = (int[]) (defaultResult[3] = new int[1]);
            inputSlot[0] = input;
            codeSlot[0] = input;
            defaultResult[2] = null;
            int mixed = androidx.camera.core.impl.b_2.B(~(input | 0xf06e57d1) | 0x102808 | ~(inverted | 0x1fdfbc2f), 988,
                    (~(0xf07e7fd9 | inverted) | ~(0x1fdfbc2f | input)) * 988 + 222632943, key);
            int shifted = mixed ^ mixed << 13;
            int shifted1 = shifted ^ shifted >>> 17;
            hashSlot[0] = shifted1 ^ shifted1 << 5;
            return defaultResult;
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(e);
        }
    }

    // Decodes an encoded string pairwise against a character grid and stores it in out[0].
    private static void decodeString(int length, byte offset, String encoded, Object[] out) {
        // First builds a mapped alphabet and grid width through one reflective int-to-Character
        // method. Then it decodes the input two chars at a time, and last it XORs every char with
        // 0x359a.
        try {
            decodeCounter = (decodeCounterStep + 21) % 128;
            char[] input = encoded != null ? encoded.toCharArray() : null;
            // state carries the pair's chars, rows, columns and index between this loop and the
            // reflective helpers it is passed to.
            CharDecodeState state = new CharDecodeState();
            char[] alphabet = decodeValuesC;
            Throwable error;
            failed: {
                // A null alphabet is used as is. Otherwise each entry is replaced by the
                // reflective mapping of its int value, in a new array, so decodeValuesC itself
                // stays unchanged.
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] mapped = new char[alphabetLength];
                    decodeCounterStep = (decodeCounter + 87) % 128;
                    for (int index = 0; index < alphabetLength; index++) {
                        char original = alphabet[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            // The mapping method is cached under one id. On a miss it is resolved
                            // with a name from decodeMethodName and a single int parameter, and
                            // its Character result is unboxed.
                            Object method = ReflectionCache.find(-1162191831);
                            if (method == null) {
                                int id = Color.rgb(0, 0, 0) + 16779329;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char tag = (char) ((degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 17871);
                                int nameLength = (ViewConfiguration.getEdgeSlop() >> 16) + 20;
                                byte zero = (byte) 0;
                                byte zero1 = (byte) zero;
                                method = ReflectionCache.resolve(id, tag, nameLength, 1075832825, false,
                                        decodeMethodName(zero, zero1, (byte) (zero1 | 6)), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        mapped[index] = charValue;
                    }
                    alphabet = mapped;
                }
                // The grid width goes through the same mapping; keyValue is then the row stride in
                // every row * keyValue + column index below.
                char key = decodeValuesD;
                char keyValue;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.find(-1162191831);
                    if (method == null) {
                        int id = -16775103 - Color.rgb(0, 0, 0);
                        char tag = (char) (ImageFormat.getBitsPerPixel(0) + 17872);
                        int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 20;
                        byte zero = (byte) 0;
                        byte zero1 = (byte) zero;
                        method = ReflectionCache.resolve(id, tag, nameLength, 1075832825, false,
                                decodeMethodName(zero, zero1, (byte) (zero1 | 6)), new Class[]{int.class});
                    }
                    keyValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break failed;
                }
                char[] decoded = new char[length];
                int pairedLength;
                // With an odd length, the last char has no partner and is only shifted down by
                // offset, and pairing covers length - 1 chars. For length 5, chars 0 to 3 are
                // paired and char 4 is shifted.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    decoded[pairedLength] = (char) (input[pairedLength] - offset);
                } else {
                    pairedLength = length;
                }
                // A length of 0 or 1 skips pairing entirely.
                if (pairedLength > 1) {
                    state.index = 0;
                    decodeCounterStep = (decodeCounter + 31) % 128;
                    while (true) {
                        int position = state.index;
                        if (position >= pairedLength) {
                            break;
                        }
                        char first = input[position];
                        state.firstChar = first;
                        char second = input[position + 1];
                        state.secondChar = second;
                        // Two equal chars are each shifted down by offset and never looked up in
                        // the grid.
                        if (first == second) {
                            decodeCounter = (decodeCounterStep + 87) % 128;
                            decoded[position] = (char) (first - offset);
                            position++;
                            decoded[position] = (char) (second - offset);
                        } else {
                            int resolvedColumn;
                            try {
                                // The arguments match the 13-slot parameter list: ints at slots 2,
                                // 5, 8 and 11, and state everywhere else. The returned column is
                                // compared with state.secondColumn next.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) keyValue;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) keyValue;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) keyValue;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) keyValue;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.find(-2137181895);
                                if (method == null) {
                                    int id = 1297 - ExpandableListView.getPackedPositionType(0L);
                                    char tag = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                    int nameLength = 19 - View.combineMeasuredStates(0, 0);
                                    byte zero = (byte) 0;
                                    byte zero1 = (byte) zero;
                                    String name = decodeMethodName(zero, zero1, (byte) (zero1 + 5));
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = ReflectionCache.resolve(id, tag, nameLength, 2050525929, false, name,
                                            parameterTypes);
                                }
                                resolvedColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            // Three cases follow, chosen by where the pair lies: the returned
                            // column equals the second column, the two rows are equal, or neither.
                            int secondColumn = state.secondColumn;
                            // On a column match, a second reflective call gives the first output
                            // cell, and the second cell is read at secondRow and secondColumn from
                            // state.
                            if (resolvedColumn == secondColumn) {
                                int firstIndex;
                                try {
                                    // 11 slots, with ints at 2, 3, 6, 7 and 9, matching the
                                    // parameter types built on a cache miss.
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) keyValue;
                                    args[8] = state;
                                    args[7] = (int) keyValue;
                                    args[6] = (int) keyValue;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) keyValue;
                                    args[2] = (int) keyValue;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.find(-1793695654);
                                    if (method == null) {
                                        int id = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1949;
                                        char tag = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 48516);
                                        int nameLength = 20 - TextUtils.getCapsMode("", 0, 0);
                                        byte zero = (byte) 0;
                                        byte zero1 = (byte) zero;
                                        String name = decodeMethodName(zero, zero1, (byte) zero1);
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = ReflectionCache.resolve(id, tag, nameLength, 1874058122, false,
                                                name, parameterTypes);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                int secondIndex = state.secondRow * keyValue + state.secondColumn;
                                int pairPosition = state.index;
                                decoded[pairPosition] = alphabet[firstIndex];
                                decoded[pairPosition + 1] = alphabet[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns are moved with ReflectionHelper.advance
                                // and stored back into state before indexing. The secondColumn
                                // passed in is the value from before the update.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn = ReflectionHelper.advance(state.firstColumn, keyValue, 1, keyValue);
                                    int nextSecondColumn = state.secondColumn = ReflectionHelper.advance(secondColumn, keyValue, 1, keyValue);
                                    int pairPosition = state.index;
                                    decoded[pairPosition] = alphabet[firstRow * keyValue + firstColumn];
                                    decoded[pairPosition + 1] = alphabet[secondRow * keyValue + nextSecondColumn];
                                } else {
                                    // Different row and column: each char takes the other's column
                                    // in its own row. For example, cells (1,2) and (3,0) become
                                    // (1,0) and (3,2).
                                    int secondIndex = secondRow * keyValue + state.firstColumn;
                                    int pairPosition = state.index;
                                    decoded[pairPosition] = alphabet[firstRow * keyValue + secondColumn];
                                    decoded[pairPosition + 1] = alphabet[secondIndex];
                                }
                            }
                        }
                        // Advances by one pair. The equal-char branch also moved its local
                        // position, but that does not touch state.index.
                        state.index += 2;
                    }
                }
                // The XOR runs over every char, including the odd last one and the offset-shifted
                // pairs.
                for (int index = 0; index < length; index++) {
                    decoded[index] ^= 0x359a;
                }
                out[0] = new String(decoded);
                return;
            }
            // Reached only through break failed; the reflective wrapper is unwrapped the same way
            // as in evaluate.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Builds a string from the deltas stored in decodeValuesA and stores it in out[0].
    private static void decodeByteString(int lengthSeed, short offsetSeed, short valueSeed, Object[] out) {
        // Works like decodeMethodName but with its own table and formula: the output has
        // lengthSeed * 2 + 1 bytes, and the first byte is 101 - valueSeed * 2.
        byte[] data = decodeValuesA;
        int position = 4 - offsetSeed * 3;
        // With all seeds 0, as evaluate passes them, lastIndex is 0, so the single byte 101 is
        // written before any table read.
        int lastIndex = lengthSeed * 2;
        int value = 101 - valueSeed * 2;
        byte[] bytes = new byte[lastIndex + 1];
        int index = -1;
        // Without a table, value becomes the start position minus value, and the read position
        // moves one on.
        if (data == null) {
            value = position++ + -value;
        }
        while (true) {
            index++;
            bytes[index] = (byte) value;
            if (index == lastIndex) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = data[position];
            position++;
            // Each later byte is the previous one minus the next delta.
            value += -delta;
        }
    }

    /**
     * Public, so a caller can replace the table after class load; decodeByteString reads whichever
     * array is current.
     */
    public static void initDecodeValuesA() {
        decodeValuesA = new byte[]{};
        decodeIndexA = 52;
    }

    /**
     * Public like initDecodeValuesA; decodeMethodName reads whichever array this leaves in place.
     */
    public static void initDecodeValuesB() {
        decodeValuesB = new byte[]{};
        decodeIndexB = 188;
    }

    @Override
    public void run() {
        // Runs on every call, before the started check.
        flowCounter = (flowCounterStep + 53) % 128;
        if (!this.started) {
            // started is set before execute and provider is cleared after it, so getAdapters is
            // called only once.
            FieldsToStringAppender adapters = provider.getAdapters();
            this.started = true;
            executor.execute(new AppletInfo(adapters));
            provider = null;
            // flowCounter is in 0..127 here, so next is 125..252 and is even exactly when
            // flowCounter is odd; in that case the division by zero throws ArithmeticException
            // after the task was already submitted. After class load with no other calls,
            // flowCounter is 54, next is 179, and nothing is thrown.
            int next = flowCounter + 125;
            flowCounterStep = next % 128;
            if (next % 2 == 0) {
                int trap = 79 / 0;
            }
            return;
        }
        // Every later run throws IllegalStateException with a decoded message. When the thread
        // time is above -1, the decoded length is 28 - 1 = 27.
        long threadTime = SystemClock.currentThreadTimeMillis();
        int length = 28 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        byte offset = (byte) (115 - KeyEvent.keyCodeFromString(""));
        Object[] decoded = new Object[1];
        decodeString(length, offset, "",
                decoded);
        String message = ((String) decoded[0]).intern();
        throw new IllegalStateException(message);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any Throwable, checked or not, leaves here without
        // a throws clause.
        throw (T) thrown;
    }
}
