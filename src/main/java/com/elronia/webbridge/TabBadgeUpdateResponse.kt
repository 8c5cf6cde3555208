/*
 * Holds the optional extra map of a tab badge update response, with equality, hashing, copying and
 * text form written by hand around that one field.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TabBadgeUpdateResponse(val extra: Map<String, Any>? = null) {

    fun component1(): Map<String, Any>? = extra

    fun copy(extra: Map<String, Any>? = this.extra): TabBadgeUpdateResponse = TabBadgeUpdateResponse(extra)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabBadgeUpdateResponse) return false

        val that_ = other

        if (extra != that_.extra) return false

        return true
    }

    /**
     * A null map hashes to 0, so it matches every other response whose extra is also null.
     */
    override fun hashCode(): Int = extra?.hashCode() ?: 0

    override fun toString(): String = buildString {
        append("TabBadgeUpdateResponse")
        append('(')
        append("extra=").append(extra)
        append(')')
    }
}
