/*
 * Shows featured-highlight banners in a RecyclerView list with a single view type.
 * onCreateViewHolder always builds a BannerViewHolder, so onBindViewHolder can cast without
 * checking. bindBanner fills in the image, title and category and wires up the tap callback given
 * to the constructor. The diff callback decides which banners ListAdapter rebinds after a new list
 * is submitted.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewFeaturedHighlightBannerBinding
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.extension.setGone
import com.elronia.aos.helper.ColorDrawableHelper
import com.elronia.aos.manager.wrapWithBlockAction

class FeaturedHighlightsBannerAdapter(onClick: (FeaturedHighlightsDrawerItem.NFHighlightBanner) -> Unit
) : ListAdapter<FeaturedHighlightsDrawerItem.NFHighlightBanner, RecyclerView.ViewHolder>(diffCallback) {

    private val onItemClick = onClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BannerViewHolder(
            ItemviewFeaturedHighlightBannerBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                R.layout.itemview_featured_highlight_banner,
                parent,
                false
            )))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast cannot fail because this adapter creates no other holder type.
        val holderImpl = holder as BannerViewHolder
        bindBanner(holderImpl, item)
    }

    private fun bindBanner(holder: BannerViewHolder, item: FeaturedHighlightsDrawerItem.NFHighlightBanner) {
        holder.binding.apply {
            // The image comes from the first media entry; with no media the load receives null,
            // and the ColorDrawableHelper drawable shows as a placeholder while loading.
            Glide.with(holder.itemView.context)
                .load(item.media.firstOrNull()?.mediaPath)
                .placeholder(ColorDrawableHelper.createColorDrawable(holder.itemView.context))
                .into(vIvBannerImage)
            vTvTitle.text = item.title
            // Category is optional; without one the text is set to null.
            vTvCategory.text = item.category?.name
            // setGone is called on the place view for every banner, whatever the item holds.
            vIvBannerPlace.setGone()
            // The listener is reset on each bind, so a recycled row reports the banner it
            // currently shows.
            root.setOnClickListener(wrapWithBlockAction {
                onItemClick(item)
            })
        }
    }

    inner class BannerViewHolder(val binding: ItemviewFeaturedHighlightBannerBinding) : RecyclerView.ViewHolder(binding.root)


    companion object {
        /**
         * Identity uses full equality; for equal banners only title is compared as content, so a
         * changed field makes the row count as a new item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FeaturedHighlightsDrawerItem.NFHighlightBanner>() {
            override fun areItemsTheSame(
                oldItem: FeaturedHighlightsDrawerItem.NFHighlightBanner,
                newItem: FeaturedHighlightsDrawerItem.NFHighlightBanner
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: FeaturedHighlightsDrawerItem.NFHighlightBanner,
                newItem: FeaturedHighlightsDrawerItem.NFHighlightBanner
            ): Boolean {
                return oldItem.title == newItem.title
            }
        }
    }
}
