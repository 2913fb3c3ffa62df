/*
 * Groups every image path in MediaStore under its bucket display name and publishes the folders
 * through liveListFolder. getImagesFolders hands executeAsync, on the caller's lifecycle scope,
 * three blocks. The first shows the progress bar and clears listFolder. The second queries and
 * groups the images. The third hides the bar and publishes a copy of the folders. listFolder is
 * shared between the blocks and rebuilt on each call. The returned list is filled only by the
 * third block.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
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

class ImageViewModel : BaseViewModel() {

    /**
     * Holds the folders built by the most recent scan and is emptied at the start of each one.
     */
    var listFolder: MutableList<FolderModel> = arrayListOf()
    /**
     * Starts as an empty list, so an observer's first callback sees no folders.
     */
    var liveListFolder: MutableLiveData<MutableList<FolderModel>> = MutableLiveData(arrayListOf())


    @SuppressLint("SuspiciousIndentation", "Range", "Recycle")
    fun getImagesFolders(context: Context, progressBar: ProgressBar): MutableList<FolderModel> {
        // Each call makes a fresh list, so liveListFolder receives a new list object rather than
        // listFolder itself.
        val result: MutableList<FolderModel> = arrayListOf()
        (context as LifecycleOwner).lifecycleScope.executeAsync({

            // Show loading indicator.
            progressBar.visibility = View.VISIBLE
            // Clear lists before adding new data, to prevent duplication.
            listFolder.clear()
        }, {
            // Group the images on the device by their bucket (folder) name.
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
            )
            // Passing no selection returns all images. Sorting by DATE_TAKEN descending puts each
            // folder's paths newest first and orders folders by their newest image.
            val cursor = context.contentResolver.query(
                uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC"
            )

            // When the query returns null, both indexes fall back to 0 and the loop below never
            // runs.
            val columnIndexData = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) ?: 0
            val columnIndexFolderName =
                cursor?.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    ?: 0

            while (cursor != null && cursor.moveToNext()) {
                val absolutePathOfImage = cursor.getString(columnIndexData)
                var folderExists = false
                var folderIndex = 0
                // Looks up the folder by name with a linear search, so each image costs one pass
                // over the folders found so far.
                for ((index, folder) in listFolder.withIndex()) {
                    if (folder.folderName == cursor.getString(columnIndexFolderName)) {
                        folderExists = true
                        folderIndex = index
                        break
                    }
                }
                if (folderExists) {
                    // Copies the folder's existing paths, appends the new one, and swaps in the
                    // new list. Adding the third image of a folder copies two paths.
                    val folderPath = arrayListOf<TypeModel>()
                    folderPath.addAll(listFolder[folderIndex].folderPath)
                    folderPath.add(TypeModel(File(absolutePathOfImage).path))
                    listFolder[folderIndex].folderPath = folderPath
                } else {
                    val folderPath = arrayListOf<TypeModel>()
                    folderPath.add(TypeModel(File(absolutePathOfImage).path))
                    // A new folder is created only when the bucket-name column holds a string;
                    // for any other type the image is not added to any folder.
                    if (cursor.getType(columnIndexFolderName) == Cursor.FIELD_TYPE_STRING) {
                        val folder = FolderModel(cursor.getString(columnIndexFolderName), folderPath, "image")
                        listFolder.add(folder)
                    }
                }
            }
            cursor?.close()


            // Logs every folder name and each of its paths at error level.
            for (i in listFolder.indices) {
                Log.e("FOLDER", listFolder[i].folderName)
                for (j in listFolder[i].folderPath.indices) Log.e("FILE", listFolder[i].folderPath[j].path)
            }
        }, {

            // Update Main thread UI.
            progressBar.visibility = View.GONE
            // Copies listFolder into result so that later clears of listFolder do not empty the
            // published list.
            result.addAll( listFolder)
            liveListFolder.value = result

        })
        return result
    }


}
