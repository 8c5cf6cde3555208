/*
 * Hands out one shared CachedLoggerFactory through getLoggerFactory, which first refreshes a state
 * array held in a static field reached by reflection. That array has a long[1] expiry in slot 0
 * and an int[1] in slot 1. If it is null or its expiry is not after the time from
 * MethodTable.methods[0], a new array is fetched from a static method on a class whose name
 * runReflective builds. Either way the expiry is moved 5040 ahead and the array is written back
 * before the factory is returned. Names are built by starting from a seed byte and subtracting
 * successive bytes of tableJ, tableH or tableI, so the static initializer fills those tables
 * first.
 */
package com.selbevia.origo.logger;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.ByteCursor;
import com.guard.runtime.cache.MethodTable;
import com.guard.runtime.cache.ReflectionCache;
import com.selbevia.origo.api.logger.CachedLoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.slf4j.ILoggerFactory;

public class OrigoLogger {

    /**
     * Created lazily by getLoggerFactory after the state refresh succeeds, then returned on every
     * later call.
     */
    public static CachedLoggerFactory instance;

    /**
     * Byte deltas consumed by decodeToArray.
     */
    public static byte[] tableH = null;

    /**
     * Byte deltas consumed by the inline name loop in getLoggerFactory.
     */
    public static byte[] tableI = null;

    /**
     * Byte deltas consumed by decodeString.
     */
    public static byte[] tableJ = null;

    /**
     * Counter pair kept in the range 0 to 127 by getLoggerFactory. With stateA at 0 the first call
     * computes 97, stores it in stateB and, since 97 is odd, takes the second path.
     */
    public static int stateA;

    public static int stateB;

    /**
     * Substitution table that runReflective remaps char by char through a reflective call, then
     * indexes with the shifted data bytes.
     */
    public static final char[] charTable;

    /**
     * Argument to the reflective call whose integer result runReflective subtracts from every
     * output char.
     */
    public static final int magicValue;

    public static final boolean checksEnabled;

    public static final boolean verifyEnabled;

    static {
        // The tables are assigned before the counters and constants, so any decode triggered later
        // sees non-null arrays.
        initTableJ();
        initTableI();
        initTableH();
        stateA = 0;
        stateB = 1;
        charTable = new char[]{};
        magicValue = 334568232;
        checksEnabled = true;
        verifyEnabled = true;
    }

    /**
     * Every member is static, so no instance is ever needed.
     */
    private OrigoLogger() {
    }

    // Builds a string from successive differences taken out of tableJ.
    public static String decodeString(short start, int offset, short index) {
        // Output length is 1 - 2*start, so start 0 yields one byte and the loop returns before any
        // table read. Longer outputs read deltas starting at index*2+4.
        int position = index * 2 + 4;
        int twice = start * 2;
        int value = offset + 65;
        final byte[] data = new byte[1 - twice];
        int last = 0 - twice;
        byte[] table = OrigoLogger.tableJ;
        int current;
        if (table == null) {
            // With no table the seed becomes position minus seed and the read position advances by
            // one.
            value = position + -value;
            position++;
            current = 0;
        } else {
            current = 0;
        }
        while (true) {
            data[current] = (byte) value;
            if (current == last) {
                // The two-argument String constructor puts a zero high byte on each char, mapping
                // each byte to a char from 0 to 255.
                return new String(data, 0);
            }
            current++;
            // Each following byte is the previous one minus the next table delta.
            value += -table[position];
            position++;
        }
    }

    // Builds a string from successive differences taken out of tableH and stores it in result[0].
    public static void decodeToArray(byte base, byte shift, short count, Object[] result) {
        // Output length is count*4+1 and the seed is 97 - base*4. With count 0 the single byte is
        // written and the method returns without reading tableH.
        int position = 4 - shift * 2;
        int size = count * 4 + 1;
        int value = 97 - base * 4;
        final byte[] data = new byte[size];
        byte[] table = OrigoLogger.tableH;
        int current;
        if (table == null) {
            value = position + -value;
            position++;
            current = 0;
        } else {
            current = 0;
        }
        while (true) {
            int next = current + 1;
            data[current] = (byte) value;
            if (next == size) {
                // The string goes back through result[0] rather than a return value, so callers
                // pass a one-slot array.
                result[0] = new String(data, 0);
                return;
            }
            value += -table[position];
            position++;
            current = next;
        }
    }

