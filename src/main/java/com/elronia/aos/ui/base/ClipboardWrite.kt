/*
 * Copies the text from a bridge request to the system clipboard as a plain-text clip.
 */
package com.elronia.aos.ui.base

import android.content.ClipData
import android.content.ClipboardManager
import com.elronia.webbridge.ClipBoardWriteRequest

internal fun WebViewContainerFragment.onClipboardWriteRequest(
    clipboard: ClipboardManager,
    request: ClipBoardWriteRequest,
) {
    // Null text becomes an empty clip and is not skipped.
    val clipData = ClipData.newPlainText("", request.text.orEmpty())
    clipboard.setPrimaryClip(clipData)
}
