package com.elronia.aos.dataobject

/**
 * Nests itself through items; an empty list ends a branch. The list is mutable, so equals and
 * hashCode can change later.
 */
data class NFServiceItem (
    val mallId: Int,
    val color: ServiceItemColor,
    val items: ArrayList<NFServiceItem>
)
