/*
 * Shows a playback queue from a caller-owned mutable list in a bottom sheet, where the user can
 * pick an item, remove one, drag to reorder and cycle the repeat/shuffle mode. setupDialog
 * inflates the layout, binds the views, builds the adapter with its select and remove callbacks
 * and attaches the drag helper. onResume touches the adapter without a guard, so setupDialog must
 * run first; refreshList checks checkInitAdapter instead. The mode is shared through
 * Constants.MODE_PLAY_LIST, which is read when the sheet opens and written on each tap. The host
 * reads removals through posRemove and checkRemove and moves the highlight with
 * setNextOrBackVideoAudio.
 */
package com.telrivik.chromecast.smarttv.tvcast.bottom_sheet

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.adapter.VideoPlayListAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Collections

class BottomSheetPlaylist(
    owner: Activity?,
    private val listVideo: MutableList<TypeModel>,
    val onItemClick: (Int, TypeModel) -> Unit,
    val onItemClickMode: (Int) -> Unit,
    var screen: String
) : BottomSheetDialogFragment() {
    // The system re-creates a shown sheet this way (after a rotation or a restore); that sheet
    // lists an empty queue in the activity it is attached to.
    constructor() : this(null, mutableListOf(), { _, _ -> }, {}, "")

    /**
     * Falls back to the attached activity when no owner was passed; being lazy, requireActivity is
     * only called on first use, which is in setupDialog after attachment.
     */
    private val activity: Activity by lazy { owner ?: requireActivity() }

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvQueueQuantity: TextView
    private lateinit var tvModePlayList: TextView
    private lateinit var imgModePlayList: ImageView
    private lateinit var imgCancel: ImageView
    private lateinit var videoPlayListAdapter: VideoPlayListAdapter
    /**
     * Mode counter: each tap adds 1 before the switch, so from the initial 1 the first tap gives 2
     * (repeat one), and the next gives 3 (shuffle), which resets it to 0 so that the tap after
     * gives 1 (repeat all).
     */
    private var checkModePlayList = 1
    private var positionSelect = 0
    private var checkClickMode = 0
    /**
     * Becomes true once the adapter exists, so refreshList does nothing before setupDialog.
     */
    private var checkInitAdapter = false
    /**
     * Record the last removed position; checkRemoveItem is only ever set to true here, so it stays
     * true after the first removal.
     */
    var positionRemove = 0
    var checkRemoveItem = false


    fun refreshList() {
        if (checkInitAdapter) {
            videoPlayListAdapter.notifyDataSetChanged()
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView: View = View.inflate(context, R.layout.bottom_sheet_play_list, null)
        dialog.setContentView(contentView)

        (contentView.parent as View).setBackgroundColor(
            resources.getColor(android.R.color.transparent)
        )

        recyclerView = dialog.findViewById(R.id.recycler_view)
        tvQueueQuantity = dialog.findViewById(R.id.tv_queue_quantity)
        tvModePlayList = dialog.findViewById(R.id.tv_mode_play_list)
        imgModePlayList = dialog.findViewById(R.id.img_mode_play_list)
        imgCancel = dialog.findViewById(R.id.img_cancel)
        // The count is written here and rewritten after each removal.
        tvQueueQuantity.text = listVideo.size.toString()

        // Shows the shared mode when the sheet opens; a value outside 1 to 3 leaves the layout's
        // own text and icon.
        when (Constants.MODE_PLAY_LIST) {
            1 -> {
                tvModePlayList.text = activity.resources.getString(R.string.repeat_all)
                imgModePlayList.setImageResource(R.drawable.ic_repeat_all_play_on_phone)
            }
            2 -> {
                tvModePlayList.text = activity.resources.getString(R.string.repeat_one)
                imgModePlayList.setImageResource(R.drawable.ic_repeat_one_play_list)
            }
            3 -> {
                tvModePlayList.text = activity.resources.getString(R.string.shuffle)
                imgModePlayList.setImageResource(R.drawable.ic_shuffle_play_list)
            }
        }

        // On selection, every item is unselected and positionSelect takes the index of the last
        // item whose path matches, so with duplicate paths the later one wins and with no match
        // the previous index is kept. The tapped model is then marked and all rows redrawn.
        videoPlayListAdapter =
            VideoPlayListAdapter(activity, { typeModel ->

                val sizeList = listVideo.size
                for (i in 0 until sizeList) {
                    listVideo[i].isSelect = false
                    if (listVideo[i].path == typeModel.path) {
                        positionSelect = i
                    }
                }
                typeModel.isSelect = true
                onItemClick(positionSelect, typeModel)
                videoPlayListAdapter.notifyDataSetChanged()
            }, listVideo, { position ->
                videoPlayListAdapter.removeAt(position)
                tvQueueQuantity.text = listVideo.size.toString()
                positionRemove = position
                checkRemoveItem = true
            },screen)

        checkInitAdapter = true
        recyclerView.adapter = videoPlayListAdapter

        imgModePlayList.tap {

            checkModePlayList += 1

            when (checkModePlayList) {
                1 -> {
                    tvModePlayList.text = activity.resources.getString(R.string.repeat_all)
                    imgModePlayList.setImageResource(R.drawable.ic_repeat_all_play_on_phone)
                    checkClickMode = 1
                    Constants.MODE_PLAY_LIST = 1
                }
                2 -> {
                    tvModePlayList.text = activity.resources.getString(R.string.repeat_one)
                    imgModePlayList.setImageResource(R.drawable.ic_repeat_one_play_list)
                    checkClickMode = 2
                    Constants.MODE_PLAY_LIST = 2
                }
                3 -> {
                    tvModePlayList.text = activity.resources.getString(R.string.shuffle)
                    imgModePlayList.setImageResource(R.drawable.ic_shuffle_play_list)
                    checkModePlayList = 0
                    checkClickMode = 3
                    Constants.MODE_PLAY_LIST = 3
                }
            }
            onItemClickMode(checkClickMode)
        }

        imgCancel.tap { dismiss() }
        // Attached after the adapter is set so drags act on the bound rows.
        itemTouchHelper = ItemTouchHelper(simpleCallback)
        itemTouchHelper!!.attachToRecyclerView(recyclerView)
    }

    override fun onResume() {
        super.onResume()
        videoPlayListAdapter.notifyDataSetChanged()
    }

    /**
     * Marks only the given item selected without redrawing, so the caller must follow with
     * refreshList. The position must lie in 0 until the list size.
     */
    fun setNextOrBackVideoAudio(position: Int) {
        val sizeList = listVideo.size
        for (i in 0 until sizeList) {
            listVideo[i].isSelect = false
        }
        listVideo[position].isSelect = true
    }

    // Shuffle (3) is kept as 0, as a tap on it leaves the counter, so the next tap gives 1.
    fun setNumberSelectMode(numberSelect: Int) {
        // Maps 1 to 1, 2 to 2 and 3 to 0.
        checkModePlayList = numberSelect % 3
    }


    val posRemove: Int
        get() = positionRemove

    val checkRemove: Boolean
        get() = checkRemoveItem

    val ownerActivity: Activity
        get() = activity

    // Items can be dragged in every direction; swiping is disabled
    private val simpleCallback: ItemTouchHelper.SimpleCallback =
        object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // A drag moves one neighbour at a time, so each call swaps the two entries in
                // listVideo and moves the row to match. Rows are then rebound from both positions
                // onward. Returning false tells ItemTouchHelper that no move took place, but the
                // list and adapter are already updated here.
                val positionDragged = viewHolder.adapterPosition
                val positionTarget = target.adapterPosition
                Collections.swap(listVideo, positionDragged, positionTarget)
                videoPlayListAdapter.notifyItemMoved(positionDragged, positionTarget)
                videoPlayListAdapter.notifyItemRangeChanged(positionDragged, listVideo.size)
                videoPlayListAdapter.notifyItemRangeChanged(positionTarget, listVideo.size)

                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        }

    /**
     * Assigned in setupDialog.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
}
