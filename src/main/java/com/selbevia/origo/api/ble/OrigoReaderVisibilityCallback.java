/*
 * Forwards reader visibility events from the library's ReaderVisibilityCallback to an
 * OrigoReaderVisibilityListener, converting every Reader with OrigoReaderFactory.createReader
 * first. Before their own work, the constructor, registerListener, unregisterListener and the
 * three onReader methods run the same refresh step. That step reads an Object[] stamp from a
 * static field found through ReflectionCache. It keeps the stamp while its stored long is ahead of
 * the value from MethodTable.methods[0], or otherwise fetches a new stamp from a static method
 * resolved by name. It then pushes the long forward by a per-method constant and writes the stamp
 * back. The class, method and field names behind that reflection are rebuilt at run time by
 * decodeSymbol, decodeName, decodeMessage and decodeText from static byte arrays filled in the
 * static initializer, and the static counters tickA, tickB and sequenceIndex are shared by all
 * instances.
 */
package com.selbevia.origo.api.ble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.ReaderVisibilityCallback;
import com.assaabloy.mobilekeys.api.ble.ReaderVisibilityListener;
import com.selbevia.origo.api.support.OrigoReaderFactory;
import com.runtime.support.DecodeState3;
import com.runtime.support.reflect.MethodTable;
import com.runtime.support.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Implements ReaderVisibilityListener so that it can pass itself to
 * readerCallback.registerReceiver and take part in the library's visibility callbacks.
 */
public class OrigoReaderVisibilityCallback implements ReaderVisibilityListener {

    /**
     * Target of forwarded events. registerListener sets it and unregisterListener sets it back to
     * null. The three onReader methods dereference it without a check, so they rely on
     * registerListener having run first.
     */
    public OrigoReaderVisibilityListener listener;
    /**
     * Built once in the constructor from the supplied Context, and only after the refresh step
     * there has finished without throwing.
     */
    public final ReaderVisibilityCallback readerCallback;

    /**
     * Passed by decodeMessage as the second argument of the reflected index call, and xored into
     * the starting read position of state.index.
     */
    public static final int seedC;
    /**
     * Source bytes for decodeMessage. It is assigned last in the static initializer, which still
     * completes before any instance or static decode call uses it.
     */
    public static final byte[] payloadBytes;

    /**
     * Passed by decodeMessage as the second argument of the reflected length call, and xored into
     * the length it computes from the payload.
     */
    public static final int seedD;

    /**
     * Passed by decodeMessage as the int argument in the third slot of the reflected append call.
     */
    public static final int seedE;

    /**
     * Four-byte key read by decodeName; filled by initKeyA during static initialization.
     */
    public static byte[] keyBytesA;

    /**
     * Four-byte key read by decodeText; filled by initKeyB, the first step of the static
     * initializer.
     */
    public static byte[] keyBytesB;

    /**
     * Delta table read by decodeSymbol. The refresh steps also read single entries from it as
     * arguments for that decoder.
     */
    public static byte[] cipherTable;

    /**
     * Counter advanced by decodeMessage each time it reaches its output loop with a non-null
     * payload. The two % 128 steps keep it in 0..127, starting from 0.
     */
    public static int sequenceIndex;

    /**
     * Shared counters updated with additions taken % 128, so from their start values 0 and 1 they
     * stay in 0..127. The parity of an unreduced sum picks a branch in onReaderDisappeared and at
     * the end of onReaderUpdated.
     */
    public static int tickA; public static int tickB;

