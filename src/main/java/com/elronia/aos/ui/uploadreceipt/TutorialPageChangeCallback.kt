/*
 * Keeps the tutorial's controls in step with the pager: on each page selection it shows or hides
 * the opt-out checkbox, relabels the next button and sets the fragment's click delay. It reads
 * displayModels and binding from TutorialFragment, so both must be set first.
 */
package com.elronia.aos.ui.uploadreceipt

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.elronia.aos.ui.uploadreceipt.TutorialFragment.Companion.CLICK_DELAY_MS_FINAL
import com.elronia.aos.ui.uploadreceipt.TutorialFragment.Companion.CLICK_DELAY_MS_TUTORIAL
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText

class TutorialPageChangeCallback(private val fragment: TutorialFragment): ViewPager2.OnPageChangeCallback() {

    // The opt-out checkbox and the longer click delay only apply to the last page.
    override fun onPageSelected(position: Int) {
        val isFinal = position == (fragment.displayModels.size - 1)

        fragment.binding.donotShowAgain.visibility = if (isFinal) View.VISIBLE else View.GONE
        // With three models, position 2 is final and gets the submit label and 1500 ms; any
        // position above 2 keeps the previous label.
        when (position) {
            0 -> fragment.binding.nextButton.setTranslatedText("upload_receipt_tutorial1_next", null)
            1 -> fragment.binding.nextButton.setTranslatedText("upload_receipt_tutorial2_next", null)
            2 -> fragment.binding.nextButton.setTranslatedText("upload_receipt_tutorial3_submit", null)
        }
        fragment.clickDelayMs = if (isFinal) CLICK_DELAY_MS_FINAL else CLICK_DELAY_MS_TUTORIAL
    }

}
