/*
 * Supplies the opening trigger for a manual-opening subclass, and each instance method reads,
 * rebuilds and writes back one static Object[] state field found through ReflectionCache.
 * createTrigger and refreshState load that state. When its long stamp is ahead of the value from
 * MethodTable.methods[0], they copy the stamp and derive an int from this object's identity hash;
 * otherwise they take a fresh array from a static method whose class and member names come from
 * decryptChars and decodeMemberName. They then add a fixed amount to the stamp, store the array
 * and call commitState, which repeats the cycle with its own constants. Reflective failures leave
 * every method unchecked through rethrow.
 */
package com.selbevia.origo.api.ble;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.TwistAndGoOpeningTrigger;
import com.guard.runtime.IndexHolder;
import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrigoTwistAndGoOpeningTrigger extends OrigoManualOpeningTrigger {
    /**
     * Source for decodeLookupKey, which subtracts one entry per output byte after the first.
     */
    public static byte[] tableA = null;
    /**
     * Source for decodeMemberName. Its entries at indexes 5 and 25 also supply that method's
     * arguments in the three instance methods.
     */
    public static byte[] tableB = null;
    /**
     * Source for decodeText, which adds one entry per output byte after the first.
     */
    public static byte[] tableC = null;
    /**
     * cursorA and cursorB are only touched by decryptChars, always kept in 0..127 by the modulo.
     * The parity of the sums built from them picks the branch taken.
     */
    public static int cursorA;
    public static int cursorB;
    /**
     * cursorC and cursorD play the same role for createTrigger, refreshState and commitState, each
     * reading one to update the other modulo 128.
     */
    public static int cursorC;
    public static int cursorD;
    /**
     * Source characters for decryptChars, which runs each one through a reflected one-argument
     * mapping before slicing out the requested range.
     */
    public static final char[] charTable;

    static {
        // Every table is assigned here, before any decode call can run. cursorB starts at 1, so
        // the first check in decryptChars is 1 + 85 = 86, which is even and takes the main path.
        initTableC();
        cursorA = 0;
        cursorB = 1;
        initTableB();
        initTableA();
        cursorC = 0;
        cursorD = 1;
        charTable = new char[]{};
    }

    public static void initTableA() {
        tableA = new byte[]{};
    }

    // Builds a string from the running sums of tableC.
    public static String decodeText(int offset, short start, short length) {
        // The output holds length * 3 + 1 bytes, so length 0 gives a one-byte string that never
        // reads the table. The first table read is at index 4 - start * 4, because index is
        // incremented before each read.
        int value = 104 - offset;
        int size = length * 3 + 1;
        int index = 3 - start * 4;
        byte[] bytes = new byte[size];
        byte[] table = OrigoTwistAndGoOpeningTrigger.tableC;
        int pos;
        if (table == null) {
            // With no table, the starting index is folded into the seed value once instead of
            // being used to step through entries.
            value += index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            // The byte is written before the size check, so exactly size bytes are filled.
            bytes[pos] = (byte) value;
            if (next == size) {
                // String(byte[], int) with a high byte of 0 turns each byte into a char in 0..255.
                return new String(bytes, 0);
            }
            index++;
            value += table[index];
            pos = next;
        }
    }

    // Builds a lookup key from the running differences of tableA.
    public static void decodeLookupKey(byte offset, int start, int length, Object[] out) {
        // The buffer is 1 - 3 * length bytes, so only length 0 or below gives output. Length 0
        // yields one byte, and length -1 yields four bytes with last = 3. The first table read is
        // at offset * 3 + 4.
        int index = offset * 3 + 4;
        int scaledLength = length * 3;
        int value = start * 2 + 97;
        byte[] bytes = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        byte[] table = OrigoTwistAndGoOpeningTrigger.tableA;
        decode: {
            int delta;
            int pos;
            if (table == null) {
                // With no table, the first loop step subtracts last itself from the seed before
                // writing, rather than a table entry.
                delta = last;
                pos = 0;
            } else {
                int current = 0;
                // The seed goes in first, and for length 0 the loop is skipped because position 0
                // is already the last.
                bytes[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                // Each later byte is the previous value minus the entry read on the step before,
                // and the loop stops once position last is written.
                value += -delta;
                int current = pos;
                bytes[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[index];
            }
        }
        // The string is handed back through the one-element out array, not a return value.
        out[0] = new String(bytes, 0);
    }

    // Builds a member name from the running sums of tableB.
    public static void decodeMemberName(int length, short start, byte offset, Object[] out) {
        // The output holds length * 54 + 1 bytes; for example, length 1 gives 55 bytes. Index
        // starts at 57 - start * 54, so start 1 makes the first read table[4].
        int last = length * 54;
        int value = offset + 97;
        int index = 57 - start * 54;
        byte[] bytes = new byte[last + 1];
        byte[] table = OrigoTwistAndGoOpeningTrigger.tableB;
        int pos;
        if (table == null) {
            pos = 0;
            // With no table, index minus 2 is folded into the seed once.
            value = value + index - 2;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            index++;
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            pos++;
            // Each later byte adds the next tableB entry minus 2 to the running value.
            value = value + table[index] - 2;
        }
    }

    // Decodes a string from charTable; params holds offset, length, shift and rotation.
    public static void decryptChars(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            // Sets cursorA from cursorB. An odd sum ends in throw null, a NullPointerException
            // that the outer catch passes on through rethrow.
            int check = cursorB + 85;
            cursorA = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            // When maskBytes is present, its byte at each position picks which reflected helper
            // produces that output char.
            byte[] maskBytes = mask.getBytes("");
            // Holds the loop position, so the reflected helpers can read and advance it.
            IndexHolder counter = new IndexHolder();
            // params needs at least four entries: start offset, char count, amount to subtract and
            // rotation. params[2] is read again during the shift step.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = OrigoTwistAndGoOpeningTrigger.charTable;
            Throwable failure;
            decode: {
                if (source != null) {
                    int tableCheck = cursorB + 55;
                    cursorA = tableCheck % 128;
                    int count;
                    char[] converted;
                    // Both parity branches allocate the same array, so the mapping step does not
                    // depend on cursorB.
                    if (tableCheck % 2 != 0) {
                        count = source.length;
                        converted = new char[count];
                    } else {
                        count = source.length;
                        converted = new char[count];
                    }
                    for (int idx = 0; idx < count; idx++) {
                        char ch = source[idx];
                        char mapped;
                        try {
                            Object[] args = {(int) ch};
                            // When the cache holds nothing under this key, the method is built by
                            // ReflectionCache.resolve from platform query values and a name from
                            // decodeText. Its result is then used as a static Method taking one
                            // int.
                            Object method = ReflectionCache.lookup(-32255198);
                            if (method == null) {
                                int base = (ViewConfiguration.getWindowTouchSlop() >> 8) + 798;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int span = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 25;
                                char seed = (char) (52039 - (ViewConfiguration.getTapTimeout() >> 16));
                                byte zero = (byte) 0;
                                byte zeroAlias = zero;
                                method = ReflectionCache.resolve(base, span, seed, -926192898,
                                        decodeText((byte) (zeroAlias + 3), zero, zeroAlias), new Class[]{int.class});
                            }
                            // Any throwable from the lookup or the call is kept in failure and
                            // ends the decode block.
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        converted[idx] = mapped;
                    }
                    source = converted;
                }
                char[] decoded = new char[length];
                // offset + length must lie within the mapped source, or arraycopy throws.
                System.arraycopy(source, offset, decoded, 0, length);
                if (maskBytes != null) {
                    char[] result = new char[length];
                    counter.index = 0;
                    char previous = '\0';
                    while (true) {
                        // The loop ends only when counter.index reaches length. Only the reflected
                        // helper called at the end of each pass moves it, so the loop depends on
                        // that helper advancing it.
                        int at = counter.index;
                        if (at >= length) {
                            decoded = result;
                            break;
                        }
                        // Mask value 1 picks the helper cached under 1030998105; any other value
                        // picks the one under -1809886381. Both take the current char and the
                        // previously produced char.
                        if (maskBytes[at] == 1) {
                            int maskCheck = cursorB + 57;
                            cursorA = maskCheck % 128;
                            // On an odd cursor sum the char is stored and then throw null raises a
                            // NullPointerException, caught and rethrown below.
                            if (maskCheck % 2 != 0) {
                                char current = decoded[at];
                                char mapped;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = ReflectionCache.lookup(1030998105);
                                    if (method == null) {
                                        int base = 596 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int span = 19
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                        char seed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                        byte zero = (byte) 0;
                                        byte zeroAlias = zero;
                                        String name = decodeText((byte) (zeroAlias + 5), zero, zeroAlias);
                                        Class[] paramTypes = new Class[2];
                                        paramTypes[1] = paramTypes[0] = int.class;
                                        method = ReflectionCache.resolve(base, span, seed, 195785093, name, paramTypes);
                                    }
                                    mapped = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                                result[at] = mapped;
                                throw null;
                            }
                            char current = decoded[at];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(1030998105);
                                if (method == null) {
                                    // Resolves the same key as the odd branch, so whichever branch
                                    // resolves first supplies the other's cache entry.
                                    int base = 596 - Color.argb(0, 0, 0, 0);
                                    int span = ExpandableListView.getPackedPositionType(0L) + 18;
                                    char seed = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    byte zero = (byte) 0;
                                    byte zeroAlias = zero;
                                    String name = decodeText((byte) (zeroAlias + 5), zero, zeroAlias);
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = ReflectionCache.resolve(base, span, seed, 195785093, name, paramTypes);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            result[at] = mapped;
                        } else {
                            char current = decoded[at];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(-1809886381);
                                if (method == null) {
                                    int base = 1445 - android.os.Process.getGidForName("");
                                    int span = (ViewConfiguration.getLongPressTimeout() >> 16) + 33;
                                    char seed = (char) (2755 - TextUtils.indexOf("", "", 0, 0));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = ReflectionCache.resolve(base, span, seed, -1563956593, "", paramTypes);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            result[at] = mapped;
                        }
                        // The char just produced becomes previous for the next position, so each
                        // output depends on the one before it.
                        previous = result[counter.index];
                        // Lets the resolved helper update the counter.
                        try {
                            // The same counter object fills both argument slots.
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = ReflectionCache.lookup(1057215793);
                            if (method == null) {
                                int base = TextUtils.getOffsetAfter("", 0) + 1282;
                                int span = 20 - View.getDefaultSize(0, 0);
                                char seed = (char) (46422 - TextUtils.indexOf("", '0'));
                                byte zero = (byte) 0;
                                byte zeroAlias = zero;
                                method = ReflectionCache.resolve(base, span, seed, 165375213,
                                        decodeText((byte) zeroAlias, zero, zeroAlias),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                    }
                }
                int start;
                // Rotates left by rotation places. For example, length 5 and rotation 2 turn abcde
                // into cdeab: the first two chars move to the end.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    start = 0;
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, decoded, split, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, split);
                } else {
                    start = 0;
                }
                // Mirrors the array, so position i takes the char at length - 1 - i. counter.index
                // is kept equal to the loop position throughout.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        counter.index = start;
                        start = counter.index;
                        if (start >= length) {
                            break;
                        }
                        reversed[start] = decoded[length - start - 1];
                        start++;
                    }
                    decoded = reversed;
                }
                // Subtracts params[2] from every char using char arithmetic, which wraps modulo
                // 65536; for example, a shift of 3 turns d into a.
                if (shift > 0) {
                    int pos = 0;
                    while (true) {
                        counter.index = pos;
                        pos = counter.index;
                        if (pos >= length) {
                            break;
                        }
                        decoded[pos] -= params[2];
                        pos++;
                    }
                }
                String text = new String(decoded);
                // Sets cursorB from cursorA. An even sum throws before the result is stored.
                int endCheck = cursorA + 25;
                cursorB = endCheck % 128;
                if (endCheck % 2 == 0) {
                    throw null;
                }
                out[0] = text;
                return;
            }
            // A reflective call wraps the target's exception, so the cause is thrown in preference
            // to the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initTableB() {
        tableB = new byte[]{};
    }

    public static void initTableC() {
        tableC = new byte[]{};
    }

    /**
     * Returns null after updating the shared state field, or throws whatever a reflective step
     * raised.
     */
    @Override
    public final OpeningTrigger createTrigger() {
        try {
            // cursorC starts at 0, giving 45, which is odd and takes the main path. An even sum
            // reads the field and then throws a NullPointerException.
            int check = cursorC + 45;
            cursorD = check % 128;
            if (check % 2 == 0) {
                Object field = ReflectionCache.lookup(86474412);
                if (field == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int base = 962 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int span = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                    char seed = (char) Color.alpha(0);
                    byte zero = (byte) 0;
                    byte zeroAlias = zero;
                    Object[] name = new Object[1];
                    decodeLookupKey(zero, zeroAlias, (byte) zeroAlias, name);
                    field = ReflectionCache.resolve(base, span, seed, 872400752, (String) name[0], null);
                }
                Object[] state = (Object[]) ((Field) field).get(null);
                throw null;
            }
            // Every lookup in the three instance methods uses key 86474412, so they all read and
            // write the same static field.
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                int base = 962 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int span = 19 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                float maxVolume1 = AudioTrack.getMaxVolume();
                char seed = (char) (1 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1));
                byte zero = (byte) 0;
                byte zeroAlias = zero;
                Object[] name = new Object[1];
                decodeLookupKey(zero, zeroAlias, (byte) zeroAlias, name);
                field = ReflectionCache.resolve(base, span, seed, 872400752, (String) name[0], null);
            }
            // The state array holds a long[1] stamp at index 0 and an int[1] at index 1; null
            // means no state has been stored yet.
            Object[] state = (Object[]) ((Field) field).get(null);
            long baseValue;
            Object[] updated;
            build: {
                if (state != null) {
                    long stored = ((long[]) state[0])[0];
                    baseValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // A stored stamp greater than the value from MethodTable.methods[0] keeps the
                    // state. A new array is built with the stamp copied and a fresh int derived
                    // from this object's identity hash.
                    if (stored > baseValue) {
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        // The identity hash ties the derived int to this particular trigger
                        // object.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xa762098f) | 0xa1620802, 49,
                                (~(inverted | 0xf96b7c62) | 0xa762098f | ~(0x694839d | identityHashCode)) * -49
                                + ((~(0xa762098f | inverted) | 0x58097460) * 98 - 1255713734), -903809792);
                        // xorshift scramble of the mixed hash
                        int step1 = mixed ^ mixed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) updated[1])[0] = step2 ^ step2 << 5;
                        break build;
                    }
                }
                // Reached when the state is null or its stamp is not ahead. A new array comes from
                // a reflected static method taking one int.
                cursorD = (cursorC + 91) % 128;
                try {
                    Object[] args = {-903809792};
                    int[] params = {};
                    Object[] className = new Object[1];
                    decryptChars(true, "",
                            params, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    // Entries 5 and 25 of tableB feed decodeMemberName as length, start and
                    // offset, so tableB must hold at least 26 bytes.
                    byte[] table = OrigoTwistAndGoOpeningTrigger.tableB;
                    byte first = (byte) table[5];
                    byte second = (byte) table[25];
                    Object[] memberName = new Object[1];
                    decodeMemberName(first, (byte) first, second, memberName);
                    updated = (Object[]) type.getMethod((String) memberName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    // The cause of an invocation failure is thrown in preference to its wrapper.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // In this branch the fresh array's own stamp becomes the base for the increment.
                baseValue = ((long[]) updated[0])[0];
            }
            // In the copy branch, baseValue is the MethodTable.methods[0] result, not the stored
            // stamp. So stored 10000 against a result of 9000 keeps the copy, but its stamp ends
            // as 14035.
            long next = baseValue + 5035L;
            ((long[]) updated[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int base = 961 - TextUtils.getOffsetAfter("", 0);
                int span = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                char seed = (char) TextUtils.getCapsMode("", 0, 0);
                byte zero = (byte) 0;
                byte zeroAlias = zero;
                Object[] name = new Object[1];
                decodeLookupKey(zero, zeroAlias, (byte) zeroAlias, name);
                target = ReflectionCache.resolve(base, span, seed, 872400752, (String) name[0], null);
            }
            ((Field) target).set(null, updated);
            // commitState runs the same cycle again and always stores another new array, so the
            // field ends up holding the array it builds.
            commitState();
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the same load-update-store cycle as createTrigger, with its own mixing constants, an
     * increment of 4862 and decryptChars without reversal.
     */
    @Override
    public final void refreshState() {
        try {
            // cursorC is advanced from cursorD before the state is read.
            cursorC = (cursorD + 101) % 128;
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int base = KeyEvent.keyCodeFromString("") + 961;
                int span = View.MeasureSpec.getSize(0) + 19;
                char seed = (char) (-1 - TextUtils.indexOf("", '0'));
                byte zero = (byte) 0;
                byte zeroAlias = zero;
                Object[] name = new Object[1];
                decodeLookupKey(zero, zeroAlias, (byte) zeroAlias, name);
                field = ReflectionCache.resolve(base, span, seed, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long baseValue;
            Object[] updated;
            build: {
                if (state != null) {
                    long stored = ((long[]) state[0])[0];
                    baseValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > baseValue) {
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int masked = ~(identityHashCode | 0xf773ef9a);
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xd7316b8a), 713,
                                masked * 1426 + ((~(0xc99c1a67 | inverted) | 0x16216188 | masked) * -713 + 873559176), -2140134944);
                        // xorshift scramble of the mixed hash
                        int step1 = mixed ^ mixed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) updated[1])[0] = step2 ^ step2 << 5;
                        // Only the copy branch makes this second cursor update.
                        cursorC = (cursorD + 81) % 128;
                        break build;
                    }
                }
                try {
                    Object[] args = {-2140134944};
                    int[] params = {};
                    Object[] className = new Object[1];
                    decryptChars(false, "",
                            params, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    // A single tableB entry, index 5, supplies all three decodeMemberName
                    // arguments here.
                    byte first = (byte) tableB[5];
                    byte firstAlias = (byte) first;
                    Object[] memberName = new Object[1];
                    decodeMemberName(first, firstAlias, (byte) firstAlias, memberName);
                    updated = (Object[]) type.getMethod((String) memberName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                baseValue = ((long[]) updated[0])[0];
            }
            // Same rule as createTrigger: the final stamp is the base value plus 4862, whichever
            // branch produced the array.
            long next = baseValue + 4862L;
            ((long[]) updated[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int base = 961 - View.resolveSizeAndState(0, 0, 0);
                int span = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                char seed = (char) KeyEvent.keyCodeFromString("");
                byte zero = (byte) 0;
                byte zeroAlias = zero;
                Object[] name = new Object[1];
                decodeLookupKey(zero, zeroAlias, (byte) zeroAlias, name);
                target = ReflectionCache.resolve(base, span, seed, 872400752, (String) name[0], null);
            }
            ((Field) target).set(null, updated);
            // As in createTrigger, commitState then replaces the array just stored with one it
            // builds itself.
            commitState();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The last step of the shared cycle. It updates the state field with an increment of 5025 and
     * calls no further method, so it can also be called directly without recursion.
     */
    public final void commitState() {
        try {
            cursorC = (cursorD + 3) % 128;
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int base = 960 - MotionEvent.axisFromString("");
                int span = TextUtils.indexOf("", "", 0, 0) + 19;
                char seed = (char) TextUtils.getCapsMode("", 0, 0);
                byte zero = (byte) 0;
                byte zeroAlias = zero;
                Object[] name = new Object[1];
                decodeLookupKey(zero, zeroAlias, (byte) zeroAlias, name);
                field = ReflectionCache.resolve(base, span, seed, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long baseValue;
            Object[] updated;
            build: {
                if (state != null) {
                    // cursorC is updated only when a state array already exists.
                    cursorC = (cursorD + 121) % 128;
                    long stored = ((long[]) state[0])[0];
                    baseValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > baseValue) {
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0x4be8b601)
                                | (~(inverted | 0xfcb77bff) | 0xa41609f2), 717,
                                (~(inverted | 0x4be8b601) | 0xa41609f2 | ~(0xfcb77bff | identityHashCode)) * 717 + 908373725,
                                -866706046);
                        // xorshift scramble of the mixed hash
                        int step1 = mixed ^ mixed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) updated[1])[0] = step2 ^ step2 << 5;
                        break build;
                    }
                }
                // Reached when the state is null or its stamp is not ahead; cursorD is advanced
                // before the new array is fetched.
                cursorD = (cursorC + 87) % 128;
                try {
                    Object[] args = {-866706046};
                    int[] params = {};
                    Object[] className = new Object[1];
                    decryptChars(false, "",
                            params, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte first = (byte) tableB[5];
                    byte firstAlias = (byte) first;
                    Object[] memberName = new Object[1];
                    decodeMemberName(first, firstAlias, (byte) firstAlias, memberName);
                    updated = (Object[]) type.getMethod((String) memberName[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                baseValue = ((long[]) updated[0])[0];
            }
            // For example, if the fresh array's stamp is 0, the stored stamp becomes 5025.
            long next = baseValue + 5025L;
            ((long[]) updated[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int base = KeyEvent.getDeadChar(0, 0) + 961;
                int span = Color.rgb(0, 0, 0) + 16777235;
                char seed = (char) TextUtils.getCapsMode("", 0, 0);
                byte zero = (byte) 0;
                byte zeroAlias = zero;
                Object[] name = new Object[1];
                decodeLookupKey(zero, zeroAlias, (byte) zeroAlias, name);
                target = ReflectionCache.resolve(base, span, seed, 872400752, (String) name[0], null);
            }
            ((Field) target).set(null, updated);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass without
        // a throws clause. The declared return type lets callers write throw rethrow(x), so the
        // compiler sees each path end.
        throw (T) thrown;
    }

    /**
     * Inner trigger class needing an enclosing instance. It passes null to
     * TwistAndGoOpeningTrigger, and getClosestReader always ends in a NullPointerException.
     */
    public final class ClosestReaderTrigger extends TwistAndGoOpeningTrigger {
        static {
            // Runs the empty initialize method when the class loads.
            initialize();
        }

        public static void initialize() {}

        @Override
        public final Reader getClosestReader() {
            throw null;
        }

        /**
         * Protected, so only this class and subclasses can create it, each with an enclosing
         * OrigoTwistAndGoOpeningTrigger.
         */
        protected ClosestReaderTrigger() {
            super(null);
        }
    }
}
