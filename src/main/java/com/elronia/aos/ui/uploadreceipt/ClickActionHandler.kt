/*
 * Runs one of three click actions picked by type, casting the untyped fragment argument to what
 * that branch needs.
 */
package com.elronia.aos.ui.uploadreceipt

import android.net.Uri
import android.view.View
import com.elronia.aos.databinding.BottomSheetOptionListBinding
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.extension.openDeeplink

class ClickActionHandler(private val type: Int, private val fragment: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 needs a RemindersFragment, 1 a BottomSheetOptionListBinding, and any other value
        // an UploadReceiptSuccessFragment; a mismatch throws ClassCastException on click.
        when (type) {
            0 -> {
                (fragment as RemindersFragment).activity?.onBackPressed()
            }
            1 -> {
                (fragment as BottomSheetOptionListBinding).searchInput.setText("")
            }
            else -> {
                (fragment as UploadReceiptSuccessFragment).apply {
                    // Builds an app link with path app, profile, nftoken and query type=3.
                    openDeeplink(
                        Uri.parse(
                            DeeplinkHelper.buildAppLink(
                                listOf("app", "profile", "nftoken"),
                                mapOf("type" to "3")
                            )
                        )
                    )
                }
            }
        }
    }
}
