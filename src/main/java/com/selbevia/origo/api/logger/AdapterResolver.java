/*
 * Implements the imported Logger interface. Each log call is forwarded to KeyStoreHelper together
 * with a ReflectiveToken sink that belongs to the instance. Before it does its work, nearly every
 * method refreshes a shared expiry token. It fetches a static Field through ReflectionCache under
 * id 86474412 and reads the Object[] state stored there. If the stored expiry is still ahead of
 * the clock, it builds a new token around that expiry; otherwise it gets a fresh token from a
 * class loaded by reflection. It then moves the expiry forward, writes the token back, and the
 * token's int feeds the argument-array arithmetic. Several public methods reach their work through
 * dispatch, whose switch value reduces to selector plus mask. The static counters writeIndex and
 * cycleIndex are shared by every method, and their parity picks between code paths.
 */
package com.selbevia.origo.api.logger;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protect.runtime.IndexHolder;
import com.protect.runtime.reflect.MethodTable;
import com.protect.runtime.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.Marker;

/**
 * Final logger adapter. Each instance holds only its name and a sink built from that name. The
 * token state, decode tables and step counters are all static, so every instance in the process
 * shares them.
 */
public final class AdapterResolver implements Logger {

    /**
     * Byte table read by decodeName, starting at position 3·length + 4. initNameTable assigns it
     * during class initialization.
     */
    public static byte[] nameTable = null;
    /**
     * Byte table read by decodeSimple. Many methods also read single bytes from it at fixed
     * positions (5, 8, 54, 88, 109, 114, 134, 135) to build the shift, offset and base arguments
     * of decodeSimple.
     */
    public static byte[] dataTable = null;
    /**
     * Byte table read by decodeString. decodeText reads its first byte when it builds method names
     * for ReflectionCache.create.
     */
    public static byte[] keyTable = null;
    /**
     * Counter used inside decodeText. It is always recomputed as (lastI + constant) % 128, so
     * after the first update it stays between 0 and 127.
     */
    public static int lastJ;
    /**
     * Partner counter of lastJ. It starts at 1 and is updated in decodeText from lastJ plus 47.
     * The parity of lastI plus an odd constant selects branches in decodeText.
     */
    public static int lastI;
    /**
     * Step counter shared by all methods. Each update adds an odd constant to cycleIndex and
     * reduces the sum modulo 128. This keeps the value in 0..127 and gives it the opposite parity
     * to the cycleIndex it came from.
     */
    public static int writeIndex;
    /**
     * Partner of writeIndex and updated the same way. Several methods test the parity of
     * writeIndex plus a constant to choose which state slot or lookup branch they use.
     */
    public static int cycleIndex;
    /**
     * Symbol source for decodeText. That method maps every entry through a reflected method, then
     * copies the slice named by meta[0] and meta[1]. The static block assigns it last.
     */
    public static final char[] charTable;
    /**
     * Name given to the constructor. getName returns it after a token refresh.
     */
    public final String loggerName;
    /**
     * Sink built from the logger name in the constructor. It is passed as the first argument of
     * every KeyStoreHelper log or dispatch call made for this instance.
     */
    public final ReflectiveToken sink;

    static {
        // The key, data and name tables are assigned before the step counters are reset. Any
        // decode method reached after class initialization therefore finds non-null table
        // references.
        initKeyTable();
        lastJ = 0;
        lastI = 1;
        // initDataTable runs between the two counter pairs. It must finish before any method
        // indexes dataTable at a fixed position.
        initDataTable();
        initNameTable();
        writeIndex = 0;
        cycleIndex = 1;
        // charTable is assigned after every other static field. decodeText reads it, so that
        // method must not run before the static block completes.
        charTable = new char[]{};
    }

