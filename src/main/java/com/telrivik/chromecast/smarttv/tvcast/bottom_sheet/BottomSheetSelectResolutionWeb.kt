package com.telrivik.chromecast.smarttv.tvcast.bottom_sheet

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.Switch

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.VideoWebModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.adapter.SelectResolutionAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the given videos as choices. Tapping a row passes that item to onItemClick, and the close
 * icon dismisses the sheet. The system re-creates a shown sheet with no arguments (after a rotation
 * or a restore); that sheet lists no videos, in the activity it is attached to.
 */
class BottomSheetSelectResolutionWeb(owner: Activity?,
                                     val list: List<VideoWebModel>,
                                     val onItemClick: (VideoWebModel) -> Unit
) : BottomSheetDialogFragment() {
    constructor() : this(null, emptyList(), {})

    val selectActivity: Activity by lazy { owner ?: requireActivity() }

    private lateinit var imgClose: ImageView

    private lateinit var switchWeb: Switch
    private lateinit var imgHelp: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var selectResolutionAdapter: SelectResolutionAdapter

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.bottom_sheet_select_resolution_web, null)
        dialog.setContentView(contentView)
        // The inflated view's parent is the sheet container. Making it transparent leaves only the
        // inflated layout's own background visible.
        val parent = contentView.parent as View
        parent.setBackgroundColor(resources.getColor(android.R.color.transparent))

        // These lookups go through the dialog, so they only succeed after setContentView above.
        imgClose = dialog.findViewById(R.id.iv_close_bottom_sheet)
        switchWeb = dialog.findViewById(R.id.switch_web)
        imgHelp = dialog.findViewById(R.id.img_help_web)
        // The list view id comes from the ads library's resources
        recyclerView = dialog.findViewById(com.ads.control.R.id.recycler_view)

        // The adapter starts empty and gets its rows from list only after it is attached to the
        // view.
        selectResolutionAdapter = SelectResolutionAdapter(selectActivity, {
            onItemClick(it)
        }, ArrayList())

        imgClose.tap {
            this@BottomSheetSelectResolutionWeb.dismiss()
        }
        recyclerView.adapter = selectResolutionAdapter


        selectResolutionAdapter.addList(list)
        selectResolutionAdapter.notifyDataSetChanged()
    }


}
