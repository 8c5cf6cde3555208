/*
 * Binds a MelSdsEntity to an insert statement for Room and supplies the insert SQL text, which is
 * rebuilt at runtime from encoded data rather than held as a literal. createQuery picks one of two
 * argument sets from a parity check on the shared counters, calls decryptInto with a one-slot out
 * array, and interns the String it leaves there. decryptInto gets its helper methods from
 * ReflectionCache by numeric id, resolving them with a name built by decodeString when the cache
 * has none, and builds the text one char at a time in a StringBuilder. The static counters stateA
 * to stateD are shared by every method and stepped modulo 128, so their parity steers branches.
 * bind walks the entity's name, value, timestamp and token in that order, binding null for getters
 * that return null.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.decoder.runtime.DecodeState3;
import com.decoder.runtime.ReflectHelper.ReflectionCache;

import java.lang.reflect.Method;

final class MelSdsEntityInsertAdapter extends EntityInsertionAdapter<MelSdsEntity> {
    /**
     * Byte table that decodeString reads its running deltas from; initKeyTable assigns it in the
     * static initializer, before any other static code can run.
     */
    public static byte[] keyTable = null;
    /**
     * The four counters start at 0 or 1 and are only reassigned to a non-negative sum taken % 128,
     * so they stay in 0..127. Their parity chooses branches across bind, createQuery and
     * decryptInto.
     */
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int stateD;
    /**
     * Fixed keys passed to the reflected helpers alongside offsetInput, lengthInput and seed
     * respectively.
     */
    public static final int offsetSeed;
    public static final int lengthSeed;
    public static final int charSeed;
    /**
     * Source bytes that decryptInto reads backwards to produce characters, and from which it reads
     * the length when the length helper returns -1.
     */
    public static final byte[] encodedBytes;

    static {
        // Runs first so that keyTable is set before any decodeString call made during class setup
        // or later.
        initKeyTable();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        offsetSeed = -1311594990;
        lengthSeed = -1878300761;
        charSeed = -892161568;
        encodedBytes = new byte[]{};
    }

    /**
     * Builds length * 2 + 1 bytes: the first is 110 - base, and each later byte adds
     * keyTable[offset + 4 + i] to the previous one, truncated to a byte. With length 0 the array
     * holds one byte and the loop returns before the table is read.
     */
    public static String decodeString(short base, int length, byte offset) {
        int keyIndex = offset + 4;
        int size = length * 2 + 1;
        int value = 110 - base;
        byte[] result = new byte[size];
        byte[] key = keyTable;
        int pos;
        // With no table the first byte is size + keyIndex instead of 110 - base.
        if (key == null) {
            value = size + keyIndex;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            pos++;
            keyIndex++;
            if (pos == size) {
                // The String(byte[], int hibyte) constructor with hibyte 0 takes each byte's low 8
                // bits as a char, so negative bytes become chars 128 to 255.
                return new String(result, 0);
            }
            value += key[keyIndex];
        }
    }

    // Decodes the obfuscated query text and stores it in out[0].
    public static void decryptInto(byte mask, int seed, short shift, int lengthInput, int offsetInput, Object[] out) {
        // Every throwable from the steps below is routed to rethrowUnchecked, so callers see it
        // without a checked-exception declaration.
        try {
            int lengthKey = lengthSeed;
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            Throwable error;
            // Each failing reflective call stores its throwable in error and breaks out of this
            // block to the unwrapping code after it; the success path returns from inside.
            decode: {
                int length;
                int lengthMissing;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthInput;
                    // A cached Method is reused when lookup finds one; otherwise resolve receives
                    // three ints built from platform calls, an id, a name from decodeString and
                    // two int parameter types. The method is static, since invoke gets null as
                    // receiver.
                    Object method = ReflectionCache.lookup(983985381);
                    if (method == null) {
                        int first = 941 - View.MeasureSpec.getSize(0);
                        int second = 20 - TextUtils.getTrimmedLength("");
                        char third = (char) TextUtils.indexOf("", "", 0);
                        byte nameBase = (byte) 1;
                        byte nameLength = (byte) (nameBase - 1);
                        String name = decodeString(nameBase, nameLength, (byte) (nameLength - 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = ReflectionCache.resolve(first, second, third, 209638713, name, types);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                    // A result of -1 means the length is not given directly and must be read from
                    // the encoded data below.
                    if (length == -1) {
                        lengthMissing = 1;
                    } else {
                        lengthMissing = 0;
                    }
                } catch (Throwable e1) {
                    error = e1;
                    break decode;
                }
                int offsetKey = offsetSeed;
                byte[] data = encodedBytes;
                // Only when the length is missing: each source byte is mapped through a reflected
                // int-to-Byte helper, then an index built from offsetInput and offsetSeed picks
                // the byte that holds the length.
                if (lengthMissing != 0) {
                    byte[] decoded;
                    if (data != null) {
                        int count = data.length;
                        decoded = new byte[count];
                        for (int k = 0; k < count; k++) {
                            byte raw = data[k];
                            byte converted;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.lookup(-1656171005);
                                if (method == null) {
                                    int first = 1222 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                    int second = 20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    char third = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    byte nameBase = (byte) 3;
                                    byte nameLength = (byte) (nameBase - 3);
                                    method = ReflectionCache.resolve(first, second, third, -1416597537,
                                            decodeString(nameBase, nameLength, (byte) (nameLength - 1)),
                                            new Class[]{int.class});
                                }
                                converted = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decoded[k] = converted;
                        }
                    } else {
                        decoded = data;
                    }
                    // getClass() throws NullPointerException here when decoded is null, stopping
                    // before the index lookup.
                    decoded.getClass();
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetKey;
                        args[0] = offsetInput;
                        Object method = ReflectionCache.lookup(983985381);
                        if (method == null) {
                            int first = View.MeasureSpec.getMode(0) + 941;
                            int second = 20 - KeyEvent.getDeadChar(0, 0);
                            char third = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            byte nameBase = (byte) 1;
                            byte nameLength = (byte) (nameBase - 1);
                            String name = decodeString(nameBase, nameLength, (byte) (nameLength - 1));
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = ReflectionCache.resolve(first, second, third, 209638713, name, types);
                        }
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break decode;
                    }
                    // Casting the xor result to int and then to byte keeps only the low 8 bits,
                    // and the sum is cast to byte again, so the length read this way lies in
                    // -128..127.
                    length = (byte) ((byte) (int) (data[index] ^ 0x8b5df8d5900b67e2L)
                            + (int) (lengthKey ^ 0x8b5df8d5900b67e2L));
                }
                // A length of zero or less skips decoding entirely, and the method stores the
                // empty builder text.
                if (length > 0) {
                    // The parity of counter + 81 selects one of two formulas for the first read
                    // position. In both branches extra ends up equal to lengthMissing, adding 1
                    // when the length came from the data.
                    int counter = stateA;
                    int step = counter + 81;
                    stateB = step % 128;
                    int start;
                    int extra;
                    if (step % 2 == 0) {
                        start = offsetInput % length + 3 - (int) (offsetKey % -8404287733475088414L);
                        if ((lengthMissing ^ 1) == 1) {
                            counter += 15;
                            stateB = counter % 128;
                            extra = 0;
                        } else {
                            extra = 1;
                        }
                    } else {
                        start = offsetInput + length - 2 + (int) (offsetKey ^ 0x8b5df8d5900b67e2L);
                        if (lengthMissing == 0) {
                            counter += 15;
                            stateB = counter % 128;
                            extra = 0;
                        } else {
                            extra = 1;
                        }
                    }
                    // keyIndex is the read position in data for every later character; it is
                    // decremented after each read, so the data is consumed backwards.
                    state.keyIndex = start + extra;
                    int charKey = charSeed;
                    Object target;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = charKey;
                        args[1] = seed;
                        args[0] = state;
                        // The four-argument helper receives the state, seed, charSeed and builder.
                        // After it returns, state.currentChar is appended as the first character
                        // and kept as previousChar for the running sum.
                        Object method = ReflectionCache.lookup(-285492684);
                        if (method == null) {
                            int first = 227 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            int second = View.MeasureSpec.getSize(0) + 18;
                            char third = (char) (-1 - MotionEvent.axisFromString(""));
                            byte nameBase = (byte) 0;
                            byte nameLength = (byte) nameBase;
                            String name = decodeString(nameBase, nameLength, (byte) (nameLength - 1));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = ReflectionCache.resolve(first, second, third, -668793880, name, types);
                        }
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break decode;
                    }
                    ((StringBuilder) target).append(state.currentChar);
                    state.previousChar = state.currentChar;
                    byte[] decoded;
                    if (data != null) {
                        int next = stateA = (stateB + 29) % 128;
                        int count = data.length;
                        decoded = new byte[count];
                        stateB = (next + 111) % 128;
                        int k = 0;
                        while (k < count) {
                            int turn = stateB + 83;
                            stateA = turn % 128;
                            if (turn % 2 != 0) {
                                decoded[k] = (byte) (int) (data[k] | 0x8b5df8d5900b67e2L);
                                // Division by zero traps this branch.
                                k /= 0;
                                continue;
                            }
                            decoded[k] = (byte) (int) (data[k] ^ 0x8b5df8d5900b67e2L);
                            k++;
                        }
                    } else {
                        decoded = data;
                    }
                    int pos = 1;
                    int hasData;
                    if (decoded != null) {
                        hasData = 1;
                    } else {
                        hasData = 0;
                    }
                    // Positions 1 to length - 1 follow; state.position mirrors the loop counter,
                    // and the loop ends once it reaches length.
                    while (true) {
                        state.position = pos;
                        if (state.position >= length) {
                            break;
                        }
                        int turn = stateB + 57;
                        stateA = turn % 128;
                        if (turn % 2 != 0) {
                            int trap = 8 / 0;
                            if (hasData == 0) {
                                state.keyIndex--;
                                throw null;
                            }
                        } else if (hasData == 0) {
                            state.keyIndex--;
                            throw null;
                        }
                        byte raw = (byte) (int) (data[state.keyIndex--] ^ 0x8b5df8d5900b67e2L);
                        // Each char is the previous char plus a signed byte delta, ((raw + shift)
                        // truncated to a byte) xor mask; for example previous 'a' (97) with a
                        // delta of 1 gives 'b'. The char sum wraps modulo 65536.
                        builder.append(state.currentChar = (char) (state.previousChar + ((byte) (raw + shift) ^ mask)));
                        state.previousChar = state.currentChar;
                        pos = state.position + 1;
                    }
                }
                // The finished text is stored in out[0] for createQuery to read back.
                String result = builder.toString();
                int turn = stateA + 85;
                stateB = turn % 128;
                if (turn % 2 == 0) {
                    throw null;
                }
                out[0] = result;
                return;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so the
            // cause is rethrown when present and the original throwable otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Assigns the table decodeString reads; it is called from the static initializer.
     */
    public static void initKeyTable() {
        keyTable = new byte[]{};
    }

    /**
     * Fills up to four positional parameters from the entity. MelSdsEntity.getName takes the
     * entity wrapped in an Object[] rather than as a receiver.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, MelSdsEntity entity) {
        // The counter is stepped before any binding so later parity checks depend on this call.
        stateC = (stateD + 39) % 128;
        Object[] args = new Object[1];
        args[0] = entity;
        System.identityHashCode(entity);
        // A null name binds null at parameter 1; otherwise the name goes to statement.S at index
        // 1.
        if (MelSdsEntity.getName(args) == null) {
            statement.bindNull(1);
        } else {
            Object[] nameArgs = {entity};
            System.identityHashCode(entity);
            statement.S(1, MelSdsEntity.getName(nameArgs));
            stateC = (stateD + 99) % 128;
        }
        // For a null value the parity of stateD + 61 chooses index 3 or index 2 for bindNull; a
        // non-null value goes to statement.S at index 2.
        if (entity.getValue() == null) {
            int turn = stateD + 61;
            stateC = turn % 128;
            if (turn % 2 != 0) {
                statement.bindNull(3);
            } else {
                statement.bindNull(2);
            }
        } else {
            statement.S(2, entity.getValue());
        }
        // The timestamp goes to statement.M0 at index 3 without a null check, unlike the other
        // three fields.
        statement.M0(3, entity.getTimestamp());
        if (entity.getToken() == null) {
            statement.bindNull(4);
        } else {
            statement.S(4, entity.getToken());
        }
        int turn = stateC + 31;
        stateD = turn % 128;
        if (turn % 2 == 0) {
            int trap = 85 / 0;
        }
    }

    /**
     * Both branches call decryptInto with mask, seed, shift, lengthInput and offsetInput built
     * from platform values; the parity of stateC + 73 decides which set is used.
     */
    @Override
    public final String createQuery() {
        int turn = stateC + 73;
        stateD = turn % 128;
        Object result;
        if (turn % 2 == 0) {
            int seed = -1524225465 % (ViewConfiguration.getScrollBarSize() + 100);
            int lengthInput = 92 - ImageFormat.getBitsPerPixel(1);
            byte mask = (byte) (102 >>> KeyEvent.getDeadChar(1, 0));
            short shift = (short) (ViewConfiguration.getDoubleTapTimeout() << 124);
            int offsetInput = MotionEvent.axisFromString("") * -567919089;
            Object[] out;
            Object[] holder = out = new Object[1];
            decryptInto(mask, seed, shift, lengthInput, offsetInput, out);
            result = holder[0];
        } else {
            int seed = -1524225465 - (ViewConfiguration.getScrollBarSize() >> 8);
            int lengthInput = 48 - ImageFormat.getBitsPerPixel(0);
            byte mask = (byte) (-59 - KeyEvent.getDeadChar(0, 0));
            short shift = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int offsetInput = -567919089 - MotionEvent.axisFromString("");
            Object[] out;
            Object[] holder = out = new Object[1];
            decryptInto(mask, seed, shift, lengthInput, offsetInput, out);
            result = holder[0];
        }
        // intern() makes equal query texts from repeated calls the same String instance.
        String query = ((String) result).intern();
        int next = stateD + 51;
        stateC = next % 128;
        if (next % 2 != 0) {
            int trap = 75 / 0;
        }
        return query;
    }

    /**
     * Passes the database straight to EntityInsertionAdapter together with the constant 0.
     */
    public MelSdsEntityInsertAdapter(RoomDatabase database) {
        super(database, 0);
    }

    /**
     * Because T is inferred at the call site, a checked throwable is thrown without being
     * declared. The RuntimeException return type lets callers write throw rethrowUnchecked(...),
     * which tells the compiler that path ends.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
