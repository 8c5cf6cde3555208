package com.elronia.aos.ui

/**
 * No-op unless the tagged fragment is a WebBrowserBottomSheet.
 */
fun MyWalletFragment.closeFitbitAuthSheet() {
  (D().findFragmentByTag(fitbitAuthSheetTag) as? WebBrowserBottomSheet)
      ?.w0(false, false)
}
