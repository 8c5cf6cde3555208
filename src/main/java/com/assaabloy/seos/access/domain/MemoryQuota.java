/*
 * Holds a memory quota size in the range 0..65535, encodes it as two bytes under a fixed tag for
 * its writable base, and lets a nested parser turn tag-value bytes back into a quota. The parser
 * also carries static helpers that build names from static byte tables, decode strings through
 * reflectively resolved methods, and look up classes, methods, fields and a constructor through
 * ReflectionCache, resolving them on a miss. createTimestampToken chains these. It reads a saved
 * timestamp and state from static fields, rebuilds and re-saves both when the timestamp is -1 or
 * too old, compares two check values in the state, and returns a value from a resolved method plus
 * a token mixed from its seed. The static initializer fills the tables and keys before any helper
 * runs.
 */
package com.assaabloy.seos.access.domain;

import android.graphics.Color;
import android.graphics.ImageFormat;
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

import androidx.camera.core.impl.b_2;

import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.reflect.support.LoopCounter;
import com.reflect.support.ReflectHelper.ReflectionCache;
import com.selbevia.origo.provisioning.setup.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * MemoryQuota object holding the size of a memory quota, stored as an unsigned short.
 */
public final class MemoryQuota extends WritableSeosObjectBase {
    /**
     * Tag both written by the constructor and the only tag canParse accepts.
     */
    public static final SeosTag MEMORY_QUOTA_TAG = new SeosTag(57197);
    /**
     * Largest value two unsigned bytes can hold, used as the upper bound of the size check.
     */
    private static final int UNSIGNED_SHORT_MAX_VALUE = 65535;

    /**
     * Kept as an int so the full unsigned 16-bit range fits without going negative.
     */
    private int size;


    /**
     * Class has a single public constructor
     *
     * @param size Value of the memory quota
     */
    public MemoryQuota(final int size) {
        // Java requires the superclass call first, so the bytes are encoded before the range
        // check. The cast keeps only the low 16 bits, so 65535 becomes (short) -1 and 70000 wraps
        // to 4464. The encoded bytes alone therefore cannot tell these sizes apart.
        super(MEMORY_QUOTA_TAG, ByteUtils.shortToByteArray((short) size), false,
                AmrObjectPriority.RESERVED_TAGS_PRIORITY);
        // Runs after encoding; the field is assigned only once this call returns.
        DataValidator.between(size, 0, UNSIGNED_SHORT_MAX_VALUE, "Size");
        this.size = size;
    }

    /**
     * Returns the size
     *
     * @return Size of the memory quota
     */
    public final int size() {
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        return "MemoryQuota{"
                + "size=" + size
                + '}';
    }

    /**
     * Parser helper class for MemoryQuota object
     */
    public static class Parser implements Parsable<MemoryQuota> {
        /**
         * Delta table walked by buildFieldName and replaced by initFieldNameData.
         */
        private static byte[] fieldNameBytes = null;
        private static int fieldNameSeed = 0;
        private static byte[] methodNameBytes = null;
        private static byte[] reflectiveNameBytes = null;
        private static int reflectiveNameSeed = 0;
        private static int methodNameSeed = 0;
        private static int decodeRound;
        private static int decodeStep;
        private static int stateBase;
        private static int stateRound;
        /**
         * Source characters that decodeString indexes from its offset upward.
         */
        private static char[] encodedChars;
        /**
         * Shared key handed to the mixing method for every character decodeString converts.
         */
        private static long decodeKey;

