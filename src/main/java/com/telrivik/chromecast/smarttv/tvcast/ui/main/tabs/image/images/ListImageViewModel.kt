/*
 * Takes the TypeModel list passed in an Intent, fills in each item's URI, name, size and extension
 * from the file at its path in the background, then publishes the list through liveListImage. The
 * progress bar is shown while this runs and hidden before the list is posted.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseViewModel
import com.telrivik.chromecast.smarttv.tvcast.utils.DateUtils
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.executeAsync
import java.io.File

class ListImageViewModel : BaseViewModel() {
    var liveListImage: MutableLiveData<List<TypeModel>> = MutableLiveData()

    fun getImageDetails(
        context: Context,
        progressBar: ProgressBar,
        intent: Intent
    ) {
        // The items are filled in place, so the objects posted later are the same ones read from
        // the extra.
        val listImage =
            intent.getParcelableArrayListExtra<TypeModel>("intent image model") as MutableList<TypeModel>
        // The context must be a LifecycleOwner such as an Activity, and the background work runs
        // in its lifecycle scope.
        val scope = (context as LifecycleOwner).lifecycleScope

        executeAsync(
            coroutineScope = scope,
            onPreExecute = { progressBar.visibility = View.VISIBLE },
            doInBackground = {
                for (itemTypeImageModel in listImage) {
                    val imgPath = File(itemTypeImageModel.path)
                    itemTypeImageModel.image = Uri.fromFile(imgPath).toString()
                    itemTypeImageModel.name = imgPath.name
                    // The byte length of the file is converted by DateUtils.convertByteToMB and
                    // stored as text.
                    itemTypeImageModel.size = DateUtils.convertByteToMB(imgPath.length()).toString()
                    // The extension is the text after the last dot, so "photo.jpg" gives "jpg". A
                    // name with no dot gives -1 + 1 = 0, so the whole name is used.
                    itemTypeImageModel.dataType = imgPath.name.substring(
                        imgPath.name.lastIndexOf(".") + 1,
                        imgPath.name.length
                    )

                }
            },
            onPostExecute = { _ ->
                progressBar.visibility = View.GONE
                liveListImage.value = listImage
            }

        )

    }

}
