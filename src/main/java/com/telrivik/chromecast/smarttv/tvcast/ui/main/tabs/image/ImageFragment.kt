/*
 * Shows the device's image folders in a three-column grid and opens a tapped folder's images in
 * ListImageActivity. Each onResume asks ImageViewModel to rescan. It then observes liveListFolder
 * and builds a new FolderImageAdapter for every list that arrives. The adapter sits in the
 * companion object so that searchFragmentImage can filter it from outside this fragment.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentImageBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.adapter.FolderImageAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images.ListImageActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants

class ImageFragment : BaseFragment<ImageViewModel, FragmentImageBinding>() {


    companion object {
        lateinit var folderImageAdapter: FolderImageAdapter

        /**
         * Trims the query and passes it to the adapter's filter. This must not run before the
         * first list has been observed, because folderImageAdapter is lateinit and stays
         * unassigned until then.
         */
        fun searchFragmentImage(query: CharSequence?) {
            folderImageAdapter.filter.filter(query?.trim())

        }
    }

    override fun initView() {

    }

    override fun bindViewModel() {

    }

    override fun getResourceLayout(): Int = R.layout.fragment_image
    override fun onResume() {
        super.onResume()

        try {
            // The return value is ignored, because the folders arrive through liveListFolder. The
            // view model casts this context to LifecycleOwner, so the host activity has to be one.
            viewModel.getImagesFolders(context!!, dataBinding.progressBar)

            // Show the folders once the background scan has published them.
            viewModel.liveListFolder.removeObservers(viewLifecycleOwner)
            // Removing observers first keeps repeated resumes from stacking observers that would
            // each rebuild the adapter.
            viewModel.liveListFolder.observe(viewLifecycleOwner) { listFolderImage ->
                if (listFolderImage.size == 0) {
                    // An empty list gets a "Sample" folder with no images. This also happens for
                    // the empty list liveListFolder holds before any scan has finished.
                    listFolderImage.add(FolderModel("Sample", arrayListOf(), ""))
                }

                val recyclerView: RecyclerView = dataBinding.rclImageFolder
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false)

                // On a folder tap, the folder's paths are cast to ArrayList<TypeModel> so they can
                // travel as a parcelable list. checkSearchMain is cleared first.
                folderImageAdapter = FolderImageAdapter(recyclerView.context, {
                    Constants.checkSearchMain = false
                    try {
                        val intent = Intent(activity, ListImageActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("intent image model", it.folderPath as ArrayList<TypeModel>)
                        // Tells ListImageActivity that the image tab opened it.
                        bundle.putString("key_main_fragment", "key_image_fragment")
                        intent.putExtras(bundle)
                        startActivity(intent)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, listFolderImage)

                recyclerView.adapter = folderImageAdapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun createViewModel(): Class<ImageViewModel> {
        return ImageViewModel::class.java
    }

}
