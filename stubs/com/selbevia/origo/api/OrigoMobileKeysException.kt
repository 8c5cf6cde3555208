// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the failure of a key transaction, handed to OrigoMobileKeysProgressCallback.t, with its error code.
package com.selbevia.origo.api

class OrigoMobileKeysException(
    val errorCode: OrigoMobileKeysApiErrorCode = OrigoMobileKeysApiErrorCode.INTERNAL_ERROR,
) : Exception(errorCode.name)
