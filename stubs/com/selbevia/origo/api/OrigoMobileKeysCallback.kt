// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// the common type of the listeners the SDK reports key transactions to (OrigoEndPointSetupCallback extends it).
package com.selbevia.origo.api

interface OrigoMobileKeysCallback
