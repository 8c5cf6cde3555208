/*
 * Builds asymmetric key pairs with BouncyCastle generators. The constructor wraps two
 * caller-supplied handlers in a SecureKeyHelper. generateKeyPair later picks an RSA, DSA or EC
 * generator from that helper's mode, prepares parameters, and passes the two members of the
 * resulting AsymmetricCipherKeyPair to the handlers. Before touching the helper, both methods
 * refresh time-limited static state found through FieldCache: an Object[] holding a long[]
 * deadline and an int[] word, renewed either by pushing the deadline forward or by calling a
 * reflectively located static method. The class and method names used for that call come from
 * table-driven decoders in this class and its helper classes. generateKeyPair relies on the
 * keyState the constructor stores, so construction must complete first.
 */
package app.bootstrap;

import android.graphics.Color;
import android.os.SystemClock;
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

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.DSAKeyPairGenerator;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;

import androidx.camera.core.impl.b_2;
import com.app.codec.DsaKeyGenerator;
import com.app.codec.ECKeyParamsBuilder;
import com.app.codec.KeyParamSource;
import com.app.crypto.codec.ParameterGenerator;
import com.app.codec.RsaKeyGenerator;
import com.app.codec.SecureKeyHelper;
import com.runtime.guard.cache.ClockMethods;
import com.runtime.guard.cache.FieldCache;

public final class KeyPairSetup {

    /**
     * Delta table read by decodeTableString. It is null until initTable runs from the static
     * initializer. Each decoded character after the first adds one entry, minus 6, to the previous
     * character.
     */
    public static byte[] stringTable = null;
    /**
     * Set to 'Q' by initTable. generateKeyPair narrows it to a byte and passes it as the back
     * offset, which moves decodeTableString's first read to index 85 minus this value.
     */
    public static int tableKey;
    /**
     * Four-entry delta table for decodeKeyString. Every call in this class passes zeros, which
     * give a one-byte buffer that never indexes this table.
     */
    public static final byte[] keyBytes;
    /**
     * Helper built and filled by the constructor. generateKeyPair reads its handlers, random
     * source and mode, and writes the parameters, generator and key size back into it.
     */
    public final SecureKeyHelper keyState;

    static {
        // tableKey is zeroed and then overwritten inside initTable, so after class initialization
        // it holds 'Q'; keyBytes is assigned only after initTable returns.
        tableKey = 0;
        initTable();
        keyBytes = new byte[]{49, -25, 72, 31};
    }

