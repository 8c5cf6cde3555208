/*
 * Turns encoded data back into strings through static helpers, while the class itself is a
 * statistics event whose constructor only forwards to its parent. A static block fills three
 * four-byte tables and fixes the keys and switches that the helpers read, so every helper depends
 * on class initialisation having run. decodeString and decodeToOutput build bytes by a running
 * subtraction over a table. decodeChars and decryptPairs instead fetch Method objects from
 * ReflectionCache, invoke them for per-char work and to advance a shared cursor or counter, and
 * rethrow any failure unchecked through sneakyThrow.
 */
package com.selbevia.origo.statistics.ble;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.runtime.support.reflect.ReflectionCache;
import com.runtime.support.ByteCursor;
import com.runtime.support.Counter;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Statistics event carrying static helpers that decode obfuscated strings.
 */
public final class StringDecoder extends StatisticsEvent
{
    /**
     * Read by decodeToOutput as the source of its subtracted steps, and set by initLookupTable
     * during class initialisation.
     */
    public static byte[] lookupTable = null;

    public static byte[] spareTable = null;

    /**
     * Read by decodeString, which takes a separate start branch when this is null.
     */
    public static byte[] seedTable = null;

    /**
     * Fixed at 0 in the static block; decodeChars and decryptPairs test its parity to choose a
     * branch.
     */
    public static final int flag;

    //use char<0x2000
    public static final char[] charTable;

    /**
     * Passed to a reflectively resolved method in decodeChars, whose int result is the key
     * subtracted from every decoded char.
     */
    public static final int keyValue;

    public static final boolean failFast;

    /**
     * With this set to true, decodeChars always enters its decoding loop, which returns from
     * inside.
     */
    public static final boolean useLoop;

    /**
     * mixKeyA and mixKeyC are folded with a long constant in decryptPairs, while mixKeyB and
     * mixKeyD are passed unchanged to the per-round method.
     */
    public static final char mixKeyA;

    public static final char mixKeyB;

    public static final char mixKeyC;

    public static final char mixKeyD;

    public StringDecoder(StatisticsMelEvent.EventType event, Map.Entry[] valueSet) throws
        ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(event, valueSet);
    }


    /**
     * Each init method builds a fresh four-byte array and replaces the static reference, so
     * calling one again discards the earlier array.
     */
    public static void initLookupTable() {
        byte[] sEw0rd = new byte[4];
        sEw0rd[0] = (byte)91;
        sEw0rd[1] = (byte)-103;
        sEw0rd[2] = (byte)100;
        sEw0rd[3] = (byte)-24;
        lookupTable = sEw0rd;
    }


    public static void initSpareTable() {
        byte[] sp = new byte[4];
        sp[0] = (byte)85;
        sp[1] = (byte)125;
        sp[2] = (byte)121;
        sp[3] = (byte)18;
        StringDecoder.spareTable = sp;
    }

    public static void initSeedTable() {
        byte[] t = new byte[4];
        t[0] = (byte)68;
        t[1] = (byte)71;
        t[2] = (byte)42;
        t[3] = (byte)-79;
        StringDecoder.seedTable = t;
    }

    static {
    // The tables are filled here, before any helper can run, so decodeString and decodeToOutput
    // normally take their non-null branches.
    initSeedTable();
    flag = 0;
    initSpareTable();
    initLookupTable();
    charTable = new char[]{'\u1b71', '\u1b7d', '\u1b7f', '\u1bbc', '\u1b73', '\u1b61', '\u1b70', '\u1b7e', '\u1b6b',
            '\u1b77', '\u1b76', '\u1b7b', '\u1b7c', '\u1b5f', '\u1b60', '\u1b43', '\u1b67', '\u1b66', '\u1bb6',
            '\u1b42', '\u1b4d', '\u1b5b', '\u1b57', '\u1b41', '\u1b5c', '\u1ba0', '\u1ba2', '\u1b4e', '\u1ba4',
            '\u1b5e', '\u1b53', '\u1b51', '\u1b45'};
    // A single local feeds both switches, so failFast and useLoop are always equal.
    boolean sb = true;
    keyValue = 334568338;
    failFast = sb;
    useLoop = sb;
    mixKeyA = (char)514;
    mixKeyB = (char)53006;
    mixKeyC = (char)40764;
    mixKeyD = (char)5786;
}

