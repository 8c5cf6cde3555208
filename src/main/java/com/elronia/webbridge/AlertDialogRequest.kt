package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Request from web content to show an alert dialog.
 */
@JsonClass(generateAdapter = true)
data class AlertDialogRequest(
    /**
     * Dialog title displayed at the top of the alert.
     */
    val title: String?,
    /**
     * Dialog message content.
     */
    val content: String?,
    /**
     * Text label for the positive/confirmation button.
     */
    val confirmText: String?,
    /**
     * Text label for the negative/cancel button.
     */
    val cancelText: String?,
    /**
     * Optional deeplink attached to the dialog.
     */
    val deeplink: String?,
    /**
     * Bridge-specific metadata supplied by the web content.
     */
    val extra: Map<String, Any>? = null,
)
