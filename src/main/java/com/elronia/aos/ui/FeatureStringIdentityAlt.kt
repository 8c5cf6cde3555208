/*
 * Function object that returns its String argument unchanged, an identity mapping.
 */
package com.elronia.aos.ui

private object FeatureStringIdentityAlt : (String) -> String {

    override fun invoke(s: String): String {
        return s
    }
}
