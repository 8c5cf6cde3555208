/*
 * KeyIssuer is an IP_KEY_ISSUED StatisticsEvent whose constructor also replaces a shared state
 * array held in a static field, reached through a reflectively resolved Field. Slot 0 of the state
 * is a one-element long[] and slot 1 a one-element int[]. If a state exists and its stored time
 * exceeds the value from MethodTable.methods[0], a fresh array is built with an int scrambled from
 * the system clock. Otherwise a factory method, found by names decoded from tableN, supplies the
 * array. Either way slot 0 ends as the chosen base time plus 4884, and the array is written back
 * to the same field.
 */
package com.selbevia.origo.statistics.events;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;
import com.protect.runtime.ReflectHelper.MethodTable;
import com.protect.runtime.ReflectHelper.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyIssuer extends StatisticsEvent {
    public static byte[] tableM = null;
    public static byte[] tableN = null;

    static {
        initTableN();
        initTableM();
    }

    public KeyIssuer() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        super(StatisticsMelEvent.EventType.IP_KEY_ISSUED);
        // Key 86474412 names the same field for both the read here and the write at the end. Its
        // name comes from decodeString with a key derived from tableM[1].
        Object cachedField = ReflectionCache.get(86474412);
        byte[] table = tableM;
        if (cachedField == null) {
            int start = 961 - Color.blue(0);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int length = 19 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
            char tag = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            byte key = (byte) (table[1] - 1);
            byte keyCopy = key;
            Object[] name = new Object[1];
            decodeString(key, keyCopy, keyCopy, name);
            cachedField = ReflectionCache.resolve(start, length, tag, 872400752, (String) name[0], null);
        }
        // The field is static, so it is read with a null receiver. A null value sends control to
        // the factory branch.
        Object[] state = (Object[]) ((Field) cachedField).get(null);
        long current;
        Object[] newState;
        update: {
            if (state != null) {
                long stored = ((long[]) state[0])[0];
                current = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                // Only a stored time strictly greater than the current value keeps the hand-built
                // path. Equal or smaller values fall through to the factory.
                if (stored > current) {
                    newState = new Object[2];
                    long[] times = new long[1];
                    newState[0] = times;
                    newState[1] = new int[1];
                    times[0] = ((long[]) state[0])[0];
                    // Only the low 32 bits of the clock are used.
                    int now = (int) System.currentTimeMillis();
                    int mix1 = (~(now | 0xcc27677) | 0x52700396) * 272 + ((~(0xf33d8988 | now) | 0xc827461) * -272
                            + ((~(0xffbffde9 | ~now) | ~(0x5ef277f7 | now)) * -272 + 1456245021));
                    // This equals mix1 for both odd and even values, so base is mix1.
                    int base = ((mix1 | 1) << 1) - (mix1 ^ 1) - 1;
                    int later = (int) System.currentTimeMillis();
                    int mix4 = base * -183;
                    int mix5 = mix4 & 0x9674ed5;
                    int mix6 = -(-(mix4 | 0x9674ed5));
                    // (a^b) + ((a&b)<<1) equals a+b, so mix7 is mix4 + 0x9674ed5. The same
                    // identity gives mix15, and mix23 and mix37 use (a&b)+(a|b), which is also
                    // a+b.
                    int mix7 = (mix5 ^ mix6) + ((mix6 & mix5) << 1);
                    int notBase = ~base;
                    int mix9 = notBase & 0xa8df58fd;
                    int mix10 = ~mix9 & (notBase | 0xa8df58fd);
                    int mix11 = (mix10 & mix9 | mix10 ^ mix9) * -368;
                    int mix12 = mix7 & mix11;
                    int mix13 = (mix7 ^ mix11 | mix12) << 1;
                    int mix14 = -(~mix12 & (mix7 | mix11));
                    int mix15 = (mix13 ^ mix14) + ((mix14 & mix13) << 1);
                    int mix16 = base & 0x5720a702;
                    int mix17 = ~mix16 & (base | 0x5720a702);
                    int mix18 = mix17 ^ mix16 | mix17 & mix16;
                    int notLater = ~later;
                    int mix20 = -(-((mix18 ^ notLater | mix18 & notLater) * 184));
                    int mix21 = mix15 & mix20;
                    int mix22 = -(-(mix15 ^ mix20 | mix21));
                    int mix23 = (mix21 & mix22) + (mix21 | mix22);
                    int mix24 = ~notBase & 0x5720a702 | mix9;
                    int mix25 = 0x5720a702 & notBase;
                    int mix26 = (later | notLater) & notLater;
                    int mix27 = ~(mix25 & mix24 | mix24 ^ mix25) | ~(mix26 & base | mix26 ^ base);
                    int mix28 = mix16 | mix9;
                    int mix29 = base & 0xa8df58fd;
                    int mix30 = ~(mix28 & mix29 | mix28 ^ mix29);
                    int mix31 = mix27 & mix30;
                    int mix32 = (mix27 | mix30) & ~mix31;
                    int mix33 = (mix32 & mix31 | mix32 ^ mix31) * 184;
                    int mix34 = mix23 & mix33;
                    int mix35 = (mix33 | mix23) & ~mix34;
                    int mix36 = -(-(mix34 << 1));
                    int mix37 = (mix35 & mix36) + (mix35 | mix36);
                    // xorshift-style scrambling of the time-derived value
                    int mix38 = mix37 << 13;
                    // mix39 is mix37 ^ (mix37 << 13), and mix43 below is mix39 ^ (mix39 >>> 17).
                    int mix39 = mix38 & ~mix37 | ~mix38 & mix37;
                    int mix40 = mix39 >>> 17;
                    int mix41 = ~mix40 & mix39;
                    int mix42 = ~mix39 & mix40;
                    int mix43 = mix42 & mix41 | mix41 ^ mix42;
                    int mix44 = mix43 << 5;
                    int mix45 = mix43 & mix44;
                    ((int[]) newState[1])[0] = (mix43 ^ mix44 | mix45) & ~mix45;
                    break update;
                }
            }
            try {
                Object[] args = {-1461757699};
                byte[] lookup = tableN;
                // The class-name and method-name keys differ by one, and decodeStringAlt turns
                // that into start indexes 33 apart.
                byte key = (byte) -lookup[8];
                byte keyCopy = key;
                Object[] className = new Object[1];
                decodeStringAlt(key, keyCopy, keyCopy, className);
                Class<?> type = Class.forName((String) className[0]);
                byte methodKey = (byte) (lookup[8] + 1);
                byte methodKeyCopy = methodKey;
                Object[] methodName = new Object[1];
                decodeStringAlt(methodKey, methodKeyCopy, methodKeyCopy, methodName);
                // The named static method takes one int and must return an Object[] laid out like
                // the state, with slot 0 a long[].
                newState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable e) {
                // Reflective failures arrive wrapped, so the cause is rethrown unchecked when
                // present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
            current = ((long[]) newState[0])[0];
        }
        // In the hand-built branch this overwrites the copied stored time with the current value
        // plus 4884.
        long updated = current + 4884L;
        ((long[]) newState[0])[0] = updated;
        Object cachedSetter = ReflectionCache.get(86474412);
        if (cachedSetter == null) {
            int start = 961 - Drawable.resolveOpacity(0, 0);
            int length = 18 - MotionEvent.axisFromString("");
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char tag = (char) ((timeout < 0L ? -1 : timeout == 0L ? 0 : 1) - 1);
            byte key = (byte) (table[1] - 1);
            byte keyCopy = key;
            Object[] name = new Object[1];
            decodeString(key, keyCopy, keyCopy, name);
            cachedSetter = ReflectionCache.resolve(start, length, tag, 872400752, (String) name[0], null);
        }
        ((Field) cachedSetter).set(null, newState);
    }

    public static void initTableM() {
        tableM = new byte[]{48, 1, -53, -52};
    }

    public static void initTableN() {
        tableN = new byte[]{94, 41, -20, 121, -12, 2, 63, -58, -1, 5, 54, -65, -3, 9, 2, -8, 65, -51, -15, 7, 59, -54, -21,
                11, 13, -12, 4, 6, 28, -46, 20, -17, 14, 54, -51, 61, -63};
    }

    /**
     * Builds _shortLoc*2+1 bytes. The first byte is 97 - key_1*3, and each later byte adds
     * tableM[index], starting at _intLoc*4+4. With _shortLoc 0 the loop returns after one byte
     * without reading the table.
     */
    public static void decodeString(final byte key_1, final short _shortLoc, final int _intLoc, Object[] res) {
        int last = _shortLoc * 2;
        int index = _intLoc * 4 + 4;
        int value = 97 - key_1 * 3;
        byte[] bytes = new byte[last + 1];
        byte[] table = tableM;
        int pos;
        if (table == null) {
            value += index;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                res[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            index++;
            pos = next;
        }
    }

    /**
     * The length is lengthKey*33+1. index starts at 36 - indexKey*33 and is incremented before
     * each read, and each byte is the previous one minus tableN[index]. With both keys 1, index
     * starts at 3 and reads entries 4 through 36, the last entry of the 37-byte table.
     */
    public static void decodeStringAlt(int indexKey, int valueKey, short lengthKey, Object[] res) {
        int value = valueKey * 2 + 97;
        int index = 36 - indexKey * 33;
        int length = lengthKey * 33 + 1;
        byte[] bytes = new byte[length];
        byte[] table = tableN;
        int pos;
        // A null table lowers the start value by the length.
        if (table == null) {
            value += -length;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            int next = pos + 1;
            bytes[pos] = (byte) value;
            if (next == length) {
                res[0] = new String(bytes, 0);
                return;
            }
            value += -table[index];
            pos = next;
        }
    }

    /**
     * Rethrows any Throwable without a throws clause, since the cast to T is erased.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
