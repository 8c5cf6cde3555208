/*
 * Gives the class equals, hashCode and toString methods that first run a shared bookkeeping step
 * and then return Object's identity-based results, with equals adding a computed outcome for
 * objects of other classes. Each of the three reads a static Object[] field, found by reflection
 * under key 86474412, and compares its long slot with the long returned by MethodTable.methods[0].
 * It then either builds a new two-slot state from the identity hash or obtains one from a static
 * method of a class loaded by name. It adds a method-specific constant to the long slot and writes
 * the state back to the same field. The names for these lookups come from the static decoders,
 * which rebuild strings by summing byte differences from the three tables, or from
 * decodeCharsFromLongs, which passes each character through three helpers invoked by reflection.
 */
package com.selbevia.origo.api;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.protect.runtime.DecodeState;
import com.protect.runtime.reflect.MethodTable;
import com.protect.runtime.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The three overrides are final, so subclasses cannot skip the shared-field update they perform.
 */
public class OrigoMobileKeyIdentifier {
    /**
     * Difference table for decodeNameInto; the index is incremented before each read, so reading
     * starts at param+5.
     */
    public static byte[] nameBytes = null;
    /**
     * Difference table for decodeClassNameInto, laid out in 54-byte rows after a 4-byte start; the
     * overrides also read single bytes from it at 5, 13, 20, 25, 26 and 84 to use as decoder
     * arguments.
     */
    public static byte[] classBytes = null;
    /**
     * Difference table for decodeStringFromSeed, read from offset*4+4 onward.
     */
    public static byte[] seedBytes = null;
    /**
     * sequence and nextSequence feed each other modulo 128 inside decodeCharsFromLongs, where they
     * pick the branch in the second phase.
     */
    public static int sequence;
    public static int nextSequence;
    /**
     * cursor and counter are only written from each other modulo 128 along the override paths and
     * are not read anywhere else in the shown code.
     */
    public static int cursor;
    public static int counter;
    public static final char[] EMPTY_CHARS;
    /**
     * Passed as the third argument to the second helper in decodeCharsFromLongs.
     */
    public static final long SEED_CONSTANT;

    static {
        // The null initializers at the field declarations come earlier in the text and so run
        // before this block; the empty arrays assigned here are therefore kept.
        initSeedBytes();
        sequence = 0;
        nextSequence = 1;
        initClassBytes();
        initNameBytes();
        cursor = 0;
        counter = 1;
        EMPTY_CHARS = new char[]{};
        SEED_CONSTANT = 2669019465432016593L;
    }

    // Rebuilds a string from the running differences stored in seedBytes
    public static String decodeStringFromSeed(byte param, short offset, short length) {
        // The output holds 1 - 2*length bytes and last is its final index, so length 0 gives one
        // byte and length -3 gives seven, with last 6.
        int value = 108 - param * 2;
        int index = offset * 4 + 4;
        int doubled = length * 2;
        byte[] data = new byte[1 - doubled];
        int last = 0 - doubled;
        int loc = -1;
        byte[] table = seedBytes;
        // Without a table, the start value moves by -last and one table entry is skipped.
        if (table == null) {
            value += -last;
            index++;
        }
        // The stop check comes before the table read, so a one-byte result reads no table entry
        // and each later byte subtracts exactly one table byte from the running value.
        while (true) {
            loc++;
            data[loc] = (byte) value;
            if (loc == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to a char
                // from 0 to 255, so negative bytes become 128 to 255.
                return new String(data, 0);
            }
            value += -table[index];
            index++;
        }
    }

