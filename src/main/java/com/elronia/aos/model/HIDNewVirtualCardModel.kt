/*
 * Groups a list of Invitation entries with a list of Credential entries; neither list is declared
 * nullable.
 */
package com.elronia.aos.model

data class HIDNewVirtualCardModel(
    val invitation:List<Invitation>,
    val credential:List<Credential>
)