        static {
            // All of this runs once, when Parser is first initialized, so the tables and key exist
            // before any static helper is reached.
            initMethodNameData();
            decodeRound = 0;
            decodeStep = 1;
            initReflectiveNameData();
            initFieldNameData();
            stateBase = 0;
            stateRound = 1;
            encodedChars = new char[]{};
            decodeKey = 1319219973162414401L;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public MemoryQuota parse(final SeosTag tag, final SeosTag parentTag,
                final byte[] valueBytes) {
            // Left-pads the value with zeros to four bytes so it can be read as one int. For
            // {0x01, 0x00} the padded array is {0, 0, 0x01, 0x00}. An empty value reads as 0. More
            // than four bytes makes the padding length negative, so new byte[] throws
            // NegativeArraySizeException.
            final byte[] bytes = ByteUtils.join(new byte[4 - valueBytes.length], valueBytes);

            // ByteBuffer.wrap reads big-endian by default, so the padded example reads as 256. A
            // four-byte value with its top bit set reads as a negative int, and one above 65535
            // lands outside the range the constructor checks.
            return new MemoryQuota(ByteBuffer.wrap(bytes).getInt());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean canParse(final SeosTag tag, final SeosTag parentTag,
                final byte[] valueBytes) {
            // Decides by tag alone; parentTag and the value bytes are ignored, so a value of any
            // length passes here and can only fail in parse.
            return tag.equals(MEMORY_QUOTA_TAG);
        }

        // Builds a method name from the method name bytes.
        private static String buildMethodName(byte start, byte count, short shift) {
            // Builds count * 3 + 1 bytes. The first byte is 108 - shift * 2, and each later byte
            // adds the next table entry. Position starts at start + 4 and moves forward before
            // each read, so the first entry used is at start + 5. Both calls in decodeString pass
            // count 0, so they write one byte and read no entry.
            int position = start + 4;
            int value = 108 - shift * 2;
            int last = count * 3;
            byte[] source = methodNameBytes;
            byte[] bytes = new byte[last + 1];
            int index;
            // With no table, the start value becomes start + 4 + count * 3 instead.
            if (source == null) {
                index = 0;
                value = position + last;
            } else {
                index = 0;
            }
            while (true) {
                bytes[index] = (byte) value;
                position++;
                if (index == last) {
                    // String(byte[], int) with a high byte of 0 turns each byte into the char of
                    // the same unsigned value, 0..255.
                    return new String(bytes, 0);
                }
                index++;
                value += source[position];
            }
        }

        /**
         * Returns the value read from a reflectively resolved source method together with a
         * derived token, refreshing the cached state when the saved timestamp is outdated.
         */
        public static Object[] createTimestampToken(int seed) {
            // Both paths through the stateReady block leave state as a four-slot array: token,
            // primary check, secondary check and label. Code after the block casts slots 0..2 to
            // int[] and slot 3 to String, so the array from the factory must keep the same layout.
            try {
                Parser.stateRound = (Parser.stateBase + 87) % 128;
                // Fixed result layout: slot 0 is a one-element long[] for the source value, and
                // slot 1 is a one-element int[] for the token.
                Object[] result = {new long[1], new int[1]};
                // Each offset, length and key here and below is a base number shifted by a
                // platform call made with fixed zero or empty arguments. Each triple picks the
                // slice of encodedChars that decodeString turns into a name.
                int sourceOffset = View.resolveSizeAndState(0, 0, 0);
                int sourceLength = TextUtils.indexOf("", "", 0, 0) + 22;
                char sourceKey = (char) (36914 - Gravity.getAbsoluteGravity(0, 0));
                Object[] sourceClassName = new Object[1];
                decodeString(sourceOffset, sourceLength, sourceKey, sourceClassName);
                // Class.forName and getDeclaredMethod throw if a decoded name does not resolve;
                // the outer catch passes such failures on unchanged.
                Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                float complexToFloat = TypedValue.complexToFloat(0);
                int methodOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 22;
                int methodLength = 15 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                char methodKey = (char) (16796 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                Object[] sourceMethodName = new Object[1];
                decodeString(methodOffset, methodLength, methodKey, sourceMethodName);
                // Resolved here but invoked only at the end, after the state has been checked or
                // rebuilt.
                Method sourceMethod = sourceClass.getDeclaredMethod((String) sourceMethodName[0], null);
                // A null lookup counts as a miss, and only then is the field resolved from a built
                // name. The same cache key is used again when the timestamp is written back.
                Object timestampField = ReflectionCache.lookup(307430264);
                if (timestampField == null) {
                    int fieldOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 653;
                    int fieldLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                    char fieldKey = (char) (19213 - View.MeasureSpec.getSize(0));
                    byte first = (byte) 0;
                    byte second = (byte) first;
                    Object[] fieldName = new Object[1];
                    buildFieldName(first, second, (byte) second, fieldName);
                    timestampField = ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 613137060,
                            (String) fieldName[0], null);
                }
                // Read with a null receiver, so the field must be static. A value of -1 skips the
                // age check and forces a rebuild.
                long savedTimestamp = ((Field) timestampField).getLong(null);
                Object[] state;
                // Reuses the saved state while the saved timestamp is recent, otherwise rebuilds it.
                stateReady: {
                    if (savedTimestamp != -1L) {
                        Parser.stateRound = (Parser.stateBase + 111) % 128;
                        int checkClassOffset = -1 - ImageFormat.getBitsPerPixel(0);
                        int checkClassLength = 22 - TextUtils.indexOf("", "", 0);
                        char checkClassKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 36914);
                        Object[] checkClassName = new Object[1];
                        decodeString(checkClassOffset, checkClassLength, checkClassKey, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        int checkMethodOffset = 22 - ExpandableListView.getPackedPositionGroup(0L);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int checkMethodLength = 16 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char checkMethodKey = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 16796);
                        Object[] checkMethodName = new Object[1];
                        decodeString(checkMethodOffset, checkMethodLength, checkMethodKey, checkMethodName);
                        // Reuse requires the saved timestamp plus 1933 to be at least the current
                        // reading. For a saved 10000, a reading of 11933 still reuses and 11934
                        // rebuilds.
                        if (savedTimestamp + 1933L
                                >= ((Long) checkClass.getDeclaredMethod((String) checkMethodName[0], null).invoke(null, null)).longValue()) {
                            Object stateField = ReflectionCache.lookup(304659701);
                            if (stateField == null) {
                                int fieldOffset = 653 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int fieldLength = ImageFormat.getBitsPerPixel(0) + 20;
                                char fieldKey = (char) (19212 - ExpandableListView.getPackedPositionChild(0L));
                                byte first = (byte) 1;
                                byte second = (byte) (first - 1);
                                Object[] fieldName = new Object[1];
                                buildFieldName(first, second, (byte) second, fieldName);
                                stateField = ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 619709737,
                                        (String) fieldName[0], null);
                            }
                            // The saved array is read by slot: [1] and [2] must be int[] and [3] a
                            // String.
                            Object[] savedState = (Object[]) ((Field) stateField).get(null);
                            // Fresh arrays are built instead of returning the saved ones. The
                            // saved check values are copied by value, so later writes to this
                            // state do not reach the stored one.
                            state = new Object[4];
                            int[] token = new int[1];
                            state[0] = token;
                            int[] primaryCheck = new int[1];
                            state[1] = primaryCheck;
                            int[] secondaryCheck = new int[1];
                            state[2] = secondaryCheck;
                            int savedSecondary = ((int[]) savedState[2])[0];
                            int savedPrimary = ((int[]) savedState[1])[0];
                            String savedLabel = (String) savedState[3];
                            secondaryCheck[0] = savedSecondary;
                            primaryCheck[0] = savedPrimary;
                            state[3] = savedLabel;
                            // The token slot is recomputed from seed, not copied. b_2.B mixes
                            // masked forms of seed and its complement, then a xorshift step (left
                            // 13, unsigned right 17, left 5) scrambles the result.
                            int inverted = ~seed;
                            int tokenMix = b_2.B(~(inverted | 0xd552f5df) | ~(0xfabd1f24 | seed), 765,
                                    (~(0xfabd1f24 | inverted) | 0x440a008) * 1530
                                    + ((~(0xfbbf5ff7 | inverted) | ~(0xfefdbf2c | seed) | ~(0xd552f5df | seed)) * 765 - 2042153827),
                                    -1960517151);
                            int tokenLeft = tokenMix ^ tokenMix << 13;
                            int tokenRight = tokenLeft ^ tokenLeft >>> 17;
                            token[0] = tokenRight ^ tokenRight << 5;
                            // Skips the rebuild below. Falling out of the if means the timestamp
                            // was -1 or older than the window.
                            break stateReady;
                        }
                    }
                    Object instance;
                    try {
                        Object[] constructorArgs = {907727093};
                        Object cachedConstructor = ReflectionCache.lookup(1256231937);
                        // The constructor takes a single int. On a cache miss it is resolved with
                        // int.class as its only parameter type and called with a fixed argument.
                        instance = ((Constructor) (cachedConstructor == null
                                ? ReflectionCache.resolve(633 - View.resolveSize(0, 0), (android.os.Process.myTid() >> 22) + 20,
                                (char) KeyEvent.keyCodeFromString(""), 2084056541, null, new Class[]{int.class}) : cachedConstructor))
                                .newInstance(constructorArgs);
                    } catch (Throwable e) {
                        // Reflective construction wraps failures in InvocationTargetException, so
                        // the cause is thrown when present and anything else is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new state comes from StateFactory, built from the same seed and the new
                    // instance, and replaces the saved state before the timestamp is refreshed.
                    state = StringDecoder.StateFactory.build(seed, instance);
                    Object stateFieldRef = ReflectionCache.lookup(304659701);
                    if (stateFieldRef == null) {
                        int fieldOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 653;
                        int fieldLength = 18 - MotionEvent.axisFromString("");
                        char fieldKey = (char) (19213 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte first = (byte) 1;
                        byte second = (byte) (first - 1);
                        Object[] fieldName = new Object[1];
                        buildFieldName(first, second, (byte) second, fieldName);
                        stateFieldRef = ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 619709737,
                                (String) fieldName[0], null);
                    }
                    ((Field) stateFieldRef).set(null, state);
                    // The state is already stored here. If reading the time fails, the new state
                    // stays saved next to the old timestamp.
                    long now;
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int timeClassOffset = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
                        int timeClassLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 22;
                        char timeClassKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36914);
                        Object[] timeClassName = new Object[1];
                        decodeString(timeClassOffset, timeClassLength, timeClassKey, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        int timeMethodOffset = 21 - TextUtils.lastIndexOf("", '0', 0, 0);
                        int timeMethodLength = 15 - KeyEvent.keyCodeFromString("");
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char timeMethodKey = (char) (16796
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                        Object[] timeMethodName = new Object[1];
                        decodeString(timeMethodOffset, timeMethodLength, timeMethodKey, timeMethodName);
                        // Decodes a class and a no-argument method whose Long result becomes the
                        // new saved timestamp.
                        now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0], null).invoke(null, null)).longValue();
                    } catch (Exception e) {
                        // Any failure while reading the time becomes a RuntimeException with no
                        // message and no cause.
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; for a long field it is unboxed
                    // again.
                    Long boxedNow = now;
                    Object timestampFieldRef = ReflectionCache.lookup(307430264);
                    if (timestampFieldRef == null) {
                        int fieldOffset = (byte) KeyEvent.getModifierMetaStateMask() + 654;
                        int fieldLength = 19 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        char fieldKey = (char) (19213 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] fieldName = new Object[1];
                        buildFieldName(first, second, (byte) second, fieldName);
                        timestampFieldRef = ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 613137060,
                                (String) fieldName[0], null);
                    }
                    ((Field) timestampFieldRef).set(null, boxedNow);
                }
                Object primary;
                Object primaryRef = primary = state[1];
                int primaryValue = ((int[]) primary)[0];
                Object secondary;
                Object secondaryRef = secondary = state[2];
                int secondaryValue = ((int[]) secondary)[0];
                // Matching check values change only a counter; only a mismatch triggers the report
                // call below.
                if (secondaryValue == primaryValue) {
                    Parser.stateRound = (Parser.stateBase + 39) % 128;
                    int tokenValue = ((int[]) state[0])[0];
                    int secondaryCopy = ((int[]) secondaryRef)[0];
                    int primaryCopy = ((int[]) primaryRef)[0];
                    String label = (String) state[3];
                } else {
                    new ArrayList<>().add((String) state[3]);
                    // Report value: the two check values XORed together, then with a constant
                    // whose low 32 bits are zero. For primary 5 and secondary 3 the low word is 6
                    // and the high word is 0x4d070595. A negative int XOR sign-extends and flips
                    // that high word.
                    long report = primaryValue ^ secondaryValue ^ 0x4d07059500000000L;
                    try {
                        Object[] reportArgs = new Object[2];
                        reportArgs[1] = 1292305815L;
                        reportArgs[0] = report;
                        byte[] nameBytes = reflectiveNameBytes;
                        byte first = (byte) nameBytes[5];
                        byte second = (byte) (first - 1);
                        Object[] reportClassName = new Object[1];
                        // The report class and method names come from the reflective name table,
                        // seeded by its sixth entry. The class uses that entry and that entry
                        // minus one, and the method swaps which argument is lowered.
                        buildReflectiveName(first, second, (byte) second, reportClassName);
                        Class<?> reportClass = Class.forName((String) reportClassName[0]);
                        byte third = nameBytes[5];
                        byte fourth = (byte) third;
                        Object[] reportMethodName = new Object[1];
                        buildReflectiveName((byte) (third - 1), fourth, (byte) fourth, reportMethodName);
                        String reportMethod = (String) reportMethodName[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = long.class;
                        // getMethod finds only public methods, unlike the getDeclaredMethod
                        // lookups above. The method must take two longs and is called statically
                        // with the report value and a fixed second long.
                        reportClass.getMethod(reportMethod, parameterTypes).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int tokenValue = ((int[]) state[0])[0];
                    int secondaryCopy = ((int[]) state[2])[0];
                    int primaryCopy = ((int[]) state[1])[0];
                    String label = (String) state[3];
                }
                // Called statically with no arguments; a result that is not a Long fails the cast.
                long sourceValue = ((Long) sourceMethod.invoke(null, null)).longValue();
                ((long[]) result[0])[0] = sourceValue;
                // Result token: b_2.B over seed masked two ways, then the same xorshift step as
                // the reuse path. Its inputs come only from seed and constants, not from the state
                // or the source value.
                int resultMix = b_2.B(~(0xdeacfff1 | seed), 566, (~(0xc2acff41 | seed) | 0x1c0000b0) * -566 + 1194589997, seed);
                int resultLeft = resultMix ^ resultMix << 13;
                int resultRight = resultLeft ^ resultLeft >>> 17;
                ((int[]) result[1])[0] = resultRight ^ resultRight << 5;
                return result;
            } catch (Throwable throwable) {
                // Any throwable, checked or not, leaves through rethrow without wrapping.
                throw rethrow(throwable);
            }
        }

