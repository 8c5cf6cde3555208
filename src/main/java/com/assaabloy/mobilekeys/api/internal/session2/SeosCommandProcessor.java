package com.assaabloy.mobilekeys.api.internal.session2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.ProgressType;
import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.Region;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.apdu.ApduCommandList;
import com.assaabloy.mobilekeys.api.internal.apdu.ApduResponse;
import com.assaabloy.mobilekeys.api.internal.secureelement.seos.SeosAccessClient;
import com.assaabloy.mobilekeys.api.internal.cookies.ApiResult;
import com.assaabloy.mobilekeys.api.internal.cookies.CredentialKind;
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo;
import com.assaabloy.mobilekeys.api.internal.statistics.EventLogger;
import com.assaabloy.mobilekeys.api.internal.statistics.IssueStatistic;
import com.assaabloy.mobilekeys.api.internal.statistics.RevokeStatistic;
import com.assaabloy.mobilekeys.api.internal.statistics.UpdateStatistic;
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.endpointApi.dto.CommandStatus;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosAcknowledgement;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosCommandType;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.decoder.state.CharDecodeState;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply only createSession; the command step and the prepare and finish hooks are
 * final overrides, so the command flow cannot be changed by a subclass.
 */
public abstract class SeosCommandProcessor extends TransactionRunner {

    /**
     * Byte source that decryptBytesInto walks through; it is replaced with an empty array by
     * secAlt during class initialization.
     */
    private static byte[] secretBytesA = null;
    /**
     * Assigned together with secretBytesA in secAlt.
     */
    private static int secretIntA = 0;
    /**
     * Byte source that decryptString walks through; it is assigned by sec during class
     * initialization.
     */
    private static byte[] secretBytesB = null;
    private static int secretIntB = 0;
    /**
     * cursorA and cursorB are mod-128 counters stepped inside decryptInto; the parity of cursorA +
     * 115 picks how each input pair is compared there.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * stateIndex and stateOffset are mod-128 counters that many methods step by fixed amounts,
     * some of them branching on the parity of the sum; being static, they are shared by every
     * instance and thread.
     */
    private static int stateIndex;
    private static int stateOffset;
    /**
     * Substitution table that decryptInto decodes entry by entry on every call and then indexes as
     * row * gridSize + column.
     */
    private static char[] decodeTable;
    /**
     * Decoded through the same reflected method as the table entries; the result is the grid
     * width, gridSize, in decryptInto.
     */
    private static char decodeKey;

    /**
     * Raised by resolveStep when an UNINSTALL command runs and lowered by prepare after it wipes
     * the stored session, so prepare only clears data when an uninstall step ran before it.
     */
    private boolean uninstallPending = false;
    /**
     * Combined with the server's command id in transform; the session id also keys the last-use
     * timestamp in finish and is the value revive returns.
     */
    private String keyId;
    private String sessionId;

    /**
     * Store read for the session state in fetchResponse, reset with its region cleared in prepare,
     * and stamped with the last-use time in finish.
     */
    private final DeviceInfo sessionStore;
    /**
     * Secure-element client that runs each APDU script and performs uninstalls.
     */
    private final SeosAccessClient seApi;
    /**
     * Receives one statistic for each successful ISSUE, REVOKE, UPDATE or UNINSTALL step.
     */
    private final EventLogger statistics;

    static {
        // sec fills the decryptString source, the cursors start at 0 and 1, secAlt fills the
        // decryptBytesInto source, and then the state counters, table and key are set; class
        // initialization completes all of this before any static method of the class runs.
        sec();
        cursorA = 0;
        cursorB = 1;
        secAlt();
        stateIndex = 0;
        stateOffset = 1;
        decodeTable = new char[]{};
        decodeKey = '\u3bfd';
    }

    /**
     * Stores the identifiers and collaborators and passes the credential kind and callback to
     * TransactionRunner; none of the arguments is checked for null here.
     */
    public SeosCommandProcessor(String keyId, String sessionId, DeviceInfo sessionStore, CredentialKind kind,
            SeosAccessClient seApi, MobileKeysCallback callback, EventLogger statistics) {
        super(kind, callback);
        this.keyId = keyId;
        this.sessionId = sessionId;
        this.sessionStore = sessionStore;
        this.seApi = seApi;
        this.statistics = statistics;
    }

    /**
     * Blocks the calling thread for the server's poll interval. An InterruptedException ends the
     * wait early and returns; Thread.sleep clears the interrupt status when it throws, and it is
     * not set again here. A negative interval makes Thread.sleep throw IllegalArgumentException,
     * which resolveStep rethrows unchanged.
     */
    private static void sleepMillis(long millis) {
        int counter = stateIndex + 23;
        stateOffset = counter % 128;
        int parity = counter % 2;
        try {
            if (parity != 0) {
                Thread.sleep(millis);
                return;
            }
            Thread.sleep(millis);
        } catch (InterruptedException exception) {
            return;
        }
        throw null;
    }

