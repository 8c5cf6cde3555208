/*
 * Answers a tab-badge update straight away with a default TabBadgeUpdateResponse; no badge state
 * is read or changed here.
 */
package com.elronia.aos.ui.base

import com.elronia.aos.extension.resumeIfActive
import com.elronia.webbridge.TabBadgeUpdateResponse
import kotlin.coroutines.suspendCoroutine

internal suspend fun setTabBadge() = suspendCoroutine<TabBadgeUpdateResponse> { continuation ->
    continuation.resumeIfActive(TabBadgeUpdateResponse())
}
