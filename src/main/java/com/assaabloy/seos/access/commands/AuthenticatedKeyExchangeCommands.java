/*
 * Builds the command objects for authenticated key exchange in three modes, each a nested holder
 * of static factories that pass their arguments straight to a command constructor. TerminalPrivacy
 * also keeps shared static state: two counters that the decode helpers step modulo 128, two char
 * tables, a key, two branch flags and a byte table. decodeNode and decodeChars turn that state
 * into strings, and createCurve uses those strings as class and method names for reflective calls
 * on a Context. createCurve always returns a four-slot array whose slot 0 holds a one-int hash
 * mixed from pos and opcode. Which seed feeds that hash depends on whether the context is null, a
 * compared value matched, or neither.
 */
package com.assaabloy.seos.access.commands;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.auth.AsymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.internal.securechannel.AkeSessionCrypto;
import com.decoder.state.CharCursor;
import com.decoder.state.IndexHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Holds no state of its own. Callers pick a mode by choosing one of the three nested classes and
 * one of its static factories.
 */
public class AuthenticatedKeyExchangeCommands {

    /**
     * Five factories, each building one terminal-mode command. Four return Command<byte[]>. The
     * session crypto request returns Command<AkeSessionCrypto>, so it is the step that yields the
     * session keys.
     */
    public static class ReverseTerminalPrivacy {

        /**
         * Passes data, key number and the AES-GCM flag unchanged to the command constructor.
         * Nothing is checked here, so a null data array reaches the command as it is.
         */
        public static Command<byte[]> cardCertificateExchangeForward(byte[] data, KeyNumber keyNumber, boolean ephemeralKeyAesGcm) {
            return new AkeInTerminalModeCertificateExchangeToCard(data, keyNumber, ephemeralKeyAesGcm);
        }

        /**
         * Same argument order as the certificate step, which lets a caller swap between the two
         * calls without reordering arguments.
         */
        public static Command<byte[]> cardEphemeralExchangeForward(byte[] data, KeyNumber keyNumber, boolean ephemeralKeyAesGcm) {
            return new AkeInTerminalModeEphemeralExchangeToCard(data, keyNumber, ephemeralKeyAesGcm);
        }

        /**
         * Builds the certificate step sent toward the terminal. Like its neighbours, it adds no
         * checks of its own.
         */
        public static Command<byte[]> terminalCertificateExchangeRequest(byte[] data, KeyNumber keyNumber, boolean ephemeralKeyAesGcm) {
            return new AkeInTerminalModeCertificateExchangeToTerminal(data, keyNumber, ephemeralKeyAesGcm);
        }

        /**
         * The only factory here without a data array. The command is built from the key number and
         * the flag alone.
         */
        public static Command<byte[]> terminalEphemeralExchangeRequest(KeyNumber keyNumber, boolean ephemeralKeyAesGcm) {
            return new AkeInTerminalModeEphemeralExchangeToTerminal(keyNumber, ephemeralKeyAesGcm);
        }

        /**
         * Hands the same three arguments to the session crypto command, whose result type is
         * AkeSessionCrypto rather than raw bytes.
         */
        public static Command<AkeSessionCrypto> terminalSessionCryptoRequest(byte[] data, KeyNumber keyNumber, boolean ephemeralKeyAesGcm) {
            return new AkeInTerminalModeSessionCrypto(data, keyNumber, ephemeralKeyAesGcm);
        }

    }
    
    /**
     * A single-step mode: one command carries the terminal's keyset and yields the session crypto
     * directly.
     */
    public static class NoTerminalPrivacy {
        
        /**
         * The keyset and flag go straight to the command constructor. No shared state is read or
         * written.
         */
        public static Command<AkeSessionCrypto> command(AsymmetricAuthenticationKeyset terminalCredentials, boolean ephemeralKeyAesGcm) {
            return new AkeCommand(terminalCredentials, ephemeralKeyAesGcm);
        }
        
    }
    
    /**
     * Along with two factories, this class holds the static state and helpers that createCurve
     * uses. Every field is static, so all callers in the process share them.
     */
    public static class TerminalPrivacy {

        /**
         * Byte table that buildString reads. Its declared initializer runs before the static
         * block, so the updateCurve call in that block replaces the null with an empty array.
         * decodeChars also reads its length to derive a name seed.
         */
        private static byte[] rend = null;
        /**
         * Starts at 0 from its initializer, then is set to 77 by updateCurve when the static block
         * runs.
         */
        private static int isOverriding = 0;
        /**
         * Each decode step sets this counter or mixIndex to (the other + constant) % 128. Starting
         * from non-negative values, both stay within 0..127, and the parity of the sum before the
         * modulo picks a branch.
         */
        private static int mixCounter;
        private static int mixIndex;
        /**
         * Set only by certificateExchange, as (posWithEphemeralKey + 31) % 128. From the initial
         * values, posWithEphemeralKey 1 gives 32.
         */
        private static int posWithCertificate;
        /**
         * Set only by ephemeralExchange, as (posWithCertificate + 13) % 128. After the certificate
         * example above, 32 gives 45.
         */
        private static int posWithEphemeralKey;

        // storing char table index
        private static char[] siblings;
        /**
         * Char table that decodeChars remaps and then indexes. siblings plays the same role for
         * decodeNode.
         */
        private static char[] unchecked;
        /**
         * Passed through a resolved one-int method. The returned keyValue is subtracted from, or
         * added to, each looked-up table char in decodeChars.
         */
        private static int cipherKey;
        /**
         * Read only when curr is false. It then chooses between the text-array path (true) and the
         * codes-array path (false) in decodeChars.
         */
        private static boolean flatten;
        /**
         * When true, decodeChars takes the mask-byte path and never looks at flatten. The
         * initializer sets it true.
         */
        private static boolean curr;

        static {
            // Runs first so that rend is an array before anything later in initialization could
            // call buildString.
            updateCurve();
            // mixCounter 0 makes decodeNode's first sum 39, which is odd, so that first call does
            // not take the even branch.
            mixCounter = 0;
            mixIndex = 1;
            posWithCertificate = 0;
            posWithEphemeralKey = 1;
            // Both tables start empty. The remapping loops in decodeNode and decodeChars then run
            // zero times, and the copy step can only take zero-length slices.
            siblings = new char[]{};
            unchecked = new char[]{};
            cipherKey = 1357866364;
            flatten = true;
            curr = true;
        }

