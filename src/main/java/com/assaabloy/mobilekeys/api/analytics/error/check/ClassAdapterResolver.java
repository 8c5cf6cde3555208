/*
 * Runs a staged set of device probes and reports each outcome as a four-slot Object array tied to
 * a caller-supplied salt. probeDevice first invokes two reflected no-argument boolean methods on a
 * class whose name is built at run time. It then reads a clock value through a reflected method,
 * and finally reads the first line of up to three files and compares each with a built string.
 * Each stage that finds nothing leaves the result code equal to the salt, and the first stage
 * whose code differs ends the run. The names and expected lines come from decodeInto, decodeString
 * and decodeMarker, which read the static key arrays and tables and share counter fields that many
 * paths rewrite.
 */
package com.assaabloy.mobilekeys.api.analytics.error.check;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.MethodRegistry;
import com.decoder.support.DecodeState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

/**
 * Declared as a checked Exception subclass with a message-and-cause constructor, while all probing
 * lives in static members that use no instance state.
 */
public final class ClassAdapterResolver extends Exception {
    /**
     * Key bytes that decodeMarker adds one per output byte; probeDevice also reads element 1 as
     * both the length base and the value base for decodeMarker. Assigned by initDecodeA.
     */
    private static byte[] decodeKeyA;
    private static int decodeOffsetA;
    /**
     * Key bytes that decodeString subtracts from the running value, one per output byte after the
     * first; assigned by initDecodeB.
     */
    private static byte[] decodeKeyB;
    private static int decodeKeyC;
    /**
     * Read by decodeInto only on its short-table branch, both for the length and for each
     * character; every entry is XORed with the low 16 bits of 0x358da1bc1436aa2eL (0xaa2e) before
     * use.
     */
    private static short[] shortTable;
    /**
     * Paired counters that decodeInto keeps stepping, each from the other and reduced modulo 128;
     * the parity of a step picks between code branches.
     */
    private static int seedHigh;
    private static int seedLow;
    /**
     * Second pair of modulo-128 counters, moved by probeDevice on several exit and fall-through
     * paths.
     */
    private static int rotorIndex;
    private static int rotorNext;
    /**
     * Used by decodeInto in two ways: passed raw with tableOffset to the reflected index method,
     * and, once XORed with 0x358da1bc1436aa2eL and cast to int, added to table indexes.
     */
    private static int keyD;
    /**
     * Passed raw with lengthKey to the reflected length method, and, after masking, added to a
     * length that is read from a table.
     */
    private static int keyB;
    /**
     * Passed unchanged as the third argument of the reflected mix method in decodeInto.
     */
    private static int keyA;
    /**
     * When non-null, this array replaces shortTable in decodeInto, both for the length lookup and
     * for every per-character read.
     */
    private static byte[] byteTable;

    static {
        // Fills decodeKeyB and decodeKeyC, then starts the seed pair at 0 and 1.
        initDecodeB();
        seedHigh = 0;
        seedLow = 1;
        // Fills decodeKeyA and decodeOffsetA, then starts the rotor pair at 0 and 1 and sets the
        // three keys.
        initDecodeA();
        rotorIndex = 0;
        rotorNext = 1;
        keyD = -912963007;
        keyB = 339126895;
        keyA = -1935639843;
        byteTable = new byte[]{};
    }

    /**
     * Builds 2*halfLength+1 bytes. The first byte is valueBase+107, and each later byte is the
     * previous value minus the next decodeKeyB entry, with entries read from index 4 - 2*indexBase
     * upward. The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to a char in
     * 0..255. For example, halfLength 2 gives length 4 and a five-byte array.
     */
    private static String decodeString(byte indexBase, short valueBase, short halfLength) {
        byte[] key = decodeKeyB;
        int index = 3 - indexBase * 2;
        int length = halfLength * 2;
        int value = valueBase + 107;
        byte[] bytes = new byte[length + 1];
        int position;
        // With a null key, the starting value becomes index minus length instead of valueBase+107.
        if (key == null) {
            position = 0;
            value = index + -length;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            // The byte is written before this test, so slot length is filled too and the array
            // holds length+1 bytes. When halfLength is 0, the method returns after the first byte
            // without ever reading the key.
            if (position == length) {
                return new String(bytes, 0);
            }
            byte delta = key[index];
            position++;
            // Each key byte is subtracted rather than added; the int value may leave byte range
            // and is truncated by the (byte) cast on the next write.
            value += -delta;
        }
    }

