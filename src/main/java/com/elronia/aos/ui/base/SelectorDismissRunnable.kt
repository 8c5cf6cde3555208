package com.elronia.aos.ui.base

/**
 * Dismisses the selector's bottom sheet when run, doing nothing if absent.
 */
class SelectorDismissRunnable(
    private val sheet: GeneralSelectorBottomSheet
) : Runnable {

    override fun run() {
        sheet.bottomSheetFragment?.dismiss()
    }
}
