/*
 * Keeps an elliptic-curve private scalar in a StringDecoder and turns it into Bouncy Castle key
 * parameters. The constructor and every overriding method first refresh one shared counter record
 * kept in a static field found through ReflectionCache. If the record's tick exceeds the value
 * from MethodTable.methods[0], it is copied with a new xorshift token; otherwise a factory named
 * at run time supplies a new record. A per-method step is then added to the tick before the record
 * is stored back. initFromKey and writeFrame load bytes into state, and toCipherParameters reads
 * its buffer back as d.
 */
package com.app.codec;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.util.BigIntegers;

import app.bootstrap.ChannelHandler;
import app.bootstrap.ReflectiveCaller;
import com.runtime.app.reflect.MethodTable;
import com.runtime.app.reflect.ReflectionCache;

/**
 * Adds counter bookkeeping and key-byte loading on top of ECKeyParamsBuilder, whose isComplete and
 * buildDomainParameters are used below, and acts as a ChannelHandler through writeFrame.
 */
public final class EcKeyProvider
        extends ECKeyParamsBuilder
        implements ChannelHandler {

    /**
     * Byte deltas read by decodeTable; it starts at null and is filled by the static initializer,
     * and since it is public and non-final, any replacement changes every name decoded afterwards.
     */
    public static byte[] stringTable = null;

    /**
     * Four-byte delta table for decodeKeyed; inside initFromKey the parameter of the same name
     * hides it.
     */
    public static final byte[] key;

    /**
     * Per-instance holder for the loaded key bytes; its ready flag and buffer are what
     * toCipherParameters and isComplete3 check and read.
     */
    public final StringDecoder state = new StringDecoder();

    static {
        // The table must be filled before any method decodes a name, so this runs first in class
        // initialization, ahead of the key assignment.
        initStringTable();
        key = new byte[]{80, 69, 15, 95};
    }

    public EcKeyProvider(byte major, short minor)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // advanceCounter runs while the super argument is evaluated, the only place code can run
        // before the superclass constructor; it updates the shared record and hands minor back.
        super(major, advanceCounter(minor));
    }

    // Updates the shared counter before the superclass constructor runs.
    private static short advanceCounter(short minor) {
        try {
            // Field id 86474412 names the static field holding the shared record; on a cache miss
            // the field is resolved from the id, length, marker and decoded name computed below.
            Object counterField = ReflectionCache.get(86474412);
            if (counterField == null) {
                int fieldId = (ViewConfiguration.getScrollBarSize() >> 8) + 961;
                int nameLength = 19 - View.combineMeasuredStates(0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // With positive CPU time the signum is 1, so marker is char 0; a zero reading
                // would give -1, stored as char 0xFFFF, and so a different lookup argument.
                char marker = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                // With all three arguments zero, last is 0, so decodeKeyed stores a single byte
                // and returns without reading its table.
                decodeKeyed(first, second, (byte) second, decoded);
                counterField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            // The record is an Object[2] holding a long[1] tick in slot 0 and an int[1] token in
            // slot 1; reading with a null target works because the field is static, so all
            // instances and methods share it.
            Object[] current = (Object[]) ((Field) counterField).get(null);
            long base;
            Object[] counters;
            // Both exits leave base and counters set: the reuse branch breaks out with base taken
            // from MethodTable.methods[0], while the factory branch falls through and takes base
            // from the new record's own tick.
            refresh: {
                if (current != null) {
                    long stored = ((long[]) current[0])[0];
                    base = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // Only a tick strictly greater than base is reused; an equal or smaller tick,
                    // or a null record, goes to the factory. Example: stored 10000 and base 9000
                    // copy 10000 into a fresh record, which the step below then overwrites with
                    // 9000 + 4950 = 13950.
                    if (stored > base) {
                        counters = new Object[2];
                        long[] ticks = new long[1];
                        counters[0] = ticks;
                        counters[1] = new int[1];
                        ticks[0] = ((long[]) current[0])[0];
                        // This static path has no instance to hash, so the token is seeded from
                        // the low 32 bits of the wall clock.
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xb48212a5), 113,
                                (~(inverted | 0xb7b69eb7) | (~(0xec4b734c | time) | 0x108000a1)) * -113
                                + ((~(0xb48212a5 | inverted) | 0x13b48cb3) * 226 + 1508547152), -1367917157);
                        // These shifts make one 13/17/5 xorshift step over the mixed value, and
                        // the result becomes the record's token.
                        int shifted13 = mixed ^ mixed << 13;
                        int shifted17 = shifted13 ^ shifted13 >>> 17;
                        ((int[]) counters[1])[0] = shifted17 ^ shifted17 << 5;
                        break refresh;
                    }
                }
                // Class and method names come from decodeTable; the method takes one int and
                // returns the new record, and it is called with this path's own constant.
                try {
                    Object[] args = {-1367917157};
                    byte[] table = stringTable;
                    byte classStart = (byte) table[51];
                    byte classLength = (byte) -table[189];
                    Object[] className = new Object[1];
                    // offsetKey 193 starts decodeTable at table index 197 - 193 = 4.
                    decodeTable(classStart, classLength, (short) 193, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodStart = (byte) table[9];
                    byte methodLength = (byte) table[2];
                    Object[] methodName = new Object[1];
                    // offsetKey 167 starts decoding at index 30.
                    decodeTable(methodStart, methodLength, (short) 167, methodName);
                    counters = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable th3) {
                    // A failure inside the factory arrives wrapped, so its cause is thrown and
                    // callers see the factory's own exception; anything without a cause, such as a
                    // missing class, is thrown as it is.
                    Throwable cause = th3.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th3;
                }
                base = ((long[]) counters[0])[0];
            }
            // Each caller adds its own step: 4950 here, 4948 in writeFrame, 4893 in
            // toCipherParameters, 4902 in isComplete3 and 5044 in initFromKey.
            long updated = base + 4950L;
            ((long[]) counters[0])[0] = updated;
            // The field is fetched again rather than reused, and it is resolved with a second set
            // of arguments if the cache still has no entry.
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int fieldId = 960 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int nameLength = 19 - Color.alpha(0);
                long uptimeMillis = SystemClock.uptimeMillis();
                // Positive uptime gives signum 1 and so marker 0.
                char marker = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                storeField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, counters);
            // Returning minor is what lets the record update sit inside the super call without
            // changing the superclass argument.
            return minor;
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves through rethrowUnchecked; the throw keyword
            // only satisfies flow analysis, since that call never returns.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Assigns a new array with the same contents on every call, so calling it again resets any
     * change made to stringTable.
     */
    public static void initStringTable() {
        stringTable = new byte[]{40, -65, 54, -49, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -61, -9, 64, -60, 1, -9,
                -6, 9, -15, 66, -53, 49, -55, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -61, -9, 64, -61, -7,
                -8, 13, -15, 2, 11, -13, 60, -57, 53, -57, 53, -55, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63,
                -71, -2, 2, 63, -70, 11, -16, 1, -1, -1, -7, 12, 53, -38, -21, -16, 1, -1, -1, -7, 12, 27, -31, 2, -5,
                -3, -15, -14, 0, 61, -60, -3, 3, 52, -67, -5, 7, 0, -10, 63, -75, 20, -13, -2, 5, -17, 68, -68, -4, 1,
                -9, 11, 3, -3, -15, 66, -35, -37, 7, 0, -10, 22, -12, -13, -2, 5, -17, 46, -31, -21, 17, 15, -36, 1, -9,
                11, 3, -3, -15, 76, -64, -14, 0, 61, -53, -20, -2, 16, -2, -3, -12, -5, -12, 73, -65, -4, 11, -9, -5, 5,
                -8, 4, -22, 4, 67, -53, -17, 5, 57, -33, -36, 11, -9, -5, 5, 24, -28, -22, 4, 48, -49, 5, 67, -19};
    }

    /**
     * Builds count * 2 + 1 bytes, the first being 97 - shift * 3 and each later one adding the
     * next key entry, starting at index 4 - start * 2. The string is placed in out[0] rather than
     * returned.
     */
    public static void decodeKeyed(byte start, byte shift, int count, Object[] out) {
        int index = 4 - start * 2;
        int value = 97 - shift * 3;
        int last = count * 2;
        byte[] buf = new byte[last + 1];
        byte[] table = key;
        int pos;
        if (table == null) {
            int previousIndex = index;
            pos = 0;
            index++;
            value = last + previousIndex;
        } else {
            pos = 0;
        }
        while (true) {
            buf[pos] = (byte) value;
            if (pos == last) {
                // String(byte[], int) builds each char from the given high byte, here 0, and the
                // byte's low eight bits, so no charset is involved.
                out[0] = new String(buf, 0);
                return;
            }
            pos++;
            byte delta = table[index];
            index++;
            value += delta;
        }
    }

    /**
     * Produces 55 - lengthKey bytes: the first is start + 97, and each next one is the previous
     * minus stringTable[index] minus 2, with index starting at 197 - offsetKey. A length of 1
     * returns after one byte without reading the table.
     */
    public static void decodeTable(int start, int lengthKey, short offsetKey, Object[] out) {
        int value = start + 97;
        int length = 55 - lengthKey;
        int index = 197 - offsetKey;
        byte[] buf = new byte[length];
        byte[] table = stringTable;
        int pos;
        if (table == null) {
            value = length + -value - 2;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            buf[pos] = (byte) value;
            if (next == length) {
                out[0] = new String(buf, 0);
                return;
            }
            // Example: a table entry of -5 makes the next byte the previous one plus 3.
            value = value + -table[index] - 2;
            index++;
            pos = next;
        }
    }

    /**
     * Runs the same counter refresh as the constructor path, then hands the caller's frame and
     * length to state at an offset derived from the token.
     */
    @Override
    public final void writeFrame(byte[] frame, short length) {
        try {
            Object counterField = ReflectionCache.get(86474412);
            if (counterField == null) {
                int fieldId = TextUtils.lastIndexOf("", '0', 0) + 962;
                int nameLength = ExpandableListView.getPackedPositionType(0L) + 19;
                char marker = (char) KeyEvent.keyCodeFromString("");
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                counterField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            Object[] current = (Object[]) ((Field) counterField).get(null);
            long base;
            Object[] counters;
            refresh: {
                if (current != null) {
                    long stored = ((long[]) current[0])[0];
                    base = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > base) {
                        counters = new Object[2];
                        long[] ticks = new long[1];
                        counters[0] = ticks;
                        counters[1] = new int[1];
                        ticks[0] = ((long[]) current[0])[0];
                        // This path and the other instance methods seed the token from this
                        // object's identity hash instead of the clock.
                        int seed = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(seed | 0x35f60ee9)
                                | (~(0xd6c394db | seed) | 0x8086104), -69,
                                (~(0xdecbf5df | seed) | ~(0x3dfe6fed | seed)) * 69 - 248949260,
                                -544391429);
                        int shifted13 = mixed ^ mixed << 13;
                        int shifted17 = shifted13 ^ shifted13 >>> 17;
                        ((int[]) counters[1])[0] = shifted17 ^ shifted17 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {1195504846};
                    // Both names here use offsetKey 137, so each decode starts at index 60.
                    short offsetKey = (short) 137;
                    byte[] table = stringTable;
                    byte classStart = (byte) table[51];
                    byte classLength = (byte) -table[4];
                    Object[] className = new Object[1];
                    decodeTable(classStart, classLength, offsetKey, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodStart = (byte) table[5];
                    byte methodLength = (byte) table[2];
                    Object[] methodName = new Object[1];
                    decodeTable(methodStart, methodLength, offsetKey, methodName);
                    // The int argument 1195504846 belongs to this method; each caller passes its
                    // own constant to the factory.
                    counters = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable th3) {
                    Throwable cause = th3.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th3;
                }
                base = ((long[]) counters[0])[0];
            }
            long updated = base + 4948L;
            ((long[]) counters[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int fieldId = 960 - TextUtils.lastIndexOf("", '0');
                int nameLength = 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                char marker = (char) (TextUtils.indexOf("", '0') + 1);
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                storeField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, counters);
            // Opaque expression: the final division yields 0 for any non-zero divisor.
            int token = ((int[]) counters[1])[0];
            int square = token * token;
            int scaledA = -(1839752709 * token);
            int partial = (square ^ scaledA) + ((square & scaledA) << 1);
            int scaledB = -(token * 1324388115);
            int sum = (partial ^ scaledB) + ((scaledB & partial) << 1) - 842417008;
            int high19 = sum >> 19;
            int quotient19 = ((high19 ^ 0xffffc001) + ((high19 & ~0x3ffe) << 1)) / 8192;
            int incremented = (quotient19 ^ 1) + ((quotient19 & 1) << 1);
            int high23 = sum >> 23;
            int negated = -(androidx.camera.core.impl.b_2.A((high23 | 0xfffffc01) << 1, high23 ^ 0xfffffc01, 512, -1)
                    ^ (sum & incremented) + (incremented | sum));
            int plusFive = (negated ^ 5) + ((negated & 5) << 1);
            int high29 = plusFive >> 29;
            // A zero divisor throws ArithmeticException instead, which leaves through
            // rethrowUnchecked before state is touched.
            int offset = 0 / ((-androidx.camera.core.impl.b_2.A((high29 | 0xfffffff1) << 1, high29 ^ 0xfffffff1, 8, -2) & plusFive)
                    * 1188);
            // length comes straight from the caller and is not compared with frame.length here.
            state.load((short) offset, length, frame);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final CipherParameters toCipherParameters() {
        try {
            Object counterField = ReflectionCache.get(86474412);
            // guard changes only inside the branch below, where a successful division sets it to
            // 0; with the builder complete and state ready it stays 1 and run is not called for
            // it.
            int guard = 1;
            if (counterField == null) {
                int fieldId = 961 - View.combineMeasuredStates(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                int nameLength = 20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char marker = (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                counterField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            Object[] current = (Object[]) ((Field) counterField).get(null);
            long base;
            Object[] counters;
            refresh: {
                if (current != null) {
                    long stored = ((long[]) current[0])[0];
                    base = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > base) {
                        counters = new Object[2];
                        long[] ticks = new long[1];
                        counters[0] = ticks;
                        counters[1] = new int[1];
                        ticks[0] = ((long[]) current[0])[0];
                        int seed = System.identityHashCode(this);
                        int inverted = ~seed;
                        int mixed = androidx.camera.core.impl.b_2.B(~(seed | 0xe550111d) | 0x828a22
                                | ~(inverted | 0x5eafefeb), 521,
                                (0x44828b2b | seed) * 521
                                + ((~(inverted | 0x44828b2b) | 0x1aafeee2) * -1042 + 1100114300), -1013802519);
                        int shifted13 = mixed ^ mixed << 13;
                        int shifted17 = shifted13 ^ shifted13 >>> 17;
                        ((int[]) counters[1])[0] = shifted17 ^ shifted17 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-1013802519};
                    byte[] table = stringTable;
                    byte classStart = (byte) table[51];
                    byte classLength = (byte) table[52];
                    Object[] className = new Object[1];
                    // offsetKey 43 starts the class name at index 154, while the method name takes
                    // table[5] as its offsetKey.
                    decodeTable(classStart, classLength, (short) 43, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    short offsetKey = (short) table[5];
                    byte methodStart = (byte) table[21];
                    byte methodLength = (byte) table[2];
                    Object[] methodName = new Object[1];
                    decodeTable(methodStart, methodLength, offsetKey, methodName);
                    counters = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable th3) {
                    Throwable cause = th3.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th3;
                }
                base = ((long[]) counters[0])[0];
            }
            long updated = base + 4893L;
            ((long[]) counters[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int fieldId = 961 - TextUtils.getTrimmedLength("");
                int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                char marker = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                storeField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, counters);
            // isComplete comes from the superclass; if it is false or state is not ready, the
            // branch below is taken.
            boolean complete = isComplete();
            StringDecoder decoder = this.state;
            if (!complete || !decoder.ready) {
                // Opaque expression: the division yields 0 for any non-zero divisor.
                int token = ((int[]) counters[1])[0];
                int square = token * token;
                int scaledA = -(189462148 * token);
                int partial = ((square | scaledA) << 1) - (square ^ scaledA);
                int scaledB = -(token * 608753426);
                int sum = ((partial | scaledB) << 1) - (scaledB ^ partial);
                int shifted = (sum ^ 0xb4d764f9) + ((0xb4d764f9 & sum) << 1);
                int high15 = shifted >> 15;
                int adjusted15 = androidx.camera.core.impl.b_2.C(high15 ^ 0xfffc0001, (high15 & ~0x3fffe) << 1, 131072, -1);
                int quotient16 = ((shifted >> 16) - 131071) / 65536;
                int combined = -((shifted ^ adjusted15) + ((adjusted15 & shifted) << 1) ^ (quotient16 & 1) + (quotient16 | 1)) + 3;
                int high25 = combined >> 25;
                int adjusted25 = androidx.camera.core.impl.b_2.C(high25 ^ 0xffffff01, (high25 & ~0xfe) << 1, 128, -1);
                // A zero divisor throws ArithmeticException here, so this branch either sets guard
                // to 0 or ends the call.
                guard = 0 / ((combined & -((adjusted25 ^ 1) + ((adjusted25 & 1) << 1))) * 1635);
            }
            // ReflectiveCaller.run with code 2 is invoked when the builder is incomplete or state
            // is unready; if it returns, the next check still runs.
            if (guard == 0) {
                ReflectiveCaller.run((short) 2);
            }
            // The ready flag is read again, so if state is still not ready, run is called a second
            // time before the buffer is read.
            if (!decoder.ready) {
                ReflectiveCaller.run((short) 2);
            }
            // The buffer is read as unsigned big-endian, so a leading byte of 0x80 or more still
            // gives a positive d.
            BigInteger d = BigIntegers.fromUnsignedByteArray(decoder.buffer);
            ECDomainParameters parameters = buildDomainParameters();
            // A new parameters object is built on each call from the buffer's contents at that
            // moment.
            return new ECPrivateKeyParameters(d, parameters);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final boolean isComplete3() {
        try {
            Object counterField = ReflectionCache.get(86474412);
            if (counterField == null) {
                int fieldId = 961 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int nameLength = TextUtils.indexOf("", '0') + 20;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char marker = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                counterField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            Object[] current = (Object[]) ((Field) counterField).get(null);
            long base;
            Object[] counters;
            refresh: {
                if (current != null) {
                    long stored = ((long[]) current[0])[0];
                    base = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > base) {
                        counters = new Object[2];
                        long[] ticks = new long[1];
                        counters[0] = ticks;
                        counters[1] = new int[1];
                        ticks[0] = ((long[]) current[0])[0];
                        int seed = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(~seed | 0x14b90f87) | 0xb5869579, 305,
                                (~(seed | 0x14b90f87) | 0xa1069078) * 305 - 900340244, 762600753);
                        int shifted13 = mixed ^ mixed << 13;
                        int shifted17 = shifted13 ^ shifted13 >>> 17;
                        ((int[]) counters[1])[0] = shifted17 ^ shifted17 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {762600753};
                    byte[] table = stringTable;
                    byte classStart = (byte) table[51];
                    byte classLength = (byte) table[5];
                    Object[] className = new Object[1];
                    // offsetKey 97 starts the class name at index 100; the method name reuses
                    // offsetKey 167, as in the constructor path.
                    decodeTable(classStart, classLength, (short) 97, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodStart = (byte) table[9];
                    byte methodLength = (byte) table[2];
                    Object[] methodName = new Object[1];
                    decodeTable(methodStart, methodLength, (short) 167, methodName);
                    counters = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable th3) {
                    Throwable cause = th3.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th3;
                }
                base = ((long[]) counters[0])[0];
            }
            long updated = base + 4902L;
            ((long[]) counters[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int fieldId = Color.blue(0) + 961;
                int nameLength = View.combineMeasuredStates(0, 0) + 19;
                char marker = (char) Gravity.getAbsoluteGravity(0, 0);
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                storeField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, counters);
            if (isComplete() && state.ready) {
                int token = ((int[]) counters[1])[0];
                int square = token * token;
                int scaledA = -(1047412091 * token);
                int partial = (square & scaledA) + (square | scaledA);
                int scaledB = -(token * -27311551);
                int sum = (partial ^ scaledB) + ((scaledB & partial) << 1);
                int shifted = (sum & 0x7cb50484) + (0x7cb50484 | sum);
                int high19 = shifted >> 19;
                int quotient19 = ((high19 & ~0x3ffe) + (high19 | 0xffffc001)) / 8192;
                int high23 = shifted >> 23;
                int quotient23 = ((high23 & ~0x3fe) + (high23 | 0xfffffc01)) / 512;
                int combined = -(shifted - ~((quotient19 ^ 1) + ((quotient19 & 1) << 1)) - 1 ^ ((quotient23 | 1) << 1) - (quotient23 ^ 1)) + 8;
                int high18 = combined >> 18;
                int quotient18 = ((high18 ^ 0xffff8001) + ((high18 & ~0x7ffe) << 1)) / 16384;
                int incremented = ((quotient18 | 1) << 1) - (quotient18 ^ 1);
                // 12272 equals 8 * 1534, so a multiplier of 1 gives 8, whose low bit is 0, and
                // returns false, while a multiplier of 8 gives 1 and returns true; a zero
                // multiplier throws ArithmeticException.
                return (12272 / ((combined & -(((incremented | 1) << 1) - (incremented ^ 1))) * 1534) & 1) != 0;
            }
            return false;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void initFromKey(AsymmetricKeyParameter key) {
        try {
            Object counterField = ReflectionCache.get(86474412);
            if (counterField == null) {
                int fieldId = 961 - Color.argb(0, 0, 0, 0);
                int nameLength = 19 - View.resolveSizeAndState(0, 0, 0);
                char marker = (char) ExpandableListView.getPackedPositionGroup(0L);
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                counterField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            Object[] current = (Object[]) ((Field) counterField).get(null);
            long base;
            Object[] counters;
            refresh: {
                if (current != null) {
                    long stored = ((long[]) current[0])[0];
                    base = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > base) {
                        counters = new Object[2];
                        long[] ticks = new long[1];
                        counters[0] = ticks;
                        counters[1] = new int[1];
                        ticks[0] = ((long[]) current[0])[0];
                        int seed = System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(seed | 0xfffcf57f), 283,
                                (~(0xebd0947b | seed) | 0x142c6104) * -283 - 1404978823, -1757358811);
                        int shifted13 = mixed ^ mixed << 13;
                        int shifted17 = shifted13 ^ shifted13 >>> 17;
                        ((int[]) counters[1])[0] = shifted17 ^ shifted17 << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] args = {-1757358811};
                    byte[] table = stringTable;
                    byte classStart = (byte) table[51];
                    byte classLength = (byte) table[188];
                    Object[] className = new Object[1];
                    // The class name uses offsetKey 167, starting at index 30, and the method name
                    // uses 137, starting at index 60.
                    decodeTable(classStart, classLength, (short) 167, className);
                    Class<?> factory = Class.forName((String) className[0]);
                    byte methodStart = (byte) table[5];
                    byte methodLength = (byte) table[2];
                    Object[] methodName = new Object[1];
                    decodeTable(methodStart, methodLength, (short) 137, methodName);
                    counters = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable th3) {
                    Throwable cause = th3.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th3;
                }
                base = ((long[]) counters[0])[0];
            }
            long updated = base + 5044L;
            ((long[]) counters[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int fieldId = 961 - TextUtils.indexOf("", "", 0);
                int nameLength = android.os.Process.getGidForName("") + 20;
                char marker = (char) (AndroidCharacter.getMirror('0') - 48);
                byte first = (byte) 0;
                byte second = (byte) first;
                Object[] decoded = new Object[1];
                decodeKeyed(first, second, (byte) second, decoded);
                storeField = ReflectionCache.resolve(fieldId, nameLength, marker, 872400752, (String) decoded[0], null);
            }
            ((Field) storeField).set(null, counters);
            // Any key other than ECPrivateKeyParameters fails the cast with ClassCastException; d
            // is written as exactly 32 unsigned big-endian bytes, zero-padded on the left, and a
            // value needing more bytes makes asUnsignedByteArray throw.
            byte[] val = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) key).getD());
            // Opaque expression: the final division yields 0 for any non-zero divisor.
            int token = ((int[]) counters[1])[0];
            int square = token * token;
            int scaledA = -(87668784 * token);
            int partial = (square ^ scaledA) + ((square & scaledA) << 1);
            int scaledB = -(token * -717158464);
            int sum = (partial ^ scaledB) + ((scaledB & partial) << 1);
            int shifted = ((sum | 0x102a0040) << 1) - (0x102a0040 ^ sum);
            int quotient27 = ((shifted >> 27) - 63) / 32;
            int incremented = (quotient27 & 1) + (quotient27 | 1);
            int high26 = shifted >> 26;
            int quotient26 = ((high26 & ~0x7e) + (high26 | 0xffffff81)) / 64;
            int combined = -(((quotient26 | 1) << 1) - (quotient26 ^ 1) ^ ((shifted | incremented) << 1) - (incremented ^ shifted));
            int plusThree = (combined & 3) + (combined | 3);
            int quotient = ((plusThree >> 26) - 127) / 64;
            int step = ((quotient | 1) << 1) - (quotient ^ 1);
            // A zero divisor throws ArithmeticException before anything is loaded into state.
            int offset = 0 / ((-((step & 1) + (1 | step)) & plusThree) * 1189);
            // This is always 32, from the fixed width requested above.
            short length = (short) val.length;
            state.load((short) offset, length, val);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged; T is inferred as
     * RuntimeException at each call, which lets checked exceptions pass without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
