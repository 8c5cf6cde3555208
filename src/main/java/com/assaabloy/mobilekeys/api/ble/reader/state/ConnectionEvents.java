/*
 * Callbacks for connection lifecycle events: connect, disconnect, timeout and error.
 */
package com.assaabloy.mobilekeys.api.ble.reader.state;

public interface ConnectionEvents {
	void onConnect();
	void onDisconnect();
	void onTimeout();
	void onError();
}
