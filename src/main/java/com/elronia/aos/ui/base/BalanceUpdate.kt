/*
 * Passes seed and point to the home fragment, but skips the update if either value is null or the
 * host is not HomeActivity.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.ui.HomeActivity

internal fun WebViewContainerFragment.onBalanceUpdateRequest(seed: Int?, point: Int?) {
    if (seed == null || point == null) return
    (activity as? HomeActivity)?.getHomeFragment()?.updateNFPoints(seed, point)
}
