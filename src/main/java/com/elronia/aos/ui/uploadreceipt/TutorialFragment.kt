/*
 * Builds a three-page upload-receipt tutorial: onCreateView translates the titles and instructions
 * and pairs them with language-specific images in displayModels, and onViewCreated hands that list
 * to the pager adapter and indicator. Page changes go to TutorialPageChangeCallback, which reads
 * displayModels and binding and writes clickDelayMs, so onCreateView must finish before any page
 * is selected. Button, image, checkbox and fragment-result events are passed to separate listener
 * classes that receive this fragment. The photo reminder sheet opens on the child fragment manager
 * each time the fragment is shown again.
 */
package com.elronia.aos.ui.uploadreceipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentTutorialBinding
import com.elronia.aos.dataobject.TutorialDisplayModel
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.BlockActionClickListener
import com.elronia.aos.ui.GetPhotoBottomSheet
import com.elronia.aos.ui.adapter.TutorialViewPageAdapter
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.util.ScreenUtil
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText

class TutorialFragment: BaseFragment(R.layout.fragment_tutorial) {
    
    /**
     * Set in onCreateView; TutorialPageChangeCallback also reads it, so it must not be used before
     * the view exists.
     */
    lateinit var binding: FragmentTutorialBinding

    /**
     * Always three entries, one per tutorial page; the page callback uses its size to find the
     * last page.
     */
    lateinit var displayModels: ArrayList<TutorialDisplayModel>

    /**
     * Starts at the tutorial delay of 250 ms and is switched to 1500 ms by the page callback on
     * the last page.
     */
    var clickDelayMs: Long = CLICK_DELAY_MS_TUTORIAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked once per fragment creation, not each time the fragment is unhidden.
        FirebaseAnalyticsTrackHelper.trackScreen(mapOf("screen_name" to "upload_receipt_tutorial"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout params are not derived from the
        // container.
        val view = inflater.inflate(R.layout.fragment_tutorial, null)
        binding = FragmentTutorialBinding.bind(view)

        val context = binding.root.context
        val tOne = Language.translateOrEmpty(context, "upload_receipt_tutorial1_title")
        val dOne = Language.translateOrEmpty(context, "upload_receipt_tutorial1_instruction")
        val tTwo = Language.translateOrEmpty(context, "upload_receipt_tutorial2_title")
        val dTwo = Language.translateOrEmpty(context, "upload_receipt_tutorial2_instruction")
        val tThree = Language.translateOrEmpty(context, "upload_receipt_tutorial3_title")
        val dThree = Language.translateOrEmpty(context, "upload_receipt_tutorial3_instruction")

        // The when has no else branch, so it must cover every LanguageType; all languages share
        // the same texts and differ only in image resources.
        displayModels = when (Language.currentLanguage) {
            Language.LanguageType.SC -> arrayListOf(
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_01_zh_cn, tOne, dOne),
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_02_zh_cn, tTwo, dTwo),
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_03_zh_cn, tThree, dThree),
            )
            Language.LanguageType.TC -> arrayListOf(
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_01_zh_hk, tOne, dOne),
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_02_zh_hk, tTwo, dTwo),
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_03_zh_hk, tThree, dThree),
            )
            Language.LanguageType.EN -> arrayListOf(
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_01_en, tOne, dOne),
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_02_en, tTwo, dTwo),
                    TutorialDisplayModel(R.drawable.upload_receipt_tutorial_03_en, tThree, dThree),
            )
        }

        return binding.root
    }

    // Show the photo picker reminder again once this fragment is no longer hidden.
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            showReminderSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top padding equals the status bar height so the content starts below it.
        binding.contentLayout.setPadding(0, ScreenUtil.getStatusBarHeight(requireContext()), 0, 0)

        binding.donotShowAgain.setTranslatedText("upload_receipt_tutorial3_show", null)

        binding.pager.adapter = TutorialViewPageAdapter(displayModels, layoutInflater)
        // The indicator is attached after the adapter is set so it can read the page count.
        binding.indicator.attachViewPager(binding.pager)

        binding.donotShowAgain.setOnCheckedChangeListener(TutorialCheckedChangeListener())

        // The delay passed here is clickDelayMs as it stands when the view is created.
        binding.nextButton.setOnClickListener(BlockActionClickListener(clickDelayMs, TutorialClickListener(this, 0)))

        binding.imageView.setOnClickListener(TutorialClickListener(this, 1))
        binding.pager.registerOnPageChangeCallback(TutorialPageChangeCallback(this))

        // Both result listeners are bound to the view lifecycle, so they are removed when the view
        // is destroyed; one listens on the child manager, the other on the activity's manager.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_SCAN_LIBRARY_PHOTO_FILE", viewLifecycleOwner, UploadReceiptResultListener(this, 0))
        requireActivity().supportFragmentManager.setFragmentResultListener("COME_BACK_FRAGMENT", viewLifecycleOwner, UploadReceiptResultListener(this, 1))
    }

    fun showReminderSheet() {
        val bottomSheet = GetPhotoBottomSheet.newInstance(type = GetPhotoBottomSheet.Type.REMINDER_TUTORIAL)
        bottomSheet.show(childFragmentManager, "GetPhotoBottomSheet")
    }

    companion object {
        const val CLICK_DELAY_MS_TUTORIAL = 250L
        const val CLICK_DELAY_MS_FINAL = 1_500L
    }

}
