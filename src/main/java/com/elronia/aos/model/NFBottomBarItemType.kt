/*
 * Kinds of bottom bar item, each with a fixed position from 0 to 3.
 */
package com.elronia.aos.model

enum class NFBottomBarItemType(val position: Int) {
    HOME(0),
    INTEREST(1),
    ME(2),
    SEED(3)
}
