/*
 * Holds the state of a counter-based secure messaging session. derive turns two key parts and two
 * random values into an encryption key, a MAC key and an initial counter. secureCommand and
 * verifyResponse both advance the shared counter in place, by a step chosen from the previous
 * protocol state. Each then MACs the counter block followed by padded data and keeps the first 8
 * bytes. reset returns the counter and state to their start, and an optional KEK key pair is
 * applied through protect and replaced through updateKeys.
 */
package com.assaabloy.seos.access.internal.securechannel;

import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.commands.KekProtected;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.assaabloy.seos.access.crypto.KeyDerivationResult;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.crypto.SymmetricKeyBc;
import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.GeneralDigest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.slf4j.LoggerFactory;

/**
 * Secure Session
 */
final class SecureSession extends SecureChannelBase {

    /**
     * zero block
     */
    private static final byte[] zeroBlock;
    private final EncryptionAlgorithm algorithm;
    /**
     * ISO/IEC 7816-4 padding implementation
     */
    private final BlockCipherPadding padding = new ISO7816d4Padding(0);
    /**
     * State of secure channel protocol
     */
    private ProtocolState state = ProtocolState.INITIALIZED;
    private boolean dirty = false;
    /**
     * Initial counter
     */
    private byte[] initialCounter;
    /**
     * Current counter
     */
    private byte[] counter;
    /**
     * Key pair used for KEK protection
     */
    private SymmetricKeyPair keys;

    /**
     * Used only by derive; no KEK pair is passed, so keys stays null and protect leaves commands
     * unchanged until updateKeys supplies a pair.
     */
    private SecureSession(EncryptionAlgorithm algorithm,
                          SymmetricKey encryptionKey,
                          SymmetricKey macKey,
                          byte[] counter) {
        this(algorithm, encryptionKey, macKey, null, null, counter);
    }

    /**
     * Create fully initialized secure channel
     *
     * @param algorithm          Encryption algorithm
     * @param encryptionKey      Encryption key
     * @param macKey             MAC key
     * @param commandKey         Encryption key of the KEK key pair
     * @param responseKey        MAC key of the KEK key pair
     * @param initialCounterSent Initial counter
     */
    public SecureSession(EncryptionAlgorithm algorithm,
                         SymmetricKey encryptionKey,
                         SymmetricKey macKey,
                         SymmetricKey commandKey,
                         SymmetricKey responseKey,
                         byte[] initialCounterSent) {
        // The base class gets a zero-filled array one cipher block long alongside the two keys.
        super(encryptionKey, macKey, new byte[algorithm.blockSize()]);
        this.algorithm = algorithm;
        // counter is changed in place by incrementCounter, so it must not share an array with
        // initialCounter, which reset and getSessionEstablishmentResult read.
        this.initialCounter = ArrayUtils.copy(initialCounterSent);
        this.counter = ArrayUtils.copy(initialCounterSent);

        // A KEK pair is built only when both keys are given; if either is null, keys stays null.
        if (commandKey != null && responseKey != null) {
            this.keys = new SymmetricKeyPair(commandKey, responseKey);
        }
    }

    @Override
    public final void reset() {
        // After reset the next exchange is treated as the first one by counterStep, so a command
        // moves the counter by 1 and a response by 2.
        this.counter = ArrayUtils.copy(this.initialCounter);
        this.state = ProtocolState.INITIALIZED;
    }

