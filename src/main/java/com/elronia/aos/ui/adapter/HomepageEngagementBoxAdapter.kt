/*
 * Shows a list of engagement boxes in a RecyclerView, with one layout per EngagementBoxModel
 * subclass. submitList fills items, and getItemViewType maps each subclass to a number from 0 to
 * 5. onCreateViewHolder turns that number into a holder with the matching binding, and
 * onBindViewHolder fills that holder from the item's entity. Labels come from Language translation
 * keys, while names, places, plates and counts are copied straight from the entity. A tap on any
 * row passes the bound item to clickAction.
 */
package com.elronia.aos.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elronia.aos.databinding.FragmentBoxChargeTransactionBinding
import com.elronia.aos.databinding.FragmentBoxFnbQueuingBinding
import com.elronia.aos.databinding.FragmentBoxFnbReservationBinding
import com.elronia.aos.databinding.FragmentBoxParkBicycleBinding
import com.elronia.aos.databinding.FragmentBoxParkCarBinding
import com.elronia.aos.helper.DateFormatHelper
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.model.FnBQueuingEntity
import com.elronia.aos.model.FnBReservationEntity
import com.elronia.aos.model.ParkBicycleEntity
import com.elronia.aos.util.language.Language

class HomepageEngagementBoxAdapter(
    internal val clickAction: (Any?) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Backing list read by every adapter callback; in this file the adapter is told of changes
     * only through submitList.
     */
    internal val items = ArrayList<EngagementBoxModel>()

    override fun getItemCount(): Int = items.size

    /**
     * Replaces every box with the given list.
     */
    fun submitList(list: List<EngagementBoxModel>) {
        items.clear()
        items.addAll(list)
        // Redraws every row because no per-item diff is computed; an empty list leaves the
        // RecyclerView empty.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so EngagementBoxModel must be sealed, and a new subclass
        // won't compile until it gets a number here; each number must also have a branch in
        // onCreateViewHolder.
        return when (items[position]) {
            is EngagementBoxModel.Unknown -> 0
            is EngagementBoxModel.FnBQueuing -> 1
            is EngagementBoxModel.FnBReservation -> 2
            is EngagementBoxModel.ParkBicycle -> 3
            is EngagementBoxModel.ParkCar -> 4
            is EngagementBoxModel.ChargeTransaction -> 5
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Set on each bind so that a recycled view reports the item it shows now, not the one it
        // showed before.
        holder.itemView.setOnClickListener {
            clickAction(item)
        }

        // Each branch checks that the item's subclass matches the holder; on a mismatch the let is
        // skipped and nothing is bound. Unknown items get the bare-view holder, which matches no
        // branch, so only the click listener applies to them.
        when (holder) {
            is FnbQueuingViewHolder -> (item as? EngagementBoxModel.FnBQueuing)?.let {
                with(Language) { holder.u.tvTextNow.setTranslatedText("fnb_queueing_homepage_engagement_ticket_now", null) }
                with(Language) { holder.u.tvTextYour.setTranslatedText("fnb_queueing_homepage_engagement_ticket_yourturn", null) }

                val entity: FnBQueuingEntity = it.entity
                holder.u.name.text = entity.name
                holder.u.place.text = entity.place
                holder.u.now.text = entity.now
                holder.u.your.text = entity.your
            }
            is FnbReservationViewHolder -> (item as? EngagementBoxModel.FnBReservation)?.let {
                val context = holder.u.root.context

                val entity: FnBReservationEntity = it.entity
                holder.u.name.text = entity.name

                var time = ""
                try {
                    // The timestamp goes through toString and then toLong, so a value that doesn't
                    // parse throws NumberFormatException, which is caught. In that case, or when
                    // the helper returns null, time stays empty and the label is blank.
                    DateFormatHelper.formatLocalizedDate(context, entity.reserveTimestamp.toString().toLong())?.let {
                        time = it
                    }
                } catch (ex: Exception) { }
                // date & time label
                holder.u.time.text = time

                holder.u.mallName.text = entity.mallName
                // Example: persons = 4 shows 4, a space, and then the text Language returns for
                // the guest key.
                holder.u.persons.text = entity.persons.toString() + " " + Language.translateOrEmpty(context, "fnb_reservation_homepage_engagement_numberofguest_persons")
            }
            is ParkBicycleViewHolder -> (item as? EngagementBoxModel.ParkBicycle)?.let {
                val entity: ParkBicycleEntity = it.entity
                // With warnings null the status stays empty; any non-null list, even an empty one,
                // picks one of the two keys below.
                var statusText = ""
                entity.warnings?.let { warnings ->
                    // the "park too long" warning takes priority over the plain parking status
                    if (warnings.contains(holder.parkTooLongTag)) {
                        statusText = Language.translate(holder.itemView.context, "bicycle_engagementbox_parkingtoolong")
                    } else {
                        statusText = Language.translate(holder.itemView.context, "bicycle_engagementbox_parking")
                    }
                }

                holder.u.tvText.apply {
                    with(Language) { setTranslatedText("bicycle_engagementbox_title", null) }
                    text = statusText
                }
            }
            is ParkCarViewHolder -> (item as? EngagementBoxModel.ParkCar)?.let {
                // Matching is exact, so a type such as "Hourly" or "daily" gives an empty key,
                // which is still passed on.
                val translationTag = when (it.entity.type) {
                    "hourly" -> "carpark_engagementbox_hourlyparking_title"
                    "monthly" -> "carpark_engagementbox_monthlyparking_title"
                    "vip" -> "carpark_engagementbox_vipparking_title"
                    else -> ""
                }
                with(Language) { holder.u.tvMessage.setTranslatedText(translationTag, null) }
                holder.u.plateNumber.text = it.entity.plateNumber
            }
            is ChargeTransactionViewHolder -> (item as? EngagementBoxModel.ChargeTransaction)?.let {
                // Example: "dc" picks the fast-charge key and "ac" the medium one; "DC" or any
                // other value gives an empty key.
                val translationTag = when (it.entity.plugElectricCurrent) {
                    "dc" -> "carpark_landing_vacancy_fast_charge"
                    "ac" -> "carpark_landing_vacancy_med_charge"
                    else -> ""
                }
                holder.u.parkingPlace.text = it.entity.parkingPlace
                with(Language) { holder.u.tvType.setTranslatedText(translationTag, null) }
            }
        }
    }

    /**
     * viewType comes from getItemViewType. Only 1 to 5 have layouts here; 0 gets an empty view and any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Unknown boxes get a bare View with no content.
            0 -> object : ViewHolder(View(parent.context)) {}
            1 -> {
                // attachToRoot is false because RecyclerView adds row views itself; parent is
                // passed so the layout's params resolve.
                val binding = FragmentBoxFnbQueuingBinding.inflate(inflater, parent, false)
                FnbQueuingViewHolder(binding)
            }
            2 -> {
                val binding = FragmentBoxFnbReservationBinding.inflate(inflater, parent, false)
                FnbReservationViewHolder(binding)
            }
            3 -> {
                val binding = FragmentBoxParkBicycleBinding.inflate(inflater, parent, false)
                ParkBicycleViewHolder(binding)
            }
            4 -> {
                val binding = FragmentBoxParkCarBinding.inflate(inflater, parent, false)
                ParkCarViewHolder(binding)
            }
            5 -> {
                val binding = FragmentBoxChargeTransactionBinding.inflate(inflater, parent, false)
                ChargeTransactionViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Unknown view type exception")
            }
        }
    }

    inner class FnbQueuingViewHolder(
        val u: FragmentBoxFnbQueuingBinding
    ) : ViewHolder(u.root)

    inner class FnbReservationViewHolder(
        val u: FragmentBoxFnbReservationBinding
    ) : ViewHolder(u.root)

    inner class ParkBicycleViewHolder(
        val u: FragmentBoxParkBicycleBinding
    ) : ViewHolder(u.root) {
        /**
         * Checked against the entries of ParkBicycleEntity.warnings in onBindViewHolder.
         */
        val parkTooLongTag = "PARK_TOO_LONG"
    }

    inner class ParkCarViewHolder(
        val u: FragmentBoxParkCarBinding
    ) : ViewHolder(u.root)

    inner class ChargeTransactionViewHolder(
        val u: FragmentBoxChargeTransactionBinding
    ) : ViewHolder(u.root)

    companion object
}
