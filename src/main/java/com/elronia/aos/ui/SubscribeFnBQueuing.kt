package com.elronia.aos.ui

import kotlinx.coroutines.CoroutineScope

private fun HomeActivity.collectFnBQueuing(scope: CoroutineScope) {
    engagementBoxRepository.observeFnBQueuing(scope, FnBQueuingHandler)
}
