/*
 * Shows membership section cards, each with a background image, title, button text and an optional
 * description, and reports taps through the onClick lambda. The list comes in through submitList
 * and is diffed with the companion callback. There is a single layout because every item is the
 * same type. Binding decides the description's visibility and the right padding of both text views
 * from whether the description is empty.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elronia.aos.databinding.ItemviewFeaturedHighlightMembershipSectionBinding
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.helper.ColorDrawableHelper
import com.elronia.aos.manager.wrapWithBlockAction

class FeaturedHighlightsMembershipSectionAdapter(private val onClick: (menuId: Any) -> Unit) : ListAdapter<FeaturedHighlightsDrawerItem.NFMembershipSection, RecyclerView.ViewHolder>(diffCallback) {

    companion object {

        private val diffCallback =
            object : DiffUtil.ItemCallback<FeaturedHighlightsDrawerItem.NFMembershipSection>() {
                override fun areItemsTheSame(
                    oldItem: FeaturedHighlightsDrawerItem.NFMembershipSection,
                    newItem: FeaturedHighlightsDrawerItem.NFMembershipSection
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: FeaturedHighlightsDrawerItem.NFMembershipSection,
                    newItem: FeaturedHighlightsDrawerItem.NFMembershipSection
                ): Boolean {
                    // Only the title is compared, so a change to the image, button text or
                    // description alone is not reported as a content change by this callback.
                    return oldItem.title == newItem.title
                }
            }
    }

    inner class MembershipSectionViewHolder(val binding: ItemviewFeaturedHighlightMembershipSectionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as MembershipSectionViewHolder).apply {
            // The colour drawable from ColorDrawableHelper is shown until the background image
            // loads.
            Glide.with(itemView.context).load(item.backgroundImageUrl).placeholder(ColorDrawableHelper.createColorDrawable(itemView.context)).into(binding.imageView)
            binding.titleTextView.text = item.title
            binding.buttonTextView.text = item.buttonText
            // Both branches set visibility because the holder may be recycled from a row in the
            // other state.
            if (item.description.isNotEmpty()) {
                binding.descriptionTextView.visibility = View.VISIBLE
                binding.descriptionTextView.text = item.description
            } else {
                binding.descriptionTextView.visibility = View.GONE
            }
            // The right padding comes from FeaturedHighlightsAdapter: compactHeight when a
            // description is shown, expandedHeight when it is empty.
            val padding: Int
            if (item.description.isNotEmpty()) {
                // compact height
                padding = FeaturedHighlightsAdapter.compactHeight
            } else {
                // expanded height
                padding = FeaturedHighlightsAdapter.expandedHeight
            }
            // Only the right edge gets padding; left, top and bottom are set to zero.
            binding.titleTextView.setPadding(0, 0, padding, 0)
            binding.descriptionTextView.setPadding(0, 0, padding, 0)

            // The click goes through wrapWithBlockAction before the item reaches onClick.
            itemView.setOnClickListener(wrapWithBlockAction {
                onClick(item)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemviewFeaturedHighlightMembershipSectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MembershipSectionViewHolder(binding)
    }
}
