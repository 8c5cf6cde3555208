/*
 * Keeps two strings given at construction, and on each construction advances a shared counter held
 * in a static Object[] that is reached through a Field found by reflection. Static helpers rebuild
 * byte strings from the byte tables with running sums, and those strings become the names passed
 * to Class.forName, getMethod and ReflectionCache.resolve. decryptChars builds a char string from
 * charTable by calling static methods looked up in ReflectionCache. Methods and fields are fetched
 * from ReflectionCache by integer key, and resolve is called only when get returns null. The
 * static initializer must fill the tables before any helper runs, and decryptChars and the
 * constructor rethrow any failure unchanged through rethrow.
 */
package com.selbevia.origo.analytics.error;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.DecodeState;
import com.protection.runtime.ReflectHelper.MethodTable;
import com.protection.runtime.ReflectHelper.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MelSdkError {
    /**
     * Byte tables filled by the static initializer and read by the three string builders, each
     * table serving one builder.
     */
    public static byte[] stringTableOne;
    public static byte[] stringTableThree;
    public static byte[] stringTableTwo;
    public final String firstValue;
    public final String secondValue;

    public static void initStringTableThree() {
        stringTableThree = new byte[]{};
    }

    /**
     * decryptChars overwrites these with sums taken modulo 128, so after any call both lie in
     * 0..127.
     */
    public static int primaryState = 0;
    public static int secondaryState = 1;

    public static void initStringTableTwo() {
        stringTableTwo = new byte[]{};
    }

    public static void initStringTableOne() {
        stringTableOne = new byte[]{};
    }

    public static int rotationOffset = 0;
    public static int rotationStep = 1;

    static {
        // The tables are set before charTable and seedValue, and both finals must be assigned in
        // this block because they are declared static final without initializers.
        initStringTableThree();
        initStringTableTwo();
        initStringTableOne();
        charTable = new char[]{};
        seedValue = -410950071344502815L;
    }

    /**
     * Builds a string of rotate*4+1 bytes that starts at modulus*2+106 and subtracts
     * stringTableThree entries from index 4-shift*4 onward. Every caller here passes shift and
     * rotate 0, so the length is 1 and the loop returns before reading the table.
     */
    public static String decodeString(byte shift, byte rotate, int modulus) {
        int value = modulus * 2 + 106;
        int length = rotate * 4 + 1;
        int index = 3 - shift * 4;
        byte[] arr = new byte[length];
        byte[] table = MelSdkError.stringTableThree;
        int pos;
        if (table == null) {
            pos = 0;
            value = index + -length;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            arr[pos] = (byte) value;
            index++;
            if (next == length) {
                // This String constructor sets each char's high byte to 0, so each byte maps to
                // one char in 0..255 without charset decoding.
                return new String(arr, 0);
            }
            byte step = table[index];
            pos = next;
            value += -step;
        }
    }

    public static final char[] charTable;

    /**
     * Fills outArray[0] with a string of length chars in two passes over a DecodeState cursor. The
     * first pass maps each charTable[offsetIndex + i] through two reflected static methods, and
     * the second keeps the low 16 bits of each result. Neither loop increments state.index itself,
     * so each loop moves on only if the reflected two-argument method called with the state
     * advances it.
     */
    public static void decryptChars(int length, char offset, int offsetIndex, Object[] outArray) {
        try {
            DecodeState state = new DecodeState();
            long[] decoded = new long[length];
            state.index = 0;
            secondaryState = (MelSdkError.primaryState + 113) % 128;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int pos = state.index;
                        if (pos >= length) {
                            outArray[0] = new String(chars);
                            return;
                        }
                        MelSdkError.primaryState = (secondaryState + 91) % 128;
                        chars[pos] = (char) (int) decoded[pos];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.get(-1492614406);
                            if (method == null) {
                                int i0 = Color.rgb(0, 0, 0) + 16777629;
                                int i1 = 19 - View.combineMeasuredStates(0, 0);
                                char key = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 10211);
                                byte shift = (byte) 0;
                                byte rotate = (byte) shift;
                                method = ReflectionCache.resolve(i0, i1, key, -1848624346,
                                        decodeString(shift, rotate, (byte) (rotate + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // Leaving the inner loop on an exception carries failure to the unwrap
                            // below.
                            failure = t;
                            break;
                        }
                    }
                    // Reached only after the inner loop broke on an exception, because its only
                    // other exit is the return.
                    break;
                }
                secondaryState = (MelSdkError.primaryState + 27) % 128;
                char ch = MelSdkError.charTable[offsetIndex + index];
                Long mapped;
                try {
                    Object[] args = {(int) ch};
                    Object method = ReflectionCache.get(-1798077343);
                    if (method == null) {
                        int i0 = ExpandableListView.getPackedPositionType(0L) + 961;
                        int i1 = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        char key = (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                        byte shift = (byte) 0;
                        byte rotate = (byte) shift;
                        method = ReflectionCache.resolve(i0, i1, key, -1576321603,
                                decodeString(shift, rotate, (byte) rotate), new Class[]{int.class});
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                    // Throws NullPointerException inside the try if the reflected method returned
                    // null, so a null mapping fails before it reaches the combining call.
                    mapped.getClass();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // Each char is combined with its position, the fixed seedValue and offset; for
                // example, the third char passes position 2.
                long position = index;
                long seed = MelSdkError.seedValue;
                long value;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) offset;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = mapped;
                    Object method = ReflectionCache.get(-1963151086);
                    if (method == null) {
                        int i0 = KeyEvent.getDeadChar(0, 0) + 34;
                        int i1 = 16 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        char key = (char) (-16771966 - Color.rgb(0, 0, 0));
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = ReflectionCache.resolve(i0, i1, key, -1138489138, "", types);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                decoded[index] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.get(-1492614406);
                    if (method == null) {
                        int i0 = 412 - TextUtils.lastIndexOf("", '0', 0);
                        int i1 = View.combineMeasuredStates(0, 0) + 19;
                        long realtime = SystemClock.elapsedRealtimeNanos();
                        char key = (char) (10212 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
                        byte shift = (byte) 0;
                        byte rotate = (byte) shift;
                        method = ReflectionCache.resolve(i0, i1, key, -1848624346,
                                decodeString(shift, rotate, (byte) (rotate + 1)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The outer loop moves on only when the advancing call succeeded; any
                    // exception falls through to the break.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // A reflected call wraps what the target threw in InvocationTargetException, so the
            // cause is thrown in preference and callers see the target's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow passes checked exceptions out of this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    public static final long seedValue;

    /**
     * Builds a string of shift*54+1 bytes that starts at width+97 and adds stringTableTwo[k]-2 for
     * each further byte, with k starting at 58-rotate*54. For example, shift=1 and rotate=1 give
     * 55 bytes built from table[4] through table[57].
     */
    public static void decodeStringAlt(short shift, byte rotate, byte width, Object[] outArray) {
        int k = 58 - (rotate * 54);
        int l = shift * 54;
        int m = width + 97;

        byte[] arr = new byte[l + 1];

        int io = 0;
        byte[] table = stringTableTwo;

        if (table == null) {
            m = l + m - 2;
            k = k + 1;
            io = 0;
        }

        while (true) {

            arr[io] = (byte) m;
            // The check comes after the write, so byte l is stored without reading a table entry
            // beyond it.
            if (io == l) break;
            m = m + table[k] - 2;
            k = k + 1;
            io = io + 1;
        }

        outArray[0] = new String(arr, 0);
    }

    /**
     * Builds a string of 1-shift*3 bytes, so shift must be 0 or negative or the array size goes
     * negative. The first byte is width*4+97, and each later byte adds stringTableOne[l], with l
     * starting at rotate*3+4. For shift=rotate=width=-1 the result has 4 bytes, starting at 93 and
     * adding table[1], table[2] and table[3].
     */
    public static void decodeStringInto(short shift, byte rotate, byte width, Object[] outArray) {
        int j = shift * 3;
        int k = width * 4 + 97;
        int l = rotate * 3 + 4;
        int m = 1 - j;
        int n = 0 - j;

        byte[] arr = new byte[m];
        int ii = 0;
        byte[] table = stringTableOne;

        if (table == null) {
            k = l + n;
            l = l + 1;
            ii = 0;
        }

        while (true) {
            arr[ii] = (byte) k;
            if (ii == n) break;
            k = k + table[l];
            l = l + 1;
            ii = ii + 1;
        }

        outArray[0] = new String(arr, 0);
    }

    /**
     * Looks up the static Field under key 86474412, reads its Object[] state, rebuilds the state
     * when needed, adds 4952 to the counter in state[0] and writes the array back. Both arguments
     * are stored only after all of that succeeds, because any failure is rethrown first.
     */
    public MelSdkError(String maskValue, String input) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            Object cache = ReflectionCache.get(86474412);
            byte[] table = MelSdkError.stringTableOne;
            if (cache == null) {
                int i0 = 961 - (ViewConfiguration.getTapTimeout() >> 16);
                int i1 = 19 - View.resolveSize(0, 0);
                char ch = (char) (ViewConfiguration.getTapTimeout() >> 16);
                byte base = (byte) (table[3] - 1);
                byte pad = (byte) base;
                Object[] outName = new Object[1];
                decodeStringInto(base, pad, (byte) pad, outName);
                cache = ReflectionCache.resolve(i0, i1, ch, 872400752, (String) outName[0], null);
            }
            // Field.get(null) reads a static field; stored[0] must be a long[] whose first element
            // is the stored counter.
            Object[] stored = (Object[]) ((Field) cache).get(null);
            long current;
            Object[] state;
            resolved: {
                if (stored != null) {
                    long previous = ((long[]) stored[0])[0];
                    // The first MethodTable entry is invoked as a no-argument static method that
                    // returns a Long.
                    current = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    // keep the stored value and attach a freshly scrambled seed
                    if (previous > current) {
                        // A new state is built only when the stored counter is ahead of current,
                        // and the copied counter is overwritten below with current + 4952. For
                        // example, previous 9000 and current 1000 end as 5952.
                        state = new Object[2];
                        long[] wrap = new long[1];
                        state[0] = wrap;
                        state[1] = new int[1];
                        wrap[0] = ((long[]) stored[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xc9d6f6c0) | ~(inverted | 0x290970ce), 959,
                                (~(time | 0x290970ce) | ~(0xc9d6f6c0 | inverted)) * 959 + 903245437, 1091899415);
                        // Three xorshift steps with shifts 13, 17 and 5 turn the mixed time into
                        // the int held in state[1][0].
                        int term1 = mixed ^ mixed << 13;
                        int term2 = term1 ^ term1 >>> 17;
                        ((int[]) state[1])[0] = term2 ^ term2 << 5;
                        break resolved;
                    }
                }
                // Reached when no state is stored or the stored counter is not ahead of current. A
                // static int method on a class named by decodeStringAlt builds the state from
                // 1091899415, and current is then the counter that state already holds.
                try {
                    Object[] modParam = {1091899415};
                    byte[] tbl2 = MelSdkError.stringTableTwo;
                    byte base = (byte) -tbl2[26];
                    byte pad = (byte) tbl2[20];
                    Object[] outClass = new Object[1];
                    decodeStringAlt(base, (byte) base, pad, outClass);
                    Class<?> clazz = Class.forName((String) outClass[0]);
                    byte methBase = (byte) tbl2[5];
                    byte methPad = (byte) tbl2[8];
                    Object[] outMeth = new Object[1];
                    decodeStringAlt(methBase, (byte) methBase, methPad, outMeth);
                    state = (Object[]) clazz.getMethod((String) outMeth[0], int.class).invoke(null, modParam);
                } catch (Throwable thr) {
                    // Unwraps InvocationTargetException from the reflected call so the target's
                    // own exception propagates.
                    Throwable cause = thr.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thr;
                }
                current = ((long[]) state[0])[0];
            }
            // For example, current 1000 becomes 5952; the addition wraps silently past
            // Long.MAX_VALUE.
            long updated = current + 4952L;
            ((long[]) state[0])[0] = updated;
            // The key is looked up again rather than reusing cache, and on a miss the field name
            // is rebuilt from the same table[3]-1 input as the first lookup.
            Object cache2 = ReflectionCache.get(86474412);
            if (cache2 == null) {
                long uptime = SystemClock.uptimeMillis();
                int i0 = 962 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                int i1 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                float f0 = TypedValue.complexToFloat(0);
                char ch2 = (char) (f0 > 0.0F ? 1 : f0 == 0.0F ? 0 : -1);
                byte base2 = (byte) (table[3] - 1);
                byte pad2 = (byte) base2;
                Object[] outName2 = new Object[1];
                decodeStringInto(base2, pad2, (byte) pad2, outName2);
                cache2 = ReflectionCache.resolve(i0, i1, ch2, 872400752, (String) outName2[0], null);
            }
            ((Field) cache2).set(null, state);
            // Assigned last, so a constructor that throws during the state update never sets these
            // fields.
            this.firstValue = maskValue;
            this.secondValue = input;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws thrown unchanged because the cast to T is erased, letting checked exceptions pass
     * without wrapping. The RuntimeException return type lets callers write throw rethrow(t), so
     * the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
