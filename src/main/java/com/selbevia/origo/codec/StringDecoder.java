/*
 * Decodes Base32 text into bytes, and builds short names from byte arrays that are then used to
 * reach fields, methods and classes through reflection. decode first gets a two-slot state array,
 * a long stamp and an int key, from a static field found through ReflectionCache. It makes a new
 * state when the stored one is missing or its stamp is not ahead of a clock read through
 * MethodTable. It then writes the state back with an advanced stamp and unpacks 5-bit symbols.
 * decodeName, decodeFieldName and decodeClassName rebuild name strings, and every failure is
 * rethrown unchecked through rethrow.
 */
package com.selbevia.origo.codec;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.guard.runtime.ByteCursor;
import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StringDecoder {
    /**
     * Source table for decodeClassName, which maps each entry through a reflected int-to-Character
     * method into a local copy before indexing it, so this array itself is never changed there.
     */
    public static char[] charTable;
    /**
     * Passed to a reflected int method whose result decodeClassName subtracts from every output
     * character.
     */
    public static int charKey;
    /**
     * Read only when tableReady is false, and both outcomes of that check throw.
     */
    public static boolean checkMode;
    /**
     * decodeClassName throws unless this is true; initCharTable sets it.
     */
    public static boolean tableReady;
    /**
     * Read by decodeFieldName as a run of decrements applied to a starting byte value.
     */
    public static byte[] fieldNameBytes = null;
    /**
     * Read by the inline name loop inside decode in the same decrement style.
     */
    public static byte[] methodNameBytes = null;
    /**
     * Read by decodeName in the same decrement style.
     */
    public static byte[] nameBytes = null;
    /**
     * Updated from cycleSeed plus an even number, so its parity always matches cycleSeed's plus
     * that offset.
     */
    public static int cycleState;
    /**
     * Starts at 1 and is only ever set to an odd value in the shown code (cycleState, which is
     * even here, plus 51 or 67, taken mod 128), so the parity tests in decodeClassName always pick
     * the same branches.
     */
    public static int cycleSeed;
    /**
     * decode computes (branchBase + 67) % 2; with the value 1 this is 68 % 2 = 0.
     */
    public static final int branchBase;
    /** Base32 alphabet lookup, indexed by character minus '0'; 255 marks an invalid symbol. */
    public static final int[] decodeTable;

    static {
        // The name byte arrays and the char table are filled before anything can call the helpers
        // that read them; decodeTable is used only by decode.
        initNameBytes();
        cycleState = 0;
        cycleSeed = 1;
        initMethodNameBytes();
        initFieldNameBytes();
        branchBase = 1;
        initCharTable();
        SystemClock.elapsedRealtimeNanos();
        decodeTable = new int[]{255, 255, 26, 27, 28, 29, 30, 31, 255, 255, 255, 255, 255, 255, 255, 255, 255, 0, 1, 2, 3, 4, 5,
                6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 255, 255, 255, 255, 255,
                255, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 255,
                255, 255, 255, 255};
        if ((1 + 91) % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds a string of size * 2 + 1 bytes: the first byte is start + 65 and each later byte is
     * the previous one minus the next nameBytes entry, read from index 4 - offset * 4 onward. With
     * size 0, as in every shown call, the loop returns on its first pass with the single byte
     * start + 65; for example start 3 gives 68. The String(byte[], int) constructor turns each
     * byte into a char with high byte zero.
     */
    public static String decodeName(short size, short start, short offset) {
        int position = 3 - offset * 4;
        int value = start + 65;
        int last = size * 2;
        byte[] out = new byte[last + 1];
        byte[] source = nameBytes;
        int count = -1;
        if (source == null) {
            value = last + -position;
            count = -1;
        }
        while (true) {
            count++;
            out[count] = (byte) value;
            if (count == last) {
                return new String(out, 0);
            }
            position++;
            value += -source[position];
        }
    }

    /**
     * Sets the char table, the key fed to the shift method, and the two flags decodeClassName
     * checks before building a string.
     */
    public static void initCharTable() {
        charTable = new char[]{};
        charKey = 334568267;
        checkMode = true;
        tableReady = true;
    }

    /**
     * Returns floor(length * 5 / 8) bytes unpacked from Base32 symbols. Before decoding it
     * refreshes the shared state object and stores it back in the reflected static field, so every
     * call advances the stored stamp. Checked exceptions from reflection leave unwrapped through
     * rethrow.
     */
    public static byte[] decode(String encoded) {
        try {
            // With branchBase equal to 1 this is 0, so the else branch below is the one that runs.
            int branch = (branchBase + 67) % 2;
            int index = 0;
            long baseTime;
            Object[] state;
            ready: {
                fresh: {
                    Object[] cached;
                    if (branch != 0) {
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int first = 961 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            int second = 19 - TextUtils.indexOf("", "", 0, 0);
                            char third = (char) Color.alpha(0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
                            field = ReflectionCache.resolve(first, second, third, 872400752, (String) name[0], null);
                        }
                        cached = (Object[]) ((Field) field).get(null);
                        int trap = 64 / 0;
                        if (cached == null) {
                            break fresh;
                        }
                    } else {
                        // A null lookup means the Field is not yet known, so it is resolved from
                        // three platform-derived numbers, a constant and a name built by
                        // decodeFieldName.
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int first = 961 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int second = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                            char third = (char) (Color.rgb(0, 0, 0) + 16777216);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] name = new Object[1];
                            decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
                            field = ReflectionCache.resolve(first, second, third, 872400752, (String) name[0], null);
                        }
                        // The field is static, hence get(null); a null value means no state has
                        // been stored yet, and control jumps to the code that creates one.
                        cached = (Object[]) ((Field) field).get(null);
                        if (cached == null) {
                            break fresh;
                        }
                    }
                    // Slot 0 of the state is a one-element long array holding the stamp; it is
                    // compared with the clock value returned by the first method in MethodTable.
                    long expiry = ((long[]) cached[0])[0];
                    baseTime = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > baseTime) {
                        // The replacement keeps the same layout, a long[1] stamp in slot 0 and an
                        // int[1] key in slot 1, because the code after the labels reads both by
                        // those positions.
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) cached[0])[0];
                        // The key is seeded from the low 32 bits of the wall clock, so two states
                        // built at different times usually get different keys.
                        int millis = (int) System.currentTimeMillis();
                        int inverted = ~millis;
                        int mixed = androidx.camera.core.impl.b_2.B(~(millis | 0xd68498d2) | 0x148410c0 | ~(0x297b672d | inverted),
                                988, (~(0x35b712e0 | inverted) | 0x848650d) * -1976 + ((millis | 0x148410c0) * 988 - 631571783),
                                -543538511);
                        // Three xorshift steps (left 13, right unsigned 17, left 5) spread the
                        // mixed seed across all 32 bits before it is stored as the key.
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        // Leaving here skips the stamp read at the end of the created path, so
                        // baseTime stays the clock reading taken above.
                        break ready;
                    }
                }
                created: {
                    try {
                        // Reached when nothing was stored or the stored stamp was not ahead of the
                        // clock; a static method on a class named by decodeClassName builds the
                        // state from this constant.
                        Object[] args = {-543538511};
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        // Thread CPU time is never negative, so nameKey is 126 when that time is
                        // zero and 127 when it is positive.
                        int nameKey = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126;
                        Object[] className = new Object[1];
                        decodeClassName(nameKey, className);
                        // Class.forName needs the full name, which decodeClassName returns in
                        // result slot 0.
                        Class<?> holder = Class.forName(((String) className[0]).intern());
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        // With both inputs zero, value is 101 and last is 0, so the loop below
                        // stores one byte and returns on its first pass without reading
                        // methodNameBytes.
                        int value = 101 - zero * 4;
                        int position = 3 - (byte) zeroCopy * 4;
                        int doubled = zeroCopy * 2;
                        byte[] methodName = new byte[1 - doubled];
                        int last = 0 - doubled;
                        byte[] source = methodNameBytes;
                        int count;
                        if (source == null) {
                            value = -value + position;
                            count = 0;
                        } else {
                            count = 0;
                        }
                        while (true) {
                            position++;
                            methodName[count] = (byte) value;
                            int next = count + 1;
                            if (count == last) {
                                // The method is looked up by name with one int parameter and
                                // invoked statically; its return value must be the two-slot state
                                // array.
                                state = (Object[]) holder.getMethod(new String(methodName, 0), int.class).invoke(null, args);
                                break created;
                            }
                            value = -source[position] + value;
                            count = next;
                        }
                    } catch (Throwable e) {
                        // Reflective calls wrap the callee's exception in an
                        // InvocationTargetException, so the cause is thrown when present to
                        // surface the real error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // A newly created state supplies its own stamp as the base instead of the clock.
                baseTime = ((long[]) state[0])[0];
            }
            // The stamp is pushed 4975 past the base; for a base of 1000 the stored value becomes
            // 5975, which a later call compares against the clock.
            long stored = baseTime + 4975L;
            ((long[]) state[0])[0] = stored;
            // The same field key is used to read and to write, so the next call sees the state
            // stored here.
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int first = 961 - Drawable.resolveOpacity(0, 0);
                int second = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                char third = (char) (48 - AndroidCharacter.getMirror('0'));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] name = new Object[1];
                decodeFieldName(zero, zeroCopy, (byte) zeroCopy, name);
                field = ReflectionCache.resolve(first, second, third, 872400752, (String) name[0], null);
            }
            ((Field) field).set(null, state);
            // Each symbol carries 5 bits, so 8 symbols give 5 bytes and 13 give 65 / 8 = 8 bytes;
            // trailing bits that do not fill a byte are dropped.
            int size = encoded.length() * 5 / 8;
            byte[] out = new byte[size];
            int key = ((int[]) state[1])[0];
            int square = key * key;
            int product = -(2056848582 * key);
            int mixed = (square & product) + (square | product) - ~-(key * -1981591520) - -1656614824;
            int high = mixed >> 18;
            int adjusted = mixed - ~androidx.camera.core.impl.b_2.A((high | 0xffff8001) << 1, high ^ 0xffff8001, 16384, -1) - 1;
            int quotient = (high - 32767) / 16384;
            int negated = -(adjusted ^ ((quotient | 1) << 1) - (quotient ^ 1));
            int withFour = (negated & 4) + (negated | 4);
            int top = androidx.camera.core.impl.b_2.A(withFour >> 25, 255, 128, -1);
            // Zero divided by any nonzero divisor is zero, so writing starts at the first output
            // byte.
            int outIndex = 0 / ((-((top ^ 1) + ((top & 1) << 1)) & withFour) * 1205);
            // Counts how many bits of the current output byte are already filled, always kept in
            // the range 0 to 7.
            int bits = 0;
            for (; index < encoded.length(); index++) {
                // The table is indexed from '0', so for example '2' maps to 26 and both 'A' and
                // 'a' map to 0; characters below '0', past the table, or mapped to 255 are skipped
                // without advancing the bit count.
                int symbol = encoded.charAt(index) - 48;
                if (symbol >= 0) {
                    int[] table = decodeTable;
                    if (symbol < table.length) {
                        int value = table[symbol];
                        if (value != 255) {
                            // With at most 3 bits used, a 5-bit value still fits in the current
                            // byte. Tracing from 0: the first symbol sets bits to 5 and lands in
                            // the top five bits (value << 3).
                            if (bits <= 3) {
                                bits += 5;
                                bits %= 8;
                                // Reaching 8 means the value exactly fills the low 5 bits, so the
                                // byte is complete and writing moves to the next one.
                                if (bits == 0) {
                                    out[outIndex] = (byte) (value | out[outIndex]);
                                    if (++outIndex >= size) {
                                        // Stopping as soon as the last byte is complete keeps the
                                        // index inside the array even if more symbols follow.
                                        return out;
                                    }
                                } else {
                                    out[outIndex] = (byte) (value << 8 - bits | out[outIndex]);
                                }
                            } else {
                                // With 4 or more bits used, the value straddles two bytes. From 5
                                // bits, the count becomes 2: the top 3 bits finish the current
                                // byte via value >>> 2 and the low 2 bits start the next byte via
                                // value << 6.
                                bits += 5;
                                bits %= 8;
                                out[outIndex] |= value >>> bits;
                                if (++outIndex >= size) {
                                    return out;
                                }
                                out[outIndex] = (byte) (value << 8 - bits | out[outIndex]);
                            }
                        }
                    }
                }
            }
            // Reached when the input runs out before the array is full, leaving any unwritten
            // bytes as zero.
            return out;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes into result[0] a string of size * 4 + 1 bytes, starting from 97 - base * 3 and
     * subtracting successive fieldNameBytes entries read from index 4 - offset * 4. Every shown
     * call passes zeros, so last is 0 and the loop returns the single byte 97 before reading the
     * array.
     */
    public static void decodeFieldName(int base, byte size, byte offset, Object[] result) {
        int position = 4 - offset * 4;
        int value = 97 - base * 3;
        int last = size * 4;
        byte[] out = new byte[last + 1];
        byte[] source = fieldNameBytes;
        int count;
        if (source == null) {
            position++;
            value = -value + last;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            out[count] = (byte) value;
            int next = count + 1;
            // The array is read only after this check, so a zero-length request never touches
            // fieldNameBytes.
            if (count == last) {
                result[0] = new String(out, 0);
                return;
            }
            byte step = source[position];
            position++;
            value = -step + value;
            count = next;
        }
    }

    /**
     * Stores in result[0] a string whose characters are mapped-table entries, picked by the input
     * bytes in reverse order plus offset, minus a reflected shift. Any reflective failure jumps
     * out of the labelled block, is unwrapped to its cause when one exists, and leaves through
     * rethrow.
     */
    public static void decodeClassName(int offset, Object[] result) {
        try {
            // ISO-8859-1 encodes each char as exactly one byte, so the byte count equals the
            // string length.
            byte[] bytes = (byte[]) ""
                    .getBytes("ISO-8859-1");
            // The cursor's position and length drive the loop below, and a reflected call advances
            // the position after each character.
            ByteCursor cursor = new ByteCursor();
            char[] table = charTable;
            Throwable failure;
            failed: {
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    int n = 0;
                    while (n < length) {
                        // cycleSeed is always odd, so step is even and the second copy below runs;
                        // it is the one that also advances n.
                        int step = cycleSeed + 37;
                        cycleState = step % 128;
                        if (step % 2 != 0) {
                            char original = table[n];
                            char charValue;
                            try {
                                Object[] args = {(int) original};
                                Object method = ReflectionCache.lookup(1407859033);
                                if (method == null) {
                                    int first = KeyEvent.normalizeMetaState(0) + 208;
                                    int second = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    char third = (char) Color.alpha(0);
                                    byte zero = (byte) 0;
                                    byte three = (byte) (zero + 3);
                                    method = ReflectionCache.resolve(first, second, third, 1697808517, decodeName(zero, three, (byte) (three - 3)),
                                            new Class[]{int.class});
                                }
                                // The reflected method takes the char as an int and returns a
                                // boxed Character, which is unboxed into the mapped copy.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break failed;
                            }
                            mapped[n] = charValue;
                            continue;
                        }
                        char original = table[n];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Object method = ReflectionCache.lookup(1407859033);
                            if (method == null) {
                                int first = Color.rgb(0, 0, 0) + 16777424;
                                int second = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char third = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        - 1);
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                method = ReflectionCache.resolve(first, second, third, 1697808517, decodeName(zero, three, (byte) (three - 3)),
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        mapped[n] = charValue;
                        n++;
                    }
                    // From here on the mapped copy is used as the lookup table.
                    table = mapped;
                }
                // The same shift, from one reflected call, is subtracted from every output
                // character.
                int key = charKey;
                int shift;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.lookup(234821115);
                    if (method == null) {
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int first = 1163
                                - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int second = 21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        char third = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 53157);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = ReflectionCache.resolve(first, second, third, 992455719, decodeName(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break failed;
                }
                // Without tableReady set, both paths throw before any character is built.
                if (!tableReady) {
                    if (checkMode) {
                        cycleSeed = (cycleState + 67) % 128;
                        throw null;
                    }
                    throw null;
                }
                // The cursor length is the input byte count, and the output has one char per input
                // byte.
                char[] chars = new char[cursor.length = bytes.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int length = cursor.length;
                    if (position >= length) {
                        String decoded = new String(chars);
                        // cycleState is even here, so step is odd, the throw is skipped and the
                        // string is stored.
                        int step = cycleState + 51;
                        cycleSeed = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        result[0] = decoded;
                        return;
                    }
                    // cycleSeed is odd, so step is even and the reversed-index branch below runs.
                    int step = cycleSeed + 63;
                    cycleState = step % 128;
                    if (step % 2 != 0) {
                        chars[position] = (char) (table[bytes[length >> position] + offset] - shift);
                        // advances the cursor to the next byte
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.lookup(-506134966);
                            if (method == null) {
                                int first = 189 - (ViewConfiguration.getScrollBarSize() >> 8);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int second = 19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                char third = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                byte zero = (byte) 0;
                                byte two = (byte) (zero + 2);
                                method = ReflectionCache.resolve(first, second, third, -687061098, decodeName(zero, two, (byte) (two - 2)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    } else {
                        // Reads the bytes from the end backwards: for 3 bytes, positions 0, 1 and
                        // 2 take bytes 2, 1 and 0.
                        length--;
                        chars[position] = (char) (table[bytes[length - position] + offset] - shift);
                        // advances the cursor to the next byte
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.lookup(-506134966);
                            if (method == null) {
                                int first = Color.green(0) + 189;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int second = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                char third = (char) Color.alpha(0);
                                byte zero = (byte) 0;
                                byte two = (byte) (zero + 2);
                                method = ReflectionCache.resolve(first, second, third, -687061098, decodeName(zero, two, (byte) (two - 2)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                }
            }
            // failure is set on every path that leaves the labelled block early, so it is never
            // null here.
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
     * Fills the source for decodeFieldName; it runs from the static initializer before any decode
     * call.
     */
    public static void initFieldNameBytes() {
        fieldNameBytes = new byte[]{};
    }

    /**
     * Fills the source for the name loop in decode.
     */
    public static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
    }

    /**
     * Fills the source for decodeName.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked throwables pass through
        // without a throws clause. The RuntimeException return type lets callers write throw
        // rethrow(e) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
