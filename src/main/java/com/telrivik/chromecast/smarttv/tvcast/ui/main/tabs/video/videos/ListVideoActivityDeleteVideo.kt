/*
 * Callback that deletes one video and then closes the remove dialog. On API 29 and below it
 * deletes the file directly. On success it updates the adapter and drops the video's playlist and
 * recent rows. On newer versions it builds a MediaStore content URI from the file's media id and
 * passes it to the activity's delete-permission request instead.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

import java.io.File

class ListVideoActivityDeleteVideo(
    private val model: TypeModel,
    private val activity: ListVideoActivity
) : () -> Unit {
    override fun invoke() {
        val file = File(model.path)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (activity.deleteFileVideo(activity, file)) {
                activity.videoAdapter.removeVideo(model)
                // When the last video is removed, a placeholder entry with id -1 pointing at
                // Constants.sampleVideoPath is added, so the list still has one row.
                if (activity.listVideo.size == 0) {
                    activity.listVideo.add(TypeModel(-1,Constants.sampleVideoPath,Constants.sampleVideoPath,"Sample.mp4","","","","","",false))
                }
                activity.videoAdapter.notifyDataSetChanged()
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.Deleted),
                    Toast.LENGTH_LONG
                ).show()

                // Rows are matched by the video's name, not its path. If appDatabase is null, both
                // calls are skipped.
                activity.appDatabase?.typePlaylistDao()?.deleteItem(model.name)
                activity.appDatabase?.recentDAO()?.deleteRecentModel(model.name)

            }
        } else {
            // Newer Android versions require the user's consent to delete media through MediaStore
            val absolutePath = file.absolutePath
            val uri: Uri =
                ContentUris.withAppendedId(
                    MediaStore.Video.Media.getContentUri("external"),
                    activity.getFilePathToMediaID(absolutePath, activity)
                )
            // Clearing first means the permission request covers only this video.
            activity.uris.clear()
            activity.uris.add(uri)
            activity.requestDeletePermission(activity.uris)

        }

        // This runs on both branches, and also when the direct delete fails.
        activity.dialogRemoveMain.dismiss()

    }
}
