package com.telrivik.chromecast.smarttv.tvcast.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.util.Locale

/**
 * Length and size texts of media files.
 */
object DateUtils {

    /** Text shown for a file whose length cannot be read; callers treat it as unplayable. */
    const val INVALID_DURATION = "00:00"

    /**
     * Length of the media at path (a file path, a content/file URI or an http(s) URL) as "mm:ss",
     * or "h:mm:ss" from one hour on. "00:00" when it cannot be read.
     */
    fun getDurationBase(context: Context, path: String): String {
        val retriever = MediaMetadataRetriever()
        return try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, HashMap())
            } else {
                retriever.setDataSource(context, Uri.parse(path))
            }
            val millis = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            formatDuration(millis)
        } catch (e: Exception) {
            INVALID_DURATION
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                // nothing was opened
            }
        }
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    private fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /** A byte count as megabytes with two decimals, e.g. 1572864 gives "1.50 MB". */
    fun convertByteToMB(bytes: Long): String {
        return String.format(Locale.US, "%.2f MB", bytes / (1024.0 * 1024.0))
    }
}
