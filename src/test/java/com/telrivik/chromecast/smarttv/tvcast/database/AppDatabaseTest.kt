/*
 * Exercises the DAOs of AppDatabase against the real singleton database inside Robolectric:
 * playlists and their items, recently played media grouped by day, bookmarks and web history. Each
 * test takes the DAOs it needs from the same instance, and setUp empties every table first, so a
 * test sees only the rows it inserts itself. Rows are inserted with id 0 and later found by list
 * index or by name, so the checks depend on the order in which each query returns rows.
 */
package com.telrivik.chromecast.smarttv.tvcast.database

import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentFolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Assigned in setUp before every test.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // The singleton outlives a test: start each one from empty tables.
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!
        db.clearAllTables()
    }

    /**
     * Builds a playlist item whose path is /media/ followed by the name and whose last field names
     * the playlist it belongs to. The remaining fields are fixed values that the checks never
     * read.
     */
    private fun item(name: String, playlist: String) =
        TypeModel(0, "/media/$name", "", name, "1 MB", "00:10", ".mp4", "01-01-2024", playlist)

    @Test
    fun playlistsCountRenameWithTheirItemsAndDelete() {
        val playlists = db.folderPlaylistDao()
        val items = db.typePlaylistDao()
        playlists.insertFolderPlaylist(FolderPlaylistModel("Trips", "01-01-2024"))
        playlists.insertFolderPlaylist(FolderPlaylistModel("Music", "02-01-2024"))
        // A null playlist is passed to the insert; afterwards the table still lists only the two
        // named playlists.
        playlists.insertFolderPlaylist(null)
        items.insertTypePlaylist(item("a.mp4", "Trips"))
        items.insertTypePlaylist(item("b.mp4", "Trips"))
        items.insertTypePlaylist(item("a.mp4", "Music"))
        // Playlists come back in the order they were inserted.
        assertEquals(listOf("Trips", "Music"), playlists.getFolderPlaylist().map { it.namePlaylist })
        // The count matches path and playlist name together, so the same path in another playlist
        // is not counted.
        assertEquals(1, items.countPlaylistByNameFolder("/media/b.mp4", "Trips"))
        assertEquals(0, items.countPlaylistByNameFolder("/media/b.mp4", "Music"))

        // Renamed as PlaylistActivity does it: the playlist by id, its items by the old name.
        val trips = playlists.getFolderPlaylist()[0]
        playlists.renamePlaylist("Holidays", trips.id)
        // The items are renamed by the old name, and trips still holds that name because the row
        // was read before renamePlaylist ran. Reading the playlist again first would give the new
        // name and match no items.
        items.renameTypePlaylist("Holidays", trips.namePlaylist)
        assertEquals(listOf("Holidays", "Music"), playlists.getFolderPlaylist().map { it.namePlaylist })
        assertEquals(listOf("a.mp4", "b.mp4"), items.getTypePlaylistByFolder("Holidays").map { it.name })
        assertTrue(items.getTypePlaylistByFolder("Trips").isEmpty())
        // The copy of a.mp4 in Music is left alone by the rename.
        assertEquals(1, items.countPlaylistByNameFolder("/media/a.mp4", "Music"))

        // A deleted file leaves every playlist; one item leaves by its row; a playlist by its row.
        items.deleteItem("a.mp4")
        // deleteItem matches by file name, so the copy in Music went as well, not only the one in
        // Holidays.
        assertEquals(0, items.countPlaylistByNameFolder("/media/a.mp4", "Music"))
        // Only b.mp4 is left in Holidays at this point, so deleting row 0 empties the playlist.
        items.deleteTypePlaylist(items.getTypePlaylistByFolder("Holidays")[0])
        assertTrue(items.getTypePlaylistByFolder("Holidays").isEmpty())
        // Index 1 is Music, the second playlist in insertion order, so Holidays is what remains.
        playlists.deleteItemPlaylist(playlists.getFolderPlaylist()[1])
        assertEquals(listOf("Holidays"), playlists.getFolderPlaylist().map { it.namePlaylist })
    }

    @Test
    fun recentsGroupByDayWithOneRowPerDay() {
        val recents = db.recentDAO()
        val days = db.recentFolderDAO()
        // Stored as ListVideoActivity does when a video is played.
        fun play(name: String, day: String) {
            recents.insertRecentModel(RecentModel().apply { path = "/media/$name"; this.name = name; dateRecent = day })
            days.insertRecentFolderModel(RecentFolderModel(day))
        }
        // a.mp4 is played on two days, so it gets one row under each day. The first day's folder
        // row is inserted twice.
        play("a.mp4", "01-01-2024")
        play("b.mp4", "01-01-2024")
        play("a.mp4", "02-01-2024")
        // The later day comes first, and the day that was inserted twice still appears only once.
        assertEquals(listOf("02-01-2024", "01-01-2024"), days.getRecentFolderData())
        // Within a day, the item inserted most recently comes first.
        assertEquals(listOf("b.mp4", "a.mp4"), recents.getRecentByDate("01-01-2024").map { it.name })

        // The delete goes by name across every day, so the second day is left with no rows.
        recents.deleteRecentModel("a.mp4")
        assertEquals(listOf("b.mp4"), recents.getRecentByDate("01-01-2024").map { it.name })
        assertTrue(recents.getRecentByDate("02-01-2024").isEmpty())
        // Recents and their day rows sit in separate tables, so each one is cleared with its own
        // call.
        recents.deleteAllRecentModel()
        days.deleteAllRecentFolderModel()
        assertTrue(recents.getRecentByDate("01-01-2024").isEmpty())
        assertTrue(days.getRecentFolderData().isEmpty())
    }

    @Test
    fun bookmarksAndHistoryUpdateAndDelete() {
        val bookmarks = db.bookmarksDAO()
        bookmarks.insertBookmarksModel(BookmarksModel(0, "", "One", "https://one.test/", "1"))
        bookmarks.insertBookmarksModel(BookmarksModel(0, "", "Two", "https://two.test/", "2"))
        // copy keeps the id of the row read back from the table, and that id is what lets the
        // update find the row instead of adding a new one.
        bookmarks.updateBookmarksModel(bookmarks.getBookmarksData()[0].copy(name = "First"))
        // Index 1 here is Two, so First is the only bookmark left.
        bookmarks.deleteBookmarksModel(bookmarks.getBookmarksData()[1])
        assertEquals(listOf("First"), bookmarks.getBookmarksData().map { it.name })

        val history = db.webHistoryDAO()
        history.insertHistoryModel(WebHistoryModel(0, "", "A", "https://a.test/", "1"))
        history.insertHistoryModel(WebHistoryModel(0, "", "B", "https://b.test/", "2"))
        // Index 0 is A, so only B remains.
        history.deleteHistoryModel(history.getHistoryData()[0])
        assertEquals(listOf("B"), history.getHistoryData().map { it.name })
        history.deleteTableHistoryModel()
        assertTrue(history.getHistoryData().isEmpty())
    }
}
