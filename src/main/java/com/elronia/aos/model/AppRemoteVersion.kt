/*
 * Holds an app update offer built from a GraphQL app-version result: the newest version, download
 * URL, whether the update is forced, and a feature key. It implements Parcelable by hand, and the
 * write and read order must match: version, URL, force flag as an int, feature code.
 */
package com.elronia.aos.model

import android.os.Parcel
import android.os.Parcelable
import com.elronia.aos.extension.toVersionKey
import zenvera.elronia.apollo.graphql.GetAppVersionQuery
import zenvera.elronia.apollo.graphql.type.AppUpdateType

class AppRemoteVersion : Parcelable {

    val newVersionCode: String
    val downloadUrl: String
    val isForce: Boolean
    val featureCode: String

    constructor(appVersion: GetAppVersionQuery.AppVersion) {
        newVersionCode = appVersion.maxVersion
        downloadUrl = appVersion.url
        isForce = appVersion.appUpdateType == AppUpdateType.FORCE
        featureCode = appVersion.toVersionKey()
    }

    // A forced update is stored as 0 in the parcel
    constructor(parcel: Parcel) {
        newVersionCode = parcel.readString() ?: ""
        downloadUrl = parcel.readString() ?: ""
        // Only 0 reads back as forced, and any other int means optional. A null string is read as
        // an empty string.
        isForce = parcel.readInt() == 0
        featureCode = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newVersionCode)
        parcel.writeString(downloadUrl)
        // For example, a forced update writes 0, which the parcel constructor reads back as true.
        parcel.writeInt(if (!isForce) 1 else 0)
        parcel.writeString(featureCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AppRemoteVersion> {
        override fun createFromParcel(parcel: Parcel) = AppRemoteVersion(parcel)

        override fun newArray(size: Int) = arrayOfNulls<AppRemoteVersion>(size)
    }
}
