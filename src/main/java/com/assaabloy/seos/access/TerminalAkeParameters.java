/*
 * Holds the terminal-side inputs for an AKE run: a card connection, card session parameters, a
 * terminal and a card key number with their global-key flags, and a terminal session that is set
 * later through a setter. Instances come only from Builder.build, which hands the collected values
 * to a private constructor that checks them. Every getter and the setter also advance the static
 * counters flowState and flowStateNext modulo 128. The static checkEnvironment routine builds
 * class names, method names and file paths through decodeString, decodeBytes and decodeName, calls
 * methods through ReflectionCache, and reads files. It returns a four-slot array holding a hash,
 * the input, an optional text line and a check value. The static initialiser must fill the encoded
 * tables and key characters before any decoder runs.
 */
package com.assaabloy.seos.access;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.decoding.support.DecodeCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * Parameters used from terminal side in the AKE protocol.
 */
public class TerminalAkeParameters {
    /**
     * Byte table read only by decodeBytes; initEncodedBytes installs it, together with its seed,
     * from the static initialiser.
     */
    private static byte[] encodedBytes = null;
    private static int encodedBytesSeed = 0;
    /**
     * Byte table read only by decodeName; initEncodedNames installs it first in the static
     * initialiser, together with its seed.
     */
    private static byte[] encodedNames = null;
    private static int encodedNamesSeed = 0;
    /**
     * Counter pair advanced by decodeString. Each assignment takes a non-negative sum modulo 128,
     * so both stay in 0 to 127.
     */
    private static int decodeState;
    private static int decodeStateNext;
    /**
     * Counter pair shared by the getters, the setter and checkEnvironment. Every update adds a
     * small positive step to one of the pair and stores the sum modulo 128 in the other, so both
     * stay in 0 to 127.
     */
    private static int flowState;
    private static int flowStateNext;
    /**
     * Key characters used by decodeString's rounds. The shift keys are XORed with a long constant
     * and cut back to 16 bits, while the round keys are passed unchanged as the fourth argument of
     * the reflective round call.
     */
    private static char secondShiftKey;
    private static char secondRoundKey;
    private static char firstShiftKey;
    private static char firstRoundKey;

    /**
     * Set once in the constructor; all fields except terminalSession are final and come from the
     * Builder.
     */
    private final SeosConnection cardSeosConnection;
    private final SessionParameters cardSessionParameters;
    private final KeyNumber terminalKeyNumber;
    private final Boolean terminalGlobalKey;
    private final KeyNumber cardKeyNumber;
    private final Boolean cardGlobalKey;
    /**
     * Left unset by the constructor, so getTerminalSession returns null until setTerminalSession
     * has been called.
     */
    private Session terminalSession;

    static {
        // The names table has to exist before anything calls decodeName, which reads it.
        // decodeName is reached from decodeString, which checkEnvironment uses.
        initEncodedNames();
        decodeState = 0;
        decodeStateNext = 1;
        // decodeBytes reads this table when checkEnvironment resolves the method that yields a
        // long value.
        initEncodedBytes();
        flowState = 0;
        flowStateNext = 1;
        // The four key characters are fixed here and never reassigned, so every decodeString call
        // uses the same keys.
        secondShiftKey = '\uf770';
        secondRoundKey = '\u94c8';
        firstShiftKey = '\u9a6b';
        firstRoundKey = '\ub563';
    }

    /**
     * Private, so Builder.build is the only way in. The primitive booleans are boxed into the
     * Boolean fields, so the global-key getters never return null.
     */
    private TerminalAkeParameters(SeosConnection seosConnection,
                                  SessionParameters sessionParameters,
                                  KeyNumber terminalKeyNumber,
                                  boolean terminalGlobalKey,
                                  KeyNumber cardKeyNumber,
                                  boolean cardGlobalKey) {
        // The four references are checked before any field is assigned, so a rejected call leaves
        // no partly built object.
        DataValidator.notNull(seosConnection, "cardSeosConnection");
        DataValidator.notNull(sessionParameters, "cardSessionParameters");
        DataValidator.notNull(terminalKeyNumber, "terminalKeyNumber");
        DataValidator.notNull(cardKeyNumber, "cardKeyNumber");
        // The session parameters' authentication keyset goes to DataValidator.isNull, the
        // counterpart of the notNull checks above, under the name authenticationKeySet.
        DataValidator.isNull(sessionParameters.getAuthenticationKeyset(), "authenticationKeySet");
        this.cardSeosConnection = seosConnection;
        this.cardSessionParameters = sessionParameters;
        this.terminalKeyNumber = terminalKeyNumber;
        this.terminalGlobalKey = terminalGlobalKey;
        this.cardKeyNumber = cardKeyNumber;
        this.cardGlobalKey = cardGlobalKey;
    }

    /**
     *
     * @return connection to the card
     */
    public SeosConnection getCardSeosConnection() {
        // Sets flowStateNext to flowState + 13 modulo 128; with flowState at 0, flowStateNext
        // becomes 13.
        int next = flowState + 13;
        flowStateNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return cardSeosConnection;
    }

    /**
     *
     * @return the session parameters
     */
    public SessionParameters getCardSessionParameters() {
        // Two-step update: flowStateNext becomes flowState + 97 modulo 128, then flowState becomes
        // that + 5 modulo 128. Starting from 0, this gives 97 and then 102.
        int state = flowStateNext = (flowState + 97) % 128;
        SessionParameters cardSessionParameters = this.cardSessionParameters;
        int next = state + 5;
        flowState = next % 128;
        if (next % 2 != 0) {
            int trap = 34 / 0;
        }
        return cardSessionParameters;
    }

    /**
     *
     * @return the terminal KeyNumber
     */
    public KeyNumber getTerminalKeyNumber() {
        // Only flowState changes here, to flowStateNext + 87 modulo 128; for example, 50 gives 9.
        int current = flowStateNext;
        KeyNumber terminalKeyNumber = this.terminalKeyNumber;
        flowState = (current + 87) % 128;
        return terminalKeyNumber;
    }

    /**
     *
     * @return whether the terminal uses a global key
     */
    public Boolean getTerminalGlobalKey() {
        // flowState becomes flowStateNext + 39 modulo 128, and flowStateNext then takes that
        // result + 55 modulo 128.
        int state = flowState = (flowStateNext + 39) % 128;
        Boolean terminalGlobalKey = this.terminalGlobalKey;
        flowStateNext = (state + 55) % 128;
        return terminalGlobalKey;
    }

