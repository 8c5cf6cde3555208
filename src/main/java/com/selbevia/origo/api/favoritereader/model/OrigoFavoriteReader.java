/*
 * Holds a favorite reader's name, address, PSN and last-seen time as Gson-serialized fields, with
 * equality and hashing based only on the address, ignoring case. The constructor, equals and
 * hashCode each first run the same bookkeeping step. Each fetches a static Object[] state through
 * a reflected Field cached under one key. It either copies that state with a fresh mixed int or
 * gets a new state from a reflectively loaded factory method, then adds a fixed amount to the
 * stored long and writes the state back. The static helpers turn byte tables and char pairs into
 * the class, method and field names those reflective lookups use, so the static initializer has to
 * set up the tables and keys before any of these run.
 */
package com.selbevia.origo.api.favoritereader.model;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.Counter;
import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectionCache;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;

/**
 * Data model for a favorite reader.
 */

public class OrigoFavoriteReader {
    @SerializedName("name")
    public final String readerName;

    @SerializedName("address")
    public final String readerAddress;

    @SerializedName("psn")
    public final String readerPSN;

    /**
     * Unlike the other three fields this one is not final, so it can change after construction; it
     * is serialized under "lastSeen".
     */
    @SerializedName("lastSeen")
    public long readerLastSeen;

