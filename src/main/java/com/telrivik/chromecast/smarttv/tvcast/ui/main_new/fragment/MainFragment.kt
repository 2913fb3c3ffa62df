/*
 * Hosts a three-page ViewPager of video, image and audio tabs, together with a custom bottom bar
 * and a native ad container named frAds. initView loads the selected and unselected backgrounds,
 * icon ids and colours into fields, then decides once whether to load an ad. bindViewModel wires
 * up the pager, picks the starting tab from the "KEY_HOME" argument and hooks up the bar taps.
 * Every tab change, whether from a swipe, the argument or a tap, goes through clickVideo,
 * clickImage or clickAudio. Each of these restyles all three bar items and resets the visibility
 * of the ad container.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ads.control.billing.AppPurchase
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.NativeAdHelper
import com.ads.control.helper.adnative.params.NativeAdParam
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentMainBinding
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainViewModel
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.haveNetworkConnection
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap
import com.facebook.shimmer.ShimmerFrameLayout

class MainFragment:
    BaseFragment<MainViewModel, FragmentMainBinding>() {
    /**
     * Drawn behind the chosen bar item, with backgroundUnSelect behind the other two; both are
     * lateinit and set in initView, so a click method run before initView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var backgroundSelect: Drawable
    private lateinit var backgroundUnSelect: Drawable
    /**
     * These hold resource ids, not drawables: the "One" variant is shown for the selected tab and
     * the "Two" variant for the others, e.g. clickImage passes video Two, image One, audio Two.
     */
    private var drawableVideoOne: Int = 0
    private var drawableVideoTwo: Int = 0
    private var drawableImageOne: Int = 0
    private var drawableImageTwo: Int = 0
    private var drawableAudioOne: Int = 0
    private var drawableAudioTwo: Int = 0
    /**
     * Resolved colour ints filled in initView; they stay 0 until then.
     */
    private var colorSelect: Int = 0
    private var colorUnSelect: Int = 0


    override fun getResourceLayout(): Int {
        return R.layout.fragment_main
    }

    override fun initView() {
        // getDrawable can return null, and the !! turns that into an immediate
        // NullPointerException here rather than a failure later when a tab is styled.
        backgroundSelect =
            requireContext().getDrawable(R.drawable.border_select_bottom_nav)!!
        backgroundUnSelect =
            requireContext().getDrawable(R.drawable.border_un_select_bottom_nav)!!

        drawableVideoOne = R.drawable.ic_video_nav_01
        drawableVideoTwo = R.drawable.ic_video_nav_02
        drawableImageOne = R.drawable.ic_image_nav_01
        drawableImageTwo = R.drawable.ic_image_nav_02
        drawableAudioOne = R.drawable.ic_audio_nav_01
        drawableAudioTwo = R.drawable.ic_audio_nav_02

        colorSelect = requireContext().getColor(R.color.color_2149FE)
        colorUnSelect = requireContext().getColor(R.color.color_1C1D1E_40)

        // The ad is requested only here; afterwards the click methods only toggle frAds
        // visibility, so switching tabs never starts a new ad request.
        showHideNative()
    }

    /**
     * Three outcomes: flag on and not purchased shows the slot and requests an ad; flag on and
     * purchased hides it but keeps its children; flag off also empties the slot so no earlier ad
     * view remains.
     */
    private fun showHideNative() {
        if (nativeTabOn) {
            if (!AppPurchase.getInstance().isPurchased(context)) {
                dataBinding.frAds.visibility = View.VISIBLE
                loadNativeMain()
            } else {
                dataBinding.frAds.visibility = View.GONE
            }
        } else {
            dataBinding.frAds.removeAllViews()
            dataBinding.frAds.visibility = View.GONE
        }
    }

    /**
     * Arguments are in bar order video, image, audio; all three style helpers share this order, so
     * each click method passes the selected value in exactly one position.
     */
    private fun changeTextColorWhenTap(colorVideo: Int, colorImage: Int, colorAudio: Int) {
        dataBinding.bottomNavMain.findViewById<TextView>(R.id.tv_video_main).setTextColor(colorVideo)
        dataBinding.bottomNavMain.findViewById<TextView>(R.id.tv_image_main).setTextColor(colorImage)
        dataBinding.bottomNavMain.findViewById<TextView>(R.id.tv_audio_main).setTextColor(colorAudio)

    }

    private fun changeImageIconWhenTap(videoImage: Int, imageImage: Int, audioImage: Int) {
        dataBinding.bottomNavMain.findViewById<ImageView>(R.id.iv_video_main)
            .setImageResource(videoImage)
        dataBinding.bottomNavMain.findViewById<ImageView>(R.id.iv_image_main)
            .setImageResource(imageImage)
        dataBinding.bottomNavMain.findViewById<ImageView>(R.id.iv_audio_main)
            .setImageResource(audioImage)

    }

    private fun changeBackgroundWhenTap(bgVideo: Drawable, bgImage: Drawable, bgAudio: Drawable) {
        dataBinding.bottomNavMain.findViewById<RelativeLayout>(R.id.relay_video_main).background =
            bgVideo
        dataBinding.bottomNavMain.findViewById<RelativeLayout>(R.id.relay_image_main).background =
            bgImage
        dataBinding.bottomNavMain.findViewById<RelativeLayout>(R.id.relay_audio_main).background =
            bgAudio
    }

    /**
     * The shimmer placeholder is looked up in this fragment's own view.
     */
    private fun loadNativeMain() {
        try {
            // Any exception while building the helper or starting the request is caught and the
            // slot emptied, so an ad failure does not propagate out of this fragment.
            val mNativeAdHelper = NativeAdHelper(
                requireActivity(),
                requireActivity(),
                NativeAdConfig(
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    true,
                    true,
                    R.layout.layout_native_main
                )
            )
            // The loaded ad is rendered into frAds, the same container whose visibility the click
            // methods toggle.
            mNativeAdHelper.setNativeContentView(dataBinding.frAds)
            mNativeAdHelper.setShimmerLayoutView(
                dataBinding.root.findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
            )
            mNativeAdHelper.requestAds(NativeAdParam.Request.create())

        } catch (e: Exception) {
            e.printStackTrace()
            dataBinding.frAds.removeAllViews()
        }
        // This check runs after the request has already been issued: with no connection the slot
        // is cleared, but the request itself is not cancelled here.
        if (!haveNetworkConnection(requireContext())) {
            dataBinding.frAds.removeAllViews()
        }

    }

    override fun bindViewModel() {
        // childFragmentManager ties the three tab fragments to this fragment rather than to the
        // activity.
        val adapter = MainViewPagerAdapter(childFragmentManager)
        val viewPager = dataBinding.viewPager
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the bar in step with swipes; positions match the adapter's 0 video, 1 image, 2
            // audio, and any other position does nothing.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 ->clickVideo()
                    1 ->clickImage()
                    2 ->clickAudio()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        try {
            // A missing bundle or key, or any value other than the three below, matches no branch,
            // so the pager stays on its first page and no click method runs from here.
            when(arguments?.getString("KEY_HOME")){
                "key_video" ->{
                    // The click method is called directly because setting currentItem to the page
                    // already shown does not fire onPageSelected, e.g. "key_video" on a fresh
                    // pager.
                    dataBinding.viewPager.currentItem = 0
                    clickVideo()
                }

                "key_image" ->{
                    dataBinding.viewPager.currentItem = 1
                    clickImage()
                }
                "key_audio" ->{
                    dataBinding.viewPager.currentItem = 2
                    clickAudio()
                }
            }


        }catch (e: Exception){
            e.printStackTrace()
        }

        // Styles the bar before moving the pager; if the page actually changes, onPageSelected
        // then runs the same click method again, with the same result.
        dataBinding.bottomNavMain.findViewById<LinearLayout>(R.id.linear_video_main).tap {
            clickVideo()
            dataBinding.viewPager.currentItem =0
        }
        dataBinding.bottomNavMain.findViewById<LinearLayout>(R.id.linear_image_main).tap {
            clickImage()
            dataBinding.viewPager.currentItem =1
        }
        dataBinding.bottomNavMain.findViewById<LinearLayout>(R.id.linear_audio_main).tap {
            clickAudio()
            dataBinding.viewPager.currentItem =2
        }

    }

    /** The "remoteNativeTab" flag that showHideNative and the tab switches read. */
    private val nativeTabOn
        get() = requireContext().getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getBoolean("remoteNativeTab", true)

    /**
     * Gives only the video tab the selected background, icon and colour. frAds visibility is set
     * again from purchase state and the "remoteNativeTab" flag on every switch.
     */
    private fun clickVideo() {
        // Same test as showHideNative but without loading: if purchased or the flag is off, frAds
        // is hidden; otherwise it is shown even if it holds no ad view.
        if (!AppPurchase.getInstance().isPurchased(context) && nativeTabOn) {
            dataBinding.frAds.visibility = View.VISIBLE
        } else {
            dataBinding.frAds.visibility = View.GONE
        }
        changeBackgroundWhenTap(
            backgroundSelect,
            backgroundUnSelect,
            backgroundUnSelect
        )
        changeImageIconWhenTap(
            drawableVideoOne,
            drawableImageTwo,
            drawableAudioTwo
        )
        changeTextColorWhenTap(
            colorSelect,
            colorUnSelect,
            colorUnSelect
        )
    }

    /**
     * Mirrors clickVideo with the image item in the selected position of each helper call.
     */
    private fun clickImage() {
        if (!AppPurchase.getInstance().isPurchased(context) && nativeTabOn) {
            dataBinding.frAds.visibility = View.VISIBLE
        } else {
            dataBinding.frAds.visibility = View.GONE
        }
        changeBackgroundWhenTap(
            backgroundUnSelect,
            backgroundSelect,
            backgroundUnSelect
        )
        changeImageIconWhenTap(
            drawableVideoTwo,
            drawableImageOne,
            drawableAudioTwo
        )
        changeTextColorWhenTap(
            colorUnSelect,
            colorSelect,
            colorUnSelect
        )
    }

    /**
     * Mirrors clickVideo with the audio item selected, so only the third argument of each helper
     * gets the selected value.
     */
    private fun clickAudio() {
        if (!AppPurchase.getInstance().isPurchased(context) && nativeTabOn) {
            dataBinding.frAds.visibility = View.VISIBLE
        } else {
            dataBinding.frAds.visibility = View.GONE
        }
        changeBackgroundWhenTap(
            backgroundUnSelect,
            backgroundUnSelect,
            backgroundSelect
        )
        changeImageIconWhenTap(
            drawableVideoTwo,
            drawableImageTwo,
            drawableAudioOne
        )
        changeTextColorWhenTap(
            colorUnSelect,
            colorUnSelect,
            colorSelect
        )
    }


    /**
     * Tells BaseFragment which ViewModel class to create: MainViewModel, not MainNewViewModel.
     */
    override fun createViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }


}
