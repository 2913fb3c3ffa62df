/*
 * Lets the user pick the forward and rewind step from six fixed values in milliseconds, from 15000
 * to 300000. onCreate reads the saved step from the "MY_PRE" preferences and checks the matching
 * radio button. Each button's tap handler then stores its own value under "timeForwardRewind" and
 * passes it to onClickRb. No handler dismisses the dialog, so closing it is left to the caller's
 * callback.
 */
package com.telrivik.chromecast.smarttv.tvcast.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Window
import android.widget.RadioButton
import com.telrivik.chromecast.smarttv.tvcast.R
import com.telrivik.chromecast.smarttv.tvcast.utils.widget.tap

class DialogForwardRewindInterval(
    var activity: Activity,
    var canAble: Boolean,
    val onClickRb: (timeForwardRewind: Int) -> Unit
) : Dialog(activity, R.style.BaseDialog) {
    private var rb15s: RadioButton? = null
    private var rb30s: RadioButton? = null
    private var rb60s: RadioButton? = null
    private var rb120s: RadioButton? = null
    private var rb180s: RadioButton? = null
    private var rb300s: RadioButton? = null
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Step in milliseconds; it stays 0 until onCreate loads the saved value, and afterwards holds
     * whatever was stored or tapped last.
     */
    private var timeForwardRewind = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_forward_rewind_interval)
        setCancelable(canAble)

        rb15s = findViewById(R.id.rb_15s)
        rb30s = findViewById(R.id.rb_30s)
        rb60s = findViewById(R.id.rb_60s)
        rb120s = findViewById(R.id.rb_120s)
        rb180s = findViewById(R.id.rb_180s)
        rb300s = findViewById(R.id.rb_300s)

        sharedPreferences = activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)
        // When the key is absent the default is 15000, so the first time the dialog is shown the
        // 15 s button is checked.
        timeForwardRewind = sharedPreferences.getInt("timeForwardRewind", 15000)
        // A button is checked only on an exact match. A stored value outside the six, such as
        // 45000, leaves every button unchecked, and there is no else branch.
        when (timeForwardRewind) {
            15000 -> rb15s?.isChecked = true
            30000 -> rb30s?.isChecked = true
            60000 -> rb60s?.isChecked = true
            120000 -> rb120s?.isChecked = true
            180000 -> rb180s?.isChecked = true
            300000 -> rb300s?.isChecked = true
        }
        // Every tap handler below shares this editor. apply() writes
        // asynchronously, so the callback can run before the value is on disk.
        val editor = activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit()
        // All six handlers follow the same order: set the field, write it to the preferences, then
        // invoke the callback with the same number. Tapping 60 s, for example, stores 60000 and
        // calls onClickRb(60000).
        rb15s?.tap {
            timeForwardRewind =  15000
            editor.putInt("timeForwardRewind", timeForwardRewind)
            editor.apply()
            onClickRb.invoke(timeForwardRewind)
        }
        rb30s?.tap {
            timeForwardRewind =  30000
            editor.putInt("timeForwardRewind", timeForwardRewind)
            editor.apply()
            onClickRb.invoke(timeForwardRewind)
        }
        rb60s?.tap {
            timeForwardRewind =  60000
            editor.putInt("timeForwardRewind", timeForwardRewind)
            editor.apply()
            onClickRb.invoke(timeForwardRewind)
        }
        rb120s?.tap {
            timeForwardRewind =  120000
            editor.putInt("timeForwardRewind", timeForwardRewind)
            editor.apply()
            onClickRb.invoke(timeForwardRewind)
        }
        rb180s?.tap {
            timeForwardRewind =  180000
            editor.putInt("timeForwardRewind", timeForwardRewind)
            editor.apply()
            onClickRb.invoke(timeForwardRewind)
        }
        rb300s?.tap {
            timeForwardRewind =  300000
            editor.putInt("timeForwardRewind", timeForwardRewind)
            editor.apply()
            onClickRb.invoke(timeForwardRewind)
        }
    }
}
