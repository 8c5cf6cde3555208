/*
 * Builds short strings from static byte tables and uses them as class, method and field names,
 * reaching members through integer-keyed MemberCache lookups and calling them reflectively. The
 * StringDecoder constructor and ErrorReporter.report follow one pattern: read an Object[] entry
 * from a static field, then either copy it with a fresh xorshift seed when its stored long is
 * ahead of a clock reading, or fetch a replacement from a named static method. Either way the
 * entry's time is pushed forward by a fixed step and the entry is written back. report then hands
 * the error code to an ErrorCallback2, with an empty or null message chosen by arithmetic on that
 * seed. The counters index and seed in each class are rewritten by decodeGroup2_48,
 * decodeGroup2_11 and decodeClassName, which branch on their parity, so a result can depend on
 * earlier calls.
 */
package com.selbevia.origo.network.provider;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selbevia.origo.ip.errors.OrigoInternalIPApiErrorCodes;
import com.runtime.support.ByteCursor;
import com.runtime.support.StringOperationState;
import com.runtime.support.StringOps;
import com.runtime.support.reflect.ClockMethods;
import com.runtime.support.reflect.MemberCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Decodes table-encoded names and resolves the referenced members reflectively through {@link MemberCache}.
 */
public final class StringDecoder {
    /**
     * Byte tables walked by the running-sum name decoders: decodeGroup1_26 reads decodeTableB,
     * decodeGroup1_13 reads decodeTableC, and decodeGroup1_1 reads decodeTableA; the constructor
     * also reads bytes 5 and 26 of decodeTableC directly. Java runs static initializers in textual
     * order, so these = null assignments happen first and the static block's init calls then
     * replace them; moving the block above these declarations would leave the tables null.
     */
    public static byte[] decodeTableB = null;
    public static byte[] decodeTableC = null;
    public static byte[] decodeTableA = null;
    /**
     * Shared counters kept in 0..127 by the % 128 updates. decodeGroup2_48 and decodeGroup2_11
     * rewrite them while they run and choose branches from the parity of seed plus a constant, so
     * the same input can take a different path depending on what ran before.
     */
    public static int index;
    public static int seed;
    public static int modeFlag;
    public static int stepFlag;
    /**
     * Integer keys fed to decodeGroup2_48. keyA is the second argument of the index call, and it
     * enters the start offset after a xor with the low 32 bits of 0x8b5df8d5900b67e2L. keyB is the
     * salt for the length call. keyC is passed to the call that yields the first character.
     */
    public static final int keyA;
    public static final int keyB;
    public static final int keyC;
    /**
     * Source bytes for decodeGroup2_48; before use each byte is xored with the long constant and
     * cut to a byte, so only the constant's low byte 0xe2 has any effect.
     */
    public static final byte[] dataTable;
    /**
     * Long key that decodeGroup2_11 combines with each reflective result, by subtraction or by xor
     * depending on the branch, before the value is cut to a char.
     */
    public static final long keyLong;

    static {
        initDecodeTableA();
        // index starts at 0 and seed at 1, so the first decodeGroup2_48 call computes seed + 43 =
        // 44, an even value, for its decrypt test.
        index = 0;
        seed = 1;
        initDecodeTableC();
        initDecodeTableB();
        modeFlag = 0;
        stepFlag = 1;
        keyA = 984646435;
        keyB = -1878300674;
        keyC = 90814161;
        dataTable = new byte[]{};
        keyLong = 3045187435772647953L;
    }

