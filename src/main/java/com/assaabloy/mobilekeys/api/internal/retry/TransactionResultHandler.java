/*
 * Reports a finished transaction to a MobileKeysCallback and also reads a guarded value through
 * reflection. An instance holds a callback and an optional failure: with no failure the callback
 * hears of completion; otherwise it gets a MobileKeysException built from the failure. The static
 * readSecureBlock resolves classes, methods and fields by name through decryptChars,
 * decodeStringB, decodeStringC and ReflectionCache. It reuses a stored state array, or rebuilds
 * and stores it with a fresh timestamp when the stored one is -1 or out of range, then returns the
 * result of a resolved method with a seed-derived integer. The static initializer must fill the
 * decode tables before any of these run, and the counters decryptCounter, decryptState, stateIndex
 * and stateCounter are shared static state that the helpers read and rewrite.
 */
package com.assaabloy.mobilekeys.api.internal.retry;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.internal.SecureKeyFactory;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.guard.runtime.IndexHolder;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Implements MemberLookup through isSuccessful and onTransactionFinished; the instance members
 * never touch the static decode state below.
 */
public final class TransactionResultHandler implements MemberLookup {
    /**
     * Delta table read by decodeStringB; each entry after the first output byte is subtracted from
     * the running value.
     */
    private static byte[] stringTableB = null;
    private static int stringSeedB = 0;
    /**
     * Delta table read by decodeStringA, which walks it the same way as decodeStringB.
     */
    private static byte[] stringTableA = null;
    /**
     * Delta table read by decodeStringC, which adds each entry minus 3; readSecureBlock also reads
     * its sixth byte as a seed.
     */
    private static byte[] stringTableC = null;
    private static int stringSeedC = 0;
    private static int stringSeedA = 0;
    /**
     * Paired with decryptState: each of these two counters is rewritten from the other inside
     * decryptChars, and their parity picks branches there.
     */
    private static int decryptCounter;
    private static int decryptState;
    /**
     * Paired with stateCounter; readSecureBlock uses their sum's parity to choose between two
     * freshness checks.
     */
    private static int stateIndex;
    private static int stateCounter;
    /**
     * Source characters for decryptChars; each call maps every entry through a resolved method
     * before slicing out the requested range.
     */
    private static char[] charTable;
    /**
     * Receives exactly one notification per onTransactionFinished call: completion or failure,
     * never both.
     */
    private final MobileKeysCallback callback;
    /**
     * Null means success; both isSuccessful and onTransactionFinished decide solely on this field.
     */
    private final ApiException failure;

    static {
        // Tables must be assigned before any decode helper runs, because readSecureBlock and
        // decryptChars read them without further setup.
        initStringTableA();
        decryptCounter = 0;
        decryptState = 1;
        initStringTableC();
        initStringTableB();
        stateIndex = 0;
        stateCounter = 1;
        charTable = new char[]{};
    }

    public TransactionResultHandler(MobileKeysCallback c) {
        // Delegates with a null failure, so a handler built this way always reports completion.
        this(c, null);
    }

    public TransactionResultHandler(MobileKeysCallback c, ApiException f) {
        callback = c;
        failure = f;
    }

    @Override
    public final boolean isSuccessful() {
        return failure == null;
    }

    @Override
    public final void onTransactionFinished() {
        if (failure != null) {
            // The new exception carries the failure's error code, cause and error status, so the
            // callback sees the same details the ApiException held.
            callback.handleMobileKeysTransactionFailed(new MobileKeysException(failure.getErrorCode(), failure.getCause(), failure.getErrorStatus()));
        } else {
            callback.handleMobileKeysTransactionCompleted();
        }
    }

