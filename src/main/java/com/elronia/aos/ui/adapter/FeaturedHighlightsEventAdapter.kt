/*
 * Renders a list that mixes header rows and event rows in one RecyclerView. getItemViewType maps
 * each item class to view type 0 or 1, onCreateViewHolder inflates the binding for that number,
 * and onBindViewHolder casts the holder back by the item's class, so the three mappings must stay
 * in step. Items arrive through ListAdapter's submitList and are diffed with the companion
 * callback. Tapping an event row passes that event to the onClick lambda given at construction;
 * header rows get no click handler.
 */
package com.elronia.aos.ui.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elronia.aos.databinding.ItemviewFeaturedHighlightEventListViewBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightHeaderBinding
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setInvisible
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.ColorDrawableHelper

class FeaturedHighlightsEventAdapter(private val onClick: (event: FeaturedHighlightsDrawerItem.NFEvent) -> Unit) :
    ListAdapter<FeaturedHighlightsDrawerItem, RecyclerView.ViewHolder>(
        diffCallback
    ) {

    companion object {

        /**
         * Shared by every instance; row identity is decided by equals() and content equality by
         * the item's own isSameItem check.
         */
        private val diffCallback =
            object : DiffUtil.ItemCallback<FeaturedHighlightsDrawerItem>() {
                override fun areItemsTheSame(
                    oldItem: FeaturedHighlightsDrawerItem,
                    newItem: FeaturedHighlightsDrawerItem
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: FeaturedHighlightsDrawerItem,
                    newItem: FeaturedHighlightsDrawerItem
                ): Boolean {
                    return newItem.isSameItem(oldItem)
                }
            }
    }

    inner class EventHeaderViewHolder(val binding: ItemviewFeaturedHighlightHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EventViewHolder(val binding: ItemviewFeaturedHighlightEventListViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * Any item class other than header or event fails here, before a holder is created, so a
         * new drawer item kind needs its own view type here and in onCreateViewHolder.
         */
        return when (getItem(position)) {
            is FeaturedHighlightsDrawerItem.NFHighlightDrawerHeader -> 0
            is FeaturedHighlightsDrawerItem.NFEvent -> 1
            else -> throw IllegalStateException("Only header and Event are allowed")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Compared against the current list size, so only the final row of the submitted list is
        // flagged.
        val lastItem = position == itemCount - 1
        when (item) {
            is FeaturedHighlightsDrawerItem.NFEvent -> {
                (holder as EventViewHolder).apply {
                    Glide.with(itemView.context).load(item.imageUrl)
                        .placeholder(
                            ColorDrawableHelper.createColorDrawable(itemView.context)
                        ).into(binding.imageEvent)
                    binding.titleTextView.text = item.title
                    // Equal dates are shown once; otherwise blank parts are dropped before
                    // joining, so start A with an empty end gives A, and A with end B gives A - B.
                    if (item.startDate == item.endDate) {
                        binding.dateTextView.text = item.startDate
                    } else {
                        binding.dateTextView.text =
                            arrayOf(item.startDate, item.endDate)
                                .filter { it.isNotEmpty() }
                                .joinToString(" - ")
                    }
                    // The place icon is hidden on every event row.
                    binding.vIvPlace.setGone()
                    // Set in both branches because a recycled holder keeps the divider state of
                    // the row it showed before.
                    if (lastItem) {
                        binding.vDivider.setInvisible()
                    } else {
                        binding.vDivider.setVisible()
                    }
                    // Reassigned on each bind so a recycled row reports the event it now shows.
                    itemView.setOnClickListener {
                        onClick(item)
                    }
                }
            }
            is FeaturedHighlightsDrawerItem.NFHighlightDrawerHeader -> {
                (holder as EventHeaderViewHolder).apply {
                    binding.headerTextView.text = item.title

                    // The size is given in sp units, so it follows the user's font scale.
                    binding.headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
            }
            else -> {
                throw IllegalStateException("Only header and NFEVENT on binding are allowed")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // attachToParent is false because RecyclerView adds the view itself; the parent is
                // passed only so layout params are resolved.
                val binding = ItemviewFeaturedHighlightHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EventHeaderViewHolder(binding)
            }
            1 -> {
                val binding =
                    ItemviewFeaturedHighlightEventListViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                EventViewHolder(binding)
            }
            else -> {
                // Reached only if getItemViewType returns a number other than 0 or 1.
                throw IllegalStateException(
                    "viewType = $viewType"
                )
            }
        }
    }
}
