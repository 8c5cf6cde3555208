// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// why the indoor positioning failed; positioning is never set up here, so it never fails.
package com.selbevia.origo.ip

enum class OrigoLocationErrorCodes
