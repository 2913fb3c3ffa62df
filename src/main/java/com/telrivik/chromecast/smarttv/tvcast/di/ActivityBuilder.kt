/*
 * A Dagger module that asks Dagger to generate one AndroidInjector subcomponent for each activity
 * type it returns, so dagger-android can inject fields into that activity at runtime. Each
 * generated factory is bound into a map keyed by the activity class. An activity's injection call
 * looks up its own class in that map. The module takes effect only once a component includes it.
 * An activity that requests injection without a method here fails at runtime with no injector
 * factory bound for its class.
 */
package com.telrivik.chromecast.smarttv.tvcast.di

import com.telrivik.chromecast.smarttv.tvcast.ui.cast_photo.CastPhotoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser.CastWebBrowserActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_web_browser_successfully.CastWebBrowserSuccessfullyActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.help.HelpActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.MainActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.audio.audios.ListAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.bookmarks.BookmarksActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.ListOfItemPlayListActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_history.WebHistoryActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.video.videos.ListVideoActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.splash.SplashActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialActivity

import dagger.android.ContributesAndroidInjector
import dagger.Module

/**
 * The methods stay abstract and are never called. Dagger reads only their annotations and return
 * types while generating code.
 */
@Module
abstract class ActivityBuilder {

    /**
     * No modules are listed in the annotation, so each generated subcomponent can inject only
     * bindings that its parent component already provides.
     */
    @ContributesAndroidInjector
    internal abstract fun bindMainActivity(): MainActivity

    @ContributesAndroidInjector
    internal abstract fun bindSplashActivity(): SplashActivity

    @ContributesAndroidInjector
    internal abstract fun bindTutorialActivity(): TutorialActivity

    /**
     * Only the return type selects the activity. The method name plays no part, so renaming a
     * method changes nothing, but changing the return type moves injection to another class.
     */
    @ContributesAndroidInjector
    internal abstract fun bindVideosActivity(): ListVideoActivity

    @ContributesAndroidInjector
    internal abstract fun bindAudiosActivity(): ListAudioActivity

    @ContributesAndroidInjector
    internal abstract fun bindWebCastActivity(): WebCastActivity

    @ContributesAndroidInjector
    internal abstract fun bindWebHistoryActivity(): WebHistoryActivity

    @ContributesAndroidInjector
    internal abstract fun bindBookmarksActivity(): BookmarksActivity

    @ContributesAndroidInjector
    internal abstract fun bindCastVideoAudioActivity(): CastVideoAudioActivity


    @ContributesAndroidInjector
    internal abstract fun bindHelpActivity(): HelpActivity

    @ContributesAndroidInjector
    internal abstract fun bindCastPhotoActivity(): CastPhotoActivity

    @ContributesAndroidInjector
    internal abstract fun bindPlayOnPhoneActivity(): PlayOnPhoneActivity

    @ContributesAndroidInjector
    internal abstract fun bindCastWebBrowserActivity(): CastWebBrowserActivity

    @ContributesAndroidInjector
    internal abstract fun bindCastWebBrowserSuccessfullyActivity(): CastWebBrowserSuccessfullyActivity

    /**
     * Each activity class may appear only once across these methods, because a second binding for
     * the same class key is a duplicate-binding error when the code is generated.
     */
    @ContributesAndroidInjector
    internal abstract fun bindSubPremiumsActivity(): SubPremiumActivity

    @ContributesAndroidInjector
    internal abstract fun bindPlaylistActivity(): PlaylistActivity

    @ContributesAndroidInjector
    internal abstract fun bindListOfItemPlayListActivity(): ListOfItemPlayListActivity

}
