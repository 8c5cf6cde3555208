/*
 * Wraps a one-time-password value as a tagged Seos object that works in one of two modes. The
 * counter-and-secret constructor validates its inputs and packs them as an 8-byte big-endian
 * counter followed by the secret, leaving the object in PUT mode. The byte-array constructor keeps
 * a 20-byte MAC in GET mode, and format turns that MAC into a padded decimal code by dynamic
 * truncation. Parser recognizes HOTP_TAG and rebuilds GET-mode objects from received bytes. Most
 * methods also step shared static counters modulo 128, and some strings are rebuilt at run time by
 * table-walking routines whose helpers are looked up through ReflectionCache.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.decode.state.DecodeCursor;
import com.decode.state.DecryptState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Encapsulates a Hash-based One-Time Password (HOTP).
 * SeosHotp is used both to transport a counter and shared secret, and to read a received MAC.
 */
public final class SeosHotp extends WritableSeosObjectBase {
    /**
     * Byte deltas read by decodeString. initStringKeys sets this to an empty array. Every shown
     * call passes a count of 0, and decodeString then returns after writing its first byte, so no
     * call reads this table.
     */
    private static byte[] stringKeys;
    private static int stringKeyOffset;
    /**
     * Width of the counter prefix that encodeData writes with ByteBuffer.putLong; it also fixes
     * the buffer capacity at 8 plus the secret length.
     */
    private static final int BYTES_IN_LONG = 8;
    /**
     * Turns a signed byte into its unsigned value 0..255 when format assembles the truncated
     * value. Without it a byte such as 0x80 would sign-extend and flood the upper bits of the
     * result with ones.
     */
    private static final int EIGHT_BITS_FILTER = 0xff;
    /**
     * Exact MAC size that the GET constructor checks. With 20 bytes, format can start its
     * four-byte window at any offset from 0 to 15, and the last window ends at index 18.
     */
    private static final int EXPECTED_MAC_LENGTH = 20;
    /**
     * Keeps the low nibble of the MAC's final byte, which gives format a window offset from 0 to
     * 15.
     */
    private static final int FOUR_LOWER_BITS_FILTER = 0xf;
    /**
     * Inclusive bounds that encodeData enforces on the shared secret, together with the minimum
     * below, so an encoded PUT payload is 9 to 72 bytes long.
     */
    private static final int SHARED_SECRET_MAX_LENGTH = 64;
    private static final int SHARED_SECRET_MIN_LENGTH = 1;
    /**
     * Keys used by decryptChunk and assigned in initSeeds. seedB is the second argument of the
     * length helper and is added into a table-derived length. seedA is the second argument of the
     * index helper and shifts the start position. seedC goes to the character helper. Where a seed
     * is XORed with the long constant and cast to int, only the low 32 bits survive, so the
     * effective mask is 0x1436aa2e.
     */
    private static int seedA;
    private static int seedB;
    private static int seedC;
    /**
     * Table that decryptChunk reads in place of byteTable whenever byteTable is null. Its entries
     * are XORed with the long constant and narrowed to short, so only the constant's low 16 bits,
     * 0xaa2e, take part.
     */
    private static short[] shortTable;
    /**
     * Primary source table of decryptChunk, set by initSeeds to a single entry. Its bytes are
     * XORed with the long constant and narrowed to byte, which is the same as XOR with 0x2e; for
     * example, a byte 0x2f becomes 0x01.
     */
    private static byte[] byteTable;
    /**
     * Static step counters shared by every instance and by the static helpers. Each update adds a
     * fixed constant to the partner counter and reduces the sum modulo 128, so the values stay in
     * 0..127. The parity of the intermediate sum selects which branch a method takes. The static
     * block starts them at 0, 1, 0 and 1.
     */
    private static int branchCounter0;
    private static int branchCounter1;
    private static int flowState;
    private static int flowToggle;

    /** SeosTag identifying a SeosHotp object. */
    public static final SeosTag HOTP_TAG;

    /**
     * GET for received MAC data and PUT for outgoing counter-and-secret data. format rejects PUT
     * and writeEmpty rejects GET, so each object supports just one of the two operations.
     */
    private Mode mode;

