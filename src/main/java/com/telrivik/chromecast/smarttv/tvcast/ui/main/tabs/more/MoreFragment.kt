/*
 * Shows the More tab, a menu of rows that each open another screen, plus a premium row that is
 * visible only while no purchase is recorded. The purchase check runs from initView and again from
 * onResume, so coming back from the purchase screen can hide the row without rebuilding the view.
 * bindViewModel attaches a tap handler to each row, and each handler calls showActivity with the
 * target activity class. Two of the rows also pass a bundle that names this tab as where the
 * screen was opened from.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more

import android.os.Bundle
import android.view.View
import com.ads.control.billing.AppPurchase
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentMoreBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.RecentVideosActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.utils.SystemUtil
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class MoreFragment : BaseFragment<MoreViewModel, FragmentMoreBinding>() {
    override fun getResourceLayout(): Int {
        return R.layout.fragment_more
    }

    /**
     * setLocale runs before super.onCreate, so whatever the base creation step inflates or
     * resolves already sees the locale it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SystemUtil.setLocale(activity)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        showHidePremium()
    }

    /**
     * Purchase state is read fresh on every call, never cached: not purchased gives VISIBLE and
     * purchased gives GONE, so the hidden row takes no layout space.
     */
    private fun showHidePremium() {
        if (!AppPurchase.getInstance().isPurchased(activity)) {
            dataBinding.relayGetPremium.visibility = View.VISIBLE
        } else {
            dataBinding.relayGetPremium.visibility = View.GONE
        }
    }

    /**
     * The safe call skips all wiring if the binding is null, leaving every row without a tap
     * handler.
     */
    override fun bindViewModel() {
        dataBinding?.let {
            it.relayRecentVideos.tap {
                showActivity(RecentVideosActivity::class.java, null)
            }
            it.relayGetPremium.tap {
                // The purchase screen gets "key_screen" set to "key_more_frag" so it can tell
                // which screen opened it.
                val bundle = Bundle().apply {
                    putString("key_screen", "key_more_frag")
                }
                showActivity(SubPremiumActivity::class.java, bundle)
            }
            it.relayWebHistory.tap {
                showActivity(WebHistoryActivity::class.java, null)
            }
            it.relaySettings.tap {
                showActivity(SettingsActivity::class.java, null)
            }
            it.relayHelp.tap {
                showActivity(HelpActivity::class.java, null)
            }
            it.relayWebCast.tap {
                // The web-cast screen receives KEY_HOME_MORE under KEY_HOME_WEB, marking this tab
                // as its source.
                showActivity(WebCastActivity::class.java, Bundle().apply { putString(Constants.KEY_HOME_WEB, Constants.KEY_HOME_MORE) })
            }
            it.relayPlaylist.tap {
                showActivity(PlaylistActivity::class.java, null)
            }

        }
    }

    /**
     * Rechecks the purchase after any screen on top of this one closes, for example after a
     * purchase completes.
     */
    override fun onResume() {
        super.onResume()
        showHidePremium()
    }

    override fun createViewModel(): Class<MoreViewModel> {
        return MoreViewModel::class.java
    }

}
