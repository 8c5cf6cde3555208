/*
 * Fills the FnB reservation engagement box from the FnBReservationEntity in the fragment
 * arguments. bindEntity, run once per created view, sets the name, the mall name and the click
 * listener. refreshLabels, run on every resume, rebuilds the date and guest-count texts, both of
 * which depend on the context.
 */
package com.elronia.aos.ui.engagementbox

import androidx.appcompat.widget.AppCompatTextView
import com.elronia.aos.R
import com.elronia.aos.helper.DateFormatHelper
import com.elronia.aos.model.FnBReservationEntity
import com.elronia.aos.ui.base.MultiClickListener
import com.elronia.aos.util.language.Language
import android.view.View

class BoxFnbReservationFragment : BoxBaseFragment<FnBReservationEntity>() {

    override fun bindEntity(container: View) {
        val entity = (arguments?.getSerializable(null) as? FnBReservationEntity)
        entity?.let { safeEntity ->
            container.findViewById<AppCompatTextView>(R.id.fnb_reservation_ticket_name)!!.text = safeEntity.name
            container.findViewById<AppCompatTextView>(R.id.fnb_reservation_ticket_mall_name)!!.text = safeEntity.mallName
            container.setOnClickListener(MultiClickListener(5, this, safeEntity))
        }
    }

    override fun refreshLabels(container: View) {
        val entity = (arguments?.getSerializable(null) as? FnBReservationEntity)
        entity?.let { safeEntity ->
            container.findViewById<AppCompatTextView>(R.id.fnb_reservation_ticket_tv_date_type)!!.apply {
                // The timestamp goes to a string and back to Long. Any exception from that or from
                // formatting is caught, and a null result also leaves date empty.
                val timestamp = safeEntity.reserveTimestamp.toString()
                var date = ""
                try {
                    DateFormatHelper.formatLocalizedDate(requireContext(), timestamp.toLong())?.let { date = it }
                } catch (e: Exception) {
                    // the date stays empty if the timestamp cannot be formatted
                }
                text = date
            }
            container.findViewById<AppCompatTextView>(R.id.fnb_reservation_ticket_tv_guest_count)!!.apply {
                // The text is the persons count, a space, then the translation; e.g. 3 gives "3 "
                // followed by the translated text.
                text = "${safeEntity.persons} ${Language.translate(requireContext(), "fnb_reservation_homepage_engagement_numberofguest_persons", null)}"
            }
        }
    }

    companion object {

    }
}
