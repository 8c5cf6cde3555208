/*
 * Computes statistics for a reader: the mean, largest and spread of intervals between its
 * scan-history timestamps, the payload of a type-2 element in its optional scan response data, and
 * the dataAsHex text of an authentication record's last Oid. The five statistic methods other than
 * intervalStatistics each first run the same state step. That step reads a static Object[] through
 * a reflectively resolved field, either keeps its long stamp or gets a fresh array from a
 * reflectively invoked factory, moves the stamp ahead by a fixed offset and writes the array back.
 * Names for those lookups come from three decoders that sum bytes of the static tables, and from a
 * two-character block decipher whose round step is also resolved reflectively. Checked exceptions
 * from reflection are rethrown undeclared.
 */
package com.selbevia.origo.statistics.probe;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.assaabloy.seos.access.domain.Oid;
import com.guard.runtime.Counter;
import com.guard.runtime.cache.MethodTable;
import com.guard.runtime.cache.ReflectionCache;
import androidx.camera.core.impl.IntMixer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;

/**
 * All members are static, so the tables, flow counters and keys below are shared by every caller
 * in the process.
 */
public final class ScanStatistics {
    /**
     * Read by decodePrimary, which adds one entry per output byte to a running value; the
     * statistic methods also take element 2 as the seed for decoding the state field's name.
     */
    public static byte[] primaryTable = null;
    /**
     * Read by decodeSecondary and, at indexes 2, 8, 20, 25 and 26, by the statistic methods as
     * seeds for decoding class and method names.
     */
    public static byte[] secondaryTable = null;
    /**
     * Read only by decodeTertiary, whose index advances before each read.
     */
    public static byte[] tertiaryTable = null;
    /**
     * Counters touched only by decipher; every update takes a non-negative sum modulo 128, so they
     * stay in 0..127.
     */
    public static int cipherFlowA;
    public static int cipherFlowB;
    /**
     * Counters rewritten by the statistic methods and by intervalStatistics, always modulo 128;
     * several parity tests on their sums choose between code paths.
     */
    public static int flowA;
    public static int flowB;
    /**
     * Round keys for decipher: KEY_3 and KEY_4 feed the half-round that replaces the right
     * character, and KEY_1 and KEY_2 feed the one that replaces the left.
     */
    public static final char CIPHER_KEY_1;
    public static final char CIPHER_KEY_2;
    public static final char CIPHER_KEY_3;
    public static final char CIPHER_KEY_4;

    static {
        // Runs once at class initialization, so the three tables are assigned before any static
        // method can read them, and each final key gets its only assignment here.
        initTertiaryTable();
        cipherFlowA = 0;
        cipherFlowB = 1;
        initSecondaryTable();
        initPrimaryTable();
        flowA = 0;
        flowB = 1;
        CIPHER_KEY_1 = '\ua9a5';
        CIPHER_KEY_2 = '\ua88f';
        CIPHER_KEY_3 = '\u842b';
        CIPHER_KEY_4 = '\udbcb';
    }

