/*
 * Wraps a DeviceEligibilityException from the mobile keys API as a checked exception and exposes
 * the wrapped exception's cause message through getCauseMessage. Each constructor, and the main
 * path of getCauseMessage, first runs the same refresh step. That step resolves a static field
 * through ReflectionCache and reads the Object[] record stored there. It then either rebuilds the
 * record from the previous stamp or gets a fresh one from a factory class loaded by name, adds a
 * per-site constant to its long slot, and writes it back. The class and member names for these
 * lookups come from the byte-table decoders decodeName, decodeToSlot and decodeToSlotF, or from
 * decodeChars, which drives per-character helper methods found by reflection.
 */
package com.selbevia.origo.api;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.DeviceEligibilityException;
import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.guard.runtime.CipherState2;
import com.guard.runtime.ReflectHelper.MethodTable;
import com.guard.runtime.ReflectHelper.ReflectionCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Exception signalling that the device is not eligible. The cause of the
 * ineligibility can be retrieved using the {@link #getCauseMessage} method.
 */
public class OrigoDeviceEligibilityException extends Exception {

    /**
     * Byte table read by decodeToSlot; initBytesE fills it in the static initializer, so it is set
     * before any constructor can decode a name.
     */
    public static byte[] bytesE = null;

    /**
     * Byte table read by decodeToSlotF; the constructors and getCauseMessage also index it
     * directly to pick the seeds, starts and lengths for class and method names.
     */
    public static byte[] bytesF = null;

    /**
     * Byte table read by decodeName; decodeChars also uses its first entry as the name seed when
     * it resolves its helper methods.
     */
    public static byte[] bytesI = null;

    /**
     * Counter held in 0..127 by the modulo 128 updates in decodeChars; slotA and slotB are
     * rewritten from each other, so their values depend on the order of earlier calls.
     */
    public static int slotA;

    /**
     * Partner of slotA; in decodeChars, its value plus 125 decides by parity which of the two
     * transform branches handles each character.
     */
    public static int slotB;

    /**
     * Counter read at the start of getCauseMessage; adding 13 and testing the parity picks between
     * the two paths there.
     */
    public static int messageSlotA;

    /**
     * Set to messageSlotA + 13 modulo 128 on each getCauseMessage call; the factory path of that
     * method derives the next messageSlotA from it.
     */
    public static int messageSlotB;

    /**
     * Fixed key mixed into each decoded character in decodeChars; assigned last in the static
     * initializer and never changed afterwards.
     */
    public static final long keyConstant;

    /**
     * Wrapped API exception whose cause getCauseMessage reads. Because it is transient, Java
     * serialization does not write it, so a deserialized instance holds null here.
     */
    public final transient DeviceEligibilityException delegate;

    static {
        // The three tables are created here, ahead of keyConstant and the counters; static
        // initialization finishes before any constructor or static method of this class can run,
        // so the decoders always see these assignments.
        initBytesI();
        slotA = 0;
        slotB = 1;
        initBytesF();
        initBytesE();
        messageSlotA = 0;
        messageSlotB = 1;
        keyConstant = -3779473583091227904L;
    }

    /**
     * Creates a new DeviceEligibilityException from message after the shared refresh step, which
     * adds 4946 to the stamp. Only reflection exceptions are declared, but rethrow lets any
     * exception from the decoders or from the reflected calls escape unchanged.
     */
    public OrigoDeviceEligibilityException(String message) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Refresh the shared counter record before the delegate is created.
        Object stateField = ReflectionCache.get(86474412);
        // The state field is resolved only when ReflectionCache.get has nothing under this key.
        // The result is cast to Field below, so a non-Field value would fail there with
        // ClassCastException.
        if (stateField == null) {
            int memberId = 961 - TextUtils.getOffsetBefore("", 0);
            int nameLength = 19 - KeyEvent.keyCodeFromString("");
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char kind = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            byte seed = (byte) 0;
            byte seedCopy = (byte) seed;
            Object[] nameOut = new Object[1];
            // decodeToSlot writes its result into nameOut[0] instead of returning it; with length
            // 0 it emits a single byte and stops before reading bytesE.
            decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
        }
        // This reads a static field, so the receiver is null. The record has a one-element long[]
        // in slot 0 and a one-element int[] in slot 1; a null value means there is no record yet,
        // and control goes straight to the factory call.
        Object[] previous = (Object[]) ((Field) stateField).get(null);
        long counter;
        Object[] state;
        refresh: {
            if (previous != null) {
                // Stamp saved by the last refresh; it is compared with the current counter value
                // returned by the first entry of MethodTable.methods.
                long stamp = ((long[]) previous[0])[0];
                counter = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                // A stamp ahead of the current counter keeps the old stamp in a new record and
                // reseeds its int slot. In every other case, including no previous record, a fresh
                // record comes from the factory.
                if (stamp > counter) {
                    state = new Object[2];
                    long[] stamps = new long[1];
                    state[0] = stamps;
                    state[1] = new int[1];
                    stamps[0] = ((long[]) previous[0])[0];
                    // Only the low 32 bits of the clock are used; they are masked and passed to
                    // b_2.B with the same fixed tag that the factory receives below.
                    int time = (int) System.currentTimeMillis();
                    int mask = ~(0xfdccb230 | time) | 0x330c0e;
                    int mixed = androidx.camera.core.impl.b_2.B(time | 0x5cff2c3e, 496,
                            (mask | ~(~time | 0x5eff6dff)) * -496 + (mask * 992 - 312082211), -1930717816);
                    // The three shift-and-xor steps with shifts 13, unsigned 17 and 5 are the
                    // xorshift32 step; they spread the mixed value over all bits before it is
                    // stored in the int slot. An input of zero stays zero.
                    int shifted = mixed ^ mixed << 13;
                    int shiftedAgain = shifted ^ shifted >>> 17;
                    ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                    // Skips the factory branch. counter still holds the value from MethodTable, so
                    // the new stamp becomes that value plus the site constant.
                    break refresh;
                }
            }
            // Class and method names are decoded from bytesF, using entries of bytesF itself as
            // seed, start and length. The named public static method that takes one int is then
            // called with the site tag and must return the record.
            try {
                Object[] args = {-1930717816};
                byte[] table = OrigoDeviceEligibilityException.bytesF;
                byte classSeed = (byte) -table[56];
                byte classStart = (byte) table[5];
                byte classLength = (byte) table[12];
                Object[] classNameOut = new Object[1];
                decodeToSlotF(classSeed, classStart, classLength, classNameOut);
                Class<?> factory = Class.forName((String) classNameOut[0]);
                byte methodSeed = (byte) table[8];
                byte methodStart = (byte) table[12];
                byte methodLength = (byte) table[5];
                Object[] methodNameOut = new Object[1];
                decodeToSlotF(methodSeed, methodStart, methodLength, methodNameOut);
                // The result is cast to Object[], so the factory must return the same two-slot
                // shape that the rebuild branch creates.
                state = (Object[]) factory.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
            } catch (Throwable t) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the target's own exception is rethrown through
                // getCause. Failures without a cause, such as a class that cannot be found, are
                // rethrown as they are.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(t);
            }
            // A fresh record's own stamp becomes the base for the update.
            counter = ((long[]) state[0])[0];
        }
        // Each call site adds its own constant: 4946 here, and 4864, 4900 and 4990 at the others.
        // For example, a base of 1000 becomes 5946.
        long updated = counter + 4946L;
        ((long[]) state[0])[0] = updated;
        // The field is looked up again under the same cache key before the write, with its
        // resolution inputs built from different platform calls.
        Object targetField = ReflectionCache.get(86474412);
        if (targetField == null) {
            int memberId = 961 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            int nameLength = Gravity.getAbsoluteGravity(0, 0) + 19;
            char kind = (char) (-1 - MotionEvent.axisFromString(""));
            byte seed = (byte) 0;
            byte seedCopy = (byte) seed;
            Object[] nameOut = new Object[1];
            decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
        }
        ((Field) targetField).set(null, state);
        // The record is written back before the delegate is built, so the stamp update stays in
        // place even if creating the delegate fails.
        try {
            // getCauseMessage reads only the delegate's cause, not this message.
            delegate = new DeviceEligibilityException(message);
        } catch (Throwable undeclared) {
            // rethrow hands the throwable on unchanged, whether it is checked or not.
            throw rethrow(undeclared);
        }
    }

    /**
     * Stores an existing API exception after the same refresh step, with a stamp increment of
     * 4864; the given instance is kept by reference.
     */
    public OrigoDeviceEligibilityException(DeviceEligibilityException cause) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Refresh the shared counter record before the delegate is stored.
        Object stateField = ReflectionCache.get(86474412);
        // The cache-miss path mirrors the message constructor: memberId, nameLength and kind come
        // from platform calls, and the name comes from decodeToSlot with all-zero arguments.
        if (stateField == null) {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int memberId = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 961;
            int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
            char kind = (char) KeyEvent.getDeadChar(0, 0);
            byte seed = (byte) 0;
            byte seedCopy = (byte) seed;
            Object[] nameOut = new Object[1];
            decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
        }
        Object[] previous = (Object[]) ((Field) stateField).get(null);
        long counter;
        Object[] state;
        refresh: {
            if (previous != null) {
                long stamp = ((long[]) previous[0])[0];
                counter = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                // The same test as in the other constructors decides between rebuilding the record
                // and calling the factory.
                if (stamp > counter) {
                    state = new Object[2];
                    long[] stamps = new long[1];
                    state[0] = stamps;
                    state[1] = new int[1];
                    stamps[0] = ((long[]) previous[0])[0];
                    int time = (int) System.currentTimeMillis();
                    // The rebuild matches the message constructor, but the clock mask, the
                    // multiplier 318 and the tag passed to b_2.B differ, and that tag is also the
                    // factory argument below.
                    int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xe52923a9) | 0xbba46248, 318,
                            (~(0x1ad6dc56 | time) | 0x440901a1) * -318
                            + ((~(0xffad63e9 | time) | ~(~time | 0x5edfddf7)) * -318 - 233131893), -1086863972);
                    int shifted = mixed ^ mixed << 13;
                    int shiftedAgain = shifted ^ shifted >>> 17;
                    ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                    break refresh;
                }
            }
            try {
                Object[] args = {-1086863972};
                // Here the factory class name comes from decodeChars, with a seed derived from a
                // platform call, instead of from bytesF; the result is interned before
                // Class.forName.
                int classSeed = ImageFormat.getBitsPerPixel(0) + 54710;
                Object[] classNameOut = new Object[1];
                decodeChars("",
                        classSeed, classNameOut);
                Class<?> factory = Class.forName(((String) classNameOut[0]).intern());
                byte[] table = OrigoDeviceEligibilityException.bytesF;
                // The method name uses the same bytesF entries as the message constructor.
                byte methodSeed = (byte) table[8];
                byte methodStart = (byte) table[12];
                byte methodLength = (byte) table[5];
                Object[] methodNameOut = new Object[1];
                decodeToSlotF(methodSeed, methodStart, methodLength, methodNameOut);
                state = (Object[]) factory.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
            } catch (Throwable t) {
                Throwable innerCause = t.getCause();
                if (innerCause != null) {
                    throw rethrow(innerCause);
                }
                throw rethrow(t);
            }
            counter = ((long[]) state[0])[0];
        }
        // The stamp grows by 4864 at this site.
        long updated = counter + 4864L;
        ((long[]) state[0])[0] = updated;
        Object targetField = ReflectionCache.get(86474412);
        if (targetField == null) {
            int memberId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 961;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int nameLength = 19 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            char kind = (char) (AndroidCharacter.getMirror('0') - 48);
            byte seed = (byte) 0;
            byte seedCopy = (byte) seed;
            Object[] nameOut = new Object[1];
            decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
        }
        ((Field) targetField).set(null, state);
        // As in the other constructors, the record is stored before the delegate field is set.
        try {
            this.delegate = cause;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Passes message and cause to a new delegate after the refresh step, which adds 4900 to the
     * stamp here.
     */
    public OrigoDeviceEligibilityException(String message, Throwable cause) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Refresh the shared counter record before the delegate is created.
        Object stateField = ReflectionCache.get(86474412);
        if (stateField == null) {
            int memberId = Color.alpha(0) + 961;
            float maxVolume = AudioTrack.getMaxVolume();
            // The sign of AudioTrack.getMaxVolume, as -1, 0 or 1, is added to 18 to form the name
            // length passed to resolve.
            int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
            char kind = (char) (TextUtils.indexOf("", '0', 0) + 1);
            byte seed = (byte) 0;
            byte seedCopy = (byte) seed;
            Object[] nameOut = new Object[1];
            decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
            stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
        }
        Object[] previous = (Object[]) ((Field) stateField).get(null);
        long counter;
        Object[] state;
        refresh: {
            if (previous != null) {
                long stamp = ((long[]) previous[0])[0];
                counter = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                if (stamp > counter) {
                    state = new Object[2];
                    long[] stamps = new long[1];
                    state[0] = stamps;
                    state[1] = new int[1];
                    stamps[0] = ((long[]) previous[0])[0];
                    // The clock bits are inverted before masking, unlike the other two
                    // constructors.
                    int time = ~(int) System.currentTimeMillis();
                    int mixed = androidx.camera.core.impl.b_2.B(~(time | 0x25c41afd) | 0xe355ba12, 494,
                            (0xe7d5baff | time) * 494 - 1346015937, -75483344);
                    int shifted = mixed ^ mixed << 13;
                    int shiftedAgain = shifted ^ shifted >>> 17;
                    ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                    break refresh;
                }
            }
            try {
                Object[] args = {-75483344};
                byte[] table = OrigoDeviceEligibilityException.bytesF;
                byte classSeed = (byte) -table[56];
                byte classStart = (byte) table[12];
                // The class name length comes from entry 18 here, and the method name below uses
                // entry 5 as both its seed and its length.
                byte classLength = (byte) table[18];
                Object[] classNameOut = new Object[1];
                decodeToSlotF(classSeed, classStart, classLength, classNameOut);
                Class<?> factory = Class.forName((String) classNameOut[0]);
                byte methodSeed = (byte) table[5];
                byte methodStart = (byte) table[4];
                Object[] methodNameOut = new Object[1];
                decodeToSlotF(methodSeed, methodStart, methodSeed, methodNameOut);
                state = (Object[]) factory.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
            } catch (Throwable t) {
                Throwable innerCause = t.getCause();
                if (innerCause != null) {
                    throw rethrow(innerCause);
                }
                throw rethrow(t);
            }
            counter = ((long[]) state[0])[0];
        }
        // The stamp grows by 4900 at this site.
        long updated = counter + 4900L;
        ((long[]) state[0])[0] = updated;
        Object targetField = ReflectionCache.get(86474412);
        if (targetField == null) {
            int memberId = 961 - Drawable.resolveOpacity(0, 0);
            int nameLength = KeyEvent.normalizeMetaState(0) + 19;
            char kind = (char) KeyEvent.getDeadChar(0, 0);
            byte seed = (byte) 0;
            byte seedCopy = (byte) seed;
            Object[] nameOut = new Object[1];
            decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
            targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
        }
        ((Field) targetField).set(null, state);
        try {
            // The delegate gets both arguments; the record above is already stored by this point.
            delegate = new DeviceEligibilityException(message, cause);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes a string from the table {@link #bytesI}.
     */
    public static String decodeName(byte seed, int length, int start) {
        // The first byte is seed * 51 + 66, truncated to a byte, and each later byte adds the next
        // table entry to that running sum.
        int value = seed * 51 + 66;
        // The output length is 3 * length + 1; for example, length 2 gives last = 6, so seven
        // bytes are produced.
        int last = length * 3;
        // Reading starts at 5 - 2 * start, so each step up in start moves the first read two
        // entries back.
        int position = 5 - start * 2;
        byte[] bytes = new byte[last + 1];
        byte[] table = OrigoDeviceEligibilityException.bytesI;
        int index;
        // With a null table, the position is added into the first value and then advanced by one.
        if (table == null) {
            value += position;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        // The loop writes a byte before checking for the end, so it emits last + 1 bytes and reads
        // last table entries.
        while (true) {
            bytes[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor takes the high byte of every char from its
                // second argument, so 0 maps each byte to a char in 0..255, with negative bytes
                // becoming 128..255.
                return new String(bytes, 0);
            }
            index++;
            value = table[position] + value;
            position++;
        }
    }

    /**
     * Decodes a string from the table {@link #bytesE} into {@code out[0]}.
     */
    public static void decodeToSlot(byte start, int length, short seed, Object[] out) {
        // Reading starts at 4 - 2 * start and moves forward one entry per byte.
        int position = 4 - start * 2;
        int scaledLength = length * 4;
        int value = seed * 3 + 97;
        // The buffer size is 1 - 4 * length, so only lengths of zero or below give a usable
        // buffer: length 0 gives one byte, and length -1 gives five. A positive length makes the
        // size negative, and the allocation throws NegativeArraySizeException.
        byte[] bytes = new byte[1 - scaledLength];
        // last is the negated scaled length, which is exactly the final index of the buffer.
        int last = 0 - scaledLength;
        byte[] table = OrigoDeviceEligibilityException.bytesE;
        int index;
        // With a null table, the first value becomes the position minus the seeded value, and the
        // position moves forward one entry.
        if (table == null) {
            value = position++ + -value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            // Each table entry is subtracted from the running value, whereas decodeName and
            // decodeToSlotF add theirs.
            value += -delta;
            index = nextIndex;
        }
    }

    /**
     * Decodes a string from the table {@link #bytesF} into {@code out[0]}.
     */
    public static void decodeToSlotF(byte seed, short start, short length, Object[] out) {
        // Length and start are both scaled by 6; a length of 2 gives 13 bytes, and a start of 1
        // begins reading at position 10.
        int last = length * 6;
        int position = start * 6 + 4;
        // The first byte is 100 - seed, and each later byte adds the next table entry minus 2.
        int value = 100 - seed;
        byte[] bytes = new byte[last + 1];
        byte[] table = OrigoDeviceEligibilityException.bytesF;
        int index;
        if (table == null) {
            // With a null table, the first value is shifted by the position minus 2, and the
            // position moves forward one entry.
            value = value + position - 2;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == last) {
                // As in decodeName, the high byte of every char is 0.
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + table[position] - 2;
            position++;
            index = nextIndex;
        }
    }

    /**
     * Decodes {@code encoded} with the given seed into {@code out[0]}, using
     * reflectively resolved helpers to transform and advance each character.
     */
    public static void decodeChars(String encoded, int seed, Object[] out) {
        try {
            // slotB and slotA are updated from each other modulo 128 on entry, so each call shifts
            // the parity pattern that later characters and later calls see.
            slotB = (slotA + 31) % 128;
            char[] chars = encoded.toCharArray();
            slotA = (slotB + 9) % 128;
            char[] source = (char[]) chars;
            // A CipherState2 carries the key and the current index between the reflected helpers;
            // each helper receives the same state object in two argument positions.
            CipherState2 state = new CipherState2();
            state.key = seed;
            int length = source.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            // The first pass turns each character into a long. This loop reads state.index but
            // never changes it itself, so moving to the next character depends on the reflected
            // advance call.
            while (true) {
                int index = state.index;
                int sourceLength = source.length;
                byte[] table = OrigoDeviceEligibilityException.bytesI;
                // Once the index reaches the end, the second pass resets the index to zero and
                // copies each long into a char, keeping its low 16 bits, again moving forward
                // through the advance helper.
                if (index >= sourceLength) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= source.length) {
                            out[0] = new String(result);
                            return;
                        }
                        result[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // On a cache miss under key -890715054, the advance helper is resolved
                            // from a name that decodeName builds with the first bytesI entry as
                            // seed; it takes two Object parameters.
                            Object advance = ReflectionCache.get(-890715054);
                            if (advance == null) {
                                int memberId = 1242 - (android.os.Process.myTid() >> 22);
                                int nameLength = 20 - Color.alpha(0);
                                char kind = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                byte nameSeed = (byte) table[0];
                                byte nameSeedCopy = (byte) nameSeed;
                                advance = ReflectionCache.resolve(memberId, nameLength, kind, -63930994,
                                        decodeName(nameSeed, nameSeedCopy, (byte) nameSeedCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable t) {
                            // Any failure leaves both loops and reaches the unwrap-and-rethrow
                            // step after the outer loop.
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                // slotB + 125 sets slotA modulo 128, and its parity chooses between the two
                // branches for this character.
                int next = slotB + 125;
                slotA = next % 128;
                int parity = next % 2;
                long key = OrigoDeviceEligibilityException.keyConstant;
                if (parity != 0) {
                    char current = source[index];
                    long transformed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        // The transform helper takes the character code followed by the state
                        // twice and returns a Long; its name seed is the first bytesI entry plus
                        // one, so its name is decoded differently from the advance helper's.
                        Object transform = ReflectionCache.get(1170797338);
                        if (transform == null) {
                            int memberId = 301 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            int nameLength = 19 - (android.os.Process.myTid() >> 22);
                            char kind = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            byte nameSeed = table[0];
                            byte nameSeedCopy = (byte) nameSeed;
                            transform = ReflectionCache.resolve(memberId, nameLength, kind, 1930447558,
                                    decodeName((byte) (nameSeed + 1), nameSeedCopy, (byte) nameSeedCopy),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        transformed = (Long) ((Method) transform).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    values[index] = key / 8570126956632699157L * transformed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object advance = ReflectionCache.get(-890715054);
                        if (advance == null) {
                            int memberId = 1242 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19;
                            char kind = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            byte nameSeed = (byte) table[0];
                            byte nameSeedCopy = (byte) nameSeed;
                            advance = ReflectionCache.resolve(memberId, nameLength, kind, -63930994,
                                    decodeName(nameSeed, nameSeedCopy, (byte) nameSeedCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        // continue returns to the outer loop for the next character; a failure
                        // instead passes through the catch to the final break.
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } else {
                    // This branch is taken when slotB + 125 is even.
                    char current = source[index];
                    long transformed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) current;
                        Object transform = ReflectionCache.get(1170797338);
                        if (transform == null) {
                            int memberId = 300 - (byte) KeyEvent.getModifierMetaStateMask();
                            int nameLength = Gravity.getAbsoluteGravity(0, 0) + 19;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char kind = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                            byte nameSeed = table[0];
                            byte nameSeedCopy = (byte) nameSeed;
                            transform = ReflectionCache.resolve(memberId, nameLength, kind, 1930447558,
                                    decodeName((byte) (nameSeed + 1), nameSeedCopy, (byte) nameSeedCopy),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        transformed = (Long) ((Method) transform).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    // Here the transformed value is xored with keyConstant, which is first xored
                    // with a second fixed constant.
                    values[index] = transformed ^ (key ^ 0x76ef350f82177115L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object advance = ReflectionCache.get(-890715054);
                        if (advance == null) {
                            int memberId = 1242 - (ViewConfiguration.getTouchSlop() >> 8);
                            int nameLength = View.resolveSizeAndState(0, 0, 0) + 20;
                            char kind = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            byte nameSeed = (byte) table[0];
                            byte nameSeedCopy = (byte) nameSeed;
                            advance = ReflectionCache.resolve(memberId, nameLength, kind, -63930994,
                                    decodeName(nameSeed, nameSeedCopy, (byte) nameSeedCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // This is reached only after the advance call fails, and it ends the outer loop
                // with failure set.
                break;
            }
            // Method.invoke delivers exceptions wrapped, so the target's own exception is rethrown
            // when one is present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(failure);
        } catch (Throwable undeclared) {
            // The outer catch also receives the exceptions rethrown just above and passes them on
            // unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Creates the array held in bytesE; the static initializer calls it after initBytesI and
     * initBytesF.
     */
    public static void initBytesE() {
        bytesE = new byte[]{};
    }

    /**
     * Creates the array held in bytesF, which decodeToSlotF and the constructors index.
     */
    public static void initBytesF() {
        bytesF = new byte[]{};
    }

    /**
     * Creates the array held in bytesI; the static initializer calls it first.
     */
    public static void initBytesI() {
        bytesI = new byte[]{};
    }

    /**
     * Returns a description of the cause of the device ineligibility: the
     * message of the wrapped exception's cause if there is one, otherwise a
     * decoded default message.
     * @return cause of the device ineligibility
     */
    public String getCauseMessage() {
        try {
            // With messageSlotA at its initial value of 0, the sum is 13, which is odd, so the
            // first call skips the early branch and runs the refresh below.
            int next = OrigoDeviceEligibilityException.messageSlotA + 13;
            messageSlotB = next % 128;
            if (next % 2 == 0) {
                Object stateField = ReflectionCache.get(86474412);
                if (stateField == null) {
                    int memberId = 960 - TextUtils.indexOf("", '0');
                    int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                    char kind = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    byte seed = (byte) 0;
                    byte seedCopy = (byte) seed;
                    Object[] nameOut = new Object[1];
                    decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
                    stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
                }
                ((Field) stateField).get(null);
                throw null;
            }
            // This is the same refresh step as in the constructors, with a stamp increment of
            // 4990.
            Object stateField = ReflectionCache.get(86474412);
            if (stateField == null) {
                int memberId = ExpandableListView.getPackedPositionType(0L) + 961;
                int nameLength = 19 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                char kind = (char) (ViewConfiguration.getTapTimeout() >> 16);
                byte seed = (byte) 0;
                byte seedCopy = (byte) seed;
                Object[] nameOut = new Object[1];
                decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
                stateField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long counter;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long stamp = ((long[]) previous[0])[0];
                    counter = ((Long) ((Method) MethodTable.methods[0]).invoke(null, (Object[]) null)).longValue();
                    if (stamp > counter) {
                        state = new Object[2];
                        long[] stamps = new long[1];
                        state[0] = stamps;
                        state[1] = new int[1];
                        stamps[0] = ((long[]) previous[0])[0];
                        // This site seeds the rebuilt record from the identity hash of this
                        // exception instead of the clock.
                        int identity = ~System.identityHashCode(this);
                        int mixed = androidx.camera.core.impl.b_2.B(~(identity | 0x3eb5e650) | 0xe1368a12, 494,
                                (0xffb7ee52 | identity) * 494 - 940307137, 272918117);
                        int shifted = mixed ^ mixed << 13;
                        int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) state[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break refresh;
                    }
                }
                // messageSlotA changes only on the factory path; with messageSlotB at 13, it
                // becomes 44.
                OrigoDeviceEligibilityException.messageSlotA = (messageSlotB + 31) % 128;
                try {
                    Object[] args = {272918117};
                    int classSeed = View.combineMeasuredStates(0, 0) + 16183;
                    Object[] classNameOut = new Object[1];
                    decodeChars("",
                            classSeed, classNameOut);
                    Class<?> factory = Class.forName(((String) classNameOut[0]).intern());
                    byte[] table = OrigoDeviceEligibilityException.bytesF;
                    // The method name seed comes from entry 50 of bytesF, while the start and
                    // length come from entries 4 and 5.
                    byte methodSeed = (byte) table[50];
                    byte methodStart = (byte) table[4];
                    byte methodLength = (byte) table[5];
                    Object[] methodNameOut = new Object[1];
                    decodeToSlotF(methodSeed, methodStart, methodLength, methodNameOut);
                    state = (Object[]) factory.getMethod((String) methodNameOut[0], int.class).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(t);
                }
                counter = ((long[]) state[0])[0];
            }
            // The stamp grows by 4990 at this site.
            long updated = counter + 4990L;
            ((long[]) state[0])[0] = updated;
            Object targetField = ReflectionCache.get(86474412);
            if (targetField == null) {
                int memberId = AndroidCharacter.getMirror('0') + 913;
                int nameLength = Drawable.resolveOpacity(0, 0) + 19;
                char kind = (char) (android.os.Process.myTid() >> 22);
                byte seed = (byte) 0;
                byte seedCopy = (byte) seed;
                Object[] nameOut = new Object[1];
                decodeToSlot(seed, seedCopy, (byte) seedCopy, nameOut);
                targetField = ReflectionCache.resolve(memberId, nameLength, kind, 872400752, (String) nameOut[0], null);
            }
            ((Field) targetField).set(null, state);
            // When the wrapped exception has a cause, that cause's message is returned and the
            // decoding below is skipped; the refresh has already run by then.
            Throwable wrapped = this.delegate;
            if (wrapped.getCause() != null) {
                return wrapped.getCause().getMessage();
            }
            // Otherwise a default message is built: two decodeChars results are interned and
            // joined, then decoded by ReflectionHelper.decode with a key derived from the int slot
            // of the record just stored.
            int firstSeed = View.resolveSize(0, 0) + 39239;
            Object[] firstOut = new Object[1];
            decodeChars("", firstSeed, firstOut);
            String first = ((String) firstOut[0]).intern();
            int secondSeed = 17383 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] secondOut = new Object[1];
            decodeChars("", secondSeed, secondOut);
            String encoded = first.concat(((String) secondOut[0]).intern());
            // Derive the decoding key from the stored counter value.
            int stored = ((int[]) state[1])[0];
            // Two identities are used here: (a & b) + (a | b) and ((a | b) << 1) - (a ^ b) both
            // equal a + b. So sumA is square + termA, sumB is sumA + termB, and offset is sumB +
            // 0x2b5900c4, all wrapping on int overflow.
            int square = stored * stored;
            int termA = -(502802493 * stored);
            int sumA = (square & termA) + (square | termA);
            int termB = -(stored * -1697163297);
            int sumB = ((sumA | termB) << 1) - (termB ^ sumA);
            int offset = (sumB & 0x2b5900c4) + (0x2b5900c4 | sumB);
            int high15 = offset >> 15;
            // By the same identity, the numerator is high15 - 262143, divided by 131072 and
            // truncated toward zero, giving -2 or -1; roundedA is that quotient plus 1. For
            // example, offset 0 gives -262143 / 131072 = -1, so roundedA is 0.
            int quotient15 = (((high15 | 0xfffc0001) << 1) - (high15 ^ 0xfffc0001)) / 131072;
            int roundedA = (quotient15 & 1) + (quotient15 | 1);
            int high27 = offset >> 27;
            // The expression ((offset | roundedA) << 1) - (roundedA ^ offset) is offset +
            // roundedA; it is xored with the b_2.A result, negated, and 3 is added to give shift.
            int shift = -(androidx.camera.core.impl.b_2.A((high27 | 0xffffffc1) << 1, high27 ^ 0xffffffc1, 32, -1)
                    ^ ((offset | roundedA) << 1) - (roundedA ^ offset)) + 3;
            int high28 = shift >> 28;
            // The value high28 - 31 divided by 16 is -2 when shift is negative and -1 otherwise,
            // so roundedB is -1 or 0 and the mask -(roundedB + 1) is 0 or -1. For example, shift 5
            // gives (0 - 31) / 16 = -1, roundedB 0, mask -1, so 5 is passed on; a negative shift
            // becomes 0.
            int quotient28 = (((high28 | 0xffffffe1) << 1) - (high28 ^ 0xffffffe1)) / 16;
            int roundedB = ((quotient28 | 1) << 1) - (quotient28 ^ 1);
            // ReflectionHelper.decode receives the masked key, two fixed ints and the joined text.
            return ReflectionHelper.decode(shift & -((roundedB & 1) + (roundedB | 1)), 1019, 6114, encoded);
        } catch (Throwable undeclared) {
            // Checked exceptions from the reflected calls and decoders leave this method unchanged
            // through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * rethrow throws its argument as the generic type T, and erasure removes that cast at run
     * time, so checked exceptions pass through without being declared or wrapped. The
     * RuntimeException return value is never produced; it lets callers write throw rethrow(...) so
     * the compiler treats that path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
