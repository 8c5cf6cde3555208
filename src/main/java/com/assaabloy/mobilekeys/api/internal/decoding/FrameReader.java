/*
 * Reads tag-length-value frames from an in-memory byte array, one frame per readFrame call.
 * readFrame takes the tag byte, has readLength parse a BER-style length capped at the buffer size,
 * and wraps accepted payloads with their tag in ReflectiveStrings. Error messages for bad input
 * come from decodeInto, which looks up characters in charTable and subtracts a key obtained
 * reflectively from seed. The static counters are shared by every instance and rewritten on each
 * call, and their parity picks between alternative branches.
 */
package com.assaabloy.mobilekeys.api.internal.decoding;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.decoding.support.CharCursor;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.bouncycastle.util.io.Streams;

/**
 * <p>
 * Reads messages from an {@link InputStream} one frame at the time.
 */
public final class FrameReader {

    /**
     * Byte deltas that decodeString adds one by one to its running value; initDecodeKey sets this
     * to an empty array during class initialization.
     */
    private static byte[] decodeKey;
    private static int decodeKeyLength;
    /**
     * Counters kept modulo 128 and rewritten inside decodeInto; the parity of stateA plus 119
     * chooses how the encoded string is turned into bytes.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Shared by readFrame and readLength, which rewrite these modulo 128 and branch on the parity
     * of derived sums.
     */
    private static int counter;
    private static int offset;
    /**
     * Lookup table indexed by an input element plus or minus the shift; decodeInto maps every
     * entry through a reflectively found method before using it.
     */
    private static char[] charTable;
    /**
     * Argument passed to a reflectively found method whose int result is subtracted from every
     * looked-up table character.
     */
    private static int seed;
    /**
     * Select which input decodeInto reads: flagB the encoded string's bytes, then flagA the text
     * characters, otherwise the codes array.
     */
    private static boolean flagA;
    private static boolean flagB;

    private final InputStream input;
    private final int length;

    static {
        // Runs before the other assignments so decodeKey is set before any decodeString call.
        initDecodeKey();
        stateA = 0;
        stateB = 1;
        counter = 0;
        offset = 1;
        charTable = new char[] {};
        seed = 1357866402;
        flagA = true;
        flagB = true;
    }

    /**
     * Creates a frame reader.
     * @param bytes the byte array containing input.
     */
    public FrameReader(final byte[] bytes) {
        this.input = new ByteArrayInputStream(bytes);
        // The total input size becomes the exclusive upper bound that readLength enforces on every
        // declared frame length.
        this.length = bytes.length;
    }

