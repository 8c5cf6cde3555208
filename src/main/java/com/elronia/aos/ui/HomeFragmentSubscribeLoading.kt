/*
 * Forwards each change of the loading flag to switchLoadingStatus on the main dispatcher; a value
 * equal to the one before it is dropped.
 */
package com.elronia.aos.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

internal suspend fun HomeFragment.observeLoading() {
    viewModel.loading.distinctUntilChangedBy { it }.collectLatest {
        lifecycleScope.launch(Dispatchers.Main) {
            switchLoadingStatus(it)
        }
    }
}
