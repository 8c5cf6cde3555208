/*
 * Hosts a mall-picker bottom sheet inside an otherwise plain fragment. onViewCreated builds a
 * BaseBottomSheetFragment with the mall-selection binding, attaches a listener and shows the sheet
 * on the child fragment manager. When the sheet's content attaches, the listener sets the title,
 * the list's layout and divider, and a MallSelectionAdapter filled by selectMalls from the
 * arguments. Tapping a mall posts it as a fragment result under KEY_SHOPPING_MALL, logs an
 * analytics event and dismisses the sheet. Closing the sheet then removes this host fragment, so
 * the two go away together.
 */
package com.elronia.aos.ui.mall

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentBottomSheetMallSelectionBinding
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.helper.FirebaseAnalyticsTrackHelper
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.decoration.DividerItemDecorator
import com.elronia.aos.ui.mall.entity.ShoppingMall
import com.elronia.aos.util.language.Language

class MallListBottomSheet : Fragment(R.layout.fragment_mall_list_bottom_sheet) {
    /**
     * Stays null until the sheet's content attaches, because the adapter is only created inside
     * onContentAttached.
     */
    var adapter: MallSelectionAdapter? = null
    private var bottomSheetFragment: BaseBottomSheetFragment<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomNewsSheet = BaseBottomSheetFragment<FragmentBottomSheetMallSelectionBinding>().apply {
            configure(
                FragmentBottomSheetMallSelectionBinding.inflate(this@MallListBottomSheet.layoutInflater),
                BaseBottomSheetFragment.HeightType.WRAP_CONTENT
            )
        }
        // Kept in a field so the adapter's click handler can dismiss this same sheet later.
        this@MallListBottomSheet.bottomSheetFragment = bottomNewsSheet
        bottomNewsSheet.listener =
            object : BaseBottomSheetFragment.BottomSheetListener<FragmentBottomSheetMallSelectionBinding> {
                override fun onSheetClosed() {
                    // Closing the sheet by any route also removes this host fragment, so an empty
                    // host is not left behind.
                    this@MallListBottomSheet.removeFragment()
                }

                override fun onContentAttached(
                    childViewBinding: FragmentBottomSheetMallSelectionBinding,
                    containerView: FrameLayout
                ) {
                    childViewBinding.apply {
                        with(Language) { tvTitle.setTranslatedText("homepage_select_mall_title", null) }
                        mallList.apply {
                            // Set the layout manager to a vertical list
                            layoutManager = LinearLayoutManager(context)

                            // Add divider
                            val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_item)
                            dividerDrawable?.let {
                                addItemDecoration(DividerItemDecorator(it))
                            }
                        }
                        // Initialize and set the adapter
                        adapter = MallSelectionAdapter { selectedMall ->
                            activity?.supportFragmentManager?.setFragmentResult(KEY_SHOPPING_MALL, Bundle().apply {
                                putParcelable(KEY_SHOPPING_MALL, selectedMall)
                            })
                            // The logged mall_id comes from MallsManager's current mall, not the
                            // tapped one, and is an empty string when there is no current mall.
                            FirebaseAnalyticsTrackHelper.trackEvent(
                                "mall_selection_modal",
                                mapOf("mall_id" to (MallsManager.getCurrentMall()?.mallId ?: ""))
                            )
                            bottomSheetFragment?.dismiss()
                        }
                        // Passing null makes selectMalls read the list from the arguments under
                        // KEY_FROM_UID.
                        adapter?.submitList(selectMalls(null))
                        mallList.adapter = adapter
                    }
                }
            }
        // The tag is the activity's localClassName, which is null if the fragment has no activity.
        bottomNewsSheet.show(this@MallListBottomSheet.childFragmentManager, activity?.localClassName)
    }

    // Falls back to the malls passed in the arguments and marks the current mall as selected
    fun selectMalls(malls: ArrayList<ShoppingMall>?): List<ShoppingMall> {
        val currentMallId = MallsManager.getCurrentMallId()
        val list = malls ?: arguments?.getParcelableArrayList<ShoppingMall>(KEY_FROM_UID)
        list?.forEach {
            // Each item's flag is rewritten on every call, so a previously selected mall is
            // cleared; for example, with current id 7 and malls 5 and 7, only the second ends up
            // selected.
            it.isSelected = it.mallId == currentMallId
        }
        // With no list given and none in the arguments, the sheet shows an empty list.
        return list ?: emptyList()
    }

    companion object {
        const val KEY_SHOPPING_MALL = "REQUEST_KEY_SHOPPING_MALL"
        const val KEY_FROM_UID = "KEY_FROM_UID"
    }
}
