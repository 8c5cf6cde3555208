/*
 * Shows a bottom sheet with two number pickers for choosing a day and a month, and reports the
 * choice to the parent fragment manager. onViewCreated builds the sheet and fills the pickers when
 * the content attaches. The month picker's labels come from the calendar's localised month names,
 * and the day picker's range comes from the selected month. The initial day and month are read
 * from the "day" and "month" arguments. When Done is tapped, the selection is padded and formatted
 * per language and published as a fragment result keyed by this fragment's tag.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.util.language.Language.setTranslatedText
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.elronia.aos.databinding.BottomSheetDateSpinnerBinding
import com.elronia.aos.util.language.Language
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Bottom sheet with spinners for picking a day and a month.
 */
class GeneralDateSpinnerBottomSheet : Fragment(2131558502) {

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var bottomSheet: BaseBottomSheetFragment<BottomSheetDateSpinnerBinding>
    /**
     * Both values are 1-based, and the month runs 1 to 12. They are what the Done handler formats
     * and sends.
     */
    var selectedDay = 0
    var selectedMonth = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheet = BaseBottomSheetFragment()
        bottomSheet.configure(
            BottomSheetDateSpinnerBinding.inflate(layoutInflater)
        )
        bottomSheet.listener = object :
            BaseBottomSheetFragment.BottomSheetListener<BottomSheetDateSpinnerBinding> {

            override fun onContentAttached(binding: BottomSheetDateSpinnerBinding, containerView: FrameLayout) {
                val holderDaySpinner: NumberPicker
                val holderMonthSpinner: NumberPicker
                // English puts the day in picker1 and the month in picker2. Other languages swap
                // them so the order matches their usual date order.
                if (Language.currentLanguage == Language.LanguageType.EN) {
                    holderDaySpinner = binding.picker1
                    holderMonthSpinner = binding.picker2
                } else {
                    holderDaySpinner = binding.picker2
                    holderMonthSpinner = binding.picker1
                }

                val myCalendar = Calendar.getInstance()
                // Prefilled with empty strings so the picker never receives null labels, even if
                // no month names come back.
                val months = arrayOfNulls<String>(12)
                for (i in months.indices) {
                    months[i] = ""
                }
                val locale = when (Language.currentLanguage) {
                    Language.LanguageType.EN -> Language.englishLocale
                    Language.LanguageType.TC -> Language.chineseTraditionalLocale
                    Language.LanguageType.SC -> Language.chineseSimplifiedLocale
                }
                // The map values are Calendar.MONTH indices from 0 to 11, so each name lands at
                // its own index. For example, the English name with value 2 fills months[2].
                val monthNames: MutableMap<String, Int>? = myCalendar.getDisplayNames(
                    Calendar.MONTH,
                    Calendar.LONG_FORMAT,
                    locale
                )

                monthNames?.forEach {
                    months[it.value] = it.key
                }

                // Falls back to 1 when there are no arguments or the key is missing.
                selectedDay = arguments?.getInt("day", 1) ?: 1
                selectedMonth = arguments?.getInt("month", 1) ?: 1
                holderMonthSpinner.minValue = 1
                holderMonthSpinner.maxValue = 12
                // The picker shows displayedValues[value - minValue], so value 3 shows months[2].
                holderMonthSpinner.displayedValues = months
                holderMonthSpinner.value = selectedMonth
                holderMonthSpinner.setOnValueChangedListener(
                    DateSpinnerValueListener(
                        sheet = this@GeneralDateSpinnerBottomSheet,
                        calendar = myCalendar,
                        dayPicker = holderDaySpinner
                    )
                )

                // Moves the calendar to the first day of the selected month in the current year.
                // Calendar months are 0-based, so selectedMonth 3 becomes index 2.
                myCalendar.set(myCalendar[Calendar.YEAR], selectedMonth - 1, 1)
                // set min and max spinner value
                val minimum = myCalendar.getActualMinimum(Calendar.DAY_OF_MONTH)

                // Index 1 is February. It always gets 29 days so the 29th can be picked whatever
                // the current year is.
                val maximum: Int = if (myCalendar[Calendar.MONTH] == 1) {
                    29
                } else {
                    myCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                }

                // Clears the labels first so the new range is not checked against the label array
                // from a previous range.
                holderDaySpinner.displayedValues = null
                holderDaySpinner.maxValue = maximum
                holderDaySpinner.minValue = minimum
                // For a 30-day month outside English this gives labels "1日" to "30日", matching
                // values 1 to 30. In English there are no labels, so plain numbers show.
                holderDaySpinner.displayedValues = buildDayLabels(maximum)
                holderDaySpinner.value = selectedDay
                holderDaySpinner.setOnValueChangedListener(
                    DayPickerValueListener(
                        sheet = this@GeneralDateSpinnerBottomSheet
                    )
                )
                binding.pickerDone.setTranslatedText("edit_personal_info_dob_btn", null)

                binding.pickerDone.setOnClickListener {
                    // Pads to two digits, so 7 becomes "07" and 12 stays "12".
                    val value = selectedDay.run { if (this < 10) "0${this}" else "$this" }
                    val month = selectedMonth.run { if (this < 10) "0${this}" else "$this" }
                    val key: String

                    when (Language.currentLanguage) {
                        Language.LanguageType.EN -> {
                            // Builds the English month name plus the padded day, for example a
                            // month name followed by " 07". In English this string is sent as
                            // "dob".
                            key = "edit_personal_info_${
                                DateFormatSymbols.getInstance(Language.englishLocale).months[selectedMonth - 1]
                            } $value"
                            val englishValue =
                                DateFormatSymbols.getInstance(Language.englishLocale).months[selectedMonth - 1]
                            // An untagged fragment uses an empty key, so listeners must register
                            // under the same tag.
                            parentFragmentManager.setFragmentResult(
                                this@GeneralDateSpinnerBottomSheet.tag ?: "",
                                bundleOf(
                                    "value" to selectedDay,
                                    "month" to selectedMonth,
                                    "dob" to key,
                                    "dobJson" to "$month/$value",
                                    "englishDob" to "$englishValue $value"
                                )
                            )
                        }
                        Language.LanguageType.TC -> {
                            key = "edit_personal_info_${
                                DateFormatSymbols.getInstance(Language.englishLocale).months[selectedMonth - 1]
                            } $value"
                            val englishValue =
                                DateFormatSymbols.getInstance(Language.englishLocale).months[selectedMonth - 1]
                            // In Traditional Chinese, "dob" carries the numeric month/day form,
                            // such as "03/07", while "englishDob" still uses the English month
                            // name.
                            parentFragmentManager.setFragmentResult(
                                this@GeneralDateSpinnerBottomSheet.tag ?: "",
                                bundleOf(
                                    "value" to selectedDay,
                                    "month" to selectedMonth,
                                    "dob" to "$month/$value",
                                    "dobJson" to "$month/$value",
                                    "englishDob" to "$englishValue $value"
                                )
                            )
                        }
                        Language.LanguageType.SC -> {
                            key = "edit_personal_info_${
                                DateFormatSymbols.getInstance(Language.chineseSimplifiedLocale).months[selectedMonth - 1]
                            } $value"
                            val englishValue =
                                DateFormatSymbols.getInstance(Language.englishLocale).months[selectedMonth - 1]
                            // Simplified Chinese sends the same fields as Traditional Chinese.
                            parentFragmentManager.setFragmentResult(
                                this@GeneralDateSpinnerBottomSheet.tag ?: "",
                                bundleOf(
                                    "value" to selectedDay,
                                    "month" to selectedMonth,
                                    "dob" to "$month/$value",
                                    "dobJson" to "$month/$value",
                                    "englishDob" to "$englishValue $value"
                                )
                            )
                        }
                    }
                    parentFragmentManager.setFragmentResult(
                        this@GeneralDateSpinnerBottomSheet.tag ?: "",
                        bundleOf(
                            "value" to selectedDay,
                            "month" to selectedMonth
                        )
                    )
                    ClickActionListener(0, this@GeneralDateSpinnerBottomSheet).onClick(it)
                }
            }

            override fun onSheetClosed() {
            }
        }
        // Uses the activity's local class name as the sheet's tag, which is null when no activity
        // is attached.
        bottomSheet.show(
            parentFragmentManager, activity?.localClassName
        )
    }

    companion object {
        /**
         * Returns one label per day from 1 to count, or null in English so the picker falls back
         * to plain numbers.
         */
        internal fun buildDayLabels(count: Int): Array<String>? {
            if (Language.currentLanguage == Language.LanguageType.EN) {
                return null
            }

            return Array(count) { i ->
                "${i + 1}日"
            }
        }
    }
}
