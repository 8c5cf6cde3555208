/*
 * EventReporter is a StatisticsEvent whose constructor only forwards its arguments to the parent;
 * the rest is static string and cipher machinery. The static initializer fills three byte tables
 * and the seed before any decoder runs. decodeString, decodeStringA and decodeStringB each rebuild
 * a string from a start value plus running deltas read from one table. applyCipher turns cipher
 * text into plain text one character at a time, using a reflectively resolved transform, then may
 * rotate and reverse the result. rotation and rotationIndex are shared counters that applyCipher
 * updates in turn.
 */
package com.selbevia.origo.statistics.events;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.selbevia.origo.statistics.StatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;
import com.protect.runtime.ByteCarrier;
import com.protect.runtime.ReflectHelper.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class EventReporter extends StatisticsEvent {
    /**
     * Passed as the second int argument to the per-character transform in applyCipher; set only by
     * initSeed.
     */
    public static int seed;
    public static byte[] tableN = null;
    public static byte[] tableO = null;
    public static int offset;
    public static byte[] tableS;
    /**
     * rotation and rotationIndex feed each other in applyCipher; every assignment reduces its sum
     * modulo 128, so both stay in 0..127.
     */
    public static int rotation;
    public static int rotationIndex;

    static {
        // offset is first reset to 0, then initTableO overwrites it with 2, so it ends as 2.
        offset = 0;
        tableS = null;
        initTableS();
        rotation = 0;
        rotationIndex = 1;
        initTableO();
        initTableN();
        initSeed();
        // These platform calls run only for their return values, which are discarded; none of the
        // fields above depend on them.
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.myTid();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getPressedStateDuration();
        TextUtils.lastIndexOf("", '0', 0, 0);
    }

    public static void initTableN() {
        tableN = new byte[]{120, 0, 116, -6};
    }

    public static void initTableO() {
        tableO = new byte[]{1, 61, -37, 123, -13, 1, 62, -59, -2, 4, 53, -66, -4, 8, 1, -9, 64, -60, -8, 65, -59, 2, -8, -5,
                10, -14, 67, -52, 50, -54};
        offset = 2;
    }

    public static void initTableS() {
        tableS = new byte[]{26, 29, -31, -110};
    }

    /**
     * The output has lengthKey*2+1 bytes. Byte 0 is the start value, and each later byte adds
     * tableS[index] and then advances index. With all keys 0 the length is 1, so the loop returns
     * after one byte and never reads the table.
     */
    public static String decodeString(int valueKey, int lengthKey, short indexKey) {
        int index = indexKey * 2 + 4;
        int value = 115 - valueKey * 4;
        int length = lengthKey * 2 + 1;
        byte[] bytes = new byte[length];
        byte[] table = tableS;
        int pos;
        // A null table shifts the start value by the length and skips one index before the loop.
        if (table == null) {
            value += length;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            bytes[pos] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to a
                // char 0..255, one char per byte.
                return new String(bytes, 0);
            }
            value += table[index];
            index++;
            pos = next;
        }
    }

    public static void initSeed() {
        seed = 1495356802;
    }

    /**
     * Builds lengthKey*4+1 bytes. index is incremented before each read, so the first delta comes
     * from tableN[4 - indexKey*3], and each byte is the previous one minus that entry. With
     * lengthKey 0 the result is a single byte.
     */
    public static void decodeStringA(byte indexKey, byte valueKey, int lengthKey, Object[] res) {
        int index = 3 - indexKey * 3;
        int value = 97 - valueKey * 4;
        int last = lengthKey * 4;
        byte[] bytes = new byte[last + 1];
        int pos = -1;
        byte[] table = tableN;
        if (table == null) {
            pos = -1;
            value = -index + last;
        }
        while (true) {
            pos++;
            bytes[pos] = (byte) value;
            index++;
            if (pos == last) {
                res[0] = new String(bytes, 0);
                return;
            }
            value = -table[index] + value;
        }
    }

    /**
     * Each byte after the first equals the previous byte minus table[i] minus 1, where i runs up
     * from indexKey*26+4. A lengthKey of 0 yields one byte and stops before the table is read.
     */
    public static void decodeStringB(byte indexKey, byte valueKey, short lengthKey, Object[] res) {
        int last = lengthKey * 26;
        int value = 100 - valueKey;
        // starts as the table index and then carries the running value
        int cursor = indexKey * 26 + 4;
        byte[] bytes = new byte[last + 1];
        byte[] table = tableO;
        build: {
            int delta;
            int pos;
            int next;
            if (table == null) {
                delta = value;
                pos = -1;
                next = cursor;
            } else {
                pos = -1;
                pos++;
                bytes[pos] = (byte) value;
                if (pos == last) {
                    break build;
                }
                delta = table[cursor];
                next = cursor;
                cursor = value;
            }
            while (true) {
                next++;
                cursor = cursor + -delta - 1;
                pos++;
                bytes[pos] = (byte) cursor;
                if (pos == last) {
                    break;
                }
                delta = table[next];
            }
        }
        res[0] = new String(bytes, 0);
    }

    /**
     * For each of the first bytesLen source chars, the method adds rotationValue, passes that sum
     * and seed to the cached transform method, stores the returned char, and calls a cached step
     * method on carrier. It never increments carrier.index itself, so the loop advances only
     * through that step call. Any failure is rethrown unchecked.
     */
    public static void applyCipher(boolean flagParam, int rotationValue, int offset, int bytesLen, String cipherText,
            Object[] cipherOut) {
        try {
            int entryCounter = rotation + 7;
            rotationIndex = entryCounter % 128;
            if (entryCounter % 2 == 0) {
                cipherText.toCharArray();
                throw null;
            }
            char[] source = cipherText.toCharArray();
            ByteCarrier carrier = new ByteCarrier();
            char[] result = new char[bytesLen];
            carrier.index = 0;
            Throwable failure;
            decode: while (true) {
                int index = carrier.index;
                // This block is reached once carrier.index has reached bytesLen, after every char
                // has been transformed.
                if (index >= bytesLen) {
                    // rotate the decoded characters by the requested offset
                    if (offset > 0) {
                        rotation = (rotationIndex + 93) % 128;
                        carrier.shift = offset;
                        // The rotation is a left shift by offset. For bytesLen 5 and offset 2,
                        // "abcde" becomes "cdeab". An offset above bytesLen gives a negative
                        // arraycopy length, which throws IndexOutOfBoundsException.
                        char[] copy = new char[bytesLen];
                        System.arraycopy(result, 0, copy, 0, bytesLen);
                        int shift = carrier.shift;
                        System.arraycopy(copy, 0, result, bytesLen - shift, shift);
                        int shiftAgain = carrier.shift;
                        System.arraycopy(copy, shiftAgain, result, 0, bytesLen - shiftAgain);
                    }
                    // reverse the decoded characters
                    if (flagParam) {
                        rotation = (rotationIndex + 91) % 128;
                        char[] reversed = new char[bytesLen];
                        carrier.index = 0;
                        while (true) {
                            int pos = carrier.index;
                            if (pos >= bytesLen) {
                                result = reversed;
                                break;
                            }
                            int stepCounter = rotation + 1;
                            rotationIndex = stepCounter % 128;
                            if (stepCounter % 2 == 0) {
                                reversed[pos] = result[bytesLen << pos];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = carrier;
                                    args[0] = carrier;
                                    // The step method is looked up by a fixed cache key. Only when
                                    // the cache returns null is it resolved from computed
                                    // arguments and a name from decodeString, with two Object
                                    // parameters.
                                    Object step = ReflectionCache.get(-1303977496);
                                    if (step == null) {
                                        int start = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1124;
                                        int length = View.resolveSizeAndState(0, 0, 0) + 20;
                                        char tag = (char) (TextUtils.getOffsetAfter("", 0) + 61669);
                                        byte key = (byte) 0;
                                        byte keyCopy = key;
                                        step = ReflectionCache.resolve(start, length, tag, -2069997516,
                                                decodeString(key, keyCopy, keyCopy),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) step).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                            } else {
                                // Mirrors the array, so "cdeab" becomes "baedc".
                                reversed[pos] = result[bytesLen - pos - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = carrier;
                                    args[0] = carrier;
                                    Object step = ReflectionCache.get(-1303977496);
                                    if (step == null) {
                                        int start = 1124 - TextUtils.indexOf("", "", 0);
                                        int length = 19 - MotionEvent.axisFromString("");
                                        char tag = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 61669);
                                        byte key = (byte) 0;
                                        byte keyCopy = key;
                                        step = ReflectionCache.resolve(start, length, tag, -2069997516,
                                                decodeString(key, keyCopy, keyCopy),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) step).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                            }
                        }
                    }
                    cipherOut[0] = new String(result);
                    return;
                }
                // Char arithmetic wraps modulo 65536. The raw source char is also stored in
                // carrier.value before the shift.
                char shifted = result[index] = (char) (rotationValue + (carrier.value = source[index]));
                int seedValue = seed;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = seedValue;
                    args[0] = (int) shifted;
                    Object transform = ReflectionCache.get(-1849096007);
                    if (transform == null) {
                        int start = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 171;
                        int length = 18 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        char tag = (char) (1 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1));
                        byte key = (byte) 1;
                        byte keyCopy = (byte) (key - 1);
                        String name = decodeString(key, keyCopy, keyCopy);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        transform = ReflectionCache.resolve(start, length, tag, -1492012699, name, types);
                    }
                    // The transform must return a Character. A ClassCastException or an invocation
                    // failure is caught below and becomes failure.
                    charValue = (Character) ((Method) transform).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                result[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = carrier;
                    args[0] = carrier;
                    Object step = ReflectionCache.get(-1303977496);
                    if (step == null) {
                        int start = 1124 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int length = 20 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        char tag = (char) (61668 - TextUtils.lastIndexOf("", '0', 0, 0));
                        byte key = (byte) 0;
                        byte keyCopy = key;
                        step = ReflectionCache.resolve(start, length, tag, -2069997516,
                                decodeString(key, keyCopy, keyCopy),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) step).invoke(null, args);
                    // Moves to the next character. Falling through to the break ends the loop with
                    // failure set.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Reflective calls wrap thrown exceptions in InvocationTargetException, so the cause
            // is rethrown when present and the wrapper itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows checked and unchecked throwables alike without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Does nothing beyond handing eventType and data to StatisticsEvent.
     */
    public EventReporter(StatisticsMelEvent.EventType eventType, Map.Entry[] data) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(eventType, data);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
