/*
 * Fills the car parking engagement box. bindEntity attaches the click listener when a
 * ParkCarEntity is in the fragment arguments. refreshLabels, run on every resume, sets the
 * payment-in-progress label only when that entity exists.
 */
package com.elronia.aos.ui.engagementbox

import android.view.View
import android.widget.TextView
import com.elronia.aos.R
import com.elronia.aos.model.ParkCarEntity
import com.elronia.aos.ui.base.MultiClickListener
import com.elronia.aos.util.language.Language

class BoxParkCarFragment : BoxBaseFragment<ParkCarEntity>() {

    override fun bindEntity(container: View) {
        val entity = (arguments?.getSerializable(null) as? ParkCarEntity)
        entity?.let { safeEntity ->
            container.setOnClickListener(MultiClickListener(7, this, safeEntity))
        }
    }

    override fun refreshLabels(container: View) {
        // Leave the label unchanged if there is no entity
        arguments?.getSerializable(null) as? ParkCarEntity ?: return
        // The ?. lookup skips the label without error when the layout lacks this id.
        container.findViewById<TextView>(R.id.box_engagement_parking_payment_inprogress)?.apply {
            with(Language) { setTranslatedText("carpark_engagementbox_hourlyparking_payment_inprogress", null) }
        }
    }

    companion object {
    }
}