    /**
     * Verify MAC and secured status word of a response
     *
     * @param response   Secured response data
     * @param statusWord Plain status word, may be null
     */
    @Override
    public final void verifyResponse(SecureApduData response, StatusWord statusWord) {
        // cb is the session's own counter array, not a copy, so the increment below updates the
        // session counter for later calls.
        byte[] cb = counter;
        byte[] mac = ArrayUtils.copy(response.find(SecureApduData.DataTag.MAC).value);
        byte[] data = response.macInput();

        // Examples: a response right after a command uses step 1, so a counter ending in 05
        // becomes 06; a second response in a row uses step 2.
        int step = counterStep(ProtocolState.RESPONSE);
        incrementCounter(step, cb);

        // The state and counter change before the MAC is checked, so a failed verification still
        // leaves the counter advanced.
        this.state = ProtocolState.RESPONSE;

        byte[] result = computeMac(new FluentOutputStream()
                .write(cb)
                .write(padData(data))
                .toByteArray());
        StatusWord securedStatusWord = null;
        // Only the first 8 bytes of the computed MAC are compared; a null result from computeMac
        // is passed on as null.
        MacVerifier.verify(result != null ? Arrays.copyOf(result, 8) : null, mac);

        // The secured status word is checked only when a plain one is given; if the MAC tag holds
        // but no STATUS_WORD packet exists, this throws.
        if (statusWord != null) {
            Packet sw = response.find(SecureApduData.DataTag.STATUS_WORD);
            if (sw != null) {
                securedStatusWord = StatusWord.parse(ArrayUtils.copy(sw.value));
            }
            if (securedStatusWord == null || !securedStatusWord.equals(statusWord)) {
                throw new SeosException("Secured status word does not match plain SW, secured: "
                        + (securedStatusWord != null ? securedStatusWord.toHexString() : "null")
                        + ", plain: " + statusWord.toHexString());
            }
        }
    }

    @Override
    public final void updateKeys(SymmetricKeyPair keys) {
        // A null pair is ignored and the current pair is kept.
        if (keys != null) {
            this.keys = keys;
        }
    }

    /**
     * Increment counter
     *
     * @param step Step
     * @param cb   Counter block
     */
    private static void incrementCounter(int step, byte[] cb) {
        // Only the last 8 bytes are read, as a big-endian long, so cb must be at least 8 bytes
        // long. Earlier bytes never change, and an overflow wraps inside those 8 bytes. Example:
        // ...00FF plus step 2 gives ...0101.
        byte[] copyOfRange = Arrays.copyOfRange(cb, cb.length - 8, cb.length);
        long current = ByteBuffer.wrap(copyOfRange).getLong();
        long next = current + step;
        byte[] b = ByteBuffer.allocate(8).putLong(next).array();
        // copy over the computed value to cb
        System.arraycopy(b, 0, cb, cb.length - 8, b.length);
    }

    /**
     * Counter-mode key derivation: hash rounds run until at least twice keySize bytes exist. Each
     * round hashes zeroBlock, a round byte starting at 1, both key parts, the algorithm id twice
     * and both randoms. With SHA-1 and keySize 16, the loop needs 32 bytes, so two 20-byte rounds
     * give 40.
     */
    public static SecureSession derive(EncryptionAlgorithm algorithm, HashAlgorithm hashAlgorithm,
                                       KeyDerivationParams params) {
        // counter
        byte c = 0x01;

        FluentOutputStream fos = new FluentOutputStream();
        while (fos.size() < (algorithm.keySize() << 1)) {

            // Arrays.copyOf cuts each key part to keySize/2 bytes, or pads it with zeros to that
            // length, so every round input has the same layout.
            FluentOutputStream b = new FluentOutputStream()
                    .write(zeroBlock)
                    .write(c++)
                    .write(Arrays.copyOf(Arrays.copyOf(params.firstKeyPart, params.firstKeyPart.length),
                            algorithm.keySize() / 2))
                    .write(Arrays.copyOf(Arrays.copyOf(params.secondKeyPart, params.secondKeyPart.length),
                            algorithm.keySize() / 2))
                    .write(algorithm.algorithmId())
                    .write(algorithm.algorithmId())
                    .write(Arrays.copyOf(params.firstRandom, params.firstRandom.length))
                    .write(Arrays.copyOf(params.secondRandom, params.secondRandom.length));

            byte[] input = b.toByteArray();

            GeneralDigest d; // provider=BC
            // Any hash algorithm other than SHA_1 or SHA_256 throws before any key material is
            // produced.
            switch (hashAlgorithm) {
                case SHA_1:
                    d = new SHA1Digest();
                    break;
                case SHA_256:
                    d = new SHA256Digest();
                    break;
                default:
                    throw new SeosException("Hash algorithm not supported: " + hashAlgorithm);
            }
            d.c(input, 0, input.length);

            byte[] dg = new byte[d.i()];
            d.f(0, dg);
            fos.write(dg);
        }
        byte[] x = fos.toByteArray();

        // Bytes 0 to 16 become the encryption key and bytes 16 to 32 the MAC key; any further
        // digest output is dropped.
        byte[] encryptionKey = Arrays.copyOfRange(x, 0, 16);
        byte[] macKey = Arrays.copyOfRange(x, 16, 32);
        KeyDerivationResult keys = new KeyDerivationResult(
                new SymmetricKeyBc(algorithm, encryptionKey),
                new SymmetricKeyBc(algorithm, macKey)
        );

        byte[] reverseB = Arrays.copyOf(params.secondRandom, params.secondRandom.length);
        byte[] reverseE = Arrays.copyOf(params.firstRandom, params.firstRandom.length);
        int bs = algorithm.blockSize();
        // The counter's first half comes from firstRandom and its second half from secondRandom,
        // each cut or zero-padded to blockSize/2. With a 16-byte block, each half is 8 bytes.
        byte[] initialCounter = new FluentOutputStream()
                .write(Arrays.copyOf(reverseE, bs / 2))
                .write(Arrays.copyOf(reverseB, bs / 2))
                .toByteArray();

        return new SecureSession(algorithm, keys.encryptionKey(), keys.macKey(), initialCounter);
    }

