/*
 * Carries a mobile-keys failure as a checked exception that holds an optional wrapped
 * MobileKeysException, a secured-storage error code, an API error code and a cause message. Each
 * constructor and getter first runs the same step on a shared static counter reached through
 * ReflectionCache. That step reads the counter, either derives a fresh one from the stored stamp
 * or gets one from a reflected static factory, adds a per-site constant to the stamp and writes it
 * back. Reflective names come from decodeFieldName and decodeMethodName over the static byte
 * tables, or from decodeString through CharCipher and stringKey. Failures leave unchecked through
 * rethrow, and an invocation cause is unwrapped where present.
 */
package com.selbevia.origo.api;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.guard.runtime.CharCipher;
import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectionCache;
import com.selbevia.origo.api.internal.OrigoInternalErrorCode;
import com.selbevia.origo.api.sds.OrigoSecuredStorageErrorCode;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * All four instance fields are final, and each constructor assigns every one of them inside its
 * final try block, so an instance does not change once it is built.
 */
public class OrigoMobileKeysException extends Exception {
    /**
     * Read by decodeFieldName as the source of its per-byte deltas; set by initFieldNameTable from
     * the static initializer.
     */
    public static byte[] fieldNameTable = null;
    /**
     * Read by decodeMethodName for its deltas, and indexed directly by the constructors and
     * getters to pick the three bytes that parameterize each decodeMethodName call.
     */
    public static byte[] methodNameTable = null;
    /**
     * Read only by the inline name builder inside decodeString when the second per-character
     * method is not yet cached.
     */
    public static byte[] bridgeNameTable = null;
    /**
     * decodeString writes decodeIndex as (decodeNext + 57) % 128 and decodeNext as (decodeIndex +
     * 119) % 128. Starting from 0 and 1, decodeIndex therefore stays even and decodeNext odd:
     * decodeNext 1 gives decodeIndex 58, which gives decodeNext 49.
     */
    public static int decodeIndex;
    public static int decodeNext;
    /**
     * Every write to accessNext adds an odd constant (37, 45, 47, 67, 79 or 99) to accessIndex.
     * Every write to accessIndex adds an odd constant (7, 41, 67, 93 or 95) to accessNext. All are
     * taken modulo 128, so from 0 and 1 accessIndex stays even and accessNext stays odd.
     */
    public static int accessIndex;
    public static int accessNext;
    /**
     * decodeString XORs this with a fixed constant to form the CharCipher key, and passes it
     * unchanged as the third long to each per-character reflected call.
     */
    public static final long stringKey;
    /**
     * The wrapped exception, or null for the two code-and-message constructors. Being transient,
     * it is not written by Java serialization; getErrorStatus checks for null before using it.
     */
    public final transient MobileKeysException mobileKeysError;
    /**
     * ORIGO_SDS_NO_ERROR for every constructor except the one taking an
     * OrigoSecuredStorageErrorCode.
     */
    private final OrigoSecuredStorageErrorCode securedStorageErrorCode;
    /**
     * Mapped from the wrapped exception's error code, taken as given, or fixed to ORIGO_NO_ERROR
     * by the storage-code constructor.
     */
    private final OrigoMobileKeysApiErrorCode apiErrorCode;
    /**
     * Holds the wrapped cause's message, a message produced by ReflectionHelper.decodeMessage, or
     * the caller's string; it can be null when any of those is null.
     */
    private final String causeMessage;

    static {
        // Java runs this block once, before any constructor or static method of this class runs
        // from outside, so the tables and counters are in place for the first decode call.
        initBridgeNameTable();
        decodeIndex = 0;
        decodeNext = 1;
        initMethodNameTable();
        initFieldNameTable();
        accessIndex = 0;
        accessNext = 1;
        stringKey = -1643456868086074397L;
    }

