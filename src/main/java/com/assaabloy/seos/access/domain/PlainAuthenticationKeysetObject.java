/*
 * Holds an authentication keyset made of an encryption key, a MAC key and an optional pair of KEK
 * encryption and MAC keys, and returns them as SymmetricKey objects for a given algorithm. The
 * nested Parser builds instances by cutting the bytes after the flags into fixed-size keys. Static
 * helpers rebuild class, method and field names from character tables and call them through
 * reflection. buildReflectionArgs uses those names to read entries through the Context, compares
 * them with two expected objects, and returns a four-slot array whose hash depends on the outcome.
 * The static counters are shared mutable state: decodeName, decodeChars and keys step them modulo
 * 128, and decodeChars branches on their parity.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.codec.state.CharCursor2;
import com.codec.state.IndexHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A SymmetricKeysetObject typed by AuthenticationKeysetFlags. Its four key arrays are final and
 * are set once in the constructor through ArrayUtils.copy.
 */
public final class PlainAuthenticationKeysetObject extends SymmetricKeysetObject<AuthenticationKeysetFlags> {

    /**
     * Byte table read by decodeString; initStringTable sets it and stringDecodeSeed.
     */
    private static byte[] stringDecodeTable = null;
    private static int stringDecodeSeed = 0;
    /**
     * Counter pair stepped modulo 128 by decodeName and decodeChars; decodeChars uses the parity
     * of a stepped value to choose between branches.
     */
    private static int rotatingIndexA;
    private static int rotatingIndexB;
    /**
     * Counter pair stepped modulo 128 only by keys().
     */
    private static int keysIndex;
    private static int keysCursor;
    /**
     * Char constants. decodeName XORs D and E with a long constant and keeps the low 16 bits as
     * addends, and passes A and C as arguments to the reflective round function.
     */
    private static char decodeKeyD;
    private static char decodeKeyC;
    private static char decodeKeyE;
    private static char decodeKeyA;
    /**
     * Source characters for decodeChars; when non-null, each one is mapped through a reflective
     * call before a slice is copied out.
     */
    private static char[] decodedChars;

    /**
     * Must be 16 bytes, which the constructor checks with DataValidator.length before assigning
     * it.
     */
    private final byte[] encryptionKey;
    private final byte[] macKey;
    /**
     * May be null unless the flags report that a static KEK is required; keys() emits the KEK pair
     * only when both KEK fields are non-null.
     */
    private final byte[] kekEncKey;
    private final byte[] kekMacKey;

    static {
        // Runs first so the table and seed are set before anything in this class calls
        // decodeString.
        initStringTable();
        rotatingIndexA = 0;
        rotatingIndexB = 1;
        keysIndex = 0;
        keysCursor = 1;
        decodeKeyD = '\u4eb8';
        decodeKeyC = '\ubca3';
        decodeKeyE = '\u3287';
        decodeKeyA = '\ud4d6';
        decodedChars = new char[]{};
    }

    /**
     * Delegates with null KEK keys, so the delegate rejects any flags for which
     * isStaticKekRequired returns true.
     */
    public PlainAuthenticationKeysetObject(KeyNumber keyNumber, AuthenticationKeysetFlags keyFlags,
                                    byte[] encryptionKey, byte[] macKey) {
        this(keyNumber, keyFlags, encryptionKey, macKey, null, null);
    }

    public PlainAuthenticationKeysetObject(KeyNumber keyNumber, AuthenticationKeysetFlags keyFlags,
                                    byte[] encryptionKey, byte[] macKey,
                                    byte[] kekEncKey, byte[] kekMacKey) {
        super(keyNumber, keyFlags);
        // Each key is validated before it is assigned, so a bad length stops construction before
        // the field is set.
        DataValidator.length(encryptionKey, 16, "");
        this.encryptionKey = ArrayUtils.copy(encryptionKey);
        DataValidator.length(macKey, 16, "");
        this.macKey = ArrayUtils.copy(macKey);

        // The check applies only when the flags require a static KEK. Otherwise any mix is
        // accepted, including exactly one null KEK key.
        if (keyFlags.isStaticKekRequired() && (kekEncKey == null || kekMacKey == null)) {
            throw new IllegalArgumentException("");
        }
        this.kekEncKey = ArrayUtils.copy(kekEncKey);
        this.kekMacKey = ArrayUtils.copy(kekMacKey);
    }

    /**
     * Public and not guarded, so a later call resets the table and seed that decodeString reads.
     */
    public static void initStringTable() {
        stringDecodeTable = new byte[]{};
        stringDecodeSeed = 197;
    }

    /**
     * Decodes a name from the string table, starting from the given seeds.
     */
    private static String decodeString(short valueSeed, short halfLength, short indexSeed) {
        // The table index starts at indexSeed*3+4, the running byte value at valueSeed+66, and k
        // sets the output to 2*halfLength+1 bytes.
        int i = indexSeed * 3 + 4;
        int j = valueSeed + 66;
        int k = halfLength * 2;
        byte[] table = stringDecodeTable;
        byte[] result = new byte[k + 1];
        int m = 0;
        // With no table the start value becomes k minus the index and the index moves one place.
        // With a table the output position simply starts at 0.
        if (table == null) {
            j = k + -i;
            i++;
        } else {
            m = 0;
        }
        // Each pass writes the running value, returns once position k is filled, and otherwise
        // subtracts the next table byte. When halfLength is 0 the single byte is written and
        // returned without reading the table.
        while (true) {
            result[m] = (byte) (j);
            if (m == k) {
                // The hibyte constructor gives every char a high byte of 0, so each output char is
                // the unsigned byte value of the result entry.
                return new String(result, 0);
            }
            int step =
                    table[i];
            m++;
            j -= step;
            i++;
        }
    }