    @Override
    public final void protect(KekProtected kp) {
        // With no KEK pair set, the command is left as it is.
        if (keys != null) {
            kp.protect(keys);
        }
    }

    /**
     * Calculate counter step
     *
     * @param newState New state
     * @return Counter step
     */
    private int counterStep(ProtocolState newState) {

        // Only reset may return the session to INITIALIZED; counterStep never does.
        if (newState == ProtocolState.INITIALIZED) {
            throw new IllegalArgumentException("Can't go to INITIALIZED state");
        }

        int step;
        // Starting from INITIALIZED, a command steps 1 and a response steps 2. Otherwise the same
        // state twice in a row steps 2 and alternating states step 1. Example: reset, command,
        // response, command gives steps 1, 1, 1.
        if (this.state == ProtocolState.INITIALIZED) {
            step = newState == ProtocolState.RESPONSE ? 2 : 1;
        } else {
            step = (this.state == newState) ? 2 : 1;
        }
        return step;
    }

    @Override
    public final SecureApduData secureCommand(ApduCommand c, byte[] data) throws ClassNotFoundException {
        // The encrypted cryptogram and an empty expected-length packet make up the data that is
        // MACed and sent.
        Packet cp = Packet.create(SecureApduData.DataTag.CRYPTOGRAM, encrypt(data));
        Packet le = Packet.create(SecureApduData.DataTag.LENGTH_EXPECTED);

        byte[] mp = new FluentOutputStream().write(cp.toBytes()).write(le.toBytes()).toByteArray();

        byte[] cb = counter;
        int step = counterStep(ProtocolState.COMMAND);
        incrementCounter(step, cb);

        this.state = ProtocolState.COMMAND;

        // The MAC input is the counter block, then the padded header, then the padded packet
        // bytes; each part is padded on its own.
        byte[] input = new FluentOutputStream()
                .write(cb)
                .write(padData(c.getHeader()))
                .write(padData(mp))
                .toByteArray();

        byte[] result = computeMac(input);
        byte[] mac = result != null ? Arrays.copyOf(result, 8) : null;
        Packet mc = new Packet(SecureApduData.DataTag.MAC, mac);

        HexUtils.toHex(data);

        // the array element class is looked up by a decoded name
        byte key = (byte) (decodeTable[5] - 1);
        byte keyCopy = key;
        Object[] decoded = new Object[1];
        decodeString(key, keyCopy, keyCopy, decoded);
        // The element class comes from the name that decodeString produced. If no class has that
        // name, Class.forName throws the ClassNotFoundException this method declares. The three
        // slots are filled in the order cryptogram, expected length, MAC.
        Packet[] packets = (Packet[]) Array.newInstance(Class.forName((String) decoded[0]), 3);
        packets[0] = cp;
        packets[1] = le;
        packets[2] = mc;

        return new SecureApduData(packets);
    }

