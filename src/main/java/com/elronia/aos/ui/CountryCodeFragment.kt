/*
 * Shows a country dialing-code picker in a bottom sheet and uses an empty fragment layout as the
 * anchor. onViewCreated builds the sheet binding, adapter and BaseBottomSheetFragment, then sorts
 * the helper's codes into a headed list and shows the sheet. The listener wires up the title,
 * search, clear and focus handlers once the sheet content is attached. Typing filters the cached
 * sortedCountryCodes, which is set before the sheet is shown. Picking an item posts a fragment
 * result keyed by the request key from arguments and dismisses the sheet, and closing the sheet
 * removes this fragment.
 */
package com.elronia.aos.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetCountryCodeBinding
import com.elronia.aos.databinding.FragmentEmptyBinding
import com.elronia.aos.dataobject.CountryCode
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.extension.afterTextChanged
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.CountryCodeHelper
import com.elronia.aos.ui.adapter.CountryCodeAdapter
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.decoration.CountryCodeItemDividerDecoration
import com.elronia.aos.util.language.Language
import java.util.LinkedList

class CountryCodeFragment : Fragment(R.layout.fragment_empty) {

    /**
     * Read from arguments in onCreate and used only by sort, which compares it as-is with each
     * item's internationalDialing.
     */
    private var selectedCountryCode: String? = null
    /**
     * Headed list built in onViewCreated; the search callback filters it, and an empty query shows
     * it again.
     */
    private var sortedCountryCodes: List<CountryCode>? = null
    /**
     * Kept so the adapter's click callback, created before the sheet exists, can dismiss it later.
     */
    internal var bottomSheet: BaseBottomSheetFragment<BottomSheetCountryCodeBinding>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedCountryCode = arguments?.getString("KEY_PAYLOAD_COUNTRY_CODE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.let { FragmentEmptyBinding.bind(it) }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val countryCodeSheet = BottomSheetCountryCodeBinding.inflate(layoutInflater)
        val countryCodeAdapter = CountryCodeAdapter {
            val result = Bundle()
            // The result drops every "+", so "+44" becomes "44", and a null dialing value gives a
            // null string.
            result.putString("KEY_COUNTRY_CODE", it.internationalDialing?.replace("+", ""))
            result.putString("KEY_FROM_UID", arguments?.getString("KEY_FROM_UID") ?: "")
            // A missing request key falls back to an empty-string key, and the result goes to the
            // activity's fragment manager, not the parent's.
            activity?.supportFragmentManager?.setFragmentResult(arguments?.getString("KEY_REQUEST_KEY") ?: "", result)
            bottomSheet?.dismiss()
        }

        val fragment = BaseBottomSheetFragment<BottomSheetCountryCodeBinding>()
        fragment.configure(countryCodeSheet, BaseBottomSheetFragment.HeightType.DEFAULT_PEEK)
        bottomSheet = fragment

        val listener = object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetCountryCodeBinding> {
                override fun onContentAttached(
                    childViewBinding: BottomSheetCountryCodeBinding,
                    containerView: FrameLayout,
                ) {
                    with(childViewBinding) {
                        with(Language) { vTvTitle.setTranslatedText("login_registration_mobile_countrycode", null) }
                        vEtSearch.hint = Language.translateOrEmpty(root.context, "login_registration_mobile_countrycode")
                        with(Language) { vTvNoResultTitle.setTranslatedText("login_registration_mobile_countrycode_noresult", null) }
                        with(Language) { vTvNoResultContent.setTranslatedText("login_registration_mobile_countrycode_noresult_detail", null) }

                        rvCountryCode.run {
                            layoutManager = LinearLayoutManager(context)
                            adapter = countryCodeAdapter
                            addItemDecoration(CountryCodeItemDividerDecoration())
                        }

                        vEtSearch.run {
                            onFocusChangeListener = CountryCodeFocusListener(this@CountryCodeFragment)
                            setOnEditorActionListener(KeyboardDoneListener(childViewBinding, 0))
                        }

                        vIvRemoveEditText.setOnClickListener(ClearTextOrReloadClickListener(childViewBinding, 0))
                        // Results come from filtering the cached sortedCountryCodes, so they keep
                        // the sorted order and its selection flags.
                        vEtSearch.afterTextChanged { query ->
                            var searchResults = CountryCodeHelper.countryCodes
                                .search(query, sortedCountryCodes, root.context)
                            if (query.isEmpty()) {
                                vIvRemoveEditText.setGone()
                                // An empty query shows the full sorted list again
                                searchResults = sortedCountryCodes ?: emptyList()
                            } else {
                                vIvRemoveEditText.setVisible()
                            }

                            // The value is null only when the query is non-empty and
                            // sortedCountryCodes is null, and then the views are left unchanged.
                            if (searchResults != null) {
                                if (searchResults.isEmpty()) {
                                    vNoResultContainer.setVisible()
                                    rvCountryCode.setGone()
                                } else {
                                    vNoResultContainer.setGone()
                                    rvCountryCode.setVisible()
                                    countryCodeAdapter.submitList(searchResults)
                                }
                            }
                        }
                    }
                }

                override fun onSheetClosed() {
                    removeFragment()
                }
            }

        fragment.listener = listener
        // Sorting runs before show, so the search callback sees a list once the user can type.
        sortedCountryCodes = CountryCodeHelper.countryCodes.sort(selectedCountryCode)
        countryCodeAdapter.submitList(sortedCountryCodes)
        fragment.show(parentFragmentManager, activity?.localClassName)
    }

