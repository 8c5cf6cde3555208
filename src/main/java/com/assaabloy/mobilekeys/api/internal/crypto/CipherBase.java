/*
 * Encrypts and decrypts byte arrays with AES in CBC mode through BouncyCastle, using the key each
 * subclass returns from getKey. Lengths that are not a multiple of 16 are handled by ciphertext
 * stealing, so the output is as long as the input. encrypt and decrypt both go through process,
 * which builds a new cipher on each call, refuses the class-wide key for any subclass but
 * AesCipher, runs the data through runCipher and then wipes the key array. The class-wide key and
 * the refusal message come from decodeString, which assembles text from charTable through methods
 * looked up in ReflectionCache. The static initializer has to fill stringData and charTable before
 * it decodes the key, and shared static counters are stepped on most paths, their parity choosing
 * between branches.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import arith.IntMath;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.common.tools.HexUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.runtime.state.IndexHolder;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

abstract class CipherBase {
	/**
	 * Byte steps read by buildString, filled by initStringData in the static initializer.
	 */
	private static byte[] stringData = null;
	private static int stringSeed = 0;
	private static int decodeCounter;
	private static int decodeStep;
	/**
	 * flowCounter and flowStep are stepped modulo 128 across the cipher methods, and their parity
	 * selects branches in several of them.
	 */
	private static int flowCounter;
	private static int flowStep;
	/**
	 * Set once in the static initializer from a hex string; process compares every getKey result
	 * with it.
	 */
	static final byte[] key;

	public CipherBase() {
	}

	/**
	 * Reverses encrypt: whole-block input is decrypted directly, otherwise the last two blocks are
	 * untangled first. Input with a remainder must be at least 16 bytes long, or the negative
	 * range start makes Arrays.copyOfRange throw.
	 */
	public final byte[] decrypt(byte[] paramArrayOfByte) {
		byte[] arrayOfByte3;
		int j = paramArrayOfByte.length % 16;
		if (j == 0) {
			arrayOfByte3 = process(paramArrayOfByte, false);
		} else {
			// Worked for 20 bytes: j is 4 and bytes 4..19 are decrypted on their own, giving 16
			// bytes whose first 4 (arrayOfByte2) are still masked tail plaintext and whose last 12
			// (arrayOfByte4) are the cipher bytes encrypt overwrote.
			byte[] arrayOfByte1 = process(Arrays.copyOfRange(paramArrayOfByte, -16 + paramArrayOfByte.length, paramArrayOfByte.length), false);
			byte[] arrayOfByte2 = Arrays.copyOf(arrayOfByte1, j);
			byte[] arrayOfByte4 = Arrays.copyOfRange(arrayOfByte1, j, arrayOfByte1.length);
			// Joins the first length-16 input bytes with those recovered bytes to rebuild the
			// whole earlier cipher block, then decrypts everything up to and including it.
			byte[] arrayOfByte5 = process(new FluentOutputStream().write(Arrays.copyOf(paramArrayOfByte, -16 + paramArrayOfByte.length)).write(arrayOfByte4).toByteArray(), false);
			// Takes the j cipher bytes just before the last 16 (bytes 0..3 for a 20-byte input);
			// XORing them with arrayOfByte2 gives the final j plaintext bytes, appended after
			// arrayOfByte5.
			byte[] arrayOfByte6 = Arrays.copyOfRange(paramArrayOfByte, paramArrayOfByte.length - 16 - j, paramArrayOfByte.length - 16);
			for (int i = 0;; i++) {
				if (i >= arrayOfByte6.length) {
					arrayOfByte3 = new FluentOutputStream().write(arrayOfByte5).write(arrayOfByte6).toByteArray();
					break;
				}
				int k = flowCounter = (flowStep + 101) % 128;
				arrayOfByte6[i] = ((byte) (arrayOfByte6[i] ^ arrayOfByte2[i]));
				flowStep = (k + 15) % 128;
			}
		}
		return arrayOfByte3;
	}

	// A partial last block is padded, encrypted, and the final cipher block is moved in front of the truncated tail.
	public final byte[] encrypt(byte[] paramArrayOfByte) {
		// Input already in whole 16-byte blocks is encrypted as is, with no stealing.
		int k = paramArrayOfByte.length % 16;
		if (k == 0) {
			return process(paramArrayOfByte, true);
		}
		byte[] arrayOfByte1;
		if (paramArrayOfByte.length % 16 != 0) {
			flowCounter = (flowStep + 61) % 128;
			// Arrays.copyOf zero-fills the copy out to the new length; blockCount's result is a
			// count of blocks, turned into bytes by the shift of 4.
			arrayOfByte1 = Arrays.copyOf(paramArrayOfByte, IntMath.blockCount(paramArrayOfByte.length, 1, 16, 1) << 4);
		} else {
			arrayOfByte1 = paramArrayOfByte;
		}
		byte[] arrayOfByte2 = process(arrayOfByte1, true);
		int i1 = paramArrayOfByte.length / 16 - 1;
		byte[] arrayOfByte4 = new byte[16];
		int j = 0;
		// Saves the last 16 bytes of the padded ciphertext before the loop below writes over them.
		for (int i = -16 + arrayOfByte2.length; i < arrayOfByte2.length; i++) {
			arrayOfByte4[j] = arrayOfByte2[i];
			j++;
		}
		// For a 20-byte input k is 4 and i1 starts at 0, so the saved block lands at offsets
		// 4..19, after the first 4 bytes of the previous cipher block, and copyOf then trims the
		// result to 20 bytes.
		i1 = k + (i1 << 4);
		for (int i = 0; i < 16; i++) {
			arrayOfByte2[i1] = arrayOfByte4[i];
			// The temporary copy is cleared byte by byte as each byte is placed.
			arrayOfByte4[i] = 0;
			i1++;
		}
		byte[] arrayOfByte3 = Arrays.copyOf(arrayOfByte2, paramArrayOfByte.length);
		int m = flowStep + 31;
		flowCounter = m % 128;
		if (m % 2 != 0) {
			throw null;
		}
		return arrayOfByte3;
	}

	public abstract byte[] getKey();

	/**
	 * A new AES engine, CBC mode and BufferedBlockCipher are built on every call, so no chaining
	 * state carries from one call to the next; paramBoolean true encrypts, false decrypts.
	 */
	private byte[] process(byte[] paramArrayOfByte, boolean paramBoolean) {
		AESEngine localAESEngine = new AESEngine();
		CBCBlockCipher localCBCBlockCipher = new CBCBlockCipher(localAESEngine);
		BufferedBlockCipher localBufferedBlockCipher = new BufferedBlockCipher(localCBCBlockCipher);
		// getKey is called on every use and the array it returns is zeroed in the finally block,
		// so a subclass must return a new array rather than one it keeps and reuses.
		byte[] arrayOfByte = getKey();
		// The default key is only accepted for AesCipher
		if (Arrays.equals(key, arrayOfByte)) {
			int i = flowStep + 123;
			flowCounter = i % 128;
			boolean exempt;
			if (i % 2 != 0) {
				exempt = this instanceof AesCipher;
				int j = 71 / 0;
			} else {
				exempt = this instanceof AesCipher;
			}
			if (!exempt) {
				int[] params = {};
				Object[] outParams = new Object[1];
				// The refusal message is assembled by decodeString into outParams[0].
				decodeString("", false, params, outParams);
				String message = ((String) outParams[0]).intern();
				throw new SecurityException(message);
			}
		}
		localBufferedBlockCipher.init(paramBoolean, new KeyParameter(arrayOfByte));
		byte[] arrayOfByte2;
		try {
			arrayOfByte2 = runCipher(localBufferedBlockCipher, paramArrayOfByte);
		} catch (InvalidCipherTextException localInvalidCipherTextException) {
			// Cipher errors surface as ApiException with the storage encryption code; any other
			// exception passes through once the finally block has run.
			throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, localInvalidCipherTextException);
		} finally {
			// Re-initialising with a separate 16-byte key replaces the caller's key inside the
			// cipher before the getKey array itself is wiped.
			byte[] arrayOfByte4 = new byte[16];
			localBufferedBlockCipher.init(true, new KeyParameter(arrayOfByte4, 0, 16));
			Arrays.fill(arrayOfByte, (byte) 0);
		}
		int i = flowCounter + 65;
		flowStep = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
		return arrayOfByte2;
	}

	/**
	 * Sizes the output array with the cipher's c method for the input length, feeds the whole
	 * input through processBytes, adds the count a returns after that, and returns the array
	 * trimmed to the total.
	 */
	private static byte[] runCipher(BufferedBlockCipher paramBufferedBlockCipher, byte[] paramArrayOfByte) throws InvalidCipherTextException {
		int m = flowCounter + 5;
		flowStep = m % 128;
		byte[] arrayOfByte2;
		if (m % 2 != 0) {
			byte[] arrayOfByte1 = new byte[paramBufferedBlockCipher.c(paramArrayOfByte.length)];
			int i = paramBufferedBlockCipher.processBytes(paramArrayOfByte, 0, paramArrayOfByte.length, arrayOfByte1, 0);
			int j = paramBufferedBlockCipher.a(i, arrayOfByte1) + i;
			arrayOfByte2 = Arrays.copyOf(arrayOfByte1, j);
		} else {
			byte[] arrayOfByte3 = new byte[paramBufferedBlockCipher.c(paramArrayOfByte.length)];
			int k = paramBufferedBlockCipher.processBytes(paramArrayOfByte, 1, paramArrayOfByte.length, arrayOfByte3, 0);
			arrayOfByte2 = Arrays.copyOf(arrayOfByte3, k - paramBufferedBlockCipher.a(k, arrayOfByte3));
		}
		return arrayOfByte2;
	}

	private static String buildString(short paramShort1, short paramShort2, int paramInt) {
		// Every call in this class passes 0 as paramShort2, so i2 is 1, each result is one char,
		// and the loop returns before it indexes stringData.
		int i2 = 1 + paramShort2 * 3;
		int i3 = 3 - paramInt * 2;
		int i1 = 118 - paramShort1;
		byte[] arrayOfByte1 = stringData;
		byte[] arrayOfByte2 = new byte[i2];
		int i9;
		if (arrayOfByte1 == null) {
			i1 = -i1 + i3;
			i9 = 0;
		} else {
			i9 = 0;
		}
		while (true) {
			int i5 = i9 + 1;
			arrayOfByte2[i9] = ((byte) i1);
			i3++;
			if (i5 == i2) {
				// String(byte[], int) uses the int as the high byte of every char, so each byte
				// becomes one char.
				return new String(arrayOfByte2, 0);
			}
			i1 = -arrayOfByte1[i3] + i1;
			i9 = i5;
		}
	}

	private static char[] charTable;

	/**
	 * Must run before buildString can index stringData; the static initializer calls it first.
	 */
	public static void initStringData() {
		stringData = new byte[]{

		};
		stringSeed = 82;
	}

	/**
	 * Fills charTable, the source decodeString slices from; the static initializer calls it before
	 * decoding the key.
	 */
	public static void initCharTable() {
		charTable = new char[]{

		};

	}

	// Decodes an obfuscated string from the character table into paramArrayOfObject[0]
	private static void decodeString(String paramString, boolean paramBoolean, int[] paramArrayOfInt, Object[] paramArrayOfObject) {
		try {
			byte[] arrayOfByte;
			if (paramString == null) {
				arrayOfByte = null;
			} else {
				arrayOfByte = paramString.getBytes("");
			}
			// holder.index is the position cursor for the combining and reversal loops, kept in an
			// object so the reflected method handed holder can move it.
			IndexHolder holder = new IndexHolder();

			int i = 0;
			// paramArrayOfInt supplies, in order, the start offset in the table, the char count k,
			// the amount m taken from each char, and the left rotation n.
			int j = paramArrayOfInt[i];
			i++;
			int k = paramArrayOfInt[i];
			i++;
			int m = paramArrayOfInt[i];
			i++;
			int n = paramArrayOfInt[i];
			i++;
			char[] arrayOfChar1 = charTable;
			Throwable failure;
			decode: {
				// When charTable is set, every char is first mapped through a reflected single-int
				// method before the slice is taken.
				if (arrayOfChar1 != null) {
					int i4 = decodeStep + 27;
					decodeCounter = i4 % 128;
					char[] arrayOfChar2;
					int length;
					if (i4 % 2 != 0) {
						length = arrayOfChar1.length;
						arrayOfChar2 = new char[length];
					} else {
						length = arrayOfChar1.length;
						arrayOfChar2 = new char[length];
					}
					for (int i1 = 0; i1 < length; i1++) {
						char c = arrayOfChar1[i1];
						char charValue;
						try {
							Object[] args = {(int) c};
							// getCached returns the Method already loaded for this id; otherwise
							// loadMethod is called with arguments built from platform calls and a
							// name from buildString.
							Object o = ReflectionCache.getCached(209366210);
							if (o == null) {
								int i6 = TextUtils.indexOf("", "", 0) + 1503;
								double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
								char c1 = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
								int i7 = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
								byte b = (byte) 1;
								byte b1 = (byte) (b - 1);
								o = ReflectionCache.loadMethod(i6, c1, i7, -153151726, false, buildString(b, b1, (byte) b1), new Class[]{int.class});
							}
							charValue = (Character) ((Method) o).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break decode;
						}
						arrayOfChar2[i1] = charValue;
					}
					arrayOfChar1 = arrayOfChar2;
				}
				char[] arrayOfChar3 = new char[k];
				// Copies k chars starting at offset j; every later step works on this slice only.
				System.arraycopy(arrayOfChar1, j, arrayOfChar3, 0, k);

				// A non-null paramString gives per-position flags: byte value 1 picks one two-int
				// combining method and any other value picks another, each called with the current
				// char and c, the previous output char.
				if (arrayOfByte != null) {
					char[] arrayOfChar2 = new char[k];
					holder.index = 0;
					char c = '\0';
					while (true) {
						int i5 = holder.index;
						if (i5 >= k) {
							decodeCounter = (decodeStep + 113) % 128;
							arrayOfChar3 = arrayOfChar2;
							break;
						}
						if (arrayOfByte[i5] == 1) {
							int i4 = decodeCounter + 123;
							decodeStep = i4 % 128;
							if (i4 % 2 == 0) {
								char c1 = arrayOfChar3[i5];
								char charValue;
								try {
									Object[] args = new Object[2];
									args[1] = (int) c;
									args[0] = (int) c1;
									Object o = ReflectionCache.getCached(-1244144078);
									if (o == null) {
										int i6 = TextUtils.indexOf("", '0') + 937;
										char c2 = (char) (TextUtils.lastIndexOf("", '0') + 1);
										long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
										int i7 = 18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
										Class[] types = new Class[2];
										types[1] = types[0] = int.class;
										o = ReflectionCache.loadMethod(i6, c2, i7, 1332897250, false, "", types);
									}
									charValue = (Character) ((Method) o).invoke(null, args);
								} catch (Throwable t) {
									failure = t;
									break decode;
								}
								arrayOfChar2[i5] = charValue;
								int i8 = 53 / 0;
							} else {
								char c1 = arrayOfChar3[i5];
								char charValue;
								try {
									Object[] args = new Object[2];
									args[1] = (int) c;
									args[0] = (int) c1;
									Object o = ReflectionCache.getCached(-1244144078);
									if (o == null) {
										long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
										int i6 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 935;
										char c2 = (char) View.resolveSize(0, 0);
										long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
										int i7 = 18 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
										Class[] types = new Class[2];
										types[1] = types[0] = int.class;
										o = ReflectionCache.loadMethod(i6, c2, i7, 1332897250, false, "", types);
									}
									charValue = (Character) ((Method) o).invoke(null, args);
								} catch (Throwable t) {
									failure = t;
									break decode;
								}
								arrayOfChar2[i5] = charValue;
							}
						} else {
							char c1 = arrayOfChar3[i5];
							char charValue;
							try {
								Object[] args = new Object[2];
								args[1] = (int) c;
								args[0] = (int) c1;
								Object o = ReflectionCache.getCached(-1696334617);
								if (o == null) {
									int i6 = 1316 - (ViewConfiguration.getEdgeSlop() >> 16);
									char c2 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
									int i7 = View.resolveSizeAndState(0, 0, 0) + 19;
									byte b1 = (byte) 0;
									byte b2 = (byte) b1;
									String name = buildString(b1, b2, (byte) b2);
									Class[] types = new Class[2];
									types[1] = types[0] = int.class;
									o = ReflectionCache.loadMethod(i6, c2, i7, 1615218487, false, name, types);
								}
								charValue = (Character) ((Method) o).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break decode;
							}
							arrayOfChar2[i5] = charValue;
						}
						// c carries this output char into the combine call for the next position.
						c = arrayOfChar2[holder.index];
						// Nothing else in this loop changes holder.index, so the loop ends only
						// once this call, handed holder, moves the index to k or beyond, or a call
						// fails.
						try {
							Object[] args = new Object[2];
							args[1] = holder;
							args[0] = holder;
							Object o = ReflectionCache.getCached(-1914131034);
							if (o == null) {
								int i6 = 1087 - AndroidCharacter.getMirror('0');
								char c1 = (char) (View.resolveSizeAndState(0, 0, 0) + 42216);
								float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
								int i7 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19;
								byte b1 = (byte) 0;
								o = ReflectionCache.loadMethod(i6, c1, i7, 2001540726, false, buildString((byte) 52, b1, (byte) b1), new Class[]{Object.class, Object.class});
							}
							((Method) o).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break decode;
						}
					}
				}

				// Rotates the slice left by n: for k=5 and n=2, positions abcde become cdeab.
				if (n > 0) {
					char[] arrayOfChar2 = new char[k];
					System.arraycopy(arrayOfChar3, 0, arrayOfChar2, 0, k);
					int i2 = k - n;
					System.arraycopy(arrayOfChar2, 0, arrayOfChar3, i2, n);
					System.arraycopy(arrayOfChar2, n, arrayOfChar3, 0, i2);
				}
				// With paramBoolean set the slice is reversed, position i taking char k-1-i; the
				// static initializer passes true when it decodes the key.
				if (paramBoolean) {
					int i4 = decodeCounter + 97;
					decodeStep = i4 % 128;
					char[] arrayOfChar2;
					if (i4 % 2 == 0) {
						arrayOfChar2 = new char[k];
						holder.index = 1;
					} else {
						arrayOfChar2 = new char[k];
						holder.index = 0;
					}
					while (true) {
						int i6 = holder.index;
						if (i6 >= k) {
							break;
						}
						arrayOfChar2[i6] = arrayOfChar3[k - i6 - 1];
						i6++;
						holder.index = i6;
					}
					arrayOfChar3 = arrayOfChar2;
				}
				// When m is positive, each char is lowered by that amount.
				if (m > 0) {
					int i7 = 0;
					while (true) {
						holder.index = i7;
						i7 = holder.index;
						if (i7 >= k) {
							break;
						}
						int i5 = decodeCounter + 27;
						decodeStep = i5 % 128;
						if (i5 % 2 == 0) {
							arrayOfChar3[i7] <<= paramArrayOfInt[4];
							continue;
						}
						arrayOfChar3[i7] -= paramArrayOfInt[2];
						i7++;
					}
				}
				String str = new String(arrayOfChar3);
				// The result goes out through paramArrayOfObject[0], and callers intern it.
				paramArrayOfObject[0] = str;
				return;
			}
			// Unwraps a reflective failure to its cause when there is one, so callers see the
			// exception the invoked method raised rather than the wrapper.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			// sneakyThrow lets checked throwables leave this method without a throws clause.
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Order matters here: stringData, the decode counters and charTable must be in place
		// before decodeString runs, because decoding reads all of them.
		initStringData();
		decodeCounter = 0;
		decodeStep = 1;
		flowCounter = 0;
		flowStep = 1;
		initCharTable();
		int[] params = {};
		Object[] outParams = new Object[1];
		decodeString("", true, params, outParams);
		String intern = ((String) outParams[0]).intern();
		// The decoded text is read as hexadecimal into key, the value process checks every getKey
		// result against.
		key = HexUtils.toBytes(intern);
		int i = flowCounter + 87;
		flowStep = i % 128;
		if (i % 2 == 0) {
			int j = 58 / 0;
		}
	}
}
