/*
 * Decodes strings from static byte tables that the static initializer fills. decryptPayload
 * resolves helper methods by numeric id through ReflectionCache, asking first for a cached method
 * and resolving it on a miss. These helpers supply the length and the first character. Each later
 * character is the previous one plus a masked, shifted byte from dataBytes, and the result goes
 * into result[0]. The three smaller decoders build strings as running sums over keyBytesL,
 * keyBytesG or keyBytesH. decodeString also names the helper methods that decryptPayload resolves.
 */
package com.selbevia.origo.codec;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.DecodeState3;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;

public final class StringDecoder3 {

	/**
	 * Counters reduced with % 128; decryptPayload tests the parity of sums of them to choose
	 * branches, so decoding depends on their values at call time.
	 */
	public static int stateJ = 0;
	public static int stateK = 1;

	public static byte[] keyBytesG = null;

	/**
	 * Salts passed to the reflective helpers and mixed into the length and start arithmetic;
	 * initSeeds sets them.
	 */
	public static int seedA = 0;
	public static int seedB = 0;
	public static int seedC = 0;
	public static int sizeConst = 0;
	public static byte[] keyBytesH = null;

	public static byte[] keyBytesL = null;

	public static int stateE = 0;
	public static int stateF = 1;

	/**
	 * Encrypted bytes that decryptPayload reads at state.flagB; each byte is XORed with the low
	 * byte of a 64-bit constant before use.
	 */
	public static byte[] dataBytes;

	static {
		// Runs once when the class initializes, so key tables, seeds and dataBytes are set before
		// any decoder runs; decryptPayload calls decodeString, which reads keyBytesL.
		initKeyL();
		initKeyH();
		initKeyG();
		initSeeds();
		stateE = (stateF + 33) % 128;
	}

