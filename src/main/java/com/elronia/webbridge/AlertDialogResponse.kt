package com.elronia.webbridge

import com.squareup.moshi.JsonClass

/**
 * Response model for alert dialogs.
 */
@JsonClass(generateAdapter = true)
data class AlertDialogResponse(
    /**
     * Whether the user cancelled the dialog.
     */
    val isCancelled: Boolean,
    /**
     * Optional metadata returned with the response.
     */
    val extra: Map<String, Any>? = null,
)
