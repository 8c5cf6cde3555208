/*
 * Wraps an OpeningResult: the constructor builds an SLF4J logger from a computed name, and
 * toString returns the wrapped result's string form. Before that, both read a shared state array
 * from a static field found through ReflectionCache. If the stored time is still ahead of the
 * current clock, they keep that time and derive a fresh int key; otherwise they get a new state
 * from a factory method located by class and method name. They then push the time forward and
 * write the state back. The static helpers turn seeds and the static byte tables into the names
 * used for those lookups, so the static block has to fill the tables first.
 */
package com.selbevia.origo.api.ble;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.selbevia.origo.logger.OrigoLogger;
import com.runtime.support.CharCursor;
import com.runtime.support.reflect.MethodTable;
import com.runtime.support.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

import text.StringDecoder;

/**
 * Decorator for {@link OpeningResult}.
 */
public class OrigoOpeningResult
{
    /**
     * Byte tables read by decodeToOutput (A), decodeToOutputAlt (B) and decodeString (C); each
     * helper takes a different starting path when its table is null.
     */
    public static byte[] decodeTableA = null;
    public static byte[] decodeTableB = null;
    public static byte[] decodeTableC = null;
    /**
     * Counter pair advanced by decodeChars: a block stores (rotation + 115) % 128 in nextRotation,
     * and a finished round sets rotation to (nextRotation + 11) % 128, so both stay in 0..127.
     */
    public static int rotation;
    public static int nextRotation;
    /**
     * Counter pair advanced by toString in the same mod-128 way; the parity of these sums picks
     * which clock method is used.
     */
    public static int toggleState;
    public static int nextToggleState;
    /**
     * Round keys for decodeChars: charKeyOne and charKeyThree are XORed with a long mask and cut
     * back to char, while charKeyTwo and charKeyFour go to the round method as ints.
     */
    public static final char charKeyOne;
    public static final char charKeyTwo;
    public static final char charKeyThree;
    public static final char charKeyFour;
    /**
     * Assigned once in the constructor from the computed logger name.
     */
    public final Logger logger;
    /**
     * The decorated result whose string form toString returns.
     */
    public final OpeningResult openingResult;

    static {
        // The counters get their starting values here, between the table initialisations (C first,
        // then B, then A).
        initDecodeTableC();
        rotation = 0;
        nextRotation = 1;
        initDecodeTableB();
        initDecodeTableA();
        toggleState = 0;
        nextToggleState = 1;
        charKeyOne = '\u9575';
        charKeyTwo = '\u86e9';
        charKeyThree = '\u6fcb';
        charKeyFour = '\ucb89';
    }

