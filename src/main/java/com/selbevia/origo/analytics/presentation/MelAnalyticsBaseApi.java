/*
 * Refreshes a shared, time-limited state record kept in a static field reached by reflection, then
 * logs a tagged event and, when the receiver's builder is enabled, forwards the event to its
 * analytics core. The record is an Object[] whose first slot holds a one-element long array with a
 * deadline and whose second slot holds a one-element int array with a seed. An existing record is
 * reused while its deadline lies ahead of the current time; otherwise a reflectively named factory
 * supplies a fresh one. The seed, a value derived from it and a decoded tag go to
 * ReflectionHelper.logEvent before recordEvent runs, and the static counters and
 * MelTrackingApi.flowState are updated along the way.
 */
package com.selbevia.origo.analytics.presentation;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.runtime.guard.support.MethodTable;
import com.runtime.guard.support.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class MelAnalyticsBaseApi {
    /**
     * cursor and seedIndex are rolling counters that trackEvent keeps in 0..127 through its modulo
     * 128.
     */
    public static int cursor;
    public static int seedIndex;

    static {
        // initialize has an empty body, so the counters end at 0 and 1; seedIndex 1 makes the
        // first trackEvent set cursor to (1 + 23) % 128 = 24.
        initialize();
        cursor = 0;
        seedIndex = 1;
    }

    public static void initialize() {}

    /**
     * Every throwable, checked or not, escapes unwrapped through sneakyThrow, so callers see the
     * original exception type. Bit 4 of flags forces the event to be recorded as forced whatever
     * the passed argument says.
     */
    public static void trackEvent(MelTrackingApi receiver, String visitor, Map parameters, boolean forced, int flags) {
        try {
            int next = (MelAnalyticsBaseApi.seedIndex + 23) % 128;
            cursor = next;
            // With flags 4 and seedIndex 1, next is 24 and then 63, so seedIndex becomes 63 and
            // forced becomes true.
            if ((flags & 4) != 0) {
                next += 39;
                MelAnalyticsBaseApi.seedIndex = next % 128;
                forced = true;
            }
            // The field is cached under this key; only a miss decodes its name and resolves it, so
            // later calls skip the decoding.
            Object timerField = ReflectionCache.lookup(86474412);
            if (timerField == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int fieldKey = 962 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                // combineMeasuredStates(0, 0) is 0, so the length is 19, the same length the
                // write-back lookup uses.
                int fieldLength = 19 - View.combineMeasuredStates(0, 0);
                char fieldSeed = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] decoded = new Object[1];
                MelTrackingApi.decodeFieldName(zero, minusOne, (byte) (minusOne + 1), decoded);
                timerField = ReflectionCache.resolve(fieldKey, fieldLength, fieldSeed, 872400752, (String) decoded[0], null);
            }
            // The field is static, hence the null receiver; a null result means no record has been
            // stored yet and leads straight to the factory path.
            Object[] stored = (Object[]) ((Field) timerField).get(null);
            long currentTime;
            Object[] state;
            resolved: {
                expired: {
                    if (stored != null) {
                        // The parity of flowCounter + 9 picks the branch, and flowState keeps the
                        // result reduced to 0..127.
                        int flow = MelTrackingApi.flowCounter + 9;
                        MelTrackingApi.flowState = flow % 128;
                        if (flow % 2 == 0) {
                            long storedTime = ((long[]) stored[1])[0];
                            // MethodTable.methods[0] supplies the current time as a Long; a
                            // deadline at or before it counts as expired and falls through to the
                            // factory.
                            currentTime = ((Long) ((Method) MethodTable.methods[0]).invoke(null, new Object[1])).longValue();
                            if (storedTime <= currentTime) {
                                break expired;
                            }
                        } else {
                            long storedTime = ((long[]) stored[0])[0];
                            currentTime = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (storedTime <= currentTime) {
                                break expired;
                            }
                        }
                        // The stored state is still valid: copy it with a fresh seed.
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) stored[0])[0];
                        // The seed starts from the receiver's identity hash, mixed with fixed
                        // constants through b_2.B.
                        int identityHashCode = System.identityHashCode(receiver);
                        int mixed = androidx.camera.core.impl.b_2.B(~(~identityHashCode | 0xf6f6eff6) | 0x160469e4, 449,
                                (~(0xf6f6eff6 | identityHashCode) | 0x160469e4) * 449 + 1255270524, -880760775);
                        // XOR with shifts of 13, 17 and 5 is a xorshift32 step, which scrambles
                        // the bits and maps any nonzero input to a nonzero output.
                        int leftMixed = mixed ^ mixed << 13;
                        int rightMixed = leftMixed ^ leftMixed >>> 17;
                        ((int[]) state[1])[0] = rightMixed ^ rightMixed << 5;
                        break resolved;
                    }
                }
                // Null or expired record: a static method whose class and method names are decoded
                // from MelTrackingApi.nameTable is called with one int argument to build a new
                // record.
                try {
                    Object[] args = {-880760775};
                    byte[] nameTable = MelTrackingApi.nameTable;
                    byte classStart = (byte) -nameTable[28];
                    byte classOffset = (byte) (MelTrackingApi.nameSeed & 0xe0);
                    byte classLength = (byte) nameTable[109];
                    Object[] className = new Object[1];
                    MelTrackingApi.decodeName(classOffset, classLength, classStart, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte methodStart = (byte) nameTable[5];
                    byte methodLength = (byte) -nameTable[54];
                    Object[] methodName = new Object[1];
                    MelTrackingApi.decodeName((byte) (methodStart | 0x3a), methodLength, methodStart, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the real error; lookup failures without a
                    // cause are rethrown as they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On this path the base time is the factory record's own value, not a reading from
                // MethodTable.
                currentTime = ((long[]) state[0])[0];
            }
            // A record with base time 1000 gets deadline 5950.
            long deadline = currentTime + 4950L;
            ((long[]) state[0])[0] = deadline;
            // This uses the same cache key as the read above, so the record is written back to the
            // field it came from.
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int fieldKey = 961 - TextUtils.indexOf("", "");
                int fieldLength = Color.argb(0, 0, 0, 0) + 19;
                char fieldSeed = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                Object[] decoded = new Object[1];
                MelTrackingApi.decodeFieldName(zero, minusOne, (byte) (minusOne + 1), decoded);
                storeField = ReflectionCache.resolve(fieldKey, fieldLength, fieldSeed, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            int firstKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 394071286;
            int firstLength = ExpandableListView.getPackedPositionType(0L) - 25;
            byte firstOffset = (byte) View.MeasureSpec.getSize(0);
            short firstStart = (short) (16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            int firstSeed = 529579909 - (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] firstPart = new Object[1];
            MelTrackingApi.decodeText(firstOffset, firstKey, firstStart, firstLength, firstSeed, firstPart);
            // Each decoded part is interned before the two are joined into the tag passed to
            // logEvent.
            String first = ((String) firstPart[0]).intern();
            int secondKey = -394071234 - TextUtils.indexOf("", "", 0, 0);
            int secondLength = ImageFormat.getBitsPerPixel(0) - 18;
            byte secondOffset = (byte) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            short secondStart = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 23);
            int secondSeed = 529579901 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] secondPart = new Object[1];
            MelTrackingApi.decodeText(secondOffset, secondKey, secondStart, secondLength, secondSeed, secondPart);
            String tag = first.concat(((String) secondPart[0]).intern());
            int seed = ((int[]) state[1])[0];
            int square = seed * seed;
            int negScaled = -(157623559 * seed);
            // (a | b) * 2 - (a ^ b) equals a + b, and -~-x - 1 equals -x, so this is seed * seed -
            // 157623559 * seed - 430022575 * seed, wrapping on int overflow.
            int polynomial = ((square | negScaled) << 1) - (square ^ negScaled) - ~-(seed * 430022575) - 1;
            // (p ^ c) + ((p & c) << 1) equals p + c, so this adds 0xe4ebcc59 with wraparound.
            int offsetValue = (polynomial ^ 0xe4ebcc59) + ((0xe4ebcc59 & polynomial) << 1);
            int upperBits = offsetValue >> 15;
            int upperQuotient = ((upperBits & ~0x3fffe) + (upperBits | 0xfffc0001)) / 131072;
            // (q & 1) + (q | 1) equals q + 1.
            int upperRounded = (upperQuotient & 1) + (upperQuotient | 1);
            int topBits = offsetValue >> 20;
            int topQuotient = ((topBits & ~0x1ffe) + (topBits | 0xffffe001)) / 4096;
            int negatedSum = -((topQuotient & 1) + (topQuotient | 1) ^ (offsetValue & upperRounded) + (upperRounded | offsetValue));
            int adjusted = (negatedSum ^ 5) + ((negatedSum & 5) << 1);
            int highestQuotient = ((adjusted >> 21) - 4095) / 2048;
            // By the same sum identity the mask term is -(highestQuotient + 2). logEvent runs
            // before the enabled check, so the event is logged even when recording is disabled.
            ReflectionHelper.logEvent(-(((highestQuotient | 1) << 1) - (1 ^ highestQuotient) + 1) & adjusted, 903, 13545, tag, visitor);
            if (receiver.builder.isEnabled()) {
                receiver.analyticsCore.recordEvent(forced, visitor, parameters);
            }
            // flowState is updated only on a normal exit; a throw skips this step.
            MelTrackingApi.flowState = (MelTrackingApi.flowCounter + 57) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throw needs no throws clause for checked types, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
