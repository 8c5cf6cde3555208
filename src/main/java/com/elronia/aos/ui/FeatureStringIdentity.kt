/*
 * Function object that returns its String argument unchanged, an identity mapping.
 */
package com.elronia.aos.ui

private object FeatureStringIdentity : (String) -> String {

    override fun invoke(string: String): String {

        return string
    }
}
