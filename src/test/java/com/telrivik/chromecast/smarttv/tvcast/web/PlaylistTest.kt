/*
 * Robolectric tests of playlists: creating, renaming and removing folders, opening a folder's
 * items, playing one on the phone, casting one to a connected TV, and removing it. Folders and
 * items live in two DAOs joined by the folder name, and the test checks each step both in the
 * adapters' listData and in the database. The screens come up through WebSupport.start and are
 * driven through their rows, popup menus and dialogs.
 */
package com.telrivik.chromecast.smarttv.tvcast.web

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.ui.base.BaseAdapter
import com.telrivik.chromecast.smarttv.tvcast.ui.cast_video_audio.CastVideoAudioActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.list_of_item_playlist.ListOfItemPlayListActivity
import com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneActivity
import com.telrivik.chromecast.smarttv.tvcast.utils.Constants
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.db
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.dialog
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.next
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.pickMenuItem
import com.telrivik.chromecast.smarttv.tvcast.TestSteps.row
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.start
import com.telrivik.chromecast.smarttv.tvcast.web.WebSupport.tap
import com.telrivik.chromecast.smarttv.tvcast.tv.Tv
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    @Before
    fun setUp() = WebSupport.reset()

    /**
     * Reset runs after each test as well, since the first test leaves a connected TV in the
     * process-wide Constants.mTV.
     */
    @After
    fun tearDown() = WebSupport.reset()

    /** The rows a list shows. */
    private fun names(rv: RecyclerView) = (rv.adapter as BaseAdapter<*, *>).listData.toList()

    /**
     * The item joins a playlist through its last field, which holds the folder name; for example
     * item("a.mp4", "Trip") has path "/sdcard/Movies/a.mp4".
     */
    private fun item(name: String, folder: String) = TypeModel(0, "/sdcard/Movies/$name", "/sdcard/Movies/$name",
        name, "1 MB", "00:10", "video/mp4", "", folder)

    @Test
    fun createRenameOpenPlayCastRemoveAndDelete() {
        val screen = start(PlaylistActivity::class.java)
        val playlists = screen.findViewById<RecyclerView>(R.id.rv_playlist)
        // With no playlists stored, the list shows a "Sample" row that is not in the database, as
        // the end of this test confirms.
        assertEquals(listOf("Sample"), names(playlists).map { (it as FolderPlaylistModel).namePlaylist })

        tap(screen.findViewById(R.id.img_plus))
        dialog().findViewById<EditText>(R.id.edt_playlist_name).setText("Trip")
        tap(dialog().findViewById(R.id.tv_ok))
        assertEquals(listOf("Trip"), db.folderPlaylistDao().getFolderPlaylist().map { it.namePlaylist })
        // The items are added straight through the DAO under "Trip", so they belong to the new
        // playlist.
        db.typePlaylistDao().insertTypePlaylist(item("a.mp4", "Trip"))
        db.typePlaylistDao().insertTypePlaylist(item("b.mp4", "Trip"))

        tap(row(playlists, 0).findViewById(R.id.img_menu))
        pickMenuItem(R.id.action_rename)
        dialog().findViewById<EditText>(R.id.edt_name).setText("Holiday")
        tap(dialog().findViewById(R.id.tv_ok))
        assertEquals(listOf("Holiday"), db.folderPlaylistDao().getFolderPlaylist().map { it.namePlaylist })
        // Renaming also moves the items, so both are now found under "Holiday".
        assertEquals(2, db.typePlaylistDao().getTypePlaylistByFolder("Holiday").size)

        tap(row(playlists, 0))
        val items = start(ListOfItemPlayListActivity::class.java, next(screen))
        val list = items.findViewById<RecyclerView>(R.id.rcl_item_playlist)
        // The items screen lists the folder's items in the order they were inserted.
        assertEquals(listOf("a.mp4", "b.mp4"), names(list).map { (it as TypeModel).name })

        tap(row(list, 1).findViewById(R.id.img_menu))
        // Play on phone passes the chosen TypeModel as a parcelable.
        pickMenuItem(R.id.action_play_on_phone)
        val play = next(items)
        assertEquals(PlayOnPhoneActivity::class.java.name, play.component!!.className)
        assertEquals("b.mp4", play.extras!!.getParcelable<TypeModel>("bundle video play on phone")!!.name)

        // With a connected TV in Constants.mTV, tapping a row opens the cast screen with the
        // file's path in a bundle.
        Constants.mTV = WebSupport.discoverTv().apply { connect() }
        tap(row(list, 1))
        val cast = next(items)
        assertEquals(CastVideoAudioActivity::class.java.name, cast.component!!.className)
        assertEquals("/sdcard/Movies/b.mp4", cast.getBundleExtra("intent bundle video")!!.getString(" intent bundle video path"))

        tap(row(list, 0).findViewById(R.id.img_menu))
        // Removing an item needs confirmation; it is dropped from both the shown list and the
        // database, and b.mp4 stays.
        pickMenuItem(R.id.action_remove)
        tap(dialog().findViewById(R.id.tv_remove))
        assertEquals(listOf("b.mp4"), names(list).map { (it as TypeModel).name })
        assertEquals(listOf("b.mp4"), db.typePlaylistDao().getTypePlaylistByFolder("Holiday").map { it.name })

        tap(row(playlists, 0).findViewById(R.id.img_menu))
        // Removing the last playlist empties the table, and the list falls back to the "Sample"
        // row.
        pickMenuItem(R.id.action_remove)
        tap(dialog().findViewById(R.id.tv_remove))
        assertEquals(emptyList<FolderPlaylistModel>(), db.folderPlaylistDao().getFolderPlaylist())
        assertEquals(listOf("Sample"), names(playlists).map { (it as FolderPlaylistModel).namePlaylist })
    }

    @Test
    fun aTvPickedInsteadOfOneStillConnectingStays_andLeavingTheScreenLetsGoOfTheTv() {
        Tv.setUp("B TV")
        Tv.picksAnotherWhileOneConnectsThenLeaves(Robolectric.buildActivity(PlaylistActivity::class.java).setup(), R.id.img_cast)
    }
}
