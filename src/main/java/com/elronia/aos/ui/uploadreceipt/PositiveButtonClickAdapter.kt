/*
 * Adapts a Material date picker's confirm button to a plain lambda and passes the selection
 * through unchanged, including null.
 */
package com.elronia.aos.ui.uploadreceipt

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class PositiveButtonClickAdapter(val callback: (Any?) -> Unit) :
    MaterialPickerOnPositiveButtonClickListener<Any> {

    override fun onPositiveButtonClick(selection: Any?) {
        callback.invoke(selection)
    }

}