    // Rebuilds a string from the running differences stored in nameBytes
    public static void decodeNameInto(int param, short offset, int length, Object[] result) {
        // Works like decodeStringFromSeed, but with four bytes per length unit, a start value of
        // offset*4+97, and table bytes added rather than subtracted.
        int index = param + 4;
        int value = offset * 4 + 97;
        int scaled = length * 4;
        // Example: length -1 gives five bytes, with last 4, and reads table[param+5] through
        // table[param+8].
        byte[] data = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] table = nameBytes;
        int loc = -1;
        if (table == null) {
            value += last;
        }
        while (true) {
            loc++;
            data[loc] = (byte) value;
            if (loc == last) {
                result[0] = new String(data, 0);
                return;
            }
            index++;
            value += table[index];
        }
    }

    // Rebuilds a string from the running differences stored in classBytes
    public static void decodeClassNameInto(byte param1, byte param2, short param3, Object[] result) {
        // The output has 55 - 3*param1 bytes, so param1 18 gives one byte and 0 gives 55, and
        // param2 selects a 54-byte row of the table.
        int value = 101 - param3;
        int index = param2 * 54 + 4;
        int tripled = param1 * 3;
        byte[] data = new byte[55 - tripled];
        int last = 54 - tripled;
        byte[] table = classBytes;
        int loc;
        // With no table, the start value is shifted by index - 2 and reading begins one entry
        // later.
        if (table == null) {
            loc = 0;
            int nextIndex = index;
            nextIndex++;
            value = index + value - 2;
            index = nextIndex;
        } else {
            loc = 0;
        }
        while (true) {
            data[loc] = (byte) value;
            if (loc == last) {
                result[0] = new String(data, 0);
                return;
            }
            loc++;
            byte step = table[index];
            index++;
            // Each table byte is reduced by 2 before it is added, so a stored 2 repeats the
            // previous character and a stored 3 advances it by one.
            value = value + step - 2;
        }
    }

    // Decodes characters through reflectively resolved helpers
    public static void decodeCharsFromLongs(int length, char key, int start, Object[] result) {
        // Runs two passes over state.position: the first fills longValues through a chain of
        // helpers per character, and the second narrows each long to a char. The shown code never
        // increments state.position itself; it changes only through the helper called with (state,
        // state).
        try {
            DecodeState state = new DecodeState();
            long[] longValues = new long[length];
            state.position = 0;
            Throwable failure;
            while (true) {
                int position = state.position;
                if (position < length) {
                    // Source characters are taken from EMPTY_CHARS at start+position.
                    char source = EMPTY_CHARS[start + position];
                    Long mixed;
                    try {
                        Object[] args = {(int) source};
                        // Looks up a cached reflective member by its int key and resolves one from
                        // computed arguments when the lookup returns null; in this file each
                        // lookup key is always paired with the same resolve key.
                        Object member = ReflectHelper.getCached(-1798077343);
                        if (member == null) {
                            // Packed position 0 has type 0 and a positive uptime has sign 1, so
                            // this resolves with id 961 and size 19; shifting the fading-edge
                            // length right by 16 gives marker 0 for any value below 65536.
                            int id = 961 - ExpandableListView.getPackedPositionType(0L);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int size = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            char marker = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            member = ReflectHelper.resolve(id, size, marker, -1576321603,
                                    decodeStringFromSeed(one, zero, (byte) (one - 1)), new Class[]{int.class});
                        }
                        // The cast result is dereferenced, so a null return raises
                        // NullPointerException inside the try and takes the same failure path as
                        // any other exception.
                        mixed = (Long) ((Method) member).invoke(null, args);
                        mixed.getClass();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The second helper receives (mixed, position, SEED_CONSTANT, key), matching
                    // the three long types and one int type built below.
                    long index = position;
                    long seed = SEED_CONSTANT;
                    long longValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = index;
                        args[0] = mixed;
                        Object member = ReflectHelper.getCached(-1963151086);
                        if (member == null) {
                            int id = ExpandableListView.getPackedPositionType(0L) + 34;
                            // An empty text contains no '0', so lastIndexOf returns -1 and size is
                            // 16, with id 34.
                            int size = TextUtils.lastIndexOf("", '0', 0) + 17;
                            char marker = (char) (5249 - ExpandableListView.getPackedPositionChild(0L));
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            member = ReflectHelper.resolve(id, size, marker, -1138489138, "", types);
                        }
                        longValue = (Long) ((Method) member).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    longValues[position] = longValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // All three sites that call this helper use the same key, and each site's
                        // expressions come to id 413, size 19 and marker 10211; for example, argb
                        // of all zeros is 0 and a tap timeout below 65536 shifted right by 16 is
                        // 0.
                        Object member = ReflectHelper.getCached(-1492614406);
                        if (member == null) {
                            int id = 413 - Color.argb(0, 0, 0, 0);
                            int size = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                            char marker = (char) (10211 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte zero = (byte) 0;
                            byte alsoZero = (byte) zero;
                            member = ReflectHelper.resolve(id, size, marker, -1848624346,
                                    decodeStringFromSeed(alsoZero, zero, (byte) alsoZero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) member).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // sequence is not changed in the first pass, so every element sets
                    // nextSequence to sequence+1 modulo 128.
                    nextSequence = (sequence + 1) % 128;
                    continue;
                }
                char[] chars = new char[length];
                state.position = 0;
                while (true) {
                    int charIndex = state.position;
                    if (charIndex >= length) {
                        result[0] = new String(chars);
                        return;
                    }
                    // Example: from sequence 0, the first pass sets nextSequence to 1, so step is
                    // 26, sequence becomes 26, and the even branch below runs; nextSequence is
                    // unchanged in this pass, so every element takes the same branch.
                    int step = nextSequence + 25;
                    sequence = step % 128;
                    if (step % 2 != 0) {
                        chars[charIndex] = (char) (int) longValues[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object member = ReflectHelper.getCached(-1492614406);
                            if (member == null) {
                                int id = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 413;
                                int size = TextUtils.indexOf("", '0', 0, 0) + 20;
                                char marker = (char) (10259 - AndroidCharacter.getMirror('0'));
                                byte zero = (byte) 0;
                                byte alsoZero = (byte) zero;
                                member = ReflectHelper.resolve(id, size, marker, -1848624346,
                                        decodeStringFromSeed(alsoZero, zero, (byte) alsoZero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) member).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        throw null;
                    }
                    // The cast keeps only the low 16 bits, so a long of 65601 becomes char 65.
                    chars[charIndex] = (char) (int) longValues[charIndex];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object member = ReflectHelper.getCached(-1492614406);
                        if (member == null) {
                            int id = 413 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int size = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            char marker = (char) (10211 - (ViewConfiguration.getPressedStateDuration() >> 16));
                            byte zero = (byte) 0;
                            byte alsoZero = (byte) zero;
                            member = ReflectHelper.resolve(id, size, marker, -1848624346,
                                    decodeStringFromSeed(alsoZero, zero, (byte) alsoZero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) member).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                }
                break;
            }
            // Reached only through a break with failure set; when a reflective call fails, its
            // InvocationTargetException carries the helper's own exception as the cause, which is
            // thrown instead.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through sneakyRethrow.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Each init method assigns a new empty array; the static block calls them in the order seed,
     * class, name.
     */
    public static void initNameBytes() {
        nameBytes = new byte[]{};
    }

    public static void initClassBytes() {
        classBytes = new byte[]{};
    }

    public static void initSeedBytes() {
        seedBytes = new byte[]{};
    }

    @Override
    public final boolean equals(Object obj) {
        try {
            // Resolves the shared static field; every copy of these arguments evaluates to id 961,
            // size 19 and marker 0, for example 961 - (tap timeout >> 16) and 18 plus the sign of
            // a positive zoom timeout.
            Object fieldMember = ReflectHelper.getCached(86474412);
            if (fieldMember == null) {
                int id = 961 - (ViewConfiguration.getTapTimeout() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int size = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                char marker = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte minusOne = (byte) -1;
                byte zero = (byte) (minusOne + 1);
                Object[] nameHolder = new Object[1];
                decodeNameInto(minusOne, zero, (byte) zero, nameHolder);
                fieldMember = ReflectHelper.resolve(id, size, marker, 872400752, (String) nameHolder[0], null);
            }
            // The field holds either null or an Object[] whose slot 0 is a long[1] and slot 1 an
            // int[1]; a null field always takes the fallback path.
            Object[] stored = (Object[]) ((Field) fieldMember).get(null);
            long longValue;
            Object[] state;
            resolved: {
                if (stored != null) {
                    long storedValue = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // The stored state is reused only when its long is strictly greater than the
                    // long from MethodTable.methods[0]; an equal or smaller value also takes the
                    // fallback.
                    if (storedValue > longValue) {
                        state = new Object[2];
                        long[] values = new long[1];
                        state[0] = values;
                        state[1] = new int[1];
                        // The copied value is overwritten below, so slot 0 ends as the methods[0]
                        // result plus 5023, not the stored value plus 5023.
                        values[0] = ((long[]) stored[0])[0];
                        // The int slot is seeded from this object's identity hash through b_2.B
                        // with fixed masks, then mixed with xorshift steps of 13, 17 and 5.
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = b_2.B(~(~identityHashCode | 0xc95741f9) | 0x16200200, -964,
                                (0xd77643f8 | ~(0xc95741f9 | identityHashCode)) * -964 - 1946813819, -795965475);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        cursor = (counter + 41) % 128;
                        break resolved;
                    }
                }
                // Fallback: the class and method names are decoded from bytes of classBytes
                // itself, and the static int method is called with -795965475; its Object[] result
                // becomes the new state, and its long slot becomes the base for the increment.
                cursor = (counter + 99) % 128;
                try {
                    Object[] args = {-795965475};
                    byte[] table = classBytes;
                    byte first = (byte) -table[13];
                    byte second = (byte) -table[26];
                    byte third = (byte) table[20];
                    Object[] classNameHolder = new Object[1];
                    decodeClassNameInto(first, second, third, classNameHolder);
                    Class<?> holderClass = Class.forName((String) classNameHolder[0]);
                    byte methodFirst = (byte) -table[84];
                    byte methodSecond = (byte) -table[26];
                    byte methodThird = (byte) table[25];
                    Object[] methodNameHolder = new Object[1];
                    decodeClassNameInto(methodFirst, methodSecond, methodThird, methodNameHolder);
                    state = (Object[]) holderClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so the underlying cause is thrown when there is one.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                longValue = ((long[]) state[0])[0];
            }
            // The increment depends on the method: 5023 here, 4881 in hashCode and 4890 in
            // toString.
            long updated = longValue + 5023L;
            ((long[]) state[0])[0] = updated;
            // The member is looked up again under the same key; a child position packed from (0,
            // 0) has its top bit set and is negative, so size is 20 - 1 = 19, and Color.alpha(0)
            // gives marker 0.
            Object storeMember = ReflectHelper.getCached(86474412);
            if (storeMember == null) {
                int id = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int size = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
                char marker = (char) Color.alpha(0);
                byte minusOne = (byte) -1;
                byte zero = (byte) (minusOne + 1);
                Object[] nameHolder = new Object[1];
                decodeNameInto(minusOne, zero, (byte) zero, nameHolder);
                storeMember = ReflectHelper.resolve(id, size, marker, 872400752, (String) nameHolder[0], null);
            }
            ((Field) storeMember).set(null, state);
            // The bookkeeping runs before this check, so equals(null) also updates the shared
            // field.
            if (obj == null) {
                return false;
            }
            // For the same runtime class, equality is identity through Object.equals, so two
            // distinct instances are never equal.
            if (obj.getClass() == getClass()) {
                OrigoMobileKeyIdentifier identifier = (OrigoMobileKeyIdentifier) obj;
                return super.equals(identifier);
            }
            // For objects of other classes, the int slot feeds a chain of masks and b_2 calls
            // whose result is used only as a divisor: 0 divided by a nonzero value is 0, and 0 & 1
            // is 0, so the result is false.
            cursor = (counter + 25) % 128;
            int mix = ((int[]) state[1])[0];
            int square = mix * mix - ~-(1477416970 * mix) - 1;
            int negated = -(mix * -1999015650);
            int sum = ((square | negated) << 1) - (negated ^ square);
            int masked = (sum & 0xeac8f590) + (0xeac8f590 | sum);
            int high = masked >> 29;
            int highMix = b_2.A((high | 0xfffffff1) << 1, high ^ 0xfffffff1, 8, -1);
            int middle = masked >> 21;
            int middleDiv = (((middle | 0xfffff001) << 1) - (middle ^ 0xfffff001)) / 2048;
            int combined = -(((middleDiv | 1) << 1) - (middleDiv ^ 1) ^ ((masked | highMix) << 1) - (highMix ^ masked));
            int shiftedSum = ((combined | 9) << 1) - (combined ^ 9);
            int top = shiftedSum >> 22;
            int topMix = b_2.C(top & ~0x7fe, top | 0xfffff801, 1024, -1);
            return (0 / ((-(((topMix | 1) << 1) - (topMix ^ 1)) & shiftedSum) * 361) & 1) != 0;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public final int hashCode() {
        try {
            Object fieldMember = ReflectHelper.getCached(86474412);
            if (fieldMember == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int id = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 961;
                int size = View.MeasureSpec.getMode(0) + 19;
                char marker = (char) TextUtils.getCapsMode("", 0, 0);
                byte minusOne = (byte) -1;
                byte zero = (byte) (minusOne + 1);
                Object[] nameHolder = new Object[1];
                decodeNameInto(minusOne, zero, (byte) zero, nameHolder);
                fieldMember = ReflectHelper.resolve(id, size, marker, 872400752, (String) nameHolder[0], null);
            }
            Object[] stored = (Object[]) ((Field) fieldMember).get(null);
            long longValue;
            Object[] state;
            resolved: {
                if (stored != null) {
                    // Unlike equals, this method updates cursor before the comparison, and its
                    // fallback writes counter twice.
                    cursor = (counter + 17) % 128;
                    long storedValue = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (storedValue > longValue) {
                        state = new Object[2];
                        long[] values = new long[1];
                        state[0] = values;
                        state[1] = new int[1];
                        values[0] = ((long[]) stored[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = b_2.B(~(identityHashCode | 0x5d9d6dfb)
                                | (~(0xba6af304 | inverted) | 0x1950c12), 676,
                                (~(0x199d6d12 | inverted) | 0x440000e9) * 676
                                + ((0xbbffff16 | identityHashCode) * -676 + 1162884809), -2096725179);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break resolved;
                    }
                }
                counter = (cursor + 99) % 128;
                try {
                    Object[] args = {-2096725179};
                    // With a non-negative thread time the name arguments are length 40, key 9586
                    // (an empty string is found in itself at 0) and start 178 (resolveOpacity
                    // returns the shared value, 0, when both inputs are equal).
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int length = 41 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    char key = (char) (TextUtils.indexOf("", "", 0) + 9586);
                    int start = 178 - Drawable.resolveOpacity(0, 0);
                    Object[] classNameHolder = new Object[1];
                    decodeCharsFromLongs(length, key, start, classNameHolder);
                    Class<?> holderClass = Class.forName(((String) classNameHolder[0]).intern());
                    byte[] table = classBytes;
                    byte first = (byte) -table[84];
                    byte second = (byte) -table[26];
                    byte third = (byte) table[5];
                    Object[] methodNameHolder = new Object[1];
                    decodeClassNameInto(first, second, third, methodNameHolder);
                    state = (Object[]) holderClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                longValue = ((long[]) state[0])[0];
                counter = (cursor + 7) % 128;
            }
            // The increment here is 4881, and the copied stored value is again replaced by the
            // methods[0] result plus this amount.
            long updated = longValue + 4881L;
            ((long[]) state[0])[0] = updated;
            Object storeMember = ReflectHelper.getCached(86474412);
            if (storeMember == null) {
                int id = KeyEvent.keyCodeFromString("") + 961;
                // lastIndexOf on an empty text returns -1, giving size 19, and converting 0
                // quarter-seconds gives 0.0 degrees, so the marker is 0.
                int size = 18 - TextUtils.lastIndexOf("", '0', 0);
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char marker = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                byte minusOne = (byte) -1;
                byte zero = (byte) (minusOne + 1);
                Object[] nameHolder = new Object[1];
                decodeNameInto(minusOne, zero, (byte) zero, nameHolder);
                storeMember = ReflectHelper.resolve(id, size, marker, 872400752, (String) nameHolder[0], null);
            }
            ((Field) storeMember).set(null, state);
            // Returns Object's identity hash, so the result does not depend on the state written
            // above.
            return super.hashCode();
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        try {
            Object fieldMember = ReflectHelper.getCached(86474412);
            if (fieldMember == null) {
                int id = 961 - (ViewConfiguration.getScrollBarSize() >> 8);
                int size = 18 - TextUtils.indexOf("", '0');
                char marker = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                byte minusOne = (byte) -1;
                byte zero = (byte) (minusOne + 1);
                Object[] nameHolder = new Object[1];
                decodeNameInto(minusOne, zero, (byte) zero, nameHolder);
                fieldMember = ReflectHelper.resolve(id, size, marker, 872400752, (String) nameHolder[0], null);
            }
            Object[] stored = (Object[]) ((Field) fieldMember).get(null);
            long longValue;
            Object[] state;
            resolved: {
                if (stored != null) {
                    long storedValue = ((long[]) stored[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (storedValue > longValue) {
                        state = new Object[2];
                        long[] values = new long[1];
                        state[0] = values;
                        state[1] = new int[1];
                        values[0] = ((long[]) stored[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = b_2.B(~(identityHashCode | 0x23207a8c) | 0x3c11ff81, 272,
                                (~(0xdcdf8573 | identityHashCode) | 0x320000c) * -272 + ((~(0xdfff857f
                                | ~identityHashCode) | ~(0x3f31ff8d | identityHashCode)) * -272 - 560646723),
                                1435970695);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        counter = (cursor + 63) % 128;
                        break resolved;
                    }
                }
                cursor = (counter + 97) % 128;
                try {
                    // For a positive uptime these are length 51, key 12150 ('0' has no mirror and
                    // is returned as 48, and 12198 - 48 = 12150) and start 127 (getOffsetBefore at
                    // offset 0 returns 0).
                    Object[] args = {1435970695};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 50;
                    char key = (char) (12198 - AndroidCharacter.getMirror('0'));
                    int start = TextUtils.getOffsetBefore("", 0) + 127;
                    Object[] classNameHolder = new Object[1];
                    decodeCharsFromLongs(length, key, start, classNameHolder);
                    Class<?> holderClass = Class.forName(((String) classNameHolder[0]).intern());
                    byte[] table = classBytes;
                    byte first = (byte) -table[84];
                    byte second = (byte) -table[26];
                    byte third = (byte) table[25];
                    Object[] methodNameHolder = new Object[1];
                    decodeClassNameInto(first, second, third, methodNameHolder);
                    state = (Object[]) holderClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                longValue = ((long[]) state[0])[0];
            }
            // The increment here is 4890.
            long updated = longValue + 4890L;
            ((long[]) state[0])[0] = updated;
            Object storeMember = ReflectHelper.getCached(86474412);
            if (storeMember == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A positive elapsed realtime gives id 962 - 1 = 961, and Color.rgb(0, 0, 0) is
                // 0xFF000000 or -16777216, so size is 19.
                int id = 962 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int size = Color.rgb(0, 0, 0) + 16777235;
                char marker = (char) Color.argb(0, 0, 0, 0);
                byte minusOne = (byte) -1;
                byte zero = (byte) (minusOne + 1);
                Object[] nameHolder = new Object[1];
                decodeNameInto(minusOne, zero, (byte) zero, nameHolder);
                storeMember = ReflectHelper.resolve(id, size, marker, 872400752, (String) nameHolder[0], null);
            }
            ((Field) storeMember).set(null, state);
            // Returns Object.toString: the class name, '@', and the identity hash in hex.
            return super.toString();
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw sneakyRethrow(...) so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
