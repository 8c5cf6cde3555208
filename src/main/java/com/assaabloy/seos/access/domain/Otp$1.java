package com.assaabloy.seos.access.domain;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.runtime.decoder.CharCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * Runs a sequence of environment probes and reports the outcome as a four-slot array of hash,
 * input flags, optional detail string and result flags. probeEnvironment is the driver: it asks
 * decryptString for class names, method names, file paths and expected texts, then calls reflected
 * boolean methods, calls a reflected method returning a long, and reads the first line of up to
 * three files. Each probe that fires returns early with chosen bits of flags toggled in the result
 * flags. The static counters stateE and stateH, and seedHigh and seedLow, are shared by every call
 * and are reduced modulo 128 whenever they are written. The static initializer fills the byte
 * tables before any decode runs.
 */
public class Otp$1 {
    /**
     * Byte table walked by decodeIntoResult, one signed delta per output byte after the first;
     * assigned by initDecodeKeyA.
     */
    private static byte[] decodeKeyA = null;
    private static int decodeOffsetA = 0;
    /**
     * Byte table walked by decodeString in the same delta fashion; assigned by initDecodeKeyC.
     */
    private static byte[] decodeKeyC = null;
    private static int decodeHash = 0;
    /**
     * Counters that decryptString rewrites as a previous counter plus a constant, modulo 128, so
     * they stay within 0 to 127.
     */
    private static int seedHigh;
    private static int seedLow;
    /**
     * Counters that probeEnvironment advances the same way; the bit expressions used on them are
     * additions in disguise, because (a|b)*2-(a^b), (a^b)+((a&b)<<1) and (a&b)+(a|b) all equal
     * a+b.
     */
    private static int stateE;
    private static int stateH;
    /**
     * Key alphabet that decryptString indexes with each source code plus or minus the caller's
     * offset.
     */
    private static char[] keyChars;
    /**
     * Argument passed to the reflected method whose integer result decryptString subtracts from
     * every output character.
     */
    private static int seedValue;
    /**
     * Together with encodeFlag, picks which source decryptString reads; encodeFlag is tested
     * first, so decodeFlag only matters while encodeFlag is false.
     */
    private static boolean decodeFlag;
    private static boolean encodeFlag;

    static {
        // Runs once at class initialization, before probeEnvironment can run, so the two byte
        // tables are in place before either decode helper reads them.
        initDecodeKeyC();
        seedHigh = 0;
        seedLow = 1;
        initDecodeKeyA();
        stateE = 0;
        stateH = 1;
        keyChars = new char[]{};
        seedValue = 1357866408;
        decodeFlag = true;
        encodeFlag = true;
    }

    /**
     * Builds 1 - length*3 bytes: the first byte is shift*52+70, and each later byte subtracts the
     * next table entry, starting at offset+5 because index is incremented before each read. new
     * String(out, 0) maps each byte to a char with a zero high byte. With length 0 the size is 1,
     * so the loop stores one byte and returns without reading the table.
     */
    private static String decodeString(short length, byte offset, int shift) {
        int index = offset + 4;
        int size = 1 - length * 3;
        byte[] table = decodeKeyC;
        int value = shift * 52 + 70;
        byte[] out = new byte[size];
        int position;
        // When no table is set, the starting value is also lowered by the starting index.
        if (table == null) {
            position = 0;
            value = -index + value;
        } else {
            position = 0;
        }
        // The size check comes after the store, so a size of 1 returns after one byte and never
        // touches the table.
        while (true) {
            index++;
            int next = position + 1;
            out[position] = (byte) value;
            if (next == size) {
                return new String(out, 0);
            }
            byte delta = table[index];
            position = next;
            value = -delta + value;
        }
    }

