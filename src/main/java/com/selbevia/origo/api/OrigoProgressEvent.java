/*
 * Constructing an instance refreshes a time-limited state record held in a static field reached by
 * reflection: an Object[] with a one-element long deadline array and a one-element int seed array.
 * A record whose deadline is still ahead of the current time is copied with a new seed mixed from
 * the system clock; otherwise a static factory, whose class and method names are decoded from
 * classNameTable, builds a new one. Either way the deadline is set 4966 past the base time and the
 * record is stored back. The two static decoders turn the byte tables into names, and the static
 * initializer fills those tables before any constructor or decoder runs.
 */
package com.selbevia.origo.api;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.runtime.guard.support.MethodTable;
import com.runtime.guard.support.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OrigoProgressEvent {
    /**
     * These null initializers precede the static block in the source, so they run first and the
     * block's values remain once the class is initialized.
     */
    public static byte[] fieldNameTable = null;
    public static byte[] classNameTable = null;

    static {
        initClassNameTable();
        initFieldNameTable();
    }

    /**
     * Checked exceptions are declared, but every throwable, listed or not, leaves unwrapped
     * through sneakyThrow.
     */
    public OrigoProgressEvent() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        try {
            Object timerField = ReflectionCache.lookup(86474412);
            if (timerField == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the sign test adds 0 and the key is 961.
                int fieldKey = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 961;
                int fieldLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
                // Color.rgb(0, 0, 0) is opaque black, 0xff000000 or -16777216, so the seed char is
                // 0.
                char fieldSeed = (char) (-16777216 - Color.rgb(0, 0, 0));
                byte zero = (byte) 0;
                byte sameZero = (byte) zero;
                Object[] decoded = new Object[1];
                decodeFieldName(sameZero, zero, (byte) sameZero, decoded);
                timerField = ReflectionCache.resolve(fieldKey, fieldLength, fieldSeed, 872400752, (String) decoded[0], null);
            }
            // The field is read as static with a null receiver; null means nothing is stored yet
            // and leads to the factory.
            Object[] stored = (Object[]) ((Field) timerField).get(null);
            long currentTime;
            Object[] state;
            resolved: {
                if (stored != null) {
                    long storedTime = ((long[]) stored[0])[0];
                    // A null argument array makes Method.invoke call the time source with no
                    // arguments.
                    currentTime = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // The test is strictly greater, so a deadline equal to the current time counts
                    // as expired.
                    if (storedTime > currentTime) {
                        // The stored state is still valid: copy it with a fresh seed.
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) stored[0])[0];
                        // The wall clock in milliseconds, truncated to its low 32 bits, feeds the
                        // seed.
                        int now = (int) System.currentTimeMillis();
                        int notNow = ~now;
                        int blended = (~(now | 0xb0e20b8a) | 0x148410 | ~(notNow | 0x5f1df5fd)) * 164
                                + ((0x10148598 | now) * 164 + ((~(0x4f1df475 | notNow) | 0x10148598) * -328 - 47745927));
                        // (b << 1) - b equals b, so seed is just blended.
                        int seed = (blended << 1) - blended;
                        int nowAgain = (int) System.currentTimeMillis();
                        int scaledSeed = seed * -183 - -116541756;
                        int notSeed = ~seed;
                        int invertedSeed = (notSeed | seed) & notSeed;
                        int notNowAgain = ~nowAgain;
                        int xorPart = invertedSeed ^ notNowAgain;
                        int andPart = invertedSeed & notNowAgain;
                        int orPart = xorPart | andPart;
                        int maskedOr = orPart ^ 0xf35f335c | orPart & 0xf35f335c;
                        int notMaskedOr = ~maskedOr;
                        int invertedNow = (nowAgain | notNowAgain) & notNowAgain;
                        int xorConst = 0xca0cca3 ^ invertedNow;
                        int andConst = invertedNow & 0xca0cca3;
                        int combinedConst = xorConst ^ andConst | xorConst & andConst;
                        // -(-(x * -184)) equals x * -184, and each (a & b) | (a ^ b) form equals a
                        // | b, so the steps reduce to plain integer arithmetic that wraps on
                        // overflow.
                        int weighted = -(-((notMaskedOr & (maskedOr | notMaskedOr) | ~(combinedConst & seed | (combinedConst & notSeed | ~combinedConst & seed))) * -184));
                        int overlap = scaledSeed & weighted;
                        int sum = overlap - ~-(-(weighted ^ scaledSeed | overlap)) - 1;
                        int notSeedConst = notSeed & 0xca0cca3;
                        int diffConst = ~notSeedConst & (notSeed | 0xca0cca3);
                        int negatedUnion = ~(notSeedConst & diffConst | diffConst ^ notSeedConst);
                        int negatedParts = ~(xorPart ^ andPart | xorPart & andPart);
                        int bothNeg = negatedUnion & negatedParts;
                        int eitherNeg = (negatedUnion | negatedParts) & ~bothNeg;
                        int unionNeg = eitherNeg & bothNeg | eitherNeg ^ bothNeg;
                        int selected = ~notNowAgain & 0xca0cca3 | notNowAgain & 0xf35f335c;
                        int nowConst = 0xca0cca3 & notNowAgain;
                        int unionNow = selected & nowConst | selected ^ nowConst;
                        int notUnionNow = ~unionNow;
                        int clearedUnion = (unionNow | notUnionNow) & notUnionNow;
                        int total = sum - ~-(-((unionNeg & clearedUnion | unionNeg ^ clearedUnion) * 184)) - 1;
                        int seedConst = seed & 0xf35f335c;
                        int seedDiff = ~seedConst & (0xf35f335c | seed);
                        int seedWeight = -(-((seedConst & seedDiff | seedDiff ^ seedConst) * 184));
                        int exclusive = ~seedWeight & total | ~total & seedWeight;
                        int carry = (seedWeight & total) << 1;
                        // (a & b) + (a | b) equals a + b; with exclusive = a ^ b and carry = (a &
                        // b) << 1 this gives seedWeight + total.
                        int mixed = (exclusive & carry) + (carry | exclusive);
                        int leftShifted = mixed << 13;
                        // The two masked terms are disjoint, so their OR is mixed ^ (mixed << 13);
                        // the following steps XOR in the same way, forming the 13, 17, 5
                        // xorshift32 step.
                        int keepLow = ~leftShifted & mixed;
                        int keepHigh = leftShifted & ~mixed;
                        int xorLeft = keepHigh & keepLow | keepLow ^ keepHigh;
                        int rightShifted = xorLeft >>> 17;
                        int xorRight = (xorLeft | rightShifted) & ~(xorLeft & rightShifted);
                        int finalShift = xorRight << 5;
                        ((int[]) state[1])[0] = (xorRight | finalShift) & ~(xorRight & finalShift);
                        break resolved;
                    }
                }
                try {
                    // Null or expired record: the factory is invoked with this single int
                    // argument.
                    Object[] args = {-211864740};
                    byte[] table = OrigoProgressEvent.classNameTable;
                    byte classOffset = (byte) (table[5] - 1);
                    byte classStart = (byte) table[21];
                    Object[] className = new Object[1];
                    decodeClassName(classOffset, classStart, (byte) classStart, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte methodOffset = (byte) -table[4];
                    byte methodStart = (byte) table[51];
                    Object[] methodName = new Object[1];
                    decodeClassName(methodOffset, methodStart, (byte) (methodStart | 0xc), methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // The cause of an InvocationTargetException is the callee's real error;
                    // failures without a cause are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On this path the base time comes from the factory's record itself.
                currentTime = ((long[]) state[0])[0];
            }
            // A record with base time 2000 gets deadline 6966.
            long deadline = currentTime + 4966L;
            ((long[]) state[0])[0] = deadline;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // Thread CPU time is non-negative, so the comparison adds 1 and the key is 961,
                // matching the read lookup.
                int fieldKey = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 960;
                int fieldLength = TextUtils.lastIndexOf("", '0') + 20;
                // resolveOpacity returns its input when both arguments are equal, so this seed is
                // 0, as on the read path.
                char fieldSeed = (char) Drawable.resolveOpacity(0, 0);
                byte zero = (byte) 0;
                byte sameZero = (byte) zero;
                Object[] decoded = new Object[1];
                decodeFieldName(sameZero, zero, (byte) sameZero, decoded);
                storeField = ReflectionCache.resolve(fieldKey, fieldLength, fieldSeed, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The output holds 1 - 2 * lengthKey bytes, so lengthKey -2 gives 5 bytes with last index 4.
     * The first byte is start * 3 + 97, and each later byte subtracts the next table entry, read
     * from index offset * 3 + 4 onward, from the previous value, truncated to 8 bits.
     */
    public static void decodeFieldName(byte offset, int lengthKey, short start, Object[] out) {
        int value = start * 3 + 97;
        int index = offset * 3 + 4;
        int doubled = lengthKey * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] table = OrigoProgressEvent.fieldNameTable;
        int position;
        if (table == null) {
            index++;
            value = -value + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) with high byte 0 maps each byte to the char with the same
                // unsigned value, 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = table[index];
            index++;
            value = -delta + value;
        }
    }

    /**
     * The output holds 31 - 2 * lengthKey bytes, so lengthKey 10 gives 11 bytes ending at index
     * 10. The first byte is start + 97, and each later one is the previous value minus the next
     * table entry minus 1, reading from index offset * 2 + 4.
     */
    public static void decodeClassName(byte offset, int start, int lengthKey, Object[] out) {
        int value = start + 97;
        int doubled = lengthKey * 2;
        int running = offset * 2 + 4;
        byte[] bytes = new byte[31 - doubled];
        int last = 30 - doubled;
        byte[] table = OrigoProgressEvent.classNameTable;
        done: {
            int readIndex;
            int delta;
            int position;
            if (table == null) {
                readIndex = running;
                delta = last;
                position = 0;
            } else {
                int current = 0;
                // The first byte is written before the loop, so a one-byte result (lengthKey 15,
                // last index 0) finishes without reading the table.
                bytes[current] = (byte) value;
                position = current + 1;
                if (current == last) {
                    break done;
                }
                delta = table[running];
                readIndex = running;
                // From here running carries the previous byte's full int value; only the stored
                // copy is truncated to 8 bits.
                running = value;
            }
            while (true) {
                readIndex++;
                int current = position;
                running = running + -delta - 1;
                bytes[current] = (byte) running;
                position = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[readIndex];
            }
        }
        out[0] = new String(bytes, 0);
    }

    /**
     * The static block calls this after initClassNameTable; decodeFieldName reads entries from
     * index offset * 3 + 4 onward.
     */
    public static void initFieldNameTable() {
        fieldNameTable = new byte[]{122, 49, 15, -117};
    }

    public static void initClassNameTable() {
        classNameTable = new byte[]{40, -65, 54, -49, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -59, 2, -8, -5,
                10, -14, 67, -52, 50, -54, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -60, -6, -7,
                14, -14, 3, 12, -12, 61, -56, 54, -56, 54, -54};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so any throwable passes through unchanged.
        throw (T) thrown;
    }
}
