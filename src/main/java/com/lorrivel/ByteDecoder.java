/*
 * Reads and writes BER-style tag and length headers in byte arrays. readTag returns a one- or
 * two-byte tag, headerLength returns the size of the tag plus length prefix, and dispatch returns
 * the content length, the whole element length or the result of writeHeader. isFlagSet tests the
 * 0x20 bit of a tag's first byte, and xorBytes XORs two byte ranges into a third. Except for
 * writeHeader and the two string builders, each method and the constructor first runs the same
 * refresh: it gets a static Field through ReflectionCache, reads a two-slot state array (an expiry
 * time and an int key), renews or rebuilds it, pushes the expiry forward and stores it back. The
 * int key then feeds arithmetic that picks divisors and branches, and the parity of sums built
 * from the shared counters cursor and phase picks paths and in places throws NullPointerException
 * or ArithmeticException.
 */
package com.lorrivel;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.runtime.reflect.cache.ClockHandles;
import com.runtime.reflect.cache.ReflectionCache;

import app.keys.ReflectiveTimer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds only static state and keeps nothing in instances. Constructing one runs the same refresh
 * of the shared state field that the static operations run and has no other effect.
 */
final public class ByteDecoder {
    /**
     * Filled with four bytes by initKeyTable. decodeKeyedString adds its entries into a running
     * value. With len 0 that method writes only the start value and stops before reading this
     * table.
     */
    public static byte[] keyTable = null;
    /**
     * Set by initDataTable. decodeTableString sums its entries from position mult + 5 onward. The
     * refresh step also reads single entries as the offset, length and start arguments for the
     * class and method name decodes.
     */
    public static byte[] dataTable = null;
    /**
     * Holds 164 once class setup finishes. readTag shifts it right by two, giving 41, and uses
     * that as the length argument of its class-name decode.
     */
    public static int seed;
    // Rolling counters that every method updates as it runs.
    public static int cursor;
    /**
     * Each update takes a sum modulo 128, so starting from 0 and 1 both counters stay in 0 to 127.
     * Several branches and thrown exceptions depend on the parity of these sums, so adding or
     * moving an update changes which paths later calls take.
     */
    public static int phase;

    static {
        // Must come before initDataTable, which stores 164 here. Assigning zero afterwards would
        // wipe that value and change the length readTag passes to decodeTableString.
        seed = 0;
        // The tables are filled before any method can run, because decodeTableString reads
        // dataTable on each pass after the first and the refresh step reads single dataTable
        // entries directly.
        initDataTable();
        initKeyTable();
        // Start values for the counters: cursor 0 and phase 1. The first parity tests in each
        // method begin from these.
        cursor = 0;
        phase = 1;
    }

