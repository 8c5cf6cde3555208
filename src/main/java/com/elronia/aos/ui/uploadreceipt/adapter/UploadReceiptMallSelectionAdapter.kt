/*
 * Shows malls as selectable text rows in a RecyclerView, giving the selected mall a medium-weight
 * font and a check icon. Lists come in through ListAdapter, whose diff callback matches rows by
 * mallId and rebinds a row when any field of its model changes. onCreateViewHolder loads two fonts
 * once and caches them in adapter fields, and onBindViewHolder applies them. A tap on a row passes
 * that row's model to the onClick lambda given to the constructor.
 */
package com.elronia.aos.ui.uploadreceipt.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewOptionTextBinding
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.uploadreceipt.entity.UploadReceiptMallDisplayableModel

class UploadReceiptMallSelectionAdapter(
    val onClick: (UploadReceiptMallDisplayableModel) -> Unit
) : ListAdapter<UploadReceiptMallDisplayableModel, UploadReceiptMallSelectionAdapter.MallViewHolder>(
    MallDiffCallback.INSTANCE
) {
    inner class MallViewHolder(val binding: ItemviewOptionTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context = binding.root.context
    }

    companion object {
        const val viewType = 0
    }

    /**
     * Both fonts are null until the first onCreateViewHolder call and are then shared by every
     * row, so bind only applies them once a holder exists.
     */
    private var selectedTypeface: Typeface? = null
    private var normalTypeface: Typeface? = null

    override fun onBindViewHolder(holder: MallViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is replaced on each bind so that a recycled view reports the model at its
        // new position rather than the one it showed before.
        holder.binding.root.setOnClickListener(
            View.OnClickListener { onClick(item) }.wrapWithBlockAction()
        )
        holder.binding.tvOption.apply {
            // The colour is set again on every bind because recycled views keep whatever state the
            // last item left on them.
            setTextColor(ContextCompat.getColor(holder.context, R.color.grayscale_900))
            // Both branches set the font and the icon state, so a recycled row that was selected
            // is fully reset when it shows an unselected mall.
            if (item.isSelected) {
                selectedTypeface?.let { setTypeface(it) }
                holder.binding.iconSelect.setVisible()
            } else {
                normalTypeface?.let { setTypeface(it) }
                holder.binding.iconSelect.setGone()
            }
            text = item.mallName
        }
        // The divider is hidden under the last item
        holder.binding.view.visibility =
            if (holder.bindingAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MallViewHolder {
        // The elvis operator keeps the first font that was loaded, so later holders reuse it
        // instead of reading the resource again.
        selectedTypeface =
            selectedTypeface ?: parent.resources.getFont(R.font.montserrat_medium)
        normalTypeface =
            normalTypeface ?: parent.resources.getFont(R.font.montserrat_regular)
        val inflater = LayoutInflater.from(parent.context)
        return MallViewHolder(ItemviewOptionTextBinding.inflate(inflater, parent, false))
    }

    class MallDiffCallback : DiffUtil.ItemCallback<UploadReceiptMallDisplayableModel>() {
        companion object {
            val INSTANCE: MallDiffCallback = MallDiffCallback()
        }

        override fun areItemsTheSame(
            oldItem: UploadReceiptMallDisplayableModel,
            newItem: UploadReceiptMallDisplayableModel
        ): Boolean {
            // Rows count as the same item when their mallId values match, even if the name or
            // selection has changed.
            return oldItem.mallId == newItem.mallId
        }

        override fun areContentsTheSame(
            oldItem: UploadReceiptMallDisplayableModel,
            newItem: UploadReceiptMallDisplayableModel
        ): Boolean {
            // Data-class equality also compares isSelected and merchantList. For example, when
            // mall "A" goes from unselected to selected, it is still the same item but its
            // contents differ, so only that row is rebound.
            return oldItem == newItem
        }
    }
}
