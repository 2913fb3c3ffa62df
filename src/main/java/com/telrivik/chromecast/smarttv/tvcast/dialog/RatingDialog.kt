package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

/**
 * Asks the user to rate the app with stars and an optional note. Submit hands 4 or 5 stars to
 * OnPress.rating (store review) and fewer to OnPress.send (mail the note); Cancel and Later close
 * the dialog and tell OnPress. rating and note hold what the user entered when Submit was tapped.
 */
class RatingDialog(private var activity: Activity) : Dialog(activity, R.style.BaseDialog) {

    interface OnPress {
        fun send()
        fun rating()
        fun cancel()
        fun later()
    }

    /** Stars picked, 1 to 5; 0 while none is picked. */
    var rating: Int = 0

    /** The user's note, trimmed; may be empty. */
    var note: String = ""

    private var onPress: OnPress? = null
    private var ratingBar: RatingBar? = null
    private var edtContent: EditText? = null
    private var tvSubmit: TextView? = null
    private var tvLater: TextView? = null
    private var tvCancel: TextView? = null

    fun init(activity: Activity, onPress: OnPress) {
        this.activity = activity
        this.onPress = onPress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rating)

        ratingBar = findViewById(R.id.rating_bar)
        edtContent = findViewById(R.id.edt_content)
        tvSubmit = findViewById(R.id.tv_submit)
        tvLater = findViewById(R.id.tv_later)
        tvCancel = findViewById(R.id.tv_cancel)

        ratingBar?.setOnRatingBarChangeListener { _, stars, _ ->
            rating = stars.toInt()
        }

        tvSubmit?.tap {
            note = edtContent?.text?.trim().toString()
            if (rating == 0) {
                Toast.makeText(activity, activity.getString(R.string.dialogs_rating_choose_stars), Toast.LENGTH_SHORT).show()
            } else if (rating >= 4) {
                onPress?.rating()
            } else {
                onPress?.send()
            }
        }
        tvLater?.tap {
            dismiss()
            onPress?.later()
        }
        tvCancel?.tap {
            dismiss()
            onPress?.cancel()
        }
    }
}
