/*
 * Wraps a Bouncy Castle Signer behind the CipherFactory calls init, update, doFinal and verify,
 * and adds a static probeContext routine that inspects a Context and returns a four-slot result
 * array. probeContext, init, update, doFinal, verify, initSeedCounter and initKeyA each start the
 * same way: they read a shared Object[] state from a static Field obtained through ReflectHelper,
 * reuse or rebuild it, push its stamp forward and write it back. Each then derives an int from the
 * state's hash slot that steers the static counters indexH and indexI. Class and method names used
 * for reflection are built at run time by buildLookupKey, buildLookupName, buildKeyName,
 * decodeText and decodeWithKey from the static byte tables, which the static block fills before
 * anything else runs. update, doFinal and verify hand code 4 to ReflectiveCaller.run whenever init
 * has not left ready set.
 */
package com.app.codec;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.bootstrap.CipherFactory;
import app.bootstrap.CipherSpec;
import app.bootstrap.ReflectiveCaller;
import app.util.ByteArrays;

import com.guard.core.state.ReflectHelper;
import com.guard.core.state.RuntimeMethods;
import com.text.cursor.CharCursor3;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.Signer;

/**
 * Instances hold one Signer and the CipherSpec last passed to init, and the no-argument
 * constructor passes 0 to CipherFactory; everything else here is static and shared by every
 * instance.
 */
public class SecureChannel extends CipherFactory {
    /**
     * indexH and indexI are derived from each other throughout this class and always reduced
     * modulo 128, and several updates are followed by a parity test that throws; being static,
     * they are shared by every instance and every call.
     */
    public static int indexH;
    public static int indexI;
    /**
     * indexK and indexL are read and written only inside decodeWithKey's loop, again modulo 128;
     * the static block starts them at 0 and 1.
     */
    public static int indexK;
    public static int indexL;
    /**
     * With keyMaskInt and keyMaskLong, this mask is XORed with one fixed long constant and folded
     * into every output char of decodeWithKey; all three are assigned at the end of the static
     * block.
     */
    public static final char keyMaskChar;
    public static final int keyMaskInt;
    public static final long keyMaskLong;
    /**
     * buildKeyName only tests this for null: null yields the byte 4, a non-null array yields param
     * + 97.
     */
    public static byte[] keyBytesA;
    /**
     * Byte source for decodeText's running sum; decodeWithKey also uses its length, cast to a
     * byte, as the size argument when naming its second index method.
     */
    public static byte[] keyBytesB;
    /**
     * Template bytes for buildLookupKey; whether it is null decides that method's start value.
     */
    public static byte[] keyBytesC;
    /**
     * Read by buildLookupName for per-char deltas, and by the state-rebuild branches for name
     * lengths and indices at fixed positions such as 5, 9, 12, 18 and 41.
     */
    public static byte[] keyTable;
    /**
     * Always masked before use as a buildLookupName offset or length; with the value 252 set by
     * initKeyTable, keyOffset & 0x3aa is 168 and keyOffset & 0x1a is 24.
     */
    public static int keyOffset;
    /**
     * decodeWithKey takes seed & 6 and seed & 7 from this as decodeText sizes when it names its
     * step and mix methods; initSeedCounter sets it.
     */
    public static int seedCounter;
    static {
        // Every table is cleared first and then filled in the order shown: keyTable and keyBytesC
        // come before initSeedCounter because that method may call buildLookupKey and
        // buildLookupName, which read them.
        keyBytesA = null;
        keyBytesB = null;
        seedCounter = 0;
        keyBytesC = null;
        keyTable = null;
        keyOffset = 0;
        initKeyTable();
        initKeyC();
        initSeedCounter();
        // These start values are set after initSeedCounter has run and before initKeyA; neither of
        // those methods reads them.
        indexK = 0;
        indexL = 1;
        initKeyA();
        indexH = 0;
        indexI = 1;
        // The masks are plain blank finals assigned here, at the very end of static
        // initialisation, rather than compile-time constants.
        keyMaskLong = -2053564941477159612L;
        keyMaskInt = -468787900;
        keyMaskChar = '\ue75a';
    }
    /**
     * Set at the end of init from bit 0 of a computed quotient; update, doFinal and verify call
     * ReflectiveCaller.run(4) while it is false.
     */
    public boolean ready;
    /**
     * When true, doFinal and verify hand code 5 to ReflectiveCaller.run before they touch the
     * signer.
     */
    public boolean failed;
    /**
     * init calls Signer.init on it with the gate's parameters; doFinal and verify reset it after
     * producing or checking a signature so the next message starts from empty input.
     */
    public Signer signer;
    /**
     * Holds the CipherSpec most recently passed to init; it is written only after signer.init
     * returns.
     */
    public CipherSpec transport;

