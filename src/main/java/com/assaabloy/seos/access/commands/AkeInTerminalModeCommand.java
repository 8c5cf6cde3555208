/*
 * Implements a Command whose only instance state is the TerminalAkeParameters it was built with.
 * createCommand and parseSession throw IllegalStateException, so parseResponse passes that
 * exception on unless parseSession is overridden. Around this sits a static toolkit: decodeString
 * and decodeBytes build strings from the keyBytesC and keyBytesA tables, decryptChars maps input
 * through the keyChars table, and checkEnvironment uses them to run reflective class checks and
 * file-line comparisons, returning a four-slot Object array. Most methods also move the shared
 * static counters callCounter/stateCounter, or cycleIndex/cycleNext inside decryptChars, modulo
 * 128. The static initializer must fill the tables before any decode runs.
 */
package com.assaabloy.seos.access.commands;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.TerminalAkeParameters;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.decoder.state.CharCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * Every field except parameters is static, so all instances and all callers of the static helpers
 * share the same tables and counters.
 */
public class AkeInTerminalModeCommand implements Command {
    /**
     * Byte table read by decodeBytes; it is replaced whenever initKeyBytesA runs.
     */
    private static byte[] keyBytesA = null;
    /**
     * Assigned together with keyBytesA in initKeyBytesA.
     */
    private static int keyCodeB = 0;
    /**
     * Byte table read by decodeString; it is replaced whenever initKeyBytesC runs.
     */
    private static byte[] keyBytesC = null;
    /**
     * Assigned together with keyBytesC in initKeyBytesC.
     */
    private static int keyCodeD = 0;
    /**
     * Counter pair moved only by decryptChars; they start at 0 and 1 and each update adds a
     * positive constant before % 128, so both stay in 0..127.
     */
    private static int cycleIndex;
    private static int cycleNext;
    /**
     * Counter pair moved by parseResponse, checkEnvironment, getParameters and
     * supportsSecureMessaging; each update is a positive addition followed by % 128, keeping the
     * values in 0..127.
     */
    private static int callCounter;
    private static int stateCounter;
    /**
     * Lookup table that decryptChars indexes with each input code plus or minus the offset; when
     * non-null, each entry is first remapped through a reflectively resolved int-to-Character
     * method.
     */
    private static char[] keyChars;
    /**
     * Seed passed to a reflectively resolved int method inside decryptChars; the returned key is
     * subtracted from every decoded char.
     */
    private static int seedValue;
    /**
     * Checked after useByteInput in decryptChars; because both flags start true, the byte path
     * returns first and this path only runs if useByteInput is turned off.
     */
    private static boolean useCharInput;
    /**
     * When true, decryptChars decodes the byteInput argument and returns before the char and int
     * paths are reached.
     */
    private static boolean useByteInput;
    private final TerminalAkeParameters parameters;

    static {
        initKeyBytesC();
        cycleIndex = 0;
        cycleNext = 1;
        initKeyBytesA();
        callCounter = 0;
        stateCounter = 1;
        keyChars = new char[]{};
        seedValue = 1357866002;
        useCharInput = true;
        useByteInput = true;
    }

    @Override
    public Object parseResponse(byte[] response) {
        // stateCounter + 21 feeds callCounter and also fixes the parity tested after parseSession
        // returns.
        int step = stateCounter + 21;
        callCounter = step % 128;
        int parity = step % 2;
        // As shown here, parseSession throws IllegalStateException, which propagates out of this
        // method before the second counter update.
        Session session = parseSession(response);
        if (parity != 0) {
            int trap = 17 / 0;
        }
        // Reached only if parseSession returns normally; it re-derives callCounter from
        // stateCounter + 91, not from the previous step.
        callCounter = (stateCounter + 91) % 128;
        return session;
    }

    /**
     * Throws IllegalStateException with an empty message whatever response holds.
     */
    public Session parseSession(byte[] response) {
        throw new IllegalStateException("");
    }

