/*
 * Supplies a fixed base URL string through one shared function object.
 */
package com.elronia.aos.ui.base

private class BasePathLambda : (() -> String) {
    override fun invoke(): String = "https://www.portal.example/app/"

    companion object {
        val instance = BasePathLambda()
    }
}
