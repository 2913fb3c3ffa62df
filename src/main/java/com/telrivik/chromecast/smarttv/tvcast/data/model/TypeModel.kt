package com.telrivik.chromecast.smarttv.tvcast.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One media item (video, audio or image). Travels in intents and bundles, and is also the row of
 * a playlist item: folderPlaylist holds the playlist's name. id 0 lets the database pick the id;
 * id -1 marks the sample entry.
 */
@Entity(tableName = "type_playlist")
data class TypeModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var path: String,
    var image: String,
    var name: String,
    var size: String,
    var duration: String,
    var dataType: String,
    var dateCreated: String,
    var folderPlaylist: String,
    var isSelect: Boolean = false
) : Parcelable {

    @Ignore
    constructor() : this(0, "", "", "", "", "", "", "", "")

    /** An item known only by its file path; the other fields are filled in later. */
    @Ignore
    constructor(path: String) : this(0, path, "", "", "", "", "", "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(path)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(duration)
        parcel.writeString(dataType)
        parcel.writeString(dateCreated)
        parcel.writeString(folderPlaylist)
        parcel.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TypeModel> = object : Parcelable.Creator<TypeModel> {
            override fun createFromParcel(parcel: Parcel): TypeModel = TypeModel(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readByte() != 0.toByte()
            )

            override fun newArray(size: Int): Array<TypeModel?> = arrayOfNulls(size)
        }
    }
}
