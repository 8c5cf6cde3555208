/*
 * Keeps a list of favorite readers: loadFavorites reads it as JSON through SecurePrefs and Gson,
 * storeReaders and storeReaderArray build it from a JSONArray and write it back, and isFavorite
 * checks a list for an address. The constructor, getInstance, loadFavorites and isFavorite each
 * begin by refreshing a shared state array held in a static field reached by reflection, then
 * derive numbers from its int seed. JSON keys, storage keys and the logger name are produced at
 * run time by four decode helpers that read tables and keys set in the static initializer. The
 * static counters decodeState, decodeSeed, branchState and branchSeed are changed mod 128 by most
 * methods, and their parity selects between branches, so they are state shared by every call. On
 * its first call getInstance also creates the manager, fills readerController and moves favorites
 * held in OrigoSecuredDataStorage into SecurePrefs.
 */
package com.selbevia.origo.api.favoritereader;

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

import com.assaabloy.mobilekeys.api.ReflectionHelper;
import com.guard.runtime.CharCipher;
import com.guard.runtime.DecodeState2;
import com.guard.runtime.reflect.MethodTable;
import com.guard.runtime.reflect.ReflectionCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.origo.api.OrigoMobileKeysApi;
import com.selbevia.origo.api.OrigoReaderConnectionController;
import com.selbevia.origo.api.favoritereader.model.OrigoFavoriteReader;
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage;
import com.selbevia.origo.api.sds.internal.SecurePrefs;
import com.selbevia.origo.logger.OrigoLogger;

import decoder.TextDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * Singleton reached through getInstance; the constructor refreshes the shared state and builds the
 * logger, while getInstance alone sets readerController and runs the one-time migration of stored
 * favorites.
 */
public class OrigoFavoriteReaderManager {
    /**
     * Assigned only by getInstance, and only while it is still null; the migration block in
     * getInstance runs on that same call.
     */
    public static OrigoFavoriteReaderManager instance;
    /**
     * Filled from OrigoMobileKeysApi inside getInstance, and only when it is still null at the
     * time the instance is created.
     */
    public static OrigoReaderConnectionController readerController;
    // Substitution table and key used by decodeCipherString
    public static char[] cipherTable;
    /**
     * Width of the square table; decodeCipherString passes it through the same reflected char
     * method as the table entries, then uses it to turn a row and column into a table index as row
     * * width + column.
     */
    public static char tableWidth;
    // Key used by decodeStreamString
    public static long streamKey;
    /**
     * Read by decodeFieldName; every site that resolves the shared state field takes its three
     * decode seeds from entry 3 of this table minus one.
     */
    public static byte[] fieldNameBytes = null;
    /**
     * Read by decodeClassName and also indexed directly (entries 5, 8, 20, 25, 26, 45 and 116) to
     * derive the length, start and key arguments passed to it.
     */
    public static byte[] classNameBytes = null;
    /**
     * Set by initClassNames; isFavorite subtracts one from it to obtain a start index for
     * decodeClassName.
     */
    public static int classNameOffset;
    /**
     * Read by decodeMethodName, which supplies method names to ReflectionCache.resolve inside
     * decodeCipherString and decodeStreamString.
     */
    public static byte[] methodNameBytes;
    /**
     * decodeState and decodeSeed form a pair of counters used by the two string decoders; each
     * update reads one and writes the other mod 128, and the parity of the sum picks a branch.
     */
    public static int decodeState;
    public static int decodeSeed;
    /**
     * branchState and branchSeed form the same kind of counter pair for the manager methods; their
     * values only choose branches and are never returned.
     */
    public static int branchState;
    public static int branchSeed;
    /**
     * Assigned once in the constructor; getInstance uses it to report a JSON failure during
     * migration.
     */
    public final Logger logger;