    /**
     * Creating an instance sets up no instance state; it refreshes the shared entry held in a
     * static field. It reads the entry array, builds or fetches a replacement, advances the
     * replacement's time by 5034 and stores it back. Every Throwable from the body leaves through
     * rethrow unchanged, so callers can see exception types beyond the declared ones.
     */
    public StringDecoder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        try {
            // Key 86474412 identifies the static field that holds the entry array. On a cache miss
            // the field is resolved from three lookup ints, a second key and a name decoded from
            // decodeTableB.
            Object entryField = MemberCache.get(86474412);
            if (entryField == null) {
                // Thread priorities run from -20 to 19, so adding 20 gives 0..39 and the shift by
                // 6 yields 0, making lookupA 961.
                int lookupA = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 961;
                // '0' has no mirrored form, so getMirror returns it unchanged (code 48) and
                // lookupB is 67 - 48 = 19.
                int lookupB = 67 - AndroidCharacter.getMirror('0');
                char lookupC = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameHolder = new Object[1];
                // With offset 0 the decoder's end index is 0, so it writes one byte and returns
                // before any read from decodeTableB.
                decodeGroup1_26(zero, zeroCopy, (byte) zeroCopy, nameHolder);
                entryField = MemberCache.resolve(lookupA, lookupB, lookupC, 872400752, (String) nameHolder[0], null);
            }
            // The field is static, so get(null) reads it. Element 0 of the value is a long[1]
            // time; entries built here also carry an int[1] seed in element 1.
            Object[] entries = (Object[]) ((Field) entryField).get(null);
            long timestamp;
            Object[] entry;
            resolved: {
                // A null field value skips the comparison and goes straight to fetching a fresh
                // entry from the named static method.
                if (entries != null) {
                    long storedTime = ((long[]) entries[0])[0];
                    // ClockMethods.methods[0] is invoked as a no-argument static method and its
                    // Long result is taken as the current reading. The existing entry is copied
                    // only when its stored time is strictly greater.
                    timestamp = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // Worked case: stored 10000 with clock 9000 takes this branch. The copy starts
                    // at 10000, but timestamp holds 9000, so the step below overwrites it with
                    // 9000 + 5034 = 14034. Stored 9000 with clock 10000 skips the branch and
                    // fetches a new entry.
                    if (storedTime > timestamp) {
                        // A new two-slot array is built rather than changing the one in the field,
                        // so the old array stays as it was until the field is reassigned at the
                        // end.
                        entry = new Object[2];
                        long[] times = new long[1];
                        entry[0] = times;
                        entry[1] = new int[1];
                        times[0] = ((long[]) entries[0])[0];
                        int now = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(~now | 0xedff9e6f) | 0x4d2d1461, 521,
                                ~(0xedff9e6f | now) * 521 - 1414696300, 1058110694);
                        // xorshift of the mixed time value
                        int shifted = mixed ^ mixed << 13;
                        // Shifts of 13, 17 and 5 form a 32-bit xorshift. Each step is invertible,
                        // so a nonzero mixed value always gives a nonzero seed, and 0 stays 0.
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) entry[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        // Leaving the labeled block skips the fetch path and the line that rereads
                        // timestamp from the entry, so timestamp keeps the clock reading.
                        break resolved;
                    }
                }
                // Fetch path: decode a class name and a method name, load the class, and call its
                // public static method that takes one int, passing 1058110694. The Object[] it
                // returns becomes the entry.
                try {
                    Object[] args = {1058110694};
                    int nameKey = TextUtils.getCapsMode("", 0, 0) + 1788686128;
                    int nameOffset = TextUtils.getCapsMode("", 0, 0) - 29;
                    // For double-tap timeouts under 65536 ms the shift yields 0, so nameXor is
                    // -72. It reaches decodeGroup2_48 as the xor applied to every character after
                    // the first.
                    byte nameXor = (byte) (-72 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    short nameShift = (short) (60 - TextUtils.indexOf("", ""));
                    int nameStart = TextUtils.lastIndexOf("", '0', 0) + 1430526784;
                    Object[] classNameHolder = new Object[1];
                    // decodeGroup2_48 writes the class name into classNameHolder[0]. intern() then
                    // hands Class.forName the canonical instance of that String.
                    decodeGroup2_48(nameKey, nameOffset, nameXor, nameShift, nameStart, classNameHolder);
                    Class<?> holderClass = Class.forName(((String) classNameHolder[0]).intern());
                    byte[] table = StringDecoder.decodeTableC;
                    // Table bytes 26 and 5 shape the method name. The negated byte 26 is passed as
                    // both offset and size to decodeGroup1_13, which sizes its buffer as 55 - 54 *
                    // size: size 0 gives a 55-character name and size 1 gives a single character.
                    byte methodOffset = (byte) -table[26];
                    byte methodBase = (byte) table[5];
                    Object[] methodNameHolder = new Object[1];
                    decodeGroup1_13(methodBase, methodOffset, methodOffset, methodNameHolder);
                    // getMethod finds only public methods, including inherited ones. invoke with a
                    // null receiver works only for a static method.
                    entry = (Object[]) holderClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, args);
                } catch (Throwable t) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException.
                    // Throwing the cause surfaces the target's own exception, while lookup
                    // failures that have no cause are rethrown as they are.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // On the fetch path the time comes from the returned entry itself, so the step
                // below advances that entry's own time.
                timestamp = ((long[]) entry[0])[0];
            }
            // Example: an entry time of 20000 becomes 25034 before it is stored.
            long updated = timestamp + 5034L;
            ((long[]) entry[0])[0] = updated;
            // The write uses the same key 86474412 as the read. On a miss, long-press timeouts
            // under 65536 ms give lookupB 19 and Color.red(0) gives 0, the same 961, 19 and 0 that
            // the read path computes.
            Object storeField = MemberCache.get(86474412);
            if (storeField == null) {
                int lookupA = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 961;
                int lookupB = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                char lookupC = (char) Color.red(0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameHolder = new Object[1];
                decodeGroup1_26(zero, zeroCopy, (byte) zeroCopy, nameHolder);
                storeField = MemberCache.resolve(lookupA, lookupB, lookupC, 872400752, (String) nameHolder[0], null);
            }
            ((Field) storeField).set(null, entry);
        } catch (Throwable t) {
            // rethrow lets checked exceptions escape the constructor without being wrapped.
            throw rethrow(t);
        }
    }

    /**
     * Builds a string of group * 4 + 1 characters. The first byte is salt + 66, and each following
     * byte adds the next decodeTableA value to the running total, reading from index 4 - offset *
     * 4 upward. Every call in this file passes group 0, so end is 0 and the single byte salt + 66
     * is returned without a table read. String(byte[], int) with a zero high byte maps each byte
     * to a char in 0..255, so totals wrap modulo 256.
     */
    public static String decodeGroup1_1(short group, short offset, byte salt) {
        int current = salt + 66;
        int end = group * 4;
        int cursor = 3 - offset * 4;
        byte[] buffer = new byte[end + 1];
        byte[] table = StringDecoder.decodeTableA;
        int bufferPosition;
        // With a null table the start value also absorbs the cursor. When end is 0 the loop
        // returns before any table read.
        if (table == null) {
            bufferPosition = 0;
            current = cursor + current;
        } else {
            bufferPosition = 0;
        }
        while (true) {
            buffer[bufferPosition] = (byte) current;
            cursor++;
            if (bufferPosition == end) {
                return new String(buffer, 0);
            }
            bufferPosition++;
            current = table[cursor] + current;
        }
    }

    /**
     * Same running-sum scheme over decodeTableB. The result has offset * 3 + 1 characters, the
     * first value is 97 - group * 3, and table reads begin at 4 - size * 3. The parameter named
     * offset sets the length and size sets the table start. The string is stored in container[0]
     * rather than returned.
     */
    public static void decodeGroup1_26(byte offset, short group, short size, Object[] container) {
        int current = 97 - group * 3;
        int tableCursor = 4 - size * 3;
        int end = offset * 3;
        byte[] buffer = new byte[end + 1];
        int bufferPosition = -1;
        byte[] table = StringDecoder.decodeTableB;
        // With a null table, current becomes tableCursor + end and the cursor moves one ahead.
        // When end is 0 the loop still returns before reading.
        if (table == null) {
            int nextCursor = tableCursor;
            nextCursor++;
            current = tableCursor + end;
            tableCursor = nextCursor;
        }
        while (true) {
            bufferPosition++;
            buffer[bufferPosition] = (byte) current;
            if (bufferPosition == end) {
                container[0] = new String(buffer, 0);
                return;
            }
            byte tableValue = table[tableCursor];
            tableCursor++;
            current += tableValue;
        }
    }

    /**
     * Each init method assigns a new array to its table field. The static initializer calls them
     * after the = null field initializers have run.
     */
    public static void initDecodeTableB() {
        decodeTableB = new byte[]{};
    }

    public static void initDecodeTableC() {
        decodeTableC = new byte[]{};
    }

    public static void initDecodeTableA() {
        decodeTableA = new byte[]{};
    }

    /**
     * Produces a string in container[0] from dataTable in four steps. First a length comes from
     * (val1, keyB). Optionally a replacement length is read from dataTable. Then a call fills ops
     * and returns a builder, which receives ops.cur as the first character. Finally the remaining
     * characters are decoded while walking dataTable backwards. Each later character is the
     * previous one plus ((byte)(b + val3) ^ val2), where b is a data byte xored with 0xe2, so one
     * wrong byte shifts every character after it. A length of 0 or less yields an empty string.
     */
    public static void decodeGroup2_48(int val0, int val1, byte val2, short val3, int val4, Object[] container) {
        try {
            int hashSalt = StringDecoder.keyB;
            StringOps ops = new StringOps();
            StringBuilder builder = new StringBuilder();
            Throwable failure;
            failed: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = hashSalt;
                    args[0] = val1;
                    // Key 983985381 names a static method taking two ints. It is called here with
                    // (val1, keyB), and its result serves as a length; it is called again below
                    // with (val4, keyA), and that result serves as an index into dataTable.
                    Object method = MemberCache.get(983985381);
                    if (method == null) {
                        int lookupA = TextUtils.indexOf("", "", 0) + 941;
                        int lookupB = TextUtils.getCapsMode("", 0, 0) + 20;
                        char lookupC = (char) TextUtils.indexOf("", "");
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        String methodName = decodeGroup1_1(zero, zeroCopy, (byte) (zeroCopy | 0x2b));
                        Class<?>[] types = new Class<?>[2];
                        types[1] = types[0] = int.class;
                        method = MemberCache.resolve(lookupA, lookupB, lookupC, 209638713, methodName, types);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                int doDecrypt;
                // A length of -1 is the only case that can switch to the data-derived length, and
                // it also needs seed + 43 to be even. For example, seed 1 gives 44, which
                // qualifies, while seed 2 gives 45, which does not.
                if (length == -1) {
                    int step = StringDecoder.seed + 43;
                    index = step % 128;
                    if (step % 2 == 0) {
                        doDecrypt = 1;
                    } else {
                        doDecrypt = 0;
                    }
                } else {
                    doDecrypt = 0;
                }
                int key = StringDecoder.keyA;
                byte[] data = StringDecoder.dataTable;
                // When doDecrypt is set, the length is replaced by a byte read from dataTable at
                // the index returned by the two-int method.
                if (doDecrypt != 0) {
                    int counter = StringDecoder.seed;
                    index = (counter + 35) % 128;
                    byte[] decoded;
                    if (data != null) {
                        counter += 57;
                        index = counter % 128;
                        int dataLength = data.length;
                        decoded = new byte[dataLength];
                        // Each data byte is passed as an int to the method under key -1656171005,
                        // and its Byte result fills decoded[i].
                        for (int i = 0; i < dataLength; i++) {
                            byte value = data[i];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Object method = MemberCache.get(-1656171005);
                                if (method == null) {
                                    int lookupA = MotionEvent.axisFromString("") + 1223;
                                    int lookupB = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
                                    char lookupC = (char) KeyEvent.keyCodeFromString("");
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MemberCache.resolve(lookupA, lookupB, lookupC, -1416597537,
                                            decodeGroup1_1(zero, zeroCopy, (byte) (zeroCopy | 0x29)),
                                            new Class<?>[]{int.class});
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            decoded[i] = byteValue;
                        }
                    } else {
                        decoded = data;
                    }
                    decoded.getClass();
                    int dataIndex;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = val4;
                        Object method = MemberCache.get(983985381);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int lookupA = 942 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int lookupB = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19;
                            char lookupC = (char) View.getDefaultSize(0, 0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String methodName = decodeGroup1_1(zero, zeroCopy, (byte) (zeroCopy | 0x2b));
                            Class<?>[] types = new Class<?>[2];
                            types[1] = types[0] = int.class;
                            method = MemberCache.resolve(lookupA, lookupB, lookupC, 209638713, methodName, types);
                        }
                        dataIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    // Only the low bits of the long constant matter here. The byte cast keeps
                    // data[dataIndex] ^ 0xe2, and (int)(hashSalt ^ constant) equals hashSalt ^
                    // 0x900b67e2. Their sum is cut to a byte, so the new length lies in -128..127.
                    length = (byte) ((byte) (int) (data[dataIndex] ^ 0x8b5df8d5900b67e2L)
                            + (int) (hashSalt ^ 0x8b5df8d5900b67e2L));
                }
                if (length > 0) {
                    // start is val4 + length - 2 + (keyA ^ 0x900b67e2) in int arithmetic, which
                    // wraps on overflow. It becomes the read position for the backward walk
                    // through dataTable.
                    int start = val4 + length - 2 + (int) (key ^ 0x8b5df8d5900b67e2L);
                    int extra;
                    // extra adds one to the starting position, but only on the path that read the
                    // length from dataTable.
                    if (doDecrypt != 0) {
                        index = (StringDecoder.seed + 109) % 128;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    // ops.pos is set before the call, so the method under key -285492684 receives
                    // it inside ops. The code then treats the returned object as a StringBuilder
                    // and appends ops.cur to it.
                    ops.pos = start + extra;
                    int cipherKey = StringDecoder.keyC;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = cipherKey;
                        args[1] = val0;
                        args[0] = ops;
                        Object method = MemberCache.get(-285492684);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int lookupA = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 227;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int lookupB = 18 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            char lookupC = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String methodName = decodeGroup1_1(zero, zeroCopy, (byte) (zeroCopy | 0x2c));
                            Class<?>[] types = new Class<?>[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = MemberCache.resolve(lookupA, lookupB, lookupC, -668793880, methodName, types);
                        }
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    ((StringBuilder) result).append(ops.cur);
                    // ops.prev starts the chain; every later character is computed relative to the
                    // one before it.
                    ops.prev = ops.cur;
                    byte[] plain;
                    if (data != null) {
                        int dataLength = data.length;
                        plain = new byte[dataLength];
                        for (int i = 0; i < dataLength; i++) {
                            plain[i] = (byte) (int) (data[i] ^ 0x8b5df8d5900b67e2L);
                        }
                    } else {
                        plain = data;
                    }
                    int hasData;
                    if (plain != null) {
                        index = (StringDecoder.seed + 7) % 128;
                        hasData = 1;
                    } else {
                        hasData = 0;
                    }
                    // each character is chained to the previous one
                    ops.count = 1;
                    // The count starts at 1 because the first character came from the reflective
                    // call, so the loop adds length - 1 more. For example, length 3 reads
                    // dataTable at pos and then at pos - 1.
                    while (ops.count < length) {
                        // seed is rewritten from index on every iteration, which changes the
                        // parity that later calls see.
                        StringDecoder.seed = (index + 57) % 128;
                        if (hasData != 1) {
                            ops.pos--;
                            throw null;
                        }
                        // Post-decrement walks dataTable from high to low indices. Trace: with
                        // prev 97, a data byte giving b = 5, val3 2 and val2 1, (5 + 2) ^ 1 = 6,
                        // so the next char is 103.
                        byte value = (byte) (int) (data[ops.pos--] ^ 0x8b5df8d5900b67e2L);
                        builder.append(ops.cur = (char) (ops.prev + ((byte) (value + val3) ^ val2)));
                        ops.prev = ops.cur;
                        ops.count++;
                    }
                }
                // Reached both on success and when length is 0 or less; in the second case the
                // builder is still empty.
                container[0] = builder.toString();
                return;
            }
            // Every reflective failure in this method arrives here via break failed. When the
            // failure wraps a cause, the cause is thrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Running sum over decodeTableC with a bias of -2 per step. It starts at base + 97, reads the
     * table from 58 - offset * 54 upward, and writes 55 - 54 * size bytes. Example: with size 0
     * and every table value equal to 2, each step adds 0, so all 55 bytes equal base + 97.
     */
    public static void decodeGroup1_13(byte base, int offset, short size, Object[] container) {
        int current = base + 97;
        int scaled = size * 54;
        int tableCursor = 58 - offset * 54;
        byte[] buffer = new byte[55 - scaled];
        int end = 54 - scaled;
        byte[] table = StringDecoder.decodeTableC;
        int bufferPosition;
        // With a null table, current absorbs tableCursor - 2 and the cursor advances by one before
        // the loop.
        if (table == null) {
            int previousCursor = tableCursor;
            bufferPosition = 0;
            tableCursor++;
            current = current + previousCursor - 2;
        } else {
            bufferPosition = 0;
        }
        while (true) {
            buffer[bufferPosition] = (byte) current;
            if (bufferPosition == end) {
                container[0] = new String(buffer, 0);
                return;
            }
            byte tableValue = table[tableCursor];
            bufferPosition++;
            tableCursor++;
            current = current + tableValue - 2;
        }
    }

    /**
     * Maps each char of s to a long by calling the method under key 1170797338 with the char code
     * and the state twice, unmixes that long with keyLong, and finally cuts each long to a char.
     * state.index is both the loop counter and part of every call's arguments. Nothing in this
     * method increments it, so progress depends on the call under key -890715054 that follows each
     * element. seedValue is stored on state before any call.
     */
    public static void decodeGroup2_11(String s, int seedValue, Object[] container) {
        try {
            // index and seed are both rewritten before any character is read. With seed 1, index
            // becomes 110 and seed becomes (110 + 85) % 128 = 67.
            int shuffle = (index = (seed + 109) % 128) + 85;
            seed = shuffle % 128;
            char[] chars;
            if (shuffle % 2 == 0) {
                chars = s.toCharArray();
                int crash = 77 / 0;
            } else {
                chars = s.toCharArray();
            }
            char[] input = (char[]) chars;
            StringOperationState state = new StringOperationState();
            state.seedValue = seedValue;
            int length = input.length;
            // values holds one long per input char, and output has the same length, so the result
            // has exactly as many chars as s.
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int position = state.index;
                // Once every input position has been filled, the second loop resets state.index to
                // 0 to write the output.
                if (position >= input.length) {
                    char[] output = new char[length];
                    state.index = 0;
                    while (true) {
                        int outputPosition = state.index;
                        if (outputPosition >= input.length) {
                            container[0] = new String(output);
                            return;
                        }
                        int outputStep = seed + 27;
                        index = outputStep % 128;
                        if (outputStep % 2 != 0) {
                            output[outputPosition] = (char) (int) values[outputPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = MemberCache.get(-890715054);
                                if (method == null) {
                                    int lookupA = 1242 - TextUtils.getTrimmedLength("");
                                    int lookupB = Color.alpha(0) + 20;
                                    char lookupC = (char) (android.os.Process.getGidForName("") + 1);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MemberCache.resolve(lookupA, lookupB, lookupC, -63930994,
                                            decodeGroup1_1(zero, zeroCopy, (byte) zeroCopy),
                                            new Class<?>[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break;
                            }
                            throw null;
                        }
                        // The cast keeps the low 16 bits of each long, so only that part of the
                        // unmixed value reaches the string.
                        output[outputPosition] = (char) (int) values[outputPosition];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MemberCache.get(-890715054);
                            if (method == null) {
                                int lookupA = 1242 - Color.alpha(0);
                                int lookupB = 19 - ImageFormat.getBitsPerPixel(0);
                                char lookupC = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MemberCache.resolve(lookupA, lookupB, lookupC, -63930994,
                                        decodeGroup1_1(zero, zeroCopy, (byte) zeroCopy),
                                        new Class<?>[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                // The parity of seed + 31 picks how each long is unmixed. seed does not change
                // inside this loop, so every character takes the same branch; with seed 67 the sum
                // is 98, which is even, so the xor branch runs.
                int inputStep = seed + 31;
                index = inputStep % 128;
                int parity = inputStep % 2;
                long key = StringDecoder.keyLong;
                if (parity != 0) {
                    char c = input[position];
                    long mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = MemberCache.get(1170797338);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int lookupA = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 300;
                            int lookupB = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                            char lookupC = (char) KeyEvent.getDeadChar(0, 0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MemberCache.resolve(lookupA, lookupB, lookupC, 1930447558,
                                    decodeGroup1_1(zero, zeroCopy, (byte) (zeroCopy | 0x33)),
                                    new Class<?>[]{int.class, Object.class, Object.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    // Subtraction branch: the amount subtracted is keyLong - 8570126956632699157L,
                    // computed in wrapping long arithmetic.
                    values[position] = mixed - (key - 8570126956632699157L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MemberCache.get(-890715054);
                        if (method == null) {
                            int lookupA = 1242 - (ViewConfiguration.getTouchSlop() >> 8);
                            int lookupB = 20 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            char lookupC = (char) View.resolveSize(0, 0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MemberCache.resolve(lookupA, lookupB, lookupC, -63930994,
                                    decodeGroup1_1(zero, zeroCopy, (byte) zeroCopy),
                                    new Class<?>[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // continue returns to the top, where state.index is read again. If the
                        // advance call fails instead, control falls through to the break after the
                        // if/else.
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } else {
                    char c = input[position];
                    long mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) c;
                        Object method = MemberCache.get(1170797338);
                        if (method == null) {
                            int lookupA = 301 - Drawable.resolveOpacity(0, 0);
                            int lookupB = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            char lookupC = (char) KeyEvent.keyCodeFromString("");
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MemberCache.resolve(lookupA, lookupB, lookupC, 1930447558,
                                    decodeGroup1_1(zero, zeroCopy, (byte) (zeroCopy | 0x33)),
                                    new Class<?>[]{int.class, Object.class, Object.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    // Xor branch: the mask keyLong ^ 0x76ef350f82177115L is the same for every
                    // character.
                    values[position] = mixed ^ (key ^ 0x76ef350f82177115L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MemberCache.get(-890715054);
                        if (method == null) {
                            int lookupA = 1242 - (ViewConfiguration.getTouchSlop() >> 8);
                            int lookupB = 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            char lookupC = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method = MemberCache.resolve(lookupA, lookupB, lookupC, -63930994,
                                    decodeGroup1_1(zero, zeroCopy, (byte) zeroCopy),
                                    new Class<?>[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                break;
            }
            // Every break out of the loops ends here with failure set. The target's cause is
            // thrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * T is erased, so the cast does nothing at run time and the Throwable is thrown as it is,
     * whether checked or not. The RuntimeException return type lets callers write throw
     * rethrow(t), so the compiler treats the call as ending the path.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives an error code together with a message. In this code ErrorReporter.report is the
     * caller, and it passes either an empty string or null as the message.
     */
    public interface ErrorCallback2 {
        /**
         * report calls this once per report call, after the shared entry has been stored.
         */
        void onError(OrigoInternalIPApiErrorCodes errorCode, String errorMessage);

        /**
         * Nested in the interface, so it is implicitly public and static. It keeps its own tables,
         * counters and keys apart from StringDecoder's, and report is the method that drives the
         * others.
         */
        final class ErrorReporter {
            /**
             * decodeFieldName walks dateTable, report reads keyTable inline for a method name, and
             * decodeName walks formatTable. As in StringDecoder, these null initializers run
             * before the static block, so the block's assignments are the ones that stick.
             */
            public static byte[] dateTable = null;
            public static byte[] keyTable = null;
            public static byte[] formatTable = null;
            /**
             * Counters belonging to this class only. decodeClassName rewrites both and tests the
             * parity of index + 65.
             */
            public static int index;
            public static int seed;
            /**
             * Only report reads this, through the parity of variant + 5.
             */
            public static final int variant;
            /**
             * Alphabet indexed by decodeClassName; each symbol is first mapped through the method
             * under key 1407859033.
             */
            public static final char[] symbols;
            /**
             * Passed to the method under key 234821115, whose int result decodeClassName applies
             * to every output char.
             */
            public static final int shift;
            /**
             * altMode and enabled are read only by decodeClassName. With enabled true it enters
             * the output loop, so the altMode test is not reached with these values.
             */
            public static final boolean altMode;
            public static final boolean enabled;

            static {
                initFormatTable();
                index = 0;
                seed = 1;
                initKeyTable();
                initDateTable();
                variant = 1;
                symbols = new char[]{};
                shift = 334568418;
                altMode = true;
                enabled = true;
            }

            /**
             * Running difference over formatTable: it starts at base + 65, subtracts table values
             * read from offset + 5 upward, and writes length * 2 + 1 bytes. Every call here passes
             * offset -1 and length 0, so end is 0 and the single byte base + 65 is returned
             * without a table read.
             */
            public static String decodeName(short offset, short length, byte base) {
                int current = base + 65;
                int tableCursor = offset + 4;
                int end = length * 2;
                byte[] buffer = new byte[end + 1];
                int bufferPosition = -1;
                byte[] table = formatTable;
                // With a null table the start value becomes offset + 4 - end. When end is 0 the
                // loop still returns before reading.
                if (table == null) {
                    current = tableCursor + -end;
                }
                while (true) {
                    bufferPosition++;
                    buffer[bufferPosition] = (byte) current;
                    tableCursor++;
                    if (bufferPosition == end) {
                        return new String(buffer, 0);
                    }
                    current += -table[tableCursor];
                }
            }

            /**
             * Refreshes the shared entry the same way the StringDecoder constructor does, with a
             * step of 5042 and fetch argument -1646524395, then reports errorCode to callback. The
             * message passed on is either an empty string or null, chosen from the int seed in
             * entry[1]. That choice happens after the entry is stored, so the field is updated
             * even if onError throws.
             */
            public static void report(ErrorCallback2 callback, OrigoInternalIPApiErrorCodes errorCode) {
                try {
                    // variant is final and equal to 1, so (1 + 5) % 2 is 0 and the block below is
                    // always skipped.
                    int parity = (ErrorReporter.variant + 5) % 2;
                    String message = null;
                    if (parity != 0) {
                        Object entryField = MemberCache.get(86474412);
                        if (entryField == null) {
                            int lookupA = Drawable.resolveOpacity(0, 0) + 961;
                            int lookupB = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char lookupC = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                    + 1);
                            byte minusOne = (byte) -1;
                            byte zero = (byte) (minusOne + 1);
                            Object[] nameHolder = new Object[1];
                            decodeFieldName(minusOne, zero, (byte) zero, nameHolder);
                            entryField = MemberCache.resolve(lookupA, lookupB, lookupC, 872400752, (String) nameHolder[0], null);
                        }
                        Object[] entries = (Object[]) ((Field) entryField).get(null);
                        throw null;
                    }
                    // Uses the same cache key 86474412 as the constructor, so on a cache hit both
                    // read and write the same field object.
                    Object entryField = MemberCache.get(86474412);
                    if (entryField == null) {
                        int lookupA = (ViewConfiguration.getEdgeSlop() >> 16) + 961;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int lookupB = 19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // A positive zoom-controls timeout gives a sign of 1, so lookupC is 1 - 1
                        // = 0.
                        char lookupC = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte minusOne = (byte) -1;
                        byte zero = (byte) (minusOne + 1);
                        Object[] nameHolder = new Object[1];
                        decodeFieldName(minusOne, zero, (byte) zero, nameHolder);
                        entryField = MemberCache.resolve(lookupA, lookupB, lookupC, 872400752, (String) nameHolder[0], null);
                    }
                    Object[] entries = (Object[]) ((Field) entryField).get(null);
                    long timestamp;
                    Object[] entry;
                    resolved: {
                        // Same reuse test as the constructor: only a stored time ahead of the
                        // clock reading is kept.
                        if (entries != null) {
                            long storedTime = ((long[]) entries[0])[0];
                            timestamp = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, (Object[]) null)).longValue();
                            if (storedTime > timestamp) {
                                entry = new Object[2];
                                long[] times = new long[1];
                                entry[0] = times;
                                entry[1] = new int[1];
                                times[0] = ((long[]) entries[0])[0];
                                int now = (int) System.currentTimeMillis();
                                int mixed = androidx.camera.core.impl.b_2.B(~(now | 0xbdf061ba) | 0x420d0405, 490,
                                        (0xfffd65bf | ~now) * -490 - 1308215605, -651994789);
                                // xorshift of the mixed time value
                                int shifted = mixed ^ mixed << 13;
                                int shiftedAgain = shifted ^ shifted >>> 17;
                                ((int[]) entry[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                                break resolved;
                            }
                        }
                        invoked: {
                            try {
                                Object[] args = {-1646524395};
                                // Linux keeps process ids below 4194304 (2^22), so the shift
                                // yields 0 and nameBase is 127.
                                int nameBase = 127 - (android.os.Process.myPid() >> 22);
                                Object[] classNameHolder = new Object[1];
                                decodeClassName(nameBase, classNameHolder);
                                Class<?> holderClass = Class.forName(((String) classNameHolder[0]).intern());
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                // Inline form of the running-sum decoder over keyTable. With both
                                // inputs 0, end is 0 and the buffer holds only the start byte, so
                                // the loop exits on its first pass without reading the table.
                                int current = zero * 4 + 98;
                                int scaled = (byte) zeroCopy * 2;
                                int tableCursor = 4 - zeroCopy * 2;
                                byte[] buffer = new byte[1 - scaled];
                                int end = 0 - scaled;
                                byte[] table = keyTable;
                                int bufferPosition;
                                if (table == null) {
                                    current += tableCursor++;
                                    bufferPosition = 0;
                                } else {
                                    bufferPosition = 0;
                                }
                                while (true) {
                                    buffer[bufferPosition] = (byte) current;
                                    int nextPosition = bufferPosition + 1;
                                    if (bufferPosition == end) {
                                        // The one-byte name is looked up as a public static method
                                        // taking one int, which is called with -1646524395.
                                        entry = (Object[]) holderClass.getMethod(new String(buffer, 0), int.class)
                                                .invoke(null, args);
                                        break invoked;
                                    }
                                    byte tableValue = table[tableCursor];
                                    tableCursor++;
                                    current += tableValue;
                                    bufferPosition = nextPosition;
                                }
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        }
                        timestamp = ((long[]) entry[0])[0];
                    }
                    // Example: an entry time of 20000 becomes 25042, a step 8 larger than the
                    // constructor's.
                    long updated = timestamp + 5042L;
                    ((long[]) entry[0])[0] = updated;
                    Object storeField = MemberCache.get(86474412);
                    if (storeField == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int lookupA = 962 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        int lookupB = KeyEvent.normalizeMetaState(0) + 19;
                        char lookupC = (char) Drawable.resolveOpacity(0, 0);
                        byte minusOne = (byte) -1;
                        byte zero = (byte) (minusOne + 1);
                        Object[] nameHolder = new Object[1];
                        decodeFieldName(minusOne, zero, (byte) zero, nameHolder);
                        storeField = MemberCache.resolve(lookupA, lookupB, lookupC, 872400752, (String) nameHolder[0], null);
                    }
                    ((Field) storeField).set(null, entry);
                    // derive from the stored seed whether the message is blanked
                    int seedBits = ((int[]) entry[1])[0];
                    // (a | b) * 2 - (a ^ b) equals a + b. So sum is seedBits² - 17575406 *
                    // seedBits, and polynomial is seedBits² - 136349902 * seedBits - 685317775,
                    // all modulo 2^32.
                    int square = seedBits * seedBits;
                    int linearTerm = -(17575406 * seedBits);
                    int sum = ((square | linearTerm) << 1) - (square ^ linearTerm);
                    int secondTerm = -(seedBits * 118774496);
                    int polynomial = ((sum | secondTerm) << 1) - (secondTerm ^ sum) - 685317775;
                    int lowMask = androidx.camera.core.impl.b_2.A(polynomial >> 22, 2047, 1024, -1);
                    int highBits = polynomial >> 23;
                    int negated = -(androidx.camera.core.impl.b_2.C(highBits ^ 0xfffffc01, (highBits & ~0x3fe) << 1, 512, -1)
                            ^ (polynomial & lowMask) + (lowMask | polynomial));
                    // (x & 5) + (x | 5) equals x + 5, so adjusted is negated + 5.
                    int adjusted = (negated & 5) + (negated | 5);
                    int topBits = adjusted >> 24;
                    int topMask = androidx.camera.core.impl.b_2.A((topBits | 0xfffffe01) << 1, topBits ^ 0xfffffe01, 256, -1);
                    // ((topMask | 1) << 1) - (topMask ^ 1) equals topMask + 1, so the divisor is
                    // (-(topMask + 1) & adjusted) * 1691. Division binds before &: a masked value
                    // of 1 gives 16910 / 1691 = 10, and 10 & 2 = 2, selecting the empty string. A
                    // masked value of 10 gives 1, and 1 & 2 = 0, selecting message, which is still
                    // null.
                    callback.onError(errorCode,
                            (16910 / ((-(((topMask | 1) << 1) - (topMask ^ 1)) & adjusted) * 1691) & 2) != 0 ? "" : message);
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            /**
             * Running difference over dateTable: it starts at base * 3 + 97, subtracts table
             * values read from offset + 5 upward, and writes length * 3 + 1 bytes into
             * container[0]. With the (-1, 0, 0) arguments used by report, end is 0 and only the
             * start byte is returned.
             */
            public static void decodeFieldName(int offset, short length, short base, Object[] container) {
                int tableCursor = offset + 4;
                int current = base * 3 + 97;
                int end = length * 3;
                byte[] buffer = new byte[end + 1];
                byte[] table = ErrorReporter.dateTable;
                int bufferPosition;
                // With a null table the start value drops by end; when end is 0 it is unchanged.
                if (table == null) {
                    bufferPosition = 0;
                    current += -end;
                } else {
                    bufferPosition = 0;
                }
                while (true) {
                    buffer[bufferPosition] = (byte) current;
                    if (bufferPosition == end) {
                        container[0] = new String(buffer, 0);
                        return;
                    }
                    tableCursor++;
                    bufferPosition++;
                    current += -table[tableCursor];
                }
            }

            /**
             * Builds a class name in container[0] from three inputs: the symbols alphabet with
             * each char remapped, a shift amount returned for shift, and a byte source whose
             * positions are visited through cursor. Output length equals the byte source's length.
             * Nothing here increments cursor.position, so the loop relies on the call under key
             * -506134966 to advance it.
             */
            public static void decodeClassName(int offset, Object[] container) {
                try {
                    // seed becomes (index + 65) % 128. With index at its initial 0 that is 65,
                    // which is odd, so the first branch is not taken.
                    int step = index + 65;
                    ErrorReporter.seed = step % 128;
                    if (step % 2 == 0) {
                        "".getBytes("ISO-8859-1");
                        throw null;
                    }
                    // ISO-8859-1 encodes each char as one byte, so the byte count equals the char
                    // count.
                    byte[] bytes = "".getBytes("ISO-8859-1");
                    ByteCursor cursor = new ByteCursor();
                    char[] alphabet = ErrorReporter.symbols;
                    Throwable failure;
                    failed: {
                        // A null alphabet is used as it is. Otherwise every symbol is replaced by
                        // the Character returned for its code, giving a new array of the same
                        // length.
                        if (alphabet != null) {
                            index = (ErrorReporter.seed + 81) % 128;
                            int alphabetLength = alphabet.length;
                            char[] decoded = new char[alphabetLength];
                            for (int i = 0; i < alphabetLength; i++) {
                                index = (ErrorReporter.seed + 73) % 128;
                                char symbol = alphabet[i];
                                char charValue;
                                try {
                                    Object[] args = {(int) symbol};
                                    Object method = MemberCache.get(1407859033);
                                    if (method == null) {
                                        int lookupA = 207 - (byte) KeyEvent.getModifierMetaStateMask();
                                        int lookupB = TextUtils.indexOf("", "", 0) + 19;
                                        char lookupC = (char) (android.os.Process.myTid() >> 22);
                                        byte minusOne = (byte) -1;
                                        byte zero = (byte) (minusOne + 1);
                                        method = MemberCache.resolve(lookupA, lookupB, lookupC, 1697808517,
                                                decodeName(minusOne, zero, (byte) (zero + 3)),
                                                new Class<?>[]{int.class});
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                                decoded[i] = charValue;
                            }
                            alphabet = decoded;
                        }
                        int shiftKey = ErrorReporter.shift;
                        int shiftValue;
                        try {
                            Object[] args = {shiftKey};
                            Object method = MemberCache.get(234821115);
                            if (method == null) {
                                int lookupA = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1163;
                                int lookupB = 20 - ExpandableListView.getPackedPositionGroup(0L);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char lookupC = (char) ((packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1) + 53157);
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                method = MemberCache.resolve(lookupA, lookupB, lookupC, 992455719,
                                        decodeName(minusOne, zero, (byte) zero), new Class<?>[]{int.class});
                            }
                            shiftValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        // enabled is true, so this loop is the path taken; the statements after it
                        // are not reached with the constants set above.
                        if (enabled) {
                            char[] output = new char[cursor.length = bytes.length];
                            cursor.position = 0;
                            while (true) {
                                int position = cursor.position;
                                int limit = cursor.length;
                                if (position >= limit) {
                                    break;
                                }
                                // The parity of seed + 89 picks the branch for each position. Only
                                // index changes inside this loop, so every position takes the same
                                // branch; with seed 65 the sum 154 is even, and the subtracting
                                // branch runs.
                                int outputStep = ErrorReporter.seed + 89;
                                index = outputStep % 128;
                                if (outputStep % 2 != 0) {
                                    output[position] = (char) (alphabet[bytes[limit % 0 - position] % offset] << shiftValue);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = cursor;
                                        args[0] = cursor;
                                        Object method = MemberCache.get(-506134966);
                                        if (method == null) {
                                            int lookupA = 188 - android.os.Process.getGidForName("");
                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                            int lookupB = 20 - (zoomControlsTimeout < 0L ? -1
                                                    : zoomControlsTimeout == 0L ? 0 : 1);
                                            char lookupC = (char) Color.red(0);
                                            byte minusOne = (byte) -1;
                                            byte zero = (byte) (minusOne + 1);
                                            method = MemberCache.resolve(lookupA, lookupB, lookupC, -687061098,
                                                    decodeName(minusOne, zero, (byte) (zero + 2)),
                                                    new Class<?>[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        failure = t;
                                        break failed;
                                    }
                                } else {
                                    // Reading at limit - 1 - position reverses the order: for a
                                    // 3-byte source, positions 0, 1 and 2 read bytes 2, 1 and 0.
                                    // Each byte plus offset indexes the alphabet, and the shift
                                    // value is subtracted before the cast to char.
                                    limit--;
                                    output[position] = (char) (alphabet[bytes[limit - position] + offset] - shiftValue);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = cursor;
                                        args[0] = cursor;
                                        Object method = MemberCache.get(-506134966);
                                        if (method == null) {
                                            int lookupA = ExpandableListView.getPackedPositionChild(0L) + 190;
                                            int lookupB = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            char lookupC = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                            byte minusOne = (byte) -1;
                                            byte zero = (byte) (minusOne + 1);
                                            method = MemberCache.resolve(lookupA, lookupB, lookupC, -687061098,
                                                    decodeName(minusOne, zero, (byte) (zero + 2)),
                                                    new Class<?>[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable t) {
                                        failure = t;
                                        break failed;
                                    }
                                }
                                // index is rewritten from this class's seed after each position.
                                index = (ErrorReporter.seed + 39) % 128;
                            }
                            // The reversed, remapped chars become the class name that report
                            // passes to Class.forName.
                            container[0] = new String(output);
                            return;
                        }
                        if (ErrorReporter.altMode) {
                            throw null;
                        }
                        throw null;
                    }
                    // Each break failed carries a reflective failure; the wrapped cause is thrown
                    // when there is one.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }

            /**
             * Each init method assigns a new array to its table; the static block calls them after
             * the null initializers have run.
             */
            public static void initDateTable() {
                dateTable = new byte[]{};
            }

            public static void initKeyTable() {
                keyTable = new byte[]{};
            }

            public static void initFormatTable() {
                formatTable = new byte[]{};
            }

            /**
             * Works like StringDecoder.rethrow and is the copy that report and decodeClassName
             * call: checked exceptions pass through unwrapped, and the RuntimeException return
             * type allows throw rethrow(t).
             */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
