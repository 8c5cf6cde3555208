/*
 * Builds the request for a Seos authenticated key exchange and turns the card's responses into an
 * offline script. generateAkeChallenge makes the single request, and akeAuthenticatedScript checks
 * every status word before parsing one response into session crypto. Both go through
 * createAkeCommand, which builds a new command from the stored keyset each time. Static counters
 * are rewritten modulo 128 on many calls, and the parity of the intermediate sums picks branches.
 * Class, method and field names are produced at run time by the decoding helpers and used through
 * reflection. verifyContext walks data reached from a Context, compares it with two built
 * candidates, and returns a four-slot array.
 */
package com.assaabloy.seos.access;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.auth.AsymmetricAuthenticationKeyset;
import com.assaabloy.seos.access.commands.AuthenticatedKeyExchangeCommands;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.securechannel.AkeSessionCrypto;
import com.lorrivel.state.CharCursor2;
import com.lorrivel.state.CipherState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Instances hold only the keyset and dynamic-KEK flag given to the constructor. Every other field
 * is static and shared by all instances, so calls from different instances advance the same
 * counters.
 */
public class AuthenticatedKeyExchange {
    /**
     * Byte key read by decryptArgs and by generateAkeChallenge at index 5. It is assigned in
     * initDecodeA, which the static initializer runs after initDecodeB.
     */
    private static byte[] decodeKeyA = null;
    private static int decodeOffsetA = 0;
    /**
     * Byte key read by decodeText. When it is null, decodeText shifts its start value by index and
     * last.
     */
    private static byte[] decodeKeyB = null;
    /**
     * ORed with 0x20 to form the seed that decryptChars passes to decodeText. The static block
     * sets it to 0, and initDecodeB then overwrites it with 14.
     */
    private static int decodeKeyC;
    /**
     * seedHigh and seedLow form a pair kept in 0..127 by the % 128 updates in decryptValues and
     * decryptChars. Each update reads one of them and writes the other.
     */
    private static int seedHigh;
    private static int seedLow;
    /**
     * stateIndex and sequenceOffset play the same role for the instance methods. createAkeCommand
     * and akeAuthenticatedScript write stateIndex from sequenceOffset, and generateAkeChallenge
     * writes sequenceOffset from stateIndex.
     */
    private static int stateIndex;
    private static int sequenceOffset;
    /**
     * Source of the round keys for decryptValues. Each element goes through a reflectively
     * resolved int-to-int method first, and round key indexes 0 through 17 are read.
     */
    private static int[] keyIds;
    /**
     * cipherSaltHigh and cipherSaltLow feed the first half of each decryptChars round, and
     * cipherKeyHigh and cipherKeyLow feed the second half. The High values are XORed with a long
     * constant, and only its low 16 bits survive the char cast.
     */
    private static char cipherKeyHigh;
    private static char cipherKeyLow;
    private static char cipherSaltHigh;
    private static char cipherSaltLow;
    /**
     * This keyset and the flag below are passed unchanged to
     * AuthenticatedKeyExchangeCommands.NoTerminalPrivacy.command each time createAkeCommand runs.
     */
    private final AsymmetricAuthenticationKeyset asymmetricAuthenticationKeyset;
    private final boolean useDynamicKek;

    static {
        // Order matters here: decodeKeyC is set before initDecodeB replaces it, and class
        // initialization finishes these assignments before any static decoder can read them.
        decodeKeyC = 0;
        initDecodeB();
        seedHigh = 0;
        seedLow = 1;
        initDecodeA();
        stateIndex = 0;
        sequenceOffset = 1;
        keyIds = new int[]{};
        cipherKeyHigh = '\ubde9';
        cipherKeyLow = '\u09e2';
        cipherSaltHigh = '\u3c66';
        cipherSaltLow = '\u76c7';
    }

    /**
     * Builds a String from 1 - 4*size bytes. The first byte is 120 - seed, and each later byte
     * subtracts the next decodeKeyB byte, read from index 4 - 2*offset. Every caller passes size
     * 0, so last is 0 and the loop writes one byte and returns before reading the key. new
     * String(bytes, 0) is the hibyte constructor, so each char is its byte with a zero high byte.
     */
    private static String decodeText(byte seed, byte offset, byte size) {
        int scaledSize = size * 4;
        int index = 4 - offset * 2;
        byte[] key = decodeKeyB;
        int value = 120 - seed;
        byte[] result = new byte[1 - scaledSize];
        int last = 0 - scaledSize;
        int position = -1;
        // Only a missing key makes the start value depend on index and last. index then moves one
        // step ahead.
        if (key == null) {
            value = index + -last;
            index++;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            value += -key[index];
            index++;
        }
    }

    /**
     * Stores the keyset and dynamic-KEK flag without checking them. A null keyset therefore
     * reaches the command factory as is.
     */
    public AuthenticatedKeyExchange(
            AsymmetricAuthenticationKeyset asymmetricAuthenticationKeyset,
            boolean useDynamicKek) {
        this.asymmetricAuthenticationKeyset = asymmetricAuthenticationKeyset;
        this.useDynamicKek = useDynamicKek;
    }

