/*
 * Wraps a string so that toString returns it unchanged.
 */
package com.assaabloy.mobilekeys.api.internal.format

class Label(private val value: String) {

    override fun toString() = value

}
