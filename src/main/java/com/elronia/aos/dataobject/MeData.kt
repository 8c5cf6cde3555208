/*
 * Holds a profile parsed by Gson, which maps each snake_case JSON key to a nullable property;
 * absent keys stay null.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MeData(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("member_number") val memberNumber: String?,
    @SerializedName("workspace") val workspace: WorkspaceData?,
    @SerializedName("qr_code") val qrCode: QrCodeData?,
    @SerializedName("identities") val identities: List<IdentityData>?
)
