/*
 * Maps this app's layout resource ids to their data-binding classes, and maps root-view tags back
 * to layout ids. A static SparseIntArray turns each R.layout id into a small local constant from 1
 * to 46. getDataBinder switches on that constant, checks that the root view carries the one tag
 * string expected for that layout, and builds the matching binding. getLayoutId goes the other way
 * through a string-keyed HashMap, and convertBrIdToString names the three bindable variable ids.
 * collectDependencies supplies two further mappers for layouts this one does not own. All tables
 * are static and filled once at class initialisation, so instances hold no state of their own.
 */
package com.telrivik.chromecast.smarttv.tvcast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityAudioBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityBookmarksBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastPhotoBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastVideoAudioBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastWebBrowserBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityCastWebBrowserSuccessfullyBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityHelpBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityListImageBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityListOfItemPlaylistBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityMainBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityMainNewBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityPlayOnPhoneBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityPlaylistBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityRecentVideosBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySearchDevicesBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySettingsBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySplashBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySubPremiumBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivitySubVerTwoBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityTutorialBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityTutorialV125BindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityVerOneBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityVerTwoBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityVideosBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityWebCastBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ActivityWebHistoryBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentAudioBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentHomeBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentImageBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentMainBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentMoreBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.FragmentVideoBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemAudioFolderBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemBookmarksBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemImageBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemImageFolderBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemLastVisitedBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemListOfItemPlaylistBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemPlaylistBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemRvCastPhotoBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemSelectResolutionWebBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemVideoFolderBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemVideoPlayListBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ItemWebHistoryBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.LayoutItemTestBindingImpl;
import com.telrivik.chromecast.smarttv.tvcast.databinding.ViewRepoListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout owned here must appear in four places kept in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Leaving out the lookup entry makes getDataBinder return null for that
 * layout. Leaving out the case does the same, through the switch's missing default. Leaving out
 * the tag entry makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These constants serve only as switch labels and never leave the class. They must be distinct
   * and greater than zero, because a lookup result of 0 is read as "layout not owned by this
   * mapper".
   */
  private static final int LAYOUT_ACTIVITYAUDIO = 1;

  private static final int LAYOUT_ACTIVITYBOOKMARKS = 2;

  private static final int LAYOUT_ACTIVITYCASTPHOTO = 3;

  private static final int LAYOUT_ACTIVITYCASTVIDEOAUDIO = 4;

  private static final int LAYOUT_ACTIVITYCASTWEBBROWSER = 5;

  private static final int LAYOUT_ACTIVITYCASTWEBBROWSERSUCCESSFULLY = 6;

  private static final int LAYOUT_ACTIVITYHELP = 7;

  private static final int LAYOUT_ACTIVITYLISTIMAGE = 8;

  private static final int LAYOUT_ACTIVITYLISTOFITEMPLAYLIST = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMAINNEW = 11;

  /**
   * Declaration order does not have to follow the numbering. PLAYLIST is 13, while PLAYONPHONE,
   * declared after it, is 12. Only uniqueness matters to the switch and the lookup table.
   */
  private static final int LAYOUT_ACTIVITYPLAYLIST = 13;

  private static final int LAYOUT_ACTIVITYPLAYONPHONE = 12;

  private static final int LAYOUT_ACTIVITYRECENTVIDEOS = 14;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICES = 15;

  private static final int LAYOUT_ACTIVITYSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYSPLASH = 17;

  private static final int LAYOUT_ACTIVITYSUBPREMIUM = 18;

  private static final int LAYOUT_ACTIVITYSUBVERTWO = 19;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 20;

  private static final int LAYOUT_ACTIVITYTUTORIALV125 = 21;

  private static final int LAYOUT_ACTIVITYVERONE = 22;

  private static final int LAYOUT_ACTIVITYVERTWO = 23;

  private static final int LAYOUT_ACTIVITYVIDEOS = 24;

  private static final int LAYOUT_ACTIVITYWEBCAST = 25;

  private static final int LAYOUT_ACTIVITYWEBHISTORY = 26;

  private static final int LAYOUT_FRAGMENTAUDIO = 27;

  private static final int LAYOUT_FRAGMENTHOME = 28;

  private static final int LAYOUT_FRAGMENTIMAGE = 29;

  private static final int LAYOUT_FRAGMENTMAIN = 30;

  private static final int LAYOUT_FRAGMENTMORE = 31;

  private static final int LAYOUT_FRAGMENTVIDEO = 32;

  private static final int LAYOUT_ITEMAUDIOFOLDER = 33;

  private static final int LAYOUT_ITEMBOOKMARKS = 34;

  private static final int LAYOUT_ITEMIMAGE = 35;

  private static final int LAYOUT_ITEMIMAGEFOLDER = 36;

  private static final int LAYOUT_ITEMLASTVISITED = 37;

  private static final int LAYOUT_ITEMLISTOFITEMPLAYLIST = 38;

  private static final int LAYOUT_ITEMPLAYLIST = 39;

  private static final int LAYOUT_ITEMRVCASTPHOTO = 40;

  private static final int LAYOUT_ITEMSELECTRESOLUTIONWEB = 41;

  private static final int LAYOUT_ITEMVIDEOFOLDER = 42;

  private static final int LAYOUT_ITEMVIDEOPLAYLIST = 43;

  private static final int LAYOUT_ITEMWEBHISTORY = 44;

  private static final int LAYOUT_LAYOUTITEMTEST = 45;

  /**
   * The highest constant, 46, equals the number of layouts owned, which is also the capacity given
   * to both lookup tables below.
   */
  private static final int LAYOUT_VIEWREPOLISTITEM = 46;

  /**
   * Translates R.layout ids into the local constants above. Resource ids are large and not
   * contiguous, so a sparse array is used rather than indexing an int[] by id. The capacity of 46
   * matches the number of puts in the static block, so the array does not grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each put pairs one resource id with its constant. A layout missing from this block counts as
    // unknown to getDataBinder even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_audio, LAYOUT_ACTIVITYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_bookmarks, LAYOUT_ACTIVITYBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_photo, LAYOUT_ACTIVITYCASTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_video_audio, LAYOUT_ACTIVITYCASTVIDEOAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_web_browser, LAYOUT_ACTIVITYCASTWEBBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_web_browser_successfully, LAYOUT_ACTIVITYCASTWEBBROWSERSUCCESSFULLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_list_image, LAYOUT_ACTIVITYLISTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_list_of_item_playlist, LAYOUT_ACTIVITYLISTOFITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    // Puts run in numeric order here: play_on_phone (12) before playlist (13), unlike the field
    // declarations. Either order gives the same table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_play_on_phone, LAYOUT_ACTIVITYPLAYONPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_playlist, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_recent_videos, LAYOUT_ACTIVITYRECENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_search_devices, LAYOUT_ACTIVITYSEARCHDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_sub_premium, LAYOUT_ACTIVITYSUBPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_sub_ver_two, LAYOUT_ACTIVITYSUBVERTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_tutorial_v125, LAYOUT_ACTIVITYTUTORIALV125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_ver_one, LAYOUT_ACTIVITYVERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_ver_two, LAYOUT_ACTIVITYVERTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_videos, LAYOUT_ACTIVITYVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_web_cast, LAYOUT_ACTIVITYWEBCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_web_history, LAYOUT_ACTIVITYWEBHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_audio_folder, LAYOUT_ITEMAUDIOFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_bookmarks, LAYOUT_ITEMBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_image_folder, LAYOUT_ITEMIMAGEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_last_visited, LAYOUT_ITEMLASTVISITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_list_of_item_playlist, LAYOUT_ITEMLISTOFITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_rv_cast_photo, LAYOUT_ITEMRVCASTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_select_resolution_web, LAYOUT_ITEMSELECTRESOLUTIONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_video_folder, LAYOUT_ITEMVIDEOFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_video_play_list, LAYOUT_ITEMVIDEOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.item_web_history, LAYOUT_ITEMWEBHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.layout_item_test, LAYOUT_LAYOUTITEMTEST);
    // Last of the 46 entries. A new layout needs its put added here as well as its constant, its
    // case and its tag entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telrivik.chromecast.smarttv.tvcast.R.layout.view_repo_list_item, LAYOUT_VIEWREPOLISTITEM);
  }

  /**
   * Returns the binding for a layout inflated with a single root view. It translates layoutId,
   * rejects an untagged root, selects the case, then matches the tag exactly. Worked example:
   * R.layout.item_image looks up to 35 and selects case LAYOUT_ITEMIMAGE. The root's tag must then
   * equal "layout/item_image_0" to get a new ItemImageBindingImpl; any other tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. That is how ids of layouts not
    // listed in the static block are recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only owned layouts reach the tag checks. Any other id falls through to the final return
    // null, which signals that this mapper does not handle the layout.
    if(localizedLayoutId > 0) {
      // The root view's tag is read once and compared against the single string expected by the
      // selected case. It is not inspected again after construction here.
      final Object tag = view.getTag();
      // For an owned layout, an untagged root is a hard failure rather than a null result. A null
      // would make the caller believe the layout belongs to some other mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default. Every value stored in INTERNAL_LAYOUT_ID_LOOKUP currently has a
      // case, but a positive constant without one would drop through to return null.
      switch(localizedLayoutId) {
        // Every case follows the same shape. An exact string match on the tag constructs the
        // binding, passing component and view unchanged. Otherwise the case throws
        // IllegalArgumentException quoting the tag actually received.
        case  LAYOUT_ACTIVITYAUDIO: {
          // equals is called on the string literal, not on the tag. A tag of another type, such as
          // an Integer, therefore just fails the match and reaches the throw below, instead of
          // causing a ClassCastException or NullPointerException.
          if ("layout/activity_audio_0".equals(tag)) {
            return new ActivityAudioBindingImpl(component, view);
          }
          // Reached when the view was inflated from some resource whose tag differs from the
          // expected one. The message includes the received tag so the mismatching layout can be
          // traced.
          throw new IllegalArgumentException("The tag for activity_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKMARKS: {
          if ("layout/activity_bookmarks_0".equals(tag)) {
            return new ActivityBookmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASTPHOTO: {
          if ("layout/activity_cast_photo_0".equals(tag)) {
            return new ActivityCastPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASTVIDEOAUDIO: {
          if ("layout/activity_cast_video_audio_0".equals(tag)) {
            return new ActivityCastVideoAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_video_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASTWEBBROWSER: {
          if ("layout/activity_cast_web_browser_0".equals(tag)) {
            return new ActivityCastWebBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_web_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASTWEBBROWSERSUCCESSFULLY: {
          if ("layout/activity_cast_web_browser_successfully_0".equals(tag)) {
            return new ActivityCastWebBrowserSuccessfullyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cast_web_browser_successfully is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTIMAGE: {
          if ("layout/activity_list_image_0".equals(tag)) {
            return new ActivityListImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTOFITEMPLAYLIST: {
          if ("layout/activity_list_of_item_playlist_0".equals(tag)) {
            return new ActivityListOfItemPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_of_item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        // Constant 12 belongs to activity_play_on_phone. The case order in the switch is
        // irrelevant to which case runs, since selection is purely by value.
        case  LAYOUT_ACTIVITYPLAYONPHONE: {
          if ("layout/activity_play_on_phone_0".equals(tag)) {
            return new ActivityPlayOnPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_on_phone is invalid. Received: " + tag);
        }
        // Constant 13 belongs to activity_playlist. Its expected tag differs from item_playlist's
        // tag, even though the class names are alike, so the two can never be confused.
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_playlist_0".equals(tag)) {
            return new ActivityPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTVIDEOS: {
          if ("layout/activity_recent_videos_0".equals(tag)) {
            return new ActivityRecentVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDEVICES: {
          if ("layout/activity_search_devices_0".equals(tag)) {
            return new ActivitySearchDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBPREMIUM: {
          if ("layout/activity_sub_premium_0".equals(tag)) {
            return new ActivitySubPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBVERTWO: {
          if ("layout/activity_sub_ver_two_0".equals(tag)) {
            return new ActivitySubVerTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_ver_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIALV125: {
          if ("layout/activity_tutorial_v125_0".equals(tag)) {
            return new ActivityTutorialV125BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial_v125 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERONE: {
          if ("layout/activity_ver_one_0".equals(tag)) {
            return new ActivityVerOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ver_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERTWO: {
          if ("layout/activity_ver_two_0".equals(tag)) {
            return new ActivityVerTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ver_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOS: {
          if ("layout/activity_videos_0".equals(tag)) {
            return new ActivityVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBCAST: {
          if ("layout/activity_web_cast_0".equals(tag)) {
            return new ActivityWebCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_cast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBHISTORY: {
          if ("layout/activity_web_history_0".equals(tag)) {
            return new ActivityWebHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_history is invalid. Received: " + tag);
        }
        // Layouts whose names begin with fragment_ go through exactly the same single-root tag
        // check as the activity_ ones. Nothing in this method distinguishes between them.
        case  LAYOUT_FRAGMENTAUDIO: {
          if ("layout/fragment_audio_0".equals(tag)) {
            return new FragmentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOFOLDER: {
          if ("layout/item_audio_folder_0".equals(tag)) {
            return new ItemAudioFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKMARKS: {
          if ("layout/item_bookmarks_0".equals(tag)) {
            return new ItemBookmarksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmarks is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEFOLDER: {
          if ("layout/item_image_folder_0".equals(tag)) {
            return new ItemImageFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLASTVISITED: {
          if ("layout/item_last_visited_0".equals(tag)) {
            return new ItemLastVisitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_last_visited is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTOFITEMPLAYLIST: {
          if ("layout/item_list_of_item_playlist_0".equals(tag)) {
            return new ItemListOfItemPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_of_item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLIST: {
          if ("layout/item_playlist_0".equals(tag)) {
            return new ItemPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVCASTPHOTO: {
          if ("layout/item_rv_cast_photo_0".equals(tag)) {
            return new ItemRvCastPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_cast_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTRESOLUTIONWEB: {
          if ("layout/item_select_resolution_web_0".equals(tag)) {
            return new ItemSelectResolutionWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_resolution_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOFOLDER: {
          if ("layout/item_video_folder_0".equals(tag)) {
            return new ItemVideoFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOPLAYLIST: {
          if ("layout/item_video_play_list_0".equals(tag)) {
            return new ItemVideoPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWEBHISTORY: {
          if ("layout/item_web_history_0".equals(tag)) {
            return new ItemWebHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_web_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMTEST: {
          if ("layout/layout_item_test_0".equals(tag)) {
            return new LayoutItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_test is invalid. Received: " + tag);
        }
        // Final case, for constant 46. A layout added later needs its own case appended here, or
        // getDataBinder returns null for it even after the lookup entry exists.
        case  LAYOUT_VIEWREPOLISTITEM: {
          if ("layout/view_repo_list_item_0".equals(tag)) {
            return new ViewRepoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_repo_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a positive constant
    // has no case. Neither path inspects the view's tag.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. After its checks it ends in null on
   * every path that does not throw, because no layout owned here has a case in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so it returns null before the lookup
    // runs. An empty array is therefore treated the same as an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. Unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is ignored. A null element at
      // index 0 would make getTag throw a NullPointerException.
      final Object tag = views[0].getTag();
      // Same rule as the single-view path: an owned layout whose first root has no tag fails
      // immediately.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every non-throwing path ends here with null, including an owned layout whose first root is
    // correctly tagged.
    return null;
  }

  /**
   * Reverse mapping from a root tag string back to its R.layout id, for when only an inflated
   * view's tag is known. Example: "layout/fragment_home_0" yields R.layout.fragment_home. A tag
   * with a different suffix, such as "layout/fragment_home_1", is not in the table and yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched. This keeps null lookups away from
    // the HashMap and gives one uniform "unknown" result.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, which runs its static initialiser.
    // The HashMap is thus built on the first call to this method, not when DataBinderMapperImpl
    // itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag maps to 0, the same "unknown" value that getDataBinder treats as not owned.
    // Unboxing happens only for a non-null value, so an absent key cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable variable id into its name. Ids 0, 1 and 2 give "_all", "model" and
   * "viewModel". Any other id, including a negative one, returns null, because SparseArray.get
   * returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup; later calls reuse the same three-entry table.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the mappers covering layouts outside this one, so a caller can consult them when
   * getDataBinder here returns null. Each call builds a new list holding new mapper instances, so
   * repeated calls do not share objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the same name from a second library package. It covers whatever layouts that
    // package declares, none of which appear in this class's tables.
    result.add(new com.ads.control.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a static nested class, it is initialised only the first
   * time convertBrIdToString reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 equals the three names put below. Ids are small and consecutive, starting at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", the name data binding uses for a change notification that covers
      // every property. Ids 1 and 2 name the model and viewModel variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. Like InnerBrLookup, it is initialised
   * lazily on first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 46 entries, one per owned layout. Each key is exactly the tag string that the matching
     * getDataBinder case compares against, so a tag changed in one place must be changed in the
     * other. Otherwise getLayoutId and getDataBinder disagree about that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Example pairing: the key "layout/activity_audio_0" is the same literal checked by case
      // LAYOUT_ACTIVITYAUDIO. Its value R.layout.activity_audio maps back to constant 1 through
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_audio_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_audio);
      sKeys.put("layout/activity_bookmarks_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_bookmarks);
      sKeys.put("layout/activity_cast_photo_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_photo);
      sKeys.put("layout/activity_cast_video_audio_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_video_audio);
      sKeys.put("layout/activity_cast_web_browser_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_web_browser);
      sKeys.put("layout/activity_cast_web_browser_successfully_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_cast_web_browser_successfully);
      sKeys.put("layout/activity_help_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_help);
      sKeys.put("layout/activity_list_image_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_list_image);
      sKeys.put("layout/activity_list_of_item_playlist_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_list_of_item_playlist);
      sKeys.put("layout/activity_main_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_main_new);
      sKeys.put("layout/activity_play_on_phone_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_play_on_phone);
      sKeys.put("layout/activity_playlist_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_playlist);
      sKeys.put("layout/activity_recent_videos_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_recent_videos);
      sKeys.put("layout/activity_search_devices_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_search_devices);
      sKeys.put("layout/activity_settings_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_splash);
      sKeys.put("layout/activity_sub_premium_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_sub_premium);
      sKeys.put("layout/activity_sub_ver_two_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_sub_ver_two);
      sKeys.put("layout/activity_tutorial_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_tutorial);
      sKeys.put("layout/activity_tutorial_v125_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_tutorial_v125);
      sKeys.put("layout/activity_ver_one_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_ver_one);
      sKeys.put("layout/activity_ver_two_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_ver_two);
      sKeys.put("layout/activity_videos_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_videos);
      sKeys.put("layout/activity_web_cast_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_web_cast);
      sKeys.put("layout/activity_web_history_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.activity_web_history);
      sKeys.put("layout/fragment_audio_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_audio);
      sKeys.put("layout/fragment_home_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_home);
      sKeys.put("layout/fragment_image_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_image);
      sKeys.put("layout/fragment_main_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_main);
      sKeys.put("layout/fragment_more_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_more);
      sKeys.put("layout/fragment_video_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.fragment_video);
      sKeys.put("layout/item_audio_folder_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_audio_folder);
      sKeys.put("layout/item_bookmarks_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_bookmarks);
      sKeys.put("layout/item_image_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_image);
      sKeys.put("layout/item_image_folder_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_image_folder);
      sKeys.put("layout/item_last_visited_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_last_visited);
      sKeys.put("layout/item_list_of_item_playlist_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_list_of_item_playlist);
      sKeys.put("layout/item_playlist_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_playlist);
      sKeys.put("layout/item_rv_cast_photo_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_rv_cast_photo);
      sKeys.put("layout/item_select_resolution_web_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_select_resolution_web);
      sKeys.put("layout/item_video_folder_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_video_folder);
      sKeys.put("layout/item_video_play_list_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_video_play_list);
      sKeys.put("layout/item_web_history_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.item_web_history);
      sKeys.put("layout/layout_item_test_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.layout_item_test);
      // Last entry. The number of puts here equals the number in INTERNAL_LAYOUT_ID_LOOKUP, so
      // every owned layout can be reached in both directions.
      sKeys.put("layout/view_repo_list_item_0", com.telrivik.chromecast.smarttv.tvcast.R.layout.view_repo_list_item);
    }
  }
}
