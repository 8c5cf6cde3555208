/*
 * Lays out the scanner screen after its views are measured. It sets the bottom sheet's peek
 * height, places the scanning frame and the hint text by the fragment's startDestination, then
 * unregisters itself from binding.root's tree observer.
 */
package com.elronia.aos.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elronia.aos.util.language.Language

class QRCodeScannerPreDrawListener(
    private val fragment: QRCodeScannerDialogFragment
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val binding = fragment.binding
        if (binding.vBottomSheetContainer.isVisible) {
            val behavior = BottomSheetBehavior.from(binding.vBottomSheetContainer)
            // When collapsed, the sheet shows just its header.
            behavior.peekHeight = binding.bottomSheetHeader.measuredHeight
        }

        val frameHeight = binding.vScanner.getFrameHeight()
        val headerHeight = binding.headerView.bottom
        val measuredHeight = binding.vScanner.measuredHeight
        val hintTextHeight = when (fragment.startDestination) {
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET,
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE,
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_PROFILE,
            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TENANT_CORNER,
                -> binding.hintText.measuredHeight

            QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TAB_BAR,
                -> 0
        }
        // Puts the frame a quarter of the way into the space left below the header. For example,
        // height 1600, header bottom 200, frame 800 and hint 100 give 200 + 500/4 = 325. The
        // division is integer and truncates.
        val topPadding = headerHeight + (measuredHeight - headerHeight - frameHeight - hintTextHeight) / 4
        binding.vScanner.setFixTopPadding(topPadding)

        val hintTextView = binding.hintText
        // The tab bar, or a hint that measured zero, hides the hint. Otherwise the hint sits right
        // under the frame: 325 + 800 = 1125.
        if (hintTextHeight == 0) {
            hintTextView.text = ""
            hintTextView.visibility = View.GONE
        } else {
            val key = when (fragment.startDestination) {
                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_WALLET -> "my_wallet_detail_scan_qrcode_msg"
                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_TENANT_CORNER -> "tenant_portal_login_scan_qrcode_msg"
                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_REWARD_CATALOGUE -> "reward_offer_detail_scan_qrcode_msg"
                QrCodeScannerStartDestination.QRCODE_SCANNER_TYPE_MY_PROFILE -> "do_good_act_sustain_scan_qrcode_msg"
                else -> ""
            }
            with(Language) {
                hintTextView.setTranslatedText(key, null)
            }

            val lp = hintTextView.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = topPadding + frameHeight
            hintTextView.layoutParams = lp
            hintTextView.visibility = View.VISIBLE
        }

        // Removing the listener means this runs only on the first pre-draw, and returning true
        // lets that frame draw.
        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }

}