	/**
	 * Reflection exceptions are unwrapped and rethrown unchecked, so callers see the helper's own
	 * exception.
	 */
	public static void decryptPayload(byte mask, int offset, short shift,
									  int lengthIndex, int keyIndex, Object[] result) {
		try {
			DecodeState3 state = new DecodeState3();
			StringBuilder builder = new StringBuilder();
			int saltB = seedB;
			Throwable failure;
			decode:
			{
				int length;
				try {
					Object[] args = new Object[2];
					args[1] = saltB;
					args[0] = lengthIndex;
					// Cached lookup by id; on a miss the method is resolved from values computed
					// by platform calls, a name from decodeString and two int parameter types.
					Object method = ReflectionCache.lookup(983985381);
					if (method == null) {
						int first = 989 - AndroidCharacter.getMirror('0');
						int second = 20 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
						float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
						char tag = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
						String name = decodeString(0, (byte) 1, (byte) 0);
						Class[] types = new Class[2];
						types[1] = types[0] = int.class;
						method = ReflectionCache.resolve(first, second, tag, 209638713, name, types);
					}
					// The null receiver means the resolved method is static; its Integer result
					// becomes the length.
					length = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break decode;
				}

				int encoded;
				// A length of -1 means the length is read from dataBytes instead; encoded then
				// becomes 1, which later adds 1 to the start index.
				if (length == -1) {
					encoded = 1;
				} else {
					encoded = 0;
				}

				if (encoded != 0) {
					byte[] data = dataBytes;
					// Each byte passes through a one-int helper returning a Byte; any failure
					// leaves through the decode label.
					if (data != null) {
						stateJ = (stateK + 115) % 128;
						int size = data.length;
						byte[] decoded = new byte[size];
						for (int n = 0; n < size; n++) {
							byte value = data[n];
							byte converted;
							try {
								Object[] args = {(int) value};
								Object method = ReflectionCache.lookup(-1656171005);
								if (method == null) {
									long cpuTime = android.os.Process.getElapsedCpuTime();
									int first = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 1221;
									int second = 20 - (ViewConfiguration.getEdgeSlop() >> 16);
									char tag = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
									method = ReflectionCache.resolve(first, second, tag, -1416597537,
											decodeString(0, (byte) 3, (byte) 0), new Class[]{int.class});
								}
								converted = (Byte) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
							decoded[n] = converted;
						}
						data = decoded;
					}
					// Throws NullPointerException when dataBytes is null, before source is
					// indexed.
					data.getClass();
					byte[] source = dataBytes;
					int saltA = seedA;
					int index;
					try {
						Object[] args = new Object[2];
						args[1] = saltA;
						args[0] = keyIndex;
						Object method = ReflectionCache.lookup(983985381);
						if (method == null) {
							int first = (ViewConfiguration.getPressedStateDuration() >> 16) + 941;
							int second = 20 - KeyEvent.getDeadChar(0, 0);
							char tag = (char) (-1 - MotionEvent.axisFromString(""));
							String name = decodeString(0, (byte) 1, (byte) 0);
							Class[] types = new Class[2];
							types[1] = types[0] = int.class;
							method = ReflectionCache.resolve(first, second, tag, 209638713, name, types);
						}
						index = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break decode;
					}
					// Only the low eight bits of each XOR and of the sum survive the byte cast, so
					// the derived length is in -128..127.
					length = (byte) ((byte) (int) (source[index] ^ 0x8b5df8d5900b67e2L)
							+ (int) (seedB ^ 0x8b5df8d5900b67e2L));
				}

				// A length of zero or less skips decoding and stores an empty string in result[0].
				if (length > 0) {
					int next = stateK + 29;
					stateJ = next % 128;
					int start;
					int flag;
					if (next % 2 != 0) {
						// seedA divided by a long of larger magnitude truncates to 0, so the shift
						// is 0 and start is (keyIndex / length) * 8; keyIndex 20 with length 3
						// gives 6 << 3 = 48.
						start = keyIndex / length << 3 << (int) (seedA / -8404287733475088414L);
						if (encoded == 0) {
							flag = 0;
						} else {
							flag = 1;
						}
					} else {
						start = keyIndex + length - 2 + (int) (seedA ^ 0x8b5df8d5900b67e2L);
						if (encoded == 0) {
							flag = 0;
						} else {
							flag = 1;
						}
					}
					// flagB is the read cursor into dataBytes for the rest of the decode.
					state.flagB = start + flag;
					int saltC = seedC;
					Object appended;
					try {
						Object[] args = new Object[4];
						args[3] = builder;
						args[2] = saltC;
						args[1] = offset;
						args[0] = state;
						// Four-argument helper given the state, offset, seedC and the builder; its
						// return is used as the builder, and state.hashSeed is appended as the
						// first character.
						Object method = ReflectionCache.lookup(-285492684);
						if (method == null) {
							int first = TextUtils.getOffsetBefore("", 0) + 227;
							int second = Gravity.getAbsoluteGravity(0, 0) + 18;
							char tag = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
							String name = decodeString(0, (byte) 0, (byte) 0);
							Class[] types = new Class[4];
							types[0] = Object.class;
							types[2] = types[1] = int.class;
							types[3] = Object.class;
							method = ReflectionCache.resolve(first, second, tag, -668793880, name, types);
						}
						appended = ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break decode;
					}
					((StringBuilder) appended).append(state.hashSeed);
					// charA holds the previous character; each later character is computed
					// relative to it.
					state.charA = state.hashSeed;

					byte[] data = dataBytes;
					if (data != null) {
						int counter = stateK = (stateJ + 47) % 128;
						int size = data.length;
						byte[] decoded = new byte[size];
						stateJ = (counter + 27) % 128;
						for (int n = 0; n < size; n++) {
							decoded[n] = (byte) (int) (data[n] ^ 0x8b5df8d5900b67e2L);
						}
						data = decoded;
					}

					// Records whether dataBytes was non-null; when it is 0 the loop throws instead
					// of reading.
					int available;
					if (data != null) {
						available = 1;
					} else {
						available = 0;
					}

					int position = 1;
					while (true) {
						// flagC counts characters; the first came from the helper, so counting
						// starts at 1 and length - 1 more are emitted.
						state.flagC = position;
						if (state.flagC >= length) {
							break;
						}
						int current = stateJ;
						int step = current + 111;
						stateK = step % 128;
						if (step % 2 == 0) {
							// always throws ArithmeticException
							int trap = 20 / 0;
							if (available == 0) {
								state.flagB--;
								throw null;
							}
						} else if (available == 0) {
							state.flagB--;
							throw null;
						}
						current += 9;
						stateK = current % 128;
						// Parity of stateJ + 9 picks the branch: even reads forward and shifts
						// left by shift, odd reads backward and adds shift. With charA 100, byte 3
						// after XOR, shift 1 and mask 0, even gives 106 and odd gives 104.
						if (current % 2 == 0) {
							byte value = (byte) (int) (dataBytes[state.flagB++] ^ 0x8b5df8d5900b67e2L);
							state.hashSeed = (char) (state.charA + ((byte) (value << shift) ^ mask));
						} else {
							byte value = (byte) (int) (dataBytes[state.flagB--] ^ 0x8b5df8d5900b67e2L);
							state.hashSeed = (char) (state.charA + ((byte) (value + shift) ^ mask));
						}
						builder.append(state.hashSeed);
						state.charA = state.hashSeed;
						position = state.flagC + 1;
					}
				}
				result[0] = builder.toString();
				return;
			}

			// unwrap reflective invocation failures
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the throw only satisfies the compiler.
			throw sneakyThrow(thrown);
		}
	}

	public static void initKeyG() {
		keyBytesG = new byte[]{65, 119, 77, 43};
	}

	public static void initKeyH() {
		keyBytesH = new byte[]{41, -3, -20, -54, 13, -1, -62, 59, 2, -4, -53, 66, 4, -8, -1, 9, -64, 60, 8, -65, 59, -2, 8, 5, -10, 14, -67, 52, -50, 54, 13, -1, -62, 59, 2, -4, -53, 66, 4, -8, -1, 9, -64, 60, 8, -65, 60, 6, 7, -14, 14, -3, -12, 12, -61, 56, -54, 56, -54, 54};
		sizeConst = 27;
	}

	public static void initKeyL() {
		keyBytesL = new byte[]{61, 62, -87, 25};
	}

	/**
	 * dataBytes gets its value here, so it stays null until the static initializer calls
	 * initSeeds.
	 */
	public static void initSeeds() {
		seedA = -1886135855;
		seedB = -1878300718;
		seedC = 61033730;
		dataBytes = new byte[]{-55, 55, -60, -26, 52, -53, -29, 31, 26, -94, 43, 17, -13, 8, -15, 16, -13, 27, -40, 40, 25, 24, 31, -20, 20, -17, 26, -31, -25, 30, 22, -25, -30, 25, -19, 18, -21, -24, -42, 43, 17, -13, 8, -15, 16, -13, 27, -40, 40, 25, 24, 31, -20, 20, -17, -30, -30, -30, -30};
	}

	/**
	 * Running sum: the first byte is 110 - offset and each next adds keyBytesL[index], with index
	 * starting at start * 4 + 4. It returns 3 * length + 1 characters, so length 0 reads no key
	 * byte. new String(bytes, 0) maps each byte to a char 0..255.
	 */
	public static String decodeString(int length, short offset, int start) {
		int last = length * 3;
		int index = start * 4 + 4;
		int value = 110 - offset;
		byte[] out = new byte[last + 1];
		byte[] key = keyBytesL;
		int pos;
		if (key == null) {
			value += index++;
			pos = 0;
		} else {
			pos = 0;
		}

		while (true) {
			out[pos] = (byte) value;
			if (pos == last) {
				return new String(out, 0);
			}
			byte step = key[index];
			pos++;
			index++;
			value = step + value;
		}
	}

	/**
	 * Same running sum over keyBytesG, starting at start * 2 + 97 and index 4 - offset * 4; the
	 * array holds 1 - 2 * length bytes and the loop stops at position -2 * length.
	 */
	public static void decodeWithKeyG(int length, int start, short offset, Object[] result) {
		int doubled = length * 2;
		int index = 4 - offset * 4;
		int value = start * 2 + 97;
		byte[] out = new byte[1 - doubled];
		int last = 0 - doubled;
		byte[] key = keyBytesG;
		int pos;
		if (key == null) {
			int previous = index;
			pos = 0;
			index++;
			value += previous;
		} else {
			pos = 0;
		}

		while (true) {
			out[pos] = (byte) value;
			if (pos == last) {
				result[0] = new String(out, 0);
				return;
			}
			pos++;
			byte step = key[index];
			index++;
			value += step;
		}
	}

	/**
	 * Running sum over keyBytesH where each step adds the key byte minus 1, starting at 100 -
	 * start and index offset * 2 + 4; it yields 2 * length + 1 characters.
	 */
	public static void decodeWithKeyH(int length, int start, short offset, Object[] result) {
		int index = offset * 2 + 4;
		int value = 100 - start;
		int last = length * 2;
		byte[] out = new byte[last + 1];
		byte[] key = keyBytesH;
		int pos;
		if (key == null) {
			value = value + index - 1;
			index++;
			pos = 0;
		} else {
			pos = 0;
		}

		while (true) {
			out[pos] = (byte) value;
			if (pos == last) {
				result[0] = new String(out, 0);
				return;
			}
			pos++;
			value = value + key[index] - 1;
			index++;
		}
	}

	/**
	 * The cast targets an erased type variable, so any Throwable, checked or not, is rethrown
	 * without a throws clause.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
