/*
 * Wraps one BouncyCastle digest chosen by variant (1 SHA-1, 2 MD5, 3 RIPEMD-160, 4 SHA-256) and
 * feeds it caller buffers. The constructor, computeDigest and updateDigest each first run the same
 * refresh. It reads a shared Object[] state, whose slot 0 is a long[1] stamp and slot 1 an int[1]
 * value, from a static Field found through ReflectHelper, replaces that state, adds a fixed step
 * to the stamp and stores it back. The int value then sets the ReflectiveCaller.run argument for
 * unknown variants and the input offset in updateDigest.
 */
package com.app.codec;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bouncycastle.crypto.digests.GeneralDigest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

import androidx.camera.core.impl.b_2;
import app.bootstrap.AbstractWorker;
import app.bootstrap.ReflectiveCaller;
import com.support.runtime.reflect.MethodCache;
import com.support.runtime.reflect.ReflectHelper;

public final class HashEngine extends AbstractWorker {

    /**
     * Byte steps read by decodeFieldName; assigned once in the static block.
     */
    public static final byte[] key;
    /**
     * Chosen once in the constructor; set to null when the variant is not 1 to 4.
     */
    public final GeneralDigest digest;

    /**
     * Runs the state refresh with a stamp step of 5042 before choosing the digest; any Throwable
     * from the reflective calls leaves through rethrow without wrapping.
     */
    public HashEngine(
        final byte variant)
        throws ClassNotFoundException, IllegalAccessException,
        NoSuchMethodException, InvocationTargetException {

        super(0);

        try {
            // Advance the shared timestamp state kept in a reflectively resolved static field.
            Object stateField = ReflectHelper.get(86474412);
            // The field is resolved only when ReflectHelper.get returns null. The platform calls
            // here only produce the id, kind and flag for resolve; combineMeasuredStates(0, 0) and
            // Color.green(0) both return 0, which gives id 961 and flag 0.
            if (stateField == null) {
                int fieldId = View.combineMeasuredStates(0, 0) + 961;
                int fieldKind = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
                char flag = (char) Color.green(0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                // With all three arguments 0, decodeFieldName writes one byte and returns without
                // reading key.
                decodeFieldName(zero, zeroCopy, (byte) zeroCopy, fieldName);
                stateField = ReflectHelper.resolve(fieldId, fieldKind, flag, 872400752, (String) fieldName[0], null);
            }
            // The field is static, hence get(null); a null result means no state has been stored
            // yet.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            // The labelled block lets the derive path skip the reflective fetch, while both paths
            // fall through to the stamp update below.
            refresh: {
                if (previous != null) {
                    long stored = ((long[]) previous[0])[0];
                    // The current reading comes from the static method cached at
                    // MethodCache.methods[0], which must return a Long.
                    timestamp = ((Long) ((Method) MethodCache.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // Only a stored stamp ahead of the reading keeps the old stamp and derives a
                    // new int; an equal or older stamp, or no state at all, fetches a fresh state.
                    // With stored 1000 and reading 900 it derives; with 900 and 900 it fetches.
                    if (stored > timestamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int masked = ~(time | 0x5eeff9ff);
                        // The seed mixes the low 32 bits of System.currentTimeMillis with fixed
                        // masks through b_2.B. One xorshift round with shifts 13, 17 and 5
                        // follows, and it maps a nonzero value to a nonzero value.
                        int mixed = b_2.B(masked | ~(inverted | 0xb3dff72e), 252,
                                (~(0xb39d7720 | inverted) | 0x42800e | masked) * -252 - 1599567915, 938086375);
                        // xorshift step
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                // Decodes the class and method names from stringTable, then calls that static
                // method with one int argument; its result becomes the new state with the same
                // two-slot layout.
                try {
                    Object[] arguments = {938086375};
                    byte[] table = HashEngine.stringTable;
                    byte classBase = (byte) table[55];
                    byte classLength = (byte) table[24];
                    byte classOffset = (byte) table[54];
                    Object[] className = new Object[1];
                    decodeClassName(classLength, classBase, classOffset, className);
                    Class<?> owner = Class.forName((String) className[0]);
                    byte methodBase = (byte) table[8];
                    byte methodLength = (byte) table[5];
                    Object[] methodName = new Object[1];
                    decodeClassName(methodLength, methodBase, (byte) (methodLength | 0x1d), methodName);
                    state = (Object[]) owner.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    // Unwraps an InvocationTargetException so the target's own exception
                    // propagates; any other error is rethrown as it is.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // On the fetched path the stamp comes from the fetched state itself, while the
                // derive path keeps the MethodCache reading as timestamp.
                timestamp = ((long[]) state[0])[0];
            }
            // The step differs per entry point: 5042 here, 4969 in computeDigest and 4853 in
            // updateDigest. A reading of 900 on the derive path stores 5942.
            long updated = timestamp + 5042L;
            ((long[]) state[0])[0] = updated;
            // Looked up again for the write; if it is still null it is resolved from another set
            // of platform calls, with decodeFieldName again called with zeros.
            Object targetField = ReflectHelper.get(86474412);
            if (targetField == null) {
                int fieldId = TextUtils.indexOf("", "", 0, 0) + 961;
                int fieldKind = 18 - TextUtils.lastIndexOf("", '0');
                char flag = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFieldName(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(fieldId, fieldKind, flag, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);

            // Variants 1 to 4 pick the digest; any other value falls to default.
            switch (variant) {
                case 1:
                    this.digest = new SHA1Digest();
                    break;
                case 2:
                    this.digest = new MD5Digest();
                    break;
                case 3:
                    this.digest = new RIPEMD160Digest();
                    break;
                case 4:
                    this.digest = new SHA256Digest();
                    break;
                default:
                    // Error code derived from the current state value.
                    int seed = ((int[]) state[1])[0];
                    int square = seed * seed;
                    int scaledFirst = -(1471209025 * seed);
                    // Relies on a + b = ((a | b) << 1) - (a ^ b) = (a & b) + (a | b) = (a ^ b) +
                    // ((a & b) << 1), so sum, combined and shifted are plain sums. For example a =
                    // 3 and b = 5 give (7 << 1) - 6 = 8.
                    int sum = ((square | scaledFirst) << 1) - (square ^ scaledFirst);
                    int scaledSecond = -(seed * 756403785);
                    int combined = (sum & scaledSecond) + (scaledSecond | sum);
                    int shifted = ((combined | 0x6a706e99) << 1) - (0x6a706e99 ^ combined);
                    int high = ((shifted >> 23) - 1023) / 512;
                    int highNext = (high ^ 1) + ((high & 1) << 1);
                    int middle = ((shifted >> 19) - 16383) / 8192;
                    int folded = -((shifted & highNext) + (highNext | shifted) ^ ((middle | 1) << 1) - (middle ^ 1));
                    // By the same identity, code is folded + 7, and each (x ^ 1) + ((x & 1) << 1)
                    // above is x + 1.
                    int code = (folded ^ 7) + ((folded & 7) << 1);
                    int top = code >> 26;
                    int topScaled = ((top ^ 0xffffff81) + ((top & ~0x7e) << 1)) / 64;
                    int topNext = (topScaled ^ 1) + ((topScaled & 1) << 1);
                    // The argument is 28875 divided by a product computed from code, so it depends
                    // on the state int set by the refresh above.
                    ReflectiveCaller.run((short) (28875 / ((-((topNext ^ 1) + ((topNext & 1) << 1)) & code) * 1375)));
                    // A final field must be assigned on every path, so the default case sets it to
                    // null.
                    this.digest = null;
                    break;
            }
        } catch (Throwable undeclared) {
            // rethrow never returns; writing throw lets the constructor end without further
            // assignment or return.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs the refresh with step 4969, seeding its derive path from System.identityHashCode(this)
     * rather than the clock. It then hashes inLength bytes of input from inOffset and returns,
     * cast to short, the result of f on output at outOffset.
     */
    public final short computeDigest(
            final short inOffset, final short inLength,
            final short outOffset, final byte[] input, final byte[] output) {

        try {
            Object stateField = ReflectHelper.get(86474412);
            if (stateField == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int fieldId = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 960;
                float minVolume = AudioTrack.getMinVolume();
                int fieldKind = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                char flag = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFieldName(zero, zeroCopy, (byte) zeroCopy, fieldName);
                stateField = ReflectHelper.resolve(fieldId, fieldKind, flag, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long stored = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodCache.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > timestamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int inverted = ~System.identityHashCode(this);
                        int mixed = b_2.B(~(0xe37afcd9 | inverted) | 0x850226 | ~(0xbd528918 | inverted), 184,
                                (~(inverted | 0xbdd78b3e) | ~(0xe3fffeff | inverted)) * -184 - 219496267, 180432638);
                        // xorshift step
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                try {
                    // The fetch path passes a different int argument and reads the class name from
                    // other table positions than the constructor does.
                    Object[] arguments = {-32309002};
                    byte[] table = HashEngine.stringTable;
                    byte classBase = (byte) table[55];
                    byte classLength = (byte) -table[88];
                    Object[] className = new Object[1];
                    decodeClassName(classLength, classBase, (byte) (classLength | 9), className);
                    Class<?> owner = Class.forName((String) className[0]);
                    byte methodBase = (byte) table[8];
                    byte methodLength = (byte) table[5];
                    Object[] methodName = new Object[1];
                    decodeClassName(methodLength, methodBase, (byte) (methodLength | 0x1d), methodName);
                    state = (Object[]) owner.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                timestamp = ((long[]) state[0])[0];
            }
            long updated = timestamp + 4969L;
            ((long[]) state[0])[0] = updated;
            Object targetField = ReflectHelper.get(86474412);
            if (targetField == null) {
                int fieldId = KeyEvent.getDeadChar(0, 0) + 961;
                int fieldKind = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19;
                char flag = (char) View.resolveSize(0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFieldName(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(fieldId, fieldKind, flag, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);

            final GeneralDigest digest = this.digest;
            // Consumes input[inOffset] through input[inOffset + inLength - 1].
            digest.update(input, inOffset, inLength);

            return (short) digest.f(outOffset, output);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs the refresh with step 4853, seeding its derive path from identityHashCode, then feeds
     * length bytes of stream to the digest from an offset computed from the refreshed int rather
     * than passed in.
     */
    public final void updateDigest(byte[] stream, short length) {

        try {
            Object stateField = ReflectHelper.get(86474412);
            if (stateField == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int fieldId = 960 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int fieldKind = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char flag = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFieldName(zero, zeroCopy, (byte) zeroCopy, fieldName);
                stateField = ReflectHelper.resolve(fieldId, fieldKind, flag, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long stored = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodCache.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > timestamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int masked = ~(System.identityHashCode(this) | 0x2d9d369e);
                        int mixed = b_2.B(masked | 0x10004161, 658,
                                (0x1c0875f1 | masked) * -658 + 1279890477, 412631693);
                        // xorshift step
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] arguments = {412631693};
                    byte[] table = HashEngine.stringTable;
                    byte classBase = (byte) table[55];
                    byte classLength = (byte) -table[68];
                    byte classOffset = (byte) (table[51] - 1);
                    Object[] className = new Object[1];
                    decodeClassName(classLength, classBase, classOffset, className);
                    Class<?> owner = Class.forName((String) className[0]);
                    // Here the method name takes both its base and length from table[5], unlike
                    // the other two fetch paths.
                    byte methodBase = (byte) table[5];
                    byte methodLength = (byte) methodBase;
                    Object[] methodName = new Object[1];
                    decodeClassName(methodLength, methodBase, (byte) (methodLength | 0x7b), methodName);
                    state = (Object[]) owner.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                timestamp = ((long[]) state[0])[0];
            }
            long updated = timestamp + 4853L;
            ((long[]) state[0])[0] = updated;
            Object targetField = ReflectHelper.get(86474412);
            if (targetField == null) {
                int fieldId = 961 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int fieldKind = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19;
                char flag = (char) TextUtils.indexOf("", "");
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeFieldName(zero, zeroCopy, (byte) zeroCopy, fieldName);
                targetField = ReflectHelper.resolve(fieldId, fieldKind, flag, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);

            final GeneralDigest digest = this.digest;
            // Input offset derived from the current state value.
            int seed = ((int[]) state[1])[0];
            int square = seed * seed;
            int scaled = -(1842571280 * seed);
            int sum = (square ^ scaled) + ((square & scaled) << 1) - ~-(seed * -386560804) - 1;
            int shifted = ((sum | 0x8ac4ae64) << 1) - (0x8ac4ae64 ^ sum);
            // The same addition identities apply: shifted is sum + 0x8ac4ae64, topNext is
            // topScaled + 1 and value is folded + 5.
            int top = shifted >> 24;
            int topScaled = ((top ^ 0xfffffe01) + ((top & ~0x1fe) << 1)) / 256;
            int topNext = ((topScaled | 1) << 1) - (topScaled ^ 1);
            int middle = shifted >> 21;
            int folded = -(b_2.C(middle & ~0xffe, middle | 0xfffff001, 2048, -1)
                    ^ ((shifted | topNext) << 1) - (topNext ^ shifted));
            int value = (folded ^ 5) + ((folded & 5) << 1);
            int upper = value >> 15;
            // The offset is 91140 divided by a product computed from value; length is passed
            // through unchanged.
            digest.update(stream,
                    91140 / ((-b_2.C(upper ^ 0xfffc0001, (upper & ~0x3fffe) << 1, 131072, -2)
                            & value) * 651),
                    length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Static initializers run in textual order, so this null assignment runs before the static
     * block below; the block must stay after this declaration or the filled table would be reset.
     */
    public static byte[] stringTable = null;

    /**
     * Every fetch path indexes this table, and the static block calls this method during class
     * initialization, before any instance exists.
     */
    public static void initStringTable() {
        stringTable = new byte[]{120, -109, 75, 87, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 61, 9, -64,
                61, 7, 8, -13, 15, -2, -11, 13, -60, 57, -53, 57, -53, 55, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0,
                10, -63, 71, 2, -2, -63, 70, -11, 16, -1, 1, 1, 7, -12, -53, 38, 21, 16, -1, 1, 1, 7, -12, -27, 31,
                -2, 5, 3, 15, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 75, -20, 13, 2, -5, 17, -68, 68, 4,
                -1, 9, -11, -3, 3, 15, -66, 35, 37, -7, 0, 10, -22, 12, 13, 2, -5, 17, -46, 31, 21, -17, -15, 36, -1,
                9, -11, -3, 3, 15, -76, 64};
    }

    static {
        HashEngine.initStringTable();
        // key is final, so this static block is its only assignment.
        key = new byte[]{47, 59, 44, 105};
    }

    /**
     * Decodes a string from {@link #stringTable} into {@code array[0]}.
     */
    public static void decodeClassName(
            final byte length,
            final int base,
            final int tableOffset,
            final Object[] array) {

        // Builds length * 2 + 1 bytes. The first is 100 - base, and each later one adds
        // table[index] - 2 to the previous, with index starting at tableOffset + 5. Length 2 gives
        // five bytes and reads table[tableOffset + 5] to table[tableOffset + 8]. new String(bytes,
        // 0) maps each byte to a char with high byte 0, so negative bytes become chars 128 to 255.
        int counter = 100 - base;
        int last = length * 2;
        int index = tableOffset + 4;
        byte[] local = new byte[last + 1];
        byte[] table = HashEngine.stringTable;
        int position;
        if (table == null) {
            counter = index + counter - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            local[position] = (byte) counter;
            index++;
            if (position == last) {
                array[0] = new String(local, 0);
                return;
            }
            position++;
            counter = counter + table[index] - 2;
        }
    }

    /**
     * Decodes a string from {@link #key} into {@code array[0]}.
     */
    public static void decodeFieldName(
            final int base,
            final short nameLength,
            final int tableOffset,
            final Object[] array) {

        // Builds 1 - 3 * nameLength bytes, so nameLength must be 0 or negative. The first byte is
        // 97 - 2 * base, and each later one subtracts key[index] from the previous, with index
        // starting at 4 - 2 * tableOffset. nameLength -1 with tableOffset 2 gives four bytes and
        // reads key[0] to key[2].
        int index = 3 - tableOffset * 2;
        int scaled = nameLength * 3;
        int counter = 97 - base * 2;
        byte[] local = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] table = HashEngine.key;
        int position;
        if (table == null) {
            counter = -counter + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            local[position] = (byte) counter;
            int next = position + 1;
            if (position == last) {
                array[0] = new String(local, 0);
                return;
            }
            counter = -table[index] + counter;
            position = next;
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, reaches the caller
     * unchanged; callers write throw rethrow(...) so their statement ends abruptly.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
