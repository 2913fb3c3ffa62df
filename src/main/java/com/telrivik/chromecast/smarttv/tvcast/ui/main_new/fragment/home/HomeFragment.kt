/*
 * Builds the home screen of the casting section. It logs an analytics event, shows or hides the
 * lock icons on the paid tiles, and loads a native ad into a frame when that is allowed. Tapping a
 * media tile (video, image, audio) first asks the host activity for permission, then forces an
 * interstitial; once the ad step ends it swaps in MainFragment with a KEY_HOME value naming the
 * media kind. Web tiles put a start address under key_home_web in the shared bundle, open the
 * web-cast screen and finish the host activity. Four of them first check purchase status and send
 * non-buyers to the premium screen instead.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.home

import android.os.Bundle
import android.view.View
import com.ads.control.admob.Admob
import com.ads.control.ads.AperoAd
import com.ads.control.ads.AperoAdCallback
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentHomeBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.adapter.LastVisitedAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.MainFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.CommonAds
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Gives BaseFragment its view-model class and layout through the two overrides below. Setup work
 * happens in the initView and bindViewModel hooks.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * One bundle shared by every tap handler. Values written by one tap stay in it until the same
     * key is written again. Before initView assigns it, the ?. writes are skipped and null is
     * passed on.
     */
    var bundle: Bundle? = null
    private var appDatabase: AppDatabase? = null
    private var lastVisitedAdapter: LastVisitedAdapter? = null


    override fun createViewModel(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        // context!! throws if the fragment is not attached when this runs.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        firebaseAnalytics.logEvent("Cast_home", Bundle())
        // A fresh bundle on each initView call drops any keys left over from earlier taps.
        this.bundle = Bundle()
        showOrHideIconSub()
        loadInterHomeClick()
        loadNativeHome()
    }

    override fun bindViewModel() {
        // Set once here, before any tile handler below can show an interstitial.
        Admob.getInstance().setOpenActivityAfterShowInterAds(true)
        tap(dataBinding.llVideo) {
            // When requestPermission returns false, the tap does nothing: no ad, no navigation.
            if ((requireActivity() as MainNewActivity).requestPermission())
                // Navigation lives only in onNextAction, so the fragment switch happens after the
                // interstitial step finishes rather than alongside it.
                AperoAd.getInstance()
                    .forceShowInterstitial(
                        requireContext(),
                        CommonAds.mInterHomeClick,
                        object : AperoAdCallback() {
                            override fun onNextAction() {
                                super.onNextAction()
                                // For example, a tap on the video tile stores KEY_HOME =
                                // "key_video" before MainFragment is shown. The image and audio
                                // handlers below differ only in writing "key_image" and
                                // "key_audio".
                                bundle?.putString("KEY_HOME", "key_video")
                                replaceFragment(MainFragment::class, bundle, true)
                                val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
                                firebaseAnalytics.logEvent("Cast_device_2", Bundle())

                            }
                        },
                        true
                    )
        }
        tap(dataBinding.llImage) {
            if ((requireActivity() as MainNewActivity).requestPermission())
                AperoAd.getInstance()
                    .forceShowInterstitial(
                        requireContext(),
                        CommonAds.mInterHomeClick,
                        object : AperoAdCallback() {
                            override fun onNextAction() {
                                super.onNextAction()
                                bundle?.putString("KEY_HOME", "key_image")
                                replaceFragment(MainFragment::class, bundle, true)
                                val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
                                firebaseAnalytics.logEvent("Cast_device_2", Bundle())

                            }
                        },
                        true
                    )
        }
        tap(dataBinding.llAudio) {
            if ((requireActivity() as MainNewActivity).requestPermission())
                AperoAd.getInstance()
                    .forceShowInterstitial(
                        requireContext(),
                        CommonAds.mInterHomeClick,
                        object : AperoAdCallback() {
                            override fun onNextAction() {
                                super.onNextAction()
                                bundle?.putString("KEY_HOME", "key_audio")
                                replaceFragment(MainFragment::class, bundle, true)
                                val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
                                firebaseAnalytics.logEvent("Cast_device_2", Bundle())

                            }
                        },
                        true
                    )
        }
        tap(dataBinding.llYoutube) {
            // Purchase gate. A non-buyer gets a new local bundle carrying key_screen =
            // "key_main_new", which shadows the field, so the shared bundle is left untouched. A
            // buyer gets the site address in the shared bundle. Both paths finish the host
            // activity after starting the next screen.
            if (!AppPurchase.getInstance().isPurchased(context)) {
                val bundle = Bundle()
                bundle.putString("key_screen", "key_main_new")
                showActivity(SubPremiumActivity::class.java, bundle)
                activity?.finish()
            } else {
                bundle?.putString("key_home_web", "https://www.youtube.com/")
                showActivity(WebCastActivity::class.java, bundle)
                activity?.finish()
            }

        }

        tap(dataBinding.llVimeo) {
            if (!AppPurchase.getInstance().isPurchased(context)) {
                val bundle = Bundle()
                bundle.putString("key_screen", "key_main_new")
                showActivity(SubPremiumActivity::class.java, bundle)
                activity?.finish()
            } else {
                bundle?.putString("key_home_web", "https://www.vimeo.com/")
                showActivity(WebCastActivity::class.java, bundle)
                activity?.finish()
            }

        }
        tap(dataBinding.llBuzzVideo) {
            if (!AppPurchase.getInstance().isPurchased(context)) {
                // This gate writes key_screen into the shared field bundle, not a local one. Any
                // later web tile in this fragment therefore also passes that key along.
                bundle?.putString("key_screen", "key_main_new")
                showActivity(SubPremiumActivity::class.java, bundle)
                activity?.finish()
            } else {
                bundle?.putString("key_home_web", "https://www.buzzvideos.com/")
                showActivity(WebCastActivity::class.java, bundle)
                activity?.finish()
            }

        }
        tap(dataBinding.llGoogle) {
            if (!AppPurchase.getInstance().isPurchased(context)) {
                val bundle = Bundle()
                bundle.putString("key_screen", "key_main_new")
                showActivity(SubPremiumActivity::class.java, bundle)
                activity?.finish()
            } else {
                bundle?.putString("key_home_web", "https://www.google.com/")
                showActivity(WebCastActivity::class.java, bundle)
                activity?.finish()
            }
        }
        // This tile and the ones after it have no purchase check: each one writes its address and
        // opens the web-cast screen directly.
        tap(dataBinding.llSoundCloud){

            bundle?.putString("key_home_web", "https://soundcloud.com/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
        tap(dataBinding.llTwitch0) {

            bundle?.putString("key_home_web", "https://www.twitch.tv/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
        tap(dataBinding.llImdb) {

            bundle?.putString("key_home_web", "https://www.imdb.com/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
        tap(dataBinding.llTwitch) {

            bundle?.putString("key_home_web", "https://www.twitch.tv/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
        tap(dataBinding.llFox) {

            bundle?.putString("key_home_web", "https://www.fox.com/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
        tap(dataBinding.llLivestream) {

            bundle?.putString("key_home_web", "https://livestream.com/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
        tap(dataBinding.llEspn) {

            bundle?.putString("key_home_web", "https://www.espn.com/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
        // Opens the same search address as llGoogle, but without the premium gate or lock icon.
        tap(dataBinding.llMore) {

            bundle?.putString("key_home_web", "https://www.google.com/")
            showActivity(WebCastActivity::class.java, bundle)
            activity?.finish()
        }
    }

    /**
     * The four icons match the four gated tiles exactly. The check is repeated from onResume, so a
     * purchase made on another screen hides them when the user returns.
     */
    private fun showOrHideIconSub() {
        if (AppPurchase.getInstance().isPurchased(context)) {
            dataBinding.ivSubYoutube.visibility = View.GONE
            dataBinding.ivSubVimeo.visibility = View.GONE
            dataBinding.ivSubBuzzVideo.visibility = View.GONE
            dataBinding.ivSubGoogle.visibility = View.GONE

        } else {
            dataBinding.ivSubYoutube.visibility = View.VISIBLE
            dataBinding.ivSubVimeo.visibility = View.VISIBLE
            dataBinding.ivSubBuzzVideo.visibility = View.VISIBLE
            dataBinding.ivSubGoogle.visibility = View.VISIBLE
        }
    }

    /**
     * The ad is shown only if all three hold: the user is not a buyer, the "remoteNativeHome3"
     * flag in the "MY_PRE" preferences is true (it defaults to true when unset), and a network is
     * available. If any of them fails, the ad frame is set to GONE. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    private fun loadNativeHome() {
        if (!AppPurchase.getInstance().isPurchased(requireContext()) && requireContext().getSharedPreferences("MY_PRE", 0)
                .getBoolean("remoteNativeHome3", true)
        ) {
            if (haveNetworkConnection(requireContext())) {
                // The frame is made visible before the request starts, so the shimmer placeholder
                // can show while the ad loads.
                dataBinding.frAds.visibility = View.VISIBLE
                try {
                    // The config names the ad unit, two boolean options, and the layout used to
                    // render the ad.
                    val nativeAdHelper = NativeAdHelper(
                        requireActivity(),
                        requireActivity(),
                        NativeAdConfig(
                            "YOUR_NATIVE_HOME_AD_UNIT_ID",
                            true,
                            true,
                            R.layout.layout_native_home_two
                        )
                    )
                    // The helper renders the loaded ad into this frame.
                    nativeAdHelper.setNativeContentView(dataBinding.frAds)
                    // The shimmer is looked up in this fragment's own view, which exists by now.
                    nativeAdHelper.setShimmerLayoutView(dataBinding.root.findViewById<ShimmerFrameLayout>(R.id.shimmer_large))
                    // Starts loading with a default request. Its result is handled inside the
                    // helper, not here.
                    nativeAdHelper.requestAds(NativeAdParam.Request.create())
                } catch (e: Exception) {
                    // If setup throws, the frame stays visible but is emptied of child views.
                    e.printStackTrace()
                    dataBinding.frAds.removeAllViews()
                }
            } else dataBinding.frAds.visibility = View.GONE
        } else dataBinding.frAds.visibility = View.GONE

    }

    override fun onResume() {
        super.onResume()
        // Refreshes the lock icons each time the fragment comes back to the foreground.
        showOrHideIconSub()
    }

    private fun loadInterHomeClick() {
    }
}
