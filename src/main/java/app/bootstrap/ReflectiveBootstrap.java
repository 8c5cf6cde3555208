package app.bootstrap;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.camera.core.impl.b_2;
import com.app.codec.AbstractKeyParams;
import com.app.codec.CipherAdapter;
import com.app.codec.DsaKeyExchange;
import com.app.crypto.codec.DsaKeyHolder;
import com.app.codec.EcKeyExchange;
import com.app.codec.EcKeyProvider;
import com.app.crypto.codec.KeyComponent;
import com.app.codec.RsaKeyGenerator;
import com.app.codec.RsaPrivateKeyHolder;
import com.runtime.reflect.cache.FieldRegistry;
import com.runtime.reflect.cache.TimeHooks;

/**
 * Holds the lazily refreshed shared state and builds key parameter objects for an algorithm id and
 * key size; every entry point refreshes the state before doing its own work.
 */
public final class ReflectiveBootstrap {
    /**
     * This table is public, mutable and read at call time, so replacing or editing it changes
     * every later decodeString result.
     */
    public static byte[] decodeTable = null;
    public static final byte[] SHIFT_TABLE;

    static {
        // decodeTable must be filled before anything calls decodeString, and SHIFT_TABLE must be
        // assigned before decodeShortString reads past its first byte.
        initDecodeTable();
        SHIFT_TABLE = new byte[]{56, 58, -48, -41};
    }

