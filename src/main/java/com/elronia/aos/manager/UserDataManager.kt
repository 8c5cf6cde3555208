/*
 * Keeps the user's profile and loading flags in memory and reads session state from storage: the
 * member number from plain preferences, and the access and refresh tokens from encrypted ones.
 * Logout first calls the server, then clears the profile, engagement boxes, web storage, cookies,
 * member number and tokens, and broadcasts BROADCAST_LOGOUT at the end.
 */
package com.elronia.aos.manager

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.core.content.edit
import com.elronia.aos.extension.createActionIntent
import com.elronia.aos.extension.saveMemberNumber
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.Logger
import com.elronia.aos.util.SharePreferenceUtil
import zenvera.elronia.apollo.graphql.GetMyResourceQuery

object UserDataManager {

    var profile: GetMyResourceQuery.Profile? = null

    var isDataLoading = false
    var profileLoaded = false

    fun getMemberNumber(): String {
        val preferences = SharePreferenceUtil.getPreferences()
        // A stored null and a stored empty string both come back as an empty string.
        return preferences.getString("KEY_SP_MEMBER_NUMBER", null).takeIf { !it.isNullOrEmpty() } ?: ""
    }

    fun getAuthorizationHeader(): String {
        val authToken = EncryptedSharePreferenceUtil.sharedPreferences?.getString("ACCESS_TOKEN", "") ?: ""
        // With no stored token the result is "Bearer " with nothing after it.
        return "Bearer $authToken"
    }

    fun isLoggedIn(): Boolean {
        val authToken = EncryptedSharePreferenceUtil.sharedPreferences?.getString("ACCESS_TOKEN", "") ?: ""
        val refreshToken = EncryptedSharePreferenceUtil.sharedPreferences?.getString("REFRESH_TOKEN", "") ?: ""
        // The user counts as logged in only if both tokens are non-empty, so losing either one
        // logs them out.
        return authToken.isNotEmpty() && refreshToken.isNotEmpty()
    }

    // Local session data is cleared even when the logout request fails
    suspend fun logout(context: Context) {
        try {
            RetrofitClientV2.service.logout("MOBILE")
        } catch (e: Exception) {
            Logger.error("logout $e")
        }
        profile = null
        EngagementBoxManager.subscriptionJob?.cancel()
        EngagementBoxManager.boxes.clear()
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        SharePreferenceUtil.getPreferences().saveMemberNumber("")
        EncryptedSharePreferenceUtil.sharedPreferences?.edit {
            remove("ACCESS_TOKEN")
            remove("REFRESH_TOKEN")
        }
        // The broadcast is sent last, after all local session data has been removed.
        context.sendBroadcast(context.createActionIntent("BROADCAST_LOGOUT"))
    }
}
