/*
 * Runs a seeded chain of runtime checks and parses protected card responses. runIntegrityCheck
 * gets strings from decodeChars and uses them as a class name, method names, file paths and
 * expected lines. It invokes the named methods by reflection and compares the first line of each
 * named file. It returns a four-element array whose slot 3 records which branch produced it.
 * decodeChars builds each string by passing table characters through three methods that
 * ReflectionCache looks up by numeric key. parseSecureData verifies a secured response against its
 * status word and decrypts its cryptogram packet when one is present.
 */
package com.assaabloy.seos.access;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.camera.core.impl.b_2;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.assaabloy.seos.access.internal.securechannel.AkeSessionCrypto;
import com.assaabloy.seos.access.internal.securechannel.Packet;
import com.assaabloy.seos.access.internal.securechannel.SecureApduData;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.support.state.CounterState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

import org.slf4j.Logger;

public final class SecureResponseUtil {

	/**
	 * Byte deltas that decodeWithTableA subtracts one by one from its running value; initDecodeA
	 * sets it to an empty array from the static initializer.
	 */
	private static byte[] decodeTableA = null;

	private static int decodeOffsetA = 0;

	private static byte[] decodeTableB = null;

	private static int decodeOffsetB = 0;

	/**
	 * Counters rewritten by decodeChars, each reduced modulo 128 after adding a positive step, so
	 * starting from 0 and 1 they stay in 0..127.
	 */
	private static int rotatingIndexA;

	private static int rotatingIndexB;

	/**
	 * Counters rewritten by runIntegrityCheck and parseSecureData in the same modulo 128 way;
	 * parseSecureData reads rotatingSlotB to choose between its two branches.
	 */
	private static int rotatingSlotA;

	private static int rotatingSlotB;

	/**
	 * Source characters for decodeChars, which reads the range from keyIndex to keyIndex + count -
	 * 1, so every call needs that range to lie inside this array.
	 */
	private static char[] charTable;

	/**
	 * Passed unchanged as the third argument of the per-character combine method in decodeChars,
	 * so every decoded character uses the same key.
	 */
	private static long longKey;

	static {
		// Both tables are assigned here during class initialization, before any static method can
		// run a decode.
		initDecodeB();
		rotatingIndexA = 0;
		rotatingIndexB = 1;
		initDecodeA();
		rotatingSlotA = 0;
		rotatingSlotB = 1;
		charTable = new char[] {};
		longKey = -8227134791668024554L;
	}

	/**
	 * Builds a string from a running byte sum: the first byte is 103 - 2 * keyOffset, and each
	 * later byte adds the next table entry, starting at index 4 - 2 * keyIndex. The result has 1 -
	 * 4 * dataLength bytes, so the calls with dataLength 0 give a one-byte string and return
	 * before the table is ever read.
	 */
	private static String decodeWithTableB(short keyOffset, short keyIndex, byte dataLength) {
		int accumulator = 103 - keyOffset * 2;
		byte[] table = decodeTableB;
		int sourceIndex = 4 - keyIndex * 2;
		int lengthTerm = dataLength * 4;
		byte[] result = new byte[1 - lengthTerm];
		int lastIndex = 0 - lengthTerm;
		int resultIndex = -1;
		// With no table the start value is shifted by the source index, and the index moves on by
		// one.
		if (table == null) {
			accumulator += sourceIndex++;
			resultIndex = -1;
		}
		while (true) {
			resultIndex++;
			result[resultIndex] = (byte) accumulator;
			// The loop stops right after writing position lastIndex, so the table is read exactly
			// lastIndex times.
			if (resultIndex == lastIndex) {
				// The high-byte constructor turns each byte into a char 0..255 with a zero upper
				// byte, without any charset decoding.
				return new String(result, 0);
			}
			byte next = table[sourceIndex];
			sourceIndex++;
			accumulator = next + accumulator;
		}
	}

	/**
	 * Only static members are used, so instances are not created.
	 */
	private SecureResponseUtil() {
	}

