/*
 * Exposes KeyStoreProvider.loadKeyStore as a no-argument function value, and each invoke calls it
 * again.
 */
package com.selbevia.origo.analytics.data.sds.common

import java.security.KeyStore

internal object KeyStoreLoader : () -> KeyStore {
    override fun invoke(): KeyStore = KeyStoreProvider.loadKeyStore()
}
