/*
 * Builds the APDU that activates or deactivates one ADF named by an Oid, and holds static helpers
 * that turn encoded tables into strings and run a series of reflective and file-based tests.
 * createCommand picks SeosApduFactory.activateAdfCommand or deactivateAdfCommand from the enable
 * flag, passing the Oid's seosData() and relative() values. The instance methods and
 * buildLookupArgs update the shared static counters rollingState and rollingMark, and
 * decryptStrings updates callStateA and callStateB, so these counters carry state across calls on
 * all instances. buildLookupArgs calls decryptStrings to recover names, paths and expected lines,
 * and decryptStrings calls decodeString for the names of the methods it resolves through
 * ReflectionCache.
 */
package com.assaabloy.seos.access.commands;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.domain.Oid;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.guard.cipher.CipherState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * Holds the target Oid and the enable flag; only the constructor sets them, and every other method
 * only reads them.
 */
public class EnableDisableADFCommand extends VoidResultCommand {

	private Oid oid;
	private boolean enable;

	public EnableDisableADFCommand(Oid oid, boolean enable) {
		this.oid = oid;
		this.enable = enable;
	}

	@Override
	public ApduCommand createCommand(SelectionResult selected) {
		// Advances the shared counters before choosing the APDU; the modulo keeps the value in
		// 0..127, for example rollingState 100 gives (100 + 77) % 128 = 49.
		int state = (rollingState + 77) % 128;
		rollingMark = state;
		if (!!enable) {
			state += 61;
			rollingState = state % 128;
			// Both branches pass the same two Oid parts, so the two commands differ only in the
			// factory method; only the enable branch also writes rollingState.
			return SeosApduFactory.activateAdfCommand(oid.seosData(), oid.relative());
		} else {
			return SeosApduFactory.deactivateAdfCommand(oid.seosData(), oid.relative());
		}
	}

	/**
	 * Returns the Oid given to the constructor. On the way it rewrites rollingMark twice, first
	 * from rollingState + 123 and then from rollingState + 25.
	 */
	public Oid oid() {
		int state = rollingState;
		int next = state + 123;
		rollingMark = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		Oid oid = this.oid;
		state += 25;
		rollingMark = state % 128;
		return oid;
	}

	@Override
	public String toString() {
		// The text starts directly with the Oid's own toString and ends with a closing brace, so
		// an enabled command yields the Oid text followed by ", enable=true}".
		StringBuilder sb = new StringBuilder("")
				.append(oid)
				.append(", enable=").append(enable)
				.append("}");
		int state = rollingState + 47;
		rollingMark = state % 128;
		if (state % 2 == 0) {
			throw null;
		}
		return sb.toString();
	}

	@Override
	public boolean supportsSecureMessaging() {
		// Returns false on every call that returns, so this command reports no secure messaging
		// support; the nested assignment writes rollingState from rollingMark before rollingMark
		// is rewritten.
		int state = (rollingState = (rollingMark + 11) % 128) + 121;
		rollingMark = state % 128;
		if (state % 2 == 0) {
			int trap = 79 / 0;
		}
		return false;
	}

	/** Fills the table used by {@link #decodeString(short, short, short)}. */
	public static void initSecondKeys() {
		// With an empty table, decodeString can complete only calls whose output is a single byte,
		// because it reads a table entry only after writing the first byte.
		encodedStringsB = new byte[] {};
		seedB = 247;
	}

	/**
	 * Decodes a string from the running differences in {@link #encodedStringsA}
	 * and stores it in {@code result[0]}.
	 */
	private static void decodeLiteral(int seedOrOffset, short dataOffset, int outLength, Object[] result) {
		// The first output byte is 101 minus twice the first argument; an argument of 3, for
		// example, starts the sequence at 95.
		int key = 101 - 2 * seedOrOffset;
		// pos is incremented before each read, so the first difference comes from buf[dataOffset +
		// 5], not buf[dataOffset + 4].
		int pos = (int) dataOffset + 4;
		// The output always has an odd length; outLength 2 gives 2 * 2 + 1 = 5 bytes.
		int total = 2 * outLength + 1;

		byte[] buf = encodedStringsA;
		byte[] out = new byte[total];

		int k = key;
		int i = 0;
		if (buf == null) {
			k += -pos;
		}

		while (true) {
			out[i] = (byte) k;
			pos++;
			if (i + 1 == total) {
				// new String(bytes, 0) is the hibyte constructor: each char gets a zero high byte
				// and the byte's low eight bits, giving chars 0 to 255 with no charset involved.
				result[0] = new String(out, 0);
				return;
			}
			// Each later byte is the previous value minus the next table entry, truncated to a
			// byte when stored.
			k -= buf[pos];
			i++;
		}
	}

	/** Fills the table used by {@link #decodeLiteral(int, short, int, Object[])}. */
	public static void initFirstKeys() {
		encodedStringsA = new byte[] {};
		seedA = 105;
	}

