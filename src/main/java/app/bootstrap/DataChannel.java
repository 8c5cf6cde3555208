/*
 * Extends BaseLink with a single-byte read at an offset and a block write of a given length.
 */
package app.bootstrap;

public interface DataChannel extends BaseLink {
	byte readByte(byte[] data, short offset);

    void writeBlock(byte[] chunk, short len);
}
