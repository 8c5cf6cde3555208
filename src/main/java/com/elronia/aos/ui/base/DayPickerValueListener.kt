/*
 * Stores each new day on the sheet, read later by month clamping and the confirm click.
 */
package com.elronia.aos.ui.base

import android.widget.NumberPicker

class DayPickerValueListener(
    private val sheet: GeneralDateSpinnerBottomSheet
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        sheet.selectedDay = newVal
    }
}
