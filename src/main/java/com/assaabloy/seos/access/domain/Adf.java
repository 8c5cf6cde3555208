/*
 * Models an application data file as an ordered set of writable seos objects, which can be encoded
 * as one application management request block or turned into a transfer DTO. Instances come from
 * three constructors: the Builder's build, which passes the collected objects and the built get
 * and put access lists; a DTO plus an unwrap provider; or another Adf with its OID replaced. The
 * nested comparator sets the write order, priority first and tag number second, and that order
 * drives both getSeosObjects and the encoded byte sequence. The comparator and the Builder also
 * carry static routines that rebuild strings from encoded tables and call platform methods
 * reflectively by those names. They report through four-element result arrays whose slot 3 equals
 * the key argument unless a check flips some of its bits.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.util.SeosConstants;
import com.codec.state.CharCursor;
import com.codec.state.CipherState;
import com.codec.state.DecodeState2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * An implementation of ADF (Application Data File). It contains get and put permissions.
 * It can be protected with a KEK. It is built up of seos objects that can be written
 * by builder.
 *
 * @see Builder
 */
public final class Adf {

    /**
     * Equals 0xC000 (49152). withTerminalAkeAccessRights subtracts it from a key number's tag
     * value. For a value such as 0xDF01 the result is 0x1F01, because both top bits of the 16-bit
     * value are set and the subtraction just clears them. A value below 0xC000 gives a negative
     * tag number instead, so callers rely on the key number's tag having those two bits set.
     */
    private static final int DF_TO_1F_FILTER = 0b11000000_00000000;

    /**
     * Tag number 97 (0x61) heads the whole encoded request. Its bytes come before the two-byte
     * length and the concatenated object encodings.
     */
    private static final SeosTag AMR_TAG = new SeosTag(97);

    /**
     * Added to every offset handed to AdfAware objects, so that positions are counted as if four
     * bytes of outer tag and length come before the first object.
     */
    private static final int AMR_TL_SIZE = 4;

    /**
     * Held both as fields and inside seosObjects. The fields are what AdfAware objects receive
     * during encoding and what serialize passes on. The set entries are encoded like any other
     * object.
     */
    private final Oid oid;
    private final Diversifier diversifier;

    /**
     * A TreeSet with the AMR comparator, so iteration gives write order directly. Membership is
     * decided by the comparator, not by equals. Two objects with the same priority and tag number
     * count as one, and adding the second is silently ignored, so whichever arrived first is kept.
     */
    private final Set<WritableSeosObject> seosObjects = new TreeSet<>(
            new SeosTagAmrComparator());

    /**
     * Null until protectWith is called or a copied Adf brings one along. While it is null,
     * isKekProtected is false and keyset objects are written without KEK protection.
     */
    private SymmetricKeyPair kekKeyPair;

    /**
     * Only the four named arguments are checked; the caller's collection is not. Insertion order
     * matters because the set drops later duplicates. The OID and diversifier go in first, so an
     * element of seosObjects that compares equal to either of them is discarded. The two access
     * lists go in last, so they lose to any equal element that is already present.
     */
    public Adf(Oid oid, Diversifier diversifier, Collection<WritableSeosObject> seosObjects,
               AccessListObject getAccessList, AccessListObject setAccessList) {
        DataValidator.notNull(oid, "");
        DataValidator.notNull(diversifier, "");
        DataValidator.notNull(getAccessList, "");
        DataValidator.notNull(setAccessList, "");
        this.oid = oid;
        this.diversifier = diversifier;
        this.seosObjects.add(oid);
        this.seosObjects.add(diversifier);
        this.seosObjects.addAll(seosObjects);
        this.seosObjects.add(getAccessList);
        this.seosObjects.add(setAccessList);
    }

    /**
     * Shares the source's diversifier and KEK key pair references. The old OID is removed before
     * the new one is added. Removal also goes through the comparator, so any element with the old
     * OID's priority and tag number is removed. If the new OID compares equal to an element that
     * remains, it is not added.
     */
    public Adf(Adf adf, Oid oid) {
        DataValidator.notNull(adf, "");
        DataValidator.notNull(oid, "");
        this.oid = oid;
        this.diversifier = adf.diversifier;
        this.kekKeyPair = adf.kekKeyPair;
        this.seosObjects.addAll(adf.seosObjects);
        this.seosObjects.remove(adf.oid);
        this.seosObjects.add(oid);
    }

    /**
     * The deserialized map must be keyed by tag number and must hold entries for the enabled-OID
     * tag and the diversifier tag. Those two values are cast to Oid and Diversifier. Every map
     * value goes into the ordered set, those two included. No KEK pair is restored, so a reloaded
     * Adf stays unprotected until protectWith is called again.
     */
    public Adf(AdfDto adfDto, KeyProtectionUnwrapProvider provider) {
        Map seosObjectMap = adfDto.deserialize(provider);
        DataValidator.containsKey(seosObjectMap, Oid.ENABLED_OID_TAG.tag(),
                "", "");
        DataValidator.containsKey(seosObjectMap, Diversifier.DIVERSIFIER_TAG.tag(),
                "", "");
        this.oid = (Oid) seosObjectMap.get(Oid.ENABLED_OID_TAG.tag());
        this.diversifier = (Diversifier) seosObjectMap.get(Diversifier.DIVERSIFIER_TAG.tag());
        this.seosObjects.addAll(seosObjectMap.values());
    }

    /**
     * Delegates to the copy constructor, so the new Adf shares its diversifier, KEK pair and all
     * other objects with the source.
     */
    public static Adf copyWithOid(Adf adf, Oid newOid) {
        return new Adf(adf, newOid);
    }

    private boolean isKekProtected() {
        return kekKeyPair != null;
    }

    public final Diversifier getDiversifier() {
        return diversifier;
    }

    public final Oid getOid() {
        return oid;
    }

    /**
     * Returns a read-only view rather than a snapshot, so it follows the live set. Callers cannot
     * add or remove through it, but the objects inside are the same instances the Adf encodes.
     */
    public final Set<WritableSeosObject> getSeosObjects() {
        return Collections.unmodifiableSet(seosObjects);
    }

    /**
     * Protects Adf's objects with given transport key.
     *
     * @param kekKeyPair {@link SymmetricKeyPair}
     */
    public final void protectWith(SymmetricKeyPair kekKeyPair) {
        DataValidator.notNull(kekKeyPair, "");
        // Only stores the key pair. Protection is applied later, inside
        // toApplicationManagementRequestData, to every KeysetObject each time that method runs.
        // Calling protectWith again replaces the pair used on the next encoding.
        this.kekKeyPair = kekKeyPair;
    }

    /**
     * Serializes ADF using the given {@link KeyProtectionWrapProvider}.
     *
     * @return serialized ADF.
     */
    public final AdfDto serialize(KeyProtectionWrapProvider keyProtectionWrapProvider,
                                  EncryptionAlgorithm encryptionAlgorithm,
                                  HashAlgorithm hashAlgorithm) throws ClassNotFoundException {
        // Passes this Adf together with its OID and diversifier to AdfDto.serialize. What gets
        // wrapped, and how, is decided there from the given wrap provider and algorithms.
        return AdfDto.serialize(this, keyProtectionWrapProvider, oid, diversifier,
                encryptionAlgorithm, hashAlgorithm);
    }

    /**
     * Writes ADF AMR data. Objects are written in the order of {@link SeosTagAmrComparator}.
     * Keyset objects are protected with the KEK when one is set.
     *
     * @return encoded ADF AMR data.
     */
    public final byte[] toApplicationManagementRequestData(
            EncryptionAlgorithm encryptionAlgorithm, HashAlgorithm hashAlgorithm,
            int numberOfPreviouslyWrittenBytes) {
        // Object encodings are collected first because the outer length field needs the total
        // value length before the header can be written.
        SeosOutputStream outputStream = new SeosOutputStream();
        // Goes through the objects in comparator order, so smaller priority values come first and
        // ties go by ascending tag number.
        for (WritableSeosObject seosObject : seosObjects) {
            if (seosObject instanceof AdfAware) {
                // The offset is the object's start within the full request: bytes from earlier
                // requests, plus bytes already emitted for this ADF, plus the four-byte header
                // allowance. With 10 previous bytes and 20 bytes already in the stream, the object
                // is told 34. The offset must be taken before writeSeosObject runs for this
                // object, because outputStream.size() grows after that.
                int currentAdfOffset = numberOfPreviouslyWrittenBytes +
                        outputStream.size() + AMR_TL_SIZE;
                ((AdfAware) seosObject).writtenTo(oid, diversifier, encryptionAlgorithm,
                        hashAlgorithm, currentAdfOffset);
            }
            // Runs after writtenTo and before writeSeosObject, so the object is written in its
            // protected form. protectWithKek is called on every encoding pass.
            if (isKekProtected() && seosObject instanceof KeysetObject) {
                ((KeysetObject) seosObject).protectWithKek(kekKeyPair);
            }
            // Appends this object's encoding, so the stream contents follow the set order exactly.
            outputStream.writeSeosObject(seosObject);
        }
        // The outer block is AMR_TAG's bytes, then the value length written in two bytes, then the
        // value. A 300-byte value, for instance, gets a two-byte length field holding 300.
        byte[] value = outputStream.toByteArray();
        return new FluentOutputStream()
                .write(AMR_TAG.toBytes())
                .writeLength(value.length, 2)
                .write(value)
                .toByteArray();
    }

    /*
     * Defines an object and tag order in an AMR write sequence:
     * by AMR priority first, then by tag number.
     */
    public static class SeosTagAmrComparator implements Comparator, Serializable {

        /**
         * Byte source for decodeName, assigned by initEncodedNames from the static initializer.
         */
        private static byte[] encodedNames = null;
        private static int encodedNamesOffset = 0;
        private static final long serialVersionUID = 1L;
        /**
         * decodeState and decodeSeed are counters shared by decodeString and decodeShifted. Each
         * call rewrites them modulo 128, and parity tests in those methods read them. They are
         * static, so all threads update the same values.
         */
        private static int decodeState;
        private static int decodeSeed;
        /**
         * Counters that both compare overloads update. The value compare returns is computed from
         * priorities and tag numbers alone.
         */
        private static int state;
        private static int seed;
        /**
         * Character table that decodeString passes, entry by entry, through a reflected
         * int-to-Character method before indexing the result.
         */
        private static char[] alphabet;
        /**
         * Passed to a reflected int-to-Integer method in decodeString. The returned value is the
         * shift that is subtracted from, or added to, each decoded character.
         */
        private static int cipherKey;
        /**
         * charInput and byteInput select decodeString's input. When byteInput is true the byte
         * source is used; otherwise charInput chooses between the char source and the int codes.
         * The static initializer sets both to true.
         */
        private static boolean charInput;
        private static boolean byteInput;
        /**
         * Second argument of the reflected two-int method that decodeShifted applies to each
         * shifted character.
         */
        private static int charKey;

        static {
            initEncodedNames();
            decodeState = 0;
            decodeSeed = 1;
            state = 0;
            seed = 1;
            alphabet = new char[]{};
            cipherKey = 1357866293;
            charInput = true;
            byteInput = true;
            charKey = 47215495;
        }

        /**
         * Private, but the enclosing Adf can still call it to create the comparator its TreeSet
         * uses. Code outside Adf cannot create one.
         */
        private SeosTagAmrComparator() {}

        /**
         * Raw Comparator entry point used by the TreeSet. Both arguments are cast to
         * WritableSeosObject, so any other element type fails with ClassCastException. The value
         * returned is whatever the typed overload returns.
         */
        @Override
        public int compare(Object object1, Object object2) {
            int step = seed + 89;
            state = step % 128;
            int parity = step % 2;
            int compare = compare((WritableSeosObject) object1, (WritableSeosObject) object2);
            if (parity != 0) {
                int trap = 7 / 0;
            }
            state = (seed + 43) % 128;
            return compare;
        }

        /**
         * Orders by amrObjectPriority().priority() first and uses the tag number only when
         * priorities are equal. Priorities 1 and 2 give a negative result whatever the tags. Equal
         * priorities with tags 5 and 3 give a positive result, so the tag-3 object is written
         * first. Zero comes only when both match, and zero is what makes the TreeSet treat two
         * objects as one.
         */
        public int compare(WritableSeosObject object1, WritableSeosObject object2) {
            int step = seed + 15;
            state = step % 128;
            if (step % 2 != 0) {
                object1.amrObjectPriority().priority();
                object2.amrObjectPriority().priority();
                throw null;
            }
            // With equal priorities the tag number alone decides through Integer.compareTo, so
            // equal tags give 0.
            if (object1.amrObjectPriority().priority() == object2.amrObjectPriority().priority()) {
                return Integer.valueOf(object1.seosTag().tagNumber())
                        .compareTo(object2.seosTag().tagNumber());
            }
            // Integer.compareTo avoids the overflow that subtracting two priorities would cause
            // for values of opposite sign near the int limits.
            int compareTo = Integer.valueOf(object1.amrObjectPriority().priority())
                    .compareTo(object2.amrObjectPriority().priority());
            state = (seed + 25) % 128;
            return compareTo;
        }

