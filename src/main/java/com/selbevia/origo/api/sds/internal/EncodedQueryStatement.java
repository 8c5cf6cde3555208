/*
 * Supplies a Room shared statement whose SQL text is stored as encoded characters and restored
 * when createQuery runs. The chars first pass through CharCipher.transform, keyed from seed. Each
 * char from index 4 on is then XORed with one of the first four and handed, with its offset and
 * the seed, to a reflectively resolved method whose Character result replaces it. A second
 * reflected method receives the CharCipher instance after each character, and the four leading key
 * chars are dropped from the returned text.
 */
package com.selbevia.origo.api.sds.internal;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.guard.runtime.CharCipher;
import com.guard.runtime.reflect.ReflectHelper;

import java.lang.reflect.Method;

final class EncodedQueryStatement extends SharedSQLiteStatement {

    /**
     * Delta table for the method name built in createQuery; filled by initKeyBytes from the static
     * initializer.
     */
    public static byte[] keyBytes = null;

    /**
     * Used twice: XORed with a constant to key CharCipher.transform, and passed unchanged to every
     * per-character decode call.
     */
    public static final long seed;

    static {
        initKeyBytes();

        seed = 3943740568222042153L;
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    public EncodedQueryStatement(final RoomDatabase database) {
        super(database);
    }

    // The query text is stored encoded and is decoded character by character through reflectively resolved methods.
    @Override
    public final String createQuery() {
        try {
            TextUtils.indexOf("", "", 0, 0);
            // AudioTrack.getMinVolume returns 0.0, so volumeSign is 0 when passed to transform.
            float minVolume = AudioTrack.getMinVolume();
            int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
            char[] encoded = ""
                    .toCharArray();
            final CharCipher charCipher = new CharCipher();
            long seedValue = EncodedQueryStatement.seed;
            char[] chars = CharCipher.transform(0x31bb2edd57b8d1e1L ^ seedValue, encoded, volumeSign);
            // Decoding starts at index 4 because indices 0 to 3 hold the key chars selected by
            // position % 4.
            charCipher.charC = 4;
            Throwable failure;
            while (true) {
                int position = charCipher.charC;
                if (position >= chars.length) {
                    // The result starts at index 4 and has length - 4 chars, cutting off the key
                    // prefix; interning makes equal query text share one instance.
                    return ((String) (new Object[]{new String(chars, 4, chars.length - 4)})[0]).intern();
                }
                // flagB records the zero-based output offset; for example, position 6 gives offset
                // 2.
                int offset = charCipher.flagB = position - 4;
                // position % 4 cycles through the key chars, so positions 4, 5, 6, 7 and 8 use
                // keys 0, 1, 2, 3 and 0.
                long mixed = chars[position] ^ chars[position % 4];
                long offsetValue = offset;
                char decoded;
                try {
                    Object[] args = new Object[3];
                    args[2] = seedValue;
                    args[1] = offsetValue;
                    args[0] = mixed;
                    // When nothing is cached for this id, a method taking three longs is built
                    // with createMethod.
                    Object method = ReflectHelper.getCached(77458398);
                    if (method == null) {
                        int offsetArg = 84 - TextUtils.indexOf("", "", 0, 0);
                        int lengthArg = TextUtils.indexOf("", '0', 0) + 18;
                        char keyChar = (char) View.MeasureSpec.getMode(0);
                        Class[] parameterTypes = new Class[3];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        method = ReflectHelper.createMethod(offsetArg, lengthArg, keyChar, 843403778, "", parameterTypes);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // Since position is always at least 4, the overwrite never touches key chars 0 to
                // 3, which later positions still read.
                chars[position] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = charCipher;
                    args[0] = charCipher;
                    Object method = ReflectHelper.getCached(2090716693);
                    if (method == null) {
                        // getAbsoluteGravity(0, 0) is 0, so offsetArg is 152.
                        int offsetArg = Gravity.getAbsoluteGravity(0, 0) + 152;
                        float complexValue = TypedValue.complexToFloat(0);
                        // complexToFloat(0) is 0.0, so lengthArg is 19.
                        int lengthArg = 19 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                        char keyChar = (char) (TextUtils.getCapsMode("", 0, 0) + 47166);
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        int current = zeroCopy * 4 + 118;
                        // With zero as 0, the name is one byte long and key reads would start at
                        // index 4.
                        int nameLength = zeroCopy * 3 + 1;
                        int keyIndex = 3 - zero * 2;
                        byte[] nameBytes = new byte[nameLength];
                        byte[] key = EncodedQueryStatement.keyBytes;
                        int nextIndex = 0;
                        int step = 0;
                        int index = 0;
                        int pendingStep;
                        // A null table takes the pendingStep path first, adding nameLength to
                        // current before the first write.
                        if (key == null) {
                            nextIndex = 0;
                            step = nameLength;
                            pendingStep = 1;
                        } else {
                            index = 0;
                            pendingStep = 0;
                        }
                        // Builds the method name byte by byte from the key table.
                        while (true) {
                            if (pendingStep != 0) {
                                current += step;
                                index = nextIndex;
                                pendingStep = 0;
                                continue;
                            }
                            keyIndex++;
                            nameBytes[index] = (byte) current;
                            nextIndex = index + 1;
                            // Once the last byte is written the method is built; for a one-byte
                            // name this happens before any keyBytes entry is read.
                            if (nextIndex == nameLength) {
                                method = ReflectHelper.createMethod(offsetArg, lengthArg, keyChar, 1246066633, new String(nameBytes, 0),
                                        new Class[]{Object.class, Object.class});
                                break;
                            }
                            step = key[keyIndex];
                            pendingStep = 1;
                        }
                    }
                    ((Method) method).invoke(null, args);
                    // Nothing else in this loop changes charC, so the next pass reaches a new
                    // position only through the call just made with the CharCipher in both slots.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // The cause is unwrapped because Method.invoke wraps exceptions thrown by the target.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets checked exceptions leave createQuery, which declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so the original throwable propagates untouched.
        throw (T) thrown;
    }
}
