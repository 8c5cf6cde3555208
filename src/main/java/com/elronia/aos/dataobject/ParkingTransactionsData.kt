/*
 * One parking transaction entry. @field: puts each SerializedName on the backing field that Gson
 * reads, and all four values may be null.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParkingTransactionsData(

    @field:SerializedName("traffic_id")
    val trafficId: String?,

    @field:SerializedName("plate_no")
    val plateNo: String?,

    @field:SerializedName("payment_status")
    val paymentStatus: String?,

    @field:SerializedName("type")
    val type: String?,


    )