    /**
     *
     * @return the card KeyNumber
     */
    public KeyNumber getCardKeyNumber() {
        // Same pattern as getCardSeosConnection, with a step of 17 instead of 13.
        int next = flowState + 17;
        flowStateNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return cardKeyNumber;
    }

    /**
     *
     * @return whether the card uses a global key
     */
    public Boolean getCardGlobalKey() {
        // Reads flowState first and writes flowStateNext = flowState + 99 modulo 128; flowState
        // itself is left as it was.
        int current = flowState;
        Boolean cardGlobalKey = this.cardGlobalKey;
        flowStateNext = (current + 99) % 128;
        return cardGlobalKey;
    }

    /**
     *
     * @return the terminal session
     */
    public Session getTerminalSession() {
        // Advances both counters, by 125 and then by 39, before returning the session, which is
        // null if the setter was never called.
        int state = flowState = (flowStateNext + 125) % 128;
        Session terminalSession = this.terminalSession;
        flowStateNext = (state + 39) % 128;
        return terminalSession;
    }

    /**
     *
     * @param terminalSession set the terminal session
     */
    public void setTerminalSession(Session terminalSession) {
        // flowState becomes flowStateNext + 125 modulo 128, and its parity selects the branch that
        // stores the session.
        int next = flowStateNext + 125;
        flowState = next % 128;
        if (next % 2 != 0) {
            this.terminalSession = terminalSession;
            int trap = 65 / 0;
        } else {
            this.terminalSession = terminalSession;
        }
    }

    /**
     * A builder to instanciate a {@link TerminalAkeParameters}
     */
    public static class Builder {
        /**
         * Collects values with no checking; nulls are only caught when build calls the
         * constructor. The global-key flags default to false when their setters are never called.
         */
        private SeosConnection cardApduConnection;
        private SessionParameters cardSessionParameters;
        private KeyNumber terminalKeyNumber;
        private boolean terminalGlobalKey;
        private KeyNumber cardKeyNumber;
        private boolean cardGlobalKey;

        /**
         * Default constructor
         */
        public Builder() {
        }

        /**
         * Build the object
         * @return TerminalAkeParameters Parameters used from terminal side in the AKE protocol.
         */
        public TerminalAkeParameters build() {
            // Passes the collected values straight on; the constructor throws for a missing
            // connection, session parameters or key number.
            return new TerminalAkeParameters(
                    this.cardApduConnection,
                    this.cardSessionParameters,
                    this.terminalKeyNumber, this.terminalGlobalKey,
                    this.cardKeyNumber, this.cardGlobalKey);
        }

        /**
         *
         * @param cardGlobalKey true if is globalKey
         * @return the builder instance
         */
        public Builder setCardGlobalKey(boolean cardGlobalKey) {
            // Every setter stores its argument and returns this, so calls can be chained in any
            // order before build.
            this.cardGlobalKey = cardGlobalKey;
            return this;
        }

        /**
         *
         * @param cardKeyNumber the KeyNumber for card
         * @return the builder instance
         */
        public Builder setCardKeyNumber(KeyNumber cardKeyNumber) {
            this.cardKeyNumber = cardKeyNumber;
            return this;
        }

        /**
         *
         * @param cardApduConnection the connection to the card
         * @return the builder instance
         */
        public Builder setCardSeosConnection(SeosConnection cardApduConnection) {
            // The value ends up in the field the constructor stores as the card connection, even
            // though the builder field has a different name.
            this.cardApduConnection = cardApduConnection;
            return this;
        }

        /**
         *
         * @param cardSessionParameters the session parameters
         * @return the builder instance
         */
        public Builder setCardSessionParameters(SessionParameters cardSessionParameters) {
            this.cardSessionParameters = cardSessionParameters;
            return this;
        }

        /**
         *
         * @param terminalGlobalKey true if it is a Globalkey
         * @return the builder instance
         */
        public Builder setTerminalGlobalKey(boolean terminalGlobalKey) {
            this.terminalGlobalKey = terminalGlobalKey;
            return this;
        }

        /**
         *
         * @param terminalKeyNumber the KeyNumber for Terminal
         * @return the builder instance
         */
        public Builder setTerminalKeyNumber(KeyNumber terminalKeyNumber) {
            this.terminalKeyNumber = terminalKeyNumber;
            return this;
        }

    }

    // Decodes a name from encodedNames into a String.
    private static String decodeName(byte lengthSeed, short start, short offset) {
        // The output length is 1 - 2 * lengthSeed and reading starts at offset * 3 + 4; for
        // example, lengthSeed -1 and offset 2 give 3 bytes read from index 10 onward.
        byte[] source = encodedNames;
        int current = start + 74;
        // With lengthSeed 0, as in every call in decodeString, the length is 1, so the loop stores
        // start + 74 and returns without reading the table.
        int length = 1 - lengthSeed * 2;
        int sourceIndex = offset * 3 + 4;
        byte[] decoded = new byte[length];
        int index;
        // When no table is installed, the start value is shifted by the length and the read index
        // moves on by one.
        if (source == null) {
            sourceIndex++;
            current += length;
            index = 0;
        } else {
            index = 0;
        }
        // Each byte after the first is the previous byte plus the next table entry, so the output
        // is a running sum that begins at start + 74.
        while (true) {
            int next = index + 1;
            decoded[index] = (byte) current;
            if (next == length) {
                return new String(decoded, 0);
            }
            // Reached only when more than one byte is needed, so the table must hold length - 1
            // entries after sourceIndex.
            byte delta = source[sourceIndex];
            sourceIndex++;
            current += delta;
            index = next;
        }
    }

