/*
 * Converts an Adf into a flat list of AdfDtoEntry records and back. serialize walks the ADF's
 * objects and tells AdfAware ones how they are being written. Keyset objects have their AES-128
 * keys wrapped through a KeyProtectionWrapProvider, and every other object is stored as its tag
 * plus its data. deserialize reverses this: it unwraps keys with a KeyProtectionUnwrapProvider and
 * hands data entries to the registered parsers in order. Entry order matters, because only the
 * first entry may hold an enabled OID, and each tag number may occur once.
 */
package com.assaabloy.seos.access.domain;

import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serialization and deserialization of an ADF as a list of entries.
 */
public class AdfDto {

    private List<AdfDtoEntry> entries = new ArrayList<>();
    /**
     * Loaded once for the class. parseEntry tries these parsers in list order and the first whose
     * canParse accepts the entry wins, so the order decides between overlapping parsers.
     */
    private static final List<Parsable> PARSERS = ParserFactory.registeredParsers();

    private AdfDto() {}

    /**
     * Copies the given entries into this object's own list, so later changes to the caller's list
     * are not seen here; setEntries, by contrast, keeps the caller's list itself.
     */
    public AdfDto(List<AdfDtoEntry> entries) {
        this.entries.addAll(entries);
    }

    private static final byte[] cipherBytes;
    private static final int cipherKey;
    static {
        cipherBytes = new byte[]{};
        cipherKey = 141;
    }

    // Builds a string from the running sum of the cipher bytes.
    private static void decodeString(byte offsetSeed, short lengthSeed, short valueSeed, final java.lang.Object[] objects) {
        // Produces arraySize bytes: the first is i, and each next one adds cipherBytes[k] minus 3
        // to the previous one, with k moving up by one each step. For example, offsetSeed 1,
        // lengthSeed 1 and valueSeed 1 give a starting k of 7, 51 bytes and a first byte of 103.
        // The result is placed in objects[0] because the method returns nothing.
        int k = 4 + offsetSeed * 3;
        int arraySize = 54 - lengthSeed * 3;
        int i = 99 + valueSeed * 4;
        byte[] cipherBytes = AdfDto.cipherBytes;
        byte[] decodedCipherBytes = new byte[arraySize];
        int arrayCreatorIndex = 0;
        if (cipherBytes == null) {
            i = k + arraySize - 3;
            k++;
        }
        while (true) {
            int next = arrayCreatorIndex + 1;
            decodedCipherBytes[arrayCreatorIndex] = (byte) i;
            if (next == arraySize) {
                break;
            }
            i = i + cipherBytes[k] - 3;
            k++;
            arrayCreatorIndex = next;
        }
        // The constructor with hibyte 0 turns each byte into the char with the same unsigned
        // value, from 0 to 255.
        String string = new String(decodedCipherBytes, 0);
        objects[0] = string;
    }

    private SeosObject parseEntry(AdfDtoEntry entry, int index) {
        for (Parsable parser : PARSERS) {
            if (parser.canParse(entry.seosTag(), entry.seosTag(), entry.getValue())) {
                SeosObject seosObject = parser.parse(entry.seosTag(), entry.seosTag(), entry.getValue());
                // An OID found at any index other than 0 is accepted only if it is not ENABLED. It
                // is then stored as a plain DataObject with the same tag and data, so later code
                // no longer sees it as an Oid.
                if (seosObject instanceof Oid) {
                    if (index != 0) {
                        Oid oid = (Oid) seosObject;
                        if (oid.oidState() == Oid.State.ENABLED) {
                            throw new IllegalStateException("OID must be the first entry");
                        }
                        seosObject = Oid.stateAwareOid(oid);
                        seosObject = new DataObject(seosObject.seosTag(), seosObject.seosData());
                    }
                }
                return seosObject;
            }
        }
        // Reached when no registered parser accepts the entry; the message shows the tag in hex.
        throw new IllegalStateException("No parser available for object tag: " + entry.seosTag().toHexString());
    }

    private KeysetFlags parseKeysetFlags(byte[] bytes) {
        // Picks the flags class from the key type read out of the raw flag bytes. Both
        // authentication variants share one class, and any other type fails.
        switch (KeysetFlags.getKeyType(bytes)) {
            case AUTHENTICATION_KEY:
            case AUTHENTICATION_KEY_AKE:
                return AuthenticationKeysetFlags.fromKeysetData(bytes);
            case PRIVACY_KEY:
                return PrivacyKeysetFlags.fromKeysetData(bytes);
            case SHARED_SECRET:
                return SharedSecretKeysetFlags.fromKeysetData(bytes);
            default:{
                throw new IllegalStateException("Unknown keyset flag type");
            }
        }
    }

