/*
 * Shows mall services as icon-and-name tiles through RecyclerView's ListAdapter, which compares
 * each submitted list using CALLBACK. Each bind sets the name in a fixed font and sets the icon: a
 * ServiceItem's icon is loaded with Glide from iconUrl, and a MoreItem gets a built-in drawable.
 * The bind also sets a click handler that passes the item to onClick through wrapWithBlockAction.
 * When MallsManager has a current theme with a service button, that button's colour tints both the
 * icon and the name.
 */
package com.elronia.aos.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewMallServiceBinding
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.wrapWithBlockAction

class MallServiceAdapter(val onClick: (MallService)->(Unit))
    : ListAdapter<MallService, RecyclerView.ViewHolder>(CALLBACK) {

    inner class RecyclerViewHolder(val u: ItemviewMallServiceBinding)
        : RecyclerView.ViewHolder(u.root) {

        val v: Context = u.root.context
        /**
         * Loaded once when the holder is created, then reused by every bind of that holder.
         */
        val w: Typeface? = ResourcesCompat.getFont(v, R.font.rawengulk_semibold)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns RecyclerViewHolder.
        val viewHolder = holder as RecyclerViewHolder

        val item = getItem(position)
        item.name

        viewHolder.u.name.text = item.name
        viewHolder.u.name.typeface = viewHolder.w

        val icon = viewHolder.u.icon
        // Only these two subclasses set the icon here.
        if (item is MallService.ServiceItem) {
            Glide.with(viewHolder.v).load(item.iconUrl)
                .into(icon)
        }
        else if (item is MallService.MoreItem) {
            icon.setImageResource(R.drawable.siren_home_more)
        }

        viewHolder.u.root.setOnClickListener(wrapWithBlockAction { onClick(item) })

        //////// color customization  ////////

        val currentTheme = MallsManager.currentTheme
        if (currentTheme != null) {
            currentTheme.serviceButton?.let {
                val color = it.color.colorCode
                viewHolder.u.icon.imageTintList = ColorStateList.valueOf(color)
                viewHolder.u.name.setTextColor(color)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated unattached because RecyclerView adds row views itself, then bound.
        val u = ItemviewMallServiceBinding.bind(
            layoutInflater.inflate(R.layout.itemview_mall_service, parent, false)
        )

        return RecyclerViewHolder(u)
    }

    companion object {
        /**
         * ListAdapter calls these on a background thread to compare the old and new lists when a
         * list is submitted.
         */
        val CALLBACK: DiffUtil.ItemCallback<MallService> = object : DiffUtil.ItemCallback<MallService>() {
            override fun areItemsTheSame(oldItem: MallService, newItem: MallService): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: MallService, newItem: MallService): Boolean {
                return (oldItem.id == newItem.id || oldItem.isClicked == newItem.isClicked)
            }
        }
    }
}
