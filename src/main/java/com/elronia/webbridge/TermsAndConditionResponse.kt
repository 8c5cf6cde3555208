/*
 * Holds the parts of a terms-and-conditions response: a numeric code, a data map, a message and a
 * status, all nullable. Equality, hashing, copying and text form are written by hand over all four
 * fields.
 */
package com.elronia.webbridge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TermsAndConditionResponse(
    val code: Int?,
    val data: Map<String, Any?>?,
    val msg: String?,
    val status: String?
) {

    fun component1(): Int? = code

    fun component2(): Map<String, Any?>? = data

    fun component3(): String? = msg

    fun component4(): String? = status

    /**
     * Each argument defaults to the current value, so copy(msg = x) changes only msg.
     */
    fun copy(
        code: Int? = this.code,
        data: Map<String, Any?>? = this.data,
        msg: String? = this.msg,
        status: String? = this.status
    ): TermsAndConditionResponse = TermsAndConditionResponse(code, data, msg, status)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsAndConditionResponse) return false

        val that_ = other

        if (code != that_.code) return false
        if (data != that_.data) return false
        if (msg != that_.msg) return false
        if (status != that_.status) return false

        return true
    }

    /**
     * Each field counts as 0 when null, and the values are folded together with the factor 31. For
     * code 2 with every other field null, the result is 2*31*31*31 = 59582. Int overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = code ?: 0
        result = result * 31 + (data?.hashCode() ?: 0)
        result = result * 31 + (msg?.hashCode() ?: 0)
        result = result * 31 + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = buildString {
        append("TermsAndConditionResponse")
        append('(')
        append("code=").append(code).append(", ")
        append("data=").append(data).append(", ")
        append("msg=").append(msg).append(", ")
        append("status=").append(status)
        append(')')
    }
}
