/*
 * Shows a Material date picker limited to a recent window of days and preselected with the
 * fragment's transaction date. Before building it, the process-wide default locale is set for
 * three language tags, and any other tag leaves the default unchanged. Accepting a date passes the
 * selection as a Long to ReceiptDatePickedListener, and dismissal goes to
 * TransactionDetailDismissListener.
 */
package com.elronia.aos.ui.uploadreceipt

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.elronia.aos.util.language.Language
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReceiptDatePickerAction(
    private val fragment: TransactionDetailFragment
) : Function0<Unit>{

    override fun invoke() {
        fragment.binding.focusHolder.requestFocus()

        // The date picker follows the default locale.
        when (Language.getLanguageTag()) {
            "zh-TW" -> Locale.setDefault(Locale.TRADITIONAL_CHINESE)
            "zh-CN" -> Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
            "en" -> Locale.setDefault(Locale.ENGLISH)
        }

        // This is the upper bound, 15:00 today; before() admits only selections strictly earlier
        // than this.
        val minDate: Date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 15)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }.time

        // This is the lower bound, 01:00 on the day thirteen days back; for example, if today is
        // the 20th it falls on the 7th. from() admits selections at or after it, and allOf below
        // requires both bounds.
        val maxDate: Date = Calendar.getInstance().apply {
            clear()
            time = Date(System.currentTimeMillis())
            add(Calendar.DAY_OF_YEAR, -13)
            set(Calendar.HOUR_OF_DAY, 1)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }.time

        // Only dates from 13 days ago up to today can be picked.
        val validators: ArrayList<CalendarConstraints.DateValidator> = arrayListOf(
            DateValidatorPointForward.from(maxDate.time),
            DateValidatorPointBackward.before(minDate.time)
        )

        val calendarConstraintsBuilder = CalendarConstraints.Builder().apply {
            setValidator(CompositeDateValidator.allOf(validators))
        }

        // A zero transaction date counts as unset and is replaced with the current time, so the
        // picker opens on today and the fragment keeps that value even if the picker is cancelled.
        if (fragment.transactionDate == 0L) {
            fragment.transactionDate = System.currentTimeMillis()
        }

        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .apply {
                setSelection(fragment.transactionDate)
                setCalendarConstraints(calendarConstraintsBuilder.build())
            }
            .build().apply {
                // The selection is cast to Long, the type a single-date picker reports.
                addOnPositiveButtonClickListener(PositiveButtonClickAdapter { selection -> ReceiptDatePickedListener(fragment)(selection as Long) })
                addOnDismissListener(TransactionDetailDismissListener(fragment))
            }
        datePicker.show(fragment.childFragmentManager, "MaterialDatePicker")
    }

}