    static {
        // Must run before anything can reach decodeString, which reads stringKeys when it builds
        // helper names.
        initStringKeys();
        branchCounter0 = 0;
        branchCounter1 = 1;
        flowState = 0;
        flowToggle = 1;
        // Seeds and byteTable are set here, before HOTP_TAG is built and before any later format
        // call can reach decryptChunk through asString.
        initSeeds();
        HOTP_TAG = new SeosTag(57159);
        // With flowState still 0, the step is 105 and flowToggle becomes 105, which seeds the
        // counter chain that later calls continue.
        int step = flowState + 105;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            int unused = 57 / 0;
        }
    }

    /**
     * This constructor is used when the user wants to provide an HOTP to be
     * consumed by the secure element. HOTP generation is calculated outside of
     * the library.
     *
     * @param counter used when attempting the HOTP, must not be negative.
     * @param hmac shared secret, 1 to 64 bytes.
     */
    public SeosHotp(long counter, byte[] hmac) {
        // encodeData runs as the argument to super, so an out-of-range secret or a negative
        // counter is rejected before the base object receives any data.
        super(HOTP_TAG, encodeData(counter, hmac), false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);

        // Marks the object as outgoing data. format checks this field and throws
        // IllegalStateException for PUT, because the stored bytes are counter plus secret and not
        // a MAC.
        this.mode = Mode.PUT;
    }

    /**
     * SeosHotp could be used to both put HOTP data as well as fetch data from received
     * messages. When a message is received, use this to encapsulate the existing HOTP in a
     * new instance of SeosHotp to format a String that presents the OTP to the user.
     *
     * @param tlv data received.
     */
    public SeosHotp(byte[] tlv) {
        // The base class receives the bytes first and the length check follows. The check guards
        // format, whose four-byte window can reach index 18 and so needs the full 20 bytes.
        super(HOTP_TAG, tlv, false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);
        DataValidator.length(tlv, EXPECTED_MAC_LENGTH, "");

        // GET is the mode that format requires and that writeEmpty refuses.
        this.mode = Mode.GET;
    }

    // Builds a string from the key table, walking it backwards from the given index.
    private static String decodeString(int count, int keyIndex, short base) {
        byte[] keys = stringKeys;
        // Position of the key read next. It is incremented before each read, so reads begin at
        // keyIndex + 5.
        int keyPos = keyIndex + 4;
        int lastIndex = count * 4;
        int value = 108 - base;
        byte[] result = new byte[lastIndex + 1];
        int outPos = -1;
        // With no key table, the starting value is shifted by -keyPos. outPos is already -1, so
        // only the first byte changes.
        if (keys == null) {
            outPos = -1;
            value = -keyPos + value;
        }
        while (true) {
            outPos++;
            result[outPos] = (byte) value;
            keyPos++;
            if (outPos == lastIndex) {
                // String(byte[], int hibyte) builds each char as (hibyte << 8) | (b & 0xff). With
                // hibyte 0, every char lies in 0..255, and negative bytes map to 128..255.
                return new String(result, 0);
            }
            value = -keys[keyPos] + value;
        }
    }

    // Prefixes the value with a decoded padding string until it reaches the given length.
    public static String asString(int length, int value) {
        // Starts from the decimal digits of value. For asString(6, 777223) the string is already
        // six long, so the loop body never runs. format only passes tokens below 10^length, so
        // padding happens only when the token has fewer digits than requested.
        StringBuilder stringToReturn = new StringBuilder(Integer.toString(value));
        flowToggle = (flowState + 65) % 128;
        while (stringToReturn.length() < length) {
            flowToggle = (flowState + 15) % 128;
            // The five decryptChunk arguments are rebuilt on every pass from platform queries. The
            // three-way comparisons reduce a long or float to -1, 0 or 1 before a fixed offset is
            // applied.
            byte xorKey = (byte) (ViewConfiguration.getScrollBarSize() >> 8);
            int offset = Gravity.getAbsoluteGravity(0, 0) - 1684784619;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign of the timeout minus 1: a positive timeout gives an addend of 0, zero gives
            // -1 and a negative value gives -2.
            short addend = (short) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int seed = -553411497 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            int lengthKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 94;
            Object[] out = new Object[1];
            // decryptChunk reports through out[0] rather than a return value. On every normal
            // completion it stores a String there, possibly empty, which the cast below relies on.
            decryptChunk(xorKey, offset, addend, seed, lengthKey, out);
            // Inserting at index 0 places each decoded piece in front of the digits, so the digits
            // stay right-aligned. intern returns the pooled canonical instance of the piece.
            stringToReturn.insert(0, ((String) out[0]).intern());
        }
        return stringToReturn.toString();
    }

    /**
     * Called from the static block after the counters are reset. The fields are static, so any
     * later change here would alter what decryptChunk produces for every caller.
     */
    public static void initSeeds() {
        seedA = 1885171653;
        seedB = 339126899;
        seedC = 885705204;
        byteTable = new byte[]{-118};
    }

    /**
     * Builds the PUT payload. Validation happens before any allocation, so invalid input never
     * produces a partial buffer.
     */
    private static byte[] encodeData(long counter, byte[] hmac) {
        flowState = (flowToggle + 79) % 128;
        // The secret is checked before the counter, so a secret outside 1..64 bytes is reported
        // first even when the counter is also negative.
        DataValidator.length(hmac, SHARED_SECRET_MIN_LENGTH, SHARED_SECRET_MAX_LENGTH, "");
        DataValidator.notNegative(counter, "");
        // Capacity is exactly 8 plus the secret length, so the backing array is fully written. For
        // counter 1 and a 3-byte secret the result is 11 bytes: 00 00 00 00 00 00 00 01, then the
        // three secret bytes.
        ByteBuffer buffer = ByteBuffer.allocate(BYTES_IN_LONG + hmac.length);
        // ByteBuffer writes big-endian by default, so the most significant counter byte comes
        // first and a receiver reading the first 8 bytes as a long gets the counter back.
        buffer.putLong(counter);
        buffer.put(hmac);
        // array() is the buffer's own backing array. The buffer goes out of scope on return, so
        // the caller holds the only live reference.
        byte[] encoded = buffer.array();
        int step = flowToggle + 59;
        flowState = step % 128;
        if (step % 2 != 0) {
            int unused = 74 / 0;
        }
        return encoded;
    }

    // Decrypts a string from the byte or short table; helper methods are resolved by reflection.
    private static void decryptChunk(byte xorKey, int offset, short addend, int seed, int lengthKey, Object[] out) {
        // Every throwable, including checked ones from reflection, ends up in sneakyThrow at the
        // bottom. Callers therefore see the original exception without a throws clause.
        try {
            DecryptState state = new DecryptState();
            StringBuilder sb = new StringBuilder();
            int keyB = seedB;
            Throwable failure;
            // A failure anywhere inside this block records the throwable and breaks out to the
            // unwrapping code after it. A normal run stores its string in out[0] and returns from
            // inside the block.
            decrypt: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = keyB;
                    args[0] = lengthKey;
                    // The helper is first looked up by numeric id. Only when getCached returns
                    // null is it resolved from an id, a char, a name length, a key, a flag, a name
                    // and the parameter types. The same id and key appear at the index lookup
                    // below, so both calls reach the same two-int helper.
                    Object method = ReflectionCache.getCached(784056387);
                    if (method == null) {
                        int id = View.getDefaultSize(0, 0) + 1279;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char kind = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        int nameLength = 18 - TextUtils.getTrimmedLength("");
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        String name = decodeString(zero, minusOne, (byte) -minusOne);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(id, kind, nameLength, -736199789, false, name, types);
                    }
                    // count is the helper's result for (lengthKey, seedB). A value of -1 means the
                    // length must come from the tables instead; any other value is used directly
                    // as the number of characters.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decrypt;
                }
                int negative;
                // The -1 sentinel sets negative to 1. That flag later adds one to the start
                // position, so table-driven and direct lengths start one slot apart.
                if (count == -1) {
                    branchCounter0 = (branchCounter1 + 15) % 128;
                    negative = 1;
                } else {
                    negative = 0;
                }
                // Table-driven length. byteTable is first passed through a per-byte helper. If the
                // result exists, the length is a byte read at a helper-computed index plus seedB.
                // Otherwise it comes from shortTable at offset plus the masked seedA.
                if (negative != 0) {
                    int counterStep = branchCounter0 + 91;
                    branchCounter1 = counterStep % 128;
                    if (counterStep % 2 == 0) {
                        throw null;
                    }
                    // Each byte of byteTable goes through a one-int helper and into a fresh array,
                    // so the static table itself keeps its values.
                    byte[] table = byteTable;
                    if (table != null) {
                        int length = table.length;
                        byte[] decoded = new byte[length];
                        for (int k = 0; k < length; k++) {
                            byte raw = table[k];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.getCached(1121727340);
                                if (method == null) {
                                    int id = 2173 - View.getDefaultSize(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    char kind = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                                    int nameLength = MotionEvent.axisFromString("") + 20;
                                    byte zero = (byte) 0;
                                    byte minusOne = (byte) (zero - 1);
                                    method = ReflectionCache.resolve(id, kind, nameLength, -1199994692, false,
                                            decodeString(zero, minusOne, (byte) (minusOne + 1)),
                                            new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decrypt;
                            }
                            decoded[k] = byteValue;
                        }
                        table = decoded;
                    }
                    // The index helper receives (offset, seedA), and the byte at its result is
                    // XORed and narrowed. Because the cast to byte keeps only the low byte, a
                    // table byte 0x2f contributes 0x01. The seed term keeps its low 32 bits, seedB
                    // ^ 0x1436aa2e.
                    if (table != null) {
                        byte[] source = byteTable;
                        int keyA = seedA;
                        int index;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyA;
                            args[0] = offset;
                            Object method = ReflectionCache.getCached(784056387);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int id = 1279 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                char kind = (char) TextUtils.getTrimmedLength("");
                                int nameLength = 18 - KeyEvent.getDeadChar(0, 0);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                String name = decodeString(zero, minusOne, (byte) -minusOne);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = ReflectionCache.resolve(id, kind, nameLength, -736199789, false, name, types);
                            }
                            index = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decrypt;
                        }
                        // The whole sum is narrowed to byte, so a table-driven length lies in
                        // -128..127. A sum at or below zero leads to the empty-result case below.
                        count = (byte) ((byte) (int) (source[index] ^ 0x358da1bc1436aa2eL)
                                + (int) (seedB ^ 0x358da1bc1436aa2eL));
                    } else {
                        count = (short) ((short) (int) (shortTable[offset + (int) (seedA ^ 0x358da1bc1436aa2eL)]
                                ^ 0x358da1bc1436aa2eL) + (int) (seedB ^ 0x358da1bc1436aa2eL));
                    }
                }
                // A count of zero or less skips all decoding and leaves the builder empty, so
                // out[0] becomes "".
                if (count > 0) {
                    // The walk starts near the far end and moves backwards: offset + count - 2,
                    // plus the masked seedA, plus 1 for a table-driven length. For example, offset
                    // 10, count 3, a masked seedA of 0 and a direct count give a start of 11.
                    state.position = offset + count - 2 + (int) (seedA ^ 0x358da1bc1436aa2eL) + (negative != 1 ? 0 : 1);
                    int keyC = seedC;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = keyC;
                        args[1] = seed;
                        args[0] = state;
                        // The four-argument helper receives the state, the seed, seedC and the
                        // builder, and it returns a StringBuilder. state.current is appended to
                        // that builder and becomes previous, which is the base of the running sum
                        // below.
                        Object method = ReflectionCache.getCached(1124624070);
                        if (method == null) {
                            int id = 985 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char kind = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int nameLength = 17 - Color.green(0);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = ReflectionCache.resolve(id, kind, nameLength, -1179788010, false, "", types);
                        }
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decrypt;
                    }
                    ((StringBuilder) result).append(state.current);
                    state.previous = state.current;
                    // A copy of byteTable XORed with the constant is built here only to decide
                    // which table the loop reads. The per-character reads below index byteTable or
                    // shortTable directly.
                    byte[] table = byteTable;
                    if (table != null) {
                        int counterStep = branchCounter1 + 21;
                        branchCounter0 = counterStep % 128;
                        int length;
                        byte[] decoded;
                        if (counterStep % 2 != 0) {
                            length = table.length;
                            decoded = new byte[length];
                        } else {
                            length = table.length;
                            decoded = new byte[length];
                        }
                        int k = 0;
                        while (k < length) {
                            decoded[k] = (byte) (int) (table[k] ^ 0x358da1bc1436aa2eL);
                            k++;
                            branchCounter1 = (branchCounter0 + 23) % 128;
                        }
                        table = decoded;
                    }
                    // When byteTable is non-null the loop reads bytes; otherwise it reads
                    // shortTable.
                    int useBytes = table != null ? 1 : 0;
                    int step = 1;
                    // Produces characters 2 through count. Each step reads the table at position
                    // and then decrements it. The new char is previous + ((entry + addend) ^
                    // xorKey), so every character is a delta from the one before. For count 3 the
                    // loop runs at steps 1 and 2, giving three characters in total.
                    while (true) {
                        state.step = step;
                        if (state.step >= count) {
                            break;
                        }
                        if (useBytes != 0) {
                            byte byteTableEntry = (byte) (int) (byteTable[state.position--] ^ 0x358da1bc1436aa2eL);
                            state.current = (char) (state.previous + ((byte) (byteTableEntry + addend) ^ xorKey));
                        } else {
                            short shortTableEntry = (short) (int) (shortTable[state.position--] ^ 0x358da1bc1436aa2eL);
                            state.current = (char) (state.previous + ((short) (shortTableEntry + addend) ^ xorKey));
                        }
                        sb.append(state.current);
                        state.previous = state.current;
                        step = state.step + 1;
                    }
                }
                // The builder is converted only after the loop ends. A count of 0 or less gives ""
                // here.
                out[0] = sb.toString();
                return;
            }
            // Reflective invoke wraps a helper's exception in InvocationTargetException. Throwing
            // the cause surfaces the helper's own exception, and a throwable without a cause is
            // rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // The outer catch sees both the unwrapped cause and anything thrown outside the
            // reflective calls. sneakyThrow passes either on unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called first in the static block. stringKeys must exist before decodeString runs inside
     * decryptChunk's helper resolution.
     */
    public static void initStringKeys() {
        stringKeys = new byte[]{};
        stringKeyOffset = 159;
    }

    /**
     * Delegates to the base class. The arithmetic around the call only moves flowToggle.
     */
    @Override
    public final AmrObjectPriority amrObjectPriority() {
        int step = flowState + 91;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            super.amrObjectPriority();
            throw null;
        }
        return super.amrObjectPriority();
    }

    /**
     * Equality comes entirely from the base class. mode is private to this class and not part of
     * that comparison, so a GET and a PUT object with the same base state compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        flowState = (flowToggle + 121) % 128;
        boolean equals = super.equals(o);
        int step = flowToggle + 39;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return equals;
    }

    /**
     * Formats the HOTP with a given number of digits.
     *
     * @param numDigits number of expected digits. Used as the minimum length of the result.
     * @return the truncated HOTP value as a decimal string.
     */
    public final String format(int numDigits) {
        // Counter step only; it does not affect the result.
        flowState = (flowToggle + 11) % 128;
        //make sure the SeOsObject is constructed in GET mode, not PUT
        if (mode == Mode.PUT) {
            throw new IllegalStateException("");
        }

        // Works on a copy of the stored bytes, so the index arithmetic below reads an array that
        // no other reference can alter during the computation.
        byte[] value = Arrays.copyOf(seosData(), seosData().length);
        // The low four bits of the last byte select the window start. A last byte of 0x03 selects
        // bytes 3 to 6, and a last byte of 0xff selects bytes 15 to 18.
        int offset = value[value.length - 1] & FOUR_LOWER_BITS_FILTER;
        // Reads four bytes as a big-endian value. The first byte is masked with 0x7f, so the sign
        // bit is cleared and p is never negative. For example, bytes 0x81 0x00 0x00 0x07 give
        // 0x01000007, which is 16777223.
        int p =
                ((value[offset] & 0x7f) << 24
                | (value[offset + 1] & EIGHT_BITS_FILTER) << 16
                | (value[offset + 2] & EIGHT_BITS_FILTER) << 8
                | (value[offset + 3] & EIGHT_BITS_FILTER));
        // Math.pow works in double, so the modulus is taken in double and cast back. 16777223 with
        // numDigits 6 gives 777223. A numDigits of 10 or more leaves p whole because p is below
        // 2^31, and numDigits 0 divides by 1 and gives 0.
        int token = (int) (p % Math.pow(10, numDigits));
        // The token is below 10^numDigits, so it never has more digits than requested. asString
        // only adds material in front; for example, a token of 42 with numDigits 6 is extended
        // until the string is at least six long. numDigits 0 returns "0".
        String formatted = asString(numDigits, token);
        flowToggle = (flowState + 115) % 128;
        return formatted;
    }

    /**
     * Delegates to the base class, consistent with equals, and likewise ignores mode.
     */
    @Override
    public final int hashCode() {
        flowState = (flowToggle + 77) % 128;
        int hashCode = super.hashCode();
        flowToggle = (flowState + 73) % 128;
        return hashCode;
    }

    /**
     * Delegates to the base class. format calls this twice, once for the copy and once for its
     * length.
     */
    @Override
    public final byte[] seosData() {
        int step = flowState + 71;
        flowToggle = step % 128;
        if (step % 2 == 0) {
            super.seosData();
            throw null;
        }
        return super.seosData();
    }

    /**
     * Delegates to the base class, which received HOTP_TAG from both constructors. The counter
     * arithmetic around the call does not change the returned tag.
     */
    @Override
    public final SeosTag seosTag() {
        flowToggle = (flowState + 45) % 128;
        SeosTag tag = super.seosTag();
        int step = flowToggle + 97;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return tag;
    }

    /**
     * The TLV encoding is produced entirely by the base class from the tag and data given at
     * construction.
     */
    @Override
    public final byte[] tlvEncode() {
        flowToggle = (flowState + 99) % 128;
        byte[] encoded = super.tlvEncode();
        int step = flowToggle + 19;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return encoded;
    }

    /**
     * Textual form comes from the base class and does not show mode.
     */
    @Override
    public final String toString() {
        int step = flowToggle + 65;
        flowState = step % 128;
        if (step % 2 != 0) {
            super.toString();
            throw null;
        }
        return super.toString();
    }

    /**
     * Allowed only for PUT objects. A GET object ends in IllegalStateException; otherwise the base
     * class result is returned, with counter steps around it.
     */
    @Override
    public final boolean writeEmpty() {
        int step = flowToggle + 79;
        flowState = step % 128;
        check: {
            if (step % 2 != 0) {
                Mode current = this.mode;
                Mode get = Mode.GET;
                int unused = 35 / 0;
                if (current == get) {
                    break check;
                }
            } else if (this.mode == Mode.GET) {
                break check;
            }
            boolean writeEmpty = super.writeEmpty();
            int next = flowToggle + 57;
            flowState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return writeEmpty;
        }
        throw new IllegalStateException("");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Turns tagged bytes into GET-mode SeosHotp objects and carries static helpers that rebuild
     * strings from its own tables and compute a seed-derived state array. Its counters and seeds
     * are separate from those of the outer class.
     */
    public static class Parser implements Parsable {
        /**
         * Deltas read by decodeKeyString, empty after initParserKeys. Every shown call passes a
         * count of 0, so decodeKeyString returns before reading this table.
         */
        private static byte[] keyBytes;
        private static int keyOffset;
        /**
         * Short table that decryptName reads when codeTable is null. After the XOR, only the
         * constant's low 16 bits matter.
         */
        private static short[] valueTable;
        /**
         * Counters stepped modulo 128 by the Parser methods, with the same add-and-reduce pattern
         * as the outer class. Their parity selects branches.
         */
        private static int parserCounter0;
        private static int parserCounter1;
        private static int parseState;
        private static int parseToggle;
        /**
         * Table indexed by decodeChars. Each entry is first mapped through a one-int helper, and
         * the resulting character is that entry minus shift.
         */
        private static char[] charTable;
        /**
         * Argument of the helper that yields shift in decodeChars.
         */
        private static int charSeed;
        /**
         * Select the input of decodeChars: byteMode reads the encoded bytes; otherwise, with
         * charMode false the int codes are read, and with charMode true the chars of text. Both
         * flags are set true in the static block, so the byte path is the one taken.
         */
        private static boolean charMode;
        private static boolean byteMode;
        /**
         * Counterparts of seedA, seedB and seedC for decryptName. offsetSeed shifts the start
         * position, countSeed joins the length computation and chainSeed goes to the character
         * helper.
         */
        private static int offsetSeed;
        private static int countSeed;
        private static int chainSeed;
        /**
         * Primary byte table of decryptName, set empty in the static block. Its bytes are XORed
         * with the constant, which leaves them XORed with 0x2e.
         */
        private static byte[] codeTable;

        static {
            // keyBytes must be set before any decodeKeyString call made while decodeChars or
            // decryptName resolve their helpers.
            initParserKeys();
            parserCounter0 = 0;
            parserCounter1 = 1;
            parseState = 0;
            parseToggle = 1;
            charTable = new char[]{};
            charSeed = 1357866265;
            charMode = true;
            byteMode = true;
            offsetSeed = -1658849124;
            countSeed = 339126890;
            chainSeed = -1242316991;
            codeTable = new byte[]{};
        }

        /**
         * Only data is used to build the object; the tag check lives in canParse. The counter
         * updates around the call do not change the returned object.
         */
        @Override
        public SeosObject parse(SeosTag tag, SeosTag containerTag, byte[] data) {
            parseToggle = (parseState + 73) % 128;
            SeosHotp hotp = parseHotp(tag, containerTag, data);
            int step = parseToggle + 25;
            parseState = step % 128;
            if (step % 2 != 0) {
                int unused = 62 / 0;
            }
            return hotp;
        }

        /**
         * Goes through the GET constructor, so data must pass its EXPECTED_MAC_LENGTH check. The
         * resulting object can be formatted but not written empty.
         */
        public SeosHotp parseHotp(SeosTag tag, SeosTag containerTag, byte[] data) {
            SeosHotp hotp = new SeosHotp(data);
            parseToggle = (parseState + 1) % 128;
            return hotp;
        }

        // Builds a string from the key table, walking it backwards from the given index.
        private static String decodeKeyString(byte count, byte keyIndex, short base) {
            // keyIndex alone fixes the first output byte; base only moves where later keys would
            // be read.
            int value = 122 - keyIndex;
            int lastIndex = count * 3;
            int keyPos = 4 - base * 3;
            byte[] keys = keyBytes;
            byte[] result = new byte[lastIndex + 1];
            int outPos = -1;
            // With no key table, the first value is shifted by the start position, and that
            // position advances by one.
            if (keys == null) {
                value += -keyPos;
                keyPos++;
                outPos = -1;
            }
            while (true) {
                outPos++;
                result[outPos] = (byte) value;
                if (outPos == lastIndex) {
                    // The constructor with hibyte 0 maps each byte to a char in 0..255.
                    return new String(result, 0);
                }
                value += -keys[keyPos];
                keyPos++;
            }
        }

        /**
         * Builds a four-slot state array. Slot 0 holds a value mixed from the seeds; the mixing
         * depends on whether objects read from the context by reflection equal either of two
         * expected values.
         */
        public static Object[] computeState(Context initContext, int initSeed, int shuffler) {
            // Without a Context no checks are made. Slots 1 and 3 both hold initSeed, and slot 0
            // holds a hash mixed from initSeed, fixed constants and shuffler.
            if (initContext == null) {
                Object[] state = new Object[4];
                int[] hash = (int[]) (state[0] = new int[1]);
                int[] seedOut = (int[]) (state[1] = new int[1]);
                int[] seedCopy = (int[]) (state[3] = new int[1]);
                seedOut[0] = initSeed;
                seedCopy[0] = initSeed;
                state[2] = null;
                int notSeed = ~initSeed;
                // mixed is a fixed combination of initSeed and constants. It is the value that
                // gets added to shuffler before the shift rounds.
                int mixed = (initSeed | 0xdfa150b5) * 54 + ((~(0xdfb174bd | initSeed) | 0xdfa150b5 | ~(0x204e8b42 | notSeed)) * 54
                        + ((~(0xffa158f5 | notSeed) | 0x4e8302) * -108 + 409976007));
                // -(-x) is x, and (scaled << 1) - scaled is scaled, so doubled equals mixed * 302,
                // with int overflow wrapping silently.
                int scaled = -(-(mixed * 302));
                int doubled = (scaled << 1) - scaled;
                int partA = ~(mixed ^ initSeed | mixed & initSeed) * -301;
                // (a & b) + (a | b) equals a + b, because the AND counts once more the bits that
                // the OR counts only once. The forms ((a | b) << 1) - (a ^ b) and (a ^ b) + ((a &
                // b) << 1) are the same sum, so every such line in this class is a plain addition.
                int sumA = (doubled & partA) + (partA | doubled);
                int notMixed = ~mixed;
                int maskA = ~(notMixed | initSeed);
                int seedAgain = ~notSeed;
                int partB = -(-((seedAgain & maskA | maskA ^ seedAgain) * -301));
                int sumB = ((sumA | partB) << 1) - (partB ^ sumA);
                // ^ binds tighter than |, so this is ~(initSeed | ~initSeed), which is 0 for every
                // seed. partC on the next line therefore reduces to notMixed * 301.
                int maskB = ~(initSeed | 0xffffffff ^ initSeed);
                int partC = -(-((maskB & notMixed | notMixed ^ maskB) * 301));
                int sumC = -(-((sumB ^ partC) + ((partC & sumB) << 1)));
                // By the sum identity, combined is shuffler + sumC.
                int combined = (shuffler & sumC) + (shuffler | sumC);
                // Three xor-shift rounds: left by 13, unsigned right by 17 and left by 5; ~a & b |
                // ~b & a is a ^ b. For combined = 1: 1 ^ (1 << 13) = 8193; 8193 >>> 17 is 0, so
                // the value stays 8193; and 8193 ^ (8193 << 5) = 270369.
                int shifted = combined << 13 ^ combined;
                int upper = shifted >>> 17;
                int folded = ~shifted & upper | ~upper & shifted;
                int last = folded << 5;
                hash[0] = ~folded & last | ~last & folded;
                return state;
            }
            // With a Context, two expected objects are built, entries are read from the Context
            // through reflection, and a value from each parsed entry is compared with both
            // expected objects. A match leaves the matched block with slot 3 = initSeed ^ 1.
            // Finishing every entry without a match breaks to the default state at the end. An
            // exception here is caught and also ends in the default state.
            fallback: {
                failed: {
                    int notSeed;
                    int[] hash;
                    Object[] result;
                    Throwable failure;
                    matched: {
                        try {
                            // Offset for decodeChars from the sign of the thread time. A time of 0
                            // or more gives timeSign -1, and ((-1 | 0x80) << 1) - (-1 ^ 0x80) is
                            // -2 - (-129) = 127, which is -1 + 128 by the sum identity.
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int timeSign = -(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            Object[] typeName = new Object[1];
                            decodeChars(null, ((timeSign | 0x80) << 1) - (timeSign ^ 0x80), null,
                                    "",
                                    typeName);
                            // Array.newInstance gives an array whose runtime component type is the
                            // named class. Both values stored below must be instances of it, or
                            // the store throws ArrayStoreException and the default state results.
                            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
                            int measureMode = View.MeasureSpec.getMode(0);
                            Object[] firstValue = new Object[1];
                            decodeChars(null, (measureMode & 0x7f) + (measureMode | 0x7f), null,
                                    "",
                                    firstValue);
                            String firstText = (String) firstValue[0];
                            Object first;
                            try {
                                Object[] ctorArgs = {firstText};
                                int threadPriority = android.os.Process.getThreadPriority(0);
                                Object[] className = new Object[1];
                                decodeChars(null, 126 - ~-(-((threadPriority & 0x14) + (threadPriority | 0x14) >> 6)), null,
                                        "",
                                        className);
                                // The class named by the decoded string is instantiated through
                                // its one-String constructor with firstText.
                                first = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                            } catch (Throwable t) {
                                // Reflective construction wraps exceptions. Rethrowing the cause
                                // reports the constructor's own failure, and the surrounding catch
                                // turns it into the default state.
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            expected[0] = first;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int zoomSign = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            int zoomScaled = zoomSign * -559;
                            notSeed = ~initSeed;
                            // The arguments for decryptName are mixed from platform sign values
                            // and initSeed with the sum identities above. Only their final values
                            // reach decryptName.
                            int zoomPartA = (zoomScaled & ~0x4ee3) + (zoomScaled | 0xffffb11c) - ~(~(notSeed ^ zoomSign | notSeed & zoomSign) * -560) - 1;
                            int zoomMaskA = 0x23 ^ zoomSign | 0x23 & zoomSign;
                            int zoomPartB = ~(zoomMaskA ^ initSeed | zoomMaskA & initSeed) * -560;
                            int zoomSum = (zoomPartA & zoomPartB) + (zoomPartA | zoomPartB);
                            int notZoom = ~zoomSign;
                            int zoomMaskB = ~(notZoom & ~0x23 | notZoom ^ 0xffffffdc);
                            int zoomMaskC = ~(notSeed | 0xffffffdc);
                            int zoomPartC = (zoomMaskB & zoomMaskC | zoomMaskB ^ zoomMaskC) * 560;
                            int secondKey = (zoomSum ^ zoomPartC) + ((zoomSum & zoomPartC) << 1);
                            short secondAddend = (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 119);
                            int blueSign = -Color.blue(0);
                            int blueScaled = blueSign * 860;
                            int bluePartA = (blueSign ^ initSeed | blueSign & initSeed) * -859 + ((blueScaled & 0xb47f2894) + (blueScaled | 0xb47f2894));
                            int blueMaskA = ~blueSign | 0x892952b1;
                            int bluePartB = -(-((~(notSeed ^ blueSign | notSeed & blueSign) | ~(blueMaskA ^ initSeed | blueMaskA & initSeed)) * 859));
                            int blueSum = (bluePartA ^ bluePartB) + ((bluePartB & bluePartA) << 1);
                            int blueMaskB = ~(0x892952b1 | notSeed);
                            int blueMaskC = ~(0x892952b1 ^ blueSign | blueSign & 0x892952b1);
                            int bluePartC = -(-((blueMaskC & blueMaskB | blueMaskB ^ blueMaskC) * 859));
                            int secondSeed = 1580919508 - (KeyEvent.getMaxKeyCode() >> 16);
                            byte secondXor = (byte) (-1 - ExpandableListView.getPackedPositionChild(0L));
                            Object[] secondValue = new Object[1];
                            // The second expected string comes from decryptName rather than
                            // decodeChars. It is then instantiated the same way as the first.
                            decryptName(secondKey, secondAddend, (blueSum ^ bluePartC) + ((bluePartC & blueSum) << 1), secondSeed, secondXor, secondValue);
                            String secondText = (String) secondValue[0];
                            Object second;
                            try {
                                Object[] ctorArgs = {secondText};
                                int classOffset = 126 - ~View.MeasureSpec.makeMeasureSpec(0, 0);
                                Object[] className = new Object[1];
                                decodeChars(null, classOffset, null,
                                        "",
                                        className);
                                second = Class.forName((String) className[0]).getDeclaredConstructor(String.class)
                                        .newInstance(ctorArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // expected now holds two candidates. A parsed value equal to either of
                            // them counts as a match.
                            expected[1] = second;
                            Object receiver;
                            try {
                                int classOffset = 127 - TextUtils.getOffsetBefore("", 0);
                                Object[] className = new Object[1];
                                decodeChars(null, classOffset, null,
                                        "",
                                        className);
                                Class<?> contextClass = Class.forName((String) className[0]);
                                int nameKey = -52 - ~-TextUtils.getTrimmedLength("");
                                int tidShift = -(android.os.Process.myTid() >> 22);
                                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int cpuSign = -(-(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                byte nameXor = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
                                Object[] methodName = new Object[1];
                                decryptName(nameKey, (short) ((tidShift ^ 0xffffffe3) + ((tidShift & ~0x1c) << 1)),
                                        ((lastIndexOf | 0x76d6ad6d) << 1) - (lastIndexOf ^ 0x76d6ad6d),
                                        ((cpuSign | 0x5e3aeaf7) << 1) - (cpuSign ^ 0x5e3aeaf7), nameXor, methodName);
                                // A public zero-argument method, named by decryptName, is invoked
                                // on initContext. Its result is the receiver of the two-argument
                                // lookup below.
                                receiver = contextClass.getMethod((String) methodName[0], null).invoke(initContext, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            int notSeedAgain;
                            Object lookupName;
                            try {
                                int classOffset = TextUtils.getTrimmedLength("") + 127;
                                Object[] className = new Object[1];
                                decodeChars(null, classOffset, null,
                                        "",
                                        className);
                                Class<?> contextClass = Class.forName((String) className[0]);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                int volumeScaled = volumeSign * -445 - 56960;
                                int notVolume = ~volumeSign;
                                int volumeMaskA = ~(notVolume & ~0x80 | notVolume ^ 0xffffff7f);
                                notSeedAgain = ~initSeed;
                                int volumeMaskB = ~(0xffffff7f ^ notSeedAgain | ~0x80 & notSeedAgain);
                                int volumePartA = -(-((volumeMaskA ^ volumeMaskB | volumeMaskA & volumeMaskB) * 446));
                                int volumeSum = (volumeScaled ^ volumePartA) + ((volumePartA & volumeScaled) << 1);
                                int volumeMaskC = ~(notVolume ^ 0x80 | notVolume & 0x80);
                                int volumeMaskD = 0xffffff7f ^ volumeSign | ~0x80 & volumeSign;
                                int volumeMaskE = ~(volumeMaskD & initSeed | volumeMaskD ^ initSeed);
                                int volumePartB = -(-((volumeMaskC & volumeMaskE | volumeMaskC ^ volumeMaskE) * 446));
                                int notVolumeAgain = ~volumeSign;
                                Object[] methodName = new Object[1];
                                decodeChars(null, ((volumeSum | volumePartB) << 1) - (volumePartB ^ volumeSum)
                                        - ~(~(notVolumeAgain & ~0x80 | notVolumeAgain ^ 0xffffff7f) * 446)
                                        - 1, null,
                                        "",
                                        methodName);
                                // A second zero-argument Context method supplies the String
                                // argument of that lookup.
                                lookupName = contextClass.getMethod((String) methodName[0], null).invoke(initContext, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            Object lookupResult;
                            try {
                                Object[] lookupArgs = new Object[2];
                                // The lookup takes (String, int); it receives lookupName and the
                                // int 64.
                                lookupArgs[1] = 64;
                                lookupArgs[0] = lookupName;
                                int nameKey = View.resolveSize(0, 0) - 35;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int packedSign = packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1;
                                int packedScaled = packedSign * -501 + 4527;
                                int packedPartA = -(-((~(~9 & initSeed | 0xfffffff6 ^ initSeed) | ~(packedSign | 9)) * -502));
                                int packedSumA = (packedScaled ^ packedPartA) + ((packedScaled & packedPartA) << 1);
                                int packedMask = 0xfffffff6 ^ notSeed | ~9 & notSeed;
                                int packedPartB = -(-(~(packedMask & packedSign | packedMask ^ packedSign) * -502));
                                int packedSumB = (packedSumA & packedPartB) + (packedPartB | packedSumA);
                                int notPacked = ~packedSign;
                                int packedPartC = -(-((~(notPacked & initSeed | notPacked ^ initSeed) | 0xfffffff6) * 502));
                                short nameAddend = (short) ((packedSumB & packedPartC) + (packedPartC | packedSumB));
                                int tapShift = ViewConfiguration.getJumpTapTimeout() >> 16;
                                int tapMaskA = 0x89295283 ^ tapShift | 0x89295283 & tapShift;
                                int notTap = ~tapShift;
                                int tapMaskB = ~(notTap & notSeed | notTap ^ notSeed);
                                int tapMaskC = ~(tapShift & initSeed | tapShift ^ initSeed);
                                int tapMaskD = tapMaskC & tapMaskB | tapMaskB ^ tapMaskC;
                                int tapMaskE = ~(initSeed ^ 0x76d6ad7c | initSeed & 0x76d6ad7c);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int uptimeSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                int childSign = -ExpandableListView.getPackedPositionChild(0L);
                                int notChild = ~childSign;
                                int allBits = ~initSeed | initSeed;
                                int childMask = ~(notChild ^ initSeed | notChild & initSeed);
                                int childSum = (childMask | ~childMask) * 930 + ((~allBits | notChild) * -465 + (childSign * -464 + 929));
                                int notChildAgain = ~childSign;
                                int childPart = (notChildAgain & allBits | allBits ^ notChildAgain) * 465;
                                Object[] className = new Object[1];
                                decryptName(nameKey, nameAddend,
                                        (tapMaskD & tapMaskE | tapMaskD ^ tapMaskE) * 831 + (~(tapMaskA & initSeed | tapMaskA ^ initSeed) * -1662 + ((~(0x89295283
                                        ^ notSeed | 0x89295283 & notSeed) | ~(tapShift | 0x76d6ad7c | initSeed)) * -831
                                        + (tapShift * -830 + 968086272))), ((uptimeSign | 0x5e3aeaf3) << 1) - (uptimeSign ^ 0x5e3aeaf3),
                                        (byte) (((childSum | childPart) << 1) - (childPart ^ childSum)), className);
                                Class<?> receiverClass = Class.forName((String) className[0]);
                                int modeSign = -View.MeasureSpec.getMode(0);
                                int modeScaled = modeSign * 51;
                                int modeSumA = ((modeScaled | 0xffffe7b1) << 1) - (modeScaled ^ 0xffffe7b1);
                                int modePartA = -(-((modeSign | initSeed) * -50));
                                int modeSumB = ((modeSumA | modePartA) << 1) - (modePartA ^ modeSumA);
                                int notMode = ~modeSign;
                                int modeMaskA = notMode & ~0x7f | notMode ^ 0xffffff80;
                                int modeMaskB = ~(modeMaskA & initSeed | modeMaskA ^ initSeed);
                                int modeMaskC = ~(0xffffff80 ^ notSeedAgain | ~0x7f & notSeedAgain | modeSign);
                                int modePartB = -(-((modeMaskB ^ modeMaskC | modeMaskB & modeMaskC) * 50));
                                int modeSumC = (modeSumB & modePartB) + (modePartB | modeSumB);
                                int modeMaskD = ~(0xffffff80 ^ notSeed | ~0x7f & notSeed);
                                int modeMaskE = ~(0xffffff80 ^ modeSign | ~0x7f & modeSign);
                                int modeMaskF = modeMaskD ^ modeMaskE | modeMaskD & modeMaskE;
                                int modeMaskG = ~(modeSign & notSeedAgain | notSeedAgain ^ modeSign);
                                int modePartC = -(-((modeMaskG & modeMaskF | modeMaskF ^ modeMaskG) * 50));
                                Object[] methodName = new Object[1];
                                decodeChars(null, (modeSumC & modePartC) + (modePartC | modeSumC), null,
                                        "",
                                        methodName);
                                // The method is found on the class named by decryptName with
                                // parameter types String and int, and then invoked on receiver.
                                lookupResult = receiverClass.getMethod((String) methodName[0], String.class, int.class).invoke(receiver, lookupArgs);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            int redSign = -Color.red(0);
                            int redMaskA = ~(0xffffff80 | notSeed);
                            int redMaskB = ~(0xffffff80 | redSign);
                            int redMaskC = 0xffffff80 ^ initSeed | ~0x7f & initSeed;
                            int notRedMaskC = ~redMaskC;
                            Object[] fieldOwner = new Object[1];
                            decodeChars(null, (redMaskA & redMaskB | redMaskA ^ redMaskB) * -245 + (redSign * -244 + 31242) - ~(~redMaskC * -245) - 1
                                    - ~((redSign & notRedMaskC | redSign ^ notRedMaskC) * 245) - 1, null,
                                    "",
                                    fieldOwner);
                            // Owner class of the public field read from the lookup result.
                            Class<?> resultClass = Class.forName((String) fieldOwner[0]);
                            int bitsSign = -ImageFormat.getBitsPerPixel(0);
                            int bitsScaled = bitsSign * 868 - -109368;
                            int notBits = ~bitsSign;
                            int bitsMaskA = ~(notBits ^ notSeedAgain | notBits & notSeedAgain);
                            int bitsMaskB = ~(0xffffff81 ^ notSeedAgain | ~0x7e & notSeedAgain);
                            int bitsPart = (bitsMaskA ^ bitsMaskB | bitsMaskB & bitsMaskA) * -867;
                            int notBitsAgain = ~bitsSign;
                            int bitsMaskC = ~(notBitsAgain ^ 0xffffff81 | notBitsAgain & ~0x7e);
                            int bitsMaskD = ~(notBits | initSeed);
                            int bitsMaskE = bitsMaskC ^ bitsMaskD | bitsMaskD & bitsMaskC;
                            int bitsMaskF = ~(0xffffff81 ^ initSeed | ~0x7e & initSeed);
                            int bitsMaskG = notBitsAgain ^ 0xffffff81 | notBitsAgain & ~0x7e;
                            int bitsMaskH = ~(bitsMaskG & notSeed | bitsMaskG ^ notSeed);
                            int bitsMaskI = notBits ^ 0x7e | notBits & 0x7e;
                            int bitsMaskJ = ~(bitsMaskI & initSeed | bitsMaskI ^ initSeed);
                            int bitsMaskK = bitsMaskH & bitsMaskJ | bitsMaskH ^ bitsMaskJ;
                            int bitsMaskL = 0xffffff81 | bitsSign;
                            int bitsMaskM = ~(bitsMaskL & initSeed | bitsMaskL ^ initSeed);
                            Object[] fieldName = new Object[1];
                            decodeChars(null, (bitsMaskM & bitsMaskK | bitsMaskK ^ bitsMaskM) * 867
                                    + ((bitsScaled & bitsPart) + (bitsScaled | bitsPart) - ~((bitsMaskE ^ bitsMaskF | bitsMaskF & bitsMaskE) * -1734) - 1), null,
                                    "", fieldName);
                            // The field value is cast to Object[], so any other type ends in
                            // ClassCastException and the default state. An empty array skips the
                            // loop and leads to the no-match default state.
                            Object[] entries = (Object[]) resultClass.getField((String) fieldName[0]).get(lookupResult);
                            int length = entries.length;
                            int entryIndex = 0;
                            // Each entry is processed in order, and the first entry whose parsed
                            // value matches ends the search.
                            while (entryIndex < length) {
                                Object entry = entries[entryIndex];
                                int childValue = -(-ExpandableListView.getPackedPositionChild(0L));
                                Object[] factoryTypeValue = new Object[1];
                                decodeChars(null, (childValue ^ 0x80) + ((childValue & 0x80) << 1), null, "", factoryTypeValue);
                                String factoryType = (String) factoryTypeValue[0];
                                int notSeedMask;
                                Object factory;
                                try {
                                    // A static one-String factory method is looked up and called
                                    // with factoryType. A new factory is obtained for every entry.
                                    Object[] factoryArgs = {factoryType};
                                    int threadPriority = android.os.Process.getThreadPriority(0);
                                    int priorityShift = (threadPriority ^ 0x14) + ((threadPriority & 0x14) << 1) >> 6;
                                    int notPriority = ~priorityShift;
                                    int priorityMask = ~(notPriority ^ 0xffffff80 | notPriority & ~0x7f);
                                    notSeedMask = ~(0xffffff80 ^ initSeed | ~0x7f & initSeed);
                                    int priorityOffset = (~(priorityShift ^ initSeed | priorityShift & initSeed) | ~(priorityShift ^ 0x7f | priorityShift & 0x7f)) * -168
                                            + (priorityShift * -167 - 21209 - ~-(-((priorityMask ^ notSeedMask | priorityMask & notSeedMask) * 336)) - 1);
                                    int priorityPart = -(-((~(priorityShift | notSeed) | 0xffffff80) * 168));
                                    Object[] className = new Object[1];
                                    decodeChars(null, (priorityOffset & priorityPart) + (priorityPart | priorityOffset), null,
                                            "",
                                            className);
                                    Class<?> factoryClass = Class.forName((String) className[0]);
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int nanosSign = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                    int nanosScaled = nanosSign * -167;
                                    int notNanos = ~nanosSign;
                                    int nanosMaskA = ~(nanosSign | 0xffffffc8);
                                    int nanosMaskB = ~(nanosSign ^ initSeed | nanosSign & initSeed);
                                    int nameKey = (nanosMaskA ^ nanosMaskB | nanosMaskA & nanosMaskB) * -168 + ((~(0x37 ^ initSeed | 0x37 & initSeed)
                                            | ~(notNanos ^ 0x37 | notNanos & 0x37)) * 336
                                            + ((nanosScaled ^ 0x2488) + ((nanosScaled & 0x2488) << 1)))
                                            - ~-(-((0x37 | ~(notSeedAgain ^ nanosSign | nanosSign & notSeedAgain)) * 168)) - 1;
                                    int childSign = -ExpandableListView.getPackedPositionChild(0L);
                                    short nameAddend = (short) (((childSign | 0xffffff9d) << 1) - (childSign ^ 0xffffff9d));
                                    float minVolume = AudioTrack.getMinVolume();
                                    int nameOffset = 1993780635 - ~(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    int slopSign = -(ViewConfiguration.getEdgeSlop() >> 16);
                                    int slopScaled = slopSign * 85;
                                    int slopSumA = ((slopScaled | 0x49900458) << 1) - (slopScaled ^ 0x49900458);
                                    int notSlop = ~slopSign;
                                    int notSlopAgain = ~slopSign;
                                    int slopMaskA = ~(notSlop ^ 0xa1c51507 | notSlop & 0xa1c51507) | ~(notSlopAgain ^ notSeed | notSlopAgain & notSeed);
                                    int slopMaskB = ~(0xa1c51507 ^ notSeed | 0xa1c51507 & notSeed);
                                    int slopMaskC = slopMaskA ^ slopMaskB | slopMaskA & slopMaskB;
                                    int slopMaskD = slopSign ^ 0x5e3aeaf8 | slopSign & 0x5e3aeaf8;
                                    int slopMaskE = ~(slopMaskD ^ initSeed | slopMaskD & initSeed);
                                    int slopPartA = (slopMaskC ^ slopMaskE | slopMaskE & slopMaskC) * -84;
                                    int slopSumB = ((slopSumA | slopPartA) << 1) - (slopSumA ^ slopPartA);
                                    int slopMaskF = ~(0xa1c51507 ^ initSeed | 0xa1c51507 & initSeed);
                                    int slopMaskG = slopSign ^ slopMaskF | slopMaskF & slopSign;
                                    int slopMaskH = ~(notSeed ^ 0x5e3aeaf8 | notSeed & 0x5e3aeaf8);
                                    int slopPartB = -(-((slopMaskG ^ slopMaskH | slopMaskG & slopMaskH) * -84));
                                    int slopSumC = (slopSumB & slopPartB) + (slopPartB | slopSumB);
                                    int slopMaskI = ~(0x5e3aeaf8 & notSeed | notSeed ^ 0x5e3aeaf8);
                                    int slopMaskJ = ~slopMaskD;
                                    int slopPartC = (slopMaskI & slopMaskJ | slopMaskI ^ slopMaskJ) * 84;
                                    int nameSeed = (slopSumC ^ slopPartC) + ((slopPartC & slopSumC) << 1);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int realtimeSign = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                    int realtimeScaled = realtimeSign * 141 - 139;
                                    int notRealtime = ~realtimeSign;
                                    int realtimeMaskA = ~(notRealtime | 1);
                                    int notRealtimeAgain = ~realtimeSign;
                                    int realtimeMaskB = notRealtimeAgain ^ initSeed | notRealtimeAgain & initSeed;
                                    int realtimeMaskC = ~realtimeMaskB;
                                    int realtimePartA = -(-((realtimeMaskA ^ realtimeMaskC | realtimeMaskC & realtimeMaskA) * -280));
                                    int realtimeSum = (realtimeScaled & realtimePartA) + (realtimeScaled | realtimePartA);
                                    int realtimeMaskD = ~realtimeMaskB;
                                    int realtimeMaskE = ~(0xfffffffe ^ initSeed | ~1 & initSeed);
                                    int realtimePartB = (realtimeMaskD ^ realtimeMaskE | realtimeMaskD & realtimeMaskE) * 140;
                                    int realtimeMaskF = notRealtimeAgain & ~1 | notRealtimeAgain ^ 0xfffffffe;
                                    int realtimeMaskG = ~(realtimeMaskF & initSeed | realtimeMaskF ^ initSeed);
                                    int realtimeMaskH = ~(notRealtime ^ notSeed | notRealtime & notSeed | 1);
                                    int realtimeMaskI = realtimeMaskG & realtimeMaskH | realtimeMaskG ^ realtimeMaskH;
                                    int realtimeMaskJ = 0xfffffffe | notSeed;
                                    int realtimeMaskK = ~(realtimeSign & realtimeMaskJ | realtimeMaskJ ^ realtimeSign);
                                    Object[] methodName = new Object[1];
                                    decryptName(nameKey, nameAddend, nameOffset, nameSeed,
                                            (byte) ((realtimeMaskK & realtimeMaskI | realtimeMaskI ^ realtimeMaskK) * 140
                                            + ((realtimeSum ^ realtimePartB) + ((realtimePartB & realtimeSum) << 1))), methodName);
                                    // Exceptions from the factory call are unwrapped the same way
                                    // as the constructors above.
                                    factory = factoryClass.getMethod((String) methodName[0], String.class).invoke(null, factoryArgs);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                byte[] entryBytes;
                                try {
                                    int entryMode = View.MeasureSpec.getMode(0);
                                    int modeScaled = entryMode * -563;
                                    int modeSumA = (modeScaled ^ 0xffffa7b8) + ((modeScaled & ~0x5847) << 1);
                                    int notMode = ~entryMode;
                                    int modeMaskA = ~(0x27 | notSeedAgain);
                                    int modeMaskB = modeMaskA & notMode | notMode ^ modeMaskA;
                                    int modeMaskC = ~(initSeed | 0xffffffd8);
                                    int modePartA = -(-((modeMaskB & modeMaskC | modeMaskB ^ modeMaskC) * -564));
                                    int modeSumB = (modeSumA ^ modePartA) + ((modeSumA & modePartA) << 1);
                                    int notModeAgain = ~entryMode;
                                    int modePartB = -(-(~(notModeAgain & ~0x27 | notModeAgain ^ 0xffffffd8 | initSeed) * 1128));
                                    int modeMaskD = ~(notMode & notSeedAgain | notMode ^ notSeedAgain);
                                    int modeMaskE = ~(entryMode & ~0x27 | entryMode ^ 0xffffffd8);
                                    int nameKey = (modeMaskD & modeMaskE | modeMaskD ^ modeMaskE) * 564 + ((modeSumB ^ modePartB) + ((modePartB & modeSumB) << 1));
                                    short nameAddend = (short) (3 - ~Color.red(0));
                                    float minVolume = AudioTrack.getMinVolume();
                                    int volumeSign = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    int lengthSign = -(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int realtimeSign = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                                    int notRealtime = ~realtimeSign;
                                    int realtimeMask = ~(notSeed ^ realtimeSign | notSeed & realtimeSign);
                                    int realtimeSum = initSeed * 988 + (realtimeSign * -1975 - 989) - ~((notRealtime & realtimeMask | notRealtime ^ realtimeMask) * -1976) - 1;
                                    int notRealtimeAgain = ~realtimeSign;
                                    int noBits = ~(notRealtimeAgain | ~notRealtimeAgain);
                                    int notSeedCopy = ~initSeed;
                                    int realtimePart = -(-((noBits & notSeedCopy | noBits ^ notSeedCopy) * 988));
                                    Object[] className = new Object[1];
                                    decryptName(nameKey, nameAddend, (volumeSign ^ 0x76d6ada6) + ((volumeSign & 0x76d6ada6) << 1),
                                            (lengthSign & 0x5e3aeaf2) + (lengthSign | 0x5e3aeaf2), (byte) ((realtimeSum & realtimePart) + (realtimePart | realtimeSum)),
                                            className);
                                    Class<?> entryClass = Class.forName((String) className[0]);
                                    int methodOffset = 126 - ~-(-(ViewConfiguration.getPressedStateDuration() >> 16));
                                    Object[] methodName = new Object[1];
                                    decodeChars(null, methodOffset, null,
                                            "", methodName);
                                    // Each entry yields its bytes through a zero-argument method
                                    // that must return byte[], or the cast fails.
                                    entryBytes = (byte[]) entryClass.getMethod((String) methodName[0], null).invoke(entry, null);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                // The bytes are wrapped in a stream because the parsing method
                                // takes an InputStream.
                                ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                                Object parsed;
                                int expectedIndex;
                                try {
                                    Object[] parseArgs = {stream};
                                    int offsetBefore = -(-TextUtils.getOffsetBefore("", 0));
                                    Object[] className = new Object[1];
                                    decodeChars(null, ((offsetBefore | 0x7f) << 1) - (offsetBefore ^ 0x7f), null,
                                            "",
                                            className);
                                    Class<?> factoryClass = Class.forName((String) className[0]);
                                    int defaultSize = -(-View.getDefaultSize(0, 0));
                                    Object[] methodName = new Object[1];
                                    decodeChars(null, (defaultSize ^ 0x7f) + ((defaultSize & 0x7f) << 1), null,
                                            "",
                                            methodName);
                                    // The factory parses the stream into one object. expectedIndex
                                    // starts at 0, so the comparison loop begins with expected[0].
                                    parsed = factoryClass.getMethod((String) methodName[0], InputStream.class).invoke(factory, parseArgs);
                                    expectedIndex = 0;
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                // Compares expected[0] and then expected[1] with the value read
                                // from the parsed object. When both differ, the entry index
                                // advances and the outer loop moves on.
                                while (true) {
                                    if (expectedIndex >= 2) {
                                        // Two sum-identity steps: entryIndex + 0xffffffd5 is
                                        // entryIndex - 43, and adding 0x2c, which is 44, gives
                                        // entryIndex + 1. From 0 the value goes to -43 and then to
                                        // 1.
                                        int nextStep = ((entryIndex | 0xffffffd5) << 1) - (entryIndex ^ 0xffffffd5);
                                        entryIndex = (nextStep ^ 0x2c) + ((nextStep & 0x2c) << 1);
                                        break;
                                    }
                                    Object expectedValue = expected[expectedIndex];
                                    Object actualValue;
                                    try {
                                        int childSign = -ExpandableListView.getPackedPositionChild(0L);
                                        int childScaled = childSign * 483;
                                        int childSumA = (childScaled ^ 0x771c) + ((childScaled & 0x771c) << 1);
                                        int notChild = ~childSign;
                                        int childMaskA = ~(notChild ^ 0xffffff81 | notChild & ~0x7e);
                                        int childMaskB = ~(notChild & notSeed | notChild ^ notSeed);
                                        int childPartA = (childMaskB & childMaskA | childMaskA ^ childMaskB) * -241;
                                        int childSumB = (childSumA ^ childPartA) + ((childPartA & childSumA) << 1);
                                        int childPartB = (childSign ^ 0x7e | childSign & 0x7e) * -482;
                                        int childMaskC = ~(0xffffff81 ^ childSign | ~0x7e & childSign);
                                        int childMaskD = ~(~childSign | notSeedAgain | 0x7e);
                                        Object[] className = new Object[1];
                                        decodeChars(null, ((childSumB | childPartB) << 1) - (childPartB ^ childSumB) - ~-(-((childMaskD & childMaskC | childMaskC ^ childMaskD) * 241))
                                                - 1, null,
                                                "",
                                                className);
                                        Class<?> parsedClass = Class.forName((String) className[0]);
                                        int offsetAfter = TextUtils.getOffsetAfter("", 0);
                                        int notOffset = ~offsetAfter;
                                        int offsetMaskA = ~(notOffset ^ 0xffffff80 | notOffset & ~0x7f);
                                        int notOffsetAgain = ~offsetAfter;
                                        int offsetMaskB = ~(notOffsetAgain & notSeed | notOffsetAgain ^ notSeed);
                                        int offsetMaskC = offsetMaskB & offsetMaskA | offsetMaskA ^ offsetMaskB | ~(0xffffff80 ^ notSeed | ~0x7f & notSeed);
                                        int offsetMaskD = offsetAfter ^ 0x7f | offsetAfter & 0x7f;
                                        int offsetMaskE = ~(offsetMaskD ^ initSeed | offsetMaskD & initSeed);
                                        int offsetSumA = (offsetMaskC ^ offsetMaskE | offsetMaskC & offsetMaskE) * -84 + (offsetAfter * 85 + 10795);
                                        int offsetMaskF = offsetAfter ^ notSeedMask | offsetAfter & notSeedMask;
                                        int offsetMaskG = notSeed ^ 0x7f | notSeed & 0x7f;
                                        int offsetMaskH = ~offsetMaskG;
                                        int offsetPartA = -(-((offsetMaskF ^ offsetMaskH | offsetMaskF & offsetMaskH) * -84));
                                        int offsetSumB = (offsetSumA & offsetPartA) + (offsetSumA | offsetPartA);
                                        int offsetPartB = (~offsetMaskG | ~offsetMaskD) * 84;
                                        Object[] methodName = new Object[1];
                                        decodeChars(null, (offsetSumB ^ offsetPartB) + ((offsetPartB & offsetSumB) << 1), null,
                                                "",
                                                methodName);
                                        // The compared value comes from a zero-argument method on
                                        // the parsed object. The method is looked up on the named
                                        // class, so parsed must be an instance of it.
                                        actualValue = parsedClass.getMethod((String) methodName[0], null).invoke(parsed, null);
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                    // equals is called on the expected object, so that class's
                                    // equality decides the match; a null actual value simply does
                                    // not match.
                                    if (expectedValue.equals(actualValue)) {
                                        result = new Object[4];
                                        hash = (int[]) (result[0] = new int[1]);
                                        int[] seedOut = (int[]) (result[1] = new int[1]);
                                        int[] seedFlag = (int[]) (result[3] = new int[1]);
                                        seedOut[0] = initSeed;
                                        // ~(s & 1) & (s | 1) is s ^ 1, which flips the lowest bit:
                                        // a seed of 6 gives 7 and 7 gives 6. Slot 3 therefore
                                        // differs from slot 1 only on a match, since every other
                                        // path stores initSeed there.
                                        seedFlag[0] = ~(initSeed & 1) & (initSeed | 1);
                                        result[2] = null;
                                        break matched;
                                    }
                                    expectedIndex++;
                                }
                            }
                            break fallback;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                    }
                    // mixed is the result of b_2.B called with values built from notSeed and fixed
                    // constants. It feeds the same add-and-shift finish as the other paths.
                    int mixed = androidx.camera.core.impl.b_2.B(0xffef7bb7 | notSeed, -828,
                            (~(0xffef7bb7 | notSeed) | 0x20006880) * -828 + 1809188379, 896260320);
                    try {
                        int mixedScaled = mixed * -49;
                        int notMixed = ~mixed;
                        int maskA = ~0x10 & notMixed | 0xffffffef ^ notMixed;
                        int maskB = ~(maskA & initSeed | maskA ^ initSeed);
                        int maskC = ~mixed | notSeed;
                        int maskD = ~(maskC & 0x10 | maskC ^ 0x10);
                        int maskE = ~(notMixed ^ notSeed | notMixed & notSeed) | ~(notMixed | 0x10);
                        int maskF = ~(notSeed ^ 0x10 | notSeed & 0x10);
                        int offset = (initSeed ^ 0x10 | initSeed & 0x10) * -50 + ((0x330 ^ mixedScaled) + ((mixedScaled & 0x330) << 1))
                                - ~-(-((maskD & maskB | maskB ^ maskD) * 50)) - 1 - ~((maskE & maskF | maskE ^ maskF) * 50) - 1;
                        // By the sum identity, combined is shuffler + offset.
                        int combined = ((shuffler | offset) << 1) - (shuffler ^ offset);
                        // The same three xor-shift rounds as the null-Context path, written with
                        // (a | b) & ~(a & b) for a ^ b. The hash is stored into the array created
                        // in the matched block.
                        int shifted = combined << 13;
                        int mixedBits = (combined | shifted) & ~(combined & shifted);
                        int upper = mixedBits >>> 17;
                        int folded = (mixedBits | upper) & ~(mixedBits & upper);
                        int last = folded << 5;
                        hash[0] = ~folded & last | ~last & folded;
                        // Returns the matched result. An exception during this mixing is caught
                        // and falls through to the default state instead.
                        return result;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
            }
            // Default state for a missing match or any caught exception. Slots 1 and 3 hold
            // initSeed, slot 2 is null, and slot 0 is initSeed mixed with this path's constants
            // and shuffler.
            Object[] state = new Object[4];
            int[] hash = (int[]) (state[0] = new int[1]);
            int[] seedOut = (int[]) (state[1] = new int[1]);
            int[] seedCopy = (int[]) (state[3] = new int[1]);
            seedOut[0] = initSeed;
            seedCopy[0] = initSeed;
            state[2] = null;
            int notSeed = ~initSeed;
            int mixed = -(-((~(initSeed | 0x1fb76795) | ~(notSeed | 0x3fa74bcd)) * 979
                    + ((initSeed | 0x3fa74bcd) * -979 + (~(0x1fb76795 | notSeed) * 979 - 686299184))));
            // combined is shuffler + mixed by the sum identity.
            int combined = ((shuffler | mixed) << 1) - (shuffler ^ mixed);
            int shifted = combined << 13;
            // shifted & ~combined | ~shifted & combined is shifted ^ combined, the first xor-shift
            // round.
            int mixedBits = shifted & ~combined | ~shifted & combined;
            int upper = mixedBits >>> 17;
            int folded = (mixedBits | upper) & ~(mixedBits & upper);
            int last = folded << 5;
            hash[0] = ~folded & last | ~last & folded;
            return state;
        }

        /**
         * Called first in Parser's static block, before any decodeKeyString use.
         */
        public static void initParserKeys() {
            keyBytes = new byte[]{};
            keyOffset = 65;
        }

        // Decodes a string from the char table using byte, int or char indices.
        private static void decodeChars(String text, int offset, int[] codes, String encoded, Object[] out) {
            try {
                // A non-null encoded is turned into the byte array that drives the byte path. text
                // feeds the char path and codes feeds the int path.
                Object raw = encoded;
                if (encoded != null) {
                    int step = parserCounter0 + 111;
                    parserCounter1 = step % 128;
                    if (step % 2 == 0) {
                        raw = encoded.getBytes("");
                        int unused = 89 / 0;
                    } else {
                        raw = encoded.getBytes("");
                    }
                }
                byte[] bytes = (byte[]) raw;
                char[] chars = text != null ? text.toCharArray() : null;
                // Holds the index and length shared between the loops and the advancing helper.
                DecodeCursor cursor = new DecodeCursor();
                char[] table = charTable;
                Throwable failure;
                decode: {
                    // Builds a translated copy of charTable by passing each char through a one-int
                    // helper. The static table itself keeps its values.
                    if (table != null) {
                        parserCounter1 = (parserCounter0 + 15) % 128;
                        int length = table.length;
                        char[] decoded = new char[length];
                        for (int k = 0; k < length; k++) {
                            char rawChar = table[k];
                            char charValue;
                            try {
                                Object[] args = {(int) rawChar};
                                Object method = ReflectionCache.getCached(260993053);
                                if (method == null) {
                                    method = ReflectionCache.resolve(android.os.Process.getGidForName("") + 887,
                                            (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                            16 - TextUtils.indexOf("", '0'), -181679155, false, "",
                                            new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            decoded[k] = charValue;
                        }
                        table = decoded;
                    }
                    // shift comes from a one-int helper applied to charSeed, and it is subtracted
                    // from every character that is looked up.
                    int seed = charSeed;
                    int shift;
                    try {
                        Object[] args = {seed};
                        Object method = ReflectionCache.getCached(-541326406);
                        if (method == null) {
                            int id = View.combineMeasuredStates(0, 0) + 2055;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char kind = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                            int nameLength = 19 - TextUtils.indexOf("", '0', 0);
                            byte zero = (byte) 0;
                            byte same = (byte) zero;
                            method = ReflectionCache.resolve(id, kind, nameLength, 622442602, false,
                                    decodeKeyString(zero, same, (byte) same), new Class[]{int.class});
                        }
                        shift = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    // Byte path. The output has as many chars as there are bytes, and they are
                    // filled from the back of the input: result[i] uses bytes[length - 1 - i] +
                    // offset as the table index. For three bytes, result[0] comes from bytes[2].
                    if (byteMode) {
                        int step = parserCounter1 + 101;
                        parserCounter0 = step % 128;
                        int parity = step % 2;
                        char[] result = new char[cursor.length = bytes.length];
                        cursor.index = 0;
                        while (true) {
                            int index = cursor.index;
                            int length = cursor.length;
                            if (index >= length) {
                                out[0] = new String(result);
                                return;
                            }
                            length--;
                            // offset is added on this path but subtracted on the two others, so
                            // the same table serves signed byte inputs and non-negative code
                            // inputs.
                            result[index] = (char) (table[bytes[length - index] + offset] - shift);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // This loop does not change cursor.index itself. The helper
                                // receives the cursor twice, and the loop ends only when
                                // cursor.index reaches cursor.length, so advancing the index
                                // depends on that call.
                                Object method = ReflectionCache.getCached(-1819948553);
                                if (method == null) {
                                    int id = 1315 - MotionEvent.axisFromString("");
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    char kind = (char) (1
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int nameLength = (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(id, kind, nameLength, 1763734055, false,
                                            decodeKeyString(zero, (byte) (zero | 0x34), zero),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                        }
                    }
                    // Int path, used when charMode is false. It makes the same reversed walk over
                    // codes, subtracts offset and advances the cursor itself.
                    if (!charMode) {
                        char[] result = new char[cursor.length = codes.length];
                        cursor.index = 0;
                        while (true) {
                            int index = cursor.index;
                            int length = cursor.length;
                            if (index >= length) {
                                break;
                            }
                            length--;
                            result[index] = (char) (table[codes[length - index] - offset] - shift);
                            index++;
                            cursor.index = index;
                        }
                        String decodedText = new String(result);
                        parserCounter1 = (parserCounter0 + 57) % 128;
                        out[0] = decodedText;
                        return;
                    }
                    // Char path: a reversed walk over text's chars with offset subtracted. Like
                    // the byte path, it advances through the helper.
                    char[] result = new char[cursor.length = chars.length];
                    cursor.index = 0;
                    int step = parserCounter0 + 39;
                    while (true) {
                        parserCounter1 = step % 128;
                        int index = cursor.index;
                        int length = cursor.length;
                        if (index >= length) {
                            out[0] = new String(result);
                            return;
                        }
                        parserCounter1 = (parserCounter0 + 87) % 128;
                        length--;
                        result[index] = (char) (table[chars[length - index] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.getCached(-1819948553);
                            if (method == null) {
                                int id = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1316;
                                char kind = (char) View.resolveSizeAndState(0, 0, 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(id, kind, nameLength, 1763734055, false,
                                        decodeKeyString(zero, (byte) (zero | 0x34), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        step = parserCounter0 + 93;
                    }
                }
                // Helper failures are unwrapped to their cause before being passed on.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                // Passes the throwable on unchanged without a throws clause.
                throw rethrow(thrown);
            }
        }

        // Decrypts a string from the code or value table; helper methods are resolved by reflection.
        private static void decryptName(int lengthKey, short addend, int offset, int seed, byte xorKey, Object[] out) {
            try {
                DecryptState state = new DecryptState();
                StringBuilder sb = new StringBuilder();
                int keyCount = countSeed;
                Throwable failure;
                decrypt: {
                    int count;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyCount;
                        args[0] = lengthKey;
                        Object method = ReflectionCache.getCached(784056387);
                        if (method == null) {
                            int id = KeyEvent.getDeadChar(0, 0) + 1279;
                            char kind = (char) Drawable.resolveOpacity(0, 0);
                            int nameLength = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            byte zero = (byte) 0;
                            String name = decodeKeyString(zero, (byte) (zero | 0xf), zero);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = ReflectionCache.resolve(id, kind, nameLength, -736199789, false, name, types);
                        }
                        // count is the helper's result for (lengthKey, countSeed). A value of -1
                        // switches to a table-driven length; any other value is used directly.
                        count = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decrypt;
                    }
                    int negative;
                    if (count == -1) {
                        negative = 1;
                    } else {
                        negative = 0;
                    }
                    if (negative != 0) {
                        int counterStep = parserCounter1 + 75;
                        parserCounter0 = counterStep % 128;
                        if (counterStep % 2 != 0) {
                            throw null;
                        }
                        byte[] table = codeTable;
                        // Each byte of codeTable goes through a one-int helper and into a fresh
                        // array, so codeTable keeps its values.
                        if (table != null) {
                            int length = table.length;
                            byte[] decoded = new byte[length];
                            for (int k = 0; k < length; k++) {
                                byte raw = table[k];
                                byte byteValue;
                                try {
                                    Object[] args = {(int) raw};
                                    Object method = ReflectionCache.getCached(1121727340);
                                    if (method == null) {
                                        int id = 2173 - TextUtils.indexOf("", "", 0, 0);
                                        char kind = (char) KeyEvent.normalizeMetaState(0);
                                        int nameLength = 18 - TextUtils.lastIndexOf("", '0');
                                        byte zero = (byte) 0;
                                        method = ReflectionCache.resolve(id, kind, nameLength, -1199994692, false,
                                                decodeKeyString(zero, (byte) (zero | 0xe), zero),
                                                new Class[]{int.class});
                                    }
                                    byteValue = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decrypt;
                                }
                                decoded[k] = byteValue;
                            }
                            table = decoded;
                        }
                        if (table != null) {
                            byte[] source = codeTable;
                            int keyOffsetSeed = offsetSeed;
                            int index;
                            try {
                                Object[] args = new Object[2];
                                args[1] = keyOffsetSeed;
                                args[0] = offset;
                                Object method = ReflectionCache.getCached(784056387);
                                if (method == null) {
                                    int id = 1279 - View.resolveSizeAndState(0, 0, 0);
                                    char kind = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                    int nameLength = 18 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    byte zero = (byte) 0;
                                    String name = decodeKeyString(zero, (byte) (zero | 0xf), zero);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectionCache.resolve(id, kind, nameLength, -736199789, false, name, types);
                                }
                                index = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decrypt;
                            }
                            // The codeTable byte at the helper-computed index is XORed with 0x2e
                            // and added to the low 32 bits of countSeed ^ constant. The sum is
                            // then narrowed to byte, so the length lies in -128..127.
                            count = (byte) ((byte) (int) (source[index] ^ 0x358da1bc1436aa2eL)
                                    + (int) (countSeed ^ 0x358da1bc1436aa2eL));
                        } else {
                            count = (short) ((short) (int) (valueTable[offset + (int) (offsetSeed ^ 0x358da1bc1436aa2eL)]
                                    ^ 0x358da1bc1436aa2eL) + (int) (countSeed ^ 0x358da1bc1436aa2eL));
                        }
                    }
                    // A count of zero or less skips decoding and leaves the builder empty, so
                    // out[0] becomes "".
                    if (count > 0) {
                        int counterStep = parserCounter0 + 85;
                        parserCounter1 = counterStep % 128;
                        int start;
                        int extra;
                        if (counterStep % 2 == 0) {
                            start = offset / count % 4 - (int) (offsetSeed ^ 0x358da1bc1436aa2eL);
                            if (negative == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        } else {
                            // The walk starts at offset + count - 2 plus the masked offsetSeed,
                            // and one more for a table-driven length. For example, offset 5, count
                            // 4, a masked seed of 0 and a table-driven length give 5 + 4 - 2 + 0 +
                            // 1 = 8.
                            start = offset + count - 2 + (int) (offsetSeed ^ 0x358da1bc1436aa2eL);
                            if (negative == 0) {
                                extra = 0;
                            } else {
                                extra = 1;
                            }
                        }
                        state.position = start + extra;
                        int chain = chainSeed;
                        Object result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = sb;
                            args[2] = chain;
                            args[1] = seed;
                            args[0] = state;
                            // The first character comes from the four-argument helper with the
                            // state, seed, chainSeed and the builder. It is appended and becomes
                            // the base of the running deltas.
                            Object method = ReflectionCache.getCached(1124624070);
                            if (method == null) {
                                int id = (byte) KeyEvent.getModifierMetaStateMask() + 986;
                                char kind = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                int nameLength = Color.blue(0) + 17;
                                Class[] types = new Class[4];
                                types[0] = Object.class;
                                types[2] = types[1] = int.class;
                                types[3] = Object.class;
                                method = ReflectionCache.resolve(id, kind, nameLength, -1179788010, false, "", types);
                            }
                            result = ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decrypt;
                        }
                        ((StringBuilder) result).append(state.current);
                        state.previous = state.current;
                        byte[] table = codeTable;
                        if (table != null) {
                            int counterBase = parserCounter0;
                            int tableStep = counterBase + 13;
                            parserCounter1 = tableStep % 128;
                            int length;
                            byte[] decoded;
                            int k;
                            if (tableStep % 2 == 0) {
                                length = table.length;
                                decoded = new byte[length];
                                k = 1;
                            } else {
                                length = table.length;
                                decoded = new byte[length];
                                k = 0;
                            }
                            counterBase += 21;
                            parserCounter1 = counterBase % 128;
                            for (; k < length; k++) {
                                decoded[k] = (byte) (int) (table[k] ^ 0x358da1bc1436aa2eL);
                            }
                            table = decoded;
                        }
                        int step;
                        int useBytes;
                        // useBytes is 1 when codeTable exists, and the loop then reads codeTable;
                        // otherwise it reads valueTable.
                        if (table != null) {
                            step = 1;
                            useBytes = 1;
                        } else {
                            step = 1;
                            useBytes = 0;
                        }
                        // Each step usually adds ((entry + addend) ^ xorKey) to the previous char,
                        // reading backwards from position. The result holds count characters in
                        // total.
                        while (true) {
                            state.step = step;
                            if (state.step >= count) {
                                break;
                            }
                            int branchStep = parserCounter0 + 103;
                            int branchState = branchStep % 128;
                            parserCounter1 = branchState;
                            next: {
                                short raw;
                                if (branchStep % 2 == 0) {
                                    int unused = 7 / 0;
                                    if (useBytes == 0) {
                                        raw = (short) (int) (valueTable[state.position--] ^ 0x358da1bc1436aa2eL);
                                        state.current = (char) (state.previous + ((short) (raw + addend) ^ xorKey));
                                        break next;
                                    }
                                } else if (useBytes == 0) {
                                    raw = (short) (int) (valueTable[state.position--] ^ 0x358da1bc1436aa2eL);
                                    state.current = (char) (state.previous + ((short) (raw + addend) ^ xorKey));
                                    break next;
                                }
                                branchState += 69;
                                parserCounter0 = branchState % 128;
                                int value;
                                if (branchState % 2 != 0) {
                                    // On this parity the byte variant reads without moving
                                    // position and subtracts (entry * addend) ^ xorKey. The other
                                    // parity reads, decrements and adds (entry + addend) ^ xorKey.
                                    byte rawByte = (byte) (int) (codeTable[state.position] ^ 0x358da1bc1436aa2eL);
                                    value = state.previous - ((byte) (rawByte * addend) ^ xorKey);
                                } else {
                                    byte rawByte = (byte) (int) (codeTable[state.position--] ^ 0x358da1bc1436aa2eL);
                                    value = state.previous + ((byte) (rawByte + addend) ^ xorKey);
                                }
                                state.current = (char) value;
                            }
                            sb.append(state.current);
                            state.previous = state.current;
                            step = state.step + 1;
                        }
                    }
                    String text = sb.toString();
                    int finalStep = parserCounter1 + 121;
                    parserCounter0 = finalStep % 128;
                    if (finalStep % 2 != 0) {
                        throw null;
                    }
                    // The decoded string is returned only through out[0].
                    out[0] = text;
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Matches on the tag alone. containerTag and data are not examined, so a payload of the
         * wrong length under HOTP_TAG passes here and meets the length check only in parseHotp.
         */
        @Override
        public boolean canParse(SeosTag tag, SeosTag containerTag, byte[] data) {
            int step = parseToggle + 83;
            parseState = step % 128;
            boolean equals;
            if (step % 2 != 0) {
                equals = tag.equals(SeosHotp.HOTP_TAG);
                int unused = 63 / 0;
            } else {
                equals = tag.equals(SeosHotp.HOTP_TAG);
            }
            return equals;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * GET marks objects holding a received MAC and PUT marks objects holding counter and secret.
     * The constructors set it, and format and writeEmpty check it.
     */
    public enum Mode {
        GET,
        PUT
    }
}
