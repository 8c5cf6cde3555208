/*
 * Holds a SEOS tag together with a separate data byte array, both required non-null at
 * construction, and exposes them for value-based equality, hashing and hex printing. The
 * constructor gets the name for its data null check from decodeString. That method runs each
 * character through two step methods that ReflectionCache looks up by id, loading them under names
 * built by decodeName when the lookup returns null. CipherState carries the key and the current
 * index between those calls. Failures inside that reflective path are rethrown unchecked through
 * sneakyThrow.
 */
package com.assaabloy.seos.access.domain;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.lorrivel.runtime.CipherState;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * SEOS object representation where tag and data separated.
 */
abstract class SeosObjectBase implements SeosObject {
    /**
     * Byte table that decodeName reads after the first byte of a name; when lengthSeed is 0, no
     * entry is read.
     */
    private static byte[] nameTable;
    /**
     * Mixed with a fixed constant and XORed into every value the first step method returns; being
     * static, the same mask applies to every instance.
     */
    private static long stringKey;
    private final byte[] data;
    private final SeosTag seosTag;

    static {
        nameTable = new byte[]{};
        stringKey = -4057037472863757445L;
    }

    public SeosObjectBase(SeosTag seosTag, byte[] data) {
        DataValidator.notNull(seosTag, "seosTag");
        // The key for decodeString is computed from this platform call at run time rather than
        // fixed in the code.
        int key = 19333 - KeyEvent.getDeadChar(0, 0);
        Object[] decoded = new Object[1];
        decodeString("", key, decoded);
        // decodeString reports its result through decoded[0]; that string is interned and used as
        // the name in the null check.
        DataValidator.notNull(data, ((String) decoded[0]).intern());
        this.seosTag = seosTag;
        this.data = ArrayUtils.copy(data);
    }

    /**
     * Builds the name of a cipher step method from the name table.
     */
    private static String decodeName(byte indexSeed, int valueSeed, byte lengthSeed) {
        // The name is lengthSeed*4+1 bytes long. Every call here passes lengthSeed 0, so the loop
        // returns after writing its first byte, which is derived from valueSeed alone, and
        // nameTable is never indexed.
        int last = lengthSeed * 4;
        int value = valueSeed * 2 + 109;
        int tableIndex = 4 - indexSeed * 2;
        byte[] table = nameTable;
        byte[] name = new byte[last + 1];
        int position = 0;
        if (table == null) {
            value = -value + last;
            tableIndex++;
        }
        while (true) {
            name[position] = (byte) value;
            if (position == last) {
                // The deprecated hibyte constructor with hibyte 0 turns each byte into a char from
                // 0 to 255.
                return new String(name, 0);
            }
            // Each later byte is the previous value minus the next table entry.
            value = -table[tableIndex] + value;
            tableIndex++;
            position++;
        }
    }

    /**
     * Decodes an encoded string into out[0]; the cipher steps are resolved reflectively.
     */
    private static void decodeString(String encoded, int key, Object[] out) {
        try {
            char[] chars = encoded == null ? null : encoded.toCharArray();
            CipherState state = new CipherState();
            state.key = key;
            // A null encoded string fails here with a NullPointerException, which the catch block
            // rethrows.
            int length = chars.length;
            long[] decoded = new long[length];
            state.index = 0;
            while (state.index < chars.length) {
                int index = state.index;
                char current = chars[index];
                Object[] args = new Object[3];
                args[2] = state;
                args[1] = state;
                args[0] = (int) current;
                // When the cache lookup returns null, the step method is loaded with the
                // parameters below and a one-byte name from decodeName.
                Object method = ReflectionCache.get(-1616210531);
                if (method == null) {
                    int id = 1522 - TextUtils.getOffsetBefore("", 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    char type = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 57547);
                    int size = 19 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    byte zero = (byte) 0;
                    byte seed = (byte) zero;
                    method = ReflectionCache.load(id, type, size, 1695493709, false, decodeName(zero, seed, (byte) seed),
                            new Class[]{int.class, Object.class, Object.class});
                }
                long value = (Long) ((Method) method).invoke(null, args);
                decoded[index] = value ^ (stringKey ^ 0xbb85b16d4217a3c2L);

                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = state;
                advanceArgs[0] = state;
                // Within this method, only the advance call can change state.index, so this loop
                // ends only if that call moves the index forward.
                Object advance = ReflectionCache.get(-932564800);
                if (advance == null) {
                    int id = 1647 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    char type = (char) (TextUtils.indexOf("", '0', 0, 0) + 19992);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int size = 21 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    advance = ReflectionCache.load(id, type, size, 852462352, false, decodeName(zero, one, (byte) (one - 1)),
                            new Class[]{Object.class, Object.class});
                }
                ((Method) advance).invoke(null, advanceArgs);
            }

            char[] result = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                int index = state.index;
                // The second pass narrows each decoded long to its low 16 bits to form a char.
                result[index] = (char) (int) decoded[index];
                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = state;
                advanceArgs[0] = state;
                Object advance = ReflectionCache.get(-932564800);
                if (advance == null) {
                    int id = 1647 - KeyEvent.normalizeMetaState(0);
                    char type = (char) (19991 - (ViewConfiguration.getScrollBarSize() >> 8));
                    int size = 20 - (ViewConfiguration.getTouchSlop() >> 8);
                    byte zero = (byte) 0;
                    byte one = (byte) (zero + 1);
                    advance = ReflectionCache.load(id, type, size, 852462352, false, decodeName(zero, one, (byte) (one - 1)),
                            new Class[]{Object.class, Object.class});
                }
                ((Method) advance).invoke(null, advanceArgs);
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Method.invoke wraps exceptions thrown by the target in an InvocationTargetException,
            // so the cause is rethrown when present.
            Throwable cause = thrown.getCause();
            throw sneakyThrow(cause != null ? cause : thrown);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SeosObject))
            return false;
        SeosObject that = (SeosObject) o;
        // Any SeosObject with an equal tag and equal data bytes compares equal, whatever its
        // concrete class, because the other side is read through its accessors.
        return seosTag.equals(that.seosTag()) && Arrays.equals(data, that.seosData());
    }

    @Override
    public int hashCode() {
        int result = seosTag.hashCode();
        // Hashes the tag and the array contents, the same two things that equals compares.
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public byte[] seosData() {
        // Returns the result of ArrayUtils.copy rather than the stored field.
        return ArrayUtils.copy(data);
    }

    @Override
    public SeosTag seosTag() {
        return seosTag;
    }

    @Override
    public String toString() {
        return "SeosObjectBase{tag=" + seosTag +
                ", data=" + HexUtils.toHex(data) +
                '}';
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it, because the cast to T
     * is erased. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