        // Builds a string from the running sums of the byte table.
        private static String buildString(int base, short startSeed, byte sizeSeed) {
            // The first output byte is base + 66. Each later byte adds the next table entry to the
            // running value, so byte k is the prefix sum up to entry k.
            int value = base + 66;
            // The length is 1 - 4 * sizeSeed, so a seed of 0 gives one byte and each negative step
            // adds four. A positive seed gives a length of 0 or less, and the array allocation
            // fails.
            int size = 1 - sizeSeed * 4;
            byte[] table = rend;
            // index is incremented before each use, so the first table entry read is at 4 - 2 *
            // startSeed. For startSeed 0 that is index 4.
            int index = 3 - startSeed * 2;
            byte[] result = new byte[size];
            int position;
            // Only a null table shifts the starting value by the length. A non-null table,
            // including the empty one set by updateCurve, leaves value unchanged.
            if (table == null) {
                value = size + value;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                int next = position + 1;
                result[position] = (byte) value;
                index++;
                // The check comes before the next table read. With a length of 1, for example both
                // seeds 0, one byte is written and the table is never indexed.
                if (next == size) {
                    // The two-argument String constructor uses 0 as the high byte, so each char is
                    // the unsigned value of one byte, in the range 0..255.
                    return new String(result, 0);
                }
                value += table[index];
                position = next;
            }
        }

