/*
 * Gson wrapper whose nullable list is read from the JSON "data" key.
 */
package com.elronia.aos.dataobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParkingTransactionModel(
    @field:SerializedName("data")
    var data: List<ParkingTransactionsData>?)
