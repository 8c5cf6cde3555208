/*
 * Renders ShoppingMall rows in a RecyclerView and reports taps through onClick. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder passes the item at that position to
 * MallViewHolder.bind. bind sets the name and colour, loads the thumbnail with Glide, and shows or
 * hides the tick with matching text weight based on isSelected. MallDiffCallback decides which
 * rows changed when submitList receives a new list.
 */
package com.elronia.aos.ui.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.elronia.aos.R
import com.elronia.aos.databinding.ViewShoppingMallItemBinding
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.extension.widget.setTextStyle
import com.elronia.aos.manager.wrapWithBlockAction
import com.elronia.aos.ui.mall.entity.ShoppingMall
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MallSelectionAdapter(val onClick: (ShoppingMall) -> Unit) :
    ListAdapter<ShoppingMall, MallSelectionAdapter.MallViewHolder>(MallDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MallViewHolder {
        val binding = ViewShoppingMallItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MallViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MallViewHolder, position: Int) {
        val mall = getItem(position)
        holder.bind(mall)
    }

    inner class MallViewHolder(private val binding: ViewShoppingMallItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(mall: ShoppingMall) {
            val context = binding.root.context
            // Converts the common_keyline dimension to pixels; it becomes the radius for all four
            // corners in the combined transformation.
            val radius = context.resources.getDimensionPixelSize(R.dimen.common_keyline)

            val multi = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            binding.tvMallName.apply {
                text = mall.name
                // textColor is treated as a colour resource id, not a raw colour value.
                setTextColor(ContextCompat.getColor(context,mall.textColor))
            }
            binding.ivMallImage.let {
                Glide.with(context)
                    .load(mall.imageThumbnailUrl)
                    .transform(CenterCrop(),RoundedCorners(5.dpToPx()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions().transform(multi))
                    .into(it)
            }
            binding.ivMallTick.apply {
                // Both branches set visibility and text style, because a recycled view would
                // otherwise keep the tick and weight from the mall it showed before.
                if (mall.isSelected){
                    setVisible()
                    binding.tvMallName.setTextStyle(true)
                }else{
                    setGone()
                    binding.tvMallName.setTextStyle(false)
                }
            }
            // The listener is set again on every bind so that it captures this row's current mall
            // rather than a recycled one.
            binding.root.setOnClickListener(wrapWithBlockAction { onClick(mall) })
        }
    }

    object MallDiffCallback : DiffUtil.ItemCallback<ShoppingMall>() {
        override fun areItemsTheSame(oldItem: ShoppingMall, newItem: ShoppingMall): Boolean {
            // Two rows count as the same item only when ShoppingMall's equals says they are equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ShoppingMall, newItem: ShoppingMall): Boolean {
            // Either a matching name or a matching id counts as unchanged content. For example,
            // same id with a new name gives true, so the row is not rebound.
            return oldItem.name == newItem.name || oldItem.mallId == newItem.mallId
        }
    }
}
