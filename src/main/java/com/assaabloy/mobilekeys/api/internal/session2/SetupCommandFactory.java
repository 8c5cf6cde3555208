/*
 * Turns JSON text into a typed SetupCommand: parseCommandType reads the type property,
 * parseCommand picks the matching class from COMMAND_CLASSES and hands class and text to Gson.
 * Property names and messages are produced at run time by decodeString, which calls helper methods
 * looked up through ReflectionCache and named by buildName from nameTable. The static counters
 * parseCounter, parseState, decodeCounter and decodeState are shared by all calls and kept in the
 * range 0 to 127 by taking modulo 128. The static initializer must run initNameTable and initMasks
 * before any parse, since decodeString reads the table and masks.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.endpointApi.dto.AkeCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.Personalize;
import com.assaabloy.mobilekeys.endpointApi.dto.PollForMoreData;
import com.assaabloy.mobilekeys.endpointApi.dto.RunCdmSession;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.SetupCommandType;
import com.lorrivel.state.CharCursor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.Map;

final class SetupCommandFactory {
    private static byte[] nameTable;
    private static int nameSeed;
    private static long maskLong;
    private static char maskChar;
    private static int maskInt;
    private static int decodeCounter;
    private static int decodeState;
    private static int parseCounter;
    private static int parseState;
    private static final Map<SetupCommandType, Class<? extends SetupCommand>> COMMAND_CLASSES;

    static {
        // nameSeed is zeroed first and then set again by initNameTable.
        nameSeed = 0;
        initNameTable();
        decodeCounter = 0;
        decodeState = 1;
        parseCounter = 0;
        parseState = 1;
        // The three mask fields set here are each XORed with one fixed long for every output char
        // in decodeString.
        initMasks();
        android.os.Process.getElapsedCpuTime();
        Gravity.getAbsoluteGravity(0, 0);
        // An EnumMap is keyed by SetupCommandType; a constant without an entry makes parseCommand
        // throw.
        COMMAND_CLASSES = new EnumMap<>(SetupCommandType.class);
        COMMAND_CLASSES.put(SetupCommandType.PERSONALIZE, Personalize.class);
        COMMAND_CLASSES.put(SetupCommandType.CDM, RunCdmSession.class);
        COMMAND_CLASSES.put(SetupCommandType.POLL, PollForMoreData.class);
        COMMAND_CLASSES.put(SetupCommandType.AKE, AkeCommand.class);
        // parseState is 1 here, so step is 38 and parseCounter becomes 38; the even step skips the
        // throw and initialization completes.
        int step = parseState + 37;
        parseCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Package-private and empty, because every member is static.
     */
    SetupCommandFactory() {
    }

    // Builds a reflective method name from the name table.
    private static String buildName(byte offset, int index, byte halfLength) {
        // Output byte k equals offset + 112 plus the table bytes from index + 5 through index + 4
        // + k, so halfLength 1 gives last 2 and three bytes.
        byte[] table = nameTable;
        int value = offset + 112;
        int position = index + 4;
        int last = halfLength * 2;
        byte[] out = new byte[last + 1];
        int count;
        // Without a table, the start value is raised by last before the loop.
        if (table == null) {
            value = last + value;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            out[count] = (byte) value;
            int next = count + 1;
            if (count == last) {
                // The hibyte argument of 0 maps each byte to the char with the same unsigned
                // value, without using a charset.
                return new String(out, 0);
            }
            value += table[position];
            count = next;
        }
    }

    public static void initMasks() {
        maskLong = -2053564941477159612L;
        maskInt = 871944370;
        maskChar = '\udd44';
    }

    /**
     * Reads the type first, so JSON with an unknown type fails inside parseCommandType before any
     * class lookup.
     */
    public static SetupCommand parseCommand(String str) {
        parseCounter = (parseState + 121) % 128;
        SetupCommandType ccw = parseCommandType(str);
        Class cls = COMMAND_CLASSES.get(ccw);
        // SetupCommandType.valueOf already rejects names outside the enum, so a null class here
        // means an enum constant with no entry in COMMAND_CLASSES.
        if (cls != null) {
            SetupCommand setupCommand = (SetupCommand) new Gson().b(cls, str);
            parseState = (parseCounter + 69) % 128;
            return setupCommand;
        }
        StringBuilder sb = new StringBuilder();
        // shift and mask come from platform calls and are passed unchanged to decodeString.
        int shift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        char mask = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        Object[] objArr = new Object[1];
        decodeString(shift, "", mask, "", "", objArr);
        // The message is the interned result from decodeString followed by the unmapped type.
        String message = sb.append(((String) objArr[0]).intern()).append(ccw).toString();
        throw new IllegalArgumentException(message);
    }

    private static SetupCommandType parseCommandType(String str) {
        parseCounter = (parseState + 103) % 128;
        // The parsed root must be a JSON object; the result is stored as a JsonObject.
        JsonObject object = JsonParser.b(str).c();
        int shift = ExpandableListView.getPackedPositionGroup(0L) - 1346638347;
        char mask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] objArr = new Object[1];
        decodeString(shift, "", mask, "", "", objArr);
        // The property name comes from decodeString, and its value goes to valueOf, which throws
        // IllegalArgumentException when it does not match a constant exactly.
        SetupCommandType valueOf = SetupCommandType.valueOf(object.q(((String) objArr[0]).intern()).d());
        parseState = (parseCounter + 51) % 128;
        return valueOf;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int shift, String encoded, char mask, String table, String key, Object[] out) {
        // Any failure, reflective ones included, leaves through rethrow without being wrapped
        // again.
        try {
            decodeState = (decodeCounter + 85) % 128;
            char[] keyChars;
            if (key != null) {
                keyChars = key.toCharArray();
            } else {
                keyChars = null;
            }
            char[] tableChars;
            if (table != null) {
                int step = decodeCounter + 23;
                decodeState = step % 128;
                if (step % 2 == 0) {
                    table.toCharArray();
                    throw null;
                }
                tableChars = table.toCharArray();
                decodeCounter = (decodeState + 65) % 128;
            } else {
                tableChars = null;
            }
            char[] encodedChars;
            if (encoded != null) {
                encodedChars = encoded.toCharArray();
                decodeCounter = (decodeState + 99) % 128;
            } else {
                encodedChars = null;
            }
            CharCursor cursor = new CharCursor();
            // Copies are used because keyCopy and tableCopy are rewritten inside the loop.
            char[] keyCopy = new char[keyChars.length];
            char[] tableCopy = new char[tableChars.length];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.length);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.length);
            // This requires a key of at least one char and a table of at least three chars.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) shift;
            int length = encodedChars.length;
            char[] decoded = new char[length];
            cursor.position = 0;
            // One char is produced per encoded char; the reflective helpers receive the shared
            // cursor, and the loop then reads cursor.position and cursor.current.
            while (cursor.position < length) {
                decodeState = (decodeCounter + 61) % 128;
                try {
                    Object[] tableIndexArgs = {cursor};
                    // A cached Method is returned by id; on null it is resolved from an id, a char
                    // key, a length, a second number, a name built by buildName and the parameter
                    // types.
                    Object tableIndexMethod = ReflectionCache.lookup(873914129);
                    if (tableIndexMethod == null) {
                        // TextUtils.lastIndexOf on the empty string gives -1, so id is 2173.
                        int id = TextUtils.lastIndexOf("", '0', 0) + 2174;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        char nameKey = (char) (-1
                                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        int nameLength = MotionEvent.axisFromString("") + 20;
                        byte[] names = nameTable;
                        byte offset = (byte) names.length;
                        byte index = (byte) -names[3];
                        tableIndexMethod = ReflectionCache.resolve(id, nameKey, nameLength, -827104063, false,
                                buildName(offset, index, (byte) (index + 1)), new Class[]{Object.class});
                    }
                    // The returned int is used as an index into tableCopy below.
                    int tableIndex = (Integer) ((Method) tableIndexMethod).invoke(null, tableIndexArgs);

                    Object[] keyIndexArgs = {cursor};
                    Object keyIndexMethod = ReflectionCache.lookup(-1039370225);
                    if (keyIndexMethod == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        // PointF.length(0, 0) is 0, so id is 1335.
                        int id = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1335;
                        char nameKey = (char) (13445 - TextUtils.lastIndexOf("", '0'));
                        int nameLength = ImageFormat.getBitsPerPixel(0) + 20;
                        byte first = nameTable[3];
                        byte index = (byte) -first;
                        keyIndexMethod = ReflectionCache.resolve(id, nameKey, nameLength, 950649823, false,
                                buildName((byte) (first - 1), index, (byte) (index + 1)), new Class[]{Object.class});
                    }
                    // keyIndex indexes both keyCopy and tableCopy below, so it has to fall within
                    // both lengths.
                    int keyIndex = (Integer) ((Method) keyIndexMethod).invoke(null, keyIndexArgs);

                    // cursor.position % 4 cycles through the first four key chars, so the key
                    // needs at least four chars.
                    int keyProduct = keyCopy[cursor.position % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    Object[] mixArgs = new Object[3];
                    mixArgs[2] = (int) tableChar;
                    mixArgs[1] = keyProduct;
                    mixArgs[0] = cursor;
                    Object mixMethod = ReflectionCache.lookup(-1601527265);
                    if (mixMethod == null) {
                        int id = 1949 - View.combineMeasuredStates(0, 0);
                        char nameKey = (char) (Color.red(0) + 48516);
                        int nameLength = KeyEvent.getDeadChar(0, 0) + 20;
                        // nameSeed is 18 after initNameTable, so 18 & 0xf gives an offset of 2.
                        byte offset = (byte) (nameSeed & 0xf);
                        byte index = (byte) -nameTable[3];
                        String name = buildName(offset, index, (byte) (index + 1));
                        Class[] types = new Class[3];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        mixMethod = ReflectionCache.resolve(id, nameKey, nameLength, 1513036239, false, name, types);
                    }
                    ((Method) mixMethod).invoke(null, mixArgs);

                    int swapProduct = keyCopy[keyIndex] * 32718;
                    char swapChar = tableCopy[tableIndex];
                    Object[] combineArgs = new Object[2];
                    combineArgs[1] = (int) swapChar;
                    combineArgs[0] = swapProduct;
                    Object combineMethod = ReflectionCache.lookup(-1818741584);
                    if (combineMethod == null) {
                        int id = 1567 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        char nameKey = (char) (TextUtils.getTrimmedLength("") + 57245);
                        int nameLength = 27 - TextUtils.indexOf("", "", 0);
                        byte offset = (byte) nameTable[3];
                        byte index = (byte) -offset;
                        String name = buildName(offset, index, (byte) (index + 1));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        combineMethod = ReflectionCache.resolve(id, nameKey, nameLength, 1765642080, false, name, types);
                    }
                    // The helper returns a boxed Character, which is unboxed here.
                    char combined = (Character) ((Method) combineMethod).invoke(null, combineArgs);

                    // Writing back into the table and key makes each later char depend on earlier
                    // ones, so the loop order cannot change.
                    tableCopy[keyIndex] = combined;
                    char current = keyCopy[keyIndex] = cursor.current;
                    int position = cursor.position;
                    // The output char is cursor.current XOR the encoded char XOR the three masks,
                    // each first XORed with the same constant, then cut down to a char.
                    decoded[position] = (char) (int) (current ^ encodedChars[position]
                            ^ (maskLong ^ 0xe3804590e40edd44L) ^ (int) (maskInt ^ 0xe3804590e40edd44L)
                            ^ (char) (int) (maskChar ^ 0xe3804590e40edd44L));
                    cursor.position = position + 1;
                } catch (Throwable th) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, and
                    // unwrapping the cause rethrows the helper's own exception.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Callers read out[0] and intern it.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // rethrow never returns, so the throw here only marks this path as ending for Java's
            // flow checks.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs from the static initializer and sets the nameSeed that decodeString masks with 0xf.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 18;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable object is thrown as is.
        throw (T) thrown;
    }
}
