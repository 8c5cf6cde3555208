/*
 * Reads a JSON string from the fragment arguments, turns it into selector items, and then creates
 * and shows a base bottom sheet that displays them. The fragment holds the state that
 * GeneralSelectorSheetListener and GeneralSelectorSearchHandler read later: the title, the full
 * item list, the sheet type, the selected label and the adapter. Both branches of the parse set
 * the lateinit title and contentModelList before the sheet is shown. This matters because the
 * listener reads title when the content is attached. updateList is the single way to refill the
 * adapter, and it is used both here and by the search handler.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetGeneralSelectorBinding
import com.elronia.aos.ui.adapter.GeneralSelectorBottomSheetAdapter

class GeneralSelectorBottomSheet : Fragment(R.layout.fragment_home),
    GeneralSelectorBottomSheetAdapter.Callback {
    val adapter = GeneralSelectorBottomSheetAdapter(this)
    var bottomSheetFragment: BaseBottomSheetFragment<BottomSheetGeneralSelectorBinding>? =
        null
    lateinit var title: String
    lateinit var contentModelList: List<GeneralSelectorModel>
    var sheetType: String? = null
    var selectedLabel: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key or missing arguments give an empty string, which leads to an empty list
        // and an empty title. In that case updateList is never called, so the adapter keeps
        // whatever it already held.
        val dataJson = arguments?.getString("KEY_DATA_JSON") ?: ""
        if (dataJson.isEmpty()) {
            contentModelList = emptyList()
            title = ""
        } else {
            // The "current", "title" and "list" keys must all be present, and each item needs
            // "label" and "value". Only "type" is read null-safely, so it is the only optional
            // key.
            val json = JsonParser.parseString(dataJson).asJsonObject

            selectedLabel = json["current"].asString
            title = json["title"].asString
            sheetType = json["type"]?.asString

            val items = mutableListOf<GeneralSelectorModel>()
            json["list"].asJsonArray.forEach { element ->
                val item = element.asJsonObject
                items.add(
                    GeneralSelectorModel(
                        label = item["label"].asString,
                        value = item["value"].asString
                    )
                )
            }

            contentModelList = items
            // Fills the adapter once with the full list; later searches filter against
            // contentModelList.
            updateList(items)
        }

        when {
            // A null sheetType, from a missing "type" key, falls into the else branch and gets the
            // default height.
            sheetType == "search" -> {
                bottomSheetFragment = BaseBottomSheetFragment<BottomSheetGeneralSelectorBinding>()
                val contentBinding = BottomSheetGeneralSelectorBinding.inflate(layoutInflater)
                bottomSheetFragment?.configure(
                    contentBinding,
                    BaseBottomSheetFragment.HeightType.FULL_SCREEN
                )
            }
            else -> {
                bottomSheetFragment = BaseBottomSheetFragment()
                val contentBinding = BottomSheetGeneralSelectorBinding.inflate(layoutInflater)
                bottomSheetFragment?.configure(
                    contentBinding
                )
            }
        }
        // The listener is set before show so that it is in place when the sheet attaches its
        // content.
        bottomSheetFragment?.listener = GeneralSelectorSheetListener(this)
        bottomSheetFragment?.show(
            parentFragmentManager,
            activity?.localClassName
        )
    }

    fun updateList(list: List<GeneralSelectorModel>) {
        adapter.models.clear()
        adapter.models.addAll(list)
        // The selected label is passed through as the adapter's filter text.
        adapter.filterText = selectedLabel
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    companion object
}