    /**
     * Runs the environment checks and returns the slots {hash, input, detail, check}.
     */
    public static Object[] checkEnvironment(int input, int salt) {
        // Returns {hash, input, detail, check}, each number boxed in a one-element int array and
        // detail either a String or null. The check slot equals input only on the final default
        // return. Other returns differ from input by XOR 1 when a reflective check returned true,
        // 2 when that stage threw, 0xa when the long-value test held, and 0x14 when both file
        // lines matched.
        try {
            // The arithmetic in this method leans on identities: (a & b) + (a | b), (a ^ b) + ((a
            // & b) << 1) and ((a | b) << 1) - (a ^ b) all equal a + b. Also, (a | b) & ~(a & b)
            // and ~a & b | ~b & a both equal a ^ b.
            flowState = (flowStateNext + 75) % 128;
            int zero = 0;
            Object[] result;
            stateComputed: {
                checksFailed: {
                    String[] methodNames;
                    int index;
                    Exception error;
                    try {
                        // Mixes a platform call result into the lengths passed to decodeString,
                        // which builds the two method names tried in the loop below.
                        int metaState = -(-KeyEvent.normalizeMetaState(0));
                        methodNames = new String[2];
                        Object[] decoded = new Object[1];
                        // decodeString returns its result through the one-element array, which is
                        // read right after the call.
                        decodeString("",
                                (metaState & 0x13) + (metaState | 0x13), decoded);
                        methodNames[0] = (String) decoded[0];
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int timeoutSign = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        Object[] decodedSecond = new Object[1];
                        decodeString("",
                                ((timeoutSign | 0x13) << 1) - (timeoutSign ^ 0x13), decodedSecond);
                        methodNames[1] = (String) decodedSecond[0];
                        index = 0;
                    } catch (Exception caught) {
                        error = caught;
                        break checksFailed;
                    }
                    // Tries each decoded method name in turn. A true result ends the stage with
                    // check = input ^ 1, two false results end it with check = input, and any
                    // exception drops into the fallback block with check = input ^ 2.
                    while (true) {
                        nextCheck: {
                            int[] hashSlot;
                            try {
                                // After both names have been tried with false results, the branch
                                // below builds a result whose check equals input. The test further
                                // down then lets the method carry on to the next stage.
                                if (index < 2) {
                                    break nextCheck;
                                }
                                // Slots 0, 1 and 3 are separate int[1] arrays, and the locals keep
                                // references to them so the hash can be written after the array is
                                // built.
                                result = new Object[4];
                                hashSlot = (int[]) (result[0] = new int[1]);
                                int[] inputSlot = (int[]) (result[1] = new int[1]);
                                int[] checkSlot = (int[]) (result[3] = new int[1]);
                                inputSlot[0] = input;
                                checkSlot[0] = input;
                                result[2] = null;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                            // The hash is input mixed with masks and b_2.B, then added to salt;
                            // (salt & mixed) + (mixed | salt) is salt + mixed.
                            int notMasked = ~(0xf2e2d483 | input);
                            int mixed = b_2.B(notMasked | 0x102048, 220, (0xd2f2f04b | notMasked) * -220 + 566916393, 957362594);
                            int sum = (salt & mixed) + (mixed | salt);
                            // Xorshift steps of 13, 17 and 5, written as bit identities. For
                            // example, x = 1 becomes 8193 after the left 13, stays 8193 after the
                            // right 17, and becomes 270369 after the left 5.
                            int shiftedLeft = sum << 13;
                            int afterLeft = shiftedLeft & ~sum | ~shiftedLeft & sum;
                            int shiftedRight = afterLeft >>> 17;
                            int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                            int shiftedFinal = afterRight << 5;
                            int hash = (afterRight | shiftedFinal) & ~(afterRight & shiftedFinal);
                            try {
                                hashSlot[0] = hash;
                                break stateComputed;
                            } catch (Exception caught) {
                                error = caught;
                                break;
                            }
                        }
                        // Reached while index is below 2, meaning a name is still to be tried.
                        flowStateNext = (flowState + 125) % 128;
                        int[] hashSlot;
                        try {
                            // The class name comes from a length derived from input and a platform
                            // call, so different inputs can decode different class names.
                            String methodName = methodNames[index];
                            int resolved = -View.resolveSize(0, 0);
                            int scaled = resolved * -129;
                            int base = (scaled & 0x830) + (scaled | 0x830);
                            int notInput = ~input;
                            int flipped = 0xffffffef ^ notInput | notInput & ~0x10;
                            int firstTerm = -(-(~(flipped ^ resolved | flipped & resolved) * 130));
                            int firstSum = (base & firstTerm) + (firstTerm | base);
                            int secondTerm = -(-(~(0xffffffef | resolved) * -260));
                            int notResolved = ~resolved;
                            int thirdMask = ~(notResolved ^ 0x10 | notResolved & 0x10);
                            int resolvedFlipped = 0xffffffef ^ resolved | resolved & ~0x10;
                            int fourthMask = ~(resolvedFlipped ^ input | resolvedFlipped & input);
                            Object[] decoded = new Object[1];
                            decodeString("",
                                    (thirdMask ^ fourthMask | fourthMask & thirdMask) * 130 + ((firstSum & secondTerm) + (firstSum | secondTerm)), decoded);
                            // Resolves the class by name and calls the static no-argument method
                            // with the current name. The result is cast to Boolean, so a method
                            // returning anything else throws and sends control to the fallback.
                            Class checkerClass = Class.forName((String) decoded[0]);
                            if (!(Boolean) checkerClass.getMethod(methodName, null).invoke(checkerClass, null)) {
                                // (index & 1) + (index | 1) equals index + 1, moving on to the
                                // next name.
                                index = (index & 1) + (index | 1);
                                continue;
                            }
                            result = new Object[4];
                            hashSlot = (int[]) (result[0] = new int[1]);
                            int[] inputSlot = (int[]) (result[1] = new int[1]);
                            int[] checkSlot = (int[]) (result[3] = new int[1]);
                            inputSlot[0] = input;
                            // A true result marks the array with the lowest bit of input flipped.
                            checkSlot[0] = input ^ 1;
                            result[2] = null;
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                        int notMasked = ~(0xe0675cc1 | input);
                        int mixed = b_2.c(notMasked | 0x102008, 220, (0xc0777889 | notMasked) * -220 + 1068468849, 957376690, salt);
                        // Here salt goes in as the last argument of b_2.c instead of being added
                        // afterwards, and the same 13, 17, 5 xorshift follows.
                        int shiftedLeft = mixed << 13;
                        int afterLeft = ~mixed & shiftedLeft | ~shiftedLeft & mixed;
                        int shiftedRight = afterLeft >>> 17;
                        int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                        int shiftedFinal = afterRight << 5;
                        int hash = ~afterRight & shiftedFinal | ~shiftedFinal & afterRight;
                        try {
                            hashSlot[0] = hash;
                            break stateComputed;
                        } catch (Exception caught) {
                            error = caught;
                            break;
                        }
                    }
                }
                // Fallback for an exception anywhere in the name loop; the error is kept in a
                // local, but the method goes on with a result of its own.
                int notInput = ~input;
                result = new Object[4];
                int[] hashSlot = (int[]) (result[0] = new int[1]);
                int[] inputSlot = (int[]) (result[1] = new int[1]);
                int[] checkSlot = (int[]) (result[3] = new int[1]);
                inputSlot[0] = input;
                // input & ~2 | ~input & 2 is input ^ 2, which marks this array as coming from the
                // exception path.
                checkSlot[0] = input & ~2 | notInput & 2;
                result[2] = null;
                int base = (~(0xff8ff7bf | input) | ~(0xfdf8bd5f | notInput) | ~(0x1f7fdbf7 | input)) * 192
                        + ((~(0xfd88b51f | notInput) | 0x700840) * -384 + ((0x1d089117 | notInput) * -192 + 333122935));
                int firstTerm = 8047 - ~-(-(base * 503));
                int baseWithBit = base ^ 0x10 | base & 0x10;
                int secondTerm = -(-(baseWithBit * -502));
                int baseBit = ~(~base | 0xffffffef);
                int inputBit = ~(notInput & ~0x10 | 0xffffffef ^ notInput);
                int combined = baseWithBit | input;
                int partialSum = (inputBit & baseBit | baseBit ^ inputBit | ~combined) * -502 + ((firstTerm & secondTerm) + (firstTerm | secondTerm));
                int invertedInput = ~input;
                int invertedWithoutBit = invertedInput & ~0x10 | 0xffffffef ^ invertedInput;
                int thirdMask = ~(base & invertedWithoutBit | invertedWithoutBit ^ base);
                int notCombined = ~combined;
                int thirdTerm = -(-((thirdMask & notCombined | thirdMask ^ notCombined) * 502));
                int total = -(-((partialSum ^ thirdTerm) + ((thirdTerm & partialSum) << 1)));
                int salted = (salt ^ total) + ((total & salt) << 1);
                int shiftedLeft = salted << 13;
                int afterLeft = (shiftedLeft | salted) & ~(salted & shiftedLeft);
                int afterRight = afterLeft ^ afterLeft >>> 17;
                int shiftedFinal = afterRight << 5;
                hashSlot[0] = (afterRight | shiftedFinal) & ~(afterRight & shiftedFinal);
            }
            // Returns at once when the first stage marked its result, either a true check or an
            // exception. Otherwise the method carries on and that array is dropped.
            if (input != ((int[]) result[3])[0]) {
                int maskedLow = ~(0xf64f3495 & input | 0xf64f3495 ^ input);
                int invertedInput = ~input;
                int maskedHigh = ~(invertedInput & 0xf64f3495 | 0xf64f3495 ^ invertedInput);
                int leftSum = (maskedLow & 0x890c942 | 0x890c942 ^ maskedLow) * 345 + 1424302600
                        - ~((maskedHigh & 0xc60e2011 | maskedHigh ^ 0xc60e2011) * 345) - 1;
                int leftTerm = ~(0xf76f36bd & input | 0xf76f36bd ^ input) * 345;
                int rightMask = ~(0x2f065153 & input | 0x2f065153 ^ input);
                int rightSum = ~(input | 0x6f46f357) * -1504 + ((rightMask & 0x4040a204 | 0x4040a204 ^ rightMask) * 1504 - 2142202909);
                if (((leftSum ^ leftTerm) + ((leftSum & leftTerm) << 1) > ((rightSum | 0x16342650) << 1) - (0x16342650 ^ rightSum) ? 1 : zero) == 1) {
                    throw null;
                }
                return result;
            }
            // Second stage: a no-argument static method is looked up in ReflectionCache and called
            // for a long value that feeds the next test.
            long longValue;
            try {
                // The cache key is tried first; only on a miss is the method resolved, with its
                // name built by decodeBytes and the lengths taken from platform calls.
                Object cached = ReflectionCache.lookup(-1343707997);
                if (cached == null) {
                    int offset = TextUtils.indexOf("", '0') + 2154;
                    char keyChar = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int nameLength = 21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    byte zeroByte = (byte) 0;
                    byte zeroCopy = (byte) zeroByte;
                    Object[] decoded = new Object[1];
                    decodeBytes(zeroByte, zeroCopy, (byte) zeroCopy, decoded);
                    cached = ReflectionCache.resolve(offset, keyChar, nameLength, 1431117683, false, (String) decoded[0],
                            new Class[0]);
                }
                // The call result is unboxed as a Long, so a null return or another type throws.
                longValue = (Long) ((Method) cached).invoke(null, null);
            } catch (Throwable caught) {
                // Unwraps the cause of a reflective failure so that the underlying throwable
                // reaches the outer catch and sneakyThrow.
                Throwable cause = caught.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw caught;
            }
            // Mixes the long value with input in 64-bit arithmetic; the high and low 32-bit halves
            // are then masked separately.
            long constant = -1228667984;
            long factor = 979;
            long allOnes = -1;
            long notValue = longValue ^ allOnes;
            long wideInput = input;
            long notWideInput = wideInput ^ allOnes;
            long mixedLong = factor * ((wideInput | notValue) ^ allOnes | allOnes ^ (notWideInput | constant))
                    + (-979 * (constant | wideInput) + (((notValue | notWideInput) ^ allOnes) * factor + (-978 * longValue + 980 * constant))) + 2042921009;
            int notInput = ~input;
            int highPart = (int) (mixedLong >> 32)
                    & (~(0x4c13714a | notInput) | 0x12400800) * -964 + ((~(0x4c13714a | input) | 0x5e42390a) * -964 - 841842458);
            int lowPart = (int) mixedLong & b_2.B(~(0xde6ffefa | notInput) | 0x42410, 576,
                    (~(0x9a0f3c5a | input) | 0x4460c2a0) * 576 + 1771465493, -642390016);
            Object[] timedResult;
            // (a & b | a ^ b) is a | b, so the branch runs when the two masked halves OR together
            // to exactly 1.
            if ((highPart & lowPart | highPart ^ lowPart) == 1) {
                int nextState = (flowStateNext + 51) % 128;
                flowState = nextState;
                timedResult = new Object[4];
                int[] hashSlot = (int[]) (timedResult[0] = new int[1]);
                int[] inputSlot = (int[]) (timedResult[1] = new int[1]);
                int[] checkSlot = (int[]) (timedResult[3] = new int[1]);
                inputSlot[0] = input;
                // input & ~0xa | ~input & 0xa is input ^ 0xa, which marks the array as coming from
                // this stage and makes the test at 577 return it.
                checkSlot[0] = input & ~0xa | notInput & 0xa;
                timedResult[2] = null;
                int notMasked = ~(0x2d6cac50 | notInput);
                int base = (notMasked | 0xd7cc818) * 712
                        + ((~(0x2d7cec58 | notInput) | ~(0xffefbff7 | input)) * -712 + ((0xd28313a7 | notMasked) * -712 + 1185161263));
                int scaledBase = base * 628 + 10048;
                int baseOrInput = base ^ input | base & input;
                int firstTerm = (~0x10 & baseOrInput | baseOrInput ^ 0xffffffef) * -627;
                int firstSum = (scaledBase & firstTerm) + (firstTerm | scaledBase);
                int notBase = ~base;
                int neither = ~(notBase & input | notBase ^ input);
                int secondTerm = -(-((neither & 0x10 | neither ^ 0x10) * -627));
                int secondSum = (firstSum ^ secondTerm) + ((secondTerm & firstSum) << 1);
                int notEither = ~(notInput ^ base | base & notInput);
                int notInputBit = ~(input ^ 0x10 | input & 0x10);
                int thirdTerm = (notEither & notInputBit | notEither ^ notInputBit) * 627;
                // Adds salt after the derived sum, then runs the 13, 17, 5 xorshift into the hash
                // slot.
                int salted = (secondSum ^ thirdTerm) + ((thirdTerm & secondSum) << 1) + salt;
                int shiftedLeft = salted << 13;
                int afterLeft = shiftedLeft & ~salted | ~shiftedLeft & salted;
                int shiftedRight = afterLeft >>> 17;
                int afterRight = (afterLeft | shiftedRight) & ~(afterLeft & shiftedRight);
                hashSlot[0] = afterRight ^ afterRight << 5;
                // ((s | 0x77) << 1) - (s ^ 0x77) is s + 0x77, so flowStateNext becomes flowState +
                // 119 modulo 128.
                flowStateNext = (((nextState | 0x77) << 1) - (nextState ^ 0x77)) % 128;
            } else {
                // When the test fails, check equals input, so the method goes past the return
                // below and on to the file checks.
                timedResult = new Object[4];
                int[] hashSlot = (int[]) (timedResult[0] = new int[1]);
                int[] inputSlot = (int[]) (timedResult[1] = new int[1]);
                int[] checkSlot = (int[]) (timedResult[3] = new int[1]);
                inputSlot[0] = input;
                checkSlot[0] = input;
                timedResult[2] = null;
                int base = (~(0xe6efd399 | notInput) | 0x19000006) * 560
                        + (~(0x39103cfe | input) * -560 + (~(0x3900109e | notInput) * -560 - 1670747833));
                int notBase = ~base;
                int invertedInput = ~input;
                int firstSum = base * -489 - ~-(-((0xffffffff ^ notBase | notBase | invertedInput) * -490)) - 1;
                int baseAgain = ~~base;
                int neither = ~(notBase & input | notBase ^ input);
                int secondTerm = (baseAgain & neither | baseAgain ^ neither) * 490;
                int offset = ((firstSum | secondTerm) << 1) - (secondTerm ^ firstSum) - 490;
                int saltedSum = salt * 517 + offset * -515;
                int notSalt = ~salt;
                int saltNorInput = ~(notSalt ^ input | notSalt & input);
                int inputNorOffset = ~(notInput | offset);
                int firstMask = saltNorInput & inputNorOffset | saltNorInput ^ inputNorOffset;
                int invertedNorSalt = ~(invertedInput ^ salt | invertedInput & salt);
                int thirdTerm = (firstMask & invertedNorSalt | firstMask ^ invertedNorSalt) * -516;
                int thirdSum = ((saltedSum | thirdTerm) << 1) - (saltedSum ^ thirdTerm);
                int notOffset = ~offset;
                int saltOrOffsetInverse = notSalt & notOffset | notOffset ^ notSalt;
                int fourthMask = ~(saltOrOffsetInverse & input | saltOrOffsetInverse ^ input);
                int offsetMix = notOffset ^ notInput | notOffset & notInput;
                int fifthMask = ~(offsetMix & salt | offsetMix ^ salt);
                int fourthTerm = (fourthMask & fifthMask | fourthMask ^ fifthMask) * 516;
                int fourthSum = (thirdSum & fourthTerm) + (fourthTerm | thirdSum);
                int sixthMask = ~(notOffset ^ salt | notOffset & salt);
                int seventhMask = ~(invertedInput | salt);
                int fifthTerm = (sixthMask & seventhMask | sixthMask ^ seventhMask) * 516;
                int salted = (fourthSum & fifthTerm) + (fifthTerm | fourthSum);
                int shiftedLeft = salted << 13;
                int afterLeft = (shiftedLeft | salted) & ~(salted & shiftedLeft);
                int shiftedRight = afterLeft >>> 17;
                int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                hashSlot[0] = afterRight ^ afterRight << 5;
            }
            // Only the marked array from the branch above is returned here.
            if (input != ((int[]) timedResult[3])[0]) {
                int nextState = flowState + 95;
                flowStateNext = nextState % 128;
                if (nextState % 2 == 0) {
                    int trap = 61 / 0;
                }
                return timedResult;
            }
            // Third stage: reads the first line of a file. That line is kept for the result only
            // when the file is readable and the line differs from a decoded expected string; in
            // every other case it is set to null.
            String line;
            lineKept: {
                lineDropped: {
                    unreadable: {
                        Exception error;
                        Reader reader;
                        BufferedReader bufferedReader;
                        mismatch: {
                            try {
                                int alpha = -Color.alpha(0);
                                int notAlpha = ~alpha;
                                int firstSum = (~(notAlpha & notInput | notAlpha ^ notInput) | 0xffffffd7) * -865 + (alpha * 866 - 34560);
                                int firstTerm = ~(alpha ^ input | alpha & input) * 865;
                                int firstMask = ~(~0x28 & notInput | 0xffffffd7 ^ notInput);
                                int secondMask = ~(alpha & notInput | notInput ^ alpha);
                                Object[] decoded = new Object[1];
                                decodeString("",
                                        (firstSum ^ firstTerm) + ((firstTerm & firstSum) << 1) - ~((secondMask & firstMask | firstMask ^ secondMask) * 865) - 1, decoded);
                                // The file path is decoded from a length that depends on input and
                                // a platform call.
                                File file = new File((String) decoded[0]);
                                // An unreadable file skips both readers and leaves line null.
                                if (!file.canRead()) {
                                    break unreadable;
                                }
                                reader = new FileReader(file);
                                bufferedReader = new BufferedReader(reader);
                                boolean matches;
                                try {
                                    // A file with no lines gives a null line, so the equals call
                                    // throws; the readers are closed and the outer catch sets line
                                    // to null.
                                    line = bufferedReader.readLine();
                                    int expectedLength = 2 - ~-(ViewConfiguration.getTapTimeout() >> 16);
                                    Object[] expected = new Object[1];
                                    decodeString("", expectedLength, expected);
                                    matches = line.equals((String) expected[0]);
                                } catch (Throwable caught) {
                                    reader.close();
                                    bufferedReader.close();
                                    throw caught;
                                }
                                // A line that differs is kept: the readers are closed below and
                                // control breaks past the null assignment.
                                if (!matches) {
                                    break mismatch;
                                }
                                reader.close();
                                bufferedReader.close();
                            } catch (Exception caught) {
                                error = caught;
                                break lineDropped;
                            }
                            // A matching line closes the readers and falls through to line = null.
                            int current = flowState;
                            flowStateNext = ((current ^ 0xd) + ((current & 0xd) << 1)) % 128;
                            break lineDropped;
                        }
                        flowStateNext = (flowState + 37) % 128;
                        try {
                            reader.close();
                            bufferedReader.close();
                        } catch (Exception caught) {
                            error = caught;
                            break lineDropped;
                        }
                        int current = flowState;
                        flowStateNext = ((current ^ 0xb) + ((current & 0xb) << 1)) % 128;
                        // Skips the assignment below, so line keeps the text read from the file.
                        break lineKept;
                    }
                    flowStateNext = (flowState + 123) % 128;
                }
                // Shared end point for the unreadable, matching and failing cases.
                line = null;
            }
            // Fourth stage: lineMatches is true when a second file can be read and its first line
            // equals a decoded string. An exception while checking makes it false.
            boolean lineMatches;
            matchDecided: {
                noMatch: {
                    try {
                        int opacity = -Drawable.resolveOpacity(0, 0);
                        int scaled = opacity * -244;
                        int invertedInput = ~input;
                        int firstMask = ~(invertedInput & ~0x1f | 0xffffffe0 ^ invertedInput);
                        int secondMask = ~(0xffffffe0 ^ opacity | ~0x1f & opacity);
                        int firstSum = (firstMask & secondMask | firstMask ^ secondMask) * -245 + (((scaled | 0x1dca) << 1) - (scaled ^ 0x1dca));
                        int secondTerm = -(-(~(0xffffffe0 | input) * -245));
                        int thirdMask = ~(0xffffffe0 ^ input | ~0x1f & input);
                        Object[] decoded = new Object[1];
                        decodeString("",
                                (firstSum & secondTerm) + (firstSum | secondTerm) - ~-(-((opacity & thirdMask | opacity ^ thirdMask) * 245)) - 1, decoded);
                        File file = new File((String) decoded[0]);
                        // The finally block closes both readers whether or not the comparison
                        // throws.
                        if (file.canRead()) {
                            Reader reader = new FileReader(file);
                            BufferedReader bufferedReader = new BufferedReader(reader);
                            try {
                                String fileLine = bufferedReader.readLine();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int groupSign = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                Object[] expected = new Object[1];
                                decodeString("", (groupSign & 1) + (groupSign | 1), expected);
                                lineMatches = fileLine.equals((String) expected[0]);
                            } finally {
                                reader.close();
                                bufferedReader.close();
                            }
                            break matchDecided;
                        }
                    } catch (Exception caught) {
                        break noMatch;
                    }
                    // Reached when the second file cannot be read: flowState becomes flowStateNext
                    // + 31 modulo 128. The parity of the sum before the modulo then sets
                    // lineMatches, true when odd and false when even.
                    int current = flowStateNext;
                    int nextState = ((current | 0x1f) << 1) - (current ^ 0x1f);
                    flowState = nextState % 128;
                    if (nextState % 2 != 0) {
                        lineMatches = true;
                        break matchDecided;
                    }
                }
                // Also the result when any exception was thrown while checking the second file.
                lineMatches = false;
            }
            // Only when the second file matched is a third file read, with its path and expected
            // text decoded the same way.
            if (lineMatches) {
                boolean secondLineMatches;
                try {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int sign = -(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    int scaled = sign * -518;
                    int base = (scaled & ~0x48d7) + (scaled | 0xffffb728);
                    int notSign = ~sign;
                    int firstMask = ~(notSign & notInput | notSign ^ notInput);
                    int firstTerm = (firstMask & 0x24 | firstMask ^ 0x24) * 519;
                    int firstSum = (base ^ firstTerm) + ((firstTerm & base) << 1);
                    int signOrInverted = ~sign | notInput;
                    int secondMask = ~(signOrInverted & 0x24 | signOrInverted ^ 0x24);
                    int signBits = sign ^ 0x24 | sign & 0x24;
                    int thirdMask = ~(signBits & input | signBits ^ input);
                    int secondTerm = -(-((secondMask & thirdMask | secondMask ^ thirdMask) * -519));
                    Object[] decoded = new Object[1];
                    decodeString("",
                            (sign | ~(input ^ 0x24 | input & 0x24)) * 519 + (((firstSum | secondTerm) << 1) - (secondTerm ^ firstSum)), decoded);
                    File file = new File((String) decoded[0]);
                    // An unreadable third file or any exception sets secondLineMatches to false,
                    // so the detail result below is skipped.
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            String fileLine = bufferedReader.readLine();
                            int indexOf = TextUtils.indexOf("", "");
                            int scaledIndex = indexOf * 46;
                            int indexBase = (scaledIndex ^ 0x2e) + ((scaledIndex & 0x2e) << 1);
                            int lowBit = ~(0xfffffffe ^ notInput | ~1 & notInput);
                            int lowTerm = -(-((lowBit & indexOf | indexOf ^ lowBit) * -90));
                            int lowSum = (indexBase & lowTerm) + (indexBase | lowTerm);
                            int inputHigh = ~(0xfffffffe | input);
                            int indexHigh = ~(indexOf | 1);
                            int highTerm = (inputHigh & indexHigh | inputHigh ^ indexHigh) * -45;
                            int highSum = (lowSum ^ highTerm) + ((highTerm & lowSum) << 1);
                            int notIndex = ~indexOf;
                            int indexNorInput = ~(notIndex & input | notIndex ^ input);
                            int flippedLow = ~1 & indexNorInput | 0xfffffffe ^ indexNorInput;
                            int indexNorInverted = ~(indexOf & notInput | notInput ^ indexOf);
                            int finalTerm = -(-((indexNorInverted & flippedLow | flippedLow ^ indexNorInverted) * 45));
                            Object[] expected = new Object[1];
                            decodeString("", (highSum ^ finalTerm) + ((finalTerm & highSum) << 1), expected);
                            secondLineMatches = fileLine.equals((String) expected[0]);
                        } finally {
                            reader.close();
                            bufferedReader.close();
                        }
                    } else {
                        secondLineMatches = false;
                    }
                } catch (Exception caught) {
                    secondLineMatches = false;
                }
                // (secondLineMatches ? 4 : 99) != 99 is just secondLineMatches, so the detail
                // result needs the third file to match and a first-file line kept from the third
                // stage.
                if ((secondLineMatches ? 4 : 99) != 99 && line != null) {
                    flowStateNext = (flowState + 81) % 128;
                    Object[] detailResult = new Object[4];
                    int[] hashSlot = (int[]) (detailResult[0] = new int[1]);
                    int[] inputSlot = (int[]) (detailResult[1] = new int[1]);
                    int[] checkSlot = (int[]) (detailResult[3] = new int[1]);
                    inputSlot[0] = input;
                    // input ^ 0x14 marks the detail result, and only this return puts the kept
                    // line into slot 2.
                    checkSlot[0] = input & ~0x14 | notInput & 0x14;
                    detailResult[2] = line;
                    int base = (~(input | 0x11eb3ad6) | 0xe04a961) * 519 + ((~(0xf1fb7ede | notInput) | ~(0x1fefbbf7 | input)) * -519
                            + ((~(0xf1fb569e | notInput) | 0x11eb3ad6) * 519 + 1620588726));
                    int shiftedBase = (base ^ 0x10) + ((base & 0x10) << 1);
                    int notShifted = ~shiftedBase;
                    int notSalt = ~salt;
                    int eitherInverted = notShifted & notSalt | notShifted ^ notSalt;
                    int invertedInput = ~input;
                    int firstMask = ~(eitherInverted & invertedInput | eitherInverted ^ invertedInput);
                    int notShiftedCopy = ~shiftedBase;
                    int shiftedOrSalt = notShiftedCopy ^ salt | notShiftedCopy & salt;
                    int secondMask = ~(shiftedOrSalt & input | shiftedOrSalt ^ input);
                    int combinedMask = firstMask & secondMask | firstMask ^ secondMask;
                    int thirdMask = ~(notSalt ^ shiftedBase | notSalt & shiftedBase | input);
                    int fourthMask = ~(notShiftedCopy ^ notSalt | notSalt & notShiftedCopy);
                    int fifthMask = ~(notShiftedCopy | notInput);
                    int sixthMask = ~(notShiftedCopy ^ input | input & notShiftedCopy);
                    int notSaltCopy = ~salt;
                    int saltMix = notSaltCopy & notInput | notSaltCopy ^ notInput;
                    int seventhMask = ~(saltMix & shiftedBase | saltMix ^ shiftedBase);
                    // Derives a total from masks of the shifted base, salt and input, then runs
                    // the 13, 17, 5 xorshift on it.
                    int total = (combinedMask & thirdMask | combinedMask ^ thirdMask) * 765 + (shiftedBase * -1529 - ~-(-(salt * -764)) - 1)
                            - ~((fourthMask & fifthMask | fourthMask ^ fifthMask) * 1530) - 1 - ~((sixthMask & seventhMask | sixthMask ^ seventhMask) * 765) - 1;
                    int afterLeft = total << 13 ^ total;
                    int shiftedRight = afterLeft >>> 17;
                    int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
                    int shiftedFinal = afterRight << 5;
                    hashSlot[0] = (afterRight | shiftedFinal) & ~(afterRight & shiftedFinal);
                    return detailResult;
                }
            }
            // Default result when no stage returned early: check equals input and detail is null.
            Object[] defaultResult = new Object[4];
            int[] hashSlot = (int[]) (defaultResult[0] = new int[1]);
            int[] inputSlot = (int[]) (defaultResult[1] = new int[1]);
            int[] checkSlot = (int[]) (defaultResult[3] = new int[1]);
            inputSlot[0] = input;
            checkSlot[0] = input;
            defaultResult[2] = null;
            int base = ~(input | 0xffcfffb7) * 283 + ((~(0xe2c6bd33 | input) | 0x1d094284) * -283 + 959212579);
            int notBase = ~base;
            int firstSum = -(-(base * -493)) - ~-(-(notBase * -988)) - 1;
            int secondTerm = -(-((0xffffffff ^ notInput | notInput) * 494));
            int mask = ~(0xffffffff ^ notBase | notBase) | ~(notInput ^ base | notInput & base);
            int notBaseCopy = ~base;
            int total = -(-(((firstSum | secondTerm) << 1) - (firstSum ^ secondTerm) - ~-(-((notBaseCopy & mask | mask ^ notBaseCopy) * 494)) - 1));
            // ((salt | total) << 1) - (salt ^ total) is salt + total, hashed with the same
            // xorshift as every other path.
            int salted = ((salt | total) << 1) - (salt ^ total);
            int afterLeft = salted ^ salted << 13;
            int shiftedRight = afterLeft >>> 17;
            int afterRight = ~afterLeft & shiftedRight | ~shiftedRight & afterLeft;
            int shiftedFinal = afterRight << 5;
            hashSlot[0] = ~afterRight & shiftedFinal | ~shiftedFinal & afterRight;
            return defaultResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes pairs of chars in 16 rounds each and stores the first length chars in out[0].
    private static void decodeString(String encoded, int length, Object[] out) {
        // Reads the input as a char array in pairs, runs each pair through 16 rounds of two
        // reflective calls, and returns the first length characters through out[0].
        try {
            // Advances decodeState by 21 modulo 128; the parity of the sum chooses how the char
            // array is obtained.
            int next = decodeStateNext + 21;
            int state = next % 128;
            decodeState = state;
            Object source;
            chars: {
                if (next % 2 != 0) {
                    int trap = 98 / 0;
                    if (encoded == null) {
                        source = encoded;
                        break chars;
                    }
                } else if (encoded == null) {
                    source = encoded;
                    break chars;
                }
                state += 69;
                decodeStateNext = state % 128;
                if (state % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                source = encoded.toCharArray();
            }
            // A null encoded string leaves source null, so input.length throws here and the error
            // leaves through sneakyThrow.
            char[] input = (char[]) source;
            DecodeCursor cursor = new DecodeCursor();
            char[] output = new char[input.length];
            cursor.position = 0;
            // Holds the pair being worked on: block[0] is the left half and block[1] is the right
            // half.
            char[] block = new char[2];
            blocks: while (true) {
                int index = cursor.position;
                if (index >= input.length) {
                    break;
                }
                block[0] = input[index];
                index++;
                // Reads index + 1, so an odd-length input makes the last pair go past the end of
                // the array.
                block[1] = input[index];
                // sum starts at 58224 for each pair and drops by 40503 each round, so the first
                // three rounds use 58224, 17721 and -22782.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    // Each round updates the right half from the left, then the left half from the
                    // new right.
                    if (round < 16) {
                        decodeStateNext = (decodeState + 105) % 128;
                        char right = block[1];
                        char left = block[0];
                        // By Java precedence this is (left + sum) ^ ((left << 4) + key), where the
                        // key is the low 16 bits of the XORed shift key.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (firstShiftKey ^ 0xd06548e6dc7ddd6fL);
                        int shifted = left >>> 5;
                        char roundKey = firstRoundKey;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            // The round function is a static method with four int parameters,
                            // cached under one key. On a miss it is resolved by a name from
                            // decodeName and lengths from platform calls.
                            Object method = ReflectionCache.lookup(-272792009);
                            if (method == null) {
                                int offset = 2173 - View.resolveSize(0, 0);
                                char keyChar = (char) KeyEvent.getDeadChar(0, 0);
                                int nameLength = 67 - AndroidCharacter.getMirror('0');
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                String methodName = decodeName(zero, zeroCopy, (byte) zeroCopy);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = ReflectionCache.resolve(offset, keyChar, nameLength, 353910247, false, methodName, parameterTypes);
                            }
                            // The reflective result is cast to Character, so the new right half is
                            // always a 16-bit char.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                        block[1] = newRight;
                        char leftValue = block[0];
                        // Mirror of the first half-round, using the new right half and the second
                        // pair of keys.
                        int mixedRight = newRight + sum
                                ^ (newRight << 4) + (char) (int) (secondShiftKey ^ 0xd06548e6dc7ddd6fL);
                        int shiftedRight = newRight >>> 5;
                        char secondKey = secondRoundKey;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKey;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) leftValue;
                            Object method = ReflectionCache.lookup(-272792009);
                            if (method == null) {
                                int offset = 2173 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                char keyChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                int nameLength = 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                String methodName = decodeName(zero, zeroCopy, (byte) zeroCopy);
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = ReflectionCache.resolve(offset, keyChar, nameLength, 353910247, false, methodName, parameterTypes);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                        block[0] = newLeft;
                        // A failed reflective call breaks out of the round loop, and the failure
                        // is then rethrown below.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After 16 rounds the pair is written at the current cursor position.
                    int writeIndex = cursor.position;
                    output[writeIndex] = block[0];
                    output[writeIndex + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // A static two-argument method is called with the cursor in both places.
                        // The outer loop ends only when cursor.position reaches input.length, and
                        // the shown code changes position only through this call.
                        Object method = ReflectionCache.lookup(911182591);
                        if (method == null) {
                            int offset = 1409 - KeyEvent.normalizeMetaState(0);
                            char keyChar = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int nameLength = ExpandableListView.getPackedPositionChild(0L) + 20;
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            method = ReflectionCache.resolve(offset, keyChar, nameLength, -857067217, false,
                                    decodeName(zero, one, (byte) (one - 1)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                    break;
                }
                // Reflective failures arrive wrapped, so the cause is rethrown when there is one,
                // and the throwable itself otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Output positions that were never written stay as char zero.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes bytes from encodedBytes into a String stored in out[0].
    private static void decodeBytes(short start, int offset, int lengthSeed, Object[] out) {
        // The first byte is 101 - 2 * start. Each later byte is the previous one minus the next
        // table entry, read from index 4 - 4 * offset onward.
        int current = 101 - start * 2;
        int sourceIndex = 4 - offset * 4;
        int scaled = lengthSeed * 3;
        byte[] source = encodedBytes;
        // The output length is 1 - 3 * lengthSeed; lengthSeed 0, as checkEnvironment passes, gives
        // one byte and no table reads.
        byte[] decoded = new byte[1 - scaled];
        int lastIndex = 0 - scaled;
        int index;
        // With no table installed, the first byte becomes lastIndex - current and the read index
        // moves on by one.
        if (source == null) {
            current = -current + lastIndex;
            sourceIndex++;
            index = 0;
        } else {
            index = 0;
        }
        // Stops after writing index lastIndex. For example, lengthSeed -1 gives four bytes and
        // reads three table entries.
        while (true) {
            decoded[index] = (byte) current;
            if (index == lastIndex) {
                out[0] = new String(decoded, 0);
                return;
            }
            index++;
            current = -source[sourceIndex] + current;
            sourceIndex++;
        }
    }

    /**
     * Public and called by the static initialiser; calling it again replaces the table decodeBytes
     * reads.
     */
    public static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        encodedBytesSeed = 174;
    }

    /**
     * Public and called first by the static initialiser; calling it again replaces the table
     * decodeName reads.
     */
    public static void initEncodedNames() {
        encodedNames = new byte[]{};
        encodedNamesSeed = 26;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each throw site, so checked throwables go out
        // without being declared. The method never returns normally, and its return type exists
        // only so that callers can write throw.
        throw (T) thrown;
    }
}
