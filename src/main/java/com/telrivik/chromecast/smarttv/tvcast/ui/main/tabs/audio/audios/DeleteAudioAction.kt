/*
 * Removes one audio file when invoked as a no-argument function object. On API 29 and below it
 * tries File.delete, then the canonical path, then Context.deleteFile on the bare name, and on
 * success updates the activity's adapter, list and playlist table. On newer versions it hands a
 * MediaStore URI to the activity's delete-permission request instead.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios

import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import java.io.File
import java.io.IOException

// Deletes the file directly up to API 29; on later versions asks for delete permission on its media URI
class DeleteAudioAction(
    private val model: TypeModel,
    private val activity: ListAudioActivity
) : () -> Unit {
    override fun invoke() {
        val file = File(model.path)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            file.delete()
            // Each later attempt runs only if the earlier one left the file in place.
            if (file.exists()) {
                try {
                    // Resolving the canonical path can throw IOException; it is caught so the next
                    // fallback still runs.
                    file.canonicalFile.delete()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (file.exists()) {
                    activity.applicationContext.deleteFile(file.name)
                }
            }
            // A file that is still there was not deleted: the list and database stay as they are.
            if (file.exists()) {
                Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show()
                activity.dialogRemoveMain.dismiss()
                return
            }
            activity.audioAdapter.removeAudio(model)
            // When the last item is removed, a placeholder entry with id -1 pointing at
            // Constants.sampleAudioPath keeps the list from being empty.
            if (activity.listAudio.size == 0) {
                activity.listAudio.add(
                    TypeModel(
                        -1, Constants.sampleAudioPath, Constants.sampleAudioPath,
                        "Sample.mp3", "", "", "", "", "", false
                    )
                )
            }
            activity.audioAdapter.notifyDataSetChanged()
            // If appDatabase is null, the playlist rows are left alone; the DAO is given
            // model.name to match on.
            activity.appDatabase?.typePlaylistDao()?.deleteItem(model.name)
            Toast.makeText(activity, activity.getString(R.string.Deleted), Toast.LENGTH_LONG).show()
        } else {
            val absolutePath = file.absolutePath
            val id = activity.getFilePathToMediaID(absolutePath, activity)
            val uri = ContentUris.withAppendedId(
                MediaStore.Audio.Media.getContentUri("external"),
                id
            )
            // Cleared first so the permission request covers only this file.
            activity.uris.clear()
            activity.uris.add(uri)
            activity.requestDeletePermission(activity.uris)
        }
        // Runs on both branches (a delete that failed dismissed it above).
        activity.dialogRemoveMain.dismiss()
    }
}
