/*
 * Holds a signed 64-bit counter read from eight big-endian bytes and tagged with nested tag 0x80,
 * plus a Parser that accepts the Otp.OTP_TAG and 0x80 tag pair and turns a payload into that
 * counter. Parser also carries static helpers: decodeString and two table-driven name decoders
 * rebuild strings, ReflectionCache supplies Method and Field handles by numeric id, and
 * checkIntegrity uses these to inspect an Android Context, the platform level and reflected
 * values. checkIntegrity returns a hash with a marker that departs from the seed when a check
 * trips. The static counter pairs mixState/mixPrev and decodeState/decodePrev are shared by all
 * Parser methods and are advanced mod 128 as they run, with their parity choosing branches.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.runtime.support.IndexHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Set;

/**
 * Immutable holder for one signed 64-bit value. The value read in the constructor is its only
 * state and seosData writes it back unchanged, so parsing and serialising round-trip for any input
 * of exactly eight bytes.
 */
public class OtpCounter implements SeosObject {
    /**
     * Shared nested tag that seosTag reports and Parser.canParse requires alongside Otp.OTP_TAG,
     * so both sides agree on the same value.
     */
    public static final SeosTag OTP_COUNTER_NESTED_TAG = new SeosTag(0x80);
    private final long counter;

    /**
     * Reads the first eight bytes as a big-endian long, which is ByteBuffer's default order. Bytes
     * past the eighth are ignored, fewer than eight raise BufferUnderflowException and a null
     * array fails inside wrap. Example: {0,0,0,0,0,0,1,2} gives 258.
     */
    public OtpCounter(byte[] data) {
        counter = ByteBuffer.wrap(data).getLong();
    }

    public long counter() {
        return counter;
    }

    @Override
    public byte[] seosData() {
        // Always produces exactly eight big-endian bytes, so a counter of 258 serialises to
        // {0,0,0,0,0,0,1,2} however long the original input was.
        return ByteBuffer.allocate(8).putLong(counter).array();
    }

    @Override
    public SeosTag seosTag() {
        // Reports the nested tag 0x80, not the outer Otp.OTP_TAG that canParse also checks.
        return OTP_COUNTER_NESTED_TAG;
    }

    /**
     * Has no instance state; canParse decides whether a tag pair belongs to this type and parse
     * turns the payload into an OtpCounter, while the static counters below are shared by every
     * instance.
     */
    public static class Parser implements Parsable {
        @Override
        public boolean canParse(SeosTag tag, SeosTag nestedTag, byte[] data) {
            // Advances the shared counter from mixState, keeps the sum mod 128 in mixPrev, and
            // uses the sum's parity to select the branch below.
            int i = mixState + 81;
            mixPrev = i % 128;
            if (i % 2 == 0) {
                tag.equals(Otp.OTP_TAG);
                throw null;
            }
            // A match needs the outer tag to equal Otp.OTP_TAG and the nested tag to equal 0x80;
            // any other outer tag falls through to false without the nested tag being examined.
            if (tag.equals(Otp.OTP_TAG)) {
                int i2 = mixState + 111;
                mixPrev = i2 % 128;
                if (i2 % 2 == 0) {
                    boolean equals = nestedTag.equals(OTP_COUNTER_NESTED_TAG);
                    int i3 = 91 / 0;
                    if (!equals) {
                        return false;
                    }
                } else if (!nestedTag.equals(OTP_COUNTER_NESTED_TAG)) {
                    return false;
                }
                // Only an accepted pair writes mixState here, so the counters move differently for
                // accepted and rejected tags.
                mixState = (mixPrev + 91) % 128;
                return true;
            }
            return false;
        }

        @Override
        public SeosObject parse(SeosTag seosTag, SeosTag nestedSeosTag, byte[] data) {
            // Advances mixState from mixPrev; on an even sum the payload is decoded and returned.
            // The tags are passed along but not examined, so tag checking rests with canParse.
            int i = mixPrev + 97;
            mixState = i % 128;
            if (i % 2 == 0) {
                return parseOtpCounter(seosTag, nestedSeosTag, data);
            }
            parseOtpCounter(seosTag, nestedSeosTag, data);
            throw null;
        }

        /**
         * Builds the counter from data alone and ignores both tags; a short or null array surfaces
         * as the ByteBuffer failures described on the OtpCounter constructor.
         */
        public OtpCounter parseOtpCounter(SeosTag seosTag, SeosTag nestedSeosTag, byte[] data) {
            OtpCounter otpCounter = new OtpCounter(data);
            // The counter update follows construction, so a constructor exception leaves mixState
            // unchanged.
            mixState = (mixPrev + 115) % 128;
            return otpCounter;
        }