    // Routes to one of the two helpers depending on an opaque predicate over the arguments.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // The bitwise expression reduces to first + second: checking all eight combinations of one
        // bit of first, second and seed, the masked terms weighted 765, 1530 and 765, minus 764 *
        // second and 1529 * first, give 0, 0, 1, 1, 1, 1, 2, 2, which is the bit of first plus the
        // bit of second, so seed never affects the route. getDescriptor passes 591503216 and
        // -591503215, whose sum is 1, and reaches revive; cardsOperation passes -880311344 and
        // 880311344, whose sum is 0, and reaches reflectiveCheck.
        int notFirst = ~first;
        int notSecond = ~second;
        int eitherNot = notFirst | notSecond;
        int notSeed = ~seed;
        return (~(first | (notSecond | notSeed)) | ~(notFirst | seed)) * 765 + ((~eitherNot | ~(notFirst | notSeed)) * 1530
                + ((~(second | notFirst | seed) | ~(eitherNot | notSeed) | ~(notSecond | first | seed)) * 765
                + (second * -764 + first * -1529))) != 1 ? reflectiveCheck(args)
                : revive(args);
    }

    /**
     * Handles one request and response of the transaction and returns a ReflectionLookup of the
     * acknowledgement JSON, the composed command id and the current session state. Every
     * exception, checked or not, leaves through the catch at the end, unchanged and unwrapped.
     */
    @Override
    public final ReflectionLookup resolveStep(String string) {
        try {
            SeosCommand seosCommand = (SeosCommand) new Gson().b(SeosCommand.class, string);
            // Progress is reported before any work is done, so POLL commands and commands whose
            // script later fails both report it.
            this.reportProgress(ProgressType.fromCommandType(seosCommand.getSeosCommandType()));
            // The server's command id is composed with this key id and session id, and the result
            // goes into every lookup returned below, including the POLL one.
            String commandId = this.transform(seosCommand.getCommandId());
            // POLL runs no APDUs and logs no statistic; after waiting for the server's interval it
            // answers OK with an empty response list.
            if (seosCommand.getSeosCommandType() == SeosCommandType.POLL) {
                sleepMillis(seosCommand.getPollIntervalMillis());
                SeosAcknowledgement seosAcknowledgement = new SeosAcknowledgement().withCommandStatus(CommandStatus.OK)
                        .withResponseApdus(Collections.emptyList());
                String acknowledgementJson = new Gson().toJson(seosAcknowledgement);
                String response = this.fetchResponse();
                return new ReflectionLookup(acknowledgementJson, commandId, response);
            }
            // Each string is parsed as hex into one ApduCommand, and server order is kept; a
            // malformed string throws before anything is sent to the secure element, and a null
            // list fails on the iterator call.
            List<String> apdus = seosCommand.getSnmpApdus();
            ApduCommandList apduCommandList = new ApduCommandList();
            Iterator<String> iterator = apdus.iterator();
            stateIndex = (stateOffset + 115) % 128;
            while (iterator.hasNext()) {
                stateIndex = (stateOffset + 57) % 128;
                ApduCommand apduCommand = ApduCommand.parseHexString(iterator.next());
                apduCommandList.commands.add(apduCommand);
            }
            // All commands go to the secure element as one script, and its response APDUs are
            // copied into an OK acknowledgement whose status the UNINSTALL branch may still
            // change.
            ApduResponse apduResponse = this.seApi.executeScript(apduCommandList);
            SeosAcknowledgement seosAcknowledgement = new SeosAcknowledgement().withCommandStatus(CommandStatus.OK)
                    .withResponseApdus(apduResponse.getResponseApdus());
            // The flag is raised before the uninstall call, so it stays set whatever the uninstall
            // returns or throws, and a later prepare will clear the stored session.
            if (seosCommand.getSeosCommandType() == SeosCommandType.UNINSTALL) {
                this.uninstallPending = true;
                SeosAccessClient seosAccessClient = this.seApi;
                // This copy of the acknowledgement still reports OK; it is handed to the uninstall
                // together with the command id for the asynchronous case.
                String acknowledgementJson = new Gson().toJson(seosAcknowledgement);
                SecureElementConnection.UninstallResult uninstallResult = seosAccessClient
                        .uninstall(new AsynchronousUninstallParameters(commandId, acknowledgementJson));
                // An asynchronous uninstall ends the step with a TransactionException carrying a
                // decoded message, so no statistic is logged and no lookup is returned for this
                // command.
                if (uninstallResult == SecureElementConnection.UninstallResult.ASYNCHRONOUS) {
                    float minVolume = AudioTrack.getMinVolume();
                    int messageLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                    byte messageOffset = (byte) (115 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    Object[] message = new Object[1];
                    decryptInto(messageLength, messageOffset, "",
                            message);
                    String decodedMessage = ((String) message[0]).intern();
                    throw new TransactionException(decodedMessage);
                }
                // Any outcome other than OK or ASYNCHRONOUS marks the acknowledgement FAILED, but
                // the step still logs the statistic and returns normally.
                if (uninstallResult != SecureElementConnection.UninstallResult.OK) {
                    seosAcknowledgement.setCommandStatus(CommandStatus.FAILED);
                }
            }
            // Reached only after the script has run, so a command whose script throws is never
            // counted.
            this.recordStatistics(seosCommand.getSeosCommandType());
            String acknowledgementJson = new Gson().toJson(seosAcknowledgement);
            // The session state is read after the script and any uninstall have run.
            String response = this.fetchResponse();
            return new ReflectionLookup(acknowledgementJson, commandId, response);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Returns the key id given at construction while stepping the shared counters.
     */
    public final String getKeyId() {
        int counter = stateIndex + 43;
        int next = counter % 128;
        stateOffset = next;
        int parity = counter % 2;
        String string = this.keyId;
        if (parity == 0) {
            int trap = 34 / 0;
        }
        next += 89;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 0 / 0;
        }
        return string;
    }

    /**
     * Passes keyId, sessionId and the server's id to CommandIdBuilder.build, in that order, and
     * returns its result unchanged.
     */
    private String transform(String string) {
        stateOffset = (stateIndex + 89) % 128;
        String string2 = CommandIdBuilder.build(this.keyId, this.sessionId, string);
        stateIndex = (stateOffset + 115) % 128;
        return string2;
    }

    // Environment check; returns a four-slot result array.
    private static Object reflectiveCheck(Object[] args) {
        // args[0] is a token echoed in slot 1 and args[1] a seed passed to the mixing helpers.
        // Slot 3 equals the token when every stage passes and the token XORed with a stage code
        // when one fires: 1 for a reflected boolean method returning true, 2 for an exception in
        // that first stage, 0xa for the reflected-value test and 0x14 for the file test. Slot 2 is
        // null except in the 0x14 case, and slot 0 holds a scrambled hash.
        try {
            // Both arguments must be Numbers; anything else throws ClassCastException, which the
            // outer catch rethrows.
            int token = ((Number) args[0]).intValue();
            int seed = ((Number) args[1]).intValue();
            Object[] result;
            computed: {
                failed: {
                    Exception failure;
                    flagged: {
                        int mixed;
                        try {
                            int nameLength = 19 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            byte nameOffset = (byte) (108 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            String[] methodNames = new String[2];
                            Object[] firstName = new Object[1];
                            decryptInto(nameLength, nameOffset, "",
                                    firstName);
                            methodNames[0] = ((String) firstName[0]).intern();
                            int secondLength = 18 - TextUtils.indexOf("", "");
                            byte secondOffset = (byte) (24 - View.MeasureSpec.getSize(0));
                            Object[] secondName = new Object[1];
                            decryptInto(secondLength, secondOffset,
                                    "",
                                    secondName);
                            methodNames[1] = ((String) secondName[0]).intern();
                            // Each of the two decoded names is looked up as a public no-argument
                            // method on a class whose name is decoded on every pass, and it is
                            // invoked; the first call that returns true jumps to the flagged block
                            // and skips the rest of the loop.
                            for (int index = 0; index < 2; index++) {
                                String methodName = methodNames[index];
                                int classNameLength = 16 - Drawable.resolveOpacity(0, 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                byte classNameOffset = (byte) (108 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                Object[] className = new Object[1];
                                decryptInto(classNameLength, classNameOffset,
                                        "",
                                        className);
                                Class checkedClass = Class.forName(((String) className[0]).intern());
                                if ((Boolean) checkedClass.getMethod(methodName, null).invoke(checkedClass, null)) {
                                    break flagged;
                                }
                            }
                            // Neither method returned true, so the status slot equals the token.
                            result = new Object[4];
                            result[0] = new int[1];
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            int[] statusSlot = (int[]) (result[3] = new int[1]);
                            ((int[]) tokenSlot)[0] = token;
                            ((int[]) statusSlot)[0] = token;
                            result[2] = null;
                            // Only the low 32 bits of the current time and the seed feed the
                            // helper, whose int result is scrambled below.
                            int now = (int) System.currentTimeMillis();
                            int notNowMasked = ~(0xd9231f2f | now);
                            int notNow = ~now;
                            mixed = androidx.camera.core.impl.b_2.B(~(notNow | 0x26fcfcd8)
                                    | (~(0xdfefffbf | now) | ~(0xf9331f6f | notNow)), 140,
                                    (notNowMasked | ~(0x6ecfc98 | now)) * 140 + ((0x6cce090 | notNowMasked) * -280 + 710212003), seed);
                        } catch (Exception thrown) {
                            // Any exception from the name decoding, the class and method lookups,
                            // the invocations or the helper goes to the failure block, which
                            // reports status token ^ 2.
                            failure = thrown;
                            break failed;
                        }
                        // XOR-shift finishing step shared by every result: shift left 13, unsigned
                        // right 17, left 5, XORing each time. Example: mixed = 1 gives 1 ^ 8192 =
                        // 8193, then 8193 ^ 0 = 8193, then 8193 ^ 262176 = 270369.
                        int shifted = mixed ^ mixed << 13;
                        int shiftedRight = shifted ^ shifted >>> 17;
                        int hash = shiftedRight ^ shiftedRight << 5;
                        Object hashSlot = result[0];
                        try {
                            ((int[]) hashSlot)[0] = hash;
                            break computed;
                        } catch (Exception thrown) {
                            failure = thrown;
                            break failed;
                        }
                    }
                    // Flagged block: the status slot becomes token ^ 1, so a token of 6 gives 7.
                    stateOffset = (stateIndex + 117) % 128;
                    int flaggedToken = token ^ 1;
                    int mixed;
                    try {
                        result = new Object[4];
                        result[0] = new int[1];
                        int[] tokenSlot = (int[]) (result[1] = new int[1]);
                        int[] statusSlot = (int[]) (result[3] = new int[1]);
                        ((int[]) tokenSlot)[0] = token;
                        ((int[]) statusSlot)[0] = flaggedToken;
                        result[2] = null;
                        int now = (int) System.currentTimeMillis();
                        mixed = androidx.camera.core.impl.b_2.c(~(~now | 0x19fa4eed) | 0x5f5954a, 56,
                                (~(now | 0x5f5954a) | 0x19fa4eed) * 56 - 1284574033, 16, seed);
                    } catch (Exception thrown) {
                        failure = thrown;
                        break failed;
                    }
                    int shifted = mixed ^ mixed << 13;
                    int shiftedRight = shifted ^ shifted >>> 17;
                    int hash = shiftedRight ^ shiftedRight << 5;
                    Object hashSlot = result[0];
                    try {
                        ((int[]) hashSlot)[0] = hash;
                    } catch (Exception thrown) {
                        failure = thrown;
                        break failed;
                    }
                    stateOffset = (stateIndex + 15) % 128;
                    break computed;
                }
                // Failure block: the status slot becomes token ^ 2, so a token of 6 gives 4.
                result = new Object[4];
                result[0] = new int[1];
                int[] tokenSlot = (int[]) (result[1] = new int[1]);
                int[] statusSlot = (int[]) (result[3] = new int[1]);
                ((int[]) tokenSlot)[0] = token;
                ((int[]) statusSlot)[0] = token ^ 2;
                result[2] = null;
                int notNow = ~(int) System.currentTimeMillis();
                int mixed = androidx.camera.core.impl.b_2.c(~(notNow | 0xf6788ad3) | 0xd688a69b, 783,
                        ~(0xf6f8aedb | notNow) * -783 - 201699294, 16, seed);
                int shifted = mixed ^ mixed << 13;
                int shiftedRight = shifted ^ shifted >>> 17;
                ((int[]) result[0])[0] = shiftedRight ^ shiftedRight << 5;
            }
            // Outcomes 1 and 2 return here; only a clean first stage goes on to the
            // reflected-value test.
            if (token != ((int[]) result[3])[0]) {
                int counter = stateIndex + 69;
                stateOffset = counter % 128;
                if (counter % 2 == 0) {
                    int trap = 69 / 0;
                }
                return result;
            }
            long reportedValue;
            try {
                // The method comes from ReflectionCache by id, or is loaded by a decoded name with
                // no parameters on a miss, and its static result must be a Long. This try is
                // outside the failure blocks, so its exceptions leave the method, and an
                // InvocationTargetException is unwrapped so callers see the invoked method's own
                // exception.
                Object method = ReflectionCache.get(-1343707997);
                if (method == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int methodId = 2154 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char methodKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                    int nameLength = 20 - (ViewConfiguration.getTapTimeout() >> 16);
                    byte nameByte = (byte) secretBytesA[0];
                    byte nameByteCopy = (byte) nameByte;
                    Object[] name = new Object[1];
                    decryptBytesInto(nameByte, nameByteCopy, (byte) nameByteCopy, name);
                    method = ReflectionCache.load(methodId, methodKey, nameLength, 1431117683, false, (String) name[0],
                            new Class[0]);
                }
                reportedValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // reportedValue is mixed with a constant and the current time, and the two 32-bit
            // halves of the result are masked with time-derived values; a combined value of
            // exactly 1 sets status token ^ 0xa, so a token of 6 gives 12.
            long constant = 725716740;
            int now = (int) System.currentTimeMillis();
            long negativeFactor = -318;
            long allOnes = -1;
            long notConstant = constant ^ allOnes;
            long notValue = reportedValue ^ allOnes;
            long nowLong = now;
            long mixedValue = 318 * (notValue | (notConstant | nowLong) ^ allOnes) + (negativeFactor * ((notValue | constant) ^ allOnes | (constant | nowLong) ^ allOnes)
                    + (((notConstant | notValue | nowLong) ^ allOnes | (nowLong ^ allOnes | constant | reportedValue) ^ allOnes) * negativeFactor
                    + (319 * reportedValue + -317 * constant)))
                    + 88536285;
            int nowA = (int) System.currentTimeMillis();
            int notNowA = ~nowA;
            int nowB = (int) System.currentTimeMillis();
            int notNowB = ~nowB;
            Object[] checkResult;
            if (((int) (mixedValue >> 32) & (~(nowA | 0xd67bedbf) | (~(0x7f96b3f5 | notNowA) | 0x80010000)) * 140
                    + ((~(0xd613a1b5 | notNowA) | 0x29841240) * -280 + ((0xd613a1b5 | nowA) * 140 - 157556306)) | (int) mixedValue
                    & (~(notNowB | 0xe9fd5fb5) | ~(0x3fa7b55f | notNowB)) * 614 + ((~(0x1686a05a | notNowB) | 0x29211505
                    | ~(0xc0dc4ab0 | notNowB)) * -1228 + ((0x29a51515 | nowB) * 614 + 320204275))) == 1) {
                checkResult = new Object[4];
                checkResult[0] = new int[1];
                int[] tokenSlot = (int[]) (checkResult[1] = new int[1]);
                int[] statusSlot = (int[]) (checkResult[3] = new int[1]);
                ((int[]) tokenSlot)[0] = token;
                ((int[]) statusSlot)[0] = token ^ 0xa;
                checkResult[2] = null;
                int branchNow = (int) System.currentTimeMillis();
                int mixed = androidx.camera.core.impl.b_2.c(~(branchNow | 0x2d3ef7fc) | 0xd0ed3c4, 366,
                        (~(0xd2ef3c4 | branchNow) | 0x2d1ed7fc) * -366 - 153752505, 16, seed);
                int shifted = mixed ^ mixed << 13;
                int shiftedRight = shifted ^ shifted >>> 17;
                ((int[]) checkResult[0])[0] = shiftedRight ^ shiftedRight << 5;
            } else {
                checkResult = new Object[4];
                checkResult[0] = new int[1];
                int[] tokenSlot = (int[]) (checkResult[1] = new int[1]);
                int[] statusSlot = (int[]) (checkResult[3] = new int[1]);
                ((int[]) tokenSlot)[0] = token;
                ((int[]) statusSlot)[0] = token;
                checkResult[2] = null;
                int branchNow = (int) System.currentTimeMillis();
                int branchNotNow = ~branchNow;
                int mixed = androidx.camera.core.impl.b_2.B(~(branchNow | 0xdefc54bd) | 0x20002840 | ~(branchNotNow | 0xffefbbf7), 521,
                        (0xfeec38f5 | branchNow) * 521 + ((~(branchNotNow | 0xfeec38f5) | 0x2103ab42) * -1042 - 2119728404), seed);
                int shifted = mixed ^ mixed << 13;
                int shiftedRight = shifted ^ shifted >>> 17;
                ((int[]) checkResult[0])[0] = shiftedRight ^ shiftedRight << 5;
            }
            // Only a passing value test goes on to the file reads.
            if (token != ((int[]) checkResult[3])[0]) {
                return checkResult;
            }
            String firstLine;
            try {
                // First file: if its decoded path is readable, its first line is compared with a
                // decoded expected value. A different line is kept in firstLine for slot 2, while
                // an equal line, an unreadable file, an empty file (a null line throws on equals)
                // or any exception leaves firstLine null.
                int pathLength = KeyEvent.getDeadChar(0, 0) + 40;
                byte pathOffset = (byte) (TextUtils.getOffsetAfter("", 0) + 67);
                Object[] path = new Object[1];
                decryptInto(pathLength, pathOffset, "",
                        path);
                File file = new File(((String) path[0]).intern());
                if (file.canRead()) {
                    Reader reader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    boolean matchesExpected;
                    try {
                        firstLine = bufferedReader.readLine();
                        int valueLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3;
                        byte valueOffset = (byte) (ImageFormat.getBitsPerPixel(0) + 78);
                        Object[] value = new Object[1];
                        decryptInto(valueLength, valueOffset, "", value);
                        matchesExpected = firstLine.equals(((String) value[0]).intern());
                    } catch (Throwable thrown) {
                        // Both readers are closed before the error is rethrown; the outer catch
                        // then turns it into a null firstLine.
                        reader.close();
                        bufferedReader.close();
                        throw thrown;
                    }
                    if (!matchesExpected) {
                        reader.close();
                        bufferedReader.close();
                    } else {
                        reader.close();
                        bufferedReader.close();
                        firstLine = null;
                    }
                } else {
                    firstLine = null;
                }
            } catch (Exception exception) {
                firstLine = null;
            }
            boolean matches;
            try {
                // Second file: it matches only if it is readable and its first line equals a
                // decoded value; the finally block closes both readers on every path, and any
                // exception counts as no match.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int pathLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 31;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                byte pathOffset = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 60);
                Object[] path = new Object[1];
                decryptInto(pathLength, pathOffset, "",
                        path);
                File file = new File(((String) path[0]).intern());
                if (file.canRead()) {
                    Reader reader = new FileReader(file);
                    BufferedReader bufferedReader = new BufferedReader(reader);
                    try {
                        String line = bufferedReader.readLine();
                        int valueLength = -TextUtils.indexOf("", '0', 0, 0);
                        byte valueOffset = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 46);
                        Object[] value = new Object[1];
                        decryptInto(valueLength, valueOffset, "", value);
                        matches = line.equals(((String) value[0]).intern());
                    } finally {
                        reader.close();
                        bufferedReader.close();
                    }
                } else {
                    matches = false;
                }
            } catch (Exception exception) {
                matches = false;
            }
            // The third file is read only when the second matched. A flagged result needs all
            // three: the second and third lines equal their decoded values and the first file gave
            // a differing, non-null first line.
            if (matches) {
                boolean confirmed;
                try {
                    int pathLength = 35 - TextUtils.indexOf("", '0', 0);
                    byte pathOffset = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 12);
                    Object[] path = new Object[1];
                    decryptInto(pathLength, pathOffset, "",
                            path);
                    File file = new File(((String) path[0]).intern());
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            String line = bufferedReader.readLine();
                            int valueLength = -TextUtils.indexOf("", '0');
                            byte valueOffset = (byte) (45 - KeyEvent.normalizeMetaState(0));
                            Object[] value = new Object[1];
                            decryptInto(valueLength, valueOffset, "", value);
                            confirmed = line.equals(((String) value[0]).intern());
                        } finally {
                            reader.close();
                            bufferedReader.close();
                        }
                    } else {
                        confirmed = false;
                    }
                } catch (Exception exception) {
                    confirmed = false;
                }
                // The 37 and 94 comparison is true exactly when confirmed is true.
                if ((confirmed ? 37 : 94) == 37 && firstLine != null) {
                    stateIndex = (stateOffset + 17) % 128;
                    // The status slot becomes token ^ 0x14, so a token of 6 gives 18, and the
                    // first file's line is returned in slot 2.
                    Object[] flaggedResult = new Object[4];
                    flaggedResult[0] = new int[1];
                    int[] tokenSlot = (int[]) (flaggedResult[1] = new int[1]);
                    int[] statusSlot = (int[]) (flaggedResult[3] = new int[1]);
                    ((int[]) tokenSlot)[0] = token;
                    ((int[]) statusSlot)[0] = token ^ 0x14;
                    flaggedResult[2] = firstLine;
                    int branchNotNow = ~(int) System.currentTimeMillis();
                    int mixed = androidx.camera.core.impl.b_2.c(~(0xf661ab8a | branchNotNow) | 0x100440 | ~(0xe9ae703d | branchNotNow), 184,
                            (~(branchNotNow | 0xe9be747d) | ~(0xf671afca | branchNotNow)) * -184 + 730061999, -387384936, seed);
                    int shifted = mixed ^ mixed << 13;
                    int shiftedRight = shifted ^ shifted >>> 17;
                    ((int[]) flaggedResult[0])[0] = shiftedRight ^ shiftedRight << 5;
                    return flaggedResult;
                }
            }
            // Every stage passed: the status slot equals the token and slot 2 stays null.
            Object[] finalResult = new Object[4];
            finalResult[0] = new int[1];
            int[] tokenSlot = (int[]) (finalResult[1] = new int[1]);
            int[] statusSlot = (int[]) (finalResult[3] = new int[1]);
            ((int[]) tokenSlot)[0] = token;
            ((int[]) statusSlot)[0] = token;
            finalResult[2] = null;
            int finalNow = (int) System.currentTimeMillis();
            int finalNotNow = ~finalNow;
            int mixed = androidx.camera.core.impl.b_2.B(~(finalNow | 0xe0febfe9) | (~(finalNotNow | 0xff4163de) | 0x8e9421), 497,
                    (~(0xffcff7ff | finalNow) | ~(0xe0febfe9 | finalNotNow)) * 497 + 2088066416, seed);
            int shifted = mixed ^ mixed << 13;
            int shiftedRight = shifted ^ shifted >>> 17;
            ((int[]) finalResult[0])[0] = shiftedRight ^ shiftedRight << 5;
            int counter = stateIndex + 15;
            stateOffset = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return finalResult;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Routed by dispatch (sum 1) to revive, so it returns this instance's session id; the identity
     * hash passed as seed has no effect on the route.
     */
    public final String getDescriptor() {
        return (String) dispatch(new Object[]{this}, 591503216, -591503215, System.identityHashCode(this));
    }

    /**
     * Acts only after an UNINSTALL step: it resets the session store, clears its region to null
     * and lowers the flag, so calling it a second time, or without an uninstall, leaves the store
     * untouched.
     */
    @Override
    public final void prepare() {
        int counter = stateOffset + 51;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        if (this.uninstallPending) {
            this.sessionStore.reset();
            this.sessionStore.setRegion((Region) null);
            this.uninstallPending = false;
            stateIndex = (stateOffset + 11) % 128;
        }
    }

    /**
     * args[0] must be a SeosCommandProcessor; its session id is returned as an Object for
     * getDescriptor to cast.
     */
    private static Object revive(Object[] args) {
        SeosCommandProcessor seosCommandProcessor = (SeosCommandProcessor) args[0];
        int counter = stateIndex + 95;
        stateOffset = counter % 128;
        int parity = counter % 2;
        String string = seosCommandProcessor.sessionId;
        if (parity == 0) {
            throw null;
        }
        return string;
    }

    /**
     * Routed by dispatch (sum 0) to reflectiveCheck with n as the token and n2 as the seed;
     * dispatch's own seed argument (n) does not change the route. The returned array has the
     * four-slot layout described for reflectiveCheck.
     */
    public static Object[] cardsOperation(int n, int n2) {
        return (Object[]) dispatch(new Object[]{Integer.valueOf(n), Integer.valueOf(n2)}, -880311344, 880311344, n);
    }

    /**
     * Records the current wall-clock time as the last use of this session, keyed by sessionId.
     */
    @Override
    public final void finish() {
        int counter = stateIndex + 43;
        stateOffset = counter % 128;
        if (counter % 2 == 0) {
            this.sessionStore.setLastUsed(this.sessionId, System.currentTimeMillis());
            throw null;
        }
        this.sessionStore.setLastUsed(this.sessionId, System.currentTimeMillis());
    }

    /**
     * ISSUE, REVOKE and UPDATE each log a fresh statistic object, UNINSTALL uses the logger's own
     * uninstall call, and any other type logs nothing; POLL returns earlier in resolveStep and
     * never reaches this method.
     */
    private void recordStatistics(SeosCommandType seosCommandType) {
        switch (seosCommandType) {
            case ISSUE: {
                this.statistics.log(new IssueStatistic());
                int counter = stateOffset + 61;
                stateIndex = counter % 128;
                if (counter % 2 != 0) {
                    throw null;
                }
                return;
            }
            case REVOKE:
                this.statistics.log(new RevokeStatistic());
                return;
            case UPDATE:
                this.statistics.log(new UpdateStatistic());
                return;
            case UNINSTALL:
                this.statistics.logUninstall();
                stateOffset = (stateIndex + 117) % 128;
                break;
            default:
                break;
        }
    }

    /**
     * Builds count * 2 + 1 bytes. The first byte is base + 72, or last minus that when the source
     * is null, and each later byte is the previous one minus the next source byte, read first at
     * index 4 - 2 * start. String(bytes, 0) is the hibyte constructor, so each char takes the
     * byte's unsigned value.
     */
    private static String decryptString(int count, short start, short base) {
        int value = base + 72;
        int last = count * 2;
        int position = 3 - start * 2;
        byte[] source = secretBytesB;
        byte[] bytes = new byte[last + 1];
        int index;
        if (source == null) {
            value = -value + last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                return new String(bytes, 0);
            }
            index++;
            value = -source[position] + value;
        }
    }

    /**
     * Sets the decryptBytesInto source and its paired int; the static initializer calls it after
     * the cursors are set.
     */
    public static void secAlt() {
        secretBytesA = new byte[]{};
        secretIntA = 222;
    }

    /**
     * Sets the decryptString source and its paired int; the static initializer calls it first.
     */
    public static void sec() {
        secretBytesB = new byte[]{};
        secretIntB = 26;
    }

    // Decodes an obfuscated string into out[0].
    private static void decryptInto(int length, byte offset, String encoded, Object[] out) {
        // A null encoded string stays null rather than becoming an empty array. Every failure
        // inside the labelled block is routed to the shared failure handling at its end.
        try {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharDecodeState state = new CharDecodeState();
            char[] table = decodeTable;
            Throwable failure;
            failed: {
                // Every call decodes each table entry again through a reflected int-to-Character
                // method; on a ReflectionCache miss that method is loaded by a decoded name with a
                // single int parameter.
                if (table != null) {
                    cursorB = (cursorA + 9) % 128;
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] args = {(int) entry};
                            Object method = ReflectionCache.get(-1162191831);
                            if (method == null) {
                                int methodId = View.MeasureSpec.getSize(0) + 2113;
                                char methodKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 17871);
                                int nameLength = 20 - Color.argb(0, 0, 0, 0);
                                byte nameByte = (byte) 0;
                                byte nameByteCopy = (byte) nameByte;
                                method = ReflectionCache.load(methodId, methodKey, nameLength, 1075832825, false,
                                        decryptString(nameByte, nameByteCopy, (byte) nameByteCopy), new Class[]{int.class});
                            }
                            decodedEntry = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decodedTable[index] = decodedEntry;
                    }
                    table = decodedTable;
                }
                // The key passes through the same reflected method, and its result is the grid
                // width used in every row * gridSize + column index below.
                char key = decodeKey;
                char gridSize;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.get(-1162191831);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int methodId = 2113 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        char methodKey = (char) (Color.red(0) + 17871);
                        int nameLength = 20 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        byte nameByte = (byte) 0;
                        byte nameByteCopy = (byte) nameByte;
                        method = ReflectionCache.load(methodId, methodKey, nameLength, 1075832825, false,
                                decryptString(nameByte, nameByteCopy, (byte) nameByteCopy), new Class[]{int.class});
                    }
                    gridSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                // An odd length leaves the last char out of the pairs and simply shifts it down by
                // offset. Example: length 5 gives pairedLength 4, result[4] = input[4] - offset,
                // and the pairs (0,1) and (2,3).
                char[] result = new char[length];
                int pairedLength;
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    result[pairedLength] = (char) (input[pairedLength] - offset);
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= pairedLength) {
                            break;
                        }
                        int counter = cursorA + 115;
                        cursorB = counter % 128;
                        // The parity of cursorA + 115 picks which chars are compared, and a pair
                        // of equal chars is shifted down by offset without any table lookup.
                        if (counter % 2 == 0 ? (state.first = input[position]) == (state.second = input[position])
                                : (state.first = input[position]) == (state.second = input[position + 1])) {
                            result[position] = (char) (state.first - offset);
                            position++;
                            result[position] = (char) (state.second - offset);
                        } else {
                            // Unequal pairs go through a reflected 13-argument method that
                            // receives the shared state object and gridSize and returns the column
                            // compared below; the row and column fields of state read afterwards
                            // locate both chars in the grid.
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) gridSize;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) gridSize;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) gridSize;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) gridSize;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.get(-2137181895);
                                if (method == null) {
                                    int methodId = android.os.Process.getGidForName("") + 1298;
                                    char methodKey = (char) View.getDefaultSize(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int nameLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18;
                                    byte nameByte = (byte) 0;
                                    byte nameByteCopy = (byte) nameByte;
                                    String methodName = decryptString(nameByte, nameByteCopy, (byte) (nameByteCopy + 1));
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = ReflectionCache.load(methodId, methodKey, nameLength, 2050525929, false, methodName,
                                            parameterTypes);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            int secondColumn = state.secondColumn;
                            // Same column: the first char comes from the table index returned by a
                            // second reflected method, and the second from secondRow * gridSize +
                            // secondColumn.
                            if (column == secondColumn) {
                                int index;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) gridSize;
                                    args[8] = state;
                                    args[7] = (int) gridSize;
                                    args[6] = (int) gridSize;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) gridSize;
                                    args[2] = (int) gridSize;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.get(-1793695654);
                                    if (method == null) {
                                        int methodId = (ViewConfiguration.getTouchSlop() >> 8) + 1949;
                                        char methodKey = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 48516);
                                        int nameLength = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                                        byte nameByte = (byte) 0;
                                        byte nameByteCopy = (byte) nameByte;
                                        String methodName = decryptString(nameByte, nameByteCopy, (byte) (nameByteCopy | 6));
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = ReflectionCache.load(methodId, methodKey, nameLength, 1874058122, false,
                                                methodName, parameterTypes);
                                    }
                                    index = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break failed;
                                }
                                int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                int target = state.index;
                                result[target] = table[index];
                                result[target + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns are recomputed with
                                // ReflectionHelper.wrapIndex against gridSize and stored back into
                                // state, and the chars at the new columns of that row are used.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.firstColumn = ReflectionHelper.wrapIndex(state.firstColumn, gridSize, 1, gridSize);
                                    int nextSecondColumn = state.secondColumn = ReflectionHelper.wrapIndex(secondColumn, gridSize, 1, gridSize);
                                    int target = state.index;
                                    result[target] = table[firstRow * gridSize + firstColumn];
                                    result[target + 1] = table[secondRow * gridSize + nextSecondColumn];
                                    cursorA = (cursorB + 97) % 128;
                                } else {
                                    int secondIndex = secondRow * gridSize + state.firstColumn;
                                    int target = state.index;
                                    result[target] = table[firstRow * gridSize + secondColumn];
                                    result[target + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Pairs are consumed two chars at a time, so the loop stops at
                        // pairedLength.
                        state.index += 2;
                    }
                }
                // Every output char, including an odd last one, is XORed with 0x359a after
                // substitution, so 0x359b becomes 0x0001.
                for (int index = 0; index < length; index++) {
                    result[index] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // On failure, the reflective wrapper's cause is rethrown when present so callers see
            // the original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * count must be zero or negative, because the array holds 1 - 3 * count bytes; count -2 gives
     * 7 bytes, and the loop ends at index 6. The first byte is start * 4 + 101 (plus the position
     * when the source is null), and each later byte adds the next source byte, read first at index
     * 5 - 4 * shift.
     */
    private static void decryptBytesInto(int start, int count, short shift, Object[] out) {
        int position = 4 - shift * 4;
        int value = start * 4 + 101;
        int scaledCount = count * 3;
        byte[] source = secretBytesA;
        byte[] bytes = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int index;
        if (source == null) {
            value += position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            value = source[position] + value;
        }
    }

    /**
     * Subclasses create the session result for the given credential kind.
     */
    @Override
    public abstract ApiResult createSession(CredentialKind kind);

    /**
     * Returns whatever session state the store holds right now; resolveStep calls it last in each
     * branch to fill the lookup's third value.
     */
    public final String fetchResponse() {
        stateIndex = (stateOffset + 45) % 128;
        String string = this.sessionStore.getSessionState();
        stateOffset = (stateIndex + 109) % 128;
        return string;
    }

    /**
     * The cast targets an erased type variable, so the Throwable is thrown as is, checked or not,
     * without wrapping. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(t), so the compiler treats that path as ending, though the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
