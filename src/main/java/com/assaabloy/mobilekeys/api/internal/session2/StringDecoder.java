/*
 * Rebuilds format strings at run time from static tables and fills them with caller text through
 * String.format. Most formatting methods call decryptChunk two or three times, each time with keys
 * that are literals adjusted by Android framework calls, intern the decoded pieces and format them
 * with their parameters; decodeTemplate only forwards to decodeArgs. decryptChunk depends on the
 * keys and tables set by initCipher and initKeys in the static initializer, and it reaches helper
 * methods through MethodCache and reflection. stateFlag, stateIndex, counter10 and counter11 are
 * static counters rewritten on every call without synchronization, so their values depend on the
 * order of earlier calls.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.MethodCache;
import com.decoder.state.DecodeState;

import java.lang.reflect.Method;

/**
 * Holds obfuscated format strings and decodes them at runtime.
 */
final class StringDecoder
{
    /**
     * Set to an empty array by initKeys. decryptChunk takes the byte path whenever this is
     * non-null and reads shortTable only when it is null.
     */
    private static byte[] byteTable;
    /**
     * Combined with offset in decryptChunk to find the table entry that holds the character count
     * and the position of the last entry.
     */
    private static int keyA;
    /**
     * counter10 + 11 is stored in counter11, and its parity picks whether the per-byte pass in
     * decryptChunk starts at index 0 or 1.
     */
    private static int counter10;
    private static short[] shortTable;
    /**
     * Passed with mask to the reflectively resolved method that produces the first character in
     * decryptChunk.
     */
    private static int keyC;
    /**
     * stateFlag and stateIndex are each derived from the other modulo 128, so both stay in 0..127
     * and change on every formatter call.
     */
    private static int stateFlag = 1;
    /**
     * Sent to the reflective length method and added to the count that decryptChunk reads back
     * from a table.
     */
    private static int keyE;
    private static int counter11;
    private static int stateIndex = 0;
    private static int cipherMask;
    /**
     * Read by unpackString as the list of differences between consecutive output bytes; initCipher
     * sets it to an empty array.
     */
    private static byte[] cipherBytes;