/**
 * Builds posB * 3 + 1 bytes. The first byte is bPos + 65, and each later byte is the previous one
 * minus seedTable[index], with index starting at n * 2 + 4. The String(byte[], int) constructor
 * with high byte 0 turns each byte into one char from 0 to 255. Every call in this file passes
 * posB = 0, so the length is 1 and the loop returns after the first byte without reading the
 * table.
 */
public static String decodeString(int bPos, short posB, short n) {

    int index = n * 2 + 4;
    int value = bPos + 65;
    int length = posB * 3 + 1;
    byte[] seed = new byte[length];
    byte[] table = seedTable;
    int position;

    // A null table flips the start value to length - value and moves index forward by one.
    if(table == null) {
        value = -value + length;
        index ++;
        position = 0;
    } else {
        position = 0;
    }

    for(;;) {
        seed[position] = (byte) value;

        // The pre-increment puts the check after each write, so exactly length bytes are written.
        if(++position == length) { //seed is finished
            String msg = new String(seed, 0);
            return msg;
        }

        // The subtraction is done in int and truncated to a byte on the next write, so underflow
        // wraps around instead of failing.
        value = -table[index] + value;
        index ++;

    }
}


/**
 * Uses the same running subtraction as decodeString, but the array length is 1 - lengthFactor * 3,
 * so lengthFactor must be 0 or negative. For example, lengthFactor = -1 gives scaled = -3, four
 * bytes and last = 3. The start value is start * 2 + 97. Because index is bumped before the end
 * test, the first table read is lookupTable[offset + 5].
 */
public static void decodeToOutput(byte start, short lengthFactor, short offset, Object[] out) {
    int value = start * 2 + 97;
    int scaled = lengthFactor * 3;
    int index = offset + 4;
    byte[] result = new byte[1 - scaled];
    int last = 0 - scaled;
    byte[] table = lookupTable;
    int position;
    if(table == null) {
        value = -value + last;
        position = 0;
    } else {
        position = 0;
    }

    while(true) {
        result[position] = (byte) value;
        ++index;
        // position is compared with last before it advances, so the byte at last is written and
        // then the string is stored.
        if(position == last) {
            out[0] = new String(result, 0);
            return;
        }

        ++position;
        value = -table[index] + value;
    }
}

/**
 * Maps each ISO-8859-1 byte of encoded, read from the end backwards, through a translated copy of
 * charTable, then subtracts a key obtained reflectively from keyValue; the result goes into
 * out[0].
 */
