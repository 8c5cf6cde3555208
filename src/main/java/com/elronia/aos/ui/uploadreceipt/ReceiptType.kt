/*
 * Maps a raw string to a receipt type: only "CARPARK" gives CarPark, while null, "PROFILE" and any
 * other value fall back to Normal.
 */
package com.elronia.aos.ui.uploadreceipt

enum class ReceiptType(val rawValue: String) {
    Normal("NORMAL"), CarPark("CARPARK");

    companion object {
        fun fromRawValue(rawValue: String?): ReceiptType {
            return when (rawValue) {
                "CARPARK" -> CarPark
                "PROFILE" -> Normal
                else -> Normal
            }
        }
    }
}
