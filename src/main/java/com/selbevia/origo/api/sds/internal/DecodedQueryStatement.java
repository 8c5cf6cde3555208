/*
 * Supplies a Room shared statement whose SQL text is rebuilt at runtime from tables rather than
 * held as a literal. createQuery first maps every entry of charTable through a reflectively
 * resolved int-to-Character method. It then gets an integer shift by passing keyValue to a second
 * method, and walks the byte stream from its end, turning each byte into a table entry minus that
 * shift. A third method receives the shared ByteCursor after each character. Method names come
 * from decodeString, which reads deltas from tableBytes, and tableOffset picks the arguments for
 * two of those names.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.guard.runtime.ByteCursor;
import com.guard.runtime.reflect.ReflectHelper;

import java.lang.reflect.Method;

final class DecodedQueryStatement extends SharedSQLiteStatement {

    /**
     * Delta table read by decodeString: each name byte after the first is the previous byte plus
     * the next entry.
     */
    public static byte[] tableBytes = null;
    /**
     * Assigned 0 in the static block, then overwritten with 231 by initTables; createQuery masks
     * it to choose decodeString arguments.
     */
    public static int tableOffset;
    public static final int iv;
    public static int counter;
    public static int nextCounter;
    public static final char[] charTable;
    public static final int keyValue;
    public static final boolean ivCheck;
    public static final boolean keyCheck;

    static {
        tableOffset = 0;
        // Must run after the assignment above, or its 231 would be reset to 0.
        initTables();
        iv = 1;
        counter = 0;
        nextCounter = 1;
        // Source table that createQuery maps entry by entry into a new array before indexing it
        // with stream bytes.
        charTable = new char[]{};
        // Argument to the reflected method whose Integer result is subtracted from every decoded
        // character.
        keyValue = 334568243;
        ivCheck = true;
        keyCheck = true;
    }

    // Builds a method name from the byte table, starting at the given offsets.
    public static String decodeString(short cipherKey, int floor, byte cipherOffset) {
        // keyIndex is pre-incremented before each lookup, so reading starts at cipherOffset + 5.
        int keyIndex = cipherOffset + 4;
        int scaledFloor = floor * 4;
        int current = 68 - cipherKey;
        // The result has 1 - 4 * floor bytes, so floor must be 0 or negative: floor 0 gives one
        // byte and floor -1 gives five.
        byte[] bytes = new byte[1 - scaledFloor];
        int lastIndex = 0 - scaledFloor;
        byte[] key = DecodedQueryStatement.tableBytes;
        int x;
        if (key == null) {
            x = 0;
            current += lastIndex;
        } else {
            x = 0;
        }
        while (true) {
            // With floor 0, lastIndex is 0, so the first write is also the last and no table entry
            // is read.
            bytes[x] = (byte) current;
            if (x == lastIndex) {
                // The hibyte constructor with 0 turns each byte b into the char (b & 0xff), giving
                // values 0 to 255 without sign extension.
                return new String(bytes, 0);
            }
            keyIndex++;
            byte step = key[keyIndex];
            x++;
            current += step;
        }
    }

    /**
     * Called from the static initializer before the final fields are assigned.
     */
    public static void initTables() {
        tableBytes = new byte[]{};
        tableOffset = 231;
    }

    public DecodedQueryStatement(final RoomDatabase database) {
        super(database);
    }

    // The query text is decoded through a character table and reflectively resolved methods.
    @Override
    public final String createQuery() {
        try {
            // nextCounter becomes (counter + 67) mod 128; counter is set again from nextCounter
            // just before returning.
            nextCounter = (DecodedQueryStatement.counter + 67) % 128;
            Color.blue(0);
            // Shifting the fling velocity right by 16 gives 0 for any velocity under 65536, making
            // tableBase 127, which is added to each signed stream byte to form a table index.
            int tableBase = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
            // iv is 1, so (1 + 47) % 2 is 0 and this branch is not taken.
            if ((iv + 47) % 2 != 0) {
                throw null;
            }
            // ISO-8859-1 encodes each char from 0 to 255 as exactly one byte, keeping one stream
            // byte per character.
            byte[] stream = ""
                    .getBytes("ISO-8859-1");
            final ByteCursor byteCursor = new ByteCursor();
            char[] charRegister = DecodedQueryStatement.charTable;
            Throwable failure;
            // Any reflective failure leaves this block by break, carrying the caught Throwable to
            // the unwrapping code below.
            decoding: {
                if (charRegister != null) {
                    int charRegisterLength = charRegister.length;
                    // The mapped values go into a fresh array, so charTable itself is left
                    // unchanged; a null table skips the mapping.
                    char[] replacementTable = new char[charRegisterLength];
                    for (int i = 0; i < charRegisterLength; i++) {
                        char original = charRegister[i];
                        char replacement;
                        try {
                            Object[] args = {(int) original};
                            // getCached returns null when no method exists yet for this id; one
                            // taking a single int is then built from a decodeString name.
                            Object method = ReflectHelper.getCached(1407859033);
                            if (method == null) {
                                int offsetArg = TextUtils.getOffsetAfter("", 0) + 208;
                                // Color.argb of all zeros is 0, so lengthArg is 19.
                                int lengthArg = 19 - Color.argb(0, 0, 0, 0);
                                char keyChar = (char) TextUtils.indexOf("", "");
                                byte zero = (byte) 0;
                                byte zeroCopy = zero;
                                method = ReflectHelper.createMethod(offsetArg, lengthArg, keyChar, 1697808517,
                                        decodeString(zero, zeroCopy, (byte) (zeroCopy - 1)),
                                        new Class[]{int.class});
                            }
                            replacement = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        replacementTable[i] = replacement;
                    }
                    charRegister = replacementTable;
                }
                int key = DecodedQueryStatement.keyValue;
                Object[] keyArgs;
                Object keyMethod;
                try {
                    keyArgs = new Object[]{key};
                    // Resolved the same way as above; the Integer it returns is the shift applied
                    // to every output character.
                    keyMethod = ReflectHelper.getCached(234821115);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                int offset = DecodedQueryStatement.tableOffset;
                int initialCursorPosition;
                try {
                    if (keyMethod == null) {
                        int offsetArg = TextUtils.indexOf("", "", 0, 0) + 1163;
                        int lengthArg = TextUtils.getOffsetAfter("", 0) + 20;
                        char keyChar = (char) (53157 - ExpandableListView.getPackedPositionGroup(0L));
                        // 231 & 0xb is 3, so floorKey is 3 and floor is 0, which again yields a
                        // one-byte name.
                        byte floorKey = (byte) (offset & 0xb);
                        byte floor = (byte) (floorKey - 3);
                        keyMethod = ReflectHelper.createMethod(offsetArg, lengthArg, keyChar, 992455719,
                                decodeString(floorKey, floor, (byte) (floor - 1)), new Class[]{int.class});
                    }
                    initialCursorPosition = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                if (keyCheck) {
                    // charA holds the stream length and scratchChars the position, keeping the
                    // loop state in byteCursor where the reflected call below can reach it.
                    char[] decodedChars = new char[byteCursor.charA = stream.length];
                    byteCursor.scratchChars = 0;
                    while (true) {
                        int position = byteCursor.scratchChars;
                        int length = byteCursor.charA;
                        if (position >= length) {
                            // Interning makes equal query text share one String instance.
                            String str = new String(decodedChars).intern();
                            int updated = nextCounter + 21;
                            // counter becomes (nextCounter + 21) mod 128.
                            DecodedQueryStatement.counter = updated % 128;
                            if (updated % 2 != 0) {
                                int discarded = 61 / 0;
                            }
                            return str;
                        }
                        // Reading index length - 1 - position: with 3 bytes, output positions 0,
                        // 1, 2 take bytes 2, 1, 0.
                        length--;
                        // Reads the stream back to front and maps each byte through the character table.
                        decodedChars[position] = (char) (charRegister[stream[length - position] + tableBase] - initialCursorPosition);
                        try {
                            Object[] args = new Object[2];
                            args[1] = byteCursor;
                            args[0] = byteCursor;
                            // Nothing else in this loop changes scratchChars, so moving to the
                            // next position depends on this call, which receives the cursor in
                            // both argument slots.
                            Object method = ReflectHelper.getCached(-506134966);
                            if (method == null) {
                                int offsetArg = View.getDefaultSize(0, 0) + 189;
                                int lengthArg = 19 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                // 231 & 1 is 1, so floor is 0 and the method name is one byte
                                // long.
                                byte floorKey = (byte) (offset & 1);
                                byte floor = (byte) (floorKey - 1);
                                method = ReflectHelper.createMethod(offsetArg, lengthArg, keyChar, -687061098,
                                        decodeString(floorKey, floor, (byte) (floor - 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                }
                if (!ivCheck) {
                    throw null;
                }
                if ((iv + 45) % 2 != 0) {
                    throw null;
                }
                throw null;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown in preference to the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // createQuery declares no checked exceptions, so rethrow is needed to let them
            // propagate unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so no ClassCastException occurs and the original
        // throwable propagates; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