    /**
     * Refreshes the outer state field, named through decodeKeyString, and then the inner state
     * field, named through SecureKeyHelper's decoders. It then creates a SecureKeyHelper with a
     * fresh SecureRandom, stores both handlers and applies each handler's mode. Any throwable from
     * the reflective steps is passed through rethrow, so it reaches the caller with its own type.
     */
    public KeyPairSetup(ApduTransport keyHelper, ChannelHandler keyHolder) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            // Refresh the cached guard state before building the helper
            Object outerSource = FieldCache.lookup(86474412);
            // When the cache has no entry, the field is resolved by a decoded name. Under ordinary
            // conditions these platform expressions give index 961, length 19 and flag 0. For
            // example, a PID below 2^22 shifts to 0, giving 0 + 961, and a positive key timeout
            // gives 1 + 18 = 19.
            if (outerSource == null) {
                int index = (android.os.Process.myPid() >> 22) + 961;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char flag = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                byte zero = 0;
                Object[] nameHolder = new Object[1];
                decodeKeyString(zero, zero, zero, nameHolder);
                outerSource = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            // The static field holds either null or an Object[2]. Slot 0 is a one-element long[]
            // deadline and slot 1 is a one-element int[] word.
            Object[] outerState = (Object[]) ((Field) outerSource).get(null);
            long outerNow;
            Object[] outerNext;
            outerRefresh: {
                // Fast path, taken while the stored deadline is later than the clock read from
                // ClockMethods.methods[0]. A new array copies the deadline and gets a fresh word,
                // so the array already in the field is replaced rather than changed.
                if (outerState != null) {
                    long expiry = ((long[]) outerState[0])[0];
                    outerNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (expiry > outerNow) {
                        outerNext = new Object[2];
                        long[] deadline = new long[1];
                        outerNext[0] = deadline;
                        outerNext[1] = new int[1];
                        deadline[0] = ((long[]) outerState[0])[0];
                        // The fresh word starts from the current time in milliseconds, combined
                        // with fixed masks and passed through b_2.B.
                        int inverted = ~(int) System.currentTimeMillis();
                        int mixed = b_2.B(~(inverted | 0x57ae8e82) | 0xf87c1474, 783,
                                ~(0xfffe9ef6 | inverted) * -783 + 1538255681, 1374468376);
                        // Shifts of 13, 17 and 5 form an xorshift scramble. Each step is
                        // invertible, so distinct b_2.B results always give distinct words.
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) outerNext[1])[0] = folded ^ folded << 5;
                        break outerRefresh;
                    }
                }
                // Slow path, taken when the field is null or the deadline has passed. A class name
                // and a method name are decoded from stringTable, and that static method is called
                // with a single int argument to produce the new state array.
                try {
                    Object[] args = {1374468376};
                    byte[] table = KeyPairSetup.stringTable;
                    byte first = (byte) -table[22];
                    byte second = (byte) table[0];
                    Object[] classHolder = new Object[1];
                    decodeTableString(first, first, second, classHolder);
                    Class<?> target = Class.forName((String) classHolder[0]);
                    byte third = (byte) table[78];
                    byte fourth = (byte) table[24];
                    Object[] methodHolder = new Object[1];
                    decodeTableString(third, (byte) (fourth | 0x29), fourth, methodHolder);
                    outerNext = (Object[]) target.getMethod((String) methodHolder[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // On this path, the time used for the new deadline is read from slot 0 of the
                // returned array instead of from the clock.
                outerNow = ((long[]) outerNext[0])[0];
            }
            // The deadline always becomes the chosen time plus 4977 ms; a reading of 10000 gives
            // 14977. A fast-path call therefore extends expiry from the current time rather than
            // keeping the old deadline.
            long outerDeadline = outerNow + 4977L;
            ((long[]) outerNext[0])[0] = outerDeadline;
            // The field is looked up again before writing, with the same name-based fallback.
            Object outerTarget = FieldCache.lookup(86474412);
            if (outerTarget == null) {
                // A packed position of 0 is a group, so its type is 0, giving 961. Positive scroll
                // friction gives 20 - 1 = 19, and indexOf on an empty string returns -1, giving
                // flag 0.
                int index = 961 - ExpandableListView.getPackedPositionType(0L);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int length = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                char flag = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                byte zero = 0;
                Object[] nameHolder = new Object[1];
                decodeKeyString(zero, zero, zero, nameHolder);
                outerTarget = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            ((Field) outerTarget).set(null, outerNext);
            Object marker = SecureKeyHelper.marker;
            // The inner state repeats the outer pattern. Its field name comes from
            // SecureKeyHelper.decodeFieldName, seeded from the first byte of
            // SecureKeyHelper.seedTable, and its class and method names come from
            // SecureKeyHelper.nameTable.
            Object innerSource = FieldCache.lookup(86474412);
            byte[] seedTable = SecureKeyHelper.seedTable;
            if (innerSource == null) {
                // getPackedPositionChild of a group position is -1, giving 961. resolveSize(0, 0)
                // is 0, giving 19. An empty string trims to length 0.
                int index = ExpandableListView.getPackedPositionChild(0L) + 962;
                int length = View.resolveSize(0, 0) + 19;
                char flag = (char) TextUtils.getTrimmedLength("");
                byte seed = seedTable[0];
                byte slot = (byte) (seed - 1);
                Object[] nameHolder = new Object[1];
                SecureKeyHelper.decodeFieldName(slot, slot, (byte) -seed, nameHolder);
                innerSource = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            // Same layout as the outer state: a long[] deadline in slot 0 and an int[] word in
            // slot 1.
            Object[] innerState = (Object[]) ((Field) innerSource).get(null);
            long innerNow;
            Object[] innerNext;
            innerRefresh: {
                if (innerState != null) {
                    long expiry = ((long[]) innerState[0])[0];
                    innerNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (expiry > innerNow) {
                        innerNext = new Object[2];
                        long[] deadline = new long[1];
                        innerNext[0] = deadline;
                        innerNext[1] = new int[1];
                        deadline[0] = ((long[]) innerState[0])[0];
                        // Here the word mixes the current time with a different mask set and a
                        // different final b_2.B argument.
                        int stamp = (int) System.currentTimeMillis();
                        int masked = ~(0x1db7b917 | stamp);
                        int mixed = b_2.B(~(stamp | 0x417ac0f6) | (0x1c853901 | ~(0xe24846e8 | stamp)),
                                407,
                                (masked | (~(0xbe853f09 | ~stamp) | 0x1c853901)) * 407
                                        + ((0x404840e0 | masked) * -814 - 80954875),
                                1563897220);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) innerNext[1])[0] = folded ^ folded << 5;
                        break innerRefresh;
                    }
                }
                try {
                    Object[] args = {1563897220};
                    byte[] nameTable = SecureKeyHelper.nameTable;
                    byte first = (byte) -nameTable[98];
                    byte second = (byte) nameTable[43];
                    Object[] classHolder = new Object[1];
                    SecureKeyHelper.decodeName(first, second, (short) 98, classHolder);
                    Class<?> target = Class.forName((String) classHolder[0]);
                    byte third = (byte) nameTable[143];
                    short back = (short) -nameTable[176];
                    Object[] methodHolder = new Object[1];
                    SecureKeyHelper.decodeName(third, third, back, methodHolder);
                    // This reflective call takes the int 1563897220. The return value is cast to
                    // Object[] and must follow the two-slot layout, because its slots are indexed
                    // right after.
                    innerNext = (Object[]) target.getMethod((String) methodHolder[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                innerNow = ((long[]) innerNext[0])[0];
            }
            // The inner window is 4935 ms from the chosen time.
            long innerDeadline = innerNow + 4935L;
            ((long[]) innerNext[0])[0] = innerDeadline;
            Object innerTarget = FieldCache.lookup(86474412);
            if (innerTarget == null) {
                // getAbsoluteGravity(0, 0) and normalizeMetaState(0) are both 0. A positive
                // elapsedRealtime gives 1 - 1 = 0 for the flag.
                int index = Gravity.getAbsoluteGravity(0, 0) + 961;
                int length = 19 - KeyEvent.normalizeMetaState(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char flag = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                byte seed = seedTable[0];
                byte slot = (byte) (seed - 1);
                Object[] nameHolder = new Object[1];
                SecureKeyHelper.decodeFieldName(slot, slot, (byte) -seed, nameHolder);
                innerTarget = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            ((Field) innerTarget).set(null, innerNext);
            // The helper is created only after both state arrays are written back.
            SecureKeyHelper helper = new SecureKeyHelper();
            helper.random = new SecureRandom();
            // If the supplied keyHelper is not a KeyParamSource, the constructor passes
            // ReflectiveCaller.run a short derived from the refreshed inner word. The same test on
            // keyHolder passes the fixed value 1. generateKeyPair later casts both handlers to
            // KeyParamSource.
            if (!(keyHelper instanceof KeyParamSource)) {
                int mix1 = ((int[]) innerNext[1])[0];
                int mix2 = mix1 * mix1 - ~-(608637287 * mix1) - 1;
                int mix3 = -(mix1 * 327180113);
                int mix4 = ((mix2 | mix3) << 1) - (mix3 ^ mix2);
                int mix5 = (mix4 & 0xdfec6110) + (0xdfec6110 | mix4);
                int mix6 = ((mix5 >> 26) - 127) / 64;
                int mix7 = (mix6 & 1) + (mix6 | 1);
                int mix8 = -((mix5 & mix7) + (mix7 | mix5) ^ b_2.A(mix5 >> 17, 65535, 32768, -1));
                int mix9 = (mix8 ^ 5) + ((mix8 & 5) << 1);
                int mix10 = mix9 >> 26;
                int mix11 = b_2.A((mix10 | 0xffffff81) << 1, mix10 ^ 0xffffff81, 64, -1);
                ReflectiveCaller.run((short) (8125 / ((-(((mix11 | 1) << 1) - (mix11 ^ 1)) & mix9) * 1625)));
            }
            // Each handler's mode is applied right after the handler is stored, with the holder's
            // call made last.
            helper.keyHelper = keyHelper;
            helper.setMode(keyHelper.getMode());
            if (!(keyHolder instanceof KeyParamSource)) {
                ReflectiveCaller.run((short) 1);
            }
            helper.keyHolder = keyHolder;
            helper.setMode(keyHolder.getMode());
            this.keyState = helper;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Writes into outHolder[0] a string of 1 - 3*size1 bytes. The first byte is 3*back + 97, and
     * each later byte subtracts the next keyBytes entry, read from index 2*prev + 5 onward. With
     * all arguments zero, as every caller here passes, the buffer has one byte and lastIndex is 0,
     * so the loop stores that byte and returns before any table read.
     */
    public static void decodeKeyString(int prev, int size1, short back, Object[] outHolder) {
        int inputIndex = prev * 2 + 4;
        int scaled = size1 * 3;
        int currentChar = back * 3 + 97;
        byte[] buffer = new byte[1 - scaled];
        int lastIndex = 0 - scaled;
        byte[] table = KeyPairSetup.keyBytes;
        int outputIndex;
        if (table == null) {
            inputIndex++;
            currentChar = -currentChar + lastIndex;
            outputIndex = 0;
        } else {
            outputIndex = 0;
        }
        while (true) {
            buffer[outputIndex] = (byte) currentChar;
            if (outputIndex == lastIndex) {
                // String(byte[], int) with high byte 0 maps each byte b to the char b & 0xff, so
                // no charset is involved.
                outHolder[0] = new String(buffer, 0);
                return;
            }
            outputIndex++;
            byte delta = table[inputIndex];
            inputIndex++;
            currentChar = -delta + currentChar;
        }
    }

    /**
     * Produces a string of 42 - len bytes. The first byte is 2*start + 97, and each later byte
     * adds stringTable[85 - back + k] minus 6, for k = 0, 1 and so on. For example, len 40 gives a
     * two-byte string that reads only stringTable[85 - back]. Callers must keep every read index
     * inside the table.
     */
    public static void decodeTableString(byte start, byte len, short back, Object[] outHolder) {
        int currentChar = start * 2 + 97;
        int inputIndex = 84 - back;
        byte[] buffer = new byte[42 - len];
        int lastIndex = 41 - len;
        byte[] table = KeyPairSetup.stringTable;
        int outputIndex;
        if (table == null) {
            outputIndex = 0;
            currentChar = currentChar + lastIndex - 6;
        } else {
            outputIndex = 0;
        }
        while (true) {
            buffer[outputIndex] = (byte) currentChar;
            if (outputIndex == lastIndex) {
                outHolder[0] = new String(buffer, 0);
                return;
            }
            // The read index advances before each read, so the first delta comes from 85 - back,
            // not 84 - back.
            inputIndex++;
            byte delta = table[inputIndex];
            outputIndex++;
            currentChar = currentChar + delta - 6;
        }
    }

    /**
     * Fills stringTable and sets tableKey. It runs once from the static initializer, before
     * keyBytes is assigned.
     */
    public static void initTable() {
        stringTable = new byte[]{40,-65,54,-49,18,4,-57,57,24,6,-12,6,7,16,9,16,-69,69,8,-7,13,9,-1,12,0,26,0,-63,57,21,-1,-53,58,16,-1,-49,57,-45,60,-48,58,-46,59,-57,21,18,4,-57,57,24,6,-12,6,7,16,9,16,-69,69,8,-7,13,9,-1,12,0,26,0,-63,57,21,-1,-53,65,11,12,-9,19,2,-7,17,-56,58,-46,68
        };
        tableKey = 'Q';
    }

    /**
     * Refreshes the outer and inner states as the constructor does, with 4894 and 4878 ms windows
     * and words seeded from identity hash codes instead of the clock. It then builds parameters
     * and a generator for keyState's mode, fills in a missing key size and missing handlers, and
     * hands the generator's pair to both handlers. Throwables leave through rethrow with their own
     * type.
     */
    public final void generateKeyPair() {
        try {
            // Refresh the cached guard state before generating the key pair
            Object outerSource = FieldCache.lookup(86474412);
            if (outerSource == null) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Positive scroll friction gives 962 - 1 = 961. indexOf on an empty string gives
                // -1 + 20 = 19.
                int index = 962 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                int length = TextUtils.indexOf("", '0', 0, 0) + 20;
                char flag = (char) KeyEvent.getDeadChar(0, 0);
                byte zero = 0;
                Object[] nameHolder = new Object[1];
                decodeKeyString(zero, zero, zero, nameHolder);
                outerSource = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            Object[] outerState = (Object[]) ((Field) outerSource).get(null);
            long outerNow;
            Object[] outerNext;
            outerRefresh: {
                if (outerState != null) {
                    long expiry = ((long[]) outerState[0])[0];
                    outerNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (expiry > outerNow) {
                        outerNext = new Object[2];
                        long[] deadline = new long[1];
                        outerNext[0] = deadline;
                        outerNext[1] = new int[1];
                        deadline[0] = ((long[]) outerState[0])[0];
                        // The fresh outer word is seeded from this object's identity hash code.
                        // The inner step below uses the helper's identity hash code.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = b_2.B(~(identityHashCode | 0xcf2f8c1a) | 0xe220408
                                | ~(inverted | 0x2e620628), 904,
                                (~(0xdfbffddf | identityHashCode) | ~(inverted | 0x3ef277ed)) * 904
                                + ((~(inverted | 0x30d073e5) | ~(0xd19df9d7 | identityHashCode)) * -1808 - 918620507),
                                986739622);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) outerNext[1])[0] = folded ^ folded << 5;
                        break outerRefresh;
                    }
                }
                try {
                    Object[] args = {986739622};
                    byte[] table = KeyPairSetup.stringTable;
                    byte first = (byte) -table[22];
                    // tableKey supplies the back offset for the class name. The method name uses
                    // offsets taken from stringTable itself.
                    byte back = (byte) tableKey;
                    byte len = (byte) table[24];
                    Object[] classHolder = new Object[1];
                    decodeTableString(first, len, back, classHolder);
                    Class<?> target = Class.forName((String) classHolder[0]);
                    byte third = (byte) table[24];
                    byte fourth = (byte) table[0];
                    Object[] methodHolder = new Object[1];
                    decodeTableString(third, (byte) (fourth + 1), fourth, methodHolder);
                    outerNext = (Object[]) target.getMethod((String) methodHolder[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                outerNow = ((long[]) outerNext[0])[0];
            }
            // The outer window here is 4894 ms.
            long outerDeadline = outerNow + 4894L;
            ((long[]) outerNext[0])[0] = outerDeadline;
            Object outerTarget = FieldCache.lookup(86474412);
            if (outerTarget == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, giving 961. A PID below 2^22 gives 0 + 19.
                int index = 961 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int length = (android.os.Process.myPid() >> 22) + 19;
                char flag = (char) TextUtils.getOffsetBefore("", 0);
                byte zero = 0;
                Object[] nameHolder = new Object[1];
                decodeKeyString(zero, zero, zero, nameHolder);
                outerTarget = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            ((Field) outerTarget).set(null, outerNext);
            // keyState is final and assigned at the end of the constructor, so every constructed
            // instance has it.
            SecureKeyHelper helper2 = this.keyState;
            Object innerSource = FieldCache.lookup(86474412);
            byte[] seedTable = SecureKeyHelper.seedTable;
            if (innerSource == null) {
                int index = 961 - TextUtils.getCapsMode("", 0, 0);
                int length = 19 - TextUtils.indexOf("", "");
                char flag = (char) TextUtils.indexOf("", "", 0, 0);
                byte seed = seedTable[0];
                byte slot = (byte) (seed - 1);
                Object[] nameHolder = new Object[1];
                SecureKeyHelper.decodeFieldName(slot, slot, (byte) -seed, nameHolder);
                innerSource = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            Object[] innerState = (Object[]) ((Field) innerSource).get(null);
            long innerNow;
            Object[] innerNext;
            innerRefresh: {
                if (innerState != null) {
                    long expiry = ((long[]) innerState[0])[0];
                    innerNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                    if (expiry > innerNow) {
                        innerNext = new Object[2];
                        long[] deadline = new long[1];
                        innerNext[0] = deadline;
                        innerNext[1] = new int[1];
                        deadline[0] = ((long[]) innerState[0])[0];
                        // The inner word is seeded from the identity hash code of the stored
                        // helper.
                        int identityHashCode = System.identityHashCode(helper2);
                        int mixed = b_2.B(~(identityHashCode | 0xdfcd7ff1), 345,
                                (~(~identityHashCode | 0xd9000fd1) | 0x180009d1) * 345
                                + ((0x2032800e | ~(0xd9000fd1 | identityHashCode)) * 345 + 338427528), -43525160);
                        int shifted = mixed ^ mixed << 13;
                        int folded = shifted ^ shifted >>> 17;
                        ((int[]) innerNext[1])[0] = folded ^ folded << 5;
                        break innerRefresh;
                    }
                }
                try {
                    Object[] args = {-43525160};
                    byte[] nameTable = SecureKeyHelper.nameTable;
                    byte first = (byte) -nameTable[98];
                    Object[] classHolder = new Object[1];
                    SecureKeyHelper.decodeName(first, (byte) (first | 0x30), (short) 148, classHolder);
                    Class<?> target = Class.forName((String) classHolder[0]);
                    byte second = (byte) nameTable[12];
                    byte third = (byte) nameTable[143];
                    Object[] methodHolder = new Object[1];
                    SecureKeyHelper.decodeName(second, third, (short) (0x62 | third), methodHolder);
                    innerNext = (Object[]) target.getMethod((String) methodHolder[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                innerNow = ((long[]) innerNext[0])[0];
            }
            // The inner window here is 4878 ms.
            long innerDeadline = innerNow + 4878L;
            ((long[]) innerNext[0])[0] = innerDeadline;
            Object innerTarget = FieldCache.lookup(86474412);
            if (innerTarget == null) {
                int index = (android.os.Process.myPid() >> 22) + 961;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A positive elapsedRealtime gives 20 - 1 = 19. A touch slop below 256 shifts to
                // 0.
                int length = 20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                char flag = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte seed = seedTable[0];
                byte slot = (byte) (seed - 1);
                Object[] nameHolder = new Object[1];
                SecureKeyHelper.decodeFieldName(slot, slot, (byte) -seed, nameHolder);
                innerTarget = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
            }
            ((Field) innerTarget).set(null, innerNext);

            ExtendedLink helper = helper2.keyHelper;
            SecureRandom random = helper2.random;
            // A present keyHelper must also be a ParameterGenerator. Its parameters take
            // precedence, because each mode branch below builds parameters only while keyParams is
            // still null.
            if (helper != null) {
                // The % 128 keeps SecureKeyHelper.rotationIndex within 0..127.
                int i = SecureKeyHelper.rotationNext + 43;
                SecureKeyHelper.rotationIndex = i % 128;
                if (i % 2 != 0) {
                    helper2.keyParams = ((ParameterGenerator) helper).generateParameters(random);
                    throw new NullPointerException();
                }
                helper2.keyParams = ((ParameterGenerator) helper).generateParameters(random);
            }
            // Modes 1 and 2 share the RSA path, mode 3 is DSA, and modes 4 and 5 are EC.
            switch (helper2.mode) {
                case 1:
                case 2: {
                    // RSA parameters are built only after a third state is refreshed. That state
                    // is named through RsaKeyGenerator's decoders and gets a 4945 ms window.
                    if (helper2.keyParams == null) {
                        short keySize = helper2.keySize;
                        char[] rsaTable = RsaKeyGenerator.charTable;
                        Object rsaSource = FieldCache.lookup(86474412);
                        byte[] rsaSeedTable = RsaKeyGenerator.tableBytes;
                        if (rsaSource == null) {
                            // Color.argb with all zeros is 0, giving 961. indexOf of '0' in an
                            // empty string is -1, giving 18 + 1 = 19. A fling velocity below 65536
                            // shifts to 0.
                            int index = Color.argb(0, 0, 0, 0) + 961;
                            int length = 18 - TextUtils.indexOf("", '0');
                            char flag = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            byte slot = (byte) (rsaSeedTable[0] - 1);
                            Object[] nameHolder = new Object[1];
                            RsaKeyGenerator.decodeFieldName(slot, slot, slot, nameHolder);
                            rsaSource = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
                        }
                        Object[] rsaState = (Object[]) ((Field) rsaSource).get(null);
                        long rsaNow;
                        Object[] rsaNext;
                        rsaRefresh: {
                            if (rsaState != null) {
                                long expiry = ((long[]) rsaState[0])[0];
                                rsaNow = ((Long) ((Method) ClockMethods.methods[0]).invoke(null, null)).longValue();
                                if (expiry > rsaNow) {
                                    rsaNext = new Object[2];
                                    long[] deadline = new long[1];
                                    rsaNext[0] = deadline;
                                    rsaNext[1] = new int[1];
                                    deadline[0] = ((long[]) rsaState[0])[0];
                                    int stamp = (int) System.currentTimeMillis();
                                    int inverted = ~stamp;
                                    int mixed = b_2.B(~(inverted | 0x342c3235) | 0x2b0647d8, 216,
                                            (0xf4fdba37 | inverted) * -216 + (~(stamp | 0x342c3235) * 216 + 389036165),
                                            -685937953);
                                    int shifted = mixed ^ mixed << 13;
                                    int folded = shifted ^ shifted >>> 17;
                                    ((int[]) rsaNext[1])[0] = folded ^ folded << 5;
                                    break rsaRefresh;
                                }
                            }
                            try {
                                Object[] args = {-685937953};
                                byte[] nameBytes = RsaKeyGenerator.nameBytes;
                                byte first = (byte) nameBytes[118];
                                byte second = (byte) nameBytes[19];
                                Object[] classHolder = new Object[1];
                                RsaKeyGenerator.decodeName(first, second, (short) 217, classHolder);
                                Class<?> target = Class.forName((String) classHolder[0]);
                                byte third = (byte) -nameBytes[169];
                                byte fourth = (byte) nameBytes[5];
                                short back = (short) -nameBytes[304];
                                Object[] methodHolder = new Object[1];
                                RsaKeyGenerator.decodeName(third, fourth, back, methodHolder);
                                rsaNext = (Object[]) target.getMethod((String) methodHolder[0], int.class)
                                        .invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw thrown;
                            }
                            rsaNow = ((long[]) rsaNext[0])[0];
                        }
                        long rsaDeadline = rsaNow + 4945L;
                        ((long[]) rsaNext[0])[0] = rsaDeadline;
                        Object rsaTarget = FieldCache.lookup(86474412);
                        if (rsaTarget == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // A positive uptime gives 1 + 960 = 961, and indexOf of an empty
                            // string in an empty string is 0, giving 19.
                            int index = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 960;
                            int length = TextUtils.indexOf("", "", 0) + 19;
                            char flag = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            byte slot = (byte) (rsaSeedTable[0] - 1);
                            Object[] nameHolder = new Object[1];
                            RsaKeyGenerator.decodeFieldName(slot, slot, slot, nameHolder);
                            rsaTarget = FieldCache.resolve(index, length, flag, 872400752, (String) nameHolder[0], null);
                        }
                        ((Field) rsaTarget).set(null, rsaNext);
                        // The public exponent is 0x10001 (65537), the strength is keySize, and 80
                        // is the certainty used for BouncyCastle's prime testing.
                        RSAKeyGenerationParameters parameters = new RSAKeyGenerationParameters(
                                new BigInteger("10001", 16), random, keySize, 80);
                        // The % 128 keeps RsaKeyGenerator.cycleNext within 0..127.
                        int cycle = RsaKeyGenerator.cycleIndex + 33;
                        RsaKeyGenerator.cycleNext = cycle % 128;
                        int mix1 = ((int[]) rsaNext[1])[0];
                        int mix2 = mix1 * mix1 - ~-(2113617458 * mix1) - 1;
                        int mix3 = -(mix1 * -1557584872);
                        int mix4 = (mix2 & mix3) + (mix3 | mix2);
                        int mix5 = (mix4 & 0xb7a32f59) + (0xb7a32f59 | mix4);
                        int mix6 = ((mix5 >> 16) - 131071) / 65536;
                        int mix7 = mix5 >> 26;
                        int mix8 = (((mix7 | 0xffffff81) << 1) - (mix7 ^ 0xffffff81)) / 64;
                        int mix9 = -(mix5 - ~((mix6 ^ 1) + ((mix6 & 1) << 1)) - 1 ^ (mix8 ^ 1) + ((mix8 & 1) << 1)) + 2;
                        int mix10 = ((mix9 >> 15) - 262143) / 131072;
                        int mix11 = (mix10 ^ 1) + ((mix10 & 1) << 1);
                        if (cycle % (1896 / ((mix9 & -((mix11 ^ 1) + ((mix11 & 1) << 1))) * 474)) == 0) {
                            throw new NullPointerException();
                        }
                        helper2.keyParams = parameters;
                    }
                    // A new generator is created on every call, even when the parameters came from
                    // the helper.
                    helper2.keyPairGenerator = new RSAKeyPairGenerator(0);
                    break;
                }
                case 3: {
                    short keySize = helper2.keySize;
                    // DSA key sizes must lie in 512..1024 in steps of 64. 768 passes, while 1000
                    // fails because 1000 % 64 is 40; a failing size passes code 1 to
                    // ReflectiveCaller.run.
                    if (keySize < 512 || keySize > 1024 || keySize % 64 != 0) {
                        ReflectiveCaller.run((short) 1);
                    }
                    if (helper2.keyParams == null) {
                        int i = SecureKeyHelper.rotationIndex + 57;
                        SecureKeyHelper.rotationNext = i % 128;
                        if (i % 2 == 0) {
                            helper2.keyParams = DsaKeyGenerator.buildParameters(helper2.keySize, random);
                            throw new NullPointerException();
                        }
                        // DsaKeyGenerator.buildParameters receives the key size and the same
                        // SecureRandom that later feeds the generator.
                        helper2.keyParams = DsaKeyGenerator.buildParameters(helper2.keySize, random);
                    }
                    helper2.keyPairGenerator = new DSAKeyPairGenerator(0);
                    break;
                }
                case 4:
                case 5: {
                    if (helper2.keyParams == null) {
                        short keySize = helper2.keySize;
                        int ecCurveId;
                        // Mode 5 selects curve id 11 and mode 4 selects curve id 9. The id and
                        // keySize go to ECKeyParamsBuilder.getCurveParameters, and the result is
                        // paired with the random source.
                        if (helper2.mode == 5) {
                            SecureKeyHelper.rotationNext = (SecureKeyHelper.rotationIndex + 19) % 128;
                            ecCurveId = 11;
                        } else {
                            ecCurveId = 9;
                        }
                        helper2.keyParams = new ECKeyGenerationParameters(
                                ECKeyParamsBuilder.getCurveParameters((byte) ecCurveId, keySize), random);
                    }
                    helper2.keyPairGenerator = new ECKeyPairGenerator(0);
                    break;
                }
                // A mode outside 1..5 passes code 3 to ReflectiveCaller.run.
                default: {
                    ReflectiveCaller.run((short) 3);
                    break;
                }
            }
            // The parameters chosen above go to the generator created in the same switch, so both
            // keyParams and keyPairGenerator are expected to be set once the switch ends.
            helper2.keyPairGenerator.a(helper2.keyParams);

            int mix1 = ((int[]) innerNext[1])[0];
            int mix2 = mix1 * mix1 - ~-(705118703 * mix1) - 1 - ~-(mix1 * 2078998141) - 1;
            int mix3 = (mix2 ^ 0x45198b64) + ((0x45198b64 & mix2) << 1);
            int mix4 = b_2.A(mix3 >> 29, 15, 8, -1);
            int mix5 = mix3 >> 16;
            int mix6 = ((mix5 ^ 0xfffe0001) + ((mix5 & ~0x1fffe) << 1)) / 65536;
            int mix7 = -((mix6 ^ 1) + ((mix6 & 1) << 1) ^ (mix3 ^ mix4) + ((mix4 & mix3) << 1));
            int mix8 = (mix7 ^ 4) + ((mix7 & 4) << 1);
            int mix9 = ((mix8 >> 17) - 65535) / 32768;
            int mix10 = ((mix9 | 1) << 1) - (mix9 ^ 1);
            // Handler kinds for the public and private halves, chosen by mode
            int helperKind = 0;
            // holderKind starts as zero divided by a value derived from the inner word, which
            // gives 0 for any nonzero divisor. Modes 1..5 then overwrite both kinds.
            int holderKind = 0 / ((-((mix10 & 1) + (mix10 | 1)) & mix8) * 1490);
            // Kinds by mode, helper first: 1 gives 4 and 5, 2 gives 4 and 6, 3 gives 7 and 8, 4
            // gives 9 and 10, 5 gives 11 and 12. They are used only when a handler is missing.
            switch (helper2.mode) {
                case 1: {
                    holderKind = 5;
                    helperKind = 4;
                    break;
                }
                case 2: {
                    holderKind = 6;
                    helperKind = 4;
                    break;
                }
                case 3: {
                    helperKind = 7;
                    holderKind = 8;
                    break;
                }
                case 4: {
                    holderKind = 10;
                    helperKind = 9;
                    break;
                }
                case 5: {
                    helperKind = 11;
                    holderKind = 12;
                    break;
                }
                default: {
                    ReflectiveCaller.run((short) 3);
                    break;
                }
            }
            KeyLink link = helper2.keyHelper;
            // A key size of 0 is replaced by the helper's getBits, so handlers created below
            // receive that size. Without a helper the size stays unchanged.
            if (link != null && helper2.keySize == 0) {
                SecureKeyHelper.rotationNext = (SecureKeyHelper.rotationIndex + 87) % 128;
                helper2.keySize = link.getBits();
            }
            // Missing handlers are created by ReflectiveBootstrap.createHandler from the kind and
            // key size, then cast to ExtendedLink or SecureHandler respectively.
            if (helper2.keyHelper == null) {
                helper2.keyHelper = (ExtendedLink) ReflectiveBootstrap.createHandler((byte) helperKind, helper2.keySize);
            }
            if (helper2.keyHolder == null) {
                SecureKeyHelper.rotationIndex = (SecureKeyHelper.rotationNext + 5) % 128;
                helper2.keyHolder = (SecureHandler) ReflectiveBootstrap.createHandler((byte) holderKind, helper2.keySize);
            }
            // The pair is taken from the generator only after both handlers exist. Its two members
            // then go to each handler's initFromKey, which requires both handlers to implement
            // KeyParamSource.
            AsymmetricCipherKeyPair keyPair = helper2.keyPairGenerator.b();
            ((KeyParamSource) helper2.keyHelper).initFromKey(keyPair.a);
            ((KeyParamSource) helper2.keyHolder).initFromKey(keyPair.b);
        } catch (Throwable undeclared) {
            // Same routing as the constructor, so callers see the original throwable.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so any Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(x), which the compiler
        // treats as ending the block.
        throw (T) thrown;
    }
}
