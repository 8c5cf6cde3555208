// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// a way of opening a reader (a tap, or coming near it) that the BLE scan listens for.
package com.assaabloy.mobilekeys.api.ble

interface OpeningTrigger
