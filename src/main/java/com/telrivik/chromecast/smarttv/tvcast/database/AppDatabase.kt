/*
 * Defines the Room database over six entity tables and hands out one DAO per table. getInstance
 * builds a single process-wide instance on first call, and every later caller shares it.
 */
package com.telrivik.chromecast.smarttv.tvcast.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telrivik.chromecast.smarttv.tvcast.data.model.BookmarksModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.FolderPlaylistModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentFolderModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.RecentModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel
import com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel

/**
 * The app's database: playlists and their items, bookmarks, web history and recent videos.
 * Screens query it on the main thread, so main-thread queries are allowed.
 */
@Database(
    entities = [
        FolderPlaylistModel::class,
        TypeModel::class,
        BookmarksModel::class,
        WebHistoryModel::class,
        RecentModel::class,
        RecentFolderModel::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Changing any entity's fields requires raising version above 1 with a migration. Otherwise Room
 * fails to open a database already on the device.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun folderPlaylistDao(): FolderPlaylistDAO

    abstract fun typePlaylistDao(): TypePlaylistDAO

    abstract fun bookmarksDAO(): BookmarksDAO

    abstract fun webHistoryDAO(): WebHistoryDAO

    abstract fun recentDAO(): RecentDAO

    abstract fun recentFolderDAO(): RecentFolderDAO

    companion object {
        /**
         * Renaming the file makes Room open a new, empty database.
         */
        private const val DATABASE_NAME = "cast_tv_database"

        @Volatile
        private var instance: AppDatabase? = null

        /** The one database of the process, built on first use. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase? {
            // The first check skips the lock once built. The second, inside synchronized, stops
            // two threads that both saw null from building two databases. The application context
            // is used so the instance holds no Activity.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
