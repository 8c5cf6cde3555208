/*
 * Dispatches on the type code in a to one of three actions on the target in b. The actions are:
 * feed a mapped value into a live-data object, ask a reader whether an opening type is in range,
 * or log an SDK error. Before the error is logged, two rounds read a shared static state array
 * through a reflectively resolved field, replace it when missing or expired, advance its stored
 * time and write it back. The counters e and f on MelSdkError, and o and p on EventManagerMelImpl,
 * are also updated along the way. Any throwable raised inside, checked or not, leaves invoke
 * unchanged.
 */
package androidx.camera.core.impl.utils;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.shield.core.reflect.MethodTable;
import com.shield.core.reflect.ReflectionCache;
import com.selbevia.origo.analytics.error.MelSdkError;
import com.selbevia.origo.statistics.EventManagerMelImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 implements Function1 {
    /**
     * Selects the branch: 0 and 1 have their own cases, and every other value, negative ones
     * included, takes the error-logging path.
     */
    public final int a;
    /**
     * Cast to a different type per branch, so a target that does not match its type code fails
     * with ClassCastException, rethrown as is.
     */
    public final Object b;

    public a_2(int type, Object target) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Reflection calls below throw checked exceptions that invoke cannot declare, so
        // everything is caught and passed through rethrow.
        try {
            Object target = this.b;
            switch (this.a) {
                case 0: {
                    MappingRedirectableLiveData data = (MappingRedirectableLiveData) target;
                    // The argument is mapped through the object's n function first, and only the
                    // mapped result is handed to k.
                    data.k(data.n.apply_2(obj));
                    return Unit.INSTANCE;
                }
                case 1:
                    return ((Reader) target).isInRange((OpeningType) obj);
                default: {
                    MelSdkError melSdkError = (MelSdkError) obj;
                    String tag = EventManagerMelImpl.i;
                    EventManagerMelImpl eventManagerMelImpl = (EventManagerMelImpl) target;
                    eventManagerMelImpl.getClass();
                    StringBuilder builder = new StringBuilder();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // Reduces the elapsed-nanos reading to its sign, which p takes as its key and
                    // uses to fill prefixOut[0] with the message prefix.
                    int nanosSign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                    Object[] prefixOut = new Object[1];
                    EventManagerMelImpl.p("", nanosSign, prefixOut);
                    StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                    melSdkError.getClass();
                    // The same id, 86474412, is used for all four field lookups here; a null
                    // result means it is not cached yet, so it is resolved from a generated name.
                    Object stateField = ReflectionCache.lookup(86474412);
                    byte[] keyTable = MelSdkError.g;
                    if (stateField == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int start = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 960;
                        int length = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                        char key = (char) TextUtils.indexOf("", "", 0, 0);
                        byte first = (byte) (keyTable[3] - 1);
                        byte second = first;
                        Object[] nameOut = new Object[1];
                        MelSdkError.b(first, second, second, nameOut);
                        stateField = ReflectionCache.resolve(start, length, key, 872400752, (String) nameOut[0], null);
                    }
                    // A non-null value holds a long[] of times in slot 0 and an int[1] in slot 1;
                    // null means no state has been stored yet.
                    Object[] cached = (Object[]) ((Field) stateField).get(null);
                    long now;
                    Object[] state;
                    refreshed: {
                        expired: {
                            // A null cached array skips straight to the fetch path below, just as
                            // an expired one does.
                            if (cached != null) {
                                // The new counter is f + 31, stored in e modulo 128, and its
                                // parity picks which time slot and which clock method are
                                // compared. For example, f = 0 gives 31, which is odd, so slot 1
                                // and methods[1] are used.
                                int counter = MelSdkError.f + 31;
                                MelSdkError.e = counter % 128;
                                if (counter % 2 != 0) {
                                    long expiry = ((long[]) cached[0])[1];
                                    now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, null)).longValue();
                                    // Expiry equal to the current reading already counts as
                                    // expired.
                                    if (expiry <= now) {
                                        break expired;
                                    }
                                } else {
                                    long expiry = ((long[]) cached[0])[0];
                                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                                    if (expiry <= now) {
                                        break expired;
                                    }
                                }
                                // Still valid, so a new two-slot state is built: it copies only
                                // time slot 0 from the cache and fills the int slot from the
                                // target's identity hash.
                                state = new Object[2];
                                long[] times = new long[1];
                                state[0] = times;
                                state[1] = new int[1];
                                times[0] = ((long[]) cached[0])[0];
                                int identityHashCode = System.identityHashCode(melSdkError);
                                int inverted = ~identityHashCode;
                                int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xbc61028a)
                                        | 0x3927c10 | ~(inverted | 0x5b9ffdfd), 164,
                                        (identityHashCode | 0x1b937c98) * 164
                                        + ((~(0x439efd75 | inverted) | 0x1b937c98) * -328 - 1210848135), 303385560);
                                // A xorshift with shifts 13, 17 and 5 scrambles the mixed value
                                // before it is stored.
                                int shifted = mixed ^ mixed << 13;
                                int shiftedAgain = shifted ^ shifted >>> 17;
                                ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                                MelSdkError.f = (MelSdkError.e + 57) % 128;
                                break refreshed;
                            }
                        }
                        // Reached only when the state is missing or expired.
                        MelSdkError.f = (MelSdkError.e + 49) % 128;
                        try {
                            Object[] args = {303385560};
                            // Thread priority ranges from -20 to 19, so adding 20 and shifting
                            // right by 6 gives 0, and start is 42.
                            int start = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 42;
                            char key = (char) (ImageFormat.getBitsPerPixel(0) + 39044);
                            int length = 44 - TextUtils.indexOf("", "", 0);
                            Object[] classNameOut = new Object[1];
                            MelSdkError.d(start, key, length, classNameOut);
                            // The class and method names are produced by MelSdkError.d and
                            // MelSdkError.c; the method takes one int and is passed the same
                            // constant that was given to b_2.B above.
                            Class<?> holder = Class.forName(((String) classNameOut[0]).intern());
                            byte first = (byte) MelSdkError.h[5];
                            byte second = first;
                            Object[] methodNameOut = new Object[1];
                            MelSdkError.c(first, second, second, methodNameOut);
                            state = (Object[]) holder.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                        } catch (Throwable th) {
                            // Method.invoke wraps exceptions thrown by the target in another
                            // throwable, so the cause is rethrown when present to surface the
                            // original failure.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // On this path the base time is read from the freshly returned state
                        // instead of from a clock method.
                        now = ((long[]) state[0])[0];
                    }
                    // Either base time is pushed forward by a fixed 4908 before the state is
                    // stored back into the shared static field.
                    long updated = now + 4908L;
                    ((long[]) state[0])[0] = updated;
                    Object storeField = ReflectionCache.lookup(86474412);
                    if (storeField == null) {
                        int start = 961 - TextUtils.getOffsetAfter("", 0);
                        int length = 19 - Color.red(0);
                        char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        byte first = (byte) (keyTable[3] - 1);
                        byte second = first;
                        Object[] nameOut = new Object[1];
                        MelSdkError.b(first, second, second, nameOut);
                        storeField = ReflectionCache.resolve(start, length, key, 872400752, (String) nameOut[0], null);
                    }
                    ((Field) storeField).set(null, state);
                    // The message is built as prefix, then the error's a field, then a separator
                    // from p, then the error's b field.
                    StringBuilder withCode = withPrefix.append(melSdkError.a);
                    // MeasureSpec.getSize(0) is 0, so the separator key is 1, while the prefix key
                    // was the sign of elapsed nanos.
                    int separatorKey = View.MeasureSpec.getSize(0) + 1;
                    Object[] separatorOut = new Object[1];
                    EventManagerMelImpl.p("", separatorKey, separatorOut);
                    StringBuilder withSeparator = withCode.append(((String) separatorOut[0]).intern());
                    Object secondField = ReflectionCache.lookup(86474412);
                    if (secondField == null) {
                        int start = 960 - TextUtils.lastIndexOf("", '0');
                        int length = 19 - Color.green(0);
                        char key = (char) (MotionEvent.axisFromString("") + 1);
                        byte first = (byte) (keyTable[3] - 1);
                        byte second = first;
                        Object[] nameOut = new Object[1];
                        MelSdkError.b(first, second, second, nameOut);
                        secondField = ReflectionCache.resolve(start, length, key, 872400752, (String) nameOut[0], null);
                    }
                    // Second round over the same field, now always using time slot 0 and
                    // methods[0], with no parity choice.
                    Object[] secondCached = (Object[]) ((Field) secondField).get(null);
                    long secondNow;
                    Object[] secondState;
                    secondRefreshed: {
                        if (secondCached != null) {
                            MelSdkError.f = (MelSdkError.e + 115) % 128;
                            long expiry = ((long[]) secondCached[0])[0];
                            secondNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            // Unlike the first round, the comparison is strict here, so a valid
                            // state needs an expiry later than the reading.
                            if (expiry > secondNow) {
                                secondState = new Object[2];
                                long[] times = new long[1];
                                secondState[0] = times;
                                secondState[1] = new int[1];
                                times[0] = ((long[]) secondCached[0])[0];
                                int identityHashCode = System.identityHashCode(melSdkError);
                                int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xbbf2febe)
                                        | 0x1b200480, 130, ~(~identityHashCode | 0xbbf2febe) * 130 + 173379083,
                                        -1773656752);
                                int shifted = mixed ^ mixed << 13;
                                int shiftedAgain = shifted ^ shifted >>> 17;
                                ((int[]) secondState[1])[0] = shiftedAgain << 5 ^ shiftedAgain;
                                break secondRefreshed;
                            }
                        }
                        try {
                            Object[] args = {-1773656752};
                            // Thread and process ids shifted right by 22 are 0 for ordinary ids,
                            // giving start 41 and length 86.
                            int start = 41 - (android.os.Process.myTid() >> 22);
                            char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 476);
                            int length = (android.os.Process.myPid() >> 22) + 86;
                            Object[] classNameOut = new Object[1];
                            MelSdkError.d(start, key, length, classNameOut);
                            Class<?> holder = Class.forName(((String) classNameOut[0]).intern());
                            byte[] methodKeys = MelSdkError.h;
                            byte first = (byte) methodKeys[5];
                            byte third = (byte) methodKeys[25];
                            Object[] methodNameOut = new Object[1];
                            MelSdkError.c(first, first, third, methodNameOut);
                            secondState = (Object[]) holder.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // As in the first round, a fetched state supplies its own stored time as
                        // the base.
                        secondNow = ((long[]) secondState[0])[0];
                    }
                    // The offset here is 4852, not the 4908 used in the first round.
                    long secondUpdated = secondNow + 4852L;
                    ((long[]) secondState[0])[0] = secondUpdated;
                    Object secondStoreField = ReflectionCache.lookup(86474412);
                    if (secondStoreField == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int start = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 960;
                        int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                        char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        byte first = (byte) (keyTable[3] - 1);
                        byte second = first;
                        Object[] nameOut = new Object[1];
                        MelSdkError.b(first, second, second, nameOut);
                        secondStoreField = ReflectionCache.resolve(start, length, key, 872400752, (String) nameOut[0], null);
                    }
                    ((Field) secondStoreField).set(null, secondState);
                    MelSdkError.e = (MelSdkError.f + 83) % 128;
                    // The message is finished only after both state rounds, so a failure in either
                    // means nothing is logged.
                    String message = withSeparator.append(melSdkError.b).toString();
                    eventManagerMelImpl.a.error(message);
                    EventManagerMelImpl.o = (EventManagerMelImpl.p + 79) % 128;
                    // Returns null, whereas case 0 returns Unit.INSTANCE.
                    return null;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates
        // unchanged. The declared return type only lets callers write throw rethrow(th).
        throw (T) th;
    }
}
