/*
 * Builds Seos access commands and runs one reflective environment check. Every public factory
 * creates one command object from its arguments and returns it as a Command of the matching result
 * type. Each factory also advances one of two shared counters, primaryState and secondaryState,
 * always reducing the new value mod 128. checkEnvironment resolves a class, methods and fields by
 * name at run time, taking each name from decryptString or decodeStringA and each cached lookup
 * from ReflectionCache, then packs its outcome into a four-slot array. decryptString works one
 * character at a time through a CharCursor3 and helper methods loaded by reflection, so the static
 * initializer must fill the tables and mask parts before any decoder runs.
 */
package com.assaabloy.seos.access.commands;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.TerminalAkeParameters;
import com.assaabloy.seos.access.domain.Adf;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.Metadata;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SeosObject;
import com.assaabloy.seos.access.domain.SeosTag;
import com.assaabloy.seos.access.domain.WritableSeosObject;
import com.lorrivel.state.CharCursor3;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static members; the private constructor near the end blocks instances.
 */
public final class Commands {

    // Encoded tables and seeds for the string decoders.
    private static byte[] stringTableA;

    private static int stringKeyOffset;

    /**
     * Read by decodeStringB and, through its length, by the first helper lookup in decryptString.
     */
    private static byte[] stringTableB;

    private static int stringSeed;

    // Counters advanced by the string decoder.
    private static int decryptPrimaryState;
    private static int decryptSecondaryState;

    // Counters advanced on each call; they feed the opaque branch conditions.
    private static int primaryState;
    /**
     * Every update adds a non-negative constant to a value already in 0..127, or to a non-negative
     * bit expression, before taking % 128, so both counters stay in 0..127.
     */
    private static int secondaryState;

    // Parts of the XOR mask applied to every decoded character.
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;

    static {
        // Order matters here: stringSeed is cleared first and then overwritten with 165 by
        // initStringTableB, and the decoder counters start at 0 and 1 just as the call counters
        // below do.
        stringSeed = 0;
        initStringTableB();
        decryptPrimaryState = 0;
        decryptSecondaryState = 1;
        initStringTableA();
        primaryState = 0;
        secondaryState = 1;
        // The mask parts are set last, and nothing in the initializer reads them.
        xorKeyLong = 4103793419846939532L;
        xorKeyInt = -468787900;
        xorKeyChar = '\udd44';
    }

    /**
     * Wraps the terminal-mode AKE parameters in an AkeInTerminalModeCommand whose result type is
     * Session, and moves primaryState to secondaryState plus 41 mod 128; with secondaryState at
     * its initial 1, that gives 42.
     */
    public static Command<Session> authenticatedKeyExchangeInTerminalMode(
            TerminalAkeParameters terminalAkeParameters) {
        AkeInTerminalModeCommand command = new AkeInTerminalModeCommand(terminalAkeParameters);
        int next = secondaryState + 41;
        primaryState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return command;
    }

    /**
     * Hands the Oid and the disable flag to EnableDisableADFCommand, and sets secondaryState to
     * primaryState plus 35 mod 128; for example, 100 + 35 = 135 gives 7.
     */
    public static Command<Void> enableDisableAdf(Oid oid, boolean disable) {
        EnableDisableADFCommand command = new EnableDisableADFCommand(oid, disable);
        int next = primaryState + 35;
        secondaryState = next % 128;
        if (next % 2 == 0) {
            int trap = 5 / 0;
        }
        return command;
    }

    /**
     * Builds a ResetFilesystemCommand that takes no arguments and has no result value, and sets
     * secondaryState to primaryState plus 97 mod 128.
     */
    public static Command<Void> resetFilesystem() {
        ResetFilesystemCommand command = new ResetFilesystemCommand();
        int next = primaryState + 97;
        secondaryState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return command;
    }

    /**
     * Maps the three selection states onto two command types: true or false for
     * GlobalEnableDisableCommand, and a separate GlobalEnableOnceCommand for one-time enabling.
     */
    public static Command<Void> globalEnableDisableAdfSelection(
            Oid.State adfSelectionState) {
        // The counter moves before the switch, so it also advances when the switch throws.
        secondaryState = (primaryState + 35) % 128;
        // Switching on a null enum value throws NullPointerException before any case runs, so a
        // null state never reaches the default branch.
        switch (adfSelectionState) {
            case ENABLED:
                return new GlobalEnableDisableCommand(true);
            case DISABLED: {
                GlobalEnableDisableCommand command = new GlobalEnableDisableCommand(false);
                // Only the DISABLED case moves primaryState as well; it takes the secondaryState
                // value just written and adds 21.
                primaryState = (secondaryState + 21) % 128;
                return command;
            }
            case ENABLED_ONE_USE:
                return new GlobalEnableOnceCommand();
            default:
                // Any other enum constant is rejected, and the message is just the constant's
                // text, because it is appended to an empty prefix.
                throw new IllegalArgumentException(
                        "".concat(String.valueOf(adfSelectionState)));
        }
    }

    /**
     * Lists every ADF by passing ListADFCommand.SELECT_ALL_OID as the filter, and forwards the two
     * flags as given; secondaryState becomes primaryState plus 101 mod 128.
     */
    public static Command<Map<Oid, Metadata>> listAdf(boolean includeSubDirectories, boolean onlyEnabled) {
        ListADFCommand command = new ListADFCommand(ListADFCommand.SELECT_ALL_OID,
                includeSubDirectories, onlyEnabled);
        int next = primaryState + 101;
        secondaryState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return command;
    }

    /**
     * Same listing command as listAdf, but filtered by one caller-given Oid instead of the
     * select-all filter; only secondaryState moves, by 67.
     */
    public static Command<Map<Oid, Metadata>> listAdfSubset(Oid oidBytes, boolean includeSubDirectories, boolean onlyEnabled) {
        ListADFCommand command = new ListADFCommand(oidBytes, includeSubDirectories, onlyEnabled);
        secondaryState = (primaryState + 67) % 128;
        return command;
    }

    /**
     * Uses the ListADFCommand constructor that takes a list of Oid filters, and moves primaryState
     * from secondaryState by 75, the opposite direction from listAdfSubset.
     */
    public static Command<Map<Oid, Metadata>> listAdfSubsets(List<Oid> oidBytes, boolean includeSubDirectories, boolean onlyEnabled) {
        ListADFCommand command = new ListADFCommand(oidBytes, includeSubDirectories, onlyEnabled);
        primaryState = (secondaryState + 75) % 128;
        return command;
    }

