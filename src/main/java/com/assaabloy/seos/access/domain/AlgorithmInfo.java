package com.assaabloy.seos.access.domain;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.lorrivel.state.ByteCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

public class AlgorithmInfo {

    // Byte tables used to decode embedded strings.
    private static byte[] stringTableA = null;
    private static int tableAKey = 0;
    private static byte[] stringTableB = null;
    private static int tableBKey = 0;
    // Control-flow counters.
    private static int cipherFlowA;
    private static int cipherFlowB;
    private static int flowB;
    private static int flowA;
    private static long cipherMask;

    private EncryptionAlgorithm encryptionAlgorithm;
    private HashAlgorithm hashAlgorithm;

    static {
        initTableB();
        cipherFlowA = 0;
        cipherFlowB = 1;
        initTableA();
        flowB = 0;
        flowA = 1;
        cipherMask = -4711979391190930633L;
    }

    public AlgorithmInfo(
            EncryptionAlgorithm encryptionAlgorithm,
            HashAlgorithm hashAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.hashAlgorithm = hashAlgorithm;
    }

    public EncryptionAlgorithm encryptionAlgorithm() {
        int flow = flowA + 45;
        flowB = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return encryptionAlgorithm;
    }

    public HashAlgorithm hashAlgorithm() {
        int state = AlgorithmInfo.flowB;
        int flow = state + 45;
        flowA = flow % 128;
        int parity = flow % 2;
        HashAlgorithm hashAlgorithm = this.hashAlgorithm;
        if (parity == 0) {
            int trap = 48 / 0;
        }
        state += 57;
        flowA = state % 128;
        return hashAlgorithm;
    }

    // Decodes a string from table B by accumulating byte deltas.
    private static String decodeString(short lengthSeed, byte indexSeed, short valueSeed) {
        byte[] table = stringTableB;
        int value = valueSeed * 2 + 109;
        int length = lengthSeed * 2 + 1;
        int index = 4 - indexSeed * 2;
        byte[] out = new byte[length];
        int pos;
        if (table == null) {
            int start = index;
            index++;
            value = start + length;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            byte delta = table[index];
            index++;
            value += delta;
            pos = next;
        }
    }

    // Decodes a string from table A into result[0].
    private static void decryptInto(byte lengthSeed, int valueSeed, short indexSeed, Object[] result) {
        int value = 101 - valueSeed * 4;
        byte[] table = stringTableA;
        int scaled = lengthSeed * 3;
        int index = indexSeed + 4;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int pos;
        if (table == null) {
            value += -index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            pos++;
            value += -table[index];
        }
    }

    public static void initTableA() {
        stringTableA = new byte[]{};
        tableAKey = 48;
    }

