/*
 * Builds one OkHttp MediaType while the class initializes, and getMediaType hands it out. The
 * static block first sets the key tables and scalar keys. It then turns a character source into
 * text: it adds an offset to each character, passes each one through a method resolved by
 * reflection, rotates the buffer and reads it backwards, and parses the result. Every helper
 * reaches its methods and fields through ReflectionCache, calling lookup with an id first and load
 * only when lookup returns null. The init methods must run before the decoders, because
 * decodeString, decodeName and decodeChars read byteKeyC, byteKeyA, charKeys and longKey, and the
 * static block itself needs intKey.
 */
package com.selbevia.origo.analytics.strings;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.runtime.guard.ByteCarrier;
import com.runtime.guard.CharCursor;
import com.runtime.guard.reflect.MethodTable;
import com.runtime.guard.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.MediaType;

/**
 * All members are static, so the class is used only through its static state and methods, and its
 * static block runs once when the class is initialized.
 */
public final class AdapterResolver {
    /**
     * Character table that decodeChars reads as charKeys[offset + index]; callers must keep offset
     * + count within its length.
     */
    public static char[] charKeys;
    /**
     * Passed as the second int argument of the per-character method in the static block, so
     * initCharKeys must set it before the decoding loop starts.
     */
    public static int intKey;
    /**
     * Passed as the third long argument, next to the seed and the position, of the per-position
     * method in decodeChars.
     */
    public static long longKey;
    /**
     * Step table for decodeName, which adds keys[keyIndex] to the running value for every byte
     * after the first.
     */
    public static byte[] byteKeyA = null;
    /**
     * Step table for the inline byte loop in getMediaType, which subtracts each step from the
     * running value.
     */
    public static byte[] byteKeyB = null;
    /**
     * Step table for decodeString, which subtracts each step from the running value; it is set
     * first in the static block because decodeString is called from inside the decoding loop.
     */
    public static byte[] byteKeyC = null;
    /**
     * Both counters of this pair are only ever set with % 128 on non-negative sums, so they stay
     * in 0..127; control flow depends only on the parity of flowCounterNext plus a constant.
     */
    public static int flowCounter;
    public static int flowCounterNext;
    /**
     * Updated the same way in the static block and in getMediaType, but no branch reads this pair.
     */
    public static int altFlowCounter;
    public static int altFlowCounterNext;
    /**
     * Assigned only by the static block, from the decoded text; getMediaType returns it without
     * changing it.
     */
    public static final MediaType mediaType;