    /**
     * Runs the refresh step with a mixed value seeded from the clock, because this constructor has
     * no identity-based seed ready for the mix. It then creates readerCallback. Checked exceptions
     * from reflection escape through sneakyThrow even beyond the declared ones.
     */
    public OrigoReaderVisibilityCallback(Context context) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            // Looks up the reflected stamp field in the cache under key 86474412. The resolve
            // branch below runs only when the cache returns null.
            Object stampField = ReflectionCache.get(86474412);
            if (stampField == null) {
                // Lookup id, length and key for ReflectionCache.resolve are derived from Android
                // calls on fixed arguments rather than written as literals. The field name comes
                // from decodeName through a one-slot out array.
                int lookupId = 961 - TextUtils.getOffsetAfter("", 0);
                int lookupLength = View.resolveSize(0, 0) + 19;
                char lookupKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                stampField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            // The field is static, so get(null) reads it without an instance. The cast leaves
            // stamp null when the field has not been set yet, and that case goes straight to the
            // fallback fetch.
            Object[] stamp = (Object[]) ((Field) stampField).get(null);
            long longValue;
            Object[] newStamp;
            // Reuses the stored stamp while it is still ahead of the current time, otherwise creates a new one.
            refresh: {
                if (stamp != null) {
                    long expiry = ((long[]) stamp[0])[0];
                    // Invokes the first cached Method with a null receiver and no arguments, so it
                    // must be static. Its Long result is the reference value the stored expiry is
                    // compared against.
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // The stamp is kept only when its long is strictly greater, e.g. expiry 2000
                    // against a current value 1000 keeps it. An equal value of 2000 falls through
                    // to the fallback fetch.
                    if (expiry > longValue) {
                        // The kept stamp is copied into a fresh two-slot array: slot 0 a
                        // one-element long[] with the expiry, slot 1 a one-element int[] for the
                        // mixed value below.
                        newStamp = new Object[2];
                        long[] times = new long[1];
                        newStamp[0] = times;
                        newStamp[1] = new int[1];
                        times[0] = ((long[]) stamp[0])[0];
                        // Casting currentTimeMillis to int keeps only its low 32 bits, so the seed
                        // wraps and can be negative.
                        int seed = (int) System.currentTimeMillis();
                        int notSeed = ~seed;
                        // The value returned by b_2.B from bit-masked forms of the seed and its
                        // complement feeds the shifts below. The last argument equals the int
                        // passed to the fallback method in this same method.
                        int mixed = androidx.camera.core.impl.b_2.B(~(seed | 0xba3eca83) | 0xa20e8a02, 49,
                                (~(notSeed | 0xe68ebb6e) | 0xba3eca83 | ~(0x19714491 | seed)) * -49
                                + ((~(0xba3eca83 | notSeed) | 0x4480316c) * 98 - 1981145002), 1647902333);
                        // These three steps are the standard xorshift32 sequence (shift left 13,
                        // unsigned right 17, left 5). Each step is a bijection on 32-bit ints, so
                        // distinct inputs give distinct stored values.
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) newStamp[1])[0] = shiftedRight ^ shiftedRight << 5;
                        // Leaving the labeled block here skips the fallback, so longValue stays
                        // the current reference value rather than the stored expiry.
                        break refresh;
                    }
                }
                // Fallback when there is no stamp or it has run out: resolves a holder class and a
                // static method taking one int, and invokes it with a fixed argument to obtain a
                // fresh Object[] stamp.
                try {
                    Object[] args = {1647902333};
                    // Single entries of cipherTable act as the length, start and base arguments of
                    // decodeSymbol. Changing the table changes which class and method names come
                    // out.
                    byte[] table = cipherTable;
                    byte base = (byte) table[50];
                    byte lengthKey = (byte) table[55];
                    byte startKey = (byte) table[5];
                    Object[] classNameOut = new Object[1];
                    decodeSymbol(lengthKey, startKey, base, classNameOut);
                    Class<?> holderClass = Class.forName((String) classNameOut[0]);
                    byte methodBase = (byte) table[55];
                    byte methodLengthKey = (byte) table[18];
                    byte methodStartKey = (byte) table[0];
                    Object[] methodNameOut = new Object[1];
                    decodeSymbol(methodLengthKey, methodStartKey, methodBase, methodNameOut);
                    // getMethod finds only public methods, and invoke with a null receiver needs
                    // the method to be static. The result must be an Object[] whose slot 0 is a
                    // long[].
                    newStamp = (Object[]) holderClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps failures in InvocationTargetException, so the cause is
                    // rethrown when present. Any other throwable that carries a cause is also
                    // replaced by that cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // In this path the extension below is applied to the long carried by the freshly
                // fetched stamp instead of to the current reference value.
                longValue = ((long[]) newStamp[0])[0];
            }
            // Sets the expiry ahead by 4899. A kept stamp with current value 1000 ends at 5899,
            // overwriting the copied expiry. A fetched stamp holding 700 ends at 5599.
            long extended = longValue + 4899L;
            ((long[]) newStamp[0])[0] = extended;
            // Looks up the same cache key 86474412 as the read above, so once that key is cached
            // the write goes to the field that was just read.
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int lookupId = 962 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int lookupLength = 19 - Color.blue(0);
                char lookupKey = (char) Color.blue(0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                targetField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) targetField).set(null, newStamp);
            readerCallback = new ReaderVisibilityCallback(context);
        } catch (Throwable t) {
            // sneakyThrow only ever throws. Writing throw in front of its call lets the compiler
            // treat this catch as ending the constructor.
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the refresh step, using an identity-seeded mix and an expiry extension of 5017, then
     * stores the listener and registers this object with readerCallback.
     */
    public final void registerListener(OrigoReaderVisibilityListener listener) {
        try {
            // With the start values tickA 0 and tickB 1, this gives tickB (0 + 115) % 128 = 115.
            tickB = (tickA + 115) % 128;
            Object stampField = ReflectionCache.get(86474412);
            if (stampField == null) {
                int lookupId = 960 - android.os.Process.getGidForName("");
                int lookupLength = (ViewConfiguration.getEdgeSlop() >> 16) + 19;
                char lookupKey = (char) View.resolveSize(0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                stampField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            Object[] stamp = (Object[]) ((Field) stampField).get(null);
            long longValue;
            Object[] newStamp;
            refresh: {
                if (stamp != null) {
                    long expiry = ((long[]) stamp[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > longValue) {
                        newStamp = new Object[2];
                        long[] times = new long[1];
                        newStamp[0] = times;
                        newStamp[1] = new int[1];
                        times[0] = ((long[]) stamp[0])[0];
                        // The mix is seeded from this object's identity hash instead of the clock,
                        // so two instances usually store different values.
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(~identityHashCode | 0x2b2aae91) | 0x3407cb7c, 56,
                                (~(identityHashCode | 0x3407cb7c) | 0x2b2aae91) * 56 + 1587824325, 187015607);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) newStamp[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                // Changes tickB only on the fallback path, not when the existing stamp is kept.
                tickB = (tickA + 79) % 128;
                try {
                    Object[] args = {187015607};
                    // decodeMessage rebuilds the holder class name from payloadBytes using these
                    // five values, which are derived from Android calls on fixed arguments.
                    int salt = -2001295378 - TextUtils.getOffsetAfter("", 0);
                    int selector = -55 - TextUtils.getTrimmedLength("");
                    byte mask = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 125);
                    short shift = (short) (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int start = 1940438401 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] classNameOut = new Object[1];
                    decodeMessage(salt, selector, mask, shift, start, classNameOut);
                    // intern returns the canonical String instance for the decoded name.
                    // Class.forName then loads it with the caller's class loader.
                    Class<?> holderClass = Class.forName(((String) classNameOut[0]).intern());
                    byte[] table = cipherTable;
                    byte base = (byte) table[55];
                    byte lengthKey = (byte) table[18];
                    byte startKey = (byte) table[0];
                    Object[] methodNameOut = new Object[1];
                    decodeSymbol(lengthKey, startKey, base, methodNameOut);
                    newStamp = (Object[]) holderClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                longValue = ((long[]) newStamp[0])[0];
            }
            // Expiry extension for this method, e.g. a reference value 1000 becomes 6017.
            long extended = longValue + 5017L;
            ((long[]) newStamp[0])[0] = extended;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int lookupId = TextUtils.getOffsetBefore("", 0) + 961;
                int lookupLength = 18 - TextUtils.lastIndexOf("", '0');
                char lookupKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                targetField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) targetField).set(null, newStamp);
            // The listener is stored before registerReceiver, so events delivered right after
            // registration already find it.
            this.listener = listener;
            // Passes this object, not the caller's listener, so events reach the onReader methods
            // below and are converted there.
            readerCallback.registerReceiver(this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the refresh step with an extension of 4911, then drops the listener and unregisters
     * from readerCallback.
     */
    public final void unregisterListener() {
        try {
            Object stampField = ReflectionCache.get(86474412);
            if (stampField == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int lookupId = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 960;
                int lookupLength = KeyEvent.normalizeMetaState(0) + 19;
                char lookupKey = (char) Drawable.resolveOpacity(0, 0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                stampField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            Object[] stamp = (Object[]) ((Field) stampField).get(null);
            long longValue;
            Object[] newStamp;
            refresh: {
                if (stamp != null) {
                    long expiry = ((long[]) stamp[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > longValue) {
                        newStamp = new Object[2];
                        long[] times = new long[1];
                        newStamp[0] = times;
                        newStamp[1] = new int[1];
                        times[0] = ((long[]) stamp[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0x2f60430f) | 0xd02dc901, 529,
                                (~(~identityHashCode | 0x2f60430f) | 0xd00d8800) * 529 + 377533196, -1939952457);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) newStamp[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                // Changes tickA only on the fallback path, e.g. tickB 115 gives (115 + 35) % 128 =
                // 22.
                tickA = (tickB + 35) % 128;
                try {
                    Object[] args = {-1939952457};
                    byte[] table = cipherTable;
                    byte base = (byte) table[50];
                    byte lengthKey = (byte) table[5];
                    byte startKey = (byte) table[0];
                    Object[] classNameOut = new Object[1];
                    decodeSymbol(lengthKey, startKey, base, classNameOut);
                    Class<?> holderClass = Class.forName((String) classNameOut[0]);
                    // Unlike the other refresh steps, the method-name base here is the negated
                    // table entry, cast back to a byte.
                    byte methodBase = (byte) -table[56];
                    byte methodLengthKey = (byte) table[18];
                    byte methodStartKey = (byte) table[4];
                    Object[] methodNameOut = new Object[1];
                    decodeSymbol(methodLengthKey, methodStartKey, methodBase, methodNameOut);
                    newStamp = (Object[]) holderClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                longValue = ((long[]) newStamp[0])[0];
            }
            // A reference value 1000 becomes 5911 here.
            long extended = longValue + 4911L;
            ((long[]) newStamp[0])[0] = extended;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int lookupId = 962 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                int lookupLength = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                char lookupKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                targetField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) targetField).set(null, newStamp);
            // The listener is cleared before the receiver is unregistered.
            this.listener = null;
            readerCallback.unregisterReceiver();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the refresh step with an extension of 4864, then forwards the converted reader to the
     * stored listener.
     */
    @Override
    public final void onReaderAppeared(Reader reader) {
        try {
            // tickA becomes (tickB + 13) % 128, e.g. tickB 115 gives 0.
            tickA = (tickB + 13) % 128;
            Object stampField = ReflectionCache.get(86474412);
            if (stampField == null) {
                int lookupId = TextUtils.lastIndexOf("", '0', 0, 0) + 962;
                int lookupLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                char lookupKey = (char) (android.os.Process.getGidForName("") + 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                stampField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            Object[] stamp = (Object[]) ((Field) stampField).get(null);
            long longValue;
            Object[] newStamp;
            refresh: {
                if (stamp != null) {
                    long expiry = ((long[]) stamp[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > longValue) {
                        newStamp = new Object[2];
                        long[] times = new long[1];
                        newStamp[0] = times;
                        newStamp[1] = new int[1];
                        times[0] = ((long[]) stamp[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(~identityHashCode | 0xda1035b6) | 0x1cad658d, 398,
                                (~(0xda1035b6 | identityHashCode) | 0x1cad658d) * 398 + 2123876385, -1652511599);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) newStamp[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                // Chained update: tickA is set first to (tickB + 109) % 128, and tickB is then
                // derived from that new tickA, e.g. tickB 115 gives tickA 96 and tickB 105.
                tickB = ((tickA = (tickB + 109) % 128) + 9) % 128;
                try {
                    Object[] args = {-1652511599};
                    int salt = -2001295378 - Color.alpha(0);
                    int selector = (ViewConfiguration.getLongPressTimeout() >> 16) - 55;
                    byte mask = (byte) (-38 - KeyEvent.normalizeMetaState(0));
                    short shift = (short) TextUtils.indexOf("", "");
                    int start = 1940438441 - ImageFormat.getBitsPerPixel(0);
                    Object[] classNameOut = new Object[1];
                    decodeMessage(salt, selector, mask, shift, start, classNameOut);
                    Class<?> holderClass = Class.forName(((String) classNameOut[0]).intern());
                    byte[] table = cipherTable;
                    byte base = (byte) table[8];
                    byte lengthKey = (byte) table[18];
                    byte startKey = (byte) table[4];
                    Object[] methodNameOut = new Object[1];
                    decodeSymbol(lengthKey, startKey, base, methodNameOut);
                    newStamp = (Object[]) holderClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                longValue = ((long[]) newStamp[0])[0];
            }
            // A reference value 1000 becomes 5864 here.
            long extended = longValue + 4864L;
            ((long[]) newStamp[0])[0] = extended;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int lookupId = 960 - TextUtils.indexOf("", '0');
                int lookupLength = 18 - TextUtils.lastIndexOf("", '0', 0);
                char lookupKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                targetField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) targetField).set(null, newStamp);
            // createReader turns the library's Reader into the argument type the listener expects;
            // no null check is made on listener.
            this.listener.onReaderAppeared(OrigoReaderFactory.createReader(reader));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the refresh step with an extension of 4971 and then forwards the converted reader, on
     * the branch where the tick sum is even.
     */
    @Override
    public final void onReaderDisappeared(Reader reader) {
        try {
            // tickA takes the reduced sum, and the parity of the unreduced sum picks the branch,
            // e.g. tickB 1 gives 42, which is even, so the refresh path runs.
            int tick = tickB + 41;
            tickA = tick % 128;
            if (tick % 2 != 0) {
                Object stampField = ReflectionCache.get(86474412);
                if (stampField == null) {
                    int lookupId = (ViewConfiguration.getFadingEdgeLength() >> 16) + 961;
                    int lookupLength = TextUtils.getTrimmedLength("") + 19;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    char lookupKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] nameOut = new Object[1];
                    decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                    stampField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
                }
                Object[] stamp = (Object[]) ((Field) stampField).get(null);
                throw null;
            }
            // Main path: the same field lookup as in the other methods, with lookup arguments
            // derived from different Android calls.
            Object stampField = ReflectionCache.get(86474412);
            if (stampField == null) {
                int lookupId = ExpandableListView.getPackedPositionType(0L) + 961;
                int lookupLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 19;
                float maxVolume = AudioTrack.getMaxVolume();
                char lookupKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                stampField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            Object[] stamp = (Object[]) ((Field) stampField).get(null);
            long longValue;
            Object[] newStamp;
            refresh: {
                if (stamp != null) {
                    long expiry = ((long[]) stamp[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > longValue) {
                        newStamp = new Object[2];
                        long[] times = new long[1];
                        newStamp[0] = times;
                        newStamp[1] = new int[1];
                        times[0] = ((long[]) stamp[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        // The complement is computed once because the mix below uses both the hash
                        // and its complement.
                        int notHash = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(notHash | 0xd1408111) | 0xc1000000, 564,
                                ~(identityHashCode | 0xf172fb1f) * 1128 + ((~(0xcf8d04e0 | notHash) | 0xd1408111
                                | ~(0x3072fb1f | identityHashCode)) * -564 + 513807873), -2031137765);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) newStamp[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-2031137765};
                    int salt = -2001295378 - ExpandableListView.getPackedPositionType(0L);
                    int selector = -55 - (ViewConfiguration.getTapTimeout() >> 16);
                    byte mask = (byte) (TextUtils.getOffsetAfter("", 0) - 17);
                    short shift = (short) TextUtils.indexOf("", "", 0);
                    int start = 1940438528 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] classNameOut = new Object[1];
                    decodeMessage(salt, selector, mask, shift, start, classNameOut);
                    Class<?> holderClass = Class.forName(((String) classNameOut[0]).intern());
                    byte[] table = cipherTable;
                    byte base = (byte) table[5];
                    byte lengthKey = (byte) table[18];
                    byte startKey = (byte) table[4];
                    Object[] methodNameOut = new Object[1];
                    decodeSymbol(lengthKey, startKey, base, methodNameOut);
                    newStamp = (Object[]) holderClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                longValue = ((long[]) newStamp[0])[0];
                // Changes tickA only after a fallback fetch, e.g. tickB 105 gives (105 + 125) %
                // 128 = 102.
                tickA = (tickB + 125) % 128;
            }
            // A reference value 1000 becomes 5971 here.
            long extended = longValue + 4971L;
            ((long[]) newStamp[0])[0] = extended;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int lookupId = ExpandableListView.getPackedPositionGroup(0L) + 961;
                int lookupLength = Color.rgb(0, 0, 0) + 16777235;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char lookupKey = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                targetField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) targetField).set(null, newStamp);
            // The listener receives the converted reader; the listener must be registered by this
            // point.
            this.listener.onReaderDisappeared(OrigoReaderFactory.createReader(reader));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the refresh step with an extension of 5047, forwards the converted reader, and then
     * advances tickA once more.
     */
    @Override
    public final void onReaderUpdated(Reader reader) {
        try {
            // tickB becomes (tickA + 103) % 128, e.g. tickA 0 gives 103.
            tickB = (tickA + 103) % 128;
            Object stampField = ReflectionCache.get(86474412);
            if (stampField == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int lookupId = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 961;
                int lookupLength = 19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                char lookupKey = (char) KeyEvent.normalizeMetaState(0);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                stampField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            Object[] stamp = (Object[]) ((Field) stampField).get(null);
            long longValue;
            Object[] newStamp;
            refresh: {
                if (stamp != null) {
                    // Changes tickA whenever a stored stamp exists, before the expiry comparison,
                    // so both outcomes of that comparison see the update.
                    tickA = (tickB + 43) % 128;
                    long expiry = ((long[]) stamp[0])[0];
                    longValue = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > longValue) {
                        newStamp = new Object[2];
                        long[] times = new long[1];
                        newStamp[0] = times;
                        newStamp[1] = new int[1];
                        times[0] = ((long[]) stamp[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xdef602d0) | 0x1018121, 490,
                                (0xdff783f1 | ~identityHashCode) * -490 + 462610179, 1054098995);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) newStamp[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                // Changes tickA only when the stamp is missing or has run out.
                tickA = (tickB + 61) % 128;
                try {
                    Object[] args = {944982281};
                    int salt = (ViewConfiguration.getTouchSlop() >> 8) - 2001295378;
                    int selector = -55 - Color.blue(0);
                    byte mask = (byte) (KeyEvent.normalizeMetaState(0) - 12);
                    short shift = (short) Color.argb(0, 0, 0, 0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int start = 1940438487 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] classNameOut = new Object[1];
                    decodeMessage(salt, selector, mask, shift, start, classNameOut);
                    Class<?> holderClass = Class.forName(((String) classNameOut[0]).intern());
                    byte[] table = cipherTable;
                    byte base = (byte) table[55];
                    byte lengthKey = (byte) table[18];
                    byte startKey = (byte) table[0];
                    Object[] methodNameOut = new Object[1];
                    decodeSymbol(lengthKey, startKey, base, methodNameOut);
                    newStamp = (Object[]) holderClass.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                longValue = ((long[]) newStamp[0])[0];
            }
            // A reference value 1000 becomes 6047 here.
            long extended = longValue + 5047L;
            ((long[]) newStamp[0])[0] = extended;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int lookupId = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 961;
                int lookupLength = ExpandableListView.getPackedPositionGroup(0L) + 19;
                char lookupKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, nameOut);
                targetField = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) targetField).set(null, newStamp);
            this.listener.onReaderUpdated(OrigoReaderFactory.createReader(reader));
            // tickA is updated after the listener call, so the listener's own work happens before
            // this counter moves.
            int tick = tickB + 45;
            tickA = tick % 128;
            if (tick % 2 != 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static {
        // Fills keyBytesB and, below, cipherTable and keyBytesA. The JVM finishes this block
        // before any constructor or decoder call from outside, so every table is set by then.
        initKeyB();
        sequenceIndex = 0;
        initCipherTable();
        initKeyA();
        // Start values of the shared counters; later updates keep both in 0..127.
        tickA = 0;
        tickB = 1;
        seedC = 475800989;
        seedD = -1878300716;
        seedE = -415088745;
        payloadBytes = new byte[]{17, -110, -98, -100, 99, -126, 124, 109, -102, 96, 96, 98, -111, -116, -69, 86, 109, -102, 96, 96, 98, -111, 108, -37, 32, 99, -97, -38, 32, -105, 97, 104, -100, -34, 85, 100, -98, -91, 94, 97, -109, 20, 41, -125, -63, 23, -10, -62, 44, 34, -34, -63, 59, 63, -53, 26, 39, -3, -63, 55, 11, -125, -62, 44, -62, 62, -63, 59, 63, -53, 58, 7, -115, 50, 59, 50, 57, 56, -42, 56, 42, 11, -7, -58, 52, 22, 25, -41, 35, -38, 34, -36, 32, -37, 37, -33, -17, 28, 34, -45, -17, 25, 37, -83, -20, 2, -20, 16, -17, 21, 17, -27, 20, 41, -93, 28, 21, 28, 23, 22, -8, 22, 4, 37, -41, -24, 26, 17, 51, -63, 57, -49, 6, -2, -15, 0, -4, 11, 8, 54, -56, -12, 2, 62, -74, -9, 25, -9, 11, -12, 14, 10, -2, 15, 50, -72, 7, 14, 7, 12, 13, -29, 13, 31, 62, -52, -13, 1};
    }

    // Decodes a string from cipherTable into out[0].
    public static void decodeSymbol(byte lengthKey, byte startKey, short base, Object[] out) {
        // The first output byte is 101 - base. Every later byte adds the next table entry and
        // subtracts 2, so e.g. a start of 10 followed by an entry of 5 gives 13.
        int value = 101 - base;
        // Output length is 55 - 6 * lengthKey, e.g. lengthKey 2 gives 43 bytes. A lengthKey above
        // 9 would make the array size zero or negative.
        int lengthOffset = lengthKey * 6;
        // Reading starts at table index 6 * startKey + 4, e.g. startKey 1 starts at index 10, and
        // consumes one entry per byte after the first.
        int index = startKey * 6 + 4;
        byte[] bs = new byte[55 - lengthOffset];
        int last = 54 - lengthOffset;
        byte[] table = cipherTable;
        int pos;
        if (table == null) {
            pos = 0;
            int next = index;
            next++;
            value = index + value - 2;
            index = next;
        } else {
            pos = 0;
        }
        // Writes the current byte, returns after the last slot, and otherwise applies the next
        // delta. A string of n bytes therefore reads n - 1 table entries.
        while (true) {
            bs[pos] = (byte) value;
            if (pos == last) {
                // String(byte[], int hibyte) maps each byte b to the char (hibyte << 8) | (b &
                // 0xff). With hibyte 0, every char lies in 0..255 and no charset is involved.
                out[0] = new String(bs, 0);
                return;
            }
            pos++;
            byte delta = table[index];
            index++;
            value = value + delta - 2;
        }
    }

    // Decodes a string from keyBytesA into out[0].
    public static void decodeName(int offsetKey, byte lengthKey, byte baseKey, Object[] out) {
        // Reading starts at keyBytesA index 4 - 2 * offsetKey, e.g. offsetKey 2 starts at 0. The
        // first byte is 4 * baseKey + 97 before the narrowing to byte.
        int index = 4 - offsetKey * 2;
        // Length is 2 * lengthKey + 1, so it is odd and at least 1 for a non-negative key. With
        // length 1 the loop returns before reading the key at all.
        int length = lengthKey * 2 + 1;
        int value = baseKey * 4 + 97;
        byte[] bs = new byte[length];
        byte[] key = keyBytesA;
        int pos;
        if (key == null) {
            pos = 0;
            value = index + value;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            bs[pos] = (byte) value;
            // The pre-increment compares the count of bytes written so far with the target length.
            // For length 3, keyBytesA is read twice, at index and index + 1.
            if (++pos == length) {
                out[0] = new String(bs, 0);
                return;
            }
            // Each later byte is the previous value plus the next key entry, truncated to a byte
            // when stored.
            value += key[index];
            index++;
        }
    }

    /**
     * Called from the static initializer after initCipherTable; decodeName reads it on every call.
     */
    public static void initKeyA() {
        keyBytesA = new byte[]{100, -34, 52, -8};
    }

    /**
     * Filled during static initialization; decodeSymbol reads deltas from it, and the refresh
     * steps read single entries as decoder arguments.
     */
    public static void initCipherTable() {
        cipherTable = new byte[]{5, -98, -2, -35, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 61, 9, -64, 61, 7, 8, -13, 15, -2, -11, 13, -60, 57, -53, 57, -53, 55, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 75, -20, 13, 2, -5, 17, -68, 68, 4, -1, 9, -11, -3, 3, 15, -66, 35, 37, -7, 0, 10, -22, 12, 13, 2, -5, 17, -46, 31, 21, -17, -15, 36, -1, 9, -11, -3, 3, 15, -76, 64};
    }

    /**
     * First call in the static initializer; decodeText reads it on every call.
     */
    public static void initKeyB() {
        keyBytesB = new byte[]{122, 18, -66, 126};
    }

    // Decodes a string from payloadBytes into out[0], using reflected helpers for the index arithmetic.
    public static void decodeMessage(int salt, int selector, byte mask, short shift, int start, Object[] out) {
        try {
            // Builds a string from payloadBytes through up to three reflected helpers. One gives
            // the length, a per-byte converter runs when that length is -1, and an append helper
            // starts the output. The rest of the chars are then decoded from the payload in
            // reverse order.
            int maskSeed = seedD;
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            Throwable e;
            decode: {
                int length;
                int flag;
                try {
                    Object[] args = new Object[2];
                    args[1] = maskSeed;
                    args[0] = selector;
                    // Cache key 983985381 names a static method taking two ints. Its result is the
                    // output length, or -1 to request the converter pass and an index-based
                    // length.
                    Object method = ReflectionCache.get(983985381);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int lookupId = 942 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        long elapsedRealtimeNanosAgain = SystemClock.elapsedRealtimeNanos();
                        int lookupLength = (elapsedRealtimeNanosAgain < 0L ? -1 : elapsedRealtimeNanosAgain == 0L ? 0 : 1) + 19;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char lookupKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        byte zero = (byte) 0;
                        byte two = (byte) (zero + 2);
                        String name = decodeText(zero, two, (byte) (two - 3));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 209638713, name, types);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                    // flag records whether the -1 case occurred. It is also added to the start
                    // position below, moving it by one.
                    if (length == -1) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                } catch (Throwable t) {
                    e = t;
                    break decode;
                }
                int offsetSeed = seedC;
                byte[] payload = payloadBytes;
                // Converter pass: every payload byte goes through the reflected method under cache
                // key -1656171005, which takes an int and returns a Byte.
                if (flag != 0) {
                    byte[] bs;
                    if (payload != null) {
                        int count;
                        if ((sequenceIndex + 1) % 2 == 0) {
                            count = payload.length;
                            bs = new byte[count];
                        } else {
                            count = payload.length;
                            bs = new byte[count];
                        }
                        for (int pos = 0; pos < count; pos++) {
                            byte raw = payload[pos];
                            byte byteValue;
                            try {
                                Object[] byteArgs = {(int) raw};
                                Object converter = ReflectionCache.get(-1656171005);
                                if (converter == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int lookupId = 1223 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                    int lookupLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20;
                                    char lookupKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    converter = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, -1416597537,
                                            decodeText(zero, zeroCopy, (byte) (zeroCopy - 1)), new Class[]{int.class});
                                }
                                byteValue = (Byte) ((Method) converter).invoke(null, byteArgs);
                            } catch (Throwable t) {
                                e = t;
                                break decode;
                            }
                            bs[pos] = byteValue;
                        }
                    } else {
                        bs = payload;
                    }
                    // getClass on a null reference throws NullPointerException, so a missing bs
                    // stops the method here instead of later.
                    bs.getClass();
                    int index;
                    try {
                        Object[] indexArgs = new Object[2];
                        indexArgs[1] = offsetSeed;
                        indexArgs[0] = start;
                        Object method = ReflectionCache.get(983985381);
                        if (method == null) {
                            int lookupId = 941 - View.combineMeasuredStates(0, 0);
                            int lookupLength = 19 - (byte) KeyEvent.getModifierMetaStateMask();
                            char lookupKey = (char) Color.alpha(0);
                            byte zero = (byte) 0;
                            byte two = (byte) (zero + 2);
                            String name = decodeText(zero, two, (byte) (two - 3));
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, 209638713, name, types);
                        }
                        // The same two-int helper, called with start and seedC, gives the payload
                        // position whose byte supplies the length.
                        index = (Integer) ((Method) method).invoke(null, indexArgs);
                    } catch (Throwable t) {
                        e = t;
                        break decode;
                    }
                    // Casting the long xor to byte keeps only its low 8 bits, and the sum is again
                    // cut to a byte, so the length here lies in -128..127.
                    length = (byte) ((byte) (int) (payload[index] ^ 0x8b5df8d5900b67e2L)
                            + (int) (maskSeed ^ 0x8b5df8d5900b67e2L));
                }
                // When the length is zero or negative, nothing is appended and out[0] receives the
                // empty builder contents.
                if (length > 0) {
                    // Start of the reverse read: start + length - 2, plus the low 32 bits of the
                    // xored seedC, plus flag. For example, a length of 3 and flag 0 give start + 1
                    // plus the seed part.
                    state.index = start + length - 2 + (int) (offsetSeed ^ 0x8b5df8d5900b67e2L) + flag;
                    int xorSeed = seedE;
                    Object appended;
                    try {
                        // The argument order matches the parameter types resolved below: state,
                        // salt, the xor seed and the builder. The builder and state are passed as
                        // Object.
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = xorSeed;
                        appendArgs[1] = salt;
                        appendArgs[0] = state;
                        Object method = ReflectionCache.get(-285492684);
                        if (method == null) {
                            int lookupId = ExpandableListView.getPackedPositionType(0L) + 227;
                            int lookupLength = Gravity.getAbsoluteGravity(0, 0) + 18;
                            char lookupKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            byte zero = (byte) 0;
                            byte three = (byte) (zero + 3);
                            String name = decodeText(zero, three, (byte) (three - 4));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = ReflectionCache.resolve(lookupId, lookupLength, lookupKey, -668793880, name, types);
                        }
                        // The helper returns the builder it appended to, and it is expected to set
                        // state.current, which is appended next and becomes the base of the
                        // deltas.
                        appended = ((Method) method).invoke(null, appendArgs);
                    } catch (Throwable t) {
                        e = t;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] bs;
                    if (payload != null) {
                        int count = payload.length;
                        bs = new byte[count];
                        for (int pos = 0; pos < count; pos++) {
                            bs[pos] = (byte) (int) (payload[pos] ^ 0x8b5df8d5900b67e2L);
                        }
                    } else {
                        bs = payload;
                    }
                    int counter;
                    int active;
                    if (bs != null) {
                        // sequenceIndex advances by 125 and then 103, each step % 128, e.g. 0
                        // becomes 125 and then 100.
                        sequenceIndex = ((sequenceIndex + 125) % 128 + 103) % 128;
                        counter = 1;
                        active = 1;
                    } else {
                        counter = 1;
                        active = 0;
                    }
                    // The loop runs while state.count is below length, starting at 1, so it
                    // appends length - 1 chars. A length of 3 appends two chars, read from
                    // state.index and then state.index - 1.
                    while (true) {
                        state.count = counter;
                        if (state.count >= length) {
                            break;
                        }
                        if (active == 0) {
                            state.index--;
                            throw null;
                        }
                        // The post-decrement reads the payload backwards. Only the low byte of the
                        // long constant survives the cast into the xor result.
                        byte decoded = (byte) (int) (payload[state.index--] ^ 0x8b5df8d5900b67e2L);
                        // Each char is the previous char plus ((decoded + shift) cut to a byte,
                        // then xored with mask). The cast to char wraps the sum into 0..65535.
                        builder.append(state.current = (char) (state.previous + ((byte) (decoded + shift) ^ mask)));
                        state.previous = state.current;
                        counter = state.count + 1;
                    }
                }
                // Output is returned through the one-slot array, as in the other decoders, because
                // the method itself returns void.
                out[0] = builder.toString();
                return;
            }
            // The same unwrap as in the refresh steps: a reflection failure is rethrown as its
            // cause when it has one.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string from keyBytesB.
    public static String decodeText(short lengthKey, int baseKey, byte offsetKey) {
        // Reading starts at keyBytesB index offsetKey + 5, because the index is incremented before
        // each read. The first byte is baseKey + 107.
        int index = offsetKey + 4;
        int value = baseKey + 107;
        // The result has 3 * lengthKey + 1 bytes, e.g. lengthKey 1 gives 4 bytes and reads three
        // key entries. lengthKey 0 gives a single byte with no key read.
        int last = lengthKey * 3;
        byte[] bs = new byte[last + 1];
        byte[] key = keyBytesB;
        int pos;
        if (key == null) {
            value = -value + last;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bs[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // Returns before applying another key entry, so the last byte written is the last
                // one kept.
                return new String(bs, 0);
            }
            // Each later byte subtracts the key entry from the running value, the reverse of
            // decodeName, which adds.
            value = -key[index] + value;
            pos = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the throwable is rethrown unchanged while callers
        // need not declare checked exceptions. The declared RuntimeException return type lets
        // callers write throw before the call.
        throw (T) thrown;
    }
}
