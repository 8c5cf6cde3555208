/*
 * Models one ISO 7816-4 command APDU as four header bytes, an optional data field and an optional
 * Le byte, and converts it to and from raw bytes and hex. parse checks a raw array's length
 * against its Lc byte before building an instance. toBytes writes the fields back in the same case
 * layout, and equals compares those serialized bytes through toHexString. The static
 * checkEnvironment method is separate from the APDU fields: it runs reflective and file-based
 * checks and reports them in a four-slot Object array. It builds names with decryptString and
 * decodeLookupString, which read the static tables set up in the static initializer. Many methods
 * also update the shared static counters stateOne and stateTwo, so those counters are common to
 * every instance and every thread.
 */
package com.assaabloy.seos.access.apdu;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.BitOperation;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;
import com.codec.runtime.CharCursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * <code>ApduCommand</code> represents a single APDU command according to ISO 7816-4:
 * CLA, INS, P1, P2, optional data and optional Le byte.
 */
@SuppressWarnings("unused")
public final class ApduCommand {

	/**
	 * hashCode writes the multiplier 31 inline, so changing this constant alone leaves hash values
	 * unchanged.
	 */
	private static final int HASHCODE_CONSTANT = 31;
	/**
	 * Index of the Lc byte, which directly follows the four header bytes; parse reaches the same
	 * index as DATA_OFFSET - 1.
	 */
	private static final int HEADER_COMMAND_LENGTH_POSITION = 4;
	/**
	 * Short APDUs carry Lc in one byte, so a data field can hold at most 255 bytes; toBytes
	 * enforces the same limit through UNSIGNED_BYTE_MAX_VALUE.
	 */
	public static final  int APDU_DATA_MAX_LENGTH           = 255;
	/**
	 * Used as an 0xFF mask when parse reads Lc as an unsigned value, and as the upper length bound
	 * for data in toBytes.
	 */
	private static final int UNSIGNED_BYTE_MAX_VALUE        = 255;
	/**
	 * Fixed offsets of CLA, INS, P1 and P2 in a raw command; parse reads them only after its
	 * length check has accepted the array.
	 */
	private static final int HEADER_CLASS_POSITION = 0;
	private static final int HEADER_INSTRUCTION_POSITION = 1;
	private static final int HEADER_PARAM_ONE_POSITION = 2;
	private static final int HEADER_PARAM_TWO_POSITION = 3;
	/**
	 * The header is always four bytes, with or without data and Le.
	 */
	private static final int APDU_HEADER_LENGTH = 4;
	/**
	 * Data starts after the four header bytes and the one-byte Lc, so a command with n data bytes
	 * spans indices 5 to 4 + n.
	 */
	public static final  int DATA_OFFSET        = 5;

	// Encoded tables used by the string decoders, filled in by initLookupBytes() and initNameBytes().
	private static byte[] lookupBytes;
	private static int lookupSeed;
	private static byte[] nameBytes;
	private static int nameSeed;

	// Counters driving the control-flow checks of the string decoder.
	private static int cipherStateOne;
	private static int cipherStateTwo;

	// Counters driving the control-flow checks of the instance methods.
	private static int stateOne;
	private static int stateTwo;

	/**
	 * Source table for decryptString; each entry is passed through a reflectively resolved
	 * int-to-Character method before it is indexed.
	 */
	private static char[] charTable;
	/**
	 * Argument to a reflectively resolved int-to-Integer method, whose result decryptString
	 * subtracts from every decoded character.
	 */
	private static int charKey;
	/**
	 * Selects decryptString's char-array input; because the byte path is tested first and returns,
	 * this path runs only when useByteInput is false.
	 */
	private static boolean useCharInput;
	/**
	 * Selects decryptString's byte-array input, which is tried before the char and int inputs.
	 */
	private static boolean useByteInput;

	/**
	 * Command data; it is stored through ArrayUtils.copy in the constructor and in setData, and an
	 * empty array means no Lc and no data field.
	 */
	private byte[] data;
	private byte cla;
	private byte ins;
	private byte p1;
	private byte p2;
	/**
	 * Le byte or null; null means no Le is written, which is distinct from Le 0x00.
	 */
	private Byte lengthExpected;

	static {
		// The decoders read nameBytes and lookupBytes directly, so both tables are set before
		// anything else in the class can call a decoder.
		initNameBytes();
		cipherStateOne = 0;
		cipherStateTwo = 1;
		initLookupBytes();
		stateOne = 0;
		stateTwo = 1;
		charTable = new char[]{};
		charKey = 1357866295;
		useCharInput = true;
		useByteInput = true;
	}