    /**
     * Runs the environment checks and returns {hash, input flags, detail string, result flags};
     * the result flags differ from the input once a check has fired.
     */
    public static Object[] probeEnvironment(int flags, int packageCheck) {
        try {
            // Adds 41 to stateE, modulo 128, before any probe runs.
            Otp$1.stateH = (Otp$1.stateE + 41) % 128;
            Object[] result;
            // Breaking out of computed skips the exception path with result already filled;
            // breaking out of failed, or falling out of it, lands on the exception path.
            computed: {
                failed: {
                    int invertedFlags;
                    String[] methodNames;
                    int index;
                    Exception error;
                    try {
                        // Color.blue(0) is the low byte of 0, that is 0, so these terms vary only
                        // with flags; they compose the offset that selects the first method name.
                        int blue = Color.blue(0);
                        int term4 = blue * -813 - -51816;
                        int term5 = ~(0xffffff80 | blue);
                        int term6 = ~(blue ^ flags | blue & flags);
                        int term7 = -(-((term5 & term6 | term5 ^ term6) * -814));
                        int term8 = (term4 ^ term7) + ((term4 & term7) << 1);
                        invertedFlags = ~flags;
                        int term9 = ~(0xffffff80 | invertedFlags);
                        int term10 = ~blue;
                        int term11 = term10 ^ 0x7f | term10 & 0x7f;
                        int term12 = ~term11;
                        int term13 = (term9 ^ term12 | term12 & term9 | term6) * 407;
                        int term14 = ~term11;
                        int term15 = ~(term10 & flags | term10 ^ flags);
                        int term16 = term15 & term14 | term14 ^ term15;
                        int term17 = ~(flags ^ 0x7f | flags & 0x7f);
                        // Holds the two method names probed in turn by the loop below.
                        methodNames = new String[2];
                        Object[] decoded = new Object[1];
                        decryptString(null, (term8 ^ term13) + ((term13 & term8) << 1) - ~-(-((term16 & term17 | term16 ^ term17) * 407)) - 1, null,
                                "",
                                decoded);
                        methodNames[0] = (String) decoded[0];
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int term18 = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        Object[] decodedSecond = new Object[1];
                        // (a&0x80)+(a|0x80) equals a+128, so this offset is 128 minus the sign of
                        // elapsedRealtime; a positive realtime gives 127.
                        decryptString(null, (term18 & 0x80) + (term18 | 0x80), null,
                                "",
                                decodedSecond);
                        methodNames[1] = (String) decodedSecond[0];
                        index = 0;
                    } catch (Exception caught) {
                        error = caught;
                        break failed;
                    }
                    // Walks index 0 then 1; each pass decodes a class name, loads the class and
                    // calls the method named methodNames[index].
                    while (true) {
                        try {
                            // Both methods returned false, so the result keeps the flags unchanged
                            // and the probe goes on to the long-valued check.
                            if (index >= 2) {
                                result = new Object[4];
                                int[] hashSlot = (int[]) (result[0] = new int[1]);
                                int[] inputSlot = (int[]) (result[1] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                inputSlot[0] = flags;
                                checkSlot[0] = flags;
                                result[2] = null;
                                // Mixes flags and packageCheck into one word, then finishes it
                                // with the three xor-shift steps below.
                                int term4 = ~(0xffffdbb7 | flags) * 566 + ((~(0xfe384393 | flags) | 0x1c79824) * -566 + 255476687);
                                int term5 = ~term4;
                                int term6 = ~flags;
                                int term7 = term5 | term6;
                                int term8 = (~(term6 ^ packageCheck | term6 & packageCheck) | term5) * 783
                                        + (~(term7 & packageCheck | term7 ^ packageCheck) * -783 + (~packageCheck * -783 + (packageCheck * -782 + term4 * 784)));
                                // The pattern ~a&b|~b&a and (a|b)&~(a&b) are both a^b, so this
                                // chain is x^=x<<13, x^=x>>>17, x^=x<<5; for x=1 that gives
                                // 0x2001, then 0x2001, then 0x42021.
                                int term9 = term8 << 13;
                                int term10 = ~term8 & term9 | ~term9 & term8;
                                int term11 = term10 >>> 17;
                                int term12 = ~term10 & term11 | ~term11 & term10;
                                int term13 = term12 << 5;
                                hashSlot[0] = (term12 | term13) & ~(term12 & term13);
                                break computed;
                            }
                            String methodName = methodNames[index];
                            int term4 = -View.combineMeasuredStates(0, 0);
                            int term5 = term4 * -711;
                            int term6 = ((term5 | 0x161b7) << 1) - (term5 ^ 0x161b7);
                            int term7 = ~(0xffffff80 ^ term4 | ~0x7f & term4);
                            int term8 = ~(invertedFlags ^ term4 | invertedFlags & term4);
                            int term9 = (term7 ^ term8 | term7 & term8) * -712;
                            int term10 = ((term6 | term9) << 1) - (term6 ^ term9);
                            int term11 = ~flags;
                            int term12 = ~(0xffffff80 ^ term11 | ~0x7f & term11 | term4);
                            int term13 = term4 ^ 0x7f | term4 & 0x7f;
                            int term14 = ~(term13 ^ flags | term13 & flags);
                            int term15 = -(-((term12 ^ term14 | term12 & term14) * -712));
                            int term16 = ~(term11 ^ term4 | term4 & term11);
                            Object[] decoded = new Object[1];
                            decryptString(null, (term16 & ~0x7f | 0xffffff80 ^ term16) * 712 + ((term10 & term15) + (term15 | term10)), null,
                                    "",
                                    decoded);
                            // The class name comes from decryptString with an offset built from
                            // flags and View.combineMeasuredStates(0, 0).
                            Class clazz = Class.forName((String) decoded[0]);
                            // getMethod with a null parameter array looks up a no-argument method;
                            // passing clazz as receiver makes no difference for a static method,
                            // and a non-Boolean return fails the cast and takes the exception
                            // path.
                            if ((Boolean) clazz.getMethod(methodName, null).invoke(clazz, null)) {
                                result = new Object[4];
                                int[] hashSlot = (int[]) (result[0] = new int[1]);
                                int[] inputSlot = (int[]) (result[1] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                inputSlot[0] = flags;
                                // ~(f&1)&(f|1) equals flags^1, so a true answer toggles bit 0;
                                // flags 4 gives 5.
                                checkSlot[0] = ~(flags & 1) & (flags | 1);
                                result[2] = null;
                                int term17 = (~(0xf09e4939 | flags) | ~(0xef71d28e | term11) | ~(flags | 0x108e2d71)) * 959
                                        + ((~(0xf09e4939 | term11) | ~(0xef71d28e | flags) | ~(term11 | 0x108e2d71)) * 959
                                        + 526916662);
                                int term18 = (term17 ^ 0x10) + ((term17 & 0x10) << 1);
                                int term19 = term18 * -380 - ~(packageCheck * 382) - 1;
                                int term20 = packageCheck ^ flags | packageCheck & flags;
                                int term21 = ~term18;
                                int term22 = -(-((term20 & term21 | term20 ^ term21) * -381));
                                int term23 = ~term18;
                                int term24 = ~packageCheck;
                                int term25 = ~(term23 & term24 | term23 ^ term24);
                                int term26 = ~(invertedFlags ^ packageCheck | invertedFlags & packageCheck);
                                int term27 = term25 & term26 | term25 ^ term26;
                                int term28 = ~(term18 & packageCheck | term18 ^ packageCheck);
                                int term29 = (term27 & term28 | term27 ^ term28) * 381 + ((term19 ^ term22) + ((term19 & term22) << 1));
                                int term30 = -(-(~(term21 ^ packageCheck | term21 & packageCheck) * 381));
                                int term31 = (term29 & term30) + (term29 | term30);
                                int term32 = term31 << 13;
                                int term33 = term32 & ~term31 | ~term32 & term31;
                                int term34 = term33 >>> 17;
                                int term35 = (term33 | term34) & ~(term33 & term34);
                                int term36 = term35 << 5;
                                hashSlot[0] = ~term35 & term36 | ~term36 & term35;
                                break computed;
                            }
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        index++;
                        // Adds 27 to stateH into stateE, modulo 128, once per name that answered
                        // false.
                        Otp$1.stateE = (Otp$1.stateH + 27) % 128;
                    }
                }
                // Reached when decoding, loading or invoking throws; the result flags become
                // flags^2, since ~(f&2)&(f|2) toggles bit 1.
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] inputSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                inputSlot[0] = flags;
                checkSlot[0] = ~(flags & 2) & (flags | 2);
                result[2] = null;
                int invertedFlags = ~flags;
                int term3 = (flags | 0x38a03a1) * 54 + ((~(invertedFlags | 0x1c65d84e) | (~(0xe39a27b1 | flags) | 0x38a03a1)) * 54
                        + ((~(0x38a0be9 | invertedFlags) | 0x1c65d006) * -108 - 1624342945));
                int term4 = -(-(term3 * -68));
                int term5 = ~term3;
                int term6 = term5 & ~0x10 | 0xffffffef ^ term5;
                int term7 = ~(term6 & flags | term6 ^ flags);
                int term8 = term3 ^ 0x10 | term3 & 0x10;
                int term9 = ~(term8 & flags | term8 ^ flags);
                int term10 = (0x460 & term4) + (term4 | 0x460) - ~-(-((term7 & term9 | term7 ^ term9) * 69)) - 1;
                int term11 = ~(0xffffffef ^ term3 | ~0x10 & term3);
                int term12 = ~(~0x10 & flags | 0xffffffef ^ flags);
                int term13 = -(-((term11 & term12 | term11 ^ term12 | ~(term3 ^ flags | term3 & flags)) * -69));
                int term14 = ~term3;
                int term15 = -(-(~(term14 & 0x10 | term14 ^ 0x10) * 69 + ((term10 & term13) + (term13 | term10))));
                int term16 = (packageCheck & term15) + (term15 | packageCheck);
                int term17 = term16 << 13;
                int term18 = term17 & ~term16 | ~term17 & term16;
                int term19 = term18 ^ term18 >>> 17;
                int term20 = term19 << 5;
                hashSlot[0] = ~term19 & term20 | ~term20 & term19;
            }
            // Only the path where both methods returned false leaves the result flags equal to
            // flags; every other path toggles a bit and returns here.
            if (flags != ((int[]) result[3])[0]) {
                int counter = Otp$1.stateE;
                // Sets stateH to stateE+21 and then stateE to stateH+25, each modulo 128.
                Otp$1.stateE = ((Otp$1.stateH = (((counter | 0x15) << 1) - (counter ^ 0x15)) % 128) + 25) % 128;
                return result;
            }
            long longValue;
            try {
                // A null lookup means the method is not yet cached, so it is resolved from
                // platform-derived arguments and a name built by decodeIntoResult.
                Object method = ReflectionCache.cachedMethod(-1343707997);
                if (method == null) {
                    int tableOffset = 2153 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    char tableChar = (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    int tableLength = 20 - (KeyEvent.getMaxKeyCode() >> 16);
                    byte seedByte = (byte) 0;
                    byte lengthByte = (byte) seedByte;
                    Object[] decoded = new Object[1];
                    decodeIntoResult(seedByte, lengthByte, (byte) lengthByte, decoded);
                    method = ReflectionCache.resolveMethod(tableOffset, tableChar, tableLength, 1431117683, false, (String) decoded[0], new Class[0]);
                }
                // Invoked as a static method with no arguments; the result must be a Long or the
                // cast throws.
                longValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            long mask = 258523908;
            long coefficientA = -494;
            long allBits = -1;
            long coefficientB = 495;
            // Blends the long value with flags through fixed masks and coefficients; the halves of
            // the blended value are then masked with flag-dependent words.
            long maskedFlags = flags ^ allBits | mask;
            long mixed = coefficientB * ((longValue ^ allBits | mask ^ allBits) ^ allBits | maskedFlags ^ allBits)
                    + (coefficientB * maskedFlags + (-495 * ((mask | longValue) ^ allBits) + (coefficientA * longValue + coefficientA * mask))) + 555729117;
            int invertedFlags = ~flags;
            int highPart = (int) (mixed >> 32) & (~(0xa6d1113f | flags) | ~(0x3849915 | invertedFlags) | ~(0xfc7b66ea | flags)) * 959
                    + ((~(0xa6d1113f | invertedFlags) | ~(0x3849915 | flags) | ~(invertedFlags | 0xfc7b66ea)) * 959 + 248737833);
            int lowPart = (int) mixed & (~(0x90f7edc2 | invertedFlags) | ~(0x195dbc93 | invertedFlags) | ~(0xefaa537d | flags)) * 568 + ((~(0x6f08123d | flags)
                    | ~(0xe6a2436c | flags) | ~(0x99fffdd3 | invertedFlags)) * -568
                    + ((~(0x6f08123d | invertedFlags) | 0x1055ac82 | ~(0xe6a2436c | invertedFlags)) * -1136 - 1738041619));
            Object[] outcome;
            // a&b|a^b equals a|b, so this check fires when highPart|lowPart is exactly 1.
            if ((highPart & lowPart | highPart ^ lowPart) == 1) {
                int counter = Otp$1.stateH;
                Otp$1.stateE = ((counter ^ 0x1b) + ((counter & 0x1b) << 1)) % 128;
                outcome = new Object[4];
                int[] hashSlot = (int[]) (outcome[0] = new int[1]);
                int[] inputSlot = (int[]) (outcome[1] = new int[1]);
                int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                inputSlot[0] = flags;
                // A fired check toggles bits 1 and 3, because ~(f&0xa)&(f|0xa) is flags^0xa; flags
                // 0 gives 10.
                checkSlot[0] = ~(flags & 0xa) & (flags | 0xa);
                outcome[2] = null;
                int term5 = (~(0x9971adb | flags) | 0x1fcfd387) * 70
                        + (~(0x1fdfdbdf | flags) * 70 + ((~(0x1658c95c | flags) | 0x9871283) * -140 - 1560662799));
                int term6 = (term5 & 0x10) + (term5 | 0x10);
                int term7 = ((packageCheck | term6) << 1) - (term6 ^ packageCheck);
                int term8 = term7 << 13;
                int term9 = (term7 | term8) & ~(term7 & term8);
                int term10 = term9 >>> 17;
                int term11 = (term9 | term10) & ~(term9 & term10);
                int term12 = term11 << 5;
                hashSlot[0] = (term11 | term12) & ~(term11 & term12);
            } else {
                outcome = new Object[4];
                int[] hashSlot = (int[]) (outcome[0] = new int[1]);
                int[] inputSlot = (int[]) (outcome[1] = new int[1]);
                int[] checkSlot = (int[]) (outcome[3] = new int[1]);
                inputSlot[0] = flags;
                // The long-value check did not fire, so the flags stay unchanged and the file
                // checks decide the outcome.
                checkSlot[0] = flags;
                outcome[2] = null;
                int term5 = (~(0xb88e313 | invertedFlags) | 0xd40718a4) * 859
                        + ((~(0x2b78c74b | invertedFlags) | ~(0xdf8ffbb7 | flags)) * 859 + ((flags | 0x2b78c74b) * -859 - 1299803908));
                int term6 = 626 - ~-(-(term5 * 628));
                int term7 = ~term5;
                int term8 = -(-(~(term7 & flags | term7 ^ flags) * -627));
                int term9 = ~(invertedFlags ^ term5 | term5 & invertedFlags);
                int term10 = ~flags;
                int term11 = -(-((term9 & term10 | term9 ^ term10) * 627 + ((term6 ^ term8) + ((term6 & term8) << 1))));
                int term12 = (packageCheck ^ term11) + ((term11 & packageCheck) << 1);
                int term13 = term12 << 13;
                int term14 = (term13 | term12) & ~(term12 & term13);
                int term15 = term14 >>> 17;
                int term16 = ~term14 & term15 | ~term15 & term14;
                int term17 = term16 << 5;
                hashSlot[0] = ~term16 & term17 | ~term17 & term16;
                int counter = Otp$1.stateH;
                // Adds 0x49 to stateH into stateE, modulo 128.
                Otp$1.stateE = ((counter & 0x49) + (counter | 0x49)) % 128;
            }
            // Only the fired branch changes the result flags, so only that branch returns here.
            if (flags != ((int[]) outcome[3])[0]) {
                int counter = Otp$1.stateH;
                // Equals stateH+0x57; the second sum is stateH+0x65.
                int term5 = (counter & 0x57) + (counter | 0x57);
                Otp$1.stateE = term5 % 128;
                if (term5 % 2 != 0) {
                    throw null;
                }
                int term6 = ((counter | 0x65) << 1) - (counter ^ 0x65);
                Otp$1.stateE = term6 % 128;
                if (term6 % 2 != 0) {
                    throw null;
                }
                return outcome;
            }
            // Keeps the first line of the first file only when it differs from the expected value
            String firstLine;
            // The nested labels route each outcome: a mismatching line breaks firstDone and keeps
            // it, while a match, an unreadable file or an exception falls through to the line that
            // clears firstLine.
            firstDone: {
                firstMatched: {
                    firstFailed: {
                        Exception error;
                        unreadable: {
                            Reader fileReader;
                            BufferedReader bufferedReader;
                            try {
                                int blue = Color.blue(0);
                                int term5 = blue * 615;
                                int term6 = ((term5 | 0xfffecfe5) << 1) - (term5 ^ 0xfffecfe5);
                                int term7 = ~blue;
                                int term8 = ~(term7 ^ 0x7f | term7 & 0x7f);
                                int term9 = term8 & flags | flags ^ term8;
                                int term10 = ~(0xffffff80 ^ blue | ~0x7f & blue);
                                int term11 = -(-((term9 & term10 | term9 ^ term10) * 614));
                                int term12 = ~(term7 & invertedFlags | term7 ^ invertedFlags);
                                int term13 = ~blue;
                                int term14 = ~(term13 ^ 0x7f | term13 & 0x7f);
                                int term15 = term12 & term14 | term12 ^ term14;
                                int term16 = ~(invertedFlags ^ 0x7f | invertedFlags & 0x7f);
                                Object[] decoded = new Object[1];
                                decryptString(null, (term15 & term16 | term15 ^ term16) * -1228 + (((term6 | term11) << 1) - (term11 ^ term6))
                                        - ~-(-((~(blue & invertedFlags | invertedFlags ^ blue | 0x7f) | ~(term13 | 0xffffff80 | ~flags)) * 614)) - 1,
                                        null,
                                        "",
                                        decoded);
                                String path = (String) decoded[0];
                                File file = new File(path);
                                // An unreadable file is not treated as an error; it jumps to the
                                // counter step below and firstLine ends up null.
                                if (!file.canRead()) {
                                    break unreadable;
                                }
                                fileReader = new FileReader(file);
                                bufferedReader = new BufferedReader(fileReader);
                                boolean firstFileMatches;
                                try {
                                    // readLine returns null for an empty file, and calling equals
                                    // on that null throws, which the inner catch turns into the
                                    // exception route after closing both readers.
                                    firstLine = bufferedReader.readLine();
                                    // 125 - ~-y equals 126 - y, where y is the
                                    // TextUtils.lastIndexOf result.
                                    int term17 = 125 - ~-TextUtils.lastIndexOf("", '0', 0);
                                    Object[] expected = new Object[1];
                                    decryptString(null, term17, null, "", expected);
                                    firstFileMatches = firstLine.equals((String) expected[0]);
                                } catch (Throwable caught) {
                                    fileReader.close();
                                    bufferedReader.close();
                                    throw caught;
                                }
                                // A line equal to the expected text is discarded, which leaves
                                // firstLine null.
                                if (firstFileMatches) {
                                    fileReader.close();
                                    bufferedReader.close();
                                    break firstMatched;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break firstFailed;
                            }
                            // Reached only when the first line differs from the expected text;
                            // stateE becomes stateH+0x21, modulo 128, and the readers are closed.
                            int counter = Otp$1.stateH;
                            Otp$1.stateE = (((counter | 0x21) << 1) - (counter ^ 0x21)) % 128;
                            try {
                                fileReader.close();
                                bufferedReader.close();
                                break firstDone;
                            } catch (Exception caught) {
                                error = caught;
                                break firstFailed;
                            }
                        }
                        // Unreadable-file path: stateH becomes stateE+0x29, modulo 128, and its
                        // parity picks whether error is also set before firstLine is cleared.
                        int counter = Otp$1.stateE;
                        int term5 = (counter & 0x29) + (counter | 0x29);
                        Otp$1.stateH = term5 % 128;
                        if (term5 % 2 == 0) {
                            try {
                                try {
                                    throw null;
                                } catch (Exception caught) {
                                    error = caught;
                                }
                            } catch (Throwable caught) {
                                throw caught;
                            }
                        }
                    }
                }
                // Shared end of the match, unreadable and exception routes.
                firstLine = null;
            }
            boolean secondFileMatches;
            secondDone: {
                secondFailed: {
                    try {
                        // MeasureSpec.getMode(0) takes the mode bits of 0, which are 0, so the
                        // offset below depends only on flags.
                        int mode = View.MeasureSpec.getMode(0);
                        int term5 = mode * -501;
                        int term6 = (term5 ^ 0xf989) + ((term5 & 0xf989) << 1);
                        int term7 = ~(0xffffff80 ^ flags | ~0x7f & flags);
                        int term8 = ~(mode ^ 0x7f | mode & 0x7f);
                        int term9 = -(-((term7 & term8 | term7 ^ term8) * -502));
                        int term10 = (term6 & term9) + (term9 | term6);
                        int term11 = 0xffffff80 ^ invertedFlags | ~0x7f & invertedFlags;
                        int term12 = ~(term11 & mode | term11 ^ mode) * -502;
                        int term13 = ~mode;
                        int term14 = ~(term13 & flags | term13 ^ flags);
                        Object[] decoded = new Object[1];
                        decryptString(null, (term10 & term12) + (term12 | term10) - ~((~0x7f & term14 | 0xffffff80 ^ term14) * 502) - 1, null,
                                "",
                                decoded);
                        String path = (String) decoded[0];
                        File file = new File(path);
                        // Only a readable file is opened; otherwise control drops to the counter
                        // step and then to false.
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            try {
                                String line = bufferedReader.readLine();
                                float maxVolume = AudioTrack.getMaxVolume();
                                int term15 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                Object[] expected = new Object[1];
                                // As before, the offset equals term15 + 128, where term15 is the
                                // negated sign of AudioTrack.getMaxVolume().
                                decryptString(null, (term15 & 0x80) + (term15 | 0x80), null, "", expected);
                                secondFileMatches = line.equals((String) expected[0]);
                            } finally {
                                fileReader.close();
                                bufferedReader.close();
                            }
                            break secondDone;
                        }
                    } catch (Exception caught) {
                        break secondFailed;
                    }
                    // Unreadable second file: stateH becomes stateE+0x4d, modulo 128, before the
                    // result is forced to false.
                    int counter = Otp$1.stateE;
                    Otp$1.stateH = ((counter & 0x4d) + (counter | 0x4d)) % 128;
                }
                // Shared false result for an unreadable second file or any exception.
                secondFileMatches = false;
            }
            // The third file is examined only when the second file's first line matched.
            if (secondFileMatches) {
                boolean thirdFileMatches;
                thirdDone: {
                    try {
                        int term5 = -AndroidCharacter.getMirror('0');
                        int term6 = term5 * -391 - 34125;
                        int term7 = ~(0xffffff50 ^ term5 | ~0xaf & term5);
                        int term8 = ~(flags ^ 0xaf | flags & 0xaf);
                        int term9 = -(-((term7 & term8 | term7 ^ term8) * -196));
                        int term10 = ~term5;
                        int term11 = ~(term10 & ~0xaf | term10 ^ 0xffffff50);
                        Object[] decoded = new Object[1];
                        decryptString(null, (term5 ^ 0xaf | term5 & 0xaf) * 392 + ((term6 ^ term9) + ((term6 & term9) << 1))
                                - ~-(-((term11 & term8 | term11 ^ term8) * 196)) - 1, null,
                                "",
                                decoded);
                        String path = (String) decoded[0];
                        File file = new File(path);
                        // Same read-and-compare pattern as the second file, with its own path and
                        // expected text.
                        if (file.canRead()) {
                            Reader fileReader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(fileReader);
                            try {
                                String line = bufferedReader.readLine();
                                // 126 - ~-x equals 127 - x, where x is the scroll-bar fade
                                // duration shifted right by 16.
                                int term12 = 126 - ~-(ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                Object[] expected = new Object[1];
                                decryptString(null, term12, null, "", expected);
                                thirdFileMatches = line.equals((String) expected[0]);
                            } finally {
                                fileReader.close();
                                bufferedReader.close();
                            }
                            break thirdDone;
                        }
                    } catch (Exception caught) {
                        // Any exception in decoding, opening or reading counts as no match.
                        thirdFileMatches = false;
                        break thirdDone;
                    }
                    // Unreadable third file: the answer is the parity of stateH+0x41, true when
                    // odd, and stateE ends as stateH+0x5d, modulo 128.
                    int counter = Otp$1.stateH;
                    int term5 = (counter ^ 0x41) + ((counter & 0x41) << 1);
                    Otp$1.stateE = term5 % 128;
                    thirdFileMatches = (term5 % 2 != 0 ? 66 : 7) != 7;
                    Otp$1.stateE = ((counter ^ 0x5d) + ((counter & 0x5d) << 1)) % 128;
                }
                // (m ? 78 : 77) != 77 is just m, so this needs a third-file match and a kept first
                // line, which means a first line that differed from its expected text.
                if ((thirdFileMatches ? 78 : 77) != 77 && firstLine != null) {
                    Object[] found = new Object[4];
                    int[] hashSlot = (int[]) (found[0] = new int[1]);
                    int[] inputSlot = (int[]) (found[1] = new int[1]);
                    int[] checkSlot = (int[]) (found[3] = new int[1]);
                    inputSlot[0] = flags;
                    // Toggles bits 2 and 4, since f&~0x14 | ~f&0x14 equals flags^0x14; flags 0
                    // gives 20.
                    checkSlot[0] = flags & ~0x14 | invertedFlags & 0x14;
                    // Only this outcome carries a detail string, the kept first line of the first
                    // file.
                    found[2] = firstLine;
                    int term5 = androidx.camera.core.impl.b_2.B(~(0xfc7ffc79 | invertedFlags) | 0x1c0f9841, 576,
                            (~(0xfc4fd841 | flags) | 0x302438) * 576 + 1143892087, 1817280000);
                    int term6 = term5 * -159;
                    int term7 = (~0x9ef & term6) + (term6 | 0xfffff610);
                    int term8 = (term5 ^ 0xffffffef | term5 & ~0x10) * 160;
                    int term9 = ~(invertedFlags ^ 0x10 | invertedFlags & 0x10);
                    int term10 = ~(term5 | 0x10);
                    int term11 = ~term5;
                    int term12 = ~(term11 & invertedFlags | term11 ^ invertedFlags);
                    int term13 = ((term7 | term8) << 1) - (term8 ^ term7) - ~-(-((term9 & term10 | term9 ^ term10) * -160)) - 1
                            - ~-(-((term12 & 0x10 | term12 ^ 0x10) * 160)) - 1;
                    int term14 = ((packageCheck | term13) << 1) - (packageCheck ^ term13);
                    int term15 = term14 ^ term14 << 13;
                    int term16 = term15 ^ term15 >>> 17;
                    hashSlot[0] = term16 ^ term16 << 5;
                    return found;
                }
            }
            // No check fired: flags stay unchanged and the detail string is null, so the caller
            // tells this apart from a fired check by comparing slots 1 and 3.
            Object[] fallback = new Object[4];
            int[] hashSlot = (int[]) (fallback[0] = new int[1]);
            int[] inputSlot = (int[]) (fallback[1] = new int[1]);
            int[] checkSlot = (int[]) (fallback[3] = new int[1]);
            inputSlot[0] = flags;
            checkSlot[0] = flags;
            fallback[2] = null;
            int term5 = (~(invertedFlags | 0xffffdba7) | 0xe0104020 | ~(0x6c6a459 | flags)) * 717
                    + ((~(invertedFlags | 0x6c6a459) | 0xe0104020 | ~(0xffffdba7 | flags)) * 717 - 1939812303);
            int term6 = ~term5;
            int term7 = ~flags;
            int term8 = ~(term7 & term6 | term6 ^ term7);
            int term9 = ~term5;
            int term10 = ~term9;
            int term11 = (term8 & term10 | term8 ^ term10) * -245 + term5 * 246;
            int term12 = ~(term9 & flags | term9 ^ flags) * -245;
            // Folds packageCheck into the flag-derived word before the xor-shift finish, as on
            // every other path.
            int term13 = packageCheck - ~-(-(~(flags & term6 | term6 ^ flags) * 245 + ((term11 ^ term12) + ((term12 & term11) << 1)))) - 1;
            int term14 = term13 << 13;
            int term15 = ~term13 & term14 | ~term14 & term13;
            int term16 = term15 >>> 17;
            int term17 = ~term15 & term16 | ~term16 & term15;
            int term18 = term17 << 5;
            hashSlot[0] = (term17 | term18) & ~(term17 & term18);
            return fallback;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the method through sneakyThrow without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes an obfuscated string through the key table and stores it in result[0].
     */
    private static void decryptString(String path, int offset, int[] indexList, String input, Object[] result) {
        try {
            // A null input leaves bytes null instead of converting it.
            byte[] bytes = (byte[]) (input != null ? input.getBytes("") : input);
            char[] encoded = (char[]) (path != null ? path.toCharArray() : path);
            // The loops below keep their position and end in this cursor, which is also handed to
            // the reflected call that follows each character.
            CharCursor cursor = new CharCursor();
            char[] keys = Otp$1.keyChars;
            Throwable error;
            failed: {
                // When a key table exists, each key character is passed through a reflected
                // int-to-char method into a copy, and the copy replaces keys for this call only.
                if (keys != null) {
                    // Sets seedLow to seedHigh+31, modulo 128.
                    seedLow = (seedHigh + 31) % 128;
                    int length = keys.length;
                    char[] copy = new char[length];
                    int keyIndex = 0;
                    while (keyIndex < length) {
                        int counter = seedLow + 99;
                        seedHigh = counter % 128;
                        if (counter % 2 != 0) {
                            char keyChar = keys[keyIndex];
                            char charValue;
                            try {
                                Object[] args = {(int) keyChar};
                                Object method = ReflectionCache.cachedMethod(260993053);
                                if (method == null) {
                                    method = ReflectionCache.resolveMethod(-16776330 - Color.rgb(0, 0, 0), (char) (android.os.Process.myTid() >> 22),
                                            65 - AndroidCharacter.getMirror('0'), -181679155, false, "",
                                            new Class[]{int.class});
                                }
                                // The reflected method takes the key character as an int and must
                                // return a Character.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            copy[keyIndex] = charValue;
                            continue;
                        }
                        char keyChar = keys[keyIndex];
                        char charValue;
                        try {
                            Object[] args = {(int) keyChar};
                            Object method = ReflectionCache.cachedMethod(260993053);
                            if (method == null) {
                                method = ReflectionCache.resolveMethod(ExpandableListView.getPackedPositionChild(0L) + 887,
                                        (char) (android.os.Process.myTid() >> 22), View.MeasureSpec.getSize(0) + 17,
                                        -181679155, false, "", new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        copy[keyIndex] = charValue;
                        keyIndex++;
                    }
                    keys = copy;
                }
                // The reflected method turns seedValue into the shift subtracted from every output
                // character.
                int seed = Otp$1.seedValue;
                int keyShift;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.cachedMethod(-541326406);
                    if (method == null) {
                        int tableOffset = 2055 - (ViewConfiguration.getScrollBarSize() >> 8);
                        char tableChar = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int tableLength = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        // The method name comes from decodeString; with a length of 0 that name
                        // has one character.
                        method = ReflectionCache.resolveMethod(tableOffset, tableChar, tableLength, 622442602, false, decodeString(zero, minusOne, (byte) -minusOne), new Class[]{int.class});
                    }
                    keyShift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                // This branch reads only bytes; probeEnvironment passes null for path and
                // indexList and an empty input.
                if (Otp$1.encodeFlag) {
                    char[] out = new char[cursor.end = bytes.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int end = cursor.end;
                        if (position >= end) {
                            result[0] = new String(out);
                            return;
                        }
                        end--;
                        // Source index end-1-position reads back to front: for three source bytes,
                        // positions 0, 1, 2 read indices 2, 1, 0.
                        out[position] = (char) (keys[bytes[end - position] + offset] - keyShift);
                        // The loop never increments position itself, so it relies on this
                        // reflected call, given the cursor in both argument slots, to advance it.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.cachedMethod(-1819948553);
                            if (method == null) {
                                int tableOffset = (android.os.Process.myTid() >> 22) + 1316;
                                char tableChar = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                int tableLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = ReflectionCache.resolveMethod(tableOffset, tableChar, tableLength, 1763734055, false, decodeString(zero, minusOne, (byte) (minusOne + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                }
                // Same scheme over the characters of path, except that offset is subtracted from
                // each source code.
                if (decodeFlag) {
                    char[] out = new char[cursor.end = encoded.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int end = cursor.end;
                        if (position >= end) {
                            String decoded = new String(out);
                            // Sets seedHigh to seedLow+83, modulo 128, before the result is
                            // stored.
                            seedHigh = (seedLow + 83) % 128;
                            result[0] = decoded;
                            return;
                        }
                        end--;
                        // Reads the path characters back to front, just as the bytes branch reads
                        // its source.
                        out[position] = (char) (keys[encoded[end - position] - offset] - keyShift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.cachedMethod(-1819948553);
                            if (method == null) {
                                int tableOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1316;
                                char tableChar = (char) Drawable.resolveOpacity(0, 0);
                                int tableLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = ReflectionCache.resolveMethod(tableOffset, tableChar, tableLength, 1763734055, false, decodeString(zero, minusOne, (byte) (minusOne + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                }
                // Fallback over indexList; unlike the other two branches, this loop advances the
                // cursor itself.
                char[] out = new char[cursor.end = indexList.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int end = cursor.end;
                    if (position >= end) {
                        break;
                    }
                    int counter = seedHigh;
                    seedLow = (counter + 67) % 128;
                    end--;
                    // Reads indexList back to front, subtracting offset before indexing the key
                    // table.
                    out[position] = (char) (keys[indexList[end - position] - offset] - keyShift);
                    position++;
                    cursor.position = position;
                    // seedLow is written twice per step; only the value from counter+77 survives
                    // the step.
                    seedLow = (counter + 77) % 128;
                }
                result[0] = new String(out);
                return;
            }
            // Reached when a reflected call fails; the wrapped cause is rethrown when present,
            // otherwise the throwable itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds halfLength*2+1 bytes: the first is 101-seed*4, and each later byte subtracts the next
     * table entry, starting at start*2+4. With all-zero arguments, as probeEnvironment passes, the
     * size is 1 and the table is never read.
     */
    private static void decodeIntoResult(short seed, byte halfLength, int start, Object[] result) {
        int size = halfLength * 2 + 1;
        int index = start * 2 + 4;
        int value = 101 - seed * 4;
        byte[] table = decodeKeyA;
        byte[] out = new byte[size];
        int position;
        // Without a table, the first byte becomes size minus the starting index, and reading
        // starts one entry later.
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            value = size + -index;
            index = nextIndex;
            position = 0;
        } else {
            position = 0;
        }
        // Stores before checking the size, so a single-byte result returns before any table read.
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            if (next == size) {
                result[0] = new String(out, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value += -delta;
            position = next;
        }
    }

    /**
     * Public, so calling it again replaces the table that later decodeIntoResult calls read.
     */
    public static void initDecodeKeyA() {
        decodeKeyA = new byte[]{};
        decodeOffsetA = 255;
    }

    /**
     * Public, so calling it again replaces the table that later decodeString calls read.
     */
    public static void initDecodeKeyC() {
        decodeKeyC = new byte[]{};
        decodeHash = 234;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...) and end the
        // method there.
        throw (T) thrown;
    }
}
