/*
 * Dismisses the tagged Fitbit auth sheet; does nothing if none is found.
 */
package com.elronia.aos.ui

fun MyWalletFragment.closeFitbitAuthSheet() {
  (parentFragmentManager.findFragmentByTag(fitbitAuthSheetTag) as? WebBrowserBottomSheet)
      ?.dismiss()
}
