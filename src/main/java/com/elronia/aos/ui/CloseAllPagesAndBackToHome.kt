package com.elronia.aos.ui

/**
 * Hides the overlay menu when closing all pages and going back to the home screen.
 */
fun HomeActivity.closeAllPagesAndBackToHome() {
    binding.nfHomeOverlayMenu.hideMenu()
}
