package com.selnelor.session;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protect.runtime.cache.MethodTable;
import com.protect.runtime.cache.ReflectionCache;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import app.keys.CipherBuffer;
import app.keys.CipherGate;
import app.keys.KeyStringDecoder;
import secure.element.StateRegistry;
import secure.element.StatusSignal;

// Every entry point first refreshes a shared timestamp/state record that lives in a
// reflectively resolved static field, then does its actual work.
public final class TokenCache {

    /**
     * Per-step bytes that decodeFieldName reads for the state field's name; assigned in the static
     * initializer before anything else here runs.
     */
    public static byte[] keyA = null;
    public static byte[] keyB = null;
    /**
     * Set exactly once, after both byte tables are filled; every method reaches the vault,
     * seedByte and flagByte through this one instance.
     */
    public static final ReflectiveLoader registry;

    static {
        try {
            // Both tables are filled before registry is built, so any decode done while registry
            // is being built already has non-null tables to read.
            initKeyB();
            initKeyA();
            registry = new ReflectiveLoader();
        } catch (Throwable t) {
            // A failure here leaves the class uninitialised: the JVM wraps it in
            // ExceptionInInitializerError, and any later use of TokenCache then fails with
            // NoClassDefFoundError.
            throw sneakyThrow(t);
        }
    }

