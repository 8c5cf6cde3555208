/*
 * Joins ApduCallback with SecureHandler and adds one method that writes a frame of a given length.
 */
package app.bootstrap;

public interface ChannelHandler extends ApduCallback, SecureHandler {
	void writeFrame(byte[] value, short length);
}