    /**
     * Reads only the next frame from the input stream.
     * @return the encoded message, or null if there is none or the tag is not supported.
     * @exception IOException if the input can't be decoded.
     */
    public final ReflectiveStrings readFrame()
    {
        try {
            int next = counter + 97;
            offset = next % 128;
            if (next % 2 == 0) {
                input.read();
                throw null;
            }
            // read returns -1 at end of input, so a value of zero or less separates exhaustion
            // from a usable tag.
            int tag = input.read();
            if (tag <= 0)
            {
                // End of input yields null, while a zero tag byte is rejected with an IOException
                // whose message comes from decodeInto.
                if (tag != 0x00) {
                    return null;
                }
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int start = 127 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                Object[] out = new Object[1];
                decodeInto(start, null, null, "", out);
                throw new IOException(((String) out[0]).intern());
            }
            // The length is read before the tag is tested, so a rejected frame still consumes its
            // length bytes but not its payload.
            int frameLength = readLength(input, length);
            // Tags with both top bits set (0xC0 to 0xFF) are never accepted; for example 0xE1
            // falls through to return null.
            if ((tag & 0xC0) != 0xC0)
            {
                int check = counter + 91;
                offset = check % 128;
                // The mask depends on the parity of counter + 91: odd sums require bit 0x40, so
                // tag 0x61 passes and 0x21 is rejected, while even sums test mask 0x39.
                if (check % 2 == 0 ? (tag & 0x39) != 0 : (tag & 0x40) != 0)
                {
                    byte[] bytes = new byte[frameLength];

                    // Streams.readFully keeps reading until frameLength bytes arrive or the stream
                    // ends.
                    Streams.readFully(input, bytes, 0, frameLength);

                    // The tag is passed on as the raw byte, class bits included.
                    return new ReflectiveStrings(bytes, tag);
                }
            }
            return null;
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException leave without being declared, through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads a length in short form (one byte below 0x80) or long form, where the low seven bits of
     * the first byte count the big-endian length bytes that follow; limit is the exclusive
     * maximum.
     */
    private static int readLength(InputStream s, int limit)
    {
        try {
            offset = (counter + 71) % 128;
            int length = s.read();
            // High bit clear means short form: byte 0x05 returns 5 with no further reads.
            if (length >>> 7 == 0) {
                int check = offset + 107;
                counter = check % 128;
                if (check % 2 != 0) {
                    int unused = 27 / 0;
                }
                return length;
            }
            // 0x80 is the indefinite-length marker and is reported as -1 rather than a size.
            if (128 == length) {
                return -1;
            }
            // The stream ended before any length byte.
            if (length < 0) {
                int start = 127 - View.MeasureSpec.getMode(0);
                Object[] out = new Object[1];
                decodeInto(start, null, null, "", out);
                throw new EOFException(((String) out[0]).intern());
            }
            // 0xFF is a reserved first byte and is refused.
            if (255 == length) {
                int start = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127;
                Object[] out = new Object[1];
                decodeInto(start, null, null, "", out);
                throw new IOException(((String) out[0]).intern());
            }

            // Long form: first byte 0x82 means two length bytes follow.
            int size = length & 0x7F;
            int value = 0;
            int count = 0;
            while (true)
            {
                int next = s.read();
                if (next < 0) {
                    break;
                }
                // Tested before shifting: once value reaches 2^23, eight more bits would pass 2^31
                // and overflow an int, so such lengths are refused.
                if (value >>> 23 != 0) {
                    int start = TextUtils.indexOf("", '0') + 128;
                    Object[] out = new Object[1];
                    decodeInto(start, null, null, "", out);
                    throw new IOException(((String) out[0]).intern());
                }
                // Bytes accumulate big-endian: 0x01 then 0x2C gives 1 * 256 + 44 = 300.
                value = (value << 8) + next;
                if (++count >= size) {
                    int check = counter + 5;
                    offset = check % 128;
                    if (check % 2 == 0) {
                        throw null;
                    }
                    // With a 300-byte input, a declared 300 is rejected and 299 accepted; the
                    // error message carries both the value and the limit.
                    if (value < limit) {
                        return value;
                    }
                    StringBuilder builder = new StringBuilder();
                    int start = 127 - View.MeasureSpec.getMode(0);
                    Object[] out = new Object[1];
                    decodeInto(start, null, null, "", out);
                    builder.append(((String) out[0]).intern()).append(value);
                    int start1 = 127 - TextUtils.getOffsetAfter("", 0);
                    Object[] out1 = new Object[1];
                    decodeInto(start1, null, null, "", out1);
                    builder.append(((String) out1[0]).intern()).append(limit);
                    throw new IOException(builder.toString());
                }
            }
            // Reached only when the stream ends before all size length bytes were read.
            int start = 127 - Color.green(0);
            Object[] out = new Object[1];
            decodeInto(start, null, null, "", out);
            throw new EOFException(((String) out[0]).intern());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a string byte by byte: each pass stores the running value, then adds the next
     * decodeKey byte from position, stopping after index last. With index 0, as both callers pass,
     * the array holds one byte from end * 52 + 70 and the key is never read.
     */
    private static String decodeString(short start, short end, int index) {
        int value = end * 52 + 70;
        byte[] key = decodeKey;
        int position = 4 - start * 4;
        int count = index * 4;
        byte[] dest = new byte[1 - count];
        int last = 0 - count;
        int i;
        // A null key shifts the start value and position; an empty array takes the else path and
        // leaves them unchanged.
        if (key == null) {
            value += last;
            position++;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            dest[i] = (byte) value;
            int next = i + 1;
            if (i == last) {
                return new String(dest, 0);
            }
            value += key[position];
            position++;
            i = next;
        }
    }

    /**
     * Writes its String into out[0] by reading one input from its last element backwards, looking
     * each element up in the mapped table shifted by shift, and subtracting the key.
     */
    private static void decodeInto(int shift, int[] codes, String text, String encoded, Object[] out) {
        try {
            byte[] b = null;
            if (encoded != null) {
                int check = stateA + 119;
                stateB = check % 128;
                if (check % 2 == 0) {
                    encoded.getBytes("");
                    throw null;
                }
                b = encoded.getBytes("");
            }
            char[] c = text != null ? text.toCharArray() : null;
            CharCursor cursor = new CharCursor();
            // Mapped characters go into a fresh array held locally, so charTable itself is left
            // unchanged.
            char[] tableCopy = charTable;
            if (tableCopy != null) {
                int tableLength = tableCopy.length;
                char[] mapped = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    stateB = (stateA + 97) % 128;
                    char decChr = tableCopy[i];
                    char mappedChar;
                    try {
                        Object[] arguments = {(int) decChr};
                        // The method is fetched by id from ReflectionCache and searched for only
                        // when the cache returns null.
                        Object method = ReflectionCache.getCachedMethod(260993053);
                        if (method == null) {
                            method = ReflectionCache.findMethod(View.MeasureSpec.getMode(0) + 886,
                                    (char) (KeyEvent.getMaxKeyCode() >> 16), 17 - KeyEvent.keyCodeFromString(""),
                                    -181679155, false, "", new Class[]{int.class});
                        }
                        mappedChar = (Character) ((Method) method).invoke(null, arguments);
                    } catch (Throwable throwable) {
                        // Reflection wraps failures in InvocationTargetException; rethrowing the
                        // cause surfaces the called method's own exception.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    mapped[i] = mappedChar;
                }
                tableCopy = mapped;
            }
            int key;
            try {
                Object[] arguments = {seed};
                Object method = ReflectionCache.getCachedMethod(-541326406);
                if (method == null) {
                    int first = TextUtils.indexOf("", "", 0) + 2055;
                    char second = (char) TextUtils.getOffsetBefore("", 0);
                    int third = 20 - TextUtils.getOffsetBefore("", 0);
                    byte low = (byte) 0;
                    byte high = (byte) (low + 1);
                    method = ReflectionCache.findMethod(first, second, third, 622442602, false,
                            decodeString(low, high, (byte) (high - 1)), new Class[]{int.class});
                }
                // A single key is computed per call and reused for every output character.
                key = (Integer) ((Method) method).invoke(null, arguments);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            // decrypt
            if (flagB) {
                stateA = (stateB + 41) % 128;
                // Output length equals the input length and cursor.index counts from zero while
                // the input is read from its end, so bytes b0 b1 b2 produce characters from b2,
                // b1, b0 in that order.
                char[] result = new char[cursor.length = b.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int last = cursor.length;
                    if (index >= last) {
                        out[0] = new String(result);
                        return;
                    }
                    last--;
                    // Example: with shift 127 and a byte value of 3, the character is
                    // tableCopy[130] minus key.
                    result[index] = (char) (tableCopy[b[last - index] + shift] - key);
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = cursor;
                        arguments[0] = cursor;
                        // cursor.index is not advanced in this loop; it ends only if the reflected
                        // call, given cursor as both arguments, moves the index forward.
                        Object method = ReflectionCache.getCachedMethod(-1819948553);
                        if (method == null) {
                            int first = (ViewConfiguration.getTouchSlop() >> 8) + 1316;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char second = (char) (packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1);
                            int third = 18 - android.os.Process.getGidForName("");
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            method = ReflectionCache.findMethod(first, second, third, 1763734055, false,
                                    decodeString(low, high, (byte) high), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
            }

            if (flagA) {
                char[] result = new char[cursor.length = c.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int last = cursor.length;
                    if (index >= last) {
                        out[0] = new String(result);
                        return;
                    }
                    last--;
                    // The text path subtracts the shift, where the byte path adds it.
                    result[index] = (char) (tableCopy[c[last - index] - shift] - key);
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = cursor;
                        arguments[0] = cursor;
                        Object method = ReflectionCache.getCachedMethod(-1819948553);
                        if (method == null) {
                            int first = 1316 - KeyEvent.getDeadChar(0, 0);
                            char second = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int third = 19 - View.combineMeasuredStates(0, 0);
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            method = ReflectionCache.findMethod(first, second, third, 1763734055, false,
                                    decodeString(low, high, (byte) high), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, arguments);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
            }
            // The codes path advances cursor.index itself rather than through a reflected call.
            char[] result = new char[cursor.length = codes.length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                int last = cursor.length;
                if (index >= last) {
                    break;
                }
                stateA = (stateB + 107) % 128;
                last--;
                result[index] = (char) (tableCopy[codes[last - index] - shift] - key);
                index++;
                cursor.index = index;
            }
            out[0] = new String(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Public, so calling it again resets decodeKey to an empty array.
     */
    public static void initDecodeKey() {
        decodeKey = new byte[]{};
        decodeKeyLength = 203;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the erased T lets a checked exception pass without a throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(...) so
        // the compiler sees the path end.
        throw (T) thrown;
    }
}
