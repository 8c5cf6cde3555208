/*
 * Runs an elliptic-curve public key exchange through the ApduTransport methods. writeData and
 * initFromKey put bytes into the StringDecoder held in state, and readStatus and
 * toCipherParameters read them back; toCipherParameters also pairs those bytes with domain
 * parameters from buildDomainParameters to form an ECPublicKeyParameters. The constructor and
 * every overriding method first run the same prologue: they fetch a shared static Object[] entry
 * through a cached reflective Field, reuse or replace it, add a method-specific step to its long
 * counter and store it back before doing their own work. Class and method names used for
 * reflection are rebuilt at run time from the stringTable and key delta tables, so the static
 * initializer must finish before any of this runs. Every throwable is rethrown unchanged through
 * sneakyThrow.
 */
package com.app.codec;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;

import app.bootstrap.ApduTransport;
import card.security.Manager;
import card.system.ArrayFactory;
import com.guard.runtime.reflect.MethodRegistry;
import com.guard.runtime.reflect.ReflectionCache;

public final class EcKeyExchange extends ECKeyParamsBuilder implements ApduTransport {
    /**
     * Delta table read by decodeTableString. It is null until initTable runs. The methods below
     * also read fixed indexes of it (22, 24, 81, 124, 167, 179, 198, 224) as decoder arguments, so
     * its length and order must stay as they are.
     */
    public static byte[] stringTable = null;
    /**
     * Set to 0 and then to 237 by initTable. The constructor and isComplete2 mask its low bits to
     * form decodeTableString arguments.
     */
    public static int seed;
    /**
     * Delta table read by decodeKeyString. Every call in this class passes a count of 0, so in
     * practice its entries are never read.
     */
    public static final byte[] key;
    /**
     * Per-instance buffer. writeData and initFromKey write into it, and readStatus and
     * toCipherParameters read from it; its ready flag gates isComplete2 and toCipherParameters.
     */
    public final StringDecoder state = new StringDecoder();

    static {
        // Order matters: seed is zeroed first, initTable then fills stringTable and overwrites
        // seed with 237, and key is assigned last.
        seed = 0;
        initTable();
        key = new byte[]{40, 70, -13, -76};
    }

