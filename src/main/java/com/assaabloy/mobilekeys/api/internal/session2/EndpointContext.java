/*
 * Holds the endpoint information, device info, API configuration, access client and optional
 * region that a session needs, and hands each one back through a getter. Most getters and both
 * string-building helpers also advance static counters (stateA/stateB and cursorA/cursorB) shared
 * by all instances, so the values of those counters depend on call order across the process.
 * probeReflective is a separate static routine. It builds class, method and field names at run
 * time with decodeChars and decodeBytes, reaches objects through the given Context by reflection,
 * and compares a value taken from each entry of an array with two expected objects. It returns a
 * four-slot array whose first slot mixes version and tagXor differently for the null-context,
 * matched and unmatched cases.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.Region;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo;
import com.assaabloy.mobilekeys.api.internal.secureelement.seos.SeosAccessClient;
import com.decoder.state.DecodeState;
import com.decoder.state.DecodeState2;
import androidx.camera.core.impl.b_2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Instances are immutable apart from the shared static counters. Getters return the stored
 * references as they are, and nothing here copies them.
 */
public class EndpointContext {
    /**
     * These five fields are assigned only in the five-argument constructor and never reassigned.
     * region is null whenever the four-argument constructor was used.
     */
    private final EndpointInfo endpointInfo;
    private final ApiConfiguration configuration;
    private final DeviceInfo endpointStore;
    private final Region region;
    private final SeosAccessClient keyStore;
    /**
     * stateA and stateB are shared by every instance. Each getter reads one of them, adds a
     * constant and stores the sum mod 128 in the other. Starting from 0 and 1 and adding only
     * positive constants, both stay in 0..127.
     */
    private static int stateB;
    /**
     * Starts as an empty array and is never replaced here. On each call, decodeBytes maps its
     * chars through a reflectively resolved method into a fresh local copy and leaves this field
     * unchanged.
     */
    private static char[] charTable;
    /**
     * Read by decodeString on each call. A null table makes decodeString subtract its start
     * position from the starting value.
     */
    private static byte[] decodeTable;
    /**
     * Set to 224 by initDecodeTable.
     */
    private static int decodeOffset;
    private static int stateA;
    /**
     * useIndexed and useCharTable choose the branch in decodeBytes. Both start true, so the
     * useCharTable branch runs first and returns before the useIndexed branch is reached.
     */
    private static boolean useIndexed;
    /**
     * Passed to a reflectively resolved method in decodeBytes. The integer it returns is
     * subtracted from every output char.
     */
    private static int seedIndex;
    private static boolean useCharTable;
    /**
     * cursorA and cursorB are separate from stateA/stateB. decodeChars and decodeBytes update
     * them, and the parity of cursorB plus a constant chooses the start index in decodeBytes.
     */
    private static int cursorB;
    private static int cursorA;
    /**
     * Passed as the second argument, together with each char, to the per-character method in
     * decodeChars.
     */
    private static int seedValue;

    static {
        // Runs before the other assignments so that decodeTable exists before any later code in
        // the class calls decodeString.
        initDecodeTable();
        cursorA = 0;
        cursorB = 1;
        stateA = 0;
        stateB = 1;
        seedValue = 47215446;
        charTable = new char[]{};
        seedIndex = 1357866434;
        useIndexed = true;
        useCharTable = true;
    }

    /**
     * Delegates to the full constructor with a null region, so getRegion returns null for objects
     * built this way.
     */
    public EndpointContext(EndpointInfo endpointInfo, DeviceInfo endpointStore, ApiConfiguration configuration, SeosAccessClient keyStore) {
        this(endpointInfo, endpointStore, configuration, keyStore, null);
    }

    /**
     * Stores the references without null checks, so any argument may be null and the matching
     * getter will then return null.
     */
    public EndpointContext(EndpointInfo endpointInfo, DeviceInfo endpointStore, ApiConfiguration configuration, SeosAccessClient keyStore, Region region) {
        super();
        this.endpointInfo = endpointInfo;
        this.endpointStore = endpointStore;
        this.configuration = configuration;
        this.keyStore = keyStore;
        this.region = region;
    }

