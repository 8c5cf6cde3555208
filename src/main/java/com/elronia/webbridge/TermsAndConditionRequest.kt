/*
 * Wraps an optional map of request data whose values may be null, and compares, hashes and prints
 * instances by that map alone.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TermsAndConditionRequest(val data: Map<String, Any?>?) {

    fun component1(): Map<String, Any?>? = data

    fun copy(data: Map<String, Any?>? = this.data): TermsAndConditionRequest = TermsAndConditionRequest(data)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsAndConditionRequest) return false

        val that_ = other

        if (data != that_.data) return false

        return true
    }

    /**
     * A null map hashes to 0, which fits the equals rule that two null maps are equal.
     */
    override fun hashCode(): Int = data?.hashCode() ?: 0

    override fun toString(): String = buildString {
        append("TermsAndConditionRequest")
        append('(')
        append("data=").append(data)
        append(')')
    }
}
