/*
 * Copies originalToString through a builder presized to capacity, so the result equals that
 * string.
 */
package com.elronia.webbridge

object StringBuilders {
    @JvmStatic
    fun buildWithCapacity(
        capacity: Int,
        originalToString: String,
        builderAction: String
    ): String = StringBuilder(capacity).append(originalToString).toString()
}
