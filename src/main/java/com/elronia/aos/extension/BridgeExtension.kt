/*
 * Wrap the web bridge client's tell calls in fixed reply shapes, so callers pass only the message
 * type and the sender uid. Failures send code 400 with "fail" and successes send 200 with
 * "success". The boolean variants send false or true as the payload, and the others forward a map
 * or string message.
 */
package com.elronia.aos.extension

import com.elronia.webbridge.BridgeMessageType
import com.elronia.webbridge.JSBridgeWebViewClient

fun JSBridgeWebViewClient.replyFail(
    type: BridgeMessageType,
    fromUid: String
) {
    tellReturnAsBoolean(type, false, 400, "fail", fromUid)
}

fun JSBridgeWebViewClient.replyFailWithMessage(
    message: Map<String, Any?>,
    type: BridgeMessageType,
    fromUid: String,
    statusCode: Int = 400
) {
    tell(type, message, statusCode, "fail", fromUid)
}

fun JSBridgeWebViewClient.replySuccess(
    type: BridgeMessageType,
    fromUid: String
) {
    tellReturnAsBoolean(type, true, 200, "success", fromUid)
}

fun JSBridgeWebViewClient.replySuccessWithMessage(
    message: String,
    type: BridgeMessageType,
    fromUid: String
) {
    tell(type, message, 200, "success", fromUid)
}

/**
 * Always sends code 200. Only the status text changes with the caller's status, so a "fail" status
 * here still goes out as 200.
 */
fun JSBridgeWebViewClient.replyWithStatus(
    message: Map<String, Any?>,
    type: BridgeMessageType,
    fromUid: String,
    status: String = "success"
) {
    tell(type, message, 200, status, fromUid)
}
