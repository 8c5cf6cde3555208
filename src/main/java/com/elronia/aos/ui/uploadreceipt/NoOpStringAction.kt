/*
 * A string callback that ignores its input; the shared noOp instance holds no state and can be
 * reused.
 */
package com.elronia.aos.ui.uploadreceipt

class NoOpStringAction : (String) -> Unit {
    override fun invoke(text: String) {
        // do nothing
    }

    companion object {
        val noOp: NoOpStringAction = NoOpStringAction()
    }
}
