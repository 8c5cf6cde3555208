/*
 * Holds one selector row as a label and value pair, and makes it Parcelable by writing and reading
 * the two strings in the same order.
 */
package com.elronia.aos.ui.base

import android.os.Parcel
import android.os.Parcelable

data class GeneralSelectorModel(
    val label: String,
    val value: String
) : Parcelable {
    /**
     * Reads label and then value, matching the write order; a null string read back becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeneralSelectorModel> {
        override fun createFromParcel(parcel: Parcel): GeneralSelectorModel {
            return GeneralSelectorModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<GeneralSelectorModel?> {
            return arrayOfNulls(size)
        }
    }
}
