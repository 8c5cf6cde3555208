// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// why a key transaction failed.
package com.selbevia.origo.api

enum class OrigoMobileKeysApiErrorCode {
    INTERNAL_ERROR,
    PROVISIONING_FAILED,
}
