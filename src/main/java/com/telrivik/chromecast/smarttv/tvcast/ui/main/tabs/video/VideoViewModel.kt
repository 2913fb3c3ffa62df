/*
 * Groups the device's videos by folder, reading paths and bucket names from the MediaStore video
 * table, and publishes the folders through liveListFolder. getVideoFolders hands three blocks to
 * executeAsync on the context's lifecycleScope. One shows the progress bar and clears listFolder,
 * one fills listFolder from the query, and one hides the bar, copies listFolder into the list the
 * method returned and posts it. The posted list is separate from listFolder.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.executeAsync
import java.io.File

class VideoViewModel : BaseViewModel() {
    /**
     * Starts as an empty list, so an observer attached before any load receives an empty list at
     * once.
     */
    var liveListFolder: MutableLiveData<MutableList<FolderModel>> = MutableLiveData(ArrayList())
    var listFolder: MutableList<FolderModel> = ArrayList()

    fun getVideoFolders(context: Context, progressBar: ProgressBar): MutableList<FolderModel> {
        val listData: MutableList<FolderModel> = ArrayList()
        (context as LifecycleOwner).lifecycleScope.executeAsync({
            progressBar.visibility = View.VISIBLE
            listFolder.clear()
        }, {
            try {
                var folderPath: TypeModel
                val allVideosUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val projection =
                    arrayOf(MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                // Newest rows come first, so folders are ordered by their newest video.
                val cursor: Cursor? = context.contentResolver.query(
                    allVideosUri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC"
                )
                val columnIndexData = cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DATA) ?: 0
                val columnIndexFolderName =
                    cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME) ?: 0
                if (cursor != null) cursor.use {
                    var position = 0
                    var check = false
                    while (cursor.moveToNext()) {
                        val absolutePathOfVideo = cursor.getString(columnIndexData)
                        // Linear search by bucket name: check ends true with position at the
                        // match, or false after a miss. While listFolder is empty the loop is
                        // skipped and check stays false.
                        for (i in listFolder.indices) {
                            if (listFolder[i].folderName == cursor.getString(columnIndexFolderName)) {
                                check = true
                                position = i
                                break
                            } else {
                                check = false
                            }
                        }
                        // Example: rows /a/v1.mp4 in Camera, /b/v2.mp4 in Movies and /a/v3.mp4 in
                        // Camera give Camera with v1 and v3, then Movies with v2. A match copies
                        // the old paths, appends the new one and replaces folderPath.
                        if (check) {
                            val listVideo: MutableList<TypeModel> = ArrayList()
                            listVideo.addAll(listFolder[position].folderPath)
                            folderPath = TypeModel(File(absolutePathOfVideo).path)
                            listVideo.add(folderPath)
                            listFolder[position].folderPath = listVideo
                        } else {
                            val listVideo: MutableList<TypeModel> = ArrayList()
                            folderPath = TypeModel(File(absolutePathOfVideo).path)
                            listVideo.add(folderPath)
                            // A row whose bucket name is not a string, such as null, starts no
                            // folder, so its video is dropped.
                            if (cursor.getType(columnIndexFolderName) == Cursor.FIELD_TYPE_STRING) {
                                val folder = FolderModel(cursor.getString(columnIndexFolderName), listVideo, "video")
                                if (folder.folderPath.size > 0) {
                                    listFolder.add(folder)
                                }
                            }
                        }
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, {
                progressBar.visibility = View.GONE
                listData.addAll(listFolder)
                liveListFolder.value = listData
        })
        return listData
    }
}
