/*
 * Keeps a signal's RSSI history. addSample stores the raw value and its time, runs the raw value
 * through the injected SignalFilter, and adds the sensitivity offset to get the smoothed value. It
 * also appends the time to a queue trimmed to 50 entries. getSmoothedRssi reaches the smoothed
 * value through the static dispatch and readRssi pair, while the other getters read fields
 * directly. The static verifySignature checks a Context by resolving classes, methods and a field
 * through names built by decodeText and decodeIdentifier, then returns a four-slot array whose
 * flag slot records whether a match was found. Static counters phaseA, phaseB, stateA and stateB
 * are shared by all instances and stepped modulo 128 by the getters and decoders.
 */
package com.assaabloy.mobilekeys.api.ble.signal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.filter.SignalFilter;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.runtime.codec.CharCursor;
import com.runtime.codec.DecodeState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;

/**
 * Holds the RSSI history of a signal: the last raw and filtered values and the timestamps of recent samples.
 */
public final class SignalHistory {

    /**
     * Source table for decryptString, set to an empty array by initKeys. The callers shown ask
     * decryptString for zero-length output, so decryptString never indexes into this table and its
     * emptiness causes no out-of-bounds read.
     */
    private static byte[] encodedTable = null;
    /**
     * Ends up as 54 because initKeys runs after the static block writes 0. decodeText derives a
     * decryptString key from it as 54 & 0xef = 38, and decodeIdentifier derives one as 54 - 2 =
     * 52.
     */
    private static int keyOffset;
    /**
     * Read by decodeText only when byteTable is null, in place of byteTable, for both the length
     * lookup and the per-character values.
     */
    private static short[] shortTable;
    /**
     * stateA and stateB start at 0 and 1 and are only ever replaced by (other + positive constant)
     * % 128, so both stay within 0..127. decodeText and decodeIdentifier step them as they work.
     */
    private static int stateA;
    private static int stateB;
    /**
     * phaseA and phaseB start at 0 and 1 and are stepped by the instance getters, addSample and
     * readRssi with the same (other + constant) % 128 pattern, so both stay within 0..127.
     */
    private static int phaseA;
    private static int phaseB;
    /**
     * seedA and seedB are passed to the reflective lookups in decodeText. They are also XORed with
     * a long constant there, where the int cast keeps only the low 32 bits of the result.
     */
    private static int seedA;
    private static int seedB;
    /**
     * Passed by decodeText as the salt argument of the reflective appender that produces the first
     * decoded character.
     */
    private static int seedD;
    /**
     * Set to a non-null empty array, so decodeText always takes its byteTable branches rather than
     * the shortTable ones.
     */
    private static byte[] byteTable;
    /**
     * Run through the reflective translator in decodeIdentifier before being used as a lookup
     * table; being empty, the translation loop does nothing.
     */
    private static char[] charTable;
    /**
     * Sole argument of the reflective call in decodeIdentifier that yields shiftValue, which is
     * subtracted from each output character.
     */
    private static int seedC;
    /**
     * useReverse and useForward choose the passes in decodeIdentifier. With useForward true, the
     * forward pass either returns or fails first, so the later passes are not reached.
     */
    private static boolean useReverse;
    private static boolean useForward;
    /**
     * Time passed to the most recent addSample; 0 until the first sample.
     */
    private long lastTimeMillis;
    /**
     * Unfiltered RSSI of the most recent sample; 0 until the first sample.
     */
    private int lastRssi;
    /**
     * FIFO of sample times, oldest at the head. addSample keeps it at no more than 50 entries, as
     * long as nothing else adds to it.
     */
    private final Queue<Long> timestamps = new ArrayDeque<>(50);
    /**
     * Fed every raw RSSI by addSample; its output becomes the base of smoothedRssi.
     */
    private final SignalFilter filter;
    /**
     * Filtered RSSI plus the sensitivity offset of the last sample. The constructor seeds it with
     * -127, so reading it before any sample gives -127.
     */
    private int smoothedRssi;

    static {
        // The order matters: this 0 is overwritten at once by initKeys, which sets keyOffset to 54
        // and fills encodedTable.
        keyOffset = 0;
        initKeys();
        stateA = 0;
        stateB = 1;
        phaseA = 0;
        phaseB = 1;
        seedA = -1651177367;
        seedB = 339126869;
        seedD = 173042236;
        // Non-null empty arrays rather than null, which steers decodeText onto its byteTable paths
        // and gives decodeIdentifier an empty table to translate.
        byteTable = new byte[]{};
        charTable = new char[]{};
        seedC = 1357866252;
        // Both flags are true and are only assigned here, so decodeIdentifier always runs its
        // forward pass and returns from it.
        useReverse = true;
        useForward = true;
    }

    /**
     * The filter is stored without a null check; a null filter only fails later, inside addSample.
     */
    public SignalHistory(final SignalFilter filter) {
        this.filter = filter;
        // -127 is the value getSmoothedRssi reports until the first addSample replaces it.
        this.smoothedRssi = -127;
    }

