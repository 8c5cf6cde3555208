package app.keys;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.card.channel.core.CardChannel;
import com.card.channel.core.ChannelSession;
import com.card.channel.core.OutputBuffer;
import com.lorrivel.feistel.CipherState;
import com.guard.reflect.cache.Clock;
import com.guard.reflect.cache.MemberCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Final class: static tables and mod-128 counters shared by all callers, plus per-instance buffers
 * and flags. Instances start either empty or with a byte array copied into inputBuffer.
 */
public final class StateCipher {
    /**
     * Null until initSeedA assigns it. decodeSingleChar only tests it for null, and that test
     * picks the sign of the byte it emits.
     */
    public static byte[] seedBytesA = null;
    /**
     * Assigned by initSeedB. Until then singleCharName returns byte 3 for every code; afterwards
     * it returns 120 minus the code.
     */
    public static byte[] seedBytesB = null;
    /**
     * Delta table for decodeMemberName. Every call in this class passes zero lengths, so only its
     * null test matters: it picks the starting byte, 97 when set and 101 when null.
     */
    public static byte[] seedBytesC = null;
    /**
     * Delta table for decodeTypeName: each name byte after the first is the previous byte plus an
     * entry minus 2. It is filled by initSeedString's counterpart, initStringTable, which the
     * static block runs first because the later initializers may decode names from it.
     */
    public static byte[] stringTable = null;
    /**
     * Set to 183 by initStringTable. readShort and checkState turn it into decodeTypeName offsets:
     * 183 & 0x3c0 = 128 and 183 - 5 = 178.
     */
    public static int stateCounter;
    /**
     * With queueOffset, a pair of mod-128 counters that only decodeString advances, while it
     * converts roundKeys. Their values only feed each other and the parity choice in that loop.
     */
    public static int queueIndex;
    public static int queueOffset;
    /**
     * With phaseCounter, a pair of mod-128 counters updated by fetchKeySet, nextKeyByte,
     * readShort, updateState and checkState. Their parity selects between branches, so the order
     * of calls across instances affects which branch runs.
     */
    public static int phaseIndex;
    public static int phaseCounter;
    /**
     * Eighteen subkeys for decodeString. Indices 0 to 15 are XORed in one per round and 16 and 17
     * are applied after the last round, so the array needs at least 18 entries. It is assigned at
     * the end of the static block.
     */
    public static final int[] roundKeys;
    /**
     * Data buffer. It is filled from the constructor's array or by CardChannel.receive in
     * readShort. readShort reads it at index 4 for the expected count, and updateState uses it as
     * the copy source.
     */
    public final byte[] inputBuffer;
    /**
     * Status bytes: [0] and [1] hold the count left after updateState, [2] the count still to
     * receive, [3] a count that readShort returns once and clears, and [4] a phase code set to 1,
     * 2, 3, 5 or 6 by the instance methods.
     */
    public final byte[] stateBytes;
    /**
     * Flags read by index: [0] is set by checkState and [4] by readShort, while [1], [2] and [5]
     * are only read, to gate updateState. No other index is written in this class.
     */
    public final boolean[] stateFlags;

    static {
        // The order matters. initStringTable comes first because initSeedB and initSeedA may
        // decode names from stringTable. roundKeys is assigned last, so decodeString cannot run
        // from inside this block.
        stateCounter = 0;
        initStringTable();
        // initSeedC must precede initSeedB. While seedBytesC is null, decodeMemberName starts at
        // 101 instead of 97, and the record field would be resolved under a different name.
        initSeedC();
        initSeedB();
        // Starting values for decodeString's counters. Nothing else in the static sequence reads
        // them.
        queueIndex = 0;
        queueOffset = 1;
        // Runs after initSeedB, so singleCharName already sees seedBytesB set. On success it
        // assigns seedBytesA, after which decodeSingleChar emits positive bytes.
        initSeedA();
        phaseIndex = 0;
        phaseCounter = 1;
        // Set last; only decodeString reads it, after each entry has been converted through a
        // reflective int-to-int method.
        roundKeys = new int[]{67248461, -1662473717, 698543384, -1034646306, 1084535901, 1383093797, 1078337098,
                -577178456, 181834833, 1021503619, 629203155, 39056777, 2020439574, -714447961, -2124332118,
                -1819867956, 1600438380, 170054663};
    }