    @Override
    public final void debug(String message) {
        // Refreshes the token with fetch seed -200869466 and extends the expiry by 4866. The
        // token's int is then reduced to an argument-array length, and logDebug logs the message
        // with that array. Any throwable, checked or not, leaves through rethrow.
        try {
            // Every call first refreshes the shared expiry token held in a reflected static field.
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the id here is 961.
                // The length and key come from other platform values shifted and offset.
                int id = Color.argb(0, 0, 0, 0) + 961;
                int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
                char key = (char) (android.os.Process.myPid() >> 22);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                // decodeName returns its string in fieldName[0]. The one-element array acts as an
                // out parameter because the method is void.
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            // get(null) reads a static field. A null state means no token has been stored yet, and
            // control drops to the fetch path.
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    // state[0] is a long[] whose slot 0 holds the stored expiry.
                    // MethodTable.methods[0] is called as a static method with no arguments, and
                    // its Long result is the current time compared against that expiry.
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // The test is strict, so an expiry equal to now counts as stale and takes the
                    // fetch path.
                    if (expiry > now) {
                        // Reuse path. The new token has two slots: slot 0 is a one-element long[]
                        // holding the old expiry, and slot 1 is a one-element int[] holding a
                        // value scrambled from the identity hash.
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        // The mixing call combines bits of System.identityHashCode(this) with
                        // fixed masks and the seed -200869466. The seed is the same value the
                        // fetch path passes to the reflected method.
                        int mixed = androidx.camera.core.impl.b_2.B(~(~hash | 0x3c18b998) | 0x3014065, 191,
                                (~(hash | 0x3c18b998) | 0x2319c075) * 191 + 91118569, -200869466);
                        // Three xorshift32 steps follow: shift left 13, unsigned shift right 17,
                        // shift left 5, each XORed back in. The result fills the token's int slot.
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                // Only the fetch path advances writeIndex here. (cycleIndex + 95) % 128 stays
                // within 0..127.
                writeIndex = (cycleIndex + 95) % 128;
                // Fetch path. decodeSimple builds a class name and a method name. A static method
                // taking an int is called with the same seed, and its result is cast to Object[],
                // so it must return an array shaped like the token.
                try {
                    Object[] callArgs = {-200869466};
                    byte[] table = dataTable;
                    // Three fixed bytes of dataTable become decodeSimple's arguments. middle acts
                    // as the shift, so the class name is 55 - middle bytes long.
                    byte lead = (byte) table[54];
                    byte middle = (byte) table[135];
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    decodeSimple(middle, lead, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) table[54];
                    byte nameTrail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead & 0x36), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // A fetched token carries its own expiry, and that value becomes the base for the
                // extension below.
                now = ((long[]) token[0])[0];
            }
            // Every expiry extension in this class is a fixed constant between 4852 and 5048. This
            // method adds 4866.
            long next = now + 4866L;
            ((long[]) token[0])[0] = next;
            // The cache is looked up again before writing, so the token goes into whatever Field
            // is cached at that moment. A new one is created only if it is still missing.
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = (ViewConfiguration.getTouchSlop() >> 8) + 961;
                int length = ExpandableListView.getPackedPositionChild(0L) + 20;
                char key = (char) TextUtils.indexOf("", "");
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The token's int drives an arithmetic chain. Since (a&b)+(a|b) equals a+b, total is
            // value² + 1454039256·value + 555134352 modulo 2^32.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(185038241 * value);
            int sumA = (square & termA) + (square | termA);
            int termB = -(value * -1639077497);
            int total = (sumA & termB) + (termB | sumA) - -555134352;
            int highA = total >> 16;
            // ((x|c)<<1) - (x^c) equals x + c, so partA is (highA - 131071)/65536 with Java's
            // truncating division. highA lies in -32768..32767, so partA is -2 or -1, and stepA
            // below is partA + 1.
            int partA = (((highA | 0xfffe0001) << 1) - (highA ^ 0xfffe0001)) / 65536;
            int stepA = (partA ^ 1) + ((partA & 1) << 1);
            int highB = total >> 27;
            int partB = ((highB & ~0x3e) + (highB | 0xffffffc1)) / 32;
            int folded = -((partB ^ 1) + ((partB & 1) << 1) ^ (total ^ stepA) + ((stepA & total) << 1)) + 4;
            int highC = folded >> 25;
            int partC = androidx.camera.core.impl.b_2.C(highC ^ 0xffffff01, (highC & ~0xfe) << 1, 128, -1);
            // The length is 0 divided by a derived value. It is therefore zero whenever that
            // divisor is nonzero, so the one-argument call logs with no format arguments.
            Object[] arguments = new Object[0 / ((folded & -(((partC | 1) << 1) - (partC ^ 1))) * 992)];
            // The log call comes only after the refreshed token has been written back, so a
            // failure in the refresh means nothing is logged.
            KeyStoreHelper.logDebug(this.sink, message, arguments);
        } catch (Throwable thrown) {
            // rethrow passes the throwable on unchanged, so checked exceptions from reflection
            // reach the caller without being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void debug(String message, Object arg) {
        // Same refresh sequence as the message-only form, using fetch seed -2060199376 and an
        // expiry increment of 4869. It then logs the single argument through logDebug in an array
        // whose length is derived from the token.
        try {
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The packed position is reduced to its sign (-1, 0 or 1), and that sign is added
                // to 962 to give the cache id.
                int id = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 962;
                int length = 19 - (ViewConfiguration.getTouchSlop() >> 8);
                char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        // On the reuse path the scrambled int comes from the identity hash of this
                        // instance. On the fetch path the token's int comes from the reflected
                        // method instead.
                        int masked = ~(0xf3ffff93 | hash);
                        int mixed = androidx.camera.core.impl.b_2.B(~(~hash | 0xf3ffff93), 476,
                                masked * 952 + ((0x12ad8181 | masked) * -476 - 909214439), -2060199376);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        // writeIndex uses the same formula on both the reuse path and the fetch
                        // path in this method, so the counter moves whichever path runs.
                        writeIndex = (cycleIndex + 79) % 128;
                        break ready;
                    }
                }
                writeIndex = (cycleIndex + 79) % 128;
                try {
                    Object[] callArgs = {-2060199376};
                    byte[] table = dataTable;
                    // lead is dataTable[134] + 1 narrowed to a byte. The class name uses shift
                    // lead - 4, so it is 59 - lead bytes long.
                    byte lead = (byte) (table[134] + 1);
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    decodeSimple((byte) (lead - 4), lead, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) (table[88] + 1);
                    // Negating a byte and casting it back wraps: if dataTable[54] is -128,
                    // nameTrail is still -128.
                    byte nameTrail = (byte) -table[54];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead - 4), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            // The expiry is moved 4869 units past now, where now is either the current time (reuse
            // path) or the fetched token's own expiry.
            long next = now + 4869L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 961 - TextUtils.getOffsetAfter("", 0);
                int length = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // Using the a+b identities, total is value² + 440724006·value + 1016487785 modulo
            // 2^32. The coefficient is -1425591930 + 1866315936.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(1425591930 * value);
            int sumA = ((square | termA) << 1) - (square ^ termA);
            int termB = -(value * -1866315936);
            int total = ((sumA | termB) << 1) - (termB ^ sumA) - -1016487785;
            // highA is total shifted right by 26, so it lies in -32..31. Adding 0xffffff81 (that
            // is, -127) and dividing by 64 gives partA of -2 or -1.
            int highA = total >> 26;
            int partA = (((highA | 0xffffff81) << 1) - (highA ^ 0xffffff81)) / 64;
            int highB = total >> 17;
            int partB = (((highB | 0xffff0001) << 1) - (highB ^ 0xffff0001)) / 32768;
            int folded = -(total - ~((partA & 1) + (partA | 1)) - 1 ^ (partB ^ 1) + ((partB & 1) << 1));
            int adjusted = (folded & 2) + (folded | 2);
            int highC = adjusted >> 28;
            int partC = ((highC ^ 0xffffffe1) + ((highC & ~0x1e) << 1)) / 16;
            int stepC = ((partC | 1) << 1) - (partC ^ 1);
            // The length is 1656 / (k·828), which is 2 / k after truncation, where k is the masked
            // value. A k of 1 gives two slots and a k of 2 gives one, and either leaves room for
            // arg at index 0.
            Object[] arguments = new Object[1656 / ((-((stepC & 1) + (stepC | 1)) & adjusted) * 828)];
            arguments[0] = arg;
            // logDebug gets the sink, the raw message and the argument array. Any formatting
            // happens inside KeyStoreHelper.
            KeyStoreHelper.logDebug(this.sink, message, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void debug(String message, Object arg0, Object arg1) {
        try {
            // step is writeIndex + 33. Its parity picks which of the two lookup blocks below runs,
            // and cycleIndex keeps step % 128.
            int step = writeIndex + 33;
            cycleIndex = step % 128;
            long now;
            Object[] token;
            ready: {
                stale: {
                    Object[] state;
                    // Even step: the state is read through a Field built with a different id,
                    // length and key expression from the odd branch. Both branches use id 86474412
                    // for the cache lookup.
                    if (step % 2 == 0) {
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = 960 - TextUtils.lastIndexOf("", '0');
                            int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                            char key = (char) Color.argb(0, 0, 0, 0);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        state = (Object[]) ((Field) field).get(null);
                        int trap = 13 / 0;
                        if (state == null) {
                            break stale;
                        }
                    } else {
                        // Odd step: the state is read, and a null state breaks straight to the
                        // fetch path.
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = 961 - Color.alpha(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int length = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        state = (Object[]) ((Field) field).get(null);
                        if (state == null) {
                            break stale;
                        }
                    }
                    // Only a non-null state reaches this point. The expiry must be strictly ahead
                    // of methods[0]'s current time to be reused.
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        int masked = ~(0xe4e63289 | ~hash);
                        int mixed = androidx.camera.core.impl.b_2.B(~(hash | 0x5f19edf7) | masked, 338,
                                (0x44002081 | masked | ~(0x1b19cd76 | hash)) * -338 + 660431967, -482675876);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                // The fetch path resets cycleIndex from writeIndex, replacing the value set at
                // entry from step.
                cycleIndex = (writeIndex + 65) % 128;
                try {
                    Object[] callArgs = {-482675876};
                    byte[] table = dataTable;
                    byte lead = (byte) (table[88] + 1);
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    decodeSimple((byte) (lead & 0x5c), lead, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) table[54];
                    byte nameTrail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead & 0x36), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            // Adds 5038 to the base time, whichever path produced it.
            long next = now + 5038L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = TextUtils.indexOf("", "", 0, 0) + 961;
                int length = MotionEvent.axisFromString("") + 20;
                char key = (char) KeyEvent.getDeadChar(0, 0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The two slots hold arg0 at index 0 and arg1 at an index computed from the token.
            Object[] arguments = new Object[2];
            arguments[0] = arg0;
            // Because x - ~y - 1 equals x + y, sumA is value² - 1329760114·value +
            // 531869728·value. total then adds 0xec04b591 through the ((a|b)<<1) - (a^b) identity.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(1329760114 * value);
            int sumA = ((square | termA) << 1) - (square ^ termA) - ~-(value * -531869728) - 1;
            int total = ((sumA | 0xec04b591) << 1) - (0xec04b591 ^ sumA);
            int highA = total >> 26;
            int partA = ((highA & ~0x7e) + (highA | 0xffffff81)) / 64;
            int stepA = (partA ^ 1) + ((partA & 1) << 1);
            int highB = total >> 25;
            int partB = ((highB & ~0xfe) + (highB | 0xffffff01)) / 128;
            int folded = -(((partB | 1) << 1) - (partB ^ 1) ^ (total & stepA) + (stepA | total)) + 8;
            int highC = folded >> 18;
            int partC = (((highC | 0xffff8001) << 1) - (highC ^ 0xffff8001)) / 16384;
            // The index is 11200 / (k·1400), which is 8 / k. Any k from 5 to 8 puts arg1 at index
            // 1, next to arg0.
            arguments[11200 / ((folded & -((partC ^ 1) + ((partC & 1) << 1) + 1)) * 1400)] = arg1;
            KeyStoreHelper.logDebug(this.sink, message, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void debug(String message, Object... args) {
        // locals holds the receiver, the message and the varargs array, in the order that case 9
        // of dispatch reads them.
        Object[] locals = {this, message, args};
        // selector + mask is 1443304938 - 1443304929 = 9, so dispatch runs case 9. The identity
        // hash passed as salt cancels out of the switch value.
        dispatch(1443304938, -1443304929, System.identityHashCode(this), locals);
    }

    public AdapterResolver(String name) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The token is refreshed before the final fields are assigned. If any step throws, rethrow
        // propagates the error and no instance is produced.
        try {
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = TextUtils.lastIndexOf("", '0', 0, 0) + 962;
                int length = KeyEvent.normalizeMetaState(0) + 19;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                char key = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            // The constructor follows the same reuse-or-fetch pattern as the log methods, with
            // fetch seed -663359483 and an expiry increment of 4890.
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        // The reuse path here seeds the mix from the low 32 bits of
                        // System.currentTimeMillis(), because no identity-based choice is made at
                        // this point.
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xedc228d2) | 0xa1020812, 564,
                                ~(time | 0xedf6aaf2) * 1128
                                + ((~(0xb30b5d1f | inverted) | 0xedc228d2 | ~(0x4cf4a2e0 | time)) * -564 - 1175764887),
                                -663359483);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                // Here the class name comes from decodeText with mirror false, and the string is
                // interned before Class.forName.
                try {
                    Object[] callArgs = {-663359483};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            false, meta, className);
                    // decodeText returns through className[0]. The cast to String and intern()
                    // assume it stored a non-null string.
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    // This method uses dataTable[8] as the base of the method name, where other
                    // fetch paths use [114] or [5].
                    byte trail = (byte) table[8];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            // Extends the expiry by 4890 before the token is written back.
            long next = now + 4890L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 961 - TextUtils.indexOf("", "");
                int length = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
                char key = (char) TextUtils.indexOf("", "", 0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The final fields are set only after the token is stored, so a constructed instance
            // always follows at least one completed refresh.
            this.loggerName = name;
            // Each instance gets its own sink built from the same name that getName later returns.
            this.sink = new ReflectiveToken(name);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String decodeString(byte index, byte offset, byte length) {
        // The result has 1 - 3·index bytes. An index of 0 gives one byte and -1 gives four, while
        // a positive index makes the size negative and new byte[] throws
        // NegativeArraySizeException.
        int size = 1 - index * 3;
        int value = length + 99;
        int position = offset + 4;
        // The first byte is length + 99. Each following byte subtracts keyTable[offset + 5 + n]
        // from the running value, with the position advanced before each read.
        byte[] result = new byte[size];
        byte[] table = keyTable;
        int count;
        // With a null keyTable the start value is lowered by size. Any result longer than one byte
        // still indexes the table.
        if (table == null) {
            value += -size;
            count = 0;
        } else {
            count = 0;
        }
        // The loop writes a byte, stops once count reaches size, then reads the next table byte. A
        // one-byte result therefore never touches the table.
        while (true) {
            position++;
            int next = count + 1;
            result[count] = (byte) value;
            if (next == size) {
                // new String(bytes, 0) uses the hibyte constructor: each char is the byte's low 8
                // bits with a zero high byte, so negative bytes become chars 0x80 to 0xFF.
                return new String(result, 0);
            }
            value += -table[position];
            count = next;
        }
    }

    public static Boolean checkEnabledSafe(Object[] locals) {
        // dispatch case 3, reached from f(). It refreshes the token with fetch seed 2114717676 and
        // increment 4900, then returns isEnabled(), which performs two refreshes of its own.
        try {
            AdapterResolver resolver = (AdapterResolver) locals[0];
            // writeIndex is advanced on entry, before the state is read.
            writeIndex = (cycleIndex + 71) % 128;
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - TextUtils.getTrimmedLength("");
                int length = Color.red(0) + 19;
                float complexToFloat = TypedValue.complexToFloat(0);
                char key = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int masked = ~(0xce64ad49 | time) | 0x21930216;
                        int mixed = androidx.camera.core.impl.b_2.B(time | 0x2d972757, 496,
                                (masked | ~(~time | 0x3d9f77f7)) * -496 + (masked * 992 - 312082211), 2114717676);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        // In this method only the reuse path moves cycleIndex.
                        cycleIndex = (writeIndex + 33) % 128;
                        break ready;
                    }
                }
                try {
                    Object[] callArgs = {2114717676};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            false, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[5];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            // Extends the expiry by 4900. now comes from methods[0] or from the fetched token.
            long next = now + 4900L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 961 - TextUtils.indexOf("", "", 0);
                int length = 18 - android.os.Process.getGidForName("");
                char key = (char) View.resolveSize(0, 0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The Boolean returned is the primitive result of isEnabled, boxed.
            return isEnabled();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void logFormatted(Object[] locals) {
        // dispatch case 2, reached from g(). locals holds the receiver, the message and one
        // argument. After a refresh with fetch seed 706304918 and increment 5011, the message and
        // argument go to KeyStoreHelper.logError.
        try {
            AdapterResolver resolver = (AdapterResolver) locals[0];
            String message = (String) locals[1];
            Object argument = locals[2];
            // step = cycleIndex + 23 sets writeIndex. An odd step takes the first lookup block and
            // an even step the second.
            int step = cycleIndex + 23;
            writeIndex = step % 128;
            long now;
            Object[] token;
            ready: {
                stale: {
                    Object[] state;
                    // Both blocks look up id 86474412 but pass different platform-derived id,
                    // length and key values to create when the Field is missing.
                    if (step % 2 != 0) {
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = 961 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int length = ExpandableListView.getPackedPositionGroup(0L) + 19;
                            char key = (char) KeyEvent.keyCodeFromString("");
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        state = (Object[]) ((Field) field).get(null);
                        int trap = 57 / 0;
                        if (state == null) {
                            break stale;
                        }
                    } else {
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = 961 - TextUtils.indexOf("", "", 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int length = 20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            char key = (char) View.resolveSizeAndState(0, 0, 0);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        state = (Object[]) ((Field) field).get(null);
                        if (state == null) {
                            break stale;
                        }
                    }
                    // A second parity test picks the comparison. An odd check compares state[0][1]
                    // against methods[1] called with one null argument; an even check compares
                    // state[0][0] against methods[0].
                    int check = cycleIndex + 95;
                    writeIndex = check % 128;
                    if (check % 2 != 0) {
                        long expiry = ((long[]) state[0])[1];
                        // methods[1] is invoked with a one-element array holding null, so the
                        // method it refers to must accept a single argument.
                        now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, new Object[1])).longValue();
                        if (expiry <= now) {
                            break stale;
                        }
                    } else {
                        long expiry = ((long[]) state[0])[0];
                        now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                        if (expiry <= now) {
                            break stale;
                        }
                    }
                    // The token keeps state[0][0] as its expiry even when slot 1 was the one
                    // compared.
                    token = new Object[2];
                    long[] stamp = new long[1];
                    token[0] = stamp;
                    token[1] = new int[1];
                    stamp[0] = ((long[]) state[0])[0];
                    int time = (int) System.currentTimeMillis();
                    int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xcc190274) | 0xc4100274, 433,
                            (~(0xd4b4837d | time) | 0xcc190274) * -433 + (~(~time | 0xef5b7ef6) * 433 - 802342444),
                            706304918);
                    int shifted = mixed ^ mixed << 13;
                    int scrambled = shifted ^ shifted >>> 17;
                    ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                    break ready;
                }
                try {
                    Object[] callArgs = {706304918};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            false, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[5];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
                // cycleIndex is updated only after a fetched token has supplied now.
                cycleIndex = (writeIndex + 33) % 128;
            }
            // Adds 5011 to the base time before the token is written back.
            long next = now + 5011L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 961 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int length = TextUtils.getOffsetBefore("", 0) + 19;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char key = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The sink is taken from the receiver in locals[0], because this static method has no
            // this.
            ReflectiveToken sink = resolver.sink;
            Object[] arguments = new Object[1];
            // Through the a+b identities, total is value² - 896608420·value + 493132012·value +
            // 0x127bc510 modulo 2^32.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(896608420 * value);
            int sumA = ((square | termA) << 1) - (square ^ termA) - ~-(value * -493132012) - 1;
            int total = (sumA ^ 0x127bc510) + ((0x127bc510 & sumA) << 1);
            // total >> 17 lies in -16384..16383. Subtracting 65535 and dividing by 32768 gives
            // partA of -2 or -1, so stepA (partA + 1) is -1 or 0.
            int partA = ((total >> 17) - 65535) / 32768;
            int stepA = (partA & 1) + (partA | 1);
            int highB = total >> 23;
            int folded = -((total & stepA) + (stepA | total)
                    ^ androidx.camera.core.impl.b_2.A((highB | 0xfffffc01) << 1, highB ^ 0xfffffc01, 512, -1));
            int adjusted = (folded ^ 9) + ((folded & 9) << 1);
            int highC = adjusted >> 29;
            int partC = ((highC ^ 0xfffffff1) + ((highC & ~0xe) << 1)) / 8;
            int stepC = (partC ^ 1) + ((partC & 1) << 1);
            // The index is 0 divided by a derived value, so the argument lands at index 0 whenever
            // that divisor is nonzero.
            arguments[0 / ((-((stepC ^ 1) + ((stepC & 1) << 1)) & adjusted) * 763)] = argument;
            // This formatted path logs through logError, while the debug overloads use logDebug.
            KeyStoreHelper.logError(sink, message, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Routes a call to the handler picked by the selector, mask and salt values.
    public static Boolean dispatch(int selector, int mask, int salt, Object[] locals) {
        // The switch value reduces to selector + mask. Bit by bit, the salt terms cancel and leave
        // 722·(s^m) + 1444·(s&m) - 721·(s+m), which equals s + m modulo 2^32. For example, a()
        // passes 1375568524 and -1375568523, which selects case 1.
        try {
            int notSelector = ~selector;
            int notMask = ~mask;
            int neither = ~(selector | mask);
            // dataTable is read once here because cases 8 to 11 and the default case index it
            // directly.
            byte[] table = dataTable;
            Boolean result = null;
            // The public callers map as follows: a to 1, g to 2, f to 3, e to 6, b to 8, debug
            // with varargs to 9, and d to 10.
            switch ((~(selector | notMask) | ~(mask | notSelector)) * 722 + ((~(salt | mask) | (~(selector | salt) | neither)) * -1444
                    + ((~salt | ~(notSelector | notMask) | neither) * 1444 + (mask * -721 + selector * -721)))) {
                case 1:
                    result = checkEnabledFirst(locals);
                    break;
                case 2:
                    logFormatted(locals);
                    break;
                case 3:
                    result = checkEnabledSafe(locals);
                    break;
                case 4:
                    logThrowable(locals);
                    break;
                case 5:
                    logMarkerMessage(locals);
                    break;
                case 6:
                    result = checkEnabledSecond(locals);
                    break;
                case 7:
                    logMarkerThrowable(locals);
                    break;
                case 8:
                    {
                        // Case 8, reached from b(). It refreshes with fetch seed 305542051 and
                        // increment 5041, then returns isEnabled().
                        AdapterResolver resolver = (AdapterResolver) locals[0];
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int id = 962 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            int length = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char key = (char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        Object[] state = (Object[]) ((Field) field).get(null);
                        long now;
                        Object[] token;
                        // Same reuse-or-fetch block as elsewhere. The reuse path seeds the mix
                        // from the current time, and the fetch path decodes the class name with
                        // mirror true.
                        ready: {
                            if (state != null) {
                                long expiry = ((long[]) state[0])[0];
                                now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                                if (expiry > now) {
                                    token = new Object[2];
                                    long[] stamp = new long[1];
                                    token[0] = stamp;
                                    token[1] = new int[1];
                                    stamp[0] = ((long[]) state[0])[0];
                                    int time = (int) System.currentTimeMillis();
                                    int inverted = ~time;
                                    int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xe63c225d) | ~(inverted | 0x456e9c6b),
                                            333, (~(0xe63c225d | inverted) | ~(time | 0x456e9c6b)) * 333 + 743220943, 305542051);
                                    int shifted = mixed ^ mixed << 13;
                                    int scrambled = shifted ^ shifted >>> 17;
                                    ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                                    break ready;
                                }
                            }
                            // Chained assignment: cycleIndex becomes (writeIndex + 77) % 128
                            // first, and writeIndex is then derived from that new cycleIndex plus
                            // 49.
                            writeIndex = ((cycleIndex = (writeIndex + 77) % 128) + 49) % 128;
                            try {
                                Object[] callArgs = {305542051};
                                int[] meta = {};
                                Object[] className = new Object[1];
                                decodeText("",
                                        true, meta, className);
                                Class<?> type = Class.forName(((String) className[0]).intern());
                                byte lead = (byte) table[54];
                                byte trail = (byte) table[5];
                                Object[] methodName = new Object[1];
                                decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                                token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            now = ((long[]) token[0])[0];
                        }
                        long next = now + 5041L;
                        ((long[]) token[0])[0] = next;
                        Object target = ReflectionCache.lookup(86474412);
                        if (target == null) {
                            int id = Drawable.resolveOpacity(0, 0) + 961;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19;
                            char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        ((Field) target).set(null, token);
                        // isEnabled performs two more refreshes. Its result is held in enabled
                        // while the counters are advanced.
                        boolean enabled = isEnabled();
                        int step = writeIndex + 51;
                        cycleIndex = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        result = enabled;
                        break;
                    }
                case 9:
                    {
                        // Case 9, reached from the varargs debug overload. After a refresh with
                        // fetch seed -34815496 and increment 4875, the caller's argument array
                        // goes to logDebug unchanged.
                        AdapterResolver resolver = (AdapterResolver) locals[0];
                        String message = (String) locals[1];
                        Object[] arguments = (Object[]) locals[2];
                        // writeIndex is advanced before the lookup, so its value here depends on
                        // the last cycleIndex written by any method.
                        writeIndex = (cycleIndex + 113) % 128;
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int id = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 961;
                            int length = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                            char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        Object[] state = (Object[]) ((Field) field).get(null);
                        long now;
                        Object[] token;
                        ready: {
                            if (state != null) {
                                long expiry = ((long[]) state[0])[0];
                                now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                                if (expiry > now) {
                                    token = new Object[2];
                                    long[] stamp = new long[1];
                                    token[0] = stamp;
                                    token[1] = new int[1];
                                    stamp[0] = ((long[]) state[0])[0];
                                    int time = (int) System.currentTimeMillis();
                                    int inverted = ~time;
                                    int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xe0cc772b) | 0xc0000602, 564,
                                            ~(time | 0xfffef73b) * 1128 + ((~(0xc0010ec6 | inverted) | 0xe0cc772b
                                            | ~(0x3ffef139 | time)) * -564 - 1621854063), -34815496);
                                    int shifted = mixed ^ mixed << 13;
                                    int scrambled = shifted ^ shifted >>> 17;
                                    ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                                    break ready;
                                }
                            }
                            try {
                                Object[] callArgs = {-34815496};
                                int[] meta = {};
                                Object[] className = new Object[1];
                                decodeText("",
                                        true, meta, className);
                                Class<?> type = Class.forName(((String) className[0]).intern());
                                byte lead = (byte) table[54];
                                byte trail = (byte) table[114];
                                Object[] methodName = new Object[1];
                                decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                                token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            now = ((long[]) token[0])[0];
                            // cycleIndex changes only on the fetch path of this case.
                            cycleIndex = (writeIndex + 81) % 128;
                        }
                        long next = now + 4875L;
                        ((long[]) token[0])[0] = next;
                        Object target = ReflectionCache.lookup(86474412);
                        if (target == null) {
                            int id = KeyEvent.keyCodeFromString("") + 961;
                            int length = Color.green(0) + 19;
                            char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        ((Field) target).set(null, token);
                        // The varargs array is passed as received. Unlike the fixed-arity
                        // overloads, no array length is derived from the token.
                        KeyStoreHelper.logDebug(resolver.sink, message, arguments);
                        break;
                    }
                case 10:
                    {
                        // Case 10, reached from d(). It uses the two-block lookup, fetch seed
                        // -1192003742 and increment 4866, and returns isEnabled().
                        AdapterResolver resolver = (AdapterResolver) locals[0];
                        // The parity of writeIndex + 21 chooses the lookup block, and cycleIndex
                        // keeps step % 128.
                        int step = writeIndex + 21;
                        cycleIndex = step % 128;
                        long now;
                        Object[] token;
                        ready: {
                            stale: {
                                Object[] state;
                                if (step % 2 == 0) {
                                    Object field = ReflectionCache.lookup(86474412);
                                    if (field == null) {
                                        int id = KeyEvent.keyCodeFromString("") + 961;
                                        int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                                        char key = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                        byte zero = (byte) 0;
                                        byte seed = (byte) zero;
                                        Object[] fieldName = new Object[1];
                                        decodeName(seed, zero, seed, fieldName);
                                        field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                                    }
                                    state = (Object[]) ((Field) field).get(null);
                                    int trap = 3 / 0;
                                    if (state == null) {
                                        break stale;
                                    }
                                } else {
                                    Object field = ReflectionCache.lookup(86474412);
                                    if (field == null) {
                                        int id = 961 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                        int length = 19 - KeyEvent.normalizeMetaState(0);
                                        char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        byte zero = (byte) 0;
                                        byte seed = (byte) zero;
                                        Object[] fieldName = new Object[1];
                                        decodeName(seed, zero, seed, fieldName);
                                        field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                                    }
                                    state = (Object[]) ((Field) field).get(null);
                                    if (state == null) {
                                        break stale;
                                    }
                                }
                                // The second parity test uses cycleIndex + 119. An odd check
                                // compares state[1][0], and an even check compares state[0][0].
                                int check = cycleIndex + 119;
                                writeIndex = check % 128;
                                if (check % 2 != 0) {
                                    // This branch reads state[1], so a state array used here must
                                    // have at least two slots, and slot 1 must be a long[].
                                    long expiry = ((long[]) state[1])[0];
                                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, new Object[1]))
                                            .longValue();
                                    if (expiry <= now) {
                                        break stale;
                                    }
                                } else {
                                    long expiry = ((long[]) state[0])[0];
                                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                                    if (expiry <= now) {
                                        break stale;
                                    }
                                }
                                token = new Object[2];
                                long[] stamp = new long[1];
                                token[0] = stamp;
                                token[1] = new int[1];
                                stamp[0] = ((long[]) state[0])[0];
                                int time = (int) System.currentTimeMillis();
                                int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x4de220)
                                        | (~(0xa11b6812 | time) | 0x5ea015cd), 623,
                                        (~time | 0x96000) * -623 + (~(0xa15fea32 | time) * 623 + 778964010), -1192003742);
                                int shifted = mixed ^ mixed << 13;
                                int scrambled = shifted ^ shifted >>> 17;
                                ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                                break ready;
                            }
                            try {
                                Object[] callArgs = {-1192003742};
                                int[] meta = {};
                                Object[] className = new Object[1];
                                decodeText("",
                                        false, meta, className);
                                Class<?> type = Class.forName(((String) className[0]).intern());
                                byte lead = (byte) table[54];
                                byte trail = (byte) table[8];
                                Object[] methodName = new Object[1];
                                decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                                token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            now = ((long[]) token[0])[0];
                        }
                        long next = now + 4866L;
                        ((long[]) token[0])[0] = next;
                        Object target = ReflectionCache.lookup(86474412);
                        if (target == null) {
                            int id = Color.red(0) + 961;
                            int length = 18 - ExpandableListView.getPackedPositionChild(0L);
                            char key = (char) TextUtils.getTrimmedLength("");
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        ((Field) target).set(null, token);
                        // The result is boxed into the Boolean that dispatch returns to d().
                        result = isEnabled();
                        break;
                    }
                case 11:
                    {
                        // Case 11. locals holds the receiver, a marker and a message. After a
                        // refresh with fetch seed 121772096 and increment 4952, the message goes
                        // to logInfo.
                        AdapterResolver resolver = (AdapterResolver) locals[0];
                        Marker marker = (Marker) locals[1];
                        String message = (String) locals[2];
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = TextUtils.indexOf("", "", 0) + 961;
                            int length = 19 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char key = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        Object[] state = (Object[]) ((Field) field).get(null);
                        long now;
                        Object[] token;
                        ready: {
                            stale: {
                                if (state != null) {
                                    // The parity of cycleIndex + 47 decides between comparing
                                    // state[1][1] against methods[1] and comparing state[0][0]
                                    // against methods[0].
                                    int step = cycleIndex + 47;
                                    writeIndex = step % 128;
                                    // An odd step reads slot 1 of state[1], so that array must
                                    // have at least two entries.
                                    if (step % 2 != 0) {
                                        long expiry = ((long[]) state[1])[1];
                                        now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, new Object[1]))
                                                .longValue();
                                        if (expiry <= now) {
                                            break stale;
                                        }
                                    } else {
                                        long expiry = ((long[]) state[0])[0];
                                        now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null))
                                                .longValue();
                                        if (expiry <= now) {
                                            break stale;
                                        }
                                    }
                                    token = new Object[2];
                                    long[] stamp = new long[1];
                                    token[0] = stamp;
                                    token[1] = new int[1];
                                    stamp[0] = ((long[]) state[0])[0];
                                    int time = (int) System.currentTimeMillis();
                                    int mixed = androidx.camera.core.impl.b_2.B(~(~time | 0xc9903638) | 0x1ead7981, 398,
                                            (~(0xc9903638 | time) | 0x1ead7981) * 398 - 731299811, 121772096);
                                    int shifted = mixed ^ mixed << 13;
                                    int scrambled = shifted ^ shifted >>> 17;
                                    ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                                    break ready;
                                }
                            }
                            try {
                                Object[] callArgs = {121772096};
                                int[] meta = {};
                                Object[] className = new Object[1];
                                decodeText("",
                                        false, meta, className);
                                Class<?> type = Class.forName(((String) className[0]).intern());
                                byte lead = (byte) table[54];
                                byte trail = (byte) table[114];
                                Object[] methodName = new Object[1];
                                decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                                token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            now = ((long[]) token[0])[0];
                        }
                        long next = now + 4952L;
                        ((long[]) token[0])[0] = next;
                        Object target = ReflectionCache.lookup(86474412);
                        if (target == null) {
                            int id = (ViewConfiguration.getEdgeSlop() >> 16) + 961;
                            int length = 18 - (byte) KeyEvent.getModifierMetaStateMask();
                            char key = (char) View.getDefaultSize(0, 0);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        ((Field) target).set(null, token);
                        ReflectiveToken sink = resolver.sink;
                        // Using x - ~y - 1 = x + y and the a+b identities, total is value² -
                        // 1238652196·value + 1655427262·value + 0x6e165629 modulo 2^32.
                        int value = ((int[]) token[1])[0];
                        int combined = value * value - ~-(1238652196 * value) - 1;
                        int termB = -(value * -1655427262);
                        int sumB = ((combined | termB) << 1) - (termB ^ combined);
                        int total = (sumB & 0x6e165629) + (0x6e165629 | sumB);
                        int highA = total >> 28;
                        int partA = ((highA & ~0x1e) + (highA | 0xffffffe1)) / 16;
                        int stepA = (partA ^ 1) + ((partA & 1) << 1);
                        int highB = total >> 15;
                        int partB = ((highB ^ 0xfffc0001) + ((highB & ~0x3fffe) << 1)) / 131072;
                        int folded = -(((partB | 1) << 1) - (partB ^ 1) ^ (total ^ stepA) + ((stepA & total) << 1));
                        int adjusted = (folded & 4) + (folded | 4);
                        int partC = ((adjusted >> 24) - 511) / 256;
                        // The argument array is zero length whenever the divisor is nonzero, since
                        // the numerator is 0.
                        KeyStoreHelper.logInfo(sink, message, new Object[0 / ((-((partC & 1) + (1 | partC) - -1) & adjusted) * 590)]);
                        writeIndex = (cycleIndex + 61) % 128;
                        break;
                    }
                default:
                    {
                        // Default case, for any other sum. locals holds the receiver, a marker,
                        // the message and two arguments. After a refresh with fetch seed
                        // 1445268829 and increment 5048, the message and both arguments go to
                        // KeyStoreHelper.dispatch.
                        AdapterResolver resolver = (AdapterResolver) locals[0];
                        Marker marker = (Marker) locals[1];
                        String message = (String) locals[2];
                        Object first = locals[3];
                        Object second = locals[4];
                        writeIndex = (cycleIndex + 91) % 128;
                        Object field = ReflectionCache.lookup(86474412);
                        if (field == null) {
                            int id = (ViewConfiguration.getFadingEdgeLength() >> 16) + 961;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int length = 20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        Object[] state = (Object[]) ((Field) field).get(null);
                        long now;
                        Object[] token;
                        // step is assigned on both the reuse path and the fetch path, so
                        // cycleIndex can be set from it after the block.
                        int step;
                        ready: {
                            if (state != null) {
                                long expiry = ((long[]) state[0])[0];
                                now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                                if (expiry > now) {
                                    token = new Object[2];
                                    long[] stamp = new long[1];
                                    token[0] = stamp;
                                    token[1] = new int[1];
                                    stamp[0] = ((long[]) state[0])[0];
                                    int time = (int) System.currentTimeMillis();
                                    int inverted = ~time;
                                    int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xe7b40cda) | 0xa1100812, 564,
                                            ~(time | 0xe7f68efa) * 1128 + ((~(0xb9197917 | inverted) | 0xe7b40cda
                                            | ~(0x46e686e8 | time)) * -564 + 197133225), 1445268829);
                                    int shifted = mixed ^ mixed << 13;
                                    int scrambled = shifted ^ shifted >>> 17;
                                    ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                                    // On the reuse path step is writeIndex + 41; on the fetch path
                                    // it is writeIndex + 77.
                                    step = writeIndex + 41;
                                    break ready;
                                }
                            }
                            cycleIndex = (writeIndex + 57) % 128;
                            try {
                                Object[] callArgs = {1445268829};
                                byte lead = (byte) (table[88] + 1);
                                byte trail = (byte) table[109];
                                Object[] className = new Object[1];
                                decodeSimple((byte) (lead & 0x5c), lead, trail, className);
                                Class<?> type = Class.forName((String) className[0]);
                                byte nameLead = (byte) table[54];
                                byte nameTrail = (byte) table[114];
                                Object[] methodName = new Object[1];
                                decodeSimple((byte) (nameLead & 0x36), nameLead, nameTrail, methodName);
                                token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                            } catch (Throwable failure) {
                                Throwable cause = failure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw failure;
                            }
                            now = ((long[]) token[0])[0];
                            step = writeIndex + 77;
                        }
                        // cycleIndex receives step % 128 before the expiry is advanced by 5048.
                        cycleIndex = step % 128;
                        ((long[]) token[0])[0] = now + 5048L;
                        Object target = ReflectionCache.lookup(86474412);
                        if (target == null) {
                            int id = 1009 - AndroidCharacter.getMirror('0');
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int length = 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char key = (char) (android.os.Process.getGidForName("") + 1);
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            Object[] fieldName = new Object[1];
                            decodeName(seed, zero, seed, fieldName);
                            target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                        }
                        ((Field) target).set(null, token);
                        // callArgs has the {sink, message, arguments} shape that warn and
                        // logMarkerMessage also pass to KeyStoreHelper.dispatch.
                        Object[] callArgs = new Object[3];
                        callArgs[0] = resolver.sink;
                        callArgs[1] = message;
                        Object[] arguments = new Object[2];
                        arguments[0] = first;
                        // The identities reduce total to value² - 79042268·value + 518615086·value
                        // + 0x57758791 modulo 2^32.
                        int value = ((int[]) token[1])[0];
                        int square = value * value;
                        int termA = -(79042268 * value);
                        int sumA = ((square | termA) << 1) - (square ^ termA);
                        int termB = -(value * -518615086);
                        int sumB = ((sumA | termB) << 1) - (termB ^ sumA);
                        int total = ((sumB | 0x57758791) << 1) - (0x57758791 ^ sumB);
                        int highA = total >> 19;
                        int partA = ((highA ^ 0xffffc001) + ((highA & ~0x3ffe) << 1)) / 8192;
                        int folded = -(total - ~((partA ^ 1) + ((partA & 1) << 1)) - 1 ^ partA - -1) + 4;
                        int highB = folded >> 17;
                        int partB = androidx.camera.core.impl.b_2.A((highB | 0xffff0001) << 1, highB ^ 0xffff0001, 32768, -1);
                        // The index is 6660 / (k·1665), which is 4 / k. A k of 3 or 4 puts second
                        // at index 1, after first.
                        arguments[6660 / ((-((partB & 1) + (1 | partB)) & folded) * 1665)] = second;
                        callArgs[2] = arguments;
                        // The selector pair 16057500 and -16057500 is also used by
                        // logMarkerMessage and warn. The salt is the truncated current time.
                        KeyStoreHelper.dispatch(16057500, -16057500, (int) System.currentTimeMillis(), callArgs);
                        break;
                    }
            }
            // The void cases leave result null. Only cases 1, 3, 6, 8 and 10 set it, and the
            // boolean callers a, b, d, e and f each map to one of those cases, so their unboxing
            // always receives a value.
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void logThrowable(Object[] locals) {
        // Case 4. It logs the message followed by the throwable's stack trace as one string. It
        // first refreshes this class's token, then a second token whose Field name comes from
        // KeyStoreHelper.decodeName.
        try {
            AdapterResolver resolver = (AdapterResolver) locals[0];
            String message = (String) locals[1];
            Throwable throwable = (Throwable) locals[2];
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                long uptimeMillis = SystemClock.uptimeMillis();
                int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18;
                char key = (char) (-16777216 - Color.rgb(0, 0, 0));
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                stale: {
                    if (state != null) {
                        // The parity of cycleIndex + 35 picks the comparison. Odd compares
                        // state[0][1] against methods[1] called with no arguments; even compares
                        // state[0][0] against methods[0].
                        int step = cycleIndex + 35;
                        writeIndex = step % 128;
                        if (step % 2 != 0) {
                            // Here methods[1] is invoked with a null argument array, which
                            // reflection treats as no arguments.
                            long expiry = ((long[]) state[0])[1];
                            now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, null)).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        } else {
                            long expiry = ((long[]) state[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        }
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int masked = ~((int) System.currentTimeMillis() | 0x5edfd517);
                        int mixed = androidx.camera.core.impl.b_2.B(masked | 0xa1200a08, 220,
                                (0xffad5b09 | masked) * -220 - 2283461, 1872267557);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                try {
                    Object[] callArgs = {-825124233};
                    byte[] table = dataTable;
                    byte lead = (byte) table[5];
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    // The class name is decoded with dataTable[5] as the shift and a fixed offset
                    // of 88, so the table read starts at position 93.
                    decodeSimple(lead, (byte) 88, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) (table[88] + 1);
                    byte nameTrail = (byte) -table[54];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead - 4), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4971L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = (ViewConfiguration.getTapTimeout() >> 16) + 961;
                int length = 19 - KeyEvent.keyCodeFromString("");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char key = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            ReflectiveToken sink = resolver.sink;
            // KeyStoreHelper.enabled is read before the second refresh.
            boolean enabled = KeyStoreHelper.enabled;
            // Second refresh. It uses the same cache id, but the Field name comes from
            // KeyStoreHelper.decodeName with offset seed - 1. On the fetch path KeyStoreHelper's
            // counters are updated instead of this class's.
            Object guard = ReflectionCache.lookup(86474412);
            if (guard == null) {
                int id = -16776255 - Color.rgb(0, 0, 0);
                int length = 19 - View.resolveSizeAndState(0, 0, 0);
                char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                // KeyStoreHelper.decodeName gets (seed, seed - 1, zero), an argument order
                // different from this class's decodeName calls.
                KeyStoreHelper.decodeName(seed, (byte) (seed - 1), zero, fieldName);
                guard = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] guardState = (Object[]) ((Field) guard).get(null);
            long guardNow;
            Object[] guardToken;
            guardReady: {
                if (guardState != null) {
                    long expiry = ((long[]) guardState[0])[0];
                    guardNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > guardNow) {
                        guardToken = new Object[2];
                        long[] stamp = new long[1];
                        guardToken[0] = stamp;
                        guardToken[1] = new int[1];
                        stamp[0] = ((long[]) guardState[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(0x23390a20 | ~(0xcc86b41f | time) | ~(inverted | 0x3bf96fed),
                                988, (~(0x3bf96fed | time) | ~(0xefbfbe3f | inverted)) * 988 + 767402005, -2120521949);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) guardToken[1])[0] = scrambled << 5 ^ scrambled;
                        break guardReady;
                    }
                }
                // stepIndex is derived from readIndex plus an odd constant modulo 128, mirroring
                // the counter scheme in this class.
                KeyStoreHelper.stepIndex = (KeyStoreHelper.readIndex + 107) % 128;
                try {
                    Object[] callArgs = {-2120521949};
                    int id = View.MeasureSpec.makeMeasureSpec(0, 0) + 37607;
                    Object[] className = new Object[1];
                    KeyStoreHelper.decodeText("",
                            id, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] helperTable = KeyStoreHelper.dataTable;
                    byte lead = (byte) helperTable[5];
                    byte trail = (byte) -helperTable[2];
                    Object[] methodName = new Object[1];
                    KeyStoreHelper.decodeSimple(lead, trail, (byte) (0x36 | lead), methodName);
                    guardToken = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                guardNow = ((long[]) guardToken[0])[0];
                KeyStoreHelper.stepIndex = (KeyStoreHelper.readIndex + 109) % 128;
            }
            // The second token's expiry moves 4876 units forward.
            long guardNext = guardNow + 4876L;
            ((long[]) guardToken[0])[0] = guardNext;
            Object guardTarget = ReflectionCache.lookup(86474412);
            if (guardTarget == null) {
                int id = 961 - TextUtils.indexOf("", "", 0, 0);
                int length = 19 - ExpandableListView.getPackedPositionGroup(0L);
                char key = (char) (48 - AndroidCharacter.getMirror('0'));
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                KeyStoreHelper.decodeName(seed, (byte) (seed - 1), zero, fieldName);
                guardTarget = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) guardTarget).set(null, guardToken);
            // MessageFormatter.format receives only the message. The stack trace, if there is one,
            // is appended directly with no separator.
            StringBuilder builder = new StringBuilder(MessageFormatter.format(message));
            // A null throwable leaves the builder holding just the formatted message.
            if (throwable != null) {
                int step = KeyStoreHelper.stepIndex + 27;
                KeyStoreHelper.readIndex = step % 128;
                if (step % 2 != 0) {
                    builder.append(Log.getStackTraceString(throwable));
                    throw null;
                }
                builder.append(Log.getStackTraceString(throwable));
            }
            // The second token's int drives this chain. Through the a+b identities, total is
            // value² - 1661105901·value - 539089117·value + 0xd16b92d9 modulo 2^32.
            int value = ((int[]) guardToken[1])[0];
            int square = value * value;
            int termA = -(1661105901 * value);
            int sumA = (square & termA) + (square | termA);
            int termB = -(value * 539089117);
            int sumB = (sumA ^ termB) + ((termB & sumA) << 1);
            int total = ((sumB | 0xd16b92d9) << 1) - (0xd16b92d9 ^ sumB);
            int highA = total >> 26;
            int partA = androidx.camera.core.impl.b_2.C(highA ^ 0xffffff81, (highA & ~0x7e) << 1, 64, -1);
            int highB = total >> 27;
            int partB = ((highB ^ 0xffffffc1) + ((highB & ~0x3e) << 1)) / 32;
            int folded = -((partB ^ 1) + ((partB & 1) << 1) ^ ((total | partA) << 1) - (partA ^ total));
            int adjusted = (folded ^ 9) + ((folded & 9) << 1);
            int highC = adjusted >> 19;
            // The first argument to logErrorText is 4824 / (k·536), which is 9 / k after
            // truncation. For example, k of 1 gives 9 and k of 3 gives 3.
            KeyStoreHelper.logErrorText(4824 / ((-androidx.camera.core.impl.b_2.C(highC & ~0x3ffe, highC | 0xffffc001, 8192, -2) & adjusted) * 536), sink,
                    builder.toString());
            // cycleIndex is updated last, after the log call has returned.
            cycleIndex = (writeIndex + 81) % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Boolean checkEnabledFirst(Object[] locals) {
        // Case 1, reached from a(). It refreshes with fetch seed -1294657405 and increment 4952,
        // then returns isEnabled().
        try {
            AdapterResolver resolver = (AdapterResolver) locals[0];
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = -16776255 - Color.rgb(0, 0, 0);
                int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
                char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                stale: {
                    if (state != null) {
                        // The parity of writeIndex + 33: even compares state[1][1] against
                        // methods[1], odd compares state[0][0] against methods[0].
                        int step = writeIndex + 33;
                        cycleIndex = step % 128;
                        if (step % 2 == 0) {
                            long expiry = ((long[]) state[1])[1];
                            now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, null)).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        } else {
                            long expiry = ((long[]) state[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        }
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x552ca36f) | (~(inverted | 0xfffb7df1) | 0xa0d20800),
                                717, (~(0xfffb7df1 | time) | (~(inverted | 0x552ca36f) | 0xa0d20800)) * 717 + 1951895943,
                                -1294657405);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                // On the fetch path cycleIndex is written twice. The value left is (writeIndex +
                // 89) % 128, set after the token arrives.
                cycleIndex = (writeIndex + 109) % 128;
                try {
                    Object[] callArgs = {-1294657405};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            true, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
                cycleIndex = (writeIndex + 89) % 128;
            }
            long next = now + 4952L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 960 - TextUtils.lastIndexOf("", '0', 0);
                int length = 19 - View.resolveSizeAndState(0, 0, 0);
                char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The Boolean returned is the result of isEnabled, boxed, after this method's own
            // refresh has been stored.
            return isEnabled();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isEnabled() {
        // Returns KeyStoreHelper.enabled read after two refreshes: this class's token with
        // increment 4938, then the second token with increment 4852.
        try {
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - TextUtils.getOffsetAfter("", 0);
                int length = 18 - TextUtils.lastIndexOf("", '0', 0);
                char key = (char) TextUtils.getTrimmedLength("");
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(time | 0x880549, 54,
                                (~(0xc1aa154d | time) | 0x880549 | ~(inverted | 0x3e55eab2)) * 54
                                + ((0x1e0160a0 | ~(0x20dc8f5b | inverted)) * -108 - 1471839947), 1353631202);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                // The fetch path sets cycleIndex before decoding and again after the token
                // arrives, and the later value (writeIndex + 5) % 128 remains.
                cycleIndex = (writeIndex + 83) % 128;
                try {
                    Object[] callArgs = {1353631202};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            false, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[5];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (0x36 & lead), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
                cycleIndex = (writeIndex + 5) % 128;
            }
            long next = now + 4938L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 960 - TextUtils.lastIndexOf("", '0', 0);
                int length = 19 - Color.alpha(0);
                char key = (char) Color.green(0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            boolean enabled = KeyStoreHelper.enabled;
            Object guard = ReflectionCache.lookup(86474412);
            if (guard == null) {
                int id = 961 - View.combineMeasuredStates(0, 0);
                int length = 19 - View.resolveSizeAndState(0, 0, 0);
                char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                KeyStoreHelper.decodeName(seed, (byte) (seed - 1), zero, fieldName);
                guard = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] guardState = (Object[]) ((Field) guard).get(null);
            long guardNow;
            Object[] guardToken;
            guardReady: {
                if (guardState != null) {
                    long expiry = ((long[]) guardState[0])[0];
                    guardNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > guardNow) {
                        guardToken = new Object[2];
                        long[] stamp = new long[1];
                        guardToken[0] = stamp;
                        guardToken[1] = new int[1];
                        stamp[0] = ((long[]) guardState[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xe03fef16) | 0x1f400020 | ~(inverted | 0x3ff279ed),
                                521, (0x3f726924 | time) * 521 + ((~(inverted | 0x3f726924) | 0x1fc010e9) * -1042 - 583210502),
                                -867900248);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) guardToken[1])[0] = scrambled ^ scrambled << 5;
                        // The reuse path advances readIndex and the fetch path advances stepIndex,
                        // so exactly one of KeyStoreHelper's counters changes in this block.
                        KeyStoreHelper.readIndex = (KeyStoreHelper.stepIndex + 105) % 128;
                        break guardReady;
                    }
                }
                KeyStoreHelper.stepIndex = (KeyStoreHelper.readIndex + 105) % 128;
                try {
                    Object[] callArgs = {-867900248};
                    int id = View.combineMeasuredStates(0, 0) + 2767;
                    Object[] className = new Object[1];
                    KeyStoreHelper.decodeText("",
                            id, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] helperTable = KeyStoreHelper.dataTable;
                    // KeyStoreHelper.decodeSimple receives KeyStoreHelper.dataTable bytes 56, 26
                    // and 30 + 1, in the order lead, trail, middle.
                    byte lead = (byte) helperTable[56];
                    byte middle = (byte) (helperTable[30] + 1);
                    byte trail = (byte) helperTable[26];
                    Object[] methodName = new Object[1];
                    KeyStoreHelper.decodeSimple(lead, trail, middle, methodName);
                    guardToken = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                guardNow = ((long[]) guardToken[0])[0];
            }
            long guardNext = guardNow + 4852L;
            ((long[]) guardToken[0])[0] = guardNext;
            Object guardTarget = ReflectionCache.lookup(86474412);
            if (guardTarget == null) {
                int id = 961 - Color.blue(0);
                int length = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                KeyStoreHelper.decodeName(seed, (byte) (seed - 1), zero, fieldName);
                guardTarget = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) guardTarget).set(null, guardToken);
            // This later read of KeyStoreHelper.enabled, taken after the second token is written,
            // is the value returned.
            boolean refreshed = KeyStoreHelper.enabled;
            cycleIndex = (writeIndex + 123) % 128;
            return refreshed;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Boolean checkEnabledSecond(Object[] locals) {
        // Case 6, reached from e(). It refreshes with increment 4996, then returns isEnabled(), so
        // one call runs three refreshes in sequence.
        try {
            AdapterResolver resolver = (AdapterResolver) locals[0];
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int id = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 960;
                int length = 19 - TextUtils.getOffsetBefore("", 0);
                char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x50fc4035) | (~(0xe3639d8 | time) | 0xa1018602),
                                -1444, (~time | 0xa1358612) * 1444 - 489275037, -1019244271);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                // Only the fetch path advances writeIndex here, using cycleIndex + 125.
                writeIndex = (cycleIndex + 125) % 128;
                try {
                    Object[] callArgs = {1815327399};
                    byte[] table = dataTable;
                    byte lead = (byte) (table[134] + 1);
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    decodeSimple((byte) (lead - 4), lead, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) (table[88] + 1);
                    byte nameTrail = (byte) -table[54];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead - 4), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4996L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = Color.argb(0, 0, 0, 0) + 961;
                int length = 19 - Color.green(0);
                char key = (char) View.resolveSize(0, 0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // isEnabled runs after this method's token is stored, and cycleIndex is advanced only
            // once it has returned.
            boolean enabled = isEnabled();
            cycleIndex = (writeIndex + 55) % 128;
            return enabled;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void logMarkerThrowable(Object[] locals) {
        // Case 7. locals holds the receiver, a marker, the message and a throwable. After a
        // refresh with increment 4914, the sink, message and throwable go to
        // KeyStoreHelper.dispatch with the pair -822486840 and 822486843.
        try {
            AdapterResolver resolver = (AdapterResolver) locals[0];
            Marker marker = (Marker) locals[1];
            String message = (String) locals[2];
            Throwable throwable = (Throwable) locals[3];
            // The parity of writeIndex + 33 selects between two lookups. Only the odd result falls
            // through to the refresh that follows.
            int step = writeIndex + 33;
            cycleIndex = step % 128;
            if (step % 2 == 0) {
                Object field = ReflectionCache.lookup(86474412);
                if (field == null) {
                    int id = 960 - TextUtils.indexOf("", '0');
                    int length = 19 - ExpandableListView.getPackedPositionGroup(0L);
                    char key = (char) View.MeasureSpec.getMode(0);
                    byte zero = (byte) 0;
                    byte seed = (byte) zero;
                    Object[] fieldName = new Object[1];
                    decodeName(seed, zero, seed, fieldName);
                    field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                }
                Object[] state = (Object[]) ((Field) field).get(null);
                throw null;
            }
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - TextUtils.getOffsetAfter("", 0);
                float minVolume = AudioTrack.getMinVolume();
                int length = 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                char key = (char) (android.os.Process.getGidForName("") + 1);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                stale: {
                    if (state != null) {
                        // The parity of writeIndex + 41. Even compares state[1][0] against
                        // methods[1] given one null argument; odd compares state[0][0] against
                        // methods[0].
                        int check = writeIndex + 41;
                        cycleIndex = check % 128;
                        if (check % 2 == 0) {
                            long expiry = ((long[]) state[1])[0];
                            now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, new Object[1])).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        } else {
                            long expiry = ((long[]) state[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        }
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xcf1e82e9) | 0x10a10100, 490,
                                (0xdfbf83e9 | ~time) * -490 + 1990016695, -512362491);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        // The reuse path advances writeIndex from the cycleIndex set just above.
                        writeIndex = (cycleIndex + 1) % 128;
                        break ready;
                    }
                }
                try {
                    Object[] callArgs = {-2005259595};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            false, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4914L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                float minVolume = AudioTrack.getMinVolume();
                int id = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 961;
                int length = 18 - TextUtils.indexOf("", '0');
                char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // Three slots in a fixed order: sink, message, throwable. The marker from locals[1]
            // does not appear among them.
            Object[] callArgs = {resolver.sink, message, throwable};
            // The selector pair sums to 3, while the logging pair used elsewhere sums to 0. The
            // salt is the truncated current time.
            KeyStoreHelper.dispatch(-822486840, 822486843, (int) System.currentTimeMillis(), callArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initNameTable() {
        // Called from the static initializer after initDataTable, and before writeIndex and
        // cycleIndex are reset.
        nameTable = new byte[]{};
    }

    public static void initDataTable() {
        // Called from the static initializer between the lastJ/lastI reset and initNameTable.
        dataTable = new byte[]{};
    }

    public static void initKeyTable() {
        // The first call in the static initializer, so keyTable is assigned before any counter is
        // set.
        keyTable = new byte[]{};
    }

    public static void logMarkerMessage(Object[] locals) {
        // Case 5. After a refresh with fetch seed -525916668 and increment 4882, the sink, the
        // message and an empty array go to KeyStoreHelper.dispatch.
        try {
            AdapterResolver resolver = (AdapterResolver) locals[0];
            Marker marker = (Marker) locals[1];
            String message = (String) locals[2];
            cycleIndex = (writeIndex + 7) % 128;
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - (ViewConfiguration.getTapTimeout() >> 16);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int length = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                char key = (char) TextUtils.indexOf("", "", 0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int masked = ~(time | 0x3eedf7fd);
                        int mixed = androidx.camera.core.impl.b_2.B(masked | ~(inverted | 0xe7feeebf), 252,
                                (~(0xc7ba6caf | inverted) | 0x20448210 | masked) * -252 + 581075405, -525916668);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                cycleIndex = (writeIndex + 9) % 128;
                try {
                    Object[] callArgs = {-525916668};
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte middle = (byte) table[135];
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    decodeSimple(middle, lead, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) table[54];
                    byte nameTrail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead & 0x36), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4882L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = TextUtils.getTrimmedLength("") + 961;
                int length = TextUtils.indexOf("", "") + 19;
                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            Object[] callArgs = new Object[3];
            callArgs[0] = resolver.sink;
            callArgs[1] = message;
            // The identities reduce total to value² + 514427656·value + 0xaf046c10 modulo 2^32.
            // The coefficient is 1292578239 - 778150583.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(778150583 * value);
            int sumA = (square ^ termA) + ((square & termA) << 1);
            int termB = -(value * -1292578239);
            int sumB = (sumA ^ termB) + ((termB & sumA) << 1);
            int total = (sumB ^ 0xaf046c10) + ((0xaf046c10 & sumB) << 1);
            int highA = total >> 24;
            int partA = androidx.camera.core.impl.b_2.A((highA | 0xfffffe01) << 1, highA ^ 0xfffffe01, 256, -1);
            int highB = total >> 28;
            int partB = ((highB ^ 0xffffffe1) + ((highB & ~0x1e) << 1)) / 16;
            int folded = -((partB ^ 1) + ((partB & 1) << 1) ^ (total ^ partA) + ((partA & total) << 1)) + 9;
            int highC = folded >> 15;
            int partC = ((highC ^ 0xfffc0001) + ((highC & ~0x3fffe) << 1)) / 131072;
            // The arguments array is zero length whenever the divisor is nonzero, since the
            // numerator is 0.
            callArgs[2] = new Object[0 / ((-((partC ^ 1) + ((partC & 1) << 1) - -1) & folded) * 1215)];
            // Same selector pair as warn and the default case of dispatch, so all three reach the
            // same KeyStoreHelper handler.
            KeyStoreHelper.dispatch(16057500, -16057500, (int) System.currentTimeMillis(), callArgs);
            int step = cycleIndex + 11;
            writeIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void decodeName(byte index, int offset, short length, Object[] out) {
        // Table reads start at 3·length + 4. The first output byte is built from index alone, and
        // each later byte subtracts nameTable at the next position from the running value.
        int position = length * 3 + 4;
        int value = index * 4 + 97;
        int size = offset * 2 + 1;
        // The result has 2·offset + 1 bytes. An offset of 0 gives one byte, and a negative offset
        // makes new byte[] throw NegativeArraySizeException.
        byte[] result = new byte[size];
        byte[] table = nameTable;
        int count;
        // With a null nameTable the start value is lowered by the start position and the position
        // advanced. Any result longer than one byte still indexes the table.
        if (table == null) {
            value += -position;
            position++;
            count = 0;
        } else {
            count = 0;
        }
        // The byte is written first and the count checked second, so a one-byte result returns
        // before any table read.
        while (true) {
            result[count] = (byte) value;
            if (++count == size) {
                // The hibyte-0 String constructor maps each byte to a char in 0..255.
                out[0] = new String(result, 0);
                return;
            }
            value += -table[position];
            position++;
        }
    }

    public static void decodeText(String source, boolean mirror, int[] meta, Object[] out) {
        // Builds a string from a slice of charTable. Each symbol is first mapped through a
        // reflected int-to-char method, count symbols are copied from meta[0], and each position
        // is transformed by one of two reflected (symbol, previous) methods chosen by a byte of
        // source. The buffer is then rotated left by meta[3], reversed if mirror is set, and
        // lowered by meta[2].
        try {
            // The parity of lastI + 95 chooses a branch at entry, and lastJ keeps the sum modulo
            // 128.
            int step = lastI + 95;
            lastJ = step % 128;
            if (step % 2 != 0) {
                int trap = 10 / 0;
            }
            byte[] stream = source.getBytes("");
            IndexHolder index = new IndexHolder();
            // meta must hold at least four ints: the start offset, the count, the per-char
            // subtrahend and the rotation.
            int offset = meta[0];
            int count = meta[1];
            int shift = meta[2];
            int rotate = meta[3];
            char[] symbols = charTable;
            byte[] codes = keyTable;
            Throwable failure;
            decode: {
                // If charTable is set, every symbol is remapped through a cached reflected static
                // method that takes one int. The first failure aborts decoding and is rethrown
                // after its cause is unwrapped.
                if (symbols != null) {
                    int length = symbols.length;
                    char[] replacement = new char[length];
                    for (int position = 0; position < length; position++) {
                        char symbol = symbols[position];
                        char decoded;
                        try {
                            Object[] callArgs = {(int) symbol};
                            Object method = ReflectionCache.lookup(-32255198);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int id = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 797;
                                int nameLength = (KeyEvent.getMaxKeyCode() >> 16) + 26;
                                char key = (char) (ExpandableListView.getPackedPositionChild(0L) + 52040);
                                byte first = codes[0];
                                byte negated = (byte) -first;
                                // The method name comes from decodeString using keyTable[0]: the
                                // index is first - 1, the offset is -first, and the length is
                                // -first + 3.
                                method = ReflectionCache.create(id, nameLength, key, -926192898, decodeString((byte) (first - 1), negated, (byte) (negated + 3)),
                                        new Class[]{int.class});
                            }
                            // The Character result is unboxed into decoded, so the reflected
                            // method must return a non-null char.
                            decoded = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        replacement[position] = decoded;
                    }
                    symbols = replacement;
                }
                // buffer has exactly count slots. A negative count makes new char[] throw
                // NegativeArraySizeException.
                char[] buffer = new char[count];
                // Copies count symbols starting at offset. The range must fit inside symbols, or
                // arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(symbols, offset, buffer, 0, count);
                if (stream != null) {
                    char[] result = new char[count];
                    index.index = 0;
                    char previous = '\0';
                    // The loop ends only when index.index reaches count. Each pass writes result
                    // at that index and then calls the reflected advance method.
                    while (true) {
                        int current = index.index;
                        if (current >= count) {
                            buffer = result;
                            break;
                        }
                        int check = lastI + 11;
                        lastJ = check % 128;
                        // Both arms of the conditional test stream[current] == 1, so only the byte
                        // picks the method. stream therefore needs at least count bytes.
                        if (check % 2 != 0 ? stream[current] == 1 : stream[current] == 1) {
                            char symbol = buffer[current];
                            char decoded;
                            try {
                                Object[] callArgs = new Object[2];
                                // previous is the char produced at the prior position, NUL for the
                                // first, so each output char depends on the one before it.
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) symbol;
                                Object method = ReflectionCache.lookup(1030998105);
                                if (method == null) {
                                    int id = 596 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    int nameLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 18;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    char key = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    byte first = codes[0];
                                    byte negated = (byte) -first;
                                    String methodName = decodeString((byte) (first - 1), negated, (byte) (negated + 1));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectionCache.create(id, nameLength, key, 195785093, methodName, types);
                                }
                                // Positions whose stream byte is 1 use the method cached under
                                // 1030998105; other positions use the one under -1809886381.
                                decoded = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            result[current] = decoded;
                            lastJ = (lastI + 119) % 128;
                        } else {
                            char symbol = buffer[current];
                            char decoded;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) symbol;
                                Object method = ReflectionCache.lookup(-1809886381);
                                if (method == null) {
                                    int id = MotionEvent.axisFromString("") + 1447;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    int nameLength = 34 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                    char key = (char) (View.getDefaultSize(0, 0) + 2755);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = ReflectionCache.create(id, nameLength, key, -1563956593, "", types);
                                }
                                decoded = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            result[current] = decoded;
                            lastI = (lastJ + 47) % 128;
                        }
                        // previous is read from result at the current index before the index is
                        // advanced.
                        previous = result[index.index];
                        // Both arguments are the same IndexHolder. Nothing else in the loop writes
                        // index.index, so this call must move it forward for the loop to end.
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = index;
                            callArgs[0] = index;
                            Object method = ReflectionCache.lookup(1057215793);
                            if (method == null) {
                                int id = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1282;
                                int nameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 21;
                                char key = (char) (Color.argb(0, 0, 0, 0) + 46423);
                                byte first = codes[0];
                                byte negated = (byte) -first;
                                method = ReflectionCache.create(id, nameLength, key, 165375213, decodeString((byte) (first - 1), negated, (byte) (negated & 5)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                    }
                }
                int position;
                // Rotates left by rotate. With count 5 and rotate 2, split is 3: copy[0..1] lands
                // at 3..4 and copy[2..4] at 0..2, so abcde becomes cdeab. A rotate larger than
                // count makes split negative and arraycopy throws.
                if (rotate > 0) {
                    char[] copy = new char[count];
                    position = 0;
                    System.arraycopy(buffer, 0, copy, 0, count);
                    int split = count - rotate;
                    System.arraycopy(copy, 0, buffer, split, rotate);
                    System.arraycopy(copy, rotate, buffer, 0, split);
                } else {
                    position = 0;
                }
                // Position p receives buffer[count - 1 - p], so abc becomes cba.
                if (mirror) {
                    lastJ = (lastI + 91) % 128;
                    char[] reversed = new char[count];
                    while (true) {
                        index.index = position;
                        position = index.index;
                        if (position >= count) {
                            break;
                        }
                        reversed[position] = buffer[count - position - 1];
                        position++;
                    }
                    lastJ = (lastI + 53) % 128;
                    buffer = reversed;
                }
                // Subtracts meta[2] from every char, wrapping within the char range. With a shift
                // of 3, d becomes a.
                if (shift > 0) {
                    int cursor = 0;
                    while (true) {
                        index.index = cursor;
                        cursor = index.index;
                        if (cursor >= count) {
                            break;
                        }
                        buffer[cursor] -= meta[2];
                        cursor++;
                    }
                }
                // out[0] receives a String copied from buffer, so later changes to buffer would
                // not affect it.
                out[0] = new String(buffer);
                return;
            }
            // Reached only through break decode. The cause is rethrown when present; otherwise the
            // error is rethrown as caught.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void decodeSimple(byte shift, int offset, int base, Object[] out) {
        // The first byte is 101 - base. Each later byte adds dataTable[offset + 5 + n] - 2 to the
        // running value.
        int value = 101 - base;
        int position = offset + 4;
        // The result has 55 - shift bytes. A shift of 54 gives one byte, which is returned before
        // any table read.
        byte[] result = new byte[55 - shift];
        int last = 54 - shift;
        byte[] table = dataTable;
        int count;
        // With a null dataTable the start value absorbs last - 2. Later bytes still read the
        // table.
        if (table == null) {
            value = value + last - 2;
            count = 0;
        } else {
            count = 0;
        }
        // The loop stops when count equals last (54 - shift), after writing that final byte.
        while (true) {
            result[count] = (byte) value;
            int next = count + 1;
            if (count == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            // The position is advanced before the read, so the first table byte used sits at
            // offset + 5.
            value = value + table[position] - 2;
            count = next;
        }
    }

    @Override
    public final boolean a() {
        // selector + mask is 1375568524 - 1375568523 = 1, so dispatch runs checkEnabledFirst. The
        // Boolean it returns is unboxed here.
        Object[] locals = {this};
        return dispatch(1375568524, -1375568523, System.identityHashCode(this), locals);
    }

    @Override
    public final boolean b() {
        // selector + mask is -1162288314 + 1162288322 = 8, so dispatch runs case 8 and unboxes its
        // Boolean.
        Object[] locals = {this};
        return dispatch(-1162288314, 1162288322, System.identityHashCode(this), locals);
    }

    @Override
    public final void c(String message, String detail, JSONException exception) {
        // After a refresh with fetch seed 1854487700 and increment 4896, logs the message through
        // logError with detail and exception as the two format arguments.
        try {
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - (ViewConfiguration.getScrollBarSize() >> 8);
                int length = 19 - TextUtils.getTrimmedLength("");
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                char key = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(hash | 0xa55eeede, 668,
                                (0x448e6dc | ~(0xa5166cce | hash)) * 1336
                                + ((~(hash | 0x448e6dc) | 0xa5166cce) * -668 - 918447599), 1854487700);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        // On the reuse path cycleIndex is derived from writeIndex + 1; on the
                        // fetch path, from writeIndex + 117.
                        cycleIndex = (writeIndex + 1) % 128;
                        break ready;
                    }
                }
                // The fetch path decodes the class name with mirror false, then the method name
                // with shift dataTable[54] & 0x36.
                cycleIndex = (writeIndex + 117) % 128;
                try {
                    Object[] callArgs = {1854487700};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            false, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4896L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                float complexToFloat = TypedValue.complexToFloat(0);
                int id = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 961;
                int length = TextUtils.indexOf("", "", 0, 0) + 19;
                char key = (char) KeyEvent.keyCodeFromString("");
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            Object[] arguments = new Object[2];
            arguments[0] = detail;
            // The identities reduce total to value² + 1389538388·value + 0x3f743ee4 modulo 2^32.
            // The coefficient is 1507554259 - 118015871.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(118015871 * value);
            int sumA = ((square | termA) << 1) - (square ^ termA);
            int termB = -(value * -1507554259);
            int sumB = (sumA ^ termB) + ((termB & sumA) << 1);
            int total = ((sumB | 0x3f743ee4) << 1) - (0x3f743ee4 ^ sumB);
            int partA = ((total >> 23) - 1023) / 512;
            int stepA = (partA & 1) + (partA | 1);
            int highB = total >> 29;
            int partB = (((highB | 0xfffffff1) << 1) - (highB ^ 0xfffffff1)) / 8;
            int folded = -(((total | stepA) << 1) - (stepA ^ total) ^ ((partB | 1) << 1) - (partB ^ 1));
            int adjusted = (folded ^ 8) + ((folded & 8) << 1);
            int highC = adjusted >> 20;
            int partC = ((highC ^ 0xffffe001) + ((highC & ~0x1ffe) << 1)) / 4096;
            int stepC = (partC ^ 1) + ((partC & 1) << 1);
            // The index is 9616 / (k·1202), which is 8 / k. Any k from 5 to 8 puts exception at
            // index 1, after detail.
            arguments[9616 / ((-((stepC ^ 1) + ((stepC & 1) << 1)) & adjusted) * 1202)] = exception;
            // logError receives the sink, the raw message and the two-slot array.
            KeyStoreHelper.logError(this.sink, message, arguments);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean d() {
        Object[] locals = {this};
        // selector + mask is -917298837 + 917298847 = 10, so dispatch runs case 10.
        return dispatch(-917298837, 917298847, System.identityHashCode(this), locals);
    }

    @Override
    public final boolean e() {
        Object[] locals = {this};
        // selector + mask is -954086340 + 954086346 = 6, so dispatch runs checkEnabledSecond.
        return dispatch(-954086340, 954086346, System.identityHashCode(this), locals);
    }

    @Override
    public final void error(String message) {
        // After a refresh with fetch seed 1951632121 and increment 4887, logs the message through
        // logError with a derived, normally empty, argument array.
        try {
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = android.os.Process.getGidForName("") + 962;
                int length = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                char key = (char) View.resolveSize(0, 0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    // cycleIndex is advanced whenever a state exists, before the expiry
                    // comparison, so it moves on both outcomes.
                    cycleIndex = (writeIndex + 15) % 128;
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        int inverted = ~hash;
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0x2bcfe3e0), 301,
                                (~(hash | 0xcc9d69d2) | 0x23428220 | ~(0x3beff7ed | inverted)) * -301
                                + ((~(0xcc9d69d2 | inverted) | 0x2bcfe3e0) * -602 - 788862538), 1951632121);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                try {
                    Object[] callArgs = {1951632121};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            true, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4887L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 961;
                int length = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The identities reduce total to value² + 268518294·value + 373356281 modulo 2^32. The
            // coefficient is 1078370267 - 809851973.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(809851973 * value);
            int sumA = (square & termA) + (square | termA);
            int termB = -(value * -1078370267);
            int total = (sumA & termB) + (termB | sumA) - -373356281;
            int partA = ((total >> 27) - 63) / 32;
            int highB = total >> 17;
            int partB = ((highB & ~0xfffe) + (highB | 0xffff0001)) / 32768;
            int folded = -(total - ~(((partA | 1) << 1) - (partA ^ 1)) - 1 ^ (partB ^ 1) + ((partB & 1) << 1));
            int adjusted = ((folded | 7) << 1) - (folded ^ 7);
            int highC = adjusted >> 27;
            int partC = ((highC ^ 0xffffffc1) + ((highC & ~0x3e) << 1)) / 32;
            int stepC = ((partC | 1) << 1) - (partC ^ 1);
            // The length is 0 divided by a derived value, so the array is empty whenever the
            // divisor is nonzero.
            Object[] arguments = new Object[0 / ((-(((stepC | 1) << 1) - (stepC ^ 1)) & adjusted) * 1949)];
            KeyStoreHelper.logError(this.sink, message, arguments);
            // The counters advance only after logError has returned.
            int step = cycleIndex + 111;
            writeIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean f() {
        Object[] locals = {this};
        // selector + mask is -1303958682 + 1303958685 = 3, so dispatch runs checkEnabledSafe.
        return dispatch(-1303958682, 1303958685, System.identityHashCode(this), locals);
    }

    @Override
    public final void g(String message, String detail) {
        // Packs the receiver, the message and detail in the order that logFormatted reads them.
        Object[] locals = {this, message, detail};
        // selector + mask is -804201000 + 804201002 = 2, so dispatch runs logFormatted, which logs
        // detail as its one format argument. This is a void call, so dispatch's null result is
        // ignored.
        dispatch(-804201000, 804201002, System.identityHashCode(this), locals);
    }

    @Override
    public final String getName() {
        // Runs a full refresh with fetch seed -128572755 and increment 4995 before returning
        // loggerName, so even a name lookup updates the shared Field.
        try {
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                int length = 18 - ExpandableListView.getPackedPositionChild(0L);
                char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                stale: {
                    if (state != null) {
                        // The parity of writeIndex + 85: even compares state[1][0] against
                        // methods[1], odd compares state[0][0] against methods[0].
                        int step = writeIndex + 85;
                        cycleIndex = step % 128;
                        if (step % 2 == 0) {
                            long expiry = ((long[]) state[1])[0];
                            now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, null)).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        } else {
                            long expiry = ((long[]) state[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (expiry <= now) {
                                break stale;
                            }
                        }
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        int inverted = ~hash;
                        int mixed = androidx.camera.core.impl.b_2.B(~(hash | 0xd833facb) | 0x102270c9
                                | ~(0x376674d9 | inverted), 904,
                                (~(inverted | 0x37ee75fd) | ~(0xd8bbfbef | hash)) * 904
                                + ((~(0xc8998b26 | hash) | ~(0x27cc0534 | inverted)) * -1808 + 2022488245),
                                -128572755);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                cycleIndex = (writeIndex + 121) % 128;
                try {
                    Object[] callArgs = {-128572755};
                    int[] meta = {};
                    Object[] className = new Object[1];
                    decodeText("",
                            true, meta, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte trail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (lead & 0x36), lead, trail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4995L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 961 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int length = 19 - KeyEvent.keyCodeFromString("");
                char key = (char) Color.red(0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The name is returned only after the refreshed token has been written back.
            return loggerName;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void i(String message, Exception exception) {
        // Logs the formatted message followed by the exception's stack trace as one error string.
        // It first refreshes this class's token (increment 5029) and then the second token
        // (increment 4898).
        try {
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int id = 962 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int length = TextUtils.getTrimmedLength("") + 19;
                char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    // writeIndex is advanced whenever a state exists, before the expiry test.
                    writeIndex = (cycleIndex + 95) % 128;
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        int masked = ~(0x23ab7b21 | hash);
                        int mixed = androidx.camera.core.impl.b_2.B(~(hash | 0x3b86feec)
                                | (0x290101 | ~(0xdc5484de | hash)), 407,
                                (masked | (~(0xc4790113 | ~hash) | 0x290101)) * 407
                                + ((0x180484cc | masked) * -814 - 1752154029), -167211867);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                cycleIndex = (writeIndex + 111) % 128;
                try {
                    Object[] callArgs = {-167211867};
                    byte[] table = dataTable;
                    byte lead = (byte) table[54];
                    byte middle = (byte) table[135];
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    decodeSimple(middle, lead, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) table[54];
                    byte nameTrail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (0x36 & nameLead), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 5029L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = TextUtils.lastIndexOf("", '0') + 962;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int length = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 18;
                char key = (char) (Color.rgb(0, 0, 0) + 16777216);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // KeyStoreHelper.enabled is read before the second refresh.
            boolean enabled = KeyStoreHelper.enabled;
            Object guard = ReflectionCache.lookup(86474412);
            if (guard == null) {
                int id = (android.os.Process.myTid() >> 22) + 961;
                int length = 19 - TextUtils.indexOf("", "", 0);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char key = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                KeyStoreHelper.decodeName(seed, (byte) (seed - 1), zero, fieldName);
                guard = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] guardState = (Object[]) ((Field) guard).get(null);
            long guardNow;
            Object[] guardToken;
            guardReady: {
                guardStale: {
                    if (guardState != null) {
                        // The parity of KeyStoreHelper.readIndex + 3: even compares
                        // guardState[1][1], odd compares guardState[0][0]. Both use methods[0].
                        int check = KeyStoreHelper.readIndex + 3;
                        KeyStoreHelper.stepIndex = check % 128;
                        if (check % 2 == 0) {
                            long expiry = ((long[]) guardState[1])[1];
                            guardNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, new Object[1])).longValue();
                            if (expiry <= guardNow) {
                                break guardStale;
                            }
                        } else {
                            long expiry = ((long[]) guardState[0])[0];
                            guardNow = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (expiry <= guardNow) {
                                break guardStale;
                            }
                        }
                        guardToken = new Object[2];
                        long[] stamp = new long[1];
                        guardToken[0] = stamp;
                        guardToken[1] = new int[1];
                        stamp[0] = ((long[]) guardState[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(inverted | 0xf2a7e760, 754,
                                (~(0xf3ffe76e | time) | ~(0x5dda79ff | inverted)) * -754
                                + ((~(0xf2a7e760 | time) | 0xc001891 | ~(0x51da616e | time)) * -754 - 1753741217),
                                -1900408659);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) guardToken[1])[0] = scrambled ^ scrambled << 5;
                        KeyStoreHelper.stepIndex = (KeyStoreHelper.readIndex + 71) % 128;
                        break guardReady;
                    }
                }
                // The second fetch advances KeyStoreHelper.readIndex from stepIndex plus 97.
                KeyStoreHelper.readIndex = (KeyStoreHelper.stepIndex + 97) % 128;
                try {
                    Object[] callArgs = {-1900408659};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int id = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2766;
                    Object[] className = new Object[1];
                    KeyStoreHelper.decodeText("",
                            id, className);
                    Class<?> type = Class.forName(((String) className[0]).intern());
                    byte[] helperTable = KeyStoreHelper.dataTable;
                    byte lead = (byte) helperTable[56];
                    byte middle = (byte) (helperTable[30] + 1);
                    byte trail = (byte) helperTable[26];
                    Object[] methodName = new Object[1];
                    KeyStoreHelper.decodeSimple(lead, trail, middle, methodName);
                    guardToken = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                guardNow = ((long[]) guardToken[0])[0];
            }
            long guardNext = guardNow + 4898L;
            ((long[]) guardToken[0])[0] = guardNext;
            Object guardTarget = ReflectionCache.lookup(86474412);
            if (guardTarget == null) {
                int id = View.resolveSizeAndState(0, 0, 0) + 961;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int length = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                char key = (char) Drawable.resolveOpacity(0, 0);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                KeyStoreHelper.decodeName(seed, (byte) (seed - 1), zero, fieldName);
                guardTarget = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) guardTarget).set(null, guardToken);
            // The stack trace is appended without a null check. Log.getStackTraceString returns an
            // empty string for null, so the text is then just the formatted message.
            StringBuilder builder = new StringBuilder(MessageFormatter.format(message)).append(Log.getStackTraceString(exception));
            // The second token's int drives this chain. The identities reduce total to value² +
            // 678768626·value + 0x1f0bb031 modulo 2^32.
            int value = ((int[]) guardToken[1])[0];
            int square = value * value;
            int termA = -(1303672217 * value);
            int sumA = ((square | termA) << 1) - (square ^ termA);
            int termB = -(value * -1982440843);
            int sumB = (sumA & termB) + (termB | sumA);
            int total = (sumB & 0x1f0bb031) + (0x1f0bb031 | sumB);
            int partA = ((total >> 25) - 255) / 128;
            int stepA = (partA & 1) + (partA | 1);
            int highB = total >> 21;
            int folded = -(((total | stepA) << 1) - (stepA ^ total)
                    ^ androidx.camera.core.impl.b_2.A((highB | 0xfffff001) << 1, highB ^ 0xfffff001, 2048, -1));
            int adjusted = ((folded | 2) << 1) - (2 ^ folded);
            int highC = adjusted >> 22;
            int partC = androidx.camera.core.impl.b_2.C(highC & ~0x7fe, highC | 0xfffff801, 1024, -1);
            // level is 14304 / (k·1788), which is 8 / k after truncation, and becomes the first
            // argument of logErrorText.
            int level = 14304 / ((-((partC & 1) + (partC | 1)) & adjusted) * 1788);
            String text = builder.toString();
            // The combined message and stack trace go out as one string, with no separate
            // throwable argument.
            KeyStoreHelper.logErrorText(level, this.sink, text);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void info(String message) {
        // After a refresh with fetch seed 205459379 and increment 4921, logs the message through
        // logInfo with a derived, normally empty, argument array.
        try {
            // cycleIndex is advanced on entry, before the state is read.
            cycleIndex = (writeIndex + 109) % 128;
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 1009 - AndroidCharacter.getMirror('0');
                int length = 19 - KeyEvent.getDeadChar(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                char key = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        int inverted = ~hash;
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0x3c06283b) | 0x232c51d2, 216,
                                (0xfcd7ae3f | inverted) * -216 + (~(hash | 0x3c06283b) * 216 + 1459577509),
                                205459379);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                writeIndex = (cycleIndex + 101) % 128;
                try {
                    Object[] callArgs = {205459379};
                    byte[] table = dataTable;
                    byte lead = (byte) (table[88] + 1);
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    decodeSimple((byte) (lead & 0x5c), lead, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) table[54];
                    byte nameTrail = (byte) table[114];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead & 0x36), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
            }
            long next = now + 4921L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = -16776255 - Color.rgb(0, 0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                int length = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19;
                char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // The identities reduce total to value² - 376863413·value - 277083667·value +
            // 0xf613e710 modulo 2^32.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(376863413 * value);
            int sumA = (square & termA) + (square | termA);
            int termB = -(value * 277083667);
            int sumB = ((sumA | termB) << 1) - (termB ^ sumA);
            int total = (sumB & 0xf613e710) + (0xf613e710 | sumB);
            int partA = ((total >> 20) - 8191) / 4096;
            int stepA = ((partA | 1) << 1) - (partA ^ 1);
            int highB = total >> 21;
            int partB = ((highB ^ 0xfffff001) + ((highB & ~0xffe) << 1)) / 2048;
            int folded = -((total & stepA) + (stepA | total) ^ (partB & 1) + (partB | 1));
            int adjusted = (folded ^ 4) + ((folded & 4) << 1);
            int highC = adjusted >> 20;
            int partC = (((highC | 0xffffe001) << 1) - (highC ^ 0xffffe001)) / 4096;
            int stepC = (partC & 1) + (partC | 1);
            // The length is 0 divided by a derived value, so no format arguments are passed
            // whenever the divisor is nonzero.
            Object[] arguments = new Object[0 / ((-((stepC & 1) + (stepC | 1)) & adjusted) * 1772)];
            KeyStoreHelper.logInfo(this.sink, message, arguments);
            // The counters advance after logInfo has returned.
            int step = writeIndex + 31;
            cycleIndex = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void warn(String message) {
        // After a refresh with fetch seed 1962578221 and increment 4874, sends the sink, the
        // message and an empty argument array to KeyStoreHelper.dispatch, using the pair shared
        // with logMarkerMessage.
        try {
            int step = cycleIndex + 61;
            writeIndex = step % 128;
            if (step % 2 != 0) {
                Object field = ReflectionCache.lookup(86474412);
                if (field == null) {
                    int id = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 961;
                    int length = KeyEvent.keyCodeFromString("") + 19;
                    char key = (char) Drawable.resolveOpacity(0, 0);
                    byte zero = (byte) 0;
                    byte seed = (byte) zero;
                    Object[] fieldName = new Object[1];
                    decodeName(seed, zero, seed, fieldName);
                    field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
                }
                Object[] state = (Object[]) ((Field) field).get(null);
                throw null;
            }
            // This lookup leads to the full reuse-or-fetch refresh, and its create arguments
            // differ from the block above.
            Object field = ReflectionCache.lookup(86474412);
            if (field == null) {
                int id = 961 - (ViewConfiguration.getLongPressTimeout() >> 16);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19;
                long uptimeMillis = SystemClock.uptimeMillis();
                char key = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                field = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] state = (Object[]) ((Field) field).get(null);
            long now;
            Object[] token;
            ready: {
                if (state != null) {
                    long expiry = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > now) {
                        token = new Object[2];
                        long[] stamp = new long[1];
                        token[0] = stamp;
                        token[1] = new int[1];
                        stamp[0] = ((long[]) state[0])[0];
                        int hash = System.identityHashCode(this);
                        int inverted = ~hash;
                        int mixed = androidx.camera.core.impl.b_2.B(~(hash | 0x3efff7c7)
                                | (~(inverted | 0xd10549b8) | 0x20328246), 757,
                                ~(0xf137cbfe | hash) * 1514 + ((0x3037c3c6 | inverted) * -757 + 146498200),
                                1962578221);
                        int shifted = mixed ^ mixed << 13;
                        int scrambled = shifted ^ shifted >>> 17;
                        ((int[]) token[1])[0] = scrambled ^ scrambled << 5;
                        break ready;
                    }
                }
                cycleIndex = (writeIndex + 97) % 128;
                try {
                    Object[] callArgs = {1962578221};
                    byte[] table = dataTable;
                    byte lead = (byte) table[5];
                    byte trail = (byte) table[109];
                    Object[] className = new Object[1];
                    // The class name is decoded with dataTable[5] as the shift and a fixed offset
                    // of 88, the same call logThrowable makes.
                    decodeSimple(lead, (byte) 88, trail, className);
                    Class<?> type = Class.forName((String) className[0]);
                    byte nameLead = (byte) (table[88] + 1);
                    byte nameTrail = (byte) -table[54];
                    Object[] methodName = new Object[1];
                    decodeSimple((byte) (nameLead - 4), nameLead, nameTrail, methodName);
                    token = (Object[]) type.getMethod((String) methodName[0], int.class).invoke(null, callArgs);
                } catch (Throwable failure) {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                now = ((long[]) token[0])[0];
                // writeIndex is moved again only after a fetched token has supplied now.
                writeIndex = (cycleIndex + 75) % 128;
            }
            long next = now + 4874L;
            ((long[]) token[0])[0] = next;
            Object target = ReflectionCache.lookup(86474412);
            if (target == null) {
                int id = 961 - View.resolveSize(0, 0);
                int length = TextUtils.indexOf("", '0') + 20;
                char key = (char) (android.os.Process.getGidForName("") + 1);
                byte zero = (byte) 0;
                byte seed = (byte) zero;
                Object[] fieldName = new Object[1];
                decodeName(seed, zero, seed, fieldName);
                target = ReflectionCache.create(id, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) target).set(null, token);
            // callArgs is filled after the argument array is derived, in the order sink, message,
            // arguments.
            Object[] callArgs = new Object[3];
            // The identities reduce total to value² - 1686617894·value - 1400948184·value +
            // 0x6d3dbb01 modulo 2^32.
            int value = ((int[]) token[1])[0];
            int square = value * value;
            int termA = -(1686617894 * value);
            int sumA = (square & termA) + (square | termA);
            int termB = -(value * 1400948184);
            int sumB = ((sumA | termB) << 1) - (termB ^ sumA);
            int total = (sumB & 0x6d3dbb01) + (0x6d3dbb01 | sumB);
            int partA = androidx.camera.core.impl.b_2.A(total >> 18, 32767, 16384, -1);
            int highB = total >> 16;
            int partB = ((highB & ~0x1fffe) + (highB | 0xfffe0001)) / 65536;
            int folded = -((partB ^ 1) + ((partB & 1) << 1) ^ ((total | partA) << 1) - (partA ^ total));
            int adjusted = (folded & 6) + (folded | 6);
            int partC = ((adjusted >> 23) - 1023) / 512;
            int stepC = ((partC | 1) << 1) - (partC ^ 1);
            // The length is 0 divided by a derived value, so the array is empty whenever the
            // divisor is nonzero.
            Object[] arguments = new Object[0 / ((-((stepC ^ 1) + ((stepC & 1) << 1)) & adjusted) * 448)];
            callArgs[0] = this.sink;
            callArgs[1] = message;
            callArgs[2] = arguments;
            // The salt is the truncated current time. The switch value depends only on the
            // selector pair.
            KeyStoreHelper.dispatch(16057500, -16057500, (int) System.currentTimeMillis(), callArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable erases to Throwable, so the compiler accepts throwing a
        // checked exception here. The RuntimeException return type lets callers write throw
        // rethrow(x) so the compiler sees the path end.
        throw (T) thrown;
    }
}