    /**
     * Builds the wrapped MobileKeysException from the internal code's getAamsRef value, then
     * derives the API code and cause message from that new exception.
     */
    public OrigoMobileKeysException(OrigoInternalErrorCode origoInternalErrorCode) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // No message reaches Exception, so getMessage stays null; callers read the text through
        // getCauseMessage instead.
        super();
        // Shared access counter: read it, create or reload it, then advance it
        Object stateField = ReflectionCache.get(86474412);
        if (stateField == null) {
            // The platform calls in this block only shape the start, length and seed handed to
            // resolve. TextUtils.indexOf with an empty needle returns the start index, 0, so start
            // is 961 here.
            int start = 961 - TextUtils.indexOf("", "", 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char seed = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            // With offset -1 and count 0, decodeFieldName starts at value 97 with a one-byte
            // buffer and returns before it reads fieldNameTable, so the name has one character
            // whatever the table holds.
            decodeFieldName(offset, count, (byte) count, name);
            stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        // Field.get(null) reads a static field. state[0] is used as a long[] whose first element
        // is the stored stamp.
        Object[] state = (Object[]) ((Field) stateField).get(null);
        long stamp;
        Object[] counter;
        update: {
            // A null state, or a stored stamp not above the reflected value, falls through to the
            // factory call. Only a stored stamp above it takes the local path.
            if (state != null) {
                long stored = ((long[]) state[0])[0];
                // The reflected no-argument static method returns a Long. It is both the
                // comparison bound and, on this path, the stamp that gets the per-site increment:
                // the stored copy placed in stamps[0] below is overwritten by stamp + 4874 after
                // the block.
                stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                if (stored > stamp) {
                    // A new two-slot array is built instead of changing state in place: slot 0 a
                    // long[1] stamp and slot 1 an int[1] mixed value.
                    counter = new Object[2];
                    long[] stamps = new long[1];
                    counter[0] = stamps;
                    counter[1] = new int[1];
                    stamps[0] = ((long[]) state[0])[0];
                    // The inverted low 32 bits of the current time seed this mix. The other
                    // constructors use the raw time, and the getters use
                    // System.identityHashCode(this).
                    int time = ~(int) System.currentTimeMillis();
                    // B gets bit-mixed seeds, multiplier 783 and 1892064287, the same int this
                    // constructor passes to the factory method on the fallback path.
                    int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x2bb963ec) | 0xcc86e9de, 783,
                            ~(0xefbfebfe | time) * -783 - 829608949, 1892064287);
                    // Shifts of 13, 17 and 5 form the usual 32-bit xorshift step. The logical >>>
                    // fills with zeros, so the sign bit is not copied down, and the result becomes
                    // counter[1][0].
                    int shiftedLeft = mixed ^ mixed << 13;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                    break update;
                }
            }
            // Fallback path: the class name comes from decodeString and the method name from
            // decodeMethodName. The method must be a public static method taking one int and
            // returning the two-slot Object[] layout.
            try {
                Object[] args = {1892064287};
                // With an unspecified measure spec, resolveSizeAndState(0, 0, 0) returns the size
                // 0, so the decodeString seed is 0.
                int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                Object[] className = new Object[1];
                decodeString("",
                        resolveSizeAndState, className);
                // Class.forName with one argument loads through the class loader of this class.
                Class<?> type = Class.forName(((String) className[0]).intern());
                byte[] table = OrigoMobileKeysException.methodNameTable;
                // The bytes feed decodeMethodName: the first sets the start value, the negated
                // second sets the length as 55 - 3 × second, and the third sets where delta
                // reading begins.
                byte first = (byte) table[5];
                byte second = (byte) -table[84];
                byte third = (byte) table[26];
                Object[] methodName = new Object[1];
                decodeMethodName(first, second, third, methodName);
                counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw e;
            }
            // The factory's stamp becomes the base for the increment below.
            stamp = ((long[]) counter[0])[0];
        }
        // Each call site adds its own constant; here a stamp of 1000 is stored back as 5874.
        long next = stamp + 4874L;
        ((long[]) counter[0])[0] = next;
        // The same Field id is looked up again. On a miss it is resolved with arguments computed
        // from other platform calls.
        Object targetField = ReflectionCache.get(86474412);
        if (targetField == null) {
            int start = 961 - View.MeasureSpec.getMode(0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
            char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeFieldName(offset, count, (byte) count, name);
            targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        ((Field) targetField).set(null, counter);
        try {
            // getAamsRef supplies the argument for a new MobileKeysException, which becomes the
            // wrapped error.
            mobileKeysError = new MobileKeysException(origoInternalErrorCode.getAamsRef());
            this.securedStorageErrorCode = OrigoSecuredStorageErrorCode.ORIGO_SDS_NO_ERROR;
            // The wrapped exception's integer-style code is translated through
            // OrigoMobileKeysApiErrorCode.mobileKeysApiErrorCode.
            this.apiErrorCode = OrigoMobileKeysApiErrorCode.mobileKeysApiErrorCode(mobileKeysError.getErrorCode());
            String message;
            // The message of the wrapped exception's cause wins when a cause exists, even if that
            // message is null.
            if (mobileKeysError.getCause() != null) {
                message = mobileKeysError.getCause().getMessage();
            } else {
                // Without a cause, two decodeString results are concatenated and passed to
                // ReflectionHelper.decodeMessage together with a number derived from
                // counter[1][0].
                float minVolume = AudioTrack.getMinVolume();
                int sign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                Object[] prefix = new Object[1];
                decodeString("", sign, prefix);
                String head = ((String) prefix[0]).intern();
                int indexOf = TextUtils.indexOf("", "", 0);
                Object[] suffix = new Object[1];
                decodeString("",
                        indexOf, suffix);
                String text = head.concat(((String) suffix[0]).intern());
                int value = ((int[]) counter[1])[0];
                // (a & b) + (a | b), ((a | b) << 1) - (a ^ b) and (a ^ b) + ((a & b) << 1) each
                // equal a + b. So biased is value² - 2038592720·value - 465533204·value +
                // 0x84b5fcc4 in wrapping 32-bit arithmetic.
                int square = value * value;
                int scaled = -(2038592720 * value);
                int sum = (square & scaled) + (square | scaled);
                int linear = -(value * 465533204);
                int polynomial = ((sum | linear) << 1) - (linear ^ sum);
                int biased = (polynomial & 0x84b5fcc4) + (0x84b5fcc4 | polynomial);
                // biased >> 29 lies in -4..3, so high is -2 for negative biased and -1 otherwise,
                // and highNext is -1 or 0. topScaled below is -2 or -1 by the same sign test on
                // biased >> 26.
                int high = ((biased >> 29) - 15) / 8;
                int highNext = (high & 1) + (high | 1);
                int top = biased >> 26;
                int topScaled = (((top | 0xffffff81) << 1) - (top ^ 0xffffff81)) / 64;
                // With those values, (biased + highNext) ^ (topScaled + 1) equals |biased|, so
                // folded is -|biased|; Integer.MIN_VALUE maps to itself.
                int folded = -((biased ^ highNext) + ((highNext & biased) << 1) ^ ((topScaled | 1) << 1) - (topScaled ^ 1));
                // offsetValue is folded + 8, so it is at most 8.
                int offsetValue = (folded & 8) + (folded | 8);
                // upper is -2 for negative offsetValue and -1 otherwise, so the mask -(upperNext +
                // 1) is 0 or -1 and the argument is max(0, 8 - |biased|). For value 0, biased is
                // 0x84b5fcc4, a large negative int, so the argument is 0.
                int upper = ((offsetValue >> 20) - 8191) / 4096;
                int upperNext = (upper & 1) + (upper | 1);
                // Besides that number, decodeMessage receives the fixed 383 and 24512 and the
                // concatenated text.
                message = ReflectionHelper.decodeMessage(-(((upperNext | 1) << 1) - (upperNext ^ 1)) & offsetValue, 383, 24512, text);
            }
            causeMessage = message;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps an existing MobileKeysException directly. Apart from its own constants and seeds it
     * follows the first constructor step for step.
     */
    public OrigoMobileKeysException(MobileKeysException mobileKeysException) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super();
        Object stateField = ReflectionCache.get(86474412);
        if (stateField == null) {
            int start = TextUtils.getOffsetBefore("", 0) + 961;
            float minVolume = AudioTrack.getMinVolume();
            // AudioTrack's minimum volume is 0.0, so length is 19.
            int length = 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            char seed = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeFieldName(offset, count, (byte) count, name);
            stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        Object[] state = (Object[]) ((Field) stateField).get(null);
        long stamp;
        Object[] counter;
        update: {
            if (state != null) {
                long stored = ((long[]) state[0])[0];
                // Same test as the first constructor: only a stored stamp above the reflected
                // value keeps the local path.
                stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                if (stored > stamp) {
                    counter = new Object[2];
                    long[] stamps = new long[1];
                    counter[0] = stamps;
                    counter[1] = new int[1];
                    stamps[0] = ((long[]) state[0])[0];
                    // The raw low 32 bits of the current time feed B with multiplier 529 and the
                    // factory constant -1041285219.
                    int time = (int) System.currentTimeMillis();
                    int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x36d86b8f) | 0xd7a5f181, 529,
                            (~(~time | 0x36d86b8f) | 0xc1259000) * 529 + 377533196, -1041285219);
                    int shiftedLeft = mixed ^ mixed << 13;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                    break update;
                }
            }
            try {
                Object[] args = {-1041285219};
                // On this path both the class name and the method name come from decodeMethodName,
                // each from three methodNameTable bytes, with no decodeString call.
                byte[] table = OrigoMobileKeysException.methodNameTable;
                byte first = (byte) table[20];
                byte second = (byte) table[5];
                byte third = (byte) table[26];
                Object[] className = new Object[1];
                decodeMethodName(first, second, third, className);
                Class<?> type = Class.forName((String) className[0]);
                byte fourth = (byte) table[8];
                byte fifth = (byte) -table[84];
                byte sixth = (byte) table[71];
                Object[] methodName = new Object[1];
                decodeMethodName(fourth, fifth, sixth, methodName);
                counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw e;
            }
            stamp = ((long[]) counter[0])[0];
        }
        // The increment at this site is 4920.
        long next = stamp + 4920L;
        ((long[]) counter[0])[0] = next;
        Object targetField = ReflectionCache.get(86474412);
        if (targetField == null) {
            float complexToFloat = TypedValue.complexToFloat(0);
            int start = 961 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int length = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            char seed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeFieldName(offset, count, (byte) count, name);
            targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        ((Field) targetField).set(null, counter);
        try {
            // The caller's exception is stored by reference, and its error code drives
            // apiErrorCode.
            this.mobileKeysError = mobileKeysException;
            this.securedStorageErrorCode = OrigoSecuredStorageErrorCode.ORIGO_SDS_NO_ERROR;
            this.apiErrorCode = OrigoMobileKeysApiErrorCode.mobileKeysApiErrorCode(mobileKeysException.getErrorCode());
            String message;
            if (mobileKeysException.getCause() != null) {
                message = mobileKeysException.getCause().getMessage();
            } else {
                int keyCodeFromString = KeyEvent.keyCodeFromString("");
                Object[] prefix = new Object[1];
                decodeString("",
                        keyCodeFromString, prefix);
                String head = ((String) prefix[0]).intern();
                // getThreadPriority(0) reads the calling thread's priority, which lies in -20..19,
                // so adding 20 and shifting right by 6 gives a seed of 0.
                int priority = android.os.Process.getThreadPriority(0) + 20 >> 6;
                Object[] suffix = new Object[1];
                decodeString("",
                        priority, suffix);
                String text = head.concat(((String) suffix[0]).intern());
                int value = ((int[]) counter[1])[0];
                // By the same identities, biased is value² - 1549805128·value - 1286940408·value +
                // 0x10f3e400 in wrapping arithmetic.
                int square = value * value;
                int scaled = -(1549805128 * value);
                int sum = ((square | scaled) << 1) - (square ^ scaled);
                int linear = -(value * 1286940408);
                int polynomial = (sum ^ linear) + ((linear & sum) << 1);
                int biased = (polynomial ^ 0x10f3e400) + ((0x10f3e400 & polynomial) << 1);
                // biased >> 27 lies in -16..15, so high is -2 for negative biased and -1
                // otherwise.
                int high = ((biased >> 27) - 63) / 32;
                int highNext = high + 1;
                // The right operand reduces to high + 1, which equals highNext, so the XOR gives
                // |biased| and folded is -|biased|.
                int folded = -(((biased | highNext) << 1) - (highNext ^ biased) ^ (high ^ 1) + ((high & 1) << 1));
                // offsetValue is folded + 6.
                int offsetValue = (folded ^ 6) + ((folded & 6) << 1);
                int upper = ((offsetValue >> 25) - 255) / 128;
                // upper is -2 or -1 by the sign of offsetValue, and -(upper + 2) is 0 or -1, so
                // the argument is max(0, 6 - |biased|). For value 0, biased is 0x10f3e400,
                // positive, so the result is 0.
                message = ReflectionHelper.decodeMessage(-(((upper | 1) << 1) - (upper ^ 1) - -1) & offsetValue, 443, 29238, text);
            }
            causeMessage = message;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds from an API error code and message with no wrapped exception.
     */
    public OrigoMobileKeysException(OrigoMobileKeysApiErrorCode origoMobileKeysApiErrorCode, String str) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super();
        Object stateField = ReflectionCache.get(86474412);
        if (stateField == null) {
            int start = 961 - View.combineMeasuredStates(0, 0);
            int length = 18 - android.os.Process.getGidForName("");
            // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the seed comes out as 0.
            char seed = (char) (Color.rgb(0, 0, 0) + 16777216);
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeFieldName(offset, count, (byte) count, name);
            stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        Object[] state = (Object[]) ((Field) stateField).get(null);
        long stamp;
        Object[] counter;
        update: {
            if (state != null) {
                long stored = ((long[]) state[0])[0];
                stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                if (stored > stamp) {
                    counter = new Object[2];
                    long[] stamps = new long[1];
                    counter[0] = stamps;
                    counter[1] = new int[1];
                    stamps[0] = ((long[]) state[0])[0];
                    int time = (int) System.currentTimeMillis();
                    int inverted = ~time;
                    // Both the time and its complement enter the mix, with multiplier 560 and the
                    // factory constant 1604583613.
                    int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0x4a6cfba5) | 0x14810448, 560,
                            ~(time | 0xb5d77e7a) * -560 + (~(0x14c57e68 | inverted) * -560 - 1114345603), 1604583613);
                    int shiftedLeft = mixed ^ mixed << 13;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                    break update;
                }
            }
            try {
                Object[] args = {1604583613};
                int metaState = -1 - (byte) KeyEvent.getModifierMetaStateMask();
                Object[] className = new Object[1];
                decodeString("",
                        metaState, className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                byte[] table = OrigoMobileKeysException.methodNameTable;
                // Reading -table[26] rather than table[5] changes the start value decodeMethodName
                // uses, while table[84] still sets the length.
                byte first = (byte) -table[26];
                byte second = (byte) -table[84];
                byte third = (byte) table[71];
                Object[] methodName = new Object[1];
                decodeMethodName(first, second, third, methodName);
                counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw e;
            }
            stamp = ((long[]) counter[0])[0];
        }
        // The increment at this site is 4868.
        long next = stamp + 4868L;
        ((long[]) counter[0])[0] = next;
        Object targetField = ReflectionCache.get(86474412);
        if (targetField == null) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int start = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 960;
            int length = 19 - Drawable.resolveOpacity(0, 0);
            char seed = (char) Color.green(0);
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeFieldName(offset, count, (byte) count, name);
            targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        ((Field) targetField).set(null, counter);
        try {
            // No wrapped exception exists here, so getErrorStatus returns null for objects built
            // this way.
            mobileKeysError = null;
            this.securedStorageErrorCode = OrigoSecuredStorageErrorCode.ORIGO_SDS_NO_ERROR;
            this.apiErrorCode = origoMobileKeysApiErrorCode;
            this.causeMessage = str;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds from a secured-storage error code and message, with the API code fixed to
     * ORIGO_NO_ERROR.
     */
    public OrigoMobileKeysException(OrigoSecuredStorageErrorCode origoSecuredStorageErrorCode, String str) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super();
        Object stateField = ReflectionCache.get(86474412);
        if (stateField == null) {
            int start = 961 - View.combineMeasuredStates(0, 0);
            int length = 18 - android.os.Process.getGidForName("");
            // getTrimmedLength of an empty string is 0, giving seed 0.
            char seed = (char) TextUtils.getTrimmedLength("");
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeFieldName(offset, count, (byte) count, name);
            stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        Object[] state = (Object[]) ((Field) stateField).get(null);
        long stamp;
        Object[] counter;
        update: {
            if (state != null) {
                long stored = ((long[]) state[0])[0];
                stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                if (stored > stamp) {
                    counter = new Object[2];
                    long[] stamps = new long[1];
                    counter[0] = stamps;
                    counter[1] = new int[1];
                    stamps[0] = ((long[]) state[0])[0];
                    int time = (int) System.currentTimeMillis();
                    int inverted = ~time;
                    // Multiplier 464 and constant 1928072999 tie the local mix to this
                    // constructor's factory argument.
                    int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x3974606) | 0x58083001, 464,
                            (0xfc6cfbf9 | time) * -464
                            + ((~(inverted | 0x3974606) | (~(0xa464cbf8 | inverted) | 0x58083001)) * 464 - 669837251), 1928072999);
                    int shiftedLeft = mixed ^ mixed << 13;
                    int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                    ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                    break update;
                }
            }
            try {
                Object[] args = {1928072999};
                int normalizeMetaState = KeyEvent.normalizeMetaState(0);
                Object[] className = new Object[1];
                decodeString("",
                        normalizeMetaState, className);
                Class<?> type = Class.forName(((String) className[0]).intern());
                byte[] table = OrigoMobileKeysException.methodNameTable;
                byte first = (byte) table[5];
                byte second = (byte) -table[84];
                byte third = (byte) table[26];
                Object[] methodName = new Object[1];
                decodeMethodName(first, second, third, methodName);
                counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw e;
            }
            stamp = ((long[]) counter[0])[0];
        }
        // The increment at this site is 4855.
        long next = stamp + 4855L;
        ((long[]) counter[0])[0] = next;
        Object targetField = ReflectionCache.get(86474412);
        if (targetField == null) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int start = 961 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            int length = 19 - View.resolveSizeAndState(0, 0, 0);
            char seed = (char) Color.red(0);
            byte offset = (byte) -1;
            byte count = (byte) (offset + 1);
            Object[] name = new Object[1];
            decodeFieldName(offset, count, (byte) count, name);
            targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
        }
        ((Field) targetField).set(null, counter);
        try {
            mobileKeysError = null;
            // This is the only constructor that stores a storage code other than
            // ORIGO_SDS_NO_ERROR.
            this.securedStorageErrorCode = origoSecuredStorageErrorCode;
            this.apiErrorCode = OrigoMobileKeysApiErrorCode.ORIGO_NO_ERROR;
            this.causeMessage = str;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a field name from the field name table
    public static void decodeFieldName(byte offset, int count, byte length, Object[] out) {
        // index starts at offset + 4 and is advanced before each read, so the first delta is
        // table[offset + 5]. value starts at 97 + 3·count, and the buffer holds 4·length + 1
        // bytes.
        int index = offset + 4;
        int value = count * 3 + 97;
        int last = length * 4;
        // For length 2 the buffer has 9 bytes, and the loop reads eight deltas before returning.
        byte[] bytes = new byte[last + 1];
        byte[] table = OrigoMobileKeysException.fieldNameTable;
        int position;
        // A null table shifts the start value by index; a non-null table leaves it unchanged.
        if (table == null) {
            value = index + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each byte is the start value plus the deltas so far, cut to 8 bits. For example,
            // start 97 with deltas 3 and -1 gives bytes 97, 100, 99.
            bytes[position] = (byte) value;
            index++;
            int nextPosition = position + 1;
            if (position == last) {
                // new String(bytes, 0) is the hibyte constructor: each char is the byte's unsigned
                // value with a zero high byte, so no charset decoding happens.
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            position = nextPosition;
        }
    }

    // Decrypts an encoded string; the first four chars of the cipher output are the key
    public static void decodeString(String encoded, int seed, Object[] out) {
        try {
            // decodeNext is odd, as the field comment shows, so round is even. The first call
            // gives round 58 and decodeIndex 58.
            int round = decodeNext + 57;
            decodeIndex = round % 128;
            if (round % 2 != 0) {
                encoded.toCharArray();
                throw null;
            }
            // decrypt receives the chars, a key made from stringKey XOR a fixed constant, and the
            // caller's seed, and returns the working buffer.
            char[] chars = (char[]) encoded.toCharArray();
            CharCipher cipher = new CharCipher();
            long key = OrigoMobileKeysException.stringKey;
            char[] decoded = CharCipher.decrypt(0x31bb2edd57b8d1e1L ^ key, chars, seed);
            // Positions 0..3 of decoded hold the per-string key chars, so work starts at 4. cipher
            // carries position and offset between this loop and the second reflected call.
            cipher.position = 4;
            // The loop ends only when cipher.position reaches decoded.length. Inside the loop,
            // only the second reflected call, which receives cipher, can move it.
            while (true) {
                int position = cipher.position;
                if (position >= decoded.length) {
                    break;
                }
                decodeNext = (decodeIndex + 119) % 128;
                // offset is the index within the payload, so position 4 gives offset 0.
                int offset = cipher.offset = position - 4;
                char current = decoded[position];
                // Key chars repeat every four positions; position 9 uses decoded[1].
                char keyChar = decoded[position % 4];
                Throwable failure;
                failed: {
                    char charValue;
                    try {
                        // The first reflected method takes three longs: the char XORed with its
                        // key char, the payload offset and stringKey. It returns the replacement
                        // Character.
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = (long) offset;
                        args[0] = (long) (current ^ keyChar);
                        // On a cache miss the method is resolved by id 843403778 with an empty
                        // name and three long parameters.
                        Object method = ReflectionCache.get(77458398);
                        if (method == null) {
                            int start = 83 - TextUtils.lastIndexOf("", '0');
                            int length = 17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            char nameSeed = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = ReflectionCache.resolve(start, length, nameSeed, 843403778, "", parameterTypes);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // The replacement is written in place at the current position.
                    decoded[position] = charValue;
                    try {
                        // The second reflected method receives cipher in both slots, and its
                        // return value is ignored.
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Object method = ReflectionCache.get(2090716693);
                        if (method == null) {
                            int start = 152 - KeyEvent.keyCodeFromString("");
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int length = 19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char nameSeed = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 47165);
                            // The name is built inline from bridgeNameTable as a running sum:
                            // start value 3·first + 118, length 1 - 4·first, and deltas from
                            // table[4·first + 4]. With first -1 that gives 5 bytes, start 115 and
                            // deltas from table[0] to table[3].
                            byte[] table = OrigoMobileKeysException.bridgeNameTable;
                            byte first = (byte) table[1];
                            byte firstByte = (byte) first;
                            int index = (byte) firstByte * 4 + 4;
                            int nameLength = 1 - firstByte * 4;
                            int value = first * 3 + 118;
                            byte[] bytes = new byte[nameLength];
                            int namePosition = 0;
                            while (true) {
                                int nextPosition = namePosition + 1;
                                bytes[namePosition] = (byte) value;
                                if (nextPosition == nameLength) {
                                    // Resolution uses id 1246066633 and two Object parameters.
                                    method = ReflectionCache.resolve(start, length, nameSeed, 1246066633, new String(bytes, 0),
                                            new Class[]{Object.class, Object.class});
                                    break;
                                }
                                value += table[index];
                                index++;
                                namePosition = nextPosition;
                            }
                        }
                        ((Method) method).invoke(null, args);
                        // continue goes back to the loop head, which re-reads cipher.position.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // A failure from either reflected call lands here, and an
                // InvocationTargetException is unwrapped to its cause.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The first four chars are key material and are dropped, so a 10-char decoded buffer
            // yields a 6-char string.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape although this method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces fieldNameTable with a new array; the static initializer calls it.
     */
    public static void initFieldNameTable() {
        fieldNameTable = new byte[]{};
    }

    /**
     * Replaces methodNameTable with a new array; the static initializer calls it after resetting
     * decodeIndex and decodeNext.
     */
    public static void initMethodNameTable() {
        methodNameTable = new byte[]{};
    }

    /**
     * Replaces bridgeNameTable with a new array; it is the first call in the static initializer.
     */
    public static void initBridgeNameTable() {
        bridgeNameTable = new byte[]{};
    }

    // Builds a class or method name from the method name table
    public static void decodeMethodName(int first, int second, int third, Object[] out) {
        // value starts at first + 97, length is 55 - 3·second, and index starts at third + 4 but
        // is incremented before each read. So first 3, second 10, third 0 give start 100, a
        // 25-byte name and deltas from table[5].
        int value = first + 97;
        int length = 55 - second * 3;
        int index = third + 4;
        // 55 - 3·second is never 0; it is 1 at second 18, and a larger second makes it negative,
        // so the allocation throws NegativeArraySizeException.
        byte[] bytes = new byte[length];
        byte[] table = OrigoMobileKeysException.methodNameTable;
        int position;
        // A null table shifts the start value by length - 2.
        if (table == null) {
            value = value + length - 2;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            bytes[position] = (byte) value;
            if (nextPosition == length) {
                // The same zero-hibyte String constructor as decodeFieldName turns each byte into
                // one char of value 0..255.
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            // Each step adds the next table byte and subtracts 2, so a delta of 2 repeats the
            // previous char. From 100, deltas 2 and 5 give 100, 100, 103.
            value = value + table[index] - 2;
            position = nextPosition;
        }
    }

    /**
     * Returns the stored cause message after the shared counter step. Here the local counter value
     * is mixed from System.identityHashCode(this), so it depends on the instance.
     */
    public String getCauseMessage() {
        try {
            // The modulo keeps accessNext in 0..127.
            int round = accessIndex + 37;
            accessNext = round % 128;
            if (round % 2 == 0) {
                Object stateField = ReflectionCache.get(86474412);
                if (stateField == null) {
                    int start = 960 - TextUtils.indexOf("", '0');
                    int length = 19 - ExpandableListView.getPackedPositionType(0L);
                    char seed = (char) Color.blue(0);
                    byte offset = (byte) -1;
                    byte count = (byte) (offset + 1);
                    Object[] name = new Object[1];
                    decodeFieldName(offset, count, (byte) count, name);
                    stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
                }
                Object[] state = (Object[]) ((Field) stateField).get(null);
                throw null;
            }
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                int start = 961 - Color.blue(0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int length = 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                // PointF.length(0, 0) is 0.0, so the seed is 0.
                float pointLength = PointF.length(0.0F, 0.0F);
                char seed = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] counter;
            update: {
                if (state != null) {
                    long stored = ((long[]) state[0])[0];
                    stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > stamp) {
                        counter = new Object[2];
                        long[] stamps = new long[1];
                        counter[0] = stamps;
                        counter[1] = new int[1];
                        stamps[0] = ((long[]) state[0])[0];
                        // The identity hash of this exception takes the place of the time used by
                        // the constructors, with multiplier 575 and constant -514705216.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int masked = ~(0xddba671a | identityHashCode);
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xc3131ed7) | ~(inverted | 0x3cece128),
                                575, (masked | ~(0x224598e5 | inverted)) * -575 + ((~(0xc3131ed7 | inverted) | masked) * 1150 - 1932372262),
                                -514705216);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break update;
                    }
                }
                // In this getter, accessIndex moves only on the factory path, to accessNext + 41.
                accessIndex = (accessNext + 41) % 128;
                try {
                    Object[] args = {-514705216};
                    // '0' has no mirror form, so getMirror returns it unchanged and the seed is 0.
                    int mirror = 48 - AndroidCharacter.getMirror('0');
                    Object[] className = new Object[1];
                    decodeString("",
                            mirror, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = OrigoMobileKeysException.methodNameTable;
                    byte first = (byte) table[25];
                    byte second = (byte) -table[84];
                    byte third = (byte) table[71];
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, third, methodName);
                    counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        // Unlike the constructors, the cause is thrown directly here; the outer
                        // catch still routes it through rethrow.
                        throw cause;
                    }
                    throw e;
                }
                stamp = ((long[]) counter[0])[0];
            }
            // The increment at this site is 4911.
            long next = stamp + 4911L;
            ((long[]) counter[0])[0] = next;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int start = 961 - (android.os.Process.myPid() >> 22);
                int length = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char seed = (char) (-1 - android.os.Process.getGidForName(""));
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, counter);
            // The counter step does not touch causeMessage, so the value set by the constructor is
            // returned.
            return causeMessage;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns apiErrorCode after the shared counter step. Its two comparison branches differ only
     * in the argument array passed to the reflected method.
     */
    public OrigoMobileKeysApiErrorCode getErrorCode() {
        try {
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int start = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 961;
                int length = (ViewConfiguration.getEdgeSlop() >> 16) + 19;
                char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] counter;
            update: {
                reload: {
                    if (state != null) {
                        // accessNext receives accessIndex + 45 modulo 128, and the parity of round
                        // picks the branch.
                        int round = accessIndex + 45;
                        accessNext = round % 128;
                        if (round % 2 == 0) {
                            long stored = ((long[]) state[0])[0];
                            stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, new Object[1])).longValue();
                            // In either branch, a stored stamp at or below the reflected value
                            // jumps to the factory path; a stored stamp above it builds the
                            // counter locally.
                            if (stored <= stamp) {
                                break reload;
                            }
                        } else {
                            long stored = ((long[]) state[0])[0];
                            stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (stored <= stamp) {
                                break reload;
                            }
                        }
                        counter = new Object[2];
                        long[] stamps = new long[1];
                        counter[0] = stamps;
                        counter[1] = new int[1];
                        stamps[0] = ((long[]) state[0])[0];
                        // The complemented identity hash is mixed with multiplier 184 and constant
                        // 2060995780.
                        int inverted = ~System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xed911d) | 0xa1568612, 184,
                                (0xa1ff971f | inverted) * 184 + 1761746389, 2060995780);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break update;
                    }
                }
                // accessNext becomes accessIndex + 79 and accessIndex then becomes accessNext +
                // 95, both modulo 128; from 0 that gives 79 and 46.
                accessIndex = ((accessNext = (accessIndex + 79) % 128) + 95) % 128;
                try {
                    Object[] args = {2060995780};
                    int lastIndex = -1 - TextUtils.lastIndexOf("", '0');
                    Object[] className = new Object[1];
                    decodeString("",
                            lastIndex, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = OrigoMobileKeysException.methodNameTable;
                    byte first = (byte) table[5];
                    byte second = (byte) -table[84];
                    byte third = (byte) table[26];
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, third, methodName);
                    counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stamp = ((long[]) counter[0])[0];
                // After the factory call, accessIndex moves again: with accessNext 79 it becomes
                // 44.
                accessIndex = (accessNext + 93) % 128;
            }
            // The increment at this site is 5034.
            long next = stamp + 5034L;
            ((long[]) counter[0])[0] = next;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int start = TextUtils.lastIndexOf("", '0', 0) + 962;
                int length = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // elapsedRealtimeNanos is positive on a running device, so the seed is 0.
                char seed = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, counter);
            return this.apiErrorCode;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the wrapped exception's ErrorStatus after the shared counter step.
     */
    public MobileKeysException.ErrorStatus getErrorStatus() {
        try {
            int round = accessIndex + 47;
            accessNext = round % 128;
            if (round % 2 == 0) {
                Object stateField = ReflectionCache.get(86474412);
                if (stateField == null) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int start = 961 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int length = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19;
                    char seed = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                    byte offset = (byte) -1;
                    byte count = (byte) (offset + 1);
                    Object[] name = new Object[1];
                    decodeFieldName(offset, count, (byte) count, name);
                    stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
                }
                Object[] state = (Object[]) ((Field) stateField).get(null);
                throw null;
            }
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                int start = (android.os.Process.myTid() >> 22) + 961;
                int length = 19 - Color.green(0);
                float pointLength = PointF.length(0.0F, 0.0F);
                char seed = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] counter;
            update: {
                if (state != null) {
                    long stored = ((long[]) state[0])[0];
                    stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > stamp) {
                        counter = new Object[2];
                        long[] stamps = new long[1];
                        counter[0] = stamps;
                        counter[1] = new int[1];
                        stamps[0] = ((long[]) state[0])[0];
                        int inverted = ~System.identityHashCode(this);
                        // The complemented identity hash is mixed with multiplier 52 and constant
                        // -1536253712.
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xfb0d5c80) | 0x4c02171, 52,
                                (~(0xa5c02971 | inverted) | 0x5a0d5480 | ~(0x4f2a37f | inverted)) * -52
                                + (~(0x5efff7ff | inverted) * 52 - 1293887207), -1536253712);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break update;
                    }
                }
                try {
                    Object[] args = {-1536253712};
                    byte[] table = OrigoMobileKeysException.methodNameTable;
                    // As in the second constructor, the class name also comes from
                    // decodeMethodName, here with the negated table[13] setting its length.
                    byte first = (byte) table[20];
                    byte second = (byte) -table[13];
                    byte third = (byte) table[71];
                    Object[] className = new Object[1];
                    decodeMethodName(first, second, third, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte fourth = (byte) table[5];
                    byte fifth = (byte) -table[84];
                    byte sixth = (byte) table[26];
                    Object[] methodName = new Object[1];
                    decodeMethodName(fourth, fifth, sixth, methodName);
                    counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stamp = ((long[]) counter[0])[0];
                // On the factory path, accessIndex advances to accessNext + 67.
                accessIndex = (accessNext + 67) % 128;
            }
            // The increment at this site is 4973.
            long next = stamp + 4973L;
            ((long[]) counter[0])[0] = next;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int start = (ViewConfiguration.getTouchSlop() >> 8) + 961;
                int length = TextUtils.lastIndexOf("", '0', 0) + 20;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char seed = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, counter);
            // The null check covers the two code-and-message constructors, which leave
            // mobileKeysError null.
            return mobileKeysError == null ? null : mobileKeysError.getErrorStatus();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns securedStorageErrorCode, which is ORIGO_SDS_NO_ERROR unless the storage-code
     * constructor set it.
     */
    public OrigoSecuredStorageErrorCode getOrigoSecuredFileStorageErrorErrorCode() {
        try {
            // accessNext is set from accessIndex + 67 on entry, and again from accessIndex + 99
            // when state exists.
            accessNext = (accessIndex + 67) % 128;
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                int start = TextUtils.indexOf("", '0', 0) + 962;
                float minVolume = AudioTrack.getMinVolume();
                int length = 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                float maxVolume = AudioTrack.getMaxVolume();
                // AudioTrack's maximum volume is 1.0, so its sign minus 1 gives seed 0.
                char seed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                stateField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            Object[] state = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] counter;
            update: {
                if (state != null) {
                    accessNext = (accessIndex + 99) % 128;
                    long stored = ((long[]) state[0])[0];
                    stamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > stamp) {
                        counter = new Object[2];
                        long[] stamps = new long[1];
                        counter[0] = stamps;
                        counter[1] = new int[1];
                        stamps[0] = ((long[]) state[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        // Multiplier 235 and constant -790009804 are used here; one term of the
                        // middle argument is scaled by -470, twice the multiplier.
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xfb7ffff7) | 0x18494101, 235,
                                (~(0xda4b6375 | identityHashCode) | 0x397ddd83) * -470
                                + ((~(~identityHashCode | 0xda4b6375) | 0x397ddd83) * -235 - 1995252931), -790009804);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) counter[1])[0] = shiftedRight ^ shiftedRight << 5;
                        // In this getter, accessIndex advances only on the local path, to
                        // accessNext + 7.
                        accessIndex = (accessNext + 7) % 128;
                        break update;
                    }
                }
                try {
                    Object[] args = {-790009804};
                    int indexOf = TextUtils.indexOf("", "");
                    Object[] className = new Object[1];
                    decodeString("",
                            indexOf, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = OrigoMobileKeysException.methodNameTable;
                    byte first = (byte) table[25];
                    byte second = (byte) -table[84];
                    byte third = (byte) table[71];
                    Object[] methodName = new Object[1];
                    decodeMethodName(first, second, third, methodName);
                    counter = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                stamp = ((long[]) counter[0])[0];
            }
            // The increment at this site is 4858.
            long next = stamp + 4858L;
            ((long[]) counter[0])[0] = next;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int start = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 960;
                int length = 19 - Drawable.resolveOpacity(0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                char seed = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte offset = (byte) -1;
                byte count = (byte) (offset + 1);
                Object[] name = new Object[1];
                decodeFieldName(offset, count, (byte) count, name);
                targetField = ReflectionCache.resolve(start, length, seed, 872400752, (String) name[0], null);
            }
            ((Field) targetField).set(null, counter);
            return this.securedStorageErrorCode;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // throwable leaves unchanged. The RuntimeException return type lets callers write throw
        // rethrow(x), so the compiler sees every path end in a throw.
        throw (T) thrown;
    }
}