    /**
     * Calls super(type, size), then runs the shared counter prologue with a step of 5015. It does
     * nothing else with the arguments.
     */
    public EcKeyExchange(byte type, short size) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super(type, size);
        try {
            // Reads the shared counter entry held in the cached static field.
            Object cacheField = ReflectionCache.get(86474412);
            // A null slot means the Field is not resolved yet. It is then loaded with an id, size
            // and char computed from platform calls on zero or empty inputs. For example, 961 -
            // combineMeasuredStates(0, 0) is 961, PointF.length(0, 0) is 0 so the size is 19, and
            // TextUtils.indexOf on an empty string returns -1, so the char is -1 - (-1) = 0.
            if (cacheField == null) {
                int lookupId = 961 - View.combineMeasuredStates(0, 0);
                float pointLength = PointF.length(0.0F, 0.0F);
                int lookupSize = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 19;
                char lookupChar = (char) (-1 - TextUtils.indexOf("", '0', 0));
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                // With count 0, decodeKeyString gives a one-byte length and never reads key. Its
                // string is passed to load together with the fixed 872400752.
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                cacheField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            // The Field is static, since it is read with a null receiver. Judging by the casts
            // below, it holds either null or an Object[] whose slot 0 is a long[1] counter and
            // slot 1 is an int[1] mask.
            Object[] cached = (Object[]) ((Field) cacheField).get(null);
            long counter;
            Object[] entry;
            // There are two ways to get the entry. A break out of this block skips the reflective
            // path, and both paths meet again at the counter update.
            compute: {
                if (cached != null) {
                    long stored = ((long[]) cached[0])[0];
                    // The static no-argument method in MethodRegistry slot 0 returns a Long. That
                    // value is compared with the stored counter.
                    counter = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // The entry is rebuilt locally only when the stored counter is strictly
                    // greater than the current value. When it is not, or when the field held null,
                    // a fresh entry comes from the reflective helper.
                    if (stored > counter) {
                        entry = new Object[2];
                        long[] counterHolder = new long[1];
                        entry[0] = counterHolder;
                        entry[1] = new int[1];
                        counterHolder[0] = ((long[]) cached[0])[0];
                        // The mask seed here is derived from the current time; the other methods
                        // seed it from System.identityHashCode(this). The result of b_2.B then
                        // goes through the standard 32-bit xorshift step with shifts of 13, 17 and
                        // 5.
                        int inverted = ~(int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xf93edeef) | 0x180840e1, 241,
                                (~(0xd90a52e1 | inverted) | 0x20348c0e) * -241 + 283459434, 1399686715);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) entry[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break compute;
                    }
                }
                // Reflective path: a class name and a method name are rebuilt from stringTable,
                // and the method taking one int is invoked statically with the constant in args.
                // Its Object[] result becomes the new entry.
                try {
                    Object[] args = {1399686715};
                    int seedValue = seed;
                    byte[] table = stringTable;
                    byte classBase = (byte) table[179];
                    Object[] classNameOut = new Object[1];
                    // With seed 237, seed & 0x3f7 is 229, so reading starts at index 233 - 229 =
                    // 4. seed & 0x3b is 41, which gives a 42-byte name.
                    decodeTableString((short) (seedValue & 0x3f7), classBase, (byte) (seedValue & 0x3b), classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodBase = (byte) table[224];
                    Object[] methodNameOut = new Object[1];
                    decodeTableString((short) 188, methodBase, methodBase, methodNameOut);
                    entry = (Object[]) helperClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps exceptions thrown by the helper in
                    // InvocationTargetException, so the cause is rethrown to expose the helper's
                    // own exception. A throwable with no cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On the reflective path, counter starts from the value the helper put into its
                // own entry.
                counter = ((long[]) entry[0])[0];
            }
            // Both paths add 5015 to counter. On the local path, counter is the MethodRegistry
            // value, not the stored one: a stored 10000 with a current 9000 leaves 14015 in the
            // entry.
            long updated = counter + 5015L;
            ((long[]) entry[0])[0] = updated;
            // The Field is looked up again rather than reusing cacheField. A null slot is filled
            // the same way: Color.rgb(0, 0, 0) is -16777216, so the id is -16776255 + 16777216 =
            // 961.
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int lookupId = -16776255 - Color.rgb(0, 0, 0);
                int lookupSize = TextUtils.indexOf("", "", 0, 0) + 19;
                char lookupChar = (char) KeyEvent.keyCodeFromString("");
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, entry);
        } catch (Throwable t) {
            // Every failure, checked or not, leaves the constructor unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Refills stringTable and resets seed to 237. The static initializer calls it once, and a
     * later call restores both.
     */
    public static void initTable() {
        stringTable = new byte[]{44, 103, 108, 122, -15, -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -66, -5, 10, -10, -6,
                4, -9, 3, -23, 3, 66, -54, -18, 4, 56, -55, -13, 4, 52, -54, 48, -57, 51, -55, 49, -56, 60, -18, -15,
                -1, 60, -54, -21, -3, 15, -3, -4, -13, -6, -13, 72, -66, -5, 10, -10, -6, 4, -9, 3, -23, 3, 66, -54,
                -18, 4, 56, -62, -8, -9, 12, -16, 1, 10, -14, 59, -55, 49, -65, -15, -1, 60, -54, -21, -3, 15, -3, -4,
                -13, -6, -13, 72, -72, 11, -13, -7, 66, -54, -5, -3, -5, -17, -3, 66, -57, -14, -1, 9, -11, -8, 61, -34,
                -27, -11, -5, -6, -10, 37, -39, 3, -8, 16, 58, -47, -20, -20, -4, 11, -16, -15, -1, 60, -54, -21, -3,
                15, -3, -4, -13, -6, -13, 72, -72, 11, -13, -7, 66, -54, -5, -3, -5, -17, -3, 66, -57, -14, -1, 9, -11,
                -8, 61, -40, -21, -13, -7, 28, -16, -9, -15, -1, 60, -61, -4, 2, 51, -68, -6, 6, -1, -11, 62, -54, -18,
                4, 56, -57, -24, 8, 10, -15, 1, 3, 25, -49, 17, -20, 11, 51, -54, 58, -66, -15, -1, 60, -61, -4, 2, 51,
                -68, -6, 6, -1, -11, 62, -62, -10, 63, -61, 0, -10, -7, 8, -16, 65, -54, 48, -56};
        seed = 237;
    }

    // Builds a string from the small delta table in key.
    public static void decodeKeyString(int start, int base, short count, Object[] out) {
        // key[start * 4 + 4] is the first index read after the initial byte. The length is 1 -
        // count * 3, so count 0 gives 1 byte, negative counts give longer strings, and a positive
        // count gives a negative length and a NegativeArraySizeException. The first byte is base *
        // 2 + 97.
        int value = start * 4 + 4;
        int length = 1 - count * 3;
        int initial = base * 2 + 97;
        byte[] bytes = new byte[length];
        byte[] table = key;
        decode: {
            int index;
            int delta;
            int written;
            // If key were null, the loop would start from the index value with a delta equal to
            // length. A one-byte result would finish, and any longer one would throw
            // NullPointerException at table[index].
            if (table == null) {
                index = value;
                delta = length;
                written = 0;
            } else {
                int next = 0;
                index = value;
                value = initial;
                written = next + 1;
                bytes[next] = (byte) value;
                // A one-byte string is complete after the initial byte, so key is never indexed.
                if (written == length) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                // Each later byte is the previous value minus the current delta. The value is kept
                // as an int, and each stored byte is truncated to its low 8 bits.
                value += -delta;
                index++;
                int next = written;
                written = next + 1;
                bytes[next] = (byte) value;
                if (written == length) {
                    break;
                }
                delta = table[index];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to the char (b
        // & 0xff).
        out[0] = new String(bytes, 0);
    }

    // Builds a string from the delta table in stringTable.
    public static void decodeTableString(int start, short base, short count, Object[] out) {
        // The first byte is base + 97, and reading starts at index 233 - start. For example, start
        // 188 begins at index 45 and start 148 at index 85. The result is count + 1 bytes long.
        int value = base + 97;
        int index = 233 - start;
        int length = count + 1;
        byte[] bytes = new byte[length];
        byte[] table = stringTable;
        int written;
        // With a null table, index moves up by one and the first value becomes length - index - 3.
        // A one-byte result still completes, but a longer one throws NullPointerException at
        // table[index].
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            written = 0;
            value = length + -index - 3;
            index = nextIndex;
        } else {
            written = 0;
        }
        while (true) {
            // The first byte is written before the length check, so count -1 (length 0) throws
            // ArrayIndexOutOfBoundsException, and count below -1 throws
            // NegativeArraySizeException.
            bytes[written] = (byte) value;
            if (++written == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            // Each next byte is the previous value minus the delta minus 3.
            value = value + -delta - 3;
        }
    }

    @Override
    public final void writeData(byte[] input, short offset) {
        try {
            Object cacheField = ReflectionCache.get(86474412);
            if (cacheField == null) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // uptimeMillis is positive on a running device, so the sign term is 1 and the id
                // is 962 - 1 = 961. Color.argb(0, 0, 0, 0) is 0, so the size is 19.
                int lookupId = 962 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                int lookupSize = Color.argb(0, 0, 0, 0) + 19;
                char lookupChar = (char) View.MeasureSpec.getMode(0);
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                cacheField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) cacheField).get(null);
            long counter;
            Object[] entry;
            compute: {
                if (cached != null) {
                    long stored = ((long[]) cached[0])[0];
                    counter = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > counter) {
                        entry = new Object[2];
                        long[] counterHolder = new long[1];
                        entry[0] = counterHolder;
                        entry[1] = new int[1];
                        counterHolder[0] = ((long[]) cached[0])[0];
                        // Seeding from identityHashCode makes the mask depend on this instance.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(inverted | 0xc5f35b30, 754,
                                (~(0xe5f7df3e | identityHashCode) | ~(0x3f2df5ff | inverted)) * -754 + ((~(0xc5f35b30
                                | identityHashCode) | 0x1a0820c1 | ~(0x2525d53e | identityHashCode)) * -754 - 285093089),
                                -1766788748);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) entry[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break compute;
                    }
                }
                try {
                    Object[] args = {-1766788748};
                    byte[] table = stringTable;
                    byte classBase = (byte) table[179];
                    Object[] classNameOut = new Object[1];
                    // The count is classBase | 0x30, and start 148 begins reading at stringTable
                    // index 85.
                    decodeTableString((short) 148, classBase, (byte) (classBase | 0x30), classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodBase = (byte) table[224];
                    Object[] methodNameOut = new Object[1];
                    decodeTableString((short) 188, methodBase, methodBase, methodNameOut);
                    entry = (Object[]) helperClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = ((long[]) entry[0])[0];
            }
            // Step for writeData: the stored counter becomes the chosen counter plus 4962.
            long updated = counter + 4962L;
            ((long[]) entry[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int lookupId = TextUtils.getTrimmedLength("") + 961;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // getScrollFriction returns a positive float, so the size is 20 - 1 = 19.
                int lookupSize = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                char lookupChar = (char) TextUtils.getOffsetAfter("", 0);
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, entry);
            // In wrapping int arithmetic, (x ^ y) + ((x & y) << 1) and ((x | y) << 1) - (x ^ y)
            // both equal x + y. So total is mask² - 367525264·mask, and biased adds 0x4d417c40.
            // The quotients fold shifted pieces of biased into the divisor used below.
            int mask = ((int[]) entry[1])[0];
            int squared = mask * mask;
            int firstTerm = -(1381244541 * mask);
            int partial = (squared ^ firstTerm) + ((squared & firstTerm) << 1);
            int secondTerm = -(mask * -1013719277);
            int total = (partial ^ secondTerm) + ((secondTerm & partial) << 1);
            int biased = ((total | 0x4d417c40) << 1) - (0x4d417c40 ^ total);
            int highBits = biased >> 17;
            int highQuotient = (((highBits | 0xffff0001) << 1) - (highBits ^ 0xffff0001)) / 32768;
            int topBits = biased >> 26;
            int topQuotient = (((topBits | 0xffffff81) << 1) - (topBits ^ 0xffffff81)) / 64;
            int folded = -(biased - ~(((highQuotient | 1) << 1) - (highQuotient ^ 1)) - 1 ^ ((topQuotient | 1) << 1) - (topQuotient ^ 1)) + 6;
            int upperBits = folded >> 21;
            int upperQuotient = (((upperBits | 0xfffff001) << 1) - (upperBits ^ 0xfffff001)) / 2048;
            int upperAdjusted = ((upperQuotient | 1) << 1) - (upperQuotient ^ 1);
            // Zero divided by any nonzero int is 0, so start is 0. If the divisor is zero,
            // ArithmeticException is thrown and reaches the caller through sneakyThrow.
            int start = 0 / ((folded & -(((upperAdjusted | 1) << 1) - (upperAdjusted ^ 1))) * 1190);
            // The caller's offset goes in as the second argument and the whole input array as the
            // third.
            state.write((short) start, offset, input);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final short readStatus(byte[] output, short i) {
        try {
            Object cacheField = ReflectionCache.get(86474412);
            if (cacheField == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int lookupId = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 961;
                int lookupSize = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                char lookupChar = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                cacheField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) cacheField).get(null);
            long counter;
            Object[] entry;
            compute: {
                if (cached != null) {
                    long stored = ((long[]) cached[0])[0];
                    counter = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > counter) {
                        entry = new Object[2];
                        long[] counterHolder = new long[1];
                        entry[0] = counterHolder;
                        entry[1] = new int[1];
                        counterHolder[0] = ((long[]) cached[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(~identityHashCode | 0xe7fa7faf) | 0x805a1, 576,
                                (~(0xc46805a1 | identityHashCode) | 0x23927a0e) * 576 + 765451469, 1915235728);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) entry[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break compute;
                    }
                }
                try {
                    Object[] args = {1754631696};
                    byte[] table = stringTable;
                    byte classBase = (byte) table[179];
                    // The count is the negated stringTable[124], and start 98 begins reading at
                    // index 135.
                    byte classCount = (byte) -table[124];
                    Object[] classNameOut = new Object[1];
                    decodeTableString((short) 98, classBase, classCount, classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodBase = (byte) table[22];
                    byte methodCount = (byte) table[224];
                    Object[] methodNameOut = new Object[1];
                    decodeTableString((short) 148, methodBase, methodCount, methodNameOut);
                    entry = (Object[]) helperClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = ((long[]) entry[0])[0];
            }
            // Step for readStatus: 4869 is added to the chosen counter.
            long updated = counter + 4869L;
            ((long[]) entry[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int lookupId = TextUtils.indexOf("", "", 0) + 961;
                int lookupSize = TextUtils.getTrimmedLength("") + 19;
                char lookupChar = (char) View.MeasureSpec.getSize(0);
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, entry);
            // The return value comes straight from state; this method does not inspect it.
            return state.read2(output, i);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final CipherParameters toCipherParameters() {
        try {
            Object cacheField = ReflectionCache.get(86474412);
            if (cacheField == null) {
                // getWindowTouchSlop() >> 8 is 0 for small slop values, giving 961. The zoom
                // controls timeout is positive, giving 20 - 1 = 19. getMaxVolume is 1.0, so the
                // char is 1 - 1 = 0.
                int lookupId = 961 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int lookupSize = 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                float maxVolume = AudioTrack.getMaxVolume();
                char lookupChar = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                cacheField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) cacheField).get(null);
            long counter;
            Object[] entry;
            compute: {
                if (cached != null) {
                    long stored = ((long[]) cached[0])[0];
                    counter = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > counter) {
                        entry = new Object[2];
                        long[] counterHolder = new long[1];
                        entry[0] = counterHolder;
                        entry[1] = new int[1];
                        counterHolder[0] = ((long[]) cached[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int maskedInverse = ~(0x4b0041 | identityHashCode);
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0x5ee779cc)
                                | (~(0xffb4ffbe | identityHashCode) | 0x80001), 407,
                                (maskedInverse | (~(~identityHashCode | 0xa1188633) | 0x80001)) * 407
                                + ((0x5ea4798c | maskedInverse) * -814 + 1387941555), -259913135);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) entry[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break compute;
                    }
                }
                try {
                    Object[] args = {-259913135};
                    byte[] table = stringTable;
                    // The start comes from stringTable[198] + 1 and the count from classBase |
                    // 0x18. The method name's start and count both come from stringTable[224].
                    short classStart = (short) (table[198] + 1);
                    byte classBase = (byte) table[179];
                    Object[] classNameOut = new Object[1];
                    decodeTableString(classStart, classBase, (byte) (classBase | 0x18), classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodStart = table[224];
                    byte methodBase = (byte) table[24];
                    Object[] methodNameOut = new Object[1];
                    decodeTableString((short) methodStart, methodBase, methodStart, methodNameOut);
                    entry = (Object[]) helperClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = ((long[]) entry[0])[0];
            }
            // Step for toCipherParameters: 4909 is added to the chosen counter.
            long updated = counter + 4909L;
            ((long[]) entry[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int lookupId = 961 - TextUtils.indexOf("", "");
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // currentThreadTimeMillis is never below 0, so the comparison with -1 gives 1 and
                // the size is 19.
                int lookupSize = 20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                char lookupChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, entry);
            boolean complete = isComplete();
            StringDecoder data = this.state;
            // Manager.getHost((short) 2) is called when the superclass reports incomplete or state
            // is not ready. If that call returns, execution continues.
            if (!complete || !data.ready) {
                Manager.getHost((short) 2);
            }
            ECDomainParameters parameters = buildDomainParameters();
            // state.ready is checked again after buildDomainParameters, with the same call on
            // failure.
            if (!data.ready) {
                Manager.getHost((short) 2);
            }
            // The copy is sized from state's buffer. The cast to short truncates lengths above
            // 32767.
            short length = (short) data.buffer.length;
            int mask = ((int[]) entry[1])[0];
            int squared = mask * mask;
            int firstTerm = -(1942587053 * mask);
            // With the same x + y identities, total is mask² - 1907664834·mask (from -1942587053 +
            // 34922219), and biased adds 0x66afabc1.
            int total = (squared ^ firstTerm) + ((squared & firstTerm) << 1) - ~-(mask * -34922219) - 1;
            int biased = ((total | 0x66afabc1) << 1) - (0x66afabc1 ^ total);
            int topQuotient = ((biased >> 28) - 31) / 16;
            int topAdjusted = ((topQuotient | 1) << 1) - (topQuotient ^ 1);
            int highBits = biased >> 18;
            int highQuotient = (((highBits | 0xffff8001) << 1) - (highBits ^ 0xffff8001)) / 16384;
            int folded = -((biased ^ topAdjusted) + ((topAdjusted & biased) << 1) ^ (highQuotient & 1) + (highQuotient | 1));
            int shiftedFolded = (folded & 8) + (folded | 8);
            int upperBits = shiftedFolded >> 22;
            int upperQuotient = (((upperBits | 0xfffff801) << 1) - (upperBits ^ 0xfffff801)) / 1024;
            int upperAdjusted = (upperQuotient ^ 1) + ((upperQuotient & 1) << 1);
            // The first readBytes argument is 3112 divided by a product with 389. Since 3112 = 8 ×
            // 389, a factor of 1 gives 8, and a zero factor throws ArithmeticException.
            byte[] encoded = ArrayFactory.readBytes((byte) (3112 / ((-((upperAdjusted & 1) + (1 | upperAdjusted)) & shiftedFolded) * 389)), length);
            // read2 receives the new array at offset 0 before the array is turned into a point.
            data.read2(encoded, (short) 0);
            ECPoint point = parameters.g.g(encoded);
            // The point is paired with the same domain parameters it was built from.
            return new ECPublicKeyParameters(point, parameters);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean isComplete2() {
        try {
            Object cacheField = ReflectionCache.get(86474412);
            if (cacheField == null) {
                int lookupId = TextUtils.indexOf("", '0', 0, 0) + 962;
                float minVolume = AudioTrack.getMinVolume();
                // getMinVolume is 0.0, so the size is 19. getMaxVolume is 1.0, so the char is 1 -
                // 1 = 0. indexOf on an empty string is -1, so the id is 962 - 1 = 961.
                int lookupSize = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                float maxVolume = AudioTrack.getMaxVolume();
                char lookupChar = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                cacheField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) cacheField).get(null);
            long counter;
            Object[] entry;
            compute: {
                if (cached != null) {
                    long stored = ((long[]) cached[0])[0];
                    counter = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > counter) {
                        entry = new Object[2];
                        long[] counterHolder = new long[1];
                        entry[0] = counterHolder;
                        entry[1] = new int[1];
                        counterHolder[0] = ((long[]) cached[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0x3edff5fd)
                                | (~(inverted | 0xcb216ba2) | 0x20528410), 757,
                                ~(0xeb73efb2 | identityHashCode) * 1514 + ((0x2a53e5b0 | inverted) * -757 + 857470076),
                                1604134777);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) entry[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break compute;
                    }
                }
                try {
                    Object[] args = {1604134777};
                    byte[] table = stringTable;
                    short classStart = (short) table[81];
                    byte classBase = (byte) table[179];
                    // With seed 237, seed & 0x33 is 33, so the class name is 34 bytes long, read
                    // from the index given by stringTable[81].
                    byte classCount = (byte) (seed & 0x33);
                    Object[] classNameOut = new Object[1];
                    decodeTableString(classStart, classBase, classCount, classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodBase = (byte) table[224];
                    Object[] methodNameOut = new Object[1];
                    decodeTableString((short) 188, methodBase, methodBase, methodNameOut);
                    entry = (Object[]) helperClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = ((long[]) entry[0])[0];
            }
            // Step for isComplete2: 4878 is added to the chosen counter.
            long updated = counter + 4878L;
            ((long[]) entry[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int lookupId = 961 - TextUtils.indexOf("", "", 0, 0);
                // Thread ids below 2^22 shift to 0, which keeps the size at 19.
                int lookupSize = (android.os.Process.myTid() >> 22) + 19;
                char lookupChar = (char) View.resolveSizeAndState(0, 0, 0);
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, entry);
            if (isComplete() && state.ready) {
                return true;
            }
            int mask = ((int[]) entry[1])[0];
            // The sums reduce to mask² - 1924073949·mask + 1216303659·mask, and 0xd7cafdf1 is
            // added next.
            int partial = mask * mask - ~-(1924073949 * mask) - 1;
            int secondTerm = -(mask * -1216303659);
            int total = ((partial | secondTerm) << 1) - (secondTerm ^ partial);
            int biased = ((total | 0xd7cafdf1) << 1) - (0xd7cafdf1 ^ total);
            int highBits = biased >> 19;
            int highQuotient = ((highBits & ~0x3ffe) + (highBits | 0xffffc001)) / 8192;
            int highAdjusted = ((highQuotient | 1) << 1) - (highQuotient ^ 1);
            int midBits = biased >> 16;
            int midQuotient = ((midBits ^ 0xfffe0001) + ((midBits & ~0x1fffe) << 1)) / 65536;
            int folded = -(((midQuotient | 1) << 1) - (midQuotient ^ 1) ^ ((biased | highAdjusted) << 1) - (highAdjusted ^ biased));
            int shiftedFolded = (folded & 9) + (folded | 9);
            int upperBits = shiftedFolded >> 18;
            int upperQuotient = ((upperBits & ~0x7ffe) + (upperBits | 0xffff8001)) / 16384;
            int upperAdjusted = (upperQuotient & 1) + (upperQuotient | 1);
            // 0 / x is 0, and 0 & 1 is 0, so this returns false whenever the divisor is nonzero; a
            // zero divisor throws ArithmeticException.
            return (0 / ((-(((upperAdjusted | 1) << 1) - (upperAdjusted ^ 1)) & shiftedFolded) * 128) & 1) != 0;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void initFromKey(AsymmetricKeyParameter parameter) {
        try {
            Object cacheField = ReflectionCache.get(86474412);
            if (cacheField == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the id is 961.
                int lookupId = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 961;
                int lookupSize = 18 - (byte) KeyEvent.getModifierMetaStateMask();
                char lookupChar = (char) TextUtils.getTrimmedLength("");
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                cacheField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) cacheField).get(null);
            long counter;
            Object[] entry;
            compute: {
                if (cached != null) {
                    long stored = ((long[]) cached[0])[0];
                    counter = ((Long) ((Method) MethodRegistry.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > counter) {
                        entry = new Object[2];
                        long[] counterHolder = new long[1];
                        entry[0] = counterHolder;
                        entry[1] = new int[1];
                        counterHolder[0] = ((long[]) cached[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0x3f2fefed)
                                | (~(0xd1f851db | inverted) | 0x20028a20), 676,
                                (~(0x312acbe9 | inverted) | 0xe052404) * 676
                                + ((0xf1fadbfb | identityHashCode) * -676 - 1477634495), -1247634883);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) entry[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break compute;
                    }
                }
                try {
                    Object[] args = {-1247634883};
                    byte[] table = stringTable;
                    byte classBase = (byte) table[179];
                    byte classCount = (byte) -table[167];
                    Object[] classNameOut = new Object[1];
                    // Start 188 begins reading at index 45, and the count is the negated
                    // stringTable[167].
                    decodeTableString((short) 188, classBase, classCount, classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodBase = (byte) table[22];
                    byte methodCount = (byte) table[224];
                    Object[] methodNameOut = new Object[1];
                    decodeTableString((short) 148, methodBase, methodCount, methodNameOut);
                    entry = (Object[]) helperClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = ((long[]) entry[0])[0];
            }
            // Step for initFromKey: 5043 is added to the chosen counter.
            long updated = counter + 5043L;
            ((long[]) entry[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                // getBitsPerPixel returns -1 for an unknown format, so the id is 961.
                // getPackedPositionChild(0L) is -1 for a group position, so the char is 0.
                int lookupId = 960 - ImageFormat.getBitsPerPixel(0);
                float minVolume = AudioTrack.getMinVolume();
                int lookupSize = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                char lookupChar = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                byte zero = 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeKeyString(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectionCache.load(lookupId, lookupSize, lookupChar, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, entry);
            // Any AsymmetricKeyParameter that is not an ECPublicKeyParameters fails this cast with
            // ClassCastException, which is rethrown unchanged.
            byte[] encoded = ((ECPublicKeyParameters) parameter).c.h(false);
            int mask = ((int[]) entry[1])[0];
            // In wrapping int arithmetic, a - ~-v - 1 equals a - v and a - ~-w equals a - w + 1,
            // so total is mask² + 71579704·mask - 360307952.
            int total = mask * mask - ~-(1968383504 * mask) - 1 - ~-(mask * -2039963208) - 360307953;
            int highBits = total >> 23;
            int highQuotient = androidx.camera.core.impl.b_2.C(highBits & ~0x3fe, highBits | 0xfffffc01, 512, -1);
            int topBits = total >> 25;
            int folded = -(androidx.camera.core.impl.b_2.A((topBits | 0xffffff01) << 1, topBits ^ 0xffffff01, 128, -1)
                    ^ ((total | highQuotient) << 1) - (highQuotient ^ total));
            int shiftedFolded = ((folded | 9) << 1) - (folded ^ 9);
            int upperBits = shiftedFolded >> 24;
            int upperQuotient = ((upperBits ^ 0xfffffe01) + ((upperBits & ~0x1fe) << 1)) / 256;
            // As in writeData, start is 0 unless the divisor is zero, which throws
            // ArithmeticException.
            int start = 0 / ((-((upperQuotient & 1) + (1 | upperQuotient) - -1) & shiftedFolded) * 1188);
            short length = (short) encoded.length;
            // Unlike writeData, the second argument here is the byte count of the key's encoding;
            // the cast to short truncates counts above 32767.
            state.write((short) start, length, encoded);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates as it is,
        // checked or not. The RuntimeException return type is never produced; it only lets callers
        // write throw sneakyThrow(t) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
