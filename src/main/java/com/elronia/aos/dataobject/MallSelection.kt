/*
 * A named mall option whose url defaults to a placeholder image and whose selection flag can
 * change in place.
 */
package com.elronia.aos.dataobject

data class MallSelection(
    val name: String,
    val url: String = "http://via.placeholder.com/300.png",
    var isSelected: Boolean = false
)