	/**
	 * Returns Object[4]: slot 0 holds int[1] with a hash, slot 1 holds int[1] with the seed, slot
	 * 2 holds a string or null, and slot 3 holds int[1] with a state value. The state equals the
	 * seed on the pass paths and is seed ^ 1, ^ 2, ^ 0xa or ^ 0x14 on the others. Many expressions
	 * are rewritten identities: (a ^ b) + ((a & b) << 1), ((a | b) << 1) - (a ^ b) and (a & b) +
	 * (a | b) all equal a + b, (a | b) & ~(a & b) equals a ^ b, and ~(a & b | a ^ b) equals ~(a |
	 * b).
	 */
	public static Object[] runIntegrityCheck(int integrityCheckSeed, int requestedResultCount) {
		try {
			// Each entry moves rotatingSlotA 59 steps past rotatingSlotB, modulo 128.
			rotatingSlotA = (rotatingSlotB + 59) % 128;
			Object[] checkResult;
			// A break to resolved leaves with checkResult already set. A break out of failed, or
			// out of the loop, falls into the fallback block below, which marks the result with
			// seed ^ 2.
			resolved: {
				failed: {
					int invertedSeed;
					String[] checks;
					int checkIndex;
					try {
						// The platform calls with zero or empty arguments are only terms of the
						// arithmetic. The combined values become the start index, start character
						// and length passed to decodeChars.
						int term5 = ViewConfiguration.getKeyRepeatDelay() >> 16;
						char keyChar = (char) ExpandableListView.getPackedPositionType(0L);
						int term6 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
						int term7 = term6 * -317;
						int term8 = ~(~term6 | 0xffffffec | integrityCheckSeed);
						invertedSeed = ~integrityCheckSeed;
						int term9 = invertedSeed ^ term6 | invertedSeed & term6;
						int term10 = ~(term9 ^ 0x13 | term9 & 0x13);
						int term11 = ((term7 | 0x17ad) << 1) - (term7 ^ 0x17ad) - ~((term8 ^ term10 | term8 & term10) * -318) - 1;
						int term12 = (~(0xffffffec ^ term6 | ~0x13 & term6)
								| ~(term6 ^ integrityCheckSeed | term6 & integrityCheckSeed)) * -318;
						int term13 = (term11 ^ term12) + ((term11 & term12) << 1);
						int term14 = ~term6;
						int term15 = ~(term14 & integrityCheckSeed | term14 ^ integrityCheckSeed);
						int term16 = -(-((~0x13 & term15 | 0xffffffec ^ term15) * 318));
						// Two decoded method names, which the loop below calls in order on one
						// decoded class.
						checks = new String[2];
						Object[] decodedFirst = new Object[1];
						decodeChars(term5, keyChar, ((term13 | term16) << 1) - (term16 ^ term13), decodedFirst);
						checks[0] = (String) decodedFirst[0];
						int opacity = Drawable.resolveOpacity(0, 0);
						int term17 = opacity * -337;
						int term18 = ~opacity;
						int term19 = ~integrityCheckSeed;
						int term20 = ~(term18 & term19 | term18 ^ term19) | ~(0xffffffec | opacity);
						int term21 = ~(opacity ^ integrityCheckSeed | opacity & integrityCheckSeed);
						int term22 = ~opacity;
						int term23 = ~(term22 | 0x13) * 338
								+ ((term20 ^ term21 | term20 & term21) * -338 + (((term17 | 0x1929) << 1) - (term17 ^ 0x1929)));
						int term24 = ~(term22 ^ invertedSeed | term22 & invertedSeed);
						int term25 = opacity | 0x13;
						int term26 = ~(term25 & integrityCheckSeed | term25 ^ integrityCheckSeed);
						int term27 = -(-((term26 & term24 | term24 ^ term26) * 338));
						int term28 = (term23 ^ term27) + ((term27 & term23) << 1);
						int argb = Color.argb(0, 0, 0, 0);
						int term29 = 0xffffc345 ^ invertedSeed | ~0x3cba & invertedSeed;
						int term30 = ~term29;
						int term31 = ~(0xffffc345 | argb);
						int term32 = term30 ^ term31 | term31 & term30;
						int term33 = ~(invertedSeed ^ argb | invertedSeed & argb);
						int term34 = term32 ^ term33 | term32 & term33;
						int term35 = ~argb;
						int term36 = term35 ^ 0x3cba | term35 & 0x3cba;
						int term37 = ~(term36 & integrityCheckSeed | term36 ^ integrityCheckSeed);
						int term38 = ~term29;
						int term39 = ~(0xffffc345 ^ argb | ~0x3cba & argb);
						int term40 = (term38 & term39 | term38 ^ term39 | ~(argb & term19 | term19 ^ argb)) * -1180
								+ ((term34 & term37 | term34 ^ term37) * 590 + (argb * -589 - -9187686));
						int term41 = ~(term35 ^ invertedSeed | term35 & invertedSeed);
						int term42 = ~(invertedSeed ^ 0x3cba | invertedSeed & 0x3cba);
						int term43 = -(-((term41 & term42 | term41 ^ term42) * 590));
						char secondChar = (char) ((term40 ^ term43) + ((term43 & term40) << 1));
						int term44 = -View.getDefaultSize(0, 0);
						int term45 = term44 * -391 - 3510;
						int term46 = ~(0xffffffed ^ term44 | ~0x12 & term44);
						int term47 = integrityCheckSeed ^ 0x12 | integrityCheckSeed & 0x12;
						int term48 = ~term47;
						int term49 = (term46 & term48 | term46 ^ term48) * -196;
						int term50 = ((term45 | term49) << 1) - (term45 ^ term49);
						int term51 = -(-((term44 ^ 0x12 | term44 & 0x12) * 392));
						int term52 = ((term50 | term51) << 1) - (term51 ^ term50);
						int term53 = ~term44;
						int term54 = ~(term53 & ~0x12 | term53 ^ 0xffffffed);
						int term55 = ~term47;
						int term56 = (term54 & term55 | term54 ^ term55) * 196;
						Object[] decodedSecond = new Object[1];
						decodeChars(term28, secondChar, (term52 ^ term56) + ((term56 & term52) << 1), decodedSecond);
						checks[1] = (String) decodedSecond[0];
						// The loop runs until checkIndex reaches 2, one pass per entry of checks.
						checkIndex = 0;
					} catch (Exception ignored) {
						break failed;
					}
					while (true) {
						try {
							// Both checks returned false, so the result keeps the state equal to
							// the seed, and the timing stage that follows still runs.
							if (checkIndex >= 2) {
								checkResult = new Object[4];
								// Each chained assignment stores a fresh int[1] in the result and
								// keeps a typed reference for filling it.
								int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
								int[] seedSlot = (int[]) (checkResult[1] = new int[1]);
								int[] stateSlot = (int[]) (checkResult[3] = new int[1]);
								seedSlot[0] = integrityCheckSeed;
								stateSlot[0] = integrityCheckSeed;
								checkResult[2] = null;
								// This term depends only on the seed; the requested count enters
								// through term7 and the terms after it.
								int term5 = ~(invertedSeed | 0xb7cfa28) * 301
										+ ((~(0xeb8d15f0 | integrityCheckSeed) | 0x70ea08 | ~(0x1f7efa2f | invertedSeed)) * -301
										+ ((~(0xeb8d15f0 | invertedSeed) | 0xb7cfa28) * -602 + 787569130));
								int term6 = term5 * 303;
								int term7 = requestedResultCount * -301;
								int term8 = (term6 & term7) + (term6 | term7);
								int term9 = ~term5;
								int term10 = term9 & invertedSeed | term9 ^ invertedSeed;
								int term11 = (~(term10 & requestedResultCount | term10 ^ requestedResultCount)
										| ~(term5 ^ requestedResultCount | term5 & requestedResultCount | integrityCheckSeed)) * -302;
								int term12 = (term8 & term11) + (term11 | term8);
								int term13 = ~term5;
								int term14 = term13 & requestedResultCount | term13 ^ requestedResultCount;
								int term15 = -(-(~(term14 & integrityCheckSeed | term14 ^ integrityCheckSeed) * -604));
								int term16 = ~requestedResultCount;
								int term17 = ~(term16 & term5 | term16 ^ term5);
								int term18 = ~(requestedResultCount ^ integrityCheckSeed | requestedResultCount & integrityCheckSeed);
								int term19 = (term17 & term18 | term17 ^ term18) * 302 + ((term12 ^ term15) + ((term15 & term12) << 1));
								// The three shift steps form an xorshift: x ^= x << 13, then x ^=
								// x >>> 17, then x ^= x << 5, with each xor written as (a | b) &
								// ~(a & b).
								int term20 = term19 << 13;
								int term21 = (term19 | term20) & ~(term19 & term20);
								int term22 = term21 >>> 17;
								int term23 = ~term21 & term22 | ~term22 & term21;
								hashSlot[0] = term23 ^ term23 << 5;
								break resolved;
							}
						} catch (Exception ignored) {
							// Leaving the loop this way falls through to the fallback block, so an
							// exception while building this result gives state seed ^ 2.
							break;
						}
						// Each loop pass moves rotatingSlotB 53 steps past rotatingSlotA.
						rotatingSlotB = (rotatingSlotA + 53) % 128;
						try {
							String checkName = checks[checkIndex];
							// The class name is decoded again on every pass, with the same
							// arguments each time.
							int term5 = 37 - ~TextUtils.indexOf("", '0', 0);
							int term6 = -ExpandableListView.getPackedPositionGroup(0L);
							int term7 = ~(~0xe9e3 & term6 | 0xffff161c ^ term6);
							int term8 = ~term6;
							int term9 = term8 & invertedSeed | term8 ^ invertedSeed;
							int term10 = ~(term9 & 0xe9e3 | term9 ^ 0xe9e3);
							int term11 = -TextUtils.indexOf("", '0', 0);
							int term12 = term11 * -963;
							int term13 = ((term12 | 0xfffffc3c) << 1) - (term12 ^ 0xfffffc3c);
							int term14 = ~term11;
							int term15 = ~(0xfffffff0 ^ integrityCheckSeed | ~0xf & integrityCheckSeed);
							int term16 = (term14 & term15 | term14 ^ term15) * -964 + ((term13 ^ 0x388b) + ((term13 & 0x388b) << 1));
							int term17 = ~(0xfffffff0 ^ invertedSeed | ~0xf & invertedSeed);
							int term18 = ~(term11 | 0xfffffff0);
							int term19 = -(-((term18 & term17 | term17 ^ term18) * -964));
							Object[] decodedClass = new Object[1];
							decodeChars(term5, (char) ((term10 & term7 | term7 ^ term10) * 521
									+ (term7 * -1042 + (term6 * -520 + 31254750
									- ~-(-(~(~term6 | 0xe9e3 | integrityCheckSeed) * 521)) - 1))),
									(term16 ^ term19) + ((term19 & term16) << 1), decodedClass);
							// Any failure here, such as a name that does not resolve, a missing
							// method or a return value that is not a Boolean, ends the loop and
							// lands in the seed ^ 2 fallback.
							Class<?> checkClass = Class.forName((String) decodedClass[0]);
							// A null parameter-type array selects the no-argument method. The
							// Class object is passed as the receiver, which a static method
							// ignores.
							if (!(Boolean) checkClass.getMethod(checkName, null).invoke(checkClass, null)) {
								// (i | 1) + (i & 1) equals i + 1, so a false result moves on to
								// the next check.
								checkIndex = (checkIndex | 1) + (checkIndex & 1);
								continue;
							}
						} catch (Exception ignored) {
							break;
						}
						// A check that returned true ends the loop here with its own result.
						int slot = rotatingSlotA;
						// Adding (slot & 0x7d) and (slot | 0x7d) gives slot + 125; for example,
						// slot 10 gives 135, and 135 % 128 is 7.
						int nextSlot = rotatingSlotB = ((slot & 0x7d) + (slot | 0x7d)) % 128;
						// ~(s & 1) & (s | 1) equals s ^ 1, so seed 6 becomes 7 and seed 7 becomes
						// 6; this state marks a check that passed.
						int flippedSeed = ~(integrityCheckSeed & 1) & (integrityCheckSeed | 1);
						try {
							checkResult = new Object[4];
							int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
							int[] seedSlot = (int[]) (checkResult[1] = new int[1]);
							int[] stateSlot = (int[]) (checkResult[3] = new int[1]);
							seedSlot[0] = integrityCheckSeed;
							stateSlot[0] = flippedSeed;
							checkResult[2] = null;
							int term7 = ~(0xffdfbfaf | integrityCheckSeed);
							int term8 = (term7 | ~(0xec7476f9 | invertedSeed)) * 502
									+ ((~(0xcc645271 | invertedSeed) | 0x20102488 | term7) * -502 - 6846745);
							int term9 = (term8 ^ 0x10) + ((term8 & 0x10) << 1);
							int term10 = term9 * 55;
							int term11 = requestedResultCount * -107;
							int term12 = ~term9;
							int term13 = ~(term12 ^ requestedResultCount | term12 & requestedResultCount);
							int term14 = ~(invertedSeed | requestedResultCount);
							int term15 = ~(term12 & integrityCheckSeed | term12 ^ integrityCheckSeed);
							int term16 = ~(~requestedResultCount | term9);
							int term17 = term15 & term16 | term15 ^ term16;
							int term18 = ~(invertedSeed & term9 | invertedSeed ^ term9);
							int term19 = ~requestedResultCount;
							int term20 = ~(term9 & term19 | term19 ^ term9);
							int term21 = (term18 & term17 | term17 ^ term18) * 54
									+ ((term10 ^ term11) + ((term10 & term11) << 1) - ~((term13 & term14 | term13 ^ term14) * -108) - 1)
									- ~-(-((term20 & integrityCheckSeed | integrityCheckSeed ^ term20) * 54)) - 1;
							int term22 = term21 << 13;
							int term23 = term22 & ~term21 | ~term22 & term21;
							int term24 = term23 >>> 17;
							int term25 = ~term23 & term24 | ~term24 & term23;
							int term26 = term25 << 5;
							hashSlot[0] = (term25 | term26) & ~(term25 & term26);
						} catch (Exception ignored) {
							break;
						}
						// The slot is advanced only after the result is built; an exception above
						// skips it.
						rotatingSlotA = (nextSlot + 61) % 128;
						break resolved;
					}
				}
				// Reached when the reflective checks fail with an exception
				checkResult = new Object[4];
				int[] hashSlot = (int[]) (checkResult[0] = new int[1]);
				int[] seedSlot = (int[]) (checkResult[1] = new int[1]);
				int[] stateSlot = (int[]) (checkResult[3] = new int[1]);
				seedSlot[0] = integrityCheckSeed;
				// The xor with 2 marks the fallback path, which is reached when decoding or
				// reflection throws.
				stateSlot[0] = integrityCheckSeed ^ 2;
				checkResult[2] = null;
				int term3 = -(-b_2.B(~(0xffeffb77 | integrityCheckSeed), 566,
						(~(0xe7afb952 | integrityCheckSeed) | 0x18404225) * -566 - 1107156475, 16));
				int term4 = (requestedResultCount ^ term3) + ((term3 & requestedResultCount) << 1);
				int term5 = term4 << 13;
				int term6 = term5 & ~term4 | ~term5 & term4;
				int term7 = term6 >>> 17;
				int term8 = (term6 | term7) & ~(term6 & term7);
				int term9 = term8 << 5;
				hashSlot[0] = (term8 | term9) & ~(term8 & term9);
			}
			// Any result whose state differs from the seed returns here. Only the path on which
			// both checks returned false goes on to the timing stage.
			if (integrityCheckSeed != ((int[]) checkResult[3])[0]) {
				int slot = rotatingSlotA;
				// (slot ^ 0x31) + ((slot & 0x31) << 1) equals slot + 49.
				rotatingSlotB = ((slot ^ 0x31) + ((slot & 0x31) << 1)) % 128;
				return checkResult;
			}
			long measuredResult;
			try {
				// When the cache lookup gives null, the method is resolved from the seed
				// parameters and a one-byte name from decodeWithTableA, with no parameter types.
				Object measureMethod = ReflectionCache.lookup(-1343707997);
				if (measureMethod == null) {
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					int nameSeed = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2152;
					char nameChar = (char) KeyEvent.keyCodeFromString("");
					int nameLength = TextUtils.indexOf("", '0', 0) + 21;
					byte tableLength = (byte) 0;
					byte tableIndex = (byte) tableLength;
					Object[] decodedName = new Object[1];
					decodeWithTableA(tableLength, tableIndex, (byte) tableIndex, decodedName);
					measureMethod = ReflectionCache.resolve(nameSeed, nameChar, nameLength, 1431117683, false,
							(String) decodedName[0], new Class[0]);
				}
				// The resolved method is invoked as static with no arguments, and its Long result
				// is unboxed.
				measuredResult = (Long) ((Method) measureMethod).invoke(null, null);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}
				throw thrown;
			}
			long mixConstant = -587676104;
			long highFactor = 306;
			long lowFactor = 305;
			long allBits = -1;
			long seedValue = integrityCheckSeed;
			// Mixes the measured value with the seed into one long; its halves are then masked
			// separately.
			long mixed = lowFactor * (allBits ^ (mixConstant | seedValue ^ allBits) | measuredResult ^ allBits)
					+ (((mixConstant | measuredResult) ^ allBits | (mixConstant | seedValue) ^ allBits) * lowFactor
					+ (highFactor * measuredResult + (highFactor * mixConstant + 610))) + 1401929129;
			int invertedSeed = ~integrityCheckSeed;
			int highBits = (int) (mixed >> 32) & b_2.B(~(0x93e23503 | invertedSeed) | 0x4114050, 933,
					(~(0x16737551 | invertedSeed) | 0x93e23503) * -933 + 2051733860, -1364827);
			int lowBits = (int) mixed & (~(0x6d3e35b5 | integrityCheckSeed) | 0x50294115) * 70
					+ (~(0x7d3f75b5 | integrityCheckSeed) * 70
					+ ((~(0x3d1774a0 | integrityCheckSeed) | 0x40280115) * -140 - 722569709));
			Object[] timingResult;
			// (h & l | h ^ l) equals h | l, so this branch runs when the two masked halves OR to
			// exactly 1 and marks the result with seed ^ 0xa.
			if ((highBits & lowBits | highBits ^ lowBits) == 1) {
				timingResult = new Object[4];
				int[] hashSlot = (int[]) (timingResult[0] = new int[1]);
				int[] seedSlot = (int[]) (timingResult[1] = new int[1]);
				int[] stateSlot = (int[]) (timingResult[3] = new int[1]);
				seedSlot[0] = integrityCheckSeed;
				stateSlot[0] = integrityCheckSeed ^ 0xa;
				timingResult[2] = null;
				int term6 = ~(0xe27b1e4b | invertedSeed);
				int term7 = (0x1d04c1a4 | term6) * 516
						+ ((~(0xdf8ffbb7 | integrityCheckSeed) | ~(0xe2fb3e5b | invertedSeed)) * 516
						+ ((~(0x1d84e1b4 | integrityCheckSeed) | ~(0x3d74c5ec | invertedSeed) | term6) * -516 - 1061551181));
				int term8 = 9471 - ~-(-(term7 * -590));
				int term9 = ~(~0x10 & term7 | 0xffffffef ^ term7) * -1182;
				int term10 = (term8 & term9) + (term8 | term9);
				int term11 = ~term7;
				int term12 = ~(~0x10 & term11 | 0xffffffef ^ term11 | invertedSeed);
				int term13 = ~(term7 & 0x10 | term7 ^ 0x10);
				int term14 = (term13 & term12 | term12 ^ term13) * -591;
				int term15 = integrityCheckSeed ^ 0xffffffef | integrityCheckSeed & ~0x10;
				int term16 = (term10 ^ term14) + ((term14 & term10) << 1)
						- ~((term15 & term11 | term15 ^ term11) * 591) - 1 + requestedResultCount;
				int term17 = term16 << 13 ^ term16;
				int term18 = term17 >>> 17;
				int term19 = (term17 | term18) & ~(term17 & term18);
				hashSlot[0] = term19 ^ term19 << 5;
			} else {
				timingResult = new Object[4];
				int[] hashSlot = (int[]) (timingResult[0] = new int[1]);
				int[] seedSlot = (int[]) (timingResult[1] = new int[1]);
				int[] stateSlot = (int[]) (timingResult[3] = new int[1]);
				seedSlot[0] = integrityCheckSeed;
				stateSlot[0] = integrityCheckSeed;
				timingResult[2] = null;
				int term6 = ~(0x32ec18aa | invertedSeed);
				int term7 = (term6 | 0xdfefd327) * 764
						+ ((~(0xed03cb8d | invertedSeed) | 0x12ec1022) * -1528 + ((term6 | 0xed03cb8d) * 764 + 1776455159));
				int term8 = ((requestedResultCount | term7) << 1) - (term7 ^ requestedResultCount);
				int term9 = term8 << 13;
				int term10 = (term9 | term8) & ~(term8 & term9);
				int term11 = term10 ^ term10 >>> 17;
				int term12 = term11 << 5;
				hashSlot[0] = (term11 | term12) & ~(term11 & term12);
			}
			// Only the branch that keeps the state equal to the seed goes on to the file checks.
			if (integrityCheckSeed != ((int[]) timingResult[3])[0]) {
				return timingResult;
			}
			// Keeps the first line of the decoded file only when it differs from the decoded expectation
			String firstLine;
			// A break to lineChecked keeps the line that was read. Every other exit, including an
			// unreadable file, any exception or a matching line, falls through to firstLine =
			// null.
			lineChecked: {
				lineMissing: {
					try {
						int term6 = -Color.alpha(0);
						int term7 = term6 * -344;
						int term8 = ((term7 | 0xffffb8c8) << 1) - (term7 ^ 0xffffb8c8);
						int term9 = ~term6;
						int term10 = ~(term9 ^ 0xffffffca | term9 & ~0x35);
						int term11 = ~(term9 ^ integrityCheckSeed | term9 & integrityCheckSeed);
						int term12 = (term10 & term11 | term10 ^ term11) * 345;
						int term13 = (term8 ^ term12) + ((term8 & term12) << 1);
						int term14 = ~integrityCheckSeed;
						int term15 = -(-((~(term6 & ~0x35 | 0xffffffca ^ term6) | ~(term14 & term9 | term9 ^ term14)) * 345));
						int term16 = term9 ^ 0xffffffca | term9 & ~0x35;
						int term17 = ((term13 | term15) << 1) - (term15 ^ term13)
								- ~-(-(~(term16 & integrityCheckSeed | term16 ^ integrityCheckSeed) * 345)) - 1;
						int gidForName = android.os.Process.getGidForName("");
						int term18 = gidForName * 367 + 367;
						int term19 = (gidForName ^ 1 | gidForName & 1) * -366;
						int term20 = (term18 & term19) + (term18 | term19);
						int term21 = ~(0xfffffffe | integrityCheckSeed);
						int term22 = -(-((term21 & gidForName | gidForName ^ term21) * -366));
						int term23 = ~gidForName;
						int term24 = ~(term23 & 1 | term23 ^ 1);
						int term25 = gidForName | 0xfffffffe;
						int term26 = ~(term25 & integrityCheckSeed | term25 ^ integrityCheckSeed);
						int mode = View.MeasureSpec.getMode(0);
						int term27 = mode * -445;
						int term28 = (term27 ^ 0xffffba78) + ((term27 & ~0x4587) << 1);
						int term29 = ~mode;
						int term30 = (~(term29 & ~0x28 | term29 ^ 0xffffffd7) | ~(0xffffffd7 | invertedSeed)) * 446;
						int term31 = ~mode;
						int term32 = mode & ~0x28 | 0xffffffd7 ^ mode;
						Object[] decodedPath = new Object[1];
						decodeChars(term17, (char) ((term26 & term24 | term24 ^ term26) * 366 + ((term20 & term22) + (term22 | term20))),
								~(term31 & ~0x28 | term31 ^ 0xffffffd7) * 446
								+ ((~(term32 & integrityCheckSeed | term32 ^ integrityCheckSeed)
								| ~(term31 ^ 0x28 | term31 & 0x28)) * 446 + (((term28 | term30) << 1) - (term30 ^ term28))),
								decodedPath);
						// The path comes from decodeChars; if the file cannot be read, the line is
						// treated as missing.
						File file = new File((String) decodedPath[0]);
						if (!file.canRead()) {
							break lineMissing;
						}
						Reader reader = new FileReader(file);
						BufferedReader bufferedReader = new BufferedReader(reader);
						boolean matches;
						try {
							// An empty file gives a null line, so the equals call below throws;
							// that ends here as a missing line.
							firstLine = bufferedReader.readLine();
							int term33 = -(-ExpandableListView.getPackedPositionChild(0L));
							char keyChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
							int rgb = Color.rgb(0, 0, 0);
							Object[] expected = new Object[1];
							decodeChars((term33 & 0x5e) + (term33 | 0x5e), keyChar, ((rgb | 0x1000003) << 1) - (rgb ^ 0x1000003),
									expected);
							matches = firstLine.equals((String) expected[0]);
						} catch (Throwable thrown) {
							// Both readers are closed before rethrowing, so the file handle is
							// released even when the line cannot be compared.
							reader.close();
							bufferedReader.close();
							throw thrown;
						}
						// A line that differs from the expected text is the only case that keeps
						// firstLine non-null.
						if (!matches) {
							reader.close();
							bufferedReader.close();
							break lineChecked;
						}
						reader.close();
						bufferedReader.close();
					} catch (Exception ignored) {
						break lineMissing;
					}
					int slot = rotatingSlotB;
					rotatingSlotA = ((slot ^ 9) + ((slot & 9) << 1)) % 128;
				}
				firstLine = null;
			}
			boolean flagMatches;
			// flagMatches is true only if the second file can be read and its first line equals
			// the decoded text. A missing file or any exception sets it to false.
			flagChecked: {
				flagMissing: {
					try {
						float complexToFloat = TypedValue.complexToFloat(0);
						int term6 = -(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
						int term7 = term6 * 881;
						int term8 = ~term6;
						int term9 = ~(term8 ^ 0xffffff9f | term8 & ~0x60);
						int term10 = ~(term8 & integrityCheckSeed | term8 ^ integrityCheckSeed);
						int term11 = term10 & term9 | term9 ^ term10;
						int term12 = ~(~0x60 & integrityCheckSeed | 0xffffff9f ^ integrityCheckSeed);
						int term13 = ~term6;
						int term14 = ~(term13 & invertedSeed | term13 ^ invertedSeed);
						int term15 = term14 & 0x60 | term14 ^ 0x60;
						int term16 = ~(term6 | integrityCheckSeed);
						int term17 = ((term7 | 0x14a60) << 1) - (term7 ^ 0x14a60) - ~((term11 & term12 | term11 ^ term12) * -880) - 1
								- ~((term15 & term16 | term15 ^ term16) * -880) - 1;
						int term18 = ~(term6 & integrityCheckSeed | term6 ^ integrityCheckSeed) * 880;
						int term19 = ((term17 | term18) << 1) - (term18 ^ term17);
						char keyChar = (char) (0 - ~android.os.Process.getGidForName(""));
						int defaultSize = View.getDefaultSize(0, 0);
						int term20 = defaultSize * -337 + 10509;
						int term21 = ~defaultSize;
						int term22 = ~integrityCheckSeed;
						int term23 = ~(term22 & term21 | term21 ^ term22);
						int term24 = ~(~0x1f & defaultSize | 0xffffffe0 ^ defaultSize);
						int term25 = (term23 & term24 | term23 ^ term24
								| ~(defaultSize ^ integrityCheckSeed | defaultSize & integrityCheckSeed)) * -338;
						int term26 = (term20 ^ term25) + ((term20 & term25) << 1);
						int term27 = -(-(~(term21 | 0x1f) * 338));
						int term28 = ~(term21 ^ invertedSeed | term21 & invertedSeed);
						int term29 = defaultSize & 0x1f | defaultSize ^ 0x1f;
						int term30 = ~(term29 & integrityCheckSeed | term29 ^ integrityCheckSeed);
						Object[] decodedPath = new Object[1];
						decodeChars(term19, keyChar, (term28 & term30 | term28 ^ term30) * 338 + (((term26 | term27) << 1) - (term27 ^ term26)),
								decodedPath);
						File file = new File((String) decodedPath[0]);
						if (file.canRead()) {
							Reader reader = new FileReader(file);
							BufferedReader bufferedReader = new BufferedReader(reader);
							try {
								String line = bufferedReader.readLine();
								float complexToFloatInner = TypedValue.complexToFloat(0);
								int term31 = 127 - (complexToFloatInner > 0.0F ? 1 : complexToFloatInner == 0.0F ? 0 : -1);
								int term32 = -(-AndroidCharacter.getMirror('0'));
								int term33 = -(-(ViewConfiguration.getLongPressTimeout() >> 16));
								Object[] expected = new Object[1];
								decodeChars(term31, (char) ((term32 ^ 0xffffffd0) + ((term32 & ~0x2f) << 1)), (term33 & 1) + (term33 | 1),
										expected);
								// An empty file gives a null line, so the call throws; the finally
								// block closes the readers, and the outer catch sets flagMatches
								// to false.
								flagMatches = line.equals((String) expected[0]);
							} finally {
								reader.close();
								bufferedReader.close();
							}
							break flagChecked;
						}
					} catch (Exception ignored) {
						break flagMissing;
					}
					int slot = rotatingSlotB;
					rotatingSlotA = ((slot ^ 0x59) + ((slot & 0x59) << 1)) % 128;
				}
				flagMatches = false;
			}
			// The third file is read only when the second file matched.
			if (flagMatches) {
				boolean secondMatches;
				try {
					int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
					int term6 = measureSpec * 50;
					int term7 = (term6 ^ 0xffffcf80) + ((term6 & ~0x307f) << 1);
					int term8 = ~(0xffffff7f ^ invertedSeed | ~0x80 & invertedSeed);
					int term9 = ~(~0x80 & measureSpec | 0xffffff7f ^ measureSpec);
					int term10 = -(-((term9 & term8 | term8 ^ term9) * 98));
					int term11 = (term7 & term10) + (term10 | term7);
					int term12 = ~measureSpec;
					int term13 = ~integrityCheckSeed;
					int term14 = ~(term12 & term13 | term12 ^ term13);
					int term15 = (term14 & ~0x80 | 0xffffff7f ^ term14 | ~(measureSpec | integrityCheckSeed)) * -49;
					int term16 = ~(0xffffff7f ^ integrityCheckSeed | ~0x80 & integrityCheckSeed);
					int term17 = ~(measureSpec & 0x80 | measureSpec ^ 0x80);
					char keyChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
					int term18 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
					int term19 = term18 * -167 - 6012;
					int term20 = ~term18;
					int term21 = ~(term20 & ~0x24 | term20 ^ 0xffffffdb);
					int term22 = ~(0xffffffdb ^ integrityCheckSeed | ~0x24 & integrityCheckSeed);
					int term23 = (term21 ^ term22 | term21 & term22) * 336;
					int term24 = (term19 ^ term23) + ((term19 & term23) << 1);
					int term25 = (~(term18 ^ 0x24 | term18 & 0x24) | ~(term18 ^ integrityCheckSeed | term18 & integrityCheckSeed)) * -168;
					int term26 = ~(term13 & term18 | term13 ^ term18);
					Object[] decodedPath = new Object[1];
					decodeChars((term16 & term17 | term16 ^ term17) * 49 + ((term11 ^ term15) + ((term15 & term11) << 1)), keyChar,
							(term26 & ~0x24 | 0xffffffdb ^ term26) * 168 + (((term24 | term25) << 1) - (term25 ^ term24)), decodedPath);
					File file = new File((String) decodedPath[0]);
					if (file.canRead()) {
						Reader reader = new FileReader(file);
						BufferedReader bufferedReader = new BufferedReader(reader);
						try {
							String line = bufferedReader.readLine();
							int term27 = -(-android.os.Process.getGidForName(""));
							char deadChar = (char) KeyEvent.getDeadChar(0, 0);
							int term28 = -TextUtils.getTrimmedLength("");
							int term29 = term28 * 860 - 858;
							int term30 = (term28 | integrityCheckSeed) * -859;
							int term31 = ((term29 | term30) << 1) - (term29 ^ term30);
							int term32 = ~term28;
							int term33 = term32 & ~1 | term32 ^ 0xfffffffe;
							int term34 = (~(invertedSeed ^ term28 | invertedSeed & term28)
									| ~(term33 & integrityCheckSeed | term33 ^ integrityCheckSeed)) * 859;
							int term35 = ~(0xfffffffe ^ invertedSeed | ~1 & invertedSeed);
							int term36 = ~(~1 & term28 | 0xfffffffe ^ term28);
							Object[] expected = new Object[1];
							decodeChars((term27 & 0x80) + (term27 | 0x80), deadChar,
									(term36 & term35 | term35 ^ term36) * 859 + ((term31 ^ term34) + ((term34 & term31) << 1)), expected);
							// Same pattern as before: the first line must equal the decoded text,
							// and a null line ends in the catch with false.
							secondMatches = line.equals((String) expected[0]);
						} finally {
							reader.close();
							bufferedReader.close();
						}
					} else {
						secondMatches = false;
					}
				} catch (Exception ignored) {
					secondMatches = false;
				}
				// The ternaries reduce to secondMatches && firstLine != null. Only then does a
				// result carry a string, the differing first line, in slot 2.
				if ((secondMatches ? 33 : 60) == 33 && (firstLine != null ? 47 : 1) == 47) {
					rotatingSlotB = (rotatingSlotA + 91) % 128;
					Object[] lineResult = new Object[4];
					int[] hashSlot = (int[]) (lineResult[0] = new int[1]);
					int[] seedSlot = (int[]) (lineResult[1] = new int[1]);
					int[] stateSlot = (int[]) (lineResult[3] = new int[1]);
					seedSlot[0] = integrityCheckSeed;
					// The xor with 0x14 marks this line result.
					stateSlot[0] = integrityCheckSeed ^ 0x14;
					lineResult[2] = firstLine;
					int term6 = (~(0x1b8c7188 | invertedSeed) | 0x20700440 | ~(integrityCheckSeed | 0xff7fdff7)) * 676
							+ ((~(0x3b7c55c0 | invertedSeed) | 0xc4038a37) * 676 + ((0x3bfc75c8 | integrityCheckSeed) * -676 - 216129285));
					// a - ~b - 1 equals a + b, and ((t | 0x10) << 1) - (t ^ 0x10) equals t + 16,
					// so term7 is requestedResultCount + term6 + 16.
					int term7 = requestedResultCount - ~-(-(((term6 | 0x10) << 1) - (term6 ^ 0x10))) - 1;
					int term8 = term7 << 13;
					int term9 = ~term7 & term8 | ~term8 & term7;
					int term10 = term9 >>> 17;
					int term11 = ~term9 & term10 | ~term10 & term9;
					int term12 = term11 << 5;
					hashSlot[0] = ~term11 & term12 | ~term12 & term11;
					return lineResult;
				}
			}
			// Reached when the second file is missing or differs, when the third file is missing
			// or differs, or when firstLine is null; the state stays equal to the seed and slot 2
			// is null.
			Object[] defaultResult = new Object[4];
			int[] hashSlot = (int[]) (defaultResult[0] = new int[1]);
			int[] seedSlot = (int[]) (defaultResult[1] = new int[1]);
			int[] stateSlot = (int[]) (defaultResult[3] = new int[1]);
			seedSlot[0] = integrityCheckSeed;
			stateSlot[0] = integrityCheckSeed;
			defaultResult[2] = null;
			int term6 = (~(0xbbad319 | invertedSeed) | 0x20002440 | ~(0xffefbff7 | integrityCheckSeed)) * 676
					+ ((~(0x2baab751 | invertedSeed) | 0xd44508a6) * 676 + ((0x2bbaf759 | integrityCheckSeed) * -676 + 1745970883));
			int term7 = ~requestedResultCount;
			int term8 = term7 | term6;
			int term9 = ~(integrityCheckSeed & term8 | term8 ^ integrityCheckSeed);
			int term10 = term7 | invertedSeed;
			int term11 = ~(term10 & term6 | term10 ^ term6) * 476
					+ ((~(~term6 | requestedResultCount) | term9) * -476 + (requestedResultCount * -475 + term6 * 477)
					- ~-(-(term9 * 952)) - 1);
			int term12 = term11 ^ term11 << 13;
			int term13 = term12 >>> 17;
			int term14 = (term12 | term13) & ~(term12 & term13);
			int term15 = term14 << 5;
			hashSlot[0] = (term14 | term15) & ~(term14 & term15);
			int slot = rotatingSlotB;
			// (slot ^ 0x21) + ((slot & 0x21) << 1) equals slot + 33.
			rotatingSlotA = ((slot ^ 0x21) + ((slot & 0x21) << 1)) % 128;
			return defaultResult;
		} catch (Throwable thrown) {
			// Checked exceptions from reflection and file reads leave the method unchecked through
			// sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Decodes {@code count} characters of {@link #charTable} starting at {@code keyIndex} into {@code out[0]}.
	 */
	private static void decodeChars(int keyIndex, char startChar, int count, Object[] out) {
		// Each index i from 0 to count - 1 maps charTable[keyIndex + i] through one method, then
		// combines the mapped value, i, longKey and startChar through a second. The loop index
		// lives in state.scratchChars, which only the reflectively called advance method changes,
		// so both loops rely on that method moving it forward. A count of 0 skips both loops and
		// yields an empty string.
		try {
			CounterState state = new CounterState();
			// One long per output character. A negative count throws here, and that exception is
			// rethrown through sneakyThrow.
			long[] buffer = new long[count];
			state.scratchChars = 0;
			rotatingIndexA = (rotatingIndexB + 111) % 128;
			Throwable failure;
			while (true) {
				int idx = state.scratchChars;
				if (idx >= count) {
					char[] charArray = new char[count];
					state.scratchChars = 0;
					while (true) {
						int idx2 = state.scratchChars;
						if (idx2 < count) {
							// The cast to char keeps only the low 16 bits of each combined long.
							charArray[idx2] = (char) (int) buffer[idx2];
							try {
								Object[] parameters = new Object[2];
								parameters[1] = state;
								parameters[0] = state;
								Object advanceMethod = ReflectionCache.lookup(1407338989);
								if (advanceMethod == null) {
									int nameSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 835;
									long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
									advanceMethod = ReflectionCache.resolve(nameSeed,
											(char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 4649),
											(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17, -1454902723,
											false, "", new Class[]{Object.class, Object.class});
								}
								((Method) advanceMethod).invoke(null, parameters);
							} catch (Throwable thrown) {
								// The first failure ends decoding; out[0] is left unset and the
								// failure is rethrown below.
								failure = thrown;
								break;
							}
							rotatingIndexA = (rotatingIndexB + 39) % 128;
							continue;
						}
						String decoded = new String(charArray);
						int counter = rotatingIndexA + 97;
						// rotatingIndexB becomes rotatingIndexA + 97, modulo 128, once per
						// completed string.
						rotatingIndexB = counter % 128;
						if (counter % 2 == 0) {
							int trap = 23 / 0;
							out[0] = decoded;
							return;
						}
						out[0] = decoded;
						return;
					}
					break;
				}
				char sourceChar = charTable[keyIndex + idx];
				Long mapped;
				try {
					Object[] parameters = {(int) sourceChar};
					// The map method takes one int and returns a Long; it is resolved only when
					// the cache lookup gives null.
					Object mapMethod = ReflectionCache.lookup(54395820);
					if (mapMethod == null) {
						int nameSeed = (ViewConfiguration.getEdgeSlop() >> 16) + 1734;
						char nameChar = (char) (Color.argb(0, 0, 0, 0) + 34815);
						int nameLength = 19 - (ViewConfiguration.getTouchSlop() >> 8);
						byte tableOffset = (byte) 1;
						byte tableIndex = (byte) (tableOffset - 1);
						mapMethod = ReflectionCache.resolve(nameSeed, nameChar, nameLength, -107235204, false,
								decodeWithTableB(tableOffset, tableIndex, (byte) tableIndex), new Class[]{int.class});
					}
					mapped = (Long) ((Method) mapMethod).invoke(null, parameters);
					// Unboxing here makes a null result from the map method fail before it is
					// combined.
					mapped.longValue();
				} catch (Throwable thrown) {
					failure = thrown;
					break;
				}
				// The character's position is one of the combine inputs, so the same source
				// character at two positions can give different output.
				long position = idx;
				long key = longKey;
				long value;
				try {
					Object[] parameters = new Object[4];
					parameters[3] = (int) startChar;
					parameters[2] = key;
					parameters[1] = position;
					parameters[0] = mapped;
					Object combineMethod = ReflectionCache.lookup(-1788821173);
					if (combineMethod == null) {
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						int nameSeed = 1132 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
						char nameChar = (char) (38425 - Color.red(0));
						int nameLength = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
						byte tableOffset = (byte) 0;
						byte tableIndex = (byte) tableOffset;
						String methodName = decodeWithTableB(tableOffset, tableIndex, (byte) tableIndex);
						Class[] parameterTypes = new Class[4];
						Class<Long> longType = long.class;
						parameterTypes[0] = longType;
						parameterTypes[1] = longType;
						parameterTypes[2] = longType;
						parameterTypes[3] = int.class;
						combineMethod = ReflectionCache.resolve(nameSeed, nameChar, nameLength, 1875212955, false, methodName,
								parameterTypes);
					}
					// The combine method takes (long, long, long, int) in the order mapped,
					// position, key, start character.
					value = (Long) ((Method) combineMethod).invoke(null, parameters);
				} catch (Throwable thrown) {
					failure = thrown;
					break;
				}
				buffer[idx] = value;
				try {
					Object[] parameters = new Object[2];
					parameters[1] = state;
					parameters[0] = state;
					Object advanceMethod = ReflectionCache.lookup(1407338989);
					if (advanceMethod == null) {
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						advanceMethod = ReflectionCache.resolve(834
								- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
								(char) ((android.os.Process.myTid() >> 22) + 4650), 17 - Color.blue(0), -1454902723,
								false, "", new Class[]{Object.class, Object.class});
					}
					((Method) advanceMethod).invoke(null, parameters);
					continue;
				} catch (Throwable thrown) {
					failure = thrown;
				}
				break;
			}
			// Reflection wraps target exceptions, so the cause is rethrown when present.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Builds a byte string of 4 * dataLength + 1 bytes. The first byte is 4 * keyOffset + 101, and
	 * each later byte subtracts the next table entry, read from index 4 - 4 * keyIndex upward.
	 * With dataLength 0 it returns one byte without reading the table.
	 */
	private static void decodeWithTableA(int dataLength, short keyIndex, byte keyOffset, Object[] out) {
		int accumulator = keyOffset * 4 + 101;
		byte[] table = decodeTableA;
		int resultLength = dataLength * 4 + 1;
		int sourceIndex = 3 - keyIndex * 4;
		byte[] result = new byte[resultLength];
		int resultIndex;
		// With no table the start value is reduced by the source index before the loop.
		if (table == null) {
			resultIndex = 0;
			accumulator = -sourceIndex + accumulator;
		} else {
			resultIndex = 0;
		}
		while (true) {
			int nextIndex = resultIndex + 1;
			result[resultIndex] = (byte) accumulator;
			if (nextIndex == resultLength) {
				// The high-byte constructor maps each byte to a char 0..255 without a charset.
				out[0] = new String(result, 0);
				return;
			}
			sourceIndex++;
			byte next = table[sourceIndex];
			resultIndex = nextIndex;
			accumulator = -next + accumulator;
		}
	}

	/**
	 * Resets the table used by decodeWithTableA; the static initializer calls it, and it is
	 * public, so it can be called again later.
	 */
	public static void initDecodeA() {
		decodeTableA = new byte[]{};
		decodeOffsetA = 107;
	}

	/**
	 * Resets the table used by decodeWithTableB, in the same way as initDecodeA.
	 */
	public static void initDecodeB() {
		decodeTableB = new byte[]{};
		decodeOffsetB = 40;
	}

	/**
	 * Parses the received bytes into secured APDU data and lets the session verify them against
	 * the status word. It then returns the session's decryption of the cryptogram payload, or a
	 * short array when no cryptogram packet is present.
	 */
	public static byte[] parseSecureData(AkeSessionCrypto session, byte[] toReceive, StatusWord status, Logger log) {
		int counter = rotatingSlotB + 39;
		rotatingSlotA = counter % 128;
		byte[] result;
		Packet cryptogram;
		// The empty-response array size depends on parity: with rotatingSlotB 0 the counter is 39,
		// which is odd, giving a one-byte array; with rotatingSlotB 1 the counter is 40, which is
		// even, giving an empty array.
		if (counter % 2 != 0) {
			SecureApduData secureData = SecureApduData.parse(toReceive);
			session.verifyResponse(secureData, status);
			result = new byte[1];
			cryptogram = secureData.getPacket(SecureApduData.DataTag.CRYPTOGRAM);
			if (cryptogram == null) {
				return result;
			}
		} else {
			SecureApduData secureData = SecureApduData.parse(toReceive);
			session.verifyResponse(secureData, status);
			result = new byte[0];
			cryptogram = secureData.getPacket(SecureApduData.DataTag.CRYPTOGRAM);
			if (cryptogram == null) {
				return result;
			}
		}
		// Decryption runs only when a cryptogram packet exists; the returned bytes are the
		// plaintext.
		result = session.decrypt(ArrayUtils.copy(cryptogram.payload));
		HexUtils.toHex(result);
		// The slot counter is updated only on the decrypting path; the early returns above skip
		// it.
		rotatingSlotA = (rotatingSlotB + 21) % 128;
		return result;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable propagates unchanged. The
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}

}
