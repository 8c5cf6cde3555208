// Stand-in for the access-key SDK, which no registry serves, and the BLE/NFC/secure-element devices under it:
// what the BLE scan for readers is set up with. No BLE device is scanned here.
package com.assaabloy.mobilekeys.api.ble

class ScanConfiguration(
    val openingTriggers: List<OpeningTrigger>,
    val optimizations: List<Int>,
    val allowBackgroundScanning: Boolean,
) {

    class Builder(openingTriggers: List<OpeningTrigger>, optimizations: Array<Int>) {
        private val openingTriggers = openingTriggers.toList()
        private val optimizations = optimizations.toList()
        private var allowBackgroundScanning = false

        fun setAllowBackgroundScanning(allow: Boolean): Builder {
            allowBackgroundScanning = allow
            return this
        }

        fun build(): ScanConfiguration = ScanConfiguration(openingTriggers, optimizations, allowBackgroundScanning)
    }
}