    // Decrypts the characters of an encoded string through reflectively resolved steps into result[0].
    private static void decryptToArray(String encoded, int key, Object[] result) {
        try {
            int flow = (cipherFlowB + 87) % 128;
            cipherFlowA = flow;
            Object source;
            if (encoded != null) {
                flow += 67;
                cipherFlowB = flow % 128;
                if (flow % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            ByteCursor cursor = new ByteCursor();
            cursor.chars = key;
            int length = input.length;
            long[] decoded = new long[length];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                int position = cursor.index;
                if (position >= input.length) {
                    char[] output = new char[length];
                    cursor.index = 0;
                    while (true) {
                        int outPosition = cursor.index;
                        if (outPosition >= input.length) {
                            result[0] = new String(output);
                            return;
                        }
                        output[outPosition] = (char) (int) decoded[outPosition];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.lookup(-932564800);
                            if (method == null) {
                                int methodId = 1647 - TextUtils.getOffsetAfter("", 0);
                                char methodKey = (char) (TextUtils.getCapsMode("", 0, 0) + 19991);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int methodSize = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 19;
                                byte zero = (byte) 0;
                                byte seed = (byte) zero;
                                method = ReflectionCache.resolve(methodId, methodKey, methodSize, 852462352, false,
                                        decodeString(zero, seed, (byte) (seed + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        cipherFlowA = (cipherFlowB + 91) % 128;
                    }
                    break;
                }
                char current = input[position];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    args[0] = (int) current;
                    Object method = ReflectionCache.lookup(-1616210531);
                    if (method == null) {
                        int methodId = 1522 - View.resolveSize(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        char methodKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 57548);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int methodSize = 20 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        byte zero = (byte) 0;
                        byte seed = (byte) zero;
                        method = ReflectionCache.resolve(methodId, methodKey, methodSize, 1695493709, false,
                                decodeString(zero, seed, (byte) seed),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                decoded[position] = longValue ^ (cipherMask ^ 0xbb85b16d4217a3c2L);
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.lookup(-932564800);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int methodId = 1648 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        char methodKey = (char) (19991 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        int methodSize = (ViewConfiguration.getWindowTouchSlop() >> 8) + 20;
                        byte zero = (byte) 0;
                        byte seed = (byte) zero;
                        method = ReflectionCache.resolve(methodId, methodKey, methodSize, 852462352, false,
                                decodeString(zero, seed, (byte) (seed + 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initTableB() {
        stringTableB = new byte[]{};
        tableBKey = 206;
    }

    // Runs environment probes; returns four slots: a mixed hash, the token, an optional detail string and a check value.
    public static Object[] buildCheckValues(int token, int salt) {
        try {
            int entryState = AlgorithmInfo.flowA;
            AlgorithmInfo.flowB = (((entryState | 0x73) << 1) - (entryState ^ 0x73)) % 128;
            Object[] values;
            computed: {
                fallback: {
                    int inverted;
                    String[] probes;
                    int probeIndex;
                    Exception error;
                    try {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int sign = -(-(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        probes = new String[2];
                        Object[] decoded = new Object[1];
                        decryptToArray("",
                                (sign ^ 0xee20) + ((sign & 0xee20) << 1), decoded);
                        probes[0] = (String) decoded[0];
                        int keyRepeat = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        inverted = ~token;
                        int base = (~(~keyRepeat | 0xffffba9e) | inverted) * 1324 + (keyRepeat * -661 - 11740021);
                        int norKeyToken = ~(keyRepeat ^ token | keyRepeat & token);
                        int norTokenMask = ~(token | 0x4561);
                        int weighted = (norKeyToken ^ norTokenMask | norTokenMask & norKeyToken) * -1324;
                        int notKeyRepeat = ~keyRepeat;
                        int norKeyMask = ~(notKeyRepeat & 0x4561 | notKeyRepeat ^ 0x4561);
                        int norKeyInverse = ~(~0x4561 & keyRepeat | 0xffffba9e ^ keyRepeat);
                        Object[] decodedSecond = new Object[1];
                        decryptToArray("",
                                (norKeyMask & norKeyInverse | norKeyMask ^ norKeyInverse) * 662
                                        + (((base | weighted) << 1) - (base ^ weighted)), decodedSecond);
                        probes[1] = (String) decodedSecond[0];
                        probeIndex = 0;
                    } catch (Exception caught) {
                        error = caught;
                        break fallback;
                    }
                    while (true) {
                        try {
                            if (probeIndex >= 2) {
                                values = new Object[4];
                                int[] hashSlot = (int[]) (values[0] = new int[1]);
                                int[] tokenSlot = (int[]) (values[1] = new int[1]);
                                int[] checkSlot = (int[]) (values[3] = new int[1]);
                                tokenSlot[0] = token;
                                checkSlot[0] = token;
                                values[2] = null;
                                int seedValue = (0xc1d505a7 | inverted) * 754 + ((~(0xe1d5edff | token) | ~(0xffeefbdf | inverted)) * -754
                                        + ((~(0xc1d505a7 | token) | 0x1e2a1200 | ~(0xe1c4e9df | token)) * -754 + 1150052505));
                                int scaled = salt * -271 + seedValue * 273;
                                int notSeed = ~seedValue;
                                int notSaltOrSeed = ~salt | notSeed;
                                int norInverted = ~(inverted & notSaltOrSeed | notSaltOrSeed ^ inverted);
                                int norAll = ~(seedValue ^ salt | seedValue & salt | token);
                                int weighted = (norInverted & norAll | norInverted ^ norAll) * -272;
                                int notSeedCopy = ~seedValue;
                                int norSalt = ~(notSeedCopy & salt | notSeedCopy ^ salt);
                                int norToken = ~(notSeed & token | notSeed ^ token);
                                int partial = (scaled & weighted) + (weighted | scaled) - ~((norSalt & norToken | norSalt ^ norToken) * -272) - 1;
                                int norSeedToken = ~(seedValue ^ token | seedValue & token);
                                int saltWeighted = (norSeedToken & salt | salt ^ norSeedToken) * 272;
                                int hash = (partial ^ saltWeighted) + ((saltWeighted & partial) << 1);
                                int left = hash << 13;
                                int afterLeft = (left | hash) & ~(hash & left);
                                int right = afterLeft >>> 17;
                                int afterRight = (afterLeft | right) & ~(afterLeft & right);
                                int last = afterRight << 5;
                                hashSlot[0] = ~afterRight & last | ~last & afterRight;
                                break computed;
                            }
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        int current = AlgorithmInfo.flowB;
                        AlgorithmInfo.flowA = ((current ^ 0x17) + ((current & 0x17) << 1)) % 128;
                        try {
                            String probe = probes[probeIndex];
                            int offset = -TextUtils.indexOf("", "", 0, 0);
                            int scaledOffset = offset * -665;
                            int shifted = (scaledOffset ^ 0x13b83e6) + ((scaledOffset & 0x13b83e6) << 1);
                            int weightedOffset = ~offset * -333;
                            int notOffset = ~offset;
                            int partial = (~(token ^ 0xf1d5 | token & 0xf1d5) | ~(notOffset ^ inverted | notOffset & inverted)) * 333
                                    + ((shifted & weightedOffset) + (shifted | weightedOffset));
                            int norOffset = ~(notOffset | token);
                            int norMask = ~(inverted ^ 0xf1d5 | inverted & 0xf1d5);
                            int weighted = (norOffset & norMask | norOffset ^ norMask) * 333;
                            Object[] decoded = new Object[1];
                            decryptToArray("",
                                    (partial & weighted) + (partial | weighted), decoded);
                            Class target = Class.forName((String) decoded[0]);
                            if (!(Boolean) target.getMethod(probe, null).invoke(target, null)) {
                                probeIndex++;
                                continue;
                            }
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        int flowState = AlgorithmInfo.flowA;
                        int nextState = ((flowState & 0x57) + (flowState | 0x57)) % 128;
                        AlgorithmInfo.flowB = nextState;
                        int flipped = token & ~1 | inverted & 1;
                        try {
                            values = new Object[4];
                            int[] hashSlot = (int[]) (values[0] = new int[1]);
                            int[] tokenSlot = (int[]) (values[1] = new int[1]);
                            int[] checkSlot = (int[]) (values[3] = new int[1]);
                            tokenSlot[0] = token;
                            checkSlot[0] = flipped;
                            values[2] = null;
                            int norToken = ~(0xffbf7bef | token);
                            int seedValue = (~(inverted | 0xff72fef9) | norToken) * 502
                                    + ((~(0xdf4296b1 | inverted) | 0x20306848 | norToken) * -502 + 1054630247);
                            int hash = ((seedValue | 0x10) << 1) - (seedValue ^ 0x10) + salt;
                            int left = hash << 13;
                            int afterLeft = left & ~hash | ~left & hash;
                            int right = afterLeft >>> 17;
                            int afterRight = (afterLeft | right) & ~(afterLeft & right);
                            int last = afterRight << 5;
                            hashSlot[0] = ~afterRight & last | ~last & afterRight;
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        AlgorithmInfo.flowA = ((nextState & 0x37) + (nextState | 0x37)) % 128;
                        break computed;
                    }
                }
                values = new Object[4];
                int[] hashSlot = (int[]) (values[0] = new int[1]);
                int[] tokenSlot = (int[]) (values[1] = new int[1]);
                int[] checkSlot = (int[]) (values[3] = new int[1]);
                tokenSlot[0] = token;
                checkSlot[0] = token ^ 2;
                values[2] = null;
                int seedValue = androidx.camera.core.impl.b_2.B(~(0xbba0e3 | ~token) | 0xdfefda07, 398,
                        (~(0xbba0e3 | token) | 0xdfefda07) * 398 + 303958819, 16);
                int scaled = salt * 530 + (seedValue * 530 + 1058);
                int norSeed = ~(~token | seedValue);
                int norSalt = ~(seedValue | salt);
                int weighted = -(-((norSeed & norSalt | norSeed ^ norSalt) * 529));
                int hash = (~(seedValue & token | seedValue ^ token) | ~salt) * 529 + ((scaled & weighted) + (weighted | scaled));
                int afterLeft = hash ^ hash << 13;
                int right = afterLeft >>> 17;
                int afterRight = ~afterLeft & right | ~right & afterLeft;
                int last = afterRight << 5;
                hashSlot[0] = (afterRight | last) & ~(afterRight & last);
            }
            if (token != ((int[]) values[3])[0]) {
                int flowState = AlgorithmInfo.flowA;
                AlgorithmInfo.flowB = ((flowState ^ 0x31) + ((flowState & 0x31) << 1)) % 128;
                return values;
            }
            long longValue;
            try {
                Object method = ReflectionCache.lookup(-1343707997);
                if (method == null) {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int methodId = 2154 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    char methodKey = (char) Color.red(0);
                    int methodSize = View.resolveSize(0, 0) + 20;
                    byte zero = (byte) 0;
                    byte seed = (byte) zero;
                    Object[] decoded = new Object[1];
                    decryptInto(zero, seed, (byte) (seed - 1), decoded);
                    method = ReflectionCache.resolve(methodId, methodKey, methodSize, 1431117683, false, (String) decoded[0], new Class[0]);
                }
                longValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            long mask = 732023840;
            long factorHigh = 306;
            long factorLow = 305;
            long allOnes = -1;
            long tokenLong = token;
            long mixedLong = factorLow * (longValue ^ allOnes | (tokenLong ^ allOnes | mask) ^ allOnes)
                    + (((mask | longValue) ^ allOnes | (mask | tokenLong) ^ allOnes) * factorLow
                    + (factorHigh * longValue + (factorHigh * mask + 610))) + 82229185;
            int inverted = ~token;
            int high = (int) (mixedLong >> 32) & (~(0x29608553 | inverted) | 0xfad6aafb) * 184 + ((0xfbf6affb | inverted) * 184 + 190804474);
            int low = (int) mixedLong & (~(0x93b55f3 | token) | 0x82a55b2) * 433
                    + ((~(0x4c6effb6 | token) | 0x93b55f3) * -433 + (~(0xbbbb55fb | inverted) * 433 - 817278));
            Object[] checkValues;
            if ((high & low | high ^ low) == 1) {
                checkValues = new Object[4];
                int[] hashSlot = (int[]) (checkValues[0] = new int[1]);
                int[] tokenSlot = (int[]) (checkValues[1] = new int[1]);
                int[] checkSlot = (int[]) (checkValues[3] = new int[1]);
                tokenSlot[0] = token;
                checkSlot[0] = ~(token & 0xa) & (token | 0xa);
                checkValues[2] = null;
                int seedValue = androidx.camera.core.impl.b_2.B(~(0xf4bdbd7c | inverted) | 0x14ada124, 576,
                        (~(0xf4bdbd34 | token) | 0x48) * 576 + 1143892087, 41472);
                int scaled = -(-(seedValue * -721));
                int shifted = (~0x2d0f & scaled) + (scaled | 0xffffd2f0);
                int notSeed = ~seedValue;
                int seedOrMask = seedValue ^ 0x10 | seedValue & 0x10;
                int weighted = -(-((~(0xffffffef ^ notSeed | ~0x10 & notSeed) | inverted | ~seedOrMask) * 1444));
                int norSeed = ~seedOrMask;
                int norToken = ~(token ^ 0x10 | token & 0x10);
                int either = norSeed & norToken | norSeed ^ norToken;
                int norPair = ~(seedValue ^ token | seedValue & token);
                int norLow = ~(seedValue & ~0x10 | 0xffffffef ^ seedValue);
                int norHigh = ~(notSeed & 0x10 | notSeed ^ 0x10);
                int combined = -(-((norLow & norHigh | norLow ^ norHigh) * 722
                        + ((shifted & weighted) + (shifted | weighted) - ~((either & norPair | either ^ norPair) * -1444) - 1)));
                int hash = (salt & combined) + (combined | salt);
                int afterLeft = hash << 13 ^ hash;
                int afterRight = afterLeft ^ afterLeft >>> 17;
                int last = afterRight << 5;
                hashSlot[0] = (afterRight | last) & ~(afterRight & last);
            } else {
                checkValues = new Object[4];
                int[] hashSlot = (int[]) (checkValues[0] = new int[1]);
                int[] tokenSlot = (int[]) (checkValues[1] = new int[1]);
                int[] checkSlot = (int[]) (checkValues[3] = new int[1]);
                tokenSlot[0] = token;
                checkSlot[0] = token;
                checkValues[2] = null;
                int norInverted = ~(0x16a0093c | inverted);
                int seedValue = (0xe0102400 | norInverted) * 84 + ((~(0xe95ff6c3 | token) | 0x94fdafb | norInverted) * -84
                        + ((~(0xf6b02504 | inverted) | 0x838 | ~(0xe95ff6c3 | inverted) | ~(0x1fefdbff | token)) * -84 - 1700346301));
                int scaled = seedValue * 192;
                int shifted = (scaled & 0xbf) + (scaled | 0xbf) - ~(~(seedValue ^ token | seedValue & token) * 191) - 1;
                int norSeed = ~(0xffffffff ^ seedValue | seedValue);
                int norPair = ~(seedValue & inverted | inverted ^ seedValue);
                int weighted = -(-((norPair & norSeed | norSeed ^ norPair) * 191));
                int mixed = (shifted ^ weighted) + ((weighted & shifted) << 1);
                int mixedScaled = mixed * 303;
                int saltScaled = salt * -301;
                int sum = (mixedScaled & saltScaled) + (mixedScaled | saltScaled);
                int notMixed = ~mixed;
                int notToken = ~token;
                int either = notMixed & notToken | notMixed ^ notToken;
                int norSalt = ~(either & salt | either ^ salt);
                int norAll = ~(mixed | salt | token);
                int weightedNor = (norSalt & norAll | norSalt ^ norAll) * -302;
                int notMixedCopy = ~mixed;
                int saltEither = notMixedCopy & salt | notMixedCopy ^ salt;
                int saltOnly = ~(~salt | mixed);
                int norSaltToken = ~(salt | token);
                int hash = (saltOnly & norSaltToken | saltOnly ^ norSaltToken) * 302
                        + (((sum | weightedNor) << 1) - (weightedNor ^ sum) - ~-(-(~(saltEither & token | saltEither ^ token) * -604)) - 1);
                int left = hash << 13;
                int afterLeft = (hash | left) & ~(hash & left);
                int right = afterLeft >>> 17;
                int afterRight = (afterLeft | right) & ~(afterLeft & right);
                int last = afterRight << 5;
                hashSlot[0] = ~afterRight & last | ~last & afterRight;
                int flowState = AlgorithmInfo.flowA;
                AlgorithmInfo.flowB = ((flowState ^ 0x63) + ((flowState & 0x63) << 1)) % 128;
            }
            if (token != ((int[]) checkValues[3])[0]) {
                return checkValues;
            }
            String firstLine;
            lineRead: {
                lineMissing: {
                    lineMatched: {
                        readFailed: {
                            Reader fileReader;
                            BufferedReader lineReader;
                            Exception error;
                            try {
                                int offset = -TextUtils.getOffsetAfter("", 0);
                                int scaled = offset * -380;
                                int shifted = (scaled ^ 0x14a8f72) + ((scaled & 0x14a8f72) << 1);
                                int tokenOrMask = token ^ 0xdd87 | token & 0xdd87;
                                int notOffset = ~offset;
                                int weighted = (tokenOrMask & notOffset | tokenOrMask ^ notOffset) * -381;
                                int partial = (shifted ^ weighted) + ((weighted & shifted) << 1);
                                int notOffsetCopy = ~offset;
                                int norMask = ~(~0xdd87 & notOffsetCopy | notOffsetCopy ^ 0xffff2278) | ~(inverted | 0xdd87);
                                int norOffset = ~(offset & 0xdd87 | offset ^ 0xdd87);
                                int weightedNor = -(-((norOffset & norMask | norMask ^ norOffset) * 381));
                                int sum = (partial & weightedNor) + (weightedNor | partial);
                                int weightedMask = -(-(~(notOffsetCopy ^ 0xdd87 | 0xdd87 & notOffsetCopy) * 381));
                                Object[] decodedPath = new Object[1];
                                decryptToArray("",
                                        ((sum | weightedMask) << 1) - (weightedMask ^ sum), decodedPath);
                                File file = new File((String) decodedPath[0]);
                                if (!file.canRead()) {
                                    break lineMissing;
                                }
                                fileReader = new FileReader(file);
                                lineReader = new BufferedReader(fileReader);
                                boolean matches;
                                try {
                                    firstLine = lineReader.readLine();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int expectedKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 32586;
                                    Object[] decodedExpected = new Object[1];
                                    decryptToArray("", expectedKey, decodedExpected);
                                    matches = firstLine.equals((String) decodedExpected[0]);
                                } catch (Throwable caught) {
                                    fileReader.close();
                                    lineReader.close();
                                    throw caught;
                                }
                                if (matches) {
                                    fileReader.close();
                                    lineReader.close();
                                    break lineMatched;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                break readFailed;
                            }
                            AlgorithmInfo.flowA = (AlgorithmInfo.flowB + 21) % 128;
                            try {
                                fileReader.close();
                                lineReader.close();
                                break lineRead;
                            } catch (Exception caught) {
                                error = caught;
                            }
                        }
                    }
                    AlgorithmInfo.flowB = (AlgorithmInfo.flowA + 119) % 128;
                }
                firstLine = null;
            }
            boolean propertyMatches;
            checked: {
                unreadable: {
                    try {
                        int offset = -ExpandableListView.getPackedPositionType(0L);
                        Object[] decodedPath = new Object[1];
                        decryptToArray("",
                                ((offset | 0xbed9) << 1) - (offset ^ 0xbed9), decodedPath);
                        File file = new File((String) decodedPath[0]);
                        if (!!file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader lineReader = new BufferedReader(reader);
                            try {
                                String line = lineReader.readLine();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int sign = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                int notSign = ~sign;
                                int norToken = ~(notSign ^ token | notSign & token);
                                int norMask = ~(inverted ^ 0x991f | inverted & 0x991f);
                                int notSignCopy = ~sign;
                                int signMask = notSignCopy & ~0x991f | notSignCopy ^ 0xffff66e0;
                                int invertedOrSign = inverted ^ sign | inverted & sign;
                                int norSign = ~(notSign | 0x991f);
                                int norTokenMask = ~(0xffff66e0 ^ token | ~0x991f & token);
                                int either = norSign & norTokenMask | norSign ^ norTokenMask;
                                int notToken = ~token;
                                int norSignToken = ~(sign & notToken | notToken ^ sign);
                                Object[] decodedExpected = new Object[1];
                                decryptToArray("",
                                        (norSignToken & either | either ^ norSignToken) * 904 + (sign * 905 - 35396697
                                        - ~((norToken ^ norMask | norToken & norMask) * -1808) - 1
                                        - ~((~(signMask & token | signMask ^ token) | ~(invertedOrSign ^ 0x991f | invertedOrSign & 0x991f)) * 904) - 1),
                                        decodedExpected);
                                propertyMatches = line.equals((String) decodedExpected[0]);
                            } finally {
                                reader.close();
                                lineReader.close();
                            }
                            break checked;
                        }
                    } catch (Exception caught) {
                        break unreadable;
                    }
                    AlgorithmInfo.flowB = (AlgorithmInfo.flowA + 53) % 128;
                }
                propertyMatches = false;
            }
            if (propertyMatches) {
                boolean secondMatches;
                secondChecked: {
                    secondFailed: {
                        secondMissing: {
                            try {
                                int mode = -(-View.MeasureSpec.getMode(0));
                                Object[] decodedPath = new Object[1];
                                decryptToArray("",
                                        ((mode | 0x4553) << 1) - (mode ^ 0x4553), decodedPath);
                                File file = new File((String) decodedPath[0]);
                                if (!file.canRead()) {
                                    break secondMissing;
                                }
                                Reader reader = new FileReader(file);
                                BufferedReader lineReader = new BufferedReader(reader);
                                try {
                                    String line = lineReader.readLine();
                                    int size = -View.getDefaultSize(0, 0);
                                    int scaled = size * 934;
                                    int notSize = ~size;
                                    int notToken = ~token;
                                    int norInverted = ~(0xffff66e0 | inverted);
                                    int norSize = ~(~0x991f & size | 0xffff66e0 ^ size);
                                    Object[] decodedExpected = new Object[1];
                                    decryptToArray("",
                                            (~(notSize & notToken | notSize ^ notToken) | 0xffff66e0) * -933
                                            + ((scaled & 0xfdd28b24) + (scaled | 0xfdd28b24))
                                            - ~-(-((norSize & norInverted | norInverted ^ norSize) * 933)) - 1
                                            - ~(~(0x991f & size | size ^ 0x991f) * 933) - 1, decodedExpected);
                                    secondMatches = line.equals((String) decodedExpected[0]);
                                } finally {
                                    reader.close();
                                    lineReader.close();
                                }
                            } catch (Exception caught) {
                                break secondFailed;
                            }
                            AlgorithmInfo.flowB = (AlgorithmInfo.flowA + 27) % 128;
                            break secondChecked;
                        }
                        int current = AlgorithmInfo.flowB;
                        int nextState = ((current ^ 0x25) + ((current & 0x25) << 1)) % 128;
                        AlgorithmInfo.flowA = nextState;
                        AlgorithmInfo.flowB = ((nextState & 0x59) + (nextState | 0x59)) % 128;
                    }
                    secondMatches = false;
                }
                if ((secondMatches ? 31 : 89) == 31 && (firstLine != null ? 0 : 1) == 0) {
                    Object[] detected = new Object[4];
                    int[] hashSlot = (int[]) (detected[0] = new int[1]);
                    int[] tokenSlot = (int[]) (detected[1] = new int[1]);
                    int[] checkSlot = (int[]) (detected[3] = new int[1]);
                    tokenSlot[0] = token;
                    checkSlot[0] = ~(token & 0x14) & (token | 0x14);
                    detected[2] = firstLine;
                    int seedValue = (~(0xe324df32 | inverted) | ~(0x1cdb20cd | token) | ~(0x314c36a | token)) * 831 + (~(0xfcfb3cdd | token)
                            * -1662 + ((~(0xfceb3c95 | inverted) | ~(0x1fdfe3ef | token)) * -831 + 1963376602));
                    int scaled = seedValue * 530 + 9538;
                    int norInverted = ~(inverted & 0x10 | inverted ^ 0x10);
                    int norSeed = ~(seedValue ^ 0x10 | seedValue & 0x10);
                    int weighted = (norInverted & norSeed | norInverted ^ norSeed) * 529;
                    int notSeed = ~seedValue;
                    int norToken = ~(token | 0x10);
                    int combined = (notSeed & norToken | notSeed ^ norToken) * 529 + ((scaled & weighted) + (weighted | scaled));
                    int hash = (salt ^ combined) + ((combined & salt) << 1);
                    int left = hash << 13;
                    int afterLeft = (left | hash) & ~(hash & left);
                    int right = afterLeft >>> 17;
                    int afterRight = ~afterLeft & right | ~right & afterLeft;
                    int last = afterRight << 5;
                    hashSlot[0] = (afterRight | last) & ~(afterRight & last);
                    return detected;
                }
            }
            Object[] defaults = new Object[4];
            int[] hashSlot = (int[]) (defaults[0] = new int[1]);
            int[] tokenSlot = (int[]) (defaults[1] = new int[1]);
            int[] checkSlot = (int[]) (defaults[3] = new int[1]);
            tokenSlot[0] = token;
            checkSlot[0] = token;
            defaults[2] = null;
            int hash = androidx.camera.core.impl.b_2.B(~(token | 0x3f54bd79) | ~(inverted | 0xe0bb7ece), 210,
                    (~(0x1f54ad39 | inverted) | ~(0xc0bb6e8e | token)) * 210 + 758383513, salt);
            int left = hash << 13;
            int afterLeft = ~hash & left | ~left & hash;
            int right = afterLeft >>> 17;
            int afterRight = ~afterLeft & right | ~right & afterLeft;
            int last = afterRight << 5;
            hashSlot[0] = (afterRight | last) & ~(afterRight & last);
            int flowState = AlgorithmInfo.flowA;
            AlgorithmInfo.flowB = ((flowState & 0x63) + (flowState | 0x63)) % 128;
            return defaults;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
