/*
 * Each construction of this exception reads a two-slot state (a one-element long array and a
 * one-element int array) from a static field reached through ReflectionCache, then stores back a
 * state whose long slot is 5005 above a base time. If the stored time is later than the value
 * returned by MethodTable.methods[0], a copy is built with a freshly mixed int; otherwise a new
 * state comes from a static method found by name on a class whose name decodeString produces.
 * Reflective names come from readTableString and inline loops over the byte tables, which the
 * static initializer fills before any constructor runs.
 */
package com.selbevia.origo.analytics.error;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.cache.MethodTable;
import com.guard.runtime.cache.ReflectionCache;
import com.guard.runtime.DecodeState;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public final class MelEventTrackException extends Exception {
    /**
     * Each of these three tables is set to an empty array by its init method; the null branches in
     * the name loops apply only if a table is left unset.
     */
    public static byte[] tableA = null;
    public static byte[] tableB = null;
    public static byte[] tableC = null;
    /**
     * roundCounter and phaseCounter are stepped modulo 128 inside decodeString, and the parity of
     * each step decides whether that call continues.
     */
    public static int roundCounter;
    public static int phaseCounter;
    /**
     * XORed with a constant to form the key handed to DecodeState.expand, and also passed as the
     * third argument to the per-character helper.
     */
    public static final long key;

    static {
        // The order fixes the counters' starting values before decodeString can first run; with
        // phaseCounter 1 the first round is 108 + 7 = 115, which is odd, so decoding proceeds.
        initTableC();
        roundCounter = 0;
        phaseCounter = 1;
        initTableB();
        initTableA();
        key = -5834708932706883628L;
    }

    public MelEventTrackException(@Nullable String message) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super(message);
        // Reflected static field holding a timestamp state shared between instances
        Object field = ReflectionCache.lookup(86474412);
        if (field == null) {
            int id = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 961;
            // TextUtils.lastIndexOf returns -1 when the character is absent, so on the empty
            // string length comes out as 19.
            int length = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
            char mask = (char) (-16777216 - Color.rgb(0, 0, 0));
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] nameOut = new Object[1];
            // With a lengthSeed of 0 the name has length 1, so readTableString stores one byte and
            // returns before it reads tableA.
            readTableString(zero, minusOne, (byte) (minusOne + 1), nameOut);
            field = ReflectionCache.resolve(id, length, mask, 872400752, (String) nameOut[0], null);
        }
        // The field is static, hence the null receiver; a null result sends control to the create
        // path.
        Object[] stored = (Object[]) ((Field) field).get(null);
        long now;
        Object[] state;
        update: {
            if (stored != null) {
                long storedTime = ((long[]) stored[0])[0];
                now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                // The copy is made only when the stored time is strictly later than the current
                // value; an equal or earlier time falls through to the create path.
                if (storedTime > now) {
                    // Stored time lies ahead: build a fresh state from it
                    state = new Object[2];
                    long[] times = new long[1];
                    state[0] = times;
                    state[1] = new int[1];
                    times[0] = ((long[]) stored[0])[0];
                    int millis = (int) System.currentTimeMillis();
                    // The result of this call is scrambled with the xorshift steps 13, 17 and 5
                    // before landing in the int slot.
                    int mixed = androidx.camera.core.impl.b_2.B(~(~millis | 0xd85713f6) | 0x206009, -964,
                            (~(0xd85713f6 | millis) | 0xc87671fb) * -964 - 1789886179, 1086615330);
                    int shifted = mixed ^ mixed << 13;
                    int shiftedAgain = shifted ^ shifted >>> 17;
                    ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                    break update;
                }
            }
            create: {
                try {
                    Object[] args = {1086615330};
                    int classSeed = -TextUtils.indexOf("", '0');
                    Object[] classNameOut = new Object[1];
                    decodeString(classSeed, classNameOut);
                    Class<?> holderClass = Class.forName(((String) classNameOut[0]).intern());
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    // With zero these give a start index of 4 and a name length of 1, so the loop
                    // writes one byte and invokes the method before it reads tableB.
                    int tableIndex = 4 - zeroCopy * 3;
                    int nameChar = 97 - zero * 4;
                    int nameLength = 1 - (byte) zeroCopy * 3;
                    byte[] nameBytes = new byte[nameLength];
                    byte[] table = MelEventTrackException.tableB;
                    int position;
                    if (table == null) {
                        nameChar = nameLength + tableIndex;
                        tableIndex++;
                        position = 0;
                    } else {
                        position = 0;
                    }
                    while (true) {
                        int next = position + 1;
                        nameBytes[position] = (byte) nameChar;
                        if (next == nameLength) {
                            // The looked-up method is static, takes one int and must return the
                            // two-slot Object array used below; the int passed is 1086615330.
                            state = (Object[]) holderClass.getMethod(new String(nameBytes, 0), int.class)
                                    .invoke(null, args);
                            break create;
                        }
                        nameChar += table[tableIndex];
                        tableIndex++;
                        position = next;
                    }
                } catch (Throwable thrown) {
                    // Reflective invocation wraps the callee's exception, so its cause is thrown
                    // in preference to the wrapper.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(thrown);
                }
            }
            // On the create path the base time is the one the new state already holds, not the
            // MethodTable value.
            now = ((long[]) state[0])[0];
        }
        // On the copy path the base is the MethodTable value, so the copied stored time is
        // overwritten; for example, a current value of 1000 is stored as 6005.
        long updated = now + 5005L;
        ((long[]) state[0])[0] = updated;
        // This is the same cache id as the first lookup, so a field resolved there is reused here.
        Object target = ReflectionCache.lookup(86474412);
        if (target == null) {
            int id = TextUtils.lastIndexOf("", '0') + 962;
            int length = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            char mask = (char) View.resolveSizeAndState(0, 0, 0);
            byte zero = (byte) 0;
            byte minusOne = (byte) (zero - 1);
            Object[] nameOut = new Object[1];
            readTableString(zero, minusOne, (byte) (minusOne + 1), nameOut);
            target = ReflectionCache.resolve(id, length, mask, 872400752, (String) nameOut[0], null);
        }
        ((Field) target).set(null, state);
    }

    // Builds a string from a start value and the running deltas in tableA
    public static void readTableString(byte lengthSeed, int offsetSeed, byte valueSeed, Object[] out) {
        // The index is incremented before each read, so with an offsetSeed of -1 it starts at 3
        // and the first delta is read from position 4.
        int index = offsetSeed + 4;
        // The length is 1 - 2 * lengthSeed, so a lengthSeed of 0 gives a length of 1 and a
        // positive lengthSeed gives a negative array size.
        int length = 1 - lengthSeed * 2;
        int value = 97 - valueSeed * 2;
        byte[] bytes = new byte[length];
        byte[] table = MelEventTrackException.tableA;
        int position;
        if (table == null) {
            // Without a table the start value is shifted by the index instead; a length of 1 still
            // returns before any read.
            value = index + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value += table[index];
            position = next;
        }
    }

    // Decodes a hidden string character by character through reflected helpers
    public static void decodeString(int seed, Object[] out) {
        try {
            // An even round throws a NullPointerException through throw null, and the outer catch
            // passes it on.
            int round = (roundCounter = (MelEventTrackException.phaseCounter + 107) % 128) + 7;
            MelEventTrackException.phaseCounter = round % 128;
            if (round % 2 == 0) {
                "".toCharArray();
                throw null;
            }
            char[] encoded = "".toCharArray();
            DecodeState cursor = new DecodeState();
            long localKey = MelEventTrackException.key;
            // The first four expanded chars act as a pad: each later char is XORed with
            // chars[index % 4], and those four are never overwritten because the loop starts at 4.
            char[] chars = DecodeState.expand(0x31bb2edd57b8d1e1L ^ localKey, encoded, seed);
            cursor.position = 4;
            MelEventTrackException.phaseCounter = (roundCounter + 7) % 128;
            while (true) {
                int index = cursor.position;
                if (index >= chars.length) {
                    break;
                }
                MelEventTrackException.phaseCounter = (roundCounter + 31) % 128;
                // The offset from the pad is stored on the cursor and also passed as the second
                // long argument.
                int offset = cursor.offset = index - 4;
                long code = chars[index] ^ chars[index % 4];
                long offsetValue = offset;
                Throwable failure;
                failed: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = localKey;
                        args[1] = offsetValue;
                        args[0] = code;
                        Object method = ReflectionCache.lookup(77458398);
                        if (method == null) {
                            int id = 84 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            // This computes the sign of the timeout, -1, 0 or 1, without calling
                            // Long.signum.
                            int length = 18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char mask = (char) KeyEvent.keyCodeFromString("");
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = ReflectionCache.resolve(id, length, mask, 843403778, "", parameterTypes);
                        }
                        // The helper takes the code, offset and key as three longs and must return
                        // a Character.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // The decoded char replaces the encoded one in place, so the array becomes the
                    // result text.
                    chars[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // The cursor is passed in both argument slots; no other code in this loop
                        // moves cursor.position, so the loop relies on this helper to advance it.
                        Object method = ReflectionCache.lookup(2090716693);
                        if (method == null) {
                            int id = (ViewConfiguration.getFadingEdgeLength() >> 16) + 152;
                            int length = 19 - ExpandableListView.getPackedPositionType(0L);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char mask = (char) (47167 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            int nameChar = (byte) (minusOne + 1) * 2 + 118;
                            int cursorIndex = minusOne + 4;
                            int lastIndex = zero * 4;
                            byte[] nameBytes = new byte[lastIndex + 1];
                            byte[] table = MelEventTrackException.tableC;
                            int delta = 0;
                            int nextPosition = 0;
                            int nextCursor = 0;
                            int position = 0;
                            int pending;
                            // The pending flag splits each step into two halves: one writes a
                            // byte, the next applies the delta read from tableC.
                            if (table == null) {
                                delta = lastIndex;
                                nextPosition = 0;
                                nextCursor = cursorIndex;
                                pending = 1;
                            } else {
                                position = 0;
                                pending = 0;
                            }
                            while (true) {
                                if (pending != 0) {
                                    nameChar = delta + cursorIndex;
                                    cursorIndex = nextCursor;
                                    position = nextPosition;
                                    pending = 0;
                                    continue;
                                }
                                int readIndex = cursorIndex + 1;
                                nameBytes[position] = (byte) nameChar;
                                nextPosition = position + 1;
                                // With lastIndex 0 the first byte written is also the last, so
                                // resolve runs before tableC is read.
                                if (position == lastIndex) {
                                    method = ReflectionCache.resolve(id, length, mask, 1246066633,
                                            new String(nameBytes, 0), new Class[]{Object.class, Object.class});
                                    break;
                                }
                                delta = table[readIndex];
                                nextCursor = readIndex;
                                cursorIndex = nameChar;
                                pending = 1;
                            }
                        }
                        ((Method) method).invoke(null, args);
                        // A successful advance starts the next character; only a caught failure
                        // reaches the rethrow code below.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // The wrapped cause is preferred, so a helper's own exception reaches the caller
                // and the reflection wrapper does not.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The four pad chars are dropped from the result.
            String result = new String(chars, 4, chars.length - 4);
            int finalRound = MelEventTrackException.phaseCounter + 101;
            roundCounter = finalRound % 128;
            // An odd final round throws a NullPointerException instead of setting out[0], so
            // callers reading out[0] see an exception, not a null.
            if (finalRound % 2 != 0) {
                throw null;
            }
            out[0] = result;
        } catch (Throwable thrown) {
            // Checked exceptions leave this method undeclared through rethrow.
            throw rethrow(thrown);
        }
    }

    public static void initTableA() {
        // An empty table leaves readTableString able to build only one-byte names, which it does
        // without reading the table.
        tableA = new byte[]{};
    }

    public static void initTableB() {
        // Read by the name loop in the constructor's create path.
        tableB = new byte[]{};
    }

    public static void initTableC() {
        // Read by the name loop for decodeString's second helper.
        tableC = new byte[]{};
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...) to end a path.
        throw (T) thrown;
    }
}
