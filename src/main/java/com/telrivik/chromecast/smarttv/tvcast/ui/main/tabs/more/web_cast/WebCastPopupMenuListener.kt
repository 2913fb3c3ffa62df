/*
 * Handles taps on the web browser's popup menu by item id, and each branch acts on the hosting
 * WebCastActivity. A tap can save the current page as a bookmark, open the bookmarks or history
 * screen, or build and show a blocker or search-engine dialog. The listener keeps no state of its
 * own; the dialogs it creates are stored back in the activity's fields, so
 * WebCastBlockerDialogAction dismisses the same instance. An id not listed falls through the when
 * and has no effect.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast

import android.content.Intent
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogBlockerWebBrowserCast
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogSearchEngineBrowser
import com.telrivik.chromecast.smarttv.tvcast.popup_menu.PopupMenuMain
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.BookmarksActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import java.util.Calendar

class WebCastPopupMenuListener(private val activity: WebCastActivity) :
    PopupMenuMain.PopupMenuCustomOnClickListener {

    override fun onClick(menuItemId: Int) {
        when (menuItemId) {
            R.id.tv_add_bookmarks -> {

                // Save Icon ; Title, link, time
                activity.appDatabase.bookmarksDAO().apply {
                    // Title and url are read from the WebView at tap time; a null title or url
                    // becomes the literal text "null" through toString, and the timestamp is the
                    // Date's default string form.
                    insertBookmarksModel(
                        BookmarksModel(
                            0,
                            "",
                            activity.mDataBinding.webView.title.toString(),
                            activity.mDataBinding.webView.url.toString(),
                            Calendar.getInstance().time.toString()
                        )
                    )
                }

                Toast.makeText(
                    activity,
                    activity.getString(R.string.Bookmark_added),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            R.id.tv_blocker -> {
                // A new dialog is built on every tap and assigned to the activity before show, so
                // the dismiss action passed in reads this same instance.
                activity.dialogBlockerWebBrowserCast = DialogBlockerWebBrowserCast(
                    activity,
                    true,
                    WebCastBlockerDialogAction(activity)
                )
                activity.dialogBlockerWebBrowserCast.show()
            }

            R.id.tv_bookmarks -> {
                val intent = Intent(activity, BookmarksActivity::class.java)
                // Started for a result under REQUEST_BOOKMARKS, so the outcome returns to the
                // activity tagged with that request code.
                activity.startActivityForResult(intent, Constants.REQUEST_BOOKMARKS)
            }

            R.id.tv_history -> {
                activity.showActivity(WebHistoryActivity::class.java, null)
            }

            R.id.tv_search_engine -> {
                activity.dialogSearchEngineBrowser =
                    DialogSearchEngineBrowser(
                        activity,
                        true,
                        activity.dataManager
                    )
                activity.dialogSearchEngineBrowser.show()
            }
        }
    }
}
