/*
 * Wraps the HID access card endpoints in suspend functions. Each function makes one call through
 * callApi, reads the response body as text and parses it with Gson or org.json into an invitation
 * code, token, card numbers, a name or card models. Each call fetches
 * HIDAccessRetrofitClient.service again and casts it, so a null service gives a null body. Five of
 * the seven methods catch exceptions and return an empty value or nothing. The two invitation-code
 * methods let parse errors propagate to the caller.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elronia.aos.model.HIDNewVirtualCardModel
import com.elronia.aos.model.HIDNewWalletCardModel
import com.elronia.aos.model.HIDVirtualCardResponseModel
import com.elronia.aos.repository.base.BaseRestfulRepository
import com.elronia.aos.retrofit.hid.HIDAccessRetrofitClient
import com.elronia.aos.retrofit.hid.RetrofitServiceHID
import com.elronia.aos.ui.HIDKeysFragment
import com.elronia.aos.util.Logger
import org.json.JSONArray
import org.json.JSONObject

class HIDAccessCardRepository(
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    iRequestStateView: HIDKeysFragment
) : BaseRestfulRepository(lifecycleCoroutineScope, iRequestStateView) {

    val logTag = "origo message"

    suspend fun getNewInvitationCode(): String? {
        val jsonable = callApi{
            (HIDAccessRetrofitClient.service as RetrofitServiceHID?)?.createHIDVirtualCard()
        }

        // The body is read in full and closed by use; if callApi returned null, jsonString is
        // null.
        val jsonString: String? = jsonable?.charStream()?.use {
            it.readText()
        }

        // Gson returns null for a null JSON string, so a missing body makes this method return
        // null.
        val newInvitationModel = Gson().fromJson(jsonString, HIDNewVirtualCardModel::class.java)
            ?: return null
        // Only the first invitation's code is returned; an empty invitation list makes this index
        // throw out of the method.
        return newInvitationModel.invitation[0].invitationCode
    }

    suspend fun getNewWalletInvitationCode(): String {
        val jsonable = callApi{
            (HIDAccessRetrofitClient.service as RetrofitServiceHID?)?.createHIDWalletCards()
        }

        val jsonString: String? = jsonable?.charStream()?.use {
            it.readText()
        }

        val newInvitationModel =
            Gson().fromJson(jsonString, HIDNewWalletCardModel::class.java) ?: return ""
        // Returns "" both when the body is missing and when the token or its holder is null.
        return newInvitationModel.issuanceToken?.token ?: ""
    }

    suspend fun getPhysicalCardId(): List<String> {
        return try {
            val jsonable = callApi{
                (HIDAccessRetrofitClient.service as RetrofitServiceHID?)?.getHIDPhysicalCards()
            }
            val jsonString: String? = jsonable?.charStream()?.use {
                it.readText()
            }

            // Any parse failure here, such as a non-array body, lands in the catch and yields an
            // empty list.
            val mainArray = JSONArray(jsonString)
            if (mainArray.length() == 0) {
                return emptyList()
            }
            val cardList: MutableList<String> = mutableListOf<String>()
            for (i in 0 until mainArray.length()) {
                // getString throws if an element lacks "cardNo", so one bad entry out of three
                // empties the whole result through the catch.
                val cardNo = mainArray.getJSONObject(i).getString("cardNo")
                cardList.add(cardNo)
            }
            Logger.d("getPhysicalCardId cardList result: $cardList")
            return cardList
        } catch (e: Exception) {
            Logger.e("getPhysicalCardId e: $e")
            emptyList()
        }
    }

    suspend fun getUsername(): String {
        return try {
            val jsonable = callApi{
                (HIDAccessRetrofitClient.service as RetrofitServiceHID?)?.getHIDProfile()
            }
            val jsonString: String? = jsonable?.charStream()?.use {
                it.readText()
            }

            // A missing "name" key or an unreadable body returns "" rather than throwing.
            JSONObject(jsonString).getString("name")
        } catch (e: Exception) {
            ""
        }
    }

    suspend fun getVirtualCardList(): List<HIDVirtualCardResponseModel> {
        return try {
            val jsonable = callApi{
                (HIDAccessRetrofitClient.service as RetrofitServiceHID?)?.getHIDVirtualCards()
            }

            val jsonString: String? = jsonable?.charStream()?.use {
                it.readText()
            }

            // The TypeToken keeps the generic element type, so Gson builds
            // HIDVirtualCardResponseModel items instead of generic maps.
            val cardInfoListType = object : TypeToken<List<HIDVirtualCardResponseModel>>() {}.type
            Logger.d("getVirtualCardList result: $jsonString")
            Gson().fromJson(jsonString, cardInfoListType)
        } catch (e: Exception) {
            Logger.e("getVirtualCardList e: $e")
            emptyList()
        }
    }

    suspend fun removeCard(credentialContainerId: String) {
        try {
            val jsonable = callApi{
                (HIDAccessRetrofitClient.service as RetrofitServiceHID?)?.removeHIDVirtualCards(credentialContainerId)
            }

            val jsonString: String? = jsonable?.charStream()?.use {
                it.readText()
            }

            // The response is only parsed and logged, and errors are swallowed, so the caller
            // cannot tell whether the removal succeeded.
            val result = JSONObject(jsonString)
            Logger.e(result.toString())
        } catch (e: Exception) {
        }
    }

    suspend fun syncVirtualCardList() {
        try {
            // The response is discarded; the call only asks the server to sync, and failures are
            // ignored.
            val remoteResponse = callApi{
                (HIDAccessRetrofitClient.service as RetrofitServiceHID?)?.syncHIDVirtualCards()
            }
        } catch (e: Exception) {
        }
    }

}
