/*
 * Shows a list of mall services where the user picks which ones are selected, with up to four
 * meant to be selected at once. Each bind draws one row from its `MallService`: icon, name,
 * selected or unselected marker, font weight, theme tint, divider and dimming. The row's click is
 * sent to one of two callbacks, chosen by `isClicked`. The adapter never changes `isClicked`
 * itself, so the owner of the callbacks must submit an updated list. Every bind also reports to
 * `isEnableSaveButton` whether the limit is reached, along with the current selected services.
 */
package com.elronia.aos.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewEditMallServicesBinding
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setInvisible
import com.elronia.aos.extension.setVisible
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.manager.wrapWithBlockAction

class MallServiceEditFunctionsAdapter(
    internal val onClickSelectedService: (MallService) -> Unit,
    internal val onClickUnselectedService: (MallService) -> Unit,
    private val isEnableSaveButton: (Boolean, List<MallService>) -> Unit
) : ListAdapter<MallService, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Once at least this many items are selected, unselected rows are dimmed and the save callback
     * receives true.
     */
    internal val selectionLimit = 4

    companion object {
        /**
         * Both checks return false, so `DiffUtil` treats every item as changed on each
         * `submitList`. All rows rebind, which keeps the dimming and the divider current whenever
         * the selected count changes.
         */
        val diffCallback = object : DiffUtil.ItemCallback<MallService>() {
            override fun areItemsTheSame(oldItem: MallService, newItem: MallService): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: MallService, newItem: MallService): Boolean {
                return false
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val service = getItem(position)
        (holder as RecyclerViewHolder).run {
            context.run {
                ResourcesCompat.getFont(this, R.font.roboto_medium)
            }.let { mediumFont ->
                context.run {
                    ResourcesCompat.getFont(this, R.font.roboto_regular)
                }.let { regularFont ->
                    service.run {
                        iconUrl.run {
                            Glide.with(itemView.context).load(this).into(binding.icon)
                        }.also {
                            binding.nameText.also {
                                it.text = name
                            }.let {
                                // A selected row keeps the unselected marker's space by making it
                                // invisible. An unselected row removes the selected marker
                                // entirely.
                                if (isClicked) {
                                    binding.selectedIcon.setVisible()
                                    binding.unselectedIcon.setInvisible()
                                    it.typeface = mediumFont
                                } else {
                                    binding.unselectedIcon.setVisible()
                                    binding.selectedIcon.setGone()
                                    it.typeface = regularFont
                                }
                            }
                        }
                    }
                }
            }

            binding.icon.run {
                // The tint is cleared first because holders are recycled. If the theme or its
                // service button is null, the icon stays untinted, but the name colour is not
                // reset here.
                imageTintList = null
                MallsManager.currentTheme.run {
                    this?.serviceButton
                }?.run {
                    color.colorCode
                }?.let {
                    imageTintList = ColorStateList.valueOf(it)
                    binding.nameText.setTextColor(it)
                }
            }

            // Only the last row hides its divider: with 5 items, position 4 gets `GONE`.
            binding.divider.setVisibility(if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE)

            // Dim unselected services once the selection limit is reached
            val alpha = if (isSelectionLimitReached() && !service.isClicked) 0.5F else 1F
            // For example, with 4 of 6 services selected, the 2 unselected rows are drawn at half
            // alpha.
            binding.icon.alpha = alpha
            binding.nameText.alpha = alpha

            // This is taken from `currentList`, not just the bound row, so every bind reports the
            // whole selection.
            val selectedServices = currentList.filter { it.isClicked }
            binding.clickArea.run {
                when {
                    service.isClicked -> {
                        // Tapping an already selected row goes to the selected callback; any other
                        // row goes to the unselected callback.
                        setOnClickListener(wrapWithBlockAction {
                            onClickSelectedService(
                                service
                            )
                        })
                    }

                    else -> {
                        setOnClickListener(wrapWithBlockAction {
                            onClickUnselectedService(
                                service
                            )
                        })
                    }
                }
            }

            // This runs once per bound row, so one list update can call it many times, each time
            // with the same values.
            isEnableSaveButton(isSelectionLimitReached(), selectedServices)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemview = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemview_edit_mall_services, parent, false)
        return RecyclerViewHolder(ItemviewEditMallServicesBinding.bind(itemview))
    }

    inner class RecyclerViewHolder(val binding: ItemviewEditMallServicesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
    }

    /**
     * Counts selected items across the whole current list; with 4 selected this returns true.
     */
    private fun isSelectionLimitReached(): Boolean =
        currentList.filter { it.isClicked }.count() >= selectionLimit
}