    /**
     * Formats the decoded template with partType as its first argument and a second decoded piece
     * as its second.
     */
    public static String formatLabel(final String partType) {
        stateFlag = (stateIndex + 37) % 128;
        final Object[] paintWidth = new Object[1];
        decryptChunk((byte)((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 77), 3087014 - KeyEvent.keyCodeFromString(""), (short)(60 - View.MeasureSpec.makeMeasureSpec(0, 0)), -1625380933 - TextUtils.indexOf("", "", 0), -18 - Color.green(0), paintWidth);
        final String template = ((String)paintWidth[0]).intern();
        final Object[] args = new Object[2];
        final int zero = 0;
        final Object[] original = new Object[1];
        final byte keyByte = (byte)(Drawable.resolveOpacity(zero, zero) - 35);
        final int offset = 3086961 - KeyEvent.normalizeMetaState(zero);
        final short shift = (short)(38 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        final int mask = (Process.myPid() >> 22) - 1625380852;
        final int xorFactor = ImageFormat.getBitsPerPixel(zero) - 17;
        args[0] = partType;
        decryptChunk(keyByte, offset, shift, mask, xorFactor, original);
        args[1] = ((String)original[0]).intern();
        final String format = String.format(template, args);
        final int next = stateIndex + 63;
        stateFlag = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return format;
    }

    /**
     * Builds startIndex * 4 + 1 bytes as a running sum: the first byte is 108 - keyChar, and each
     * later byte adds the next cipherBytes entry, starting at index 4 - 3 * skipLen. With
     * startIndex 0, as decryptChunk calls it, the loop stores one byte and returns before it reads
     * source, so an empty cipherBytes is never indexed. new String(bytes, 0) maps each byte to a
     * char in 0..255.
     */
    private static String unpackString(final int startIndex, final byte keyChar, final short skipLen) {
        int value = 108 - keyChar;
        final byte[] source = cipherBytes;
        final int last = startIndex * 4;
        int sourceIndex = 3 - skipLen * 3;
        final byte[] array = new byte[last + 1];
        int position = -1;
        // A null source shifts the first byte by the starting index.
        if (source == null) {
            value += sourceIndex;
            position = -1;
        }
        while (true) {
            ++sourceIndex;
            ++position;
            array[position] = (byte)value;
            if (position == last) {
                return new String(array, 0);
            }
            value = source[sourceIndex] + value;
        }
    }

    /**
     * Formats the decoded template with partType, a decoded middle piece and authType, in that
     * order.
     */
    public static String formatPair(final String partType, final String authType) {
        stateIndex = (stateFlag + 39) % 128;
        final byte keyByte = (byte)(-96 - View.resolveSize(0, 0));
        final int offset = 3086963 - View.combineMeasuredStates(0, 0);
        final float scrollFriction = ViewConfiguration.getScrollFriction();
        // The nested conditional reduces a value to its sign, -1, 0 or 1. The same shape recurs
        // for the timing values in the methods below.
        final short shift = (short)(-3 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1));
        final int mask = Color.rgb(0, 0, 0) - 1608603717;
        final int xorFactor = ImageFormat.getBitsPerPixel(0) - 17;
        final Object[] paintWidth = new Object[1];
        decryptChunk(keyByte, offset, shift, mask, xorFactor, paintWidth);
        final String template = ((String)paintWidth[0]).intern();
        final byte middleKey = (byte)(-35 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        final int middleOffset = 3086961 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
        final short middleShift = (short)(37 - MotionEvent.axisFromString(""));
        final int middleMask = View.resolveSize(0, 0) - 1625380852;
        final long threadTime = SystemClock.currentThreadTimeMillis();
        final int middleXor = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 19;
        final Object[] args = new Object[3];
        args[0] = partType;
        final Object[] middle = new Object[1];
        decryptChunk(middleKey, middleOffset, middleShift, middleMask, middleXor, middle);
        args[1] = ((String)middle[0]).intern();
        args[2] = authType;
        final String format = String.format(template, args);
        final int next = stateIndex + 119;
        stateFlag = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return format;
    }

    /**
     * Fills the decoded template with partType, a decoded separator and a suffix. The suffix stays
     * empty when detail is null.
     */
    public static String buildMessage(final String partType, final String detail) {
        stateIndex = (stateFlag + 119) % 128;
        String suffix = "";
        final byte keyByte = (byte)(9 - TextUtils.indexOf("", '0', 0, 0));
        final int offset = View.combineMeasuredStates(0, 0) + 3087035;
        final long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        final short shift = (short)((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 57);
        final Object[] paintWidth = new Object[1];
        decryptChunk(keyByte, offset, shift, TextUtils.indexOf("", '0', 0) - 1625380932, -19 - MotionEvent.axisFromString(""), paintWidth);
        final String template = ((String)paintWidth[0]).intern();
        final Object[] middle = new Object[1];
        decryptChunk((byte)(AndroidCharacter.getMirror('0') - 83), View.resolveSizeAndState(0, 0, 0) + 3086961, (short)(38 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), -1625380852 - (ViewConfiguration.getTouchSlop() >> 8), -18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), middle);
        final String separator = ((String)middle[0]).intern();
        // Only a non-null detail produces a suffix. ReflectionHelper.formatInto combines detail
        // with a third decoded piece in a fresh StringBuilder, and only this branch advances
        // stateFlag.
        if (detail != null) {
            final StringBuilder sb = new StringBuilder();
            final Object[] original = new Object[1];
            decryptChunk((byte)(-54 - (ViewConfiguration.getScrollBarSize() >> 8)), 3087012 - (byte)KeyEvent.getModifierMetaStateMask(), (short)(TextUtils.indexOf("", '0') + 71), -1625380923 - (KeyEvent.getMaxKeyCode() >> 16), TextUtils.getOffsetBefore("", 0) - 18, original);
            suffix = com.assaabloy.mobilekeys.api.ReflectionHelper.formatInto((String)original[0], detail, sb);
            stateFlag = (stateIndex + 97) % 128;
        }
        return String.format(template, partType, separator, suffix);
    }

    /**
     * Builds a three-argument format from values[0], a decoded middle piece and values[1]. values
     * must hold at least two Strings, or the casts and indexing throw. seed, originalLen and
     * timestamp are never read. The Object return value is the String from String.format.
     */
    public static Object decodeArgs(final Object[] values, final int seed, final int originalLen, final int timestamp) {
        final Object[] args = new Object[3];
        args[0] = (String)values[0];
        final String second = (String)values[1];
        stateIndex = (stateFlag + 95) % 128;
        final byte keyByte = (byte)(Color.blue(0) - 92);
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final int offset = 3087067 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        final long elapsedCpuTime = Process.getElapsedCpuTime();
        final short shift = (short)(-63 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        final int mask = -1625380933 - Color.alpha(0);
        final int xorFactor = Gravity.getAbsoluteGravity(0, 0) - 18;
        final Object[] paintWidth = new Object[1];
        decryptChunk(keyByte, offset, shift, mask, xorFactor, paintWidth);
        final String template = ((String)paintWidth[0]).intern();
        final byte middleKey = (byte)(-35 - (ViewConfiguration.getPressedStateDuration() >> 16));
        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        final int middleOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 3086960;
        final short middleShift = (short)(38 - Color.blue(0));
        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        final int middleMask = -1625380851 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        final int middleXor = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 18;
        final Object[] middle = new Object[1];
        decryptChunk(middleKey, middleOffset, middleShift, middleMask, middleXor, middle);
        args[1] = ((String)middle[0]).intern();
        args[2] = second;
        final String format = String.format(template, args);
        stateIndex = (stateFlag + 3) % 128;
        return format;
    }

    /**
     * Same call that RemoteRequest.createSession makes, so both produce the same text for the same
     * pair of inputs.
     */
    public static String decodeTemplate(final String partType, final String authType) {
        return (String)decodeArgs(new Object[] { partType, authType }, -1484444296, 1484444296, (int)System.currentTimeMillis());
    }

    /**
     * Same layout as formatPair: partType, a decoded middle piece, then authType. Only the key
     * values passed to decryptChunk differ.
     */
    public static String formatWithSuffix(final String partType, final String authType) {
        stateFlag = (stateIndex + 35) % 128;
        final byte keyByte = (byte)(84 - (Process.myPid() >> 22));
        final int offset = 3086934 - Gravity.getAbsoluteGravity(0, 0);
        final long elapsedCpuTime = Process.getElapsedCpuTime();
        final short shift = (short)(37 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
        final int mask = TextUtils.indexOf("", "") - 1625380933;
        final int xorFactor = TextUtils.indexOf("", '0', 0, 0) - 17;
        final Object[] paintWidth = new Object[1];
        decryptChunk(keyByte, offset, shift, mask, xorFactor, paintWidth);
        final String template = ((String)paintWidth[0]).intern();
        final byte middleKey = (byte)(KeyEvent.normalizeMetaState(0) - 35);
        final int middleOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 3086961;
        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        final short middleShift = (short)(39 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        final int middleMask = Process.getGidForName("") - 1625380851;
        final int middleXor = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 18;
        final Object[] args = new Object[3];
        args[0] = partType;
        final Object[] middle = new Object[1];
        decryptChunk(middleKey, middleOffset, middleShift, middleMask, middleXor, middle);
        args[1] = ((String)middle[0]).intern();
        args[2] = authType;
        final String format = String.format(template, args);
        final int next = stateFlag + 101;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            final int unused = 88 / 0;
        }
        return format;
    }

    /**
     * Fills a four-argument template with partType, a decoded separator, text1 and a suffix
     * derived from authType. The suffix stays empty when authType is null.
     */
    public static String formatTriple(final String partType, final String text1, final String authType) {
        stateFlag = (stateIndex + 85) % 128;
        final byte keyByte = (byte)(10 - View.combineMeasuredStates(0, 0));
        final long threadTime = SystemClock.currentThreadTimeMillis();
        final int offset = 3086988 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        final short shift = (short)(KeyEvent.getDeadChar(0, 0) - 57);
        final int mask = Gravity.getAbsoluteGravity(0, 0) - 1625380933;
        final int xorFactor = -18 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        final Object[] paintWidth = new Object[1];
        decryptChunk(keyByte, offset, shift, mask, xorFactor, paintWidth);
        final String template = ((String)paintWidth[0]).intern();
        final float minVolume = AudioTrack.getMinVolume();
        final byte middleKey = (byte)((minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) - 35);
        final float minVolumeAgain = AudioTrack.getMinVolume();
        final int middleOffset = (minVolumeAgain > 0.0f ? 1 : minVolumeAgain == 0.0f ? 0 : -1) + 3086961;
        final short middleShift = (short)(-16777178 - Color.rgb(0, 0, 0));
        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        final int middleMask = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1625380853;
        final int middleXor = -18 - Color.blue(0);
        final Object[] middle = new Object[1];
        decryptChunk(middleKey, middleOffset, middleShift, middleMask, middleXor, middle);
        final String separator = ((String)middle[0]).intern();
        String suffix = "";
        // A non-null authType goes through ReflectionHelper.formatInto with a third decoded piece.
        // The null case instead advances stateIndex, so the counters move differently depending on
        // the input.
        if (authType != null) {
            final StringBuilder sb = new StringBuilder();
            final byte suffixKey = (byte)(-55 - TextUtils.indexOf("", '0', 0, 0));
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            final int suffixOffset = 3087014 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            final short suffixShift = (short)(TextUtils.indexOf("", "", 0, 0) + 70);
            final int suffixMask = Drawable.resolveOpacity(0, 0) - 1625380923;
            final int suffixXor = TextUtils.getOffsetBefore("", 0) - 18;
            final Object[] original = new Object[1];
            decryptChunk(suffixKey, suffixOffset, suffixShift, suffixMask, suffixXor, original);
            suffix = com.assaabloy.mobilekeys.api.ReflectionHelper.formatInto((String)original[0], authType, sb);
        }
        else {
            stateIndex = (stateFlag + 61) % 128;
        }
        return String.format(template, partType, separator, text1, suffix);
    }

    /**
     * Sets the three keys and the byte table that decryptChunk reads. This must run before any
     * decoding, which the static initializer guarantees.
     */
    public static void initKeys() {
        StringDecoder.keyA = -337227900;
        StringDecoder.keyE = 339126847;
        StringDecoder.keyC = 1960309316;
        StringDecoder.byteTable = new byte[0];
    }

    /**
     * Decodes one obfuscated string and stores the result in {@code array[0]}.
     */
    private static void decryptChunk(final byte keyF, final int offset, final short keyD, final int mask, final int xorFactor, final Object[] array) {
        try {
            // decodeState carries position, current, previous and index between the reflective
            // first-character step and the loop.
            final DecodeState decodeState = new DecodeState();
            final StringBuilder sb = new StringBuilder();
            final int keyE = StringDecoder.keyE;
            Throwable failure;
            // Every reflective failure breaks out of this block to the unwrapping code after it. A
            // normal run stores the result and returns from inside.
            lookupFailed: {
                int charCount;
                try {
                    final Object[] lengthArgs = new Object[2];
                    lengthArgs[1] = keyE;
                    lengthArgs[0] = xorFactor;
                    // A method is taken from MethodCache by id, or resolved from a name made by
                    // unpackString and two int parameter types when the cache returns null. It is
                    // invoked statically as (xorFactor, keyE) and yields the character count.
                    Object method = MethodCache.lookup(784056387);
                    if (method == null) {
                        final int methodIndex = 1279 - Color.argb(0, 0, 0, 0);
                        final char methodChar = (char)View.resolveSize(0, 0);
                        final int nameLength = AndroidCharacter.getMirror('0') - 30;
                        final byte zero = (byte)0;
                        final byte one = (byte)(zero + 1);
                        final String methodName = unpackString(zero, one, (byte)(one - 1));
                        final Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = MethodCache.resolve(methodIndex, methodChar, nameLength, -736199789, false, methodName, parameterTypes);
                    }
                    charCount = (Integer)((Method)method).invoke(null, lengthArgs);
                }
                catch (Throwable t) {
                    failure = t;
                    break lookupFailed;
                }
                final int tableFlag;
                // A count of -1 means the real count must be read from a table. tableFlag also
                // adds 1 to the starting position further down.
                if (charCount == -1) {
                    tableFlag = 1;
                }
                else {
                    tableFlag = 0;
                }
                if (tableFlag != 0) {
                    byte[] table = StringDecoder.byteTable;
                    if (table != null) {
                        final int counter = StringDecoder.counter10 + 11;
                        StringDecoder.counter11 = counter % 128;
                        final int tableLength;
                        final byte[] decoded;
                        int index;
                        // Even parity starts this pass at index 1, so entry 0 of decoded keeps its
                        // default of zero.
                        if (counter % 2 == 0) {
                            tableLength = table.length;
                            decoded = new byte[tableLength];
                            index = 1;
                        }
                        else {
                            tableLength = table.length;
                            decoded = new byte[tableLength];
                            index = 0;
                        }
                        for (; index < tableLength; index++) {
                            final byte raw = table[index];
                            final byte value;
                            try {
                                // Each byte is sent through a one-int method found the same way;
                                // its Byte result fills the decoded copy.
                                final Object[] byteArgs = { (int)raw };
                                Object method = MethodCache.lookup(1121727340);
                                if (method == null) {
                                    final int methodIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2173;
                                    final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    final char methodChar = (char)((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                                    final int nameLength = 19 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                    final byte zero = (byte)0;
                                    final byte same = zero;
                                    method = MethodCache.resolve(methodIndex, methodChar, nameLength, -1199994692, false, unpackString(zero, same, same), new Class[] { int.class });
                                }
                                value = (Byte)((Method)method).invoke(null, byteArgs);
                            }
                            catch (Throwable t) {
                                failure = t;
                                break lookupFailed;
                            }
                            decoded[index] = value;
                        }
                        table = decoded;
                    }
                    // The stored count is read at the index returned by the length method, now
                    // called with offset and keyA, and then adjusted by keyE. The byte cast keeps
                    // it in -128..127.
                    if (table != null) {
                        StringDecoder.counter10 = (StringDecoder.counter11 + 117) % 128;
                        final byte[] source = StringDecoder.byteTable;
                        final int key = StringDecoder.keyA;
                        final int tableIndex;
                        try {
                            final Object[] indexArgs = new Object[2];
                            indexArgs[1] = key;
                            indexArgs[0] = offset;
                            Object method = MethodCache.lookup(784056387);
                            if (method == null) {
                                final int methodIndex = -16775937 - Color.rgb(0, 0, 0);
                                final char methodChar = (char)(ViewConfiguration.getTouchSlop() >> 8);
                                final int nameLength = 18 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                final byte zero = (byte)0;
                                final byte one = (byte)(zero + 1);
                                final String methodName = unpackString(zero, one, (byte)(one - 1));
                                final Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = MethodCache.resolve(methodIndex, methodChar, nameLength, -736199789, false, methodName, parameterTypes);
                            }
                            tableIndex = (Integer)((Method)method).invoke(null, indexArgs);
                        }
                        catch (Throwable t) {
                            failure = t;
                            break lookupFailed;
                        }
                        charCount = (byte)((byte)(int)(source[tableIndex] ^ 0x358da1bc1436aa2eL) + (int)(StringDecoder.keyE ^ 0x358da1bc1436aa2eL));
                    }
                    else {
                        // This path runs only when byteTable is null, and the short cast gives the
                        // count a range of -32768..32767.
                        charCount = (short)((short)(int)(StringDecoder.shortTable[offset + (int)(StringDecoder.keyA ^ 0x358da1bc1436aa2eL)] ^ 0x358da1bc1436aa2eL) + (int)(StringDecoder.keyE ^ 0x358da1bc1436aa2eL));
                    }
                }
                // A count of zero or less skips decoding, so array[0] receives an empty string.
                if (charCount > 0) {
                    // The position starts at the last entry of this string's run. The loop
                    // decrements it, so the table is read backward.
                    decodeState.position = offset + charCount - 2 + (int)(StringDecoder.keyA ^ 0x358da1bc1436aa2eL) + tableFlag;
                    final int key = StringDecoder.keyC;
                    final Object target;
                    try {
                        // The first-character method takes (decodeState, mask, keyC, sb). Its
                        // result is used as the builder, and decodeState.current after the call is
                        // the first character.
                        final Object[] firstCharArgs = new Object[4];
                        firstCharArgs[3] = sb;
                        firstCharArgs[2] = key;
                        firstCharArgs[1] = mask;
                        firstCharArgs[0] = decodeState;
                        Object method = MethodCache.lookup(1124624070);
                        if (method == null) {
                            final int methodIndex = 984 - MotionEvent.axisFromString("");
                            final char methodChar = (char)(KeyEvent.getMaxKeyCode() >> 16);
                            final int nameLength = TextUtils.indexOf("", '0', 0) + 18;
                            final Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = MethodCache.resolve(methodIndex, methodChar, nameLength, -1179788010, false, "", parameterTypes);
                        }
                        target = ((Method)method).invoke(null, firstCharArgs);
                    }
                    catch (Throwable t) {
                        failure = t;
                        break lookupFailed;
                    }
                    ((StringBuilder)target).append(decodeState.current);
                    decodeState.previous = decodeState.current;
                    // The decoded copy only determines whether the byte path or the short path is
                    // used; the loop reads the static tables directly.
                    byte[] table = StringDecoder.byteTable;
                    if (table != null) {
                        StringDecoder.counter11 = (StringDecoder.counter10 + 45) % 128;
                        final int tableLength = table.length;
                        final byte[] decoded = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            decoded[index] = (byte)(int)(table[index] ^ 0x358da1bc1436aa2eL);
                        }
                        table = decoded;
                    }
                    final int useByteTable = table != null ? 1 : 0;
                    int next = 1;
                    // Produces characters 1 through charCount - 1. Each one is previous + ((entry
                    // + keyD) ^ keyF), so every character depends on all earlier ones. For
                    // example, previous 65, entry 3, keyD 2 and keyF 4 give (5 ^ 4) = 1, so the
                    // next character is 66.
                    while (true) {
                        decodeState.index = next;
                        if (decodeState.index >= charCount) {
                            break;
                        }
                        if (useByteTable != 0) {
                            // The byte cast on entry + keyD wraps the sum before the XOR with
                            // keyF.
                            final byte value = (byte)(int)(StringDecoder.byteTable[decodeState.position--] ^ 0x358da1bc1436aa2eL);
                            decodeState.current = (char)(decodeState.previous + ((byte)(value + keyD) ^ keyF));
                        }
                        else {
                            final short value = (short)(int)(StringDecoder.shortTable[decodeState.position--] ^ 0x358da1bc1436aa2eL);
                            decodeState.current = (char)(decodeState.previous + ((short)(value + keyD) ^ keyF));
                        }
                        sb.append(decodeState.current);
                        decodeState.previous = decodeState.current;
                        next = decodeState.index + 1;
                    }
                }
                // Callers read the result from array[0] and cast it to String.
                array[0] = sb.toString();
                return;
            }
            // Reflection wraps exceptions thrown by the invoked method in
            // InvocationTargetException. Rethrowing the cause gives the caller the original
            // exception.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        }
        catch (Throwable t) {
            // sneakyThrow rethrows any Throwable, including checked ones, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Gives unpackString a non-null source. It must run before decryptChunk's reflective lookups,
     * which the static initializer ensures.
     */
    public static void initCipher() {
        StringDecoder.cipherBytes = new byte[0];
        StringDecoder.cipherMask = 127;
    }

    /**
     * The cast to T is erased at run time, so thrown leaves unchanged. The RuntimeException return
     * type lets callers write throw sneakyThrow(t) and satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }

    static {
        // Order matters: cipherBytes and the counters are set before the keys and byteTable, and
        // all of them before the first formatter call can reach decryptChunk.
        initCipher();
        StringDecoder.counter10 = 0;
        StringDecoder.counter11 = 1;
        initKeys();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        MotionEvent.axisFromString("");
        Color.blue(0);
        ViewConfiguration.getScrollFriction();
        stateIndex = (stateFlag + 47) % 128;
        if ((stateFlag + 47) % 2 != 0) {
            final int unused = 26 / 0;
        }
    }
}
