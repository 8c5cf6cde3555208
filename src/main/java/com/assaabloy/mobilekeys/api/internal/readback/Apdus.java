/*
 * Holds a session id and a list of APDU strings, and also provides a static routine that probes
 * the running app and returns a four-slot result. The list is bound by Gson to the JSON key
 * "apdus". resolveReadbackState resolves classes, methods and fields by reflection. Their names
 * come from decryptStringInto, decodeConstantA and decodeConstantB, and resolved members are kept
 * in ReflectionCache. Every return path of that routine builds the same layout: slot 0 a hash,
 * slot 1 the seed, slot 2 null, slot 3 a status. The static counters stateB and stateD are stepped
 * by most methods, including both getters, and the static initializer must set up the key tables
 * before any decoding runs.
 */
package com.assaabloy.mobilekeys.api.internal.readback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.obfuscation.cipher.CharScrambler;
import com.google.gson.annotations.SerializedName;

import androidx.camera.core.impl.b_2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * Session id and the list of APDUs to read back.
 */
public class Apdus {

    /**
     * Fixed 64-bit key assigned in the static block. decryptStringInto XORs it with a constant for
     * CharScrambler.decode and passes it unchanged to each per-character reflective call.
     */
    private static long xorKey;
    /**
     * Byte table read by decodeConstantA and replaced whenever initDecodeA runs.
     */
    private static byte[] keyBytesA;
    private static int keyOffsetA;
    /**
     * Byte table read by decodeConstantB and replaced whenever initDecodeB runs.
     */
    private static byte[] keyBytesB;
    private static int keyOffsetB;
    /**
     * Rewritten from decryptStep on each decryptStringInto call and on each loop pass; decryptStep
     * itself is set only in the static block.
     */
    private static int decryptState;
    private static int decryptStep;
    /**
     * stateD and stateB are each recomputed from the other modulo 128, so from their starting
     * values 0 and 1 they stay in 0..127.
     */
    private static int stateD;
    private static int stateB;

    /**
     * Gson reads and writes this field under the JSON key "apdus" instead of the field name.
     */
    @SerializedName("apdus")
    private final List<String> readbackApdus;
    /**
     * Has no annotation, so Gson maps it under its own field name.
     */
    private final String sessionId;

