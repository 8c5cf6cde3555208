/*
 * Holds one Gson-parsed tenant entry whose id and name are both nullable.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.elronia.aos.ui.uploadreceipt.entity.MerchantDisplayableModel

@Keep
data class MallTenantData(
    @SerializedName("tenantId")
    val tenantId : String?,
    @SerializedName("tenantName")
    val tenantName : String?,
) {
    /**
     * Maps null name or id to an empty string, passing name first and id second.
     */
    fun convertToMerchantDisplayableModel(): MerchantDisplayableModel {
        return MerchantDisplayableModel(this.tenantName ?: "", this.tenantId ?: "")
    }
}
