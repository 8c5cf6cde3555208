/*
 * Sends a fragment result back to the web page through the fragment's web view client, choosing
 * the handler by the caseIndex fixed at construction; requestKey is never read. Each case reads
 * its own bundle keys, builds a small map and replies with that feature's bridge message type,
 * addressed to the uid taken from KEY_FROM_UID. Case 0 alone starts background work: it marks the
 * request as in progress, then launches the name card upload on the IO dispatcher in the
 * fragment's lifecycle scope. Case 6 also passes login data on to the activity's fragment manager.
 * Replies sent through webViewClient are dropped when that client is null.
 */
package com.elronia.aos.ui.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.elronia.aos.extension.replyFail
import com.elronia.aos.extension.replyFailWithMessage
import com.elronia.aos.extension.replyWithStatus
import com.elronia.webbridge.BridgeMessageType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * caseIndex picks the branch in onFragmentResult: 0 to 7 each map to one feature, and any other
 * value is handled as a dropdown selection.
 */
class WebViewResultListener(
    val fragment: WebViewContainerFragment,
    val caseIndex: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (caseIndex) {
            0 -> {
                // getBoolean yields false for a missing key, so a bundle without the flag takes
                // the failure path in the else branch.
                if (bundle.getBoolean("KEY_SCAN_LIBRARY_PHOTO_RESULTS")) {
                    // The as? cast turns both a missing key and a non-File value into null, which
                    // counts as no file.
                    val uploadFile = bundle.getSerializable("KEY_SCAN_LIBRARY_PHOTO_FILE") as? File
                    val webUrl = bundle.getString("KEY_WEB_URL")
                    val uid = bundle.getString("KEY_FROM_UID")
                    // With no uid nothing is reported at all, because every reply in this branch
                    // is addressed by uid.
                    if (uid != null) {
                        // Checks run in the order uid, URL, file: an empty or missing URL gets a
                        // bridge failure reply, while a URL with no file is reported through
                        // notifyUploadNameCard as unsuccessful.
                        if (!webUrl.isNullOrEmpty()) {
                            if (uploadFile != null) {
                                // The request is flagged under the same tag that is later handed
                                // to the upload, and this happens before the coroutine starts.
                                fragment.setRequestInProgress("tagRequestUploadNameCard", true)

                                // The upload runs on Dispatchers.IO inside the fragment's
                                // lifecycleScope, so the coroutine is cancelled when that
                                // lifecycle is destroyed.
                                fragment.lifecycleScope.launch(context = Dispatchers.IO, block = {
                                    fragment.handleTenantCornerUploadNameCard1111(
                                        webUrl,
                                        uploadFile,
                                        "tagRequestUploadNameCard",
                                        uid
                                    )
                                })
                            } else {
                                fragment.notifyUploadNameCard(uid, false)
                            }
                        } else fragment.webViewClient?.replyFail(
                            type = BridgeMessageType.UPLOAD_NAME_CARD,
                            fromUid = uid
                        )
                    }
                } else {
                    val uid = bundle.getString("KEY_FROM_UID")
                    if (uid != null) fragment.notifyUploadNameCard(uid, false)
                }
            }
            1 -> {
                // Missing title, fromUid and errorCode become empty text, but date and shopName
                // stay null in the reply; a missing quantity reads as 0 and a missing success flag
                // as false.
                val title = bundle.getString("title").orEmpty()
                val date = bundle.getString("date")
                val qty = bundle.getInt("quantity")
                val shopName = bundle.getString("shopName")
                val fromUid = bundle.getString("KEY_FROM_UID").orEmpty()
                val errorCode = bundle.getString("errorCode").orEmpty()
                val success = bundle.getBoolean("success")
                // The quantity read from the bundle key quantity is sent to the page under the key
                // qty.
                val responseResult = mapOf(
                    "title" to title,
                    "qty" to qty,
                    "date" to date,
                    "shopName" to shopName,
                    "errorCode" to errorCode,
                    "success" to success
                )
                fragment.webViewClient?.replyWithStatus(responseResult, BridgeMessageType.QRCODE_SCANNER, fromUid)
            }
            2 -> {
                // Month and day default to 1 when absent, so a bundle without them replies with
                // month 1 and day 1.
                val responseResult = mapOf(
                    "month" to bundle.getInt("month", 1),
                    "day" to bundle.getInt("day", 1)
                )
                fragment.webViewClient?.replyWithStatus(
                    responseResult,
                    BridgeMessageType.DATE_PICKER,
                    bundle.getString("KEY_FROM_UID", "")
                )
            }
            3 -> {
                val isVideoPlayFinish = bundle.getBoolean("isVideoPlayFinish")
                val fromUid = bundle.getString("KEY_FROM_UID").orEmpty()
                val version = bundle.getString("version")
                // version can be null in the reply, and a missing finish flag is sent as hasFinish
                // false.
                val result = mapOf(
                    "version" to version,
                    "hasFinish" to isVideoPlayFinish
                )
                fragment.webViewClient?.replyWithStatus(result, BridgeMessageType.VIDEO_PLAYER, fromUid)
            }
            4 -> {
                val isBiometricLogin = bundle.getBoolean("KEY_IS_BIOMETRIC_LOGIN")
                val responseResult = mapOf("biometric_login" to isBiometricLogin)
                // The status follows the flag: true gives "success", while false or a missing key
                // gives "fail", and the map repeats the same boolean under biometric_login.
                fragment.webViewClient?.replyWithStatus(
                    message = responseResult,
                    type = BridgeMessageType.BIOMETRIC_LOGIN,
                    fromUid = bundle.getString("KEY_FROM_UID", ""),
                    status = if (isBiometricLogin) "success" else "fail"
                )
            }
            5 -> {
                // country_code is sent as null when the key is absent; this case has no failure
                // path.
                val responseResult = mapOf(
                    "country_code" to bundle.getString(
                        "KEY_COUNTRY_CODE"
                    )
                )
                fragment.webViewClient?.replyWithStatus(
                    message = responseResult,
                    type = BridgeMessageType.COUNTRY_CODE,
                    fromUid = bundle.getString("KEY_FROM_UID", "")
                )
            }
            6 -> {
                val isEnableBiometric = bundle.getBoolean("KEY_ENABLE_BIOMETRIC")
                val responseResult = mapOf("biometric_enable" to isEnableBiometric)


                // Both values are read untyped and forwarded as they are, null included, whatever
                // the biometric outcome.
                val loginRegisterSnackBarView = bundle.getSerializable(
                    "KEY_LOGIN_REGISTER_SNACK_BAR_VIEW"
                )
                val loginDeepLinkData = bundle.getSerializable(
                    "KEY_FRAGMENT_RESULT_LOGIN_DEEPLINK"
                )


                // A false or missing flag is answered with a failure carrying code 400 instead of
                // a status reply.
                if (isEnableBiometric) {
                    fragment.webViewClient?.replyWithStatus(
                        message = responseResult,
                        type = BridgeMessageType.BIOMETRIC_ENABLE,
                        fromUid = bundle.getString("KEY_FROM_UID", "")
                    )
                } else {
                    fragment.webViewClient?.replyFailWithMessage(
                        responseResult,
                        BridgeMessageType.BIOMETRIC_ENABLE,
                        bundle.getString("KEY_FROM_UID", ""),
                        400
                    )
                }
                // This runs after the bridge reply and uses the activity's supportFragmentManager,
                // so only a listener registered there for this key receives it; with no activity
                // attached nothing is sent.
                fragment.activity?.supportFragmentManager?.setFragmentResult(
                    "REQUEST_KEY_SHOW_LOGIN_VIEW_AND_DISMISS_WEB_VIEW_AND_SHOW_LOGIN_SNACK_BAR_VIEW",
                    bundleOf(
                        "KEY_LOGIN_REGISTER_SNACK_BAR_VIEW" to loginRegisterSnackBarView,
                        "KEY_FRAGMENT_RESULT_LOGIN_DEEPLINK" to loginDeepLinkData
                    )
                )
            }
            7 -> {
                val gender = bundle.getString("KEY_GENDER")
                // The gender is stored on the fragment before any reply, even when it is null or
                // the failure path follows.
                fragment.pendingBroadcastTopic = gender
                val responseResult = mapOf("gender" to gender)
                // A gender of the text "null" is answered as a failure.
                if (fragment.pendingBroadcastTopic != "null") {
                    // A missing key leaves gender null, which is not the text "null", so it still
                    // takes this success reply with a null value.
                    fragment.webViewClient?.replyWithStatus(
                        message = responseResult,
                        type = BridgeMessageType.GENDER,
                        fromUid = bundle.getString("KEY_FROM_UID", "")
                    )
                } else {
                    fragment.webViewClient?.replyFailWithMessage(
                        responseResult,
                        BridgeMessageType.GENDER,
                        bundle.getString("KEY_FROM_UID", "")
                    )
                }
            }
            else -> {
                // A missing model sends no reply at all, so the page gets no answer for its
                // dropdown request.
                val model =
                    bundle.getParcelable<GeneralSelectorModel>("KEY_SELECTED_MODEL")
                if (model != null) {
                    // Only label and value are copied from the chosen model into the reply.
                    val responseResult =
                        mapOf("label" to model.label, "value" to model.value)
                    fragment.webViewClient?.replyWithStatus(
                        responseResult,
                        BridgeMessageType.DROPDOWN_SELECTION,
                        bundle.getString("KEY_FROM_UID", "")
                    )
                }
            }
        }
    }
}