    /**
     * Builds the removal command for one application Oid; secondaryState becomes primaryState plus
     * 29 mod 128.
     */
    public static Command<Void> removeApplication(
            Oid oid) {
        RemoveApplicationCommand command = new RemoveApplicationCommand(oid);
        secondaryState = (primaryState + 29) % 128;
        return command;
    }

    /**
     * Wraps the given Adf in an AmrCommand, which has no result value; secondaryState becomes
     * primaryState plus 11 mod 128.
     */
    public static Command<Void> applicationManagementRequest(Adf adfParameters) {
        AmrCommand command = new AmrCommand(adfParameters);
        secondaryState = (primaryState + 11) % 128;
        return command;
    }

    /**
     * Wraps a writable object in PutData; only objects typed WritableSeosObject are accepted here,
     * while reads go through getSeosObject.
     */
    public static Command<Void> putSeosObject(WritableSeosObject object) {
        PutData command = new PutData(object);
        secondaryState = (primaryState + 61) % 128;
        return command;
    }

    /**
     * The type parameter flows from the SeosObjects descriptor to the returned command, so a
     * caller gets back exactly the SeosObject subtype it asked for.
     */
    public static <T extends SeosObject> Command<T> getSeosObject(SeosObjects<T> object) {
        GetSeosObjectCommand<T> command = new GetSeosObjectCommand<>(object);
        primaryState = (secondaryState + 41) % 128;
        return command;
    }

    /**
     * Passes the key number and the three tags, in order, to GenerateAsymmetricKeyPairCommand,
     * whose result is raw bytes; primaryState becomes secondaryState plus 23 mod 128.
     */
    public static Command<byte[]> generateAsymmetricKeyPair(
            KeyNumber extendedKeyUsage,
            SeosTag keyIdentifier, SeosTag tagKeyRef,
            SeosTag tagNamedKeyRef) {
        GenerateAsymmetricKeyPairCommand command = new GenerateAsymmetricKeyPairCommand(extendedKeyUsage,
                keyIdentifier, tagKeyRef, tagNamedKeyRef);
        int next = secondaryState + 23;
        primaryState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return command;
    }

