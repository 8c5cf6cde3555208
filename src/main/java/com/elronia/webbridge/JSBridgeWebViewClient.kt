package com.elronia.webbridge

/**
 * Separate tags let send and receive traffic be filtered apart from the general bridge logs.
 */
private const val LOG_TAG = "JS_BRIDGE"
private const val LOG_MSG_SEND_TAG = "JS_BRIDGE_MSG_SEND"
private const val LOG_MSG_RECEIVE_TAG = "JS_BRIDGE_MSG_RECEIVE"
