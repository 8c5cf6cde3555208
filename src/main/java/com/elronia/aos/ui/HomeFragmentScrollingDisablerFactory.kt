/*
 * The private constructor and the companion instance make a single shared factory. Each call to it
 * still returns a new RecyclerViewScrollDisabler.
 */
package com.elronia.aos.ui

import com.elronia.aos.helper.RecyclerViewScrollDisabler

class HomeFragmentScrollingDisablerFactory private constructor() : () -> RecyclerViewScrollDisabler {

    override fun invoke(): RecyclerViewScrollDisabler {
        return RecyclerViewScrollDisabler()
    }

    companion object {
        @JvmStatic
        val scrollingDisablerFactory = HomeFragmentScrollingDisablerFactory()
    }
}
