/*
 * A Room shared statement whose SQL text is built at runtime by decodeQuery instead of being kept
 * as a literal. createQuery picks a seed, passes a one-element out array and interns the string
 * placed there. decodeQuery first decodes a character array with the static key, treats the first
 * four characters as a repeating key, and rewrites each later character through a helper method
 * found by reflection. A second reflective helper moves the shared cursor forward after each
 * character. The query is the array without its four leading key characters.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.guard.runtime.DecodeCursor;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;

final class QueryStatement extends SharedSQLiteStatement {
    /**
     * Combined by XOR with a fixed constant for the first decode and also passed to the
     * per-character helper as its third argument.
     */
    public static final long key = -4278031632575567731L;
    /**
     * Read only when the step helper has to be resolved; initTable fills it in the static
     * initializer.
     */
    public static byte[] nameTable;
    /**
     * Fixed at 1 by the static initializer, so createQuery always takes its second branch.
     */
    public static final int variant;

    public QueryStatement(RoomDatabase database) {
        super(database);
    }

    // Decodes the query text into out[0]; each character is transformed through reflectively resolved helpers.
    public static void decodeQuery(int seed, Object[] out) {
        try {
            char[] source = "".toCharArray();
            DecodeCursor cursor = new DecodeCursor();
            long keyValue = key;
            char[] chars = DecodeCursor.decode(0x31bb2edd57b8d1e1L ^ keyValue, source, seed);
            // Decoding begins at index 4 because indexes 0..3 hold the key characters.
            cursor.position = 4;
            while (true) {
                // The loop reads the position from the cursor and not from a local counter, so it
                // stops only once the step helper has moved cursor.position past the array.
                int position = cursor.position;
                if (position >= chars.length) {
                    break;
                }
                // The offset is the index inside the payload, for example 0 at position 4 and 2 at
                // position 6, and is stored on the cursor as well as passed to the helper.
                int offset = cursor.index = position - 4;
                char current = chars[position];
                // The key character cycles through the first four characters by position modulo 4;
                // position 6 uses chars[2] and position 9 uses chars[1].
                char keyChar = chars[position % 4];

                try {
                    // The helper receives the XOR of character and key character, the payload
                    // offset and the key, all widened to long.
                    Object[] charArgs = new Object[]{(long) (current ^ keyChar), (long) offset, keyValue};
                    Object charMethod = ReflectionCache.get(77458398);
                    // A null from the cache leads to resolving the method with three long
                    // parameter types.
                    if (charMethod == null) {
                        int firstArg = TextUtils.indexOf("", "", 0) + 84;
                        int secondArg = 17 - Color.green(0);
                        char charArg = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Class[] types = new Class[3];
                        types[0] = Long.TYPE;
                        types[1] = Long.TYPE;
                        types[2] = Long.TYPE;
                        charMethod = ReflectionCache.resolve(firstArg, secondArg, charArg, 843403778, "", types);
                    }

                    // Invoked with a null receiver, so the helper is static; its Character result
                    // replaces the character in place.
                    char decoded = (Character) ((Method) charMethod).invoke(null, charArgs);
                    chars[position] = decoded;

                    // The second helper advances the cursor.
                    Object[] stepArgs = new Object[]{cursor, cursor};
                    // The step helper is looked up the same way and, on a cache miss, resolved by
                    // a name assembled from nameTable.
                    Object stepMethod = ReflectionCache.get(2090716693);
                    if (stepMethod == null) {
                        int firstArg = 152 - TextUtils.indexOf("", "");
                        float maxVolume = AudioTrack.getMaxVolume();
                        int secondArg = 20 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        char charArg = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47166);
                        byte zero = (byte) 0;
                        byte zeroByte = (byte) zero;
                        // Starting index into nameTable and the initial byte value; the length of
                        // the name is last + 1.
                        int tableIndex = 4 - (byte) zeroByte * 4;
                        int value = zero * 2 + 118;
                        int last = zeroByte * 3;
                        byte[] nameBytes = new byte[last + 1];
                        byte[] table = nameTable;
                        int nextIndex = 0;
                        int savedIndex = 0;
                        int index = 0;
                        int pending;
                        if (table == null) {
                            nextIndex = 0;
                            value = last;
                            savedIndex = tableIndex;
                            pending = 1;
                        } else {
                            index = 0;
                            pending = 0;
                        }
                        // Builds the method name byte by byte from the table.
                        while (true) {
                            if (pending != 0) {
                                value += tableIndex;
                                tableIndex = savedIndex + 1;
                                index = nextIndex;
                                pending = 0;
                                continue;
                            }
                            nameBytes[index] = (byte) value;
                            nextIndex = index + 1;
                            if (index == last) {
                                stepMethod = ReflectionCache.resolve(firstArg, secondArg, charArg, 1246066633, new String(nameBytes, 0),
                                        new Class[]{Object.class, Object.class});
                                break;
                            }
                            byte tableByte = table[tableIndex];
                            savedIndex = tableIndex;
                            tableIndex = tableByte;
                            pending = 1;
                        }
                    }

                    ((Method) stepMethod).invoke(null, stepArgs);
                } catch (Throwable error) {
                    // Reflective calls wrap the helper's own failure in an
                    // InvocationTargetException, so its cause is rethrown when present to expose
                    // the real error.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }
            }

            // Drops the four key characters and keeps only the decoded payload.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        Object query;
        // With variant at 1, (1 + 17) % 2 is 0, so the seed is getPressedStateDuration() >> 16.
        if ((variant + 17) % 2 != 0) {
            TextUtils.getOffsetBefore("", 1);
            int seed = ViewConfiguration.getPressedStateDuration() + 90;
            Object[] out = new Object[1];
            decodeQuery(seed, out);
            query = out[0];
        } else {
            TextUtils.getOffsetBefore("", 0);
            int seed = ViewConfiguration.getPressedStateDuration() >> 16;
            Object[] out = new Object[1];
            decodeQuery(seed, out);
            query = out[0];
        }
        // Interning returns one canonical instance for equal query text on every call.
        return ((String) query).intern();
    }

    public static void initTable() {
        nameTable = new byte[]{};
    }

    /**
     * The erased cast lets any throwable, checked or not, leave decodeQuery unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initTable();
        variant = 1;
    }
}