    // Builds a string from keyBytesC by running differences starting at the given base.
    private static String decodeString(byte offset, byte count, int base) {
        // The first output byte is 122 - base * 52 truncated to a byte, and the output holds count
        // * 4 + 1 bytes.
        int value = 122 - base * 52;
        int length = count * 4 + 1;
        byte[] source = keyBytesC;
        // The index is incremented before each read, so the first table byte used is source[offset
        // + 5]; with count 2 the nine outputs consume source[offset + 5] through source[offset +
        // 12].
        int index = offset + 4;
        byte[] output = new byte[length];
        int pos;
        // With a null table the start value becomes length - index. A length of 1 returns before
        // any read, while longer outputs dereference the null source and throw
        // NullPointerException.
        if (source == null) {
            pos = 0;
            value = -index + length;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            output[pos] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor takes each byte as the low eight bits of a
                // char with a high byte of 0, so the result holds chars in 0..255 only.
                return new String(output, 0);
            }
            index++;
            byte delta = source[index];
            pos = next;
            // Each table byte is subtracted from the running value, and the (byte) cast on the
            // next store keeps only the low eight bits.
            value = -delta + value;
        }
    }

    public AkeInTerminalModeCommand(TerminalAkeParameters parameters) {
        // Stores the reference as given; getParameters returns this same object.
        this.parameters = parameters;
    }

    // Runs the environment checks; slot 0 holds the derived hash, slot 1 the token,
    // slot 2 an optional line read from the checked file and slot 3 the resulting state.
    public static Object[] checkEnvironment(int token, int salt) {
        // Any throwable from the body, including checked ones from reflection or file I/O, reaches
        // the final catch and is rethrown unchanged through rethrow$.
        try {
            Object[] result;
            // Labelled blocks steer the flow. Leaving computed means result is built and its hash
            // slot filled, while leaving fallback, directly or by breaking out of the loop, lands
            // on the fallback result that follows that block.
            computed: {
                fallback: {
                    String[] checkNames;
                    int index;
                    try {
                        // The offset expression ((t1 | 0x7f) << 1) - (t1 ^ 0x7f) equals t1 + 127,
                        // because a + b == 2 * (a | b) - (a ^ b).
                        int t1 = -Gravity.getAbsoluteGravity(0, 0);
                        checkNames = new String[2];
                        Object[] decoded1 = new Object[1];
                        decryptChars(null, ((t1 | 0x7f) << 1) - (t1 ^ 0x7f), null,
                                "",
                                decoded1);
                        checkNames[0] = (String) decoded1[0];
                        // (t2 & 0x7f) + (t2 | 0x7f) is another form of t2 + 127, since a + b == (a
                        // & b) + (a | b).
                        int t2 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] decoded2 = new Object[1];
                        decryptChars(null, (t2 & 0x7f) + (t2 | 0x7f), null,
                                "",
                                decoded2);
                        checkNames[1] = (String) decoded2[0];
                        // The two decoded names are tried in order, index 0 then 1, each as a
                        // no-argument static method.
                        index = 0;
                    } catch (Exception ex) {
                        break fallback;
                    }
                    // Each pass either tests checkNames[index] below or, once index reaches 2,
                    // builds the all-checks-false result. Any exception breaks the loop and falls
                    // through to the fallback result.
                    while (true) {
                        nextCheck: {
                            int[] hashSlot;
                            try {
                                // Both names have been tried once index reaches 2; below that,
                                // control jumps past this block to the check for the current name.
                                if (index < 2) {
                                    break nextCheck;
                                }
                                result = new Object[4];
                                hashSlot = (int[]) (result[0] = new int[1]);
                                int[] tokenSlot = (int[]) (result[1] = new int[1]);
                                int[] stateSlot = (int[]) (result[3] = new int[1]);
                                tokenSlot[0] = token;
                                // State equal to token marks "no class check fired", which lets
                                // execution continue past the comparison after the computed block
                                // into the later checks.
                                stateSlot[0] = token;
                                result[2] = null;
                            } catch (Exception ex) {
                                break;
                            }
                            // The b_2.B value is fed through linear mixing with salt and token,
                            // then through shift-xor steps of 13 left, 17 unsigned right and 5
                            // left. In those steps x & ~y | ~x & y is x ^ y.
                            int mixed = b_2.B(~(0xfb7225fc | token), -1504,
                                    (~(0xdb7221c4 | token) | 0x20000438) * 1504 + 1329693351, -795502448);
                            try {
                                int t1 = mixed * 1773;
                                int t2 = salt * -885;
                                int t3 = ~mixed;
                                int t4 = ~salt;
                                int t5 = ~(t3 & t4 | t3 ^ t4);
                                int t6 = ~(t4 | token);
                                int t7 = t5 & t6 | t5 ^ t6;
                                int t8 = ~token;
                                int t9 = t8 ^ mixed | t8 & mixed;
                                int t10 = ~(t9 | salt);
                                int t11 = (mixed | ~(t8 ^ salt | t8 & salt)) * -1772
                                        + ((t1 & t2) + (t1 | t2) - ~-(-((t7 & t10 | t7 ^ t10) * 886)) - 1);
                                int t12 = -(-(~t9 * 886));
                                int t13 = (t11 & t12) + (t11 | t12);
                                int t14 = t13 << 13;
                                int t15 = t14 & ~t13 | ~t14 & t13;
                                int t16 = t15 >>> 17;
                                int t17 = ~t15 & t16 | ~t16 & t15;
                                hashSlot[0] = t17 ^ t17 << 5;
                                break computed;
                            } catch (Exception ex) {
                                break;
                            }
                        }
                        // ((step | 0x75) << 1) - (step ^ 0x75) equals step + 0x75, so this sets
                        // callCounter to (stateCounter + 117) % 128.
                        int step = stateCounter;
                        callCounter = (((step | 0x75) << 1) - (step ^ 0x75)) % 128;
                        int invertedToken;
                        int invertedTokenCopy;
                        try {
                            String checkName = checkNames[index];
                            int t1 = -TextUtils.indexOf("", "");
                            int t2 = t1 * 868;
                            int t3 = (t2 ^ 0x1ae9c) + ((t2 & 0x1ae9c) << 1);
                            int t4 = ~t1;
                            invertedToken = ~token;
                            int t5 = ~(t4 ^ invertedToken | t4 & invertedToken);
                            invertedTokenCopy = ~token;
                            int t6 = ~(0xffffff80 ^ invertedTokenCopy | ~0x7f & invertedTokenCopy);
                            int t7 = (t5 ^ t6 | t6 & t5) * -867;
                            int t8 = (t3 ^ t7) + ((t3 & t7) << 1);
                            int t9 = ~(t4 | 0xffffff80);
                            int t10 = ~(~t1 | token);
                            int t11 = -(-((t9 ^ t10 | t9 & t10 | ~(0xffffff80 ^ token | ~0x7f & token)) * -1734));
                            int t12 = (t8 & t11) + (t11 | t8);
                            int t13 = ~(t4 | 0xffffff80 | invertedToken);
                            int t14 = t4 | 0x7f;
                            int t15 = ~(t14 & token | t14 ^ token);
                            int t16 = t13 & t15 | t13 ^ t15;
                            int t17 = 0xffffff80 ^ t1 | ~0x7f & t1;
                            int t18 = ~(t17 & token | t17 ^ token);
                            int t19 = (t16 & t18 | t16 ^ t18) * 867;
                            Object[] decoded = new Object[1];
                            decryptChars(null, (t12 & t19) + (t19 | t12), null,
                                    "",
                                    decoded);
                            // The decoded string is loaded as a class name, and checkName is
                            // invoked on it as a static no-argument method. Its result must be a
                            // Boolean, or the cast throws and the exception routes to the fallback
                            // result.
                            Class checkClass = Class.forName((String) decoded[0]);
                            if (!(Boolean) checkClass.getMethod(checkName, null).invoke(checkClass, null)) {
                                // (index ^ 1) + ((index & 1) << 1) equals index + 1; for index 0
                                // it gives 1 + 0 = 1, for index 1 it gives 0 + 2 = 2.
                                index = (index ^ 1) + ((index & 1) << 1);
                                continue;
                            }
                        } catch (Exception ex) {
                            break;
                        }
                        // Reached only when a class check returned true; the result built here
                        // marks that by flipping bit 0 of the state.
                        callCounter = (stateCounter + 115) % 128;
                        int[] hashSlot;
                        try {
                            result = new Object[4];
                            hashSlot = (int[]) (result[0] = new int[1]);
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            int[] stateSlot = (int[]) (result[3] = new int[1]);
                            tokenSlot[0] = token;
                            // token & ~1 | ~token & 1 is token ^ 1; for token 6 the state becomes
                            // 7, so it no longer equals token.
                            stateSlot[0] = token & ~1 | invertedToken & 1;
                            result[2] = null;
                        } catch (Exception ex) {
                            break;
                        }
                        // Same construction as the other hashes: a b_2.B value mixed with token,
                        // invertedToken and salt, then the 13/17/5 shift-xor sequence.
                        int mixed = b_2.B(~(0xdfef16ff | invertedToken), -948,
                                (~(0x14e306fc | token) | 0xcb2d14cb) * -948 + 707462851,
                                391426352);
                        try {
                            int t1 = mixed * -55;
                            int t2 = ~(token ^ 0x10 | token & 0x10);
                            int t3 = ((0xfffffc90 | t1) << 1) - (t1 ^ 0xfffffc90) - ~((t2 & mixed | mixed ^ t2) * 56) - 1;
                            int t4 = -(-(~(mixed ^ 0x10 | mixed & 0x10) * -56));
                            int t5 = (t3 ^ t4) + ((t4 & t3) << 1);
                            int t6 = ~(mixed | invertedToken);
                            int t7 = (t6 & 0x10 | t6 ^ 0x10) * 56;
                            int t8 = (t5 & t7) + (t7 | t5);
                            int t9 = t8 * 522;
                            int t10 = -(-(salt * -520));
                            int t11 = (t9 & t10) + (t9 | t10);
                            int t12 = ~(invertedTokenCopy ^ salt | invertedTokenCopy & salt);
                            int t13 = (t12 & t8 | t8 ^ t12) * -1042;
                            int t14 = (t11 & t13) + (t13 | t11);
                            int t15 = (salt ^ token | salt & token) * 521;
                            int t16 = (t14 ^ t15) + ((t15 & t14) << 1);
                            int t17 = ~t8;
                            int t18 = ~salt;
                            int t19 = ~(t17 & t18 | t17 ^ t18);
                            int t20 = ~(~t8 | token);
                            int t21 = t19 & t20 | t19 ^ t20;
                            int t22 = invertedToken | t8;
                            int t23 = ~(t22 & salt | t22 ^ salt);
                            int t24 = -(-((t21 & t23 | t21 ^ t23) * 521));
                            int t25 = (t16 & t24) + (t24 | t16);
                            int t26 = t25 << 13;
                            int t27 = t26 & ~t25 | ~t26 & t25;
                            int t28 = t27 >>> 17;
                            int t29 = (t27 | t28) & ~(t27 & t28);
                            int t30 = t29 << 5;
                            hashSlot[0] = (t29 | t30) & ~(t29 & t30);
                            break computed;
                        } catch (Exception ex) {
                            break;
                        }
                    }
                }
                // Fallback result, used when the name setup or any later step inside the loop
                // throws. Its state is token ^ 2, for example 4 becomes 6, so it is returned
                // without the later checks.
                int invertedToken = ~token;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] tokenSlot = (int[]) (result[1] = new int[1]);
                int[] stateSlot = (int[]) (result[3] = new int[1]);
                tokenSlot[0] = token;
                stateSlot[0] = token & ~2 | invertedToken & 2;
                result[2] = null;
                int t1 = ~(0xc97aa035 | invertedToken);
                int t2 = (t1 | ~(0xffefdfef | token)) * 338 + ((0xc96a8025 | t1 | ~(0x36855fca | token)) * -338 + 244126993);
                int t3 = (t2 & 0x10) + (t2 | 0x10);
                int t4 = t3 * -721;
                int t5 = -(-(salt * -721));
                int t6 = ((t4 | t5) << 1) - (t4 ^ t5);
                int t7 = ~t3;
                int t8 = ~salt;
                int t9 = ~(t7 | t8);
                int t10 = (invertedToken & t9 | invertedToken ^ t9 | ~(t3 ^ salt | t3 & salt)) * 1444;
                int t11 = ~(t3 | salt);
                int t12 = ~(t3 | token);
                int t13 = (t6 ^ t10) + ((t10 & t6) << 1) - ~((t11 & t12 | t11 ^ t12 | ~(salt ^ token | salt & token)) * -1444) - 1;
                int t14 = ~(t7 & salt | t7 ^ salt);
                int t15 = ~(t8 ^ t3 | t3 & t8);
                int t16 = -(-((t14 & t15 | t14 ^ t15) * 722));
                int t17 = (t13 & t16) + (t16 | t13);
                int t18 = t17 << 13 ^ t17;
                int t19 = t18 >>> 17;
                int t20 = ~t18 & t19 | ~t19 & t18;
                int t21 = t20 << 5;
                hashSlot[0] = ~t20 & t21 | ~t21 & t20;
            }
            // The state slot differs from token only after a class check fired or setup failed; in
            // those cases this branch ends the method and the timing and file checks never run.
            if (token != ((int[]) result[3])[0]) {
                int step = callCounter + 39;
                stateCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return result;
            }
            long longValue;
            try {
                // The method is looked up in ReflectionCache under a fixed key and resolved only
                // on a miss. Its name comes from decodeBytes seeded with keyBytesA[0], and it is
                // invoked as a static no-argument method returning Long.
                Object method = ReflectionCache.get(-1343707997);
                if (method == null) {
                    int resolveOffset = 2153 - TextUtils.indexOf("", "", 0, 0);
                    char kind = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                    int nameLength = 20 - Color.alpha(0);
                    byte first = keyBytesA[0];
                    byte firstCopy = first;
                    Object[] decoded = new Object[1];
                    // decodeBytes is called with count first, offset first - 1 and base first, all
                    // taken from the same first table byte.
                    decodeBytes(firstCopy, (byte) (firstCopy - 1), first, decoded);
                    method = ReflectionCache.resolve(resolveOffset, kind, nameLength, 1431117683, false,
                            (String) decoded[0], new Class[0]);
                }
                longValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // mixedLong combines the Long result with token and fixed constants; its high and low
            // 32-bit halves each go through masked linear terms, and only a combined value of
            // exactly 1 selects the first branch.
            long bias = -1302521000;
            long allOnes = -1;
            long inverted = longValue ^ allOnes;
            long weight = -245;
            long tokenLong = token;
            long masked = allOnes ^ (inverted | tokenLong);
            long mixedLong = 245 * (masked | bias)
                    + (weight * masked + (((inverted | tokenLong ^ allOnes) ^ allOnes | (inverted | bias) ^ allOnes) * weight
                    + (246 * longValue + -244 * bias)))
                    + 2116774025;
            int maskedInverse = ~(0x8119ad07 | token);
            int invertedToken = ~token;
            Object[] timeResult;
            if (((int) (mixedLong >> 32) & (~(0x7ee652f8 | token) | 0x1090504 | ~(0xd490a8a3 | token)) * 407
                    + ((maskedInverse | (~(0x2b6f575c | invertedToken) | 0x1090504)) * 407
                    + ((0x548000a0 | maskedInverse) * -814 - 939375475))
                    | (int) mixedLong & (~(0xa868978f | token) | 0xad41be1a) * 318
                    + ((~(0x57976870 | token) | 0x280185) * -318
                    + ((~(0xad69bf9f | token) | ~(0x57bf69f5 | invertedToken)) * -318 - 1533556309))) == 1) {
                stateCounter = (callCounter + 9) % 128;
                timeResult = new Object[4];
                int[] hashSlot = (int[]) (timeResult[0] = new int[1]);
                int[] tokenSlot = (int[]) (timeResult[1] = new int[1]);
                int[] stateSlot = (int[]) (timeResult[3] = new int[1]);
                tokenSlot[0] = token;
                // ~(token & 0xa) & (token | 0xa) is token ^ 0xa, so for token 0 the state is 10
                // and the comparison after this branch returns timeResult early.
                stateSlot[0] = ~(token & 0xa) & (token | 0xa);
                timeResult[2] = null;
                int t1 = (~(0xed9ceaa6 | invertedToken) | 0xcdad066e) * 783
                        + (~(0xedbdeeee | invertedToken) * -783 + 196688325);
                int t2 = (t1 ^ 0x10) + ((t1 & 0x10) << 1);
                int t3 = t2 * 569;
                int t4 = -(-(salt * 569));
                int t5 = (t3 & t4) + (t3 | t4);
                int t6 = ~t2;
                int t7 = ~salt;
                int t8 = ~(t6 | t7);
                int t9 = ~t2;
                int t10 = ~(t9 ^ invertedToken | t9 & invertedToken);
                int t11 = t8 & t10 | t8 ^ t10;
                int t12 = ~salt;
                int t13 = ~token;
                int t14 = ~(t12 ^ t13 | t12 & t13);
                int t15 = -(-((t11 ^ t14 | t14 & t11) * -1136));
                int t16 = ((t5 | t15) << 1) - (t15 ^ t5);
                int t17 = ~(t9 ^ token | t9 & token);
                int t18 = ~(t7 & token | t7 ^ token);
                int t19 = t17 & t18 | t17 ^ t18;
                int t20 = ~(t13 ^ t2 | t13 & t2 | salt);
                int t21 = -(-((t19 & t20 | t19 ^ t20) * -568));
                int t22 = ~(t2 | t13);
                int t23 = ~(invertedToken ^ salt | invertedToken & salt);
                int t24 = t22 & t23 | t22 ^ t23;
                int t25 = t6 | t12;
                int t26 = ~(t25 & token | t25 ^ token);
                int t27 = (t16 & t21) + (t21 | t16) - ~((t24 & t26 | t24 ^ t26) * 568) - 1;
                int t28 = t27 << 13;
                int t29 = (t28 | t27) & ~(t27 & t28);
                int t30 = t29 ^ t29 >>> 17;
                int t31 = t30 << 5;
                hashSlot[0] = ~t30 & t31 | ~t31 & t30;
            } else {
                timeResult = new Object[4];
                int[] hashSlot = (int[]) (timeResult[0] = new int[1]);
                int[] tokenSlot = (int[]) (timeResult[1] = new int[1]);
                int[] stateSlot = (int[]) (timeResult[3] = new int[1]);
                tokenSlot[0] = token;
                // State equal to token here lets execution continue to the file checks.
                stateSlot[0] = token;
                timeResult[2] = null;
                int t1 = (~(0xf4a5ccec | invertedToken) | 0xb4a0213) * 859
                        + ((~(0x1495b124 | invertedToken) | ~(0xffefceff | token)) * 859
                        + ((token | 0x1495b124) * -859 + 445638466));
                // (t1 << 1) - t1 is just t1 with 32-bit wraparound.
                int t2 = (t1 << 1) - t1;
                int t3 = t2 * -405;
                int t4 = -(-(salt * 407));
                int t5 = (t3 & t4) + (t3 | t4);
                int t6 = ~(~salt | token);
                int t7 = ~(invertedToken ^ t2 | invertedToken & t2 | salt);
                int t8 = (t6 & t7 | t6 ^ t7) * -406;
                int t9 = (t5 & t8) + (t8 | t5);
                int t10 = ~salt;
                int t11 = t10 & invertedToken | t10 ^ invertedToken;
                int t12 = -(-(~(t11 & t2 | t11 ^ t2) * -406));
                int t13 = (t9 ^ t12) + ((t12 & t9) << 1);
                int t14 = ~t2;
                int t15 = ~(t14 & token | t14 ^ token);
                int t16 = ~(invertedToken ^ salt | invertedToken & salt);
                int t17 = (t15 & t16 | t15 ^ t16) * 406;
                int t18 = (t13 ^ t17) + ((t17 & t13) << 1);
                int t19 = t18 << 13;
                int t20 = (t19 | t18) & ~(t18 & t19);
                int t21 = t20 >>> 17;
                int t22 = ~t20 & t21 | ~t21 & t20;
                int t23 = t22 << 5;
                hashSlot[0] = ~t22 & t23 | ~t23 & t22;
                int counter = callCounter;
                // (counter & 0x33) + (counter | 0x33) equals counter + 51, so stateCounter becomes
                // (callCounter + 51) % 128.
                stateCounter = ((counter & 0x33) + (counter | 0x33)) % 128;
            }
            // Only the first branch above changes the state, so only it returns here; the else
            // branch keeps state equal to token and falls through.
            if (token != ((int[]) timeResult[3])[0]) {
                int step = callCounter + 97;
                stateCounter = step % 128;
                if (step % 2 == 0) {
                    int trap = 89 / 0;
                }
                return timeResult;
            }
            String firstLine;
            // firstLine survives only when the decoded path is readable and its first line differs
            // from the expected string. A match, an unreadable file or any exception clears it to
            // null.
            lineKept: {
                lineCleared: {
                    try {
                        int t1 = -(-(ViewConfiguration.getEdgeSlop() >> 16));
                        Object[] decoded = new Object[1];
                        decryptChars(null, ((t1 | 0x7f) << 1) - (t1 ^ 0x7f), null,
                                "",
                                decoded);
                        String path = (String) decoded[0];
                        File file = new File(path);
                        // An unreadable file skips the block and reaches the callCounter update
                        // below, which then also ends with firstLine cleared.
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            boolean firstMatches;
                            try {
                                firstLine = bufferedReader.readLine();
                                int t2 = Gravity.getAbsoluteGravity(0, 0) + 127;
                                Object[] expected = new Object[1];
                                decryptChars(null, t2, null, "", expected);
                                // readLine returns null for an empty file, and calling equals on
                                // null throws NullPointerException, which the outer catch turns
                                // into the cleared case.
                                firstMatches = firstLine.equals((String) expected[0]);
                            } catch (Throwable e) {
                                // Both readers are closed before the original throwable is
                                // rethrown, so the outer catch can treat it as a failed read.
                                reader.close();
                                bufferedReader.close();
                                throw e;
                            }
                            if (!firstMatches) {
                                reader.close();
                                bufferedReader.close();
                                break lineKept;
                            }
                            reader.close();
                            bufferedReader.close();
                            break lineCleared;
                        }
                    } catch (Exception e) {
                        break lineCleared;
                    }
                    callCounter = (stateCounter + 61) % 128;
                }
                firstLine = null;
            }
            boolean secondMatches;
            // secondMatches is true only if the second decoded file is readable and its first line
            // equals the decoded expected string. Unreadable, mismatched-by-exception and failed
            // cases all end as false, each with its own stateCounter update.
            secondCheck: {
                secondFailed: {
                    secondUnreadable: {
                        try {
                            int t1 = -ExpandableListView.getPackedPositionChild(0L);
                            int t2 = ~t1;
                            int t3 = (~(t2 & invertedToken | t2 ^ invertedToken) | 0x7e) * 519 + (t1 * -518 - 65268);
                            int t4 = ~t1;
                            int t5 = ~(t4 & invertedToken | t4 ^ invertedToken | 0x7e);
                            int t6 = t1 | 0x7e;
                            int t7 = ~(t6 & token | t6 ^ token);
                            int t8 = (t5 & t7 | t5 ^ t7) * -519;
                            int t9 = ~(token ^ 0x7e | token & 0x7e);
                            Object[] decoded = new Object[1];
                            decryptChars(null, (t3 & t8) + (t8 | t3) - ~-(-((t1 & t9 | t1 ^ t9) * 519)) - 1, null,
                                    "",
                                    decoded);
                            String path = (String) decoded[0];
                            File file = new File(path);
                            // Unreadable goes to the branch that sets stateCounter to callCounter
                            // + 107, distinct from the + 77 used after a completed read.
                            if (!file.canRead()) {
                                break secondUnreadable;
                            }
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String line = bufferedReader.readLine();
                                int t10 = -TextUtils.indexOf("", '0', 0);
                                int t11 = t10 * 714;
                                int t12 = ((t11 | 0xfffea190) << 1) - (t11 ^ 0xfffea190);
                                int t13 = ~t10;
                                int t14 = ~token;
                                int t15 = ~(t13 & t14 | t13 ^ t14);
                                int t16 = ~(~t10 | 0x7e);
                                int t17 = t15 & t16 | t15 ^ t16;
                                int t18 = ~0x7e & t10 | 0xffffff81 ^ t10;
                                int t19 = ~(t18 & token | t18 ^ token);
                                int t20 = -(-((t17 & t19 | t17 ^ t19) * -713));
                                int t21 = (t12 & t20) + (t20 | t12);
                                int t22 = ~(t10 | 0xffffff81 | token) * 1426;
                                int t23 = ((t21 | t22) << 1) - (t22 ^ t21);
                                int t24 = -(-(~(0xffffff81 ^ t14 | ~0x7e & t14) * 713));
                                Object[] expected = new Object[1];
                                decryptChars(null, (t23 ^ t24) + ((t24 & t23) << 1), null, "", expected);
                                secondMatches = line.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                        } catch (Exception e) {
                            break secondFailed;
                        }
                        stateCounter = (callCounter + 77) % 128;
                        break secondCheck;
                    }
                    stateCounter = (callCounter + 107) % 128;
                }
                secondMatches = false;
            }
            // The third file is read only when the second matched; otherwise thirdMatches is never
            // computed and the default result is built.
            if (secondMatches) {
                boolean thirdMatches;
                thirdCheck: {
                    thirdFailed: {
                        thirdUnreadable: {
                            try {
                                int threadPriority = android.os.Process.getThreadPriority(0);
                                int t1 = ~threadPriority;
                                int t2 = (~0x14 & t1 | 0xffffffeb ^ t1 | invertedToken) * -490
                                        + (threadPriority * -489 + 9820);
                                int t3 = ~threadPriority;
                                int t4 = ~(t3 & 0x14 | t3 ^ 0x14);
                                int t5 = ~(t1 ^ token | t1 & token);
                                int t6 = -(-((t4 & t5 | t4 ^ t5) * 490));
                                int t7 = (t2 & t6) + (t6 | t2);
                                // The thread priority of the calling thread feeds the offset, so
                                // the decoded path depends on it as well as on token.
                                int t8 = -((t7 ^ 0xffffd7ce) + ((t7 & ~0x2831) << 1) >> 6);
                                Object[] decoded = new Object[1];
                                decryptChars(null, (t8 & 0x7f) + (t8 | 0x7f), null,
                                        "",
                                        decoded);
                                String path = (String) decoded[0];
                                File file = new File(path);
                                if (!file.canRead()) {
                                    break thirdUnreadable;
                                }
                                Reader reader = new FileReader(file);
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                try {
                                    String line = bufferedReader.readLine();
                                    int t9 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    int t10 = t9 * 868 + 110236;
                                    int t11 = ~t9;
                                    int t12 = ~token;
                                    int t13 = (~(t11 ^ invertedToken | t11 & invertedToken)
                                            | ~(0xffffff80 ^ t12 | ~0x7f & t12)) * -867;
                                    int t14 = ~(t11 ^ 0xffffff80 | t11 & ~0x7f);
                                    int t15 = ~(t11 | token);
                                    int t16 = t14 & t15 | t14 ^ t15;
                                    int t17 = ~(0xffffff80 ^ token | ~0x7f & token);
                                    int t18 = ~t9;
                                    int t19 = ~(t18 ^ 0xffffff80 | t18 & ~0x7f | t12);
                                    int t20 = ~(t11 & 0x7f | t11 ^ 0x7f | token);
                                    int t21 = t20 & t19 | t19 ^ t20;
                                    int t22 = ~(t9 & ~0x7f | 0xffffff80 ^ t9 | token);
                                    Object[] expected = new Object[1];
                                    decryptChars(null, (t22 & t21 | t21 ^ t22) * 867
                                            + ((t16 & t17 | t16 ^ t17) * -1734 + ((t10 & t13) + (t10 | t13))), null,
                                            "", expected);
                                    thirdMatches = line.equals((String) expected[0]);
                                } finally {
                                    reader.close();
                                    bufferedReader.close();
                                }
                            } catch (Exception e) {
                                break thirdFailed;
                            }
                            int step = stateCounter;
                            callCounter = ((step ^ 0x2d) + ((step & 0x2d) << 1)) % 128;
                            break thirdCheck;
                        }
                        stateCounter = (callCounter + 61) % 128;
                    }
                    thirdMatches = false;
                }
                // The line result needs both the second and third matches plus a non-null
                // firstLine; every other combination falls to the default result.
                if (thirdMatches) {
                    stateCounter = (callCounter + 25) % 128;
                    // (firstLine != null ? 0 : 1) != 1 is just firstLine != null.
                    if ((firstLine != null ? 0 : 1) != 1) {
                        Object[] lineResult = new Object[4];
                        int[] hashSlot = (int[]) (lineResult[0] = new int[1]);
                        int[] tokenSlot = (int[]) (lineResult[1] = new int[1]);
                        int[] stateSlot = (int[]) (lineResult[3] = new int[1]);
                        tokenSlot[0] = token;
                        // token & ~0x14 | invertedToken & 0x14 is token ^ 0x14; for token 0 the
                        // state is 20, and this is the only result that fills slot 2.
                        stateSlot[0] = token & ~0x14 | invertedToken & 0x14;
                        lineResult[2] = firstLine;
                        // This hash uses b_2.c with salt as an argument, not the b_2.B pattern,
                        // followed by the same 13/17/5 shift-xor steps.
                        int mixed = b_2.c(~(token | 0xdfffeeff), 283,
                                (~(0xd4796ecc | token) | 0xb868033) * -283 - 576742248, 16,
                                salt);
                        int t1 = mixed << 13;
                        int t2 = ~mixed & t1 | ~t1 & mixed;
                        int t3 = t2 >>> 17;
                        int t4 = (t2 | t3) & ~(t2 & t3);
                        int t5 = t4 << 5;
                        hashSlot[0] = ~t4 & t5 | ~t5 & t4;
                        return lineResult;
                    }
                }
            }
            // Default result: state equals token and slot 2 is null, meaning none of the checks
            // produced a distinct outcome.
            Object[] defaultResult = new Object[4];
            int[] hashSlot = (int[]) (defaultResult[0] = new int[1]);
            int[] tokenSlot = (int[]) (defaultResult[1] = new int[1]);
            int[] stateSlot = (int[]) (defaultResult[3] = new int[1]);
            tokenSlot[0] = token;
            stateSlot[0] = token;
            defaultResult[2] = null;
            int t1 = ~(invertedToken | 0xe27f0d91) * 301
                    + ((~(0xc28f2959 | token) | 0x20700480 | ~(0xff7fdfb7 | invertedToken)) * -301
                    + ((~(0xc28f2959 | invertedToken) | 0xe27f0d91) * -602 - 60674977));
            // t1 * -366 + t1 * 367 collapses to t1, since the factors sum to 1 under 32-bit
            // wraparound.
            int t2 = t1 * -366 + t1 * 367;
            int t3 = ~(~t1 | token) * -366;
            // ~(0xffffffff ^ t1 | t1) is ~(~t1 | t1) = ~(-1) = 0, so t4 is always 0.
            int t4 = ~(0xffffffff ^ t1 | t1);
            int t5 = ~t1;
            int t6 = ~(token & t5 | t5 ^ token);
            int t7 = b_2.B(t6 & t4 | t4 ^ t6, 366, (t2 ^ t3) + ((t3 & t2) << 1), salt);
            int t8 = t7 << 13;
            int t9 = ~t7 & t8 | ~t8 & t7;
            int t10 = t9 ^ t9 >>> 17;
            int t11 = t10 << 5;
            hashSlot[0] = ~t10 & t11 | ~t11 & t10;
            return defaultResult;
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught throwable as is, so checked exceptions escape even though
            // this method declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Decodes a string through the keyChars table from byte, char or int input and stores it in out[0].
    private static void decryptChars(String charInput, int offset, int[] intInput, String byteInput, Object[] out) {
        try {
            // The cycle counters are updated here and inside each loop below, but the decoding
            // itself never reads them.
            cycleIndex = (cycleNext + 9) % 128;
            byte[] byteData = (byte[]) (byteInput != null ? byteInput.getBytes("") : byteInput);
            Object charSource;
            // Every call in this class passes null for charInput and intInput, so charData stays
            // null and only the byte path gets real input.
            if (charInput != null) {
                int step = cycleIndex + 3;
                cycleNext = step % 128;
                if (step % 2 == 0) {
                    charSource = charInput.toCharArray();
                    int trap = 51 / 0;
                } else {
                    charSource = charInput.toCharArray();
                }
            } else {
                charSource = charInput;
            }
            char[] charData = (char[]) charSource;
            CharCursor cursor = new CharCursor();
            char[] table = keyChars;
            Throwable failure;
            failed: {
                // When keyChars is set, each entry is replaced by the Character returned from a
                // cached int-to-Character method. If the step is odd the loop starts at 1, leaving
                // decoded[0] as char 0.
                if (table != null) {
                    int step = cycleNext + 57;
                    cycleIndex = step % 128;
                    int length;
                    char[] decoded;
                    int pos;
                    if (step % 2 != 0) {
                        length = table.length;
                        decoded = new char[length];
                        pos = 1;
                    } else {
                        length = table.length;
                        decoded = new char[length];
                        pos = 0;
                    }
                    while (pos < length) {
                        char encoded = table[pos];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ReflectionCache.get(260993053);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                // Each resolve argument is a fixed base plus the sign, as -1, 0 or
                                // 1, of a platform call result.
                                method = ReflectionCache.resolve((pointLength > 0.0F ? 1
                                        : pointLength == 0.0F ? 0 : -1) + 886,
                                        (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 16, -181679155,
                                        false, "", new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        decoded[pos] = charValue;
                        pos++;
                        cycleNext = (cycleIndex + 81) % 128;
                    }
                    table = decoded;
                }
                // The key comes from seedValue through another cached static int method and is
                // subtracted from every decoded char on all three paths.
                int seed = seedValue;
                int key;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.get(-541326406);
                    if (method == null) {
                        int resolveOffset = 2055 - Gravity.getAbsoluteGravity(0, 0);
                        char kind = (char) TextUtils.getOffsetAfter("", 0);
                        int nameLength = 20 - TextUtils.getOffsetAfter("", 0);
                        byte start = (byte) -1;
                        byte count = (byte) (start + 1);
                        method = ReflectionCache.resolve(resolveOffset, kind, nameLength, 622442602, false,
                                decodeString(start, count, count), new Class[]{int.class});
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                if (useByteInput) {
                    // cursor.limit holds the input length, and output is written in reverse:
                    // position 0 reads the last byte, so for length 3 positions 0, 1, 2 read
                    // indices 2, 1, 0.
                    char[] decoded = new char[cursor.limit = byteData.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.limit;
                        if (position >= limit) {
                            out[0] = new String(decoded);
                            return;
                        }
                        limit--;
                        // The table index is the input byte plus offset; because bytes are signed,
                        // a byte of -5 with offset 127 reads table[122].
                        decoded[position] = (char) (table[byteData[limit - position] + offset] - key);
                        try {
                            // This loop never advances cursor.position itself. It only ends once
                            // the invoked method, given the cursor as both arguments, moves
                            // position up to limit.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.get(-1819948553);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int resolveOffset = 1316 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                char kind = (char) Color.alpha(0);
                                int nameLength = 19 - View.resolveSize(0, 0);
                                byte start = (byte) -1;
                                byte count = (byte) (start + 1);
                                method = ReflectionCache.resolve(resolveOffset, kind, nameLength, 1763734055, false,
                                        decodeString(start, count, (byte) (count + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                }
                if (useCharInput) {
                    char[] decoded = new char[cursor.limit = charData.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.limit;
                        if (position >= limit) {
                            out[0] = new String(decoded);
                            return;
                        }
                        limit--;
                        // The char path subtracts offset from the input char, where the byte path
                        // adds it.
                        decoded[position] = (char) (table[charData[limit - position] - offset] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.get(-1819948553);
                            if (method == null) {
                                int resolveOffset = 1316 - TextUtils.getTrimmedLength("");
                                char kind = (char) Drawable.resolveOpacity(0, 0);
                                int nameLength = TextUtils.indexOf("", '0', 0, 0) + 20;
                                byte start = (byte) -1;
                                byte count = (byte) (start + 1);
                                method = ReflectionCache.resolve(resolveOffset, kind, nameLength, 1763734055, false,
                                        decodeString(start, count, (byte) (count + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                }
                // The int path increments cursor.position locally, so it terminates without the
                // reflective call and uses the same reverse reading order.
                char[] decoded = new char[cursor.limit = intInput.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int limit = cursor.limit;
                    if (position >= limit) {
                        break;
                    }
                    cycleIndex = (cycleNext + 29) % 128;
                    limit--;
                    decoded[position] = (char) (table[intInput[limit - position] - offset] - key);
                    position++;
                    cursor.position = position;
                }
                out[0] = new String(decoded);
                return;
            }
            // Reached only through break failed; the underlying cause of a reflective failure is
            // rethrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds a string from keyBytesA by running differences and stores it in out[0].
    private static void decodeBytes(short count, byte offset, byte base, Object[] out) {
        // The index starts at offset + 5 and is incremented before each read, so the first table
        // byte used is source[offset + 6]. With count 2 the seven outputs consume source[offset +
        // 6] through source[offset + 11].
        int index = offset + 5;
        byte[] source = keyBytesA;
        // The start value is 101 - base * 4, and the output length is count * 3 + 1.
        int value = 101 - base * 4;
        int length = count * 3 + 1;
        byte[] output = new byte[length];
        int pos;
        // With a null table the start value drops by index. A length of 1 returns before any read,
        // while longer outputs dereference the null source and throw NullPointerException.
        if (source == null) {
            pos = 0;
            value = -index + value;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            index++;
            output[pos] = (byte) value;
            if (next == length) {
                // As in decodeString, each byte becomes a char with a zero high byte.
                out[0] = new String(output, 0);
                return;
            }
            byte delta = source[index];
            pos = next;
            value = -delta + value;
        }
    }

    /**
     * Run from the static initializer; calling it again replaces keyBytesA and therefore what
     * later decodeBytes calls read.
     */
    public static void initKeyBytesA() {
        keyBytesA = new byte[]{};
        keyCodeB = 66;
    }

    /**
     * Run first in the static initializer so keyBytesC is assigned before decodeString can be
     * reached.
     */
    public static void initKeyBytesC() {
        keyBytesC = new byte[]{};
        keyCodeD = 122;
    }

    @Override
    public ApduCommand createCommand(SelectionResult selectionResult) {
        // Throws IllegalStateException with an empty message for every selectionResult.
        throw new IllegalStateException("");
    }

    public TerminalAkeParameters getParameters() {
        // Moves both counters: with callCounter 0, stateCounter becomes 67 and callCounter (67 +
        // 85) % 128 = 24.
        int step = stateCounter = (callCounter + 67) % 128;
        TerminalAkeParameters parameters = this.parameters;
        callCounter = (step + 85) % 128;
        return parameters;
    }

    @Override
    public boolean supportsSecureMessaging() {
        // Always returns false; it only moves callCounter to stateCounter + 107 modulo 128.
        callCounter = (stateCounter + 107) % 128;
        return false;
    }

    /**
     * The unchecked cast to the type parameter is erased, so any Throwable is thrown without a
     * throws clause; the RuntimeException return type lets callers write throw rethrow$(t) to end
     * a path.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
}
