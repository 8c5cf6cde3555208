/*
 * Reads the signed-in member from the REST me endpoint through callApi of BaseRestfulRepository,
 * each method naming the fields to include in a comma-separated list.
 */
package com.elronia.aos.repository

import androidx.lifecycle.LifecycleCoroutineScope
import com.elronia.aos.dataobject.MeModel
import com.elronia.aos.repository.base.BaseRestfulRepository
import com.elronia.aos.retrofit.nftouchv2.RetrofitClientV2
import com.elronia.aos.ui.base.requeststate.IRequestStateView

class MyQrCodeRepository(scope: LifecycleCoroutineScope, view: IRequestStateView) :
    BaseRestfulRepository(scope, view) {

    /**
     * Asks for workspace, QR code and identities at once; the plain cast throws when callApi
     * yields anything but a MeModel, null included.
     */
    suspend fun fetchMemberQrCodeQuery(): MeModel {
        return callApi {
            RetrofitClientV2.service.getMe("workspace,qr_code,identities")
        } as MeModel
    }

    /**
     * Fetches the logged-in member's QR code alone (REST me with qr_code); null when the request
     * fails.
     */
    suspend fun getLoginQRCode(): MeModel? {
        return callApi {
            RetrofitClientV2.service.getMe("qr_code")
        } as? MeModel
    }

}
