/*
 * Builds each screen's view model for ViewModelProvider. create checks the requested class against
 * a fixed chain of known types and builds the first match with its no-argument constructor. Any
 * result that is a BaseViewModel then gets the injected DataManager and scheduler through
 * initData. Because the factory is a singleton, every model it wires gets the same two
 * dependencies. The order of the chain decides the result when the requested class is a supertype
 * of several entries.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telrivik.chromecast.smarttv.tvcast.data.DataManager
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.ISchedulerProvider
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.CastPhotoViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully.CastWebBrowserSuccessfullyViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v1.HomeVOneViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.home.v2.HomeVTwoViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.AudioViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios.ListAudioViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.ImageViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.image.images.ListImageViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.MoreViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.BookmarksViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.ListOfItemPlaylistViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.RecentVideosModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.VideoViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.home.HomeViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.settings.SettingsViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.splash.SplashViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.ver2.SubVerTwoViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialV125ViewModel
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialViewModel

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The dependencies come in through constructor injection. create is overridden and never calls
 * super, so the parent's reflective no-argument construction plays no part in building models
 * here.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val mDataManager: DataManager,
    private val mScheduler: ISchedulerProvider,
    private val appDatabase: AppDatabase
) : ViewModelProvider.NewInstanceFactory() {


    /**
     * The suppression covers the cast at the end. T is erased at runtime, so the cast checks
     * nothing itself. It is still sound, because a branch only matches when its new instance is
     * assignable to modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so the first matching branch wins. For example, a request for ViewModel::class.java
        // matches this first test and returns a SplashViewModel.
        val model: ViewModel = if (modelClass.isAssignableFrom(
                SplashViewModel::class.java
            )
        ) {
            // Every branch uses a no-argument constructor. Models get the data layer only through
            // initData below, never through their constructors.
            SplashViewModel()
        } else if (modelClass.isAssignableFrom(
                TutorialViewModel::class.java
            )
        ) {
            TutorialViewModel()
        } else if (modelClass.isAssignableFrom(
                TutorialV125ViewModel::class.java
            )
        ) {
            TutorialV125ViewModel()
        } else if (modelClass.isAssignableFrom(SearchDevicesViewModel::class.java)) {
            SearchDevicesViewModel()
        } else if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            MainViewModel()
        } else if (modelClass.isAssignableFrom(PlayOnPhoneViewModel::class.java)) {
            PlayOnPhoneViewModel()
        } else if (modelClass.isAssignableFrom(HelpViewModel::class.java)) {
            HelpViewModel()
        } else if (modelClass.isAssignableFrom(CastVideoAudioViewModel::class.java)) {
            CastVideoAudioViewModel()
        } else if (modelClass.isAssignableFrom(CastPhotoViewModel::class.java)) {
            CastPhotoViewModel()
        } else if (modelClass.isAssignableFrom(VideoViewModel::class.java)) {
            VideoViewModel()
        } else if (modelClass.isAssignableFrom(ImageViewModel::class.java)) {
            ImageViewModel()
        } else if (modelClass.isAssignableFrom(ListImageViewModel::class.java)) {
            ListImageViewModel()
        } else if (modelClass.isAssignableFrom(AudioViewModel::class.java)) {
            AudioViewModel()
        } else if (modelClass.isAssignableFrom(MoreViewModel::class.java)) {
            MoreViewModel()
        } else if (modelClass.isAssignableFrom(CastWebBrowserViewModel::class.java)) {
            CastWebBrowserViewModel()
        } else if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            SettingsViewModel()
        } else if (modelClass.isAssignableFrom(ListVideoViewModel::class.java)) {
            ListVideoViewModel()
        } else if (modelClass.isAssignableFrom(ListAudioViewModel::class.java)) {
            ListAudioViewModel()
        } else if (modelClass.isAssignableFrom(WebCastViewModel::class.java)) {
            WebCastViewModel()
        } else if (modelClass.isAssignableFrom(WebHistoryViewModel::class.java)) {
            WebHistoryViewModel()
        } else if (modelClass.isAssignableFrom(CastWebBrowserSuccessfullyViewModel::class.java)) {
            CastWebBrowserSuccessfullyViewModel()
        } else if (modelClass.isAssignableFrom(PlaylistViewModel::class.java)) {
            PlaylistViewModel()
        } else if (modelClass.isAssignableFrom(ListOfItemPlaylistViewModel::class.java)) {
            ListOfItemPlaylistViewModel()
        } else if (modelClass.isAssignableFrom(RecentVideosModel::class.java)) {
            RecentVideosModel()
        } else if (modelClass.isAssignableFrom(BookmarksViewModel::class.java)) {
            BookmarksViewModel()
        } else if (modelClass.isAssignableFrom(SubPremiumViewModel::class.java)) {
            SubPremiumViewModel()
        } else if (modelClass.isAssignableFrom(SubVerTwoViewModel::class.java)) {
            SubVerTwoViewModel()
        } else if (modelClass.isAssignableFrom(HomeVOneViewModel::class.java)) {
            HomeVOneViewModel()
        } else if (modelClass.isAssignableFrom(HomeVTwoViewModel::class.java)) {
            HomeVTwoViewModel()
        } else if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            HomeViewModel()
        } else if (modelClass.isAssignableFrom(MainNewViewModel::class.java)) {
            MainNewViewModel()
        } else {
            // A class with no branch fails here rather than being built by reflection. A new view
            // model must be added to this chain before any screen asks for it. The message carries
            // the full class name.
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
        // Only BaseViewModel instances are wired; any other type is returned just as it was built.
        // initData runs before the return, so the caller gets a model that already holds its
        // DataManager and scheduler. ViewModelProvider calls create only when its store has no
        // model for the key, so this runs once per stored instance and not on every lookup.
        if (model is BaseViewModel) {
            model.initData(mDataManager, mScheduler)
        }
        // The cast holds because the matched instance is of modelClass or a subtype of it.
        return model as T
    }

}
