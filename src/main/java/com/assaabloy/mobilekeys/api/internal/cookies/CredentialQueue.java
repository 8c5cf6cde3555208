/*
 * Keeps at most one SessionCredentials in a private SharedPreferences file and exposes it through
 * the java.util.Queue interface: offer stores it, peek reads it, poll reads and deletes it, and
 * clear wipes the file. Every storage access goes through preferences(), and the file name, every
 * preference key and the null-argument message are built at run time by decodeKeyString, a
 * 16-round Feistel decoder whose subkeys and round step come from methods fetched through
 * MethodLoader. offer and clear both go through dispatch, which picks the store or clear routine
 * from the sum of its first two integers. size reports 0 or 1 depending only on whether the
 * fingerprint entry exists, and the inherited isEmpty, add and remove build on size, offer and
 * poll.
 */
package com.assaabloy.mobilekeys.api.internal.cookies;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.MethodLoader;
import com.lorrivel.block.CipherState;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Queue;

/**
 * The raw AbstractQueue types elements as Object, and offer casts each one to SessionCredentials,
 * so an element of any other type fails with ClassCastException.
 */
public final class CredentialQueue extends AbstractQueue implements Queue {

    /**
     * Static step counters shared by all instances: each update takes the other counter plus a
     * constant modulo 128, keeping both in 0..127, and several methods branch on the parity of the
     * sum.
     */
    private static int indexA;
    private static int indexB;
    /**
     * Counters of the same kind, advanced only inside decodeKeyString.
     */
    private static int decodeIndexA;
    private static int decodeIndexB;
    /**
     * Context that owns the preference file; preferences() reopens the file through it on every
     * storage access.
     */
    private final Context context;
    /**
     * Byte table read by decodeClassName from index offset*3+4 onward; its byte at index 24 also
     * supplies the arguments iterator passes.
     */
    private static byte[] decodeKeyA;

    private static int decodeOffsetA;
    /**
     * Byte table read by decodeString after the first output byte; set by initDecodeB.
     */
    private static byte[] decodeKeyB;

    private static int decodeKeyC;
    /**
     * Source of the subkeys for decodeKeyString, which maps it through a loaded method before use;
     * when a block is decoded the mapped table must have at least 18 entries, because the final
     * step reads indices 16 and 17.
     */
    private static int[] keyTable;

    static {
        // The byte tables are set before the counters are reset, and initKeys runs last, so every
        // static decoder input is ready before any instance method can run.
        initDecodeB();
        decodeIndexA = 0;
        decodeIndexB = 1;
        initDecodeA();
        indexA = 0;
        indexB = 1;
        initKeys();
        ViewConfiguration.getScrollBarFadeDuration();
        View.MeasureSpec.getSize(0);
        TextUtils.lastIndexOf("", '0', 0);
        View.resolveSizeAndState(0, 0, 0);
        int even = indexB + 67;
        indexA = even % 128;
        if (even % 2 != 0) {
            throw null;
        }
    }

    // Chooses between storing a credential and clearing the storage from the mixed arguments.
    public static Object dispatch(Object[] values, int a1, int a2, int a3) {
        // The expression reduces to a1 + a2 for any a3. For each bit, the three OR terms satisfy
        // f1 + f2 - f3 = a1 + a2, so 628(a1+a2) - 627(a1+a2) remains, and int wraparound keeps the
        // identity exact. insert and offer pass 1268916255 and -1268916254, which sum to 1, so
        // saveCredential runs. clear passes -630991004 and 630991004, which sum to 0, so
        // clearPreferences runs. The identity hash only feeds terms that cancel.
        int result = 628 * a1 + a2 * 628 + (a2 | a3 | ~a1) * -627 + (~(~a2 | a3) | a1) * -627
                + (~(a1 | a3) | ~(a2 | ~a3)) * 627;
        // Any sum other than 1, not only 0, clears the storage.
        if (result != 1) {
            return clearPreferences(values);
        }
        return saveCredential(values);
    }

