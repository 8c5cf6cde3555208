/*
 * Pairs a name with sample items; Samples may be null, unlike an empty list.
 */
package com.elronia.aos.model

data class SuuntoSources(
    val Name: String,
    val Samples: List<SuuntoSourceItem>?
)