    /**
     * Builds a string of 1 - 2*lengthSeed bytes. Each byte is the low 8 bits of a running value
     * that starts at valueSeed*3 + 120 and then gains tertiaryTable[index] per byte. index starts
     * at 3 - 4*indexSeed and is incremented before each store. With all seeds 0, as decipher
     * passes them, last is 0, so the one-character result comes from the start value alone and the
     * table is never read. new String(bytes, 0) maps each byte to a char in 0..255.
     */
    public static String decodeTertiary(int lengthSeed, byte valueSeed, short indexSeed) {
        int index = 3 - indexSeed * 4;
        int value = valueSeed * 3 + 120;
        int doubled = lengthSeed * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] table = ScanStatistics.tertiaryTable;
        int position;
        if (table == null) {
            // With no table the start value is shifted by the start index; only the case last == 0
            // returns without reading the table.
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            // position equals last only after last + 1 stores, so every slot of bytes is filled
            // before the string is built.
            if (position == last) {
                return new String(bytes, 0);
            }
            position++;
            value += table[index];
        }
    }

    /**
     * Returns the payload of the first type-2 element found in the reader's scan response data,
     * or an empty string if there is none.
     */
    public static String scanResponseName(Reader reader) {
        // The state step comes first; the reader's data is parsed only after the state array has
        // been written back to the field.
        try {
            int flow = ScanStatistics.flowA + 37;
            flowB = flow % 128;
            int branch = flow % 2;
            byte[] table = ScanStatistics.primaryTable;
            if (branch == 0) {
                // Key 86474412 identifies the shared state field in ReflectionCache. When lookup
                // gives null, the Field comes from load, whose name argument is decoded from
                // primaryTable with table[2] passed as all three seeds.
                Object cached = ReflectionCache.lookup(86474412);
                if (cached == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int first = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 960;
                    int second = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    char check = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    byte seed = table[2];
                    Object[] name = new Object[1];
                    decodePrimary(seed, seed, seed, name);
                    cached = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
                }
                ((Field) cached).get(null);
                throw null;
            }
            Object cached = ReflectionCache.lookup(86474412);
            if (cached == null) {
                // Only the numeric arguments to load differ from the other lookup sites; here they
                // come from ExpandableListView and ViewConfiguration queries.
                int first = 960 - ExpandableListView.getPackedPositionChild(0L);
                int second = ExpandableListView.getPackedPositionChild(0L) + 20;
                char check = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                cached = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            // get(null) reads a static field. state[0] must be a long[] holding the stamp; arrays
            // built in this class also carry an int[1] in state[1].
            Object[] state = (Object[]) ((Field) cached).get(null);
            long now;
            Object[] updated;
            computed: {
                if (state != null) {
                    long stored = ((long[]) state[0])[0];
                    // MethodTable.methods[0] is invoked as a static method with no arguments,
                    // since a null argument array means none, and it must return a Long.
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // A stamp still ahead of now is kept: a new two-slot array copies it and gets
                    // a fresh int, so the old array is never written back.
                    if (stored > now) {
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int millis = (int) System.currentTimeMillis();
                        // IntMixer.mix combines bits of the current time with fixed constants. Its
                        // result then goes through one xorshift32 step with shifts 13, 17 and 5;
                        // shifts bind tighter than ^, so each line is x ^ (x << n).
                        int mixed = IntMixer.mix(~(millis | 0x5567e649) | (~(0xf6356c3b | millis) | 0x8881184),
                                -69, (~(0xfebd7dbf | millis) | ~(0x5deff7cd | millis)) * 69 - 37012428, -1336165880);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) updated[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        // Skips the factory path, so now keeps the clock value just read.
                        break computed;
                    }
                }
                // Reached when there is no state or its stamp is not ahead of now.
                ScanStatistics.flowA = (flowB + 83) % 128;
                try {
                    // The factory is a public static method taking one int, found by name on a
                    // class whose name comes from decipher; 38257563 is passed as that int.
                    Object[] arguments = {38257563};
                    int length = Drawable.resolveOpacity(0, 0) + 42;
                    Object[] className = new Object[1];
                    decipher("",
                            length, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte seed = secondaryTable[2];
                    Object[] methodName = new Object[1];
                    decodeSecondary(seed, seed, seed, methodName);
                    // The factory's return value becomes the new state and must be an Object[]
                    // whose slot 0 is a long[].
                    updated = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    // Method.invoke wraps the target's exceptions in InvocationTargetException.
                    // Throwing the cause lets the factory's own exception surface, while failures
                    // that carry no cause are rethrown as they are.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // now is taken from the new state's stamp, so the advance below is relative to
                // that stamp rather than to the clock.
                now = ((long[]) updated[0])[0];
            }
            // The stamp moves 4855 past now; for example, now 10000 stores 14855. Each statistic
            // method uses its own offset.
            long advanced = now + 4855L;
            ((long[]) updated[0])[0] = advanced;
            // The field is looked up again instead of reusing cached from above, and it is
            // resolved through load if the cache gives null.
            Object stateField = ReflectionCache.lookup(86474412);
            String result = "";
            if (stateField == null) {
                long uptimeMillis = SystemClock.uptimeMillis();
                int first = 962 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                int second = TextUtils.getOffsetBefore("", 0) + 19;
                char check = (char) ExpandableListView.getPackedPositionGroup(0L);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                stateField = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            ((Field) stateField).set(null, updated);
            byte[] optionalScanResponseData = reader.getOptionalScanResponseData();
            // Absent scan response data gives the empty result.
            if (optionalScanResponseData != null) {
                ByteBuffer buffer = ByteBuffer.wrap(optionalScanResponseData);
                while (buffer.hasRemaining()) {
                    // Header byte: element type in the high nibble, payload length in the low nibble.
                    byte header = buffer.get();
                    // header is sign-extended to int before masking, so high nibbles 8..15 come
                    // out negative after the byte cast and never match. For example, 0x25 gives
                    // type 2 and length 5, while 0xA2 gives -6.
                    if ((byte) ((header & ~0xf) >>> 4) == 2) {
                        // The slice shares content with buffer and starts at the current position,
                        // so its limit is the number of bytes left after the header.
                        ByteBuffer element = buffer.slice();
                        // A declared length past the end is clipped: header 0x25 with only 3 bytes
                        // left reads those 3.
                        int min = Math.min(element.limit(), (byte) (header & 0xf));
                        ((Buffer) element).limit(min);
                        ((Buffer) buffer).position(buffer.position() + min);
                        byte[] payload = new byte[element.remaining()];
                        element.get(payload);
                        // The payload is decoded with the platform default charset; a declared
                        // length of 0 returns an empty string.
                        return new String(payload);
                    }
                    ((Buffer) buffer).position(Math.min(buffer.limit(), buffer.position() + (header & 0xf)));
                    ScanStatistics.flowA = (flowB + 97) % 128;
                }
                // No type-2 element was found, so the empty result is returned.
                ScanStatistics.flowA = (flowB + 45) % 128;
                return result;
            }
            return result;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns dataAsHex() of info.lastAuthenticatedOid(), or an empty string when that Oid is
     * null, after the shared state step with a stamp offset of 4890.
     */
    public static String lastAuthenticatedOidHex(AuthenticationInfo info) {
        try {
            ScanStatistics.flowA = (flowB + 19) % 128;
            Object cached = ReflectionCache.lookup(86474412);
            byte[] table = ScanStatistics.primaryTable;
            if (cached == null) {
                // Same state-field key as the other methods; here load's numeric arguments come
                // from View sizing helpers.
                int first = 961 - View.resolveSizeAndState(0, 0, 0);
                int second = 19 - View.getDefaultSize(0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char check = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                cached = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) cached).get(null);
            String result = "";
            long now;
            Object[] updated;
            computed: {
                if (state != null) {
                    long stored = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > now) {
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int millis = (int) System.currentTimeMillis();
                        int inverted = ~millis;
                        int mixed = IntMixer.mix(~(0xfc7f7ff1 | inverted) | ~(0xf7ffc73e | millis)
                                | ~(millis | 0xafcebecf), 867,
                                (~(0xf47f4730 | millis) | 0x380800e | ~(0xac4e3ec1 | millis)) * -1734
                                + ((~(0xac4e3ec1 | inverted) | ~(0xf47f4730 | inverted)) * -867 - 953822188), -1767964853);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) updated[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break computed;
                    }
                }
                ScanStatistics.flowA = (flowB + 21) % 128;
                try {
                    // The factory receives -1767964853, the same constant this method passes last
                    // to IntMixer.mix.
                    Object[] arguments = {-1767964853};
                    int length = 41 - TextUtils.getCapsMode("", 0, 0);
                    Object[] className = new Object[1];
                    decipher("",
                            length, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] secondary = ScanStatistics.secondaryTable;
                    byte seed = secondary[2];
                    // The third decodeSecondary argument, which that method uses as its
                    // start-value seed, is secondary[25] here instead of secondary[2], so the
                    // method name is built from a different start value.
                    byte lengthSeed = secondary[25];
                    Object[] methodName = new Object[1];
                    decodeSecondary(seed, seed, lengthSeed, methodName);
                    updated = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                now = ((long[]) updated[0])[0];
            }
            // This method's stamp offset is 4890.
            long advanced = now + 4890L;
            ((long[]) updated[0])[0] = advanced;
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int first = 961 - (ViewConfiguration.getPressedStateDuration() >> 16);
                int second = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char check = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                stateField = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            ((Field) stateField).set(null, updated);
            int flow = ScanStatistics.flowA + 59;
            flowB = flow % 128;
            if (flow % 2 == 0) {
                info.lastAuthenticatedOid();
                throw null;
            }
            // A null Oid leaves result as the empty string.
            Oid oid = info.lastAuthenticatedOid();
            if (oid != null) {
                result = oid.dataAsHex();
                int nextFlow = ScanStatistics.flowA + 25;
                flowB = nextFlow % 128;
                if (nextFlow % 2 == 0) {
                    throw null;
                }
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Standard deviation of the reader's scan intervals around their mean.
     */
    public static long scanJitter(Reader reader) {
        try {
            Object cached = ReflectionCache.lookup(86474412);
            byte[] table = ScanStatistics.primaryTable;
            if (cached == null) {
                int first = 961 - TextUtils.indexOf("", "", 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int second = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                float maxVolume = AudioTrack.getMaxVolume();
                char check = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                cached = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) cached).get(null);
            long now;
            Object[] updated;
            computed: {
                expired: {
                    if (state != null) {
                        // Both parity branches read the stamp and the clock the same way; a stamp
                        // not ahead of now jumps out to the factory path.
                        int flow = ScanStatistics.flowA + 109;
                        flowB = flow % 128;
                        if (flow % 2 == 0) {
                            long stored = ((long[]) state[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (stored <= now) {
                                break expired;
                            }
                        } else {
                            long stored = ((long[]) state[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (stored <= now) {
                                break expired;
                            }
                        }
                        // Reached only when the stored stamp is still ahead of now.
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int millis = (int) System.currentTimeMillis();
                        int mixed = IntMixer.mix(~(~millis | 0xca451df9) | 0x1ccd7a01, 262,
                                (~(0xca451df9 | millis) | 0x1ccd7a01) * 262 + 1894627805, 1440865211);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) updated[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break computed;
                    }
                }
                flowB = (ScanStatistics.flowA + 71) % 128;
                try {
                    // The factory argument 1440865211 matches the last argument passed to
                    // IntMixer.mix above.
                    Object[] arguments = {1440865211};
                    int length = View.MeasureSpec.getSize(0) + 44;
                    Object[] className = new Object[1];
                    decipher("",
                            length, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] secondary = ScanStatistics.secondaryTable;
                    byte seed = secondary[2];
                    // The start-value seed is the negated secondary[26], cast back to a byte.
                    byte lengthSeed = (byte) -secondary[26];
                    Object[] methodName = new Object[1];
                    decodeSecondary(seed, seed, lengthSeed, methodName);
                    updated = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                now = ((long[]) updated[0])[0];
            }
            // This method's stamp offset is 4924.
            long advanced = now + 4924L;
            ((long[]) updated[0])[0] = advanced;
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int first = ImageFormat.getBitsPerPixel(0) + 962;
                int second = 18 - android.os.Process.getGidForName("");
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char check = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                stateField = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            ((Field) stateField).set(null, updated);
            // The history is read here once, and read again inside meanScanInterval, which also
            // runs its own state step before computing the mean.
            Collection<Long> history = reader.scanHistory();
            long mean = meanScanInterval(reader);
            int flow = flowB + 93;
            ScanStatistics.flowA = flow % 128;
            long result = 0L;
            // With fewer than two timestamps there is no interval, so the result stays 0.
            if (history.size() >= 2) {
                Iterator<Long> iterator = history.iterator();
                long sumOfSquares = 0L;
                long previous = 0L;
                while (iterator.hasNext()) {
                    Number number = (Long) iterator.next();
                    // A zero timestamp counts as no previous value, so the first element only
                    // primes previous; a zero later in the history resets previous, and the
                    // element after it is not paired.
                    if (previous == 0L) {
                        previous = number.longValue();
                        flowB = (ScanStatistics.flowA + 29) % 128;
                        continue;
                    }
                    // Each interval's deviation from the integer mean is squared in double and
                    // truncated to long. For example, 100, 130 and 170 give intervals 30 and 40, a
                    // mean of 35, and squares 25 + 25 = 50.
                    sumOfSquares += (long) Math.pow(number.longValue() - previous - mean, 2.0);
                    previous = number.longValue();
                }
                // Divides by size - 1, the number of intervals, in double: 50 / 2 = 25, whose
                // square root 5 is truncated to a long.
                result = (long) Math.sqrt((double) sumOfSquares / (history.size() - 1));
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Largest absolute interval in the scan history of the reader passed as the first argument.
     */
    public static Long maxScanGap(Object[] args) {
        try {
            // args[0] must be a Reader; other elements are not read.
            Reader reader = (Reader) args[0];
            flowB = (ScanStatistics.flowA + 83) % 128;
            Object cached = ReflectionCache.lookup(86474412);
            byte[] table = ScanStatistics.primaryTable;
            if (cached == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int first = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 960;
                int second = 18 - TextUtils.indexOf("", '0');
                char check = (char) KeyEvent.keyCodeFromString("");
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                cached = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) cached).get(null);
            long now;
            Object[] updated;
            computed: {
                if (state != null) {
                    ScanStatistics.flowA = (flowB + 59) % 128;
                    long stored = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > now) {
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int millis = (int) System.currentTimeMillis();
                        int masked = ~(0xf14c6266 | millis);
                        int inverted = ~millis;
                        int mixed = IntMixer.mix(~(inverted | 0xafb3bf9b)
                                | (~(0xffcd63ef | millis) | ~(0xf17efe76 | inverted)), 140,
                                (masked | ~(0xaf81238b | millis)) * 140 + ((0xe810189 | masked) * -280 + 1678514761), 1121636692);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) updated[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break computed;
                    }
                }
                ScanStatistics.flowA = (flowB + 19) % 128;
                try {
                    Object[] arguments = {1121636692};
                    // Both the class name and the method name come from decodeSecondary here
                    // rather than from decipher, with the seeds from indexes 2, 26, 20 and 8
                    // arranged differently in the two decodes.
                    byte[] secondary = ScanStatistics.secondaryTable;
                    byte classSeed = secondary[2];
                    byte classValueSeed = (byte) -secondary[26];
                    byte classLengthSeed = secondary[20];
                    Object[] className = new Object[1];
                    decodeSecondary(classSeed, classValueSeed, classLengthSeed, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodSeed = (byte) -secondary[26];
                    byte methodValueSeed = secondary[2];
                    byte methodLengthSeed = secondary[8];
                    Object[] methodName = new Object[1];
                    decodeSecondary(methodSeed, methodValueSeed, methodLengthSeed, methodName);
                    updated = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                now = ((long[]) updated[0])[0];
            }
            // This method's stamp offset is 4877.
            long advanced = now + 4877L;
            ((long[]) updated[0])[0] = advanced;
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int first = 961 - View.MeasureSpec.getSize(0);
                int second = 19 - (android.os.Process.myTid() >> 22);
                char check = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                stateField = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            ((Field) stateField).set(null, updated);
            // getValue() is the largest absolute interval; intervalStatistics also computes the
            // mean, which is discarded here.
            long maxGap = ((Long) intervalStatistics(reader.scanHistory()).getValue()).longValue();
            flowB = (ScanStatistics.flowA + 29) % 128;
            return maxGap;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns (mean interval, largest absolute interval) of consecutive timestamps,
     * or (0, 0) when there are fewer than two.
     */
    public static AbstractMap.SimpleImmutableEntry intervalStatistics(Collection collection) {
        flowA = (flowB + 109) % 128;
        // With fewer than two elements no interval exists, so both statistics are 0.
        if (collection.size() < 2) {
            AbstractMap.SimpleImmutableEntry entry = new AbstractMap.SimpleImmutableEntry<>(Long.valueOf(0L),
                    Long.valueOf(0L));
            int flow = flowB + 57;
            flowA = flow % 128;
            if (flow % 2 != 0) {
                throw null;
            }
            return entry;
        }
        // The raw collection's elements are cast to Long one at a time, so any other element type
        // fails with ClassCastException.
        Iterator iterator = collection.iterator();
        long sum = 0L;
        long maxGap = 0L;
        long previous = 0L;
        while (iterator.hasNext()) {
            Number number = (Long) iterator.next();
            // A zero timestamp primes previous instead of forming an interval.
            if (previous == 0L) {
                int flow = flowB + 51;
                flowA = flow % 128;
                if (flow % 2 != 0) {
                    number.getClass();
                    throw null;
                }
                previous = number.longValue();
                continue;
            }
            // Out-of-order timestamps give negative intervals: maxGap compares absolute values,
            // but sum keeps the sign.
            long interval = number.longValue() - previous;
            long abs = Math.abs(interval);
            if (abs > maxGap) {
                int flow = flowB + 51;
                flowA = flow % 128;
                if (flow % 2 != 0) {
                    throw null;
                }
                maxGap = abs;
            }
            sum += interval;
            previous = number.longValue();
            flowA = (flowB + 91) % 128;
        }
        // The sum of intervals telescopes to the last paired timestamp minus the first, and long
        // division truncates toward zero. For example, 100, 130 and 120 give intervals 30 and -10,
        // a sum of 20, a mean of 10 and a maxGap of 30.
        long mean = sum / (collection.size() - 1);
        AbstractMap.SimpleImmutableEntry entry = new AbstractMap.SimpleImmutableEntry<>(Long.valueOf(mean),
                Long.valueOf(maxGap));
        flowB = (flowA + 47) % 128;
        return entry;
    }

    /**
     * Returns the key of intervalStatistics, the mean interval, over the reader's scan history,
     * after the shared state step with a stamp offset of 4937.
     */
    public static long meanScanInterval(Reader reader) {
        try {
            Object cached = ReflectionCache.lookup(86474412);
            byte[] table = ScanStatistics.primaryTable;
            if (cached == null) {
                int first = ExpandableListView.getPackedPositionGroup(0L) + 961;
                int second = (android.os.Process.myTid() >> 22) + 19;
                char check = (char) Drawable.resolveOpacity(0, 0);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                cached = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) cached).get(null);
            long now;
            Object[] updated;
            computed: {
                if (state != null) {
                    flowB = (ScanStatistics.flowA + 103) % 128;
                    long stored = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > now) {
                        updated = new Object[2];
                        long[] stamp = new long[1];
                        updated[0] = stamp;
                        updated[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int millis = (int) System.currentTimeMillis();
                        int mixed = IntMixer.mix(~(~millis | 0x3b8cdf24) | 0x23a59ae9, 56,
                                (~(millis | 0x23a59ae9) | 0x3b8cdf24) * 56 - 1708080315, -158951788);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) updated[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break computed;
                    }
                }
                ScanStatistics.flowA = (flowB + 85) % 128;
                try {
                    // The factory argument -158951788 matches the last argument passed to
                    // IntMixer.mix above.
                    Object[] arguments = {-158951788};
                    int length = 41 - TextUtils.getOffsetAfter("", 0);
                    Object[] className = new Object[1];
                    decipher("",
                            length, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    // The method-name seeds match scanResponseName's, with secondary[2] passed as
                    // all three.
                    byte seed = secondaryTable[2];
                    Object[] methodName = new Object[1];
                    decodeSecondary(seed, seed, seed, methodName);
                    updated = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                now = ((long[]) updated[0])[0];
                ScanStatistics.flowA = (flowB + 121) % 128;
            }
            // This method's stamp offset is 4937.
            long advanced = now + 4937L;
            ((long[]) updated[0])[0] = advanced;
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int first = View.MeasureSpec.getSize(0) + 961;
                int second = View.getDefaultSize(0, 0) + 19;
                char check = (char) (ViewConfiguration.getTouchSlop() >> 8);
                byte seed = table[2];
                Object[] name = new Object[1];
                decodePrimary(seed, seed, seed, name);
                stateField = ReflectionCache.load(first, second, check, 872400752, (String) name[0], null);
            }
            ((Field) stateField).set(null, updated);
            return ((Long) intervalStatistics(reader.scanHistory()).getKey()).longValue();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Writes to out[0] a string of lengthSeed*4 + 1 bytes. Each byte is the low 8 bits of a
     * running value that starts at valueSeed*2 + 97 and gains primaryTable[index] per step, with
     * index starting at 4 - 2*indexSeed. For example, lengthSeed 1 gives five bytes built from
     * four table reads. The result is returned through out because the method returns nothing.
     */
    public static void decodePrimary(int indexSeed, short valueSeed, byte lengthSeed, Object[] out) {
        int value = valueSeed * 2 + 97;
        int index = 4 - indexSeed * 2;
        int last = lengthSeed * 4;
        byte[] bytes = new byte[last + 1];
        byte[] table = ScanStatistics.primaryTable;
        int position;
        // With no table the start value is shifted by last and the index by one; only lengthSeed 0
        // returns without reading the table.
        if (table == null) {
            position = 0;
            value += last;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // The hibyte argument 0 makes each char equal its byte taken as unsigned, 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = table[index];
            position++;
            value += step;
            index++;
        }
    }

    /**
     * Decrypts the text in two-character blocks over 16 rounds; the round function and the
     * block advance are resolved reflectively.
     */
    public static void decipher(String text, int length, Object[] out) {
        try {
            cipherFlowA = (cipherFlowB + 115) % 128;
            // Characters are handled in pairs, so the input length is expected to be even; each
            // output pair is written at the offset its input pair was read from.
            char[] input = text.toCharArray();
            cipherFlowA = (cipherFlowB + 101) % 128;
            // counter.value is the offset of the current block. It is passed to the reflectively
            // resolved advance step, which has to move it forward or the outer loop never reaches
            // the input length.
            Counter counter = new Counter();
            char[] output = new char[input.length];
            counter.value = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int position = counter.value;
                if (position >= input.length) {
                    break;
                }
                block[0] = input[position];
                position++;
                block[1] = input[position];
                // sum starts at 58224 for every block and drops by 40503 after each of the 16
                // rounds, reaching -589824 once they are done; it is never masked.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        cipherFlowB = (cipherFlowA + 87) % 128;
                        char right = block[1];
                        char left = block[0];
                        // + binds tighter than ^, so this is (left + sum) ^ ((left << 4) + k),
                        // where k is the low 16 bits of the key XOR, kept by the char cast.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (ScanStatistics.CIPHER_KEY_3 ^ 0x934e27514ee85543L);
                        int shifted = left >>> 5;
                        char key = ScanStatistics.CIPHER_KEY_4;
                        char newRight;
                        try {
                            Object[] roundArgs = new Object[4];
                            roundArgs[3] = (int) key;
                            roundArgs[2] = shifted;
                            roundArgs[1] = mixed;
                            roundArgs[0] = (int) right;
                            // Key 190962593 names the round function. It is resolved with four int
                            // parameters and a one-character name from decodeTertiary, then
                            // invoked statically with (right, mixed, shifted, key), and its
                            // Character result becomes the new right half.
                            Object cached = ReflectionCache.lookup(190962593);
                            if (cached == null) {
                                int first = 1282 - Color.alpha(0);
                                int second = MotionEvent.axisFromString("") + 21;
                                char check = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 46423);
                                byte seed = (byte) 0;
                                String name = decodeTertiary(seed, seed, seed);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                cached = ReflectionCache.load(first, second, check, 1035559549, name, parameterTypes);
                            }
                            newRight = (Character) ((Method) cached).invoke(null, roundArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        // The new right half is stored first because the second half-round mixes
                        // this new value, not the old right, into the left.
                        block[1] = newRight;
                        char currentLeft = block[0];
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (CIPHER_KEY_1 ^ 0x934e27514ee85543L);
                        int shiftedRight = newRight >>> 5;
                        char secondKey = ScanStatistics.CIPHER_KEY_2;
                        char newLeft;
                        try {
                            Object[] roundArgs = new Object[4];
                            roundArgs[3] = (int) secondKey;
                            roundArgs[2] = shiftedRight;
                            roundArgs[1] = mixedRight;
                            roundArgs[0] = (int) currentLeft;
                            Object cached = ReflectionCache.lookup(190962593);
                            if (cached == null) {
                                // Only load's numeric arguments differ from the first half-round's
                                // lookup; the key, name and parameter types are the same.
                                int first = 1282 - (ViewConfiguration.getEdgeSlop() >> 16);
                                int second = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20;
                                char check = (char) (46423 - Color.alpha(0));
                                byte seed = (byte) 0;
                                String name = decodeTertiary(seed, seed, seed);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                cached = ReflectionCache.load(first, second, check, 1035559549, name, parameterTypes);
                            }
                            newLeft = (Character) ((Method) cached).invoke(null, roundArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        block[0] = newLeft;
                        // Both halves are updated once per round before sum changes, so the two
                        // half-rounds of a round share one sum.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The finished pair goes to output at the offset where it was read, before the
                    // advance step moves the counter.
                    int offset = counter.value;
                    output[offset] = block[0];
                    output[offset + 1] = block[1];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = counter;
                        advanceArgs[0] = counter;
                        // Key -2083172280 names the advance step, a static method with two Object
                        // parameters; the counter object is passed as both.
                        Object cached = ReflectionCache.lookup(-2083172280);
                        if (cached == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            cached = ReflectionCache.load((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 49,
                                    (ViewConfiguration.getTouchSlop() >> 8) + 17,
                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16), -1257379436, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) cached).invoke(null, advanceArgs);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                    cipherFlowA = (cipherFlowB + 95) % 128;
                    continue blocks;
                }
                // Any reflective failure leaves both loops here; the wrapped cause, when present,
                // is what propagates.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length characters of output are kept, and length must lie within
            // 0..output.length for the String constructor.
            out[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Writes to out[0] a string of lengthSeed*54 + 1 bytes. The value starts at valueSeed + 97,
     * index starts at indexSeed*54 + 4, and each step adds secondaryTable[index] - 2. For example,
     * lengthSeed 1 gives 55 bytes from 54 table reads. The parameter order differs from
     * decodePrimary: the second argument sets the length and the third the start value.
     */
    public static void decodeSecondary(short indexSeed, int lengthSeed, int valueSeed, Object[] out) {
        int last = lengthSeed * 54;
        int index = indexSeed * 54 + 4;
        int value = valueSeed + 97;
        byte[] bytes = new byte[last + 1];
        byte[] table = ScanStatistics.secondaryTable;
        int position;
        if (table == null) {
            position = 0;
            // With no table the start value is derived from index and last instead; only
            // lengthSeed 0 returns without reading the table.
            value = index + last - 2;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            // The -2 applies at every step, so it is part of each byte's increment rather than a
            // one-time adjustment.
            value = value + table[index] - 2;
            index++;
        }
    }

    /**
     * Assigns a fresh empty array; the static initializer calls this after initSecondaryTable.
     */
    public static void initPrimaryTable() {
        primaryTable = new byte[]{};
    }

    /**
     * Assigns a fresh empty array; the static initializer calls this between initTertiaryTable and
     * initPrimaryTable.
     */
    public static void initSecondaryTable() {
        secondaryTable = new byte[]{};
    }

    /**
     * Assigns a fresh empty array; it is the first call in the static initializer.
     */
    public static void initTertiaryTable() {
        tertiaryTable = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged whether checked or not. The
        // RuntimeException return type lets callers write throw sneakyThrow(x), so the compiler
        // sees no fall-through.
        throw (T) thrown;
    }
}
