/*
 * Lists saved bookmarks from the app database and lets the user pick, edit or delete one. Picking
 * one does not open it here: it stores the model and a request code in a RESULT_OK intent and
 * finishes, so the calling screen reads it as an activity result. Loading goes through the view
 * model's getDataBookmarks, and the observer on liveListBookmarks fills the adapter. It then adds
 * a single sample entry with id -1 whenever the adapter's list is empty. appDatabase and
 * bookmarksAdapter are lateinit and are set in initView, so updateAdapter throws if it runs before
 * initView. A banner is requested only for users with no purchase, and only when a stored flag
 * allows it.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityBookmarksBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogEditBookmarks
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.adapter.BookmarksAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.printLog
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import kotlin.reflect.KClass

class BookmarksActivity : BaseActivity<BookmarksViewModel, ActivityBookmarksBinding>() {
    private lateinit var bookmarksAdapter: BookmarksAdapter
    /**
     * Kept as a field so the save and cancel callbacks can dismiss the same dialog; a new dialog
     * replaces it on each edit tap.
     */
    lateinit var dialogEditBookmarks: DialogEditBookmarks
    lateinit var appDatabase: AppDatabase
    override fun getContentView(): Int {
        return R.layout.activity_bookmarks
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

    override fun createViewModel(): Class<BookmarksViewModel> {
        return BookmarksViewModel::class.java
    }

    override fun initView() {
        val toolbar = mDataBinding.toolbarBookmarks
        toolbar.findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.bookmarks)

        // The !! throws a NullPointerException if getInstance returns null, before the list or the
        // banner is set up.
        appDatabase = AppDatabase.getInstance(this)!!
        mDataBinding.rclBookmarks.setHasFixedSize(true)
        mDataBinding.rclBookmarks.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The three lambdas are passed by position, in this order: select, edit and delete. The
        // adapter starts with an empty list that updateAdapter fills.
        bookmarksAdapter = BookmarksAdapter(
            this@BookmarksActivity,
            arrayListOf(),
            { model ->
                printLog("BookmarksModel")
                val intent = Intent(this@BookmarksActivity, WebCastActivity::class.java)
                val bundle = Bundle()
                // The caller must read the result with these exact keys, "history model" and
                // "REPLACE ACT A TO B".
                bundle.putParcelable("history model", model)
                bundle.putInt("REPLACE ACT A TO B", Constants.REQUEST_BOOKMARKS)
                intent.putExtras(bundle)
                // setResult has to come before finish, otherwise the caller gets no data.
                setResult(RESULT_OK, intent)
                this@BookmarksActivity.finish()
            },
            { model ->
                dialogEditBookmarks =
                    DialogEditBookmarks(this@BookmarksActivity,true, model.name, model.link,
                        { titleNew, linkNew ->
                            model.name = titleNew
                            model.link = linkNew
                            // The edited name and link are written to the database first, and then
                            // the whole list is reloaded through updateAdapter.
                            appDatabase.bookmarksDAO().updateBookmarksModel(model)
                            updateAdapter()
                            // Dismisses only a dialog that is still showing.
                            if (dialogEditBookmarks.isShowing){
                                dialogEditBookmarks.dismiss()
                            }
                        },
                        {
                            if (dialogEditBookmarks.isShowing){
                                dialogEditBookmarks.dismiss()
                            }
                        })
                dialogEditBookmarks.show()
            },
            { model ->
                appDatabase.bookmarksDAO().deleteBookmarksModel(model)
                // After the database delete, the empty check reads the adapter's own list, not the
                // database. For example, removing the last row leaves size 0, so the sample entry
                // is added.
                val emptyData = arrayListOf(BookmarksModel(-1, "", "Sample", "https://www.google.com/", ""))
                if (bookmarksAdapter.listData.size == 0) {
                    bookmarksAdapter.addList(emptyData)
                }
                showOrHideNotEmpty()
            })
        mDataBinding.rclBookmarks.adapter = bookmarksAdapter

        //region**********Admob*******
        if (!AppPurchase.getInstance().isPurchased(this)) {
                // The "remoteBanner" flag in the "MY_PRE" preferences defaults to true when it was
                // never written, so the banner shows by default.
                if (this.getSharedPreferences("MY_PRE", MODE_PRIVATE).getBoolean("remoteBanner", true)) {
                    mDataBinding.llBanner.visibility = View.VISIBLE
                    val bannerAdHelper = BannerAdHelper(
                        this,
                        this,
                        BannerAdConfig(
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                            true,
                            true
                        )
                    )
                    // The helper places the ad inside llBanner, which was made visible just above.
                    bannerAdHelper.setBannerContentView(mDataBinding.llBanner)
                    bannerAdHelper.requestAds(BannerAdParam.Request.create())
                } else {
                    mDataBinding.llBanner.visibility = View.GONE
                }
            } else {
                mDataBinding.llBanner.visibility = View.GONE
            }

        //endregion*******Admob*******

    }

    override fun bindViewModel() {
        updateAdapter()

        val toolbar = mDataBinding.toolbarBookmarks
        val backButton: ImageView = toolbar.findViewById(R.id.img_back)
        backButton.tap {
            onBackPressed()
        }
    }

    /**
     * Starts a load that shows progressBar while it runs, then observes liveListBookmarks with
     * this activity as the lifecycle owner.
     */
    fun updateAdapter() {
        mViewModel.getDataBookmarks(
            this@BookmarksActivity,
            mDataBinding.progressBar,
            appDatabase
        )
        mViewModel.liveListBookmarks.observe(this@BookmarksActivity, Observer { listBookmarks ->
            listBookmarks?.let {
                bookmarksAdapter.addList(it)
            }
            // Runs on every emission. If the emitted list was null or empty, the adapter may still
            // be at size 0, and the sample entry is then added.
            val emptyData = arrayListOf(BookmarksModel(-1, "", "Sample", "https://www.google.com/", ""))
            if (bookmarksAdapter.listData.size == 0) {
                bookmarksAdapter.addList(emptyData)
            }
            // Runs after the sample insert, so the size it checks includes that entry.
            showOrHideNotEmpty()
        })
    }

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED and no bookmark.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }

    /**
     * A size above 0 shows the list and hides the empty view, and size 0 does the reverse.
     */
    private fun showOrHideNotEmpty() {
        if (bookmarksAdapter.listData.size > 0) {
            mDataBinding.linearNoBookmark.visibility = View.GONE
            mDataBinding.rclBookmarks.visibility = View.VISIBLE
        } else {
            mDataBinding.linearNoBookmark.visibility = View.VISIBLE
            mDataBinding.rclBookmarks.visibility = View.GONE
        }
    }

}
