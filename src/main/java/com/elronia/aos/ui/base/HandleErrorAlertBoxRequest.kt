package com.elronia.aos.ui.base

import com.elronia.aos.extension.replyWithStatus
import com.elronia.aos.helper.ErrorCodeMapping
import com.elronia.aos.model.BaseErrorCode
import com.elronia.aos.ui.general.NetworkIssueBottomSheet
import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.ErrorAlertBoxRequest
import com.elronia.webbridge.JSBridgeWebViewClient

/**
 * Shows NetworkIssueBottomSheet with parsed error code based on status.
 * This method uses the showWithCode method.
 * When the user agrees or disagrees, it sends the result back to JS with a retry flag.
 *
 * @param errorAlertBoxRequest Request containing status, code, and optional custom message
 * @param fromUid Unique ID of the WebView that requested the operation
 * @param bridge JSBridgeWebViewClient to send response back to JS
 */
internal fun WebViewContainerFragment.handleErrorAlertBoxRequest(
    errorAlertBoxRequest: ErrorAlertBoxRequest?,
    fromUid: String,
    bridge: JSBridgeWebViewClient
) {
    // Parse error code based on status
    val baseErrorCode: BaseErrorCode = when (errorAlertBoxRequest?.status) {
        "network" -> {
            // Network error - use NoNetworkErrorCode
            BaseErrorCode.NoNetworkErrorCode()
        }

        "timeout" -> {
            // Timeout error - parse from code string
            val code = errorAlertBoxRequest.code ?: ""
            // This branch is reached only for a non-null request, so its fields need no safe call.
            // A missing code is looked up as an empty string. Without a context, FallbackErrorCode
            // is used.
            context?.let { ErrorCodeMapping.findErrorCode(it, code)
            } ?: BaseErrorCode.FallbackErrorCode()
        }
        "custom" -> {
            // Custom error - create a custom error code from the custom texts
            BaseErrorCode.createCustomErrorCode(
                customTitle = errorAlertBoxRequest.customTitle,
                customMessage = errorAlertBoxRequest.customMessage,
                customAgreeText = errorAlertBoxRequest.customAgreeText,
                customDisagreeText = errorAlertBoxRequest.customDisagreeText
            )
        }
        else -> BaseErrorCode.FallbackErrorCode()
    }

    // Show NetworkIssueBottomSheet with parsed error code
    NetworkIssueBottomSheet.showWithCode(
        activity = activity,
        owner = viewLifecycleOwner,
        code = baseErrorCode,
        fromUid = fromUid,
        onRetry = { bundle ->
            // Send response back to JS with retry = true
            val payload = mapOf("retry" to true)
            bridge.replyWithStatus(
                message = payload,
                type = BridgeMessageType.ERROR_ALERT_BOX,
                fromUid = fromUid
            )
        },
        onDismissed = { bundle ->
            // Send response back to JS with retry = false
            val payload = mapOf("retry" to false)
            bridge.replyWithStatus(
                message = payload,
                type = BridgeMessageType.ERROR_ALERT_BOX,
                fromUid = fromUid
            )
        }
    )
}