    static {
        // Any throwable in the block reaches the outer catch, which rethrows it unchecked; the JVM
        // then reports a non-Error failure as ExceptionInInitializerError, and the class stays
        // unusable.
        try {
            // The order matters: byteKeyC must exist before decodeString runs inside the loop, and
            // initCharKeys must run before the loop reads intKey for each character.
            initByteKeyC();
            flowCounter = 0;
            flowCounterNext = 1;
            initByteKeyB();
            initByteKeyA();
            altFlowCounter = 0;
            altFlowCounterNext = 1;
            initCharKeys();
            // None of the return values of the framework calls from here up to the Companion read
            // is used; they read static helpers and leave this class's fields unchanged.
            ExpandableListView.getPackedPositionForChild(0, 0);
            ExpandableListView.getPackedPositionChild(0L);
            TextUtils.getOffsetBefore("", 0);
            ExpandableListView.getPackedPositionForGroup(0);
            View.resolveSizeAndState(0, 0, 0);
            android.os.Process.myTid();
            ExpandableListView.getPackedPositionGroup(0L);
            android.os.Process.getThreadPriority(0);
            ViewConfiguration.getDoubleTapTimeout();
            TextUtils.indexOf("", "");
            View.combineMeasuredStates(0, 0);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            ViewConfiguration.getKeyRepeatDelay();
            android.os.Process.getElapsedCpuTime();
            android.os.Process.myPid();
            TextUtils.indexOf("", '0', 0, 0);
            KeyEvent.normalizeMetaState(0);
            TextUtils.getOffsetAfter("", 0);
            Color.alpha(0);
            ViewConfiguration.getMinimumFlingVelocity();
            Color.argb(0, 0, 0, 0);
            TextUtils.indexOf("", "", 0);
            ExpandableListView.getPackedPositionForGroup(0);
            KeyEvent.getDeadChar(0, 0);
            View.combineMeasuredStates(0, 0);
            ViewConfiguration.getPressedStateDuration();
            ViewConfiguration.getFadingEdgeLength();
            TextUtils.lastIndexOf("", '0', 0);
            ExpandableListView.getPackedPositionChild(0L);
            View.resolveSizeAndState(0, 0, 0);
            KeyEvent.keyCodeFromString("");
            ViewConfiguration.getMinimumFlingVelocity();
            AudioTrack.getMaxVolume();
            Gravity.getAbsoluteGravity(0, 0);
            ViewConfiguration.getDoubleTapTimeout();
            AndroidCharacter.getMirror('0');
            android.os.Process.myPid();
            KeyEvent.normalizeMetaState(0);
            ViewConfiguration.getMaximumFlingVelocity();
            View.MeasureSpec.getMode(0);
            ViewConfiguration.getEdgeSlop();
            SystemClock.currentThreadTimeMillis();
            KeyEvent.keyCodeFromString("");
            ViewConfiguration.getMinimumFlingVelocity();
            TypedValue.complexToFloat(0);
            ViewConfiguration.getDoubleTapTimeout();
            TextUtils.lastIndexOf("", '0', 0);
            android.os.Process.getGidForName("");
            View.resolveSize(0, 0);
            TextUtils.lastIndexOf("", '0');
            View.MeasureSpec.makeMeasureSpec(0, 0);
            SystemClock.elapsedRealtime();
            ExpandableListView.getPackedPositionForGroup(0);
            View.MeasureSpec.getSize(0);
            Color.red(0);
            ViewConfiguration.getDoubleTapTimeout();
            TextUtils.lastIndexOf("", '0', 0, 0);
            AudioTrack.getMaxVolume();
            ViewConfiguration.getEdgeSlop();
            View.getDefaultSize(0, 0);
            SystemClock.elapsedRealtime();
            View.MeasureSpec.makeMeasureSpec(0, 0);
            TextUtils.getCapsMode("", 0, 0);
            ImageFormat.getBitsPerPixel(0);
            SystemClock.elapsedRealtimeNanos();
            TextUtils.getOffsetBefore("", 0);
            View.combineMeasuredStates(0, 0);
            TextUtils.indexOf("", "", 0, 0);
            ViewConfiguration.getKeyRepeatDelay();
            AudioTrack.getMaxVolume();
            Color.argb(0, 0, 0, 0);
            ViewConfiguration.getPressedStateDuration();
            ViewConfiguration.getScrollBarSize();
            android.os.Process.myTid();
            Color.alpha(0);
            ExpandableListView.getPackedPositionGroup(0L);
            AudioTrack.getMinVolume();
            AudioTrack.getMaxVolume();
            ViewConfiguration.getMinimumFlingVelocity();
            ExpandableListView.getPackedPositionChild(0L);
            View.MeasureSpec.getSize(0);
            View.resolveSizeAndState(0, 0, 0);
            ViewConfiguration.getScrollFriction();
            Color.blue(0);
            ViewConfiguration.getDoubleTapTimeout();
            View.resolveSize(0, 0);
            TypedValue.complexToFloat(0);
            TextUtils.lastIndexOf("", '0');
            TextUtils.indexOf("", '0');
            TextUtils.indexOf("", "", 0);
            android.os.Process.getThreadPriority(0);
            View.MeasureSpec.getSize(0);
            ViewConfiguration.getScrollFriction();
            AudioTrack.getMaxVolume();
            ViewConfiguration.getWindowTouchSlop();
            KeyEvent.getDeadChar(0, 0);
            TextUtils.indexOf("", "", 0, 0);
            Color.red(0);
            ViewConfiguration.getTapTimeout();
            KeyEvent.normalizeMetaState(0);
            TextUtils.lastIndexOf("", '0', 0, 0);
            TextUtils.getCapsMode("", 0, 0);
            KeyEvent.keyCodeFromString("");
            View.combineMeasuredStates(0, 0);
            ViewConfiguration.getMaximumFlingVelocity();
            View.MeasureSpec.getSize(0);
            android.os.Process.getThreadPriority(0);
            ViewConfiguration.getEdgeSlop();
            ViewConfiguration.getLongPressTimeout();
            PointF.length(0.0F, 0.0F);
            ExpandableListView.getPackedPositionForGroup(0);
            PointF.length(0.0F, 0.0F);
            KeyEvent.getDeadChar(0, 0);
            ViewConfiguration.getMaximumDrawingCacheSize();
            View.combineMeasuredStates(0, 0);
            KeyEvent.keyCodeFromString("");
            View.combineMeasuredStates(0, 0);
            ViewConfiguration.getScrollFriction();
            Color.rgb(0, 0, 0);
            android.os.Process.myTid();
            ViewConfiguration.getZoomControlsTimeout();
            ViewConfiguration.getMaximumFlingVelocity();
            ExpandableListView.getPackedPositionForChild(0, 0);
            TextUtils.indexOf("", '0', 0, 0);
            ExpandableListView.getPackedPositionForGroup(0);
            TextUtils.indexOf("", "");
            Color.blue(0);
            Color.blue(0);
            ViewConfiguration.getFadingEdgeLength();
            ViewConfiguration.getScrollFriction();
            TextUtils.indexOf("", "", 0);
            View.MeasureSpec.makeMeasureSpec(0, 0);
            AudioTrack.getMinVolume();
            ViewConfiguration.getLongPressTimeout();
            View.resolveSizeAndState(0, 0, 0);
            // Kept in a local so the final parse call can use it once the text is complete.
            MediaType.Companion companion = MediaType.Companion;
            // Each of these three parameters is a constant adjusted by a framework value: shift is
            // added to every source character, rotation is the left rotation applied after the
            // per-character pass, and length sizes both output buffers.
            int shift = 200 - Gravity.getAbsoluteGravity(0, 0);
            int rotation = View.resolveSizeAndState(0, 0, 0) + 23;
            // Shifting right by 16 maps any value below 65536 to 0, so for such a timeout length
            // is 31; the name parameters further down use the same shift-and-add pattern.
            int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 31;
            char[] source = ""
                    .toCharArray();
            // The carrier holds the loop position in index, the current source character and the
            // rotation amount; only the reflective advance call moves index, so the loop ends only
            // if that call increments it.
            ByteCarrier carrier = new ByteCarrier();
            char[] decoded = new char[length];
            carrier.index = 0;
            // The outer loop is left through break outer on success; a throwing reflective call
            // leaves the labelled block through break failed instead and lands on the
            // cause-unwrapping code at its end.
            outer: while (true) {
                int index = carrier.index;
                Throwable failure;
                failed: {
                    if (index < length) {
                        // The counters alternate between the two fields, so each step reads the
                        // value the previous step wrote.
                        flowCounter = (flowCounterNext + 105) % 128;
                        // The shifted character is also recorded as carrier.current; the store
                        // into decoded is temporary, because the method result overwrites it two
                        // steps later.
                        char shifted = decoded[index] = (char) ((carrier.current = source[index]) + shift);
                        int keyValue = intKey;
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = keyValue;
                            args[0] = (int) shifted;
                            // A cached Method is looked up by id; on a miss, load gets the name
                            // parameters, a second id, a name from decodeString and the (int, int)
                            // signature, and the returned object is used as a static Method.
                            Object method = ReflectionCache.lookup(-1849096007);
                            if (method == null) {
                                int nameOffset = TextUtils.getCapsMode("", 0, 0) + 171;
                                int nameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                                char nameKey = (char) Color.blue(0);
                                byte zero = (byte) 0;
                                byte five = (byte) (zero + 5);
                                // With lengthBase 0, decodeString returns a one-character name
                                // built from seed + 106 and never indexes its key table.
                                String name = decodeString(zero, five, (byte) (five - 5));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = ReflectionCache.load(nameOffset, nameLength, nameKey, -1492012699, name, types);
                            }
                            // The receiver is null, so the method must be static; its Character
                            // result is unboxed into charValue, and any exception arrives wrapped
                            // in InvocationTargetException.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Recording the throwable and leaving the labelled block skips the
                            // rest of the loop, so no partial text is ever parsed.
                            failure = thrown;
                            break failed;
                        }
                        decoded[index] = charValue;
                        // advances the carrier to the next position
                        try {
                            Object[] args = new Object[2];
                            args[1] = carrier;
                            args[0] = carrier;
                            Object method = ReflectionCache.lookup(-1303977496);
                            if (method == null) {
                                int nameOffset = TextUtils.indexOf("", '0', 0, 0) + 1125;
                                int nameLength = 20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                char nameKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 61669);
                                byte zero = (byte) 0;
                                method = ReflectionCache.load(nameOffset, nameLength, nameKey, -2069997516,
                                        decodeString(zero, (byte) (zero | 9), zero),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        // This runs only after both reflective calls succeed; continue then
                        // rereads carrier.index, which the advance call has moved.
                        flowCounterNext = (flowCounter + 9) % 128;
                        continue;
                    }
                    // rotate the decoded characters
                    if (rotation > 0) {
                        carrier.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        int tail = carrier.rotation;
                        System.arraycopy(copy, 0, decoded, length - tail, tail);
                        int head = carrier.rotation;
                        System.arraycopy(copy, head, decoded, 0, length - head);
                    }
                    // flowCounter is written twice from the same saved counter, and only the
                    // second value remains.
                    int counter = flowCounterNext;
                    flowCounter = (counter + 113) % 128;
                    // Holds the final character order and is filled by position through the second
                    // carrier pass.
                    char[] reversed = new char[length];
                    // The carrier index is reset so that the reflective advance call counts from 0
                    // again for the second pass.
                    carrier.index = 0;
                    flowCounter = (counter + 121) % 128;
                    while (true) {
                        int position = carrier.index;
                        if (position < length) {
                            int next = flowCounterNext + 121;
                            flowCounter = next % 128;
                            // The branch is chosen by the parity of flowCounterNext + 121, and
                            // both arms end with the same advance call.
                            if (next % 2 != 0) {
                                reversed[position] = decoded[length << position << 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = carrier;
                                    args[0] = carrier;
                                    Object method = ReflectionCache.lookup(-1303977496);
                                    if (method == null) {
                                        int nameOffset = android.os.Process.getGidForName("") + 1125;
                                        int nameLength = TextUtils.getOffsetBefore("", 0) + 20;
                                        char nameKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 61670);
                                        byte zero = (byte) 0;
                                        method = ReflectionCache.load(nameOffset, nameLength, nameKey, -2069997516,
                                                decodeString(zero, (byte) (zero | 9), zero),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break;
                                }
                            } else {
                                // This arm reads from the end: reversed[position] is
                                // decoded[length - position - 1], so the rotated cdeab from the
                                // earlier example becomes baedc.
                                reversed[position] = decoded[length - position - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = carrier;
                                    args[0] = carrier;
                                    Object method = ReflectionCache.lookup(-1303977496);
                                    if (method == null) {
                                        float minVolume = AudioTrack.getMinVolume();
                                        int nameOffset = 1124 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                        int nameLength = 20 - Color.green(0);
                                        char nameKey = (char) (61668 - ExpandableListView.getPackedPositionChild(0L));
                                        byte zero = (byte) 0;
                                        method = ReflectionCache.load(nameOffset, nameLength, nameKey, -2069997516,
                                                decodeString(zero, (byte) (zero | 9), zero),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break;
                                }
                            }
                            // The counter is updated only when the advance call succeeded; a throw
                            // leaves the loop through the plain break instead.
                            flowCounterNext = (flowCounter + 31) % 128;
                            continue;
                        }
                        // The text is boxed in a one-element array, read back and interned before
                        // parsing; OkHttp's Companion parse returns null rather than throwing for
                        // malformed text, so mediaType can end up null.
                        mediaType = companion.parse(((String) (new Object[]{new String(reversed)})[0]).intern());
                        // Only this success path leaves the outer loop and skips the unwrapping
                        // code below.
                        altFlowCounterNext = (altFlowCounter + 45) % 128;
                        break outer;
                    }
                }
                // Reflective calls wrap the target's exception in InvocationTargetException, so
                // the cause, when present, is the error the invoked method actually raised.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // The checked Throwable is rethrown unchanged through the generic helper, so the
            // static block needs no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds 1 - 3 * lengthBase bytes, so lengthBase must be 0 or negative. The first byte is seed
     * + 106 and each later byte subtracts the next key step, starting at keyOffset * 4 + 4. For
     * lengthBase -1 there are four bytes at positions 0..3, and the loop returns once position
     * equals last, which is 3.
     */
    public static String decodeString(short lengthBase, int seed, byte keyOffset) {
        int tripled = lengthBase * 3;
        int value = seed + 106;
        int keyIndex = keyOffset * 4 + 4;
        byte[] bytes = new byte[1 - tripled];
        int last = 0 - tripled;
        byte[] keys = byteKeyC;
        int position;
        // With no table, the first value becomes keyIndex - value and keyIndex moves past the
        // first step.
        if (keys == null) {
            value = -value + keyIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // The String(byte[], hibyte) constructor with hibyte 0 maps each byte, read as
                // unsigned, to a char from 0 to 255.
                return new String(bytes, 0);
            }
            byte step = keys[keyIndex];
            position++;
            keyIndex++;
            // The step is subtracted here, while decodeName adds its steps, so the same table
            // values give different results in the two decoders.
            value = -step + value;
        }
    }

    /**
     * Sets the scalar keys and the character table together; the static block calls it last among
     * the init methods but before the decoding loop that reads intKey.
     */
    public static void initCharKeys() {
        charKeys = new char[]{};
        longKey = 2920456808421339531L;
        intKey = 1495356777;
    }

    /**
     * Returns the MediaType built when the class initialized, and on each call also replaces a
     * state array stored in a static field found by reflection. The new array's stamp slot is set
     * to now + 4898. Now comes from the current state when its stored stamp is ahead of the value
     * returned by MethodTable.methods[0], and otherwise from a freshly fetched state.
     */
    public static final MediaType getMediaType() {
        try {
            // The field is cached under its own id; on a miss, load receives a name from
            // decodeName and no parameter types, and the result is used as a Field.
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int nameOffset = TextUtils.getOffsetBefore("", 0) + 961;
                int nameLength = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char nameKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] out = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, out);
                field = ReflectionCache.load(nameOffset, nameLength, nameKey, 872400752, (String) out[0], null);
            }
            // The field holds an Object[] whose slot 0 is a long[1] stamp and slot 1 an int[1]; a
            // null value sends control straight to the fetch path.
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] newState;
            stateCheck: {
                if (state != null) {
                    altFlowCounterNext = (altFlowCounter + 75) % 128;
                    long stored = ((long[]) state[0])[0];
                    // The first MethodTable entry is invoked as a static method with no arguments,
                    // and its Long result becomes now.
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // A locally built state is kept only when the stored stamp is later than now;
                    // a stamp equal to or earlier than now falls through to the fetch path.
                    if (stored > now) {
                        newState = new Object[2];
                        long[] stamp = new long[1];
                        newState[0] = stamp;
                        newState[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        // The cast keeps only the low 32 bits of the wall-clock milliseconds.
                        int seed = (int) System.currentTimeMillis();
                        // The seed and two masked forms of it go to b_2.B together with fixed
                        // constants, and its int result is the input to the scramble below.
                        int mixed = androidx.camera.core.impl.b_2.B(~(~seed | 0x3f1a0132) | 0x201878db, 56,
                                (~(seed | 0x201878db) | 0x3f1a0132) * 56 + 1509062229, 771504041);
                        // xorshift scramble of the mixed seed
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) newState[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break stateCheck;
                    }
                }
                // Reached when the state is null or its stamp is not later than now.
                altFlowCounter = (altFlowCounterNext + 25) % 128;
                fetch: {
                    try {
                        // This constant is the same one passed to b_2.B on the other path.
                        Object[] args = {771504041};
                        int count = MotionEvent.axisFromString("") + 42;
                        char key = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 25662);
                        int offset = Color.green(0);
                        Object[] out = new Object[1];
                        // decodeChars produces the class name that Class.forName loads below.
                        decodeChars(count, key, offset, out);
                        Class<?> holder = Class.forName(((String) out[0]).intern());
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        // This is an inline form of the byte decoders that subtracts byteKeyB
                        // steps; because both bytes are 0, the name is one byte long (value 97),
                        // and the table is never indexed.
                        int lengthBase = (byte) zeroCopy * 2;
                        int keyIndex = zeroCopy * 4 + 4;
                        int value = 97 - zero * 4;
                        byte[] bytes = new byte[1 - lengthBase];
                        int last = 0 - lengthBase;
                        byte[] keys = byteKeyB;
                        int position;
                        if (keys == null) {
                            int previous = keyIndex;
                            keyIndex++;
                            value = previous + -last;
                            position = 0;
                        } else {
                            position = 0;
                        }
                        while (true) {
                            bytes[position] = (byte) value;
                            int next = position + 1;
                            if (position == last) {
                                // The loaded class must expose a public static method of that name
                                // taking one int, and its result must be an Object[] laid out like
                                // the stored state, since slot 0 is read as long[] next.
                                newState = (Object[]) holder.getMethod(new String(bytes, 0), int.class).invoke(null, args);
                                break fetch;
                            }
                            byte step = keys[keyIndex];
                            keyIndex++;
                            value += -step;
                            position = next;
                        }
                    } catch (Throwable thrown) {
                        // This unwraps InvocationTargetException the same way the static block
                        // does, and the outer catch rethrows the result unchecked.
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                // On the fetch path, now comes from the fetched state's own stamp, not from
                // MethodTable.
                now = ((long[]) newState[0])[0];
            }
            // Both paths write now + 4898 into slot 0, so on the first path the copied old stamp
            // is overwritten; for example, now 1000 stores 5898.
            long updated = now + 4898L;
            ((long[]) newState[0])[0] = updated;
            // The field is looked up again by the same id, so a cache entry made by the first
            // lookup is reused.
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int nameOffset = TextUtils.indexOf("", "", 0) + 961;
                int nameLength = 19 - Color.red(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                char nameKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] out = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, out);
                target = ReflectionCache.load(nameOffset, nameLength, nameKey, 872400752, (String) out[0], null);
            }
            ((Field) target).set(null, newState);
            // The state update never touches mediaType, so every call returns the same object.
            return mediaType;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes into out[0] a string of 1 - 2 * lengthBase bytes, so lengthBase must be 0 or
     * negative. The first byte is seed * 3 + 97, and each later byte adds keys[keyIndex] starting
     * at index 4 - 3 * keyOffset. For lengthBase -1 and keyOffset 0, the second byte is the first
     * plus keys[4].
     */
    public static void decodeName(int keyOffset, short lengthBase, int seed, Object[] out) {
        int keyIndex = 4 - keyOffset * 3;
        int value = seed * 3 + 97;
        int doubled = lengthBase * 2;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] keys = byteKeyA;
        int position;
        // With no table, the first value is raised by keyIndex, and keyIndex moves past its first
        // slot.
        if (keys == null) {
            position = 0;
            value = keyIndex + value;
            keyIndex++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // The result goes out through the one-element array rather than a return value;
                // hibyte 0 maps each byte to a char in 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += keys[keyIndex];
            keyIndex++;
        }
    }

    /**
     * Fills out[0] with a count-character string in two passes over a CharCursor. The first pass
     * turns charKeys[offset + index] into a long through two reflective methods: an (int) method
     * returning a seed, then a (long, long, long, int) method taking the seed, the position,
     * longKey and key. The second pass narrows each long to a char. Every step relies on the
     * reflective advance call to move cursor.index.
     */
    public static void decodeChars(int count, char key, int offset, Object[] out) {
        try {
            CharCursor cursor = new CharCursor();
            long[] values = new long[count];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                int index = cursor.index;
                // Once the first pass has covered count positions, the cursor is reset and reused
                // for the second pass.
                if (index >= count) {
                    char[] chars = new char[count];
                    cursor.index = 0;
                    while (true) {
                        int position = cursor.index;
                        if (position >= count) {
                            String result = new String(chars);
                            flowCounter = (flowCounterNext + 103) % 128;
                            out[0] = result;
                            return;
                        }
                        // Only an even flowCounterNext + 29 takes the plain path below, which
                        // narrows and advances.
                        int counter = flowCounterNext + 29;
                        flowCounter = counter % 128;
                        if (counter % 2 != 0) {
                            chars[position] = (char) (int) values[position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.lookup(-1492614406);
                                if (method == null) {
                                    int nameOffset = 413 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int nameLength = 19 - KeyEvent.getDeadChar(0, 0);
                                    char nameKey = (char) (10211 - View.resolveSize(0, 0));
                                    byte zero = (byte) 0;
                                    byte two = (byte) (zero + 2);
                                    method = ReflectionCache.load(nameOffset, nameLength, nameKey, -1848624346,
                                            decodeString(zero, two, (byte) (two - 2)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break;
                            }
                            throw null;
                        }
                        // Narrowing long to int to char keeps only the low 16 bits; for example,
                        // 0x12345 becomes 0x2345.
                        chars[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.lookup(-1492614406);
                            if (method == null) {
                                int nameOffset = View.MeasureSpec.getMode(0) + 413;
                                int nameLength = ExpandableListView.getPackedPositionGroup(0L) + 19;
                                char nameKey = (char) (TextUtils.getTrimmedLength("") + 10211);
                                byte zero = (byte) 0;
                                byte two = (byte) (zero + 2);
                                method = ReflectionCache.load(nameOffset, nameLength, nameKey, -1848624346,
                                        decodeString(zero, two, (byte) (two - 2)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // This is reached only when a second-pass advance call throws, and it passes
                    // the recorded failure to the unwrapping code.
                    break;
                }
                // offset + index must stay inside charKeys; an index past its end raises
                // ArrayIndexOutOfBoundsException, which the outer catch rethrows.
                char encoded = charKeys[offset + index];
                Long seed;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionCache.lookup(-1798077343);
                    if (method == null) {
                        int nameOffset = 961 - TextUtils.indexOf("", "");
                        int nameLength = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char nameKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = ReflectionCache.load(nameOffset, nameLength, nameKey, -1576321603,
                                decodeString(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
                    }
                    // The boxed Long result becomes the first argument of the next call; the cast
                    // fails if the method returns any other type.
                    seed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The position is widened to long to match the second parameter of the
                // per-position method, whose signature is (long, long, long, int).
                long indexValue = index;
                long salt = longKey;
                long value;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = salt;
                    args[1] = indexValue;
                    args[0] = seed;
                    Object method = ReflectionCache.lookup(-1963151086);
                    if (method == null) {
                        int nameOffset = View.MeasureSpec.getSize(0) + 34;
                        int nameLength = 16 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        char nameKey = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 5250);
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = ReflectionCache.load(nameOffset, nameLength, nameKey, -1138489138, "", types);
                    }
                    // This is the long value for this position, later narrowed to a char in the
                    // second pass.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The value is stored before the advance call, so a failure there still leaves
                // this slot filled.
                values[index] = value;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.lookup(-1492614406);
                    if (method == null) {
                        int nameOffset = 413 - (KeyEvent.getMaxKeyCode() >> 16);
                        int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                        char nameKey = (char) (10211 - Color.red(0));
                        byte zero = (byte) 0;
                        byte two = (byte) (zero + 2);
                        method = ReflectionCache.load(nameOffset, nameLength, nameKey, -1848624346,
                                decodeString(zero, two, (byte) (two - 2)),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful advance continues the first pass; a throw skips to the
                    // break below.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // Unwraps InvocationTargetException as the static block does; the outer catch rethrows
            // the result unchecked.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces the table read by decodeName; the static block calls it after initByteKeyB.
     */
    public static void initByteKeyA() {
        byteKeyA = new byte[]{};
    }

    /**
     * Replaces the table read by the inline byte loop in getMediaType.
     */
    public static void initByteKeyB() {
        byteKeyB = new byte[]{};
    }

    /**
     * Replaces the table read by decodeString; the static block calls it before any other init
     * method.
     */
    public static void initByteKeyC() {
        byteKeyC = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
