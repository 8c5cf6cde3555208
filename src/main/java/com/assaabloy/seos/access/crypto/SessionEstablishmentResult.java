/*
 * Holds the outcome of a secure-session setup: the chosen encryption algorithm, the key derivation
 * result and the send sequence counter. Instances are built once and read through accessors, and
 * sessionCrypto passes the whole object to SessionKeyFactory to build session keys. A static
 * routine, checkEnvironment, probes the platform and a Context through methods and fields found by
 * reflection and cached in ReflectionCache, then returns a four-slot array whose status slot tells
 * the caller which probe fired. The member and class names it needs come from two private
 * byte-table decoders and a CharScrambler-based decrypt helper. Each public instance method also
 * updates the static counters stateB and stateE.
 */
package com.assaabloy.seos.access.crypto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.camera.core.impl.IntMixer;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.securechannel.AkeSessionCrypto;
import com.assaabloy.seos.access.internal.securechannel.SessionKeyFactory;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.encoding.base.CharScrambler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Immutable per instance: the three instance fields are final and set only by the constructor,
 * while all static state is shared across every instance and the static helpers.
 */
public class SessionEstablishmentResult {
    /**
     * Delta table walked by decodeName, which subtracts its entries; it is replaced whenever
     * initNameTable runs.
     */
    private static byte[] nameTable;
    private static int nameTableSeed;
    /**
     * Delta table walked by decodeShort, which adds its entries; it is replaced whenever
     * initShortNameTable runs.
     */
    private static byte[] shortNameTable;
    private static int shortNameTableSeed;
    /**
     * Written by decrypt on entry and on every loop pass as (decryptCounterB + 35) % 128. Because
     * decryptCounterB is assigned only in the static block, this works out to 36 each time.
     */
    private static int decryptCounterA;
    private static int decryptCounterB;
    private final KeyDerivationResult derivationResult;
    private final EncryptionAlgorithm encryptionAlgorithm;
    /**
     * Holds the array that ArrayUtils.copy returned for the constructor argument, not the caller's
     * reference. The accessor hands out another ArrayUtils.copy of it.
     */
    private final byte[] sendSequenceCounter;
    /**
     * stateB and stateE are static counters shared by every instance and by checkEnvironment.
     * Every write after the static block reduces the value with % 128, so both stay in 0..127.
     * Many branches then test the parity of the next value.
     */
    private static int stateB;
    private static int stateE;
    /**
     * Seed for the string decryption. decrypt XORs it with a fixed mask before calling
     * CharScrambler.unscramble, and passes the raw value as the third argument to the reflective
     * character transform.
     */
    private static long scrambleKey;

    static {
        // The tables are set before any static method can run, so decodeShort and decodeName never
        // see the field before initialisation. decryptCounterB = 1 is the only value that field
        // ever takes.
        initShortNameTable();
        decryptCounterA = 0;
        decryptCounterB = 1;
        initNameTable();
        SessionEstablishmentResult.stateE = 0;
        SessionEstablishmentResult.stateB = 1;
        scrambleKey = 1701117050768123356L;
    }

    // Builds a member name from the short lookup table.
    private static String decodeShort(int start, int offset, short count) {
        // Output length is 1 - 3 * count. The shown callers always pass count 0, which gives
        // length 1, so the loop writes one byte and returns before it reads the table at all.
        int length = 1 - count * 3;
        byte[] table = shortNameTable;
        int index = offset + 4;
        // First byte value is 2 * start + 69. For example, start 1 gives 71, written as the only
        // byte when count is 0.
        int value = start * 2 + 69;
        byte[] out = new byte[length];
        int pos;
        // A null table shifts the starting value by the output length. A loaded table keeps it.
        // Both branches start writing at position 0.
        if (table == null) {
            value = length + value;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            index++;
            if (next == length) {
                // new String(byte[], int) is the hibyte constructor. With hibyte 0, each byte b
                // becomes the char (b & 0xff), so no charset is involved.
                return new String(out, 0);
            }
            // Each further byte is the previous value plus the next table entry, a running sum
            // starting at offset + 5, because index is pre-incremented before each read.
            value += table[index];
            pos = next;
        }
    }

    /**
     * Callers must pass a non-null derivationResult. containsKekKeys and kekKeyPair dereference it
     * without a check.
     */
    public SessionEstablishmentResult(final EncryptionAlgorithm encryptionAlgorithm, final KeyDerivationResult derivationResult, final byte[] sendSequenceCounter) {
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.derivationResult = derivationResult;
        this.sendSequenceCounter = ArrayUtils.copy(sendSequenceCounter);
    }