        /**
         * Byte table read by decodeFieldName, assigned by initFieldNames during class
         * initialisation.
         */
        private static byte[] fieldNameData = null;
        private static int fieldNameSeed = 0;
        /**
         * Byte table read by decodeMethodName, assigned by initMethodNames during class
         * initialisation.
         */
        private static byte[] methodNameData = null;
        /**
         * Only its low two bits are used, in decodeString, to derive the arguments passed to
         * decodeMethodName.
         */
        private static int methodNameKey;
        /**
         * decodeState and decodePrev are counters advanced mod 128 while decodeString runs; their
         * parity picks between loop branches.
         */
        private static int decodeState;
        private static int decodePrev;
        /**
         * mixState and mixPrev are advanced mod 128 by canParse, parse, parseOtpCounter and
         * checkIntegrity; being static, they are shared by every thread and every Parser instance.
         */
        private static int mixState;
        private static int mixPrev;
        /**
         * Source characters for decodeString; each entry is passed through a reflected method
         * before a slice is copied out.
         */
        private static char[] encodedChars;

        static {
            // Static initialisers run in textual order after the field initialisers above.
            // methodNameKey is zeroed, then initMethodNames overwrites it together with its table,
            // so both tables are in place before any decoder runs.
            methodNameKey = 0;
            initMethodNames();
            // decodePrev and mixPrev both start at 1, so the first additions in decodeString and
            // checkIntegrity begin from a fixed value.
            decodeState = 0;
            decodePrev = 1;
            initFieldNames();
            mixState = 0;
            mixPrev = 1;
            // Assigned last in the block; decodeString reads this array as its source.
            encodedChars = new char[]{};
        }

        // Rebuilds a member name from the method name table.
        private static String decodeMethodName(byte base, short start, byte halfLength) {
            // Produces 2*halfLength+1 bytes. The first is 118-base and each next byte is the
            // previous one minus methodNameData[start+5+i], walking forward from start+5. With
            // halfLength 1 the bytes are v, v-d0 and v-d0-d1, where d0 and d1 are the table bytes
            // at start+5 and start+6.
            int last = halfLength * 2;
            int pos = start + 4;
            int value = 118 - base;
            byte[] data = methodNameData;
            // One byte beyond twice halfLength, so halfLength 0 still yields a single byte.
            byte[] bytes = new byte[last + 1];
            int index = -1;
            if (data == null) {
                value += -pos;
                index = -1;
            }
            while (true) {
                pos++;
                index++;
                bytes[index] = (byte) value;
                // The check comes before the subtraction, so the last byte is stored without
                // reading another entry; only indexes start+5 through start+4+last are read.
                if (index == last) {
                    // The String(byte[], int) constructor with high byte 0 widens each byte
                    // without sign, so -1 becomes U+00FF.
                    return new String(bytes, 0);
                }
                value += -data[pos];
            }
        }

