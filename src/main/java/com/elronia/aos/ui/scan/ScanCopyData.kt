/*
 * Carries a language type plus the titles and button texts for the scan, edit and review steps,
 * and can be serialized.
 */
package com.elronia.aos.ui.scan

import java.io.Serializable

class ScanCopyData(
    private val languageType: String,
    val scanTitle: String,
    private val editTitle: String,
    private val editNext: String,
    val reviewTitle: String,
    val reviewDone: String
) : Serializable
