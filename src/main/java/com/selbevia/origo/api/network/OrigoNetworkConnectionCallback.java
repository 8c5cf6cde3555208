/*
 * Implements the network session callbacks for mobile keys by keeping one shared record, an
 * Object[] held in a static field that ReflectionCache resolves under key 86474412. Each callback
 * reads that record; if its deadline in slot 0 is later than the clock returned by
 * MethodTable.methods[0], it builds a fresh record carrying a hash of this instance. Otherwise it
 * decodes a class and method name and calls that static factory with an int to get a record.
 * Either way it sets the deadline to the base time plus a fixed offset and writes the record back.
 * The static initializer must fill the tables and constants before any decode helper runs, and the
 * cursor counters are shared, modulo-128 state that every method advances.
 */
package com.selbevia.origo.api.network;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType;
import com.assaabloy.mobilekeys.api.network.NetworkConnectionListener;
import com.selbevia.origo.api.OrigoReaderConnectionInfoType;
import com.protection.runtime.ByteCursor;
import com.protection.runtime.DecodeState;
import com.protection.runtime.reflection.MethodTable;
import com.protection.runtime.reflection.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrigoNetworkConnectionCallback implements NetworkConnectionListener {
    /**
     * Byte tables read by the three byte-based decoders: E by decodeLookupName, G by
     * decodeMethodName and the callbacks, A by decodeWithTableA; each is filled by its own init
     * method from the static initializer.
     */
    public static byte[] lookupTableE = null;
    public static byte[] lookupTableG = null;
    public static byte[] lookupTableA = null;
    /**
     * Set to 109 by initTableA; decodeTypeNameA masks it with 0xbb to form a decodeWithTableA
     * base, so 109 & 0xbb gives 41.
     */
    public static int seed;
    /**
     * Counters shared across all methods; every update is (other + constant) % 128, so they stay
     * in 0..127, and the parity of a sum chooses between branches that perform the same calls.
     */
    public static int cursorA;
    public static int cursorB;
    public static int cursorE;
    public static int cursorF;
    /**
     * Source characters for decodeTypeNameA, read from the caller's offset for the caller's
     * length.
     */
    public static final char[] charTable;
    /**
     * Passed as the third argument to the mixing method in decodeTypeNameA for every character.
     */
    public static final long keyLong;
    public static final char[] charTableB;
    /**
     * Argument to the reflected method whose int result decodeTypeNameB subtracts from every
     * output character.
     */
    public static final int magicInt;
    public static final boolean enabled;
    /**
     * Gates the output loop in decodeTypeNameB.
     */
    public static final boolean verified;

    static {
        seed = 0;
        // initTableA overwrites the seed set just above, so this order leaves seed at 109; moving
        // the zero assignment after this call would change every base derived from it.
        initTableA();
        cursorA = 0;
        cursorB = 1;
        initTableG();
        initTableE();
        cursorE = 0;
        cursorF = 1;
        charTable = new char[]{};
        keyLong = -1238219216159985900L;
        charTableB = new char[]{};
        magicInt = 334568293;
        enabled = true;
        verified = true;
    }

    // Builds a string by accumulating byte deltas taken from lookupTableA.
    public static String decodeWithTableA(int base, short halfLength, int start) {
        // Starts from base + 65 and from table index start * 4 + 4. The output length is always
        // odd: halfLength * 2 + 1, so halfLength 0 yields one byte and halfLength 2 yields five.
        int value = base + 65;
        int index = start * 4 + 4;
        int length = halfLength * 2 + 1;
        byte[] decoded = new byte[length];
        byte[] lookupTable = OrigoNetworkConnectionCallback.lookupTableA;
        int position;
        if (lookupTable == null) {
            value += length;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        // Writes the current value and only then checks for the end, so with halfLength 0 the loop
        // returns after the first byte and never reads the table.
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor puts the hibyte 0 above each byte, so each
                // byte b becomes char (b & 0xff) rather than being decoded through a charset.
                return new String(decoded, 0);
            }
            // Each later byte is the previous value plus the next table byte, taken in order from
            // the start index; with start 0 the first delta read is table[4].
            value += lookupTable[index];
            index++;
            position = next;
        }
    }

    public static void initTableE() {
        lookupTableE = new byte[]{};
    }

    public static void initTableG() {
        lookupTableG = new byte[]{};
    }

    public static void initTableA() {
        lookupTableA = new byte[]{};
        seed = 109;
    }

    // Builds a string by subtracting byte deltas taken from lookupTableE.
    public static void decodeLookupName(byte base, short scale, short start, Object[] result) {
        // Starts from base * 3 + 97 and table index 3 - start * 4. The output holds 1 - scale * 3
        // bytes, the last at index -scale * 3, so scale 0 gives one byte and scale -1 gives four.
        int value = base * 3 + 97;
        int index = 3 - start * 4;
        int scaled = scale * 3;
        byte[] decoded = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] lookupTable = OrigoNetworkConnectionCallback.lookupTableE;
        int position = -1;
        if (lookupTable == null) {
            value = index + -last;
        }
        // Every caller in this class passes three zeros, so the loop writes one byte at position 0
        // and returns before touching lookupTableE.
        while (true) {
            position++;
            decoded[position] = (byte) value;
            if (position == last) {
                result[0] = new String(decoded, 0);
                return;
            }
            index++;
            // The index is advanced before the read, so the first delta comes from table[index +
            // 1], and each byte is the previous one minus that delta.
            value += -lookupTable[index];
        }
    }

    // Decodes a string from charTable through reflectively resolved helpers.
    public static void decodeTypeNameA(char key, int length, int offset, Object[] result) {
        try {
            // DecodeState carries the loop position in scratchChars; neither loop increments it
            // itself, so the reflected call made on the state after each character must advance it
            // or the loop never ends.
            DecodeState state = new DecodeState();
            long[] values = new long[length];
            state.scratchChars = 0;
            Throwable failure;
            while (true) {
                int index = state.scratchChars;
                if (index >= length) {
                    // Second phase, entered once every position has a mixed value: resets the
                    // shared position to 0 and reuses it to walk the array again.
                    char[] chars = new char[length];
                    state.scratchChars = 0;
                    while (true) {
                        int position = state.scratchChars;
                        if (position >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each mixed long, so a value of 65
                        // 601 (65 536 + 65) becomes char 65.
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // When the cache has no entry, the method is built from id, size, tag,
                            // key, name and parameter types; the name comes from decodeWithTableA
                            // with halfLength 0, so it is a single character.
                            Object method = ReflectionCache.lookup(-1492614406);
                            if (method == null) {
                                int id = 413 - (ViewConfiguration.getTouchSlop() >> 8);
                                int size = Color.argb(0, 0, 0, 0) + 19;
                                char tag = (char) (10211 - KeyEvent.getDeadChar(0, 0));
                                byte zero = (byte) 0;
                                method = ReflectionCache.resolve(id, size, tag, -1848624346,
                                        decodeWithTableA((byte) 43, zero, zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        cursorA = (OrigoNetworkConnectionCallback.cursorB + 93) % 128;
                    }
                    break;
                }
                // The parity of cursorB + 103 selects between two branches that make the same
                // sequence of calls and differ only in how the id, size and tag for
                // ReflectionCache.resolve are computed.
                int counter = OrigoNetworkConnectionCallback.cursorB + 103;
                cursorA = counter % 128;
                int parity = counter % 2;
                long keyValue = OrigoNetworkConnectionCallback.keyLong;
                char[] table = OrigoNetworkConnectionCallback.charTable;
                int seedValue = OrigoNetworkConnectionCallback.seed;
                if (parity != 0) {
                    // Reads from offset + index, so charTable must hold at least offset + length
                    // entries or the read fails with an index exception.
                    char source = table[offset + index];
                    long mixed;
                    try {
                        Object[] args = {(int) source};
                        Object method = ReflectionCache.lookup(-1798077343);
                        if (method == null) {
                            int id = Gravity.getAbsoluteGravity(0, 0) + 961;
                            int size = View.resolveSizeAndState(0, 0, 0) + 19;
                            char tag = (char) TextUtils.getTrimmedLength("");
                            byte zero = (byte) 0;
                            method = ReflectionCache.resolve(id, size, tag, -1576321603,
                                    decodeWithTableA((byte) (seedValue & 0xbb), zero, zero),
                                    new Class[]{int.class});
                        }
                        // First converts the source char to a Long through a reflected int method;
                        // getClass() forces a NullPointerException at once if that call returned
                        // null.
                        Long converted = (Long) ((Method) method).invoke(null, args);
                        converted.getClass();
                        // The mixer receives (converted, index, keyLong, key) in that slot order,
                        // so each output depends on its position as well as on the source
                        // character and both keys.
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = keyValue;
                        mixArgs[1] = (long) index;
                        mixArgs[0] = converted;
                        Object mixer = ReflectionCache.lookup(-1963151086);
                        if (mixer == null) {
                            int id = View.MeasureSpec.getSize(0) + 34;
                            int size = TextUtils.getTrimmedLength("") + 16;
                            char tag = (char) (View.resolveSize(0, 0) + 5250);
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            mixer = ReflectionCache.resolve(id, size, tag, -1138489138, "", types);
                        }
                        mixed = (Long) ((Method) mixer).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Stored only when both reflected calls succeed; a failure leaves the slot
                    // unset and jumps out to the error path below.
                    values[index] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.lookup(-1492614406);
                        if (method == null) {
                            int id = 413 - Gravity.getAbsoluteGravity(0, 0);
                            int size = 67 - AndroidCharacter.getMirror('0');
                            char tag = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 10211);
                            byte zero = (byte) 0;
                            method = ReflectionCache.resolve(id, size, tag, -1848624346,
                                    decodeWithTableA((byte) 43, zero, zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Skips the shared break below; only a thrown error falls through to it.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    char source = table[offset + index];
                    long mixed;
                    try {
                        Object[] args = {(int) source};
                        Object method = ReflectionCache.lookup(-1798077343);
                        if (method == null) {
                            int id = View.MeasureSpec.makeMeasureSpec(0, 0) + 961;
                            int size = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            char tag = (char) ExpandableListView.getPackedPositionGroup(0L);
                            byte zero = (byte) 0;
                            method = ReflectionCache.resolve(id, size, tag, -1576321603,
                                    decodeWithTableA((byte) (seedValue & 0xbb), zero, zero),
                                    new Class[]{int.class});
                        }
                        Long converted = (Long) ((Method) method).invoke(null, args);
                        converted.getClass();
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = keyValue;
                        mixArgs[1] = (long) index;
                        mixArgs[0] = converted;
                        Object mixer = ReflectionCache.lookup(-1963151086);
                        if (mixer == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int id = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 34;
                            float maxVolume = AudioTrack.getMaxVolume();
                            int size = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            char tag = (char) (5250
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            mixer = ReflectionCache.resolve(id, size, tag, -1138489138, "", types);
                        }
                        mixed = (Long) ((Method) mixer).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    values[index] = mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.lookup(-1492614406);
                        if (method == null) {
                            int id = 413 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int size = 19 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char tag = (char) (TextUtils.indexOf("", '0') + 10212);
                            byte zero = (byte) 0;
                            method = ReflectionCache.resolve(id, size, tag, -1848624346,
                                    decodeWithTableA((byte) 43, zero, zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            // Reflected calls wrap errors in InvocationTargetException, so the cause is rethrown
            // when present to surface the real failure.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Any error, checked or not, leaves through rethrowUnchecked without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Builds a string by accumulating byte deltas taken from lookupTableG.
    public static void decodeMethodName(byte base, short scale, short start, Object[] result) {
        // Starts from table index base * 54 + 4 and value 101 - start. The length is 55 - scale *
        // 54, so scale 1 yields one byte and scale 0 yields 55.
        int index = base * 54 + 4;
        int value = 101 - start;
        int scaled = scale * 54;
        byte[] decoded = new byte[55 - scaled];
        int last = 54 - scaled;
        byte[] lookupTable = OrigoNetworkConnectionCallback.lookupTableG;
        done: {
            int step;
            int position;
            // With a table present, byte 0 is written before the loop; if last is 0 the method
            // finishes there with a single byte.
            if (lookupTable == null) {
                step = last;
                position = 0;
            } else {
                position = 0;
                decoded[position] = (byte) value;
                if (position == last) {
                    break done;
                }
                position++;
                step = lookupTable[index];
            }
            while (true) {
                index++;
                // Each later byte is the previous value minus the table byte minus 2; from 101, a
                // delta of 3 gives 96 and then a delta of -1 gives 95.
                value = value + -step - 2;
                decoded[position] = (byte) value;
                if (position == last) {
                    break;
                }
                position++;
                // The delta is read at the current index and the index advances at the top of the
                // next pass, so deltas come from consecutive entries starting at base * 54 + 4.
                step = lookupTable[index];
            }
        }
        result[0] = new String(decoded, 0);
    }

    // Decodes a string from charTableB through reflectively resolved helpers.
    public static void decodeTypeNameB(int base, Object[] result) {
        try {
            // Advances the shared counters before any work; the resulting values depend only on
            // cursorB.
            cursorA = (cursorB + 81) % 128;
            byte[] bytes = ""
                    .getBytes("ISO-8859-1");
            cursorA = (cursorB + 71) % 128;
            byte[] data = bytes;
            ByteCursor byteCursor = new ByteCursor();
            char[] table = OrigoNetworkConnectionCallback.charTableB;
            Throwable failure;
            failed: {
                // When charTableB is present, each of its chars is first replaced through a
                // reflected int-to-Character method, and the converted copy is used as the lookup
                // table for the output.
                if (table != null) {
                    int length = table.length;
                    char[] converted = new char[length];
                    for (int index = 0; index < length; index++) {
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Object method = ReflectionCache.lookup(1407859033);
                            if (method == null) {
                                int id = Gravity.getAbsoluteGravity(0, 0) + 208;
                                int size = 19 - View.MeasureSpec.getSize(0);
                                char tag = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                byte three = (byte) 3;
                                byte zero = (byte) (three - 3);
                                method = ReflectionCache.resolve(id, size, tag, 1697808517,
                                        decodeWithTableA(three, zero, zero), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        converted[index] = charValue;
                    }
                    cursorA = (cursorB + 43) % 128;
                    table = converted;
                }
                // The offset subtracted from every output character comes from a reflected method
                // applied to magicInt.
                int magic = OrigoNetworkConnectionCallback.magicInt;
                int offset;
                try {
                    Object[] args = {magic};
                    Object method = ReflectionCache.lookup(234821115);
                    if (method == null) {
                        int id = 1163 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int size = TextUtils.lastIndexOf("", '0', 0, 0) + 21;
                        char tag = (char) (53157 - Color.argb(0, 0, 0, 0));
                        byte zero = (byte) 0;
                        method = ReflectionCache.resolve(id, size, tag, 992455719,
                                decodeWithTableA(zero, zero, zero), new Class[]{int.class});
                    }
                    offset = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                if (verified) {
                    cursorB = (cursorA + 53) % 128;
                    // The output length equals the byte count; the shared ByteCursor holds both
                    // that length and the current position for the reflected advance call.
                    char[] chars = new char[byteCursor.length = data.length];
                    byteCursor.position = 0;
                    while (true) {
                        int position = byteCursor.position;
                        int remaining = byteCursor.length;
                        if (position >= remaining) {
                            result[0] = new String(chars);
                            return;
                        }
                        remaining--;
                        // Bytes are read back to front: with length 3, position 0 uses data[2] and
                        // position 2 uses data[0]. Each byte is signed, so the table index is that
                        // byte plus base, and the char found there minus offset becomes the
                        // output.
                        chars[position] = (char) (table[data[remaining - position] + base] - offset);
                        // The loop never moves the position itself; the reflected call on the
                        // cursor after each character must advance it for the loop to end.
                        try {
                            Object[] args = new Object[2];
                            args[1] = byteCursor;
                            args[0] = byteCursor;
                            Object method = ReflectionCache.lookup(-506134966);
                            if (method == null) {
                                int id = (ViewConfiguration.getEdgeSlop() >> 16) + 189;
                                int size = Color.argb(0, 0, 0, 0) + 19;
                                char tag = (char) Color.argb(0, 0, 0, 0);
                                byte two = (byte) 2;
                                byte zero = (byte) (two - 2);
                                method = ReflectionCache.resolve(id, size, tag, -687061098,
                                        decodeWithTableA(two, zero, zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                }
                if (OrigoNetworkConnectionCallback.enabled) {
                    throw null;
                }
                throw null;
            }
            // Any reflected failure reaches here; its cause is rethrown in place of the invocation
            // wrapper when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void onNetworkSessionClosed(String session) {
        try {
            // Advances cursorF from cursorE before the shared record is read.
            cursorF = (cursorE + 39) % 128;
            // The name of the record field is the one-byte string produced by decodeLookupName
            // with zero arguments; the resolved Field is static, so get and set take null.
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 960 - TextUtils.indexOf("", '0', 0);
                int size = 19 - Gravity.getAbsoluteGravity(0, 0);
                char tag = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeLookupName(zero, zero, zero, name);
                field = ReflectionCache.resolve(id, size, tag, 872400752, (String) name[0], null);
            }
            // May be null when no record has been stored yet, which sends control to the factory
            // path below.
            Object[] stored = (Object[]) ((Field) field).get(null);
            long now;
            Object[] record;
            created: {
                // Reuse the stored record while its deadline lies in the future.
                if (stored != null) {
                    // The deadline is element 0 of the long[] in slot 0, compared against the long
                    // returned by the first entry of MethodTable.methods.
                    long deadline = ((long[]) stored[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (deadline > now) {
                        // A fresh record always has the same shape: slot 0 a one-element long[]
                        // for the deadline, slot 1 a one-element int[] for a hash.
                        record = new Object[2];
                        long[] times = new long[1];
                        record[0] = times;
                        record[1] = new int[1];
                        times[0] = ((long[]) stored[0])[0];
                        // The hash starts from this listener's identity hash, combined with masks
                        // and passed to b_2.B together with the same int later given to the
                        // factory.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0x46d94641), 301,
                                (~(identityHashCode | 0xe7a6cc33) | 0x590240 | ~(0x5ed977cd | inverted)) * -301
                                + ((~(0xe7a6cc33 | inverted) | 0x46d94641) * -602 - 1694263869), -647415479);
                        // Three xor-shift steps (left 13, right 17 unsigned, left 5) scramble the
                        // value; an input of 1 becomes 8193, stays 8193, then ends as 270369.
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) record[1])[0] = folded ^ folded << 5;
                        break created;
                    }
                }
                // Factory path, taken when no record exists or its deadline has passed.
                cursorE = (cursorF + 93) % 128;
                try {
                    Object[] args = {-647415479};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int length = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 41;
                    char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 45086);
                    int offset = ExpandableListView.getPackedPositionType(0L) + 85;
                    Object[] className = new Object[1];
                    // The class name comes from decodeTypeNameA with a key, length and offset
                    // derived from platform values, and is interned before lookup.
                    decodeTypeNameA(key, length, offset, className);
                    Class<?> targetClass = Class.forName(((String) className[0]).intern());
                    byte[] table = OrigoNetworkConnectionCallback.lookupTableG;
                    byte first = table[26];
                    byte second = table[5];
                    byte third = (byte) -table[25];
                    Object[] methodName = new Object[1];
                    // The method name's arguments come from fixed entries 5, 26 and 25 of
                    // lookupTableG, so that table must have at least 27 entries.
                    decodeMethodName(second, first, third, methodName);
                    // Calls the named public static method taking one int with -647415479 and
                    // expects an Object[] record back; errors are unwrapped the same way as in the
                    // decoders.
                    record = (Object[]) targetClass.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // For a new record the base time is the record's own slot 0 value rather than the
                // clock.
                now = ((long[]) record[0])[0];
            }
            // Extends the deadline by a fixed 4949 from the base time, so a base of 10 000 gives
            // 14 949; a later callback within that span reuses the record instead of calling the
            // factory.
            long expiry = now + 4949L;
            ((long[]) record[0])[0] = expiry;
            // Resolves the same field key again to store the updated record, making it visible to
            // all three callbacks.
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = (ViewConfiguration.getWindowTouchSlop() >> 8) + 961;
                int size = 19 - (ViewConfiguration.getPressedStateDuration() >> 16);
                char tag = (char) (ViewConfiguration.getTapTimeout() >> 16);
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeLookupName(zero, zero, zero, name);
                target = ReflectionCache.resolve(id, size, tag, 872400752, (String) name[0], null);
            }
            ((Field) target).set(null, record);
            throw null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void onNetworkSessionInfo(String session, ReaderConnectionInfoType type) {
        try {
            // The parity of cursorE + 105 selects between two ways of reading the stored record.
            int counter = cursorE + 105;
            cursorF = counter % 128;
            long now;
            Object[] record;
            created: {
                fetch: {
                    Object[] stored;
                    if (counter % 2 == 0) {
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = 961 - Color.green(0);
                            int size = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                            char tag = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeLookupName(zero, zero, zero, name);
                            field = ReflectionCache.resolve(id, size, tag, 872400752, (String) name[0], null);
                        }
                        stored = (Object[]) ((Field) field).get(null);
                        int trap = 37 / 0;
                        if (stored == null) {
                            break fetch;
                        }
                    } else {
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = 961 - TextUtils.getTrimmedLength("");
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int size = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                            char tag = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            byte zero = (byte) 0;
                            Object[] name = new Object[1];
                            decodeLookupName(zero, zero, zero, name);
                            field = ReflectionCache.resolve(id, size, tag, 872400752, (String) name[0], null);
                        }
                        stored = (Object[]) ((Field) field).get(null);
                        if (stored == null) {
                            break fetch;
                        }
                    }
                    // After a stored record is found, the parity of cursorF + 119 picks which
                    // deadline check runs.
                    int branch = cursorF + 119;
                    cursorE = branch % 128;
                    if (branch % 2 != 0) {
                        long deadline = ((long[]) stored[1])[0];
                        now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                        if (deadline <= now) {
                            break fetch;
                        }
                    } else {
                        long deadline = ((long[]) stored[0])[0];
                        now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                        if (deadline <= now) {
                            break fetch;
                        }
                    }
                    // Reuse path: a new two-slot record carrying the stored deadline and a hash of
                    // this listener, built as in the other callbacks with different masks and
                    // argument.
                    record = new Object[2];
                    long[] times = new long[1];
                    record[0] = times;
                    record[1] = new int[1];
                    times[0] = ((long[]) stored[0])[0];
                    int identityHashCode = System.identityHashCode(this);
                    int mixed = androidx.camera.core.impl.b_2.B(identityHashCode | 0xefd7dbff, 465,
                            (0x2e864b87 | ~(0xcf53d179 | identityHashCode)) * 930
                            + ((~(identityHashCode | 0x2e864b87) | 0xcf53d179) * -465 - 225208263), -853035111);
                    int shifted = mixed ^ mixed << 13;
                    int folded = shifted ^ shifted >>> 17;
                    ((int[]) record[1])[0] = folded ^ folded << 5;
                    break created;
                }
                // Factory path for this callback; the class name comes from decodeTypeNameB rather
                // than decodeTypeNameA.
                cursorE = (cursorF + 33) % 128;
                try {
                    Object[] args = {-853035111};
                    int base = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127;
                    Object[] className = new Object[1];
                    // The base passed here shifts every table index in decodeTypeNameB's output
                    // loop.
                    decodeTypeNameB(base, className);
                    Class<?> targetClass = Class.forName(((String) className[0]).intern());
                    byte[] table = OrigoNetworkConnectionCallback.lookupTableG;
                    byte first = table[26];
                    byte second = table[5];
                    Object[] methodName = new Object[1];
                    // Passing entry 26 as both base and scale ties the start index to the length:
                    // scale 1 gives one byte read from index 58.
                    decodeMethodName(first, first, second, methodName);
                    record = (Object[]) targetClass.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) record[0])[0];
            }
            // This callback extends the deadline by 4907, so a base time of 20 000 gives 24 907.
            long expiry = now + 4907L;
            ((long[]) record[0])[0] = expiry;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = MotionEvent.axisFromString("") + 962;
                int size = 18 - TextUtils.indexOf("", '0');
                char tag = (char) (android.os.Process.myPid() >> 22);
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeLookupName(zero, zero, zero, name);
                target = ReflectionCache.resolve(id, size, tag, 872400752, (String) name[0], null);
            }
            ((Field) target).set(null, record);
            // The reader connection info is forwarded only after the updated record has been
            // written back.
            OrigoReaderConnectionInfoType.readerConnectionInfoType(type);
            throw null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void onNetworkSessionOpened(String session) {
        try {
            // Reads the shared record first, before any counter update, as onNetworkSessionClosed
            // does.
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int size = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18;
                float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
                char tag = (char) ((scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1) - 1);
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeLookupName(zero, zero, zero, name);
                field = ReflectionCache.resolve(id, size, tag, 872400752, (String) name[0], null);
            }
            Object[] stored = (Object[]) ((Field) field).get(null);
            long now;
            Object[] record;
            created: {
                fetch: {
                    // A missing record or a passed deadline both lead to the factory path; only a
                    // live record is reused.
                    if (stored != null) {
                        int counter = cursorE + 5;
                        cursorF = counter % 128;
                        // Both branches read the same deadline slot; the even one invokes the
                        // clock with a one-element argument array and the odd one with null.
                        if (counter % 2 == 0) {
                            long deadline = ((long[]) stored[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, new Object[1])).longValue();
                            if (deadline <= now) {
                                break fetch;
                            }
                        } else {
                            long deadline = ((long[]) stored[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (deadline <= now) {
                                break fetch;
                            }
                        }
                        record = new Object[2];
                        long[] times = new long[1];
                        record[0] = times;
                        record[1] = new int[1];
                        times[0] = ((long[]) stored[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xdfcd7fef), 345,
                                (~(0xc3cd3e43 | ~identityHashCode) | 0x2cd3841) * 345
                                + ((~(0xc3cd3e43 | identityHashCode) | 0x20328010) * 345 + 338427528), 2097667473);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) record[1])[0] = folded ^ folded << 5;
                        break created;
                    }
                }
                // Factory path for this callback; the factory is called with 2097667473.
                cursorF = (cursorE + 89) % 128;
                try {
                    Object[] args = {2097667473};
                    int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 44;
                    char key = (char) View.MeasureSpec.getMode(0);
                    int offset = View.resolveSizeAndState(0, 0, 0) + 41;
                    Object[] className = new Object[1];
                    // The class name is decoded from charTable using an offset and length computed
                    // from platform values.
                    decodeTypeNameA(key, length, offset, className);
                    Class<?> targetClass = Class.forName(((String) className[0]).intern());
                    byte[] table = OrigoNetworkConnectionCallback.lookupTableG;
                    byte first = table[26];
                    byte second = table[9];
                    Object[] methodName = new Object[1];
                    // The method name uses entries 26 and 9 of lookupTableG for its scale and
                    // start.
                    decodeMethodName(first, first, second, methodName);
                    record = (Object[]) targetClass.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) record[0])[0];
            }
            // This callback extends the deadline by 4900, the shortest of the three offsets.
            long expiry = now + 4900L;
            ((long[]) record[0])[0] = expiry;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int id = 962 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int size = (ViewConfiguration.getEdgeSlop() >> 16) + 19;
                char tag = (char) KeyEvent.getDeadChar(0, 0);
                byte zero = (byte) 0;
                Object[] name = new Object[1];
                decodeLookupName(zero, zero, zero, name);
                target = ReflectionCache.resolve(id, size, tag, 872400752, (String) name[0], null);
            }
            ((Field) target).set(null, record);
            throw null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
