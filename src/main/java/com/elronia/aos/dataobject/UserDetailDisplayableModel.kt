/*
 * Pairs the seed balance and point balance shown for a user.
 */
package com.elronia.aos.dataobject

data class UserDetailDisplayableModel(val seedBalance: Int, val pointBalance: Int)
