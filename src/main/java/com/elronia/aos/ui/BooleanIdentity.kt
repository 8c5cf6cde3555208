/*
 * Function object that returns its Boolean argument unchanged.
 */
package com.elronia.aos.ui

class BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value
}
