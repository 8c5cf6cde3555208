/*
 * Pairs each snack bar style with its background drawable and its icon drawable.
 */
package com.elronia.aos.ui.base

import androidx.annotation.DrawableRes
import com.elronia.aos.R

enum class SnackBarType(@DrawableRes val background: Int, @DrawableRes val icon: Int) {
    Success(R.drawable.button_success_bg, R.drawable.ic_snack_bar_success),
    Error(R.drawable.button_error_bg, R.drawable.ic_snack_bar_error)
}