    /**
     * Returns the stored region and writes (stateB + 67) % 128 into stateA. For example, with
     * stateB at its initial 1, n is 68, stateA becomes 68, and the even branch returns the field.
     */
    public final Region getRegion() {
        final int n = stateB + 67;
        stateA = n % 128;
        final Region region;
        if (n % 2 != 0) {
            region = this.region;
            final Region region2 = null;
            region2.hashCode();
        }
        else {
            region = this.region;
        }
        return region;
    }

    /**
     * Writes (stateA + 65) % 128 into stateB. With stateA at 0, n is 65, stateB becomes 65, and
     * the odd value lets the stored endpoint info be returned.
     */
    public final EndpointInfo getEndpointInfo() {
        final int stateA = EndpointContext.stateA;
        final EndpointInfo endpointInfo = this.endpointInfo;
        final int n = stateA + 65;
        stateB = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return endpointInfo;
    }

    /**
     * Expects the EndpointContext in slot 0 of the array and returns its configuration. It also
     * stores (stateA + 111) % 128 in stateB. With stateA 0, n is 111, the parity is 1, and the
     * configuration is returned.
     */
    private static Object configOf(final Object[] array) {
        final EndpointContext o = (EndpointContext) array[0];
        final int n = EndpointContext.stateA + 111;
        EndpointContext.stateB = n % 128;
        final int parity = n % 2;
        final ApiConfiguration configuration = o.configuration;
        if (parity == 0) {
            throw null;
        }
        return configuration;
    }

    /**
     * Ignores tag, mask and identity and forwards only the array. A non-EndpointContext in slot 0
     * fails with a ClassCastException inside configOf.
     */
    public static Object dispatchConfig(final Object[] array, final int tag, final int mask, final int identity) {
        return configOf(array);
    }

    // Builds a string from the decode table; each step subtracts the next table byte from the running value.
    private static String decodeString(int value, byte start, byte count) {
        // The output buffer holds 1 - 4*count bytes, so count must be zero or negative. A positive
        // count gives a negative array size and throws.
        int scaledCount = count * 4;
        int position = 3 - start * 4;
        int current = value + 65;
        byte[] table = decodeTable;
        // The loop ends when index reaches last, which is -4*count, so it writes exactly 1 -
        // 4*count bytes. With count 0, scaledCount and last are both 0, the buffer holds one byte,
        // and the loop stores value + 65 and returns on its first pass without reading the table.
        byte[] result = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int index;
        // When the table is null, the start position is subtracted once before any byte is
        // written. Otherwise the running value starts at value + 65 unchanged.
        if (table == null) {
            current += -position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            position++;
            if (index == last) {
                // The two-argument String constructor with a high byte of 0 makes each char the
                // byte's low eight bits.
                return new String(result, 0);
            }
            index++;
            // Each later byte is the previous one minus the next table entry. The position moves
            // forward before the read, so the first entry read is at 4 - start*4.
            current += -table[position];
        }
    }

    /**
     * Public and separate from the static initializer, so a caller can reset decodeTable and
     * decodeOffset at any time. The initializer depends on it having run first.
     */
    public static void initDecodeTable() {
        EndpointContext.decodeTable = new byte[]{};
        decodeOffset = 224;
    }