    /**
     * Returns Object[4] in the layout described above. Slot 3 equals the seed except on two paths:
     * seed ^ 1 when the reflected int field has bit value 2 set, and seed ^ 0xa when the later
     * property check succeeds. A caller can therefore tell these outcomes apart by comparing slot
     * 3 with slot 1.
     */
    public static Object[] resolveReadbackState(Context context, int seed, int flags, int salt) {
        try {
            // A null context needs no reflection, so this path returns at once with the status
            // equal to the seed.
            if (context == null) {
                Object[] result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] seedOut = (int[]) (result[1] = new int[1]);
                int[] statusOut = (int[]) (result[3] = new int[1]);
                seedOut[0] = seed;
                statusOut[0] = seed;
                result[2] = null;
                int notSeed = ~seed;
                // Several masks of the seed and its complement are combined with constants, and
                // b_2.B receives them together with the salt. Only its result feeds the hash.
                int mixed = b_2.B(~(0x17c2f302 | notSeed) | 0xc84d28c5, 68,
                        ~(0xe87d2cfd | notSeed) * -68
                        + ((~(seed | 0xe83d0cfd) | (~(0xdfcffbc7 | notSeed) | 0x402000)) * -68 + 993631339), salt);
                // xorshift of the mixed value into the result slot
                int shifted = mixed ^ mixed << 13;
                int shiftedAgain = shifted ^ shifted >>> 17;
                // Final xorshift step. For mixed = 1: shifted = 1 ^ 8192 = 8193, shiftedAgain =
                // 8193 ^ 0 = 8193, and the hash is 8193 ^ 262176 = 270369.
                hashOut[0] = shiftedAgain ^ shiftedAgain << 5;
                return result;
            }
            // Steps the shared counter before any reflection runs.
            stateB = (stateD + 45) % 128;
            Object target;
            try {
                // The runtime value shifted right by 8 becomes the shift argument of
                // decryptStringInto, so the decoded class name depends on it.
                int windowTouchSlop = ViewConfiguration.getWindowTouchSlop() >> 8;
                Object[] className = new Object[1];
                decryptStringInto("",
                        windowTouchSlop, className);
                // The decoded text is interned and loaded as a class through Class.forName.
                Class<?> targetClass = Class.forName(((String) className[0]).intern());
                int tapTimeout = ViewConfiguration.getTapTimeout() >> 16;
                Object[] methodName = new Object[1];
                decryptStringInto("",
                        tapTimeout, methodName);
                // Passing null as the parameter types selects a no-argument method. It is invoked
                // on the context, and its return value becomes the object whose field is read
                // below.
                target = targetClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
            } catch (Throwable e) {
                // Reflective failures usually wrap the real exception, so its cause is rethrown
                // when present. Otherwise the caught throwable is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // combineMeasuredStates(0, 0) ORs two zero states and yields 0, which is used as the
            // decode shift.
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            Object[] ownerName = new Object[1];
            decryptStringInto("",
                    combineMeasuredStates, ownerName);
            Class ownerClass = Class.forName(((String) ownerName[0]).intern());
            int pressedStateDuration = ViewConfiguration.getPressedStateDuration() >> 16;
            Object[] fieldName = new Object[1];
            decryptStringInto("", pressedStateDuration, fieldName);
            Object[] state;
            // Reads an int field of target through ReflectionHelper, using a class and field name
            // decoded above. Only the bit with value 2 selects the branch.
            if ((ReflectionHelper.readIntField(target, ownerClass, (String) fieldName[0]) & 2) != 0) {
                stateD = (stateB + 71) % 128;
                state = new Object[4];
                int[] hashOut = (int[]) (state[0] = new int[1]);
                int[] seedOut = (int[]) (state[1] = new int[1]);
                int[] statusOut = (int[]) (state[3] = new int[1]);
                seedOut[0] = seed;
                // Marks this branch by flipping the lowest bit of the status. The check that
                // follows depends on that change.
                statusOut[0] = seed ^ 1;
                state[2] = null;
                int notSeed = ~seed;
                int masked = ~(0x9cef16e | notSeed);
                // Same hashing scheme as the other paths, but through b_2.c with an extra argument
                // of 16.
                int mixed = b_2.c(~(notSeed | 0xe9df0d36) | 0x16200281 | masked, 594,
                        (0x9ce0126 | ~(0xe9df0d36 | seed) | masked) * 594
                        + ((~(0x1620f2c9 | notSeed) | 0x9ce0126) * -1188 + 825583791), 16, salt);
                int shifted = mixed ^ mixed << 13;
                int shiftedAgain = shifted ^ shifted >>> 17;
                hashOut[0] = shiftedAgain ^ shiftedAgain << 5;
            } else {
                state = new Object[4];
                int[] hashOut = (int[]) (state[0] = new int[1]);
                int[] seedOut = (int[]) (state[1] = new int[1]);
                int[] statusOut = (int[]) (state[3] = new int[1]);
                seedOut[0] = seed;
                statusOut[0] = seed;
                state[2] = null;
                int notSeed = ~seed;
                int mixed = b_2.B(~(0x1fcd2f26 | notSeed) | 0xc002c081, 859,
                        (~(0x3fbd135e | notSeed) | ~(0xdfcfefa7 | seed)) * 859 + ((seed | 0x3fbd135e) * -859 - 1260578690), salt);
                int shifted = mixed ^ mixed << 13;
                int shiftedAgain = shifted ^ shifted >>> 17;
                hashOut[0] = shiftedAgain ^ shiftedAgain << 5;
            }
            // Only the bit-set branch above makes the status differ from the seed. In that case
            // the routine returns here and skips every later check.
            if (((int[]) state[3])[0] != seed) {
                int counter = stateB + 95;
                stateD = counter % 128;
                if (counter % 2 != 0) {
                    int crash = 5 / 0;
                }
                return state;
            }
            Set entries;
            try {
                // A null lookup means the id has not been resolved yet. The method is then
                // resolved once from computed arguments and a decoded name, and afterwards fetched
                // from the cache.
                Object getter = ReflectionCache.get(-368062102);
                if (getter == null) {
                    // Shifting the fling velocity right by 16 yields 0 for any velocity below
                    // 65536, which makes this argument 1851.
                    int resolveA = 1851 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // complexToFloat(0) is 0.0, so the sign term is 0 and the char is 25163.
                    char resolveB = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 25163);
                    int resolveC = View.combineMeasuredStates(0, 0) + 19;
                    byte start = (byte) 0;
                    byte length = (byte) (start + 1);
                    Object[] name = new Object[1];
                    decodeConstantA(start, length, (byte) (length - 1), name);
                    getter = ReflectionCache.resolve(resolveA, resolveB, resolveC, 279603898, false, (String) name[0],
                            new Class[0]);
                }
                // The resolved method is static and takes no arguments, so null serves both as
                // receiver and as argument array. Its result must be a Set.
                entries = (Set) ((Method) getter).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Resolves a static field the same way. Passing null to get() below reads its static
            // value.
            Object firstField = ReflectionCache.get(-1518845680);
            if (firstField == null) {
                int resolveA = 1851 - View.getDefaultSize(0, 0);
                char resolveB = (char) (25163 - ExpandableListView.getPackedPositionType(0L));
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The sign of the elapsed CPU time is added to 18, so a positive time gives 19.
                int resolveC = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
                byte start = (byte) 0;
                byte length = (byte) (start + 2);
                Object[] name = new Object[1];
                decodeConstantA(start, length, (byte) (length - 2), name);
                firstField = ReflectionCache.resolve(resolveA, resolveB, resolveC, 1608383168, false, (String) name[0], null);
            }
            // The SDK check below runs only if the Set contains at least one of the two field
            // values. If it contains neither, the break skips straight to the flags test.
            checkSdk: {
                if (!entries.contains(((Field) firstField).get(null))) {
                    Object secondField = ReflectionCache.get(-1517922159);
                    if (secondField == null) {
                        int resolveA = 1850 - TextUtils.indexOf("", '0');
                        char resolveB = (char) (TextUtils.getCapsMode("", 0, 0) + 25163);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int resolveC = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        byte start = (byte) 0;
                        byte length = (byte) (start + 3);
                        Object[] name = new Object[1];
                        decodeConstantA(start, length, (byte) (length - 3), name);
                        secondField = ReflectionCache.resolve(resolveA, resolveB, resolveC, 1596187457, false, (String) name[0],
                                null);
                    }
                    if (!entries.contains(((Field) secondField).get(null))) {
                        break checkSdk;
                    }
                }
                // On SDK level 30 this returns early with the status equal to the seed, skipping
                // the property check.
                if (Build.VERSION.SDK_INT == 30) {
                    stateB = (stateD + 63) % 128;
                    Object[] result = new Object[4];
                    int[] hashOut = (int[]) (result[0] = new int[1]);
                    int[] seedOut = (int[]) (result[1] = new int[1]);
                    int[] statusOut = (int[]) (result[3] = new int[1]);
                    seedOut[0] = seed;
                    statusOut[0] = seed;
                    result[2] = null;
                    int notSeed = ~seed;
                    int mixed = b_2.B(~(seed | 0xc4b5e691) | ~(0xe4a5cac9 | notSeed), 406,
                            ~(0x3b5a3d7e | notSeed) * -406 + ((~(0x1b5a3536 | seed) | ~(0xffefdbef | notSeed)) * -406 - 1218762103),
                            salt);
                    int shifted = mixed ^ mixed << 13;
                    int shiftedAgain = shifted ^ shifted >>> 17;
                    hashOut[0] = shiftedAgain ^ shiftedAgain << 5;
                    return result;
                }
            }
            // Setting flag bit 0x20 skips the property check entirely and leads to the default
            // result at the end.
            if ((flags & 0x20) == 0) {
                int counter = stateD + 85;
                stateB = counter % 128;
                int parity = counter % 2;
                boolean equals;
                try {
                    // The counter's parity picks the SDK bound. For example, stateD = 0 gives
                    // counter 85 and parity 1, so the bound is 33. At or below the bound a string
                    // value is compared; above it a long value is tested.
                    if (parity == 0 ? Build.VERSION.SDK_INT <= 75 : Build.VERSION.SDK_INT <= 33) {
                        // TextUtils.indexOf on an empty string returns -1, so keyOffset is 0.
                        int keyOffset = TextUtils.indexOf("", '0', 0) + 1;
                        Object[] keyName = new Object[1];
                        decryptStringInto("",
                                keyOffset, keyName);
                        String key = ((String) keyName[0]).intern();
                        Object value;
                        try {
                            Object[] arguments = {key};
                            Object getter = ReflectionCache.get(1126506292);
                            if (getter == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int resolveA = 2055 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char resolveB = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                int resolveC = MotionEvent.axisFromString("") + 21;
                                byte start = (byte) 0;
                                byte length = (byte) start;
                                Object[] name = new Object[1];
                                decodeConstantA(start, length, (byte) length, name);
                                getter = ReflectionCache.resolve(resolveA, resolveB, resolveC, -1182751516, false,
                                        (String) name[0], new Class[]{String.class});
                            }
                            // Calls a static one-String method with the decoded key. A null return
                            // would make the equals call below throw, and the catch at the end of
                            // this block then sets equals to false.
                            value = ((Method) getter).invoke(null, arguments);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // convertQuartSecToDecDegrees(0) is 0.0, so the decode shift is 0.
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int expectedOffset = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                        Object[] expected = new Object[1];
                        decryptStringInto("", expectedOffset, expected);
                        equals = value.equals(((String) expected[0]).intern());
                    } else {
                        // lastIndexOf on an empty string returns -1, so keyOffset is 0 here as
                        // well.
                        int keyOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] keyName = new Object[1];
                        decryptStringInto("",
                                keyOffset, keyName);
                        String key = ((String) keyName[0]).intern();
                        long longValue;
                        try {
                            Object[] arguments = {key};
                            Object getter = ReflectionCache.get(-906032258);
                            if (getter == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int resolveA = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 1831;
                                float minVolume = AudioTrack.getMinVolume();
                                char resolveB = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                float length = PointF.length(0.0F, 0.0F);
                                int resolveC = 20 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                                byte start = (byte) 0;
                                byte nameLength = (byte) start;
                                Object[] name = new Object[1];
                                decodeConstantA(start, nameLength, (byte) nameLength, name);
                                getter = ReflectionCache.resolve(resolveA, resolveB, resolveC, 861581486, false,
                                        (String) name[0], new Class[]{String.class});
                            }
                            // The reflected result is unboxed from Long. A null result throws, and
                            // the catch below turns that into false.
                            longValue = (Long) ((Method) getter).invoke(null, arguments);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        long mask = -455824344;
                        long allOnes = -1;
                        long notValue = longValue ^ allOnes;
                        long factor = -406;
                        long wideSeed = seed;
                        long notWideSeed = wideSeed ^ allOnes;
                        // Mixes the fetched long with the widened seed and a fixed mask using OR,
                        // XOR with all ones, and multipliers. The arithmetic wraps in 64 bits.
                        long combined = 406 * ((wideSeed | mask ^ allOnes) ^ allOnes | (notWideSeed | longValue) ^ allOnes)
                                + (((notValue | notWideSeed | mask) ^ allOnes) * factor
                                + (((notValue | wideSeed) ^ allOnes | (notWideSeed | mask | longValue) ^ allOnes) * factor
                                + (407 * longValue + -405 * mask)))
                                + 1417470680;
                        int notSeed = ~seed;
                        int masked = ~(0x7e5b60c7 | seed);
                        // Precedence makes this (upper 32 bits & mask1) | (mask2 & lower 32 bits),
                        // with both masks computed from the seed. equals is true only when that
                        // value is exactly 1.
                        if (((int) (combined >> 32) & (~(0x81a49f38 | notSeed) | 0x81049420 | masked) * 520 + ((~(0x28b10b1c | notSeed) | masked)
                                * -1040 + ((~(0xa9b59f3c | notSeed) | ~(0xd74ef4e3 | seed)) * 520 + 74395274)) | (~(notSeed
                                | 0xb227b6db) | 0x7d20c85) * 168 + ((~(0xb227b6db | seed) | 0x5d00804) * -168
                                + ((~(0x7d20c85 | seed) | 0xb025b25a) * 336 - 501357939)) & (int) combined) == 1) {
                            equals = true;
                        } else {
                            equals = false;
                        }
                    }
                } catch (Exception e) {
                    // Any Exception from either branch counts as a failed match. Errors pass
                    // through to the outer catch instead.
                    equals = false;
                }
                if (equals) {
                    Object[] result = new Object[4];
                    int[] hashOut = (int[]) (result[0] = new int[1]);
                    int[] seedOut = (int[]) (result[1] = new int[1]);
                    int[] statusOut = (int[]) (result[3] = new int[1]);
                    seedOut[0] = seed;
                    // A match flips bits 1 and 3 of the status. For example, seed 5 (0101) gives
                    // 15 (1111).
                    statusOut[0] = seed ^ 0xa;
                    result[2] = null;
                    int notSeed = ~seed;
                    int masked = ~(0xf5f8f17 | notSeed);
                    int mixed = b_2.c(0x10805020 | masked, 516,
                            (~(seed | 0xffeffaff) | ~(notSeed | 0xef7fafdf)) * 516
                            + ((~(0xf0a070e8 | seed) | ~(0x10905520 | notSeed) | masked) * -516 - 1180648941), 16, salt);
                    int shifted = mixed ^ mixed << 13;
                    int shiftedAgain = shifted ^ shifted >>> 17;
                    hashOut[0] = shiftedAgain ^ shiftedAgain << 5;
                    return result;
                }
            }
            // Default result, reached when flag 0x20 is set or no earlier path returned. The
            // status equals the seed.
            Object[] result = new Object[4];
            int[] hashOut = (int[]) (result[0] = new int[1]);
            int[] seedOut = (int[]) (result[1] = new int[1]);
            int[] statusOut = (int[]) (result[3] = new int[1]);
            seedOut[0] = seed;
            statusOut[0] = seed;
            result[2] = null;
            int notSeed = ~seed;
            int mixed = b_2.B(~(notSeed | 0xfdffdb37) | ~(0xde0ff6ff | notSeed), 614,
                    (~(0xca0c26ee | notSeed) | 0x1403d011 | ~(0xe9fc0b26 | notSeed)) * -1228
                    + ((0xdc0fd237 | seed) * 614 + 1413989849), salt);
            int shifted = mixed ^ mixed << 13;
            int shiftedAgain = shifted ^ shifted >>> 17;
            hashOut[0] = shiftedAgain ^ shiftedAgain << 5;
            return result;
        } catch (Throwable thrown) {
            // Sends checked throwables from the reflective calls out unchanged, without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    static {
        // Order matters: both key tables and counters are set before any method of the class can
        // decode a name.
        initDecodeB();
        decryptState = 0;
        decryptStep = 1;
        initDecodeA();
        stateD = 0;
        stateB = 1;
        xorKey = 1183716421012878522L;
    }

    /**
     * Replaces the table and offset used by decodeConstantA. Being public, any caller can reset
     * them at any time.
     */
    public static void initDecodeA() {
        keyBytesA = new byte[]{};
        keyOffsetA = 139;
    }

    public static void initDecodeB() {
        keyBytesB = new byte[]{};
        keyOffsetB = 73;
    }

    /**
     * Builds lastIndex + 1 = b * 4 + 1 bytes. The first byte is 71 - 2 * binaryOp, and each later
     * byte subtracts the next key byte, reading from messageId * 3 + 4. With b = 0 the loop stores
     * one byte and returns before reading any key byte.
     */
    private static String decodeConstantB(int messageId, short b, int binaryOp) {
        byte[] key = keyBytesB;
        int lastIndex = b * 4;
        int keyIndex = messageId * 3 + 4;
        int count = 71 - binaryOp * 2;
        byte[] decoded = new byte[lastIndex + 1];
        int pos;
        if (key == null) {
            int previousIndex = keyIndex;
            pos = 0;
            keyIndex++;
            count += -previousIndex;
        } else {
            pos = 0;
        }
        while (true) {
            decoded[pos] = (byte) count;
            if (pos == lastIndex) {
                // The two-argument String(byte[], int) constructor uses the int as the high byte
                // of each char. With 0, each byte maps straight to a char without a charset.
                return new String(decoded, 0);
            }
            byte step = key[keyIndex];
            pos++;
            keyIndex++;
            count += -step;
        }
    }

    /**
     * Writes a string into out[0]. The first byte is base + 97, and each later byte adds the next
     * key byte, starting at index 4 - start * 4. The string has length * 2 + 1 bytes, so a length
     * of 0 gives a one-byte string and no table read.
     */
    private static void decodeConstantA(short start, int base, int length, Object[] out) {
        byte[] key = keyBytesA;
        int value = base + 97;
        int lastIndex = length * 2;
        int keyIndex = 3 - start * 4;
        byte[] decoded = new byte[lastIndex + 1];
        int pos;
        if (key == null) {
            value = lastIndex + value;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // The index is incremented before any read, so the first key byte used is 4 - start *
            // 4, not 3 - start * 4.
            keyIndex++;
            decoded[pos] = (byte) value;
            int next = pos + 1;
            if (pos == lastIndex) {
                out[0] = new String(decoded, 0);
                return;
            }
            value += key[keyIndex];
            pos = next;
        }
    }

    /**
     * Decodes encoded with CharScrambler.decode using a derived key and the shift. It then
     * rewrites each char from index 4 onward through a reflected static method and stores the text
     * after the first four chars into out[0].
     */
    private static void decryptStringInto(String encoded, int shift, Object[] out) {
        try {
            decryptState = (decryptStep + 47) % 128;
            // A null input is passed on as a null char array rather than being rejected here.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharScrambler scrambler = new CharScrambler();
            char[] decoded = CharScrambler.decode(Apdus.xorKey ^ 0x2f67504ca03ab13aL, chars, shift);
            // Starts at 4 so that positions 0 to 3 keep their decoded values and act as a
            // repeating XOR pad.
            scrambler.index = 4;
            while (true) {
                // The loop never increments index itself, so it relies on the second reflective
                // call to change scrambler.index before the next pass.
                int index = scrambler.index;
                if (index >= decoded.length) {
                    break;
                }
                decryptState = (decryptStep + 81) % 128;
                // offset records the position inside the output text, which is 4 less than the
                // position in the decoded array.
                int position = scrambler.offset = index - 4;
                // index % 4 cycles through the four prefix chars: index 4 uses 0, 7 uses 3 and 8
                // uses 0 again.
                long mixedChar = decoded[index] ^ decoded[index % 4];
                long widePosition = position;
                long key = Apdus.xorKey;
                Throwable failure;
                // A failure in either reflective call leaves this block with failure set. A fully
                // successful pass reaches the continue and never gets to the rethrow below.
                step: {
                    char charValue;
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = key;
                        arguments[1] = widePosition;
                        arguments[0] = mixedChar;
                        Object method = ReflectionCache.get(195927721);
                        if (method == null) {
                            int resolveA = Color.red(0) + 2113;
                            char resolveB = (char) (ImageFormat.getBitsPerPixel(0) + 17872);
                            int resolveC = KeyEvent.keyCodeFromString("") + 20;
                            byte start = (byte) 0;
                            byte length = (byte) start;
                            String name = decodeConstantB(start, length, (byte) length);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            // Resolved once as a static method taking three longs. The boxed Long
                            // arguments are unboxed by Method.invoke.
                            method = ReflectionCache.resolve(resolveA, resolveB, resolveC, -251124359, false, name, parameterTypes);
                        }
                        // The result is unboxed from Character, so a null return would throw and
                        // be treated like any other failure here.
                        charValue = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    decoded[index] = charValue;
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = scrambler;
                        arguments[0] = scrambler;
                        Object method = ReflectionCache.get(356891299);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int resolveA = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1714;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char resolveB = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24382);
                            int resolveC = TextUtils.lastIndexOf("", '0', 0) + 21;
                            byte start = (byte) 0;
                            byte length = (byte) start;
                            // Resolved as a static method taking two Objects. The same scrambler
                            // instance is passed in both positions.
                            method = ReflectionCache.resolve(resolveA, resolveB, resolveC, -270532237, false,
                                    decodeConstantB(start, length, (byte) (length + 1)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, arguments);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // The cause is unwrapped as in resolveReadbackState, so the callee's own exception
                // is what leaves this method, through rethrow.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // the first four chars are the key prefix
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores both references as given, and null is accepted for either.
     */
    public Apdus(String str, List<String> list) {
        sessionId = str;
        readbackApdus = list;
    }

    /**
     * Besides returning the list, it sets stateB from stateD + 17 modulo 128, so reading the
     * getter changes shared state.
     */
    public List<String> getReadbackApdus() {
        List<String> apdus = readbackApdus;
        int tmp = stateD + 17;
        stateB = tmp % 128;
        if (tmp % 2 == 0) {
            throw null;
        }
        return apdus;
    }

    /**
     * Sets stateD twice from stateB. After a normal return stateD is (stateB + 95) % 128, for
     * example 96 when stateB is 1.
     */
    public String getSessionId() {
        int current = stateB;
        int next = current + 45;
        stateD = next % 128;
        int nextMod = next % 2;
        String s = (sessionId);
        if (nextMod != 0) {
            int crash = 32 / 0;
        }
        int flag = current + 95;
        stateD = flag % 128;
        int flagMod = flag % 2;
        if (flagMod != 0) {
            throw null;
        }
        return s;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type. The cast is erased at runtime, so
        // the original throwable is thrown unchanged, and the RuntimeException return type lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }

}
