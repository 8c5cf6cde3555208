/*
 * Builds byte sequences in DER-style tag-length-value form by chaining write calls that append to
 * a per-instance ByteArrayOutputStream; writeTlv writes the tag bytes, then a length from
 * writeLength, then the value. Private static helpers rebuild strings from encoded char data
 * (decryptChars) and int-packed blocks (decryptInto), calling methods that ReflectionCache looks
 * up by numeric id and resolves on a miss. loadMethodHandles uses those strings as class, method
 * and field names: it reads data through the given Context, compares parsed values against two
 * expected objects and returns a four-slot array whose int state differs by outcome. Static
 * counters are advanced modulo 128 on every call and shared by all instances; their parity picks
 * between branches.
 */
package com.assaabloy.seos.access.internal.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.runtime.cipher.CharCursor;
import com.runtime.cipher.CipherState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class FluentOutputStream {

    /**
     * Byte table walked by decodeString, which adds each entry to a running value to produce
     * successive output bytes; assigned by initDecodeTable, which the static initializer calls
     * before any other static code can run.
     */
    private static byte[] decodeKey = null;
    private static int decodeSeed = 0;
    private static final int BITS_IN_BYTE = 8;
    /**
     * High bit set on the first length byte to mark the long form, where the low bits give how
     * many length bytes follow; writeLength sets it with (count | 128), which has the same value.
     */
    private static final int DER_LENGTH_BYTE_ENCODING = 0x80;
    /**
     * Largest length the short form can hold in a single byte; anything above it needs the long
     * form.
     */
    private static final int ONE_BYTE_MAX_LENGTH = 0x7F;
    // Counters that drive the opaque branch predicates
    private static int phaseA;
    private static int phaseB;
    /**
     * cursorA and cursorB are read and rewritten by the instance methods, while phaseA and phaseB
     * are used by decryptChars and decryptInto. Each update takes a sum modulo 128, so values
     * built from non-negative sums stay in 0..127. Being static, they are shared by every instance
     * and thread.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * Source of round keys for decryptInto; each entry is passed through a reflective int-to-int
     * method before use, and the rounds index keys up to position 17.
     */
    private static int[] keyTable;
    /**
     * keyLong, keyInt and keyChar are each XORed with the same 64-bit constant inside
     * decryptChars; the three results combine into one fixed mask that is applied to every output
     * character.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    /**
     * Holds every byte written by this instance, in call order; size reports its current count and
     * toByteArray snapshots it.
     */
    private ByteArrayOutputStream output = new ByteArrayOutputStream();

    static {
        // Runs first so decodeKey is in place before any later code in this class can reach
        // decodeString.
        initDecodeTable();
        // Start the four branch counters at fixed values so the parity sequence is the same in
        // every process.
        phaseA = 0;
        phaseB = 1;
        cursorA = 0;
        cursorB = 1;
        keyTable = new int[]{};
        keyLong = -2053564941477159612L;
        keyInt = -468787900;
        keyChar = '\u324c';
    }

    /**
     * Appends the array to output and returns this, so writes chain. Trace: with cursorA at 0,
     * step is 31 (odd), so the offset-0 write runs and cursorB becomes 31; nextStep is 31 + 125 =
     * 156, cursorA becomes 28, and the even parity selects case 23, which returns this.
     */
    public FluentOutputStream write(byte[] value) {
        int step = cursorA + 31;
        cursorB = step % 128;
        if (step % 2 == 0) {
            output.write(value, 1, value.length);
        } else {
            output.write(value, 0, value.length);
        }
        int nextStep = cursorB + 125;
        cursorA = nextStep % 128;
        // Even nextStep maps to label 23, the branch that returns the builder.
        switch (nextStep % 2 == 0 ? 23 : '2') {
            case 23:
                return this;
            default:
                int trap = 36 / 0;
                return this;
        }
    }

    /**
     * Appends one byte. ByteArrayOutputStream.write(int) keeps only the low 8 bits of the
     * sign-extended value, so -1 is stored as 0xFF. Trace: cursorB at 31 gives step 104 (even), so
     * the else branch writes the byte and cursorA becomes 104; nextStep 109 is odd, so the method
     * returns this.
     */
    public FluentOutputStream write(byte value) {
        FluentOutputStream fluentOutputStream;
        int step = cursorB + 73;
        cursorA = step % 128;
        if (step % 2 != 0) {
            fluentOutputStream = this;
            output.write(value);
            int i = 73 / 0;
        } else {
            output.write(value);
            fluentOutputStream = this;
        }
        int nextStep = cursorA + 5;
        cursorB = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return fluentOutputStream;
    }

    /**
     * Writes a TLV with an int tag. The tag becomes a byte array through ByteUtils.intToByteArray
     * and then ByteUtils.trimLeadingZeros, and that result goes to the byte-array overload, which
     * does the actual writing.
     */
    public FluentOutputStream writeTlv(int tag, byte[] value) {
        // Advances cursorB from cursorA before the delegation moves the counters again.
        cursorB = (cursorA + 51) % 128;
        FluentOutputStream writeTlv = writeTlv(ByteUtils.trimLeadingZeros(ByteUtils.intToByteArray(tag)), value);
        int step = cursorB + 33;
        cursorA = step % 128;
        // Even step reaches the default branch, which returns the delegated result, which is this
        // builder.
        switch (step % 2 == 0 ? 25 : '=') {
            case '=':
                throw null;
            default:
                return writeTlv;
        }
    }

    /**
     * Writes the tag bytes unchanged, then writeLength(value.length), then the value bytes. For
     * tag {0x5C} and a 3-byte value the output grows by 5C 03 v0 v1 v2; for a 200-byte value the
     * length part becomes 81 C8, since 200 exceeds 127.
     */
    public FluentOutputStream writeTlv(byte[] tag, byte[] value) {
        FluentOutputStream result;
        int step = cursorB + 63;
        cursorA = step % 128;
        // Parity is taken from the counter before write(tag) runs, because that call rewrites
        // cursorA and cursorB.
        int parity = step % 2;
        FluentOutputStream tagged = write(tag);
        // A null value fails here, after the tag bytes are already in output, so a partial TLV
        // stays in the buffer.
        int length = value.length;
        switch (parity != 0 ? 'D' : 17) {
            case 'D':
                tagged.writeLength(length).write(value);
                throw null;
            default:
                // Each call in the chain returns the same builder, so result is this with tag,
                // length and value appended in that order.
                result = tagged.writeLength(length).write(value);
                break;
        }
        int nextStep = cursorB + 53;
        cursorA = nextStep % 128;
        switch (nextStep % 2 != 0 ? 29 : 25) {
            case 29:
                throw null;
            default:
                return result;
        }
    }

    /**
     * Minimum width 0 asks for the shortest encoding: one byte for small lengths, the long form
     * otherwise.
     */
    public FluentOutputStream writeLength(int length) {
        int step = cursorA + 101;
        cursorB = step % 128;
        writeLength(length, 0);
        return this;
    }

    /**
     * Encodes a length in DER style. The short form is one byte holding the length. The long form
     * is a lead byte (0x80 | n) followed by n big-endian bytes, and n is at least
     * minLengthNumBytes.
     */
    public FluentOutputStream writeLength(int length, int minLengthNumBytes) {
        int counter = cursorB;
        int step = counter + 5;
        cursorA = step % 128;
        // The short form needs the length to fit the threshold and no minimum byte count to be
        // requested; otherwise control falls through to the long form.
        if (step % 2 != 0 ? length <= 82 : length <= 127) {
            counter += 67;
            cursorA = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            // A positive minLengthNumBytes forces the long form even for a small length, so
            // callers can get fixed-width length fields.
            if (minLengthNumBytes <= 0) {
                write((byte) length);
                return this;
            }
        }
        // Starting from length >>> 8 means the loop below already counts one byte before testing
        // whether more are needed.
        int len = length >>> 8;
        int encodedLengthNumBytes;
        // Counts the long-form bytes. Each pass shifts len right one byte until nothing is left
        // and the minimum is met. Trace for 300 with minimum 0: len = 1, so n goes to 2 and len
        // becomes 0; the test then fails, leaving n = 2. Unsigned shifting makes the loop end for
        // any int.
        for (encodedLengthNumBytes = 1; len != 0 || encodedLengthNumBytes < minLengthNumBytes; encodedLengthNumBytes++, len >>>= 8) {
            // counts the bytes the length needs
        }
        // Lead byte: the byte count with the long-form flag, e.g. 0x82 when two length bytes
        // follow.
        write((byte) (encodedLengthNumBytes | 128));
        // Subtraction binds tighter than the shift, so this is (n - 1) * 8, the bit offset of the
        // most significant length byte: 8 when n is 2.
        int lengthBit = encodedLengthNumBytes - 1 << 3;
        cursorB = (cursorA + 81) % 128;
        // Emits the length bytes most significant first; the byte cast keeps the low 8 bits of
        // each shifted value. For 300: 300 >> 8 = 0x01, then 300 >> 0 = 0x2C, giving 82 01 2C in
        // all. For length 5 with a minimum of 2 the output is 82 00 05.
        while (lengthBit >= 0) {
            write((byte) (length >> lengthBit));
            lengthBit -= 8;
            cursorA = (cursorB + 7) % 128;
        }
        return this;
    }

    /**
     * Returns how many bytes have been written so far, including partial TLVs.
     */
    public int size() {
        int step = (cursorB + 45) % 128;
        cursorA = step;
        switch (step % 2 != 0 ? 'V' : 'a') {
            case 'a':
                return this.output.size();
            case 'V':
                throw null;
            default:
                return this.output.size();
        }
    }

    /**
     * ByteArrayOutputStream.toByteArray returns a newly allocated array, so later writes do not
     * change a result already handed out.
     */
    public byte[] toByteArray() {
        cursorA = (cursorB + 55) % 128;
        byte[] byteArray = this.output.toByteArray();
        int step = cursorB + 43;
        cursorA = step % 128;
        switch (step % 2 != 0 ? '-' : '1') {
            case '1':
                return byteArray;
            case '-':
                throw null;
            default:
                return byteArray;
        }
    }

    // Decodes a string from the given char data and stores it in keyAuth[0]
    private static void decryptChars(String condition, char error, String cipher, String text, int i, Object[] keyAuth) {
        // Every throwable, checked or not, ends in rethrow, so reflective failures leave the
        // method without a throws clause.
        try {
            int counter = phaseB;
            phaseA = (counter + 53) % 128;
            char[] textChars;
            // A null argument leaves its char array null; later steps read all three arrays.
            if (text != null) {
                counter += 29;
                phaseA = counter % 128;
                if (counter % 2 != 0) {
                    text.toCharArray();
                    throw null;
                }
                textChars = text.toCharArray();
            } else {
                textChars = null;
            }
            char[] cipherChars;
            if (cipher != null) {
                // phaseA and phaseB advance on each branch taken, so the counter state after this
                // method depends on which inputs were non-null.
                phaseA = (phaseB + 7) % 128;
                cipherChars = cipher.toCharArray();
                phaseB = (phaseA + 109) % 128;
            } else {
                cipherChars = null;
            }
            char[] conditionChars;
            if (condition != null) {
                int step = phaseA + 17;
                phaseB = step % 128;
                if (step % 2 == 0) {
                    conditionChars = condition.toCharArray();
                    int trap = 79 / 0;
                } else {
                    conditionChars = condition.toCharArray();
                }
            } else {
                conditionChars = null;
            }
            // The cursor carries the loop index and a value field into the reflective helpers.
            // cursor.value is never assigned in this method, yet it is read after the calls that
            // receive the cursor.
            CharCursor cursor = new CharCursor();
            int length = conditionChars.length;
            char[] chars = new char[length];
            int textLength = textChars.length;
            char[] dst = new char[textLength];
            // Working copies: the per-call tweaks and the per-character updates below change chars
            // and dst, never the caller's strings.
            System.arraycopy(conditionChars, 0, chars, 0, length);
            System.arraycopy(textChars, 0, dst, 0, textLength);
            // The error char and the int i perturb the key material per call. This needs at least
            // one condition char and at least three text chars.
            chars[0] ^= error;
            dst[2] += (char) i;
            int cipherLength = cipherChars.length;
            char[] output = new char[cipherLength];
            cursor.index = 0;
            // One output char is produced per cipher char; keeping the index in the cursor lets
            // the helpers see the position being decoded.
            while (cursor.index < cipherLength) {
                Throwable failure;
                // Any failure in the reflective calls breaks out of this block with failure set;
                // the code after the block unwraps and rethrows it.
                round: {
                    int keyIndex;
                    int charIndex;
                    try {
                        Object[] args = {cursor};
                        // ReflectionCache.lookup returns a cached Method for the id, or null. On
                        // null, resolve builds it from arguments computed by Android framework
                        // calls on constant inputs and a name rebuilt by decodeString.
                        Object method = ReflectionCache.lookup(873914129);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int id = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 2173;
                            char tag = (char) KeyEvent.keyCodeFromString("");
                            float maxVolume = AudioTrack.getMaxVolume();
                            int span = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            byte keyLength = (byte) decodeKey.length;
                            method = ReflectionCache.resolve(id, tag, span, -827104063, false,
                                    decodeString((byte) 0, keyLength, (byte) (keyLength - 4)), new Class[]{Object.class});
                        }
                        // The first helper maps the cursor to keyIndex, which picks the dst slot
                        // read below.
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] nextArgs = {cursor};
                        Object nextMethod = ReflectionCache.lookup(-1039370225);
                        if (nextMethod == null) {
                            int id = 1335 - (ViewConfiguration.getScrollBarSize() >> 8);
                            char tag = (char) (android.os.Process.getGidForName("") + 13447);
                            int span = 19 - (ViewConfiguration.getScrollBarSize() >> 8);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            nextMethod = ReflectionCache.resolve(id, tag, span, 950649823, false,
                                    decodeString(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class});
                        }
                        // The second helper yields charIndex, which picks the chars and dst slots
                        // updated at the end of this pass.
                        charIndex = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break round;
                    }
                    // cursor.index % 4 cycles through the first four slots of chars; the char is
                    // widened to int and scaled before being passed on.
                    int scaled = chars[cursor.index % 4] * 32718;
                    char keyed = dst[keyIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyed;
                        args[1] = scaled;
                        args[0] = cursor;
                        Object method = ReflectionCache.lookup(-1601527265);
                        if (method == null) {
                            int id = (ViewConfiguration.getLongPressTimeout() >> 16) + 1949;
                            char tag = (char) (TextUtils.lastIndexOf("", '0', 0) + 48517);
                            int span = 20 - Color.alpha(0);
                            byte zero = (byte) 0;
                            byte two = (byte) (zero + 2);
                            String name = decodeString(zero, two, (byte) (two - 2));
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = ReflectionCache.resolve(id, tag, span, 1513036239, false, name, types);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break round;
                    }
                    // chars[charIndex] is read here, before the pass overwrites it, so this call
                    // sees the previous value.
                    int scaledIndex = chars[charIndex] * 32718;
                    char keyedIndex = dst[keyIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) keyedIndex;
                        args[0] = scaledIndex;
                        Object method = ReflectionCache.lookup(-1818741584);
                        if (method == null) {
                            int id = -16775649 - Color.rgb(0, 0, 0);
                            char tag = (char) (57245 - (android.os.Process.myTid() >> 22));
                            int span = 27 - View.MeasureSpec.getMode(0);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            String name = decodeString(zero, one, (byte) (one - 1));
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = ReflectionCache.resolve(id, tag, span, 1765642080, false, name, types);
                        }
                        // The fourth helper's Character result becomes the new dst entry at
                        // charIndex.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break round;
                    }
                    // Both arrays are updated in place, so each pass changes the key material for
                    // every later pass; reordering these writes changes the output.
                    dst[charIndex] = mixed;
                    char current = chars[charIndex] = cursor.value;
                    int index = cursor.index;
                    // The output char is cursor.value XOR the cipher char XOR the fixed mask from
                    // keyLong, keyInt and keyChar. The three parts widen to long before the final
                    // cast keeps the low 16 bits.
                    output[index] = (char) (int) (current ^ cipherChars[index] ^ (keyLong ^ 0xe3804590e40edd44L)
                            ^ (int) (keyInt ^ 0xe3804590e40edd44L)
                            ^ (char) (int) (keyChar ^ 0xe3804590e40edd44L));
                    cursor.index = index + 1;
                    continue;
                }
                // Reflective calls wrap helper exceptions in InvocationTargetException; throwing
                // the cause lets the caller see the helper's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // keyAuth is a one-element out-parameter; callers read the decoded string from slot 0.
            keyAuth[0] = new String(output);
        } catch (Throwable thrown) {
            // The declared return of rethrow lets this read as a throw statement; rethrow itself
            // never returns.
            throw rethrow(thrown);
        }
    }

    // Decodes a string from int-packed blocks with a 16-round Feistel network and stores it in keyAuth[0]
    private static void decryptInto(int[] blocks, int size, Object[] keyAuth) {
        // Like decryptChars, every throwable leaves through rethrow as an unchecked throw.
        try {
            // Holds left, right and index for the block loop; the same object goes to the
            // reflective round and step helpers, which read and change it.
            CipherState modifier = new CipherState();
            char[] bytes = new char[4];
            // Two chars per input int, since each int is split into a high and a low 16-bit half.
            char[] hexChars = new char[blocks.length * 2];
            int[] table = keyTable;
            Throwable failure;
            decode: {
                // Each keyTable entry is mapped through the reflective int-to-int method with id
                // 1195423100; the results go into a new array, so keyTable itself is never
                // modified.
                if (table != null) {
                    int tableLength = table.length;
                    int[] decoded = new int[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int step = phaseB + 5;
                        phaseA = step % 128;
                        // Both branches use the same lookup id and argument types and store the
                        // result at the same index; only the arguments handed to resolve on a
                        // cache miss differ.
                        if (step % 2 != 0) {
                            int entry = table[index];
                            int value;
                            try {
                                Object[] args = {entry};
                                Object method = ReflectionCache.lookup(1195423100);
                                if (method == null) {
                                    int id = TextUtils.lastIndexOf("", '0', 0) + 1169;
                                    char tag = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 30809);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int span = 18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    byte zero = (byte) 0;
                                    byte three = (byte) (zero + 3);
                                    method = ReflectionCache.resolve(id, tag, span, -1109061972, false,
                                            decodeString(zero, three, (byte) (three - 3)), new Class[]{int.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            decoded[index] = value;
                            continue;
                        }
                        int entry = table[index];
                        int value;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.lookup(1195423100);
                            if (method == null) {
                                int id = 1168 - Drawable.resolveOpacity(0, 0);
                                char tag = (char) (View.combineMeasuredStates(0, 0) + 30809);
                                int span = TextUtils.indexOf("", '0', 0) + 19;
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                method = ReflectionCache.resolve(id, tag, span, -1109061972, false,
                                        decodeString(zero, three, (byte) (three - 3)), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        decoded[index] = value;
                        index++;
                    }
                    // From here on, table refers to the transformed copy; only its length is used
                    // below, to size keys.
                    table = decoded;
                }
                int length = table.length;
                int[] keys = new int[length];
                // keyTable is transformed a second time, independently, and this copy supplies the
                // key values copied into keys.
                int[] source = keyTable;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] decodedSource = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int entry = source[index];
                        int value;
                        try {
                            Object[] args = {entry};
                            Object method = ReflectionCache.lookup(1195423100);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int id = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1167;
                                char tag = (char) (30857 - AndroidCharacter.getMirror('0'));
                                int span = 18 - ExpandableListView.getPackedPositionType(0L);
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                method = ReflectionCache.resolve(id, tag, span, -1109061972, false,
                                        decodeString(zero, three, (byte) (three - 3)), new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        decodedSource[index] = value;
                    }
                    phaseB = (phaseA + 37) % 128;
                    source = decodedSource;
                }
                // keys gets length entries from the transformed source; the rounds and final
                // whitening read keys[0] through keys[17].
                System.arraycopy(source, 0, keys, 0, length);
                modifier.index = 0;
                while (true) {
                    int position = modifier.index;
                    // Each pass consumes blocks[position] and blocks[position + 1] as one 64-bit
                    // block, so each pass needs a following int.
                    if (position < blocks.length) {
                        phaseB = (phaseA + 53) % 128;
                        int word = blocks[position];
                        char firstHigh = bytes[0] = (char) (word >> 16);
                        char firstLow = bytes[1] = (char) word;
                        char secondHigh = bytes[2] = (char) (blocks[position + 1] >> 16);
                        position++;
                        char secondLow = bytes[3] = (char) blocks[position];
                        // Rejoining the halves gives back the original int, because char is
                        // unsigned: 0x12345678 splits into 0x1234 and 0x5678, and 0x12340000 +
                        // 0x5678 is 0x12345678 again.
                        modifier.left = (firstHigh << 16) + firstLow;
                        modifier.right = (secondHigh << 16) + secondLow;
                        // Reversing keys here and again after the block makes the rounds use the
                        // keys in the opposite order; the second reverse restores the order for
                        // the next block.
                        CipherState.reverse(keys);
                        int round = 0;
                        while (round < 16) {
                            // The left half is XORed with the round key and mixed, and the mixed
                            // value goes to the round helper with the state object; the helper's
                            // int result becomes the new right half while the old right half moves
                            // left.
                            int mixed = CipherState.mix(modifier.left ^= keys[round]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = modifier;
                                args[2] = modifier;
                                args[1] = mixed;
                                args[0] = modifier;
                                Object method = ReflectionCache.lookup(1608059311);
                                if (method == null) {
                                    int id = (ViewConfiguration.getScrollBarSize() >> 8) + 1909;
                                    char tag = (char) (Color.blue(0) + 5393);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int span = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19;
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(id, tag, span, -1518554497, false,
                                            decodeString(zero, (byte) (zero | 7), zero),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            modifier.left = modifier.right;
                            modifier.right = value;
                            round++;
                            phaseB = (phaseA + 83) % 128;
                        }
                        // Undoes the swap left by the last round, then whitens the halves with
                        // keys[16] and keys[17].
                        int left = modifier.left;
                        int right = modifier.left = modifier.right;
                        modifier.right = left;
                        int newRight = left ^ keys[16];
                        modifier.right = newRight;
                        int newLeft = right ^ keys[17];
                        modifier.left = newLeft;
                        // Unsigned shifts keep each high half free of sign bits before narrowing
                        // to char.
                        bytes[0] = (char) (newLeft >>> 16);
                        bytes[1] = (char) newLeft;
                        bytes[2] = (char) (newRight >>> 16);
                        bytes[3] = (char) newRight;
                        CipherState.reverse(keys);
                        int offset = modifier.index;
                        // Four chars are written at index * 2; the step helper below, not this
                        // method, changes modifier.index between passes.
                        hexChars[offset * 2] = bytes[0];
                        hexChars[offset * 2 + 1] = bytes[1];
                        hexChars[offset * 2 + 2] = bytes[2];
                        hexChars[offset * 2 + 3] = bytes[3];
                        // The step helper gets the state object in both argument slots; its return
                        // is ignored, and the loop continues with whatever index it leaves behind.
                        try {
                            Object[] args = new Object[2];
                            args[1] = modifier;
                            args[0] = modifier;
                            Object method = ReflectionCache.lookup(1250143397);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int id = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                        + 1667;
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char tag = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                                int span = View.getDefaultSize(0, 0) + 28;
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(id, tag, span, -1339680907, false,
                                        decodeString(zero, (byte) (zero | 8), zero), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                    }
                    // Only the first size chars form the result, so size must not exceed
                    // hexChars.length.
                    keyAuth[0] = new String(hexChars, 0, size);
                    return;
                }
            }
            // As in decryptChars, a wrapped cause is thrown in preference to the reflection
            // wrapper.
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
     * Public and resetting, so a later call replaces the table that decodeString reads for every
     * name built afterwards.
     */
    public static void initDecodeTable() {
        decodeKey = new byte[]{};
        decodeSeed = 177;
    }

    // Rebuilds a string from the decode table
    private static String decodeString(int offset, short base, int count) {
        // Each output byte is a running sum: the first is base + 112, and each later byte adds the
        // next table entry starting at index offset * 2 + 4. The output holds count * 2 + 1 bytes,
        // reading count * 2 table entries.
        int position = offset * 2 + 4;
        int value = base + 112;
        int length = count * 2 + 1;
        byte[] table = decodeKey;
        byte[] bytes = new byte[length];
        int written;
        if (table == null) {
            written = 0;
            value = length + value;
            position++;
        } else {
            written = 0;
        }
        while (true) {
            // The byte cast keeps the low 8 bits, so the running int may overflow that range
            // without affecting the rule.
            bytes[written] = (byte) value;
            if (++written == length) {
                // This String constructor uses 0 as the high byte of every char, so each byte
                // becomes one char in 0..255.
                return new String(bytes, 0);
            }
            value += table[position];
            position++;
        }
    }

    // Builds a four-slot state array; its contents depend on whether a value read through the
    // context matches one of two expected objects
    public static Object[] loadMethodHandles(Context context, int userId, int fnHandle) {
        // Without a context no reflection happens; the state comes from userId and fnHandle alone,
        // and slots 1 and 3 both hold userId.
        if (context == null) {
            // Result layout shared by all return paths: slot 0 a one-int state, slot 1 userId,
            // slot 2 null, slot 3 a one-int value that is userId or a variant of it.
            Object[] result = new Object[4];
            int[] state = (int[]) (result[0] = new int[1]);
            int[] userSlot = (int[]) (result[1] = new int[1]);
            int[] lastSlot = (int[]) (result[3] = new int[1]);
            userSlot[0] = userId;
            lastSlot[0] = userId;
            result[2] = null;
            int notUser = ~userId;
            int seed = (~(0xe3d5fac6 | notUser) | 0x1fefdbc7) * 398 + ((~(0xe3d5fac6 | userId) | 0x1fefdbc7) * 398 - 770050461);
            int seedScaled = seed * -1975;
            // -(-x) equals x, so this is fnHandle * 989 with ordinary int wraparound.
            int handleScaled = -(-(fnHandle * 989));
            // (a ^ b) + ((a & b) << 1) equals a + b, since XOR adds without carries and the
            // shifted AND supplies the carries; sum is seedScaled + handleScaled.
            int sum = (seedScaled ^ handleScaled) + ((seedScaled & handleScaled) << 1);
            int notSeed = ~seed;
            // (x & y | x ^ y) equals x | y, so each ~( ... ) of that shape is a NOR; here it
            // reduces to seed & ~fnHandle.
            int seedHandleNor = ~(notSeed & fnHandle | notSeed ^ fnHandle);
            int userTerm = (userId | seedHandleNor) * 988;
            int notHandle = ~fnHandle;
            int handleSeedNor = ~(notHandle & seed | notHandle ^ seed);
            int seedUserNor = ~(seed & notUser | notUser ^ seed);
            int invertedHandle = ~fnHandle;
            int userHandleNor = ~(userId & invertedHandle | invertedHandle ^ userId);
            int norUnion = userHandleNor & seedHandleNor | seedHandleNor ^ userHandleNor;
            int handleUserNor = ~(fnHandle & notUser | notUser ^ fnHandle);
            int mixed = (norUnion & handleUserNor | norUnion ^ handleUserNor) * 988
                    + (((sum | userTerm) << 1) - (userTerm ^ sum) - ~-(-((seedUserNor & handleSeedNor | handleSeedNor ^ seedUserNor) * -1976)) - 1);
            // The next steps are an xorshift with shifts 13, 17 and 5; ~a & b | ~b & a is a ^ b.
            // For mixed = 1: 1 ^ 0x2000 = 0x2001, the right shift adds nothing, and 0x2001 ^
            // 0x40020 = 0x42021.
            int shiftedLeft = mixed << 13;
            int firstRound = ~mixed & shiftedLeft | ~shiftedLeft & mixed;
            int shiftedRight = firstRound >>> 17;
            int secondRound = (firstRound | shiftedRight) & ~(firstRound & shiftedRight);
            int shiftedFive = secondRound << 5;
            state[0] = ~secondRound & shiftedFive | ~shiftedFive & secondRound;
            return result;
        }
        // Exits: break found goes to the match path that derives a new state; break failed and
        // break fallback both reach the default result after these blocks.
        fallback: {
            failed: {
                int notUser;
                int invertedUser;
                int[] state;
                Object[] result;
                found: {
                    try {
                        // The decoded name picks the component class of a two-slot array that
                        // holds the objects compared against each parsed value.
                        int[] typeData = {};
                        int typeOffset = -TextUtils.indexOf("", "", 0);
                        Object[] typeName = new Object[1];
                        // (t & 0x26) + (t | 0x26) equals t + 0x26, the same carry identity in
                        // another form; the sum is the decoded length.
                        decryptInto(typeData, (typeOffset & 0x26) + (typeOffset | 0x26), typeName);
                        Object[] expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
                        int[] firstData = {};
                        int color = -Color.argb(0, 0, 0, 0);
                        int colorScaled = color * 595;
                        int notColor = ~color;
                        int colorLowNor = ~(notColor & 0x1f | notColor ^ 0x1f);
                        notUser = ~userId;
                        int userLowNor = ~(notUser | 0x1f);
                        int userHighBits = 0xffffffe0 | userId;
                        invertedUser = ~userId;
                        int userMaskNor = ~(0xffffffe0 ^ notUser | ~0x1f & notUser);
                        int colorMaskNor = ~(0xffffffe0 | color);
                        int maskUnion = userMaskNor ^ colorMaskNor | userMaskNor & colorMaskNor;
                        int userColorNor = ~(notUser | color);
                        Object[] firstName = new Object[1];
                        decryptInto(firstData, (~userHighBits | ~(~color | 0x1f) | ~(invertedUser ^ color | invertedUser & color)) * 594
                                + ((colorLowNor ^ userLowNor | userLowNor & colorLowNor) * -1188 + (((colorScaled | 0xffff7043) << 1) - (colorScaled ^ 0xffff7043)))
                                - ~-(-((maskUnion & userColorNor | maskUnion ^ userColorNor) * 594)) - 1, firstName);
                        String firstValue = (String) firstName[0];
                        Object firstEntry;
                        // Each expected entry is built by the public String constructor of a class
                        // named by decryptInto, with a decoded string as its argument.
                        try {
                            Object[] ctorArgs = {firstValue};
                            int[] ctorData = {};
                            int ctorOffset = -TextUtils.indexOf("", "", 0, 0);
                            Object[] ctorName = new Object[1];
                            decryptInto(ctorData, (ctorOffset ^ 0x26) + ((ctorOffset & 0x26) << 1), ctorName);
                            firstEntry = Class.forName((String) ctorName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        } catch (Throwable caught) {
                            // Failures inside constructor calls come wrapped; the cause is
                            // rethrown so the outer catch sees the underlying exception.
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        expected[0] = firstEntry;
                        int[] secondData = {};
                        int measured = View.MeasureSpec.getSize(0);
                        int measuredScaled = measured * 989 - 30597;
                        int measuredLow = measured ^ 0x1f | measured & 0x1f;
                        int measuredUserTerm = (~(0xffffffe0 ^ invertedUser | ~0x1f & invertedUser | measured) | ~(measuredLow ^ userId | measuredLow & userId)) * 988;
                        // ((a | b) << 1) - (a ^ b) is another form of a + b; such sums fix the
                        // size passed to decryptInto.
                        int measuredSum = ((measuredScaled | measuredUserTerm) << 1) - (measuredScaled ^ measuredUserTerm);
                        int measuredMaskTerm = (measured ^ 0xffffffe0 | measured & ~0x1f) * -988;
                        int measuredTotal = (measuredSum & measuredMaskTerm) + (measuredMaskTerm | measuredSum);
                        int measuredNor = ~(~measured | 0xffffffe0);
                        int userHighNot = ~userHighBits;
                        int highUnion = userHighNot & measuredNor | measuredNor ^ userHighNot;
                        int measuredOrUser = measured & notUser | notUser ^ measured;
                        int measuredLowNor = ~(measuredOrUser & 0x1f | measuredOrUser ^ 0x1f);
                        int measuredFinal = -(-((highUnion & measuredLowNor | highUnion ^ measuredLowNor) * 988));
                        Object[] secondName = new Object[1];
                        decryptInto(secondData, ((measuredTotal | measuredFinal) << 1) - (measuredFinal ^ measuredTotal), secondName);
                        String secondValue = (String) secondName[0];
                        Object secondEntry;
                        try {
                            Object[] ctorArgs = {secondValue};
                            int[] ctorData = {};
                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int ctorOffset = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 38;
                            Object[] ctorName = new Object[1];
                            decryptInto(ctorData, ctorOffset, ctorName);
                            secondEntry = Class.forName((String) ctorName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        expected[1] = secondEntry;
                        // contextHelper is the result of a no-argument method called on the
                        // context, resolved by a decoded class and method name.
                        Object contextHelper;
                        try {
                            char tag = (char) TextUtils.indexOf("", "", 0, 0);
                            int tagOffset = -1942777570 - ~View.resolveSize(0, 0);
                            Object[] className = new Object[1];
                            decryptChars("", tag,
                                    "",
                                    "", tagOffset, className);
                            Class<?> type = Class.forName((String) className[0]);
                            int[] methodData = {};
                            int group = ExpandableListView.getPackedPositionGroup(0L);
                            int groupScaled = group * -51 + 901;
                            int groupOrUser = notUser ^ group | notUser & group;
                            int groupNorTerm = -(-(~(groupOrUser ^ 0x11 | groupOrUser & 0x11) * 52));
                            int groupSum = (groupScaled & groupNorTerm) + (groupScaled | groupNorTerm);
                            int userNor = ~(~0x11 & invertedUser | 0xffffffee ^ invertedUser);
                            int groupNor = ~(0xffffffee ^ group | ~0x11 & group);
                            int norTerm = -(-((userNor ^ groupNor | userNor & groupNor | ~(notUser | group)) * -52));
                            int groupTotal = (groupSum ^ norTerm) + ((norTerm & groupSum) << 1);
                            int notGroup = ~group;
                            int groupUserNor = ~(notGroup & invertedUser | notGroup ^ invertedUser);
                            int invertedGroup = ~group;
                            int groupLowNor = ~(invertedGroup & 0x11 | invertedGroup ^ 0x11);
                            int groupFinal = (groupLowNor & groupUserNor | groupUserNor ^ groupLowNor) * 52;
                            Object[] methodName = new Object[1];
                            decryptInto(methodData, ((groupTotal | groupFinal) << 1) - (groupFinal ^ groupTotal), methodName);
                            contextHelper = type.getMethod((String) methodName[0], null).invoke(context, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        // contextName is a second no-argument value read from the context; below
                        // it becomes the first argument of a call on contextHelper.
                        Object contextName;
                        try {
                            char tag = (char) Color.red(0);
                            int tagOffset = -(-MotionEvent.axisFromString(""));
                            Object[] className = new Object[1];
                            decryptChars("", tag,
                                    "",
                                    "", ((tagOffset | 0x8c339120) << 1) - (tagOffset ^ 0x8c339120), className);
                            Class<?> type = Class.forName((String) className[0]);
                            int[] methodData = {};
                            int methodOffset = 13 - ~-TextUtils.indexOf("", "");
                            Object[] methodName = new Object[1];
                            decryptInto(methodData, methodOffset, methodName);
                            contextName = type.getMethod((String) methodName[0], null).invoke(context, null);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        Object details;
                        try {
                            // The call takes a String and an int; contextName fills the first slot
                            // and 64 the second.
                            Object[] callArgs = new Object[2];
                            callArgs[1] = 64;
                            callArgs[0] = contextName;
                            char tag = (char) Gravity.getAbsoluteGravity(0, 0);
                            int tagOffset = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                            Object[] className = new Object[1];
                            decryptChars("", tag,
                                    "",
                                    "", ((tagOffset | 0x577f1a94) << 1) - (tagOffset ^ 0x577f1a94), className);
                            Class<?> type = Class.forName((String) className[0]);
                            int trimmed = -TextUtils.getTrimmedLength("");
                            int methodOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            Object[] methodName = new Object[1];
                            decryptChars("", (char) (((trimmed | 0xe7e0) << 1) - (trimmed ^ 0xe7e0)),
                                    "",
                                    "", methodOffset, methodName);
                            // details is the object whose array field is scanned below, one
                            // element at a time.
                            details = type.getMethod((String) methodName[0], String.class, int.class).invoke(contextHelper, callArgs);
                        } catch (Throwable caught) {
                            Throwable cause = caught.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw caught;
                        }
                        int fling = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                        int flingScaled = fling * 253;
                        int flingSum = (flingScaled ^ 0x5fe6e2) + ((flingScaled & 0x5fe6e2) << 1);
                        int flingNor = ~(~fling | 0xffff9ef5);
                        int userFieldNor = ~(0xffff9ef5 ^ invertedUser | ~0x610a & invertedUser);
                        int flingBits = fling & 0x610a | fling ^ 0x610a;
                        int flingUserNor = ~(flingBits ^ userId | flingBits & userId);
                        int flingTerm = (flingNor ^ userFieldNor | flingNor & userFieldNor | flingUserNor) * -252;
                        int flingPartial = ((flingSum | flingTerm) << 1) - (flingTerm ^ flingSum);
                        int flingBitsTerm = -(-(flingBits * -252));
                        int flingTotal = ((flingPartial | flingBitsTerm) << 1) - (flingPartial ^ flingBitsTerm);
                        int userFieldBits = 0xffff9ef5 ^ invertedUser | ~0x610a & invertedUser;
                        int flingFieldNor = ~(fling & userFieldBits | userFieldBits ^ fling);
                        int flingFinal = -(-((flingFieldNor & flingUserNor | flingFieldNor ^ flingUserNor) * 252));
                        int pidShift = android.os.Process.myPid() >> 22;
                        Object[] detailsClassName = new Object[1];
                        decryptChars("", (char) (((flingTotal | flingFinal) << 1) - (flingFinal ^ flingTotal)),
                                "",
                                "", pidShift, detailsClassName);
                        Class<?> detailsType = Class.forName((String) detailsClassName[0]);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        char fieldTag = (char) (-2 - ~(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                        long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
                        int zoomSign = zoomTimeoutAgain < 0L ? -1 : zoomTimeoutAgain == 0L ? 0 : 1;
                        int notZoom = ~zoomSign;
                        int zoomCopy = ~~zoomSign;
                        int zoomBits = zoomSign | notZoom;
                        int zoomUserNor = ~(zoomBits ^ userId | zoomBits & userId);
                        int zoomPartial = zoomSign * -755 + 755 - ~-(-(~notZoom * 1512)) - 1 - ~-(-((zoomCopy ^ zoomUserNor | zoomCopy & zoomUserNor) * -756)) - 1;
                        int zoomFinal = -(-((zoomBits | invertedUser) * 756));
                        Object[] fieldName = new Object[1];
                        decryptChars("", fieldTag,
                                "", "",
                                (zoomPartial & zoomFinal) + (zoomFinal | zoomPartial), fieldName);
                        // The field is read by a decoded name from details; each element in the
                        // array is checked in turn, and an empty array reaches the default result.
                        Object[] entries = (Object[]) detailsType.getField((String) fieldName[0]).get(details);
                        int length = entries.length;
                        int entryIndex = 0;
                        // Per element: obtain a factory, read bytes from the element, parse them
                        // through the factory, then compare the parsed object's property with each
                        // expected entry.
                        while (entryIndex < length) {
                            Object entry = entries[entryIndex];
                            float minVolume = AudioTrack.getMinVolume();
                            int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                            int volumeScaled = volumeSign * 471;
                            int volumeSum = (volumeScaled ^ 0x39cddd) + ((volumeScaled & 0x39cddd) << 1)
                                    - ~((volumeSign & 0x1f6b | volumeSign ^ 0x1f6b) * -470) - 1;
                            int notVolume = ~volumeSign;
                            int volumeMaskNor = ~(notVolume & ~0x1f6b | notVolume ^ 0xffffe094);
                            int userVolumeNor = ~(~0x1f6b & userId | 0xffffe094 ^ userId);
                            int volumeUnion = userVolumeNor & volumeMaskNor | volumeMaskNor ^ userVolumeNor;
                            int volumeOrUser = notUser ^ volumeSign | notUser & volumeSign;
                            int volumeLowNor = ~(volumeOrUser & 0x1f6b | volumeOrUser ^ 0x1f6b);
                            int volumeTerm = (volumeUnion & volumeLowNor | volumeUnion ^ volumeLowNor) * -470;
                            int volumeTotal = (volumeSum ^ volumeTerm) + ((volumeSum & volumeTerm) << 1);
                            int volumeHighBits = 0xffffe094 | volumeSign;
                            int volumeUserNor = ~(volumeHighBits & userId | volumeHighBits ^ userId);
                            int volumeAllNor = ~(volumeSign | notUser | 0x1f6b);
                            int volumeFinal = (volumeAllNor & volumeUserNor | volumeUserNor ^ volumeAllNor) * 470;
                            // a - ~x - 1 equals a + x, because ~x is -x - 1; many size and tag
                            // expressions here use that shape.
                            int factoryOffset = 1611106818 - ~-(-TextUtils.indexOf("", ""));
                            Object[] factoryArgName = new Object[1];
                            decryptChars("", (char) ((volumeTotal & volumeFinal) + (volumeFinal | volumeTotal)),
                                    "", "", factoryOffset, factoryArgName);
                            String factoryArg = (String) factoryArgName[0];
                            Object factory;
                            try {
                                Object[] factoryArgs = {factoryArg};
                                char factoryTag = (char) TextUtils.getOffsetAfter("", 0);
                                int minFling = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int minFlingScaled = minFling * -464 - -275611939;
                                int notMinFling = ~minFling;
                                int userKeyBits = userId ^ 0x421e31bd | userId & 0x421e31bd;
                                int notUserKeyBits = ~userKeyBits;
                                int minFlingTerm = -(-((notMinFling ^ notUserKeyBits | notUserKeyBits & notMinFling) * -465));
                                int invertedMinFling = ~minFling;
                                int minFlingUserNor = ~(invertedMinFling ^ userId | invertedMinFling & userId);
                                int minFlingSum = (minFlingUserNor & 0x421e31bd | minFlingUserNor ^ 0x421e31bd) * 930
                                        + ((minFlingScaled ^ minFlingTerm) + ((minFlingTerm & minFlingScaled) << 1));
                                int minFlingFinal = (userKeyBits | invertedMinFling) * 465;
                                Object[] factoryClassName = new Object[1];
                                decryptChars("", factoryTag,
                                        "",
                                        "", (minFlingSum & minFlingFinal) + (minFlingFinal | minFlingSum), factoryClassName);
                                Class<?> factoryType = Class.forName((String) factoryClassName[0]);
                                char factoryMethodTag = (char) ExpandableListView.getPackedPositionType(0L);
                                int alpha = -Color.alpha(0);
                                int alphaScaled = alpha * -445 - -1294156684;
                                int notAlpha = ~alpha;
                                int alphaTerm = -(-((~(notAlpha ^ 0xaa74dc7b | notAlpha & 0xaa74dc7b)
                                        | ~(0xaa74dc7b ^ notUser | 0xaa74dc7b & notUser)) * 446));
                                int alphaSum = (alphaScaled & alphaTerm) + (alphaTerm | alphaScaled);
                                int alphaBits = 0xaa74dc7b ^ alpha | alpha & 0xaa74dc7b;
                                int alphaUserTerm = -(-((~(0x558b2384 & notAlpha | notAlpha ^ 0x558b2384) | ~(alphaBits & userId | alphaBits ^ userId)) * 446));
                                Object[] factoryMethodName = new Object[1];
                                decryptChars("", factoryMethodTag,
                                        "",
                                        "",
                                        ~(0xaa74dc7b & notAlpha | notAlpha ^ 0xaa74dc7b) * 446 + ((alphaSum & alphaUserTerm) + (alphaUserTerm | alphaSum)),
                                        factoryMethodName);
                                // The factory comes from a static method (null receiver) taking
                                // one String, called with a decoded argument, inside the loop so
                                // it is fetched again for each element.
                                factory = factoryType.getMethod((String) factoryMethodName[0], String.class).invoke(null, factoryArgs);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            byte[] encoded;
                            try {
                                char encodedTag = (char) (58689 - ~-(-(ViewConfiguration.getTouchSlop() >> 8)));
                                int trimmedLength = TextUtils.getTrimmedLength("");
                                Object[] entryClassName = new Object[1];
                                decryptChars("", encodedTag,
                                        "",
                                        "", trimmedLength, entryClassName);
                                Class<?> entryType = Class.forName((String) entryClassName[0]);
                                char encodedMethodTag = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                int encodedOffset = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                                Object[] encodedMethodName = new Object[1];
                                decryptChars("", encodedMethodTag,
                                        "",
                                        "", ((encodedOffset | 0x27d8f092) << 1) - (encodedOffset ^ 0x27d8f092), encodedMethodName);
                                // A no-argument method on the element returns its bytes; the cast
                                // fails if it returns anything but byte[].
                                encoded = (byte[]) entryType.getMethod((String) encodedMethodName[0], null).invoke(entry, null);
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            // The stream wraps the element's bytes; the parse call receives it
                            // through its InputStream parameter.
                            ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                            int userLowBit;
                            Object parsed;
                            int expectedIndex;
                            try {
                                Object[] parseArgs = {stream};
                                long zoomControls = ViewConfiguration.getZoomControlsTimeout();
                                int zoomNegated = -(zoomControls < 0L ? -1 : zoomControls == 0L ? 0 : 1);
                                int zoomNegatedScaled = zoomNegated * -519;
                                int notZoomNegated = ~zoomNegated;
                                int negatedBits = notZoomNegated ^ 0xfffffffe | notZoomNegated & ~1;
                                int negatedUserNor = ~(negatedBits & notUser | negatedBits ^ notUser);
                                // userLowBit is kept for the match path, where it chooses how slot
                                // 3 is derived.
                                userLowBit = userId & 1;
                                int userBitNor = ~(userId ^ 1 | userLowBit);
                                int negatedSum = ((zoomNegatedScaled | 0x209) << 1) - (zoomNegatedScaled ^ 0x209) - ~-(-((negatedUserNor & userBitNor | negatedUserNor ^ userBitNor) * 520))
                                        - 1;
                                int negatedOrUser = zoomNegated ^ userId | zoomNegated & userId;
                                int negatedTerm = (~(0xfffffffe ^ notUser | ~1 & notUser) | ~negatedOrUser) * -1040;
                                int negatedTotal = ((negatedSum | negatedTerm) << 1) - (negatedSum ^ negatedTerm);
                                int notNegatedUserNor = ~(notZoomNegated & notUser | notZoomNegated ^ notUser);
                                int negatedLowNor = ~(zoomNegated & ~1 | 0xfffffffe ^ zoomNegated);
                                int negatedFinal = (negatedLowNor & notNegatedUserNor | notNegatedUserNor ^ negatedLowNor | ~negatedOrUser) * 520;
                                char parserTag = (char) ((negatedTotal ^ negatedFinal) + ((negatedFinal & negatedTotal) << 1));
                                int repeatDelay = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int repeatScaled = repeatDelay * 399;
                                int repeatSum = (repeatScaled & 0xd0f8593) + (repeatScaled | 0xd0f8593);
                                int notRepeat = ~repeatDelay;
                                int repeatKeyNor = ~(notRepeat ^ 0x421e31bd | notRepeat & 0x421e31bd);
                                int repeatBits = ~(0xbde1ce42 ^ repeatDelay | 0xbde1ce42 & repeatDelay) | repeatKeyNor;
                                int userKeyNor = ~(0xbde1ce42 ^ userId | 0xbde1ce42 & userId);
                                int repeatTerm = -(-((repeatBits ^ userKeyNor | repeatBits & userKeyNor) * 398));
                                int repeatPartial = ((repeatSum | repeatTerm) << 1) - (repeatTerm ^ repeatSum);
                                int repeatKeyTerm = -(-((0x421e31bd & repeatDelay | repeatDelay ^ 0x421e31bd) * -1194));
                                int notUserKeyNor = ~(0xbde1ce42 ^ notUser | 0xbde1ce42 & notUser);
                                int repeatUnion = notUserKeyNor & repeatKeyNor | notUserKeyNor ^ repeatKeyNor;
                                int repeatNor = ~(repeatDelay & 0xbde1ce42 | 0xbde1ce42 ^ repeatDelay);
                                Object[] parserClassName = new Object[1];
                                decryptChars("", parserTag,
                                        "",
                                        "", (repeatNor & repeatUnion | repeatUnion ^ repeatNor) * 398 + ((repeatPartial & repeatKeyTerm) + (repeatKeyTerm | repeatPartial)), parserClassName);
                                Class<?> parserType = Class.forName((String) parserClassName[0]);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int maxSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                int maxScaled = maxSign * 367;
                                int maxSum = (maxScaled ^ 0x259c04) + ((maxScaled & 0x259c04) << 1);
                                int maxBitsTerm = (maxSign | 0x1a3c) * -366;
                                int maxTotal = (~(~0x1a3c & userId | 0xffffe5c3 ^ userId) | maxSign) * -366 + ((maxSum & maxBitsTerm) + (maxBitsTerm | maxSum));
                                int notMax = ~maxSign;
                                int maxLowNor = ~(notMax & 0x1a3c | notMax ^ 0x1a3c);
                                int maxHighBits = maxSign | 0xffffe5c3;
                                int maxUserNor = ~(maxHighBits & userId | maxHighBits ^ userId);
                                int maxFinal = (maxUserNor & maxLowNor | maxLowNor ^ maxUserNor) * 366;
                                float minVolumeAgain = AudioTrack.getMinVolume();
                                int minSign = minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1;
                                int minScaled = minSign * 46;
                                int minSum = ((minScaled | 0xb080ffba) << 1) - (minScaled ^ 0xb080ffba);
                                int notUserMaskNor = ~(0x74b1bd4 & notUser | 0x74b1bd4 ^ notUser);
                                int minUserTerm = -(-((notUserMaskNor & minSign | minSign ^ notUserMaskNor) * -90));
                                int userMaskBitsNor = ~(0x74b1bd4 & userId | 0x74b1bd4 ^ userId);
                                int minMaskNor = ~(minSign ^ 0xf8b4e42b | 0xf8b4e42b & minSign);
                                int minBits = ~(~minSign | userId) | 0x74b1bd4;
                                int minUserNor = ~(minSign & invertedUser | invertedUser ^ minSign);
                                Object[] parserMethodName = new Object[1];
                                decryptChars("", (char) ((maxTotal ^ maxFinal) + ((maxFinal & maxTotal) << 1)),
                                        "",
                                        "",
                                        ((minSum | minUserTerm) << 1) - (minUserTerm ^ minSum) - ~-(-((userMaskBitsNor ^ minMaskNor | userMaskBitsNor & minMaskNor) * -45))
                                        - 1 - ~-(-((minUserNor & minBits | minBits ^ minUserNor) * 45)) - 1, parserMethodName);
                                // The parse method is called with the factory as receiver;
                                // expectedIndex is reset only after parsing succeeds.
                                parsed = parserType.getMethod((String) parserMethodName[0], InputStream.class).invoke(factory, parseArgs);
                                expectedIndex = 0;
                            } catch (Throwable caught) {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            }
                            // Both expected entries are tried against the same parsed object
                            // before moving to the next array element.
                            while (true) {
                                if (expectedIndex >= 2) {
                                    entryIndex++;
                                    break;
                                }
                                Object candidate = expected[expectedIndex];
                                Object property;
                                try {
                                    long uptime = SystemClock.uptimeMillis();
                                    int uptimeSign = uptime < 0L ? -1 : uptime == 0L ? 0 : 1;
                                    int notUptime = ~uptimeSign;
                                    int invertedUptime = ~uptimeSign;
                                    int uptimeCopy = ~invertedUptime;
                                    int uptimeUserNor = ~(invertedUser ^ uptimeSign | invertedUser & uptimeSign);
                                    int green = Color.green(0);
                                    Object[] propertyClassName = new Object[1];
                                    decryptChars("",
                                            (char) ((~(uptimeSign | invertedUptime) | (uptimeCopy ^ uptimeUserNor | uptimeCopy & uptimeUserNor)) * 184 + ((~notUptime | notUptime)
                                            * -368 + (uptimeSign * -183 - 185) - ~-(-((uptimeSign ^ notUser | uptimeSign & notUser) * 184)) - 1)),
                                            "",
                                            "", green, propertyClassName);
                                    Class<?> propertyType = Class.forName((String) propertyClassName[0]);
                                    int[] propertyData = {};
                                    int pressTimeout = ViewConfiguration.getLongPressTimeout() >> 16;
                                    int pressScaled = pressTimeout * 624;
                                    int pressSum = ~(0xffffffe8 ^ pressTimeout | ~0x17 & pressTimeout | userId) * 623
                                            + ((pressScaled ^ 0xffffc81e) + ((pressScaled & ~0x37e1) << 1));
                                    int notPress = ~pressTimeout;
                                    int pressTerm = -(-((~(notPress ^ 0x17 | notPress & 0x17) | invertedUser) * -623));
                                    int pressNor = ~(0xffffffe8 ^ pressTimeout | ~0x17 & pressTimeout);
                                    int userPressNor = ~(0xffffffe8 ^ userId | ~0x17 & userId);
                                    int pressUnion = pressNor ^ userPressNor | userPressNor & pressNor;
                                    int pressUserNor = ~(pressTimeout & userId | pressTimeout ^ userId);
                                    Object[] propertyName = new Object[1];
                                    decryptInto(propertyData, (pressUserNor & pressUnion | pressUnion ^ pressUserNor) * 623 + (((pressSum | pressTerm) << 1) - (pressSum ^ pressTerm)), propertyName);
                                    // The property is read again for each candidate, with parsed
                                    // as receiver, rather than once per element.
                                    property = propertyType.getMethod((String) propertyName[0], null).invoke(parsed, null);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                // equals runs on the expected entry, so its class decides what
                                // counts as a match; the first match ends the whole search.
                                if (candidate.equals(property)) {
                                    result = new Object[4];
                                    state = (int[]) (result[0] = new int[1]);
                                    int[] userSlot = (int[]) (result[1] = new int[1]);
                                    int[] lastSlot = (int[]) (result[3] = new int[1]);
                                    userSlot[0] = userId;
                                    // ~(userId & 1) & (userId | 1) flips the lowest bit: 6 gives 7
                                    // and 7 gives 6.
                                    lastSlot[0] = ~userLowBit & (userId | 1);
                                    result[2] = null;
                                    break found;
                                }
                                expectedIndex++;
                            }
                        }
                        // Reached when no element matches either candidate; this leaves through
                        // the default path, not the match path.
                        break fallback;
                    } catch (Throwable caught) {
                        // Any throwable during the search, including a missing class, method or
                        // field, sends control to the default result.
                        break failed;
                    }
                }
                int userNor = ~(0x1247611d | userId);
                // The match path seed comes from b_2.B applied to userId-derived terms; everything
                // after it in this try depends on that value.
                int mixedSeed = b_2.B(~(0xedb89ee2 | userId) | 0x12476005 | ~(0xda8831a | userId), 407,
                        (userNor | (~(0xf2577ce5 | notUser) | 0x12476005)) * 407 + ((0xda88202 | userNor) * -814 - 1209956265), 16);
                try {
                    // Combines the seed with fnHandle through the same NOR and carry identities as
                    // above, then applies the 13/17/5 xorshift.
                    int seedScaled = mixedSeed * -112;
                    int handleScaled = -(-(fnHandle * -112));
                    int notHandle = ~fnHandle;
                    int handleUserNor = ~(notHandle ^ invertedUser | notHandle & invertedUser);
                    int notSeed = ~mixedSeed;
                    int seedHandleNor = ~(notSeed ^ fnHandle | notSeed & fnHandle);
                    int seedUserNor = ~(notSeed & userId | notSeed ^ userId);
                    int norUnion = seedUserNor & seedHandleNor | seedHandleNor ^ seedUserNor;
                    int handleOrUser = notHandle ^ notUser | notHandle & notUser;
                    int seedNor = ~(mixedSeed & handleOrUser | handleOrUser ^ mixedSeed);
                    int mixed = (seedNor & norUnion | norUnion ^ seedNor) * -113
                            + (((seedScaled | handleScaled) << 1) - (seedScaled ^ handleScaled) - ~((handleUserNor & mixedSeed | mixedSeed ^ handleUserNor) * 226) - 1) - ~(~(notHandle | userId) * 113) - 1;
                    int shiftedLeft = mixed << 13;
                    int firstRound = ~mixed & shiftedLeft | ~shiftedLeft & mixed;
                    int shiftedRight = firstRound >>> 17;
                    int secondRound = ~firstRound & shiftedRight | ~shiftedRight & firstRound;
                    // secondRound ^ secondRound << 5 groups as secondRound ^ (secondRound << 5),
                    // since shift binds tighter than XOR.
                    state[0] = secondRound ^ secondRound << 5;
                    return result;
                } catch (Throwable caught) {
                    // fall back to the default result
                }
            }
        }
        // Default result for no match or a failure: slot 3 holds userId unchanged and the state
        // comes from a fixed userId mix.
        Object[] result = new Object[4];
        int[] state = (int[]) (result[0] = new int[1]);
        int[] userSlot = (int[]) (result[1] = new int[1]);
        int[] lastSlot = (int[]) (result[3] = new int[1]);
        userSlot[0] = userId;
        lastSlot[0] = userId;
        result[2] = null;
        int notUser = ~userId;
        int seed = (~(notUser | 0xe016bf7f) | 0x1fe94000) * 52
                + ((~(0x1fe94080 | notUser) | (~(0xfff95c48 | notUser) | 0x6a337)) * -52 + (~(0x1fefe3b7 | notUser) * 52 - 1511519389));
        // (seed << 1) - seed equals seed, and wraparound keeps that true for every int.
        int seedValue = (seed << 1) - seed;
        // The carry identity again: combined is fnHandle + seedValue.
        int combined = (fnHandle ^ seedValue) + ((fnHandle & seedValue) << 1);
        // Same 13/17/5 xorshift as the other paths; (a | b) & ~(a & b) is a ^ b, so the three
        // paths differ only in the value fed in.
        int shiftedLeft = combined << 13;
        int firstRound = (combined | shiftedLeft) & ~(combined & shiftedLeft);
        int shiftedRight = firstRound >>> 17;
        int secondRound = ~firstRound & shiftedRight | ~shiftedRight & firstRound;
        int shiftedFive = secondRound << 5;
        state[0] = (secondRound | shiftedFive) & ~(secondRound & shiftedFive);
        return result;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so any Throwable, checked or not, leaves without
        // a throws clause; the RuntimeException return type is never produced and only lets
        // callers write throw rethrow(t).
        throw (T) thrown;
    }
}