    /**
     * Builds a string of length chars. Each char is encoded's char plus base, passed through a
     * resolved (int, int) method with seedValue. The result is then rotated left by shift,
     * optionally reversed, and written to out[0]. Failures are rethrown unchecked.
     */
    private static void decodeChars(int shift, String encoded, int length, boolean reverse, int base, Object[] out) {
        try {
            int parity = cursorB + 65;
            cursorA = parity % 128;
            if (parity % 2 != 0) {
                throw null;
            }
            // The input is read one char per output position, so encoded must supply at least
            // length chars.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            DecodeState2 state = new DecodeState2();
            char[] result = new char[length];
            state.index = 0;
            // The loop body never increments state.index. It relies on the method invoked with
            // state below to advance it, and stops once that method makes index reach length.
            while (state.index < length) {
                int position = state.index;
                char c = result[position] = (char) (base + (state.current = chars[position]));
                int seed = EndpointContext.seedValue;
                char decodedChar;
                try {
                    // Takes the per-character method from ReflectionCache under a fixed key. Only
                    // when that returns null is the method resolved with a name from decodeString.
                    // The Android calls feed fixed inputs, for example Color.argb(0, 0, 0, 0) is
                    // 0, so the first argument is 2075.
                    Object method = ReflectionCache.lookup(1043425371);
                    if (method == null) {
                        byte b = (byte) 3;
                        byte b1 = (byte) (b - 3);
                        String name = decodeString(b, b1, b1);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(2075 - Color.argb(0, 0, 0, 0),
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 56697),
                                TextUtils.indexOf("", '0', 0) + 21, -996879477, false, name, types);
                    }
                    // The char is widened to int for the call, and the returned Character is
                    // unboxed. A method returning anything else fails the cast.
                    decodedChar = (Character) ((Method) method).invoke(null, (int) c, seed);
                } catch (Throwable exception) {
                    // Reflective calls wrap the callee's exception, so the cause is rethrown when
                    // present to surface the real failure. A throwable without a cause is rethrown
                    // as is.
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                // Overwrites the provisional base-shifted char with the transformed one.
                result[position] = decodedChar;
                // This second resolved method receives the same state object twice and is the only
                // step that advances the loop.
                try {
                    Object method = ReflectionCache.lookup(794713868);
                    if (method == null) {
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = ReflectionCache.resolve(AndroidCharacter.getMirror('0') + 1921,
                                (char) TextUtils.getOffsetAfter("", 0),
                                19 - (ViewConfiguration.getScrollBarSize() >> 8), -704912164, false,
                                decodeString(b, b1, b1), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, state, state);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
            }
            // A positive shift rotates the chars left by shift. For length 5 and shift 2, "abcde"
            // becomes "cdeab": the first arraycopy places "ab" at positions 3..4, and the second
            // places "cde" at 0..2. The shift must not exceed length.
            if (shift > 0) {
                state.shift = shift;
                final char[] array3 = new char[length];
                System.arraycopy(result, 0, array3, 0, length);
                // A copy is taken first because both arraycopy calls write into result while
                // reading the original order.
                System.arraycopy(array3, 0, result, length - state.shift, state.shift);
                System.arraycopy(array3, state.shift, result, 0, length - state.shift);
            }
            // Reversal happens after rotation, so the order of these two steps changes the output
            // whenever both apply.
            if (reverse) {
                final char[] chars3 = new char[length];
                state.index = 0;
                while (state.index < length) {
                    int position = state.index;
                    // Fills chars3 back to front. As in the first loop, state.index is advanced
                    // only by the resolved method invoked below.
                    chars3[position] = result[length - position - 1];
                    try {
                        Object method = ReflectionCache.lookup(794713868);
                        if (method == null) {
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = ReflectionCache.resolve(1969 - TextUtils.getTrimmedLength(""),
                                    (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    TextUtils.indexOf("", "", 0) + 19, -704912164, false,
                                    decodeString(b, b1, b1), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, state, state);
                    } catch (Throwable exception) {
                        Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                }
                result = chars3;
            }
            // The counter update below uses cursorB + 87. It runs only after a string was built,
            // so a failed decode leaves cursorA at its earlier value.
            String stringValue = new String(result);
            cursorA = (cursorB + 87) % 128;
            // Callers read the string from out[0], so out needs at least one slot.
            out[0] = stringValue;
        } catch (Throwable thrown) {
            // Passes any throwable, checked ones included, to the caller without declaring it.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string by reading an input backwards, mapping each element through a translated
     * char table and subtracting a key. The input is bytes when useCharTable is set, chars when
     * useIndexed is set, and otherwise the indices array. The result goes to out[0].
     */
    private static void decodeBytes(int offset, int[] indices, String chars, String bytes, Object[] out) {
        try {
            byte[] encodedBytes = bytes != null ? bytes.getBytes("") : null;
            char[] encodedChars = chars != null ? chars.toCharArray() : null;
            DecodeState state = new DecodeState();
            // Works on a translated local copy so the static charTable is never changed. When
            // charTable is null, the raw null is used as the table.
            char[] table = EndpointContext.charTable;
            if (table != null) {
                int parity = cursorB + 111;
                cursorA = parity % 128;
                int length = table.length;
                char[] decodedTable = new char[length];
                // When cursorB + 111 is odd, slot 0 is skipped and left as '\0'. For example,
                // cursorB 1 gives 112, which is even, so translation starts at 0.
                int start = parity % 2 != 0 ? 1 : 0;
                for (int i = start; i < length; ++i) {
                    EndpointContext.cursorA = (EndpointContext.cursorB + 119) % 128;
                    final char c = table[i];
                    char decodedChar;
                    try {
                        Object method = ReflectionCache.lookup(260993053);
                        if (method == null) {
                            method = ReflectionCache.resolve(View.MeasureSpec.getMode(0) + 886,
                                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    KeyEvent.normalizeMetaState(0) + 17, -181679155, false, "",
                                    new Class[]{int.class});
                        }
                        // Each table char goes through a resolved one-argument method. A result
                        // that is not a Character fails the cast.
                        decodedChar = (Character) ((Method) method).invoke(null, (int) c);
                    } catch (Throwable exception) {
                        Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                    decodedTable[i] = decodedChar;
                }
                // From here on, table means the translated copy.
                table = decodedTable;
            }
            // Copied once, so one key applies to every char of this call.
            final int seedIndex = EndpointContext.seedIndex;
            int key;
            try {
                Object method = ReflectionCache.lookup(-541326406);
                if (method == null) {
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte b = (byte) 0;
                    method = ReflectionCache.resolve(KeyEvent.getDeadChar(0, 0) + 2055,
                            (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            ExpandableListView.getPackedPositionGroup(0L) + 20, 622442602, false,
                            decodeString((byte) 57, b, b), new Class[]{int.class});
                }
                // The key comes from a resolved method applied to seedIndex, and the returned
                // Integer is unboxed. A lookup or invoke failure is unwrapped and ends the whole
                // call.
                key = (Integer) ((Method) method).invoke(null, seedIndex);
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw exception;
            }
            // Output length equals the byte count. Output position i takes the byte at the
            // mirrored position, so the string comes out reversed relative to the input.
            if (EndpointContext.useCharTable) {
                final char[] array2 = new char[state.length = encodedBytes.length];
                state.index = 0;
                while (state.index < state.length) {
                    int index = state.index;
                    int last = state.length - 1;
                    // A byte is signed, so a value below -offset gives a negative table index and
                    // throws.
                    array2[index] = (char) (table[encodedBytes[last - index] + offset] - key);
                    try {
                        Object method = ReflectionCache.lookup(-1819948553);
                        if (method == null) {
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            long nanos2 = SystemClock.elapsedRealtimeNanos();
                            byte b = (byte) 5;
                            byte b1 = (byte) (b - 5);
                            method = ReflectionCache.resolve(1316 - (android.os.Process.myPid() >> 22),
                                    (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) - 1),
                                    20 - (nanos2 < 0L ? -1 : nanos2 == 0L ? 0 : 1), 1763734055, false,
                                    decodeString(b, b1, b1), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, state, state);
                    } catch (Throwable exception) {
                        Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                }
                out[0] = new String(array2);
                return;
            }
            // Same as the byte branch but over chars, with the offset subtracted instead of added.
            if (EndpointContext.useIndexed) {
                final char[] array3 = new char[state.length = encodedChars.length];
                state.index = 0;
                while (state.index < state.length) {
                    int index = state.index;
                    int last = state.length - 1;
                    // For example, chars {'d', 'b'} with offset 'a' read table[1] first and then
                    // table[3], each minus key.
                    array3[index] = (char) (table[encodedChars[last - index] - offset] - key);
                    try {
                        Object method = ReflectionCache.lookup(-1819948553);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            byte b = (byte) 5;
                            byte b1 = (byte) (b - 5);
                            method = ReflectionCache.resolve(1316 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19, 1763734055, false,
                                    decodeString(b, b1, b1), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, state, state);
                    } catch (Throwable exception) {
                        Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                    // Updates cursorB after each char, unlike the byte branch, which leaves
                    // cursorB alone.
                    EndpointContext.cursorB = (EndpointContext.cursorA + 117) % 128;
                }
                out[0] = new String(array3);
                return;
            }
            // Fallback when both flags are false. This is the only branch whose loop advances
            // state.index itself.
            final char[] array4 = new char[state.length = indices.length];
            state.index = 0;
            while (state.index < state.length) {
                int index = state.index;
                int last = state.length - 1;
                // With indices {3, 5} and offset 1, position 0 gets table[4] - key and position 1
                // gets table[2] - key.
                array4[index] = (char) (table[indices[last - index] - offset] - key);
                state.index = index + 1;
            }
            out[0] = new String(array4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes this together with a tag and its negation plus the identity hash. dispatchConfig uses
     * only the array, so the result is always this instance's configuration.
     */
    public final ApiConfiguration getConfiguration() {
        return (ApiConfiguration) dispatchConfig(new Object[]{this}, -986258700, 986258700, System.identityHashCode(this));
    }

    /**
     * Writes (stateB + 109) % 128 into stateA and returns the access client. With stateB 1, n is
     * 110 and the even branch returns the field.
     */
    public final SeosAccessClient getKeyStore() {
        final int n = EndpointContext.stateB + 109;
        stateA = n % 128;
        final SeosAccessClient seosAccessClient;
        if (n % 2 != 0) {
            seosAccessClient = this.keyStore;
            final SeosAccessClient seosAccessClient2 = null;
            seosAccessClient2.hashCode();
        }
        else {
            seosAccessClient = this.keyStore;
        }
        return seosAccessClient;
    }

    /**
     * Writes (stateB + 35) % 128 into stateA. With stateB 1, n is 36, which is even, so the stored
     * device info is returned.
     */
    public final DeviceInfo getEndpointStore() {
        final int stateB = EndpointContext.stateB;
        final DeviceInfo endpointStore = this.endpointStore;
        final int n = stateB + 35;
        stateA = n % 128;
        if (n % 2 != 0) {
            final int n2 = 62 / 0;
        }
        return endpointStore;
    }

    // Returns four slots: [0] a mixed value, [1] the given version, [2] null, [3] the version, flipped when a match is found.
    public static Object[] probeReflective(Context ctx, int version, int tagXor) {
        // With no Context there is nothing to inspect, so a default result is built at once: slots
        // 1 and 3 hold version, slot 2 is null, and slot 0 holds a mixed value.
        if (ctx == null) {
            Object[] objects = new Object[4];
            int[] ints = new int[1];
            objects[0] = ints;
            int[] ints2 = new int[1];
            objects[1] = ints2;
            int[] ints3 = new int[1];
            objects[3] = ints3;
            ints2[0] = version;
            ints3[0] = version;
            objects[2] = null;
            // The masks combine version and its complement bit by bit before b_2.B. The Context
            // branches use different constants, so each outcome yields a different slot-0 value
            // for the same version and tagXor.
            int inverted = ~version;
            int int0 = b_2.B(~(version | 0x26db71b7) | ~(inverted | 0xf9147280), 950,
                    (~(inverted | 0x26db71b7) | ~(version | 0xf9147280)) * -950
                            + ((~(0x6eb8d7f | inverted) | ~(0xd9248e48 | version)) * 1900 - 1682505699), tagXor);
            // These three steps follow the 32-bit xorshift pattern (shift 13 left, 17 right
            // unsigned, 5 left). Each step is invertible, so distinct inputs stay distinct.
            int0 = int0 ^ int0 << 13;
            int0 = int0 ^ int0 >>> 17;
            ints[0] = int0 ^ int0 << 5;
            return objects;
        }
        // result stays null unless a match is found. The code after the try uses that to choose
        // between the matched and default outputs.
        Object[] result = null;
        int[] resultSlot = null;
        try {
            // Both expected values go into a two-element array whose component type is named by a
            // decoded string, so storing an object of another type throws ArrayStoreException.
            Object[] expectedType = new Object[1];
            decodeChars(View.MeasureSpec.makeMeasureSpec(0, 0) + 18, "", View.MeasureSpec.getMode(0) + 38, true,
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 183, expectedType);
            Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) expectedType[0]).intern()), 2);
            Object[] firstText = new Object[1];
            decodeChars(27 - Color.alpha(0), "", 31 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), false,
                    176 - TextUtils.lastIndexOf("", '0', 0), firstText);
            // intern makes equal decoded strings share one instance.
            String firstValue = ((String) firstText[0]).intern();
            Object first;
            try {
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] firstType = new Object[1];
                decodeChars(18 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1), "",
                        (android.os.Process.myPid() >> 22) + 38, true,
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 183, firstType);
                // The first expected value is built by calling the decoded class's String
                // constructor with the decoded text.
                first = Class.forName(((String) firstType[0]).intern()).getDeclaredConstructor(String.class)
                        .newInstance(firstValue);
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw exception;
            }
            // expected[0] and expected[1] are filled in order before any Context call, so a
            // failure building either ends the search with no match.
            expected[0] = first;
            Object[] secondText = new Object[1];
            // Unlike the class names, the second text comes from decodeBytes, and is then wrapped
            // by another decoded class's String constructor.
            decodeBytes(ExpandableListView.getPackedPositionGroup(0L) + 127, null, null, "", secondText);
            String secondValue = ((String) secondText[0]).intern();
            Object second;
            try {
                int shift = AndroidCharacter.getMirror('0') - 30;
                long elapsed = SystemClock.elapsedRealtime();
                Object[] secondType = new Object[1];
                decodeChars(shift, "", 39 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1), true,
                        (android.os.Process.myTid() >> 22) + 183, secondType);
                second = Class.forName(((String) secondType[0]).intern()).getDeclaredConstructor(String.class)
                        .newInstance(secondValue);
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw exception;
            }
            expected[1] = second;
            Object service;
            try {
                // Obtains service by calling a no-argument public method, named by decoded
                // strings, on ctx.
                Object[] ownerType = new Object[1];
                decodeChars(4 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "", Color.red(0) + 23, true,
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 193, ownerType);
                Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                long uptime = SystemClock.uptimeMillis();
                Object[] methodName = new Object[1];
                decodeChars((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 11, "",
                        17 - (ViewConfiguration.getScrollBarSize() >> 8), false, TextUtils.indexOf("", '0') + 193,
                        methodName);
                // The null argument arrays mean no parameters, both for the lookup and for the
                // call.
                service = ownerClass.getMethod(((String) methodName[0]).intern(), null).invoke(ctx, null);
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw exception;
            }
            Object name;
            try {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] ownerType = new Object[1];
                decodeChars((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 4, "",
                        23 - ExpandableListView.getPackedPositionGroup(0L), true,
                        193 - View.combineMeasuredStates(0, 0), ownerType);
                Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                int shift = KeyEvent.normalizeMetaState(0) + 3;
                int length = 14 - (ViewConfiguration.getEdgeSlop() >> 16);
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] methodName = new Object[1];
                decodeChars(shift, "", length, false, 191 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1),
                        methodName);
                // Another no-argument method on ctx supplies name, which becomes the String
                // argument of the next call.
                name = ownerClass.getMethod(((String) methodName[0]).intern(), null).invoke(ctx, null);
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw exception;
            }
            Object info;
            try {
                // The arguments are filled as (name, 64) to match the (String, int) signature
                // resolved below. The int is auto-boxed.
                Object[] arguments = new Object[2];
                arguments[1] = 64;
                arguments[0] = name;
                Object[] serviceType = new Object[1];
                decodeBytes((android.os.Process.myPid() >> 22) + 127, null, null, "", serviceType);
                Class<?> serviceClass = Class.forName(((String) serviceType[0]).intern());
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int shift = 13 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                int length = 13 - TextUtils.lastIndexOf("", '0');
                long packedChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
                Object[] methodName = new Object[1];
                decodeChars(shift, "", length, true, 191 - (packedChild2 < 0L ? -1 : packedChild2 == 0L ? 0 : 1),
                        methodName);
                // The method is looked up on the decoded class, not on service's runtime class,
                // and invoked on service.
                info = serviceClass.getMethod(((String) methodName[0]).intern(), String.class, int.class)
                        .invoke(service, arguments);
            } catch (Throwable exception) {
                Throwable cause = exception.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw exception;
            }
            int infoShift = 29 - (ViewConfiguration.getTapTimeout() >> 16);
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] infoType = new Object[1];
            decodeChars(infoShift, "", 30 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1), false,
                    View.getDefaultSize(0, 0) + 189, infoType);
            Class<?> infoClass = Class.forName(((String) infoType[0]).intern());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] fieldName = new Object[1];
            decodeChars(11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "",
                    9 - ImageFormat.getBitsPerPixel(0), true, 201 - KeyEvent.keyCodeFromString(""), fieldName);
            // A public field of info, read as an Object[], supplies the entries to search. An
            // empty array skips the loop and leads to the default result.
            Object[] entries = (Object[]) infoClass.getField(((String) fieldName[0]).intern()).get(info);
            int entryCount = entries.length;
            search:
            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                Object entry = entries[entryIndex];
                Object[] factoryText = new Object[1];
                // The factory text and factory are rebuilt for every entry rather than once before
                // the loop.
                decodeBytes(127 - View.MeasureSpec.getMode(0), null, null, "", factoryText);
                String factoryValue = ((String) factoryText[0]).intern();
                Object factory;
                try {
                    Object[] factoryType = new Object[1];
                    decodeChars(MotionEvent.axisFromString("") + 35, "", 37 - TextUtils.indexOf("", ""), false,
                            191 - TextUtils.lastIndexOf("", '0', 0, 0), factoryType);
                    Class<?> factoryClass = Class.forName(((String) factoryType[0]).intern());
                    Object[] methodName = new Object[1];
                    decodeBytes((android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, null, null, "",
                            methodName);
                    // The factory comes from a static method, because the target is null, taking
                    // the decoded text.
                    factory = factoryClass.getMethod(((String) methodName[0]).intern(), String.class)
                            .invoke(null, factoryValue);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                byte[] encoded;
                try {
                    Object[] entryType = new Object[1];
                    decodeBytes(175 - AndroidCharacter.getMirror('0'), null, null, "", entryType);
                    Class<?> entryClass = Class.forName(((String) entryType[0]).intern());
                    long packedGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] methodName = new Object[1];
                    decodeChars(8 - (packedGroup1 < 0L ? -1 : packedGroup1 == 0L ? 0 : 1), "",
                            (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 10, true,
                            195 - KeyEvent.getDeadChar(0, 0), methodName);
                    // Each entry yields a byte array from a no-argument method and is then parsed
                    // through the factory.
                    encoded = (byte[]) entryClass.getMethod(((String) methodName[0]).intern(), null).invoke(entry, null);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                // A fresh stream per entry, so each parse starts at the first byte.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                try {
                    long elapsed = SystemClock.elapsedRealtime();
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Object[] parserType = new Object[1];
                    decodeChars((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 33, "",
                            38 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), false,
                            192 - TextUtils.getOffsetBefore("", 0), parserType);
                    Class<?> parserClass = Class.forName(((String) parserType[0]).intern());
                    int shift = MotionEvent.axisFromString("") + 5;
                    float friction = ViewConfiguration.getScrollFriction();
                    Object[] methodName = new Object[1];
                    decodeChars(shift, "", 20 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1), true,
                            -16777021 - Color.rgb(0, 0, 0), methodName);
                    // The parse method takes an InputStream and is invoked on the factory object.
                    parsed = parserClass.getMethod(((String) methodName[0]).intern(), InputStream.class)
                            .invoke(factory, stream);
                } catch (Throwable exception) {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                }
                // Compare the value taken from this entry with each of the two expected values.
                for (int candidate = 0; candidate < 2; candidate++) {
                    // A value is derived from the parsed object for each expected candidate and
                    // compared with equals on the expected side, so a null actual simply does not
                    // match.
                    Object expectedValue = expected[candidate];
                    Object actual;
                    try {
                        Object[] valueType = new Object[1];
                        decodeChars(12 - (ViewConfiguration.getEdgeSlop() >> 16), "", -16777182 - Color.rgb(0, 0, 0),
                                false, TextUtils.getOffsetAfter("", 0) + 187, valueType);
                        Class<?> valueClass = Class.forName(((String) valueType[0]).intern());
                        Object[] methodName = new Object[1];
                        decodeChars(19 - (ViewConfiguration.getEdgeSlop() >> 16), "",
                                71 - AndroidCharacter.getMirror('0'), true, TextUtils.indexOf("", "") + 187,
                                methodName);
                        actual = valueClass.getMethod(((String) methodName[0]).intern(), null).invoke(parsed, null);
                    } catch (Throwable exception) {
                        Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    }
                    // The first match on either candidate ends the search. Later entries and the
                    // second candidate are never checked.
                    if (expectedValue.equals(actual)) {
                        result = new Object[4];
                        int[] array_int = new int[1];
                        result[0] = array_int;
                        int[] array_int2 = new int[1];
                        result[1] = array_int2;
                        int[] array_int3 = new int[1];
                        result[3] = array_int3;
                        array_int2[0] = version;
                        // Slot 3 flips the lowest bit of version to mark a match, for example
                        // version 6 gives 7. Slot 1 keeps 6.
                        array_int3[0] = version ^ 1;
                        result[2] = null;
                        resultSlot = array_int;
                        // The labelled break leaves both loops at once.
                        break search;
                    }
                }
            }
        } catch (Throwable exception) {
            // any failure falls through to the default result
        }
        // result is non-null only on a match, and then resultSlot points at its slot 0, so writing
        // through resultSlot fills the returned array.
        if (result != null) {
            int int1 = b_2.c(~(0xffeff7bf | version), 345,
                    (~(0xeb6525bc | ~version) | 0xb4501b4) * 345
                            + ((~(0xeb6525bc | version) | 0x100840) * 345 + 363157016), 16, tagXor);
            int1 = int1 ^ int1 << 13;
            int1 = int1 ^ int1 >>> 17;
            // Same xorshift steps as the other branches, applied to the b_2.c result.
            resultSlot[0] = int1 ^ int1 << 5;
            return result;
        }
        // Reached when no entry matched or any step threw. Both version slots stay unchanged,
        // which tells callers no match occurred.
        Object[] objects5 = new Object[4];
        int[] ints6 = new int[1];
        objects5[0] = ints6;
        int[] ints7 = new int[1];
        objects5[1] = ints7;
        int[] ints8 = new int[1];
        objects5[3] = ints8;
        ints7[0] = version;
        ints8[0] = version;
        objects5[2] = null;
        // masked and inverted are computed once and reused in both the first argument and the
        // combined third argument.
        int masked = ~(0xd3347b1f | version);
        int inverted = ~version;
        int mix = b_2.B(~(inverted | 0x2cdba4e8) | (~(0xdffffbbf | version) | ~(0xf3347f5f | inverted)), 140,
                (masked | ~(0xcdba0a8 | version)) * 140 + ((0xccb80a0 | masked) * -280 - 1487377629), tagXor);
        mix = mix ^ mix << 13;
        mix = mix ^ mix >>> 17;
        ints6[0] = mix ^ mix << 5;
        return objects5;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any throwable leaves here unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
