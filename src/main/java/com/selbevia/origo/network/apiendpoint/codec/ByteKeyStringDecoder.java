/*
 * An API endpoint that also holds static tables and helpers for rebuilding strings. The static
 * block fills the tables and counters before any helper runs. decodeName and decodeInto walk a
 * byte table by running differences. decodeString converts every encoded char through a method it
 * looks up by reflection, copies a slice, and mixes each char with the previous output according
 * to a mask. It then applies rotation, reversal and shift. Every reflective failure ends in one
 * unwrap-and-rethrow path, and the shared counters cursor and lastCursor, kept below 128, choose
 * branches through their parity.
 */
package com.selbevia.origo.network.apiendpoint.codec;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.IndexHolder;
import com.guard.runtime.cache.ReflectHelper;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Endpoint that also carries the helpers used to decode its encoded strings.
 */
public final class ByteKeyStringDecoder extends OrigoApiEndpoint {

    /**
     * Read only by decodeInto; the static block assigns it through initDecodeTable.
     */
    public static byte[] decodeTable = null;
    public static byte[] spareTable = null;
    public static byte[] nameTable = null;
    /**
     * cursor and lastCursor are shared static counters, each kept in 0..127 by the % 128 updates;
     * decodeString rewrites them on every call and tests their parity, so results can depend on
     * earlier calls and there is no synchronization.
     */
    public static int cursor;
    public static int lastCursor;
    /**
     * Source array for decodeString: it is converted as a whole and then sliced by params[0] and
     * params[1].
     */
    public static final char[] encodedChars;

    static {
        // The tables and counters are set here in one order, and the final encodedChars array is
        // assigned last, before any static helper can be called.
        initNameTable();
        cursor = 0;
        lastCursor = 1;
        initSpareTable();
        initDecodeTable();
        encodedChars = new char[]{};
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
    }

    public static void initSpareTable() {
        spareTable = new byte[]{};
    }

    public static void initNameTable() {
        nameTable = new byte[]{};
    }

    /**
     * Builds a string from running differences stored in the name table.
     */
    public static String decodeName(byte base, int lengthParam, int offsetParam) {
        // Example: base 0, lengthParam 0, offsetParam 0 gives value 104, length 1 and position 3;
        // one byte is written and returned before any table read. lengthParam -2 gives length 7,
        // and lengthParam 1 gives length -2, which throws NegativeArraySizeException.
        int position = 3 - offsetParam * 4;
        int value = 104 - base;
        int length = 1 - lengthParam * 3;
        byte[] out = new byte[length];
        byte[] table = ByteKeyStringDecoder.nameTable;
        int index;
        // A null table only moves the start value by -position, so for offsetParam 0 and base 0 it
        // becomes 101.
        if (table == null) {
            value += -position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            out[index] = (byte) value;
            if (++index == length) {
                // With hibyte 0, each byte becomes a char in 0..255.
                return new String(out, 0);
            }
            // The next byte is the running value minus the table entry at the position just
            // advanced to, starting at table[position + 1]; only the low 8 bits survive the cast.
            value += -table[position];
        }
    }

    /**
     * Builds a string from running differences stored in the decode table and puts it into result[0].
     */
    public static void decodeInto(int base, int offsetParam, int lengthParam, Object[] result) {
        // Example: base 0, offsetParam 0, lengthParam -1 gives value 97, position 3 and length 5,
        // and reads table[4] through table[7]. The caller must pass result with at least one slot.
        int position = 3 - offsetParam * 2;
        int length = 1 - lengthParam * 4;
        int value = base * 2 + 97;
        byte[] out = new byte[length];
        byte[] table = ByteKeyStringDecoder.decodeTable;
        int index;
        // With a null table the start value is replaced by length - position rather than shifted.
        if (table == null) {
            value = length + -position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int next = index + 1;
            out[index] = (byte) value;
            if (next == length) {
                result[0] = new String(out, 0);
                return;
            }
            value += -table[position];
            index = next;
        }
    }

