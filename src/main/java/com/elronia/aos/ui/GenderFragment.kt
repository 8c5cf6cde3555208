/*
 * Hosts a gender picker as a bottom sheet. This fragment has an empty layout of its own; once its
 * view exists, it builds a BaseBottomSheetFragment around an inflated gender binding and shows it
 * through the parent fragment manager. The preselected row is read from the arguments in onCreate
 * and decides which tick and styled label appear when the sheet's content is attached. Closing the
 * sheet removes this host fragment, and sendGenderResult posts a choice to the activity's fragment
 * manager under the request key the caller supplied.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetGenderBinding
import com.elronia.aos.databinding.FragmentEmptyBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.extension.widget.setTextStyle
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.language.Language

class GenderFragment : Fragment(R.layout.fragment_empty) {

    /**
     * Preselected row, matched against 1, 2 or 3 below; it is null only when the fragment has no
     * arguments.
     */
    var selectedPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, and 0 matches no branch in updateContent, so
        // no tick is changed in that case.
        selectedPosition = arguments?.getInt("selectedItemPosition")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Binding checks that the empty layout has its required views
        view?.let { FragmentEmptyBinding.bind(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet is created fresh each time the view is created, with this fragment's inflater
        // used for its content binding.
        BaseBottomSheetFragment<BottomSheetGenderBinding>().apply {
            configure(BottomSheetGenderBinding.inflate(this@GenderFragment.layoutInflater))
            listener = (
                object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetGenderBinding> {
                    override fun onContentAttached(childViewBinding: BottomSheetGenderBinding, containerView: FrameLayout) {

                        // Using Language as the receiver brings setTranslatedText into scope, so
                        // each label takes its text from a translation key.
                        Language.also {
                            with(it) { childViewBinding.vTextViewGenderTitle.setTranslatedText("registration_form_gender_title", null) }
                            with(it) { childViewBinding.textViewGender1.setTranslatedText("registration_form_gender_male", null) }
                            with(it) { childViewBinding.textViewGender2.setTranslatedText("registration_form_gender_female", null) }
                            with(it) { childViewBinding.textViewGender3.setTranslatedText("registration_form_gender_nondisclose", null) }
                        }

                        // All three labels are reset first so that at most one ends up styled; any
                        // value outside 1 to 3, including null, leaves every label unstyled and
                        // the tick views as the layout set them.
                        fun updateContent() = with(childViewBinding) {
                            textViewGender1.setTextStyle(false)
                            textViewGender2.setTextStyle(false)
                            textViewGender3.setTextStyle(false)

                            when (selectedPosition) {
                                1 -> {
                                    vImageViewTick1.visibility = View.VISIBLE
                                    vImageViewTick2.visibility = View.GONE
                                    vImageViewTick3.visibility = View.GONE
                                    textViewGender1.setTextStyle(true)
                                }
                                2 -> {
                                    vImageViewTick1.visibility = View.GONE
                                    vImageViewTick2.visibility = View.VISIBLE
                                    vImageViewTick3.visibility = View.GONE
                                    textViewGender2.setTextStyle(true)
                                }
                                3 -> {
                                    vImageViewTick1.visibility = View.GONE
                                    vImageViewTick2.visibility = View.GONE
                                    vImageViewTick3.visibility = View.VISIBLE
                                    textViewGender3.setTextStyle(true)
                                }
                            }

                            // Each row gets a listener built from this host, the sheet and a
                            // zero-based row index.
                            textViewGender1.setOnClickListener(GenderSelectClickListener(this@GenderFragment, this@apply, 0))
                            textViewGender2.setOnClickListener(GenderSelectClickListener(this@GenderFragment, this@apply, 1))
                            textViewGender3.setOnClickListener(GenderSelectClickListener(this@GenderFragment, this@apply, 2))
                        }

                        updateContent()
                    }

                    // Tying the host's removal to the sheet closing means the empty fragment does
                    // not outlive the picker.
                    override fun onSheetClosed() {
                        this@GenderFragment.removeFragment()
                    }
                }
            )
            // The tag is the activity's local class name, or null when the fragment is not
            // attached to an activity.
            show(this@GenderFragment.parentFragmentManager, this@GenderFragment.activity?.localClassName)
        }
    }

    companion object  {
        @JvmStatic
        fun sendGenderResult(fragment: GenderFragment, genderValue: String) {
            // The caller's uid is echoed back so the receiver can tell whose request this answers;
            // it falls back to an empty string when absent.
            val result = bundleOf(
                "KEY_GENDER" to genderValue,
                "KEY_FROM_UID" to (fragment.arguments?.getString("KEY_FROM_UID")
                    ?: ""),
            )
            // When the fragment is detached, activity is null and nothing is sent; a missing
            // request key becomes the empty string.
            fragment.activity?.supportFragmentManager?.setFragmentResult(
                fragment.arguments?.getString("KEY_REQUEST_KEY").orEmpty(),
                result,
            )
        }
    }
}
