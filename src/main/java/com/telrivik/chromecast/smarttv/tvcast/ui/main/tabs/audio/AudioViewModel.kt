package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio

import android.content.Context
import android.database.Cursor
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

/**
 * Builds the list of audio folders from the device's media store, grouping the audio files by the
 * folder that holds them.
 */
class AudioViewModel : BaseViewModel() {
    var liveListFolder: MutableLiveData<ArrayList<FolderModel>> = MutableLiveData(ArrayList())
    var listFolder: MutableList<FolderModel> = ArrayList()

    /**
     * The returned list is filled only in the last block, after the scan; liveListFolder is set to
     * it at the same time.
     */
    fun getAudioFolders(context: Context?, progressBar: ProgressBar): ArrayList<FolderModel> {
        val listData: ArrayList<FolderModel> = ArrayList()
        (context as LifecycleOwner).lifecycleScope.executeAsync({
            progressBar.visibility = View.VISIBLE
            // Cleared first so that repeated calls do not add the same folders twice.
            listFolder.clear()
        }, {
            try {
                val projection = arrayOf(MediaStore.Audio.Media.DATA)
                val cursor: Cursor? = context!!.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Audio.Media.DATE_ADDED + " DESC"
                )
                cursor?.use {
                    val columnIndexData = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    while (it.moveToNext()) {
                        val path = it.getString(columnIndexData) ?: continue
                        // The folder is the directory that holds the file, e.g. ".../Music/a.mp3"
                        // goes to "Music".
                        val folderName = File(path).parentFile?.name ?: continue
                        val folder = listFolder.firstOrNull { f -> f.folderName == folderName }
                        if (folder != null) {
                            folder.folderPath.add(TypeModel(File(path).path))
                        } else {
                            listFolder.add(FolderModel(folderName, arrayListOf(TypeModel(File(path).path)), "audio"))
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, {
            progressBar.visibility = View.GONE
            // The folders are copied into the returned list, so clearing listFolder later does not
            // empty it.
            listData.addAll(listFolder)
            liveListFolder.value = listData
        })
        return listData
    }
}