    /**
     * Decodes a slice of the encoded characters, using the mask to pick the mixing step per character,
     * then applies the rotation, reversal and shift given in params. The result is put into result[0].
     */
    public static void decodeString(String mask, boolean reverse, int[] params, Object[] result) {
        try {
            // The counters are advanced even before the mask is read, so a call that later throws
            // has still changed the shared state.
            lastCursor = (cursor + 3) % 128;
            // ISO-8859-1 gives one byte per char, so maskBytes[i] pairs with slice char i; the
            // mask needs at least params[1] chars.
            byte[] maskBytes = mask.getBytes("ISO-8859-1");
            IndexHolder holder = new IndexHolder();
            // params layout: [0] slice start, [1] slice length, [2] shift amount, [3] rotation;
            // the shift step also reads params[5].
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = ByteKeyStringDecoder.encodedChars;
            Throwable failure;
            // Every reflective step inside this block records its throwable in failure and breaks
            // out, skipping the result and going to the unwrap code after the block.
            decode: {
                // Each encoded char is passed as an int to a one-argument method, and its char
                // result fills a new array. encodedChars itself is left unchanged, and the slice
                // is taken from this converted copy.
                if (source != null) {
                    int step = lastCursor = (cursor + 17) % 128;
                    int sourceLength = source.length;
                    char[] decoded = new char[sourceLength];
                    cursor = (step + 21) % 128;
                    for (int k = 0; k < sourceLength; k++) {
                        char encoded = source[k];
                        char plain;
                        try {
                            Object[] args = {(int) encoded};
                            // The cache is checked first; on a miss the method is resolved from
                            // computed numbers, a char key, an id, a name built by decodeName and
                            // the parameter types. It must be static because invoke gets a null
                            // receiver.
                            Object method = ReflectHelper.getCached(-32255198);
                            if (method == null) {
                                int first = 798 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int second = 25 - TextUtils.lastIndexOf("", '0', 0, 0);
                                char key = (char) (KeyEvent.getDeadChar(0, 0) + 52039);
                                byte seed = 0;
                                byte offset = seed;
                                method = ReflectHelper.resolve(first, second, key, -926192898,
                                        decodeName((byte) (offset + 3), seed, offset), new Class[]{int.class});
                            }
                            // Method.invoke wraps an exception thrown by the target in
                            // InvocationTargetException, which is why the failure path looks at
                            // getCause.
                            plain = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        decoded[k] = plain;
                    }
                    source = decoded;
                }
                char[] chars = new char[length];
                // start + length must lie within the converted array, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(source, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] mixed = new char[length];
                    holder.index = 0;
                    // Mixing is chained: each output char is fed as previous into the next call,
                    // starting from '\0', so changing one input char changes every output after
                    // it.
                    char previous = '\0';
                    while (true) {
                        int current = holder.index;
                        if (current >= length) {
                            chars = mixed;
                            break;
                        }
                        // A mask byte of 1 selects one resolved two-int method, and any other byte
                        // selects a second; both take the current char and the previous output
                        // char.
                        if (maskBytes[current] == 1) {
                            char encoded = chars[current];
                            char plain;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) encoded;
                                Object method = ReflectHelper.getCached(1030998105);
                                if (method == null) {
                                    int first = 596 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int second = View.MeasureSpec.makeMeasureSpec(0, 0) + 18;
                                    char key = (char) Color.alpha(0);
                                    byte seed = 0;
                                    byte offset = seed;
                                    String name = decodeName((byte) (offset + 5), seed, offset);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectHelper.resolve(first, second, key, 195785093, name, types);
                                }
                                plain = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            mixed[current] = plain;
                        } else {
                            char encoded = chars[current];
                            char plain;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) encoded;
                                Object method = ReflectHelper.getCached(-1809886381);
                                if (method == null) {
                                    long uptime = SystemClock.uptimeMillis();
                                    int first = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 1445;
                                    long uptimeAgain = SystemClock.uptimeMillis();
                                    int second = (uptimeAgain < 0L ? -1 : uptimeAgain == 0L ? 0 : 1) + 32;
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    char key = (char) (2756 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectHelper.resolve(first, second, key, -1563956593, "", types);
                                }
                                plain = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            mixed[current] = plain;
                        }
                        // previous is read from the output at the current index before the
                        // reflective call moves holder.index on.
                        previous = mixed[holder.index];
                        // advances holder.index
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = ReflectHelper.getCached(1057215793);
                            if (method == null) {
                                int first = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1282;
                                int second = 20 - View.resolveSizeAndState(0, 0, 0);
                                char key = (char) (TextUtils.getOffsetAfter("", 0) + 46423);
                                byte seed = 0;
                                byte offset = seed;
                                method = ReflectHelper.resolve(first, second, key, 165375213,
                                        decodeName(offset, seed, offset), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }
                int position;
                // The parity of lastCursor + 79 picks the branch. In the even branch, length 5 and
                // rotation 2 turn abcde into cdeab: the first two chars move to positions 3 and 4
                // and the rest shift left, so rotation must not exceed length.
                if (rotation > 0) {
                    int step = lastCursor + 79;
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        char[] copy = new char[length];
                        position = 0;
                        System.arraycopy(chars, 1, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length * rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 0, length >>> rotation);
                    } else {
                        position = 0;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                } else {
                    position = 0;
                }
                // In the branch where cursor + 83 is odd, each position takes its mirror,
                // chars[length - position - 1], so abc becomes cba.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        holder.index = position;
                        position = holder.index;
                        if (position >= length) {
                            break;
                        }
                        int step = cursor + 83;
                        lastCursor = step % 128;
                        if (step % 2 == 0) {
                            reversed[position] = chars[length >> position >>> 1];
                            continue;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                    }
                    chars = reversed;
                }
                // In the even branch each char is lowered by params[2] with char wrap-around, so
                // 100 with shift 3 becomes 97 and 1 with shift 3 becomes 65534.
                if (shift > 0) {
                    int index = 0;
                    while (true) {
                        holder.index = index;
                        index = holder.index;
                        if (index >= length) {
                            break;
                        }
                        int step = lastCursor + 1;
                        cursor = step % 128;
                        if (step % 2 != 0) {
                            chars[index] >>>= params[5];
                            index >>= 1;
                            continue;
                        }
                        chars[index] -= params[2];
                        index++;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            // The cause is thrown when present, so callers see the target method's own exception
            // rather than the reflective wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets checked throwables leave the method without being declared or wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Only forwards to OrigoApiEndpoint; the declared exceptions come from that constructor.
     */
    public ByteKeyStringDecoder(String url, HttpMethod method, String prefix, String suffix, List headers) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(url, method, prefix, suffix, headers);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw at the call site.
        throw (T) thrown;
    }
}
