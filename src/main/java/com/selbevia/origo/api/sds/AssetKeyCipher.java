/*
 * Encrypts a byte array with an RSA public key stored in an app asset and returns the result as
 * Base64 text. Before it touches the key, encryptWithAssetKey does two passes over a shared
 * Object[] state held in a static field reached through reflection. Each pass replaces that state
 * with either a copy carrying a fresh xorshift seed or a state returned by a reflectively loaded
 * method, advances its time slot and writes it back. The seed in the first pass's state later
 * picks the substring offset of the cipher transformation name. The asset name, class and method
 * names, algorithm and transformation are rebuilt at run time from the static byte tables by
 * decodeTableA, decodeTableB, decodeChars or an inline delta loop, and the static initializer
 * fills those tables first.
 */
package com.selbevia.origo.api.sds;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.CharCipher;
import com.guard.runtime.reflect.ClockMethods;
import com.guard.runtime.reflect.MemberCache;
import com.selbevia.origo.logger.OrigoLogger;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.slf4j.ILoggerFactory;

/**
 * Provides encryption of the encoded data. Uses RSA and assets.
 */
public final class AssetKeyCipher {

    /**
     * Key for decodeChars: it is XORed with a fixed constant before CharCipher.prepare and is also
     * passed unchanged with every character to the per-character decode method, so initKey must
     * set it before the first decodeChars call.
     */
    public static long keySeed;

    /**
     * Delta table for the asset file name in encryptWithAssetKey; its byte at index 4, minus one,
     * sets that name's length, first byte and starting read index.
     */
    public static byte[] assetNameData = null;

    /**
     * Delta table read by decodeTableA; each step subtracts one entry from the previous byte.
     */
    public static byte[] tableAData = null;

    /**
     * Delta table read by decodeTableB; encryptWithAssetKey also takes its bytes at 5, 7, 8 and 26
     * as seeds for the class and method names it decodes.
     */
    public static byte[] tableBData = null;

    /**
     * Delta table for the one method name that decodeChars decodes inline.
     */
    public static byte[] charTableData = null;

    /**
     * Set to 1 by the static initializer and read by decodeChars at the start of each decode.
     */
    public static final int guard;

    /**
     * Every update takes a value modulo 128, so the counter stays in 0 to 127; its parity at the
     * first state check decides which clock method and time slot are compared.
     */
    public static int roundCounter;

    /**
     * Companion value, also reduced modulo 128, that feeds the next roundCounter update.
     */
    public static int roundState;

    static {
        // Order matters: charTableData and keySeed must be assigned before the decodeChars call
        // below, which reads keySeed and may read charTableData; the other tables are assigned
        // here too, so encryptWithAssetKey finds them set once the class is initialized.
        initTableH();
        guard = 1;
        initTableF();
        initTableE();
        initTableD();
        roundCounter = 0;
        roundState = 1;
        initKey();
        // Requests a logger from the factory, using a name that decodeChars derives from the key
        // repeat delay shifted right by 16 bits.
        ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
        int loggerSeed = ViewConfiguration.getKeyRepeatDelay() >> 16;
        Object[] loggerName = new Object[1];
        decodeChars("", loggerSeed, loggerName);
        loggerFactory.getLogger(((String) loggerName[0]).intern());
        roundCounter = (roundState + 93) % 128;
    }

