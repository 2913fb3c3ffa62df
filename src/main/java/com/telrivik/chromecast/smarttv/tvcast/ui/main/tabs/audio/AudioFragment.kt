/*
 * Shows the audio folders found on the device as a vertical list that the shared search box can
 * filter. On each resume the view model starts the folder scan, and the observer on liveListFolder
 * builds a new adapter from each published list. The adapter is stored in the companion so the
 * static search entry point can reach it. Tapping a folder opens ListAudioActivity with that
 * folder and a marker naming this tab.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio

import android.os.Handler
import android.content.Intent
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentAudioBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.adapter.FolderAudioAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios.ListAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AudioFragment : BaseFragment<AudioViewModel, FragmentAudioBinding>() {

    companion object {
        /**
         * searchFragmentAudio needs this field set, and it is set only inside the observer, so the
         * search must not run before the first folder list is published.
         */
        lateinit var folderAudioAdapter: FolderAudioAdapter
        fun searchFragmentAudio(s: CharSequence?) {
            folderAudioAdapter.filter.filter(s?.trim())
        }
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_audio
    }

    override fun createViewModel(): Class<AudioViewModel> {
        return AudioViewModel::class.java
    }

    override fun bindViewModel() {
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        try {
            viewModel.getAudioFolders(context, dataBinding.progressBar)
            // This runs once the scan has published the folders (and at once with the last
            // published list). Exceptions thrown inside it are not caught by the surrounding try.
            viewModel.liveListFolder.removeObservers(viewLifecycleOwner)
            viewModel.liveListFolder.observe(viewLifecycleOwner) { audio ->
                // Show a placeholder folder when no audio folders were found
                if (audio.size == 0) {
                    audio.add(FolderModel("Sample", arrayListOf(), ""))
                }
                dataBinding.rclAudioFolder.setHasFixedSize(true)
                dataBinding.rclAudioFolder.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                // A new adapter replaces the old one on each emission, so any filter applied to
                // the previous adapter is dropped.
                folderAudioAdapter =
                    FolderAudioAdapter(dataBinding.rclAudioFolder.context, {
                        Constants.checkSearchMain = false
                        val intent = Intent(activity, ListAudioActivity::class.java)
                        intent.putExtra("audioFolderModel", it)
                        intent.putExtra("key_main_fragment", "key_audio_fragment")
                        startActivity(intent)
                    }, audio)
                dataBinding.rclAudioFolder.adapter = folderAudioAdapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
