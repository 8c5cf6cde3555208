/*
 * Wraps a CBC block-cipher MAC behind the CipherFactory calls init, update, doFinal and verify.
 * Each of the four methods first syncs a shared call state held in a static field that is found
 * through ReflectionCache. That state pairs a long stamp with an xorshift-derived int seed, and
 * the seed feeds the arithmetic that later picks lengths, flags and error codes. init must run
 * first: it builds the CBCBlockCipherMac from a BlockCipherKey and sets initialized, which update
 * checks and doFinal and verify require. The rest of the class holds the byte tables and the two
 * decode routines that turn them into class, method and field names at run time.
 */
package com.app.codec;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.bootstrap.CipherFactory;
import app.bootstrap.CipherSpec;
import app.bootstrap.ReflectiveCaller;
import app.keys.CipherGate;
import app.keys.ReflectiveLoader;

import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.macs.CBCBlockCipherMac;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;

/**
 * Passes 0 to the CipherFactory constructor; the MAC itself only exists after init has run.
 */
public final class CbcMacCipher extends CipherFactory {
    /**
     * Read by verify to decide whether input must come in whole 8-byte blocks; nothing in this
     * class assigns it.
     */
    public byte mode;
    /**
     * Set only at the end of init, from seed-derived arithmetic; doFinal and verify raise code 4
     * while it is false.
     */
    public boolean initialized;
    /**
     * MAC length in bits, since verify divides it by 8 to size its output buffer; it is also
     * passed as the bit size to the CBCBlockCipherMac constructor.
     */
    public short macSize;
    /**
     * Handed unchanged to each CBCBlockCipherMac that init builds; a null value is passed through
     * as is.
     */
    public BlockCipherPadding padding;
    /**
     * Replaced by a new instance on every successful init, so any earlier partial input is
     * dropped.
     */
    public CBCBlockCipherMac mac;

    /**
     * Filled by initEncodedData during class initialisation and read by decodeWithTable and the
     * reflective lookups.
     */
    public static byte[] encodedData = null;
    /**
     * Four-byte table read by decodeWithKey; the static block assigns it after encodedData is
     * built.
     */
    public static final byte[] decodeKey;

    static {
        // Runs before decodeKey is set, so encodedData is ready before any method can decode a
        // name.
        initEncodedData();
        decodeKey = new byte[]{31, -102, -108, 60};
    }