    public static AdfDto serialize(Adf adf, KeyProtectionWrapProvider wrapProvider,
            Oid oid, Diversifier oppositeDiversifier,
            EncryptionAlgorithm amrCipherSuiteAlgorithm,
            HashAlgorithm amrCipherSuiteHash)
            throws ClassNotFoundException {
        // Objects are handled in ADF order. AdfAware objects are told the OID, the opposite
        // diversifier and the AMR cipher suite before their data is read below.
        // ClassNotFoundException is thrown when the class name decoded here cannot be loaded.
        List<AdfDtoEntry> entries = new ArrayList<>();
        for (WritableSeosObject object : adf.getSeosObjects()) {
            if (object instanceof AdfAware) {
                ((AdfAware) object).writtenTo(oid, oppositeDiversifier,
                        amrCipherSuiteAlgorithm, amrCipherSuiteHash, 0);
            }
            byte seed = (byte) (cipherBytes[5] - 1);
            Object[] keyStr = new Object[1];
            decodeString(seed, seed, seed, keyStr);

            // Objects that are instances of the loaded class are treated as symmetric keysets.
            // Each of their AES-128 keys is wrapped by wrapProvider, and the entry stores the
            // encoded key flags with the wrapped keys instead of the object's data.
            if ((Class.forName((String) keyStr[0])).isInstance(object)) {
                SymmetricKeysetObject keyset = (SymmetricKeysetObject) object;
                List<SymmetricKey> symmetricKeys = keyset.keys(EncryptionAlgorithm.AES_128);
                List<AdfKeysetProtectedKey> protectedKeys = new ArrayList<>(symmetricKeys.size());
                for (SymmetricKey symmetricKey : symmetricKeys) {
                    protectedKeys.add(wrapProvider.protect(symmetricKey));
                }
                entries.add(AdfDtoEntry.keyset(keyset.seosTag(), keyset.getKeyFlags().encode(), protectedKeys));
            } else {
                byte[] value = object.seosData();
                // Empty data is kept only when the object asks for it through writeEmpty;
                // otherwise the object is left out of the list.
                if (!(object.writeEmpty() || value.length > 0)) {
                    continue;
                }
                entries.add(AdfDtoEntry.data(object.seosTag(), value));
            }
        }

        return new AdfDto(entries);
    }

    /**
    * Rebuilds the ADF objects keyed by tag number, unwrapping all the keys.
    *
    * @param unwrapProvider
    * The unwrap provider to use when unwrapping keys.
    * @return The ADF objects by tag number.
    */
    public Map<Integer, WritableSeosObject> deserialize(KeyProtectionUnwrapProvider unwrapProvider) {
        // Counts every entry, keysets included, so the OID check in parseEntry uses the entry's
        // absolute position.
        int index = 0;

        Map<Integer, WritableSeosObject> objects = new HashMap<>();

        for (AdfDtoEntry entry : entries) {
            WritableSeosObject seosObject;
            if (AdfDtoEntry.Type.KEYSET == entry.getType()) {
                List<AdfKeysetProtectedKey> dtoKeys = entry.getKeys();
                List<SymmetricKey> keys = new ArrayList<>(dtoKeys.size());
                for (AdfKeysetProtectedKey dtoKey : dtoKeys) {
                    keys.add(unwrapProvider.unwrap(dtoKey));
                }
                // The key number comes from the entry's tag, and the flags come from the entry's
                // value, read by parseKeysetFlags.
                seosObject = new GenericKeysetObject(KeyNumber.fromSeosTag(entry.seosTag()), parseKeysetFlags(entry.getValue()), keys);
            } else {
                seosObject = (WritableSeosObject) parseEntry(entry, index);
            }
            index++;

            int tagNumber = seosObject.seosTag().tag();
            // A repeated tag number is rejected rather than overwritten, so the map holds exactly
            // one object per tag.
            if (objects.containsKey(tagNumber)) {
                throw new IllegalArgumentException("Tag number " + tagNumber + " already exists in this ADF");
            }

            objects.put(tagNumber, seosObject);
        }

        return objects;
    }

    /**
     * Returns the internal list itself, so changes made through it affect later deserialize calls.
     */
    public List<AdfDtoEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<AdfDtoEntry> entries) {
        this.entries = entries;
    }

}
