package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChargeTransactionModel(
    @field:SerializedName("data")
    var data: List<ChargeTransactionsData>?)

/**
 * Every value is a nullable string, so each key the JSON lacks arrives as null.
 */
@Keep
data class ChargeTransactionsData(

    @field:SerializedName("transaction_id")
    val transactionId: String?,

    @field:SerializedName("parking_place")
    val parkingPlace: String?,

    @field:SerializedName("plug_electric_current")
    val plugElectricCurrent: String?,
)
