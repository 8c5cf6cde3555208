/*
 * Handles a RemindersFragment click by showing the tutorial, either as a TutorialFragment or as
 * the tutorial-mode photo bottom sheet, picked by showSheet.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.View
import com.elronia.aos.R
import com.elronia.aos.extension.replaceFragment
import com.elronia.aos.ui.GetPhotoBottomSheet

class TutorialClickHandler(
    private val showSheet: Boolean,
    private val fragment: RemindersFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When true, TutorialFragment goes into fragment_container_view on the child manager with
        // a back-stack entry; with no activity nothing happens.
        if (showSheet) {
            val tutorialFragment = TutorialFragment()
            fragment.activity?.replaceFragment(
                R.id.fragment_container_view,
                fragment = tutorialFragment,
                fragmentManager = fragment.childFragmentManager,
                addToBackStack = true
            )
        } else {
            val bottomSheet = GetPhotoBottomSheet.newInstance(
                type = GetPhotoBottomSheet.Type.REMINDER_TUTORIAL
            )
            bottomSheet.show(fragment.parentFragmentManager, GetPhotoBottomSheet::class.java.simpleName)
        }
    }
}
