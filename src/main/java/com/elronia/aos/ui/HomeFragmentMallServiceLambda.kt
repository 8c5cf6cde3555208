/*
 * A function object that forwards each clicked MallService to the fragment's onMallServiceClicked.
 */
package com.elronia.aos.ui

import com.elronia.aos.dataobject.MallService

class HomeFragmentMallServiceLambda constructor(
    private val fragment: HomeFragment,
) : (MallService) -> Unit {
    override fun invoke(mallService: MallService) {
        fragment.onMallServiceClicked(mallService)
    }
}
