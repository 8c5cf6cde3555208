/*
 * Builds a full-screen bottom sheet that lists merchants and filters them as the user types, and
 * returns it configured but not shown, so the caller must show it. The first list comes from
 * ShopListHelper.buildShopList. Each text change writes a filtered copy of
 * ShopListHelper.displayItems into the shared ShopListHelper.merchants and builds the list again.
 * That filter therefore stays in ShopListHelper after the sheet is gone.
 */
package com.elronia.aos.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elronia.aos.databinding.BottomSheetParticipatingShopBinding
import com.elronia.aos.extension.afterTextChanged
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.ShopListHelper
import com.elronia.aos.ui.adapter.ShopListAdapter
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.language.Language

/**
 * A bottom sheet for browsing and searching the list of merchants.
 *
 */
fun showShopSearchBottomSheet(context: Context, manager: FragmentManager) : BaseBottomSheetFragment<BottomSheetParticipatingShopBinding> {
    // Initial setup.
    val shopList = ShopListHelper.buildShopList()
    // Inflated with no parent before the sheet exists; configure receives it as the sheet's
    // content.
    val binding = BottomSheetParticipatingShopBinding.inflate(LayoutInflater.from(context))
    return BaseBottomSheetFragment<BottomSheetParticipatingShopBinding>().apply { configure(
        childViewBinding = binding,
        heightType = BaseBottomSheetFragment.HeightType.FULL_SCREEN,
    ) }.also { it.listener = (object : BaseBottomSheetFragment.BottomSheetListener<BottomSheetParticipatingShopBinding> {
        override fun onContentAttached(
            childViewBinding: BottomSheetParticipatingShopBinding,
            containerView: FrameLayout,
        ) {
            childViewBinding.vTvTitle.text = Language.translateOrEmpty(context, "my_wallet_detail_participating_shop_title")

            val searchBarHitText = Language.translateOrEmpty(context, "my_wallet_detail_participating_shop_search_default")
            childViewBinding.vEtSearch.hint = searchBarHitText
            // The full list stays on screen until the first text change.
            val adapter = ShopListAdapter(ShopListAdapter.CALLBACK)
            adapter.submitList(shopList)
            childViewBinding.vRecyclerView.adapter = adapter
            childViewBinding.vRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            childViewBinding.vIvRemoveEditText.setOnClickListener {
                childViewBinding.vEtSearch.setText("")
            }
            // Done only drops focus and consumes the action by returning true; any other action
            // returns false and is left to default handling.
            childViewBinding.vEtSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    childViewBinding.vEtSearch.clearFocus()
                    true
                } else {
                    false
                }
            }
            // A blank input such as two spaces restores every display item, yet the clear icon
            // stays visible because its check below uses isEmpty, not isBlank.
            childViewBinding.vEtSearch.afterTextChanged { input ->
                ShopListHelper.merchants = if (input.isBlank()) {
                    ArrayList(ShopListHelper.displayItems)
                } else {
                    // The match is case-sensitive: typing caf does not keep a name Cafe.
                    ArrayList(ShopListHelper.displayItems.filter { it.name.contains(input, ignoreCase = false) })
                }

                val list = ShopListHelper.buildShopList()

                if(input.isEmpty()) {
                    childViewBinding.vIvRemoveEditText.setGone()
                } else {
                    childViewBinding.vIvRemoveEditText.setVisible()
                }

                // On an empty result the adapter is not given the list, so it keeps its previous
                // items; only the no-result texts are set and shown.
                if(list.isEmpty()) {
                    childViewBinding.vTvNoResultTitle.text = Language.translateOrEmpty(context, "my_wallet_detail_participating_shop_empty_title")
                    childViewBinding.vTvNoResultContent.text = Language.translateOrEmpty(context, "my_wallet_detail_participating_shop_empty_instruction")
                    childViewBinding.vNoResultContainer.setVisible()
                } else {
                    childViewBinding.vNoResultContainer.setGone()
                    adapter.submitList(list)
                }
            }
        }

        // Closing runs nothing here, so ShopListHelper.merchants keeps the last filter.
        override fun onSheetClosed() {
        }
    }) }
}