    /**
     * Expects values[0] to be the queue and values[1] the credentials. Returns Boolean true when
     * the three entries were written and false when a credential is already stored. For null
     * credentials it throws IllegalArgumentException before touching storage.
     */
    private static Object saveCredential(Object[] values) {
        CredentialQueue thisRef = (CredentialQueue) values[0];
        SessionCredentials credentials = (SessionCredentials) values[1];
        if (credentials != null) {
            // The storage holds a single credential, so it is only written while empty.
            if (thisRef.isEmpty()) {
                // All three entries are staged on one editor and written by the single commit at
                // the end, so they land together and the call blocks until the write finishes.
                SharedPreferences.Editor editor = thisRef.preferences().edit();
                int[] decodeArr = new int[] {};
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // The sign term is 1 for the positive scroll friction, so the fingerprint key is
                // decoded at length 16, the same length loadCredential, removeCredential and size
                // use for it.
                int fingerprintLength = 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] fingerprintKey = new Object[1];
                decodeKeyString(decodeArr, fingerprintLength, fingerprintKey);
                editor = editor.putString(((String) fingerprintKey[0]).intern(), credentials.getFingerprint());
                int[] decodeArr1 = new int[] {};
                // axisFromString returns -1 for an unknown label such as the empty string, which
                // gives the token key length 12, matching the other readers of that key.
                int tokenLength = 11 - MotionEvent.axisFromString("");
                Object[] tokenKey = new Object[1];
                decodeKeyString(decodeArr1, tokenLength, tokenKey);
                editor = editor.putString(((String) tokenKey[0]).intern(), credentials.getAuthenticationToken());
                decodeArr = new int[] {};
                float scrollFriction1 = ViewConfiguration.getScrollFriction();
                // As above, the friction term is 1, so the HTTP method key has length 19, the
                // length loadCredential reads it with.
                int methodLength = 20 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1);
                Object[] methodKey = new Object[1];
                decodeKeyString(decodeArr, methodLength, methodKey);
                // The method is stored as its toString text, and loadCredential passes that text
                // back to valueOf, so the two must agree.
                editor.putString(((String) methodKey[0]).intern(), credentials.getHttpMethod().toString()).commit();
                int odd = indexA + 59;
                indexB = odd % 128;
                if (odd % 2 == 0) {
                    int i = 3 / 0;
                    return true;
                }
                return true;
            }
            // Reached when isEmpty finds the fingerprint entry already present; nothing is
            // overwritten.
            indexB = (indexA + 123) % 128;
            return false;
        }
        int[] decodeArr = new int[] {};
        Object[] message = new Object[1];
        // TextUtils.indexOf finds nothing in the empty string and returns -1, so the message is
        // decoded at length 32.
        decodeKeyString(decodeArr, 31 - TextUtils.indexOf("", '0', 0), message);
        throw new IllegalArgumentException(((String) message[0]).intern());
    }

    /**
     * Expects values[0] to be the queue. Editor.clear removes every entry in the preference file,
     * not only the three credential keys, and the method returns null, which clear discards.
     */
    private static Object clearPreferences(Object[] values) {
        CredentialQueue thisRef = (CredentialQueue) values[0];
        int odd = indexA + 77;
        indexB = odd % 128;
        if (odd % 2 == 0) {
            thisRef.preferences().edit().clear().commit();
            throw null;
        }
        SharedPreferences storage = thisRef.preferences();
        storage.edit().clear().commit();
        int even = indexB + 119;
        indexA = even % 128;
        if (even % 2 != 0) {
            int i = 53 / 0;
        }
        return null;
    }

    /**
     * Follows the same store path as offer, without the cast; the Boolean from saveCredential is
     * unboxed.
     */
    private boolean insert(SessionCredentials sessionCredentials) {
        return (Boolean) dispatch(new Object[] {this, sessionCredentials}, 1268916255, -1268916254, System.identityHashCode(this));
    }

    /**
     * Returns the stored credentials, or null when none exist. On a hit it deletes the fingerprint
     * and token entries and leaves the HTTP method entry in place; size and loadCredential look
     * only at the fingerprint, so the queue then reads as empty.
     */
    private SessionCredentials removeCredential() {
        indexB = (indexA + 35) % 128;
        SessionCredentials credentials = loadCredential();
        if (credentials != null) {
            indexA = (indexB + 55) % 128;
            SharedPreferences.Editor editor = preferences().edit();
            int[] decodeArr1 = new int[] {};
            Object[] fingerprintKey = new Object[1];
            // MeasureSpec.getMode(0) is 0, so the fingerprint key length is 16.
            decodeKeyString(decodeArr1, (16 - View.MeasureSpec.getMode(0)), fingerprintKey);
            editor = editor.remove(((String) fingerprintKey[0]).intern());
            decodeArr1 = new int[] {};
            float minVolume = AudioTrack.getMinVolume();
            // The minimum track volume is 0.0, so the sign term is 0 and the token key length is
            // 12.
            int tokenLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 12;
            Object[] tokenKey = new Object[1];
            decodeKeyString(decodeArr1, tokenLength, tokenKey);
            // Both removals are applied by one blocking commit.
            editor.remove(((String) tokenKey[0]).intern()).commit();
            indexB = (indexA + 77) % 128;
        }
        return credentials;
    }

    /**
     * Builds a string from count*4+1 bytes. The first byte is 120 - start, and each later byte is
     * the previous one minus the next decodeKeyB entry, read from offset+5 onward. Every caller
     * passes count 0, so only the first byte is produced and the table is never read. new
     * String(bytes, 0) maps each byte to a char whose high byte is 0.
     */
    private static String decodeString(short count, short start, short offset) {
        int length = count * 4 + 1;
        int value = 120 - start;
        byte[] bytes = decodeKeyB;
        int position = offset + 4;
        byte[] dest = new byte[length];
        int j;
        if (bytes == null) {
            j = 0;
            value = position + -length;
        } else {
            j = 0;
        }
        while (true) {
            position++;
            int next = j + 1;
            dest[j] = (byte) value;
            if (next == length) {
                return new String(dest, 0);
            }
            byte item = bytes[position];
            j = next;
            value += -item;
        }
    }

    public CredentialQueue(Context context) {
        this.context = context;
    }

    /**
     * Opens the preference file in MODE_PRIVATE under a decoded name on every call. Context hands
     * out one shared SharedPreferences object per name, so repeated calls reuse the loaded data.
     */
    private SharedPreferences preferences() {
        int even = indexB + 7;
        indexA = even % 128;
        int parity = even % 2;
        Context ctx = context;
        Object name;
        if (parity != 0) {
            int[] decodeArr = new int[] {718173921, 1097093113};
            // TextUtils.getOffsetAfter on an empty string at offset 0 returns 0, so the length
            // here is 5; the other branch uses 3 with the same code words.
            int nameLength = 5 - TextUtils.getOffsetAfter("", 0);
            Object[] decoded = new Object[1];
            decodeKeyString(decodeArr, nameLength, decoded);
            name = decoded[0];
        } else {
            int[] decodeArr = new int[] {718173921, 1097093113};
            int nameLength = 3 - TextUtils.getOffsetAfter("", 0);
            Object[] decoded = new Object[1];
            decodeKeyString(decodeArr, nameLength, decoded);
            name = decoded[0];
        }
        SharedPreferences storage = ctx.getSharedPreferences(((String) name).intern(), Context.MODE_PRIVATE);
        int odd = indexA + 53;
        indexB = odd % 128;
        if (odd % 2 == 0) {
            throw null;
        }
        return storage;
    }

    /**
     * Reads the three entries and builds new SessionCredentials only when the fingerprint is
     * present. The token may still be null then, and a missing method name makes valueOf throw
     * NullPointerException.
     */
    private SessionCredentials loadCredential() {
        indexB = (indexA + 5) % 128;
        SharedPreferences storage = preferences();
        int[] decodeArr = new int[] {};
        Object[] fingerprintKey = new Object[1];
        // getOffsetAfter on the empty string yields 0, so the fingerprint key length is 16.
        decodeKeyString(decodeArr, 16 - TextUtils.getOffsetAfter("", 0), fingerprintKey);
        String fingerprint = storage.getString(((String) fingerprintKey[0]).intern(), (String) null);
        storage = preferences();
        decodeArr = new int[] {};
        Object[] tokenKey = new Object[1];
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is never below -1, so the sign term is 1 and the token key length is 12.
        int tokenLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 11;
        decodeKeyString(decodeArr, tokenLength, tokenKey);
        String authenticationToken = storage.getString(((String) tokenKey[0]).intern(), (String) null);
        storage = preferences();
        decodeArr = new int[] {};
        Object[] methodKey = new Object[1];
        // For a touch slop under 256 pixels the shift yields 0, so the key length is 19.
        int methodLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
        decodeKeyString(decodeArr, methodLength, methodKey);
        String methodString = storage.getString(((String) methodKey[0]).intern(), (String) null);
        // Presence is judged by the fingerprint alone, matching size().
        if (fingerprint != null) {
            SessionCredentials creds = new SessionCredentials(authenticationToken, fingerprint, CredentialKind.HttpMethod.valueOf(methodString));
            indexA = (indexB + 43) % 128;
            return creds;
        }
        return null;
    }

    /**
     * Sets the subkey table that decodeKeyString reads; the static initializer calls it once.
     */
    public static void initKeys() {
        keyTable = new int[] {};
    }

    /**
     * Writes a class name into result[0] using 41 - count*4 bytes; for example, a count of 5 gives
     * 21 bytes. The first byte is 99 - 2*start, and each later byte subtracts the next decodeKeyA
     * entry plus 6. The table is read from offset*3+4, and unlike decodeString the first entry is
     * read before the position moves.
     */
    private static void decodeClassName(byte count, short offset, short start, Object[] result) {
        int value = 99 - start * 2;
        int position = offset * 3 + 4;
        byte[] bytes = decodeKeyA;
        int length = 41 - count * 4;
        byte[] decodeArr = new byte[length];
        int j;
        if (bytes == null) {
            position++;
            value = length + -value - 6;
            j = 0;
        } else {
            j = 0;
        }
        while (true) {
            int next = j + 1;
            decodeArr[j] = (byte) value;
            if (next == length) {
                result[0] = new String(decodeArr, 0);
                return;
            }
            byte item = bytes[position];
            position++;
            value = value + -item - 6;
            j = next;
        }
    }

    /**
     * Decodes decodeArr into a string of the requested length, stored in out[0]. Each pair of ints
     * is one block with a left and a right 32-bit half. A block runs through 16 Feistel rounds,
     * the final swap is undone, and the halves are XORed with subkeys 16 and 17. The four
     * resulting 16-bit chars go into buffer. Subkeys, part of each round and the step to the next
     * block come from methods that MethodLoader loads on first use and then caches.
     */
    private static void decodeKeyString(int[] decodeArr, int length, Object[] out) {
        try {
            CipherState cipher = new CipherState();
            char[] decodeArray = new char[4];
            // buffer holds two chars per input int, and out[0] takes its first length chars.
            char[] buffer = new char[decodeArr.length * 2];
            int[] decodeKeys = keyTable;
            Throwable failure;
            decode: {
                // First pass: each subkey is mapped through the cached int-to-int method. A
                // failure inside the call jumps past the block to the rethrow at its end.
                if (decodeKeys != null) {
                    int keyCount = decodeKeys.length;
                    int[] result = new int[keyCount];
                    int y = 0;
                    while (y < keyCount) {
                        int odd = decodeIndexA + 39;
                        decodeIndexB = odd % 128;
                        if (odd % 2 == 0) {
                            int key = decodeKeys[y];
                            int value;
                            try {
                                Object[] params = {key};
                                // Falls back to loadMethod when the cache has no entry for this
                                // id; later calls find it cached.
                                Object method = MethodLoader.getCached(1195423100);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    int id = 1168 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                    char mask = (char) (TextUtils.indexOf("", "", 0, 0) + 30809);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int size = 17
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                    byte zero = (byte) 0;
                                    method = MethodLoader.loadMethod(id, mask, size, -1109061972, false,
                                            decodeString(zero, (byte) (zero + 5), (byte) -1), new Class[] {int.class});
                                }
                                // Invoked as a static method, hence the null receiver; the Integer
                                // result is unboxed into the new table.
                                value = (Integer) ((Method) method).invoke(null, params);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            result[y] = value;
                            y %= 1;
                            continue;
                        }
                        int key = decodeKeys[y];
                        int value;
                        try {
                            Object[] params = {key};
                            Object method = MethodLoader.getCached(1195423100);
                            if (method == null) {
                                int id = ExpandableListView.getPackedPositionChild(0L) + 1169;
                                long elapsedCpuTime = Process.getElapsedCpuTime();
                                char mask = (char) (30810 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int size = 18 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                byte zero = (byte) 0;
                                method = MethodLoader.loadMethod(id, mask, size, -1109061972, false,
                                        decodeString(zero, (byte) (zero + 5), (byte) -1), new Class[] {int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, params);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        result[y] = value;
                        y++;
                    }
                    decodeIndexA = (decodeIndexB + 89) % 128;
                    decodeKeys = result;
                }
                // The length of the first mapped table sets how many subkeys are copied, while the
                // copied values come from the second pass over keyTable below.
                int keyLength = decodeKeys.length;
                int[] decryptedKeys = new int[keyLength];
                int[] encodeKeys = keyTable;
                // Second pass over the original keyTable, through the same cached method id.
                if (encodeKeys != null) {
                    decodeIndexA = (decodeIndexB + 99) % 128;
                    int count = encodeKeys.length;
                    int[] secondK = new int[count];
                    for (int k = 0; k < count; k++) {
                        int key = encodeKeys[k];
                        int value;
                        try {
                            Object[] params = {key};
                            Object method = MethodLoader.getCached(1195423100);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int id = 1169 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                char mask = (char) (Color.green(0) + 30809);
                                int size = (ViewConfiguration.getLongPressTimeout() >> 16) + 18;
                                byte zero = (byte) 0;
                                method = MethodLoader.loadMethod(id, mask, size, -1109061972, false,
                                        decodeString(zero, (byte) (zero + 5), (byte) -1), new Class[] {int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, params);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        secondK[k] = value;
                    }
                    decodeIndexA = (decodeIndexB + 45) % 128;
                    encodeKeys = secondK;
                }
                // Both passes yield one entry per keyTable entry, so copying keyLength entries
                // fits.
                System.arraycopy(encodeKeys, 0, decryptedKeys, 0, keyLength);
                // charA is the block cursor into decodeArr. Decoding ends once the cursor is no
                // longer below decodeArr.length, and inside this method only the loaded call at
                // the end of each block receives cipher after this reset.
                cipher.charA = 0;
                rounds: while (true) {
                    int position = cipher.charA;
                    if (position < decodeArr.length) {
                        decodeIndexB = (decodeIndexA + 47) % 128;
                        // The int at the cursor and the one after it become the left and right
                        // halves. Each is split into a high and a low char and rebuilt, so flagB
                        // and hashSeed end up holding the original words unchanged.
                        int word = decodeArr[position];
                        char high = decodeArray[0] = (char) (word >> 16);
                        char low = decodeArray[1] = (char) word;
                        char nextHigh = decodeArray[2] = (char) (decodeArr[position + 1] >> 16);
                        position++;
                        char nextLow = decodeArray[3] = (char) decodeArr[position];
                        cipher.flagB = (high << 16) + low;
                        cipher.hashSeed = (nextHigh << 16) + nextLow;
                        // reverseKeys is applied to the subkey table before the rounds and again
                        // after each block, so every block starts from the table in the same
                        // state.
                        CipherState.reverseKeys(decryptedKeys);
                        int round = 0;
                        // Each round XORs the left half with that round's subkey and passes it
                        // through roundFunction and the loaded four-argument method. The old right
                        // half then moves left and the method's result becomes the new right half.
                        while (round < 16) {
                            int odd = decodeIndexA + 7;
                            decodeIndexB = odd % 128;
                            if (odd % 2 == 0) {
                                int mixed = CipherState.roundFunction(cipher.flagB ^= decryptedKeys[round]);
                                int value;
                                try {
                                    Object[] params = new Object[4];
                                    params[3] = cipher;
                                    params[2] = cipher;
                                    params[1] = mixed;
                                    params[0] = cipher;
                                    Object method = MethodLoader.getCached(1608059311);
                                    if (method == null) {
                                        int id = View.MeasureSpec.getMode(0) + 1909;
                                        char mask = (char) (5393 - TextUtils.indexOf("", ""));
                                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                        int size = (packedPositionForChild < 0L ? -1
                                                : packedPositionForChild == 0L ? 0 : 1) + 21;
                                        byte zero = (byte) 0;
                                        byte one = (byte) (zero + 1);
                                        method = MethodLoader.loadMethod(id, mask, size, -1518554497, false,
                                                decodeString(zero, one, (byte) -one),
                                                new Class[] {Object.class, int.class, Object.class, Object.class});
                                    }
                                    value = (Integer) ((Method) method).invoke(null, params);
                                } catch (Throwable t) {
                                    failure = t;
                                    break rounds;
                                }
                                cipher.flagB = cipher.hashSeed;
                                cipher.hashSeed = value;
                                round += 122;
                                continue;
                            }
                            int mixed = CipherState.roundFunction(cipher.flagB ^= decryptedKeys[round]);
                            int value;
                            try {
                                Object[] params = new Object[4];
                                params[3] = cipher;
                                params[2] = cipher;
                                params[1] = mixed;
                                params[0] = cipher;
                                Object method = MethodLoader.getCached(1608059311);
                                if (method == null) {
                                    int id = 1909 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    char mask = (char) (KeyEvent.keyCodeFromString("") + 5393);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int size = 20 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                    byte zero = (byte) 0;
                                    byte one = (byte) (zero + 1);
                                    method = MethodLoader.loadMethod(id, mask, size, -1518554497, false,
                                            decodeString(zero, one, (byte) -one),
                                            new Class[] {Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, params);
                            } catch (Throwable t) {
                                failure = t;
                                break rounds;
                            }
                            cipher.flagB = cipher.hashSeed;
                            cipher.hashSeed = value;
                            round++;
                        }
                        // After 16 rounds the last swap is undone, then the right half is XORed
                        // with subkey 16 and the left half with subkey 17.
                        int previousLeft = cipher.flagB;
                        int swappedLeft = cipher.flagB = cipher.hashSeed;
                        cipher.hashSeed = previousLeft;
                        int newRight = previousLeft ^ decryptedKeys[16];
                        cipher.hashSeed = newRight;
                        int newLeft = swappedLeft ^ decryptedKeys[17];
                        cipher.flagB = newLeft;
                        // Each half is written high char first, left half before right.
                        decodeArray[0] = (char) (newLeft >>> 16);
                        decodeArray[1] = (char) newLeft;
                        decodeArray[2] = (char) (newRight >>> 16);
                        decodeArray[3] = (char) newRight;
                        CipherState.reverseKeys(decryptedKeys);
                        int offset = cipher.charA;
                        // With the cursor counting ints, a block at cursor c fills chars 2c to
                        // 2c+3, which is exactly the share of buffer that its two ints provide.
                        buffer[offset * 2] = decodeArray[0];
                        buffer[offset * 2 + 1] = decodeArray[1];
                        buffer[offset * 2 + 2] = decodeArray[2];
                        buffer[offset * 2 + 3] = decodeArray[3];
                        try {
                            Object[] params = new Object[2];
                            params[1] = cipher;
                            params[0] = cipher;
                            Object method = MethodLoader.getCached(1250143397);
                            if (method == null) {
                                int id = TextUtils.indexOf("", '0') + 1668;
                                char mask = (char) Color.green(0);
                                int size = AndroidCharacter.getMirror('0') - 20;
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                method = MethodLoader.loadMethod(id, mask, size, -1339680907, false,
                                        decodeString(zero, same, (byte) (same - 1)), new Class[] {Object.class, Object.class});
                            }
                            // Advances the cipher to the next block.
                            ((Method) method).invoke(null, params);
                            continue;
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    // Only the first length chars become the result.
                    out[0] = new String(buffer, 0, length);
                    return;
                }
            }
            // Reflection wraps an exception thrown inside an invoked method in
            // InvocationTargetException, so the cause is thrown when present and the wrapper
            // otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, leaves through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the class-name table and its offset; the static initializer calls it once.
     */
    public static void initDecodeA() {
        decodeKeyA = new byte[] {};
        decodeOffsetA = 211;
    }

    /**
     * Sets the table that decodeString reads; the static initializer calls it first.
     */
    public static void initDecodeB() {
        decodeKeyB = new byte[] {};
        decodeKeyC = 141;
    }

    @Override
    public final void clear() {
        // The first two arguments sum to 0, so dispatch runs clearPreferences and the whole file
        // is wiped.
        dispatch(new Object[] {this}, -630991004, 630991004, System.identityHashCode(this));
    }

    @Override
    public final Iterator<SessionCredentials> iterator() {
        try {
            int odd = indexA + 31;
            indexB = odd % 128;
            if (odd % 2 == 0) {
                isEmpty();
                throw null;
            }
            if (!isEmpty()) {
                // The same table byte serves as count, offset and start for decodeClassName.
                byte classKey = (byte) decodeKeyA[24];
                byte classOffset = (byte) classKey;
                Object[] className = new Object[1];
                decodeClassName(classKey, classOffset, (byte) classOffset, className);
                // The array's element type is the decoded class, so storing loadCredential's
                // result throws ArrayStoreException if that type does not accept
                // SessionCredentials.
                Object[] single = (Object[]) Array.newInstance(Class.forName((String) className[0]), 1);
                single[0] = loadCredential();
                Iterator iterResult = Arrays.asList(single).iterator();
                indexB = (indexA + 69) % 128;
                return iterResult;
            }
            return Collections.<SessionCredentials>emptyList().iterator();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean offer(Object element) {
        indexB = (indexA + 97) % 128;
        boolean ret = (Boolean) dispatch(new Object[] {this, (SessionCredentials) element}, 1268916255, -1268916254,
                System.identityHashCode(this));
        indexB = (indexA + 95) % 128;
        return ret;
    }

    @Override
    public final Object peek() {
        int odd = indexA + 109;
        indexB = odd % 128;
        if (odd % 2 == 0) {
            loadCredential();
            throw null;
        }
        SessionCredentials result = loadCredential();
        int even = indexB + 27;
        indexA = even % 128;
        if (even % 2 != 0) {
            int i = 78 / 0;
        }
        return result;
    }

    @Override
    public final Object poll() {
        indexB = (indexA + 73) % 128;
        SessionCredentials result = removeCredential();
        int odd = indexA + 27;
        indexB = odd % 128;
        if (odd % 2 == 0) {
            int i = 54 / 0;
        }
        return result;
    }

    @Override
    public final int size() {
        indexA = (indexB + 25) % 128;
        SharedPreferences storage = preferences();
        int[] decodeArr1 = new int[] {};
        Object[] fingerprintKey = new Object[1];
        // getPackedPositionChild(0L) is -1 because 0 packs a group position, which gives the key
        // length 16.
        decodeKeyString(decodeArr1, 15 - ExpandableListView.getPackedPositionChild(0L), fingerprintKey);
        if (storage.getString(((String) fingerprintKey[0]).intern(), (String) null) == null) {
            indexB = (indexA + 103) % 128;
            return 0;
        }
        return 1;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass as unchecked. The declared
        // RuntimeException return type lets callers write throw rethrow(...), although the method
        // always throws and never returns.
        throw (T) thrown;
    }
}
