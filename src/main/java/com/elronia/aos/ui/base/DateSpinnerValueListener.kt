/*
 * When the month changes, stores it on the sheet and resizes the day picker to that month's
 * length. The previously chosen day is clamped into the new range and stored back.
 */
package com.elronia.aos.ui.base

import android.widget.NumberPicker
import java.util.Calendar

class DateSpinnerValueListener(
    private val sheet: GeneralDateSpinnerBottomSheet,
    private val calendar: Calendar,
    private val dayPicker: NumberPicker
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        sheet.selectedMonth = newVal
        calendar[Calendar.DATE] = 1
        calendar[Calendar.MONTH] = newVal - 1
        // February is fixed at 29 days whatever the calendar's year. Other months use the
        // calendar, so 4 maps to April and gives 30.
        val maxDay = if (newVal == 2) {
            29
        } else {
            calendar.getActualMaximum(Calendar.DATE)
        }
        val currentDay = sheet.selectedDay
        val minDay = calendar.getActualMinimum(Calendar.DATE)

        // Labels are cleared before the range changes, because NumberPicker rejects a
        // displayedValues array shorter than the range.
        dayPicker.displayedValues = null
        dayPicker.value = 0
        dayPicker.maxValue = maxDay
        dayPicker.minValue = minDay
        dayPicker.displayedValues = GeneralDateSpinnerBottomSheet.buildDayLabels(maxDay)

        if (currentDay > dayPicker.maxValue) {
            dayPicker.value = dayPicker.maxValue
        } else {
            dayPicker.value = currentDay
        }

        sheet.selectedDay = dayPicker.value
    }
}
