/*
 * Calls the stored block synchronously each time launchBlock is invoked.
 */
package com.selbevia.origo.analytics.scheduling

import kotlinx.coroutines.CoroutineScope

internal class InvokeBlock(

    private val block: () -> Unit
) {

    suspend fun launchBlock(coroutineScope: CoroutineScope) {
        block()
    }
}
