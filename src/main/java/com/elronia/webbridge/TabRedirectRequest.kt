/*
 * Carries a single tab position for a redirect, with equality, hashing, copying and text form
 * written by hand over that Int.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TabRedirectRequest(val position: Int) {

    fun component1(): Int = position

    fun copy(position: Int = this.position): TabRedirectRequest = TabRedirectRequest(position)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabRedirectRequest) return false

        val that_ = other

        if (position != that_.position) return false

        return true
    }

    /**
     * The position itself is the hash, so equal positions always hash the same.
     */
    override fun hashCode(): Int = position

    override fun toString(): String = buildString {
        append("TabRedirectRequest")
        append('(')
        append("position=").append(position)
        append(')')
    }
}