    /**
     * Returns four slots: [0] an int[1] hash mixed from token and salt, [1] an int[1] holding
     * token, [2] null, and [3] an int[1] verdict that is token, token ^ 1 or token ^ 0xA depending
     * on which check ended the method. A null context skips every check and yields verdict token,
     * and flags bit 0x20 set skips the reflective lookup near the end. Failures of reflective
     * calls leave unchecked through rethrow.
     */
    public static Object[] probeContext(Context context, int token, int flags, int salt) {
        try {
            // ReflectHelper.cached is asked first with a fixed id; only on a miss is the Field
            // resolved, from arguments built out of platform calls on fixed inputs plus a name
            // from buildLookupKey.
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                int index = AndroidCharacter.getMirror('0') + 913;
                int size = 18 - TextUtils.lastIndexOf("", '0', 0);
                char key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                // With the arguments (-1, 0, 0) buildLookupKey sets count to 1 - 0 * 4 = 1 and its
                // start value to 0 * 2 + 97 = 97, so with keyBytesC non-null the name is one char
                // of code 97.
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                stateField = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            // The Field is static, so get(null) reads the shared state; slot 0 is a long[1] stamp
            // and slot 1 an int[1] hash.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            // The cached state is reused while its timestamp is still ahead of the clock; otherwise it is rebuilt.
            refresh: {
                if (previous != null) {
                    // The stored stamp is compared with the Long returned by the first Method in
                    // RuntimeMethods.table, invoked statically with no arguments.
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) RuntimeMethods.table[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        // A new two-slot array is built instead of changing previous in place;
                        // only the stamp is copied, and the hash slot is recomputed from token.
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        int[] hash = new int[1];
                        state[1] = hash;
                        stamp[0] = ((long[]) previous[0])[0];
                        int flipped = ~token;
                        // b_2.B receives expressions built from token, its complement and fixed
                        // masks; its result then goes through the 13, 17, 5 shift triple of a
                        // 32-bit xorshift step.
                        int mixed = androidx.camera.core.impl.b_2.B(~(0xff7d7bef | flipped) | 0xa1500a02 | ~(0x44a6e47d | token),
                                717, (~(0xff7d7bef | token) | (~(flipped | 0x44a6e47d) | 0xa1500a02)) * 717 + 1810400905,
                                -850745510);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        hash[0] = folded ^ folded << 5;
                        break refresh;
                    }
                }
                // Rebuild path: a class and a static method taking one int are named through
                // buildLookupName from keyTable entries and keyOffset masks, then invoked with a
                // fixed int; the Object[] it returns becomes the new state.
                try {
                    Object[] args = {-850745510};
                    int offset = keyOffset;
                    byte[] table = keyTable;
                    short classOffset = (short) table[239];
                    byte classIndex = (byte) table[9];
                    Object[] classOut = new Object[1];
                    // keyOffset & 0x1a is 24 for keyOffset 252 and is passed as the len argument,
                    // so buildLookupName produces a 55 - 24 = 31 char class name.
                    buildLookupName(classIndex, classOffset, (byte) (offset & 0x1a), classOut);
                    Class<?> cls = Class.forName((String) classOut[0]);
                    byte methodLen = (byte) table[41];
                    byte methodIndex = (byte) table[5];
                    Object[] methodOut = new Object[1];
                    // Here keyOffset & 0x3aa, 168 for keyOffset 252, is the offset argument, so
                    // buildLookupName reads keyTable from index 262 - 168 = 94 onward.
                    buildLookupName(methodIndex, (short) (offset & 0x3aa), methodLen, methodOut);
                    state = (Object[]) cls.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On rebuild, now comes from the new state's own stamp rather than from the clock
                // reading.
                now = ((long[]) state[0])[0];
            }
            // The stamp is pushed 4903 past now; each method adds its own amount: 4869 in init,
            // 5000 in update, 4898 in doFinal, 4997 in verify, 4974 in initSeedCounter and 4905 in
            // initKeyA.
            long deadline = now + 4903L;
            ((long[]) state[0])[0] = deadline;
            // The Field is taken from the cache again before the write-back, resolved the same way
            // on a miss, and the new state then replaces the shared one.
            Object target = ReflectHelper.cached(86474412);
            if (target == null) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int index = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 961;
                int size = 19 - View.MeasureSpec.getSize(0);
                float minVolume = AudioTrack.getMinVolume();
                char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                target = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) target).set(null, state);
            // counter keeps indexH as it was here; the null-context path at the end adds 69 to
            // this snapshot, not to the live value.
            int counter = indexH;
            int value = ((int[]) state[1])[0];
            // x - ~y - 1 equals x + y, so this is value * value - 1420343909 * value; the forms (a
            // & b) + (a | b), (a ^ b) + ((a & b) << 1) and ((a | b) << 1) - (a ^ b) used below all
            // equal a + b.
            int mix4 = value * value - ~-(1420343909 * value) - 1;
            int mix5 = -(value * -1340498183);
            int mix6 = (mix4 & mix5) + (mix5 | mix4);
            int mix7 = (mix6 ^ 0xa06a9fa1) + ((0xa06a9fa1 & mix6) << 1);
            int mix8 = mix7 >> 17;
            int mix9 = androidx.camera.core.impl.b_2.A((mix8 | 0xffff0001) << 1, mix8 ^ 0xffff0001, 32768, -1);
            int mix10 = mix7 >> 22;
            // ((mix10 | 0xfffff801) << 1) - (mix10 ^ 0xfffff801) is mix10 + 0xfffff801, that is
            // mix10 - 2047, before the division by 1024.
            int mix11 = (((mix10 | 0xfffff801) << 1) - (mix10 ^ 0xfffff801)) / 1024;
            int mix12 = -((mix11 & 1) + (mix11 | 1) ^ ((mix7 | mix9) << 1) - (mix9 ^ mix7));
            int mix13 = (mix12 ^ 7) + ((mix12 & 7) << 1);
            int mix14 = mix13 >> 24;
            int mix15 = androidx.camera.core.impl.b_2.A((mix14 | 0xfffffe01) << 1, mix14 ^ 0xfffffe01, 256, -1);
            // indexI takes mix16 % 128, and an even mix16 throws NullPointerException, which
            // leaves through rethrow unchanged; a zero masked product makes the division throw
            // ArithmeticException instead.
            int mix16 = 439159 / ((-((mix15 ^ 1) + ((mix15 & 1) << 1)) & mix13) * 1459) + counter;
            indexI = mix16 % 128;
            if (mix16 % 2 == 0) {
                throw new NullPointerException();
            }
            // With a non-null context, a method named by decodeWithKey is called on it with no
            // arguments, and an int field of the object it returns is read; bit value 2 of that
            // field picks the branch below.
            if (context != null) {
                int inverted;
                Object contextInfo;
                try {
                    // decodeWithKey gets a key char and an int key computed from platform calls;
                    // the encoded and skip strings are empty, and the length of skip sets how many
                    // chars it produces.
                    char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                    int slop = ViewConfiguration.getEdgeSlop() >> 16;
                    Object[] classOut = new Object[1];
                    decodeWithKey(classKey, ((slop | 0x92f6588b) << 1) - (slop ^ 0x92f6588b), "",
                            "",
                            classOut);
                    Class<?> contextClass = Class.forName((String) classOut[0]);
                    int mix19 = -(ViewConfiguration.getTouchSlop() >> 8);
                    int mix20 = mix19 * -129 + 4321559;
                    inverted = ~token;
                    // inverted is ~token, and every mix below reuses it, including the branches
                    // after this try block.
                    int mix21 = inverted ^ 0xffff7f22 | inverted & ~0x80dd;
                    int mix22 = -(-(~(mix21 ^ mix19 | mix21 & mix19) * 130));
                    int mix23 = ((mix20 | mix22) << 1) - (mix22 ^ mix20);
                    int mix24 = -(-(~(mix19 ^ 0xffff7f22 | mix19 & ~0x80dd) * -260));
                    int mix25 = ~(~mix19 | 0x80dd);
                    int mix26 = mix19 | 0xffff7f22;
                    int mix27 = ~(mix26 & token | mix26 ^ token);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int mix28 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    int mix29 = mix28 * 495;
                    int mix30 = ~mix28;
                    int mix31 = mix30 ^ 1 | mix30 & 1;
                    int mix32 = ~(mix30 | 0xfffffffe);
                    int mix33 = ~(inverted ^ 1 | inverted & 1);
                    int mix34 = mix32 ^ mix33 | mix32 & mix33;
                    int mix35 = ~(mix28 | 1);
                    Object[] methodOut = new Object[1];
                    decodeWithKey((char) ((mix25 & mix27 | mix25 ^ mix27) * 130 + ((mix23 & mix24) + (mix23 | mix24))),
                            (mix31 ^ inverted | mix31 & inverted) * 494
                            + ((mix29 & ~0x1ec) + (mix29 | 0xfffffe13) - ~((mix28 ^ 0xfffffffe | mix28 & ~1) * -988) - 1)
                            - ~((mix34 & mix35 | mix34 ^ mix35) * 494) - 1, "",
                            "",
                            methodOut);
                    // The method is looked up by name with no parameter types and invoked on
                    // context with no arguments.
                    contextInfo = contextClass.getMethod((String) methodOut[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char fieldKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                int deadChar = KeyEvent.getDeadChar(0, 0);
                Object[] infoClassOut = new Object[1];
                decodeWithKey(fieldKey, deadChar, "",
                        "",
                        infoClassOut);
                Class<?> infoClass = Class.forName((String) infoClassOut[0]);
                int mix18 = -TextUtils.getOffsetAfter("", 0);
                int mix19 = -KeyEvent.getDeadChar(0, 0);
                int mix20 = mix19 * -665;
                int mix21 = (0xae793086 ^ mix20) + ((mix20 & 0xae793086) << 1);
                int mix22 = ~mix19;
                int mix23 = -(-(mix22 * -333));
                Object[] fieldOut = new Object[1];
                decodeWithKey((char) ((mix18 & 0x4af1) + (mix18 | 0x4af1)),
                        (~(mix22 & token | mix22 ^ token) | ~(0x34a46305 & inverted | inverted ^ 0x34a46305)) * 333 + (((mix21 | mix23) << 1)
                        - (mix23 ^ mix21) - ~((~(mix22 | inverted) | ~(0x34a46305 & token | token ^ 0x34a46305)) * 333) - 1),
                        "", "", fieldOut);
                Object[] result;
                // Clear keeps verdict equal to token and goes on to the feature checks; set gives
                // verdict token ^ 1 and returns early.
                if ((infoClass.getField((String) fieldOut[0]).getInt(contextInfo) & 2) == 0) {
                    result = new Object[4];
                    int[] hash = new int[1];
                    result[0] = hash;
                    int[] echo = new int[1];
                    result[1] = echo;
                    int[] verdict = new int[1];
                    result[3] = verdict;
                    echo[0] = token;
                    verdict[0] = token;
                    result[2] = null;
                    // This branch's hash mixes token, inverted and salt with fixed constants and
                    // ends with the same 13, 17, 5 xorshift; ~a & b | ~b & a is a ^ b written
                    // bitwise.
                    int mix24 = (~(0xe871ee78 | inverted) | ~(0x1fdefbff | token)) * 318 + ((~(0xe8610640 | token)
                            | ~(0x1fdefbff | inverted)) * 318 + ((~(0xf7af1587 | token) | 0xe8610640) * -318 + 486074885));
                    int mix25 = mix24 * -51;
                    int mix26 = -(-(salt * 53));
                    int mix27 = (mix25 & mix26) + (mix25 | mix26);
                    int mix28 = inverted ^ mix24 | inverted & mix24;
                    int mix29 = -(-(~(mix28 ^ salt | mix28 & salt) * 52));
                    int mix30 = ~salt;
                    int mix31 = (mix27 ^ mix29) + ((mix29 & mix27) << 1)
                            - ~((~mix28 | (~(mix30 & mix24 | mix30 ^ mix24) | ~(mix30 ^ inverted | mix30 & inverted))) * -52) - 1;
                    int mix32 = ~mix24;
                    int mix33 = -(-((~(mix32 & salt | mix32 ^ salt) | ~(mix32 ^ inverted | mix32 & inverted)) * 52));
                    int mix34 = (mix31 & mix33) + (mix33 | mix31);
                    int mix35 = mix34 << 13 ^ mix34;
                    int mix36 = mix35 >>> 17;
                    // (a | b) & ~(a & b) is one more spelling of a ^ b.
                    int mix37 = (mix35 | mix36) & ~(mix35 & mix36);
                    int mix38 = mix37 << 5;
                    hash[0] = ~mix37 & mix38 | ~mix38 & mix37;
                } else {
                    int stateH = indexH;
                    // (stateH & 0xf) + (stateH | 0xf) is stateH + 15; for indexH 120 this gives
                    // 135 % 128 = 7.
                    indexI = ((stateH & 0xf) + (stateH | 0xf)) % 128;
                    result = new Object[4];
                    int[] hash = new int[1];
                    result[0] = hash;
                    int[] echo = new int[1];
                    result[1] = echo;
                    int[] verdict = new int[1];
                    result[3] = verdict;
                    echo[0] = token;
                    // In this branch verdict ^ echo is exactly 1.
                    verdict[0] = token ^ 1;
                    result[2] = null;
                    int mix24 = (~(0x10d611c | inverted) | 0x1ee28203 | ~(0xfef29ffb | token)) * 140
                            + ((~(0x1ee2831b | inverted) | 0x10d6004) * -280 + ((0x1ee2831b | token) * 140 - 343827969));
                    int mix25 = mix24 * -858;
                    int mix26 = ((mix25 | 0x35c0) << 1) - (mix25 ^ 0x35c0);
                    int mix27 = (token ^ 0x10 | token & 0x10) * -859;
                    int mix28 = ~(inverted ^ 0x10 | inverted & 0x10);
                    int mix29 = ~mix24;
                    int mix30 = mix29 | 0xffffffef;
                    int mix31 = ~(mix30 & token | mix30 ^ token);
                    int mix32 = (mix28 & mix31 | mix28 ^ mix31) * 859 + (((mix26 | mix27) << 1) - (mix27 ^ mix26));
                    int mix33 = ~(mix29 ^ inverted | mix29 & inverted);
                    int mix34 = ~(mix29 & 0x10 | mix29 ^ 0x10);
                    int mix35 = (mix34 & mix33 | mix33 ^ mix34) * 859;
                    int mix36 = ((mix32 | mix35) << 1) - (mix35 ^ mix32);
                    int mix37 = -(-(mix36 * -963));
                    int mix38 = (mix37 ^ 0xfffffc3c) + ((mix37 & ~0x3c3) << 1);
                    int mix39 = salt * 965;
                    int mix40 = (mix38 & mix39) + (mix39 | mix38);
                    int mix41 = ~mix36;
                    int mix42 = ~salt;
                    int mix43 = ~(mix42 ^ token | mix42 & token);
                    int mix44 = (mix41 & mix43 | mix41 ^ mix43) * -964;
                    int mix45 = ((mix40 | mix44) << 1) - (mix44 ^ mix40);
                    int mix46 = ~(mix42 ^ inverted | mix42 & inverted);
                    int mix47 = ~(mix42 & mix36 | mix42 ^ mix36);
                    int mix48 = (mix46 & mix47 | mix46 ^ mix47) * -964;
                    int mix49 = (mix45 ^ mix48) + ((mix48 & mix45) << 1);
                    int mix50 = mix49 << 13;
                    int mix51 = mix50 & ~mix49 | ~mix50 & mix49;
                    int mix52 = mix51 >>> 17;
                    int mix53 = ~mix51 & mix52 | ~mix52 & mix51;
                    int mix54 = mix53 << 5;
                    hash[0] = (mix53 | mix54) & ~(mix53 & mix54);
                }
                // Only the clear-bit outcome, where verdict still equals token, reaches the
                // feature and lookup checks; the set-bit outcome skips to the counter test before
                // the final return of result.
                if (((int[]) result[3])[0] == token) {
                    Set available;
                    try {
                        // The Object from b_2.c, or from b_2.b with a name from buildKeyName(1)
                        // when that is null, is cast to Method and invoked statically; its Set
                        // result is searched below.
                        Object setMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-368062102);
                        if (setMethod == null) {
                            int index = AndroidCharacter.getMirror('0') + 1803;
                            char seedChar = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 25163);
                            int size = 19 - TextUtils.getCapsMode("", 0, 0);
                            Object[] nameOut = new Object[1];
                            buildKeyName(1, nameOut);
                            setMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size, 279603898, false,
                                    (String) nameOut[0], new Class[0]);
                        }
                        available = (Set) ((Method) setMethod).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The first value searched for is a static field reached through a Field
                    // obtained the same way, with buildKeyName(2) supplying the name on a miss.
                    Object firstFeature = com.assaabloy.mobilekeys.api.internal.b_2.c(-1518845680);
                    if (firstFeature == null) {
                        int index = 1851 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char seedChar = (char) (25163 - Color.green(0));
                        int size = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        Object[] nameOut = new Object[1];
                        buildKeyName(2, nameOut);
                        firstFeature = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size, 1608383168, false,
                                (String) nameOut[0], null);
                    }
                    // featureCheck reaches the API-level test when the set holds the first or the
                    // second field value; when it holds neither, break featureCheck skips straight
                    // to the flags test.
                    featureCheck: {
                        if (!available.contains(((Field) firstFeature).get(null))) {
                            // stepH is indexH + 71; an even stepH throws NullPointerException
                            // after a contains call whose result is not used, so only an odd stepH
                            // goes on.
                            int stepH = indexH + 71;
                            indexI = stepH % 128;
                            if (stepH % 2 == 0) {
                                Object secondFeature = com.assaabloy.mobilekeys.api.internal.b_2.c(-1517922159);
                                if (secondFeature == null) {
                                    int index = Color.alpha(0) + 1851;
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    char seedChar = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 25162);
                                    int size = ExpandableListView.getPackedPositionChild(0L) + 20;
                                    Object[] nameOut = new Object[1];
                                    buildKeyName(3, nameOut);
                                    secondFeature = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size, 1596187457, false,
                                            (String) nameOut[0], null);
                                }
                                available.contains(((Field) secondFeature).get(null));
                                throw new NullPointerException();
                            }
                            // The second Field is looked up with the same id as in the branch
                            // above; only the arguments used on a miss are computed differently.
                            Object secondFeature = com.assaabloy.mobilekeys.api.internal.b_2.c(-1517922159);
                            if (secondFeature == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int index = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1850;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                char seedChar = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                        + 25163);
                                long elapsedRealtimeAgain = SystemClock.elapsedRealtime();
                                int size = (elapsedRealtimeAgain < 0L ? -1 : elapsedRealtimeAgain == 0L ? 0 : 1) + 18;
                                Object[] nameOut = new Object[1];
                                buildKeyName(3, nameOut);
                                secondFeature = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size, 1596187457, false,
                                        (String) nameOut[0], null);
                            }
                            if (!available.contains(((Field) secondFeature).get(null))) {
                                break featureCheck;
                            }
                        }
                        // On API level 30, with either feature present, the method returns here
                        // with verdict equal to token and a salt-mixed hash, unless the parity
                        // test below throws.
                        if (Build.VERSION.SDK_INT == 30) {
                            Object[] sdkResult = new Object[4];
                            int[] hash = new int[1];
                            sdkResult[0] = hash;
                            int[] echo = new int[1];
                            sdkResult[1] = echo;
                            int[] verdict = new int[1];
                            sdkResult[3] = verdict;
                            echo[0] = token;
                            verdict[0] = token;
                            sdkResult[2] = null;
                            int mix24 = androidx.camera.core.impl.b_2.B(~(token | 0xdffffb7f)
                                    | (~(0x308a0d80 | inverted) | ~(0xef65d6b7 | inverted)), 568,
                                    (~(0xcf75f27f | token) | ~(0x109a2948 | token) | ~(0xffefdfb7 | inverted)) * -568
                                    + ((~(0xcf75f27f | inverted) | 0x20000480 | ~(0x109a2948 | inverted)) * -1136 - 63816129), salt);
                            int mix25 = mix24 << 13;
                            int mix26 = ~mix24 & mix25 | ~mix25 & mix24;
                            int mix27 = mix26 >>> 17;
                            int mix28 = (mix26 | mix27) & ~(mix26 & mix27);
                            int mix29 = mix28 << 5;
                            hash[0] = (mix28 | mix29) & ~(mix28 & mix29);
                            // An odd stepI throws NullPointerException; an even one returns
                            // sdkResult.
                            int stepI = indexI + 83;
                            indexH = stepI % 128;
                            if (stepI % 2 != 0) {
                                throw new NullPointerException();
                            }
                            return sdkResult;
                        }
                    }
                    // With flags bit 0x20 clear, a reflective lookup keyed by a string from
                    // decodeWithKey decides matches; with it set, the method goes straight to
                    // plainResult.
                    if ((flags & 0x20) == 0) {
                        boolean matches;
                        // Three labelled blocks route the outcome: break compared leaves with
                        // matches from the string comparison and then updates indexI, break
                        // evaluate leaves with matches already set, and break lookup falls through
                        // to matches = false.
                        evaluate: {
                            compared: {
                                lookup: {
                                    long queriedValue;
                                    try {
                                        // Up to API level 33 the lookup returns an object that is
                                        // compared with a second string from decodeWithKey; on
                                        // later levels a different method returns a Long that is
                                        // mixed with token instead.
                                        if (Build.VERSION.SDK_INT <= 33) {
                                            int mix24 = ViewConfiguration.getTapTimeout() >> 16;
                                            int mix25 = mix24 * -574;
                                            int mix26 = ~mix24;
                                            int mix27 = ~(mix26 ^ inverted | mix26 & inverted);
                                            int mix28 = ~(~0x96f6 & token | token ^ 0xffff6909);
                                            int mix29 = ~(0x96f6 & inverted | inverted ^ 0x96f6);
                                            int mix30 = (mix29 & mix28 | mix28 ^ mix29) * -575 + ((mix25 & 0xfead846c)
                                                    + (mix25 | 0xfead846c) - ~((mix27 & mix28 | mix27 ^ mix28) * 1150) - 1);
                                            int mix31 = ~(mix26 | token);
                                            int mix32 = ~(mix24 & inverted | inverted ^ mix24);
                                            int mix33 = -(-((mix32 & mix31 | mix31 ^ mix32) * 575));
                                            char nameKey = (char) ((mix30 & mix33) + (mix33 | mix30));
                                            int mix34 = -TextUtils.getCapsMode("", 0, 0);
                                            int mix35 = mix34 * -183;
                                            int mix36 = (mix35 & 0x8774886c) + (mix35 | 0x8774886c);
                                            int mix37 = ~mix34;
                                            int mix38 = mix37 ^ inverted | mix37 & inverted;
                                            int mix39 = ~(mix38 ^ 0x1ca3090c | mix38 & 0x1ca3090c);
                                            int mix40 = ~(inverted | 0xe35cf6f3 | mix34);
                                            int mix41 = -(-((mix40 & mix39 | mix39 ^ mix40) * -184));
                                            int mix42 = (mix36 & mix41) + (mix41 | mix36);
                                            int mix43 = ~(mix37 ^ 0xe35cf6f3 | mix37 & 0xe35cf6f3);
                                            int mix44 = ~(mix37 | inverted);
                                            int mix45 = mix43 & mix44 | mix43 ^ mix44;
                                            int mix46 = ~(inverted ^ 0xe35cf6f3 | inverted & 0xe35cf6f3);
                                            int mix47 = (mix45 & mix46 | mix45 ^ mix46) * 184;
                                            int mix48 = (mix42 & mix47) + (mix47 | mix42);
                                            int mix49 = -(-((0x1ca3090c & mix34 | mix34 ^ 0x1ca3090c) * 184));
                                            Object[] queryOut = new Object[1];
                                            // Both the key char and the int key are mixed from
                                            // token, so the lookup name depends on the caller's
                                            // token.
                                            decodeWithKey(nameKey, ((mix48 | mix49) << 1) - (mix49 ^ mix48), "",
                                                    "",
                                                    queryOut);
                                            String queryKey = (String) queryOut[0];
                                            Object queryResult;
                                            try {
                                                Object[] lookupArgs = {queryKey};
                                                Object queryMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(1126506292);
                                                if (queryMethod == null) {
                                                    int index = 2055 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                                    char seedChar = (char) (android.os.Process.myTid() >> 22);
                                                    int size = View.getDefaultSize(0, 0) + 20;
                                                    Object[] nameOut = new Object[1];
                                                    // buildKeyName(0) supplies the one-char name handed
                                                    // to b_2.b together with a single String parameter
                                                    // type.
                                                    buildKeyName(0, nameOut);
                                                    queryMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size,
                                                            -1182751516, false, (String) nameOut[0],
                                                            new Class[]{String.class});
                                                }
                                                queryResult = ((Method) queryMethod).invoke(null, lookupArgs);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e;
                                            }
                                            int mix50 = -ExpandableListView.getPackedPositionType(0L);
                                            int mix51 = mix50 * 319;
                                            int mix52 = ~mix50;
                                            int mix53 = ~(mix52 & token | mix52 ^ token);
                                            int mix54 = (mix53 & ~0x66dd | mix53 ^ 0xffff9922) * -318
                                                    + ((~0x7f5fa8 & mix51) + (mix51 | 0xff80a057));
                                            int mix55 = ~(token ^ 0xffff9922 | token & ~0x66dd);
                                            int mix56 = inverted ^ mix50 | inverted & mix50;
                                            int mix57 = ~(mix56 & 0x66dd | mix56 ^ 0x66dd);
                                            int mix58 = -(-((mix55 & mix57 | mix55 ^ mix57) * 318));
                                            int mix59 = inverted ^ 0xffff9922 | inverted & ~0x66dd;
                                            int mix60 = ~(mix59 & mix50 | mix59 ^ mix50);
                                            int mix61 = mix50 & 0x66dd | mix50 ^ 0x66dd;
                                            int mix62 = ~(mix61 & token | mix61 ^ token);
                                            char expectedKey = (char) ((mix62 & mix60 | mix60 ^ mix62) * 318
                                                    + (((mix54 | mix58) << 1) - (mix54 ^ mix58)));
                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                            int mix63 = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                            int mix64 = mix63 * 624;
                                            int mix65 = mix63 ^ 0x8defcffd | mix63 & 0x8defcffd;
                                            int mix66 = ~mix63;
                                            int mix67 = ~(mix66 & 0x72103002 | mix66 ^ 0x72103002);
                                            int mix68 = ((mix64 | 0xdcab5b24) << 1) - (mix64 ^ 0xdcab5b24)
                                                    - ~(~(mix65 & token | mix65 ^ token) * 623) - 1
                                                    - ~((mix67 & inverted | inverted ^ mix67) * -623) - 1;
                                            int mix69 = ~(mix63 | 0x8defcffd);
                                            int mix70 = ~(0x8defcffd | token);
                                            int mix71 = mix70 & mix69 | mix69 ^ mix70;
                                            int mix72 = ~(mix63 | token);
                                            int mix73 = (mix72 & mix71 | mix71 ^ mix72) * 623;
                                            Object[] expectedOut = new Object[1];
                                            decodeWithKey(expectedKey, (mix68 ^ mix73) + ((mix73 & mix68) << 1), "",
                                                    "", expectedOut);
                                            // equals is called on the lookup result, so a null
                                            // result throws NullPointerException; being an
                                            // Exception, it is caught below and leads to matches =
                                            // false.
                                            matches = queryResult.equals((String) expectedOut[0]);
                                            break compared;
                                        }
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        int mix24 = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                        int mix25 = ~(~mix24 | token);
                                        int mix26 = mix24 * 319 - 18898906 - ~((mix25 & ~0xe8e2 | mix25 ^ 0xffff171d) * -318)
                                                - 1;
                                        int mix27 = ~(token ^ 0xffff171d | token & ~0xe8e2);
                                        int mix28 = inverted ^ mix24 | inverted & mix24;
                                        int mix29 = ~(mix28 & 0xe8e2 | mix28 ^ 0xe8e2);
                                        int mix30 = -(-((mix27 & mix29 | mix27 ^ mix29) * 318));
                                        int mix31 = ~(inverted ^ 0xffff171d | inverted & ~0xe8e2 | mix24);
                                        int mix32 = ~(mix24 | 0xe8e2 | token);
                                        int mix33 = ViewConfiguration.getScrollBarSize() >> 8;
                                        Object[] queryOut = new Object[1];
                                        decodeWithKey((char) ((mix32 & mix31 | mix31 ^ mix32) * 318 + ((mix26 ^ mix30) + ((mix26 & mix30) << 1))),
                                                mix33, "",
                                                "",
                                                queryOut);
                                        String queryKey = (String) queryOut[0];
                                        try {
                                            Object[] lookupArgs = {queryKey};
                                            Object queryMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-906032258);
                                            if (queryMethod == null) {
                                                int index = (ViewConfiguration.getEdgeSlop() >> 16) + 1831;
                                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                char seedChar = (char) ((currentThreadTimeMillis < -1L ? -1
                                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                                int size = 20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                                Object[] nameOut = new Object[1];
                                                buildKeyName(0, nameOut);
                                                queryMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size,
                                                        861581486, false, (String) nameOut[0], new Class[]{String.class});
                                            }
                                            // The Long result is unboxed, so a null result throws
                                            // NullPointerException, caught below like any other
                                            // Exception.
                                            queriedValue = ((Long) ((Method) queryMethod).invoke(null, lookupArgs)).longValue();
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                    } catch (Exception e) {
                                        break lookup;
                                    }
                                    long tokenLong = token;
                                    // The long from b_2.f is split into its high and low 32 bits,
                                    // each ANDed with a token-derived value; matches is true only
                                    // when their OR, written as (a & b) | (a ^ b), equals 1.
                                    long combined = androidx.camera.core.impl.b_2.f(~(0x1cba3a42L | queriedValue)
                                            | ~(queriedValue | ~tokenLong), 191L,
                                            (~(queriedValue | tokenLong) | 0xffffffffe345c5bdL) * 191L
                                            + (192L * queriedValue + 91573665401L), 1443612995L);
                                    int mix24 = (int) (combined >> 32) & (~(0x264a2a73 | token) | ~(0x7bf4801e | inverted)) * 959
                                            + ((~(0x264a2a73 | inverted) | ~(0x7bf4801e | token)) * 959 + 510349911);
                                    int mix25 = (int) combined & (~(0xb063de65 | inverted) | ~(0xa5467744 | token) | ~(0x4f9c219a | token))
                                            * 959 + ((~(0xa5467744 | inverted) | ~(0xb063de65 | token) | ~(0x4f9c219a | inverted))
                                            * 959 + 988507438);
                                    if ((mix24 & mix25 | mix24 ^ mix25) == 1) {
                                        matches = true;
                                        break evaluate;
                                    }
                                }
                                matches = false;
                                break evaluate;
                            }
                            // Reached only after the string comparison; indexH + 53 is reduced
                            // modulo 128 into indexI.
                            indexI = (indexH + 53) % 128;
                        }
                        // Choosing between 33 and 91 is only a test of matches.
                        if ((!matches ? 33 : 91) == 91) {
                            int stateI = indexI;
                            int stepH = ((stateI & 0x17) + (stateI | 0x17)) % 128;
                            indexH = stepH;
                            Object[] matchResult = new Object[4];
                            int[] hash = new int[1];
                            matchResult[0] = hash;
                            int[] echo = new int[1];
                            matchResult[1] = echo;
                            int[] verdict = new int[1];
                            matchResult[3] = verdict;
                            echo[0] = token;
                            // token & ~0xa | ~token & 0xa flips bits 1 and 3, so verdict is token
                            // ^ 0xA; a token of 5 gives 15.
                            verdict[0] = token & ~0xa | inverted & 0xa;
                            matchResult[2] = null;
                            int mix26 = androidx.camera.core.impl.b_2.B(~(token | 0xec2ec4ef)
                                    | (~(0xcc3ee0b7 | token) | 0x13c11b00), -69,
                                    (~(0xdffffbb7 | token) | ~(0xffefdfef | token)) * 69 + 1784823348, 144305427);
                            int mix27 = (salt ^ mix26) + ((mix26 & salt) << 1);
                            int mix28 = mix27 << 13;
                            int mix29 = (mix28 | mix27) & ~(mix27 & mix28);
                            int mix30 = mix29 >>> 17;
                            int mix31 = ~mix29 & mix30 | ~mix30 & mix29;
                            int mix32 = mix31 << 5;
                            hash[0] = (mix31 | mix32) & ~(mix31 & mix32);
                            // ((stepH | 0x3f) << 1) - (stepH ^ 0x3f) is stepH + 63; an even sum
                            // throws ArithmeticException and an odd one returns matchResult.
                            int mix33 = ((stepH | 0x3f) << 1) - (stepH ^ 0x3f);
                            indexI = mix33 % 128;
                            if (mix33 % 2 == 0) {
                                throw new ArithmeticException();
                            }
                            return matchResult;
                        }
                    }
                    // Default outcome when no earlier branch returned, including flags bit 0x20
                    // set, no match, and no feature on level 30: verdict equals token.
                    Object[] plainResult = new Object[4];
                    int[] hash = new int[1];
                    plainResult[0] = hash;
                    int[] echo = new int[1];
                    plainResult[1] = echo;
                    int[] verdict = new int[1];
                    plainResult[3] = verdict;
                    echo[0] = token;
                    verdict[0] = token;
                    plainResult[2] = null;
                    int mix24 = (token | 0x1fdfbff7) * 220 + ((~(0x619a5c5 | inverted) | 0x19d63e72) * -440
                            + ((~(0x1fdfbff7 | inverted) | 0x102440) * 220 + 369301731));
                    int mix25 = (salt & mix24) + (mix24 | salt);
                    int mix26 = mix25 << 13 ^ mix25;
                    int mix27 = mix26 ^ mix26 >>> 17;
                    int mix28 = mix27 << 5;
                    hash[0] = ~mix27 & mix28 | ~mix28 & mix27;
                    int stateH = indexH;
                    // (stateH ^ 0x11) + ((stateH & 0x11) << 1) is stateH + 17; an even sum throws
                    // ArithmeticException and an odd one returns plainResult.
                    int mix29 = (stateH ^ 0x11) + ((stateH & 0x11) << 1);
                    indexI = mix29 % 128;
                    if (mix29 % 2 == 0) {
                        throw new ArithmeticException();
                    }
                    return plainResult;
                }
                // Reached only when verdict differs from token; an odd stepI throws
                // NullPointerException and an even one returns result.
                int stepI = indexI + 45;
                indexH = stepI % 128;
                if ((stepI % 2 == 0 ? 1 : 0) != 1) {
                    throw new NullPointerException();
                }
                return result;
            }
            // Null context: no check runs, and verdict equals token, with a hash mixed from token
            // and salt.
            Object[] emptyResult = new Object[4];
            int[] hash = new int[1];
            emptyResult[0] = hash;
            int[] echo = new int[1];
            emptyResult[1] = echo;
            int[] verdict = new int[1];
            emptyResult[3] = verdict;
            echo[0] = token;
            verdict[0] = token;
            emptyResult[2] = null;
            int mix17 = androidx.camera.core.impl.b_2.B(~(~token | 0xf6147f5e) | 0x16041b06, 576,
                    (~(0xf6145b16 | token) | 0x2448) * 576 + 1143892087, 5349888);
            int mix18 = (salt ^ mix17) + ((mix17 & salt) << 1);
            int mix19 = mix18 << 13;
            int mix20 = mix19 & ~mix18 | ~mix19 & mix18;
            int mix21 = mix20 >>> 17;
            int mix22 = (mix20 | mix21) & ~(mix20 & mix21);
            int mix23 = mix22 << 5;
            hash[0] = (mix22 | mix23) & ~(mix22 & mix23);
            // (counter & 0x45) + (counter | 0x45) is counter + 69; an even sum throws
            // ArithmeticException and an odd one returns emptyResult.
            int mix24 = (counter & 0x45) + (counter | 0x45);
            indexI = mix24 % 128;
            if ((mix24 % 2 != 0 ? 1 : 0) == 0) {
                throw new ArithmeticException();
            }
            return emptyResult;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Signer.init gets mode true only when encrypt is 1, and false for every other byte; the
     * parameters come from the cipher cast to CipherGate, after which the cipher is stored and
     * ready is set.
     */
    @Override
    public final void init(final CipherSpec cipher, final byte encrypt) {
        try {
            // Same shared-state prologue as probeContext, but a reused state's hash is seeded from
            // System.identityHashCode(this) instead of a token.
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                int index = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 961;
                int size = Drawable.resolveOpacity(0, 0) + 19;
                char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                stateField = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) RuntimeMethods.table[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int flipped = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(flipped | 0x3afd1037) | 0x243569d6, 216,
                                (0xfbff963f | flipped) * -216 + (~(identityHashCode | 0x3afd1037) * 216 - 1750672411),
                                -498350146);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = folded ^ folded << 5;
                        break refresh;
                    }
                }
                try {
                    // The rebuild passes the fixed int -498350146 and names its class with the
                    // constant offset 218 and the length taken from keyTable[18].
                    Object[] args = {-498350146};
                    byte[] table = keyTable;
                    byte classLen = (byte) table[18];
                    byte classIndex = (byte) table[9];
                    Object[] classOut = new Object[1];
                    buildLookupName(classIndex, (short) 218, classLen, classOut);
                    Class<?> cls = Class.forName((String) classOut[0]);
                    byte methodLen = (byte) table[41];
                    short methodOffset = (short) (keyOffset & 0x3aa);
                    byte methodIndex = (byte) table[5];
                    Object[] methodOut = new Object[1];
                    buildLookupName(methodIndex, methodOffset, methodLen, methodOut);
                    state = (Object[]) cls.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            long deadline = now + 4869L;
            ((long[]) state[0])[0] = deadline;
            Object target = ReflectHelper.cached(86474412);
            if (target == null) {
                int index = KeyEvent.normalizeMetaState(0) + 961;
                int size = View.MeasureSpec.getSize(0) + 19;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char key = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                target = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) target).set(null, state);

            // Failed preconditions hand a code to ReflectiveCaller.run: 2 for a null or
            // uninitialised cipher and 1 for a cipher that is not a CipherGate; no return
            // statement follows these calls in this method.
            if (cipher == null) {
                indexI = (indexH + 97) % 128;
                ReflectiveCaller.run((short) 2);
            }

            if (!cipher.isInitialized()) {
                indexH = (indexI + 23) % 128;
                ReflectiveCaller.run((short) 2);
            }

            if (!(cipher instanceof CipherGate)) {
                ReflectiveCaller.run((short) 1);
                indexH = (indexI + 57) % 128;
            }

            final boolean mode;
            if (encrypt == 1) {
                indexH = (indexI + 39) % 128;
                mode = true;
            } else {
                mode = false;
            }

            final CipherGate gate = (CipherGate) cipher;
            final CipherParameters params = gate.getParameters();

            this.signer.init(mode, params);
            // transport changes only after signer.init returns, so an init that throws leaves the
            // previous spec in place.
            this.transport = cipher;
            int value = ((int[]) state[1])[0];
            int mix1 = value * value;
            // mix3 is value * value - 1717518427 * value, and mix5 adds mix4 and then, by
            // subtracting -668117568, adds 668117568.
            int mix2 = -(1717518427 * value);
            int mix3 = ((mix1 | mix2) << 1) - (mix1 ^ mix2);
            int mix4 = -(value * -587706251);
            int mix5 = ((mix3 | mix4) << 1) - (mix4 ^ mix3) - -668117568;
            int mix6 = mix5 >> 15;
            int mix7 = androidx.camera.core.impl.b_2.C(mix6 & ~0x3fffe, mix6 | 0xfffc0001, 131072, -1);
            int mix8 = mix5 >> 24;
            // (mix8 & ~0x1fe) + (mix8 | 0xfffffe01) is mix8 + 0xfffffe01, that is mix8 - 511,
            // before the division by 256.
            int mix9 = ((mix8 & ~0x1fe) + (mix8 | 0xfffffe01)) / 256;
            int mix10 = -(((mix9 | 1) << 1) - (mix9 ^ 1) ^ (mix5 ^ mix7) + ((mix7 & mix5) << 1));
            int mix11 = (mix10 & 5) + (mix10 | 5);
            int mix12 = ((mix11 >> 17) - 65535) / 32768;
            // ready takes bit 0 of 2900 / (masked mix * 580): a product of 580 gives 5 and sets
            // ready, 1160 gives 2 and clears it, and a zero product throws ArithmeticException.
            this.ready = (2900 / ((-((mix12 ^ 1) + ((mix12 & 1) << 1) - -1) & mix11) * 580) & 1) != 0;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Feeds length bytes of data, starting at offset flag, into the signer; both shorts widen to
     * int for Signer.update.
     */
    @Override
    public final void update(final short flag, final short length, final byte[] data) {
        try {
            // Same shared-state prologue as init; this rebuild passes the fixed int 1169587828 and
            // names its method with the constant offset 218.
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int index = 962 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                int size = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char key = (char) Color.argb(0, 0, 0, 0);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                stateField = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) RuntimeMethods.table[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int flipped = ~System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(0xfeb7178d | flipped) | 0x1488012 | ~(0xa2166e64 | flipped), 184,
                                (~(flipped | 0xa35eee76) | ~(flipped | 0xffff979f)) * -184 - 219496267, -975033636);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = folded ^ folded << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {1169587828};
                    byte[] table = keyTable;
                    byte classLen = (byte) table[36];
                    short classOffset = (short) (keyOffset & 0x3aa);
                    byte classIndex = (byte) table[9];
                    Object[] classOut = new Object[1];
                    buildLookupName(classIndex, classOffset, classLen, classOut);
                    Class<?> cls = Class.forName((String) classOut[0]);
                    byte methodLen = (byte) table[41];
                    byte methodIndex = (byte) table[18];
                    Object[] methodOut = new Object[1];
                    buildLookupName(methodIndex, (short) 218, methodLen, methodOut);
                    state = (Object[]) cls.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            long deadline = now + 5000L;
            ((long[]) state[0])[0] = deadline;
            Object target = ReflectHelper.cached(86474412);
            if (target == null) {
                int index = 961 - Color.red(0);
                int size = 19 - TextUtils.getOffsetAfter("", 0);
                char key = (char) TextUtils.getCapsMode("", 0, 0);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                target = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) target).set(null, state);
            // step is indexI + 3, stored modulo 128 in indexH, and it must be divisible by the
            // computed divisor or ArithmeticException is thrown.
            int step = indexI + 3;
            indexH = step % 128;
            int value = ((int[]) state[1])[0];
            int mix2 = value * value;
            int mix3 = -(1980549756 * value);
            int mix4 = (mix2 ^ mix3) + ((mix2 & mix3) << 1);
            int mix5 = -(value * 331582270);
            int mix6 = ((mix4 | mix5) << 1) - (mix5 ^ mix4);
            int mix7 = (mix6 & 0x1fbd42c9) + (0x1fbd42c9 | mix6);
            int mix8 = mix7 >> 20;
            // mix9 and mix11 are the same value written two ways, since ((mix8 | 0xffffe001) << 1)
            // - (mix8 ^ 0xffffe001) is also mix8 - 8191.
            int mix9 = (mix8 - 8191) / 4096;
            int mix10 = (mix9 & 1) + (mix9 | 1);
            int mix11 = (((mix8 | 0xffffe001) << 1) - (mix8 ^ 0xffffe001)) / 4096;
            int mix12 = -((mix11 ^ 1) + ((mix11 & 1) << 1) ^ ((mix7 | mix10) << 1) - (mix7 ^ mix10));
            int mix13 = (mix12 ^ 9) + ((mix12 & 9) << 1);
            int mix14 = androidx.camera.core.impl.b_2.A(mix13 >> 17, 65535, 32768, -1);
            if (step % (3888 / ((-((mix14 ^ 1) + ((mix14 & 1) << 1)) & mix13) * 216)) != 0) {
                throw new ArithmeticException();
            }

            // When init has not left ready set, code 4 goes to ReflectiveCaller.run before the
            // bytes reach the signer.
            if (!this.ready) {
                ReflectiveCaller.run((short)4);
            }

            this.signer.update(data, flag, length);
            // indexI moves only after signer.update has returned normally.
            indexI = (indexH + 99) % 128;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Absorbs 16 bytes of mac from offset flag, generates the signature, passes 0, expectedMac,
     * its length, the signature and payload to ByteArrays.copy, and returns the signature length;
     * a CryptoException or DataLengthException yields -1.
     */
    @Override
    public final short doFinal(final short flag, final short expectedMac, final byte[] mac, final byte[] payload) {
        try {
            // Same shared-state prologue as init; the rebuild passes -425926348 and names its
            // class with the constant offset 129.
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                int index = 961 - Color.green(0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int size = 18 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                char key = (char) Color.alpha(0);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                stateField = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) RuntimeMethods.table[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int flipped = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xbed79ca8) | ~(flipped | 0xe1f5e949)
                                | 0xa0d58808, -370,
                                (~(0xe1f5e949 | identityHashCode) | ~(0xbed79ca8 | flipped)) * -370 - 165224233, 1530625220);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = folded ^ folded << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-425926348};
                    byte[] table = keyTable;
                    byte classLen = (byte) table[249];
                    byte classIndex = (byte) table[9];
                    Object[] classOut = new Object[1];
                    buildLookupName(classIndex, (short) 129, classLen, classOut);
                    Class<?> cls = Class.forName((String) classOut[0]);
                    byte methodLen = (byte) table[41];
                    short methodOffset = (short) (keyOffset & 0x3aa);
                    byte methodIndex = (byte) table[5];
                    Object[] methodOut = new Object[1];
                    buildLookupName(methodIndex, methodOffset, methodLen, methodOut);
                    state = (Object[]) cls.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            long deadline = now + 4898L;
            ((long[]) state[0])[0] = deadline;
            Object target = ReflectHelper.cached(86474412);
            if (target == null) {
                int index = 961 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int size = 19 - View.resolveSize(0, 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char key = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                target = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) target).set(null, state);
            // step is indexH + 27; indexI becomes step modulo the computed divisor, and an even
            // step throws ArithmeticException.
            int step = indexH + 27;
            int value = ((int[]) state[1])[0];
            int mix2 = value * value;
            int mix3 = -(222815157 * value);
            int mix4 = (mix2 ^ mix3) + ((mix2 & mix3) << 1);
            int mix5 = -(value * -415401745);
            int mix6 = (mix4 & mix5) + (mix5 | mix4);
            int mix7 = ((mix6 | 0x80fb9244) << 1) - (0x80fb9244 ^ mix6);
            int mix8 = mix7 >> 21;
            int mix9 = ((mix8 & ~0xffe) + (mix8 | 0xfffff001)) / 2048;
            int mix10 = ((mix7 >> 15) - 262143) / 131072;
            // x - ~y - 1 again adds, so mix11 is minus ((mix7 + mix9 + 1) XOR (mix10 + 1)).
            int mix11 = -(mix7 - ~(((mix9 | 1) << 1) - (mix9 ^ 1)) - 1 ^ (mix10 & 1) + (mix10 | 1));
            int mix12 = (mix11 & 6) + (mix11 | 6);
            int mix13 = mix12 >> 25;
            int mix14 = (((mix13 | 0xffffff01) << 1) - (mix13 ^ 0xffffff01)) / 128;
            int mix15 = (mix14 ^ 1) + ((mix14 & 1) << 1);
            indexI = step % (213504 / ((-(((mix15 | 1) << 1) - (mix15 ^ 1)) & mix12) * 278));
            if (step % 2 == 0) {
                throw new ArithmeticException();
            }

            // failed is tested before ready, so a channel with both conditions reports code 5
            // first.
            if (failed) {
                ReflectiveCaller.run((short)5);
            }

            if (!this.ready) {
                ReflectiveCaller.run((short)4);
                indexH = (indexI + 79) % 128;
            }

            // The mac segment given to the signer is always 16 bytes long, whatever the size of
            // the mac array.
            final short tagSize = (short) 16;

            final Signer signerInstance = this.signer;
            signerInstance.update(mac, flag, tagSize);
            int totalLength;

            try {
                // Only these two exception types are mapped: code 5 for CryptoException, code 1
                // for DataLengthException, then -1; any other throwable still leaves through
                // rethrow.
                byte[] result = signerInstance.generateSignature();

                ByteArrays.copy((short)0, expectedMac, (short)result.length, result, payload);
                // The count returned is the signature length, narrowed to short on return.
                totalLength = result.length;

            } catch (CryptoException | DataLengthException e) {
                if (e instanceof CryptoException) {
                    ReflectiveCaller.run((short)5);
                } else {
                    ReflectiveCaller.run((short)1);
                }
                return (short)-1;
            } finally {
                // reset runs on success, on the mapped exceptions and on any other throwable, so
                // no half-absorbed message carries into the next call.
                signerInstance.reset();
            }

            return (short)totalLength;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Absorbs expectedMac bytes of mac from offset flag, fills a new outputLength-byte array by
     * passing macLength, 0, outputLength, payload and that array to ByteArrays.copy, and returns
     * the signer's verifySignature result on it.
     */
    @Override
    public final boolean verify(final short flag, final short expectedMac, final short macLength,
                                final short outputLength, final byte[] mac, final byte[] payload) {
        try {
            // Same shared-state prologue as init; the rebuild passes -434068757.
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                int index = TextUtils.lastIndexOf("", '0', 0, 0) + 962;
                int size = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                stateField = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) RuntimeMethods.table[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int flipped = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(flipped | 0xd6872ba1, 754,
                                (~(flipped | 0x3df9f5ff) | ~(0xf7bfafaf | identityHashCode)) * -754 + ((~(identityHashCode
                                | 0x35b9a5af) | (0x8405050 | ~(0xd6872ba1 | identityHashCode))) * -754 + 1212807547),
                                -434068757);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = folded ^ folded << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-434068757};
                    int offset = keyOffset;
                    byte[] table = keyTable;
                    byte classIndex = (byte) table[9];
                    Object[] classOut = new Object[1];
                    // For keyOffset 252 the offset is 252 & 0x160 = 96 and the length 252 & 0x1f =
                    // 28, so the class name is 27 chars read from keyTable index 262 - 96 = 166
                    // onward.
                    buildLookupName(classIndex, (short) (offset & 0x160), (byte) (offset & 0x1f), classOut);
                    Class<?> cls = Class.forName((String) classOut[0]);
                    byte methodLen = (byte) table[41];
                    short methodOffset = (short) table[239];
                    byte methodIndex = (byte) table[12];
                    Object[] methodOut = new Object[1];
                    buildLookupName(methodIndex, methodOffset, methodLen, methodOut);
                    state = (Object[]) cls.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            long deadline = now + 4997L;
            ((long[]) state[0])[0] = deadline;
            Object target = ReflectHelper.cached(86474412);
            if (target == null) {
                int index = 961 - ExpandableListView.getPackedPositionType(0L);
                int size = Drawable.resolveOpacity(0, 0) + 19;
                char key = (char) Drawable.resolveOpacity(0, 0);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                target = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) target).set(null, state);
            // step is indexH + 117; indexI becomes step modulo the computed divisor, and an even
            // step throws NullPointerException.
            int step = indexH + 117;
            int value = ((int[]) state[1])[0];
            int mix2 = value * value - ~-(579530968 * value) - 1;
            int mix3 = -(value * -602863644);
            int mix4 = (mix2 & mix3) + (mix3 | mix2) - -223687300;
            int mix5 = mix4 >> 17;
            int mix6 = ((mix5 ^ 0xffff0001) + ((mix5 & ~0xfffe) << 1)) / 32768;
            int mix7 = ((mix4 >> 21) - 4095) / 2048;
            int mix8 = -(mix4 - ~((mix6 & 1) + (mix6 | 1)) - 1 ^ (mix7 ^ 1) + ((mix7 & 1) << 1));
            int mix9 = (mix8 ^ 5) + ((mix8 & 5) << 1);
            int mix10 = mix9 >> 28;
            int mix11 = ((mix10 & ~0x1e) + (mix10 | 0xffffffe1)) / 16;
            int mix12 = (mix11 ^ 1) + ((mix11 & 1) << 1);
            indexI = step % (272000 / ((-((mix12 & 1) + (mix12 | 1)) & mix9) * 425));
            if (step % 2 == 0) {
                throw new NullPointerException();
            }

            if (failed) {
                ReflectiveCaller.run((short)5);
                indexI = (indexH + 13) % 128;
            }

            if (!this.ready) {
                indexH = (indexI + 49) % 128;
                ReflectiveCaller.run((short)4);
            }

            final Signer signerInstance = this.signer;
            // Here expectedMac is the length argument to Signer.update, not an offset.
            signerInstance.update(mac, flag, expectedMac);
            // A negative outputLength makes this allocation throw NegativeArraySizeException,
            // which leaves through rethrow.
            final byte[] expected = new byte[outputLength];

            ByteArrays.copy(macLength, (short)0, outputLength, payload, expected);

            final boolean verified = signerInstance.verifySignature(expected);
            // The signer is reset once the check is made so the next call starts from empty input.
            signerInstance.reset();

            return verified;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string of length * 4 + 1 chars: the first is 116 - flag and each later one adds the
     * next keyBytesB byte, starting at keyBytesB[index + 5]. new String(bytes, 0) is the high-byte
     * constructor, so each char is its byte's unsigned value.
     */
    public static String decodeText(byte length, int flag, int index) {
        int position = index + 4;
        int value = 116 - flag;
        final int last = length * 4;
        final byte[] result = new byte[last + 1];
        final byte[] data = keyBytesB;
        int i;
        // When keyBytesB is null the start value is raised by last; otherwise it stays 116 - flag.
        if (data == null) {
            i = 0;
            value += last;
        } else {
            i = 0;
        }

        while (true) {
            result[i] = (byte) value;
            position++;

            // The length test follows the write, so a length of 0 still yields one char, (116 -
            // flag) & 0xFF; decodeWithKey calls it this way for its first method name.
            if (i == last) {
                return new String(result, 0);
            }

            i++;
            // Bytes are signed, so table entries above 127 lower the running value.
            value += data[position];
        }
    }

    /**
     * Runs once from the static block: it refreshes the shared state like the instance methods,
     * seeding a reused state's hash from System.currentTimeMillis, then sets keyBytesB to an empty
     * array and stores a derived quotient in seedCounter.
     */
    public static void initSeedCounter() {
        try {
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int index = 961 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int size = 18 - TextUtils.indexOf("", '0', 0, 0);
                char key = (char) (android.os.Process.myPid() >> 22);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                stateField = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) RuntimeMethods.table[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        // The cast keeps only the low 32 bits of the millisecond clock.
                        int clock = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(clock | 0xcd79700a) | 0xd35415e7, 301,
                                (~(~clock | 0x32868ff5) | ~(0xd35415e7 | clock)) * -301
                                + (~(0x3eafeffd | clock) * -301 + 2099082548), -891771853);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = folded << 5 ^ folded;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-891771853};
                    byte[] table = keyTable;
                    byte classLen = (byte) table[5];
                    byte classIndex = (byte) table[9];
                    Object[] classOut = new Object[1];
                    // classLen serves as both the offset and the length argument here.
                    buildLookupName(classIndex, (short) classLen, classLen, classOut);
                    Class<?> cls = Class.forName((String) classOut[0]);
                    byte methodLen = (byte) table[41];
                    short methodOffset = (short) table[239];
                    byte methodIndex = (byte) table[12];
                    Object[] methodOut = new Object[1];
                    buildLookupName(methodIndex, methodOffset, methodLen, methodOut);
                    state = (Object[]) cls.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            long deadline = now + 4974L;
            ((long[]) state[0])[0] = deadline;
            Object target = ReflectHelper.cached(86474412);
            if (target == null) {
                int index = 961 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int size = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18;
                float minVolume = AudioTrack.getMinVolume();
                char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                target = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) target).set(null, state);
            // keyBytesB is replaced only after the state has been written back.
            keyBytesB = new byte[]{};
            int value = ((int[]) state[1])[0];
            int mix1 = value * value;
            int mix2 = -(32656006 * value);
            int mix3 = ((mix1 | mix2) << 1) - (mix1 ^ mix2);
            int mix4 = -(value * -514420100);
            int mix5 = ((mix3 | mix4) << 1) - (mix4 ^ mix3);
            int mix6 = (mix5 ^ 0xa6fb1d01) + ((0xa6fb1d01 & mix5) << 1);
            // (x - 65535) / 32768 is the same arithmetic that ((x | 0xffff0001) << 1) - (x ^
            // 0xffff0001) spells bitwise in the other methods.
            int mix7 = ((mix6 >> 17) - 65535) / 32768;
            int mix8 = ((mix7 | 1) << 1) - (mix7 ^ 1);
            int mix9 = mix6 >> 29;
            int mix10 = ((mix9 & ~0xe) + (mix9 | 0xfffffff1)) / 8;
            int mix11 = -((mix6 & mix8) + (mix8 | mix6) ^ (mix10 & 1) + (mix10 | 1));
            int mix12 = ((mix11 | 4) << 1) - (mix11 ^ 4);
            int mix13 = mix12 >> 24;
            int mix14 = ((mix13 ^ 0xfffffe01) + ((mix13 & ~0x1fe) << 1)) / 256;
            int mix15 = ((mix14 | 1) << 1) - (mix14 ^ 1);
            // seedCounter is 504900 / (masked mix * 1683): a product of 1683 gives 300, so seed &
            // 6 and seed & 7 are both 4 in decodeWithKey; a zero product throws inside class
            // initialisation.
            seedCounter = 504900 / ((-((mix15 & 1) + (mix15 | 1)) & mix12) * 1683);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs once from the static block after initSeedCounter, with its own constants and a stamp
     * increase of 4905, and then sets keyBytesA to an empty array.
     */
    public static void initKeyA() {
        try {
            Object stateField = ReflectHelper.cached(86474412);
            if (stateField == null) {
                float minVolume = AudioTrack.getMinVolume();
                int index = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 961;
                int size = -16777197 - Color.rgb(0, 0, 0);
                char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                stateField = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) RuntimeMethods.table[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int clock = (int) System.currentTimeMillis();
                        int flipped = ~clock;
                        int masked = ~(clock | 0x1c11c0a6);
                        int mixed = androidx.camera.core.impl.b_2.B(masked | (~(flipped | 0xe3ee3f59) | 0x43203941), 520,
                                (~(0xbcdf4698 | flipped) | masked) * -1040
                                + ((~(0xffff7fd9 | flipped) | ~(0x4320b967 | clock)) * 520 - 1248083435), -2092983319);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = folded << 5 ^ folded;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-2092983319};
                    byte[] table = keyTable;
                    byte classLen = (byte) table[4];
                    int offset = keyOffset;
                    byte classIndex = (byte) table[9];
                    Object[] classOut = new Object[1];
                    // keyOffset & 0x2a is 40 for keyOffset 252 and is the offset argument, so
                    // reading starts at keyTable index 262 - 40 = 222.
                    buildLookupName(classIndex, (short) (offset & 0x2a), classLen, classOut);
                    Class<?> cls = Class.forName((String) classOut[0]);
                    byte methodLen = (byte) table[41];
                    byte methodIndex = (byte) table[5];
                    Object[] methodOut = new Object[1];
                    buildLookupName(methodIndex, (short) (offset & 0x3aa), methodLen, methodOut);
                    state = (Object[]) cls.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) state[0])[0];
            }
            long deadline = now + 4905L;
            ((long[]) state[0])[0] = deadline;
            Object target = ReflectHelper.cached(86474412);
            if (target == null) {
                int index = 961 - TextUtils.getOffsetAfter("", 0);
                int size = 19 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte lookupA = (byte) -1;
                byte lookupB = (byte) (lookupA + 1);
                Object[] nameOut = new Object[1];
                buildLookupKey(lookupA, lookupB, (byte) lookupB, nameOut);
                target = ReflectHelper.resolve(index, size, key, 872400752, (String) nameOut[0], null);
            }
            ((Field) target).set(null, state);
            // Once keyBytesA is non-null, buildKeyName returns param + 97 instead of 4.
            keyBytesA = new byte[]{};
            int value = ((int[]) state[1])[0];
            int mix1 = value * value;
            int mix2 = -(105453605 * value);
            int mix3 = (mix1 & mix2) + (mix1 | mix2);
            int mix4 = -(value * 1819236091);
            int mix5 = (mix3 ^ mix4) + ((mix4 & mix3) << 1);
            int mix6 = ((mix5 | 0x1b8f3100) << 1) - (0x1b8f3100 ^ mix5);
            int mix7 = mix6 >> 28;
            int mix8 = androidx.camera.core.impl.b_2.C(mix7 ^ 0xffffffe1, (mix7 & ~0x1e) << 1, 16, -1);
            int mix9 = ((mix6 >> 27) - 63) / 32;
            int mix10 = -((mix6 ^ mix8) + ((mix8 & mix6) << 1) ^ (mix9 ^ 1) + ((mix9 & 1) << 1));
            int mix11 = (mix10 ^ 4) + ((mix10 & 4) << 1);
            int mix12 = mix11 >> 23;
            int mix13 = androidx.camera.core.impl.b_2.C(mix12 ^ 0xfffffc01, (mix12 & ~0x3fe) << 1, 512, -1);
            int mix14 = 941220 / ((-((mix13 & 1) + (mix13 | 1)) & mix11) * 1245);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * A non-null empty keyBytesC makes buildLookupKey take its start value 2 * base + 97.
     */
    public static void initKeyC() {
        keyBytesC = new byte[]{};
    }

    /**
     * Writes to out[0] one char per char of skip. Each round gets two indices from reflective
     * calls on a CharCursor3, lets a third call update the cursor from a weighted encoded char,
     * stores a char returned by a fourth, and XORs cursor.value with the matching skip char and
     * the three static masks. A failure in any reflective step ends the loop, and its cause, or
     * the failure itself, is rethrown.
     */
    public static void decodeWithKey(char ch, int key, String encoded, String skip, Object[] out) {
        try {
            // full is built from an empty literal, and its copy deobf is the table indexed by
            // first and second.
            char[] full = "".toCharArray();
            char[] masked = skip.toCharArray();
            char[] obfused = encoded.toCharArray();

            final CharCursor3 cursor = new CharCursor3();

            final int dataLen = obfused.length;
            final char[] data = new char[dataLen];
            final int fullLen = full.length;
            final char[] deobf = new char[fullLen];
            System.arraycopy(obfused, 0, data, 0, dataLen);
            System.arraycopy(full, 0, deobf, 0, fullLen);
            // Only the first encoded char is keyed by ch, and only deobf[2] is shifted by key.
            data[0] ^= ch;
            deobf[2] += (char) key;
            final int resultLen = masked.length;
            final char[] result = new char[resultLen];

            // cursor.charA is the output position, and the loop ends when it reaches skip's
            // length, so an empty skip ends the loop on its first test.
            cursor.charA = 0;
            indexK = (indexL + 111) % 128;
            Throwable failure;
            while (true) {
                if (cursor.charA >= resultLen) {
                    out[0] = new String(result);
                    return;
                }
                indexL = (indexK + 21) % 128;
                int first;
                int second;
                try {
                    Object[] firstArgs = {cursor};
                    Object firstMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(873914129);
                    if (firstMethod == null) {
                        // On a miss, the first index method is named by decodeText with length 0,
                        // which gives a one-char name.
                        firstMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(TextUtils.lastIndexOf("", '0', 0, 0) + 2174,
                                (char) (ImageFormat.getBitsPerPixel(0) + 1), 19 - Color.argb(0, 0, 0, 0), -827104063,
                                false, decodeText((byte) 0, 0, -1), new Class[]{Object.class});
                    }
                    // The Integer results are unboxed; first indexes deobf, while second indexes
                    // both data and deobf.
                    first = ((Integer) ((Method) firstMethod).invoke(null, firstArgs)).intValue();
                    Object[] secondArgs = {cursor};
                    Object secondMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-1039370225);
                    if (secondMethod == null) {
                        int index = View.getDefaultSize(0, 0) + 1335;
                        char seedChar = (char) (13445 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int size = View.resolveSizeAndState(0, 0, 0) + 19;
                        // The size argument for the second name is keyBytesB.length cast to a
                        // byte, with start five below it.
                        byte tableSize = (byte) keyBytesB.length;
                        byte start = (byte) (tableSize - 5);
                        secondMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size, 950649823, false,
                                decodeText((byte) (start + 1), tableSize, start), new Class[]{Object.class});
                    }
                    second = ((Integer) ((Method) secondMethod).invoke(null, secondArgs)).intValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // cursor.charA % 4 cycles through the first four chars of data; the weight is that
                // char times 32718.
                int weight = data[cursor.charA % 4] * 32718;
                char firstChar = deobf[first];
                Object[] stepArgs;
                Object stepMethod;
                try {
                    stepArgs = new Object[3];
                    stepArgs[2] = (int) firstChar;
                    stepArgs[1] = weight;
                    stepArgs[0] = cursor;
                    stepMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-1601527265);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                int seed = seedCounter;
                try {
                    if (stepMethod == null) {
                        int index = 1948 - (byte) KeyEvent.getModifierMetaStateMask();
                        char seedChar = (char) (48515 - TextUtils.lastIndexOf("", '0'));
                        int size = 19 - TextUtils.lastIndexOf("", '0');
                        // seed & 6 is the decodeText size for the step method's name, with start
                        // three below it.
                        byte tableSize = (byte) (seed & 6);
                        byte start = (byte) (tableSize - 3);
                        String name = decodeText((byte) (start + 1), tableSize, start);
                        Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        stepMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size, 1513036239, false, name, types);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The second weight uses data[second], the index returned by the second helper.
                int secondWeight = data[second] * 32718;
                char secondChar = deobf[first];
                char mixed;
                try {
                    Object[] mixArgs = new Object[2];
                    mixArgs[1] = (int) secondChar;
                    mixArgs[0] = secondWeight;
                    Object mixMethod = com.assaabloy.mobilekeys.api.internal.b_2.c(-1818741584);
                    if (mixMethod == null) {
                        int index = ExpandableListView.getPackedPositionType(0L) + 1567;
                        char seedChar = (char) (Drawable.resolveOpacity(0, 0) + 57245);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int size = 28 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        // seed & 7 is the size for the mix method's name, with start four below
                        // it.
                        byte tableSize = (byte) (seed & 7);
                        byte start = (byte) (tableSize - 4);
                        String name = decodeText((byte) (start + 1), tableSize, start);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        mixMethod = com.assaabloy.mobilekeys.api.internal.b_2.b(index, seedChar, size, 1765642080, false, name, types);
                    }
                    mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Both results are written back, so the next round reads the updated deobf and
                // data arrays.
                deobf[second] = mixed;
                char current = data[second] = cursor.value;
                int position = cursor.charA;
                // Each mask is XORed with the same long constant and narrowed as a long, an int
                // and a char before combining; the final cast keeps the low 16 bits.
                result[position] = (char) (int) (current ^ masked[position] ^ (keyMaskLong ^ 0xe3804590e40edd44L)
                        ^ (int) (keyMaskInt ^ 0xe3804590e40edd44L)
                        ^ (char) (int) (keyMaskChar ^ 0xe3804590e40edd44L));
                cursor.charA = position + 1;
                // indexK is set once on entry, while indexL is derived from it twice in every
                // round.
                indexL = (indexK + 111) % 128;
            }
            // Reached only through a break from one of the reflective steps.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes a one-char string to out[0]: code 4 while keyBytesA is null, otherwise param + 97, so
     * params 0 to 3 give codes 97 to 100.
     */
    public static void buildKeyName(final int param, final Object[] out) {
        final byte version = (byte) ((keyBytesA == null) ? 4 : param + 97);
        final byte[] keyPart = new byte[]{version};
        out[0] = new String(keyPart, 0);
    }

    /**
     * Sets an empty keyTable and keyOffset 252; the masks applied to keyOffset elsewhere yield
     * 168, 24, 40, 96 and 28 from this value.
     */
    public static void initKeyTable() {
        keyTable = new byte[]{};
        keyOffset = 252;
    }

    /**
     * Builds a string of 1 - skip * 4 chars. Callers pass (-1, 0, 0), giving count 1, index 3 and
     * start 97 while keyBytesC is non-null, so one char of code 97 is produced and the template is
     * never indexed.
     */
    public static void buildLookupKey(byte length, byte skip, int base, Object[] out) {
        final int count = 1 - skip * 4;
        int xorKey = base * 2 + 97;
        int index = length + 4;
        final byte[] buf = new byte[count];
        final byte[] keyTemplate = keyBytesC;
        int offset;
        // With keyBytesC null the start value is count - index instead, which is 1 - 3 = -2 for
        // the callers' arguments.
        if (keyTemplate == null) {
            offset = 0;
            xorKey = -index + count;
        } else {
            offset = 0;
        }
        while (true) {
            buf[offset] = (byte) xorKey;
            // buf[0] is written before this test, so count must be at least 1; skip 1 gives count
            // -3, and the allocation above throws NegativeArraySizeException.
            if (++offset == count) {
                out[0] = new String(buf, 0);
                return;
            }
            index++;
            // Each further char subtracts the next template byte from the running value.
            xorKey = -keyTemplate[index] + xorKey;
        }
    }

    /**
     * Builds 55 - len chars: the first is 97 + index, and each later one adds keyTable[262 -
     * offset + k] - 2 for k = 0, 1 and so on. A len of 54 yields a single char of code 97 + index
     * without reading keyTable.
     */
    public static void buildLookupName(byte index, int offset, short len, Object[] out) {
        int xorKey = 97 + index;
        int prefix = 262 - offset;
        final byte[] buf = new byte[55 - len];
        final int last = 54 - len;
        final byte[] keyTemplate = keyTable;
        int offset2;
        // With keyTable null the start becomes 262 - offset + last - 2, and table reading begins
        // one index later.
        if (keyTemplate == null) {
            int next = prefix;
            offset2 = 0;
            next++;
            xorKey = prefix + last - 2;
            prefix = next;
        } else {
            offset2 = 0;
        }

        while (true) {
            buf[offset2] = (byte) xorKey;
            if (offset2 == last) {
                out[0] = new String(buf, 0);
                return;
            }

            offset2++;
            byte delta = keyTemplate[prefix];
            prefix++;
            // Bytes are signed, so table entries below 2 lower the running value.
            xorKey = xorKey + delta - 2;
        }
    }

    /**
     * Passes 0 to CipherFactory's constructor; ready and failed start false.
     */
    public SecureChannel() {
        super(0);
    }

    // Rethrows any throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, is thrown
        // unchanged, and the RuntimeException return type only lets callers write throw
        // rethrow(x).
        throw (T) thrown;
    }
}
