package com.elronia.aos.ui

/**
 * Dismiss handler for the wallet sheet; dismissing does nothing.
 */
internal class AddToWalletNoOp : (String?) -> Unit {
    override fun invoke(p1: String?) {}

    companion object {
        // No capture, no state — one instance is reusable from any call site.
        val instance: (String?) -> Unit = AddToWalletNoOp()
    }
}