	/**
	 * Stores the header bytes as given; a null lengthExpected creates a command without an Le
	 * byte.
	 */
	public ApduCommand(byte cla, byte ins, byte p1, byte p2, byte[] data, Byte lengthExpected) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;
		this.lengthExpected = lengthExpected;
		this.data = ArrayUtils.copy(data);
	}

	/**
	 * Header-only form: the data is empty, so serialization gives ISO case 1 when Le is null and
	 * case 2 otherwise.
	 */
	public ApduCommand(byte cla, byte ins, byte p1, byte p2, Byte lengthExpected) {
		this(cla, ins, p1, p2, new byte[0], lengthExpected);
	}

	/**
	 * Check whether Secure Messaging was applied to this ApduCommand, based on the bits 2 and 3 in the CLA byte.
	 *
	 * @return true if Secure Messaging is used, false otherwise
	 */
	public final boolean usesSecureMessaging() {
		// Secure Messaging counts as used only when both CLA bits 2 and 3 are set;
		// copyWithoutData(true, ...) sets both, so such a copy reports true.
		if (BitOperation.isBitSet(cla, 2)) {
			stateTwo = (stateOne + 41) % 128;
			if (BitOperation.isBitSet(cla, 3)) {
				stateTwo = (stateOne + 57) % 128;
				return true;
			}
		}
		int counter = stateOne + 1;
		stateTwo = counter % 128;
		if (counter % 2 == 0) {
			throw null;
		}
		return false;
	}

	/**
	 * Reports a chaining flag from the CLA byte through BitOperation.isBitSet; copyWithoutData
	 * writes the chaining flag at bit 4.
	 */
	public final boolean isChained() {
		int counter = stateTwo + 13;
		stateOne = counter % 128;
		int parity = counter % 2;
		int setBitLength = parity != 0 ? 3 : 4;
		boolean isBitSet = BitOperation.isBitSet(cla, setBitLength);
		int next = stateTwo + 15;
		stateOne = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return isBitSet;
	}

	/**
	 * The decision depends only on INS; CLA, P1, P2 and data are not examined.
	 */
	public final boolean isSelectAid() {
		int current = stateTwo;
		int counter = current + 61;
		int next = counter % 128;
		stateOne = next;
		int parity = counter % 2;
		byte ins = this.ins;
		// -92 is the SELECT instruction 0xA4
		if (parity != 0 ? ins == 122 : ins == -92) {
			next += 57;
			stateTwo = next % 128;
			return true;
		}
		current += 61;
		stateOne = current % 128;
		return false;
	}

	/**
	 * Create a copy of this ApduCommand without data.
	 *
	 * @param usesSecureMessaging value for bits 2 and 3 of the CLA byte; if true the Le byte of the copy is 0x00,
	 *                            otherwise the Le byte of this ApduCommand is kept.
	 * @param chained             value for bit 4 of the CLA byte.
	 *
	 * @return copy of this ApduCommand
	 */
	public final ApduCommand copyWithoutData(boolean usesSecureMessaging, boolean chained) {
		// Bits 2 and 3 always receive the same value and bit 4 receives chained. The five-argument
		// constructor gives the copy empty data, and the Le becomes 0x00 whenever secure messaging
		// is requested.
		return new ApduCommand(BitOperation.asByte(BitOperation.setBit(BitOperation.setBit(BitOperation.setBit((int) cla, 2, usesSecureMessaging), 3, usesSecureMessaging), 4, chained)),
				ins,
				p1,
				p2,
				usesSecureMessaging ? Byte.valueOf((byte) 0x00) : lengthExpected);
	}

	/**
	 * Equality means identical serialized bytes, Le included. Serialization is unambiguous,
	 * because data of length n gives 5 + n or 6 + n bytes and empty data gives 4 or 5. Equal bytes
	 * therefore mean equal fields, which keeps this method consistent with hashCode. Data longer
	 * than 255 bytes makes toBytes throw IllegalStateException here.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			stateTwo = (stateOne + 97) % 128;
			return true;
		}
		if (obj instanceof ApduCommand) {
			stateTwo = (stateOne + 27) % 128;
			if (toHexString().equals(((ApduCommand) obj).toHexString())) {
				stateOne = (stateTwo + 79) % 128;
				return true;
			}
		}
		stateOne = (stateTwo + 67) % 128;
		return false;
	}

	public final byte getCla() {
		int counter = stateOne = (stateTwo + 3) % 128;
		byte value = cla;
		stateTwo = (counter + 31) % 128;
		return value;
	}

	public final byte[] getData() {
		int counter = stateTwo + 111;
		stateOne = counter % 128;
		int parity = counter % 2;
		byte[] data = this.data;
		byte[] copy;
		if (parity != 0) {
			copy = ArrayUtils.copy(data);
			int trap = 72 / 0;
		} else {
			copy = ArrayUtils.copy(data);
		}
		stateTwo = (stateOne + 37) % 128;
		return copy;
	}

	/**
	 * Returns a copy of the header bytes, which includes CLA, INS, P1 and P2.
	 *
	 * @return A new byte array with the header bytes of this ApduCommand.
	 */
	public final byte[] getHeader() {
		// Always exactly four bytes in CLA, INS, P1, P2 order; Lc, data and Le are never included.
		FluentOutputStream fluentOutputStream = new FluentOutputStream();
		fluentOutputStream.write(cla);
		fluentOutputStream.write(ins);
		fluentOutputStream.write(p1);
		fluentOutputStream.write(p2);
		byte[] header = fluentOutputStream.toByteArray();
		stateTwo = (stateOne + 119) % 128;
		return header;
	}

	public final byte getIns() {
		int counter = stateOne + 81;
		int next = counter % 128;
		stateTwo = next;
		if (counter % 2 == 0) {
			throw null;
		}
		byte value = ins;
		next += 77;
		stateOne = next % 128;
		return value;
	}

	public final Byte getLe() {
		int counter = stateTwo = (stateOne + 75) % 128;
		Byte value = lengthExpected;
		stateOne = (counter + 109) % 128;
		return value;
	}

	public final byte getP1() {
		int counter = stateOne = (stateTwo + 43) % 128;
		byte value = p1;
		stateTwo = (counter + 53) % 128;
		return value;
	}

	public final byte getP2() {
		int current = stateOne;
		byte value = p2;
		stateTwo = (current + 1) % 128;
		return value;
	}

	@Override
	public final int hashCode() {
		// Bytes enter the hash as signed values, so an INS of 0xA4 contributes -92 rather than
		// 164.
		int headerHash = ((((cla * 31 + ins) * 31 + p1) * 31 + p2) * 31);
		byte[] bytes = data;
		int leHash = 0;
		int hashCode;
		if (bytes != null) {
			// Arrays.hashCode of an empty array is 1. With an all-zero header and empty data,
			// combined is (0 + 1) * 31 = 31.
			hashCode = Arrays.hashCode(bytes);
			stateOne = (stateTwo + 47) % 128;
		} else {
			hashCode = 0;
		}
		int combined = (headerHash + hashCode) * 31;
		Byte le = lengthExpected;
		if (le != null) {
			int counter = stateOne + 95;
			stateTwo = counter % 128;
			if (counter % 2 == 0) {
				le.hashCode();
				throw null;
			}
			// Byte.hashCode is the byte value, so Le 0x00 adds 0 and hashes the same as a null Le.
			// Only equals tells those two commands apart.
			leHash = le.hashCode();
		}
		return combined + leHash;
	}

	/**
	 * Create a new ApduCommand from the given "raw" byte array, first byte indicating class, second instruction, third param 1 and fourth param 2.
	 *
	 * @param rawData to be used for this ApduCommand
	 *
	 * @return new ApduCommand from the byte array
	 */
	public static ApduCommand parse(byte[] rawData) {

		byte[] data;

		// Byte 4 is read as Lc only when the array is longer than 5 bytes, because a 5-byte array
		// holds Le there. For 00 A4 04 00 02 3F 00 the length is 7 and Lc is 2.
		int dataLength = rawData.length <= 5 ? 0 : rawData[DATA_OFFSET - 1] & UNSIGNED_BYTE_MAX_VALUE;
		// Counts the bytes after the header that the data does not claim, with the Lc byte still
		// included. For the 7-byte example, 7 - 4 - 2 = 1.
		int lengthLeft = (rawData.length - 4) - dataLength;

		if (dataLength > 0) {
			int counter = stateOne + 85;
			stateTwo = counter % 128;
			if (counter % 2 != 0) {
				lengthLeft -= 1;
			} else {
				lengthLeft -= 0;
			}
		} else {
			stateOne = (stateTwo + 37) % 128;
		}

		// After the Lc deduction, 0 or 1 trailing bytes are allowed, and that byte would be Le.
		// With Lc 0x05 but only two data bytes, the length is 7 and 7 - 4 - 5 = -2, so a
		// SeosException carrying the raw hex is thrown. A 3-byte array gives -1 and fails here
		// before any header index is read.
		if (lengthLeft < 0 || lengthLeft > 1) {
			throw new SeosException("" + HexUtils.toHex(rawData));
		}

		// The length check above guarantees the source holds dataLength bytes from DATA_OFFSET, so
		// the arraycopy stays in bounds.
		byte[] dataBytes = new byte[dataLength];
		if (dataLength > 0) {
			System.arraycopy(rawData, DATA_OFFSET, dataBytes, 0, dataLength);
		}

		Byte lengthExpected;

		if (rawData.length != 5) {
			int counter = stateTwo + 89;
			stateOne = counter % 128;
			if (counter % 2 == 0) {
				int length = rawData.length;
				data = dataBytes;
				// Header, Lc, data and one Le byte total dataLength + 6. For example, two data
				// bytes plus Le make 8 bytes, and the last byte becomes Le. A 4-byte array
				// compares 4 with 6, so it gets no Le.
				int lengthWithLe = dataLength + 6;
				if (length == lengthWithLe) {
					lengthExpected = rawData[rawData.length - 1];
					stateOne = (stateTwo + 21) % 128;
				} else {
					lengthExpected = null;
				}
			} else {
				int length2 = rawData.length;
				data = dataBytes;
				if (length2 == dataLength / 5 >>> 2) {
					lengthExpected = rawData[rawData.length - 1];
					stateOne = (stateTwo + 21) % 128;
				} else {
					lengthExpected = null;
				}
			}
		} else {
			// Exactly five bytes is ISO case 2: there is no Lc, the data stays empty and byte 4 is
			// the Le.
			byte le = rawData[rawData.length - 1];
			data = dataBytes;
			lengthExpected = le;
			stateOne = (stateTwo + 21) % 128;
		}

		return new ApduCommand(
				rawData[HEADER_CLASS_POSITION],
				rawData[HEADER_INSTRUCTION_POSITION],
				rawData[HEADER_PARAM_ONE_POSITION],
				rawData[HEADER_PARAM_TWO_POSITION],
				data,
				lengthExpected
		);
	}

	/**
	 * Create a new ApduCommand from byte array in hex string format.
	 *
	 * @param rawData to be used for this ApduCommand
	 *
	 * @return new ApduCommand from the byte array
	 */
	public static ApduCommand parseHexString(String rawData) {
		// Hex text is converted with HexUtils.toBytes and then goes through parse, so malformed
		// lengths fail with the same SeosException.
		int counter = stateOne + 39;
		stateTwo = counter % 128;
		if (counter % 2 == 0) {
			parse(HexUtils.toBytes(rawData));
			throw null;
		}
		ApduCommand parse = parse(HexUtils.toBytes(rawData));
		stateOne = (stateTwo + 23) % 128;
		return parse;
	}

	/**
	 * No length check happens here. Data longer than 255 bytes is accepted and fails only later,
	 * when toBytes, toHexString, equals or toString serialize the command.
	 */
	public final void setData(byte[] newData) {
		int counter = stateOne + 81;
		stateTwo = counter % 128;
		if (counter % 2 == 0) {
			data = ArrayUtils.copy(newData);
			throw null;
		}
		this.data = ArrayUtils.copy(newData);
	}

	/**
	 * Returns this ApduCommand as byte array, without the Le byte, if present.
	 *
	 * @return byte array representation of this ApduCommand without the Le byte, even if set
	 */
	public final byte[] toBytesIgnoreLe() {
		int counter = stateTwo + 125;
		stateOne = counter % 128;
		return toBytes(counter % 2 != 0);
	}

	/**
	 * Encodes the full serialization, including Le when set; equals and toString both build on
	 * this string.
	 */
	public final String toHexString() {
		stateOne = (stateTwo + 11) % 128;
		String hex = HexUtils.toHex(toBytes());
		stateOne = (stateTwo + 61) % 128;
		return hex;
	}

	@Override
	public final String toString() {
		int counter = stateTwo + 57;
		stateOne = counter % 128;
		int parity = counter % 2;
		String hexString = toHexString();

		if (parity != 0) {
			int trap = 3 / 0;
		}
		return hexString;
	}

	/**
	 * Shared serializer for toBytes and toBytesIgnoreLe; the includeLe flag decides only whether a
	 * non-null Le is appended.
	 */
	private byte[] toBytes(boolean includeLe) {
		FluentOutputStream fluentOutputStream = new FluentOutputStream().write(cla).write(ins).write(p1).write(p2);
		byte[] data = this.data;
		// Lc is a single byte, so data over 255 bytes cannot be represented and is rejected before
		// anything is written.
		if (data.length > UNSIGNED_BYTE_MAX_VALUE) {
			throw new IllegalStateException("");
		}

		// Empty data writes neither Lc nor data, which yields ISO case 1 or 2. For two data bytes
		// and Le 0x00, the output is CLA INS P1 P2 02 d0 d1 00.
		if (data.length > 0) {
			// The narrowing cast keeps the low 8 bits, so a length of 200 is written as 0xC8.
			fluentOutputStream.write((byte) data.length);
			fluentOutputStream.write(this.data);
		}
		if (includeLe) {
			Byte le = this.lengthExpected;
			if (le != null) {
				stateOne = (stateTwo + 39) % 128;
				fluentOutputStream.write(le.byteValue());
			}
		}
		byte[] byteArray = fluentOutputStream.toByteArray();
		stateTwo = (stateOne + 29) % 128;
		return byteArray;
	}

	/**
	 * transform the given request into a byte array in accord with
	 * the ISO7816-4 structure of a C-APDU
	 * Case 1: |CLA|INS|P1|P2|, Case 2: |CLA|INS|P1|P2|Le|,
	 * Case 3: |CLA|INS|P1|P2|Lc|DataIn|,
	 * Case 4: |CLA|INS|P1|P2|Lc|DataIn|Le|
	 *
	 * @return the bytes of this APDU command.
	 */
	public final byte[] toBytes() {
		stateOne = (stateTwo + 111) % 128;
		byte[] bytes = toBytes(true);
		int counter = stateOne + 85;
		stateTwo = counter % 128;
		if (counter % 2 == 0) {
			throw null;
		}
		return bytes;
	}

	/**
	 * Runs the environment checks.
	 * <p>
	 * The result holds: [0] an int[1] hash, [1] an int[1] with the token, [2] a detail string or null,
	 * [3] an int[1] status that equals the token when the check passed.
	 */
	public static Object[] checkEnvironment(int token, int nonce) {
		// Expressions of the form (a & b) + (a | b) and ((a | b) << 1) - (a ^ b) both equal a + b,
		// and (a | b) & ~(a & b) equals a ^ b. Reading them that way shows how each offset and
		// hash below is built from token, nonce and runtime values.
		try {
			stateTwo = (stateOne + 77) % 128;
			Object[] result;
			done: {
				failed: {
					int inverted;
					int[] hashSlot;
					Exception error;
					found: {
						try {
							long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
							int nanosSign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
							int scaledSign = nanosSign * -55 - 6930;
							int notEither = ~(nanosSign ^ token | nanosSign & token);
							int maskedTerm = -(-((notEither & 0x7e | notEither ^ 0x7e) * 56));
							int firstIndex = ~(nanosSign ^ 0x7e | nanosSign & 0x7e) * -56 + (((scaledSign | maskedTerm) << 1) - (scaledSign ^ maskedTerm));
							inverted = ~token;
							int notMasked = ~(inverted ^ 0x7e | inverted & 0x7e);
							int orTerm = (nanosSign ^ notMasked | nanosSign & notMasked) * 56;
							String[] methodNames = new String[2];
							Object[] firstName = new Object[1];
							// The int argument selects the offset into the char table; here it is
							// derived from the sign of elapsedRealtimeNanos and from token.
							decryptString(null, (firstIndex & orTerm) + (orTerm | firstIndex), null,
									"",
									firstName);
							methodNames[0] = (String) firstName[0];
							long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
							int packedSign = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
							int scaledPacked = packedSign * 628;
							int offsetPacked = ((scaledPacked | 0x1378c) << 1) - (scaledPacked ^ 0x1378c);
							int tokenOr = token ^ 0x7f | token & 0x7f;
							int notPacked = ~packedSign;
							int orPacked = (notPacked & tokenOr | tokenOr ^ notPacked) * -627;
							int sumPacked = (offsetPacked & orPacked) + (offsetPacked | orPacked);
							int notTokenTerm = -(-((~(0xffffff80 ^ token | ~0x7f & token) | packedSign) * -627));
							int notToken = ~token;
							int notTokenMask = ~(notToken & 0x7f | notToken ^ 0x7f);
							int notPackedToken = ~(packedSign ^ token | packedSign & token);
							Object[] secondName = new Object[1];
							decryptString(null, ((sumPacked | notTokenTerm) << 1) - (notTokenTerm ^ sumPacked) - ~-(-((notTokenMask & notPackedToken | notTokenMask ^ notPackedToken) * 627)) - 1, null,
									"",
									secondName);
							methodNames[1] = (String) secondName[0];
							int index = 0;
							while (index < 2) {
								String methodName = methodNames[index];
								int blueOffset = -Color.blue(0);
								Object[] className = new Object[1];
								decryptString(null, (blueOffset ^ 0x7f) + ((blueOffset & 0x7f) << 1), null,
										"",
										className);
								// Class.forName loads the decoded class name, and getMethod with
								// null parameter types finds a public no-argument method on it.
								// Invoking it with a null receiver works for a static method, and
								// its Boolean result is unboxed.
								Class checkClass = Class.forName((String) className[0]);
								if (!(Boolean) checkClass.getMethod(methodName, null).invoke(checkClass, null)) {
									// For index 0 this gives 0 + 1 = 1, and for index 1 it gives 2
									// + 0 = 2, so the loop advances by one. It stops once both
									// names return false.
									index = ((index & 1) << 1) + (index ^ 1);
									continue;
								}
								result = new Object[4];
								hashSlot = (int[]) (result[0] = new int[1]);
								int[] tokenSlot = (int[]) (result[1] = new int[1]);
								int[] statusSlot = (int[]) (result[3] = new int[1]);
								tokenSlot[0] = token;
								// The first reflected method that returns true sets the status to
								// token ^ 1, so the result no longer matches token and is returned
								// at the status test below.
								statusSlot[0] = token ^ 1;
								result[2] = null;
								break found;
							}
							result = new Object[4];
							int[] hashOut = (int[]) (result[0] = new int[1]);
							int[] tokenSlot = (int[]) (result[1] = new int[1]);
							int[] statusSlot = (int[]) (result[3] = new int[1]);
							tokenSlot[0] = token;
							statusSlot[0] = token;
							result[2] = null;
							int mixedToken = -(-((0xf759e7cc | token) * 668 + ((0x1748e784 | ~(0xf759034c | token)) * 1336
									+ ((~(token | 0x1748e784) | 0xf759034c) * -668 + 129779779))));
							// The seed is nonce + mixedToken. The next lines apply xorshift steps:
							// x ^= x << 13, x ^= x >>> 17, x ^= x << 5.
							int seed = (nonce & mixedToken) + (mixedToken | nonce);
							int shiftedLeft = seed << 13;
							int mixed = shiftedLeft & ~seed | ~shiftedLeft & seed;
							int shiftedRight = mixed >>> 17;
							int remixed = (mixed | shiftedRight) & ~(mixed & shiftedRight);
							hashOut[0] = remixed ^ remixed << 5;
							break done;
						} catch (Exception caught) {
							error = caught;
							break failed;
						}
					}
					int notTokenMask = ~(0xe9336fc8 | token);
					int base = b_2.B(~(0xe9236b88 | inverted), 713,
							notTokenMask * 1426 + ((~(0xf6ecb03f | inverted) | 0x9034b80 | notTokenMask) * -713 - 1168145784), 16);
					int scaledSum = nonce * 111 + base * -109;
					int notBase = ~base;
					int notEither = ~(nonce ^ token | nonce & token);
					int weightedOr = -(-((notBase ^ notEither | notBase & notEither) * -220));
					int partialSum = (scaledSum & weightedOr) + (scaledSum | weightedOr);
					int notBaseNonce = ~(base ^ nonce | base & nonce);
					int weightedNot = -(-((notBaseNonce & notEither | notBaseNonce ^ notEither) * 220));
					int notNonce = ~nonce;
					int seed = ((partialSum | weightedNot) << 1) - (partialSum ^ weightedNot) - ~((~(base & notNonce | notNonce ^ base) | ~(notBase & nonce | notBase ^ nonce)) * 110)
							- 1;
					int shiftedLeft = seed << 13;
					int mixed = shiftedLeft & ~seed | ~shiftedLeft & seed;
					int shiftedRight = mixed >>> 17;
					int remixed = ~mixed & shiftedRight | ~shiftedRight & mixed;
					int hashValue = remixed ^ remixed << 5;
					try {
						// Writes the hash into the result built in the branch that found a true
						// method, and then leaves through break done.
						hashSlot[0] = hashValue;
						break done;
					} catch (Exception caught) {
						error = caught;
					}
				}
				int inverted = ~token;
				result = new Object[4];
				int[] hashSlot = (int[]) (result[0] = new int[1]);
				int[] tokenSlot = (int[]) (result[1] = new int[1]);
				int[] statusSlot = (int[]) (result[3] = new int[1]);
				tokenSlot[0] = token;
				// Equals token ^ 2. For token 5 the status is 7, which marks an exception raised
				// while running the reflected checks.
				statusSlot[0] = token & ~2 | inverted & 2;
				result[2] = null;
				int mixedToken = (~(0x13487c6a | inverted) | 0xca767cd) * 216
						+ ((0xf358fc7a | inverted) * -216 + (~(token | 0x13487c6a) * 216 - 1210496849));
				int offsetToken = (mixedToken ^ 0x10) + ((mixedToken & 0x10) << 1);
				int scaledOffset = offsetToken * -559;
				int scaledNonce = nonce * 561;
				int partialSum = ((scaledOffset | scaledNonce) << 1) - (scaledOffset ^ scaledNonce);
				int notToken = ~token;
				int weightedNot = ~(notToken ^ offsetToken | notToken & offsetToken) * -560;
				int sum = (partialSum & weightedNot) + (weightedNot | partialSum);
				int notNonce = ~nonce;
				int weightedOr = -(-(~(notNonce & offsetToken | notNonce ^ offsetToken | token) * -560));
				int notOffsetOrNonce = ~(~offsetToken | nonce);
				int notTokenOrNonce = ~(notToken | nonce);
				int seed = ((sum | weightedOr) << 1) - (weightedOr ^ sum) - ~-(-((notTokenOrNonce & notOffsetOrNonce | notOffsetOrNonce ^ notTokenOrNonce) * 560)) - 1;
				int shiftedLeft = seed << 13;
				int mixed = (shiftedLeft | seed) & ~(seed & shiftedLeft);
				int shiftedRight = mixed >>> 17;
				int remixed = (mixed | shiftedRight) & ~(mixed & shiftedRight);
				int finalShift = remixed << 5;
				hashSlot[0] = (remixed | finalShift) & ~(remixed & finalShift);
			}
			// A status that differs from token means a check failed. That result is returned at
			// once, and every later check is skipped.
			if (token != ((int[]) result[3])[0]) {
				return result;
			}
			long longValue;
			try {
				// The Method is first looked up in ReflectionCache by its id and resolved by name
				// only on a miss. It is then invoked as a static no-argument method that returns a
				// Long.
				Object method = ReflectionCache.getCached(-1343707997);
				if (method == null) {
					int lookupId = 2153 - KeyEvent.normalizeMetaState(0);
					char lookupChar = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
					int lookupLength = 20 - (ViewConfiguration.getJumpTapTimeout() >> 16);
					byte zero = (byte) 0;
					byte zeroCopy = (byte) zero;
					Object[] name = new Object[1];
					decodeLookupString(zero, zeroCopy, (byte) (zeroCopy - 1), name);
					method = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 1431117683, false, (String) name[0],
							new Class[0]);
				}
				longValue = (Long) ((Method) method).invoke(null, null);
			} catch (Throwable thrown) {
				// Reflective invocation wraps the target's exception, so the cause is rethrown
				// when present, and the throwable itself otherwise.
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}
				throw thrown;
			}
			long constant = -474051964;
			long factor = 46;
			long allBits = -1;
			long notValue = longValue ^ allBits;
			long tokenLong = token;
			long notTokenLong = tokenLong ^ allBits;
			long combined = 45 * (notValue | (constant ^ allBits | tokenLong) ^ allBits | allBits ^ (notTokenLong | constant)) + (-45 * ((notValue | tokenLong) ^ allBits | (longValue | constant) ^ allBits)
					+ (-90 * (constant | (notValue | notTokenLong) ^ allBits) + (factor * longValue + factor * constant))) + 1288304989;
			int inverted = ~token;
			int highPart = (int) (combined >> 32)
					& (~(0x37b524b4 | inverted) | 0x8401042) * 191 + ((~(0x37b524b4 | token) | 0x1df530f6) * 191 - 1948176085);
			int lowPart = (int) combined & (0x4d5ffff7 | token) * 591 + ((~(0x4d5ffff7 | inverted) | 0x84a55b2) * -591 + 760321290);
			Object[] checkResult;
			// (h & l) | (h ^ l) equals h | l, so this branch runs when the two masked halves of
			// combined OR to exactly 1.
			if ((highPart & lowPart | highPart ^ lowPart) == 1) {
				checkResult = new Object[4];
				int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
				int[] tokenSlot = (int[]) (checkResult[1] = new int[1]);
				int[] statusSlot = (int[]) (checkResult[3] = new int[1]);
				tokenSlot[0] = token;
				// Equals token ^ 0xA. For token 5 the status is 15, which marks this long-valued
				// check as failed.
				statusSlot[0] = token & ~0xa | inverted & 0xa;
				checkResult[2] = null;
				int maskOr = ~(0xf3057207 | inverted) | 0xc0a89c0 | ~(0x12f5563f | inverted);
				int mixedToken = (~(0xed0aa9c0 | inverted) | ~(0xcfa8df8 | inverted)) * 590
						+ (maskOr * -1180 + ((~(0xedfaadf8 | token) | maskOr) * 590 + 1475760277));
				int offsetToken = -(-(((mixedToken | 0x10) << 1) - (mixedToken ^ 0x10)));
				int seed = (nonce ^ offsetToken) + ((offsetToken & nonce) << 1);
				int shiftedLeft = seed << 13;
				int mixed = (shiftedLeft | seed) & ~(seed & shiftedLeft);
				int shiftedRight = mixed >>> 17;
				int remixed = (mixed | shiftedRight) & ~(mixed & shiftedRight);
				int finalShift = remixed << 5;
				hashSlot[0] = (remixed | finalShift) & ~(remixed & finalShift);
				int current = stateOne;
				stateTwo = ((current & 0x1d) + (current | 0x1d)) % 128;
			} else {
				checkResult = new Object[4];
				int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
				int[] tokenSlot = (int[]) (checkResult[1] = new int[1]);
				int[] statusSlot = (int[]) (checkResult[3] = new int[1]);
				tokenSlot[0] = token;
				statusSlot[0] = token;
				checkResult[2] = null;
				int mixedToken = (~(0xee4b8bfc | token) | ~(inverted | 0xe3b7034)) * 979
						+ ((token | 0xe3b7034) * -979 + (~(0xee4b8bfc | inverted) * 979 - 668576870));
				int notToken = ~token;
				int notTokenAgain = ~token;
				int offsetToken = ~(mixedToken & notTokenAgain | notTokenAgain ^ mixedToken) * 56
						+ (~mixedToken * -56 + (-1 - ~-(-(mixedToken * -55)) - ~((notToken & mixedToken | mixedToken ^ notToken) * 56) - 1));
				int scaledOffset = offsetToken * -391;
				int scaledNonce = -(-(nonce * -195));
				int partialSum = (scaledOffset ^ scaledNonce) + ((scaledOffset & scaledNonce) << 1);
				int notNonce = ~nonce;
				int weightedNot = (~(notNonce ^ offsetToken | notNonce & offsetToken) | ~(nonce | token)) * -196;
				int sum = ((partialSum | weightedNot) << 1) - (weightedNot ^ partialSum);
				int weightedOr = (offsetToken ^ nonce | offsetToken & nonce) * 392;
				int total = (sum ^ weightedOr) + ((weightedOr & sum) << 1);
				int notOffset = ~offsetToken;
				int notOffsetNonce = ~(notOffset & notNonce | notOffset ^ notNonce);
				int notEither = ~(nonce ^ token | nonce & token);
				int weightedNotEither = -(-((notOffsetNonce & notEither | notOffsetNonce ^ notEither) * 196));
				int seed = (total ^ weightedNotEither) + ((weightedNotEither & total) << 1);
				int shiftedLeft = seed << 13;
				int mixed = shiftedLeft & ~seed | ~shiftedLeft & seed;
				int shiftedRight = mixed >>> 17;
				int remixed = (mixed | shiftedRight) & ~(mixed & shiftedRight);
				int finalShift = remixed << 5;
				hashSlot[0] = (remixed | finalShift) & ~(remixed & finalShift);
			}
			// The same early return as before: a status other than token ends the method before
			// any file is read.
			if (token != ((int[]) checkResult[3])[0]) {
				int current = stateTwo;
				stateOne = (((current | 0x1f) << 1) - (current ^ 0x1f)) % 128;
				return checkResult;
			}
			String firstLine;
			keepLine: {
				clearLine: {
					readFailed: {
						Reader reader;
						BufferedReader bufferedReader;
						Exception error;
						mismatch: {
							try {
								int redOffset = -Color.red(0);
								Object[] path = new Object[1];
								decryptString(null, (redOffset ^ 0x7f) + ((redOffset & 0x7f) << 1), null,
										"",
										path);
								File file = new File((String) path[0]);
								// An unreadable first file leaves firstLine null, and the method
								// goes on to the second file.
								if (!file.canRead()) {
									break clearLine;
								}
								reader = new FileReader(file);
								bufferedReader = new BufferedReader(reader);
								boolean matches;
								try {
									firstLine = bufferedReader.readLine();
									long uptimeMillis = SystemClock.uptimeMillis();
									int uptimeSign = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
									Object[] expected = new Object[1];
									decryptString(null, ((uptimeSign | 0x80) << 1) - (uptimeSign ^ 0x80), null, "", expected);
									// If readLine returns null at end of file, equals throws a
									// NullPointerException. The handler closes both readers and
									// rethrows, and the outer catch turns this into a null
									// firstLine.
									matches = firstLine.equals((String) expected[0]);
								} catch (Throwable thrown) {
									reader.close();
									bufferedReader.close();
									throw thrown;
								}
								// Only a first line that differs from the decoded expected string
								// can reach keepLine and be kept. A matching line, an unreadable
								// file or a read error leaves firstLine null.
								if (!matches) {
									break mismatch;
								}
								reader.close();
								bufferedReader.close();
							} catch (Exception caught) {
								error = caught;
								break readFailed;
							}
							stateOne = (stateTwo + 79) % 128;
							break clearLine;
						}
						int current = stateOne;
						int counter = ((current | 0x7d) << 1) - (current ^ 0x7d);
						stateTwo = counter % 128;
						int parity = counter % 2;
						try {
							if (parity != 0) {
								reader.close();
								bufferedReader.close();
								break keepLine;
							}
							reader.close();
							bufferedReader.close();
						} catch (Exception caught) {
							error = caught;
							break readFailed;
						}
						throw null;
					}
				}
				firstLine = null;
			}
			boolean secondFileMatches;
			checked: {
				unchecked: {
					try {
						float complexToFloat = TypedValue.complexToFloat(0);
						int floatSign = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
						int notSign = ~floatSign;
						int notSignMask = ~(notSign & ~0x7f | notSign ^ 0xffffff80);
						int notInvertedMask = ~(0xffffff80 ^ inverted | ~0x7f & inverted);
						int partialSum = (notSignMask & notInvertedMask | notSignMask ^ notInvertedMask) * 168 + (floatSign * -167 - 21209);
						int notSignAgain = ~floatSign;
						int weightedNot = ~(notSignAgain ^ 0xffffff80 | notSignAgain & ~0x7f | token) * 168;
						int sum = ((partialSum | weightedNot) << 1) - (partialSum ^ weightedNot);
						int notToken = ~token;
						int notOrTerm = ~(notSignAgain | 0x7f) | ~(notToken & notSignAgain | notSignAgain ^ notToken);
						int signMask = floatSign & ~0x7f | 0xffffff80 ^ floatSign;
						int notSignToken = ~(signMask & token | signMask ^ token);
						int weightedOr = (notSignToken & notOrTerm | notOrTerm ^ notSignToken) * 168;
						Object[] path = new Object[1];
						decryptString(null, ((sum | weightedOr) << 1) - (weightedOr ^ sum), null,
								"",
								path);
						File file = new File((String) path[0]);
						// An unreadable second file, or any exception while reading or comparing
						// it, leaves secondFileMatches false.
						if (!file.canRead()) {
							break unchecked;
						}
						Reader reader = new FileReader(file);
						BufferedReader bufferedReader = new BufferedReader(reader);
						try {
							String line = bufferedReader.readLine();
							int tapOffset = -(-(ViewConfiguration.getJumpTapTimeout() >> 16));
							Object[] expected = new Object[1];
							decryptString(null, (tapOffset ^ 0x7f) + ((tapOffset & 0x7f) << 1), null, "", expected);
							// An empty file makes line null, so equals throws. The finally block
							// closes both readers, and the catch then reports no match.
							secondFileMatches = line.equals((String) expected[0]);
						} finally {
							reader.close();
							bufferedReader.close();
						}
					} catch (Exception caught) {
						break unchecked;
					}
					stateTwo = (stateOne + 113) % 128;
					break checked;
				}
				secondFileMatches = false;
			}
			if (secondFileMatches) {
				boolean thirdFileMatches;
				try {
					int indexOffset = -(-TextUtils.lastIndexOf("", '0', 0, 0));
					Object[] path = new Object[1];
					decryptString(null, (indexOffset & 0x80) + (indexOffset | 0x80), null,
							"",
							path);
					File file = new File((String) path[0]);
					// The third file is compared only after the second one matched. An unreadable
					// file or any exception counts as no match.
					if (file.canRead()) {
						Reader reader = new FileReader(file);
						BufferedReader bufferedReader = new BufferedReader(reader);
						try {
							String line = bufferedReader.readLine();
							int offsetZero = -TextUtils.getOffsetAfter("", 0);
							int scaled = offsetZero * 755;
							int notOffset = ~offsetZero;
							int notOffsetMask = ~(notOffset ^ 0x7f | notOffset & 0x7f);
							int notOffsetAgain = ~offsetZero;
							int notOffsetToken = ~(notOffsetAgain ^ token | notOffsetAgain & token);
							int orMasks = notOffsetMask & notOffsetToken | notOffsetMask ^ notOffsetToken;
							int notTokenMask = ~(token ^ 0x7f | token & 0x7f);
							int partialSum = (scaled ^ 0xfffe8a71) + ((scaled & ~0x1758e) << 1) - ~-(-((orMasks & notTokenMask | orMasks ^ notTokenMask) * -754))
									- 1;
							int orMask = notOffsetAgain ^ 0x7f | notOffsetAgain & 0x7f;
							int offsetOrInverted = offsetZero | inverted;
							int weightedNot = -(-((~(offsetOrInverted & 0x7f | offsetOrInverted ^ 0x7f) | ~(orMask & token | orMask ^ token)) * -754));
							Object[] expected = new Object[1];
							decryptString(null, (notOffset ^ inverted | notOffset & inverted) * 754 + ((partialSum ^ weightedNot) + ((weightedNot & partialSum) << 1)), null, "", expected);
							thirdFileMatches = line.equals((String) expected[0]);
						} finally {
							reader.close();
							bufferedReader.close();
						}
					} else {
						thirdFileMatches = false;
					}
				} catch (Exception caught) {
					thirdFileMatches = false;
				}
				if (thirdFileMatches) {
					int counter = (stateOne + 55) % 128;
					stateTwo = counter;
					// A detection result needs both later files to match and a kept first line. If
					// any of these is missing, the method falls through to the passing result.
					if (firstLine != null) {
						stateOne = ((counter & 5) + (counter | 5)) % 128;
						Object[] detected = new Object[4];
						int[] hashSlot = (int[]) (detected[0] = new int[1]);
						int[] tokenSlot = (int[]) (detected[1] = new int[1]);
						int[] statusSlot = (int[]) (detected[3] = new int[1]);
						tokenSlot[0] = token;
						// Equals token ^ 0x14, so token 0 gives status 20. The kept first line is
						// returned in slot 2 as the detail string.
						statusSlot[0] = token & ~0x14 | inverted & 0x14;
						detected[2] = firstLine;
						int mixedToken = (~(0xc2ece38d | token) | 0x1d23383a) * 318 + ((~(0x3d131c72 | token) | 0xc2ccc385) * -318
								+ ((~(0xdfeffbbf | token) | ~(0xffdfdff7 | inverted)) * -318 + 275952977));
						int scaledToken = -(-(mixedToken * -375));
						int offsetScaled = ((0xffffe890 | scaledToken) << 1) - (scaledToken ^ 0xffffe890);
						int notMixed = ~mixedToken;
						int notMixedMask = ~(notMixed & ~0x10 | 0xffffffef ^ notMixed);
						int weightedOr = (notMixedMask & token | token ^ notMixedMask | ~(mixedToken ^ 0x10 | mixedToken & 0x10)) * 376;
						int sum = (~(inverted ^ 0x10 | inverted & 0x10) | ~(mixedToken | 0x10)) * -376 + ((offsetScaled & weightedOr) + (weightedOr | offsetScaled));
						int notTokenMask = ~(token | 0xffffffef);
						int weightedAnd = -(-((mixedToken & notTokenMask | mixedToken ^ notTokenMask) * 376));
						int seed = nonce - ~-(-(((sum | weightedAnd) << 1) - (weightedAnd ^ sum))) - 1;
						int shiftedLeft = seed << 13;
						int mixed = (seed | shiftedLeft) & ~(seed & shiftedLeft);
						int shiftedRight = mixed >>> 17;
						int remixed = ~mixed & shiftedRight | ~shiftedRight & mixed;
						int finalShift = remixed << 5;
						hashSlot[0] = ~remixed & finalShift | ~finalShift & remixed;
						return detected;
					}
				}
			}
			// Every check has passed: the status equals token, the detail slot is null, and the
			// hash is again derived from token and nonce by xorshift steps.
			Object[] passed = new Object[4];
			int[] hashSlot = (int[]) (passed[0] = new int[1]);
			int[] tokenSlot = (int[]) (passed[1] = new int[1]);
			int[] statusSlot = (int[]) (passed[3] = new int[1]);
			tokenSlot[0] = token;
			statusSlot[0] = token;
			passed[2] = null;
			int mixedToken = (token | 0xdac38223) * 54 + ((~(0xdae3a2eb | token) | 0xdac38223 | ~(0x251c5d14 | inverted)) * 54
					+ ((~(0xfad38723 | inverted) | 0x50c5814) * -108 + 581862315));
			int notMixed = ~mixedToken;
			int notMixedAll = ~(0xffffffff ^ notMixed | notMixed);
			int notMixedAgain = ~mixedToken;
			int notInvertedMixed = ~(inverted & notMixedAgain | notMixedAgain ^ inverted);
			int orNot = notMixedAll & notInvertedMixed | notMixedAll ^ notInvertedMixed;
			int mixedOrToken = mixedToken ^ token | mixedToken & token;
			int notMixedOrToken = ~mixedOrToken;
			int partialSum = (orNot & notMixedOrToken | orNot ^ notMixedOrToken) * -252 + mixedToken * 253;
			int scaledMixed = -(-(mixedToken * -252));
			int sum = (partialSum & scaledMixed) + (scaledMixed | partialSum);
			int notToken = ~token;
			int notBoth = ~(notMixed & notToken | notMixed ^ notToken);
			int notMixedOrTokenAgain = ~mixedOrToken;
			int weighted = (notBoth & notMixedOrTokenAgain | notBoth ^ notMixedOrTokenAgain) * 252;
			int offsetToken = (sum & weighted) + (sum | weighted);
			int scaledDiff = offsetToken * -721 - ~-(-(nonce * -721)) - 1;
			int notOffset = ~offsetToken;
			int notNonce = ~nonce;
			int notOffsetNonce = ~(notOffset | notNonce);
			int notTokenOr = notToken & notOffsetNonce | notToken ^ notOffsetNonce;
			int notEitherOffset = ~(offsetToken ^ nonce | offsetToken & nonce);
			int weightedNot = (notTokenOr & notEitherOffset | notTokenOr ^ notEitherOffset) * 1444;
			int notOffsetOrNonce = ~(offsetToken | nonce);
			int notOffsetOrToken = ~(offsetToken ^ token | offsetToken & token);
			int orTerms = notOffsetOrNonce & notOffsetOrToken | notOffsetOrNonce ^ notOffsetOrToken;
			int notTokenNonce = ~(token & nonce | nonce ^ token);
			int total = (notTokenNonce & orTerms | orTerms ^ notTokenNonce) * -1444 + (((scaledDiff | weightedNot) << 1) - (weightedNot ^ scaledDiff));
			int notNonceOffset = ~(nonce | notOffset);
			int notNonceXor = ~(notNonce ^ offsetToken | notNonce & offsetToken);
			int weightedTail = (notNonceOffset & notNonceXor | notNonceOffset ^ notNonceXor) * 722;
			int seed = (total & weightedTail) + (total | weightedTail);
			int shiftedLeft = seed << 13;
			int mixed = (shiftedLeft | seed) & ~(seed & shiftedLeft);
			int shiftedRight = mixed >>> 17;
			int remixed = ~mixed & shiftedRight | ~shiftedRight & mixed;
			int finalShift = remixed << 5;
			hashSlot[0] = ~remixed & finalShift | ~finalShift & remixed;
			return passed;
		} catch (Throwable undeclared) {
			// Rethrows any throwable unchanged, checked ones included, without wrapping it or
			// declaring it.
			throw sneakyThrow(undeclared);
		}
	}

	// Decodes a name from the nameBytes table.
	private static String decodeString(byte lengthSeed, int valueSeed, int indexSeed) {
		// Each output byte is the previous value plus the next delta from nameBytes, starting at
		// the table index set by indexSeed. The result has 1 - 3 * lengthSeed bytes. The
		// String(byte[], int) constructor takes a high byte of 0, so each byte becomes the char
		// with its unsigned value.
		int index = 4 - indexSeed * 2;
		int count = lengthSeed * 3;
		int value = 122 - valueSeed * 52;
		byte[] source = nameBytes;
		byte[] decoded = new byte[1 - count];
		int last = 0 - count;
		int position;
		if (source == null) {
			int previous = index;
			position = 0;
			index++;
			value = previous + last;
		} else {
			position = 0;
		}
		while (true) {
			decoded[position] = (byte) value;
			if (position == last) {
				return new String(decoded, 0);
			}
			byte delta = source[index];
			position++;
			index++;
			value += delta;
		}
	}

	// Decodes a string through the character table; the result is stored in out[0].
	private static void decryptString(String charInput, int offset, int[] intInput, String byteInput, Object[] out) {
		// Steps run in a fixed order: the char table is mapped, the subtraction key is obtained,
		// and then one input is decoded and stored in out[0]. The input array is read from its
		// end, so the output position p takes the table entry at input[length - 1 - p], shifted by
		// offset, minus the key.
		try {
			cipherStateTwo = (cipherStateOne + 107) % 128;
			byte[] bytes = byteInput != null ? byteInput.getBytes("") : null;
			char[] chars = charInput != null ? charInput.toCharArray() : null;
			CharCursor cursor = new CharCursor();
			char[] table = charTable;
			Throwable error;
			failed: {
				// Mapping happens on a fresh array on each call, so the static charTable itself is
				// never modified.
				if (table != null) {
					int length = table.length;
					char[] mapped = new char[length];
					for (int index = 0; index < length; index++) {
						cipherStateOne = (cipherStateTwo + 7) % 128;
						char encodedChar = table[index];
						char charValue;
						try {
							Object[] args = {(int) encodedChar};
							Object method = ReflectionCache.getCached(260993053);
							if (method == null) {
								method = ReflectionCache.resolve(TextUtils.indexOf("", "", 0) + 886,
										(char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
										KeyEvent.keyCodeFromString("") + 17, -181679155, false, "",
										new Class[]{int.class});
							}
							charValue = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							error = thrown;
							break failed;
						}
						mapped[index] = charValue;
					}
					table = mapped;
				}
				int key = charKey;
				int keyValue;
				try {
					Object[] args = {key};
					Object method = ReflectionCache.getCached(-541326406);
					if (method == null) {
						int lookupId = TextUtils.getOffsetAfter("", 0) + 2055;
						char lookupChar = (char) Gravity.getAbsoluteGravity(0, 0);
						int lookupLength = 20 - Gravity.getAbsoluteGravity(0, 0);
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						method = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 622442602, false,
								decodeString(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
					}
					keyValue = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable thrown) {
					error = thrown;
					break failed;
				}
				// Chosen before the char and int inputs, and it returns as soon as the cursor
				// reaches the input length, so later inputs are not touched on this path.
				if (useByteInput) {
					int current = cipherStateTwo;
					cipherStateOne = (current + 79) % 128;
					char[] decoded = new char[cursor.length = bytes.length];
					cursor.position = 0;
					cipherStateOne = (current + 71) % 128;
					while (true) {
						int position = cursor.position;
						int end = cursor.length;
						if (position >= end) {
							out[0] = new String(decoded);
							return;
						}
						end--;
						decoded[position] = (char) (table[bytes[end - position] + offset] - keyValue);
						// the resolved method advances the cursor
						try {
							Object[] args = new Object[2];
							args[1] = cursor;
							args[0] = cursor;
							Object method = ReflectionCache.getCached(-1819948553);
							if (method == null) {
								long elapsedRealtime = SystemClock.elapsedRealtime();
								int lookupId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1315;
								char lookupChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
								int lookupLength = 19 - TextUtils.indexOf("", "", 0);
								byte zero = (byte) 0;
								byte one = (byte) (zero + 1);
								method = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 1763734055, false,
										decodeString(zero, one, (byte) (one - 1)), new Class[]{Object.class, Object.class});
							}
							((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							error = thrown;
							break failed;
						}
					}
				}
				if (useCharInput) {
					char[] decoded = new char[cursor.length = chars.length];
					cursor.position = 0;
					while (true) {
						int position = cursor.position;
						int end = cursor.length;
						if (position >= end) {
							out[0] = new String(decoded);
							return;
						}
						end--;
						decoded[position] = (char) (table[chars[end - position] - offset] - keyValue);
						// the resolved method advances the cursor
						try {
							Object[] args = new Object[2];
							args[1] = cursor;
							args[0] = cursor;
							Object method = ReflectionCache.getCached(-1819948553);
							if (method == null) {
								int lookupId = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1316;
								char lookupChar = (char) View.combineMeasuredStates(0, 0);
								int lookupLength = TextUtils.getCapsMode("", 0, 0) + 19;
								byte zero = (byte) 0;
								byte one = (byte) (zero + 1);
								method = ReflectionCache.resolve(lookupId, lookupChar, lookupLength, 1763734055, false,
										decodeString(zero, one, (byte) (one - 1)), new Class[]{Object.class, Object.class});
							}
							((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							error = thrown;
							break failed;
						}
					}
				}
				// Reached only when both flags are false; the int input is decoded with the same
				// reversed indexing.
				char[] decoded = new char[cursor.length = intInput.length];
				cursor.position = 0;
				while (true) {
					int position = cursor.position;
					int end = cursor.length;
					if (position >= end) {
						break;
					}
					int counter = cipherStateOne + 105;
					cipherStateTwo = counter % 128;
					if (counter % 2 == 0) {
						decoded[position] = (char) (table[intInput[end / 0 - position] - offset] >>> keyValue);
						position /= 0;
					} else {
						end--;
						decoded[position] = (char) (table[intInput[end - position] - offset] - keyValue);
						position++;
					}
					cursor.position = position;
				}
				out[0] = new String(decoded);
				return;
			}
			// A failed reflective call is reported by its cause when it has one, and otherwise by
			// the throwable itself.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	// Decodes a name from the lookupBytes table; the result is stored in out[0].
	private static void decodeLookupString(byte lengthSeed, byte valueSeed, byte indexSeed, Object[] out) {
		// Each output byte is the previous value minus the next entry of lookupBytes, starting one
		// past the index set by indexSeed. The result has 1 - 2 * lengthSeed bytes and uses the
		// same zero high byte when converted to chars.
		int index = indexSeed + 4;
		int value = valueSeed * 4 + 101;
		byte[] source = lookupBytes;
		int count = lengthSeed * 2;
		byte[] decoded = new byte[1 - count];
		int last = 0 - count;
		int position;
		if (source == null) {
			value = last + -index;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			decoded[position] = (byte) value;
			int next = position + 1;
			if (position == last) {
				out[0] = new String(decoded, 0);
				return;
			}
			index++;
			value += -source[index];
			position = next;
		}
	}

	/**
	 * Sets the table that decodeLookupString reads; the static initializer calls this before any
	 * decoder can run.
	 */
	public static void initLookupBytes() {
		lookupBytes = new byte[]{};
		lookupSeed = 62;
	}

	/**
	 * Sets the table that decodeString reads; this is the first step of the static initializer.
	 */
	public static void initNameBytes() {
		nameBytes = new byte[]{};
		nameSeed = 87;
	}

	/**
	 * Type erasure removes the cast to T, so the original throwable is thrown as it is. The
	 * declared RuntimeException return type lets callers write throw sneakyThrow(e) in any method.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
