/*
 * Keeps a guard state in a static field reached through ReflectionCache and uses it to run a
 * reflective status check, logging the result. The state is an Object[] whose slot 0 is a long[1]
 * timestamp and slot 1 an int[1] value. Both the static initializer and checkGuard follow the same
 * steps. They read the field. If the stored time is later than the TimeSource time, they keep it
 * and derive a new int from the clock; otherwise they fetch a fresh state from a reflectively
 * named static method. Either way they advance the timestamp and write the state back. The
 * initializer then builds the logger that getLogger returns, which checkGuard uses for its
 * messages. Every class, method and field name used reflectively comes from the decoder methods,
 * which read byte tables filled when GuardProbe is first touched.
 */
package com.selbevia.origo.api.dynamicGuard;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.guard.runtime.CharCipher;
import com.guard.runtime.CipherState2;
import com.guard.runtime.IndexHolder;
import com.guard.runtime.reflect.ReflectionCache;
import com.guard.runtime.reflect.TimeSource;
import com.selbevia.origo.logger.OrigoLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * Holds only static members and is never instantiated. Its static initializer must finish before
 * getLogger can return anything, because the logger is assigned only at the end of that block.
 */
public abstract class DynamicGuards {
    /**
     * Assigned by initSeed before the decoding loop in the static initializer reads it. That loop
     * mixes it into each decoded character value.
     */
    public static long seed;
    /**
     * Byte table that decodeName reads one step byte at a time. initKeyTable assigns it at the
     * very start of the static initializer.
     */
    public static byte[] keyTable = null;
    /**
     * The four sequence fields are counters that are always reduced modulo 128. The parity of each
     * sum chooses between two branches in the static initializer and in getLogger.
     */
    public static int sequenceA;
    public static int sequenceB;
    public static int sequenceC;
    public static int sequenceD;
    /**
     * Set only once the static initializer's decoding loop has finished. getLogger returns this
     * field and checkGuard logs through it.
     */
    public static Logger logger;

