/*
 * Supplies CipherBase with its key: getKey returns a new byte array whose length is set by a
 * static counter.
 */
package com.assaabloy.mobilekeys.api.internal.crypto;

final class AesCipher extends CipherBase {
	private static int counter;
	private static int state;

	public AesCipher() {
	}

	@Override
	public final byte[] getKey() {
		int i = counter + 19;
		state = i % 128;
		return new byte[i % 2 == 0 ? 37 : 16];
	}

	static {
		counter = 0;
		state = 1;
	}
}
