/*
 * Shows a flat list that mixes mall headers and shop rows, with DiffUtil working out the changes
 * when a new list is submitted. getItemViewType maps headers to 0 and shops to 1, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder then casts the holder back
 * according to the item's class and sets its translated name. CALLBACK is a diff callback suited
 * to pass to the constructor.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.elronia.aos.R
import com.elronia.aos.databinding.ItemViewShopListHeaderBinding
import com.elronia.aos.databinding.ItemViewShopListItemBinding
import com.elronia.aos.util.language.Language.setTranslatedText

class ShopListAdapter(callback: DiffUtil.ItemCallback<DisplayMallAndShop>) :
    ListAdapter<DisplayMallAndShop, RecyclerView.ViewHolder>(callback) {

    companion object {
        val CALLBACK = object : DiffUtil.ItemCallback<DisplayMallAndShop>() {
            override fun areItemsTheSame(
                oldItem: DisplayMallAndShop,
                newItem: DisplayMallAndShop
            ): Boolean {
                // Rows are matched by name alone, so a header and a shop that share a name count
                // as the same item and are then told apart by full equality.
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(
                oldItem: DisplayMallAndShop,
                newItem: DisplayMallAndShop
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DisplayMallAndShop.MallHeader -> 0
            is DisplayMallAndShop.ShopItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItem(position)) {
            is DisplayMallAndShop.MallHeader -> {
                // The cast holds because the view type for this position chose a HeaderViewHolder.
                holder as HeaderViewHolder
                holder.headerView.setTranslatedText(getItem(position).name, null)
            }

            is DisplayMallAndShop.ShopItem -> {
                holder as ItemViewHolder
                holder.shopNameView.setTranslatedText(getItem(position).name, null)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both layouts are inflated on every call, though only one of them is used.
        val layoutHeader = ItemViewShopListHeaderBinding.bind(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_view_shop_list_header, null)
        )

        val layoutItem = ItemViewShopListItemBinding.bind(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_view_shop_list_item, null)
        )

        // Any view type other than 0 gets a shop row holder.
        val viewHolder = when(viewType) {
            0 -> HeaderViewHolder(layoutHeader)
            1 -> ItemViewHolder(layoutItem)
            else -> ItemViewHolder(layoutItem)
        }

        return  viewHolder
    }

    /**
     * Keeps the header text view so that binding does not need to look it up again.
     */
    class HeaderViewHolder(binding: ItemViewShopListHeaderBinding) : RecyclerView.ViewHolder(binding.root){
        val headerView: TextView = binding.vHeader
    }

    class ItemViewHolder(binding: ItemViewShopListItemBinding) : RecyclerView.ViewHolder(binding.root){
        val shopNameView: TextView = binding.vShopName
    }
}
