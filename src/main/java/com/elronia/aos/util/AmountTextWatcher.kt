/*
 * Cleans amount input on every change: it cuts the text at the first dot when ".." appears, drops
 * characters outside digits, '.' and '$', strips one leading zero, keeps one digit after the dot
 * and puts a 0 before a leading dot. The text is written back only if a step changed it, and the
 * cursor goes to the end. setText starts this method again, and later passes apply the remaining
 * steps. For example, "007.55" becomes "07.5", and the next pass makes it "7.5".
 */
package com.elronia.aos.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class AmountTextWatcher(private val editText: EditText) : TextWatcher {

    /**
     * Largest number of digits kept after the decimal point.
     */
    private val decimalDigits = 1
    private val allowedChars = arrayOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.', '$')

    override fun afterTextChanged(edt: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
        var result = str?.toString() ?: ""

        // An empty field is left as it is, so clearing the input never triggers setText.
        if (result.isEmpty()) {
            return
        }

        var isResultChanged = false

        /** remove everything after the first dot  */
        if (result.contains("..")) {
            isResultChanged = true
            var firstDotIndex = -1
            var i = 0
            val l = result.length
            while (i < l) {
                if (result[i] == '.') {
                    firstDotIndex = i
                    break
                }
                i++
            }
            // For example, "12..5" has its first dot at index 2 and becomes "12.".
            result = result.substring(0, firstDotIndex + 1)
        }

        var needToReplace = 0
        var lastindex = 0
        while (lastindex < result.length) {
            if (result[lastindex] !in allowedChars) {
                needToReplace++
            }
            lastindex++
        }
        if (needToReplace > 0) {
            isResultChanged = true
            val resultBuilder = StringBuilder()
            for (s in result) {
                if (s in allowedChars) {
                    resultBuilder.append(s)
                }
            }

            result = resultBuilder.toString()
        }

        /** remove leading zero except decimal point after zero */
        if (result.length > 1 && result[0] == '0' && result[1] != '.') {
            isResultChanged = true
            result = result.substring(1, result.length)
        }

        /** remove extra digits after floating point */
        var dotIndex = -1
        var i = 0
        val l = result.length
        while (i < l) {
            if (result[i] == '.') {
                dotIndex = i
                break
            }
            i++
        }
        if (dotIndex != -1) {
            val decimal = result.substring(dotIndex + 1, result.length)
            if (decimal.length > this.decimalDigits) {
                isResultChanged = true
                var decimalPointIndex = -1
                var j = 0
                val p = result.length
                while (j < p) {
                    if (result[j] == '.') {
                        decimalPointIndex = j
                        break
                    }
                    j++
                }
                // For example, "3.456" with one decimal digit becomes "3.4".
                result = result.substring(0, decimalPointIndex + 1 + decimalDigits)
            }
        }

        /** concatenate 0 before decimal point */
        if (result.isNotEmpty() && result[0] == '.') {
            isResultChanged = true
            // For example, ".5" becomes "0.5".
            result = "0$result"
        }

        if (isResultChanged) {
            editText.setText(result)
            editText.setSelection(result.length)
        }
    }


}