    /**
     * Runs reflective environment checks. Returns four slots: [0] a hash of the
     * inputs, [1] the token, [2] null and [3] the token, altered when a check matches.
     */
    public static Object[] checkEnvironment(Context context, int token, int flags, int salt) {
        // Any throwable from the reflective steps below ends in the catch at the bottom and leaves
        // through sneakyThrow, so checked exceptions escape without being declared.
        try {
            // With no Context, no reflection runs at all: slot 3 is returned equal to token, and
            // only the hash in slot 0 is computed.
            if (context == null) {
                int state = Commands.primaryState;
                // (s ^ 0x7b) + ((s & 0x7b) << 1) is just s + 0x7b, because a + b equals (a ^ b) +
                // 2(a & b); for example, s = 5 gives 126 + 2 = 128, which becomes 0 mod 128.
                Commands.secondaryState = ((state ^ 0x7b) + ((state & 0x7b) << 1)) % 128;
                Object[] nullResult = new Object[4];
                // Each slot holds a one-element int array that is assigned and captured in the
                // same expression, so the writes below land inside the returned array.
                int[] hashOut = (int[]) (nullResult[0] = new int[1]);
                int[] tokenOut = (int[]) (nullResult[1] = new int[1]);
                int[] checkOut = (int[]) (nullResult[3] = new int[1]);
                tokenOut[0] = token;
                checkOut[0] = token;
                nullResult[2] = null;
                int complement = ~token;
                int base = (0x299da47b | ~(0xf6523fbc | complement)) * 56 + ((~(token | 0x299da47b) | 0xf6523fbc) * 56 + 476575791);
                int scaledBase = base * -1527;
                int tokenAgain = ~complement;
                int orTerm = (tokenAgain & base | base ^ tokenAgain) * 764;
                int complementAgain = ~token;
                int combined = (scaledBase ^ orTerm) + ((scaledBase & orTerm) << 1) - ~-(-(~(complementAgain & base | complementAgain ^ base) * -1528)) - 1;
                int zeroTerm = ~(0xffffffff ^ base | base);
                int baseAgain = ~~base;
                int adjustment = -(-((zeroTerm & baseAgain | zeroTerm ^ baseAgain | ~complement) * 764));
                // This is combined + adjustment + salt, written with the same XOR-plus-doubled-AND
                // identity.
                int hashInput = (combined ^ adjustment) + ((adjustment & combined) << 1) + salt;
                int shifted13 = hashInput << 13;
                int mixed13 = shifted13 & ~hashInput | ~shifted13 & hashInput;
                int shifted17 = mixed13 >>> 17;
                int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
                int shifted5 = mixed17 << 5;
                hashOut[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                return nullResult;
            }
            // From here on a Context exists, and primaryState moves from secondaryState by 63.
            Commands.primaryState = (Commands.secondaryState + 63) % 128;
            int notToken;
            Object reflectedValue;
            try {
                // View.MeasureSpec.getMode(0) is 0, so the first decoder key is 0.
                char nameKey = (char) View.MeasureSpec.getMode(0);
                int mirror = -AndroidCharacter.getMirror('0');
                Object[] className = new Object[1];
                decryptString("", nameKey,
                        "",
                        "", ((mirror | 0x7987da8c) << 1) - (mirror ^ 0x7987da8c), className);
                // The decoded class name is resolved first, and then the decoded method name is
                // looked up on it.
                Class<?> ownerClass = Class.forName((String) className[0]);
                int drawingCacheSign = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                int scaled = drawingCacheSign * 46 - -1902008;
                notToken = ~token;
                int maskedNot = ~(0xffff5e7b ^ notToken | ~0xa184 & notToken);
                int maskedTerm = -(-((drawingCacheSign ^ maskedNot | maskedNot & drawingCacheSign) * -90));
                int maskedToken = ~(0xffff5e7b ^ token | ~0xa184 & token);
                int lowMask = ~(0xa184 | drawingCacheSign);
                int highMask = 0xffff5e7b | ~(~drawingCacheSign | token);
                int notBoth = ~(drawingCacheSign | notToken);
                // TextUtils.indexOf returns -1 when the character is absent, and (x & 1) + (x | 1)
                // is x + 1, so the offset passed below is 0.
                int indexTerm = -(-TextUtils.indexOf("", '0', 0, 0));
                Object[] methodName = new Object[1];
                decryptString("",
                        (char) (((scaled | maskedTerm) << 1) - (maskedTerm ^ scaled) - ~-(-((maskedToken ^ lowMask | maskedToken & lowMask) * -45)) - 1
                        - ~((highMask & notBoth | highMask ^ notBoth) * 45) - 1),
                        "",
                        "", (indexTerm & 1) + (indexTerm | 1), methodName);
                reflectedValue = ownerClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
            // Using the same sum identity, this key is the byte-truncated meta-state mask plus 1.
            char fieldClassKey = (char) ((metaMask & 1) + (metaMask | 1));
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int packedSign = packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1;
            int scaledSign = packedSign * 628;
            int offsetSign = (scaledSign & 0x274) + (scaledSign | 0x274);
            // token ^ 1 | token & 1 is token | 1, the first of several bit terms that feed the
            // class-name offset.
            int tokenOrOne = token ^ 1 | token & 1;
            int notSign = ~packedSign;
            int signTerm = -(-((tokenOrOne & notSign | tokenOrOne ^ notSign) * -627));
            int classOffset = (~(~1 & token | 0xfffffffe ^ token) | packedSign) * -627 + (((offsetSign | signTerm) << 1) - (signTerm ^ offsetSign));
            int invertedToken = ~token;
            int notTokenOrOne = ~(invertedToken ^ 1 | invertedToken & 1);
            int notSignOrToken = ~(packedSign & token | packedSign ^ token);
            int correction = (notSignOrToken & notTokenOrOne | notTokenOrOne ^ notSignOrToken) * 627;
            Object[] className = new Object[1];
            decryptString("", fieldClassKey,
                    "",
                    "", (classOffset & correction) + (correction | classOffset), className);
            Class<?> fieldOwnerClass = Class.forName((String) className[0]);
            int sizeTerm = -View.MeasureSpec.getSize(0);
            int notSize = ~sizeTerm;
            int notInverted = ~(invertedToken ^ sizeTerm | invertedToken & sizeTerm);
            int notMasked = ~(sizeTerm ^ 0x743e | sizeTerm & 0x743e);
            int keySum = (notSize & 0x743e | notSize ^ 0x743e) * 160 + (sizeTerm * -159 - 4731522) - ~((notInverted & notMasked | notInverted ^ notMasked) * -160)
                    - 1;
            int highBits = ~(0xffff8bc1 | notToken);
            int keyCorrection = (sizeTerm & highBits | sizeTerm ^ highBits) * 160;
            // flagsKey is keySum + keyCorrection, and it becomes the decoder key for the field
            // name.
            char flagsKey = (char) ((keySum ^ keyCorrection) + ((keyCorrection & keySum) << 1));
            float length = PointF.length(0.0F, 0.0F);
            int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            int lengthBase = lengthSign * -575 - 446585505;
            int notLengthSign = ~lengthSign;
            int maskedLength = ~(notLengthSign ^ 0x7c9d54e0 | notLengthSign & 0x7c9d54e0);
            int maskedTokenTerm = ~(0x7c9d54e0 ^ token | 0x7c9d54e0 & token);
            int lengthTerm = -(-((maskedLength ^ maskedTokenTerm | maskedTokenTerm & maskedLength) * 576));
            int lengthSum = (lengthBase ^ lengthTerm) + ((lengthTerm & lengthBase) << 1);
            int notLength = ~lengthSign;
            int highLength = ~(0x8362ab1f | notLength);
            int maskedNotToken = 0x7c9d54e0 ^ notToken | 0x7c9d54e0 & notToken;
            int notCombined = ~(maskedNotToken ^ lengthSign | maskedNotToken & lengthSign);
            int combinedTerm = -(-((highLength ^ notCombined | notCombined & highLength) * 576));
            Object[] fieldName = new Object[1];
            // Reused slot: first a decoder key, then loader offsets, finally a copy of notToken.
            int scratch = flagsKey;
            decryptString("", (char) scratch, "", "",
                    ~(notLength & 0x7c9d54e0 | notLength ^ 0x7c9d54e0) * 576 + ((lengthSum ^ combinedTerm) + ((combinedTerm & lengthSum) << 1)), fieldName);
            Object[] result;
            // If bit 1 (value 2) of the field is set, slot 3 is returned with only its lowest bit
            // flipped. token & ~1 | notToken & 1 equals token ^ 1, so token 6 becomes 7.
            if ((fieldOwnerClass.getField((String) fieldName[0]).getInt(reflectedValue) & 2) != 0) {
                int state = (Commands.secondaryState + 113) % 128;
                Commands.primaryState = state;
                // The second counter update equals state + 0x53 by the sum identity.
                Commands.secondaryState = ((state & 0x53) + (state | 0x53)) % 128;
                result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] tokenOut = (int[]) (result[1] = new int[1]);
                int[] checkOut = (int[]) (result[3] = new int[1]);
                tokenOut[0] = token;
                checkOut[0] = token & ~1 | notToken & 1;
                result[2] = null;
                int base = (~(0xebcd2c0d | token) | 0xe0402c08) * 433
                        + ((~(0xf442efba | token) | 0xebcd2c0d) * -433 + (~(0xebfd3c4d | notToken) * 433 - 792728422));
                // (base ^ 0x10) + ((base & 0x10) << 1) is base + 16.
                int offsetBase = (base ^ 0x10) + ((base & 0x10) << 1);
                int saltTerm = salt * 984 + offsetBase * -1965;
                int notSalt = ~salt;
                int saltOr = (notSalt & offsetBase | offsetBase ^ notSalt) * 983;
                int saltSum = ((saltTerm | saltOr) << 1) - (saltOr ^ saltTerm);
                int notOffsetBase = ~offsetBase;
                int invertedSalt = ~salt;
                int saltCorrection = (~(invertedSalt & notToken | invertedSalt ^ notToken) | notOffsetBase) * -983;
                int corrected = ((saltSum | saltCorrection) << 1) - (saltCorrection ^ saltSum);
                int notEither = ~(notOffsetBase | invertedToken);
                int baseOnly = ~(~offsetBase | salt);
                int finalTerm = -(-((notEither & baseOnly | notEither ^ baseOnly) * 983));
                int hashInput = ((corrected | finalTerm) << 1) - (finalTerm ^ corrected);
                int shifted13 = hashInput << 13;
                int mixed13 = shifted13 & ~hashInput | ~shifted13 & hashInput;
                // >>> binds tighter than ^, so this is mixed13 ^ (mixed13 >>> 17), the same middle
                // xorshift step as before.
                int mixed17 = mixed13 ^ mixed13 >>> 17;
                int shifted5 = mixed17 << 5;
                hashOut[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
            } else {
                result = new Object[4];
                int[] hashOut = (int[]) (result[0] = new int[1]);
                int[] tokenOut = (int[]) (result[1] = new int[1]);
                int[] checkOut = (int[]) (result[3] = new int[1]);
                tokenOut[0] = token;
                checkOut[0] = token;
                result[2] = null;
                int notMask = ~(0x3daf80b5 | token);
                int base = (notMask | 0xc2406302) * 658 + ((0xdfefe337 | notMask) * -658 + 1829203057);
                int scaledBase = base * -167;
                int notBase = ~base;
                int zeroTerm = ~(0xffffffff ^ notBase | notBase);
                int notBaseOrToken = ~(notBase & token | notBase ^ token);
                int orTerm = (notBaseOrToken & zeroTerm | zeroTerm ^ notBaseOrToken) * 336;
                int baseSum = ((scaledBase | orTerm) << 1) - (scaledBase ^ orTerm);
                int invertedBase = ~base;
                int tokenComplement = ~token;
                int complementTerm = (invertedBase & tokenComplement | invertedBase ^ tokenComplement) * -168;
                int complementSum = (baseSum ^ complementTerm) + ((complementTerm & baseSum) << 1);
                int baseComplement = ~base;
                int tokenTwice = ~notToken;
                int tokenTerm = (baseComplement & tokenTwice | baseComplement ^ tokenTwice) * 168;
                int mixed = (complementSum & tokenTerm) + (tokenTerm | complementSum);
                int scaledMixed = mixed * -317;
                int saltTerm = -(-(salt * 319));
                int saltSum = (scaledMixed ^ saltTerm) + ((scaledMixed & saltTerm) << 1);
                int notMixed = ~mixed;
                int notSalt = ~salt;
                int notAny = ~(notMixed ^ notSalt | notMixed & notSalt | token);
                int mixedOr = notToken ^ mixed | notToken & mixed;
                int notMixedOr = ~(mixedOr ^ salt | mixedOr & salt);
                int orCorrection = -(-((notAny ^ notMixedOr | notMixedOr & notAny) * -318));
                int corrected = (saltSum ^ orCorrection) + ((orCorrection & saltSum) << 1);
                int saltComplement = ~salt;
                int saltCorrection = (~(saltComplement & mixed | saltComplement ^ mixed) | ~(mixed & token | mixed ^ token)) * -318;
                int adjusted = (corrected & saltCorrection) + (saltCorrection | corrected);
                int finalTerm = (~(notMixed & token | notMixed ^ token) | notSalt) * 318;
                int hashInput = (adjusted & finalTerm) + (finalTerm | adjusted);
                int shifted13 = hashInput << 13;
                int mixed13 = shifted13 & ~hashInput | ~shifted13 & hashInput;
                int mixed17 = mixed13 ^ mixed13 >>> 17;
                int shifted5 = mixed17 << 5;
                hashOut[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
            }
            // Only the flagged branch changes slot 3, so the method returns there, and the
            // unflagged case goes on to the set-membership checks.
            if (((int[]) result[3])[0] != token) {
                return result;
            }
            Set<?> valueSet;
            try {
                // Each lookup first tries ReflectionCache.find with a fixed key. Only on a miss
                // does it decode the member name and call ReflectionCache.load with the parameter
                // types, and the result is then used as a Method or Field.
                Object getter = ReflectionCache.find(-368062102);
                if (getter == null) {
                    // scratch is borrowed here as the loader offset; it is reassigned to notToken
                    // on every path before its value feeds a hash.
                    scratch = (android.os.Process.myPid() >> 22) + 1851;
                    char loadKey = (char) (25163 - View.MeasureSpec.getSize(0));
                    int loadLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
                    byte nameSeed = (byte) 0;
                    byte nameStart = nameSeed;
                    Object[] methodName = new Object[1];
                    decodeStringA(nameSeed, nameStart, (byte) (nameStart + 2), methodName);
                    getter = ReflectionCache.load(scratch, loadKey, loadLength, 279603898, false, (String) methodName[0], new Class[0]);
                }
                // A null receiver means a static method; its no-argument result is cast to Set and
                // kept for the contains checks below.
                valueSet = (Set<?>) ((Method) getter).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The static value of this field, read with get(null), is the first value tested for
            // membership in valueSet.
            Object firstField = ReflectionCache.find(-1518845680);
            if (firstField == null) {
                scratch = ImageFormat.getBitsPerPixel(0) + 1852;
                char loadKey = (char) (TextUtils.indexOf("", '0') + 25164);
                int loadLength = TextUtils.indexOf("", "") + 19;
                byte nameSeed = (byte) 0;
                byte nameStart = nameSeed;
                Object[] decodedName = new Object[1];
                decodeStringA(nameSeed, nameStart, (byte) (nameStart + 1), decodedName);
                firstField = ReflectionCache.load(scratch, loadKey, loadLength, 1608383168, false, (String) decodedName[0], null);
            }
            // Control reaches the SDK test only when valueSet contains the first or the second
            // field value; otherwise break checkSdk skips straight to the flags test.
            checkSdk: {
                if (!valueSet.contains(((Field) firstField).get(null))) {
                    int state = Commands.secondaryState;
                    // Same sum identity, so primaryState becomes secondaryState + 0x21 mod 128.
                    Commands.primaryState = ((state ^ 0x21) + ((state & 0x21) << 1)) % 128;
                    Object secondField = ReflectionCache.find(-1517922159);
                    if (secondField == null) {
                        scratch = 1851 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        char loadKey = (char) (TextUtils.getOffsetAfter("", 0) + 25163);
                        int loadLength = TextUtils.getOffsetBefore("", 0) + 19;
                        byte nameSeed = (byte) 0;
                        byte nameStart = nameSeed;
                        Object[] decodedName = new Object[1];
                        decodeStringA(nameSeed, nameStart, nameStart, decodedName);
                        secondField = ReflectionCache.load(scratch, loadKey, loadLength, 1596187457, false, (String) decodedName[0], null);
                    }
                    if (!valueSet.contains(((Field) secondField).get(null))) {
                        break checkSdk;
                    }
                }
                // On API level 30 the method returns here with slot 3 equal to token but with its
                // own hash; any other level falls through to the flags test.
                if (Build.VERSION.SDK_INT == 30) {
                    Object[] sdkResult = new Object[4];
                    int[] hashOut = (int[]) (sdkResult[0] = new int[1]);
                    int[] tokenOut = (int[]) (sdkResult[1] = new int[1]);
                    int[] checkOut = (int[]) (sdkResult[3] = new int[1]);
                    tokenOut[0] = token;
                    checkOut[0] = token;
                    sdkResult[2] = null;
                    int notMask = ~(0x62327e0 | notToken);
                    int base = (~(0xe63343a8 | notToken) | 0x19cc9817 | notMask) * 594 + ((~(token | 0xe63343a8) | 0x62303a0 | notMask)
                            * 594 + ((~(0x19ccbc57 | notToken) | 0x62303a0) * -1188 - 1553439173));
                    // -(-((base << 1) - base)) is base, and salt - ~x - 1 is salt + x because ~x
                    // equals -x - 1, so the hash input is salt + base.
                    int hashInput = salt - ~-(-((base << 1) - base)) - 1;
                    int shifted13 = hashInput << 13;
                    int mixed13 = (hashInput | shifted13) & ~(hashInput & shifted13);
                    int mixed17 = mixed13 ^ mixed13 >>> 17;
                    int shifted5 = mixed17 << 5;
                    hashOut[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
                    return sdkResult;
                }
            }
            // When bit 0x20 of flags is set, the lookups below are skipped and the default result
            // is returned.
            if ((flags & 0x20) == 0) {
                boolean found;
                // found is settled by breaking out of these labels: decided keeps the found
                // already set, while notFound and failed both end at found = false, and newerSdk
                // exits to the string-compare path.
                decided: {
                    notFound: {
                        failed: {
                            Exception failure;
                            newerSdk: {
                                String lookupKey;
                                try {
                                    // Above API level 33 a decoded key is passed to a static
                                    // method returning Long; at 33 or below, the block after
                                    // newerSdk compares a string result instead.
                                    if (Build.VERSION.SDK_INT <= 33) {
                                        break newerSdk;
                                    }
                                    int alpha = Color.alpha(0);
                                    int alphaTerm = -(-(alpha * -963));
                                    int alphaSum = ((alphaTerm | 0xfffffc3c) << 1) - (alphaTerm ^ 0xfffffc3c) + 5952120;
                                    int alphaCorrection = -(-((~alpha | ~(0xffffe7e7 ^ token | ~0x1818 & token)) * -964));
                                    int maskedInverted = ~(0xffffe7e7 | invertedToken);
                                    int maskedAlpha = ~(alpha | 0xffffe7e7);
                                    int nameOffset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                    Object[] decodedName = new Object[1];
                                    decryptString("",
                                            (char) ((maskedAlpha & maskedInverted | maskedInverted ^ maskedAlpha) * -964 + (((alphaSum | alphaCorrection) << 1) - (alphaCorrection ^ alphaSum))),
                                            "",
                                            "", nameOffset, decodedName);
                                    lookupKey = (String) decodedName[0];
                                } catch (Exception caught) {
                                    scratch = notToken;
                                    break notFound;
                                }
                                long lookupValue;
                                try {
                                    Object[] args = {lookupKey};
                                    Object getter = ReflectionCache.find(-906032258);
                                    if (getter == null) {
                                        int loadOffset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1831;
                                        char loadKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                        int loadLength = (ViewConfiguration.getScrollBarSize() >> 8) + 20;
                                        byte nameSeed = (byte) 0;
                                        byte nameStart = nameSeed;
                                        Object[] methodName = new Object[1];
                                        decodeStringA(nameSeed, nameStart, (byte) (nameStart + 3), methodName);
                                        getter = ReflectionCache.load(loadOffset, loadKey, loadLength, 861581486, false, (String) methodName[0],
                                                new Class[]{String.class});
                                    }
                                    // A null Long here throws NullPointerException on unboxing,
                                    // which the catch below records as a failure, so found ends up
                                    // false.
                                    lookupValue = (Long) ((Method) getter).invoke(null, args);
                                } catch (Throwable caught) {
                                    scratch = notToken;
                                    // Only Exception subtypes are stored and turned into found =
                                    // false; an Error thrown again here escapes to the outer
                                    // catch.
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Exception rethrown) {
                                        failure = rethrown;
                                        break failed;
                                    }
                                }
                                long mask = 818632147;
                                long allOnes = -1;
                                // (v ^ -1 | mask) ^ -1 is v & ~mask. The terms below mix the
                                // looked-up value, mask and token with the 658-based factors, and
                                // then split the 64-bit result into high and low words, each
                                // masked by token-dependent constants.
                                long maskedValue = (lookupValue ^ allOnes | mask) ^ allOnes;
                                scratch = notToken;
                                long maskedToken = (mask | token) ^ allOnes;
                                long factor = 658;
                                long mixed = factor * (maskedValue | maskedToken) + (factor * maskedValue + (-658 * ((mask ^ allOnes | lookupValue) ^ allOnes | maskedValue | maskedToken)
                                        + (-657 * lookupValue + 659 * mask))) + 143014189;
                                int notMaskedScratch = ~(scratch | 0xf917c288);
                                int highWord = (int) (mixed >> 32) & (0x2682c55 | notMaskedScratch) * 84 + ((~(0x6e83d77 | token) | 0x5c929322
                                        | notMaskedScratch) * -84 + ((~(0xa36d6cdd | scratch) | 0x58128200 | ~(0x6e83d77 | scratch)
                                        | ~(0xfd97d3aa | token)) * -84 + 1905160562));
                                int lowWord = (int) mixed
                                        & ~(0xbce73599 | token) * 566 + ((~(0xb8c73518 | token) | 0x4200081) * -566 - 921254005);
                                // h & l | h ^ l is h | l, so the value counts as found only when
                                // the OR of the two masked words is exactly 1.
                                if ((highWord & lowWord | highWord ^ lowWord) == 1) {
                                    Commands.secondaryState = (Commands.primaryState + 55) % 128;
                                    found = true;
                                    break decided;
                                }
                                // A mismatch moves secondaryState by 15 instead of 55 and leaves
                                // found false.
                                Commands.secondaryState = (Commands.primaryState + 15) % 128;
                                break notFound;
                            }
                            try {
                                // On API level 33 or below, scratch is set first, and this
                                // assignment cannot throw, so every path through this block leaves
                                // scratch equal to notToken.
                                scratch = notToken;
                                float maxVolume = AudioTrack.getMaxVolume();
                                int volumeSign = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                int volumeTerm = volumeSign * 1773;
                                int volumeSum = (volumeTerm ^ 0xfd582738) + ((volumeTerm & 0xfd582738) << 1);
                                int highVolume = ~(~volumeSign | 0xffff3b57);
                                int maskedToken = ~(~0xc4a8 & token | 0xffff3b57 ^ token);
                                int invertedOrVolume = invertedToken ^ volumeSign | invertedToken & volumeSign;
                                int volumeCorrection = (highVolume & maskedToken | highVolume ^ maskedToken | ~(invertedOrVolume & 0xc4a8 | invertedOrVolume ^ 0xc4a8)) * 886;
                                int maskedInverted = ~(invertedToken ^ 0xc4a8 | invertedToken & 0xc4a8);
                                int volumeKeySum = (maskedInverted & volumeSign | volumeSign ^ maskedInverted) * -1772 + ((volumeSum ^ volumeCorrection) + ((volumeCorrection & volumeSum) << 1));
                                int volumeKeyCorrection = ~(scratch | volumeSign) * 886;
                                // The key is volumeKeySum + volumeKeyCorrection, built from the
                                // sign of AudioTrack.getMaxVolume() and token.
                                char nameKey = (char) ((volumeKeySum ^ volumeKeyCorrection) + ((volumeKeyCorrection & volumeKeySum) << 1));
                                int defaultSize = View.getDefaultSize(0, 0);
                                int sizeBase = defaultSize * -405 - 75955214;
                                int maskedTokenSize = ~(0x5e5c2a21 ^ token | 0x5e5c2a21 & token);
                                int invertedOrSize = invertedToken ^ defaultSize | invertedToken & defaultSize;
                                int notInvertedOrSize = ~(invertedOrSize & 0xa1a3d5de | invertedOrSize ^ 0xa1a3d5de);
                                int sizeProduct = (maskedTokenSize & notInvertedOrSize | maskedTokenSize ^ notInvertedOrSize) * -406;
                                int sizeSum = ((sizeBase | sizeProduct) << 1) - (sizeBase ^ sizeProduct);
                                int maskedInvertedSize = 0x5e5c2a21 ^ invertedToken | 0x5e5c2a21 & invertedToken;
                                int sizeCorrection = ~(maskedInvertedSize & defaultSize | maskedInvertedSize ^ defaultSize) * -406;
                                int notDefaultSize = ~defaultSize;
                                int notSizeOrToken = ~(notDefaultSize & token | notDefaultSize ^ token);
                                int notScratchMasked = ~(scratch ^ 0xa1a3d5de | scratch & 0xa1a3d5de);
                                Object[] decodedName = new Object[1];
                                decryptString("", nameKey,
                                        "",
                                        "",
                                        (sizeSum ^ sizeCorrection) + ((sizeCorrection & sizeSum) << 1) - ~-(-((notSizeOrToken & notScratchMasked | notSizeOrToken ^ notScratchMasked) * 406)) - 1,
                                        decodedName);
                                // The decoded text is the single String argument to the static
                                // method resolved below.
                                String lookupArgument = (String) decodedName[0];
                                Object lookupResult;
                                try {
                                    Object[] args = {lookupArgument};
                                    Object getter = ReflectionCache.find(1126506292);
                                    if (getter == null) {
                                        int loadOffset = 2054 - MotionEvent.axisFromString("");
                                        char loadKey = (char) Color.red(0);
                                        int loadLength = 20 - TextUtils.getOffsetAfter("", 0);
                                        byte nameSeed = (byte) 0;
                                        byte nameStart = nameSeed;
                                        Object[] methodName = new Object[1];
                                        decodeStringA(nameSeed, nameStart, (byte) (nameStart + 3), methodName);
                                        getter = ReflectionCache.load(loadOffset, loadKey, loadLength, -1182751516, false, (String) methodName[0],
                                                new Class[]{String.class});
                                    }
                                    lookupResult = ((Method) getter).invoke(null, args);
                                } catch (Throwable caught) {
                                    Throwable cause = caught.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw caught;
                                }
                                int gid = -android.os.Process.getGidForName("");
                                int lastIndex = TextUtils.lastIndexOf("", '0', 0);
                                Object[] expected = new Object[1];
                                decryptString("", (char) (((gid | 0xe351) << 1) - (gid ^ 0xe351)), "",
                                        "",
                                        (lastIndex ^ 0xb88f2336) + ((lastIndex & 0xb88f2336) << 1), expected);
                                found = lookupResult.equals((String) expected[0]);
                                break decided;
                            } catch (Exception caught) {
                                failure = caught;
                            }
                        }
                    }
                    // Reached from both notFound and failed. The stored failure is not read after
                    // this point, so both paths give the same result.
                    found = false;
                }
                // A match flips bits 1 and 3 of slot 3. scratch is notToken here, so token & ~0xa
                // | scratch & 0xa equals token ^ 0xa, and token 0 becomes 10.
                if (found) {
                    int state = Commands.primaryState;
                    Commands.secondaryState = ((state ^ 0x19) + ((state & 0x19) << 1)) % 128;
                    Object[] foundResult = new Object[4];
                    int[] hashOut = (int[]) (foundResult[0] = new int[1]);
                    int[] tokenOut = (int[]) (foundResult[1] = new int[1]);
                    int[] checkOut = (int[]) (foundResult[3] = new int[1]);
                    tokenOut[0] = token;
                    checkOut[0] = token & ~0xa | scratch & 0xa;
                    foundResult[2] = null;
                    int base = (0xb82c1 | ~(0x100bc6c1 | token) | ~(scratch | 0xeff4393e)) * 988
                            + ((~(scratch | 0x2ffbaaf9) | 0xc0041106) * -1976 + ((token | 0xb82c1) * 988 - 739435129));
                    int scaledBase = -(-(base * -987));
                    int notBase = ~base;
                    int notBaseOrScratch = notBase ^ scratch | notBase & scratch;
                    int notMasked16 = ~(notBaseOrScratch & 0x10 | notBaseOrScratch ^ 0x10);
                    int baseOr16 = base ^ 0x10 | base & 0x10;
                    int notBaseOrToken = ~(baseOr16 & token | baseOr16 ^ token);
                    int invertedBase = ~base;
                    int bit16 = ~(notBase | 0xffffffef);
                    int notTokenOrBase = ~(token & invertedBase | invertedBase ^ token);
                    int combined = notTokenOrBase & bit16 | bit16 ^ notTokenOrBase;
                    int scratchOr16 = scratch ^ 0x10 | scratch & 0x10;
                    int notBaseOrScratch16 = ~(base & scratchOr16 | scratchOr16 ^ base);
                    // As before, salt - ~x - 1 equals salt + x, where x is the sum of the
                    // 988-scaled bit terms and scaledBase + 0x3dd0.
                    int hashInput = salt - ~((notBaseOrScratch16 & combined | combined ^ notBaseOrScratch16) * 988 + ((invertedBase ^ 0x10 | invertedBase & 0x10) * -988
                            + ((notMasked16 & notBaseOrToken | notMasked16 ^ notBaseOrToken) * 988 + ((0x3dd0 & scaledBase) + (scaledBase | 0x3dd0))))) - 1;
                    int mixed13 = hashInput ^ hashInput << 13;
                    int shifted17 = mixed13 >>> 17;
                    int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
                    int shifted5 = mixed17 << 5;
                    hashOut[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
                    return foundResult;
                }
            } else {
                // Keeps scratch equal to notToken on the skipped path as well, so the default hash
                // below depends only on token and salt.
                scratch = notToken;
            }
            // The fallback result has slot 3 equal to token. It is reached when flags bit 0x20 is
            // set, when the lookups find no match, or when they fail with an Exception.
            Object[] defaultResult = new Object[4];
            int[] hashOut = (int[]) (defaultResult[0] = new int[1]);
            int[] tokenOut = (int[]) (defaultResult[1] = new int[1]);
            int[] checkOut = (int[]) (defaultResult[3] = new int[1]);
            tokenOut[0] = token;
            checkOut[0] = token;
            defaultResult[2] = null;
            int base = ~(scratch | 0x1943cd69) * 886 + ((0x1943cd69 | ~(scratch | 0x6ac16ce)) * -1772
                    + ((~(token | 0xf953e931) | 0x448 | ~(scratch | 0x1fefdfef)) * 886 - 374683121));
            // -(-((base << 1) - base)) is base, and (salt & d) + (d | salt) is salt + d, so the
            // hash input is salt + base.
            int doubled = -(-((base << 1) - base));
            int hashInput = (salt & doubled) + (doubled | salt);
            int shifted13 = hashInput << 13;
            int mixed13 = (shifted13 | hashInput) & ~(hashInput & shifted13);
            int shifted17 = mixed13 >>> 17;
            int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
            int shifted5 = mixed17 << 5;
            hashOut[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
            int next = Commands.secondaryState + 29;
            Commands.primaryState = next % 128;
            if (next % 2 != 0) {
                int trap = 17 / 0;
            }
            return defaultResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Commands() {
        // private constructor to avoid instantiation
    }

    /**
     * Assigns the empty byte table that decodeStringA reads and sets stringKeyOffset to 80; the
     * static initializer calls it after initStringTableB.
     */
    public static void initStringTableA() {
        stringTableA = new byte[]{};
        stringKeyOffset = 80;
    }

    /**
     * Assigns the table that decodeStringB reads and sets stringSeed to 165, which is why the 0
     * written just before the call in the initializer does not last.
     */
    public static void initStringTableB() {
        stringTableB = new byte[]{};
        stringSeed = 165;
    }

    /**
     * Writes a string of 2 * encryptedKeyLength + 1 bytes into out[0]. The first byte is 100 -
     * decodedBufferLength, and each later byte subtracts the next table byte, starting at index 4
     * - 4 * decodedLengthBase. With encryptedKeyLength 0, as every caller passes, the length is 1
     * and the loop stops before reading the table.
     */
    private static void decodeStringA(byte encryptedKeyLength, byte decodedLengthBase, short decodedBufferLength, Object[] out) {
        byte[] encrypted = stringTableA;
        int currentByte = 100 - decodedBufferLength;
        int index = 3 - decodedLengthBase * 4;
        int length = encryptedKeyLength * 2 + 1;
        byte[] decoded = new byte[length];
        int i = 0;
        if (encrypted == null) {
            currentByte = -currentByte + length;
        }
        while (true) {
            int next = i + 1;
            decoded[i] = (byte) currentByte;
            if (next == length) {
                // The String(byte[], int) constructor puts hibyte 0 in each character's high byte,
                // so each character is one byte value from 0 to 255.
                out[0] = new String(decoded, 0);
                return;
            }
            index++;
            currentByte = -encrypted[index] + currentByte;
            i = next;
        }
    }

    private static String decodeStringB(byte encryptedKeyLength, short decodedLengthBase, int decodedBufferLength) {
        int index = decodedLengthBase * 3 + 4;
        int currentByte = encryptedKeyLength + 112;
        int length = 1 - decodedBufferLength * 4;
        byte[] encrypted = stringTableB;
        byte[] decoded = new byte[length];
        int i = 0;
        if (encrypted == null) {
            currentByte += index++;
        }
        while (true) {
            decoded[i] = (byte) currentByte;
            if (++i == length) {
                return new String(decoded, 0);
            }
            byte delta = encrypted[index];
            index++;
            currentByte = delta + currentByte;
        }
    }

    // Decodes an obfuscated string into out[0]; the per-character mixing runs
    // through reflectively loaded helpers that update the cursor.
    private static void decryptString(String key1, char key2, String stringData, String key3, int offset, Object[] out) {
        try {
            char[] keys;
            if (key3 != null) {
                keys = key3.toCharArray();
                decryptSecondaryState = (decryptPrimaryState + 49) % 128;
            } else {
                keys = null;
            }
            char[] data;
            if (stringData != null) {
                decryptPrimaryState = (decryptSecondaryState + 101) % 128;
                data = stringData.toCharArray();
            } else {
                data = null;
            }
            char[] states = key1 != null ? key1.toCharArray() : null;

            // The shared cursor carries position and currentChar between this loop and the
            // reflectively loaded helpers, which receive it as their first argument.
            CharCursor3 cursor = new CharCursor3();
            char[] stateBuffer = new char[states.length];
            char[] keyBuffer = new char[keys.length];
            // The copies let the per-character updates change stateBuffer and keyBuffer without
            // touching the caller's strings.
            System.arraycopy(states, 0, stateBuffer, 0, stateBuffer.length);
            System.arraycopy(keys, 0, keyBuffer, 0, keyBuffer.length);

            // key2 changes only the first state character and offset only the third key character,
            // so key3 must have at least three characters and key1 at least one.
            stateBuffer[0] ^= key2;
            keyBuffer[2] += offset;
            int totalIterations = data.length;
            char[] output = new char[totalIterations];
            cursor.position = 0;

            while (cursor.position < totalIterations) {
                decryptSecondaryState = (decryptPrimaryState + 117) % 128;
                Throwable failure;
                step: {
                    int keyIndex;
                    int swapIndex;
                    try {
                        Object[] args = {cursor};
                        Object keyIndexGetter = ReflectionCache.find(873914129);
                        if (keyIndexGetter == null) {
                            int loadOffset = 2173 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            char loadKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            int loadLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                            byte nameSeed = (byte) stringTableB.length;
                            byte nameStart = (byte) (nameSeed - 4);
                            keyIndexGetter = ReflectionCache.load(loadOffset, loadKey, loadLength, -827104063, false,
                                    decodeStringB(nameSeed, nameStart, nameStart), new Class[]{Object.class});
                        }
                        // The first two helpers each take the cursor and return an index: keyIndex
                        // picks a character in keyBuffer and swapIndex a slot in stateBuffer.
                        keyIndex = (Integer) ((Method) keyIndexGetter).invoke(null, args);
                        Object[] swapArgs = {cursor};
                        Object swapIndexGetter = ReflectionCache.find(-1039370225);
                        if (swapIndexGetter == null) {
                            int loadOffset = TextUtils.lastIndexOf("", '0') + 1336;
                            char loadKey = (char) (13445 - TextUtils.lastIndexOf("", '0'));
                            int loadLength = (ViewConfiguration.getEdgeSlop() >> 16) + 19;
                            byte nameSeed = (byte) 0;
                            byte nameStart = nameSeed;
                            swapIndexGetter = ReflectionCache.load(loadOffset, loadKey, loadLength, 950649823, false,
                                    decodeStringB(nameSeed, nameStart, nameStart), new Class[]{Object.class});
                        }
                        swapIndex = (Integer) ((Method) swapIndexGetter).invoke(null, swapArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // The state is read at position % 4, so for data longer than three characters
                    // key1 needs at least four characters.
                    int scaledState = stateBuffer[cursor.position % 4] * 32718;
                    char keyChar = keyBuffer[keyIndex];
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = (int) keyChar;
                        mixArgs[1] = scaledState;
                        mixArgs[0] = cursor;
                        Object mix = ReflectionCache.find(-1601527265);
                        if (mix == null) {
                            int loadOffset = 1949 - Gravity.getAbsoluteGravity(0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char loadKey = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 48515);
                            int loadLength = 19 - (byte) KeyEvent.getModifierMetaStateMask();
                            byte nameSeed = (byte) 2;
                            byte nameStart = (byte) (nameSeed - 2);
                            String methodName = decodeStringB(nameSeed, nameStart, nameStart);
                            Class<?>[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            mix = ReflectionCache.load(loadOffset, loadKey, loadLength, 1513036239, false, methodName, parameterTypes);
                        }
                        ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    int scaledSwap = stateBuffer[swapIndex] * 32718;
                    char swapKey = keyBuffer[keyIndex];
                    char mixedChar;
                    try {
                        Object[] combineArgs = new Object[2];
                        combineArgs[1] = (int) swapKey;
                        combineArgs[0] = scaledSwap;
                        Object combine = ReflectionCache.find(-1818741584);
                        if (combine == null) {
                            int loadOffset = TextUtils.lastIndexOf("", '0', 0) + 1568;
                            char loadKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 57245);
                            int loadLength = 27 - TextUtils.indexOf("", "", 0);
                            byte nameSeed = (byte) (stringSeed & 3);
                            byte nameStart = (byte) (nameSeed - 1);
                            String methodName = decodeStringB(nameSeed, nameStart, nameStart);
                            Class<?>[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            combine = ReflectionCache.load(loadOffset, loadKey, loadLength, 1765642080, false, methodName, parameterTypes);
                        }
                        // The combine helper returns a Character that replaces the key at
                        // swapIndex, so later positions see a changed key buffer.
                        mixedChar = (Character) ((Method) combine).invoke(null, combineArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    keyBuffer[swapIndex] = mixedChar;
                    // cursor.currentChar, as the helpers left it, both replaces the state at
                    // swapIndex and feeds this position's output.
                    char current = stateBuffer[swapIndex] = cursor.currentChar;
                    int position = cursor.position;
                    // The XOR is done in long arithmetic and then narrowed to int and char, so
                    // only the low 16 bits of currentChar, the data character and each mask term
                    // survive.
                    output[position] = (char) (int) (current ^ data[position] ^ (xorKeyLong ^ 0xe3804590e40edd44L)
                            ^ (int) (xorKeyInt ^ 0xe3804590e40edd44L) ^ (char) (int) (xorKeyChar ^ 0xe3804590e40edd44L));
                    cursor.position = position + 1;
                    continue;
                }
                // A helper failure is unwrapped to its cause when it has one, then rethrown, and
                // the outer catch passes it on through sneakyThrow.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            // Only a loop that finishes without a failure publishes the joined characters in
            // out[0].
            out[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
