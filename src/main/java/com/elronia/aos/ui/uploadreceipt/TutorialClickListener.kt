/*
 * Handles the tutorial buttons. Mode 0 advances the pager, and any other mode goes back through
 * the host activity.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.View

class TutorialClickListener(
    val fragment: TutorialFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Next page, or the reminder sheet on the last page
            0 -> {

                fragment.binding.pager.also {
                    // With three pages the last index is 2, so a tap on that page opens the
                    // reminder sheet instead of paging forward.
                    if (it.currentItem == fragment.displayModels.size - 1) {
                        fragment.showReminderSheet()
                    } else {
                        it.setCurrentItem(it.currentItem + 1)
                    }
                }
            }
            else -> {
                fragment.activity?.onBackPressed()
            }
        }

    }

}
