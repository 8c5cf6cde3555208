/*
 * Decodes strings for the endpoint class through two static routines that write their result into
 * out[0]. decodeString builds a byte array whose bytes each differ from the one before by an entry
 * of the shared buffer, then turns it into a String. decodeChars makes two passes. The first maps
 * each charTable entry through two reflected methods, mixing in the key, the index and baseTime.
 * The second narrows each result to a char. Both passes share a DecodeState whose index only moves
 * through a reflected advance call, and both update the static offsetLow and offsetHigh counters,
 * so their values carry from call to call.
 */
package com.selbevia.origo.network.apiendpoint.codec;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.runtime.DecodeState;
import com.decoder.runtime.reflect.ReflectionCache;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Endpoint subclass whose only instance behaviour is inherited; the static members handle
 * decoding.
 */
public final class ClassAdapterResolver extends OrigoApiEndpoint {

    /**
     * Per-byte difference table read by decodeString; when it is null, decodeString takes its
     * other start value.
     */
    public static final byte[] buffer = null;

    /**
     * Counter rewritten modulo 128 from offsetHigh on each char pass of decodeChars.
     */
    public static int offsetLow;

    /**
     * Counter rewritten modulo 128 from offsetLow; its parity chooses which way decodeChars walks
     * charTable.
     */
    public static int offsetHigh;

    /**
     * Source characters for decodeChars, read at offset minus index or offset plus index.
     */
    public static final char[] charTable;

    /**
     * Value passed to the mixing method for every character, so each char decodes the same way on
     * every call.
     */
    public static final long baseTime;

    /**
     * Result has length * 3 + 1 bytes; for example, length 1 gives last = 3 and a four-byte string
     * built through the deprecated high-byte String constructor with high byte 0.
     */
    public static void decodeString(byte length, int start, short offset, Object[] out) {
        int current = start + 97;
        int last = length * 3;
        // Table reading begins one past this value, because position is incremented before the
        // first read; offset 0 starts reads at table[4].
        int position = 3 - offset * 3;
        byte[] bytes = new byte[last + 1];
        byte[] table = buffer;
        int index;
        if (table == null) {
            index = 0;
            // Without a table, the first byte is the start position minus the last index rather
            // than start + 97.
            current = position + -last;
        } else {
            index = 0;
        }
        while (true) {
            // Position moves one step per written byte, so table[position] supplies the difference
            // to the next byte.
            position++;
            bytes[index] = (byte) current;
            // The loop ends after writing bytes[last], so all last + 1 slots are filled before
            // conversion.
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            index++;
            // Each following byte equals the previous one minus the table entry, wrapping on the
            // byte cast.
            current += -delta;
        }
    }

