package com.telrivik.chromecast.smarttv.tvcast.home

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.TestSteps
import com.telrivik.chromecast.smarttv.tvcast.database.AppDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * The phone's media store for the tests ("media" authority), as the system keeps it: a row per
 * file with its path, folder (bucket) name, kind and dates, queried through the MediaStore
 * URIs (video, images, audio, files; an id at the end picks one row). A delete request
 * (MediaStore.createDeleteRequest) is held until [approveDeletes], as the system holds it until
 * the user agrees; then the rows and files go.
 */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private var clock = 0L
    private val pending = ArrayList<Uri>()

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_display_name TEXT," +
                " _display_name TEXT, _size INTEGER, media_type INTEGER, date_added INTEGER, datetaken INTEGER)"
        )
        return true
    }

    private fun where(uri: Uri, selection: String?, args: Array<String>?): Pair<String?, Array<String>?> {
        val parts = listOfNotNull(
            selection?.let { "($it)" },
            TYPES[uri.pathSegments.getOrNull(1)]?.let { "media_type=$it" },
            uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" }
        )
        return (if (parts.isEmpty()) null else parts.joinToString(" AND ")) to args
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val (w, a) = where(uri, selection, selectionArgs)
        return db.query("files", projection, w, a, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val v = ContentValues(values)
        val file = File(v.getAsString(MediaStore.MediaColumns.DATA))
        v.put("bucket_display_name", file.parentFile?.name)
        v.put("_display_name", file.name)
        v.put("_size", file.length())
        v.put("media_type", TYPES[uri.pathSegments[1]])
        clock++
        v.put("date_added", clock)
        v.put("datetaken", clock * 1000)
        return ContentUris.withAppendedId(uri, db.insert("files", null, v))
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (w, a) = where(uri, selection, selectionArgs)
        return db.delete("files", w, a)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "create_delete_request") return null
        val clip = extras!!.getParcelable<ClipData>("clip_data")!!
        for (i in 0 until clip.itemCount) pending.add(clip.getItemAt(i).uri)
        val consent = PendingIntent.getActivity(context, 0, Intent("tvcast.test.DELETE_CONSENT"), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", consent) }
    }

    /** The user answers the system's delete prompt; on yes the asked rows and their files go. */
    fun answerDeletes(agree: Boolean = true) {
        for (uri in pending) {
            if (!agree) break
            query(uri, arrayOf("_data"), null, null, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
            delete(uri, null, null)
        }
        pending.clear()
    }

    /** Paths of the rows of one kind ("video", "images", "audio"; null: all). */
    fun paths(kind: String? = null): List<String> =
        query(Uri.parse("content://media/external/" + (kind?.let { "$it/media" } ?: "file")), arrayOf("_data"), null, null, null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    companion object {
        private val TYPES = mapOf("images" to 1, "audio" to 2, "video" to 3)
    }
}

/** The phone as a test needs it: a media store, the app's database emptied, and helpers. */
object TestMedia {
    val app: App get() = ApplicationProvider.getApplicationContext()
    lateinit var store: TestMediaStore

    /** Registers an empty media store and empties the app's database. */
    fun setUp() {
        store = Robolectric.buildContentProvider(TestMediaStore::class.java).create("media").get()
        AppDatabase.getInstance(app)!!.clearAllTables()
    }

    val db: AppDatabase get() = AppDatabase.getInstance(app)!!

    /**
     * Writes a real file under the app's external files dir ("Folder/name") and puts it into the
     * media store as [kind] ("video", "images", "audio"); [durationMs] is what a media reader
     * finds in it (null: unreadable).
     */
    fun add(kind: String, relPath: String, bytes: Int = 2048, durationMs: Long? = 65_000): String {
        val file = File(app.getExternalFilesDir(null), relPath)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(bytes) { it.toByte() })
        app.contentResolver.insert(
            Uri.parse("content://media/external/$kind/media"),
            ContentValues().apply { put(MediaStore.MediaColumns.DATA, file.path) }
        )
        durationMs?.let { ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, it.toString()) }
        return file.path
    }

    /** The row views of a list, after laying it out as a screen would. */
    fun rows(list: RecyclerView): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until (list.adapter?.itemCount ?: 0)).map { TestSteps.row(list, it) }
    }

}

/** The media store of [TestMedia.store], keeping each cursor it hands out to tell if it was closed. */
class CursorKeepingMediaStore : ContentProvider() {
    val cursors = ArrayList<Cursor>()
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        TestMedia.store.query(uri, projection, selection, selectionArgs, sortOrder).also { cursors.add(it) }
    override fun insert(uri: Uri, values: ContentValues?) = TestMedia.store.insert(uri, values)
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = TestMedia.store.delete(uri, selection, selectionArgs)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}
