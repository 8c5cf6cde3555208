/*
 * Defines a dialog that, when created, inflates the alert layout binding and makes its root the
 * dialog's whole content view.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import com.elronia.aos.databinding.DialogAlertBinding

class AlertDialog protected constructor() : BaseDialog(null, 0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogAlertBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
