/*
 * Shows the stored web history in a vertical list, opens a picked entry in WebCastActivity,
 * deletes one entry or all of them, and shows a banner ad to users who have not purchased.
 * bindViewModel uses appDatabase and webHistoryAdapter, which initView sets, so it must run after
 * initView. The view model loads rows from the database into liveListHistory. Every emission and
 * every deletion ends with addSample and then showOrHideNotEmpty, which keeps the sample entry and
 * the empty-state view in step with listData.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.banner.BannerAdConfig
import com.ads.control.helper.banner.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityWebHistoryBinding
import com.telrivik.chromecast.smarttv.tvcast.dialog.DialogRemoveMain
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.adapter.WebHistoryAdapter
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import java.util.Calendar
import kotlin.reflect.KClass

class WebHistoryActivity :
    BaseActivity<WebHistoryViewModel, ActivityWebHistoryBinding>() {
    /**
     * Set in initView. The single-delete callback and the delete-all dialog both use it to remove
     * rows from the database.
     */
    lateinit var appDatabase: AppDatabase
    lateinit var webHistoryAdapter: WebHistoryAdapter
    /**
     * A new dialog is built on each tap of the delete icon. Its confirm callback refers back to
     * this field to check isShowing and to dismiss.
     */
    lateinit var dialogRemoveMain: DialogRemoveMain
    override fun createViewModel(): Class<WebHistoryViewModel> {
        return WebHistoryViewModel::class.java
    }

    override fun getContentView(): Int {
        return R.layout.activity_web_history
    }

    override fun initView() {
        mDataBinding.toolbarWebHistory.apply {
            findViewById<TextView>(R.id.tv_toolbar).text = getString(R.string.web_history)
            findViewById<ImageView>(R.id.iv_delete).isVisible = true
        }
        appDatabase = AppDatabase.getInstance(this@WebHistoryActivity)!!

        mDataBinding.rclWebHistory.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WebHistoryActivity, LinearLayoutManager.VERTICAL, false)
            // The first callback opens a picked entry and the second deletes one. The list starts
            // empty and is filled when liveListHistory emits.
            webHistoryAdapter = WebHistoryAdapter(
                this@WebHistoryActivity,
                { webHistoryModel ->
                    // The browser reads a picked page as a BookmarksModel under "history model";
                    // opened from elsewhere, the page opens in the browser.
                    val intent = Intent(this@WebHistoryActivity, WebCastActivity::class.java)
                        .putExtra("history model", BookmarksModel(webHistoryModel.id, "", webHistoryModel.name, webHistoryModel.link, ""))
                        .putExtra("key_home_web", webHistoryModel.link)
                    // callingActivity is non-null only when this screen was started for a result,
                    // so in that case the intent is handed back rather than launched.
                    if (callingActivity != null) {
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        startActivity(intent)
                    }
                },
                { webHistoryModel ->
                    appDatabase.webHistoryDAO().deleteHistoryModel(webHistoryModel)
                    // The database row has already been deleted. The item is then dropped from the
                    // adapter's list, and the whole list is redrawn.
                    webHistoryAdapter.listWebHistory.remove(webHistoryModel)
                    webHistoryAdapter.notifyDataSetChanged()
                    // If listData is now empty, the sample is added before the visibility check
                    // counts the entries.
                    addSample()
                    showOrHideNotEmpty()
                },
                ArrayList()
            )
            adapter = webHistoryAdapter
        }
        // The banner shows only when there is no purchase and the "remoteBanner" preference is
        // true. A missing preference counts as true.
        if (!AppPurchase.getInstance().isPurchased(this) && getSharedPreferences("MY_PRE", MODE_PRIVATE).getBoolean(
                "remoteBanner", true)){
            mDataBinding.apply {
                llBanner.isVisible = true
                val bannerAdHelper = BannerAdHelper(
                    this@WebHistoryActivity,
                    this@WebHistoryActivity,
                    BannerAdConfig(
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        true,
                        true
                    )
                )
                // The helper places the ad in llBanner before it requests one.
                bannerAdHelper.setBannerContentView(llBanner)
                bannerAdHelper.requestAds(BannerAdParam.Request.create())
            }
        }else{
            // Setting isVisible to false makes the container GONE, so it takes no layout space.
            mDataBinding.llBanner.isVisible = false
        }
    }

    // Adds a sample entry (id -1) so the list is never empty
    private fun addSample() {
        // For example, when delete-all leaves listData empty, one entry with id -1 and the current
        // time as its text is added. A list with entries is left unchanged.
        if (webHistoryAdapter.listData.size == 0) {
            val currentTime = Calendar.getInstance().time
            webHistoryAdapter.listData.add(
                WebHistoryModel(
                    -1,
                    "",
                    "Google",
                    "https://www.google.com",
                    currentTime.toString()
                )
            )
        }
    }
    override fun bindViewModel() {
        mDataBinding.toolbarWebHistory.findViewById<ImageView>(R.id.img_back)
            .tap {
                onBackPressed()
            }
        mDataBinding.toolbarWebHistory.findViewById<ImageView>(R.id.iv_delete).tap {
            dialogRemoveMain = DialogRemoveMain(this, getString(R.string.remove_all_items),  true) {
                // The first entry decides. If it is the sample (id -1), nothing is deleted, a
                // toast is shown and the dialog closes.
                val itemHistory: WebHistoryModel = webHistoryAdapter.listData.get(0)
                if (itemHistory.id == -1){
                    Toast.makeText(this,getString(R.string.Cannot_delete_sample_file), Toast.LENGTH_SHORT).show()
                    dialogRemoveMain.dismiss()
                    return@DialogRemoveMain
                }
                // The wipe runs only while the dialog is still showing. It clears the adapter
                // list, empties the table, restores the sample and then updates the views.
                if (dialogRemoveMain.isShowing) {
                    webHistoryAdapter.removeAll()
                    appDatabase.webHistoryDAO().deleteTableHistoryModel()
                    addSample()
                    showOrHideNotEmpty()
                    dialogRemoveMain.dismiss()
                }
            }
            dialogRemoveMain.show()
        }
        mViewModel.apply {
            // This starts the load. Its result arrives through the liveListHistory observer below.
            getDataHistory(this@WebHistoryActivity, appDatabase, mDataBinding.progressBar)
            // The observer also receives the initial empty list, so the sample can appear before
            // the query ends. A null result skips addList but still gets the sample and the
            // visibility pass.
            liveListHistory.observe(this@WebHistoryActivity) { result ->
                if (result != null) {
                    webHistoryAdapter.addList(result)
                }
                addSample()
                showOrHideNotEmpty()
            }
        }
    }

    override fun onFragmentResumed(fragment: BaseFragment<*, *>) {

    }

    /**
     * Back only closes the screen. A caller that started it for a result therefore receives
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        this.finish()
    }

    /**
     * Switches between the list and the empty-state layout depending on whether listData holds any
     * entry.
     */
    private fun showOrHideNotEmpty() {
        if (webHistoryAdapter.listData.size > 0) {
            mDataBinding.linearNoWebHistory.isVisible = false
            mDataBinding.rclWebHistory.isVisible = true
        } else {
            mDataBinding.linearNoWebHistory.isVisible = true
            mDataBinding.rclWebHistory.isVisible = false
        }
    }

    override fun switchFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {

    }
}