    /**
     * Computes a four-slot result; slot 0 holds a hash of value and salt whose seed depends on
     * whether the reflective comparison against the context succeeds.
     */
    public static Object[] buildReflectionArgs(Context ctx, int value, int salt) {
        // A null context skips all reflection and returns the hash built from the first value-only
        // seed. Slot 3 then holds value unchanged.
        if (ctx == null) {
            // Result layout: slot 0 is an int[1] with the hash, slot 1 an int[1] with value, slot
            // 2 is null, and slot 3 an int[1] holding value, or value with its low bit flipped on
            // the match path.
            Object[] result = new Object[4];
            int[] hashOut = (int[]) (result[0] = new int[1]);
            int[] valueOut = (int[]) (result[1] = new int[1]);
            int[] valueCopyOut = (int[]) (result[3] = new int[1]);
            valueOut[0] = value;
            valueCopyOut[0] = value;
            result[2] = null;
            int notValue = ~value;
            // The seed depends only on value, through weighted ORs and NOTs of fixed masks; salt
            // enters only later in partial and correction.
            int seed = (0xf893f9f2 | notValue) * 754 + ((~(0xf893fffa | value) | ~(0x1fefde2f | notValue)) * -754
                    + ((~(0xf893f9f2 | value) | 0x76c0005 | ~(0x1883de2a | value)) * -754 - 944415027));
            int seedMask = 0xffffffff ^ seed | seed;
            int notSeed = ~seed;
            int seedAgain = ~notSeed;
            int valueMask = 0xffffffff ^ notValue | notValue;
            int maskedSeed = ~(seed & valueMask | valueMask ^ seed);
            int mixed = ~notSeed * -1042 + (seed * 522 - ~-(-(~(seedMask & value | seedMask ^ value) * 521)) - 1)
                    - ~((maskedSeed & seedAgain | seedAgain ^ maskedSeed) * 521) - 1;
            int notMixed = ~mixed;
            int mixedSaltNor = ~(notMixed ^ salt | notMixed & salt);
            int notSalt = ~salt;
            int saltMixedNor = ~(notSalt & mixed | notSalt ^ mixed);
            int valueMixedNor = ~(notValue & mixed | notValue ^ mixed);
            int partial = (saltMixedNor & valueMixedNor | saltMixedNor ^ valueMixedNor) * -1976
                    + ((mixedSaltNor & value | value ^ mixedSaltNor) * 988 + (salt * 989 + mixed * -1975));
            int mixedSaltNorAgain = ~(notMixed & salt | notMixed ^ salt);
            int notSaltAgain = ~salt;
            int saltValueNor = ~(notSaltAgain & value | notSaltAgain ^ value);
            int notValueAgain = ~value;
            int correction = (~(notValueAgain & salt | notValueAgain ^ salt)
                    | (mixedSaltNorAgain & saltValueNor | mixedSaltNorAgain ^ saltValueNor)) * 988;
            // (a & b) + (a | b) equals a + b for ints, so the hash is partial plus correction with
            // normal overflow wrap.
            int hash = (partial & correction) + (correction | partial);
            // These three steps are the xorshift h ^= h << 13, h ^= h >>> 17, h ^= h << 5. Both (x
            // | y) & ~(x & y) and ~x & y | ~y & x are XOR.
            int hashLeft = hash << 13;
            int hash13 = (hashLeft | hash) & ~(hash & hashLeft);
            int hashRight = hash13 >>> 17;
            int hash17 = ~hash13 & hashRight | ~hashRight & hash13;
            int hashLeft5 = hash17 << 5;
            hashOut[0] = ~hash17 & hashLeft5 | ~hashLeft5 & hash17;
            return result;
        }
        // Any Throwable raised in this block, including unwrapped reflection causes, is caught by
        // the outer catch and leads to the default result at the end.
        try {
            // The shifted touch slop is added to 38, because (a ^ b) + ((a & b) << 1) equals a +
            // b, and the sum is the requested name length.
            int touchSlopBits = ViewConfiguration.getTouchSlop() >> 8;
            Object[] typeNameOut = new Object[1];
            decodeName("",
                    (touchSlopBits ^ 0x26) + ((touchSlopBits & 0x26) << 1), typeNameOut);
            // A typed array of two holds the expected objects that each decoded entry is compared
            // with.
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) typeNameOut[0]), 2);
            int argb = Color.argb(0, 0, 0, 0);
            int argbTerm = 28950 - ~(argb * -963);
            int notArgb = ~argb;
            int valueLowNor = ~(0xffffffe0 | value);
            int lowTerm = (notArgb ^ valueLowNor | valueLowNor & notArgb) * -964;
            // ((a | b) << 1) - (a ^ b) equals a + b, so this length is the sum of the two computed
            // parts.
            int firstLengthPart = ((argbTerm | lowTerm) << 1) - (lowTerm ^ argbTerm);
            int notValue = ~value;
            int notValueLow = ~(0xffffffe0 ^ notValue | ~0x1f & notValue);
            int argbLow = ~(0xffffffe0 ^ argb | ~0x1f & argb);
            int secondLengthPart = (notValueLow ^ argbLow | argbLow & notValueLow) * -964;
            Object[] firstValueOut = new Object[1];
            decodeName("",
                    (firstLengthPart ^ secondLengthPart) + ((secondLengthPart & firstLengthPart) << 1), firstValueOut);
            String firstValue = (String) firstValueOut[0];
            Object firstEntry;
            try {
                // Both expected objects are built by calling a single-String constructor on a
                // class found by name, each with its own decoded argument.
                Object[] constructorArgs = {firstValue};
                int classNameLength = 37 - ~-(ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] classNameOut = new Object[1];
                decodeName("",
                        classNameLength, classNameOut);
                firstEntry = Class.forName((String) classNameOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(constructorArgs);
            } catch (Throwable t) {
                // Reflection wraps errors thrown by the target in InvocationTargetException.
                // Rethrowing the cause when there is one passes the target's own exception to the
                // outer catch. Every reflective block here uses this pattern.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            expected[0] = firstEntry;
            int[] secondTable = {};
            Object[] secondValueOut = new Object[1];
            decodeChars(secondTable, "",
                    false, secondValueOut);
            String secondValue = (String) secondValueOut[0];
            int invertedValue;
            Object secondEntry;
            try {
                Object[] constructorArgs = {secondValue};
                int measureSpec = -View.MeasureSpec.makeMeasureSpec(0, 0);
                int scaledSpec = measureSpec * 860;
                int specTerm = (measureSpec ^ value | measureSpec & value) * -859
                        + (((scaledSpec | 0xffff80a4) << 1) - (scaledSpec ^ 0xffff80a4));
                invertedValue = ~value;
                int specValueNor = ~(invertedValue ^ measureSpec | invertedValue & measureSpec);
                int specMask = ~measureSpec | 0xffffffd9;
                int specMaskNor = ~(specMask ^ value | specMask & value);
                int norTerm = -(-((specValueNor ^ specMaskNor | specMaskNor & specValueNor) * 859));
                Object[] classNameOut = new Object[1];
                decodeName("",
                        (~(0xffffffd9 ^ measureSpec | ~0x26 & measureSpec) | ~(0xffffffd9 | invertedValue)) * 859
                                + ((specTerm & norTerm) + (norTerm | specTerm)),
                        classNameOut);
                secondEntry = Class.forName((String) classNameOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(constructorArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            expected[1] = secondEntry;
            Object contextHandle;
            try {
                int size = View.MeasureSpec.getSize(0);
                int scaledSize = size * -432;
                int notSize = ~size;
                int valueMaskNor = ~(0xffffffe8 ^ value | ~0x17 & value);
                int sizeTerm = (notSize ^ valueMaskNor | notSize & valueMaskNor) * -433
                        + (((scaledSize | 0x26fe) << 1) - (scaledSize ^ 0x26fe)
                        - ~-(-(~(notSize ^ invertedValue | notSize & invertedValue | 0x17) * 433)) - 1);
                int sizeValueNor = ~(~size | value);
                int sizeLowNor = ~(size & 0x17 | size ^ 0x17);
                int norTerm = -(-((sizeLowNor & sizeValueNor | sizeValueNor ^ sizeLowNor) * 433));
                Object[] classNameOut = new Object[1];
                decodeName("",
                        (sizeTerm & norTerm) + (norTerm | sizeTerm), classNameOut);
                Class<?> type = Class.forName((String) classNameOut[0]);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int fractionSign = -(-(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                Object[] methodNameOut = new Object[1];
                decodeName("",
                        (fractionSign ^ 0x11) + ((fractionSign & 0x11) << 1), methodNameOut);
                // getMethod with a null parameter array finds a no-argument public method, which
                // is then invoked on ctx; the result is the receiver of the later lookup.
                contextHandle = type.getMethod((String) methodNameOut[0], null).invoke(ctx, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            Object contextValue;
            try {
                int red = Color.red(0);
                int redValueOr = red ^ value | red & value;
                int redTerm = (redValueOr ^ 0xffffffe8 | redValueOr & ~0x17) * -676 + (red * 677 - 15525);
                int redLowNor = ~(0xffffffe8 ^ red | ~0x17 & red);
                int redInvertedNor = ~(invertedValue ^ red | invertedValue & red);
                int norTerm = -(-((redLowNor ^ redInvertedNor | redInvertedNor & redLowNor) * 676));
                int redSum = ((redTerm | norTerm) << 1) - (redTerm ^ norTerm);
                int notRed = ~red;
                int redLowOr = red ^ 0x17 | red & 0x17;
                int orTerm = -(-((~(notRed & ~0x17 | notRed ^ 0xffffffe8) | ~(0xffffffe8 ^ notValue | ~0x17 & notValue)
                        | ~(redLowOr & value | redLowOr ^ value)) * 676));
                Object[] classNameOut = new Object[1];
                decodeName("",
                        (redSum & orTerm) + (orTerm | redSum), classNameOut);
                Class<?> type = Class.forName((String) classNameOut[0]);
                float maxVolume = AudioTrack.getMaxVolume();
                int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] methodNameOut = new Object[1];
                // (a & b) + (a | b) equals a + b, so the name length is volumeSign plus 15.
                decodeName("",
                        (volumeSign & 0xf) + (volumeSign | 0xf), methodNameOut);
                contextValue = type.getMethod((String) methodNameOut[0], null).invoke(ctx, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            Object info;
            try {
                Object[] lookupArgs = new Object[2];
                // The looked-up method takes (String, int). Slot 0 passes contextValue from the
                // previous call and slot 1 passes the int 64.
                lookupArgs[1] = 64;
                lookupArgs[0] = contextValue;
                int[] classTable = {};
                Object[] classNameOut = new Object[1];
                decodeChars(classTable, "",
                        true, classNameOut);
                Class<?> type = Class.forName((String) classNameOut[0]);
                int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                int scaledState = resolveSizeAndState * -300;
                int stateLowOr = resolveSizeAndState ^ 0xe | resolveSizeAndState & 0xe;
                int valueMaskNor = ~(0xfffffff1 ^ value | ~0xe & value);
                int stateNotValueNor = ~(notValue ^ resolveSizeAndState | notValue & resolveSizeAndState);
                int stateTerm = ~(stateLowOr ^ value | stateLowOr & value) * -301
                        + (((scaledState | 0x1084) << 1) - (scaledState ^ 0x1084))
                        - ~-(-((valueMaskNor ^ stateNotValueNor | stateNotValueNor & valueMaskNor) * -301)) - 1;
                int stateValueNor = ~(~resolveSizeAndState | value);
                int norTerm = -(-((stateValueNor & ~0xe | 0xfffffff1 ^ stateValueNor) * 301));
                Object[] methodNameOut = new Object[1];
                decodeName("",
                        (stateTerm & norTerm) + (norTerm | stateTerm), methodNameOut);
                // Invoked on contextHandle, not on ctx, so the order of the two calls above
                // matters.
                info = type.getMethod((String) methodNameOut[0], String.class, int.class)
                        .invoke(contextHandle, lookupArgs);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int[] fieldTable = {};
            Object[] fieldClassOut = new Object[1];
            decodeChars(fieldTable, "",
                    false, fieldClassOut);
            Class<?> infoType = Class.forName((String) fieldClassOut[0]);
            int repeatTimeout = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
            int scaledTimeout = repeatTimeout * 615;
            int timeoutTerm = ((scaledTimeout | 0xffffe80e) << 1) - (scaledTimeout ^ 0xffffe80e);
            int notTimeout = ~repeatTimeout;
            int timeoutLowNor = ~(notTimeout ^ 0xa | notTimeout & 0xa);
            int timeoutValueOr = timeoutLowNor & value | value ^ timeoutLowNor;
            int timeoutMaskNor = ~(~0xa & repeatTimeout | 0xfffffff5 ^ repeatTimeout);
            int firstTerm = -(-((timeoutValueOr & timeoutMaskNor | timeoutValueOr ^ timeoutMaskNor) * 614));
            int notTimeoutAgain = ~repeatTimeout;
            int timeoutNotValueNor = ~(notTimeoutAgain & notValue | notTimeoutAgain ^ notValue);
            int timeoutOrNor = ~(notTimeout | 0xa);
            int combined = (timeoutNotValueNor & timeoutOrNor | timeoutNotValueNor ^ timeoutOrNor
                    | ~(invertedValue ^ 0xa | invertedValue & 0xa)) * -1228
                    + ((timeoutTerm & firstTerm) + (timeoutTerm | firstTerm));
            int timeoutMask = notTimeout & ~0xa | notTimeout ^ 0xfffffff5;
            int maskNotValueNor = ~(timeoutMask & notValue | timeoutMask ^ notValue);
            int timeoutOrNotValue = repeatTimeout | notValue;
            int orLowNor = ~(timeoutOrNotValue & 0xa | timeoutOrNotValue ^ 0xa);
            int secondTerm = (orLowNor & maskNotValueNor | maskNotValueNor ^ orLowNor) * 614;
            Object[] fieldNameOut = new Object[1];
            decodeName("", ((combined | secondTerm) << 1) - (secondTerm ^ combined), fieldNameOut);
            // Reads a public array field of info by name and checks each element in turn. An empty
            // array skips the loop and ends at the default result.
            for (Object entry : (Object[]) infoType.getField((String) fieldNameOut[0]).get(info)) {
                int[] factoryArgTable = {};
                Object[] factoryArgOut = new Object[1];
                decodeChars(factoryArgTable, "", true, factoryArgOut);
                String factoryArg = (String) factoryArgOut[0];
                Object factory;
                try {
                    Object[] factoryArgs = {factoryArg};
                    int[] classTable = {};
                    Object[] classNameOut = new Object[1];
                    decodeChars(classTable, "",
                            false, classNameOut);
                    Class<?> type = Class.forName((String) classNameOut[0]);
                    int[] methodTable = {};
                    Object[] methodNameOut = new Object[1];
                    decodeChars(methodTable, "", false, methodNameOut);
                    // A static method that takes one String gives the factory object, since the
                    // receiver is null. It is rebuilt for every entry.
                    factory = type.getMethod((String) methodNameOut[0], String.class).invoke(null, factoryArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                byte[] encoded;
                try {
                    int[] classTable = {};
                    Object[] classNameOut = new Object[1];
                    decodeChars(classTable, "",
                            false, classNameOut);
                    Class<?> type = Class.forName((String) classNameOut[0]);
                    int scrollDelay = ViewConfiguration.getScrollDefaultDelay() >> 16;
                    Object[] methodNameOut = new Object[1];
                    decodeName("",
                            (scrollDelay ^ 0xb) + ((scrollDelay & 0xb) << 1), methodNameOut);
                    // A no-argument method on the entry returns its bytes, which are wrapped in a
                    // stream for the factory.
                    encoded = (byte[]) type.getMethod((String) methodNameOut[0], null).invoke(entry, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object decoded;
                try {
                    Object[] streamArgs = {stream};
                    int[] classTable = {};
                    Object[] classNameOut = new Object[1];
                    decodeChars(classTable, "",
                            false, classNameOut);
                    Class<?> type = Class.forName((String) classNameOut[0]);
                    int[] methodTable = {};
                    Object[] methodNameOut = new Object[1];
                    decodeChars(methodTable, "",
                            false, methodNameOut);
                    // The factory's InputStream method turns the entry's bytes into the decoded
                    // object that is compared below.
                    decoded = type.getMethod((String) methodNameOut[0], InputStream.class).invoke(factory, streamArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // For each of the two expected objects, an accessor is called on the decoded
                // object and compared; the first match returns at once.
                for (int index = 0; index < 2; index++) {
                    Object expectedEntry = expected[index];
                    Object actualEntry;
                    try {
                        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                        Object[] classNameOut = new Object[1];
                        decodeName("",
                                ((absoluteGravity | 0x22) << 1) - (absoluteGravity ^ 0x22), classNameOut);
                        Class<?> type = Class.forName((String) classNameOut[0]);
                        int[] methodTable = {};
                        Object[] methodNameOut = new Object[1];
                        decodeChars(methodTable, "",
                                false, methodNameOut);
                        actualEntry = type.getMethod((String) methodNameOut[0], null).invoke(decoded, null);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // equals is called on the expected object, which exists because both
                    // constructors succeeded, so a null accessor result simply does not match.
                    if (expectedEntry.equals(actualEntry)) {
                        Object[] result = new Object[4];
                        int[] hashOut = (int[]) (result[0] = new int[1]);
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        int[] flippedOut = (int[]) (result[3] = new int[1]);
                        valueOut[0] = value;
                        // ~(v & 1) & (v | 1) equals v ^ 1, so slot 3 carries value with its low
                        // bit flipped. For example 6 becomes 7 and 7 becomes 6, which sets this
                        // result apart from the default one.
                        flippedOut[0] = ~(value & 1) & (value | 1);
                        result[2] = null;
                        int seed = (~(notValue | 0xfff13c6b) | 0xdfe10023) * 241
                                + ((~(0xdff12c2b | notValue) | 0x20001040) * -241 + 2100170628);
                        int scaledSeed = seed * 628;
                        int seedSum = (0x2740 & scaledSeed) + (scaledSeed | 0x2740);
                        int seedTerm = -(-((seed | value | 0xffffffef) * -627));
                        int notSeed = ~seed;
                        int seedValueNor = ~(notSeed & value | notSeed ^ value);
                        int mixed = -(-((~(seed & invertedValue | invertedValue ^ seed) | ~(value ^ 0x10 | value & 0x10)) * 627
                                + ((seedValueNor & 0x10 | seedValueNor ^ 0x10) * -627 + ((seedSum & seedTerm) + (seedTerm | seedSum)))));
                        // The hash starts as salt plus mixed, with (a & b) + (a | b) equal to a +
                        // b, and then goes through the same xorshift steps as the other paths.
                        int hash = (salt & mixed) + (mixed | salt);
                        int hash13 = hash << 13 ^ hash;
                        int hashRight = hash13 >>> 17;
                        int hash17 = (hash13 | hashRight) & ~(hash13 & hashRight);
                        int hashLeft5 = hash17 << 5;
                        hashOut[0] = ~hash17 & hashLeft5 | ~hashLeft5 & hash17;
                        return result;
                    }
                }
            }
        } catch (Throwable t) {
            // any failure falls through to the default result below
        }
        // Reached when no entry matches or any step above throws. Slot 3 holds value unchanged and
        // the seed uses a different set of masks.
        Object[] result = new Object[4];
        int[] hashOut = (int[]) (result[0] = new int[1]);
        int[] valueOut = (int[]) (result[1] = new int[1]);
        int[] valueCopyOut = (int[]) (result[3] = new int[1]);
        valueOut[0] = value;
        valueCopyOut[0] = value;
        result[2] = null;
        int notValue = ~value;
        int seed = (~(notValue | 0xc8300b7e) | 0x17c01001) * 52
                + ((~(0x37cff481 | notValue) | (~(0x17e01049 | notValue) | 0xc8100b36))
                * -52 + (~(0xffdfffb7 | notValue) * 52 - 265360645));
        // (seed << 1) - seed equals seed under int wrap, so the hash below is salt + seed before
        // the xorshift.
        int doubled = (seed << 1) - seed;
        int hash = (salt ^ doubled) + ((salt & doubled) << 1);
        int hash13 = hash ^ hash << 13;
        int hashRight = hash13 >>> 17;
        int hash17 = (hash13 | hashRight) & ~(hash13 & hashRight);
        // The final step writes h ^ (h << 5) into slot 0, completing the same 13, 17, 5 xorshift
        // as the other paths.
        hashOut[0] = hash17 ^ hash17 << 5;
        return result;
    }

    /**
     * Decodes pairs of characters through sixteen reflective rounds and stores the first
     * {@code outLength} characters in {@code out[0]}.
     */
    private static void decodeName(String input, int outLength, Object[] out) {
        try {
            // A null input leaves p null, so p.length throws a NullPointerException, which reaches
            // the outer catch and is rethrown unchecked.
            char[] p = (char[]) (input != null ? input.toCharArray() : input);
            CharCursor2 c = new CharCursor2();
            char[] r = new char[p.length];
            // q holds the current pair of characters. Reading p[i + 1] means an odd-length input
            // runs past the end on its last pair and throws.
            char[] q = new char[2];

            c.scratchChars = 0;
            rotatingIndexB = (rotatingIndexA + 53) % 128;
            // Nothing in this loop increments scratchChars directly. The reflective call on (c, c)
            // after each pair is what has to advance it, or the loop does not end.
            while (c.scratchChars < p.length) {
                q[0] = p[c.scratchChars];
                q[1] = p[(c.scratchChars + 1)];
                // The round key starts at 58224 and drops by 40503 after each of the 16 rounds, so
                // it wraps below zero, for example 58224, 17721, then -22782.
                int key = 58224;
                for (int i = 0; i < 16; i++) {
                    rotatingIndexB = (rotatingIndexA + 71) % 128;
                    char second = q[1];
                    char first = q[0];
                    // Because + binds tighter than ^, this is (first + key) ^ ((first << 4) +
                    // constant). The char cast keeps only the low 16 bits of the XOR with the
                    // long.
                    int mixed = first + key
                            ^ (first << 4) + (char) (int) (decodeKeyE ^ 0xd06548e6dc7ddd6fL);
                    int shifted = first >>> 5;
                    char keyA = decodeKeyA;
                    char nextSecond;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyA;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) second;
                        // If ReflectionCache.lookup returns null, the method is resolved from the
                        // computed index, key, length, id and four int parameter types.
                        Object method = ReflectionCache.lookup(-272792009);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            int classIndex = 2174 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                            char classKey = (char) Color.red(0);
                            int nameLength = 19 - TextUtils.getTrimmedLength("");
                            byte zero = (byte) 0;
                            String name = decodeString((byte) 8, zero, (byte) zero);
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = ReflectionCache.resolve(classIndex, classKey, nameLength, 353910247, false, name,
                                    parameterTypes);
                        }
                        // The static four-int method's Character result replaces the second
                        // character of the pair.
                        nextSecond = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // The second character is updated before the first is mixed, so the second
                    // half-round works from the new value; swapping the two half-rounds changes
                    // the output.
                    q[1] = nextSecond;
                    char currentFirst = q[0];
                    int mixedSecond = nextSecond + key ^ (nextSecond << 4) + (char) (int) (decodeKeyD ^ 0xd06548e6dc7ddd6fL);
                    int shiftedSecond = nextSecond >>> 5;
                    char keyC = decodeKeyC;
                    char nextFirst;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyC;
                        args[2] = shiftedSecond;
                        args[1] = mixedSecond;
                        args[0] = (int) currentFirst;
                        Object method = ReflectionCache.lookup(-272792009);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int classIndex = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2173;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char classKey = (char) (packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1);
                            int nameLength = Color.blue(0) + 19;
                            byte zero = (byte) 0;
                            String name = decodeString((byte) 8, zero, (byte) zero);
                            Class[] parameterTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            parameterTypes[0] = intType;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = intType;
                            parameterTypes[3] = intType;
                            method = ReflectionCache.resolve(classIndex, classKey, nameLength, 353910247, false, name,
                                    parameterTypes);
                        }
                        nextFirst = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    q[0] = nextFirst;
                    key += -40503;
                }
                // After the 16 rounds the pair is written back at the same two positions it was
                // read from.
                r[c.scratchChars] = q[0];
                r[(c.scratchChars + 1)] = q[1];
                try {
                    Object[] args = {c, c};
                    Object method = ReflectionCache.lookup(911182591);
                    if (method == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int classIndex = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1408;
                        char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int nameLength = MotionEvent.axisFromString("") + 20;
                        byte zero = (byte) 0;
                        method = ReflectionCache.resolve(classIndex, classKey, nameLength, -857067217, false,
                                decodeString((byte) 9, zero, (byte) zero), new Class[]{
                                Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Only the first outLength characters are kept; an outLength longer than the input
            // throws from the String constructor.
            out[0] = new String(r, 0, outLength);
        } catch (Throwable t) {
            // Every checked or unchecked Throwable leaves through rethrowUnchecked, so callers see
            // the original exception without declaring it.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Decodes a slice of the character table described by {@code p} and stores it in {@code out[0]}.
     */
    private static void decodeChars(int[] p, String s, boolean reversed, Object[] out) {
        int startIndex, init, sliceIndex, numSliceLen;
        try {
            Object raw = s;
            int step = rotatingIndexB + 19;
            rotatingIndexA = step % 128;
            if (step % 2 != 0) {
                int trap = 24 / 0;
                if (s != null) {
                    raw = s.getBytes("");
                }
            } else if (s != null) {
                raw = s.getBytes("");
            }
            byte[] bs = (byte[]) raw;
            IndexHolder idx = new IndexHolder();
            // Layout of p: p[0] is the start offset into the source chars, p[1] the slice length,
            // p[2] an amount subtracted from every char when positive, and p[3] a left-rotation
            // count. At least four entries are read.
            startIndex = p[0];
            int position = 1;
            init = p[1];
            sliceIndex = p[2];
            numSliceLen = p[3];
            char[] sourceArr = decodedChars;
            if (sourceArr != null) {
                int branch = rotatingIndexB + 99;
                rotatingIndexA = branch % 128;
                char[] tempData;
                int tempLen;
                // The parity of the stepped counter sets whether mapping starts at position 1 or
                // 0; in both branches the mapped array is as long as the source.
                if (branch % 2 != 0) {
                    tempLen = sourceArr.length;
                    tempData = new char[tempLen];
                } else {
                    tempLen = sourceArr.length;
                    tempData = new char[tempLen];
                    position = 0;
                }
                for (; position < tempLen; position++) {
                    char source = sourceArr[position];
                    char decoded;
                    try {
                        Object[] args = {(int) source};
                        Object method = ReflectionCache.lookup(209366210);
                        if (method == null) {
                            int classIndex = ImageFormat.getBitsPerPixel(0) + 1504;
                            char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int nameLength = TextUtils.lastIndexOf("", '0') + 20;
                            byte zero = (byte) 0;
                            method = ReflectionCache.resolve(classIndex, classKey, nameLength, -153151726, false,
                                    decodeString((byte) 51, zero, (byte) zero), new Class[]{int.class});
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    tempData[position] = decoded;
                }
                sourceArr = tempData;
            }
            char[] key = new char[init];
            // Copies init characters from startIndex, so startIndex + init must not exceed the
            // source length.
            System.arraycopy(sourceArr, startIndex, key, 0, init);
            // When bytes are present, each char goes through one of two reflective two-int
            // functions, chosen by whether bs at that position is 1. The previous output char is
            // passed as the second argument, so bs must be at least init long.
            if (bs != null) {
                int branch = rotatingIndexA + 49;
                rotatingIndexB = branch % 128;
                char[] temp;
                if (branch % 2 == 0) {
                    temp = new char[init];
                    idx.index = 1;
                } else {
                    temp = new char[init];
                    idx.index = 0;
                }
                char lastChar = '\0';
                while (true) {
                    int current = idx.index;
                    if (current >= init) {
                        key = temp;
                        break;
                    }
                    char numInput = key[current];
                    char decoded;
                    if (bs[current] == 1) {
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) lastChar;
                            args[0] = (int) numInput;
                            Object method = ReflectionCache.lookup(-1244144078);
                            if (method == null) {
                                int classIndex = 936 - TextUtils.getOffsetAfter("", 0);
                                float length = PointF.length(0.0F, 0.0F);
                                char classKey = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                int nameLength = TextUtils.indexOf("", "", 0) + 17;
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = ReflectionCache.resolve(classIndex, classKey, nameLength, 1332897250, false, "",
                                        parameterTypes);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } else {
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) lastChar;
                            args[0] = (int) numInput;
                            Object method = ReflectionCache.lookup(-1696334617);
                            if (method == null) {
                                int classIndex = TextUtils.getTrimmedLength("") + 1316;
                                char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                float minVolume = AudioTrack.getMinVolume();
                                int nameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                                byte zero = (byte) 0;
                                String name = decodeString((byte) 52, zero, (byte) zero);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = ReflectionCache.resolve(classIndex, classKey, nameLength, 1615218487, false, name,
                                        parameterTypes);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    temp[current] = decoded;
                    // The char just written becomes lastChar, chaining every output char to the
                    // one before it.
                    lastChar = temp[idx.index];
                    // The (idx, idx) call is the only thing that moves idx.index forward in this
                    // loop.
                    try {
                        Object[] arrayOfObject = {
                                idx, idx};
                        Object method = ReflectionCache.lookup(-1914131034);
                        if (method == null) {
                            int classIndex = (byte) KeyEvent.getModifierMetaStateMask() + 1040;
                            char classKey = (char) (-16735000 - Color.rgb(0, 0, 0));
                            int nameLength = 18 - TextUtils.lastIndexOf("", '0');
                            byte zero = (byte) 0;
                            byte zeroAgain = (byte) zero;
                            method = ReflectionCache.resolve(classIndex, classKey, nameLength, 2001540726, false,
                                    decodeString(zero, zeroAgain, (byte) zeroAgain), new Class[]{
                                    Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, arrayOfObject);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
            }
            // Rotates the slice left by numSliceLen. For example, with init 5 and numSliceLen 2,
            // "abcde" becomes "cdeab": the first two chars move to the end and the other three
            // move to the front.
            if (numSliceLen > 0) {
                rotatingIndexB = (rotatingIndexA + 49) % 128;
                char[] temp = new char[init];
                System.arraycopy(key, 0, temp, 0, init);
                System.arraycopy(temp, 0, key, init - numSliceLen, numSliceLen);
                System.arraycopy(temp, numSliceLen, key, 0, init - numSliceLen);
            }
            // Reverses the slice after rotation. Continuing the example, "cdeab" becomes "baedc".
            if (reversed) {
                char[] temp = new char[init];
                int i = 0;
                idx.index = i;
                while (idx.index < init) {
                    temp[idx.index] = key[(init - idx.index - 1)];
                    i = idx.index + 1;
                    idx.index = i;
                }
                key = temp;
            }
            int i = 0;
            // Subtracts p[2] from every char with char wrap, for example 'd' minus 3 gives 'a'. A
            // zero or negative p[2] leaves the chars unchanged.
            if (sliceIndex > 0) {
                idx.index = i;
                while (idx.index < init) {
                    key[idx.index] = (char) (key[idx.index] - p[2]);
                    i = idx.index + 1;
                    idx.index = i;
                }
            }
            out[0] = new String(key);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final List<SymmetricKey> keys(EncryptionAlgorithm algorithm) {
        // The list holds two keys, or four when both KEK keys are set. The KEK encryption and MAC
        // keys come first, then the encryption and MAC keys.
        List<SymmetricKey> keys = new ArrayList<>();

        if (kekEncKey != null) {
            int step = keysIndex + 73;
            keysCursor = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            // Only a complete KEK pair is emitted. A KEK encryption key without a KEK MAC key adds
            // nothing and also leaves keysIndex unchanged.
            if (kekMacKey != null) {
                keys.add(new SymmetricKeyBc(algorithm, kekEncKey));
                keys.add(new SymmetricKeyBc(algorithm, kekMacKey));
                keysIndex = (keysCursor + 3) % 128;
            }
        }

        // The encryption and MAC keys are added on every path that reaches here, after any KEK
        // pair.
        keys.add(new SymmetricKeyBc(algorithm, encryptionKey));
        keys.add(new SymmetricKeyBc(algorithm, macKey));

        return keys;
    }

    /**
     * The unchecked cast to the inferred T makes the compiler treat the throw as unchecked. The
     * method never returns normally, and its return type lets callers write throw
     * rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * {@link Parsable} implementation for PlainAuthenticationKeysetObject.
     */
    public static class Parser implements Parsable<PlainAuthenticationKeysetObject> {

        @Override
        public boolean canParse(SeosTag kotlinTag, SeosTag gkmTag, byte[] keysetData) {
            // Accepts only data whose tag is a keyset tag and whose keyset type byte reads as
            // AUTHENTICATION_KEY.
            return KeyNumber.isKeysetTag(kotlinTag) && KeysetFlags.KeyType.AUTHENTICATION_KEY == KeysetFlags.getKeyType(keysetData);
        }

        @Override
        public PlainAuthenticationKeysetObject parse(SeosTag kotlinTag, SeosTag gkmTag, byte[] keysetData) {
            KeyNumber keyNumber = KeyNumber.fromSeosTag(kotlinTag);
            AuthenticationKeysetFlags keyFlags = AuthenticationKeysetFlags.fromKeysetData(keysetData);
            // Drops the flag bytes so that the algorithm and key bytes start at offset 0.
            byte[] bytes = Arrays.copyOfRange(keysetData, keyFlags.getFlagSize(), keysetData.length);
            EncryptionAlgorithm encryptionAlgorithm = EncryptionAlgorithm.fromKeyData(bytes);
            int keySize = encryptionAlgorithm.keySize();

            // Slots 0 and 1 hold the KEK encryption and MAC keys and slots 2 and 3 the encryption
            // and MAC keys. The KEK slots start as null so they stay null when no static KEK is
            // read.
            byte[][] keys = new byte[4][keySize];
            keys[0] = keys[1] = null;
            int offset = 0;
            // The loop starts at slot 0 when a static KEK is required and at slot 2 otherwise.
            // With keySize 16 and a KEK, bytes 0-15, 16-31, 32-47 and 48-63 fill slots 0 to 3;
            // without one, bytes 0-31 fill slots 2 and 3. copyOfRange pads with zeros past the end
            // of the data.
            for (int i = 4 - (keyFlags.isStaticKekRequired() ? 4 : 2); i < keys.length; i++) {
                keys[i] = Arrays.copyOfRange(bytes, offset, offset + keySize);
                offset += keySize;
            }

            // The constructor then checks the encryption and MAC keys with DataValidator.length
            // against 16 bytes, whatever key size the algorithm reported.
            return new PlainAuthenticationKeysetObject(
                    keyNumber, keyFlags, keys[2], keys[3], keys[0], keys[1]);
        }
    }
}