    /**
     * Both arguments may be null; they are passed straight to Exception.
     */
    public ClassAdapterResolver(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }

    // Returns {int[] value, int[] salt, matched line or null, int[] salt xor result code}.
    public static Object[] probeDevice(int salt, int seed) {
        // The outer catch sends every throwable that escapes the stages to sneakyThrow, so the
        // method declares no checked exceptions. Codes in slot 3 are salt^1, salt^2, salt^0xa,
        // salt^0x14, or salt itself, which means the stage found nothing.
        try {
            Object[] result;
            // The labeled blocks stand in for jumps. break found means a reflected method returned
            // true. break failed carries an exception to the salt^2 result. break done skips to
            // the code check with result already complete.
            done: {
                failed: {
                    int[] foundValue;
                    Exception error;
                    found: {
                        int[] cleanValue;
                        try {
                            // Each decodeInto call gets five arguments computed from framework
                            // calls with fixed inputs, plus a one-slot array; the decoded string
                            // comes back in out[0].
                            byte firstKey = (byte) (View.MeasureSpec.getMode(0) + 127);
                            int firstOffset = 576462785 - AndroidCharacter.getMirror('0');
                            short firstAddend = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int firstSeed = 1734946678 - (ViewConfiguration.getScrollBarSize() >> 8);
                            int firstLength = -46 - (ViewConfiguration.getScrollBarSize() >> 8);
                            String[] methodNames = new String[2];
                            Object[] firstOut = new Object[1];
                            decodeInto(firstKey, firstOffset, firstAddend, firstSeed, firstLength, firstOut);
                            // intern() returns the pooled copy of the string. The two method names
                            // are tried in array order by the loop below.
                            methodNames[0] = ((String) firstOut[0]).intern();
                            byte secondKey = (byte) (13 - AndroidCharacter.getMirror('0'));
                            int secondOffset = TextUtils.getOffsetAfter("", 0) + 576462755;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            short secondAddend = (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                            int secondSeed = Color.blue(0) + 1734946692;
                            int secondLength = 1 - AndroidCharacter.getMirror('0');
                            Object[] secondOut = new Object[1];
                            decodeInto(secondKey, secondOffset, secondAddend, secondSeed, secondLength, secondOut);
                            methodNames[1] = ((String) secondOut[0]).intern();
                            // For each name, the class name is decoded again and loaded with
                            // Class.forName. The named method is then looked up with no parameter
                            // types and invoked with probeClass as the receiver argument. The
                            // result is cast to Boolean and unboxed, so a null or non-Boolean
                            // return throws and leads to the salt^2 result.
                            for (int nameIndex = 0; nameIndex < 2; nameIndex++) {
                                String methodName = methodNames[nameIndex];
                                byte classKey = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 54);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int classOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 576462771;
                                short classAddend = (short) KeyEvent.normalizeMetaState(0);
                                int classSeed = (ViewConfiguration.getEdgeSlop() >> 16) + 1734946670;
                                int classLength = -50 - TextUtils.indexOf("", '0');
                                Object[] classOut = new Object[1];
                                decodeInto(classKey, classOffset, classAddend, classSeed, classLength, classOut);
                                Class probeClass = Class.forName(((String) classOut[0]).intern());
                                if ((Boolean) probeClass.getMethod(methodName, (Class[]) null)
                                        .invoke(probeClass, (Object[]) null)) {
                                    // A true return builds the hit result with code salt^1. Slot 0
                                    // is filled after the labeled block ends, from foundValue.
                                    result = new Object[4];
                                    foundValue = (int[]) (result[0] = new int[1]);
                                    int[] saltHolder = (int[]) (result[1] = new int[1]);
                                    int[] codeHolder = (int[]) (result[3] = new int[1]);
                                    saltHolder[0] = salt;
                                    codeHolder[0] = salt ^ 1;
                                    result[2] = null;
                                    break found;
                                }
                            }
                            // Neither method returned true, so the code equals salt and the clock
                            // stage will run. cleanValue is filled after the try.
                            result = new Object[4];
                            cleanValue = (int[]) (result[0] = new int[1]);
                            int[] saltHolder = (int[]) (result[1] = new int[1]);
                            int[] codeHolder = (int[]) (result[3] = new int[1]);
                            saltHolder[0] = salt;
                            codeHolder[0] = salt;
                            result[2] = null;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        // The value for the no-hit result is b_2.B's output passed through one
                        // xorshift round (<<13, >>>17, <<5). For example, an input of 1 becomes
                        // 0x2001 after the left shift, stays 0x2001 after the right shift, and
                        // ends as 0x42021.
                        int notSalt = ~salt;
                        int mixed = b_2.B(~(notSalt | 0xffefffbf) | ~(0xe07ffff8 | salt) | ~(0xffb01c4f | salt), 867,
                                (~(0xe06fffb8 | salt) | 0x100040 | ~(0xffa01c0f | salt)) * -1734
                                + ((~(0xe06fffb8 | notSalt) | ~(0xffa01c0f | notSalt)) * -867 + 1231145596), seed);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        int scrambled = shiftedRight ^ shiftedRight << 5;
                        try {
                            cleanValue[0] = scrambled;
                            break done;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    // The value for the salt^1 result comes from b_2.c with 16 as an extra
                    // argument, then the same xorshift round.
                    int notSalt = ~salt;
                    int mixed = b_2.c(~(notSalt | 0x20db252c) | (0xeb40f4 | ~(0xdf24dad3 | salt)), 45,
                            (~(0xeb40f4 | salt) | 0x2040d0) * -45 + ((~(0xeb40f4 | notSalt) | 0x20db252c) * -90 - 1122303518),
                            16, seed);
                    int shiftedLeft = mixed ^ mixed << 13;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    int scrambled = shiftedRight ^ shiftedRight << 5;
                    try {
                        foundValue[0] = scrambled;
                        break done;
                    } catch (Exception caught) {
                        error = caught;
                    }
                }
                // Reached only by break failed. Any exception from decoding, class loading or the
                // reflected calls is reported as code salt^2 with a null line, and the exception
                // itself is not kept.
                result = new Object[4];
                int[] valueHolder = (int[]) (result[0] = new int[1]);
                int[] saltHolder = (int[]) (result[1] = new int[1]);
                int[] codeHolder = (int[]) (result[3] = new int[1]);
                saltHolder[0] = salt;
                codeHolder[0] = salt ^ 2;
                result[2] = null;
                int notSalt = ~salt;
                int mixed = b_2.c(0x1fdf7fdf | salt, 220,
                        (~(notSalt | 0x7596e5b) | 0x189675dc) * -440 + ((~(0x1fdf7fdf | notSalt) | 0x106458) * 220 - 261990637),
                        16, seed);
                int shiftedLeft = mixed ^ mixed << 13;
                int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                valueHolder[0] = shiftedRight ^ shiftedRight << 5;
            }
            // A code other than salt ends the probe here, so only the no-hit result reaches the
            // clock stage.
            if (salt != ((int[]) result[3])[0]) {
                // rotorIndex becomes (rotorNext + 79) mod 128; for example, rotorNext 1 gives 80.
                int counter = rotorNext + 79;
                rotorIndex = counter % 128;
                if (counter % 2 != 0) {
                    int unreachable = 76 / 0;
                }
                return result;
            }
            long clockValue;
            try {
                // Looks up the clock method by id in MethodRegistry. On a miss, it loads the
                // method with no parameter types under a name that decodeMarker builds from
                // decodeKeyA[1].
                Object method = MethodRegistry.find(-1343707997);
                if (method == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int cacheIndex = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2153;
                    char cacheChar = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                    int cacheLength = (android.os.Process.myPid() >> 22) + 20;
                    byte markerByte = decodeKeyA[1];
                    byte markerKey = markerByte;
                    Object[] markerOut = new Object[1];
                    decodeMarker(markerKey, (byte) (markerKey - 1), markerByte, markerOut);
                    method = MethodRegistry.load(cacheIndex, cacheChar, cacheLength, 1431117683, false,
                            (String) markerOut[0], new Class[0]);
                }
                // The invoked method must return a Long, because the result is cast and unboxed
                // into clockValue.
                clockValue = (Long) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable caught) {
                Throwable cause = caught.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw caught;
            }
            // Mixes clockValue with the salt and a fixed constant using only XOR with all ones
            // (bitwise NOT), OR, and multiply-add in long arithmetic, which may wrap.
            long constant = -74105008;
            long allOnes = -1;
            long notClock = clockValue ^ allOnes;
            long maskTerm = (salt ^ allOnes | clockValue) ^ allOnes;
            long notConstant = constant ^ allOnes;
            long mixedClock = 970 * (allOnes ^ (notConstant | notClock) | maskTerm)
                    + (1940 * ((clockValue | notConstant) ^ allOnes)
                    + (-970 * ((notClock | constant) ^ allOnes | maskTerm) + (971 * clockValue + -1939 * constant)))
                    + 888358033;
            int notSalt = ~salt;
            int notMaskedSalt = ~(0x5ff56735 | salt);
            Object[] clockResult;
            // The high and low 32-bit halves of mixedClock are each ANDed with a salt-derived
            // mask, ORed together and compared with 1. Equality gives code salt^0xa; any other
            // value lets the probe continue.
            if (((int) (mixedClock >> 32) & (~(0xccc8ba7e | salt) | ~(0xffbfefd7 | notSalt)) * 765
                    + ((~(0xccc8ba7e | notSalt) | 0x22330001) * 1530
                    + ((~(0xddccfffe | notSalt) | ~(0xeefbba7f | salt) | ~(0xffbfefd7 | salt)) * 765 + 1266525739))
                    | (int) mixedClock
                    & (notMaskedSalt | ~(0xef6fdbef | notSalt)) * 502
                    + ((~(0xa50f98cf | notSalt) | 0x4a604320 | notMaskedSalt) * -502 - 2095494379))
                    == 1) {
                // Only this branch moves rotorIndex, by 77 from rotorNext, modulo 128.
                rotorIndex = (rotorNext + 77) % 128;
                clockResult = new Object[4];
                int[] valueHolder = (int[]) (clockResult[0] = new int[1]);
                int[] saltHolder = (int[]) (clockResult[1] = new int[1]);
                int[] codeHolder = (int[]) (clockResult[3] = new int[1]);
                saltHolder[0] = salt;
                // Code salt^0xa with a null line; the value comes from b_2.c followed by the
                // xorshift round.
                codeHolder[0] = salt ^ 0xa;
                clockResult[2] = null;
                int mixed = b_2.c(~(0xeffd274e | salt) | 0xe0102448, 49,
                        (~(0xf012f479 | notSalt) | 0xeffd274e | ~(0xfed0b86 | salt)) * -49
                        + ((~(0xeffd274e | notSalt) | 0x1002d031) * 98 + 188228891), 16, seed);
                int shiftedLeft = mixed ^ mixed << 13;
                int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                valueHolder[0] = shiftedRight ^ shiftedRight << 5;
            } else {
                clockResult = new Object[4];
                int[] valueHolder = (int[]) (clockResult[0] = new int[1]);
                int[] saltHolder = (int[]) (clockResult[1] = new int[1]);
                int[] codeHolder = (int[]) (clockResult[3] = new int[1]);
                saltHolder[0] = salt;
                // The code equals salt, so the file stage runs next.
                codeHolder[0] = salt;
                clockResult[2] = null;
                int mixed = b_2.B(~(0xec6a96ea | salt) | ~(notSalt | 0xc5a7b22), 979,
                        (salt | 0xc5a7b22) * -979 + (~(0xec6a96ea | notSalt) * 979 + 2039737326), seed);
                int shiftedLeft = mixed ^ mixed << 13;
                int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                valueHolder[0] = shiftedRight ^ shiftedRight << 5;
            }
            // Returns unless the clock stage left the code at salt, moving rotorIndex by 45 before
            // leaving.
            if (salt != ((int[]) clockResult[3])[0]) {
                rotorIndex = (rotorNext + 45) % 128;
                return clockResult;
            }
            String firstLine;
            // firstLine keeps the file's first line only when the file is readable, that line
            // differs from the decoded expected text, and both readers close without error. A
            // match, an unreadable file or any exception leaves firstLine null.
            lineRead: {
                noLine: {
                    readFailed: {
                        Exception error;
                        Reader fileReader;
                        BufferedReader bufferedReader;
                        try {
                            byte key = (byte) (MotionEvent.axisFromString("") - 68);
                            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 576462787;
                            short addend = (short) (ViewConfiguration.getTouchSlop() >> 8);
                            int mixSeed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1734946620;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int lengthKey = -24 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            Object[] decoded = new Object[1];
                            decodeInto(key, offset, addend, mixSeed, lengthKey, decoded);
                            // The decoded path is checked with canRead before opening, so an
                            // absent or unreadable file skips straight to the null assignment
                            // instead of throwing.
                            File file = new File(((String) decoded[0]).intern());
                            if (!file.canRead()) {
                                break noLine;
                            }
                            fileReader = new FileReader(file);
                            bufferedReader = new BufferedReader(fileReader);
                            boolean matches;
                            try {
                                // readLine returns null for an empty file. Calling equals on that
                                // null then throws, and the inner catch closes the readers before
                                // rethrowing.
                                firstLine = bufferedReader.readLine();
                                byte lineKey = (byte) (126 - (ViewConfiguration.getEdgeSlop() >> 16));
                                int lineOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 576462826;
                                short lineAddend = (short) (-1 - TextUtils.lastIndexOf("", '0'));
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int lineSeed = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1734946684;
                                int lineLength = -62 - TextUtils.indexOf("", "", 0, 0);
                                Object[] expected = new Object[1];
                                decodeInto(lineKey, lineOffset, lineAddend, lineSeed, lineLength, expected);
                                matches = firstLine.equals(((String) expected[0]).intern());
                            } catch (Throwable caught) {
                                // Closes both readers before rethrowing. The outer catch turns an
                                // Exception into a null firstLine, and any other Throwable leaves
                                // the method.
                                fileReader.close();
                                bufferedReader.close();
                                throw caught;
                            }
                            // A first line equal to the expected text is discarded: the readers
                            // close and control jumps to the null assignment.
                            if (matches) {
                                fileReader.close();
                                bufferedReader.close();
                                break noLine;
                            }
                        } catch (Exception caught) {
                            error = caught;
                            break readFailed;
                        }
                        // rotorNext becomes (rotorIndex + 87) mod 128, only on the path where the
                        // line was kept.
                        rotorNext = (rotorIndex + 87) % 128;
                        try {
                            fileReader.close();
                            bufferedReader.close();
                            break lineRead;
                        } catch (Exception caught) {
                            error = caught;
                        }
                    }
                }
                firstLine = null;
            }
            boolean secondMatches;
            // secondMatches is true only when the second file is readable and its first line
            // equals the decoded text. An unreadable file also moves rotorNext by 45; an exception
            // gives false without that move.
            secondRead: {
                secondFailed: {
                    try {
                        byte key = (byte) (122 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        int offset = 576462828 - TextUtils.indexOf("", "", 0, 0);
                        short addend = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
                        int mixSeed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1734946620;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int lengthKey = -33 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] decoded = new Object[1];
                        decodeInto(key, offset, addend, mixSeed, lengthKey, decoded);
                        File file = new File(((String) decoded[0]).intern());
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            try {
                                String line = bufferedReader.readLine();
                                float length = PointF.length(0.0F, 0.0F);
                                byte lineKey = (byte) (-30 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                                int lineOffset = ExpandableListView.getPackedPositionGroup(0L) + 576462858;
                                short lineAddend = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                                int lineSeed = TextUtils.indexOf("", '0', 0) + 1734946623;
                                int lineLength = -64 - TextUtils.getOffsetBefore("", 0);
                                Object[] expected = new Object[1];
                                decodeInto(lineKey, lineOffset, lineAddend, lineSeed, lineLength, expected);
                                secondMatches = line.equals(((String) expected[0]).intern());
                            } finally {
                                fileReader.close();
                                bufferedReader.close();
                            }
                            break secondRead;
                        }
                    } catch (Exception caught) {
                        break secondFailed;
                    }
                    rotorNext = (rotorIndex + 45) % 128;
                }
                secondMatches = false;
            }
            // The third file is read only when the second file matched.
            if (secondMatches) {
                boolean thirdMatches;
                try {
                    // The third file goes through the same steps of decoding the path, checking
                    // canRead, reading one line and comparing it. An unreadable file or any
                    // exception gives false.
                    byte key = (byte) (View.MeasureSpec.getSize(0) - 3);
                    int offset = View.MeasureSpec.getSize(0) + 576462858;
                    short addend = (short) (ViewConfiguration.getTapTimeout() >> 16);
                    int mixSeed = 1734946620 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int lengthKey = -29 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] decoded = new Object[1];
                    decodeInto(key, offset, addend, mixSeed, lengthKey, decoded);
                    File file = new File(((String) decoded[0]).intern());
                    if (file.canRead()) {
                        Reader fileReader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(fileReader);
                        try {
                            String line = bufferedReader.readLine();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            byte lineKey = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 31);
                            int lineOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 576462858;
                            short lineAddend = (short) Color.alpha(0);
                            int lineSeed = 1734946622 - Color.green(0);
                            int lineLength = -64 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            Object[] expected = new Object[1];
                            decodeInto(lineKey, lineOffset, lineAddend, lineSeed, lineLength, expected);
                            thirdMatches = line.equals(((String) expected[0]).intern());
                        } finally {
                            fileReader.close();
                            bufferedReader.close();
                        }
                    } else {
                        thirdMatches = false;
                    }
                } catch (Exception caught) {
                    thirdMatches = false;
                }
                // A hit needs the second and third files to match and firstLine to have been kept.
                // The result then carries that line in slot 2 with code salt^0x14.
                if (thirdMatches && firstLine != null) {
                    Object[] detectedResult = new Object[4];
                    int[] valueHolder = (int[]) (detectedResult[0] = new int[1]);
                    int[] saltHolder = (int[]) (detectedResult[1] = new int[1]);
                    int[] codeHolder = (int[]) (detectedResult[3] = new int[1]);
                    saltHolder[0] = salt;
                    codeHolder[0] = salt ^ 0x14;
                    detectedResult[2] = firstLine;
                    int mixed = b_2.c(~(0xe6171981 | salt) | (0x202448 | ~(notSalt | 0xdfeff77f)), 717,
                            (~(notSalt | 0xe6171981) | 0x202448 | ~(0xdfeff77f | salt)) * 717 + 1739909417, 16, seed);
                    int shiftedLeft = mixed ^ mixed << 13;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    valueHolder[0] = shiftedRight ^ shiftedRight << 5;
                    return detectedResult;
                }
            }
            // The fallback result when no stage hit: code equal to salt, a null line, and a value
            // from b_2.B followed by the xorshift round.
            Object[] defaultResult = new Object[4];
            int[] valueHolder = (int[]) (defaultResult[0] = new int[1]);
            int[] saltHolder = (int[]) (defaultResult[1] = new int[1]);
            int[] codeHolder = (int[]) (defaultResult[3] = new int[1]);
            saltHolder[0] = salt;
            codeHolder[0] = salt;
            defaultResult[2] = null;
            int mixed = b_2.B(~(salt | 0xcae488c5) | 0x152b9302, 502,
                    ~(0x353bf73a | notSalt) * -502 + ((~(0x152b9302 | salt) | 0x208000) * -502 + 2023870617), seed);
            int shiftedLeft = mixed ^ mixed << 13;
            int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
            valueHolder[0] = shiftedRight ^ shiftedRight << 5;
            return defaultResult;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; writing throw here satisfies Java's rule that
            // the method must end in a return or a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string from the tables and stores it in out[0].
    private static void decodeInto(byte xorKey, int tableOffset, short addend, int mixSeed, int lengthKey, Object[] out) {
        // Works in three steps: a reflected method supplies the length, byteTable or shortTable is
        // chosen, and a reflected method appends the first char before a loop derives the rest.
        // Each reflected failure breaks to invokeFailed, where the cause is unwrapped and
        // rethrown.
        try {
            // DecodeState carries position, current, previous and count between the mix method,
            // which receives it as its first argument, and the loop below.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthMask = keyB;
            Throwable failure;
            invokeFailed: {
                int length;
                // The arguments are ordered (lengthKey, keyB), matching the two int parameters
                // declared when the method is loaded.
                try {
                    Object[] lengthArgs = new Object[2];
                    lengthArgs[1] = lengthMask;
                    lengthArgs[0] = lengthKey;
                    // Id 784056387 is shared with the index lookup further down. On a miss, the
                    // method is loaded under the name decodeString(0, 0, 0) returns.
                    Object method = MethodRegistry.find(784056387);
                    if (method == null) {
                        int cacheIndex = KeyEvent.keyCodeFromString("") + 1279;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        char cacheChar = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int cacheLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17;
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        String methodName = decodeString(zero, zeroCopy, zeroCopy);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = MethodRegistry.load(cacheIndex, cacheChar, cacheLength, -736199789, false, methodName,
                                parameterTypes);
                    }
                    length = (Integer) ((Method) method).invoke(null, lengthArgs);
                } catch (Throwable caught) {
                    failure = caught;
                    break invokeFailed;
                }
                int useTable;
                // A length of -1 selects the table branch, where the length is derived from
                // byteTable or shortTable instead.
                if (length == -1) {
                    useTable = 1;
                } else {
                    useTable = 0;
                }
                if (useTable != 0) {
                    byte[] table = byteTable;
                    // With byteTable present, each byte is run through a reflected method (id
                    // 1121727340) that must return a Byte, building a decoded copy for this call.
                    // Seed parity chooses which framework calls produce the load arguments; both
                    // variants pass the same id and name.
                    if (table != null) {
                        int counter = seedHigh + 77;
                        seedLow = counter % 128;
                        int tableLength;
                        byte[] decodedTable;
                        if (counter % 2 == 0) {
                            tableLength = table.length;
                            decodedTable = new byte[tableLength];
                        } else {
                            tableLength = table.length;
                            decodedTable = new byte[tableLength];
                        }
                        int index = 0;
                        while (index < tableLength) {
                            int step = seedLow + 35;
                            seedHigh = step % 128;
                            if (step % 2 != 0) {
                                byte encoded = table[index];
                                byte decodedByte;
                                try {
                                    Object[] byteArgs = {(int) encoded};
                                    Object byteMethod = MethodRegistry.find(1121727340);
                                    if (byteMethod == null) {
                                        int cacheIndex = Color.rgb(0, 0, 0) + 16779389;
                                        char cacheChar = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                                        int cacheLength = MotionEvent.axisFromString("") + 20;
                                        byte zero = (byte) 0;
                                        byte one = (byte) (zero + 1);
                                        byteMethod = MethodRegistry.load(cacheIndex, cacheChar, cacheLength, -1199994692,
                                                false, decodeString(zero, one, (byte) (one - 1)), new Class[]{int.class});
                                    }
                                    decodedByte = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                                } catch (Throwable caught) {
                                    failure = caught;
                                    break invokeFailed;
                                }
                                decodedTable[index] = decodedByte;
                                index >>= 1;
                                continue;
                            }
                            byte encoded = table[index];
                            byte decodedByte;
                            try {
                                Object[] byteArgs = {(int) encoded};
                                Object byteMethod = MethodRegistry.find(1121727340);
                                if (byteMethod == null) {
                                    int cacheIndex = 2173 - View.MeasureSpec.getSize(0);
                                    char cacheChar = (char) (TextUtils.lastIndexOf("", '0') + 1);
                                    int cacheLength = 18 - TextUtils.indexOf("", '0', 0, 0);
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    byteMethod = MethodRegistry.load(cacheIndex, cacheChar, cacheLength, -1199994692,
                                            false, decodeString(zero, one, (byte) (one - 1)), new Class[]{int.class});
                                }
                                decodedByte = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable caught) {
                                failure = caught;
                                break invokeFailed;
                            }
                            decodedTable[index] = decodedByte;
                            index++;
                        }
                        // The decoded copy replaces the local table only; byteTable itself is not
                        // written.
                        table = decodedTable;
                    }
                    // With a table, a reflected call maps (tableOffset, keyD) to an index into the
                    // raw byteTable, not the decoded copy.
                    if (table != null) {
                        byte[] rawTable = byteTable;
                        int indexKey = keyD;
                        int tableIndex;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = indexKey;
                            indexArgs[0] = tableOffset;
                            Object method = MethodRegistry.find(784056387);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int cacheIndex = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 1279;
                                char cacheChar = (char) TextUtils.indexOf("", "");
                                int cacheLength = 18 - Gravity.getAbsoluteGravity(0, 0);
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                String methodName = decodeString(zero, zeroCopy, zeroCopy);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = MethodRegistry.load(cacheIndex, cacheChar, cacheLength, -736199789, false,
                                        methodName, parameterTypes);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, indexArgs);
                        } catch (Throwable caught) {
                            failure = caught;
                            break invokeFailed;
                        }
                        // Casting a long XOR to byte keeps only the low 8 bits, so the byte is
                        // effectively XORed with 0x2e. keyB cast to int is XORed with 0x1436aa2e,
                        // and the sum is wrapped back to a byte.
                        length = (byte) ((byte) (int) (rawTable[tableIndex] ^ 0x358da1bc1436aa2eL)
                                + (int) (keyB ^ 0x358da1bc1436aa2eL));
                    } else {
                        // As a short, only the low 16 bits (0xaa2e) of the mask matter. The sum is
                        // truncated to short, so values above 32767 turn negative and produce an
                        // empty string below.
                        length = (short) ((short) (int) (shortTable[tableOffset + (int) (keyD ^ 0x358da1bc1436aa2eL)]
                                ^ 0x358da1bc1436aa2eL) + (int) (keyB ^ 0x358da1bc1436aa2eL));
                    }
                }
                // A zero or negative length skips decoding entirely, and out[0] receives an empty
                // string.
                if (length > 0) {
                    // Reading starts at tableOffset + length - 2 plus the masked keyD and counts
                    // down. On the table branch, an odd seed step adds one more.
                    int start = tableOffset + length - 2 + (int) (keyD ^ 0x358da1bc1436aa2eL);
                    int extra;
                    if (useTable != 0) {
                        int counter = seedHigh + 57;
                        seedLow = counter % 128;
                        if (counter % 2 != 0) {
                            extra = 1;
                        } else {
                            extra = 0;
                        }
                    } else {
                        extra = 0;
                    }
                    state.position = start + extra;
                    int mixKey = keyA;
                    Object appended;
                    try {
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = builder;
                        mixArgs[2] = mixKey;
                        mixArgs[1] = mixSeed;
                        mixArgs[0] = state;
                        Object mixMethod = MethodRegistry.find(1124624070);
                        if (mixMethod == null) {
                            int cacheIndex = ImageFormat.getBitsPerPixel(0) + 986;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char cacheChar = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                            int cacheLength = 17 - View.MeasureSpec.getSize(0);
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            mixMethod = MethodRegistry.load(cacheIndex, cacheChar, cacheLength, -1179788010, false, "",
                                    parameterTypes);
                        }
                        // The mix method gets (state, mixSeed, keyA, builder) and must return a
                        // StringBuilder. state.current is then appended to that builder and copied
                        // into previous, which seeds the chain below.
                        appended = ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break invokeFailed;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    // This second copy XORs each byte with the mask's low byte 0x2e. useBytes is
                    // set from whether byteTable is non-null.
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decodedTable = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decodedTable[index] = (byte) (int) (table[index] ^ 0x358da1bc1436aa2eL);
                        }
                        table = decodedTable;
                    }
                    int next;
                    int useBytes;
                    if (table != null) {
                        seedHigh = (seedLow + 89) % 128;
                        next = 1;
                        useBytes = 1;
                    } else {
                        seedHigh = (seedLow + 19) % 128;
                        next = 1;
                        useBytes = 0;
                    }
                    // Each pass emits one char: the masked entry at state.position plus addend,
                    // truncated to the entry's width, XORed with xorKey, then added to the
                    // previous char. count runs from 1 to length-1, so the result has length
                    // chars; for example, length 3 gives the first char plus two from the loop.
                    while (true) {
                        state.count = next;
                        if (state.count >= length) {
                            break;
                        }
                        int counter = seedHigh;
                        int step = counter + 43;
                        seedLow = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        if (useBytes == 0) {
                            // A short entry is XORed with 0xaa2e, added to addend and truncated to
                            // short, then XORed with xorKey. The char cast wraps the sum to 16
                            // bits.
                            short encoded = (short) (int) (shortTable[state.position--] ^ 0x358da1bc1436aa2eL);
                            state.current = (char) (state.previous + ((short) (encoded + addend) ^ xorKey));
                        } else {
                            counter += 107;
                            seedLow = counter % 128;
                            // A byte entry is XORed with 0x2e and summed with addend as a byte, so
                            // only 8 bits of the delta survive before the XOR with xorKey.
                            byte encoded = (byte) (int) (byteTable[state.position--] ^ 0x358da1bc1436aa2eL);
                            state.current = (char) (state.previous + ((byte) (encoded + addend) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        next = state.count + 1;
                    }
                }
                // Reached on success or on a non-positive length, so out[0] always holds a String
                // when the method returns normally.
                out[0] = builder.toString();
                return;
            }
            // Unwraps reflection's InvocationTargetException so the target's own exception
            // propagates, then hands it to sneakyThrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds 2*lengthBase+1 bytes. The first byte is 101 - 4*valueBase, and each later byte adds
     * the next decodeKeyA entry, starting at index offset+5. probeDevice passes an offset one less
     * than lengthBase, so reading starts at lengthBase+4.
     */
    private static void decodeMarker(byte lengthBase, int offset, byte valueBase, Object[] out) {
        int index = offset + 4;
        int length = lengthBase * 2;
        int value = 101 - valueBase * 4;
        byte[] key = decodeKeyA;
        byte[] bytes = new byte[length + 1];
        int position;
        // With a null key, the starting value is raised by length.
        if (key == null) {
            position = 0;
            value += length;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += key[index];
        }
    }

    /**
     * Public and can run again at any time; each call replaces decodeKeyA with a new array and
     * resets decodeOffsetA, which affects later decodeMarker calls.
     */
    public static void initDecodeA() {
        decodeKeyA = new byte[]{};
        decodeOffsetA = 103;
    }

    /**
     * Public and can run again at any time; each call replaces decodeKeyB with a new array and
     * resets decodeKeyC, which affects later decodeString calls.
     */
    public static void initDecodeB() {
        decodeKeyB = new byte[]{};
        decodeKeyC = 21;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged,
        // checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