	/**
	 * Decodes a string from the running sums in {@link #encodedStringsB}.
	 */
	private static String decodeString(short seedOrOffset, short dataOffset, short outLength) {
		int seed = seedOrOffset;
		int lenParam = outLength;
		int offset = dataOffset;

		// Table reading starts at index 4 * seedOrOffset + 4; seedOrOffset 2, for example, starts
		// at index 12.
		int i = 4 * seed + 4;
		int key = 4 * offset;
		// The first byte is outLength + 115, and each later byte adds the next table entry to the
		// running sum.
		int b = lenParam + 115;

		byte[] data = encodedStringsB;

		// The output length is 1 - 4 * dataOffset, so only zero or negative offsets give a usable
		// array; dataOffset -1 gives 5 bytes and maxIdx 4.
		byte[] out = new byte[1 - key];

		int outIdx = 0;
		int maxIdx = 0 - key;
		if (data == null) {
			outIdx = 0;
			b += maxIdx;
			i++;
		}

		for (;;) {
			out[outIdx] = (byte) b;

			if (outIdx == maxIdx) {
				// The method returns as soon as the byte at maxIdx is written, so it reads exactly
				// maxIdx table entries.
				return new String(out, 0);
			}

			b += data[i];
			outIdx++;
			i++;
		}
	}

	// Encoded string tables and their seeds
	private static byte[] encodedStringsA;
	private static int seedA;
	private static byte[] encodedStringsB;
	private static int seedB;
	static {
		// Runs once at class load, before any static method can run. It fills both tables and
		// starts callStateA at 0, callStateB at 1, rollingState at 0 and rollingMark at 1.
		EnableDisableADFCommand.initSecondKeys();
		EnableDisableADFCommand.callStateA = 0;
		EnableDisableADFCommand.callStateB = 1;
		EnableDisableADFCommand.initFirstKeys();
		EnableDisableADFCommand.rollingState = 0;
		EnableDisableADFCommand.rollingMark = 1;
		EnableDisableADFCommand.cachedValues = new int[] {  };
	}

	// Counters updated on calls; some branches depend on their parity
	private static int callStateA;
	private static int callStateB;
	/**
	 * Source of the key schedule in decryptStrings; each entry passes through a reflectively
	 * resolved int-to-int method before use.
	 */
	private static int[] cachedValues;
	/**
	 * Kept in 0..127 by the modulo at every update and shared by all instances.
	 */
	private static int rollingState;
	private static int rollingMark;

