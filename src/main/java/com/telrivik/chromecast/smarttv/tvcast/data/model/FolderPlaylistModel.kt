package com.telrivik.chromecast.smarttv.tvcast.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A playlist: its name and when it was made. Its items are TypeModel rows whose folderPlaylist
 * equals namePlaylist. id -1 marks the sample playlist.
 */
@Entity(tableName = "folder_playlist")
data class FolderPlaylistModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var namePlaylist: String,
    var dateCreated: String
) : Parcelable {

    /** A new playlist; the database gives it its id. */
    @Ignore
    constructor(namePlaylist: String, dateCreated: String) : this(0, namePlaylist, dateCreated)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(namePlaylist)
        parcel.writeString(dateCreated)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderPlaylistModel> =
            object : Parcelable.Creator<FolderPlaylistModel> {
                override fun createFromParcel(parcel: Parcel): FolderPlaylistModel =
                    FolderPlaylistModel(
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: ""
                    )

                override fun newArray(size: Int): Array<FolderPlaylistModel?> = arrayOfNulls(size)
            }
    }
}
