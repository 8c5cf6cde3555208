package com.selbevia.origo.statistics.probe;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protect.runtime.CipherState2;
import com.protect.runtime.reflect.MethodTable;
import com.protect.runtime.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds a stored key value. Every access renews a shared timestamp record
 * that is resolved through reflection.
 */
public final class ClockProbe {

    /* ============================================================
     * Internal State
     * ============================================================ */

    /** Value read by {@link ProbeKeys#loadKey()} and written by {@link ProbeKeys#storeKey(long)}. */
    public static long storedKey;

    /** Key mixed into every character decoded by {@link #mixChars(String, int, Object[])}. */
    public static long seed;

    /** Obfuscated string table */
    public static byte[] stringTable = null;

    /** Obfuscated key material */
    public static byte[] keyBytes = null;

    /** Mask table */
    public static byte[] maskBytes = null;

    /** Mask for decoding arguments */
    public static int mask;

    /**
     * Step value kept between 0 and 127 by modulo-128 updates here and in ProbeKeys; after the
     * static block it is 66, from counter 1 plus 65.
     */
    public static int state;
    /**
     * Paired with state: each new value of one is the other plus a fixed step, modulo 128, so
     * their sequence depends on the order in which accessors run.
     */
    public static int counter;

    static {
        // Any Throwable from this block goes out through sneakyThrow unchanged; the JVM then wraps
        // it in ExceptionInInitializerError and later uses of the class fail with
        // NoClassDefFoundError, so the renewal below must succeed for ClockProbe to be usable at
        // all.
        try {
            // Zeroed here and set again inside initMaskBytes, so mask is 0xBB once this call
            // sequence is done.
            mask = 0;
            // The three table setters and initKey run before any decoding, because decodeString,
            // decodeToArray and decodeFrom index maskBytes, stringTable and keyBytes, and mixChars
            // reads seed.
            initMaskBytes();
            initKeyBytes();
            initStringTable();
            // state and counter start at 0 and 1; only the last step of this block moves state, to
            // (1 + 65) % 128 = 66.
            ClockProbe.state = 0;
            counter = 1;
            initKey();
            // Every read and write of the shared record in this file uses this same id, so all
            // accessors and the constructor operate on one static field; when lookup gives null
            // the field is resolved from the computed id, length, flag and a decoded name.
            Object timeField = ReflectHelper.lookup(86474412);
            if (timeField == null) {
                // AndroidCharacter.getMirror returns '0' unchanged because it has no mirrored
                // form, so memberId is 48 + 913 = 961.
                int memberId = AndroidCharacter.getMirror('0') + 913;
                // The static window touch slop is a small pixel count under 256, so the shift by 8
                // yields 0 and memberLength is 19.
                int memberLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                // Drawable.resolveOpacity returns its first argument when both are equal, so the
                // flag is 0.
                char memberFlag = (char) Drawable.resolveOpacity(0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                // Calling a static method of ProbeKeys initializes that class first, which fills
                // its tables; the byte zeros widen to its short, short, byte parameters.
                ProbeKeys.decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                timeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
            }
            // The field is static, so get takes null; its value must be null or an Object[] whose
            // slot 0 is a long[], otherwise the casts below throw ClassCastException.
            Object[] cached = (Object[]) ((Field) timeField).get(null);
            long now;
            Object[] record;
            // Reuse the shared record while its timestamp is still ahead of now; otherwise request a fresh one.
            check: {
                if (cached != null) {
                    // The stored timestamp is the previous writer's now plus that writer's fixed
                    // offset.
                    long deadline = ((long[]) cached[0])[0];
                    // MethodTable.methods[0] is called as a static method with no arguments and
                    // must return a Long; this value drives both the comparison and, on this path,
                    // the later extension.
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // Example: if the last writer stored 5935 and now is 2000, a copy is made
                    // here; if now is 6000 or exactly 5935, control falls through to the factory
                    // call instead.
                    if (deadline > now) {
                        // A new two-slot record is built rather than the cached one modified: slot
                        // 0 is a one-element long[] timestamp and slot 1 a one-element int[].
                        record = new Object[2];
                        long[] times = new long[1];
                        record[0] = times;
                        record[1] = new int[1];
                        // The copied timestamp is only a placeholder; after the labelled block,
                        // slot 0 is overwritten with now + 4935.
                        times[0] = ((long[]) cached[0])[0];
                        // The cast keeps only the low 32 bits of the wall-clock milliseconds.
                        int millis = (int) System.currentTimeMillis();
                        // The millis value is merged with fixed masks to form the arguments to
                        // b_2.B, and its int result is then stirred by the shift-xor steps below.
                        int mixed = androidx.camera.core.impl.b_2.B(millis | 0xeb76fede, 465,
                                (0x2954f6d6 | ~(0xca227cc8 | millis)) * 930
                                + ((~(millis | 0x2954f6d6) | 0xca227cc8) * -465 + 1630432698), -773637139);
                        // Shifts of 13, 17 (unsigned) and 5 make the standard 32-bit xorshift
                        // step; its output becomes record[1][0].
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) record[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        // Leaves the block with now still holding the clock value read above.
                        break check;
                    }
                }
                // Reached when no record exists yet, or when its timestamp is not ahead of now.
                try {
                    // The factory method's single int argument; it is the same constant passed
                    // last to b_2.B on the copy path.
                    Object[] args = {-773637139};
                    byte[] table = ProbeKeys.stringTableE;
                    byte first = table[20];
                    int offset = ProbeKeys.offset;
                    byte second = table[54];
                    Object[] classNameOut = new Object[1];
                    // offset | 0x1a is 30 once ProbeKeys has set offset to 4; the decoded result
                    // is the class name handed to Class.forName.
                    ProbeKeys.decodeIntoThree(first, second, (byte) (offset | 0x1a), classNameOut);
                    Class<?> factoryClass = Class.forName((String) classNameOut[0]);
                    // The negated table byte is the start for the method name, and that start plus
                    // one is its count.
                    byte methodStart = (byte) -table[5];
                    Object[] methodNameOut = new Object[1];
                    ProbeKeys.decodeIntoThree(methodStart, (byte) offset, (byte) (methodStart + 1), methodNameOut);
                    // getMethod finds a public method with one int parameter; it is invoked
                    // statically and must return an Object[] of the same two-slot shape, or the
                    // casts after this block throw.
                    record = (Object[]) factoryClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    // Method.invoke wraps the target's exception in InvocationTargetException, so
                    // rethrowing the cause exposes the original; exceptions without a cause, such
                    // as a missing class, are rethrown as they are.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // On the factory path, now is the timestamp carried in the fresh record, not a
                // clock reading.
                now = ((long[]) record[0])[0];
            }
            // Example: with now 1000 the record is saved with 5935, so a later renewal whose clock
            // reads below 5935 takes the copy path.
            long extended = now + 4935L;
            ((long[]) record[0])[0] = extended;
            // Looked up again with the same id instead of reusing timeField, so the write goes to
            // the field the lookup returns at this moment.
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                int memberId = 961 - Drawable.resolveOpacity(0, 0);
                int memberLength = 19 - ExpandableListView.getPackedPositionType(0L);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // Elapsed realtime is positive on a running device, giving sign 1 and a flag of 0.
                char memberFlag = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                byte zero = (byte) 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                ProbeKeys.decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, record);
            // With counter still 1 this gives 66.
            ClockProbe.state = (counter + 65) % 128;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // checks.
            throw sneakyThrow(thrown);
        }
    }

    /* ============================================================
     * Construction
     * ============================================================ */

    /**
     * Renews the shared timestamp record.
     */
    public ClockProbe() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The checked exceptions in the throws clause are never thrown directly: every Throwable
        // is caught and rethrown through sneakyThrow, which can also carry exceptions not listed
        // there.
        try {
            Object timeField = ReflectHelper.lookup(86474412);
            if (timeField == null) {
                // View.combineMeasuredStates(0, 0) is 0, so memberId is 961.
                int memberId = View.combineMeasuredStates(0, 0) + 961;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // The static scroll friction is positive, so its sign adds 1 and memberLength is
                // 19.
                int memberLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18;
                // The long-press timeout is a few hundred milliseconds, well under 65536, so the
                // shift yields a flag of 0.
                char memberFlag = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                // Unqualified here, so this is ClockProbe's own decodeToArray with byte, byte,
                // short parameters, unlike the static block, which names ProbeKeys' version.
                decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                timeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
            }
            // Same shape rule as in the static block: null or an Object[] with a long[] in slot 0.
            Object[] cached = (Object[]) ((Field) timeField).get(null);
            long now;
            Object[] record;
            // Reuse the shared record while its timestamp is still ahead of now; otherwise request a fresh one.
            check: {
                if (cached != null) {
                    long deadline = ((long[]) cached[0])[0];
                    // The clock value used both for the comparison and for the extension on this
                    // path.
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // A record whose timestamp equals now counts as expired and goes to the
                    // factory.
                    if (deadline > now) {
                        record = new Object[2];
                        long[] times = new long[1];
                        record[0] = times;
                        record[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        // Only the low 32 bits of the milliseconds feed the masks and the b_2.B
                        // call below.
                        int millis = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(~millis | 0x179dc455) | 0xb86b4a47, 168,
                                (~(millis | 0x179dc455) | 0xa8620a02) * -168
                                + ((~(0xb86b4a47 | millis) | 0x7948410) * 336 - 435003003), 1159804386);
                        // Same 13, 17, 5 xorshift step as in the static block, applied to this
                        // block's b_2.B result.
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) record[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break check;
                    }
                }
                try {
                    // Matches the last b_2.B argument of the copy path in this method.
                    Object[] args = {1159804386};
                    // The static minimum fling velocity is small, so its top bits are 0 and mixKey
                    // is 52051.
                    int mixKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 52051;
                    Object[] classNameOut = new Object[1];
                    // mixChars sends each character through the reflected transform and advance
                    // steps under this key and stores the built string in classNameOut[0].
                    mixChars("",
                            mixKey, classNameOut);
                    // The name is interned before lookup; Class.forName loads it with the caller's
                    // class loader.
                    Class<?> factoryClass = Class.forName(((String) classNameOut[0]).intern());
                    // decodeFrom gets its start and count from bytes 26 and 5 of keyBytes.
                    byte[] table = ClockProbe.keyBytes;
                    byte first = table[26];
                    byte second = table[5];
                    Object[] methodNameOut = new Object[1];
                    // first is passed as both start and count, so the name length is 55 - 54 *
                    // first.
                    decodeFrom(first, first, second, methodNameOut);
                    // Same factory contract as in the static block: public static, one int
                    // parameter, returning the two-slot Object[].
                    record = (Object[]) factoryClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // The fresh record's own timestamp replaces the clock reading on this path.
                now = ((long[]) record[0])[0];
            }
            // Offset 5035 here; each renewal site in this file uses its own fixed offset, from
            // 4901 up to 5035.
            long extended = now + 5035L;
            ((long[]) record[0])[0] = extended;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                // The static maximum fling velocity is a few thousand, far below 65536, so the
                // shift gives 0 and memberId is 961.
                int memberId = 961 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39, the shift by 6
                // gives 0, and memberLength is 19.
                int memberLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                float complexToFloat = TypedValue.complexToFloat(0);
                // TypedValue.complexToFloat(0) is 0.0, so the sign and the flag are 0.
                char memberFlag = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte zero = (byte) 0;
                byte zeroCopy = zero;
                Object[] nameOut = new Object[1];
                decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, record);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /* ============================================================
     * Public API
     * ============================================================ */

    public static String decodeString(int start, byte count, int skip) {
        // Builds count * 4 + 1 bytes: the first is 51 * start + 66 and each next one is the
        // previous minus the next maskBytes entry, read from index 4 - 3 * skip upward. Example:
        // start 1, count 1, skip 0 gives five bytes, the first 117, then subtracting maskBytes[4]
        // through maskBytes[7] in turn.
        int index = 3 - skip * 3;
        int value = start * 51 + 66;
        int last = count * 4;
        // A negative count makes the size zero or below; below zero, construction throws
        // NegativeArraySizeException.
        byte[] bytes = new byte[last + 1];
        byte[] table = ClockProbe.maskBytes;
        int pos;
        // Without a mask table the first byte becomes index minus the start value, for example 3 -
        // 66 = -63 for start 0 and skip 0.
        if (table == null) {
            value = -value + index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // Only the low 8 bits of the running int are stored, so overflow past a byte is folded
            // by the cast rather than checked.
            bytes[pos] = (byte) value;
            int next = pos + 1;
            // The test follows the store, so position last is filled before returning; count 0
            // returns one byte without reading the table.
            if (pos == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char of its unsigned value, 0 to 255, without any charset.
                return new String(bytes, 0);
            }
            index++;
            // Entries are subtracted, so a positive table byte lowers the next character's value.
            value = -table[index] + value;
            pos = next;
        }
    }

    /**
     * Sets seed, which mixChars XORs with a fixed 64-bit mask before applying it to each
     * transformed character; only its low 16 bits reach the result, and it must be set before the
     * first mixChars call.
     */
    public static void initKey() {
        seed = 3623916293400426946L;
    }

    /**
     * Stores 1 - 4 * count bytes in dest[0], so count must be 0 or negative: 0 gives one byte, -1
     * gives five. The first byte is 97 - 4 * start, and each later byte subtracts the next
     * stringTable entry, read from index 4 - 3 * skip. Example: start 0, skip 0, count -1 reads
     * stringTable[4] through [7] after the first byte 97.
     */
    public static void decodeToArray(byte start, byte skip, short count, Object[] dest) {
        int value = 97 - start * 4;
        int index = 3 - skip * 3;
        int scaled = count * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] table = ClockProbe.stringTable;
        int pos;
        // Without a table the first byte is index minus last, for example 3 + 4 = 7 for skip 0 and
        // count -1.
        if (table == null) {
            pos = 0;
            value = index + -last;
        } else {
            pos = 0;
        }
        while (true) {
            // index is advanced before the store, so the first table read comes one past the
            // initial 3 - 3 * skip.
            index++;
            bytes[pos] = (byte) value;
            // count 0 makes last 0, so one byte is written and no table entry is read.
            if (pos == last) {
                // hibyte 0 turns each stored byte into a char from 0 to 255.
                dest[0] = new String(bytes, 0);
                return;
            }
            pos++;
            value += -table[index];
        }
    }

    /**
     * Decodes {@code str} by passing each character through reflected helpers
     * and stores the result in {@code result[0]}.
     */
    public static void mixChars(String str, int key, Object[] result) {
        // The outer catch sends every Throwable, including the unwrapped cause thrown below,
        // through sneakyThrow, so callers see the original type even when it is checked.
        try {
            // An empty str yields an empty result with no reflective calls, because both loops end
            // at once.
            char[] chars = str.toCharArray();
            // One CipherState2 is shared by every call for this string: param carries the key, and
            // index is the position both loops read.
            CipherState2 cs = new CipherState2();
            cs.param = key;
            int length = chars.length;
            long[] mixed = new long[length];
            cs.index = 0;
            Throwable failure;
            // The loop never moves cs.index itself; it advances only when the reflected advance
            // call, which is given cs, changes it, so termination depends on that call.
            while (true) {
                int index = cs.index;
                // Once the first pass covers all characters, the second pass resets cs.index and
                // copies the mixed values out.
                if (index >= chars.length) {
                    char[] dest = new char[length];
                    cs.index = 0;
                    while (true) {
                        int outIndex = cs.index;
                        if (outIndex >= chars.length) {
                            result[0] = new String(dest);
                            return;
                        }
                        // The char cast keeps the low 16 bits of each mixed long.
                        dest[outIndex] = (char) mixed[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cs;
                            args[0] = cs;
                            // Both advance sites use the same id; here the platform calls on fixed
                            // inputs reduce to id 1242, length 20 and flag 0, as getMirror('0') is
                            // 48.
                            Object advance = ReflectHelper.lookup(-890715054);
                            if (advance == null) {
                                int memberId = (ViewConfiguration.getLongPressTimeout() >> 16) + 1242;
                                int memberLength = Color.red(0) + 20;
                                char memberFlag = (char) (48 - AndroidCharacter.getMirror('0'));
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                advance = ReflectHelper.resolve(memberId, memberLength, memberFlag, -63930994,
                                        decodeString(zero, zeroCopy, zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A failure in the second pass stops it; the break after this loop
                            // then leaves the outer loop with failure set.
                            failure = thrown;
                            break;
                        }
                    }
                    // Reached only after a failure: normal completion returns from the inner loop.
                    break;
                }
                char current = chars[index];
                long transformed;
                try {
                    Object[] args = new Object[3];
                    args[2] = cs;
                    args[1] = cs;
                    // The character is boxed as an Integer to match the int parameter, and both
                    // object slots receive the same state.
                    args[0] = (int) current;
                    Object transform = ReflectHelper.lookup(1170797338);
                    if (transform == null) {
                        int memberId = 300 - ExpandableListView.getPackedPositionChild(0L);
                        int memberLength = 19 - TextUtils.getTrimmedLength("");
                        char memberFlag = (char) View.MeasureSpec.getMode(0);
                        // With mask 0xBB from initMaskBytes, mask & 5 is 1, so low is 1 and
                        // lowMinusOne 0.
                        byte low = (byte) (mask & 5);
                        byte lowMinusOne = (byte) (low - 1);
                        transform = ReflectHelper.resolve(memberId, memberLength, memberFlag, 1930447558,
                                decodeString(low, lowMinusOne, lowMinusOne),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    // The Long result is unboxed; a null return throws NullPointerException inside
                    // the try and is handled like any other failure.
                    transformed = (Long) ((Method) transform).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The transform output is XORed with seed and a fixed mask; since the second pass
                // keeps only 16 bits, only the low 16 bits of seed affect the result.
                mixed[index] = transformed ^ (ClockProbe.seed ^ 0x76ef350f82177115L);
                try {
                    Object[] args = new Object[2];
                    args[1] = cs;
                    args[0] = cs;
                    Object advance = ReflectHelper.lookup(-890715054);
                    if (advance == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // Elapsed realtime is positive on a running device, so memberId is 1242
                        // here too.
                        int memberId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1241;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int memberLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19;
                        char memberFlag = (char) Color.blue(0);
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        advance = ReflectHelper.resolve(memberId, memberLength, memberFlag, -63930994,
                                decodeString(zero, zeroCopy, zeroCopy), new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                    // Continues with the character at whatever position the advance call left in
                    // cs.index.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // failure is always set here, because every path that reaches this point breaks right
            // after assigning it.
            Throwable cause = failure.getCause();
            if (cause != null) {
                // Unwrapping the cause exposes the exception thrown inside the reflected method
                // instead of the InvocationTargetException around it.
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores 55 - 54 * count bytes in dest[0], so count 1 gives one byte, 0 gives 55, and anything
     * above 1 gives a negative size. With keyBytes present the first byte is base + 97 and each
     * next one is the previous minus the next table entry minus 2, read from index 58 - 54 *
     * start. Example: start 1, count 0 gives 55 bytes using keyBytes[4] through [57].
     */
    public static void decodeFrom(byte start, byte count, short base, Object[] dest) {
        int value = 58 - start * 54;
        int length = 55 - count * 54;
        int initial = base + 97;
        byte[] bytes = new byte[length];
        byte[] table = ClockProbe.keyBytes;
        fill: {
            int index;
            int delta;
            int pos;
            // Without keyBytes the first byte is 58 - 54 * start minus the length minus 2, and
            // base is not used; for example start 0, count 1 gives 55.
            if (table == null) {
                index = value;
                delta = length;
                pos = 0;
            } else {
                int first = 0;
                index = value;
                value = initial;
                pos = first + 1;
                bytes[first] = (byte) value;
                // count 1 ends here with a one-byte result holding base + 97, no table read.
                if (pos == length) {
                    break fill;
                }
                delta = table[index];
            }
            while (true) {
                // The extra minus 2 applies on every step after the first byte.
                value = value + -delta - 2;
                index++;
                int current = pos;
                pos = current + 1;
                bytes[current] = (byte) value;
                if (pos == length) {
                    break;
                }
                // The next delta is read after index moves on, so consecutive bytes use
                // consecutive table entries.
                delta = table[index];
            }
        }
        // hibyte 0 maps each byte to a char from 0 to 255.
        dest[0] = new String(bytes, 0);
    }

    /**
     * Replaces the null from the field initializer; decodeToArray reads this table by position.
     */
    public static void initStringTable() {
        stringTable = new byte[]{};
    }

    /**
     * Replaces the null table; decodeFrom and the constructor's method-name setup read it by
     * position.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * Besides the table, sets mask to 0xBB, overwriting the 0 written just before this call;
     * mixChars uses only mask & 5.
     */
    public static void initMaskBytes() {
        maskBytes = new byte[]{};
        mask = 0xBB;
    }

    /**
     * Relies on erasure: the cast to T is unchecked and removed at run time, so any Throwable,
     * checked or not, is thrown as is without being declared; the RuntimeException return type
     * lets callers write throw sneakyThrow(x), and it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Reads and writes {@link ClockProbe#storedKey}, renewing the shared
     * timestamp record on each access.
     */
    public static final class ProbeKeys {

        /**
         * Read by ProbeKeys.decodeToArray, which adds its entries rather than subtracting them.
         */
        public static byte[] stringTableD = null;
        /**
         * Read by decodeIntoThree, and indexed directly by loadKey, storeKey and ClockProbe's
         * static block to form decoder arguments.
         */
        public static byte[] stringTableE = null;
        /**
         * Set to 4 by initE; used as a decoder argument directly or ORed with 0x1a.
         */
        public static int offset;
        /**
         * Read only by decodeStringTwo.
         */
        public static byte[] stringTableG;
        /**
         * Set to 0x47 by initG; mixCharsTwo uses only its lowest bit.
         */
        public static int shift;
        /**
         * Stepped modulo 128 from cursor in loadKey; storeKey reads it to set cursor.
         */
        public static int slot;
        /**
         * Stepped modulo 128 from slot by loadKey and storeKey; starts at 1.
         */
        public static int cursor;

        /** Key mixed into every character decoded by {@link #mixCharsTwo(String, int, Object[])}. */
        public static final long baseKey;

        static {
            // offset and shift are zeroed here and set again by initE and initG, to 4 and 0x47.
            offset = 0;
            stringTableG = null;
            shift = 0;
            // The tables must be filled here because ClockProbe's static block calls decodeToArray
            // and reads stringTableE and offset right after this class initializes.
            initG();
            initE();
            initD();
            slot = 0;
            cursor = 1;
            // As a static final assigned in the block, baseKey is fixed once initialization ends;
            // mixCharsTwo XORs it with the same fixed mask that mixChars uses with seed.
            baseKey = -3172313811814309822L;
        }

        /**
         * Stores 1 - 2 * count bytes, so count must be 0 or less. The first byte is 51 * start +
         * 66 and each later byte subtracts the next stringTableG entry, read from index 4 + 2 *
         * skip. Example: start 0, count -1, skip 0 gives three bytes, the first 66, then minus
         * stringTableG[4] and then minus stringTableG[5].
         */
        public static String decodeStringTwo(int start, short count, int skip) {
            int index = skip * 2 + 4;
            int scaled = count * 2;
            int value = start * 51 + 66;
            byte[] bytes = new byte[1 - scaled];
            int last = 0 - scaled;
            byte[] table = ProbeKeys.stringTableG;
            fill: {
                int delta;
                int pos;
                // Without stringTableG the loop writes a first byte of 51 * start + 66 minus last,
                // for example 66 - 2 = 64 for count -1.
                if (table == null) {
                    delta = last;
                    pos = 0;
                } else {
                    int first = 0;
                    bytes[first] = (byte) value;
                    pos = first + 1;
                    // count 0 makes last 0, so a single byte is returned without reading the
                    // table.
                    if (first == last) {
                        break fill;
                    }
                    delta = table[index];
                }
                while (true) {
                    // Each step subtracts the delta read just before, then advances index for the
                    // next read.
                    value += -delta;
                    index++;
                    int current = pos;
                    bytes[current] = (byte) value;
                    pos = current + 1;
                    if (current == last) {
                        break;
                    }
                    delta = table[index];
                }
            }
            // hibyte 0 turns each byte into a char from 0 to 255.
            return new String(bytes, 0);
        }

        /**
         * Renews the shared record twice, first with offset 5033 through mixCharsTwo and
         * decodeIntoThree, then with 4914 through ClockProbe.mixChars and decodeFrom, and only
         * then reads storedKey; a failure in either renewal is thrown before the key is read.
         * Accessing ClockProbe's fields here also runs its static block if it has not run yet.
         */
        public static long loadKey() {
            try {
                Object timeField = ReflectHelper.lookup(86474412);
                if (timeField == null) {
                    // TextUtils.indexOf of an empty string in an empty string is 0, so memberId is
                    // 961.
                    int memberId = 961 - TextUtils.indexOf("", "");
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The zoom-controls timeout is positive, so its sign adds 1 and memberLength
                    // is 19.
                    int memberLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    char memberFlag = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    // Unqualified inside ProbeKeys, so this is ProbeKeys.decodeToArray; the byte
                    // zeros widen to its short, short, byte parameters.
                    decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    timeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                Object[] cached = (Object[]) ((Field) timeField).get(null);
                long now;
                Object[] record;
                // Reuse the shared record while its timestamp is still ahead of now; otherwise request a fresh one.
                check: {
                    if (cached != null) {
                        // cursor moves only when a record already exists, whether or not it is
                        // reused.
                        ProbeKeys.cursor = (ProbeKeys.slot + 35) % 128;
                        long deadline = ((long[]) cached[0])[0];
                        // The clock reading used for the comparison and, on the copy path, for the
                        // 5033 extension.
                        now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                        if (deadline > now) {
                            record = new Object[2];
                            long[] times = new long[1];
                            record[0] = times;
                            record[1] = new int[1];
                            times[0] = ((long[]) cached[0])[0];
                            // Only the low 32 bits of the milliseconds feed the masks below.
                            int millis = (int) System.currentTimeMillis();
                            int inverted = ~(0xe4a5d105 | millis);
                            int negated = ~millis;
                            // inverted and negated are computed once and reused in several masked
                            // terms passed to b_2.B.
                            int mixed = androidx.camera.core.impl.b_2.B(~(negated | 0xbf7fbefe)
                                    | (~(0xfca7f5ed | millis) | ~(negated | 0xe7fddb17)), 140,
                                    (inverted | ~(0xbc27b4ec | millis)) * 140 + ((0x180224e8 | inverted) * -280 + 976952417),
                                    -1312213147);
                            int shifted = mixed ^ mixed << 13;
                            int shiftedAgain = shifted ^ shifted >>> 17;
                            ((int[]) record[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                            break check;
                        }
                    }
                    try {
                        // Matches the last b_2.B argument of this block's copy path.
                        Object[] args = {-1312213147};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // Scroll friction is positive, so mixKey is 32027.
                        int mixKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 32026;
                        Object[] classNameOut = new Object[1];
                        mixCharsTwo("",
                                mixKey, classNameOut);
                        Class<?> factoryClass = Class.forName(((String) classNameOut[0]).intern());
                        // The negated table byte is the start, and start plus one is the count
                        // passed below.
                        byte methodStart = (byte) -ProbeKeys.stringTableE[5];
                        byte methodOffset = (byte) ProbeKeys.offset;
                        Object[] methodNameOut = new Object[1];
                        // decodeIntoThree receives methodStart as start, offset as base, and
                        // methodStart + 1 as count.
                        decodeIntoThree(methodStart, methodOffset, (byte) (methodStart + 1), methodNameOut);
                        record = (Object[]) factoryClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    now = ((long[]) record[0])[0];
                }
                // Offset 5033 for the first renewal in this method.
                long extended = now + 5033L;
                ((long[]) record[0])[0] = extended;
                Object storeField = ReflectHelper.lookup(86474412);
                if (storeField == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int memberId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 960;
                    // The static touch slop is under 256, so the shift by 8 gives 0 and
                    // memberLength is 19.
                    int memberLength = (ViewConfiguration.getTouchSlop() >> 8) + 19;
                    // TextUtils.indexOf over an empty range returns 0 here, so the flag is 0.
                    char memberFlag = (char) TextUtils.indexOf("", "", 0, 0);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    storeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                ((Field) storeField).set(null, record);
                // Example: with counter 1, step is 98 and state becomes 98; the test below uses
                // the parity of step, not of state.
                int step = ClockProbe.counter + 97;
                ClockProbe.state = step % 128;
                if (step % 2 != 0) {
                    Object oddField = ReflectHelper.lookup(86474412);
                    if (oddField == null) {
                        int memberId = 961 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int memberLength = 20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        char memberFlag = (char) View.resolveSize(0, 0);
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        Object[] nameOut = new Object[1];
                        ClockProbe.decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                        oddField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                    }
                    Object[] oddRecord = (Object[]) ((Field) oddField).get(null);
                    throw null;
                }
                // Absent another writer in between, this reads the record just stored, so its
                // timestamp, the first renewal's now plus 5033, is the deadline compared below.
                Object secondField = ReflectHelper.lookup(86474412);
                if (secondField == null) {
                    int memberId = 961 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    int memberLength = 19 - KeyEvent.normalizeMetaState(0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char memberFlag = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    ClockProbe.decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    secondField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                Object[] secondCached = (Object[]) ((Field) secondField).get(null);
                long secondNow;
                Object[] secondRecord;
                renew: {
                    if (secondCached != null) {
                        // counter moves only when a record exists, before the comparison.
                        ClockProbe.counter = (ClockProbe.state + 27) % 128;
                        long secondDeadline = ((long[]) secondCached[0])[0];
                        // A second clock reading, taken after the first write.
                        secondNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                        if (secondDeadline > secondNow) {
                            secondRecord = new Object[2];
                            long[] times = new long[1];
                            secondRecord[0] = times;
                            secondRecord[1] = new int[1];
                            times[0] = ((long[]) secondCached[0])[0];
                            int millis = (int) System.currentTimeMillis();
                            // Same scheme as the first renewal: masked millis into b_2.B, then the
                            // xorshift step into slot 1.
                            int mixed = androidx.camera.core.impl.b_2.B(~(~millis | 0x4167007c) | 0xa3538612, 381,
                                    (0xe377867e | millis) * -381 + 1571440076, 665441309);
                            int shifted = mixed ^ mixed << 13;
                            int shiftedAgain = shifted ^ shifted >>> 17;
                            ((int[]) secondRecord[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                            break renew;
                        }
                    }
                    // Nested assignment: counter becomes (state + 23) % 128 first, then state
                    // becomes that plus 55, modulo 128; for example state 98 gives counter 121 and
                    // state 48.
                    ClockProbe.state = ((ClockProbe.counter = (ClockProbe.state + 23) % 128) + 55) % 128;
                    try {
                        // The value passed to the factory's int parameter on this path.
                        Object[] args = {-1332936928};
                        int mixKey = 42372 - android.os.Process.getGidForName("");
                        Object[] classNameOut = new Object[1];
                        ClockProbe.mixChars("",
                                mixKey, classNameOut);
                        Class<?> factoryClass = Class.forName(((String) classNameOut[0]).intern());
                        byte[] table = ClockProbe.keyBytes;
                        // first is used as both start and count for decodeFrom, so the name length
                        // is 55 - 54 * first.
                        byte first = table[26];
                        byte second = table[5];
                        Object[] methodNameOut = new Object[1];
                        ClockProbe.decodeFrom(first, first, second, methodNameOut);
                        secondRecord = (Object[]) factoryClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    secondNow = ((long[]) secondRecord[0])[0];
                }
                // Offset 4914 for the second renewal.
                long secondExtended = secondNow + 4914L;
                ((long[]) secondRecord[0])[0] = secondExtended;
                Object secondStoreField = ReflectHelper.lookup(86474412);
                if (secondStoreField == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // The global action key timeout is positive, so memberId is 962 - 1 = 961.
                    int memberId = 962 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    int memberLength = 19 - Color.blue(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    // A packed child position has its top bit set and is negative, so the sign is
                    // -1 and the flag is 0.
                    char memberFlag = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    ClockProbe.decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    secondStoreField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                ((Field) secondStoreField).set(null, secondRecord);
                // Read only after both records have been written back.
                long stored = ClockProbe.storedKey;
                int parity = ProbeKeys.cursor + 11;
                ProbeKeys.slot = parity % 128;
                if (parity % 2 != 0) {
                    int trap = 88 / 0;
                }
                return stored;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static void storeKey(long key) {
            try {
                // With slot at its initial 0, cursor becomes 109.
                ProbeKeys.cursor = (ProbeKeys.slot + 109) % 128;
                Object timeField = ReflectHelper.lookup(86474412);
                if (timeField == null) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // Process CPU time is positive once the process runs, so memberId is 961.
                    int memberId = 962 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    // Linux thread ids stay below 2^22, so the shift by 22 gives 0 and
                    // memberLength is 19.
                    int memberLength = (android.os.Process.myTid() >> 22) + 19;
                    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so adding
                    // 16777216 gives a flag of 0.
                    char memberFlag = (char) (Color.rgb(0, 0, 0) + 16777216);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    // Resolves to ProbeKeys.decodeToArray, as in loadKey.
                    decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    timeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                Object[] cached = (Object[]) ((Field) timeField).get(null);
                long now;
                Object[] record;
                // Reuse the shared record while its timestamp is still ahead of now; otherwise request a fresh one.
                check: {
                    if (cached != null) {
                        // The timestamp left by the last renewal, compared with the clock reading
                        // taken next.
                        long deadline = ((long[]) cached[0])[0];
                        now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                        if (deadline > now) {
                            record = new Object[2];
                            long[] times = new long[1];
                            record[0] = times;
                            record[1] = new int[1];
                            times[0] = ((long[]) cached[0])[0];
                            // Only the low 32 bits of the milliseconds feed the masks below.
                            int millis = (int) System.currentTimeMillis();
                            int negated = ~millis;
                            int mixed = androidx.camera.core.impl.b_2.B(~(0xa6dde61f | millis) | ~(negated | 0xf9ff9ffe), 210,
                                    (~(0xa6d5e609 | negated) | ~(0xf9f79fe8 | millis)) * 210 + 1314549103, -1062091317);
                            int shifted = mixed ^ mixed << 13;
                            int shiftedAgain = shifted ^ shifted >>> 17;
                            ((int[]) record[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                            break check;
                        }
                    }
                    // Set on the factory path only, then replaced by slot + 29 once the factory
                    // record is in hand.
                    ProbeKeys.cursor = (ProbeKeys.slot + 119) % 128;
                    try {
                        // Matches the last b_2.B argument of this block's copy path.
                        Object[] args = {-1062091317};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // Scroll friction is positive, so mixKey is 5521.
                        int mixKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 5520;
                        Object[] classNameOut = new Object[1];
                        mixCharsTwo("",
                                mixKey, classNameOut);
                        Class<?> factoryClass = Class.forName(((String) classNameOut[0]).intern());
                        byte methodStart = (byte) -ProbeKeys.stringTableE[5];
                        byte methodEnd = (byte) (methodStart + 1);
                        Object[] methodNameOut = new Object[1];
                        // methodEnd serves as both base and count for decodeIntoThree.
                        decodeIntoThree(methodStart, methodEnd, methodEnd, methodNameOut);
                        record = (Object[]) factoryClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    now = ((long[]) record[0])[0];
                    // The factory path therefore leaves cursor at slot + 29, overwriting the slot
                    // + 119 set before the call.
                    ProbeKeys.cursor = (ProbeKeys.slot + 29) % 128;
                }
                // Offset 5032 for the first renewal in this method.
                long extended = now + 5032L;
                ((long[]) record[0])[0] = extended;
                Object storeField = ReflectHelper.lookup(86474412);
                if (storeField == null) {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    // The packed position for group 0 is 0, so memberId is 961.
                    int memberId = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 961;
                    // getCapsMode with no requested modes returns 0, so memberLength is 19.
                    int memberLength = TextUtils.getCapsMode("", 0, 0) + 19;
                    char memberFlag = (char) Color.red(0);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    storeField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                ((Field) storeField).set(null, record);
                // state is set between the two renewals, so the counter step below on the factory
                // path starts from it.
                ClockProbe.state = (ClockProbe.counter + 93) % 128;
                Object secondField = ReflectHelper.lookup(86474412);
                if (secondField == null) {
                    int memberId = 961 - Color.green(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    // AudioTrack.getMaxVolume is positive, so memberLength is 19.
                    int memberLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The zoom-controls timeout is positive, so the flag is 1 - 1 = 0.
                    char memberFlag = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    ClockProbe.decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    secondField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                // Absent another writer, this is the record the first renewal just stored, with
                // its timestamp at the earlier now plus 5032.
                Object[] secondCached = (Object[]) ((Field) secondField).get(null);
                long secondNow;
                Object[] secondRecord;
                renew: {
                    if (secondCached != null) {
                        long secondDeadline = ((long[]) secondCached[0])[0];
                        secondNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                        if (secondDeadline > secondNow) {
                            secondRecord = new Object[2];
                            long[] times = new long[1];
                            secondRecord[0] = times;
                            secondRecord[1] = new int[1];
                            times[0] = ((long[]) secondCached[0])[0];
                            int millis = (int) System.currentTimeMillis();
                            // Masked millis feed b_2.B here too, and its result goes through the
                            // xorshift step below.
                            int mixed = androidx.camera.core.impl.b_2.B(~(millis | 0x174ab15a)
                                    | (~(0xb818374c | millis) | 0x40a548a1), 623,
                                    (~millis | 0x10083148) * -623 + (~(0xbf5ab75e | millis) * 623 + 283551862), 895995114);
                            int shifted = mixed ^ mixed << 13;
                            int shiftedAgain = shifted ^ shifted >>> 17;
                            ((int[]) secondRecord[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                            break renew;
                        }
                    }
                    // counter is stepped only when the second renewal needs the factory.
                    ClockProbe.counter = (ClockProbe.state + 91) % 128;
                    try {
                        // Matches the last b_2.B argument of this block's copy path.
                        Object[] args = {895995114};
                        // Touch slop is under 256, so the shift gives 0 and mixKey is 36739.
                        int mixKey = (ViewConfiguration.getTouchSlop() >> 8) + 36739;
                        Object[] classNameOut = new Object[1];
                        ClockProbe.mixChars("",
                                mixKey, classNameOut);
                        Class<?> factoryClass = Class.forName(((String) classNameOut[0]).intern());
                        byte[] table = ClockProbe.keyBytes;
                        // Unlike loadKey, keyBytes[5] is the start, keyBytes[26] the count, and
                        // the negated keyBytes[25] the base.
                        byte first = table[5];
                        byte second = table[26];
                        byte third = (byte) -table[25];
                        Object[] methodNameOut = new Object[1];
                        ClockProbe.decodeFrom(first, second, third, methodNameOut);
                        secondRecord = (Object[]) factoryClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    secondNow = ((long[]) secondRecord[0])[0];
                    // Set after the factory record is in hand, from the counter just stepped.
                    ClockProbe.state = (ClockProbe.counter + 67) % 128;
                }
                // Offset 4901 for the second renewal.
                long secondExtended = secondNow + 4901L;
                ((long[]) secondRecord[0])[0] = secondExtended;
                Object secondStoreField = ReflectHelper.lookup(86474412);
                if (secondStoreField == null) {
                    // TextUtils.lastIndexOf finds no '0' in an empty string and returns -1, so
                    // memberId is 961.
                    int memberId = TextUtils.lastIndexOf("", '0') + 962;
                    int memberLength = 19 - TextUtils.indexOf("", "");
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char memberFlag = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    byte zero = (byte) 0;
                    byte zeroCopy = zero;
                    Object[] nameOut = new Object[1];
                    ClockProbe.decodeToArray(zero, zeroCopy, zeroCopy, nameOut);
                    secondStoreField = ReflectHelper.resolve(memberId, memberLength, memberFlag, 872400752, (String) nameOut[0], null);
                }
                ((Field) secondStoreField).set(null, secondRecord);
                // Assigned last, so if either renewal throws, storedKey keeps its previous value.
                ClockProbe.storedKey = key;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Builds 4 * count + 1 bytes, so count must be 0 or more. The first byte is 4 * base + 97
         * and each later byte adds the next stringTableD entry, read from index 4 - 4 * start
         * upward. Example: start 1, base 0, count 1 gives five bytes, the first 97, then adding
         * stringTableD[0] through [3].
         */
        public static void decodeToArray(short start, short base, byte count, Object[] dest) {
            int last = count * 4;
            int index = 4 - start * 4;
            int value = base * 4 + 97;
            byte[] bytes = new byte[last + 1];
            byte[] table = ProbeKeys.stringTableD;
            int pos;
            // Without a table the first byte is index plus last, for example 4 + 0 = 4 for start 0
            // and count 0.
            if (table == null) {
                int saved = index;
                pos = 0;
                index++;
                value = saved + last;
            } else {
                pos = 0;
            }
            while (true) {
                bytes[pos] = (byte) value;
                // count 0 returns one byte without reading the table.
                if (pos == last) {
                    // hibyte 0 turns each byte into a char from 0 to 255.
                    dest[0] = new String(bytes, 0);
                    return;
                }
                byte delta = table[index];
                pos++;
                index++;
                value += delta;
            }
        }

        /**
         * Decodes {@code str} by passing each character through reflected helpers
         * and stores the result in {@code result[0]}.
         */
        public static void mixCharsTwo(String str, int key, Object[] result) {
            // Follows the same two-pass flow as ClockProbe.mixChars, but XORs with baseKey and
            // builds member names with decodeStringTwo.
            try {
                // An empty str gives an empty result with no reflective calls.
                char[] chars = str.toCharArray();
                CipherState2 cs = new CipherState2();
                cs.param = key;
                int length = chars.length;
                long[] mixed = new long[length];
                cs.index = 0;
                Throwable failure;
                // Progress depends on the reflected advance call changing cs.index, since the loop
                // only reads it.
                while (true) {
                    int index = cs.index;
                    if (index >= chars.length) {
                        char[] dest = new char[length];
                        cs.index = 0;
                        while (true) {
                            int outIndex = cs.index;
                            if (outIndex >= chars.length) {
                                result[0] = new String(dest);
                                return;
                            }
                            // The char cast keeps the low 16 bits of each mixed long.
                            dest[outIndex] = (char) mixed[outIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cs;
                                args[0] = cs;
                                Object advance = ReflectHelper.lookup(-890715054);
                                if (advance == null) {
                                    // Color.argb(0, 0, 0, 0) is 0, so memberId is 1242;
                                    // View.resolveSize(0, 0) with an unspecified spec returns the
                                    // size 0, so memberLength is 20.
                                    int memberId = Color.argb(0, 0, 0, 0) + 1242;
                                    int memberLength = 20 - View.resolveSize(0, 0);
                                    char memberFlag = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = zero;
                                    advance = ReflectHelper.resolve(memberId, memberLength, memberFlag, -63930994,
                                            decodeStringTwo(zero, zeroCopy, zeroCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Stops the second pass; the break after this loop then leaves
                                // with failure set.
                                failure = thrown;
                                break;
                            }
                        }
                        break;
                    }
                    char current = chars[index];
                    long transformed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cs;
                        args[1] = cs;
                        args[0] = (int) current;
                        Object transform = ReflectHelper.lookup(1170797338);
                        if (transform == null) {
                            int memberId = 301 - TextUtils.getTrimmedLength("");
                            int memberLength = 19 - View.getDefaultSize(0, 0);
                            char memberFlag = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                            // With shift 0x47 set by initG, shift & 1 is 1, so low is 1 and
                            // lowMinusOne 0.
                            byte low = (byte) (shift & 1);
                            byte lowMinusOne = (byte) (low - 1);
                            transform = ReflectHelper.resolve(memberId, memberLength, memberFlag, 1930447558,
                                    decodeStringTwo(low, lowMinusOne, lowMinusOne),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        // A null Long throws NullPointerException on unboxing, handled below like
                        // any other failure.
                        transformed = (Long) ((Method) transform).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Only the low 16 bits of baseKey XOR the mask reach the result, since the
                    // second pass casts to char.
                    mixed[index] = transformed ^ (baseKey ^ 0x76ef350f82177115L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cs;
                        args[0] = cs;
                        Object advance = ReflectHelper.lookup(-890715054);
                        if (advance == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            // Thread CPU time is never below -1, so the comparison gives 1 and
                            // memberId is 1242.
                            int memberId = 1243 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            // lastIndexOf over an empty range returns -1, so memberLength is 20.
                            int memberLength = TextUtils.lastIndexOf("", '0', 0, 0) + 21;
                            char memberFlag = (char) View.MeasureSpec.getMode(0);
                            byte zero = (byte) 0;
                            byte zeroCopy = zero;
                            advance = ReflectHelper.resolve(memberId, memberLength, memberFlag, -63930994,
                                    decodeStringTwo(zero, zeroCopy, zeroCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // failure is always set here, because each path to this point breaks right after
                // assigning it.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Stores count + 1 bytes in dest[0]: the first is 101 - base, and each later byte is the
         * previous minus the next stringTableE entry minus 1, read from index start + 5. Example:
         * start 0, base 4, count 2 gives three bytes, the first 97, then subtracting
         * stringTableE[5] + 1 and stringTableE[6] + 1.
         */
        public static void decodeIntoThree(int start, int base, short count, Object[] dest) {
            int index = start + 4;
            int value = 101 - base;
            byte[] bytes = new byte[count + 1];
            byte[] table = ProbeKeys.stringTableE;
            int pos;
            // Without a table the first byte is start + 4 - count - 1, for example 4 - 2 - 1 = 1
            // for start 0 and count 2.
            if (table == null) {
                pos = 0;
                value = index + -count - 1;
            } else {
                pos = 0;
            }
            while (true) {
                index++;
                bytes[pos] = (byte) value;
                // count 0 returns a single byte without reading the table.
                if (pos == count) {
                    dest[0] = new String(bytes, 0);
                    return;
                }
                pos++;
                // The extra minus 1 applies on every step after the first byte.
                value = value + -table[index] - 1;
            }
        }

        /**
         * Replaces the null table; only ProbeKeys.decodeToArray reads it.
         */
        public static void initD() {
            stringTableD = new byte[]{};
        }

        /**
         * Also sets offset to 4, replacing the 0 written just before the call in the static block.
         */
        public static void initE() {
            stringTableE = new byte[]{};
            offset = 4;
        }

        /**
         * Also sets shift to 0x47, whose lowest bit mixCharsTwo uses.
         */
        public static void initG() {
            stringTableG = new byte[]{};
            shift = 0x47;
        }

        /**
         * Same erasure trick as ClockProbe.sneakyThrow: the unchecked cast lets any Throwable
         * leave undeclared, and it never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
