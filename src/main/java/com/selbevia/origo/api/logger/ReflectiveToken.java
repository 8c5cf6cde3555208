/*
 * Wraps a string value, and both the constructor and toString advance a shared counter-and-seed
 * state held in a static field that is resolved by reflection. Each path looks the field up
 * through ReflectHelper.ReflectionCache and reads the stored Object[] state. It then either copies
 * that state with a new xorshift seed or obtains a fresh one from a method invoked by reflection,
 * adds a fixed step to the counter, and writes the state back. The constructor also builds a tag
 * from two computeChars results, derives an int from the seed, and passes the tag and value to
 * ReflectionHelper.dispatch. The static decode helpers turn the byte tables into the class, method
 * and member names used for these lookups.
 */
package com.selbevia.origo.api.logger;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.protect.runtime.DecodeState;
import com.protect.runtime.ReflectHelper;

import androidx.camera.core.impl.b_2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveToken {

    /**
     * The wrapped string. It is assigned only after the state update and dispatch in the
     * constructor succeed, and toString returns it unchanged.
     */
    public final String value;
    /**
     * Source characters that computeChars reads at index length + position. The static initializer
     * assigns it last.
     */
    public static final char[] charTable;
    /**
     * Passed unchanged as the third argument to the reflective transform in computeChars, for
     * every character.
     */
    public static final long seed = 6828459401341171988L;
    /**
     * Byte tables read by decodeIntoHolder, decodeIntoHolderAlt and decodeString, in that order,
     * the A table by the first. Each decoder checks its table for null before walking it.
     */
    public static byte[] stringTableA = null;
    public static byte[] stringTableB = null;
    public static byte[] stringTableC = null;
    /**
     * Two counters that toString keeps in the range 0 to 127. Each update adds a constant to the
     * other counter and takes the result modulo 128.
     */
    public static int phaseA;
    public static int phaseB;

    static {
        // Assigns the three byte tables first, in C, B, A order, then the phase counters, then
        // charTable. Nothing in this block reads any of them.
        initStringTableC();
        initStringTableB();
        initStringTableA();
        phaseA = 0;
        phaseB = 1;
        charTable = new char[]{};
    }

    /**
     * Besides the declared checked exceptions, anything thrown by the reflective calls leaves
     * unwrapped through sneakyRethrow. The value is stored only if every step succeeds.
     */
    public ReflectiveToken(String value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            // Cached lookup of the Field that holds the shared state. On a miss it is resolved
            // from three computed inputs, a fixed key and a member name decoded from stringTableA.
            Object stateField = ReflectHelper.ReflectionCache.lookup(86474412);
            if (stateField == null) {
                int fieldOffset = 961 - (android.os.Process.myPid() >> 22);
                int fieldLength = ExpandableListView.getPackedPositionGroup(0L) + 19;
                char fieldKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameHolder = new Object[1];
                decodeIntoHolder(zero, zeroCopy, (byte) zeroCopy, nameHolder);
                stateField = ReflectHelper.ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 872400752, (String) nameHolder[0], null);
            }
            // The field is static, so get(null) reads the shared state. A null result forces the
            // new-state branch below.
            Object[] current = (Object[]) ((Field) stateField).get(null);
            long counter;
            Object[] state;
            // Reuse the stored state while its counter is ahead; otherwise request a new one.
            resolveState: {
                if (current != null) {
                    long stored = ((long[]) current[0])[0];
                    // Compares the stored counter with the long returned by the first entry of
                    // ReflectHelper.MethodTable.methods, called with no receiver.
                    counter = ((Long) ((Method) ReflectHelper.MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > counter) {
                        // A fresh two-slot array is built, so the stored array is not mutated
                        // here. Slot 0 holds a copy of the counter and slot 1 a new int seed.
                        state = new Object[2];
                        long[] counters = new long[1];
                        state[0] = counters;
                        state[1] = new int[1];
                        counters[0] = ((long[]) current[0])[0];
                        int time = (int) System.currentTimeMillis();
                        // The seed starts from the low 32 bits of the wall-clock time. It is mixed
                        // through b_2.B with fixed constants, then scrambled by an xorshift step
                        // with shifts 13, 17 and 5.
                        int mixed = b_2.B(~(~time | 0xfdfdffba), 501,
                                (~(0xfdfdffba | time) | 0x1d3065a8) * 501 + 1368457532, 2067808159);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break resolveState;
                    }
                }
                // Otherwise a new state comes from a static method that takes one int. Its class
                // and name are decoded by decodeIntoHolderAlt from bytes of stringTableB, and it
                // is called with the fixed key.
                try {
                    Object[] args = {2067808159};
                    byte[] table = stringTableB;
                    byte first = (byte) table[26];
                    byte second = (byte) table[5];
                    Object[] classNameHolder = new Object[1];
                    decodeIntoHolderAlt(first, second, first, classNameHolder);
                    Class<?> ownerClass = Class.forName((String) classNameHolder[0]);
                    byte third = (byte) -table[20];
                    byte fourth = (byte) table[26];
                    byte fifth = (byte) table[5];
                    Object[] methodNameHolder = new Object[1];
                    decodeIntoHolderAlt(third, fourth, fifth, methodNameHolder);
                    state = (Object[]) ownerClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // A freshly obtained state supplies its own counter as the base for the increment.
                counter = ((long[]) state[0])[0];
            }
            // Both branches advance the counter by 4987 in place in slot 0 of the chosen state; a
            // counter of 1000, for example, becomes 5987.
            long updated = counter + 4987L;
            ((long[]) state[0])[0] = updated;
            // The field is looked up again and the chosen state stored back, so the next
            // constructor or toString call starts from the advanced counter.
            Object stateFieldAgain = ReflectHelper.ReflectionCache.lookup(86474412);
            if (stateFieldAgain == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int fieldOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 961;
                int fieldLength = 18 - TextUtils.indexOf("", '0');
                char fieldKey = (char) (-1 - MotionEvent.axisFromString(""));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameHolder = new Object[1];
                decodeIntoHolder(zero, zeroCopy, (byte) zeroCopy, nameHolder);
                stateFieldAgain = ReflectHelper.ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 872400752, (String) nameHolder[0], null);
            }
            ((Field) stateFieldAgain).set(null, state);
            // The tag is the concatenation of two interned strings from computeChars, each drawn
            // from charTable at its own start offset.
            int prefixCount = 3 - KeyEvent.normalizeMetaState(0);
            char prefixKey = (char) (MotionEvent.axisFromString("") + 1);
            int prefixStart = android.os.Process.myTid() >> 22;
            Object[] prefixHolder = new Object[1];
            computeChars(prefixCount, prefixKey, prefixStart, prefixHolder);
            String prefix = ((String) prefixHolder[0]).intern();
            int suffixCount = 3 - ExpandableListView.getPackedPositionType(0L);
            char suffixKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int suffixStart = Color.blue(0) + 3;
            Object[] suffixHolder = new Object[1];
            computeChars(suffixCount, suffixKey, suffixStart, suffixHolder);
            String tag = prefix.concat(((String) suffixHolder[0]).intern());
            // The seed in slot 1 goes through a chain of multiplications, bitwise identities,
            // shifts and b_2 helpers to give the first argument of dispatch. Changing any constant
            // changes that value.
            int stateValue = ((int[]) state[1])[0];
            int square = stateValue * stateValue;
            int negated = -(322672707 * stateValue);
            int sum = ((square | negated) << 1) - (square ^ negated);
            int negatedSecond = -(stateValue * 940942747);
            int mixed = (sum ^ negatedSecond) + ((negatedSecond & sum) << 1) - -308011809;
            int high = mixed >> 25;
            int adjusted = b_2.A((high | 0xffffff01) << 1, high ^ 0xffffff01, 128, -1);
            int upper = mixed >> 22;
            int quotient = ((upper & ~0x7fe) + (upper | 0xfffff801)) / 1024;
            int level = -((mixed & adjusted) + (adjusted | mixed) ^ (quotient & 1) + (quotient | 1)) + 5;
            int levelHigh = level >> 22;
            int levelAdjusted = b_2.C(levelHigh ^ 0xfffff801, (levelHigh & ~0x7fe) << 1, 1024, -1);
            // Hands the derived int, two fixed ints, the tag and the raw value to
            // ReflectionHelper.dispatch before the value is stored.
            ReflectionHelper.dispatch(-(((levelAdjusted | 1) << 1) - (levelAdjusted ^ 1)) & level, 1331, 19965, tag, value);
            this.value = value;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves the constructor unchanged through
            // sneakyRethrow.
            throw sneakyRethrow(undeclared);
        }
    }

    /**
     * Builds a string of length * 2 + 1 bytes. The first byte is 108 - data * 2, and each later
     * byte subtracts stringTableC[index], with index starting at size + 5. The bytes become chars
     * through String(byte[], int) with a high byte of 0.
     */
    public static String decodeString(int size, short length, byte data) {
        int index = size + 4;
        int current = 108 - data * 2;
        int last = length * 2;
        byte[] bytes = new byte[last + 1];
        byte[] table = stringTableC;
        int position;
        if (table == null) {
            current = index + -current;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) current;
            if (position == last) {
                return new String(bytes, 0);
            }
            position++;
            current += -table[index];
        }
    }

    /**
     * Same walk over stringTableA: size * 2 + 1 bytes, starting at 97 - length * 2. Each later
     * byte subtracts table[index], with index starting from 4 - shift * 2, and the result goes
     * into out[0] instead of being returned.
     */
    public static void decodeIntoHolder(byte shift, short size, int length, Object[] out) {
        int index = 3 - shift * 2;
        int last = size * 2;
        int current = 97 - length * 2;
        byte[] bytes = new byte[last + 1];
        byte[] table = stringTableA;
        int position;
        if (table == null) {
            position = 0;
            current = -index + last;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            position++;
            current = -table[index] + current;
        }
    }

    /**
     * Writes 55 - factor * 54 bytes into out[0], so factor 0 gives 55 bytes, factor 1 gives one
     * byte, and a larger factor gives a negative array size. The first byte is base + 98. Each
     * later byte subtracts stringTableB[index] plus 2, with index starting at 58 - start * 54.
     */
    public static void decodeIntoHolderAlt(int base, byte factor, short start, Object[] out) {
        int scaled = factor * 54;
        int index = 57 - start * 54;
        int current = base + 98;
        byte[] bytes = new byte[55 - scaled];
        int last = 54 - scaled;
        byte[] table = stringTableB;
        int position;
        if (table == null) {
            current = last + -current - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            current = current + -table[index] - 2;
            position = next;
        }
    }

    /**
     * Produces a string of offset chars. For each position it widens charTable[length + position]
     * to a long through one reflective method, feeds that value, the position, seed and magicSeed
     * into a second method, and keeps the result. The position lives in a DecodeState that a third
     * reflective method advances, so the loops make progress only if that call changes
     * state.index. Any failure exits the loops, and its cause, or the failure itself, is rethrown.
     */
    public static void computeChars(int offset, char magicSeed, int length, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            // Holds one transformed long per output char. The chars are built only after all of
            // them are computed.
            long[] buffer = new long[offset];
            state.index = 0;
            Throwable failure;
            while (true) {
                int position = state.index;
                if (position >= offset) {
                    // All values decoded; copy them into the result characters.
                    char[] chars = new char[offset];
                    // The index is reset so that the copy pass reuses the same DecodeState and
                    // advance method.
                    state.index = 0;
                    while (true) {
                        int charPosition = state.index;
                        if (charPosition >= offset) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The narrowing cast keeps only the low 16 bits of each transformed value.
                        chars[charPosition] = (char) (int) buffer[charPosition];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // On a cache miss, advance is resolved from fixed inputs and a
                            // decodeString result. It takes the state as both of its arguments.
                            Object advance = ReflectHelper.ReflectionCache.lookup(-1492614406);
                            if (advance == null) {
                                int advanceOffset = ExpandableListView.getPackedPositionChild(0L) + 414;
                                int advanceLength = 18 - ExpandableListView.getPackedPositionChild(0L);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char advanceKey = (char) (10212
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                advance = ReflectHelper.ReflectionCache.resolve(advanceOffset, advanceLength, advanceKey, -1848624346,
                                        decodeString(minusOne, zero, (byte) zero), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                    }
                    break;
                }
                // Reads charTable starting at the length argument, so length + offset must not
                // exceed the size of charTable.
                char encoded = charTable[length + position];
                Long rawValue;
                try {
                    Object[] args = {(int) encoded};
                    Object widen = ReflectHelper.ReflectionCache.lookup(-1798077343);
                    if (widen == null) {
                        int widenOffset = View.combineMeasuredStates(0, 0) + 961;
                        int widenLength = (ViewConfiguration.getEdgeSlop() >> 16) + 19;
                        char widenKey = (char) View.MeasureSpec.getSize(0);
                        byte minusOne = (byte) -1;
                        byte zero = (byte) (minusOne + 1);
                        widen = ReflectHelper.ReflectionCache.resolve(widenOffset, widenLength, widenKey, -1576321603,
                                decodeString(minusOne, zero, (byte) (zero + 1)), new Class[]{int.class});
                    }
                    rawValue = (Long) ((Method) widen).invoke(null, args);
                    // Throws a NullPointerException here if the widening method returned null.
                    rawValue.getClass();
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                long charIndex = position;
                long seedValue = seed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) magicSeed;
                    args[2] = seedValue;
                    args[1] = charIndex;
                    args[0] = rawValue;
                    // The transform method takes (long, long, long, int): the widened char, the
                    // position, the seed and magicSeed, in that order.
                    Object transform = ReflectHelper.ReflectionCache.lookup(-1963151086);
                    if (transform == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int transformOffset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 34;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int transformLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 15;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char transformKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                + 5251);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        transform = ReflectHelper.ReflectionCache.resolve(transformOffset, transformLength, transformKey, -1138489138, "", parameterTypes);
                    }
                    decoded = (Long) ((Method) transform).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                // Stored before advancing, so the advance call decides which position the next
                // pass fills.
                buffer[position] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object advance = ReflectHelper.ReflectionCache.lookup(-1492614406);
                    if (advance == null) {
                        int advanceOffset = 413 - TextUtils.getOffsetAfter("", 0);
                        int advanceLength = TextUtils.indexOf("", '0', 0) + 20;
                        char advanceKey = (char) (10210 - ImageFormat.getBitsPerPixel(0));
                        byte minusOne = (byte) -1;
                        byte zero = (byte) (minusOne + 1);
                        advance = ReflectHelper.ReflectionCache.resolve(advanceOffset, advanceLength, advanceKey, -1848624346,
                                decodeString(minusOne, zero, (byte) zero), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // Only a successful advance loops back. Every catch falls through to the
                    // shared rethrow below.
                    continue;
                } catch (Throwable th) {
                    failure = th;
                }
                break;
            }
            // Reflective failures arrive wrapped, so the cause is preferred when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    public static void initStringTableA() {
        stringTableA = new byte[]{};
    }

    public static void initStringTableB() {
        stringTableB = new byte[]{};
    }

    public static void initStringTableC() {
        stringTableC = new byte[]{};
    }

    /**
     * Returns value after the same shared-state update as the constructor, with three differences.
     * The step is 4965, the seed is mixed from System.identityHashCode(this) instead of the clock,
     * and the owning class name comes from computeChars. It also moves phaseA or phaseB, depending
     * on which branch runs.
     */
    @Override
    public final String toString() {
        try {
            Object stateField = ReflectHelper.ReflectionCache.lookup(86474412);
            if (stateField == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int fieldOffset = 962 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int fieldLength = 19 - Color.red(0);
                char fieldKey = (char) KeyEvent.keyCodeFromString("");
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameHolder = new Object[1];
                decodeIntoHolder(zero, zeroCopy, (byte) zeroCopy, nameHolder);
                stateField = ReflectHelper.ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 872400752, (String) nameHolder[0], null);
            }
            Object[] current = (Object[]) ((Field) stateField).get(null);
            long counter;
            Object[] state;
            // Reuse the stored state while its counter is ahead; otherwise request a new one.
            resolveState: {
                if (current != null) {
                    long stored = ((long[]) current[0])[0];
                    counter = ((Long) ((Method) ReflectHelper.MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > counter) {
                        state = new Object[2];
                        long[] counters = new long[1];
                        state[0] = counters;
                        state[1] = new int[1];
                        counters[0] = ((long[]) current[0])[0];
                        // Seeding from the identity hash makes the new seed depend on this
                        // instance instead of the time.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = b_2.B(identityHashCode | 0x3f2f5dfd, 220,
                                (~(inverted | 0x21035c79) | 0x3e2f1d94) * -440
                                + ((~(inverted | 0x3f2f5dfd) | 0x20031c10) * 220 + 1892445505), 2082090736);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        // On the reuse path phaseB becomes (phaseA + 59) mod 128; phaseA 100, for
                        // example, gives 31.
                        phaseB = (phaseA + 59) % 128;
                        break resolveState;
                    }
                }
                // On the fresh-state path phaseA becomes (phaseB + 117) mod 128; the initial
                // phaseB of 1, for example, gives 118.
                phaseA = (phaseB + 117) % 128;
                try {
                    Object[] args = {2082090736};
                    // The method name comes from decodeIntoHolderAlt with table bytes 5 and 26, in
                    // the reverse order of the constructor's class-name call.
                    int classNameCount = Color.alpha(0) + 44;
                    char classNameKey = (char) Color.red(0);
                    int classNameStart = Color.blue(0) + 6;
                    Object[] classNameHolder = new Object[1];
                    computeChars(classNameCount, classNameKey, classNameStart, classNameHolder);
                    Class<?> ownerClass = Class.forName(((String) classNameHolder[0]).intern());
                    byte[] table = stringTableB;
                    byte first = (byte) table[5];
                    byte second = (byte) table[26];
                    Object[] methodNameHolder = new Object[1];
                    decodeIntoHolderAlt(first, second, first, methodNameHolder);
                    state = (Object[]) ownerClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                counter = ((long[]) state[0])[0];
            }
            // Steps the counter by 4965, so 1000 becomes 5965, and stores the state back the same
            // way the constructor does.
            long updated = counter + 4965L;
            ((long[]) state[0])[0] = updated;
            Object stateFieldAgain = ReflectHelper.ReflectionCache.lookup(86474412);
            if (stateFieldAgain == null) {
                int fieldOffset = TextUtils.getTrimmedLength("") + 961;
                int fieldLength = 19 - Color.green(0);
                char fieldKey = (char) TextUtils.indexOf("", "");
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameHolder = new Object[1];
                decodeIntoHolder(zero, zeroCopy, (byte) zeroCopy, nameHolder);
                stateFieldAgain = ReflectHelper.ReflectionCache.resolve(fieldOffset, fieldLength, fieldKey, 872400752, (String) nameHolder[0], null);
            }
            ((Field) stateFieldAgain).set(null, state);
            // The value is returned only after the state write succeeds; a reflective failure
            // propagates instead.
            return value;
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    /**
     * Casts to an inferred unchecked T, so a checked Throwable escapes without a throws clause. It
     * never returns, and the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
