/*
 * Answers a web-bridge version query with a VersionResponse holding a fixed version string.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.resumeIfActive
import com.elronia.webbridge.VersionResponse
import kotlin.coroutines.suspendCoroutine

internal class VersionRequestAction {

    suspend fun run(): VersionResponse? {
        // The continuation is resumed right inside the block, so the response is built without
        // waiting on other work.
        return suspendCoroutine<VersionResponse?> { continuation ->
            continuation.resumeIfActive(VersionResponse("1.3.23"))
        }
    }

}
