/*
 * Parcelable flags and version strings for each Tnc kind, defaulting to hidden with empty
 * versions.
 */
package com.elronia.aos.ui.tnc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TncDataModel(
    val showPICS: Boolean = false,
    val showLoyalty: Boolean = false,
    val showApp: Boolean = false,
    val versionPICS: String = "",
    val versionLoyalty: String = "",
    val versionApp: String = "",
) : Parcelable
