// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// a step of a running key transaction, handed to OrigoMobileKeysProgressCallback.k.
package com.selbevia.origo.api

class OrigoProgressEvent
