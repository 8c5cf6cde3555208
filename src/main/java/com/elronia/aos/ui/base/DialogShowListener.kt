/*
 * Adjusts the dialog window once it is shown. Type 0 makes the background transparent, removes the
 * decor padding and pins the window to the bottom. Any other type clears FLAG_NOT_FOCUSABLE so the
 * window can take focus and keyboard input.
 */
package com.elronia.aos.ui.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(
    private val dialog: BottomSheetDialog,
    private val type: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (type) {
            0 -> {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.decorView?.setPadding(0, 0, 0, 0)
                dialog.window?.setGravity(Gravity.BOTTOM)
            }
            else -> {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }
}
