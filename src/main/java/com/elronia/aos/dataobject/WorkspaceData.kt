/*
 * Gson-mapped workspace record that maps snake_case JSON keys to camelCase properties. Every field
 * is nullable, so any key absent from the JSON stays null. @Keep stops code shrinking from
 * removing or renaming the class, so reflection-based mapping still finds it.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WorkspaceData(
    @SerializedName("activation_date")
    val activationDate: Long?,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("effective_start_date")
    val effectiveStartDate: Long?,
    @SerializedName("email_address")
    val emailAddress: String?,
    @SerializedName("external_id")
    val externalId: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("tenant_master_external_id")
    val tenantMasterExternalId: String?,
    @SerializedName("tenant_master_name")
    val tenantMasterName: String?,
    @SerializedName("tenant_worker_id")
    val tenantWorkerId: String?,
    @SerializedName("type")
    val type: String?
)
