/*
 * Supplies the SQL text for a Room shared statement by building it at runtime. createQuery unpacks
 * a char array with CharCipher under a key mixed from seedValue, and treats its first four chars
 * as a rolling key. For each later char it calls one reflectively resolved static helper to decode
 * it and a second helper that receives the cipher, caching each Method in ReflectionCache under a
 * fixed id. The static cursor fields are advanced mod 128 on each call, and their parity selects
 * the branch taken. The decoded chars after the key are returned as an interned String.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.protection.runtime.CharCipher;
import com.protection.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;

final class SdsQueryStatement extends SharedSQLiteStatement {
    /**
     * Read only when the second helper's name is built; initDecodeTable sets it in the static
     * initializer before any createQuery call.
     */
    public static byte[] decodeTable = null;
    public static int cursorA;
    public static int cursorB;
    public static int cursorC;
    public static int cursorD;
    /**
     * Mixed into the unpack key and passed as the third long argument to the per-char helper.
     */
    public static final long seedValue;

    static {
        initDecodeTable();
        cursorA = 0;
        cursorB = 1;
        cursorC = 0;
        cursorD = 1;
        seedValue = 1494248267801589811L;
    }

    public static void initDecodeTable() {
        decodeTable = new byte[]{};
    }

    // The SQL text is decoded at runtime through reflectively resolved helpers.
    @Override
    public final String createQuery() {
        try {
            cursorC = (cursorD + 27) % 128;
            TextUtils.indexOf("", '0', 0);
            int marker = ImageFormat.getBitsPerPixel(0) + 1;
            // With cursorA at its initial 0, step is 47, which is odd, so the decoding path below
            // runs and cursorB becomes 47.
            int step = cursorA + 47;
            cursorB = step % 128;
            if (step % 2 == 0) {
                ""
                        .toCharArray();
                throw null;
            }
            char[] source = ""
                    .toCharArray();
            CharCipher cipher = new CharCipher();
            long seed = SdsQueryStatement.seedValue;
            // The first four chars of the unpacked array act as a key, so decoding starts at
            // position 4 and the final String leaves them out.
            char[] shimmer = CharCipher.unpack(0x31bb2edd57b8d1e1L ^ seed, source, marker);
            cipher.position = 4;
            // Nothing in this loop writes cipher.position after it is set to 4, so the second
            // helper, which receives the cipher, is what advances it and ends the loop.
            while (true) {
                int position = cipher.position;
                if (position >= shimmer.length) {
                    break;
                }
                cursorA = (cursorB + 121) % 128;
                int offset = cipher.offset = position - 4;
                // Each char is XORed with one of the four key chars, chosen by position % 4; for
                // example, position 9 uses key char 1.
                long value = shimmer[position] ^ shimmer[position % 4];
                long offsetValue = offset;
                Throwable error;
                invoke: {
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = seed;
                        args[1] = offsetValue;
                        args[0] = value;
                        // A cache hit skips resolution; on a miss the Method is resolved from
                        // platform-derived integers and three long parameter types, then used
                        // directly.
                        Object method = ReflectionCache.cached(77458398);
                        if (method == null) {
                            int resolveId = 84 - KeyEvent.getDeadChar(0, 0);
                            int resolveCount = 17 - (ViewConfiguration.getTapTimeout() >> 16);
                            char resolveKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = ReflectionCache.resolve(resolveId, resolveCount, resolveKey, 843403778, "", types);
                        }
                        // Method.invoke wraps helper failures in InvocationTargetException, so the
                        // failure is recorded here and unwrapped after the loop.
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break invoke;
                    }
                    // Writing the decoded char back in place lets the final String be cut straight
                    // from this array.
                    shimmer[position] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Object method = ReflectionCache.cached(2090716693);
                        if (method == null) {
                            int resolveId = 152 - (android.os.Process.myPid() >> 22);
                            int resolveCount = KeyEvent.keyCodeFromString("") + 19;
                            char resolveKey = (char) (KeyEvent.keyCodeFromString("") + 47166);
                            byte zero = (byte) 0;
                            byte start = (byte) zero;
                            int delta = start * 2 + 118;
                            // start is 0, so last is 0 and the name buffer holds last + 1 bytes.
                            int last = (byte) start * 2;
                            int tableIndex = 3 - zero * 3;
                            byte[] buffer = new byte[last + 1];
                            byte[] table;
                            int current;
                            int nextPos = 0;
                            int pos = 0;
                            int pending;
                            // With a table the first byte is the initial delta; without one,
                            // pending adds that delta to last before the first write.
                            if ((table = SdsQueryStatement.decodeTable) == null) {
                                current = last;
                                nextPos = 0;
                                pending = 1;
                            } else {
                                current = delta;
                                pos = 0;
                                pending = 0;
                            }
                            // Accumulates the method name from the decode table.
                            while (true) {
                                // pending delays each addition by one pass, so a delta read after
                                // writing byte pos is added before byte pos + 1 is written.
                                if (pending != 0) {
                                    current += delta;
                                    pos = nextPos;
                                    pending = 0;
                                    continue;
                                }
                                tableIndex++;
                                buffer[pos] = (byte) current;
                                if (pos == last) {
                                    // The String(byte[], int) constructor turns each byte into a
                                    // char with high byte 0.
                                    method = ReflectionCache.resolve(resolveId, resolveCount, resolveKey, 1246066633,
                                            new String(buffer, 0), new Class[]{Object.class, Object.class});
                                    break;
                                }
                                pos++;
                                delta = table[tableIndex];
                                nextPos = pos;
                                pending = 1;
                            }
                        }
                        ((Method) method).invoke(null, args);
                        // continue moves to the next char, so the error handling below is reached
                        // only when a helper call has thrown.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                // The cause of the InvocationTargetException is rethrown when present, so callers
                // see the helper's own exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            String text = new String(shimmer, 4, shimmer.length - 4);
            // Continuing the trace, cursorB of 47 gives resultStep 168, which is even, so the
            // interned text is returned.
            int resultStep = cursorB + 121;
            cursorA = resultStep % 128;
            if (resultStep % 2 != 0) {
                throw null;
            }
            String result = ((String) (new Object[]{text})[0]).intern();
            cursorD = (cursorC + 93) % 128;
            return result;
        } catch (Throwable failure) {
            throw sneakyThrow(failure);
        }
    }

    public SdsQueryStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Rethrows any Throwable unchanged and unchecked through an erased cast; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