    // Decrypts an encoded string and stores the result in out[0].
    private static void decrypt(String encoded, int offset, Object[] out) {
        try {
            Object chars;
            // A null input skips toCharArray and reaches unscramble as a null array.
            if (encoded != null) {
                int counter = decryptCounterB + 35;
                decryptCounterA = counter % 128;
                if (counter % 2 != 0) {
                    chars = encoded.toCharArray();
                    int trap = 18 / 0;
                } else {
                    chars = encoded.toCharArray();
                }
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            CharScrambler scrambler = new CharScrambler();
            // The key passed on is scrambleKey XORed with a fixed mask, not scrambleKey itself.
            // The offset argument comes straight from the caller; every shown caller computes it
            // as 0 from a platform call.
            char[] buffer = CharScrambler.unscramble(scrambleKey ^ 0x2f67504ca03ab13aL, input, offset);
            // Decoding starts at position 4 because chars 0..3 of the buffer are the key block
            // that position % 4 cycles through. They are also dropped from the final string.
            scrambler.position = 4;
            while (true) {
                int position = scrambler.position;
                // The loop ends only when scrambler.position reaches buffer.length. Nothing inside
                // the loop changes position except the second reflective call, so that call must
                // advance it or the loop never finishes.
                if (position >= buffer.length) {
                    break;
                }
                decryptCounterA = (decryptCounterB + 35) % 128;
                // index is the position within the decoded text (position minus the 4-char
                // header). For example, position 4 gives index 0 and key char buffer[0], and
                // position 9 gives index 5 and key char buffer[1].
                int index = scrambler.index = position - 4;
                long mixed = buffer[position] ^ buffer[position % 4];
                long indexValue = index;
                long key = scrambleKey;
                Throwable failure;
                invokeFailed: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = indexValue;
                        args[0] = mixed;
                        // The Method is looked up in ReflectionCache by a fixed id first. It is
                        // resolved and built only on a miss, so the name decoding below runs once
                        // per cache entry at most.
                        Object method = ReflectionCache.lookup(195927721);
                        if (method == null) {
                            // These platform calls return fixed values here.
                            // View.getDefaultSize(0, 0) returns 0 and Color.argb(0, 0, 0, 0) is 0,
                            // so methodId is 2113 and methodKey is 17871. The static fading-edge
                            // length is small enough that >> 16 yields 0, giving nameLength 20.
                            int methodId = 2113 - View.getDefaultSize(0, 0);
                            char methodKey = (char) (17871 - Color.argb(0, 0, 0, 0));
                            int nameLength = 20 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            byte one = (byte) 1;
                            byte minusOne = (byte) -one;
                            String name = decodeShort(one, minusOne, (byte) (minusOne + 1));
                            // The resolved method must take three long parameters, matching the
                            // boxed Long, Long, Long arguments built above. A mismatch would make
                            // invoke throw IllegalArgumentException.
                            Class<?>[] types = new Class<?>[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = ReflectionCache.resolve(methodId, methodKey, nameLength, -251124359, false, name, types);
                        }
                        // invoke is called with a null receiver, so the target must be static. Its
                        // return value is unboxed as Character and replaces the char in place.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invokeFailed;
                    }
                    buffer[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        // The same scrambler object is passed as both arguments. The method sees
                        // it through Object-typed parameters and is the only shown code that moves
                        // scrambler.position forward.
                        args[1] = scrambler;
                        args[0] = scrambler;
                        Object method = ReflectionCache.lookup(356891299);
                        if (method == null) {
                            int methodId = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1714;
                            char methodKey = (char) (24383 - TextUtils.getTrimmedLength(""));
                            int nameLength = 19 - TextUtils.lastIndexOf("", '0');
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            method = ReflectionCache.resolve(methodId, methodKey, nameLength, -270532237, false,
                                    decodeShort(zero, minusOne, (byte) (minusOne + 1)),
                                    new Class<?>[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Failures from invoke usually arrive as InvocationTargetException. Throwing its
                // cause surfaces the real error, and a failure without a cause is rethrown as is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result drops the four key chars. A buffer of length 4 yields an empty string; a
            // shorter one makes this String constructor throw.
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave this method without a throws clause, keeping
            // their original type.
            throw rethrow(thrown);
        }
    }

    // Returns {hash, seed, null, status}; status differs from seed when a check trips.
    public static Object[] checkEnvironment(Context context, int seed, int flags, int salt) {
        // Five outcomes are possible. A null context returns at once with status equal to seed. A
        // set bit on a reflected field flips bit 0 of status. An SDK 30 device whose property set
        // holds one of two static values returns status equal to seed. A successful value match
        // returns seed XOR 0xa. Otherwise the fallback returns status equal to seed. Each path
        // computes its own hash from seed and salt.
        try {
            int counter = SessionEstablishmentResult.stateB;
            // (c & 0x4b) + (c | 0x4b) equals c + 0x4b, because and plus or is the same as a sum.
            // So a stateB of 1 gives stateE = 76.
            int state = ((counter & 0x4b) + (counter | 0x4b)) % 128;
            SessionEstablishmentResult.stateE = state;
            if (context == null) {
                SessionEstablishmentResult.stateB = (state + 9) % 128;
                Object[] result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] seedOut = (int[]) (result[1] = new int[1]);
                int[] statusOut = (int[]) (result[3] = new int[1]);
                seedOut[0] = seed;
                statusOut[0] = seed;
                result[2] = null;
                // The mix below is plain int arithmetic that wraps on overflow, so the hash
                // depends only on seed and salt. Several steps are identities: -(-x) and ~~x are
                // x; (a ^ b) + ((a & b) << 1), (a & b) + (a | b) and ((a | b) << 1) - (a ^ b) are
                // a + b.
                int step4 = ~(0xdc3f2302 | seed);
                int notSeed = ~seed;
                int step6 = (~(0xdffffbc7 | seed) | ~(0xfc3f273a | notSeed) | ~(0x23d0fcfd | notSeed)) * 140
                        + ((step4 | ~(0x3d0f8c5 | seed)) * 140 + ((0x3c0d8c5 | step4) * -280 - 1011823909));
                int step7 = step6 * -565;
                int step8 = ~(0xffffffff ^ step6 | step6);
                int step9 = ~(0xffffffff ^ seed | seed);
                int step10 = -(-((step8 & step9 | step8 ^ step9) * -566));
                int step11 = (step7 ^ step10) + ((step7 & step10) << 1);
                int step12 = ~~step6 * 566;
                int step13 = (step11 & step12) + (step12 | step11);
                int step14 = ~step6;
                int step15 = step14 | 0xffffffff ^ step14;
                int step16 = -(-(~(step15 & seed | step15 ^ seed) * 566));
                int step17 = (step13 & step16) + (step16 | step13);
                int step18 = step17 * 69;
                int step19 = salt * -67;
                int step20 = (step18 ^ step19) + ((step18 & step19) << 1);
                int step21 = ~step17;
                int step22 = ~salt;
                int step23 = step22 & step21 | step21 ^ step22;
                int step24 = ~seed;
                int step25 = ~(step23 & step24 | step23 ^ step24);
                int step26 = ~(step17 & salt | step17 ^ salt);
                int step27 = (~(seed & salt | salt ^ seed) | (step26 & step25 | step25 ^ step26)) * -68;
                int step28 = (step20 ^ step27) + ((step27 & step20) << 1);
                int step29 = ~(step21 | step24 | salt) * -68;
                int step30 = (step28 ^ step29) + ((step29 & step28) << 1);
                int step31 = ~salt;
                int step32 = ~(step31 & notSeed | step31 ^ notSeed);
                int step33 = -(-((step32 & step21 | step21 ^ step32) * 68));
                int step34 = (step30 & step33) + (step33 | step30);
                // Lines from here to the hash store apply x ^= x << 13, x ^= x >>> 17, x ^= x <<
                // 5. (a | b) & ~(a & b) and ~a & b | ~b & a are both a ^ b.
                int step35 = step34 << 13 ^ step34;
                int step36 = step35 >>> 17;
                int step37 = (step35 | step36) & ~(step35 & step36);
                int step38 = step37 << 5;
                hashOut[0] = ~step37 & step38 | ~step38 & step37;
                // (state & 0xf) + (state | 0xf) is state + 15, so stateE 76 leaves stateB at 91.
                SessionEstablishmentResult.stateB = ((state & 0xf) + (state | 0xf)) % 128;
                return result;
            }
            counter += 11;
            SessionEstablishmentResult.stateE = counter % 128;
            Object reflected;
            try {
                // convertQuartSecToDecDegrees(0) is 0.0, so the sign test yields classOffset 0.
                // The same holds for PointF.length(0, 0), TextUtils.indexOf("", "") and
                // Color.red(0) below, so every decrypt call here uses offset 0.
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int classOffset = quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1;
                Object[] className = new Object[1];
                decrypt("", classOffset, className);
                Class<?> reflectedClass = Class.forName((String) className[0]);
                float length = PointF.length(0.0F, 0.0F);
                int methodOffset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                Object[] methodName = new Object[1];
                decrypt("", methodOffset, methodName);
                // Invokes a no-argument public method found by name on the decrypted class, using
                // context as the receiver. The result is the object whose int field is tested
                // next.
                reflected = reflectedClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                // Only this step is wrapped, so that an InvocationTargetException from the
                // reflective call surfaces as its cause.
                throw thrown;
            }
            int nameOffset = TextUtils.indexOf("", "");
            Object[] className = new Object[1];
            decrypt("", nameOffset, className);
            Class<?> fieldOwner = Class.forName((String) className[0]);
            int fieldOffset = Color.red(0);
            Object[] fieldName = new Object[1];
            decrypt("", fieldOffset, fieldName);
            Object[] result;
            // Reads a public int field, named by decrypt, from the reflected object and tests the
            // bit with value 2. A set bit takes the branch that alters status.
            if ((fieldOwner.getField((String) fieldName[0]).getInt(reflected) & 2) != 0) {
                int counter2 = SessionEstablishmentResult.stateB;
                // (c ^ 0x5f) + ((c & 0x5f) << 1) is c + 95.
                SessionEstablishmentResult.stateE = ((counter2 ^ 0x5f) + ((counter2 & 0x5f) << 1)) % 128;
                int notSeed = ~seed;
                result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] seedOut = (int[]) (result[1] = new int[1]);
                int[] statusOut = (int[]) (result[3] = new int[1]);
                seedOut[0] = seed;
                // seed & ~1 | ~seed & 1 is seed with bit 0 flipped. For example, seed 6 gives
                // status 7, which the check after this branch treats as a reason to return.
                statusOut[0] = seed & ~1 | notSeed & 1;
                result[2] = null;
                int step5 = (~(0x12ff9b90 | seed) | 0xcd000027 | ~(0x32ef7fc8 | seed)) * 623
                        + ((notSeed | 0x12ef1b80) * -623 + (~(0x32ffffd8 | seed) * 623 + 1356034510));
                int step6 = step5 * 367 + 5872;
                int step7 = -(-((step5 ^ 0x10 | step5 & 0x10) * -366));
                int step8 = ((step6 | step7) << 1) - (step6 ^ step7);
                int step9 = ~step5;
                int step10 = (~(step9 ^ seed | step9 & seed) | 0x10) * -366;
                int step11 = ((step8 | step10) << 1) - (step10 ^ step8);
                int step12 = ~(step5 | 0xffffffef);
                int step13 = step9 & 0x10 | step9 ^ 0x10;
                int step14 = ~(step13 & seed | step13 ^ seed);
                int step15 = (step12 & step14 | step12 ^ step14) * 366;
                int step16 = (step11 ^ step15) + ((step11 & step15) << 1);
                int step17 = ((salt | step16) << 1) - (step16 ^ salt);
                int step18 = step17 << 13;
                int step19 = (step17 | step18) & ~(step17 & step18);
                int step20 = step19 ^ step19 >>> 17;
                int step21 = step20 << 5;
                hashOut[0] = ~step20 & step21 | ~step21 & step20;
            } else {
                result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] seedOut = (int[]) (result[1] = new int[1]);
                int[] statusOut = (int[]) (result[3] = new int[1]);
                seedOut[0] = seed;
                statusOut[0] = seed;
                result[2] = null;
                int notSeed = ~seed;
                int step5 = (~(notSeed | 0x1fef73f7) | (~(0xf1928d8f | seed) | 0x7040)) * 164
                        + ((0x118271c7 | seed) * 164 + ((~(0xe6d7270 | notSeed) | 0x118271c7) * -328 + 425949171));
                // (x << 1) - x is x under wrapping arithmetic, so step6 equals step5.
                int step6 = (step5 << 1) - step5;
                int step7 = step6 * -495;
                int step8 = salt * -495;
                int step9 = ~step6;
                int step10 = ~salt;
                int step11 = ~(step9 ^ step10 | step10 & step9);
                int step12 = ~(step9 ^ seed | step9 & seed);
                int step13 = (step11 ^ step12 | step12 & step11) * 992 + (((step7 | step8) << 1) - (step7 ^ step8));
                int step14 = ~salt;
                int step15 = ~(step14 & step9 | step9 ^ step14);
                int step16 = ~(step9 & seed | step9 ^ seed);
                int step17 = step16 & step15 | step15 ^ step16;
                int step18 = step6 | ~seed;
                int step19 = ~(step18 & salt | step18 ^ salt);
                int step20 = -(-((step17 & step19 | step17 ^ step19) * -496));
                int step21 = ((step13 | step20) << 1) - (step20 ^ step13);
                int step22 = -(-((salt ^ seed | salt & seed) * 496));
                int step23 = (step21 & step22) + (step22 | step21);
                int step24 = step23 << 13 ^ step23;
                int step25 = step24 >>> 17;
                int step26 = (step24 | step25) & ~(step24 & step25);
                hashOut[0] = step26 ^ step26 << 5;
            }
            // Only the reflected-field branch can change status so far. Any status other than seed
            // returns here and skips the remaining probes.
            if (((int[]) result[3])[0] != seed) {
                return result;
            }
            Set<?> values;
            try {
                // Resolves a static no-argument method, named by decodeName, whose result must be
                // castable to Set. The set is then probed for up to two static field values.
                Object method = ReflectionCache.lookup(-368062102);
                if (method == null) {
                    int methodId = 1851 - (android.os.Process.myTid() >> 22);
                    char methodKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 25163);
                    int nameLength = 19 - TextUtils.indexOf("", "", 0);
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    Object[] name = new Object[1];
                    decodeName(zero, one, (byte) (one - 1), name);
                    method = ReflectionCache.resolve(methodId, methodKey, nameLength, 279603898, false, (String) name[0], new Class<?>[0]);
                }
                values = (Set<?>) ((Method) method).invoke(null, (Object[]) null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // The resolve call passes null parameter types, which requests a field. The cached
            // object is cast to Field and read with get(null), so it must be static.
            Object field = ReflectionCache.lookup(-1518845680);
            if (field == null) {
                int fieldId = 1851 - View.MeasureSpec.getMode(0);
                char fieldKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 25163);
                long threadTime = SystemClock.currentThreadTimeMillis();
                // currentThreadTimeMillis is not below -1, so the sign term is 0 or 1 and
                // nameLength is 18 or 19.
                int nameLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 18;
                byte zero = (byte) 0;
                byte two = (byte) (zero + 2);
                Object[] name = new Object[1];
                decodeName(zero, two, (byte) (two - 2), name);
                field = ReflectionCache.resolve(fieldId, fieldKey, nameLength, 1608383168, false, (String) name[0], null);
            }
            // This block is left early, skipping the SDK check, only when the set holds neither
            // the first nor the second static value. If it holds either, control reaches the
            // SDK_INT test.
            propertyCheck: {
                if (!values.contains(((Field) field).get(null))) {
                    // The parity of stateB + 85 chooses which of the two branches below reads the
                    // second field.
                    int counter3 = SessionEstablishmentResult.stateB + 85;
                    SessionEstablishmentResult.stateE = counter3 % 128;
                    if (counter3 % 2 != 0) {
                        Object otherField = ReflectionCache.lookup(-1517922159);
                        if (otherField == null) {
                            int fieldId = 1851 - TextUtils.getTrimmedLength("");
                            char fieldKey = (char) (25163 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            int nameLength = AndroidCharacter.getMirror('0') - 29;
                            byte zero = (byte) 0;
                            byte three = (byte) (zero + 3);
                            Object[] name = new Object[1];
                            decodeName(zero, three, (byte) (three - 3), name);
                            otherField = ReflectionCache.resolve(fieldId, fieldKey, nameLength, 1596187457, false, (String) name[0], null);
                        }
                        boolean contains = values.contains(((Field) otherField).get(null));
                        int trap = 82 / 0;
                        if (!contains) {
                            break propertyCheck;
                        }
                    } else {
                        Object otherField = ReflectionCache.lookup(-1517922159);
                        if (otherField == null) {
                            int fieldId = 1851 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            char fieldKey = (char) (MotionEvent.axisFromString("") + 25164);
                            float maxVolume = AudioTrack.getMaxVolume();
                            // getMaxVolume is positive, so the sign term is 1 and nameLength is
                            // 19, matching the other branch's computation.
                            int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                            byte zero = (byte) 0;
                            byte three = (byte) (zero + 3);
                            Object[] name = new Object[1];
                            decodeName(zero, three, (byte) (three - 3), name);
                            otherField = ReflectionCache.resolve(fieldId, fieldKey, nameLength, 1596187457, false, (String) name[0], null);
                        }
                        if (!values.contains(((Field) otherField).get(null))) {
                            break propertyCheck;
                        }
                    }
                }
                // On API level 30, a matching property set returns immediately with status equal
                // to seed. On any other level, control falls through to the flags test.
                if (Build.VERSION.SDK_INT == 30) {
                    SessionEstablishmentResult.stateB = (SessionEstablishmentResult.stateE + 97) % 128;
                    Object[] sdkResult = new Object[4];
                    int[] hashOut = (int[]) (sdkResult[0] = new int[1]);
                    int[] seedOut = (int[]) (sdkResult[1] = new int[1]);
                    int[] statusOut = (int[]) (sdkResult[3] = new int[1]);
                    seedOut[0] = seed;
                    statusOut[0] = seed;
                    sdkResult[2] = null;
                    // IntMixer.mix combines the masked seed with fixed operands. Its result plus
                    // salt then goes through the same three shift-XOR rounds as the other paths.
                    int step4 = -(-IntMixer.mix(~(seed | 0xebff7df9), -1504,
                            (~(0xebef7961 | seed) | 0x100498) * 1504 + 1329693351, 1922262160));
                    int step5 = (salt ^ step4) + ((step4 & salt) << 1);
                    int step6 = step5 << 13;
                    int step7 = step6 & ~step5 | ~step6 & step5;
                    int step8 = step7 >>> 17;
                    int step9 = (step7 | step8) & ~(step7 & step8);
                    int step10 = step9 << 5;
                    hashOut[0] = (step9 | step10) & ~(step9 & step10);
                    return sdkResult;
                }
            }
            // Flag bit 0x20 skips the whole value-match probe and sends control to the fallback
            // result.
            if ((flags & 0x20) == 0) {
                int counter3 = SessionEstablishmentResult.stateB;
                SessionEstablishmentResult.stateE = ((counter3 ^ 0xf) + ((counter3 & 0xf) << 1)) % 128;
                boolean matched;
                checkDone: {
                    notMatched: {
                        checkFailed: {
                            newerCheck: {
                                try {
                                    // Levels above 33 take the newerCheck variant, which reads a
                                    // long. Level 33 and below compare a string value to an
                                    // expected decrypted string.
                                    if (Build.VERSION.SDK_INT > 33) {
                                        break newerCheck;
                                    }
                                    float length = PointF.length(0.0F, 0.0F);
                                    int keyOffset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                                    Object[] keyName = new Object[1];
                                    decrypt("", keyOffset, keyName);
                                    String key = (String) keyName[0];
                                    Object value;
                                    try {
                                        Object[] args = {key};
                                        // The resolved method takes one String and returns an
                                        // Object. equals is called on that result, so a null
                                        // return ends in the catch block and counts as no match.
                                        Object method = ReflectionCache.lookup(1126506292);
                                        if (method == null) {
                                            int methodId = 2055 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                            char methodKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                            int nameLength = TextUtils.indexOf("", '0', 0, 0) + 21;
                                            byte zero = (byte) 0;
                                            byte same = (byte) zero;
                                            Object[] name = new Object[1];
                                            decodeName(zero, same, (byte) same, name);
                                            method = ReflectionCache.resolve(methodId, methodKey, nameLength, -1182751516, false, (String) name[0],
                                                    new Class<?>[]{String.class});
                                        }
                                        value = ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    // getZoomControlsTimeout is positive, so the sign term is 1
                                    // and the offset is 1 - 1 = 0.
                                    int expectedOffset = -(-(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)) - 1;
                                    Object[] expected = new Object[1];
                                    decrypt("", expectedOffset, expected);
                                    matched = value.equals((String) expected[0]);
                                } catch (Exception ex) {
                                    break checkFailed;
                                }
                                int counter4 = SessionEstablishmentResult.stateB;
                                // ((c | 0xb) << 1) - (c ^ 0xb) is c + 11.
                                SessionEstablishmentResult.stateE = (((counter4 | 0xb) << 1) - (counter4 ^ 0xb)) % 128;
                                break checkDone;
                            }
                            int counter5 = SessionEstablishmentResult.stateB;
                            SessionEstablishmentResult.stateE = (((counter5 | 0x1f) << 1) - (counter5 ^ 0x1f)) % 128;
                            try {
                                // getEdgeSlop is small, so shifting it right by 16 gives offset 0.
                                int keyOffset = ViewConfiguration.getEdgeSlop() >> 16;
                                Object[] keyName = new Object[1];
                                decrypt("", keyOffset, keyName);
                                String key = (String) keyName[0];
                                long longValue;
                                try {
                                    Object[] args = {key};
                                    Object method = ReflectionCache.lookup(-906032258);
                                    if (method == null) {
                                        int methodId = 1831 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        char methodKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                                - 1);
                                        int nameLength = Color.green(0) + 20;
                                        byte zero = (byte) 0;
                                        byte same = (byte) zero;
                                        Object[] name = new Object[1];
                                        decodeName(zero, same, (byte) same, name);
                                        method = ReflectionCache.resolve(methodId, methodKey, nameLength, 861581486, false, (String) name[0],
                                                new Class<?>[]{String.class});
                                    }
                                    // The resolved method must return a Long. A null result fails
                                    // the unboxing with NullPointerException, which the catch
                                    // below turns into no match.
                                    longValue = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                long constA = 906668046;
                                long constB = -783;
                                long allOnes = -1;
                                long notConstA = constA ^ allOnes;
                                // seed widens to long with sign extension before the XOR, so this
                                // is ~(long) seed.
                                long notSeedLong = seed ^ allOnes;
                                long mixed = 783 * ((longValue | notSeedLong) ^ allOnes | notConstA) + (constB * ((notConstA | notSeedLong | longValue) ^ allOnes)
                                        + ((longValue ^ allOnes) * constB + (-782 * longValue + 784 * constA))) + 54978290;
                                int notSeed = ~seed;
                                int high = (int) (mixed >> 32) & (~(0xdb8d80b4 | notSeed) | 0x4402900) * 859 + ((~(0x3137d65f | notSeed)
                                        | ~(0xdfcda9b4 | seed)) * 859 + ((0x3137d65f | seed) * -859 + 802522566));
                                int step7 = ~(notSeed | 0x58d7b357);
                                int low = (int) mixed & (0xa6000800 | step7) * 84 + ((~(0xa7284ca8 | seed) | 0x517df6fe | step7)
                                        * -84 + ((~(0xae820901 | notSeed) | 0x5055b256 | ~(0xa7284ca8 | notSeed)
                                        | ~(0x59fff7ff | seed)) * -84 - 1905160647));
                                // high & low | high ^ low is high | low. The probe counts as
                                // matched only when that union is exactly 1, and any other value
                                // goes to notMatched.
                                if ((high & low | high ^ low) != 1) {
                                    break notMatched;
                                }
                            } catch (Exception ex) {
                                break checkFailed;
                            }
                            int counter6 = SessionEstablishmentResult.stateB;
                            // (c & 0x47) + (c | 0x47) is c + 71.
                            SessionEstablishmentResult.stateE = ((counter6 & 0x47) + (counter6 | 0x47)) % 128;
                            matched = true;
                            break checkDone;
                        }
                    }
                    // Reached from both checkFailed and notMatched, so exceptions and mismatches
                    // give the same result.
                    matched = false;
                }
                if (matched) {
                    int counter4 = SessionEstablishmentResult.stateB;
                    SessionEstablishmentResult.stateE = (((counter4 | 5) << 1) - (counter4 ^ 5)) % 128;
                    Object[] matchResult = new Object[4];
                    int[] hashOut = (int[]) (matchResult[0] = new int[1]);
                    int[] seedOut = (int[]) (matchResult[1] = new int[1]);
                    int[] statusOut = (int[]) (matchResult[3] = new int[1]);
                    seedOut[0] = seed;
                    // ~(seed & 0xa) & (seed | 0xa) is seed ^ 0xa. For example, seed 0 gives status
                    // 10 and seed 10 gives status 0.
                    statusOut[0] = ~(seed & 0xa) & (seed | 0xa);
                    matchResult[2] = null;
                    int step4 = (~(0xd166511 | seed) | 0xd2e992a6 | ~(seed | 0x2d064949)) * 623
                            + ((~seed | 0xd064101) * -623 + (~(0x2d166d59 | seed) * 623 - 1950600276)) + 16 + salt;
                    int step5 = step4 << 13;
                    int step6 = (step4 | step5) & ~(step4 & step5);
                    int step7 = step6 ^ step6 >>> 17;
                    hashOut[0] = step7 ^ step7 << 5;
                    return matchResult;
                }
            }
            // The fallback keeps status equal to seed, the same as the null-context and SDK 30
            // paths. Only the hash differs between them.
            Object[] fallbackResult = new Object[4];
            int[] hashOut = (int[]) (fallbackResult[0] = new int[1]);
            int[] seedOut = (int[]) (fallbackResult[1] = new int[1]);
            int[] statusOut = (int[]) (fallbackResult[3] = new int[1]);
            seedOut[0] = seed;
            statusOut[0] = seed;
            fallbackResult[2] = null;
            int notSeed = ~seed;
            int step5 = (~(0x24e9ff9c | seed) | 0xdb040003 | ~(0xfb17e4fb | notSeed)) * 369
                    + ((~(0xdb160063 | notSeed) | 0xfb05e49b) * -369 + ((0xffedff9f | notSeed) * -369 + 683136894));
            int step6 = ~step5;
            int step7 = ~(step6 | 0xffffffff ^ step6);
            int step8 = ~seed;
            int step9 = ~(step5 | seed);
            int step10 = (step8 & step9 | step8 ^ step9) * -1324 + ((step7 & notSeed | notSeed ^ step7) * 1324 + step5 * -661);
            int step11 = ~(0xffffffff ^ step5 | step5);
            int step12 = ~~step5;
            int step13 = (step12 & step11 | step11 ^ step12) * 662;
            int step14 = (step10 & step13) + (step13 | step10);
            int step15 = step14 * -523;
            int step16 = -(-(salt * 263));
            int step17 = (step15 ^ step16) + ((step15 & step16) << 1);
            int step18 = ~step14;
            int step19 = step18 & salt | step18 ^ salt;
            int step20 = ~step19;
            int step21 = ~salt;
            int step22 = step21 | step14;
            int step23 = ~step22;
            int step24 = step20 & step23 | step20 ^ step23;
            int step25 = ~salt;
            int step26 = ~(seed | step25);
            int step27 = -(-((step26 & step24 | step24 ^ step26) * 262));
            int step28 = ((step17 | step27) << 1) - (step27 ^ step17);
            int step29 = -(-(~step22 * -786));
            int step30 = ((step28 | step29) << 1) - (step29 ^ step28);
            int step31 = ~(step25 | notSeed);
            int step32 = ~step19;
            int step33 = step31 & step32 | step31 ^ step32;
            int step34 = ~(step21 | step14);
            int step35 = (step33 & step34 | step33 ^ step34) * 262;
            int step36 = (step30 & step35) + (step35 | step30);
            int step37 = step36 << 13;
            int step38 = (step37 | step36) & ~(step36 & step37);
            int step39 = step38 ^ step38 >>> 17;
            hashOut[0] = step39 ^ step39 << 5;
            int counter7 = SessionEstablishmentResult.stateB;
            // (c ^ 0x13) + ((c & 0x13) << 1) is c + 19. Its parity decides the branch below.
            int finalCounter = (counter7 ^ 0x13) + ((counter7 & 0x13) << 1);
            SessionEstablishmentResult.stateE = finalCounter % 128;
            if (finalCounter % 2 != 0) {
                throw null;
            }
            return fallbackResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a member name from the main lookup table and stores it in out[0].
    private static void decodeName(short start, int offset, int count, Object[] out) {
        // Output length is 1 - 2 * count. Every shown caller passes count 0, so last is 0 and the
        // method returns after writing one byte, without reading the table.
        byte[] table = nameTable;
        int doubled = count * 2;
        int index = 4 - start * 2;
        // The first byte is offset + 97. With a null table it becomes index minus that value
        // instead, and reading starts one entry later.
        int value = offset + 97;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int pos;
        if (table == null) {
            pos = 0;
            value = index + -value;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            pos++;
            // Each further byte is the previous value minus the next table entry, the mirror of
            // decodeShort's running sum.
            value += -delta;
            index++;
        }
    }

    /**
     * Public, and it replaces the table and its seed for all later decodeName calls. Calling it
     * again after start-up changes the names that later resolves decode.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 247;
    }

    /**
     * Public counterpart for the table used by decodeShort, with the same effect on later
     * decodeShort calls.
     */
    public static void initShortNameTable() {
        shortNameTable = new byte[]{};
        shortNameTableSeed = 230;
    }

    /**
     * The result depends only on whether the derivation result has a KEK encryption key; the MAC
     * key is not checked here. kekKeyPair relies on this test.
     */
    public boolean containsKekKeys() {
        // (stateB + 71) % 128 is written to stateE before the test, so each call advances the
        // shared counters even when it returns false.
        SessionEstablishmentResult.stateE = (SessionEstablishmentResult.stateB + 71) % 128;
        if (this.derivationResult.kekEncryptionKey() != null) {
            final int n = SessionEstablishmentResult.stateE + 35;
            SessionEstablishmentResult.stateB = n % 128;
            if (n % 2 == 0) {
                int trap = 85 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the stored reference as is. Only the send sequence counter goes through
     * ArrayUtils.copy.
     */
    public KeyDerivationResult derivationResult() {
        final int n = SessionEstablishmentResult.stateE = (SessionEstablishmentResult.stateB + 39) % 128;
        final KeyDerivationResult derivationResult = this.derivationResult;
        final int next = n + 57;
        SessionEstablishmentResult.stateB = next % 128;
        if (next % 2 == 0) {
            int trap = 67 / 0;
        }
        return derivationResult;
    }

    public EncryptionAlgorithm encryptionAlgorithm() {
        final int n = SessionEstablishmentResult.stateE + 125;
        SessionEstablishmentResult.stateB = n % 128;
        final int parity = n % 2;
        final EncryptionAlgorithm encryptionAlgorithm = this.encryptionAlgorithm;
        if (parity == 0) {
            int trap = 64 / 0;
        }
        return encryptionAlgorithm;
    }

    /**
     * Returns null when containsKekKeys is false. Otherwise it builds a new SymmetricKeyPair from
     * the KEK encryption and MAC keys on each call.
     */
    public SymmetricKeyPair kekKeyPair() {
        final int n = SessionEstablishmentResult.stateE + 25;
        SessionEstablishmentResult.stateB = n % 128;
        if (n % 2 == 0) {
            this.containsKekKeys();
            throw null;
        }
        if (!this.containsKekKeys()) {
            SessionEstablishmentResult.stateB = (SessionEstablishmentResult.stateE + 79) % 128;
            return null;
        }
        return new SymmetricKeyPair(this.derivationResult.kekEncryptionKey(), this.derivationResult.kekMacKey());
    }

    /**
     * Passes the stored array through ArrayUtils.copy before returning it, so the caller never
     * gets the field reference. stateB is advanced twice, first from stateE + 13 and then from
     * stateE + 33.
     */
    public byte[] sendSequenceCounter() {
        final int n = SessionEstablishmentResult.stateE + 13;
        SessionEstablishmentResult.stateB = n % 128;
        final int parity = n % 2;
        final byte[] sendSequenceCounter = this.sendSequenceCounter;
        byte[] copy;
        if (parity == 0) {
            copy = ArrayUtils.copy(sendSequenceCounter);
            int trap = 98 / 0;
        } else {
            copy = ArrayUtils.copy(sendSequenceCounter);
        }
        final int next = SessionEstablishmentResult.stateE + 33;
        SessionEstablishmentResult.stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return copy;
    }

    /**
     * Key creation is delegated to SessionKeyFactory, which receives this whole result and can
     * read the algorithm, derivation result and counter through these accessors.
     */
    public AkeSessionCrypto sessionCrypto() {
        final int n = SessionEstablishmentResult.stateB + 1;
        SessionEstablishmentResult.stateE = n % 128;
        if (n % 2 != 0) {
            SessionKeyFactory.createSessionKeys(this);
            throw null;
        }
        return SessionKeyFactory.createSessionKeys(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
