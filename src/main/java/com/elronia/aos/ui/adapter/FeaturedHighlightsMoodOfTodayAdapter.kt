/*
 * Shows each mood-of-today entry as a card with a background image, a title, a call-to-action
 * label and an optional description. Lists are submitted through ListAdapter, whose diff callback
 * decides which rows rebind. onCreateViewHolder inflates one binding per row, and onBindViewHolder
 * fills it and routes a tap on the card to the onClick lambda given to the constructor. The right
 * padding of the title and description depends on whether a description exists, using values from
 * FeaturedHighlightsAdapter.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elronia.aos.databinding.ItemviewFeaturedHighlightMoodOfTodayBinding
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.helper.ColorDrawableHelper

class FeaturedHighlightsMoodOfTodayAdapter(
    private val onClick: (FeaturedHighlightsDrawerItem.NFMoodOfToday) -> Unit,
) : ListAdapter<FeaturedHighlightsDrawerItem.NFMoodOfToday, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * Rows are matched by whole-item equality. For a matched pair, the content check compares
         * only the titles, so a pair with equal titles is not rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FeaturedHighlightsDrawerItem.NFMoodOfToday>() {
            override fun areItemsTheSame(
                oldItem: FeaturedHighlightsDrawerItem.NFMoodOfToday,
                newItem: FeaturedHighlightsDrawerItem.NFMoodOfToday,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: FeaturedHighlightsDrawerItem.NFMoodOfToday,
                newItem: FeaturedHighlightsDrawerItem.NFMoodOfToday,
            ): Boolean {
                return oldItem.title == newItem.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemviewFeaturedHighlightMoodOfTodayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )

        return MoodOfTodayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // This cast holds because onCreateViewHolder only ever creates MoodOfTodayViewHolder.
        val viewHolder = holder as MoodOfTodayViewHolder
        val bind = viewHolder.binding

        // Glide caches images on disk with DiskCacheStrategy.ALL and shows the color drawable
        // until the load finishes. Loading into the view replaces any earlier request on a
        // recycled row.
        Glide.with(viewHolder.itemView.context)
            .load(item.backgroundImageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(ColorDrawableHelper.createColorDrawable(viewHolder.itemView.context))
            .optionalCenterCrop()
            .into(bind.backgroundImageView)

        bind.titleLabel.text = item.title

        // The call to action is shown as a plain text label
        bind.ctaTxtView.text = item.buttonText

        bind.descriptionTxtView.text = item.description

        // An empty description hides the view with GONE so it takes no space. Both branches set
        // visibility because a recycled row may still carry the previous item's state.
        if (item.description.isNotEmpty()) {
            bind.descriptionTxtView.visibility = View.VISIBLE
            bind.descriptionTxtView.text = item.description
        } else {
            bind.descriptionTxtView.visibility = View.GONE
        }

        // A non-empty description picks compactHeight as the right padding, and an empty one picks
        // expandedHeight. Both text views get the same value.
        val padding = if (item.description.isNotEmpty()) {
            FeaturedHighlightsAdapter.compactHeight
        } else {
            FeaturedHighlightsAdapter.expandedHeight
        }
        bind.titleLabel.setPadding(0, 0, padding, 0)
        bind.descriptionTxtView.setPadding(0, 0, padding, 0)

        // The listener is set again on every bind, so the captured item always matches the row's
        // current position.
        bind.root.setOnClickListener {
            onClick.invoke(item)
        }
    }

    inner class MoodOfTodayViewHolder(val binding: ItemviewFeaturedHighlightMoodOfTodayBinding) :
        RecyclerView.ViewHolder(binding.root)
}
