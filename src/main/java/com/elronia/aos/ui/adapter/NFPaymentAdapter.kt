/*
 * Shows a sectioned list of payment options: headers, subheaders and payment rows. Credit card and
 * mobile payment items share one row layout. `getItemViewType` maps each item class to a view type
 * number, `onCreateViewHolder` inflates the matching layout, and `onBindViewHolder` casts the
 * holder to match the item. The mutable `selectedPosition` is shared by all payment rows. Tapping
 * a row's icon stores that row's position, rebinds the whole list so only that position shows the
 * selected background, then passes the item to `onClick`.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewPaymentModeBinding
import com.elronia.aos.databinding.ItemviewPaymentSubtitleBinding
import com.elronia.aos.databinding.ItemviewTitleBinding
import com.elronia.aos.dataobject.NFPaymentDisplayModel
import com.elronia.aos.manager.wrapWithBlockAction

class NFPaymentAdapter(
    private val onClick: (NFPaymentDisplayModel) -> Unit
) : ListAdapter<NFPaymentDisplayModel, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<NFPaymentDisplayModel>() {
            override fun areItemsTheSame(
                oldItem: NFPaymentDisplayModel,
                newItem: NFPaymentDisplayModel
            ): Boolean {
                // Identity is plain equality; content sameness is delegated to the item's own
                // `isSameItem`.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: NFPaymentDisplayModel,
                newItem: NFPaymentDisplayModel
            ): Boolean {
                return newItem.isSameItem(oldItem)
            }
        }
    }

    /**
     * Starts as `NO_POSITION`, so no row looks selected before the first tap. It holds a position,
     * not an item, and nothing here resets it when the list changes.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Both payment kinds map to type 1 and share `PaymentViewHolder`. Any other subtype throws
        // here, before a holder is created.
        return when (item) {
            is NFPaymentDisplayModel.NFCreditCardDisplayModel -> 1
            is NFPaymentDisplayModel.NFMobilePaymentDisplayModel -> 1
            is NFPaymentDisplayModel.NFPaymentHeader -> 0
            is NFPaymentDisplayModel.NFPaymentSubHeader -> 2
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val onclick = onClick

        when {
            item is NFPaymentDisplayModel.NFMobilePaymentDisplayModel -> {
                (holder as PaymentViewHolder).bind(item, onclick)
            }
            item is NFPaymentDisplayModel.NFCreditCardDisplayModel -> {
                (holder as PaymentViewHolder).bind(item, onclick)
            }

            item is NFPaymentDisplayModel.NFPaymentHeader -> {
                (holder as HeaderViewHolder).binding.title
                    .setText((item as NFPaymentDisplayModel.NFPaymentHeader).headerName)
            }
            item is NFPaymentDisplayModel.NFPaymentSubHeader -> {
                (holder as SubHeaderViewHolder).binding.subtitle
                    .setText((item as NFPaymentDisplayModel.NFPaymentSubHeader).subHeaderName)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must match those returned by `getItemViewType`; any other value throws.
        return when (viewType) {
            0 -> {
                val itemview = LayoutInflater.from(parent.context)
                    .inflate(R.layout.itemview_title, parent, false)

                HeaderViewHolder(ItemviewTitleBinding.bind(itemview))
            }

            1 -> {
                val itemview = LayoutInflater.from(parent.context)
                    .inflate(R.layout.itemview_payment_mode, parent, false)

                PaymentViewHolder(ItemviewPaymentModeBinding.bind(itemview))
            }

            2 -> {
                val itemview = LayoutInflater.from(parent.context)
                    .inflate(R.layout.itemview_payment_subtitle, parent, false)

                SubHeaderViewHolder(ItemviewPaymentSubtitleBinding.bind(itemview))
            }

            else -> throw IllegalStateException("viewType = $viewType")
        }
    }

    inner class HeaderViewHolder(val binding: ItemviewTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SubHeaderViewHolder(val binding: ItemviewPaymentSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PaymentViewHolder(val binding: ItemviewPaymentModeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: NFPaymentDisplayModel,
            onClick: (NFPaymentDisplayModel) -> Unit
        ) {
            binding.run {
                // Only the icon view takes taps, not the whole row.
                binding.icon.setOnClickListener(
                    wrapWithBlockAction {
                        // The position is read when the tap happens, not at bind time. It must be
                        // stored before the rebind below so every row compares against the new
                        // value.
                        selectedPosition = bindingAdapterPosition
                        // A full rebind is needed because the previously selected row must switch
                        // back to the unselected background.
                        notifyDataSetChanged()
                        // The callback runs after the selection state is updated.
                        onClick(item)
                    }
                )

                when {
                    item is NFPaymentDisplayModel.NFCreditCardDisplayModel -> {
                        binding.run {
                            Glide.with(itemView.context).load(item.nfPaymentIcon)
                                .into(binding.icon)
                            label.text = item.nfPaymentLabel

                            // For example, after tapping the row at position 3, `selectedPosition`
                            // is 3. That row gets `payment_selected` and every other payment row
                            // gets `payment_unselected`.
                            background.setBackgroundResource(
                                if (bindingAdapterPosition == selectedPosition) R.drawable.payment_selected else R.drawable.payment_unselected
                            )
                        }
                    }

                    item is NFPaymentDisplayModel.NFMobilePaymentDisplayModel -> {
                        binding.run {
                            // Same steps as the credit card branch, reading the same icon and
                            // label fields from the mobile payment item.
                            Glide.with(itemView.context).load(item.nfPaymentIcon)
                                .into(binding.icon)
                            label.text = item.nfPaymentLabel

                            background.setBackgroundResource(
                                if (bindingAdapterPosition == selectedPosition) R.drawable.payment_selected else R.drawable.payment_unselected
                            )
                        }
                    }
                }
            }
        }
    }
}
