package com.elronia.aos.ui

private fun HomeActivity.selectBottomMenuItem(position: Int) {
    _binding.bottomBar.selectItem(position, true)
}
