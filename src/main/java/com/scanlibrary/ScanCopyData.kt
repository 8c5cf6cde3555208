/*
 * Holds the language code, the titles and button labels for the scan, edit and review screens, and
 * optional icon and color overrides, as one Serializable value.
 */
package com.scanlibrary

import java.io.Serializable

data class ScanCopyData(
    val languageType: String,
    val scanTitle: String,
    val editTitle: String,
    val editNext: String,
    val reviewTitle: String,
    val reviewDone: String,
    /* icon set*/
    val backIcon: Int? = null,
    val closeIcon: Int? = null,
    val flashButtonIcon: Int? = null,
    val iconTintColor: Int? = null,
    val textColor: Int? = null
) : Serializable
