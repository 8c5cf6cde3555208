/*
 * Builds an application-management APDU for an ADF and lets a key pair protect that ADF. Static
 * helpers also run runtime probes and assemble strings. decodeString maps a character table and a
 * key through reflectively resolved methods, reads source characters in pairs as grid coordinates,
 * and XORs the result. decodeBytes and decodeName build short method names from byte tables for
 * ReflectionCache lookups. runEnvironmentChecks chains reflective checks, a clock test and three
 * file reads, and returns a four-slot holder whose code differs from the seed once a probe trips.
 * Static counters are shared across calls and stay modulo 128.
 */
package com.assaabloy.seos.access.commands;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.Adf;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.decode.cipher.CharDecodeState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * The ADF is the only per-instance state; every other field is static, so calls on any instance or
 * thread advance the same counters without synchronisation.
 */
public class AmrCommand extends VoidResultCommand implements KekProtected {
    /**
     * Byte table read by decodeName, where each entry is added to the running value to give the
     * next output byte; initNameTable sets it to an empty array.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed;
    /**
     * Byte table read by decodeBytes, where each entry is subtracted from the running value to
     * give the next output byte; initByteTable sets it to an empty array.
     */
    private static byte[] byteTable = null;
    private static int byteTableSeed;
    /**
     * Counters written by decodeString at each stage of a decode; every update is a non-negative
     * sum reduced modulo 128, so both stay within 0..127 from their starting values 0 and 1.
     */
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * Shared counters advanced by createCommand, protect, toString and runEnvironmentChecks. Each
     * update adds a constant to the other counter and reduces the sum modulo 128, so both stay in
     * 0..127.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * Character table that decodeString maps entry by entry and then indexes as a grid whose width
     * is the mapped key; it starts empty, so the mapping loop has no entries to visit.
     */
    private static char[] charTable;
    /**
     * Key character sent through the same reflected mapping as the table; the mapped value is the
     * grid width used in row * width + column indexing.
     */
    private static char charKey;
    /**
     * ADF whose application-management request data becomes the APDU payload and which receives
     * the key pair in protect; it is assigned once in the constructor and never replaced.
     */
    private final Adf adf;

    static {
        // Runs once at class load, before any static method can read the tables or counters, so
        // decodeBytes and decodeName always see a non-null table once the class is ready.
        initByteTable();
        decodeCounter = 0;
        decodeStep = 1;
        initNameTable();
        flowState = 0;
        flowStep = 1;
        charTable = new char[]{};
        charKey = '\u3bfd';
    }

    // Builds a string from the byte table, walking it by running differences.
    private static String decodeBytes(byte count, int offset, short start) {
        // Value starts at 78 minus offset, index at 3 minus four times start, and the output
        // length is three times count plus one. With count 0 and start 0, as decodeString passes
        // them, the length is 1 and the index is 3, so the loop stores the starting value once and
        // returns before reading any table entry.
        int value = 78 - offset;
        byte[] table = byteTable;
        int index = 3 - start * 4;
        int length = count * 3 + 1;
        byte[] result = new byte[length];
        int position;
        // With no table the starting value comes from length minus index instead of from the
        // offset.
        if (table == null) {
            value = length + -index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each pass stores the current value truncated to its low 8 bits, then moves both the
            // output position and the table index forward by one.
            result[position] = (byte) value;
            position++;
            index++;
            if (position == length) {
                // The hibyte constructor sets each char to the byte's unsigned value with a zero
                // high byte, so every output char falls in 0..255.
                return new String(result, 0);
            }
            // The next value is the current one minus the table entry, so the table holds the
            // differences between consecutive output bytes rather than the bytes themselves.
            value += -table[index];
        }
    }

    /**
     * No null check is made; a null adf leads to a NullPointerException once createCommand or
     * protect call methods on it.
     */
    public AmrCommand(Adf adf) {
        this.adf = adf;
    }

