/*
 * Models mall service entries as a sealed Parcelable hierarchy with two variants that carry
 * identical Gson-mapped fields, so callers can branch on the subtype while reading the shared
 * properties through the base type.
 */
package com.elronia.aos.dataobject

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

sealed class MallService: Parcelable {
    abstract val name : String
    abstract val id : Int
    abstract val iconUrl : String
    /**
     * The only mutable member; it is a constructor property of each data class, so changing it
     * also changes that item's equals and hashCode.
     */
    abstract var isClicked : Boolean
    abstract val redirectPath : String

    @Keep
    @Parcelize
    data class MoreItem (
        @SerializedName("name")
        override val name: String,
        @SerializedName("id")
        override val id: Int,
        @SerializedName("iconUrl")
        override val iconUrl: String,
        @SerializedName("redirectPath")
        override val redirectPath: String,
        @SerializedName("isClicked")
        override var isClicked: Boolean
    ): MallService()

    @Keep
    @Parcelize
    data class ServiceItem (
        @SerializedName("name")
        override val name: String,
        @SerializedName("id")
        override val id: Int,
        @SerializedName("iconUrl")
        override val iconUrl: String,
        @SerializedName("redirectPath")
        override val redirectPath: String,
        @SerializedName("isClicked")
        override var isClicked: Boolean
    ): MallService()
}
