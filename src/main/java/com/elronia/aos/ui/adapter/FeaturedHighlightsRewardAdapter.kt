/*
 * Renders a mixed list of drawer items in which only headers and reward grid entries may appear.
 * getItemViewType maps headers to 0 and reward grids to 1, onCreateViewHolder inflates the
 * matching binding for that number, and onBindViewHolder checks the item type again and casts the
 * holder. Any other item kind throws IllegalStateException, both when its view type is requested
 * and when it is bound. Rewards show a rounded image, a name and a point label, and taps on the
 * image go to the onClick lambda; headers only get a title.
 */
package com.elronia.aos.ui.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elronia.aos.databinding.ItemviewFeaturedHighlightHeaderBinding
import com.elronia.aos.databinding.ItemviewFeaturedHighlightRewardViewBinding
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setInvisible
import com.elronia.aos.extension.setVisible
import com.elronia.aos.util.language.Language

class FeaturedHighlightsRewardAdapter(
    private val onClick: (FeaturedHighlightsDrawerItem) -> Unit,
) : ListAdapter<FeaturedHighlightsDrawerItem, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * Rows match by equality, and the content check is handed to isSameItem, called on the new
         * item with the old one as its argument.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FeaturedHighlightsDrawerItem>() {
            override fun areItemsTheSame(
                oldItem: FeaturedHighlightsDrawerItem,
                newItem: FeaturedHighlightsDrawerItem,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: FeaturedHighlightsDrawerItem,
                newItem: FeaturedHighlightsDrawerItem,
            ): Boolean {
                return newItem.isSameItem(oldItem)
            }
        }
    }

    /**
     * These numbers must agree with the cases in onCreateViewHolder and the type checks in
     * onBindViewHolder. A new item kind needs a branch in all three methods.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FeaturedHighlightsDrawerItem.NFHighlightDrawerHeader -> 0
            is FeaturedHighlightsDrawerItem.NFRewardsGrid -> 1
            else -> throw IllegalStateException("Only header and reward grid are allowed")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = ItemviewFeaturedHighlightHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return HeaderViewHolder(binding)
            }
            1 -> {
                val binding = ItemviewFeaturedHighlightRewardViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return RewardGridViewHolder(binding)

            }
        }

        // This is reached only for a view type other than 0 or 1, which getItemViewType never
        // returns.
        throw IllegalStateException("viewType = $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (item is FeaturedHighlightsDrawerItem.NFRewardsGrid) {
            val viewHolder = holder as RewardGridViewHolder
            val bind = viewHolder.binding

            // CenterCrop runs before RoundedCorners, so the corners are cut from the already
            // cropped bitmap. The radius is 12 dp converted to pixels.
            Glide.with(viewHolder.itemView.context)
                .load(item.imageUrl)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(12.dpToPx()),
                    )
                )
                .into(bind.rewardImageView)

            bind.itemNameLabel.text = item.title

            // A null cost counts as 0. A cost of 0 or less clears the text and makes the label
            // INVISIBLE, so it keeps its space in the layout. A cost of 150 shows as "150 "
            // followed by what Language.translateOrEmpty returns for homepage_NFpoint_unit.
            val rewardPoint = item.cost ?: 0
            bind.pointLabel.apply {
                if (rewardPoint <= 0) {
                    text = ""
                    setInvisible()
                } else {
                    text = "${item.cost} ${Language.translateOrEmpty(viewHolder.itemView.context, "homepage_NFpoint_unit")}"
                    setVisible()
                }
            }

            // The lock image is hidden on every bind, whatever the item holds.
            bind.rewardLockImageView.apply {
                setGone()
            }

            // Only the image takes clicks, not the whole row.
            viewHolder.binding.rewardImageView.setOnClickListener {
                onClick.invoke(item)
            }
        } else if (item is FeaturedHighlightsDrawerItem.NFHighlightDrawerHeader) {
            val viewHolder = holder as HeaderViewHolder
            val bind = viewHolder.binding

            // The header's text size is set to 16 sp on every bind, replacing whatever size the
            // layout gives it.
            bind.titleLabel.apply {
                text = item.title
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    16f
                )
            }
        } else {
            throw IllegalStateException("Only header and reward grid on binding are allowed")
        }
    }

    inner class RewardGridViewHolder(val binding: ItemviewFeaturedHighlightRewardViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: ItemviewFeaturedHighlightHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