    /**
     * Returns a two-slot array: slot 0 is a long[1] holding the value of the method resolved
     * below, slot 1 an int[1] holding a scrambled hash of seed. Along the way it keeps a static
     * state array and timestamp up to date. Every throwable, checked or not, leaves through
     * rethrow unchanged.
     */
    public static Object[] readSecureBlock(int seed) {
        try {
            // The holders are created up front and filled only at the very end, after the state
            // has been checked or rebuilt.
            Object[] result = {new long[1], new int[1]};
            int[] classKey = {};
            Object[] classOut = new Object[1];
            decryptChars(classKey, false, "", classOut);
            Class<?> sourceClass = Class.forName((String) classOut[0]);
            int[] methodKey = {};
            Object[] methodOut = new Object[1];
            decryptChars(methodKey, false, "", methodOut);
            // Looked up here but invoked only after the state step; it must be a static
            // no-argument method returning a Long.
            Method sourceMethod = sourceClass.getDeclaredMethod((String) methodOut[0], null);
            // A null lookup result is treated as a cache miss, in which case the field is resolved
            // from the computed offset, length, key and decoded name.
            Object timestampField = ReflectionCache.lookup(307430264);
            if (timestampField == null) {
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // Adds the sign of the timeout to 652; a positive timeout gives 653, the offset
                // the later resolutions of this same id use.
                int offset = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 652;
                // For thread ids below 2^22 the shift yields 0, giving length 19.
                int length = 19 - (android.os.Process.myTid() >> 22);
                long actionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                char nameKey = (char) ((actionKeyTimeout2 < 0L ? -1 : actionKeyTimeout2 == 0L ? 0 : 1) + 19212);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeStringB(zero, zeroCopy, (byte) zeroCopy, nameOut);
                timestampField = ReflectionCache.resolve(offset, length, nameKey, 613137060, (String) nameOut[0], null);
            }
            // Read as a static long; -1 is treated as "no timestamp stored" and sends control
            // straight to the rebuild below.
            long lastCheck = ((Field) timestampField).getLong(null);
            Object[] state;
            ready:
            {
                expired:
                {
                    if (lastCheck != -1L) {
                        // Parity of stateIndex + 59 picks the check; for example stateIndex 0
                        // gives 59, which is odd, so the else branch runs and stateCounter becomes
                        // 59.
                        int next = stateIndex + 59;
                        stateCounter = next % 128;
                        if (next % 2 == 0) {
                            int[] checkClassKey = {};
                            Object[] checkClassOut = new Object[1];
                            decryptChars(checkClassKey, false, "", checkClassOut);
                            Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                            int[] checkMethodKey = {};
                            Object[] checkMethodOut = new Object[1];
                            decryptChars(checkMethodKey, true, "", checkMethodOut);
                            // This branch resolves a method with one parameter slot, calls it with
                            // a single null argument, and compares its Long result with lastCheck
                            // XOR 0x7bb.
                            if ((lastCheck ^ 0x7bbL) < ((Long) checkClass.getDeclaredMethod((String) checkMethodOut[0], new Class[1])
                                    .invoke(null, new Object[1])).longValue()) {
                                // Leaving the expired block skips the cache path and falls into
                                // the rebuild section.
                                break expired;
                            }
                        } else {
                            int[] checkClassKey = {};
                            Object[] checkClassOut = new Object[1];
                            decryptChars(checkClassKey, false, "", checkClassOut);
                            Class<?> checkClass = Class.forName((String) checkClassOut[0]);
                            int[] checkMethodKey = {};
                            Object[] checkMethodOut = new Object[1];
                            decryptChars(checkMethodKey, false, "", checkMethodOut);
                            // Stale when lastCheck + 1979 is below the returned value: lastCheck
                            // 1000 against 3000 gives 2979 < 3000 and a rebuild, while against
                            // 2500 the cached state is kept.
                            if (lastCheck + 1979L < ((Long) checkClass.getDeclaredMethod((String) checkMethodOut[0], null).invoke(null, null))
                                    .longValue()) {
                                break expired;
                            }
                        }
                        Object cacheField = ReflectionCache.lookup(304659701);
                        if (cacheField == null) {
                            int offset = 653 - Color.blue(0);
                            int length = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19;
                            char nameKey = (char) (19213 - (KeyEvent.getMaxKeyCode() >> 16));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeStringB(zero, zeroCopy, (byte) (zeroCopy + 1), nameOut);
                            cacheField = ReflectionCache.resolve(offset, length, nameKey, 619709737, (String) nameOut[0], null);
                        }
                        // Reuse the cached state and recompute its mixed value
                        Object[] cached = (Object[]) ((Field) cacheField).get(null);
                        // State layout shared with SecureKeyFactory.createState: [0] int[1] mixed
                        // value, [1] int[1] first, [2] int[1] second, [3] String label. Fresh int
                        // holders are filled from the cached ones, so writing slot 0 below leaves
                        // the stored array's holder untouched.
                        state = new Object[4];
                        int[] mixedSlot = new int[1];
                        state[0] = mixedSlot;
                        int[] firstSlot = new int[1];
                        state[1] = firstSlot;
                        int[] secondSlot = new int[1];
                        state[2] = secondSlot;
                        int cachedSecond = ((int[]) cached[2])[0];
                        int cachedFirst = ((int[]) cached[1])[0];
                        String cachedLabel = (String) cached[3];
                        secondSlot[0] = cachedSecond;
                        firstSlot[0] = cachedFirst;
                        state[3] = cachedLabel;
                        int inverted = ~seed;
                        // The result of b_2.B over seed-dependent bit masks is the input to the
                        // shift scramble that follows.
                        int hash = b_2.B(~(inverted | 0xfbeffffb) | (~(0x59c6404 | seed) | 0x38408b08),
                                164, (0x39ccef08 | seed) * 164 + ((~(0xfa639bfb | inverted) | 0x39ccef08) * -328 - 743850153),
                                1216807375);
                        // xorshift scramble
                        int hashStep1 = hash ^ hash << 13;
                        int hashStep2 = hashStep1 ^ hashStep1 >>> 17;
                        // Only this cache path writes the mixed slot; on the rebuild path the slot
                        // comes from createState.
                        mixedSlot[0] = hashStep2 ^ hashStep2 << 5;
                        // Skips the rebuild section and continues with the comparison of the first
                        // and second slots.
                        break ready;
                    }
                }
                // No valid cached state: build a new one and store it with the current timestamp
                Object instance;
                try {
                    Object[] args = {109898595};
                    Object constructor = ReflectionCache.lookup(1256231937);
                    // The constructor takes one int and is resolved only on a cache miss; the
                    // argument is the boxed constant in args.
                    instance = ((Constructor) (constructor == null
                            ? ReflectionCache.resolve(633 - KeyEvent.normalizeMetaState(0),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20,
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 2084056541, null,
                            new Class[]{int.class}) : constructor)).newInstance(args);
                } catch (Throwable thrown) {
                    // Unwraps the exception raised inside the constructor, typically from an
                    // InvocationTargetException, so callers see that exception instead of the
                    // reflective wrapper.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The new state must have the same four-slot layout the comparison below reads.
                state = SecureKeyFactory.createState(seed, instance);
                Object stateStore = ReflectionCache.lookup(304659701);
                if (stateStore == null) {
                    int offset = 653 - (android.os.Process.myPid() >> 22);
                    int length = 19 - ExpandableListView.getPackedPositionGroup(0L);
                    char nameKey = (char) (View.resolveSize(0, 0) + 19213);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] nameOut = new Object[1];
                    decodeStringB(zero, zeroCopy, (byte) (zeroCopy + 1), nameOut);
                    stateStore = ReflectionCache.resolve(offset, length, nameKey, 619709737, (String) nameOut[0], null);
                }
                ((Field) stateStore).set(null, state);
                long now;
                try {
                    int[] nowClassKey = {};
                    Object[] nowClassOut = new Object[1];
                    decryptChars(nowClassKey, false, "", nowClassOut);
                    Class<?> nowClass = Class.forName((String) nowClassOut[0]);
                    int[] nowMethodKey = {};
                    Object[] nowMethodOut = new Object[1];
                    decryptChars(nowMethodKey, false, "", nowMethodOut);
                    now = ((Long) nowClass.getDeclaredMethod((String) nowMethodOut[0], null).invoke(null, null)).longValue();
                } catch (Exception ex) {
                    // Any failure while reading the value becomes a bare RuntimeException with no
                    // cause. The state has already been stored by then, but the timestamp keeps
                    // its old value.
                    throw new RuntimeException();
                }
                Long nowBoxed = now;
                Object timestampStore = ReflectionCache.lookup(307430264);
                if (timestampStore == null) {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int offset = 653 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                    int length = View.resolveSizeAndState(0, 0, 0) + 19;
                    char nameKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 19213);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] nameOut = new Object[1];
                    decodeStringB(zero, zeroCopy, (byte) zeroCopy, nameOut);
                    timestampStore = ReflectionCache.resolve(offset, length, nameKey, 613137060, (String) nameOut[0], null);
                }
                ((Field) timestampStore).set(null, nowBoxed);
            }
            Object firstRef = state[1];
            int first = ((int[]) firstRef)[0];
            Object secondRef = state[2];
            int second = ((int[]) secondRef)[0];
            // Matching slots only advance stateIndex; a mismatch reports the two values through a
            // reflectively resolved static method.
            if (second == first) {
                stateIndex = (stateCounter + 63) % 128;
                int mixedValue = ((int[]) state[0])[0];
                int secondValue = ((int[]) secondRef)[0];
                int firstValue = ((int[]) firstRef)[0];
                String label = (String) state[3];
            } else {
                new ArrayList<>().add((String) state[3]);
                // The int XOR is sign-extended before mixing with the constant; for example first
                // 5 and second 3 give 6, and the report becomes 0x94ec526000000006.
                long report = first ^ second ^ 0x94ec526000000000L;
                try {
                    Object[] args = new Object[2];
                    args[1] = -1796451742L;
                    args[0] = report;
                    byte[] table = stringTableC;
                    byte tableByte = (byte) table[5];
                    Object[] reportClassOut = new Object[1];
                    // Class and method names come from decodeStringC, seeded by the sixth byte of
                    // stringTableC and that byte minus one.
                    decodeStringC(tableByte, (byte) (tableByte - 1), tableByte, reportClassOut);
                    Class<?> reportClass = Class.forName((String) reportClassOut[0]);
                    byte methodByte = table[5];
                    byte methodByteCopy = (byte) methodByte;
                    Object[] reportMethodOut = new Object[1];
                    decodeStringC((byte) (methodByte - 1), methodByteCopy, (byte) (methodByteCopy - 1), reportMethodOut);
                    String reportMethodName = (String) reportMethodOut[0];
                    Class[] types = new Class[2];
                    types[1] = types[0] = long.class;
                    // Called as a static (long, long) method with the report value first and the
                    // fixed constant second.
                    reportClass.getMethod(reportMethodName, types).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int mixedValue = ((int[]) state[0])[0];
                int secondValue = ((int[]) state[2])[0];
                int firstValue = ((int[]) state[1])[0];
                String label = (String) state[3];
            }
            // The value stored in result[0] is the return of the method resolved at the start,
            // invoked only after the state has been checked or rebuilt.
            long sourceValue = ((Long) sourceMethod.invoke(null, null)).longValue();
            ((long[]) result[0])[0] = sourceValue;
            // Derived from seed alone, then scrambled with the same 13, 17, 5 shift sequence used
            // on the cache path.
            int finalHash = b_2.B(0xebdfbff6 | seed, 465,
                    (0x2b1135c2 | ~(0xcbdebbb4 | seed)) * 930 + ((~(seed | 0x2b1135c2) | 0xcbdebbb4) * -465 + 977281806), seed);
            // xorshift scramble
            int finalStep1 = finalHash ^ finalHash << 13;
            int finalStep2 = finalStep1 ^ finalStep1 >>> 17;
            ((int[]) result[1])[0] = finalStep2 ^ finalStep2 << 5;
            return result;
        } catch (Throwable thrown) {
            // rethrow itself throws, so this throw statement only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string from charTable as directed by key: key[0] is the start, key[1] the length,
     * key[2] a value subtracted from each char, and key[3] a rotation. Steps run in a fixed order:
     * map the table, slice, optionally mask, rotate, optionally reverse, then subtract. The result
     * is written to out[0].
     */
    private static void decryptChars(int[] key, boolean reverse, String mask, Object[] out) {
        try {
            // When a mask is given, a mask byte equal to 1 selects the first of two two-argument
            // mapping methods for that position.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            IndexHolder holder = new IndexHolder();
            int start = key[0];
            int length = key[1];
            int shift = key[2];
            int rotation = key[3];
            char[] table = TransactionResultHandler.charTable;
            Throwable error;
            decode:
            {
                if (table != null) {
                    // Parity here changes only decryptState; both branches allocate a mapped copy
                    // of the same size.
                    int next = decryptCounter + 95;
                    decryptState = next % 128;
                    char[] decoded;
                    int tableLength;
                    if (next % 2 == 0) {
                        tableLength = table.length;
                        decoded = new char[tableLength];
                    } else {
                        tableLength = table.length;
                        decoded = new char[tableLength];
                    }
                    // Each table char is passed through a static one-int method returning
                    // Character; any failure exits to the error handling at the end of the method.
                    for (int pos = 0; pos < tableLength; pos++) {
                        char c = table[pos];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.lookup(-32255198);
                            if (method == null) {
                                int offset = (ViewConfiguration.getTapTimeout() >> 16) + 798;
                                int nameLength = 26 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                char nameKey = (char) (52039 - TextUtils.indexOf("", ""));
                                byte three = (byte) 3;
                                byte zero = (byte) (three - 3);
                                method = ReflectionCache.resolve(offset, nameLength, nameKey, -926192898, decodeStringA(three, zero, (byte) zero),
                                        new Class[]{int.class});
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        decoded[pos] = mapped;
                    }
                    table = decoded;
                }
                char[] chars = new char[length];
                // Copies positions start through start + length - 1 of the mapped table.
                System.arraycopy(table, start, chars, 0, length);
                if (maskBytes != null) {
                    // Each position's output depends on the previous output char, which starts as
                    // '\0', so the masked chars form a chain.
                    decryptState = (decryptCounter + 125) % 128;
                    char[] masked = new char[length];
                    holder.index = 0;
                    char previous = '\0';
                    while (true) {
                        // Progress comes only from the resolved method below that advances
                        // holder.index; the loop itself never increments it.
                        int pos = holder.index;
                        if (pos >= length) {
                            chars = masked;
                            break;
                        }
                        decryptState = (decryptCounter + 41) % 128;
                        if (maskBytes[pos] == 1) {
                            char current = chars[pos];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(1030998105);
                                if (method == null) {
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    int offset = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 595;
                                    int nameLength = 18 - Color.alpha(0);
                                    char nameKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                    byte five = (byte) 5;
                                    byte zero = (byte) (five - 5);
                                    String methodName = decodeStringA(five, zero, (byte) zero);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectionCache.resolve(offset, nameLength, nameKey, 195785093, methodName, types);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            masked[pos] = mapped;
                        } else {
                            char current = chars[pos];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.lookup(-1809886381);
                                if (method == null) {
                                    int offset = 1446 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int nameLength = 33 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1);
                                    char nameKey = (char) (View.MeasureSpec.getMode(0) + 2755);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectionCache.resolve(offset, nameLength, nameKey, -1563956593, "", types);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            masked[pos] = mapped;
                        }
                        // Read before the index moves so that the next position chains on this
                        // position's output.
                        previous = masked[holder.index];
                        // Advances holder.index
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Object method = ReflectionCache.lookup(1057215793);
                            if (method == null) {
                                int offset = 1282 - KeyEvent.getDeadChar(0, 0);
                                int nameLength = ExpandableListView.getPackedPositionGroup(0L) + 20;
                                char nameKey = (char) (TextUtils.indexOf("", "", 0, 0) + 46423);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = ReflectionCache.resolve(offset, nameLength, nameKey, 165375213, decodeStringA(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                    }
                }
                // When decryptCounter + 51 is odd, the slice rotates left by rotation; for example
                // "abcde" with rotation 2 gives split 3 and becomes "cdeab".
                if (rotation > 0) {
                    int next = decryptCounter + 51;
                    decryptState = next % 128;
                    if (next % 2 == 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 1, copy, 0, length);
                        int split = length / rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 1, split);
                    } else {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    // Counter updates happen on both sides of the rotation, so later parity checks
                    // depend on whether the rotation ran.
                    decryptState = (decryptCounter + 71) % 128;
                }
                if (reverse) {
                    // This parity sets decryptCounter and the loop's starting index; from index 0,
                    // "abc" becomes "cba".
                    int next = decryptState + 35;
                    decryptCounter = next % 128;
                    char[] reversed;
                    if (next % 2 != 0) {
                        reversed = new char[length];
                        holder.index = 1;
                    } else {
                        reversed = new char[length];
                        holder.index = 0;
                    }
                    while (true) {
                        int pos = holder.index;
                        if (pos >= length) {
                            break;
                        }
                        reversed[pos] = chars[length - pos - 1];
                        pos++;
                        holder.index = pos;
                    }
                    chars = reversed;
                }
                // Each char is lowered by key[2]; for example shift 3 turns 'd' into 'a'.
                if (shift > 0) {
                    int pos = 0;
                    while (true) {
                        holder.index = pos;
                        pos = holder.index;
                        if (pos >= length) {
                            break;
                        }
                        chars[pos] -= key[2];
                        pos++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Reached only after a mapping step failed; the wrapped cause is thrown when present,
            // as in readSecureBlock.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Produces 1 - 3 * lengthSeed bytes, starting at 104 - valueSeed and then subtracting table
     * deltas from index 4 - 2 * indexSeed onward. The deprecated String(byte[], int) constructor
     * zeroes each char's high byte. With lengthSeed 0 the loop returns after one byte and never
     * reads the table.
     */
    private static String decodeStringA(int valueSeed, short indexSeed, byte lengthSeed) {
        int index = 4 - indexSeed * 2;
        int value = 104 - valueSeed;
        int last = lengthSeed * 3;
        byte[] table = stringTableA;
        byte[] bytes = new byte[1 - last];
        int end = 0 - last;
        int pos;
        // A null table moves the start index forward by one and lowers the first value by the old
        // index.
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            value += -index;
            index = nextIndex;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == end) {
                return new String(bytes, 0);
            }
            pos++;
            byte delta = table[index];
            index++;
            value += -delta;
        }
    }

    /**
     * Same scheme as decodeStringA, but the start value is 101 - 3 * valueSeed and the result goes
     * to out[0]. Callers pass valueSeed 0 or 1, so their single output bytes differ by 3 and name
     * different fields.
     */
    private static void decodeStringB(byte lengthSeed, byte indexSeed, int valueSeed, Object[] out) {
        byte[] table = stringTableB;
        int length = 1 - lengthSeed * 3;
        int value = 101 - valueSeed * 3;
        int index = 4 - indexSeed * 2;
        byte[] bytes = new byte[length];
        int pos;
        if (table == null) {
            int nextIndex = index;
            nextIndex++;
            pos = 0;
            // With no table, the first value is replaced outright by length minus the start index.
            value = -index + length;
            index = nextIndex;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (++pos == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[index];
            index++;
            value = -delta + value;
        }
    }

    /**
     * Length is 44 - 41 * lengthSeed and the start value is 63 * valueSeed + 36. Each later byte
     * adds the table entry minus 3, and the index is incremented before each read. For example,
     * indexSeed 1 starts at index 3, so the first entry read is table[4].
     */
    private static void decodeStringC(byte valueSeed, short lengthSeed, int indexSeed, Object[] out) {
        int value = valueSeed * 63 + 36;
        int index = 46 - indexSeed * 43;
        byte[] table = stringTableC;
        int length = 44 - lengthSeed * 41;
        byte[] bytes = new byte[length];
        int pos;
        if (table == null) {
            value = value + length - 3;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            bytes[pos] = (byte) value;
            if (nextPos == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value = value + table[index] - 3;
            pos = nextPos;
        }
    }

    /**
     * Public and idempotent; calling it again replaces the table and seed with the same values.
     */
    public static void initStringTableB() {
        stringTableB = new byte[]{};
        stringSeedB = 239;
    }

    public static void initStringTableC() {
        stringTableC = new byte[]{};
        stringSeedC = 220;
    }

    public static void initStringTableA() {
        stringTableA = new byte[]{};
        stringSeedA = 185;
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, propagates unchanged.
     * The RuntimeException return type only lets callers write "throw rethrow(x)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
