/*
 * Wraps RSA key material held in two StringDecoder buffers and turns it into Bouncy Castle
 * RSAKeyParameters or RSAKeyGenerationParameters, with initFromKey filling the buffers from an
 * existing RSAKeyParameters. Before their own work, obtainBuffer, the constructors, isKeyReady,
 * toCipherParameters, generateParameters, initFromKey and the static initCounters and initSeeds
 * all run one shared refresh. The refresh reads an Object[] state from a reflectively resolved
 * static field, takes either a fresh counter word or a new state from a reflectively named
 * factory, moves its time forward and writes it back. The static counters stateI/stateJ and
 * stateG/stateH are stepped modulo 128 throughout, and several branches and results depend on
 * their parity. Reflective class and member names come from decodeName, decodeHelper, decodeKey,
 * charFromCode and decodeString, which read the static byte and char tables, so the static
 * initializer must set those tables before initSeeds and initCounters run.
 */
package com.app.codec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Set;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.util.BigIntegers;

import app.bootstrap.Faults;
import app.bootstrap.KeyParamsProvider;
import app.bootstrap.ReaderLink;
import com.ext.base.IndexHolder;
import com.runtime.access.cache.MethodTable;
import com.runtime.access.cache.ReflectHelper;

/**
 * Holds RSA key material (modulus and exponent) and builds Bouncy Castle key generation and
 * cipher parameters from it. Every entry point also refreshes a shared counter state that is
 * kept in a reflectively resolved static field.
 */
public class RsaKeyGenerator extends AbstractKeyParams implements KeyParamsProvider, ReaderLink {
    /**
     * Only whether it is null is read: charFromCode adds 65 while it is null and 66 once initSeeds
     * has assigned it, so names built by charFromCode depend on whether initSeeds has reached that
     * assignment.
     */
    public static byte[] scratch = null;
    /**
     * Delta table read by decodeName; every refresh also takes table[0] - 1 as the seed for its
     * decodeName calls, so the array has to exist before initSeeds runs, which the static
     * initializer ensures by calling clearTableBytes first.
     */
    public static byte[] tableBytes = null;
    /**
     * Delta table read by decodeHelper and the source of the key bytes that each factory lookup
     * passes to it, indexed directly at fixed positions such as 19 and 169.
     */
    public static byte[] dataBytes = null;
    /**
     * stateI and stateJ are the counter pair stepped by decodeString; each update adds a constant
     * and reduces modulo 128, and the parity of the unreduced sum decides branches, such as the
     * ArithmeticException at the start of decodeString.
     */
    public static int stateI;
    public static int stateJ;
    /**
     * stateG and stateH are the second counter pair, stepped by obtainBuffer, isKeyReady and
     * initFromKey in the same add-then-reduce-modulo-128 way; isKeyReady, for example, returns
     * false whenever stateG + 17 is even.
     */
    public static int stateG;
    public static int stateH;
    /**
     * Source characters for decodeString; as a static final assigned last in the static block, a
     * read during initSeeds or initCounters sees null, a case decodeString's mapping step checks
     * for.
     */
    public static final char[] charTable;
    /**
     * Buffer for the exponent bytes; its ready flag gates toCipherParameters and
     * generateParameters, and initFromKey fills it from the c component of the key it is given.
     */
    public final StringDecoder exponentPart;
    /**
     * Buffer for the modulus bytes, filled by initFromKey from the b component and read back as an
     * unsigned BigInteger by toCipherParameters.
     */
    public final StringDecoder modulusPart;
    /**
     * Passed unchanged as the first RSAKeyParameters argument; generateParameters can reuse the
     * stored exponent only when it is false, and the constructor leaves variant at 5 only when it
     * is true.
     */
    public final boolean isPrivate;

    static {
        // The two byte tables are assigned first because the refresh inside initSeeds and
        // initCounters reads tableBytes for the field name and dataBytes for the factory names.
        clearDataBytes();
        clearTableBytes();
        // stateI and stateJ are assigned only after initSeeds returns, and stateG and stateH only
        // after initCounters returns, so the counters start from 0, 1, 0 and 1 whatever those
        // calls did to them.
        initSeeds();
        stateI = 0;
        stateJ = 1;
        initCounters();
        stateG = 0;
        stateH = 1;
        charTable = new char[]{};
    }

