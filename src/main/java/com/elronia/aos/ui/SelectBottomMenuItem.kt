/*
 * Selects a bottom bar item by position.
 */
package com.elronia.aos.ui

private fun HomeActivity.selectBottomMenuItem(position: Int) {
    // Passes true as the second selectItem argument.
    binding.vNfBottomBar.selectItem(position, true)
}