    /**
     * Caller passes a one-element array, whose slot 0 receives the decoded string; length sets
     * both the value array and the output size, and key is passed to the mixing method.
     */
    public static void decodeChars(char key, int length, int offset, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            long[] values = new long[length];
            // The first pass ends only once state.index reaches length, and in this method only
            // the reflected advance call moves it after this reset.
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    // Reset so the copy pass walks the same indexes from zero.
                    state.index = 0;
                    // Counter update made once, before copying begins.
                    offsetLow = (offsetHigh + 15) % 128;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            // Reached once every decoded value has been narrowed into chars.
                            String result = new String(chars);
                            int step = offsetHigh + 9;
                            offsetLow = step % 128;
                            if (step % 2 != 0) {
                                throw null;
                            }
                            out[0] = result;
                            return;
                        }
                        int step = offsetHigh + 95;
                        offsetLow = step % 128;
                        if (step % 2 != 0) {
                            chars[charIndex] = (char) (int) values[charIndex];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = state;
                                advanceArgs[0] = state;
                                // Advance method is fetched by id; on a null result it is rebuilt
                                // through ReflectionCache.resolve from constant-derived arguments
                                // and then called with the state in both slots.
                                Object advance = ReflectionCache.lookup(-1492614406);
                                if (advance == null) {
                                    // These platform calls on empty or zero inputs only feed the
                                    // integer and char arguments of resolve.
                                    int first = 413 - TextUtils.getOffsetAfter("", 0);
                                    int second = 19 - TextUtils.getTrimmedLength("");
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    char seed = (char) (10211 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                                    byte negative = (byte) -1;
                                    byte zero = (byte) (negative + 1);
                                    advance = ReflectionCache.resolve(first, second, seed, -1848624346,
                                            resolveMethodName(negative, (byte) zero, zero),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, advanceArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            int unreachable = 96 / 0;
                            continue;
                        }
                        // The narrowing cast keeps the low 16 bits of each long value.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            // Same advance lookup as above, with its fallback arguments formed
                            // from other platform calls.
                            Object advance = ReflectionCache.lookup(-1492614406);
                            if (advance == null) {
                                int first = 413 - TextUtils.indexOf("", "", 0, 0);
                                int second = View.MeasureSpec.getSize(0) + 19;
                                char seed = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10211);
                                byte negative = (byte) -1;
                                byte zero = (byte) (negative + 1);
                                advance = ReflectionCache.resolve(first, second, seed, -1848624346,
                                        resolveMethodName(negative, (byte) zero, zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // Each character step updates offsetHigh from offsetLow; an even sum reads
                // charTable backwards from offset, an odd sum reads it forwards.
                int step = offsetLow + 81;
                offsetHigh = step % 128;
                int parity = step % 2;
                long time = baseTime;
                char[] table = charTable;
                if (parity == 0) {
                    // Even branch: index 0 reads table[offset], index 1 reads table[offset - 1],
                    // so offset must be at least the largest index reached.
                    char source = table[offset - index];
                    long decoded;
                    try {
                        Object[] charArgs = {(int) source};
                        // Converter that turns the char code into a long, looked up by id and
                        // resolved on a miss.
                        Object toLong = ReflectionCache.lookup(-1798077343);
                        if (toLong == null) {
                            int first = (ViewConfiguration.getEdgeSlop() >> 16) + 961;
                            int second = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            char seed = (char) TextUtils.getCapsMode("", 0, 0);
                            byte negative = (byte) -1;
                            byte one = (byte) -negative;
                            toLong = ReflectionCache.resolve(first, second, seed, -1576321603,
                                    resolveMethodName(negative, (byte) (one - 1), one),
                                    new Class[]{int.class});
                        }
                        long charValue = (Long) ((Method) toLong).invoke(null, charArgs);
                        Object[] mixArgs = new Object[4];
                        // Mixing arguments are the converted char, the index as a long, baseTime
                        // and the key, in the order of the parameter types long, long, long, int.
                        mixArgs[3] = (int) key;
                        mixArgs[2] = time;
                        mixArgs[1] = (long) index;
                        mixArgs[0] = charValue;
                        // Mixing method, looked up by id and otherwise resolved under the name "g"
                        // with the four parameter types built below.
                        Object mix = ReflectionCache.lookup(-1963151086);
                        if (mix == null) {
                            int first = TextUtils.lastIndexOf("", '0') + 35;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int second = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15;
                            char seed = (char) (KeyEvent.keyCodeFromString("") + 5250);
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            mix = ReflectionCache.resolve(first, second, seed, -1138489138, "g", types);
                        }
                        // Unboxing the reflected result makes a null return fail here with a
                        // NullPointerException, which the catch stores as the failure.
                        decoded = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Stored before advancing, so the copy pass reads each slot at the same index.
                    values[index] = decoded;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advance = ReflectionCache.lookup(-1492614406);
                        if (advance == null) {
                            int first = 412 - TextUtils.indexOf("", '0', 0, 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int second = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char seed = (char) (10210
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            byte negative = (byte) -1;
                            byte zero = (byte) (negative + 1);
                            advance = ReflectionCache.resolve(first, second, seed, -1848624346,
                                    resolveMethodName(negative, (byte) zero, zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        // Continues the outer loop only after a successful advance; a failed
                        // advance falls through to the break below.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    // Odd branch: reads forward, index 0 at table[offset] and index 1 at
                    // table[offset + 1].
                    char source = table[offset + index];
                    long decoded;
                    try {
                        Object[] charArgs = {(int) source};
                        Object toLong = ReflectionCache.lookup(-1798077343);
                        if (toLong == null) {
                            int first = 961 - Color.red(0);
                            int second = 19 - (android.os.Process.myTid() >> 22);
                            char seed = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            byte negative = (byte) -1;
                            byte one = (byte) -negative;
                            toLong = ReflectionCache.resolve(first, second, seed, -1576321603,
                                    resolveMethodName(negative, (byte) (one - 1), one),
                                    new Class[]{int.class});
                        }
                        // Same conversion as the even branch, only the fallback arguments for
                        // resolve differ.
                        long charValue = (Long) ((Method) toLong).invoke(null, charArgs);
                        Object[] mixArgs = new Object[4];
                        mixArgs[3] = (int) key;
                        mixArgs[2] = time;
                        mixArgs[1] = (long) index;
                        mixArgs[0] = charValue;
                        Object mix = ReflectionCache.lookup(-1963151086);
                        if (mix == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int first = 35 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                            int second = 16 - ExpandableListView.getPackedPositionGroup(0L);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char seed = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 5250);
                            Class[] types = new Class[4];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            types[3] = int.class;
                            mix = ReflectionCache.resolve(first, second, seed, -1138489138, "g", types);
                        }
                        // Any exception from lookup, resolve or invoke lands in the catch and ends
                        // the loop with failure set.
                        decoded = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Store then advance, as in the even branch.
                    values[index] = decoded;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advance = ReflectionCache.lookup(-1492614406);
                        if (advance == null) {
                            int first = 412 - TextUtils.indexOf("", '0', 0);
                            int second = TextUtils.getOffsetBefore("", 0) + 19;
                            char seed = (char) (10211 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            byte negative = (byte) -1;
                            byte zero = (byte) (negative + 1);
                            advance = ReflectionCache.resolve(first, second, seed, -1848624346,
                                    resolveMethodName(negative, (byte) zero, zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Reached only with failure assigned; every successful path either continues or
                // returns.
                break;
            }
            // Unwrap reflection failures so the original exception is rethrown.
            Throwable cause = failure.getCause();
            // Method.invoke wraps a thrown exception in InvocationTargetException, so the cause is
            // rethrown when present, otherwise the throwable itself.
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Passes checked throwables on unchanged, so the method declares no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Passes all four arguments to the OrigoApiEndpoint constructor and adds no state of its own.
     */
    public ClassAdapterResolver(String urlName, OrigoApiEndpoint.HttpMethod httpMethod, String customHost, ArrayList baseUrl) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super(urlName, httpMethod, customHost, baseUrl);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException; the erased cast never checks the
        // type, so checked exceptions pass through, and the return type lets callers write throw.
        throw (T) thrown;
    }
}