    /**
     * Runs the shared refresh and returns a four-slot result: slot 0 an int[1] hash, slot 1 an
     * int[1] holding version, slot 2 null and slot 3 an int[1] status. Status equals version on
     * the default paths, version ^ 1 when bit value 2 of the int field read from the context
     * object is set, and version ^ 0xa when the property checks succeed, so a caller can tell the
     * paths apart by comparing slot 3 with slot 1. A null context skips every check and returns
     * the fallback result.
     */
    public static Object[] obtainBuffer(Context context, int version, int drawableId, int fallbackType) {
        try {
            // 86474412 is the lookup key for the shared state field; a null result means the field
            // has to be resolved by name with the arguments built below.
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                // Each platform call here reduces to a fixed small term: PointF.length(0, 0) is 0,
                // so memberId is 961; any double-tap timeout below 65536 shifts to 0, giving
                // memberSize 19; and a positive elapsedRealtimeNanos has signum 1, giving
                // memberKey 0.
                float length = PointF.length(0.0F, 0.0F);
                int memberId = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 961;
                int memberSize = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                char memberKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                // The same seed, table[0] - 1, is passed as start key, length key and position, so
                // decodeName builds 1 - 3 * seed chars; a seed of -5, for example, would give a
                // 16-char name.
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                // The resolve call gets the three platform-derived values, the fixed constant
                // 872400752 and the decoded name, and its result is used as a Field from here on.
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            // The field is static, hence get(null); slot 0 of a state array is a long[1] time and
            // slot 1 an int[1] counter word.
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            // Reuse the cached state while its timestamp is ahead of the clock, otherwise request a new one.
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    // The first MethodTable entry is invoked statically and must return a Long;
                    // that value is both the comparison point for the cached time and the base for
                    // the time written back below.
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    // Only a cached time strictly greater than now keeps the cache: a new state
                    // array copies the time and gets a fresh counter word, and the factory is not
                    // called.
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        int[] counters = new int[1];
                        state[1] = counters;
                        times[0] = ((long[]) cached[0])[0];
                        int notVersion = ~version;
                        // The seed mixes version with fixed masks through the helper B; in the
                        // code shown its only use is as input to the xorshift that follows.
                        int seed = androidx.camera.core.impl.b_2.B(~(0xd7f1996e | version) | 0xc0d18802, 49,
                                (~(version | 0x3724137c) | (~(0xc8dbec83 | notVersion) | 0xd7f1996e)) * -49
                                + ((~(0xd7f1996e | notVersion) | 0x80a6481) * 98 - 1751715513), -600771628);
                        // One round of the 13/17/5 xorshift: x ^= x << 13, x ^= x >>> 17, x ^= x
                        // << 5; each step is invertible, so a nonzero seed gives a nonzero counter
                        // word.
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        counters[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                // Otherwise a new state comes from a static method taking one int, whose class and
                // method names decodeHelper rebuilds from dataBytes; the int passed is the same
                // constant used as B's last argument on the cache path.
                try {
                    Object[] args = {-600771628};
                    byte[] data = dataBytes;
                    byte classKey = (byte) data[88];
                    byte classBase = (byte) data[19];
                    Object[] className = new Object[1];
                    // The decoded name has 55 minus the key byte chars, and the third argument is
                    // the start position in dataBytes, here the base byte with bits 0x109 set and
                    // cast to short.
                    decodeHelper(classKey, classBase, (short) (classBase | 0x109), className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[118];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, (short) 217, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    // A reflective call wraps the target's exception in InvocationTargetException;
                    // throwing getCause() surfaces the target's own exception, and a throwable
                    // without a cause is rethrown as it is.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // For a factory-made state, now is the state's own stored time rather than the
                // MethodTable value.
                now = ((long[]) state[0])[0];
            }
            // The stored time always becomes now plus 4968, so on the cache path the copied time
            // is replaced at once; each method that refreshes uses its own increment, from 4892 to
            // 5049.
            long updated = now + 4968L;
            ((long[]) state[0])[0] = updated;
            // The field is looked up again instead of reusing counterField, with a second set of
            // platform-derived member arguments for the resolve fallback.
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                // ViewConfiguration.getScrollFriction() is positive, so memberId is 962 - 1 = 961,
                // the same id the first lookup uses.
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int memberId = 962 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                int memberSize = TextUtils.getCapsMode("", 0, 0) + 19;
                char memberKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            int mix4 = ((int[]) state[1])[0];
            int mix5 = mix4 * mix4;
            int mix6 = -(1910918283 * mix4);
            int mix7 = ((mix5 | mix6) << 1) - (mix5 ^ mix6);
            int mix8 = -(mix4 * -1467932143);
            int mix9 = (mix7 & mix8) + (mix8 | mix7);
            int mix10 = ((mix9 | 0x78549bc4) << 1) - (0x78549bc4 ^ mix9);
            int mix11 = mix10 >> 23;
            int mix12 = (((mix11 | 0xfffffc01) << 1) - (mix11 ^ 0xfffffc01)) / 512;
            int mix13 = -(androidx.camera.core.impl.b_2.A(mix11, 1023, 512, -1) ^ mix10 - ~((mix12 & 1) + (mix12 | 1)) - 1);
            int mix14 = ((mix13 | 7) << 1) - (mix13 ^ 7);
            int mix15 = mix14 >> 24;
            int mix16 = ((mix15 ^ 0xfffffe01) + ((mix15 & ~0x1fe) << 1)) / 256;
            int mix17 = (mix16 ^ 1) + ((mix16 & 1) << 1);
            int mix18 = 2 % (12334 / ((-((mix17 ^ 1) + ((mix17 & 1) << 1)) & mix14) * 881));
            // savedG is kept so that the null-context path can derive stateH from the stateG value
            // this method started with.
            int savedG = stateG;
            // stateH is stepped to stateG + 19 modulo 128 on every call; for stateG 120 that is
            // 139 % 128 = 11.
            int nextH = (savedG + 19) % 128;
            stateH = nextH;
            // With a context present, stateG advances by 0x27 (39) from the new stateH, written as
            // (a & b) + (a | b), which equals a + b.
            if (context != null) {
                stateG = ((nextH & 0x27) + (nextH | 0x27)) % 128;
                Object contextInfo;
                // Invokes a no-argument method, found by a name from decodeString, on the context
                // and keeps its result as contextInfo for the field read below.
                try {
                    int[] classKeys = {};
                    Object[] classNameOut = new Object[1];
                    decodeString("",
                            true, classKeys, classNameOut);
                    Class<?> ownerClass = Class.forName((String) classNameOut[0]);
                    int[] methodKeys = {};
                    Object[] methodNameOut = new Object[1];
                    decodeString("", false, methodKeys, methodNameOut);
                    contextInfo = ownerClass.getMethod((String) methodNameOut[0], null).invoke(context, null);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // A second decodeString call names the class that declares the int field read from
                // contextInfo.
                int[] classKeys = {};
                Object[] classNameOut = new Object[1];
                decodeString("",
                        true, classKeys, classNameOut);
                Class<?> infoClass = Class.forName((String) classNameOut[0]);
                int[] fieldKeys = {};
                Object[] fieldNameOut = new Object[1];
                decodeString("", true, fieldKeys, fieldNameOut);
                Object[] result;
                // Bit value 2 of that int field picks the branch: clear keeps status equal to
                // version and goes on to the later checks, set makes status version ^ 1 and ends
                // with the parity step after this block.
                if ((infoClass.getField((String) fieldNameOut[0]).getInt(contextInfo) & 2) == 0) {
                    // On the bit-clear branch stateH becomes stateG + 71 modulo 128.
                    stateH = (stateG + 71) % 128;
                    result = new Object[4];
                    int[] hashOut = new int[1];
                    result[0] = hashOut;
                    int[] versionOut = new int[1];
                    result[1] = versionOut;
                    int[] statusOut = new int[1];
                    result[3] = statusOut;
                    versionOut[0] = version;
                    statusOut[0] = version;
                    result[2] = null;
                    int mix20 = ~version;
                    int mix21 = androidx.camera.core.impl.b_2.B(~(version | 0x1687446d) | (~(0x9689fca | version) | 0xe0102010),
                            -1444, (0xe0102458 | mix20) * 1444 + 224280857, 309951742);
                    int mix22 = mix21 * 615;
                    int mix23 = -(-(fallbackType * -613));
                    int mix24 = ~mix21;
                    int mix25 = ~(mix24 ^ fallbackType | mix24 & fallbackType);
                    int mix26 = version ^ mix25 | version & mix25;
                    int mix27 = ~fallbackType;
                    int mix28 = ~(mix27 | mix21);
                    int mix29 = ~(mix24 ^ mix20 | mix24 & mix20);
                    int mix30 = mix29 ^ mix25 | mix25 & mix29;
                    int mix31 = ~(mix20 ^ fallbackType | mix20 & fallbackType);
                    int mix32 = mix24 | mix27;
                    int mix33 = ~(mix32 & mix20 | mix32 ^ mix20);
                    int mix34 = mix20 & mix21 | mix20 ^ mix21;
                    int mix35 = ~(mix34 & fallbackType | mix34 ^ fallbackType);
                    // The hash input is a weighted sum of bitwise terms of version, fallbackType
                    // and the B result; sums appear in bitwise form, such as (a ^ b) + ((a & b) <<
                    // 1) for a + b and x - ~y - 1 for x + y.
                    int mix36 = (mix30 ^ mix31 | mix30 & mix31) * -1228
                            + ((mix26 ^ mix28 | mix26 & mix28) * 614 + ((mix22 ^ mix23) + ((mix22 & mix23) << 1)))
                            - ~((mix35 & mix33 | mix33 ^ mix35) * 614) - 1;
                    int mix37 = mix36 << 13;
                    // mix37 & ~mix36 | ~mix37 & mix36 is mix37 ^ mix36, so these lines are the
                    // first two xorshift steps and the hashOut line the third.
                    int mix38 = mix37 & ~mix36 | ~mix37 & mix36;
                    int mix39 = mix38 >>> 17;
                    int mix40 = ~mix38 & mix39 | ~mix39 & mix38;
                    hashOut[0] = mix40 ^ mix40 << 5;
                } else {
                    int savedG2 = stateG;
                    int mix20 = ~version;
                    result = new Object[4];
                    int[] hashOut = new int[1];
                    result[0] = hashOut;
                    int[] versionOut = new int[1];
                    result[1] = versionOut;
                    int[] statusOut = new int[1];
                    result[3] = statusOut;
                    versionOut[0] = version;
                    // version & ~1 | ~version & 1 flips only the lowest bit, so version 6 gives
                    // status 7 and version 7 gives status 6.
                    statusOut[0] = version & ~1 | mix20 & 1;
                    result[2] = null;
                    int mix21 = ~(0x79ca896 | version);
                    int mix22 = (mix21 | 0x102880) * 196 + ((0x78c8016 | mix21) * -196 - 618466545);
                    int mix23 = mix22 * 246;
                    int mix24 = (mix23 & ~0xf3f) + (mix23 | 0xfffff0c0);
                    int mix25 = ~mix22;
                    int mix26 = ~(mix25 ^ mix20 | mix25 & mix20);
                    int mix27 = ~(mix25 ^ 0x10 | mix25 & 0x10);
                    int mix28 = (mix26 & mix27 | mix26 ^ mix27) * -245;
                    int mix29 = (mix24 ^ mix28) + ((mix28 & mix24) << 1);
                    int mix30 = ~(mix25 & version | mix25 ^ version);
                    int mix31 = -(-(mix30 * -245));
                    int mix32 = (mix29 ^ mix31) + ((mix31 & mix29) << 1);
                    int mix33 = -(-((mix30 & 0x10 | mix30 ^ 0x10) * 245));
                    int mix34 = (mix32 & mix33) + (mix33 | mix32);
                    // The hash on this branch uses other masks and weights but the same pattern: a
                    // weighted sum of bitwise terms of version, fallbackType and a derived
                    // constant, then one xorshift round.
                    int mix35 = fallbackType * 319 + mix34 * -317;
                    int mix36 = ~mix34;
                    int mix37 = ~fallbackType;
                    int mix38 = mix36 ^ mix37 | mix36 & mix37;
                    int mix39 = -(-((~(mix20 | mix34 | fallbackType) | ~(mix38 ^ version | mix38 & version)) * -318));
                    int mix40 = ~(mix37 ^ mix34 | mix37 & mix34);
                    int mix41 = ~(mix34 | version);
                    int mix42 = (mix40 & mix41 | mix40 ^ mix41) * -318 + ((mix35 & mix39) + (mix39 | mix35));
                    int mix43 = ~(mix36 | version);
                    int mix44 = -(-((mix43 & mix37 | mix37 ^ mix43) * 318));
                    int mix45 = (mix42 ^ mix44) + ((mix44 & mix42) << 1);
                    int mix46 = mix45 << 13 ^ mix45;
                    int mix47 = mix46 ^ mix46 >>> 17;
                    int mix48 = mix47 << 5;
                    hashOut[0] = ~mix47 & mix48 | ~mix48 & mix47;
                    // stateH is derived from stateG as read at the start of this branch, plus 65,
                    // modulo 128.
                    stateH = (savedG2 + 65) % 128;
                }
                // Only the bit-clear branch leaves status equal to version, so only it reaches the
                // set, SDK and property checks below; the other branch goes to the parity step at
                // the end.
                if (((int[]) result[3])[0] == version) {
                    Set registered;
                    try {
                        // A static no-argument method supplies a Set; its lookup key is fixed and,
                        // when the lookup returns null, the method is resolved with a name from
                        // decodeKey(2).
                        Object setGetter = com.assaabloy.mobilekeys.api.internal.b_2.c(-368062102);
                        if (setGetter == null) {
                            int memberId = KeyEvent.getDeadChar(0, 0) + 1851;
                            // Any key repeat delay below 65536 shifts to 0, giving memberKey
                            // 25163, and a drawing cache size below 1 << 24 shifts to 0, giving
                            // memberSize 19.
                            char memberKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 25163);
                            int memberSize = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            Object[] nameOut = new Object[1];
                            decodeKey((short) 2, nameOut);
                            setGetter = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize, 279603898, false,
                                    (String) nameOut[0], new Class[0]);
                        }
                        registered = (Set) ((Method) setGetter).invoke(null, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    // The value of a static field is tested for membership in that set, first
                    // keyField and then altKeyField.
                    Object keyField = com.assaabloy.mobilekeys.api.internal.b_2.c(-1518845680);
                    if (keyField == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int memberId = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1850;
                        char memberKey = (char) (25163 - (android.os.Process.myTid() >> 22));
                        int memberSize = 18 - ExpandableListView.getPackedPositionChild(0L);
                        Object[] nameOut = new Object[1];
                        decodeKey((short) 1, nameOut);
                        keyField = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize, 1608383168, false,
                                (String) nameOut[0], null);
                    }
                    // The SDK check runs when the set contains either field value; when it
                    // contains neither, break sdkCheck goes straight to the property checks.
                    sdkCheck: {
                        if (!registered.contains(((Field) keyField).get(null))) {
                            Object altKeyField = com.assaabloy.mobilekeys.api.internal.b_2.c(-1517922159);
                            if (altKeyField == null) {
                                int memberId = 1850 - android.os.Process.getGidForName("");
                                char memberKey = (char) (25162 - android.os.Process.getGidForName(""));
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int memberSize = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19;
                                Object[] nameOut = new Object[1];
                                decodeKey((short) 0, nameOut);
                                altKeyField = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize, 1596187457, false,
                                        (String) nameOut[0], null);
                            }
                            if (!registered.contains(((Field) altKeyField).get(null))) {
                                break sdkCheck;
                            }
                        }
                        // Only on SDK level 30, after a matching set entry, does the method return
                        // sdkResult with status equal to version and a hash from version and
                        // fallbackType; other levels fall through.
                        if (Build.VERSION.SDK_INT == 30) {
                            // stateH moves to stateG + 119 modulo 128 before this return.
                            stateH = (stateG + 119) % 128;
                            Object[] sdkResult = new Object[4];
                            int[] hashOut = new int[1];
                            sdkResult[0] = hashOut;
                            int[] versionOut = new int[1];
                            sdkResult[1] = versionOut;
                            int[] statusOut = new int[1];
                            sdkResult[3] = statusOut;
                            versionOut[0] = version;
                            statusOut[0] = version;
                            sdkResult[2] = null;
                            int mix20 = ~version;
                            int mix21 = (~(0xf06782f5 | mix20) | 0x1fcf1a27) * 398
                                    + ((~(0xf06782f5 | version) | 0x1fcf1a27) * 398 + 511541379);
                            int mix22 = ~mix21;
                            // x - ~y - 1 equals x + y, so mix23 is mix21 * -958 plus 959 times the
                            // bracketed term, and ~(~version | version) inside that term is always
                            // 0.
                            int mix23 = mix21 * -958 - ~((~(mix22 ^ mix20 | mix22 & mix20) | ~(~version | version) | ~mix20) * 959) - 1;
                            int mix24 = mix22 * -959;
                            int mix25 = (mix23 ^ mix24) + ((mix23 & mix24) << 1);
                            // ~(~mix20 | mix20) is always 0, so mix28 reduces to mix27 and the
                            // term multiplied by 959 below reduces to mix27 | mix20.
                            int mix26 = ~(~mix20 | mix20);
                            int mix27 = ~(mix22 & version | mix22 ^ version);
                            int mix28 = mix26 & mix27 | mix26 ^ mix27;
                            int mix29 = (mix28 & mix20 | mix28 ^ mix20) * 959;
                            int mix30 = ((mix25 | mix29) << 1) - (mix29 ^ mix25);
                            int mix31 = mix30 * -665;
                            int mix32 = -(-(fallbackType * 334));
                            int mix33 = ~mix30;
                            int mix34 = ~(mix33 ^ mix20 | mix33 & mix20);
                            int mix35 = ~(fallbackType ^ version | fallbackType & version);
                            int mix36 = mix33 * -333 + ((mix31 ^ mix32) + ((mix31 & mix32) << 1)) - ~((mix34 & mix35 | mix34 ^ mix35) * 333)
                                    - 1;
                            int mix37 = ~(version & mix33 | mix33 ^ version);
                            int mix38 = ~(fallbackType & mix20 | mix20 ^ fallbackType);
                            int mix39 = (mix37 & mix38 | mix37 ^ mix38) * 333;
                            int mix40 = (mix36 ^ mix39) + ((mix39 & mix36) << 1);
                            int mix41 = mix40 << 13;
                            int mix42 = (mix41 | mix40) & ~(mix40 & mix41);
                            int mix43 = mix42 >>> 17;
                            int mix44 = (mix42 | mix43) & ~(mix42 & mix43);
                            hashOut[0] = mix44 ^ mix44 << 5;
                            return sdkResult;
                        }
                    }
                    // Bit 0x20 of drawableId gates the property checks; when it is set the method
                    // goes straight to the default result.
                    if ((drawableId & 0x20) == 0) {
                        int savedH = stateH;
                        // stateG becomes stateH + 0x2b (43) modulo 128, and the parity of the
                        // unreduced sum picks the SDK bound: even requires SDK_INT <= 33, odd
                        // SDK_INT <= 89. For stateH 5 the sum is 48, even, so the bound is 33.
                        int nextG = (savedH & 0x2b) + (savedH | 0x2b);
                        stateG = nextG % 128;
                        int parity = nextG % 2;
                        boolean equals;
                        // The nested labels give three outcomes: break decided carries the
                        // computed equals, while break failed and break rejected both fall through
                        // to equals = false.
                        decided: {
                            rejected: {
                                failed: {
                                    Exception error;
                                    try {
                                        // When the chosen SDK bound holds, a single property
                                        // comparison decides the outcome; otherwise control moves
                                        // on to the flag read after this try.
                                        if (parity == 0 ? Build.VERSION.SDK_INT <= 33 : Build.VERSION.SDK_INT <= 89) {
                                            int[] propertyKeys = {};
                                            Object[] propertyOut = new Object[1];
                                            decodeString("", false, propertyKeys, propertyOut);
                                            String propertyName = (String) propertyOut[0];
                                            Object propertyValue;
                                            try {
                                                Object[] args = {propertyName};
                                                // Reads a value by name through a static method
                                                // taking one String, resolved with the name from
                                                // decodeKey(3) when the lookup returns null.
                                                Object reader = com.assaabloy.mobilekeys.api.internal.b_2.c(1126506292);
                                                if (reader == null) {
                                                    int memberId = Color.red(0) + 2055;
                                                    char memberKey = (char) TextUtils.getCapsMode("", 0, 0);
                                                    int memberSize = 19 - TextUtils.indexOf("", '0', 0, 0);
                                                    Object[] nameOut = new Object[1];
                                                    decodeKey((short) 3, nameOut);
                                                    reader = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize,
                                                            -1182751516, false, (String) nameOut[0],
                                                            new Class[]{String.class});
                                                }
                                                propertyValue = ((Method) reader).invoke(null, args);
                                            } catch (Throwable thrown) {
                                                Throwable cause = thrown.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw thrown;
                                            }
                                            int[] expectedKeys = {};
                                            Object[] expectedOut = new Object[1];
                                            decodeString(null, true, expectedKeys, expectedOut);
                                            // equals is true only if the returned value equals the
                                            // decoded expected string; a null return would throw
                                            // NullPointerException here, which the surrounding
                                            // catch turns into the failed outcome.
                                            equals = propertyValue.equals((String) expectedOut[0]);
                                            break decided;
                                        }
                                    } catch (Exception thrown) {
                                        error = thrown;
                                        break failed;
                                    }
                                    int savedH2 = stateH;
                                    // stateG advances to stateH + 0x67 (103) modulo 128, written
                                    // as (a ^ b) + ((a & b) << 1); the sum's parity chooses
                                    // between the two flag paths.
                                    int nextG2 = (savedH2 ^ 0x67) + ((savedH2 & 0x67) << 1);
                                    stateG = nextG2 % 128;
                                    int parity2 = nextG2 % 2;
                                    accepted: {
                                        String propertyName;
                                        nameReady: {
                                            long flagValue;
                                            try {
                                                // On an even sum the property name is decoded here
                                                // and the flag is read after nameReady; on an odd
                                                // sum the flag is read inline under its own decoded
                                                // name.
                                                if (parity2 == 0) {
                                                    int[] propertyKeys = {};
                                                    Object[] propertyOut = new Object[1];
                                                    decodeString("",
                                                            false, propertyKeys, propertyOut);
                                                    propertyName = (String) propertyOut[0];
                                                    break nameReady;
                                                }
                                                int[] propertyKeys = {};
                                                Object[] propertyOut = new Object[1];
                                                decodeString("",
                                                        false, propertyKeys, propertyOut);
                                                String queryName = (String) propertyOut[0];
                                                try {
                                                    Object[] args = {queryName};
                                                    Object getter = com.assaabloy.mobilekeys.api.internal.b_2.c(-906032258);
                                                    if (getter == null) {
                                                        int memberId = KeyEvent.normalizeMetaState(0) + 1831;
                                                        char memberKey = (char) (ViewConfiguration.getMinimumFlingVelocity()
                                                                >> 16);
                                                        int memberSize = (android.os.Process.myPid() >> 22) + 20;
                                                        Object[] nameOut = new Object[1];
                                                        decodeKey((short) 3, nameOut);
                                                        getter = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize,
                                                                861581486, false, (String) nameOut[0],
                                                                new Class[]{String.class});
                                                    }
                                                    // The getter takes a String and must return a Long;
                                                    // both flag paths use the same lookup key and
                                                    // resolve constant, and only the platform-derived
                                                    // member arguments differ.
                                                    flagValue = ((Long) ((Method) getter).invoke(null, args)).longValue();
                                                } catch (Throwable thrown) {
                                                    Throwable cause = thrown.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw thrown;
                                                }
                                            } catch (Exception thrown) {
                                                error = thrown;
                                                break failed;
                                            }
                                            // flagValue and version are folded through helper f,
                                            // and the check passes only when highPart | lowPart is
                                            // exactly 1, since a & b | a ^ b equals a | b.
                                            long inverted = ~(version | flagValue);
                                            long folded = androidx.camera.core.impl.b_2.f(~(0xfffffffffeb6c37eL | flagValue)
                                                    | ~(~flagValue | 0x1493c81L), 110L,
                                                    (~(0x1493c81L | flagValue) | inverted) * 220L + ((0xfffffffffeb6c37eL
                                                    | inverted) * -220L + (111L * flagValue + -2351874797L)), 940069503L);
                                            int notVersion = ~version;
                                            // folded >>> 109 shifts by 109 & 63 = 45, because Java
                                            // masks a long shift distance to its low six bits; the
                                            // shifted value is then masked by a version-derived
                                            // int.
                                            int highPart = (int) (folded >>> 109) & androidx.camera.core.impl.b_2.B(~(0xfedbeeff
                                                    | version) | 0x4481844a, 446,
                                                    (~(0x76d98ecf | notVersion) | 0x88026030) * 446 + 384374654, -198995040);
                                            int lowPart = (int) folded & (~(0x1c82eb99 | version) | 0x81501424) * 464 + ((0xf37d5567
                                                    | version) * -464 + ((~(0x722d4143 | notVersion) | 0x81501424
                                                    | ~(notVersion | 0x1c82eb99)) * 464 + 1235679973));
                                            // Any result other than exactly 1, including 0,
                                            // rejects; exactly 1 jumps past the nameReady path to
                                            // acceptance.
                                            if ((highPart & lowPart | highPart ^ lowPart) != 1) {
                                                break rejected;
                                            }
                                            break accepted;
                                        }
                                        long flagValue;
                                        try {
                                            Object[] args = {propertyName};
                                            Object getter = com.assaabloy.mobilekeys.api.internal.b_2.c(-906032258);
                                            if (getter == null) {
                                                int memberId = 1831 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                                char memberKey = (char) (android.os.Process.myPid() >> 22);
                                                int memberSize = ExpandableListView.getPackedPositionType(0L) + 20;
                                                Object[] nameOut = new Object[1];
                                                decodeKey((short) 3, nameOut);
                                                getter = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize,
                                                        861581486, false, (String) nameOut[0], new Class[]{String.class});
                                            }
                                            flagValue = ((Long) ((Method) getter).invoke(null, args)).longValue();
                                        } catch (Throwable thrown) {
                                            // On this path an Exception from the getter leads to
                                            // rejected rather than failed, though both give equals
                                            // = false; a throwable that is not an Exception still
                                            // escapes.
                                            try {
                                                Throwable cause = thrown.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw thrown;
                                            } catch (Exception ignored) {
                                                break rejected;
                                            }
                                        }
                                        long inverted = ~flagValue;
                                        long masked = inverted | 0xffffffffcf856b85L;
                                        long wideVersion = version;
                                        long wideInverted = ~wideVersion;
                                        long folded = androidx.camera.core.impl.b_2.f(~(wideInverted | 0xffffffffcf856b85L)
                                                | ~(flagValue | 0xffffffffcf856b85L) | ~(0x307a947aL | inverted | wideVersion), 168L,
                                                ~(masked | wideVersion) * 168L
                                                + ((~(inverted | wideInverted) | ~masked) * 168L + (-167L * flagValue + -135827741590L)),
                                                148306566L);
                                        int notVersion = ~version;
                                        // Same pass rule as the inline path: the high 32 bits and
                                        // the low 32 bits of folded, each masked by a
                                        // version-derived value, must OR to exactly 1.
                                        int highPart = (int) (folded >> 32) & (~(0xe6f9d2b | notVersion) | ~(0x6419f2d6 | notVersion)) * 865
                                                + (~(0x6419f2d6 | version) * 865
                                                + ((~(0x9be60d29 | notVersion) | 0xe6f9d2b) * -865 + 1484385388));
                                        int lowPart = (int) folded & androidx.camera.core.impl.b_2.B(~(notVersion | 0xeedb7efa)
                                                | 0x80812400, 576, (~(0xe2837c52 | version) | 0xc5802a8) * 576 + 1771465493,
                                                -972686848);
                                        if ((lowPart & highPart | highPart ^ lowPart) != 1) {
                                            break rejected;
                                        }
                                    }
                                    // Acceptance sets stateG to stateH + 77 modulo 128 before
                                    // equals becomes true.
                                    stateG = (stateH + 77) % 128;
                                    equals = true;
                                    break decided;
                                }
                            }
                            equals = false;
                        }
                        if (equals) {
                            Object[] matchResult = new Object[4];
                            int[] hashOut = new int[1];
                            matchResult[0] = hashOut;
                            int[] versionOut = new int[1];
                            matchResult[1] = versionOut;
                            int[] statusOut = new int[1];
                            matchResult[3] = statusOut;
                            versionOut[0] = version;
                            // A match sets status to version ^ 0xa, written as ~(v & 0xa) & (v |
                            // 0xa); for version 3 that is 9.
                            statusOut[0] = ~(version & 0xa) & (version | 0xa);
                            matchResult[2] = null;
                            int mix22 = androidx.camera.core.impl.b_2.B(~(0xdf8f17bf | ~version), -948,
                                    (~(0x198f173d | version) | 0xc681048a) * -948 - 1882020517, -939648268);
                            // The hash adds fallbackType to a version-derived value from B and
                            // then applies one xorshift round, written with and, or and not.
                            int mix23 = (fallbackType ^ mix22) + ((mix22 & fallbackType) << 1);
                            int mix24 = mix23 << 13;
                            int mix25 = mix24 & ~mix23 | ~mix24 & mix23;
                            int mix26 = mix25 >>> 17;
                            int mix27 = ~mix25 & mix26 | ~mix26 & mix25;
                            int mix28 = mix27 << 5;
                            hashOut[0] = (mix27 | mix28) & ~(mix27 & mix28);
                            int savedG2 = stateG;
                            // stateH becomes stateG + 0x4b (75) modulo 128; an even unreduced sum
                            // throws NullPointerException instead of returning, so stateG 1 (sum
                            // 76) throws and stateG 0 (sum 75) returns matchResult.
                            int mix29 = (savedG2 & 0x4b) + (savedG2 | 0x4b);
                            stateH = mix29 % 128;
                            if (mix29 % 2 == 0) {
                                throw new NullPointerException();
                            }
                            return matchResult;
                        }
                    }
                    // Default result, reached when drawableId has bit 0x20 set, when the property
                    // checks gave false, or when a set match was found on a level other than 30;
                    // status equals version.
                    Object[] defaultResult = new Object[4];
                    int[] hashOut = new int[1];
                    defaultResult[0] = hashOut;
                    int[] versionOut = new int[1];
                    defaultResult[1] = versionOut;
                    int[] statusOut = new int[1];
                    defaultResult[3] = statusOut;
                    versionOut[0] = version;
                    statusOut[0] = version;
                    defaultResult[2] = null;
                    int mix20 = ~version;
                    // Here fallbackType enters only as the last argument of B, before the xorshift
                    // round.
                    int mix21 = androidx.camera.core.impl.b_2.B(~(mix20 | 0x28d83155) | ~(version | 0x8e84d1d), 959,
                            (~(0x8e84d1d | mix20) | ~(0x28d83155 | version)) * 959 - 2146854717, fallbackType);
                    int mix22 = mix21 << 13;
                    int mix23 = (mix21 | mix22) & ~(mix21 & mix22);
                    int mix24 = mix23 >>> 17;
                    int mix25 = (mix23 | mix24) & ~(mix23 & mix24);
                    int mix26 = mix25 << 5;
                    hashOut[0] = ~mix25 & mix26 | ~mix26 & mix25;
                    return defaultResult;
                }
                // Reached only from the flag-set branch: stateH becomes stateG + 0x63 (99) modulo
                // 128, and the unreduced sum's parity decides between a NullPointerException and
                // returning result with status version ^ 1.
                int savedG2 = stateG;
                int mix20 = (savedG2 & 0x63) + (savedG2 | 0x63);
                stateH = mix20 % 128;
                if (mix20 % 2 == 0) {
                    throw new NullPointerException();
                }
                return result;
            }
            // Null context: stateH is recomputed from the stateG this method started with, plus 5,
            // replacing the + 19 step above; for savedG 10 that is 15.
            int mix20 = ((savedG ^ 5) + ((savedG & 5) << 1)) % 128;
            stateH = mix20;
            Object[] fallbackResult = new Object[4];
            int[] hashOut = new int[1];
            fallbackResult[0] = hashOut;
            int[] versionOut = new int[1];
            fallbackResult[1] = versionOut;
            int[] statusOut = new int[1];
            fallbackResult[3] = statusOut;
            versionOut[0] = version;
            statusOut[0] = version;
            fallbackResult[2] = null;
            int mix21 = ~version;
            int mix22 = ~(0x118a103b | mix21);
            int mix23 = (0xe65c3c4 | mix22) * 516 + ((~(version | 0xffffefc7) | ~(0xf19a3c3b | mix21)) * 516
                    + ((~(0xee75efc4 | version) | ~(0xe65d3fc | mix21) | mix22) * -516 + 1962496819));
            // (mix23 << 1) - mix23 equals mix23 in 32-bit arithmetic, so mix24 is just the value
            // computed above.
            int mix24 = (mix23 << 1) - mix23;
            int mix25 = mix24 * -1965;
            int mix26 = -(-(fallbackType * 984));
            int mix27 = ~fallbackType;
            int mix28 = (mix24 ^ mix27 | mix24 & mix27) * 983 + ((mix25 & mix26) + (mix25 | mix26));
            int mix29 = ~mix24;
            int mix30 = ~(mix27 & mix21 | mix27 ^ mix21);
            int mix31 = (mix30 & mix29 | mix29 ^ mix30) * -983;
            int mix32 = (mix28 & mix31) + (mix31 | mix28);
            int mix33 = ~(mix29 ^ mix21 | mix21 & mix29);
            int mix34 = ~(fallbackType & mix29 | mix29 ^ fallbackType);
            int mix35 = (mix34 & mix33 | mix33 ^ mix34) * 983;
            int mix36 = ((mix32 | mix35) << 1) - (mix35 ^ mix32);
            int mix37 = mix36 << 13;
            int mix38 = mix37 & ~mix36 | ~mix37 & mix36;
            int mix39 = mix38 ^ mix38 >>> 17;
            int mix40 = mix39 << 5;
            hashOut[0] = (mix39 | mix40) & ~(mix39 & mix40);
            // stateG is set to stateH + 0x5f (95) modulo 128 just before the fallback result is
            // returned.
            stateG = ((mix20 & 0x5f) + (mix20 | 0x5f)) % 128;
            return fallbackResult;
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves through rethrowUnchecked unchanged, so
            // callers see its own type without a throws clause.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Builds RSA key parameters from the stored modulus and exponent.
     *
     * @return CipherParameters
     */
    @Override
    public CipherParameters toCipherParameters() {
        try {
            // Same refresh as in obtainBuffer, with the counter word seeded from
            // System.identityHashCode(this) and an increment of 4985.
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                int memberId = 960 - TextUtils.indexOf("", '0', 0, 0);
                int memberSize = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                char memberKey = (char) View.MeasureSpec.getMode(0);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int notHash = ~identityHashCode;
                        int masked = ~(identityHashCode | 0xaffff6fe);
                        int seed = androidx.camera.core.impl.b_2.B(~(notHash | 0xafbef6ec), 713,
                                masked * 1426 + ((~(0xf10e8f05 | notHash) | 0xeb070e8 | masked) * -713 + 2021907564), 548900723);
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) state[1])[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {548900723};
                    byte[] data = dataBytes;
                    byte classKey = (byte) data[213];
                    byte classBase = (byte) data[19];
                    Object[] className = new Object[1];
                    // The class name is decoded from position 136; the method name position is the
                    // negated byte at dataBytes[304].
                    decodeHelper(classKey, classBase, (short) 136, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[5];
                    short methodPosition = (short) -data[304];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, methodPosition, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long updated = now + 4985L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                int memberId = TextUtils.getOffsetBefore("", 0) + 961;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int memberSize = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char memberKey = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            // isKeyReady runs the whole refresh again and also depends on stateG parity, so this
            // call moves the shared state a second time before the key is built.
            if (!isKeyReady()) {
                Faults.raise((short) 2);
            }
            Object rsaStatic = RSAKeyParameters.d;
            StringDecoder modulusHolder = this.modulusPart;
            // Each StringDecoder must report ready before its buffer is read; a modulus that is
            // not ready makes this method call Faults.raise with code 2.
            if (!modulusHolder.ready) {
                Faults.raise((short) 2);
            }
            // The buffer is read as an unsigned big-endian magnitude, so a leading byte of 0x80 or
            // above still yields a positive modulus.
            BigInteger modulus = BigIntegers.fromUnsignedByteArray(modulusHolder.buffer);
            StringDecoder exponentHolder = this.exponentPart;
            // An exponent that is not ready calls Faults.raise with a code derived from the
            // counter word through shifts and an integer division, truncated to short.
            if (!exponentHolder.ready) {
                int mix1 = ((int[]) state[1])[0];
                int mix2 = mix1 * mix1;
                int mix3 = -(524530364 * mix1);
                int mix4 = ((mix2 | mix3) << 1) - (mix2 ^ mix3) - ~-(mix1 * -1410472994) - 1;
                int mix5 = (mix4 ^ 0xcee33529) + ((0xcee33529 & mix4) << 1);
                int mix6 = mix5 >> 23;
                int mix7 = androidx.camera.core.impl.b_2.C(mix6 ^ 0xfffffc01, (mix6 & ~0x3fe) << 1, 512, -1);
                int mix8 = mix5 >> 17;
                int mix9 = ((mix8 ^ 0xffff0001) + ((mix8 & ~0xfffe) << 1)) / 32768;
                int mix10 = -((mix9 ^ 1) + ((mix9 & 1) << 1) ^ (mix5 & mix7) + (mix7 | mix5));
                int mix11 = (mix10 ^ 7) + ((mix10 & 7) << 1);
                int mix12 = ((mix11 >> 21) - 4095) / 2048;
                int mix13 = (mix12 ^ 1) + ((mix12 & 1) << 1);
                Faults.raise((short) (13622 / ((-((mix13 & 1) + (1 | mix13)) & mix11) * 973)));
            }
            BigInteger exponent = BigIntegers.fromUnsignedByteArray(exponentHolder.buffer);
            boolean privateKey = this.isPrivate;
            // The result carries isPrivate as fixed at construction, so the same stored pair
            // yields a private or a public key parameter object depending only on that flag.
            return new RSAKeyParameters(privateKey, modulus, exponent, false);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * prepareConstruction runs as an argument of this(...), so the shared state is refreshed
     * before any superclass constructor code, and its state array is handed on for the variant
     * computation.
     */
    public RsaKeyGenerator(boolean mode, short bitStrength) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        this(mode, bitStrength, prepareConstruction());
    }

    /**
     * Both buffers start as fresh StringDecoder instances to be filled later by initFromKey;
     * keySize and variant are fields of the superclass.
     */
    private RsaKeyGenerator(boolean mode, short bitStrength, Object[] state) {
        super(0);
        try {
            // variant stays 5 for a private key; for a public one it is replaced by a value
            // derived from the counter word in state[1][0].
            int variantValue = 5;
            this.exponentPart = new StringDecoder();
            modulusPart = new StringDecoder();
            this.isPrivate = mode;
            keySize = bitStrength;
            if (!mode) {
                int mix2 = ((int[]) state[1])[0];
                int mix3 = mix2 * mix2 - ~-(990168850 * mix2) - 1;
                int mix4 = -(mix2 * -697687836);
                int mix5 = ((mix3 | mix4) << 1) - (mix4 ^ mix3) - 1251641319;
                int mix6 = mix5 >> 22;
                int mix7 = ((mix6 ^ 0xfffff801) + ((mix6 & ~0x7fe) << 1)) / 1024;
                int mix8 = ((mix5 >> 18) - 32767) / 16384;
                int mix9 = -(mix5 - ~((mix7 ^ 1) + ((mix7 & 1) << 1)) - 1 ^ ((mix8 | 1) << 1) - (mix8 ^ 1));
                int mix10 = (mix9 & 6) + (mix9 | 6);
                int mix11 = mix10 >> 26;
                int mix12 = ((mix11 & ~0x7e) + (mix11 | 0xffffff81)) / 64;
                int mix13 = (mix12 ^ 1) + ((mix12 & 1) << 1);
                variantValue = 29784 / ((-((mix13 & 1) + (mix13 | 1)) & mix10) * 1241);
            }
            // Stored as a byte, so only the low eight bits of the derived value remain; 5 stays 5.
            this.variant = (byte) variantValue;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Refreshes the shared counter state before the superclass constructor runs.
     */
    private static Object[] prepareConstruction() {
        // Same refresh with a System.currentTimeMillis()-based seed and increment 4892; the
        // written state is returned so the private constructor can read its counter word.
        try {
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                int memberId = 961 - (KeyEvent.getMaxKeyCode() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int memberSize = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                // ImageFormat.getBitsPerPixel(0) is -1 for the unknown format 0, so memberKey is
                // 0.
                char memberKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        // The clock is truncated to its low 32 bits before it is mixed into the
                        // seed.
                        int clock = (int) System.currentTimeMillis();
                        int seed = androidx.camera.core.impl.b_2.B(~(clock | 0xf6385ff) | 0x4fcef40e, 272,
                                (0x2101f1 | ~(0xf09c7a00 | clock)) * -272
                                + ((~(0xf0bd7bf1 | ~clock) | ~(0x4feff5ff | clock)) * -272 - 317879779), -373072023);
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) state[1])[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-373072023};
                    byte[] data = dataBytes;
                    byte classKey = (byte) -data[4];
                    byte classBase = (byte) data[19];
                    short classPosition = (short) data[25];
                    Object[] className = new Object[1];
                    decodeHelper(classKey, classBase, classPosition, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[5];
                    short methodPosition = (short) -data[304];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, methodPosition, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long updated = now + 4892L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int memberId = 962 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                int memberSize = 19 - TextUtils.indexOf("", "", 0, 0);
                char memberKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            // The returned array is the very object just stored in the shared field, not a copy.
            return state;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Static-initializer refresh with increment 5025 and a clock-based seed; it runs after
     * initSeeds and before stateG and stateH get their starting values.
     */
    public static void initCounters() {
        try {
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                int memberId = View.getDefaultSize(0, 0) + 961;
                // Thread priorities run from -20 to 19, so priority + 20 is at most 39, shifts
                // right by 6 to 0, and memberSize is 19.
                int memberSize = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
                char memberKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        int clock = (int) System.currentTimeMillis();
                        int notClock = ~clock;
                        int masked = ~(0x5c1683a2 | notClock);
                        int seed = androidx.camera.core.impl.b_2.B(0x3097449 | masked, 516,
                                (~(clock | 0xffed7ddd) | ~(notClock | 0xfcf68bb6)) * 516
                                + ((~(0xa3e97c5d | clock) | ~(0x31bf66b | notClock) | masked) * -516 - 1204347671), -1811393795);
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) state[1])[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-1811393795};
                    byte[] data = dataBytes;
                    byte classKey = (byte) -data[31];
                    byte classBase = (byte) data[19];
                    Object[] className = new Object[1];
                    // The class name position is the base byte with bits 0x130 set, cast to short.
                    decodeHelper(classKey, classBase, (short) (classBase | 0x130), className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[5];
                    short methodPosition = (short) -data[304];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, methodPosition, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long updated = now + 5025L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                int memberId = 961 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int memberSize = 19 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char memberKey = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            int mix1 = ((int[]) state[1])[0];
            int mix2 = mix1 * mix1;
            int mix3 = -(1927315063 * mix1);
            int mix4 = (mix2 & mix3) + (mix2 | mix3);
            int mix5 = -(mix1 * -2132729129);
            int mix6 = (mix4 & mix5) + (mix5 | mix4);
            int mix7 = (mix6 ^ 0xac4fccf1) + ((0xac4fccf1 & mix6) << 1);
            int mix8 = ((mix7 >> 19) - 16383) / 8192;
            int mix9 = ((mix8 | 1) << 1) - (mix8 ^ 1);
            int mix10 = mix7 >> 28;
            int mix11 = -((mix7 ^ mix9) + ((mix9 & mix7) << 1)
                    ^ androidx.camera.core.impl.b_2.C(mix10 & ~0x1e, mix10 | 0xffffffe1, 16, -1));
            int mix12 = (mix11 ^ 1) + ((mix11 & 1) << 1);
            int mix13 = mix12 >> 19;
            int mix14 = (((mix13 | 0xffffc001) << 1) - (mix13 ^ 0xffffc001)) / 8192;
            int mix15 = (mix14 & 1) + (mix14 | 1);
            int mix16 = 126488 / ((-((mix15 ^ 1) + ((mix15 & 1) << 1)) & mix12) * 1304);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Static-initializer refresh with increment 5049 and a clock-based seed; it also assigns
     * scratch, which switches charFromCode from the + 65 to the + 66 offset.
     */
    public static void initSeeds() {
        try {
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                int memberId = KeyEvent.normalizeMetaState(0) + 961;
                int memberSize = 19 - View.getDefaultSize(0, 0);
                char memberKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        int clock = (int) System.currentTimeMillis();
                        int seed = androidx.camera.core.impl.b_2.B(~(clock | 0x4b8bbc4d) | 0x4809000d, 302,
                                ~(0xefdbfe7f | clock) * -604
                                + ((~(~clock | 0xefdbfe7f) | ~(0x5bafbdcd | clock)) * -302 + 1863200695), -1841279059);
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) state[1])[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-1841279059};
                    byte[] data = dataBytes;
                    byte classKey = (byte) -data[133];
                    byte classBase = (byte) data[19];
                    Object[] className = new Object[1];
                    decodeHelper(classKey, classBase, (short) (classBase | 0x151), className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[9];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, (short) 93, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long updated = now + 5049L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                int memberId = View.resolveSize(0, 0) + 961;
                // AndroidCharacter.getMirror('0') returns '0' itself (48) because a digit has no
                // mirror, so memberSize is 67 - 48 = 19.
                int memberSize = 67 - AndroidCharacter.getMirror('0');
                char memberKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            // From here on scratch is non-null, the only property of it that charFromCode tests.
            scratch = new byte[]{};
            int mix1 = ((int[]) state[1])[0];
            int mix2 = mix1 * mix1;
            int mix3 = -(871294681 * mix1);
            int mix4 = ((mix2 | mix3) << 1) - (mix2 ^ mix3);
            int mix5 = -(mix1 * 235796055);
            int mix6 = ((mix4 | mix5) << 1) - (mix5 ^ mix4);
            int mix7 = ((mix6 | 0xa566fa40) << 1) - (0xa566fa40 ^ mix6);
            int mix8 = mix7 >> 25;
            int mix9 = ((mix8 & ~0xfe) + (mix8 | 0xffffff01)) / 128;
            int mix10 = (mix9 & 1) + (mix9 | 1);
            int mix11 = ((mix7 >> 19) - 16383) / 8192;
            int mix12 = -((mix7 & mix10) + (mix10 | mix7) ^ (mix11 & 1) + (mix11 | 1)) + 5;
            int mix13 = ((mix12 >> 18) - 32767) / 16384;
            int mix14 = (mix13 ^ 1) + ((mix13 & 1) << 1);
            int mix15 = 2434170 / ((mix12 & -(((mix14 | 1) << 1) - (mix14 ^ 1))) * 1979);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Builds a one-char string with code code + 65, or code + 66 once scratch is set;
     * String(byte[], int hibyte) with hibyte 0 makes each char equal to its unsigned byte value.
     * So code 10 gives 75 before initSeeds assigns scratch and 76 after, and code 100 gives 165
     * because the byte wraps negative and is read back unsigned.
     */
    public static String charFromCode(int code) {
        byte value = (byte) (scratch == null ? code + 65 : code + 66);
        byte[] bytes = {value};
        return new String(bytes, 0);
    }

    /**
     * Decodes a string from the character table: maps each table character, copies a slice,
     * optionally combines it with a mask, rotates, reverses and shifts it.
     */
    public static void decodeString(String input, boolean swap, int[] keys, Object[] output) {
        try {
            Object source = input;
            // stateJ becomes stateI + 5 modulo 128, and an even unreduced sum throws
            // ArithmeticException before any decoding. With stateI 0 the sum is 5, so decoding
            // goes on and stateJ is 5.
            int counter = stateI + 5;
            int nextJ = counter % 128;
            stateJ = nextJ;
            if (counter % 2 == 0) {
                throw new ArithmeticException();
            }
            // A non-null input steps stateI to stateJ + 65 modulo 128 and throws
            // NullPointerException when that sum is odd; from stateJ 5 the sum is 70, so decoding
            // goes on. The input's bytes then mark which combiner each position uses.
            if (input != null) {
                nextJ += 65;
                stateI = nextJ % 128;
                if (nextJ % 2 != 0) {
                    throw new NullPointerException();
                }
                source = input.getBytes("");
            }
            byte[] byteArray = (byte[]) source;
            // charIndex is the position shared with the reflective advance call and the later
            // loops, so it is an object rather than a local int.
            IndexHolder charIndex = new IndexHolder();
            // keys holds four ints: the slice start in the table, the slice length, an amount
            // subtracted from each char at the end and a rotation offset; the last two apply only
            // when positive.
            int key0 = keys[0];
            int substractedLength = keys[1];
            int keySeedMin = keys[2];
            int offset = keys[3];
            char[] table1 = charTable;
            Throwable failure;
            decode: {
                // Each table char first passes through a static int-to-Character method, found by
                // lookup key or resolved under the name charFromCode(51); the mapped copy replaces
                // table1 for this call only, and charTable itself is not written.
                if (table1 != null) {
                    int length = table1.length;
                    char[] temp = new char[length];
                    for (int slot = 0; slot < length; slot++) {
                        char original = table1[slot];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Object mapper = com.assaabloy.mobilekeys.api.internal.b_2.c(209366210);
                            if (mapper == null) {
                                mapper = com.assaabloy.mobilekeys.api.internal.b_2.b(1502 - TextUtils.indexOf("", '0', 0),
                                        (char) (48 - AndroidCharacter.getMirror('0')),
                                        19 - ExpandableListView.getPackedPositionType(0L), -153151726, false, charFromCode(51),
                                        new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) mapper).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        temp[slot] = charValue;
                    }
                    table1 = temp;
                }
                char[] chars = new char[substractedLength];
                // Copies substractedLength chars starting at key0; System.arraycopy throws
                // IndexOutOfBoundsException if key0 + length runs past the table end.
                System.arraycopy(table1, key0, chars, 0, substractedLength);
                if (byteArray != null) {
                    char[] table2 = new char[substractedLength];
                    charIndex.index = 0;
                    char char_current = '\0';
                    // Each position is combined with the previous output char (0 for the first) by
                    // one static two-int method when the marker byte is 1 and by another
                    // otherwise, so every output char depends on the one before it.
                    while (true) {
                        int position = charIndex.index;
                        if (position >= substractedLength) {
                            chars = table2;
                            break;
                        }
                        // Only a marker of exactly 1 picks the first combiner; any other byte
                        // value, negatives included, takes the second.
                        if (byteArray[position] == 1) {
                            char original = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) char_current;
                                args[0] = (int) original;
                                Object combiner = com.assaabloy.mobilekeys.api.internal.b_2.c(-1244144078);
                                if (combiner == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int memberId = 937 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    char memberKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    int memberSize = KeyEvent.getDeadChar(0, 0) + 17;
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    combiner = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize, 1332897250, false, "",
                                            paramTypes);
                                }
                                charValue = (Character) ((Method) combiner).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            table2[position] = charValue;
                        } else {
                            char original = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) char_current;
                                args[0] = (int) original;
                                Object combiner = com.assaabloy.mobilekeys.api.internal.b_2.c(-1696334617);
                                if (combiner == null) {
                                    int memberId = 1316 - (ViewConfiguration.getTouchSlop() >> 8);
                                    float minVolume = AudioTrack.getMinVolume();
                                    char memberKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    int memberSize = 18 - ExpandableListView.getPackedPositionChild(0L);
                                    String memberName = charFromCode(52);
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    combiner = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey, memberSize, 1615218487, false, memberName,
                                            paramTypes);
                                }
                                charValue = (Character) ((Method) combiner).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            table2[position] = charValue;
                            // The second combiner path also steps stateJ to stateI + 13 modulo 128
                            // each time it is used.
                            stateJ = (stateI + 13) % 128;
                        }
                        // char_current is read back from table2 at the current index before the
                        // index moves, carrying it into the next position.
                        char_current = table2[charIndex.index];
                        // Nothing else in this loop changes charIndex.index, so the loop ends only
                        // if this reflective call, given charIndex twice, moves the index forward.
                        try {
                            Object[] args = new Object[2];
                            args[1] = charIndex;
                            args[0] = charIndex;
                            Object advance = com.assaabloy.mobilekeys.api.internal.b_2.c(-1914131034);
                            if (advance == null) {
                                int memberId = 1038 - TextUtils.lastIndexOf("", '0');
                                char memberKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 42217);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                advance = com.assaabloy.mobilekeys.api.internal.b_2.b(memberId, memberKey,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18, 2001540726, false,
                                        charFromCode(0), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                int cursor;
                // Rotate the characters by the given offset.
                if (offset > 0) {
                    char[] rotated = new char[substractedLength];
                    cursor = 0;
                    System.arraycopy(chars, 0, rotated, 0, substractedLength);
                    // The rotation is to the left: the first offset chars move to the end, so with
                    // length 5 and offset 2 the chars abcde become cdeab. An offset larger than
                    // the length makes split negative, and arraycopy then throws.
                    int split = substractedLength - offset;
                    System.arraycopy(rotated, 0, chars, split, offset);
                    System.arraycopy(rotated, offset, chars, 0, split);
                } else {
                    cursor = 0;
                }
                // Reversal writes chars[length - 1 - i] to slot i, so abc becomes cba; this step
                // also sets stateI to stateJ + 31 modulo 128.
                if (swap) {
                    char[] reversed = new char[substractedLength];
                    while (true) {
                        charIndex.index = cursor;
                        cursor = charIndex.index;
                        if (cursor >= substractedLength) {
                            break;
                        }
                        reversed[cursor] = chars[substractedLength - cursor - 1];
                        cursor++;
                    }
                    stateI = (stateJ + 31) % 128;
                    chars = reversed;
                }
                // When keys[2] is positive it is subtracted from each char, starting at slot 0 if
                // stateJ + 123 is even and at slot 1 if it is odd, so on an odd sum the first char
                // stays unchanged; stateI also becomes that sum modulo 128.
                if (keySeedMin > 0) {
                    int step = stateJ + 123;
                    stateI = step % 128;
                    if (step % 2 == 0) {
                        charIndex.index = 0;
                    } else {
                        charIndex.index = 1;
                    }
                    while (true) {
                        int position = charIndex.index;
                        if (position >= substractedLength) {
                            break;
                        }
                        // The compound subtraction on a char wraps modulo 65536, so a char below
                        // keys[2] turns into a high code point.
                        chars[position] -= keys[2];
                        position++;
                        charIndex.index = position;
                    }
                }
                // The result goes into output[0] rather than a return value, the same
                // out-parameter style the other decode helpers use.
                output[0] = new String(chars);
                return;
            }
            // A failed reflective call in any step ends here, and its cause, when present, is
            // thrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Produces a one-char string with code 100 - code through the same hibyte-0 String
     * constructor, so the codes 0 to 3 that callers pass give four consecutive char codes in
     * descending order.
     */
    public static void decodeKey(short code, Object[] out) {
        byte[] bytes = {(byte) (100 - code)};
        out[0] = new String(bytes, 0);
    }

    /**
     * Assigned in the static initializer before any refresh reads the table.
     */
    public static void clearTableBytes() {
        tableBytes = new byte[]{};
    }

    /**
     * Assigned in the static initializer before any refresh reads the table.
     */
    public static void clearDataBytes() {
        dataBytes = new byte[]{};
    }

    /**
     * Builds a string of 1 - 3 * lengthKey chars: the first code is 97 + 3 * startKey and each
     * next code subtracts the next byte of tableBytes, read from consecutive slots starting at 4 *
     * position + 4. For example startKey 0, lengthKey -1 and deltas 1, 2, 3 give the codes 97, 96,
     * 94, 91.
     */
    public static void decodeName(byte startKey, byte lengthKey, int position, Object[] out) {
        int value = startKey * 3 + 97;
        int length = 1 - lengthKey * 3;
        int index = position * 4 + 4;
        byte[] bytes = new byte[length];
        byte[] table = tableBytes;
        decode: {
            int delta;
            int written;
            if (table == null) {
                delta = length;
                written = 0;
            } else {
                int slot = 0;
                written = slot + 1;
                bytes[slot] = (byte) value;
                // A one-char name (lengthKey 0) stops after the first byte and reads no table
                // entry.
                if (written == length) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                // index is bumped before value changes, but delta was read before the bump, so the
                // k-th subtracted delta comes from slot 4 * position + 4 + k - 1.
                index++;
                value += -delta;
                int slot = written;
                written = slot + 1;
                bytes[slot] = (byte) value;
                if (written == length) {
                    break;
                }
                delta = table[index];
            }
        }
        // String(bytes, 0) makes each char the unsigned value of its byte, so every code lands in
        // 0 to 255.
        out[0] = new String(bytes, 0);
    }

    /**
     * Builds a string of 55 - lengthKey chars: the first code is firstChar + 97 and each next one
     * subtracts dataBytes[i] + 2, with i running upward from position + 5. For example lengthKey
     * 52 gives 3 chars, and firstChar 0 with bytes 1 and 3 at those slots gives the codes 97, 94,
     * 89.
     */
    public static void decodeHelper(short lengthKey, byte firstChar, short position, Object[] out) {
        int index = position + 4;
        int value = firstChar + 97;
        byte[] bytes = new byte[55 - lengthKey];
        int last = 54 - lengthKey;
        int written = -1;
        byte[] data = dataBytes;
        if (data == null) {
            value = index + -last - 2;
        }
        while (true) {
            index++;
            written++;
            bytes[written] = (byte) value;
            // The loop ends right after slot last is written, so dataBytes is read last times, at
            // indices position + 5 up to position + 3 + length.
            if (written == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + -data[index] - 2;
        }
    }

    @Override
    public boolean isKeyReady() {
        try {
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                float minVolume = AudioTrack.getMinVolume();
                int memberId = 961 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int memberSize = Color.green(0) + 19;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char memberKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        int notHash = ~System.identityHashCode(this);
                        int seed = androidx.camera.core.impl.b_2.B(~(notHash | 0xca735ade) | 0x14082101, 933,
                                (~(0xd65a2b13 | notHash) | 0xca735ade) * -933 - 16930588, 1092955418);
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) state[1])[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                try {
                    // The factory here is passed 203848064, not the 1092955418 used as B's last
                    // argument on the cache path.
                    Object[] args = {203848064};
                    byte[] data = dataBytes;
                    byte classKey = (byte) data[22];
                    byte classBase = (byte) data[19];
                    Object[] className = new Object[1];
                    decodeHelper(classKey, classBase, (short) 93, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[24];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, (short) 136, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long updated = now + 5009L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                int memberId = Color.alpha(0) + 961;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int memberSize = 20 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                char memberKey = (char) Color.blue(0);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            int mix1 = ((int[]) state[1])[0];
            int mix2 = mix1 * mix1;
            int mix3 = -(411519604 * mix1);
            int mix4 = (mix2 ^ mix3) + ((mix2 & mix3) << 1);
            int mix5 = -(mix1 * -2021570050);
            int mix6 = (mix4 ^ mix5) + ((mix5 & mix4) << 1) - -122486961;
            int mix7 = mix6 >> 28;
            int mix8 = (((mix7 | 0xffffffe1) << 1) - (mix7 ^ 0xffffffe1)) / 16;
            int mix9 = ((mix8 | 1) << 1) - (mix8 ^ 1);
            int mix10 = mix6 >> 16;
            int mix11 = ((mix10 ^ 0xfffe0001) + ((mix10 & ~0x1fffe) << 1)) / 65536;
            int mix12 = -(((mix11 | 1) << 1) - (mix11 ^ 1) ^ (mix6 & mix9) + (mix9 | mix6));
            int mix13 = ((mix12 | 5) << 1) - (mix12 ^ 5);
            int mix14 = mix13 >> 20;
            int mix15 = (((mix14 | 0xffffe001) << 1) - (mix14 ^ 0xffffe001)) / 4096;
            int mix16 = (mix15 & 1) + (mix15 | 1);
            int mix17 = 18370 / ((-((mix16 & 1) + (mix16 | 1)) & mix13) * 1837);
            if (this.exponentPart.ready && modulusPart.ready) {
                // On the both-ready path stateH becomes stateG + 17 modulo 128, and the parity of
                // the unreduced sum is the return value.
                int nextG = stateG + 17;
                stateH = nextG % 128;
                return nextG % 2 != 0;
            }
            // When either buffer is not ready, stateG becomes stateH + 49 modulo 128 and the
            // result is false whatever the parity.
            stateG = (stateH + 49) % 128;
            return false;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Generate RSA key parameters.
     *
     * @return KeyGenerationParameters
     */
    @Override
    public final KeyGenerationParameters generateParameters(SecureRandom random) {
        try {
            // Same refresh with an identity-hash seed and increment 5039, before either parameter
            // path is chosen.
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                int memberId = 961 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                int memberSize = android.os.Process.getGidForName("") + 20;
                char memberKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int notHash = ~identityHashCode;
                        int seed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xe6480880) | ~(notHash | 0x457a828e),
                                333, (~(identityHashCode | 0x457a828e) | ~(0xe6480880 | notHash)) * 333 + 1262575069,
                                299905303);
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) state[1])[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {299905303};
                    byte[] data = dataBytes;
                    byte classKey = (byte) -data[4];
                    byte classBase = (byte) data[19];
                    Object[] className = new Object[1];
                    decodeHelper(classKey, classBase, (short) 177, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[118];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, (short) 217, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long updated = now + 5039L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                int memberId = 961 - Color.argb(0, 0, 0, 0);
                int memberSize = View.resolveSizeAndState(0, 0, 0) + 19;
                char memberKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            // A public key with a ready exponent reuses that exponent and asks for certainty 80; a
            // private key, or an exponent that is not ready, takes the second path below.
            if (!isPrivate) {
                StringDecoder exponentHolder = this.exponentPart;
                boolean ready = exponentHolder.ready;
                if (ready) {
                    if (!ready) {
                        Faults.raise((short) 2);
                    }
                    // The exponent bytes are read as an unsigned big-endian magnitude, as in
                    // toCipherParameters.
                    BigInteger publicExpo = BigIntegers.fromUnsignedByteArray(exponentHolder.buffer);
                    short strength = keySize;
                    // RSAKeyGenerationParameters takes the public exponent, the random source, the
                    // key strength in bits and the prime certainty, in that order.
                    return new RSAKeyGenerationParameters(publicExpo, random, strength, 80);
                }
            }
            short strength = keySize;
            // The second path parses the exponent from a hexadecimal string and computes the
            // certainty from the counter word instead of using 80.
            BigInteger publicExpo = new BigInteger("", 16);
            int mix1 = ((int[]) state[1])[0];
            int mix2 = mix1 * mix1;
            int mix3 = -(206409493 * mix1);
            int mix4 = (mix2 ^ mix3) + ((mix2 & mix3) << 1) - ~-(mix1 * 1226090217) - 1;
            int mix5 = ((mix4 | 0x376ca01) << 1) - (0x376ca01 ^ mix4);
            int mix6 = mix5 >> 18;
            int mix7 = (((mix6 | 0xffff8001) << 1) - (mix6 ^ 0xffff8001)) / 16384;
            int mix8 = (mix7 & 1) + (mix7 | 1);
            int mix9 = mix5 >> 29;
            int mix10 = ((mix9 & ~0xe) + (mix9 | 0xfffffff1)) / 8;
            int mix11 = -((mix10 ^ 1) + ((mix10 & 1) << 1) ^ ((mix5 | mix8) << 1) - (mix8 ^ mix5));
            int mix12 = (mix11 ^ 2) + ((mix11 & 2) << 1);
            int mix13 = mix12 >> 19;
            int mix14 = ((mix13 ^ 0xffffc001) + ((mix13 & ~0x3ffe) << 1)) / 8192;
            int mix15 = (mix14 ^ 1) + ((mix14 & 1) << 1);
            // The certainty is an integer quotient derived from the counter word, so its value
            // follows the shared state rather than a fixed setting.
            int certainty = 211680 / ((-((mix15 ^ 1) + ((mix15 & 1) << 1)) & mix12) * 1323);
            return new RSAKeyGenerationParameters(publicExpo, random, strength, certainty);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Runs the shared refresh (increment 5007), steps stateH and stateG, and copies the big
     * integers b and c of the given key into modulusPart and exponentPart; the argument must be an
     * RSAKeyParameters or the cast throws ClassCastException.
     */
    @Override
    public void initFromKey(AsymmetricKeyParameter transientKeyParams) {
        try {
            Object counterField = ReflectHelper.lookup(86474412);
            byte[] table = tableBytes;
            if (counterField == null) {
                int memberId = Gravity.getAbsoluteGravity(0, 0) + 961;
                int memberSize = KeyEvent.normalizeMetaState(0) + 19;
                char memberKey = (char) Drawable.resolveOpacity(0, 0);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                counterField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            Object[] cached = (Object[]) ((Field) counterField).get(null);
            long now;
            Object[] state;
            refresh: {
                if (cached != null) {
                    long cachedTime = ((long[]) cached[0])[0];
                    now = ((Long) ((Method) MethodTable.entries[0]).invoke(null, null)).longValue();
                    if (cachedTime > now) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) cached[0])[0];
                        int notHash = ~System.identityHashCode(this);
                        int seed = androidx.camera.core.impl.b_2.B(~(notHash | 0xcf7a2e9d) | 0x2eaca8ab, 160,
                                (~(notHash | 0x2eaca8ab) | 0xc1520614) * -160 + 109894573, -1793629116);
                        int step1 = seed ^ seed << 13;
                        int step2 = step1 ^ step1 >>> 17;
                        ((int[]) state[1])[0] = step2 ^ step2 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-1793629116};
                    byte[] data = dataBytes;
                    byte classKey = (byte) data[5];
                    byte classBase = (byte) data[19];
                    short classPosition = (short) -data[304];
                    Object[] className = new Object[1];
                    decodeHelper(classKey, classBase, classPosition, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodKey = (byte) -data[169];
                    byte methodBase = (byte) data[9];
                    Object[] methodName = new Object[1];
                    decodeHelper(methodKey, methodBase, (short) 93, methodName);
                    state = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long updated = now + 5007L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectHelper.lookup(86474412);
            if (storeField == null) {
                int memberId = Color.red(0) + 961;
                int memberSize = View.combineMeasuredStates(0, 0) + 19;
                char memberKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                byte nameSeed = (byte) (table[0] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeName(nameSeedCopy, (byte) nameSeedCopy, nameSeed, nameOut);
                storeField = ReflectHelper.resolve(memberId, memberSize, memberKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) storeField).set(null, state);
            // nextH is stateG + 109, taken before the counter chain; stateH becomes nextH modulo a
            // value derived from the counter word rather than modulo 128.
            int nextH = stateG + 109;
            int mix2 = ((int[]) state[1])[0];
            int mix3 = mix2 * mix2;
            int mix4 = -(2021845482 * mix2);
            int mix5 = ((mix3 | mix4) << 1) - (mix3 ^ mix4);
            int mix6 = -(mix2 * 123628854);
            int mix7 = (mix5 & mix6) + (mix6 | mix5);
            int mix8 = (mix7 ^ 0xf9b100) + ((0xf9b100 & mix7) << 1);
            int mix9 = mix8 >> 18;
            int mix10 = ((mix9 ^ 0xffff8001) + ((mix9 & ~0x7ffe) << 1)) / 16384;
            int mix11 = (mix10 ^ 1) + ((mix10 & 1) << 1);
            int mix12 = mix8 >> 25;
            int mix13 = -(androidx.camera.core.impl.b_2.C(mix12 ^ 0xffffff01, (mix12 & ~0xfe) << 1, 128, -1)
                    ^ ((mix8 | mix11) << 1) - (mix11 ^ mix8));
            int mix14 = (mix13 ^ 7) + ((mix13 & 7) << 1);
            int mix15 = ((mix14 >> 29) - 15) / 8;
            stateH = nextH % (1652224 / ((-((mix15 ^ 1) + ((mix15 & 1) << 1) - -1) & mix14) * 1844));
            RSAKeyParameters rsaParams = (RSAKeyParameters) transientKeyParams;

            // Both arrays are sized by the unsigned byte length of b, so c is written left-padded
            // with zero bytes to that same width.
            byte[] bytes = BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(rsaParams.b), rsaParams.b);
            // write gets offset 0 and the full array length cast to short, so a length above 32767
            // would wrap negative.
            this.modulusPart.write((short) 0, (short) bytes.length, bytes);

            bytes = BigIntegers.asUnsignedByteArray(BigIntegers.getUnsignedByteLength(rsaParams.b), rsaParams.c);
            this.exponentPart.write((short) 0, (short) bytes.length, bytes);
            // stateG ends at stateH + 5 modulo 128.
            stateG = (stateH + 5) % 128;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Throws its argument unchanged: the cast to T is erased, so a checked exception passes
     * without a throws clause. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(t), which tells the compiler that the path ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
