/*
 * A device entry with id, text and remove-button state, made Parcelable through @Parcelize.
 */
package com.elronia.aos.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NfDeviceItem (
    val id: String,
    val text: String,
    val removeButtonState: RemoveButtonState
) : Parcelable
