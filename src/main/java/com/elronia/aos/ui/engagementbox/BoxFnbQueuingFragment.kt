/*
 * Fills the FnB queuing engagement box from the FnBQueuingEntity in the fragment arguments and
 * keeps its two fixed labels translated. Through BoxBaseFragment, bindEntity runs once per created
 * view and refreshLabels on every resume, so the labels follow the current language without
 * rebinding the entity.
 */
package com.elronia.aos.ui.engagementbox

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.elronia.aos.R
import com.elronia.aos.model.FnBQueuingEntity
import com.elronia.aos.ui.base.MultiClickListener
import com.elronia.aos.util.language.Language

class BoxFnbQueuingFragment : BoxBaseFragment<FnBQueuingEntity>() {

    override fun bindEntity(container: View) {
        // If arguments is null or its value is not a FnBQueuingEntity, nothing is bound: the fields keep
        // their layout defaults and no click listener is set.
        val entity = (arguments?.getSerializable(null) as? FnBQueuingEntity)
        entity?.let { safeEntity ->
            container.findViewById<AppCompatTextView>(R.id.fnb_queuing_ticket_name)!!.text = safeEntity.name
            container.findViewById<AppCompatTextView>(R.id.fnb_queuing_ticket_place)!!.text = safeEntity.place
            container.findViewById<AppCompatTextView>(R.id.fnb_queuing_ticket_now)!!.text = safeEntity.now
            container.findViewById<AppCompatTextView>(R.id.fnb_queuing_ticket_your)!!.text = safeEntity.your
            // Clicks anywhere on the box go to a MultiClickListener built from 4, this fragment
            // and the entity.
            container.setOnClickListener(MultiClickListener(4, this, safeEntity))
        }
    }

    override fun refreshLabels(container: View) {
        // The lookups use ?., so a layout without either label id is skipped without error.
        container.findViewById<TextView>(R.id.fnb_queuing_ticket_tv_view_now)?.apply {
            with(Language) { setTranslatedText("fnb_queueing_homepage_engagement_ticket_now", null) }
        }
        container.findViewById<TextView>(R.id.fnb_queuing_ticket_tv_view_your)?.apply {
            with(Language) { setTranslatedText("fnb_queueing_homepage_engagement_ticket_yourturn", null) }
        }
    }

    companion object {
    }
}
