/*
 * Shows a bottom sheet that lists playlist folders, where the user can pick one or start creating
 * a new playlist. The caller supplies the list and two callbacks. setupDialog inflates the layout,
 * binds the views and wires the adapter and the tap listeners to those callbacks. Only the close
 * icon dismisses the sheet itself.
 */
package com.telrivik.chromecast.smarttv.tvcast.bottom_sheet

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.adapter.FolderPlayListAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetAddToPlaylist(
    val activity: Activity,
    val onClickLlCreatePlaylist: () -> Unit,
    val onClickRlItemRcvFolder: (FolderPlaylistModel) -> Unit,
    var listFolderPlaylist: List<FolderPlaylistModel>,
) : BottomSheetDialogFragment(){
    private lateinit var recyclerView: RecyclerView
    private lateinit var llCreatePlaylist: LinearLayout
    private lateinit var folderPlayListAdapter: FolderPlayListAdapter
    private lateinit var imgClose: ImageView

    private lateinit var db: AppDatabase
    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.bottom_sheet_add_to_playlist, null)
        // After this call the inflated view has a parent container, and the next line makes that
        // container's background transparent.
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))

        // The !! makes setup throw if the layout lacks any of these ids.
        recyclerView = dialog.findViewById(R.id.rcl_playlist)!!
        llCreatePlaylist = dialog.findViewById(R.id.ll_create_playlist)!!
        imgClose = dialog.findViewById(R.id.iv_close_add_playlist)!!

        db = AppDatabase.getInstance(activity)!!

        // The cast requires listFolderPlaylist to be an ArrayList at runtime; any other List
        // implementation throws ClassCastException here.
        folderPlayListAdapter = FolderPlayListAdapter(
            activity,
            listFolderPlaylist as ArrayList<FolderPlaylistModel>
        ) { onClickRlItemRcvFolder(it) }
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = folderPlayListAdapter

        imgClose.tap {
            dismiss()
        }

        // Tapping create leaves the sheet open, so the callback decides whether to dismiss it.
        llCreatePlaylist.tap {
            onClickLlCreatePlaylist()
        }
    }

}
