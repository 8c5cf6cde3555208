/*
 * Holds an agreement flag together with the version string it applies to.
 */
package com.elronia.aos.model

data class TncStatus(
    val wasAgreed: Boolean,
    val version: String
)
