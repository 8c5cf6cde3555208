/*
 * Shows a list of optional text choices, or a single empty-state row when there are none. View
 * type 1 is a choice row and view type 0 is the empty row, and getItemCount reports one row for an
 * empty list so that this row appears. A tap on a choice row passes its view and text to
 * onItemSelected. Callers fill items directly and must notify the adapter themselves.
 */
package com.elronia.aos.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewOptionTextBinding
import com.elronia.aos.databinding.ViewSerachEmptyBinding
import com.elronia.aos.dataobject.BindingViewHolder
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible

class SelectListAdapter(val onItemSelected: (View, CharSequence?) -> Unit)
    : RecyclerView.Adapter<BindingViewHolder<ViewBinding>>() {

    val items = ArrayList<CharSequence?>()

    /**
     * Example: no items gives one row, and three items give three rows.
     */
    override fun getItemCount(): Int = if(items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int {
        return if(items.isEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        val viewBinding = holder.binding
        when (viewBinding) {
            is ItemviewOptionTextBinding -> {
                viewBinding.apply {
                    val context = holder.itemView.context
                    text.text = items[position]
                    // A null entry is drawn bold in the dark primary color with the select icon
                    // shown; any other entry is drawn at normal weight in the error color with the
                    // icon hidden.
                    val color = if (items[position] == null) {
                        text.setTypeface(null, Typeface.BOLD)
                        iconSelect.setVisible()
                        ContextCompat.getColor(context, R.color.primaryDarkColor)
                    } else {
                        text.setTypeface(null, Typeface.NORMAL)
                        iconSelect.setGone()
                        ContextCompat.getColor(context, R.color.colorSystemErrorDark)
                    }
                    text.setTextColor(color)
                    // The last row hides its divider so the list ends without a trailing line.
                    if (position == items.lastIndex) divider.setGone() else divider.setVisible()
                    // The item is read when the row is tapped, using the position captured at bind
                    // time.
                    root.setOnClickListener { onItemSelected(root, items[position]) }
                }
            }

            is ViewSerachEmptyBinding -> {
                viewBinding.apply {
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewBinding> {

        val viewHolder: BindingViewHolder<ViewBinding> = if (viewType == 1) {
            BindingViewHolder(ItemviewOptionTextBinding.inflate(LayoutInflater.from(parent.context)))
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_serach_empty, null, false)

            BindingViewHolder(ViewSerachEmptyBinding.bind(itemView))
        }

        return viewHolder
    }
}
