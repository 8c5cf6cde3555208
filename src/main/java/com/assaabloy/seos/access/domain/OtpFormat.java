/*
 * Models a one-time-password output format, either a raw hash or a digit count from 6 to 9, held
 * as a one-byte encoded array. Alongside it, static helpers rebuild strings from character tables
 * and from running sums over the seed and key byte arrays, and reflective lookups through
 * ReflectionCache turn those strings into callable members. resolveHandles uses these to probe the
 * Android runtime, and on each return path it packs a four-slot result with an xorshift-mixed hash
 * of its value and salt. The static initializer fills the shared byte arrays, the char table and
 * two counter pairs before any static method can run. The public methods update these counters as
 * a side effect, and helper failures are rethrown unchecked through sneakyThrow.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.decoder.state.CharDecodeState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public final class OtpFormat {

    /**
     * Delta source for decodeByteString. Each byte after the first in that method's output adds
     * the next entry of this array to a running value.
     */
    private static byte[] seedBytes;

    /**
     * Delta source for decodeTableString. decryptString also reads keyBytes[1] to derive the
     * arguments it passes there, so the array must hold at least two entries whenever a reflective
     * name has to be rebuilt.
     */
    private static byte[] keyBytes;

    /**
     * Inclusive lower bound for formatted, as its javadoc states. It is package-private, so other
     * classes in the same package can read it.
     */
    @SuppressWarnings("SpellCheckingInspection")
    final static int MIN_FORMAT_SIZE = 6;
    /**
     * Inclusive upper bound for formatted. Nine still fits in the single signed byte the
     * constructor stores.
     */
    final static int MAX_FORMAT_SIZE = 9;

    private final Type type;
    /**
     * A single byte: 0 for RAW, or the digit count for DIGITS. encoded() hands it out through
     * ArrayUtils.copy instead of returning this reference.
     */
    private final byte[] encoded;

    private static int seedIndex;

    private static int keyIndex;

    /**
     * Substitution table for decryptString. Each entry is first passed through the same reflective
     * char method as keyChar, and flat indices into it are built as row * key + column.
     */
    private static char[] charTable;

    /**
     * Passed through the reflective char method at the start of decryptString. The resulting char
     * is the row width (key) used for every table index and for the column shifts.
     */
    private static char keyChar;

    // Counters driving the opaque branches of the string decoder
    private static int decodeBranch;
    /**
     * Both values stay in 0..127 because each update is reduced with % 128. Only the parity of the
     * sum decides which of the two table-decoding paths runs.
     */
    private static int decodeBranchNext;

    // Counters driving the opaque branches of the public methods
    private static int branch;
    /**
     * Updated with % 128 in rawHash, formatted, encoded, type and resolveHandles. These writes do
     * not change any value those methods return.
     */
    private static int branchNext;

    static {
        // initKey and initSeed run before any other static code can call the decoders, so keyBytes
        // and seedBytes are never null once the class is initialized.
        initKey();
        decodeBranch = 0;
        decodeBranchNext = 1;
        initSeed();
        branch = 0;
        branchNext = 1;
        // An empty array rather than null, so decryptString enters its table branch but its
        // per-entry loop runs zero times.
        charTable = new char[]{};
        keyChar = '\u3bfd';
    }

    /**
     * RAW formats carry no digit count; DIGITS formats carry a count between MIN_FORMAT_SIZE and
     * MAX_FORMAT_SIZE.
     */
    public enum Type {
        RAW,
        DIGITS,
    }

    /**
     * Private, so only rawHash and formatted create instances. Each instance gets its own
     * one-element array, so no two formats share encoded bytes.
     */
    private OtpFormat(Type type, byte size)
    {
        this.type = type;
        this.encoded = new byte[] { size };
    }

    /**
     * Constructs a format for a so-called {@link Type#RAW RAW} OTP.
     *
     * @return The raw OTP format instance.
     */
    public static OtpFormat rawHash()
    {
        // Size 0 marks RAW. The digit path can never produce this value, because formatted rejects
        // counts below 6 before constructing.
        OtpFormat format = new OtpFormat(Type.RAW, (byte) 0);
        // Only moves the shared counter, and the format built above is returned unchanged.
        branch = (branchNext + 101) % 128;
        return format;
    }

    /**
     * Constructs a format for a so-called {@link Type#DIGITS DIGITS} OTP
     * with the specified number of digits.
     *
     * @param nDigits The expected number of digits - must be in range [{@link #MIN_FORMAT_SIZE}, {@link #MAX_FORMAT_SIZE}].
     * @return The digit-based OTP format instance.
     */
    public static OtpFormat formatted(int nDigits)
    {
        // The range check runs before construction, so an out-of-range count such as 5 or 10 never
        // yields an instance. The empty string is the message passed to the validator.
        DataValidator.between(nDigits, MIN_FORMAT_SIZE, MAX_FORMAT_SIZE, "");
        // The count was checked to be 6..9, so narrowing it to byte keeps it exactly; for example
        // 8 is stored as the byte 8.
        OtpFormat format = new OtpFormat(Type.DIGITS, (byte) nDigits);
        branch = (branchNext + 11) % 128;
        return format;
    }

    /**
     * Gets the bytes representation of a format instance.
     *
     * @return A copy of the encoded bytes.
     */
    public final byte[] encoded()
    {
        // Counter writes before and after the copy are independent of it. The returned array comes
        // from ArrayUtils.copy over the private field, not the field itself.
        branchNext = (branch + 53) % 128;
        byte[] copy = ArrayUtils.copy(encoded);
        branchNext = (branch + 5) % 128;
        return copy;
    }

    /**
     * Gets the type of OTP.
     *
     * @return OTP type.
     */
    public final Type type()
    {
        // Takes one snapshot of branch so both counter updates below are derived from the same
        // starting value.
        int current = branch;
        int i = current + 55;
        branchNext = i % 128;
        int parity = i % 2;
        // The stored type is read into a local before the counter arithmetic, and that local is
        // what the method returns.
        Type type = this.type;
        if (parity == 0) {
            int j = 40 / 0;
        }
        current += 75;
        branchNext = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return type;
    }

    /**
     * Decodes an obfuscated string: character pairs are mapped through the character table,
     * then every character is XOR-ed with a fixed mask. The result is stored in {@code out[0]}.
     */
    private static void decryptString(String source, int length, byte shift, Object[] out) {
        // The whole decoder sits in one try block, so any checked exception from reflection or
        // from a rethrown cause leaves through sneakyThrow as an unchecked throw.
        try {
            // A null source only gets as far as the pair and odd-tail reads below; callers must
            // supply at least length characters whenever length is above zero.
            char[] sourceChars = source != null ? source.toCharArray() : null;

            // The reflective helpers receive this object, and the row and column fields read after
            // those calls are taken from it, so it must be a fresh instance per decode.
            CharDecodeState state = new CharDecodeState();

            // Works on a local reference, so replacing it with decodedTable later leaves the
            // static charTable untouched for the next call.
            char[] table = charTable;
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];

                int index = 0;

                while (index < tableLength) {
                    // The parity of decodeBranchNext + 97 picks one of the two paths. Both paths
                    // decode the same entry through the method cached under the same id; they
                    // differ only in the arguments used to resolve it when the cache is empty.
                    int next = decodeBranchNext + 97;
                    decodeBranch = next % 128;
                    if (next % 2 != 0) {
                        char encodedChar = table[index];
                        char decodedChar;
                        try {
                            Object[] args = {(int) encodedChar};
                            // The lookup by fixed id returns a cached member or null. On null,
                            // resolve is called with arguments built from constants, the results
                            // of platform calls on fixed inputs, and a name rebuilt from keyBytes.
                            Object method = ReflectionCache.lookup(-1162191831);
                            if (method == null) {
                                int resolveStart = 2113 - TextUtils.getCapsMode("", 0, 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                char resolveKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17870);
                                int resolveLength = 19 - android.os.Process.getGidForName("");
                                byte keyByte = keyBytes[1];
                                byte nameStart = (byte) (keyByte - 1);
                                // nameStart is keyBytes[1] - 1, and the same value, OR-ed with 6,
                                // is also the offset, so the rebuilt name depends only on that one
                                // key byte.
                                String methodName = decodeTableString(nameStart, (byte) (nameStart | 6), (byte) (keyByte - 1));
                                method = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 1075832825, false, methodName, new Class[]{int.class});
                            }
                            // Invoked with a null receiver, so the resolved member must be a
                            // static method taking an int and returning a boxed Character.
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            // Reflection wraps a failure inside the invoked method in a throwable
                            // that carries it as the cause. Rethrowing the cause surfaces the real
                            // error, and a throwable without a cause is rethrown as is.
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw throwable;
                        }
                        // Stores the decoded entry at the same index it was read from, keeping the
                        // layout of the original table.
                        decodedTable[index] = decodedChar;

                        index >>= 1;
                    } else {
                        char encodedChar = table[index];
                        char decodedChar;
                        try {
                            Object[] args = {(int) encodedChar};
                            Object method = ReflectionCache.lookup(-1162191831);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int resolveStart = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2112;
                                float length1 = PointF.length(0.0F, 0.0F);
                                char resolveKey = (char) (17871 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1));
                                int resolveLength = View.resolveSize(0, 0) + 20;
                                byte keyByte = keyBytes[1];
                                byte nameStart = (byte) (keyByte - 1);
                                String methodName = decodeTableString(nameStart, (byte) (nameStart | 6), (byte) (keyByte - 1));
                                method = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 1075832825, false, methodName, new Class[]{int.class});
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw throwable;
                        }
                        decodedTable[index] = decodedChar;

                        // Advances one entry; with the empty static table, the loop condition
                        // fails at once and nothing is decoded.
                        index++;
                    }
                }
                // From here on, every table lookup reads the decoded characters, not the raw ones.
                table = decodedTable;
            }

            char key;
            try {
                // keyChar goes through the same reflective char method as the table entries, so
                // the row width is known only after that call succeeds.
                Object[] args = {(int) keyChar};
                Object method = ReflectionCache.lookup(-1162191831);
                if (method == null) {
                    int resolveStart = (ViewConfiguration.getWindowTouchSlop() >> 8) + 2113;
                    char resolveKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 17871);
                    int resolveLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20;
                    byte keyByte = keyBytes[1];
                    byte nameStart = (byte) (keyByte - 1);
                    String methodName = decodeTableString(nameStart, (byte) (nameStart | 6), (byte) (keyByte - 1));
                    method = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 1075832825, false, methodName, new Class[]{int.class});
                }
                key = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw throwable;
            }

            // An odd length decodes its last character alone by subtracting shift, leaving an even
            // count for the pair loop. For length 5, pairLength is 4, decoded[4] = source[4] -
            // shift, and pairs 0-1 and 2-3 follow.
            char[] decoded = new char[length];
            int pairLength;
            if ((length % 2) != 0) {
                pairLength = length - 1;
                decoded[pairLength] = (char) (sourceChars[pairLength] - shift);
            } else {
                pairLength = length;
            }

            // A length of 0 or 1 has no full pair, so only the odd tail and the XOR pass touch the
            // output.
            if (pairLength > 1) {
                state.position = 0;

                while (state.position < pairLength) {
                    // The counter is written at both the top and the bottom of each pair; neither
                    // write affects which characters are produced.
                    decodeBranchNext = (decodeBranch + 71) % 128;

                    int position = state.position;
                    // Both characters of the pair are stored in state so the reflective helpers
                    // can read them.
                    char first = sourceChars[position];
                    state.firstChar = first;
                    char second = sourceChars[position + 1];
                    state.secondChar = second;

                    // A pair of identical characters skips the table entirely: both are shifted
                    // back directly, so 'k','k' with shift 3 become 'h','h' before the final XOR.
                    if (first == second) {
                        decoded[position] = (char) (first - shift);
                        position++;
                        decoded[position] = (char) (second - shift);
                    } else {
                        int lookupColumn;
                        try {
                            // Thirteen arguments alternate the shared state and the key as an int.
                            // The helper's int result is compared with the column that state holds
                            // afterwards.
                            Object[] args = new Object[]{state, state, (int) key, state, state, (int) key, state, state, (int) key, state, state, (int) key, state};

                            // Resolved under its own id, with a thirteen-parameter signature that
                            // must match the argument array exactly, or invoke fails and the error
                            // is rethrown.
                            Object method = ReflectionCache.lookup(-2137181895);
                            if (method == null) {
                                int resolveStart = TextUtils.getCapsMode("", 0, 0) + 1297;
                                float minVolume = AudioTrack.getMinVolume();
                                char resolveKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int resolveLength = Color.red(0) + 19;
                                byte nameStart = (byte) (keyBytes[1] - 1);
                                byte nameOffset = (byte) (nameStart + 5);
                                String methodName = decodeTableString(nameStart, nameOffset, (byte) (nameOffset - 5));
                                method = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 2050525929, false, methodName,
                                    new Class[]{
                                        Object.class,
                                        Object.class,
                                        int.class,
                                        Object.class,
                                        Object.class,
                                        int.class,
                                        Object.class,
                                        Object.class,
                                        int.class,
                                        Object.class,
                                        Object.class,
                                        int.class,
                                        Object.class
                                    }
                                );
                            }
                            lookupColumn = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw throwable;
                        }

                        // Read only after the helper returns, so it reflects whatever the helper
                        // left in state.
                        int secondColumn = state.secondColumn;
                        // When the helper's column equals the second column, the first character
                        // is read at an index from a second helper call. The second character uses
                        // row * key + column; for example, key 5, row 2 and column 3 give index
                        // 13.
                        if (lookupColumn == secondColumn) {
                            int shiftedIndex;
                            try {
                                // Eleven arguments mix state and the key; the returned int is used
                                // directly as an index into the decoded table.
                                Object[] args = new Object[] {state, state, (int) key, (int) key, state, state, (int) key, (int) key, state, (int) key, state};

                                Object method = ReflectionCache.lookup(-1793695654);
                                if (method == null) {
                                    int resolveStart = 1949 - (ViewConfiguration.getEdgeSlop() >> 16);
                                    char resolveKey = (char) (48515 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    int resolveLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 20;
                                    byte nameStart = (byte) (keyBytes[1] - 1);
                                    byte nameOffset = nameStart;
                                    String methodName = decodeTableString(nameStart, nameOffset, nameOffset);
                                    method = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 1874058122, false, methodName,
                                        new Class[]{
                                            Object.class,
                                            Object.class,
                                            int.class,
                                            int.class,
                                            Object.class,
                                            Object.class,
                                            int.class,
                                            int.class,
                                            Object.class,
                                            int.class,
                                            Object.class
                                        }
                                    );
                                }
                                shiftedIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                Throwable cause = throwable.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw throwable;
                            }

                            // Computed from state after the helper call, so any row or column
                            // change made by the helper is reflected here.
                            int secondIndex = state.secondRow * key + state.secondColumn;
                            int current = state.position;
                            decoded[current] = table[shiftedIndex];
                            decoded[current + 1] = table[secondIndex];
                        } else {
                            // For characters in different columns, same-row pairs shift both
                            // columns through ReflectionHelper.shiftIndex; otherwise the two
                            // columns are swapped.
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            if (firstRow == secondRow) {
                                // The shifted columns are written back into state as well as used
                                // here, so later reads of state see the moved columns.
                                int firstColumn = state.firstColumn = ReflectionHelper.shiftIndex(state.firstColumn, key, 1, key);
                                int shiftedSecondColumn = state.secondColumn = ReflectionHelper.shiftIndex(secondColumn, key, 1, key);
                                int current = state.position;
                                decoded[current] = table[firstRow * key + firstColumn];
                                decoded[current + 1] = table[secondRow * key + shiftedSecondColumn];
                            } else {
                                // Crosses the columns: the second character uses its own row with
                                // the first column. With key 5, first (1,4) and second (3,0), this
                                // gives 3*5+4 = 19, while the first character reads index 1*5+0 =
                                // 5.
                                int secondIndex = secondRow * key + state.firstColumn;
                                int current = state.position;
                                decoded[current] = table[firstRow * key + secondColumn];
                                decoded[current + 1] = table[secondIndex];
                            }
                        }
                    }

                    // Moves past the pair just written. Because pairLength is even, the loop stops
                    // exactly at pairLength without reading past the source.
                    state.position += 2;
                    decodeBranchNext = (decodeBranch + 75) % 128;
                }
            }

            // The XOR pass covers all length characters, including the odd tail, so no output
            // character skips the mask. Applying the same XOR twice restores a character, which
            // makes the step symmetric.
            int xorIndex = 0;

            int masked;
            while (xorIndex < length) {
                masked = decoded[xorIndex] ^ 13722;
                decoded[xorIndex] = (char) masked;
                xorIndex++;
            }

            // Results travel back through the caller's one-element array instead of a return
            // value.
            out[0] = new String(decoded);
        } catch (Throwable throwable) {
            // sneakyThrow throws before it returns; writing throw here lets Java treat the catch
            // block as ending the method.
            throw sneakyThrow(throwable);
        }
    }

    // Builds a string from running sums over the seed bytes; the result is stored in out[0].
    private static void decodeByteString(int start, int count, byte offset, Object[] out) {
        // The first output byte is 100 - offset. Later bytes each add one seed byte to the running
        // value, so every character depends on all the deltas before it.
        int value = 100 - offset;
        byte[] seed = seedBytes;
        // The seed is read from start * 2 + 4 onward, one byte per output byte after the first.
        int index = start * 2 + 4;
        // Output length is 1 - 3 * count, so count must be 0 or negative. For count 0 one byte is
        // produced; for count -2 seven bytes are produced, and last is 6.
        int scaled = count * 3;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        // With a null seed, the first value is adjusted by the start index and the index advanced.
        // The loop only avoids reading the seed when a single byte is produced.
        if (seed == null) {
            int nextIndex = index;
            nextIndex++;
            position = 0;
            value = index + value;
            index = nextIndex;
        } else {
            position = 0;
        }

        while (true) {
            bytes[position] = (byte) value;
            int nextPosition = position + 1;
            // The end test comes after the write and before the next seed read, so the final byte
            // never consumes a delta.
            if (position == last) {
                // The hibyte constructor sets each char to the byte value masked to 0..255 with a
                // zero high byte, so bytes map one-to-one onto characters.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = seed[index];
            index++;
            position = nextPosition;
            value = delta + value;
        }
    }

    /**
     * Public and callable again after class initialization. Calling it replaces the array
     * decodeByteString reads for all later callers.
     */
    public static void initSeed() {
        seedBytes = new byte[]{};
        seedIndex = 241;
    }

    /**
     * Replaces the array read by decodeTableString and by the keyBytes[1] reads in decryptString,
     * for all later calls.
     */
    public static void initKey() {
        keyBytes = new byte[]{};
        keyIndex = 227;
    }

    // Builds a string from running sums over the key bytes.
    private static String decodeTableString(short start, int offset, short count) {
        // The key is read from 4 - start * 3 onward. The short parameters accept the byte values
        // decryptString passes, widened without change.
        int index = 4 - start * 3;
        int value = 78 - offset;
        byte[] key = keyBytes;
        // Output length is 1 - 4 * count, so count must be 0 or negative; count -1 gives five
        // bytes, and last is 4.
        int scaled = count * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        // position starts at -1 and is incremented before each write, so the first write lands at
        // 0.
        int position = -1;
        // A null key shifts the starting value by last and skips one index. Any output longer than
        // one byte would then read from the null array.
        if (key == null) {
            value = last + value;
            index++;
        }

        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            // Each further byte is the previous value plus the next key byte, truncated to a byte
            // when stored.
            value += key[index];
            index++;
        }
    }

    /**
     * Runs the environment checks and returns four result slots: slot 0 holds the mixed hash,
     * slot 1 the given value, slot 2 is empty and slot 3 holds the value as adjusted by the
     * check that decided the result.
     */
    public static Object[] resolveHandles(Context context, int value, int flags, int salt) {
        // Any throwable raised inside, including rethrown reflective causes, leaves through
        // sneakyThrow unchecked, so callers see no checked exceptions.
        try {
            // With no context, no platform probing happens; the hash depends only on value and
            // salt, and slot 3 echoes value unchanged.
            if (context == null) {
                Object[] result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[1] = new int[1]);
                // Slots 0, 1 and 3 are one-element int arrays on every return path, and slot 2 is
                // null.
                int[] echoSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = value;
                echoSlot[0] = value;
                result[2] = null;
                int notValue = ~value;
                int base = (value | 0xd4068026) * 54 + ((~(0xd426a3ee | value) | 0xd4068026 | ~(0x2bd95c11 | notValue)) * 54
                        + ((~(0xf4168826 | notValue) | 0xbc95411) * -108 + 1715986373));
                int scaledBase = -1 - ~-(-(base * -575));
                int notBase = ~base;
                int baseLowMask = ~(0xffffffff ^ notBase | notBase);
                int baseValueMask = ~(notBase ^ value | notBase & value);
                int maskProduct = (baseLowMask & baseValueMask | baseLowMask ^ baseValueMask) * 576;
                // (a & b) + (a | b) equals a + b, so this line is a plain sum of scaledBase and
                // maskProduct.
                int partialSum = (scaledBase & maskProduct) + (scaledBase | maskProduct);
                int baseZeroMask = ~(0xffffffff ^ base | base);
                int invertedMask = ~(notBase ^ notValue | notBase & notValue);
                int maskTerm = -(-((baseZeroMask & invertedMask | baseZeroMask ^ invertedMask) * 576));
                // ((a | b) << 1) - (a ^ b) also equals a + b, and this form appears throughout for
                // additions.
                int combined = ((partialSum | maskTerm) << 1) - (maskTerm ^ partialSum);
                int saltProduct = salt * 253 + combined * 253;
                int notSalt = ~salt;
                int combinedAndSalt = ~(~combined | notSalt);
                int notSaltCopy = ~salt;
                int saltNone = ~(notSaltCopy & notValue | notSaltCopy ^ notValue);
                int saltUnion = combinedAndSalt & saltNone | combinedAndSalt ^ saltNone;
                int combinedOrSalt = combined | salt;
                int combinedNone = ~(combinedOrSalt ^ value | combinedOrSalt & value);
                int noneTerm = -(-((saltUnion & combinedNone | saltUnion ^ combinedNone) * -252));
                int saltSum = combinedOrSalt * -252 + ((saltProduct ^ noneTerm) + ((noneTerm & saltProduct) << 1));
                int saltOrInverted = notSalt ^ notValue | notValue & notSalt;
                int excludedTerm = ~(saltOrInverted & combined | saltOrInverted ^ combined);
                int saltCombined = salt & combined | combined ^ salt;
                int valueExcluded = ~(value & saltCombined | saltCombined ^ value);
                int correction = (valueExcluded & excludedTerm | excludedTerm ^ valueExcluded) * 252;
                int mixed = ((saltSum | correction) << 1) - (correction ^ saltSum);
                // The last three steps are an xorshift mix: shift left 13 and XOR, shift right 17
                // (unsigned) and XOR, shift left 5 and XOR. Each return path finishes with these
                // steps.
                int afterLeft = mixed << 13 ^ mixed;
                int shiftedRight = afterLeft >>> 17;
                // (a | b) & ~(a & b) equals a ^ b, so this is the XOR step of the mix.
                int afterRight = (afterLeft | shiftedRight) & ~(afterLeft & shiftedRight);
                int shiftedFive = afterRight << 5;
                hashSlot[0] = (afterRight | shiftedFive) & ~(afterRight & shiftedFive);
                return result;
            }

            int notValue;
            Object contextInfo;
            try {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The comparison yields only -1, 0 or 1, so the platform result enters the length
                // calculation as a sign, not a magnitude.
                int positionSign = -(-(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                int classNameLength = ((positionSign | 0x18) << 1) - (positionSign ^ 0x18);
                int resolveSize = View.resolveSize(0, 0);
                int sizeTerm = resolveSize * -109 + 4662;
                int notSize = ~resolveSize;
                int valueMask = ~(value | 0x2a);
                int maskProduct = (notSize ^ valueMask | valueMask & notSize) * -220;
                int partialSum = (sizeTerm & maskProduct) + (maskProduct | sizeTerm);
                int excludedTerm = -(-((~(resolveSize | 0x2a) | ~(value ^ 0x2a | value & 0x2a)) * 220));
                int keySum = (partialSum ^ excludedTerm) + ((partialSum & excludedTerm) << 1);
                int sizeMask = ~(notSize & 0x2a | notSize ^ 0x2a);
                int flagMask = ~(0xffffffd5 ^ resolveSize | resolveSize & ~0x2a);
                int flagTerm = -(-((flagMask & sizeMask | sizeMask ^ flagMask) * 110));
                // Holds the class name rebuilt by decryptString; its length and shift come from
                // the expressions above.
                Object[] classNameHolder = new Object[1];
                decryptString("",
                        classNameLength, (byte) ((keySum ^ flagTerm) + ((flagTerm & keySum) << 1)), classNameHolder);
                // A name that does not resolve to a class throws here, and the error is rethrown
                // after the cause check below.
                Class<?> contextClass = Class.forName((String) classNameHolder[0]);
                int blue = -(-Color.blue(0));
                int alpha = Color.alpha(0);
                int alphaProduct = alpha * 980;
                int alphaSum = (alphaProduct & ~0x16aed) + (alphaProduct | 0xfffe9512);
                notValue = ~value;
                int valueTerm = ~(0xffffffa0 ^ notValue | ~0x5f & notValue) * 979;
                int partialKey = (alphaSum & valueTerm) + (alphaSum | valueTerm);
                int alphaTerm = -(-((alpha | value) * -979));
                int combinedKey = (partialKey ^ alphaTerm) + ((partialKey & alphaTerm) << 1);
                int correction = -(-((~(0xffffffa0 | value) | ~(alpha & notValue | notValue ^ alpha)) * 979));
                Object[] methodNameHolder = new Object[1];
                decryptString("",
                        ((blue | 0x12) << 1) - (blue ^ 0x12), (byte) ((combinedKey & correction) + (combinedKey | correction)), methodNameHolder);
                // Calls the decoded no-argument method on the context. Its result, contextInfo, is
                // the object whose int field is tested further down.
                contextInfo = contextClass.getMethod((String) methodNameHolder[0], null).invoke(context, null);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            // The thread-time sign feeds the length of the second decoded class name.
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int threadSign = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
            int threadProduct = threadSign * -183;
            int threadSum = ((threadProduct | 0x17d9) << 1) - (threadProduct ^ 0x17d9);
            int notThreadSign = ~threadSign;
            int threadTerm = -(-((notThreadSign ^ 0x21 | notThreadSign & 0x21) * -368));
            int threadPartial = (threadSum ^ threadTerm) + ((threadSum & threadTerm) << 1);
            int threadMask = threadSign ^ 0xffffffde | threadSign & ~0x21;
            int invertedValue = ~value;
            int threadMaskTerm = (threadMask & invertedValue | threadMask ^ invertedValue) * 184;
            int classNameLength = (threadPartial & threadMaskTerm) + (threadMaskTerm | threadPartial);
            int classLengthCorrection = -(-((~(threadSign & 0x21 | threadSign ^ 0x21)
                    | (~(notThreadSign & ~0x21 | notThreadSign ^ 0xffffffde) | ~(notValue | threadSign))) * 184));
            byte classKey = (byte) (67 - ~-Color.alpha(0));
            Object[] classNameHolder = new Object[1];
            decryptString("",
                    ((classNameLength | classLengthCorrection) << 1) - (classLengthCorrection ^ classNameLength), classKey, classNameHolder);
            // The class whose named public field is read from contextInfo.
            Class<?> infoClass = Class.forName((String) classNameHolder[0]);
            int gravity = -Gravity.getAbsoluteGravity(0, 0);
            int gravityMask = ~(0xfffffffa ^ gravity | ~5 & gravity);
            int gravityValueMask = ~(gravity ^ value | gravity & value);
            int valueFlag = ~(0xfffffffa | notValue);
            int notGravity = ~gravity;
            int gravityFlag = ~(notGravity | 5);
            int flagUnion = valueFlag ^ gravityFlag | valueFlag & gravityFlag;
            int gravityNone = ~(gravity | value);
            int notGravityCopy = ~gravity;
            int gravityExcluded = ~(notGravityCopy & 5 | notGravityCopy ^ 5);
            int gravityValueExcluded = ~(notGravity ^ value | notGravity & value);
            int excludedUnion = gravityExcluded & gravityValueExcluded | gravityExcluded ^ gravityValueExcluded;
            int valueFiveNone = ~(value ^ 5 | value & 5);
            // Length of the decoded field name, built from value and the result of a gravity call.
            int fieldNameLength = (excludedUnion & valueFiveNone | excludedUnion ^ valueFiveNone) * 407
                    + ((flagUnion ^ gravityNone | flagUnion & gravityNone) * 407
                    + (gravity * -813 + 2040 - ~((gravityMask ^ gravityValueMask | gravityValueMask & gravityMask) * -814) - 1));
            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
            int lastIndexProduct = lastIndexOf * 85;
            int lastIndexSum = (lastIndexProduct & 0x1be4) + (lastIndexProduct | 0x1be4);
            int notLastIndex = ~lastIndexOf;
            int lastIndexMask = ~(notLastIndex ^ 0xffffffab | notLastIndex & ~0x54);
            int notLastIndexCopy = ~lastIndexOf;
            int lastIndexValueMask = ~(notLastIndexCopy ^ invertedValue | notLastIndexCopy & invertedValue);
            int lastIndexMaskUnion = lastIndexMask ^ lastIndexValueMask | lastIndexValueMask & lastIndexMask;
            int invertedValueMask = ~(0xffffffab ^ notValue | ~0x54 & notValue);
            int lastIndexFullMask = lastIndexMaskUnion ^ invertedValueMask | lastIndexMaskUnion & invertedValueMask;
            int lastIndexNone = ~(lastIndexOf ^ 0x54 | lastIndexOf & 0x54 | value);
            int lastIndexTerm = -(-((lastIndexFullMask ^ lastIndexNone | lastIndexFullMask & lastIndexNone) * -84));
            int fieldKeyPartial = (lastIndexSum & lastIndexTerm) + (lastIndexTerm | lastIndexSum);
            int fieldValueBits = ~(0xffffffab ^ value | ~0x54 & value);
            int lastIndexBits = fieldValueBits & lastIndexOf | lastIndexOf ^ fieldValueBits;
            int invertedBits = ~(notValue ^ 0x54 | notValue & 0x54);
            int lastIndexBitsTerm = (lastIndexBits ^ invertedBits | lastIndexBits & invertedBits) * -84;
            int fieldKeyCombined = ((fieldKeyPartial | lastIndexBitsTerm) << 1) - (lastIndexBitsTerm ^ fieldKeyPartial);
            int fieldKeyCorrection = -(-((~(invertedValue ^ 0x54 | invertedValue & 0x54) | ~(lastIndexOf | 0x54)) * 84));
            Object[] fieldNameHolder = new Object[1];
            decryptString("", fieldNameLength,
                    (byte) (((fieldKeyCombined | fieldKeyCorrection) << 1) - (fieldKeyCorrection ^ fieldKeyCombined)), fieldNameHolder);
            Object[] result;
            // When bit 0x2 of the field is set, slot 3 becomes value XOR 1; otherwise it stays
            // value. The mismatch check below then ends the call early.
            if ((infoClass.getField((String) fieldNameHolder[0]).getInt(contextInfo) & 2) != 0) {
                branchNext = (branch + 71) % 128;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[1] = new int[1]);
                int[] echoSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = value;
                // ~(v & 1) & (v | 1) equals v ^ 1; for example, value 6 stores 7 and value 7
                // stores 6.
                echoSlot[0] = ~(value & 1) & (value | 1);
                result[2] = null;
                int base = (~(0x2aa35ec3 | invertedValue) | (~(0xab37a8b | invertedValue) | 0xd54c8134)) * 50
                        + ((~(0xdffffbbf | value) | ~(0x2ab37ecb | invertedValue)) * 50 + ((value | 0x2aa35ec3) * -50 - 1964616283));
                // salt - ~x - 1 equals salt + x, so the hash input is salt plus base plus 16.
                int mixed = salt - ~((base ^ 0x10) + ((base & 0x10) << 1)) - 1;
                int shiftedLeft = mixed << 13;
                int afterLeft = (mixed | shiftedLeft) & ~(mixed & shiftedLeft);
                int afterRight = afterLeft ^ afterLeft >>> 17;
                int shiftedFive = afterRight << 5;
                hashSlot[0] = (afterRight | shiftedFive) & ~(afterRight & shiftedFive);
            } else {
                int next = branchNext;
                branch = (((next | 0x4b) << 1) - (next ^ 0x4b)) % 128;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] valueSlot = (int[]) (result[1] = new int[1]);
                int[] echoSlot = (int[]) (result[3] = new int[1]);
                valueSlot[0] = value;
                // An unchanged echo lets the call go on to the feature and property checks.
                echoSlot[0] = value;
                result[2] = null;
                int base = (0x4891b02 | ~(0x24b93ffa | invertedValue)) * 449 + ((~(0x24b93ffa | value) | 0x4891b02) * 449 - 1612161426);
                int baseProduct = base * -112;
                int doubledProduct = (baseProduct << 1) - baseProduct;
                int notBase = ~base;
                int baseTerm = -(-(~(notBase ^ invertedValue | notBase & invertedValue) * 226));
                int zeroMask = ~(base | 0xffffffff ^ base);
                int valueZero = ~(0xffffffff ^ value | value);
                int zeroUnion = zeroMask & valueZero | zeroMask ^ valueZero;
                int baseMask = ~(notBase ^ invertedValue | notBase & invertedValue);
                // Combines value-derived masks through the same addition identities into an
                // adjusted value, which then mixes with salt.
                int adjusted = ~(notBase | value) * 113
                        + (((doubledProduct | baseTerm) << 1) - (doubledProduct ^ baseTerm)
                        - ~-(-((zeroUnion & baseMask | zeroUnion ^ baseMask) * -113)) - 1);
                int adjustedProduct = adjusted * 50;
                int saltProduct = -(-(salt * -97));
                int productSum = ((adjustedProduct | saltProduct) << 1) - (adjustedProduct ^ saltProduct);
                int notSalt = ~salt;
                int saltValueMask = ~(notSalt & invertedValue | notSalt ^ invertedValue);
                int notSaltCopy = ~salt;
                int saltAdjustedMask = ~(notSaltCopy ^ adjusted | notSaltCopy & adjusted);
                int maskTerm = (saltValueMask ^ saltAdjustedMask | saltValueMask & saltAdjustedMask) * 98;
                int notAdjusted = ~adjusted;
                int adjustedValueMask = ~(notAdjusted & invertedValue | notAdjusted ^ invertedValue);
                int adjustedUnion = adjustedValueMask & notSaltCopy | notSaltCopy ^ adjustedValueMask;
                int adjustedNone = ~(adjusted ^ value | adjusted & value);
                int mixed = (adjustedUnion ^ adjustedNone | adjustedUnion & adjustedNone) * -49
                        + ((productSum ^ maskTerm) + ((maskTerm & productSum) << 1))
                        - ~-(-((~(adjusted & salt | adjusted ^ salt) | ~(notSaltCopy & value | notSaltCopy ^ value)) * 49)) - 1;
                int shiftedLeft = mixed << 13;
                int afterLeft = (shiftedLeft | mixed) & ~(mixed & shiftedLeft);
                int shiftedRight = afterLeft >>> 17;
                int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                hashSlot[0] = afterRight ^ afterRight << 5;
            }
            // Slot 3 differs from value only after the bit-0x2 branch, so that branch returns here
            // and skips every later check.
            if (((int[]) result[3])[0] != value) {
                int next = (branchNext + 39) % 128;
                branch = next;
                int step = ((next | 0x7d) << 1) - (next ^ 0x7d);
                branchNext = step % 128;
                if (step % 2 == 0) {
                    int trap = 7 / 0;
                }
                return result;
            }
            Set features;
            try {
                // Resolves a static no-argument method under a fixed id, rebuilding its name from
                // seedBytes if uncached. Its result is treated as a Set for the membership tests
                // below.
                Object method = ReflectionCache.lookup(-368062102);
                if (method == null) {
                    int resolveStart = TextUtils.getCapsMode("", 0, 0) + 1851;
                    char resolveKey = (char) (25163 - (android.os.Process.myPid() >> 22));
                    int resolveLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
                    byte startIndex = (byte) 0;
                    byte countIndex = startIndex;
                    Object[] nameHolder = new Object[1];
                    decodeByteString(startIndex, countIndex, (byte) (countIndex + 2), nameHolder);
                    method = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 279603898, false, (String) nameHolder[0], new Class[0]);
                }
                features = (Set) ((Method) method).invoke(null, null);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            // A static field read with a null receiver; its value is the first element looked up
            // in the set.
            Object firstField = ReflectionCache.lookup(-1518845680);
            if (firstField == null) {
                int resolveStart = ImageFormat.getBitsPerPixel(0) + 1852;
                char resolveKey = (char) (25163 - TextUtils.getOffsetAfter("", 0));
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int resolveLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
                byte startIndex = (byte) 0;
                byte countIndex = startIndex;
                Object[] nameHolder = new Object[1];
                decodeByteString(startIndex, countIndex, (byte) (countIndex + 1), nameHolder);
                firstField = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 1608383168, false, (String) nameHolder[0], null);
            }
            // The second field is only consulted when the first one is not listed
            boolean listed = features.contains(((Field) firstField).get(null));
            // On an SDK_INT of exactly 30, a match on either field returns at once with slot 3
            // equal to value.
            if (!listed) {
                Object secondField = ReflectionCache.lookup(-1517922159);
                if (secondField == null) {
                    int resolveStart = View.MeasureSpec.getMode(0) + 1851;
                    char resolveKey = (char) (25163 - TextUtils.getCapsMode("", 0, 0));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int resolveLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18;
                    byte startIndex = (byte) 0;
                    byte countIndex = startIndex;
                    Object[] nameHolder = new Object[1];
                    decodeByteString(startIndex, countIndex, countIndex, nameHolder);
                    secondField = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 1596187457, false, (String) nameHolder[0], null);
                }
                listed = features.contains(((Field) secondField).get(null));
            }
            if (listed && Build.VERSION.SDK_INT == 30) {
                branchNext = (branch + 85) % 128;
                // This result also echoes value in slot 3, and its hash comes from b_2.B with salt
                // as the last argument.
                Object[] overrideResult = new Object[4];
                int[] hashSlot = (int[]) (overrideResult[0] = new int[1]);
                int[] valueSlot = (int[]) (overrideResult[1] = new int[1]);
                int[] echoSlot = (int[]) (overrideResult[3] = new int[1]);
                valueSlot[0] = value;
                echoSlot[0] = value;
                overrideResult[2] = null;
                int overrideMask = 0xa5561f0 | invertedValue;
                int overrideMixed = androidx.camera.core.impl.b_2.B(~overrideMask | 0x100040, 495, overrideMask * 495 + 16738918, salt);
                // The same xorshift steps as the other paths, with the XOR written as the
                // complementary-AND form.
                int overrideLeft = overrideMixed << 13;
                int overrideAfterLeft = ~overrideMixed & overrideLeft | ~overrideLeft & overrideMixed;
                int overrideRight = overrideAfterLeft >>> 17;
                int overrideAfterRight = (overrideAfterLeft | overrideRight) & ~(overrideAfterLeft & overrideRight);
                hashSlot[0] = overrideAfterRight ^ overrideAfterRight << 5;
                return overrideResult;
            }
            // When bit 0x20 of flags is set, the property checks are skipped and the default
            // result is built.
            if ((flags & 0x20) == 0) {
                boolean propertyMatches = false;
                // Up to SDK 33 a string property is compared with a decoded expected string; later
                // versions read a long property and test an arithmetic combination of it with
                // value.
                if (Build.VERSION.SDK_INT <= 33) {
                    try {
                        // indexOf of an empty string in an empty string is 0 on any device, so it
                        // adds a constant term to the name length.
                        int propertyIndex = TextUtils.indexOf("", "");
                        int propertyIndexTerm = propertyIndex * -919 - 11947;
                        int notPropertyIndex = ~propertyIndex;
                        int propertyIndexMask = notPropertyIndex ^ 0xfffffff2 | notPropertyIndex & ~0xd;
                        int propertyValueMask = ~(propertyIndexMask ^ value | propertyIndexMask & value);
                        int invertedIndexMask = 0xfffffff2 ^ notValue | ~0xd & notValue;
                        int invertedIndexNone = ~(invertedIndexMask & propertyIndex | invertedIndexMask ^ propertyIndex);
                        int propertyMaskTerm = -(-((propertyValueMask & invertedIndexNone | propertyValueMask ^ invertedIndexNone) * 920));
                        int propertyPartial = (propertyIndexTerm ^ propertyMaskTerm) + ((propertyIndexTerm & propertyMaskTerm) << 1);
                        int propertyIndexBits = ~(notPropertyIndex ^ 0xfffffff2 | notPropertyIndex & ~0xd);
                        int propertyValueBits = ~(~propertyIndex | invertedValue);
                        int propertyBitsTerm = -(-((propertyIndexBits & propertyValueBits | propertyIndexBits ^ propertyValueBits) * 920));
                        int propertyMaskInverted = ~(propertyIndexMask ^ invertedValue | propertyIndexMask & invertedValue);
                        int propertyFlags = notPropertyIndex | 0xd;
                        int propertyFlagsNone = ~(propertyFlags & value | propertyFlags ^ value);
                        int propertyNoneUnion = propertyMaskInverted & propertyFlagsNone | propertyMaskInverted ^ propertyFlagsNone;
                        int propertyCleared = propertyIndex & ~0xd | 0xfffffff2 ^ propertyIndex;
                        int propertyClearedNone = ~(propertyCleared & value | propertyCleared ^ value);
                        int propertyNameLength = (propertyClearedNone & propertyNoneUnion | propertyNoneUnion ^ propertyClearedNone) * 920
                                + (((propertyPartial | propertyBitsTerm) << 1) - (propertyBitsTerm ^ propertyPartial));
                        int rgb = Color.rgb(0, 0, 0);
                        int rgbTerm = rgb * -589 + 1325466847;
                        int colorValueMask = ~(0xfeffff8e ^ invertedValue | 0xfeffff8e & invertedValue);
                        int colorMask = ~(0xfeffff8e ^ rgb | 0xfeffff8e & rgb);
                        int colorUnion = colorValueMask & colorMask | colorValueMask ^ colorMask;
                        int colorNone = ~(invertedValue ^ rgb | invertedValue & rgb);
                        int colorCombined = colorUnion & colorNone | colorUnion ^ colorNone;
                        int notRgb = ~rgb;
                        int rgbFlags = notRgb ^ 0x1000071 | notRgb & 0x1000071;
                        int rgbNone = ~(rgbFlags & value | rgbFlags ^ value);
                        int colorTerm = -(-((colorCombined & rgbNone | colorCombined ^ rgbNone) * 590));
                        int invertedColorMask = ~(0xfeffff8e ^ notValue | 0xfeffff8e & notValue);
                        int rgbCleared = ~(0xfeffff8e | rgb);
                        int clearedUnion = invertedColorMask & rgbCleared | invertedColorMask ^ rgbCleared;
                        int rgbValueNone = ~(rgb & invertedValue | invertedValue ^ rgb);
                        int propertyKeyPartial = (clearedUnion & rgbValueNone | clearedUnion ^ rgbValueNone) * -1180
                                + ((rgbTerm & colorTerm) + (rgbTerm | colorTerm));
                        int rgbInverted = ~(notRgb ^ invertedValue | notRgb & invertedValue);
                        int valueFlagsNone = ~(invertedValue ^ 0x1000071 | invertedValue & 0x1000071);
                        int propertyKeyCorrection = (rgbInverted & valueFlagsNone | rgbInverted ^ valueFlagsNone) * 590;
                        Object[] propertyNameHolder = new Object[1];
                        decryptString("", propertyNameLength,
                                (byte) ((propertyKeyPartial & propertyKeyCorrection) + (propertyKeyPartial | propertyKeyCorrection)), propertyNameHolder);
                        String propertyName = (String) propertyNameHolder[0];
                        Object propertyValue;
                        try {
                            Object[] args = {propertyName};
                            // The getter is resolved with a single String parameter and invoked
                            // with a null receiver, so it must be static.
                            Object getter = ReflectionCache.lookup(1126506292);
                            if (getter == null) {
                                int resolveStart = 2054 - ExpandableListView.getPackedPositionChild(0L);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char resolveKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                                int resolveLength = 20 - Color.alpha(0);
                                byte startIndex = (byte) 0;
                                byte countIndex = startIndex;
                                Object[] nameHolder = new Object[1];
                                decodeByteString(startIndex, countIndex, (byte) (countIndex + 3), nameHolder);
                                getter = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, -1182751516, false, (String) nameHolder[0],
                                        new Class[]{String.class});
                            }
                            // The inner catch unwraps reflective causes. An Exception cause lands
                            // in the catch Exception below, while an Error propagates to the outer
                            // handler.
                            propertyValue = ((Method) getter).invoke(null, args);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                        int green = Color.green(0);
                        int greenBit = ~(~green | 0xfffffffe | notValue);
                        int greenNone = ~(green ^ 1 | green & 1 | value);
                        int greenTerm = (greenBit & greenNone | greenBit ^ greenNone) * -272 + (green * 273 - 271);
                        int notGreen = ~green;
                        int greenMaskTerm = (~(notGreen | value) | ~(notGreen ^ 1 | notGreen & 1)) * -272;
                        int greenValueNone = ~(green ^ value | green & value);
                        int emptyIndex = -TextUtils.indexOf("", "", 0);
                        int emptyIndexProduct = emptyIndex * 592;
                        int emptyIndexSum = ((emptyIndexProduct | 0xffff29aa) << 1) - (emptyIndexProduct ^ 0xffff29aa);
                        int notEmptyIndex = ~emptyIndex;
                        int emptyIndexTerm = -(-(~(notEmptyIndex ^ 0x5d | notEmptyIndex & 0x5d) * -1182));
                        int expectedKeyPartial = (emptyIndexSum ^ emptyIndexTerm) + ((emptyIndexTerm & emptyIndexSum) << 1);
                        int emptyIndexValueNone = ~(notEmptyIndex ^ 0xffffffa2 | notEmptyIndex & ~0x5d | invertedValue);
                        int emptyIndexNone = ~(emptyIndex & 0x5d | emptyIndex ^ 0x5d);
                        int emptyNoneTerm = -(-((emptyIndexNone & emptyIndexValueNone | emptyIndexValueNone ^ emptyIndexNone) * -591));
                        int valueIndexUnion = value ^ notEmptyIndex | value & notEmptyIndex;
                        Object[] expectedHolder = new Object[1];
                        decryptString("", (greenValueNone & 1 | greenValueNone ^ 1) * 272
                                        + (((greenTerm | greenMaskTerm) << 1) - (greenMaskTerm ^ greenTerm)),
                                (byte) ((expectedKeyPartial ^ emptyNoneTerm) + ((emptyNoneTerm & expectedKeyPartial) << 1)
                                - ~-(-((valueIndexUnion & ~0x5d | valueIndexUnion ^ 0xffffffa2) * 591)) - 1), expectedHolder);
                        // A null property value throws NullPointerException here, which the catch
                        // below treats as no match.
                        propertyMatches = propertyValue.equals((String) expectedHolder[0]);
                        branchNext = (branch + 75) % 128;
                    } catch (Exception ignored) {
                        // a failed check counts as no match
                        propertyMatches = false;
                    }
                } else {
                    int current = branch;
                    branchNext = (((current | 0x69) << 1) - (current ^ 0x69)) % 128;
                    try {
                        // Shifting these timeout and length values right by 16 folds them into the
                        // small length and shift arguments.
                        int fadingShift = ViewConfiguration.getFadingEdgeLength() >> 16;
                        int tapShift = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Object[] propertyNameHolder = new Object[1];
                        decryptString("",
                                (fadingShift & 0x1c) + (fadingShift | 0x1c), (byte) ((tapShift ^ 0x65) + ((tapShift & 0x65) << 1)), propertyNameHolder);
                        String propertyName = (String) propertyNameHolder[0];
                        long propertyValue;
                        try {
                            Object[] args = {propertyName};
                            Object getter = ReflectionCache.lookup(-906032258);
                            if (getter == null) {
                                int resolveStart = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1831;
                                char resolveKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                int resolveLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
                                byte startIndex = (byte) 0;
                                byte countIndex = startIndex;
                                Object[] nameHolder = new Object[1];
                                decodeByteString(startIndex, countIndex, (byte) (countIndex + 3), nameHolder);
                                getter = ReflectionCache.resolve(resolveStart, resolveKey, resolveLength, 861581486, false, (String) nameHolder[0],
                                        new Class[]{String.class});
                            }
                            // Unboxing a null Long throws NullPointerException, which counts as no
                            // match.
                            propertyValue = (Long) ((Method) getter).invoke(null, args);
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw throwable;
                        }
                        long constant = -794841237;
                        long negativeFactor = -103;
                        long positiveFactor = 104;
                        long allBits = -1;
                        long invertedLong = propertyValue ^ allBits;
                        long valueLong = value;
                        // Mixes value, the property and a constant in 64-bit arithmetic, so
                        // intermediate sums do not wrap at 32 bits before being split.
                        long mixedLong = positiveFactor * (valueLong | constant) + (-104 * ((valueLong ^ allBits | constant | propertyValue) ^ allBits)
                                + (((constant ^ allBits | invertedLong) ^ allBits | (invertedLong | valueLong) ^ allBits) * positiveFactor
                                + (negativeFactor * propertyValue + negativeFactor * constant)))
                                + 1756487573;
                        // & binds more loosely than * and +, so the high 32 bits are AND-ed with
                        // the whole value-derived expression after it.
                        int highWord = (int) (mixedLong >> 32) & (~(0xf161e482 | invertedValue) | (~(0x9bb78ed7 | invertedValue) | 0x4081128)) * 50
                                + ((~(0x9fbf9fff | value) | ~(0xfbf7eed7 | invertedValue)) * 50
                                + ((0xf161e482 | value) * -50 - 459088578));
                        // The low 32 bits are masked the same way, by an expression built from
                        // value.
                        int lowWord = (int) mixedLong & (~(0x33d9cbf9 | invertedValue) | ~(0xedf6fdf7 | value) | ~(0xffffbfbe | value)) * 920
                                + ((~(0x21d0c9f1 | invertedValue) | 0xcc263406) * 920
                                + ((~(0x33d9cbf9 | value) | ~(invertedValue | 0xffffbfbe)) * 920 - 2038855459));
                        // (a & b) | (a ^ b) equals a | b, so the check passes only when OR-ing the
                        // two words gives exactly 1.
                        if ((highWord & lowWord | highWord ^ lowWord) == 1) {
                            propertyMatches = true;
                        }
                    } catch (Exception ignored) {
                        // a failed check counts as no match
                    }
                }
                // A match sets slot 3 to value XOR 0xa, so for example value 6 gives 12; callers
                // can tell this path apart by comparing slot 3 with slot 1.
                if (propertyMatches) {
                    int current = branch;
                    branchNext = ((current & 0x71) + (current | 0x71)) % 128;
                    Object[] matchResult = new Object[4];
                    int[] hashSlot = (int[]) (matchResult[0] = new int[1]);
                    int[] valueSlot = (int[]) (matchResult[1] = new int[1]);
                    int[] echoSlot = (int[]) (matchResult[3] = new int[1]);
                    valueSlot[0] = value;
                    // ~(v & 0xa) & (v | 0xa) equals v ^ 0xa.
                    echoSlot[0] = ~(value & 0xa) & (value | 0xa);
                    matchResult[2] = null;
                    int matchMask = ~(0xed67aff9 | invertedValue) | 0x12884006 | ~(0xd579431 | invertedValue);
                    int matchBase = (~(0xf2a86bce | invertedValue) | ~(0x12985006 | invertedValue)) * 590
                            + (matchMask * -1180 + ((~(0xf2b87bce | value) | matchMask) * 590 + 992004381));
                    // The base plus 16 plus salt forms the input to the xorshift mix.
                    int matchMixed = (matchBase ^ 0x10) + ((matchBase & 0x10) << 1) + salt;
                    int matchLeft = matchMixed << 13;
                    int matchAfterLeft = (matchMixed | matchLeft) & ~(matchMixed & matchLeft);
                    int matchAfterRight = matchAfterLeft ^ matchAfterLeft >>> 17;
                    int matchFive = matchAfterRight << 5;
                    hashSlot[0] = ~matchAfterRight & matchFive | ~matchFive & matchAfterRight;
                    return matchResult;
                }
            }
            // Reached when no check matched or bit 0x20 was set. Slot 3 echoes value, like the
            // null-context path, but the hash is derived differently.
            Object[] defaultResult = new Object[4];
            int[] hashSlot = (int[]) (defaultResult[0] = new int[1]);
            int[] valueSlot = (int[]) (defaultResult[1] = new int[1]);
            int[] echoSlot = (int[]) (defaultResult[3] = new int[1]);
            valueSlot[0] = value;
            echoSlot[0] = value;
            defaultResult[2] = null;
            int defaultBase = -(-((~(0xe8c2e684 | invertedValue) | 0x2000e480) * 420 + (~(value | 0xe8c2e684) * 420 + 2117809259)));
            // ((a | b) << 1) - (a ^ b) is a + b, so the mix input is salt + defaultBase.
            int defaultMixed = ((salt | defaultBase) << 1) - (defaultBase ^ salt);
            int defaultLeft = defaultMixed << 13;
            int defaultAfterLeft = defaultLeft & ~defaultMixed | ~defaultLeft & defaultMixed;
            int defaultAfterRight = defaultAfterLeft ^ defaultAfterLeft >>> 17;
            int defaultFive = defaultAfterRight << 5;
            hashSlot[0] = (defaultAfterRight | defaultFive) & ~(defaultAfterRight & defaultFive);
            int current = branch;
            int finalStep = (current ^ 0x27) + ((current & 0x27) << 1);
            branchNext = finalStep % 128;
            if (finalStep % 2 == 0) {
                throw null;
            }
            return defaultResult;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so any throwable, checked or not,
        // leaves without being declared or wrapped; the declared return type is never produced.
        throw (T) thrown;
    }
}