    /**
     * Ignores key, check and identity and hands the whole array to readRssi. args[0] must be a
     * SignalHistory or the cast there throws ClassCastException.
     */
    public static Object dispatch(Object[] args, int key, int check, int identity) {
        return readRssi(args);
    }

    /**
     * Returns the time stored by the last addSample, 0 before any sample, and steps phaseA from
     * phaseB as a side effect.
     */
    public final long getLastTimeMillis() {
        int next = phaseB + 47;
        phaseA = next % 128;
        long value;
        if (next % 2 != 0) {
            value = this.lastTimeMillis;
            int trap = 10 / 0;
        } else {
            value = this.lastTimeMillis;
        }
        return value;
    }

    /**
     * Compares the signing certificates of the given context's package with the expected ones and returns
     * the resulting check values.
     */
    public static Object[] verifySignature(Context context, int seed, int salt) {
        // A null context skips all lookups and yields the no-match result. Slot 1 and slot 3 both
        // hold seed, slot 2 is null, and slot 0 holds a hash of seed and salt. For example, seed 6
        // gives flag 6 here, while a match gives 6 ^ 1 = 7.
        if (context == null) {
            Object[] result = new Object[4];
            int[] hashSlot = (int[]) (result[0] = new int[1]);
            int[] seedSlot = (int[]) (result[1] = new int[1]);
            int[] flagSlot = (int[]) (result[3] = new int[1]);
            seedSlot[0] = seed;
            flagSlot[0] = seed;
            result[2] = null;
            // The b_2.B result is fed through three xorshift steps on the next lines. For example,
            // mixed = 1 gives 1 ^ 8192 = 8193, then 8193 ^ (8193 >>> 17) = 8193, then 8193 ^
            // 262176 = 270369 in slot 0.
            int mixed = b_2.B(~(seed | 0x28cbbcf8) | 0x8dbd8c0, 529,
                    (~(~seed | 0x28cbbcf8) | 0x104000) * 529 + 514227712, salt);
            int shifted = mixed ^ mixed << 13;
            int folded = shifted ^ shifted >>> 17;
            hashSlot[0] = folded ^ folded << 5;
            return result;
        }
        // Three exits share these labels. A match breaks out of matched to the b_2.c hash at the
        // end of the failed block and returns there. Running out of certificates breaks out of
        // notMatched. Any Throwable breaks out of failed. Both of the last two fall through to the
        // fallback result after the blocks, and the stored failure is never rethrown.
        notMatched: {
            failed: {
                int[] hashSlot;
                Object[] result;
                Throwable failure;
                matched: {
                    try {
                        // Each decodeText call gets its five keys from a constant plus a platform
                        // call made with fixed arguments. Changing any constant changes the
                        // decoded name and makes Class.forName or getMethod fail into the fallback
                        // result.
                        byte typeKey = (byte) (Gravity.getAbsoluteGravity(0, 0) - 72);
                        int typeStart = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1985764793;
                        short typeShift = (short) (ViewConfiguration.getEdgeSlop() >> 16);
                        int typeBase = android.os.Process.getGidForName("") - 510050215;
                        int typeCount = TextUtils.getTrimmedLength("") - 85;
                        Object[] typeOut = new Object[1];
                        decodeText(typeKey, typeStart, typeShift, typeBase, typeCount, typeOut);
                        // A two-element array typed by the decoded class; it receives the two
                        // expected values compared against each certificate below.
                        Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) typeOut[0]).intern()), 2);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        byte firstKey = (byte) (37 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1));
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int firstStart = 1985764831 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        short firstShift = (short) View.MeasureSpec.getSize(0);
                        int firstBase = -510050255 - (KeyEvent.getMaxKeyCode() >> 16);
                        int firstCount = -92 - Color.argb(0, 0, 0, 0);
                        Object[] firstOut = new Object[1];
                        decodeText(firstKey, firstStart, firstShift, firstBase, firstCount, firstOut);
                        String firstValue = ((String) firstOut[0]).intern();
                        Object firstExpected;
                        // The first expected value is built through a String constructor of a
                        // decoded class, with the decoded firstValue as its argument.
                        try {
                            Object[] args = {firstValue};
                            byte key = (byte) (-73 - ExpandableListView.getPackedPositionChild(0L));
                            int start = MotionEvent.axisFromString("") + 1985764794;
                            short shift = (short) TextUtils.getCapsMode("", 0, 0);
                            int base = -510050216 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            int count = -85 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            Object[] out = new Object[1];
                            decodeText(key, start, shift, base, count, out);
                            firstExpected = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(args);
                        } catch (Throwable error) {
                            // Reflection wraps a constructor's own exception. Rethrowing the cause
                            // surfaces the real error, which the outer catch then turns into the
                            // fallback result.
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        expected[0] = firstExpected;
                        // The second expected value is built the same way as the first, except
                        // that its constructor argument comes from decodeIdentifier instead of
                        // decodeText.
                        int secondIndex = TextUtils.lastIndexOf("", '0', 0) + 128;
                        Object[] secondOut = new Object[1];
                        decodeIdentifier(secondIndex, null, null,
                                "",
                                secondOut);
                        String secondValue = ((String) secondOut[0]).intern();
                        Object secondExpected;
                        try {
                            Object[] args = {secondValue};
                            byte key = (byte) (TextUtils.lastIndexOf("", '0') - 71);
                            int start = TextUtils.indexOf("", "", 0) + 1985764793;
                            short shift = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int base = -510050216 - (ViewConfiguration.getScrollBarSize() >> 8);
                            int count = Gravity.getAbsoluteGravity(0, 0) - 85;
                            Object[] out = new Object[1];
                            decodeText(key, start, shift, base, count, out);
                            secondExpected = Class.forName(((String) out[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        expected[1] = secondExpected;
                        // A no-argument method, named by decodeText on a decoded class, is invoked
                        // on context; its result is the receiver of the two-argument lookup
                        // further down.
                        Object packageManager;
                        try {
                            byte key = (byte) (TextUtils.indexOf("", '0', 0, 0) + 53);
                            int start = 1985764860 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            short shift = (short) TextUtils.indexOf("", "", 0, 0);
                            int base = -510050225 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            int count = -101 - TextUtils.lastIndexOf("", '0', 0, 0);
                            Object[] out = new Object[1];
                            decodeText(key, start, shift, base, count, out);
                            Class<?> type = Class.forName(((String) out[0]).intern());
                            byte nameKey = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 8);
                            int nameStart = Color.red(0) + 1985764882;
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            short nameShift = (short) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int nameBase = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 510050220;
                            float maxVolume = AudioTrack.getMaxVolume();
                            int nameCount = -105 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            Object[] nameOut = new Object[1];
                            decodeText(nameKey, nameStart, nameShift, nameBase, nameCount, nameOut);
                            packageManager = type.getMethod(((String) nameOut[0]).intern(), null).invoke(context, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // A second no-argument method on context, named by decodeIdentifier,
                        // supplies the String passed as the first argument of that lookup.
                        Object packageName;
                        try {
                            byte key = (byte) (TextUtils.indexOf("", '0', 0, 0) + 53);
                            int start = 1985764860 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            short shift = (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                            int base = (android.os.Process.myTid() >> 22) - 510050225;
                            int count = TextUtils.lastIndexOf("", '0', 0) - 99;
                            Object[] out = new Object[1];
                            decodeText(key, start, shift, base, count, out);
                            Class<?> type = Class.forName(((String) out[0]).intern());
                            int nameIndex = 127 - View.resolveSizeAndState(0, 0, 0);
                            Object[] nameOut = new Object[1];
                            decodeIdentifier(nameIndex, null, null,
                                    "",
                                    nameOut);
                            packageName = type.getMethod(((String) nameOut[0]).intern(), null).invoke(context, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // Calls a (String, int) method on packageManager with packageName and 64.
                        // Its result is the object whose field lists the certificates.
                        Object packageInfo;
                        try {
                            Object[] args = new Object[2];
                            args[1] = 64;
                            args[0] = packageName;
                            int classIndex = 127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            Object[] classOut = new Object[1];
                            decodeIdentifier(classIndex, null, null,
                                    "",
                                    classOut);
                            Class<?> type = Class.forName(((String) classOut[0]).intern());
                            int nameIndex = TextUtils.indexOf("", '0') + 128;
                            Object[] nameOut = new Object[1];
                            decodeIdentifier(nameIndex, null, null,
                                    "",
                                    nameOut);
                            packageInfo = type.getMethod(((String) nameOut[0]).intern(), String.class, int.class)
                                    .invoke(packageManager, args);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        // Reads a public field, named by decodeText, from packageInfo and treats
                        // it as an Object array. A null field value throws inside the try and
                        // leads to the fallback result.
                        float minVolume = AudioTrack.getMinVolume();
                        int infoIndex = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        Object[] infoOut = new Object[1];
                        decodeIdentifier(infoIndex, null, null,
                                "",
                                infoOut);
                        Class<?> infoType = Class.forName(((String) infoOut[0]).intern());
                        byte fieldKey = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 76);
                        int fieldStart = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1985764898;
                        float origin = PointF.length(0.0F, 0.0F);
                        short fieldShift = (short) (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1);
                        int fieldBase = -510050207 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int fieldCount = -114 - ImageFormat.getBitsPerPixel(0);
                        Object[] fieldOut = new Object[1];
                        decodeText(fieldKey, fieldStart, fieldShift, fieldBase, fieldCount, fieldOut);
                        Object[] signatures = (Object[]) infoType.getField(((String) fieldOut[0]).intern()).get(packageInfo);
                        // An empty array skips the loop and reaches the no-match result. Each
                        // element is checked against both expected values before moving on.
                        int signatureCount = signatures.length;
                        int signatureIndex = 0;
                        while (signatureIndex < signatureCount) {
                            Object signature = signatures[signatureIndex];
                            // The certificate factory is rebuilt for each element: a static method
                            // taking a String is invoked on a decoded class with certificateType.
                            int factoryIndex = 126 - TextUtils.lastIndexOf("", '0', 0);
                            Object[] factoryOut = new Object[1];
                            decodeIdentifier(factoryIndex, null, null, "", factoryOut);
                            String certificateType = ((String) factoryOut[0]).intern();
                            Object certificateFactory;
                            try {
                                Object[] args = {certificateType};
                                int classIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127;
                                Object[] classOut = new Object[1];
                                decodeIdentifier(classIndex, null, null,
                                        "",
                                        classOut);
                                Class<?> type = Class.forName(((String) classOut[0]).intern());
                                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                byte key = (byte) (-23
                                        - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1));
                                int start = Color.rgb(0, 0, 0) + 2002542123;
                                short shift = (short) (-1 - ImageFormat.getBitsPerPixel(0));
                                int base = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 510050219;
                                float volume = AudioTrack.getMinVolume();
                                int count = -112 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
                                Object[] out = new Object[1];
                                decodeText(key, start, shift, base, count, out);
                                certificateFactory = type.getMethod(((String) out[0]).intern(), String.class).invoke(null, args);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // A no-argument method on the current element must return a byte
                            // array; any other return type throws ClassCastException and ends in
                            // the fallback result.
                            byte[] encoded;
                            try {
                                int classIndex = View.MeasureSpec.getMode(0) + 127;
                                Object[] classOut = new Object[1];
                                decodeIdentifier(classIndex, null, null,
                                        "",
                                        classOut);
                                Class<?> type = Class.forName(((String) classOut[0]).intern());
                                int nameIndex = 127 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                Object[] nameOut = new Object[1];
                                decodeIdentifier(nameIndex, null, null, "",
                                        nameOut);
                                encoded = (byte[]) type.getMethod(((String) nameOut[0]).intern(), null).invoke(signature, null);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // The encoded bytes are wrapped in a stream because the factory method
                            // is looked up by an InputStream parameter.
                            ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                            Object certificate;
                            int expectedIndex;
                            try {
                                Object[] args = {stream};
                                int classIndex = 127 - View.combineMeasuredStates(0, 0);
                                Object[] classOut = new Object[1];
                                decodeIdentifier(classIndex, null, null,
                                        "",
                                        classOut);
                                Class<?> type = Class.forName(((String) classOut[0]).intern());
                                byte key = (byte) (109 - Color.blue(0));
                                int start = 1985764917 - View.resolveSizeAndState(0, 0, 0);
                                short shift = (short) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int base = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                        - 510050220;
                                int count = -104 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                Object[] out = new Object[1];
                                decodeText(key, start, shift, base, count, out);
                                certificate = type.getMethod(((String) out[0]).intern(), InputStream.class)
                                        .invoke(certificateFactory, args);
                                // Reset to 0 for each element, so both expected values are tried
                                // against every parsed certificate.
                                expectedIndex = 0;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // Tries expected[0] and then expected[1]. With three elements and no
                            // match, this runs six equals checks before breaking out of
                            // notMatched.
                            while (true) {
                                if (expectedIndex >= 2) {
                                    signatureIndex++;
                                    break;
                                }
                                Object candidate = expected[expectedIndex];
                                Object actual;
                                try {
                                    // The value compared is the result of a no-argument method,
                                    // named by decodeText, invoked on the parsed certificate.
                                    int classIndex = (ViewConfiguration.getTouchSlop() >> 8) + 127;
                                    Object[] classOut = new Object[1];
                                    decodeIdentifier(classIndex, null, null,
                                            "",
                                            classOut);
                                    Class<?> type = Class.forName(((String) classOut[0]).intern());
                                    byte key = (byte) (-16777307 - Color.rgb(0, 0, 0));
                                    int start = 1985764935 - TextUtils.getTrimmedLength("");
                                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    short shift = (short) ((keyTimeout < 0L ? -1
                                            : keyTimeout == 0L ? 0 : 1) - 1);
                                    int base = AndroidCharacter.getMirror('0') - 510050267;
                                    int count = -100 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    Object[] out = new Object[1];
                                    decodeText(key, start, shift, base, count, out);
                                    actual = type.getMethod(((String) out[0]).intern(), null).invoke(certificate, null);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                                // equals is called on the expected value, which newInstance never
                                // returns as null, so a null actual simply counts as a mismatch.
                                if (candidate.equals(actual)) {
                                    result = new Object[4];
                                    hashSlot = (int[]) (result[0] = new int[1]);
                                    int[] seedSlot = (int[]) (result[1] = new int[1]);
                                    int[] flagSlot = (int[]) (result[3] = new int[1]);
                                    seedSlot[0] = seed;
                                    // Only this path flips the low bit of seed into the flag slot;
                                    // every other exit stores seed unchanged, so callers can tell
                                    // a match by comparing slot 3 with seed.
                                    flagSlot[0] = seed ^ 1;
                                    result[2] = null;
                                    break matched;
                                }
                                expectedIndex++;
                            }
                        }
                        break notMatched;
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                }
                // The match path mixes seed and salt through b_2.c with its own constants, then
                // applies the same three xorshift steps as the other exits.
                int mixed = b_2.c(~(0xfad969a | seed) | 0xd0420125 | ~(0x2f9d7ad2 | seed), 623,
                        (~seed | 0xf8d1292) * -623 + (~(0x2fbdfeda | seed) * 623 + 664751226), 16, salt);
                try {
                    int shifted = mixed ^ mixed << 13;
                    int folded = shifted ^ shifted >>> 17;
                    hashSlot[0] = folded ^ folded << 5;
                    return result;
                } catch (Throwable error) {
                    failure = error;
                }
            }
        }
        // Shared result for no match and for any caught failure. The flag equals seed, and the
        // hash uses b_2.B with constants different from the null-context path.
        Object[] result = new Object[4];
        int[] hashSlot = (int[]) (result[0] = new int[1]);
        int[] seedSlot = (int[]) (result[1] = new int[1]);
        int[] flagSlot = (int[]) (result[3] = new int[1]);
        seedSlot[0] = seed;
        flagSlot[0] = seed;
        result[2] = null;
        // maskedHigh and inverted are computed once because each feeds several terms of the b_2.B
        // arguments.
        int maskedHigh = ~(0xdf8608d0 | seed);
        int inverted = ~seed;
        int mixed = b_2.B(~(inverted | 0x20fbf7ff) | (~(0xdf8e1af7 | seed) | ~(0xfff7edd8 | inverted)), 140,
                (maskedHigh | ~(0x8a12f7 | seed)) * 140 + ((0x81227 | maskedHigh) * -280 + 774205835), salt);
        int shifted = mixed ^ mixed << 13;
        int folded = shifted ^ shifted >>> 17;
        hashSlot[0] = folded ^ folded << 5;
        return result;
    }

    /**
     * The filter sees the raw value, and the int cast truncates toward zero. For example, a
     * filtered -63.7 with a sensitivity value of 5 gives -63 + 5 = -58. If the filter or a null
     * sensitivity throws, lastTimeMillis has already changed but lastRssi and the queue have not.
     */
    public final void addSample(final int rssi, final long timestamp, final RssiSensitivity sensitivity) {
        phaseA = (phaseB + 95) % 128;
        this.lastTimeMillis = timestamp;
        this.smoothedRssi = (int) this.filter.filter(rssi) + sensitivity.value();
        this.lastRssi = rssi;
        // Adding before trimming lets the queue reach 51 for a moment. The 51st sample then
        // removes the oldest time at the head, leaving the latest 50.
        this.timestamps.add(timestamp);
        if (this.timestamps.size() > 50) {
            this.timestamps.remove();
            phaseA = (phaseB + 95) % 128;
        }
    }

    /**
     * Wraps this instance in an array for dispatch, which ignores the three int arguments. The
     * boxed Integer that readRssi returns is unboxed here.
     */
    public final int getSmoothedRssi() {
        return ((Integer) dispatch(new Object[]{this}, -1331737121, 1331737121, System.identityHashCode(this))).intValue();
    }

    /**
     * Uses an AmnesiacArmaSignalFilter built with these two fixed parameters as the default
     * filter.
     */
    public SignalHistory() {
        this(new AmnesiacArmaSignalFilter(0.6d, 2000L));
    }

    /**
     * Builds length * 2 + 1 bytes starting from key + 70 and subtracts successive table bytes. The
     * callers shown pass length 0, so the table is never read and the result is one char whose
     * code is (key + 70) mod 256; a key of 10 gives char code 80. String(byte[], int) sets each
     * char to the byte's unsigned value with a high byte of 0.
     */
    private static String decryptString(final byte key, final int offset, final short length) {
        int index = 4 - offset * 4;
        int value = key + 70;
        final int finalLength = length * 2;
        final byte[] table = encodedTable;
        final byte[] decodedBytes = new byte[finalLength + 1];
        int byteIndex;
        if (table == null) {
            int next = index;
            next++;
            value += -index;
            index = next;
            byteIndex = 0;
        } else {
            byteIndex = 0;
        }
        while (true) {
            decodedBytes[byteIndex] = (byte) value;
            if (byteIndex == finalLength) {
                return new String(decodedBytes, 0);
            }
            final byte tableValue = table[index];
            byteIndex++;
            index++;
            value += -tableValue;
        }
    }

    /**
     * Reads smoothedRssi from the instance in input[0] and steps phaseB twice, both times from the
     * phaseA value captured at entry. The int is returned boxed, which is why getSmoothedRssi
     * casts to Integer.
     */
    private static Object readRssi(final Object[] input) {
        final SignalHistory history = (SignalHistory) input[0];
        int counter = phaseA;
        final int next = counter + 25;
        phaseB = next % 128;
        final int parity = next % 2;
        final int rssi = history.smoothedRssi;
        if (parity == 0) {
            int trap = 74 / 0;
        }
        counter += 57;
        phaseB = counter % 128;
        if (counter % 2 == 0) {
            int trap = 18 / 0;
            return rssi;
        }
        return rssi;
    }

    /**
     * Called once by the static initializer. It is public, so a later call only rewrites the same
     * two values.
     */
    public static void initKeys() {
        encodedTable = new byte[]{};
        keyOffset = 54;
    }

    /**
     * Writes one String into result[0]. A reflective int(int, int) call on keyE and seedB gives
     * the length, and -1 means the length is read from byteTable instead. The first char comes
     * from a reflective appender, and each later char adds ((value + keyC) ^ keyA) to the previous
     * one while walking the table backwards. Any reflective failure is unwrapped to its cause and
     * rethrown unchecked.
     */
    private static void decodeText(byte keyA, int keyB, short keyC, int keyD, int keyE, Object[] result) {
        try {
            final DecodeState state = new DecodeState();
            final StringBuilder builder = new StringBuilder();
            final int mode = seedB;
            Throwable failure;
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = mode;
                    args[0] = keyE;
                    // ReflectionCache.get returns null until a method is loaded; the load call
                    // then resolves it using a descriptor built from platform values and a
                    // decryptString name.
                    Object method = ReflectionCache.get(784056387);
                    if (method == null) {
                        int methodIndex = View.MeasureSpec.getMode(0) + 1279;
                        char flag = (char) (48 - AndroidCharacter.getMirror('0'));
                        int size = TextUtils.lastIndexOf("", '0') + 19;
                        byte zero = (byte) 0;
                        String name = decryptString((byte) 37, zero, zero);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.load(methodIndex, flag, size, -736199789, false, name, types);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (final Throwable error) {
                    failure = error;
                    break decoding;
                }
                int usePrecode;
                // -1 is the marker that the real length must be looked up in byteTable at a
                // position computed from keyB and seedA.
                if (length == -1) {
                    usePrecode = 1;
                } else {
                    usePrecode = 0;
                }
                if (usePrecode != 0) {
                    byte[] source = byteTable;
                    if (source != null) {
                        final int sourceLength = source.length;
                        final byte[] copy = new byte[sourceLength];
                        for (int i = 0; i < sourceLength; i++) {
                            final byte element = source[i];
                            byte transformed;
                            try {
                                Object[] args = {(int) element};
                                Object method = ReflectionCache.get(1121727340);
                                if (method == null) {
                                    long uptime = SystemClock.uptimeMillis();
                                    int methodIndex = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 2172;
                                    float friction = ViewConfiguration.getScrollFriction();
                                    char flag = (char) (1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
                                    int size = 19 - KeyEvent.normalizeMetaState(0);
                                    byte nameKey = (byte) (keyOffset & 0xef);
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.load(methodIndex, flag, size, -1199994692, false,
                                            decryptString(nameKey, zero, zero), new Class[]{int.class});
                                }
                                transformed = (Byte) ((Method) method).invoke(null, args);
                            } catch (final Throwable error) {
                                failure = error;
                                break decoding;
                            }
                            copy[i] = transformed;
                        }
                        stateA = (stateB + 59) % 128;
                        source = copy;
                    }
                    // Only nullness matters here: a non-null byteTable leads to a byte lookup,
                    // otherwise shortTable is used.
                    if (source != null) {
                        final byte[] sourceArray = byteTable;
                        final int seed = seedA;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = seed;
                            args[0] = keyB;
                            Object method = ReflectionCache.get(784056387);
                            if (method == null) {
                                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int methodIndex = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1)
                                        + 1279;
                                char flag = (char) Color.blue(0);
                                int size = 18 - (ViewConfiguration.getScrollBarSize() >> 8);
                                byte zero = (byte) 0;
                                String name = decryptString((byte) 37, zero, zero);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = ReflectionCache.load(methodIndex, flag, size, -736199789, false, name, types);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (final Throwable error) {
                            failure = error;
                            break decoding;
                        }
                        // XORing a byte with the long constant and casting to byte keeps only the
                        // low 8 bits, so this is the stored byte XOR 0x2e. Adding the low 32 bits
                        // of seedB ^ constant and casting to byte puts the length in -128..127.
                        length = (byte) ((byte) (int) (sourceArray[position] ^ 0x358da1bc1436aa2eL)
                                + (int) (seedB ^ 0x358da1bc1436aa2eL));
                        stateA = (stateB + 11) % 128;
                    } else {
                        length = (short) ((short) (int) (shortTable[keyB + (int) (seedA ^ 0x358da1bc1436aa2eL)]
                                ^ 0x358da1bc1436aa2eL) + (int) (seedB ^ 0x358da1bc1436aa2eL));
                    }
                }
                // A length of zero or below appends nothing, so result[0] becomes the empty
                // string.
                if (length > 0) {
                    // The walk starts near the end of the encoded run and moves down one slot per
                    // char. The precode path starts one slot higher.
                    final int pointer = keyB + length - 2 + (int) (seedA ^ 0x358da1bc1436aa2eL);
                    final int step;
                    if (usePrecode != 0) {
                        stateB = (stateA + 107) % 128;
                        step = 1;
                    } else {
                        step = 0;
                    }
                    state.position = pointer + step;
                    final int salt = seedD;
                    Object appendResult;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = salt;
                        args[1] = keyD;
                        args[0] = state;
                        // The appender takes (Object, int, int, Object) and must return the
                        // builder it was given, since its result is cast to StringBuilder before
                        // the first char is appended.
                        Object appender = ReflectionCache.get(1124624070);
                        if (appender == null) {
                            int methodIndex = 985 - TextUtils.getOffsetAfter("", 0);
                            char flag = (char) View.MeasureSpec.getMode(0);
                            int size = 17 - Drawable.resolveOpacity(0, 0);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            appender = ReflectionCache.load(methodIndex, flag, size, -1179788010, false, "", types);
                        }
                        appendResult = ((Method) appender).invoke(null, args);
                    } catch (final Throwable error) {
                        failure = error;
                        break decoding;
                    }
                    ((StringBuilder) appendResult).append(state.current);
                    state.previous = state.current;
                    byte[] src = byteTable;
                    if (src != null) {
                        final int next = stateA + 37;
                        stateB = next % 128;
                        int srcLength;
                        byte[] buffer;
                        int i;
                        if (next % 2 == 0) {
                            srcLength = src.length;
                            buffer = new byte[srcLength];
                            i = 1;
                        } else {
                            srcLength = src.length;
                            buffer = new byte[srcLength];
                            i = 0;
                        }
                        for (; i < srcLength; i++) {
                            buffer[i] = (byte) (int) (src[i] ^ 0x358da1bc1436aa2eL);
                        }
                        src = buffer;
                    }
                    // useBytes depends only on whether byteTable is non-null; it decides which
                    // table the character loop reads.
                    int useBytes;
                    if (src != null) {
                        stateA = (stateB + 77) % 128;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // count starts at 1 because the first char is already in the builder. A length
                    // of 3 appends that char plus two from the loop at counts 1 and 2, and the
                    // post-decrement walks position down by one each time.
                    state.count = 1;
                    stateB = (stateA + 125) % 128;
                    while (state.count < length) {
                        if (useBytes != 0) {
                            final byte value = (byte) (int) (byteTable[state.position--] ^ 0x358da1bc1436aa2eL);
                            // Each char is the previous one plus a small delta. For example, a
                            // previous char of 100, a table value of 3, keyC 0 and keyA 1 give (3
                            // ^ 1) = 2, so the new char is 102.
                            state.current = (char) (state.previous + ((byte) (value + keyC) ^ keyA));
                        } else {
                            final short value = (short) (int) (shortTable[state.position--] ^ 0x358da1bc1436aa2eL);
                            state.current = (char) (state.previous + ((short) (value + keyC) ^ keyA));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                result[0] = builder.toString();
                return;
            }
            // Reflection wraps a callee's exception, so the cause is preferred when present;
            // otherwise the failure itself is thrown.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable e) {
            // rethrow lets a checked Throwable leave a method that declares none.
            throw rethrow(e);
        }
    }

    /**
     * Writes one String into output[0]. Each output char is an entry of the translated charTable,
     * picked by an input element offset by a, minus shiftValue. Inputs are read from last to
     * first, so for three bytes positions 0, 1 and 2 read elements 2, 1 and 0.
     */
    private static void decodeIdentifier(int a, int[] b, String c, String d, Object[] output) {
        try {
            Object fallback = d;
            final int next = stateB + 19;
            stateA = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            // A non-null d is encoded with the given charset name; a null d leaves resultBytes
            // null.
            final byte[] resultBytes = (byte[]) (d != null ? d.getBytes("") : fallback);
            Object chars;
            if (c != null) {
                stateA = (stateB + 45) % 128;
                chars = c.toCharArray();
                stateB = (stateA + 69) % 128;
            } else {
                chars = c;
            }
            final char[] resultChars = (char[]) chars;
            final CharCursor cursor = new CharCursor();
            char[] activeTable = charTable;
            Throwable failure;
            decoding: {
                // Each table char is replaced by the result of a reflective int-to-Character call,
                // and the translated copy becomes the lookup table. An empty table passes through
                // unchanged.
                if (activeTable != null) {
                    stateA = (stateB + 5) % 128;
                    final int length = activeTable.length;
                    final char[] buffer = new char[length];
                    int i = 0;
                    while (i < length) {
                        final char currentChar = activeTable[i];
                        char translated;
                        try {
                            Object[] args = {(int) currentChar};
                            Object translator = ReflectionCache.get(260993053);
                            if (translator == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                float origin = PointF.length(0.0F, 0.0F);
                                translator = ReflectionCache.load(887
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        17 - (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1), -181679155, false, "",
                                        new Class[]{int.class});
                            }
                            translated = (Character) ((Method) translator).invoke(null, args);
                        } catch (final Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        buffer[i] = translated;
                        i++;
                        stateB = (stateA + 81) % 128;
                    }
                    activeTable = buffer;
                }
                // shiftValue comes from one reflective int call on seedC and is the same for every
                // char of this call.
                final int seed = seedC;
                int shiftValue;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.get(-541326406);
                    if (method == null) {
                        int methodIndex = 2055 - (ViewConfiguration.getEdgeSlop() >> 16);
                        char flag = (char) TextUtils.getTrimmedLength("");
                        int size = TextUtils.getTrimmedLength("") + 20;
                        byte nameKey = (byte) (keyOffset - 2);
                        byte zero = (byte) 0;
                        method = ReflectionCache.load(methodIndex, flag, size, 622442602, false,
                                decryptString(nameKey, zero, zero), new Class[]{int.class});
                    }
                    shiftValue = (Integer) ((Method) method).invoke(null, args);
                } catch (final Throwable t) {
                    failure = t;
                    break decoding;
                }
                // The forward pass indexes by byte value plus a. The reflective advancer receives
                // the cursor twice and must raise cursor.index, since nothing else in the loop
                // advances it.
                if (useForward) {
                    final char[] charBuffer = new char[cursor.length = resultBytes.length];
                    cursor.index = 0;
                    while (true) {
                        final int position = cursor.index;
                        int end = cursor.length;
                        if (position >= end) {
                            output[0] = new String(charBuffer);
                            return;
                        }
                        end--;
                        charBuffer[position] = (char) (activeTable[resultBytes[end - position] + a] - shiftValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object advancer = ReflectionCache.get(-1819948553);
                            if (advancer == null) {
                                int methodIndex = 1316 - Color.alpha(0);
                                char flag = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                int size = TextUtils.indexOf("", "") + 19;
                                byte nameKey = (byte) 0;
                                byte nameSize = nameKey;
                                advancer = ReflectionCache.load(methodIndex, flag, size, 1763734055, false,
                                        decryptString(nameKey, nameSize, nameSize), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advancer).invoke(null, args);
                        } catch (final Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                }
                // The reverse pass is like the forward one but uses chars from c and subtracts a.
                // It runs only when useForward is false.
                if (useReverse) {
                    final char[] destination = new char[cursor.length = resultChars.length];
                    cursor.index = 0;
                    while (true) {
                        final int position = cursor.index;
                        int end = cursor.length;
                        if (position >= end) {
                            output[0] = new String(destination);
                            return;
                        }
                        stateA = (stateB + 105) % 128;
                        end--;
                        destination[position] = (char) (activeTable[resultChars[end - position] - a] - shiftValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object advancer = ReflectionCache.get(-1819948553);
                            if (advancer == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int methodIndex = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1316;
                                char flag = (char) TextUtils.getOffsetAfter("", 0);
                                int size = MotionEvent.axisFromString("") + 20;
                                byte nameKey = (byte) 0;
                                byte nameSize = nameKey;
                                advancer = ReflectionCache.load(methodIndex, flag, size, 1763734055, false,
                                        decryptString(nameKey, nameSize, nameSize), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advancer).invoke(null, args);
                        } catch (final Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                }
                // The last pass reads int codes from b and advances the cursor directly instead of
                // through the advancer.
                final char[] finalBuffer = new char[cursor.length = b.length];
                cursor.index = 0;
                stateA = (stateB + 83) % 128;
                while (true) {
                    int position = cursor.index;
                    int end = cursor.length;
                    if (position >= end) {
                        break;
                    }
                    end--;
                    finalBuffer[position] = (char) (activeTable[b[end - position] - a] - shiftValue);
                    position++;
                    cursor.index = position;
                }
                output[0] = new String(finalBuffer);
                return;
            }
            // Same unwrapping as in decodeText: the cause of a reflective failure is thrown in
            // preference to the wrapper.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the instance's own queue, not a copy. Elements added through it count toward the
     * size check in addSample, which removes at most one element per call, so the queue can then
     * stay above 50.
     */
    public final Collection<Long> getTimestamps() {
        int counter = phaseA;
        final int next = counter + 63;
        phaseB = next % 128;
        final int parity = next % 2;
        final Queue<Long> result = this.timestamps;
        if (parity == 0) {
            int trap = 78 / 0;
        }
        counter += 81;
        phaseB = counter % 128;
        return result;
    }

    /**
     * Returns the unfiltered value of the last sample, 0 before any sample, and steps phaseB from
     * phaseA.
     */
    public final int getLastRssi() {
        final int counter = phaseA;
        final int rssi = this.lastRssi;
        final int next = counter + 83;
        phaseB = next % 128;
        if (next % 2 == 0) {
            int trap = 19 / 0;
        }
        return rssi;
    }

    /**
     * At call sites written as throw rethrow(e), T is inferred as RuntimeException, so the
     * compiler needs no throws clause. The cast is erased at run time, so the original Throwable,
     * checked or not, propagates unchanged, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
