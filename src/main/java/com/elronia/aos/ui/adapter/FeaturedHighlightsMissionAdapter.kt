/*
 * Shows mission rows with a title, a point reward and an icon, dims completed missions, and passes
 * the tapped mission to onClick. Items come through submitList and are diffed with the companion
 * callback. There is one view type, so onCreateViewHolder always inflates the same layout.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elronia.aos.R
import com.elronia.aos.databinding.ItemviewFeaturedHighlightMissionBinding
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.manager.wrapWithBlockAction

class FeaturedHighlightsMissionAdapter(private val onClick: (menuId: Any) -> Unit) : ListAdapter<FeaturedHighlightsDrawerItem.NFMission, RecyclerView.ViewHolder>(diffCallback) {

    companion object {

        private val diffCallback =
            object : DiffUtil.ItemCallback<FeaturedHighlightsDrawerItem.NFMission>() {
                override fun areItemsTheSame(
                    oldItem: FeaturedHighlightsDrawerItem.NFMission,
                    newItem: FeaturedHighlightsDrawerItem.NFMission
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: FeaturedHighlightsDrawerItem.NFMission,
                    newItem: FeaturedHighlightsDrawerItem.NFMission
                ): Boolean {
                    // A change in title or completion status counts as a content change; other
                    // fields such as points are not compared here.
                    return oldItem.title == newItem.title && oldItem.missionStatus == newItem.missionStatus
                }
            }
    }

    inner class MissionViewHolder(val binding: ItemviewFeaturedHighlightMissionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as MissionViewHolder).apply {
            binding.titleTextView.text = item.title
            // Formatted as a plus sign, the number and pt, so pointsEarn 20 shows +20 pt.
            binding.pointsTextView.text = "+${item.pointsEarn} pt"
            binding.imageView.setImageResource(
                if (item.missionStatus) {
                    R.drawable.img_completed_mission
                } else {
                    // Open missions pick an icon by exact id match; any id not listed falls back
                    // to img_active_mission.
                    when (item.missionId) {
                        "MS_A00001" -> R.drawable.img_create_room
                        "MS_A00003" -> R.drawable.img_publish_post_ad
                        "MS_A00004" -> R.drawable.img_add_community
                        "MS_A00005" -> R.drawable.img_post_to_room
                        "MS_A00006" -> R.drawable.img_like_room
                        else -> R.drawable.img_active_mission
                    }

                }
            )

            // Completed rows are drawn at half opacity; alpha is set in both cases so a recycled
            // row does not keep the previous row's value.
            binding.container.alpha = if (item.missionStatus) {
                0.5f
            } else {
                1.0f
            }

            // Bound on every call so the listener carries the mission now shown at this position.
            itemView.setOnClickListener(wrapWithBlockAction {
                onClick(item)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemviewFeaturedHighlightMissionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return MissionViewHolder(binding)
    }
}
