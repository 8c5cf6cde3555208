// Stand-in for a helper of the SDK's name-hiding runtime that R8 put under a CameraX package name (the real
// CameraX has no such class): it mixes the runtime's hidden state. The runtime is missing and may not be
// written, so the mixing can't run.
package androidx.camera.core.impl

import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback

object b_2 {
    @JvmStatic
    fun B(value: Int, factor: Int, offset: Int, key: Int): Int = throw OrigoReaderConnectionCallback.HiddenName()
}
