/*
 * Handles the primary button of the TNC update sheet. The app variant opens the TNC page in the
 * shared web view and dismisses the sheet. The loyalty/PICS variant sends agreement calls through
 * the sheet's repository. Each next call starts only from the previous call's callback, and
 * finishAccepted runs last.
 */
package com.elronia.aos.ui.tnc

import android.view.View
import com.elronia.aos.ui.SingletonWebViewFragment
import com.elronia.aos.ui.base.WebJourneyEndPoint

class TncUpdateClickListener(private val sheet: TncUpdateBottomSheet) : View.OnClickListener {

    override fun onClick(v: View) {
        val model = sheet.model
        if (model.showApp) {
            val mainUrl = "https://www.app-portal.example/app/tnc"
            SingletonWebViewFragment.showFromFragment(
                sheet,
                WebJourneyEndPoint.GeneralEndPoint(mainUrl),
                "FRAGMENT_TAG_TNC",
                false
            )
            // The web page opens from the sheet before the sheet's own bottom sheet is dismissed.
            sheet.bottomSheetFragment.dismiss()
        } else {
            // Report the accepted loyalty / PICS terms one after the other, then close
            if (model.showLoyalty) {
                sheet.repository.agreeTnc(true) {
                    // The true call is sent for loyalty first. The PICS call with false follows
                    // only if PICS is also shown.
                    if (sheet.model.showPICS) {
                        sheet.repository.agreeTnc(false) {
                            sheet.finishAccepted()
                        }
                    } else {
                        sheet.finishAccepted()
                    }
                }
            } else {
                // Without loyalty, the false agreement is sent first, and its callback then
                // finishes.
                sheet.repository.agreeTnc(false) {
                    if (sheet.model.showLoyalty) {
                        sheet.repository.agreeTnc(true) {
                            sheet.finishAccepted()
                        }
                    } else {
                        sheet.finishAccepted()
                    }
                }
            }
        }

    }
}
