/*
 * Shows a country-code list that mixes header rows and selectable entries in one RecyclerView.
 * getItemViewType turns each item's subtype into an enum ordinal, and onCreateViewHolder inflates
 * the matching binding from that number. onBindViewHolder then casts the holder back by the item's
 * subtype, so these three methods must agree. Taps on entries pass the item to the constructor's
 * callback, and the diff callback decides which rows ListAdapter rebinds when a new list is
 * submitted.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewCountryCodeBinding
import com.elronia.aos.databinding.ItemviewHeaderBinding
import com.elronia.aos.dataobject.CountryCode
import com.elronia.aos.extension.widget.setTextStyle
import com.elronia.aos.manager.wrapWithBlockAction

class CountryCodeAdapter(onClick: (CountryCode) -> Unit) :
    ListAdapter<CountryCode, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Receives the tapped content entry; header rows never get a click listener.
     */
    val onItemClick = onClick

    private enum class CountryCodeType {
        HEADER,
        CONTENT
    }

    /**
     * The view type is the ordinal of CountryCodeType, so HEADER is 0 and CONTENT is 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is CountryCode.CountryCodeHeader -> CountryCodeType.HEADER.ordinal
            is CountryCode.CountryCodeContent -> CountryCodeType.CONTENT.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Only the HEADER ordinal gets a header holder; any other view type falls through to a
            // content holder.
            CountryCodeType.HEADER.ordinal -> {
                HeaderViewHolder(
                    ItemviewHeaderBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                        R.layout.itemview_header,
                        parent,
                        false
                    )))
            }
            else -> {
                CountryCodeContentViewHolder(
                    ItemviewCountryCodeBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.itemview_country_code,
                            parent,
                            false
                        )
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because getItemViewType derived the view type from this same item's
        // subtype.
        when(getItem(position)) {
            is CountryCode.CountryCodeHeader -> {
                val holderImpl = holder as HeaderViewHolder
                val itemImpl = item as CountryCode.CountryCodeHeader
                bindHeader(
                    holderImpl, itemImpl
                )
            }
            is CountryCode.CountryCodeContent -> {
                val holderImpl = holder as CountryCodeContentViewHolder
                val itemImpl = item as CountryCode.CountryCodeContent
                bindContent(
                    holderImpl, itemImpl
                )
            }
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, item: CountryCode.CountryCodeHeader) {
        with(holder.binding) {
            headerText.text = item.name
        }
    }

    private fun bindContent(holder: CountryCodeContentViewHolder, item: CountryCode.CountryCodeContent) {
        with(holder.binding) {
            vTvOption.text = item.name
            vTvOption.setTextStyle(item.isSelected)
            // INVISIBLE rather than GONE keeps the check icon's space, so unselected rows keep the
            // same layout as the selected one.
            vIvSelected.visibility = if(item.isSelected) View.VISIBLE else View.INVISIBLE
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            vClRoot.setOnClickListener(wrapWithBlockAction { v ->
                onItemClick(item)
            })
        }
    }

    inner class HeaderViewHolder(val binding: ItemviewHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    inner class CountryCodeContentViewHolder(val binding: ItemviewCountryCodeBinding): RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Identity uses full equality, so any changed field makes ListAdapter treat the row as a
         * different item; areContentsTheSame then checks only name.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CountryCode>() {
            override fun areItemsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean {
                return oldItem.name == newItem.name
            }
        }
    }
}
