/*
 * Shows merchants as selectable text rows, with the same layout and font handling as the mall list
 * but drawn in a lighter grey. ListAdapter diffs incoming lists with the nested callback, which
 * treats rows with equal merchantId as one item and rebinds it when its name or selection changes.
 * The first onCreateViewHolder call caches the medium and regular fonts in adapter fields.
 * onBindViewHolder then picks one of those fonts for each row according to isSelected. Tapping a
 * row passes its model to the constructor's onClick lambda.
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
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel

class UploadReceiptMerchantSelectionAdapter(
    val onClick: (MerchantDisplayableModel) -> Unit
) : ListAdapter<MerchantDisplayableModel, UploadReceiptMerchantSelectionAdapter.MerchantViewHolder>(
    MerchantDiffCallback.INSTANCE
) {
    inner class MerchantViewHolder(val binding: ItemviewOptionTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context = binding.root.context
    }

    companion object {
        const val viewType = 0
    }

    /**
     * These fields stay null until onCreateViewHolder first runs. After that, every holder of this
     * adapter shares the same two Typeface objects.
     */
    private var selectedTypeface: Typeface? = null
    private var normalTypeface: Typeface? = null

    override fun onBindViewHolder(holder: MerchantViewHolder, position: Int) {
        val item = getItem(position)
        // A new listener is set on each bind so the lambda captures the item now at this position,
        // not the one a recycled view showed earlier.
        holder.binding.root.setOnClickListener(
            View.OnClickListener { onClick(item) }.wrapWithBlockAction()
        )
        holder.binding.tvOption.apply {
            // The colour is reapplied on every bind because a recycled view would otherwise keep
            // the colour it had before.
            setTextColor(ContextCompat.getColor(holder.context, R.color.grayscale_500))
            // A selected row gets the selected typeface and a visible icon; every other row
            // gets the normal typeface and a hidden icon.
            when {
                item.isSelected -> {
                    selectedTypeface?.let { setTypeface(it) }
                    holder.binding.iconSelect.visibility = View.VISIBLE
                }
                else -> {
                    normalTypeface?.let { setTypeface(it) }
                    holder.binding.iconSelect.setGone()
                }
            }
            text = item.merchantName
        }
        // The divider is hidden under the last item
        holder.binding.view.visibility =
            if (holder.bindingAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantViewHolder {
        // The elvis operator loads each font only on the first call and keeps it for later
        // holders.
        selectedTypeface =
            selectedTypeface ?: parent.resources.getFont(R.font.montserrat_medium)
        normalTypeface =
            normalTypeface ?: parent.resources.getFont(R.font.montserrat_regular)
        val inflater = LayoutInflater.from(parent.context)
        return MerchantViewHolder(ItemviewOptionTextBinding.inflate(inflater, parent, false))
    }

    class MerchantDiffCallback : DiffUtil.ItemCallback<MerchantDisplayableModel>() {
        companion object {
            val INSTANCE: MerchantDiffCallback = MerchantDiffCallback()
        }

        override fun areItemsTheSame(
            oldItem: MerchantDisplayableModel,
            newItem: MerchantDisplayableModel
        ): Boolean {
            // The merchantId alone decides identity, so a renamed or reselected merchant is still
            // treated as the same row.
            return oldItem.merchantId == newItem.merchantId
        }

        override fun areContentsTheSame(
            oldItem: MerchantDisplayableModel,
            newItem: MerchantDisplayableModel
        ): Boolean {
            // Equality covers merchantName, merchantId and isSelected. For example, changing
            // merchant "M1" from isSelected false to true gives a same-item, changed-content
            // result, so only that row is redrawn.
            return oldItem == newItem
        }
    }
}