        // Compares values read through the context with the expected ones; slot 0 of the result holds a derived hash.
        public static Object[] createCurve(Context context, int pos, int opcode) {
            // With no context, no reflection runs. The result carries pos in slots 1 and 3, null
            // in slot 2, and a hash seeded only from pos and opcode.
            if (context == null) {
                Object[] result = new Object[4];
                int[] hash = (int[]) (result[0] = new int[1]);
                int[] posOut = (int[]) (result[1] = new int[1]);
                int[] flagsOut = (int[]) (result[3] = new int[1]);
                posOut[0] = pos;
                flagsOut[0] = pos;
                result[2] = null;
                int notPos = ~pos;
                // Folds the inverted pos through fixed masks into a seed. Only the low bits of pos
                // that the masks let through affect it.
                int seed = (~(0xf8a80f99 | notPos) | 0x201024f8) * 494 + ((0xf8b82ff9 | notPos) * 494 + 1086885781);
                int seedProduct = seed * 371;
                int opcodeProduct = opcode * 371;
                // Uses the identity ((a | b) << 1) - (a ^ b) = a + b. For example, a = 5 and b = 3
                // give (7 << 1) - 6 = 8. The line is the sum of the two products, wrapping on
                // overflow.
                int sum = ((seedProduct | opcodeProduct) << 1) - (seedProduct ^ opcodeProduct);
                int notOpcode = ~opcode;
                // With x & y | x ^ y equal to x | y, this reduces to ~(~opcode | ~pos), which is
                // opcode & pos.
                int neither = ~(notOpcode & notPos | notOpcode ^ notPos);
                int notSeed = ~seed;
                int seedMask = ~(notSeed ^ pos | notSeed & pos);
                // The double negation leaves the value unchanged. The result is -370 times the
                // combined mask.
                int masked = -(-((neither & seedMask | neither ^ seedMask) * -370));
                int notOpcode2 = ~opcode;
                int opcodeSeedMask = ~(opcode & seed | seed ^ opcode);
                int mixed = opcodeSeedMask * 370 + (((sum | masked) << 1) - (masked ^ sum)
                        - ~-(-((~(pos & notOpcode2 | notOpcode2 ^ pos) | ~(notPos & notSeed | notSeed ^ notPos) | opcodeSeedMask) * -370)) - 1);
                int shifted = mixed << 13;
                int xorShift1 = (shifted | mixed) & ~(mixed & shifted);
                int xorShift2 = xorShift1 ^ xorShift1 >>> 17;
                int shifted5 = xorShift2 << 5;
                hash[0] = ~xorShift2 & shifted5 | ~shifted5 & xorShift2;
                return result;
            }
            // Any throwable raised in this block, including rethrown causes, is swallowed by the
            // empty catch at the end. Control then falls through to the fallback result.
            try {
                int[] layout = {};
                Object[] out = new Object[1];
                // decodeNode writes its string into out[0]. Here that string names the class of
                // the two-element expected array built on the next line.
                decodeNode(layout, "", false, out);
                Object[] expected = (Object[]) Array.newInstance(Class.forName((String) out[0]), 2);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                // Long comparison gives the sign of the timeout as -1, 0 or 1, and the minus
                // inverts it. A positive timeout gives -1.
                int zoomSign = -(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                int base = zoomSign * -51 + 6784;
                int notPos = ~pos;
                int posOrSign = notPos ^ zoomSign | notPos & zoomSign;
                int term = ~(posOrSign | 0x80) * 52;
                int acc = (base ^ term) + ((base & term) << 1);
                int invertedPos = ~pos;
                int term2 = -(-((~posOrSign | (~(0xffffff7f | zoomSign) | ~(0xffffff7f ^ invertedPos | ~0x80 & invertedPos))) * -52));
                int acc2 = (acc & term2) + (acc | term2);
                int notSign = ~zoomSign;
                int neither = ~(notSign & notPos | notSign ^ notPos);
                int notSign2 = ~zoomSign;
                int signHigh = ~(notSign2 & 0x80 | notSign2 ^ 0x80);
                int term3 = (neither & signHigh | neither ^ signHigh) * 52;
                Object[] nameOut = new Object[1];
                // Called with null text, null codes and an empty mask, so only the offset computed
                // from pos and the timeout sign changes the resulting string.
                decodeChars(null, (acc2 ^ term3) + ((term3 & acc2) << 1), null, "", nameOut);
                String first = (String) nameOut[0];
                Object firstValue;
                try {
                    Object[] ctorArgs = {first};
                    int[] ctorLayout = {};
                    Object[] ctorClass = new Object[1];
                    decodeNode(ctorLayout, "", false, ctorClass);
                    // Creates the first expected value through a constructor that takes one
                    // String, in a class named by a decoded string.
                    firstValue = Class.forName((String) ctorClass[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable e) {
                    // Reflective failures come wrapped, so the underlying cause is thrown when
                    // present. Either throwable still ends in the swallowing catch and the
                    // fallback result.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[0] = firstValue;
                // ~(-x) equals x - 1, so the key is 127 - (repeatDelay >> 16). Any delay below
                // 65536 shifts to 0 and gives 127.
                int secondKey = 126 - ~-(ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] secondOut = new Object[1];
                decodeChars(null, secondKey, null, "", secondOut);
                String second = (String) secondOut[0];
                Object secondValue;
                try {
                    Object[] ctorArgs = {second};
                    int[] ctorLayout = {};
                    Object[] ctorClass = new Object[1];
                    decodeNode(ctorLayout, "", false, ctorClass);
                    secondValue = Class.forName((String) ctorClass[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[1] = secondValue;
                Object service;
                try {
                    int[] classLayout = {};
                    Object[] classOut = new Object[1];
                    // Passes true for reverse. decodeNode then reverses the decoded slice before
                    // shifting it.
                    decodeNode(classLayout, "", true, classOut);
                    Class<?> contextClass = Class.forName((String) classOut[0]);
                    // By the same ~(-x) identity as above, the offset is 127 minus the key code
                    // parsed from an empty string.
                    int methodKey = 126 - ~-KeyEvent.keyCodeFromString("");
                    Object[] methodOut = new Object[1];
                    decodeChars(null, methodKey, null, "", methodOut);
                    // Invokes a no-argument method on the context. Its result becomes the receiver
                    // of the two-argument lookup further down.
                    service = contextClass.getMethod((String) methodOut[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object contextName;
                try {
                    int[] classLayout = {};
                    Object[] classOut = new Object[1];
                    decodeNode(classLayout, "", true, classOut);
                    Class<?> contextClass = Class.forName((String) classOut[0]);
                    // The offset below mixes this measure spec with the low seven bits of pos, so
                    // different pos values lead to different decoded method names.
                    int spec = -View.MeasureSpec.makeMeasureSpec(0, 0);
                    int posHigh = ~(0xffffff80 ^ notPos | ~0x7f & notPos);
                    int partial = (spec ^ posHigh | posHigh & spec) * 226 + (spec * -112 - 14224);
                    int notSpec = ~spec;
                    int specLow = ~(notSpec ^ 0x7f | notSpec & 0x7f);
                    int specPos = ~(notSpec ^ pos | notSpec & pos);
                    int combined = specLow ^ specPos | specLow & specPos;
                    int highNotPos = 0xffffff80 | notPos;
                    int highSpec = ~(highNotPos ^ spec | spec & highNotPos);
                    int specTerm = -(-((highSpec & combined | combined ^ highSpec) * -113));
                    Object[] methodOut = new Object[1];
                    decodeChars(null, ((partial | specTerm) << 1) - (specTerm ^ partial) - ~(~(0xffffff80 ^ pos | ~0x7f & pos) * 113) - 1, null,
                            "", methodOut);
                    // A second no-argument method on the same context. Its result becomes the
                    // String argument of the next lookup.
                    contextName = contextClass.getMethod((String) methodOut[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object info;
                try {
                    // The method found below must take (String, int). Slot 0 receives the value
                    // from the context and slot 1 the fixed int 64.
                    Object[] infoArgs = new Object[2];
                    infoArgs[1] = 64;
                    infoArgs[0] = contextName;
                    // lastIndexOf on an empty string finds nothing and returns -1. Then (-1 &
                    // 0x80) + (-1 | 0x80) is 128 + (-1), giving the offset 127.
                    int missingIndex = TextUtils.lastIndexOf("", '0');
                    Object[] serviceClassOut = new Object[1];
                    decodeChars(null, (missingIndex & 0x80) + (missingIndex | 0x80), null, "", serviceClassOut);
                    Class<?> serviceClass = Class.forName((String) serviceClassOut[0]);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int fractionSign = -(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    int infoBase = fractionSign * 55 - 13589;
                    int notFraction = ~fractionSign;
                    int fractionLow = ~(notFraction ^ 0x7f | notFraction & 0x7f);
                    int invertedLow = ~(invertedPos | 0x7f);
                    int infoTerm = -(-((fractionLow ^ invertedLow | fractionLow & invertedLow) * -108));
                    // Same (a | b) << 1 minus (a ^ b) sum as earlier, adding a term built from the
                    // low seven bits of pos and the fraction sign.
                    int infoSum = ((infoBase | infoTerm) << 1) - (infoTerm ^ infoBase);
                    int fractionMask = ~(notFraction ^ pos | notFraction & pos) | ~(0xffffff80 | fractionSign);
                    int posFraction = ~(notPos ^ fractionSign | notPos & fractionSign);
                    int infoTerm2 = (fractionMask & posFraction | fractionMask ^ posFraction) * 54;
                    int infoSum2 = ((infoSum | infoTerm2) << 1) - (infoTerm2 ^ infoSum);
                    int fractionHigh = ~(0xffffff80 ^ fractionSign | fractionSign & ~0x7f);
                    int infoTerm3 = (fractionHigh & pos | pos ^ fractionHigh) * 54;
                    Object[] infoMethodOut = new Object[1];
                    decodeChars(null, (infoSum2 & infoTerm3) + (infoTerm3 | infoSum2), null, "", infoMethodOut);
                    // Invoked on the object from the first context call. The result is read below
                    // through a public field that holds an array.
                    info = serviceClass.getMethod((String) infoMethodOut[0], String.class, int.class).invoke(service, infoArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // If getMirror returns '0' (48) unchanged, the next line's offset is ((m | 0xaf)
                // << 1) - (m ^ 0xaf) = 175 - 48 = 127.
                int mirror = -AndroidCharacter.getMirror('0');
                Object[] infoClassOut = new Object[1];
                decodeChars(null, ((mirror | 0xaf) << 1) - (mirror ^ 0xaf), null, "", infoClassOut);
                Class<?> infoClass = Class.forName((String) infoClassOut[0]);
                long zoomTimeout2 = ViewConfiguration.getZoomControlsTimeout();
                int zoomSign2 = -(zoomTimeout2 < 0L ? -1 : zoomTimeout2 == 0L ? 0 : 1);
                Object[] fieldOut = new Object[1];
                // Adds 128 to the timeout sign. A positive timeout gives -1 + 128 = 127.
                decodeChars(null, (zoomSign2 ^ 0x80) + ((zoomSign2 & 0x80) << 1), null, "", fieldOut);
                // Each array entry is turned into a parsed object and compared with both expected
                // values. An empty array skips straight to the fallback result.
                for (Object entry : (Object[]) infoClass.getField((String) fieldOut[0]).get(info)) {
                    int scrollDelay = ViewConfiguration.getScrollDefaultDelay() >> 16;
                    int scrollProduct = scrollDelay * -209;
                    int notScroll = ~scrollDelay;
                    int scrollSum = (scrollProduct ^ 0xffff9851) + ((scrollProduct & ~0x67ae) << 1) - ~(~(notScroll | 0xffffff80) * 210) - 1;
                    int invertedHigh = ~(0xffffff80 ^ invertedPos | ~0x7f & invertedPos);
                    int scrollPos = ~(notScroll ^ pos | notScroll & pos);
                    int scrollTerm = (invertedHigh ^ scrollPos | scrollPos & invertedHigh) * 210;
                    int notScroll2 = ~scrollDelay;
                    int scrollNotPos = notScroll2 & notPos | notScroll2 ^ notPos;
                    int scrollHigh = 0xffffff80 ^ scrollDelay | scrollDelay & ~0x7f;
                    Object[] typeOut = new Object[1];
                    decodeChars(null, (scrollSum & scrollTerm) + (scrollTerm | scrollSum)
                            - ~-(-((~(scrollHigh ^ pos | scrollHigh & pos) | ~(scrollNotPos & 0x7f | scrollNotPos ^ 0x7f)) * 210))
                            - 1, null, "", typeOut);
                    String type = (String) typeOut[0];
                    Object factory;
                    try {
                        Object[] factoryArgs = {type};
                        int[] factoryLayout = {};
                        Object[] factoryClassOut = new Object[1];
                        decodeNode(factoryLayout, "", false, factoryClassOut);
                        Class<?> factoryClass = Class.forName((String) factoryClassOut[0]);
                        // If indexOf of an empty needle in an empty string returns 0, the offset
                        // is 127.
                        int factoryKey = 127 - TextUtils.indexOf("", "");
                        Object[] factoryMethodOut = new Object[1];
                        decodeChars(null, factoryKey, null, "", factoryMethodOut);
                        // invoke is given null as the receiver, so the named method must be static
                        // and take one String. Its result is the factory used for parsing.
                        factory = factoryClass.getMethod((String) factoryMethodOut[0], String.class).invoke(null, factoryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte[] encoded;
                    try {
                        int[] entryLayout = {};
                        Object[] entryClassOut = new Object[1];
                        decodeNode(entryLayout, "", true, entryClassOut);
                        Class<?> entryClass = Class.forName((String) entryClassOut[0]);
                        int[] bytesLayout = {};
                        Object[] bytesMethodOut = new Object[1];
                        decodeNode(bytesLayout, "", false, bytesMethodOut);
                        // A no-argument method on the current entry must return a byte array. Any
                        // other return type makes the cast throw, which ends in the fallback.
                        encoded = (byte[]) entryClass.getMethod((String) bytesMethodOut[0], null).invoke(entry, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The entry's bytes are wrapped in an in-memory stream and passed as the
                    // single InputStream argument of the parse method.
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object parsed;
                    int index;
                    try {
                        Object[] parseArgs = {stream};
                        int[] parserLayout = {};
                        Object[] parserClassOut = new Object[1];
                        decodeNode(parserLayout, "", false, parserClassOut);
                        Class<?> parserClass = Class.forName((String) parserClassOut[0]);
                        int lastZero = TextUtils.lastIndexOf("", '0', 0);
                        int zeroProduct = lastZero * -317;
                        int zeroSum = (zeroProduct ^ 0x9f80) + ((zeroProduct & 0x9f80) << 1);
                        int notZero = ~lastZero;
                        int zeroMask = notZero ^ 0xffffff7f | notZero & ~0x80;
                        int zeroTerm = -(-((~(zeroMask & pos | zeroMask ^ pos) | ~(notPos ^ lastZero | notPos & lastZero | 0x80)) * -318));
                        int zeroSum2 = (zeroSum ^ zeroTerm) + ((zeroTerm & zeroSum) << 1);
                        int zeroTerm2 = (~(lastZero & pos | lastZero ^ pos)
                                | ~(0xffffff7f ^ lastZero | ~0x80 & lastZero)) * -318;
                        Object[] parseMethodOut = new Object[1];
                        decodeChars(null, (zeroSum2 & zeroTerm2) + (zeroTerm2 | zeroSum2) - ~-(-((~(notZero | pos) | 0xffffff7f) * 318)) - 1, null,
                                "", parseMethodOut);
                        // Invoked on the factory returned above, so the parser class must declare
                        // this method on the factory's type.
                        parsed = parserClass.getMethod((String) parseMethodOut[0], InputStream.class).invoke(factory, parseArgs);
                        // Assigned only after parsing succeeds, so the comparison loop runs only
                        // with a parsed object.
                        index = 0;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // ((i | 1) << 1) - (i ^ 1) equals i + 1, so the loop visits indexes 0 and 1 of
                    // expected.
                    for (; index < 2; index = ((index | 1) << 1) - (index ^ 1)) {
                        Object candidate = expected[index];
                        Object actual;
                        try {
                            int[] keyLayout = {};
                            Object[] keyClassOut = new Object[1];
                            decodeNode(keyLayout, "", false, keyClassOut);
                            Class<?> keyClass = Class.forName((String) keyClassOut[0]);
                            int emptyIndex = -TextUtils.indexOf("", "");
                            int emptyProduct = emptyIndex * 755;
                            int notEmpty = ~emptyIndex;
                            int emptyLow = ~(notEmpty ^ 0x7f | notEmpty & 0x7f);
                            int emptyPos = ~(notEmpty ^ pos | notEmpty & pos);
                            int emptyMask = emptyLow ^ emptyPos | emptyPos & emptyLow;
                            int posLow = ~(pos ^ 0x7f | pos & 0x7f);
                            int emptySum = ((emptyProduct | 0xfffe8a71) << 1) - (emptyProduct ^ 0xfffe8a71) - ~((emptyMask ^ posLow | emptyMask & posLow) * -754)
                                    - 1;
                            int notEmpty2 = ~emptyIndex;
                            int emptyLowMask = notEmpty2 & 0x7f | notEmpty2 ^ 0x7f;
                            int emptyPosMask = ~(emptyLowMask & pos | emptyLowMask ^ pos);
                            int emptyInverted = emptyIndex & invertedPos | invertedPos ^ emptyIndex;
                            int emptyInvertedLow = ~(emptyInverted & 0x7f | emptyInverted ^ 0x7f);
                            int emptyTerm = (emptyInvertedLow & emptyPosMask | emptyPosMask ^ emptyInvertedLow) * -754;
                            int emptySum2 = ((emptySum | emptyTerm) << 1) - (emptyTerm ^ emptySum);
                            int emptyTerm2 = (notEmpty ^ notPos | notEmpty & notPos) * 754;
                            Object[] keyMethodOut = new Object[1];
                            decodeChars(null, (emptySum2 & emptyTerm2) + (emptyTerm2 | emptySum2), null, "", keyMethodOut);
                            // The value compared is taken from the parsed object on each pass. The
                            // same method is resolved again for the second expected value.
                            actual = keyClass.getMethod((String) keyMethodOut[0], null).invoke(parsed, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The first expected value that equals the parsed value ends the search.
                        // Later entries and the fallback are skipped.
                        if (candidate.equals(actual)) {
                            Object[] match = new Object[4];
                            int[] matchHash = (int[]) (match[0] = new int[1]);
                            int[] matchPos = (int[]) (match[1] = new int[1]);
                            int[] matchFlags = (int[]) (match[3] = new int[1]);
                            matchPos[0] = pos;
                            // pos & ~1 | ~pos & 1 flips bit 0 of pos. For example, 6 becomes 7 and
                            // 7 becomes 6. A matched result can therefore be told apart from the
                            // other two results, which store pos unchanged.
                            matchFlags[0] = pos & ~1 | notPos & 1;
                            match[2] = null;
                            int seedMask = ~(0x1fefdf37 | pos);
                            int seed = (seedMask | ~(notPos | 0xf6b7bdff)) * 252
                                    + ((~(0xf6b7b8ff | notPos) | 0x500 | seedMask) * -252 + 536137783);
                            // (s & 0x10) + (s | 0x10) equals s + 16, so this seed is the masked
                            // pos value shifted by 16.
                            int seedFlag = (seed & 0x10) + (seed | 0x10);
                            int seedProduct = seedFlag * -167;
                            int opcodeProduct = -(-(opcode * -167));
                            int matchSum = (seedProduct & opcodeProduct) + (seedProduct | opcodeProduct);
                            int notOpcode = ~opcode;
                            int seedOpcode = ~(~seedFlag | notOpcode);
                            int notOpcode2 = ~opcode;
                            int opcodePos = ~(notOpcode2 & pos | notOpcode2 ^ pos);
                            int matchTerm = -(-((seedOpcode & opcodePos | seedOpcode ^ opcodePos) * 336));
                            int matchSum2 = (matchSum & matchTerm) + (matchTerm | matchSum);
                            int neitherSeedOpcode = ~(seedFlag | opcode);
                            int seedPos = ~(seedFlag ^ pos | seedFlag & pos);
                            int matchTerm2 = (neitherSeedOpcode & seedPos | neitherSeedOpcode ^ seedPos) * -168;
                            int seedInverted = ~(seedFlag & invertedPos | invertedPos ^ seedFlag);
                            int matchMixed = (seedInverted & notOpcode | notOpcode ^ seedInverted) * 168
                                    + ((matchSum2 ^ matchTerm2) + ((matchTerm2 & matchSum2) << 1));
                            // The same 13, 17, 5 shift and XOR steps as in the null-context path,
                            // applied to the match seed mixed with opcode.
                            int matchShifted = matchMixed << 13;
                            int matchXor = ~matchMixed & matchShifted | ~matchShifted & matchMixed;
                            int matchShifted17 = matchXor >>> 17;
                            int matchXor2 = (matchXor | matchShifted17) & ~(matchXor & matchShifted17);
                            int matchShifted5 = matchXor2 << 5;
                            matchHash[0] = ~matchXor2 & matchShifted5 | ~matchShifted5 & matchXor2;
                            return match;
                        }
                    }
                }
            } catch (Throwable e) {}
            // Reached when no entry matched, when the array was empty, or when any step above
            // threw. slot 3 keeps pos with bit 0 unflipped.
            Object[] result = new Object[4];
            int[] hash = (int[]) (result[0] = new int[1]);
            int[] posOut = (int[]) (result[1] = new int[1]);
            int[] flagsOut = (int[]) (result[3] = new int[1]);
            posOut[0] = pos;
            flagsOut[0] = pos;
            result[2] = null;
            int notPos = ~pos;
            int seedMask = ~(0x1fefdbf7 | notPos);
            // A seed with its own masks and constants. For the same pos and opcode, the hash
            // therefore differs from the match and null-context results.
            int seed = (seedMask | ~(0xfedaac6e | pos)) * 470 + ((~(0xfedaa42e | pos) | 0x840 | seedMask) * -470 + 536807863);
            int seedProduct = seed * 221;
            int opcodeProduct = -(-(opcode * -219));
            int notSeed = ~seed;
            int notOpcode = ~opcode;
            int neither = ~(notSeed & notOpcode | notSeed ^ notOpcode);
            int posSeed = notPos & seed | notPos ^ seed;
            int posSeedOpcode = ~(posSeed & opcode | posSeed ^ opcode);
            int notPos2 = ~pos;
            int posOpcode = ~(notPos2 & opcode | notPos2 ^ opcode);
            // Combines seed × 221, opcode × -219 and masked seed, opcode and pos terms using the
            // same sum identities as earlier, before the shift and XOR steps.
            int mixed = (neither & posSeedOpcode | neither ^ posSeedOpcode) * 220 + ((seedProduct ^ opcodeProduct) + ((seedProduct & opcodeProduct) << 1))
                    - ~((posOpcode & seed | seed ^ posOpcode) * -440) - 1;
            int opcodeSeed = opcode & seed | seed ^ opcode;
            int term = (pos & opcodeSeed | opcodeSeed ^ pos) * 220;
            int sum = (mixed ^ term) + ((term & mixed) << 1);
            int shifted = sum << 13;
            int xorShift1 = shifted & ~sum | ~shifted & sum;
            int shifted17 = xorShift1 >>> 17;
            int xorShift2 = ~xorShift1 & shifted17 | ~shifted17 & xorShift1;
            int shifted5 = xorShift2 << 5;
            // Final XOR with the value shifted left by 5. Slot 0 now holds the fallback hash.
            hash[0] = ~xorShift2 & shifted5 | ~shifted5 & xorShift2;
            return result;
        }

        public static Command<AkeSessionCrypto> certificateExchange(AsymmetricAuthenticationKeyset terminalCredentials, boolean ephemeralKeyAesGcm, byte[] readerCerts) {
            // The command is created before the static counter changes. A failure in its
            // constructor therefore leaves posWithCertificate untouched.
            Command var3 = new AkeWithPrivacyCertificateExchange(terminalCredentials, ephemeralKeyAesGcm, readerCerts);
            // Reads the value that the last ephemeralExchange wrote, so the two counters depend on
            // the order in which the factories are called.
            posWithCertificate = (posWithEphemeralKey + 31) % 128;
            return var3;
        }

        public static Command<byte[]> ephemeralExchange(AsymmetricAuthenticationKeyset maxCA, boolean mid) {
            Command var2 = new AkeWithPrivacyEphemeralExchange(maxCA, mid);
            // Mirrors certificateExchange with a step of 13. Each call reads the other factory's
            // most recent value.
            posWithEphemeralKey = (posWithCertificate + 13) % 128;
            return var2;
        }

        // Decodes a slice of the char table: optional masking, rotation, reversal and shift.
        private static void decodeNode(int[] layout, String mask, boolean reverse, Object[] out) {
            // Every failure inside is caught at the end and passed to rethrow, so checked
            // exceptions from reflection leave the method without being declared.
            try {
                Object maskSource = mask;
                // Starting from mixCounter 0, counter is 39, so mixIndex becomes 39 and the odd
                // sum skips the throw. When the sum is even, throw null raises a
                // NullPointerException, which then goes through rethrow.
                int counter = mixCounter + 39;
                mixIndex = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("") : maskSource);
                IndexHolder cursor = new IndexHolder();
                // layout supplies start, length, shift and rotation at indexes 0 to 3. It must
                // hold at least four ints.
                int start = layout[0];
                int length = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] table = TerminalPrivacy.siblings;
                Throwable failure;
                decode: {
                    // Each table char is replaced by the char that a resolved one-int method
                    // returns. lookup is tried first, and resolve runs only when lookup yields
                    // null.
                    if (table != null) {
                        int tableLength = table.length;
                        char[] mapped = new char[tableLength];
                        for (int k = 0; k < tableLength; k++) {
                            char entry = table[k];
                            char charValue;
                            try {
                                Object[] mapArgs = {(int) entry};
                                Object method = ReflectionCache.lookup(209366210);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    // AudioTrack.getMinVolume returns 0.0, so the sign term adds 0
                                    // and the offset is 1503.
                                    int resolveOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1503;
                                    char resolveKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    int resolveLength = TextUtils.getCapsMode("", 0, 0) + 19;
                                    byte zero = (byte) 0;
                                    method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, -153151726, false,
                                            buildString((byte) 51, zero, (byte) zero), new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, mapArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                // Leaves the labelled block with failure set. The code after the
                                // block throws the cause if there is one, otherwise the failure
                                // itself.
                                break decode;
                            }
                            mapped[k] = charValue;
                        }
                        table = mapped;
                    }
                    char[] chars = new char[length];
                    // Takes length chars starting at start. start + length must not exceed the
                    // table length.
                    System.arraycopy(table, start, chars, 0, length);
                    // The mask bytes chain the chars: each output char comes from a two-int method
                    // given the current input char and the previous output char, and the first
                    // step gets '\0'.
                    if (maskBytes != null) {
                        mixIndex = (mixCounter + 73) % 128;
                        char[] masked = new char[length];
                        cursor.index = 0;
                        char previous = '\0';
                        while (true) {
                            int position = cursor.index;
                            if (position >= length) {
                                chars = masked;
                                break;
                            }
                            int step = mixIndex + 23;
                            mixCounter = step % 128;
                            // Both arms of the conditional test maskBytes[position] == 1, so the
                            // parity of step does not change which resolved method runs.
                            if (step % 2 != 0 ? maskBytes[position] == 1 : maskBytes[position] == 1) {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] mixArgs = new Object[2];
                                    mixArgs[1] = (int) previous;
                                    mixArgs[0] = (int) current;
                                    Object method = ReflectionCache.lookup(-1244144078);
                                    if (method == null) {
                                        int resolveOffset = 936 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                        float complexValue = TypedValue.complexToFloat(0);
                                        char resolveKey = (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                                        int resolveLength = 16 - TextUtils.lastIndexOf("", '0', 0, 0);
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, 1332897250, false, "", parameterTypes);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, mixArgs);
                                } catch (Throwable e1) {
                                    failure = e1;
                                    break decode;
                                }
                                masked[position] = charValue;
                            } else {
                                char current = chars[position];
                                char charValue;
                                try {
                                    Object[] mixArgs = new Object[2];
                                    mixArgs[1] = (int) previous;
                                    mixArgs[0] = (int) current;
                                    Object method = ReflectionCache.lookup(-1696334617);
                                    if (method == null) {
                                        int resolveOffset = Color.blue(0) + 1316;
                                        char resolveKey = (char) Gravity.getAbsoluteGravity(0, 0);
                                        int resolveLength = TextUtils.indexOf("", '0', 0, 0) + 20;
                                        byte zero = (byte) 0;
                                        String methodName = buildString((byte) 52, zero, (byte) zero);
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, 1615218487, false, methodName, parameterTypes);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, mixArgs);
                                } catch (Throwable e1) {
                                    failure = e1;
                                    break decode;
                                }
                                masked[position] = charValue;
                            }
                            // Read before the cursor advances, so the next position receives this
                            // position's output as its previous char.
                            previous = masked[cursor.index];
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = cursor;
                                advanceArgs[0] = cursor;
                                Object method = ReflectionCache.lookup(-1914131034);
                                if (method == null) {
                                    int resolveOffset = 1039 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                    char resolveKey = (char) ((packedPosition < 0L ? -1
                                            : packedPosition == 0L ? 0 : 1) + 42216);
                                    long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    int resolveLength = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 18;
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, 2001540726, false, buildString(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, advanceArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                        }
                    }
                    // Rotation applies only when it is positive. Its value comes from layout[3],
                    // and the parity of step chooses one of two copy schemes.
                    if (rotation > 0) {
                        int step = mixCounter + 47;
                        mixIndex = step % 128;
                        if (step % 2 == 0) {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            System.arraycopy(copy, 1, chars, length << rotation, rotation);
                            System.arraycopy(copy, rotation, chars, 0, length / rotation);
                        } else {
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            // In this arm the slice rotates left by rotation. For length 5 and
                            // rotation 2, chars abcde become cdeab.
                            int split = length - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                    }
                    // Both arms create the same empty array at position 0. Output i takes input
                    // length - 1 - i, so abc becomes cba.
                    if (reverse) {
                        int step = mixIndex + 109;
                        mixCounter = step % 128;
                        char[] reversed;
                        int position;
                        if (step % 2 != 0) {
                            reversed = new char[length];
                            position = 0;
                        } else {
                            position = 0;
                            reversed = new char[length];
                        }
                        while (true) {
                            cursor.index = position;
                            position = cursor.index;
                            if (position >= length) {
                                break;
                            }
                            // This updates the shared counter on every char, so a longer slice
                            // leaves mixCounter at a different value for the next decode.
                            mixCounter = (mixIndex + 25) % 128;
                            reversed[position] = chars[length - position - 1];
                            position++;
                        }
                        chars = reversed;
                    }
                    // Subtracts layout[2] from each char when the shift is positive. With a shift
                    // of 3, char 100 becomes 97. A subtraction below zero wraps around within the
                    // char range.
                    if (shift > 0) {
                        cursor.index = 0;
                        mixIndex = (mixCounter + 41) % 128;
                        while (true) {
                            int position = cursor.index;
                            if (position >= length) {
                                break;
                            }
                            chars[position] -= layout[2];
                            position++;
                            cursor.index = position;
                        }
                    }
                    // The result comes back through out[0] rather than a return value. Callers
                    // pass a one-slot array and read it afterwards.
                    out[0] = new String(chars);
                    return;
                }
                // Reached only through break decode. The cause of the reflective failure is thrown
                // when present, so the outer catch passes on the underlying error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        // Decodes chars through the second table, keyed by the resolved cipher key.
        private static void decodeChars(String text, int offset, int[] codes, String mask, Object[] out) {
            try {
                Object maskSource = mask;
                // A non-null mask also moves mixCounter. A null mask leaves maskBytes null.
                if (mask != null) {
                    mixCounter = (mixIndex + 99) % 128;
                    maskSource = mask.getBytes("");
                }
                byte[] maskBytes = (byte[]) maskSource;
                char[] textChars = text != null ? text.toCharArray() : null;
                CharCursor cursor = new CharCursor();
                char[] table = TerminalPrivacy.unchecked;
                Throwable failure;
                decode: {
                    if (table != null) {
                        int step = mixIndex + 49;
                        mixCounter = step % 128;
                        int tableLength;
                        char[] mapped;
                        int k;
                        // When step is odd, remapping starts at index 1. mapped[0] then keeps the
                        // default '\0' instead of a remapped char.
                        if (step % 2 != 0) {
                            tableLength = table.length;
                            mapped = new char[tableLength];
                            k = 1;
                        } else {
                            tableLength = table.length;
                            mapped = new char[tableLength];
                            k = 0;
                        }
                        for (; k < tableLength; k++) {
                            char entry = table[k];
                            char charValue;
                            try {
                                Object[] mapArgs = {(int) entry};
                                Object method = ReflectionCache.lookup(260993053);
                                if (method == null) {
                                    method = ReflectionCache.resolve(885 - TextUtils.lastIndexOf("", '0', 0, 0), (char) Color.green(0),
                                            View.MeasureSpec.getSize(0) + 17, -181679155, false, "",
                                            new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, mapArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                break decode;
                            }
                            mapped[k] = charValue;
                        }
                        table = mapped;
                    }
                    // keyValue is computed once per call and applied to every output char.
                    // Depending on the path, it is subtracted or added.
                    int key = TerminalPrivacy.cipherKey;
                    int keyValue;
                    try {
                        Object[] keyArgs = {key};
                        Object method = ReflectionCache.lookup(-541326406);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int resolveOffset = (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1) + 2055;
                            float friction = ViewConfiguration.getScrollFriction();
                            char resolveKey = (char) (1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
                            int resolveLength = 19 - TextUtils.indexOf("", '0');
                            byte zero = (byte) 0;
                            method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, 622442602, false, buildString((byte) 56, zero, (byte) zero),
                                    new Class[]{int.class});
                        }
                        keyValue = (Integer) ((Method) method).invoke(null, keyArgs);
                    } catch (Throwable e1) {
                        failure = e1;
                        break decode;
                    }
                    // Three paths: curr true uses maskBytes, curr false with flatten true uses the
                    // text chars, and curr false with flatten false uses the codes array.
                    if (!TerminalPrivacy.curr) {
                        if (TerminalPrivacy.flatten) {
                            int step = mixCounter + 63;
                            mixIndex = step % 128;
                            char[] decoded;
                            if (step % 2 == 0) {
                                // The output length equals the text length. The parity of step
                                // sets the starting position to 0 or 1.
                                decoded = new char[cursor.limit = textChars.length];
                                cursor.position = 1;
                            } else {
                                decoded = new char[cursor.limit = textChars.length];
                                cursor.position = 0;
                            }
                            while (true) {
                                int position = cursor.position;
                                int limit = cursor.limit;
                                if (position >= limit) {
                                    out[0] = new String(decoded);
                                    return;
                                }
                                limit--;
                                // After limit is decremented, the index limit - position reads the
                                // text from its end. For length 3, position 0 reads text[2]. The
                                // table is indexed at that char minus offset.
                                decoded[position] = (char) (table[textChars[limit - position] - offset] - keyValue);
                                try {
                                    Object[] advanceArgs = new Object[2];
                                    advanceArgs[1] = cursor;
                                    advanceArgs[0] = cursor;
                                    Object method = ReflectionCache.lookup(-1819948553);
                                    if (method == null) {
                                        int resolveOffset = 1316 - Gravity.getAbsoluteGravity(0, 0);
                                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        char resolveKey = (char) (1 - (actionTimeout < 0L ? -1
                                                : actionTimeout == 0L ? 0 : 1));
                                        int resolveLength = 18 - MotionEvent.axisFromString("");
                                        // The name seed is rend's length cast to a byte, and the
                                        // shift is that seed minus 4. Both seeds change if
                                        // updateCurve is changed.
                                        byte nameSeed = (byte) rend.length;
                                        byte nameShift = (byte) (nameSeed - 4);
                                        method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, 1763734055, false, buildString(nameSeed, nameShift, (byte) nameShift),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, advanceArgs);
                                } catch (Throwable e1) {
                                    failure = e1;
                                    break decode;
                                }
                            }
                        }
                        // Reached when flatten is false. Codes are read in reverse, as in the text
                        // path, but the position advances by position++ instead of through a
                        // resolved call.
                        char[] decoded = new char[cursor.limit = codes.length];
                        cursor.position = 0;
                        while (true) {
                            int position = cursor.position;
                            int limit = cursor.limit;
                            if (position >= limit) {
                                break;
                            }
                            limit--;
                            // For codes of length 2, position 0 reads codes[1] and position 1
                            // reads codes[0]. Each value minus offset must be a valid table index.
                            decoded[position] = (char) (table[codes[limit - position] - offset] - keyValue);
                            position++;
                            cursor.position = position;
                        }
                        String result = new String(decoded);
                        // The counter changes only after the whole string is built. An exception
                        // inside the loop leaves mixIndex as it was.
                        mixIndex = (mixCounter + 123) % 128;
                        out[0] = result;
                        return;
                    }
                    // The output length equals the mask length. A null mask makes maskBytes null,
                    // so this path needs a non-null mask.
                    char[] decoded = new char[cursor.limit = maskBytes.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int limit = cursor.limit;
                        if (position >= limit) {
                            out[0] = new String(decoded);
                            return;
                        }
                        // Each position updates mixIndex, and the parity of that sum picks one of
                        // two arms.
                        int step = mixCounter + 79;
                        mixIndex = step % 128;
                        if (step % 2 == 0) {
                            decoded[position] = (char) (table[maskBytes[limit / 0 / position] % offset] + keyValue);
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = cursor;
                                advanceArgs[0] = cursor;
                                Object method = ReflectionCache.lookup(-1819948553);
                                if (method == null) {
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int resolveOffset = 1316 - (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1);
                                    char resolveKey = (char) TextUtils.getTrimmedLength("");
                                    int resolveLength = 19 - ExpandableListView.getPackedPositionType(0L);
                                    byte nameSeed = (byte) rend.length;
                                    byte nameShift = (byte) (nameSeed - 4);
                                    method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, 1763734055, false, buildString(nameSeed, nameShift, (byte) nameShift),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, advanceArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                break;
                            }
                        } else {
                            limit--;
                            // Unlike the text and codes paths, this arm adds offset to the
                            // reversed mask byte before indexing and subtracts keyValue from the
                            // result.
                            decoded[position] = (char) (table[maskBytes[limit - position] + offset] - keyValue);
                            try {
                                Object[] advanceArgs = new Object[2];
                                advanceArgs[1] = cursor;
                                advanceArgs[0] = cursor;
                                Object method = ReflectionCache.lookup(-1819948553);
                                if (method == null) {
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int resolveOffset = 1317 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                                    char resolveKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                                    long cpuTime = android.os.Process.getElapsedCpuTime();
                                    int resolveLength = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 18;
                                    byte nameSeed = (byte) rend.length;
                                    byte nameShift = (byte) (nameSeed - 4);
                                    method = ReflectionCache.resolve(resolveOffset, resolveKey, resolveLength, 1763734055, false, buildString(nameSeed, nameShift, (byte) nameShift),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, advanceArgs);
                            } catch (Throwable e1) {
                                failure = e1;
                                // A plain break leaves only the while loop. Control still reaches
                                // the failure handling after the labelled block, with failure set.
                                break;
                            }
                        }
                    }
                }
                // Shared exit for every failed reflective call in this method. The cause is
                // unwrapped before rethrow sees it.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        /**
         * Public, so calling it again replaces rend with a new empty array and sets isOverriding
         * back to 77. This changes what buildString and decodeChars read next.
         */
        public static void updateCurve() {
            rend = new byte[]{};
            isOverriding = 77;
        }

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased and never checked at runtime, so the original throwable is
            // thrown as is. The declared RuntimeException return lets callers write throw
            // rethrow(e) so the compiler treats the path as ending.
            throw (T) thrown;
        }
    }
    
}