public static void decodeChars(String encoded, int offset, Object[] out) {
    try {
        // With flag at 0, (0 + 99) % 2 is 1, so this branch is skipped and decoding continues
        // below.
        if((flag + 99) % 2 == 0) {
            encoded.getBytes("ISO-8859-1");
            throw null;
        }
        // ISO-8859-1 maps every char below 256 to one byte, so the byte count equals the string
        // length. Java bytes are signed, so values from 128 up arrive negative, and offset shifts
        // them into table range.
        byte[] bytes = encoded.getBytes("ISO-8859-1");
        ByteCursor cursor = new ByteCursor();
        char[] table = charTable;
        Throwable failure;
        // Any reflective failure breaks out of this labelled block with failure set and jumps
        // straight to the unwrapping below.
        decode: {
            if(table != null) {
                int length = table.length;
                char[] translated = new char[length];

                // Each charTable entry is passed as an int to the resolved method, and its
                // Character result goes into a new array; charTable itself is left unchanged.
                for(int index = 0; index < length; ++index) {
                    char entry = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) entry};
                        Object method = ReflectionCache.lookup(1407859033);
                        // A null from ReflectionCache.lookup leads to ReflectionCache.resolve,
                        // with a name from decodeString and parameter types that match the single
                        // int argument.
                        if(method == null) {
                            int first = View.MeasureSpec.makeMeasureSpec(0, 0) + 208;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int second = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19;
                            char third = (char) KeyEvent.getDeadChar(0, 0);
                            byte zero = 0;
                            method = ReflectionCache.resolve(first, second, third, 1697808517,
                                    decodeString((byte) (zero + 3), zero, zero), new Class[]{int.class});
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch(Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    translated[index] = charValue;
                }

                table = translated;
            }

            int key;
            try {
                // The key is computed once per call and applied to every output char.
                Object[] args = {keyValue};
                Object method = ReflectionCache.lookup(234821115);
                if(method == null) {
                    int first = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1163;
                    int second = 20 - (ViewConfiguration.getEdgeSlop() >> 16);
                    char third = (char) (TextUtils.getOffsetBefore("", 0) + 53157);
                    byte zero = 0;
                    method = ReflectionCache.resolve(first, second, third, 992455719,
                            decodeString(zero, zero, zero), new Class[]{int.class});
                }
                key = (Integer) ((Method) method).invoke(null, args);
            } catch(Throwable thrown) {
                failure = thrown;
                break decode;
            }

            if(useLoop) {
                // The cursor carries both position and length, and the output array is sized to
                // the byte count.
                char[] decoded = new char[cursor.length = bytes.length];
                cursor.position = 0;

                while(true) {
                    int position = cursor.position;
                    int length = cursor.length;
                    if(position >= length) {
                        out[0] = new String(decoded);
                        return;
                    }
                    length--;
                    // For position 0 this reads bytes[cursor.length - 1], the last byte, so the
                    // output order is the reverse of the input order.
                    decoded[position] = (char) (table[bytes[length - position] + offset] - key);
                    // Only this call receives the cursor, and the loop ends only once
                    // cursor.position reaches cursor.length, so the call must change the cursor
                    // for decoding to finish.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.lookup(-506134966);
                        if(method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int first = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 189;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int second = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
                            char third = (char) Color.blue(0);
                            byte zero = 0;
                            method = ReflectionCache.resolve(first, second, third, -687061098,
                                    decodeString((byte) (zero + 2), zero, zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch(Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                }
            }
            if(failFast) {
                throw null;
            }
            throw null;
        }
        // Reflective invoke wraps thrown exceptions, so a non-null cause is thrown in place of the
        // wrapper.
        Throwable cause = failure.getCause();
        if(cause != null) {
            throw cause;
        }
        throw failure;
    } catch(Throwable thrown) {
        // sneakyThrow lets checked exceptions, including UnsupportedEncodingException from
        // getBytes, leave without being declared.
        throw sneakyThrow(thrown);
    }
}

/**
 * Decrypts the input two chars at a time over 16 rounds and stores the first
 * {@code length} chars of the result in {@code out[0]}.
 */
public static void decryptPairs(String encoded,
                         int length,
                         Object[] out) {
    try {
        char[] ip = encoded.toCharArray();

        // cp.count is the shared index into both input and output. Only the reflective call at the
        // end of each pair receives it, so that call must move the count for the loop to progress.
        Counter cp = new Counter();
        char[] wkp = new char[ip.length];
        cp.count = 0;
        char[] work = new char[2];

        pairs: while(true) {
            int position = cp.count;
            if(position >= ip.length) {
                break;
            }
            // With flag at 0, (0 + 39) % 2 is 1, so the else branch loads a pair from position and
            // position + 1, and the input must therefore have an even length.
            if((flag + 39) % 2 == 0) {
                work[1] = ip[position];
                work[1] = ip[position];
            } else {
                work[0] = ip[position];
                position++;
                work[1] = ip[position];
            }

            // sumIter starts at 58224 and drops by 40503 each round, giving 17721 after the first
            // round and -22782 after the second; it is never reduced modulo anything.
            int sumIter = 58224;
            int round = 0;
            Throwable failure;

            while(true) {
                if(round < 16) {
                    char target = work[1];
                    char source = work[0];
                    // Addition binds tighter than ^, so this is (source + sumIter) ^ ((source <<
                    // 4) + k), where the casts keep only the low 16 bits of mixKeyC XOR the long
                    // constant as k.
                    int mixedFirst = source + sumIter ^ (source << 4) + (char) (int) (mixKeyC ^ 0x934e27514ee85543L);
                    int shiftedFirst = source >>> 5;
                    char keyFirst = mixKeyD;
                    char firstResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyFirst;
                        args[2] = shiftedFirst;
                        args[1] = mixedFirst;
                        // The method receives the target, the mixed value, the shifted value and
                        // the key as four ints, and its Character result becomes the new work[1].
                        args[0] = (int) target;
                        Object method = ReflectionCache.lookup(190962593);
                        if(method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int first = 1282 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                            int second = 20 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char third = (char) (46424 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte zero = 0;
                            String name = decodeString((byte) (zero | 0x37), zero, zero);
                            Class[] types = new Class[4];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            types[3] = intType;
                            method = ReflectionCache.resolve(first, second, third, 1035559549, name, types);
                        }
                        firstResult = (Character) ((Method) method).invoke(null, args);
                    } catch(Throwable thrown) {
                        failure = thrown;
                        break;
                    }

                    // The second half-round uses the fresh work[1] as its source and updates
                    // work[0], so the two halves must stay in this order.
                    work[1] = firstResult;
                    char nextTarget = work[0];
                    int mixedSecond = firstResult + sumIter ^ (firstResult << 4) + (char) (int) (mixKeyA ^ 0x934e27514ee85543L);
                    int shiftedSecond = firstResult >>> 5;
                    char keySecond = mixKeyB;
                    char secondResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keySecond;
                        args[2] = shiftedSecond;
                        args[1] = mixedSecond;
                        args[0] = (int) nextTarget;
                        Object method = ReflectionCache.lookup(190962593);
                        if(method == null) {
                            int first = 1282 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int second = (ViewConfiguration.getTapTimeout() >> 16) + 20;
                            char third = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 46423);
                            byte zero = 0;
                            String name = decodeString((byte) (zero | 0x37), zero, zero);
                            Class[] types = new Class[4];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            types[3] = intType;
                            method = ReflectionCache.resolve(first, second, third, 1035559549, name, types);
                        }
                        secondResult = (Character) ((Method) method).invoke(null, args);
                    } catch(Throwable thrown) {
                        failure = thrown;
                        break;
                    }

                    work[0] = secondResult;
                    sumIter -= 40503;
                    round++;
                    continue;
                }

                // After 16 rounds the pair is stored at the same index it was read from.
                int index = cp.count;
                wkp[index] = work[0];
                wkp[index + 1] = work[1];

                try {
                    Object[] args = new Object[2];
                    args[1] = cp;
                    args[0] = cp;
                    Object method = ReflectionCache.lookup(-2083172280);
                    if(method == null) {
                        method = ReflectionCache.resolve(50 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                View.getDefaultSize(0, 0) + 17,
                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), -1257379436, "w",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue pairs;
                } catch(Throwable thrown) {
                    failure = thrown;
                }
                break;
            }

            // This is reached only through a break from a failed call; the wrapped cause is thrown
            // when present.
            Throwable cause = failure.getCause();
            if(cause != null) {
                throw cause;
            }
            throw failure;
        }

        // length must not exceed the input length, because wkp holds exactly that many chars; a
        // shorter length drops trailing chars.
        out[0] = new String(wkp, 0, length);
    } catch(Throwable thrown) {
        throw sneakyThrow(thrown);
    }
}


    /**
     * The unchecked cast to T is erased, so any Throwable is rethrown as it is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(t), so the compiler
     * sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw(T)t;
    }

}