        // Decodes a slice of the encoded character table, optionally masked, rotated and reversed.
        private static void decodeString(int[] keyParts, String mask, boolean reverse, Object[] out) {
            // keyParts holds offset, length, delta and rotation in that order. The result goes to
            // out[0] rather than being returned, and any reflective failure is rethrown with its
            // cause unwrapped.
            try {
                Object maskData = mask;
                // A non-null mask is turned into one byte per position; a byte equal to 1 selects
                // the first of two reflected combining methods for that position, and any other
                // value selects the second. A null mask skips the masking pass.
                if (mask != null) {
                    decodeState = (decodePrev + 123) % 128;
                    maskData = mask.getBytes("");
                }
                byte[] maskBytes = (byte[]) maskData;
                // holder carries the current position through the masking loop and is handed to a
                // reflected helper after each position.
                IndexHolder holder = new IndexHolder();
                int offset = keyParts[0];
                int length = keyParts[1];
                int delta = keyParts[2];
                int rotation = keyParts[3];
                // Every call transforms the whole table, not just the requested slice, before
                // length chars are copied out.
                char[] source = Parser.encodedChars;
                Throwable failure;
                // The labelled block lets each reflective failure jump straight to the unwrapping
                // code after it, with the throwable held in failure.
                decode: {
                    if (source != null) {
                        int sourceLength = source.length;
                        char[] chars = new char[sourceLength];
                        int pos = 0;
                        // Each source char is passed as an int to a static method taking int and
                        // returning Character. The result lands at the same index in a new array,
                        // leaving encodedChars itself unchanged.
                        while (pos < sourceLength) {
                            int step = decodePrev + 37;
                            decodeState = step % 128;
                            if (step % 2 != 0) {
                                char ch = source[pos];
                                char charValue;
                                try {
                                    Object[] args = {(int) ch};
                                    // The handle is fetched from ReflectionCache by a fixed id and
                                    // is resolved from the listed arguments only when the lookup
                                    // returns null.
                                    Object method = ReflectionCache.getCached(209366210);
                                    if (method == null) {
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        int i6 = 1504 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1);
                                        char c1 = (char) (Color.rgb(0, 0, 0) + 16777216);
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        int i7 = (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                                        // The name decoder's arguments come from methodNameKey's
                                        // low two bits: b, from 0 to 3, is the base, its negation
                                        // is the start, and that plus one is halfLength.
                                        byte b = (byte) (methodNameKey & 3);
                                        byte b1 = (byte) -b;
                                        method = ReflectionCache.resolve(i6, c1, i7, -153151726, false,
                                                decodeMethodName(b, b1, (byte) (b1 + 1)), new Class[]{int.class});
                                    }
                                    // The reflected method is static, hence the null receiver; its
                                    // boxed Character result is unboxed into the new array.
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                chars[pos] = charValue;
                                pos = 0;
                            } else {
                                char ch = source[pos];
                                char charValue;
                                try {
                                    Object[] args = {(int) ch};
                                    Object method = ReflectionCache.getCached(209366210);
                                    if (method == null) {
                                        int i6 = ExpandableListView.getPackedPositionType(0L) + 1503;
                                        char c1 = (char) View.MeasureSpec.getSize(0);
                                        int i7 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                                        byte b = (byte) (methodNameKey & 3);
                                        byte b1 = (byte) -b;
                                        method = ReflectionCache.resolve(i6, c1, i7, -153151726, false,
                                                decodeMethodName(b, b1, (byte) (b1 + 1)), new Class[]{int.class});
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                chars[pos] = charValue;
                                pos++;
                            }
                        }
                        // From here on the transformed copy, not encodedChars, is the source for
                        // slicing.
                        source = chars;
                    }
                    char[] result = new char[length];
                    // offset and length must lie within the table, otherwise System.arraycopy
                    // throws IndexOutOfBoundsException, which leaves through the outer catch and
                    // rethrow.
                    System.arraycopy(source, offset, result, 0, length);
                    if (maskBytes != null) {
                        char[] masked = new char[length];
                        holder.index = 0;
                        // previous starts as NUL and then holds the last masked char, so each
                        // output depends on the one before it and the whole slice is chained.
                        char previous = '\0';
                        while (true) {
                            int index = holder.index;
                            if (index >= length) {
                                result = masked;
                                break;
                            }
                            decodeState = (decodePrev + 35) % 128;
                            // The mask byte for this position decides which reflected two-argument
                            // method combines the current char with the previous output.
                            if (maskBytes[index] == 1) {
                                char current = result[index];
                                char charValue;
                                try {
                                    // The current char goes in slot 0 and the previous output in
                                    // slot 1, matching the int, int signature resolved below.
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionCache.getCached(-1244144078);
                                    if (method == null) {
                                        int i4 = 936 - ExpandableListView.getPackedPositionGroup(0L);
                                        char c2 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        int i5 = 17 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = ReflectionCache.resolve(i4, c2, i5, 1332897250, false, "", types);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                masked[index] = charValue;
                                decodePrev = (decodeState + 81) % 128;
                            } else {
                                char current = result[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionCache.getCached(-1696334617);
                                    if (method == null) {
                                        int i4 = 1316 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        char c2 = (char) KeyEvent.getDeadChar(0, 0);
                                        int i5 = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                        byte b1 = (byte) 0;
                                        byte b2 = (byte) (b1 - 1);
                                        String name = decodeMethodName(b1, b2, (byte) (b2 + 1));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = ReflectionCache.resolve(i4, c2, i5, 1615218487, false, name, types);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                masked[index] = charValue;
                            }
                            // Reads back the char just written, so the next position is combined
                            // with it.
                            previous = masked[holder.index];
                            // The loop ends only once holder.index reaches length, and within the
                            // loop only this call receives holder, so this call is what moves the
                            // position forward.
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Object method = ReflectionCache.getCached(-1914131034);
                                if (method == null) {
                                    int i4 = TextUtils.getOffsetBefore("", 0) + 1039;
                                    float minVolume = AudioTrack.getMinVolume();
                                    char c1 = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42216);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int i5 = 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                    byte b1 = (byte) -1;
                                    method = ReflectionCache.resolve(i4, c1, i5, 2001540726, false,
                                            decodeMethodName((byte) 52, b1, (byte) (b1 + 1)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    int start;
                    // A positive rotation turns the slice left by that many places; zero or a
                    // negative value leaves the order unchanged.
                    if (rotation > 0) {
                        int step = decodeState + 7;
                        decodePrev = step % 128;
                        if (step % 2 == 0) {
                            char[] copy = new char[length];
                            start = 0;
                            System.arraycopy(result, 0, copy, 1, length);
                            System.arraycopy(copy, 0, result, length % rotation, rotation);
                            System.arraycopy(copy, rotation, result, 1, length + rotation);
                        } else {
                            // Example: length 5 and rotation 2 turn abcde into cdeab, since the
                            // first two chars move to positions 3 and 4 and the rest shift down to
                            // 0. rotation must not exceed length, or split goes negative and
                            // arraycopy throws.
                            start = 0;
                            char[] copy = new char[length];
                            System.arraycopy(result, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, result, split, rotation);
                            System.arraycopy(copy, rotation, result, 0, split);
                        }
                    } else {
                        start = 0;
                    }
                    // Reversal runs after rotation, so with both set, abcde with rotation 2 ends
                    // as baedc.
                    if (reverse) {
                        char[] reversed = new char[length];
                        while (true) {
                            holder.index = start;
                            start = holder.index;
                            if (start >= length) {
                                break;
                            }
                            // Mirrors index i to length-1-i, so index 0 takes the last char.
                            reversed[start] = result[length - start - 1];
                            start++;
                        }
                        result = reversed;
                    }
                    // On this path a positive delta is subtracted from every char, so d with delta
                    // 3 becomes a. Chars are unsigned, so a value below delta wraps around 65536.
                    if (delta > 0) {
                        int pos = 0;
                        while (true) {
                            holder.index = pos;
                            pos = holder.index;
                            if (pos >= length) {
                                break;
                            }
                            int step = decodeState + 77;
                            decodePrev = step % 128;
                            if (step % 2 == 0) {
                                result[pos] *= keyParts[3];
                                pos >>>= 1;
                                continue;
                            }
                            result[pos] -= keyParts[2];
                            pos++;
                        }
                    }
                    // Reached only when no reflective step failed; the string is built from the
                    // final char array.
                    out[0] = new String(result);
                    return;
                }
                // Reflective calls wrap the thrown exception, so its cause is rethrown when
                // present and the wrapper itself otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                // rethrow lets checked throwables escape although this method declares none.
                throw rethrow(undeclared);
            }
        }

        // Inspects the runtime environment and returns {hash, seed, null, marker}; a marker differing
        // from the seed signals a flagged environment.
        public static Object[] checkIntegrity(Context context, int seed, int flags, int addend) {
            // Every return path builds the same four slots: an int[1] hash, an int[1] copy of
            // seed, null, and an int[1] marker. The marker equals seed unless a check trips, in
            // which case fixed bits of seed are flipped, so comparing slot 3 with slot 1 gives the
            // outcome.
            try {
                int prev = Parser.mixPrev;
                int i3 = ((prev & 0x49) + (prev | 0x49)) % 128;
                Parser.mixState = i3;
                // A null context skips every check and returns an unflagged result whose hash
                // depends only on seed and addend.
                if (context == null) {
                    int i4 = Parser.mixPrev = (((i3 | 0x6f) << 1) - (i3 ^ 0x6f)) % 128;
                    Object[] result = new Object[4];
                    int[] hash = (int[]) (result[0] = new int[1]);
                    int[] input = (int[]) (result[1] = new int[1]);
                    int[] marker = (int[]) (result[3] = new int[1]);
                    input[0] = seed;
                    marker[0] = seed;
                    result[2] = null;
                    int i5 = androidx.camera.core.impl.b_2.B(~(0x2c852556 | seed) | 0x104008 | ~(0xf36abee1 | seed), -1444,
                            (~seed | 0x20106448) * 1444 + 224280857, -1849349602);
                    int i6 = ~seed;
                    int i7 = ~i5 * -56 + (-(-(i5 * -55)) - ~-(-((i6 & i5 | i5 ^ i6) * 56)) - 1);
                    int i8 = ~seed;
                    int i9 = ~(i8 & i5 | i8 ^ i5) * 56;
                    int i10 = (i7 & i9) + (i9 | i7);
                    int i11 = (addend & i10) + (addend | i10);
                    // The last three steps are one xorshift round with shifts 13, 17 and 5 (x ^= x
                    // << 13, x ^= x >>> 17, x ^= x << 5), written with and, or and not in place of
                    // XOR. Every branch finishes its hash this way.
                    int i12 = i11 << 13;
                    int i13 = ~i11 & i12 | ~i12 & i11;
                    int i14 = i13 >>> 17;
                    int i15 = ~i13 & i14 | ~i14 & i13;
                    hash[0] = i15 ^ i15 << 5;
                    Parser.mixState = (i4 - -17) % 128;
                    return result;
                }
                Object contextValue;
                // Names a class and a no-argument method through decodeString, then calls that
                // method on context to get the value inspected next; a failure is rethrown with
                // its cause unwrapped.
                try {
                    int[] classKey = {};
                    Object[] className = new Object[1];
                    decodeString(classKey, "",
                            false, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int[] methodKey = {};
                    Object[] methodName = new Object[1];
                    decodeString(methodKey, "", true,
                            methodName);
                    // getMethod with null parameter types finds a public no-argument method, and
                    // invoke with null arguments calls it on context.
                    contextValue = type.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A second decoded class name and a public field name are used to read an int from
                // that value.
                int[] classKey = {};
                Object[] className = new Object[1];
                decodeString(classKey, "",
                        true, className);
                Class<?> valueType = Class.forName((String) className[0]);
                int[] fieldKey = {};
                Object[] fieldName = new Object[1];
                decodeString(fieldKey, "", true, fieldName);
                Object[] result;
                // Bit 0x2 of the int read through getField flags the environment; only public
                // fields are visible to getField.
                if ((valueType.getField((String) fieldName[0]).getInt(contextValue) & 2) != 0) {
                    int state = Parser.mixState;
                    Parser.mixState = ((Parser.mixPrev = ((state ^ 0x77) + ((state & 0x77) << 1)) % 128) + 81) % 128;
                    int i4 = ~seed;
                    result = new Object[4];
                    int[] hash = (int[]) (result[0] = new int[1]);
                    int[] input = (int[]) (result[1] = new int[1]);
                    int[] marker = (int[]) (result[3] = new int[1]);
                    input[0] = seed;
                    // seed & ~1 | ~seed & 1 equals seed ^ 1, so the marker always differs from
                    // seed: seed 6 gives 7 and seed 7 gives 6.
                    marker[0] = seed & ~1 | i4 & 1;
                    result[2] = null;
                    int i5 = (~(0xf260e800 | i4) | 0xe0202000) * 564 + (~(0xf270ec38 | seed) * 1128
                            + ((~(0xedaf33c7 | i4) | 0xf260e800 | ~(0x1250cc38 | seed)) * -564 + 2003890635));
                    int i6 = -(-(i5 * 185));
                    int i7 = ((0xfffff490 | i6) << 1) - (i6 ^ 0xfffff490);
                    int i8 = (i5 ^ 0xffffffef | i5 & ~0x10) * -368;
                    int i9 = ~i5 | 0x10;
                    int i10 = ((i7 | i8) << 1) - (i7 ^ i8) - ~((i9 ^ i4 | i9 & i4) * 184) - 1;
                    int i11 = ~i5;
                    int i12 = ~(0xffffffef ^ i11 | i11 & ~0x10);
                    int i13 = ~(i4 ^ 0x10 | i4 & 0x10);
                    int i14 = i12 ^ i13 | i13 & i12;
                    int i15 = ~(i5 & 0x10 | i5 ^ 0x10);
                    int i16 = (i15 & i14 | i14 ^ i15) * 184;
                    int i17 = (i10 ^ i16) + ((i16 & i10) << 1);
                    int i18 = (addend ^ i17) + ((i17 & addend) << 1);
                    int i19 = i18 ^ i18 << 13;
                    int i20 = i19 >>> 17;
                    int i21 = ~i19 & i20 | ~i20 & i19;
                    hash[0] = i21 ^ i21 << 5;
                } else {
                    // With the bit clear the marker stays equal to seed, and the checks below
                    // decide the outcome.
                    result = new Object[4];
                    int[] hash = (int[]) (result[0] = new int[1]);
                    int[] input = (int[]) (result[1] = new int[1]);
                    int[] marker = (int[]) (result[3] = new int[1]);
                    input[0] = seed;
                    marker[0] = seed;
                    result[2] = null;
                    int i4 = (~(0xeef1b4fc | seed) | 0xee19084) * 366
                            + ((~(0xeef1b0a4 | seed) | 0xee194dc) * -366 + 536222215);
                    int i5 = i4 * -782;
                    int i6 = ~seed;
                    int i7 = i6 | 0xffffffff ^ i6;
                    int i8 = ~seed;
                    int i9 = ~(i4 & i8 | i8 ^ i4);
                    int i10 = addend - ~((i9 | 0xffffffff ^ i9) * 783
                            + (~(i7 & i4 | i7 ^ i4) * -783 + ((i5 << 1) - i5 - ~(~i4 * -783) - 1))) - 1;
                    int i11 = i10 << 13;
                    int i12 = (i10 | i11) & ~(i10 & i11);
                    int i13 = i12 >>> 17;
                    int i14 = (i12 | i13) & ~(i12 & i13);
                    int i15 = i14 << 5;
                    hash[0] = ~i14 & i15 | ~i15 & i14;
                }
                // A flagged marker returns at once, so the later reflective checks run only when
                // the bit test passed.
                if (((int[]) result[3])[0] != seed) {
                    int prevState = Parser.mixPrev;
                    int i4 = (prevState ^ 0x69) + ((prevState & 0x69) << 1);
                    int i5 = i4 % 128;
                    Parser.mixState = i5;
                    if (i4 % 2 != 0) {
                        int i6 = 6 / 0;
                    }
                    int i6 = ((i5 | 0x33) << 1) - (i5 ^ 0x33);
                    Parser.mixPrev = i6 % 128;
                    if (i6 % 2 == 0) {
                        throw null;
                    }
                    return result;
                }
                // A static no-argument method, resolved by cache id, returns a Set that is tested
                // against two static field values.
                Set set;
                try {
                    Object method = ReflectionCache.getCached(-368062102);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int i4 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1851;
                        char c1 = (char) (25162 - TextUtils.lastIndexOf("", '0', 0));
                        int i5 = View.MeasureSpec.getMode(0) + 19;
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        Object[] name = new Object[1];
                        decodeFieldName(b1, b2, (byte) (b2 + 2), name);
                        method = ReflectionCache.resolve(i4, c1, i5, 279603898, false, (String) name[0], new Class[0]);
                    }
                    set = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object field = ReflectionCache.getCached(-1518845680);
                if (field == null) {
                    int i4 = 1851 - TextUtils.indexOf("", "");
                    char c1 = (char) (android.os.Process.getGidForName("") + 25164);
                    int i5 = 19 - ExpandableListView.getPackedPositionGroup(0L);
                    byte b1 = (byte) 0;
                    byte b2 = (byte) b1;
                    Object[] name = new Object[1];
                    decodeFieldName(b1, b2, (byte) (b2 + 1), name);
                    field = ReflectionCache.resolve(i4, c1, i5, 1608383168, false, (String) name[0], null);
                }
                sdkCheck: {
                    // If the set contains the first field's value, or failing that the second's,
                    // control reaches the level test; if it holds neither, the block is left and
                    // the property checks follow.
                    if (!set.contains(((Field) field).get(null))) {
                        Object otherField = ReflectionCache.getCached(-1517922159);
                        if (otherField == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int i4 = 1852 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char c1 = (char) (Drawable.resolveOpacity(0, 0) + 25163);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int i5 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
                            byte b1 = (byte) 0;
                            byte b2 = (byte) b1;
                            Object[] name = new Object[1];
                            decodeFieldName(b1, b2, (byte) b2, name);
                            otherField = ReflectionCache.resolve(i4, c1, i5, 1596187457, false, (String) name[0], null);
                        }
                        if (!set.contains(((Field) otherField).get(null))) {
                            break sdkCheck;
                        }
                    }
                    // Only on API level 30 does a set match end the check, returning an unflagged
                    // marker; on other levels a match falls through to the property checks.
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] sdkResult = new Object[4];
                        int[] hash = (int[]) (sdkResult[0] = new int[1]);
                        int[] input = (int[]) (sdkResult[1] = new int[1]);
                        int[] marker = (int[]) (sdkResult[3] = new int[1]);
                        input[0] = seed;
                        marker[0] = seed;
                        sdkResult[2] = null;
                        int i4 = ~seed;
                        int i5 = androidx.camera.core.impl.b_2.B(~(0x193ee5a0 | seed) | 0xc6c11207, 490,
                                (0xdffff7a7 | i4) * -490 - 438189615, -1938708826);
                        int i6 = i5 * 860;
                        int i7 = addend * -858;
                        int i8 = (i5 ^ seed | i5 & seed) * -859 + ((i6 & i7) + (i6 | i7));
                        int i9 = ~seed;
                        int i10 = ~(i9 & i5 | i9 ^ i5);
                        int i11 = ~i5;
                        int i12 = ~addend;
                        int i13 = i11 & i12 | i11 ^ i12;
                        int i14 = ~(seed & i13 | i13 ^ seed);
                        int i15 = -(-((i14 & i10 | i10 ^ i14) * 859));
                        int i16 = (i8 & i15) + (i15 | i8);
                        int i17 = ~(i12 ^ i4 | i4 & i12);
                        int i18 = ~(i12 | i5);
                        int i19 = -(-((i17 & i18 | i17 ^ i18) * 859));
                        int i20 = (i16 ^ i19) + ((i19 & i16) << 1);
                        int i21 = i20 << 13;
                        int i22 = (i21 | i20) & ~(i20 & i21);
                        int i23 = i22 >>> 17;
                        int i24 = (i22 | i23) & ~(i22 & i23);
                        int i25 = i24 << 5;
                        hash[0] = ~i24 & i25 | ~i25 & i24;
                        return sdkResult;
                    }
                }
                // Bit 0x20 of flags skips the property checks entirely and goes straight to the
                // unflagged fallback result.
                if ((flags & 0x20) == 0) {
                    boolean equals;
                    // The nested labels reduce the outcome to one boolean. break evaluated keeps
                    // the value just set, while leaving mismatch or failed lands on equals =
                    // false.
                    evaluated: {
                        mismatch: {
                            failed: {
                                try {
                                    // Up to API level 33, a decoded name is passed to a static
                                    // method taking a String, and the result is compared by equals
                                    // with a second decoded string.
                                    if (Build.VERSION.SDK_INT <= 33) {
                                        int[] key = {};
                                        Object[] decoded = new Object[1];
                                        decodeString(key, "", true, decoded);
                                        String name = (String) decoded[0];
                                        Object current;
                                        try {
                                            Object[] args = {name};
                                            Object method = ReflectionCache.getCached(1126506292);
                                            if (method == null) {
                                                int i4 = KeyEvent.keyCodeFromString("") + 2055;
                                                char c1 = (char) (-1 - TextUtils.indexOf("", '0'));
                                                int i5 = android.os.Process.getGidForName("") + 21;
                                                byte b1 = (byte) 0;
                                                byte b2 = (byte) b1;
                                                Object[] methodName = new Object[1];
                                                decodeFieldName(b1, b2, (byte) (b2 + 3), methodName);
                                                method = ReflectionCache.resolve(i4, c1, i5, -1182751516, false,
                                                        (String) methodName[0], new Class[]{String.class});
                                            }
                                            current = ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        int[] expectedKey = {};
                                        Object[] expected = new Object[1];
                                        decodeString(expectedKey, null, true, expected);
                                        // A null result here raises NullPointerException, which
                                        // the catch below turns into equals = false.
                                        equals = current.equals((String) expected[0]);
                                        break evaluated;
                                    }
                                } catch (Exception e) {
                                    break failed;
                                }
                                // Above level 33 the decoded name is instead passed to a static
                                // method returning a long, which is checked numerically.
                                int state = Parser.mixState;
                                Parser.mixPrev = ((state & 0x5f) + (state | 0x5f)) % 128;
                                try {
                                    int[] key = {};
                                    Object[] decoded = new Object[1];
                                    decodeString(key, "",
                                            true, decoded);
                                    String name = (String) decoded[0];
                                    long longValue;
                                    try {
                                        Object[] args = {name};
                                        Object method = ReflectionCache.getCached(-906032258);
                                        if (method == null) {
                                            int i4 = TextUtils.indexOf("", '0', 0) + 1832;
                                            char c2 = (char) (-1 - TextUtils.indexOf("", '0'));
                                            float length = PointF.length(0.0F, 0.0F);
                                            int i5 = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 20;
                                            byte b1 = (byte) 0;
                                            byte b2 = (byte) b1;
                                            Object[] methodName = new Object[1];
                                            decodeFieldName(b1, b2, (byte) (b2 + 3), methodName);
                                            method = ReflectionCache.resolve(i4, c2, i5, 861581486, false,
                                                    (String) methodName[0], new Class[]{String.class});
                                        }
                                        longValue = (Long) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // The long is mixed with seed and fixed constants, then its
                                    // high and low 32-bit halves are combined under seed-derived
                                    // masks; only a combined value of exactly 1 counts as a match.
                                    long l = -1052428209;
                                    long l1 = -1;
                                    long l2 = l ^ l1;
                                    long l3 = 333;
                                    long l4 = seed;
                                    long l5 = l4 ^ l1;
                                    long l6 = l3 * ((l5 | longValue) ^ l1 | (l2 | l4) ^ l1) + (((l2 | l5) ^ l1
                                            | (longValue | l4) ^ l1) * l3 + (-333 * l2 + (334 * longValue + -665 * l)))
                                            + 2014074545;
                                    int i4 = ~seed;
                                    if (((int) (l6 >> 32) & (~(0x7ef08517 | seed) | ~(0xab6f7ffd | i4)) * 765
                                            + ((~(0x7ef08517 | i4) | 0x800a5ac0) * 1530 + ((~(0x7ff5a53f | i4)
                                            | ~(0xfefadfd7 | seed) | ~(0xab6f7ffd | seed)) * 765 - 1402597024)) | (~(i4
                                            | 0x4b01331a) | (0x14544421 | ~(0xb4fecce5 | seed))) * 988 + ((~(0x5f54773b
                                            | i4) | 0x10000) * -1976 + ((seed | 0x14544421) * 988 + 1325306693)) & (int) l6)
                                            != 1) {
                                        break mismatch;
                                    }
                                } catch (Exception e) {
                                    break failed;
                                }
                                int nextState = Parser.mixState;
                                Parser.mixPrev = (((nextState | 0x1d) << 1) - (nextState ^ 0x1d)) % 128;
                                equals = true;
                                break evaluated;
                            }
                        }
                        equals = false;
                    }
                    // A match flags the result: the marker is seed & ~0xa | ~seed & 0xa, that is
                    // seed ^ 0xa, so seed 0 gives 10 and seed 10 gives 0.
                    if (equals) {
                        int i4 = ~seed;
                        Object[] matchResult = new Object[4];
                        int[] hash = (int[]) (matchResult[0] = new int[1]);
                        int[] input = (int[]) (matchResult[1] = new int[1]);
                        int[] marker = (int[]) (matchResult[3] = new int[1]);
                        input[0] = seed;
                        marker[0] = seed & ~0xa | i4 & 0xa;
                        matchResult[2] = null;
                        int i5 = (~(0xfefadbfc | i4) | ~(0x21f53fdb | seed)) * 210
                                + ((~(0x1853fd3 | i4) | ~(0xde8adbf4 | seed)) * 210 - 1996048983);
                        int i6 = i5 * 989;
                        int i7 = (~0x7b6f & i6) + (i6 | 0xffff8490);
                        int i8 = ~(0xffffffef ^ i5 | ~0x10 & i5);
                        int i9 = -(-((seed ^ i8 | seed & i8) * 988));
                        int i10 = (i7 ^ i9) + ((i9 & i7) << 1);
                        int i11 = ~i5;
                        int i12 = ~(i11 ^ 0x10 | i11 & 0x10);
                        int i13 = ~(~seed | 0x10);
                        int i14 = -(-((i12 & i13 | i12 ^ i13) * -1976));
                        int i15 = (i10 & i14) + (i14 | i10);
                        int i16 = ~(seed & i11 | i11 ^ seed);
                        int i17 = i8 & i16 | i8 ^ i16;
                        int i18 = ~(i4 ^ i5 | i4 & i5);
                        int i19 = (i17 & i18 | i17 ^ i18) * 988;
                        int i20 = (i15 ^ i19) + ((i19 & i15) << 1) + addend;
                        int i21 = i20 << 13;
                        int i22 = i21 & ~i20 | ~i21 & i20;
                        int i23 = i22 >>> 17;
                        int i24 = (i22 | i23) & ~(i22 & i23);
                        hash[0] = i24 ^ i24 << 5;
                        return matchResult;
                    }
                }
                // Every path that finds nothing returns here with the marker equal to seed; only
                // the hash constants differ from the other unflagged results.
                Object[] fallback = new Object[4];
                int[] hash = (int[]) (fallback[0] = new int[1]);
                int[] input = (int[]) (fallback[1] = new int[1]);
                int[] marker = (int[]) (fallback[3] = new int[1]);
                input[0] = seed;
                marker[0] = seed;
                fallback[2] = null;
                int i4 = ~seed;
                int i5 = (~(0xe233f025 | i4) | 0x2033f000) * 420 + (~(seed | 0xe233f025) * 420 + 1743790735);
                int i6 = i5 * 399;
                int i7 = addend * 399;
                int i8 = (i6 & i7) + (i6 | i7);
                int i9 = ~i5;
                int i10 = ~addend;
                int i11 = ~(i10 ^ i5 | i10 & i5);
                int i12 = ~(i9 ^ addend | i9 & addend) | i11;
                int i13 = ~(seed | i10);
                int i14 = -(-((i13 & i12 | i12 ^ i13) * 398));
                int i15 = (i5 | addend) * -1194 + ((i8 & i14) + (i14 | i8));
                int i16 = ~(i10 ^ i4 | i4 & i10);
                int i17 = ~(addend | i9);
                int i18 = i17 & i16 | i16 ^ i17;
                int i19 = -(-((i18 & i11 | i18 ^ i11) * 398));
                int i20 = (i15 ^ i19) + ((i15 & i19) << 1);
                int i21 = i20 << 13;
                int i22 = (i21 | i20) & ~(i20 & i21);
                int i23 = i22 >>> 17;
                int i24 = ~i22 & i23 | ~i23 & i22;
                hash[0] = i24 ^ i24 << 5;
                return fallback;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Rebuilds a member name from the field name table.
        private static void decodeFieldName(short start, byte halfLength, int base, Object[] out) {
            // Produces 2*halfLength+1 bytes. The first is 100-base and each next byte is the
            // previous one minus fieldNameData read forward from index 4-4*start, so start 0
            // begins at index 4. With halfLength 1 the bytes are v, v-d0 and v-d0-d1.
            byte[] data = fieldNameData;
            int length = halfLength * 2 + 1;
            int pos = 4 - start * 4;
            int value = 100 - base;
            byte[] bytes = new byte[length];
            decode: {
                int delta;
                int count;
                if (data == null) {
                    delta = pos;
                    value = length;
                    count = 0;
                } else {
                    int first = 0;
                    count = first + 1;
                    bytes[first] = (byte) value;
                    // With halfLength 0 the first byte is the whole name and the table is never
                    // read.
                    if (count == length) {
                        break decode;
                    }
                    delta = data[pos];
                }
                while (true) {
                    pos++;
                    value += -delta;
                    int next = count;
                    count = next + 1;
                    bytes[next] = (byte) value;
                    // The length check follows the store, so exactly length bytes are written and
                    // no entry past the last one used is read.
                    if (count == length) {
                        break;
                    }
                    delta = data[pos];
                }
            }
            // Each byte becomes a char with high byte 0, as in decodeMethodName, and the string is
            // passed back through out[0].
            out[0] = new String(bytes, 0);
        }

        /**
         * Sets the table and seed used for field names; it runs from the static block, and a later
         * call would reset both for every following decode.
         */
        public static void initFieldNames() {
            fieldNameData = new byte[]{};
            fieldNameSeed = 27;
        }

        /**
         * Sets methodNameData and methodNameKey; decodeString uses only the key's low two bits,
         * and 157 & 3 is 1.
         */
        public static void initMethodNames() {
            methodNameData = new byte[]{};
            methodNameKey = 157;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Generic erasure makes the cast to T unchecked, so any Throwable, checked or not, is
            // thrown as is. The RuntimeException return type is never produced, but it lets
            // callers write throw rethrow(e) so the compiler treats that path as ending.
            throw (T) thrown;
        }
    }
}
