package com.selbevia.origo.analytics.connectivity

import com.selbevia.origo.analytics.data.sds.common.EncryptedPrefsStore

/**
 * Suspends until [EncryptedPrefsStore] has been refreshed.
 */
class ScrambledKeyCoroutine {
    suspend fun runSuspend() {
        EncryptedPrefsStore.refresh()
    }
}