    /**
     * Holds no instance state; building an instance only runs the shared refresh that every static
     * method also runs.
     */
    public TokenCache() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            // The state field is looked up by a fixed key and built only on a miss. Every create
            // call in this class passes arguments that evaluate to 961, 19, 0 and 872400752,
            // together with a name decoded from keyA.
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                // The fading-edge length is far below 65536, so the shift gives 0 and pos is 961.
                // Color.red(0) is 0, so len is 19. Elapsed realtime is positive, so its sign is 1
                // and mark is 1 - 1 = 0.
                int pos = 961 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int len = 19 - Color.red(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                char mark = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            // The field holds null until the first store, and after that an Object[2] whose slot 0
            // is a long[1] expiry stamp and whose slot 1 is an int[1] seed. Every path below keeps
            // this layout.
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    // The current time is taken from the first MethodTable entry and is compared
                    // only against stored stamps, never against System.currentTimeMillis().
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // The comparison is strict: when the stamp equals now, a fresh record is
                    // fetched instead of reused.
                    if (expiry > now) {
                        // The stored record is never mutated here. A new record is built, so a
                        // reader holding the old array still sees consistent values.
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        // Only the low 32 bits of the wall clock feed the hash. The seed therefore
                        // changes from call to call, but it is not a time value.
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int hash = androidx.camera.core.impl.b_2.B(~(time | 0x40474146) | 0x1eeb38c7, 519,
                                (~(inverted | 0xe157c77e) | ~(0x5eef79c7 | time)) * -519
                                + ((~(0xe114c738 | inverted) | 0x40474146) * 519 + 1608321458), -80230623);
                        // Standard 32-bit xorshift step with shifts 13, 17 and 5. An input of 0
                        // maps to 0, and any nonzero input gives a nonzero seed.
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                // No usable record exists, so a new one is produced by a static int-argument
                // method. Its class and method names are rebuilt from keyB, and the array it
                // returns is then modified in place below.
                try {
                    Object[] args = {-80230623};
                    byte[] names = keyB;
                    byte lengthBias = (byte) -names[189];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, (short) 363, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[9];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 337, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    // Reflective calls wrap the target's exception in InvocationTargetException,
                    // so the cause is rethrown to surface the original. Any other throwable that
                    // carries a cause is also replaced by that cause.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // On this path the new expiry is based on the fetched record's own stamp rather
                // than on a clock reading.
                now = ((long[]) state[0])[0];
            }
            // The expiry moves forward by a fixed step that differs per method. For example, now =
            // 1,000,000 stores 1,005,042, and calls in between reuse the record.
            long next = now + 5042L;
            ((long[]) state[0])[0] = next;
            // The field is resolved again before the store, with arguments that also evaluate to
            // 961, 19 and 0.
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 961;
                int len = 19 - TextUtils.getOffsetAfter("", 0);
                char mark = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Refreshes the shared state and the vault's state, then switches the vault to the entry for
     * key and builds a response frame. Returns null when key is null, has no entry, its material
     * is not ready, or any step inside the guarded block fails.
     */
    public static ResponseFrame findKeyVault(CipherBuffer key) {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                int pos = 961 - ExpandableListView.getPackedPositionType(0L);
                int len = 19 - (ViewConfiguration.getScrollBarSize() >> 8);
                char mark = (char) TextUtils.indexOf("", "", 0, 0);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Field field = (Field) cacheField;
            ResponseFrame frame = null;
            Object[] previous = (Object[]) field.get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int masked = ~(time | 0xadd62890);
                        int hash = androidx.camera.core.impl.b_2.B(masked | 0xd08a29e, 245,
                                masked * -245 + ((~(~time | 0xadd62890) | 0x52215561) * -245 - 2013657582), 1850586336);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {1850586336};
                    byte[] names = keyB;
                    byte lengthBias = (byte) -names[87];
                    short nameOffset = (short) names[5];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, nameOffset, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[5];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 307, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 4954L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = 960 - TextUtils.indexOf("", '0', 0, 0);
                int len = ExpandableListView.getPackedPositionType(0L) + 19;
                char mark = (char) TextUtils.getOffsetAfter("", 0);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            // The vault has its own state record, kept in a separate field whose name is decoded
            // by KeyVault. It uses the same layout and the same reuse rule.
            KeyVault vault = registry.getSecondaryCache();
            Object vaultField = ReflectionCache.lookup(86474412);
            if (vaultField == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // Zoom-controls timeout is positive, so pos is 960 + 1 = 961. The long-press
                // timeout shifted right by 16 is 0, so len is 19. Max volume is 1.0, so mark is 1
                // - 1 = 0.
                int pos = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 960;
                int len = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                float maxVolume = AudioTrack.getMaxVolume();
                char mark = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte code = (byte) 0;
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                KeyVault.decodeVaultFieldName(code, (byte) codeCopy, codeCopy, decoded);
                vaultField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] vaultPrevious = (Object[]) ((Field) vaultField).get(null);
            long vaultNow;
            Object[] vaultState;
            vaultReuse: {
                if (vaultPrevious != null) {
                    long vaultExpiry = ((long[]) vaultPrevious[0])[0];
                    vaultNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (vaultExpiry > vaultNow) {
                        vaultState = new Object[2];
                        long[] stamp = new long[1];
                        vaultState[0] = stamp;
                        vaultState[1] = new int[1];
                        stamp[0] = ((long[]) vaultPrevious[0])[0];
                        // The vault record's seed is hashed from the vault object's identity hash
                        // instead of the clock.
                        int identityHashCode = System.identityHashCode(vault);
                        int inverted = ~identityHashCode;
                        int hash = androidx.camera.core.impl.b_2.B(~(inverted | 0xaf44812d) | 0x508904c0, 859,
                                (~(identityHashCode | 0xffcd85ed) | ~(inverted | 0xe76fb3b)) * 859
                                + ((identityHashCode | 0xe76fb3b) * -859 + 55373408), 1052222324);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) vaultState[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break vaultReuse;
                    }
                }
                try {
                    Object[] args = {1052222324};
                    // The fresh vault record's class and method names come from KeyVault's own
                    // table and decoder, not from keyB.
                    byte[] names = KeyVault.stringTable;
                    byte nameBase = (byte) names[37];
                    byte lengthKey = (byte) -names[126];
                    Object[] className = new Object[1];
                    KeyVault.decodeVaultName(lengthKey, nameBase, (short) 265, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodKey = (byte) names[5];
                    Object[] methodName = new Object[1];
                    KeyVault.decodeVaultName(methodKey, methodKey, (short) (methodKey | 0x13b), methodName);
                    vaultState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                vaultNow = ((long[]) vaultState[0])[0];
            }
            long vaultNext = vaultNow + 4969L;
            ((long[]) vaultState[0])[0] = vaultNext;
            Object vaultStoreField = ReflectionCache.lookup(86474412);
            if (vaultStoreField == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int pos = 961 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                int len = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
                char mark = (char) (ViewConfiguration.getTapTimeout() >> 16);
                byte code = (byte) 0;
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                KeyVault.decodeVaultFieldName(code, (byte) codeCopy, codeCopy, decoded);
                vaultStoreField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) vaultStoreField).set(null, vaultState);
            // Integrity check: throws ArithmeticException when the state is inconsistent; the value is unused.
            int seed = ((int[]) vaultState[1])[0];
            int square = seed * seed;
            int scaled = -(602716546 * seed);
            int sum = (square ^ scaled) + ((square & scaled) << 1);
            int scaledAgain = -(seed * 104027350);
            int poly = (sum ^ scaledAgain) + ((scaledAgain & sum) << 1) - -498298768;
            int high = androidx.camera.core.impl.b_2.A(poly >> 19, 16383, 8192, -1);
            int shifted = poly >> 18;
            int quotient = ((shifted ^ 0xffff8001) + ((shifted & ~0x7ffe) << 1)) / 16384;
            int mixed = -((quotient ^ 1) + ((quotient & 1) << 1) ^ ((poly | high) << 1) - (high ^ poly));
            int adjusted = (mixed ^ 7) + ((mixed & 7) << 1);
            int top = adjusted >> 28;
            // A zero divisor ends findKeyVault here, before any vault lookup, and the
            // ArithmeticException reaches the caller unwrapped.
            int check = 21294
                    / ((-androidx.camera.core.impl.b_2.C(top ^ 0xffffffe1, (top & ~0x1e) << 1, 16, -2) & adjusted) * 1521);
            KeyStringDecoder material;
            if (key != null) {
                // The shared counter only decides the branch below. opaqueResult keeps counter %
                // 128 and is not read again in this method.
                int counter = KeyVault.opaqueCounter + 123;
                KeyVault.opaqueResult = counter % 128;
                // When opaqueCounter + 123 is even, the lookup still runs and a
                // NullPointerException is then thrown, which the outer handler passes to the
                // caller.
                if (counter % 2 == 0) {
                    vault.findEntry(key);
                    throw new NullPointerException();
                }
                // A missing entry leaves material null, so no frame is built and the method
                // returns null.
                KeyVault.Entry entry = vault.findEntry(key);
                if (entry != null) {
                    material = entry.material;
                } else {
                    material = null;
                }
            } else {
                material = null;
            }
            // The key that was active before this call is looked up again and the registry state
            // is set to 2 before the new key is handled.
            CipherBuffer active = vault.keyRef;
            if (active != null) {
                int counter = KeyVault.opaqueCounter;
                KeyVault.opaqueResult = (counter + 101) % 128;
                KeyVault.opaqueResult = (counter + 91) % 128;
                // Exceptions from this block are swallowed so that switching keys still goes
                // ahead. The finally step resets the shared status whenever it is nonzero.
                try {
                    vault.findEntry(active);
                    StateRegistry.updateState((byte) 2);
                } catch (Exception ignored) {
                    // failures are ignored; the cleanup below still runs
                } finally {
                    // getStatus and reset each run their own refreshes and take registry's lock,
                    // so this step is not free.
                    if (getStatus() != 0) {
                        reset();
                    }
                }
            }
            // Runs with the registry state set to 1. A material that is not ready leaves the vault
            // unchanged and the frame null.
            if (material != null) {
                try {
                    StateRegistry.updateState((byte) 1);
                    if (material.isReady()) {
                        // The material and key are published on the vault before buildFrame,
                        // because the frame is built from the vault's current material. keyRef
                        // keeps pointing at key after the method returns.
                        vault.material = material;
                        vault.keyRef = key;
                        // The key is staged in a fixed 64-byte block, and at most 64 bytes of it
                        // are ever written to the message.
                        byte[] padded = new byte[64];
                        byte[] keyData = key.data;
                        CipherGate.copyBlock((short) 0, (short) keyData.length, keyData, padded);
                        // The length is kept as a signed byte. Key data of 65 to 127 bytes makes
                        // write(padded, 0, length) run past the 64-byte block, and 128 or more
                        // bytes gives a negative count. Either way an exception is thrown, caught
                        // below, and the frame stays null.
                        byte length = (byte) key.data.length;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The message is emptyBytes, one length byte, the key bytes and a trailing
                        // 0. For a 16-byte key that is emptyBytes.length + 1 + 16 + 1 bytes.
                        stream.write(KeyVault.emptyBytes);
                        stream.write(length);
                        stream.write(padded, 0, length);
                        stream.write(0);
                        byte[] message = stream.toByteArray();
                        frame = vault.buildFrame(new EncodedPayload(message));
                    }
                } catch (Exception ignored) {
                    // failures leave the result null; the cleanup below still runs
                } finally {
                    if (getStatus() != 0) {
                        reset();
                    }
                    // The material is cleared on every exit, success or failure, so it stays
                    // attached to the vault only while the frame is being built.
                    vault.material = null;
                }
            }
            // Null unless the material branch completed buildFrame.
            return frame;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the vault entry key whose data equals length bytes of source starting at offset, or
     * null. The first match in the key set's iteration order wins.
     */
    public static CipherBuffer findBuffer(byte[] source, short offset, byte length) {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                // The double-tap timeout and edge slop shifted right by 16 are 0, and
                // complexToFraction(0, …) is 0, so this is again 961, 19 and 0.
                int pos = 961 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int len = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19;
                char mark = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int hash = androidx.camera.core.impl.b_2.B(~(time | 0xdf7d75bf), 345,
                                (~(~time | 0xc95875ba) | 0x8086588) * 345
                                + ((~(0xc95875ba | time) | 0x20828a40) * 345 + 338427528), -738798244);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {-738798244};
                    byte[] names = keyB;
                    byte lengthBias = (byte) -names[4];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, (short) 129, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[174];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 89, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 4907L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = 961 - View.resolveSize(0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int len = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                float minVolume = AudioTrack.getMinVolume();
                char mark = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            // The iteration goes over the live key set of the vault's entries map, fetched once
            // for the whole loop.
            for (CipherBuffer candidate : (Set<CipherBuffer>) registry.getSecondaryCache().entries.keySet()) {
                byte[] data = candidate.data;
                int match;
                // length is a signed byte, so a buffer of 128 or more bytes can never match. The
                // length test comes first so that compareBlock only runs on equal-length data.
                if (length == data.length && CipherGate.compareBlock(offset, (short) 0, (short) length, source, data) == 0) {
                    match = 1;
                } else {
                    // Integrity check that always yields 0 (or throws ArithmeticException).
                    int seed = ((int[]) state[1])[0];
                    int square = seed * seed;
                    int scaled = -(1359488925 * seed);
                    int sum = ((square | scaled) << 1) - (square ^ scaled);
                    int scaledAgain = -(seed * 864558905);
                    int poly = ((sum | scaledAgain) << 1) - (scaledAgain ^ sum) - -488009401;
                    int highQuotient = ((poly >> 24) - 511) / 256;
                    int bumped = (highQuotient & 1) + (highQuotient | 1);
                    int shifted = poly >> 23;
                    int lowQuotient = ((shifted ^ 0xfffffc01) + ((shifted & ~0x3fe) << 1)) / 512;
                    int mixed = -(((poly | bumped) << 1) - (bumped ^ poly) ^ ((lowQuotient | 1) << 1) - (lowQuotient ^ 1));
                    int adjusted = (mixed ^ 5) + ((mixed & 5) << 1);
                    match = 0 / ((-androidx.camera.core.impl.b_2.A(adjusted >> 19, 16383, 8192, -2) & adjusted) * 1634);
                }
                // Only the matching branch sets match to 1. A non-matching candidate either gives
                // 0 or throws from the division and ends the search.
                if (match != 0) {
                    return candidate;
                }
            }
            // Also the result when the map is empty.
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Refreshes the shared and loader states, then clears the registry's seedByte. Called from
     * findKeyVault whenever getStatus reports a nonzero value.
     */
    public static void reset() {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            if (cacheField == null) {
                // indexOf("", "") is 0 and lastIndexOf("", '0', 0) is -1, so pos is 961 and len is
                // 19. A meta state of 0 normalises to 0.
                int pos = 961 - TextUtils.indexOf("", "");
                int len = 18 - TextUtils.lastIndexOf("", '0', 0);
                char mark = (char) KeyEvent.normalizeMetaState(0);
                byte code = (byte) (keyA[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            Object[] state;
            long now;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int hash = androidx.camera.core.impl.b_2.B(~(~time | 0x290afa3e) | 0x20027a0e, 420,
                                ~(time | 0x290afa3e) * 420 + 824494705, 580874699);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {580874699};
                    byte[] names = keyB;
                    byte lengthBias = (byte) names[144];
                    short nameOffset = (short) -names[360];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, nameOffset, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[174];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 89, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 5009L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = 961 - ExpandableListView.getPackedPositionType(0L);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int len = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 18;
                char mark = (char) ExpandableListView.getPackedPositionType(0L);
                byte code = (byte) (keyA[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            ReflectiveLoader loader = registry;
            // seedByte is read in getStatus and written here under the same monitor, so a status
            // read never overlaps a reset.
            synchronized (loader) {
                Object loaderField = ReflectionCache.lookup(86474412);
                if (loaderField == null) {
                    // axisFromString("") returns -1, so pos is 961.
                    int pos = 960 - MotionEvent.axisFromString("");
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int len = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    char mark = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    byte code = (byte) 0;
                    byte codeCopy = (byte) code;
                    Object[] decoded = new Object[1];
                    ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                    loaderField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
                }
                Object[] loaderPrevious = (Object[]) ((Field) loaderField).get(null);
                Object[] loaderState;
                long loaderNow;
                loaderReuse: {
                    if (loaderPrevious != null) {
                        long loaderExpiry = ((long[]) loaderPrevious[0])[0];
                        loaderNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                        if (loaderExpiry > loaderNow) {
                            // Same record layout as the shared state: a long[1] stamp followed by
                            // an int[1] seed.
                            loaderState = new Object[]{new long[1], new int[1]};
                            long previousStamp = ((long[]) loaderPrevious[0])[0];
                            ((long[]) loaderState[0])[0] = previousStamp;
                            // The loader record's seed is hashed from the registry object's
                            // identity hash.
                            int identityHashCode = System.identityHashCode(loader);
                            int inverted = ~identityHashCode;
                            int hash = androidx.camera.core.impl.b_2.B(0xa8aebc89 | ~(identityHashCode | 0xf81ec968)
                                    | ~(inverted | 0x7e13697), 45,
                                    (~(0xa8aebc89 | identityHashCode) | 0xa80e8808) * -45
                                    + ((~(0xa8aebc89 | inverted) | 0x7e13697) * -90 + 454159958), 1475343148);
                            int shiftedLeft = hash ^ hash << 13;
                            int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                            ((int[]) loaderState[1])[0] = shiftedRight ^ shiftedRight << 5;
                            break loaderReuse;
                        }
                    }
                    try {
                        Object[] args = {1475343148};
                        // The fresh loader record's names come from ReflectiveLoader's table and
                        // decoder.
                        byte[] names = ReflectiveLoader.dataBytes;
                        byte lengthKey = (byte) names[48];
                        Object[] className = new Object[1];
                        ReflectiveLoader.decodeLoaderName(lengthKey, (byte) 41, (short) (lengthKey | 0xa8), className);
                        Class<?> type = Class.forName((String) className[0]);
                        byte methodKey = (byte) names[5];
                        Object[] methodName = new Object[1];
                        ReflectiveLoader.decodeLoaderName(methodKey, methodKey, (short) (methodKey | 0x133), methodName);
                        loaderState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    loaderNow = ((long[]) loaderState[0])[0];
                }
                long loaderNext = loaderNow + 5025L;
                ((long[]) loaderState[0])[0] = loaderNext;
                Object loaderStoreField = ReflectionCache.lookup(86474412);
                if (loaderStoreField == null) {
                    int pos = KeyEvent.normalizeMetaState(0) + 961;
                    int len = 18 - ExpandableListView.getPackedPositionChild(0L);
                    char mark = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    byte code = (byte) 0;
                    byte codeCopy = (byte) code;
                    Object[] decoded = new Object[1];
                    ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                    loaderStoreField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
                }
                ((Field) loaderStoreField).set(null, loaderState);
                // A status signal is raised only when seedByte is already 0 at the moment of
                // reset.
                if (ReflectiveLoader.seedByte == 0) {
                    StatusSignal.raise((short) 2);
                }
                // Clears the status byte; the expression always evaluates to 0 (or throws ArithmeticException).
                int seed = ((int[]) loaderState[1])[0];
                int square = seed * seed - ~-(884306502 * seed) - 1;
                int scaled = -(seed * 529599472);
                int sum = (square & scaled) + (scaled | square);
                int poly = ((sum | 0x2cf04cd9) << 1) - (0x2cf04cd9 ^ sum);
                int shifted = poly >> 19;
                int highQuotient = (((shifted | 0xffffc001) << 1) - (shifted ^ 0xffffc001)) / 8192;
                int bumped = (highQuotient ^ 1) + ((highQuotient & 1) << 1);
                int shiftedLow = poly >> 15;
                int lowQuotient = ((shiftedLow & ~0x3fffe) + (shiftedLow | 0xfffc0001)) / 131072;
                int mixed = -((lowQuotient & 1) + (lowQuotient | 1) ^ (poly ^ bumped) + ((bumped & poly) << 1));
                int adjusted = (mixed & 5) + (mixed | 5);
                int top = adjusted >> 22;
                int divisor = ((top ^ 0xfffff801) + ((top & ~0x7fe) << 1)) / 1024 + 1;
                ReflectiveLoader.seedByte = (byte) (0 / ((-(((divisor | 1) << 1) - (divisor ^ 1)) & adjusted) * 687));
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Refreshes the shared and loader states, then stores mode as the registry's flagByte, which
     * getLevel returns.
     */
    public static void setMode(byte mode) {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                int pos = (byte) KeyEvent.getModifierMetaStateMask() + 962;
                float maxVolume = AudioTrack.getMaxVolume();
                int len = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                char mark = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int hash = androidx.camera.core.impl.b_2.B(~(time | 0xd1e6862e) | 0xc0e68602, 49,
                                (~(time | 0x3119003c) | (~(0xcee6ffc3 | inverted) | 0xd1e6862e)) * -49
                                + ((~(0xd1e6862e | inverted) | 0xe0079c1) * 98 + 523953031), 178779111);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {178779111};
                    byte[] names = keyB;
                    byte lengthBias = (byte) names[5];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, (short) (lengthBias | 0x10b), charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[9];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 337, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 4865L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = TextUtils.indexOf("", "") + 961;
                int len = 19 - (android.os.Process.myTid() >> 22);
                char mark = (char) TextUtils.getOffsetBefore("", 0);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            // Unlike reset and getStatus, this path does not hold registry's lock while it
            // refreshes the loader state and writes flagByte.
            ReflectiveLoader loader = registry;
            Object loaderField = ReflectionCache.lookup(86474412);
            if (loaderField == null) {
                // getMirror('0') returns '0' (48), so pos is 48 + 913 = 961.
                int pos = AndroidCharacter.getMirror('0') + 913;
                int len = 19 - Drawable.resolveOpacity(0, 0);
                char mark = (char) TextUtils.getOffsetBefore("", 0);
                byte code = (byte) 0;
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                loaderField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] loaderPrevious = (Object[]) ((Field) loaderField).get(null);
            long loaderNow;
            Object[] loaderState;
            loaderReuse: {
                if (loaderPrevious != null) {
                    long loaderExpiry = ((long[]) loaderPrevious[0])[0];
                    loaderNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (loaderExpiry > loaderNow) {
                        loaderState = new Object[2];
                        long[] stamp = new long[1];
                        loaderState[0] = stamp;
                        loaderState[1] = new int[1];
                        stamp[0] = ((long[]) loaderPrevious[0])[0];
                        int identityHashCode = System.identityHashCode(loader);
                        int inverted = ~identityHashCode;
                        int hash = androidx.camera.core.impl.b_2.B(~(0xdcb58d77 | inverted) | 0xc417f87a, 68,
                                ~(0xe75ffafa | inverted) * -68 + ((~(identityHashCode | 0x234a7288)
                                | (~(0xdcb7fd7f | inverted) | 0xc4158872)) * -68 - 384955071), -1355455296);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) loaderState[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break loaderReuse;
                    }
                }
                try {
                    Object[] args = {-1355455296};
                    byte[] names = ReflectiveLoader.dataBytes;
                    byte lengthKey = (byte) names[48];
                    short nameOffset = (short) names[334];
                    Object[] className = new Object[1];
                    ReflectiveLoader.decodeLoaderName(lengthKey, (byte) nameOffset, nameOffset, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodKey = (byte) names[95];
                    byte methodBase = (byte) names[5];
                    Object[] methodName = new Object[1];
                    ReflectiveLoader.decodeLoaderName(methodKey, methodBase, (short) 89, methodName);
                    loaderState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                loaderNow = ((long[]) loaderState[0])[0];
            }
            long loaderNext = loaderNow + 4980L;
            ((long[]) loaderState[0])[0] = loaderNext;
            Object loaderStoreField = ReflectionCache.lookup(86474412);
            if (loaderStoreField == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // Zoom-controls timeout is positive, so pos is 962 - 1 = 961.
                int pos = 962 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int len = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
                char mark = (char) TextUtils.indexOf("", "", 0, 0);
                byte code = (byte) 0;
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                loaderStoreField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) loaderStoreField).set(null, loaderState);
            // Written last, after both state records have been stored, so a failed refresh leaves
            // the previous mode in place.
            ReflectiveLoader.flagByte = mode;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Copies the vault buffer, minus its first 5 bytes, into output and returns the number of
     * bytes copied. Returns 0 when the buffer byte selected below is zero.
     */
    public static short copyInto(byte[] output) {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                int pos = 961 - (ViewConfiguration.getEdgeSlop() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int len = 19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                char mark = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int hash = androidx.camera.core.impl.b_2.B(~(time | 0xa2dc3015) | 0x20c2001 | ~(0x5d23cfea | inverted),
                                988, (0x5d2145c8 | ~(inverted | 0x20eaa23)) * -1976 + ((time | 0x20c2001) * 988 - 197679363),
                                -645298584);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {-645298584};
                    byte[] names = keyB;
                    byte lengthBias = (byte) names[174];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, (short) 89, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[5];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 307, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 4898L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = 961 - View.MeasureSpec.getMode(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int len = 20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                char mark = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            KeyVault vault = registry.getSecondaryCache();
            // The buffer array is read once here, but the length used for the return value is read
            // from the vault again.
            byte[] buffer = vault.buffer;
            // The index below is computed from the shared state and is expected to be constant.
            int seed = ((int[]) state[1])[0];
            int square = seed * seed - ~-(406882080 * seed) - 1;
            int scaled = -(seed * 1167748152);
            int poly = (square ^ scaled) + ((scaled & square) << 1) - -1380715408;
            int highQuotient = ((poly >> 16) - 131071) / 65536;
            int bumped = (highQuotient ^ 1) + ((highQuotient & 1) << 1);
            int top = poly >> 26;
            int mixed = -((poly ^ bumped) + ((bumped & poly) << 1)
                    ^ androidx.camera.core.impl.b_2.C(top & ~0x7e, top | 0xffffff81, 64, -1));
            int adjusted = (mixed ^ 4) + ((mixed & 4) << 1);
            int shifted = adjusted >> 19;
            int lowQuotient = ((shifted ^ 0xffffc001) + ((shifted & ~0x3ffe) << 1)) / 8192;
            // A zero result here cannot be told apart from a copy of zero bytes.
            if (buffer[7648 / ((-((lowQuotient ^ 1) + ((lowQuotient & 1) << 1) - -1) & adjusted) * 478)] == 0) {
                return 0;
            }
            // Byte count example: a 37-byte buffer copies 32 bytes. output must have room for
            // buffer.length - 5 bytes starting at the destination offset.
            CipherGate.transferBlock((short) 5, (short) 5, (short) (buffer.length - 5), buffer, output);
            return (short) (vault.buffer.length - 5);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * True only when material is the very object held by the vault, compared by reference and not
     * with equals. Passing null matches when the vault holds no material.
     */
    public static boolean matches(KeyStringDecoder material) {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                int pos = 961 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int len = View.resolveSize(0, 0) + 19;
                char mark = (char) (-1 - MotionEvent.axisFromString(""));
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int hash = androidx.camera.core.impl.b_2.B(~(time | 0x1f4660c7) | ~(~time | 0x3fec1946), 627,
                                (~(0xc013e6b9 | time) | 0x1f4660c7) * -627 + ((0xfffd9f7e | time) * -627 - 2016188444),
                                -161570665);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {-161570665};
                    byte[] names = keyB;
                    byte lengthBias = (byte) names[188];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, (short) 337, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[5];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 307, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 4874L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = 961 - TextUtils.indexOf("", "", 0);
                int len = Color.alpha(0) + 19;
                char mark = (char) Color.blue(0);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            // Nothing is decided from the material's contents; the check is object identity only.
            if (material == registry.getSecondaryCache().material) {
                // Result is derived from the shared state and is expected to be constant.
                int seed = ((int[]) state[1])[0];
                int square = seed * seed;
                int scaled = -(1824896581 * seed);
                int sum = (square & scaled) + (square | scaled);
                int scaledAgain = -(seed * -266503225);
                int poly = ((sum | scaledAgain) << 1) - (scaledAgain ^ sum);
                int offsetPoly = ((poly | 0x9ac42c24) << 1) - (0x9ac42c24 ^ poly);
                int highQuotient = ((offsetPoly >> 20) - 8191) / 4096;
                int top = offsetPoly >> 27;
                int lowQuotient = ((top ^ 0xffffffc1) + ((top & ~0x3e) << 1)) / 32;
                int mixed = -(offsetPoly - ~((highQuotient ^ 1) + ((highQuotient & 1) << 1)) - 1 ^ (lowQuotient & 1) + (lowQuotient | 1));
                int adjusted = (mixed ^ 9) + ((mixed & 9) << 1);
                int shifted = adjusted >> 15;
                return (15624 / ((-androidx.camera.core.impl.b_2.A((shifted | 0xfffc0001) << 1, shifted ^ 0xfffc0001, 131072,
                        -2) & adjusted) * 1736) & 1) != 0;
            }
            // Any object other than the one the vault currently holds, including an equal copy,
            // ends up here.
            return false;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Must run before any decodeFieldName call. The static initializer calls it before registry is
     * built.
     */
    public static void initKeyA() {
        keyA = new byte[]{49, -70, -51, 1};
    }

    /**
     * Read by decodeName at the offsets and positions each caller passes. Its length limits how
     * far any decode may read.
     */
    public static void initKeyB() {
        keyB = new byte[]{74, -6, -24, -37, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -61, -9, 64, -60, 1, -9,
                -6, 9, -15, 66, -53, 49, -55, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -61, -9, 64, -61, -7,
                -8, 13, -15, 2, 11, -13, 60, -57, 53, -57, 53, -55, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63,
                -71, -2, 2, 63, -70, 11, -16, 1, -1, -1, -7, 12, 53, -38, -21, -16, 1, -1, -1, -7, 12, 27, -31, 2, -5,
                -3, -15, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -75, 20, -13, -2, 5, -17, 68, -68, -4, 1,
                -9, 11, 3, -3, -15, 66, -35, -37, 7, 0, -10, 22, -12, -13, -2, 5, -17, 46, -31, -21, 17, 15, -36, 1, -9,
                11, 3, -3, -15, 76, -64, -14, 0, 61, -53, -20, -2, 16, -2, -3, -12, -5, -12, 73, -65, -4, 11, -9, -5, 5,
                -8, 4, -22, 4, 67, -53, -17, 5, 57, -33, -36, 11, -9, -5, 5, 24, -28, -22, 4, 48, -49, 5, 67, -19, -14,
                0, 61, -53, -20, -2, 16, -2, -3, -12, -5, -12, 73, -65, -4, 11, -9, -5, 5, -8, 4, -22, 4, 67, -53, -17,
                5, 57, -54, -12, 5, 53, -53, 49, -56, 52, -54, 50, -55, 61, -17, -14, 0, 61, -53, -20, -2, 16, -2, -3,
                -12, -5, -12, 73, -65, -4, 11, -9, -5, 5, -8, 4, -22, 4, 67, -53, -17, 5, 57, -61, -7, -8, 13, -15, 2,
                11, -13, 60, -54, 50, -64, -14, 0, 61, -53, -20, -2, 16, -2, -3, -12, -5, -12, 73, -71, 12, -12, -6, 67,
                -53, -4, -2, -4, -16, -2, 67, -56, -13, 0, 10, -10, -7, 62, -33, -26, -10, -4, -5, -9, 38, -38, 4, -7,
                17, 59, -46, -19, -19, -3, 12, -15, -14, 0, 61, -53, -20, -2, 16, -2, -3, -12, -5, -12, 73, -71, 12,
                -12, -6, 67, -53, -4, -2, -4, -16, -2, 67, -56, -13, 0, 10, -10, -7, 62, -39, -20, -12, -6, 29, -15, -8,
                -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -53, -17, 5, 57, -56, -23, 9, 11, -14, 2, 4, 26,
                -48, 18, -19, 12, 52, -53, 59, -65};
    }

    /**
     * Refreshes the shared and loader states and returns the registry's seedByte. A nonzero result
     * makes findKeyVault call reset.
     */
    public static byte getStatus() {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            if (cacheField == null) {
                int pos = 961 - Drawable.resolveOpacity(0, 0);
                int len = ExpandableListView.getPackedPositionType(0L) + 19;
                char mark = (char) View.resolveSize(0, 0);
                byte code = (byte) (keyA[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            Object[] state;
            long now;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int hash = androidx.camera.core.impl.b_2.B(~(time | 0x29d517a4) | ~(0x355d6269 | time), -1324,
                                (~time | 0x21550220) * 1324 + 850058351, 1019490037);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {1944293079};
                    byte[] names = keyB;
                    byte lengthBias = (byte) -names[189];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, (short) 363, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[9];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 337, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 4942L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                float length = PointF.length(0.0F, 0.0F);
                int pos = 961 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                int len = (ViewConfiguration.getLongPressTimeout() >> 16) + 19;
                char mark = (char) TextUtils.indexOf("", "", 0);
                byte code = (byte) (keyA[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            ReflectiveLoader loader = registry;
            // Held while the loader state is refreshed and seedByte is read, matching the lock
            // taken in reset.
            synchronized (loader) {
                Object loaderField = ReflectionCache.lookup(86474412);
                if (loaderField == null) {
                    // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so pos is -16776255 +
                    // 16777216 = 961.
                    int pos = -16776255 - Color.rgb(0, 0, 0);
                    int len = 19 - TextUtils.indexOf("", "", 0);
                    char mark = (char) TextUtils.indexOf("", "", 0);
                    byte code = (byte) 0;
                    byte codeCopy = (byte) code;
                    Object[] decoded = new Object[1];
                    ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                    loaderField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
                }
                Object[] loaderPrevious = (Object[]) ((Field) loaderField).get(null);
                Object[] loaderState;
                long loaderNow;
                loaderReuse: {
                    if (loaderPrevious != null) {
                        long loaderExpiry = ((long[]) loaderPrevious[0])[0];
                        loaderNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                        if (loaderExpiry > loaderNow) {
                            // Same layout as the shared record: slot 0 holds the expiry stamp and
                            // slot 1 the seed.
                            loaderState = new Object[]{new long[1], new int[1]};
                            long previousStamp = ((long[]) loaderPrevious[0])[0];
                            ((long[]) loaderState[0])[0] = previousStamp;
                            int identityHashCode = System.identityHashCode(loader);
                            int hash = androidx.camera.core.impl.b_2.B(~(~identityHashCode | 0x201299b3) | 0x20128012,
                                    420, ~(identityHashCode | 0x201299b3) * 420 + 1599899605, -1176797801);
                            int shiftedLeft = hash ^ hash << 13;
                            int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                            ((int[]) loaderState[1])[0] = shiftedRight ^ shiftedRight << 5;
                            break loaderReuse;
                        }
                    }
                    try {
                        Object[] args = {-1176797801};
                        byte[] names = ReflectiveLoader.dataBytes;
                        byte lengthKey = (byte) names[48];
                        byte nameBase = (byte) -names[208];
                        Object[] className = new Object[1];
                        ReflectiveLoader.decodeLoaderName(lengthKey, nameBase, (short) 89, className);
                        Class<?> type = Class.forName((String) className[0]);
                        byte methodKey = (byte) names[5];
                        Object[] methodName = new Object[1];
                        ReflectiveLoader.decodeLoaderName(methodKey, methodKey, (short) (methodKey | 0x133), methodName);
                        loaderState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    loaderNow = ((long[]) loaderState[0])[0];
                }
                long loaderNext = loaderNow + 5036L;
                ((long[]) loaderState[0])[0] = loaderNext;
                Object loaderStoreField = ReflectionCache.lookup(86474412);
                if (loaderStoreField == null) {
                    int pos = 960 - TextUtils.indexOf("", '0', 0);
                    int len = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                    float maxVolume = AudioTrack.getMaxVolume();
                    char mark = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                    byte code = (byte) 0;
                    byte codeCopy = (byte) code;
                    Object[] decoded = new Object[1];
                    ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                    loaderStoreField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
                }
                ((Field) loaderStoreField).set(null, loaderState);
                // The byte is read inside the lock, so it is never a value taken halfway through a
                // reset.
                byte status = ReflectiveLoader.seedByte;
                return status;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rebuilds a name stored as byte deltas in keyA.
    public static void decodeFieldName(byte count, int start, int index, Object[] out) {
        // Rules: index picks the first step byte at table[index * 3 + 4], start sets the first
        // char code to 97 + 2 * start, and count gives 4 * count + 1 chars. For example, count 1,
        // start 1 and index 2 gives 5 chars starting at code 99, with steps read from table[10] to
        // table[13].
        int position = index * 3 + 4;
        int value = start * 2 + 97;
        int last = count * 4;
        byte[] chars = new byte[last + 1];
        int written = -1;
        byte[] table = keyA;
        // With no table loaded, only a zero count returns, because any longer name would read from
        // the null table.
        if (table == null) {
            position++;
            value = last + value;
        }
        while (true) {
            written++;
            chars[written] = (byte) value;
            // Exactly last step bytes are read, one fewer than the number of chars, since the
            // first char comes from start alone.
            if (written == last) {
                // Each byte becomes the char with high byte 0, so codes wrap to 0-255 through the
                // byte cast and the name is Latin-1 text.
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    /**
     * Refreshes the shared state and returns the registry's vault. The same vault object is also
     * used by findKeyVault, findBuffer, copyInto and matches.
     */
    public static KeyVault getKeyVault() {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                int pos = KeyEvent.getDeadChar(0, 0) + 961;
                int len = 19 - (ViewConfiguration.getScrollBarSize() >> 8);
                char mark = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int masked = ~(int) System.currentTimeMillis() | 0xe772987;
                        int hash = androidx.camera.core.impl.b_2.B(~masked | 0x330086, 495, masked * 495 - 57378590, -2101048898);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {-2101048898};
                    byte[] names = keyB;
                    byte lengthBias = (byte) -names[4];
                    short nameOffset = (short) 307;
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, nameOffset, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[5];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, nameOffset, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 4951L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = (ViewConfiguration.getFadingEdgeLength() >> 16) + 961;
                int len = 19 - Color.red(0);
                char mark = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            return registry.getSecondaryCache();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rebuilds a class or method name stored as byte deltas in keyB.
    public static void decodeName(byte lengthBias, int offset, short charBase, Object[] out) {
        // Rules: the first char code is 97 + charBase, the name has 55 - lengthBias chars, and the
        // first step is read at table[367 - offset]. For example, offset 363 and lengthBias 50
        // give 5 chars with steps read from keyB[4] to keyB[7].
        int value = charBase + 97;
        int position = 366 - offset;
        int total = 55 - lengthBias;
        // lengthBias must be at most 54. 55 gives an empty array that the first write overruns,
        // and anything larger gives a negative size.
        byte[] chars = new byte[total];
        byte[] table = keyB;
        int written;
        // With no table loaded, only a one-char name completes without reading the null table.
        if (table == null) {
            written = 0;
            value = value + -position - 2;
        } else {
            written = 0;
        }
        while (true) {
            // The position is advanced before the read, so the first step byte comes from one past
            // 366 - offset.
            position++;
            int nextWritten = written + 1;
            chars[written] = (byte) value;
            if (nextWritten == total) {
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = table[position];
            written = nextWritten;
            // Each step subtracts the stored byte plus 2. A stored -3 raises the code by 1, and a
            // stored -2 repeats the previous char.
            value = value + -delta - 2;
        }
    }

    /**
     * Refreshes the shared and loader states and returns flagByte, which is the last value passed
     * to setMode.
     */
    public static byte getLevel() {
        try {
            Object cacheField = ReflectionCache.lookup(86474412);
            byte[] fieldNames = keyA;
            if (cacheField == null) {
                int pos = (ViewConfiguration.getJumpTapTimeout() >> 16) + 961;
                int len = (ViewConfiguration.getJumpTapTimeout() >> 16) + 19;
                char mark = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                cacheField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] previous = (Object[]) ((Field) cacheField).get(null);
            long now;
            Object[] state;
            reuse: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (expiry > now) {
                        state = new Object[2];
                        long[] stamp = new long[1];
                        state[0] = stamp;
                        state[1] = new int[1];
                        stamp[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int hash = androidx.camera.core.impl.b_2.B(time | 0x1f0c440d, 54,
                                (~(inverted | 0x20239be0) | (~(0xdfdc641f | time) | 0x1f0c440d)) * 54
                                + ((~(0x3f0ede2d | inverted) | 0x2101c0) * -108 - 1938841519), 1242598619);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break reuse;
                    }
                }
                try {
                    Object[] args = {1242598619};
                    byte[] names = keyB;
                    byte lengthBias = (byte) names[52];
                    byte charBase = (byte) names[51];
                    Object[] className = new Object[1];
                    decodeName(lengthBias, (short) 213, charBase, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodBias = (byte) -names[225];
                    byte methodBase = (byte) names[21];
                    Object[] methodName = new Object[1];
                    decodeName(methodBias, (short) 170, methodBase, methodName);
                    state = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                now = ((long[]) state[0])[0];
            }
            long next = now + 5042L;
            ((long[]) state[0])[0] = next;
            Object storeField = ReflectionCache.lookup(86474412);
            if (storeField == null) {
                int pos = Color.blue(0) + 961;
                int len = TextUtils.getOffsetAfter("", 0) + 19;
                char mark = (char) TextUtils.indexOf("", "", 0, 0);
                byte code = (byte) (fieldNames[3] - 1);
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                decodeFieldName((byte) codeCopy, code, codeCopy, decoded);
                storeField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, state);
            ReflectiveLoader loader = registry;
            Object loaderField = ReflectionCache.lookup(86474412);
            if (loaderField == null) {
                int pos = AndroidCharacter.getMirror('0') + 913;
                int len = TextUtils.getOffsetBefore("", 0) + 19;
                char mark = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                byte code = (byte) 0;
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                loaderField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            Object[] loaderPrevious = (Object[]) ((Field) loaderField).get(null);
            long loaderNow;
            Object[] loaderState;
            loaderReuse: {
                if (loaderPrevious != null) {
                    long loaderExpiry = ((long[]) loaderPrevious[0])[0];
                    loaderNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (loaderExpiry > loaderNow) {
                        loaderState = new Object[2];
                        long[] stamp = new long[1];
                        loaderState[0] = stamp;
                        loaderState[1] = new int[1];
                        stamp[0] = ((long[]) loaderPrevious[0])[0];
                        int masked = ~System.identityHashCode(loader) | 0x5f2ffffb;
                        int hash = androidx.camera.core.impl.b_2.B(masked, -828, (~masked | 0x27a12) * -828 + 1182088217,
                                -2118174782);
                        int shiftedLeft = hash ^ hash << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) loaderState[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break loaderReuse;
                    }
                }
                try {
                    Object[] args = {1627335378};
                    byte[] names = ReflectiveLoader.dataBytes;
                    byte lengthKey = (byte) names[48];
                    short nameOffset = (short) names[5];
                    byte nameBase = (byte) names[156];
                    Object[] className = new Object[1];
                    ReflectiveLoader.decodeLoaderName(lengthKey, nameBase, nameOffset, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte methodKey = (byte) names[5];
                    Object[] methodName = new Object[1];
                    ReflectiveLoader.decodeLoaderName(methodKey, methodKey, (short) (methodKey | 0x133), methodName);
                    loaderState = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                loaderNow = ((long[]) loaderState[0])[0];
            }
            long loaderNext = loaderNow + 4866L;
            ((long[]) loaderState[0])[0] = loaderNext;
            Object loaderStoreField = ReflectionCache.lookup(86474412);
            if (loaderStoreField == null) {
                int pos = (ViewConfiguration.getLongPressTimeout() >> 16) + 961;
                int len = 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                char mark = (char) (KeyEvent.getMaxKeyCode() >> 16);
                byte code = (byte) 0;
                byte codeCopy = (byte) code;
                Object[] decoded = new Object[1];
                ReflectiveLoader.decodeLoaderFieldName(code, codeCopy, (byte) codeCopy, decoded);
                loaderStoreField = ReflectionCache.create(pos, len, mark, 872400752, (String) decoded[0], null);
            }
            ((Field) loaderStoreField).set(null, loaderState);
            // Read without registry's lock, as setMode also writes it without one.
            return ReflectiveLoader.flagByte;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass through
        // without being declared or wrapped. The declared return type only lets callers write
        // throw, so the compiler treats each catch block as ending there.
        throw (T) thrown;
    }
}
