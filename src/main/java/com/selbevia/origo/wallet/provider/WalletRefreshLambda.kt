/*
 * Runs as a coroutine body that refreshes the provider's cached state around a call to initialize.
 */
package com.selbevia.origo.wallet.provider

import kotlinx.coroutines.CoroutineScope

internal class WalletRefreshLambda(
    private val provider: OrigoWalletDataProvider,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Invalidating before initialize and refreshing afterwards without invalidation leaves the
        // cache built from the initialized provider.
        OrigoWalletDataProvider.refreshCachedState(provider, invalidate = true)
        OrigoWalletDataProvider.initialize(provider)
        OrigoWalletDataProvider.refreshCachedState(provider, invalidate = false)
    }
}
