/*
 * Abstract cipher contract with encryptBlock and decryptBlock methods that return a short, and a
 * key setter that takes a mode byte.
 */
package crypto.core;

import app.bootstrap.CipherSpec;

public abstract class AbstractCipher {
	public abstract short encryptBlock(short inOff, short in, short outOff, byte[] input, byte[] output);
	public abstract short decryptBlock(short inOff, short in, short outOff, byte[] input, byte[] output);
	public abstract void setKey(CipherSpec key, byte mode);
}
