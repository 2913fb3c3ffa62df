/*
 * Lists the device's video folders and opens ListVideoActivity for a tapped folder. Each onResume
 * asks VideoViewModel to load folders, then observes liveListFolder and builds a new
 * FolderVideoAdapter for every list it publishes. That adapter is kept in a companion field so
 * searchFragmentVideo can filter it without a fragment instance.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentVideoBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter.FolderVideoAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

class VideoFragment : BaseFragment<VideoViewModel, FragmentVideoBinding>() {
    override fun bindViewModel() {

    }

    override fun initView() {

    }

    override fun createViewModel(): Class<VideoViewModel> = VideoViewModel::class.java

    override fun getResourceLayout(): Int {
        return R.layout.fragment_video
    }

    override fun onResume() {
        super.onResume()
        try {
            var listData: MutableList<FolderModel> = ArrayList()
            // On API 29 and below, loading needs READ_EXTERNAL_STORAGE. Without it nothing is
            // queried, yet the observer still shows the last published list, which is empty at
            // first and so appears as the Sample folder.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(
                        context!!, Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A context that is not a LifecycleOwner makes getVideoFolders throw, and that
                    // yields an empty list here.
                    listData = try {
                        viewModel.getVideoFolders(context!!, dataBinding.progressBar)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ArrayList()
                    }
                }
            } else {
                listData = try {
                    viewModel.getVideoFolders(context!!, dataBinding.progressBar)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }
            }
            // listData is filled only by the last block of getVideoFolders, which then publishes
            // it; the folders are shown from there (and at once from the last published list).
            viewModel.liveListFolder.removeObservers(viewLifecycleOwner)
            // onResume runs on every return to the fragment, so the old observer is removed first;
            // otherwise each publish would rebuild the adapter once per earlier resume.
            viewModel.liveListFolder.observe(viewLifecycleOwner) { listData ->
                // Placeholder folder shown when no video folder was found
                val folderModel = FolderModel("Sample", ArrayList(), "")
                // The placeholder is added to the published list itself, so an empty result
                // becomes one folder with no paths.
                if (listData.size == 0)
                    listData.add(folderModel)

                with(dataBinding.rclVideoFolder) {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(
                        requireContext(), RecyclerView.VERTICAL, false
                    )
                    folderVideoAdapter = FolderVideoAdapter(
                        context, { data ->
                            Constants.checkSearchMain = false
                            val intent = Intent(activity, ListVideoActivity::class.java)
                            // FolderModel travels under "videoFolderModel", and
                            // "key_main_fragment" set to "key_video_fragment" marks the caller.
                            intent.putExtra("videoFolderModel", data)
                            intent.putExtra("key_main_fragment", "key_video_fragment")
                            startActivity(intent)
                        }, listData
                    )

                    adapter = folderVideoAdapter
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        lateinit var folderVideoAdapter: FolderVideoAdapter

        /**
         * Call only after an observer callback has set folderVideoAdapter, or the lateinit read
         * throws UninitializedPropertyAccessException; the text is trimmed before filtering.
         */
        fun searchFragmentVideo(editable: CharSequence?) {
            folderVideoAdapter.filter.filter(editable?.trim())
        }
    }
}
