/*
 * An API endpoint that also carries static tables and helpers for rebuilding strings. The static
 * block fills three byte tables, sets tableState and the counters, and fixes mixKey. decodeName
 * adds table entries as running sums, while decodeInto and decodeWide subtract them.
 * decodeLongKeyed first turns each char of a slice of encodedChars into a long through
 * reflectively resolved methods and mixes it with its index, mixKey and the caller's key. It then
 * narrows each long to a char. A shared DecodeState index is advanced by another resolved method,
 * and failures are unwrapped and rethrown unchecked.
 */
package com.selbevia.origo.network.apiendpoint.codec;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.guard.runtime.DecodeState;
import com.guard.runtime.cache.ReflectHelper;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Endpoint that also carries the helpers used to decode its encoded strings.
 */
public final class LongKeyStringDecoder extends OrigoApiEndpoint {

    public static byte[] decodeTable = null;
    public static byte[] wideTable = null;
    /**
     * Set to 0 first, then to 1 by initWideTable, so it reads 1 once the static block has
     * finished.
     */
    public static int tableState;
    public static byte[] nameTable;
    /**
     * Shared counters kept in 0..127 by % 128; decodeLongKeyed rewrites them and branches on their
     * parity, without synchronization.
     */
    public static int cursor;
    public static int lastCursor;
    public static final char[] encodedChars;
    public static final long mixKey;

    static {
        tableState = 0;
        nameTable = null;
        initNameTable();
        cursor = 0;
        lastCursor = 1;
        initWideTable();
        initDecodeTable();
        encodedChars = new char[]{};
        // Passed as the third argument to the mixing method for every char.
        mixKey = -6091856911100201694L;
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
    }

    public static void initWideTable() {
        wideTable = new byte[]{};
        tableState = 1;
    }

    public static void initNameTable() {
        nameTable = new byte[]{};
    }

