// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the listener of a key transaction (an endpoint setup, update or unregistration).
package com.selbevia.origo.api;

public interface OrigoMobileKeysProgressCallback {
    void k(OrigoProgressEvent event);

    void t(OrigoMobileKeysException exception);

    void handleMobileKeysTransactionCompleted();
}
