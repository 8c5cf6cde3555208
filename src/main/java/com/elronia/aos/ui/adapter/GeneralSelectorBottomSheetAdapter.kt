/*
 * Lists selectable options in a bottom sheet and marks the option whose value matches filterText
 * with a check icon and a semibold font. The caller fills the public models list and sets
 * filterText, and the adapter reads both on each bind. After changing either one, the caller must
 * notify the adapter for the rows to refresh. Row clicks go to an ActionClickListener wrapped by
 * wrapWithBlockAction.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewOptionTextBinding
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.base.GeneralSelectorBottomSheet
import com.elronia.aos.ui.base.GeneralSelectorModel
import java.util.Locale

class GeneralSelectorBottomSheetAdapter(val callback: GeneralSelectorBottomSheet)
	: RecyclerView.Adapter<GeneralSelectorBottomSheetAdapter.InnerViewHolder>()
{
	val models = arrayListOf<GeneralSelectorModel>()
	var filterText = ""

	interface Callback

	inner class InnerViewHolder(val binding: ItemviewOptionTextBinding) : RecyclerView.ViewHolder(binding.root)

	override fun getItemCount(): Int {
		return models.size
	}

	override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
		val model = models[position]

		// Both strings lose every character other than ASCII letters, digits and spaces and are
		// lowercased before the comparison, so a value "A-B" matches the filter "ab". An empty
		// filter matches only values that sanitize to an empty string.
		val sanitizedValue = model.value.replace(Regex("[^A-Za-z0-9 ]"), "").lowercase(Locale.getDefault())
		val sanitizedFilterText = filterText.replace(Regex("[^A-Za-z0-9 ]"), "").lowercase(Locale.getDefault())
		val isChecked = sanitizedValue == sanitizedFilterText

		holder.binding.apply {
			textTxtView.text = model.label
			// Checked rows show the icon and use the semibold font. Other rows hide the icon with
			// GONE and use the regular weight, which also resets recycled rows.
			checkboxImageView.visibility = if (isChecked) View.VISIBLE else View.GONE
			textTxtView.typeface = if (isChecked) textTxtView.resources.getFont(R.font.montserrat_semibold_600) else textTxtView.resources.getFont(R.font.montserrat_regular_400)
		}

		// The selection goes back as the whole model.
		holder.binding.root.setOnClickListener(wrapWithBlockAction(ActionClickListener(this, holder, model, 0)))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
		val binding = ItemviewOptionTextBinding.inflate(LayoutInflater.from(parent.context))
		return InnerViewHolder(binding)
	}
}