    // Refreshes the guarded state held in a reflectively resolved field, then decodes the logger name.
    static {
        // Every Throwable raised in this block, checked or not, is caught at the end and passed
        // through rethrow, so the block needs no throws handling of its own.
        try {
            // Runs first so that keyTable is assigned before decodeName can read it inside the
            // decoding loop below.
            initKeyTable();
            sequenceA = 0;
            sequenceB = 1;
            sequenceC = 0;
            sequenceD = 1;
            // The seed must be set before the value loop, which multiplies or XORs each decoded
            // value with it.
            initSeed();
            // Id 86474412 is also used for the write-back lookup below and in checkGuard, so all
            // of them name the same cache entry. On a miss, the Field is resolved from an index,
            // length and key computed from platform calls, plus the id and a decoded name.
            Object fieldRef = ReflectionCache.get(86474412);
            // Reading GuardProbe.shiftTable triggers GuardProbe's static initializer first, so its
            // tables, mask and xorKey are set before any decode call here.
            byte[] table = GuardProbe.shiftTable;
            if (fieldRef == null) {
                int fieldIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 961;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int fieldLength = 18 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                char fieldKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte start = (byte) 0;
                byte size = (byte) table.length;
                Object[] fieldName = new Object[1];
                // With start and base both 0, decodeShift allocates a one-byte array and returns
                // at once. The resulting single character has code 101 minus size.
                GuardProbe.decodeShift(start, (byte) start, size, fieldName);
                fieldRef = ReflectionCache.resolve(fieldIndex, fieldLength, fieldKey, 872400752, (String) fieldName[0], null);
            }
            // A null result means no state has been stored yet, and control falls through to the
            // fetch below. Otherwise slot 0 of the array is read as a long[] and slot 1 is an
            // int[].
            Object[] stored = (Object[]) ((Field) fieldRef).get(null);
            long timestamp;
            Object[] state;
            // The refresh block yields both timestamp and state by one of two routes: reusing the
            // stored time (and breaking out early) or fetching a new state.
            refresh: {
                if (stored != null) {
                    long storedTime = ((long[]) stored[0])[0];
                    timestamp = ((Long) ((Method) TimeSource.methods[0]).invoke(null, null)).longValue();
                    // Only a stored time later than the current TimeSource reading is kept. An
                    // equal or earlier time falls through to fetching a new state.
                    if (storedTime > timestamp) {
                        state = new Object[2];
                        // A new array pair is built instead of writing into the stored one. The
                        // stored time is copied into it, so the old array stays untouched until
                        // the field is replaced.
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) stored[0])[0];
                        // Only the low 32 bits of the wall-clock milliseconds are kept. These bits
                        // and their complement feed the masked inputs of the mixing call.
                        int now = (int) System.currentTimeMillis();
                        int notNow = ~now;
                        int mixed = androidx.camera.core.impl.b_2.B(~(0xe7fedf3e | now) | ~(notNow | 0xf8cfaaf7), 210,
                                (~(0xd8cf28d5 | now) | ~(0xc7fe5d1c | notNow)) * 210 - 2009785529, 289177629);
                        // These lines apply the 13, 17, 5 shift triple of a 32-bit xorshift step
                        // to the mixed value. Slot 1 then receives the result.
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        // On this path timestamp still holds the TimeSource reading, not the
                        // stored time. So the later advance counts from now.
                        break refresh;
                    }
                }
                try {
                    // The int argument 289177629 is the same constant passed as the last argument
                    // to the mixing call above.
                    Object[] args = {289177629};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int sign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                    Object[] className = new Object[1];
                    // Decodes the class name that declares the state factory method. The sign of
                    // elapsedRealtimeNanos serves as the cipher key.
                    GuardProbe.decodeCipher("",
                            sign, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    // initOffsetTable sets mask to 229, so 229 & 0x3b gives 33. In decodeOffset a
                    // start of 33 means a one-byte array (34 - 33) and an end position of 0.
                    byte start = (byte) (GuardProbe.mask & 0x3b);
                    byte[] offsetTable = GuardProbe.offsetTable;
                    byte offset = (byte) (offsetTable[5] - 1);
                    byte size = (byte) offsetTable[9];
                    Object[] methodName = new Object[1];
                    GuardProbe.decodeOffset(start, offset, size, methodName);
                    // The method is looked up as public with a single int parameter and invoked
                    // statically (null receiver). The result must be an Object[] laid out like the
                    // stored state.
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    // Reflective calls wrap failures in InvocationTargetException, so the cause is
                    // thrown instead when there is one. Any other failure is rethrown unchanged.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // A freshly fetched state supplies its own timestamp, so the advance below counts
                // from the factory's value.
                timestamp = ((long[]) state[0])[0];
            }
            // Adds 4977 to whichever timestamp the refresh block chose. checkGuard uses 4953 at
            // the same step, so the two callers advance by different amounts.
            long updated = timestamp + 4977L;
            ((long[]) state[0])[0] = updated;
            // Looks up the same cache id again because the first lookup's variable is out of
            // scope. The new or reused state array then replaces whatever the field held.
            Object fieldRef2 = ReflectionCache.get(86474412);
            if (fieldRef2 == null) {
                int fieldIndex = 961 - (ViewConfiguration.getTouchSlop() >> 8);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int fieldLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18;
                char fieldKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                byte start = (byte) 0;
                byte size = (byte) table.length;
                Object[] fieldName = new Object[1];
                GuardProbe.decodeShift(start, (byte) start, size, fieldName);
                fieldRef2 = ReflectionCache.resolve(fieldIndex, fieldLength, fieldKey, 872400752, (String) fieldName[0], null);
            }
            ((Field) fieldRef2).set(null, state);
            // The factory is passed along with the decoded name and builder to
            // ReflectionHelper.createLogger once decoding finishes.
            ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
            // The capacity of 27 only presizes the buffer handed to createLogger; the builder
            // starts empty.
            StringBuilder builder = new StringBuilder(27);
            // The key is derived from the scroll bar size shifted right by 8 and is stored in the
            // cipher state before the first reflective call reads it.
            int cipherKey = 19949 - (ViewConfiguration.getScrollBarSize() >> 8);
            sequenceA = (sequenceB + 87) % 128;
            char[] encoded = "".toCharArray();
            // The cipher state carries both the key and the loop index. It is passed as both
            // arguments of every reflective call here, and those calls are what advance index; the
            // loops themselves never change it.
            CipherState2 cipherState = new CipherState2();
            cipherState.key = cipherKey;
            int length = encoded.length;
            // Values holds one long per encoded char. It is filled in the first pass and narrowed
            // to chars in the second.
            long[] values = new long[length];
            cipherState.index = 0;
            // Two passes are labelled here. The outer branch runs pass one while index is below
            // the length. Once index reaches the length, index is reset and pass two copies values
            // into chars, then builds the logger.
            decodeLoop:
            while (true) {
                int position = cipherState.index;
                Throwable failure;
                failed: {
                    // Reaching the end of pass one resets index to 0 so that pass two starts from
                    // the first element.
                    if (position >= encoded.length) {
                        char[] decoded = new char[length];
                        cipherState.index = 0;
                        while (true) {
                            int current = cipherState.index;
                            if (current >= encoded.length) {
                                // Pass two has finished: the decoded chars become the logger name.
                                // The builder, an empty string and the factory are passed along to
                                // createLogger.
                                logger = ReflectionHelper.createLogger((String) (new Object[]{new String(decoded)})[0],
                                        builder, "", loggerFactory);
                                int next = sequenceC + 107;
                                sequenceD = next % 128;
                                if (next % 2 == 0) {
                                    int unused = 59 / 0;
                                }
                                break decodeLoop;
                            }
                            // Parity of sequenceA + 55 chooses which of the two copy paths handles
                            // this element. Both paths narrow the value the same way.
                            int next = sequenceA + 55;
                            sequenceB = next % 128;
                            if (next % 2 == 0) {
                                decoded[current] = (char) (int) values[current];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cipherState;
                                    args[0] = cipherState;
                                    Object methodRef = ReflectionCache.get(-890715054);
                                    if (methodRef == null) {
                                        int methodIndex = KeyEvent.normalizeMetaState(0) + 1242;
                                        int methodLength = 20 - KeyEvent.keyCodeFromString("");
                                        char methodKey = (char) Drawable.resolveOpacity(0, 0);
                                        byte start = (byte) -1;
                                        byte base = (byte) (start + 1);
                                        methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, -63930994,
                                                decodeName(start, base, (byte) base),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) methodRef).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break;
                                }
                                int unused = 53 / 0;
                                continue;
                            }
                            // Casting long to int to char keeps only the low 16 bits of each
                            // computed value.
                            decoded[current] = (char) (int) values[current];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipherState;
                                args[0] = cipherState;
                                // Id -890715054 is the advance method used after every element in
                                // both passes. The branches resolve it from different
                                // platform-derived expressions.
                                Object methodRef = ReflectionCache.get(-890715054);
                                if (methodRef == null) {
                                    int methodIndex = 1290 - AndroidCharacter.getMirror('0');
                                    int methodLength = 20 - KeyEvent.keyCodeFromString("");
                                    char methodKey = (char) Drawable.resolveOpacity(0, 0);
                                    byte start = (byte) -1;
                                    byte base = (byte) (start + 1);
                                    methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, -63930994,
                                            decodeName(start, base, (byte) base),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) methodRef).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                        }
                    } else {
                        // Parity of sequenceB + 67 chooses how the reflective per-char result is
                        // combined with the seed: an odd sum multiplies, an even sum XORs.
                        int next = sequenceB + 67;
                        sequenceA = next % 128;
                        if (next % 2 != 0) {
                            char source = encoded[position];
                            long value;
                            try {
                                Object[] args = new Object[3];
                                args[2] = cipherState;
                                args[1] = cipherState;
                                args[0] = (int) source;
                                // Id 1170797338 resolves a static method taking (int, Object,
                                // Object). It receives the encoded char and the cipher state
                                // twice, and its Long result is the raw value for this position.
                                Object methodRef = ReflectionCache.get(1170797338);
                                if (methodRef == null) {
                                    int methodIndex = 300 - MotionEvent.axisFromString("");
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int methodLength = (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) + 18;
                                    char methodKey = (char) (TextUtils.indexOf("", '0') + 1);
                                    byte start = (byte) -1;
                                    byte base = (byte) -start;
                                    methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, 1930447558,
                                            decodeName(start, base, (byte) (base - 1)),
                                            new Class[]{int.class, Object.class, Object.class});
                                }
                                value = (Long) ((Method) methodRef).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // The seed, 2388532953531541091, is smaller than the modulus, so seed
                            // % 8570126956632699157 equals the seed. The stored value is seed *
                            // value, wrapping on overflow.
                            values[position] = seed % 8570126956632699157L * value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipherState;
                                args[0] = cipherState;
                                Object methodRef = ReflectionCache.get(-890715054);
                                if (methodRef == null) {
                                    int methodIndex = 1242 - Color.green(0);
                                    int methodLength = View.combineMeasuredStates(0, 0) + 20;
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    char methodKey = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                    byte start = (byte) -1;
                                    byte base = (byte) (start + 1);
                                    methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, -63930994,
                                            decodeName(start, base, (byte) base),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) methodRef).invoke(null, args);
                                // Continuing skips the shared failure handling below. That
                                // handling is reached only when a reflective call throws.
                                continue;
                            } catch (Throwable thrown) {
                                failure = thrown;
                            }
                        } else {
                            char source = encoded[position];
                            long value;
                            try {
                                Object[] args = new Object[3];
                                args[2] = cipherState;
                                args[1] = cipherState;
                                args[0] = (int) source;
                                Object methodRef = ReflectionCache.get(1170797338);
                                if (methodRef == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int methodIndex = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 300;
                                    int methodLength = Drawable.resolveOpacity(0, 0) + 19;
                                    char methodKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                    byte start = (byte) -1;
                                    byte base = (byte) -start;
                                    methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, 1930447558,
                                            decodeName(start, base, (byte) (base - 1)),
                                            new Class[]{int.class, Object.class, Object.class});
                                }
                                value = (Long) ((Method) methodRef).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            // The even-parity path XORs the value with the seed after the seed has
                            // been XORed with a fixed 64-bit constant.
                            values[position] = value ^ (seed ^ 0x76ef350f82177115L);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipherState;
                                args[0] = cipherState;
                                Object methodRef = ReflectionCache.get(-890715054);
                                if (methodRef == null) {
                                    int methodIndex = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1242;
                                    int methodLength = Color.argb(0, 0, 0, 0) + 20;
                                    char methodKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    byte start = (byte) -1;
                                    byte base = (byte) (start + 1);
                                    methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, -63930994,
                                            decodeName(start, base, (byte) base),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) methodRef).invoke(null, args);
                                continue;
                            } catch (Throwable thrown) {
                                failure = thrown;
                            }
                        }
                    }
                }
                // Every failure inside the decoding loop ends here. The cause is unwrapped if
                // there is one, and the result reaches the outer catch.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable undeclared) {
            // An Error propagates as is. Any other Throwable leaving a static initializer is
            // wrapped by the JVM in ExceptionInInitializerError for the code that triggered class
            // loading.
            throw rethrow(undeclared);
        }
    }

    // Builds a string by stepping through the key table.
    public static String decodeName(byte start, int base, int size) {
        // Size must be 0 or negative. A positive size makes the length 1 - 3 * size negative, and
        // the allocation throws NegativeArraySizeException. With size -1 the array has 4 bytes and
        // end is 3.
        int last = size * 3;
        int current = base * 51 + 66;
        int index = start + 4;
        byte[] bytes = new byte[1 - last];
        int end = 0 - last;
        byte[] table = DynamicGuards.keyTable;
        int position;
        // With no table, the first byte becomes index + end instead of the base-derived value. No
        // step can then be read, so only size 0 avoids indexing a null array.
        if (table == null) {
            position = 0;
            current = index + end;
        } else {
            position = 0;
        }
        while (true) {
            // The index is incremented before the byte is written. The first step read is
            // therefore at start + 5, not start + 4.
            index++;
            bytes[position] = (byte) current;
            int next = position + 1;
            if (position == end) {
                // This String constructor puts 0 in each char's high byte, so each char equals the
                // unsigned value of its byte.
                return new String(bytes, 0);
            }
            byte step = table[index];
            position = next;
            current += step;
        }
    }

    /**
     * A fixed value, so every run mixes the same seed into the decoded values.
     */
    public static void initSeed() {
        seed = 2388532953531541091L;
    }

    /**
     * Both sums add an odd constant to sequenceD, so they share parity, and the return is reached
     * only when sequenceD is odd. The static initializer leaves it at 107 (0 + 107), and this
     * method changes only sequenceC.
     */
    public static final Logger getLogger() {
        int counter = DynamicGuards.sequenceD;
        int next = counter + 25;
        sequenceC = next % 128;
        if (next % 2 != 0) {
            int unused = 0 / 0;
        }
        counter += 109;
        sequenceC = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return logger;
    }

    /**
     * Called at the start of the static initializer so that decodeName finds an assigned table,
     * not null.
     */
    public static void initKeyTable() {
        keyTable = new byte[]{};
    }

    /**
     * Throws any Throwable unchecked. Because T is inferred at the call site, checked exceptions
     * pass without a declaration. The return type lets callers write throw rethrow(x), which keeps
     * the compiler's flow analysis satisfied.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the byte tables, mask, alphabet and xorKey that the decoders read, and the checksum
     * counters whose parity selects their branches. Its static block runs on the first access from
     * DynamicGuards.
     */
    public static final class GuardProbe {
        public static byte[] shiftTable = null;
        public static byte[] offsetTable = null;
        public static int mask;
        public static byte[] stepTable;
        public static int hChecksum;
        public static int iChecksum;
        public static int cChecksum;
        public static int dChecksum;
        public static final char[] alphabet;
        /**
         * Used two ways in decodeCipher: once XORed with another constant to form the transform
         * key, and once passed unchanged to each per-char reflective call.
         */
        public static final long xorKey;

        static {
            // Mask is reset to 0 here and then overwritten with 229 by initOffsetTable. The tables
            // are filled in the order step, offset, shift.
            mask = 0;
            stepTable = null;
            initStepTable();
            hChecksum = 0;
            iChecksum = 1;
            initOffsetTable();
            initShiftTable();
            cChecksum = 0;
            dChecksum = 1;
            alphabet = new char[]{};
            xorKey = 7481826872547915396L;
        }

        // Builds a string by stepping through the step table.
        public static String decode(byte start, byte base, int size) {
            // The result has size * 2 + 1 bytes, so size must be at least 0. Size 1 would give
            // three bytes built from two table steps.
            int last = size * 2;
            int index = start * 4 + 4;
            int current = base + 99;
            byte[] bytes = new byte[last + 1];
            byte[] table = GuardProbe.stepTable;
            int position;
            // With no table, the first byte is shifted by last, and only size 0 avoids reading
            // from the null table.
            if (table == null) {
                position = 0;
                index++;
                current = last + current;
            } else {
                position = 0;
            }
            while (true) {
                bytes[position] = (byte) current;
                // The array holds last + 1 bytes, so the check after each write stops exactly when
                // the final slot is filled.
                if (position == last) {
                    return new String(bytes, 0);
                }
                position++;
                byte step = table[index];
                index++;
                current += step;
            }
        }

        /**
         * Refreshes and stores the guard state exactly like the static initializer, but with its
         * own constants. It then logs a message cut from the state and fetches a status from a
         * reflective int method called with 1. UnsatisfiedLinkError, NoClassDefFoundError and
         * ExceptionInInitializerError from that call or its logging are logged, not thrown. The
         * method returns true when the status is anything but 1, including the initial -1 left
         * after a caught error.
         */
        public static Boolean checkGuard() {
            try {
                // Uses the same cache id and field as the static initializer, so both read and
                // replace one shared state.
                Object fieldRef = ReflectionCache.get(86474412);
                byte[] table = GuardProbe.shiftTable;
                if (fieldRef == null) {
                    int fieldIndex = 961 - TextUtils.getCapsMode("", 0, 0);
                    int fieldLength = TextUtils.indexOf("", "", 0) + 19;
                    char fieldKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                    byte start = (byte) 0;
                    byte size = (byte) table.length;
                    Object[] fieldName = new Object[1];
                    decodeShift(start, (byte) start, size, fieldName);
                    fieldRef = ReflectionCache.resolve(fieldIndex, fieldLength, fieldKey, 872400752, (String) fieldName[0], null);
                }
                Object[] stored = (Object[]) ((Field) fieldRef).get(null);
                long timestamp;
                Object[] state;
                refresh: {
                    if (stored != null) {
                        long storedTime = ((long[]) stored[0])[0];
                        timestamp = ((Long) ((Method) TimeSource.methods[0]).invoke(null, null)).longValue();
                        // A stored time later than the TimeSource reading is reused; otherwise a
                        // new state is fetched. The reused path has timestamp set to now.
                        if (storedTime > timestamp) {
                            state = new Object[2];
                            long[] times = new long[1];
                            state[0] = times;
                            state[1] = new int[1];
                            times[0] = ((long[]) stored[0])[0];
                            int now = (int) System.currentTimeMillis();
                            int notNow = ~now;
                            // Differs from the static initializer only in its masks, multiplier
                            // 676 and last argument -1612371620. That last argument matches the
                            // int passed to the factory below.
                            int mixed = androidx.camera.core.impl.b_2.B(~(now | 0x5efe79ed) | (~(0xadc1e6d3 | notNow) | 0x340020),
                                    676,
                                    (0x520a190c | ~(0xcf460e1 | notNow)) * 676 + ((0xadf5e6f3 | now) * -676 + 1753732097),
                                    -1612371620);
                            int shifted = mixed ^ mixed << 13;
                            int shiftedAgain = shifted ^ shifted >>> 17;
                            ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                            break refresh;
                        }
                    }
                    // The checksum is updated only on the fetch path, so the two refresh routes
                    // leave cChecksum in different states.
                    GuardProbe.cChecksum = (dChecksum + 105) % 128;
                    try {
                        // Unlike the static initializer, both the class name and the method name
                        // here come from decodeOffset. Both read offsetTable entries 5, 9 and 21.
                        Object[] args = {-1612371620};
                        byte[] offsets = GuardProbe.offsetTable;
                        byte start = (byte) (offsets[5] - 1);
                        byte size = (byte) offsets[21];
                        Object[] className = new Object[1];
                        decodeOffset(start, (byte) start, size, className);
                        Class<?> type = Class.forName((String) className[0]);
                        // 229 & 0x3b = 33 is the same start as in the static initializer, giving a
                        // one-byte method name from decodeOffset.
                        byte methodStart = (byte) (mask & 0x3b);
                        byte methodOffset = (byte) (offsets[5] - 1);
                        byte methodSize = (byte) offsets[9];
                        Object[] methodName = new Object[1];
                        decodeOffset(methodStart, methodOffset, methodSize, methodName);
                        state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The fetched state's own timestamp is the base that the 4953 advance is added
                    // to.
                    timestamp = ((long[]) state[0])[0];
                }
                // 24 less than the static initializer's 4977 advance.
                long updated = timestamp + 4953L;
                ((long[]) state[0])[0] = updated;
                Object fieldRef2 = ReflectionCache.get(86474412);
                if (fieldRef2 == null) {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int fieldIndex = 961 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                    int fieldLength = View.MeasureSpec.getMode(0) + 19;
                    char fieldKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    byte start = (byte) 0;
                    byte size = (byte) table.length;
                    Object[] fieldName = new Object[1];
                    decodeShift(start, (byte) start, size, fieldName);
                    fieldRef2 = ReflectionCache.resolve(fieldIndex, fieldLength, fieldKey, 872400752, (String) fieldName[0], null);
                }
                ((Field) fieldRef2).set(null, state);
                // getLogger is used rather than the field directly, so the sequence counters
                // update on each log call.
                Logger logger = DynamicGuards.getLogger();
                int cipherKey = 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                Object[] prefix = new Object[1];
                // The message is the concatenation of two decoded parts, one from decodeCipher and
                // one from decodeChars.
                decodeCipher("", cipherKey, prefix);
                String first = ((String) prefix[0]).intern();
                int[] layout = {};
                Object[] suffix = new Object[1];
                // Passing true makes decodeChars reverse the selected characters. The empty layout
                // array is read at indexes 0 to 3.
                decodeChars(true, "",
                        layout, suffix);
                String message = first.concat(((String) suffix[0]).intern());
                // Let s be this value. Each (x|y)*2 - (x^y) form equals x + y, and -~w - 1 equals
                // w. So sum works out to s*s + 933971800*s with 32-bit wraparound.
                int stateValue = ((int[]) state[1])[0];
                int square = stateValue * stateValue;
                int scaled = -(924719102 * stateValue);
                int sum = ((square | scaled) << 1) - (square ^ scaled) - ~-(stateValue * -1858690902) - 1;
                // (a ^ c) + ((a & c) << 1) is the sum a + c, so blended is sum + 0xcdc7b90.
                int blended = (sum ^ 0xcdc7b90) + ((0xcdc7b90 & sum) << 1);
                int upper = blended >> 15;
                int status = -1;
                int upperSign = androidx.camera.core.impl.b_2.C(upper & ~0x3fffe, upper | 0xfffc0001, 131072, -1);
                int quotient = ((blended >> 18) - 32767) / 16384;
                // By the same identities, (b & u) + (b | u) is b + u and ((q | 1) << 1) - (q ^ 1)
                // is q + 1. So adjusted is -((blended + upperSign) ^ (quotient + 1)).
                int adjusted = -((blended & upperSign) + (upperSign | blended) ^ ((quotient | 1) << 1) - (quotient ^ 1));
                // This is adjusted + 5 written through the (a | b) * 2 - (a ^ b) identity.
                int combined = ((adjusted | 5) << 1) - (adjusted ^ 5);
                int top = combined >> 16;
                int topSign = androidx.camera.core.impl.b_2.C(top & ~0x1fffe, top | 0xfffe0001, 65536, -1);
                // The substring start is 5275 divided by 211 times -(topSign + 1) & combined.
                // Since 5275 is 25 * 211, a factor of 1 starts the message at index 25 and a
                // factor of 5 at index 5.
                logger.debug(message.substring(5275 / ((-((topSign ^ 1) + ((topSign & 1) << 1)) & combined) * 211)));
                // Nested labels send each of the three caught Error types to its own debug line.
                // Status then keeps -1 and control continues to the result check.
                logged: {
                    UnsatisfiedLinkError linkError;
                    linkFailed: {
                        NoClassDefFoundError classError;
                        classFailed: {
                            ExceptionInInitializerError initError;
                            initFailed: {
                                try {
                                    Object[] args = {1};
                                    // Id 1812015370 resolves a static method taking one int. Its
                                    // name comes from decodeShift with start, base and size 0, a
                                    // single character with code 101.
                                    Object methodRef = ReflectionCache.get(1812015370);
                                    if (methodRef == null) {
                                        int methodIndex = (ViewConfiguration.getLongPressTimeout() >> 16) + 245;
                                        int methodLength = 19 - TextUtils.getTrimmedLength("");
                                        char methodKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        byte start = (byte) 0;
                                        byte base = (byte) start;
                                        Object[] methodName = new Object[1];
                                        decodeShift(start, base, (byte) base, methodName);
                                        methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, 1524207830,
                                                (String) methodName[0], new Class[]{int.class});
                                    }
                                    // Status becomes the Integer result only when the call
                                    // returns. The caught errors leave it at -1.
                                    status = (Integer) ((Method) methodRef).invoke(null, args);
                                } catch (Throwable thrown) {
                                    // The cause is unwrapped first, so an error thrown inside the
                                    // invoked method is matched by type below. Any other Throwable
                                    // leaves through the outer catch.
                                    try {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    } catch (UnsatisfiedLinkError error) {
                                        linkError = error;
                                        break linkFailed;
                                    } catch (NoClassDefFoundError error) {
                                        classError = error;
                                        break classFailed;
                                    } catch (ExceptionInInitializerError error) {
                                        initError = error;
                                        break initFailed;
                                    }
                                }
                                // Logging the status is guarded too, so one of these errors here
                                // is logged through the matching branch even though status was
                                // already set.
                                try {
                                    Logger statusLogger = DynamicGuards.getLogger();
                                    StringBuilder builder = new StringBuilder(61);
                                    int[] statusLayout = {};
                                    Object[] statusText = new Object[1];
                                    decodeChars(false, "",
                                            statusLayout, statusText);
                                    // The decoded label is appended before the numeric status in
                                    // the 61-char presized builder.
                                    statusLogger.debug(builder.append(((String) statusText[0]).intern()).append(status).toString());
                                    break logged;
                                } catch (UnsatisfiedLinkError error) {
                                    linkError = error;
                                    break linkFailed;
                                } catch (NoClassDefFoundError error) {
                                    classError = error;
                                    break classFailed;
                                } catch (ExceptionInInitializerError error) {
                                    initError = error;
                                }
                            }
                            // Each error branch logs only the error's toString and then skips to
                            // the result check.
                            DynamicGuards.getLogger().debug(initError.toString());
                            break logged;
                        }
                        DynamicGuards.getLogger().debug(classError.toString());
                        break logged;
                    }
                    DynamicGuards.getLogger().debug(linkError.toString());
                }
                boolean passed;
                // When status is 1 the inner expression is 0 and 0 != 1 holds, so passed is false.
                // Any other status, such as -1, gives true.
                if ((status != 1 ? 1 : 0) != 1) {
                    passed = false;
                } else {
                    // dChecksum is advanced only on the passing path.
                    dChecksum = (GuardProbe.cChecksum + 31) % 128;
                    passed = true;
                }
                Logger resultLogger = DynamicGuards.getLogger();
                StringBuilder builder = new StringBuilder(37);
                int[] resultLayout = {};
                Object[] resultText = new Object[1];
                decodeChars(false, "",
                        resultLayout, resultText);
                // Logs a decoded label followed by the boolean just computed, then returns it
                // boxed.
                resultLogger.debug(builder.append(((String) resultText[0]).intern()).append(passed).toString());
                return passed;
            } catch (Throwable undeclared) {
                // Like the static initializer, lets checked Throwables escape a method with no
                // throws clause.
                throw rethrow(undeclared);
            }
        }

        // Builds a string by subtracting steps from the shift table.
        public static void decodeShift(short start, short base, int size, Object[] out) {
            int current = 101 - size;
            int index = 4 - base * 2;
            int last = start * 2;
            // Start must be 0 or negative. The length is 1 - 2 * start, so start -1 gives 3 bytes
            // and an end position of 2.
            byte[] bytes = new byte[1 - last];
            int end = 0 - last;
            byte[] table = GuardProbe.shiftTable;
            int position;
            // With no table, the first byte is also reduced by the starting index and the index
            // moves up by one. Only start 0 then avoids reading from the null table.
            if (table == null) {
                int nextIndex = index;
                nextIndex++;
                position = 0;
                current = -index + current;
                index = nextIndex;
            } else {
                position = 0;
            }
            while (true) {
                bytes[position] = (byte) current;
                if (position == end) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                // Steps are read from the current index before it increments, so the first step
                // used is at 4 - base * 2.
                byte step = table[index];
                position++;
                index++;
                current = -step + current;
            }
        }

        // Decodes a slice of the alphabet, optionally rotated, reversed and shifted as given by the layout.
        public static void decodeChars(boolean reverse, String input, int[] layout, Object[] out) {
            try {
                // Parity of iChecksum + 93 is checked before any decoding, and hChecksum takes the
                // reduced sum.
                int counter = GuardProbe.iChecksum + 93;
                GuardProbe.hChecksum = counter % 128;
                if (counter % 2 != 0) {
                    int unused = 6 / 0;
                }
                // The input's bytes act as per-position flags: a byte of 1 selects one transform,
                // anything else the other. There must be at least count bytes.
                byte[] bytes = input.getBytes("");
                int checksum = GuardProbe.hChecksum;
                GuardProbe.iChecksum = (checksum + 107) % 128;
                byte[] flags = (byte[]) bytes;
                IndexHolder holder = new IndexHolder();
                int offset = layout[0];
                int count = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] chars = GuardProbe.alphabet;
                Throwable failure;
                failed: {
                    // A non-null alphabet is first mapped char by char through the single-int
                    // method with id -32255198. The mapped copy then replaces it, so the alphabet
                    // field itself is not changed.
                    if (chars != null) {
                        checksum += 35;
                        GuardProbe.iChecksum = checksum % 128;
                        int length = chars.length;
                        char[] mapped = new char[length];
                        for (int index = 0; index < length; index++) {
                            char source = chars[index];
                            char charValue;
                            try {
                                Object[] args = {(int) source};
                                Object methodRef = ReflectionCache.get(-32255198);
                                if (methodRef == null) {
                                    int methodIndex = 798 - TextUtils.indexOf("", "");
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int methodLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 26;
                                    char methodKey = (char) (52039 - Color.argb(0, 0, 0, 0));
                                    byte start = (byte) 0;
                                    byte base = (byte) (start + 2);
                                    methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, -926192898,
                                            decode(start, base, (byte) (base - 2)),
                                            new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) methodRef).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            mapped[index] = charValue;
                        }
                        chars = mapped;
                    }
                    // The copy needs offset + count to be no larger than the alphabet length, or
                    // System.arraycopy throws.
                    char[] selected = new char[count];
                    System.arraycopy(chars, offset, selected, 0, count);
                    // Each output char depends on the previous output char, starting from '\0'. So
                    // the chars must be produced in order and an early failure stops the rest.
                    if (flags != null) {
                        char[] result = new char[count];
                        holder.index = 0;
                        char previous = '\0';
                        while (true) {
                            int index = holder.index;
                            if (index >= count) {
                                selected = result;
                                break;
                            }
                            // A flag of 1 uses the method with id 1030998105. Any other flag uses
                            // id -1809886381. Both take (char, previous) as ints and return a
                            // Character.
                            if (flags[index] == 1) {
                                char source = selected[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) source;
                                    Object methodRef = ReflectionCache.get(1030998105);
                                    if (methodRef == null) {
                                        int methodIndex = MotionEvent.axisFromString("") + 597;
                                        int methodLength = 18 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        char methodKey = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                                : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                        byte start = (byte) 0;
                                        byte base = (byte) start;
                                        String name = decode(start, base, (byte) base);
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, 195785093, name,
                                                parameterTypes);
                                    }
                                    charValue = (Character) ((Method) methodRef).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                result[index] = charValue;
                            } else {
                                char source = selected[index];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) source;
                                    Object methodRef = ReflectionCache.get(-1809886381);
                                    if (methodRef == null) {
                                        int methodIndex = TextUtils.indexOf("", '0') + 1447;
                                        float pointLength = PointF.length(0.0F, 0.0F);
                                        int methodLength = 33 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                        char methodKey = (char) (Color.alpha(0) + 2755);
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, -1563956593, "",
                                                parameterTypes);
                                    }
                                    charValue = (Character) ((Method) methodRef).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                result[index] = charValue;
                            }
                            // Previous is taken from the result just written, not from the source,
                            // which chains each transform to the prior output.
                            previous = result[holder.index];
                            // The loop never increments holder.index itself; the reflective call
                            // with id 1057215793, given the holder twice, is what moves it
                            // forward.
                            try {
                                Object[] args = new Object[2];
                                args[1] = holder;
                                args[0] = holder;
                                Object methodRef = ReflectionCache.get(1057215793);
                                if (methodRef == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    int methodIndex = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1282;
                                    int methodLength = 20 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                    char methodKey = (char) (View.resolveSize(0, 0) + 46423);
                                    byte start = (byte) 0;
                                    byte base = (byte) (start + 5);
                                    methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, 165375213,
                                            decode(start, base, (byte) (base - 5)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) methodRef).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                        }
                    }
                    int position;
                    // Rotates left by rotation, which must be between 1 and count. For count 5 and
                    // rotation 2, the order becomes copy[2], copy[3], copy[4], copy[0], copy[1].
                    if (rotation > 0) {
                        char[] copy = new char[count];
                        position = 0;
                        System.arraycopy(selected, 0, copy, 0, count);
                        // Split is the length of the tail that moves to the front, so the two
                        // copies together cover all count positions.
                        int split = count - rotation;
                        System.arraycopy(copy, 0, selected, split, rotation);
                        System.arraycopy(copy, rotation, selected, 0, split);
                    } else {
                        position = 0;
                    }
                    // Reversal runs after rotation, so rotating and then reversing differs from
                    // the reverse order of those steps.
                    if (reverse) {
                        char[] reversed = new char[count];
                        while (true) {
                            holder.index = position;
                            position = holder.index;
                            if (position >= count) {
                                break;
                            }
                            int next = GuardProbe.iChecksum + 89;
                            GuardProbe.hChecksum = next % 128;
                            if (next % 2 != 0) {
                                reversed[position] = selected[count % position];
                                position %= 1;
                                continue;
                            }
                            // Writes the mirror element, so for count 5 position 0 takes
                            // selected[4] and position 4 takes selected[0].
                            reversed[position] = selected[count - position - 1];
                            position++;
                        }
                        selected = reversed;
                    }
                    // The check uses shift, and the loop subtracts layout[2], which is the same
                    // value. Char arithmetic wraps within 16 bits.
                    if (shift > 0) {
                        holder.index = 0;
                        GuardProbe.iChecksum = (GuardProbe.hChecksum + 13) % 128;
                        while (true) {
                            int index = holder.index;
                            if (index >= count) {
                                break;
                            }
                            GuardProbe.iChecksum = (GuardProbe.hChecksum + 125) % 128;
                            selected[index] -= layout[2];
                            index++;
                            holder.index = index;
                        }
                    }
                    // Results go through out[0] because the method returns nothing. Callers read
                    // and cast that slot.
                    out[0] = new String(selected);
                    return;
                }
                // Any failed reflective step jumps here. The cause is unwrapped before the outer
                // catch rethrows it.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Builds a string by stepping through the offset table.
        public static void decodeOffset(short start, byte offset, int size, Object[] out) {
            int current = 101 - size;
            int index = 59 - offset * 2;
            byte[] bytes = new byte[34 - start];
            int end = 33 - start;
            byte[] table = GuardProbe.offsetTable;
            int position;
            if (table == null) {
                // With no table, the first byte becomes end - current - 1 instead. Only start 33
                // then returns before the null table is read.
                current = end + -current - 1;
                position = -1;
            } else {
                position = -1;
            }
            while (true) {
                // Index and position both increment before the write. Position therefore begins at
                // 0, and the first step is read from 60 - offset * 2.
                index++;
                position++;
                bytes[position] = (byte) current;
                if (position == end) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                // Subtracting the table value plus one means a zero entry still lowers the next
                // byte by 1.
                current = current + -table[index] - 1;
            }
        }

        // Decodes the input with the char cipher; the first four chars serve as key and are dropped.
        public static void decodeCipher(String input, int key, Object[] out) {
            try {
                GuardProbe.iChecksum = (hChecksum + 47) % 128;
                char[] chars = (char[]) input.toCharArray();
                CharCipher cipher = new CharCipher();
                long secret = GuardProbe.xorKey;
                // The transform key is xorKey XORed with a second constant. The per-char calls
                // below receive xorKey unchanged.
                char[] decoded = CharCipher.transform(0x31bb2edd57b8d1e1L ^ secret, chars, key);
                // Decoding starts at position 4 because positions 0 to 3 hold the key chars.
                cipher.position = 4;
                hChecksum = (GuardProbe.iChecksum + 97) % 128;
                while (true) {
                    int position = cipher.position;
                    if (position >= decoded.length) {
                        break;
                    }
                    // Offset counts from 0 at the first payload char, so position 4 maps to offset
                    // 0.
                    int offset = cipher.offset = position - 4;
                    char current = decoded[position];
                    // Key chars cycle through positions 0 to 3. These slots are never overwritten,
                    // so each payload char sees the transform's key chars.
                    char keyChar = decoded[position % 4];
                    Throwable failure;
                    failed: {
                        char charValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = secret;
                            args[1] = (long) offset;
                            // Arguments are (payload char XOR key char, offset, xorKey), all as
                            // longs. The Character result replaces that position.
                            args[0] = (long) (current ^ keyChar);
                            Object methodRef = ReflectionCache.get(77458398);
                            if (methodRef == null) {
                                int methodIndex = 84 - Gravity.getAbsoluteGravity(0, 0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int methodLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 16;
                                char methodKey = (char) TextUtils.indexOf("", "", 0, 0);
                                Class[] parameterTypes = new Class[3];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, 843403778, "",
                                        parameterTypes);
                            }
                            charValue = (Character) ((Method) methodRef).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decoded[position] = charValue;
                        // As in the other loops, cipher.position is moved only by this reflective
                        // call with id 2090716693, given the cipher twice.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Object methodRef = ReflectionCache.get(2090716693);
                            if (methodRef == null) {
                                int methodIndex = (android.os.Process.myTid() >> 22) + 152;
                                int methodLength = TextUtils.indexOf("", '0') + 20;
                                char methodKey = (char) (Drawable.resolveOpacity(0, 0) + 47166);
                                byte start = (byte) 0;
                                methodRef = ReflectionCache.resolve(methodIndex, methodLength, methodKey, 1246066633,
                                        decode(start, (byte) (start | 0x13), start),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) methodRef).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                        }
                    }
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Drops the four key chars. With exactly four chars, the result is an empty
                // string.
                out[0] = new String(decoded, 4, decoded.length - 4);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        public static void initShiftTable() {
            shiftTable = new byte[]{};
        }

        /**
         * Besides the table, sets mask to 229, which the callers reduce with & 0x3b to the
         * decodeOffset start of 33.
         */
        public static void initOffsetTable() {
            offsetTable = new byte[]{};
            mask = 229;
        }

        public static void initStepTable() {
            stepTable = new byte[]{};
        }

        /**
         * Same unchecked rethrow helper as the outer class, kept separately for this nested
         * class's methods.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