    /*
     * Runs a series of runtime environment checks. The returned holder contains
     * [0] a hash slot, [1] the given seed, [2] an optional line read from a file
     * and [3] a status code derived from the seed.
     */
    public static Object[] runEnvironmentChecks(int seed, int salt) {
        // Every failure inside is rethrown through sneakyThrow, so checked exceptions from file
        // reading and reflective calls escape without a throws clause.
        try {
            AmrCommand.flowState = (AmrCommand.flowStep + 47) % 128;
            Object[] result;
            // The labelled blocks route control: leaving fallback reaches the error outcome, and
            // leaving checksDone carries a holder into the early-return test.
            checksDone: {
                fallback: {
                    int notSeed;
                    String[] methodNames;
                    int index;
                    Exception error;
                    // Resolves the names of the two check methods. If any step here throws,
                    // control breaks straight to the fallback block, which reports seed XOR 2.
                    try {
                        // Color.red(0) is 0, so term4 is 0 and the length argument reduces to ((0
                        // | 0x13) << 1) - (0 ^ 0x13) = 38 - 19 = 19.
                        int term4 = -Color.red(0);
                        byte shift = (byte) (4 - ~-Gravity.getAbsoluteGravity(0, 0));
                        methodNames = new String[2];
                        Object[] firstName = new Object[1];
                        // The form ((x | c) << 1) - (x ^ c) equals x + c, as do (x & c) + (x | c)
                        // and (x ^ c) + ((x & c) << 1). These sums recur throughout the class.
                        decodeString("",
                                ((term4 | 0x13) << 1) - (term4 ^ 0x13), shift, firstName);
                        methodNames[0] = (String) firstName[0];
                        // This chain, built from the thread priority and the seed, only sets the
                        // second name's length. Inside it, a ^ b | a & b is just a | b.
                        int threadPriority = android.os.Process.getThreadPriority(0);
                        int term5 = -(-(threadPriority * -1187));
                        int term6 = ~(0xffffffeb ^ threadPriority | ~0x14 & threadPriority);
                        int term7 = ~seed;
                        int term8 = ~(term7 ^ threadPriority | term7 & threadPriority);
                        int term9 = (term6 ^ term8 | term8 & term6) * -1188 + ((0x2e7c & term5) + (term5 | 0x2e7c));
                        int term10 = ~(~0x14 & threadPriority | 0xffffffeb ^ threadPriority);
                        int term11 = ~threadPriority;
                        int term12 = ~(term11 | seed);
                        int term13 = -(-((term10 ^ term12 | term10 & term12 | ~(term7 ^ 0x14 | term7 & 0x14)) * 594));
                        int term14 = (term9 & term13) + (term9 | term13);
                        int term15 = ~threadPriority;
                        int term16 = ~(term15 & term7 | term15 ^ term7);
                        int term17 = ~(term11 ^ 0x14 | term11 & 0x14);
                        int term18 = term16 & term17 | term16 ^ term17;
                        notSeed = ~seed;
                        int term19 = ~(notSeed | 0x14);
                        int term20 = (term18 & term19 | term18 ^ term19) * 594;
                        int term21 = -((term14 & term20) + (term20 | term14) >> 6);
                        int term22 = term21 * 70;
                        int term23 = ~term21;
                        int term24 = term23 ^ 0xffffffed | term23 & ~0x12;
                        int term25 = ~(term24 & seed | term24 ^ seed);
                        int term26 = term21 | 0x12;
                        int term27 = ~(term26 ^ seed | term26 & seed);
                        int term28 = (term25 ^ term27 | term25 & term27) * 69 + ((term22 & ~0x4c7) + (term22 | 0xfffffb38));
                        int term29 = ~(term23 & seed | term23 ^ seed) | ~(term23 | 0x12);
                        int term30 = ~(seed ^ 0x12 | seed & 0x12);
                        int term31 = -(-((term29 & term30 | term29 ^ term30) * -69));
                        byte secondShift = (byte) (89 - Color.green(0));
                        Object[] secondName = new Object[1];
                        decodeString("",
                                (term28 ^ term31) + ((term31 & term28) << 1) - ~(~(term21 & ~0x12 | 0xffffffed ^ term21) * 69) - 1, secondShift,
                                secondName);
                        methodNames[1] = (String) secondName[0];
                        index = 0;
                    } catch (Exception caught) {
                        error = caught;
                        break fallback;
                    }
                    // Tries each resolved name in turn. Index runs 0 then 1, and reaching 2 means
                    // neither check returned true.
                    while (true) {
                        // Neither check reported true, so the holder carries the seed unchanged as
                        // its code.
                        if (index >= 2) {
                            int[] hashSlot;
                            try {
                                // Every int slot is a one-element array, so a caller can read or
                                // overwrite the value through the holder without rebuilding it.
                                result = new Object[4];
                                hashSlot = (int[]) (result[0] = new int[1]);
                                int[] seedSlot = (int[]) (result[1] = new int[1]);
                                int[] codeSlot = (int[]) (result[3] = new int[1]);
                                seedSlot[0] = seed;
                                codeSlot[0] = seed;
                                result[2] = null;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            // The hash starts from b_2.B applied to seed-derived constants and the
                            // salt. It then goes through the 13, 17 and 5 shift-xor steps of a
                            // 32-bit xorshift. Both ~a & b | ~b & a and (a | b) & ~(a & b) equal a
                            // ^ b.
                            int term4 = b_2.B(~(0xeff0fefb | seed) | 0x800c2a3, 366,
                                    (~(0xec00eeb3 | seed) | 0xbf0d2eb) * -366 - 1054397657, salt);
                            int term5 = term4 ^ term4 << 13;
                            int term6 = term5 >>> 17;
                            int term7 = ~term5 & term6 | ~term6 & term5;
                            int term8 = term7 << 5;
                            int term9 = (term7 | term8) & ~(term7 & term8);
                            try {
                                hashSlot[0] = term9;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            int step = AmrCommand.flowStep;
                            AmrCommand.flowState = ((step ^ 0x2b) + ((step & 0x2b) << 1)) % 128;
                            break checksDone;
                        }
                        AmrCommand.flowState = (AmrCommand.flowStep + 117) % 128;
                        boolean available;
                        try {
                            // Each check is a static no-argument method on a class whose name is
                            // decoded here, called by reflection and unboxed as Boolean. A missing
                            // class or method, a null result or a failing call throws and ends the
                            // loop, reaching the fallback block.
                            String methodName = methodNames[index];
                            int term4 = -(-TextUtils.indexOf("", '0', 0, 0));
                            byte shift = (byte) (-16777145 - ~-Color.rgb(0, 0, 0));
                            Object[] className = new Object[1];
                            decodeString("",
                                    ((term4 | 0x11) << 1) - (term4 ^ 0x11), shift, className);
                            Class checkClass = Class.forName((String) className[0]);
                            available = (Boolean) checkClass.getMethod(methodName, null).invoke(checkClass, null);
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        // A true result ends the search early, before the second name is tried,
                        // and reports code seed XOR 1.
                        if (available) {
                            int state = AmrCommand.flowState;
                            AmrCommand.flowStep = ((state & 0x3f) + (state | 0x3f)) % 128;
                            // ~(seed & 1) & (seed | 1) equals seed ^ 1, so seed 4 gives code 5 and
                            // seed 5 gives 4.
                            int flipped = ~(seed & 1) & (seed | 1);
                            try {
                                result = new Object[4];
                                int[] hashSlot = (int[]) (result[0] = new int[1]);
                                int[] seedSlot = (int[]) (result[1] = new int[1]);
                                int[] codeSlot = (int[]) (result[3] = new int[1]);
                                seedSlot[0] = seed;
                                codeSlot[0] = flipped;
                                result[2] = null;
                                // The hash mixes seed and salt through multiply-add terms, then
                                // applies the same 13/17/5 xorshift as the other outcomes.
                                int term5 = (~(notSeed | 0x1fefb3df) | (~(0xf7fbcea0 | seed) | 0x3058)) * 988
                                        + ((~(0xf7fbfef8 | notSeed) | ~(0x1fefb3df | seed)) * 988 + 1893436947);
                                int term6 = (term5 & 0x10) + (term5 | 0x10);
                                int term7 = term6 * 567;
                                int term8 = salt * -565;
                                int term9 = ((term7 | term8) << 1) - (term7 ^ term8);
                                int term10 = ~term6;
                                int term11 = ~(term10 ^ salt | term10 & salt);
                                int term12 = ~(term10 & seed | term10 ^ seed);
                                int term13 = -(-((term12 & term11 | term11 ^ term12) * -566));
                                int term14 = ~salt;
                                int term15 = ~(term14 ^ term6 | term14 & term6) * 566 + (((term9 | term13) << 1) - (term13 ^ term9));
                                int term16 = ~(~term6 | term14 | seed) * 566;
                                int term17 = (term15 & term16) + (term16 | term15);
                                int term18 = term17 << 13;
                                int term19 = (term18 | term17) & ~(term17 & term18);
                                int term20 = term19 >>> 17;
                                int term21 = (term19 | term20) & ~(term19 & term20);
                                int term22 = term21 << 5;
                                hashSlot[0] = ~term21 & term22 | ~term22 & term21;
                                break checksDone;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        }
                        // This is index + 1 written bitwise: index 0 gives (1 << 1) - 1 = 1, and
                        // index 1 gives (1 << 1) - 0 = 2, which ends the loop.
                        index = ((index | 1) << 1) - (index ^ 1);
                        int step = AmrCommand.flowStep;
                        AmrCommand.flowState = ((step ^ 0x41) + ((step & 0x41) << 1)) % 128;
                    }
                }
                // Fallback for any exception while resolving names or running checks. The code is
                // seed & ~2 | ~seed & 2, which equals seed ^ 2, so seed 4 gives 6.
                int notSeed = ~seed;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] seedSlot = (int[]) (result[1] = new int[1]);
                int[] codeSlot = (int[]) (result[3] = new int[1]);
                seedSlot[0] = seed;
                codeSlot[0] = seed & ~2 | notSeed & 2;
                // Slot 2 holds a line from the first file only in the file-probe outcome; every
                // other outcome leaves it null.
                result[2] = null;
                int term3 = (~(0xfc57f1e7 | notSeed) | ~(0x3a80e18 | seed) | ~(0x1c47d61f | seed)) * 831
                        + (~(0xe3b82ff8 | seed) * -1662 + ((~(0xe3b829e0 | notSeed) | ~(0x1fefde1f | seed)) * -831 + 244986608));
                int term4 = -(-(term3 * -495));
                int term5 = ~term3;
                int term6 = ~(term5 & ~0x10 | 0xffffffef ^ term5);
                int term7 = ~(0xffffffef | seed);
                int term8 = ~term3;
                int term9 = ~(term8 & ~0x10 | 0xffffffef ^ term8);
                int term10 = ~(0xffffffef ^ seed | ~0x10 & seed);
                int term11 = notSeed | 0x10;
                int term12 = (term9 & term10 | term9 ^ term10 | ~(term11 & term3 | term11 ^ term3)) * -496
                        + ((~0x1eef & term4) + (term4 | 0xffffe110) - ~-(-((term6 ^ term7 | term7 & term6) * 992)) - 1)
                        - ~((term3 | seed) * 496) - 1 + salt;
                int term13 = term12 << 13 ^ term12;
                int term14 = term13 >>> 17;
                int term15 = (term13 | term14) & ~(term13 & term14);
                hashSlot[0] = term15 ^ term15 << 5;
            }
            // A code that differs from the seed means a check already decided the outcome, so the
            // holder is returned without running the clock or file probes.
            if (seed != ((int[]) result[3])[0]) {
                int notSeed = ~seed;
                int term3 = 0x8fcbf91b | notSeed;
                int term4 = 1393237315
                        - ~-(-((~(0x9ffbf9fb & seed | 0x9ffbf9fb ^ seed) | ~(term3 & 0x6ece6f14 | term3 ^ 0x6ece6f14)) * 497));
                int term5 = ~seed;
                int term6 = ~(term5 & 0x913190eb | 0x913190eb ^ term5);
                int term7 = term6 & 0xeca6910 | term6 ^ 0xeca6910;
                int term8 = ~(0xefcfff1f & seed | 0xefcfff1f ^ seed);
                int term9 = (term7 & term8 | term7 ^ term8) * 497;
                int term10 = ~(0x19eae647 | notSeed);
                int term11 = 0x19eae647 | ~(notSeed & 0x7fda440d | 0x7fda440d ^ notSeed);
                int term12 = ~(0x8025bbf2 & seed | 0x8025bbf2 ^ seed);
                int term13 = ~(0x19eae647 | seed);
                if ((term4 & term9) + (term9 | term4) > (term13 & 0x19ca4405 | term13 ^ 0x19ca4405) * 49 + ((term10 & 0x66100008
                        | term10 ^ 0x66100008) * 98 - 648022388 - ~-(-((term11 & term12 | term11 ^ term12) * -49)) - 1)) {
                    throw null;
                }
                return result;
            }
            long clockValue;
            try {
                // Looks up a static no-argument method in ReflectionCache by numeric id. Only on a
                // miss is it resolved by a decoded name; its Long result drives the test below.
                Object cached = ReflectionCache.getCached(-1343707997);
                if (cached == null) {
                    int term2 = KeyEvent.normalizeMetaState(0) + 2153;
                    char keyChar = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                    int term3 = 20 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] methodName = new Object[1];
                    decodeName(zero, zeroCopy, (byte) zeroCopy, methodName);
                    cached = ReflectionCache.resolveMethod(term2, keyChar, term3, 1431117683, false, (String) methodName[0],
                            new Class[0]);
                }
                clockValue = (Long) ((Method) cached).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // The 64-bit arithmetic below combines the clock value with the seed. Because allBits
            // is -1, x ^ allBits is ~x.
            long base = 796089750;
            long factor = -948;
            long allBits = -1;
            long notBase = base ^ allBits;
            long notValue = clockValue ^ allBits;
            // The seed is widened to long, sign-extended, before it enters the 64-bit mix.
            long wideSeed = seed;
            long mixed = 948 * (base | notValue)
                    + (factor * ((notBase | notValue | wideSeed ^ allBits) ^ allBits) + ((notBase | (notValue | wideSeed) ^ allBits) * factor + (949 * clockValue + -947 * base)))
                    + 18163275;
            int notSeed = ~seed;
            // The high and low 32 bits of the mix are each masked with seed-derived values, and
            // high & low | high ^ low is simply high | low.
            int high = (int) (mixed >> 32)
                    & b_2.B(~(0xed1b3d4d | seed) | 0x10204002, 490, (0xfd3b7d4f | notSeed) * -490 - 101123162, 836022118);
            int low = (int) mixed & (~(0xa4abaa6b | seed) | 0x4b005480 | ~(0x5f5555d5 | notSeed)) * 521
                    + ((0x4f0154c1 | seed) * 521 + ((~(notSeed | 0x4f0154c1) | 0x5b545594) * -1042 - 1086171200));
            Object[] checkResult;
            // An OR of exactly 1 trips this check and reports code seed ^ 0xa, so seed 4 gives 14.
            // Any other value keeps the code equal to the seed.
            if ((high & low | high ^ low) == 1) {
                int step = AmrCommand.flowStep;
                int nextState = ((step ^ 0x55) + ((step & 0x55) << 1)) % 128;
                AmrCommand.flowState = nextState;
                checkResult = new Object[4];
                int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
                int[] seedSlot = (int[]) (checkResult[1] = new int[1]);
                int[] codeSlot = (int[]) (checkResult[3] = new int[1]);
                seedSlot[0] = seed;
                codeSlot[0] = seed ^ 0xa;
                checkResult[2] = null;
                int term6 = (0xffefdfef | seed) * 220 + ((~(0xfac6946e | notSeed) | 0x25294fc9) * -440
                        + ((~(0xffefdfef | notSeed) | 0x20000448) * 220 - 1932990869));
                int term7 = (term6 & 0x10) + (term6 | 0x10);
                int term8 = term7 * -949;
                int term9 = salt * -949;
                int term10 = (term8 & term9) + (term8 | term9);
                int term11 = ~(~salt | notSeed);
                int term12 = ~(~term7 | seed);
                int term13 = (term11 & term12 | term11 ^ term12) * 1900;
                int term14 = (term10 & term13) + (term13 | term10);
                int term15 = ~(notSeed ^ term7 | notSeed & term7);
                int term16 = ~(salt ^ seed | salt & seed);
                int term17 = -(-((term15 & term16 | term15 ^ term16) * -950));
                int term18 = (term14 ^ term17) + ((term17 & term14) << 1);
                int term19 = ~seed;
                int term20 = ~(term19 & salt | term19 ^ salt);
                int term21 = ~(term7 & seed | term7 ^ seed);
                int term22 = -(-((term20 & term21 | term20 ^ term21) * 950));
                int term23 = (term18 ^ term22) + ((term22 & term18) << 1);
                int term24 = term23 << 13 ^ term23;
                int term25 = term24 ^ term24 >>> 17;
                int term26 = term25 << 5;
                hashSlot[0] = (term25 | term26) & ~(term25 & term26);
                AmrCommand.flowStep = ((nextState & 0x15) + (nextState | 0x15)) % 128;
            } else {
                // The clock check did not trip: the code stays equal to the seed and the file
                // probes run next.
                checkResult = new Object[4];
                int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
                int[] seedSlot = (int[]) (checkResult[1] = new int[1]);
                int[] codeSlot = (int[]) (checkResult[3] = new int[1]);
                seedSlot[0] = seed;
                codeSlot[0] = seed;
                checkResult[2] = null;
                int term5 = (0xec794112 | notSeed) * 754 + ((~(0xec79655a | seed) | ~(0x1fefbfef | notSeed)) * -754
                        + ((~(0xec794112 | seed) | 0x13869aa5 | ~(0xc69254a | seed)) * -754 + 354313805));
                int term6 = ~term5;
                int term7 = ~(term6 | seed);
                int term8 = ~(notSeed ^ term5 | notSeed & term5);
                int term9 = ~seed;
                int term10 = (term7 & term8 | term7 ^ term8) * -406 + term5 * 407 - ~-(-(~(term9 & term6 | term6 ^ term9) * -406)) - 1;
                int term11 = -(-((~(term5 & notSeed | notSeed ^ term5) | ~(0xffffffff ^ seed | seed)) * 406));
                int term12 = ((term10 | term11) << 1) - (term11 ^ term10);
                int term13 = term12 * 628;
                int term14 = salt * 628;
                int term15 = (term13 ^ term14) + ((term13 & term14) << 1);
                int term16 = salt ^ seed | salt & seed;
                int term17 = ~term12;
                int term18 = -(-((term16 & term17 | term16 ^ term17) * -627));
                int term19 = (term15 & term18) + (term18 | term15);
                int term20 = ~salt;
                int term21 = ~(term20 & seed | term20 ^ seed);
                int term22 = -(-((term21 & term12 | term12 ^ term21) * -627));
                int term23 = ((term19 | term22) << 1) - (term22 ^ term19);
                int term24 = (~(notSeed | salt) | ~(term12 & seed | term12 ^ seed)) * 627;
                int term25 = (term23 ^ term24) + ((term24 & term23) << 1);
                int term26 = term25 << 13;
                int term27 = (term26 | term25) & ~(term25 & term26);
                int term28 = term27 ^ term27 >>> 17;
                int term29 = term28 << 5;
                hashSlot[0] = ~term28 & term29 | ~term29 & term28;
                int step = AmrCommand.flowStep;
                AmrCommand.flowState = ((step & 0xb) + (step | 0xb)) % 128;
            }
            // The clock check tripped, so its holder returns before any file is opened.
            if (seed != ((int[]) checkResult[3])[0]) {
                return checkResult;
            }
            String firstLine;
            // These nested blocks decide whether firstLine keeps the line read below. Leaving
            // keepLine keeps it; leaving dropLine, notReadable or lineDropped ends with firstLine
            // set to null.
            lineKept: {
                lineDropped: {
                    notReadable: {
                        dropLine: {
                            keepLine: {
                                try {
                                    int term5 = -(KeyEvent.getMaxKeyCode() >> 16);
                                    int term6 = term5 * -129;
                                    int term7 = ((term6 | 0x1478) << 1) - (term6 ^ 0x1478);
                                    int term8 = 0xffffffd7 ^ notSeed | ~0x28 & notSeed;
                                    int term9 = -(-(~(term8 & term5 | term8 ^ term5) * 130));
                                    int term10 = ((term7 | term9) << 1) - (term7 ^ term9);
                                    int term11 = ~(~0x28 & term5 | 0xffffffd7 ^ term5) * -260;
                                    int term12 = ~term5;
                                    int term13 = term5 & ~0x28 | 0xffffffd7 ^ term5;
                                    int term14 = ViewConfiguration.getScrollBarSize() >> 8;
                                    Object[] decodedPath = new Object[1];
                                    // Decodes the path of the first file to probe. A file that
                                    // cannot be read skips directly to the null line.
                                    decodeString("",
                                            (~(term13 & seed | term13 ^ seed) | ~(term12 & 0x28 | term12 ^ 0x28)) * 130
                                            + ((term10 & term11) + (term11 | term10)), (byte) ((term14 ^ 0x69) + ((term14 & 0x69) << 1)),
                                            decodedPath);
                                    File file = new File((String) decodedPath[0]);
                                    if (!file.canRead()) {
                                        break notReadable;
                                    }
                                    // The FileReader and its BufferedReader are closed on every
                                    // exit path below, including the rethrow.
                                    Reader fileReader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                                    int term15;
                                    boolean firstMatches;
                                    try {
                                        // readLine returns null for an empty file, and the equals
                                        // call then throws NullPointerException. The catch closes
                                        // both readers and rethrows, and the outer catch turns
                                        // that into a dropped line.
                                        firstLine = bufferedReader.readLine();
                                        int term16 = -(-(ViewConfiguration.getScrollBarSize() >> 8));
                                        int term17 = (term16 & 3) + (term16 | 3);
                                        int term18 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                        int term19 = (~(notSeed ^ 0x51 | notSeed & 0x51) | term18) * -1042 + (term18 * 522 - 42120);
                                        int term20 = -(-((seed ^ 0x51 | seed & 0x51) * 521));
                                        int term21 = (term19 ^ term20) + ((term20 & term19) << 1);
                                        int term22 = ~term18;
                                        int term23 = ~(term22 ^ 0xffffffae | term22 & ~0x51);
                                        int term24 = ~(term22 & seed | term22 ^ seed);
                                        int term25 = term24 & term23 | term23 ^ term24;
                                        term15 = ~seed;
                                        int term26 = term18 | term15;
                                        int term27 = ~(term26 & 0x51 | term26 ^ 0x51);
                                        int term28 = (term27 & term25 | term25 ^ term27) * 521;
                                        Object[] decodedExpected = new Object[1];
                                        decodeString("", term17, (byte) ((term21 & term28) + (term28 | term21)), decodedExpected);
                                        // A match with the decoded expected string drops the line,
                                        // so only a first line that differs from the expected text
                                        // can be kept.
                                        firstMatches = firstLine.equals((String) decodedExpected[0]);
                                    } catch (Throwable thrown) {
                                        fileReader.close();
                                        bufferedReader.close();
                                        throw thrown;
                                    }
                                    if (firstMatches) {
                                        fileReader.close();
                                        bufferedReader.close();
                                        break dropLine;
                                    }
                                    int term16 = ~(0x5dfffb37 & seed | 0x5dfffb37 ^ seed) * -301 - 592235730;
                                    int term17 = ~(0xf29015c8 & seed | 0xf29015c8 ^ seed);
                                    int term18 = ~(0x59975127 | term15);
                                    int term19 = (term17 & term18 | term17 ^ term18) * -301;
                                    int term20 = ~(0xa7f4e24 & seed | 0xa7f4e24 ^ seed);
                                    int term21 = (term20 & 0x49e62224 | 0x49e62224 ^ term20) * 398;
                                    int term22 = (0x4775dec6 ^ term21) + ((term21 & 0x4775dec6) << 1) - 906199894;
                                    int term23 = ~(0xa7f4e24 & notSeed | 0xa7f4e24 ^ notSeed);
                                    int term24 = term23 & 0x8660224 | term23 ^ 0x8660224;
                                    int term25 = -(-((term24 & 0x41802000 | term24 ^ 0x41802000) * 398));
                                    // With the readers closed, the line is kept only when this
                                    // seed-derived comparison holds.
                                    if ((~(0xa668aed8 & seed | 0xa668aed8 ^ seed) | 0xf29015c8) * 301
                                            + (((term16 | term19) << 1) - (term16 ^ term19)) > (term22 & term25) + (term25 | term22)) {
                                        fileReader.close();
                                        bufferedReader.close();
                                        break keepLine;
                                    }
                                    fileReader.close();
                                    bufferedReader.close();
                                } catch (Exception thrown) {
                                    break dropLine;
                                }
                                int term5 = 81 / 0;
                            }
                            int state = AmrCommand.flowState;
                            AmrCommand.flowStep = ((state & 0x3d) + (state | 0x3d)) % 128;
                            break lineKept;
                        }
                        AmrCommand.flowState = (AmrCommand.flowStep + 1) % 128;
                        break lineDropped;
                    }
                    int step = AmrCommand.flowStep;
                    AmrCommand.flowState = ((step ^ 1) + ((step & 1) << 1)) % 128;
                }
                firstLine = null;
            }
            boolean secondMatches;
            // Second file probe. It matches only if the file can be read and its first line equals
            // a decoded expected string; an unreadable file, an empty file or any exception counts
            // as no match.
            try {
                int term5 = -TextUtils.getCapsMode("", 0, 0);
                int term6 = term5 * -589 + 18321;
                int term7 = ~(0xffffffe0 ^ notSeed | ~0x1f & notSeed);
                int term8 = ~(0xffffffe0 ^ term5 | ~0x1f & term5);
                int term9 = term7 & term8 | term7 ^ term8;
                int term10 = ~(notSeed | term5);
                int term11 = term9 & term10 | term9 ^ term10;
                int term12 = ~(~term5 | 0x1f | seed);
                int term13 = (term11 & term12 | term11 ^ term12) * 590;
                int term14 = ~(0xffffffe0 | notSeed) | ~(~0x1f & term5 | 0xffffffe0 ^ term5);
                int term15 = ~seed;
                int term16 = ~(term15 ^ term5 | term15 & term5);
                int term17 = (term6 ^ term13) + ((term6 & term13) << 1) - ~((term14 & term16 | term14 ^ term16) * -1180) - 1;
                int term18 = ~term5;
                int term19 = ~(term18 & term15 | term18 ^ term15);
                int term20 = ~(notSeed ^ 0x1f | notSeed & 0x1f);
                int term21 = (term19 & term20 | term19 ^ term20) * 590;
                int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                int term22 = absoluteGravity * -665;
                int term23 = (term22 ^ 0x6328) + ((term22 & 0x6328) << 1);
                int term24 = ~absoluteGravity * -333;
                int term25 = ~absoluteGravity;
                int term26 = ((term23 | term24) << 1) - (term24 ^ term23) - ~((~(term25 | notSeed) | ~(seed ^ 0x4c | seed & 0x4c)) * 333) - 1;
                int term27 = ~(term25 & seed | term25 ^ seed);
                int term28 = ~(term15 & 0x4c | term15 ^ 0x4c);
                int term29 = (term27 & term28 | term27 ^ term28) * 333;
                Object[] decodedPath = new Object[1];
                decodeString("",
                        ((term17 | term21) << 1) - (term21 ^ term17), (byte) ((term26 ^ term29) + ((term29 & term26) << 1)), decodedPath);
                // The path comes from decodeString with a length and shift derived from the seed
                // and from values returned by platform calls.
                File file = new File((String) decodedPath[0]);
                if (file.canRead()) {
                    Reader fileReader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    try {
                        String line = bufferedReader.readLine();
                        int term30 = ViewConfiguration.getWindowTouchSlop() >> 8;
                        int term31 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                        int term32 = term31 * -432 + 43834;
                        int term33 = ~term31;
                        int term34 = term33 & notSeed | term33 ^ notSeed;
                        int term35 = ~(term34 & 0x65 | term34 ^ 0x65) * 433;
                        int term36 = (term32 & term35) + (term32 | term35);
                        int term37 = ~term31;
                        int term38 = -(-((~(0xffffff9a ^ seed | ~0x65 & seed) | term37) * -433));
                        int term39 = ~(term37 & seed | term37 ^ seed);
                        int term40 = ~(term31 & 0x65 | term31 ^ 0x65);
                        Object[] decodedExpected = new Object[1];
                        decodeString("", ((term30 | 1) << 1) - (term30 ^ 1),
                                (byte) ((term36 ^ term38) + ((term38 & term36) << 1) - ~-(-((term40 & term39 | term39 ^ term40) * 433)) - 1),
                                decodedExpected);
                        secondMatches = line.equals((String) decodedExpected[0]);
                    } finally {
                        fileReader.close();
                        bufferedReader.close();
                    }
                } else {
                    secondMatches = false;
                }
            } catch (Exception thrown) {
                secondMatches = false;
            }
            // The third probe runs only after the second has matched. The line is reported only
            // when the third also matches and the first probe kept a line.
            if (secondMatches) {
                boolean thirdMatches;
                try {
                    // Third file probe, read and compared like the second. When the file cannot be
                    // read, the outcome comes from a seed-derived comparison instead, and any
                    // exception counts as no match.
                    int term5 = 35 - ~-(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    int term6 = -android.os.Process.getGidForName("");
                    int term7 = term6 * 592;
                    int term8 = ((term7 | 0xffff0bb4) << 1) - (term7 ^ 0xffff0bb4);
                    int term9 = ~term6;
                    int term10 = ~(term9 & 0x6a | term9 ^ 0x6a) * -1182;
                    int term11 = (term8 ^ term10) + ((term10 & term8) << 1);
                    int term12 = ~term6;
                    int term13 = term12 | 0xffffff95;
                    int term14 = ~seed;
                    int term15 = ~(term13 & term14 | term13 ^ term14);
                    int term16 = ~(term6 & 0x6a | term6 ^ 0x6a);
                    int term17 = -(-((term16 & term15 | term15 ^ term16) * -591));
                    int term18 = ((term11 | term17) << 1) - (term17 ^ term11);
                    int term19 = (seed ^ term12 | term12 & seed | 0xffffff95) * 591;
                    Object[] decodedPath = new Object[1];
                    decodeString("",
                            term5, (byte) (((term18 | term19) << 1) - (term19 ^ term18)), decodedPath);
                    File file = new File((String) decodedPath[0]);
                    if (!!file.canRead()) {
                        Reader fileReader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(fileReader);
                        try {
                            String line = bufferedReader.readLine();
                            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                            int term20 = combineMeasuredStates * 302 + 603;
                            int term21 = -(-((~(~combineMeasuredStates | notSeed) | 1) * -602));
                            int term22 = ((term20 | term21) << 1) - (term20 ^ term21);
                            int term23 = ~combineMeasuredStates;
                            int term24 = ~(term23 ^ 0xfffffffe | term23 & ~1);
                            int term25 = ~(term23 | seed);
                            int term26 = term25 & term24 | term24 ^ term25;
                            int term27 = combineMeasuredStates & notSeed | notSeed ^ combineMeasuredStates;
                            int term28 = ~(term27 & 1 | term27 ^ 1);
                            int term29 = -(-((term26 & term28 | term26 ^ term28) * -301));
                            int term30 = (term22 & term29) + (term29 | term22);
                            int term31 = ~(notSeed | 1) * 301;
                            int term32 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                            Object[] decodedExpected = new Object[1];
                            decodeString("", (term30 ^ term31) + ((term31 & term30) << 1), (byte) ((term32 & 0x65) + (term32 | 0x65)), decodedExpected);
                            thirdMatches = line.equals((String) decodedExpected[0]);
                        } finally {
                            fileReader.close();
                            bufferedReader.close();
                        }
                    } else {
                        int term20 = -(-((~(term14 ^ 0x94c26c29 | term14 & 0x94c26c29) | 0x22058204) * 529));
                        int term21 = ((0x4297efda | term20) << 1) - (term20 ^ 0x4297efda);
                        int term22 = ~(0x94c26c29 & seed | 0x94c26c29 ^ seed);
                        int term23 = -(-((term22 & 0x2605c22c | 0x2605c22c ^ term22) * 529));
                        int term24 = ~(notSeed | 0xf175bef6);
                        int term25 = (term24 & 0x5eede656 | 0x5eede656 ^ term24) * -1042 + 434882476;
                        int term26 = -(-((0xf175bef6 | seed) * 521));
                        int term27 = 0x5eede656 & notSeed | notSeed ^ 0x5eede656;
                        if ((((term21 | term23) << 1) - (term23 ^ term21) <= (~(0xf175bef6 & term27 | term27 ^ 0xf175bef6)
                                | (~(0xa11219a9 & seed | 0xa11219a9 ^ seed) | 0x5065a656)) * 521
                                + (((term25 | term26) << 1) - (term25 ^ term26)) ? 38 : 48) != 48) {
                            thirdMatches = true;
                        } else {
                            thirdMatches = false;
                        }
                    }
                } catch (Exception thrown) {
                    thirdMatches = false;
                }
                // (firstLine != null ? 1 : 0) != 0 is the same test as firstLine != null.
                if (thirdMatches && (firstLine != null ? 1 : 0) != 0) {
                    int nextStep = (AmrCommand.flowState + 3) % 128;
                    AmrCommand.flowStep = nextStep;
                    Object[] lineResult = new Object[4];
                    int[] hashSlot = (int[]) (lineResult[0] = new int[1]);
                    int[] seedSlot = (int[]) (lineResult[1] = new int[1]);
                    int[] codeSlot = (int[]) (lineResult[3] = new int[1]);
                    seedSlot[0] = seed;
                    // seed & ~0x14 | ~seed & 0x14 equals seed ^ 0x14, so seed 4 gives code 16.
                    // Slot 2 then carries the line kept from the first file.
                    codeSlot[0] = seed & ~0x14 | notSeed & 0x14;
                    lineResult[2] = firstLine;
                    int term6 = (~(0x35af35be | notSeed) | 0x15bf5186) * 305
                            + ((~(seed | 0x35af35be) | 0x104000) * 305 + 750701600);
                    int term7 = ((term6 | 0x10) << 1) - (term6 ^ 0x10);
                    // The hash mixes seed and salt here before the same xorshift finishing steps.
                    int term8 = term7 * -751 - ~-(-(salt * -751)) - 1;
                    int term9 = ~term7;
                    int term10 = ~salt;
                    int term11 = ~(term9 ^ term10 | term9 & term10);
                    int term12 = ~term7;
                    int term13 = ~(term12 & seed | term12 ^ seed);
                    int term14 = (term11 & term13 | term11 ^ term13) * 1504;
                    int term15 = ((term8 | term14) << 1) - (term8 ^ term14);
                    int term16 = term9 | salt;
                    int term17 = -(-(~(seed & term16 | term16 ^ seed) * -1504));
                    int term18 = ~(term9 ^ salt | salt & term9);
                    int term19 = ~(term10 ^ term7 | term7 & term10);
                    int term20 = (term18 & term19 | term18 ^ term19) * 752 + ((term15 & term17) + (term17 | term15));
                    int term21 = term20 << 13;
                    int term22 = (term20 | term21) & ~(term20 & term21);
                    int term23 = term22 >>> 17;
                    int term24 = (term22 | term23) & ~(term22 & term23);
                    int term25 = term24 << 5;
                    hashSlot[0] = ~term24 & term25 | ~term25 & term24;
                    AmrCommand.flowState = (((nextStep | 0x65) << 1) - (nextStep ^ 0x65)) % 128;
                    return lineResult;
                }
            }
            // No probe tripped: the code equals the seed, slot 2 stays null, and the hash is still
            // derived from the seed and salt.
            Object[] finalResult = new Object[4];
            int[] hashSlot = (int[]) (finalResult[0] = new int[1]);
            int[] seedSlot = (int[]) (finalResult[1] = new int[1]);
            int[] codeSlot = (int[]) (finalResult[3] = new int[1]);
            seedSlot[0] = seed;
            codeSlot[0] = seed;
            finalResult[2] = null;
            int term5 = (0x20fe45a1 | ~(0xfef19e96 | notSeed)) * 56 + ((~(seed | 0x20fe45a1) | 0xfef19e96) * 56 - 345053073);
            int term6 = ~term5;
            int term7 = ~term5;
            int term8 = (~(notSeed & term6 | term6 ^ notSeed) | ~term7) * 98 + term5 * -97;
            int term9 = ~seed;
            int term10 = ~(term9 | 0xffffffff ^ term9);
            int term11 = -(-((term10 & term6 | term6 ^ term10 | ~seed) * -49));
            int term12 = (term8 & term11) + (term8 | term11);
            int term13 = -(-((~(seed & term7 | term7 ^ seed) | ~term5) * 49));
            int term14 = -(-(((term12 | term13) << 1) - (term13 ^ term12)));
            int term15 = (salt ^ term14) + ((term14 & salt) << 1);
            int term16 = term15 << 13 ^ term15;
            int term17 = term16 >>> 17;
            int term18 = (term16 | term17) & ~(term16 & term17);
            int term19 = term18 << 5;
            hashSlot[0] = ~term18 & term19 | ~term19 & term18;
            int state = AmrCommand.flowState;
            AmrCommand.flowStep = (((state | 0x17) << 1) - (state ^ 0x17)) % 128;
            return finalResult;
        } catch (Throwable thrown) {
            // The original throwable leaves unchanged; writing throw only satisfies the compiler,
            // because sneakyThrow itself throws.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string into out[0] using the character table and key.
    private static void decodeString(String source, int length, byte shift, Object[] out) {
        try {
            // Source chars are read by position below, up to length rather than the source's own
            // length, so the source must hold at least length chars.
            char[] sourceChars = (char[]) (source != null ? source.toCharArray() : source);
            CharDecodeState state = new CharDecodeState();
            char[] table = AmrCommand.charTable;
            Throwable error;
            decoding: {
                // Each table entry is replaced by the Character result of a reflected static
                // method that takes an int, cached under id -1162191831 and resolved by name only
                // on a miss. The original table array is left untouched, and mapped replaces the
                // local reference.
                if (table != null) {
                    decodeCounter = (decodeStep + 13) % 128;
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        decodeStep = (decodeCounter + 7) % 128;
                        char entry = table[index];
                        char mappedChar;
                        try {
                            Object[] arguments = {(int) entry};
                            Object cached = ReflectionCache.getCached(-1162191831);
                            if (cached == null) {
                                int term2 = 2113 - (KeyEvent.getMaxKeyCode() >> 16);
                                char keyChar = (char) (17870 - ImageFormat.getBitsPerPixel(0));
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int term3 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 19;
                                byte zero = (byte) 0;
                                cached = ReflectionCache.resolveMethod(term2, keyChar, term3, 1075832825, false,
                                        decodeBytes(zero, (byte) (zero | 6), zero), new Class[]{int.class});
                            }
                            mappedChar = (Character) ((Method) cached).invoke(null, arguments);
                        } catch (Throwable caught) {
                            error = caught;
                            break decoding;
                        }
                        mapped[index] = mappedChar;
                    }
                    table = mapped;
                }
                // The key goes through the same cached method. The mapped keyValue becomes the
                // grid width, so the entry at (row, column) sits at row * keyValue + column.
                char key = AmrCommand.charKey;
                char keyValue;
                try {
                    Object[] arguments = {(int) key};
                    Object cached = ReflectionCache.getCached(-1162191831);
                    if (cached == null) {
                        int term1 = View.resolveSize(0, 0) + 2113;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        char keyChar = (char) (17872 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        int term2 = View.combineMeasuredStates(0, 0) + 20;
                        byte zero = (byte) 0;
                        cached = ReflectionCache.resolveMethod(term1, keyChar, term2, 1075832825, false,
                                decodeBytes(zero, (byte) (zero | 6), zero), new Class[]{int.class});
                    }
                    keyValue = (Character) ((Method) cached).invoke(null, arguments);
                } catch (Throwable caught) {
                    error = caught;
                    break decoding;
                }
                // Output has exactly length chars and is filled either pair by pair or, for an odd
                // length, with one extra unpaired char.
                char[] decodedChars = new char[length];
                int pairLength;
                // An odd length leaves the last char unpaired; it is decoded alone by subtracting
                // shift. For example, length 5 decodes chars 0 to 3 as two pairs and char 4 alone.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    decodedChars[pairLength] = (char) (sourceChars[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                // The pair loop runs only when there are at least two chars to pair. A length of 0
                // or 1 goes directly to the final XOR.
                if (pairLength > 1) {
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= pairLength) {
                            break;
                        }
                        // Both chars of the pair are stored in the shared state object, which the
                        // reflected calls below receive as arguments.
                        char first = sourceChars[position];
                        state.first = first;
                        char second = sourceChars[position + 1];
                        state.second = second;
                        // Two identical chars are not looked up in the grid; each is simply
                        // reduced by shift.
                        if (first == second) {
                            decodedChars[position] = (char) (first - shift);
                            position++;
                            decodedChars[position] = (char) (second - shift);
                        } else {
                            int lookup;
                            try {
                                // Passes the shared state and keyValue to a 13-argument reflected
                                // method, resolved by a decoded name and cached under id
                                // -2137181895. Its int result, compared with state.firstColumn,
                                // chooses which grid rule decodes the pair.
                                Object[] arguments = new Object[13];
                                arguments[12] = state;
                                arguments[11] = (int) keyValue;
                                arguments[10] = state;
                                arguments[9] = state;
                                arguments[8] = (int) keyValue;
                                arguments[7] = state;
                                arguments[6] = state;
                                arguments[5] = (int) keyValue;
                                arguments[4] = state;
                                arguments[3] = state;
                                arguments[2] = (int) keyValue;
                                arguments[1] = state;
                                arguments[0] = state;
                                Object cached = ReflectionCache.getCached(-2137181895);
                                if (cached == null) {
                                    int term2 = (ViewConfiguration.getLongPressTimeout() >> 16) + 1297;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    char keyChar = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                    int term3 = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                    byte zero = (byte) 0;
                                    byte five = (byte) (zero + 5);
                                    String methodName = decodeBytes(zero, five, (byte) (five - 5));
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
                                    cached = ReflectionCache.resolveMethod(term2, keyChar, term3, 2050525929, false, methodName,
                                            parameterTypes);
                                }
                                lookup = (Integer) ((Method) cached).invoke(null, arguments);
                            } catch (Throwable caught) {
                                error = caught;
                                break decoding;
                            }
                            int firstColumn = state.firstColumn;
                            // When the result equals firstColumn, the first char comes from an
                            // index returned by an 11-argument reflected method. The second is
                            // read at row secondRow, column firstColumn.
                            if (lookup == firstColumn) {
                                decodeStep = (decodeCounter + 1) % 128;
                                int firstIndex;
                                try {
                                    Object[] arguments = new Object[11];
                                    arguments[10] = state;
                                    arguments[9] = (int) keyValue;
                                    arguments[8] = state;
                                    arguments[7] = (int) keyValue;
                                    arguments[6] = (int) keyValue;
                                    arguments[5] = state;
                                    arguments[4] = state;
                                    arguments[3] = (int) keyValue;
                                    arguments[2] = (int) keyValue;
                                    arguments[1] = state;
                                    arguments[0] = state;
                                    Object cached = ReflectionCache.getCached(-1793695654);
                                    if (cached == null) {
                                        int term3 = 1949 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        char keyChar = (char) (48516 - Color.alpha(0));
                                        int term4 = 20 - View.resolveSizeAndState(0, 0, 0);
                                        byte zero = (byte) 0;
                                        byte zeroCopy = (byte) zero;
                                        String methodName = decodeBytes(zero, zeroCopy, (byte) zeroCopy);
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
                                        cached = ReflectionCache.resolveMethod(term3, keyChar, term4, 1874058122, false,
                                                methodName, parameterTypes);
                                    }
                                    firstIndex = (Integer) ((Method) cached).invoke(null, arguments);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break decoding;
                                }
                                int secondIndex = state.secondRow * keyValue + state.firstColumn;
                                int current = state.index;
                                decodedChars[current] = table[firstIndex];
                                decodedChars[current + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns are replaced by
                                // ReflectionHelper.wrapIndex results and written back into state.
                                // Each char then takes its own row with the other char's new
                                // column.
                                if (firstRow == secondRow) {
                                    decodeStep = (decodeCounter + 75) % 128;
                                    int shiftedSecond = state.secondColumn = ReflectionHelper.wrapIndex(state.secondColumn, keyValue, 1, keyValue);
                                    int shiftedFirst = state.firstColumn = ReflectionHelper.wrapIndex(firstColumn, keyValue, 1, keyValue);
                                    int current = state.index;
                                    decodedChars[current] = table[firstRow * keyValue + shiftedSecond];
                                    decodedChars[current + 1] = table[secondRow * keyValue + shiftedFirst];
                                } else {
                                    // Different rows and columns: each char is read at its own row
                                    // and column.
                                    int secondIndex = secondRow * keyValue + state.secondColumn;
                                    int current = state.index;
                                    decodedChars[current] = table[firstRow * keyValue + firstColumn];
                                    decodedChars[current + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Each pair advances two positions, and the loop stops once state.index
                        // reaches pairLength.
                        state.index += 2;
                    }
                }
                // After grid decoding, every char, including an unpaired last one, is XORed with
                // 0x359a to give the final text.
                decodeStep = (decodeCounter + 33) % 128;
                for (int index = 0; index < length; index++) {
                    decodedChars[index] ^= 0x359a;
                }
                out[0] = new String(decodedChars);
                return;
            }
            // Reflective failures arrive wrapped, so the cause is rethrown when present and
            // callers see the underlying error.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the name table into out[0].
    private static void decodeName(int base, int count, int start, Object[] out) {
        // The output length is 1 - 2 * count, so count must be zero or negative. Count 0 gives a
        // single byte, and the stopping position last is always length - 1.
        int doubled = count * 2;
        int index = 3 - start * 4;
        byte[] table = nameTable;
        // The starting value is 2 * base + 101 and the index starts at 3 - 4 * start. With all
        // arguments 0, the loop stores the value once and returns before reading the table.
        int value = base * 2 + 101;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int position = -1;
        // With no table the starting value is offset by the starting index instead.
        if (table == null) {
            value += index;
            position = -1;
        }
        while (true) {
            index++;
            position++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each further byte adds a table entry to the previous value, so the table stores
            // differences between consecutive output bytes.
            value = table[index] + value;
        }
    }

    /**
     * Installs an empty name table and its seed. The static initialiser calls this once, and any
     * later call replaces the shared table for every caller.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 226;
    }

    /**
     * Installs an empty byte table and its seed, read by decodeBytes. Like initNameTable, it is
     * public and replaces shared state for all callers.
     */
    public static void initByteTable() {
        byteTable = new byte[]{};
        byteTableSeed = 220;
    }

    /**
     * Takes the AMR command template from the factory and fills its data from the ADF. The payload
     * uses the encryption and hash algorithms reported by the selected application, plus the fixed
     * argument 5.
     */
    @Override
    public ApduCommand createCommand(SelectionResult selectedApplication) {
        flowState = (flowStep + 49) % 128;
        ApduCommand amrCommand = SeosApduFactory.amrCommand();
        amrCommand.setData(adf.toApplicationManagementRequestData(selectedApplication.encryptionAlgorithm(), selectedApplication.hashAlgorithm(), 5));
        int next = flowState + 3;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return amrCommand;
    }

    /**
     * Hands the key pair to the ADF. protectWith runs first on both branches, so the ADF is
     * updated whatever the counter value.
     */
    @Override
    public void protect(SymmetricKeyPair keyPair) {
        int next = flowState + 95;
        flowStep = next % 128;
        if (next % 2 == 0) {
            this.adf.protectWith(keyPair);
            throw null;
        }
        this.adf.protectWith(keyPair);
    }

    /**
     * Returns an empty string rather than describing the command, and advances the shared
     * flowState counter as a side effect.
     */
    @Override
    public String toString() {
        int next = flowStep + 33;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return "";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original throwable is thrown
        // unchanged. At call sites T is inferred as RuntimeException, so no throws clause is
        // needed, and the declared return value is never produced.
        throw (T) thrown;
    }
}