    /**
     * Builds a string from running sums stored in the name table.
     */
    public static String decodeName(byte base, short lengthParam, short offsetParam) {
        // Example: lengthParam 0, offsetParam 0 and base 0 give one output byte, last 0, position
        // 4 and value 106; the loop returns before reading the table. lengthParam -1 gives three
        // bytes that read table[4] and table[5].
        int doubled = lengthParam * 2;
        int position = offsetParam * 4 + 4;
        int value = base * 2 + 106;
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] table = LongKeyStringDecoder.nameTable;
        int index;
        // A null table replaces the start value with position + last and skips one table entry.
        if (table == null) {
            value = position + last;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                return new String(out, 0);
            }
            // Unlike the other helpers, entries are added and read at position before it advances.
            value += table[position];
            position++;
            index = next;
        }
    }

    /**
     * Builds a string from running differences stored in the decode table and puts it into result[0].
     */
    public static void decodeInto(byte offsetParam, byte lengthParam, short base, Object[] result) {
        // Example: lengthParam 1 gives last 4 and five bytes. offsetParam 0 gives position 3, so
        // the reads are table[4] through table[7]; base 0 starts the value at 97.
        int position = 3 - offsetParam * 4;
        int last = lengthParam * 4;
        int value = 97 - base * 4;
        byte[] out = new byte[last + 1];
        byte[] table = LongKeyStringDecoder.decodeTable;
        int index;
        // A null table lowers the start value by last.
        if (table == null) {
            index = 0;
            value += -last;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            out[index] = (byte) value;
            if (index == last) {
                result[0] = new String(out, 0);
                return;
            }
            index++;
            value += -table[position];
        }
    }

    /**
     * Builds a string from running differences stored in the wide table and puts it into result[0].
     */
    public static void decodeWide(byte base, int lengthParam, short offsetParam, Object[] result) {
        // lengthParam 0 gives 34 bytes and 1 gives one byte; offsetParam 0 makes the first read
        // table[37], because position is increased before each write.
        int length = 34 - lengthParam * 33;
        int position = 36 - offsetParam * 33;
        int value = 99 - base * 2;
        byte[] out = new byte[length];
        byte[] table = LongKeyStringDecoder.wideTable;
        int index;
        if (table == null) {
            // A null table negates the start value and adds the length.
            value = -value + length;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            out[index] = (byte) value;
            if (++index == length) {
                result[0] = new String(out, 0);
                return;
            }
            value = -table[position] + value;
        }
    }

    /**
     * Decodes a slice of the encoded characters by mixing each one with the key, its position and
     * the class key, and puts the resulting string into result[0].
     */
    public static void decodeLongKeyed(char key, int length, int start, Object[] result) {
        // The work has two passes: the loop below fills values with one mixed long per char, and
        // only when state.index reaches length does the inner pass build the chars; state.index
        // counts both passes and is reset between them.
        try {
            DecodeState state = new DecodeState();
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int current = state.index;
                if (current >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    cursor = (lastCursor + 43) % 128;
                    while (true) {
                        int position = state.index;
                        if (position >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        int step = cursor + 67;
                        lastCursor = step % 128;
                        if (step % 2 == 0) {
                            chars[position] = (char) (int) values[position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectHelper.getCached(-1492614406);
                                if (method == null) {
                                    int first = 413 - KeyEvent.getDeadChar(0, 0);
                                    int second = View.combineMeasuredStates(0, 0) + 19;
                                    long realtime = SystemClock.elapsedRealtimeNanos();
                                    char mask = (char) ((realtime < 0L ? -1
                                            : realtime == 0L ? 0 : 1) + 10210);
                                    byte seed = 0;
                                    byte offset = seed;
                                    method = ReflectHelper.resolve(first, second, mask, -1848624346,
                                            decodeName((byte) (offset + 1), seed, offset),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break;
                            }
                            throw null;
                        }
                        // The cast keeps only the low 16 bits of each mixed long.
                        chars[position] = (char) (int) values[position];
                        // advances state.index
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectHelper.getCached(-1492614406);
                            if (method == null) {
                                int first = 413 - Color.green(0);
                                int second = (android.os.Process.myPid() >> 22) + 19;
                                char mask = (char) (10211 - View.combineMeasuredStates(0, 0));
                                byte seed = 0;
                                byte offset = seed;
                                method = ReflectHelper.resolve(first, second, mask, -1848624346,
                                        decodeName((byte) (offset + 1), seed, offset),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        // cursor moves on each char, and the next iteration reads its parity
                        // again.
                        cursor = (lastCursor + 107) % 128;
                    }
                    break;
                }
                cursor = (lastCursor + 19) % 128;
                // start + length must not exceed encodedChars.length, or this read throws
                // ArrayIndexOutOfBoundsException.
                char encoded = encodedChars[start + current];
                Long decoded;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectHelper.getCached(-1798077343);
                    if (method == null) {
                        int first = Color.green(0) + 961;
                        int second = 18 - TextUtils.indexOf("", '0');
                        char mask = (char) TextUtils.getCapsMode("", 0, 0);
                        byte seed = 0;
                        byte offset = seed;
                        method = ReflectHelper.resolve(first, second, mask, -1576321603,
                                decodeName(offset, seed, offset), new Class[]{int.class});
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                    // Dereferencing the result makes a null return throw here, inside the try, so
                    // it takes the failure path instead of failing later during unboxing.
                    decoded.getClass();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                long index = current;
                long keyValue = LongKeyStringDecoder.mixKey;
                long mixed;
                try {
                    Object[] args = new Object[4];
                    // The argument order (converted value, index widened to long, mixKey, key as
                    // int) matches the long, long, long, int types given on a cache miss.
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = index;
                    args[0] = decoded;
                    Object method = ReflectHelper.getCached(-1963151086);
                    if (method == null) {
                        int first = 34 - TextUtils.indexOf("", "", 0);
                        int second = 16 - Color.argb(0, 0, 0, 0);
                        char mask = (char) (5250 - TextUtils.indexOf("", "", 0, 0));
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = ReflectHelper.resolve(first, second, mask, -1138489138, "", types);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                values[current] = mixed;
                // advances state.index
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectHelper.getCached(-1492614406);
                    if (method == null) {
                        int first = TextUtils.indexOf("", "", 0) + 413;
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        int second = 20 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                        char mask = (char) (10210 - ImageFormat.getBitsPerPixel(0));
                        byte seed = 0;
                        byte offset = seed;
                        method = ReflectHelper.resolve(first, second, mask, -1848624346,
                                decodeName((byte) (offset + 1), seed, offset),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Returns to the top of the outer loop; the break after the catch is reached
                    // only when advancing the index failed.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Unwraps an InvocationTargetException so the target's own exception reaches the
            // caller.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Only forwards to the three-argument OrigoApiEndpoint constructor, whose declared exceptions
     * it repeats.
     */
    public LongKeyStringDecoder(String url, HttpMethod method, ArrayList headers) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(url, method, headers);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased unchecked cast passes any throwable through; the return type allows a throw
        // at the call site.
        throw (T) thrown;
    }
}