    public ReflectiveBootstrap() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            // A field comes from FieldRegistry.resolve only when get returns null for the key.
            Object stateField = FieldRegistry.get(86474412);
            if (stateField == null) {
                int id = (ViewConfiguration.getJumpTapTimeout() >> 16) + 961;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The sign term is 1 whenever elapsed realtime is positive, which makes length 19.
                int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18;
                // TextUtils.lastIndexOf on an empty string returns -1, so flag is (char)(-1 - -1)
                // = 0.
                char flag = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] name = new Object[1];
                decodeShortString(zero, zeroCopy, (byte) zeroCopy, name);
                stateField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
            }
            // The field is static, hence get(null). The stored Object[] keeps an expiry in slot 0
            // as long[1] and an int seed in slot 1 as int[1].
            Object[] cached = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            resolved: {
                if (cached != null) {
                    long expiry = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) TimeHooks.methods[0]).invoke(null, null)).longValue();
                    // The comparison is strict: an expiry equal to the current time counts as
                    // expired and takes the factory path below.
                    if (expiry > now) {
                        // A new state array is built instead of editing the cached one, so whoever
                        // holds the cached arrays never sees them change.
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) cached[0])[0];
                        // The cast keeps only the low 32 bits of the millisecond clock.
                        int time = (int) System.currentTimeMillis();
                        int seed = b_2.B(~(time | 0xa93d6f15) | 0x568010c8, 490,
                                (0xffbd7fdd | ~time) * -490 + 1962759975, 705000503);
                        // These are xorshift32 steps with shifts 13, 17 and 5, applied to the
                        // seed. A seed of 0 stays 0 through all three steps.
                        int mixed13 = seed ^ seed << 13;
                        int mixed17 = mixed13 ^ mixed13 >>> 17;
                        ((int[]) state[1])[0] = mixed17 ^ mixed17 << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] args = {1345958687};
                    byte[] table = ReflectiveBootstrap.decodeTable;
                    byte tableValue = (byte) table[5];
                    Object[] className = new Object[1];
                    decodeString((byte) 89, tableValue, (byte) 50, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte methodLength = (byte) (table[5] - 1);
                    byte offset = (byte) table[43];
                    Object[] methodName = new Object[1];
                    decodeString(offset, (byte) (offset & 0xa), methodLength, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // An InvocationTargetException carries the real failure as its cause, so that
                    // is what gets rethrown. Any other throwable that has a cause is unwrapped the
                    // same way, and only one level is removed.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On this path the base time is the stamp returned by the factory, not a clock
                // reading.
                now = ((long[]) state[0])[0];
            }
            // The new expiry is the base time plus 4889 units of whatever clock
            // TimeHooks.methods[0] reports. For example, a base of 1000 gives 5889.
            long updated = now + 4889L;
            ((long[]) state[0])[0] = updated;
            // The same key, 86474412, is looked up again before writing, so the read and the write
            // target the same field.
            Object storeField = FieldRegistry.get(86474412);
            if (storeField == null) {
                int id = 961 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int length = 20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char flag = (char) TextUtils.getTrimmedLength("");
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] name = new Object[1];
                decodeShortString(zero, zeroCopy, (byte) zeroCopy, name);
                storeField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
            }
            ((Field) storeField).set(null, state);
        } catch (Throwable undeclared) {
            // Every failure, including checked reflection exceptions, is rethrown as is, without
            // wrapping, even though the constructor declares only four of them.
            throw sneakyThrow(undeclared);
        }
    }

    // 按 SHIFT_TABLE 的增量逐字节还原字符串，结果写入 out[0]。
    public static void decodeShortString(byte lengthSeed, short valueSeed, short offsetSeed, Object[] out) {
        // The output has 1 - 3 * lengthSeed bytes. A positive lengthSeed gives a negative size and
        // a NegativeArraySizeException. With all three seeds 0 the result has one byte, and the
        // loop returns before reading SHIFT_TABLE.
        int value = 97 - valueSeed * 4;
        int lengthBase = lengthSeed * 3;
        int offset = 4 - offsetSeed * 3;
        byte[] chars = new byte[1 - lengthBase];
        // last is always the final array index, 1 - 3 * lengthSeed - 1, so the loop stops exactly
        // when the array is full.
        int last = 0 - lengthBase;
        byte[] shifts = SHIFT_TABLE;
        int index;
        if (shifts == null) {
            value += offset;
            offset++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) value;
            if (index == last) {
                // With a high byte of 0, each char in the result is the unsigned byte value, 0 to
                // 255.
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value += shifts[offset];
            offset++;
        }
    }

    // 按 decodeTable 的增量逐字节还原字符串，结果写入 out[0]。
    public static void decodeString(byte indexSeed, byte valueSeed, int lastIndex, Object[] out) {
        // Reading starts at decodeTable[93 - indexSeed] and advances one entry per added byte.
        // That range has to stay inside the table.
        int index = 93 - indexSeed;
        // lastIndex must be at least 0. A value of 0 yields a one-byte string and never touches
        // the table.
        int length = lastIndex + 1;
        int value = 101 - valueSeed * 2;
        byte[] chars = new byte[length];
        byte[] table = ReflectiveBootstrap.decodeTable;
        int position;
        if (table == null) {
            int previous = index;
            index++;
            value = previous + length - 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            chars[position] = (byte) value;
            if (next == length) {
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = table[index];
            index++;
            // Each byte is the previous value plus the table delta minus 3, truncated to 8 bits
            // when stored. For example, 100 followed by a delta of 5 gives 102.
            value = value + delta - 3;
            position = next;
        }
    }

    /**
     * Maps an algorithm id and key size to a parameter object. The shared-state refresh runs
     * first, even for an id that ends in the default branch.
     */
    public static AbstractKeyParams obtainKeyPath(byte algorithmId, short keyBits) {
        try {
            Object stateField = FieldRegistry.get(86474412);
            if (stateField == null) {
                int id = 960 - TextUtils.indexOf("", '0');
                long threadTime = SystemClock.currentThreadTimeMillis();
                int length = 20 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                char flag = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] name = new Object[1];
                decodeShortString(zero, zeroCopy, (byte) zeroCopy, name);
                stateField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
            }
            Object[] cached = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            resolved: {
                if (cached != null) {
                    long expiry = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) TimeHooks.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) cached[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int seed = b_2.B(~(time | 0xc801f077), 113,
                                (~(inverted | 0xef35faf7) | (0x6005 | ~(0xd8cb957a | time))) * -113
                                + ((~(0xc801f077 | inverted) | 0x27346a85) * 226 + 1508547152), 1772166244);
                        int mixed13 = seed ^ seed << 13;
                        int mixed17 = mixed13 ^ mixed13 >>> 17;
                        ((int[]) state[1])[0] = mixed17 ^ mixed17 << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] args = {1772166244};
                    byte[] table = ReflectiveBootstrap.decodeTable;
                    byte offset = (byte) table[43];
                    byte tableValue = (byte) table[5];
                    Object[] className = new Object[1];
                    // The same table byte serves as both the start seed and the last index of the
                    // class name.
                    decodeString((byte) offset, tableValue, offset, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte methodLength = (byte) (table[5] - 1);
                    byte methodOffset = (byte) methodLength;
                    Object[] methodName = new Object[1];
                    decodeString(methodOffset, (byte) methodOffset, methodLength, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            // This path uses an increment of 4975, which differs from the constructor's.
            long updated = now + 4975L;
            ((long[]) state[0])[0] = updated;
            Object storeField = FieldRegistry.get(86474412);
            if (storeField == null) {
                int id = 961 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int length = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char flag = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] name = new Object[1];
                decodeShortString(zero, zeroCopy, (byte) zeroCopy, name);
                storeField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
            }
            ((Field) storeField).set(null, state);
            AbstractKeyParams params;
            // Each case checks keyBits only by calling KeyErrors.raise. If raise returns,
            // construction carries on with the unchecked size.
            switch (algorithmId) {
                case 1:
                case 2:
                case 3:
                    // Only 64, 128 and 192 pass without raising reason 1.
                    if (keyBits != 64 && keyBits != 128 && keyBits != 192) {
                        KeyErrors.raise((short) 1);
                    }
                    params = new CipherAdapter(algorithmId, keyBits);
                    break;
                case 4:
                    params = new RsaKeyGenerator(false, keyBits);
                    break;
                case 5:
                    params = new RsaKeyGenerator(true, keyBits);
                    break;
                // Cases 6, 7 and 8 repeat the refresh against fields resolved through their own
                // holder classes and decode tables, each with its own increment. That refresh is
                // separate from the one done above.
                case 6:
                    {
                        Object initToken = RsaPrivateKeyHolder.initToken;
                        Object keyField = FieldRegistry.get(86474412);
                        if (keyField == null) {
                            int id = MotionEvent.axisFromString("") + 962;
                            int length = TextUtils.getTrimmedLength("") + 19;
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char flag = (char) (1
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            // The name seeds are all 0 here, so RsaPrivateKeyHolder's own decoder
                            // and shift table produce the name.
                            RsaPrivateKeyHolder.decodeShortString(zero, zeroCopy, (byte) zeroCopy, name);
                            keyField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
                        }
                        Object[] keyCached = (Object[]) ((Field) keyField).get(null);
                        long keyNow;
                        Object[] keyState;
                        keyResolved: {
                            if (keyCached != null) {
                                long expiry = ((long[]) keyCached[0])[0];
                                keyNow = ((Long) ((Method) TimeHooks.methods[0]).invoke(null, null)).longValue();
                                if (expiry > keyNow) {
                                    keyState = new Object[2];
                                    long[] stamp = new long[1];
                                    keyState[0] = stamp;
                                    keyState[1] = new int[1];
                                    stamp[0] = ((long[]) keyCached[0])[0];
                                    int time = (int) System.currentTimeMillis();
                                    int inverted = ~time;
                                    int seed = b_2.B(~(time | 0xa777c77a)
                                            | (~(0xfcbd7fdf | inverted) | ~(0xffdabeb7 | time)), 920,
                                            (0x3428020 | ~(0xfc983e97 | inverted)) * 920
                                            + ((~(0xfcbd7fdf | time) | ~(inverted | 0xa777c77a)) * 920 + 1103878997), -980188455);
                                    int mixed13 = seed ^ seed << 13;
                                    int mixed17 = mixed13 ^ mixed13 >>> 17;
                                    ((int[]) keyState[1])[0] = mixed17 ^ mixed17 << 5;
                                    break keyResolved;
                                }
                            }
                            try {
                                Object[] args = {-980188455};
                                byte[] table = RsaPrivateKeyHolder.decodeTable;
                                short offset = (short) table[5];
                                byte tableValue = (byte) table[222];
                                Object[] className = new Object[1];
                                RsaPrivateKeyHolder.decodeString(offset, (byte) (offset & 0x2b), tableValue, className);
                                Class<?> holder = Class.forName((String) className[0]);
                                byte methodSeed = table[121];
                                Object[] methodName = new Object[1];
                                RsaPrivateKeyHolder.decodeString((short) 42, (byte) (methodSeed - 1), (byte) methodSeed, methodName);
                                keyState = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            keyNow = ((long[]) keyState[0])[0];
                        }
                        long keyUpdated = keyNow + 4922L;
                        ((long[]) keyState[0])[0] = keyUpdated;
                        Object keyStoreField = FieldRegistry.get(86474412);
                        if (keyStoreField == null) {
                            int id = TextUtils.getTrimmedLength("") + 961;
                            int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                            char flag = (char) View.resolveSize(0, 0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            RsaPrivateKeyHolder.decodeShortString(zero, zeroCopy, (byte) zeroCopy, name);
                            keyStoreField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
                        }
                        ((Field) keyStoreField).set(null, keyState);
                        // Each component gets its own new KeyComponent, and none of them is shared
                        // between fields.
                        RsaPrivateKeyHolder privateKey = new RsaPrivateKeyHolder(true, keyBits);
                        params = privateKey;
                        privateKey.primeP = new KeyComponent();
                        privateKey.primeQ = new KeyComponent();
                        privateKey.exponentP = new KeyComponent();
                        privateKey.exponentQ = new KeyComponent();
                        privateKey.coefficient = new KeyComponent();
                        // k is read from the state just stored, so the derived key type follows
                        // that seed.
                        int k = ((int[]) keyState[1])[0];
                        int quadratic = k * k - ~-(477295271 * k) - 1;
                        int linear = -(k * -998523539);
                        int folded = ((quadratic | linear) << 1) - (linear ^ quadratic) - 1215111068;
                        int high15 = folded >> 15;
                        int mask15 = b_2.A((high15 | 0xfffc0001) << 1, high15 ^ 0xfffc0001, 131072, -1);
                        int high23 = ((folded >> 23) - 1023) / 512;
                        int negated = -((folded & mask15) + (mask15 | folded) ^ (high23 ^ 1) + ((high23 & 1) << 1));
                        int plus9 = (negated ^ 9) + ((negated & 9) << 1);
                        int high27 = plus9 >> 27;
                        int sign27 = ((high27 & ~0x3e) + (high27 | 0xffffffc1)) / 32;
                        // params and privateKey are the same object here. The division result is
                        // narrowed to its low 8 bits by the byte cast.
                        params.keyType = (byte) (486 / ((-((sign27 ^ 1) + ((sign27 & 1) << 1) - -1) & plus9) * 9));
                        break;
                    }
                case 7:
                    {
                        Object initToken = DsaKeyExchange.initToken;
                        Object keyField = FieldRegistry.get(86474412);
                        if (keyField == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int id = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                    + 961;
                            int length = Color.alpha(0) + 19;
                            char flag = (char) Color.argb(0, 0, 0, 0);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            // minusOne + 1 is 0, so the offset seed is 0 and the value seed is -1.
                            DsaKeyExchange.decodeShortString(zero, minusOne, (byte) (minusOne + 1), name);
                            keyField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
                        }
                        Object[] keyCached = (Object[]) ((Field) keyField).get(null);
                        long keyNow;
                        Object[] keyState;
                        keyResolved: {
                            if (keyCached != null) {
                                long expiry = ((long[]) keyCached[0])[0];
                                keyNow = ((Long) ((Method) TimeHooks.methods[0]).invoke(null, null)).longValue();
                                if (expiry > keyNow) {
                                    keyState = new Object[2];
                                    long[] stamp = new long[1];
                                    keyState[0] = stamp;
                                    keyState[1] = new int[1];
                                    stamp[0] = ((long[]) keyCached[0])[0];
                                    int masked = ~((int) System.currentTimeMillis() | 0x88f7aea);
                                    int seed = b_2.B(masked | 0x56208501, 658,
                                            (0x5e2d85c9 | masked) * -658 + 278821917, -2034066881);
                                    int mixed13 = seed ^ seed << 13;
                                    int mixed17 = mixed13 ^ mixed13 >>> 17;
                                    ((int[]) keyState[1])[0] = mixed17 ^ mixed17 << 5;
                                    break keyResolved;
                                }
                            }
                            try {
                                Object[] args = {-2034066881};
                                byte[] table = DsaKeyExchange.decodeTable;
                                byte classOffset = (byte) (table[167] + 1);
                                byte classLength = (byte) -table[179];
                                Object[] className = new Object[1];
                                DsaKeyExchange.decodeString(classOffset, (short) 229, classLength, className);
                                Class<?> holder = Class.forName((String) className[0]);
                                byte methodOffset = (byte) table[224];
                                byte methodLength = (byte) table[12];
                                Object[] methodName = new Object[1];
                                DsaKeyExchange.decodeString(methodOffset, (short) (methodOffset | 0xbc), methodLength, methodName);
                                keyState = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            keyNow = ((long[]) keyState[0])[0];
                        }
                        long keyUpdated = keyNow + 4947L;
                        ((long[]) keyState[0])[0] = keyUpdated;
                        Object keyStoreField = FieldRegistry.get(86474412);
                        if (keyStoreField == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int id = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 960;
                            int length = Color.argb(0, 0, 0, 0) + 19;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char flag = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] name = new Object[1];
                            DsaKeyExchange.decodeShortString(zero, minusOne, (byte) (minusOne + 1), name);
                            keyStoreField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
                        }
                        ((Field) keyStoreField).set(null, keyState);
                        // As in case 6, the byte passed to the constructor is derived from the
                        // freshly stored seed. The cast at the constructor keeps only its low 8
                        // bits.
                        int k = ((int[]) keyState[1])[0];
                        int square = k * k;
                        int termA = -(441353248 * k);
                        int sumA = (square & termA) + (square | termA);
                        int termB = -(k * 931532612);
                        int sumB = ((sumA | termB) << 1) - (termB ^ sumA);
                        int offsetSum = (sumB & 0x6e9effc4) + (0x6e9effc4 | sumB);
                        int high17 = offsetSum >> 17;
                        int adjusted = offsetSum - ~b_2.C(high17 ^ 0xffff0001, (high17 & ~0xfffe) << 1, 32768, -1)
                                - 1;
                        int high19 = ((offsetSum >> 19) - 16383) / 8192;
                        int negated = -(adjusted ^ ((high19 | 1) << 1) - (high19 ^ 1));
                        int plus6 = ((negated | 6) << 1) - (negated ^ 6);
                        int high15 = plus6 >> 15;
                        int sign15 = (((high15 | 0xfffc0001) << 1) - (high15 ^ 0xfffc0001)) / 131072;
                        int signPlus1 = ((sign15 | 1) << 1) - (sign15 ^ 1);
                        int derivedType = 36876 / ((-((signPlus1 ^ 1) + ((signPlus1 & 1) << 1)) & plus6) * 878);
                        DsaKeyExchange publicKey = new DsaKeyExchange((byte) derivedType, keyBits);
                        params = publicKey;
                        publicKey.keyValue = new KeyComponent();
                        break;
                    }
                case 8:
                    {
                        Object keyField = FieldRegistry.get(86474412);
                        // shifts is read before the null check, so DsaKeyHolder.shiftTable is
                        // touched on every call. Its length matters only when the field has to be
                        // resolved.
                        byte[] shifts = DsaKeyHolder.shiftTable;
                        if (keyField == null) {
                            int id = TextUtils.indexOf("", '0', 0) + 962;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                            char flag = (char) Drawable.resolveOpacity(0, 0);
                            byte shiftCount = (byte) shifts.length;
                            // The seed is the shift table's length minus 4. The same value feeds
                            // both the length seed and the offset seed.
                            byte seed = (byte) (shiftCount - 4);
                            Object[] name = new Object[1];
                            DsaKeyHolder.decodeShortString(seed, shiftCount, (byte) seed, name);
                            keyField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
                        }
                        Object[] keyCached = (Object[]) ((Field) keyField).get(null);
                        long keyNow;
                        Object[] keyState;
                        keyResolved: {
                            if (keyCached != null) {
                                long expiry = ((long[]) keyCached[0])[0];
                                keyNow = ((Long) ((Method) TimeHooks.methods[0]).invoke(null, null)).longValue();
                                if (expiry > keyNow) {
                                    keyState = new Object[2];
                                    long[] stamp = new long[1];
                                    keyState[0] = stamp;
                                    keyState[1] = new int[1];
                                    stamp[0] = ((long[]) keyCached[0])[0];
                                    int time = (int) System.currentTimeMillis();
                                    int masked = ~(time | 0xb16553e0);
                                    int seed = b_2.B(masked | 0x1097cdee, 245,
                                            masked * -245 + ((~(~time | 0xb16553e0) | 0x4e082011) * -245 - 1208934670),
                                            107009958);
                                    int mixed13 = seed ^ seed << 13;
                                    int mixed17 = mixed13 ^ mixed13 >>> 17;
                                    ((int[]) keyState[1])[0] = mixed17 ^ mixed17 << 5;
                                    break keyResolved;
                                }
                            }
                            try {
                                Object[] args = {107009958};
                                byte[] table = DsaKeyHolder.decodeTable;
                                byte classOffset = (byte) table[18];
                                Object[] className = new Object[1];
                                DsaKeyHolder.decodeString(classOffset, (byte) 40, (short) 137, className);
                                Class<?> holder = Class.forName((String) className[0]);
                                byte methodOffset = (byte) table[5];
                                byte methodSeed = (byte) methodOffset;
                                Object[] methodName = new Object[1];
                                DsaKeyHolder.decodeString(methodOffset, methodSeed, (short) (methodSeed | 0x61), methodName);
                                keyState = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            keyNow = ((long[]) keyState[0])[0];
                        }
                        // This path uses an increment of 5006, while case 6 uses 4922 and case 7
                        // uses 4947.
                        long keyUpdated = keyNow + 5006L;
                        ((long[]) keyState[0])[0] = keyUpdated;
                        Object keyStoreField = FieldRegistry.get(86474412);
                        if (keyStoreField == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int id = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 960;
                            int length = TextUtils.lastIndexOf("", '0') + 20;
                            char flag = (char) (TextUtils.lastIndexOf("", '0') + 1);
                            byte shiftCount = (byte) shifts.length;
                            byte seed = (byte) (shiftCount - 4);
                            Object[] name = new Object[1];
                            DsaKeyHolder.decodeShortString(seed, shiftCount, (byte) seed, name);
                            keyStoreField = FieldRegistry.resolve(id, length, flag, 872400752, (String) name[0], null);
                        }
                        ((Field) keyStoreField).set(null, keyState);
                        int k = ((int[]) keyState[1])[0];
                        int square = k * k;
                        int termA = -(1575097998 * k);
                        int sumA = (square & termA) + (square | termA);
                        int termB = -(k * -1742348812);
                        int sumB = (sumA ^ termB) + ((termB & sumA) << 1) - -1210647681;
                        int high25 = sumB >> 25;
                        int sign25 = (((high25 | 0xffffff01) << 1) - (high25 ^ 0xffffff01)) / 128;
                        int high21 = sumB >> 21;
                        int sign21 = (((high21 | 0xfffff001) << 1) - (high21 ^ 0xfffff001)) / 2048;
                        int negated = -(sumB - ~((sign25 & 1) + (sign25 | 1)) - 1 ^ ((sign21 | 1) << 1) - (sign21 ^ 1));
                        int plus1 = ((negated | 1) << 1) - (negated ^ 1);
                        int high16 = plus1 >> 16;
                        int sign16 = ((high16 ^ 0xfffe0001) + ((high16 & ~0x1fffe) << 1)) / 65536;
                        int signPlus1 = ((sign16 | 1) << 1) - (sign16 ^ 1);
                        int derivedType = 2936 / ((-((signPlus1 & 1) + (signPlus1 | 1)) & plus1) * 367);
                        DsaKeyHolder privateKey = new DsaKeyHolder((byte) derivedType, keyBits);
                        params = privateKey;
                        privateKey.keyValue = new KeyComponent();
                        break;
                    }
                case 9:
                    {
                        // Unlike cases 6 to 8, this case uses the seed from the top-level refresh,
                        // state[1].
                        int k = ((int[]) state[1])[0];
                        int square = k * k;
                        int termA = -(1610050019 * k);
                        int sumA = (square ^ termA) + ((square & termA) << 1);
                        int termB = -(k * -1823891621);
                        int sumB = (sumA ^ termB) + ((termB & sumA) << 1);
                        int offsetSum = (sumB & 0x59745ac1) + (0x59745ac1 | sumB);
                        int high22 = ((offsetSum >> 22) - 2047) / 1024;
                        int high22Plus1 = ((high22 | 1) << 1) - (high22 ^ 1);
                        int high20 = ((offsetSum >> 20) - 8191) / 4096;
                        int combined = -(((offsetSum | high22Plus1) << 1) - (high22Plus1 ^ offsetSum) ^ ((high20 | 1) << 1) - (high20 ^ 1)) + 9;
                        int high24 = combined >> 24;
                        int sign24 = (((high24 | 0xfffffe01) << 1) - (high24 ^ 0xfffffe01)) / 256;
                        int signPlus1 = (sign24 ^ 1) + ((sign24 & 1) << 1);
                        // The first allowed size is computed from that seed rather than written as
                        // a literal. 131, 163 and 193 are always accepted.
                        if (keyBits != 1240740 / ((combined & -((signPlus1 & 1) + (signPlus1 | 1))) * 1220) && keyBits != 131 && keyBits != 163 && keyBits != 193) {
                            KeyErrors.raise((short) 1);
                        }
                        params = new EcKeyExchange(algorithmId, keyBits);
                        break;
                    }
                case 10:
                    // Only 113, 131, 163 and 193 pass without raising reason 1.
                    if (keyBits != 113 && keyBits != 131 && keyBits != 163 && keyBits != 193) {
                        KeyErrors.raise((short) 1);
                    }
                    params = new EcKeyProvider(algorithmId, keyBits);
                    break;
                case 11:
                    // Only 112, 128, 160, 192 and 256 pass without raising reason 1. Case 12 uses
                    // the same list.
                    if (keyBits != 112 && keyBits != 128 && keyBits != 160 && keyBits != 192 && keyBits != 256) {
                        KeyErrors.raise((short) 1);
                    }
                    params = new EcKeyExchange(algorithmId, keyBits);
                    break;
                case 12:
                    if (keyBits != 112 && keyBits != 128 && keyBits != 160 && keyBits != 192 && keyBits != 256) {
                        KeyErrors.raise((short) 1);
                    }
                    params = new EcKeyProvider(algorithmId, keyBits);
                    break;
                case 13:
                case 14:
                case 15:
                    // Only 128, 192 and 256 pass without raising reason 1.
                    if (keyBits != 128 && keyBits != 192 && keyBits != 256) {
                        KeyErrors.raise((short) 1);
                    }
                    params = new CipherAdapter(algorithmId, keyBits);
                    break;
                default:
                    // Reason 3 marks an unknown algorithm id. If raise returns, the method returns
                    // null.
                    KeyErrors.raise((short) 3);
                    params = null;
                    break;
            }
            return params;
        } catch (Throwable undeclared) {
            // As in the constructor, every throwable, including reflection and cast failures,
            // propagates unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{117, 79, 69, -58, 15, 1, -60, 54, 21, 3, -15, 3, 4, 13, 6, 13, -72, 72, -11, 13, 7, -66, 54, 5,
                3, 5, 17, 3, -66, 57, 14, 1, -9, 11, 8, -61, 34, 27, 11, 5, 6, 10, -37, 39, -3, 8, -16, -58, 47, 20, 20,
                4, -11, 16, 15, 1, -60, 54, 21, 3, -15, 3, 4, 13, 6, 13, -72, 72, -11, 13, 7, -66, 54, 5, 3, 5, 17, 3,
                -66, 57, 14, 1, -9, 11, 8, -61, 40, 21, 13, 7, -28, 16, 9};
    }

    // 绕过受检异常声明，原样抛出任意 Throwable。
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked and any Throwable, checked or not, leaves
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(e)" so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
