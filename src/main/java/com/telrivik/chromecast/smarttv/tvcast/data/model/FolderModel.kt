package com.telrivik.chromecast.smarttv.tvcast.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A folder of media found on the device: its name, its items and the kind of media
 * ("image", "video", "audio", or "" for the sample folder).
 */
data class FolderModel(
    var folderName: String,
    var folderPath: MutableList<TypeModel>,
    var type: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        parcel.writeTypedList(folderPath)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderModel> = object : Parcelable.Creator<FolderModel> {
            override fun createFromParcel(parcel: Parcel): FolderModel = FolderModel(
                parcel.readString() ?: "",
                parcel.createTypedArrayList(TypeModel.CREATOR) ?: arrayListOf(),
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<FolderModel?> = arrayOfNulls(size)
        }
    }
}