    @Override
    public final SessionEstablishmentResult getSessionEstablishmentResult() {
        // Reports the initial counter, not the current one, together with the session keys and the
        // KEK keys, or nulls when no pair is set.
        return new SessionEstablishmentResult(algorithm, new KeyDerivationResult(getEncryptionKey(), getMacKey(),
                keys != null ? keys.encryptionKey() : null,
                keys != null ? keys.macKey() : null),
                initialCounter);
    }

    /**
     * Pad data to block size with ISO/IEC 7816-4 padding. A full block of padding is added
     * when the data is already block aligned.
     *
     * @param data Input data
     * @return Padded data
     */
    private byte[] padData(byte[] data) {
        // Examples with a 16-byte block: 5 bytes get 11 padding bytes, while 16 bytes and 0 bytes
        // each get a full 16.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(data, 0, data.length);

            int blockSizeInBytes = algorithm.blockSize();
            int padLength = blockSizeInBytes;
            if (data.length % blockSizeInBytes != 0) {
                padLength = blockSizeInBytes - (data.length % blockSizeInBytes);
            }

            byte[] pad = new byte[padLength];
            padding.a(0, pad);
            baos.write(pad, 0, padLength);
            return baos.toByteArray();
        } catch (Throwable $ex) {
            // Any Throwable, checked or not, is passed on without wrapping and without a
            // checked-exception declaration.
            throw rethrowUnchecked($ex);
        }
    }

    /**
     * Because of erasure, the cast to T is not checked at run time, so a checked exception passes
     * through unchanged. The method never returns; callers write throw on its result so the
     * compiler sees that the flow ends.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Decodes a string from the decode table into results[0]
     */
    private static void decodeString(byte indexZ, short indexY, byte indexX, Object[] results) {
        // The first output byte is indexY*3+99, and each later byte adds the next table entry
        // minus 3 to the previous value. Table entries are read from index indexX*4+4, and the
        // output length is 38 - indexZ*3.
        int keyIndex = indexX * 4 + 4;
        int length = 38 - indexZ * 3;
        byte[] table = decodeTable;
        int decodedChar = indexY * 3 + 99;

        byte[] outputBytes = new byte[length];

        decode:
        {
            int delta;
            int written;
            if (table == null) {
                delta = decodedChar;
                written = 0;
                decodedChar = length;
            } else {
                written = 1;
                outputBytes[0] = (byte) decodedChar;
                // When the length is 1, only the first byte is produced and no table entry is
                // read.
                if (written == length) {
                    break decode;
                }
                delta = table[keyIndex];
            }
            while (true) {
                decodedChar = decodedChar + delta - 3;
                keyIndex++;
                outputBytes[written++] = (byte) decodedChar;
                if (written == length) {
                    break;
                }
                delta = table[keyIndex];
            }
        }

        // This String constructor takes a high-byte argument; 0 turns each byte into a char with a
        // zero upper byte.
        results[0] = new String(outputBytes, 0);
    }

    public enum ProtocolState {
        INITIALIZED, COMMAND, RESPONSE
    }

    /**
     * Fills the table used by {@link #decodeString}.
     */
    public static void initDecodeTables() {
        // Called from the static initializer; it replaces decodeTable and decodeSeed.
        decodeTable = new byte[]{};
        decodeSeed = 17;
    }

    /**
     * These field initializers run before the static block below, which comes later in the text,
     * so initDecodeTables overwrites them.
     */
    private static byte[] decodeTable = null;
    private static int decodeSeed = 0;

    static {

        initDecodeTables();
        LoggerFactory.getLogger(SecureSession.class);
        // These three zero bytes open every hash round in derive.
        zeroBlock = HexUtils.toBytes("000000");
    }
}
