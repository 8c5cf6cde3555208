/*
 * Pairs a necessity flag with a TncStatus that may be absent (null).
 */
package com.elronia.aos.model

data class TncStatusResult(
    val isNecessary: Boolean,
    val status: TncStatus?
)
