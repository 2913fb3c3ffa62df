package com.telrivik.chromecast.smarttv.tvcast.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved browser page: icon, title, link and the time it was saved. id 0 lets the database pick
 * the id; id -1 marks the sample row.
 */
@Entity(tableName = "bookmarks")
data class BookmarksModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var icon: String,
    var name: String,
    var link: String,
    var time: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeString(time)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarksModel> = object : Parcelable.Creator<BookmarksModel> {
            override fun createFromParcel(parcel: Parcel): BookmarksModel = BookmarksModel(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<BookmarksModel?> = arrayOfNulls(size)
        }
    }
}