    static {
        // Tables and keys are filled here before any method runs, because every decode helper
        // reads these static fields directly.
        classNameOffset = 0;
        methodNameBytes = null;
        // Each init method only assigns fields, so their order does not change the values; what
        // matters is that all finish before the first decode.
        initMethodNames();
        decodeState = 0;
        decodeSeed = 1;
        initClassNames();
        initFieldNames();
        branchState = 0;
        branchSeed = 1;
        // Sets cipherTable, tableWidth and streamKey, which decodeCipherString and
        // decodeStreamString read on every call.
        initCipher();
        // These return values are discarded; the calls change none of this class's fields.
        TextUtils.lastIndexOf("", '0', 0, 0);
        TextUtils.indexOf("", '0', 0);
        SystemClock.uptimeMillis();
        // With branchSeed set to 1 just above, next is 108, so branchState becomes 108 and the
        // even value means the throw is not reached.
        int next = branchSeed + 107;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Refreshes the shared state array in the same way as getInstance, loadFavorites and
     * isFavorite, then computes a number from its seed and passes it with a decoded template to
     * TextDecoder to build the logger name.
     */
    public OrigoFavoriteReaderManager() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        try {
            // The cache is asked first by a fixed id; only when it returns null is the field
            // resolved through ReflectionCache.resolve with a name produced by decodeFieldName.
            Object stateField = ReflectionCache.get(86474412);
            byte[] fieldNameBytes = OrigoFavoriteReaderManager.fieldNameBytes;
            if (stateField == null) {
                int offset = View.resolveSizeAndState(0, 0, 0) + 961;
                int length = ExpandableListView.getPackedPositionChild(0L) + 20;
                char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                // All three decodeFieldName seeds come from the same table entry, so every site
                // using this id decodes the same field name whatever offset, length and key it
                // passes.
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            // The field holds a two-slot array: slot 0 is a one-element long array and slot 1 a
            // one-element int array holding a seed; null means nothing has been stored yet.
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            // Reuses the cached state while its stored value is ahead of the current one, else obtains a new one
            refresh: {
                if (previous != null) {
                    // The stored long is compared with a fresh value from the first MethodTable
                    // method; only a stored value strictly greater than it lets the old state be
                    // reused.
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        // A new array is built rather than changing the old one, copying its long
                        // and filling slot 1 with a new seed mixed from the current time.
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(~(time | 0xcaa2fa86) | 0x21550410 | ~(inverted | 0x3ddd75fd),
                                164, (0x29d57494 | time) * 164 + ((~(0x355d0579 | inverted) | 0x29d57494) * -328 - 61233319),
                                1501647536);
                        // Three xorshift steps with shifts 13, 17 and 5 scramble the mixed value
                        // before it is stored as the seed.
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        // Leaving here keeps timestamp at the MethodTable value, so the update
                        // below adds to that value and overwrites the copied long.
                        break refresh;
                    }
                }
                // Reached when there was no previous state or its long was not ahead: a class
                // whose name is decoded from classNameBytes is loaded, and its static method
                // taking one int is called with a fixed seed to return a fresh state array.
                try {
                    Object[] seedArgs = {1501647536};
                    byte[] classNameBytes = OrigoFavoriteReaderManager.classNameBytes;
                    byte classLength = (byte) (classNameBytes[116] - 1);
                    byte classStart = (byte) classNameBytes[5];
                    byte classKey = (byte) classNameBytes[20];
                    Object[] className = new Object[1];
                    decodeClassName(classLength, classStart, classKey, className);
                    Class<?> stateClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) classNameBytes[5];
                    byte methodKey = (byte) -classNameBytes[26];
                    Object[] methodName = new Object[1];
                    decodeClassName(methodLength, (byte) (methodLength | 0x36), methodKey, methodName);
                    state = (Object[]) stateClass.getMethod((String) methodName[0], int.class).invoke(null, seedArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException, so the cause is rethrown when present and callers
                    // see the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On this path the fresh state's own long is the base for the update.
                timestamp = ((long[]) state[0])[0];
            }
            // The refreshed long is the base plus a per-site constant: 4916 here, 4957 in
            // getInstance, 4925 in its migration step, 4992 in loadFavorites and 4939 in
            // isFavorite.
            long updated = timestamp + 4916L;
            ((long[]) state[0])[0] = updated;
            // The field is looked up again before writing and resolved afresh if the cache returns
            // null, so the write does not depend on the earlier lookup.
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int offset = View.resolveSize(0, 0) + 961;
                int length = (KeyEvent.getMaxKeyCode() >> 16) + 19;
                char key = (char) TextUtils.indexOf("", "", 0);
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                storeField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // The logger name is a decoded template run through TextDecoder with a value computed
            // from the seed in slot 1.
            ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
            StringBuilder builder = new StringBuilder();
            byte prefixShift = (byte) (52 - Color.argb(0, 0, 0, 0));
            int prefixLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3;
            Object[] prefix = new Object[1];
            // Each decode helper except decodeMethodName writes its string into slot 0 of a
            // one-element Object array instead of returning it.
            decodeCipherString(prefixShift, prefixLength, "", prefix);
            String prefixText = ((String) prefix[0]).intern();
            byte suffixShift = (byte) (TextUtils.getCapsMode("", 0, 0) + 18);
            int suffixLength = 11 - TextUtils.indexOf("", "");
            Object[] suffix = new Object[1];
            decodeCipherString(suffixShift, suffixLength, "", suffix);
            String encoded = prefixText.concat(((String) suffix[0]).intern());
            // A quadratic polynomial in the seed is evaluated with wrapping int arithmetic written
            // through identities, for instance (a & b) + (a | b) equals a + b: with a = 5 and b =
            // 3 that is 1 + 7 = 8.
            int seed = ((int[]) state[1])[0];
            int squared = seed * seed;
            int first = -(1501661495 * seed);
            // sum is squared + first, and total on the next line adds second, giving seed² minus
            // two multiples of the seed.
            int sum = (squared & first) + (squared | first);
            int second = -(seed * 1909033575);
            int total = (sum & second) + (second | sum);
            // (a ^ b) + ((a & b) << 1) also equals a + b, here adding a fixed constant to total.
            int biased = (total ^ 0x45053561) + ((0x45053561 & total) << 1);
            int high = biased >> 28;
            int highFolded = (((high | 0xffffffe1) << 1) - (high ^ 0xffffffe1)) / 16;
            // highPlusOne is highFolded + 1, written with the same sum identity; with highFolded =
            // 0 it gives (0 ^ 1) + 0 = 1.
            int highPlusOne = (highFolded ^ 1) + ((highFolded & 1) << 1);
            int middle = biased >> 23;
            int negated = -(androidx.camera.core.impl.b_2.C(middle ^ 0xfffffc01, (middle & ~0x3fe) << 1, 512, -1)
                    ^ ((biased | highPlusOne) << 1) - (highPlusOne ^ biased));
            int adjusted = ((negated | 2) << 1) - (negated ^ 2);
            int top = ((adjusted >> 25) - 255) / 128;
            int topPlusOne = (top ^ 1) + ((top & 1) << 1);
            // The polynomial result is folded and masked into the first argument of appendDecoded,
            // which appends to builder the text taken from the decoded template.
            TextDecoder.appendDecoded(-((topPlusOne ^ 1) + ((topPlusOne & 1) << 1)) & adjusted, 1747, 10482, encoded, builder);
            logger = loggerFactory.getLogger(builder.append("").toString());
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through sneakyThrow unchanged, so callers
            // can receive exceptions not listed in the throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string from the method-name byte table
    public static String decodeMethodName(byte lengthSeed, int indexSeed, short valueSeed) {
        // Length, start value and start index are linear in the seeds; lengthSeed 2 gives length 6
        // and a 7-byte buffer, filled while reading six table entries from indexSeed + 5 onward.
        int length = lengthSeed * 3;
        int value = 122 - valueSeed * 4;
        int index = indexSeed + 4;
        byte[] bytes = new byte[length + 1];
        byte[] methodNameBytes = OrigoFavoriteReaderManager.methodNameBytes;
        int position;
        // With a null table the start value is replaced by index + length.
        if (methodNameBytes == null) {
            position = 0;
            value = index + length;
        } else {
            position = 0;
        }
        while (true) {
            // With length 0, as both decoders pass, the first byte is stored and the method
            // returns at once, giving a one-character string.
            bytes[position] = (byte) value;
            if (position == length) {
                // The String(byte[], int hibyte) constructor sets each char to the byte value with
                // the given high byte, so with 0 each byte maps to a char 0 to 255 without charset
                // decoding.
                return new String(bytes, 0);
            }
            index++;
            position++;
            // Each new byte is the previous value plus the next table entry, so the table holds
            // differences between consecutive characters.
            value = methodNameBytes[index] + value;
        }
    }

    /**
     * Converts the JSONArray in args[0] into OrigoFavoriteReader objects and writes the Gson form
     * of the list to SecurePrefs under a decoded key; getInstance calls it when migrating.
     */
    public static void storeReaders(Object[] args) throws JSONException {
        try {
            JSONArray array = (JSONArray) args[0];
            AbstractCollection collection = new ArrayList<>();
            int index = 0;
            // The loop stops at the first entry whose required field is missing or empty; for [A,
            // B with empty field, C] only A is stored, because the store after the loop still
            // runs.
            while (index < array.length()) {
                // branchSeed is advanced from branchState; both parity branches read the same
                // field and differ only in the platform value that forms the key offset.
                int next = branchState + 83;
                branchSeed = next % 128;
                String requiredText;
                if (next % 2 == 0) {
                    JSONObject entry = array.getJSONObject(index);
                    int keyOffset = ViewConfiguration.getLongPressTimeout() >>> 32;
                    Object[] key = new Object[1];
                    decodeStreamString("", keyOffset, key);
                    // optString with an empty default makes a missing key and an empty value end
                    // the loop alike.
                    requiredText = entry.optString(((String) key[0]).intern(), "");
                    if (requiredText.isEmpty()) {
                        break;
                    }
                } else {
                    JSONObject entry = array.getJSONObject(index);
                    int keyOffset = ViewConfiguration.getLongPressTimeout() >> 16;
                    Object[] key = new Object[1];
                    decodeStreamString("", keyOffset, key);
                    requiredText = entry.optString(((String) key[0]).intern(), "");
                    if (requiredText.isEmpty()) {
                        break;
                    }
                }
                // The entry is fetched again by index for each field; getJSONObject throws
                // JSONException when an element is not an object.
                JSONObject entry = array.getJSONObject(index);
                byte firstShift = (byte) (16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                int firstLength = 1 - (android.os.Process.myPid() >> 22);
                Object[] firstKey = new Object[1];
                decodeCipherString(firstShift, firstLength, "", firstKey);
                // Keys are decoded on every iteration, so decode cost grows with the number of
                // entries.
                String firstText = entry.optString(((String) firstKey[0]).intern(), "");
                JSONObject lastEntry = array.getJSONObject(index);
                byte lastShift = (byte) (78 - TextUtils.indexOf("", "", 0, 0));
                int lastLength = AndroidCharacter.getMirror('0') - 47;
                Object[] lastKey = new Object[1];
                decodeCipherString(lastShift, lastLength, "", lastKey);
                String lastText = lastEntry.optString(((String) lastKey[0]).intern(), "");
                JSONObject numberEntry = array.getJSONObject(index);
                int numberOffset = ViewConfiguration.getWindowTouchSlop() >> 8;
                Object[] numberKey = new Object[1];
                decodeStreamString("", numberOffset, numberKey);
                // optLong returns 0 when the key is missing or its value cannot be read as a
                // number.
                long number = numberEntry.optLong(((String) numberKey[0]).intern());
                // Arguments are passed in the order number, first text, required text, last text.
                collection.add(new OrigoFavoriteReader(number, firstText, requiredText, lastText));
                index++;
                // branchState is advanced only after a complete entry has been added.
                branchState = (branchSeed + 77) % 128;
            }
            // The list is serialized and stored even when the first entry ended the loop, in which
            // case it is an empty JSON array.
            String json = new Gson().toJson(collection);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int keyOffset = 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            Object[] storeKey = new Object[1];
            decodeStreamString("",
                    keyOffset, storeKey);
            // The key is decoded at each call and interned before it is passed to
            // SecurePrefs.store.
            SecurePrefs.store(((String) storeKey[0]).intern(), json);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same conversion and store as storeReaders, taking the array directly; here the third text
     * field's key comes from decodeStreamString, where storeReaders uses decodeCipherString.
     */
    public static void storeReaderArray(JSONArray array) throws JSONException {
        try {
            AbstractCollection collection = new ArrayList<>();
            branchState = (branchSeed + 31) % 128;
            for (int index = 0; index < array.length(); index++) {
                // branchSeed is not written inside this loop, so next has the same value on every
                // iteration and every entry takes the same branch.
                int next = branchSeed + 95;
                branchState = next % 128;
                String requiredText;
                if (next % 2 != 0) {
                    JSONObject entry = array.getJSONObject(index);
                    int keyOffset = -1 << TextUtils.lastIndexOf("", '9', 0);
                    Object[] key = new Object[1];
                    decodeStreamString("", keyOffset, key);
                    requiredText = entry.optString(((String) key[0]).intern(), "");
                    // As in storeReaders, a missing or empty required field ends the loop and the
                    // entries read before it are still stored.
                    if (requiredText.isEmpty()) {
                        break;
                    }
                } else {
                    JSONObject entry = array.getJSONObject(index);
                    int keyOffset = -1 - TextUtils.lastIndexOf("", '0', 0);
                    Object[] key = new Object[1];
                    decodeStreamString("", keyOffset, key);
                    requiredText = entry.optString(((String) key[0]).intern(), "");
                    if (requiredText.isEmpty()) {
                        break;
                    }
                }
                JSONObject entry = array.getJSONObject(index);
                byte firstShift = (byte) (92 - View.resolveSizeAndState(0, 0, 0));
                int firstLength = 4 - View.MeasureSpec.getMode(0);
                Object[] firstKey = new Object[1];
                decodeCipherString(firstShift, firstLength, "", firstKey);
                String firstText = entry.optString(((String) firstKey[0]).intern(), "");
                JSONObject lastEntry = array.getJSONObject(index);
                int lastOffset = Color.rgb(0, 0, 0) + 16777216;
                Object[] lastKey = new Object[1];
                decodeStreamString("", lastOffset, lastKey);
                String lastText = lastEntry.optString(((String) lastKey[0]).intern(), "");
                JSONObject numberEntry = array.getJSONObject(index);
                int numberOffset = ViewConfiguration.getTouchSlop() >> 8;
                Object[] numberKey = new Object[1];
                decodeStreamString("", numberOffset, numberKey);
                long number = numberEntry.optLong(((String) numberKey[0]).intern());
                // Entries are added in array order, and the stored JSON keeps that order.
                collection.add(new OrigoFavoriteReader(number, firstText, requiredText, lastText));
            }
            // The serialized list goes to SecurePrefs.store under a key decoded from a separate
            // offset.
            String json = new Gson().toJson(collection);
            float minVolume = AudioTrack.getMinVolume();
            int keyOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
            Object[] storeKey = new Object[1];
            decodeStreamString("",
                    keyOffset, storeKey);
            SecurePrefs.store(((String) storeKey[0]).intern(), json);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Called once from the static initializer; decodeCipherString reads cipherTable and
     * tableWidth, and decodeStreamString reads streamKey.
     */
    public static void initCipher() {
        cipherTable = new char[]{};
        tableWidth = '\u50d3';
        streamKey = -7173832214012199213L;
    }

    // Decodes a string from the field-name byte table
    public static void decodeFieldName(int valueSeed, int indexSeed, int lengthSeed, Object[] result) {
        // Seeds 2, 1, 1 give start value 91, start index 0 and length 3, so four bytes are
        // produced by adding table entries 0, 1 and 2 in turn.
        int value = 97 - valueSeed * 3;
        int index = 4 - indexSeed * 4;
        int length = lengthSeed * 3;
        byte[] bytes = new byte[length + 1];
        byte[] source = OrigoFavoriteReaderManager.fieldNameBytes;
        int position;
        // With a null table the start value gains length and the start index moves up by one.
        if (source == null) {
            position = 0;
            value = length + value;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            // Byte i of the result holds the start value plus the first i table entries from the
            // start index.
            bytes[position] = (byte) value;
            if (position == length) {
                // hibyte 0 maps each byte to a char 0 to 255, as in decodeMethodName.
                result[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += source[index];
            index++;
        }
    }

    /**
     * Returns the shared manager; on the first call it creates it, fills readerController if
     * unset, moves favorites read from OrigoSecuredDataStorage into SecurePrefs, and calls
     * OrigoSecuredDataStorage.remove with another decoded key.
     */
    public static OrigoFavoriteReaderManager getInstance() {
        try {
            // The state refresh below follows the pattern of the constructor, with its own
            // constants and with a class name decoded by decodeStreamString instead of
            // decodeClassName.
            Object stateField = ReflectionCache.get(86474412);
            byte[] fieldNameBytes = OrigoFavoriteReaderManager.fieldNameBytes;
            if (stateField == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 960;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18;
                char key = (char) Color.argb(0, 0, 0, 0);
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            byte[] classNameBytes = OrigoFavoriteReaderManager.classNameBytes;
            long timestamp;
            Object[] state;
            refresh: {
                if (previous != null) {
                    // Counter updates here change only which branch later parity tests take; they
                    // do not affect the state array.
                    OrigoFavoriteReaderManager.branchSeed = (branchState + 115) % 128;
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int time = (int) System.currentTimeMillis();
                        int inverted = ~time;
                        int mixed = androidx.camera.core.impl.b_2.B(~(inverted | 0x33604628) | (~(time | 0xd42dcc1a) | 0x10204408),
                                904,
                                (~(inverted | 0x3bf277ed) | ~(0xdcbffddf | time)) * 904
                                + ((~(0xcc9fb9d7 | time) | ~(0x2bd233e5 | inverted)) * -1808 + 216200869), 284426175);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                branchState = (OrigoFavoriteReaderManager.branchSeed + 51) % 128;
                try {
                    // This fixed seed is the argument to the reflected factory method that returns
                    // the fresh state array.
                    Object[] seedArgs = {284426175};
                    int classOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] className = new Object[1];
                    decodeStreamString("",
                            classOffset, className);
                    // The class name comes from decodeStreamString here, while the method name
                    // still comes from decodeClassName.
                    Class<?> stateClass = Class.forName(((String) className[0]).intern());
                    byte methodLength = (byte) classNameBytes[5];
                    byte methodKey = (byte) classNameBytes[8];
                    Object[] methodName = new Object[1];
                    decodeClassName(methodLength, (byte) (methodLength | 0x36), methodKey, methodName);
                    state = (Object[]) stateClass.getMethod((String) methodName[0], int.class).invoke(null, seedArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                timestamp = ((long[]) state[0])[0];
            }
            // As elsewhere, the refreshed long is the base plus a site constant, 4957 here.
            long updated = timestamp + 4957L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int offset = KeyEvent.getDeadChar(0, 0) + 961;
                int length = TextUtils.indexOf("", '0') + 20;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char key = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                storeField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // Creation and migration happen only on a call that finds instance null, so later
            // calls return the stored manager after refreshing the state.
            if (OrigoFavoriteReaderManager.instance == null) {
                // The manager is created before migrating because a migration failure is reported
                // through its logger.
                OrigoFavoriteReaderManager.instance = new OrigoFavoriteReaderManager();
                int seed = OrigoFavoriteReaderManager.branchSeed;
                branchState = (seed + 75) % 128;
                // readerController is fetched from OrigoMobileKeysApi only when still null; both
                // parity branches make the same call.
                if (OrigoFavoriteReaderManager.readerController == null) {
                    seed += 95;
                    branchState = seed % 128;
                    if (seed % 2 != 0) {
                        OrigoFavoriteReaderManager.readerController = OrigoMobileKeysApi.getInstance().getReaderConnectionController();
                        int trap = 62 / 0;
                    } else {
                        OrigoFavoriteReaderManager.readerController = OrigoMobileKeysApi.getInstance().getReaderConnectionController();
                    }
                }
                OrigoFavoriteReaderManager manager = OrigoFavoriteReaderManager.instance;
                // getClass() throws NullPointerException if manager is null; its result is not
                // used.
                manager.getClass();
                // A second refresh of the shared state, seeded from the manager's identity hash
                // when the old long is still ahead, supplies the seed used to build the storage
                // key below.
                Object migrationField = ReflectionCache.get(86474412);
                if (migrationField == null) {
                    int offset = 1009 - AndroidCharacter.getMirror('0');
                    int length = 18 - MotionEvent.axisFromString("");
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char key = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                    byte nameSeedCopy = (byte) nameSeed;
                    Object[] fieldName = new Object[1];
                    decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                    migrationField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
                }
                Object[] migrationPrevious = (Object[]) ((Field) migrationField).get(null);
                long migrationTimestamp;
                Object[] migrationState;
                migrationRefresh: {
                    if (migrationPrevious != null) {
                        branchState = (OrigoFavoriteReaderManager.branchSeed + 121) % 128;
                        long expiry = ((long[]) migrationPrevious[0])[0];
                        migrationTimestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                        if (expiry > migrationTimestamp) {
                            migrationState = new Object[2];
                            long[] times = new long[1];
                            migrationState[0] = times;
                            migrationState[1] = new int[1];
                            times[0] = ((long[]) migrationPrevious[0])[0];
                            // The identity hash of the new manager feeds the mix, so the seed
                            // differs between manager objects.
                            int identityHashCode = System.identityHashCode(manager);
                            int inverted = ~identityHashCode;
                            int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xd8b77dbf)
                                    | (~(inverted | 0x376892c1) | ~(0x27c9e74c | inverted)), 568,
                                    (~(0xd83618b3 | identityHashCode) | ~(0xc8976d3e | identityHashCode)
                                    | ~(0x37e9f7cd | inverted)) * -568
                                    + ((~(0xd83618b3 | inverted) | 0x27488240 | ~(0xc8976d3e | inverted)) * -1136 - 1758378267),
                                    312499957);
                            int shiftedLeft = mixed ^ mixed << 13;
                            int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                            ((int[]) migrationState[1])[0] = shiftedRight ^ shiftedRight << 5;
                            break migrationRefresh;
                        }
                    }
                    try {
                        Object[] seedArgs = {312499957};
                        byte classLength = (byte) (classNameBytes[116] - 1);
                        byte classStart = (byte) classNameBytes[5];
                        byte classKey = (byte) classNameBytes[20];
                        Object[] className = new Object[1];
                        decodeClassName(classLength, classStart, classKey, className);
                        Class<?> stateClass = Class.forName((String) className[0]);
                        byte methodLength = (byte) classNameBytes[5];
                        byte methodKey = (byte) -classNameBytes[26];
                        Object[] methodName = new Object[1];
                        decodeClassName(methodLength, (byte) (methodLength | 0x36), methodKey, methodName);
                        migrationState = (Object[]) stateClass.getMethod((String) methodName[0], int.class).invoke(null, seedArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    migrationTimestamp = ((long[]) migrationState[0])[0];
                }
                // The migration refresh adds 4925 to its base before writing the state back.
                long migrationUpdated = migrationTimestamp + 4925L;
                ((long[]) migrationState[0])[0] = migrationUpdated;
                Object migrationStoreField = ReflectionCache.get(86474412);
                if (migrationStoreField == null) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int offset = 962 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int length = 19 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                    byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                    byte nameSeedCopy = (byte) nameSeed;
                    Object[] fieldName = new Object[1];
                    decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                    migrationStoreField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
                }
                ((Field) migrationStoreField).set(null, migrationState);
                // The storage key is built from a cipher-decoded prefix and a stream-decoded
                // suffix, then passed with a number derived from the migration seed to
                // ReflectionHelper.decodeString.
                byte prefixShift = (byte) (TextUtils.lastIndexOf("", '0') + 35);
                int prefixLength = 6 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] prefix = new Object[1];
                decodeCipherString(prefixShift, prefixLength, "", prefix);
                String prefixText = ((String) prefix[0]).intern();
                int suffixOffset = View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] suffix = new Object[1];
                decodeStreamString("",
                        suffixOffset, suffix);
                String encoded = prefixText.concat(((String) suffix[0]).intern());
                // The seed is read from the state array just stored, so this number depends on the
                // refresh above.
                int stateSeed = ((int[]) migrationState[1])[0];
                // ~x equals -x - 1, so "- ~-y - 1" is "- y"; the whole expression is seed² minus
                // 1921322786·seed minus 1992357652·seed, with int wraparound.
                int polynomial = stateSeed * stateSeed - ~-(1921322786 * stateSeed) - 1 - ~-(stateSeed * 1992357652) - 1;
                // Adds the constant 0x6c6ba4d9 through the (a & b) + (a | b) identity.
                int biased = (polynomial & 0x6c6ba4d9) + (0x6c6ba4d9 | polynomial);
                int high = biased >> 27;
                int highFolded = ((high ^ 0xffffffc1) + ((high & ~0x3e) << 1)) / 32;
                int middle = biased >> 19;
                int middleFolded = ((middle & ~0x3ffe) + (middle | 0xffffc001)) / 8192;
                int combined = -(biased - ~((highFolded & 1) + (highFolded | 1)) - 1 ^ ((middleFolded | 1) << 1) - (middleFolded ^ 1)) + 8;
                int top = combined >> 29;
                int topFolded = ((top ^ 0xfffffff1) + ((top & ~0xe) << 1)) / 8;
                // The masked result selects how ReflectionHelper.decodeString reads the combined
                // string.
                String storageKey = ReflectionHelper.decodeString(combined & -((topFolded & 1) + (topFolded | 1) + 1), 777, 37296, encoded);
                int valueOffset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                Object[] valueKey = new Object[1];
                decodeStreamString("", valueOffset, valueKey);
                // readValue receives the storage key and a second decoded string; its result is
                // parsed as a JSON array below.
                String stored = OrigoSecuredDataStorage.readValue(storageKey, ((String) valueKey[0]).intern());
                // Converts previously stored readers into the current format
                migrate: {
                    // failure is set only on the paths that leave parseFailed; that path logs the
                    // error and then still reaches the remove call.
                    JSONException failure;
                    parseFailed: {
                        JSONArray array;
                        try {
                            // Text that is not a valid JSON array throws JSONException here and is
                            // logged rather than propagated.
                            array = new JSONArray(stored);
                            int emptyOffset = KeyEvent.normalizeMetaState(0);
                            Object[] emptyValue = new Object[1];
                            decodeStreamString("", emptyOffset, emptyValue);
                            // A stored value equal to a decoded constant, or an array with no
                            // elements, skips conversion, but the remove call after the block
                            // still runs.
                            if (Objects.equals(stored, ((String) emptyValue[0]).intern())) {
                                break migrate;
                            }
                            if (array.length() <= 0) {
                                break migrate;
                            }
                        } catch (JSONException e) {
                            failure = e;
                            break parseFailed;
                        }
                        OrigoFavoriteReaderManager.branchSeed = (branchState + 35) % 128;
                        // The first element decides the path: if a decoded field is missing or
                        // empty in it the whole array goes to storeReaderArray, otherwise to
                        // storeReaders.
                        legacyFormat: {
                            try {
                                // Only element 0 is checked; later elements are assumed to share
                                // its layout.
                                JSONObject first = array.getJSONObject(0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                byte checkShift = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                        + 15);
                                int checkLength = 1 - TextUtils.getCapsMode("", 0, 0);
                                Object[] checkKey = new Object[1];
                                decodeCipherString(checkShift, checkLength, "", checkKey);
                                // A non-empty value breaks out of this block and continues to the
                                // storeReaders path below.
                                if (!first.optString(((String) checkKey[0]).intern(), "").isEmpty()) {
                                    break legacyFormat;
                                }
                                // JSONException from storeReaderArray is caught below and logged
                                // in the same way as a parse failure.
                                storeReaderArray(array);
                            } catch (JSONException e) {
                                failure = e;
                                break parseFailed;
                            }
                            OrigoFavoriteReaderManager.branchSeed = (branchState + 55) % 128;
                            break migrate;
                        }
                        int next = OrigoFavoriteReaderManager.branchSeed + 7;
                        branchState = next % 128;
                        int parity = next % 2;
                        // parity depends on branchSeed + 7; the even branch calls storeReaders and
                        // leaves the migrate block.
                        try {
                            if (parity == 0) {
                                Object[] args = {array};
                                System.currentTimeMillis();
                                storeReaders(args);
                                break migrate;
                            }
                            Object[] args = {array};
                            System.currentTimeMillis();
                            storeReaders(args);
                        } catch (JSONException e) {
                            failure = e;
                            break parseFailed;
                        }
                        throw null;
                    }
                    // Both kinds of JSON failure end here: a message is decoded and passed to
                    // logger.c together with the exception's message and the exception.
                    byte messageShift = (byte) (KeyEvent.normalizeMetaState(0) + 9);
                    int messageLength = MotionEvent.axisFromString("") + 74;
                    Object[] message = new Object[1];
                    decodeCipherString(messageShift, messageLength,
                            "",
                            message);
                    String logMessage = ((String) message[0]).intern();
                    String errorMessage = failure.getMessage();
                    manager.logger.c(logMessage, errorMessage, failure);
                }
                // The remove key is decoded separately from the read key; removal runs after
                // success, skip and logged failure alike.
                int removeOffset = -1 - TextUtils.indexOf("", '0', 0, 0);
                Object[] removeKey = new Object[1];
                decodeStreamString("",
                        removeOffset, removeKey);
                // The stored value is removed even when the conversion failed and was only logged.
                OrigoSecuredDataStorage.remove(((String) removeKey[0]).intern());
                OrigoFavoriteReaderManager.branchSeed = (branchState + 113) % 128;
            }
            // Later calls reach here straight after the state refresh, without migration or
            // creating a manager.
            return OrigoFavoriteReaderManager.instance;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string from the class-name byte table
    public static void decodeClassName(byte length, byte start, int keySeed, Object[] result) {
        // Each step adds the next table entry minus 2; length 2, start 0 and keySeed 1 give start
        // value 100, start index 4 and a three-byte result using entries 4 and 5.
        int value = 101 - keySeed;
        int index = start + 4;
        byte[] bytes = new byte[length + 1];
        byte[] source = OrigoFavoriteReaderManager.classNameBytes;
        int position;
        // With a null table the start value becomes length + start index - 2 and the index moves
        // up by one.
        if (source == null) {
            int previousIndex = index;
            position = 0;
            index++;
            value = length + previousIndex - 2;
        } else {
            position = 0;
        }
        while (true) {
            // The buffer has length + 1 bytes, and the loop returns after writing position length.
            bytes[position] = (byte) value;
            if (position == length) {
                result[0] = new String(bytes, 0);
                return;
            }
            position++;
            byte delta = source[index];
            index++;
            // Because 2 is subtracted at each step, each stored difference is 2 more than the real
            // difference between characters.
            value = value + delta - 2;
        }
    }

    /**
     * Assigns the table read by decodeFieldName; it must run before any code that resolves the
     * shared state field.
     */
    public static void initFieldNames() {
        fieldNameBytes = new byte[]{};
    }

    /**
     * Assigns the class name table and the offset that isFavorite uses as a decode start index.
     */
    public static void initClassNames() {
        classNameBytes = new byte[]{};
        classNameOffset = 114;
    }

    /**
     * Assigns the table read by decodeMethodName.
     */
    public static void initMethodNames() {
        methodNameBytes = new byte[]{};
    }

    // Decodes a string pairwise through the substitution table
    public static void decodeCipherString(byte shift, int length, String encoded, Object[] result) {
        // Decoding runs in three stages: table and width are passed through a reflected char
        // method, characters are mapped in pairs through the table or by a shift, and every result
        // char is XORed with a fixed mask.
        try {
            char[] chars = (char[]) encoded.toCharArray();
            CharCipher cipher = new CharCipher();
            char[] table = OrigoFavoriteReaderManager.cipherTable;
            Throwable failure;
            decode: {
                // Each table entry is passed through a reflected static method taking an int and
                // returning a Character; the decoded copy replaces only the local reference, not
                // the static field.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char raw = table[index];
                        char decodedChar;
                        try {
                            // The char is widened to int because the reflected method is resolved
                            // with an int parameter type.
                            Object[] args = {(int) raw};
                            Object method = ReflectionCache.get(982324106);
                            if (method == null) {
                                int offset = 1144 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int methodLength = (android.os.Process.myPid() >> 22) + 19;
                                char key = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 61730);
                                byte nameSeed = (byte) 0;
                                byte nameIndex = (byte) (nameSeed - 1);
                                method = ReflectionCache.resolve(offset, methodLength, key, 206940758, decodeMethodName(nameSeed, nameIndex, (byte) (nameIndex + 1)), new Class[]{int.class});
                            }
                            // Any failure during table decoding leaves the decode block, and the
                            // cause is rethrown after it.
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        decodedTable[index] = decodedChar;
                    }
                    // From here on, lookups use the decoded copy.
                    table = decodedTable;
                }
                // The width goes through the same reflected method as the table entries before it
                // is used to compute indexes.
                char width = OrigoFavoriteReaderManager.tableWidth;
                char decodedWidth;
                try {
                    Object[] args = {(int) width};
                    Object method = ReflectionCache.get(982324106);
                    if (method == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int offset = 1145 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        int methodLength = KeyEvent.keyCodeFromString("") + 19;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        char key = (char) (61731
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        byte nameSeed = (byte) 0;
                        byte nameIndex = (byte) (nameSeed - 1);
                        method = ReflectionCache.resolve(offset, methodLength, key, 206940758, decodeMethodName(nameSeed, nameIndex, (byte) (nameIndex + 1)), new Class[]{int.class});
                    }
                    decodedWidth = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // The output has exactly length chars; when length is odd the last char is handled
                // alone, so the pair loop only covers an even prefix.
                char[] output = new char[length];
                int pairEnd;
                if (length % 2 != 0) {
                    int next = OrigoFavoriteReaderManager.decodeSeed + 33;
                    decodeState = next % 128;
                    if (next % 2 != 0) {
                        pairEnd = length + 13;
                        output[pairEnd] = (char) (chars[pairEnd] >> shift);
                    } else {
                        // Here the last char is decoded by subtracting shift; for length 5 that is
                        // char 4, and pairs (0,1) and (2,3) remain.
                        pairEnd = length - 1;
                        output[pairEnd] = (char) (chars[pairEnd] - shift);
                    }
                } else {
                    pairEnd = length;
                }
                // Pairs are needed only when at least two characters lie before pairEnd.
                if (pairEnd > 1) {
                    int next = decodeState + 71;
                    OrigoFavoriteReaderManager.decodeSeed = next % 128;
                    // The parity of the counter chooses the start index for the pair loop.
                    if (next % 2 == 0) {
                        cipher.index = 1;
                    } else {
                        cipher.index = 0;
                    }
                    // Each pass handles one pair and advances cipher.index by 2 at its end.
                    while (true) {
                        int position = cipher.index;
                        if (position >= pairEnd) {
                            break;
                        }
                        int seed = OrigoFavoriteReaderManager.decodeSeed;
                        int step = seed + 89;
                        decodeState = step % 128;
                        pair: {
                            // On an odd step both cipher slots get the same char, which sends the
                            // pair to the shift path below.
                            if (step % 2 != 0) {
                                cipher.second = cipher.first = chars[position];
                            } else if ((cipher.first = chars[position]) != (cipher.second = chars[position + 1])) {
                                int columnCheck;
                                try {
                                    Object[] args = new Object[13];
                                    args[12] = cipher;
                                    args[11] = (int) decodedWidth;
                                    args[10] = cipher;
                                    args[9] = cipher;
                                    args[8] = (int) decodedWidth;
                                    args[7] = cipher;
                                    args[6] = cipher;
                                    args[5] = (int) decodedWidth;
                                    args[4] = cipher;
                                    args[3] = cipher;
                                    args[2] = (int) decodedWidth;
                                    args[1] = cipher;
                                    args[0] = cipher;
                                    // A reflected 13-argument method, given the cipher state and
                                    // decoded width, returns a value compared with
                                    // cipher.secondColumn to choose among the three table cases.
                                    Object method = ReflectionCache.get(190660968);
                                    if (method == null) {
                                        int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 50;
                                        int methodLength = 16 - TextUtils.lastIndexOf("", '0', 0, 0);
                                        char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        Class[] types = new Class[13];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = Object.class;
                                        types[4] = Object.class;
                                        types[5] = intType;
                                        types[6] = Object.class;
                                        types[7] = Object.class;
                                        types[8] = intType;
                                        types[9] = Object.class;
                                        types[10] = Object.class;
                                        types[11] = intType;
                                        types[12] = Object.class;
                                        method = ReflectionCache.resolve(offset, methodLength, key, 1032190132, "", types);
                                    }
                                    columnCheck = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondColumn = cipher.secondColumn;
                                // When it matches, the first output char comes from the index
                                // returned by a second reflected method and the second from row *
                                // width + column; width 5, row 2 and column 3 give index 13.
                                if (columnCheck == secondColumn) {
                                    int sameColumnIndex;
                                    try {
                                        Object[] args = new Object[11];
                                        args[10] = cipher;
                                        args[9] = (int) decodedWidth;
                                        args[8] = cipher;
                                        args[7] = (int) decodedWidth;
                                        args[6] = (int) decodedWidth;
                                        args[5] = cipher;
                                        args[4] = cipher;
                                        args[3] = (int) decodedWidth;
                                        args[2] = (int) decodedWidth;
                                        args[1] = cipher;
                                        args[0] = cipher;
                                        Object method = ReflectionCache.get(651151445);
                                        if (method == null) {
                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                            int offset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                                    + 134;
                                            int methodLength = View.MeasureSpec.getSize(0) + 17;
                                            char key = (char) (View.MeasureSpec.getMode(0) + 52761);
                                            Class[] types = new Class[11];
                                            types[0] = Object.class;
                                            types[1] = Object.class;
                                            Class<Integer> intType = int.class;
                                            types[2] = intType;
                                            types[3] = intType;
                                            types[4] = Object.class;
                                            types[5] = Object.class;
                                            types[6] = intType;
                                            types[7] = intType;
                                            types[8] = Object.class;
                                            types[9] = intType;
                                            types[10] = Object.class;
                                            method = ReflectionCache.resolve(offset, methodLength, key, 269971849, "", types);
                                        }
                                        sameColumnIndex = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    // The second char's index is read from cipher after the
                                    // reflected call, so any change that call makes to cipher's
                                    // fields is seen here.
                                    int secondIndex = cipher.secondRow * decodedWidth + cipher.secondColumn;
                                    int outIndex = cipher.index;
                                    output[outIndex] = table[sameColumnIndex];
                                    output[outIndex + 1] = table[secondIndex];
                                    break pair;
                                }
                                int firstRow = cipher.firstRow;
                                int secondRow = cipher.secondRow;
                                // Same row: both columns are moved by ReflectionHelper.combine
                                // with the width and written back to cipher before the lookups.
                                if (firstRow == secondRow) {
                                    // Writing the new columns into cipher keeps its state in step
                                    // with the output for the next pair.
                                    int firstColumn = cipher.firstColumn = ReflectionHelper.combine(cipher.firstColumn, decodedWidth, 1, decodedWidth);
                                    int shiftedColumn = cipher.secondColumn = ReflectionHelper.combine(secondColumn, decodedWidth, 1, decodedWidth);
                                    int outIndex = cipher.index;
                                    output[outIndex] = table[firstRow * decodedWidth + firstColumn];
                                    output[outIndex + 1] = table[secondRow * decodedWidth + shiftedColumn];
                                    decodeState = (OrigoFavoriteReaderManager.decodeSeed + 1) % 128;
                                    break pair;
                                }
                                // Otherwise each char takes its own row and the other char's
                                // column: first at (1,4) and second at (3,0) with width 5 read
                                // indexes 1*5+0 = 5 and 3*5+4 = 19.
                                int secondIndex = secondRow * decodedWidth + cipher.firstColumn;
                                int outIndex = cipher.index;
                                output[outIndex] = table[firstRow * decodedWidth + secondColumn];
                                output[outIndex + 1] = table[secondIndex];
                                break pair;
                            }
                            seed += 61;
                            decodeState = seed % 128;
                            if (seed % 2 != 0) {
                                output[position] = (char) (cipher.first >>> shift);
                                output[position] = (char) (cipher.second >> shift);
                            } else {
                                // This branch subtracts shift from both chars and stores them at
                                // position and position + 1.
                                output[position] = (char) (cipher.first - shift);
                                position++;
                                output[position] = (char) (cipher.second - shift);
                            }
                        }
                        // The pair index moves by 2 whichever case produced the pair.
                        cipher.index += 2;
                    }
                }
                // Every output char is XORed with 0x359a last, so the table and shift steps yield
                // the masked form of each char; XOR with the same mask restores it.
                for (int index = 0; index < length; index++) {
                    output[index] ^= 0x359a;
                }
                // The result goes into slot 0, like the other decode helpers that take a result
                // array.
                result[0] = new String(output);
                return;
            }
            // A reflection failure is unwrapped to its cause when one exists, then rethrown
            // through sneakyThrow.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string by transforming each character with the stream key
    public static void decodeStreamString(String encoded, int offset, Object[] result) {
        try {
            int next = OrigoFavoriteReaderManager.decodeState + 85;
            decodeSeed = next % 128;
            char[] chars;
            if (next % 2 == 0) {
                chars = encoded.toCharArray();
                int trap = 49 / 0;
            } else {
                chars = encoded.toCharArray();
            }
            // This counter update has no effect on the decoded string.
            decodeSeed = (OrigoFavoriteReaderManager.decodeState + 33) % 128;
            char[] source = (char[]) chars;
            DecodeState2 state = new DecodeState2();
            // DecodeState2.expand receives the stream key XORed with a constant, the source chars
            // and the offset, and returns the working buffer; decoding starts at index 4, and the
            // first four slots are left out of the result.
            char[] decoded = DecodeState2.expand(OrigoFavoriteReaderManager.streamKey ^ 0x31bb2edd57b8d1e1L, source, offset);
            state.index = 4;
            while (true) {
                int index = state.index;
                if (index >= decoded.length) {
                    break;
                }
                // state.position is the output position, four less than the buffer index.
                int position = state.position = index - 4;
                // Each char is XORed with one of the first four slots, chosen by index % 4 (index
                // 9 uses slot 1), before the reflected method turns it, the position and the
                // stream key into the decoded char.
                long mixed = decoded[index] ^ decoded[index % 4];
                long positionValue = position;
                long key = OrigoFavoriteReaderManager.streamKey;
                Throwable failure;
                step: {
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = positionValue;
                        args[0] = mixed;
                        // The three-long method is cached by id and resolved with three long
                        // parameter types when the cache returns null.
                        Object method = ReflectionCache.get(77458398);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int methodOffset = 84 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            int length = Gravity.getAbsoluteGravity(0, 0) + 17;
                            char methodKey = (char) KeyEvent.getDeadChar(0, 0);
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = ReflectionCache.resolve(methodOffset, length, methodKey, 843403778, "", types);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // The decoded char overwrites its slot in place, so the buffer becomes the
                    // output.
                    decoded[index] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The loop advances only through this call, which receives state twice;
                        // state.index is changed nowhere else after it is set to 4.
                        Object method = ReflectionCache.get(2090716693);
                        if (method == null) {
                            int methodOffset = 152 - TextUtils.indexOf("", "");
                            int length = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                            char methodKey = (char) (47166 - Gravity.getAbsoluteGravity(0, 0));
                            byte nameSeed = (byte) 0;
                            byte nameIndex = (byte) (nameSeed - 1);
                            method = ReflectionCache.resolve(methodOffset, length, methodKey, 1246066633, decodeMethodName(nameSeed, nameIndex, (byte) -nameIndex),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // continue skips the failure handling below; reaching it means both
                        // reflected calls succeeded for this char.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // A failure in either reflected call is unwrapped to its cause when present and
                // rethrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result is the buffer from index 4 to its end.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads the stored favorites JSON from SecurePrefs under a decoded name, with a second
     * argument cut from a decoded string, and deserializes it with Gson into a list of
     * OrigoFavoriteReader.
     */
    public final List loadFavorites() {
        try {
            // The state refresh follows the shared pattern; its seed decides the substring start
            // used for the SecurePrefs call below.
            Object stateField = ReflectionCache.get(86474412);
            byte[] fieldNameBytes = OrigoFavoriteReaderManager.fieldNameBytes;
            if (stateField == null) {
                int offset = 961 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int length = Gravity.getAbsoluteGravity(0, 0) + 19;
                char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            refresh: {
                if (previous != null) {
                    branchState = (branchSeed + 111) % 128;
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xad4644a9) | ~(inverted | 0xc78beb7),
                                959, (~(0xad4644a9 | inverted) | ~(identityHashCode | 0xc78beb7)) * 959 + 834676267,
                                -1903874413);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] seedArgs = {-1903874413};
                    byte[] classNameBytes = OrigoFavoriteReaderManager.classNameBytes;
                    byte classStart = (byte) (classNameBytes[116] - 1);
                    byte classKey = (byte) classNameBytes[20];
                    Object[] className = new Object[1];
                    decodeClassName((byte) 33, classStart, classKey, className);
                    Class<?> stateClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) classNameBytes[5];
                    byte methodKey = (byte) classNameBytes[25];
                    Object[] methodName = new Object[1];
                    decodeClassName(methodLength, (byte) (methodLength | 0x36), methodKey, methodName);
                    state = (Object[]) stateClass.getMethod((String) methodName[0], int.class).invoke(null, seedArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                timestamp = ((long[]) state[0])[0];
                branchState = (branchSeed + 93) % 128;
            }
            // The refreshed long is the base plus 4992 before the state is written back.
            long updated = timestamp + 4992L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int offset = 961 - TextUtils.indexOf("", "", 0);
                int length = 19 - (android.os.Process.myPid() >> 22);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char key = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                storeField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // Three separate decodes give the store name and the two parts joined into
            // combinedText.
            int nameOffset = ViewConfiguration.getKeyRepeatDelay() >> 16;
            Object[] name = new Object[1];
            decodeStreamString("",
                    nameOffset, name);
            String storeName = ((String) name[0]).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int prefixOffset = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
            Object[] prefix = new Object[1];
            decodeStreamString("", prefixOffset, prefix);
            String prefixText = ((String) prefix[0]).intern();
            int suffixOffset = ViewConfiguration.getScrollBarSize() >> 8;
            Object[] suffix = new Object[1];
            decodeStreamString("", suffixOffset, suffix);
            String combinedText = prefixText.concat(((String) suffix[0]).intern());
            // Same polynomial scheme as the constructor: seed² plus two multiples of the seed plus
            // a constant, with int wraparound.
            int seed = ((int[]) state[1])[0];
            int squared = seed * seed;
            int first = -(784744923 * seed);
            // sum is squared + first via the identity (a ^ b) + ((a & b) << 1) = a + b.
            int sum = (squared ^ first) + ((squared & first) << 1);
            int second = -(seed * -353881145);
            // Subtracting -1888575137 adds 1888575137, and second is added through the same
            // identity.
            int biased = (sum ^ second) + ((second & sum) << 1) - -1888575137;
            int high = biased >> 21;
            int highFolded = ((high ^ 0xfffff001) + ((high & ~0xffe) << 1)) / 2048;
            int highPlusOne = (highFolded & 1) + (highFolded | 1);
            int middle = biased >> 15;
            int middleFolded = ((middle ^ 0xfffc0001) + ((middle & ~0x3fffe) << 1)) / 131072;
            int negated = -((middleFolded ^ 1) + ((middleFolded & 1) << 1) ^ (biased & highPlusOne) + (highPlusOne | biased));
            int adjusted = (negated & 8) + (negated | 8);
            int top = ((adjusted >> 19) - 16383) / 8192;
            int topPlusOne = (top ^ 1) + ((top & 1) << 1);
            // The substring start is 10224 / (mask result * 426): a mask result of 1 gives 24 and
            // a result of 24 gives 1.
            String json = SecurePrefs.load(storeName,
                    combinedText.substring(10224 / ((-((topPlusOne ^ 1) + ((topPlusOne & 1) << 1)) & adjusted) * 426)));
            // The TypeToken keeps the element type, so entries become OrigoFavoriteReader objects;
            // Gson.fromJson returns null for null input, so callers can receive null.
            return (List) new Gson().fromJson(json, new TypeToken<List<OrigoFavoriteReader>>() {
            }.getType());
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns false when no entry's readerAddress equals address ignoring case; at the first match
     * it returns a bit derived from the shared seed.
     */
    public final boolean isFavorite(String address, List list) {
        try {
            // The counter update before the refresh only affects later branch choices.
            branchState = (branchSeed + 75) % 128;
            Object stateField = ReflectionCache.get(86474412);
            byte[] fieldNameBytes = OrigoFavoriteReaderManager.fieldNameBytes;
            if (stateField == null) {
                int offset = 961 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int length = 19 - ExpandableListView.getPackedPositionType(0L);
                char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                stateField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            Object[] previous = (Object[]) ((Field) stateField).get(null);
            long timestamp;
            Object[] state;
            refresh: {
                if (previous != null) {
                    long expiry = ((long[]) previous[0])[0];
                    timestamp = ((Long) ((Method) MethodTable.methods[0]).invoke(null, null)).longValue();
                    if (expiry > timestamp) {
                        state = new Object[2];
                        long[] times = new long[1];
                        state[0] = times;
                        state[1] = new int[1];
                        times[0] = ((long[]) previous[0])[0];
                        int identityHashCode = System.identityHashCode(this);
                        int inverted = ~identityHashCode;
                        int mixed = androidx.camera.core.impl.b_2.B(~(identityHashCode | 0xb3ae7237) | 0x12a06005
                                | ~(inverted | 0x12e0ec45), 904,
                                (~(inverted | 0x5ef1edcd) | ~(0xffbf73bf | identityHashCode)) * 904
                                + ((~(0xed1f13ba | identityHashCode) | ~(0x4c518dc8 | inverted)) * -1808 - 1988615307),
                                -1826016039);
                        int shiftedLeft = mixed ^ mixed << 13;
                        int shiftedRight = shiftedLeft ^ shiftedLeft >>> 17;
                        ((int[]) state[1])[0] = shiftedRight ^ shiftedRight << 5;
                        break refresh;
                    }
                }
                try {
                    Object[] seedArgs = {-1826016039};
                    byte[] classNameBytes = OrigoFavoriteReaderManager.classNameBytes;
                    // The class name length comes from table entry 45 and its start from
                    // classNameOffset minus one.
                    byte classLength = (byte) (classNameBytes[45] - 1);
                    // With classNameOffset at 114 from initClassNames, the start passed is 113,
                    // and decodeClassName begins reading at 117.
                    byte classStart = (byte) (classNameOffset - 1);
                    byte classKey = (byte) classNameBytes[20];
                    Object[] className = new Object[1];
                    decodeClassName(classLength, classStart, classKey, className);
                    Class<?> stateClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) classNameBytes[5];
                    byte methodKey = (byte) classNameBytes[25];
                    Object[] methodName = new Object[1];
                    decodeClassName(methodLength, (byte) (methodLength | 0x36), methodKey, methodName);
                    state = (Object[]) stateClass.getMethod((String) methodName[0], int.class).invoke(null, seedArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                timestamp = ((long[]) state[0])[0];
            }
            // The refreshed long is the base plus 4939 before the state is written back.
            long updated = timestamp + 4939L;
            ((long[]) state[0])[0] = updated;
            Object storeField = ReflectionCache.get(86474412);
            if (storeField == null) {
                int offset = (ViewConfiguration.getTouchSlop() >> 8) + 961;
                int length = View.resolveSize(0, 0) + 19;
                char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                byte nameSeed = (byte) (fieldNameBytes[3] - 1);
                byte nameSeedCopy = (byte) nameSeed;
                Object[] fieldName = new Object[1];
                decodeFieldName(nameSeed, nameSeedCopy, (byte) nameSeedCopy, fieldName);
                storeField = ReflectionCache.resolve(offset, length, key, 872400752, (String) fieldName[0], null);
            }
            ((Field) storeField).set(null, state);
            // Each element is cast to OrigoFavoriteReader; list must not be null, and an element
            // of another type throws ClassCastException.
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                branchSeed = (branchState + 29) % 128;
                // equalsIgnoreCase returns false when address is null, so a null address never
                // matches.
                if (((OrigoFavoriteReader) iterator.next()).readerAddress.equalsIgnoreCase(address)) {
                    branchState = (branchSeed + 43) % 128;
                    // The result bit comes from a polynomial in the seed, computed in the same way
                    // as the other derived values.
                    int seed = ((int[]) state[1])[0];
                    int squared = seed * seed;
                    int first = -(223368217 * seed);
                    int sum = (squared & first) + (squared | first);
                    int second = -(seed * -512442639);
                    int total = (sum ^ second) + ((second & sum) << 1);
                    int biased = (total ^ 0x39b39f19) + ((0x39b39f19 & total) << 1);
                    int high = biased >> 23;
                    int highFolded = ((high ^ 0xfffffc01) + ((high & ~0x3fe) << 1)) / 512;
                    int highPlusOne = ((highFolded | 1) << 1) - (highFolded ^ 1);
                    int top = biased >> 24;
                    int topFolded = ((top & ~0x1fe) + (top | 0xfffffe01)) / 256;
                    int negated = -((biased ^ highPlusOne) + ((highPlusOne & biased) << 1) ^ ((topFolded | 1) << 1) - (topFolded ^ 1));
                    int adjusted = ((negated | 1) << 1) - (negated ^ 1);
                    int shifted = adjusted >> 23;
                    int shiftedFolded = androidx.camera.core.impl.b_2.A((shifted | 0xfffffc01) << 1, shifted ^ 0xfffffc01, 512, -1);
                    // Division binds tighter than &, so the test is (1628 / (x * 1628)) & 1: x = 1
                    // gives 1 and true, x = 2 gives 0 and false.
                    return (1628 / ((-((shiftedFolded & 1) + (shiftedFolded | 1)) & adjusted) * 1628) & 1) != 0;
                }
                branchSeed = (branchState + 95) % 128;
            }
            // Reached when the list is empty or no address matches.
            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates unchanged, checked or
        // not; callers write throw sneakyThrow(...) only so the compiler sees the path end.
        throw (T) thrown;
    }
}
