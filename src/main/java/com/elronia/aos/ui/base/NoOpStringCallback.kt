package com.elronia.aos.ui.base

/**
 * A string callback that ignores its message, for callers needing one.
 */
object NoOpStringCallback : (String) -> Unit {
    override fun invoke(msg: String) {}
}