    /**
     * Refreshes the shared state and then names the logger; any throwable from the reflective
     * steps leaves unchanged through rethrow, checked or not.
     */
    public OrigoOpeningResult(OpeningResult openingResult) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            // Cached reflective handle for the static state field; when the cache has none, it is
            // resolved from a decodeToOutput name plus numeric arguments and used as a Field
            // below.
            Object stateField = ReflectionCache.lookup(86474412);
            byte[] tableA = decodeTableA;
            if (stateField == null) {
                // A packed position of 0 gives child -1, so offset is 961; a fling velocity under
                // 65536 shifts to 0, so nameLength is 19; lastIndexOf on an empty string gives -1,
                // so key is 0. The second lookup below reaches the same 961, 19 and 0.
                int offset = 960 - ExpandableListView.getPackedPositionChild(0L);
                int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
                char key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                // One table byte serves as start, count and seed, so decodeToOutput builds count *
                // 2 + 1 bytes.
                byte seed = tableA[2];
                byte count = seed;
                Object[] nameHolder = new Object[1];
                decodeToOutput(seed, count, count, nameHolder);
                stateField = ReflectionCache.resolve(offset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            // A null value skips to the factory; otherwise slot 0 of the state is a one-element
            // long[] holding a time and slot 1 a one-element int[] holding a key.
            Object[] storedState = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            stateCheck: {
                if (storedState != null) {
                    long storedTime = ((long[]) storedState[0])[0];
                    // MethodTable.methods[0] is invoked as a static no-argument method returning a
                    // Long, read as the current time.
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // Only a stored time strictly ahead of now is kept; an equal or earlier one
                    // falls through to the factory.
                    if (storedTime > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) storedState[0])[0];
                        // The low 32 bits of the wall clock are mixed through b_2.B and then three
                        // xorshift steps: left 13, unsigned right 17, left 5.
                        int now = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(now | 0xa3feaafe) | 0x32c20e8, 446,
                                (~(~now | 0xa3fc28ec) | 0x28212) * 446 - 2059282585, 217404009);
                        // Example: mixed 1 gives 1 ^ 8192 = 8193, unchanged by >>> 17, then 8193 ^
                        // 262176 = 270369 as the key.
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break stateCheck;
                    }
                }
                // Gets a class name from decodeChars and a method name from decodeToOutputAlt,
                // then calls that public static method with one int to get a new state array.
                try {
                    Object[] factoryArgs = {144094989};
                    int classNameLength = 41 - TextUtils.indexOf("", "");
                    Object[] classNameHolder = new Object[1];
                    decodeChars("", classNameLength, classNameHolder);
                    Class<?> factoryClass = Class.forName(((String) classNameHolder[0]).intern());
                    byte[] tableB = OrigoOpeningResult.decodeTableB;
                    byte start = (byte) -tableB[7];
                    byte seed = tableB[9];
                    Object[] methodNameHolder = new Object[1];
                    decodeToOutputAlt(start, (byte) (start & 0xe5), seed, methodNameHolder);
                    state = (Object[]) factoryClass.getMethod((String) methodNameHolder[0], int.class)
                            .invoke(null, factoryArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // A fresh state starts from the time the factory put in slot 0.
                timestamp = ((long[]) state[0])[0];
            }
            // The stored time moves 5050 past the base time (toString uses 4850); for example, a
            // base of 1000 is stored as 6050.
            long updated = timestamp + 5050L;
            ((long[]) state[0])[0] = updated;
            // The field handle is looked up again, then the updated state is written back so later
            // calls see the new time.
            Object stateFieldAgain = ReflectionCache.lookup(86474412);
            if (stateFieldAgain == null) {
                int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 961;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int nameLength = 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                long threadTime = SystemClock.currentThreadTimeMillis();
                char key = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
                byte seed = tableA[2];
                byte count = seed;
                Object[] nameHolder = new Object[1];
                decodeToOutput(seed, count, count, nameHolder);
                stateFieldAgain = ReflectionCache.resolve(offset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            ((Field) stateFieldAgain).set(null, state);
            ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
            StringBuilder builder = new StringBuilder();
            // A fade duration under 65536 shifts to 0, giving a prefix length of 6; Color.argb(0,
            // 0, 0, 0) is 0, giving a suffix length of 11. The joined pieces are the source text
            // for StringDecoder.
            int prefixLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 6;
            Object[] prefixHolder = new Object[1];
            decodeChars("", prefixLength, prefixHolder);
            String prefix = ((String) prefixHolder[0]).intern();
            int suffixLength = Color.argb(0, 0, 0, 0) + 11;
            Object[] suffixHolder = new Object[1];
            decodeChars("", suffixLength, suffixHolder);
            String source = prefix.concat(((String) suffixHolder[0]).intern());
            // Derives the decoding offset for the logger name from the stored state key
            int stateKey = ((int[]) state[1])[0];
            // The next lines rely on exact int identities: (a & b) + (a | b), ((a | b) << 1) - (a
            // ^ b) and (a ^ b) + ((a & b) << 1) all equal a + b, for example 1 + 7 = 8 for a = 3,
            // b = 5. So mixed is k*k - 678320121*k + 791511003*k + 0xc85ca8e1.
            int square = stateKey * stateKey;
            int negLinear = -(678320121 * stateKey);
            int quadratic = (square & negLinear) + (square | negLinear);
            int linear = -(stateKey * -791511003);
            int polynomial = ((quadratic | linear) << 1) - (linear ^ quadratic);
            int mixed = (polynomial ^ 0xc85ca8e1) + ((0xc85ca8e1 & polynomial) << 1);
            int high21 = mixed >> 21;
            // ~0xffe equals 0xfffff001, so this is (high21 - 4095) / 2048, truncated toward zero,
            // and adjusted21 is scaled21 + 1.
            int scaled21 = ((high21 ^ 0xfffff001) + ((high21 & ~0xffe) << 1)) / 2048;
            int adjusted21 = (scaled21 ^ 1) + ((scaled21 & 1) << 1);
            int high18 = mixed >> 18;
            // The same pattern gives (high18 - 32767) / 16384, and the next line uses scaled18 +
            // 1.
            int scaled18 = ((high18 ^ 0xffff8001) + ((high18 & ~0x7ffe) << 1)) / 16384;
            // Since + binds tighter than ^, this is 7 minus ((scaled18 + 1) ^ (mixed +
            // adjusted21)).
            int decodeOffset = -((scaled18 & 1) + (scaled18 | 1) ^ (mixed ^ adjusted21) + ((adjusted21 & mixed) << 1)) + 7;
            int high16 = decodeOffset >> 16;
            // scaled16 is (high16 - 131071) / 65536, and the mask below is -(scaled16 + 2). For an
            // offset in 0..65535, high16 is 0 and scaled16 is -1, so the mask -1 keeps it. For
            // -65536..-1, scaled16 is -2 and the mask 0 yields 0.
            int scaled16 = ((high16 ^ 0xfffe0001) + ((high16 & ~0x1fffe) << 1)) / 65536;
            int adjusted16 = (scaled16 & 1) + (scaled16 | 1);
            // StringDecoder.decodeInto appends into builder, whose content becomes the logger
            // name.
            StringDecoder.decodeInto(decodeOffset & -((adjusted16 & 1) + (adjusted16 | 1)), 1543, 64806, source, builder);
            this.logger = loggerFactory.getLogger(builder.append("").toString());
            this.openingResult = openingResult;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds count * 3 + 1 bytes: the first is seed * 3 + 120, and each later one subtracts the
     * next decodeTableC entry from the running value, starting at index 4 - start * 4. With count
     * 0, only the seed-derived byte is produced.
     */
    public static String decodeString(short start, short count, int seed) {
        int last = count * 3;
        int seedValue = seed * 3 + 120;
        int accumulator = 4 - start * 4;
        byte[] bytes = new byte[last + 1];
        byte[] table = OrigoOpeningResult.decodeTableC;
        decode: {
            int position;
            int delta;
            int written;
            // With a null table, the seed byte is not written first, and the first step subtracts
            // last instead of a table entry.
            if (table == null) {
                position = accumulator;
                delta = last;
                written = 0;
            } else {
                int current = 0;
                bytes[current] = (byte) seedValue;
                written = current + 1;
                if (current == last) {
                    break decode;
                }
                // The entry at index 4 - start * 4 becomes the first delta, and the running value
                // switches from the index to the seed value.
                delta = table[accumulator];
                position = accumulator;
                accumulator = seedValue;
            }
            while (true) {
                position++;
                int current = written;
                accumulator += -delta;
                bytes[current] = (byte) accumulator;
                written = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[position];
            }
        }
        // String(byte[], int) uses 0 as the high byte, so each char is its byte's unsigned value.
        return new String(bytes, 0);
    }

    /**
     * Produces count * 2 + 1 bytes starting at 97 - seed * 4, adding decodeTableA entries from
     * index 4 - start * 4 on, since the index is bumped before each read. Example: count 1 gives
     * v, v + A[i] and v + A[i] + A[i+1], with i = 4 - start * 4.
     */
    public static void decodeToOutput(int start, byte count, byte seed, Object[] outputArray) {
        int last = count * 2;
        int value = 97 - seed * 4;
        int index = 3 - start * 4;
        byte[] bytes = new byte[last + 1];
        byte[] table = decodeTableA;
        int position;
        // A null table only shifts the starting value by last.
        if (table == null) {
            value += last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            int next = position + 1;
            if (position == last) {
                outputArray[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            position = next;
        }
    }

    /**
     * Walks the input in char pairs. Each pair gets 16 rounds in which one half is replaced by a
     * reflectively resolved round method's result, fed that half, a shifted and key-mixed form of
     * the other, and a key. The pair is then copied to the output at the cursor, and the cursor is
     * advanced through another reflective call.
     */
    public static void decodeChars(String str, int outputLength, Object[] outputArray) {
        try {
            char[] encoded = str.toCharArray();
            CharCursor cursor = new CharCursor();
            char[] decoded = new char[encoded.length];
            cursor.index = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int position = cursor.index;
                if (position >= encoded.length) {
                    break;
                }
                // Example: rotation 0 gives counter 115, so nextRotation is 115 and the parity is
                // 1, loading two input chars.
                int counter = rotation + 115;
                nextRotation = counter % 128;
                int parity = counter % 2;
                // sum restarts at 58224 per block and drops 40503 per round, so round r uses 58224
                // - 40503 * r; round 1 uses 17721.
                int sum = 58224;
                if (parity == 0) {
                    block[0] = encoded[position];
                    block[0] = encoded[position];
                } else {
                    block[0] = encoded[position];
                    position++;
                    block[1] = encoded[position];
                }
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Since + binds tighter than ^, this is (left + sum) ^ ((left << 4) + k),
                        // with k being charKeyThree's masked low 16 bits.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (charKeyThree ^ 0x934e27514ee85543L);
                        int shiftedLeft = left >>> 5;
                        char keyFour = charKeyFour;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyFour;
                            args[2] = shiftedLeft;
                            args[1] = mixedLeft;
                            args[0] = (int) right;
                            // Both half-rounds share one cached Method; when it is absent, it is
                            // resolved by a decodeString name and four int parameter types, and
                            // its Character result becomes the new half.
                            Object roundMethod = ReflectionCache.lookup(190962593);
                            if (roundMethod == null) {
                                int offset = 1282 - View.combineMeasuredStates(0, 0);
                                int nameLength = 20 - KeyEvent.getDeadChar(0, 0);
                                char key = (char) (TextUtils.getOffsetBefore("", 0) + 46423);
                                byte zero = (byte) 0;
                                byte zeroCount = zero;
                                String name = decodeString(zero, zeroCount, zeroCount);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                roundMethod = ReflectionCache.resolve(offset, nameLength, key, 1035559549, name, parameterTypes);
                            }
                            newRight = (Character) ((Method) roundMethod).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        block[1] = newRight;
                        char leftAgain = block[0];
                        // Mirrors the first half: (newRight << 4) plus charKeyOne's masked low
                        // bits, XORed with newRight + sum.
                        int mixedRight = (newRight << 4) + (char) (int) (charKeyOne ^ 0x934e27514ee85543L)
                                ^ newRight + sum;
                        int shiftedRight = newRight >>> 5;
                        char keyTwo = charKeyTwo;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyTwo;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) leftAgain;
                            Object roundMethod = ReflectionCache.lookup(190962593);
                            if (roundMethod == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int offset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        + 1281;
                                int nameLength = (android.os.Process.myTid() >> 22) + 20;
                                char key = (char) (46423 - Drawable.resolveOpacity(0, 0));
                                byte zero = (byte) 0;
                                byte zeroCount = zero;
                                String name = decodeString(zero, zeroCount, zeroCount);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                roundMethod = ReflectionCache.resolve(offset, nameLength, key, 1035559549, name, parameterTypes);
                            }
                            newLeft = (Character) ((Method) roundMethod).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        rotation = (nextRotation + 11) % 128;
                        continue;
                    }
                    // The pair is written at cursor.index, and the advance method receives the
                    // cursor twice; the outer loop only ends once cursor.index reaches the input
                    // length.
                    int target = cursor.index;
                    decoded[target] = block[0];
                    decoded[target + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object advanceMethod = ReflectionCache.lookup(-2083172280);
                        if (advanceMethod == null) {
                            int offset = Color.blue(0) + 50;
                            float length = PointF.length(0.0F, 0.0F);
                            advanceMethod = ReflectionCache.resolve(offset, 17 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16), -1257379436, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, args);
                        continue blocks;
                    } catch (Throwable th) {
                        failure = th;
                    }
                    break;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // outputLength may not exceed the decoded length; the String(char[], int, int)
            // constructor checks this.
            outputArray[0] = new String(decoded, 0, outputLength);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Each init method replaces its table with a new array.
     */
    public static void initDecodeTableA() {
        decodeTableA = new byte[0];
    }

    public static void initDecodeTableB() {
        decodeTableB = new byte[0];
    }

    public static void initDecodeTableC() {
        decodeTableC = new byte[0];
    }

    /**
     * Fills 34 - offset bytes: the first is seed + 97, and each later one is the previous minus
     * (entry + 1), reading decodeTableB from index 63 - start. Example: offset 31 gives v, v -
     * B[i] - 1 and v - B[i] - B[i+1] - 2.
     */
    public static void decodeToOutputAlt(int start, byte offset, byte seed, Object[] outputArray) {
        int value = seed + 97;
        int index = 63 - start;
        byte[] bytes = new byte[34 - offset];
        int last = 33 - offset;
        byte[] table = OrigoOpeningResult.decodeTableB;
        int position;
        // With a null table, the start becomes last - value - 1, and reading begins one entry
        // later.
        if (table == null) {
            value = last + -value - 1;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                outputArray[0] = new String(bytes, 0);
                return;
            }
            position++;
            value = value + -table[index] - 1;
            index++;
        }
    }

    /**
     * Refreshes the shared state as the constructor does, but derives the key from
     * System.identityHashCode(this) and extends the time by 4850, then returns the wrapped
     * result's text.
     */
    @Override
    public final String toString() {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            byte[] tableA = decodeTableA;
            if (stateField == null) {
                int offset = 961 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int nameLength = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte seed = tableA[2];
                byte count = seed;
                Object[] nameHolder = new Object[1];
                decodeToOutput(seed, count, count, nameHolder);
                stateField = ReflectionCache.resolve(offset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            Object[] storedState = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            stateCheck: {
                expired: {
                    if (storedState != null) {
                        // toggleState becomes (nextToggleState + 77) % 128; an odd sum reads the
                        // clock via methods[1], an even one via methods[0]. Example:
                        // nextToggleState 1 gives 78, so methods[0] is used.
                        int counter = nextToggleState + 77;
                        toggleState = counter % 128;
                        if (counter % 2 != 0) {
                            long storedTime = ((long[]) storedState[0])[0];
                            timestamp = ((Long) ((Method) MethodTable.methods[1]).invoke(null, (Object[]) null)).longValue();
                            // A stored time not ahead of the reading breaks to the factory
                            // refresh; otherwise the time is copied and a new key derived.
                            if (storedTime <= timestamp) {
                                break expired;
                            }
                        } else {
                            long storedTime = ((long[]) storedState[0])[0];
                            timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                            if (storedTime <= timestamp) {
                                break expired;
                            }
                        }
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) storedState[0])[0];
                        // This object's identity hash is mixed through b_2.B and the same three
                        // xorshift steps as the constructor.
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xf8617c4e) | 0x5793f65c, 376,
                                (~(~identityHashCode | 0x79e83b1) | 0xa8600802) * -376
                                + ((0xaff28a12 | identityHashCode) * 376 - 1928382731), 699981581);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break stateCheck;
                    }
                }
                // Example: toggleState 78 makes nextToggleState (78 + 75) % 128 = 25, then
                // toggleState (25 + 39) % 128 = 64.
                toggleState = ((nextToggleState = (toggleState + 75) % 128) + 39) % 128;
                try {
                    // Here both the class name and the method name come from decodeToOutputAlt
                    // over decodeTableB, and the factory receives a different int than in the
                    // constructor.
                    Object[] factoryArgs = {699981581};
                    byte[] tableB = OrigoOpeningResult.decodeTableB;
                    byte classStart = (byte) (tableB[28] - 1);
                    byte classOffset = (byte) (tableB[13] - 1);
                    byte classSeed = tableB[54];
                    Object[] classNameHolder = new Object[1];
                    decodeToOutputAlt(classStart, classOffset, classSeed, classNameHolder);
                    Class<?> factoryClass = Class.forName((String) classNameHolder[0]);
                    byte methodStart = (byte) (tableB[5] - 1);
                    byte methodSeed = tableB[26];
                    Object[] methodNameHolder = new Object[1];
                    decodeToOutputAlt(methodStart, (byte) (methodStart | 0x21), methodSeed, methodNameHolder);
                    state = (Object[]) factoryClass.getMethod((String) methodNameHolder[0], int.class)
                            .invoke(null, factoryArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                timestamp = ((long[]) state[0])[0];
            }
            // For example, a base time of 1000 is stored as 5850.
            long updated = timestamp + 4850L;
            ((long[]) state[0])[0] = updated;
            Object stateFieldAgain = ReflectionCache.lookup(86474412);
            if (stateFieldAgain == null) {
                int offset = 961 - TextUtils.indexOf("", "", 0);
                int nameLength = MotionEvent.axisFromString("") + 20;
                char key = (char) (-1 - MotionEvent.axisFromString(""));
                byte seed = tableA[2];
                byte count = seed;
                Object[] nameHolder = new Object[1];
                decodeToOutput(seed, count, count, nameHolder);
                stateFieldAgain = ReflectionCache.resolve(offset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            ((Field) stateFieldAgain).set(null, state);
            // The text comes from the wrapped result; nextToggleState then becomes (toggleState +
            // 53) % 128.
            String description = openingResult.toString();
            int counter = toggleState + 53;
            nextToggleState = counter % 128;
            if (counter % 2 == 0) {
                int trap = 0 / 0;
            }
            return description;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) th;
    }
}
