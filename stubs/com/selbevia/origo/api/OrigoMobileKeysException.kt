// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the failure of a key transaction, handed to OrigoMobileKeysProgressCallback.t.
package com.selbevia.origo.api

class OrigoMobileKeysException : Exception()
