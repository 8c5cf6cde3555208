package com.elronia.aos.ui

internal fun HomeActivity.doubleClickBottomMenuItem(position: Int) {
    val bottomBar = _binding.bottomBar

    bottomBar.items.getOrNull(position)?.let { menuItem ->
        bottomBar.selectItem(position, true)
        bottomBar.doubleClickCallback?.invoke(menuItem)
    }
}
