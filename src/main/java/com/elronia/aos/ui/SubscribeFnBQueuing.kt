/*
 * Subscribes HomeActivity to FnB queuing updates.
 */
package com.elronia.aos.ui

import kotlinx.coroutines.CoroutineScope

internal fun HomeActivity.collectFnBQueuing(scope: CoroutineScope) {
    // Every emission goes to FnBQueuingHandler within the given scope.
    engagementBoxRepository.subscribeFnBQueuing(scope, FnBQueuingHandler)
}
