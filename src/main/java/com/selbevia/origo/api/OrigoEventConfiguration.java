/*
 * Wraps an EventConfiguration behind the OrigoEventParameters interface and forwards
 * customEventValue to it. Before the constructor stores the wrapped object, and before
 * customEventValue delegates, each reads a static Object[] counter block through a reflectively
 * obtained Field. It then either copies that block or gets a new one from a factory method loaded
 * by name. It adds a fixed step to the counter and writes the block back. Names for these
 * reflective lookups come from the byte-table decoders and decodeClassName. Builder keeps its own
 * key tables, cursor state and a sixteen-round block transform. Any Throwable is rethrown
 * unchecked through sneakyThrow.
 */
package com.selbevia.origo.api;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.EventConfiguration;
import com.obfuscator.runtime.BlockCipher2;
import com.obfuscator.runtime.CipherState2;
import com.obfuscator.runtime.reflect.MethodTable;
import com.obfuscator.runtime.reflect.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OrigoEventConfiguration implements OrigoEventParameters
{
    /**
     * Key tables for the decoders: keyF is read by decodeString, keyD by decodeFieldName and keyE
     * by decodeMethodName. Each decoder also has a separate branch for a null table, which changes
     * its start value.
     */
    public static byte[] keyD = null;
    public static byte[] keyE = null;
    public static byte[] keyF = null;
    /**
     * Read only by customEventValue. With the value 1, (1 + 113) % 2 is 0, so that method goes
     * straight to its second counter lookup.
     */
    public static final int mode;
    /**
     * Used only inside decodeClassName, where it is XORed with a second constant. The combined
     * mask is then XORed into each transformed character.
     */
    public static final long xorKey;
    /**
     * Set at the end of the constructor, after the counter block has been written back. If that
     * update throws, no instance is created.
     */
    public final EventConfiguration eventConfiguration;

    /**
     * The three key tables are filled first, and then the final fields mode and xorKey are
     * assigned exactly once.
     */
    static
    {
        initKeyF();

        initKeyE();

        initKeyD();
        mode = 1;
        xorKey = 4757535300240024757L;
    }

    /**
     * Runs the counter update with step 4882 before keeping the wrapped configuration. Any
     * failure, checked or not, is rethrown as is through sneakyThrow.
     */
    public OrigoEventConfiguration(EventConfiguration eventConfiguration) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException
    {
        try {
            // Shared counter field, resolved lazily through the reflection cache
            Object counterField = ReflectionCache.lookup(86474412);
            // ReflectionCache.lookup is tried first, and resolve is called only when it returns
            // null. The resolve arguments are built from platform calls, and the member name comes
            // from decodeFieldName.
            if (counterField == null) {
                int classOffset = 960 - TextUtils.lastIndexOf("", '0');
                int nameLength = Gravity.getAbsoluteGravity(0, 0) + 19;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                // The sign of elapsedRealtimeNanos, minus 1, gives the key. For a positive clock
                // reading the sign is 1, so the key is 0.
                char key = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                byte base = (byte) 0;
                byte count = base;
                Object[] nameHolder = new Object[1];
                decodeFieldName(base, count, (byte) count, nameHolder);
                counterField = ReflectionCache.resolve(classOffset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            // get(null) reads a static field. The block it holds has a long[1] in slot 0 and an
            // int[1] in slot 1, the same shape built below.
            Object[] counters = (Object[]) ((Field) counterField).get(null);
            long counter;
            Object[] newCounters;
            resolved: {
                // A null block, or a stored value that is not greater than the MethodTable result,
                // leads to the factory path further down.
                if (counters != null) {
                    long stored = ((long[]) counters[0])[0];
                    counter = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    // The stored value is ahead of the current reading, so a fresh two-slot block
                    // is built locally instead of calling the factory. Example: stored 9000 and
                    // reading 5000 take this branch.
                    if (stored > counter) {
                        newCounters = new Object[2];
                        long[] values = new long[1];
                        newCounters[0] = values;
                        newCounters[1] = new int[1];
                        // This copied value does not survive. The write after the labelled block
                        // replaces slot 0 with counter + 4882, where counter is the MethodTable
                        // reading.
                        values[0] = ((long[]) counters[0])[0];
                        int time = (int) System.currentTimeMillis();
                        // The operands for b_2.B are built from the low 32 bits of the current
                        // time. Its int result is then passed through three shift-and-XOR steps
                        // (13, 17, 5) before being stored in slot 1.
                        int mixed = androidx.camera.core.impl.b_2.B(~(~time | 0x4ba88e4c) | 0xa7de9a72, 381,
                                (0xeffe9e7e | time) * -381 - 456498452, -365137052);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) newCounters[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        // Leaving the labelled block skips the factory call. It keeps counter as
                        // the MethodTable reading, not the stored value.
                        break resolved;
                    }
                }
                // The factory class name comes from decodeClassName and its method name from
                // decodeMethodName. The method is looked up with a single int parameter and
                // invoked statically. Its result must be an Object[] with a long[] in slot 0.
                try {
                    Object[] arguments = {405689959};
                    int seed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 58309;
                    Object[] classNameHolder = new Object[1];
                    decodeClassName("",
                            seed, classNameHolder);
                    Class<?> factoryClass = Class.forName(((String) classNameHolder[0]).intern());
                    byte base = (byte) 1;
                    byte count = (byte) (base - 1);
                    Object[] methodNameHolder = new Object[1];
                    decodeMethodName(base, count, (byte) count, methodNameHolder);
                    newCounters = (Object[]) factoryClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On the factory path, the starting counter is whatever the new block already
                // holds.
                counter = ((long[]) newCounters[0])[0];
            }
            // Example: a counter of 1000 becomes 5882, and that value is stored in slot 0 of the
            // block about to be published.
            long updated = counter + 4882L;
            ((long[]) newCounters[0])[0] = updated;
            // The same lookup id as the earlier read, so the same Field is expected. It is
            // resolved again only if the cache returns null.
            Object writableField = ReflectionCache.lookup(86474412);
            if (writableField == null) {
                int classOffset = TextUtils.getCapsMode("", 0, 0) + 961;
                int nameLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 19;
                char key = (char) KeyEvent.getDeadChar(0, 0);
                byte base = (byte) 0;
                byte count = base;
                Object[] nameHolder = new Object[1];
                decodeFieldName(base, count, (byte) count, nameHolder);
                writableField = ReflectionCache.resolve(classOffset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            ((Field) writableField).set(null, newCounters);
            this.eventConfiguration = eventConfiguration;
        } catch (Throwable thrown) {
            // Checked exceptions such as InvocationTargetException leave unwrapped, because
            // sneakyThrow rethrows the same object.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds count * 2 + 1 bytes. The first byte is the low byte of base * 51 + 66, plus the
     * length when keyF is null. Each later byte adds keyF entries read from offset + 5 upward.
     * Example: offset -1 and count 0 give length 1, so the loop returns after one byte and never
     * reads the table.
     */
    public static String decodeString(int offset, short count, int base) {
        int value = base * 51 + 66;
        int length = count * 2 + 1;
        int index = offset + 4;
        byte[] data = new byte[length];
        byte[] key = OrigoEventConfiguration.keyF;
        int position;
        if (key == null) {
            value += length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            data[position] = (byte) value;
            if (next == length) {
                // new String(bytes, 0) is the hibyte constructor. Each byte b becomes the char (0
                // << 8) | (b & 0xff), so no charset decoding takes place.
                return new String(data, 0);
            }
            index++;
            value += key[index];
            position = next;
        }
    }

    /**
     * Writes count * 3 + 1 bytes into array[0]. It starts from base * 2 + 97, or from last minus
     * that when keyD is null, and subtracts keyD entries beginning at index 4 - 3 * offset. With
     * count 0, last is 0 and it returns before reading keyD.
     */
    public static void decodeFieldName(byte base, short count, short offset, Object[] array) {
        int index = 3 - offset * 3;
        int value = base * 2 + 97;
        int last = count * 3;
        byte[] data = new byte[last + 1];
        byte[] key = OrigoEventConfiguration.keyD;
        int position = -1;
        if (key == null) {
            value = -value + last;
            position = -1;
        }
        while (true) {
            position++;
            data[position] = (byte) value;
            index++;
            if (position == last) {
                array[0] = new String(data, 0);
                return;
            }
            value = -key[index] + value;
        }
    }

    /**
     * Passes each input char through a reflectively resolved transform, together with a
     * CipherState2 seeded by seed. It XORs the Long result with the combined mask and calls an
     * advance method after each char. A second pass copies the stored values into chars, again
     * calling advance per char, and puts the String in array[0].
     */
    public static void decodeClassName(String str, int seed, Object[] array) {
        try {
            char[] chars = str.toCharArray();
            CipherState2 cipherState2 = new CipherState2();
            cipherState2.hashSeed = seed;
            int length = chars.length;
            long[] decoded = new long[length];
            cipherState2.index = 0;
            Throwable error;
            while (true) {
                // The loop index is read from cipherState2.index, which this method only resets to
                // 0. Progress through chars therefore depends on what the advance call does to the
                // state.
                int index = cipherState2.index;
                if (index >= chars.length) {
                    char[] output = new char[length];
                    cipherState2.index = 0;
                    while (true) {
                        int outputIndex = cipherState2.index;
                        if (outputIndex >= chars.length) {
                            array[0] = new String(output);
                            return;
                        }
                        // Narrowing the long to char keeps its low 16 bits.
                        output[outputIndex] = (char) (int) decoded[outputIndex];
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = cipherState2;
                            arguments[0] = cipherState2;
                            // Advances the cipher state to the next character
                            Object advance = ReflectionCache.lookup(-890715054);
                            if (advance == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                // PointF.length(0, 0) is 0.0, so its sign is 0 and classOffset is
                                // 1242.
                                int classOffset = 1242 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 20;
                                char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                byte offset = (byte) -1;
                                byte count = (byte) (offset + 1);
                                advance = ReflectionCache.resolve(classOffset, nameLength, key, -63930994, decodeString(offset, count, (byte) count),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, arguments);
                        } catch (Throwable e) {
                            // Leaving with error set skips the return, and the shared code after
                            // the loops unwraps and rethrows it.
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                char current = chars[index];
                long value;
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = cipherState2;
                    arguments[1] = cipherState2;
                    // The transform is called with the char code as an int and the same
                    // CipherState2 in both remaining slots.
                    arguments[0] = (int) current;
                    Object transform = ReflectionCache.lookup(1170797338);
                    if (transform == null) {
                        int classOffset = View.getDefaultSize(0, 0) + 301;
                        int nameLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char key = (char) (degrees > 0.0 ? 1
                                : degrees == 0.0 ? 0 : -1);
                        byte offset = (byte) -1;
                        byte count = (byte) (offset + 1);
                        transform = ReflectionCache.resolve(classOffset, nameLength, key, 1930447558, decodeString(offset, count, (byte) (count + 1)),
                                new Class[]{int.class, Object.class, Object.class});
                    }
                    value = (Long) ((Method) transform).invoke(null, arguments);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // xorKey and the literal are XORed first, so one 64-bit mask is applied to every
                // transform result.
                decoded[index] = value ^ (OrigoEventConfiguration.xorKey ^ 0x76ef350f82177115L);
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = cipherState2;
                    arguments[0] = cipherState2;
                    Object advance = ReflectionCache.lookup(-890715054);
                    if (advance == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int classOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1241;
                        int nameLength = 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        byte offset = (byte) -1;
                        byte count = (byte) (offset + 1);
                        advance = ReflectionCache.resolve(classOffset, nameLength, key, -63930994, decodeString(offset, count, (byte) count),
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, arguments);
                    // After a successful advance, control returns to the top of the outer loop for
                    // the next index.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Reached only through a break with error assigned. An InvocationTargetException from
            // invoke is replaced by its cause before being thrown.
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
     * Produces count * 4 + 1 bytes. It starts from base * 4 + 97, or length minus that when keyE
     * is null. Before each later byte it subtracts a keyE entry, starting at index 4 - 2 * offset
     * because the index is incremented before the first write. With count 0 the loop exits after
     * one byte.
     */
    public static void decodeMethodName(byte base, byte count, short offset, Object[] array) {
        int start = base * 4 + 97;
        int index = 3 - offset * 2;
        int length = count * 4 + 1;
        byte[] data = new byte[length];
        byte[] key = OrigoEventConfiguration.keyE;
        int i;
        if (key == null) {
            start = -start + length;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            index++;
            data[i] = (byte) start;
            if (++i == length) {
                array[0] = new String(data, 0);
                return;
            }
            start = -key[index] + start;
        }
    }

    /**
     * Called from the static block before mode and xorKey are set. It replaces keyD with a new
     * array on each call.
     */
    public static void initKeyD() {
        OrigoEventConfiguration.keyD =
                new byte[]{};
    }

    public static void initKeyE() {
        OrigoEventConfiguration.keyE =
                new byte[]{};
    }

    public static void initKeyF() {
        OrigoEventConfiguration.keyF =
                new byte[]{};
    }

    /**
     * Runs the same counter update as the constructor, with step 5044 and a slot-1 value derived
     * from this object's identity hash, then returns the wrapped configuration's customEventValue.
     */
    @Override
    public final Short customEventValue()
    {
        try {
            // With mode 1, (1 + 113) % 2 is 0, so this branch is not entered.
            if ((OrigoEventConfiguration.mode + 113) % 2 != 0) {
                Object counterField = ReflectionCache.lookup(86474412);
                if (counterField == null) {
                    int classOffset = (ViewConfiguration.getTapTimeout() >> 16) + 961;
                    int nameLength = 18 - TextUtils.indexOf("", '0', 0);
                    char key = (char) Gravity.getAbsoluteGravity(0, 0);
                    byte base = (byte) 0;
                    byte count = base;
                    Object[] nameHolder = new Object[1];
                    decodeFieldName(base, count, (byte) count, nameHolder);
                    counterField = ReflectionCache.resolve(classOffset, nameLength, key, 872400752, (String) nameHolder[0], null);
                }
                Object[] counters = (Object[]) ((Field) counterField).get(null);
                throw null;
            }
            Object counterField = ReflectionCache.lookup(86474412);
            if (counterField == null) {
                int classOffset = (ViewConfiguration.getTouchSlop() >> 8) + 961;
                int nameLength = 19 - (ViewConfiguration.getLongPressTimeout() >> 16);
                char key = (char) KeyEvent.normalizeMetaState(0);
                byte base = (byte) 0;
                byte count = base;
                Object[] nameHolder = new Object[1];
                decodeFieldName(base, count, (byte) count, nameHolder);
                counterField = ReflectionCache.resolve(classOffset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            Object[] counters = (Object[]) ((Field) counterField).get(null);
            long counter;
            Object[] newCounters;
            resolved: {
                // The rule is the same as in the constructor: the block is rebuilt locally only
                // when it exists and its stored value exceeds the MethodTable reading; otherwise
                // the factory is used.
                if (counters != null) {
                    long stored = ((long[]) counters[0])[0];
                    counter = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stored > counter) {
                        newCounters = new Object[2];
                        long[] values = new long[1];
                        newCounters[0] = values;
                        newCounters[1] = new int[1];
                        values[0] = ((long[]) counters[0])[0];
                        // Here the b_2.B operands come from System.identityHashCode(this) instead
                        // of the clock, so the slot-1 value can differ between instances.
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int masked = ~(0x706e130 | inverted);
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0xa7d46722) | 0x582918cd | masked, 594,
                                (~(identityHashCode | 0xa7d46722) | 0x7046120 | masked) * 594
                                + ((~(0x582b98dd | inverted) | 0x7046120) * -1188 - 2099799591), -842657621);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) newCounters[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break resolved;
                    }
                }
                try {
                    // The factory gets a different int argument and decoder inputs than in the
                    // constructor. The returned block still needs a long[] in slot 0.
                    Object[] arguments = {-842657621};
                    int seed = 21341 - TextUtils.getTrimmedLength("");
                    Object[] classNameHolder = new Object[1];
                    decodeClassName("",
                            seed, classNameHolder);
                    Class<?> factoryClass = Class.forName(((String) classNameHolder[0]).intern());
                    byte base = (byte) 0;
                    byte count = base;
                    Object[] methodNameHolder = new Object[1];
                    decodeMethodName(base, count, (byte) count, methodNameHolder);
                    newCounters = (Object[]) factoryClass.getMethod((String) methodNameHolder[0], int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                counter = ((long[]) newCounters[0])[0];
            }
            // Example: a counter of 1000 becomes 6044 before the block is written back.
            long updated = counter + 5044L;
            ((long[]) newCounters[0])[0] = updated;
            Object writableField = ReflectionCache.lookup(86474412);
            if (writableField == null) {
                float maxVolume = AudioTrack.getMaxVolume();
                int classOffset = 962 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                int nameLength = 19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char key = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                byte base = (byte) 0;
                byte count = base;
                Object[] nameHolder = new Object[1];
                decodeFieldName(base, count, (byte) count, nameHolder);
                writableField = ReflectionCache.resolve(classOffset, nameLength, key, 872400752, (String) nameHolder[0], null);
            }
            ((Field) writableField).set(null, newCounters);
            // Returned as is, so a null Short from the wrapped configuration reaches the caller
            // unchanged.
            return this.eventConfiguration.customEventValue();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown without wrapping. The
     * RuntimeException return type lets callers write throw sneakyThrow(x), but the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Keeps static key tables, an int seed, cursor values kept modulo 128, and encoded round keys,
     * along with decoders and transformBlocks.
     */
    public static class Builder {

        public static byte[] keyD = null;
        public static byte[] keyE = null;
        public static byte[] keyH = null;
        /**
         * Set to 0 and then to 67 by initKeyH in the static block. transformBlocks reads it as a
         * mask: 67 & 5 is 1 and 67 & 0xf is 3.
         */
        public static int seed;
        /**
         * Updated with (x + k) % 128 steps throughout transformBlocks. The parity of cursor + 87
         * chooses which of two argument sets is used to resolve the key decoder.
         */
        public static int cursor;
        public static int nextCursor;
        public static int offset;
        public static int version;
        /**
         * Each entry is passed through a reflectively resolved key decoder before use. The
         * resulting schedule is indexed up to 17 in transformBlocks.
         */
        public static final int[] roundKeys;

        static {
            // This order matters: initKeyH runs afterwards and overwrites seed with 67. Moving
            // this assignment below it would leave seed at 0.
            seed = 0;
            initKeyH();
            cursor = 0;
            nextCursor = 1;
            initKeyE();

            initKeyD();
            offset = 0;
            version = 1;
            roundKeys =
                    new int[]{};
        }

        /**
         * Builds 1 - count * 2 bytes, so count 0 gives one byte and count -2 gives five. It starts
         * from base + 69 and adds keyH entries from start * 4 + 4, or one index later with a
         * shifted start value when keyH is null. With seed 67, transformBlocks calls it with (1,
         * 0, 0) and (3, 0, 0), so each call returns a single character.
         */
        public static String decodeString(short base, int start, byte count) {
            int value = base + 69;
            int index = start * 4 + 4;
            int doubled = count * 2;
            byte[] data = new byte[1 - doubled];
            int last = 0 - doubled;
            byte[] key = Builder.keyH;
            int position;
            if (key == null) {
                value = last + value;
                index++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                data[position] = (byte) value;
                int next = position + 1;
                if (position == last) {
                    return new String(data, 0);
                }
                value += key[index];
                index++;
                position = next;
            }
        }

        /**
         * Writes i3 * 2 + 1 bytes starting from i2 * 2 + 97 and subtracts keyD entries from index
         * 4 - i * 2. When keyD is null, the start value also drops by that index and reading
         * begins one slot later.
         */
        public static void decodeFieldName(byte i, byte i2, short i3, Object[] array) {
            int last = i3 * 2;
            int value = i2 * 2 + 97;
            int index = 4 - i * 2;
            byte[] data = new byte[last + 1];
            byte[] key = Builder.keyD;
            int position;
            if (key == null) {
                int nextIndex = index;
                nextIndex++;
                position = 0;
                value = -index + value;
                index = nextIndex;
            } else {
                position = 0;
            }
            while (true) {
                data[position] = (byte) value;
                if (position == last) {
                    array[0] = new String(data, 0);
                    return;
                }
                position++;
                byte delta = key[index];
                index++;
                value = -delta + value;
            }
        }

        /**
         * Turns pairs of ints from data into four chars each. For every pair it shuffles the key
         * schedule, runs sixteen rounds through BlockCipher2.feistel and a reflected round
         * function, and finishes with two whitening XORs. The first length chars of the result go
         * into output[0], and failures from the key decoder are rethrown unchecked.
         */
        public static void transformBlocks(int[] data, int length, Object[] output) {
            try {
                BlockCipher2 cipherState = new BlockCipher2();
                char[] block = new char[4];
                char[] result = new char[data.length * 2];
                // Copied to a local so the method works on one array even if the static field is
                // reassigned.
                int[] localRoundKeys = Builder.roundKeys;
                Throwable error;
                failed: {
                    int[] decodedKeys;
                    if (localRoundKeys != null) {
                        int keyCount = localRoundKeys.length;
                        decodedKeys = new int[keyCount];
                        int keyIndex = 0;
                        while (keyIndex < keyCount) {
                            int step = cursor + 87;
                            nextCursor = step % 128;
                            if (step % 2 == 0) {
                                int encodedKey = localRoundKeys[keyIndex];
                                int decodedKey;
                                try {
                                    Object[] arguments = {encodedKey};
                                    Object keyDecoder = ReflectionCache.lookup(1503931642);
                                    if (keyDecoder == null) {
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        int classOffset = 228 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                                        int nameLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 18;
                                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                        char key = (char) (-1 - (packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1));
                                        byte base = (byte) 0;
                                        byte start = base;
                                        keyDecoder = ReflectionCache.resolve(classOffset, nameLength, key, 1870435622, decodeString(base, start, (byte) start), new Class[]{int.class});
                                    }
                                    decodedKey = (Integer) ((Method) keyDecoder).invoke(null, arguments);
                                } catch (Throwable e) {
                                    error = e;
                                    break failed;
                                }
                                decodedKeys[keyIndex] = decodedKey;
                                continue;
                            }
                            int encodedKey = localRoundKeys[keyIndex];
                            int decodedKey;
                            try {
                                Object[] arguments = {encodedKey};
                                Object keyDecoder = ReflectionCache.lookup(1503931642);
                                if (keyDecoder == null) {
                                    int classOffset = 227 - TextUtils.getOffsetBefore("", 0);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int nameLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 18;
                                    char key = (char) View.MeasureSpec.getMode(0);
                                    byte base = (byte) 0;
                                    byte start = base;
                                    keyDecoder = ReflectionCache.resolve(classOffset, nameLength, key, 1870435622, decodeString(base, start, (byte) start), new Class[]{int.class});
                                }
                                decodedKey = (Integer) ((Method) keyDecoder).invoke(null, arguments);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            decodedKeys[keyIndex] = decodedKey;
                            keyIndex++;
                        }
                    } else {
                        decodedKeys = localRoundKeys;
                    }
                    // The schedule length equals the number of round keys. The rounds read indexes
                    // 0 to 15 and the final XORs read 16 and 17, so the schedule needs at least 18
                    // entries.
                    int copyLength = decodedKeys.length;
                    int[] schedule = new int[copyLength];
                    // Each encoded round key goes through the key decoder again, and these
                    // results, not decodedKeys, are copied into the schedule.
                    if (localRoundKeys != null) {
                        cursor = (nextCursor + 83) % 128;
                        int scheduleCount = localRoundKeys.length;
                        int[] transformed = new int[scheduleCount];
                        for (int keyIndex = 0; keyIndex < scheduleCount; keyIndex++) {
                            nextCursor = (cursor + 53) % 128;
                            int encodedKey = localRoundKeys[keyIndex];
                            int decodedKey;
                            try {
                                Object[] arguments = {encodedKey};
                                Object keyDecoder = ReflectionCache.lookup(1503931642);
                                if (keyDecoder == null) {
                                    int classOffset = 227 - View.getDefaultSize(0, 0);
                                    int nameLength = View.combineMeasuredStates(0, 0) + 18;
                                    char key = (char) (Color.rgb(0, 0, 0) + 16777216);
                                    byte base = (byte) 0;
                                    byte start = base;
                                    keyDecoder = ReflectionCache.resolve(classOffset, nameLength, key, 1870435622, decodeString(base, start, (byte) start), new Class[]{int.class});
                                }
                                decodedKey = (Integer) ((Method) keyDecoder).invoke(null, arguments);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            transformed[keyIndex] = decodedKey;
                        }
                        nextCursor = (cursor + 107) % 128;
                        localRoundKeys = transformed;
                    }
                    // copyLength comes from decodedKeys, which has the same length as transformed,
                    // so the copy fills the whole schedule.
                    System.arraycopy(localRoundKeys, 0, schedule, 0, copyLength);
                    cipherState.position = 0;
                    blocks: while (true) {
                        int position = cipherState.position;
                        // Two consecutive ints are read, so data is processed in pairs. Each int
                        // is split into a high and a low 16-bit char and then rejoined into left
                        // and right.
                        if (position < data.length) {
                            int firstWord = data[position];
                            char firstHigh = block[0] = (char) (firstWord >> 16);
                            char firstLow = block[1] = (char) firstWord;
                            position++;
                            int secondWord = data[position];
                            char secondHigh = block[2] = (char) (secondWord >> 16);
                            char secondLow = block[3] = (char) secondWord;
                            cipherState.left = (firstHigh << 16) + firstLow;
                            cipherState.right = (secondHigh << 16) + secondLow;
                            // The schedule is shuffled before and after each block's rounds, so
                            // the key order changes from block to block.
                            BlockCipher2.shuffleKeys(schedule);
                            nextCursor = (cursor + 103) % 128;
                            int round = 0;
                            int mask;
                            // Sixteen Feistel rounds over the current block
                            while (true) {
                                mask = Builder.seed;
                                if (round >= 16) {
                                    break;
                                }
                                cursor = (nextCursor + 17) % 128;
                                // In each round left is XORed with schedule[round], and feistel of
                                // that value is passed with the state to the round function. The
                                // old right becomes left and the returned int becomes right.
                                int mixed = BlockCipher2.feistel(cipherState.left ^= schedule[round]);
                                int roundResult;
                                try {
                                    Object[] arguments = new Object[4];
                                    arguments[3] = cipherState;
                                    arguments[2] = cipherState;
                                    arguments[1] = mixed;
                                    arguments[0] = cipherState;
                                    Object roundFunction = ReflectionCache.lookup(2084710161);
                                    if (roundFunction == null) {
                                        int classOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 799;
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int nameLength = 27 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                        char key = (char) (Drawable.resolveOpacity(0, 0) + 52039);
                                        // With seed 67, base is 1 and start is 0, so decodeString
                                        // returns a one-character name for the resolve call.
                                        byte base = (byte) (mask & 5);
                                        byte start = (byte) (base - 1);
                                        roundFunction = ReflectionCache.resolve(classOffset, nameLength, key, 1251647181, decodeString(base, start, (byte) start),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    roundResult = (Integer) ((Method) roundFunction).invoke(null, arguments);
                                } catch (Throwable e) {
                                    error = e;
                                    break blocks;
                                }
                                cipherState.left = cipherState.right;
                                cipherState.right = roundResult;
                                round++;
                            }
                            // Undoes the swap from the last round. The new right is oldLeft ^
                            // schedule[16] and the new left is oldRight ^ schedule[17].
                            int left = cipherState.left;
                            int right = cipherState.left = cipherState.right;
                            cipherState.right = left;
                            int finalRight = left ^ schedule[16];
                            cipherState.right = finalRight;
                            int finalLeft = schedule[17] ^ right;
                            cipherState.left = finalLeft;
                            block[0] = (char) (finalLeft >>> 16);
                            block[1] = (char) finalLeft;
                            block[2] = (char) (finalRight >>> 16);
                            block[3] = (char) finalRight;
                            BlockCipher2.shuffleKeys(schedule);
                            // The four chars go to result[position * 2] onward. If position
                            // advances by two ints per block, each block's chars directly follow
                            // the previous block's. result holds data.length * 2 chars, enough for
                            // the last pair.
                            int resultIndex = cipherState.position * 2;
                            result[resultIndex] = block[0];
                            result[resultIndex + 1] = block[1];
                            result[resultIndex + 2] = block[2];
                            result[resultIndex + 3] = block[3];
                            try {
                                Object[] arguments = new Object[2];
                                arguments[1] = cipherState;
                                arguments[0] = cipherState;
                                // Moves the cipher state to the next block
                                Object advance = ReflectionCache.lookup(74711702);
                                if (advance == null) {
                                    int classOffset = 672 - (ViewConfiguration.getTapTimeout() >> 16);
                                    int nameLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 26;
                                    char key = (char) (android.os.Process.myTid() >> 22);
                                    // With seed 67, mask & 0xf is 3, so base is 3 and start is 0.
                                    byte base = (byte) (mask & 0xf);
                                    byte start = (byte) (base - 3);
                                    advance = ReflectionCache.resolve(classOffset, nameLength, key, 850180938, decodeString(base, start, (byte) start),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, arguments);
                                continue;
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                        }
                        // Only the first length chars are kept, so callers pass the meaningful
                        // length when the last block holds padding.
                        output[0] = new String(result, 0, length);
                        return;
                    }
                }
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
         * Writes count * 33 + 1 bytes from base * 2 + 97, subtracting keyE entries from index
         * start * 3 + 4. When keyE is null, the start value drops by last and reading begins one
         * index later. With count 0 it returns after one byte without reading keyE.
         */
        public static void decodeMemberName(int count, int start, short base, Object[] array) {
            int value = base * 2 + 97;
            int last = count * 33;
            int index = start * 3 + 4;
            byte[] data = new byte[last + 1];
            byte[] key = Builder.keyE;
            int position;
            if (key == null) {
                position = 0;
                value += -last;
                index++;
            } else {
                position = 0;
            }
            while (true) {
                data[position] = (byte) value;
                if (position == last) {
                    array[0] = new String(data, 0);
                    return;
                }
                position++;
                value += -key[index];
                index++;
            }
        }

        public static void initKeyD() {
            keyD = new byte[]{};
        }

        public static void initKeyE() {
            keyE = new byte[]{};
        }

        /**
         * Besides setting keyH, this assigns seed = 67. Because it runs after seed = 0 in the
         * static block, 67 is the value transformBlocks sees.
         */
        public static void initKeyH() {
            keyH = new byte[]{};
            seed = 67;
        }

        /**
         * Same erased-cast rethrow as the outer class. The Throwable leaves unchanged, whether
         * checked or not.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
