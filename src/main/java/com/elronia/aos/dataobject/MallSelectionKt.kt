/*
 * A fixed list of four mall options, all starting unselected. Toggling isSelected changes these
 * same shared instances.
 */
@file:JvmName("MallSelectionKt")

package com.elronia.aos.dataobject

val mallSelections = listOf(
        MallSelection("AIRSIDE"),
        MallSelection("TKO"),
        MallSelection("NF PLACE"),
        MallSelection("YOUR HOME")
)