    // The first three codes go under a common header; the rest are grouped by initial letter
    // in English, otherwise under a single "#" header.
    private fun List<CountryCode>.sort(
        selectedCountryCode: String?,
    ): List<CountryCode> {
        // Empty input returns an empty list with no "common" header.
        if (isEmpty()) return emptyList()
        val countryCodes = LinkedList<CountryCode>()
        countryCodes.add(
            CountryCode.CountryCodeHeader(
                Language.translate(
                    null,
                    "login_registration_mobile_countrycode_common",
                    null
                )
            )
        )
        // getOrNull skips missing indices, so a two-item input gives the header plus those two
        // items only.
        for (index in 0..2) {
            getOrNull(index)?.let {
                countryCodes.add(it)
            }
        }

        // With three or fewer items nothing below runs, so no item's selection flag is set or
        // cleared.
        if (count() > 3) {
            if (Language.currentLanguage == Language.LanguageType.EN) {
                // groupBy keeps first-seen key order, so for Albania, Belgium, Austria the result
                // is header "A" with Albania and Austria, then "B" with Belgium; names that start
                // with a non-letter go under "#".
                subList(3, lastIndex + 1).groupBy {
                    if (it.name.isNotEmpty()) it.name.first()
                        .takeIf { first -> first.isLetter() } ?: "#"
                    else "#"
                }.forEach { (key, value) ->
                    countryCodes.add(CountryCode.CountryCodeHeader(key.toString()))
                    countryCodes.addAll(value)
                }

            } else {
                // Outside English, every item after the first three sits under one "#" header.
                countryCodes.add(CountryCode.CountryCodeHeader("#"))
                countryCodes.addAll(subList(3, lastIndex + 1))
            }

            for (code in countryCodes) {
                if (code is CountryCode.CountryCodeContent) {
                    val dialing = code.internationalDialing
                    // Every content item's flag is rewritten, so only an exact dialing match stays
                    // selected, and the flag is set on the helper's own objects.
                    code.isSelected = dialing != null && dialing == selectedCountryCode
                }
            }
        }
        return countryCodes
    }

    private fun List<CountryCode>.search(
        query: String,
        originList: List<CountryCode>?,
        context: Context,
    ): List<CountryCode>? {
        // Name matching ignores case, and dialing is a case-sensitive substring test, so the query
        // "44" matches "+44".
        val result = originList?.filter {
            it.name.contains(query, true) ||
                    it.internationalDialing?.contains(query, false) == true
        }?.toMutableList()
        // The results header is added only when there are matches and a non-empty query.
        if (result?.isNotEmpty() == true && query.isNotEmpty()) {
            result.add(
                0,
                CountryCode.CountryCodeHeader(
                    Language.translateOrEmpty(context, "login_registration_mobile_countrycode_result")
                )
            )
        }

        // Returns a read-only copy, or null when originList is null.
        return result?.toList()
    }

    companion object
}
