/*
 * Holds a service item's background, button and colorCode values as Ints.
 */
package com.elronia.aos.dataobject

data class ServiceItemColor(
    val backgroundColorCode: Int,
    val buttonColorCode: Int,
    val colorCode: Int
)
