package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter

import android.content.Context
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.adapter.FolderAudioAdapter

/**
 * Lists video folders with their name and number of videos: the folder list, taps and search of
 * FolderAudioAdapter, in the video folder row.
 */
class FolderVideoAdapter(
    context: Context,
    onItemClick: (FolderModel) -> Unit,
    listFolder: MutableList<FolderModel>
) : FolderAudioAdapter(context, onItemClick, listFolder, R.layout.item_video_folder)