    /**
     * Returns a four-slot array. Slot 0 is an int[1] hash, slot 1 an int[1] holding value, slot 2
     * null, and slot 3 an int[1] holding value, or value with its low bit flipped when a match is
     * found. The hash always ends with XOR shifts of 13, 17 and 5. Its input depends on which of
     * three paths ran: null context, match, or fallback.
     */
    public static Object[] verifyContext(Context context, int value, int salt) {
        // A null context skips all reflection and returns at once. The hash input is salt + mixed,
        // because ((a|b)<<1) - (a^b) equals a + b for any ints.
        if (context == null) {
            Object[] result = new Object[4];
            int[] hashOut = (int[]) (result[0] = new int[1]);
            int[] valueOut = (int[]) (result[1] = new int[1]);
            int[] valueCopy = (int[]) (result[3] = new int[1]);
            valueOut[0] = value;
            valueCopy[0] = value;
            result[2] = null;
            // mixed depends only on value, so on this path the hash is a function of value and
            // salt alone.
            int mixed = -(-((~(~value | 0x5372c20) | 0x302800) * 420 + (~(value | 0x5372c20) * 420 + 1601350235)));
            int hash = ((salt | mixed) << 1) - (mixed ^ salt);
            int shifted = hash << 13;
            // (a|b) & ~(a&b) is a ^ b, so these lines compute hash ^= hash << 13, then ^= x >>>
            // 17, then ^= x << 5.
            int xorShift = (shifted | hash) & ~(hash & shifted);
            int xorShift2 = xorShift ^ xorShift >>> 17;
            int shifted2 = xorShift2 << 5;
            hashOut[0] = (xorShift2 | shifted2) & ~(xorShift2 & shifted2);
            return result;
        }
        try {
            // Builds a two-element array typed by a class whose name is decoded at run time. The
            // two candidates stored in it are later compared with equals.
            int[] arrayClassData = {};
            int arrayClassLength = 37 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] arrayClassName = new Object[1];
            // Every decoder here returns its string through slot 0 of a one-element Object array
            // such as arrayClassName.
            decryptValues(arrayClassData, arrayClassLength, arrayClassName);
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) arrayClassName[0]), 2);
            // This and the other platform-call results below only feed the arithmetic that picks
            // decode lengths. value also takes part in each length, so value changes what the
            // decoders are asked for.
            int sizeState = -View.resolveSizeAndState(0, 0, 0);
            int invValue = ~value;
            int invValue2 = ~value;
            Object[] firstArgName = new Object[1];
            decryptChars("",
                    (sizeState ^ value | sizeState & value) * -979 + (~(0xffffffe0 | invValue) * 979 + (sizeState * 980 - 30318))
                    - ~((~(0xffffffe0 ^ value | ~0x1f & value) | ~(sizeState | invValue2)) * 979) - 1, firstArgName);
            String firstArg = (String) firstArgName[0];
            Object firstExpected;
            // Each reflective step has its own try. A wrapper exception is replaced by its cause
            // and rethrown, and the outer catch then turns any failure into the fallback result.
            try {
                Object[] args = {firstArg};
                int[] encodedClass = {};
                int classLength = 38 - ~ExpandableListView.getPackedPositionChild(0L);
                Object[] className = new Object[1];
                decryptValues(encodedClass, classLength, className);
                // The candidate is made through the decoded class's declared constructor that
                // takes one String, with the decoded argument.
                firstExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[0] = firstExpected;
            int[] secondData = {};
            long uptimeMillis = SystemClock.uptimeMillis();
            // uptimeSign is minus the sign of uptimeMillis, so it is -1, 0 or 1.
            int uptimeSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int secondTerm1 = uptimeSign * -55 - 1760;
            int secondTerm2 = ~(uptimeSign | value);
            int secondTerm3 = (secondTerm2 ^ 0x20 | secondTerm2 & 0x20) * 56;
            int secondTerm4 = ((secondTerm1 | secondTerm3) << 1) - (secondTerm1 ^ secondTerm3);
            int secondTerm5 = -(-(~(uptimeSign ^ 0x20 | uptimeSign & 0x20) * -56));
            int secondTerm6 = ~(invValue2 | 0x20);
            Object[] secondArgName = new Object[1];
            decryptValues(secondData, (uptimeSign ^ secondTerm6 | uptimeSign & secondTerm6) * 56
                    + ((secondTerm4 ^ secondTerm5) + ((secondTerm4 & secondTerm5) << 1)), secondArgName);
            String secondArg = (String) secondArgName[0];
            Object secondExpected;
            try {
                Object[] args = {secondArg};
                int[] encodedClass = {};
                int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                int term1 = lastIndexOf * 624;
                int term2 = (term1 & ~0x5ec1) + (term1 | 0xffffa13e);
                int term3 = -(-(~(0xffffffd8 ^ lastIndexOf | ~0x27 & lastIndexOf | value) * 623));
                int term4 = (term2 & term3) + (term3 | term2);
                int term5 = ~(~lastIndexOf | 0x27);
                int term6 = -(-((term5 & invValue2 | invValue2 ^ term5) * -623));
                int term7 = (term4 & term6) + (term4 | term6);
                int term8 = ~(0xffffffd8 ^ lastIndexOf | ~0x27 & lastIndexOf);
                int term9 = ~(0xffffffd8 ^ value | ~0x27 & value);
                int term10 = term8 ^ term9 | term8 & term9;
                int term11 = ~(lastIndexOf & value | lastIndexOf ^ value);
                int term12 = (term10 & term11 | term10 ^ term11) * 623;
                Object[] className = new Object[1];
                decryptValues(encodedClass, ((term7 | term12) << 1) - (term12 ^ term7), className);
                secondExpected = Class.forName((String) className[0]).getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = secondExpected;
            Object handle;
            try {
                // The first call on context is a no-argument method found through a decoded class
                // name. Its result becomes handle, the target of the two-argument call further
                // down.
                int keyCode = KeyEvent.keyCodeFromString("");
                int term1 = keyCode * -711 + 16399;
                int term2 = ~(0xffffffe8 | keyCode);
                int term3 = ~(invValue2 | keyCode);
                int term4 = -(-((term2 & term3 | term2 ^ term3) * -712));
                int term5 = (term1 ^ term4) + ((term1 & term4) << 1);
                int term6 = 0xffffffe8 ^ invValue2 | ~0x17 & invValue2;
                int term7 = keyCode ^ 0x17 | keyCode & 0x17;
                int term8 = (~(term6 & keyCode | term6 ^ keyCode) | ~(term7 & value | term7 ^ value)) * -712;
                int term9 = ((term5 | term8) << 1) - (term8 ^ term5);
                int term10 = ~(keyCode & invValue | invValue ^ keyCode);
                int term11 = -(-((term10 & ~0x17 | 0xffffffe8 ^ term10) * 712));
                Object[] className = new Object[1];
                decryptChars("",
                        (term9 ^ term11) + ((term11 & term9) << 1), className);
                Class<?> contextClass = Class.forName((String) className[0]);
                int deadChar = KeyEvent.getDeadChar(0, 0);
                int term12 = deadChar * 253 + 4301;
                int term13 = ~(0xffffffee | invValue2) | ~(~deadChar | 0xffffffee);
                int term14 = deadChar ^ 0x11 | deadChar & 0x11;
                int term15 = ~(term14 | value);
                int term16 = -(-((term13 ^ term15 | term13 & term15) * -252));
                int term17 = ((term12 | term16) << 1) - (term12 ^ term16);
                int term18 = -(-(term14 * -252));
                int term19 = (term17 ^ term18) + ((term17 & term18) << 1);
                int term20 = ~0x11 & invValue2 | 0xffffffee ^ invValue2;
                int term21 = ~(deadChar & term20 | term20 ^ deadChar);
                int term22 = (term21 & term15 | term21 ^ term15) * 252;
                Object[] methodName = new Object[1];
                decryptChars("",
                        (term19 ^ term22) + ((term22 & term19) << 1), methodName);
                // getMethod and invoke get null for their varargs. The reflection API treats that
                // as no parameter types and no arguments.
                handle = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A second no-argument method on context gives nameArg, which is used as the String
            // argument of the next call.
            Object nameArg;
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                int term1 = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] className = new Object[1];
                decryptChars("",
                        ((term1 | 0x17) << 1) - (term1 ^ 0x17), className);
                Class<?> contextClass = Class.forName((String) className[0]);
                int term2 = 13 - ~-(-View.MeasureSpec.getMode(0));
                Object[] methodName = new Object[1];
                decryptChars("", term2, methodName);
                nameArg = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object info;
            try {
                // The call on handle takes a String and an int: nameArg and the fixed value 64.
                Object[] args = new Object[2];
                args[1] = 64;
                args[0] = nameArg;
                int[] encodedClass = {};
                int term1 = -ExpandableListView.getPackedPositionGroup(0L);
                int term2 = term1 * 371 + 12243;
                int term3 = ~term1;
                int term4 = -(-((~(term3 ^ value | term3 & value) | ~(0xffffffde | invValue2)) * -370));
                int term5 = (term2 ^ term4) + ((term4 & term2) << 1);
                int term6 = ~(term3 ^ invValue2 | term3 & invValue2);
                int term7 = ~(~0x21 & value | 0xffffffde ^ value);
                int term8 = term6 & term7 | term6 ^ term7;
                int term9 = ~(term1 & 0x21 | term1 ^ 0x21);
                int term10 = (term8 & term9 | term8 ^ term9) * -370;
                Object[] className = new Object[1];
                decryptValues(encodedClass, ((term5 | term10) << 1) - (term10 ^ term5) - ~-(-(term9 * 370)) - 1, className);
                Class<?> handleClass = Class.forName((String) className[0]);
                int term11 = 14 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] methodName = new Object[1];
                decryptChars("", term11, methodName);
                info = handleClass.getMethod((String) methodName[0], String.class, int.class).invoke(handle, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // PointF.length(0, 0) is 0, so lengthSign is 0 and the length of the class name here
            // is driven by value and the constants.
            float pointLength = PointF.length(0.0F, 0.0F);
            int lengthSign = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
            int fieldTerm1 = lengthSign * -523;
            int fieldTerm2 = ~lengthSign;
            int fieldTerm3 = ~(fieldTerm2 | 0x1e);
            int fieldTerm4 = ~(0xffffffe1 ^ lengthSign | ~0x1e & lengthSign);
            int fieldTerm5 = fieldTerm3 ^ fieldTerm4 | fieldTerm3 & fieldTerm4;
            int fieldTerm6 = ~(0xffffffe1 ^ value | ~0x1e & value);
            int fieldTerm7 = (fieldTerm5 ^ fieldTerm6 | fieldTerm5 & fieldTerm6) * 262
                    + ((fieldTerm1 & 0x1ed2) + (fieldTerm1 | 0x1ed2));
            int fieldTerm8 = ~(0xffffffe1 ^ lengthSign | ~0x1e & lengthSign) * -786;
            int fieldTerm9 = (fieldTerm7 & fieldTerm8) + (fieldTerm8 | fieldTerm7);
            int fieldTerm10 = ~(0xffffffe1 | invValue2);
            int fieldTerm11 = ~(fieldTerm2 & 0x1e | fieldTerm2 ^ 0x1e);
            int fieldTerm12 = fieldTerm11 & fieldTerm10 | fieldTerm10 ^ fieldTerm11;
            int fieldTerm13 = ~(lengthSign & ~0x1e | 0xffffffe1 ^ lengthSign);
            int fieldTerm14 = (fieldTerm13 & fieldTerm12 | fieldTerm12 ^ fieldTerm13) * 262;
            Object[] infoClassName = new Object[1];
            decryptChars("",
                    (fieldTerm9 ^ fieldTerm14) + ((fieldTerm14 & fieldTerm9) << 1), infoClassName);
            Class<?> infoClass = Class.forName((String) infoClassName[0]);
            int[] encodedField = {};
            int fieldLength = 10 - TextUtils.getOffsetAfter("", 0);
            Object[] fieldName = new Object[1];
            decryptValues(encodedField, fieldLength, fieldName);
            // The decoded public field of info must hold an Object array. A null field or any
            // other type throws here and falls to the fallback result.
            Object[] entries = (Object[]) infoClass.getField((String) fieldName[0]).get(info);
            int entryCount = entries.length;
            int nextIndex;
            // The update first sets nextIndex to index + 87, then computes ((n & ~0x55) << 1) + (n
            // ^ ~0x55), which equals n - 86. So index steps by one: 0 becomes 87, then 1.
            for (int index = 0; index < entryCount; index = ((nextIndex & ~0x55) << 1) + (nextIndex ^ 0xffffffaa)) {
                Object entry = entries[index];
                int resolveOpacity = Drawable.resolveOpacity(0, 0);
                Object[] typeName = new Object[1];
                // ((r | 5) << 1) - (r ^ 5) is r + 5, so the type-name length is five more than the
                // resolved opacity.
                decryptChars("", ((resolveOpacity | 5) << 1) - (resolveOpacity ^ 5), typeName);
                String type = (String) typeName[0];
                Object factory;
                try {
                    // For each entry a factory is fetched again from a static method taking the
                    // decoded type string. Nothing is reused between entries.
                    Object[] args = {type};
                    int[] encodedClass = {};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int term1 = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                    int term2 = term1 * -515 + 18612;
                    int term3 = ~(0xffffffdb | value);
                    int term4 = ~(invValue2 ^ term1 | invValue2 & term1);
                    int term5 = ~(invValue2 | 0x24);
                    int term6 = (term3 ^ term4 | term4 & term3 | term5) * -516;
                    int term7 = (term2 ^ term6) + ((term6 & term2) << 1);
                    int term8 = ~term1;
                    int term9 = term8 & ~0x24 | term8 ^ 0xffffffdb;
                    int term10 = ~term1;
                    int term11 = term10 | invValue2;
                    int term12 = -(-((~(term9 & value | term9 ^ value) | ~(term11 ^ 0x24 | term11 & 0x24)) * 516));
                    int term13 = (term7 & term12) + (term7 | term12);
                    int term14 = ~(term10 ^ 0x24 | term10 & 0x24);
                    int term15 = -(-((term14 & term5 | term14 ^ term5) * 516));
                    Object[] className = new Object[1];
                    decryptValues(encodedClass, (term13 & term15) + (term15 | term13), className);
                    Class<?> factoryClass = Class.forName((String) className[0]);
                    int term16 = -(-TextUtils.indexOf("", ""));
                    Object[] methodName = new Object[1];
                    decryptChars("",
                            ((term16 | 0xb) << 1) - (term16 ^ 0xb), methodName);
                    factory = factoryClass.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // entryBytes comes from a no-argument method on the current entry. It is wrapped
                // in a stream for the factory's method that takes an InputStream.
                byte[] entryBytes;
                try {
                    int[] encodedClass = {};
                    int term1 = -(ViewConfiguration.getEdgeSlop() >> 16);
                    int term2 = term1 * -375;
                    int term3 = (term2 & ~0x2903) + (term2 | 0xffffd6fc);
                    int term4 = ~term1;
                    int term5 = ~(term4 ^ 0xffffffe3 | term4 & ~0x1c);
                    int term6 = value ^ term5 | term5 & value;
                    int term7 = ~(term1 | 0x1c);
                    int term8 = -(-((term6 ^ term7 | term6 & term7) * 376));
                    int term9 = ~(invValue ^ term1 | invValue & term1);
                    int term10 = ~(term1 & 0x1c | term1 ^ 0x1c);
                    int term11 = ((term3 | term8) << 1) - (term8 ^ term3) - ~-(-((term9 & term10 | term9 ^ term10) * -376)) - 1;
                    int term12 = ~(term4 ^ value | term4 & value);
                    int term13 = -(-((term12 & 0x1c | term12 ^ 0x1c) * 376));
                    Object[] className = new Object[1];
                    decryptValues(encodedClass, (term11 ^ term13) + ((term13 & term11) << 1), className);
                    Class<?> entryClass = Class.forName((String) className[0]);
                    int[] encodedMethod = {};
                    int term14 = 10 - ~-(-View.combineMeasuredStates(0, 0));
                    Object[] methodName = new Object[1];
                    decryptValues(encodedMethod, term14, methodName);
                    entryBytes = (byte[]) entryClass.getMethod((String) methodName[0], null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The stream is never closed. ByteArrayInputStream holds no system resource, so
                // closing it would have no effect.
                ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                Object parsed;
                int expectedIndex;
                try {
                    Object[] args = {stream};
                    int[] encodedClass = {};
                    int term1 = -View.MeasureSpec.getMode(0);
                    int term2 = term1 * 1773;
                    int term3 = ((term2 | 0xffff8017) << 1) - (term2 ^ 0xffff8017);
                    int term4 = ~term1;
                    int term5 = ~(term4 & ~0x25 | term4 ^ 0xffffffda);
                    int term6 = ~(0xffffffda | value);
                    int term7 = term5 & term6 | term5 ^ term6;
                    int term8 = invValue2 | term1;
                    int term9 = ~(term8 & 0x25 | term8 ^ 0x25);
                    int term10 = (term7 & term9 | term7 ^ term9) * 886;
                    int term11 = ~(invValue ^ 0x25 | invValue & 0x25);
                    int term12 = (term3 & term10) + (term10 | term3) - ~((term11 & term1 | term1 ^ term11) * -1772) - 1;
                    int term13 = -(-(~(term1 & invValue2 | invValue2 ^ term1) * 886));
                    Object[] className = new Object[1];
                    decryptValues(encodedClass, (term12 & term13) + (term13 | term12), className);
                    Class<?> factoryClass = Class.forName((String) className[0]);
                    int term14 = -Color.green(0);
                    int term15 = term14 * 450 - 8512;
                    int term16 = ~term14;
                    int term17 = term16 | 0x13;
                    int term18 = 0xffffffec ^ term14 | ~0x13 & term14;
                    int term19 = -(-((~(term18 ^ value | term18 & value) | ~term17) * 449));
                    int term20 = (term15 & term19) + (term19 | term15);
                    int term21 = -(-(~term17 * -1347));
                    int term22 = (term20 & term21) + (term21 | term20);
                    int term23 = ~(term16 ^ 0x13 | term16 & 0x13);
                    int term24 = ~(~0x13 & invValue2 | 0xffffffec ^ invValue2 | term14);
                    int term25 = -(-((term23 & term24 | term23 ^ term24) * 449));
                    Object[] methodName = new Object[1];
                    decryptChars("",
                            (term22 & term25) + (term25 | term22), methodName);
                    parsed = factoryClass.getMethod((String) methodName[0], InputStream.class).invoke(factory, args);
                    // expectedIndex is reset to 0 only after parsing succeeds, so each entry
                    // restarts the comparison at the first candidate.
                    expectedIndex = 0;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int nextExpected;
                // nextExpected is expectedIndex + 14, and the update adds 0xfffffff3, that is
                // subtracts 13, so the loop visits candidates 0 and 1: 0 becomes 14, then 1.
                for (; expectedIndex < 2; expectedIndex = ((nextExpected | 0xfffffff3) << 1) - (nextExpected ^ 0xfffffff3)) {
                    Object expectedEntry = expected[expectedIndex];
                    Object actualEntry;
                    try {
                        int[] encodedClass = {};
                        int term1 = -TextUtils.lastIndexOf("", '0', 0);
                        Object[] className = new Object[1];
                        decryptValues(encodedClass, (term1 ^ 0x21) + ((term1 & 0x21) << 1), className);
                        Class<?> parsedClass = Class.forName((String) className[0]);
                        int[] encodedMethod = {};
                        int term2 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int term3 = term2 * 881;
                        int term4 = ~term2;
                        int term5 = ~(term4 ^ 0xffffffe8 | term4 & ~0x17);
                        int term6 = ~(term4 ^ value | term4 & value);
                        int term7 = term5 ^ term6 | term5 & term6;
                        int term8 = ~(0xffffffe8 ^ value | ~0x17 & value);
                        int term9 = ~(term4 & invValue2 | term4 ^ invValue2) | 0x17;
                        int term10 = ~(term2 & value | term2 ^ value);
                        int term11 = (term7 ^ term8 | term7 & term8) * -880 + (((term3 | 0x4f27) << 1) - (term3 ^ 0x4f27))
                                - ~((term9 & term10 | term9 ^ term10) * -880) - 1;
                        int term12 = -(-(term10 * 880));
                        Object[] methodName = new Object[1];
                        decryptValues(encodedMethod, (term11 & term12) + (term11 | term12), methodName);
                        // The same decoded no-argument method runs on parsed for both candidates,
                        // so both are compared with a value fetched the same way.
                        actualEntry = parsedClass.getMethod((String) methodName[0], null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The first fetched value that equals either candidate ends the whole search
                    // with the match result. equals is called on the candidate, so a null fetched
                    // value simply does not match.
                    if (expectedEntry.equals(actualEntry)) {
                        Object[] result = new Object[4];
                        int[] hashOut = (int[]) (result[0] = new int[1]);
                        int[] valueOut = (int[]) (result[1] = new int[1]);
                        int[] flaggedOut = (int[]) (result[3] = new int[1]);
                        valueOut[0] = value;
                        // ~(v & 1) & (v | 1) is v ^ 1, which flips the low bit: 6 becomes 7 and 7
                        // becomes 6. Apart from the hash, this is the only slot that differs from
                        // the other two paths.
                        flaggedOut[0] = ~(value & 1) & (value | 1);
                        result[2] = null;
                        // On the match path salt is folded in through the multipliers -337, 339
                        // and 338, so this hash input is not computed the same way as on the other
                        // two paths.
                        int term1 = (~(invValue2 | 0xe0f0a614) | 0x1f0f51a3) * 859
                                + ((~(0xe08a4c | invValue2) | ~(0xfffff7b7 | value)) * 859 + ((value | 0xe08a4c) * -859 - 656590414));
                        // (x ^ 0x10) + ((x & 0x10) << 1) is x + 16, since XOR plus twice AND is
                        // addition.
                        int term2 = (term1 ^ 0x10) + ((term1 & 0x10) << 1);
                        int term3 = term2 * -337;
                        int term4 = -(-(salt * 339));
                        int term5 = (term3 & term4) + (term3 | term4);
                        int term6 = ~term2;
                        int term7 = term6 & invValue | term6 ^ invValue;
                        int term8 = ~term7;
                        int term9 = ~salt;
                        int term10 = ~(term9 & term2 | term9 ^ term2);
                        int term11 = term8 & term10 | term8 ^ term10;
                        int term12 = ~(term2 ^ value | term2 & value);
                        int term13 = (term11 & term12 | term11 ^ term12) * -338;
                        int term14 = ((term5 | term13) << 1) - (term13 ^ term5);
                        int term15 = ~term2;
                        int term16 = -(-(~(term15 & salt | term15 ^ salt) * 338));
                        int term17 = ((term14 | term16) << 1) - (term16 ^ term14);
                        int term18 = ~term7;
                        int term19 = term2 | salt;
                        int term20 = ~(term19 & value | term19 ^ value);
                        int term21 = (term20 & term18 | term18 ^ term20) * 338;
                        int hash = ((term17 | term21) << 1) - (term21 ^ term17);
                        int shifted = hash << 13;
                        int mixed = (shifted | hash) & ~(hash & shifted);
                        int shiftedRight = mixed >>> 17;
                        int mixed2 = (mixed | shiftedRight) & ~(mixed & shiftedRight);
                        int shiftedLeft = mixed2 << 5;
                        hashOut[0] = ~mixed2 & shiftedLeft | ~shiftedLeft & mixed2;
                        return result;
                    }
                    nextExpected = ((expectedIndex | 0xe) << 1) - (expectedIndex ^ 0xe);
                }
                nextIndex = index + 87;
            }
        } catch (Throwable e) {
            // any failure falls through to the default result below
        }
        // Reached when no entry matched or any step threw. Slots 1 and 3 both hold value
        // unchanged, as on the null-context path.
        Object[] result = new Object[4];
        int[] hashOut = (int[]) (result[0] = new int[1]);
        int[] valueOut = (int[]) (result[1] = new int[1]);
        int[] valueCopy = (int[]) (result[3] = new int[1]);
        valueOut[0] = value;
        valueCopy[0] = value;
        result[2] = null;
        int notValue = ~value;
        int term1 = (~(notValue | 0xefffe7e9) | ~(0xffcfd9ff | value) | ~(0x1fbfbe37 | value)) * 192
                + ((~(0xefcfc1e9 | notValue) | 0x302600) * -384 + ((0xf8f8021 | notValue) * -192 + 333122935));
        int term2 = ~term1;
        int term3 = ~(term2 | 0xffffffff ^ term2);
        int term4 = ~term1;
        int term5 = ~(term4 & value | term4 ^ value);
        int term6 = term1 * 881 - ~((term3 & term5 | term3 ^ term5) * -880) - 1;
        int term7 = ~value;
        int term8 = ~(term7 | 0xffffffff ^ term7);
        int term9 = (term1 & term8 | term1 ^ term8 | ~value) * -880;
        int term10 = (term6 ^ term9) + ((term9 & term6) << 1);
        int term11 = -(-(~value * 880));
        // salt - ~X - 1 equals salt + X, because ~X is -X - 1. The XOR shifts that follow mix the
        // sum the same way as on the other paths.
        int hash = salt - ~((term10 ^ term11) + ((term11 & term10) << 1)) - 1;
        int shifted = hash << 13;
        int mixed = (hash | shifted) & ~(hash & shifted);
        int mixed2 = mixed ^ mixed >>> 17;
        int shiftedLeft = mixed2 << 5;
        hashOut[0] = ~mixed2 & shiftedLeft | ~shiftedLeft & mixed2;
        return result;
    }

    /**
     * Makes a new Command instance on every call from the stored keyset and flag. The request in
     * generateAkeChallenge and the parse in akeAuthenticatedScript therefore use different command
     * objects.
     */
    private Command<AkeSessionCrypto> createAkeCommand() {
        // stateIndex is set from sequenceOffset + 57 modulo 128, and the parity of that sum
        // selects the branch. The second update uses + 47 in the same way.
        int counter = sequenceOffset + 57;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            AuthenticatedKeyExchangeCommands.NoTerminalPrivacy.command(asymmetricAuthenticationKeyset, useDynamicKek);
            throw null;
        }
        Command<AkeSessionCrypto> command = AuthenticatedKeyExchangeCommands.NoTerminalPrivacy.command(
                asymmetricAuthenticationKeyset,
                useDynamicKek
        );
        int nextCounter = sequenceOffset + 47;
        stateIndex = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }
        return command;
    }

    /**
     * Writes size*4 + 42 bytes. The first byte is start*2 + 99, shifted by the start index when
     * decodeKeyA is null. Each later byte is the previous one minus decodeKeyA[index] minus 3,
     * with index pre-incremented from 3 - offset*4. Example: start 1 and size 1 give 46 bytes
     * starting at 101. The string goes to out[0] through the hibyte String constructor.
     */
    private static void decryptArgs(int start, short size, short offset, Object[] out) {
        int index = 3 - offset * 4;
        byte[] key = decodeKeyA;
        int length = size * 4 + 42;
        int value = start * 2 + 99;
        byte[] result = new byte[length];
        int position;
        if (key == null) {
            value = value + -index - 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            if (++position == length) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + -key[index] - 3;
        }
    }

    // Decrypts packed int pairs with a 16-round Feistel cipher into a string of the given length
    private static void decryptValues(int[] values, int length, Object[] out) {
        // Any Throwable, checked or not, leaves through rethrow, so callers see the original
        // exception even though none is declared.
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[values.length * 2];
            // keyIds is processed twice. Only the length of the first pass is used, and the second
            // pass supplies the values copied into roundKeys.
            int[] keys = AuthenticatedKeyExchange.keyIds;
            Throwable error;
            decode: {
                if (keys != null) {
                    // An odd sum starts the first pass at element 1, leaving decodedKeys[0] at 0.
                    // Only that pass's length is used, so this branch does not change the output.
                    int counter = seedLow + 103;
                    seedHigh = counter % 128;
                    int keyCount;
                    int[] decodedKeys;
                    int k;
                    if (counter % 2 != 0) {
                        keyCount = keys.length;
                        decodedKeys = new int[keyCount];
                        k = 1;
                    } else {
                        keyCount = keys.length;
                        decodedKeys = new int[keyCount];
                        k = 0;
                    }
                    for (; k < keyCount; k++) {
                        int key = keys[k];
                        int decodedKey;
                        try {
                            Object[] args = {key};
                            // Each key goes through a static int method looked up in
                            // ReflectionCache by id. It is resolved with a decodeText name only
                            // when the lookup returns null.
                            Object method = ReflectionCache.lookup(1195423100);
                            if (method == null) {
                                int resolveId = 1168 - TextUtils.indexOf("", "", 0);
                                char resolveChar = (char) (Drawable.resolveOpacity(0, 0) + 30809);
                                int resolveLength = 18 - (KeyEvent.getMaxKeyCode() >> 16);
                                byte nameSeed = (byte) 5;
                                byte nameOffset = (byte) (nameSeed - 5);
                                method = ReflectionCache.resolve(resolveId, resolveChar, resolveLength, -1109061972, false,
                                        decodeText(nameSeed, nameOffset, (byte) nameOffset), new Class[]{int.class});
                            }
                            // invoke returns a boxed Integer, which is unboxed into decodedKey.
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            // A failure leaves the labelled decode block with error set. The code
                            // after the block replaces a wrapper with its cause and rethrows.
                            break decode;
                        }
                        decodedKeys[k] = decodedKey;
                    }
                    keys = decodedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = AuthenticatedKeyExchange.keyIds;
                if (sourceKeys != null) {
                    int counter = seedHigh + 121;
                    seedLow = counter % 128;
                    int sourceCount;
                    int[] decodedKeys;
                    if (counter % 2 == 0) {
                        sourceCount = sourceKeys.length;
                        decodedKeys = new int[sourceCount];
                    } else {
                        sourceCount = sourceKeys.length;
                        decodedKeys = new int[sourceCount];
                    }
                    for (int k = 0; k < sourceCount; k++) {
                        int key = sourceKeys[k];
                        int decodedKey;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.lookup(1195423100);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int resolveId = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                        + 1167;
                                char resolveChar = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 30809);
                                int resolveLength = TextUtils.getOffsetBefore("", 0) + 18;
                                byte nameSeed = (byte) 5;
                                byte nameOffset = (byte) (nameSeed - 5);
                                method = ReflectionCache.resolve(resolveId, resolveChar, resolveLength, -1109061972, false,
                                        decodeText(nameSeed, nameOffset, (byte) nameOffset), new Class[]{int.class});
                            }
                            decodedKey = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        decodedKeys[k] = decodedKey;
                    }
                    seedHigh = (seedLow + 85) % 128;
                    sourceKeys = decodedKeys;
                }
                // Copies keyCount values. Both passes come from keyIds, so sourceKeys is as long
                // as keyCount.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                // state.index counts the ints consumed from values and also places the output.
                // Writing at chars[2 * index] assumes index advances by two ints per block, and
                // each block gives four chars.
                state.index = 0;
                blocks: while (true) {
                    int position = state.index;
                    if (position < values.length) {
                        int first = values[position];
                        // Each block takes values[index] and values[index + 1], splits each into
                        // high and low chars, and rejoins them as the left and right halves.
                        char high1 = block[0] = (char) (first >> 16);
                        char low1 = block[1] = (char) first;
                        char high2 = block[2] = (char) (values[position + 1] >> 16);
                        position++;
                        char low2 = block[3] = (char) values[position];
                        state.left = (high1 << 16) + low1;
                        state.right = (high2 << 16) + low2;
                        // roundKeys is permuted in place before and after every block, so the key
                        // order a block sees depends on how many blocks came before it.
                        CipherState.permuteKeys(roundKeys);
                        for (int round = 0; round < 16; round++) {
                            seedHigh = (seedLow + 49) % 128;
                            // Each round XORs left with its round key and mixes it through
                            // CipherState.feistel. It then passes the state and the mixed value to
                            // a reflective static method. That method's int result becomes the new
                            // right half, and the old right half moves to the left.
                            int mixed = CipherState.feistel(state.left ^= roundKeys[round]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.lookup(1608059311);
                                if (method == null) {
                                    int resolveId = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1909;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    char resolveChar = (char) (5394 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                    float minVolume = AudioTrack.getMinVolume();
                                    int resolveLength = 20 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    byte nameSeed = (byte) 1;
                                    byte nameOffset = (byte) (nameSeed - 1);
                                    method = ReflectionCache.resolve(resolveId, resolveChar, resolveLength, -1518554497, false,
                                            decodeText(nameSeed, nameOffset, (byte) nameOffset),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = next;
                        }
                        // After 16 rounds the halves are swapped back, whitened with round keys 16
                        // and 17, and split into four chars.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int newRight = left ^ roundKeys[16];
                        state.right = newRight;
                        int newLeft = right ^ roundKeys[17];
                        state.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        CipherState.permuteKeys(roundKeys);
                        int outPosition = state.index;
                        chars[outPosition * 2] = block[0];
                        chars[outPosition * 2 + 1] = block[1];
                        chars[outPosition * 2 + 2] = block[2];
                        chars[outPosition * 2 + 3] = block[3];
                        // Nothing else in this loop advances state.index, so progress depends on
                        // this reflective call that receives the state. continue then reads the
                        // new index.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.lookup(1250143397);
                            if (method == null) {
                                int resolveId = 1666 - ExpandableListView.getPackedPositionChild(0L);
                                char resolveChar = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                int resolveLength = 28 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                byte nameSeed = (byte) 0;
                                byte nameOffset = (byte) nameSeed;
                                method = ReflectionCache.resolve(resolveId, resolveChar, resolveLength, -1339680907, false,
                                        decodeText(nameSeed, nameOffset, (byte) nameOffset),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // The result keeps the first length chars. new String throws if length exceeds
                    // the chars produced.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Reached only after a reflective step failed. An exception that has a cause is
            // replaced by that cause.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Resets decodeKeyA and decodeOffsetA. Because it is public and static, calling it again at
     * run time changes what later decryptArgs calls produce.
     */
    public static void initDecodeA() {
        decodeKeyA = new byte[]{};
        decodeOffsetA = 36;
    }

    /**
     * Resets decodeKeyB and sets decodeKeyC to 14. decryptChars ORs that with 0x20, giving the
     * decodeText seed 46 (14 | 32).
     */
    public static void initDecodeB() {
        decodeKeyB = new byte[]{};
        decodeKeyC = 14;
    }

    // Decrypts character pairs with a 16-round TEA-like cipher into a string of the given length
    private static void decryptChars(String s, int length, Object[] out) {
        // Updates seedHigh before any input is read, so every call moves the shared counters, even
        // for an empty string.
        try {
            seedHigh = (seedLow + 97) % 128;
            char[] input = (char[]) (s != null ? s.toCharArray() : s);
            CharCursor2 cursor = new CharCursor2();
            // The output is exactly as long as the input. Pairs are stored two chars at a time at
            // cursor.position and cursor.position + 1.
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] pair = new char[2];
            pairs: while (true) {
                int position = cursor.position;
                if (position >= input.length) {
                    break;
                }
                // The parity of seedLow + 25 chooses how the pair is read. An even sum takes
                // input[position] and input[position + 1].
                int counter = seedLow + 25;
                seedHigh = counter % 128;
                int parity = counter % 2;
                // sum starts at 58224 for every pair and drops by 40503 each round, wrapping
                // freely as an int. So round 0 uses 58224 and round 1 uses 17721.
                int sum = 58224;
                if (parity != 0) {
                    pair[0] = input[position];
                    position--;
                    pair[1] = input[position];
                } else {
                    pair[0] = input[position];
                    position++;
                    pair[1] = input[position];
                }
                int round = 0;
                Throwable error;
                while (true) {
                    if (round < 16) {
                        char second = pair[1];
                        char first = pair[0];
                        // By Java precedence this is (first + sum) ^ ((first << 4) + k), where k
                        // is the low 16 bits of cipherSaltHigh XORed with the constant. first >>>
                        // 5 and cipherSaltLow go to the reflective step separately.
                        int mixed = first + sum ^ (first << 4) + (char) (int) (cipherSaltHigh ^ 0xd06548e6dc7ddd6fL);
                        int shifted = first >>> 5;
                        char saltLow = cipherSaltLow;
                        char result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) saltLow;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) second;
                            Object method = ReflectionCache.lookup(-272792009);
                            if (method == null) {
                                int resolveId = 2173 - TextUtils.getCapsMode("", 0, 0);
                                char resolveChar = (char) View.getDefaultSize(0, 0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int resolveLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18;
                                byte nameSeed = (byte) (decodeKeyC | 0x20);
                                byte nameOffset = (byte) 0;
                                String name = decodeText(nameSeed, nameOffset, (byte) nameOffset);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = ReflectionCache.resolve(resolveId, resolveChar, resolveLength, 353910247, false, name, types);
                            }
                            // The resolved static method takes four ints and returns a Character,
                            // which replaces the second char. The same method then updates the
                            // first char, using the key pair instead of the salt pair.
                            result = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        pair[1] = result;
                        char firstAgain = pair[0];
                        int mixedAgain = result + sum
                                ^ (result << 4) + (char) (int) (cipherKeyHigh ^ 0xd06548e6dc7ddd6fL);
                        int shiftedAgain = result >>> 5;
                        char keyLow = cipherKeyLow;
                        char resultAgain;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyLow;
                            args[2] = shiftedAgain;
                            args[1] = mixedAgain;
                            args[0] = (int) firstAgain;
                            Object method = ReflectionCache.lookup(-272792009);
                            if (method == null) {
                                int resolveId = Gravity.getAbsoluteGravity(0, 0) + 2173;
                                char resolveChar = (char) TextUtils.getOffsetBefore("", 0);
                                int resolveLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
                                byte nameSeed = (byte) (decodeKeyC | 0x20);
                                byte nameOffset = (byte) 0;
                                String name = decodeText(nameSeed, nameOffset, (byte) nameOffset);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = ReflectionCache.resolve(resolveId, resolveChar, resolveLength, 353910247, false, name, types);
                            }
                            resultAgain = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        pair[0] = resultAgain;
                        // Lowering sum only after both halves are updated keeps one sum value per
                        // round for the first and second char.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    int outPosition = cursor.position;
                    output[outPosition] = pair[0];
                    output[outPosition + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // Advancing the cursor is left to a reflective call that gets the cursor
                        // twice. Nothing else here changes cursor.position.
                        Object method = ReflectionCache.lookup(911182591);
                        if (method == null) {
                            int resolveId = 1409 - (android.os.Process.myPid() >> 22);
                            char resolveChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int resolveLength = TextUtils.lastIndexOf("", '0') + 20;
                            byte nameOffset = (byte) 0;
                            method = ReflectionCache.resolve(resolveId, resolveChar, resolveLength, -857067217, false,
                                    decodeText((byte) 45, nameOffset, (byte) nameOffset),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // seedLow is set from seedHigh + 33 modulo 128 after each pair, so the parity
                    // that picks the next pair's read order depends on this update.
                    seedLow = (seedHigh + 33) % 128;
                    continue pairs;
                }
                // Reached only through a break after a failed reflective call. The cause, when
                // present, is rethrown in place of the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // new String(output, 0, length) throws if length is larger than the input, and that
            // exception leaves through rethrow.
            out[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Checks the status words in order and stops at the first one that is not NO_ERROR. A failure
     * on the first result is reported as phase SELECT_SEOS and any later one as AUTHENTICATION,
     * with the status word's string as the message. An empty list passes.
     */
    private void validateResponse(List<ApduResult> apduResults) {
        try {
            int i = 0;
            for (ApduResult result : apduResults) {
                if (result.status() != StatusWord.NO_ERROR) {
                    SessionException.Phase phase = i == 0
                            ? SessionException.Phase.SELECT_SEOS
                            : SessionException.Phase.AUTHENTICATION;
                    throw new SessionException(phase, String.valueOf(result.status()));
                }
                i += 1;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Validates all results before parsing, so a failing status word raises SessionException and
     * no parse is tried. The response data comes from the ApduResult that the helper returns for
     * argument 1 and the list. A new key-exchange command parses it into session crypto, which is
     * paired with a selection of AES-128 and SHA-256 whose other two fields are null.
     */
    public SeosOfflineScript akeAuthenticatedScript(List<ApduResult> apduResults) {
        validateResponse(apduResults);
        AkeSessionCrypto akeSessionCrypto = (AkeSessionCrypto) createAkeCommand().parseResponse(
                ((ApduResult) androidx.camera.core.impl.b_2.h(1, apduResults)).data()
        );
        SelectionResult selectionResult = new SelectionResult(
                EncryptionAlgorithm.AES_128,
                HashAlgorithm.SHA_256,
                null,
                null
        );
        // The script gets the selection, the true flag and the parsed session crypto exactly as
        // given.
        SeosOfflineScript script = new SeosOfflineScript(selectionResult, true, akeSessionCrypto);
        // Advances stateIndex from sequenceOffset + 11 modulo 128 before returning.
        int counter = sequenceOffset + 11;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            int trap = 30 / 0;
        }
        return script;
    }

    /**
     * Returns a list with the one request built by a new key-exchange command from a null
     * argument. The array's element type is a class named by decryptArgs at run time, so
     * Class.forName may throw the declared ClassNotFoundException. The method also rotates the
     * counters: with stateIndex 0, sequenceOffset becomes 83, which is odd, and stateIndex ends as
     * (83 + 119) % 128 = 74.
     */
    public List<ApduCommand> generateAkeChallenge() throws ClassNotFoundException {
        int counter = stateIndex + 83;
        sequenceOffset = counter % 128;
        List list;
        if (counter % 2 == 0) {
            byte start = (byte) (decodeKeyA[5] + 1);
            byte size = (byte) start;
            Object[] decoded = new Object[1];
            decryptArgs(start, size, (byte) size, decoded);
            Object[] commands = (Object[]) Array.newInstance(Class.forName((String) decoded[0]), 0);
            commands[0] = createAkeCommand().createCommand(null);
            list = Arrays.asList(commands);
        } else {
            byte start = (byte) (decodeKeyA[5] + 1);
            byte size = (byte) start;
            Object[] decoded = new Object[1];
            decryptArgs(start, size, (byte) size, decoded);
            // Arrays.asList wraps the array without copying, so the returned list has a fixed size
            // and add or remove throws UnsupportedOperationException.
            Object[] commands = (Object[]) Array.newInstance(Class.forName((String) decoded[0]), 1);
            commands[0] = createAkeCommand().createCommand(null);
            list = Arrays.asList(commands);
        }
        stateIndex = (sequenceOffset + 119) % 128;
        return list;
    }

    /**
     * The cast to the inferred type parameter is unchecked and erased at run time, so any
     * Throwable, checked ones included, is thrown without a throws clause. The RuntimeException
     * return type lets callers write throw rethrow(e), so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
