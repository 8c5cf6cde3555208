/*
 * Runs a multi-step credential transaction on a session and wraps the outcome in a
 * TransactionResultHandler tied to the caller's callback. execute calls the subclass hooks in a
 * fixed pattern: createSession once, resolveStep for each follow-up step, prepare once after the
 * step loop, and finish only on success. Each follow-up is a FOLLOW_UP request built from the
 * three strings of a ReflectionLookup. A final response check picks a success handler or a failure
 * handler whose ApiException carries the status code, and transport or transaction exceptions also
 * become failure handlers. Both classes build text through helpers that call methods found via
 * ReflectionCache and rethrow any failure unchecked.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysProgressCallback;
import com.assaabloy.mobilekeys.api.ProgressEvent;
import com.assaabloy.mobilekeys.api.ProgressType;
import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.cookies.CommunicationException;
import com.assaabloy.mobilekeys.api.internal.cookies.CredentialKind;
import com.assaabloy.mobilekeys.api.internal.cookies.TransactionResponse;
import com.assaabloy.mobilekeys.api.internal.retry.CredentialSource;
import com.assaabloy.mobilekeys.api.internal.retry.MemberLookup;
import com.assaabloy.mobilekeys.api.internal.retry.TransactionResultHandler;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.lorrivel.runtime.CipherState;
import com.lorrivel.runtime.CounterState;

import androidx.camera.core.impl.b_2;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public abstract class TransactionRunner implements CredentialSource {
    /**
     * Byte source for decodeBytes, where each table byte is subtracted from a running value to
     * form the next output byte; the static initializer sets it through initByteTable before any
     * decoding can run.
     */
    private static byte[] byteTable = null;
    private static int byteTableOffset = 0;
    /**
     * decodeCounter and decodeStep are rewritten in decodeChars as (other + constant) % 128, so
     * each stays in 0 to 127; the parity of decodeCounter + 43 picks which of two loop bodies
     * builds a character.
     */
    private static int decodeCounter;
    private static int decodeStep;
    /**
     * flowCounter and flowState are updated the same way by execute and reportProgress; execute
     * reads the parity of flowCounter + 121 and flowCounter + 45 to choose its paths, and being
     * static these values are shared by every runner.
     */
    private static int flowCounter;
    private static int flowState;
    /**
     * Source characters for decodeChars, read at offset + index, so separate calls can decode
     * consecutive slices by passing increasing offsets.
     */
    private static char[] encodedChars;
    /**
     * Passed to the reflected combine method for every character as its third argument, next to
     * the per-call key, so every decodeChars call shares it.
     */
    private static long charKey;
    /**
     * Credential session handed to createSession and then used for each follow-up request; being
     * final, one runner always works with the same session.
     */
    private final CredentialKind session;
    /**
     * Receives every TransactionResultHandler that execute builds and, when it implements
     * MobileKeysProgressCallback, the events sent by reportProgress.
     */
    private final MobileKeysCallback callback;

    static {
        // The table is set before the counters and character source, since decodeBytes reads
        // byteTable directly; the initial counter values fix which branches execute and
        // decodeChars take on their first call.
        initByteTable();
        decodeCounter = 0;
        decodeStep = 1;
        flowCounter = 0;
        flowState = 1;
        encodedChars = new char[]{};
        charKey = -5469986239671556445L;
    }

    @Override
    public final MemberLookup execute() {
        // With flowCounter starting at 0, entryStep is 121, its parity is 1, and the branch that
        // keeps the created response is taken; flowState becomes 121 % 128 = 121 along the way.
        int entryStep = flowCounter + 121;
        flowState = entryStep % 128;
        int entryParity = entryStep % 2;
        try {
            TransactionResponse response;
            if (entryParity != 0) {
                // createSession produces the first response; a CommunicationException or
                // TransactionException thrown here skips the loop, prepare and finish, and lands
                // in the catch blocks at the end.
                response = this.createSession(this.session);
            } else {
                this.createSession(this.session);
                throw null;
            }
            // Keep sending follow-up requests while the response asks for another step
            while ((Boolean) TransactionResponse.dispatch(new Object[]{response}, -1891112138, 1891112138,
                    System.identityHashCode(response))) {
                // The loop ends as soon as either the dispatch check or hasNextStep is false, so
                // the response left in the variable is the last one received and is the one judged
                // after the loop.
                int loopStep = flowCounter + 45;
                flowState = loopStep % 128;
                if (loopStep % 2 == 0) {
                    response.hasNextStep();
                    throw null;
                }
                // Reaching here means the dispatch check passed but no further step is offered;
                // breaking keeps this response for the final check instead of requesting again.
                if (!response.hasNextStep()) {
                    break;
                }
                // resolveStep turns the current response's message into the names for the next
                // request; a TransactionException it throws ends the transaction through the last
                // catch block.
                ReflectionLookup nextStep = this.resolveStep(response.getMessage());
                // The request takes the method name first, then the class name, the FOLLOW_UP mode
                // and the lookup name, an order that differs from the (className, methodName,
                // lookupName) order of the ReflectionLookup constructor; the new response replaces
                // the old one for the next loop test.
                response = this.session.request(ReflectionLookup.getMethodName(nextStep),
                        ReflectionLookup.getClassName(nextStep), CredentialKind.RequestMode.FOLLOW_UP,
                        ReflectionLookup.getLookupName(nextStep));
            }
            // prepare runs once after the loop on both the success and the failure path, before
            // the final dispatch check decides which one applies.
            this.prepare();
            // The same dispatch test the loop uses decides the result: true leads to success,
            // false builds an error from the response's code and message.
            if ((Boolean) TransactionResponse.dispatch(new Object[]{response}, -1891112138, 1891112138,
                    System.identityHashCode(response))) {
                // finish is called only on the success path and before the handler is created, so
                // an unchecked exception from finish prevents the success handler from being
                // returned.
                this.finish();
                // The one-argument constructor is the success form; the failure form below also
                // takes an ApiException.
                TransactionResultHandler success = new TransactionResultHandler(this.callback);
                flowCounter = (flowState + 109) % 128;
                return success;
            }
            MobileKeysCallback mobileKeysCallback = this.callback;
            // fromStatusCode maps the numeric status code of the final response to an
            // InternalErrorCode; the same code is also appended to the message text.
            InternalErrorCode mobileKeysErrorCode = InternalErrorCode.fromStatusCode(response.getCode());
            StringBuilder stringBuilderMessage = new StringBuilder();
            // View.resolveSize(0, 0) with an unspecified measure spec returns the size 0, so the
            // key is 0; uptimeMillis is positive once the device has booted, giving a length of 33
            // - 1 = 32; indexOf on two empty strings is 0, so this slice starts at offset 0.
            char prefixKey = (char) View.resolveSize(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            int prefixLength = 33 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int prefixOffset = TextUtils.indexOf("", "");
            Object[] prefix = new Object[1];
            decodeChars(prefixKey, prefixLength, prefixOffset, prefix);
            // The message is assembled as decoded prefix, response code, decoded separator, then
            // response message; intern() only shares the decoded text with an equal string already
            // in the pool.
            StringBuilder withCode = stringBuilderMessage.append(((String) prefix[0]).intern())
                    .append(response.getCode());
            // A pressed-state duration under 65536 ms shifts to 0, giving key 47130; positive CPU
            // time makes the length 9 - 1 = 8; the offset is 0 + 32, so this slice begins right
            // where the 32-character prefix slice ends.
            char separatorKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 47130);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int separatorLength = 9 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            int separatorOffset = TextUtils.getTrimmedLength("") + 32;
            Object[] separator = new Object[1];
            decodeChars(separatorKey, separatorLength, separatorOffset, separator);
            String message = withCode.append(((String) separator[0]).intern()).append(response.getMessage())
                    .toString();
            // The ApiException carries both the mapped error code and the assembled message, and
            // the handler binds it to the same callback as the success form.
            TransactionResultHandler failure = new TransactionResultHandler(mobileKeysCallback,
                    new ApiException(mobileKeysErrorCode, message));
            // exitStep folds flowState into flowCounter before the failure handler is returned.
            int exitStep = flowState + 49;
            flowCounter = exitStep % 128;
            if (exitStep % 2 != 0) {
                throw null;
            }
            return failure;
        } catch (final CommunicationException commsException) {
            return new TransactionResultHandler(this.callback,
                    new ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, commsException));
        } catch (final TransactionException exception) {
            return new TransactionResultHandler(this.callback, new ApiException(exception.errorCode, exception));
        }
    }

    /**
     * Builds a string of 1 - 2 * lengthSeed bytes: the first byte is 103 - 2 * valueSeed and each
     * later byte is the previous one minus the next table byte, read from index 4 - 4 * offsetSeed
     * onward. Every caller here passes lengthSeed 0, so the output has one byte and the loop
     * returns before reading the table.
     */
    private static String decodeBytes(short lengthSeed, int offsetSeed, int valueSeed) {
        byte[] table = byteTable;
        int doubled = lengthSeed * 2;
        int index = 4 - offsetSeed * 4;
        int value = 103 - valueSeed * 2;
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        // With no table the start index moves one further and the first value drops by the index
        // it skipped, so the sequence starts from a shifted point.
        if (table == null) {
            int skipped = index;
            position = 0;
            index++;
            value += -skipped;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int hibyte) constructor puts hibyte 0 in the upper 8 bits, so
                // each byte becomes a char from 0 to 255 instead of being decoded through a
                // charset.
                return new String(out, 0);
            }
            position++;
            byte delta = table[index];
            index++;
            // The table byte is signed, so one entry can move the running value down by up to 127
            // or up by up to 128.
            value += -delta;
        }
    }

    /**
     * Stores the session and callback that execute and reportProgress use; nothing is requested
     * until execute runs.
     */
    public TransactionRunner(final CredentialKind session, MobileKeysCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    /**
     * Replaces the decode table and its offset; the static initializer calls it first, and calling
     * it again later changes what decodeBytes reads for every instance.
     */
    public static void initByteTable() {
        byteTable = new byte[]{};
        byteTableOffset = 157;
    }

    // Decodes length characters of the encoded table, starting at offset, into out[0]
    private static void decodeChars(char key, int length, int offset, Object[] out) {
        // Works in two passes: the first computes one long per position by passing the source
        // character through the reflected unpack method and then the reflected combine method with
        // the position, charKey and key; the second narrows each long to a char and joins them.
        // counter.index is changed only by the reflected advance method and the resets, so both
        // loops rely on that method to reach length.
        try {
            CounterState counter = new CounterState();
            // A length of 0 skips the first pass and the second pass at once, leaving an empty
            // string in out[0].
            long[] decoded = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                int index = counter.index;
                // Reaching length switches to the second pass; counter.index is reset to 0 so the
                // same counter drives the narrowing loop.
                if (index >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (true) {
                        int charIndex = counter.index;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The narrowing keeps only the low 16 bits of the combined value; for
                        // example 0x10041 becomes the char 0x0041.
                        chars[charIndex] = (char) (int) decoded[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            // ReflectionCache.lookup is tried first by id; only when it returns
                            // null are the resolve arguments computed and the method resolved.
                            Object advance = ReflectionCache.lookup(1407338989);
                            if (advance == null) {
                                // getMaxVolume returns 1.0 and lastIndexOf on an empty string
                                // returns -1, so resolve receives 835, 4650 and 17 here, the same
                                // values the other two advance lookups reach through different
                                // expressions.
                                float maxVolume = AudioTrack.getMaxVolume();
                                advance = ReflectionCache.resolve((maxVolume > 0.0F ? 1
                                        : maxVolume == 0.0F ? 0 : -1) + 834,
                                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 4651),
                                        16 - TextUtils.lastIndexOf("", '0', 0), -1454902723, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e) {
                            // A failure here leaves out[0] unset; this break leaves the narrowing
                            // loop and the break after it carries the failure to the rethrow.
                            failure = e;
                            break;
                        }
                        // decodeCounter moves after each narrowed character, which changes the
                        // parity seen by the next decodeChars call.
                        decodeCounter = (decodeStep + 53) % 128;
                    }
                    break;
                }
                // Starting from decodeCounter 0 the step is 43, which is odd, so the first
                // character of the first call is built by the offset + index branch.
                int step = decodeCounter + 43;
                decodeStep = step % 128;
                if (step % 2 == 0) {
                    char encoded = encodedChars[offset / index];
                    long seed;
                    try {
                        Object[] args = {(int) encoded};
                        Object unpack = ReflectionCache.lookup(54395820);
                        if (unpack == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            // Thread CPU time is never below 0, so the index is 1734;
                            // Color.green(0) is 0, giving key 34815; a double-tap timeout under
                            // 65536 ms shifts to 0 for size 19, matching the 1734, 34815 and 19 of
                            // the other unpack lookup.
                            int methodIndex = (currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 1733;
                            char methodKey = (char) (34815 - Color.green(0));
                            int methodSize = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19;
                            byte zero = (byte) 0;
                            byte same = zero;
                            unpack = ReflectionCache.resolve(methodIndex, methodKey, methodSize, -107235204, false,
                                    decodeBytes(zero, same, (byte) (same + 1)), new Class[]{int.class});
                        }
                        seed = (Long) ((Method) unpack).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The combine call receives the unpacked seed, the position as a long, the
                    // shared charKey and the per-call key widened to int, in that order, matching
                    // the long, long, long, int parameter types used to resolve it.
                    long position = index;
                    long keyValue = charKey;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = position;
                        args[0] = seed;
                        Object combine = ReflectionCache.lookup(-1788821173);
                        if (combine == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            // Positive scroll friction makes the index 1131, getGidForName("")
                            // returns -1 for an unknown name giving key 38425, and the size is 19;
                            // the other combine lookup reaches 1131, 38425 and 19 through
                            // different expressions.
                            int methodIndex = 1132 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            char methodKey = (char) (38424 - android.os.Process.getGidForName(""));
                            int methodSize = 19 - TextUtils.getTrimmedLength("");
                            byte zero = (byte) 0;
                            byte same = zero;
                            String methodName = decodeBytes(zero, same, same);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            combine = ReflectionCache.resolve(methodIndex, methodKey, methodSize, 1875212955, false,
                                    methodName, parameterTypes);
                        }
                        value = (Long) ((Method) combine).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // The value is stored before advancing, so a failing advance leaves this slot
                    // filled but abandons the decode.
                    decoded[index] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object advance = ReflectionCache.lookup(1407338989);
                        if (advance == null) {
                            advance = ReflectionCache.resolve(883 - AndroidCharacter.getMirror('0'),
                                    (char) (4650 - (ViewConfiguration.getTouchSlop() >> 8)),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17, -1454902723, false, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        // continue re-reads counter.index at the top, so the next position is
                        // whatever the advance method left.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    // This branch reads source characters consecutively from offset, one per
                    // position.
                    char encoded = encodedChars[offset + index];
                    long seed;
                    try {
                        Object[] args = {(int) encoded};
                        Object unpack = ReflectionCache.lookup(54395820);
                        if (unpack == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int methodIndex = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1733;
                            char methodKey = (char) (34815 - Color.red(0));
                            int methodSize = 18 - TextUtils.indexOf("", '0');
                            byte zero = (byte) 0;
                            byte same = zero;
                            unpack = ReflectionCache.resolve(methodIndex, methodKey, methodSize, -107235204, false,
                                    decodeBytes(zero, same, (byte) (same + 1)), new Class[]{int.class});
                        }
                        // unpack turns one source char, passed as an int, into the long seed for
                        // this position.
                        seed = (Long) ((Method) unpack).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long position = index;
                    long keyValue = charKey;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = position;
                        args[0] = seed;
                        Object combine = ReflectionCache.lookup(-1788821173);
                        if (combine == null) {
                            int methodIndex = 1131 - Color.argb(0, 0, 0, 0);
                            char methodKey = (char) (android.os.Process.getGidForName("") + 38426);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int methodSize = 20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            byte zero = (byte) 0;
                            byte same = zero;
                            String methodName = decodeBytes(zero, same, same);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            combine = ReflectionCache.resolve(methodIndex, methodKey, methodSize, 1875212955, false,
                                    methodName, parameterTypes);
                        }
                        value = (Long) ((Method) combine).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // Each position is written once per pass, so decoded ends up holding one
                    // combined value per output character.
                    decoded[index] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object advance = ReflectionCache.lookup(1407338989);
                        if (advance == null) {
                            int methodIndex = 834 - TextUtils.lastIndexOf("", '0');
                            char methodKey = (char) (4650 - View.getDefaultSize(0, 0));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            advance = ReflectionCache.resolve(methodIndex, methodKey,
                                    18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), -1454902723,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Only a failed reflected call gets here, because every successful path ends in
                // continue or return, so failure is always set before it is used below.
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so its cause, when present, is the error the target actually threw; otherwise the
            // failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Checked throwables leave through sneakyThrow, which lets decodeChars declare no
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Produces the opening response for the given session; execute calls it once per run, passing
     * its own session field.
     */
    public abstract TransactionResponse createSession(CredentialKind session)
            throws CommunicationException, TransactionException;

    /**
     * Called once after the step loop ends, on both outcomes, before the final check decides
     * success.
     */
    public abstract void prepare();

    /**
     * Maps the message of the current response to the class, method and lookup names for the next
     * FOLLOW_UP request; throwing a TransactionException ends the transaction with that
     * exception's error code.
     */
    public abstract TransactionRunner.ReflectionLookup resolveStep(String message) throws TransactionException;

    /**
     * Called only when the final check succeeds, just before the success handler is built.
     */
    public abstract void finish();

    /**
     * Progress is delivered only when the callback is a MobileKeysProgressCallback; with any other
     * callback the call just updates the shared counters. The event is passed by a direct call on
     * the calling thread.
     */
    public final void reportProgress(ProgressType progressType) {
        flowCounter = (flowState + 115) % 128;
        MobileKeysCallback callback = this.callback;
        // A null callback fails instanceof, so nothing is sent in that case.
        if (callback instanceof MobileKeysProgressCallback) {
            ((MobileKeysProgressCallback) callback).handleMobileKeysTransactionProgress(new ProgressEvent(progressType));
            flowState = (flowCounter + 77) % 128;
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown unchanged;
     * the RuntimeException return type only lets callers write throw sneakyThrow(x) so flow
     * analysis sees the method end there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Immutable holder of the class, method and lookup names for one follow-up request, read
     * through static getters; it also hosts probeContext and the text helpers that share its
     * static tables and counters.
     */
    public static class ReflectionLookup {
        /**
         * nameBytes feeds decodeName's running sum and is set by initNameTable.
         */
        private static byte[] nameBytes = null;
        private static int nameOffset = 0;
        /**
         * classBytes feeds decodeAscii's running sum and is set by initClassTable.
         */
        private static byte[] classBytes = null;
        private static int classOffset = 0;
        /**
         * wordCounter and wordStep are rewritten in decodeWords modulo 128, so both stay in 0 to
         * 127.
         */
        private static int wordCounter;
        private static int wordStep;
        /**
         * lookupCounter and lookupState are shared by the getters and probeContext; their parity
         * picks branches in later calls.
         */
        private static int lookupCounter;
        private static int lookupState;
        /**
         * Key words that decodeWords converts through a reflected int method before each decode.
         */
        private static int[] keyWords;
        private final String lookupName;
        private final String className;
        private final String methodName;

        static {
            // The class table is set first, then the word counters, the name table, the lookup
            // counters and finally the key words.
            initClassTable();
            wordCounter = 0;
            wordStep = 1;
            initNameTable();
            lookupCounter = 0;
            lookupState = 1;
            keyWords = new int[]{};
        }

        /**
         * Returns the lookupName field as stored; the counter updates only affect later parity
         * checks.
         */
        public static String getLookupName(ReflectionLookup wrapper) {
            int counter = lookupCounter;
            lookupState = (counter + 1) % 128;
            String lookupName = wrapper.lookupName;
            int step = counter + 65;
            lookupState = step % 128;
            if (step % 2 == 0) {
                int trap = 94 / 0;
            }
            return lookupName;
        }

        // Runs environment checks; returns the hashed outcome at [0] and the input values at [1] and [3]
        public static Object[] probeContext(Context context, int x, int y, int z) {
            try {
                // A null context returns before any reflection, with the plain result: [3] equals
                // x, [2] is null and [0] holds the mixed value.
                if (context == null) {
                    Object[] resultArray = new Object[4];
                    int[] hashResult = new int[1];
                    resultArray[0] = hashResult;
                    int[] seedResult = new int[1];
                    resultArray[1] = seedResult;
                    int[] valueResult = new int[1];
                    resultArray[3] = valueResult;
                    seedResult[0] = x;
                    valueResult[0] = x;
                    resultArray[2] = null;
                    // b_2.B receives masked forms of x together with z; its result then goes
                    // through the xorshift steps 13, 17 and 5 that every result array in this
                    // method uses for slot [0].
                    int mixed = b_2.B(~(x | 0x120fb1f2) | 0x120f81b2, 302,
                            ~(0xf21ffdfa | x) * -604 + ((~(~x | 0xf21ffdfa) | ~(0x1fefb3f7 | x)) * -302 + 803685921),
                            z);
                    // For example, mixed = 1 gives 1 ^ (1 << 13) = 0x2001, the >>> 17 step leaves
                    // 0x2001, and the << 5 step gives 0x2001 ^ 0x40020 = 0x42021.
                    int shift = mixed ^ mixed << 13;
                    shift = shift ^ shift >>> 17;
                    hashResult[0] = shift ^ shift << 5;
                    return resultArray;
                }
                // From here a non-null context leads to reflection; lookupState is updated first.
                lookupState = (lookupCounter + 125) % 128;
                Object contextResult;
                try {
                    int[] classWords = {};
                    // The class name has length -1 + 24 = 23; the class is loaded with
                    // Class.forName and the decoded no-argument method is invoked on context, and
                    // its result is the object inspected below, with any failure unwrapped to its
                    // cause and rethrown.
                    int classLength = android.os.Process.getGidForName("") + 24;
                    Object[] className = new Object[1];
                    decodeWords(classWords, classLength, className);
                    Class<?> contextClass = Class.forName(((String) className[0]).intern());
                    int[] methodWords = {};
                    int methodLength = 18 - View.combineMeasuredStates(0, 0);
                    Object[] methodName = new Object[1];
                    decodeWords(methodWords, methodLength, methodName);
                    contextResult = contextClass.getMethod(((String) methodName[0]).intern(), null).invoke(context, null);
                } catch (Throwable cause) {
                    Throwable rootCause = cause.getCause();
                    if (rootCause != null) {
                        throw rootCause;
                    }
                    throw cause;
                }
                // A second class and a member name are decoded; positive scroll friction gives a
                // type name length of 34, and the packed position of group 0 is 0, giving a member
                // name length of 5.
                int[] typeWords = {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int typeLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 33;
                Object[] typeName = new Object[1];
                decodeWords(typeWords, typeLength, typeName);
                Class targetType = Class.forName(((String) typeName[0]).intern());
                int[] memberWords = {};
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int memberLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 5;
                Object[] memberName = new Object[1];
                decodeWords(memberWords, memberLength, memberName);
                Object[] resultArray;
                checked: {
                    // Only bit 0x2 of the value returned by resolveModifiers matters; when it is
                    // set and the step is even the result gets [3] = x ^ 1, otherwise control
                    // falls to the backup result where [3] = x.
                    if ((ReflectionHelper.resolveModifiers(contextResult, targetType, (String) memberName[0]) & 2) != 0) {
                        int step = lookupState + 1;
                        lookupCounter = step % 128;
                        if (step % 2 == 0) {
                            resultArray = new Object[4];
                            int[] xResult = new int[1];
                            resultArray[0] = xResult;
                            int[] seedResult = new int[1];
                            resultArray[1] = seedResult;
                            int[] valueResult = new int[1];
                            resultArray[3] = valueResult;
                            seedResult[0] = x;
                            valueResult[0] = x ^ 1;
                            resultArray[2] = null;
                            int inverted = ~x;
                            int mixed = b_2.c(~(inverted | 0xbef02c4) | 0xe0101c48, 184,
                                    (0xebff1ecc | inverted) * 184 + 341545263, 16, z);
                            int shift = mixed ^ mixed << 13;
                            shift = shift ^ shift >>> 17;
                            xResult[0] = shift ^ shift << 5;
                            break checked;
                        }
                    }
                    // The backup result differs from the default one only in the constants fed to
                    // the mixer for [0].
                    resultArray = new Object[4];
                    int[] xBackup = new int[1];
                    resultArray[0] = xBackup;
                    int[] seedBackup = new int[1];
                    resultArray[1] = seedBackup;
                    int[] valueBackup = new int[1];
                    resultArray[3] = valueBackup;
                    seedBackup[0] = x;
                    valueBackup[0] = x;
                    resultArray[2] = null;
                    int inverted = ~x;
                    int mixed = b_2.B(~(0xead11630 | x) | ~(inverted | 0xf53feddf), 765,
                            (0xe848 | ~(0xead11630 | inverted)) * 1530
                            + ((~(0xf53feddf | x) | (~(0xffff17b7 | inverted) | ~(0xead1fe78 | x))) * 765
                            + 1658993737), z);
                    int shift = mixed ^ mixed << 13;
                    shift = shift ^ shift >>> 17;
                    xBackup[0] = shift ^ shift << 5;
                }
                // Only the x ^ 1 result fails this test, so that outcome leaves here and skips the
                // remaining checks.
                if (((int[]) resultArray[3])[0] != x) {
                    int step = lookupState + 111;
                    lookupCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return resultArray;
                }
                Set set;
                try {
                    // A reflected no-argument static method supplies the Set tested below; the
                    // method and both fields are resolved by id and built only when
                    // ReflectionCache.lookup returns null.
                    Object reflectionMethod = ReflectionCache.lookup(-368062102);
                    if (reflectionMethod == null) {
                        int methodIndex = 1850 - TextUtils.indexOf("", '0', 0);
                        char methodKey = (char) (25163 - Drawable.resolveOpacity(0, 0));
                        int methodSize = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19;
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        Object[] name = new Object[1];
                        decodeName(zero, one, (byte) (one - 1), name);
                        reflectionMethod = ReflectionCache.resolve(methodIndex, methodKey, methodSize, 279603898, false,
                                (String) name[0], new Class[0]);
                    }
                    set = (Set) ((Method) reflectionMethod).invoke(null, null);
                } catch (Throwable cause) {
                    Throwable rootCause = cause.getCause();
                    if (rootCause != null) {
                        throw rootCause;
                    }
                    throw cause;
                }
                // The field is static, so Field.get is called with null and its value is what the
                // Set is searched for.
                Object firstField = ReflectionCache.lookup(-1518845680);
                if (firstField == null) {
                    int fieldIndex = 1851 - TextUtils.indexOf("", "", 0);
                    char fieldKey = (char) (View.MeasureSpec.getSize(0) + 25163);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    int fieldSize = 19 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                    byte zero = (byte) 0;
                    byte two = (byte) (zero + 2);
                    Object[] name = new Object[1];
                    decodeName(zero, two, (byte) (two - 2), name);
                    firstField = ReflectionCache.resolve(fieldIndex, fieldKey, fieldSize, 1608383168, false,
                            (String) name[0], null);
                }
                versionCheck: {
                    // The API level check below runs when either field value is in the set; when
                    // neither is, the block is left and the probe moves on to the y test.
                    if (!set.contains(((Field) firstField).get(null))) {
                        Object secondField = ReflectionCache.lookup(-1517922159);
                        if (secondField == null) {
                            int fieldIndex = KeyEvent.normalizeMetaState(0) + 1851;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char fieldKey = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                    + 25163);
                            int fieldSize = (byte) KeyEvent.getModifierMetaStateMask() + 20;
                            byte zero = (byte) 0;
                            byte three = (byte) (zero + 3);
                            Object[] name = new Object[1];
                            decodeName(zero, three, (byte) (three - 3), name);
                            secondField = ReflectionCache.resolve(fieldIndex, fieldKey, fieldSize, 1596187457, false,
                                    (String) name[0], null);
                        }
                        if (!set.contains(((Field) secondField).get(null))) {
                            break versionCheck;
                        }
                    }
                    // Only API level 30 returns here; [3] stays x as in the default result, and
                    // the two differ only in the constants fed to the mixer for [0].
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] sdkResult = new Object[4];
                        int[] xInner = new int[1];
                        sdkResult[0] = xInner;
                        int[] seedInner = new int[1];
                        sdkResult[1] = seedInner;
                        int[] valueInner = new int[1];
                        sdkResult[3] = valueInner;
                        seedInner[0] = x;
                        valueInner[0] = x;
                        sdkResult[2] = null;
                        int inverted = ~x;
                        int masked = ~(x | 0x1fedfbff);
                        int mixed = b_2.B(masked | ~(inverted | 0xed13fd3b), 502,
                                (~(0xed121503 | inverted) | 0x1e838 | masked) * -502 + 598557191, z);
                        int shift = mixed ^ mixed << 13;
                        shift = shift ^ shift >>> 17;
                        xInner[0] = shift ^ shift << 5;
                        return sdkResult;
                    }
                }
                // Bit 0x20 of y skips the property checks; for example y = 0x20 goes straight to
                // the default result, while y = 0 runs them.
                if ((y & 0x20) == 0) {
                    int step = lookupCounter + 63;
                    lookupState = step % 128;
                    int parity = step % 2;
                    boolean matches;
                    matched: {
                        mismatch: {
                            try {
                                // The step parity chooses the API level threshold: at or below it
                                // a string property is read and compared with decoded text, above
                                // it a numeric property is read and folded into an arithmetic
                                // test.
                                if (parity == 0 ? Build.VERSION.SDK_INT <= 92 : Build.VERSION.SDK_INT <= 33) {
                                    int[] propertyWords = {};
                                    int propertyLength = 13 - TextUtils.indexOf("", "", 0);
                                    Object[] propertyName = new Object[1];
                                    decodeWords(propertyWords, propertyLength, propertyName);
                                    // The property name is decoded and interned before the
                                    // reflected getter, which takes one String argument, is called
                                    // with it.
                                    String property = ((String) propertyName[0]).intern();
                                    Object propertyValue;
                                    try {
                                        Object[] args = {property};
                                        Object getter = ReflectionCache.lookup(1126506292);
                                        if (getter == null) {
                                            int methodIndex = 2055 - (ViewConfiguration.getTapTimeout() >> 16);
                                            char methodKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                            int methodSize = (byte) KeyEvent.getModifierMetaStateMask() + 21;
                                            byte zero = (byte) 0;
                                            byte same = zero;
                                            Object[] name = new Object[1];
                                            decodeName(zero, same, same, name);
                                            getter = ReflectionCache.resolve(methodIndex, methodKey, methodSize,
                                                    -1182751516, false, (String) name[0], new Class[]{String.class});
                                        }
                                        propertyValue = ((Method) getter).invoke(null, args);
                                    } catch (Throwable cause) {
                                        Throwable rootCause = cause.getCause();
                                        if (rootCause != null) {
                                            throw rootCause;
                                        }
                                        throw cause;
                                    }
                                    // Two words form one block of four chars, and expectedLength
                                    // is -(-1) = 1, so only the first decoded char is kept for the
                                    // comparison.
                                    int[] expectedWords = {-1525233777, -1849965872};
                                    int expectedLength = -TextUtils.lastIndexOf("", '0');
                                    Object[] expected = new Object[1];
                                    decodeWords(expectedWords, expectedLength, expected);
                                    // equals is called on the property value, so a null from the
                                    // getter throws inside the outer try and counts as a mismatch
                                    // through its Exception catch.
                                    matches = propertyValue.equals(((String) expected[0]).intern());
                                    break matched;
                                }
                                int[] propertyWords = {};
                                int propertyLength = 28 - (ViewConfiguration.getPressedStateDuration() >> 16);
                                Object[] propertyName = new Object[1];
                                decodeWords(propertyWords, propertyLength, propertyName);
                                String property = ((String) propertyName[0]).intern();
                                long propertyNumber;
                                try {
                                    Object[] args = {property};
                                    Object getter = ReflectionCache.lookup(-906032258);
                                    if (getter == null) {
                                        int methodIndex = 1830 - TextUtils.lastIndexOf("", '0', 0);
                                        char methodKey = (char) (-1 - TextUtils.indexOf("", '0'));
                                        int methodSize = 20 - (ViewConfiguration.getTapTimeout() >> 16);
                                        byte zero = (byte) 0;
                                        byte same = zero;
                                        Object[] name = new Object[1];
                                        decodeName(zero, same, same, name);
                                        getter = ReflectionCache.resolve(methodIndex, methodKey, methodSize, 861581486,
                                                false, (String) name[0], new Class[]{String.class});
                                    }
                                    // The numeric getter's result is unboxed from Long, so a null
                                    // return also lands in the Exception catch as a mismatch.
                                    propertyNumber = (Long) ((Method) getter).invoke(null, args);
                                } catch (Throwable cause) {
                                    Throwable rootCause = cause.getCause();
                                    if (rootCause != null) {
                                        throw rootCause;
                                    }
                                    throw cause;
                                }
                                // The property number, the constant and x are combined in long
                                // arithmetic; the high 32 bits masked by one expression of x are
                                // then ORed with the low 32 bits masked by another, and only a
                                // final value of exactly 1 counts as a match.
                                long constant = -1113281531;
                                long allOnes = -1;
                                long invertedConstant = constant ^ allOnes;
                                long invertedNumber = propertyNumber ^ allOnes;
                                long widened = x;
                                long factor = 490;
                                long combined = factor * invertedConstant + ((allOnes ^ (invertedNumber | widened)
                                        | (constant | invertedNumber) ^ allOnes) * factor
                                        + (-490 * (invertedConstant | invertedNumber | widened ^ allOnes)
                                        + (-489 * propertyNumber + 491 * constant))) + 2074927867;
                                int inverted = ~x;
                                int masked = ~(inverted | 0x863a769e);
                                if (((int) (combined >> 32) & (~(0x335f6d5a | inverted) | 0x44a010a0) * 983
                                        + ((~(0x76f63cfa | inverted) | 0x335f6d5a) * -983 + 376923104)
                                        | (masked | 0x41a3296) * 970 + ((0x82204408 | masked) * -970 + 760464457)
                                        & (int) combined) != 1) {
                                    break mismatch;
                                }
                            } catch (Exception ex) {
                                break mismatch;
                            }
                            lookupCounter = (lookupState + 55) % 128;
                            matches = true;
                            break matched;
                        }
                        matches = false;
                    }
                    // A match gives [3] = x ^ 0xa; for x = 5 that is 15, which tells the caller
                    // this branch was taken.
                    if (matches) {
                        Object[] matchResult = new Object[4];
                        int[] xLast = new int[1];
                        matchResult[0] = xLast;
                        int[] seedLast = new int[1];
                        matchResult[1] = seedLast;
                        int[] valueLast = new int[1];
                        matchResult[3] = valueLast;
                        seedLast[0] = x;
                        valueLast[0] = x ^ 0xa;
                        matchResult[2] = null;
                        int mixed = b_2.c(~(x | 0xe87176cd) | 0x8011285, 130,
                                ~(~x | 0xe87176cd) * 130 + 419615049, 16, z);
                        int shift = mixed ^ mixed << 13;
                        shift = shift ^ shift >>> 17;
                        xLast[0] = shift ^ shift << 5;
                        return matchResult;
                    }
                }
                // Every path without an earlier return ends here with [3] = x and [2] null.
                Object[] defaultResult = new Object[4];
                int[] tempResult = new int[1];
                defaultResult[0] = tempResult;
                int[] tempSeed = new int[1];
                defaultResult[1] = tempSeed;
                int[] tempValue = new int[1];
                defaultResult[3] = tempValue;
                tempSeed[0] = x;
                tempValue[0] = x;
                defaultResult[2] = null;
                int tempMixValue = b_2.c(~(x | 0x23ff7cf9) | 0x30f5831, 446,
                        (~(~x | 0x38f7879) | 0x20700480) * 446 + 2080394341, -2094541056, z);
                int tempShift = tempMixValue ^ tempMixValue << 13;
                tempShift = tempShift ^ tempShift >>> 17;
                tempResult[0] = tempShift ^ tempShift << 5;
                return defaultResult;
            } catch (Throwable undeclared) {
                // Checked throwables leave through throwUnchecked, so probeContext declares no
                // exceptions.
                throw throwUnchecked(undeclared);
            }
        }

        /**
         * Builds a string of 1 - 4 * b bytes: the first is 120 - o and each later byte adds the
         * next classBytes entry, starting at index 4 - 2 * i. Every caller passes b = 0, so one
         * byte is produced and the table is not read; callers tell their names apart by o alone.
         */
        private static String decodeAscii(byte b, int i, short o) {
            int index = 4 - i * 2;
            int length = 1 - b * 4;
            int value = 120 - o;
            byte[] thisBytes = classBytes;
            byte[] out = new byte[length];
            int position;
            // With no table the index starts one further and the first byte is raised by length.
            if (thisBytes == null) {
                index++;
                value += length;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                int next = position + 1;
                out[position] = (byte) value;
                // next is compared with length before the table is read, so a one-byte result
                // returns without touching classBytes.
                if (next == length) {
                    return new String(out, 0);
                }
                byte delta = thisBytes[index];
                index++;
                value += delta;
                position = next;
            }
        }

        /**
         * Parameters arrive as class name, method name, lookup name; the getters return them as
         * stored.
         */
        public ReflectionLookup(final String className, final String methodName, final String lookupName) {
            this.lookupName = lookupName;
            this.className = className;
            this.methodName = methodName;
        }

        /**
         * Returns methodName, which execute passes as the first argument of the follow-up request.
         */
        public static String getMethodName(ReflectionLookup wrapper) {
            int counter = lookupCounter;
            int step = counter + 3;
            lookupState = step % 128;
            int parity = step % 2;
            String methodName = wrapper.methodName;
            if (parity == 0) {
                throw null;
            }
            counter += 19;
            lookupState = counter % 128;
            if (counter % 2 == 0) {
                int trap = 86 / 0;
            }
            return methodName;
        }

        /**
         * Returns className, the second request argument; it updates lookupState but never
         * lookupCounter.
         */
        public static String getClassName(ReflectionLookup wrapper) {
            int counter = lookupCounter;
            lookupState = (counter + 39) % 128;
            String className = wrapper.className;
            lookupState = (counter + 73) % 128;
            return className;
        }

        // Decodes the encoded words with the round keys into a string of the given length, stored in out[0]
        private static void decodeWords(int[] encoded, int length, Object[] out) {
            // Decodes pairs of ints as 64-bit blocks with a 16-round Feistel network keyed from
            // keyWords, writes four chars per block and keeps the first length chars. The round
            // function is split between CipherState.mix and a reflected method, and a reflected
            // advance method moves cipherState.index between blocks; any reflected failure is
            // unwrapped and rethrown.
            try {
                CipherState cipherState = new CipherState();
                char[] wordChars = new char[4];
                // Each input int becomes two chars, so length may not exceed twice encoded.length
                // or the final String constructor throws.
                char[] srcElements = new char[encoded.length * 2];
                int[] foreignKeys = keyWords;
                Throwable failure;
                decode: {
                    // The first conversion of keyWords sets keyCount; the values copied into
                    // generatedKeys come from the second conversion of the same keyWords.
                    if (foreignKeys != null) {
                        int keyCount = foreignKeys.length;
                        int[] adjustedKeys = new int[keyCount];
                        for (int k = 0; k < keyCount; k++) {
                            int word = foreignKeys[k];
                            int adjusted;
                            try {
                                Object[] args = {word};
                                Object unpack = ReflectionCache.lookup(1195423100);
                                if (unpack == null) {
                                    int methodIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1168;
                                    char methodKey = (char) (30809 - View.combineMeasuredStates(0, 0));
                                    int methodSize = 17 - TextUtils.indexOf("", '0', 0);
                                    byte zero = (byte) 0;
                                    byte same = zero;
                                    unpack = ReflectionCache.resolve(methodIndex, methodKey, methodSize, -1109061972,
                                            false, decodeAscii(zero, same, (byte) (same + 5)), new Class[]{int.class});
                                }
                                adjusted = (Integer) ((Method) unpack).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            adjustedKeys[k] = adjusted;
                        }
                        wordCounter = (wordStep + 11) % 128;
                        foreignKeys = adjustedKeys;
                    }
                    // The rounds read generatedKeys[0] to [15] and the closing step reads [16] and
                    // [17], so at least 18 key words are required.
                    int keyCount = foreignKeys.length;
                    int[] generatedKeys = new int[keyCount];
                    int[] sourceKeys = keyWords;
                    if (sourceKeys != null) {
                        wordCounter = (wordStep + 73) % 128;
                        int sourceCount = sourceKeys.length;
                        int[] unpackedKeys = new int[sourceCount];
                        for (int k = 0; k < sourceCount; k++) {
                            int word = sourceKeys[k];
                            int adjusted;
                            try {
                                Object[] args = {word};
                                Object unpack = ReflectionCache.lookup(1195423100);
                                if (unpack == null) {
                                    int methodIndex = 1168 - Gravity.getAbsoluteGravity(0, 0);
                                    char methodKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16)
                                            + 30809);
                                    int methodSize = 18 - TextUtils.indexOf("", "");
                                    byte zero = (byte) 0;
                                    byte same = zero;
                                    unpack = ReflectionCache.resolve(methodIndex, methodKey, methodSize, -1109061972,
                                            false, decodeAscii(zero, same, (byte) (same + 5)), new Class[]{int.class});
                                }
                                adjusted = (Integer) ((Method) unpack).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            unpackedKeys[k] = adjusted;
                        }
                        sourceKeys = unpackedKeys;
                    }
                    // generatedKeys is a fresh array, so shuffleKeys can change it without
                    // touching keyWords.
                    System.arraycopy(sourceKeys, 0, generatedKeys, 0, keyCount);
                    cipherState.index = 0;
                    blocks: while (true) {
                        int dataOffset = cipherState.index;
                        // Each block consumes encoded[dataOffset] and encoded[dataOffset + 1].
                        if (dataOffset < encoded.length) {
                            wordCounter = (wordStep + 103) % 128;
                            int firstWord = encoded[dataOffset];
                            // Splitting into 16-bit chars and shifting back rebuilds the same 32
                            // bits because chars are unsigned; for example 0x89ABCDEF gives high
                            // 0x89AB and low 0xCDEF, and (0x89AB << 16) + 0xCDEF is 0x89ABCDEF
                            // again.
                            char high = wordChars[0] = (char) (firstWord >> 16);
                            char low = wordChars[1] = (char) firstWord;
                            char nextHigh = wordChars[2] = (char) (encoded[dataOffset + 1] >> 16);
                            dataOffset++;
                            char nextLow = wordChars[3] = (char) encoded[dataOffset];
                            cipherState.left = (high << 16) + low;
                            cipherState.right = (nextHigh << 16) + nextLow;
                            // shuffleKeys acts on the same key array before the rounds and again
                            // after each block's output, so the state of generatedKeys carries
                            // from one block to the next.
                            CipherState.shuffleKeys(generatedKeys);
                            int round = 0;
                            // Each round XORs left with one key, mixes it, lets the reflected
                            // method compute the new right half, and moves the old right half to
                            // left.
                            while (round < 16) {
                                int step = wordCounter + 63;
                                wordStep = step % 128;
                                if (step % 2 == 0) {
                                    int mixed = CipherState.mix(cipherState.left ^= generatedKeys[round]);
                                    int swapped;
                                    try {
                                        Object[] args = new Object[4];
                                        args[3] = cipherState;
                                        args[2] = cipherState;
                                        args[1] = mixed;
                                        args[0] = cipherState;
                                        Object roundMethod = ReflectionCache.lookup(1608059311);
                                        if (roundMethod == null) {
                                            int methodIndex = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1909;
                                            char methodKey = (char) (View.resolveSizeAndState(0, 0, 0) + 5393);
                                            int methodSize = 20 - View.resolveSize(0, 0);
                                            byte zero = (byte) 0;
                                            byte same = zero;
                                            roundMethod = ReflectionCache.resolve(methodIndex, methodKey, methodSize,
                                                    -1518554497, false, decodeAscii(zero, same, (byte) (same + 1)),
                                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                                        }
                                        swapped = (Integer) ((Method) roundMethod).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break blocks;
                                    }
                                    cipherState.left = cipherState.right;
                                    cipherState.right = swapped;
                                    round += 106;
                                    continue;
                                }
                                // On an odd step the loop advances one round at a time, using
                                // generatedKeys[round] for that round.
                                int mixed = CipherState.mix(cipherState.left ^= generatedKeys[round]);
                                int swapped;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = cipherState;
                                    args[2] = cipherState;
                                    args[1] = mixed;
                                    args[0] = cipherState;
                                    Object roundMethod = ReflectionCache.lookup(1608059311);
                                    if (roundMethod == null) {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        int methodIndex = 1910
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                        char methodKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 5394);
                                        int methodSize = 20 - TextUtils.getTrimmedLength("");
                                        byte zero = (byte) 0;
                                        byte same = zero;
                                        roundMethod = ReflectionCache.resolve(methodIndex, methodKey, methodSize,
                                                -1518554497, false, decodeAscii(zero, same, (byte) (same + 1)),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    swapped = (Integer) ((Method) roundMethod).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break blocks;
                                }
                                cipherState.left = cipherState.right;
                                cipherState.right = swapped;
                                round++;
                            }
                            // After the rounds the last swap is undone and the halves are XORed
                            // with keys 16 and 17, right with 16 and left with 17.
                            int previousLeft = cipherState.left;
                            int previousRight = cipherState.left = cipherState.right;
                            cipherState.right = previousLeft;
                            int finalRight = previousLeft ^ generatedKeys[16];
                            cipherState.right = finalRight;
                            int finalLeft = previousRight ^ generatedKeys[17];
                            cipherState.left = finalLeft;
                            // Left is split into its high and low chars first, then right, giving
                            // four chars per block in that order.
                            wordChars[0] = (char) (finalLeft >>> 16);
                            wordChars[1] = (char) finalLeft;
                            wordChars[2] = (char) (finalRight >>> 16);
                            wordChars[3] = (char) finalRight;
                            CipherState.shuffleKeys(generatedKeys);
                            int blockIndex = cipherState.index;
                            // Chars go to positions blockIndex * 2 through blockIndex * 2 + 3, so
                            // when blockIndex steps by two, consecutive blocks fill consecutive
                            // slots of srcElements.
                            srcElements[blockIndex * 2] = wordChars[0];
                            srcElements[blockIndex * 2 + 1] = wordChars[1];
                            srcElements[blockIndex * 2 + 2] = wordChars[2];
                            srcElements[blockIndex * 2 + 3] = wordChars[3];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipherState;
                                args[0] = cipherState;
                                Object advance = ReflectionCache.lookup(1250143397);
                                if (advance == null) {
                                    int methodIndex = 1667 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    char methodKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                    int methodSize = (android.os.Process.myTid() >> 22) + 28;
                                    byte zero = (byte) 0;
                                    byte same = zero;
                                    advance = ReflectionCache.resolve(methodIndex, methodKey, methodSize, -1339680907,
                                            false, decodeAscii(zero, same, same), new Class[]{Object.class, Object.class});
                                }
                                ((Method) advance).invoke(null, args);
                                continue;
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                        }
                        // Chars past length are dropped; with the two expected words in
                        // probeContext, four chars are decoded and one is kept.
                        String decoded = new String(srcElements, 0, length);
                        wordCounter = (wordStep + 105) % 128;
                        out[0] = decoded;
                        return;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw throwUnchecked(undeclared);
            }
        }

        /**
         * Builds a string of 1 - 2 * amount bytes starting at startPoint + 97, adding nameBytes
         * entries from index byteCount * 4 + 4. Every caller passes amount 0, so each result is
         * one byte chosen by startPoint alone, which callers set from 0 to 3, and the table is not
         * read.
         */
        private static void decodeName(int amount, short startPoint, byte byteCount, Object[] values) {
            byte[] byteArray = nameBytes;
            int calculation = startPoint + 97;
            int length = 1 - amount * 2;
            int elementIndex = byteCount * 4 + 4;
            byte[] out = new byte[length];
            int position;
            // With no table the first byte becomes length plus the start index and the index moves
            // one further, so startPoint is ignored.
            if (byteArray == null) {
                calculation = length + elementIndex;
                elementIndex++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                out[position] = (byte) calculation;
                // The pre-increment compares the count written so far with length, so a one-byte
                // result returns before the table is read.
                if (++position == length) {
                    values[0] = new String(out, 0);
                    return;
                }
                calculation += byteArray[elementIndex];
                elementIndex++;
            }
        }

        /**
         * Sets the table decodeName reads; the static initializer calls it after initClassTable.
         */
        public static void initNameTable() {
            nameBytes = new byte[]{};
            nameOffset = 211;
        }

        /**
         * Sets the table decodeAscii reads; the static initializer calls it first.
         */
        public static void initClassTable() {
            classBytes = new byte[]{};
            classOffset = 13;
        }

        /**
         * Uses the same erasure cast as sneakyThrow, so checked throwables pass through
         * undeclared.
         */
        private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Checked exception that createSession and resolveStep may throw; execute turns it into a
     * failure handler using its errorCode.
     */
    public static final class TransactionException extends Exception {

        /**
         * Read directly by execute, which hands it to ApiException along with the exception
         * itself.
         */
        final InternalErrorCode errorCode;

        /**
         * Carries only a message and leaves errorCode null; the exception reaches the caller as
         * the cause of the ApiException.
         */
        public TransactionException(String message) {
            super(message);
            this.errorCode = null;
        }
    }
}
