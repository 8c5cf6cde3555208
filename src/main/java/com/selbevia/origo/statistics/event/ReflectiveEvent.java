/*
 * Extends StatisticsEvent with a constructor that only forwards its arguments, and carries static
 * machinery around it. The static initializer fills the byte and char tables, then reads a shared
 * Object[] through a reflectively resolved static field. That array holds a long[1] timestamp and
 * an int[1] value; the initializer picks or rebuilds it, adds 4953 to the timestamp and writes it
 * back. decodeSegmentA, decodeSegmentB, decodeInto and decodeString turn small byte tables into
 * strings by running sums. decodeText maps input bytes through charB using a key that reflected
 * methods derive from seed.
 */
package com.selbevia.origo.statistics.event;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.ByteCursor;
import com.guard.runtime.reflect.ReflectionCache;
import com.guard.runtime.reflect.TimeMethods;
import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveEvent extends StatisticsEvent {
    /**
     * Set by initChars; decodeText passes each entry through a reflected method before indexing
     * into the result.
     */
    public static char[] charB;
    /**
     * Turned into the per-call key of decodeText by a reflected int-to-Integer method.
     */
    public static int seed;
    public static boolean initialized;
    public static boolean useTable;
    public static byte[] tableOne = null;
    public static byte[] tableTwo = null;
    public static byte[] tableThree = null;
    /**
     * next and nextState are kept in 0..127 by the modulo 128 updates in decodeText.
     */
    public static int next;
    public static int nextState;

    // Initializes the tables and advances the shared timestamp state held by the reflection runtime.
    static {
        try {
            initTableThree();
            next = 0;
            nextState = 1;
            initTableTwo();
            initTableOne();
            initChars();
            ExpandableListView.getPackedPositionChild(0L);
            // Cached field lookup by id; only on a cache miss are the name and numeric arguments
            // built and the field resolved.
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int offset = TextUtils.getOffsetBefore("", 0) + 961;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The comparison chain yields the sign of the timeout (-1, 0 or 1), so length is
                // 17, 18 or 19.
                int length = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                // decodeSegmentA returns nothing; its string arrives in nameOut[0].
                StringDecoder.decodeSegmentA(zero, zeroCopy, zeroCopy, nameOut);
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, (String) nameOut[0], null);
            }
            // The static field is read with a null receiver; the code below treats slot 0 as
            // long[] and slot 1 as int[].
            Object[] stored = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            // Leaving the block with break resolved skips the method-based fallback, keeping now
            // as the current time from TimeMethods.
            resolved: {
                if (stored != null) {
                    long storedTime = ((long[]) stored[0])[0];
                    now = ((Long) ((Method) TimeMethods.methods[0]).invoke(null, null)).longValue();
                    // A fresh state is built only when the stored timestamp is ahead of the
                    // current time; a stored time at or behind it falls through to the fallback,
                    // which also replaces now.
                    if (storedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) stored[0])[0];
                        int millis = (int) System.currentTimeMillis();
                        int notMillis = ~millis;
                        // Plain int arithmetic, so overflow wraps and never throws.
                        int mixed = (~(millis | 0xcb1286a9) | ~(notMillis | 0xf5ffff5e)) * 765 + ((0x20450016 | ~(0xcb1286a9 | notMillis))
                                * 1530
                                + ((~(0xdfbaffe9 | notMillis) | ~(0xeb5786bf | millis) | ~(0xf5ffff5e | millis)) * 765 - 1145558218));
                        // (x << 1) - x equals x modulo 2^32; for x = 5 it gives 10 - 5 = 5.
                        int base = (mixed << 1) - mixed;
                        int millis2 = (int) System.currentTimeMillis();
                        int scaled = base * 217;
                        int scaledMask = scaled & 0xd413eb9e;
                        // Computes scaled + 0xd413eb9e: 2*(a|b) - (a^b) equals a + b, e.g. a = 6,
                        // b = 3 gives 14 - 5 = 9.
                        int term1 = ((scaled ^ 0xd413eb9e | scaledMask) << 1) - ((scaled | 0xd413eb9e) & ~scaledMask);
                        int xor = base ^ millis2;
                        int notMillis2 = ~millis2;
                        int and = millis2 & base;
                        // and | xor reduces to base | millis2.
                        int orBits = and & xor | xor ^ and;
                        int notOrBits = ~orBits;
                        // The inner expression reduces to notOrBits, so term2 is ~(base | millis2)
                        // * 216.
                        int term2 = -(-(((orBits | notOrBits) & notOrBits) * 216));
                        // Same a + b identity as term1, so sum1 = term1 + term2.
                        int sum1 = ((term1 ^ term2 | term1 & term2) << 1) - (term2 & ~term1 | ~term2 & term1);
                        int masked = base & 0xea5cf791;
                        int maskXor = (0xea5cf791 | base) & ~masked;
                        // maskXor is base ^ 0xea5cf791 and maskOr reduces to base | 0xea5cf791.
                        int maskOr = maskXor & masked | maskXor ^ masked;
                        int xor2 = ~notMillis2 & maskOr | ~maskOr & notMillis2;
                        int and2 = maskOr & notMillis2;
                        // xor2 is maskOr ^ notMillis2, so the operand reduces to maskOr |
                        // notMillis2 before scaling by -216.
                        int term3 = (and2 & xor2 | xor2 ^ and2) * -216;
                        int carryBits = sum1 & term3;
                        int sumBits = (term3 | sum1) & ~carryBits;
                        // sumBits and carry split sum1 + term3 into xor and shifted-carry parts
                        // that are added back on the next line.
                        int carry = carryBits << 1;
                        int and3 = notMillis2 & base;
                        int xor3 = (base | notMillis2) & ~and3;
                        int notOr3 = ~(and3 & xor3 | xor3 ^ and3);
                        // -~X - 1 equals X (X = 5: -(-6) - 1 = 5), so sum2 = sum1 + term3 +
                        // (notOr3 | 0x15a3086e) * 216.
                        int sum2 = (sumBits ^ carry) + ((sumBits & carry) << 1) - ~((notOr3 & 0x15a3086e | notOr3 ^ 0x15a3086e) * 216) - 1;
                        int shifted13 = sum2 << 13;
                        int overlap13 = sum2 & shifted13;
                        // Equals sum2 ^ (sum2 << 13); the next lines apply >>> 17 and << 5 the
                        // same way, the 13/17/5 xorshift step.
                        int xor13 = (shifted13 ^ sum2 | overlap13) & ~overlap13;
                        int shifted17 = xor13 >>> 17;
                        int xor17 = (xor13 | shifted17) & ~(xor13 & shifted17);
                        int shifted5 = xor17 << 5;
                        ((int[]) state[1])[0] = ~xor17 & shifted5 | ~shifted5 & xor17;
                        break resolved;
                    }
                }
                // Fallback: class and method names come from decodeSegmentB over tableB, and a
                // static method taking one int is invoked with 363006062 to produce the state
                // array.
                try {
                    Object[] args = {363006062};
                    byte[] table = StringDecoder.tableB;
                    byte first = table[5];
                    byte second = table[26];
                    Object[] classNameOut = new Object[1];
                    StringDecoder.decodeSegmentB(first, first, second, classNameOut);
                    Class<?> type = Class.forName((String) classNameOut[0]);
                    byte third = table[26];
                    byte fourth = table[5];
                    Object[] methodNameOut = new Object[1];
                    StringDecoder.decodeSegmentB(third, third, fourth, methodNameOut);
                    state = (Object[]) type.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps errors thrown by the invoked method; rethrowing the cause
                    // surfaces the method's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            // The timestamp written back is always 4953 past whichever time was selected above, in
            // place in state[0].
            long updated = now + 4953L;
            ((long[]) state[0])[0] = updated;
            // Looks up the same field id as the first read, so the write below goes to the field
            // that was read.
            Object stateField2 = ReflectionCache.lookup(86474412);
            if (stateField2 == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // Subtracting the sign keeps offset in 961..963.
                int offset = 962 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int length = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                float pointLength = PointF.length(0.0F, 0.0F);
                // The comparison chain yields the sign of the length; for the point (0, 0) the
                // length is 0.
                char key = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                byte zero = (byte) 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                StringDecoder.decodeSegmentA(zero, zeroCopy, zeroCopy, nameOut);
                stateField2 = ReflectionCache.resolve(offset, length, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) stateField2).set(null, state);
        } catch (Throwable undeclared) {
            // Lets checked exceptions leave the static initializer, which cannot declare them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Holds its own tables, filled by its static initializer on first use of the class, as the
     * outer initializer's decode calls trigger.
     */
    public static final class StringDecoder {
        public static byte[] tableA = null;
        public static byte[] tableB = null;

        static {
            initTableB();
            initTableA();
        }

        /**
         * Starts at 97 - 4*third and adds tableA entries, reading from 3 - 2*first after a
         * pre-increment; output length is 1 - 2*second, so second must be zero or negative, and
         * second = -1 writes three bytes and reads two entries.
         */
        public static void decodeSegmentA(byte first, int second, byte third, Object[] out) {
            int value = 97 - third * 4;
            int doubled = second * 2;
            int index = 3 - first * 2;
            byte[] copy = new byte[1 - doubled];
            int last = 0 - doubled;
            byte[] table = StringDecoder.tableA;
            int pos;
            // A missing table only shifts the start value; pos starts at 0 on both branches.
            if (table == null) {
                value += last;
                pos = 0;
            } else {
                pos = 0;
            }
            while (true) {
                copy[pos] = (byte) value;
                int nextPos = pos + 1;
                index++;
                if (pos == last) {
                    // The hibyte constructor maps each byte b to char (hibyte << 8) | (b & 0xff),
                    // so hibyte 0 gives chars 0..255.
                    out[0] = new String(copy, 0);
                    return;
                }
                value += table[index];
                pos = nextPos;
            }
        }

        /**
         * Each later byte is the previous value minus table[i] minus 2, reading tableB from
         * second*54 + 4; a previous value of 100 with entry -3 gives 101; output length is
         * third*54 + 1.
         */
        public static void decodeSegmentB(byte first, int second, short third, Object[] out) {
            int i = second * 54 + 4;
            int is = first + 99;
            int third_s = third * 54;
            byte[] copy = new byte[third_s + 1];
            int pos = -1;
            byte[] table = StringDecoder.tableB;
            if (table == null) {
                is = third_s + -is - 2;
                i++;
                pos = -1;
            }
            while (true) {
                pos++;
                copy[pos] = (byte) is;
                if (pos == third_s) {
                    out[0] = new String(copy, 0);
                    return;
                }
                is = is + -table[i] - 2;
                i++;
            }
        }

        /**
         * Fixed deltas read by decodeSegmentA.
         */
        public static void initTableA() {
            tableA = new byte[]{100, -34, 52, -8};
        }

        /**
         * Fixed deltas read by decodeSegmentB; the outer initializer also reads two entries as
         * that method's arguments.
         */
        public static void initTableB() {
            tableB = new byte[]{120, -109, 75, 87, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -75, 20, -13, -2, 5, -17, 68, -68, -4, 1, -9, 11, 3, -3, -15, 66, -35, -37, 7, 0, -10, 22, -12, -13, -2, 5, -17, 46, -31, -21, 17, 15, -36, 1, -9, 11, 3, -3, -15, 76, -64};
        }
    }

    /**
     * Adds no state; the event is entirely the superclass's.
     */
    public ReflectiveEvent(StatisticsMelEvent.EventType type, Map.Entry[] extras) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(type, extras);
    }

    /**
     * Starts at 4*valueOffset + 97 and subtracts tableOne entries from 4 - 2*indexOffset onward;
     * length 2*halfLength + 1 is always odd, so halfLength 1 writes three bytes and reads two
     * entries.
     */
    public static void decodeInto(int valueOffset, short indexOffset, int halfLength, Object[] out) {
        int value = valueOffset * 4 + 97;
        int index = 4 - indexOffset * 2;
        int length = halfLength * 2 + 1;
        byte[] bArr = new byte[length];
        byte[] table = ReflectiveEvent.tableOne;
        int pos;
        if (table == null) {
            value = -value + index;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            bArr[pos] = (byte) value;
            if (nextPos == length) {
                out[0] = new String(bArr, 0);
                return;
            }
            value = -table[index] + value;
            index++;
            pos = nextPos;
        }
    }

    /**
     * Like decodeInto but returns the string and reads tableThree; index is pre-incremented, so
     * the first entry read is at 4 - 3*indexOffset.
     */
    public static String decodeString(byte valueOffset, byte halfLength, int indexOffset) {
        int index = 3 - indexOffset * 3;
        int value = 68 - valueOffset;
        int last = halfLength * 2;
        byte[] bArr = new byte[last + 1];
        byte[] table = ReflectiveEvent.tableThree;
        int pos;
        if (table == null) {
            value += -index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bArr[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                return new String(bArr, 0);
            }
            value += -table[index];
            pos = nextPos;
        }
    }

    // Maps each input byte through the decoded character table, writing the characters in reverse order.
    public static void decodeText(String text, int i, Object[] objArr) {
        try {
            // ISO-8859-1 yields one byte per char; Java bytes are signed, so values above 127 turn
            // into negative offsets added to i.
            byte[] bytes = text.getBytes("ISO-8859-1");
            ByteCursor byteCursor = new ByteCursor();
            char[] chars = ReflectiveEvent.charB;
            Throwable failure;
            failed: {
                if (chars != null) {
                    // Kept in 0..127 by the modulo.
                    nextState = (ReflectiveEvent.next + 27) % 128;
                    int length = chars.length;
                    char[] decoded = new char[length];
                    // Builds a new array from reflected per-character results; charB itself is
                    // left as it was.
                    for (int index = 0; index < length; index++) {
                        char c = chars[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.lookup(1407859033);
                            if (method == null) {
                                int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 208;
                                int nameLength = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                method = ReflectionCache.resolve(offset, nameLength, key, 1697808517, decodeString(zeroCopy, zeroCopy, zero), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // Any failure leaves the labeled block and is unwrapped below.
                            break failed;
                        }
                        decoded[index] = charValue;
                    }
                    chars = decoded;
                }
                // The key derived from seed is subtracted from every output char.
                int seedValue = ReflectiveEvent.seed;
                int key;
                try {
                    Object[] args = {seedValue};
                    Object method = ReflectionCache.lookup(234821115);
                    if (method == null) {
                        int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1163;
                        int nameLength = 19 - (byte) KeyEvent.getModifierMetaStateMask();
                        char lookupKey = (char) (Color.rgb(0, 0, 0) + 16830373);
                        byte zero = (byte) 0;
                        byte shifted = (byte) (zero + 3);
                        method = ReflectionCache.resolve(offset, nameLength, lookupKey, 992455719, decodeString(shifted, (byte) (shifted - 3), zero), new Class[]{int.class});
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                if (useTable) {
                    // One assignment sizes the result and stores the count in byteCursor.charA.
                    char[] result = new char[byteCursor.charA = bytes.length];
                    byteCursor.scratchChars = 0;
                    while (true) {
                        // This loop never increments scratchChars itself; between iterations only
                        // the reflected call below touches byteCursor, receiving it as both
                        // arguments.
                        int position = byteCursor.scratchChars;
                        int end = byteCursor.charA;
                        if (position >= end) {
                            objArr[0] = new String(result);
                            return;
                        }
                        end--;
                        // Reads the input from the back: with 3 bytes, position 0 reads bytes[2]
                        // and position 1 reads bytes[1].
                        result[position] = (char) (chars[bytes[end - position] + i] - key);
                        try {
                            Object[] args = new Object[2];
                            args[1] = byteCursor;
                            args[0] = byteCursor;
                            Object method = ReflectionCache.lookup(-506134966);
                            if (method == null) {
                                int offset = Gravity.getAbsoluteGravity(0, 0) + 189;
                                int nameLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19;
                                char lookupKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                byte zero = (byte) 0;
                                byte shifted = (byte) (zero + 1);
                                method = ReflectionCache.resolve(offset, nameLength, lookupKey, -687061098, decodeString(shifted, (byte) (shifted - 1), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                }
                // Reached only when useTable is false; throw null raises a NullPointerException,
                // which the outer catch passes on.
                if (ReflectiveEvent.initialized) {
                    ReflectiveEvent.next = (nextState + 49) % 128;
                    throw null;
                }
                throw null;
            }
            // Unwraps the reflection wrapper so the invoked method's own exception is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Also sets seed and both flags, so after class initialization decodeText takes the table
     * path.
     */
    public static void initChars() {
        charB = new char[]{'\u1a52', '\u1a5e', '\u1a58', '\u1a99', '\u1a57', '\u1a54', '\u1a53', '\u1a5d', '\u1a56',
                '\u1a42', '\u1a50', '\u1a5f', '\u1a59', '\u1abd', '\u1ab7', '\u1aac', '\u1aae', '\u1a43'};
        seed = 334568143;
        initialized = true;
        useTable = true;
    }

    public static void initTableOne() {
        // Fixed deltas read by decodeInto.
        tableOne = new byte[]{10, -49, 43, -68};
    }

    public static void initTableThree() {
        // Fixed deltas read by decodeString.
        tableThree = new byte[]{92, -47, -17, 96};
    }

    public static void initTableTwo() {
        tableTwo = new byte[]{116, 34, 114, 102};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables escape unchecked; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) as a terminating
        // statement.
        throw (T) thrown;
    }
}