	/**
	 * Decrypts the encoded words in {@code input} with a reflectively resolved
	 * 16-round block cipher and stores the first {@code length} characters in
	 * {@code out[0]}.
	 */
	private static void decryptStrings(int[] input, int length, Object[] out) {
		try {
			CipherState state = new CipherState();
			char[] block = new char[4];
			// Each input int fills two output chars, because every int is split into two 16-bit
			// halves.
			char[] chars = new char[input.length * 2];
			int[] keys = EnableDisableADFCommand.cachedValues;
			Throwable error;
			failed: {
				// The first pass maps every cachedValues entry through the method cached under id
				// 1195423100; afterwards only the length of the mapped array is used, as the
				// schedule size.
				if (keys != null) {
					int count = keys.length;
					int[] mapped = new int[count];
					for (int k = 0; k < count; k++) {
						int value = keys[k];
						int mappedValue;
						try {
							Object[] args = {value};
							// ReflectionCache.get returns the Method cached for this id or null.
							// On null, the Method is resolved from ids built from platform calls
							// and a name from decodeString, with one int parameter.
							Object method = ReflectionCache.get(1195423100);
							if (method == null) {
								int id = 1168 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
								char tag = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 30809);
								int size = View.MeasureSpec.makeMeasureSpec(0, 0) + 18;
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								method = ReflectionCache.resolve(id, tag, size, -1109061972, false,
										decodeString(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
							}
							// The method is invoked on null, so it is static, and its Integer
							// result is unboxed; a failure leaves through break failed with the
							// error kept.
							mappedValue = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable caught) {
							error = caught;
							break failed;
						}
						mapped[k] = mappedValue;
					}
					keys = mapped;
				}
				int count = keys.length;
				int[] schedule = new int[count];
				// The second pass maps the same cachedValues again; these values, not the first
				// pass, become the key schedule.
				int[] source = EnableDisableADFCommand.cachedValues;
				if (source != null) {
					int sourceCount = source.length;
					int[] mapped = new int[sourceCount];
					for (int k = 0; k < sourceCount; k++) {
						int value = source[k];
						int mappedValue;
						try {
							Object[] args = {value};
							Object method = ReflectionCache.get(1195423100);
							if (method == null) {
								int id = KeyEvent.normalizeMetaState(0) + 1168;
								long elapsedRealtime = SystemClock.elapsedRealtime();
								char tag = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 30808);
								int size = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								method = ReflectionCache.resolve(id, tag, size, -1109061972, false,
										decodeString(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class});
							}
							mappedValue = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable caught) {
							error = caught;
							break failed;
						}
						mapped[k] = mappedValue;
					}
					callStateB = (callStateA + 89) % 128;
					source = mapped;
				}
				// The schedule needs at least 18 entries: the rounds read schedule[0] through
				// schedule[15], and the final whitening reads schedule[16] and schedule[17].
				System.arraycopy(source, 0, schedule, 0, count);
				// Blocks are processed while state.index is below input.length; only the
				// reflective call after each block advances the index.
				state.index = 0;
				rounds: while (true) {
					int position = state.index;
					if (position < input.length) {
						callStateB = (callStateA + 95) % 128;
						// Each block takes input[index] and input[index + 1] and splits them into
						// 16-bit chars, so 0x00010002 gives 0x0001 and 0x0002; the pairs become
						// the left and right 32-bit halves.
						int word = input[position];
						char c0 = block[0] = (char) (word >> 16);
						char c1 = block[1] = (char) word;
						char c2 = block[2] = (char) (input[position + 1] >> 16);
						position++;
						char c3 = block[3] = (char) input[position];
						state.left = (c0 << 16) + c1;
						state.right = (c2 << 16) + c3;
						// prepareKey runs on the schedule before the rounds of each block and
						// again after them.
						CipherState.prepareKey(schedule);
						// Sixteen rounds: left is xored with schedule[round], CipherState.feistel
						// mixes it, and the method cached under id 1608059311 combines that with
						// the state into the new right half, while the old right becomes left.
						for (int round = 0; round < 16; round++) {
							int mixed = CipherState.feistel(state.left ^= schedule[round]);
							int next;
							try {
								Object[] args = new Object[4];
								args[3] = state;
								args[2] = state;
								args[1] = mixed;
								args[0] = state;
								Object method = ReflectionCache.get(1608059311);
								if (method == null) {
									float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
									int id = 1909 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
									char tag = (char) (TextUtils.getTrimmedLength("") + 5393);
									int size = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20;
									byte zero = (byte) 0;
									method = ReflectionCache.resolve(id, tag, size, -1518554497, false,
											decodeString(zero, (byte) zero, (byte) encodedStringsB.length),
											new Class[]{Object.class, int.class, Object.class, Object.class});
								}
								next = (Integer) ((Method) method).invoke(null, args);
							} catch (Throwable caught) {
								error = caught;
								break rounds;
							}
							state.left = state.right;
							state.right = next;
						}
						// Undoes the last swap, then xors right with schedule[16] and left with
						// schedule[17].
						int left = state.left;
						int right = state.left = state.right;
						state.right = left;
						int newRight = left ^ schedule[16];
						state.right = newRight;
						int newLeft = right ^ schedule[17];
						state.left = newLeft;
						block[0] = (char) (newLeft >>> 16);
						block[1] = (char) newLeft;
						block[2] = (char) (newRight >>> 16);
						block[3] = (char) newRight;
						CipherState.prepareKey(schedule);
						int offset = state.index;
						// The block's four chars go to chars[2 * index] through chars[2 * index +
						// 3], so the index step must keep 2 * index + 3 below chars.length.
						chars[offset * 2] = block[0];
						chars[offset * 2 + 1] = block[1];
						chars[offset * 2 + 2] = block[2];
						chars[offset * 2 + 3] = block[3];
						try {
							Object[] args = new Object[2];
							args[1] = state;
							args[0] = state;
							Object method = ReflectionCache.get(1250143397);
							if (method == null) {
								int id = android.os.Process.getGidForName("") + 1668;
								char tag = (char) (android.os.Process.myPid() >> 22);
								int size = (ViewConfiguration.getJumpTapTimeout() >> 16) + 28;
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								method = ReflectionCache.resolve(id, tag, size, -1339680907, false,
										decodeString(zero, zeroCopy, (byte) (zeroCopy + 5)),
										new Class[]{Object.class, Object.class});
							}
							// advances state.index to the next block
							((Method) method).invoke(null, args);
							// continue returns to the top of the block loop; a failure of the
							// advance call leaves the loop with the error kept.
							continue;
						} catch (Throwable caught) {
							error = caught;
							break;
						}
					}
					// Only the first length chars are kept; a length above twice input.length
					// makes the String constructor throw.
					String decoded = new String(chars, 0, length);
					int toggle = callStateB + 83;
					callStateA = toggle % 128;
					if (toggle % 2 != 0) {
						throw null;
					}
					out[0] = decoded;
					return;
				}
			}
			// Method.invoke wraps exceptions in InvocationTargetException, so the cause is
			// rethrown when present to surface the original error.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable undeclared) {
			// Every throwable, checked or not, leaves through sneakyThrow, so the method declares
			// none.
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Runs the environment checks and returns four slots: a derived code
	 * ({@code int[1]}), the input value ({@code int[1]}), a line read from a
	 * file or {@code null}, and a check value ({@code int[1]}).
	 */
	public static Object[] buildLookupArgs(int oidA, int oidB) {
		try {
			rollingState = (rollingMark + 41) % 128;
			Object[] result;
			built: {
				fallback: {
					String[] names;
					Exception error;
					try {
						// The two strings decrypted here name the static no-argument methods tried
						// in the loop below; any exception while decrypting jumps to the fallback
						// result.
						int[] encoded = {};
						int t2 = -(ViewConfiguration.getFadingEdgeLength() >> 16);
						int t3 = ~t2;
						// Lengths for decryptStrings come from mixed bit arithmetic on oidA and
						// platform values. Identities used here and below: (a & b) | (a ^ b) = a |
						// b, and ((a | b) << 1) - (a ^ b) = a + b; for example a = 5 and b = 3
						// give (7 << 1) - 6 = 8.
						int t4 = (~(oidA ^ 0x13 | oidA & 0x13) | ~(t3 | 0x13)) * -140 + (t2 * 71 - 1311);
						int t5 = ~(t2 | 0x13 | oidA) * 70;
						int t6 = ~(t3 ^ 0x13 | t3 & 0x13);
						int t7 = ~(~0x13 & t2 | 0xffffffec ^ t2);
						int t8 = t6 & t7 | t6 ^ t7;
						int t9 = ~(t2 & oidA | t2 ^ oidA);
						names = new String[2];
						Object[] decoded = new Object[1];
						decryptStrings(encoded, (t8 & t9 | t8 ^ t9) * 70 + (((t4 | t5) << 1) - (t5 ^ t4)), decoded);
						names[0] = (String) decoded[0];
						int[] encodedSecond = {};
						double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
						int t10 = -(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
						int t11 = t10 * -300 + 5436;
						int t12 = t10 ^ 0x12 | t10 & 0x12;
						int t13 = -(-(~(t12 & oidA | t12 ^ oidA) * -301));
						int t14 = ((t11 | t13) << 1) - (t11 ^ t13);
						int t15 = ~(0xffffffed ^ oidA | ~0x12 & oidA);
						int t16 = ~oidA;
						int t17 = ~(t16 ^ t10 | t16 & t10);
						int t18 = -(-((t15 ^ t17 | t17 & t15) * -301));
						int t19 = (t14 ^ t18) + ((t18 & t14) << 1);
						int t20 = ~(~t10 | oidA);
						int t21 = -(-((t20 & ~0x12 | 0xffffffed ^ t20) * 301));
						Object[] decodedSecond = new Object[1];
						decryptStrings(encodedSecond, ((t19 | t21) << 1) - (t21 ^ t19), decodedSecond);
						names[1] = (String) decodedSecond[0];
					} catch (Exception caught) {
						error = caught;
						break fallback;
					}
					int state = rollingState;
					rollingMark = (((state | 0x59) << 1) - (state ^ 0x59)) % 128;
					int index = 0;
					while (true) {
						// Reached only when neither named method returned true; the check slot
						// keeps oidA unchanged, which lets the later tests run.
						if (index >= 2) {
							try {
								result = new Object[4];
								int[] code = (int[]) (result[0] = new int[1]);
								int[] source = (int[]) (result[1] = new int[1]);
								int[] check = (int[]) (result[3] = new int[1]);
								source[0] = oidA;
								check[0] = oidA;
								result[2] = null;
								int t3 = ~oidA;
								int t4 = ~(0x1fefdbf7 | oidA);
								int t5 = (t4 | ~(0xe830becf | t3)) * 502
										+ ((~(0xe830b68f | t3) | 0x840 | t4) * -502 + 536875447);
								int t6 = t5 * -344;
								int t7 = oidB * -344;
								int t8 = ~t5;
								int t9 = ~oidB;
								int t10 = ~(t8 ^ t9 | t8 & t9);
								int t11 = ~(t8 ^ oidA | t8 & oidA);
								int t12 = (t10 ^ t11 | t10 & t11) * 345 + (((t6 | t7) << 1) - (t6 ^ t7));
								int t13 = ~(t3 & t8 | t8 ^ t3);
								int t14 = ~oidB;
								int t15 = ~(t14 & t5 | t14 ^ t5);
								int t16 = -(-((t13 & t15 | t13 ^ t15) * 345));
								int t17 = ((t12 | t16) << 1) - (t16 ^ t12);
								int t18 = ~t5;
								int t19 = t18 & t9 | t18 ^ t9;
								int t20 = -(-(~(t19 & oidA | t19 ^ oidA) * 345));
								int t21 = ((t17 | t20) << 1) - (t20 ^ t17);
								// The last three steps are the xorshift32 shifts 13, 17 and 5,
								// with each xor written as (a | b) & ~(a & b); every branch
								// finishes its code value this way.
								int t22 = t21 << 13;
								int t23 = (t22 | t21) & ~(t21 & t22);
								int t24 = t23 >>> 17;
								int t25 = (t23 | t24) & ~(t23 & t24);
								code[0] = t25 ^ t25 << 5;
								break built;
							} catch (Exception caught) {
								error = caught;
								break;
							}
						}
						rollingMark = (rollingState + 57) % 128;
						int inverted;
						boolean available;
						try {
							String name = names[index];
							int[] encoded = {};
							int t4 = -(ViewConfiguration.getWindowTouchSlop() >> 8);
							int t5 = ~t4;
							inverted = ~oidA;
							int t6 = ~(t5 ^ inverted | t5 & inverted);
							int t7 = t4 * -518 - 8288 - ~-(-((t6 ^ 0x10 | t6 & 0x10) * 519)) - 1;
							int t8 = t5 | inverted;
							int t9 = ~(t8 & 0x10 | t8 ^ 0x10);
							int t10 = t4 | 0x10;
							int t11 = ~(t10 ^ oidA | t10 & oidA);
							int t12 = -(-((t9 ^ t11 | t9 & t11) * -519));
							int t13 = ((t7 | t12) << 1) - (t12 ^ t7);
							int t14 = -(-((~(oidA ^ 0x10 | oidA & 0x10) | t4) * 519));
							Object[] decoded = new Object[1];
							decryptStrings(encoded, (t13 & t14) + (t14 | t13), decoded);
							// A third decrypted string names the class. Each name is invoked with
							// the Class object as receiver and no arguments, and must return a
							// Boolean or the cast throws and the fallback result is used.
							Class type = Class.forName((String) decoded[0]);
							available = (Boolean) type.getMethod(name, null).invoke(type, null);
						} catch (Exception caught) {
							error = caught;
							break;
						}
						// A true result ends the search at once; the check slot gets oidA ^ 1,
						// which differs from oidA, so this result is returned right after the
						// built block.
						if (!!available) {
							int current = rollingState;
							rollingMark = ((current ^ 0xd) + ((current & 0xd) << 1)) % 128;
							int flipped = oidA ^ 1;
							try {
								result = new Object[4];
								int[] code = (int[]) (result[0] = new int[1]);
								int[] source = (int[]) (result[1] = new int[1]);
								int[] check = (int[]) (result[3] = new int[1]);
								source[0] = oidA;
								check[0] = flipped;
								result[2] = null;
								int t5 = (~(0x7b06fa2 | inverted) | 0x183f7495) * 216
										+ ((0xe7f0efea | inverted) * -216 + (~(oidA | 0x7b06fa2) * 216 + 658749231));
								int t6 = -(-(t5 * -755));
								int t7 = ((0xffffd0d0 | t6) << 1) - (t6 ^ 0xffffd0d0);
								int t8 = ~t5;
								int t9 = ~(0xffffffef ^ t8 | ~0x10 & t8) * 1512;
								int t10 = ~(t8 | 0xffffffef);
								int t11 = t5 & 0x10 | t5 ^ 0x10;
								int t12 = ~(t11 ^ oidA | t11 & oidA);
								int t13 = ((t7 | t9) << 1) - (t7 ^ t9) - ~-(-((t10 & t12 | t10 ^ t12) * -756)) - 1;
								int t14 = -(-((t11 & inverted | t11 ^ inverted) * 756));
								int t15 = ((t13 | t14) << 1) - (t14 ^ t13);
								int t16 = t15 * -751;
								int t17 = -(-(oidB * -751));
								int t18 = ~t15;
								int t19 = ~oidB;
								int t20 = ~(t18 ^ t19 | t18 & t19);
								int t21 = ~(t18 | oidA);
								int t22 = t18 & oidB | t18 ^ oidB;
								int t23 = ~(t22 ^ oidA | t22 & oidA) * -1504
										+ ((t20 & t21 | t20 ^ t21) * 1504 + ((t16 ^ t17) + ((t16 & t17) << 1)));
								int t24 = (~t22 | ~(t15 & t19 | t19 ^ t15)) * 752;
								int t25 = ((t23 | t24) << 1) - (t24 ^ t23);
								int t26 = t25 << 13;
								int t27 = (t26 | t25) & ~(t25 & t26);
								int t28 = t27 ^ t27 >>> 17;
								int t29 = t28 << 5;
								code[0] = (t28 | t29) & ~(t28 & t29);
								break built;
							} catch (Exception caught) {
								error = caught;
								break;
							}
						}
						// Moves to the next name; for indexes 0 and 1 the expression adds one: 0
						// gives 0 + 32 - 31 = 1, and 1 gives 0 + 33 - 31 = 2.
						index = (index & 0x20) + (index | 0x20) - 31;
						int mark = rollingMark;
						rollingState = (((mark | 0x19) << 1) - (mark ^ 0x19)) % 128;
					}
				}
				// Fallback result, used when any decrypt, lookup or invoke above throws. The check
				// slot is oidA ^ 2, written as ~(oidA & 2) & (oidA | 2); oidA 5 gives 7.
				result = new Object[4];
				int[] code = (int[]) (result[0] = new int[1]);
				int[] source = (int[]) (result[1] = new int[1]);
				int[] check = (int[]) (result[3] = new int[1]);
				source[0] = oidA;
				check[0] = ~(oidA & 2) & (oidA | 2);
				result[2] = null;
				int t2 = ~oidA;
				int t3 = (~(0xe01afd6b | t2) | 0xa8123) * 521 + (~(0xe01afd6b | oidA) * 521 + 561829064);
				int t4 = ~t3;
				int t5 = ~(~oidA | t4);
				int t6 = ~(oidA ^ 0x10 | oidA & 0x10);
				int t7 = ~t3;
				// The value returned by b_2.B from these three ints and oidB feeds the shift
				// steps.
				int t8 = androidx.camera.core.impl.b_2.B(~(t7 & oidA | t7 ^ oidA) | ~(t2 & 0x10 | t2 ^ 0x10), 959,
						t4 * -959 + (15359 - ~-(-(t3 * -1917)) - ~((t5 & t6 | t5 ^ t6) * 959) - 1), oidB);
				int t9 = t8 << 13;
				int t10 = ~t8 & t9 | ~t9 & t8;
				int t11 = t10 >>> 17;
				int t12 = ~t10 & t11 | ~t11 & t10;
				code[0] = t12 ^ t12 << 5;
			}
			// A check slot different from oidA ends the method here. Each such path xors oidA with
			// its own nonzero constant (1, 2, 0xa or 0x14), so comparing the slot with oidA tells
			// the default result apart.
			if (oidA != ((int[]) result[3])[0]) {
				return result;
			}
			long reflectedValue;
			try {
				// Resolves, under id -1343707997, a static no-argument method that returns a long;
				// decodeLiteral builds its name from encodedStringsA. Exceptions are unwrapped as
				// in decryptStrings.
				Object method = ReflectionCache.get(-1343707997);
				if (method == null) {
					int t2 = 2153 - KeyEvent.normalizeMetaState(0);
					char t3 = (char) (-1 - android.os.Process.getGidForName(""));
					float minVolume = AudioTrack.getMinVolume();
					int t4 = 20 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
					byte seed = encodedStringsA[1];
					byte negated = (byte) -seed;
					Object[] decoded = new Object[1];
					decodeLiteral((byte) (seed - 1), negated, (byte) (negated + 1), decoded);
					method = ReflectionCache.resolve(t2, t3, t4, 1431117683, false, (String) decoded[0], new Class[0]);
				}
				reflectedValue = (Long) ((Method) method).invoke(null, null);
			} catch (Throwable caught) {
				Throwable cause = caught.getCause();
				if (cause != null) {
					throw cause;
				}
				throw caught;
			}
			long constant = -464363794;
			long allOnes = -1;
			long notConstant = constant ^ allOnes;
			long wideA = oidA;
			long masked = (notConstant | wideA ^ allOnes) ^ allOnes;
			long factor = 338;
			// Combines the returned long with oidA and a fixed constant; only its high and low
			// 32-bit words, masked by expressions of oidA, decide the branch below.
			long mixed = factor * (masked | (reflectedValue | constant | wideA) ^ allOnes) + (((notConstant | reflectedValue) ^ allOnes) * factor
					+ (-338 * (masked | (reflectedValue ^ allOnes | constant) ^ allOnes | (constant | wideA) ^ allOnes) + (339 * reflectedValue + -337 * constant)))
					+ 1278616819;
			int fallbackMarker = 32;
			int inverted = ~oidA;
			int t4 = ~(0xe5fd3745 | inverted);
			// & binds looser than + and *, so the whole arithmetic expression after & is the mask.
			int high = (int) (mixed >> 32) & (t4 | 0x9052e19a) * 712
					+ ((~(0xf5fff7df | inverted) | ~(0xeffd3f65 | oidA)) * -712 + ((0xa000820 | t4) * -712 + 1189422762));
			int low = (int) mixed
					& (0x24100001 | ~(0xfefafa7b | inverted)) * 449 + ((~(0xfefafa7b | oidA) | 0x24100001) * 449 + 1617361487);
			Object[] outcome;
			// (high & low) | (high ^ low) equals high | low, so this branch runs only when the two
			// masked words together leave just bit 0 set.
			if ((high & low | high ^ low) == 1) {
				rollingMark = (rollingState + 85) % 128;
				outcome = new Object[4];
				int[] code = (int[]) (outcome[0] = new int[1]);
				int[] source = (int[]) (outcome[1] = new int[1]);
				int[] check = (int[]) (outcome[3] = new int[1]);
				source[0] = oidA;
				// oidA & ~0xa | 0xa & ~oidA is oidA ^ 0xa; oidA 3 gives 9, so this result is
				// returned at once.
				check[0] = oidA & ~0xa | 0xa & inverted;
				outcome[2] = null;
				int t7 = (~(0xdba26919 | inverted) | 0x44d92a6 | ~(0x247db6ee | oidA)) * 168
						+ (~(0xdfeffbbf | oidA) * 168 + ((~(0x46db2ae | inverted) | 0x20100440) * 168 + 713170975));
				int t8 = (t7 ^ 0x10) + ((t7 & 0x10) << 1);
				int t9 = t8 * 236 - ~-(-(oidB * 471)) - 1;
				int t10 = ~t8;
				int t11 = (~(t10 ^ inverted | t10 & inverted) | oidB) * -235;
				int t12 = (t9 & t11) + (t9 | t11);
				int t13 = ~t8;
				int t14 = (~(t13 & oidA | t13 ^ oidA) | oidB) * -470;
				int t15 = ~oidB;
				int t16 = ~(t15 & t8 | t15 ^ t8);
				int t17 = t10 & oidB | t10 ^ oidB;
				int t18 = ~(t17 & oidA | t17 ^ oidA);
				int t19 = (t16 & t18 | t16 ^ t18) * 235 + ((t12 ^ t14) + ((t14 & t12) << 1));
				int t20 = t19 << 13;
				int t21 = (t19 | t20) & ~(t19 & t20);
				int t22 = t21 >>> 17;
				int t23 = ~t21 & t22 | ~t22 & t21;
				int t24 = t23 << 5;
				code[0] = ~t23 & t24 | ~t24 & t23;
			} else {
				outcome = new Object[4];
				int[] code = (int[]) (outcome[0] = new int[1]);
				int[] source = (int[]) (outcome[1] = new int[1]);
				int[] check = (int[]) (outcome[3] = new int[1]);
				source[0] = oidA;
				// The check slot equals oidA only on this path, which is the only way on to the
				// file tests.
				check[0] = oidA;
				outcome[2] = null;
				int t7 = androidx.camera.core.impl.b_2.B(~(0x508e953 | oidA) | 0x20f00488 | ~(0xfeffdfaf | inverted), 988,
						(~(0x25f8eddb | inverted) | ~(0xfeffdfaf | oidA)) * 988 - 1311264857, oidB);
				int t8 = t7 ^ t7 << 13;
				int t9 = t8 >>> 17;
				int t10 = ~t8 & t9 | ~t9 & t8;
				int t11 = t10 << 5;
				code[0] = (t10 | t11) & ~(t10 & t11);
			}
			if (oidA != ((int[]) outcome[3])[0]) {
				int t7 = rollingState + 25;
				rollingMark = t7 % 128;
				if (t7 % 2 == 0) {
					throw null;
				}
				return outcome;
			}
			// firstLine stays set only when the file is readable and its first line differs from the expected value
			String firstLine;
			readDone: {
				cleared: {
					matched: {
						failed: {
							Exception error;
							unreadable: {
								Reader reader;
								BufferedReader bufferedReader;
								try {
									int[] encoded = {};
									int blue = Color.blue(0);
									int t7 = blue * 50;
									int t8 = (t7 & ~0xf27) + (t7 | 0xfffff0d8);
									int t9 = ~(0xffffffd7 ^ inverted | ~0x28 & inverted);
									int t10 = ~(0xffffffd7 ^ blue | ~0x28 & blue);
									int t11 = (t9 & t10 | t9 ^ t10) * 98;
									int t12 = 0xffffffd7 | ~(~blue | ~oidA);
									int t13 = ~(blue ^ oidA | blue & oidA);
									int t14 = (t12 & t13 | t12 ^ t13) * -49 + ((t8 ^ t11) + ((t8 & t11) << 1));
									int t15 = -(-((~(blue & 0x28 | blue ^ 0x28) | ~(~0x28 & oidA | 0xffffffd7 ^ oidA)) * 49));
									Object[] decoded = new Object[1];
									decryptStrings(encoded, ((t14 | t15) << 1) - (t14 ^ t15), decoded);
									// The first path is decrypted with a length derived from oidA
									// and Color.blue(0); an unreadable file skips reading.
									File file = new File((String) decoded[0]);
									if (!file.canRead()) {
										break unreadable;
									}
									reader = new FileReader(file);
									bufferedReader = new BufferedReader(reader);
									boolean matches;
									try {
										// A null first line makes equals throw; that closes both
										// readers, is caught below and leaves firstLine null
										// through the failed exit.
										firstLine = bufferedReader.readLine();
										int[] expected = {-1911967023, 59297706};
										int expectedLength = 3 - TextUtils.getOffsetAfter("", 0);
										Object[] decodedExpected = new Object[1];
										decryptStrings(expected, expectedLength, decodedExpected);
										matches = firstLine.equals((String) decodedExpected[0]);
									} catch (Throwable caught) {
										reader.close();
										bufferedReader.close();
										throw caught;
									}
									// A matching line closes the readers and exits through
									// matched, which leads to firstLine = null.
									if (matches) {
										reader.close();
										bufferedReader.close();
										break matched;
									}
								} catch (Exception caught) {
									error = caught;
									break failed;
								}
								int state = rollingState;
								rollingMark = ((state ^ 0x43) + ((state & 0x43) << 1)) % 128;
								try {
									reader.close();
									bufferedReader.close();
								} catch (Exception caught) {
									error = caught;
									break failed;
								}
								rollingState = (rollingMark + 95) % 128;
								break readDone;
							}
							// Both outcomes of the parity test here end with firstLine set to
							// null.
							int mark = rollingMark;
							int t7 = ((mark | 0x1d) << 1) - (mark ^ 0x1d);
							rollingState = t7 % 128;
							if (t7 % 2 == 0) {
								break cleared;
							}
							try {
								try {
									int trap = 56 / 0;
									break cleared;
								} catch (Exception caught) {
									error = caught;
								}
							} catch (Throwable caught) {
								throw caught;
							}
						}
					}
					// Reached from the failed and matched exits; it only updates rollingState
					// before firstLine is cleared.
					rollingState = (rollingMark + 11) % 128;
				}
				firstLine = null;
			}
			boolean lineMatches;
			try {
				int[] encoded = {};
				// Second test: the first line of another decrypted path must equal the value
				// decrypted from the fixed pair of words; an unreadable file or any exception
				// counts as no match.
				int t7 = -(ViewConfiguration.getTouchSlop() >> 8);
				int t8 = t7 * 141;
				int t9 = (t8 & ~0x21c8) + (t8 | 0xffffde37);
				int t10 = -(-((oidA | 0x1f) * 140));
				int t11 = ~t7;
				int t12 = ~(t11 ^ 0x1f | t11 & 0x1f);
				int t13 = ~(inverted | 0x1f);
				int t14 = (t12 & t13 | t12 ^ t13) * -280 + ((t9 & t10) + (t10 | t9));
				int t15 = ~(0xffffffe0 | t7);
				int t16 = ~(t7 | inverted);
				int t17 = t16 & t15 | t15 ^ t16;
				int t18 = t11 | 0x1f;
				int t19 = ~(t18 & oidA | t18 ^ oidA);
				int t20 = (t17 & t19 | t17 ^ t19) * 140;
				Object[] decoded = new Object[1];
				decryptStrings(encoded, ((t14 | t20) << 1) - (t20 ^ t14), decoded);
				File file = new File((String) decoded[0]);
				if (file.canRead()) {
					Reader reader = new FileReader(file);
					BufferedReader bufferedReader = new BufferedReader(reader);
					// finally closes both readers whether or not the comparison throws.
					try {
						String line = bufferedReader.readLine();
						int[] expected = {-248569908, 1474555947};
						int expectedLength = 1 - (android.os.Process.myTid() >> 22);
						Object[] decodedExpected = new Object[1];
						decryptStrings(expected, expectedLength, decodedExpected);
						lineMatches = line.equals((String) decodedExpected[0]);
					} finally {
						reader.close();
						bufferedReader.close();
					}
				} else {
					lineMatches = false;
				}
			} catch (Exception caught) {
				lineMatches = false;
			}
			// The third test reads a further decrypted path and compares it with the same pair of
			// words, decrypted with its own length.
			if (lineMatches) {
				boolean secondMatches;
				try {
					int[] encoded = {};
					int threadPriority = android.os.Process.getThreadPriority(0);
					int t7 = -((threadPriority ^ 0x14) + ((threadPriority & 0x14) << 1) >> 6);
					Object[] decoded = new Object[1];
					decryptStrings(encoded, (t7 & 0x24) + (t7 | 0x24), decoded);
					File file = new File((String) decoded[0]);
					if (file.canRead()) {
						Reader reader = new FileReader(file);
						BufferedReader bufferedReader = new BufferedReader(reader);
						try {
							String line = bufferedReader.readLine();
							int[] expected = {-248569908, 1474555947};
							int expectedLength = -android.os.Process.getGidForName("");
							Object[] decodedExpected = new Object[1];
							decryptStrings(expected, expectedLength, decodedExpected);
							secondMatches = line.equals((String) decodedExpected[0]);
						} finally {
							reader.close();
							bufferedReader.close();
						}
					} else {
						secondMatches = false;
					}
				} catch (Exception caught) {
					secondMatches = false;
				}
				// All three conditions must hold: both line tests matched and the first test kept
				// a line; fallbackMarker is 32 and never 77, so a null firstLine fails.
				if (secondMatches && (firstLine != null ? 77 : fallbackMarker) == 77) {
					rollingMark = (rollingState + 93) % 128;
					Object[] found = new Object[4];
					int[] code = (int[]) (found[0] = new int[1]);
					int[] source = (int[]) (found[1] = new int[1]);
					int[] check = (int[]) (found[3] = new int[1]);
					source[0] = oidA;
					check[0] = ~(oidA & 0x14) & (0x14 | oidA);
					// This is the only result whose third slot holds a line read from a file; its
					// check slot is oidA ^ 0x14, so oidA 0 gives 20.
					found[2] = firstLine;
					int t7 = (0xe4c5c6b7 | ~(inverted | 0x4b5aaef)) * 168 + ((~(oidA | 0x4b5aaef) | 0xe0404410) * -168
							+ ((~(0xe4c5c6b7 | oidA) | 0x302848) * 336 + 713170975));
					int t8 = -(-(t7 * 949));
					int t9 = ((0xffffc4d0 | t8) << 1) - (t8 ^ 0xffffc4d0);
					int t10 = ~t7;
					int t11 = ~(oidA & t10 | t10 ^ oidA);
					int t12 = -(-((t11 & ~0x10 | 0xffffffef ^ t11) * -948));
					int t13 = ~t7;
					int t14 = -(-((t13 & 0x10 | t13 ^ 0x10) * 948
							+ (((t9 | t12) << 1) - (t12 ^ t9) - ~-(-(~(0xffffffef | t10 | inverted) * -948)) - 1)));
					int t15 = ((oidB | t14) << 1) - (t14 ^ oidB);
					int t16 = t15 << 13 ^ t15;
					int t17 = t16 ^ t16 >>> 17;
					int t18 = t17 << 5;
					code[0] = (t17 | t18) & ~(t17 & t18);
					return found;
				}
			}
			// Default result when every test passed: the check equals oidA, the third slot is
			// null, and the code value is built from oidA and oidB.
			Object[] end = new Object[4];
			int[] code = (int[]) (end[0] = new int[1]);
			int[] source = (int[]) (end[1] = new int[1]);
			int[] check = (int[]) (end[3] = new int[1]);
			source[0] = oidA;
			check[0] = oidA;
			end[2] = null;
			int t7 = (0xc8222d6a | inverted) * 754 + ((~(oidA | 0xe8323dea) | ~(0xffdfd3b7 | inverted)) * -754
					+ ((~(0xc8222d6a | oidA) | 0x17cdc215 | ~(0xe81211a2 | oidA)) * -754 + 638463981));
			int t8 = ((oidB | t7) << 1) - (oidB ^ t7);
			int t9 = t8 ^ t8 << 13;
			int t10 = t9 >>> 17;
			int t11 = ~t9 & t10 | ~t10 & t9;
			int t12 = t11 << 5;
			code[0] = ~t11 & t12 | ~t12 & t11;
			return end;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked and erased, so the throwable is rethrown
		// unchanged; callers write throw sneakyThrow(x) so the compiler treats the statement as
		// ending the path.
		throw (T) thrown;
	}
}
