/*
 * Chains credential sources: select asks each source in list order and stops at the first result
 * whose shouldTryNext is false. The constructor refuses an empty list by throwing
 * IllegalStateException with a message built by decode. decode turns an int array, a char string
 * or a byte string into text: it reads the input back to front, uses each value plus or minus an
 * offset as an index into a character table remapped through reflectively loaded methods, and
 * subtracts a shift derived from charKey. decodeString builds a text argument for
 * ReflectionCache.load. The static block must fill the table, key and flags before either helper
 * runs.
 */
package com.assaabloy.mobilekeys.api.internal.retry;

import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.obfuscation.decoder.CharCursor;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ProviderChain implements CredentialSource {
    /**
     * Source bytes read by decodeString, set together with stringSeed by initStringBytes.
     */
    private static byte[] stringBytes = null;
    private static int stringSeed = 0;
    /**
     * Bookkeeping counters, each kept in 0..127 by the modulo 128 applied on every update; only
     * the parity in select affects control flow.
     */
    private static int decodeCounter;
    private static int decodeCounterBase;
    private static int selectCounter;
    private static int selectCounterBase;
    /**
     * Lookup table indexed by decode; decode works on a remapped copy and leaves this array
     * unchanged.
     */
    private static char[] charTable;
    private static int charKey;
    /**
     * Pick which input decode reads first; with both true, the byte path runs and returns before
     * the char path is reached.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * Non-empty by construction and queried in iteration order by select.
     */
    private final List<CredentialSource> sources;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up in select.
     */
    public ProviderChain(List<CredentialSource> list) {
        if (!list.isEmpty()) {
            this.sources = list;
            return;
        }
        // Process.getThreadPriority returns a nice value in -20..19, so adding 20 gives 0..39 and
        // shifting right by 6 gives 0, which makes offset 127 for every priority.
        int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127;
        Object[] result = new Object[1];
        decode(offset, null, null,
                "",
                result);
        // decode reports only through result[0]; a failure inside it propagates from this call, so
        // the IllegalStateException is never reached in that case.
        String message = ((String) result[0]).intern();
        throw new IllegalStateException(message);
    }

    /**
     * Returns the result of the first source whose answer has shouldTryNext false, or the last
     * source's answer if all of them defer.
     */
    @Override // com.assaabloy.mobilekeys.api.internal.retry.CredentialSource
    public final FieldsToStringAppender select() {
        // With selectCounterBase at its initial 1, counter is 58 and parity 0, so the second
        // branch sets up the iterator.
        int counter = selectCounterBase + 57;
        selectCounter = counter % 128;
        int parity = counter % 2;
        FieldsToStringAppender fieldsToStringAppender = null;
        Iterator<CredentialSource> it;
        if (parity != 0) {
            it = this.sources.iterator();
            // always throws ArithmeticException on this path
            int trap = 87 / 0;
        } else {
            it = this.sources.iterator();
        }
        // The loop stops at the first conclusive answer or after the last source; it returns null
        // only if the list is empty when iterated.
        while (true) {
            if (!it.hasNext()) {
                break;
            } else {
                selectCounter = (selectCounterBase + 85) % 128;
                fieldsToStringAppender = it.next().select();
                if (!fieldsToStringAppender.shouldTryNext()) {
                    break;
                }
            }
        }
        // Updates the counter only and leaves the returned value unchanged.
        selectCounter = (selectCounterBase + 123) % 128;
        return fieldsToStringAppender;
    }

    // Decodes an obfuscated string into result[0] through the character table.
    private static void decode(int offset, int[] codes, String chars, String bytes, Object[] result) {
        // Any Throwable, checked or not, ends in the outer catch and leaves through rethrow
        // unwrapped, so callers see the original exception type.
        try {
            Object input = bytes;
            if (bytes != null) {
                decodeCounter = (decodeCounterBase + 27) % 128;
                // ISO-8859-1 maps each char 0..255 to one byte, so the byte array has the same
                // length as the string.
                input = bytes.getBytes("ISO-8859-1");
                decodeCounter = (decodeCounterBase + 17) % 128;
            }
            byte[] byteInput = (byte[]) input;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            CharCursor charCursor = new CharCursor();
            char[] table = ProviderChain.charTable;
            Throwable failure;
            // Every reflective failure breaks out of this block with failure set, skipping the
            // decoding loops and reaching the rethrow code below.
            decoding: {
                // Each table char is passed as an int through a cached or newly loaded static
                // method, and the Character it returns fills the same slot of a new array.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Object method = ReflectionCache.lookup(260993053);
                            if (method == null) {
                                int first = (android.os.Process.myPid() >> 22) + 886;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ReflectionCache.load(first,
                                        (char) (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1),
                                        17 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), -181679155, false, "",
                                        new Class[]{int.class});
                            }
                            // Method.invoke with a null receiver requires the loaded method to be
                            // static; a failure inside it arrives wrapped in
                            // InvocationTargetException.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        mapped[index] = charValue;
                    }
                    // From here on, table refers to the remapped copy; with a null table, the raw
                    // value would be indexed directly.
                    table = mapped;
                }
                // The shift subtracted from every decoded char comes from one static call on
                // charKey, made before any input is read.
                int key = ProviderChain.charKey;
                int shift;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.lookup(-541326406);
                    if (method == null) {
                        int first = Gravity.getAbsoluteGravity(0, 0) + 2055;
                        char second = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int third = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        // Each numeric argument comes from a platform call on constant input, and
                        // the text argument comes from decodeString.
                        method = ReflectionCache.load(first, second, third, 622442602, false,
                                decodeString(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                // Output length equals the input length; the loop has no exit other than the
                // cursor index reaching the limit.
                if (ProviderChain.useByteInput) {
                    char[] decoded = new char[charCursor.limit = byteInput.length];
                    charCursor.index = 0;
                    while (true) {
                        int position = charCursor.index;
                        int limit = charCursor.limit;
                        if (position >= limit) {
                            result[0] = new String(decoded);
                            return;
                        }
                        limit--;
                        // Reading at limit - 1 - position reverses the input: for three bytes,
                        // position 0 reads element 2 and position 2 reads element 0. The byte
                        // value plus offset selects the table slot.
                        decoded[position] = (char) (table[byteInput[limit - position] + offset] - shift);
                        // Nothing in this loop increments charCursor.index, so progress depends on
                        // the invoked method, which receives the cursor as both arguments.
                        try {
                            Object[] args = new Object[2];
                            args[1] = charCursor;
                            args[0] = charCursor;
                            Object method = ReflectionCache.lookup(-1819948553);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int first = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1315;
                                char second = (char) (AndroidCharacter.getMirror('0') - 48);
                                int third = 19 - KeyEvent.getDeadChar(0, 0);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectionCache.load(first, second, third, 1763734055, false,
                                        decodeString(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                }
                // Reached only when useByteInput is false; it mirrors the byte path, but subtracts
                // offset from each char value instead of adding it.
                if (ProviderChain.useCharInput) {
                    char[] decoded = new char[charCursor.limit = charInput.length];
                    charCursor.index = 0;
                    while (true) {
                        int position = charCursor.index;
                        int limit = charCursor.limit;
                        if (position >= limit) {
                            result[0] = new String(decoded);
                            return;
                        }
                        decodeCounterBase = (decodeCounter + 119) % 128;
                        limit--;
                        decoded[position] = (char) (table[charInput[limit - position] - offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = charCursor;
                            args[0] = charCursor;
                            Object method = ReflectionCache.lookup(-1819948553);
                            if (method == null) {
                                int first = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1316;
                                char second = (char) View.MeasureSpec.getSize(0);
                                int third = MotionEvent.axisFromString("") + 20;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectionCache.load(first, second, third, 1763734055, false,
                                        decodeString(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                }
                // Fallback for int codes, reached only when both flags are false; here the cursor
                // is advanced inline rather than through a reflective call.
                char[] decoded = new char[charCursor.limit = codes.length];
                charCursor.index = 0;
                while (true) {
                    int position = charCursor.index;
                    int limit = charCursor.limit;
                    if (position >= limit) {
                        break;
                    }
                    decodeCounterBase = (decodeCounter + 65) % 128;
                    limit--;
                    decoded[position] = (char) (table[codes[limit - position] - offset] - shift);
                    // Storing the incremented position back into the cursor is what lets the loop
                    // condition terminate.
                    position++;
                    charCursor.index = position;
                }
                result[0] = new String(decoded);
                return;
            }
            // Rethrows the wrapped cause when there is one, so an InvocationTargetException
            // surfaces as the exception thrown by the invoked method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow throws by itself, so the throw statement never completes; it only satisfies
            // the compiler's check that the method ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Produces 1 - 4 * count bytes starting from 122 - 52 * base and adds one source byte per
     * further position. The callers pass count 0, giving a single byte; the loop then returns on
     * its first pass without reading source.
     */
    private static String decodeString(short seed, int count, byte base) {
        int value = 122 - base * 52;
        int position = seed * 3 + 4;
        byte[] source = stringBytes;
        int scaled = count * 4;
        // The array needs one more slot than the last index, last being -4 * count.
        byte[] output = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (source == null) {
            int next = position;
            next++;
            index = 0;
            value = position + value;
            position = next;
        } else {
            index = 0;
        }
        // The first value is written before the end check, so the output always holds at least one
        // byte.
        while (true) {
            output[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor makes each char from the hibyte in
                // the upper 8 bits and the byte in the lower 8 bits, so hibyte 0 yields chars
                // 0..255.
                return new String(output, 0);
            }
            index++;
            byte step = source[position];
            position++;
            value = step + value;
        }
    }

    /**
     * Runs from the static block, so stringBytes is assigned before any decodeString call.
     */
    public static void initStringBytes() {
        stringBytes = new byte[]{};
        stringSeed = 246;
    }

    /**
     * The unchecked cast to T is erased at runtime, which lets any Throwable, checked ones
     * included, be thrown from methods that do not declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Sets the fields that decode and decodeString read, before any constructor or static
        // helper of this class can use them.
        initStringBytes();
        decodeCounter = 0;
        decodeCounterBase = 1;
        selectCounter = 0;
        selectCounterBase = 1;
        charTable = new char[]{};
        charKey = 1357866462;
        useCharInput = true;
        useByteInput = true;
    }
}
