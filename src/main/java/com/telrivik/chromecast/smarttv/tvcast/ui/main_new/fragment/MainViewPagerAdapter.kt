/*
 * Supplies the three tab fragments shown by MainFragment's ViewPager: position 0 video, 1 image
 * and 2 audio, the same order as its bottom bar.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.AudioFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.ImageFragment
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.VideoFragment

class MainViewPagerAdapter(fm: FragmentManager):
    FragmentPagerAdapter(fm) {
    /**
     * Creates a new fragment on each call; getCount of 3 keeps the pager within 0 to 2, and any
     * other position falls back to a VideoFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 ->VideoFragment()
            1 ->ImageFragment()
            2 ->AudioFragment()
            else -> VideoFragment()
        }
    }

    override fun getCount(): Int {
        return 3
    }


}