    /**
     * Builds an empty instance. It refreshes the shared seed record (stamp step 4957), then
     * allocates inputBuffer, stateBytes and the flag array through AppletContext. Every failure,
     * including the reflective ones, leaves through sneakyThrow.
     */
    public StateCipher() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        try {
            // Shared timestamp/seed state lives in a reflected static field
            Object stateField = MemberCache.find(86474412);
            // On a cache miss the field is resolved by name. decodeMemberName with zero arguments
            // yields a one-byte name, and the other resolve arguments are built from platform
            // calls.
            if (stateField == null) {
                int i = 961 - View.MeasureSpec.makeMeasureSpec(0, 0);
                int i1 = 19 - KeyEvent.getDeadChar(0, 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char c1 = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            // The record holds [0], a one-element long[] stamp, and [1], a one-element int[] seed.
            // It is null until some caller has stored one.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                // A record whose saved stamp is later than the current Clock reading is replaced
                // locally: same stamp, fresh time-based seed. A missing record, or one whose stamp
                // has been reached, goes to the factory call below.
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    // Clock.methods[0] is invoked as a static no-argument Method and must return a
                    // Long. In this branch that reading, not the saved stamp, becomes the base for
                    // the increment further down.
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // Seed: the low 32 bits of the current time are mixed through b_2.B with
                        // the same constant the factory receives below. One xorshift32 step
                        // follows, with shifts 13, 17 and 5.
                        int i = (int) System.currentTimeMillis();
                        int i1 = androidx.camera.core.impl.b_2.B(~(i | 0xbfb69b13) | 0x1c841101, 130,
                                ~(~i | 0xbfb69b13) * 130 + 1054644147, -153553185);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 ^ i3 << 5;
                        break refreshed;
                    }
                }
                // Fallback: decode a class name and a method name from stringTable (the method
                // offset 302 starts reading at index 58), then call that public static
                // int-parameter method with -153553185 to get a new record.
                try {
                    Object[] callArgs = {-153553185};
                    byte[] table = stringTable;
                    byte b = (byte) table[20];
                    byte b1 = (byte) table[5];
                    Object[] className = new Object[1];
                    decodeTypeName(b, b1, (short) (b1 | 0x164), className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[381];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) 302, methodName);
                    // getMethod finds only public methods. The cast requires the factory to return
                    // an Object[] laid out like the record above.
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    // Invoke wraps exceptions thrown by the target in InvocationTargetException,
                    // so the cause is rethrown in preference to the wrapper. Failures without a
                    // cause, such as ClassNotFoundException, are rethrown as they are.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // A factory record brings its own stamp, and that stamp becomes the base here.
                stamp = ((long[]) state[0])[0];
            }
            // Each method adds its own step to the stamp before storing the record back; here
            // 4957, so a base of 1000 is stored as 5957.
            long nextStamp = stamp + 4957L;
            ((long[]) state[0])[0] = nextStamp;
            // Same lookup id, 86474412, as before the read: the write goes to the field the read
            // came from.
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                int i = (KeyEvent.getMaxKeyCode() >> 16) + 961;
                int i1 = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char c1 = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            // Mixes the stored seed into the first argument for inputBuffer's allocation.
            // ((a|b)<<1)-(a^b) and (a&b)+(a|b) both equal a+b, so i3 = i*i - 623704239*i and i5 =
            // i3 - 1349117791*i.
            int i = ((int[]) state[1])[0];
            int i1 = i * i;
            int i2 = -(623704239 * i);
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            int i4 = -(i * 1349117791);
            int i5 = (i3 & i4) + (i4 | i3);
            int i6 = (i5 & 0x8202031) + (0x8202031 | i5);
            int i7 = i6 >> 24;
            int i8 = androidx.camera.core.impl.b_2.C(i7 & ~0x1fe, i7 | 0xfffffe01, 256, -1);
            int i9 = i6 >> 15;
            int i10 = ((i9 ^ 0xfffc0001) + ((i9 & ~0x3fffe) << 1)) / 131072;
            int i11 = -((i10 ^ 1) + ((i10 & 1) << 1) ^ ((i6 | i8) << 1) - (i8 ^ i6));
            int i12 = ((i11 | 6) << 1) - (i11 ^ 6);
            int i13 = i12 >> 17;
            int i14 = (((i13 | 0xffff0001) << 1) - (i13 ^ 0xffff0001)) / 32768;
            int i15 = (i14 & 1) + (i14 | 1);
            // The second argument, 300, matches the upper bound updateState enforces on its value
            // argument.
            inputBuffer = AppletContext.newByteBuffer(
                    (byte) (6624 / ((-((i15 & 1) + (i15 | 1)) & i12) * 1104)), (short) 300);
            // stateBytes gets arguments 1 and 6; the instance methods index it at 0 to 4.
            stateBytes = AppletContext.newByteBuffer((byte) 1, (short) 6);
            this.stateFlags = AppletContext.newFlagArray();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a four-slot record: [0] an int[1] seed mixed from key and expected, [1] an int[1]
     * holding key, [2] null, [3] an int[1] check value. The check equals key unless a test
     * matches: a set flag bit gives key ^ 1 and a matched property gives key ^ 0xa. A null context
     * skips every test, and bit 0x20 of value skips the property test.
     */
    public static Object[] fetchKeySet(Context context, int key, int value, int expected) {
        try {
            Object stateField = MemberCache.find(86474412);
            // Same cache-or-resolve lookup of the shared record field as the constructors, with
            // different platform-derived resolve arguments.
            if (stateField == null) {
                int i3 = 960 - TextUtils.lastIndexOf("", '0');
                int i4 = 19 - View.MeasureSpec.getMode(0);
                char c1 = (char) View.MeasureSpec.getMode(0);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i3, i4, c1, 872400752, (String) out[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                // The reuse test works as in the constructor, but here the new seed is mixed from
                // key rather than from the clock, with the constant the factory call also
                // receives.
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        int[] seeds = new int[1];
                        state[1] = seeds;
                        stamps[0] = ((long[]) previous[0])[0];
                        int i3 = androidx.camera.core.impl.b_2.B(0x5e8d758d | ~(0xc56c3c5 | key), 70,
                                ~(0x5edff7cd | key) * 70 + ((~(0x52dbb648 | key) | 0xc044185) * -140 + 383265339),
                                -1861162290);
                        int i4 = i3 ^ i3 << 13;
                        int i5 = i4 ^ i4 >>> 17;
                        seeds[0] = i5 ^ i5 << 5;
                        break refreshed;
                    }
                }
                // Fallback factory call with -1861162290. The method name offset 218 starts
                // decodeTypeName at index 142.
                try {
                    Object[] callArgs = {-1861162290};
                    byte[] table = stringTable;
                    byte b = (byte) table[20];
                    byte b1 = (byte) -table[92];
                    Object[] className = new Object[1];
                    decodeTypeName(b, b1, (short) (b1 | 6), className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[25];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) 218, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4948 for this method.
            long nextStamp = stamp + 4948L;
            ((long[]) state[0])[0] = nextStamp;
            // The record is written back before any of the tests below run, so later callers see
            // it even if a test throws.
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                int i3 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 961;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int i4 = 20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char c1 = (char) (TextUtils.indexOf("", '0') + 1);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i3, i4, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            int i3 = ((int[]) state[1])[0];
            int i4 = i3 * i3;
            int i5 = -(1911322145 * i3);
            int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
            int i7 = -(i3 * -1649032563);
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            int i9 = (i8 ^ 0xb312591) + ((0xb312591 & i8) << 1);
            int i10 = i9 >> 22;
            int i11 = ((i10 & ~0x7fe) + (i10 | 0xfffff801)) / 1024;
            int i12 = (i11 & 1) + (i11 | 1);
            int i13 = i9 >> 21;
            int i14 = ((i13 ^ 0xfffff001) + ((i13 & ~0xffe) << 1)) / 2048;
            int i15 = -((i14 ^ 1) + ((i14 & 1) << 1) ^ (i9 ^ i12) + ((i12 & i9) << 1));
            int i16 = (i15 & 9) + (i15 | 9);
            int i17 = i16 >> 25;
            int i18 = ((i17 & ~0xfe) + (i17 | 0xffffff01)) / 128;
            int i19 = 21834 / ((-((i18 ^ 1) + ((i18 & 1) << 1) + 1) & i16) * 1213);
            // Without a context none of the tests can run, and control goes to the default record
            // at the end, with check equal to key.
            if (context != null) {
                Object info;
                // Calls a public no-argument method, whose name decodeString rebuilds, on the
                // context itself. The returned object is the one whose int field is tested below.
                try {
                    int[] classCode = {150263541, -753385522, 973808206, -1016476782, 730533898, -1647127807,
                            -1330395288, 743106633, -1412694253, -1858906338, -1446175275, 1061007508};
                    // The length passed to decodeString is x + 23 for x below, because
                    // ((x|0x17)<<1) - (x^0x17) equals x + 0x17.
                    int i20 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    Object[] className = new Object[1];
                    decodeString(classCode, ((i20 | 0x17) << 1) - (i20 ^ 0x17), className);
                    Class<?> holder = Class.forName((String) className[0]);
                    int[] methodCode = {-1270509350, 2035379525, 59143108, -1935667452, 687941850, 503754734,
                            100652697, -1557032435, -896780265, -1973465604};
                    int i21 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18;
                    Object[] methodName = new Object[1];
                    decodeString(methodCode, i21, methodName);
                    info = holder.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Class name for the object returned above. It is 18 ints long, so it decodes to
                // at most 36 chars, and the length argument below is computed from key and the
                // uptime sign.
                int[] infoClassCode = {150263541, -753385522, 973808206, -1016476782, 730533898, -1647127807,
                        -1330395288, 743106633, 552167766, 900663800, 59143108, -1935667452, 687941850, 503754734,
                        100652697, -1557032435, -896780265, -1973465604};
                long uptimeMillis = SystemClock.uptimeMillis();
                int i20 = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                int i21 = i20 * 303 - 9933;
                int i22 = ~i20;
                int i23 = ~key;
                int i24 = i22 | i23;
                int i25 = ~(i24 ^ 0x21 | i24 & 0x21);
                int i26 = ~(i20 ^ 0x21 | i20 & 0x21 | key);
                int i27 = -(-((i25 ^ i26 | i25 & i26) * -302));
                int i28 = (i21 ^ i27) + ((i21 & i27) << 1);
                int i29 = i22 | 0x21;
                int i30 = ~(i29 ^ key | i29 & key) * -604;
                int i31 = ~(i20 & ~0x21 | i20 ^ 0xffffffde);
                int i32 = ~(key ^ 0x21 | key & 0x21);
                Object[] infoClassName = new Object[1];
                decodeString(infoClassCode, (i31 & i32 | i31 ^ i32) * 302 + ((i28 ^ i30) + ((i30 & i28) << 1)),
                        infoClassName);
                Class<?> infoClass = Class.forName((String) infoClassName[0]);
                // A four-int code holds the public int field name; its length argument is another
                // OR/AND chain over key and Color.blue(0).
                int[] fieldCode = {-1071178527, 729478557, 584451645, -469149003};
                int i33 = -Color.blue(0);
                int i34 = ~i33;
                int i35 = ~(i34 ^ 0xfffffffa | i34 & ~5);
                int i36 = ~(i34 | i23);
                int i37 = i35 ^ i36 | i36 & i35;
                int i38 = ~(i23 ^ 0xfffffffa | i23 & ~5);
                int i39 = i37 ^ i38 | i37 & i38;
                int i40 = i33 ^ 5 | i33 & 5;
                int i41 = ~(i40 ^ key | i40 & key);
                int i42 = i33 * 85 + 425 - ~((i39 ^ i41 | i41 & i39) * -84) - 1;
                int i43 = ~(key | 0xfffffffa);
                int i44 = (i43 & i33 | i33 ^ i43 | ~(i23 | 5)) * -84;
                int i45 = ~(i23 ^ 5 | i23 & 5);
                int i46 = ~i40;
                Object[] fieldName = new Object[1];
                decodeString(fieldCode, (i45 & i46 | i45 ^ i46) * 84 + ((i42 ^ i44) + ((i44 & i42) << 1)), fieldName);
                Object[] result;
                int i47;
                // Tests bit 2 of that int field on info; the 1/0 ternary compared with 0 is just
                // the bit test.
                if (((infoClass.getField((String) fieldName[0]).getInt(info) & 2) != 0 ? 1 : 0) != 0) {
                    // Flag set: check becomes key ^ 1 (key 6 gives 7). The key comparison below
                    // then fails, and this record is returned directly.
                    result = new Object[4];
                    int[] seedOut = new int[1];
                    result[0] = seedOut;
                    int[] keyOut = new int[1];
                    result[1] = keyOut;
                    int[] checkOut = new int[1];
                    result[3] = checkOut;
                    keyOut[0] = key;
                    checkOut[0] = key ^ 1;
                    result[2] = null;
                    int i48 = (0xe1f17ffe | key) * 668 + ((~(0xe1f175f6 | key) | 0x1e15a2e) * 1336
                            + ((~(0x1e15a2e | key) | 0xe1f175f6) * -668 - 504294229));
                    int i49 = 15823 - ~(i48 * -987);
                    int i50 = ~i48;
                    int i51 = ~(i50 ^ i23 | i50 & i23 | 0x10);
                    int i52 = i48 ^ 0x10 | i48 & 0x10;
                    int i53 = ~(i52 & key | i52 ^ key);
                    int i54 = -(-((i51 & i53 | i51 ^ i53) * 988));
                    int i55 = (i49 & i54) + (i49 | i54);
                    int i56 = -(-((i50 ^ 0x10 | i50 & 0x10) * -988));
                    int i57 = ((i55 | i56) << 1) - (i56 ^ i55);
                    int i58 = ~(i50 ^ 0xffffffef | i50 & ~0x10) | ~(i50 & key | i50 ^ key);
                    int i59 = i23 ^ 0x10 | i23 & 0x10;
                    int i60 = ~(i48 & i59 | i59 ^ i48);
                    int i61 = (i60 & i58 | i58 ^ i60) * 988;
                    int i62 = (i57 & i61) + (i61 | i57);
                    // Adds the key-derived i62 to expected, using the identity ((a|b)<<1)-(a^b) =
                    // a+b, then runs one xorshift32 step. ~a&b | ~b&a is a^b.
                    int i63 = ((expected | i62) << 1) - (i62 ^ expected);
                    int i64 = i63 ^ i63 << 13;
                    int i65 = i64 ^ i64 >>> 17;
                    int i66 = i65 << 5;
                    seedOut[0] = ~i65 & i66 | ~i66 & i65;
                    i47 = phaseCounter + 83;
                } else {
                    // Flag clear: check equals key, which leads into the set, SDK and property
                    // tests below before any record is returned.
                    result = new Object[4];
                    int[] seedOut = new int[1];
                    result[0] = seedOut;
                    int[] keyOut = new int[1];
                    result[1] = keyOut;
                    int[] checkOut = new int[1];
                    result[3] = checkOut;
                    keyOut[0] = key;
                    checkOut[0] = key;
                    result[2] = null;
                    int i48 = (~(0xdfef1ae7 | i23) | 0x2100e0 | ~(0xe150e71b | key)) * 717
                            + ((~(0xe150e71b | i23) | 0x2100e0 | ~(0xdfef1ae7 | key)) * 717 + 63313419);
                    int i49 = ~i48;
                    int i50 = ~(i48 | i23) * 560 + (~(i49 & key | i49 ^ key) * -560 + (~i23 * -560 + i48 * 561));
                    int i51 = expected * -219 + i50 * 221;
                    int i52 = ~i50;
                    int i53 = ~expected;
                    int i54 = (~(i52 & i53 | i52 ^ i53) | ~(i23 ^ i50 | i23 & i50 | expected)) * 220;
                    int i55 = (i51 ^ i54) + ((i54 & i51) << 1);
                    int i56 = ~(i23 ^ expected | i23 & expected);
                    int i57 = -(-((i56 & i50 | i50 ^ i56) * -440));
                    int i58 = (i55 & i57) + (i57 | i55);
                    int i59 = i50 ^ expected | i50 & expected;
                    int i60 = -(-((i59 & key | i59 ^ key) * 220));
                    int i61 = ((i58 | i60) << 1) - (i60 ^ i58);
                    int i62 = i61 << 13;
                    int i63 = i62 & ~i61 | ~i62 & i61;
                    int i64 = i63 >>> 17;
                    int i65 = ~i63 & i64 | ~i64 & i63;
                    int i66 = i65 << 5;
                    seedOut[0] = (i65 | i66) & ~(i65 & i66);
                    i47 = phaseCounter + 35;
                }
                phaseIndex = i47 % 128;
                // check equals key only on the flag-clear path. Otherwise the key ^ 1 record is
                // returned at the end of this block.
                if (((int[]) result[3])[0] == key) {
                    Set set;
                    try {
                        // The set comes from a public static no-argument method. The b_2.c result,
                        // or b_2.b's when that is null, is cast to Method and invoked.
                        Object setGetter = com.assaabloy.mobilekeys.api.internal.b_2.c(-368062102);
                        if (setGetter == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int i48 = 1852 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char c2 = (char) (25163 - (ViewConfiguration.getTouchSlop() >> 8));
                            int i49 = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            Object[] nameOut = new Object[1];
                            decodeSingleChar((byte) 1, nameOut);
                            setGetter = com.assaabloy.mobilekeys.api.internal.b_2.b(i48, c2, i49, 279603898, false,
                                    (String) nameOut[0], new Class[0]);
                        }
                        // The result must be a java.util.Set; it is only queried with contains.
                        set = (Set) ((Method) setGetter).invoke(null, null);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // The static field whose value is looked up in the set; same c-then-b pattern,
                    // and the result is cast to Field.
                    Object featureField = com.assaabloy.mobilekeys.api.internal.b_2.c(-1518845680);
                    if (featureField == null) {
                        int i48 = KeyEvent.keyCodeFromString("") + 1851;
                        char c2 = (char) (Drawable.resolveOpacity(0, 0) + 25163);
                        int i49 = (ViewConfiguration.getTouchSlop() >> 8) + 19;
                        Object[] nameOut = new Object[1];
                        decodeSingleChar((byte) 2, nameOut);
                        featureField = com.assaabloy.mobilekeys.api.internal.b_2.b(i48, c2, i49, 1608383168, false,
                                (String) nameOut[0], null);
                    }
                    sdkCheck: {
                        // If the set lacks the first value, a second static field's value is
                        // tried. If it lacks both, the SDK 30 test is skipped; holding either
                        // leads to it.
                        if (!set.contains(((Field) featureField).get(null))) {
                            int i48 = phaseIndex + 117;
                            phaseCounter = i48 % 128;
                            if (i48 % 2 == 0) {
                                Object altFeature = com.assaabloy.mobilekeys.api.internal.b_2.c(-1517922159);
                                if (altFeature == null) {
                                    int i49 = 1850 - TextUtils.indexOf("", '0', 0);
                                    char c2 = (char) (25163 - Gravity.getAbsoluteGravity(0, 0));
                                    float minVolume = AudioTrack.getMinVolume();
                                    int i50 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                                    Object[] nameOut = new Object[1];
                                    decodeSingleChar((byte) 3, nameOut);
                                    altFeature = com.assaabloy.mobilekeys.api.internal.b_2.b(i49, c2, i50, 1596187457,
                                            false, (String) nameOut[0], null);
                                }
                                set.contains(((Field) altFeature).get(null));
                                throw new NullPointerException();
                            }
                            // Second field lookup with the same id as the even-parity path;
                            // resolve arguments come from other platform calls.
                            Object altFeature = com.assaabloy.mobilekeys.api.internal.b_2.c(-1517922159);
                            if (altFeature == null) {
                                int i49 = TextUtils.indexOf("", "", 0) + 1851;
                                char c2 = (char) (25162 - (byte) KeyEvent.getModifierMetaStateMask());
                                int i50 = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
                                Object[] nameOut = new Object[1];
                                decodeSingleChar((byte) 3, nameOut);
                                altFeature = com.assaabloy.mobilekeys.api.internal.b_2.b(i49, c2, i50, 1596187457,
                                        false, (String) nameOut[0], null);
                            }
                            if (!set.contains(((Field) altFeature).get(null))) {
                                break sdkCheck;
                            }
                        }
                        // On SDK level 30 with a matching set value, the record is returned with
                        // check equal to key and the property test is skipped. Its seed is mixed
                        // from key and expected through b_2.B and xorshift32.
                        if (Build.VERSION.SDK_INT == 30) {
                            Object[] answer = new Object[4];
                            int[] seedOut = new int[1];
                            answer[0] = seedOut;
                            int[] keyOut = new int[1];
                            answer[1] = keyOut;
                            int[] checkOut = new int[1];
                            answer[3] = checkOut;
                            keyOut[0] = key;
                            checkOut[0] = key;
                            answer[2] = null;
                            int i48 = androidx.camera.core.impl.b_2.B(~(0xe2eea36d | i23) | 0x1d015812
                                    | ~(key | 0xfd317cda), 168,
                                    ~(0xffeffb7f | key) * 168 + ((~(0xfd21785a | i23) | 0x100480) * 168 + 713170975),
                                    expected);
                            int i49 = i48 << 13;
                            int i50 = ~i48 & i49 | ~i49 & i48;
                            int i51 = i50 >>> 17;
                            int i52 = ~i50 & i51 | ~i51 & i50;
                            int i53 = i52 << 5;
                            seedOut[0] = ~i52 & i53 | ~i53 & i52;
                            // Moves phaseCounter to phaseIndex + 0x5d mod 128; (a&b)+(a|b) is a+b.
                            int index = phaseIndex;
                            phaseCounter = ((index & 0x5d) + (index | 0x5d)) % 128;
                            return answer;
                        }
                    }
                    // Bit 0x20 of value disables the property test: value 0x21 goes straight to
                    // the default record, while 0x01 runs the test.
                    if ((value & 0x20) == 0) {
                        int i48 = phaseIndex + 125;
                        phaseCounter = i48 % 128;
                        int i49 = i48 % 2;
                        boolean equals;
                        // The nested labels act as jumps. Leaving decided keeps the equals already
                        // set, while leaving errored, failed or lookupFailed falls through to
                        // equals = false, so any exception in the lookups counts as no match.
                        decided: {
                            failed: {
                                errored: {
                                    Exception failure;
                                    legacy: {
                                        try {
                                            // Both parities compare SDK_INT with a threshold.
                                            // Above it the string query is skipped and the numeric
                                            // property path after the legacy block runs.
                                            if (i49 != 0 ? Build.VERSION.SDK_INT > 33 : Build.VERSION.SDK_INT > 83) {
                                                break legacy;
                                            }
                                            // The query string is decoded from eight ints. Its
                                            // length uses the identity (a^b)+((a&b)<<1) = a+b.
                                            int[] queryCode = {650659719, -1637471096, 46481880, 1372728129,
                                                    599655237, 318038401, 927432094, -1729576539};
                                            int i50 = -(ViewConfiguration.getScrollBarSize() >> 8);
                                            int i51 = ~i50;
                                            int i52 = ~(key ^ 0xfffffff2 | key & ~0xd);
                                            int i53 = ~(i23 ^ 0xd | i23 & 0xd);
                                            int i54 = (i52 & i53 | i52 ^ i53) * -575 + (i50 * -574 - 7462
                                                    - ~((~(i51 ^ i23 | i51 & i23) | ~(key | 0xfffffff2)) * 1150) - 1);
                                            int i55 = ~(i51 ^ key | i51 & key);
                                            int i56 = ~(i50 & i23 | i23 ^ i50);
                                            int i57 = -(-((i56 & i55 | i55 ^ i56) * 575));
                                            Object[] queryOut = new Object[1];
                                            decodeString(queryCode, (i54 ^ i57) + ((i57 & i54) << 1), queryOut);
                                            String query = (String) queryOut[0];
                                            Object reply;
                                            try {
                                                Object[] queryArgs = {query};
                                                // Static String-parameter method found by the
                                                // c-then-b pattern; the query is its only argument.
                                                Object getter = com.assaabloy.mobilekeys.api.internal.b_2.c(1126506292);
                                                if (getter == null) {
                                                    int i58 = 2055 - TextUtils.indexOf("", "");
                                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                    char c2 = (char) (1 - (globalActionKeyTimeout < 0L ? -1
                                                            : globalActionKeyTimeout == 0L ? 0 : 1));
                                                    int i59 = AndroidCharacter.getMirror('0') - 28;
                                                    Object[] nameOut = new Object[1];
                                                    decodeSingleChar((byte) 0, nameOut);
                                                    getter = com.assaabloy.mobilekeys.api.internal.b_2.b(i58, c2, i59,
                                                            -1182751516, false, (String) nameOut[0],
                                                            new Class[]{String.class});
                                                }
                                                // reply must be non-null for the equals call; a null
                                                // reply throws inside the try, which sends control
                                                // to equals = false.
                                                reply = ((Method) getter).invoke(null, queryArgs);
                                            } catch (Throwable error) {
                                                Throwable cause = error.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw error;
                                            }
                                            // Two ints decode to at most four chars. equals is
                                            // true only if the reply matches that string exactly.
                                            int[] expectedCode = {-1007657496, -278388221};
                                            int i58 = (KeyEvent.getMaxKeyCode() >> 16) + 1;
                                            Object[] expectedOut = new Object[1];
                                            decodeString(expectedCode, i58, expectedOut);
                                            equals = reply.equals((String) expectedOut[0]);
                                        } catch (Exception error) {
                                            failure = error;
                                            break errored;
                                        }
                                        // Match decided by the string query; leaves with equals as
                                        // computed.
                                        phaseIndex = (phaseCounter + 23) % 128;
                                        break decided;
                                    }
                                    // Numeric path: both parity branches decode the same
                                    // fourteen-int property name, pass it to a static
                                    // String-to-Long method, and mix the number with key.
                                    int i50 = phaseIndex + 27;
                                    phaseCounter = i50 % 128;
                                    lookupFailed: {
                                        Exception lookupFailure;
                                        if (i50 % 2 == 0) {
                                            int[] propertyCode;
                                            try {
                                                propertyCode = new int[]{1034385572, 1958939446, -93019943, -267974450,
                                                        312687105, -1860322113, 2123546076, 97161494, 46481880,
                                                        1372728129, 599655237, 318038401, -1293515097, -1307728809};
                                            } catch (Exception error) {
                                                break failed;
                                            }
                                            String property;
                                            try {
                                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                                int i51 = (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1)
                                                        * 46;
                                                Object[] propertyOut = new Object[1];
                                                decodeString(propertyCode, i51, propertyOut);
                                                property = (String) propertyOut[0];
                                            } catch (Exception error) {
                                                failure = error;
                                                break errored;
                                            }
                                            long numericValue;
                                            try {
                                                Object[] parseArgs = {property};
                                                // Parser lookup with the same id in both branches;
                                                // its result must be a Long.
                                                Object parser = com.assaabloy.mobilekeys.api.internal.b_2.c(-906032258);
                                                if (parser == null) {
                                                    int i51 = ImageFormat.getBitsPerPixel(0) + 1832;
                                                    char c2 = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                                                    int i52 = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                    Object[] nameOut = new Object[1];
                                                    decodeSingleChar((byte) 0, nameOut);
                                                    parser = com.assaabloy.mobilekeys.api.internal.b_2.b(i51, c2, i52,
                                                            861581486, false, (String) nameOut[0],
                                                            new Class[]{String.class});
                                                }
                                                numericValue = ((Long) ((Method) parser).invoke(null, parseArgs))
                                                        .longValue();
                                            } catch (Throwable error) {
                                                try {
                                                    Throwable cause = error.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw error;
                                                } catch (Exception wrapped) {
                                                    lookupFailure = wrapped;
                                                    break lookupFailed;
                                                }
                                            }
                                            long l1 = ~numericValue;
                                            long l2 = key;
                                            long l3 = ~l2;
                                            long l4 = numericValue | 0x33349770L;
                                            long l5 = ~(l3 | numericValue);
                                            // mixed combines the parsed number and key through
                                            // b_2.f. Every constant here is folded into its
                                            // arguments.
                                            long mixed = androidx.camera.core.impl.b_2.f(l5 | ~l4, 84L,
                                                    (~(l1 | l2) | 0x33349770L | l5) * -84L + ((~(l3
                                                    | 0xffffffffcccb688fL) | ~(l1 | 0xffffffffcccb688fL) | ~(l1 | l3)
                                                    | ~(l4 | l2)) * -84L + (85L * numericValue + 73022195760L)),
                                                    102561680L);
                                            // & binds looser than * and +, so the high part of
                                            // mixed is masked with the whole key-derived sum, not
                                            // only with the first term.
                                            int i51 = (int) (mixed >> 77) & (~(0xcc43fde1 | key) | ~(0xffbdae7f | i23))
                                                    * 765 + ((~(0xcc43fde1 | i23) | 0x21ac020c) * 1530
                                                    + ((~(0xde53fdf3 | i23) | ~(0xedefffed | key)
                                                    | ~(0xffbdae7f | key)) * 765 - 1093270270));
                                            int i52 = (int) mixed & (~(0x548c7214 | key) | 0x1454a55) * 70
                                                    + (~(0x55cd7a55 | key) * 70 + ((~(0x55c93841 | key) | 0x44214)
                                                    * -140 + 1404533255));
                                            // (a&b)|(a^b) equals a|b, so a match needs the OR of
                                            // the two masked parts to be exactly 1.
                                            if ((i52 & i51 | i51 ^ i52) == 1) {
                                                equals = true;
                                                break decided;
                                            }
                                        } else {
                                            String property;
                                            try {
                                                int[] propertyCode = {1034385572, 1958939446, -93019943, -267974450,
                                                        312687105, -1860322113, 2123546076, 97161494, 46481880,
                                                        1372728129, 599655237, 318038401, -1293515097, -1307728809};
                                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                                // The sign of elapsedRealtime plus 27 (since
                                                // (x&0x1b)+(x|0x1b) = x+27) gives the length: 28
                                                // chars once the uptime is above zero, which is all
                                                // 14 ints.
                                                int i51 = -(-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                                Object[] propertyOut = new Object[1];
                                                decodeString(propertyCode, (i51 & 0x1b) + (i51 | 0x1b), propertyOut);
                                                property = (String) propertyOut[0];
                                            } catch (Exception error) {
                                                lookupFailure = error;
                                                break lookupFailed;
                                            }
                                            long numericValue;
                                            try {
                                                Object[] parseArgs = {property};
                                                Object parser = com.assaabloy.mobilekeys.api.internal.b_2.c(-906032258);
                                                if (parser == null) {
                                                    int i51 = AndroidCharacter.getMirror('0') + 1783;
                                                    char c2 = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                                                    int i52 = Color.red(0) + 20;
                                                    Object[] nameOut = new Object[1];
                                                    decodeSingleChar((byte) 0, nameOut);
                                                    parser = com.assaabloy.mobilekeys.api.internal.b_2.b(i51, c2, i52,
                                                            861581486, false, (String) nameOut[0],
                                                            new Class[]{String.class});
                                                }
                                                numericValue = ((Long) ((Method) parser).invoke(null, parseArgs))
                                                        .longValue();
                                            } catch (Throwable error) {
                                                try {
                                                    Throwable cause = error.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw error;
                                                } catch (Exception wrapped) {
                                                    break failed;
                                                }
                                            }
                                            long l1 = ~numericValue;
                                            long l2 = key;
                                            long l3 = ~l2;
                                            long mixed = androidx.camera.core.impl.b_2.f(
                                                    ~(numericValue | (l3 | 0x193292adL))
                                                    | ~(l2 | (l1 | 0xffffffffe6cd6d52L)), 210L,
                                                    (~(l1 | l3) | ~(l2 | 0x193292adL)) * 210L
                                                    + (~(l1 | 0x193292adL) * 210L + (-209L * numericValue + 88353652750L)),
                                                    1384391086L);
                                            // As on the other branch, the mask is the whole
                                            // key-derived sum, and the match needs i51|i52 == 1.
                                            int i51 = (int) (mixed >> 32) & (0xb865b4a8 | key) * 104
                                                    + (~(0xbd65b5aa | i23) * -104 + ((~(0x62bb5efd | key) | 0x9844a000)
                                                    * 104 - 2005432166));
                                            int i52 = (int) mixed & (~(0x944a55f6 | i23) | ~(0x160b545f | key)) * 627
                                                    + ((~(0x6bb5aa09 | key) | 0x160b545f) * -627
                                                    + ((0xfdfefff6 | key) * -627 - 635053948));
                                            if ((i52 & i51 | i51 ^ i52) == 1) {
                                                equals = true;
                                                break decided;
                                            }
                                        }
                                    }
                                }
                            }
                            // Shared landing point for every failure and non-match of the property
                            // test.
                            equals = false;
                        }
                        // The 29/98 ternary only tests equals: a match leads into this block.
                        if ((!equals ? 29 : 98) == 98) {
                            Object[] answer = new Object[4];
                            int[] seedOut = new int[1];
                            answer[0] = seedOut;
                            int[] keyOut = new int[1];
                            answer[1] = keyOut;
                            int[] checkOut = new int[1];
                            answer[3] = checkOut;
                            keyOut[0] = key;
                            // ~(key&0xa) & (key|0xa) is key ^ 0xa, so key 3 gives check 9.
                            checkOut[0] = ~(key & 0xa) & (0xa | key);
                            answer[2] = null;
                            int i50 = (~(0xcbef1c95 | key) | 0x1420ff32) * 318 + ((~(0x3410e36a | key) | 0xcbcf0085)
                                    * -318 + ((~(0xdfefffb7 | key) | ~(0xffdfe3ef | i23)) * -318 + 1912104241));
                            int i51 = 5505 - ~(i50 * 306);
                            int i52 = ~(i50 | 0x10);
                            int i53 = ~(key | 0x10);
                            int i54 = (i52 & i53 | i52 ^ i53) * 305;
                            int i55 = ~i50;
                            int i56 = ~(i23 | 0x10);
                            int i57 = (i55 & i56 | i55 ^ i56) * 305 + ((i51 & i54) + (i51 | i54));
                            // Adds expected to the key-derived constant, then runs one xorshift32
                            // step written with XOR identities.
                            int i58 = (expected ^ i57) + ((i57 & expected) << 1);
                            int i59 = i58 << 13;
                            int i60 = i59 & ~i58 | ~i59 & i58;
                            int i61 = i60 >>> 17;
                            int i62 = (i60 | i61) & ~(i60 & i61);
                            int i63 = i62 << 5;
                            seedOut[0] = ~i62 & i63 | ~i63 & i62;
                            // Moves phaseIndex to phaseCounter + 0x5d mod 128; (a^b)+((a&b)<<1) is
                            // a+b.
                            int counter = phaseCounter;
                            phaseIndex = ((counter ^ 0x5d) + ((counter & 0x5d) << 1)) % 128;
                            return answer;
                        }
                    }
                    // Default record when the property test is skipped or fails: check equals key,
                    // seed from key and expected.
                    Object[] answer = new Object[4];
                    int[] seedOut = new int[1];
                    answer[0] = seedOut;
                    int[] keyOut = new int[1];
                    answer[1] = keyOut;
                    int[] checkOut = new int[1];
                    answer[3] = checkOut;
                    keyOut[0] = key;
                    checkOut[0] = key;
                    answer[2] = null;
                    int i48 = (~(0x34f8d5fc | i23) | 0x21f02438) * 184 + ((0x35f8f5fc | i23) * 184 - 1152000849);
                    // -(-((x<<1)-x)) is just x, so i49 equals i48.
                    int i49 = -(-((i48 << 1) - i48));
                    int i50 = (expected & i49) + (i49 | expected);
                    int i51 = i50 << 13;
                    int i52 = i51 & ~i50 | ~i51 & i50;
                    int i53 = i52 ^ i52 >>> 17;
                    seedOut[0] = i53 ^ i53 << 5;
                    return answer;
                }
                // Reached only on the flag-set path, since every flag-clear path returns above.
                phaseCounter = (phaseIndex + 19) % 128;
                return result;
            }
            // Record for a null context, with check equal to key. phaseCounter is read before the
            // mixing, and phaseIndex is set from it at the end.
            int counter = phaseCounter;
            Object[] answer = new Object[4];
            int[] seedOut = new int[1];
            answer[0] = seedOut;
            int[] keyOut = new int[1];
            answer[1] = keyOut;
            int[] checkOut = new int[1];
            answer[3] = checkOut;
            keyOut[0] = key;
            checkOut[0] = key;
            answer[2] = null;
            int i20 = ~(0xffefdb7f | key) * 283 + ((~(0xede3436a | key) | 0x120c9815) * -283 + 333185902);
            int i21 = i20 * 881;
            int i22 = ~i20;
            // ~(~x|x) is ~(-1), which is 0, so i23 and i24 are 0 and drop out of the OR below.
            int i23 = ~(~i22 | i22);
            int i24 = ~(~key | key);
            int i25 = -(-((~(i22 & key | i22 ^ key) | (i23 & i24 | i23 ^ i24)) * -880));
            int i26 = (i21 & i25) + (i21 | i25);
            int i27 = ~key;
            // By the same identity the right-hand term is 0, so i28 equals i20.
            int i28 = i20 | ~(~i27 | i27);
            int i29 = (i28 & i27 | i28 ^ i27) * -880;
            int i30 = i27 * 880 + ((i26 ^ i29) + ((i29 & i26) << 1));
            int i31 = i30 * 714;
            int i32 = expected * -712;
            int i33 = (i31 ^ i32) + ((i31 & i32) << 1);
            int i34 = ~i30;
            int i35 = ~(i34 | i27);
            int i36 = ~(i34 & expected | i34 ^ expected);
            int i37 = i36 & i35 | i35 ^ i36;
            int i38 = ~expected;
            int i39 = i30 & i38 | i38 ^ i30;
            int i40 = ~(i39 ^ key | i39 & key);
            int i41 = -(-((i37 & i40 | i37 ^ i40) * -713));
            int i42 = ((i33 | i41) << 1) - (i41 ^ i33);
            int i43 = -(-(~(key | i39) * 1426));
            int i44 = (i42 & i43) + (i43 | i42);
            int i45 = ~(i38 | i27) * 713;
            int i46 = ((i44 | i45) << 1) - (i45 ^ i44);
            int i47 = i46 << 13;
            int i48 = i47 & ~i46 | ~i47 & i46;
            int i49 = i48 >>> 17;
            int i50 = ~i48 & i49 | ~i49 & i48;
            int i51 = i50 << 5;
            seedOut[0] = (i50 | i51) & ~(i50 & i51);
            // phaseIndex becomes phaseCounter + 0x73 mod 128.
            phaseIndex = ((counter ^ 0x73) + ((counter & 0x73) << 1)) % 128;
            return answer;
        } catch (Throwable thrown) {
            // Rethrows everything, including checked reflection errors, through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a one-letter name whose sign depends on whether seedBytesA is set
    public static void decodeSingleChar(byte code, Object[] out) {
        // For example, code 1 gives 98; the stored byte is -98 while seedBytesA is null and 98
        // once it is set.
        int i = code + 97;
        byte b1 = (byte) (seedBytesA == null ? 0 - i : i);
        byte[] bs = {b1};
        // String(byte[], int hibyte) builds each char from hibyte 0 and the unsigned byte, so -98
        // becomes char 158.
        out[0] = new String(bs, 0);
    }

    /**
     * Same setup as the no-argument constructor (stamp step 4963), then data is copied into
     * inputBuffer from index 0. data must be non-null and no longer than inputBuffer; otherwise
     * the copy throws and the exception goes out through sneakyThrow.
     */
    public StateCipher(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        try {
            Object stateField = MemberCache.find(86474412);
            if (stateField == null) {
                int i = (KeyEvent.getMaxKeyCode() >> 16) + 961;
                int i1 = 19 - TextUtils.getOffsetAfter("", 0);
                char c1 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            // Record read, reuse test and fallback follow the same pattern as the first
            // constructor.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // The time-based seed here uses -678880369 in b_2.B, while the factory
                        // below receives 254934543.
                        int i = (int) System.currentTimeMillis();
                        int i1 = androidx.camera.core.impl.b_2.B(~(~i | 0xf1ffbafe) | 0x10802080, 576,
                                (~(0xd1a6b0b8 | i) | 0x20590a46) * 576 + 765451469, -678880369);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 ^ i3 << 5;
                        break refreshed;
                    }
                }
                try {
                    // Factory offsets 302 and 259 start decodeTypeName at stringTable indices 58
                    // and 101.
                    Object[] callArgs = {254934543};
                    byte[] table = stringTable;
                    byte b = (byte) table[20];
                    byte b1 = (byte) -table[28];
                    Object[] className = new Object[1];
                    decodeTypeName(b, b1, (short) 302, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[8];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) 259, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4963 for this constructor.
            long nextStamp = stamp + 4963L;
            ((long[]) state[0])[0] = nextStamp;
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                int i = 961 - View.MeasureSpec.getSize(0);
                int i1 = 19 - View.MeasureSpec.getMode(0);
                char c1 = (char) (ViewConfiguration.getTouchSlop() >> 8);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            // i is declared before the mixing chain but only serves as the copy index in the loop
            // at the end.
            int i = 0;
            int i1 = ((int[]) state[1])[0];
            // i4 = i2 + i3 and i6 = i4 + i5 + 1061027425 by the ((a|b)<<1)-(a^b) = a+b identity;
            // the chain ends in inputBuffer's second argument.
            int i2 = i1 * i1;
            int i3 = -(1089361983 * i1);
            int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
            int i5 = -(i1 * 1514070623);
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4) - -1061027425;
            int i7 = ((i6 >> 27) - 63) / 32;
            int i8 = i6 >> 19;
            int i9 = -(i6 - ~((i7 & 1) + (i7 | 1)) - 1
                    ^ androidx.camera.core.impl.b_2.C(i8 ^ 0xffffc001, (i8 & ~0x3ffe) << 1, 8192, -1));
            int i10 = (i9 & 2) + (i9 | 2);
            int i11 = i10 >> 15;
            int i12 = ((i11 ^ 0xfffc0001) + ((i11 & ~0x3fffe) << 1)) / 131072;
            // Here the first argument is 1 and the second comes from the mixed seed.
            inputBuffer = AppletContext.newByteBuffer((byte) 1,
                    (short) (873000 / ((-((i12 & 1) + (i12 | 1) - -1) & i10) * 1455)));
            stateBytes = AppletContext.newByteBuffer((byte) 1, (short) 6);
            this.stateFlags = AppletContext.newFlagArray();
            int length = data.length;
            int i13 = 0;
            // i and i13 advance together, so data[k] goes to inputBuffer[k] for each k.
            while (i < length) {
                inputBuffer[i13] = data[i];
                i++;
                i13++;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs once from the static block. It refreshes the shared record (step 4861), then assigns
     * seedBytesA, which switches decodeSingleChar to positive bytes.
     */
    public static void initSeedA() {
        try {
            Object stateField = MemberCache.find(86474412);
            if (stateField == null) {
                int i = View.MeasureSpec.getMode(0) + 961;
                int i1 = View.MeasureSpec.getSize(0) + 19;
                char c1 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // The low 32 bits of the time, inverted and ORed with a constant, feed
                        // b_2.B; xorshift32 follows.
                        int i = ~(int) System.currentTimeMillis() | 0x8624336;
                        int i1 = androidx.camera.core.impl.b_2.B(~i | 0x400216, 495, i * 495 - 479300750, 694874914);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 << 5 ^ i3;
                        break refreshed;
                    }
                }
                try {
                    // Same factory offsets as the first constructor; the argument 694874914 is
                    // also the b_2.B constant above.
                    Object[] callArgs = {694874914};
                    byte[] table = stringTable;
                    byte b = (byte) table[20];
                    byte b1 = (byte) table[5];
                    Object[] className = new Object[1];
                    decodeTypeName(b, b1, (short) (b1 | 0x164), className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[381];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) 302, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4861 for this initializer.
            long nextStamp = stamp + 4861L;
            ((long[]) state[0])[0] = nextStamp;
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int i = 962 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int i1 = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char c1 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            // Assigned only after the record write succeeds. If anything above throws, seedBytesA
            // stays null and the class initialization fails.
            seedBytesA = new byte[]{84, -102, 84, 50};
            int i = ((int[]) state[1])[0];
            int i1 = i * i - ~-(1332489328 * i) - 1;
            int i2 = -(i * -1259690186);
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            int i4 = (i3 & 0x4a0c3e9) + (0x4a0c3e9 | i3);
            int i5 = i4 >> 15;
            int i6 = ((i5 & ~0x3fffe) + (i5 | 0xfffc0001)) / 131072;
            int i7 = ((i6 | 1) << 1) - (i6 ^ 1);
            int i8 = i4 >> 25;
            int i9 = -(androidx.camera.core.impl.b_2.C(i8 ^ 0xffffff01, (i8 & ~0xfe) << 1, 128, -1)
                    ^ (i4 & i7) + (i7 | i4));
            int i10 = (i9 & 2) + (i9 | 2);
            int i11 = i10 >> 26;
            int i12 = ((i11 & ~0x7e) + (i11 | 0xffffff81)) / 64;
            int i13 = 34680 / ((-((i12 & 1) + (i12 | 1) - -1) & i10) * 68);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs once from the static block after initStringTable and initSeedC. It refreshes the record
     * (step 4878), then assigns seedBytesB, which switches singleCharName from 3 to 120 minus the
     * code.
     */
    public static void initSeedB() {
        try {
            Object stateField = MemberCache.find(86474412);
            if (stateField == null) {
                int i = (ViewConfiguration.getEdgeSlop() >> 16) + 961;
                int i1 = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char c1 = (char) (Color.rgb(0, 0, 0) + 16777216);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // Time-based seed through b_2.B with 557579879, the value the factory also
                        // receives.
                        int i = (int) System.currentTimeMillis();
                        int i1 = ~i;
                        int i2 = androidx.camera.core.impl.b_2.B(~(i | 0x56709b58) | (~(i1 | 0xffbf65ef) | 0xa10e2002),
                                717, (~(i1 | 0x56709b58) | 0xa10e2002 | ~(0xffbf65ef | i)) * 717 - 1357484568,
                                557579879);
                        int i3 = i2 ^ i2 << 13;
                        int i4 = i3 ^ i3 >>> 17;
                        ((int[]) state[1])[0] = i4 ^ i4 << 5;
                        break refreshed;
                    }
                }
                try {
                    // Class offset 302 and method offset 259 read stringTable from indices 58 and
                    // 101.
                    Object[] callArgs = {557579879};
                    byte[] table = stringTable;
                    byte b = (byte) table[20];
                    byte b1 = (byte) -table[28];
                    Object[] className = new Object[1];
                    decodeTypeName(b, b1, (short) 302, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[8];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) 259, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4878.
            long nextStamp = stamp + 4878L;
            ((long[]) state[0])[0] = nextStamp;
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int i = 962 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int i1 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char c1 = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            // Assigned only after the record is written; until then singleCharName returns 3 for
            // every code.
            seedBytesB = new byte[]{28, -47, 113, 121};
            int i = ((int[]) state[1])[0];
            int i1 = i * i;
            int i2 = -(1025740288 * i);
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            int i4 = -(i * 164806792);
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            int i6 = ((i5 | 0x595dca10) << 1) - (0x595dca10 ^ i5);
            int i7 = ((i6 >> 18) - 32767) / 16384;
            int i8 = (i7 ^ 1) + ((i7 & 1) << 1);
            int i9 = -(i7 + 1 ^ ((i6 | i8) << 1) - (i8 ^ i6));
            int i10 = (i9 ^ 3) + ((i9 & 3) << 1);
            int i11 = i10 >> 20;
            int i12 = ((i11 & ~0x1ffe) + (i11 | 0xffffe001)) / 4096;
            int i13 = 73134 / ((-((i12 ^ 1) + ((i12 & 1) << 1) + 1) & i10) * 239);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string packed as 32-bit words with a 16-round Feistel cipher keyed by roundKeys
    public static void decodeString(int[] encoded, int length, Object[] out) {
        try {
            // cipher carries the two halves and the block position between this method and the
            // reflective round and advance calls.
            CipherState cipher = new CipherState();
            char[] block = new char[4];
            // Two chars per input int. Blocks read ints in pairs, so the array needs an even
            // length, and length may not exceed twice encoded.length.
            char[] decoded = new char[encoded.length << 1];
            // A null roundKeys would reach expanded.length and throw, which is why the static
            // block sets it before any decode.
            int[] keys = roundKeys;
            Throwable error;
            failed: {
                int[] expanded;
                // Conversion pass: each key goes through a static int-to-int method found by the
                // c-then-b pattern. The parity of the advanced queueIndex selects between two
                // lookups of the same method.
                if (keys != null) {
                    int count = keys.length;
                    expanded = new int[count];
                    // The counter moves before the loop and again inside it, keeping both values
                    // within 0 to 127.
                    queueOffset = (queueIndex + 1) % 128;
                    int k = 0;
                    while (k < count) {
                        int step = queueOffset + 109;
                        queueIndex = step % 128;
                        if (step % 2 != 0) {
                            int raw = keys[k];
                            int intValue;
                            try {
                                Object[] args = {raw};
                                Object transform = com.assaabloy.mobilekeys.api.internal.b_2.c(1195423100);
                                if (transform == null) {
                                    int i4 = 1168 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    transform = com.assaabloy.mobilekeys.api.internal.b_2.b(i4,
                                            (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                            + 30809), ExpandableListView.getPackedPositionGroup(0L) + 18, -1109061972,
                                            false, singleCharName((short) 5), new Class[]{int.class});
                                }
                                // The method must return an Integer; a failure jumps out of the
                                // failed block and is rethrown with its cause.
                                intValue = ((Integer) ((Method) transform).invoke(null, args)).intValue();
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            expanded[k] = intValue;
                            k--;
                            continue;
                        }
                        int raw = keys[k];
                        int intValue;
                        try {
                            Object[] args = {raw};
                            Object transform = com.assaabloy.mobilekeys.api.internal.b_2.c(1195423100);
                            if (transform == null) {
                                int i4 = 1168 - TextUtils.indexOf("", "");
                                char c1 = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 30809);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                transform = com.assaabloy.mobilekeys.api.internal.b_2.b(i4, c1,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17, -1109061972,
                                        false, singleCharName((short) 5), new Class[]{int.class});
                            }
                            intValue = ((Integer) ((Method) transform).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        expanded[k] = intValue;
                        k++;
                    }
                } else {
                    expanded = keys;
                }
                // schedule gets one slot per key, 18 for the current roundKeys.
                int keyCount = expanded.length;
                int[] schedule = new int[keyCount];
                // A second pass converts roundKeys again into a fresh array. keys then points to
                // it, and schedule is copied from it.
                if (keys != null) {
                    int total = keys.length;
                    int[] converted = new int[total];
                    int k = 0;
                    while (k < total) {
                        int raw = keys[k];
                        int intValue;
                        try {
                            Object[] args = {raw};
                            Object transform = com.assaabloy.mobilekeys.api.internal.b_2.c(1195423100);
                            if (transform == null) {
                                int i3 = TextUtils.indexOf("", "", 0, 0) + 1168;
                                char c1 = (char) (30808 - TextUtils.lastIndexOf("", '0', 0));
                                float complexToFloat = TypedValue.complexToFloat(0);
                                transform = com.assaabloy.mobilekeys.api.internal.b_2.b(i3, c1,
                                        18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), -1109061972,
                                        false, singleCharName((short) 5), new Class[]{int.class});
                            }
                            intValue = ((Integer) ((Method) transform).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        converted[k] = intValue;
                        k++;
                        // Moves queueOffset to queueIndex + 13 mod 128 after each converted key.
                        queueOffset = (queueIndex + 13) % 128;
                    }
                    keys = converted;
                }
                System.arraycopy(keys, 0, schedule, 0, keyCount);
                // cipher.index is the position of the current pair in encoded. The loop rereads it
                // on every pass and stops once it reaches encoded.length.
                cipher.index = 0;
                blocks: while (true) {
                    int pos = cipher.index;
                    if (pos < encoded.length) {
                        int high = encoded[pos];
                        // Splitting an int into two chars and rejoining them with (c<<16)+c2 gives
                        // back the same int, since chars are unsigned: 0x00010002 splits into 1
                        // and 2 and rejoins to 65538.
                        char c1 = block[0] = (char) (high >> 16);
                        char c2 = block[1] = (char) high;
                        pos++;
                        int low = encoded[pos];
                        char c3 = block[2] = (char) (low >> 16);
                        char c4 = block[3] = (char) low;
                        cipher.left = (c1 << 16) + c2;
                        cipher.right = (c3 << 16) + c4;
                        // reorderKeys is applied to schedule before the rounds and again after
                        // each block, so its effect alternates block by block.
                        CipherState.reorderKeys(schedule);
                        for (int round = 0; round < 16; round++) {
                            // Each round XORs the left half with subkey round, runs it through
                            // CipherState.mix, and passes the mixed value with cipher to a
                            // reflective round function taking (Object, int, Object, Object). The
                            // Integer it returns becomes the new right half.
                            int mixed = CipherState.mix(cipher.left ^= schedule[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Object roundFunction = com.assaabloy.mobilekeys.api.internal.b_2.c(1608059311);
                                if (roundFunction == null) {
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    roundFunction = com.assaabloy.mobilekeys.api.internal.b_2.b(1908
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                            (char) (ExpandableListView.getPackedPositionType(0L) + 5393),
                                            20 - (ViewConfiguration.getScrollBarSize() >> 8), -1518554497, false,
                                            singleCharName((short) 1),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                intValue = ((Integer) ((Method) roundFunction).invoke(null, args)).intValue();
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            // Rotate halves: the old right becomes left and the round result
                            // becomes right.
                            cipher.left = cipher.right;
                            cipher.right = intValue;
                        }
                        // After sixteen rounds the last rotation is undone, then the halves are
                        // XORed with subkeys 16 and 17 to form the output.
                        int oldLeft = cipher.left;
                        int newLeft = cipher.left = cipher.right;
                        cipher.right = oldLeft;
                        int right = oldLeft ^ schedule[16];
                        cipher.right = right;
                        int left = newLeft ^ schedule[17];
                        cipher.left = left;
                        // >>> splits the result into the four output chars, high half first.
                        block[0] = (char) (left >>> 16);
                        block[1] = (char) left;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        CipherState.reorderKeys(schedule);
                        // Pair k starts at index 2k, so it writes chars 4k to 4k+3 when
                        // cipher.index advances by two ints per block.
                        int at = cipher.index << 1;
                        decoded[at] = block[0];
                        decoded[at + 1] = block[1];
                        decoded[at + 2] = block[2];
                        decoded[at + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            // Advancing cipher.index happens inside this reflective call with
                            // (cipher, cipher). A failure breaks the loop and is rethrown with its
                            // cause.
                            Object advance = com.assaabloy.mobilekeys.api.internal.b_2.c(1250143397);
                            if (advance == null) {
                                advance = com.assaabloy.mobilekeys.api.internal.b_2.b(1667 - Color.green(0),
                                        (char) (KeyEvent.getMaxKeyCode() >> 16), TextUtils.indexOf("", "") + 28,
                                        -1339680907, false, singleCharName((short) 0),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Keeps only the first length chars, dropping the padding in the last block.
                    out[0] = new String(decoded, 0, length);
                    return;
                }
            }
            // Every recorded failure is rethrown, preferring its cause, the target's own exception
            // when it came from Method.invoke.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the one-char method names decodeString passes to b_2.b. Once seedBytesB is set, code
     * 5 gives 115, code 1 gives 119 and code 0 gives 120; before that every code gives 3.
     */
    public static String singleCharName(short code) {
        byte b = (byte) (seedBytesB == null ? 3 : 120 - code);
        // The hibyte-0 String constructor maps the byte to the char of its unsigned value.
        byte[] bs = {b};
        return new String(bs, 0);
    }

    /**
     * Refreshes the shared record (step 4914) and returns the byte from CardChannel.protocol().
     * phaseIndex takes phaseCounter + 25 and then phaseCounter takes phaseIndex + 65, both mod
     * 128.
     */
    public static byte nextKeyByte() {
        try {
            Object stateField = MemberCache.find(86474412);
            if (stateField == null) {
                int i = 960 - ExpandableListView.getPackedPositionChild(0L);
                int i1 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19;
                char c1 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        int i = (int) System.currentTimeMillis();
                        int i1 = ~i;
                        // Seed from the current time through b_2.B with -1042952377, also the
                        // factory argument.
                        int i2 = androidx.camera.core.impl.b_2.B(i | 0x100104, 54,
                                (~(i1 | 0x37a15ee9) | (~(0xc85ea116 | i) | 0x100104)) * 54
                                + ((~(0x27911b24 | i1) | 0x102044c9) * -108 + 1778715651), -1042952377);
                        int i3 = i2 ^ i2 << 13;
                        int i4 = i3 ^ i3 >>> 17;
                        ((int[]) state[1])[0] = i4 ^ i4 << 5;
                        break refreshed;
                    }
                }
                try {
                    Object[] callArgs = {-1042952377};
                    byte[] table = stringTable;
                    byte b = (byte) table[20];
                    byte b1 = (byte) table[19];
                    Object[] className = new Object[1];
                    // Class offset 259 and method offset 218 read stringTable from indices 101 and
                    // 142.
                    decodeTypeName(b, b1, (short) 259, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[25];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) 218, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4914.
            long nextStamp = stamp + 4914L;
            ((long[]) state[0])[0] = nextStamp;
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int i = 961 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int i1 = 19 - (ViewConfiguration.getPressedStateDuration() >> 16);
                float maxVolume = AudioTrack.getMaxVolume();
                char c1 = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            int i = ((int[]) state[1])[0];
            int i1 = i * i;
            int i2 = -(1227678791 * i);
            int i3 = (i1 & i2) + (i1 | i2);
            int i4 = -(i * 264636291);
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            int i6 = ((i5 | 0x60c51ed9) << 1) - (0x60c51ed9 ^ i5);
            int i7 = i6 >> 22;
            int i8 = ((i7 & ~0x7fe) + (i7 | 0xfffff801)) / 1024;
            int i9 = ((i6 >> 26) - 127) / 64;
            int i10 = -(i6 - ~((i8 & 1) + (i8 | 1)) - 1 ^ ((i9 | 1) << 1) - (i9 ^ 1));
            int i11 = ((i10 | 9) << 1) - (i10 ^ 9);
            int i12 = i11 >> 15;
            int i13 = androidx.camera.core.impl.b_2.A((i12 | 0xfffc0001) << 1, i12 ^ 0xfffc0001, 131072, -1);
            int i14 = 22626 / ((-(((i13 | 1) << 1) - (i13 ^ 1)) & i11) * 1257);
            int i15 = phaseCounter + 25;
            phaseIndex = i15 % 128;
            if (i15 % 2 != 0) {
                CardChannel.protocol();
                throw new NullPointerException();
            }
            // The protocol byte is read after the record has been stored.
            byte protocol = CardChannel.protocol();
            phaseCounter = (phaseIndex + 65) % 128;
            return protocol;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called from the static block before initSeedB, so that decodeMemberName takes its non-null
     * branch from the first lookup on.
     */
    public static void initSeedC() {
        seedBytesC = new byte[]{63, -83, -127, 24};
    }

    /**
     * Must run before any decodeTypeName call; the static block calls it first. It also sets
     * stateCounter to 183.
     */
    public static void initStringTable() {
        stringTable = new byte[]{99, -23, 109, 88, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 75, -20, 13, 2, -5,
                17, -68, 68, 4, -1, 9, -11, -3, 3, 15, -66, 35, 37, -7, 0, 10, -22, 12, 13, 2, -5, 17, -46, 31, 21, -17,
                -15, 36, -1, 9, -11, -3, 3, 15, -76, 64, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 65, 4, -11, 9,
                5, -5, 8, -4, 22, -4, -67, 53, 17, -5, -57, 33, 36, -11, 9, 5, -5, -24, 28, 22, -4, -48, 49, -5, -67, 19,
                14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 65, 4, -11, 9, 5, -5, 8, -4, 22, -4, -67, 53, 17, -5,
                -57, 54, 12, -5, -53, 53, -49, 56, -52, 54, -50, 55, -61, 17, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12,
                -73, 65, 4, -11, 9, 5, -5, 8, -4, 22, -4, -67, 53, 17, -5, -57, 61, 7, 8, -13, 15, -2, -11, 13, -60, 54,
                -50, 64, 14, 0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 71, -12, 12, 6, -67, 53, 4, 2, 4, 16, 2, -67,
                56, 13, 0, -10, 10, 7, -62, 33, 26, 10, 4, 5, 9, -38, 38, -4, 7, -17, -59, 46, 19, 19, 3, -12, 15, 14,
                0, -61, 53, 20, 2, -16, 2, 3, 12, 5, 12, -73, 71, -12, 12, 6, -67, 53, 4, 2, 4, 16, 2, -67, 56, 13, 0,
                -10, 10, 7, -62, 39, 20, 12, 6, -29, 15, 8, 14, 0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 53, 17,
                -5, -57, 56, 23, -9, -11, 14, -2, -4, -26, 48, -18, 19, -12, -52, 53, -59, 65, 14, 0, -61, 60, 3, -3,
                -52, 67, 5, -7, 0, 10, -63, 61, 9, -64, 60, -1, 9, 6, -9, 15, -66, 53, -49, 55, 14, 0, -61, 60, 3, -3,
                -52, 67, 5, -7, 0, 10, -63, 61, 9, -64, 61, 7, 8, -13, 15, -2, -11, 13, -60, 57, -53, 57, -53, 55, 14,
                0, -61, 60, 3, -3, -52, 67, 5, -7, 0, 10, -63, 71, 2, -2, -63, 70, -11, 16, -1, 1, 1, 7, -12, -53, 38,
                21, 16, -1, 1, 1, 7, -12, -27, 31, -2, 5, 3, 15};
        // Sets stateCounter to 183, the base of readShort's and checkState's decode offsets.
        stateCounter = 183;
    }

    // Rebuilds a name from running byte deltas in seedBytesC
    public static void decodeMemberName(byte seed, int offsetCode, short lengthCode, Object[] out) {
        // With the (0, 0, 0) arguments used throughout, current is 97, pos is 4 and last is 0: a
        // one-byte array holding 97 is returned on the first pass.
        int current = seed * 2 + 97;
        int pos = offsetCode * 2 + 4;
        // The result has lengthCode*2 + 1 bytes. Each byte after the first adds seedBytesC[pos] to
        // the previous one, starting at offsetCode*2 + 4.
        int last = lengthCode * 2;
        byte[] bs = new byte[last + 1];
        byte[] seeds = seedBytesC;
        int index;
        // With no table, the starting byte also takes in pos: zero arguments give 97 + 4 = 101,
        // then pos moves to 5.
        if (seeds == null) {
            current += pos++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bs[index] = (byte) current;
            // Stops after writing index last, so at least one byte is always written.
            if (index == last) {
                out[0] = new String(bs, 0);
                return;
            }
            byte delta = seeds[pos];
            index++;
            pos++;
            current = delta + current;
        }
    }

    // Rebuilds a class or method name from running byte deltas in stringTable
    public static void decodeTypeName(int seed, short lengthCode, short offsetCode, Object[] out) {
        // length must be at least 1, so lengthCode must stay below 55. pos = 360 - offsetCode, so
        // offset 302 starts at index 58, 259 at 101 and 218 at 142, and the loop reads length - 1
        // entries from there.
        int length = 55 - lengthCode;
        int pos = 360 - offsetCode;
        // The first byte is 101 - seed; each next byte is the previous plus table[pos] minus 2,
        // truncated to a byte.
        int current = 101 - seed;
        byte[] bs = new byte[length];
        byte[] table = stringTable;
        int index;
        if (table == null) {
            current = pos++ + current - 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            bs[index] = (byte) current;
            // Returns as soon as length bytes are written, reading no entry after the last one
            // needed.
            if (next == length) {
                out[0] = new String(bs, 0);
                return;
            }
            byte delta = table[pos];
            pos++;
            current = current + delta - 2;
            index = next;
        }
    }

    /**
     * Returns how many bytes this call makes available. That is a pending count from
     * stateBytes[3]; otherwise, while stateBytes[2] is nonzero, what CardChannel.receive put into
     * inputBuffer; otherwise 0. stateBytes[4] ends as 1 while more is expected and 2 when done.
     */
    public final short readShort() {
        try {
            Object stateField = MemberCache.find(86474412);
            if (stateField == null) {
                int i = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                float complexToFloat = TypedValue.complexToFloat(0);
                int i1 = 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                char c1 = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            // The table reference is taken once here and reused by both factory fallbacks below.
            byte[] table = stringTable;
            long stamp;
            Object[] state;
            refreshed: {
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // This refresh seeds from the instance's identity hash instead of the
                        // clock, with 1426954386 as in the factory call.
                        int identityHashCode = System.identityHashCode(this);
                        int i = androidx.camera.core.impl.b_2.B(~(~identityHashCode | 0x132cc136) | 0xb3fa4728, 305,
                                (0xa0d20608 | ~(identityHashCode | 0x132cc136)) * 305 - 900340244, 1426954386);
                        int i1 = i ^ i << 13;
                        int i2 = i1 ^ i1 >>> 17;
                        ((int[]) state[1])[0] = i2 ^ i2 << 5;
                        break refreshed;
                    }
                }
                try {
                    Object[] callArgs = {1426954386};
                    byte b = (byte) table[20];
                    byte b1 = (byte) table[31];
                    int counter = stateCounter;
                    Object[] className = new Object[1];
                    // With stateCounter at 183, the class offset is 183 & 0x3c0 = 128 (start index
                    // 232) and the method offset is 183 - 5 = 178 (start index 182).
                    decodeTypeName(b, b1, (short) (counter & 0x3c0), className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[5];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) (counter - 5), methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4909 for the first refresh.
            long nextStamp = stamp + 4909L;
            ((long[]) state[0])[0] = nextStamp;
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                int i = 960 - TextUtils.indexOf("", '0', 0);
                int i1 = 19 - (ViewConfiguration.getPressedStateDuration() >> 16);
                char c1 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            // With no pending count, the first such call sets flag 4, copies the expected count
            // from inputBuffer[4] into stateBytes[2], and clears stateBytes[0].
            if (this.stateBytes[3] == 0) {
                int counter = phaseCounter;
                int i = counter + 41;
                phaseIndex = i % 128;
                int i1 = i % 2;
                boolean[] flags = this.stateFlags;
                // Both parities test !flags[4]. When it is clear, status 1 is raised only if
                // checkState has already set flag 0; when it is set, status 1 is raised.
                if (i1 != 0 ? !flags[4] : !flags[4]) {
                    counter += 79;
                    phaseIndex = counter % 128;
                    if (counter % 2 != 0 ? flags[0] : flags[0]) {
                        StatusSignal.raise((short) 1);
                        phaseIndex = (phaseCounter + 53) % 128;
                    }
                } else {
                    StatusSignal.raise((short) 1);
                    phaseIndex = (phaseCounter + 53) % 128;
                }
                flags[4] = true;
                byte first = inputBuffer[4];
                byte[] status = this.stateBytes;
                status[2] = first;
                status[0] = 0;
            }
            // The instance is carried through a one-slot array and read back as target further
            // down.
            Object[] self = {this};
            int i = ((int[]) state[1])[0];
            int i1 = i * i;
            int i2 = -(614539467 * i);
            int i3 = (i1 & i2) + (i1 | i2);
            int i4 = -(i * -1003743775);
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1) - -382288100;
            int i6 = i5 >> 27;
            int i7 = androidx.camera.core.impl.b_2.C(i6 & ~0x3e, i6 | 0xffffffc1, 32, -1);
            int i8 = i5 >> 23;
            int i9 = ((i8 ^ 0xfffffc01) + ((i8 & ~0x3fe) << 1)) / 512;
            int i10 = -(((i9 | 1) << 1) - (i9 ^ 1) ^ (i5 & i7) + (i7 | i5)) + 7;
            int i11 = i10 >> 17;
            int i12 = ((i11 ^ 0xffff0001) + ((i11 & ~0xfffe) << 1)) / 32768;
            int i13 = ((i12 | 1) << 1) - (i12 ^ 1);
            int i14 = 2008467622 / ((i10 & -((i13 ^ 1) + ((i13 & 1) << 1))) * 2);
            // A second refresh of the same record field, with its own seed constant (-1196919769)
            // and step 4947, done between the setup above and the count logic below.
            Object secondField = MemberCache.find(86474412);
            if (secondField == null) {
                int i15 = ImageFormat.getBitsPerPixel(0) + 962;
                int i16 = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                char c1 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                secondField = MemberCache.resolve(i15, i16, c1, 872400752, (String) out[0], null);
            }
            Object[] secondPrevious = (Object[]) ((Field) secondField).get(null);
            long secondStamp;
            Object[] secondState;
            secondRefreshed: {
                if (secondPrevious != null) {
                    long saved = ((long[]) secondPrevious[0])[0];
                    secondStamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > secondStamp) {
                        secondState = new Object[2];
                        long[] stamps = new long[1];
                        secondState[0] = stamps;
                        secondState[1] = new int[1];
                        stamps[0] = ((long[]) secondPrevious[0])[0];
                        int i15 = (int) System.currentTimeMillis();
                        int i16 = androidx.camera.core.impl.b_2.B(i15 | 0xfffcfbed, 591,
                                (~(~i15 | 0xfffcfbed) | 0xa0d08a04) * -591 - 1483243226, -1196919769);
                        int i17 = i16 ^ i16 << 13;
                        int i18 = i17 ^ i17 >>> 17;
                        ((int[]) secondState[1])[0] = i18 ^ i18 << 5;
                        break secondRefreshed;
                    }
                }
                try {
                    Object[] callArgs = {-1196919769};
                    byte b = (byte) table[20];
                    byte b1 = (byte) table[4];
                    short s = (short) table[5];
                    Object[] className = new Object[1];
                    decodeTypeName(b, b1, s, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[25];
                    byte b3 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, (short) 218, methodName);
                    secondState = (Object[]) holder.getMethod((String) methodName[0], int.class)
                            .invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                secondStamp = ((long[]) secondState[0])[0];
            }
            // Stamp step 4947 for the second refresh.
            long secondNext = secondStamp + 4947L;
            ((long[]) secondState[0])[0] = secondNext;
            Object secondTarget = MemberCache.find(86474412);
            if (secondTarget == null) {
                int i15 = android.os.Process.getGidForName("") + 962;
                int i16 = 18 - (byte) KeyEvent.getModifierMetaStateMask();
                char c1 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                secondTarget = MemberCache.resolve(i15, i16, c1, 872400752, (String) out[0], null);
            }
            ((Field) secondTarget).set(null, secondState);
            int i15 = ((int[]) secondState[1])[0];
            int i16 = i15 * i15;
            int i17 = -(752645518 * i15);
            int i18 = ((i16 | i17) << 1) - (i16 ^ i17) - ~-(i15 * -431103130) - -1639852579;
            int i19 = i18 >> 17;
            int i20 = (((i19 | 0xffff0001) << 1) - (i19 ^ 0xffff0001)) / 32768;
            int i21 = ((i18 >> 20) - 8191) / 4096;
            int i22 = -(i18 - ~(((i20 | 1) << 1) - (i20 ^ 1)) - 1 ^ ((i21 | 1) << 1) - (i21 ^ 1));
            int i23 = ((i22 | 3) << 1) - (i22 ^ 3);
            int i24 = ((i23 >> 26) - 127) / 64;
            int i25 = -4509 / ((-(((i24 | 1) << 1) - (i24 ^ 1) - -1) & i23) * 1503);
            StateCipher target = (StateCipher) self[0];
            // phaseIndex takes phaseCounter + 101 mod 128, and its parity picks the flag tested
            // below.
            int i26 = (phaseCounter + 101) % 128;
            phaseIndex = i26;
            boolean[] flags = target.stateFlags;
            // With flag 4 set, parity picks flag 1 or flag 0 as the condition for raising status
            // 1; with it clear, status 1 is raised.
            if (flags[4]) {
                i26 += 45;
                phaseCounter = i26 % 128;
                if (i26 % 2 == 0 ? flags[1] : flags[0]) {
                    StatusSignal.raise((short) 1);
                }
            } else {
                StatusSignal.raise((short) 1);
            }
            byte[] status = target.stateBytes;
            // & 0xff reads the stored bytes as 0 to 255, so a stored -56 reads as 200.
            short s = (short) (status[2] & 0xff);
            short s1 = (short) (status[3] & 0xff);
            Number number;
            // A pending count is handed out once: stateBytes[3] is cleared, and stateBytes[4] says
            // whether receiving is finished (2) or not (1).
            if (s1 != 0) {
                phaseIndex = (phaseCounter + 23) % 128;
                status[3] = 0;
                if (s == 0) {
                    status[4] = 2;
                } else {
                    status[4] = 1;
                }
                number = s1;
            } else if (s != 0) {
                int i27 = phaseCounter + 37;
                phaseIndex = i27 % 128;
                int i28 = i27 % 2;
                byte[] buffer = target.inputBuffer;
                if (i28 != 0) {
                    CardChannel.receive(buffer);
                    throw new NullPointerException();
                }
                // receive fills inputBuffer and returns a short count.
                short received = CardChannel.receive(buffer);
                // A negative count raises status 2 or 4 by parity; the subtraction below still
                // uses that count.
                if (received < 0) {
                    int i29 = phaseCounter + 31;
                    phaseIndex = i29 % 128;
                    if (i29 % 2 != 0) {
                        StatusSignal.raise((short) 2);
                    } else {
                        StatusSignal.raise((short) 4);
                    }
                }
                // If 10 bytes are expected and 4 arrive, stateBytes[2] holds 6 and phase 1 is set;
                // receiving the last 6 leaves 0 and phase 2. The byte store keeps only the low 8
                // bits.
                short remaining = (short) (s - received);
                status[2] = (byte) remaining;
                if (remaining == 0) {
                    status[4] = 2;
                } else {
                    status[4] = 1;
                }
                number = received;
            } else {
                status[4] = 2;
                number = (short) 0;
            }
            // number holds a boxed short (the pending count, the received count or 0).
            return number.shortValue();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies value bytes from inputBuffer into the channel session's current output and records
     * how much of the allowed count is left. value must be 0 to 300, flag 1 must be set and flag 5
     * clear, and value may not exceed the limit, which is stateBytes[1] unless flag 2 is set.
     */
    public final void updateState(short value) {
        try {
            // flags is read before the refreshes; both point to this instance's array.
            boolean[] flags = this.stateFlags;
            Object stateField = MemberCache.find(86474412);
            if (stateField == null) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i = 961 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                int i1 = TextUtils.getOffsetAfter("", 0) + 19;
                char c1 = (char) Color.red(0);
                byte b1 = (byte) 0;
                byte b2 = (byte) b1;
                Object[] out = new Object[1];
                decodeMemberName(b1, (byte) b2, b2, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // Identity-hash seed with 1052402146, the same constant the factory
                        // receives.
                        int identityHashCode = System.identityHashCode(this);
                        int i = ~identityHashCode;
                        int i1 = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0x504f6a6c) | 0xee30fa1, 519,
                                (~(0x5eef6fed | identityHashCode) | ~(i | 0xf15ffa7e)) * -519
                                + ((~(0xf11cf05e | i) | 0x504f6a6c) * 519 + 1608321458), 1052402146);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 ^ i3 << 5;
                        break refreshed;
                    }
                }
                try {
                    Object[] callArgs = {1052402146};
                    byte[] table = stringTable;
                    byte b1 = (byte) table[20];
                    byte b2 = (byte) table[46];
                    // table[3] + 1 is used directly as the class name's offset code.
                    short nameLength = (short) (table[3] + 1);
                    Object[] className = new Object[1];
                    decodeTypeName(b1, b2, nameLength, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b3 = (byte) table[25];
                    byte b4 = (byte) table[129];
                    Object[] methodName = new Object[1];
                    decodeTypeName(b3, b4, (short) 218, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4881.
            long nextStamp = stamp + 4881L;
            ((long[]) state[0])[0] = nextStamp;
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int i = 962 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int i1 = 19 - TextUtils.indexOf("", "", 0, 0);
                char c1 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte b1 = (byte) 0;
                byte b2 = (byte) b1;
                Object[] out = new Object[1];
                decodeMemberName(b1, (byte) b2, b2, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            int i = ((int[]) state[1])[0];
            int i1 = i * i - ~-(1732122436 * i) - 1;
            int i2 = -(i * 1110327626);
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = (i3 ^ 0x949c7bb1) + ((0x949c7bb1 & i3) << 1);
            int i5 = i4 >> 22;
            int i6 = i5 ^ 0xfffff801;
            int i7 = (((i5 & ~0x7fe) << 1) + i6) / 1024;
            int i8 = (i7 & 1) + (i7 | 1);
            int i9 = -(androidx.camera.core.impl.b_2.A((i5 | 0xfffff801) << 1, i6, 1024, -1)
                    ^ ((i4 | i8) << 1) - (i4 ^ i8));
            int i10 = (i9 & 9) + (i9 | 9);
            int i11 = ((i10 >> 21) - 4095) / 2048;
            int i12 = 27540 / ((-(((i11 | 1) << 1) - (i11 ^ 1) - -1) & i10) * 1530);
            int i13 = phaseCounter + 47;
            int i14 = i13 % 128;
            phaseIndex = i14;
            if (i13 % 2 != 0) {
                throw new NullPointerException();
            }
            // A negative value or one above 300 raises status 2: -1 and 301 both do, 300 does not.
            if (value >= 0) {
                i14 += 23;
                phaseCounter = i14 % 128;
                if ((short) value > 300) {
                    StatusSignal.raise((short) 2);
                    phaseIndex = (phaseCounter + 49) % 128;
                }
            } else {
                StatusSignal.raise((short) 2);
                phaseIndex = (phaseCounter + 49) % 128;
            }
            // Status 1 is raised unless flag 1 is set and flag 5 is clear.
            if (!flags[1] || flags[5]) {
                StatusSignal.raise((short) 1);
            }
            // Zero returns after the flag checks but before the limit check and the channel
            // refresh, so stateBytes stays unchanged.
            if (value == 0) {
                return;
            }
            boolean extended = flags[2];
            byte[] status = this.stateBytes;
            short limit;
            // Flag 2 replaces the stored limit with a fixed one that parity picks: 13632 or 256.
            if (extended) {
                int i15 = phaseIndex + 39;
                phaseCounter = i15 % 128;
                if (i15 % 2 == 0) {
                    limit = 13632;
                } else {
                    limit = 256;
                }
            } else {
                // stateBytes[1] read unsigned, so the limit can be at most 255.
                limit = (short) (status[1] & 0xff);
            }
            // With limit 20, value 21 raises status 1 and value 20 passes.
            if (value > limit) {
                StatusSignal.raise((short) 1);
            }
            // A nonzero leftover from a previous call only moves phaseIndex; the new count
            // overwrites it below.
            if (status[0] != 0) {
                phaseIndex = (phaseCounter + 101) % 128;
            }
            ChannelSession session = CardChannel.session;
            // Refreshes the record again, with names decoded from CardChannel's own tables through
            // decodeName and decodeClassName, seed constant -170254037 and step 4978.
            Object channelField = MemberCache.find(86474412);
            byte[] nameTable = CardChannel.nameTable;
            if (channelField == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int i15 = 960 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int i16 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19;
                char c1 = (char) Color.red(0);
                // nameTable[3] - 1 supplies all three decodeName arguments.
                byte b2 = (byte) (nameTable[3] - 1);
                byte b3 = (byte) b2;
                Object[] out = new Object[1];
                CardChannel.decodeName((byte) b3, b2, b3, out);
                channelField = MemberCache.resolve(i15, i16, c1, 872400752, (String) out[0], null);
            }
            Object[] channelPrevious = (Object[]) ((Field) channelField).get(null);
            long channelStamp;
            Object[] channelState;
            channelRefreshed: {
                if (channelPrevious != null) {
                    long saved = ((long[]) channelPrevious[0])[0];
                    channelStamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > channelStamp) {
                        channelState = new Object[2];
                        long[] stamps = new long[1];
                        channelState[0] = stamps;
                        channelState[1] = new int[1];
                        stamps[0] = ((long[]) channelPrevious[0])[0];
                        int i15 = (int) System.currentTimeMillis();
                        int i16 = androidx.camera.core.impl.b_2.B(~i15 | 0x5f2ff5fb, 756,
                                (~(0x5f2ff5fb | i15) | 0x28412) * -756 + 1291720185, -170254037);
                        int i17 = i16 ^ i16 << 13;
                        int i18 = i17 ^ i17 >>> 17;
                        ((int[]) channelState[1])[0] = i18 ^ i18 << 5;
                        break channelRefreshed;
                    }
                }
                try {
                    Object[] callArgs = {-170254037};
                    // Class and method names come from CardChannel.classTable at offsets 129 and
                    // 89 via decodeClassName.
                    byte[] classTable = CardChannel.classTable;
                    byte b2 = (byte) -classTable[4];
                    byte b3 = (byte) classTable[51];
                    Object[] className = new Object[1];
                    CardChannel.decodeClassName(b2, (short) 129, b3, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b4 = (byte) -classTable[225];
                    byte b5 = (byte) classTable[174];
                    Object[] methodName = new Object[1];
                    CardChannel.decodeClassName(b4, (short) 89, b5, methodName);
                    channelState = (Object[]) holder.getMethod((String) methodName[0], int.class)
                            .invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                channelStamp = ((long[]) channelState[0])[0];
            }
            // Stamp step 4978 for the channel refresh.
            long channelNext = channelStamp + 4978L;
            ((long[]) channelState[0])[0] = channelNext;
            Object channelTarget = MemberCache.find(86474412);
            if (channelTarget == null) {
                int i15 = 961 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i16 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19;
                float minVolume = AudioTrack.getMinVolume();
                char c1 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                byte b2 = (byte) (nameTable[3] - 1);
                byte b3 = (byte) b2;
                Object[] out = new Object[1];
                CardChannel.decodeName((byte) b3, b2, b3, out);
                channelTarget = MemberCache.resolve(i15, i16, c1, 872400752, (String) out[0], null);
            }
            ((Field) channelTarget).set(null, channelState);
            // The output is fetched after the channel refresh; its data and position are used by
            // the copy below.
            OutputBuffer output = CardChannel.session.current();
            int i15 = ((int[]) channelState[1])[0];
            int i16 = i15 * i15;
            int i17 = -(249410698 * i15);
            int i18 = (i16 & i17) + (i16 | i17);
            int i19 = -(i15 * 122437328);
            int i20 = (i18 ^ i19) + ((i19 & i18) << 1);
            int i21 = ((i20 | 0xd489fee9) << 1) - (0xd489fee9 ^ i20);
            int i22 = i21 >> 29;
            int i23 = (((i22 | 0xfffffff1) << 1) - (i22 ^ 0xfffffff1)) / 8;
            int i24 = (i23 ^ 1) + ((i23 & 1) << 1);
            int i25 = ((i21 >> 15) - 262143) / 131072;
            int i26 = -(((i21 | i24) << 1) - (i24 ^ i21) ^ (i25 ^ 1) + ((i25 & 1) << 1));
            int i27 = (i26 & 9) + (i26 | 9);
            int i28 = i27 >> 28;
            int i29 = ((i28 ^ 0xffffffe1) + ((i28 & ~0x1e) << 1)) / 16;
            int i30 = ((i29 | 1) << 1) - (i29 ^ 1);
            // The numerator is 0, so for any nonzero mixed divisor i31 is 0.
            int i31 = 0 / ((-((i30 & 1) + (i30 | 1)) & i27) * 1174);
            byte[] destination = output.data;
            // ArrayCopier.copy receives that quotient, the output's position, value, inputBuffer
            // and output.data, and its return replaces output.position.
            output.position = ArrayCopier.copy((short) i31, output.position, value, inputBuffer, destination);
            // With limit 20 and value 8, 12 is left: phase 5 is set and stateBytes[0] and [1] both
            // become 12, so the next call's limit is 12. Value 20 leaves 0 and sets phase 6.
            short remaining = (short) (limit - value);
            if (remaining == 0) {
                status[4] = 6;
            } else {
                status[4] = 5;
            }
            // The chained assignment stores the low byte of remaining in both slots, so [1]
            // carries the limit for the next call.
            status[1] = status[0] = (byte) remaining;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets flag 0 and phase 3, and returns the count left by the last updateState (stateBytes[0]
     * unsigned), or 256 when it is zero. Status 1 is raised first if flag 0 was already set.
     */
    public final short checkState() {
        try {
            Object stateField = MemberCache.find(86474412);
            if (stateField == null) {
                int i = 961 - View.MeasureSpec.getSize(0);
                int i1 = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                char c1 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                stateField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long stamp;
            Object[] state;
            refreshed: {
                if (previous != null) {
                    long saved = ((long[]) previous[0])[0];
                    stamp = ((Long) ((Method) Clock.methods[0]).invoke(null, null)).longValue();
                    if (saved > stamp) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // Identity-hash seed with 407580936, the same constant the factory
                        // receives.
                        int identityHashCode = System.identityHashCode(this);
                        int i = ~(0xb777fe7e | identityHashCode);
                        int i1 = androidx.camera.core.impl.b_2.B(~(~identityHashCode | 0xb777fe7e), 476,
                                i * 952 + ((0x1022644c | i) * -476 - 2109592703), 407580936);
                        int i2 = i1 ^ i1 << 13;
                        int i3 = i2 ^ i2 >>> 17;
                        ((int[]) state[1])[0] = i3 ^ i3 << 5;
                        break refreshed;
                    }
                }
                try {
                    Object[] callArgs = {407580936};
                    byte[] table = stringTable;
                    byte b = (byte) table[20];
                    byte b1 = (byte) table[4];
                    Object[] className = new Object[1];
                    // Class offset 218 starts at index 142; the method offset, stateCounter - 5 =
                    // 178, starts at index 182.
                    decodeTypeName(b, b1, (short) 218, className);
                    Class<?> holder = Class.forName((String) className[0]);
                    byte b2 = (byte) table[5];
                    byte b3 = (byte) table[129];
                    short s = (short) (stateCounter - 5);
                    Object[] methodName = new Object[1];
                    decodeTypeName(b2, b3, s, methodName);
                    state = (Object[]) holder.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                stamp = ((long[]) state[0])[0];
            }
            // Stamp step 4921.
            long nextStamp = stamp + 4921L;
            ((long[]) state[0])[0] = nextStamp;
            Object targetField = MemberCache.find(86474412);
            if (targetField == null) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int i = 961 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int i1 = 20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                char c1 = (char) (-16777216 - Color.rgb(0, 0, 0));
                byte b = (byte) 0;
                byte b1 = (byte) b;
                Object[] out = new Object[1];
                decodeMemberName(b, (byte) b1, b1, out);
                targetField = MemberCache.resolve(i, i1, c1, 872400752, (String) out[0], null);
            }
            ((Field) targetField).set(null, state);
            // phaseIndex is read before the mixing, and phaseCounter becomes phaseIndex + 1 taken
            // modulo the mixed divisor.
            int index = phaseIndex;
            int i = index + 1;
            int i1 = ((int[]) state[1])[0];
            int i2 = i1 * i1 - ~-(1143039818 * i1) - 1;
            int i3 = -(i1 * -1077744790);
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            int i5 = (i4 & 0xe8d5f3a4) + (0xe8d5f3a4 | i4);
            int i6 = i5 >> 20;
            int i7 = i6 ^ 0xffffe001;
            int i8 = androidx.camera.core.impl.b_2.C(i7, (i6 & ~0x1ffe) << 1, 4096, -1);
            int i9 = -(androidx.camera.core.impl.b_2.A((i6 | 0xffffe001) << 1, i7, 4096, -1)
                    ^ (i5 ^ i8) + ((i5 & i8) << 1));
            int i10 = ((i9 | 9) << 1) - (i9 ^ 9);
            int i11 = i10 >> 22;
            int i12 = ((i11 & ~0x7fe) + (i11 | 0xfffff801)) / 1024;
            int i13 = (i12 ^ 1) + ((i12 & 1) << 1);
            phaseCounter = i % (308736 / ((-((i13 ^ 1) + ((i13 & 1) << 1)) & i10) * 268));
            boolean[] flags = this.stateFlags;
            // A second checkState without anything in between raises status 1, because flag 0 is
            // still set.
            if (flags[0]) {
                index += 61;
                phaseCounter = index % 128;
                StatusSignal.raise((short) 1);
            }
            flags[0] = true;
            byte[] status = this.stateBytes;
            // Phase 3 marks that the count has been reported.
            status[4] = 3;
            byte pending = status[0];
            // A zero count maps to 256, which a byte cannot hold, so the two results never
            // coincide.
            if (pending == 0) {
                phaseIndex = (phaseCounter + 53) % 128;
                return 256;
            }
            // A stored (byte) 200, read as -56, returns 200.
            return (short) (pending & 0xff);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so nothing is checked and the throwable leaves
        // unchanged. Callers write throw sneakyThrow(t) so that the compiler sees each catch end
        // in a throw; the method never returns.
        throw (T) thrown;
    }
}