    // Decodes a string by walking backwards through the short key table.
    public static void decodeWithKey(byte index, int offset, short offset4, Object[] result) {
        // First output byte comes from offset; with offset 0 it is 97, and each later byte is the
        // previous one minus the next key byte.
        int value = offset * 2 + 97;
        int position = index + 4;
        // Output length is offset4 * 4 + 1, so offset4 of 0 gives a single character and offset4
        // of 2 gives nine.
        int length = offset4 * 4 + 1;
        byte[] chars = new byte[length];
        byte[] key = decodeKey;
        int count;
        if (key == null) {
            count = 0;
            value = -position + length;
        } else {
            count = 0;
        }
        // Writes the current value, stops once the buffer is full, and otherwise steps position
        // forward and subtracts key[position] for the next byte.
        while (true) {
            position++;
            int next = count + 1;
            chars[count] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte
                // straight to a char from 0 to 255.
                result[0] = new String(chars, 0);
                return;
            }
            // Runs only when more bytes are still needed, so a one-character result never reads
            // the key.
            byte delta = key[position];
            count = next;
            value = -delta + value;
        }
    }

    // Decodes a string from the encoded data table.
    public static void decodeWithTable(int offset, short offset2, int offset3, Object[] result) {
        // Starting byte is 101 minus offset3; for example, offset3 of 1 gives 100.
        int value = 101 - offset3;
        int position = offset2 + 4;
        // offset is the index of the last character, not the length: offset 2 yields three
        // characters.
        byte[] chars = new byte[offset + 1];
        byte[] table = encodedData;
        int count;
        if (table == null) {
            count = 0;
            value = value + -position - 3;
        } else {
            count = 0;
        }
        while (true) {
            // Stores before testing the end, so the final computed byte is written when count
            // reaches offset.
            chars[count] = (byte) value;
            if (count == offset) {
                result[0] = new String(chars, 0);
                return;
            }
            count++;
            position++;
            // Each next byte subtracts the table byte and 3; for example, from 100 with a table
            // byte of -5 the next byte is 100 + 5 - 3 = 102, and overflow wraps silently in the
            // cast to byte.
            value = value + -table[position] - 3;
        }
    }

    /**
     * Called from the static block; calling it again only swaps in an equal new array.
     */
    public static void initEncodedData() {
        encodedData = new byte[]{31, -102, -108, 60, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -72, 11,
                -13, -7, 66, -54, -5, -3, -5, -17, -3, 66, -57, -14, -1, 9, -11, -8, 61, -34, -27, -11, -5, -6, -10, 37,
                -39, 3, -8, 16, 58, -47, -20, -20, -4, 11, -16, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72,
                -72, 11, -13, -7, 66, -54, -5, -3, -5, -17, -3, 66, -57, -14, -1, 9, -11, -8, 61, -40, -21, -13, -7, 28,
                -16, -9, -15, -1, 60, -61, -4, 2, 51, -68, -6, 6, -1, -11, 62, -54, -18, 4, 56, -57, -24, 8, 10, -15, 1,
                3, 25, -49, 17, -20, 11, 51, -54, 58, -66, -15, -1, 60, -61, -4, 2, 51, -68, -6, 6, -1, -11, 62, -62,
                -10, 63, -61, 0, -10, -7, 8, -16, 65, -54, 48, -56, -15, -1, 60, -61, -4, 2, 51, -68, -6, 6, -1, -11,
                62, -62, -10, 63, -62, -8, -9, 12, -16, 1, 10, -14, 59, -58, 52, -58, 52, -56};
    }

    /**
     * Feeds length bytes of data from offset into the MAC after syncing the shared state; any
     * throwable from the reflective calls or the MAC is rethrown unchecked.
     */
    @Override
    public final void update(short offset, short length, byte[] data) {
        try {
            // Loads the shared call state kept in a reflectively resolved field.
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                // For these zero inputs MeasureSpec.getMode, PointF.length and
                // Drawable.resolveOpacity all return 0, so resolve gets 961, 19 and a zero char.
                int first = 961 - View.MeasureSpec.getMode(0);
                float pointLength = PointF.length(0.0F, 0.0F);
                int second = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 19;
                char third = (char) Drawable.resolveOpacity(0, 0);
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                stateField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            // The field is static, hence the null receiver; a null result means no state has been
            // stored yet.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long current;
            Object[] state;
            resolved: {
                // The existing state is reused only when its stamp is ahead of the value returned
                // by the first MethodTable entry; otherwise a fresh state is fetched reflectively.
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    current = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    // On this path a new two-slot array is built that copies the old stamp but
                    // gets a new seed, so earlier callers keep their own arrays untouched.
                    if (stamp > current) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // Mixes this object's identity hash into the b_2.B call, so different
                        // instances get different seeds.
                        int mixed = ~System.identityHashCode(this) | 0x5deff9ed;
                        int hash = androidx.camera.core.impl.b_2.B(mixed, -828, (~mixed | 0x1428020) * -828 + 1182088217,
                                -241773090);
                        // Three xorshift steps (shift left 13, unsigned right 17, left 5) scramble
                        // the hash into the stored seed.
                        int shifted = hash ^ hash << 13;
                        int shiftedTwice = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedTwice ^ shiftedTwice << 5;
                        break resolved;
                    }
                }
                // Loads a class and a static int-argument method by names decoded from encodedData
                // and calls it to get a new state array.
                try {
                    // Each of the four methods passes its own constant here, so the fetched state
                    // depends on which operation asked.
                    Object[] arguments = {-977063002};
                    byte[] table = encodedData;
                    byte classSeed = (byte) table[98];
                    Object[] className = new Object[1];
                    decodeWithTable((byte) 33, (short) 88, classSeed, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodLength = (byte) table[143];
                    short methodOffset = (short) -table[118];
                    byte methodSeed = (byte) table[108];
                    Object[] methodName = new Object[1];
                    decodeWithTable(methodLength, methodOffset, methodSeed, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable invocationError) {
                    // Reflective invoke wraps failures in InvocationTargetException; unwrapping
                    // rethrows the callee's own exception when there is one.
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
                // On the fetched path the stamp to advance comes from the new state rather than
                // from the MethodTable call.
                current = ((long[]) state[0])[0];
            }
            // update advances the stamp by 4972; init, doFinal and verify use 5013, 5025 and 5002,
            // so each operation moves it by its own step.
            long advanced = current + 4972L;
            ((long[]) state[0])[0] = advanced;
            // Looked up again, not reused from above; both lookups use the same id and decoded
            // name, so they reach the same field.
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int first = TextUtils.lastIndexOf("", '0') + 962;
                int second = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                char third = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                storeField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // Calling update before init raises an error whose code comes from the seed arithmetic
            // below rather than from a literal.
            if (!this.initialized) {
                int seed = ((int[]) state[1])[0];
                int square = seed * seed;
                int scaled = -(1958798866 * seed);
                int sum = (square & scaled) + (square | scaled) - ~-(seed * -39491438) - 1;
                int mixed = (sum & 0x34b61644) + (0x34b61644 | sum);
                int high = mixed >> 17;
                int highQuotient = ((high ^ 0xffff0001) + ((high & ~0xfffe) << 1)) / 32768;
                int highRound = (highQuotient & 1) + (highQuotient | 1);
                int top = mixed >> 23;
                int topQuotient = ((top & ~0x3fe) + (top | 0xfffffc01)) / 512;
                int folded = -(((topQuotient | 1) << 1) - (topQuotient ^ 1) ^ (mixed & highRound) + (highRound | mixed))
                        - -1;
                int rounded = androidx.camera.core.impl.b_2.A(folded >> 29, 15, 8, -1);
                ReflectiveCaller.raise((short) (1352 / ((folded & -(((rounded | 1) << 1) - (rounded ^ 1))) * 338)));
            }
            // Data is passed as (data, offset, length), while the method itself receives offset
            // and length before data.
            mac.c(data, offset, length);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks params, then builds and keys a new MAC and sets initialized; the mode argument is not
     * stored.
     */
    @Override
    public final void init(CipherSpec params, byte mode) {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int first = 961 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                int second = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                char third = (char) TextUtils.getOffsetAfter("", 0);
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                stateField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long current;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    current = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    // Same reuse-or-fetch choice as in update, with different mixing constants and
                    // fetch argument.
                    if (stamp > current) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int inverted = ~System.identityHashCode(this);
                        int hash = androidx.camera.core.impl.b_2.B(~(inverted | 0xd9407653) | 0x68d098c, 933,
                                (~(0xc78d0f9e | inverted) | 0xd9407653) * -933 - 502805578, 163792801);
                        int shifted = hash ^ hash << 13;
                        int shiftedTwice = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedTwice ^ shiftedTwice << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] arguments = {-1532155897};
                    byte[] table = encodedData;
                    byte classLength = (byte) -table[43];
                    short classOffset = (short) -table[118];
                    byte classSeed = (byte) table[98];
                    Object[] className = new Object[1];
                    decodeWithTable(classLength, classOffset, classSeed, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodSeed = (byte) table[143];
                    Object[] methodName = new Object[1];
                    decodeWithTable(methodSeed, (short) (methodSeed | 0x58), methodSeed, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
                current = ((long[]) state[0])[0];
            }
            // The state is written back before the parameter checks, so it advances even when init
            // then fails.
            long advanced = current + 5013L;
            ((long[]) state[0])[0] = advanced;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int first = (android.os.Process.myTid() >> 22) + 961;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int second = 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                char third = (char) TextUtils.getTrimmedLength("");
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                storeField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // Raises code 2 for a null or uninitialised key and code 1 for a key that is not a
            // BlockCipherKey.
            if (params == null) {
                ReflectiveCaller.raise((short) 2);
            }
            if (!params.isInitialized()) {
                ReflectiveCaller.raise((short) 2);
            }
            if (!(params instanceof BlockCipherKey)) {
                ReflectiveCaller.raise((short) 1);
            }
            BlockCipherKey blockKey = (BlockCipherKey) params;
            // The BouncyCastle constructor takes the block cipher, the MAC size in bits and the
            // padding, so macSize must suit the cipher's block size.
            CBCBlockCipherMac cipherMac = new CBCBlockCipherMac(blockKey.getCipher(), macSize, padding);
            mac = cipherMac;
            CipherParameters parameters = blockKey.getParameters();
            // Calls b on the new MAC before its d member is given the key parameters with true.
            cipherMac.b();
            cipherMac.d.b(true, parameters);
            // Reads the seed from the state just stored, so initialized depends on that seed as
            // well as on the key.
            int seed = ((int[]) state[1])[0];
            int square = seed * seed;
            int scaled = -(883887373 * seed);
            int sum = ((square | scaled) << 1) - (square ^ scaled);
            int product = -(seed * -742541273);
            int total = ((sum | product) << 1) - (product ^ sum);
            int mixed = (total & 0x8ef244a4) + (0x8ef244a4 | total);
            int high = mixed >> 18;
            int highQuotient = ((high & ~0x7ffe) + (high | 0xffff8001)) / 16384;
            int highRound = (highQuotient ^ 1) + ((highQuotient & 1) << 1);
            int top = mixed >> 27;
            int topQuotient = ((top & ~0x3e) + (top | 0xffffffc1)) / 32;
            int folded = -((topQuotient ^ 1) + ((topQuotient & 1) << 1) ^ (mixed & highRound) + (highRound | mixed));
            int widened = ((folded | 6) << 1) - (folded ^ 6);
            int shiftedWide = widened >> 19;
            // initialized is the low bit of 570 divided by a seed-derived product; a zero divisor
            // throws ArithmeticException, which the catch rethrows.
            this.initialized = (570
                    / ((-androidx.camera.core.impl.b_2.C(shiftedWide ^ 0xffffc001, (shiftedWide & ~0x3ffe) << 1, 8192,
                            -2) & widened) * 95)
                    & 1) != 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Feeds bytes from outBuffer into the MAC, writes the result into staging at offset2, resets
     * the MAC and returns how many bytes were written.
     */
    @Override
    public final short doFinal(short offset, short offset2, byte[] outBuffer, byte[] staging) {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int first = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 961;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int second = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18;
                char third = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                stateField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long current;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    current = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    // Same reuse-or-fetch choice as in update, with its own identity mixing and
                    // fetch argument.
                    if (stamp > current) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int identity = System.identityHashCode(this);
                        int inverted = ~identity;
                        int masked = ~(identity | 0xe3effb7e);
                        int hash = androidx.camera.core.impl.b_2.B(~(inverted | 0xc3eee16c), 713,
                                masked * 1426 + ((~(0xdcdea485 | inverted) | 0x3204168 | masked) * -713 - 345237140),
                                54044305);
                        int shifted = hash ^ hash << 13;
                        int shiftedTwice = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedTwice ^ shiftedTwice << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] arguments = {54044305};
                    byte[] table = encodedData;
                    byte classLength = (byte) (table[117] + 1);
                    byte classSeed = (byte) table[98];
                    Object[] className = new Object[1];
                    decodeWithTable(classLength, (short) 121, classSeed, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodLength = (byte) table[143];
                    byte methodSeed = (byte) table[115];
                    Object[] methodName = new Object[1];
                    decodeWithTable(methodLength, (short) (methodLength | 0x93), methodSeed, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
                current = ((long[]) state[0])[0];
            }
            // The stamp moves by 5025 here before the state is saved back.
            long advanced = current + 5025L;
            ((long[]) state[0])[0] = advanced;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int first = 961 - View.MeasureSpec.getSize(0);
                int second = TextUtils.getOffsetAfter("", 0) + 19;
                float complexToFloat = TypedValue.complexToFloat(0);
                char third = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                storeField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // Raises code 4 when init has not set the flag; nothing below runs in that case.
            if (!this.initialized) {
                ReflectiveCaller.raise((short) 4);
            }
            byte currentMode = this.mode;
            CBCBlockCipherMac currentMac = this.mac;
            int seed = ((int[]) state[1])[0];
            int square = seed * seed;
            int scaled = -(671364830 * seed);
            int sum = (square & scaled) + (square | scaled);
            int product = -(seed * 1791293670);
            int total = (sum & product) + (product | sum);
            int mixed = (total ^ 0xe6ac6384) + ((0xe6ac6384 & total) << 1);
            int high = mixed >> 22;
            int highQuotient = (((high | 0xfffff801) << 1) - (high ^ 0xfffff801)) / 1024;
            int highRound = (highQuotient & 1) + (highQuotient | 1);
            int middle = mixed >> 16;
            int middleQuotient = (((middle | 0xfffe0001) << 1) - (middle ^ 0xfffe0001)) / 65536;
            int folded = -((middleQuotient ^ 1) + ((middleQuotient & 1) << 1) ^ ((mixed | highRound) << 1)
                    - (highRound ^ mixed));
            int widened = ((folded | 7) << 1) - (folded ^ 7);
            // The number of bytes fed is not a parameter: it is 175616 divided by a seed-derived
            // term times 1568, taken from outBuffer starting at offset.
            currentMac.c(outBuffer, offset,
                    175616 / ((-androidx.camera.core.impl.b_2.A(widened >> 25, 255, 128, -2) & widened) * 1568));
            // The count returned by mac.a is cast to short and becomes the result.
            short written = (short) this.mac.a(offset2, staging);
            // Calling mac.b after the result is taken lets the same instance start a new MAC
            // without another init.
            this.mac.b();
            return written;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Feeds length bytes of input from offset into the MAC, computes the tag into a new buffer and
     * compares it with staging at secure; true means a match.
     */
    @Override
    public final boolean verify(short offset, short length, short secure, short secrBufferSize, byte[] input,
            byte[] staging) {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int first = 961 - (ViewConfiguration.getPressedStateDuration() >> 16);
                int second = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char third = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                stateField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long current;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    current = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    // Same reuse-or-fetch choice as in update, with its own identity mixing and
                    // fetch argument.
                    if (stamp > current) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int identity = System.identityHashCode(this);
                        int inverted = ~identity;
                        int hash = androidx.camera.core.impl.b_2.B(~(identity | 0xe04c7b0f) | ~(0x3f7ef51d | inverted),
                                406,
                                ~(0xdfb38ef2 | inverted) * -406
                                + ((~(inverted | 0x3ffff5fd) | ~(0xc0810ae2 | identity)) * -406 - 875142805),
                                1018161550);
                        int shifted = hash ^ hash << 13;
                        int shiftedTwice = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedTwice ^ shiftedTwice << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] arguments = {1018161550};
                    byte[] table = encodedData;
                    byte classLength = (byte) (table[0] - 1);
                    byte classSeed = (byte) table[98];
                    Object[] className = new Object[1];
                    decodeWithTable(classLength, (short) 147, classSeed, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodLength = (byte) table[143];
                    short methodOffset = (short) -table[118];
                    byte methodSeed = (byte) table[108];
                    Object[] methodName = new Object[1];
                    decodeWithTable(methodLength, methodOffset, methodSeed, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
                current = ((long[]) state[0])[0];
            }
            // The stamp moves by 5002 here before the state is saved back.
            long advanced = current + 5002L;
            ((long[]) state[0])[0] = advanced;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int first = (ViewConfiguration.getWindowTouchSlop() >> 8) + 961;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int second = 20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char third = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                byte keyIndex = (byte) -1;
                byte keyOffset = (byte) (keyIndex + 1);
                Object[] fieldName = new Object[1];
                decodeWithKey(keyIndex, keyOffset, (byte) keyOffset, fieldName);
                storeField = ReflectionCache.resolve(first, second, third, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // Raises code 4 when init has not set the flag; nothing below runs in that case.
            if (!this.initialized) {
                ReflectiveCaller.raise((short) 4);
            }
            byte currentMode = this.mode;
            // Modes 1 and 2 only accept input in whole 8-byte blocks.
            if ((currentMode == 2 || currentMode == 1) && length % 8 != 0) {
                ReflectiveCaller.raise((short) 5);
            }
            // Unlike doFinal, verify feeds exactly the caller's offset and length.
            this.mac.c(input, offset, length);
            // Converts the bit size to bytes; for example, a macSize of 64 gives an 8-byte tag.
            short macBytes = (short) (macSize / 8);
            int seed = ((int[]) state[1])[0];
            int square = seed * seed;
            int scaled = -(681545144 * seed);
            int sum = (square ^ scaled) + ((square & scaled) << 1);
            int product = -(seed * 584660654);
            int total = (sum ^ product) + ((product & sum) << 1);
            int mixed = (total ^ 0x1e931629) + ((0x1e931629 & total) << 1);
            int high = mixed >> 21;
            int highQuotient = androidx.camera.core.impl.b_2.C(high & ~0xffe, high | 0xfffff001, 2048, -1);
            int top = mixed >> 27;
            int folded = -(androidx.camera.core.impl.b_2.A((top | 0xffffffc1) << 1, top ^ 0xffffffc1, 32, -1)
                    ^ (mixed ^ highQuotient) + ((highQuotient & mixed) << 1));
            int widened = (folded & 6) + (folded | 6);
            int widenedQuotient = ((widened >> 27) - 63) / 32;
            int widenedRound = (widenedQuotient ^ 1) + ((widenedQuotient & 1) << 1);
            // Gets a macBytes-long buffer from ReflectiveLoader.readBytes; its first argument is a
            // byte derived from the seed.
            byte[] computed = ReflectiveLoader.readBytes(
                    (byte) (7830 / ((-((widenedRound ^ 1) + ((widenedRound & 1) << 1)) & widened) * 1305)), macBytes);
            // Writes the tag at index 0 of that buffer, then resets the MAC for reuse.
            this.mac.a(0, computed);
            this.mac.b();
            // Compares computed.length bytes, starting at index 0 of computed and at secure in
            // staging; only a result of 0 counts as a match.
            return CipherGate.compareRange((short) 0, secure, (short) computed.length, computed, staging) == 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CbcMacCipher() {
        super(0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so checked exceptions pass through
        // unwrapped and without a throws clause.
        throw (T) thrown;
    }
}