    public static String encryptWithAssetKey(byte[] data, Context context) {
        try {
            roundState = ( roundCounter + 49 ) % 128;
            // Resolves on a cache miss the static Field that holds the shared state; as built
            // below, slot 0 of that state is a long[] of times and slot 1 is an int[] holding a
            // seed.
            Object stateMember = MemberCache.lookup(86474412);
            if (stateMember == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // The sign tests here and in the other lookups reduce platform readings to -1, 0
                // or 1 before they enter the name arguments for MemberCache.resolve.
                int nameOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 960;
                int nameLength = 19 - Color.green(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                char nameKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeTableA(zero, zeroCopy, (byte) zeroCopy, nameOut);
                stateMember = MemberCache.resolve(nameOffset, nameLength, nameKey, 872400752, (String) nameOut[0], null);
            }
            // A null receiver works because the field is static; a null result means no state is
            // stored yet and forces the fresh-state path below.
            Object[] storedState = (Object[]) ((Field) stateMember).get(null);
            byte[] tableB = tableBData;
            long clock;
            Object[] firstState;
            firstBlock: {
                staleCheck: {
                    if (storedState != null) {
                        // The parity of roundCounter+59 picks the pair to compare: an even sum
                        // uses time slot 1 and clock method 1, an odd one uses slot 0 and clock
                        // method 0.
                        int step = roundCounter + 59;
                        roundState = step % 128;
                        if (step % 2 == 0) {
                            long stored = ((long[]) storedState[0])[1];
                            clock = ((Long) ((Method) ClockMethods.methods[1]).invoke(null, null)).longValue();
                            // A stored time at or below the clock counts as stale, so control
                            // falls through to ask for a fresh state.
                            if (stored <= clock) {
                                break staleCheck;
                            }
                        } else {
                            long stored = ((long[]) storedState[0])[0];
                            clock = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                            if (stored <= clock) {
                                break staleCheck;
                            }
                        }
                        // Stored state is still ahead of the clock: copy it and derive a new seed
                        firstState = new Object[2];
                        long[] times = new long[1];
                        firstState[0] = times;
                        firstState[1] = new int[1];
                        times[0] = ((long[]) storedState[0])[0];
                        // The cast keeps only the low 32 bits of the wall clock; they are mixed
                        // through b_2.B and then one xorshift step with shifts 13, 17 and 5 to
                        // give the new seed in slot 1.
                        int now = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(now | 0xebdebe7f, 465,
                                (0x49ceb677 | ~(0xea9c3c69 | now)) * 930
                                + ((~(now | 0x49ceb677) | 0xea9c3c69) * -465 + 1678334537), -553266578);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) firstState[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        roundState = ( roundCounter + 17 ) % 128;
                        break firstBlock;
                    }
                }
                // Fresh-state path: a class and a static method taking one int are located by
                // names decoded from tableBData. The method is invoked with the same constant that
                // the copy path passes to b_2.B.
                try {
                    Object[] args = {-553266578};
                    byte offsetSeed = (byte) tableB[7];
                    byte startSeed = (byte) tableB[8];
                    Object[] classOut = new Object[1];
                    decodeTableB((byte) 30, offsetSeed, startSeed, classOut);
                    Class<?> holder = Class.forName((String) classOut[0]);
                    byte methodSeed = (byte) (tableB[5] + 1);
                    Object[] methodOut = new Object[1];
                    decodeTableB(methodSeed, (byte) (methodSeed | 0x21), methodSeed, methodOut);
                    firstState = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective invocation wraps the callee's exception, so its cause is rethrown
                    // when present to surface the original error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On this path the new state's own time slot 0 becomes the reference time, so the
                // increment below builds on it.
                clock = ((long[]) firstState[0])[0];
            }
            // On both paths slot 0 ends as the reference time plus 5036; on the copy path that
            // reference is the clock value just read, not the copied stored time.
            long updated = clock + 5036L;
            ((long[]) firstState[0])[0] = updated;
            // Looks up the same cache key again; on a miss the name arguments come from other
            // zero-valued platform readings, and the resolved Field then publishes the updated
            // state.
            Object firstSetMember = MemberCache.lookup(86474412);
            if (firstSetMember == null) {
                int nameOffset = Color.rgb(0, 0, 0) + 16778177;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int nameLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 20;
                char nameKey = (char) (AndroidCharacter.getMirror('0') - 48);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeTableA(zero, zeroCopy, (byte) zeroCopy, nameOut);
                firstSetMember = MemberCache.resolve(nameOffset, nameLength, nameKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) firstSetMember).set(null, firstState);
            // Re-reads the field right after writing it, so in the normal case this pass sees
            // firstState and compares its advanced time with clock method 0.
            Object secondGetMember = MemberCache.lookup(86474412);
            if (secondGetMember == null) {
                int nameOffset = 961 - Color.blue(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int nameLength = 19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                char nameKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeTableA(zero, zeroCopy, (byte) zeroCopy, nameOut);
                secondGetMember = MemberCache.resolve(nameOffset, nameLength, nameKey, 872400752, (String) nameOut[0], null);
            }
            Object[] storedStateAgain = (Object[]) ((Field) secondGetMember).get(null);
            long secondClock;
            Object[] secondState;
            secondBlock: {
                // Unlike the first pass, this check always uses time slot 0 and clock method 0 and
                // makes no parity choice.
                if (storedStateAgain != null) {
                    long stored = ((long[]) storedStateAgain[0])[0];
                    secondClock = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (stored > secondClock) {
                        secondState = new Object[2];
                        long[] times = new long[1];
                        secondState[0] = times;
                        secondState[1] = new int[1];
                        times[0] = ((long[]) storedStateAgain[0])[0];
                        // Seeded like the first pass but with different masks and constant: the
                        // low wall-clock bits go through b_2.B and then one xorshift step.
                        int now = (int) System.currentTimeMillis();
                        int inverted = ~now;
                        int maskedNow = ~(now | 0x2650c24c);
                        int mixed = androidx.camera.core.impl.b_2.B(maskedNow | (~(inverted | 0xd9af3db3) | 0x18a13581), 520,
                                (~(0xc71e483e | inverted) | maskedNow) * -1040
                                + ((~(0xdfbf7dbf | inverted) | ~(0x38e1b7c1 | now)) * 520 + 363138997), -1471019719);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) secondState[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break secondBlock;
                    }
                }
                // The fresh second state is obtained like the first, but the class and method
                // names come from different tableBData seeds and the second constant is the
                // argument.
                try {
                    Object[] args = {-1471019719};
                    byte startSeed = (byte) tableB[8];
                    Object[] classOut = new Object[1];
                    decodeTableB((byte) 26, (byte) 33, startSeed, classOut);
                    Class<?> holder = Class.forName((String) classOut[0]);
                    byte lengthSeed = (byte) (tableB[5] + 1);
                    byte offsetSeed = (byte) tableB[7];
                    byte methodStart = (byte) -tableB[26];
                    Object[] methodOut = new Object[1];
                    decodeTableB(lengthSeed, offsetSeed, methodStart, methodOut);
                    secondState = (Object[]) holder.getMethod((String) methodOut[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                secondClock = ((long[]) secondState[0])[0];
                roundState = ( roundCounter + 85 ) % 128;
            }
            // The second state's time slot ends as its reference time plus 4863 before the state
            // is written back; only secondState stays in the field, while firstState is kept
            // locally for its seed.
            long secondUpdated = secondClock + 4863L;
            ((long[]) secondState[0])[0] = secondUpdated;
            Object secondSetMember = MemberCache.lookup(86474412);
            if (secondSetMember == null) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int nameOffset = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 961;
                int nameLength = 19 - TextUtils.indexOf("", "");
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char nameKey = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] nameOut = new Object[1];
                decodeTableA(zero, zeroCopy, (byte) zeroCopy, nameOut);
                secondSetMember = MemberCache.resolve(nameOffset, nameLength, nameKey, 872400752, (String) nameOut[0], null);
            }
            ((Field) secondSetMember).set(null, secondState);
            // Asset-name decoding: with s = assetNameData[4] - 1, the name has 10 - 2s bytes and
            // reads its deltas from index 4 - 2s. For s = 1, that gives 8 bytes with deltas read
            // from index 2 onward.
            AssetManager assets = context.getAssets();
            byte[] nameTable = assetNameData;
            byte nameSeed = (byte) (nameTable[4] - 1);
            byte nameSeedCopy = (byte) nameSeed;
            int value = 112 - (byte) nameSeedCopy * 4;
            int nameLength = 10 - nameSeedCopy * 2;
            int index = 4 - nameSeed * 2;
            byte[] nameBytes = new byte[nameLength];
            int pos = 0;
            // Decode the asset file name that holds the RSA public key
            while (true) {
                // Each later byte is the previous one plus the next table entry plus 4; the loop
                // exits only after it writes the last byte, so the table supplies length - 1
                // deltas.
                int next = pos + 1;
                nameBytes[pos] = (byte) value;
                if (next == nameLength) {
                    // new String(bytes, 0) maps each byte to one char with a zero high byte.
                    InputStream stream = assets.open(new String(nameBytes, 0));
                    // The asset holds two serialized BigIntegers, modulus first and exponent
                    // second, and they must be read in that order to build the RSAPublicKeySpec.
                    ObjectInputStream keyStream = new ObjectInputStream(new BufferedInputStream(stream));
                    PublicKey key;
                    try {
                        BigInteger modulus = (BigInteger) keyStream.readObject();
                        BigInteger exponent = (BigInteger) keyStream.readObject();
                        int blue = Color.blue(0);
                        Object[] algorithmOut = new Object[1];
                        decodeChars("", blue, algorithmOut);
                        // The KeyFactory algorithm name comes from decodeChars and is interned
                        // before use.
                        key = KeyFactory.getInstance(((String) algorithmOut[0]).intern())
                                .generatePublic(new RSAPublicKeySpec(modulus, exponent));
                    } finally {
                        // Closing in finally releases the asset stream even when deserialization
                        // or key building fails.
                        keyStream.close();
                    }
                    // Advances both counters before the transformation strings are decoded.
                    roundCounter = ((roundState = (roundCounter + 115) % 128) + 43) % 128;
                    int prefixSeed = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                    Object[] prefixOut = new Object[1];
                    decodeChars("", prefixSeed, prefixOut);
                    String prefix = ((String) prefixOut[0]).intern();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int suffixSeed = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                    Object[] suffixOut = new Object[1];
                    decodeChars("", suffixSeed, suffixOut);
                    // The transformation text joins two decodeChars results; only a suffix of it,
                    // chosen below, reaches Cipher.getInstance.
                    String transformation = prefix.concat(((String) suffixOut[0]).intern());
                    // Derive the substring offset of the transformation from the stored seed
                    int seed = ((int[]) firstState[1])[0];
                    // The seed passes through a chain of bitwise steps and b_2.A to give
                    // offsetMask. The substring start is 3900 divided by 300 times a value masked
                    // from offsetMask, so that value must be nonzero and the quotient must lie
                    // within the string; otherwise the exception is rethrown and getInstance is
                    // never reached.
                    int square = seed * seed;
                    int negProduct = -(1649050396 * seed);
                    int combined = ((square | negProduct) << 1) - (square ^ negProduct);
                    int negScaled = -(seed * 542704676);
                    int total = (combined & negScaled) + (negScaled | combined);
                    int masked = (total ^ 0xa0bd2400) + ((0xa0bd2400 & total) << 1);
                    int high = masked >> 19;
                    int highDiv = (((high | 0xffffc001) << 1) - (high ^ 0xffffc001)) / 8192;
                    int highInc = (highDiv ^ 1) + ((highDiv & 1) << 1);
                    int offsetMask = -(androidx.camera.core.impl.b_2.A(masked >> 28, 31, 16, -1) ^ (masked & highInc) + (highInc | masked)) - -1;
                    int top = offsetMask >> 28;
                    int topDiv = ((top ^ 0xffffffe1) + ((top & ~0x1e) << 1)) / 16;
                    int topInc = (topDiv ^ 1) + ((topDiv & 1) << 1);
                    Cipher instance = Cipher.getInstance(transformation.substring(3900
                            / ((-(((topInc | 1) << 1) - (topInc ^ 1)) & offsetMask) * 300)));
                    // Mode 1 is Cipher.ENCRYPT_MODE, so the public key encrypts.
                    instance.init(1, key);
                    // Flag 2 is Base64.NO_WRAP for both encodings. The cipher input is the Base64
                    // text of data, taken with the platform default charset, so RSA's block limit
                    // applies to that text's length and doFinal throws when it is too long.
                    return Base64.encodeToString(instance.doFinal(Base64.encodeToString(data, 2).getBytes()), 2);
                }
                byte delta = nameTable[index];
                index++;
                value = value + delta + 4;
                pos = next;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the fixed key that decodeChars depends on; the static initializer calls this before its
     * own decodeChars call.
     */
    public static void initKey() {
        keySeed = 1183001233515493167L;
    }

    /**
     * Assigns the table used for the asset file name; called from the static initializer.
     */
    public static void initTableD() {
        assetNameData = new byte[]{};
    }

    /**
     * Assigns the table that decodeTableA reads; called from the static initializer.
     */
    public static void initTableE() {
        tableAData = new byte[]{};
    }

    /**
     * Assigns the table that decodeTableB reads; called from the static initializer.
     */
    public static void initTableF() {
        tableBData = new byte[]{};
    }

    /**
     * Assigns the table that decodeChars reads on a cache miss; called from the static
     * initializer.
     */
    public static void initTableH() {
        charTableData = new byte[]{};
    }

    /**
     * Builds a string of lengthSeed*2+1 bytes and stores it in out[0]. The first byte is
     * startSeed*2+97, and each next one subtracts tableAData[index] from the previous, with index
     * starting at 4 - offsetSeed*2 and rising by one. If the table is null, the first byte written
     * at position 0 is that start index minus the length. Each caller passes zero seeds, which
     * gives a length of 1, so the method breaks out after the first byte and never reads the
     * table.
     */
    public static void decodeTableA(short startSeed, byte offsetSeed, int lengthSeed, Object[] out) {
        int length = lengthSeed * 2 + 1;
        int value = startSeed * 2 + 97;
        int index = 4 - offsetSeed * 2;
        byte[] result = new byte[length];
        byte[] table = tableAData;
        decode: {
            int step;
            int pos;
            if (table == null) {
                value = index;
                step = length;
                pos = 0;
            } else {
                pos = 1;
                result[0] = (byte) value;
                if (pos == length) {
                    break decode;
                }
                step = table[index];
            }
            while (true) {
                index++;
                value += -step;
                int current = pos;
                pos = current + 1;
                result[current] = (byte) value;
                if (pos == length) {
                    break;
                }
                step = table[index];
            }
        }
        out[0] = new String(result, 0);
    }

    /**
     * Builds a string of lengthSeed+1 bytes and stores it in out[0]. The first byte is
     * startSeed+97, and each next one adds tableBData[index] - 1 to the previous, with index
     * starting at offsetSeed+4. For example, lengthSeed 30 gives 31 bytes and reads 30 entries. If
     * the table is null, the first byte is length plus that start index minus one.
     */
    public static void decodeTableB(short lengthSeed, int offsetSeed, int startSeed, Object[] out) {
        int length = lengthSeed + 1;
        int index = offsetSeed + 4;
        int value = startSeed + 97;
        byte[] result = new byte[length];
        byte[] table = tableBData;
        decode: {
            int step;
            int pos;
            if (table == null) {
                value = length;
                step = index;
                pos = 0;
            } else {
                pos = 1;
                result[0] = (byte) value;
                if (pos == length) {
                    break decode;
                }
                step = table[index];
            }
            while (true) {
                index++;
                value = value + step - 1;
                int current = pos;
                pos = current + 1;
                result[current] = (byte) value;
                if (pos == length) {
                    break;
                }
                step = table[index];
            }
        }
        out[0] = new String(result, 0);
    }

    /**
     * CharCipher.prepare builds a char array from str, seed and keySeed XOR a constant; its first
     * four chars act as a repeating key. Each char from index 4 on is XORed with cArr[index % 4]
     * and passed, with its zero-based position and keySeed, to a resolved static method whose char
     * result replaces it. A second resolved method then receives the CharCipher twice. The loop
     * takes its index only from charCipher.charA, so that call must advance charA or the loop
     * never ends.
     */
    public static void decodeChars(String str, int seed, Object[] out) {
        try {
            if ((guard + 37) % 2 != 0) {
                int unused = 63 / 0;
            }
            char[] charArray = str.toCharArray();
            CharCipher charCipher = new CharCipher();
            char[] cArr = CharCipher.prepare(keySeed ^ 0x31bb2edd57b8d1e1L, charArray, seed);
            charCipher.charA = 4;
            while (true) {
                int index = charCipher.charA;
                if (index >= cArr.length) {
                    break;
                }
                // flagB receives the same zero-based position that the decode method gets as its
                // second argument.
                int position = charCipher.flagB = index - 4;
                long mixed = cArr[index] ^ cArr[index % 4];
                long positionValue = position;
                long key = keySeed;
                Throwable failure;
                failed: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = positionValue;
                        args[0] = mixed;
                        Object member = MemberCache.lookup(77458398);
                        if (member == null) {
                            int nameOffset = 84 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int nameLength = 17 - View.MeasureSpec.getMode(0);
                            char nameKey = (char) TextUtils.getOffsetAfter("", 0);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            member = MemberCache.resolve(nameOffset, nameLength, nameKey, 843403778, "", parameterTypes);
                        }
                        // Unboxing assumes the resolved method returns a Character; any failure
                        // here jumps to the shared cause unwrapping below.
                        charValue = (Character) ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    cArr[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = charCipher;
                        args[0] = charCipher;
                        Object member = MemberCache.lookup(2090716693);
                        if (member == null) {
                            int nameOffset = 151 - android.os.Process.getGidForName("");
                            int nameLength = (ViewConfiguration.getTapTimeout() >> 16) + 19;
                            float maxVolume = AudioTrack.getMaxVolume();
                            char nameKey = (char) (47167 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            // With zero seeds lastPos is 0, so the name is a single byte; when the
                            // table exists, the loop writes that byte and resolves at once without
                            // reading charTableData.
                            int lastPos = (byte) zeroCopy * 3;
                            int value = 118 - zero * 2;
                            int cursor = zeroCopy * 3 + 4;
                            byte[] nameBytes = new byte[lastPos + 1];
                            byte[] table = charTableData;
                            int pos = 0;
                            int lastCursor = 0;
                            int pending;
                            if (table == null) {
                                lastCursor = cursor;
                                value = lastPos;
                                pending = 1;
                            } else {
                                pending = 0;
                            }
                            // Decode the name of the method that advances the cipher state
                            while (true) {
                                if (pending != 0) {
                                    value += cursor;
                                    cursor = lastCursor + 1;
                                    pending = 0;
                                    continue;
                                }
                                nameBytes[pos] = (byte) value;
                                if (pos == lastPos) {
                                    member = MemberCache.resolve(nameOffset, nameLength, nameKey, 1246066633, new String(nameBytes, 0),
                                            new Class[]{Object.class, Object.class});
                                    break;
                                }
                                pos++;
                                byte delta = table[cursor];
                                lastCursor = cursor;
                                cursor = delta;
                                pending = 1;
                            }
                        }
                        ((Method) member).invoke(null, args);
                        // Skips the failure handling and returns to read the advanced charA.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Both reflective calls lead here on failure, and the wrapper's cause is thrown in
                // place of the wrapper when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Drops the four key chars; the decoded text is the rest of the array.
            out[0] = new String(cArr, 4, cArr.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...) so the
        // compiler sees that path end.
        throw (T) thrown;
    }

}