        // Decodes a string from the encoded chars, using reflectively resolved helper methods.
        private static void decodeString(int offset, int length, char key, Object[] out) {
            // Works in two passes over length positions. The first converts each encoded char and
            // mixes it with its index, decodeKey and key into a long. The second narrows each long
            // to a char, and the string is returned through out[0].
            try {
                // The counter is the index for both passes. After each reset, this method changes
                // it only through the resolved advance method, which receives the counter twice,
                // so each loop ends only when that call has moved it to length.
                LoopCounter counter = new LoopCounter();
                // A length of zero skips both loops and yields an empty string.
                long[] decoded = new long[length];
                counter.index = 0;
                Throwable error;
                while (true) {
                    int position = counter.index;
                    if (position >= length) {
                        char[] chars = new char[length];
                        counter.index = 0;
                        while (true) {
                            int charPosition = counter.index;
                            if (charPosition >= length) {
                                out[0] = new String(chars);
                                return;
                            }
                            // Narrowing keeps the low 16 bits of each mixed long.
                            chars[charPosition] = (char) (int) decoded[charPosition];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = counter;
                                advanceArgs[0] = counter;
                                // The advance method is cached under one key and, on a miss,
                                // resolved with two Object parameters; both passes share that key.
                                Object advance = ReflectionCache.lookup(-1492614406);
                                if (advance == null) {
                                    int nameOffset = 413 - TextUtils.getOffsetAfter("", 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    int nameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                                    char nameKey = (char) (10210 - TextUtils.lastIndexOf("", '0'));
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    advance = ReflectionCache.resolve(nameOffset, nameLength, nameKey, -1848624346,
                                            buildMethodName(first, second, (byte) second),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable caught) {
                                // Any failure stops decoding with out[0] unset, and the error is
                                // rethrown after the loops.
                                error = caught;
                                break;
                            }
                            decodeRound = (decodeStep + 67) % 128;
                        }
                        break;
                    }
                    decodeRound = (decodeStep + 31) % 128;
                    // Indexes encodedChars from offset, so offset + length must not exceed its
                    // length.
                    char encoded = encodedChars[offset + position];
                    Long value;
                    try {
                        Object[] convertArgs = {(int) encoded};
                        // The conversion method takes the char widened to int and must return a
                        // Long.
                        Object convert = ReflectionCache.lookup(-1798077343);
                        if (convert == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int nameOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 961;
                            int nameLength = 19 - View.MeasureSpec.getMode(0);
                            char nameKey = (char) Color.green(0);
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            convert = ReflectionCache.resolve(nameOffset, nameLength, nameKey, -1576321603,
                                    buildMethodName(first, second, (byte) (second + 1)), new Class[]{int.class});
                        }
                        value = (Long) ((Method) convert).invoke(null, convertArgs);
                        // A null result fails here, inside this try, so it is handled like any
                        // other conversion error.
                        value.getClass();
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    long index = position;
                    // decodeKey is read fresh for each character, so changing it mid-decode would
                    // change the later characters.
                    long currentKey = Parser.decodeKey;
                    long decodedValue;
                    try {
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = currentKey;
                        mixArgs[1] = index;
                        mixArgs[0] = value;
                        Object mix = ReflectionCache.lookup(-1963151086);
                        if (mix == null) {
                            int nameOffset = 34 - TextUtils.getOffsetAfter("", 0);
                            int nameLength = (android.os.Process.myPid() >> 22) + 16;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char nameKey = (char) (5250 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            mix = ReflectionCache.resolve(nameOffset, nameLength, nameKey, -1138489138, "", parameterTypes);
                        }
                        // Argument order: converted value, position, decodeKey, then key widened
                        // to int. The resolved method takes three longs and an int, and its Long
                        // result is unboxed here.
                        decodedValue = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    // Stored before advancing, so a failed advance still leaves this slot filled
                    // but ends the decode.
                    decoded[position] = decodedValue;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = counter;
                        advanceArgs[0] = counter;
                        Object advance = ReflectionCache.lookup(-1492614406);
                        if (advance == null) {
                            int nameOffset = ImageFormat.getBitsPerPixel(0) + 414;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                            char nameKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 10211);
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            advance = ReflectionCache.resolve(nameOffset, nameLength, nameKey, -1848624346,
                                    buildMethodName(first, second, (byte) second),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        // After a successful advance the loop returns to the top for the next
                        // position; a failure falls through to the shared break.
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                    break;
                }
                // Failures from Method.invoke arrive wrapped, so the cause is thrown when present.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Builds a field name from the field name bytes.
        private static void buildFieldName(short valueSeed, int positionSeed, byte countSeed, Object[] out) {
            // Walks the table the same way buildMethodName does, with different seeds. It writes
            // countSeed * 3 + 1 bytes, starting from 101 - valueSeed * 3 at position 3 -
            // positionSeed * 3.
            byte[] source = fieldNameBytes;
            int last = countSeed * 3;
            int value = 101 - valueSeed * 3;
            int position = 3 - positionSeed * 3;
            byte[] bytes = new byte[last + 1];
            int index;
            if (source == null) {
                index = 0;
                value += last;
            } else {
                index = 0;
            }
            while (true) {
                // Position moves before each write, so the first delta read is at 4 - positionSeed
                // * 3.
                position++;
                bytes[index] = (byte) value;
                if (index == last) {
                    // Every call in this class passes countSeed 0, so one byte is written and the
                    // table is not read.
                    out[0] = new String(bytes, 0);
                    return;
                }
                // Each later byte is the previous value plus this signed entry, truncated to a
                // byte when stored.
                byte delta = source[position];
                index++;
                value += delta;
            }
        }

        // Builds a class or method name from the reflective name bytes.
        private static void buildReflectiveName(byte positionSeed, byte lengthSeed, byte valueSeed, Object[] out) {
            // Unlike the other builders, each step adds the table entry minus 3. The length is 38
            // - lengthSeed * 35, so lengthSeed 0 gives 38 bytes and 1 gives 3.
            byte[] source = reflectiveNameBytes;
            int length = 38 - lengthSeed * 35;
            int value = 99 - valueSeed * 63;
            // Starts at position 41 - positionSeed * 37. The entry there is read before the first
            // increment, so it supplies the second byte.
            int position = 41 - positionSeed * 37;
            byte[] bytes = new byte[length];
            filled: {
                int delta;
                int count;
                if (source == null) {
                    delta = value;
                    count = 0;
                    value = length;
                } else {
                    int index = 0;
                    count = index + 1;
                    // The first byte is the start value 99 - valueSeed * 63 itself, written before
                    // any table entry is used.
                    bytes[index] = (byte) value;
                    if (count == length) {
                        break filled;
                    }
                    delta = source[position];
                }
                while (true) {
                    position++;
                    value = value + delta - 3;
                    int index = count;
                    count = index + 1;
                    bytes[index] = (byte) value;
                    if (count == length) {
                        break;
                    }
                    delta = source[position];
                }
            }
            // Uses the same one-byte-per-char conversion as the other builders.
            out[0] = new String(bytes, 0);
        }

        /**
         * Replaces the field table and its seed. Called from the static initializer, and being
         * public it can also reset them later.
         */
        public static void initFieldNameData() {
            fieldNameBytes = new byte[]{};
            fieldNameSeed = 42;
        }

        /**
         * Replaces the reflective name table, whose sixth entry createTimestampToken reads as a
         * seed.
         */
        public static void initReflectiveNameData() {
            reflectiveNameBytes = new byte[]{};
            reflectiveNameSeed = 134;
        }

        /**
         * Replaces the table buildMethodName walks when decodeString resolves its helper methods.
         */
        public static void initMethodNameData() {
            methodNameBytes = new byte[]{};
            methodNameSeed = 58;
        }

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so the throwable leaves as is, checked or not.
            // The RuntimeException return type only lets callers write throw rethrow(...), so the
            // compiler treats that path as ending.
            throw (T) thrown;
        }
    }
}
