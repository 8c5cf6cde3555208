/*
 * Builds byte-array keys once when the class loads and hands them out through an instance and
 * static getters. The static initializer turns each encoded string into text with the private
 * string decoder, converts that text from hex to bytes, and combines some results with Arrays
 * helpers and two-byte length values. The decoder resolves two helper methods by reflection
 * through ReflectionCache, using decodeName for their names, and threads one shared ByteCursor
 * through both. The static counters sequenceA, sequenceB, state and cursor are rewritten by most
 * methods as a sum modulo 128, and their parity chooses which branch runs.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.tools.ArrayUtils;
import com.assaabloy.mobilekeys.common.tools.ByteUtils;
import com.assaabloy.mobilekeys.common.tools.HexUtils;
import com.codec.runtime.ByteCursor;

import java.lang.reflect.Method;

import org.bouncycastle.util.Arrays;

final class KeyHolder {
    /**
     * Table read by decodeName. The initializer here sets it to null first, and the static block
     * then replaces it with an empty array before any name is built.
     */
    private static byte[] baseWidth = null;
    private static int baseHeight = 0;
    /**
     * XOR mask applied to every transformed character. It stays 0 until initMixKey runs, so the
     * static block must call initMixKey before its first decode.
     */
    private static long seedMask;
    private static int sequenceA;
    private static int sequenceB;
    private static int state;
    private static int cursor;
    /**
     * Single instance built in the static block from the third decoded string.
     */
    private static KeyHolder instance;
    private static final byte[] baseKey;
    /**
     * Built from baseKey, the two bytes of the short 8000 and a decoded suffix. getKey(true)
     * returns this array itself.
     */
    private static final byte[] fullKey;
    private static final byte[] defaultKey;
    private final byte[] key;

    // Decodes an obfuscated string with the given seed and stores the result in out[0].
    private static void deobfuscate(String encoded, int seed, Object[] out) {
        try {
            Object chars;
            // A null input leaves chars null, so input.length throws. The outer catch then
            // rethrows that exception unchecked.
            if (encoded != null) {
                int next = sequenceB + 109;
                sequenceA = next % 128;
                if (next % 2 != 0) {
                    encoded.toCharArray();
                    throw null;
                }
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            ByteCursor progress = new ByteCursor();
            progress.seed = seed;
            int length = input.length;
            long[] decoded = new long[length];
            progress.index = 0;
            Throwable failure;
            while (true) {
                int index = progress.index;
                // Once every input char has been transformed, the code resets the index to 0 and
                // starts the output pass.
                if (index >= input.length) {
                    char[] output = new char[length];
                    progress.index = 0;
                    while (true) {
                        int outIndex = progress.index;
                        if (outIndex >= input.length) {
                            out[0] = new String(output);
                            return;
                        }
                        // The narrowing cast keeps only the low 16 bits of each decoded long.
                        output[outIndex] = (char) (int) decoded[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = progress;
                            args[0] = progress;
                            // The method is cached under a key and resolved only on a miss. For
                            // ordinary platform values, each shifted or empty-string term is 0 and
                            // the timeout's sign is 1, giving arguments 1647, 19991 and 20 as in
                            // the two other advance lookups.
                            Object advance = ReflectionCache.get(-932564800);
                            if (advance == null) {
                                int tableOffset = 1647 - (KeyEvent.getMaxKeyCode() >> 16);
                                char tableKey = (char) (19991 - Color.argb(0, 0, 0, 0));
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int tableLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 19;
                                byte nameStart = (byte) 0;
                                byte nameOffset = (byte) nameStart;
                                advance = ReflectionCache.resolve(tableOffset, tableKey, tableLength, 852462352, false,
                                        decodeName(nameStart, nameOffset, (byte) nameOffset), new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // Parity picks one of two branches. Both run the same transform and advance, and
                // they differ only in how the mask is formed.
                int next = sequenceA + 29;
                sequenceB = next % 128;
                if (next % 2 == 0) {
                    char current = input[index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = progress;
                        args[1] = progress;
                        args[0] = (int) current;
                        Object transform = ReflectionCache.get(-1616210531);
                        if (transform == null) {
                            // With getTrimmedLength("") being 0 and the shifted durations 0, this
                            // gives 1522, 57548 and 19. The other branch reaches the same numbers
                            // because TextUtils.lastIndexOf on an empty string returns -1, so 1521
                            // + 1 is 1522.
                            int tableOffset = 1522 - TextUtils.getTrimmedLength("");
                            char tableKey = (char) (57548 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            int tableLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 19;
                            byte nameStart = (byte) 1;
                            byte nameOffset = (byte) (nameStart - 1);
                            transform = ReflectionCache.resolve(tableOffset, tableKey, tableLength, 1695493709, false,
                                    decodeName(nameStart, nameOffset, (byte) nameOffset), new Class[]{int.class, Object.class, Object.class});
                        }
                        value = (Long) ((Method) transform).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Subtraction binds tighter than ^, so the mask is seedMask +
                    // 4934342733896113214. With seedMask at -5181752477862212153, that is
                    // -247409743966098939.
                    decoded[index] = value ^ seedMask - -4934342733896113214L;
                    try {
                        Object[] args = new Object[2];
                        args[1] = progress;
                        args[0] = progress;
                        Object advance = ReflectionCache.get(-932564800);
                        if (advance == null) {
                            int tableOffset = 1647 - TextUtils.indexOf("", "");
                            char tableKey = (char) (Color.green(0) + 19991);
                            int tableLength = (android.os.Process.myTid() >> 22) + 20;
                            byte nameStart = (byte) 0;
                            byte nameOffset = (byte) nameStart;
                            advance = ReflectionCache.resolve(tableOffset, tableKey, tableLength, 852462352, false,
                                    decodeName(nameStart, nameOffset, (byte) nameOffset), new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    char current = input[index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = progress;
                        args[1] = progress;
                        args[0] = (int) current;
                        Object transform = ReflectionCache.get(-1616210531);
                        if (transform == null) {
                            int tableOffset = 1521 - TextUtils.lastIndexOf("", '0', 0);
                            char tableKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 57548);
                            int tableLength = KeyEvent.getDeadChar(0, 0) + 19;
                            byte nameStart = (byte) 1;
                            byte nameOffset = (byte) (nameStart - 1);
                            transform = ReflectionCache.resolve(tableOffset, tableKey, tableLength, 1695493709, false,
                                    decodeName(nameStart, nameOffset, (byte) nameOffset), new Class[]{int.class, Object.class, Object.class});
                        }
                        value = (Long) ((Method) transform).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Here the mask is seedMask XORed with a constant, not the sum used in the
                    // other branch.
                    decoded[index] = value ^ (seedMask ^ 0xbb85b16d4217a3c2L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = progress;
                        args[0] = progress;
                        Object advance = ReflectionCache.get(-932564800);
                        if (advance == null) {
                            int tableOffset = AndroidCharacter.getMirror('0') + 1599;
                            float minVolume = AudioTrack.getMinVolume();
                            char tableKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19991);
                            int tableLength = (ViewConfiguration.getScrollBarSize() >> 8) + 20;
                            byte nameStart = (byte) 0;
                            byte nameOffset = (byte) nameStart;
                            advance = ReflectionCache.resolve(tableOffset, tableKey, tableLength, 852462352, false,
                                    decodeName(nameStart, nameOffset, (byte) nameOffset), new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException. The code
            // therefore throws the cause when one exists and the raw throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the decode table.
    private static String decodeName(byte start, short offset, int lengthSeed) {
        byte[] table = baseWidth;
        int value = 111 - start * 2;
        int length = 1 - lengthSeed * 3;
        int position = offset * 4 + 4;
        byte[] chars = new byte[length];
        int index;
        // Only taken when the table is null. It then skips one table slot and adds the starting
        // position to value, so start 0 with offset 0 would give 115 instead of 111.
        if (table == null) {
            int step = position;
            index = 0;
            position++;
            value += step;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) value;
            if (++index == length) {
                // The String(byte[], int hibyte) constructor puts the high byte 0 above each byte,
                // so every char falls in 0 to 255.
                return new String(chars, 0);
            }
            byte delta = table[position];
            position++;
            value += delta;
        }
    }

    private KeyHolder(byte[] keyData) {
        // Stores whatever ArrayUtils.copy returns for the argument rather than the caller's array
        // reference.
        key = ArrayUtils.copy(keyData);
    }

    /**
     * Public and repeatable, so any later call replaces the table with an empty one. The
     * single-byte names built here never read it.
     */
    public static void initDecodeTable() {
        baseWidth = new byte[]{};
        baseHeight = 170;
    }

    static {
        // Table and mask are set before the first decode because decodeName and both mask
        // expressions read them.
        initDecodeTable();
        sequenceA = 0;
        sequenceB = 1;
        state = 0;
        cursor = 1;
        initMixKey();
        long uptimeMillis = SystemClock.uptimeMillis();
        // With a positive uptime, the sign term is 1 and the seed is 42787.
        int firstUnusedSeed = 42788 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        Object[] firstUnusedOut = new Object[1];
        deobfuscate("",
                firstUnusedSeed, firstUnusedOut);
        new KeyHolder(HexUtils.toBytes(((String) firstUnusedOut[0]).intern()));
        int secondUnusedSeed = Color.green(0) + 1423;
        Object[] secondUnusedOut = new Object[1];
        deobfuscate("",
                secondUnusedSeed, secondUnusedOut);
        new KeyHolder(HexUtils.toBytes(((String) secondUnusedOut[0]).intern()));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int instanceSeed = 34919 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] instanceOut = new Object[1];
        deobfuscate("",
                instanceSeed, instanceOut);
        instance = new KeyHolder(HexUtils.toBytes(((String) instanceOut[0]).intern()));
        // A shifted fade duration is 0 for ordinary values, giving seed 15859. The same holds for
        // the shifted pid below, giving 27397.
        int baseKeySeed = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15859;
        Object[] baseKeyOut = new Object[1];
        deobfuscate("",
                baseKeySeed, baseKeyOut);
        baseKey = HexUtils.toBytes(((String) baseKeyOut[0]).intern());
        byte[] lengthBytes = ByteUtils.shortToByteArray((short) 8000);
        int suffixSeed = (android.os.Process.myPid() >> 22) + 27397;
        Object[] suffixOut = new Object[1];
        deobfuscate("",
                suffixSeed, suffixOut);
        // Arrays.i receives three parts: baseKey, the two-byte form of 8000 and the decoded suffix
        // bytes.
        fullKey = Arrays.i(baseKey, lengthBytes, HexUtils.toBytes(((String) suffixOut[0]).intern()));
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume is positive, so the seed is 21481.
        int defaultKeySeed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 21480;
        Object[] defaultKeyOut = new Object[1];
        deobfuscate("",
                defaultKeySeed, defaultKeyOut);
        // Combined with Arrays.h from the decoded bytes and the two-byte form of 32.
        defaultKey = Arrays.h(HexUtils.toBytes(((String) defaultKeyOut[0]).intern()), ByteUtils.shortToByteArray((short) 32));
        int next = cursor + 41;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Hands out the result of ArrayUtils.copy on key, not the field itself.
     */
    public final byte[] copyKey() {
        int next = cursor + 61;
        state = next % 128;
        int parity = next % 2;
        byte[] key = this.key;
        byte[] copy;
        if (parity != 0) {
            copy = ArrayUtils.copy(key);
            int unused = 51 / 0;
        } else {
            copy = ArrayUtils.copy(key);
        }
        return copy;
    }

    /**
     * With true, this returns the shared static fullKey array, so callers must not modify it. With
     * false, it returns Arrays.h applied to baseKey and this instance's copied key.
     */
    public final byte[] getKey(boolean useDatabaseGuid) {
        int next = (state + 41) % 128;
        cursor = next;
        if (useDatabaseGuid) {
            int check = next + 93;
            state = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            byte[] fullKey = KeyHolder.fullKey;
            next += 109;
            state = next % 128;
            return fullKey;
        }
        return Arrays.h(baseKey, copyKey());
    }

    /**
     * Returns the instance the static block created. Class loading finishes that block before any
     * caller can get here.
     */
    public static KeyHolder getInstance() {
        int next = cursor = (state + 41) % 128;
        KeyHolder instance = KeyHolder.instance;
        int check = next + 117;
        state = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return instance;
    }

    /**
     * Returns ArrayUtils.copy of defaultKey rather than the static array.
     */
    public static byte[] getDefaultKey() {
        int next = cursor + 93;
        state = next % 128;
        if (next % 2 != 0) {
            ArrayUtils.copy(defaultKey);
            throw null;
        }
        return ArrayUtils.copy(defaultKey);
    }

    /**
     * The unchecked cast lets T be inferred as RuntimeException at the call site, so checked
     * throwables pass through without a throws clause. The return type lets callers write throw
     * rethrow(x), so the compiler treats the call as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Public, so calling it again resets the mask, and every later decode depends on this value.
     */
    public static void initMixKey() {
        seedMask = -5181752477862212153L;
    }
}