    public static void runReflective(int offset, Object[] result) {
        try {
            final byte[] data = "".getBytes("ISO-8859-1");
            final ByteCursor cursor = new ByteCursor();
            char[] table = OrigoLogger.charTable;
            Throwable failure;
            decode:
            {
                // Each char is replaced by the result of a static int-to-Character method from
                // ReflectionCache. Any failure jumps to the shared unwrapping after the labeled
                // block.
                if (table != null) {
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int i = 0; i < length; i++) {
                        char current = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) current};
                            Object cached = ReflectionCache.lookup(1407859033);
                            if (cached == null) {
                                int first = (ViewConfiguration.getJumpTapTimeout() >> 16) + 208;
                                int second = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                char key = (char) Color.red(0);
                                byte zero = (byte) 0;
                                byte three = (byte) (zero + 3);
                                // On a cache miss the method is loaded from values derived from
                                // platform calls plus a name from decodeString.
                                cached = ReflectionCache.load(first, second, key, 1697808517, decodeString(zero, three, (byte) (three - 3)), new Class<?>[]{int.class});
                            }
                            charValue = (Character) ((Method) cached).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[i] = charValue;
                    }
                    table = mapped;
                }
                // The shift subtracted below comes from a second reflective call on magicValue.
                int seed = OrigoLogger.magicValue;
                int shift;
                try {
                    Object[] args = {seed};
                    Object cached = ReflectionCache.lookup(234821115);
                    if (cached == null) {
                        int first = 1162 - TextUtils.lastIndexOf("", '0', 0);
                        int second = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 20;
                        char key = (char) (53157 - TextUtils.getOffsetAfter("", 0));
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        cached = ReflectionCache.load(first, second, key, 992455719, decodeString(zero, same, (byte) same), new Class<?>[]{int.class});
                    }
                    shift = (Integer) ((Method) cached).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                if (OrigoLogger.verifyEnabled) {
                    // The cursor length is set in the same expression that sizes the output, and
                    // the index starts at 0.
                    final char[] chars = new char[cursor.length = data.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int end = cursor.length;
                        if (index >= end) {
                            result[0] = new String(chars);
                            return;
                        }
                        end--;
                        // The data is read back to front. With length 3, index 0 uses data[2],
                        // adds offset, looks that up in the mapped table, then subtracts shift.
                        chars[index] = (char) (table[data[end - index] + offset] - shift);
                        // Advances the cursor reflectively.
                        try {
                            // Both arguments are the same cursor. Nothing in this method changes
                            // cursor.index, so the loop ends only if this call advances it.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object cached = ReflectionCache.lookup(-506134966);
                            if (cached == null) {
                                int first = 188 - TextUtils.indexOf("", '0');
                                int second = 19 - TextUtils.getOffsetBefore("", 0);
                                char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                byte zero = (byte) 0;
                                byte two = (byte) (zero + 2);
                                cached = ReflectionCache.load(first, second, key, -687061098, decodeString(zero, two, (byte) (two - 2)),
                                        new Class<?>[]{Object.class, Object.class});
                            }
                            ((Method) cached).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                if (checksEnabled) {
                    throw null;
                }
                throw null;
            }
            // Method.invoke wraps a target's exception in InvocationTargetException, so the cause
            // is rethrown in its place when present.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initTableH() {
        // Each init method replaces its table with a new empty array and runs once from the static
        // initializer.
        tableH = new byte[]{};
    }

    public static void initTableI() {
        tableI = new byte[]{};
    }

    public static void initTableJ() {
        tableJ = new byte[]{};
    }

    public static ILoggerFactory getLoggerFactory() {
        try {
            // The counter is stateA + 97, reduced mod 128 into stateB. Its parity picks the
            // branch.
            int counter = stateA + 97;
            stateB = counter % 128;
            if (counter % 2 == 0) {
                // All three lookups use key 86474412 and load with the same hash and the name from
                // decodeToArray(0, 0, 0, …), so they resolve the same static Field.
                Object cached = ReflectionCache.lookup(86474412);
                if (cached == null) {
                    int first = -16776255 - Color.rgb(0, 0, 0);
                    int second = 19 - (KeyEvent.getMaxKeyCode() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    char key = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    byte zero = (byte) 0;
                    byte same = (byte) zero;
                    Object[] name = new Object[1];
                    decodeToArray(zero, same, (byte) same, name);
                    cached = ReflectionCache.load(first, second, key, 872400752, (String) name[0], null);
                }
                Object[] stored = (Object[]) ((Field) cached).get(null);
                throw null;
            }
            Object cached = ReflectionCache.lookup(86474412);
            if (cached == null) {
                int first = (ViewConfiguration.getLongPressTimeout() >> 16) + 961;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int second = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18;
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                char key = (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1);
                byte zero = (byte) 0;
                byte same = (byte) zero;
                Object[] name = new Object[1];
                decodeToArray(zero, same, (byte) same, name);
                cached = ReflectionCache.load(first, second, key, 872400752, (String) name[0], null);
            }
            Object[] stored = (Object[]) ((Field) cached).get(null);
            long timestamp;
            Object[] state;
            check:
            {
                // The stored state is kept only when it exists and its expiry is later than the
                // current time. Otherwise control falls through to the refresh below.
                if (stored != null) {
                    long expiry = ((long[]) stored[0])[0];
                    // The current time comes from the first entry of MethodTable.methods, invoked
                    // as a static method with no arguments.
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        // The stored array is copied rather than reused: same expiry, plus a new
                        // int derived from the wall clock.
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) stored[0])[0];
                        int now = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(now | 0xc9ea8928) | 0xd6e2fcc9, 318,
                                (~(0x361576d7 | now) | 0x9080120) * -318
                                + ((~(0xdfeafde9 | now) | ~(~now | 0x3f1d77f7)) * -318 + 1116919823), 244745019);
                        // Shifts by 13 left, 17 unsigned right and 5 left, the three steps of a
                        // 32-bit xorshift.
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        stateA = (stateB + 99) % 128;
                        break check;
                    }
                }
                // Reached when the state is missing or expired; the counter is advanced with a
                // different step than the valid path.
                stateB = (stateA + 73) % 128;
                load:
                {
                    try {
                        Object[] args = {244745019};
                        float length = PointF.length(0.0F, 0.0F);
                        // PointF.length(0, 0) is 0, so the sign term is 0 and the offset is 127.
                        int offset = 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        Object[] className = new Object[1];
                        runReflective(offset, className);
                        // The class is loaded from the name runReflective wrote into className[0].
                        Class<?> type = Class.forName(((String) className[0]).intern());
                        byte zero = (byte) 0;
                        byte same = (byte) zero;
                        // The method name is built inline with the decodeString scheme over
                        // tableI. With zero inputs it is one byte long.
                        int position = 4 - (byte) same * 3;
                        int twice = zero * 2;
                        int value = 97 - same * 2;
                        final byte[] data = new byte[1 - twice];
                        int last = 0 - twice;
                        byte[] table = OrigoLogger.tableI;
                        int current;
                        if (table == null) {
                            value += -position;
                            position++;
                            current = 0;
                        } else {
                            current = 0;
                        }
                        while (true) {
                            data[current] = (byte) value;
                            int next = current + 1;
                            if (current == last) {
                                // The class's static int method, called with 244745019 (the same
                                // constant used in the mixing call above), supplies the fresh
                                // state array.
                                state = (Object[]) type.getMethod(new String(data, 0), int.class).invoke(null, args);
                                break load;
                            }
                            value += -table[position];
                            position++;
                            current = next;
                        }
                    } catch (Throwable thrown) {
                        // Unwraps the reflective wrapper so the target's own exception propagates.
                        final Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                // A freshly loaded state supplies its own slot 0 as the base time.
                timestamp = ((long[]) state[0])[0];
            }
            // Example: a base time of 1000 gives an expiry of 6040.
            long updated = timestamp + 5040L;
            ((long[]) state[0])[0] = updated;
            // Writing the array back lets the next call see the refreshed expiry.
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                float length = PointF.length(0.0F, 0.0F);
                int first = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 961;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int second = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 19;
                char key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                byte zero = (byte) 0;
                byte same = (byte) zero;
                Object[] name = new Object[1];
                decodeToArray(zero, same, (byte) same, name);
                target = ReflectionCache.load(first, second, key, 872400752, (String) name[0], null);
            }
            ((Field) target).set(null, state);
            // Created at most once per loaded class in single-threaded use, after the state write
            // succeeds.
            if (OrigoLogger.instance == null) {
                OrigoLogger.instance = new CachedLoggerFactory();
            }
            return OrigoLogger.instance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable pass without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(e), so the
        // compiler sees the method end there.
        throw (T) thrown;
    }
}