    /**
     * Performs only the shared refresh: it obtains the static state field, renews or rebuilds the
     * two-slot state array with a new expiry, and stores it back. Any failure, checked or not,
     * leaves through sneakyThrow as the original throwable.
     */
    public ByteDecoder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        try {
            // ReflectionCache.lookup with this key returns a cached Field or null. Each method
            // here passes the same key, so all of them read and write one shared static field.
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                // On a cache miss, the field is resolved from three computed arguments. A positive
                // scroll friction gives index 961, and on a typical device the other calls give
                // length 19 and kind 0. The other methods reach the same three values through
                // different platform calls.
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int index = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 960;
                int length = 18 - TextUtils.lastIndexOf("", '0');
                long uptimeMillis = SystemClock.uptimeMillis();
                char kind = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                // The name argument comes from decodeKeyedString(0, -1, 0). With len 0 that
                // produces a single character built from the start value alone.
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                stateField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            // Field.get(null) reads a static field. A null result means no state exists yet, which
            // forces the factory path below.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            resolved: {
                // The state is a two-slot array. Slot 0 is a one-element long array holding an
                // expiry time, and slot 1 is a one-element int array holding the key that later
                // arithmetic reads.
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    // The current time comes from invoking the first handle in
                    // ClockHandles.methods as a static method with no arguments, then unboxing the
                    // Long it returns.
                    timestamp = ((Long) ((Method) ClockHandles.methods[0]).invoke(null, null)).longValue();
                    // A state whose expiry is still ahead is renewed without a factory call. A new
                    // array copies the old expiry, and a new key is computed from the clock.
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        // The int cast keeps only the low 32 bits of the wall-clock milliseconds.
                        int now = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(~now | 0x347aea18) | 0xa8505e5, 191,
                                (~(now | 0x347aea18) | 0x2ab78ff5) * 191 - 1477264663, 942900586);
                        // The value b_2.B returns goes through a 13/17/5 xorshift, and the result
                        // becomes the key in slot 1.
                        int shifted = mixed ^ mixed << 13;
                        int reshifted = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = reshifted ^ reshifted << 5;
                        // Leaving the labelled block here keeps timestamp at the clock reading, so
                        // the expiry set below counts from now rather than from the old expiry.
                        break resolved;
                    }
                }
                // A missing or expired state is rebuilt by a public static method looked up by
                // name. The class and method names are decoded from dataTable. The method takes
                // one int and returns the new state array.
                try {
                    Object[] factoryArgs = {942900586};
                    byte[] table = ByteDecoder.dataTable;
                    short start = (short) table[24];
                    byte base = (byte) table[18];
                    Object[] className = new Object[1];
                    // The class-name decode starts from dataTable[24] with base dataTable[18].
                    // Limit 40 gives a 41-character name.
                    decodeTableString(base, (byte) 40, start, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodKey = (byte) table[5];
                    Object[] methodName = new Object[1];
                    // The method-name decode uses dataTable[5] as both offset and length, and that
                    // entry OR 0x27 as start. readTag and dispatch repeat this exact call.
                    decodeTableString(methodKey, methodKey, (short) (methodKey | 0x27), methodName);
                    state = (Object[]) holderClass.getMethod((String) methodName[0], int.class).invoke(null, factoryArgs);
                } catch (Throwable failure) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException. Rethrowing its cause lets the target's own
                    // exception escape. Failures without a cause, such as a missing class, are
                    // rethrown as they are.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // For a freshly built state, its own slot-0 value is the base for the new expiry.
                timestamp = ((long[]) state[0])[0];
            }
            // The expiry is pushed 5048 units of the clock method past the base. The other methods
            // use 4851, 4943, 4869, 4893 and 4917, so whichever ran last sets the window that the
            // next call checks.
            long expiry = timestamp + 5048L;
            ((long[]) state[0])[0] = expiry;
            // The field is looked up again the same way, so the write below works whether the
            // first lookup came from the cache or from resolve.
            Object targetField = ReflectionCache.lookup(86474412);
            if (targetField == null) {
                int index = Color.blue(0) + 961;
                int length = 67 - AndroidCharacter.getMirror('0');
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char kind = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                targetField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, state);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged. The throw keyword is there
            // only because its declared return type is RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the tag at data[offset] after the shared refresh (factory argument 2142198249, expiry
     * offset 4851). A key-derived test picks a 0xff or 0xdf3 mask for the first byte. When the
     * masked byte's low bits mark a multi-byte tag, the result packs that byte and the next one
     * into a short.
     */
    public static short readTag(byte[] data, short offset) {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                // Same field resolution as the constructor. A positive CPU time gives index 961,
                // and Color.rgb(0, 0, 0) is -16777216, which gives length 19; Color.red(0) gives
                // kind 0.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int index = 962 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int length = -16777197 - Color.rgb(0, 0, 0);
                char kind = (char) Color.red(0);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                stateField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) ClockHandles.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int now = (int) System.currentTimeMillis();
                        int notNow = ~now;
                        int mixed = androidx.camera.core.impl.b_2.B(~(notNow | 0xaecd4) | (~(0xa0d872c6 | notNow) | 0x5f250129),
                                50, (~(0xfffd73ef | now) | ~(0xa0dafed6 | notNow)) * 50 + ((now | 0xaecd4) * -50 - 879024557),
                                2142198249);
                        int shifted = mixed ^ mixed << 13;
                        int reshifted = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = reshifted ^ reshifted << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] factoryArgs = {2142198249};
                    // With seed at 164, the class-name decode here gets length 41 and start 136.
                    byte length = (byte) (seed >>> 2);
                    byte[] table = ByteDecoder.dataTable;
                    byte base = (byte) table[18];
                    Object[] className = new Object[1];
                    decodeTableString(base, length, (short) 136, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodKey = (byte) table[5];
                    Object[] methodName = new Object[1];
                    decodeTableString(methodKey, methodKey, (short) (methodKey | 0x27), methodName);
                    state = (Object[]) holderClass.getMethod((String) methodName[0], int.class).invoke(null, factoryArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                timestamp = ((long[]) state[0])[0];
            }
            long expiry = timestamp + 4851L;
            ((long[]) state[0])[0] = expiry;
            Object targetField = ReflectionCache.lookup(86474412);
            if (targetField == null) {
                int index = MotionEvent.axisFromString("") + 962;
                // The thread id shifted right by 22 is 0 for ids below 4194304, leaving length 19.
                int length = (android.os.Process.myTid() >> 22) + 19;
                char kind = (char) (-16777216 - Color.rgb(0, 0, 0));
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                targetField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, state);
            // phase takes (cursor + 31) mod 128. step keeps the unreduced sum for the branch test,
            // and next is reused to set cursor when a one-byte tag returns.
            int step = cursor + 31;
            int next = step % 128;
            ByteDecoder.phase = next;
            // The key from state slot 1 feeds a chain whose only output here is the divisor in the
            // branch test. Wraparound in the 32-bit multiplications is part of the result.
            int key = ((int[]) state[1])[0];
            int mix3 = key * key - ~-(153682930 * key) - 1;
            int mix4 = -(key * -440555200);
            // (a & b) + (a | b), ((a | b) << 1) - (a ^ b) and (a ^ b) + ((a & b) << 1) each equal
            // a + b, and a - ~b - 1 equals a + b as well. These forms stand for plain addition
            // throughout the file, so mix5 is mix3 + mix4.
            int mix5 = (mix3 & mix4) + (mix4 | mix3);
            int mix6 = (mix5 & 0x28c12771) + (0x28c12771 | mix5);
            int mix7 = mix6 >> 29;
            int mix8 = ((mix7 ^ 0xfffffff1) + ((mix7 & ~0xe) << 1)) / 8;
            int mix9 = (mix8 & 1) + (mix8 | 1);
            int mix10 = mix6 >> 28;
            int mix11 = -(androidx.camera.core.impl.b_2.C(mix10 & ~0x1e, mix10 | 0xffffffe1, 16, -1)
                    ^ (mix6 ^ mix9) + ((mix9 & mix6) << 1)) + 7;
            int mix12 = mix11 >> 20;
            int mix13 = ((mix12 ^ 0xffffe001) + ((mix12 & ~0x1ffe) << 1)) / 4096;
            short tag;
            // The divisor is 3192 / (x * 228), where x comes from the key chain; x = 1 gives 14. A
            // product above 3192 makes the quotient zero, and the modulo then throws
            // ArithmeticException, which leaves through sneakyThrow. A step divisible by the
            // divisor takes the 0xdf3 branch.
            if (step % (3192 / ((mix11 & -(((mix13 | 1) << 1) - (mix13 ^ 1) - -1)) * 228)) == 0) {
                // The byte is sign-extended before masking, so 0x9F becomes -97, and -97 & 0xdf3
                // gives 0xD93. The value returned keeps bits above the low eight.
                tag = (short) (data[offset] & 0xdf3);
                if ((tag & 0x1d) != 10) {
                    next += 119;
                    cursor = next % 128;
                    return tag;
                }
            } else {
                // The 0xff mask gives the unsigned first byte. For example, 0x30 has low five bits
                // 0x10, so it returns at once as a one-byte tag.
                tag = (short) (data[offset] & 0xff);
                // Low five bits equal to 31 mark a multi-byte tag, which falls through to the
                // two-byte read. Any other value returns at once and sets cursor to (next + 119)
                // mod 128.
                if ((tag & 0x1f) != 31) {
                    next += 119;
                    cursor = next % 128;
                    return tag;
                }
            }
            // The first byte is sign-extended before the shift, so 0x9F gives -24832 here. Casting
            // the final sum to short recovers the two raw bytes.
            int high = (short) data[offset] << 8;
            int mix15 = (int) System.currentTimeMillis();
            int mix16 = -(-(offset * 965));
            int mix17 = ((mix16 | 0xfffff879) << 1) - (mix16 ^ 0xfffff879);
            int mix18 = ~offset;
            int mix19 = (~(mix18 ^ mix15 | mix18 & mix15) | 0xfffffffe) * -964;
            int mix20 = ~mix15;
            int mix21 = ~(mix20 & mix18 | mix18 ^ mix20);
            int mix22 = ~(mix18 & 1 | mix18 ^ 1);
            // The index expression reduces to offset + 1 for any clock value, so low is the
            // unsigned second byte. A second byte beyond the end of data throws
            // ArrayIndexOutOfBoundsException.
            int low = -(-((short) data[(mix22 & mix21 | mix21 ^ mix22) * -964 + ((mix17 & mix19) + (mix19 | mix17))] & 0xff));
            // The sum is high + low. For bytes 0x9F 0x21 that is -24832 + 33 = -24799, which as a
            // short is 0x9F21.
            short fullTag = (short) ((high & low) + (low | high));
            // phase was set to (cursor + 31) mod 128 at entry, so phase + 0x4b has the same parity
            // as cursor had on entry. A two-byte tag therefore throws NullPointerException when
            // that entry cursor was odd.
            int current = ByteDecoder.phase;
            int check = (current & 0x4b) + (current | 0x4b);
            cursor = check % 128;
            if (check % 2 != 0) {
                throw new NullPointerException();
            }
            return fullTag;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // A selector of 1 writes a header, 2 reads the content length, any other value the whole element length.
    public static Short dispatch(int first, int second, int third, Object[] args) {
        try {
            // Same refresh as the other methods, with factory argument -2093387701 and expiry
            // offset 4943.
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int index = (ViewConfiguration.getPressedStateDuration() >> 16) + 961;
                int length = View.combineMeasuredStates(0, 0) + 19;
                char kind = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                stateField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) ClockHandles.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        int[] keys = new int[1];
                        state[1] = keys;
                        times[0] = ((long[]) previous[0])[0];
                        // Unlike the other methods, the arguments to b_2.B come from first rather
                        // than the clock, so a renewed key here depends on the caller's first
                        // value.
                        int mixed = androidx.camera.core.impl.b_2.B(0x108021e9 | ~(0xf1bebfff | first), 366,
                                (~(0xd18633ed | first) | 0x30b8adfb) * -366 + 1879751625, -2093387701);
                        int shifted = mixed ^ mixed << 13;
                        int reshifted = shifted ^ shifted >>> 17;
                        keys[0] = reshifted ^ reshifted << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] factoryArgs = {-2093387701};
                    byte[] table = ByteDecoder.dataTable;
                    // The class-name decode here takes the negated dataTable[178] as its length
                    // and 217 as its start.
                    byte length = (byte) -table[178];
                    byte base = (byte) table[18];
                    Object[] className = new Object[1];
                    decodeTableString(base, length, (short) 217, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodKey = (byte) table[5];
                    Object[] methodName = new Object[1];
                    decodeTableString(methodKey, methodKey, (short) (methodKey | 0x27), methodName);
                    state = (Object[]) holderClass.getMethod((String) methodName[0], int.class).invoke(null, factoryArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                timestamp = ((long[]) state[0])[0];
            }
            long expiry = timestamp + 4943L;
            ((long[]) state[0])[0] = expiry;
            Object targetField = ReflectionCache.lookup(86474412);
            if (targetField == null) {
                int index = TextUtils.indexOf("", "", 0, 0) + 961;
                int length = 19 - KeyEvent.normalizeMetaState(0);
                char kind = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                targetField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, state);
            // mix3 is 85 * first. Below, the quotient is 2550 / (y * 30) with y from the key
            // chain. When y is 1 the quotient is 85 and mix19 becomes 85 * (first + second); when
            // y is 0 the division throws ArithmeticException.
            int mix3 = first * 85;
            int key = ((int[]) state[1])[0];
            int mix5 = key * key;
            int mix6 = -(1134456049 * key);
            int mix7 = (mix5 ^ mix6) + ((mix5 & mix6) << 1);
            int mix8 = -(key * -1295397729);
            int mix9 = (mix7 ^ mix8) + ((mix8 & mix7) << 1);
            int mix10 = (mix9 & 0xe47c5c40) + (0xe47c5c40 | mix9);
            int mix11 = mix10 - ~androidx.camera.core.impl.b_2.A(mix10 >> 20, 8191, 4096, -1) - 1;
            int mix12 = mix10 >> 26;
            int mix13 = (((mix12 | 0xffffff81) << 1) - (mix12 ^ 0xffffff81)) / 64;
            int mix14 = -(mix11 ^ ((mix13 | 1) << 1) - (mix13 ^ 1));
            int mix15 = (mix14 & 1) + (mix14 | 1);
            int mix16 = mix15 >> 21;
            int mix17 = ((mix16 ^ 0xfffff001) + ((mix16 & ~0xffe) << 1)) / 2048;
            int mix18 = ((mix17 | 1) << 1) - (mix17 ^ 1);
            int mix19 = 2550 / ((-((mix18 ^ 1) + ((mix18 & 1) << 1)) & mix15) * 30) * second + mix3;
            int notFirst = ~first;
            int notSecond = ~second;
            int notThird = ~third;
            int firstOrSecond = first | second;
            int neither = ~(second | notThird);
            // selector adds mix19 to three multiples of 84 built from bitwise mixes of first,
            // second and third. Only whether it equals 1, 2 or neither decides what the call does.
            int selector = (neither | ~firstOrSecond) * 84 + ((first | ~(third | notSecond) | neither) * -84
                    + ((~(notFirst | notThird) | ~(notFirst | notSecond) | ~(notSecond | notThird) | ~(firstOrSecond | third)) * -84 + mix19));
            if (selector != 1) {
                if (selector != 2) {
                    // Whole-element branch. args[0] is the buffer and args[1] a Short start index,
                    // and the result counts tag bytes, length-prefix bytes and content bytes
                    // together.
                    byte[] data = (byte[]) args[0];
                    short start = ((Short) args[1]).shortValue();
                    int current = ByteDecoder.phase;
                    // cursor becomes (phase + 5) mod 128 before the tag is examined.
                    ByteDecoder.cursor = ((current & 5) + (current | 5)) % 128;
                    short pos = (short) (start + 1);
                    int tagBytes;
                    // Low five bits of 31 start a multi-byte tag. pos then moves past one more tag
                    // byte, and tagBytes is set from the parity of phase + 37.
                    if (((short) data[start] & 0x1f) == 31) {
                        current += 37;
                        int counter = current % 128;
                        ByteDecoder.cursor = counter;
                        if (current % 2 != 0) {
                            tagBytes = 3;
                            pos = (short) (((pos | 1) << 1) - (pos ^ 1));
                        } else {
                            pos = (short) ((pos & 1) + (pos | 1));
                            tagBytes = 2;
                        }
                        counter += 85;
                        ByteDecoder.phase = counter % 128;
                    } else {
                        tagBytes = 1;
                    }
                    // This chain computes next from pos and the clock. next serves below as the
                    // index of the first byte after the length prefix.
                    int mix27 = ~(int) System.currentTimeMillis();
                    int mix28 = mix27 ^ 1 | mix27 & 1;
                    int mix29 = pos * 53 - 51 - ~(~(mix28 ^ pos | mix28 & pos) * 52) - 1;
                    int mix30 = ~pos;
                    int mix31 = ~(mix30 | 1) | ~(mix30 ^ mix27 | mix30 & mix27);
                    int mix32 = ~mix28;
                    int mix33 = (mix32 & mix31 | mix31 ^ mix32) * -52;
                    int mix34 = (mix29 & mix33) + (mix29 | mix33);
                    int mix35 = ~(mix27 & ~1 | mix27 ^ 0xfffffffe);
                    int mix36 = ~(pos | 0xfffffffe);
                    int mix37 = -(-((mix35 & mix36 | mix35 ^ mix36) * 52));
                    short next = (short) ((mix34 ^ mix37) + ((mix37 & mix34) << 1));
                    // A non-negative byte is a short-form length. A negative one has its high bit
                    // set, and its low seven bits give the number of length bytes that follow.
                    short lengthByte = (short) data[pos];
                    short total;
                    if (lengthByte >= 0) {
                        // total is tagBytes + 1 + length. A one-byte tag 0x30 with length byte
                        // 0x05 gives 2 + 5 = 7. The check just after throws NullPointerException
                        // when phase + 0x21 is odd.
                        int mix38 = ((tagBytes | 1) << 1) - (tagBytes ^ 1);
                        int mix39 = -(-lengthByte);
                        total = (short) (((mix38 | mix39) << 1) - (mix38 ^ mix39));
                        int latest = ByteDecoder.phase;
                        int check = ((latest | 0x21) << 1) - (latest ^ 0x21);
                        ByteDecoder.cursor = check % 128;
                        if (check % 2 != 0) {
                            throw new NullPointerException();
                        }
                    } else {
                        short lengthCount = (short) (lengthByte & 0x7f);
                        // With one length byte, the chain reduces to the unsigned length byte plus
                        // tagBytes + 2 for any clock value. Tag 0x04 with prefix 0x81 and length
                        // 0xC8 gives 200 + 1 + 2 = 203.
                        if (lengthCount == 1) {
                            // phase becomes (cursor + 63) mod 128, and after the sum cursor
                            // becomes (phase + 79) mod 128.
                            ByteDecoder.phase = (ByteDecoder.cursor + 63) % 128;
                            int mix38 = (tagBytes & 2) + (2 | tagBytes);
                            int mix39 = data[next] & 0xff;
                            int mix40 = (int) System.currentTimeMillis();
                            int mix41 = mix39 * 960 - ~(mix38 * -1917) - 1;
                            int mix42 = ~mix38;
                            int mix43 = ~mix40;
                            int mix44 = ~(mix42 ^ mix43 | mix42 & mix43);
                            int mix45 = ~(mix39 ^ mix40 | mix39 & mix40);
                            int mix46 = -(-((mix44 & mix45 | mix44 ^ mix45) * 959));
                            int mix47 = (mix41 ^ mix46) + ((mix41 & mix46) << 1) - ~(mix42 * -959) - 1;
                            int mix48 = ~(mix42 & mix40 | mix42 ^ mix40);
                            int mix49 = ~(mix39 & mix43 | mix43 ^ mix39);
                            int mix50 = -(-((mix48 & mix49 | mix48 ^ mix49) * 959));
                            total = (short) (((mix47 | mix50) << 1) - (mix50 ^ mix47));
                            ByteDecoder.cursor = (ByteDecoder.phase + 79) % 128;
                        } else {
                            // A count of zero, or one above four, calls
                            // ReflectiveTimer.publishTiming with 27264 and then carries on
                            // computing a total.
                            if (lengthCount != 0) {
                                int counter = ByteDecoder.cursor;
                                ByteDecoder.phase = ((counter ^ 0x61) + ((counter & 0x61) << 1)) % 128;
                                if (lengthCount > 4) {
                                    ReflectiveTimer.publishTiming((short) 27264);
                                }
                            } else {
                                ReflectiveTimer.publishTiming((short) 27264);
                            }
                            int mix38 = (int) System.currentTimeMillis();
                            int mix39 = lengthCount * 677 - ~(tagBytes * -675) - 1;
                            int mix40 = ~tagBytes;
                            int mix41 = (lengthCount ^ mix38 | lengthCount & mix38 | mix40) * -676;
                            int mix42 = ~mix38;
                            int mix43 = ~(~lengthCount | mix40);
                            int mix44 = ~(mix42 & mix40 | mix40 ^ mix42);
                            int mix45 = mix43 & mix44 | mix43 ^ mix44;
                            int mix46 = ~(mix38 | (tagBytes & lengthCount | lengthCount ^ tagBytes));
                            // This expression reduces to lengthCount + tagBytes for any clock
                            // value.
                            short headerLength = (short) ((mix39 & mix41) + (mix39 | mix41)
                                    - ~((~(mix40 ^ lengthCount | mix40 & lengthCount) | ~(mix42 ^ lengthCount | mix42 & lengthCount)) * 676) - 1
                                    - ~((mix46 & mix45 | mix45 ^ mix46) * 676) - 1);
                            // Counts of three or four step past the leading length bytes one at a
                            // time until two remain, because the read below takes only the last
                            // two. A non-zero skipped byte calls publishTiming with a code picked
                            // by the parity of cursor + 43.
                            while (lengthCount > 2) {
                                short after = (short) (((next | 1) << 1) - (next ^ 1));
                                if (data[next] != 0) {
                                    int check = ByteDecoder.cursor + 43;
                                    ByteDecoder.phase = check % 128;
                                    if (check % 2 == 0) {
                                        ReflectiveTimer.publishTiming((short) 13449);
                                    } else {
                                        ReflectiveTimer.publishTiming((short) 27264);
                                    }
                                }
                                // -2 - ~x equals x - 1, so each pass lowers the count by one.
                                lengthCount = (short) (-2 - ~lengthCount);
                                next = after;
                            }
                            int mix47 = (int) System.currentTimeMillis();
                            int mix48 = -(-(headerLength * -375));
                            int mix49 = ~headerLength;
                            int mix50 = ~(mix49 & ~1 | mix49 ^ 0xfffffffe);
                            int mix51 = mix50 & mix47 | mix47 ^ mix50;
                            int mix52 = ~(headerLength | 1);
                            int mix53 = (mix48 ^ 0xfffffe89) + ((mix48 & ~0x176) << 1) - ~((mix51 & mix52 | mix51 ^ mix52) * 376) - 1;
                            int mix54 = ~mix47;
                            int mix55 = ~(mix54 & 1 | mix54 ^ 1);
                            int mix56 = ~(headerLength ^ 1 | headerLength & 1);
                            int mix57 = -(-((mix55 & mix56 | mix55 ^ mix56) * -376));
                            int mix58 = (mix53 ^ mix57) + ((mix57 & mix53) << 1);
                            int mix59 = ~(mix47 | 0xfffffffe);
                            int mix60 = (headerLength & mix59 | headerLength ^ mix59) * 376;
                            int mix61 = (mix58 ^ mix60) + ((mix60 & mix58) << 1);
                            // The last two length bytes are read high byte first. The high byte is
                            // sign-extended before the shift, so a first length byte of 0x80 or
                            // more gives a negative short.
                            int mix62 = (short) data[next] << 8;
                            int mix63 = (int) System.currentTimeMillis();
                            int mix64 = -516 - ~(next * 517);
                            int mix65 = ~next;
                            int mix66 = ~mix63;
                            int mix67 = ~(mix66 ^ next | mix66 & next);
                            int mix68 = -(-((~(mix65 ^ mix63 | mix65 & mix63) | ~(mix66 ^ 1 | mix66 & 1) | mix67) * -516));
                            int mix69 = mix65 | 0xfffffffe;
                            int mix70 = ~(mix63 & mix69 | mix69 ^ mix63);
                            int mix71 = mix66 ^ 0xfffffffe | mix66 & ~1;
                            int mix72 = ~(mix71 & next | mix71 ^ next);
                            int mix73 = (short) data[(~(next & ~1 | next ^ 0xfffffffe) | mix67) * 516
                                    + ((mix70 & mix72 | mix70 ^ mix72) * 516 + (((mix64 | mix68) << 1) - (mix64 ^ mix68)))] & 0xff;
                            int mix74 = (int) System.currentTimeMillis();
                            int mix75 = mix73 * 868 - ~(mix62 * 868) - 1;
                            int mix76 = ~mix73;
                            int mix77 = ~mix74;
                            int mix78 = ~(mix76 ^ mix77 | mix76 & mix77);
                            int mix79 = ~mix62;
                            int mix80 = ~(mix79 ^ mix77 | mix79 & mix77);
                            int mix81 = (mix78 & mix80 | mix78 ^ mix80) * -867;
                            int mix82 = ((mix75 | mix81) << 1) - (mix75 ^ mix81);
                            int mix83 = ~(mix76 ^ mix79 | mix76 & mix79);
                            int mix84 = ~(mix76 | mix74);
                            int mix85 = mix83 & mix84 | mix83 ^ mix84;
                            int mix86 = ~(mix79 ^ mix74 | mix79 & mix74);
                            int mix87 = -(-((mix85 & mix86 | mix85 ^ mix86) * -1734));
                            int mix88 = (mix82 & mix87) + (mix87 | mix82);
                            int mix89 = ~(mix76 | mix79 | mix77);
                            int mix90 = mix62 & mix76 | mix76 ^ mix62;
                            int mix91 = ~(mix90 & mix74 | mix90 ^ mix74);
                            int mix92 = mix91 & mix89 | mix89 ^ mix91;
                            int mix93 = ~(mix73 | mix79 | mix74);
                            int mix94 = (mix92 & mix93 | mix92 ^ mix93) * 867;
                            // lengthValue is the two-byte length as a short. total then combines
                            // it with mix61, which is derived from headerLength.
                            short lengthValue = (short) (((mix88 | mix94) << 1) - (mix94 ^ mix88));
                            int mix95 = (int) System.currentTimeMillis();
                            int mix96 = lengthValue * -963 - 964;
                            int mix97 = -(-(mix61 * 965));
                            int mix98 = (mix96 & mix97) + (mix96 | mix97);
                            int mix99 = ~lengthValue;
                            int mix100 = ~mix61;
                            int mix101 = ~(mix100 ^ mix95 | mix100 & mix95);
                            int mix102 = -(-((mix99 & mix101 | mix99 ^ mix101) * -964));
                            int mix103 = (mix98 & mix102) + (mix102 | mix98);
                            int mix104 = ~mix95;
                            int mix105 = ~(mix104 & mix100 | mix100 ^ mix104);
                            int mix106 = ~(lengthValue & mix100 | mix100 ^ lengthValue);
                            int mix107 = (mix106 & mix105 | mix105 ^ mix106) * -964;
                            total = (short) ((mix103 ^ mix107) + ((mix107 & mix103) << 1));
                        }
                    }
                    // Each path of the whole-element branch assigns total before this return,
                    // including the paths that call publishTiming.
                    return total;
                }
                // Content-length branch. Only args[0] and args[1] are read, and the result is the
                // value of the length field without the header.
                byte[] data = (byte[]) args[0];
                short start = ((Short) args[1]).shortValue();
                // pos is start + 1, the byte after the first tag byte.
                short pos = (short) ((start & 1) + (start | 1));
                if (((short) data[start] & 0x1f) == 31) {
                    short afterTag = (short) (pos + 1);
                    // A second tag byte with its high bit set calls publishTiming with 27264. pos
                    // still moves on by exactly one byte.
                    if (data[pos] < 0) {
                        ByteDecoder.phase = (ByteDecoder.cursor + 81) % 128;
                        ReflectiveTimer.publishTiming((short) 27264);
                        int current = ByteDecoder.phase;
                        ByteDecoder.cursor = (((current | 0x53) << 1) - (current ^ 0x53)) % 128;
                    }
                    pos = afterTag;
                }
                short next = (short) ((pos & 1) + (pos | 1));
                // Short form: the byte itself, 0 to 127, is the content length.
                short lengthByte = (short) data[pos];
                Short length;
                if (lengthByte >= 0) {
                    int current = ByteDecoder.phase;
                    ByteDecoder.cursor = ((current & 0x59) + (current | 0x59)) % 128;
                    length = lengthByte;
                } else {
                    int lengthCount = (short) (lengthByte & 0x7f);
                    short contentLength;
                    if (lengthCount == 1) {
                        // One length byte: its unsigned value is the length, so 0x81 0xFF gives
                        // 255. A check on phase + 0x2d then throws ArithmeticException when the
                        // sum is odd.
                        contentLength = (short) (data[next] & 0xff);
                        int current = ByteDecoder.phase;
                        int check = ((current | 0x2d) << 1) - (current ^ 0x2d);
                        ByteDecoder.cursor = check % 128;
                        if (check % 2 != 0) {
                            throw new ArithmeticException();
                        }
                    } else {
                        // A zero count (prefix 0x80) returns -1 instead of a length, after moving
                        // cursor by 0x4d.
                        if (lengthCount == 0) {
                            int current = ByteDecoder.phase;
                            ByteDecoder.cursor = ((current & 0x4d) + (current | 0x4d)) % 128;
                            return (short) -1;
                        }
                        // More than four length bytes calls publishTiming with a code picked by
                        // the parity of cursor + 0x7d, then goes on reading.
                        if (lengthCount > 4) {
                            int counter = ByteDecoder.cursor;
                            int check = (counter ^ 0x7d) + ((counter & 0x7d) << 1);
                            ByteDecoder.phase = check % 128;
                            if (check % 2 == 0) {
                                ReflectiveTimer.publishTiming((short) 10726);
                            } else {
                                ReflectiveTimer.publishTiming((short) 27264);
                            }
                        }
                        // As in the whole-element branch, counts of three or four skip leading
                        // bytes until two remain. Each skipped non-zero byte calls publishTiming,
                        // and the next index comes from a chain over next and the clock.
                        while (lengthCount > 2) {
                            int counter = ByteDecoder.cursor;
                            ByteDecoder.phase = ((counter ^ 0x27) + ((counter & 0x27) << 1)) % 128;
                            int mix27 = (int) System.currentTimeMillis();
                            int mix28 = next * -520;
                            int mix29 = (mix28 ^ 0x20a) + ((mix28 & 0x20a) << 1);
                            int mix30 = ~mix27;
                            int mix31 = ~(mix30 ^ next | mix30 & next);
                            int mix32 = (mix31 & 1 | mix31 ^ 1) * -1042;
                            int mix33 = (next | mix27) * 521 + ((mix29 & mix32) + (mix29 | mix32));
                            int mix34 = ~(~next | 0xfffffffe);
                            int mix35 = ~(mix27 & ~1 | mix27 ^ 0xfffffffe);
                            int mix36 = mix35 & mix34 | mix34 ^ mix35;
                            int mix37 = mix30 & 1 | mix30 ^ 1;
                            int mix38 = ~(mix37 & next | mix37 ^ next);
                            int mix39 = (mix36 & mix38 | mix36 ^ mix38) * 521;
                            short after = (short) ((mix33 & mix39) + (mix39 | mix33));
                            if (data[next] != 0) {
                                int check = ByteDecoder.cursor + 17;
                                ByteDecoder.phase = check % 128;
                                if (check % 2 == 0) {
                                    ReflectiveTimer.publishTiming((short) 30057);
                                } else {
                                    ReflectiveTimer.publishTiming((short) 27264);
                                }
                            }
                            lengthCount--;
                            lengthCount = (short) lengthCount;
                            next = after;
                        }
                        // The final length combines the byte at next, sign-extended and shifted
                        // left eight, with the byte the index chain picks after it. The sum is cut
                        // to a short.
                        int mix27 = (short) data[next] << 8;
                        int mix28 = (int) System.currentTimeMillis();
                        int mix29 = -(-(next * 246));
                        int mix30 = (mix29 ^ 0xffffff0c) + ((mix29 & ~0xf3) << 1);
                        int mix31 = ~next;
                        int mix32 = ~mix28;
                        int mix33 = ~(mix32 & mix31 | mix31 ^ mix32);
                        int mix34 = ~(mix31 | 1);
                        int mix35 = -(-((mix33 & mix34 | mix33 ^ mix34) * -245));
                        int mix36 = (mix30 ^ mix35) + ((mix35 & mix30) << 1);
                        int mix37 = -(-(~(mix31 | mix28) * -245));
                        int mix38 = (mix36 ^ mix37) + ((mix37 & mix36) << 1);
                        int mix39 = -(-((~(mix28 & mix31 | mix31 ^ mix28) | 1) * 245));
                        int mix40 = (short) data[(mix38 ^ mix39) + ((mix39 & mix38) << 1)] & 0xff;
                        int mix41 = (int) System.currentTimeMillis();
                        int mix42 = mix27 * 46 + mix40 * 46;
                        int mix43 = ~mix27;
                        int mix44 = ~mix41;
                        int mix45 = ~(mix43 | mix44);
                        int mix46 = (mix45 & mix40 | mix40 ^ mix45) * -90;
                        int mix47 = ~(mix43 ^ mix41 | mix43 & mix41);
                        int mix48 = ~(mix27 & mix40 | mix40 ^ mix27);
                        int mix49 = (mix48 & mix47 | mix47 ^ mix48) * -45 + ((mix42 & mix46) + (mix42 | mix46));
                        int mix50 = ~(mix41 | ~mix40) | mix43;
                        int mix51 = ~(mix40 & mix44 | mix44 ^ mix40);
                        int mix52 = (mix51 & mix50 | mix50 ^ mix51) * 45;
                        contentLength = (short) (((mix49 | mix52) << 1) - (mix49 ^ mix52));
                    }
                    length = contentLength;
                }
                // length is boxed as a Short to match the return type the header-writing path
                // shares.
                return length;
            }
            // A selector of 1 hands args straight to writeHeader, which also needs the tag and
            // length as Short values in args[2] and args[3].
            return writeHeader(args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // XORs count bytes of left and right into out and returns the next output position.
    public static short xorBytes(short leftPos, short rightPos, short outPos, short count, byte[] left, byte[] right,
                                 byte[] out) {
        try {
            // Shared refresh, with factory argument 974749839 and expiry offset 4869. The
            // class-name decode takes its start from dataTable[30] + 1 and its length from
            // dataTable[169]. The method name uses dataTable[8] as base and dataTable[5] OR 0x5d
            // as start.
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int index = 961 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                int length = ImageFormat.getBitsPerPixel(0) + 20;
                float maxVolume = AudioTrack.getMaxVolume();
                char kind = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                stateField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) ClockHandles.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int now = (int) System.currentTimeMillis();
                        int notNow = ~now;
                        int mixed = androidx.camera.core.impl.b_2.B(~(notNow | 0x3def7607) | ~(0xdebcfbf9 | notNow), 614,
                                (~(0xde9cebf8 | notNow) | 0x201001 | ~(0x3dcf6606 | notNow)) * -1228
                                + ((0x1cac7201 | now) * 614 + 862310515), 974749839);
                        int shifted = mixed ^ mixed << 13;
                        int reshifted = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = reshifted ^ reshifted << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] factoryArgs = {974749839};
                    byte[] table = ByteDecoder.dataTable;
                    byte length = (byte) table[169];
                    short start = (short) (table[30] + 1);
                    byte base = (byte) table[18];
                    Object[] className = new Object[1];
                    decodeTableString(base, length, start, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) table[5];
                    byte methodBase = (byte) table[8];
                    Object[] methodName = new Object[1];
                    decodeTableString(methodBase, methodLength, (short) (methodLength | 0x5d), methodName);
                    state = (Object[]) holderClass.getMethod((String) methodName[0], int.class).invoke(null, factoryArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                timestamp = ((long[]) state[0])[0];
            }
            long expiry = timestamp + 4869L;
            ((long[]) state[0])[0] = expiry;
            Object targetField = ReflectionCache.lookup(86474412);
            if (targetField == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int index = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 960;
                int length = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                char kind = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                targetField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, state);
            // Each pass computes remaining before testing count, so the test sees the count passed
            // in. A count of zero or less writes nothing.
            while (true) {
                int now = (int) System.currentTimeMillis();
                int mix1 = -(-(count * -949));
                int mix2 = ((mix1 | 0x3b5) << 1) - (mix1 ^ 0x3b5);
                int mix3 = ~count;
                int mix4 = ~now;
                int mix5 = ~(mix3 & mix4 | mix3 ^ mix4);
                int mix6 = (mix5 & mix4 | mix5 ^ mix4) * 1900;
                int mix7 = ((mix2 | mix6) << 1) - (mix6 ^ mix2);
                int mix8 = ~(~mix4 | mix4);
                int mix9 = ~(count | now);
                int mix10 = -(-((mix8 & mix9 | mix8 ^ mix9) * -950));
                int mix11 = (mix7 ^ mix10) + ((mix10 & mix7) << 1);
                int mix12 = (~(now | ~now) | ~(mix4 ^ count | mix4 & count)) * 950;
                // The key chain ends in -188 / (z * 188). When z is 1 the quotient is -1, the XOR
                // becomes a complement, and remaining works out to count - 1. When z is 0 the
                // division throws ArithmeticException.
                int mix13 = ((int[]) state[1])[0];
                int mix14 = mix13 * mix13;
                int mix15 = -(1810682777 * mix13);
                int mix16 = ((mix14 | mix15) << 1) - (mix14 ^ mix15);
                int mix17 = -(mix13 * -565861497);
                int mix18 = (mix16 & mix17) + (mix17 | mix16);
                int mix19 = ((mix18 | 0x4ffbb100) << 1) - (0x4ffbb100 ^ mix18);
                int mix20 = mix19 >> 21;
                int mix21 = ((mix20 & ~0xffe) + (mix20 | 0xfffff001)) / 2048;
                int mix22 = (mix21 & 1) + (mix21 | 1);
                int mix23 = mix19 >> 18;
                int mix24 = ((mix23 ^ 0xffff8001) + ((mix23 & ~0x7ffe) << 1)) / 16384;
                int mix25 = -((mix24 & 1) + (mix24 | 1) ^ ((mix19 | mix22) << 1) - (mix22 ^ mix19));
                int mix26 = ((mix25 | 1) << 1) - (mix25 ^ 1);
                int mix27 = ((mix26 >> 18) - 32767) / 16384;
                int mix28 = (mix27 & 1) + (mix27 | 1);
                short remaining = (short) (mix11 - (mix12 ^ -188 / ((-((mix28 ^ 1) + ((mix28 & 1) << 1)) & mix26) * 188)) - 1);
                if (count <= 0) {
                    break;
                }
                int counter = ByteDecoder.cursor;
                // phase becomes (cursor + 85) mod 128, and cursor becomes (phase + 121) mod 128
                // after the write. Together these add 206, so each pass keeps cursor's parity.
                ByteDecoder.phase = ((counter ^ 0x55) + ((counter & 0x55) << 1)) % 128;
                int mix29 = (int) System.currentTimeMillis();
                int mix30 = -(-(outPos * -864));
                int mix31 = ((mix30 | 0x362) << 1) - (mix30 ^ 0x362);
                int mix32 = ~outPos;
                int mix33 = ~mix29;
                int mix34 = ~(mix33 | 0xfffffffe);
                int mix35 = (mix34 & mix32 | mix32 ^ mix34) * -865;
                int mix36 = ((mix31 | mix35) << 1) - (mix31 ^ mix35);
                int mix37 = ~(mix29 | 1) * 865;
                int mix38 = (mix36 ^ mix37) + ((mix37 & mix36) << 1);
                int mix39 = ~(mix32 | mix33);
                int mix40 = ~(mix33 | 1);
                int mix41 = -(-((mix39 & mix40 | mix39 ^ mix40) * 865));
                byte leftByte = left[leftPos];
                byte rightByte = right[rightPos];
                // (a | b) & ~(a & b) is a ^ b, so each output byte is the XOR of the two input
                // bytes. Any of the three indexes beyond its array throws
                // ArrayIndexOutOfBoundsException.
                out[outPos] = (byte) ((leftByte | rightByte) & ~(leftByte & rightByte));
                ByteDecoder.cursor = (ByteDecoder.phase + 121) % 128;
                // outPos reduces to outPos + 1 for any clock value, and leftPos and rightPos also
                // advance by one through the addition identities.
                outPos = (short) ((mix38 ^ mix41) + ((mix41 & mix38) << 1));
                count = remaining;
                leftPos = (short) ((leftPos ^ 1) + ((leftPos & 1) << 1));
                rightPos = (short) ((rightPos & 1) + (rightPos | 1));
            }
            // Because each pass keeps cursor's parity, cursor + 0x51 is even exactly when cursor
            // was odd on entry. In that case the method throws NullPointerException instead of
            // returning.
            int counter = ByteDecoder.cursor;
            int check = (counter & 0x51) + (counter | 0x51);
            ByteDecoder.phase = check % 128;
            if (check % 2 == 0) {
                throw new NullPointerException();
            }
            // Returns the index just after the last byte written. For example, outPos 10 with
            // count 3 writes indexes 10 to 12 and returns 13.
            return outPos;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Writes a tag and a length at args[1] into args[0] and returns the position after them.
    public static Short writeHeader(Object[] args) {
        // args[0] is the target buffer, args[1] the Short start index, and args[2] and args[3] the
        // tag and length as Short values. The buffer needs room for up to two tag bytes and three
        // length bytes from start.
        byte[] data = (byte[]) args[0];
        short start = ((Short) args[1]).shortValue();
        short tag = ((Short) args[2]).shortValue();
        short length = ((Short) args[3]).shortValue();
        // phase becomes (cursor + 35) mod 128, and the tag size then decides how cursor moves.
        int counter = (ByteDecoder.cursor + 35) % 128;
        phase = counter;
        short pos;
        // A tag with bits above the low byte is written high byte first. The index chain for the
        // low byte reduces to start + 1, and pos ends two bytes past start.
        if ((tag & ~0xff) != 0) {
            ByteDecoder.cursor = ((counter & 7) + (counter | 7)) % 128;
            data[start] = (byte) (tag >> 8);
            int mix1 = (int) System.currentTimeMillis();
            int mix2 = start * -657 + 659;
            int mix3 = ~start;
            int mix4 = ~(mix3 ^ 1 | mix3 & 1);
            int mix5 = ~(start ^ 0xfffffffe | start & ~1) | mix4;
            int mix6 = ~(mix1 & 1 | mix1 ^ 1);
            int mix7 = -(-((mix5 & mix6 | mix5 ^ mix6) * -658));
            int mix8 = mix4 * 658 + ((mix2 & mix7) + (mix2 | mix7));
            int mix9 = -(-((mix6 & mix4 | mix4 ^ mix6) * 658));
            data[(mix8 & mix9) + (mix9 | mix8)] = (byte) tag;
            int mix10 = (int) System.currentTimeMillis();
            int mix11 = start * -858;
            int mix12 = (mix11 ^ 0x6b8) + ((mix11 & 0x6b8) << 1);
            int mix13 = -(-((mix10 ^ 2 | mix10 & 2) * -859));
            int mix14 = ~mix10;
            int mix15 = ~(mix14 ^ 2 | mix14 & 2);
            int mix16 = mix3 ^ 0xfffffffd | mix3 & ~2;
            int mix17 = ~(mix10 & mix16 | mix16 ^ mix10);
            int mix18 = (mix12 & mix13) + (mix13 | mix12) - ~((mix17 & mix15 | mix15 ^ mix17) * 859) - 1;
            int mix19 = ~(mix14 & mix3 | mix3 ^ mix14);
            int mix20 = ~(mix3 ^ 2 | mix3 & 2);
            int mix21 = -(-((mix19 & mix20 | mix19 ^ mix20) * 859));
            pos = (short) ((mix18 & mix21) + (mix21 | mix18));
        } else {
            // One-byte tag: pos is start + 1.
            data[start] = (byte) tag;
            pos = (short) (((start | 1) << 1) - (start ^ 1));
        }
        short end;
        written: {
            // Lengths below 128 use the short form, lengths up to the bound use 0x81 plus one
            // byte, and anything else, including a negative length, uses 0x82 plus two bytes.
            if (length >= 0) {
                int check = ByteDecoder.cursor + 99;
                phase = check % 128;
                // The bound for the one-byte forms is 255 when cursor + 99 is odd and 19725 when
                // it is even.
                if (check % 2 == 0 ? length <= 19725 : length <= 255) {
                    if (length < 128) {
                        int mix2 = (int) System.currentTimeMillis();
                        int mix3 = -(-(pos * -159));
                        int mix4 = (pos | 0xfffffffe) * 160 + ((mix3 ^ 0xffffff61) + ((mix3 & ~0x9e) << 1));
                        int mix5 = ~mix2;
                        int mix6 = ~(mix5 ^ 1 | mix5 & 1);
                        int mix7 = ~(pos | 1);
                        int mix8 = -(-((mix6 & mix7 | mix6 ^ mix7) * -160));
                        int mix9 = (mix4 ^ mix8) + ((mix4 & mix8) << 1);
                        int mix10 = ~pos;
                        int mix11 = ~(mix5 & mix10 | mix10 ^ mix5);
                        int mix12 = (mix11 & 1 | mix11 ^ 1) * 160;
                        end = (short) ((mix9 & mix12) + (mix12 | mix9));
                        // Short form: the length is a single byte, for example 5 written as 0x05,
                        // and end is one past it.
                        data[pos] = (byte) length;
                        int latest = ByteDecoder.cursor;
                        phase = (((latest | 0x4d) << 1) - (latest ^ 0x4d)) % 128;
                        break written;
                    }
                    short lengthPos = (short) (pos + 1);
                    // -127 is 0x81 as an unsigned byte and says one length byte follows. For
                    // example, 200 is written as 0x81 0xC8, and end is pos + 2.
                    data[pos] = -127;
                    data[lengthPos] = (byte) length;
                    end = (short) ((lengthPos ^ 1) + ((lengthPos & 1) << 1));
                    break written;
                }
            }
            short lengthPos = (short) ((pos & 1) + (pos | 1));
            // -126 is 0x82 and says two length bytes follow, high byte first. For example, 300 is
            // written as 0x82 0x01 0x2C.
            data[pos] = -126;
            data[lengthPos] = (byte) (length >> 8);
            data[(lengthPos & 1) + (lengthPos | 1)] = (byte) length;
            int mix1 = (int) System.currentTimeMillis();
            int mix2 = -(-(lengthPos * -67));
            int mix3 = ~lengthPos;
            int mix4 = ~mix1;
            int mix5 = ~(mix3 ^ 0xfffffffd | mix3 & ~2 | mix4);
            int mix6 = ~(lengthPos ^ 2 | lengthPos & 2);
            int mix7 = mix5 & mix6 | mix5 ^ mix6;
            int mix8 = ~(mix1 & lengthPos | lengthPos ^ mix1);
            int mix9 = mix4 ^ 0xfffffffd | mix4 & ~2;
            int mix10 = ~(mix9 & lengthPos | mix9 ^ lengthPos) * -68 + ((mix8 & mix7 | mix7 ^ mix8) * -68 + (((mix2 | 0x8a) << 1) - (mix2 ^ 0x8a)));
            int mix11 = ~(mix3 ^ mix4 | mix3 & mix4);
            int mix12 = (mix11 & ~2 | mix11 ^ 0xfffffffd) * 68;
            end = (short) ((mix10 ^ mix12) + ((mix12 & mix10) << 1));
            // These two clock reads produce values that are discarded.
            System.currentTimeMillis();
            System.currentTimeMillis();
        }
        // The closing test compares two sums built from separate clock readings and constants.
        // When the first is not greater than the second, it throws NullPointerException instead of
        // returning end.
        int mix1 = (int) System.currentTimeMillis();
        int mix2 = ~mix1;
        int mix3 = mix2 & 0x87ac1df7 | mix2 ^ 0x87ac1df7;
        int mix4 = ~(mix3 & 0x4725060e | mix3 ^ 0x4725060e) * 433 - 1892231620;
        int mix5 = (~(0xb8daf9f1 & mix1 | mix1 ^ 0xb8daf9f1) | 0x87ac1df7) * -433;
        int mix6 = (mix4 & mix5) + (mix4 | mix5);
        int mix7 = ~(mix1 & 0x87ac1df7 | mix1 ^ 0x87ac1df7);
        int mix8 = -(-((mix7 & 0x808819f1 | mix7 ^ 0x808819f1) * 433));
        int mix9 = (int) System.currentTimeMillis();
        int mix10 = ~mix9;
        int mix11 = mix10 & 0xa9561e56 | mix10 ^ 0xa9561e56;
        int mix12 = (~mix11 | 0x57d7025f) * 226;
        int mix13 = ((mix12 | 0xa79c3c80) << 1) - (mix12 ^ 0xa79c3c80);
        int mix14 = ~(0xa828fda0 & mix9 | mix9 ^ 0xa828fda0);
        int mix15 = mix14 & 0x1560256 | mix14 ^ 0x1560256;
        int mix16 = ~(mix11 & 0x57d7025f | mix11 ^ 0x57d7025f);
        int mix17 = -(-((mix16 & mix15 | mix15 ^ mix16) * -113));
        int mix18 = (mix13 ^ mix17) + ((mix17 & mix13) << 1);
        int mix19 = -(-(~(mix9 & 0xa9561e56 | mix9 ^ 0xa9561e56) * 113));
        if ((mix6 & mix8) + (mix8 | mix6) <= (mix18 & mix19) + (mix19 | mix18)) {
            throw new NullPointerException();
        }
        return end;
    }

    /**
     * Returns the byte count of the tag and length prefix at data[offset], after the shared
     * refresh (factory argument -1395655148, expiry offset 4893). A short-form length gives
     * tagBytes + 1. The long form gives tagBytes + 1 plus the count of length bytes.
     */
    public static short headerLength(byte[] data, short offset) {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                int index = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 960;
                int length = View.MeasureSpec.getMode(0) + 19;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                char kind = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                stateField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            // Starts at 2 and drops to 1 only for a one-byte tag, so a tag longer than two bytes
            // still counts as 2.
            int tagBytes = 2;
            long timestamp;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) ClockHandles.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int now = (int) System.currentTimeMillis();
                        int notNow = ~now;
                        int mixed = androidx.camera.core.impl.b_2.B(~(notNow | 0x4f1b64dc), 301,
                                (~(now | 0xefe8eace) | 0x130410 | ~(0x5f1f75fd | notNow)) * -301
                                + ((~(0xefe8eace | notNow) | 0x4f1b64dc) * -602 + 1354863106), -1395655148);
                        int shifted = mixed ^ mixed << 13;
                        int reshifted = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = reshifted ^ reshifted << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] factoryArgs = {-1395655148};
                    byte[] table = ByteDecoder.dataTable;
                    byte base = (byte) table[18];
                    Object[] className = new Object[1];
                    decodeTableString(base, (byte) 43, (short) 93, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) table[5];
                    byte methodBase = (byte) table[25];
                    Object[] methodName = new Object[1];
                    decodeTableString(methodBase, methodLength, (short) (methodLength | 0x88), methodName);
                    state = (Object[]) holderClass.getMethod((String) methodName[0], int.class).invoke(null, factoryArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                timestamp = ((long[]) state[0])[0];
            }
            long expiry = timestamp + 4893L;
            ((long[]) state[0])[0] = expiry;
            Object targetField = ReflectionCache.lookup(86474412);
            if (targetField == null) {
                int index = 960 - MotionEvent.axisFromString("");
                int length = 19 - KeyEvent.getDeadChar(0, 0);
                char kind = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                targetField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, state);
            // phase becomes (cursor + 11) mod 128, and step keeps the sum before reduction.
            int counter = ByteDecoder.cursor;
            int step = (counter & 0xb) + (counter | 0xb);
            ByteDecoder.phase = step % 128;
            int key = ((int[]) state[1])[0];
            int mix3 = key * key;
            int mix4 = -(1732593957 * key);
            int mix5 = (mix3 ^ mix4) + ((mix3 & mix4) << 1) - ~-(key * -531803489) - 1;
            int mix6 = ((mix5 | 0x3095bb84) << 1) - (0x3095bb84 ^ mix5);
            int mix7 = mix6 >> 22;
            int mix8 = ((mix7 & ~0x7fe) + (mix7 | 0xfffff801)) / 1024;
            int mix9 = (mix8 & 1) + (mix8 | 1);
            int mix10 = mix6 >> 20;
            int mix11 = -(androidx.camera.core.impl.b_2.C(mix10 ^ 0xffffe001, (mix10 & ~0x1ffe) << 1, 4096, -1)
                    ^ (mix6 & mix9) + (mix9 | mix6)) + 5;
            int mix12 = androidx.camera.core.impl.b_2.A(mix11 >> 27, 63, 32, -1);
            // The modulo throws ArithmeticException when 5610 / (w * 561) is zero. w = 1 gives a
            // divisor of 10.
            int mix13 = step % (5610 / ((mix11 & -(((mix12 | 1) << 1) - (mix12 ^ 1))) * 561));
            int mix14 = (int) System.currentTimeMillis();
            int mix15 = -(-(offset * -163));
            int mix16 = (mix15 ^ 0xa5) + ((mix15 & 0xa5) << 1);
            int mix17 = ~mix14;
            int mix18 = ~(mix17 ^ offset | mix17 & offset);
            int mix19 = (mix18 & 1 | mix18 ^ 1) * -328;
            int mix20 = (mix16 & mix19) + (mix16 | mix19);
            int mix21 = (mix14 ^ 1 | mix14 & 1) * 164;
            int mix22 = ~offset;
            int mix23 = ~(mix22 ^ 0xfffffffe | mix22 & ~1);
            int mix24 = ~(mix14 & mix22 | mix22 ^ mix14);
            int mix25 = mix24 & mix23 | mix23 ^ mix24;
            int mix26 = mix17 & 1 | mix17 ^ 1;
            int mix27 = ~(mix26 & offset | mix26 ^ offset);
            // This chain reduces to offset + 1 for any clock value, the byte after the first tag
            // byte.
            short pos = (short) ((mix20 & mix21) + (mix21 | mix20) - ~((mix25 & mix27 | mix25 ^ mix27) * 164) - 1);
            // Low five bits of 31 mean a multi-byte tag. If the second tag byte has its high bit
            // set, publishTiming gets 15849 or 27264 by the parity of phase + 0x79, and pos still
            // moves by one byte.
            if (((short) data[offset] & 0x1f) == 31) {
                int current = ByteDecoder.phase;
                ByteDecoder.cursor = ((current & 0x13) + (current | 0x13)) % 128;
                short afterTag = (short) (((pos | 1) << 1) - (pos ^ 1));
                if (data[pos] < 0) {
                    int check = ((current | 0x79) << 1) - (current ^ 0x79);
                    ByteDecoder.cursor = check % 128;
                    ReflectiveTimer.publishTiming(check % 2 != 0 ? (short) 15849 : (short) 27264);
                    int latest = ByteDecoder.phase;
                    ByteDecoder.cursor = ((latest ^ 0x5b) + ((latest & 0x5b) << 1)) % 128;
                }
                pos = afterTag;
            } else {
                tagBytes = 1;
            }
            byte lengthByte = data[pos];
            if (lengthByte >= 0) {
                int latest = ByteDecoder.cursor;
                ByteDecoder.phase = ((latest ^ 0x71) + ((latest & 0x71) << 1)) % 128;
                // Short form returns tagBytes + 1. For example, 0x30 0x05 gives 1 + 1 = 2.
                return (short) ((tagBytes ^ 1) + ((tagBytes & 1) << 1));
            }
            // The long form reduces to (lengthByte & 0x7f) + tagBytes + 1 for any clock value. For
            // example, 0x30 0x82 gives 2 + 1 + 1 = 4.
            int mix28 = (tagBytes ^ 1) + ((tagBytes & 1) << 1);
            int mix29 = lengthByte & 0x7f;
            int mix30 = (int) System.currentTimeMillis();
            int mix31 = mix29 * -661;
            int mix32 = mix28 * -661;
            int mix33 = (mix31 & mix32) + (mix31 | mix32);
            int mix34 = ~mix29;
            int mix35 = ~mix28;
            int mix36 = -(-((~mix30 | ~(mix34 ^ mix35 | mix34 & mix35)) * 1324));
            int mix37 = (mix33 ^ mix36) + ((mix36 & mix33) << 1);
            int mix38 = (~(mix30 & mix28 | mix28 ^ mix30) | ~(mix29 ^ mix30 | mix29 & mix30)) * -1324;
            int mix39 = (mix37 & mix38) + (mix38 | mix37);
            int mix40 = ~(mix28 & mix34 | mix34 ^ mix28);
            int mix41 = ~(mix29 | mix35);
            int mix42 = (mix41 & mix40 | mix40 ^ mix41) * 662;
            return (short) (((mix39 | mix42) << 1) - (mix42 ^ mix39));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tests one bit of a tag after the shared refresh (factory argument 965382297, expiry offset
     * 4917): 0x20 for a tag that fits in one byte, 0x2000 for a wider one.
     */
    public static boolean isFlagSet(short flags) {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int index = 960 - TextUtils.indexOf("", '0', 0, 0);
                int length = 19 - (ViewConfiguration.getScrollBarSize() >> 8);
                char kind = (char) Color.alpha(0);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                stateField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            resolved: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) ClockHandles.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int now = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(now | 0x753062a) | 0x508c75c9, 70,
                                ~(0x57df77eb | now) * 70 + ((~(0x57df73e3 | now) | 0x408) * -140 + 1489795447), 965382297);
                        int shifted = mixed ^ mixed << 13;
                        int reshifted = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = reshifted ^ reshifted << 5;
                        break resolved;
                    }
                }
                try {
                    Object[] factoryArgs = {965382297};
                    byte[] table = ByteDecoder.dataTable;
                    byte base = (byte) table[18];
                    Object[] className = new Object[1];
                    decodeTableString(base, (byte) 40, (short) 177, className);
                    Class<?> holderClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) table[5];
                    byte methodBase = (byte) table[65];
                    Object[] methodName = new Object[1];
                    decodeTableString(methodBase, methodLength, (short) (methodLength | 0xd9), methodName);
                    state = (Object[]) holderClass.getMethod((String) methodName[0], int.class).invoke(null, factoryArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                timestamp = ((long[]) state[0])[0];
            }
            long expiry = timestamp + 4917L;
            ((long[]) state[0])[0] = expiry;
            Object targetField = ReflectionCache.lookup(86474412);
            if (targetField == null) {
                int index = View.resolveSize(0, 0) + 961;
                int length = 19 - Color.green(0);
                char kind = (char) (ViewConfiguration.getTouchSlop() >> 8);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] name = new Object[1];
                decodeKeyedString(zero, minusOne, (byte) (minusOne + 1), name);
                targetField = ReflectionCache.resolve(index, length, kind, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, state);
            int counter = ByteDecoder.cursor;
            // phase becomes (cursor + 9) mod 128, and step keeps the unreduced sum.
            int step = (counter & 9) + (counter | 9);
            ByteDecoder.phase = step % 128;
            int key = ((int[]) state[1])[0];
            int mix2 = key * key - ~-(17241812 * key) - 1;
            int mix3 = -(key * 144646480);
            int mix4 = (mix2 & mix3) + (mix3 | mix2) - 658509500;
            int mix5 = mix4 >> 24;
            int mix6 = (((mix5 | 0xfffffe01) << 1) - (mix5 ^ 0xfffffe01)) / 256;
            int mix7 = mix4 >> 28;
            int mix8 = (((mix7 | 0xffffffe1) << 1) - (mix7 ^ 0xffffffe1)) / 16;
            int mix9 = -(mix4 - ~(((mix6 | 1) << 1) - (mix6 ^ 1)) - 1 ^ (mix8 & 1) + (mix8 | 1));
            int mix10 = (mix9 ^ 5) + ((mix9 & 5) << 1);
            int mix11 = mix10 >> 21;
            int mix12 = (((mix11 | 0xfffff001) << 1) - (mix11 ^ 0xfffff001)) / 2048;
            int mix13 = ((mix12 | 1) << 1) - (mix12 ^ 1);
            // The modulo throws ArithmeticException when 10880 / (v * 1088) is zero. v = 1 gives a
            // divisor of 10.
            int mix14 = step % (10880 / ((-((mix13 & 1) + (mix13 | 1)) & mix10) * 1088));
            int mask;
            // 0x2000 is the 0x20 bit of the high byte, so both masks test the same bit of the
            // tag's first byte. For example, 0x30 gives true, 0x04 gives false and 0xBF21 gives
            // true.
            if ((flags & ~0xff) == 0) {
                ByteDecoder.phase = ((counter ^ 0x31) + ((counter & 0x31) << 1)) % 128;
                mask = 32;
            } else {
                ByteDecoder.phase = (counter + 119) % 128;
                mask = 8192;
            }
            if ((flags & mask) != 0) {
                ByteDecoder.phase = ((counter ^ 0x15) + ((counter & 0x15) << 1)) % 128;
                return true;
            }
            int current = ByteDecoder.phase;
            ByteDecoder.cursor = (((current | 0x67) << 1) - (current ^ 0x67)) % 128;
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from running sums over keyTable.
    public static void decodeKeyedString(int off, int lim, int len, Object[] storage) {
        // The output has len * 3 + 1 bytes. Byte 0 is off * 3 + 97, and each later byte adds the
        // next keyTable entry, starting at index lim + 5, to the byte before it.
        int keyIndex = lim + 4;
        int value = off * 3 + 97;
        int last = len * 3;
        byte[] buf = new byte[last + 1];
        byte[] key = ByteDecoder.keyTable;
        int pos;
        // With no table, the start value is raised by lim + 4. With len 0 the loop stops after the
        // first byte and never indexes the table.
        if (key == null) {
            value += keyIndex;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            buf[pos] = (byte) value;
            keyIndex++;
            int next = pos + 1;
            if (pos == last) {
                // String(byte[], int) is the hibyte constructor. Each char is the byte's unsigned
                // value with a zero high byte, so the byte values map straight to chars 0 to 255.
                storage[0] = new String(buf, 0);
                return;
            }
            value = key[keyIndex] + value;
            pos = next;
        }
    }

    // Builds a string from running sums over dataTable.
    public static void decodeTableString(byte offset, short limit, short mult, Object[] holder) {
        // The output has limit + 1 chars. The first is offset + 97, and char i adds dataTable[mult
        // + 4 + i] - 2 to the char before it, so mult selects where the sums start in the table.
        int index = mult + 4;
        int value = offset + 97;
        // limit must be at least 0. It sizes the buffer as limit + 1, and the loop stops only when
        // pos equals limit.
        byte[] buf = new byte[limit + 1];
        int pos = -1;
        byte[] table = ByteDecoder.dataTable;
        // With no table, the start value shifts by mult + 2. The loop still indexes the table on
        // any pass after the first.
        if (table == null) {
            value = index + value - 2;
            pos = -1;
        }
        while (true) {
            pos++;
            buf[pos] = (byte) value;
            if (pos == limit) {
                holder[0] = new String(buf, 0);
                return;
            }
            index++;
            value = value + table[index] - 2;
        }
    }

    /**
     * Runs from the static block after initDataTable. decodeKeyedString reads these entries as the
     * summands for its running value.
     */
    public static void initKeyTable() {
        keyTable = new byte[]{61, 62, -87, 25};
    }

    /**
     * Besides the table, this sets seed to 164, so the static block's earlier seed = 0 does not
     * overwrite it.
     */
    public static void initDataTable() {
        dataTable = new byte[]{124, -109, -19, -31, 14, 0, -61, 60, 3, -3, -52,
                67, 5, -7, 0, 10, -63, 71, 2, -2, -63, 70, -11, 16, -1, 1, 1,
                7, -12, -53, 38, 21, 16, -1, 1, 1, 7, -12, -27, 31, -2, 5, 3, 15,
                14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 75, -20, 13,
                2, -5, 17, -68, 68, 4, -1, 9, -11, -3, 3, 15, -66, 35, 37, -7, 0,
                10, -22, 12, 13, 2, -5, 17, -46, 31, 21, -17, -15, 36, -1, 9,
                -11, -3, 3, 15, -76, 64, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12,
                5, 12, -73, 65, 4, -11, 9, 5, -5, 8, -4, 22, -4, -67, 53, 17, -5,
                -57, 33, 36, -11, 9, 5, -5, -24, 28, 22, -4, -48, 49, -5, -67,
                19, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 65, 4, -11,
                9, 5, -5, 8, -4, 22, -4, -67, 53, 17, -5, -57, 54, 12, -5, -53,
                53, -49, 56, -52, 54, -50, 55, -61, 17, 14, 0, -61, 53, 20, 2,
                -16, 2, 3, 12, 5, 12, -73, 65, 4, -11, 9, 5, -5, 8, -4, 22, -4,
                -67, 53, 17, -5, -57, 61, 7, 8, -13, 15, -2, -11, 13, -60, 54,
                -50, 64, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 71,
                -12, 12, 6, -67, 53, 4, 2, 4, 16, 2, -67, 56, 13, 0, -10, 10, 7,
                -62, 33, 26, 10, 4, 5, 9, -38, 38, -4, 7, -17, -59, 46, 19, 19,
                3, -12, 15};
        seed = 164;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked and without effect at run time, so the original
        // throwable, checked or not, propagates as it is.
        throw (T) thrown;
    }
}
