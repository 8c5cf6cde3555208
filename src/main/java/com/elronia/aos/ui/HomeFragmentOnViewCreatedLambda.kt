/*
 * A function object that runs setupView in a coroutine on the main dispatcher, inside the
 * fragment's lifecycleScope.
 */
package com.elronia.aos.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragmentOnViewCreatedLambda constructor(
    private val fragment: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.setupView()
        }
    }
}
