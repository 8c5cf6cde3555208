/*
 * Holds a private copy of a short byte range and compares such buffers by content. The
 * constructor, verifyContext, initTables and equals each first refresh a shared Object[] state
 * kept in a static field found through ReflectionCache. The refresh either derives a new state
 * from the stored one or gets one from a factory method named by buildKeyName, adds a fixed amount
 * to its stamp, and writes it back. verifyContext reads entries through the given Context and
 * reports whether any matches one of two expected objects. decodeString and decryptChars produce
 * the class, method and field names it uses. Checked exceptions leave unchecked through
 * sneakyThrow.
 */
package app.keys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.text.ByteCursor;
import com.lorrivel.text.CharCursor;
import com.shield.runtime.reflect.MethodTable;
import com.shield.runtime.reflect.ReflectionCache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CipherBuffer {

    /**
     * decodeString and decryptChars only test whether this is null, and pick one of two one-byte
     * name arguments from that. initTables sets it to a new empty array, so after class
     * initialization it is non-null.
     */
    public static byte[] bufferA = null;
    /**
     * buildBufferName reads this as a table of steps: each byte after the first adds the next
     * entry. initTableB assigns it during static initialization, before initTables first calls
     * buildBufferName.
     */
    public static byte[] bufferB = null;
    /**
     * The constructor, verifyContext, initTables and equals read single entries here to get the
     * arguments they pass to buildKeyName, and buildKeyName reads it as its table of steps.
     * initKeyBytes assigns it first in the static initializer.
     */
    public static byte[] keyBytes = null;
    /**
     * This and nextCounter are updated modulo 128 in decodeString and decryptChars, so with
     * non-negative starting values both stay in the range 0 to 127. decryptChars reads nextCounter
     * to set this value, and decodeString reads it to set nextCounter.
     */
    public static int counter;
    /**
     * Starts at 1 after static initialization. decryptChars adds 35 and throws
     * NullPointerException when the sum is odd. With the starting value 1 the sum is 36, so the
     * first call goes ahead and sets counter to 36.
     */
    public static int nextCounter;
    /**
     * The XOR key.
     */
    public static final long xorKey;
    /**
     * decodeString starts from this char table. It maps the table entry by entry into a new array
     * and then indexes that array with each input byte plus the iterator argument.
     */
    public static final char[] emptyIndex;
    /**
     * decodeString passes this as the only argument of the method it calls to get indexHash. That
     * value is subtracted from every char it writes, so changing this seed shifts all output
     * chars.
     */
    public static final int seedInt;
    /**
     * decodeString only reads this after its verifyFlag branch, and that branch returns or leaves
     * through its error path. With verifyFlag true it never affects the result.
     */
    public static final boolean checkEnabled;
    /**
     * When true, decodeString runs its per-byte loop and puts the built String in out[0].
     */
    public static final boolean verifyFlag;
    /**
     * The wrapped buffer
     */
    public final byte[] data;

    static {
        // The order matters: buildKeyName reads keyBytes and buildBufferName reads bufferB, and
        // initTables calls both on its lookup paths, so both tables must be assigned before
        // initTables runs.
        initKeyBytes();
        initTableB();
        initTables();
        // These assignments come after initTables, so initTables sees counter and nextCounter at
        // their default 0. Any value it left in them is replaced here with 0 and 1.
        counter = 0;
        nextCounter = 1;
        // A blank final set here is not a compile-time constant. Code that runs earlier in this
        // block, such as initTables, would read 0 for it. decryptChars XORs every per-char value
        // with this key XORed with a second fixed constant, so changing either constant changes
        // every string decryptChars produces.
        xorKey = 6054363794405195424L;
        // Assigned after initTables. Any decodeString call made during initTables would still find
        // this null and skip its table-mapping loop.
        emptyIndex = new char[]{};
        seedInt = 1357866286;
        checkEnabled = true;
        verifyFlag = true;
    }

    /**
     * Constructs a new buffer with the supplied byte arrays copied into it.
     * 
     * @param data The data for the buffer (will be copied).
     * @param offset The offset of the data in the supplied array.
     * @param numberOfBytesToTransfer The number of bytes to copy.
     */
    public CipherBuffer(byte[] data, short offset, byte numberOfBytesToTransfer) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Refreshes the shared state first and then sizes the copy. The try covers everything, so
        // reflection failures reach the caller through sneakyThrow even though the throws clause
        // lists only some of them.
        try {
            // Looks up the Field that holds the shared state, cached under id 86474412. On a miss
            // it is resolved from three small numbers, a char, a fixed id and the name that
            // buildBufferName builds from three zero arguments.
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                // The shifts drop the low 16 bits, so for timeout values below 65536 the
                // correction terms are 0, giving 961 and 19.
                int i = 961 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int i1 = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                // lastIndexOf on an empty string finds nothing and returns -1, so adding 1 makes c
                // the char 0.
                char c = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                byte b1 = (byte) 0;
                byte b2 = (byte) b1;
                Object[] fieldName = new Object[1];
                // buildBufferName fills fieldName[0] rather than returning a value. The
                // single-element array is how every name builder here hands back its String.
                buildBufferName(b1, b2, (byte) b2, fieldName);
                // Passes null as the last argument, the same as every resolve call here. The
                // result is used as a java.lang.reflect.Field below.
                stateField = ReflectionCache.resolve(i, i1, c, 872400752, (String) fieldName[0], null);
            }
            // Field.get with a null receiver reads a static field. A null result means no state is
            // stored yet, and the fresh path below builds one.
            Object[] storedState = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            // reuse the stored stamp while it is ahead of the reference value, otherwise fetch a fresh state
            fresh: {
                if (storedState != null) {
                    // The expected layout is Object[2]: slot 0 holds a long[1] with the stamp and
                    // slot 1 holds an int[1] with a seed. Every path below builds or expects that
                    // layout.
                    long stored = ((long[]) storedState[0])[0];
                    // MethodTable.methods[0] is called as a static, no-argument method, and its
                    // result is unboxed as a Long. The reference value is kept in stamp, and on
                    // this path the stored stamp is not used again after the copy below.
                    stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > stamp) {
                        // A new state object is built instead of changing the stored one, so the
                        // Object[] still held by the field stays unchanged until the write-back
                        // below.
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) storedState[0])[0];
                        // The seed mixes the low 32 bits of the wall clock with constants through
                        // b_2.B. Two constructions in the same millisecond start from the same
                        // clock bits.
                        int i = (int) System.currentTimeMillis();
                        int i1 = androidx.camera.core.impl.b_2.B(~(~i | 0xfb77caae), 501,
                                (~(0xfb77caae | i) | 0x584040a0) * 501 - 891049624, 1403473928);
                        // These three lines are one xorshift step with shifts 13, 17 and 5. A zero
                        // input stays zero, and any other input gives a different non-zero value.
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 ^ i3 << 5;
                        break fresh;
                    }
                }
                // Fresh path, taken when nothing is stored or the stored stamp is not ahead. A
                // static method that takes one int is called on a class found by name, and the
                // Object[] it returns becomes the state.
                try {
                    Object[] args = {1403473928};
                    // The byte values read from keyBytes become the arguments to buildKeyName, so
                    // changing these table entries changes which class and method are looked up.
                    byte[] table = keyBytes;
                    byte b1 = (byte) table[113];
                    byte b2 = (byte) table[78];
                    Object[] className = new Object[1];
                    // The class-name call uses a start of 131. The method-name call below uses 90,
                    // with its first argument 90 & 7 = 2.
                    buildKeyName(b2, b1, (short) 131, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte b3 = (byte) (table[39] - 1);
                    short s1 = (short) 90;
                    Object[] methodName = new Object[1];
                    buildKeyName((byte) (s1 & 7), b3, s1, methodName);
                    // Method.invoke with a null receiver calls a static method. The int argument
                    // is boxed from the Object[].
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    // An InvocationTargetException carries the target's own exception as its
                    // cause. Rethrowing that cause gives the caller the real failure, while a
                    // lookup error with no cause is rethrown as it is.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The stamp comes from the factory's state, so the increment below starts from
                // that value.
                stamp = ((long[]) state[0])[0];
            }
            // On the reuse path stamp is the reference value, not the stored one. For example,
            // stored 9000 and reference 1000 gives reuse, and 1000 + 4907 = 5907 is written. The
            // stored stamp ends up 4907 ahead of the reference it was last computed from, and
            // reuse continues while later reference values stay below it.
            long updated = stamp + 4907L;
            ((long[]) state[0])[0] = updated;
            // Looks the field up a second time through the same cache id. After the first lookup
            // this is normally a cache hit, and the lookup arguments only matter on a miss.
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int i = 961 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // This maps the CPU time to its sign, -1, 0 or 1, so i1 is 21, 20 or 19.
                int i1 = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                char c = (char) ExpandableListView.getPackedPositionType(0L);
                byte b1 = (byte) 0;
                byte b2 = (byte) b1;
                Object[] fieldName = new Object[1];
                buildBufferName(b1, b2, (byte) b2, fieldName);
                targetField = ReflectionCache.resolve(i, i1, c, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);
            // Lengths outside 5 to 16 are reported to Throttler.fail with code 1. If that call
            // returns, the array is still allocated, and a negative byte then makes new byte[]
            // throw NegativeArraySizeException.
            if (numberOfBytesToTransfer < 5 || numberOfBytesToTransfer > 16) {
                Throttler.fail((short) 1);
            }
            // The field is final, and this is its only assignment, so this.data has exactly
            // numberOfBytesToTransfer entries for the object's whole life.
            this.data = new byte[numberOfBytesToTransfer];
            short length = (short) numberOfBytesToTransfer;
            // The seed written to state[1] above feeds this chain, which ends in the destination
            // offset.
            int i = ((int[]) state[1])[0];
            int i1 = i * i;
            int i2 = -(2109175815 * i);
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            int i4 = -(i * 1950757289);
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            // (a & b) + (a | b) equals a + b. The same holds for (a ^ b) + ((a & b) << 1) and ((a
            // | b) << 1) - (a ^ b), so most of these lines are additions written in bitwise form.
            int i6 = (i5 & 0x8d967640) + (0x8d967640 | i5);
            int i7 = i6 >> 21;
            int i8 = androidx.camera.core.impl.b_2.C(i7 ^ 0xfffff001, (i7 & ~0xffe) << 1, 2048, -1);
            int i9 = -(androidx.camera.core.impl.b_2.A(i6 >> 27, 63, 32, -1) ^ ((i6 | i8) << 1) - (i8 ^ i6));
            int i10 = ((i9 | 3) << 1) - (i9 ^ 3);
            int i11 = i10 >> 28;
            int i12 = ((i11 & ~0x1e) + (i11 | 0xffffffe1)) / 16;
            int i13 = (i12 ^ 1) + ((i12 & 1) << 1);
            short srcOffset = offset;
            // Zero divided by a non-zero int is 0, so destOffset is 0 whenever the divisor is
            // non-zero. A zero divisor throws ArithmeticException, which leaves through
            // sneakyThrow. The divisor is (-(i13 + 1) & i10) * 383.
            short destOffset = (short) (0 / ((-(((i13 | 1) << 1) - (i13 ^ 1)) & i10) * 383));
            // CipherGate.transferBlock gets the caller's offset, destination offset 0, the length,
            // the caller's array and the new array. Because the new array holds exactly length
            // bytes, a 0 destination offset leaves room for the whole range.
            CipherGate.transferBlock(srcOffset, destOffset, length, data, this.data);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable without wrapping it, so checked
            // reflection exceptions reach callers that do not declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares the entries read from the context against two expected values.
     * Slot 3 of the result holds the code, flipped in its lowest bit on a match.
     */
    public static Object[] verifyContext(Context context, int code, int bias) {
        // This method writes the shared state before anything else, even when context is null.
        // Repeated calls therefore keep moving the stored stamp.
        try {
            // Same state-field lookup as in the constructor. Here the first miss-path number comes
            // from the sign of AudioTrack.getMaxVolume: 962 minus the sign, which is 961 for a
            // positive maximum.
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                int i2 = 962 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int i3 = 19 - View.MeasureSpec.getSize(0);
                char c = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] fieldName = new Object[1];
                buildBufferName(b, b1, (byte) b1, fieldName);
                stateField = ReflectionCache.resolve(i2, i3, c, 872400752, (String) fieldName[0], null);
            }
            // Every later read of storedState uses slot 0 only. The seed in storedState slot 1 is
            // never reused, because each path builds a new seed.
            Object[] storedState = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            // reuse the stored stamp while it is ahead of the reference value, otherwise fetch a fresh state
            fresh: {
                if (storedState != null) {
                    // Compared against the reference value from MethodTable, exactly as in the
                    // constructor.
                    long stored = ((long[]) storedState[0])[0];
                    stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        // On this path the seed is mixed from code instead of the clock, so equal
                        // codes give equal seeds.
                        int[] mixed = new int[1];
                        state[1] = mixed;
                        stamps[0] = ((long[]) storedState[0])[0];
                        // i2 is ~code, and the bit patterns below are rearrangements of code with
                        // constants. The combined value goes through b_2.B and then one xorshift
                        // step.
                        int i2 = ~code;
                        int i3 = ~(0x2ca2eb8b | i2);
                        int i4 = androidx.camera.core.impl.b_2.B(0x120d0400 | i3, 516,
                                (~(0xdf7d757d | code) | ~(i2 | 0xedf2fbff)) * 516
                                + ((~(0xd35d1474 | code) | ~(i2 | 0x328f8e82) | i3) * -516 + 1849294897), -298119606);
                        int i5 = i4 ^ i4 << 13;
                        int i6 = i5 ^ i5 >>> 17;
                        mixed[0] = i6 ^ i6 << 5;
                        break fresh;
                    }
                }
                try {
                    // Fresh path with the factory argument -298119606. The class name comes from
                    // buildKeyName with keyBytes[78], that byte minus 1, and that smaller byte
                    // ORed with 0x32.
                    Object[] args = {-298119606};
                    byte[] table = keyBytes;
                    byte b = table[78];
                    byte b1 = (byte) (b - 1);
                    Object[] className = new Object[1];
                    buildKeyName((byte) b, b1, (short) (b1 | 0x32), className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte b2 = (byte) (table[39] - 1);
                    short s = (short) 90;
                    Object[] methodName = new Object[1];
                    buildKeyName((byte) (s & 7), b2, s, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // This method adds 4943, while the constructor adds 4907, initTables 4949 and equals
            // 4859. The stamp a call leaves behind shows which of them last refreshed it.
            long updated = stamp + 4943L;
            ((long[]) state[0])[0] = updated;
            // The second lookup uses Color and TextUtils calls on zero and empty inputs. These
            // give 0, so the miss-path numbers are 961 and 19 and the char is 0.
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int i2 = 961 - Color.red(0);
                int i3 = TextUtils.getOffsetBefore("", 0) + 19;
                char c = (char) Color.argb(0, 0, 0, 0);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] fieldName = new Object[1];
                buildBufferName(b, b1, (byte) b1, fieldName);
                targetField = ReflectionCache.resolve(i2, i3, c, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);
            // Null context: no lookups run, and status keeps code unchanged. The result layout is
            // [int[1] token, int[1] code, null, int[1] status], shared by all three returns.
            if (context == null) {
                Object[] result = new Object[4];
                int[] token = new int[1];
                result[0] = token;
                int[] codeSlot = new int[1];
                result[1] = codeSlot;
                int[] statusSlot = new int[1];
                result[3] = statusSlot;
                // Slot 1 always echoes the incoming code, so a caller can compare slot 3 against
                // it.
                codeSlot[0] = code;
                statusSlot[0] = code;
                result[2] = null;
                // bias - ~X - 1 equals bias + X, because -~X is X + 1. The token is therefore bias
                // plus the b_2.B value.
                int i2 = bias - ~androidx.camera.core.impl.b_2.B(~(code | 0xe4b26769) | 0x4a24321, 446,
                        (~(0xe4b26329 | ~code) | 0x440) * 446 + 2080394341, 485248) - 1;
                // i4 is i2 ^ (i2 << 13), and i6 is i4 ^ (i4 >>> 17), so these lines are the
                // xorshift step written without plain XOR.
                int i3 = i2 << 13;
                int i4 = ~i2 & i3 | ~i3 & i2;
                int i5 = i4 >>> 17;
                int i6 = (i4 | i5) & ~(i4 & i5);
                token[0] = i6 ^ i6 << 5;
                return result;
            }
            // Any Throwable inside this try, from lookups, reflection or arithmetic, is caught by
            // the empty handler at its end. The method then returns the no-match result instead of
            // failing.
            try {
                int i2 = -Color.blue(0);
                int i3 = ~i2;
                int i4 = i3 & ~0x2c23 | i3 ^ 0xffffd3dc;
                int i5 = ~code;
                int i6 = (i4 ^ i5 | i4 & i5) * -490 + (i2 * 491 - 5525211);
                int i7 = ~(i2 | 0xffffd3dc);
                int i8 = ~(code & ~0x2c23 | code ^ 0xffffd3dc);
                int i9 = (i8 & i7 | i7 ^ i8) * 490;
                // With Color.blue(0) at 0, i2 is 0 and i3 is -1. The argument to decryptChars
                // below then depends only on code and fixed constants.
                Object[] typeName = new Object[1];
                decryptChars("",
                        (i6 & i9) + (i6 | i9) - ~(i3 * 490) - 1, typeName);
                // Array.newInstance builds a two-slot array of the named class. It holds the two
                // expected objects, each made from a String by that class's String constructor.
                Object[] expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
                // Only the sign of the CPU time is used, so i10 is -1, 0 or 1.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int i10 = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
                int i11 = ~i10;
                int i12 = ~(i10 ^ code | i10 & code);
                int i13 = ~(code ^ 0x28bc | code & 0x28bc);
                int i14 = ~(i11 ^ 0x28bc | i11 & 0x28bc);
                int i15 = ~(i10 | 0xffffd743);
                Object[] firstText = new Object[1];
                // firstText[0] becomes the String argument for the first expected object.
                decryptChars("",
                        (i14 & i15 | i14 ^ i15) * 662 + ((i13 & i12 | i12 ^ i13) * -1324
                        + ((~(i11 | 0xffffd743) | i5) * 1324 + (i10 * -661 - 6892908))), firstText);
                String s = (String) firstText[0];
                Object first;
                try {
                    Object[] ctorArgs = {s};
                    // The shift gives 0 for velocities below 65536. Then (0 & 0x2c23) + (0 |
                    // 0x2c23) is 0x2c23, the iterator for the constructor's class name.
                    int i16 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] ctorType = new Object[1];
                    decryptChars("",
                            (i16 & 0x2c23) + (i16 | 0x2c23), ctorType);
                    // getDeclaredConstructor(String.class) needs a constructor that takes exactly
                    // one String. If there is none, NoSuchMethodException reaches the outer catch,
                    // and the method returns the no-match result.
                    first = Class.forName((String) ctorType[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Slot 0 is filled before slot 1, and the inner loop below checks them in that
                // order.
                expected[0] = first;
                // Only the sign of the timeout is used, so i16 is -1, 0 or 1.
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int i16 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                // The second expected object's text depends on this sign and on code.
                int i17 = i16 * -1965 + 46545168;
                int i18 = (~0xb8c6 & i16 | i16 ^ 0xffff4739) * 983;
                int i19 = (i17 & i18) + (i17 | i18);
                int i20 = ~i16;
                int i21 = ~(0xffff4739 | i5);
                int i22 = (i21 & i20 | i20 ^ i21) * -983;
                int i23 = (i19 ^ i22) + ((i22 & i19) << 1);
                int i24 = (~(i20 | 0xb8c6) | ~(i20 ^ i5 | i20 & i5)) * 983;
                // The arguments are folded back into one sum with the same bitwise add pattern
                // used throughout.
                Object[] secondText = new Object[1];
                decryptChars("",
                        (i23 ^ i24) + ((i24 & i23) << 1), secondText);
                String s1 = (String) secondText[0];
                Object second;
                try {
                    Object[] ctorArgs = {s1};
                    // The shift gives 0 for delays below 65536, so i25 is 0 and i30 is -1. The
                    // iterator then depends on code and constants.
                    int i25 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int i26 = i25 * 141;
                    int i27 = (0xffcfe5db ^ i26) + ((i26 & ~0x301a24) << 1);
                    int i28 = (code ^ 0x2c23 | code & 0x2c23) * 140;
                    int i29 = (i27 ^ i28) + ((i28 & i27) << 1);
                    int i30 = ~i25;
                    int i31 = ~(i30 | 0x2c23);
                    int i32 = ~(i5 ^ 0x2c23 | i5 & 0x2c23);
                    int i33 = -(-((i31 & i32 | i31 ^ i32) * -280));
                    int i34 = (i29 & i33) + (i33 | i29);
                    int i35 = i30 & 0x2c23 | i30 ^ 0x2c23;
                    int i36 = -(-((~(i25 & i5 | i5 ^ i25) | ~(i25 | 0xffffd3dc) | ~(i35 & code | i35 ^ code)) * 140));
                    Object[] ctorType = new Object[1];
                    decryptChars("",
                            ((i34 | i36) << 1) - (i36 ^ i34), ctorType);
                    second = Class.forName((String) ctorType[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                expected[1] = second;
                // source is the result of calling a no-argument method, named by decryptChars, on
                // the supplied context.
                Object source;
                try {
                    // getCapsMode on an empty range gives 0 here, so ((0 | 0x146b) << 1) - (0 ^
                    // 0x146b) is 0x146b.
                    int i25 = -TextUtils.getCapsMode("", 0, 0);
                    Object[] typeOut = new Object[1];
                    decryptChars("",
                            ((i25 | 0x146b) << 1) - (i25 ^ 0x146b), typeOut);
                    // The class named at 0x146b is the type whose method is called on context. The
                    // sourceName lookup below reaches the same iterator 0x146b, so both calls use
                    // the same class name.
                    Class<?> contextType = Class.forName((String) typeOut[0]);
                    int i26 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int i27 = i26 * -665;
                    int i28 = (i27 & 0xe8b2ba) + (i27 | 0xe8b2ba);
                    int i29 = ~i26;
                    int i30 = -(-(i29 * -333));
                    int i31 = ((i28 | i30) << 1) - (i30 ^ i28);
                    int i32 = ~(i29 ^ i5 | i29 & i5);
                    int i33 = ~(0xb25b & code | code ^ 0xb25b);
                    int i34 = (i32 & i33 | i32 ^ i33) * 333;
                    int i35 = (i31 & i34) + (i34 | i31);
                    int i36 = ~(i29 & code | i29 ^ code);
                    int i37 = ~(0xb25b & i5 | i5 ^ 0xb25b);
                    int i38 = -(-((i36 & i37 | i36 ^ i37) * 333));
                    Object[] methodOut = new Object[1];
                    decryptChars("",
                            (i35 ^ i38) + ((i38 & i35) << 1), methodOut);
                    // Passing null for the parameter types and the arguments calls a method that
                    // takes no parameters. The same form is used for the other no-argument calls
                    // in this method.
                    source = contextType.getMethod((String) methodOut[0], null).invoke(context, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // sourceName is a second no-argument call on context. Its result becomes the first
                // argument of the call on source below.
                Object sourceName;
                try {
                    // convertQuartSecToDecDegrees(0) is 0.0, so i25 is 0 and (0 ^ 0x146b) + ((0 &
                    // 0x146b) << 1) is 0x146b again.
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int i25 = -(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] typeOut = new Object[1];
                    decryptChars("",
                            (i25 ^ 0x146b) + ((i25 & 0x146b) << 1), typeOut);
                    // Resolved separately from the earlier contextType, but from the same iterator
                    // value.
                    Class<?> contextType = Class.forName((String) typeOut[0]);
                    int i26 = -View.resolveSizeAndState(0, 0, 0);
                    int i27 = ~i26;
                    int i28 = ~(code ^ 0x614b | code & 0x614b);
                    int i29 = ~(i27 ^ 0x614b | i27 & 0x614b);
                    int i30 = ~(i5 ^ 0x614b | i5 & 0x614b);
                    Object[] methodOut = new Object[1];
                    decryptChars("",
                            (i29 & i30 | i29 ^ i30) * 191
                            + (i26 * -381 + 4782144 - ~(i27 * -191) - 1 - ~((i26 & i28 | i26 ^ i28) * 191) - 1), methodOut);
                    // The method name comes from the iterator built above from code and fixed
                    // constants.
                    sourceName = contextType.getMethod((String) methodOut[0], null).invoke(context, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // info is the result of a method on source that takes a String and an int. It is
                // called with sourceName and 64.
                Object info;
                try {
                    // Argument order matters here: slot 0 must hold the String and slot 1 the int,
                    // to match getMethod(String.class, int.class).
                    Object[] infoArgs = new Object[2];
                    infoArgs[1] = 64;
                    infoArgs[0] = sourceName;
                    // indexOf on an empty string gives -1, so i25 is 1 and i28 is -2 in the name
                    // arithmetic below.
                    int i25 = -TextUtils.indexOf("", '0', 0);
                    int i26 = i25 * 491;
                    int i27 = (~0xf0ad & i26) + (i26 | 0xffff0f52);
                    int i28 = ~i25;
                    int i29 = i28 | 0xffffff81;
                    int i30 = -(-((i29 & i5 | i29 ^ i5) * -490));
                    int i31 = (i27 ^ i30) + ((i27 & i30) << 1);
                    int i32 = ~(i25 | 0xffffff81);
                    int i33 = ~(code ^ 0xffffff81 | code & ~0x7e);
                    int i34 = -(-((i32 & i33 | i32 ^ i33) * 490));
                    Object[] typeOut = new Object[1];
                    // This name and the next come from decodeString, not decryptChars. Both fill
                    // typeOut and methodOut the same way.
                    decodeString("",
                            i28 * 490 + ((i31 ^ i34) + ((i34 & i31) << 1)), typeOut);
                    Class<?> sourceType = Class.forName((String) typeOut[0]);
                    int i35 = -(ViewConfiguration.getScrollBarSize() >> 8);
                    int i36 = ~i35;
                    int i37 = ~(i36 & ~0x7f | i36 ^ 0xffffff80);
                    int i38 = ~(code | 0xffffff80);
                    int i39 = i35 * -167 - 21209 - ~((i37 & i38 | i37 ^ i38) * 336) - 1;
                    int i40 = (~(i35 ^ 0x7f | i35 & 0x7f) | ~(i35 | code)) * -168;
                    int i41 = ~(i35 | i5);
                    Object[] methodOut = new Object[1];
                    decodeString("",
                            (i41 & ~0x7f | i41 ^ 0xffffff80) * 168 + ((i39 & i40) + (i39 | i40)), methodOut);
                    // invoke unboxes the Integer 64 into the int parameter.
                    info = sourceType.getMethod((String) methodOut[0], String.class, int.class).invoke(source, infoArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The scroll bar size is shifted right by 8, so for sizes below 256 the iterator
                // is 127.
                int i25 = 127 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] infoTypeOut = new Object[1];
                decodeString("",
                        i25, infoTypeOut);
                Class<?> infoType = Class.forName((String) infoTypeOut[0]);
                // The thread time is compared against -1 instead of 0. For any non-negative
                // reading, i26 is -1, and (-1 ^ 0x80) + ((-1 & 0x80) << 1) works out to -129 + 256
                // = 127.
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i26 = -(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                Object[] fieldOut = new Object[1];
                // This uses the same iterator value 127 as the infoType lookup above, computed a
                // different way.
                decodeString("", (i26 ^ 0x80) + ((i26 & 0x80) << 1),
                        fieldOut);
                // The named public field of info is read and cast to Object[]. A null field value
                // makes the loop throw NullPointerException, which the outer catch turns into the
                // no-match result.
                for (Object entry : (Object[]) infoType.getField((String) fieldOut[0]).get(info)) {
                    // lastIndexOf on an empty string gives -1, so i27 is 1. The kind string below
                    // then depends on that and on code.
                    int i27 = -TextUtils.lastIndexOf("", '0', 0);
                    int i28 = i27 * 495;
                    int i29 = (0xfee609de & i28) + (i28 | 0xfee609de);
                    int i30 = (~0x926a & i27 | i27 ^ 0xffff6d95) * -988;
                    int i31 = ((i29 | i30) << 1) - (i30 ^ i29);
                    int i32 = ~i27;
                    int i33 = (i32 ^ 0x926a | i32 & 0x926a | i5) * 494;
                    int i34 = ~(i32 & ~0x926a | i32 ^ 0xffff6d95);
                    int i35 = ~(i5 ^ 0x926a | i5 & 0x926a);
                    int i36 = i34 ^ i35 | i34 & i35;
                    int i37 = ~(i27 & 0x926a | i27 ^ 0x926a);
                    Object[] kindOut = new Object[1];
                    decryptChars("",
                            (i37 & i36 | i36 ^ i37) * 494 + (((i31 | i33) << 1) - (i33 ^ i31)), kindOut);
                    String s2 = (String) kindOut[0];
                    // factory comes from a static method that takes one String, called with the
                    // kind string s2. A null receiver is passed to invoke.
                    Object factory;
                    try {
                        Object[] factoryArgs = {s2};
                        int i38 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                        int i39 = i38 * 236 + 59817;
                        int i40 = ~i38;
                        int i41 = ~(i40 | i5);
                        int i42 = -(-((i41 ^ 0x7f | i41 & 0x7f) * -235));
                        int i43 = (i39 & i42) + (i39 | i42);
                        int i44 = ~(i40 ^ code | i40 & code);
                        int i45 = (i44 & 0x7f | i44 ^ 0x7f) * -470;
                        int i46 = ~(i38 & ~0x7f | i38 ^ 0xffffff80);
                        int i47 = ~(i40 ^ 0x7f | i40 & 0x7f | code);
                        Object[] typeOut = new Object[1];
                        decodeString("",
                                (i46 & i47 | i46 ^ i47) * 235 + ((i43 ^ i45) + ((i43 & i45) << 1)), typeOut);
                        Class<?> factoryType = Class.forName((String) typeOut[0]);
                        // getPackedPositionChild(0L) is 0, so -0 is 0, ~0 is -1, and i48 is 34805
                        // + 1 = 34806.
                        int i48 = 34805 - ~-ExpandableListView.getPackedPositionChild(0L);
                        Object[] methodOut = new Object[1];
                        decryptChars("", i48, methodOut);
                        factory = factoryType.getMethod((String) methodOut[0], String.class).invoke(null, factoryArgs);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // Each entry gives its bytes through a no-argument method whose result must be
                    // a byte[]. Any other type fails the cast and falls to the no-match result.
                    byte[] encoded;
                    try {
                        int indexOf = TextUtils.indexOf("", "", 0);
                        Object[] typeOut = new Object[1];
                        decodeString("",
                                ((indexOf | 0x7f) << 1) - (indexOf ^ 0x7f), typeOut);
                        Class<?> entryType = Class.forName((String) typeOut[0]);
                        // getPackedPositionChild(0L) is 0, so the method-name iterator is 62702.
                        int i38 = ExpandableListView.getPackedPositionChild(0L) + 62702;
                        Object[] methodOut = new Object[1];
                        decryptChars("", i38, methodOut);
                        // The class is the one named at iterator 127, the same value used for
                        // infoType and the field name above.
                        encoded = (byte[]) entryType.getMethod((String) methodOut[0], null).invoke(entry, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // The stream reads the entry's bytes in memory, so no platform resource is
                    // opened.
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object parsed;
                    int index;
                    try {
                        // The InputStream-taking method is called on the factory object from
                        // above, and it is looked up on the class named at iterator 127.
                        Object[] parseArgs = {stream};
                        int i39 = TextUtils.getOffsetBefore("", 0) + 127;
                        Object[] typeOut = new Object[1];
                        decodeString("",
                                i39, typeOut);
                        Class<?> factoryType = Class.forName((String) typeOut[0]);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int i40 = packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1;
                        int i41 = i40 * 483;
                        int i42 = ~i40;
                        int i43 = i42 & i5 | i42 ^ i5;
                        int i44 = (~(i42 | 0xffffff7f) | ~i43) * -241 + ((i41 & 0x7900) + (i41 | 0x7900));
                        int i45 = -(-((i40 ^ 0x80 | i40 & 0x80) * -482));
                        int i46 = ~(i40 & ~0x80 | i40 ^ 0xffffff7f);
                        int i47 = ~(i43 & 0x80 | i43 ^ 0x80);
                        Object[] methodOut = new Object[1];
                        decodeString("",
                                (i44 & i45) + (i45 | i44) - ~((i46 & i47 | i46 ^ i47) * 241) - 1, methodOut);
                        // index is set only after the call succeeds. A failure goes to the catch
                        // below, so the loop never starts with index unset.
                        parsed = factoryType.getMethod((String) methodOut[0], InputStream.class).invoke(factory, parseArgs);
                        // Each entry's parsed object is checked against both expected objects
                        // before the next entry is read.
                        index = 0;
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // The step is index += 13 and then (index | ~0xb) + (index & ~0xb), which is
                    // index + ~0xb, that is index - 12. From 0 this gives 13 and then 1, so index
                    // moves by 1 and the loop checks slots 0 and 1.
                    for (; index < 2; index += 13, index = (index | 0xfffffff4) + (index & ~0xb)) {
                        // expected has exactly two slots, and the loop bound 2 keeps every read
                        // inside it.
                        Object candidate = expected[index];
                        Object key;
                        try {
                            int i39 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                            int i40 = i39 * -751;
                            int i41 = ((0xff547709 | i40) << 1) - (i40 ^ 0xff547709);
                            int i42 = ~i39;
                            int i43 = -(-((~(i42 ^ code | i42 & code) | ~(i42 | 0xffffc586)) * 1504));
                            int i44 = i42 ^ 0x3a79 | i42 & 0x3a79;
                            int i45 = ~i44;
                            int i46 = ~(i39 & ~0x3a79 | i39 ^ 0xffffc586);
                            Object[] typeOut = new Object[1];
                            decryptChars("",
                                    ((i41 | i43) << 1) - (i43 ^ i41) - ~(~(i44 ^ code | i44 & code) * -1504) - 1
                                    - ~((i45 & i46 | i45 ^ i46) * 752) - 1, typeOut);
                            Class<?> parsedType = Class.forName((String) typeOut[0]);
                            // PointF.length(0, 0) is 0, so i47 is 0 and the method-name iterator
                            // is 0x6779.
                            float length = PointF.length(0.0F, 0.0F);
                            int i47 = -(length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            Object[] methodOut = new Object[1];
                            decryptChars("",
                                    (i47 & 0x6779) + (i47 | 0x6779), methodOut);
                            // key is a no-argument call on the parsed object. The same class and
                            // method are looked up again for each candidate.
                            key = parsedType.getMethod((String) methodOut[0], null).invoke(parsed, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // equals is called on the expected object with key as its argument, so a
                        // null key gives a mismatch, not an exception. The first match returns at
                        // once, and later entries are not read.
                        if (candidate.equals(key)) {
                            Object[] result = new Object[4];
                            int[] token = new int[1];
                            result[0] = token;
                            int[] codeSlot = new int[1];
                            result[1] = codeSlot;
                            int[] statusSlot = new int[1];
                            result[3] = statusSlot;
                            codeSlot[0] = code;
                            // Only the lowest bit of status changes, so status ^ code is 1 exactly
                            // when a match was found.
                            statusSlot[0] = code ^ 1;
                            result[2] = null;
                            int i39 = ~(0xf9f3b881 | code);
                            int i40 = (~(0xe61c6346 | i5) | i39) * 1150 + 1679707310;
                            // The token on a match also depends on the shared seed in state[1], so
                            // equal code and bias can give different tokens after a refresh.
                            int i41 = ((int[]) state[1])[0];
                            int i42 = i41 * i41 - ~-(1389582162 * i41) - 1;
                            int i43 = -(i41 * -1908908426);
                            int i44 = ((i42 | i43) << 1) - (i42 ^ i43);
                            int i45 = (i44 ^ 0xac111b10) + ((0xac111b10 & i44) << 1);
                            int i46 = i45 >> 26;
                            int i47 = ((i46 ^ 0xffffff81) + ((i46 & ~0x7e) << 1)) / 64;
                            int i48 = ((i47 | 1) << 1) - (i47 ^ 1);
                            int i49 = i45 >> 16;
                            int i50 = ((0xfffe0001 ^ i49) + ((i49 & ~0x1fffe) << 1)) / 65536;
                            int i51 = -(((i50 | 1) << 1) - (i50 ^ 1) ^ (i45 & i48) + (i48 | i45)) + 1;
                            int i52 = i51 >> 15;
                            int i53 = ((~0x3fffe & i52) + (i52 | 0xfffc0001)) / 131072;
                            int i54 = (i53 & 1) + (i53 | 1);
                            // This contains a division by a seed-derived product. If it is zero,
                            // ArithmeticException reaches the empty handler, and the method
                            // returns the unchanged-code result.
                            int i55 = (~(0xe61c6346 | code) | ~(0x19e39cb9 | i5)) * 575 + (-1112050
                                    / ((i51 & -(((i54 | 1) << 1) - (i54 ^ 1))) * 1934) * (i39 | ~(0x60c477e | i5)) + i40);
                            int i56 = ((i55 | 0x10) << 1) - (i55 ^ 0x10);
                            // i56 * 284 - ~(bias * -282) - 1 equals i56 * 284 + bias * -282, by
                            // the rule that -~x is x + 1.
                            int i57 = i56 * 284 - ~(bias * -282) - 1;
                            int i58 = ~i56;
                            int i59 = ~(i58 ^ bias | i58 & bias);
                            int i60 = ~(i58 ^ code | i58 & code);
                            int i61 = (i59 & i60 | i59 ^ i60) * -283;
                            int i62 = ~bias;
                            int i63 = (i57 ^ i61) + ((i57 & i61) << 1) - ~(~(i56 & i62 | i62 ^ i56) * 283) - 1;
                            int i64 = -(-(~(i62 & i58 | i58 ^ i62 | code) * 283));
                            int i65 = (i63 ^ i64) + ((i64 & i63) << 1);
                            // The final three lines are one xorshift step (13, 17, 5) applied to
                            // i65.
                            int i66 = i65 << 13 ^ i65;
                            int i67 = i66 ^ i66 >>> 17;
                            int i68 = i67 << 5;
                            token[0] = (i67 | i68) & ~(i67 & i68);
                            // The return sits inside the try, so nothing after the loops runs on a
                            // match.
                            return result;
                        }
                    }
                }
            } catch (Throwable ignored) {}
            // no match or lookup failure: the code is returned unchanged
            Object[] result = new Object[4];
            // Reached after the entry loop ends with no match, or after the empty handler swallows
            // an error. The result has the same four-slot layout as the other two returns.
            int[] token = new int[1];
            result[0] = token;
            int[] codeSlot = new int[1];
            result[1] = codeSlot;
            int[] statusSlot = new int[1];
            result[3] = statusSlot;
            codeSlot[0] = code;
            statusSlot[0] = code;
            result[2] = null;
            // The token here depends only on code and bias, not on the shared seed.
            int i2 = ~code;
            int i3 = (0x6047b39 | code) * 104
                    + (~(0x1fef7bff | i2) * -104 + ((~(0xe6149701 | code) | 0x6838) * 104 + 645606879));
            int i4 = i3 * -495;
            int i5 = ~i3;
            // i5 | ~i5 is -1 for any i5, so i6 is always 0.
            int i6 = ~(i5 | ~i5);
            // ~code | code is also -1, so i7 is always 0, and i8 below is 0.
            int i7 = ~(~code | code);
            int i8 = -(-((i6 | i7) * 992));
            int i9 = (i4 & i8) + (i4 | i8);
            int i10 = -(-((~(i2 & i3 | i2 ^ i3) | (i6 ^ i7 | i6 & i7)) * -496));
            int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
            int i12 = (code & i3 | i3 ^ code) * 496;
            int i13 = -(-((i11 & i12) + (i12 | i11)));
            // With the zero terms dropped, the sum adds bias to a value built only from code and
            // constants.
            int i14 = (bias ^ i13) + ((i13 & bias) << 1);
            int i15 = i14 << 13;
            int i16 = i15 & ~i14 | ~i15 & i14;
            int i17 = i16 ^ i16 >>> 17;
            // One xorshift step, as on the other two return paths.
            token[0] = i17 ^ i17 << 5;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a String in out[0] from input and iterator, using emptyIndex, seedInt and static
     * methods found by id. Errors come out through the failed block's cause handling, and the
     * outer catch passes them to the caller unchecked.
     */
    public static void decodeString(String input, int iterator, Object[] out) {
        try {
            // The counter pair is updated on entry and again once per output char. These updates
            // do not change the String that is built.
            nextCounter = (counter + 121) % 128;
            byte[] inputChars = input.getBytes("");
            CharCursor p = new CharCursor();
            // index starts as the shared emptyIndex and is replaced by the mapped copy below, so
            // the shared array itself is never written.
            char[] index = emptyIndex;
            Throwable error;
            failed: {
                // Each table char is replaced by the Character returned from a static method that
                // takes an int. When the lookup by id gives null, a fallback lookup with fixed
                // arguments is used.
                if (index != null) {
                    int length = index.length;
                    char[] indexNew = new char[length];
                    // The loop fills indexNew by position, so the mapped table keeps the original
                    // length and order.
                    for (int i = 0; i < length; i++) {
                        char entry = index[i];
                        char charValue;
                        try {
                            Object[] args = {(int) entry};
                            Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(260993053);
                            if (method == null) {
                                method = com.assaabloy.mobilekeys.api.internal.b_2.b(android.os.Process.getGidForName("")
                                        + 887, (char) KeyEvent.getDeadChar(0, 0), TextUtils.indexOf("", '0', 0) + 18,
                                        -181679155, false, "", new Class[]{int.class});
                            }
                            // The Character result is unboxed into a char. A null return throws
                            // NullPointerException, which is handled like any other error below.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // Leaving the labelled block skips the rest of the method and goes
                            // straight to the cause handling.
                            error = caught;
                            break failed;
                        }
                        indexNew[i] = charValue;
                    }
                    index = indexNew;
                }
                // indexHash is the int returned for seedInt. It is subtracted from every output
                // char.
                int iteratorNew = seedInt;
                Object[] args;
                Object method;
                try {
                    args = new Object[]{iteratorNew};
                    method = com.assaabloy.mobilekeys.api.internal.b_2.c(-541326406);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                // bufferA is read only to choose the one-byte name argument on the lookup miss
                // path.
                byte[] tableA = bufferA;
                int indexHash;
                try {
                    if (method == null) {
                        int i2 = TextUtils.getOffsetBefore("", 0) + 2055;
                        char c1 = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        int i3 = Color.green(0) + 20;
                        // The byte is 118 when bufferA is null and 122 otherwise. The same form,
                        // 66 or 70, appears for the step lookup below.
                        byte b = (byte) (tableA == null ? 118 : 122);
                        byte[] bs = {b};
                        method = com.assaabloy.mobilekeys.api.internal.b_2.b(i2, c1, i3, 622442602, false, new String(bs, 0),
                                new Class[]{int.class});
                    }
                    // Unboxing the returned Integer gives the value to subtract.
                    indexHash = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                // While verifyFlag is true, this loop is the only normal way out, returning from
                // inside.
                if (verifyFlag) {
                    // The cursor's length is set to the number of input bytes, and the output has
                    // one char per byte.
                    char[] chars = new char[p.length = inputChars.length];
                    p.position = 0;
                    while (true) {
                        int position = p.position;
                        int length = p.length;
                        if (position >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // Updated for each char before it is written.
                        nextCounter = (counter + 121) % 128;
                        // Bytes are read from the end: for 3 bytes, position 0 uses byte 2. Java
                        // bytes are signed, so a byte at or above 0x80 is negative and points
                        // below iterator. Each table value minus indexHash is narrowed to a char.
                        chars[position] = (char) (index[inputChars[length - 1 - position] + iterator] - indexHash);
                        try {
                            // This method never increments p.position itself. The loop ends only
                            // if the step method, called with p twice, moves the position forward.
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = p;
                            stepArgs[0] = p;
                            Object step = com.assaabloy.mobilekeys.api.internal.b_2.c(-1819948553);
                            if (step == null) {
                                int i2 = 1316 - View.resolveSizeAndState(0, 0, 0);
                                char c2 = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                int i3 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                                byte b = (byte) (tableA == null ? 66 : 70);
                                byte[] bs = {b};
                                step = com.assaabloy.mobilekeys.api.internal.b_2.b(i2, c2, i3, 1763734055, false,
                                        new String(bs, 0), new Class[]{Object.class, Object.class});
                            }
                            ((Method) step).invoke(null, stepArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                }
                if (checkEnabled) {
                    counter = (nextCounter + 95) % 128;
                    throw null;
                }
                throw null;
            }
            // An InvocationTargetException from a reflective call is unwrapped, so the caller gets
            // the invoked method's own exception.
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
     *  Obf string dec
     */
    public static void decryptChars(String input, int iterator, Object[] out) {
        // Runs two passes over input with a ByteCursor. The first stores one long per char and the
        // second narrows each long to a char, putting the String in out[0].
        try {
            // With nextCounter at 1 the sum is 36, so counter becomes 36 and the even check lets
            // the call go ahead. An odd sum throws NullPointerException before any input is read.
            int i = nextCounter + 35;
            counter = i % 128;
            if (i % 2 != 0) {
                throw new NullPointerException();
            }
            // toCharArray gives a new array, so changes to it never reach the input String.
            char[] inputChars = input.toCharArray();
            ByteCursor d = new ByteCursor();
            // The cursor carries iterator as its seed into every per-char call, which gets the
            // cursor twice.
            d.seed = iterator;
            int length = inputChars.length;
            // One long per input char, filled in the first pass and read in the second.
            long[] decoded = new long[length];
            d.index = 0;
            Throwable error;
            while (true) {
                int position = d.index;
                int inputLength = inputChars.length;
                byte[] tableA = bufferA;
                // Reached once d.index passes the last char. The cursor is then reset and the
                // second pass begins.
                if (position >= inputLength) {
                    char[] chars = new char[length];
                    // Resetting to 0 lets the second pass walk the chars again with the same step
                    // method.
                    d.index = 0;
                    nextCounter = (counter + 71) % 128;
                    while (true) {
                        int current = d.index;
                        if (current >= inputChars.length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // Casting the long to int and then char keeps its low 16 bits.
                        chars[current] = (char) (int) decoded[current];
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = d;
                            stepArgs[0] = d;
                            Object step = com.assaabloy.mobilekeys.api.internal.b_2.c(-932564800);
                            if (step == null) {
                                int i2 = 1647 - KeyEvent.keyCodeFromString("");
                                char c1 = (char) (ExpandableListView.getPackedPositionChild(0L) + 19992);
                                int i3 = 20 - Color.green(0);
                                byte b = (byte) (tableA == null ? 107 : 111);
                                byte[] bs = {b};
                                step = com.assaabloy.mobilekeys.api.internal.b_2.b(i2, c1, i3, 852462352, false,
                                        new String(bs, 0), new Class[]{Object.class, Object.class});
                            }
                            ((Method) step).invoke(null, stepArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        // counter changes once per output char. Like the other counter updates, it
                        // does not affect the chars.
                        counter = (nextCounter + 121) % 128;
                    }
                    // The inner loop only ends this way after a caught error, so error is always
                    // set when the code below reads it.
                    break;
                }
                // The first pass reads chars in forward order, unlike decodeString, which reads
                // from the end.
                char c1 = inputChars[position];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = d;
                    args[1] = d;
                    // The char is widened to its int code before boxing, to match the int.class
                    // parameter of the looked-up method.
                    args[0] = (int) c1;
                    Object method = com.assaabloy.mobilekeys.api.internal.b_2.c(-1616210531);
                    if (method == null) {
                        int i2 = TextUtils.indexOf("", '0') + 1523;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char c2 = (char) (57549 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int i3 = 19 - TextUtils.getOffsetAfter("", 0);
                        byte b = (byte) (tableA == null ? 105 : 109);
                        byte[] bs = {b};
                        method = com.assaabloy.mobilekeys.api.internal.b_2.b(i2, c2, i3, 1695493709, false,
                                new String(bs, 0), new Class[]{int.class, Object.class, Object.class});
                    }
                    // The returned Long is unboxed. A failure stops the pass and goes to cause
                    // handling.
                    longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // Both constants are fixed, so every char is XORed with the same 64-bit mask. Only
                // the low 16 bits of the result survive the second pass.
                decoded[position] = longValue ^ (xorKey ^ 0xbb85b16d4217a3c2L);
                // The cursor is advanced only through this reflective step. If the step never
                // moves d.index, the loop never ends.
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = d;
                    stepArgs[0] = d;
                    Object step = com.assaabloy.mobilekeys.api.internal.b_2.c(-932564800);
                    if (step == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int i2 = 1648 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        char c2 = (char) (19991 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        int i3 = 20 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        byte b = (byte) (tableA == null ? 107 : 111);
                        byte[] bs = {b};
                        step = com.assaabloy.mobilekeys.api.internal.b_2.b(i2, c2, i3, 852462352, false, new String(bs, 0),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) step).invoke(null, stepArgs);
                    // After a successful step the loop goes on to the next char. Reaching the
                    // break below means the step failed.
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                // Ends the first pass after a step error. The error is then unwrapped and
                // rethrown.
                break;
            }
            // Shared cause handling for both passes, as in decodeString.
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
     * Runs from the static initializer after keyBytes and bufferB are set. It refreshes the shared
     * state like the other entry points and then sets bufferA.
     */
    public static void initTables() {
        try {
            // The miss-path numbers come from shifted ViewConfiguration values, which are 961, 19
            // and char 0 when the shifts drop everything.
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                int i = (ViewConfiguration.getPressedStateDuration() >> 16) + 961;
                int i1 = (ViewConfiguration.getTouchSlop() >> 8) + 19;
                char c = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] fieldName = new Object[1];
                buildBufferName(b, b1, (byte) b1, fieldName);
                stateField = ReflectionCache.resolve(i, i1, c, 872400752, (String) fieldName[0], null);
            }
            Object[] storedState = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            // reuse the stored stamp while it is ahead of the reference value, otherwise fetch a fresh state
            fresh: {
                if (storedState != null) {
                    long stored = ((long[]) storedState[0])[0];
                    stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // Reuse works as in the constructor. Here the seed mixes the wall clock with a
                    // different set of constants.
                    if (stored > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) storedState[0])[0];
                        // Only the low 32 bits of the clock go into the mix.
                        int i = (int) System.currentTimeMillis();
                        int i1 = androidx.camera.core.impl.b_2.B(~(i | 0xdcbcf3f1), 345,
                                (~(0xcc38f340 | ~i) | 0x8286140) * 345
                                + ((~(0xcc38f340 | i) | 0x23430c0e) * 345 + 338427528), -260862041);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 ^ i3 << 5;
                        break fresh;
                    }
                }
                // Fresh path with factory argument -260862041. The class name uses keyBytes[78],
                // keyBytes[99] and keyBytes[78] - 1.
                try {
                    Object[] args = {-260862041};
                    byte[] table = keyBytes;
                    byte b = (byte) table[99];
                    byte b1 = table[78];
                    Object[] className = new Object[1];
                    // The same kind of buildKeyName call as in equals, except that equals uses
                    // keyBytes[19] for the second argument.
                    buildKeyName((byte) b1, b, (short) (b1 - 1), className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte b2 = (byte) (table[39] - 1);
                    byte b3 = (byte) (table[78] - 1);
                    Object[] methodName = new Object[1];
                    buildKeyName(b3, b2, (short) b2, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // The increment here is 4949, one of four values used by the four refreshing methods.
            long updated = stamp + 4949L;
            ((long[]) state[0])[0] = updated;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                float length = PointF.length(0.0F, 0.0F);
                int i = 961 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                int i1 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                char c = (char) TextUtils.getTrimmedLength("");
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] fieldName = new Object[1];
                buildBufferName(b, b1, (byte) b1, fieldName);
                targetField = ReflectionCache.resolve(i, i1, c, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);
            // Runs after the state write, so bufferA becomes non-null only once the refresh has
            // succeeded. decodeString and decryptChars check that when they choose their name
            // bytes.
            bufferA = new byte[] {};
            int i = ((int[]) state[1])[0];
            int i1 = i * i;
            int i2 = -(2002966029 * i);
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            int i4 = -(i * 1102007531);
            int i5 = (i3 & i4) + (i4 | i3);
            int i6 = (i5 ^ 0xd7e9b410) + ((0xd7e9b410 & i5) << 1);
            int i7 = i6 >> 25;
            int i8 = ((i7 & ~0xfe) + (i7 | 0xffffff01)) / 128;
            int i9 = (i8 ^ 1) + ((i8 & 1) << 1);
            int i10 = ((i6 >> 24) - 511) / 256;
            int i11 = -((i6 ^ i9) + ((i9 & i6) << 1) ^ (i10 & 1) + (i10 | 1)) + 5;
            int i12 = i11 >> 26;
            int i13 = (((i12 | 0xffffff81) << 1) - (i12 ^ 0xffffff81)) / 64;
            int i14 = 1372340 / ((i11 & -((i13 ^ 1) + ((i13 & 1) << 1) + 1)) * 1163);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a byte-valued name of add2 * 3 + 1 chars into out[0]. The first byte is add3 * 3 +
     * 97, and each later byte adds the next bufferB entry, starting at index add1 * 3 + 4.
     */
    public static void buildBufferName(short add1, short add2, int add3, Object[] out) {
        // l must be at least 1, since buffer[0] is always written. An add2 below 0 gives a zero or
        // negative size and throws.
        int l = add2 * 3 + 1;
        int n = add3 * 3 + 97;
        int pos = add1 * 3 + 4;

        byte buffer[] = new byte[l];

        byte[] bufferTableB = bufferB;

        int index;
        // With a null table, the first byte is raised by l and the start index moves up one.
        if (bufferTableB == null) {
            n += l;
            pos++;
            index = 0;
        } else {
            index = 0;
        }

        while (true) {
            int next = index + 1;
            // Every caller here passes three zeros: l is 1, so the single byte is 97, or 98 when
            // bufferB is null, and the loop returns before it reads bufferB.
            buffer[index] = (byte) n;
            if (next == l) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte b into
                // the char b & 0xff, with no charset involved.
                out[0] = new String(buffer, 0);
                return;
            }
            // Each step adds a signed byte, and the cast above keeps the low 8 bits. For example,
            // 97 plus a step of -1 gives 96 as the next byte.
            n += bufferTableB[pos];
            pos++;
            index = next;
        }
    }

    /**
     * Assigns bufferB, which buildBufferName reads for names longer than one byte.
     */
    public static void initTableB() {
        bufferB = new byte[] {};
    }

    /**
     * Assigns keyBytes, which buildKeyName and the fresh-path lookups index.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[] {};
    }

    /**
     * Builds a 51 - keyAdd2 byte name into keyOut[0]. It starts from 101 - 2 * keyAdd1, and each
     * later byte subtracts the next keyBytes entry and 3.
     */
    public static void buildKeyName(int keyAdd1, short keyAdd2, short keyAdd3, Object[] keyOut) {
        // Example: keyAdd1 of 2 gives a first byte of 97.
        int keyN = 101 - keyAdd1 * 2;
        int keyL = 51 - keyAdd2;
        int pos = 134 - keyAdd3;

        byte[] buffer = new byte[keyL];
        byte[] table = keyBytes;
        int i;

        // With a null table, the first byte is pos - keyL - 3 instead. For keyAdd3 90 and keyL 10,
        // that is 44 - 10 - 3 = 31.
        if (table == null) {
            i = 0;
            // This replaces the value computed from keyAdd1.
            keyN = pos + -keyL - 3;
        } else {
            i = 0;
        }

        while (true) {
            int next = i + 1;
            // Each byte is stored before the table is read, so a one-byte name never reads
            // keyBytes.
            buffer[i] = (byte) keyN;
            // pos is incremented before the read, so the first table entry used is at 135 -
            // keyAdd3, not 134 - keyAdd3.
            pos++;
            if (next == keyL) {
                keyOut[0] = new String(buffer, 0);
                return;
            }
            // The entry is signed, so a negative entry raises the next byte. For example, 97 -
            // (-5) - 3 gives 99.
            byte b = table[pos];
            i = next;
            // The running value is narrowed to a byte only when stored, so the wrap into 8 bits
            // happens at the cast above.
            keyN = keyN + -b - 3;
        }
    }

    /** 
    * Return true if the target object is equal to this object,
    * provided that it is also a buffer with the same contents.
    */
    @Override
    public final boolean equals(Object target) {
        // Like every refreshing method here, equals writes the shared static state before it
        // compares anything, so each comparison moves the stored stamp.
        try {
            // The miss-path numbers come from zero-valued platform calls, which give 961, 19 and
            // char 0.
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                int i = (ViewConfiguration.getJumpTapTimeout() >> 16) + 961;
                int i1 = TextUtils.indexOf("", "", 0) + 19;
                char c = (char) TextUtils.indexOf("", "");
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] fieldName = new Object[1];
                buildBufferName(b, b1, (byte) b1, fieldName);
                stateField = ReflectionCache.resolve(i, i1, c, 872400752, (String) fieldName[0], null);
            }
            Object[] storedState = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            // reuse the stored stamp while it is ahead of the reference value, otherwise fetch a fresh state
            fresh: {
                if (storedState != null) {
                    long stored = ((long[]) storedState[0])[0];
                    stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) storedState[0])[0];
                        // The seed is mixed from this object's identity hash code, so different
                        // instances give different seeds.
                        int identityHashCode = System.identityHashCode(this);
                        int i = ~identityHashCode;
                        int i1 = androidx.camera.core.impl.b_2.B(identityHashCode | 0x5eb179cd, 397,
                                (~(i | 0x4af190ac) | (~(0xebbf169e | i) | 0x14006941)) * -397 - 1969499919, 167076737);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 ^ i3 << 5;
                        break fresh;
                    }
                }
                try {
                    // Fresh path with factory argument 167076737. The class name uses
                    // keyBytes[78], keyBytes[19] and keyBytes[19] ORed with 0x50.
                    Object[] args = {167076737};
                    byte[] table = keyBytes;
                    byte b = (byte) table[19];
                    byte b1 = (byte) table[78];
                    Object[] className = new Object[1];
                    buildKeyName(b1, b, (short) (b | 0x50), className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte b2 = (byte) (table[39] - 1);
                    byte b3 = (byte) (table[78] - 1);
                    Object[] methodName = new Object[1];
                    buildKeyName(b3, b2, (short) b2, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // The increment here is 4859.
            long updated = stamp + 4859L;
            ((long[]) state[0])[0] = updated;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int i = 961 - View.MeasureSpec.getMode(0);
                int i1 = 19 - Color.red(0);
                char c = (char) Drawable.resolveOpacity(0, 0);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] fieldName = new Object[1];
                buildBufferName(b, b1, (byte) b1, fieldName);
                targetField = ReflectionCache.resolve(i, i1, c, 872400752, (String) fieldName[0], null);
            }
            ((Field) targetField).set(null, state);
            int i = ((int[]) state[1])[0];
            int i1 = i * i;
            int i2 = -(1535751347 * i);
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1) - ~-(i * 623895575) - 1;
            int i4 = (i3 ^ 0xbc91fd9) + ((0xbc91fd9 & i3) << 1);
            int i5 = i4 >> 22;
            int i6 = (((i5 | 0xfffff801) << 1) - (i5 ^ 0xfffff801)) / 1024;
            int i7 = (i6 & 1) + (i6 | 1);
            int i8 = ((i4 >> 26) - 127) / 64;
            int i9 = -(((i4 | i7) << 1) - (i7 ^ i4) ^ (i8 ^ 1) + ((i8 & 1) << 1)) + 5;
            int i10 = i9 >> 29;
            int i11 = (((i10 | 0xfffffff1) << 1) - (i10 ^ 0xfffffff1)) / 8;
            int i12 = (i11 ^ 1) + ((i11 & 1) << 1);
            int i13 = 10580 / ((i9 & -(((i12 | 1) << 1) - (i12 ^ 1))) * 1058);

            // The null and type checks come after the state refresh, so equals(null) still writes
            // the state and can still throw from reflection.
            if(target == null) return false;
            // Subclasses of CipherBuffer also pass this check, and they cannot override it because
            // equals is final.
            if(!(target instanceof CipherBuffer)) return false;

            // Reads the other buffer's final array directly, so no copy is made for the
            // comparison.
            byte cf[] = ((CipherBuffer) target).data;
            // The lengths are compared first, so the range 0 to data.length fits both arrays. The
            // short cast keeps the value because the length came from a byte. A zero result from
            // compareRange counts as equal contents.
            return (cf.length == data.length && CipherGate.compareRange((short) 0, (short) 0, (short) data.length, cf, data) == 0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Because of erasure the cast to T is never checked, so the Throwable is thrown as it is,
     * without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This line always throws, so the method never returns.
        throw (T) thrown;
    }
}
