/*
 * Holds one symmetric keyset, made of an encryption key, a MAC key, a global flag and a key
 * reference byte derived once from a KeyNumber, and hands these out through the
 * SymmetricAuthenticationKeyset accessors. Alongside it, probeSecurityState inspects the runtime
 * through reflection: an int field read from a value the Context returns, a Set returned by a
 * static method, values read by string key, and the SDK level. It reports which check fired by how
 * it rewrites the seed in slot 3. Names for reflection come from decipher, a 16-round
 * two-character block routine, and from decodeBytes and decodeLookup, which walk the static byte
 * tables. The accessors, decipher and the non-null-context paths of probeSecurityState advance
 * shared static counters, and several of them throw when the new counter value has one parity
 * rather than the other.
 */
package com.assaabloy.seos.access.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.lorrivel.state.CharCursor2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Immutable per instance: the four final fields are set once in the constructor, and every
 * instance shares the static counter and mask fields below.
 */
public final class SymmetricAuthenticationKeysetImpl
implements SymmetricAuthenticationKeyset {

    /**
     * Byte tables walked by decodeLookup (tableA) and decodeBytes (tableC); they are assigned by
     * the static initializer before any decoding can run, and the seed fields are only written.
     */
    private static byte[] tableA = null;
    private static int tableASeed = 0;
    private static byte[] tableC = null;
    private static int tableCSeed = 0;
    /**
     * Counters used only by decipher: it sets cipherCounterB to cipherCounterA + 31 and, on each
     * round, cipherCounterA to cipherCounterB + 11, both modulo 128.
     */
    private static int cipherCounterA;
    private static int cipherCounterB;
    /**
     * Counters shared by the accessors and probeSecurityState; each call derives one from the
     * other modulo 128, so the value one method leaves behind decides the parity the next one
     * sees.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Round-key material for decipher: xorMaskA and xorMaskHigh are XORed with a long constant and
     * narrowed to char, and xorMaskD and xorMaskLow are passed as the fourth round-function
     * argument.
     */
    private static char xorMaskHigh;
    private static char xorMaskLow;
    private static char xorMaskA;
    private static char xorMaskD;

    /**
     * The key reference is stored already resolved for the global flag, so keyReference() never
     * consults the KeyNumber again.
     */
    private final boolean     global;
    private final byte        keyRef;
    private final SymmetricKey encKey;
    private final SymmetricKey macKey;

    static {

        // Tables are filled before the counters are set, so any decode triggered later finds
        // tableA and tableC non-null; changing the masks changes every deciphered name.
        SymmetricAuthenticationKeysetImpl.initTableC();
        cipherCounterA = 0;
        cipherCounterB = 1;
        SymmetricAuthenticationKeysetImpl.initTableA();
        stateA = 0;
        stateB = 1;
        xorMaskHigh = '\u4d91';
        xorMaskLow = '\udb36';
        xorMaskA = '\u2c0b';
        xorMaskD = '\ucffc';

    }

    // Builds a string by walking tableC backwards from a start value; the result is count * 2 + 1 bytes long.
    private static String decodeBytes(byte start, byte base, byte count) {

        // Each output position consumes one table byte, so count bytes are read starting at index
        // 4 - 2*start, and the first stored value is 75 - base.
        int index = 4 - start * 2;
        int current = 75 - base;
        int last = count * 2;
        byte[] table = SymmetricAuthenticationKeysetImpl.tableC;
        byte[] decoded = new byte[last + 1];
        int position = -1;
        // With a null table, current is lowered by the start index and the index moves up one
        // before the loop begins.
        if (table == null) {
            int next = index;
            next++;
            position = -1;
            current = -index + current;
            index = next;
        }
        // position is pre-incremented, so slot 0 holds the initial current; each later slot holds
        // the previous value minus the next table byte. When last is 0 the loop stores one value
        // and returns without reading the table.
        while (true) {
            position++;
            decoded[position] = (byte) current;
            if (position == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char with the same low 8 bits.
                return new String(decoded, 0);
            }
            byte step = table[index];
            index++;
            current = -step + current;
        }
    }

    /**
     * encKey and macKey are stored as given and returned together by authenticationKeys; no null
     * check is made here.
     */
    public SymmetricAuthenticationKeysetImpl(KeyNumber number, boolean global, SymmetricKey encKey, SymmetricKey macKey) {
        super();
        this.global = global;
        // The reference byte depends on the global flag, so the same KeyNumber yields the
        // reference for whichever scope this keyset was built for.
        this.keyRef = number.keyReference(global);
        this.encKey = encKey;
        this.macKey = macKey;
    }

    /*
     * Runs reflective environment checks and returns a four-slot array:
     * [0] an int[1] with the derived value, [1] and [3] int[1] echoes of the seed, [2] null.
     */
    public static Object[] probeSecurityState(Context context, int seed, int flags, int salt) {
        try {
            // Without a Context no environment check runs, and no static counter is touched. Slot
            // 3 echoes the seed unchanged, which marks a pass to callers comparing it with slot 1.
            if (context == null) {
                Object[] response = new Object[4];
                int[] result = (int[]) (response[0] = new int[1]);
                int[] seedEcho = (int[]) (response[1] = new int[1]);
                int[] checkValue = (int[]) (response[3] = new int[1]);
                seedEcho[0] = seed;
                checkValue[0] = seed;
                response[2] = null;
                // Bitwise-masked copies of the seed are scaled and summed with int overflow, so
                // the result depends on every bit of seed.
                int mixed = (~(seed | 0xcd472f21) | 0x12c8eca6) * 318 + ((~(0x32b8d0de | seed) | 0xcd070301) * -318
                        + ((~(0xdfcfefa7 | seed) | ~(~seed | 0xffbfd3df)) * -318 - 926516991));
                // (a & b) + (a | b) equals a + b, so sum is salt + mixed.
                int sum = (salt & mixed) + (mixed | salt);
                // The following steps XOR sum with sum << 13, then with >>> 17, then with << 5.
                // This is one xorshift32 step; each expression of the form x & ~y | ~x & y is x ^
                // y.
                int shiftedLeft = sum << 13;
                int afterLeft = shiftedLeft & ~sum | ~shiftedLeft & sum;
                int shiftedRight = afterLeft >>> 17;
                int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                result[0] = afterRight ^ afterRight << 5;
                return response;
            }
            int counter = SymmetricAuthenticationKeysetImpl.stateA;
            // (c ^ 0x5b) + ((c & 0x5b) << 1) equals c + 91, so stateB becomes (stateA + 91) % 128;
            // for example, stateA 0 gives 91.
            SymmetricAuthenticationKeysetImpl.stateB = ((counter ^ 0x5b) + ((counter & 0x5b) << 1)) % 128;
            int notSeed;
            int invertedSeed;
            Object contextValue;
            try {
                // The deciphered name's length is folded from a platform return value and the
                // seed; the long expression reduces to a sum of scaled masked terms, and ((a | b)
                // << 1) - (a ^ b) is a + b.
                int axis = MotionEvent.axisFromString("");
                int axisTerm = axis * 495 - 11832;
                int axisMasked = -(-((axis ^ 0xffffffe7 | axis & ~0x18) * -988));
                int notAxis = ~axis;
                int notAxisMasked = notAxis | 0x18;
                notSeed = ~seed;
                int classLengthBase = (notAxisMasked ^ notSeed | notAxisMasked & notSeed) * 494
                        + ((axisTerm ^ axisMasked) + ((axisTerm & axisMasked) << 1));
                int axisNor = ~(notAxis & ~0x18 | notAxis ^ 0xffffffe7);
                invertedSeed = ~seed;
                int seedNor = ~(invertedSeed ^ 0x18 | invertedSeed & 0x18);
                int classLengthTerm = -(-((axisNor ^ seedNor | seedNor & axisNor | ~(axis & 0x18 | axis ^ 0x18)) * 494));
                Object[] className = new Object[1];
                decipher("",
                        ((classLengthBase | classLengthTerm) << 1) - (classLengthTerm ^ classLengthBase), className);
                // The class named by the first deciphered string must exist, or Class.forName
                // throws and the exception propagates through sneakyThrow.
                Class<?> contextClass = Class.forName((String) className[0]);
                int size = View.MeasureSpec.getSize(0);
                int notSize = ~size;
                int sizeMask = ~(0xffffffed ^ seed | ~0x12 & seed) | ~(notSize ^ 0xffffffed | notSize & ~0x12);
                int seedSizeUnion = notSeed ^ size | notSeed & size;
                int unionNor = ~(seedSizeUnion ^ 0x12 | seedSizeUnion & 0x12);
                int methodLengthBase = (sizeMask ^ unionNor | sizeMask & unionNor) * 886 + (size * 1773 - 15930);
                int invertedSeedNor = ~(invertedSeed ^ 0x12 | invertedSeed & 0x12);
                int methodLengthTerm = -(-((invertedSeedNor & size | size ^ invertedSeedNor) * -1772));
                Object[] methodName = new Object[1];
                decipher("",
                        (methodLengthBase & methodLengthTerm) + (methodLengthBase | methodLengthTerm)
                                - ~(~(notSeed ^ size | size & notSeed) * 886) - 1, methodName);
                // A public no-argument method of that class is invoked on the Context; a null
                // parameter-type array and a null argument array both mean no parameters.
                contextValue = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // A second class is loaded whose public int field, named by the next deciphered
            // string, is read from contextValue.
            int valueClassLength = TextUtils.getCapsMode("", 0, 0) + 34;
            Object[] valueClassName = new Object[1];
            decipher("",
                    valueClassLength, valueClassName);
            Class<?> valueClass = Class.forName((String) valueClassName[0]);
            long uptimeMillis = SystemClock.uptimeMillis();
            // uptimeSign is the negated signum of uptime; a positive uptime gives -1, which feeds
            // the field-name length expression.
            int uptimeSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int notSign = ~uptimeSign;
            int signMask = ~(notSign ^ 0xfffffff9 | notSign & ~6);
            int signSeedNor = ~(notSign & seed | notSign ^ seed);
            int fieldLengthBase = (signSeedNor & signMask | signMask ^ signSeedNor) * 345 + (uptimeSign * -344 - 2064);
            int inverseSign = ~uptimeSign;
            int signInvertedNor = ~(inverseSign | invertedSeed);
            int scratch = 0xfffffff9 ^ uptimeSign;
            int scratchNor = ~(scratch | uptimeSign & ~6);
            int fieldLengthTerm = (scratchNor & signInvertedNor | signInvertedNor ^ scratchNor) * 345;
            Object[] fieldName = new Object[1];
            decipher("",
                    (fieldLengthBase & fieldLengthTerm) + (fieldLengthTerm | fieldLengthBase)
                            - ~-(-(~(inverseSign ^ 0xfffffff9 | inverseSign & ~6 | seed) * 345)) - 1, fieldName);
            int flagSet;
            // Only bit value 2 of the field is tested. When it is set, flagSet is 1 and the later
            // branch rewrites the seed in slot 3; when it is clear, stateA becomes stateB + 113.
            if ((valueClass.getField((String) fieldName[0]).getInt(contextValue) & 2) != 0) {
                flagSet = 1;
            } else {
                int current = SymmetricAuthenticationKeysetImpl.stateB;
                SymmetricAuthenticationKeysetImpl.stateA = ((current & 0x71) + (current | 0x71)) % 128;
                flagSet = 0;
            }
            Object[] outcome;
            // When the bit is clear, slot 3 equals the seed, so the check at the end of this block
            // lets execution continue to the Set check.
            if (flagSet == 0) {
                outcome = new Object[4];
                int[] result = (int[]) (outcome[0] = new int[1]);
                int[] seedEcho = (int[]) (outcome[1] = new int[1]);
                int[] checkValue = (int[]) (outcome[3] = new int[1]);
                seedEcho[0] = seed;
                checkValue[0] = seed;
                outcome[2] = null;
                int base = (0x1296583d | seed) * 104
                        + (~(0x1fdfdbff | notSeed) * -104 + ((~(0xf2a67405 | seed) | 0x100838) * 104 + 645606879));
                int baseScaled = base * 46;
                int notBase = ~base;
                int baseComplement = ~base;
                int baseSeedNor = ~(baseComplement ^ seed | baseComplement & seed);
                int baseInverse = ~base;
                // seedZeroNor is always 0, because ~seed | seed has every bit set; zeroUnion
                // therefore equals baseComplement, and seedRestored equals seed.
                int seedZeroNor = ~(0xffffffff ^ seed | seed);
                int zeroUnion = seedZeroNor & baseComplement | baseComplement ^ seedZeroNor;
                int seedRestored = ~invertedSeed;
                int mixed = ~(notBase ^ notSeed | notBase & notSeed) * -90 + ((baseScaled << 1) - baseScaled)
                        - ~-(-((baseSeedNor ^ baseInverse | baseSeedNor & baseInverse) * -45)) - 1
                        - ~((zeroUnion & seedRestored | zeroUnion ^ seedRestored) * 45) - 1;
                int mixedScaled = mixed * 465;
                int saltScaled = -(-(salt * -463));
                // ((a | b) << 1) - (a ^ b) equals a + b, so partial is mixed*465 - salt*463; the
                // later running sums repeat that identity.
                int partial = ((mixedScaled | saltScaled) << 1) - (mixedScaled ^ saltScaled);
                int notSalt = ~salt;
                scratch = notSalt & notSeed;
                int saltSeedNor = ~(notSalt ^ notSeed | scratch);
                int saltMixedNor = ~(notSalt | mixed);
                int norUnion = saltSeedNor ^ saltMixedNor | saltMixedNor & saltSeedNor;
                int seedMixedNor = ~(invertedSeed ^ mixed | invertedSeed & mixed);
                int unionTerm = -(-((norUnion ^ seedMixedNor | norUnion & seedMixedNor) * 464));
                int runningSum = ((partial | unionTerm) << 1) - (unionTerm ^ partial);
                int notMixed = ~mixed;
                int mixedSeedUnion = notMixed & seed | seed ^ notMixed;
                int unionSaltTerm = -(-((mixedSeedUnion & notSalt | mixedSeedUnion ^ notSalt) * -464));
                int inverseSalt = ~salt;
                int saltMixedUnionNor = ~(inverseSalt & mixed | inverseSalt ^ mixed);
                int mixedSeedOrNor = ~(mixed ^ seed | mixed & seed);
                int total = (runningSum & unionSaltTerm) + (unionSaltTerm | runningSum)
                        - ~((saltMixedUnionNor & mixedSeedOrNor | saltMixedUnionNor ^ mixedSeedOrNor) * 464) - 1;
                // The same xorshift32 step as the other paths finishes the value placed in slot 0.
                int shiftedLeft = total << 13;
                int afterLeft = (shiftedLeft | total) & ~(total & shiftedLeft);
                int shiftedRight = afterLeft >>> 17;
                int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                int shiftedFinal = afterRight << 5;
                result[0] = (afterRight | shiftedFinal) & ~(afterRight & shiftedFinal);
            } else {
                int current = SymmetricAuthenticationKeysetImpl.stateB;
                // (c ^ 0x1b) + ((c & 0x1b) << 1) is c + 27, so stateA becomes (stateB + 27) % 128,
                // and it is overwritten with stateB + 9 below.
                SymmetricAuthenticationKeysetImpl.stateA = ((current ^ 0x1b) + ((current & 0x1b) << 1)) % 128;
                outcome = new Object[4];
                int[] result = (int[]) (outcome[0] = new int[1]);
                int[] seedEcho = (int[]) (outcome[1] = new int[1]);
                int[] checkValue = (int[]) (outcome[3] = new int[1]);
                seedEcho[0] = seed;
                // ~(s & 1) & (s | 1) is s ^ 1; for example, seed 5 gives 4. This difference from
                // the seed is what sends the method into the early return below.
                checkValue[0] = ~(seed & 1) & (seed | 1);
                outcome[2] = null;
                int maskedSeed = ~(0xcd340100 | seed) | 0x2003e438;
                int base = (0xed23e538 | seed) * 496
                        + ((maskedSeed | ~(0xffebffff | notSeed)) * -496 + (maskedSeed * 992 + 1059436967));
                // (base & 0x10) + (base | 0x10) equals base + 16, and the next line adds salt to
                // that.
                int offset = -(-((base & 0x10) + (base | 0x10)));
                int sum = ((salt | offset) << 1) - (offset ^ salt);
                int shiftedLeft = sum << 13;
                int afterLeft = shiftedLeft & ~sum | ~shiftedLeft & sum;
                int shiftedRight = afterLeft >>> 17;
                int afterRight = (afterLeft | shiftedRight) & ~(afterLeft & shiftedRight);
                int shiftedFinal = afterRight << 5;
                result[0] = ~afterRight & shiftedFinal | ~shiftedFinal & afterRight;
                // ((c | 9) << 1) - (c ^ 9) is c + 9, so stateA ends as (stateB + 9) % 128 on this
                // path.
                SymmetricAuthenticationKeysetImpl.stateA = (((current | 9) << 1) - (current ^ 9)) % 128;
            }
            // Slot 3 differs from the seed only on the flag-bit path, which returns here without
            // the Set or property checks. stateA becomes stateB + 49, and an odd sum raises a
            // NullPointerException via throw null.
            if (((int[]) outcome[3])[0] != seed) {
                int next = SymmetricAuthenticationKeysetImpl.stateB + 49;
                SymmetricAuthenticationKeysetImpl.stateA = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return outcome;
            }
            Set entries;
            try {
                // ReflectionCache.lookup returns a cached reflective object for the id or null. On
                // null, resolve is called with a name from decodeLookup and the result is cast to
                // Method; the static method invoked must return a Set.
                Object cached = ReflectionCache.lookup(-368062102);
                if (cached == null) {
                    int index = 1850 - android.os.Process.getGidForName("");
                    char cacheKey = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 25163);
                    int nameLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 19;
                    byte start = (byte) 0;
                    byte count = (byte) start;
                    Object[] name = new Object[1];
                    decodeLookup(start, count, (byte) (count + 2), name);
                    cached = ReflectionCache.resolve(index, cacheKey, nameLength, 279603898, false, (String) name[0], new Class[0]);
                }
                entries = (Set) ((Method) cached).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // The two static fields are read with Field.get(null), and their values are looked up
            // in the Set; either one being present continues to the SDK test.
            Object firstField = ReflectionCache.lookup(-1518845680);
            if (firstField == null) {
                int index = 1851 - View.MeasureSpec.getMode(0);
                char cacheKey = (char) (ImageFormat.getBitsPerPixel(0) + 25164);
                int nameLength = 18 - TextUtils.indexOf("", '0', 0);
                byte start = (byte) 0;
                byte count = (byte) start;
                Object[] name = new Object[1];
                decodeLookup(start, count, (byte) (count + 1), name);
                firstField = ReflectionCache.resolve(index, cacheKey, nameLength, 1608383168, false, (String) name[0], null);
            }
            // The labelled block is left early only when the Set holds neither field value; then
            // the SDK test is skipped and the flags check follows.
            setCheck: {
                if (!entries.contains(((Field) firstField).get(null))) {
                    Object secondField = ReflectionCache.lookup(-1517922159);
                    if (secondField == null) {
                        int index = TextUtils.lastIndexOf("", '0', 0, 0) + 1852;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char cacheKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 25162);
                        float minVolume = AudioTrack.getMinVolume();
                        int nameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                        byte start = (byte) 0;
                        byte count = (byte) start;
                        Object[] name = new Object[1];
                        decodeLookup(start, count, (byte) count, name);
                        secondField = ReflectionCache.resolve(index, cacheKey, nameLength, 1596187457, false, (String) name[0], null);
                    }
                    if (!entries.contains(((Field) secondField).get(null))) {
                        break setCheck;
                    }
                }
                // Only at API level 30 with a matching Set entry does the method return here; slot
                // 3 still equals the seed, so this outcome reads as a pass by the seed comparison.
                if (Build.VERSION.SDK_INT == 30) {
                    Object[] flagged = new Object[4];
                    int[] result = (int[]) (flagged[0] = new int[1]);
                    int[] seedEcho = (int[]) (flagged[1] = new int[1]);
                    int[] checkValue = (int[]) (flagged[3] = new int[1]);
                    seedEcho[0] = seed;
                    checkValue[0] = seed;
                    flagged[2] = null;
                    // salt - ~x - 1 equals salt + x, so base is salt plus a seed-dependent sum,
                    // then run through xorshift32.
                    int base = salt - ~((seed | 0xec18ffeb) * 465 + ((0xec087423 | ~(0xcc188feb | seed)) * 930
                            + ((~(seed | 0xec087423) | 0xcc188feb) * -465 + 1641507005))) - 1;
                    int afterLeft = base ^ base << 13;
                    int shiftedRight = afterLeft >>> 17;
                    int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                    int shiftedFinal = afterRight << 5;
                    result[0] = ~afterRight & shiftedFinal | ~shiftedFinal & afterRight;
                    // stateA becomes stateB + 3, and an odd sum throws before the result is
                    // returned.
                    int next = SymmetricAuthenticationKeysetImpl.stateB + 3;
                    SymmetricAuthenticationKeysetImpl.stateA = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return flagged;
                }
            }
            // Bit 0x20 of flags skips all the property checks and goes straight to the passing
            // result.
            if ((flags & 0x20) == 0) {
                boolean matched;
                decided: {
                    notMatched: {
                        failedWithException: {
                            int sdkInt;
                            Exception failure;
                            try {
                                // Any exception while reading the SDK level, or inside the odd-key
                                // branch, leaves through failedWithException and ends with matched
                                // false.
                                sdkInt = Build.VERSION.SDK_INT;
                            } catch (Exception thrown) {
                                failure = thrown;
                                break failedWithException;
                            }
                            checkDone: {
                                Exception checkFailure;
                                // Above API level 33 a value read by string key is parsed as a
                                // Long; at 33 or below a value is read and compared as a String.
                                if (sdkInt > 33) {
                                    int current = SymmetricAuthenticationKeysetImpl.stateB;
                                    // ((c | 0x63) << 1) - (c ^ 0x63) is c + 99; its parity picks
                                    // which deciphered key is used, with an even sum jumping to
                                    // the code after evenBranch.
                                    int next = ((current | 0x63) << 1) - (current ^ 0x63);
                                    SymmetricAuthenticationKeysetImpl.stateA = next % 128;
                                    int parity = next % 2;
                                    propertyMismatch: {
                                        String key;
                                        evenBranch: {
                                            long numeric;
                                            try {
                                                if (parity == 0) {
                                                    int keyLength = 28 - TextUtils.indexOf("", "", 0, 0);
                                                    Object[] decoded = new Object[1];
                                                    decipher("",
                                                            keyLength, decoded);
                                                    key = (String) decoded[0];
                                                    break evenBranch;
                                                }
                                                // In the odd case the key is read immediately
                                                // through the cached String-argument static method,
                                                // and its Long result is mixed with the seed.
                                                int keyLength = 13 << TextUtils.indexOf("", "", 0, 0);
                                                Object[] decoded = new Object[1];
                                                decipher("",
                                                        keyLength, decoded);
                                                String oddKey = (String) decoded[0];
                                                try {
                                                    Object[] args = {oddKey};
                                                    Object getter = ReflectionCache.lookup(-906032258);
                                                    if (getter == null) {
                                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                        int index = 1832 - (globalActionKeyTimeout < 0L ? -1
                                                                : globalActionKeyTimeout == 0L ? 0 : 1);
                                                        float length = PointF.length(0.0F, 0.0F);
                                                        char cacheKey = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                                        int nameLength = 20 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                                        byte start = (byte) 0;
                                                        byte count = (byte) start;
                                                        Object[] name = new Object[1];
                                                        decodeLookup(start, count, (byte) (count + 3), name);
                                                        getter = ReflectionCache.resolve(index, cacheKey, nameLength, 861581486, false, (String) name[0],
                                                                new Class[]{String.class});
                                                    }
                                                    // The reflected method must return a boxed Long; any
                                                    // other type fails the cast and is treated as a
                                                    // failed check.
                                                    numeric = (Long) ((Method) getter).invoke(null, args);
                                                } catch (Throwable thrown) {
                                                    Throwable cause = thrown.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw thrown;
                                                }
                                            } catch (Exception thrown) {
                                                failure = thrown;
                                                break failedWithException;
                                            }
                                            long constant = -736693568;
                                            long allOnes = -1;
                                            long factor = 220;
                                            long seedLong = seed;
                                            long seedComplement = seedLong ^ allOnes;
                                            // Long arithmetic mixes the read value with the seed
                                            // and constants, so the outcome depends on both;
                                            // overflow wraps silently.
                                            long mixed = (numeric | constant | seedLong) * factor + (-440 * ((seedComplement | numeric) ^ allOnes | constant)
                                                    + (((constant ^ allOnes | numeric ^ allOnes) ^ allOnes | (seedComplement | constant | numeric) ^ allOnes) * factor
                                                    + (-219 * numeric + 221 * constant))) + 1698339904;
                                            // & binds tighter than |, so decision is (low 32 bits
                                            // of mixed << 22) masked by the b_2.B result, OR the
                                            // low bits of mixed masked by a seed-derived value;
                                            // only a decision of exactly 1 counts as a match.
                                            int decision = (int) (mixed << 22) & androidx.camera.core.impl.b_2.B(~(0xfebfdfbf
                                                    | notSeed) | 0x24010902, 576,
                                                    (~(0xe68b498b | seed) | 0x18349634) * 576 - 1771464918, 1985082624)
                                                    | (int) mixed & (~(0x9113dd43 | notSeed) | 0x77adefae) * 184
                                                    + ((0xf7bfffef | notSeed) * 184 - 1521392131);
                                            scratch = invertedSeed;
                                            if (decision == 1) {
                                                matched = true;
                                                break decided;
                                            }
                                            break propertyMismatch;
                                        }
                                        long numeric;
                                        try {
                                            Object[] args = {key};
                                            Object getter = ReflectionCache.lookup(-906032258);
                                            if (getter == null) {
                                                int index = MotionEvent.axisFromString("") + 1832;
                                                char cacheKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                                                float minVolume = AudioTrack.getMinVolume();
                                                int nameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20;
                                                byte start = (byte) 0;
                                                byte count = (byte) start;
                                                Object[] name = new Object[1];
                                                decodeLookup(start, count, (byte) (count + 3), name);
                                                getter = ReflectionCache.resolve(index, cacheKey, nameLength, 861581486, false, (String) name[0],
                                                        new Class[]{String.class});
                                            }
                                            // The even branch reads the same getter as the odd one
                                            // but with the even-length key, and resolves it again
                                            // on a cache miss.
                                            numeric = (Long) ((Method) getter).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            scratch = invertedSeed;
                                            try {
                                                Throwable cause = thrown.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw thrown;
                                            } catch (Exception rethrown) {
                                                checkFailure = rethrown;
                                                break checkDone;
                                            }
                                        }
                                        long constant = 235421836;
                                        long weight = -949;
                                        long allOnes = -1;
                                        scratch = invertedSeed;
                                        long seedLong = seed;
                                        long seedComplement = seedLong ^ allOnes;
                                        // A second long mix, with different constants, is split
                                        // into a high and a low 32-bit part.
                                        long mixed = 950 * ((seedComplement | numeric) ^ allOnes | (constant | seedLong) ^ allOnes) + (-950
                                                * ((seedComplement | constant) ^ allOnes | (numeric | seedLong) ^ allOnes) + (1900
                                                * ((numeric ^ allOnes | seedComplement) ^ allOnes | (constant ^ allOnes | seedLong) ^ allOnes)
                                                + (weight * numeric + weight * constant))) + 726224500;
                                        int highPart = (int) (mixed >> 32) & androidx.camera.core.impl.b_2.B(~(0xa9ff9d52 | notSeed),
                                                -948, (~(0xa1768d02 | seed) | 0x8df1d52) * -948 + 1155579370, 1685033996);
                                        int lowPart = (int) mixed & ~(notSeed | 0x76acb96c) * 301 + ((~(0xcc570f16 | seed) | 0x32a8b068
                                                | ~(0x77acf9ed | notSeed)) * -301
                                                + ((~(0xcc570f16 | notSeed) | 0x76acb96c) * -602 + 2049242178));
                                        // x & y | x ^ y equals x | y, so a match needs the OR of
                                        // highPart and lowPart to be exactly 1.
                                        if ((highPart & lowPart | highPart ^ lowPart) == 1) {
                                            matched = true;
                                            break decided;
                                        }
                                    }
                                    int previous = SymmetricAuthenticationKeysetImpl.stateA;
                                    // On a mismatch stateB becomes (stateA + 55) % 128, since (p ^
                                    // 0x37) + ((p & 0x37) << 1) is p + 55.
                                    SymmetricAuthenticationKeysetImpl.stateB = ((previous ^ 0x37) + ((previous & 0x37) << 1)) % 128;
                                } else {
                                    try {
                                        scratch = invertedSeed;
                                        // The thread priority is folded into the key-name length,
                                        // so the deciphered key depends on the current thread's
                                        // priority and the seed.
                                        int threadPriority = android.os.Process.getThreadPriority(0);
                                        int priorityScaled = -(-(threadPriority * 434));
                                        int priorityOffset = (~0x21bf & priorityScaled) + (priorityScaled | 0xffffde40);
                                        int seedMask = 0xffffffeb ^ notSeed | ~0x14 & notSeed;
                                        int seedPriorityTerm = -(-(~(seedMask & threadPriority | seedMask ^ threadPriority) * 433));
                                        int notPriority = ~threadPriority;
                                        int partial = ((priorityOffset | seedPriorityTerm) << 1) - (seedPriorityTerm ^ priorityOffset)
                                                - ~((~(notPriority & seed | notPriority ^ seed) | 0xffffffeb) * -433) - 1;
                                        int seedNor = ~(~0x14 & seed | 0xffffffeb ^ seed);
                                        int priorityNor = ~(threadPriority | 0x14);
                                        int norTerm = -(-((seedNor & priorityNor | seedNor ^ priorityNor) * 433));
                                        // The scaled sum is shifted right by 6 with sign and
                                        // negated before a second length term is built from it.
                                        int reduced = -(((partial | norTerm) << 1) - (norTerm ^ partial) >> 6);
                                        int reducedScaled = reduced * 530;
                                        int reducedOffset = ((reducedScaled | 0x422) << 1) - (reducedScaled ^ 0x422);
                                        int keyLengthBase = (~(notSeed | reduced) | ~(reduced ^ 0xd | reduced & 0xd)) * 529
                                                + (((reducedOffset | 0x1aea) << 1) - (reducedOffset ^ 0x1aea));
                                        int keyLengthTerm = -(-((~(reduced & seed | reduced ^ seed) | 0xfffffff2) * 529));
                                        Object[] decoded = new Object[1];
                                        decipher("",
                                                ((keyLengthBase | keyLengthTerm) << 1) - (keyLengthTerm ^ keyLengthBase), decoded);
                                        String key = (String) decoded[0];
                                        Object value;
                                        try {
                                            Object[] args = {key};
                                            // A different cached getter takes a String and returns
                                            // an Object, which must be non-null, since equals is
                                            // called on it below.
                                            Object getter = ReflectionCache.lookup(1126506292);
                                            if (getter == null) {
                                                int index = View.resolveSize(0, 0) + 2055;
                                                char cacheKey = (char) (TextUtils.indexOf("", '0') + 1);
                                                int nameLength = View.resolveSizeAndState(0, 0, 0) + 20;
                                                byte start = (byte) 0;
                                                byte count = (byte) start;
                                                Object[] name = new Object[1];
                                                decodeLookup(start, count, (byte) (count + 3), name);
                                                getter = ReflectionCache.resolve(index, cacheKey, nameLength, -1182751516, false, (String) name[0],
                                                        new Class[]{String.class});
                                            }
                                            value = ((Method) getter).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        }
                                        // getTouchSlop() >> 8 feeds the expected string's length;
                                        // the expected value is deciphered rather than held as a
                                        // literal.
                                        int slop = ViewConfiguration.getTouchSlop() >> 8;
                                        int slopScaled = slop * 714;
                                        int notSlop = ~slop;
                                        int slopSeedNor = ~(notSlop ^ notSeed | notSlop & notSeed);
                                        int slopBitNor = ~(notSlop & 1 | notSlop ^ 1);
                                        int norUnion = slopBitNor & slopSeedNor | slopSeedNor ^ slopBitNor;
                                        int slopSeedMask = ~(~1 & slop | 0xfffffffe ^ slop | seed);
                                        int expectedBase = (norUnion & slopSeedMask | norUnion ^ slopSeedMask) * -713
                                                + ((slopScaled & ~0x2c7) + (slopScaled | 0xfffffd38));
                                        int slopBits = slop & ~1 | 0xfffffffe ^ slop;
                                        int expectedTerm = -(-(~(slopBits & seed | slopBits ^ seed) * 1426));
                                        Object[] expected = new Object[1];
                                        decipher("",
                                                ~(0xfffffffe ^ scratch | ~1 & scratch) * 713
                                                        + ((expectedBase & expectedTerm) + (expectedTerm | expectedBase)), expected);
                                        // matched is true only when the returned value equals the
                                        // deciphered expected string.
                                        matched = value.equals((String) expected[0]);
                                        break decided;
                                    } catch (Exception thrown) {
                                        // An exception anywhere in this branch is kept in
                                        // checkFailure and leads to matched false.
                                        checkFailure = thrown;
                                    }
                                }
                            }
                            // Both the mismatch paths and a caught failure reach matched = false;
                            // only the two break decided statements produce a match.
                            break notMatched;
                        }
                        scratch = invertedSeed;
                    }
                    matched = false;
                }
                // The ternary maps matched to 74 or 87, so the test is simply whether matched is
                // true.
                if ((matched ? 74 : 87) == 74) {
                    Object[] flagged = new Object[4];
                    int[] result = (int[]) (flagged[0] = new int[1]);
                    int[] seedEcho = (int[]) (flagged[1] = new int[1]);
                    int[] checkValue = (int[]) (flagged[3] = new int[1]);
                    seedEcho[0] = seed;
                    // ~(s & 0xa) & (s | 0xa) is s ^ 0xa; for example, seed 5 gives 15. This marks
                    // a property match in slot 3 and is returned without a counter parity check.
                    checkValue[0] = ~(seed & 0xa) & (seed | 0xa);
                    flagged[2] = null;
                    // The b_2.B result seeds base, which is combined with salt and seed through
                    // identity-based sums before the xorshift32 step.
                    int base = androidx.camera.core.impl.b_2.B(~(0xffff97b7 | notSeed) | ~(0xeedaeffb | seed) | ~(0xf135fc5c | seed),
                            920,
                            (~(0xeeda87b3 | notSeed) | 0x6848) * 920
                            + ((~(0xffff97b7 | seed) | ~(0xf135fc5c | notSeed)) * 920 + 1507049103), 16);
                    int partial = base * -1975 - ~(salt * 989) - 1;
                    int notBase = ~base;
                    int baseSaltNor = ~(notBase & salt | notBase ^ salt);
                    int seedTerm = -(-((baseSaltNor & seed | seed ^ baseSaltNor) * 988));
                    int runningSum = (partial ^ seedTerm) + ((partial & seedTerm) << 1);
                    int notSalt = ~salt;
                    int saltBaseNor = ~(notSalt | base);
                    int seedBaseNor = ~(notSeed | base);
                    int norTerm = -(-((saltBaseNor & seedBaseNor | saltBaseNor ^ seedBaseNor) * -1976));
                    int combined = (runningSum & norTerm) + (norTerm | runningSum);
                    int inverseBase = ~base;
                    int inverseSaltNor = ~(inverseBase & salt | inverseBase ^ salt);
                    int seedSaltNor = ~(seed | notSalt);
                    int finalTerm = -(-((inverseSaltNor & seedSaltNor | inverseSaltNor ^ seedSaltNor
                            | ~(scratch ^ salt | scratch & salt)) * 988));
                    int total = (combined & finalTerm) + (finalTerm | combined);
                    int shiftedLeft = total << 13;
                    int afterLeft = (shiftedLeft | total) & ~(total & shiftedLeft);
                    int shiftedRight = afterLeft >>> 17;
                    int afterRight = (afterLeft | shiftedRight) & ~(afterLeft & shiftedRight);
                    int shiftedFinal = afterRight << 5;
                    result[0] = ~afterRight & shiftedFinal | ~shiftedFinal & afterRight;
                    return flagged;
                }
            }
            // Reached when the flags skip the checks or no check matched; slot 3 equals the seed.
            Object[] passed = new Object[4];
            int[] result = (int[]) (passed[0] = new int[1]);
            int[] seedEcho = (int[]) (passed[1] = new int[1]);
            int[] checkValue = (int[]) (passed[3] = new int[1]);
            seedEcho[0] = seed;
            checkValue[0] = seed;
            passed[2] = null;
            // The masked seed terms scaled by 959 plus a constant give base, which is mixed with
            // salt; the sums use the (a & b) + (a | b) identity.
            int base = (~(0x17ff15f3 | seed) | ~(0x37eefa2b | notSeed)) * 959
                    + ((~(0x17ff15f3 | notSeed) | ~(seed | 0x37eefa2b)) * 959 - 1933685737);
            int notSalt = ~salt;
            int saltSeedUnion = notSalt | notSeed;
            int partial = ~(saltSeedUnion & base | saltSeedUnion ^ base) * 130 + (base * -129 - ~-(-(salt * 131)) - 1)
                    - ~(~(notSalt ^ base | notSalt & base) * -260) - 1;
            int baseOnly = ~(~base | salt);
            int inverseSalt = ~salt;
            int saltBaseUnion = inverseSalt & base | inverseSalt ^ base;
            int seedUnionNor = ~(seed & saltBaseUnion | saltBaseUnion ^ seed);
            int norTerm = -(-((seedUnionNor & baseOnly | baseOnly ^ seedUnionNor) * 130));
            int total = (partial & norTerm) + (norTerm | partial);
            int shiftedLeft = total << 13;
            int afterLeft = shiftedLeft & ~total | ~shiftedLeft & total;
            int shiftedRight = afterLeft >>> 17;
            int afterRight = (afterLeft | shiftedRight) & ~(afterLeft & shiftedRight);
            int shiftedFinal = afterRight << 5;
            result[0] = (afterRight | shiftedFinal) & ~(afterRight & shiftedFinal);
            // stateB becomes stateA + 25, and here an even sum throws; for example, stateA 2 gives
            // 27, which is odd, so the result is returned.
            int next = SymmetricAuthenticationKeysetImpl.stateA + 25;
            SymmetricAuthenticationKeysetImpl.stateB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return passed;
        } catch (Throwable undeclared) {
            // Any Throwable, including the rethrown invocation causes, escapes unchecked through
            // sneakyThrow with its original type.
            throw sneakyThrow(undeclared);
        }
    }

    // Deciphers the input in two-character blocks over 16 rounds and stores the first length chars in out[0].
    private static void decipher(String encoded, int length, Object[] out) {
        try {
            // cipherCounterA changes only by +42 per round cycle, so starting from 0 it stays
            // even, and the final + 31 is odd; for example, 0 gives 31, and after rounds 42 gives
            // 73.
            cipherCounterB = (cipherCounterA + 31) % 128;
            // A null input reaches source.length as a NullPointerException, which is rethrown
            // unchecked.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharCursor2 cursor = new CharCursor2();
            // The output is sized like the input, so the requested length must not exceed the
            // input length, or new String throws IndexOutOfBoundsException.
            char[] output = new char[source.length];
            cursor.position = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int position = cursor.position;
                if (position >= source.length) {
                    break;
                }
                // Each block reads two chars, so the input length must be even; an odd length
                // reads past the end on the last block.
                block[0] = source[position];
                position++;
                block[1] = source[position];
                // sum starts at 58224 and drops by 40503 each round, so after 16 rounds it has
                // reached 58224 - 648048 = -589824 in int arithmetic.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        cipherCounterA = (cipherCounterB + 11) % 128;
                        char right = block[1];
                        char left = block[0];
                        // + binds tighter than ^, so this is (left + sum) ^ ((left << 4) + key),
                        // where only the low 16 bits of the long constant survive the char cast.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (xorMaskA ^ 0xd06548e6dc7ddd6fL);
                        int shiftedLeft = left >>> 5;
                        char roundKey = SymmetricAuthenticationKeysetImpl.xorMaskD;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shiftedLeft;
                            args[1] = mixedLeft;
                            args[0] = (int) right;
                            // The round function is a cached static method taking four ints and
                            // returning a Character; on a miss it is resolved with a name from
                            // decodeBytes.
                            Object roundFunction = ReflectionCache.lookup(-272792009);
                            if (roundFunction == null) {
                                int index = 2173 - Color.blue(0);
                                char cacheKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int nameLength = Gravity.getAbsoluteGravity(0, 0) + 19;
                                byte start = (byte) 0;
                                byte count = (byte) (start + 1);
                                String name = decodeBytes(start, count, (byte) (count - 1));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                roundFunction = ReflectionCache.resolve(index, cacheKey, nameLength, 353910247, false, name, types);
                            }
                            // The returned char replaces the right half before the left half is
                            // updated, so the second half-round uses the new right value.
                            newRight = (Character) ((Method) roundFunction).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure in either half-round leaves the round loop, and the cause
                            // is rethrown after the loop.
                            failure = thrown;
                            break;
                        }
                        block[1] = newRight;
                        char currentLeft = block[0];
                        // The second half-round mirrors the first with xorMaskHigh and xorMaskLow,
                        // mixing the new right half into the left.
                        int mixedRight = newRight + sum ^ (newRight << 4)
                                + (char) (int) (SymmetricAuthenticationKeysetImpl.xorMaskHigh ^ 0xd06548e6dc7ddd6fL);
                        int shiftedRight = newRight >>> 5;
                        char roundKeyLow = SymmetricAuthenticationKeysetImpl.xorMaskLow;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKeyLow;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) currentLeft;
                            Object roundFunction = ReflectionCache.lookup(-272792009);
                            if (roundFunction == null) {
                                int index = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2173;
                                char cacheKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                int nameLength = Color.blue(0) + 19;
                                byte start = (byte) 0;
                                byte count = (byte) (start + 1);
                                String name = decodeBytes(start, count, (byte) (count - 1));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                roundFunction = ReflectionCache.resolve(index, cacheKey, nameLength, 353910247, false, name, types);
                            }
                            newLeft = (Character) ((Method) roundFunction).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // Blocks are written back at the cursor position they were read from, so
                    // output keeps the input's layout.
                    int blockStart = cursor.position;
                    output[blockStart] = block[0];
                    output[blockStart + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // The cursor is passed twice to a cached static method; cursor.position is
                        // not changed anywhere else in this loop, so the loop only moves on to the
                        // next block through this call.
                        Object advance = ReflectionCache.lookup(911182591);
                        if (advance == null) {
                            int index = Color.red(0) + 1409;
                            char cacheKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                            int nameLength = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            byte start = (byte) 0;
                            byte count = (byte) start;
                            advance = ReflectionCache.resolve(index, cacheKey, nameLength, -857067217, false, decodeBytes(start, count, (byte) count),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue blocks;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Failures from the round function or the cursor call are unwrapped to their cause
                // when one exists.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length chars are kept, so block padding beyond length is dropped.
            String decoded = new String(output, 0, length);
            // An even sum throws before the result is stored, so out[0] is set only when the
            // counter parity holds.
            int next = cipherCounterA + 31;
            cipherCounterB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            out[0] = decoded;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a string by walking tableA backwards from a start value and stores it in out[0].
    private static void decodeLookup(byte start, byte count, int value, Object[] out) {

        // Each step consumes one table byte, reading count*4 bytes from index 4 - 4*start on,
        // since the index is pre-incremented; the first char is 100 - value.
        int index = 3 - start * 4;
        int current = 100 - value;
        int last = count * 4;
        byte[] table = SymmetricAuthenticationKeysetImpl.tableA;
        byte[] decoded = new byte[last + 1];
        int position;
        // With a null table the first value is flipped to last - current before the walk.
        if (table == null) {
            current = -current + last;
            position = 0;
        } else {
            position = 0;
        }
        // When last is 0 the loop stores one char and returns before reading the table, as in
        // every call made here with count 0.
        while (true) {
            index++;
            decoded[position] = (byte) current;
            if (position == last) {
                out[0] = new String(decoded, 0);
                return;
            }
            position++;
            // Each later char is the previous value minus the next table byte.
            current = -table[index] + current;
        }
    }

    /**
     * Public, so calling it again resets tableA and its seed for every instance; the static
     * initializer calls it after initTableC.
     */
    public static void initTableA() {

        SymmetricAuthenticationKeysetImpl.tableA = (new byte[] {

        });
        SymmetricAuthenticationKeysetImpl.tableASeed = 189;

    }

    /**
     * Sets tableC for decodeBytes, which decipher uses for round-function and cursor-method names.
     */
    public static void initTableC() {

        SymmetricAuthenticationKeysetImpl.tableC = (new byte[] {

        });
        SymmetricAuthenticationKeysetImpl.tableCSeed = 203;

    }

    @Override // com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset
    public final SymmetricKeyPair authenticationKeys(SelectionResult result) {

        // A new pair object is built on each call from the same two stored keys.
        SymmetricKeyPair pair = new SymmetricKeyPair(this.encKey, this.macKey);
        // stateA becomes stateB + 33; an odd sum divides by zero and throws ArithmeticException.
        // For example, stateB 1 gives 34, so the pair is returned.
        int next = stateB + 33;
        stateA = next % 128;
        if (next % 2 != 0) {
            int trap = 19 / 0;
        }
        return pair;
    }

    @Override // com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset
    public final boolean isGlobalKeyReference() {

        // stateA = (stateB + 55) % 128, then stateB = stateA + 109, and an even sum throws. For
        // example, stateB 1 gives stateA 56 and a sum of 165, which is odd, so the flag is
        // returned and stateB is left at 37.
        int current = stateA = (stateB + 55) % 128;
        boolean global = this.global;
        int next = current + 109;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return global;
    }

    @Override // com.assaabloy.seos.access.auth.SymmetricAuthenticationKeyset
    public final byte keyReference() {

        // stateA = (stateB + 1) % 128, then stateB = stateA + 79, and an even sum divides by zero.
        // For example, stateB 1 gives 2 and 81, so the byte is returned.
        int current = stateA = (stateB + 1) % 128;
        byte keyRef = this.keyRef;
        int next = current + 79;
        stateB = next % 128;
        if (next % 2 == 0) {
            int trap = 85 / 0;
        }
        return keyRef;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type, so checked throwables pass without a throws clause;
        // the RuntimeException return type lets callers write throw sneakyThrow(t), although the
        // method never returns.
        throw (T) thrown;
    }
}