    /**
     * Runs the shared state refresh before assigning any field, so a failure in a reflective step
     * leaves no object. Any Throwable, checked or not, is rethrown unchanged through sneakyThrow,
     * not only the exceptions listed in the throws clause.
     */
    public OrigoFavoriteReader(long readerLastSeen,
                               String readerName,
                               String readerAddress,
                               String readerPSN)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            // The shared state lives in a static field resolved through the reflection cache
            Object stateField = ReflectionCache.lookup(86474412);
            // A null lookup means the Field has no cache entry yet. The arguments passed to
            // resolve are computed from platform calls, and the field name comes from
            // decodeStringToOutput.
            if (stateField == null) {
                final int int1 = 961 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                final int int2 = Color.green(0) + 19;
                final float minVolume = AudioTrack.getMinVolume();
                // Maps the sign of the minimum volume to 1, 0 or -1 before the cast; -1 cast to
                // char becomes 0xFFFF.
                final char char1 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                final byte seed = (byte) 0;
                final byte size = seed;
                final Object[] fieldName = new Object[1];
                // With all three arguments zero, decodeStringToOutput stops after its first write
                // and never reads encodedA.
                decodeStringToOutput(seed, size, size, fieldName);
                stateField = ReflectionCache.resolve(int1, int2, char1, 872400752, (String) fieldName[0], null);
            }
            // The Field is static, hence get(null). Both branches below build the value the same
            // way: slot 0 holds a one-element long[] and slot 1 a one-element int[].
            final Object[] state = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] newState;
            // The labeled block always ends with newState set. It is either a copy of a
            // still-current state, left through break refresh, or a fresh state from the factory.
            refresh:
            {
                if (state != null) {
                    final long stored = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    // The state is reused only while the stored long is greater than the value
                    // returned by the first MethodTable method. In that case the long is copied as
                    // is and only the int is regenerated.
                    if (stored > now) {
                        newState = new Object[2];
                        final long[] storedTime = new long[1];
                        newState[0] = storedTime;
                        newState[1] = new int[1];
                        storedTime[0] = ((long[]) state[0])[0];
                        // The low 32 bits of the wall clock seed the int, so successive reuses
                        // produce different values.
                        final int time = (int) System.currentTimeMillis();
                        final int inverted = ~time;
                        final int masked = ~(0x4179f0e7 | inverted);
                        final int mixed = androidx.camera.core.impl.b_2.B(0x1c800900 | masked, 516,
                                (~(time | 0xfec77fd9) | ~(inverted | 0xe37ff6ff)) * 516
                                + ((~(0xbe860f18 | time) | ~(0x1db88926 | inverted) | masked) * -516 + 1896323857), 324065785);
                        // Three shift-and-xor steps (left 13, unsigned right 17, left 5), the
                        // xorshift32 scramble, run on the mixed value before it is stored in
                        // newState[1][0].
                        final int shifted = mixed ^ mixed << 13;
                        final int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) newState[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break refresh;
                    }
                }
                // Reached when there is no state or its stored long is not ahead of the current
                // value. The class name comes from decryptChars, the method name from decodeName,
                // and the method is invoked statically with one int argument.
                try {
                    final Object[] args = {324065785};
                    // getLongPressTimeout() >> 16 is zero for any timeout below 65536 ms, which
                    // makes the length 44.
                    final int nameLength = 44 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    final Object[] className = new Object[1];
                    decryptChars("",
                            nameLength, className);
                    final Class<?> factory = Class.forName(((String) className[0]).intern());
                    // The static initializer leaves stateE at 137, so the seed is 137 & 7 = 1 and
                    // the size is 0.
                    final byte seed = (byte) (stateE & 7);
                    final byte size = (byte) (seed - 1);
                    final Object[] methodName = new Object[1];
                    decodeName(seed, size, size, methodName);
                    newState = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps exceptions from the invoked method in
                    // InvocationTargetException. Rethrowing the cause surfaces the original error;
                    // a failure with no cause, such as a missing class or method, is thrown as is.
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A factory-built state supplies its own stored long, which becomes the base for
                // the increment below.
                now = ((long[]) newState[0])[0];
            }
            // The constructor always adds 4918 to the base; for example, a base of 1000 becomes
            // 5918. equals and hashCode use their own steps of 5017 and 4894.
            final long updated = now + 4918L;
            ((long[]) newState[0])[0] = updated;
            // The Field is looked up again rather than reusing stateField, with its own set of
            // platform-derived arguments for the case where the cache has no entry.
            Object stateFieldAgain = ReflectionCache.lookup(86474412);
            if (stateFieldAgain == null) {
                final int int1 = 961 - Gravity.getAbsoluteGravity(0, 0);
                final int int2 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
                final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // One minus the sign of the zoom controls timeout, giving 0 for a positive timeout
                // and 1 for a zero timeout.
                final char char1 = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                final byte seed = (byte) 0;
                final byte size = seed;
                final Object[] fieldName = new Object[1];
                decodeStringToOutput(seed, size, size, fieldName);
                stateFieldAgain = ReflectionCache.resolve(int1, int2, char1, 872400752, (String) fieldName[0], null);
            }
            ((Field) stateFieldAgain).set(null, newState);
            // The fields are assigned only after the refreshed state has been written back to the
            // static Field.
            this.readerName = readerName;
            this.readerAddress = readerAddress;
            this.readerPSN = readerPSN;
            this.readerLastSeen = readerLastSeen;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Only readerAddress, ignoring case, decides equality; name, PSN and last-seen time are not
     * compared. The same shared state refresh as in the constructor runs first, here with factory
     * argument 1416042238 and step 5017.
     */
    @Override
    public final boolean equals(Object obj) {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                final int int1 = 961 - KeyEvent.normalizeMetaState(0);
                final int int2 = Color.argb(0, 0, 0, 0) + 19;
                final char char1 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                final byte seed = (byte) 0;
                final byte size = seed;
                final Object[] fieldName = new Object[1];
                decodeStringToOutput(seed, size, size, fieldName);
                stateField = ReflectionCache.resolve(int1, int2, char1, 872400752, (String) fieldName[0], null);
            }
            final Object[] state = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] newState;
            refresh:
            {
                if (state != null) {
                    // counterA and counterJ are static ints kept in 0..127 by the modulo. They
                    // change on each call, but the value returned by equals does not depend on
                    // them.
                    counterJ = (counterA + 69) % 128;
                    final long stored = ((long[]) state[0])[0];
                    now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (stored > now) {
                        newState = new Object[2];
                        final long[] storedTime = new long[1];
                        newState[0] = storedTime;
                        newState[1] = new int[1];
                        storedTime[0] = ((long[]) state[0])[0];
                        // The identity hash of this object, rather than the clock, seeds the mixed
                        // int here.
                        final int identity = System.identityHashCode(this);
                        final int inverted = ~identity;
                        final int masked = ~(0x3cf83000 | inverted);
                        final int mixed = androidx.camera.core.impl.b_2.B(0xddc5b5f2 | masked, 712,
                                (~(identity | 0x3efa7a0d) | ~(inverted | 0xfdfdb5f2)) * -712
                                + ((0x2024a0d | masked) * -712 - 16060875), 1416042238);
                        final int shifted = mixed ^ mixed << 13;
                        final int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) newState[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break refresh;
                    }
                }
                counterJ = (counterA + 103) % 128;
                try {
                    final Object[] args = {1416042238};
                    // resolveOpacity returns its argument when both are equal, so this is 0 and
                    // the length passed is 42.
                    final int nameLength = 42 - Drawable.resolveOpacity(0, 0);
                    final Object[] className = new Object[1];
                    decryptChars("",
                            nameLength, className);
                    final Class<?> factory = Class.forName(((String) className[0]).intern());
                    final byte seed = (byte) 0;
                    final byte size = seed;
                    final Object[] methodName = new Object[1];
                    decodeName(seed, size, size, methodName);
                    newState = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) newState[0])[0];
            }
            final long updated = now + 5017L;
            ((long[]) newState[0])[0] = updated;
            Object stateFieldAgain = ReflectionCache.lookup(86474412);
            if (stateFieldAgain == null) {
                final int int1 = 961 - ExpandableListView.getPackedPositionType(0L);
                // indexOf on an empty string returns -1, so int2 is 18 + 1 = 19.
                final int int2 = 18 - TextUtils.indexOf("", '0', 0);
                final char char1 = (char) KeyEvent.getDeadChar(0, 0);
                final byte seed = (byte) 0;
                final byte size = seed;
                final Object[] fieldName = new Object[1];
                decodeStringToOutput(seed, size, size, fieldName);
                stateFieldAgain = ReflectionCache.resolve(int1, int2, char1, 872400752, (String) fieldName[0], null);
            }
            ((Field) stateFieldAgain).set(null, newState);
            // Identity is checked only after the refresh, so even x.equals(x) advances the shared
            // state.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrigoFavoriteReader)) {
                // Always evaluates to false
                final int key = ((int[]) newState[1])[0];
                final int square = key * key;
                final int scaled = -(1429332048 * key);
                final int sum = (square ^ scaled) + ((square & scaled) << 1);
                final int scaledAgain = -(key * 405485086);
                final int mixed = (sum ^ scaledAgain) + ((scaledAgain & sum) << 1) - 1099381295;
                final int high = mixed >> 29;
                final int highPart = (((high | 0xfffffff1) << 1) - (high ^ 0xfffffff1)) / 8;
                final int topPart = ((mixed >> 25) - 255) / 128;
                final int combined = -(mixed - ~((highPart & 1) + (highPart | 1)) - 1 ^ (topPart ^ 1) + ((topPart & 1) << 1));
                final int adjusted = (combined ^ 1) + ((combined & 1) << 1);
                final int upper = adjusted >> 20;
                final int upperPart = (((upper | 0xffffe001) << 1) - (upper ^ 0xffffe001)) / 4096;
                final int rounded = ((upperPart | 1) << 1) - (upperPart ^ 1);
                final int result = 0 / ((-((rounded & 1) + (rounded | 1)) & adjusted) * 319);
                counterA = (counterJ + 103) % 128;
                return (result & 1) != 0;
            }
            // equalsIgnoreCase is called on this.readerAddress, which therefore has to be
            // non-null; a null address on the other object compares unequal.
            OrigoFavoriteReader that = (OrigoFavoriteReader) obj;
            return this.readerAddress.equalsIgnoreCase(that.readerAddress);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Hashes only the address in lower case, which matches the case-insensitive comparison in
     * equals, so readers that are equal get equal hashes. It first runs the same shared state
     * refresh, here with factory argument 2039207752 and step 4894.
     */
    @Override
    public final int hashCode() {
        try {
            Object stateField = ReflectionCache.lookup(86474412);
            if (stateField == null) {
                final int int1 = 961 - View.MeasureSpec.getSize(0);
                final int int2 = 19 - TextUtils.getOffsetAfter("", 0);
                final char char1 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                final byte seed = (byte) 0;
                final byte size = seed;
                final Object[] fieldName = new Object[1];
                decodeStringToOutput(seed, size, size, fieldName);
                stateField = ReflectionCache.resolve(int1, int2, char1, 872400752, (String) fieldName[0], null);
            }
            final Object[] state = (Object[]) ((Field) stateField).get(null);
            long now;
            Object[] newState;
            refresh:
            {
                check:
                {
                    if (state != null) {
                        // The parity of counterJ + 69 chooses which slots and which MethodTable
                        // method supply the stored and current values for the comparison. Both
                        // branches fall through to the same reuse path.
                        final int parity = counterJ + 69;
                        counterA = parity % 128;
                        if (parity % 2 != 0) {
                            final long stored = ((long[]) state[1])[1];
                            now = ((Long) ((Method) MethodTable.methods[1]).invoke(null, new Object[1])).longValue();
                            if (stored <= now) {
                                break check;
                            }
                        } else {
                            final long stored = ((long[]) state[0])[0];
                            now = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                            if (stored <= now) {
                                break check;
                            }
                        }
                        // On the reuse path the stored long is always copied from state[0],
                        // whichever branch made the comparison. The identity hash seeds the new
                        // int.
                        newState = new Object[2];
                        final long[] storedTime = new long[1];
                        newState[0] = storedTime;
                        newState[1] = new int[1];
                        storedTime[0] = ((long[]) state[0])[0];
                        final int identity = System.identityHashCode(this);
                        final int mixed = androidx.camera.core.impl.b_2.B(~(identity | 0xff77bbbe) | 0x1805318c, 366,
                                (~(0xdc25399e | identity) | 0x3b57b3ac) * -366 - 550992947, 2039207752);
                        final int shifted = mixed ^ mixed << 13;
                        final int shiftedAgain = shifted ^ shifted >>> 17;
                        ((int[]) newState[1])[0] = shiftedAgain ^ shiftedAgain << 5;
                        break refresh;
                    }
                }
                counterJ = (counterA + 49) % 128;
                try {
                    final Object[] args = {2039207752};
                    final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // The sign of the global action key timeout plus 40, which is 41 for a
                    // positive timeout.
                    final int nameLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 40;
                    final Object[] className = new Object[1];
                    decryptChars("",
                            nameLength, className);
                    final Class<?> factory = Class.forName(((String) className[0]).intern());
                    // encodedD is an empty array after initEncodedD, so the seed is 0 and the size
                    // is (byte) -4.
                    final byte seed = (byte) encodedD.length;
                    final byte size = (byte) (seed - 4);
                    final Object[] methodName = new Object[1];
                    decodeName(seed, size, size, methodName);
                    newState = (Object[]) factory.getMethod((String) methodName[0], int.class).invoke(null, args);
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                now = ((long[]) newState[0])[0];
            }
            final long updated = now + 4894L;
            ((long[]) newState[0])[0] = updated;
            Object stateFieldAgain = ReflectionCache.lookup(86474412);
            if (stateFieldAgain == null) {
                // The trimmed length of an empty string is 0, so int1 is 961 here.
                final int int1 = TextUtils.getTrimmedLength("") + 961;
                final float scrollFriction = ViewConfiguration.getScrollFriction();
                // Twenty minus the sign of the scroll friction, which is 19 for a positive
                // friction.
                final int int2 = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                final char char1 = (char) (KeyEvent.getMaxKeyCode() >> 16);
                final byte seed = (byte) 0;
                final byte size = seed;
                final Object[] fieldName = new Object[1];
                decodeStringToOutput(seed, size, size, fieldName);
                stateFieldAgain = ReflectionCache.resolve(int1, int2, char1, 872400752, (String) fieldName[0], null);
            }
            ((Field) stateFieldAgain).set(null, newState);
            // Computes the array size of one for the hashed values
            final int key = ((int[]) newState[1])[0];
            final int product = key * key - ~-(1184124480 * key) - 1;
            final int scaled = -(key * 964929982);
            final int sum = ((product | scaled) << 1) - (scaled ^ product);
            final int mixed = (sum ^ 0x1ff80801) + ((0x1ff80801 & sum) << 1);
            final int high = mixed >> 18;
            final int highPart = ((high ^ 0xffff8001) + ((high & ~0x7ffe) << 1)) / 16384;
            final int highRounded = (highPart & 1) + (highPart | 1);
            final int top = mixed >> 23;
            final int topPart = ((top ^ 0xfffffc01) + ((top & ~0x3fe) << 1)) / 512;
            final int combined = -((topPart ^ 1) + ((topPart & 1) << 1) ^ (mixed ^ highRounded) + ((highRounded & mixed) << 1));
            final int adjusted = (combined & 9) + (combined | 9);
            final int upper = adjusted >> 19;
            final int upperPart = ((upper & ~0x3ffe) + (upper | 0xffffc001)) / 8192;
            // For a one-element array, Objects.hash gives 31 plus the element's hash, or 31 when
            // the element is null.
            final Object[] values = new Object[16821 / ((-(((upperPart | 1) << 1) - (1 ^ upperPart) + 1) & adjusted) * 1869)];
            // Locale.ROOT keeps the lowercasing independent of the device locale, so equal
            // addresses hash the same on every device. A null address stays null.
            values[0] = this.readerAddress == null ? null : this.readerAddress.toLowerCase(Locale.ROOT);
            final int hash = Objects.hash(values);
            // counterJ + 91 sets counterA within 0..127, and its parity decides whether the hash
            // is returned.
            final int parity = counterJ + 91;
            counterA = parity % 128;
            if (parity % 2 != 0) {
                throw null;
            }
            return hash;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sets the byte table read by decodeStringToOutput, together with offsetB. The static
     * initializer calls it, and calling it again resets both.
     */
    public static void initEncodedA() {
        encodedA = new byte[] {
        };
        offsetB = 178;
    }

    private static byte[] encodedA;
    private static int offsetB;

    /**
     * Decodes a string from {@code encodedA} and stores it in {@code output[0]}.
     */
    public static void decodeStringToOutput(final short obfuscatedString, final byte offset, final short length, final Object[] output) {
        final byte[] charArray = encodedA;
        // The output holds offset * 2 + 1 bytes; for example, an offset of 3 gives 7.
        final int len = offset * 2;
        // The running value starts at 97 plus twice the first argument, and each later byte adds
        // the next table entry, so the output is a running sum.
        int counter = obfuscatedString * 2 + 97;
        // Table reading starts at index 4 - length * 4, which is index 4 when length is 0.
        int o = 4 - length * 4 - 1 + 1;

        final byte[] realData = new byte[len + 1];
        int index = -1;

        if (charArray == null) {
            counter += len;
            o += 1;
        }

        while (true) {
            char retVal = (char)counter;

            // Only the low 8 bits of the running sum are kept in each output byte.
            realData[++index] = (byte)retVal;

            // The check comes after the write, so exactly len + 1 bytes are produced, and for len
            // 0 the table is never read.
            if (index == len) {
                break;
            }

            counter += charArray[o];

            ++o;
        }

        // String(byte[], int hibyte) with hibyte 0 makes each byte a char whose high byte is zero,
        // so bytes 0x80 to 0xFF become U+0080 to U+00FF.
        output[0] = new String(realData, 0);
    }

    /**
     * These four char keys feed the pair transform in decryptChars: keyThree and keyFour in the
     * first half of each round, keyOne and keyTwo in the second.
     */
    private static char keyOne;
    private static char keyTwo;
    private static char keyThree;
    private static char keyFour;

    static {
        // Order matters here. initEncodedD overwrites stateE with 137, so the earlier 0 does not
        // survive. Tables, counters and keys are all set before any instance method or helper can
        // run.
        stateE = 0;
        initEncodedC();
        stateIndex = 0;
        stateSeed = 1;
        initEncodedD();
        initEncodedA();
        counterA = 0;
        counterJ = 1;

        keyOne = '\uDD47';
        keyTwo = '\uBEA9';
        keyThree = '\u9794';
        keyFour = '\u1157';
    }

    /**
     * Sets the byte table read by decodeString, together with offsetF.
     */
    public static void initEncodedC() {
        encodedC = new byte[] {
        };
        offsetF = 73;
    }

    /**
     * Also sets stateE to 137, which the constructor masks with 7 to get its decodeName seed.
     */
    public static void initEncodedD() {
        encodedD = new byte[] {
        };
        stateE = 137;
    }

    private static byte[] encodedC;
    private static int offsetF;
    /**
     * decryptChars writes stateIndex from stateSeed, which stays at 1.
     */
    private static int stateIndex;
    private static byte[] encodedD;
    private static int stateE;
    private static int stateSeed;


    /**
     * Decodes a string from {@code encodedC}.
     *
     * @return The decoded string
     */
    public static String decodeString(final short obfuscatedString, final int off, final byte length) {
        // The running value starts at 120 minus four times length, and each later byte adds the
        // next table entry, starting at index 3 * first argument + 4.
        int counter = 120 - length * 4;
        final int o = obfuscatedString * 3 + 4;
        final byte[] encodedObj = encodedC;
        // Produces off * 2 + 1 bytes. With all arguments zero, as decryptChars passes them, it
        // returns after one byte without reading the table.
        final int len = off * 2;

        final byte[] realData = new byte[len + 1];
        int index = 0;


        int i = o;

        if (encodedObj == null) {
            index = 0;
            counter += i;
            ++i;
        }

        while (true) {
            final int size;
            byte retVal = (byte)counter;

            realData[index] = retVal;

            if (index == len) {
                break;
            }

            size = encodedObj[i];

            index += 1;

            counter += size;

            ++i;
        }

        return new String(realData, 0);
    }

    private static int counterA;
    private static int counterJ;

    /**
     * Decrypts {@code obfuscated} two characters at a time through reflectively resolved
     * methods and stores the first {@code length} characters in {@code output[0]}.
     */
    public static void decryptChars(final String obfuscated, final int length, final Object[] output) {
        try {
            // stateSeed is 1, so i is 120 and the even path is taken.
            final int i = stateSeed + 119;
            stateIndex = i % 128;

            if (i % 2 != 0) {
                obfuscated.toCharArray();
                throw null;
            }

            // The input is consumed two chars at a time, and output[0] receives only the first
            // length chars of the result.
            final char[] theCharArray = (char[]) obfuscated.toCharArray();
            final Counter counter = new Counter();
            final char[] caArray = new char[theCharArray.length];
            counter.position = 0;
            final char[] temp = new char[2];

            while (counter.position < theCharArray.length) {
                temp[0] = theCharArray[counter.position];
                temp[1] = theCharArray[counter.position + 1];
                // delta changes once per round, and each round replaces both halves of the pair
                // through a reflected method that takes four ints.
                int delta = 58224;

                // Each of the 16 rounds first updates temp[1] from temp[0], then updates temp[0]
                // from the new temp[1].
                for (int round = 0; round < 16; round++) {
                    stateIndex = (stateSeed + 65) % 128;

                    final char right = temp[1];
                    final char left = temp[0];
                    // left + delta is xored with (left << 4) plus a key char. The key char is the
                    // low 16 bits of keyThree xored with a fixed long.
                    final int sumFirst = left + delta ^ (left << 4) + (char) (int) (keyThree ^ 0x934e27514ee85543L);
                    final int shiftFirst = left >>> 5;
                    final char keyFirst = keyFour;
                    char first;
                    try {
                        final Object[] arrayOfObject = new Object[] {(int) right, sumFirst, shiftFirst, (int) keyFirst};
                        // The four-int method is cached under one key. On a miss it is resolved
                        // with a name from decodeString and four int parameter types.
                        Object methodObj = ReflectionCache.lookup(190962593);
                        if (methodObj == null) {
                            final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            final int int1 = 1281 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            final int int2 = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            final char char1 = (char) (46423 - Drawable.resolveOpacity(0, 0));
                            final byte byte1 = (byte) 0;
                            final byte byte3 = (byte) byte1;
                            final String str = decodeString(byte1, byte3, (byte) byte3);
                            final Class[] arrayOfClass = new Class[] {int.class, int.class, int.class, int.class};
                            methodObj = ReflectionCache.resolve(int1, int2, char1, 1035559549, str, arrayOfClass);
                        }
                        // The result is cast to Character, so the resolved method has to return a
                        // char, which becomes the new right half.
                        first = (Character) ((Method) methodObj).invoke(null, arrayOfObject);
                    } catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    temp[1] = first;

                    final char leftAgain = temp[0];
                    // The second half mirrors the first using keyOne and keyTwo, and it works on
                    // the freshly computed first value, not the old right half.
                    final int sumSecond = first + delta ^ (first << 4) + (char) (int) (keyOne ^ 0x934e27514ee85543L);
                    final int shiftSecond = first >>> 5;
                    final char keySecond = keyTwo;
                    char second;
                    try {
                        final Object[] arrayOfObject = new Object[] {(int) leftAgain, sumSecond, shiftSecond, (int) keySecond};
                        Object methodObj = ReflectionCache.lookup(190962593);
                        if (methodObj == null) {
                            final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            final int int1 = 1283 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            final int int2 = 20 - KeyEvent.getDeadChar(0, 0);
                            final long threadTime = SystemClock.currentThreadTimeMillis();
                            final char char1 = (char) (46424
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                            final byte byte1 = (byte) 0;
                            final byte byte3 = (byte) byte1;
                            final String str = decodeString(byte1, byte3, (byte) byte3);
                            final Class[] arrayOfClass = new Class[] {int.class, int.class, int.class, int.class};
                            methodObj = ReflectionCache.resolve(int1, int2, char1, 1035559549, str, arrayOfClass);
                        }
                        second = (Character) ((Method) methodObj).invoke(null, arrayOfObject);
                    } catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    temp[0] = second;

                    // delta is an int and goes negative in the third round: 58224, then 17721,
                    // then -22782.
                    delta -= 40503;
                }

                final int o = counter.position;

                // Each transformed pair is written back at the same position it was read from.
                caArray[o] = temp[0];
                caArray[o + 1] = temp[1];

                // Advances the counter to the next pair
                try {
                    // The advancing method receives the Counter twice as Object arguments. The
                    // outer loop ends only once this call has moved counter.position up to the
                    // input length.
                    Object methodObj = ReflectionCache.lookup(-2083172280);
                    if (methodObj == null) {
                        final int int1 = Color.argb(0, 0, 0, 0) + 50;
                        final float pointLength = PointF.length(0.0F, 0.0F);
                        methodObj = ReflectionCache.resolve(int1, 17 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                (char) (android.os.Process.getGidForName("") + 1), -1257379436, "",
                                new Class[] {Object.class, Object.class});
                    }
                    ((Method) methodObj).invoke(null, new Object[] {counter, counter});
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            // Keeping only length chars lets the result be shorter than the transformed input.
            output[0] = new String(caArray, 0, length);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Decodes a method name from {@code encodedD} and stores it in {@code output[0]}.
     */
    public static void decodeName(final short obfuscatedString, final int off, final byte length, final Object[] output) {
        // The first byte is 97 plus the first argument; each later byte subtracts the previous
        // table entry from a running value.
        final int len = obfuscatedString + 97;
        final byte[] charArray = encodedD;
        // The output size is 1 - off * 4. For example, the off of -4 that hashCode passes gives 17
        // bytes, and an off of 0 gives 1 byte.
        final int off2 = 1 - off * 4;
        // Table reading starts at index 4 - length * 2, so a length of -4 starts at index 12.
        int value = 4 - length * 2;
        final byte[] realData = new byte[off2];

        fill:
        {
            int step;
            int source;
            int index;

            if (charArray == null) {
                step = off2;
                source = value;
                index = 0;
            } else {
                // The first byte is written before the table is touched, so a one-byte result
                // never reads encodedD.
                index = 1;
                realData[0] = (byte) len;
                if (index == off2) {
                    break fill;
                }
                step = charArray[value];
                source = value;
                value = len;
            }

            // Each pass moves source forward and subtracts the entry read in the previous pass.
            // The byte is stored before the next entry is read, which keeps the reads one step
            // behind the writes.
            while (true) {
                source++;
                value -= step;
                realData[index++] = (byte) value;
                if (index == off2) {
                    break;
                }
                step = charArray[source];
            }
        }

        // The hibyte constructor with 0 maps each byte to a char in U+0000 to U+00FF.
        output[0] = new String(realData, 0);
    }

    /**
     * Relies on erasure: the cast to T is not checked at runtime, so any Throwable, checked or
     * not, escapes without being wrapped. The RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
