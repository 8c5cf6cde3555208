/*
 * Fills the bicycle parking engagement box from the ParkBicycleEntity in the fragment arguments.
 * bindEntity only attaches the click listener, once per created view. refreshLabels runs on every
 * resume: it translates the title even without an entity, and picks the subtitle from the entity's
 * warnings.
 */
package com.elronia.aos.ui.engagementbox

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.elronia.aos.R
import com.elronia.aos.model.ParkBicycleEntity
import com.elronia.aos.ui.base.MultiClickListener
import com.elronia.aos.util.language.Language

class BoxParkBicycleFragment : BoxBaseFragment<ParkBicycleEntity>() {

    override fun bindEntity(container: View) {
        val entity = (arguments?.getSerializable(null) as? ParkBicycleEntity)
        entity?.let { safeEntity ->
            container.setOnClickListener(MultiClickListener(6, this, safeEntity))
        }
    }

    override fun refreshLabels(container: View) {
        container.findViewById<TextView>(R.id.box_park_bicycle_tv_title)?.apply {
            with(Language) { setTranslatedText("bicycle_engagementbox_title", null) }
        }

        val entity = (arguments?.getSerializable(null) as? ParkBicycleEntity)
        entity?.let { safeEntity ->
            container.findViewById<AppCompatTextView>(R.id.box_park_bicycle_tv_subtitle)!!.apply {
                text = safeEntity.warnings?.let {
                    // The long-parking text is chosen only when warnings holds a null element. Any
                    // other non-null list, including an empty one, gives the plain parking text,
                    // and null warnings give an empty subtitle.
                    if (it.contains<String?>(null)) {
                        Language.translate(null, "bicycle_engagementbox_parkingtoolong", null)
                    } else {
                        Language.translate(null, "bicycle_engagementbox_parking", null)
                    }
                } ?: ""
            }
        }
    }

    companion object {

    }
}