        // Builds a name from the encoded name bytes, starting at the given base value.
        private static String decodeName(int length, short start, byte base) {
            int value = 122 - base;
            int position = 4 - start * 2;
            int last = length * 3;
            byte[] source = encodedNames;
            byte[] bytes = new byte[last + 1];
            int index;
            if (source == null) {
                int first = position;
                index = 0;
                position++;
                value = last + first;
            } else {
                index = 0;
            }
            while (true) {
                bytes[index] = (byte) value;
                if (index == last) {
                    return new String(bytes, 0);
                }
                index++;
                byte delta = source[position];
                position++;
                value += delta;
            }
        }

        /**
         * Compares two values built from the context against two expected ones and returns
         * a result array: [0] hash, [1] key, [2] null, [3] status.
         */
        public static Object[] createReflectedObjects(Context context, int key, int mix) {
            // With no context, every lookup is skipped and a result returns at once: slots 1 and 3
            // hold key, slot 2 is null, and slot 0 holds a hash of key and mix. The hash passes
            // the b_2.B result through the shift-xor steps x ^= x << 13, x ^= x >>> 17, x ^= x <<
            // 5. For an input of 1 these steps give 0x2001, 0x2001 and finally 0x42021.
            if (context == null) {
                Object[] result = new Object[4];
                int[] hash = (int[]) (result[0] = new int[1]);
                int[] keyOut = (int[]) (result[1] = new int[1]);
                int[] status = (int[]) (result[3] = new int[1]);
                keyOut[0] = key;
                status[0] = key;
                result[2] = null;
                int i2 = b_2.B(~(key | 0x3fd26b70) | 0xe01d78c7, 272,
                        (~(0xc02d948f | key) | 0x1fc20330) * -272
                        + ((~(0xdfef97bf | ~key) | ~(0xffdf7bf7 | key)) * -272 - 802048057), mix);
                int i3 = i2 << 13;
                int i4 = (i2 | i3) & ~(i2 & i3);
                int i5 = i4 >>> 17;
                int i6 = (i4 | i5) & ~(i4 & i5);
                int i7 = i6 << 5;
                hash[0] = ~i6 & i7 | ~i7 & i6;
                return result;
            }
            // Every step from here to the comparison loop is inside one try whose catch swallows
            // any Throwable. A failed lookup or a missing class therefore ends at the default
            // result, whose status equals key. An empty entry array skips the loop and reaches the
            // same result.
            try {
                // Decoder arguments are built from platform helper results and constants. Sums
                // appear as (a ^ b) + ((a & b) << 1) and ((a | b) << 1) - (a ^ b), and both equal
                // a + b. For a = 5 and b = 3 they give 6 + 2 = 8 and 14 - 6 = 8.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int i2 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                Object[] className = new Object[1];
                decodeString(null, (i2 ^ 0x7f) + ((i2 & 0x7f) << 1), null,
                        "",
                        className);
                // Creates a two-slot array whose component type is loaded by a decoded class name.
                // The two objects built next are stored in it, and each is later compared with
                // values read from parsed entries.
                Object[] expected = (Object[]) Array.newInstance(Class.forName((String) className[0]), 2);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int i3 = -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                int i4 = i3 * -391;
                int i5 = ~(0xffffff1e ^ i3 | ~0xe1 & i3);
                int i6 = ~(key ^ 0xe1 | key & 0xe1);
                int i7 = (i5 & i6 | i5 ^ i6) * -196 + ((i4 ^ 0xffff549d) + ((i4 & ~0xab62) << 1));
                int i8 = -(-((i3 ^ 0xe1 | i3 & 0xe1) * 392));
                int i9 = ~i3;
                int i10 = ~(i9 & ~0xe1 | i9 ^ 0xffffff1e);
                int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                int i11 = 9 - ~-(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] firstName = new Object[1];
                // Decodes the string argument for the first object's single-String constructor.
                // The class itself is named by a separate decodeString call inside the next try.
                decodeShifted((i10 & i6 | i10 ^ i6) * 196 + ((i7 & i8) + (i7 | i8)),
                        (absoluteGravity ^ 0x1f) + ((absoluteGravity & 0x1f) << 1),
                        "",
                        false, i11, firstName);
                String firstText = (String) firstName[0];
                Object first;
                // Reflective failures arrive wrapped, as InvocationTargetException from
                // newInstance or invoke. Each catch of this shape rethrows the cause when there is
                // one, so the outer handler sees the underlying error. Otherwise it rethrows the
                // original.
                try {
                    Object[] args = {firstText};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int i12 = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    int i13 = i12 * 284 - 36096;
                    int i14 = ~i12;
                    int i15 = ~(i14 ^ 0x80 | i14 & 0x80);
                    int i16 = ~i12;
                    int i17 = ~(i16 & key | i16 ^ key);
                    int i18 = -(-((i15 & i17 | i15 ^ i17) * -283));
                    int i19 = (i13 & i18) + (i13 | i18);
                    int i20 = -(-(~(i12 | 0xffffff7f) * 283));
                    int i21 = (i19 ^ i20) + ((i20 & i19) << 1);
                    int i22 = i14 ^ 0xffffff7f | i14 & ~0x80;
                    int i23 = -(-(~(i22 & key | i22 ^ key) * 283));
                    Object[] name = new Object[1];
                    decodeString(null, ((i21 | i23) << 1) - (i23 ^ i21), null,
                            "",
                            name);
                    // getDeclaredConstructor also finds non-public constructors, but newInstance
                    // still enforces Java access rules. Any failure here reaches the outer catch
                    // and ends at the default result.
                    first = Class.forName((String) name[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // expected[0] and expected[1] are both filled before anything is looked up on
                // context, so both are ready when the comparison loop runs.
                expected[0] = first;
                int i12 = -(-TextUtils.indexOf("", '0', 0, 0));
                int i13 = (i12 ^ 0xe3) + ((i12 & 0xe3) << 1);
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                int i14 = packedPositionGroup * -523 + 8153;
                int i15 = ~packedPositionGroup;
                int i16 = ~(i15 & 0x1f | i15 ^ 0x1f);
                int i17 = ~(0xffffffe0 ^ packedPositionGroup | ~0x1f & packedPositionGroup);
                int i18 = i16 & i17 | i16 ^ i17;
                int i19 = ~(0xffffffe0 ^ key | ~0x1f & key);
                int i20 = (i18 & i19 | i18 ^ i19) * 262;
                int i21 = (i14 & i20) + (i14 | i20);
                int i22 = 0xffffffe0 | packedPositionGroup;
                int i23 = ~i22 * -786;
                int i24 = (i21 & i23) + (i23 | i21);
                int i25 = ~key;
                int i26 = ~(~packedPositionGroup | 0x1f) | ~(~0x1f & i25 | 0xffffffe0 ^ i25);
                int i27 = ~i22;
                int i28 = -(-((i27 & i26 | i26 ^ i27) * 262));
                int i29 = -(-(ViewConfiguration.getTouchSlop() >> 8));
                Object[] secondName = new Object[1];
                // Decodes the String argument for the second object's constructor. As before, its
                // offsets come from platform helpers and key.
                decodeShifted(i13, (i24 & i28) + (i28 | i24),
                        "",
                        false, (i29 ^ 0x14) + ((i29 & 0x14) << 1), secondName);
                String secondText = (String) secondName[0];
                int i30;
                Object second;
                try {
                    Object[] args = {secondText};
                    int mode = View.MeasureSpec.getMode(0);
                    int i31 = mode * 569;
                    int i32 = (i31 ^ 0x11a47) + ((i31 & 0x11a47) << 1);
                    int i33 = ~mode;
                    int i34 = ~(i33 ^ i25 | i33 & i25) | ~(i33 ^ 0xffffff80 | i33 & ~0x7f);
                    i30 = ~key;
                    int i35 = ~(0xffffff80 ^ i30 | ~0x7f & i30);
                    int i36 = (i34 ^ i35 | i34 & i35) * -1136;
                    int i37 = (i32 ^ i36) + ((i36 & i32) << 1);
                    int i38 = ~(i33 ^ key | i33 & key);
                    int i39 = ~(0xffffff80 | key);
                    int i40 = i38 ^ i39 | i38 & i39;
                    int i41 = i25 | mode;
                    int i42 = ~(i41 ^ 0x7f | i41 & 0x7f);
                    int i43 = (i40 ^ i42 | i40 & i42) * -568;
                    int i44 = ~(i25 ^ mode | mode & i25) | ~(i25 | 0x7f);
                    int i45 = i33 | 0xffffff80;
                    int i46 = ~(i45 & key | i45 ^ key);
                    Object[] name = new Object[1];
                    decodeString(null, (i37 ^ i43) + ((i43 & i37) << 1) - ~-(-((i44 & i46 | i44 ^ i46) * 568)) - 1, null,
                            "",
                            name);
                    // Built the same way as the first object, and only after it, so a failure here
                    // leaves expected[1] unset and ends the whole check at the default result.
                    second = Class.forName((String) name[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expected[1] = second;
                Object service;
                try {
                    int i31 = -Drawable.resolveOpacity(0, 0);
                    int i32 = i31 * 503;
                    int i33 = (i32 ^ 0xf989) + ((i32 & 0xf989) << 1);
                    int i34 = i31 ^ 0x7f | i31 & 0x7f;
                    int i35 = -(-(i34 * -502));
                    int i36 = ~i31;
                    int i37 = ~(i36 ^ 0xffffff80 | i36 & ~0x7f);
                    int i38 = ~(i36 | i25);
                    int i39 = i37 & i38 | i37 ^ i38;
                    int i40 = i31 | 0x7f;
                    int i41 = ~(i40 & key | i40 ^ key);
                    int i42 = i36 | i30;
                    int i43 = ~(i42 & 0x7f | i42 ^ 0x7f);
                    int i44 = ~(i34 & key | i34 ^ key);
                    Object[] name = new Object[1];
                    decodeString(null, (i44 & i43 | i43 ^ i44) * 502
                            + ((i41 & i39 | i39 ^ i41) * -502 + (((i33 | i35) << 1) - (i35 ^ i33))), null,
                            "",
                            name);
                    Class<?> type = Class.forName((String) name[0]);
                    int i45 = TextUtils.lastIndexOf("", '0') + 128;
                    Object[] methodName = new Object[1];
                    decodeString(null, i45, null,
                            "",
                            methodName);
                    // getMethod finds only public methods. This no-argument one, named by a
                    // decoded string, is invoked on context itself. Its return value is the target
                    // of the two-argument call further down.
                    service = type.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object contextName;
                try {
                    long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i31 = 125 - ~-(childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1);
                    Object[] name = new Object[1];
                    decodeString(null, i31, null,
                            "",
                            name);
                    Class<?> type = Class.forName((String) name[0]);
                    int i32 = (android.os.Process.myTid() >> 22) + 240;
                    int i33 = 13 - ~-(-(android.os.Process.myPid() >> 22));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int i34 = -(-(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    Object[] methodName = new Object[1];
                    decodeShifted(i32, i33, "", true,
                            ((i34 | 9) << 1) - (i34 ^ 9), methodName);
                    // A second no-argument method on context returns the String used as the first
                    // argument of the next call.
                    contextName = type.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object info;
                try {
                    // Arguments for a public (String, int) method on the returned service object:
                    // the string just obtained and the int 64, boxed for invoke.
                    Object[] args = new Object[2];
                    args[1] = 64;
                    args[0] = contextName;
                    int i31 = -View.combineMeasuredStates(0, 0);
                    Object[] name = new Object[1];
                    decodeString(null, ((i31 | 0x7f) << 1) - (i31 ^ 0x7f), null,
                            "",
                            name);
                    Class<?> type = Class.forName((String) name[0]);
                    int i32 = -(-TextUtils.lastIndexOf("", '0', 0));
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int i33 = -(convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    int i34 = 2 - View.MeasureSpec.getMode(0);
                    Object[] methodName = new Object[1];
                    decodeShifted(((i32 | 0xf2) << 1) - (i32 ^ 0xf2), (i33 & 0xe) + (i33 | 0xe),
                            "", true,
                            i34, methodName);
                    info = type.getMethod((String) methodName[0], String.class, int.class).invoke(service, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i31 = 126 - ~-TextUtils.indexOf("", "");
                Object[] infoClassName = new Object[1];
                decodeString(null, i31, null,
                        "",
                        infoClassName);
                Class<?> infoType = Class.forName((String) infoClassName[0]);
                int i32 = -TextUtils.getCapsMode("", 0, 0);
                int i33 = i32 * -813;
                int i34 = ~(0xffffff05 ^ i32 | ~0xfa & i32);
                int i35 = ~(i32 ^ key | i32 & key);
                int i36 = (i33 & 0x18e70) + (i33 | 0x18e70) - ~-(-((i34 & i35 | i34 ^ i35) * -814)) - 1;
                int i37 = ~(~0xfa & i25 | 0xffffff05 ^ i25);
                int i38 = ~i32;
                int i39 = ~(i38 & 0xfa | i38 ^ 0xfa);
                int i40 = i37 & i39 | i37 ^ i39;
                int i41 = -(-((i40 & i35 | i40 ^ i35) * 407));
                int i42 = ~i32;
                int i43 = ~(i42 ^ 0xfa | i42 & 0xfa);
                int i44 = ~(i42 & key | i42 ^ key);
                int i45 = i44 & i43 | i43 ^ i44;
                int i46 = ~(key ^ 0xfa | key & 0xfa);
                int i47 = (i45 & i46 | i45 ^ i46) * 407 + (((i36 | i41) << 1) - (i41 ^ i36));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int i48 = -(-(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                int i49 = (i48 & 9) + (i48 | 9);
                int offsetAfter = TextUtils.getOffsetAfter("", 0);
                int i50 = offsetAfter * -813 + 408;
                int i51 = ~(~1 & offsetAfter | 0xfffffffe ^ offsetAfter);
                int i52 = ~(offsetAfter ^ key | offsetAfter & key);
                int i53 = (i51 & i52 | i51 ^ i52) * -814;
                int i54 = ((i50 | i53) << 1) - (i50 ^ i53);
                int i55 = ~(~1 & i30 | 0xfffffffe ^ i30);
                int i56 = ~offsetAfter;
                int i57 = ~(i56 | 1);
                int i58 = i55 ^ i57 | i55 & i57;
                int i59 = (i58 & i52 | i58 ^ i52) * 407;
                int i60 = (i54 & i59) + (i59 | i54);
                int i61 = ~(i56 ^ 1 | i56 & 1);
                int i62 = ~(i56 & key | i56 ^ key);
                int i63 = -(-((i61 & i62 | i61 ^ i62 | ~(key ^ 1 | key & 1)) * 407));
                Object[] fieldName = new Object[1];
                decodeShifted(i47, i49, "", true,
                        ((i60 | i63) << 1) - (i63 ^ i60), fieldName);
                // Reads a public array field, named by a decoded string, from the object returned
                // above. Each element is processed in turn, and an empty array goes straight to
                // the default result.
                Object[] entries = (Object[]) infoType.getField((String) fieldName[0]).get(info);
                int length = entries.length;
                // The update ((index | 1) << 1) - (index ^ 1) equals index + 1. For index 2 it
                // gives (3 << 1) - 3 = 3.
                for (int index = 0; index < length; index = ((index | 1) << 1) - (index ^ 1)) {
                    Object entry = entries[index];
                    int mode = View.MeasureSpec.getMode(0);
                    int i65 = ~(0xffffff80 ^ key | ~0x7f & key);
                    int i66 = (mode ^ i65 | i65 & mode) * 1336
                            + ((0xffffff80 | ~(mode ^ key | mode & key)) * -668 + (mode * -1335 - 84709));
                    int i67 = mode | key;
                    int i68 = -(-((i67 & ~0x7f | i67 ^ 0xffffff80) * 668));
                    Object[] factoryArgName = new Object[1];
                    decodeString(null, ((i66 | i68) << 1) - (i66 ^ i68), null, "", factoryArgName);
                    String factoryArg = (String) factoryArgName[0];
                    Object factory;
                    try {
                        Object[] args = {factoryArg};
                        int i69 = -TextUtils.lastIndexOf("", '0', 0, 0);
                        int i70 = i69 * -344;
                        int i71 = (i70 ^ 0xfffebd80) + ((i70 & ~0x1427f) << 1);
                        int i72 = ~i69;
                        int i73 = (~(i72 & ~0xf0 | i72 ^ 0xffffff0f) | ~(i72 ^ key | i72 & key)) * 345;
                        int i74 = ((i71 | i73) << 1) - (i71 ^ i73);
                        int i75 = ~(i72 ^ i30 | i72 & i30);
                        int i76 = ~(0xffffff0f ^ i69 | ~0xf0 & i69);
                        int i77 = -(-((i75 ^ i76 | i75 & i76) * 345));
                        int i78 = ~i69;
                        int i79 = i78 & ~0xf0 | i78 ^ 0xffffff0f;
                        int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        int i80 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        Object[] name = new Object[1];
                        decodeShifted(((i74 | i77) << 1) - (i77 ^ i74) - ~-(-(~(i79 & key | i79 ^ key) * 345)) - 1,
                                (resolveSizeAndState & 0x25) + (resolveSizeAndState | 0x25),
                                "",
                                true, ((i80 | 0x12) << 1) - (i80 ^ 0x12), name);
                        Class<?> type = Class.forName((String) name[0]);
                        int i81 = ViewConfiguration.getTapTimeout() >> 16;
                        int i82 = i81 * 522;
                        int i83 = (~(i25 ^ 0x7f | i25 & 0x7f) | i81) * -1042
                                + ((i82 ^ 0xfffefe08) + ((i82 & ~0x101f7) << 1)) - ~-(-((key ^ 0x7f | key & 0x7f) * 521))
                                - 1;
                        int i84 = ~i81;
                        int i85 = ~(i84 ^ 0xffffff80 | i84 & ~0x7f);
                        int i86 = ~i81;
                        int i87 = ~(i86 ^ key | i86 & key);
                        int i88 = i85 ^ i87 | i87 & i85;
                        int i89 = i81 & i30 | i30 ^ i81;
                        int i90 = ~(i89 & 0x7f | i89 ^ 0x7f);
                        int i91 = -(-((i88 & i90 | i88 ^ i90) * 521));
                        Object[] methodName = new Object[1];
                        decodeString(null, (i83 & i91) + (i91 | i83), null,
                                "", methodName);
                        // Invokes a static String-taking method, so invoke gets null as its
                        // target. The returned factory object supplies the InputStream method that
                        // parses this entry.
                        factory = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byte[] encoded;
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int i69 = 239 - ~(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        int i70 = -(ViewConfiguration.getTapTimeout() >> 16);
                        int i71 = i70 * 522;
                        int i72 = (i71 & ~0x38df) + (i71 | 0xffffc720);
                        int i73 = ~(i30 | 0x1c);
                        int i74 = (i70 ^ i73 | i73 & i70) * -1042;
                        int i75 = (i72 & i74) + (i74 | i72);
                        int i76 = (key ^ 0x1c | key & 0x1c) * 521;
                        int i77 = ~i70;
                        int i78 = ~(i77 ^ key | i77 & key) | ~(~i70 | 0xffffffe3);
                        int i79 = i70 & i30 | i30 ^ i70;
                        int i80 = ~(i79 & 0x1c | i79 ^ 0x1c);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int i81 = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int i82 = i81 * 503;
                        int i83 = (i82 ^ 0x3704) + ((i82 & 0x3704) << 1);
                        int i84 = i81 | 0x1c;
                        int i85 = -(-(i84 * -502));
                        int i86 = ~i81;
                        int i87 = ~i81;
                        int i88 = ~(i87 ^ i25 | i87 & i25) | ~(i86 ^ 0xffffffe3 | i86 & ~0x1c);
                        int i89 = ~(i81 & 0x1c | i81 ^ 0x1c | key);
                        int i90 = i86 ^ i30 | i86 & i30;
                        Object[] name = new Object[1];
                        decodeShifted(i69, (i78 & i80 | i78 ^ i80) * 521 + (((i75 | i76) << 1) - (i75 ^ i76)),
                                "",
                                true,
                                (i89 & i88 | i88 ^ i89) * -502 + ((i83 & i85) + (i83 | i85))
                                - ~-(-((~(i90 & 0x1c | i90 ^ 0x1c) | ~(i84 & key | i84 ^ key)) * 502)) - 1, name);
                        Class<?> type = Class.forName((String) name[0]);
                        int i91 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] methodName = new Object[1];
                        decodeString(null, ((i91 | 0x7f) << 1) - (i91 ^ 0x7f), null,
                                "", methodName);
                        // Calls a no-argument method on the current entry that must return byte[].
                        // Any other return type fails the cast and ends at the default result.
                        encoded = (byte[]) type.getMethod((String) methodName[0], null).invoke(entry, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                    Object parsed;
                    int slot;
                    try {
                        Object[] args = {stream};
                        int i70 = -TextUtils.indexOf("", '0', 0);
                        int i71 = i70 * -183;
                        int i72 = ~i70;
                        int i73 = i72 ^ i30 | i72 & i30;
                        int i74 = ~(i73 & 0xf0 | i73 ^ 0xf0);
                        int i75 = 0xffffff0f ^ i30 | ~0xf0 & i30;
                        int i76 = ~(i75 & i70 | i75 ^ i70);
                        int i77 = (i74 & i76 | i74 ^ i76) * -184 + ((i71 & ~0xab8f) + (i71 | 0xffff5470));
                        int i78 = ~(i72 & ~0xf0 | i72 ^ 0xffffff0f);
                        int i79 = ~i70;
                        int i80 = ~(i79 & i25 | i79 ^ i25);
                        int i81 = i78 & i80 | i78 ^ i80;
                        int i82 = ~(0xffffff0f | i25);
                        int i83 = -(-((i81 & i82 | i81 ^ i82) * 184));
                        int i84 = (i77 & i83) + (i83 | i77);
                        int i85 = (i70 & 0xf0 | i70 ^ 0xf0) * 184;
                        int i86 = (i84 & i85) + (i85 | i84);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int i87 = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int i88 = i87 * -559;
                        int i89 = (i88 & 0x5115) + (i88 | 0x5115) - ~(~(i30 ^ i87 | i30 & i87) * -560) - 1;
                        int i90 = -(-(~(0xffffffda | i87 | key) * -560));
                        int i91 = ~i87;
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int i92 = childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1;
                        int i93 = i92 * -755 - 14345;
                        int i94 = ~i92;
                        int i95 = ~(i94 ^ 0xffffffec | i94 & ~0x13) * 1512;
                        int i96 = ~(i94 ^ 0xffffffec | i94 & ~0x13);
                        int i97 = i92 | 0x13;
                        int i98 = ~(i97 & key | i97 ^ key);
                        int i99 = i92 & 0x13 | i92 ^ 0x13;
                        Object[] name = new Object[1];
                        decodeShifted(i86, (~(i91 & 0x25 | i91 ^ 0x25) | ~(i30 | 0x25)) * 560 + ((i89 & i90) + (i90 | i89)),
                                "",
                                true,
                                (i96 & i98 | i96 ^ i98) * -756 + ((i93 ^ i95) + ((i93 & i95) << 1))
                                - ~((i99 & i25 | i99 ^ i25) * 756) - 1, name);
                        Class<?> type = Class.forName((String) name[0]);
                        int i100 = 126 - ~TextUtils.indexOf("", "", 0);
                        Object[] methodName = new Object[1];
                        decodeString(null, i100, null,
                                "",
                                methodName);
                        // Parses the entry bytes through the factory object. slot is set to 0
                        // inside the try, so the comparison loop only starts when parsing
                        // succeeded.
                        parsed = type.getMethod((String) methodName[0], InputStream.class).invoke(factory, args);
                        slot = 0;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int slotStep;
                    // Visits expected[0] and then expected[1]. slotStep is slot + ~0x1e, which is
                    // slot - 31, and the update adds 32. So slot goes 0, 1, 2: for slot 0,
                    // slotStep is -31, and -31 + 32 = 1.
                    for (; slot < 2; slot = (slotStep & 0x20) + (slotStep | 0x20)) {
                        Object expectedEntry = expected[slot];
                        Object actual;
                        try {
                            int i71 = -(-(ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            int i72 = (i71 ^ 0xec) + ((i71 & 0xec) << 1);
                            int i73 = ViewConfiguration.getTouchSlop() >> 8;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int i74 = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
                            int i75 = -(-(i74 * 306));
                            int i76 = ((i75 | 0x262) << 1) - (i75 ^ 0x262);
                            int i77 = ((i76 | 0xd26) << 1) - (i76 ^ 0xd26);
                            int i78 = ~(i74 ^ 0xb | i74 & 0xb);
                            int i79 = ~(i74 ^ key | i74 & key);
                            int i80 = (i78 & i79 | i78 ^ i79) * 305;
                            int i81 = ((i77 | i80) << 1) - (i77 ^ i80);
                            int i82 = ~(i74 & i30 | i30 ^ i74);
                            int i83 = (i82 & ~0xb | 0xfffffff4 ^ i82) * 305;
                            Object[] name = new Object[1];
                            decodeShifted(i72, ((i73 | 0x22) << 1) - (i73 ^ 0x22),
                                    "",
                                    false, ((i81 | i83) << 1) - (i83 ^ i81), name);
                            Class<?> type = Class.forName((String) name[0]);
                            int offsetAfter1 = TextUtils.getOffsetAfter("", 0);
                            int i84 = (offsetAfter1 ^ 0xec) + ((offsetAfter1 & 0xec) << 1);
                            int i85 = 22 - TextUtils.lastIndexOf("", '0', 0);
                            int blue = Color.blue(0);
                            int i86 = ~blue;
                            int i87 = ~(i86 ^ 0xe | i86 & 0xe);
                            int i88 = 0xfffffff1 | blue;
                            int i89 = ~i88;
                            int i90 = i87 ^ i89 | i89 & i87;
                            int i91 = blue ^ key | blue & key;
                            int i92 = ~i91;
                            int i93 = blue * 659 - 9198 - ~((i90 ^ i92 | i92 & i90) * -658) - 1;
                            int i94 = -(-(~i88 * 658));
                            int i95 = ((i93 | i94) << 1) - (i93 ^ i94);
                            int i96 = ~(~0xe & blue | 0xfffffff1 ^ blue);
                            int i97 = ~i91;
                            int i98 = (i96 & i97 | i96 ^ i97) * 658;
                            Object[] methodName = new Object[1];
                            decodeShifted(i84, i85,
                                    "",
                                    true, ((i95 | i98) << 1) - (i98 ^ i95), methodName);
                            // Reads a value from the parsed entry through a public no-argument
                            // method. The expected object's equals decides the match, so the
                            // comparison depends on that class's equals.
                            actual = type.getMethod((String) methodName[0], null).invoke(parsed, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The first match, for any entry and either expected slot, returns
                        // immediately. Its status is key ^ 1: key & ~1 | ~key & 1 keeps every bit
                        // of key except the lowest, which it inverts, so key 6 gives status 7.
                        // Slot 1 still holds key unchanged.
                        if (expectedEntry.equals(actual)) {
                            Object[] result = new Object[4];
                            int[] hash = (int[]) (result[0] = new int[1]);
                            int[] keyOut = (int[]) (result[1] = new int[1]);
                            int[] status = (int[]) (result[3] = new int[1]);
                            keyOut[0] = key;
                            status[0] = key & ~1 | i30 & 1;
                            result[2] = null;
                            int i71 = ~(0x118c3d73 | i30) | 0xce03c204 | ~(0x317c21ab | i30);
                            int i72 = (~(0xce83de54 | i30) | ~(0xee73c28c | i30)) * 590
                                    + (i71 * -1180 + ((~(0xeef3dedc | key) | i71) * 590 - 1566266683));
                            int i73 = -4801 - ~(i72 * 302);
                            int i74 = ~(i72 ^ 0x10 | i72 & 0x10 | key) * -301;
                            int i75 = (i73 ^ i74) + ((i73 & i74) << 1);
                            int i76 = ~i72;
                            int i77 = ~(i76 | key);
                            int i78 = ~(i30 ^ 0x10 | i30 & 0x10);
                            int i79 = (i77 & i78 | i77 ^ i78) * -301;
                            int i80 = ~(~0x10 & key | 0xffffffef ^ key);
                            int i81 = (i76 & i80 | i76 ^ i80) * 301 + ((i75 & i79) + (i79 | i75));
                            // The hash input is mix + i81, written as an or/xor sum, followed by
                            // the same 13, 17, 5 shift-xor steps used for every result.
                            int i82 = ((mix | i81) << 1) - (i81 ^ mix);
                            int i83 = i82 << 13 ^ i82;
                            int i84 = i83 >>> 17;
                            int i85 = ~i83 & i84 | ~i84 & i83;
                            int i86 = i85 << 5;
                            hash[0] = ~i85 & i86 | ~i86 & i85;
                            return result;
                        }
                        slotStep = (slot ^ 0xffffffe1) + ((slot & ~0x1e) << 1);
                    }
                }
            } catch (Throwable e) {}
            // Reached when context is non-null and no entry matched or some step threw. Status
            // equals key, and the hash uses different constants from the match result.
            Object[] result = new Object[4];
            int[] hash = (int[]) (result[0] = new int[1]);
            int[] keyOut = (int[]) (result[1] = new int[1]);
            int[] status = (int[]) (result[3] = new int[1]);
            keyOut[0] = key;
            status[0] = key;
            result[2] = null;
            int i2 = ~key;
            int i3 = (0x1c4919c4 | ~(0xc3c70203 | key)) * 502
                    + (~(0x3c79fdfc | i2) * -502 + ((~(0x1c4919c4 | key) | 0x410000) * -502 - 1865068607));
            int i4 = ~(i3 ^ key | i3 & key) * 520 + i3 * 521;
            int i5 = ~key;
            int i6 = -(-((~(~i3 | i2) | i5) * -1040));
            int i7 = ~key;
            int i8 = ~(i7 | 0xffffffff ^ i7) | ~~i3;
            int i9 = -(-((i4 & i6) + (i6 | i4) - ~((i8 & i5 | i8 ^ i5) * 520) - 1));
            int i10 = (mix & i9) + (i9 | mix);
            int i11 = i10 << 13 ^ i10;
            int i12 = i11 >>> 17;
            int i13 = ~i11 & i12 | ~i12 & i11;
            int i14 = i13 << 5;
            hash[0] = ~i13 & i14 | ~i14 & i13;
            return result;
        }

        // Decodes a string from chars, int codes or bytes through the alphabet table into out[0].
        private static void decodeString(String charSource, int offset, int[] codes, String byteSource, Object[] out) {
            // Everything runs inside one try, so any Throwable, checked or not, leaves through
            // sneakyThrow without a throws clause. The result goes to out[0] instead of a return
            // value; callers read it after the call and cast it to String.
            try {
                int step = decodeSeed + 107;
                int next = step % 128;
                decodeState = next;
                if (step % 2 != 0) {
                    throw null;
                }
                // bytes stays null unless byteSource is given. The byte branch below reads
                // bytes.length, so it needs a non-null byteSource.
                byte[] bytes = null;
                if (byteSource != null) {
                    next += 91;
                    decodeSeed = next % 128;
                    bytes = byteSource.getBytes("");
                }
                // chars and codes are each read only by their own branch, so the inputs a branch
                // does not use may be null.
                char[] chars = charSource != null ? charSource.toCharArray() : null;
                CharCursor cursor = new CharCursor();
                char[] table = alphabet;
                Throwable error;
                decode: {
                    // When the alphabet is present, each char is replaced by the Character that a
                    // reflected static int method returns. That method is fetched from
                    // ReflectionCache by id and resolved on a cache miss. Any failure jumps to the
                    // shared error handling after the decode block.
                    if (table != null) {
                        int length = table.length;
                        char[] decodedTable = new char[length];
                        for (int index = 0; index < length; index++) {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Object method = ReflectionCache.get(260993053);
                                if (method == null) {
                                    method = ReflectionCache.resolve(View.combineMeasuredStates(0, 0)
                                            + 886, (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17, -181679155,
                                            false, "", new Class[]{int.class});
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decodedTable[index] = charValue;
                        }
                        table = decodedTable;
                    }
                    // The shift applied to every output character is the Integer a reflected
                    // method returns for cipherKey. It is computed once per call, not per
                    // character.
                    int key = cipherKey;
                    int shift;
                    try {
                        Object[] args = {key};
                        Object method = ReflectionCache.get(-541326406);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int i3 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 2054;
                            char c = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                            int i4 = ExpandableListView.getPackedPositionGroup(0L) + 20;
                            byte nameIndex = 0;
                            method = ReflectionCache.resolve(i3, c, i4, 622442602, false,
                                    decodeName(nameIndex, nameIndex, nameIndex), new Class[]{int.class});
                        }
                        shift = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break decode;
                    }
                    // With byteInput true, as the static initializer sets it, the byte branch
                    // further down is taken, and charSource and codes are ignored.
                    if (!byteInput) {
                        if (charInput) {
                            // Char branch: result has one slot per input char, and the loop ends
                            // once cursor.index reaches the length. Neither alternative below
                            // increments cursor.index itself, so the loop relies on the reflected
                            // cursor call after each character to advance it.
                            char[] result = new char[cursor.length = chars.length];
                            cursor.index = 0;
                            while (true) {
                                int position = cursor.index;
                                int end = cursor.length;
                                if (position >= end) {
                                    out[0] = new String(result);
                                    return;
                                }
                                int i3 = decodeSeed + 75;
                                decodeState = i3 % 128;
                                if (i3 % 2 != 0) {
                                    end--;
                                    result[position] = (char) (table[chars[end >> position] >>> offset] + shift);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = cursor;
                                        args[0] = cursor;
                                        Object method = ReflectionCache.get(-1819948553);
                                        if (method == null) {
                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                            int i4 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1315;
                                            float pointLength = PointF.length(0.0F, 0.0F);
                                            char c1 = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                            int i5 = 19 - (ViewConfiguration.getTapTimeout() >> 16);
                                            byte nameIndex = 0;
                                            method = ReflectionCache.resolve(i4, c1, i5, 1763734055,
                                                    false, decodeName(nameIndex, nameIndex, (byte) (nameIndex | 0x34)),
                                                    new Class[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e1) {
                                        error = e1;
                                        break;
                                    }
                                } else {
                                    end--;
                                    // Reads the input back to front, since end is length - 1 and
                                    // the index is end - position. It subtracts offset to index
                                    // the table, then subtracts the shift. For length 4, output
                                    // position 0 takes input position 3.
                                    result[position] = (char) (table[chars[end - position] - offset] - shift);
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = cursor;
                                        args[0] = cursor;
                                        Object method = ReflectionCache.get(-1819948553);
                                        if (method == null) {
                                            int i4 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1316;
                                            char c1 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            int i5 = 18 - (packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1);
                                            byte nameIndex = 0;
                                            method = ReflectionCache.resolve(i4, c1, i5, 1763734055,
                                                    false, decodeName(nameIndex, nameIndex, (byte) (nameIndex | 0x34)),
                                                    new Class[]{Object.class, Object.class});
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable e1) {
                                        error = e1;
                                        break;
                                    }
                                }
                            }
                            break decode;
                        }
                        // Int-code branch: the same reversed lookup as the char branch, but the
                        // index is advanced here and no reflected call is made per character.
                        char[] result = new char[cursor.length = codes.length];
                        cursor.index = 0;
                        while (true) {
                            int position = cursor.index;
                            int end = cursor.length;
                            if (position >= end) {
                                break;
                            }
                            end--;
                            result[position] = (char) (table[codes[end - position] - offset] - shift);
                            position++;
                            cursor.index = position;
                            decodeState = (decodeSeed + 101) % 128;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Byte branch: output position p uses input byte length-1-p plus offset as the
                    // table index, then subtracts the shift. Bytes are signed, so offset has to
                    // keep negative byte values inside the table. As in the char branch, only the
                    // reflected cursor call advances cursor.index.
                    int i3 = decodeState = (decodeSeed + 75) % 128;
                    char[] result = new char[cursor.length = bytes.length];
                    cursor.index = 0;
                    decodeSeed = (i3 + 121) % 128;
                    while (true) {
                        int position = cursor.index;
                        int end = cursor.length;
                        if (position >= end) {
                            out[0] = new String(result);
                            return;
                        }
                        end--;
                        result[position] = (char) (table[bytes[end - position] + offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.get(-1819948553);
                            if (method == null) {
                                int i4 = View.resolveSize(0, 0) + 1316;
                                char c1 = (char) View.MeasureSpec.getMode(0);
                                int i5 = 19 - View.getDefaultSize(0, 0);
                                byte nameIndex = 0;
                                method = ReflectionCache.resolve(i4, c1, i5, 1763734055, false,
                                        decodeName(nameIndex, nameIndex, (byte) (nameIndex | 0x34)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                    }
                }
                // Reached only by a break after a reflected call failed, so error is set. The
                // cause of a wrapped invocation failure is preferred over the wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                // sneakyThrow's generic throws clause lets checked exceptions escape unchanged.
                // The throw keyword in front only satisfies the compiler, since sneakyThrow never
                // returns normally.
                throw sneakyThrow(undeclared);
            }
        }

        // Decodes a shifted string into out[0], optionally rotated and reversed.
        private static void decodeShifted(int base, int count, String source, boolean reverse, int rotation, Object[] out) {
            // Each output char starts as base plus the source char at the same index and is then
            // replaced by a reflected two-int method applied to it and charKey. count sets the
            // output length, so source must hold at least count chars. The loops do not advance
            // shiftState.index themselves; the reflected call on shiftState after each character
            // does.
            try {
                char[] chars;
                if (source != null) {
                    int step = decodeSeed + 63;
                    decodeState = step % 128;
                    if (step % 2 != 0) {
                        source.toCharArray();
                        throw null;
                    }
                    chars = source.toCharArray();
                } else {
                    chars = null;
                }
                DecodeState2 shiftState = new DecodeState2();
                char[] result = new char[count];
                shiftState.index = 0;
                Throwable error;
                decode: while (true) {
                    int index = shiftState.index;
                    if (index >= count) {
                        // A positive rotation moves the first rotation characters to the end: with
                        // count 5, rotation 2 and 'abcde', the two copies give 'cdeab'. rotation
                        // must not exceed count, or the array copies fail on a negative length.
                        if (rotation > 0) {
                            decodeSeed = (decodeState + 37) % 128;
                            shiftState.rotation = rotation;
                            char[] copy = new char[count];
                            System.arraycopy(result, 0, copy, 0, count);
                            int tail = shiftState.rotation;
                            System.arraycopy(copy, 0, result, count - tail, tail);
                            int head = shiftState.rotation;
                            System.arraycopy(copy, head, result, 0, count - head);
                        }
                        // Reversal runs after rotation, on the rotated text, and restarts
                        // shiftState.index at 0. With rotation 2 and reverse both set, 'abcde'
                        // ends as 'baedc'.
                        if (reverse) {
                            int step = decodeSeed + 51;
                            decodeState = step % 128;
                            char[] reversed;
                            if (step % 2 != 0) {
                                reversed = new char[count];
                            } else {
                                reversed = new char[count];
                            }
                            shiftState.index = 0;
                            while (true) {
                                int position = shiftState.index;
                                if (position >= count) {
                                    result = reversed;
                                    break;
                                }
                                reversed[position] = result[count - position - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = shiftState;
                                    args[0] = shiftState;
                                    Object method = ReflectionCache.get(794713868);
                                    if (method == null) {
                                        int i3 = 1969 - View.getDefaultSize(0, 0);
                                        char c = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                        int i4 = 19 - TextUtils.indexOf("", "");
                                        byte nameIndex = 0;
                                        method = ReflectionCache.resolve(i3, c, i4, -704912164, false,
                                                decodeName(nameIndex, nameIndex, (byte) (nameIndex | 0x39)),
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e2) {
                                    error = e2;
                                    break decode;
                                }
                            }
                        }
                        out[0] = new String(result);
                        return;
                    }
                    decodeState = (decodeSeed + 75) % 128;
                    // Stores the source char in shiftState.current before computing base + char.
                    // The char cast truncates the sum to 16 bits.
                    char c = result[index] = (char) (base + (shiftState.current = chars[index]));
                    int keyValue = charKey;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyValue;
                        args[0] = (int) c;
                        Object method = ReflectionCache.get(1043425371);
                        if (method == null) {
                            int i2 = TextUtils.lastIndexOf("", '0') + 2076;
                            char c1 = (char) (56697 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            int i3 = Color.argb(0, 0, 0, 0) + 20;
                            byte nameIndex = 0;
                            String name = decodeName(nameIndex, nameIndex, (byte) (nameIndex | 0x36));
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = ReflectionCache.resolve(i2, c1, i3, -996879477, false, name, types);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e2) {
                        error = e2;
                        break;
                    }
                    result[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = shiftState;
                        args[0] = shiftState;
                        Object method = ReflectionCache.get(794713868);
                        if (method == null) {
                            int i2 = TextUtils.indexOf("", '0') + 1970;
                            char c1 = (char) TextUtils.getOffsetAfter("", 0);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int i3 = (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 19;
                            byte nameIndex = 0;
                            method = ReflectionCache.resolve(i2, c1, i3, -704912164, false,
                                    decodeName(nameIndex, nameIndex, (byte) (nameIndex | 0x39)),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Only a successful cursor call moves on to the next character. A failure
                        // falls to the break with error set and is rethrown after the loop.
                        continue;
                    } catch (Throwable e2) {
                        error = e2;
                    }
                    break;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Run from the static initializer and replaces decodeName's byte source. decodeName reads
         * from it only when asked for more than one byte.
         */
        public static void initEncodedNames() {
            encodedNames = new byte[]{};
            encodedNamesOffset = 207;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so nothing is checked and the throwable
            // propagates as it is, checked exceptions included. The RuntimeException return type
            // lets callers write throw sneakyThrow(e).
            throw (T) thrown;
        }
    }

    /**
     * Collects the objects, OID, diversifier and access rules, then hands them to Adf's main
     * constructor. Every with-method returns this for chaining, and copy gives a builder with its
     * own map and rule builders. The static members beside the builder state serve
     * createBuilderObjects and its string decoders.
     */
    public static final class Builder {
        /**
         * Byte source read by decodeKeyName, set by initKeyBytes from the static initializer.
         */
        private static byte[] encodedKeyBytes = null;
        private static int encodedKeyOffset;
        /**
         * Byte source read by decodeTableName, set by initTable. decryptStrings also uses its
         * length as an argument.
         */
        private static byte[] encodedTable;
        private static int encodedTableOffset = 0;
        /**
         * Counters shared by Builder's static and instance methods. Each call rewrites them modulo
         * 128. Being static, they are shared by all Builder instances and threads.
         */
        private static int tableState;
        private static int tableSeed;
        private static int keySeed;
        private static int cursorSeed;
        /**
         * Key table for decryptStrings. After decoding it must give at least 18 values, for the
         * sixteen rounds plus the two final key mixes.
         */
        private static int[] cipherTable;
        /**
         * Objects keyed by tag number, so verifyNoDuplicateObjects can reject a second object with
         * the same tag. HashMap order is arbitrary, but Adf's TreeSet re-sorts the values when
         * build runs.
         */
        private final Map<Integer, WritableSeosObject> seosObjectMap = new HashMap<>();
        /**
         * Each rule builder gains one rule per added object plus any rule added directly. build
         * turns each into the access list object passed to Adf.
         */
        private final AccessListObject.Builder getPermissionsBuilder = new AccessListObject.Builder(AccessListObject.AccessType.GET);
        private final AccessListObject.Builder putPermissionsBuilder = new AccessListObject.Builder(AccessListObject.AccessType.PUT);

        /**
         * Null until withOid and withDiversifier set them. build passes them to the Adf
         * constructor, which hands each to DataValidator.notNull.
         */
        private Oid oid;
        private Diversifier diversifier;

        static {
            encodedKeyOffset = 0;
            encodedTable = null;
            initTable();
            tableState = 0;
            tableSeed = 1;
            initKeyBytes();
            keySeed = 0;
            cursorSeed = 1;
            cipherTable = new int[]{};
        }

        /**
         * Creates a new Adf Builder with empty ADF data structures.
         */
        public Builder() {

        }

        /**
         * Backs copy. The map entries go into this builder's own HashMap through putAll, and the
         * rules are added to this builder's own GET and PUT rule builders. Later additions to
         * either builder therefore do not reach the other, while the seos objects stay shared
         * instances.
         */
        private Builder(Oid oid, Diversifier diversifier,
                        Map<Integer, WritableSeosObject> seosObjectMap,
                        AccessListObject.Builder getPermissionsBuilder,
                        AccessListObject.Builder putPermissionsBuilder) {
            this.oid = oid;
            this.diversifier = diversifier;
            this.seosObjectMap.putAll(seosObjectMap);
            this.getPermissionsBuilder.addAccessRules(getPermissionsBuilder.accessRules());
            this.putPermissionsBuilder.addAccessRules(putPermissionsBuilder.accessRules());
        }

        // Builds a name from the encoded table bytes.
        private static String decodeTableName(byte length, byte base, short start) {
            // The array has 1 - 4*length bytes, so length must be zero or negative. With length 0
            // and encodedTable set, it yields one byte, base + 115, without reading the source.
            // Length -n yields 4n+1 bytes, each later value adding the next delta from
            // encodedTable starting at index 4 - 3*start. String(byte[], 0) makes each byte one
            // unsigned char.
            int position = 4 - start * 3;
            byte[] source = encodedTable;
            int scaled = length * 4;
            int value = base + 115;
            byte[] bytes = new byte[1 - scaled];
            int last = 0 - scaled;
            int index;
            if (source == null) {
                value = last + position;
                position++;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                bytes[index] = (byte) value;
                if (index == last) {
                    return new String(bytes, 0);
                }
                index++;
                value += source[position];
                position++;
            }
        }

        /**
         * The duplicate check runs before any change, so a rejected object leaves the map and both
         * rule builders untouched. On success the object is stored under its tag number, and one
         * get rule and one put rule are added for that tag.
         */
        private void addSeosObject(WritableSeosObject seosObject, List<? extends Permission> getPermissions,
                                   List<? extends Permission> putPermissions) {
            int tagNumber = seosObject.seosTag().tagNumber();
            verifyNoDuplicateObjects(tagNumber);
            seosObjectMap.put(tagNumber, seosObject);
            getPermissionsBuilder.addAccessRule(new AccessRule(seosObject.seosTag(), getPermissions));
            putPermissionsBuilder.addAccessRule(new AccessRule(seosObject.seosTag(), putPermissions));
            int step = cursorSeed + 11;
            keySeed = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
        }

        /**
         * Checks the context and platform state and returns a result array:
         * [0] hash, [1] key, [2] null, [3] status.
         */
        public static Object[] createBuilderObjects(Context context, int key, int flags, int mix) {
            // One try around the whole body turns any Throwable into an undeclared rethrow. A null
            // context returns at once with status equal to key. Otherwise a chain of reflective
            // reads on context and platform classes decides whether status becomes key ^ 1,
            // becomes key ^ 0xa or stays key.
            try {
                if (context == null) {
                    int seedValue = keySeed;
                    // (s ^ 0x35) + ((s & 0x35) << 1) equals s + 0x35, so cursorSeed becomes
                    // (keySeed + 53) % 128.
                    cursorSeed = ((seedValue ^ 0x35) + ((seedValue & 0x35) << 1)) % 128;
                    Object[] result = new Object[4];
                    int[] hash = (int[]) (result[0] = new int[1]);
                    int[] keyOut = (int[]) (result[1] = new int[1]);
                    int[] status = (int[]) (result[3] = new int[1]);
                    keyOut[0] = key;
                    status[0] = key;
                    result[2] = null;
                    int i3 = ~key;
                    // Folds key with constants, then with mix, into the null-context hash seed,
                    // which then goes through the same 13, 17, 5 shift-xor steps as every other
                    // result.
                    int i4 = ~(0xdfcf1b7f | key) * 345 + ((~(0xd643015c | i3) | 0xd6020114) * 345
                            + ((~(0xd643015c | key) | 0x2030e480) * 345 + 363157016));
                    int i5 = -1 - ~(-69 * i4);
                    int i6 = ~(0xffffffff ^ i4 | i4);
                    int i7 = ~(i4 ^ key | i4 & key);
                    int i8 = (i6 & i7 | i6 ^ i7) * -140;
                    int i9 = ((i5 | i8) << 1) - (i5 ^ i8) - ~-(-(~(i4 ^ key | i4 & key) * 70)) - 1;
                    int i10 = ~(0xffffffff ^ i4 | i4);
                    int i11 = ~~i4;
                    int i12 = i10 & i11 | i10 ^ i11;
                    int i13 = ~key;
                    int i14 = -(-((i12 & i13 | i12 ^ i13) * 70));
                    int i15 = (i9 ^ i14) + ((i14 & i9) << 1);
                    int i16 = i15 * -496 - ~(mix * -496) - 1;
                    int i17 = ~i15;
                    int i18 = ~mix;
                    int i19 = -(-(~(i17 ^ i18 | i17 & i18) * 497));
                    int i20 = i17 ^ i18 | i18 & i17;
                    int i21 = ~mix;
                    int i22 = ~key;
                    int i23 = i22 & i21 | i21 ^ i22;
                    int i24 = (~(i20 & key | i20 ^ key) | ~(i23 & i15 | i23 ^ i15)) * 497
                            + (((i16 | i19) << 1) - (i16 ^ i19));
                    int i25 = ~(i3 & i17 | i17 ^ i3);
                    int i26 = ~(mix | i17);
                    int i27 = i26 & i25 | i25 ^ i26;
                    int i28 = ~(key | (i21 ^ i15 | i15 & i21));
                    int i29 = -(-((i28 & i27 | i27 ^ i28) * 497));
                    int i30 = (i24 ^ i29) + ((i29 & i24) << 1);
                    int i31 = i30 << 13;
                    int i32 = i31 & ~i30 | ~i31 & i30;
                    int i33 = i32 >>> 17;
                    int i34 = ~i32 & i33 | ~i33 & i32;
                    // Shift binds tighter than xor, so this is i34 ^ (i34 << 5), the last
                    // shift-xor step.
                    hash[0] = i34 ^ i34 << 5;
                    return result;
                }
                Throwable error;
                // The block is left by a break only when one of the first three lookups fails, and
                // then the error is rethrown after it. Every other path inside either returns a
                // result or throws straight to the outer handler.
                failure: {
                    int[] classCodes;
                    try {
                        classCodes = new int[12];
                    } catch (Throwable e1) {
                        error = e1;
                        break failure;
                    }
                    // decryptStrings reads each pair of ints as one 64-bit block, so this 12-int
                    // array yields up to 24 chars, cut to the length passed with it.
                    classCodes[0] = -2097838846;
                    classCodes[1] = -1463806822;
                    classCodes[2] = 2041666567;
                    classCodes[3] = 90216924;
                    classCodes[4] = -1676888584;
                    classCodes[5] = 987030271;
                    classCodes[6] = 1448343274;
                    classCodes[7] = -249744633;
                    classCodes[8] = 1297322841;
                    classCodes[9] = -1578671497;
                    classCodes[10] = 1838713154;
                    classCodes[11] = -231904764;
                    Class type;
                    int[] methodCodes;
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int i3 = -(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                        Object[] name = new Object[1];
                        // The length argument is 0x16 plus a sign value from
                        // AudioTrack.getMaxVolume, written as an or/xor sum. The decoded text is
                        // passed to Class.forName, and a no-argument method of that class is then
                        // called on context.
                        decryptStrings(classCodes, (i3 ^ 0x16) + ((i3 & 0x16) << 1), name);
                        type = Class.forName((String) name[0]);
                        methodCodes = new int[10];
                    } catch (Throwable e1) {
                        error = e1;
                        break failure;
                    }
                    methodCodes[0] = 1811565932;
                    methodCodes[1] = 1248764457;
                    methodCodes[2] = 245623535;
                    methodCodes[3] = -1317465743;
                    methodCodes[4] = -294215332;
                    methodCodes[5] = 1127444582;
                    methodCodes[6] = 388337896;
                    methodCodes[7] = 1804315758;
                    methodCodes[8] = 334016699;
                    methodCodes[9] = 1419985517;
                    Object contextInfo;
                    int i3;
                    int i4;
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int i5 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        int i6 = i5 * -519 + 9899;
                        int i7 = ~i5;
                        int i8 = i7 ^ 0xffffffec | i7 & ~0x13;
                        i4 = ~key;
                        int i9 = -(-((~(key ^ 0x13 | key & 0x13) | ~(i8 ^ i4 | i8 & i4)) * 520));
                        int i10 = (i6 ^ i9) + ((i9 & i6) << 1);
                        i3 = ~key;
                        int i11 = ~(0xffffffec | i3);
                        int i12 = i5 ^ key | i5 & key;
                        int i13 = ~i12;
                        int i14 = -(-((i11 ^ i13 | i11 & i13) * -1040));
                        int i15 = ~(i7 & i4 | i7 ^ i4);
                        int i16 = ~(0xffffffec ^ i5 | ~0x13 & i5);
                        int i17 = i15 & i16 | i15 ^ i16;
                        int i18 = ~i12;
                        Object[] name = new Object[1];
                        decryptStrings(methodCodes, (i17 & i18 | i17 ^ i18) * 520 + ((i10 ^ i14) + ((i14 & i10) << 1)), name);
                        // The method is invoked on context. Its result is the object whose int
                        // field is tested next.
                        contextInfo = type.getMethod((String) name[0], null).invoke(context, null);
                    } catch (Throwable e1) {
                        error = e1;
                        break failure;
                    }
                    int[] flagsClassCodes = {};
                    int threadPriority = android.os.Process.getThreadPriority(0);
                    int i5 = -(-(threadPriority * -282));
                    int i6 = ~(0xffffffeb ^ threadPriority | ~0x14 & threadPriority);
                    int i7 = ~(0xffffffeb | key);
                    int i8 = ~threadPriority;
                    int i9 = ~(i8 & 0x14 | i8 ^ 0x14) * 283
                            + ((i6 & i7 | i6 ^ i7) * -283 + ((0x1630 ^ i5) + ((i5 & 0x1630) << 1)));
                    int i10 = ~threadPriority;
                    int i11 = ~(i10 & ~0x14 | 0xffffffeb ^ i10 | key) * 283;
                    int i12 = -((i9 & i11) + (i11 | i9) >> 6);
                    Object[] infoClassName = new Object[1];
                    decryptStrings(flagsClassCodes, (i12 & 0x22) + (i12 | 0x22), infoClassName);
                    Class<?> infoType = Class.forName((String) infoClassName[0]);
                    int[] flagsFieldCodes = {};
                    float maxVolume = AudioTrack.getMaxVolume();
                    int i13 = 5 - ~-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] flagsFieldName = new Object[1];
                    decryptStrings(flagsFieldCodes, i13, flagsFieldName);
                    Object[] result;
                    // Tests bit 0x2 of an int field, named by a decoded string, on the object
                    // obtained above. When the bit is set, status becomes key ^ 1, and the result
                    // is returned by the status test just below because status then differs from
                    // key.
                    if ((infoType.getField((String) flagsFieldName[0]).getInt(contextInfo) & 2) != 0) {
                        int cursor = cursorSeed;
                        cursorSeed = ((keySeed = ((cursor ^ 0x27) + ((cursor & 0x27) << 1)) % 128) + 63) % 128;
                        result = new Object[4];
                        int[] hash = (int[]) (result[0] = new int[1]);
                        int[] keyOut = (int[]) (result[1] = new int[1]);
                        int[] status = (int[]) (result[3] = new int[1]);
                        keyOut[0] = key;
                        // key & ~1 | i3 & 1, with i3 = ~key, equals key ^ 1, so key 8 gives status
                        // 9.
                        status[0] = key & ~1 | i3 & 1;
                        result[2] = null;
                        int i14 = (~(0x1a1c28ee | i3) | ~(0x5d3bb49 | key)) * 627
                                + ((~(0xe5e3d711 | key) | 0x5d3bb49) * -627 + ((0xfa3c6cfe | key) * -627 + 1484510956));
                        int i15 = -(-(((i14 | 0x10) << 1) - (i14 ^ 0x10)));
                        int i16 = ((mix | i15) << 1) - (i15 ^ mix);
                        int i17 = i16 << 13 ^ i16;
                        int i18 = i17 >>> 17;
                        int i19 = (i17 | i18) & ~(i17 & i18);
                        int i20 = i19 << 5;
                        hash[0] = (i19 | i20) & ~(i19 & i20);
                    } else {
                        result = new Object[4];
                        int[] hash = (int[]) (result[0] = new int[1]);
                        int[] keyOut = (int[]) (result[1] = new int[1]);
                        int[] status = (int[]) (result[3] = new int[1]);
                        keyOut[0] = key;
                        status[0] = key;
                        result[2] = null;
                        int i14 = ~(0xff8ffbbf | key) * 345 + ((~(0xe58de08e | i3) | 0x50dc086) * 345
                                + ((~(0xe58de08e | key) | 0x700440) * 345 + 363157016));
                        int i15 = i14 * 881;
                        int i16 = mix * 881;
                        int i17 = (i15 ^ i16) + ((i15 & i16) << 1);
                        int i18 = ~i14;
                        int i19 = ~(~mix | i18);
                        int i20 = ~i14;
                        int i21 = ~(i20 & key | i20 ^ key);
                        int i22 = i19 & i21 | i19 ^ i21;
                        int i23 = ~mix;
                        int i24 = ~(i23 & key | i23 ^ key);
                        int i25 = -(-((i22 & i24 | i22 ^ i24) * -880));
                        int i26 = ~(i18 | i4);
                        int i27 = i26 & mix | mix ^ i26;
                        int i28 = i14 & key | i14 ^ key;
                        int i29 = ~i28;
                        int i30 = (i27 & i29 | i27 ^ i29) * -880 + (((i17 | i25) << 1) - (i25 ^ i17))
                                - ~-(-(~i28 * 880)) - 1;
                        int i31 = i30 ^ i30 << 13;
                        int i32 = i31 >>> 17;
                        int i33 = (i31 | i32) & ~(i31 & i32);
                        int i34 = i33 << 5;
                        hash[0] = ~i33 & i34 | ~i34 & i33;
                        int seedValue = keySeed;
                        cursorSeed = ((seedValue & 0x53) + (seedValue | 0x53)) % 128;
                    }
                    // Only a result whose status still equals key goes on to the later checks. Any
                    // flipped result is returned here.
                    if (((int[]) result[3])[0] != key) {
                        int seedValue = keySeed;
                        int i14 = (seedValue & 9) + (seedValue | 9);
                        cursorSeed = i14 % 128;
                        if (i14 % 2 == 0) {
                            int trap = 9 / 0;
                        }
                        return result;
                    }
                    // A static no-argument method resolved through ReflectionCache returns a Set.
                    // Two static fields, also resolved there, supply the values looked up in it.
                    Set set;
                    try {
                        Object method = ReflectionCache.get(-368062102);
                        if (method == null) {
                            int i14 = (ViewConfiguration.getEdgeSlop() >> 16) + 1851;
                            float minVolume = AudioTrack.getMinVolume();
                            char c2 = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 25163);
                            int i15 = TextUtils.indexOf("", "", 0, 0) + 19;
                            byte first = (byte) (encodedKeyOffset & 7);
                            byte second = (byte) (first - 1);
                            Object[] name = new Object[1];
                            decodeKeyName(first, second, second, name);
                            method = ReflectionCache.resolve(i14, c2, i15, 279603898, false,
                                    (String) name[0], new Class[0]);
                        }
                        set = (Set) ((Method) method).invoke(null, null);
                    } catch (Throwable e1) {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    }
                    Object firstField = ReflectionCache.get(-1518845680);
                    if (firstField == null) {
                        int i14 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1851;
                        char c2 = (char) (25163 - Color.green(0));
                        float length = PointF.length(0.0F, 0.0F);
                        int i15 = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 19;
                        byte first = (byte) 2;
                        byte second = (byte) (first - 2);
                        Object[] name = new Object[1];
                        decodeKeyName(first, second, second, name);
                        firstField = ReflectionCache.resolve(i14, c2, i15, 1608383168, false,
                                (String) name[0], null);
                    }
                    // The SDK test is reached when the set holds the first field's value or,
                    // failing that, the second's. If it holds neither, the block is left and the
                    // flags test comes next.
                    checks: {
                        if (!set.contains(((Field) firstField).get(null))) {
                            cursorSeed = (keySeed + 59) % 128;
                            Object secondField = ReflectionCache.get(-1517922159);
                            if (secondField == null) {
                                int i14 = 1851 - TextUtils.getOffsetBefore("", 0);
                                char c2 = (char) (TextUtils.getCapsMode("", 0, 0) + 25163);
                                int i15 = MotionEvent.axisFromString("") + 20;
                                byte first = (byte) 3;
                                byte second = (byte) (first - 3);
                                Object[] name = new Object[1];
                                decodeKeyName(first, second, second, name);
                                secondField = ReflectionCache.resolve(i14, c2, i15, 1596187457, false,
                                        (String) name[0], null);
                            }
                            if (!set.contains(((Field) secondField).get(null))) {
                                break checks;
                            }
                        }
                        // On API level 30 a set hit returns with status equal to key. On other
                        // levels execution goes on to the flags test as if there had been no hit.
                        if (Build.VERSION.SDK_INT == 30) {
                            int cursor = cursorSeed;
                            keySeed = (((cursor | 0x23) << 1) - (cursor ^ 0x23)) % 128;
                            Object[] sdkResult = new Object[4];
                            int[] hash = (int[]) (sdkResult[0] = new int[1]);
                            int[] keyOut = (int[]) (sdkResult[1] = new int[1]);
                            int[] status = (int[]) (sdkResult[3] = new int[1]);
                            keyOut[0] = key;
                            status[0] = key;
                            sdkResult[2] = null;
                            int i14 = b_2.B(~(0xc0876b09 | key) | 0x1f0890b6 | ~(0xe0774f41 | key), -69,
                                    (~(0xdf8ffbbf | key) | ~(0xff7fdff7 | key)) * 69 - 1152930304, -1040763067);
                            int i15 = -(-(i14 * -396));
                            int i16 = -(-(~(i4 & i14 | i4 ^ i14) * -397));
                            int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
                            int i18 = -(-(~(0xffffffff ^ i14 | i14) * -397));
                            int i19 = ~(0xffffffff ^ i14 | i14) | key;
                            int i20 = ~~i14;
                            int i21 = (i17 & i18) + (i18 | i17) - ~((i19 & i20 | i19 ^ i20) * 397) - 1;
                            int i22 = mix * -112 + i21 * -112;
                            int i23 = ~mix;
                            int i24 = -(-((~(i23 ^ i3 | i23 & i3) | i21) * 226));
                            int i25 = ~i21;
                            int i26 = ~(i25 ^ mix | i25 & mix);
                            int i27 = ~(i25 & key | i25 ^ key);
                            int i28 = i27 & i26 | i26 ^ i27;
                            int i29 = ~mix;
                            int i30 = i29 & i3 | i29 ^ i3;
                            int i31 = ~(i30 & i21 | i30 ^ i21);
                            int i32 = (i31 & i28 | i28 ^ i31) * -113 + ((i22 & i24) + (i22 | i24))
                                    - ~(~(key & i23 | i23 ^ key) * 113) - 1;
                            int i33 = i32 << 13;
                            int i34 = i33 & ~i32 | ~i33 & i32;
                            int i35 = i34 >>> 17;
                            int i36 = ~i34 & i35 | ~i35 & i34;
                            hash[0] = i36 ^ i36 << 5;
                            int i37 = cursor + 103;
                            keySeed = i37 % 128;
                            if (i37 % 2 != 0) {
                                throw null;
                            }
                            return sdkResult;
                        }
                    }
                    // Bit 0x20 of flags skips the property checks and leads straight to the
                    // default result, with status equal to key.
                    if ((flags & 0x20) == 0) {
                        cursorSeed = (keySeed + 11) % 128;
                        boolean equals;
                        // decided ends with equals set by a comparison, and failed ends with
                        // equals false. Only Exception is caught on these paths, so an Error or
                        // other non-Exception throwable escapes to the outer handler and is
                        // rethrown.
                        decided: {
                            failed: {
                                Exception exception;
                                legacy: {
                                    int[] propertyCodes;
                                    try {
                                        // API levels above 33 skip to the numeric check after this
                                        // block. Level 33 and below compare a string property with
                                        // a decrypted expected string.
                                        if (Build.VERSION.SDK_INT > 33) {
                                            break legacy;
                                        }
                                        propertyCodes = new int[8];
                                    } catch (Exception e2) {
                                        exception = e2;
                                        break failed;
                                    }
                                    propertyCodes[0] = 457386437;
                                    propertyCodes[1] = 1846498060;
                                    propertyCodes[2] = -369298261;
                                    propertyCodes[3] = 578137943;
                                    propertyCodes[4] = -2057890013;
                                    propertyCodes[5] = 1606829166;
                                    propertyCodes[6] = 1111326296;
                                    propertyCodes[7] = 1705885914;
                                    String propertyName;
                                    try {
                                        int i14 = View.resolveSize(0, 0) + 13;
                                        Object[] name = new Object[1];
                                        decryptStrings(propertyCodes, i14, name);
                                        propertyName = (String) name[0];
                                    } catch (Exception e2) {
                                        exception = e2;
                                        break failed;
                                    }
                                    Object property;
                                    try {
                                        Object[] args = {propertyName};
                                        Object method = ReflectionCache.get(1126506292);
                                        if (method == null) {
                                            int i14 = TextUtils.indexOf("", '0', 0, 0) + 2056;
                                            char c2 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                            int i15 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20;
                                            byte first = (byte) 0;
                                            byte second = first;
                                            Object[] name = new Object[1];
                                            decodeKeyName(first, second, second, name);
                                            method = ReflectionCache.resolve(i14, c2, i15, -1182751516,
                                                    false, (String) name[0], new Class[]{String.class});
                                        }
                                        // A static String-taking method fetched from
                                        // ReflectionCache returns the value compared below. On
                                        // failure its cause is rethrown and caught as an
                                        // Exception, which leads to equals false.
                                        property = ((Method) method).invoke(null, args);
                                    } catch (Throwable e2) {
                                        try {
                                            Throwable cause = e2.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e2;
                                        } catch (Exception e3) {
                                            exception = e3;
                                            break failed;
                                        }
                                    }
                                    try {
                                        int[] expectedCodes = {1154111008, 516746219};
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        int i14 = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                                        Object[] name = new Object[1];
                                        decryptStrings(expectedCodes, i14, name);
                                        // A match here leads to the key ^ 0xa result. Any
                                        // exception in decrypting or comparing counts as no match.
                                        equals = property.equals((String) name[0]);
                                        break decided;
                                    } catch (Exception e2) {
                                        exception = e2;
                                        break failed;
                                    }
                                }
                                cursorSeed = (keySeed + 121) % 128;
                                int[] propertyCodes;
                                try {
                                    propertyCodes = new int[14];
                                } catch (Exception e2) {
                                    exception = e2;
                                    break failed;
                                }
                                propertyCodes[0] = 1175286122;
                                propertyCodes[1] = -81500839;
                                propertyCodes[2] = 1347692933;
                                propertyCodes[3] = 2055074507;
                                propertyCodes[4] = 2127760329;
                                propertyCodes[5] = 901679080;
                                propertyCodes[6] = -754554467;
                                propertyCodes[7] = -1098629992;
                                propertyCodes[8] = -369298261;
                                propertyCodes[9] = 578137943;
                                propertyCodes[10] = -2057890013;
                                propertyCodes[11] = 1606829166;
                                propertyCodes[12] = -823042646;
                                propertyCodes[13] = -255448238;
                                String propertyName;
                                try {
                                    int i14 = 27 - ~-(ViewConfiguration.getWindowTouchSlop() >> 8);
                                    Object[] name = new Object[1];
                                    decryptStrings(propertyCodes, i14, name);
                                    propertyName = (String) name[0];
                                } catch (Exception e2) {
                                    exception = e2;
                                    break failed;
                                }
                                long longValue;
                                try {
                                    Object[] args = {propertyName};
                                    Object method = ReflectionCache.get(-906032258);
                                    if (method == null) {
                                        float length = PointF.length(0.0F, 0.0F);
                                        int i14 = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1831;
                                        char c2 = (char) Drawable.resolveOpacity(0, 0);
                                        int i15 = 20 - KeyEvent.normalizeMetaState(0);
                                        byte first = (byte) 0;
                                        byte second = first;
                                        Object[] name = new Object[1];
                                        decodeKeyName(first, second, second, name);
                                        method = ReflectionCache.resolve(i14, c2, i15, 861581486, false,
                                                (String) name[0], new Class[]{String.class});
                                    }
                                    // The numeric path reads a long from another String-taking
                                    // static method. A non-Long return fails the cast, which is
                                    // caught as an Exception and counts as no match.
                                    longValue = (Long) ((Method) method).invoke(null, args);
                                } catch (Throwable e2) {
                                    try {
                                        Throwable cause = e2.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e2;
                                    } catch (Exception e3) {
                                        exception = e3;
                                        break failed;
                                    }
                                }
                                // The long is mixed with key and constants into l8. Its high and
                                // low 32-bit halves are each masked with values derived from key,
                                // and only when the or of the two is exactly 1 does it count as a
                                // match.
                                long l = -142879785;
                                long l1 = 614;
                                long l2 = key;
                                long l3 = -1;
                                long l4 = l ^ l3;
                                long l5 = (l4 | longValue) ^ l3;
                                long l6 = longValue ^ l3;
                                long l7 = l2 ^ l3;
                                long l8 = l1 * ((l4 | l6 | l7) ^ l3 | (longValue | (l | l7)) ^ l3) + (-1228
                                        * ((l4 | l7) ^ l3 | l5 | (l7 | longValue) ^ l3)
                                        + ((l2 | l5 | (l6 | l) ^ l3) * l1 + (-613 * longValue + 615 * l))) + 1104526121;
                                int i14 = (int) (l8 >> 32) & (~(0xb1b5d7b | key) | 0x60c5b326) * 376 + ((~(i3 | 0xf4e4a284)
                                        | 0xb1a4c59) * -376 + ((0x6bdeee5d | key) * 376 - 2088991750));
                                int i15 = (int) l8 & (~(0x16e81aee | key) | ~(i3 | 0xffd7ffbb)) * 765 + ((~(0x16e81aee
                                        | i3) | 0xc115c500) * 1530 + ((~(0x3eea3aff | i3) | ~(0xd7fddfee | key)
                                        | ~(0xffd7ffbb | key)) * 765 + 468723335));
                                if ((i14 & i15 | i14 ^ i15) == 1) {
                                    int seedValue = keySeed;
                                    keySeed = ((cursorSeed = ((seedValue ^ 0x17) + ((seedValue & 0x17) << 1)) % 128) + 81) % 128;
                                    equals = true;
                                    break decided;
                                }
                            }
                            equals = false;
                        }
                        // (equals ? 52 : 68) == 52 is just equals. On a match, status becomes key
                        // & ~0xa | ~key & 0xa, which is key ^ 0xa, so bits 1 and 3 flip: key 0
                        // gives 10 and key 10 gives 0.
                        if ((equals ? 52 : 68) == 52) {
                            Object[] propertyResult = new Object[4];
                            int[] hash = (int[]) (propertyResult[0] = new int[1]);
                            int[] keyOut = (int[]) (propertyResult[1] = new int[1]);
                            int[] status = (int[]) (propertyResult[3] = new int[1]);
                            keyOut[0] = key;
                            status[0] = key & ~0xa | i3 & 0xa;
                            propertyResult[2] = null;
                            int i14 = (~(0xd7e689d7 | key) | ~(i3 | 0xf7d66e0f)) * 406 + (~(i3 | 0x2839f7f8) * -406
                                    + ((~(0x82991f0 | key) | ~(i3 | 0xffdf7e2f)) * -406 - 1784607599));
                            int i15 = -(-(i14 * -219));
                            int i16 = ~(0xffffffef | ~i14);
                            int i17 = i3 ^ 0x10 | i3 & 0x10;
                            int i18 = ~(i17 & i14 | i17 ^ i14);
                            int i19 = (i16 & i18 | i16 ^ i18) * 220 + (((0xdd0 | i15) << 1) - (i15 ^ 0xdd0));
                            int i20 = ~(i3 ^ i14 | i3 & i14);
                            int i21 = -(-((i20 & 0x10 | i20 ^ 0x10) * -440));
                            int i22 = (i19 ^ i21) + ((i19 & i21) << 1);
                            int i23 = i14 & 0x10 | i14 ^ 0x10;
                            int i24 = -(-((i23 & key | i23 ^ key) * 220));
                            // Here mix is added directly as the last term before the shift-xor
                            // steps, not through an or/xor sum.
                            int i25 = (i22 & i24) + (i24 | i22) + mix;
                            int i26 = i25 << 13;
                            int i27 = (i26 | i25) & ~(i25 & i26);
                            int i28 = i27 >>> 17;
                            int i29 = ~i27 & i28 | ~i28 & i27;
                            hash[0] = i29 ^ i29 << 5;
                            return propertyResult;
                        }
                    }
                    // Default result, reached when bit 0x20 of flags is set or the property check
                    // did not match. Status equals key.
                    Object[] defaultResult = new Object[4];
                    int[] hash = (int[]) (defaultResult[0] = new int[1]);
                    int[] keyOut = (int[]) (defaultResult[1] = new int[1]);
                    int[] status = (int[]) (defaultResult[3] = new int[1]);
                    keyOut[0] = key;
                    status[0] = key;
                    defaultResult[2] = null;
                    int i14 = (~(i3 | 0xff7bb7f9) | 0x1f4b9301) * 521 + (~(0xff7bb7f9 | key) * 521 + 1642799864);
                    int i15 = -(-(i14 * 521));
                    int i16 = (~(0xffffffff ^ i3 | i3) | ~(i14 ^ key | i14 & key)) * 520 + ((i15 << 1) - i15);
                    int i17 = ~i14;
                    int i18 = ~(i17 & i4 | i17 ^ i4);
                    int i19 = ~key;
                    int i20 = -(-((i18 & i19 | i18 ^ i19) * -1040));
                    int i21 = ~(0xffffffff ^ i3 | i3);
                    int i22 = ~~i14;
                    int i23 = i22 & i21 | i21 ^ i22;
                    int i24 = ~key;
                    int i25 = (i16 & i20) + (i20 | i16) - ~-(-((i24 & i23 | i23 ^ i24) * 520)) - 1;
                    int i26 = (mix ^ i25) + ((mix & i25) << 1);
                    int i27 = i26 << 13 ^ i26;
                    int i28 = i27 >>> 17;
                    int i29 = ~i27 & i28 | ~i28 & i27;
                    int i30 = i29 << 5;
                    hash[0] = ~i29 & i30 | ~i30 & i29;
                    return defaultResult;
                }
                // Reached only when one of the early lookups failed inside the failure block. The
                // wrapped cause is preferred, as in the other handlers.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Decrypts 64-bit blocks of int codes with a 16-round Feistel network into out[0].
        private static void decryptStrings(int[] codes, int secondInt, Object[] out) {
            // The result goes to out[0] as the first secondInt chars of the decrypted text, so
            // secondInt must not exceed 2 * codes.length. codes is read in pairs, so its length
            // must be even, and each pair gives four chars, two from each 32-bit half.
            try {
                CipherState cipherState = new CipherState();
                char[] mResult = new char[4];
                char[] cleantext = new char[codes.length * 2];
                int[] encTable = cipherTable;
                Throwable error;
                decode: {
                    // Each table entry is first passed through a reflected int method. The table
                    // is decoded a second time below into encTab, and only encTab's values are
                    // copied into keys; encTable supplies just the length.
                    if (encTable != null) {
                        int encLength = encTable.length;
                        int[] decodedTable = new int[encLength];
                        for (int index = 0; index < encLength; index++) {
                            tableSeed = (tableState + 9) % 128;
                            int encCode = encTable[index];
                            int intValue;
                            try {
                                Object[] args = {encCode};
                                Object method = ReflectionCache.get(1195423100);
                                if (method == null) {
                                    int i3 = (android.os.Process.myPid() >> 22) + 1168;
                                    float minVolume = AudioTrack.getMinVolume();
                                    char c1 = (char) (30809 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    int i4 = 18 - (KeyEvent.getMaxKeyCode() >> 16);
                                    byte nameIndex = 0;
                                    method = ReflectionCache.resolve(i3, c1, i4, -1109061972, false,
                                            decodeTableName(nameIndex, nameIndex, nameIndex), new Class[]{int.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decodedTable[index] = intValue;
                        }
                        encTable = decodedTable;
                    }
                    int tableLength = encTable.length;
                    int[] keys = new int[tableLength];
                    int[] encTab = cipherTable;
                    if (encTab != null) {
                        int step = tableSeed + 121;
                        tableState = step % 128;
                        int encTabLength;
                        int[] decodedTab;
                        if (step % 2 != 0) {
                            encTabLength = encTab.length;
                            decodedTab = new int[encTabLength];
                        } else {
                            encTabLength = encTab.length;
                            decodedTab = new int[encTabLength];
                        }
                        for (int index = 0; index < encTabLength; index++) {
                            int encCode = encTab[index];
                            int intValue;
                            try {
                                Object[] args = {encCode};
                                Object method = ReflectionCache.get(1195423100);
                                if (method == null) {
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    int i4 = 1168 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                    char c2 = (char) (30809 - (ViewConfiguration.getTouchSlop() >> 8));
                                    int i5 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                                    byte nameIndex = 0;
                                    method = ReflectionCache.resolve(i4, c2, i5, -1109061972, false,
                                            decodeTableName(nameIndex, nameIndex, nameIndex), new Class[]{int.class});
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            decodedTab[index] = intValue;
                        }
                        encTab = decodedTab;
                    }
                    // keys must hold at least 18 values: sixteen round keys, then keys[16] and
                    // keys[17], which are mixed in after the last round.
                    System.arraycopy(encTab, 0, keys, 0, tableLength);
                    cipherState.index = 0;
                    blocks: while (true) {
                        int position = cipherState.index;
                        if (position < codes.length) {
                            tableState = (tableSeed + 59) % 128;
                            int code = codes[position];
                            // Each block is two ints: the first forms the left half and the second
                            // the right, each also kept in mResult as two 16-bit chars. position
                            // is a local copy, so bumping it does not move cipherState.index.
                            // Nothing here advances that index, so the reflected call after each
                            // block must move it by two, to keep the output positions index*2 to
                            // index*2+3 in line.
                            char leftHigh = mResult[0] = (char) (code >> 16);
                            char leftLow = mResult[1] = (char) code;
                            char rightHigh = mResult[2] = (char) (codes[position + 1] >> 16);
                            position++;
                            char rightLow = mResult[3] = (char) codes[position];
                            cipherState.left = (leftHigh << 16) + leftLow;
                            cipherState.right = (rightHigh << 16) + rightLow;
                            CipherState.permuteKeys(keys);
                            // Each of the sixteen rounds xors the left half with that round's key
                            // and mixes it with CipherState.roundFunction. A reflected call then
                            // combines the state and the mixed value into a new right half, and
                            // the old right becomes the new left.
                            for (int round = 0; round < 16; round++) {
                                tableSeed = (tableState + 83) % 128;
                                int mixed = CipherState.roundFunction(cipherState.left ^= keys[round]);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = cipherState;
                                    args[2] = cipherState;
                                    args[1] = mixed;
                                    args[0] = cipherState;
                                    Object method = ReflectionCache.get(1608059311);
                                    if (method == null) {
                                        int i3 = 1909 - (ViewConfiguration.getTouchSlop() >> 8);
                                        char c7 = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 5393);
                                        int i4 = TextUtils.indexOf("", "", 0) + 20;
                                        byte nameLength = (byte) encodedTable.length;
                                        method = ReflectionCache.resolve(i3, c7, i4, -1518554497, false,
                                                decodeTableName((byte) 0, nameLength, (byte) (nameLength - 4)),
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break blocks;
                                }
                                cipherState.left = cipherState.right;
                                cipherState.right = intValue;
                            }
                            // After the rounds the halves are swapped back and mixed with the last
                            // two keys: the new right is the last left xored with keys[16], and
                            // the new left is the last right xored with keys[17].
                            int left = cipherState.left;
                            int swapped = cipherState.left = cipherState.right;
                            cipherState.right = left;
                            int right = left ^ keys[16];
                            cipherState.right = right;
                            int newLeft = swapped ^ keys[17];
                            cipherState.left = newLeft;
                            mResult[0] = (char) (newLeft >>> 16);
                            mResult[1] = (char) newLeft;
                            mResult[2] = (char) (right >>> 16);
                            mResult[3] = (char) right;
                            CipherState.permuteKeys(keys);
                            int encIndex = cipherState.index;
                            cleantext[encIndex * 2] = mResult[0];
                            cleantext[encIndex * 2 + 1] = mResult[1];
                            cleantext[encIndex * 2 + 2] = mResult[2];
                            cleantext[encIndex * 2 + 3] = mResult[3];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cipherState;
                                args[0] = cipherState;
                                Object method = ReflectionCache.get(1250143397);
                                if (method == null) {
                                    int i5 = TextUtils.getOffsetAfter("", 0) + 1667;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    char c6 = (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int i6 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 27;
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 5);
                                    method = ReflectionCache.resolve(i5, c6, i6, -1339680907, false,
                                            decodeTableName(first, second, (byte) (second - 5)),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable e1) {
                                error = e1;
                                break;
                            }
                        }
                        // new String(char[], int, int) takes offset 0 and count secondInt, so
                        // chars past that length are dropped. For 12 codes and a count of 22, the
                        // last two of the 24 chars are discarded.
                        out[0] = new String(cleantext, 0, secondInt);
                        return;
                    }
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Builds a name from the encoded key bytes into out[0].
        private static void decodeKeyName(byte base, int start, int length, Object[] out) {
            // As in decodeTableName, the array has 1 - 4*length bytes, so length must be zero or
            // negative. The first byte is base + 97 when encodedKeyBytes is set. Each later byte
            // subtracts the next source value, read from index 4 - 4*start onward because position
            // is incremented before each read. Every call in createBuilderObjects passes length 0
            // and so gets one byte from base alone.
            int scaled = length * 4;
            int position = 3 - start * 4;
            int value = base + 97;
            byte[] source = encodedKeyBytes;
            byte[] bytes = new byte[1 - scaled];
            int last = 0 - scaled;
            int index;
            if (source == null) {
                value += -position;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                bytes[index] = (byte) value;
                position++;
                int nextIndex = index + 1;
                if (index == last) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                value += -source[position];
                index = nextIndex;
            }
        }

        /**
         * Run from the static initializer. encodedKeyOffset & 7 gives the base of one
         * decodeKeyName call in createBuilderObjects, and with 57 that call's derived length
         * argument is 0.
         */
        public static void initKeyBytes() {
            encodedKeyBytes = new byte[]{};
            encodedKeyOffset = 57;
        }

        /**
         * Run from the static initializer before the counters are set, so decodeTableName and
         * decryptStrings see encodedTable assigned.
         */
        public static void initTable() {
            encodedTable = new byte[]{};
            encodedTableOffset = 189;
        }

        /**
         * Throws IllegalArgumentException, with the tag number as its message, when the map
         * already holds that tag. addSeosObject calls it before changing any state.
         */
        private void verifyNoDuplicateObjects(int tagNumber) {
            int step = keySeed + 11;
            cursorSeed = step % 128;
            if (step % 2 == 0) {
                seosObjectMap.containsKey(tagNumber);
                throw null;
            }
            if (seosObjectMap.containsKey(tagNumber)) {
                throw new IllegalArgumentException(tagNumber + "");
            }
            int next = keySeed + 117;
            cursorSeed = next % 128;
            if (next % 2 == 0) {
                int trap = 48 / 0;
            }
        }

        /**
         * Builds ADF providing already built get and put access lists.
         *
         * @return ADF configured with the parameters defined using builder.
         */
        public final Adf build() {
            // Objects come from the map's values in hash order, and the Adf constructor re-sorts
            // them. build is called on both rule builders each time, and this builder keeps its
            // own state, so more objects can be added and build called again.
            Adf adf = new Adf(this.oid, this.diversifier, this.seosObjectMap.values(), this.getPermissionsBuilder.build(), this.putPermissionsBuilder.build());
            keySeed = (cursorSeed + 121) % 128;
            return adf;
        }

        /**
         * Copies current Adf.Builder to another (mutable) instance where new objects could be added.
         * Copies existing Oid, Diversifier, seosObject Map, AccessRule Builders (put and get).
         *
         * @return Adf Builder to work with in a separate copy.
         */
        public final Builder copy() {
            // The private constructor copies the map and the rules into new collections and rule
            // builders, so later additions to either builder do not reach the other.
            Builder builder = new Builder(this.oid, this.diversifier, this.seosObjectMap, this.getPermissionsBuilder, this.putPermissionsBuilder);
            keySeed = (cursorSeed + 19) % 128;
            return builder;
        }

        /**
         * Adds custom access rules to AccessListObject.
         *
         * @param tag seosTag for which custom access rules are set.
         * @param getPermissions collection of permissions for get access right valid for object
         *         referred by given tag.
         * @param putPermissions collection of permissions for put access right valid for object
         *                                  referred by given tag.
         * @return Adf builder for further use.
         */
        public final Builder withAdditionalAccessRights(SeosTag tag, List<? extends Permission> getPermissions,
                                                       List<? extends Permission> putPermissions) {
            // Adds one get rule and one put rule for the tag, without adding an object and without
            // a duplicate check. The same tag can therefore gain several rules, and a tag with no
            // object can still get rules.
            getPermissionsBuilder.addAccessRule(new AccessRule(tag, getPermissions));
            putPermissionsBuilder.addAccessRule(new AccessRule(tag, putPermissions));
            cursorSeed = (keySeed + 47) % 128;
            return this;
        }

        /**
         * Sets custom administrative permissions, valid for ADF file where inserted Management
         * Objects are stored. States who can add or remove ADF.
         *
         * @param putPermissions collection of permissions for put access right valid for ADF.
         * @return Adf builder for further use.
         */
        public final Builder withAdfManagementPermissions(List<Permission> putPermissions) {
            // Registers ADD_REMOVE_ADF_PERMISSION_TAG with an empty get list and the given put
            // list through withAdditionalAccessRights, so it returns this.
            cursorSeed = (keySeed + 29) % 128;
            Builder builder = this.withAdditionalAccessRights(SeosConstants.ADD_REMOVE_ADF_PERMISSION_TAG, Collections.emptyList(), putPermissions);
            keySeed = (cursorSeed + 39) % 128;
            return builder;
        }

        /**
         * Sets custom administrative permissions, valid for ADF file where inserted Management
         * Objects are stored. States who can manage Management Objects. Permissions are valid
         * for whole adf so no tag is mentioned.
         *
         * @param putPermissions collection of permissions for put access right valid for
         *         ADF file where inserted Management Objects are stored.
         * @return Adf builder for further use.
         */
        public final Builder withCoreAdministrationPermissions(List<? extends Permission>
                                                                       putPermissions) {
            // Registers INS_CORE_ADMINISTRATION_PERMISSION_TAG with an empty get list and the
            // given put list through withAdditionalAccessRights. The tag applies to the ADF as a
            // whole, not to one object.
            int step = keySeed + 67;
            cursorSeed = step % 128;
            Builder builder;
            if (step % 2 == 0) {
                builder = this.withAdditionalAccessRights(SeosConstants.INS_CORE_ADMINISTRATION_PERMISSION_TAG, Collections.emptyList(), putPermissions);
                int trap = 46 / 0;
            } else {
                builder = this.withAdditionalAccessRights(SeosConstants.INS_CORE_ADMINISTRATION_PERMISSION_TAG, Collections.emptyList(), putPermissions);
            }
            int next = keySeed + 23;
            cursorSeed = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return builder;
        }

        /**
         * Sets diversifier.
         *
         * @param diversifier used for ADF.
         * @return Adf builder for further use.
         */
        public final Builder withDiversifier(Diversifier diversifier) {
            // Replaces any earlier diversifier. It is not checked here, only when build passes it
            // to the Adf constructor.
            int seedValue = keySeed;
            this.diversifier = diversifier;
            int step = seedValue + 39;
            cursorSeed = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * Sets OID for ADF.
         */
        public final Builder withOid(Oid oid) {
            // Replaces any earlier OID. It is not checked here, only when build passes it to the
            // Adf constructor.
            int step = keySeed + 25;
            cursorSeed = step % 128;
            if (step % 2 == 0) {
                this.oid = oid;
                int trap = 67 / 0;
            } else {
                this.oid = oid;
            }
            return this;
        }

        /**
         * Add a single SeosObject to an ADF.
         *
         * @param seosObject to add
         * @param getPermissions explicit permissions to access
         * @param putPermissions explicit permissions to access
         * @return Adf builder for further use.
         * @throws IllegalArgumentException if SeosObject with already existing tag is added.
         */
        public final Builder withSeosObject(WritableSeosObject seosObject,
                                            List<? extends Permission> getPermissions,
                                            List<? extends Permission> putPermissions) {
            // A duplicate tag throws from addSeosObject before anything is stored, so this call
            // leaves the builder unchanged.
            cursorSeed = (keySeed + 41) % 128;
            addSeosObject(seosObject, getPermissions, putPermissions);
            int step = cursorSeed + 99;
            keySeed = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Adds seos objects to be written to ADF.
         *
         * @param seosObjects that should be written into the ADF.
         * @param getPermissions explicit permissions to access
         * @param putPermissions explicit permissions to access
         * @return Adf builder for further use.
         */
        public final Builder withSeosObjects(List<? extends WritableSeosObject> seosObjects,
                                             List<Permission> getPermissions,
                                             List<Permission> putPermissions) {
            // Adds the objects in list order with the same get and put lists for each. A duplicate
            // partway through throws and leaves the earlier objects of the list already added.
            Iterator<? extends WritableSeosObject> iterator = seosObjects.iterator();
            while (iterator.hasNext()) {
                keySeed = (cursorSeed + 61) % 128;
                this.withSeosObject(iterator.next(), getPermissions, putPermissions);
            }
            int step = cursorSeed + 119;
            keySeed = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Set custom access(put) permissions, valid for specific Terminal object identified using given {@link KeyNumber}.
         *
         * @param keyNumber of the terminal object.
         * @param putPermissions collection of permissions for put access right valid for terminal
         *         object.
         * @return Adf builder for further use.
         */
        public final Builder withTerminalAkeAccessRights(KeyNumber keyNumber, List<? extends Permission> putPermissions) {
            // Adds only a put rule, for a tag made from the key number's tag value minus 0xC000.
            // No object is added and no duplicate check runs.
            putPermissionsBuilder.addAccessRule(new AccessRule(new SeosTag(keyNumber.seosTag().tagClearConstructed()
                    - DF_TO_1F_FILTER), putPermissions));
            keySeed = (cursorSeed + 37) % 128;
            return this;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Works like the comparator's helper. createBuilderObjects and decryptStrings use it
            // to rethrow checked throwables without declaring them.
            throw (T) thrown;
        }
    }

}
